/*
 * Finishes a gem transfer after the recipient's credit succeeds. It debits the sender by the same
 * amount through sendGemToUser with a negated value, then writes two transaction records, one for
 * each side.
 */
package app.listeners

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.dortara.myludo.getHashToOrigin
import com.dortara.myludo.view.LobbyActivity

// Runs once the recipient got the gems: takes them from the sender and records both sides of the transfer
class GemTransferSuccessListener(val recipientUid: String,
    val lobbyActivity: LobbyActivity,
    val amount: String,
    val email: String,
    val sendContext: GemSendClickListener.SendContext
) : OnSuccessListener<Any?> {
    override fun onSuccess(o: Any?) {
        // Multiplying by -1 reuses the credit call as a debit; "25" becomes -25.0.
        lobbyActivity.userDataRepository.sendGemToUser(lobbyActivity.user.uID, amount.toDouble() * -1).addOnSuccessListener(GemSendSuccessListener(this))
        Log.d("DateTime", lobbyActivity.currentDate)
        // This is written without waiting for the debit above; the sender's record holds a
        // minus-signed amount and the recipient's email.
        lobbyActivity.userDataRepository.userTransactionToFirestore(
            lobbyActivity.transactionTypes[0],
            "-" + amount,
            lobbyActivity.currentDate,
            email,
            lobbyActivity.user.uID,
            lobbyActivity.gemHash!!,
            lobbyActivity.gemHash!!.getHashToOrigin()
        )
        // The recipient's record is filed under recipientUid, with a plus-signed amount and the
        // sender's email.
        lobbyActivity.userDataRepository.userTransactionToFirestore(
            lobbyActivity.transactionTypes[1],
            "+" + amount,
            lobbyActivity.currentDate,
            lobbyActivity.userEmail,
            recipientUid,
            lobbyActivity.gemHash!!,
            lobbyActivity.gemHash!!.getHashToOrigin()
        )
    }
}
