package app.listeners

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.dortara.myludo.getHashToOrigin
import com.dortara.myludo.view.LobbyActivity

// Runs once the recipient got the gems: takes them from the sender and records both sides of the transfer
class GemTransferSuccessListener<TResult>(val recipientUid: String,
    val lobbyActivity: LobbyActivity,
    val amount: String,
    val email: String
) : OnSuccessListener<TResult> {
    override fun onSuccess(o: TResult) {
        lobbyActivity.userDataRepository.sendGemToUser(lobbyActivity.user.uid, amount.toDouble() * -1).addOnSuccessListener(GemSendSuccessListener(this))
        Log.d("DateTime", lobbyActivity.currentDate)
        lobbyActivity.userDataRepository.userTransactionToFirestore(
            lobbyActivity.transactionTypes[0],
            "-" + amount,
            lobbyActivity.currentDate,
            email,
            lobbyActivity.user.uid,
            lobbyActivity.gemHash!!,
            getHashToOrigin(lobbyActivity.gemHash!!)
        )
        lobbyActivity.userDataRepository.userTransactionToFirestore(
            lobbyActivity.transactionTypes[1],
            "+" + amount,
            lobbyActivity.currentDate,
            lobbyActivity.userEmail,
            recipientUid,
            lobbyActivity.gemHash!!,
            getHashToOrigin(lobbyActivity.gemHash!!)
        )
    }
}
