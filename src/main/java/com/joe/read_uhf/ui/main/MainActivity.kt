/*
 * Runs the main screen of a handheld UHF RFID app: it powers the reader module, opens a serial
 * connection, and lets the user pick one of nine record forms, each a fragment stacked in one
 * container with only the chosen one shown. The inventory observer keeps the last tag read in the
 * companion object, and pressing F4 checks that tag's EPC and asks the Presenter for the label's
 * info. showLabelInfo spreads a LabelInfo into all nine fragments, and the push button sends the
 * selected fragment's record through the Presenter as a push or an update. Positions 0 to 8 must
 * name the same form in the adapter titles, the click handlers, the push handler and setImageData.
 */
package com.joe.read_uhf.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.joe.lib.LogUtils
import com.joe.lib.TimeUtils
import com.joe.lib.ToastUtils
import com.joe.read_uhf.R
import com.joe.read_uhf.ui.main.adapter.OperationTitleAdapter
import com.joe.read_uhf.ui.main.dialog.UpdateDialog
import com.joe.read_uhf.ui.main.fragment.AppearanceFragment
import com.joe.read_uhf.ui.main.fragment.BlankingFragment
import com.joe.read_uhf.ui.main.fragment.CheckFragment
import com.joe.read_uhf.ui.main.fragment.InFragment
import com.joe.read_uhf.ui.main.fragment.InstallFragment
import com.joe.read_uhf.ui.main.fragment.NotFinishedProductsFragment
import com.joe.read_uhf.ui.main.fragment.SignFragment
import com.joe.read_uhf.ui.main.fragment.TheFinishedProductsFragment
import com.joe.read_uhf.ui.main.fragment.WaterFragment
import com.joe.read_uhf.ui.project.ProjectDataActivity
import com.joe.read_uhf.ui.user.UserCenterActivity
import com.joe.util.base.MyBaseActivity
import com.joe.util.base.MyBaseApp
import com.joe.util.entity.ImageData
import com.joe.util.entity.LabelData
import com.joe.util.entity.LabelIDData
import com.joe.util.entity.LabelInfo
import com.joe.util.util.BeeperHelper
import com.module.interaction.RXTXListener
import com.nativec.tools.ModuleManager
import com.rfid.RFIDReaderHelper
import com.rfid.ReaderConnector
import com.rfid.rxobserver.RXObserver
import com.rfid.rxobserver.ReaderSetting
import com.rfid.rxobserver.bean.RXInventoryTag
import com.rfid.rxobserver.bean.RXOperationTag
import java.io.File

/**
 * Implements MVPView so the Presenter has a view to call; every such callback posts its work with
 * runOnUiThread before touching views, so it can be called from any thread.
 */
class MainActivity : MyBaseActivity(), MVPView {

    /**
     * The reader objects live in the companion, so they belong to the class rather than to one
     * instance, and every MainActivity shares the same helper, connector, observer and last-read
     * tag.
     */
    companion object {
        /**
         * Fragment manager tags, one per record form, used when the fragments are added in
         * onCreate.
         */
        private const val TAG_BLANKING_FRAGMENT = "TAG_BLANKING_FRAGMENT"
        private const val TAG_NOT_FINISHED_FRAGMENT = "TAG_NOT_FINISHED_FRAGMENT"
        private const val TAG_THE_FINISHED_FRAGMENT = "TAG_THE_FINISHED_FRAGMENT"
        private const val TAG_APPEARANCE_FRAGMENT = "TAG_APPEARANCE_FRAGMENT"
        private const val TAG_SIGN_FRAGMENT = "TAG_SIGN_FRAGMENT"
        private const val TAG_WATER_FRAGMENT = "TAG_WATER_FRAGMENT"
        private const val TAG_IN_FRAGMENT = "TAG_IN_FRAGMENT"
        private const val TAG_INSTALL_FRAGMENT = "TAG_INSTALL_FRAGMENT"
        private const val TAG_CHECK_FRAGMENT = "TAG_CHECK_FRAGMENT"

        /**
         * Request codes told apart in onActivityResult, so they must stay distinct from each
         * other.
         */
        const val REQUEST_CODE_TAKE_PHOTO = 10000
        const val REQUEST_CODE_SHOW_PROJECT_DATA = 10001
        const val REQUEST_CODE_SHOW_USER_DATA = 10002

        /**
         * Each is created on first access; mReaderHelper is used both for the title-tap inventory
         * and for registering and removing the observer.
         */
        val mReaderSetting by lazy { ReaderSetting.newInstance() }
        val mReaderHelper by lazy { RFIDReaderHelper.getDefaultHelper() }
        private val mConnector by lazy { ReaderConnector() }

        /**
         * Last tag reported by the inventory observer, overwritten on each report and read by
         * onKeyUp; nothing here clears it, so F4 acts on the most recent tag seen.
         */
        private var mCurrentEPC: RXInventoryTag? = null
        /**
         * Only onInventoryTag stores anything; the two operation callbacks just log.
         */
        private val mInventoryObserver = object : RXObserver() {
            override fun onInventoryTag(tag: RXInventoryTag) {
                mCurrentEPC = tag
            }

            override fun onOperationTag(tag: RXOperationTag) {
                Log.e("====", "==onOperationTag==")
            }

            override fun onOperationTagEnd(operationTagCount: Int) {
                Log.e("====", "==onOperationTag==")
            }
        }
        /**
         * Passed to setRXTXListener; raw send and receive data are ignored, and a lost connection
         * is only logged, so no reconnect happens here.
         */
        private val mListener = object : RXTXListener {
            override fun reciveData(data: ByteArray) {
            }

            override fun sendData(data: ByteArray) {
            }

            override fun onLostConnect() {
                Log.e("====", "==onLostConnect==")

            }
        }
    }

    override val layoutId: Int = R.layout.activity_main

    /**
     * mIndex and mType hold the arguments of the latest onTakePhoto call, so the permission
     * callback can retry it and setImageData can tell the fragment which slot the image belongs
     * to.
     */
    private var mIndex: Int = 0
    private var mType: String = ""
    /**
     * Target file of the current camera capture; it is assigned only in onTakePhoto, so a
     * REQUEST_CODE_TAKE_PHOTO result must follow a launch from there or the lateinit read throws.
     */
    private lateinit var mFile: File
    private var mCurrentLabelData: LabelData? = null

    private val mPresenter: Presenter by lazy { Presenter(this) }
    private val mUpdateDialog: UpdateDialog by lazy { UpdateDialog(this) }
    /**
     * All nine fragments are created with the activity and kept for its lifetime; switching forms
     * only hides and shows them, so each keeps the data already entered.
     */
    private val mBlankingFragment = BlankingFragment() // 钢筋下料及骨架检测记录表
    private val mNotFinishedProductsFragment  = NotFinishedProductsFragment() // 管片半成品检测记录表
    private val mTheFinishedProductsFragment = TheFinishedProductsFragment() // 管片成品及外观质量检测记录表
    private val mAppearanceFragment = AppearanceFragment() // 管片出场检测记录表
    private val mSignFragment = SignFragment()// 签收记录表
    private val mWaterFragment = WaterFragment()// 止水带安装记录表
    private val mInFragment = InFragment()// 管片吊装入井记录表
    private val mInstallFragment = InstallFragment()// 井下安装记录表
    private val mCheckFragment = CheckFragment()// 安装后检查记录表

    /**
     * Title strip over the forms; a tap at position N shows the matching form in the same 0..8
     * order that the buttons and the push handler use, and other positions do nothing.
     */
    private val mAdapter: OperationTitleAdapter by lazy {
        object : OperationTitleAdapter(this) {
            override fun onClickedItem(adapterPosition: Int) {
                when (adapterPosition) {
                    0 -> showBlank()
                    1 -> showNotFinished()
                    2 -> showTheFinished()
                    3 -> showAppearance()
                    4 -> showSign()
                    5 -> showWater()
                    6 -> showIn()
                    7 -> showInstall()
                    8 -> showCheck()
                }
            }
        }
    }
    /**
     * Horizontal, so the titles scroll sideways; the numbered button handlers scroll it to the
     * chosen index.
     */
    private val mManager: LinearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Powers the UHF module before anything else; on failure the screen closes at once and no
        // fragments, views or reader listeners are set up.
        if (!ModuleManager.newInstance().setUHFStatus(true)) {
            showCancelToast("UHF RFID模块上电失败，或许其他应用已占用")
            goBack()
            return
        }

        // Adds every form to the same container and hides them all in one transaction, so none is
        // visible until a show method runs; commitAllowingStateLoss lets the commit go through
        // even after state has been saved.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.flt_container, mBlankingFragment, TAG_BLANKING_FRAGMENT) // 钢筋下料及骨架检测记录表
            add(R.id.flt_container, mNotFinishedProductsFragment, TAG_NOT_FINISHED_FRAGMENT) // 管片半成品检测记录表
            add(R.id.flt_container, mTheFinishedProductsFragment, TAG_THE_FINISHED_FRAGMENT) // 管片成品及外观质量检测记录表
            add(R.id.flt_container, mAppearanceFragment, TAG_APPEARANCE_FRAGMENT) // 管片出场检测记录表
            add(R.id.flt_container, mSignFragment, TAG_SIGN_FRAGMENT) // 签收记录表
            add(R.id.flt_container, mWaterFragment, TAG_WATER_FRAGMENT)// 止水带安装记录
            add(R.id.flt_container, mInFragment, TAG_IN_FRAGMENT)// 管片吊装入井记录表
            add(R.id.flt_container, mInstallFragment, TAG_INSTALL_FRAGMENT)// 井下安装记录表
            add(R.id.flt_container, mCheckFragment, TAG_CHECK_FRAGMENT)// 安装后检查记录表

            // 先隐藏全部Fragment
            hide(mBlankingFragment)
            hide(mNotFinishedProductsFragment)
            hide(mTheFinishedProductsFragment)
            hide(mAppearanceFragment)
            hide(mSignFragment)
            hide(mWaterFragment)
            hide(mInFragment)
            hide(mInstallFragment)
            hide(mCheckFragment)
            commitAllowingStateLoss()
        }

        // The time is stamped once at creation and is not refreshed.
        findViewById<TextView>(R.id.tv_time).text = TimeUtils.currentTimeFormat("yyyy-MM-dd HH:mm:ss")
        findViewById<RecyclerView>(R.id.recycler).run {
            layoutManager = mManager
            adapter = mAdapter
        }
        // The order of these titles fixes the adapter positions 0..8 that the rest of the class
        // relies on.
        mAdapter.loadData(mutableListOf(
            "钢筋下料及骨架检测记录表",
            "管片半成品检测记录表",
            "管片成品及外观质量检测记录表",
            "管片出场检测记录表",
            "签收记录表",
            "止水带安装记录表",
            "管片吊装入井记录表",
            "井下安装记录表",
            "安装后检查记录表"
        ))
        findViewById<Button>(R.id.btn_1).text = "钢筋下料及骨架检测记录表"
        findViewById<Button>(R.id.btn_2).text = "管片半成品检测记录表"
        findViewById<Button>(R.id.btn_3).text = "管片成品及外观质量检测记录表"
        findViewById<Button>(R.id.btn_4).text = "管片出场检测记录表"
        findViewById<Button>(R.id.btn_5).text = "签收记录表"
        findViewById<Button>(R.id.btn_6).text = "止水带安装记录表"
        findViewById<Button>(R.id.btn_7).text = "管片吊装入井记录表"
        findViewById<Button>(R.id.btn_8).text = "井下安装记录表"
        findViewById<Button>(R.id.btn_9).text = "安装后检查记录表"

        findViewById<TextView>(R.id.tv_title).setOnClickListener {
            // Tapping the title runs one real-time inventory round; any tag it finds reaches
            // mInventoryObserver, which stores it for F4.
            mReaderHelper.realTimeInventory(ReaderSetting.newInstance().btReadId, 1.toByte())
        }
        findViewById<Button>(R.id.btn_accept).apply {
            setOnClickListener {
            }
        }

        findViewById<Button>(R.id.btn_push).apply {
            setOnClickListener {
                // tv_epc holds the id of the label last shown by showLabelInfo, so it stays empty
                // until a label has been loaded by F4 or by project selection.
                val epc = this@MainActivity.findViewById<TextView>(R.id.tv_epc).text
                if (epc.isEmpty()) {
                    showToast(getString(R.string.please_scan_first))
                    return@setOnClickListener
                }
                val id = this@MainActivity.findViewById<TextView>(R.id.tv_epc).text.toString()
                // The selected adapter position picks which fragment supplies the record; a
                // position outside 0..8 gives null, and so does a fragment returning null, and
                // either way the click ends silently.
                val data = when (mAdapter.getSelectPosition()) {
                    0 -> mBlankingFragment.getOperationData() // 钢筋下料及骨架检测记录表
                    1 -> mNotFinishedProductsFragment.getOperationData() // 管片半成品检测记录表
                    2 -> mTheFinishedProductsFragment.getOperationData() // 管片成品及外观质量检测记录表
                    3 -> mAppearanceFragment.getOperationData() // 管片出场检测记录表
                    4 -> mSignFragment.getOperationData() // 签收记录表
                    5 -> mWaterFragment.getOperationData() // 止水带安装记录
                    6 -> mInFragment.getOperationData() // 管片吊装入井记录表
                    7 -> mInstallFragment.getOperationData() // 井下安装记录表
                    8 -> mCheckFragment.getOperationData() // 安装后检查记录表
                    else -> null
                }

                if (data == null) {
                    return@setOnClickListener
                }

                // An empty labelId sends the record with onPushStep, otherwise with onUpdateStep;
                // both get the label id read from tv_epc.
                if (data.labelId.isEmpty()) {
                    mPresenter.onPushStep(id, data)
                } else {
                    mPresenter.onUpdateStep(id, data)
                }
            }
        }

        findViewById<Button>(R.id.btn_project).setOnClickListener {
            ProjectDataActivity.startActivity(this, REQUEST_CODE_SHOW_PROJECT_DATA)
        }
        findViewById<Button>(R.id.btn_user).setOnClickListener {
            UserCenterActivity.startActivity(this, REQUEST_CODE_SHOW_USER_DATA)
        }

        // Each numbered button swaps the menu for the info panel, shows its form, and moves the
        // title strip's selection and scroll to the same index.
        findViewById<Button>(R.id.btn_1).setOnClickListener {
            mainGone()
            showBlank()
            mAdapter.setOnSelectPosition(0)
            mManager.scrollToPosition(0)
        }

        findViewById<Button>(R.id.btn_2).setOnClickListener {
            mainGone()
            showNotFinished()
            mAdapter.setOnSelectPosition(1)
            mManager.scrollToPosition(1)
        }

        findViewById<Button>(R.id.btn_3).setOnClickListener {
            mainGone()
            showTheFinished()
            mAdapter.setOnSelectPosition(2)
            mManager.scrollToPosition(2)
        }

        findViewById<Button>(R.id.btn_4).setOnClickListener {
            mainGone()
            showAppearance()
            mAdapter.setOnSelectPosition(3)
            mManager.scrollToPosition(3)
        }

        findViewById<Button>(R.id.btn_5).setOnClickListener {
            mainGone()
            showSign()
            mAdapter.setOnSelectPosition(4)
            mManager.scrollToPosition(4)
        }

        findViewById<Button>(R.id.btn_6).setOnClickListener {
            mainGone()
            showWater()
            mAdapter.setOnSelectPosition(5)
            mManager.scrollToPosition(5)
        }

        findViewById<Button>(R.id.btn_7).setOnClickListener {
            mainGone()
            showIn()
            mAdapter.setOnSelectPosition(6)
            mManager.scrollToPosition(6)
        }

        findViewById<Button>(R.id.btn_8).setOnClickListener {
            mainGone()
            showInstall()
            mAdapter.setOnSelectPosition(7)
            mManager.scrollToPosition(7)
        }

        findViewById<Button>(R.id.btn_9).setOnClickListener {
            mainGone()
            showCheck()
            mAdapter.setOnSelectPosition(8)
            mManager.scrollToPosition(8)
        }

        // Reverses mainGone and returns to the button menu without changing which fragment is
        // shown.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            findViewById<LinearLayout>(R.id.llt_info).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llt_main).visibility = View.VISIBLE
        }

        //连接串口
        if (mConnector.connectCom("dev/ttyS4", 115200)) {
            // Runs only when the serial port opened at 115200 baud; otherwise no observer is
            // registered, so F4 never gets a tag, but the screen stays open.
            LogUtils.e("连接 dev/ttyS4 成功")
            ModuleManager.newInstance().setUHFStatus(true)
            // Observer, listener and trigger are set inside one try, so an exception in an earlier
            // call skips the later ones and is only printed.
            try {
                mReaderHelper.registerObserver(mInventoryObserver)
                mReaderHelper.setRXTXListener(mListener)
                mReaderHelper.setTrigger(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The update check starts on every creation of this screen.
        mPresenter.onCheckUpdate()
        (application as MyBaseApp).getLocation()
    }

    /**
     * Hides the button menu and shows the info panel that holds the form container.
     */
    private fun mainGone() {
        findViewById<LinearLayout>(R.id.llt_main).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llt_info).visibility = View.VISIBLE
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        LogUtils.i("==onKeyUp==", "onKeyUp")

        // Only the F4 key starts a lookup; every other key goes straight to the default
        // handling. The tag used is the last one the inventory observer reported, so a press
        // before any tag was read does nothing.
        if (keyCode == KeyEvent.KEYCODE_F4) {
            if (mCurrentEPC != null) {
                // A non-null tag whose EPC is empty is ignored without any toast.
                if (mCurrentEPC?.strEPC?.isNotEmpty() == true) {
                    LogUtils.i("==onKeyUp==", "EPC: ${mCurrentEPC!!.strEPC}")
                    // 去掉空格后至少需要12位
                    if (mCurrentEPC!!.strEPC.replace(" ", "").length >= 12) {
                        // Spaces are stripped and only the first 12 characters are kept; the first
                        // six must read as a two-digit year, month and day. Example: "21 03 15 AB
                        // CD EF 01" becomes "210315ABCDEF", giving year 21, month 3, day 15, which
                        // passes.
                        val epc = mCurrentEPC!!.strEPC.replace(" ", "").substring(0, 12)

                        try {
                            // Non-digit characters make toInt throw, and the catch shows the same
                            // rejection toast as a failed range check; for example "AB0315..." is
                            // rejected there.
                            val year = epc.substring(0, 2).toInt()
                            val month = epc.substring(2, 4).toInt()
                            val day = epc.substring(4, 6).toInt()

                            // Only the ranges are checked, so a day value of 31 passes with any
                            // month from 1 to 12.
                            if (year >= 21 && month in 1..12 && day in 1..31) {
                                BeeperHelper.beep()
                                LogUtils.i("==onKeyUp==", "提交")
                                // The beep confirms acceptance, and the 12-character prefix, not
                                // the full EPC, is the id sent to the Presenter.
                                mPresenter.onGetLabelInfo(epc)
                            } else {
                                showCancelToast("非指定标签")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showCancelToast("非指定标签")
                        }
                    } else {
                        showCancelToast("非指定标签")
                    }
                }
            }
        }

        // Always falls through to the default handling afterwards, so F4 is not consumed here.
        return super.onKeyUp(keyCode, event)
    }

    /** 获取到相机权限后的回调 */
    override fun haveCameraPermission() {
        // Re-runs the pending capture with the index and type stored by the call that had to wait
        // for permission.
        onTakePhoto(mIndex, mType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are matched by request code; a result that is not RESULT_OK is ignored for every
        // code.
        when (requestCode) {
            // 拍照完毕
            REQUEST_CODE_TAKE_PHOTO -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Uploads the file the camera was told to write through EXTRA_OUTPUT.
                    mPresenter.onUploadImage(mFile.absolutePath)
                }
            }
            // 选择完毕项目
            REQUEST_CODE_SHOW_PROJECT_DATA -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Every step is force-unwrapped, so an OK result without the parcelable extra
                    // throws a NullPointerException; the chosen project's id then goes through the
                    // same lookup as an F4 scan, and the info panel is shown at once.
                    val projectData = data!!.extras!!.getParcelable<LabelIDData>(ProjectDataActivity.INTENT_DATA)!!
                    mPresenter.onGetLabelInfo(projectData.id)
                    findViewById<LinearLayout>(R.id.llt_main).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llt_info).visibility = View.VISIBLE
                }
            }
            REQUEST_CODE_SHOW_USER_DATA -> {
                if (resultCode == Activity.RESULT_OK) {
                    // An OK result from the user center closes this screen.
                    goBack()
                }
            }
        }
    }

    override fun onDestroy() {
        // super.onDestroy runs first, then the reader is torn down in the reverse order of setup:
        // stop observing, power the module off, release it, then close the serial port; one try
        // covers all four, so an exception skips the rest.
        super.onDestroy()
        try {
            mReaderHelper.unRegisterObserver(mInventoryObserver)
            ModuleManager.newInstance().setUHFStatus(false)
            ModuleManager.newInstance().release()
            mConnector.disConnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the info header and all nine forms from one LabelInfo on the main thread.
     */
    override fun showLabelInfo(t: LabelInfo) {
        runOnUiThread {
            mCurrentLabelData = t.labelData
            findViewById<TextView>(R.id.tv_type).text = "${t.labelData.type.uppercase()}型"
            findViewById<TextView>(R.id.tv_epc).text = t.labelData.id
            findViewById<TextView>(R.id.tv_project).text = ""
            // The project title is cleared first and then set from the project whose id matches;
            // with no match it stays empty, and with several matches the last one wins.
            MyBaseApp.projects.forEach {
                if (it.project_id == t.labelData.project_id) {
                    findViewById<TextView>(R.id.tv_project).text = it.title
                }
            }
            // Maps the label's step code to its form title; an unknown code leaves the status
            // empty.
            findViewById<TextView>(R.id.tv_status).text = when (t.labelData.step) {
                "create" -> "钢筋下料及骨架检测记录表"
                "half" -> "管片半成品检测记录表"
                "created" -> "管片成品及外观质量检测记录表"
                "out" -> "管片出场检测记录表"
                "sign" -> "签收记录表"
                "water" -> "止水带安装记录表"
                "in" -> "管片吊装入井记录表"
                "install" -> "井下安装记录表"
                "check" -> "安装后检查记录表"
                else -> ""
            }

            // Every fragment is refreshed, not only the one on screen, so switching forms later
            // still shows this label's data.
            mBlankingFragment.setOperationData(t.blankingData)
            mNotFinishedProductsFragment.setOperationData(t.notFinishedProductsData)
            mTheFinishedProductsFragment.setOperationData(t.theFinishedProductsData)
            mAppearanceFragment.setOperationData(t.appearanceData)
            mSignFragment.setOperationData(t.signData)
            mWaterFragment.setOperationData(t.waterData)
            mInFragment.setOperationData(t.inData)
            mInstallFragment.setOperationData(t.installData)
            mCheckFragment.setOperationData(t.checkData)
        }
    }

    override fun showMessage(msg: String) {
        runOnUiThread {
            ToastUtils.showCancelToast(msg)
        }
    }

    /**
     * Sends the uploaded image to whichever form is selected when this runs, along with the index
     * and type stored by onTakePhoto.
     */
    override fun setImageData(t: ImageData) {
        runOnUiThread {
            when (mAdapter.getSelectPosition()) {
                0 -> mBlankingFragment.resultImage(t, mIndex, mType)// 钢筋下料及骨架检测记录表
                1 -> mNotFinishedProductsFragment.resultImage(t, mIndex, mType)// 管片半成品检测记录表
                2 -> mTheFinishedProductsFragment.resultImage(t, mIndex, mType)// 管片成品及外观质量检测记录表
                3 -> mAppearanceFragment.resultImage(t, mIndex, mType)// 管片出场检测记录表
                4 -> mSignFragment.resultImage(t, mIndex, mType)// 签收记录表
                5 -> mWaterFragment.resultImage(t, mIndex, mType)// 止水带安装记录表
                6 -> mInFragment.resultImage(t, mIndex, mType)// 管片吊装入井记录表
                7 -> mInstallFragment.resultImage(t, mIndex, mType)// 井下安装记录表
                8 -> mCheckFragment.resultImage(t, mIndex, mType)// 安装后检查记录表
            }
        }
    }

    override fun onPushStepSuccess() {
        runOnUiThread { ToastUtils.showCancelToast("推送成功") }
    }

    override fun showUpdateDialog(t: String) {
        // The dialog is created lazily on first use; this and the three callbacks below only touch
        // it on the main thread.
        runOnUiThread { mUpdateDialog.show(t) }
    }

    override fun hideUpdateDialog() {
        runOnUiThread { mUpdateDialog.dismiss() }
    }

    override fun onCallbackDownloadProgress(t: Int) {
        runOnUiThread {
            mUpdateDialog.setProgress(t)
        }
    }

    override fun onDownloadAPKSuccess() {
        runOnUiThread {
            mUpdateDialog.onDownloadAPKSuccess()
        }
    }

    /**
     * Each show method hides the eight other forms and shows one in a single transaction, sets the
     * title, and then enables push only when MyBaseApp.step contains that form's step key, here
     * "create".
     */
    internal fun showBlank() {
        supportFragmentManager.beginTransaction().run {
            hide(mNotFinishedProductsFragment)
            hide(mTheFinishedProductsFragment)
            hide(mAppearanceFragment)
            hide(mSignFragment)
            hide(mWaterFragment)
            hide(mInFragment)
            hide(mInstallFragment)
            hide(mCheckFragment)
            show(mBlankingFragment)
            findViewById<TextView>(R.id.tv_title).text = "钢筋下料及骨架检测记录表"
            commitAllowingStateLoss()

            findViewById<Button>(R.id.btn_push).isEnabled = MyBaseApp.step.contains("create")
        }
    }

    internal fun showNotFinished() {
        supportFragmentManager.beginTransaction().run {
            hide(mBlankingFragment)
            hide(mTheFinishedProductsFragment)
            hide(mAppearanceFragment)
            hide(mSignFragment)
            hide(mWaterFragment)
            hide(mInFragment)
            hide(mInstallFragment)
            hide(mCheckFragment)
            show(mNotFinishedProductsFragment)
            findViewById<TextView>(R.id.tv_title).text = "管片半成品检测记录表"
            commitAllowingStateLoss()

            findViewById<Button>(R.id.btn_push).isEnabled = MyBaseApp.step.contains("half")
        }
    }

    internal fun showTheFinished() {
        supportFragmentManager.beginTransaction().run {
            hide(mBlankingFragment)
            hide(mNotFinishedProductsFragment)
            hide(mAppearanceFragment)
            hide(mSignFragment)
            hide(mWaterFragment)
            hide(mInFragment)
            hide(mInstallFragment)
            hide(mCheckFragment)
            show(mTheFinishedProductsFragment)
            findViewById<TextView>(R.id.tv_title).text = "管片成品及外观质量检测记录表"
            commitAllowingStateLoss()

            findViewById<Button>(R.id.btn_push).isEnabled = MyBaseApp.step.contains("created")
        }
    }

    internal fun showAppearance() {
        supportFragmentManager.beginTransaction().run {
            hide(mBlankingFragment)
            hide(mNotFinishedProductsFragment)
            hide(mTheFinishedProductsFragment)
            hide(mSignFragment)
            hide(mWaterFragment)
            hide(mInFragment)
            hide(mInstallFragment)
            hide(mCheckFragment)
            show(mAppearanceFragment)
            findViewById<TextView>(R.id.tv_title).text = "管片出场检测记录表"
            commitAllowingStateLoss()

            findViewById<Button>(R.id.btn_push).isEnabled = MyBaseApp.step.contains("out")
        }
    }

    /**
     * The hide and show calls can come in any order inside the transaction, because only the
     * committed state counts.
     */
    internal fun showSign() {
        supportFragmentManager.beginTransaction().run {
            hide(mBlankingFragment)
            hide(mNotFinishedProductsFragment)
            hide(mTheFinishedProductsFragment)
            hide(mAppearanceFragment)
            show(mSignFragment)
            hide(mWaterFragment)
            hide(mInFragment)
            hide(mInstallFragment)
            hide(mCheckFragment)
            findViewById<TextView>(R.id.tv_title).text = "签收记录表"
            commitAllowingStateLoss()

            findViewById<Button>(R.id.btn_push).isEnabled = MyBaseApp.step.contains("sign")
        }
    }

    internal fun showWater() {
        supportFragmentManager.beginTransaction().run {
            hide(mBlankingFragment)
            hide(mNotFinishedProductsFragment)
            hide(mTheFinishedProductsFragment)
            hide(mAppearanceFragment)
            hide(mSignFragment)
            show(mWaterFragment)
            hide(mInFragment)
            hide(mInstallFragment)
            hide(mCheckFragment)
            findViewById<TextView>(R.id.tv_title).text = "止水带安装记录表"
            commitAllowingStateLoss()

            findViewById<Button>(R.id.btn_push).isEnabled = MyBaseApp.step.contains("water")
        }
    }

    internal fun showIn() {
        supportFragmentManager.beginTransaction().run {
            hide(mBlankingFragment)
            hide(mNotFinishedProductsFragment)
            hide(mTheFinishedProductsFragment)
            hide(mAppearanceFragment)
            hide(mSignFragment)
            hide(mWaterFragment)
            show(mInFragment)
            hide(mInstallFragment)
            hide(mCheckFragment)
            findViewById<TextView>(R.id.tv_title).text = "管片吊装入井记录表"
            commitAllowingStateLoss()

            findViewById<Button>(R.id.btn_push).isEnabled = MyBaseApp.step.contains("in")
        }
    }

    internal fun showInstall() {
        supportFragmentManager.beginTransaction().run {
            hide(mBlankingFragment)
            hide(mNotFinishedProductsFragment)
            hide(mTheFinishedProductsFragment)
            hide(mAppearanceFragment)
            hide(mSignFragment)
            hide(mWaterFragment)
            hide(mInFragment)
            show(mInstallFragment)
            hide(mCheckFragment)
            findViewById<TextView>(R.id.tv_title).text = "井下安装记录表"
            commitAllowingStateLoss()

            findViewById<Button>(R.id.btn_push).isEnabled = MyBaseApp.step.contains("install")
        }
    }

    internal fun showCheck() {
        supportFragmentManager.beginTransaction().run {
            hide(mBlankingFragment)
            hide(mNotFinishedProductsFragment)
            hide(mTheFinishedProductsFragment)
            hide(mAppearanceFragment)
            hide(mSignFragment)
            hide(mWaterFragment)
            hide(mInFragment)
            hide(mInstallFragment)
            show(mCheckFragment)
            findViewById<TextView>(R.id.tv_title).text = "安装后检查记录表"
            commitAllowingStateLoss()

            findViewById<Button>(R.id.btn_push).isEnabled = MyBaseApp.step.contains("check")
        }
    }

    /**
     * Saves index and type first so they survive a permission request; with permission, a
     * timestamp-named JPEG in the external cache is passed as EXTRA_OUTPUT and the camera is
     * started for REQUEST_CODE_TAKE_PHOTO.
     */
    fun onTakePhoto(index: Int, type: String) {
        mIndex = index
        mType = type
        if (checkCameraPermission()) {
            mFile = File(externalCacheDir, "${System.currentTimeMillis()}.jpg")
            val i = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile))
            }
            startActivityForResult(i, REQUEST_CODE_TAKE_PHOTO)
        }
    }

    fun toDownloadAPK(url: String, path: String) {
        // Forwards the download request to the Presenter unchanged.
        mPresenter.toDownloadAPK(url, path)
    }
}
