/*
 * Copies the admin settings snapshot into LobbyActivity fields: the gem choices and their
 * selection flags, the rate and bonus values, and the paired shop gem and price lists. Every
 * outcome ends by calling getUserDataFirestore, whether the read succeeds, is cancelled or finds
 * no value, so loading the user data always follows.
 */
package com.dortara.myludo.view

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.dortara.myludo.model.AdminData
import com.dortara.myludo.toastError

class GemListValueListener(private val activity: LobbyActivity) : ValueEventListener {
    override fun onCancelled(error: DatabaseError) {
        activity.toastError("Check your internet")
        activity.getUserDataFirestore()
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        val adminData = snapshot.getValue(AdminData::class.java)
        if (adminData != null) {
            // coinList is comma separated, so "10,50,100" adds 10, 50 and 100 to gemArray and
            // makes 10 the selected gem; any entry that is not a plain integer makes toInt throw.
            for(coin in adminData.coinList.split(","))
                activity.gemArray.add(coin.toInt())
            Log.d(activity.log, "Selected - ${activity.gemArray[0]}")
            activity.selectedGem = activity.gemArray[0]
            // One flag per gem, and all start false.
            activity.gemSelection = Array(activity.gemArray.size){i -> false}
            activity.selectedGem = activity.gemArray[0]
            activity.beanExchangeRate = adminData.beanExchangeRate
            activity.serviceCharge = adminData.serviceCharge
            activity.signupBonusBeans = adminData.signupBonus
            activity.signupGem = adminData.signupGem
            activity.referBonus = adminData.referBonus
            activity.beansPerAd = adminData.beansPerAd
            // filling shop gem and amount list
            val gems = adminData.shopGem.split(",")
            val amount = adminData.shopAmount.split(",")
            // Entries pair by index: shopGem "100,500" with shopAmount "0.99,4.99" gives gem 100
            // at 0.99 and gem 500 at 4.99, so shopAmount needs at least as many entries as
            // shopGem.
            for(i in gems.indices){
                activity.shopGemList.add(gems[i].toInt())
                activity.shopAmountList.add(amount[i].toDouble())
            }
            activity.getUserDataFirestore()
            Log.d(activity.log, "Getting user data from IF.")
        }else {
            activity.toastError("Check your internet!")
            activity.getUserDataFirestore()
        }
    }
}
