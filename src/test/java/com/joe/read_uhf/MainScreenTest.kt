/*
 * Drives the main screen under Robolectric through the AppTest helpers. Each test starts
 * MainActivity with startMain, then clicks, reads simulated tags or pushes through the model, and
 * checks views, tones and toasts. Work that finishes later is awaited with waitUntil. Idling the
 * main looper makes queued fragment transactions take effect before views are read. Tone and toast
 * shadows are reset before counting, so effects from startup are left out.
 */
package com.joe.read_uhf

import android.content.Context
import android.location.LocationManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.joe.read_uhf.ui.main.MainActivity
import com.joe.read_uhf.ui.main.fragment.BlankingFragment
import com.joe.read_uhf.ui.main.fragment.SignFragment
import com.joe.read_uhf.ui.main.fragment.TheFinishedProductsFragment
import com.joe.util.base.MyBaseApp
import com.joe.util.entity.BlankingData
import com.joe.util.model.impl.DataModelImpl
import com.nativec.tools.ModuleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToneGenerator

class MainScreenTest : AppTest() {

    /**
     * single() throws when the activity holds no fragment of type T or more than one, so a
     * duplicated table fragment fails the test here.
     */
    private inline fun <reified T : Fragment> fragment(main: MainActivity): T =
        main.supportFragmentManager.fragments.filterIsInstance<T>().single()

    @Test
    fun mainScreenPowersTheReaderAndShowsTheTables() {
        val main = startMain()
        assertTrue(ModuleManager.newInstance().isUHFOn)
        assertEquals("钢筋下料及骨架检测记录表", text(main, R.id.btn_1))
        assertEquals("安装后检查记录表", text(main, R.id.btn_9))
        // The clock text must match yyyy-MM-dd HH:mm:ss digit for digit, 19 characters in all.
        assertTrue(text(main, R.id.tv_time).matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // A listener on the GPS provider shows that starting the screen requested location
        // updates.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty())
        // the update check reached the server, which holds a newer version
        waitUntil("update dialog") { main.supportFragmentManager.fragments.any { it.isVisible && it.javaClass.simpleName == "UpdateDialog" } }
    }

    @Test
    fun readingADateCodedTagBeepsAndShowsTheLabel() {
        val main = startMain()
        // The blanking record with material 1 is pushed for this label first, so the lookup that
        // follows the read finds it.
        val record = BlankingData().apply { material = 1 }
        call<String> { DataModelImpl.getInstance().onPushStepInfo("210517000001", record, it) }
        // Tones played at startup are cleared so that the count below covers this read alone.
        ShadowToneGenerator.reset()
        // The shown label is the first 12 of the 16 characters read: 2105170000010000 gives
        // 210517000001. Its leading 21, 05 and 17 stay within the year, month and day limits that
        // the refused cases break.
        readTag(main, "2105170000010000")
        waitUntil("label shown") { text(main, R.id.tv_epc) == "210517000001" }
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size)
        assertEquals("A型", text(main, R.id.tv_type))
        assertEquals("一号线盾构隧道", text(main, R.id.tv_project))
        assertEquals("钢筋下料及骨架检测记录表", text(main, R.id.tv_status))
        // The table's record carries both the pushed material and the label that was read.
        val blanking = fragment<BlankingFragment>(main).getOperationData() as BlankingData
        assertEquals(1, blanking.material)
        assertEquals("210517000001", blanking.labelId)
    }

    @Test
    fun tagsThatAreNotDateCodedAreRefused() {
        val main = startMain()
        ShadowToneGenerator.reset()
        // too short, letters in the date, year before 21, month 13, day 32
        for (epc in listOf("21051700", "AB0517000001", "200517000001", "211317000001", "210532000001")) {
            ShadowToast.reset()
            readTag(main, epc)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(epc, "非指定标签", toast())
        }
        assertEquals(0, ShadowToneGenerator.getPlayedTones().size)
        assertEquals("", text(main, R.id.tv_epc))
    }

    @Test
    fun switchingTablesShowsTheTableAndBackReturnsToTheMenu() {
        val main = startMain()
        // btn_3 hides the menu panel and shows the third table under its title.
        main.findViewById<View>(R.id.btn_3).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, main.findViewById<View>(R.id.llt_main).visibility)
        assertEquals("管片成品及外观质量检测记录表", text(main, R.id.tv_title))
        assertTrue(fragment<TheFinishedProductsFragment>(main).isVisible)
        assertTrue(main.findViewById<View>(R.id.btn_push).isEnabled)

        // Index 4 of the table list is the fifth table, the sign table that btn_5 opens in the
        // permissions test.
        val tabs = rows(main.findViewById<RecyclerView>(R.id.recycler))
        tabs[4].performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("签收记录表", text(main, R.id.tv_title))
        assertTrue(fragment<SignFragment>(main).isVisible)
        assertFalse(fragment<TheFinishedProductsFragment>(main).isVisible)
        // the table's view built again lists its rows again
        val sign = fragment<SignFragment>(main)
        // Detaching and attaching with commitNow destroys and rebuilds the fragment's view at
        // once, so its rows must be filled again when the view is created.
        main.supportFragmentManager.beginTransaction().detach(sign).commitNow()
        main.supportFragmentManager.beginTransaction().attach(sign).commitNow()
        assertTrue(rows(sign.requireView().findViewById(R.id.recycler)).isNotEmpty())

        // There is no looper idle here: the back click has already switched the panels when the
        // assertions run.
        main.findViewById<View>(R.id.iv_back).performClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.llt_main).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.llt_info).visibility)
    }

    @Test
    fun pushIsEnabledOnlyForTheUsersSteps() {
        val main = startMain("viewer")
        assertEquals(listOf("sign"), MyBaseApp.step)
        // The viewer's only step is sign, so push stays off for table 1 and turns on for btn_5's
        // sign table.
        main.findViewById<View>(R.id.btn_1).performClick()
        assertFalse(main.findViewById<View>(R.id.btn_push).isEnabled)
        main.findViewById<View>(R.id.btn_5).performClick()
        assertTrue(main.findViewById<View>(R.id.btn_push).isEnabled)
    }
}
