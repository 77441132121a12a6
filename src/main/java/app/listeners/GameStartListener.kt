/*
 * Watches the private table document. Once AwaitingPlayers is false it launches the game and
 * removes the activity's startListener; a null snapshot or an error only logs.
 */
package app.listeners

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.dortara.myludo.view.PrivateRoomActivity

class GameStartListener(val activity: PrivateRoomActivity) : EventListener<DocumentSnapshot> {
    override fun onEvent(snapshot: DocumentSnapshot?, exception: FirebaseFirestoreException?) {
        if (snapshot != null) {
            // A missing field reads as null, which is not false, so the room keeps waiting.
            if (snapshot["AwaitingPlayers"] == false) {
                Log.d(activity.log, "Start Game")
                activity.launchGame()
                activity.startListener!!.remove()
            }
        } else {
            Log.d(activity.log, "Game Start Error")
        }

        if (exception != null) {
            Log.d(activity.log, "Start Game Error")
        }
    }
}
