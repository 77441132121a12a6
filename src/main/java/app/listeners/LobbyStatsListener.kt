/*
 * Loads the player's win statistics into the lobby activity, or creates them with zeros when the
 * stored document lacks them. Whether GamesWon is present decides which path runs. On the load
 * path the other fields are read with non-null assertions.
 */
package app.listeners

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.dortara.myludo.view.LobbyActivity

class LobbyStatsListener(private val lobbyActivity: LobbyActivity) : OnSuccessListener<DocumentSnapshot?> {
    override fun onSuccess(dataSnapshot: DocumentSnapshot?) {
        if (dataSnapshot != null) {
            if (dataSnapshot.contains("GamesWon")) {
                // Firestore returns numbers as Long, so each one is narrowed to Int before it is
                // stored on the activity.
                lobbyActivity.totalWinning = dataSnapshot.getLong("TotalWinning")!!.toInt()
                lobbyActivity.gamesWon = dataSnapshot.getLong("GamesWon")!!.toInt()
                lobbyActivity.twoPlayerWins = dataSnapshot.getLong("TwoPlayerWins")!!.toInt()
                lobbyActivity.threePlayerWins = dataSnapshot.getLong("ThreePlayerWins")!!.toInt()
                lobbyActivity.fourPlayerWins = dataSnapshot.getLong("FourPlayerWins")!!.toInt()
            } else {
                // No stats stored yet: create them with zero values
                val data: HashMap<String, Any> = hashMapOf(
                    "TotalWinning" to 0,
                    "GamesWon" to 0,
                    "TwoPlayerWins" to 0,
                    "ThreePlayerWins" to 0,
                    "FourPlayerWins" to 0
                )
                // Writes to PlayerInfo/Data under the current user's data; set replaces the whole
                // document, and the activity's counters are left as they were.
                lobbyActivity.userDataRepository.getUserData(lobbyActivity.authRepository.userID)
                    .collection("PlayerInfo")
                    .document("Data")
                    .set(data)
            }
        }
    }
}
