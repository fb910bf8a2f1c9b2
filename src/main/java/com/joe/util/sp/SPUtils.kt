/*
 * Keeps the login account and password in the private read_uhf preferences so the login screen can
 * fill them in again. init must run before any other call, because sp is lateinit and an earlier
 * access throws.
 */
package com.joe.util.sp

import android.content.Context
import android.content.SharedPreferences

object SPUtils {

    private const val NAME = "read_uhf"
    private const val KEY_LOGIN_ACCOUNT = "login_account"
    private const val KEY_LOGIN_PASSWORD = "login_password"

    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    fun setLoginAccount(account: String) {
        sp.edit().putString(KEY_LOGIN_ACCOUNT, account).apply()
    }

    /**
     * Returns "" when nothing was saved.
     */
    fun getLoginAccount(): String = sp.getString(KEY_LOGIN_ACCOUNT, "") ?: ""

    fun setLoginPassword(password: String) {
        sp.edit().putString(KEY_LOGIN_PASSWORD, password).apply()
    }

    fun getLoginPassword(): String = sp.getString(KEY_LOGIN_PASSWORD, "") ?: ""
}
