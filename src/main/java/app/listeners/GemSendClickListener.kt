/*
 * Checks a gem transfer form and, when every check passes, starts the transfer. A click reads the
 * email and amount fields, checks them in a fixed order, then looks the recipient up by email in
 * the user repository. Each matching user document gets a credit request. Each successful credit
 * hands control to GemTransferSuccessListener, which debits the sender. The nested SendContext
 * carries this listener into that chain.
 */
package app.listeners

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import com.dortara.myludo.R
import com.dortara.myludo.emailError
import com.dortara.myludo.getHashToOrigin
import com.dortara.myludo.toastError
import com.dortara.myludo.toastInfo
import com.dortara.myludo.view.LobbyActivity

class GemSendClickListener(val activity: LobbyActivity, private val emailInput: EditText, private val amountInput: EditText, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        val email = emailInput.text.toString()
        val amount = amountInput.text.toString()
        // Checks run in this order, so an empty amount is reported before any parse and the
        // balance check comes before the email check; for example, amount "0" stops at the second
        // branch.
        if (amount == "")
            activity.toastError("Gem can't be empty!")
        else if(amount.toInt() <= 0) {
            activity.toastError("Invalid Gem Amount!")
        } else if (activity.gemHash!!.getHashToOrigin() < amount.toInt()) {
            activity.toastError(activity.resources.getString(R.string.no_gem))
        } else if (email.emailError) {
            activity.toastError("Invalid Email!")
        } else {
            activity.toastInfo("Sending Gems!")
            activity.userDataRepository.getUserByEmail(email).get().addOnSuccessListener(object : SendContext(this@GemSendClickListener) {
                override fun onSuccess(queryDocumentSnapshots: QuerySnapshot?) {
                    // A null or empty result means no user has that email, so nothing is credited.
                    if (queryDocumentSnapshots == null || queryDocumentSnapshots.isEmpty) {
                        activity.toastError("User with email not found!")
                    } else {
                        // Every document returned for the email is credited the full amount, so
                        // two matching documents would each receive it.
                        for (documentSnapshot in queryDocumentSnapshots) {
                            val recipientUid = documentSnapshot.id
                            activity.userDataRepository.sendGemToUser(recipientUid, amount.toDouble()).addOnSuccessListener(GemTransferSuccessListener(recipientUid, activity, amount, email, this))
                        }
                    }
                }
            })
        }
    }

    // The email search result handler; keeps this listener so the transfer can close its dialog
    abstract class SendContext(val outer: GemSendClickListener) : OnSuccessListener<QuerySnapshot?>
}
