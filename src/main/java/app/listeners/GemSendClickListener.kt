package app.listeners

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import com.dortara.myludo.R
import com.dortara.myludo.getEmailError
import com.dortara.myludo.getHashToOrigin
import com.dortara.myludo.toastError
import com.dortara.myludo.toastInfo
import com.dortara.myludo.view.LobbyActivity

class GemSendClickListener(private val lobbyActivity: LobbyActivity, private val emailInput: EditText, private val amountInput: EditText, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        val email = emailInput.text.toString()
        val amount = amountInput.text.toString()
        if (amount == "")
            toastError(lobbyActivity,"Gem can't be empty!")
        else if(amount.toInt() <= 0) {
            toastError(lobbyActivity,"Invalid Gem Amount!")
        } else if (getHashToOrigin(lobbyActivity.gemHash!!) < amount.toInt()) {
            toastError(lobbyActivity,lobbyActivity.resources.getString(R.string.no_gem))
        } else if (getEmailError(email)) {
            toastError(lobbyActivity,"Invalid Email!")
        } else {
            toastInfo(lobbyActivity,"Sending Gems!")
            lobbyActivity.userDataRepository.getUserByEmail(email).get().addOnSuccessListener(object : OnSuccessListener<QuerySnapshot?> {
                override fun onSuccess(o: QuerySnapshot?) {
                    val queryDocumentSnapshots = o
                    if (queryDocumentSnapshots == null || queryDocumentSnapshots.isEmpty) {
                        toastError(lobbyActivity,"User with email not found!")
                    } else {
                        for (documentSnapshot in queryDocumentSnapshots) {
                            val recipientUid = documentSnapshot.id
                            lobbyActivity.userDataRepository.sendGemToUser(recipientUid, amount.toDouble()).addOnSuccessListener(GemTransferSuccessListener(recipientUid, lobbyActivity, amount, email))
                        }
                    }
                }
            })
        }
    }
}
