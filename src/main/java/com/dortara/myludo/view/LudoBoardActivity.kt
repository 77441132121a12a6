package com.dortara.myludo.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import ch.halcyon.squareprogressbar.SquareProgressBar
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.firebase.firestore.ListenerRegistration
import com.dortara.myludo.R
import com.dortara.myludo.databinding.ActivityLudoBoardBinding
import com.dortara.myludo.model.User
import com.dortara.myludo.repository.GameRepository
import com.dortara.myludo.repository.UserDataRepository
import com.dortara.myludo.round

import net.beingup.ludobase.Connection.Ludo

import app.listeners.BoardTokenUpdateListener
import app.listeners.GameWinListener2
import app.listeners.LeaveGameListener
import app.listeners.TimerTickRunnable
import app.listeners.TokenMoveListener
import app.listeners.TurnChangeListener2
import app.listeners.TurnRollListener

import unnamed.LudoBoardClickListener

import java.text.DateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * The online table. Every device plays through the table's CurrentTurn documents: ActivePlayer
 * (whose turn, by PlayerID), ActiveRoll, SelectedToken (the move) and GameWon; players who leave
 * are listed in OfflinePlayers.
 */
class LudoBoardActivity : AppCompatActivity() {
    lateinit var ludo: BoardLudo
    private lateinit var binding: ActivityLudoBoardBinding
    var gameRepository = GameRepository()
    private var userDataRepository = UserDataRepository()
    var log = "MyLog"
    var tableID = ""
    var totalPlayers = 4
    var myPID = 1
    var selectedGem = 30
    private var serviceCharge = 0
    var user = User()
    var userList = ArrayList<User>()
    var currentTurn = 1
    var selectedPiece = 0
    var roll = 6
    // This player has rolled; another roll opens the dice again.
    var clicked = false
    var sixCounter = 0
    // Set once this player's turn is over, until the next turn change opens it again.
    var rollLocked = true
    var gameOver = false
    var soundOn = true
    var mSoundPool: SoundPool? = null
    private var diceRollSoundId = 0
    private var singleTokenUpSound = 0
    var allTokenUpSound = 0
    private val highlightSteps: Int = 5
    private val hintSteps: Int = 5
    private val turnDelayMs = 800L
    private var turnListener: ListenerRegistration? = null
    private var rollListener: ListenerRegistration? = null
    private var tokenListener: ListenerRegistration? = null
    var winListener: ListenerRegistration? = null
    private var offlineListener: ListenerRegistration? = null
    var offlineUserList = ArrayList<Int>()
    /**
     * PlayerID N sits on seat turnPlayers[N-1]: two players on 0 and 2, three on 0, 1, 2, four on
     * 0 to 3.
     */
    @JvmField
    var turnPlayers = arrayOf(0, 1, 2, 3)
    val playerOrigins: Array<Int>
        get() = turnPlayers
    var timerHandler = Handler()
    var timerRunable: Runnable = Runnable { }
    var interstitialAd: InterstitialAd? = null
    lateinit var preferences: SharedPreferences
    // Dice and timers by the seat as this board shows it: 0 is this player's, at the bottom.
    private lateinit var diceViews: Array<ImageView>
    private lateinit var progressViews: Array<SquareProgressBar>

    override fun onBackPressed() {
        val size= resources.displayMetrics.widthPixels
        val builder = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.setCancelable(false)
        builder.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        builder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        builder.window!!.setLayout(size*6/7,-2)
        builder.setContentView(R.layout.dialog_exit_confirmation)
        val exitBtn=builder.findViewById<View>(R.id.exitGameBtn) as TextView
        val closeBtn=builder.findViewById<View>(R.id.closeExitDialog) as ImageView
        closeBtn.setOnClickListener(DialogDismissListener(builder))
        exitBtn.setOnClickListener {
            builder.dismiss()
            // The others read the leave from OfflinePlayers and pass this player's turns.
            gameRepository.exitGame(tableID, user, selectedGem, totalPlayers, myPID)
            removeListeners()
            startActivity(Intent(this, LobbyActivity::class.java))
            if (interstitialAd!!.isLoaded) {
                interstitialAd!!.show()
            }
            finish()
        }
        builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLudoBoardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        preferences=getSharedPreferences("preference", MODE_PRIVATE)
        soundOn=preferences.getBoolean("settingSound", true)

        tableID = intent.getStringExtra("TableID")!!
        totalPlayers = intent.getIntExtra("TotalPlayers", 4)
        myPID = intent.getIntExtra("PlayerID", 1)
        @Suppress("UNCHECKED_CAST")
        userList = intent.getSerializableExtra("UserList") as ArrayList<User>
        user = intent.getParcelableExtra<User>("User")!!
        selectedGem = intent.getIntExtra("SelectedGem", 30)
        serviceCharge = intent.getIntExtra("ServiceCharge", 0)

        interstitialAd = InterstitialAd(this)
        interstitialAd?.adUnitId = resources.getString(R.string.admob_interstitial_id)
        interstitialAd!!.loadAd(AdRequest.Builder().build())
        binding.adView.loadAd(AdRequest.Builder().build())

        turnPlayers = when (totalPlayers) {
            2 -> arrayOf(0, 2)
            3 -> arrayOf(0, 1, 2)
            else -> arrayOf(0, 1, 2, 3)
        }
        val playersName = Array(4) { "" }
        for (pid in 1..totalPlayers) playersName[turnPlayers[pid - 1]] = userList[pid - 1].name
        ludo = BoardLudo(this, turnPlayers[myPID - 1], playersName)
        ludo.setLudoBoardAt(binding.ludoBase)
        // Board touch stays off until this player has rolled.
        ludo.setTouchActive(false)

        diceViews = arrayOf(binding.playerOneDice, binding.playerTwoDice, binding.playerThreeDice, binding.playerFourDice)
        progressViews = arrayOf(binding.playerOnePPProgress, binding.playerTwoPPProgress, binding.playerThreePPProgress, binding.playerFourPPProgress)
        val pictures = arrayOf(binding.playerOnePP, binding.playerTwoPP, binding.playerThreePP, binding.playerFourPP)
        for (local in 0..3) {
            pictures[local].visibility = View.GONE
            progressViews[local].visibility = View.GONE
        }
        for (pid in 1..totalPlayers) {
            val local = ludo.getLocalOriginOf(turnPlayers[pid - 1])
            pictures[local].visibility = View.VISIBLE
            progressViews[local].visibility = View.VISIBLE
            Glide.with(applicationContext).load(userList[pid - 1].profilePic).placeholder(R.drawable.placeholder).into(pictures[local])
        }

        val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        mSoundPool = SoundPool.Builder().setMaxStreams(10).setAudioAttributes(audioAttributes).build()
        diceRollSoundId = mSoundPool!!.load(this, R.raw.dice_roll, 1)
        singleTokenUpSound = mSoundPool!!.load(this, R.raw.single_piece_up, 1)
        allTokenUpSound = mSoundPool!!.load(this, R.raw.all_piece_up, 1)

        binding.playerOneDice.setOnClickListener {
            // Only the player whose turn it is rolls, once a roll.
            if (currentTurn == myPID && !clicked && !rollLocked) {
                roll = (1..6).random()
                rollDice()
            }
        }
        binding.pasueGameBtn.setOnClickListener { onBackPressed() }

        val table = gameRepository.tableHandle(tableID, selectedGem, totalPlayers)
        turnListener = table.collection("CurrentTurn").document("ActivePlayer").addSnapshotListener(TurnChangeListener2(this, ludo))
        rollListener = table.collection("CurrentTurn").document("ActiveRoll").addSnapshotListener(TurnRollListener(this))
        tokenListener = table.collection("CurrentTurn").document("SelectedToken").addSnapshotListener(TokenMoveListener(this, ludo))
        winListener = table.collection("CurrentTurn").document("GameWon").addSnapshotListener(GameWinListener2(this))
        offlineListener = table.collection("OfflinePlayers").addSnapshotListener(LeaveGameListener(this))
        // Player 1 opens the first turn.
        if (myPID == 1) {
            table.collection("CurrentTurn").document("ActivePlayer").set(mapOf("Active" to 1))
        }
    }

    inner class BoardLudo(con: Context, origin: Int, playersName: Array<String>) : Ludo(con, 0f, 0f, origin, totalPlayers, playersName, soundOn) {
        // Read from Java through BoardTokenUpdateListener.callback.parent.
        @JvmField
        val activity = this@LudoBoardActivity
        private var myMove = false
        private var startPos = 0
        private var anotherRoll = false

        override fun selectedPiece(piece: Int, steps: Int) {
            setTouchActive(false)
            myMove = true
            selectedPiece = piece
            // Negative step counts are clamped to 0 before moving.
            startPos = if (steps < 0) 0 else steps
            move(playerOrigin, piece, startPos, roll)
        }

        override fun startMove(piece: Int) {
            stopHighlight()
        }

        override fun moveDetails(piece: Int, capture: Boolean, home: Boolean, safe: Boolean, prev: Int, cur: Int, position: Int) {
            // A six, a capture or reaching home grants another roll.
            anotherRoll = roll == 6 || capture || home
        }

        /**
         * Other players' moves come from SelectedToken and end here with nothing to do; this
         * player's own move is written there once it has ended.
         */
        override fun endMove() {
            if (myMove) {
                myMove = false
                Handler().postDelayed(BoardTokenUpdateListener.MoveEnd(this, selectedPiece, startPos, anotherRoll), turnDelayMs)
            }
        }

        override fun singlePieceUp(player: Int, upPieces: ArrayList<Int>) {
            if (soundOn) {
                mSoundPool!!.play(singleTokenUpSound, 1F, 1F, 1, 0, 1F)
            }
            binding.tokenUpView.playAnimation()
        }

        /**
         * Every device sees the winner's last piece go home: the winner's own device (or the one
         * player left) ends the game and is paid; the others learn it from GameWon.
         */
        override fun allPieceUp(player: Int, upPieces: ArrayList<Int>) {
            if (gameOver || !myMove && offlineUserList.size + 1 < totalPlayers) return
            gameOver = true
            rollLocked = true
            timerHandler.removeCallbacks(timerRunable)
            gameRepository.tableHandle(tableID, selectedGem, totalPlayers).collection("CurrentTurn").document("GameWon")
                .set(mapOf("PlayerID" to myPID))
            val date = DateFormat.getDateInstance().format(Date())
            userDataRepository.sendGemToUser(user.uID, winning())
            userDataRepository.userTransactionToFirestore("Game Winnings", "+${winning()}", date, "$totalPlayers Player Game!", user.uID)
            userDataRepository.updatePlayerProfileData(user.uID, winning(), totalPlayers)
            if (soundOn) {
                mSoundPool!!.play(allTokenUpSound, 1F, 1F, 1, 0, 1F)
            }
            binding.allTokenUpView.playAnimation()
            binding.winAnimView.visibility = View.VISIBLE
            binding.winAnimView.playAnimation()
            // The 2.2 s delay lets the win animation play before the result dialog covers it.
            Handler().postDelayed({ showResultDialog(user.name) }, 2200)
        }
    }

    // The pot, every player's fee, less the service charge, a percentage of it.
    private fun winning() = (selectedGem * totalPlayers * (100 - serviceCharge) / 100.0).round(2)

    /** This player's roll, shown here and to the others (ActiveRoll); then a piece to move is asked for. */
    fun rollDice() {
        clicked = true
        // Three sixes in a row end the turn: the count goes 1, 2, 3 and any other roll resets it.
        sixCounter = if (roll == 6) sixCounter + 1 else 0
        gameRepository.tableHandle(tableID, selectedGem, totalPlayers).collection("CurrentTurn").document("ActiveRoll")
            .set(mapOf("Roll" to roll))
        animateDice(binding.playerOneDice, roll)
        Handler().postDelayed({
            // The third six, or a roll that can move no piece, ends the turn at once.
            if (sixCounter > 2 || ludo.moveHint(ludo.playerOrigin, roll, hintSteps) == 0) {
                finishPayerTimer(ludo.playerOrigin)
            } else {
                ludo.setTouchActive()
            }
        }, turnDelayMs)
    }

    fun animateDice(tv: ImageView, rand: Int) {
        tv.setImageDrawable(null)
        tv.setBackgroundResource(R.drawable.dice_roll_anim)
        if (soundOn) {
            mSoundPool!!.play(diceRollSoundId, 1F, 1F, 1, 0, 1F)
        }
        tv.background.let {
            val animation: AnimationDrawable = it as AnimationDrawable
            animation.stop()
            animation.start()
        }
        Handler().postDelayed({
            when (rand) {
                1 -> tv.setImageResource(R.drawable.ic_dice_side_1)
                2 -> tv.setImageResource(R.drawable.ic_dice_side_2)
                3 -> tv.setImageResource(R.drawable.ic_dice_side_3)
                4 -> tv.setImageResource(R.drawable.ic_dice_side_4)
                5 -> tv.setImageResource(R.drawable.ic_dice_side_5)
                6 -> tv.setImageResource(R.drawable.ic_dice_side_6)
            }
            tv.background = null
        }, 300)
    }

    /** Another player's roll, read from ActiveRoll, shown at that player's dice. */
    fun showServerRoll(roll: Int) {
        animateDice(diceViews[ludo.getLocalOriginOf(playerOrigins[currentTurn - 1])], roll)
    }

    /** Only the dice of the player whose turn it is stays visible; this player's own asks for a roll. */
    fun streamDiceRoll(local: Int) {
        for (dice in diceViews) dice.visibility = View.GONE
        diceViews[local].setImageResource(if (local == 0) R.drawable.ic_click_me else R.drawable.ic_my_ludo)
        diceViews[local].visibility = View.VISIBLE
    }

    /** The turn's timer at that seat's picture: 100 ticks of 100 ms, then finishPayerTimer. */
    fun playerTimer(origin: Int) {
        timerHandler.removeCallbacks(timerRunable)
        for (progress in progressViews) progress.setProgress(0.0)
        timerRunable = TimerTickRunnable(this, Ref.IntRef(), progressViews[ludo.getLocalOriginOf(origin)], 100, origin)
        timerHandler.postDelayed(timerRunable, 100)
    }

    /** The turn's timer ends; a turn not played in time is passed on by the device whose turn it was. */
    fun finishPayerTimer(origin: Int) {
        timerHandler.removeCallbacks(timerRunable)
        progressViews[ludo.getLocalOriginOf(origin)].setProgress(0.0)
        if (currentTurn == myPID && !rollLocked) {
            rollLocked = true
            ludo.setTouchActive(false)
            moveToNextPlayer()
        }
    }

    /** The turn passes to the next PlayerID in seat order, past the players who left. */
    fun moveToNextPlayer() {
        var next = currentTurn
        do {
            next = next % totalPlayers + 1
        } while (offlineUserList.contains(next) && next != currentTurn)
        gameRepository.tableHandle(tableID, selectedGem, totalPlayers).collection("CurrentTurn").document("ActivePlayer")
            .set(mapOf("Active" to next))
    }

    fun showResultDialog(winnerName:String){
        val size= resources.displayMetrics.widthPixels
        val builder = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.setCancelable(true)
        builder.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        builder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        builder.window!!.setLayout(size*6/7,-2)
        builder.setContentView(R.layout.dialog_results)
        val playBtn=builder.findViewById<View>(R.id.playBtn) as Button
        val lobbyBtn=builder.findViewById<View>(R.id.lobbyBtn) as ImageView
        val closeBtn=builder.findViewById<View>(R.id.close_win) as ImageView
        (builder.findViewById<View>(R.id.winnerNameTV) as TextView).text=winnerName
        (builder.findViewById<View>(R.id.gemsWonTV) as TextView).text="${winning()} gems won"
        playBtn.setOnClickListener(LudoBoardClickListener(0,this,builder))
        closeBtn.setOnClickListener(DialogDismissListener(builder))
        lobbyBtn.setOnClickListener(LudoBoardClickListener(1,this,builder))
        builder.show()
    }

    fun removeListeners() {
        timerHandler.removeCallbacks(timerRunable)
        turnListener?.remove()
        rollListener?.remove()
        tokenListener?.remove()
        winListener?.remove()
        offlineListener?.remove()
    }
}
