/*
 * Binds a list of OperationBean rows into an inspection form in which a row can show a label, a
 * tip, a qualified/unqualified choice, a note field, a horizontal photo strip or a type picker.
 * User edits are written straight back into one of nine record objects. The string passed to
 * setFlag picks which record is used, and each row's type string picks the field inside it.
 * onBindViewHolder copies fields into views, while the listeners in ItemViewHolder and setPhoto
 * copy views back into fields, so both directions must use the same type-to-field mapping. Photo
 * lists are kept in the records as JSON array strings: they are parsed when a row is bound and
 * rebuilt from the row's ImageAdapter whenever setPhoto runs. Subclasses supply the actions that
 * take a photo and show one.
 */
package com.joe.read_uhf.ui.main.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.joe.lib.base.BaseRecyclerViewAdapter
import com.joe.lib.base.BaseSpinnerAdapter
import com.joe.read_uhf.R
import com.joe.util.base.MyBaseApp
import com.joe.util.entity.AppearanceData
import com.joe.util.entity.BlankingData
import com.joe.util.entity.CheckData
import com.joe.util.entity.ImageData
import com.joe.util.entity.InData
import com.joe.util.entity.InstallData
import com.joe.util.entity.NotFinishedProductsData
import com.joe.util.entity.OperationBean
import com.joe.util.entity.SignData
import com.joe.util.entity.TheFinishedProductsData
import com.joe.util.entity.WaterData

import org.json.JSONArray

/**
 * Abstract because the photo capture and picture viewing actions are left to subclasses;
 * everything else, from visibility to storing edits, is decided here from mFlag and each row's
 * type string.
 */
abstract class OperationAdapter(context: Context) : BaseRecyclerViewAdapter<OperationBean>(context) {

    /**
     * Blanking record; the fields used here are seven photo strings, seven conclusion ints, seven
     * notes and the batch text, each selected by a row type.
     */
    private var mBlankingData = BlankingData()
    /**
     * Returns the field itself, the same object the listeners and setPhoto mutate, so a caller
     * reading it after the user has edited rows sees those edits.
     */
    fun getBlankingData(): BlankingData {
        return mBlankingData
    }

    /**
     * Replaces the record and rebinds every row so the form shows the new values; from then on
     * edits are written into this object in place.
     */
    fun setBlankingData(data: BlankingData) {
        mBlankingData = data
        notifyDataSetChanged()
    }

    /**
     * Unfinished-products record: six photo, conclusion and note triples, the modelNo text row,
     * and the type string that the type picker writes and tvType shows.
     */
    private var mNotFinishedProductsData = NotFinishedProductsData()
    fun getNotFinishedProductsData(): NotFinishedProductsData {
        return mNotFinishedProductsData
    }

    /**
     * Rebinding matters here for tvType as well, since binding is the only place it is filled from
     * this record.
     */
    fun setNotFinishedProductsData(data: NotFinishedProductsData) {
        mNotFinishedProductsData = data
        notifyDataSetChanged()
    }

    /**
     * Finished-products record: seven items, each with a photo string, a conclusion and a note,
     * and no text-only row.
     */
    private var mTheFinishedProductsData = TheFinishedProductsData()
    fun getTheFinishedProductsData(): TheFinishedProductsData {
        return mTheFinishedProductsData
    }

    fun setTheFinishedProductsData(data: TheFinishedProductsData) {
        mTheFinishedProductsData = data
        notifyDataSetChanged()
    }

    /**
     * Appearance record: four items, each with a photo string, a conclusion and a note.
     */
    private var mAppearanceData = AppearanceData()
    fun getAppearanceData(): AppearanceData {
        return mAppearanceData
    }

    fun setAppearanceData(data: AppearanceData) {
        mAppearanceData = data
        notifyDataSetChanged()
    }

    /**
     * Sign record: only okImg, ok and okTip are used, all under one row type.
     */
    private var mSignData = SignData()
    fun getSignData(): SignData {
        return mSignData
    }

    fun setSignData(data: SignData) {
        mSignData = data
        notifyDataSetChanged()
    }

    /**
     * Water record: only okImg, ok and okTip are used, all under one row type.
     */
    private var mWaterData = WaterData()
    fun getWaterData(): WaterData {
        return mWaterData
    }

    fun setWaterData(data: WaterData) {
        mWaterData = data
        notifyDataSetChanged()
    }

    /**
     * In record: okImg, ok and okTip for one inspected row, plus ringNo and planTime, which are
     * read and written only as notes.
     */
    private var mInData = InData()
    fun getInData(): InData {
        return mInData
    }

    fun setInData(data: InData) {
        mInData = data
        notifyDataSetChanged()
    }

    /**
     * Install record: only okImg, ok and okTip are used, all under one row type.
     */
    private var mInstallData = InstallData()
    fun getInstallData(): InstallData {
        return mInstallData
    }

    fun setInstallData(data: InstallData) {
        mInstallData = data
        notifyDataSetChanged()
    }

    /**
     * Check record: two rows with photo, conclusion and note fields (the ok and fix groups) and a
     * note-only row stored in fixType.
     */
    private var mCheckData = CheckData()
    fun getCheckData(): CheckData {
        return mCheckData
    }

    fun setCheckData(data: CheckData) {
        mCheckData = data
        notifyDataSetChanged()
    }


    /**
     * Every row uses the same layout whatever viewType is; onBindViewHolder hides the parts a
     * given row does not need.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(getHolderView(R.layout.item_body_operation, parent))
    }

    /**
     * One spinner adapter shared by every row's popup; the setText override shows each string
     * unchanged. It is created on first use, which happens in the first holder's init.
     */
    private val mTypeAdapter by lazy {
        object : BaseSpinnerAdapter<String>(context) {
            override fun setText(bean: String): String {
                return bean
            }
        }.setLayoutResource(R.layout.spinner_activity_main_drop_down)
    }

    /**
     * One ImageAdapter per adapter position, replaced on every bind of that position. setPhoto
     * finds a row's photo strip through this map, so a position that has never been bound has no
     * entry.
     */
    private val mAdapterMap = mutableMapOf<Int, ImageAdapter>()
    /**
     * Layout managers kept per position next to the image adapters; each bind stores a new
     * horizontal, non-reversed manager here.
     */
    private val mManagerMap = mutableMapOf<Int, LinearLayoutManager>()

    /**
     * Chooses which record the bind, edit and photo paths use, compared as a plain string with
     * fragment names. The empty default matches no branch, so until setFlag is called no record
     * fields reach the rows and no edits are stored.
     */
    private var mFlag: String = ""

    /**
     * Does not rebind on its own; set it before rows are bound, or follow it with one of the
     * set…Data methods, which do rebind.
     */
    fun setFlag(flag: String) {
        mFlag = flag
    }

    /**
     * First decides which widgets the row shows from its type, then builds the row's photo strip,
     * then fills photos, radio choice and note from the record selected by mFlag. Setting
     * isChecked and setText here can fire the listeners attached in ItemViewHolder, which write
     * values back into the record. Bind and listeners must therefore map each type to the same
     * field, or a value would be copied into the wrong field.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Keeps this holder out of RecyclerView's reuse pool so its views, per-row photo adapter
        // and entered values are not handed to another position.
        holder.setIsRecyclable(false)
        if (holder is ItemViewHolder) {
            // The row is read from the base class's mutableList by position.
            val bean = mutableList[position]


            // Three layouts. The single type string in the first branch shows only the type
            // picker. The five strings in the second branch show only the note; below they map to
            // plain text fields (batch, modelNo, ringNo, planTime, fixType). Every other type
            // shows the tip, the conclusion choice, the note and the photo strip.
            when (bean.type) {
                "\u8bbe\u7f6e\u7ba1\u7247\u7c7b\u578b" -> {
                    holder.tvTips.visibility = View.GONE
                    holder.lltConclusion.visibility = View.GONE
                    holder.edtNote.visibility = View.GONE
                    holder.recycler.visibility = View.GONE
                    holder.tvTypeTitle.visibility = View.VISIBLE
                    holder.lltType.visibility = View.VISIBLE
                }

                "\u8ba1\u5212\u4e0b\u4e95\u65f6\u95f4",
                "\u73af\u53f7",
                "\u4fee\u8865\u65b9\u6cd5",
                "\u9884\u9009\u94a2\u7b4b\u6279\u6b21\u53f7",
                "\u9884\u9009\u6a21\u5177\u7f16\u53f7" -> {
                    holder.tvTips.visibility = View.GONE
                    holder.lltConclusion.visibility = View.GONE
                    holder.tvTypeTitle.visibility = View.GONE
                    holder.lltType.visibility = View.GONE
                    holder.recycler.visibility = View.GONE
                    holder.edtNote.visibility = View.VISIBLE
                }
                else -> {
                    holder.tvTypeTitle.visibility = View.GONE
                    holder.lltType.visibility = View.GONE
                    holder.tvTips.visibility = View.VISIBLE
                    holder.lltConclusion.visibility = View.VISIBLE
                    holder.edtNote.visibility = View.VISIBLE
                    holder.recycler.visibility = View.VISIBLE
                }
            }

            // The type string is both the visible label and the key for every field lookup below,
            // so changing a label string changes which record field the row reads and writes.
            holder.tvText.text = bean.type
            holder.tvTips.text = bean.tip
            // A new ImageAdapter is made on every bind and replaces any earlier one for this
            // position. Its callbacks capture position and bean.type, so toTakePhoto reports the
            // row and field a new photo belongs to.
            mAdapterMap[position] = object : ImageAdapter(context) {
                override fun toTakePhoto() {
                    this@OperationAdapter.toTakePhoto(position, bean.type)
                }

                override fun toShowPicture(data : ImageData) {
                    this@OperationAdapter.toShowPicture(data)
                }
            }
            // Horizontal so the photos of one row scroll sideways inside the vertical list.
            mManagerMap[position] = LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
            )
            // Both values are read back from the maps, so the strip attached here is the same
            // adapter setPhoto later finds by index.
            holder.recycler.layoutManager = mManagerMap[position]
            holder.recycler.adapter = mAdapterMap[position]
            // Blanking branch: three lookups keyed on the row type, for the photo string, the
            // conclusion and the note.
            if (mFlag == "BlankingFragment") {
                // Types with no photo field give an empty string, which skips the parsing step
                // below.
                val img = when (bean.type) {
                    "\u94a2\u7b4b\u9aa8\u67b6\u6807\u8bc6" -> {
                        mBlankingData.labelImg
                    }
                    "\u94a2\u7b4b\u5206\u5e03" -> {
                        mBlankingData.spreadImg
                    }
                    "\u94a2\u7b4b\u6210\u578b" -> {
                        mBlankingData.strengthImg
                    }
                    "\u94a2\u7b4b\u65ad\u6599" -> {
                        mBlankingData.cutImg
                    }
                    "\u94a2\u7b4b\u710a\u63a5" -> {
                        mBlankingData.connectedImg
                    }
                    "\u94a2\u7b4b\u914d\u6599" -> {
                        mBlankingData.materialImg
                    }
                    "\u94a2\u7b4b\u5f2f\u66f2\u3001\u5f2f\u5f27" -> {
                        mBlankingData.curveImg
                    }
                    else -> {
                        ""
                    }
                }
                // An empty string leaves the fresh adapter untouched. A non-empty one is parsed as
                // a JSON array, and each element's string form becomes one ImageData: ["a.jpg",
                // "b.jpg"] gives two entries, while "[]" clears and adds nothing. A string that is
                // not a JSON array makes JSONArray throw JSONException, and nothing in this method
                // catches it.
                if (img.isNotEmpty()) {
                    mAdapterMap[position]?.clear()
                    val jsonArray = JSONArray(img)
                    jsonArray.apply {
                        for (i in 0 until length()) {
                            val imageData = ImageData(true)
                            imageData.urlPath = this[i].toString()
                            mAdapterMap[position]?.add(imageData)
                        }
                    }
                }
                // -1 marks a type with no conclusion field, so the radio buttons are left as the
                // layout created them.
                val conclusion = when (bean.type) {
                    "\u94a2\u7b4b\u9aa8\u67b6\u6807\u8bc6" -> {
                        mBlankingData.label
                    }
                    "\u94a2\u7b4b\u5206\u5e03" -> {
                        mBlankingData.spread
                    }
                    "\u94a2\u7b4b\u6210\u578b" -> {
                        mBlankingData.strength
                    }
                    "\u94a2\u7b4b\u65ad\u6599" -> {
                        mBlankingData.cut
                    }
                    "\u94a2\u7b4b\u710a\u63a5" -> {
                        mBlankingData.connected
                    }
                    "\u94a2\u7b4b\u914d\u6599" -> {
                        mBlankingData.material
                    }
                    "\u94a2\u7b4b\u5f2f\u66f2\u3001\u5f2f\u5f27" -> {
                        mBlankingData.curve
                    }
                    else -> {
                        -1
                    }
                }
                // Any value other than -1 checks exactly one button: 1 checks qualified, while
                // every other value, such as 0 or 2, checks unqualified. Example: strength = 0
                // gives rbQualified false and rbUnqualified true.
                if (conclusion != -1) {
                    holder.rbQualified.isChecked = (conclusion == 1)
                    holder.rbUnqualified.isChecked = (conclusion != 1)
                }
                // Unlike the photo and conclusion lookups, the note lookup also covers the batch
                // text row.
                val tip = when (bean.type) {
                    "\u94a2\u7b4b\u9aa8\u67b6\u6807\u8bc6" -> {
                        mBlankingData.labelTip
                    }
                    "\u94a2\u7b4b\u5206\u5e03" -> {
                        mBlankingData.spreadTip
                    }
                    "\u94a2\u7b4b\u6210\u578b" -> {
                        mBlankingData.strengthTip
                    }
                    "\u94a2\u7b4b\u65ad\u6599" -> {
                        mBlankingData.cutTip
                    }
                    "\u94a2\u7b4b\u710a\u63a5" -> {
                        mBlankingData.connectedTip
                    }
                    "\u94a2\u7b4b\u914d\u6599" -> {
                        mBlankingData.materialTip
                    }
                    "\u94a2\u7b4b\u5f2f\u66f2\u3001\u5f2f\u5f27" -> {
                        mBlankingData.curveTip
                    }
                    "\u9884\u9009\u94a2\u7b4b\u6279\u6b21\u53f7" -> {
                        mBlankingData.batch
                    }
                    else -> {
                        ""
                    }
                }
                // Types outside the list get an empty note, which clears any text the field had.
                holder.edtNote.setText(tip)
            }


            // Unfinished-products branch: the same three lookups, plus tvType for the type picker
            // row and modelNo as a note-only row.
            if (mFlag == "NotFinishedProductsFragment") {
                // This is the only place binding fills tvType; under other flags it keeps the
                // layout's text unless the popup changes it.
                holder.tvType.text = mNotFinishedProductsData.type
                val img = when (bean.type) {
                    "\u94a2\u7b4b\u9aa8\u67b6\u5165\u6a21" -> {
                        mNotFinishedProductsData.mountImg
                    }
                    "\u6ce8\u6d46\u5b54" -> {
                        mNotFinishedProductsData.holeImg
                    }
                    "\u5237\u8131\u6a21\u5242" -> {
                        mNotFinishedProductsData.paintImg
                    }
                    "\u6a21\u5177\u6e05\u7406" -> {
                        mNotFinishedProductsData.cleanImg
                    }
                    "\u82af\u68d2\u5b89\u88c5" -> {
                        mNotFinishedProductsData.installImg
                    }
                    "\u94a2\u6a21\u6a21\u5177" -> {
                        mNotFinishedProductsData.modelImg
                    }
                    else -> {
                        ""
                    }
                }
                if (img.isNotEmpty()) {
                    mAdapterMap[position]?.clear()
                    val jsonArray = JSONArray(img)
                    jsonArray.apply {
                        for (i in 0 until length()) {
                            val imageData = ImageData(true)
                            imageData.urlPath = this[i].toString()
                            mAdapterMap[position]?.add(imageData)
                        }
                    }
                }
                val conclusion = when (bean.type) {
                    "\u94a2\u7b4b\u9aa8\u67b6\u5165\u6a21" -> {
                        mNotFinishedProductsData.mount
                    }
                    "\u6ce8\u6d46\u5b54" -> {
                        mNotFinishedProductsData.hole
                    }
                    "\u5237\u8131\u6a21\u5242" -> {
                        mNotFinishedProductsData.paint
                    }
                    "\u6a21\u5177\u6e05\u7406" -> {
                        mNotFinishedProductsData.clean
                    }
                    "\u82af\u68d2\u5b89\u88c5" -> {
                        mNotFinishedProductsData.install
                    }
                    "\u94a2\u6a21\u6a21\u5177" -> {
                        mNotFinishedProductsData.model
                    }
                    else -> {
                        -1
                    }
                }
                if (conclusion != -1) {
                    holder.rbQualified.isChecked = (conclusion == 1)
                    holder.rbUnqualified.isChecked = (conclusion != 1)
                }
                val tip = when (bean.type) {
                    "\u94a2\u7b4b\u9aa8\u67b6\u5165\u6a21" -> {
                        mNotFinishedProductsData.mountTip
                    }
                    "\u6ce8\u6d46\u5b54" -> {
                        mNotFinishedProductsData.holeTip
                    }
                    "\u5237\u8131\u6a21\u5242" -> {
                        mNotFinishedProductsData.paintTip
                    }
                    "\u6a21\u5177\u6e05\u7406" -> {
                        mNotFinishedProductsData.cleanTip
                    }
                    "\u82af\u68d2\u5b89\u88c5" -> {
                        mNotFinishedProductsData.installTip
                    }
                    "\u94a2\u6a21\u6a21\u5177" -> {
                        mNotFinishedProductsData.modelTip
                    }
                    "\u9884\u9009\u6a21\u5177\u7f16\u53f7" -> {
                        mNotFinishedProductsData.modelNo
                    }
                    else -> {
                        ""
                    }
                }
                holder.edtNote.setText(tip)
            }

            // Finished-products branch. One of its type strings also appears in the
            // unfinished-products branch; mFlag alone decides which record that row reaches.
            if (mFlag == "TheFinishedProductsFragment") {
                val img = when (bean.type) {
                    "\u9ebb\u9762\u3001\u7c98\u76ae\u3001\u8702\u7a9d\u3001\u7f3a\u68f1\u6389\u89d2\u3001\u98de\u8fb9" -> {
                        mTheFinishedProductsData.appearanceImg
                    }
                    "\u758f\u677e\u3001\u5939\u6e23" -> {
                        mTheFinishedProductsData.looseImg
                    }
                    "\u6210\u54c1\u5bbd\u5ea6\u3001\u539a\u5ea6\u3001\u5f27\u957f" -> {
                        mTheFinishedProductsData.smoothImg
                    }
                    "\u88c2\u7eb9" -> {
                        mTheFinishedProductsData.crackImg
                    }
                    "\u6ce8\u6d46\u5b54" -> {
                        mTheFinishedProductsData.holeImg
                    }
                    "\u5916\u5f27\u9762\u6536\u6c34" -> {
                        mTheFinishedProductsData.waterImg
                    }
                    "\u5185\u3001\u5916\u8868\u9762\u9732\u7b4b" -> {
                        mTheFinishedProductsData.outsideImg
                    }
                    else -> {
                        ""
                    }
                }
                // Same parsing rule as in the blanking branch: empty skips, "[]" clears, any other
                // text must be a JSON array.
                if (img.isNotEmpty()) {
                    mAdapterMap[position]?.clear()
                    val jsonArray = JSONArray(img)
                    jsonArray.apply {
                        for (i in 0 until length()) {
                            val imageData = ImageData(true)
                            imageData.urlPath = this[i].toString()
                            mAdapterMap[position]?.add(imageData)
                        }
                    }
                }
                val conclusion = when (bean.type) {
                    "\u9ebb\u9762\u3001\u7c98\u76ae\u3001\u8702\u7a9d\u3001\u7f3a\u68f1\u6389\u89d2\u3001\u98de\u8fb9" -> {
                        mTheFinishedProductsData.appearance
                    }
                    "\u758f\u677e\u3001\u5939\u6e23" -> {
                        mTheFinishedProductsData.loose
                    }
                    "\u6210\u54c1\u5bbd\u5ea6\u3001\u539a\u5ea6\u3001\u5f27\u957f" -> {
                        mTheFinishedProductsData.smooth
                    }
                    "\u88c2\u7eb9" -> {
                        mTheFinishedProductsData.crack
                    }
                    "\u6ce8\u6d46\u5b54" -> {
                        mTheFinishedProductsData.hole
                    }
                    "\u5916\u5f27\u9762\u6536\u6c34" -> {
                        mTheFinishedProductsData.water
                    }
                    "\u5185\u3001\u5916\u8868\u9762\u9732\u7b4b" -> {
                        mTheFinishedProductsData.outside
                    }
                    else -> {
                        -1
                    }
                }
                // As above, 1 checks qualified, any other non -1 value checks unqualified.
                if (conclusion != -1) {
                    holder.rbQualified.isChecked = (conclusion == 1)
                    holder.rbUnqualified.isChecked = (conclusion != 1)
                }
                val tip = when (bean.type) {
                    "\u9ebb\u9762\u3001\u7c98\u76ae\u3001\u8702\u7a9d\u3001\u7f3a\u68f1\u6389\u89d2\u3001\u98de\u8fb9" -> {
                        mTheFinishedProductsData.appearanceTip
                    }
                    "\u758f\u677e\u3001\u5939\u6e23" -> {
                        mTheFinishedProductsData.looseTip
                    }
                    "\u6210\u54c1\u5bbd\u5ea6\u3001\u539a\u5ea6\u3001\u5f27\u957f" -> {
                        mTheFinishedProductsData.smoothTip
                    }
                    "\u88c2\u7eb9" -> {
                        mTheFinishedProductsData.crackTip
                    }
                    "\u6ce8\u6d46\u5b54" -> {
                        mTheFinishedProductsData.holeTip
                    }
                    "\u5916\u5f27\u9762\u6536\u6c34" -> {
                        mTheFinishedProductsData.waterTip
                    }
                    "\u5185\u3001\u5916\u8868\u9762\u9732\u7b4b" -> {
                        mTheFinishedProductsData.outsideTip
                    }
                    else -> {
                        ""
                    }
                }
                holder.edtNote.setText(tip)
            }

            // Appearance branch: four items, each with photo, conclusion and note lookups and no
            // text-only row.
            if (mFlag == "AppearanceFragment") {
                val img = when (bean.type) {
                    "\u7ba1\u7247\u7f3a\u78f7\u6389\u89d2\u3001\u98de\u8fb9" -> {
                        mAppearanceData.flashImg
                    }
                    "\u5408\u683c\u8bc1" -> {
                        mAppearanceData.okImg
                    }
                    "\u7ba1\u7247\u51fa\u573a" -> {
                        mAppearanceData.outsideImg
                    }
                    "\u7ba1\u7247\u88c5\u8f66" -> {
                        mAppearanceData.loadingImg
                    }
                    else -> {
                        ""
                    }
                }
                if (img.isNotEmpty()) {
                    mAdapterMap[position]?.clear()
                    val jsonArray = JSONArray(img)
                    jsonArray.apply {
                        for (i in 0 until length()) {
                            val imageData = ImageData(true)
                            imageData.urlPath = this[i].toString()
                            mAdapterMap[position]?.add(imageData)
                        }
                    }
                }
                val conclusion = when (bean.type) {
                    "\u7ba1\u7247\u7f3a\u78f7\u6389\u89d2\u3001\u98de\u8fb9" -> {
                        mAppearanceData.flash
                    }
                    "\u5408\u683c\u8bc1" -> {
                        mAppearanceData.ok
                    }
                    "\u7ba1\u7247\u51fa\u573a" -> {
                        mAppearanceData.outside
                    }
                    "\u7ba1\u7247\u88c5\u8f66" -> {
                        mAppearanceData.loading
                    }
                    else -> {
                        -1
                    }
                }
                if (conclusion != -1) {
                    holder.rbQualified.isChecked = (conclusion == 1)
                    holder.rbUnqualified.isChecked = (conclusion != 1)
                }
                val tip = when (bean.type) {
                    "\u7ba1\u7247\u7f3a\u78f7\u6389\u89d2\u3001\u98de\u8fb9" -> {
                        mAppearanceData.flashTip
                    }
                    "\u5408\u683c\u8bc1" -> {
                        mAppearanceData.okTip
                    }
                    "\u7ba1\u7247\u51fa\u573a" -> {
                        mAppearanceData.outsideTip
                    }
                    "\u7ba1\u7247\u88c5\u8f66" -> {
                        mAppearanceData.loadingTip
                    }
                    else -> {
                        ""
                    }
                }
                holder.edtNote.setText(tip)
            }

            // The sign, water and install branches each match one row type to okImg, ok and okTip;
            // any other row under these flags gets no photos, keeps its radio state and has its
            // note cleared.
            if (mFlag == "SignFragment") {
                val img = when (bean.type) {
                    "\u7b7e\u6536\u60c5\u51b5" -> {
                        mSignData.okImg
                    }
                    else -> {
                        ""
                    }
                }
                if (img.isNotEmpty()) {
                    mAdapterMap[position]?.clear()
                    val jsonArray = JSONArray(img)
                    jsonArray.apply {
                        for (i in 0 until length()) {
                            val imageData = ImageData(true)
                            imageData.urlPath = this[i].toString()
                            mAdapterMap[position]?.add(imageData)
                        }
                    }
                }
                val conclusion = when (bean.type) {
                    "\u7b7e\u6536\u60c5\u51b5" -> {
                        mSignData.ok
                    }
                    else -> {
                        -1
                    }
                }
                if (conclusion != -1) {
                    holder.rbQualified.isChecked = (conclusion == 1)
                    holder.rbUnqualified.isChecked = (conclusion != 1)
                }
                val tip = when (bean.type) {
                    "\u7b7e\u6536\u60c5\u51b5" -> {
                        mSignData.okTip
                    }
                    else -> {
                        ""
                    }
                }
                holder.edtNote.setText(tip)
            }

            // Water branch, same single-row pattern as the sign branch.
            if (mFlag == "WaterFragment") {
                val img = when (bean.type) {
                    "\u6b62\u6c34\u5e26\u5b89\u88c5" -> {
                        mWaterData.okImg
                    }
                    else -> {
                        ""
                    }
                }
                if (img.isNotEmpty()) {
                    mAdapterMap[position]?.clear()
                    val jsonArray = JSONArray(img)
                    jsonArray.apply {
                        for (i in 0 until length()) {
                            val imageData = ImageData(true)
                            imageData.urlPath = this[i].toString()
                            mAdapterMap[position]?.add(imageData)
                        }
                    }
                }
                val conclusion = when (bean.type) {
                    "\u6b62\u6c34\u5e26\u5b89\u88c5" -> {
                        mWaterData.ok
                    }
                    else -> {
                        -1
                    }
                }
                if (conclusion != -1) {
                    holder.rbQualified.isChecked = (conclusion == 1)
                    holder.rbUnqualified.isChecked = (conclusion != 1)
                }
                val tip = when (bean.type) {
                    "\u6b62\u6c34\u5e26\u5b89\u88c5" -> {
                        mWaterData.okTip
                    }
                    else -> {
                        ""
                    }
                }
                holder.edtNote.setText(tip)
            }

            // In branch: one inspected row, plus the ring number and planned time rows, which
            // appear only in the note lookup.
            if (mFlag == "InFragment") {
                val img = when (bean.type) {
                    "\u5165\u4e95\u7ed3\u679c" -> {
                        mInData.okImg
                    }
                    else -> {
                        ""
                    }
                }
                if (img.isNotEmpty()) {
                    mAdapterMap[position]?.clear()
                    val jsonArray = JSONArray(img)
                    jsonArray.apply {
                        for (i in 0 until length()) {
                            val imageData = ImageData(true)
                            imageData.urlPath = this[i].toString()
                            mAdapterMap[position]?.add(imageData)
                        }
                    }
                }
                val conclusion = when (bean.type) {
                    "\u5165\u4e95\u7ed3\u679c" -> {
                        mInData.ok
                    }
                    else -> {
                        -1
                    }
                }
                if (conclusion != -1) {
                    holder.rbQualified.isChecked = (conclusion == 1)
                    holder.rbUnqualified.isChecked = (conclusion != 1)
                }
                // ringNo and planTime are stored as plain strings and shown in the note field
                // unchanged.
                val tip = when (bean.type) {
                    "\u5165\u4e95\u7ed3\u679c" -> {
                        mInData.okTip
                    }
                    "\u73af\u53f7" -> {
                        mInData.ringNo
                    }
                    "\u8ba1\u5212\u4e0b\u4e95\u65f6\u95f4" -> {
                        mInData.planTime
                    }
                    else -> {
                        ""
                    }
                }
                holder.edtNote.setText(tip)
            }

            // Install branch, same single-row pattern as the sign branch.
            if (mFlag == "InstallFragment") {
                val img = when (bean.type) {
                    "\u5b89\u88c5\u4f4d\u7f6e" -> {
                        mInstallData.okImg
                    }
                    else -> {
                        ""
                    }
                }
                if (img.isNotEmpty()) {
                    mAdapterMap[position]?.clear()
                    val jsonArray = JSONArray(img)
                    jsonArray.apply {
                        for (i in 0 until length()) {
                            val imageData = ImageData(true)
                            imageData.urlPath = this[i].toString()
                            mAdapterMap[position]?.add(imageData)
                        }
                    }
                }
                val conclusion = when (bean.type) {
                    "\u5b89\u88c5\u4f4d\u7f6e" -> {
                        mInstallData.ok
                    }
                    else -> {
                        -1
                    }
                }
                if (conclusion != -1) {
                    holder.rbQualified.isChecked = (conclusion == 1)
                    holder.rbUnqualified.isChecked = (conclusion != 1)
                }
                val tip = when (bean.type) {
                    "\u5b89\u88c5\u4f4d\u7f6e" -> {
                        mInstallData.okTip
                    }
                    else -> {
                        ""
                    }
                }
                holder.edtNote.setText(tip)
            }

            // Check branch: the two rows with photos and conclusions map to the ok and fix groups,
            // and the repair method row maps only to fixType.
            if (mFlag == "CheckFragment") {
                val img = when (bean.type) {
                    "\u662f\u5426\u7f3a\u9677" -> {
                        mCheckData.okImg
                    }
                    "\u4fee\u8865\u540e\u60c5\u51b5" -> {
                        mCheckData.fixImg
                    }
                    else -> {
                        ""
                    }
                }
                if (img.isNotEmpty()) {
                    mAdapterMap[position]?.clear()
                    val jsonArray = JSONArray(img)
                    jsonArray.apply {
                        for (i in 0 until length()) {
                            val imageData = ImageData(true)
                            imageData.urlPath = this[i].toString()
                            mAdapterMap[position]?.add(imageData)
                        }
                    }
                }
                val conclusion = when (bean.type) {
                    "\u662f\u5426\u7f3a\u9677" -> {
                        mCheckData.ok
                    }
                    "\u4fee\u8865\u540e\u60c5\u51b5" -> {
                        mCheckData.fix
                    }
                    else -> {
                        -1
                    }
                }
                if (conclusion != -1) {
                    holder.rbQualified.isChecked = (conclusion == 1)
                    holder.rbUnqualified.isChecked = (conclusion != 1)
                }
                // The repair method row has a note but no photo or conclusion, matching its place
                // in the note-only visibility group.
                val tip = when (bean.type) {
                    "\u662f\u5426\u7f3a\u9677" -> {
                        mCheckData.okTip
                    }
                    "\u4fee\u8865\u65b9\u6cd5" -> {
                        mCheckData.fixType
                    }
                    "\u4fee\u8865\u540e\u60c5\u51b5" -> {
                        mCheckData.fixTip
                    }
                    else -> {
                        ""
                    }
                }
                holder.edtNote.setText(tip)
            }

        }
    }


    /**
     * Adds a photo to the strip of the row at index, then rebuilds the matching record field from
     * that strip's whole list, so the stored string reflects the strip after the call when mFlag
     * and type match a photo field. It takes the same index and type that a row's callback passes
     * to toTakePhoto, so the two can be paired. No rebind is triggered; the stored string is
     * parsed again on the next bind.
     */
    fun setPhoto(data: ImageData, index: Int, type: String) {
        // Throws NullPointerException if index has no entry in mAdapterMap, i.e. that position was
        // never bound.
        mAdapterMap[index]!!.setPhoto(data)
        // Photo URLs are stored as a JSON-like string array: ["url1", "url2"]
        val array = ArrayList<String>()
        // Each urlPath is wrapped in double quotes, and ArrayList.toString joins them as ["u1",
        // "u2"], text that JSONArray reads back in onBindViewHolder. An empty strip gives "[]",
        // which clears the strip on the next bind.
        mAdapterMap[index]!!.data.forEach {
            array.add("\"" + it.urlPath + "\"")
        }
        // Same flag and type mapping as the photo lookups in binding. A type with no photo field,
        // or an unmatched flag, leaves every record unchanged, even though setPhoto on the strip
        // has already run.
        if (mFlag == "BlankingFragment") {
            when (type) {
                "\u94a2\u7b4b\u9aa8\u67b6\u6807\u8bc6" -> {
                    mBlankingData.labelImg = array.toString()
                }
                "\u94a2\u7b4b\u5206\u5e03" -> {
                    mBlankingData.spreadImg = array.toString()
                }
                "\u94a2\u7b4b\u6210\u578b" -> {
                    mBlankingData.strengthImg = array.toString()
                }
                "\u94a2\u7b4b\u65ad\u6599" -> {
                    mBlankingData.cutImg = array.toString()
                }
                "\u94a2\u7b4b\u710a\u63a5" -> {
                    mBlankingData.connectedImg = array.toString()
                }
                "\u94a2\u7b4b\u914d\u6599" -> {
                    mBlankingData.materialImg = array.toString()
                }
                "\u94a2\u7b4b\u5f2f\u66f2\u3001\u5f2f\u5f27" -> {
                    mBlankingData.curveImg = array.toString()
                }
            }
        }
        if (mFlag == "NotFinishedProductsFragment") {
            when (type) {
                "\u94a2\u7b4b\u9aa8\u67b6\u5165\u6a21" -> {
                    mNotFinishedProductsData.mountImg = array.toString()
                }
                "\u6ce8\u6d46\u5b54" -> {
                    mNotFinishedProductsData.holeImg = array.toString()
                }
                "\u5237\u8131\u6a21\u5242" -> {
                    mNotFinishedProductsData.paintImg = array.toString()
                }
                "\u6a21\u5177\u6e05\u7406" -> {
                    mNotFinishedProductsData.cleanImg = array.toString()
                }
                "\u82af\u68d2\u5b89\u88c5" -> {
                    mNotFinishedProductsData.installImg = array.toString()
                }
                "\u94a2\u6a21\u6a21\u5177" -> {
                    mNotFinishedProductsData.modelImg = array.toString()
                }
            }
        }
        // One type string is shared with the unfinished-products branch above; only mFlag
        // separates the two targets.
        if (mFlag == "TheFinishedProductsFragment") {
            when (type) {
                "\u9ebb\u9762\u3001\u7c98\u76ae\u3001\u8702\u7a9d\u3001\u7f3a\u68f1\u6389\u89d2\u3001\u98de\u8fb9" -> {
                    mTheFinishedProductsData.appearanceImg = array.toString()
                }
                "\u758f\u677e\u3001\u5939\u6e23" -> {
                    mTheFinishedProductsData.looseImg = array.toString()
                }
                "\u6210\u54c1\u5bbd\u5ea6\u3001\u539a\u5ea6\u3001\u5f27\u957f" -> {
                    mTheFinishedProductsData.smoothImg = array.toString()
                }
                "\u88c2\u7eb9" -> {
                    mTheFinishedProductsData.crackImg = array.toString()
                }
                "\u6ce8\u6d46\u5b54" -> {
                    mTheFinishedProductsData.holeImg = array.toString()
                }
                "\u5916\u5f27\u9762\u6536\u6c34" -> {
                    mTheFinishedProductsData.waterImg = array.toString()
                }
                "\u5185\u3001\u5916\u8868\u9762\u9732\u7b4b" -> {
                    mTheFinishedProductsData.outsideImg = array.toString()
                }
            }
        }
        if (mFlag == "AppearanceFragment") {
            when (type) {
                "\u7ba1\u7247\u7f3a\u78f7\u6389\u89d2\u3001\u98de\u8fb9" -> {
                    mAppearanceData.flashImg = array.toString()
                }
                "\u5408\u683c\u8bc1" -> {
                    mAppearanceData.okImg = array.toString()
                }
                "\u7ba1\u7247\u51fa\u573a" -> {
                    mAppearanceData.outsideImg = array.toString()
                }
                "\u7ba1\u7247\u88c5\u8f66" -> {
                    mAppearanceData.loadingImg = array.toString()
                }
            }
        }
        if (mFlag == "SignFragment") {
            when (type) {
                "\u7b7e\u6536\u60c5\u51b5" -> {
                    mSignData.okImg = array.toString()
                }
            }
        }
        if (mFlag == "WaterFragment") {
            when (type) {
                "\u6b62\u6c34\u5e26\u5b89\u88c5" -> {
                    mWaterData.okImg = array.toString()
                }
            }
        }
        // Only the inspected row has a photo field; the ring number and planned time rows store
        // nothing here.
        if (mFlag == "InFragment") {
            when (type) {
                "\u5165\u4e95\u7ed3\u679c" -> {
                    mInData.okImg = array.toString()
                }
            }
        }
        if (mFlag == "InstallFragment") {
            when (type) {
                "\u5b89\u88c5\u4f4d\u7f6e" -> {
                    mInstallData.okImg = array.toString()
                }
            }
        }
        // Only the two check rows with photos are stored; the repair method row has no photo
        // field.
        if (mFlag == "CheckFragment") {
            when (type) {
                "\u662f\u5426\u7f3a\u9677" -> {
                    mCheckData.okImg = array.toString()
                }
                "\u4fee\u8865\u540e\u60c5\u51b5" -> {
                    mCheckData.fixImg = array.toString()
                }
            }
        }
    }

    /**
     * 跳转至拍照
     */
    abstract fun toTakePhoto(index: Int, type: String)

    /**
     * 跳转至图片浏览
     */
    abstract fun toShowPicture(data : ImageData)

    /**
     * Looks up the row widgets once and wires listeners that write user input into the record
     * chosen by mFlag. Being an inner class, it reaches the adapter's records, mutableList and
     * mTypeAdapter directly. Listeners read adapterPosition when they fire, not when created, so
     * they follow the row the holder is currently bound to.
     */
    private inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvText: TextView = view.findViewById(R.id.tv_text)
        val tvTips: TextView = view.findViewById(R.id.tv_tips)
        val lltConclusion: LinearLayout = view.findViewById(R.id.llt_conclusion)
        val tvConclusion: TextView = view.findViewById(R.id.tv_conclusion)
        val rgConclusion: RadioGroup = view.findViewById(R.id.rg_conclusion)
        val rbQualified: RadioButton = view.findViewById(R.id.rb_qualified)
        val rbUnqualified: RadioButton = view.findViewById(R.id.rb_unqualified)
        val lltType: LinearLayout = view.findViewById(R.id.llt_type)
        val tvTypeTitle: TextView = view.findViewById(R.id.tv_type_title)
        val tvType: TextView = view.findViewById(R.id.tv_type)
        val recycler: RecyclerView = view.findViewById(R.id.recycler)
        val edtNote: EditText = view.findViewById(R.id.edt_note)

        init {

            // Called again with MyBaseApp.typeList for every holder created, so the shared type
            // adapter is loaded once per row.
            mTypeAdapter.loadData(MyBaseApp.typeList)
            // Opens this holder's own popup, built on first click; tvType is only visible on the
            // type picker row.
            tvType.setOnClickListener {
                mTypeWindow.show()
            }
            // Only a check writes: selecting qualified stores 1 and the paired listener below
            // stores 0, so the unchecked side never overwrites the value. The type is read from
            // mutableList at adapterPosition only when isNoPosition returns true for that
            // position.
            rbQualified.setOnCheckedChangeListener { _, isChecked ->
                if (isNoPosition(adapterPosition) && isChecked) {
                    val bean = mutableList[adapterPosition]
                    setOnCheckValue(bean.type, 1)
                }
            }
            // Stores 0, which binding later shows as unqualified because any value other than 1
            // and -1 checks this button.
            rbUnqualified.setOnCheckedChangeListener { _, isChecked ->
                if (isNoPosition(adapterPosition) && isChecked) {
                    val bean = mutableList[adapterPosition]
                    setOnCheckValue(bean.type, 0)
                }
            }
            // Writes every text change into the note field the row type maps to, the same mapping
            // onBindViewHolder reads from, which is why setText during binding stores the same
            // value back.
            edtNote.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The same position check as the radio listeners guards the lookup into
                    // mutableList.
                    if (isNoPosition(adapterPosition)) {
                        val bean = mutableList[adapterPosition]
                        // s is the whole current text, so the field is overwritten, not appended
                        // to; after typing "abc" the field holds "abc".
                        val tip = s!!.toString()
                        // Branch order mirrors binding: one if per flag, then a when on the row
                        // type, and a type with no text field is ignored.
                        if (mFlag == "BlankingFragment") {
                            when (bean.type) {
                                "\u94a2\u7b4b\u9aa8\u67b6\u6807\u8bc6" -> {
                                    mBlankingData.labelTip = tip
                                }
                                "\u94a2\u7b4b\u5206\u5e03" -> {
                                    mBlankingData.spreadTip = tip
                                }
                                "\u94a2\u7b4b\u6210\u578b" -> {
                                    mBlankingData.strengthTip = tip
                                }
                                "\u94a2\u7b4b\u65ad\u6599" -> {
                                    mBlankingData.cutTip = tip
                                }
                                "\u94a2\u7b4b\u710a\u63a5" -> {
                                    mBlankingData.connectedTip = tip
                                }
                                "\u94a2\u7b4b\u914d\u6599" -> {
                                    mBlankingData.materialTip = tip
                                }
                                "\u94a2\u7b4b\u5f2f\u66f2\u3001\u5f2f\u5f27" -> {
                                    mBlankingData.curveTip = tip
                                }
                                "\u9884\u9009\u94a2\u7b4b\u6279\u6b21\u53f7" -> {
                                    mBlankingData.batch = tip
                                }
                            }
                        }
                        if (mFlag == "NotFinishedProductsFragment") {
                            when (bean.type) {
                                "\u94a2\u7b4b\u9aa8\u67b6\u5165\u6a21" -> {
                                    mNotFinishedProductsData.mountTip = tip
                                }
                                "\u6ce8\u6d46\u5b54" -> {
                                    mNotFinishedProductsData.holeTip = tip
                                }
                                "\u5237\u8131\u6a21\u5242" -> {
                                    mNotFinishedProductsData.paintTip = tip
                                }
                                "\u6a21\u5177\u6e05\u7406" -> {
                                    mNotFinishedProductsData.cleanTip = tip
                                }
                                "\u82af\u68d2\u5b89\u88c5" -> {
                                    mNotFinishedProductsData.installTip = tip
                                }
                                "\u94a2\u6a21\u6a21\u5177" -> {
                                    mNotFinishedProductsData.modelTip = tip
                                }
                                "\u9884\u9009\u6a21\u5177\u7f16\u53f7" -> {
                                    mNotFinishedProductsData.modelNo = tip
                                }
                            }
                        }
                        if (mFlag == "TheFinishedProductsFragment") {
                            when (bean.type) {
                                "\u9ebb\u9762\u3001\u7c98\u76ae\u3001\u8702\u7a9d\u3001\u7f3a\u68f1\u6389\u89d2\u3001\u98de\u8fb9" -> {
                                    mTheFinishedProductsData.appearanceTip = tip
                                }
                                "\u758f\u677e\u3001\u5939\u6e23" -> {
                                    mTheFinishedProductsData.looseTip = tip
                                }
                                "\u6210\u54c1\u5bbd\u5ea6\u3001\u539a\u5ea6\u3001\u5f27\u957f" -> {
                                    mTheFinishedProductsData.smoothTip = tip
                                }
                                "\u88c2\u7eb9" -> {
                                    mTheFinishedProductsData.crackTip = tip
                                }
                                "\u6ce8\u6d46\u5b54" -> {
                                    mTheFinishedProductsData.holeTip = tip
                                }
                                "\u5916\u5f27\u9762\u6536\u6c34" -> {
                                    mTheFinishedProductsData.waterTip = tip
                                }
                                "\u5185\u3001\u5916\u8868\u9762\u9732\u7b4b" -> {
                                    mTheFinishedProductsData.outsideTip = tip
                                }
                            }
                        }
                        if (mFlag == "AppearanceFragment") {
                            when (bean.type) {
                                "\u7ba1\u7247\u7f3a\u78f7\u6389\u89d2\u3001\u98de\u8fb9" -> {
                                    mAppearanceData.flashTip = tip
                                }
                                "\u5408\u683c\u8bc1" -> {
                                    mAppearanceData.okTip = tip
                                }
                                "\u7ba1\u7247\u51fa\u573a" -> {
                                    mAppearanceData.outsideTip = tip
                                }
                                "\u7ba1\u7247\u88c5\u8f66" -> {
                                    mAppearanceData.loadingTip = tip
                                }
                            }
                        }
                        if (mFlag == "SignFragment") {
                            when (bean.type) {
                                "\u7b7e\u6536\u60c5\u51b5" -> {
                                    mSignData.okTip = tip
                                }
                            }
                        }
                        if (mFlag == "WaterFragment") {
                            when (bean.type) {
                                "\u6b62\u6c34\u5e26\u5b89\u88c5" -> {
                                    mWaterData.okTip = tip
                                }
                            }
                        }
                        // Besides the inspected row's okTip, the planned time and ring number rows
                        // write their text fields here.
                        if (mFlag == "InFragment") {
                            when (bean.type) {
                                "\u5165\u4e95\u7ed3\u679c" -> {
                                    mInData.okTip = tip
                                }
                                "\u8ba1\u5212\u4e0b\u4e95\u65f6\u95f4" -> {
                                    mInData.planTime = tip
                                }
                                "\u73af\u53f7" -> {
                                    mInData.ringNo = tip
                                }
                            }
                        }
                        if (mFlag == "InstallFragment") {
                            when (bean.type) {
                                "\u5b89\u88c5\u4f4d\u7f6e" -> {
                                    mInstallData.okTip = tip
                                }
                            }
                        }
                        // The repair method row writes fixType, the text field it is read from
                        // during binding.
                        if (mFlag == "CheckFragment") {
                            when (bean.type) {
                                "\u662f\u5426\u7f3a\u9677" -> {
                                    mCheckData.okTip = tip
                                }
                                "\u4fee\u8865\u540e\u60c5\u51b5" -> {
                                    mCheckData.fixTip = tip
                                }
                                "\u4fee\u8865\u65b9\u6cd5" -> {
                                    mCheckData.fixType = tip
                                }
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        // Maps a row type under the current flag to its conclusion field and stores value, 1 for
        // qualified or 0 for unqualified. Types with no conclusion field, including the note-only
        // rows, change nothing.
        private fun setOnCheckValue(type: String, value: Int) {
            // Same type lists as the conclusion lookups in onBindViewHolder; a type added there
            // without being added here would display but never be saved.
            if (mFlag == "BlankingFragment") {
                when (type) {
                    "\u94a2\u7b4b\u9aa8\u67b6\u6807\u8bc6" -> {
                        mBlankingData.label = value
                    }
                    "\u94a2\u7b4b\u5206\u5e03" -> {
                        mBlankingData.spread = value
                    }
                    "\u94a2\u7b4b\u6210\u578b" -> {
                        mBlankingData.strength = value
                    }
                    "\u94a2\u7b4b\u65ad\u6599" -> {
                        mBlankingData.cut = value
                    }
                    "\u94a2\u7b4b\u710a\u63a5" -> {
                        mBlankingData.connected = value
                    }
                    "\u94a2\u7b4b\u914d\u6599" -> {
                        mBlankingData.material = value
                    }
                    "\u94a2\u7b4b\u5f2f\u66f2\u3001\u5f2f\u5f27" -> {
                        mBlankingData.curve = value
                    }
                }
            }
            if (mFlag == "NotFinishedProductsFragment") {
                when (type) {
                    "\u94a2\u7b4b\u9aa8\u67b6\u5165\u6a21" -> {
                        mNotFinishedProductsData.mount = value
                    }
                    "\u6ce8\u6d46\u5b54" -> {
                        mNotFinishedProductsData.hole = value
                    }
                    "\u5237\u8131\u6a21\u5242" -> {
                        mNotFinishedProductsData.paint = value
                    }
                    "\u6a21\u5177\u6e05\u7406" -> {
                        mNotFinishedProductsData.clean = value
                    }
                    "\u82af\u68d2\u5b89\u88c5" -> {
                        mNotFinishedProductsData.install = value
                    }
                    "\u94a2\u6a21\u6a21\u5177" -> {
                        mNotFinishedProductsData.model = value
                    }
                }
            }
            if (mFlag == "TheFinishedProductsFragment") {
                when (type) {
                    "\u9ebb\u9762\u3001\u7c98\u76ae\u3001\u8702\u7a9d\u3001\u7f3a\u68f1\u6389\u89d2\u3001\u98de\u8fb9" -> {
                        mTheFinishedProductsData.appearance = value
                    }
                    "\u758f\u677e\u3001\u5939\u6e23" -> {
                        mTheFinishedProductsData.loose = value
                    }
                    "\u6210\u54c1\u5bbd\u5ea6\u3001\u539a\u5ea6\u3001\u5f27\u957f" -> {
                        mTheFinishedProductsData.smooth = value
                    }
                    "\u88c2\u7eb9" -> {
                        mTheFinishedProductsData.crack = value
                    }
                    "\u6ce8\u6d46\u5b54" -> {
                        mTheFinishedProductsData.hole = value
                    }
                    "\u5916\u5f27\u9762\u6536\u6c34" -> {
                        mTheFinishedProductsData.water = value
                    }
                    "\u5185\u3001\u5916\u8868\u9762\u9732\u7b4b" -> {
                        mTheFinishedProductsData.outside = value
                    }
                }
            }
            if (mFlag == "AppearanceFragment") {
                when (type) {
                    "\u7ba1\u7247\u7f3a\u78f7\u6389\u89d2\u3001\u98de\u8fb9" -> {
                        mAppearanceData.flash = value
                    }
                    "\u5408\u683c\u8bc1" -> {
                        mAppearanceData.ok = value
                    }
                    "\u7ba1\u7247\u51fa\u573a" -> {
                        mAppearanceData.outside = value
                    }
                    "\u7ba1\u7247\u88c5\u8f66" -> {
                        mAppearanceData.loading = value
                    }
                }
            }
            if (mFlag == "SignFragment") {
                when (type) {
                    "\u7b7e\u6536\u60c5\u51b5" -> {
                        mSignData.ok = value
                    }
                }
            }
            if (mFlag == "WaterFragment") {
                when (type) {
                    "\u6b62\u6c34\u5e26\u5b89\u88c5" -> {
                        mWaterData.ok = value
                    }
                }
            }
            if (mFlag == "InFragment") {
                when (type) {
                    "\u5165\u4e95\u7ed3\u679c" -> {
                        mInData.ok = value
                    }
                }
            }
            if (mFlag == "InstallFragment") {
                when (type) {
                    "\u5b89\u88c5\u4f4d\u7f6e" -> {
                        mInstallData.ok = value
                    }
                }
            }
            if (mFlag == "CheckFragment") {
                when (type) {
                    "\u662f\u5426\u7f3a\u9677" -> {
                        mCheckData.ok = value
                    }
                    "\u4fee\u8865\u540e\u60c5\u51b5" -> {
                        mCheckData.fix = value
                    }
                }
            }
        }

        // Built on first click, anchored under tvType and listing the strings in the shared
        // mTypeAdapter.
        private val mTypeWindow by lazy {
            ListPopupWindow(context).apply {
                setAdapter(mTypeAdapter)
                anchorView = tvType
                // The chosen string goes into mNotFinishedProductsData.type whatever mFlag is, and
                // into tvType, then the popup closes; binding reads it back only under the
                // unfinished-products flag.
                setOnItemClickListener { _, _, position, _ ->
                    mNotFinishedProductsData.type = mTypeAdapter.data[position]
                    tvType.text = mTypeAdapter.data[position]
                    dismiss()
                }
            }
        }


    }
}
