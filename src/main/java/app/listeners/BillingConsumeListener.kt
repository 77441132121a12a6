/*
 * Shows a success toast on the lobby activity when the billing library reports that a purchase
 * consume call has completed.
 */
package app.listeners

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.dortara.myludo.toastSuccess
import com.dortara.myludo.view.LobbyActivity

class BillingConsumeListener(private val lobbyActivity: LobbyActivity) : ConsumeResponseListener {
    override fun onConsumeResponse(billingResult: BillingResult, outToken: String) {
            lobbyActivity.toastSuccess("Gems added to balance.")
    }
}
