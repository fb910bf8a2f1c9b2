/*
 * Beeps for 150 ms at full tone volume on the notification stream. beep does nothing before init,
 * and each init replaces the generator.
 */
package com.joe.util.util

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

object BeeperHelper {

    private var toneGenerator: ToneGenerator? = null

    fun init(context: Context) {
        toneGenerator = ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME)
    }

    /** A short beep. */
    fun beep() {
        toneGenerator?.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
    }
}
