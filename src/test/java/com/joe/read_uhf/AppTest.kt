package com.joe.read_uhf

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.joe.read_uhf.ui.main.MainActivity
import com.joe.util.base.MyBaseApp
import com.joe.util.model.impl.DataModelImpl
import com.joe.util.util.DataCallback
import com.joe.util.util.OkHttpUtils
import com.rfid.RFIDReaderHelper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * Each test gets its own server stand-in (stubs/server) on a free port, which the app reaches
 * through OkHttpUtils' server setting, and the permissions a device grants at install.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    private lateinit var server: Process
    lateinit var serverUrl: String

    @Before
    fun startServer() {
        server = ProcessBuilder("python3", "stubs/server/server.py", "--port", "0").redirectErrorStream(true).start()
        val line = BufferedReader(InputStreamReader(server.inputStream)).readLine()
        serverUrl = line.substringAfter("listening on ").trim()
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, serverUrl)
        System.clearProperty(RFIDReaderHelper.TAGS_PROPERTY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun stopServer() {
        server.destroy()
        System.clearProperty(OkHttpUtils.SERVER_PROPERTY)
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Waits for a DataModel call's callback; returns what reached it. */
    fun <T> call(start: (DataCallback<T>) -> Unit): Result<T> {
        val result = Result<T>()
        start(object : DataCallback<T>() {
            override fun onCallbackData(t: T) { result.data = t; result.done = true }
            override fun onCallbackMsg(msg: String) { result.msg = msg }
            override fun onSuccess() { result.ok = true; result.done = true }
            override fun onFail() { result.ok = false; result.done = true }
        })
        waitUntil("callback") { result.done }
        return result
    }

    class Result<T> {
        @Volatile var done = false
        @Volatile var data: T? = null
        @Volatile var msg: String? = null
        @Volatile var ok: Boolean? = null
    }

    fun login(user: String = "inspector") {
        MyBaseApp.step.clear()
        call<String> { DataModelImpl.getInstance().onLogin(user, "123456", "", it) }
        assertTrue(MyBaseApp.token != null)
    }

    /** Logs in and opens the main screen, as the login screen does. */
    fun startMain(user: String = "inspector"): MainActivity {
        login(user)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Holds the tag to the reader, taps the title and pulls the trigger; waits for the lookup. */
    fun readTag(main: MainActivity, epc: String) {
        System.setProperty(RFIDReaderHelper.TAGS_PROPERTY, epc)
        main.findViewById<View>(R.id.tv_title).performClick()
        main.onKeyUp(KeyEvent.KEYCODE_F4, null)
    }

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Lays the list out and returns its rows. */
    fun rows(recycler: RecyclerView): List<View> {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 20000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    fun firstTextOf(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstTextOf(view.getChildAt(it)) }
        else -> null
    }

    /** GET on the server stand-in, as JSON text (to see what the app sent). */
    fun serverGet(path: String): String {
        val connection = URL(serverUrl + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("token", MyBaseApp.token)
        return connection.inputStream.bufferedReader().readText()
    }
}
