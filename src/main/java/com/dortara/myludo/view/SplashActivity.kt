/*
 * Shows a splash screen that animates a progress bar, stops when the app's files directory looks
 * like a cloned install, and otherwise sends the user on after about one second. A background
 * ProgressTask increments the shared progressCount and posts each value to a main-thread Handler.
 * When the install check passes, Firestore persistence is switched off and the incoming dynamic
 * link is read for an invitedby or table_id parameter into fields. A delayed callback then opens
 * LoginActivity or LobbyActivity, adding whichever field was filled, and finishes the splash.
 */
package com.dortara.myludo.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.dortara.myludo.R
import com.dortara.myludo.repository.AuthRepository
import com.dortara.myludo.toastError

class SplashActivity : AppCompatActivity() {
    /**
     * Written by the background ProgressTask and read by ProgressUpdater on the main thread; it
     * counts from 1 up to 100.
     */
    var progressCount = 0
    private val maxDotCount=3
    private val dotChar='.'
    private val userDirMarker="/user/0/"
    var authRepository: AuthRepository = AuthRepository()
    /**
     * Set only when no user is signed in and the link carries invitedby; while it stays empty,
     * LoginActivity gets no referrerUid extra.
     */
    var referrerUid:String=""
    /**
     * Set only for a signed-in user whose link carries table_id; while it stays empty,
     * LobbyActivity gets no tableID extra.
     */
    var tableID:String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        supportActionBar?.hide()
        val progressBar: TextRoundCornerProgressBar = findViewById(R.id.progress_bar)
        // Created on the main thread inside onCreate, so the Runnables that ProgressTask posts to
        // it run on the UI thread.
        val handler = Handler()
        Thread(ProgressTask(handler, progressBar)).start()
        // A genuine install keeps its files under the primary user's directory
        // and its path has no more than maxDotCount dots; anything else is treated as a clone.
        var cloneApp=true
        val fullPathString=filesDir.path
        if(fullPathString.contains(userDirMarker)){
            var cnt=0
            for (c in fullPathString) {
                // Scanning stops once the count passes maxDotCount, so cnt ends at 4 at most; a
                // path with two dots leaves cnt at 2 and passes.
                if(cnt>maxDotCount){
                    break
                }
                if (c==dotChar){
                    cnt++
                }
            }
            if(cnt>maxDotCount){
                toastError("Clone App Detected! Exiting!!")
                finish()
            }
            else{
                cloneApp=false
            }
        } else{
            toastError("Clone App Detected! Exiting!!")
            // cloneApp stays true on this path, so none of the Firebase setup or navigation below
            // runs.
            finish()
        }
        if(!cloneApp){
            val firestore = FirebaseFirestore.getInstance()
            // Disk persistence is switched off here, before this activity makes any other
            // Firestore call.
            val settings = FirebaseFirestoreSettings.Builder().setPersistenceEnabled(false).build()
            firestore.firestoreSettings = settings
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(intent)
                    .addOnSuccessListener(this) {
                        val deepLink:Uri? = it?.link
                        val auth= FirebaseAuth.getInstance()
                        val thisUser=auth.currentUser
                        if(thisUser==null){
                            // getBooleanQueryParameter is false when the parameter is missing or
                            // is "false" or "0", so a link with ?invitedby=abc passes.
                            if(deepLink?.getBooleanQueryParameter("invitedby", false)==true){
                                referrerUid= deepLink.getQueryParameter("invitedby").toString()
                            }
                        }
                        if(thisUser!=null){
                            if(deepLink?.getBooleanQueryParameter("table_id", false)==true){
                                tableID=deepLink.getQueryParameter("table_id").toString()
                            }
                        }
                    }
                    .addOnFailureListener(this,DynamicLinkFailureListener.instance)

            // Uses whatever referrerUid and tableID hold when the one-second delay ends.
            Handler().postDelayed({
                // Nothing opens once the splash has been left with Back
                if (isFinishing) return@postDelayed
                // Sign-in state is read again at this moment, so the route follows whoever is
                // signed in when the callback fires.
                if (authRepository.mAuth.currentUser == null) {
                    val intent = Intent(this@SplashActivity, LoginActivity::class.java)
                    if (referrerUid != ""){
                        intent.putExtra("referrerUid",referrerUid)
                    }
                    startActivity(intent)
                } else {
                    val intent = Intent(this@SplashActivity, LobbyActivity::class.java)
                    if(tableID!=""){
                        intent.putExtra("tableID",tableID)
                    }
                    startActivity(intent)
                }
                // Removing the splash keeps Back from returning to it.
                finish()
            }, 1000)
        }
    }

    /**
     * Only logs the error, and the delayed navigation does not depend on the link result; one
     * shared instance serves every registration.
     */
    private class DynamicLinkFailureListener:OnFailureListener{
        override fun onFailure(e: Exception) {
            Log.w("MyLog", "getDynamicLink:onFailure", e)
        }
        companion object{
            val instance=DynamicLinkFailureListener()
        }
    }

    // Advances the progress bar from 0 to 100 on a background thread, posting each step to the UI thread.
    private inner class ProgressTask(private val handler: Handler, private val progressBar: TextRoundCornerProgressBar) : Runnable {
        override fun run() {
            // 100 steps of 10 ms each take roughly one second, close to the navigation delay.
            while (progressCount < 100) {
                progressCount++
                handler.post(ProgressUpdater())
                try {
                    Thread.sleep(10)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
        private inner class ProgressUpdater : Runnable {
            override fun run() {
                progressBar.progress = progressCount.toFloat()
            }
        }
    }
}
