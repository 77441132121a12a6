/*
 * Drives online turns from the game document's Active field. For a valid player it sets
 * currentTurn, highlights that player's origin and starts the player timer for it. It also places
 * the dice at the local origin mapped from that player's origin and unlocks rolling. On this
 * device's own turn it also resets clicked and sixCounter. If the new active player is already in
 * offlineUserList, the turn moves on at once.
 */
package app.listeners

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.dortara.myludo.view.LudoBoardActivity

class OnlineTurnChangeListener(
    private val board: LudoBoardActivity,
    private val highlighter: LudoBoardActivity.BoardLudo
) : EventListener<DocumentSnapshot> {

    override fun onEvent(snapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        if (snapshot != null) {
            val active = snapshot.getLong("Active")!!.toInt()
            // Active is 1-based into playerOrigins: with 4 origins, Active 2 uses
            // playerOrigins[1], and -1 or out-of-range values leave the turn unchanged.
            if (active != -1 && active in 1..board.playerOrigins.size) {
                board.currentTurn = active
                Log.d(board.log, "Player ${board.currentTurn} Turn")
                highlighter.highlight( board.playerOrigins[board.currentTurn-1], 5)
                board.playerTimer(board.playerOrigins[board.currentTurn-1])
                board.streamDiceRoll(highlighter.getLocalOriginOf(board.playerOrigins[board.currentTurn - 1]))
                Log.d(board.log,"Dice at : ${highlighter.getLocalOriginOf(board.playerOrigins[board.currentTurn - 1])}")
                board.rollLocked = false
                if (board.myPID == board.currentTurn) {
                    Log.i(board.log, "----------------Start of My Turn------------------")
                    Log.i(board.log, "My Turn : Player ${board.myPID} : Name : ${board.user.name}")
                    board.clicked = false
                    board.sixCounter = 0
                }
                if (board.offlineUserList.contains(board.currentTurn)) {
                    board.moveToNextPlayer()
                }
            }
        } else {
            Log.d(board.log, "Turn Listener Error")
        }
        if (error != null) {
            Log.d(board.log, "Turn Field Error")
        }
    }

}
