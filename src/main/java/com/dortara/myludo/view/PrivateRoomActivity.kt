/*
 * Runs the waiting room for a private table, both for the player who creates it and for a player
 * joining one by its ID. onCreate reads the wallet and stake from the launching Intent, loads the
 * user's friends for the invite dialog and then takes one of two paths. A new table gets a random
 * four-digit ID and listens for join requests; a joining player sends a request and listens to its
 * own request document. Firestore listener registrations are kept in fields so removeListeners can
 * detach them on destroy or launch. launchGame charges the entry fee, then hands the table,
 * players and balances to PrivateGameActivity.
 */
package com.dortara.myludo.view

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.DynamicLinkFailureListener
import app.listeners.GameStartListener
import app.listeners.JoinRequestListener
import app.listeners.JoinStatusListener
import app.listeners.PlayerListListener
import app.listeners.RoomTimeoutTask
import app.listeners.ShareLinkSuccessListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.firestore.ListenerRegistration
import com.makeramen.roundedimageview.RoundedImageView
import com.dortara.myludo.R
import com.dortara.myludo.addClickAnim
import com.dortara.myludo.getHashToOrigin
import com.dortara.myludo.getSecureHash
import com.dortara.myludo.model.Friend
import com.dortara.myludo.model.User
import com.dortara.myludo.repository.AuthRepository
import com.dortara.myludo.repository.GameRepository
import com.dortara.myludo.repository.UserDataRepository
import com.dortara.myludo.viewmodel.FriendListResAdapter
import java.text.DateFormat
import java.util.Date

/**
 * The ListenerRegistration fields are filled by onCreate, getPlayerList and startGameListener, and
 * removeListeners detaches whichever of them are set.
 */
class PrivateRoomActivity : AppCompatActivity() {
    var requestListener: ListenerRegistration? = null
    var playerListListener: ListenerRegistration? = null
    var joinListener: ListenerRegistration? = null
    var startListener: ListenerRegistration? = null
    var playersFound = 0
    var gameRepository = GameRepository()
    var tableID = "1111"
    var totalPlayers = 4
    var selectedGem = 30
    var log  = "MyLog"
    var playerList = ArrayList<String>()
    var myPID = 1
    var user = User("","","")
    var userList = ArrayList<User>()
    var serviceCharge = 0
    var accepted = false
    var denied = false
    var userDataRepository = UserDataRepository()

    var table = "0"

    var gemHash : String? = ""
    var beanHash : String? = ""
    var selectedGemHash : String? = ""

    var gemBalance = 0
    var beanBalance = 0


    //Invite Friends
    private var friends = ArrayList<Friend>()

    /**
     * Safe calls skip registrations that were never made, so this can run from either path and
     * more than once.
     */
    fun removeListeners(){
        requestListener?.remove()
        playerListListener?.remove()
        joinListener?.remove()
        startListener?.remove()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeListeners()
    }

    /**
     * The "User" and "Table" extras are required, because the !! on them throws when either is
     * missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_private_room)
        supportActionBar?.hide()

        user = intent.getParcelableExtra<User>("User")!!
        selectedGem = intent.getIntExtra("SelectedGem",30)
        table = intent.getStringExtra("Table")!!
        gemBalance = intent.getIntExtra("GemBalance",0)
        beanBalance = intent.getIntExtra("BonusWallet",0)

        Log.d(log,"Gem Selected - $selectedGem")
        serviceCharge = intent.getIntExtra("ServiceCharge",0)

        // The balances and stake are kept as hashed strings too, and launchGame reassigns the
        // plain fields from these strings through getHashToOrigin before charging.
        gemHash = gemBalance.getSecureHash()
        beanHash = beanBalance.getSecureHash()
        selectedGemHash = selectedGem.getSecureHash()

        // Friends load in the background; if the dialog is opened before this succeeds, it shows
        // whatever list is there at that moment.
        userDataRepository.getFriends(user.uID).addOnSuccessListener {
            if(it != null && !it.isEmpty){
                for (d in it){
                    val friendID = d.id
                    val name = d["Username"].toString()
                    val email = d["Email"].toString()
                    val picURL = d["ProfilePic"].toString()

                    val friend = Friend(name,friendID,email,picURL)

                    // Duplicates are skipped using Friend's equality, so repeated results do not
                    // add the same friend twice.
                    if (!friends.contains(friend)){
                        friends.add(friend)
                    }
                }
            }
        }

        val getFriendsBtn = findViewById<Button>(R.id.get_friends_button)
        getFriendsBtn.addClickAnim()
        getFriendsBtn.setOnClickListener {
            showFriendList()
        }

        // A "Table" value of "1" means create a new table; any other value is the ID of the table
        // to join.
        if (table == "1"){
            // The creator counts as the first player and is added to both lists before anyone else
            // joins.
            playersFound++
            playerList.add(gameRepository.userID)
            userList.add(user)

            //Profile Pic
            val options = RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .override(512, 512)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)


            Glide.with(applicationContext).load(user.profilePic).apply(options).into(findViewById<RoundedImageView>(R.id.s_player_one_PP_1))

            // random on the range 1000..9999 gives a four-digit ID such as "4827", and table is
            // overwritten so it matches tableID.
            tableID = (1000..9999).random().toString()
            findViewById<TextView>(R.id.tableIDTV).text = tableID
            table = tableID

            Log.d(log,"User - ${user.name}")

            gameRepository.createPrivateTable(tableID,user,selectedGem)

            // Join requests for the new table go to JoinRequestListener, which gets this activity
            // and the table ID.
            requestListener = gameRepository.getJoinRequestsPrivateTable(tableID).addSnapshotListener(JoinRequestListener(this,tableID))

            Log.d(log,"Creating Table")
            Log.d(log,"Player $playersFound Found - ${user.name}")
            // The start button is hidden when the room is set up, in both branches.
            findViewById<Button>(R.id.start_table_button).visibility = View.GONE

            findViewById<ImageView>(R.id.share_table).setOnClickListener {
                generateInviteLink()
            }
        } else {
            findViewById<TextView>(R.id.tableIDTV).text = table
            // In the join branch tableID comes straight from the Intent, so table and tableID hold
            // the same value on both paths.
            tableID = table
            gameRepository.joinRequestPrivateTable(tableID,gameRepository.userID,"HandShake",0,user.name,user.profilePic,gemBalance.toDouble(),beanBalance.toDouble())
            // The listener watches only this user's own document under JoinRequests, so it sees
            // changes to this one request.
            joinListener = gameRepository.privateTableHandle(table).collection("JoinRequests").document(gameRepository.userID).addSnapshotListener(JoinStatusListener(this@PrivateRoomActivity))
            Log.d(log,"Join Request Sent")
            // RoomTimeoutTask runs 8000 ms after the request is sent.
            Handler().postDelayed(RoomTimeoutTask(this),8000)
            findViewById<Button>(R.id.start_table_button).visibility = View.GONE
        }


        Log.d(log,"Table - ${table.length}")

        //Start Game Creator
        findViewById<Button>(R.id.start_table_button).setOnClickListener {
            // AwaitingPlayers is set to false on the table document before this host leaves for
            // the game.
            gameRepository.privateTableHandle(tableID).update(mapOf("AwaitingPlayers" to false))
            launchGame()
        }
    }

    /**
     * The short link carries tableID in its query, and success or failure go to the given
     * listeners.
     */
    private fun generateInviteLink() {
        val link = "https://invite.example/?table_id=$tableID"
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(link))
            .setDomainUriPrefix("https://invite.example")
            // Open links with this app on Android
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder("com.dortara.myludo")
                .setMinimumVersion(125)
                .build())
            .buildShortDynamicLink()
            .addOnSuccessListener(ShareLinkSuccessListener(this))
            .addOnFailureListener(this,DynamicLinkFailureListener)
    }

    /**
     * Keeping the registration lets removeListeners stop player-list updates later.
     */
    fun getPlayerList() {
        playerListListener = gameRepository.privateTableHandle(tableID).collection("Players").addSnapshotListener(PlayerListListener(this))
    }

    fun startGameListener() {
        startListener = gameRepository.privateTableHandle(tableID).addSnapshotListener(GameStartListener(this))
    }

    private fun showFriendList() {
        val dialogWidth = this.resources.displayMetrics.widthPixels

        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Dialog takes six sevenths of the screen width
        dialog.window!!.setLayout(dialogWidth * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_friends)

        // tableID must be numeric at this point, because the toInt call on the adapter line throws
        // otherwise.
        val friendRes = dialog.findViewById<View>(R.id.friendListRes) as? RecyclerView
        val closeBtn = dialog.findViewById<View>(R.id.closeInviteFriends) as ImageView

        friendRes!!.layoutManager = LinearLayoutManager(this)
        friendRes.adapter = FriendListResAdapter(friends,selectedGem,tableID.toInt(),user.name)
        closeBtn.setOnClickListener(DialogDismissListener(dialog))


        dialog.show()
    }

    /**
     * The fee is taken from the bean balance first and the gem balance covers the rest, and
     * gemSpent records the gem part.
     */
    fun launchGame() {
        val date: String = DateFormat.getDateInstance().format(Date()).toString()

        val authRepo = AuthRepository()
        user.uID = authRepo.userID

        gemBalance = gemHash!!.getHashToOrigin()
        beanBalance = beanHash!!.getHashToOrigin()
        selectedGem = selectedGemHash!!.getHashToOrigin()

        val amount = "-$selectedGem"
        val description = "$playersFound Player Game!"

        userDataRepository.userTransactionToFirestore("Entry Fee",
            amount, date, description,authRepo.userID,gemHash!!,gemHash!!.getHashToOrigin())

        // For example, with beanBalance 10 and selectedGem 30, 20 gems and 10 beans are deducted
        // and gemSpent is 20; with beanBalance 50 only 30 beans are deducted and gemSpent is 0.
        val gemSpent : Double = if (beanBalance >= selectedGem){
            userDataRepository.sendBeanToUser(authRepo.userID,selectedGem * -1.0)
            0.0
        }else if (beanBalance > 0){
            userDataRepository.sendGemToUser(authRepo.userID,(selectedGem - beanBalance) * -1.0)
            userDataRepository.sendBeanToUser(authRepo.userID,beanBalance * -1.0)
            selectedGem - beanBalance.toDouble()
        }else{
            userDataRepository.sendGemToUser(authRepo.userID,selectedGem * -1.0)
            selectedGem.toDouble()
        }

        userDataRepository.coinSpentToLeaderboard(authRepo.userID,user.name, selectedGem.toDouble())

        // Listeners are detached before the activity finishes, so no snapshot callback reaches it
        // after this point.
        removeListeners()
        val intent = Intent(this,PrivateGameActivity::class.java)

        intent.putExtra("TableID",table)
        intent.putExtra("TotalPlayers",playersFound)
        intent.putExtra("PlayerID",myPID)
        intent.putExtra("UserList",userList)
        intent.putExtra("User",user)
        intent.putExtra("SelectedGem",selectedGem)
        intent.putExtra("GemSpent",gemSpent)
        intent.putExtra("ServiceCharge",serviceCharge)
        // These stay consistent with the deduction: with beanBalance 10, selectedGem 30 and
        // gemSpent 20, BonusWallet is 10 - 30 + 20 = 0 and GemBalance is reduced by 20.
        intent.putExtra("GemBalance",(gemBalance - gemSpent).toInt())
        intent.putExtra("BonusWallet",(beanBalance - selectedGem + gemSpent).toInt())

        startActivity(intent)
        finish()
    }
}
