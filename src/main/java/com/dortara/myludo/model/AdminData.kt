/*
 * Holds settings that Gson fills from JSON, with each field bound to the key named in its
 * SerializedName annotation.
 */
package com.dortara.myludo.model

import com.google.gson.annotations.SerializedName

class AdminData {
    @SerializedName("signupBonus")
    var signupBonus = 0

    @SerializedName("serviceCharge")
    var serviceCharge = 0

    @SerializedName("beanExchangeRate")
    var beanExchangeRate = 0

    /**
     * The Int fields stay 0 when their key is absent, but reading a lateinit String that Gson
     * never set throws.
     */
    @SerializedName("coinList")
    lateinit var coinList: String

    @SerializedName("beansPerAd")
    var beansPerAd = 0
    @SerializedName("signupGem")
    var signupGem = 0
    @SerializedName("referBonus")
    var referBonus = 0
    @SerializedName("shopAmount")
    lateinit var shopAmount: String
    @SerializedName("shopGem")
    lateinit var shopGem: String
}
