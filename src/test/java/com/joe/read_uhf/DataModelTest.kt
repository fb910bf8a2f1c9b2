/*
 * Checks DataModel calls and the main screen against the test server. A new label id is fetched,
 * registered to project 2 and found in its list, and server messages and network failures reach
 * the user as toasts.
 */
package com.joe.read_uhf

import com.joe.util.model.impl.DataModelImpl
import com.joe.util.util.OkHttpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date

class DataModelTest : AppTest() {

    @Test
    fun newLabelIdIsRegisteredToTheProject() {
        login()
        val model = DataModelImpl.getInstance()
        val id = call<String> { model.onGetLabelID("2", it) }.data!!
        // The id is twelve characters and begins with the current date as six digits: year, month,
        // day.
        assertEquals(12, id.length)
        assertTrue(id, id.startsWith(SimpleDateFormat("yyMMdd").format(Date())))
        val update = call<String> { model.onUpdateLabelID(id, "2", it) }
        assertEquals("标签已登记", update.msg)
        assertEquals(true, update.ok)
        val labels = call<List<com.joe.util.entity.LabelIDData>> { model.onGetLabelIDIndex("2", it) }.data!!
        assertTrue(labels.any { it.id == id })
    }

    @Test
    fun serverMessagesAndNetworkFailuresReachTheScreen() {
        val main = startMain()
        readTag(main, "2112319999990000")
        waitUntil("unknown label") { toast() == "标签不存在" }
        assertEquals("", text(main, R.id.tv_epc))

        // Points the client elsewhere so the lookup fails. The network_exception toast must show
        // and the EPC field must stay empty.
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, "http://127.0.0.1:9")
        readTag(main, "2105170000010000")
        waitUntil("network failure") { toast() == main.getString(R.string.network_exception) }
        assertEquals("", text(main, R.id.tv_epc))
    }
}
