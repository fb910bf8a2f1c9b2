/*
 * Checks the project screen opened by the main screen's project button. Its spinner lists
 * projects, and its list shows one project's labels, newest first, with step, state and time.
 * Picking a row returns that label to the main screen, which looks it up and shows it. The project
 * activity is built on its own from the intent that main started, so its result is handed back to
 * main by hand.
 */
package com.joe.read_uhf

import android.app.Activity
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.joe.read_uhf.ui.project.ProjectDataActivity
import com.joe.util.entity.SignData
import com.joe.util.model.impl.DataModelImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ProjectDataTest : AppTest() {

    @Test
    fun pickingALabelFromAProjectLooksItUp() {
        val main = startMain()
        // A passed sign record pushed here makes this label the newest update of the first
        // project, so it heads the list.
        call<String> { DataModelImpl.getInstance().onPushStepInfo("210517000002", SignData().apply { ok = 1 }, it) }
        main.findViewById<View>(R.id.btn_project).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(ProjectDataActivity::class.java.name, started.intent.component!!.className)

        val project = Robolectric.buildActivity(ProjectDataActivity::class.java, started.intent).setup().get()
        val spinner = project.findViewById<Spinner>(R.id.sp_project)
        assertEquals(2, spinner.adapter.count)
        val recycler = project.findViewById<RecyclerView>(R.id.recycler)
        waitUntil("project 1's labels") { recycler.adapter!!.itemCount == 3 }
        val rows = rows(recycler)
        // newest update first: the label just pushed, fully qualified
        assertEquals("210517000002", firstTextOf(rows[0]))
        assertEquals("签收记录表", rows[0].findViewById<android.widget.TextView>(R.id.tv_step).text.toString())
        // ok = 1 in the pushed record shows as the passed state, while the older row shows the
        // failed one.
        assertEquals("合格", rows[0].findViewById<android.widget.TextView>(R.id.tv_state).text.toString())
        assertEquals("-", rows[1].findViewById<android.widget.TextView>(R.id.tv_step).text.toString())
        assertEquals("不合格", rows[1].findViewById<android.widget.TextView>(R.id.tv_state).text.toString())
        // update_time is in seconds
        assertEquals(java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date(1621497600L * 1000)),
            rows[1].findViewById<android.widget.TextView>(R.id.tv_time).text.toString())

        rows[0].performClick()
        assertEquals(true, project.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(project).resultCode)
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(project).resultIntent)
        waitUntil("label shown") { text(main, R.id.tv_epc) == "210517000002" }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.llt_info).visibility)

        // Choosing the second project reloads the list with its single label.
        spinner.setSelection(1)
        waitUntil("project 2's labels") { recycler.adapter!!.itemCount == 1 }
        assertEquals("210601000001", firstTextOf(rows(recycler)[0]))
    }
}
