/*
 * Receives Play Billing SKU details. On an OK response with a non-empty list, it stores the list
 * on LobbyActivity and logs each price.
 */
package app.listeners

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.dortara.myludo.view.LobbyActivity

class SkuDetailsListener(private val lobbyActivity: LobbyActivity) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // An empty list, like any response other than OK, leaves the earlier skuDetails value
            // in place.
            if (skuDetailsList!!.isNotEmpty()) {
                lobbyActivity.skuDetails = skuDetailsList
                for (s in skuDetailsList) {
                    Log.d(lobbyActivity.log, s.price)
                }
            }
        }
    }
}
