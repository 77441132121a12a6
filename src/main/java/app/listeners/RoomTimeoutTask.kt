/*
 * Closes a private room that got no answer: unless accepted or denied is set, it removes the
 * listeners, shows a toast and finishes the activity.
 */
package app.listeners

import com.dortara.myludo.toastInfo
import com.dortara.myludo.view.PrivateRoomActivity

class RoomTimeoutTask(private val roomActivity: PrivateRoomActivity): Runnable {
    override fun run() {
        if (!roomActivity.accepted && !roomActivity.denied) {
            roomActivity.removeListeners()
            roomActivity.toastInfo("Table not found!")
            roomActivity.finish()
        }
    }
}
