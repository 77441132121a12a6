/*
 * Runs the matchmaking wait for an online table and then opens the board. onCreate reads the user,
 * player count, stake and wallets from the intent, keeps hashed copies of the balances and stake,
 * hides unused seats and calls searchForTable. That search either sends join requests to the open
 * tables it finds, watching each request with a six-second timeout, or creates a new table and
 * listens for incoming requests. Listener objects receive this activity; launchGame charges the
 * entry fee, detaches every registration and hands table, players and wallets to
 * LudoBoardActivity.
 */
package com.dortara.myludo.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.listeners.OnlineGameStartListener
import app.listeners.OnlineJoinRequestListener
import app.listeners.OnlineJoinStatusListener
import app.listeners.OnlinePlayerListListener
import app.listeners.TableTimeoutTask
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.makeramen.roundedimageview.RoundedImageView
import com.dortara.myludo.R
import com.dortara.myludo.getHashToOrigin
import com.dortara.myludo.getSecureHash
import com.dortara.myludo.model.User
import com.dortara.myludo.repository.AuthRepository
import com.dortara.myludo.repository.GameRepository
import com.dortara.myludo.repository.UserDataRepository
import java.text.DateFormat
import java.util.Date

class SearchActivity : AppCompatActivity() {

    /**
     * Each registration is kept so removeListeners can detach it, either from launchGame or from
     * onDestroy.
     */
    var tableListener: ListenerRegistration? = null
    var requestListener: ListenerRegistration? = null
    var playerListListener: ListenerRegistration? = null
    var startListener: ListenerRegistration? = null
    var playerListener: ListenerRegistration? = null
    var gameRepository = GameRepository()

    /**
     * searchForTable overwrites this with an existing table's id or a newly generated one.
     */
    var tableID = "11111"
    var totalPlayers = 4
    /**
     * Starts at one to count the local user.
     */
    var playersFound = 1
    var selectedGem = 30
    var log = "MyLog"
    var playerList = ArrayList<String>()
    var myPID = 1
    var user = User("", "", "")
    var userList = ArrayList<User>()
    var userDataRepository = UserDataRepository()

    var gemBalance = 0.0
    var beanBalance = 0.0
    var serviceCharge = 0
    /**
     * Set in onCreate from the intent values and turned back into numbers in launchGame.
     */
    var gemHash: String? = ""
    var beanHash: String? = ""
    var selectedGemHash: String? = ""
    var accepted = false
    var timeoutHandler = Handler()

    private fun checkStatus() {
        // Search Timeout Set
        timeoutHandler.postDelayed(TableTimeoutTask(this), 6000)
    }

    private fun generateTableID(): String {
        // Gives a five-digit id from 10000 to 99999 inclusive; nothing here checks it against
        // existing tables.
        return (10000..99999).random().toString()
    }

    /**
     * Uses tableID, selectedGem and totalPlayers as they stand when called, so the table id must
     * already be set.
     */
    fun getPlayerList() {
        playerListListener = gameRepository.tableHandle(tableID, selectedGem, totalPlayers)
            .collection("Players")
            .addSnapshotListener(OnlinePlayerListListener(this))
    }

    /**
     * Charges the stake, records it as a transaction and on the leaderboard, removes all
     * listeners, then starts the board and finishes this activity so back does not return to the
     * search.
     */
    fun launchGame() {
        val date = DateFormat.getDateInstance().format(Date())
        val authRepository = AuthRepository()
        user.uID = authRepository.userID

        // Balances and stake are restored from their hashes
        gemBalance = gemHash!!.getHashToOrigin().toDouble()
        beanBalance = beanHash!!.getHashToOrigin().toDouble()
        selectedGem = selectedGemHash!!.getHashToOrigin()

        userDataRepository.userTransactionToFirestore(
            "Entry Fee",
            "-$selectedGem",
            date,
            "$totalPlayers Player Game!",
            user.uID,
            gemHash!!,
            gemHash!!.getHashToOrigin()
        )

        // Beans are spent first, the rest is taken from gems
        var gemSpent = selectedGem.toDouble()
        // With beans 50 and stake 30 the whole stake comes from beans and gemSpent is 0; with
        // beans 20 it becomes 10 gems plus 20 beans; with no beans all 30 come from gems.
        if (beanBalance >= gemSpent) {
            gemSpent = 0.0
            userDataRepository.sendBeanToUser(user.uID, selectedGem.toDouble() * -1)
        } else if (beanBalance > 0) {
            gemSpent -= beanBalance
            userDataRepository.sendGemToUser(user.uID, gemSpent * -1)
            userDataRepository.sendBeanToUser(user.uID, beanBalance * -1)
        } else {
            userDataRepository.sendGemToUser(user.uID, selectedGem.toDouble() * -1)
        }
        userDataRepository.coinSpentToLeaderboard(user.uID, user.name, selectedGem.toDouble())
        removeListeners()

        val intent = Intent(this, LudoBoardActivity::class.java)
        intent.putExtra("TableID", tableID)
        intent.putExtra("TotalPlayers", totalPlayers)
        intent.putExtra("PlayerID", myPID)
        intent.putExtra("UserList", userList)
        intent.putExtra("User", user)
        intent.putExtra("SelectedGem", selectedGem)
        intent.putExtra("GemSpent", gemSpent)
        intent.putExtra("ServiceCharge", serviceCharge)
        // The wallet after the fee, handed on by the result dialog's play again
        intent.putExtra("GemBalance", (gemBalance - gemSpent).toInt())
        // Equals the beans left after the fee: 50 beans, stake 30, gemSpent 0 gives 20; 20 beans,
        // stake 30, gemSpent 10 gives 0.
        intent.putExtra("BonusWallet", (beanBalance - selectedGem + gemSpent).toInt())
        startActivity(intent)
        finish()
    }

    /**
     * Only the table creator registers this, to receive requests from players who find its table.
     */
    private fun listenForPlayers(tableId: String) {
        // Join Request listener created
        playerListener = gameRepository.getJoinRequests(
            tableId,
            selectedGem,
            totalPlayers
        ).addSnapshotListener(
            OnlineJoinRequestListener(
                this,
                tableId
            )
        )
    }

    fun startGameListener() {
        startListener = gameRepository.tableHandle(tableID, selectedGem, totalPlayers)
            .addSnapshotListener(OnlineGameStartListener(this))
    }

    /**
     * Watches just this user's own document under JoinRequests so the status of that one request
     * is reported.
     */
    private fun waitForJoin(tableId: String, userId: String) {
        requestListener = gameRepository.tableHandle(tableId, selectedGem, totalPlayers)
            .collection("JoinRequests").document(userId)
            .addSnapshotListener(OnlineJoinStatusListener(this))
    }

    fun removeListeners() {
        // Remove Listeners
        tableListener?.remove()
        // Safe calls skip registrations that were never made, since a given device only sets up
        // some of them.
        requestListener?.remove()
        playerListListener?.remove()
        startListener?.remove()
        playerListener?.remove()
    }

    fun searchForTable() {
        // Finds and connect to an Open Table.
        // Creates a New Table if not found.
        tableListener = gameRepository.searchForTable(selectedGem, totalPlayers)
            .addSnapshotListener(object : EventListener<QuerySnapshot> {
                // Registered once; both branches remove the registration after the first delivered
                // snapshot.
                override fun onEvent(
                    querySnapshot: QuerySnapshot?,
                    error: FirebaseFirestoreException?
                ) {
                    // A null snapshot and an empty result both fall through to the create-table
                    // branch.
                    if (querySnapshot != null && !querySnapshot.isEmpty) {
                        //Table found on Server
                        for (table in querySnapshot) {
                            Log.d(log, "Found Open Table With ID - " + table.id)

                            // Inside the loop every returned table gets its own request and status
                            // listener, and tableID ends up as the last table handled.
                            tableID = table.id
                            gameRepository.joinRequest(
                                table.id,
                                gameRepository.userID,
                                "HandShake",
                                0,
                                user.name,
                                user.profilePic,
                                selectedGem,
                                totalPlayers
                            )
                            waitForJoin(table.id, gameRepository.userID)
                            Log.d(log, "Join Request Sent")

                            checkStatus()
                            tableListener!!.remove()
                        }
                    } else {
                        //No Table found

                        playerList.add(gameRepository.userID)
                        // The creator counts as the first player and is drawn in the first seat.
                        userList.add(user)

                        //--------------------------------------------------------- Player One PP
                        val options = RequestOptions()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .centerCrop()
                            .placeholder(R.drawable.placeholder)
                            .override(512, 512)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

                        Glide.with(applicationContext)
                            .load(user.profilePic)
                            .apply(options)
                            .into(findViewById<RoundedImageView>(R.id.player1))

                        // The id is chosen only after no open table was returned.
                        tableID = generateTableID()
                        Log.d(log, "User - " + user.name)
                        // New Table Created on Server
                        gameRepository.createTable(tableID, user, selectedGem, totalPlayers)
                        listenForPlayers(tableID)
                        Log.d(log, "Creating Table")
                        Log.d(log, "Player $playersFound Found - ${user.name}")

                        tableListener!!.remove()
                    }

                    // The error is only logged; the branches above have already run for this
                    // event.
                    if (error != null) {
                        Log.d(log, "Search Table Error")
                    }
                }

            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        supportActionBar?.hide()

        // The !! throws if the User extra is missing; the other values fall back to their
        // defaults.
        user = intent.getParcelableExtra<User>("User")!!
        totalPlayers = intent.getIntExtra("TotalPlayers", 4)
        selectedGem = intent.getIntExtra("SelectedGem", 30)

        // Getting Intent Data
        gemBalance = intent.getIntExtra("GemBalance", 0).toDouble()
        beanBalance = intent.getIntExtra("BonusWallet", 0).toDouble()
        serviceCharge = intent.getIntExtra("ServiceCharge", 0)

        Log.d(log, "Gem Selected - $selectedGem")
        Log.d(log, "Total Players - $totalPlayers")

        // Computed after the intent values are read so the hashes match the wallet and stake
        // actually used.
        gemHash = gemBalance.toInt().getSecureHash()
        beanHash = beanBalance.toInt().getSecureHash()
        selectedGemHash = selectedGem.getSecureHash()

        // Seats beyond the chosen player count are hidden; four players keeps all four seats.
        if (totalPlayers == 2) {
            findViewById<ImageView>(R.id.player3).visibility = View.GONE
            findViewById<ImageView>(R.id.player4).visibility = View.GONE

        } else if (totalPlayers == 3) {
            findViewById<ImageView>(R.id.player4).visibility = View.GONE
        }
        // Called last so the query uses the stake and player count read from the intent.
        searchForTable()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the Firestore listeners so none of them fire into this activity after it is
        // destroyed.
        removeListeners()
    }

}
