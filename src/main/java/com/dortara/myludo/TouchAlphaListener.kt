/*
 * Dims a view to half opacity while pressed and restores it on release or cancel.
 */
package com.dortara.myludo

import android.view.MotionEvent
import android.view.View

class TouchAlphaListener : View.OnTouchListener {

    companion object {
        val instance = TouchAlphaListener()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.alpha = 0.5f
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.alpha = 1f
            }
        }
        // Returning false leaves the event unconsumed, so click listeners still fire.
        return false
    }
}
