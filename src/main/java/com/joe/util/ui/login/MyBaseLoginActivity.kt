/*
 * Login screen shared by the apps that subclass it. It fills the fields with the saved account and
 * password, and a click sends both with the device's ANDROID_ID to DataModel.onLogin. Only a
 * success saves them and opens the screen that setClass names.
 */
package com.joe.util.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.EditText
import com.joe.util.R
import com.joe.util.base.MyBaseActivity
import com.joe.util.model.DataModel
import com.joe.util.model.impl.DataModelImpl
import com.joe.util.sp.SPUtils
import com.joe.util.util.DataCallback

/**
 * 登录: on success the account and password are saved and setClass() opens.
 */
abstract class MyBaseLoginActivity : MyBaseActivity() {

    companion object {
        /** Opens the app's login screen, its launcher activity. */
        fun startActivity(activity: MyBaseActivity) {
            // Nothing opens if the package has no launch intent.
            activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
                activity.startActivity(it)
            }
        }
    }

    private val mDataModel: DataModel = DataModelImpl.getInstance()

    override val layoutId: Int = R.layout.activity_login

    /** The screen opened after login. */
    abstract fun setClass(): Class<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val edtAccount = findViewById<EditText>(R.id.edt_account)
        val edtPassword = findViewById<EditText>(R.id.edt_password)
        edtAccount.setText(SPUtils.getLoginAccount())
        edtPassword.setText(SPUtils.getLoginPassword())

        findViewById<Button>(R.id.btn_login).setOnClickListener {
            // The fields are read at click time, so whatever the user typed over the saved values
            // is what gets sent.
            val account = edtAccount.text.toString()
            val password = edtPassword.text.toString()
            mDataModel.onLogin(account, password, deviceId, object : DataCallback<String>() {
                override fun onSuccess() {
                    SPUtils.setLoginAccount(account)
                    SPUtils.setLoginPassword(password)
                    // runOnUiThread puts the screen change on the main thread, whichever thread
                    // delivered the callback.
                    runOnUiThread {
                        startActivity(Intent(this@MyBaseLoginActivity, setClass()))
                        goBack()
                    }
                }

                // Messages, including the server's own, show as a toast. onFail is not overridden,
                // so a failure without a message shows nothing.
                override fun onCallbackMsg(msg: String) {
                    showToast(msg)
                }
            })
        }
    }

    /**
     * Null from the secure setting becomes "", so onLogin gets a non-null id.
     */
    private val deviceId: String
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
