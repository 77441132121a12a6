/*
 * Responds to billing client setup: on an OK response code it asks LobbyActivity to load all SKUs,
 * and on any other code it only logs that code. A service disconnect does nothing here.
 */
package com.dortara.myludo.view

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class BillingStateListener(private val activity: LobbyActivity) : BillingClientStateListener {
    override fun onBillingServiceDisconnected() {}

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(activity.log, "The BillingClientSetup Finished")
        if(billingResult.responseCode == BillingClient.BillingResponseCode.OK){
            Log.d(activity.log, "The BillingClient is setup successfully")
            activity.loadAllSKUs()
        }else {
            Log.d(activity.log, "Response Error, Response Code : ${billingResult.responseCode}")
        }
    }
}
