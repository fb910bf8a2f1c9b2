/*
 * Opens the user centre from the main screen and checks what it does. It shows the logged-in
 * user's details, reads and sets the reader's output power through a dialog, checks the version
 * with download and install, and logs out. openUserCenter starts main, clicks the user button and
 * builds the user centre from the intent that main started. It also stores main, so every test
 * calls it first.
 */
package com.joe.read_uhf

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.joe.read_uhf.ui.login.LoginActivity
import com.joe.read_uhf.ui.main.MainActivity
import com.joe.read_uhf.ui.user.UserCenterActivity
import com.joe.util.model.impl.DataModelImpl
import com.joe.util.sp.SPUtils
import com.rfid.rxobserver.ReaderSetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class UserCenterTest : AppTest() {

    /**
     * Set only by openUserCenter; reading it before then throws.
     */
    private lateinit var main: MainActivity

    private fun openUserCenter(): Pair<UserCenterActivity, Intent> {
        main = startMain()
        main.findViewById<View>(R.id.btn_user).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        val controller: ActivityController<UserCenterActivity> = Robolectric.buildActivity(UserCenterActivity::class.java, started.intent)
        return controller.setup().get() to started.intent
    }

    private fun dialog(activity: androidx.fragment.app.FragmentActivity, name: String): DialogFragment? {
        // Idling first commits pending fragment transactions, so a dialog just requested can be
        // found.
        android.os.Looper.getMainLooper().let { shadowOf(it).idle() }
        // A dialog is matched by simple class name and must be visible; otherwise the result is
        // null.
        return activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.javaClass.simpleName == name && it.isVisible }
    }

    @Test
    fun userCentreShowsTheLoggedInUser() {
        val (user, _) = openUserCenter()
        assertEquals("张工", text(user, R.id.tv_nickname))
        assertEquals("电话: 13800000000", text(user, R.id.tv_phone))
        assertEquals("性别: 男", text(user, R.id.tv_sex))
        assertEquals("公司: 示例管片厂", text(user, R.id.tv_company))
    }

    @Test
    fun powerDialogShowsAndSetsTheReadersPower() {
        val (user, _) = openUserCenter()
        user.findViewById<View>(R.id.btn_update_power).performClick()
        val power = dialog(user, "PowerDialog")!!
        val field = power.requireView().findViewById<EditText>(R.id.edt_power)
        val current = field.text.toString().toInt()
        assertEquals(ReaderSetting.newInstance().btAryOutputPower[0].toInt(), current)
        // wanted always differs from current (20 gives 25, anything else gives 20), so the later
        // read proves the set took effect.
        val wanted = if (current == 20) 25 else 20
        field.setText(wanted.toString())
        power.requireView().findViewById<View>(R.id.tv_set).performClick()
        // an empty field sets nothing
        field.setText("")
        power.requireView().findViewById<View>(R.id.tv_set).performClick()
        // reading again shows the module's new power
        field.setText("")
        power.requireView().findViewById<View>(R.id.tv_get).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(wanted.toString(), field.text.toString())
    }

    @Test
    fun newerVersionDownloadsAndInstallsOtherwiseTheServerSaysSo() {
        val (user, _) = openUserCenter()
        var update: DialogFragment? = null
        // The update dialog here comes from main's start, not from the user centre.
        waitUntil("update dialog at main start") { dialog(main, "UpdateDialog").also { update = it } != null }
        update!!.requireView().findViewById<View>(R.id.tv_start).performClick()
        var install: Intent? = null
        waitUntil("install") {
            // nextStartedActivity returns null once the queue is empty, which ends the sequence.
            // Started activities other than ACTION_VIEW are skipped.
            generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.also { install = it } != null
        }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The downloaded file must be exactly 64 KiB (65536 bytes), and the progress bar must
        // stand at 100.
        assertEquals(64 * 1024L, java.io.File(install!!.data!!.path!!).length())
        assertEquals(100, update!!.requireView().findViewById<android.widget.ProgressBar>(R.id.progress).progress)

        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9.0"
        user.findViewById<View>(R.id.btn_update_version).performClick()
        waitUntil("toast") { toast() == "已是最新版本" }

        val missing = java.io.File(app.cacheDir, "missing.apk").path
        // A download of a file the server lacks reports ok = false through the callback.
        assertEquals(false, call<Int> { DataModelImpl.getInstance().toDownloadAPK("$serverUrl/apk/missing.apk", missing, it) }.ok)
    }

    @Test
    fun logoutClearsTheAccountAndReturnsToLogin() {
        val (user, intent) = openUserCenter()
        // Account and password are stored just before logout so that their clearing can be seen.
        SPUtils.setLoginAccount("inspector")
        SPUtils.setLoginPassword("123456")
        user.findViewById<View>(R.id.tv_logout).performClick()
        assertEquals("", SPUtils.getLoginAccount())
        assertEquals("", SPUtils.getLoginPassword())
        assertEquals(LoginActivity::class.java.name, shadowOf(user).nextStartedActivity.component!!.className)
        assertTrue(user.isFinishing)
        // The user centre's result is delivered to main by hand, and main must then finish as
        // well.
        shadowOf(main).receiveResult(intent, shadowOf(user).resultCode, null)
        assertEquals(Activity.RESULT_OK, shadowOf(user).resultCode)
        assertTrue(main.isFinishing)
    }
}
