package com.joe.read_uhf

import android.widget.Button
import com.joe.read_uhf.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("登录", activity.findViewById<Button>(R.id.btn_login).text.toString())
    }
}
