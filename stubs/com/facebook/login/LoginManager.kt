// Stand-in for Facebook Login: opens the (absent) login screen and hands its result to the registered callback.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookServer

class LoginManager private constructor() {
    /** A test answers the started activity with FirebaseStandIn.facebookLoginResult. */
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        val intent = Intent("com.facebook.LOGIN").putStringArrayListExtra("permissions", ArrayList(permissions))
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbackManager.callbacks[REQUEST_CODE] = { resultCode, data ->
            val token = data?.getStringExtra(FacebookServer.EXTRA_TOKEN)
            when {
                resultCode == Activity.RESULT_CANCELED -> callback.onCancel()
                token == null -> callback.onError(FacebookException("Log in attempt failed"))
                else -> callback.onSuccess(LoginResult(AccessToken(token)))
            }
        }
    }

    companion object {
        /** The request code of the login screen's result. */
        const val REQUEST_CODE = 64206
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

class LoginResult internal constructor(val accessToken: AccessToken)
