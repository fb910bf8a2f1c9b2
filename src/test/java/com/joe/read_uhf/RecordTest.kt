/*
 * Exercises the nine record tables opened from the main menu. Row notes, conclusions and picked
 * types are written into each table's record, and the record can be loaded back into the rows.
 * Pushes create and then update a label's step on the test server. A camera photo in a row is
 * uploaded, pushed and shown. open and data reach a table's fragment and its record, push presses
 * the push button and waits for the answer toast, and serverGet reads the stored state back.
 */
package com.joe.read_uhf

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.joe.read_uhf.ui.main.MainActivity
import com.joe.read_uhf.ui.main.adapter.ImageAdapter
import com.joe.read_uhf.ui.main.base.BaseOperationFragment
import com.joe.util.entity.CheckData
import com.joe.util.entity.InData
import com.joe.util.entity.NotFinishedProductsData
import com.joe.util.entity.SignData
import com.joe.util.entity.WaterData
import com.joe.util.ui.commom.ShowPictureActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

class RecordTest : AppTest() {

    /**
     * Table n is opened by buttons[n - 1]: open(main, 5) clicks btn_5, the sign table.
     */
    private val buttons = listOf(R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9)

    /** Opens table n (1..9) and returns its fragment and rows. */
    private fun open(main: MainActivity, n: Int): Pair<BaseOperationFragment, List<View>> {
        main.findViewById<View>(buttons[n - 1]).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Tables opened earlier stay in the fragment manager while hidden, so only the visible one
        // is taken; single fails if none or two are visible.
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<BaseOperationFragment>().single { it.isVisible }
        return fragment to rows(fragment.requireView().findViewById(R.id.recycler))
    }

    /**
     * getOperationData is found by name on the concrete class, so each table's own record type
     * comes back. The !! fails the test on a null record.
     */
    private fun data(fragment: BaseOperationFragment): Any = fragment.javaClass.getMethod("getOperationData").invoke(fragment)!!

    private fun push(main: MainActivity) {
        // The old toast is cleared so that the wait ends on this push's answer, not on an earlier
        // message.
        ShadowToast.reset()
        main.findViewById<View>(R.id.btn_push).performClick()
        waitUntil("push answer") { toast() != null }
    }

    @Test
    fun fieldsRowsAndTypePickerWriteTheRecord() {
        val main = startMain()
        val (half, halfRows) = open(main, 2)
        halfRows[0].findViewById<EditText>(R.id.edt_note).setText("M-07")
        halfRows[1].findViewById<View>(R.id.tv_type).performClick()
        val picker = shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow
        // The third entry of the type popup is B1, which both the record and the row's text then
        // hold.
        picker.performItemClick(2)
        // A failed conclusion stores 0 in model, and this row's note goes to modelTip. No tag was
        // read, so labelId stays empty.
        halfRows[2].findViewById<RadioButton>(R.id.rb_unqualified).performClick()
        halfRows[2].findViewById<EditText>(R.id.edt_note).setText("缝隙偏大")
        val record = data(half) as NotFinishedProductsData
        assertEquals("M-07", record.modelNo)
        assertEquals("", record.labelId)
        assertEquals("B1", record.type)
        assertEquals("B1", halfRows[1].findViewById<android.widget.TextView>(R.id.tv_type).text.toString())
        assertEquals(0, record.model)
        assertEquals("缝隙偏大", record.modelTip)

        // For table 7, row 0 writes ringNo and row 1 writes planTime. For table 9, row 1 writes
        // fixType.
        val (inTable, inRows) = open(main, 7)
        inRows[0].findViewById<EditText>(R.id.edt_note).setText("R-120")
        inRows[1].findViewById<EditText>(R.id.edt_note).setText("2021-06-01")
        assertEquals("R-120", (data(inTable) as InData).ringNo)
        assertEquals("2021-06-01", (data(inTable) as InData).planTime)
        val (check, checkRows) = open(main, 9)
        checkRows[1].findViewById<EditText>(R.id.edt_note).setText("环氧修补")
        assertEquals("环氧修补", (data(check) as CheckData).fixType)
    }

    @Test
    fun everyRowReadsBackTheFieldItWrites() {
        val main = startMain()
        for (n in 1..9) {
            val (fragment, rows) = open(main, n)
            val notes = mutableMapOf<Int, String>()
            val checks = mutableMapOf<Int, Boolean>()
            rows.forEachIndexed { k, row ->
                if (row.findViewById<View>(R.id.llt_conclusion).visibility == View.VISIBLE) {
                    // Conclusions alternate by row: row 2 is set qualified and row 3 unqualified.
                    checks[k] = k % 2 == 0
                    row.findViewById<RadioButton>(if (k % 2 == 0) R.id.rb_qualified else R.id.rb_unqualified).performClick()
                }
                if (row.findViewById<View>(R.id.edt_note).visibility == View.VISIBLE) {
                    // Notes carry table and row, such as note-6-3, so each one is unique in the
                    // JSON.
                    notes[k] = "note-$n-$k"
                    row.findViewById<EditText>(R.id.edt_note).setText(notes[k])
                }
            }
            val record = data(fragment)
            val json = JSON.toJSONString(record)
            // Splitting on the quoted note gives one more piece than it has occurrences, so size -
            // 1 == 1 means the note is stored exactly once. A note overwritten by another row
            // would give 0.
            notes.values.forEach { assertEquals("table $n $it", 1, json.split("\"$it\"").size - 1) }
            // the same record handed back (as after a lookup) shows in the same rows
            fragment.javaClass.getMethod("setOperationData", record.javaClass).invoke(fragment, JSON.parseObject(json, record.javaClass))
            val again = rows(fragment.requireView().findViewById(R.id.recycler))
            notes.forEach { (k, note) -> assertEquals("table $n row $k", note, again[k].findViewById<EditText>(R.id.edt_note).text.toString()) }
            checks.forEach { (k, ok) -> assertEquals("table $n row $k", ok, again[k].findViewById<RadioButton>(R.id.rb_qualified).isChecked) }
        }
    }

    @Test
    fun pushCreatesThenUpdatesWithTheLocation() {
        val main = startMain()
        open(main, 5)
        push(main)
        // A push before any tag is read is refused with the please-scan-first message.
        assertEquals(main.getString(R.string.please_scan_first), toast())

        val locationManager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The location is set before the read, and the server's first log then holds lon 121.5.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.25; longitude = 121.5 })
        readTag(main, "2105170000010000")
        waitUntil("label shown") { text(main, R.id.tv_epc) == "210517000001" }
        var rows = open(main, 5).second
        // Qualified makes sign.ok 1 on the server, and the note becomes okTip.
        rows[0].findViewById<RadioButton>(R.id.rb_qualified).performClick()
        rows[0].findViewById<EditText>(R.id.edt_note).setText("签收完好")
        push(main)
        assertEquals("推送成功", toast())
        var label = JSONObject(serverGet("/mark/label/step?label_id=210517000001")).getJSONObject("data")
        assertEquals(1, label.getJSONObject("sign").getInt("ok"))
        assertEquals("签收完好", label.getJSONObject("sign").getString("okTip"))
        assertEquals("121.5", label.getJSONArray("logs").getJSONObject(0).getString("lon"))

        // a new lookup brings the record back with its labelId, so the next push updates it
        readTag(main, "2105170000010000")
        // The lookup answers later, so the test waits for the labelId before reading rows; the
        // earlier note then shows again.
        val (sign, _) = open(main, 5)
        waitUntil("record bound") { (data(sign) as SignData).labelId == "210517000001" }
        rows = rows(sign.requireView().findViewById(R.id.recycler))
        assertEquals("签收完好", rows[0].findViewById<EditText>(R.id.edt_note).text.toString())
        // Switching to unqualified turns ok to 0, and the second log entry records action update.
        rows[0].findViewById<RadioButton>(R.id.rb_unqualified).performClick()
        push(main)
        assertEquals("推送成功", toast())
        label = JSONObject(serverGet("/mark/label/step?label_id=210517000001")).getJSONObject("data")
        assertEquals(0, label.getJSONObject("sign").getInt("ok"))
        assertEquals("update", label.getJSONArray("logs").getJSONObject(1).getString("action"))
    }

    @Test
    fun photoIsUploadedKeptInTheRowPushedAndShown() {
        val main = startMain()
        readTag(main, "2105170000010000")
        waitUntil("label shown") { text(main, R.id.tv_epc) == "210517000001" }
        // the device's media provider, which turns the camera's file:// output into a content uri
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        val (water, rows) = open(main, 6)
        val strip = rows[0].findViewById<RecyclerView>(R.id.recycler)
        rows(strip).last().findViewById<View>(R.id.iv_image).performClick()
        val camera = shadowOf(main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // No camera runs, so the test writes a 400 by 300 JPEG to the path the provider received,
        // then delivers RESULT_OK with no data.
        val photo = File(MediaProvider.scanned!!)
        FileOutputStream(photo).use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null)

        // The upload is done once okImg, a JSON array in text form, holds a URL under the test
        // server's uploads path.
        waitUntil("upload") { (data(water) as WaterData).okImg.isNotEmpty() }
        val url = JSONArray((data(water) as WaterData).okImg).getString(0)
        assertTrue(url, url.startsWith("$serverUrl/uploads/"))
        // The wait window is the dialog that has a tv_progress view, and it must close after the
        // upload.
        val waitWindow = ShadowDialog.getShownDialogs().single { it.findViewById<View>(R.id.tv_progress) != null }
        waitUntil("wait window closed") { !waitWindow.isShowing }
        assertEquals(2, (strip.adapter as ImageAdapter).itemCount)
        assertEquals(2, rows(strip).size)

        push(main)
        assertEquals("推送成功", toast())
        // The pushed water record keeps the same URL in its okImg array.
        val sent = JSONObject(serverGet("/mark/label/step?label_id=210517000001")).getJSONObject("data").getJSONObject("water")
        assertEquals(url, JSONArray(sent.getString("okImg")).getString(0))

        // looked up again, the strip shows the stored URL; tapping it opens the picture
        readTag(main, "2105170000010000")
        waitUntil("record bound") { (data(water) as WaterData).labelId.isNotEmpty() }
        // After the lookup, the strip holds a single item, given as a URL equal to the stored one.
        val image = (open(main, 6).second[0].findViewById<RecyclerView>(R.id.recycler).adapter as ImageAdapter).data.single()
        assertTrue(image.isUrl)
        assertEquals(url, image.urlPath)
        rows(open(main, 6).second[0].findViewById(R.id.recycler))[0].findViewById<View>(R.id.iv_image).performClick()
        val show = shadowOf(main).nextStartedActivity
        assertEquals(ShowPictureActivity::class.java.name, show.component!!.className)
        val picture = Robolectric.buildActivity(ShowPictureActivity::class.java, show).setup().get()
        assertFalse(picture.isFinishing)
        picture.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).getChildAt(0).performClick()
        assertTrue(picture.isFinishing)
    }

    /**
     * Only call does any work here; the other provider operations give null or 0.
     */
    class MediaProvider : ContentProvider() {
        companion object { var scanned: String? = null }
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            scanned = arg
            return Bundle().apply { putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/1")) }
        }
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }
}
