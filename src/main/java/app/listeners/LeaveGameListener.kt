/*
 * Reacts to query updates about players leaving an online game. Each document whose pID parses to
 * a number in 1..userList.size is added to offlineUserList once, with a toast naming that player;
 * later snapshots skip players already listed. When everyone except this device's player is
 * offline, all pieces are raised through allPieceUp. Otherwise, if the player who left holds the
 * current turn, the turn moves on.
 */
package app.listeners

import android.util.Log
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.dortara.myludo.toastInfo
import com.dortara.myludo.view.LudoBoardActivity

class LeaveGameListener(private val board: LudoBoardActivity) : EventListener<QuerySnapshot> {
    override fun onEvent(snapshots: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (snapshots != null) {
            Log.d("MyLog", "Someone left the game.")
            for (snapshot in snapshots) {
                if (snapshot.contains("pID")) {
                    val pID = snapshot.get("pID").toString().toIntOrNull()
                    // pID is 1-based: with 4 users, values 1 to 4 pass and read userList[pID - 1],
                    // while text such as "x" or a 0 is skipped.
                    if (pID == null || pID !in 1..board.userList.size) {
                        continue
                    }
                    Log.d("MyLog", "pID " + snapshot.get("pID") + " left the game.")
                    if (!board.offlineUserList.contains(pID)) {
                        board.offlineUserList.add(pID)
                        board.toastInfo(board.userList[pID - 1].name+" left the game.")
                        // Only this player is left in the game
                        if (board.totalPlayers == board.offlineUserList.size + 1 && !board.offlineUserList.contains(board.myPID)) {
                            board.ludo.allPieceUp(0,ArrayList())
                            continue
                        }
                        if (board.offlineUserList.contains(board.currentTurn)) {
                            board.moveToNextPlayer()
                        }
                    }
                }
            }
        } else {
            Log.d(board.log, "Player offline Error")
        }
        if (error != null) {
            Log.d(board.log, "Player offline Error")
        }
    }
}
