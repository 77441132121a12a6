/*
 * Starts a billing purchase flow for a clicked shop item, using the SkuDetails at the same index,
 * then records that index in purchaseItemIndex on the activity.
 */
package com.dortara.myludo.view

import android.util.Log
import com.android.billingclient.api.BillingFlowParams
import com.dortara.myludo.viewmodel.ShopGemAdapter

class ShopItemCallback(private val activity: LobbyActivity) : ShopGemAdapter.ShopAdapterCallback {
    override fun shopItemClicked(gem: Int, amount: Double, index: Int) {
        Log.d(activity.log, "shop item info: gem-> $gem, amount-> $amount, index-> $index")
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(activity.skuDetails[index])
            .build()
        activity.billingClient.launchBillingFlow(activity, billingFlowParams)
        activity.purchaseItemIndex = index

    }
}
