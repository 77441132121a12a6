package com.dortara.myludo.view

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import ch.halcyon.squareprogressbar.SquareProgressBar
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.dortara.myludo.K
import com.dortara.myludo.R
import com.dortara.myludo.showDiceRoll
import com.dortara.myludo.model.User
import com.dortara.myludo.repository.GameRepository
import com.dortara.myludo.repository.UserDataRepository
import com.dortara.myludo.round

import net.beingup.ludobase.Connection.Ludo

import java.text.DateFormat
import java.util.Date

/**
 * What the online board (LudoBoardActivity) and a private table's board (PrivateGameActivity) do alike. Every
 * device plays one table through its CurrentTurn documents: ActivePlayer.Active (whose turn, by PlayerID),
 * ActiveRoll.Roll, SelectedToken (Token, StartPos, Turn, Roll) and GameWon.PlayerID, -1 while unset; players who
 * leave are listed in OfflinePlayers/{uid}.pID.
 */
abstract class TableBoardActivity : AppCompatActivity() {
    var gameRepository = GameRepository()
    private val userDataRepository = UserDataRepository()
    var log = "MyLog"
    var tableID = ""
    var totalPlayers = 4
    var myPID = 1
    var selectedGem = 0
    private var serviceCharge = 0
    var user = User()
    var userList = ArrayList<User>()
    var currentTurn = 1
    var selectedPiece = 0
    var roll = 0
    // This player has rolled; another roll opens the dice again.
    var clicked = false
    var sixCounter = 0
    // No roll and no touch while set: until a turn starts, while this player's move runs, after the turn or the game.
    var rollLocked = true
    var gameOver = false
    var soundOn = true
    var mSoundPool: SoundPool? = null
    private var diceRollSound = 0
    private var singleTokenUpSound = 0
    var allTokenUpSound = 0
    var offlineUserList = ArrayList<Int>()
    var timerHandler = Handler()
    var timerRunable: Runnable = Runnable { }
    var interstitialAd: InterstitialAd? = null
    protected val turnDelayMs = 800L
    private var turnListener: ListenerRegistration? = null
    private var rollListener: ListenerRegistration? = null
    private var tokenListener: ListenerRegistration? = null
    var winListener: ListenerRegistration? = null
    private var offlineListener: ListenerRegistration? = null
    // Dice and timers by the place where this board draws each seat: 0 is this player's, at the bottom.
    private lateinit var diceViews: Array<ImageView>
    private lateinit var progressViews: Array<SquareProgressBar>

    abstract val ludo: Ludo
    /** The board seat of each PlayerID (PlayerID 1 at index 0). */
    @JvmField
    var playerOrigins = arrayOf(0, 1, 2, 3)
    protected abstract fun table(): DocumentReference
    /** Writes this player to the table's OfflinePlayers. */
    protected abstract fun leaveTable()
    protected abstract fun timerTick(progress: SquareProgressBar, origin: Int): Runnable
    /** The result dialog's buttons: 0 plays again, 1 goes to the lobby. */
    protected abstract fun resultButton(action: Int, dialog: Dialog): View.OnClickListener

    fun turnDocument(name: String) = table().collection("CurrentTurn").document(name)

    /** The table as the search or room screen hands it on, its players' seats, this device's sound setting, the ads and the sounds. */
    protected fun openTable(banner: AdView) {
        supportActionBar?.hide()
        soundOn = getSharedPreferences(K.preference, MODE_PRIVATE).getBoolean(K.settingSound, true)
        tableID = intent.getStringExtra("TableID")!!
        totalPlayers = intent.getIntExtra("TotalPlayers", 4)
        playerOrigins = seats()
        myPID = intent.getIntExtra("PlayerID", 1)
        @Suppress("UNCHECKED_CAST")
        userList = intent.getSerializableExtra("UserList") as ArrayList<User>
        user = intent.getParcelableExtra("User")!!
        selectedGem = intent.getIntExtra("SelectedGem", 0)
        serviceCharge = intent.getIntExtra("ServiceCharge", 0)

        interstitialAd = InterstitialAd(this)
        interstitialAd?.adUnitId = resources.getString(R.string.admob_interstitial_id)
        interstitialAd!!.loadAd(AdRequest.Builder().build())
        banner.loadAd(AdRequest.Builder().build())

        val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        mSoundPool = SoundPool.Builder().setMaxStreams(10).setAudioAttributes(audioAttributes).build()
        diceRollSound = mSoundPool!!.load(this, R.raw.dice_roll, 1)
        singleTokenUpSound = mSoundPool!!.load(this, R.raw.single_piece_up, 1)
        allTokenUpSound = mSoundPool!!.load(this, R.raw.all_piece_up, 1)
    }

    /** The seats of the PlayerIDs: two players sit on 0 and 2, three on 0, 1, 2, four on 0 to 3. */
    private fun seats() = when (totalPlayers) {
        2 -> arrayOf(0, 2)
        3 -> arrayOf(0, 1, 2)
        else -> arrayOf(0, 1, 2, 3)
    }

    /** The players' names by seat, as the board takes them. */
    protected fun namesBySeat() = Array(4) { "" }.also { for (pid in 1..totalPlayers) it[playerOrigins[pid - 1]] = userList[pid - 1].name }

    /**
     * Puts the board in [ludoBase], each player's picture and timer where this board draws their seat (the unused
     * ones hidden), has this player's dice roll in their turn, and listens to the table; PlayerID 1 opens the first turn.
     */
    protected fun startTable(ludoBase: ViewGroup, dice: Array<ImageView>, progress: Array<SquareProgressBar>, pictures: Array<out ImageView>,
                             turns: EventListener<in DocumentSnapshot>, rolls: EventListener<in DocumentSnapshot>,
                             moves: EventListener<in DocumentSnapshot>, wins: EventListener<in DocumentSnapshot>,
                             leaves: EventListener<in QuerySnapshot>) {
        ludo.setLudoBoardAt(ludoBase)
        // Board touch stays off until this player has rolled.
        ludo.setTouchActive(false)
        diceViews = dice
        progressViews = progress
        for (place in 0..3) {
            pictures[place].visibility = View.GONE
            progress[place].visibility = View.GONE
        }
        for (pid in 1..totalPlayers) {
            val place = ludo.getLocalOriginOf(playerOrigins[pid - 1])
            pictures[place].visibility = View.VISIBLE
            progress[place].visibility = View.VISIBLE
            Glide.with(applicationContext).load(userList[pid - 1].profilePic).placeholder(R.drawable.placeholder).into(pictures[place])
        }
        dice[0].setOnClickListener {
            // Only the player whose turn it is rolls, once a roll.
            if (currentTurn == myPID && !clicked && !rollLocked && !gameOver) {
                roll = (1..6).random()
                rollDice()
            }
        }

        turnListener = turnDocument("ActivePlayer").addSnapshotListener(turns)
        rollListener = turnDocument("ActiveRoll").addSnapshotListener(rolls)
        tokenListener = turnDocument("SelectedToken").addSnapshotListener(moves)
        winListener = turnDocument("GameWon").addSnapshotListener(wins)
        offlineListener = table().collection("OfflinePlayers").addSnapshotListener(leaves)
        if (myPID == 1) turnDocument("ActivePlayer").set(mapOf("Active" to 1))
    }

    override fun onBackPressed() {
        val size = resources.displayMetrics.widthPixels
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(size * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_exit_confirmation)
        val exitBtn = dialog.findViewById<View>(R.id.exitGameBtn) as TextView
        val closeBtn = dialog.findViewById<View>(R.id.closeExitDialog) as ImageView
        closeBtn.setOnClickListener(DialogDismissListener(dialog))
        exitBtn.setOnClickListener {
            dialog.dismiss()
            // The others read the leave from OfflinePlayers and pass this player's turns.
            leaveTable()
            removeListeners()
            startActivity(Intent(this, LobbyActivity::class.java))
            if (interstitialAd!!.isLoaded) {
                interstitialAd!!.show()
            }
            finish()
        }
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeListeners()
    }

    fun removeListeners() {
        timerHandler.removeCallbacks(timerRunable)
        turnListener?.remove()
        rollListener?.remove()
        tokenListener?.remove()
        winListener?.remove()
        offlineListener?.remove()
    }

    /** This player's roll, shown here and to the others (ActiveRoll); then a piece to move is asked for. */
    fun rollDice() {
        clicked = true
        // Three sixes in a row end the turn: the count goes 1, 2, 3 and any other roll resets it.
        sixCounter = if (roll == 6) sixCounter + 1 else 0
        turnDocument("ActiveRoll").set(mapOf("Roll" to roll))
        showServerRoll(roll)
        Handler().postDelayed({
            if (!rollLocked) {
                // The third six, or a roll that can move no piece, ends the turn at once.
                if (sixCounter > 2 || ludo.moveHint(ludo.playerOrigin, roll, 5) == 0) {
                    finishPayerTimer(ludo.playerOrigin)
                } else {
                    ludo.setTouchActive()
                }
            }
        }, turnDelayMs)
    }

    /**
     * A 6, a capture or a piece home: this player rolls again. ActiveRoll goes back to -1 first, so that a roll
     * equal to the last one is still a change that reaches the other devices.
     */
    fun rollAgain() {
        clicked = false
        rollLocked = false
        turnDocument("ActiveRoll").set(mapOf("Roll" to -1))
        ludo.highlight(ludo.playerOrigin, 5)
        streamDiceRoll(0)
        playerTimer(ludo.playerOrigin)
    }

    /** A roll, with its sound, on the dice of the player whose turn it is. */
    fun showServerRoll(rolled: Int) {
        val dice = diceViews[ludo.getLocalOriginOf(playerOrigins[currentTurn - 1])]
        if (soundOn) mSoundPool!!.play(diceRollSound, 1F, 1F, 1, 0, 1F)
        showDiceRoll(dice, rolled)
    }

    /** Only the dice at this place on the board shows: the one of the player whose turn it is; this player's own (0) asks for a roll. */
    fun streamDiceRoll(place: Int) {
        diceViews.forEachIndexed { i, dice -> dice.visibility = if (i == place) View.VISIBLE else View.INVISIBLE }
        diceViews[place].setImageResource(if (place == 0) R.drawable.ic_click_me else R.drawable.ic_my_ludo)
    }

    /** The turn's timer at that seat's picture: 100 ticks of 100 ms, then finishPayerTimer. */
    fun playerTimer(origin: Int) {
        timerHandler.removeCallbacks(timerRunable)
        for (progress in progressViews) progress.setProgress(0.0)
        timerRunable = timerTick(progressViews[ludo.getLocalOriginOf(origin)], origin)
        timerHandler.postDelayed(timerRunable, 100)
    }

    /** The turn's timer ends; a turn of this player's not played in time is passed on. */
    fun finishPayerTimer(origin: Int) {
        timerHandler.removeCallbacks(timerRunable)
        progressViews[ludo.getLocalOriginOf(origin)].setProgress(0.0)
        if (currentTurn == myPID && origin == ludo.playerOrigin && !rollLocked && !gameOver) {
            rollLocked = true
            ludo.setTouchActive(false)
            moveToNextPlayer()
        }
    }

    /**
     * The turn passes to the next PlayerID in seat order, past the players who left. ActiveRoll and SelectedToken
     * go back to -1 first, so that the next roll or move reaches the others even when it equals the last one.
     */
    fun moveToNextPlayer() {
        var next = currentTurn
        do {
            next = next % totalPlayers + 1
        } while (offlineUserList.contains(next) && next != currentTurn)
        turnDocument("ActiveRoll").set(mapOf("Roll" to -1))
        turnDocument("SelectedToken").set(mapOf("Token" to -1))
        turnDocument("ActivePlayer").set(mapOf("Active" to next))
    }

    /** A piece of this player's has got home. */
    protected fun pieceUp(tokenUpView: LottieAnimationView) {
        if (soundOn) mSoundPool!!.play(singleTokenUpSound, 1F, 1F, 1, 0, 1F)
        tokenUpView.playAnimation()
    }

    /**
     * Every device sees the winner's last piece go home: the winner's own device (or the one player left) ends
     * the game (GameWon, read by the others) and is paid; the others learn it from GameWon.
     */
    protected fun win(player: Int, allTokenUpView: LottieAnimationView, winAnimView: LottieAnimationView) {
        if (gameOver || player != ludo.playerOrigin && offlineUserList.size + 1 < totalPlayers) return
        Log.d(log, "Player $myPID won")
        gameOver = true
        rollLocked = true
        ludo.setTouchActive(false)
        timerHandler.removeCallbacks(timerRunable)
        turnDocument("GameWon").set(mapOf("PlayerID" to myPID))
        val date = DateFormat.getDateInstance().format(Date())
        userDataRepository.sendGemToUser(user.uID, winning())
        // The result dialog's new table starts from the wallet with the winnings in it.
        intent.putExtra("GemBalance", intent.getIntExtra("GemBalance", 0) + winning().toInt())
        userDataRepository.userTransactionToFirestore("Game Winnings", "+${winning()}", date, "$totalPlayers Player Game!", user.uID)
        userDataRepository.updatePlayerProfileData(user.uID, winning(), totalPlayers)
        if (soundOn) mSoundPool!!.play(allTokenUpSound, 1F, 1F, 1, 0, 1F)
        allTokenUpView.playAnimation()
        winAnimView.visibility = View.VISIBLE
        winAnimView.playAnimation()
        // The 2.2 s delay lets the win animation play before the result dialog covers it.
        Handler().postDelayed({ showResultDialog(user.name) }, 2200)
    }

    // The pot, every player's fee, less the service charge, a percentage of it.
    private fun winning() = (selectedGem * totalPlayers * (100 - serviceCharge) / 100.0).round(2)

    fun showResultDialog(winnerName: String) {
        timerHandler.removeCallbacks(timerRunable)
        val size = resources.displayMetrics.widthPixels
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(size * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_results)
        val playBtn = dialog.findViewById<View>(R.id.playBtn) as Button
        val lobbyBtn = dialog.findViewById<View>(R.id.lobbyBtn) as ImageView
        val closeBtn = dialog.findViewById<View>(R.id.close_win) as ImageView
        (dialog.findViewById<View>(R.id.winnerNameTV) as TextView).text = winnerName
        (dialog.findViewById<View>(R.id.gemsWonTV) as TextView).text = "${winning()} gems won"
        playBtn.setOnClickListener(resultButton(0, dialog))
        closeBtn.setOnClickListener(DialogDismissListener(dialog))
        lobbyBtn.setOnClickListener(resultButton(1, dialog))
        dialog.show()
    }
}
