/*
 * Starts a new turn whenever the game document's Active field changes to a player number other
 * than -1. The number is 1-based, so Active 3 uses playerOrigins[2]. That origin is used to
 * highlight the player and start their timer, and ludo.getLocalOriginOf converts it for streaming
 * their dice roll. Rolling is unlocked on every turn. When the turn is this device's own, clicked
 * is cleared and sixCounter is reset to 0.
 */
package app.listeners

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.dortara.myludo.view.PrivateGameActivity

// Reacts to a change of the active player and starts that player's turn
class TurnChangeListener(private val activity: PrivateGameActivity,
                            private val ludo: PrivateGameActivity.LudoBoard) : EventListener<DocumentSnapshot> {
    override fun onEvent(snapshot: DocumentSnapshot?,
                         e: FirebaseFirestoreException?) {

        if (snapshot != null) {
            if (snapshot.getLong("Active")!!.toInt() != -1) {
                activity.currentTurn = snapshot.getLong("Active")!!.toInt()
                Log.d(activity.log, "Player " + activity.currentTurn + " Turn")

                ludo.highlight(activity.playerOrigins[activity.currentTurn - 1], 5)
                activity.playerTimer(activity.playerOrigins[activity.currentTurn - 1])
                activity.streamDiceRoll(ludo.getLocalOriginOf(activity.playerOrigins[activity.currentTurn - 1]))
                activity.rollLocked = false
                if (activity.myPID == activity.currentTurn) {
                    Log.i(activity.log, "----------------Start of My Turn------------------")
                    Log.i(activity.log, "My Turn : Player " + activity.myPID + " : Name : " + activity.user.name)
                    activity.clicked = false
                    activity.sixCounter = 0
                }
                // A player in offlineUserList is passed over at once through moveToNextPlayer,
                // after the highlight, timer and dice steps above have already run.
                if (activity.offlineUserList.contains(activity.currentTurn))
                {
                    Log.d(activity.log,"Player "+activity.currentTurn+" offline")
                    activity.moveToNextPlayer()

                }
            }
        } else {
            Log.d(activity.log, "Turn Listener Error")
        }
        if (e != null) {
            Log.d(activity.log, "Turn Field Error")
        }
    }

}
