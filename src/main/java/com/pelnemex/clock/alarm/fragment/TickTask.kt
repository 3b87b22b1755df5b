/*
 * Timer task that sends a new message with what 1 to its TickHandler on every run.
 */
package com.pelnemex.clock.alarm.fragment

import android.os.Message
import java.util.TimerTask

class TickTask(handler: TickHandler) : TimerTask() {
    private val handler: TickHandler = handler

    override fun run() {
        val msg = Message()
        msg.what = 1
        handler.sendMessage(msg)
    }

}
