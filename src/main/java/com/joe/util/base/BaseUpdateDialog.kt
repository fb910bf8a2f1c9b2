package com.joe.util.base

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.joe.read_uhf.base.MyBaseFragmentDialog
import com.joe.util.R
import com.joe.util.util.InstallUtil
import java.io.File

abstract class BaseUpdateDialog(private val activity: MyBaseActivity) : MyBaseFragmentDialog(activity) {

    /**
     * Both are `lateinit` and are assigned only in `show(url)`, so reading them before that call
     * throws.
     */
    private lateinit var mUrl: String
    private lateinit var mFile: File

    override fun setLayoutId(): Int {
        return R.layout.dialog_update
    }

    override fun afterCreateView(view: View?, savedInstanceState: Bundle?) {
        // Back presses and outside touches cannot close the dialog, so the cancel button is the
        // only way out before a download starts.
        isCancelable = false
        this.view?.findViewById<TextView>(R.id.tv_tips)!!.text = getString(R.string.find_new_version_is_update)

        this.view?.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            dismiss()
        }

        this.view?.findViewById<TextView>(R.id.tv_start)!!.setOnClickListener {
            this.view?.findViewById<TextView>(R.id.tv_tips)!!.text = getString(R.string.new_version_is_downloading_please_wait)
            // Once the download starts, the start and cancel buttons and their divider are hidden,
            // which leaves the user no way to close the dialog.
            this.view?.findViewById<TextView>(R.id.tv_start)!!.visibility = View.GONE
            this.view?.findViewById<View>(R.id.view_line)!!.visibility = View.GONE
            this.view?.findViewById<TextView>(R.id.tv_cancel)!!.visibility = View.GONE
            toDownloadAPK(mUrl, mFile.absolutePath)
        }
    }

    fun show(url: String) {
        super.show()
        mUrl = url
        // The APK always goes to "apk.apk" in the app's external files directory, so a new
        // download replaces the previous file.
        mFile = File(activity.getExternalFilesDir(""), "apk.apk")
    }

    fun setProgress(t: Int) {
        // Progress updates that arrive after the dialog has closed are ignored.
        if (dialog?.isShowing == true) view?.findViewById<ProgressBar>(R.id.progress)!!.progress = t
    }

    /**
     * Implementations must write the file to `path`, since `onDownloadAPKSuccess` installs from
     * that same file.
     */
    abstract fun toDownloadAPK(url: String, path: String)

    fun onDownloadAPKSuccess() {
        if (dialog?.isShowing == true) {
            view?.findViewById<TextView>(R.id.tv_tips)!!.text = getString(R.string.download_complete_installing)
            InstallUtil.onInstall(activity, mFile)
        }
    }
}
