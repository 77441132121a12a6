/*
 * Fills LobbyActivity from the signed-in user's Firestore document once it loads. It builds the
 * User, stores gem and bean balances through getSecureHash, writes 0.0 for any missing balance,
 * and signs out users with no email. A pending signup bonus is then paid once, and the balances,
 * name and profile picture are shown. Transactions and the leaderboard are fetched, and a tableID
 * from the launching intent can send the user straight to a private room. Later steps read
 * activity.gemHash and beanHash, so the balance branches must run first.
 */
package app.listeners

import android.content.Intent
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.dortara.myludo.R
import com.dortara.myludo.getHashToOrigin
import com.dortara.myludo.getSecureHash
import com.dortara.myludo.model.User
import com.dortara.myludo.round
import com.dortara.myludo.toastError
import com.dortara.myludo.view.LobbyActivity
import com.dortara.myludo.view.LoginActivity
import com.dortara.myludo.view.PrivateRoomActivity
import com.robinhood.ticker.TickerView

class LobbyUserLoadListener(val activity: LobbyActivity) : OnSuccessListener<DocumentSnapshot?> {
    override fun onSuccess(documentSnapshot: DocumentSnapshot?) {

        if (documentSnapshot != null) {
            // Username and ProfilePic are turned into strings with toString, so a missing field
            // gives the text "null", not an empty string.
            activity.user = User(activity.authRepository.userID, documentSnapshot["Username"].toString(), documentSnapshot["ProfilePic"].toString())
            Log.d(activity.log, "Username : " + activity.user.name)


            // An empty referer means nobody referred this user, which the referral bonus checks
            // further down.
            if (documentSnapshot.contains("Referral"))
                activity.user.referer = documentSnapshot["Referral"].toString()
            else activity.user.referer = ""


            if (documentSnapshot.contains("GemBalance")) {
                // The stored number is parsed from its string form as a Double and passed through
                // round(2), then toInt drops whatever fraction remains, so 12.75 becomes 12.
                val gems = documentSnapshot["GemBalance"]!!.toString().toDouble().round(2)
                activity.gemHash = gems.toInt().getSecureHash()
                Log.d(activity.log, "Gem Balance "+gems.toString() )
            } else {
                // A user with no GemBalance field gets 0.0 written back under their userID and a
                // local balance of 0.
                activity.userDataRepository.userGemToFirestore(0.0, activity.authRepository.userID)
                activity.gemHash = 0.getSecureHash()
                Log.d(activity.log, "Gem Balance 0" )
            }

            // Beans follow the same parse, truncate and default-to-zero steps as gems.
            if (documentSnapshot.contains("BeanBalance")) {

                val beans = documentSnapshot["BeanBalance"]!!.toString().toDouble().round(2)
                activity.beanHash = beans.toInt().getSecureHash()
                Log.d(activity.log, "Gem Balance "+beans.toString() )
            } else {
                activity.userDataRepository.userBeanToFirestore(0.0, activity.authRepository.userID)
                activity.beanHash = 0.getSecureHash()
                Log.d(activity.log, "Gem Balance 0" )
            }

            // Email is read only if the field exists; otherwise userEmail keeps whatever value the
            // activity already holds.
            if(documentSnapshot.contains("Email")){
                activity.userEmail =documentSnapshot.getString("Email").toString()
                Log.d(activity.log,"User Email : ${activity.userEmail}")
            }


            // a user without an email is signed out and sent back to the login screen
            if(activity.userEmail == ""){
                // The return stops everything below, so no bonus, display or invite handling
                // happens after sign-out.
                activity.toastError("No email found, try another account or use Gmail for login.\n")
                FirebaseAuth.getInstance().signOut()
                var intent = Intent(activity, LoginActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
                return
            }


            // The bonus runs only when SignupBonusIssued exists and holds the text "false"; a
            // missing field pays nothing.
            if (documentSnapshot.contains("SignupBonusIssued")) {
                val alreadySend: String = documentSnapshot.getString("SignupBonusIssued").toString()
                Log.d(activity.log, "Bonus - $alreadySend")
                if (alreadySend == "false") {
                    if (activity.signupGem > 0) {
                        Log.d(activity.log, "Signup gem - " + activity.signupGem)
                        activity.userDataRepository.userGemToFirestore(activity.signupGem.toDouble(), activity.authRepository.userID)
                        activity.userDataRepository.adminReportFirestore("TotalGemInGame", activity.signupGem.toDouble())
                        activity.userDataRepository.adminReportFirestore("TotalSignUpGems", activity.signupGem.toDouble())
                        // The local gem balance is replaced by signupGem itself rather than added
                        // to the balance read above.
                        activity.gemHash = activity.signupGem.getSecureHash()
                    }
                    if (activity.signupBonusBeans > 0) {
                        Log.d(activity.log, "Signup bonus - " + activity.signupBonusBeans)
                        activity.userDataRepository.userBeanToFirestore(activity.signupBonusBeans.toDouble(), activity.authRepository.userID)
                        activity.userDataRepository.adminReportFirestore("TotalSignUpBonus", activity.signupBonusBeans.toDouble())
                        activity.beanHash = activity.signupBonusBeans.getSecureHash()
                    }
                    // The referral bonus is credited to the referer's ID, not this user's, and
                    // only when a referer is set.
                    if (activity.referBonus > 0 && activity.user.referer != "") {
                        activity.userDataRepository.userBeanToFirestore(activity.referBonus.toDouble(), activity.user.referer)
                        activity.userDataRepository.adminReportFirestore("TotalReferBonus", activity.referBonus.toDouble())
                    }

                    // Writing "true" makes the check above fail on later loads, so the bonus is
                    // paid once per account.
                    activity.userDataRepository.dataRef.document(activity.user.uID).update("SignupBonusIssued", "true")
                }
            }

            // Both counters show the values decoded with getHashToOrigin from the hashes set
            // above, so a just-paid signup bonus already appears here.
            activity.findViewById<TickerView>(R.id.gemViewTV).text = activity.gemHash!!.getHashToOrigin().toString()
            activity.findViewById<TickerView>(R.id.beanTV).text = activity.beanHash!!.getHashToOrigin().toString()


            if (activity.user.name != "") {

                activity.findViewById<TextView>(R.id.playerNameLobbyTV).text = activity.user.name

            }


            if (activity.user.profilePic != "") {
                Log.d(activity.log, "ProPic - " + activity.user.profilePic)
                // The picture is decoded as RGB_565 at 512x512 and center-cropped, with a
                // placeholder shown while it loads.
                val options: RequestOptions = RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .override(512, 512)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                Glide.with(activity.applicationContext)
                    .load(activity.user.profilePic)
                    .apply(options)
                    .into(activity.findViewById<ImageView>(R.id.profilePicLobbyIV))
            }

            // Transactions and the leaderboard are only requested for a user with a non-empty
            // name.
            if (activity.user.name != "")
            {
                activity.getUserTransaction()
                activity.getLeaderboard()
            }

            // if there any direct invite
            if(activity.intent.hasExtra("tableID"))
            {
                var tableID = activity.intent.getStringExtra("tableID")!!
                // A direct invite needs a positive gem balance; with none, the no_gem message is
                // shown instead.
                if (activity.gemHash!!.getHashToOrigin() > 0) {
                    // An invite ID whose length is not 4 is dropped without any message.
                    if (tableID.length == 4) {
                        val intent = Intent(activity, PrivateRoomActivity::class.java)
                        intent.putExtra("User", activity.user)
                        intent.putExtra("SelectedGem", activity.selectedGem)
                        intent.putExtra("Table", tableID)
                        intent.putExtra("GemBalance", activity.gemHash!!.getHashToOrigin())
                        intent.putExtra("BonusWallet", activity.beanHash!!.getHashToOrigin())
                        intent.putExtra("ServiceCharge", activity.serviceCharge)
                        activity.startActivity(intent)
                    }
                }
                else {
                    activity.toastError(activity.resources.getString(R.string.no_gem))
                }
            }

        }

    }

}
