/*
 * Copies other players' dice rolls from a Firestore document into PrivateGameActivity: when Roll
 * is not -1 and the turn is not the local player's, it stores the value and calls showServerRoll.
 */
package app.listeners

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.dortara.myludo.view.PrivateGameActivity

class PrivateTurnRollListener(private val activity: PrivateGameActivity) :
    EventListener<DocumentSnapshot> {
    override fun onEvent(documentSnapshot: DocumentSnapshot?, e: FirebaseFirestoreException?) {
        if (documentSnapshot != null) {
            // A value of -1 is treated as no roll, and snapshots that arrive during the local
            // player's turn are ignored.
            if (documentSnapshot.getLong("Roll")!!.toInt() != -1 && activity.currentTurn != activity.myPID) {
                //Take the other player's roll from Firebase
                activity.roll = documentSnapshot.getLong("Roll")!!.toInt()
                Log.d(
                    activity.log,
                    "Player ${activity.currentTurn} Rolled ${activity.roll}"
                )
                // The stored roll is passed on so the activity can show it, as for a roll made on
                // this device.
                activity.showServerRoll(activity.roll)
            }
        } else {
            Log.d(activity.log, "Turn Listener Error")
        }
        // Errors are logged again here, although a null snapshot has already been logged above.
        if (e != null) {
            Log.d(activity.log, "Turn Field Error")
        }
    }
}
