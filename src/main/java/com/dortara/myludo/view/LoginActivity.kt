/*
 * Signs a user in with Google or Facebook through Firebase, stores a starting profile and opens
 * the lobby. onCreate sets up the layout, view model, Google client and Facebook callback. The
 * Google button launches an intent whose result comes back to onActivityResult under RC_SIGN_IN,
 * while every other result goes to the Facebook CallbackManager, whose success callback calls
 * handleFacebookAccessToken. Both paths pass a provider credential to
 * AuthRepository.loginWithCredentials and attach a listener built with this activity, which
 * exposes saveUserData, checkIfEmailVerified and openLobby as public methods. referrerUid, read
 * from the launching intent, goes into the saved profile and on to the registration screen.
 */
package com.dortara.myludo.view

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.dortara.myludo.R
import com.dortara.myludo.addClickAnim
import com.dortara.myludo.databinding.ActivityNewLoginBinding
import com.dortara.myludo.repository.AuthRepository
import com.dortara.myludo.repository.UserDataRepository
import com.dortara.myludo.toastError
import com.dortara.myludo.toastSuccess
import com.dortara.myludo.viewmodel.LoginViewModel
import org.json.JSONObject

import app.listeners.FacebookLoginListener
import app.listeners.GoogleLoginListener
import app.listeners.LoginStateObserver
import app.listeners.VerificationEmailListener

class LoginActivity : AppCompatActivity() {

    var binding: ActivityNewLoginBinding? = null
    var viewmodel: LoginViewModel? = null

    /**
     * Set in onCreate; googleLoginOnClick dereferences it with !!, so it must be built before the
     * button is used.
     */
    var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Request code that marks the Google sign-in result in onActivityResult; results with any
     * other code are forwarded to Facebook.
     */
    val RC_SIGN_IN = 7

    val authRepository = AuthRepository()
    val userDataRepository = UserDataRepository()

    /**
     * Shared by registerCallback in onCreate and by onActivityResult, which is the only place
     * Facebook results are fed into it.
     */
    val callbackManager = CallbackManager.Factory.create()

    val log = "MyLog"

    /**
     * Stays empty unless the launching intent carries "referrerUid"; it is saved as "Referral" and
     * passed on to RegistrationActivity.
     */
    var referrerUid = ""


    fun openLobby(){
        // finish removes the login screen from the back stack, so going back from the lobby does
        // not return here.
        startActivity(Intent(this@LoginActivity, LobbyActivity::class.java))
        finish()
    }


    fun fbLoginOnClick(view: View) {
        // Email is requested because saveUserData(JSONObject) signs the user out when the Graph
        // response has no email.
        LoginManager.getInstance().logInWithReadPermissions(this, arrayListOf("public_profile", "email"))
    }

    fun googleLoginOnClick(view: View) {
        val signInIntent = mGoogleSignInClient!!.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
        Log.d(log, "Google login onClick")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(log, "Login - onActivityResult : $requestCode")

        if (requestCode == RC_SIGN_IN) {

            val task = GoogleSignIn.getSignedInAccountFromIntent(data)

            try {
                // getResult throws ApiException when sign-in failed or was cancelled; that case is
                // only logged.
                val account = task.getResult(ApiException::class.java)!!
                // Only the ID token is needed, and it is present because onCreate builds the
                // options with requestIdToken; the access-token argument is null.
                val credential = GoogleAuthProvider.getCredential(account.idToken, null)
                val loginTask = authRepository.loginWithCredentials(credential)
                // With the activity-scoped overload, the Task API drops this listener when the
                // activity stops.
                loginTask.addOnCompleteListener(this, GoogleLoginListener(this, account))

            } catch (e: ApiException) {
                Log.d("MyLog", "Error : $e")
            }
            Log.d(log, "Google login - onActivityResult : $resultCode")

        } else {

            callbackManager.onActivityResult(requestCode, resultCode, data)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_login)
        viewmodel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        binding!!.viewmodel = viewmodel

        val loginButton = findViewById<Button>(R.id.loginButton)
        loginButton.addClickAnim()

        // Login state changes from the view model are handled by LoginStateObserver, which is
        // given this activity.
        viewmodel?.loginState?.observe(this, LoginStateObserver(this))

        if (intent.hasExtra("referrerUid")) {
            referrerUid = intent.getStringExtra("referrerUid")!!
        }


        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_signin_token))
            .requestEmail()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)



        // Registered in onCreate, before any login button can be pressed, so the callback exists
        // when the result arrives.
        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {

                override fun onCancel() {
                    this@LoginActivity.toastError("Login Canceled!")

                }

                override fun onError(exception: FacebookException) {
                    this@LoginActivity.toastError("Login Error - $exception")

                }

                override fun onSuccess(loginResult: LoginResult?) {
                    Log.d(log, "Login onSuccess")
                    // On success the access token is exchanged for a Firebase credential in
                    // handleFacebookAccessToken.
                    val token = loginResult!!.accessToken
                    handleFacebookAccessToken(token)
                }

            })

        val signupTV = findViewById<Button>(R.id.signUpTV)
        signupTV.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {

                val intent = Intent(this@LoginActivity, RegistrationActivity::class.java)
                // The referrer is handed on so that registering keeps the same referral; finish
                // closes this screen.
                intent.putExtra("referrerUid", referrerUid)
                startActivity(intent)
                finish()
            }

        })

    }

    /**
     * A verified user goes to the lobby. Otherwise every call sends a new verification email, and
     * VerificationEmailListener handles the result.
     */
    fun checkIfEmailVerified() {
        val user = FirebaseAuth.getInstance().currentUser
        if (user!!.isEmailVerified) {
            toastSuccess("Successfully Verified!")
            openLobby()
        } else {
            toastError("Account Verification Needed!")
            val currentUser = FirebaseAuth.getInstance().currentUser
            if (currentUser != null) {
                currentUser.sendEmailVerification()
                    .addOnCompleteListener(VerificationEmailListener(this))
            } else {
                toastError("Unexpected Error Occurred! Please Try Again.")
            }
        }
    }

    private fun handleFacebookAccessToken(token: AccessToken) {
        val credential = FacebookAuthProvider.getCredential(token.token)
        val loginTask = authRepository.loginWithCredentials(credential)

        loginTask.addOnCompleteListener(this, FacebookLoginListener(this, token))
    }

    fun saveUserData(account: JSONObject?) {
        Log.d(log, account.toString())
        // Throws if the Graph response is null or has no "id", which the Graph API always returns.
        val id = account!!.getString("id")
        val userData = HashMap<String, String>()
        userData["Username"] = account.getString("name")
        userData["Referral"] = referrerUid
        userData["Email"] = account.optString("email")
        userData["ProfilePic"] = "http://graph.facebook.com/$id/picture?type=large"
        // A new account, Facebook or Google, starts with these balances and the bonus flag as
        // strings.
        userData["GemBalance"] = "0.0"
        userData["BeanBalance"] = "0.0"
        userData["SignupBonusIssued"] = "false"

        // optString returns an empty string when the key is absent. In that case nothing is saved
        // and the Firebase session is ended.
        if (!account.optString("email").isNullOrEmpty()) {
            userDataRepository.userDataToFirestore(userData, authRepository.userID)
            openLobby()
        } else {
            toastError("No email found, try another account or use Gmail for login.\n")
            FirebaseAuth.getInstance().signOut()
        }
    }

    /**
     * Unlike the Facebook version, there is no email check: email!! and displayName!! throw if the
     * account lacks them, and a missing photo is stored as an empty string.
     */
    fun saveUserData(account: GoogleSignInAccount) {
        val userData = HashMap<String, String>()
        userData["Username"] = account.displayName!!.toString()
        userData["Referral"] = referrerUid
        userData["Email"] = account.email!!.toString()
        userData["ProfilePic"] = account.photoUrl?.toString() ?: ""
        userData["GemBalance"] = "0.0"
        userData["BeanBalance"] = "0.0"
        userData["SignupBonusIssued"] = "false"
        // The profile is written under authRepository.userID and the lobby opens right away,
        // without waiting for the write to finish.
        userDataRepository.userDataToFirestore(userData, authRepository.userID)
        openLobby()
    }

}
