/*
 * Sets up the registration screen by inflating a data-bound layout, attaching a
 * RegistrationViewModel to it, pre-filling the referral code from the launching intent and passing
 * registration state changes to a RegistrationStateObserver.
 */
package com.dortara.myludo.view

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.listeners.RegistrationStateObserver
import com.dortara.myludo.R
import com.dortara.myludo.addClickAnim
import com.dortara.myludo.databinding.ActivityRegistrationBinding
import com.dortara.myludo.viewmodel.RegistrationViewModel

class RegistrationActivity : AppCompatActivity() {

    var binding: ActivityRegistrationBinding? = null
    var viewmodel: RegistrationViewModel? = null
    var referrerUid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration)
        viewmodel = ViewModelProviders.of(this).get(RegistrationViewModel::class.java)
        // Layout binding expressions read from this view model, so it is assigned straight after
        // inflation and before the referral code is set.
        binding!!.viewmodel = viewmodel

        val btn = findViewById<Button>(R.id.registrationButton)
        btn.addClickAnim()

        // A referrer sent in the intent replaces the initial value; the !! throws if the extra is
        // present but holds null.
        if (intent.hasExtra("referrerUid")) {
            referrerUid = intent.getStringExtra("referrerUid")!!
        }

        // Set referral code
        viewmodel?.referralCode?.set(referrerUid)

        // Listen for registration status
        viewmodel?.registrationState?.observe(this, RegistrationStateObserver(this))
    }
}
