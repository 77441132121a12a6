/*
 * Runs the lobby screen of a board game. It wires each lobby button to a numbered click listener
 * and opens modal dialogs for play modes, shop, wallet, profile, settings, friends, leaderboard
 * and transactions. Those dialogs and listeners read balances and stats from fields on this
 * activity. onCreate must run first: it creates the rewarded-video ad and the billing client that
 * later calls dereference, and it registers Firestore snapshot listeners whose registrations are
 * collected so onDestroy can remove them. Gem and bean balances exist here only as the encoded
 * strings gemHash and beanHash, decoded with getHashToOrigin whenever they are shown or changed.
 */
package com.dortara.myludo.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.makeramen.roundedimageview.RoundedImageView
import com.dortara.myludo.K
import com.dortara.myludo.R
import com.dortara.myludo.getHashToOrigin
import com.dortara.myludo.getSecureHash
import com.dortara.myludo.addClickAnim
import com.dortara.myludo.toastInfo
import com.dortara.myludo.toastSuccess
import com.dortara.myludo.model.LeaderboardEntry
import com.dortara.myludo.model.Transaction
import com.dortara.myludo.model.User
import com.dortara.myludo.repository.AuthRepository
import com.dortara.myludo.repository.UserDataRepository
import com.dortara.myludo.viewmodel.GameAdapter
import com.dortara.myludo.viewmodel.LeaderboardResAdapter
import com.dortara.myludo.viewmodel.ShopGemAdapter
import com.dortara.myludo.viewmodel.TransactionListResAdapter
import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.activity_lobby.*
import app.game.lobby.listeners.AcknowledgeListener
import app.listeners.BillingConsumeListener
import app.listeners.PrivateRoomClickListener
import app.listeners.AddFriendClickListener
import app.listeners.GemBalanceListener
import app.listeners.JoinTableClickListener
import app.game.lobby.listeners.LeaderboardListener
import app.listeners.LobbyHolder
import app.listeners.LobbyStatsListener
import app.listeners.BotModeClickListener
import app.listeners.SearchGameClickListener
import app.listeners.ImageProviderNoOp
import app.listeners.ProfilePicUploadContext
import app.listeners.DynamicLinkFailureListener
import app.listeners.ShareLinkSuccessListener
import app.game.lobby.listeners.SendGemsBackListener
import app.listeners.GemSendClickListener
import app.listeners.SkuDetailsListener
import app.game.lobby.listeners.TransactionListener
import app.listeners.DisplayNameClickListener
import app.listeners.LobbyFailureListener
import app.listeners.LobbyUserLoadListener
import unnamed.LobbyProfileListener
import unnamed.VisibilitySwitchListener
import unnamed.ProfileDialogClickListener
import unnamed.LobbyMenuClickListener
import unnamed.SettingsToggleListener
import unnamed.LobbyDialogListener
import unnamed.LobbyAdClickListener
import java.io.File
import java.text.DateFormat
import java.util.Date

/**
 * The activity is itself the rewarded-video listener and the billing purchases listener, so ad
 * rewards arrive in onRewarded and purchase results in onPurchasesUpdated below.
 */
class LobbyActivity : AppCompatActivity(), RewardedVideoAdListener, PurchasesUpdatedListener {

    /**
     * Assigned each time the online or private-table dialog opens; both share this field, so it
     * holds the adapter of whichever opened last, and reading it before either has opened throws.
     */
    lateinit var mAdapter: GameAdapter
    var signupGem: Int = 0
    var referBonus: Int = 0
    /**
     * Beans credited per completed rewarded video in onRewarded; stays 0 unless something assigns
     * it.
     */
    var beansPerAd : Int = 0
    /**
     * Count of rewarded videos seen on the current date, loaded in onCreate from the activity
     * preferences under the date key and written back after each reward.
     */
    var adsSeenToday: Int = 0
    /**
     * Entry-fee values for the coin grid of both game dialogs; its first element becomes the
     * default selectedGem when a dialog opens.
     */
    val gemArray = ArrayList<Int>()
    // Selection state of each entry-fee option in the coin grid
    var gemSelection: Array<Boolean> = Array(10) { false }
    /**
     * Fee for the next game; a dialog copies gemArray[0] into it, and it keeps its previous value
     * (30 at first) while gemArray is empty.
     */
    var selectedGem = 30
    /**
     * Handed by reference to the transaction adapter when that dialog opens, so the dialog shows
     * the list object held at that moment.
     */
    var transactions = ArrayList<Transaction>()
    /**
     * Handed to LeaderboardResAdapter by reference in the same way when the leaderboard dialog
     * opens.
     */
    var leaderboard = ArrayList<LeaderboardEntry>()
    /**
     * Parallel to shopAmountList: index i holds the gem count of a shop item and the other list
     * its price; purchaseItemIndex selects from this list when a purchase completes.
     */
    val shopGemList = ArrayList<Int>()
    val shopAmountList = ArrayList<Double>()
    /**
     * Filled from a string-array resource in onCreate; onPurchasesUpdated reads index 4, so the
     * array needs at least five entries.
     */
    var transactionTypes: Array<String> = arrayOf()
    var transactionTimestamps = ArrayList<String>()
    /**
     * Balances are held only in encoded form; every read decodes through getHashToOrigin, and the
     * !! on these fields throws if either is null.
     */
    var gemHash: String? = ""
    var beanHash: String? = ""
    /**
     * Localized date text used as the preference key for the daily ad count and as the date on
     * purchase records; recomputed in onCreate and after each reward.
     */
    var currentDate: String = ""
    /**
     * Created in onCreate; the lifecycle methods below dereference it with !!, so they rely on
     * onCreate having reached that point.
     */
    var rewardedVideoAd : RewardedVideoAd? = null
    var userDataRepository = UserDataRepository()
    var authRepository = AuthRepository()
    /**
     * Placeholder until user data is loaded; onRewarded and getUserTransaction key on user.uID.
     */
    var user = User("","","")
    var userEmail = ""
    var log = "MyLog"
    // Snapshot listeners of this lobby, removed when it is destroyed
    val listenerRegistrations = ArrayList<ListenerRegistration>()

    /**
     * Win statistics below are shown as plain numbers in the profile dialog.
     */
    var totalWinning = 0
    var gamesWon = 0
    var twoPlayerWins = 0
    var threePlayerWins = 0
    var fourPlayerWins = 0

    override fun onRewardedVideoCompleted() {
    }

    override fun onRewardedVideoStarted() {
    }

    override fun onRewardedVideoAdLoaded() {
    }

    override fun onRewardedVideoAdOpened() {
    }

    override fun onRewardedVideoAdClosed() {
        // Loads the next video as soon as one is closed, so a fresh ad is ready for the next watch
        // request.
        loadRewardedAd()
    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
    }

    override fun onRewardedVideoAdLeftApplication() {
    }

    /**
     * Credits the reward in four places: the server balance, the local encoded balance and its
     * label, the admin counters, and the per-day ad count. For example, if beanHash decodes to 120
     * and beansPerAd is 5, the label shows 125 and beanHash is re-encoded from 125.
     */
    override fun onRewarded(rewardItem: RewardItem) {
        toastSuccess("Added $beansPerAd Beans to account!" )
        userDataRepository.sendBeanToUser(user.uID, beansPerAd.toDouble())
        var newBeans = beanHash!!.getHashToOrigin() + beansPerAd
        beanHash = newBeans.getSecureHash()
        beanTV.text = newBeans.toString()
        userDataRepository.adminReportFirestore("TotalAdvertsShown",1.0)
        userDataRepository.adminReportFirestore("TotalBeansGiven", beansPerAd.toDouble())
        // The count is bumped before the date is recomputed, so a reward earned just after
        // midnight adds to the count loaded for the earlier date but is stored under the new
        // date's key.
        adsSeenToday += 1
        currentDate = DateFormat.getDateInstance().format(Date()).toString()

        // getPreferences is this activity's own preference file, separate from the named file the
        // settings dialog uses; each date gets its own key, so a new day reads back as 0.
        val sharedPref = getPreferences(Context.MODE_PRIVATE)
        if (sharedPref!=null) {
            with (sharedPref.edit()) {
                putInt(currentDate, adsSeenToday)
                // commit writes synchronously and returns only after the write has finished.
                commit()
            }
        }
    }

    fun loadRewardedAd() {
        // Needs rewardedVideoAd set, as onCreate does; the ad unit id comes from string resources.
        rewardedVideoAd!!.loadAd(resources.getString(R.string.admob_rewarded_id), AdRequest.Builder().build())
    }

    /**
     * Handles the image picker result. Only an OK result triggers an upload, an ImagePicker error
     * code is logged, and any other code, such as a user cancel, shows an error toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Read before requestCode is checked, so any OK result must carry a picker file; !!
            // throws if getFile returns null.
            val resultFile: File = ImagePicker.getFile(data)!!
            when (requestCode) {
                K.PROFILE_IMAGE_REQ_CODE -> {
                    toastInfo("Uploading profile pic")
                    val firebaseStorage: FirebaseStorage = FirebaseStorage.getInstance()
                    val storageReference: StorageReference = firebaseStorage.reference
                    // The object is named after the auth user id at the bucket root, so each new
                    // upload replaces the previous picture at the same path.
                    val imageReference: StorageReference = storageReference.child("${authRepository.userID}.jpeg")
                    // A successful upload is handed to ProfilePicUploadContext together with this
                    // activity and the image reference.
                    imageReference.putFile(Uri.fromFile(resultFile)).addOnSuccessListener(ProfilePicUploadContext(this,imageReference))
                }
            }
        }
        else if (resultCode == ImagePicker.RESULT_ERROR) {
            Log.e("TAG", "onActivityResult: " + ImagePicker.getError(data))
        }
        else{
            Toasty.error(this, "Profile Image Change Cancelled").show()
        }
    }

    /**
     * Replaces default back navigation with an exit confirmation; the lobby is left only through
     * that dialog's exit button.
     */
    override fun onBackPressed() {
        val width = resources.displayMetrics.widthPixels
        // Every dialog in this class uses this same window setup: a translucent full-screen theme,
        // no title, 50% dimming behind, and a transparent background so only the layout's own
        // shape shows.
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setDimAmount(0.5f)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is six sevenths of the screen; on a 1080-pixel-wide screen that is 1080 * 6 / 7 =
        // 925 after integer division, with height wrapping the content.
        dialog.window!!.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_exit_confirmation)
        val exitGameBtn = dialog.findViewById(R.id.exitGameBtn) as? TextView
        val exitDetails = dialog.findViewById(R.id.exitDetails) as? TextView
        val closeExitDialog = dialog.findViewById(R.id.closeExitDialog) as? ImageView
        closeExitDialog!!.setOnClickListener(DialogDismissListener(dialog))
        exitDetails!!.text = "Are you sure you want to exit the game?"
        exitGameBtn!!.setOnClickListener {
            dialog.dismiss()
            // finishAffinity closes this activity together with the activities below it in the
            // task that share its affinity.
            finishAffinity()
        }
        dialog.show()
    }



    /**
     * Order matters here: the ad instance and its listener must exist before loadRewardedAd runs,
     * and billingClient must be built before startConnection, since later methods dereference
     * both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lobby)
        val actionBar = supportActionBar
        actionBar?.hide()

        // Must be loaded before any purchase callback indexes transactionTypes.
        transactionTypes = resources.getStringArray(R.array.transaction_types)
        currentDate = DateFormat.getDateInstance().format(Date()).toString()
        val sharedPref = getPreferences(Context.MODE_PRIVATE)
        // All remaining setup, including buttons, listeners, ads and billing, sits inside this
        // check.
        if (sharedPref!=null){

            // A date with no stored count yields 0.
            adsSeenToday = sharedPref.getInt(currentDate, 0)

            // MobileAds is initialized before the rewarded instance is requested; attaching this
            // activity as its listener before the first load ensures onRewarded and
            // onRewardedVideoAdClosed fire for that ad.
            MobileAds.initialize(this, resources.getString(R.string.admob_app_id))
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
            rewardedVideoAd!!.rewardedVideoAdListener = this
            Log.d("DateTime", currentDate)

            // Each button gets the click animation and a LobbyButtonListener holding this activity
            // and its own selector number; across the fifteen buttons the numbers 0 to 14 each
            // appear once.
            playOnline.addClickAnim()
            playOnline.setOnClickListener(LobbyButtonListener(6,this))
            playWithBots.addClickAnim()
            playWithBots.setOnClickListener(LobbyButtonListener(7,this))
            walletIV.addClickAnim()
            walletIV.setOnClickListener(LobbyButtonListener(8,this))
            privateGame.addClickAnim()
            privateGame.setOnClickListener(LobbyButtonListener(9,this))
            addFriendIV.addClickAnim()
            addFriendIV.setOnClickListener(LobbyButtonListener(10,this))
            settingAction.addClickAnim()
            settingAction.setOnClickListener(LobbyButtonListener(11,this))
            profilePicLobbyIV.addClickAnim()
            profilePicLobbyIV.setOnClickListener(LobbyButtonListener(12,this))
            transactionIV.addClickAnim()
            transactionIV.setOnClickListener(LobbyButtonListener(13,this))

            shopGemIV.addClickAnim()
            shopGemIV.setOnClickListener(LobbyButtonListener(14,this))
            shopGem.addClickAnim()
            shopGem.setOnClickListener(LobbyButtonListener(0,this))

            leaderboardIV.addClickAnim()
            leaderboardIV.setOnClickListener(LobbyButtonListener(1,this))
            refIV.addClickAnim()
            refIV.setOnClickListener(LobbyButtonListener(2,this))
            watchAdsForBean.addClickAnim()
            watchAdsForBean.setOnClickListener(LobbyButtonListener(3,this))
            giftIV.addClickAnim()
            giftIV.setOnClickListener(LobbyButtonListener(4,this))

            add_bean.addClickAnim()
            add_bean.setOnClickListener(LobbyButtonListener(5,this))

            // Live listeners: their registrations go into listenerRegistrations so onDestroy can
            // detach them, since a snapshot listener keeps firing until it is removed.
            val gemUpdateRef = userDataRepository.getGemBalanceChange(authRepository.userID)
            listenerRegistrations.add(gemUpdateRef.addSnapshotListener(GemBalanceListener(this)))
            val realtimeListener = userDataRepository.listenForInvites(authRepository.userID)
            listenerRegistrations.add(realtimeListener.addSnapshotListener(LobbyHolder(this)))

            // The admin node of the Realtime Database is read once rather than watched, so changes
            // made there while the lobby is open are not picked up until the activity is created
            // again.
            val settingRef = FirebaseDatabase.getInstance().getReference("admin")
            settingRef.addListenerForSingleValueEvent(GemListValueListener(this))
            // One-off read of the user's record data, handed to LobbyStatsListener on success.
            val recordRefQuery = userDataRepository.getUserRecordData(authRepository.userID)
            recordRefQuery.get().addOnSuccessListener(LobbyStatsListener(this))

            loadRewardedAd()
            // enablePendingPurchases is required by the billing library before build; purchase
            // results reach onPurchasesUpdated because this activity is set as the listener.
            billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build()

            // The connection outcome goes to BillingStateListener; loadAllSKUs queries only once
            // billingClient.isReady reports true.
            billingClient.startConnection(BillingStateListener(this))
        }
    }

    override fun onStart() {
        super.onStart()
    }
    override fun onStop() {
        super.onStop()
    }
    override fun onDestroy() {
        // The ad is destroyed and every collected registration removed before super.onDestroy.
        // This covers listeners added later by getLeaderboard and getUserTransaction, since they
        // use the same list.
        rewardedVideoAd!!.destroy(this)
        listenerRegistrations.forEach { it.remove() }
        super.onDestroy()
    }
    override fun onPause() {
        // Pause and resume are forwarded to the rewarded ad so it follows the activity's
        // foreground state.
        rewardedVideoAd!!.pause(this)
        super.onPause()
    }
    override fun onResume() {
        rewardedVideoAd!!.resume(this)
        super.onResume()
    }

    /**
     * Builds a short dynamic link around a URL whose invitedby query parameter is the current auth
     * user id; on Android the link requires app version 125 or later.
     */
    fun generateRefLink() {
        val link = "https://ludo-invite.example/?invitedby=" + authRepository.userID
        // The failure listener is registered with this activity, which scopes it to the activity
        // so the Tasks API drops it when the activity stops; the success listener has no such
        // scope.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(link))
            .setDomainUriPrefix("https://ludo-invite.example")
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder("com.dortara.myludo")
                    .setMinimumVersion(125)
                    .build())
            .buildShortDynamicLink()
            .addOnSuccessListener(ShareLinkSuccessListener(this))
            .addOnFailureListener(this, DynamicLinkFailureListener)
    }

    /**
     * Adds a new live leaderboard listener on every call, with results going to
     * LeaderboardListener; each registration is removed in onDestroy.
     */
    fun getLeaderboard() {
        listenerRegistrations.add(userDataRepository.getLeaderboard().addSnapshotListener(LeaderboardListener(this)))
    }

    /**
     * One-shot read of the user document by auth user id; success and failure each go to their own
     * listener, which receives this activity.
     */
    fun getUserDataFirestore() {
        Log.d(log, "Getting user data.")
        userDataRepository.getUserData(authRepository.userID).get()
            .addOnSuccessListener(LobbyUserLoadListener(this))
            .addOnFailureListener(LobbyFailureListener(this))
    }

    /**
     * Keyed on user.uID rather than the auth id, so it must run after user has been filled in;
     * each call adds another live registration to the list.
     */
    fun getUserTransaction() {
        listenerRegistrations.add(userDataRepository.getTransactions(user.uID).addSnapshotListener(TransactionListener(this)))
    }

    /**
     * Queries details for the six one-time products in skuList; if the billing connection is not
     * ready, it only prints a line, and skuDetails keeps its current value.
     */
    fun loadAllSKUs() {
        if (billingClient.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
                .build()
            billingClient.querySkuDetailsAsync(params, SkuDetailsListener(this))
        } else {
            println("Billing Client not ready")
        }
    }

    /**
     * Opens a fixed conversation. It uses the messaging app's own URI scheme when that package is
     * installed, otherwise the web address, and hands either one to an ACTION_VIEW intent.
     */
    fun openFacebookMessenger() {
        val isInstalled = try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, and that
            // is how installation is detected.
            applicationContext.packageManager.getApplicationInfo("com.facebook.orca", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        val url = if (isInstalled) {
            toastInfo("Please wait a few seconds.")
            "fb-messenger://user/123456789012345/"
        } else {
            toastInfo("Facebook Messenger is not installed!")
            "https://www.messenger.com/t/123456789012345/"
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * Starts the picker with a square crop, compression to at most 256 KB and a 512 by 512 cap;
     * the chosen file comes back through onActivityResult under K.PROFILE_IMAGE_REQ_CODE.
     */
    fun pickProfileImage() {
        ImagePicker.with(this)
            .cropSquare()
            .compress(256)
            .setImageProviderInterceptor(ImageProviderNoOp)
            .maxResultSize(512, 512)
            .start(K.PROFILE_IMAGE_REQ_CODE)
    }

    /**
     * Lists shop items from the parallel gem and price lists; skuDetails is passed as currently
     * held, so opening the shop before details have arrived passes an empty list.
     */
    fun shopDialog() {
        val width = resources.displayMetrics.widthPixels
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setDimAmount(0.5f)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_shop)
        val closeShop = dialog.findViewById(R.id.closeShop) as ImageView
        closeShop.setOnClickListener(DialogDismissListener(dialog))
        val shopRecyclerView = dialog.findViewById(R.id.shopRecyclerView) as RecyclerView
        shopRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        shopRecyclerView.adapter = ShopGemAdapter(shopGemList, shopAmountList, ShopItemCallback(this), skuDetails)
        dialog.show()
    }

    /**
     * Prefills the field with the current display name; the update button hands this activity, the
     * field and the dialog to DisplayNameClickListener.
     */
    fun showEditProfileDialog() {
        val width = resources.displayMetrics.widthPixels
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setDimAmount(0.5f)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_update_profile)
        val closeProfileUpdate = dialog.findViewById(R.id.closeProfileUpdate) as ImageView
        val displayNameET = dialog.findViewById(R.id.displayNameET) as EditText
        val selectProPicIV = dialog.findViewById(R.id.selectProPicIV) as ImageView
        val updateButton = dialog.findViewById(R.id.updateButton) as Button
        displayNameET.setText(user.name)
        // LobbyProfileListener takes a selector number plus either this activity or the dialog,
        // depending on the button.
        selectProPicIV.setOnClickListener(LobbyProfileListener(0, this))
        closeProfileUpdate.setOnClickListener(LobbyProfileListener(1, dialog))
        updateButton.setOnClickListener(DisplayNameClickListener(this, displayNameET, dialog))
        dialog.show()
    }

    /**
     * Collects a friend's email; the send button hands this activity, the field and the dialog to
     * AddFriendClickListener.
     */
    fun showFriendRequestDialog() {
        val width = resources.displayMetrics.widthPixels
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setDimAmount(0.5f)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_add_friends)
        val friendEmailET = dialog.findViewById(R.id.friendEmailET) as EditText
        val friendRequestBtn = dialog.findViewById(R.id.friendRequestBtn) as Button
        val closeAddFriendDialog = dialog.findViewById(R.id.closeAddFriendDialog) as ImageView
        closeAddFriendDialog.setOnClickListener(DialogDismissListener(dialog))
        friendRequestBtn.setOnClickListener(AddFriendClickListener(this, friendEmailET, dialog))
        dialog.show()
    }

    /**
     * Shows the leaderboard through an adapter given the list object held when the dialog opens.
     */
    fun showLeaderboardDialog() {
        val width = resources.displayMetrics.widthPixels
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setDimAmount(0.5f)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_leaderboard)
        val leaderboardResView = dialog.findViewById(R.id.leaderboardResView) as? RecyclerView
        val layoutManager = LinearLayoutManager(this)
        leaderboardResView!!.layoutManager = layoutManager
        leaderboardResView.adapter = LeaderboardResAdapter(leaderboard)
        val closeLeaderboard = dialog.findViewById(R.id.closeLeaderboard) as? ImageView
        closeLeaderboard!!.setOnClickListener(DialogDismissListener(dialog))
        dialog.show()
    }

    /**
     * Bot-game dialog: the play button hands the player-count radio group and the dialog to
     * BotModeClickListener.
     */
    fun showOfflineDialog() {
        val width = resources.displayMetrics.widthPixels
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setDimAmount(0.5f)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_select_player)
        val player24 = dialog.findViewById(R.id.player24) as RadioGroup
        val play = dialog.findViewById(R.id.play) as Button
        val closeSelectPlayer = dialog.findViewById(R.id.closeSelectPlayer) as ImageView
        closeSelectPlayer.setOnClickListener(DialogDismissListener(dialog))
        play.setOnClickListener(BotModeClickListener(this, dialog, player24))
        dialog.show()
    }

    /**
     * Online-game dialog: resets the fee selection, builds the fee grid and hands the player-count
     * group to SearchGameClickListener on play.
     */
    fun showOnlineDialog() {
        val width = resources.displayMetrics.widthPixels
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setDimAmount(0.5f)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_game_mood)
        val player24 = dialog.findViewById(R.id.player24) as RadioGroup
        val play = dialog.findViewById(R.id.play) as Button
        val closeSelectPlayer = dialog.findViewById(R.id.closeSelectPlayer) as ImageView
        val coinRecyclerView = dialog.findViewById(R.id.coinRecyclerView) as RecyclerView
        for (i in 0 until coinRecyclerView.childCount) {
            coinRecyclerView.getChildViewHolder(coinRecyclerView.getChildAt(i))
        }
        val listener = OnlineGameSelectListener(this)
        closeSelectPlayer.setOnClickListener(DialogDismissListener(dialog))
        // The first entry fee is selected by default
        gemSelection[0] = true
        // The fee list stays empty until the admin settings have loaded
        selectedGem = gemArray.getOrElse(0) { selectedGem }
        // Clearing every other slot leaves only index 0 selected whenever the dialog opens,
        // whatever was picked before. With gemArray [10, 50, 100], selectedGem becomes 10.
        for (i in 1 until gemSelection.size) {
            gemSelection[i] = false
        }
        // The adapter receives this activity's gemSelection array itself, so any change the
        // adapter makes to it is visible here.
        mAdapter = GameAdapter(gemArray, gemSelection, listener)
        // Three fee tiles per row.
        coinRecyclerView.layoutManager = GridLayoutManager(this, 3)
        coinRecyclerView.adapter = mAdapter
        play.setOnClickListener(SearchGameClickListener(this, player24, dialog))
        dialog.show()
    }

    /**
     * Private-table dialog: one layout holds the create, fee-selection and join-by-code panels.
     * They are switched by VisibilitySwitchListener instances that share the same five views and
     * differ only in their selector number.
     */
    fun showPrivateTableDialog() {
        val width = resources.displayMetrics.widthPixels
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setDimAmount(0.5f)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_private_table)
        val createTable = dialog.findViewById(R.id.createTable) as LinearLayout
        val joinTable = dialog.findViewById(R.id.joinTable) as Button
        val tableIDET = dialog.findViewById(R.id.tableIDET) as EditText
        val tableIDConfirm = dialog.findViewById(R.id.tableIDConfirm) as Button
        val selectEntryFee = dialog.findViewById(R.id.selectEntryFee) as LinearLayout
        val joinWithCode = dialog.findViewById(R.id.joinWithCode) as LinearLayout
        val privateBoardLogo = dialog.findViewById(R.id.privateBoardLogo) as ImageView
        val backFromJoin = dialog.findViewById(R.id.backFromJoin) as Button
        val backFromCreate = dialog.findViewById(R.id.backFromCreate) as Button
        val createNewBtn = dialog.findViewById(R.id.createNewBtn) as Button
        val closePrivateTable = dialog.findViewById(R.id.closePrivateTable) as ImageView
        val createTableButton = dialog.findViewById(R.id.createTableButton) as Button
        val coinRecyclerView = dialog.findViewById(R.id.coinRecyclerView) as RecyclerView
        val listener = PrivateTableSelectListener(this)
        closePrivateTable.setOnClickListener(DialogDismissListener(dialog))
        // The first entry fee is selected by default
        gemSelection[0] = true
        // The fee list stays empty until the admin settings have loaded
        selectedGem = gemArray.getOrElse(0) { selectedGem }
        // Same reset as in the online dialog, so both dialogs start with the first fee selected.
        for (i in 1 until gemSelection.size) {
            gemSelection[i] = false
        }
        mAdapter = GameAdapter(gemArray, gemSelection, listener)
        coinRecyclerView.layoutManager = GridLayoutManager(this, 3)
        coinRecyclerView.adapter = mAdapter
        createTable.setOnClickListener(VisibilitySwitchListener(0, joinTable, createTable, privateBoardLogo, joinWithCode, selectEntryFee))
        createNewBtn.setOnClickListener(VisibilitySwitchListener(1, joinTable, createTable, privateBoardLogo, joinWithCode, selectEntryFee))
        joinTable.setOnClickListener(VisibilitySwitchListener(2, joinTable, createTable, privateBoardLogo, joinWithCode, selectEntryFee))
        backFromCreate.setOnClickListener(VisibilitySwitchListener(3, joinTable, createTable, privateBoardLogo, joinWithCode, selectEntryFee))
        backFromJoin.setOnClickListener(VisibilitySwitchListener(4, joinTable, createTable, privateBoardLogo, joinWithCode, selectEntryFee))
        // Creating a room hands over this activity and the dialog; confirming a code also hands
        // over the table id field.
        createTableButton.setOnClickListener(PrivateRoomClickListener(this, dialog))
        tableIDConfirm.setOnClickListener(JoinTableClickListener(this, tableIDET, dialog))
        dialog.show()
    }

    /**
     * Fills the profile from fields on this activity; both balances are decoded from gemHash and
     * beanHash, which must not be null.
     */
    fun showProfileDialog() {
        val width = resources.displayMetrics.widthPixels
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setDimAmount(0.5f)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_profile)
        val coinsProfileTV = dialog.findViewById(R.id.coins_profile_tv) as TextView
        val gemsProfileTV = dialog.findViewById(R.id.gems_profile_tv) as TextView
        val twoPlayerWinTV = dialog.findViewById(R.id.twoPlayerWinTV) as TextView
        val threePlayerWinTV = dialog.findViewById(R.id.threePlayerWinTV) as TextView
        val fourPlayerWinTV = dialog.findViewById(R.id.fourPlayerWinTV) as TextView
        val profilePicIV: ImageView = dialog.findViewById(R.id.profilePicIV) as RoundedImageView
        val playerNameTV = dialog.findViewById(R.id.playerNameTV) as TextView
        val playerEmailTV = dialog.findViewById(R.id.playerEmailTV) as TextView
        val closeProfile = dialog.findViewById(R.id.closeProfile) as ImageView
        val editProfileButton = dialog.findViewById(R.id.editProfileButton) as Button
        gemsProfileTV.text = gemHash!!.getHashToOrigin().toString()
        coinsProfileTV.text = beanHash!!.getHashToOrigin().toString()
        twoPlayerWinTV.text = twoPlayerWins.toString()
        threePlayerWinTV.text = threePlayerWins.toString()
        fourPlayerWinTV.text = fourPlayerWins.toString()
        playerNameTV.text = user.name
        playerEmailTV.text = userEmail
        // Glide is skipped when no picture URL is stored, so the layout's own image stays. RGB_565
        // uses 2 bytes per pixel, so a 512 by 512 decode takes 512 * 512 * 2 = 524288 bytes, half
        // the ARGB_8888 size; the placeholder shows while loading.
        if (user.profilePic != "") {
            val options = RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .override(512, 512)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            // Using the application context ties the request to the application's lifecycle rather
            // than to this activity's.
            Glide.with(applicationContext).load(user.profilePic).apply(options).into(profilePicIV)
        }
        // The edit button and a tap on the picture share ProfileDialogClickListener, with
        // selectors 0 and 1.
        editProfileButton.setOnClickListener(ProfileDialogClickListener(0, this, dialog))
        closeProfile.setOnClickListener(DialogDismissListener(dialog))
        profilePicIV.setOnClickListener(ProfileDialogClickListener(1, this, dialog))
        dialog.show()
    }

    /**
     * Shows the decoded gem balance and collects a recipient email and gem count for
     * GemSendClickListener; the back button goes through SendGemsBackListener.
     */
    fun showSendGemsDialog() {
        val width = resources.displayMetrics.widthPixels
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setDimAmount(0.5f)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_send_gems)
        val playerEmailET = dialog.findViewById(R.id.playerEmailET) as EditText
        val gemCountET = dialog.findViewById(R.id.gemCountET) as EditText
        val sendBtn = dialog.findViewById(R.id.sendBtn) as Button
        val closeSendGems = dialog.findViewById(R.id.closeSendGems) as ImageView
        val gemBalanceTV = dialog.findViewById(R.id.gemBalanceTV) as TextView
        val backSendGems = dialog.findViewById(R.id.backSendGems) as Button
        gemBalanceTV.text = gemHash!!.getHashToOrigin().toString()
        sendBtn.addClickAnim()
        closeSendGems.addClickAnim()
        backSendGems.addClickAnim()
        backSendGems.setOnClickListener(SendGemsBackListener(this, dialog))
        closeSendGems.setOnClickListener(DialogDismissListener(dialog))
        sendBtn.setOnClickListener(GemSendClickListener(this, playerEmailET, gemCountET, dialog))
        dialog.show()
    }

    /**
     * The settings dialog works on the named preference file K.preference, separate from the
     * per-activity file that holds the ad count.
     */
    fun showSettingDialog() {
        val width = resources.displayMetrics.widthPixels
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setDimAmount(0.5f)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_ludo_settings)
        val sharedPref = getSharedPreferences(K.preference, Context.MODE_PRIVATE)
        val closeSetting = dialog.findViewById(R.id.closeSetting) as ImageView
        val shareBtn = dialog.findViewById(R.id.share_btn) as Button
        val selectLanguage = dialog.findViewById(R.id.selectLanguage) as Spinner
        shareBtn.setOnClickListener(LobbyMenuClickListener(1, this))
        // The listener is attached before the adapter and the stored selection, so the Spinner
        // reports the restored position to it once it lays out.
        selectLanguage.onItemSelectedListener = LanguageSelectListener(sharedPref)
        val languageAdapter = ArrayAdapter(this, R.layout.spinner_item, K.languages)
        languageAdapter.setDropDownViewResource(R.layout.row_setting_language)
        selectLanguage.adapter = languageAdapter
        // The language index defaults to 0 when nothing is stored.
        selectLanguage.setSelection(sharedPref.getInt(K.languageIndex, 0))
        val settingSound = dialog.findViewById(R.id.settingSound) as ImageView
        val settingMusic = dialog.findViewById(R.id.settingMusic) as ImageView
        val settingNoti = dialog.findViewById(R.id.settingNoti) as ImageView
        val settingVibration = dialog.findViewById(R.id.settingVibration) as ImageView
        val settingRateUs = dialog.findViewById(R.id.settingRateUs) as Button
        val settingSupport = dialog.findViewById(R.id.settingSupport) as Button
        val logOutButton = dialog.findViewById(R.id.logOutButton) as Button
        settingRateUs.addClickAnim()
        settingRateUs.setOnClickListener(LobbyMenuClickListener(2, this))
        settingSupport.addClickAnim()
        settingSupport.setOnClickListener(SettingsToggleListener(0, this, dialog))
        logOutButton.addClickAnim()
        // Switch images reflect the stored flags; when nothing has been saved, sound and music
        // default to on and notifications and vibration to off.
        if (sharedPref.getBoolean(K.settingSound, true)) {
            settingSound.setImageResource(R.drawable.btn_switch_on)
        } else {
            settingSound.setImageResource(R.drawable.btn_switch_off)
        }
        if (sharedPref.getBoolean(K.settingMusic, true)) {
            settingMusic.setImageResource(R.drawable.btn_switch_on)
        } else {
            settingMusic.setImageResource(R.drawable.btn_switch_off)
        }
        if (sharedPref.getBoolean(K.settingNoti, false)) {
            settingNoti.setImageResource(R.drawable.btn_switch_on)
        } else {
            settingNoti.setImageResource(R.drawable.btn_switch_off)
        }
        if (sharedPref.getBoolean(K.settingVibration, false)) {
            settingVibration.setImageResource(R.drawable.btn_switch_on)
        } else {
            settingVibration.setImageResource(R.drawable.btn_switch_off)
        }
        // Each toggle gets a selector from 1 to 4, the preference file and its own switch image.
        settingSound.setOnClickListener(SettingsToggleListener(1, sharedPref, settingSound))
        settingMusic.setOnClickListener(SettingsToggleListener(2, sharedPref, settingMusic))
        settingNoti.setOnClickListener(SettingsToggleListener(3, sharedPref, settingNoti))
        settingVibration.setOnClickListener(SettingsToggleListener(4, sharedPref, settingVibration))
        closeSetting.setOnClickListener(LobbyMenuClickListener(3, dialog))
        // Log out uses LobbyMenuClickListener with selector 0, while the support button uses
        // SettingsToggleListener with selector 0.
        logOutButton.setOnClickListener(LobbyMenuClickListener(0, this))
        dialog.show()
    }

    /**
     * Lists the transactions held when the dialog opens.
     */
    fun showTransactionDialog() {
        val width = resources.displayMetrics.widthPixels
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setDimAmount(0.5f)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_transactions)
        val transactionsResView = dialog.findViewById(R.id.transactionsResView) as? RecyclerView
        val layoutManager = LinearLayoutManager(this)
        transactionsResView!!.layoutManager = layoutManager
        transactionsResView.adapter = TransactionListResAdapter(transactions)
        val closeTransaction = dialog.findViewById(R.id.closeTransaction) as? ImageView
        closeTransaction!!.setOnClickListener(DialogDismissListener(dialog))
        dialog.show()
    }

    /**
     * The wallet shows the decoded gem and bean balances. Its buy, send and watch-ads buttons hand
     * this activity and the dialog to LobbyAdClickListener with selectors 0 to 2, and
     * LobbyDialogListener handles close and exchange.
     */
    fun showWalletDialog() {
        val width = resources.displayMetrics.widthPixels
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setDimAmount(0.5f)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_wallet)
        val gemBalanceTV = dialog.findViewById(R.id.gemBalanceTV) as TextView
        val bonusBalanceTV = dialog.findViewById(R.id.bonusBalanceTV) as TextView
        val sendGemsBtn = dialog.findViewById(R.id.sendGemsBtn) as TextView
        val watchAdsBtn = dialog.findViewById(R.id.watchAdsBtn) as TextView
        val buyGemsBtn = dialog.findViewById(R.id.buyGemsBtn) as TextView
        val closeWallet = dialog.findViewById(R.id.closeWallet) as ImageView
        val exchangeBtn = dialog.findViewById(R.id.exchangeBtn) as TextView
        buyGemsBtn.setOnClickListener(LobbyAdClickListener(0, this, dialog))
        closeWallet.setOnClickListener(LobbyDialogListener(0, dialog))
        exchangeBtn.setOnClickListener(LobbyDialogListener(1, this))
        gemBalanceTV.text = gemHash!!.getHashToOrigin().toString()
        bonusBalanceTV.text = beanHash!!.getHashToOrigin().toString()
        sendGemsBtn.setOnClickListener(LobbyAdClickListener(1, this, dialog))
        watchAdsBtn.setOnClickListener(LobbyAdClickListener(2, this, dialog))
        dialog.show()
    }

    var beanExchangeRate = 0
    var serviceCharge = 0
    var signupBonusBeans = 0

    /**
     * Assigned in onCreate; loadAllSKUs and onPurchasesUpdated throw if they run before that.
     */
    lateinit var billingClient: BillingClient
    /**
     * The six product ids queried as one-time items in loadAllSKUs.
     */
    private val skuList = listOf("item_gem_1", "item_gem_2", "item_gem_3", "item_gem_4", "item_gem_5", "item_gem_6")
    /**
     * Empty until SKU details arrive; shopDialog passes whatever list is held at the time.
     */
    var skuDetails: List<SkuDetails> = emptyList()
    /**
     * Index into shopGemList that decides how many gems a completed purchase credits, so it must
     * be set before the purchase flow returns.
     */
    var purchaseItemIndex = 0

    /**
     * Acts only on an OK response with a non-null list; other response codes, such as a user
     * cancel, and purchases not yet in the PURCHASED state, such as pending ones, pass through
     * without any action.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val token = purchase.purchaseToken
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(token)
                        .build()
                    // Acknowledge first, then credit, report and record, then consume so the same
                    // product can be bought again.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, AcknowledgeListener)
                    // Every purchase in the list credits shopGemList[purchaseItemIndex]. With
                    // index 2 and shopGemList [100, 250, 600, ...], the user receives 600.0 gems
                    // and the record reads +600.0.
                    userDataRepository.sendGemToUser(authRepository.userID, shopGemList[purchaseItemIndex].toDouble())
                    userDataRepository.adminReportFirestore("TotalGemSold", shopGemList[purchaseItemIndex].toDouble())
                    userDataRepository.adminReportFirestore("TotalGemInGame", shopGemList[purchaseItemIndex].toDouble())
                    // gemHash is not changed in this callback, so the record carries whatever
                    // encoded balance and decoded value the activity holds at this moment.
                    userDataRepository.userTransactionToFirestore(
                        transactionTypes[4], "+${shopGemList[purchaseItemIndex].toDouble()}",
                        currentDate, purchase.packageName, authRepository.userID, gemHash!!, gemHash!!.getHashToOrigin())

                    val consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    // The consume result goes to BillingConsumeListener, which receives this
                    // activity.
                    billingClient.consumeAsync(consumeParams, BillingConsumeListener(this))
                }
            }
        }
    }

}
