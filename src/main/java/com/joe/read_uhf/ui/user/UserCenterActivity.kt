/*
 * Shows the logged-in user's profile with power, version update and logout actions. An observer
 * registered on MainActivity's reader helper in onCreate and removed in onDestroy forwards each
 * command status to a main-looper handler that refreshes the power dialog. Update checks and
 * downloads go through the Presenter, whose callbacks come back through the MVPView methods and
 * are run on the UI thread.
 */
package com.joe.read_uhf.ui.user

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.joe.read_uhf.R
import com.joe.read_uhf.ui.main.MainActivity
import com.joe.read_uhf.ui.user.dialog.PowerDialog
import com.joe.read_uhf.ui.user.dialog.UpdateDialog
import com.joe.util.base.MyBaseActivity
import com.joe.util.base.MyBaseApp
import com.joe.util.sp.SPUtils
import com.joe.util.ui.login.MyBaseLoginActivity
import com.joe.util.util.GlideUtils
import com.rfid.rxobserver.RXObserver

class UserCenterActivity : MyBaseActivity(), MVPView {

    private val mPresenter: Presenter by lazy { Presenter(this) }

    /**
     * Dialogs are built on first use, so a dialog that is never opened is never created.
     */
    private val mUpdateDialog: UpdateDialog by lazy { UpdateDialog(this) }

    private val mPowerDialog: PowerDialog by lazy { PowerDialog(this) }

    override val layoutId: Int = R.layout.activity_user_center

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MainActivity.mReaderHelper.registerObserver(mRXObserver)

        // MyBaseApp.userData must be set before this screen opens; every !! here throws otherwise.
        if (MyBaseApp.userData!!.face.isNotEmpty())
            GlideUtils.loadImageWithPath(MyBaseApp.userData!!.face, findViewById<ImageView>(R.id.iv_image))

        findViewById<TextView>(R.id.tv_nickname).text = (MyBaseApp.userData!!.nickname)
        findViewById<TextView>(R.id.tv_phone).text = ("电话: " + MyBaseApp.userData!!.phone)
        // Only 0 and 1 set the sex label; any other value leaves the layout's own text.
        if (MyBaseApp.userData!!.sex == 0)
            findViewById<TextView>(R.id.tv_sex).text = ("性别: 女")
        else if (MyBaseApp.userData!!.sex == 1)
            findViewById<TextView>(R.id.tv_sex).text = ("性别: 男")
        findViewById<TextView>(R.id.tv_company).text = ("公司: " + MyBaseApp.userData!!.company_name)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { goBack() }

        findViewById<Button>(R.id.btn_update_power).setOnClickListener { mPowerDialog.show() }
        findViewById<Button>(R.id.btn_update_version).setOnClickListener { mPresenter.onUpdateVersion() }
        findViewById<TextView>(R.id.tv_logout).setOnClickListener {
            // Logout blanks the stored account and password, opens the login screen and returns
            // RESULT_OK to the activity that started this one for a result.
            SPUtils.setLoginAccount("")
            SPUtils.setLoginPassword("")
            MyBaseLoginActivity.startActivity(this)
            setResult(RESULT_OK)
            goBack()
        }
    }

    @SuppressLint("HandlerLeak")
    private var mHandlerUpdateView = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // The command and status packed into the message are not read, so any reader status
            // triggers a power refresh.
            mPowerDialog.setPower()
        }
    }

    private val mRXObserver = object : RXObserver() {
        override fun onExeCMDStatus(cmd: Byte, status: Byte) {
            val msg = Message.obtain()
            msg.arg1 = cmd.toInt()
            msg.arg2 = status.toInt()
            // Posting to the main-looper handler keeps the dialog refresh on the UI thread,
            // whatever thread reports the status.
            mHandlerUpdateView.sendMessage(msg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the reader helper stops calling into a
        // destroyed activity.
        MainActivity.mReaderHelper.unRegisterObserver(mRXObserver)
    }

    /**
     * MVPView实现的方法
     */
    override fun showUpdateDialog(t: String) {
        runOnUiThread { mUpdateDialog.show(t) }
    }

    override fun hideUpdateDialog() {
        runOnUiThread { mUpdateDialog.dismiss() }
    }

    override fun onCallbackDownloadProgress(t: Int) {
        runOnUiThread { mUpdateDialog.setProgress(t) }
    }

    override fun onDownloadAPKSuccess() {
        runOnUiThread { mUpdateDialog.onDownloadAPKSuccess() }
    }

    fun toDownloadAPK(url: String, path: String) {
        // Entry point for starting a download; results return through onCallbackDownloadProgress,
        // onDownloadAPKSuccess and hideUpdateDialog.
        mPresenter.toDownloadAPK(url, path)
    }

    companion object {
        fun startActivity(activity: MyBaseActivity, requestCode: Int) {
            val intent = Intent(activity, UserCenterActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
