package app.listeners

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.dortara.myludo.view.SearchActivity

class OnlineJoinStatusListener(
    private val activity: SearchActivity
) : EventListener<DocumentSnapshot> {
    override fun onEvent(snapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        if (snapshot != null) {
            // Any other Status value leaves the listener registered, waiting for a later update.
            if (snapshot.get("Status") == "Accepted") {
                activity.accepted= true
                Log.d(activity.log, "Player Accepted - ${snapshot.get("Username")}")
                Log.d(activity.log, "PID - ${snapshot.get("PlayerID")}")
                // PlayerID is expected once Status is Accepted. A missing field throws.
                activity.myPID = snapshot.getLong("PlayerID")!!.toInt()
                activity.getPlayerList()
            } else if (snapshot.get("Status") == "Denied") {
                // After a denial a new table search starts, and this listener is detached so later
                // updates cannot act on the old request, nor its timeout on the next table.
                activity.timeoutHandler.removeCallbacksAndMessages(null)
                activity.searchForTable()
                Log.d(activity.log, "Player Denied")
                activity.requestListener!!.remove()
            }
        } else {
            Log.d(activity.log, "Join Wait Error")
            // A null snapshot also restarts the table search.
            activity.searchForTable()
        }
        if (error != null) {
            Log.d(activity.log, "Wait Join Error")
        }
    }
}
