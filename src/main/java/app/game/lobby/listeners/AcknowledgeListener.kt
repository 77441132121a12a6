/*
 * Logs the response code of each purchase acknowledgement; as an object, one shared instance can
 * be passed to every acknowledge call.
 */
package app.game.lobby.listeners

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

object AcknowledgeListener : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Log.d("MyLog", "Purchase acknowledged, response code: ${billingResult.responseCode}")
    }
}
