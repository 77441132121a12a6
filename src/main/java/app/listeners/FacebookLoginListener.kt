/*
 * Handles the result of signing in with a Facebook access token. On success it reads the signed-in
 * user's stored record by uid through userDataRepository. If the record exists it opens the lobby;
 * otherwise it asks the Graph API for the profile using the same token and passes the returned
 * JSON to saveUserData. The two nested callbacks run in that order, so the profile request starts
 * only after the read finds no record. A failed sign-in or failed read ends with an error toast.
 */
package app.listeners

import android.os.Bundle
import android.util.Log
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.firestore.DocumentSnapshot
import com.dortara.myludo.R
import com.dortara.myludo.toastError
import com.dortara.myludo.toastInfo
import com.dortara.myludo.toastSuccess
import com.dortara.myludo.view.LoginActivity

class FacebookLoginListener(
    val activity: LoginActivity,
    val token: AccessToken
) : OnCompleteListener<AuthResult> {

    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            Log.d(activity.log, "signInWithCredential:success")
            // Both result and user are asserted non-null, so a successful task without them throws
            // here.
            val user = task.result!!.user

            // get() issues a single read, and the anonymous listener below receives the snapshot
            // for this uid.
            activity.userDataRepository.getUserData(user!!.uid).get()
                    .addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot> {
                        override fun onComplete(task: Task<DocumentSnapshot>) {
                            if (task.isSuccessful) {
                                val document = task.result!!
                                if (document.exists()) {
                                    activity.toastSuccess("Login Successful!")
                                    activity.openLobby()
                                } else {
                                    // New account: fetch the profile from the Graph API before saving it
                                    activity.toastInfo("Account Registered!")
                                    val request = GraphRequest.newMeRequest(
                                            token
                                    ) { jsonObject, _ ->
                                        try {
                                            Log.d(activity.log, jsonObject.toString())
                                            // An exception from logging or saving is caught here,
                                            // so a bad profile response shows the login_failed
                                            // toast instead of escaping the callback.
                                            activity.saveUserData(jsonObject)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            activity.toastError(activity.getString(R.string.login_failed))
                                        }
                                    }
                                    val parameters = Bundle()
                                    // Limits the response to these fields, with the picture sized
                                    // 120 by 120.
                                    parameters.putString("fields", "name,email,picture.width(120).height(120)")
                                    request.parameters = parameters
                                    // executeAsync returns at once; the save happens later in the
                                    // callback above.
                                    request.executeAsync()
                                }
                            } else {
                                Log.d(activity.log, "Failed with: ", task.exception)
                                activity.toastError("Email already used with Google Login!")
                            }
                        }
                    })
        } else {
            activity.toastError("Email already used with Google Login!")
            Log.w(activity.log, "signInWithCredential:failure", task.exception)
        }
    }
}
