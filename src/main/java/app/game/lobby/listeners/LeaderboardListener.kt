/*
 * Mirrors a Firestore query into the lobby's leaderboard list, clearing and refilling it on each
 * snapshot so it matches the latest result.
 */
package app.game.lobby.listeners

import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.dortara.myludo.model.LeaderboardEntry
import com.dortara.myludo.view.LobbyActivity

// Fills the lobby's leaderboard in the query's order (highest spender first) on every change
class LeaderboardListener(private val activity: LobbyActivity) : EventListener<QuerySnapshot> {
    override fun onEvent(snapshot: QuerySnapshot?, e: FirebaseFirestoreException?) {
        // A null snapshot leaves the previous list in place, and the exception e is never read.
        if (snapshot != null) {
            activity.leaderboard.clear()
            for (document in snapshot) {
                // toString() turns a missing field into the text "null" instead of failing.
                activity.leaderboard.add(LeaderboardEntry(document.getString("Name").toString(), document.get("TotalSpent").toString()))
            }
        }
    }
}
