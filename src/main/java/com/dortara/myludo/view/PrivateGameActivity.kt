package com.dortara.myludo.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.SoundPool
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

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.firebase.firestore.ListenerRegistration
import com.dortara.myludo.R
import com.dortara.myludo.databinding.ActivityPrivateGameBinding
import com.dortara.myludo.model.User
import com.dortara.myludo.repository.GameRepository
import com.dortara.myludo.repository.UserDataRepository
import com.dortara.myludo.round

import net.beingup.ludobase.Connection.Ludo

import app.listeners.GameWinListener
import app.listeners.OfflinePlayerListener
import app.listeners.SelectedTokenUpdateSuccessListener
import app.listeners.TokenChangeListener
import app.listeners.TurnChangeListener
import app.listeners.TurnRollListener2
import app.listeners.TurnTimerTick

import unnamed.PrivateGameClickListener

import java.text.DateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * A private table's game. Every device plays the same board through the table's CurrentTurn documents under
 * PrivateGame/{tableID}: ActivePlayer.Active (whose turn, by PlayerID), ActiveRoll.Roll, SelectedToken (Token,
 * StartPos, Turn, Roll) and GameWon.PlayerID (-1 while unset), and OfflinePlayers/{uid}.pID for players who left.
 * Each device plays only its own turns and shows the others' from those documents.
 */
class PrivateGameActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPrivateGameBinding
    lateinit var ludo: LudoBoard
    private var gameRepository = GameRepository()
    private var userDataRepository = UserDataRepository()
    var log = "MyLog"
    private var tableID = ""
    var totalPlayers = 2
    var myPID = 1
    var user = User("", "", "")
    var userList = ArrayList<User>()
    var selectedGem = 0
    private var serviceCharge = 0
    var currentTurn = 1
    var selectedPiece = 0
    var roll = 0
    var clicked = false
    var sixCounter = 0
    // No roll and no touch while set: until a turn starts, while this player's move runs, after the turn or the game
    var paused = true
    var gameOver = false
    // Set by a move that ends the turn; a 6, a capture or a piece home leaves it clear for another roll
    var nextPlayerPending = false
    var soundEnabled = true
    var mSoundPool: SoundPool? = null
    private var diceRollSound = 0
    private var singleTokenUpSound = 0
    var allTokenUpSound = 0
    var offlineUserList = ArrayList<Int>()
    /** The board seat of each PlayerID (PlayerID 1 at index 0): two players sit on 0 and 2. */
    @JvmField
    var pidToOrigin = arrayOf(0, 2)
    var timerHandler = Handler()
    var timerRunable: Runnable = Runnable { }
    // A turn lasts 100 ticks of this delay
    private val timerDelay = 100L
    private val turnDelayMs = 800L
    var interstitialAd: InterstitialAd? = null
    // The GameWon listener
    var startListener: ListenerRegistration? = null
    private var turnListener: ListenerRegistration? = null
    private var rollListener: ListenerRegistration? = null
    private var tokenListener: ListenerRegistration? = null
    private var offlineListener: ListenerRegistration? = null

    private val diceViews get() = arrayOf(binding.playerOneDicePrivate, binding.playerTwoDicePrivate, binding.playerThreeDicePrivate, binding.playerFourDicePrivate)
    private val timerViews get() = arrayOf(binding.playerOnePPProgressPrivate, binding.playerTwoPPProgressPrivate, binding.playerThreePPProgressPrivate, binding.playerFourPPProgressPrivate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivateGameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        soundEnabled = getSharedPreferences("preference", MODE_PRIVATE).getBoolean("settingSound", true)

        tableID = intent.getStringExtra("TableID")!!
        totalPlayers = intent.getIntExtra("TotalPlayers", 2)
        myPID = intent.getIntExtra("PlayerID", 1)
        @Suppress("UNCHECKED_CAST")
        userList = intent.getSerializableExtra("UserList") as ArrayList<User>
        user = intent.getParcelableExtra("User")!!
        selectedGem = intent.getIntExtra("SelectedGem", 0)
        serviceCharge = intent.getIntExtra("ServiceCharge", 0)
        pidToOrigin = when (totalPlayers) {
            2 -> arrayOf(0, 2)
            3 -> arrayOf(0, 1, 2)
            else -> arrayOf(0, 1, 2, 3)
        }

        interstitialAd = InterstitialAd(this)
        interstitialAd?.adUnitId = resources.getString(R.string.admob_interstitial_id)
        interstitialAd!!.loadAd(AdRequest.Builder().build())
        binding.adView2.loadAd(AdRequest.Builder().build())

        val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        mSoundPool = SoundPool.Builder().setMaxStreams(10).setAudioAttributes(audioAttributes).build()
        diceRollSound = mSoundPool!!.load(this, R.raw.dice_roll, 1)
        singleTokenUpSound = mSoundPool!!.load(this, R.raw.single_piece_up, 1)
        allTokenUpSound = mSoundPool!!.load(this, R.raw.all_piece_up, 1)

        // Names are indexed by seat
        val playersName = Array(4) { "" }
        for (i in pidToOrigin.indices) playersName[pidToOrigin[i]] = userList[i].name
        ludo = LudoBoard(this, pidToOrigin[myPID - 1], totalPlayers, playersName)
        ludo.setLudoBoardAt(binding.ludoBasePrivate)
        ludo.setTouchActive(false)

        // Each seat's picture, timer and dice stand where this device draws that seat; the unused ones are hidden
        val pictures = arrayOf(binding.playerOnePPPrivate, binding.playerTwoPPPrivate, binding.playerThreePPPrivate, binding.playerFourPPPrivate)
        val usedPlaces = pidToOrigin.map { ludo.getLocalOriginOf(it) }
        for (place in 0..3) {
            if (place !in usedPlaces) {
                pictures[place].visibility = View.GONE
                timerViews[place].visibility = View.GONE
            }
            diceViews[place].setOnClickListener {
                if (currentTurn == myPID && !clicked && !paused && !gameOver) {
                    roll = (1..6).random()
                    rollDice()
                }
            }
        }
        for (i in pidToOrigin.indices) {
            Glide.with(applicationContext).load(userList[i].profilePic).placeholder(R.drawable.placeholder)
                .into(pictures[ludo.getLocalOriginOf(pidToOrigin[i])])
        }
        binding.pauseGameBtnPrivate.setOnClickListener { onBackPressed() }

        val table = gameRepository.privateTableHandle(tableID)
        turnListener = table.collection("CurrentTurn").document("ActivePlayer").addSnapshotListener(TurnChangeListener(this, ludo))
        rollListener = table.collection("CurrentTurn").document("ActiveRoll").addSnapshotListener(TurnRollListener2(this))
        tokenListener = table.collection("CurrentTurn").document("SelectedToken").addSnapshotListener(TokenChangeListener(this, ludo))
        startListener = table.collection("CurrentTurn").document("GameWon").addSnapshotListener(GameWinListener(this))
        offlineListener = table.collection("OfflinePlayers").addSnapshotListener(OfflinePlayerListener(this))
        // The host opens the game with the first turn
        if (myPID == 1) turnDocument("ActivePlayer").set(mapOf("Active" to 1))
    }

    fun turnDocument(name: String) = gameRepository.privateTableHandle(tableID).collection("CurrentTurn").document(name)

    override fun onBackPressed() {
        val size = resources.displayMetrics.widthPixels
        val builder = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.setCancelable(false)
        builder.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        builder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        builder.window!!.setLayout(size * 6 / 7, -2)
        builder.setContentView(R.layout.dialog_exit_confirmation)
        val exitBtn = builder.findViewById<View>(R.id.exitGameBtn) as TextView
        val closeBtn = builder.findViewById<View>(R.id.closeExitDialog) as ImageView
        closeBtn.setOnClickListener(DialogDismissListener(builder))
        exitBtn.setOnClickListener {
            builder.dismiss()
            // The others see this player in OfflinePlayers and play on without them
            gameRepository.exitPrivateGame(tableID, user, myPID)
            removeListeners()
            startActivity(Intent(this, LobbyActivity::class.java))
            if (interstitialAd!!.isLoaded) {
                interstitialAd!!.show()
            }
            finish()
        }
        builder.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeListeners()
    }

    fun removeListeners() {
        turnListener?.remove()
        rollListener?.remove()
        tokenListener?.remove()
        startListener?.remove()
        offlineListener?.remove()
        timerHandler.removeCallbacks(timerRunable)
    }

    /** This player's roll: one a turn, then another after a 6, a capture or a piece home; the third 6 ends the turn. */
    fun rollDice() {
        clicked = true
        sixCounter = if (roll == 6) sixCounter + 1 else 0
        turnDocument("ActiveRoll").set(mapOf("Roll" to roll))
        showServerRoll(roll)
        Handler().postDelayed({
            if (!paused) {
                if (sixCounter > 2 || ludo.moveHint(ludo.playerOrigin, roll, 5) == 0) {
                    nextPlayerPending = true
                    MoveEndRunnable(ludo).run()
                } else {
                    ludo.setTouchActive()
                }
            }
        }, turnDelayMs)
    }

    /** Shows the dice of the player at this place on the board (0: this device's own), the only one showing. */
    fun streamDiceRoll(place: Int) {
        diceViews.forEachIndexed { i, dice -> dice.visibility = if (i == place) View.VISIBLE else View.INVISIBLE }
        diceViews[place].setImageResource(if (currentTurn == myPID) R.drawable.ic_click_me else R.drawable.ic_my_ludo)
    }

    /** Shows a roll on the dice of the player whose turn it is. */
    fun showServerRoll(rolled: Int) {
        val dice = diceViews[ludo.getLocalOriginOf(pidToOrigin[currentTurn - 1])]
        dice.setImageDrawable(null)
        dice.setBackgroundResource(R.drawable.dice_roll_anim)
        if (soundEnabled) mSoundPool!!.play(diceRollSound, 1F, 1F, 1, 0, 1F)
        val animation = dice.background as AnimationDrawable
        animation.stop()
        animation.start()
        Handler().postDelayed({
            when (rolled) {
                1 -> dice.setImageResource(R.drawable.ic_dice_side_1)
                2 -> dice.setImageResource(R.drawable.ic_dice_side_2)
                3 -> dice.setImageResource(R.drawable.ic_dice_side_3)
                4 -> dice.setImageResource(R.drawable.ic_dice_side_4)
                5 -> dice.setImageResource(R.drawable.ic_dice_side_5)
                6 -> dice.setImageResource(R.drawable.ic_dice_side_6)
            }
            dice.background = null
        }, 300)
    }

    /** Starts the turn timer of this board seat. */
    fun playerTimer(origin: Int) {
        timerHandler.removeCallbacks(timerRunable)
        timerViews.forEach { it.progress = 0.0 }
        timerRunable = TurnTimerTick(this, Ref.IntRef(), timerViews[ludo.getLocalOriginOf(origin)], timerDelay, origin)
        timerHandler.postDelayed(timerRunable, timerDelay)
    }

    /** Ends the turn timer of this board seat; when this player's own time ran out, the turn passes on. */
    fun finishPayerTimer(origin: Int) {
        timerHandler.removeCallbacks(timerRunable)
        timerViews[ludo.getLocalOriginOf(origin)].progress = 0.0
        if (currentTurn == myPID && origin == ludo.playerOrigin && !paused && !gameOver) {
            paused = true
            ludo.setTouchActive(false)
            moveToNextPlayer()
        }
    }

    /** Gives the turn to the next player in PlayerID order who has not left. */
    fun moveToNextPlayer() {
        var next = currentTurn
        do {
            next = next % totalPlayers + 1
        } while (offlineUserList.contains(next) && next != currentTurn)
        turnDocument("ActiveRoll").set(mapOf("Roll" to -1))
        turnDocument("ActivePlayer").set(mapOf("Active" to next))
    }

    /** The pot less the service charge (a percentage). */
    private fun winnings() = (selectedGem * totalPlayers * (100 - serviceCharge) / 100.0).round(2)

    fun showResultDialog(winnerName: String) {
        timerHandler.removeCallbacks(timerRunable)
        val size = resources.displayMetrics.widthPixels
        val builder = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.setCancelable(true)
        builder.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        builder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        builder.window!!.setLayout(size * 6 / 7, -2)
        builder.setContentView(R.layout.dialog_results)
        val playBtn = builder.findViewById<View>(R.id.playBtn) as Button
        val lobbyBtn = builder.findViewById<View>(R.id.lobbyBtn) as ImageView
        val closeBtn = builder.findViewById<View>(R.id.close_win) as ImageView
        (builder.findViewById<View>(R.id.winnerNameTV) as TextView).text = winnerName
        (builder.findViewById<View>(R.id.gemsWonTV) as TextView).text = "${winnings()} gems won"
        playBtn.setOnClickListener(PrivateGameClickListener(0, this, builder))
        closeBtn.setOnClickListener(DialogDismissListener(builder))
        lobbyBtn.setOnClickListener(PrivateGameClickListener(1, this, builder))
        builder.show()
    }

    inner class LudoBoard(con: Context, origin: Int, players: Int, playersName: Array<String>) :
        Ludo(con, 0f, 0f, origin, players, playersName, soundEnabled) {
        @JvmField
        val activity = this@PrivateGameActivity

        /** This player's touch: the others replay the move from SelectedToken. */
        override fun selectedPiece(piece: Int, steps: Int) {
            setTouchActive(false)
            paused = true
            activity.selectedPiece = piece
            turnDocument("SelectedToken").set(mapOf("Token" to piece, "StartPos" to steps, "Turn" to myPID, "Roll" to roll))
            move(playerOrigin, piece, steps, roll)
        }

        override fun startMove(piece: Int) {
            stopHighlight()
        }

        override fun endMove() {
            Handler().postDelayed(MoveEndRunnable(this), turnDelayMs)
        }

        override fun moveDetails(piece: Int, capture: Boolean, home: Boolean, safe: Boolean, prev: Int, cur: Int, position: Int) {
            nextPlayerPending = !(roll == 6 || capture || home)
        }

        override fun singlePieceUp(player: Int, upPieces: ArrayList<Int>) {
            if (soundEnabled) mSoundPool!!.play(singleTokenUpSound, 1F, 1F, 1, 0, 1F)
            binding.tokenUpViewPrivate.playAnimation()
        }

        /** Called for every seat whose last piece gets home, and by OfflinePlayerListener when only this player is left. */
        override fun allPieceUp(player: Int, upPieces: ArrayList<Int>) {
            if (gameOver || (player != playerOrigin && totalPlayers != offlineUserList.size + 1)) return
            Log.d(log, "Player $myPID won")
            gameOver = true
            paused = true
            setTouchActive(false)
            timerHandler.removeCallbacks(timerRunable)
            turnDocument("GameWon").set(mapOf("PlayerID" to myPID))
            val date = DateFormat.getDateInstance().format(Date()).toString()
            userDataRepository.sendGemToUser(user.uID, winnings())
            userDataRepository.userTransactionToFirestore("Game Winnings", "+${winnings()}", date, "$totalPlayers Player Game!", user.uID)
            userDataRepository.updatePlayerProfileData(user.uID, winnings(), totalPlayers)
            if (soundEnabled) mSoundPool!!.play(allTokenUpSound, 1F, 1F, 1, 0, 1F)
            binding.allTokenUpViewPrivate.playAnimation()
            binding.winAnimViewPrivate.visibility = View.VISIBLE
            binding.winAnimViewPrivate.playAnimation()
            Handler().postDelayed({ showResultDialog(user.name) }, 2200)
        }
    }

    /** After a move (or a roll with none): on this player's turn, another roll or the end of the turn. */
    class MoveEndRunnable(@JvmField val parent: LudoBoard) : Runnable {
        override fun run() {
            val activity = parent.activity
            if (activity.gameOver) return
            parent.highlight(activity.pidToOrigin[activity.currentTurn - 1], 5)
            if (activity.currentTurn != activity.myPID) return
            if (activity.nextPlayerPending || activity.sixCounter > 2) {
                activity.paused = true
                activity.turnDocument("SelectedToken").set(mapOf("Token" to -1))
                    .addOnSuccessListener(SelectedTokenUpdateSuccessListener(this))
            } else {
                activity.clicked = false
                activity.paused = false
                activity.turnDocument("ActiveRoll").set(mapOf("Roll" to -1))
                activity.streamDiceRoll(0)
                activity.playerTimer(parent.playerOrigin)
            }
        }
    }
}
