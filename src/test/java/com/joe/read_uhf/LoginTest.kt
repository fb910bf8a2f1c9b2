/*
 * Drives the login screen started by the launcher intent. A first start shows empty fields. A good
 * login stores the token, user, steps and projects, starts MainActivity and closes, and a later
 * start fills in the saved account and password. Failed logins show the server's message, or the
 * network_exception text for a body that is not JSON, and stay on the screen.
 */
package com.joe.read_uhf

import android.content.Intent
import android.widget.EditText
import com.joe.read_uhf.application.MyApplication
import com.joe.read_uhf.ui.login.LoginActivity
import com.joe.read_uhf.ui.main.MainActivity
import com.joe.util.base.MyBaseApp
import com.joe.util.util.OkHttpUtils
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

class LoginTest : AppTest() {

    /**
     * setup takes the activity through create, start and resume, as a real launch would.
     */
    private fun launch(): LoginActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun logIn(activity: LoginActivity, account: String, password: String) {
        activity.findViewById<EditText>(R.id.edt_account).setText(account)
        activity.findViewById<EditText>(R.id.edt_password).setText(password)
        activity.findViewById<android.view.View>(R.id.btn_login).performClick()
    }

    /** A server in place of the stand-in that answers every request with this status and body. */
    private fun answerWith(status: Int, body: String): AutoCloseable {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val bytes = body.toByteArray()
            // The length sent is in bytes, not characters. The five-character Chinese message in
            // the 500 body alone takes fifteen bytes in UTF-8.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, "http://127.0.0.1:${server.address.port}")
        return AutoCloseable { server.stop(0) }
    }

    @Test
    fun startShowsTheLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApplication)
        // The manifest's application class must have put itself into MyBaseApp.context before any
        // screen starts.
        assertEquals(RuntimeEnvironment.getApplication(), MyBaseApp.context)
        val activity = launch()
        assertEquals("登录", text(activity, R.id.btn_login))
        assertEquals("", text(activity, R.id.edt_account))
    }

    @Test
    fun loginKeepsTheUserOpensMainAndFillsInNextTime() {
        val activity = launch()
        logIn(activity, "inspector", "123456")
        // isFinishing turns true once the screen closes after a good login.
        waitUntil("main screen") { activity.isFinishing }
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(MyBaseApp.token!!.isNotEmpty())
        assertEquals("张工", MyBaseApp.userData!!.nickname)
        // containsAll is used because other steps may be listed too.
        assertTrue(MyBaseApp.step.containsAll(listOf("create", "check")))
        assertEquals(listOf("一号线盾构隧道", "二号线盾构隧道"), MyBaseApp.projects.map { it.title })

        val again = launch()
        assertEquals("inspector", text(again, R.id.edt_account))
        assertEquals("123456", text(again, R.id.edt_password))
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val activity = launch()
        logIn(activity, "inspector", "wrong")
        waitUntil("toast") { toast() != null }
        assertEquals("账号或密码错误", toast())
        // a server error, then a page that is not JSON
        answerWith(500, """{"code":500,"message":"服务器繁忙"}""").use {
            logIn(activity, "inspector", "123456")
            // Waits for this exact text, since the earlier toast stays the latest until a new one
            // shows.
            waitUntil("error message") { toast() == "服务器繁忙" }
        }
        answerWith(502, "<html>Bad Gateway</html>").use {
            logIn(activity, "inspector", "123456")
            waitUntil("network exception") { toast() == activity.getString(R.string.network_exception) }
        }
        // None of the three attempts may start a screen or close this one.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(!activity.isFinishing)
    }
}
