/*
 * Replays token moves made by other players. When Token, StartPos, Turn and Roll are all set, it
 * stores the token as selectedPiece. If Turn names a valid 1-based player other than this device's
 * own, that player's piece is moved on the board from StartPos by Roll. A move recorded for this
 * device's own player is only logged.
 */
package app.listeners

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.dortara.myludo.view.LudoBoardActivity

class TokenMoveListener(
    private val board: LudoBoardActivity,
    private val highlighter: LudoBoardActivity.BoardLudo
) : EventListener<DocumentSnapshot> {

    override fun onEvent(snapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        if (snapshot != null) {
            // -1 marks a field that has not been set
            if (snapshot.getLong("Token")!!.toInt() != -1) {
                if (snapshot.getLong("StartPos")!!.toInt() != -1) {
                    if (snapshot.getLong("Turn")!!.toInt() != -1) {
                        if (snapshot.getLong("Roll")!!.toInt() != -1) {
                            // selectedPiece is updated even when the move is not replayed,
                            // including for this device's own moves.
                            board.selectedPiece = snapshot.getLong("Token")!!.toInt()
                            val fromPos: Int = snapshot.getLong("StartPos")!!.toInt()
                            val serverRollTurn: Int = snapshot.getLong("Turn")!!.toInt()
                            val serverRoll: Int = snapshot.getLong("Roll")!!.toInt()
                            Log.d(board.log, "Player ${board.currentTurn} Roll $serverRoll To Token ${snapshot.getLong("Token")!!.toInt()}")
                            // Turn picks the origin 1-based: Turn 3 with 4 origins moves from
                            // playerOrigins[2]. A Turn equal to myPID or outside the range is
                            // skipped.
                            if (serverRollTurn != board.myPID && serverRollTurn in 1..board.playerOrigins.size) {
                                highlighter.move(
                                    board.playerOrigins[serverRollTurn-1], board.selectedPiece, fromPos, serverRoll,false,true)
                                Log.d(board.log, "Moving Token ${board.selectedPiece} From $fromPos Roll $serverRoll")
                                Log.d(board.log, "Server - fromOrigin: ${board.playerOrigins[board.currentTurn - 1]}, pieceIndex: ${board.selectedPiece}, moveFrom: $fromPos, moveTo: $serverRoll")
                            }
                        }
                    }
                }
            }
        } else {
            Log.d(board.log, "Token Listener Error")
        }
        if (error != null) {
            Log.d(board.log, "Token Field Error")
        }
    }
}
