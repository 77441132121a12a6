/*
 * Shows dice rolls from other devices: when the Roll field is set and the current turn is not this
 * device's, the value is stored in board.roll and shown through showServerRoll.
 */
package app.listeners

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.dortara.myludo.view.LudoBoardActivity

class TurnRollListener(
    private val board: LudoBoardActivity
) : EventListener<DocumentSnapshot> {
    override fun onEvent(snapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        if (snapshot != null) {
            if (snapshot.getLong("Roll")!!.toInt() != -1) {
                // Which player rolled is taken from currentTurn, not from the document, so
                // currentTurn must already hold the roller's ID.
                if (board.currentTurn != board.myPID) {
                    board.roll = snapshot.getLong("Roll")!!.toInt()
                    Log.d(board.log, "Player ${board.currentTurn} Rolled ${board.roll}")
                    board.showServerRoll(board.roll)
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
