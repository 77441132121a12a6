/*
 * Watches a Firestore query for players who left a private game and keeps PrivateGameActivity's
 * offline list current. Each snapshot document with a pID that is not yet recorded is added and
 * announced by name. If every other player is then gone, for example with totalPlayers 4 and 3
 * offline pIDs that do not include myPID, allPieceUp is called with 0 and an empty list. Otherwise
 * the turn moves on when it belongs to an offline player.
 */
package app.listeners

import android.util.Log
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.dortara.myludo.toastInfo
import com.dortara.myludo.view.PrivateGameActivity

class OfflinePlayerListener(private val activity: PrivateGameActivity) :
    EventListener<QuerySnapshot> {
    override fun onEvent(qSnapshot: QuerySnapshot?, e: FirebaseFirestoreException?) {
        if (qSnapshot != null) {
            Log.d("MyLog", "Someone left the game.")
            for (document in qSnapshot) {
                if (document.contains("pID")) {
                    Log.d("MyLog", "pID ${document.get("pID")} left the game.")
                    // The duplicate check means that repeated snapshots listing the same departed
                    // player announce each pID only once.
                    if (!activity.offlineUserList.contains(document.get("pID").toString().toInt())) {
                        val leaveUserID = document.get("pID").toString().toInt()
                        activity.offlineUserList.add(leaveUserID)
                        // pIDs start at 1, so pID 2 names userList[1].
                        activity.toastInfo(activity.userList[leaveUserID - 1].name + " left the game.")
                        //check if everyone else left
                        if (activity.totalPlayers == activity.offlineUserList.size + 1
                            && !activity.offlineUserList.contains(activity.myPID)
                        ) {
                            //I am the only one left
                            activity.ludo.allPieceUp(0, ArrayList())
                        } else {
                            //check if the current turn belongs to an offline user
                            if (activity.offlineUserList.contains(activity.currentTurn)) {
                                // Skipping keeps play from waiting on a player who has left.
                                activity.moveToNextPlayer()
                            }
                        }

                    }
                }
            }
        } else {
            Log.d(activity.log, "Player offline Error")
        }
        if (e != null) {
            Log.d(activity.log, "Player offline Error")
        }
    }
}
