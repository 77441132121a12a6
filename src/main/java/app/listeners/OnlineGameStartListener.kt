/*
 * Watches the table document during the search. Once AwaitingPlayers is exactly false, it launches
 * the game and detaches itself through startListener, so later updates do not launch it again.
 */
package app.listeners

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.dortara.myludo.view.SearchActivity

class OnlineGameStartListener(private val activity: SearchActivity) : EventListener<DocumentSnapshot> {
    override fun onEvent(snapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        if (snapshot != null) {
                // A missing field or any value other than Boolean false fails this test, and the
                // game is not started.
                if (snapshot.get("AwaitingPlayers") == false) {
                    Log.d(activity.log, "Start Game")
                    activity.launchGame()
                    activity.startListener!!.remove()
                }
        } else {
            Log.d(activity.log, "Game Start Error")
        }
        if (error != null) {
            Log.d(activity.log, "Start Game Error")
        }
    }
}
