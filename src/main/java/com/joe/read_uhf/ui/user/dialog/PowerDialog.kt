/*
 * A dialog for reading and setting a UHF reader's output power through the shared
 * `MainActivity.mReaderHelper` and `mReaderSetting`. Opening the dialog asks the reader for its
 * current power. `setPower` copies the cached value into the input field. The set button sends the
 * typed value, caches it, clears the field and closes the dialog.
 */
package com.joe.read_uhf.ui.user.dialog

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.joe.read_uhf.R
import com.joe.read_uhf.base.MyBaseFragmentDialog
import com.joe.read_uhf.ui.main.MainActivity
import com.joe.read_uhf.ui.user.UserCenterActivity

class PowerDialog(activity: UserCenterActivity) : MyBaseFragmentDialog(activity) {
    override fun setLayoutId(): Int {
        return R.layout.dialog_power
    }

    override fun afterCreateView(view: View?, savedInstanceState: Bundle?) {

        this.view?.findViewById<TextView>(R.id.tv_get)!!.setOnClickListener {
            MainActivity.mReaderHelper.getOutputPower(MainActivity.mReaderSetting.btReadId)
        }

        this.view?.findViewById<TextView>(R.id.tv_set)!!.setOnClickListener {
            // `toInt().toByte()` keeps only the low 8 bits, so "30" is sent as 30. Empty or
            // non-numeric text throws, and the catch makes the click do nothing.
            val power: Byte = try {
                powerText.toInt().toByte()
            } catch (e: Exception) {
                return@setOnClickListener
            }
            MainActivity.mReaderHelper.setOutputPower(MainActivity.mReaderSetting.btReadId, power)
            // The sent value is also cached as a one-element array, which `setPower` reads back.
            MainActivity.mReaderSetting.btAryOutputPower = byteArrayOf(power)
            setPowerText("")
            dismiss()
        }
    }

    private val powerText: String
        get() = view?.findViewById<EditText>(R.id.edt_power)?.text.toString()

    private fun setPowerText(s: String) {
        // Throws if the view or field is missing, so callers that may run before the view exists
        // check first, as `setPower` does.
        view?.findViewById<EditText>(R.id.edt_power)!!.setText(s)
    }

    override fun show() {
        super.show()
        // The request is sent after `super.show()`, so the dialog is already shown when the reply
        // arrives.
        MainActivity.mReaderHelper.getOutputPower(MainActivity.mReaderSetting.btReadId)
    }

    /**
     * Does nothing when no power is cached yet or when the dialog's view has not been created.
     */
    fun setPower() {
        val s = MainActivity.mReaderSetting.btAryOutputPower
        if (s != null) {
            if (view?.findViewById<EditText>(R.id.edt_power) != null)
                setPowerText(s[0].toString())
        }
    }
}
