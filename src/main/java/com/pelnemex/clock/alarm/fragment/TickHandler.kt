/*
 * Handler on its creating thread's looper; each message goes to Handler's base handling.
 */
package com.pelnemex.clock.alarm.fragment

import android.os.Handler
import android.os.Message

class TickHandler :Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
