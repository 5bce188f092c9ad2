package com.calmetor.awesome_clock_ace

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Handler that moves the MainActivity motion layout back to its start state
 * @param activity
 * @param looper
 */
class MotionHandler(private val activity: MainActivity,
                    looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when(msg.what){
            70 -> {
                activity.motionLayout.transitionToStart()
            }
        }
    }
}
