/*
 * Logs the failure message under the lobby activity's log tag when a lobby data request fails, and
 * does nothing else.
 */
package app.listeners

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.dortara.myludo.view.LobbyActivity

class LobbyFailureListener(private val lobbyActivity: LobbyActivity) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.d(lobbyActivity.log, "Failed to get data" + e.message)
    }
}
