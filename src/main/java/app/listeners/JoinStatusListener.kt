/*
 * Watches a player's join-request document in Firestore and acts on the host's decision. An
 * "Accepted" status copies the assigned seat and gem balance into PrivateRoomActivity and asks it
 * to load the player list. A "Denied" status or a null snapshot marks the activity denied,
 * detaches its listeners and closes it. Any other status value is ignored.
 */
package app.listeners

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.dortara.myludo.getSecureHash
import com.dortara.myludo.toastError
import com.dortara.myludo.view.PrivateRoomActivity

class JoinStatusListener(private val activity: PrivateRoomActivity) : EventListener<DocumentSnapshot> {
    override fun onEvent(table: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        if (table != null) {
            if (table.get("Status") == "Accepted") {
                activity.accepted = true
                Log.d(activity.log, "Player Accepted - " + table.get("Username"))
                Log.d(activity.log, "PID - " + table.get("PlayerID"))

                // Once the request is accepted, the PlayerID and GemBalance fields are read with
                // !!, so a document without them throws here.
                this.activity.myPID = (table.getLong("PlayerID")!!).toInt()
                this.activity.selectedGem = (table.getLong("GemBalance")!!).toInt()
                // The hash is recomputed right after selectedGem is set, so both values describe
                // the same balance.
                this.activity.selectedGemHash = this.activity.selectedGem.getSecureHash()

                activity.getPlayerList()
            }
            else if (table.get("Status") == "Denied") {
                activity.toastError("Not enough gems to join table!")
                Log.d(activity.log, "Player Denied")

                activity.denied = true
                activity.removeListeners()
                activity.finish()
            }
        }
        else {
            Log.d(activity.log, "Join Wait Error")
            activity.toastError("Table full!")
            activity.denied = true
            activity.removeListeners()
            activity.finish()
        }
        if (error != null) {
            activity.removeListeners()
            activity.denied = true
            Log.d(activity.log, "Wait Join Error")
        }
    }
}
