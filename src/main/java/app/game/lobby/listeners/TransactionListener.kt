/*
 * Mirrors a Firestore query of transactions into the lobby's list, clearing and refilling it on
 * each snapshot so the list matches that result rather than accumulating entries.
 */
package app.game.lobby.listeners

import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.dortara.myludo.model.Transaction
import com.dortara.myludo.view.LobbyActivity

// Fills the lobby's transaction list in the query's order (newest first) on every change
class TransactionListener(private val activity: LobbyActivity) : EventListener<QuerySnapshot> {
    override fun onEvent(snapshot: QuerySnapshot?, e: FirebaseFirestoreException?) {
        // A null snapshot leaves the last list shown, and the exception e is never read.
        if (snapshot != null) {
            activity.transactions.clear()
            for (document in snapshot) {
                // Each field goes through toString(), so a missing field becomes the text "null"
                // instead of stopping the rebuild.
                activity.transactions.add(Transaction(
                    document.getString("TransactionType").toString(),
                    document.getString("TransactionDetails").toString(),
                    document.getString("TransactionDate").toString(),
                    document.getString("TransactionAmount").toString()))
            }
        }
    }
}
