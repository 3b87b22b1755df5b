package com.pelnemex.clock.alarm.fragment

import com.qmuiteam.qmui.widget.dialog.b
import com.qmuiteam.qmui.widget.dialog.c

/**
 * Shared stateless listener for buttons that only close their dialog; index is ignored.
 */
object DismissDialogListener : c.b {
    override fun a(dialog: b, index: Int) {
        dialog.dismiss()
    }
}
