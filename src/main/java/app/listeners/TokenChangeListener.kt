/*
 * Replays another player's token move on this board when the game document's move fields change.
 * The Token, StartPos, Turn and Roll fields must all differ from -1 before anything happens. The
 * chosen token is then copied into selectedPiece. ludo.move runs only when Turn is not myPID, and
 * it is passed fromRemote = true.
 */
package app.listeners

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.dortara.myludo.view.PrivateGameActivity

// updates Token detail in UI when they are directly changed from Firebase.
class TokenChangeListener(private val activity: PrivateGameActivity,
                             private val ludo: PrivateGameActivity.LudoBoard) : EventListener<DocumentSnapshot> {
    override fun onEvent(snapshot: DocumentSnapshot?,
                         e: FirebaseFirestoreException?) {

        if (snapshot != null) {
            // If any of the four fields is -1, the event is ignored and selectedPiece is left
            // unchanged.
            if (snapshot.getLong("Token")!!.toInt() != -1
                && snapshot.getLong("StartPos")!!.toInt() != -1
                && snapshot.getLong("Turn")!!.toInt() != -1
                && snapshot.getLong("Roll")!!.toInt() != -1) {
                activity.selectedPiece = snapshot.getLong("Token")!!.toInt()
                val pos: Int = snapshot.getLong("StartPos")!!.toInt()
                val playerOfTheMove: Int = snapshot.getLong("Turn")!!.toInt()
                val diceNum: Int = snapshot.getLong("Roll")!!.toInt()
                Log.d(activity.log, "Player ${activity.currentTurn} Roll $diceNum To Token ${snapshot.getLong("Token")!!.toInt()}")
                if (playerOfTheMove != activity.myPID) { //if this is not my move
                    // Turn is a 1-based player number, so Turn 2 picks playerOrigins[1].
                    ludo.move(activity.playerOrigins[playerOfTheMove - 1], activity.selectedPiece, pos, diceNum, fromRemote = true)
                }
            }
        } else {
            Log.d(activity.log, "Token Listener Error")
        }
        if (e != null) {
            Log.d(activity.log, "Token Field Error")
        }
    }
}
