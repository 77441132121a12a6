/*
 * Runs a ludo match of one human against one to three bots on a Ludo board, with turns driven by
 * dice rolls, board callbacks and delayed Handler posts. The human taps the die to roll and then
 * picks a piece by touch. Bot turns run through AiHighlightRunnable, AiMoveRunnable and
 * PlayNextRunnable, each built with this activity. The AiLudo callbacks set the shared flags
 * nextPlayerPending, finishPlayer and moveFinish, and endMove's delayed step reads them to either
 * give the same player another roll or call gotoNextPlayer. Once allPieceUp sets gameOver the turn
 * cycle stops and a result dialog names the winner.
 */
package com.dortara.myludo.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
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

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.dortara.myludo.K
import com.dortara.myludo.R
import com.dortara.myludo.showDiceRoll

import kotlinx.android.synthetic.main.activity_vs_bot.*

import net.beingup.ludobase.Connection.Ludo

import app.listeners.AiHighlightRunnable
import app.listeners.AiMoveRunnable
import app.listeners.HideOnClickListener
import app.listeners.PlayNextRunnable

import unnamed.VsBotClickListener

class VsBotActivity : AppCompatActivity() {
    lateinit var ludo: AiLudo
    /**
     * Roll now being played; selectedPiece, moveDetails and endMove read it to move pieces and to
     * decide whether the turn continues.
     */
    var lastRoll = 6
    private val highlightSteps: Int = 5
    private val hintSteps: Int = 5
    /**
     * Cleared in startMove and set again in endMove's delayed step; playSameAiPlayer does nothing
     * while it is false, so no new roll starts during a move.
     */
    private var moveFinish: Boolean = true
    /**
     * Set by moveDetails when a move ends the turn; endMove then calls gotoNextPlayer instead of
     * handing out another roll.
     */
    private var nextPlayerPending = false
    /**
     * Gate for gotoNextPlayer: it advances the turn only while this is true, and then clears it.
     */
    var finishPlayer = false
    /**
     * Sixes in a row for the current player; a third one (3 > 2) forfeits the turn, and
     * gotoNextPlayer resets it to 0.
     */
    private var consecutiveSixes = 0
    /**
     * Seat index 0 to 3 of the player on turn; seat 0 is the human, named "You" and using
     * playerOneDice.
     */
    var thePlayer = 0
    private var diceRollSoundId = 0
    private var singleTokenUpSound = 0
    private var allTokenUpSound = 0
    private val turnDelayMs = 800L
    private var rollCount = 0
    private var gameOver = false
    private var diceRolling = false
    private lateinit var mSoundPool: SoundPool
    var totalPlayers = 3
    private lateinit var playersName: Array<String>
    private val fourPlayerNames = arrayOf("You", "Bot 1", "Bot 2", "Bot 3")
    private val threePlayerNames = arrayOf("You", "Bot 1", "Bot 2", "")
    /**
     * Names are indexed by seat, so in a two-player game the bot sits at seat 2 and seats 1 and 3
     * are empty.
     */
    private val twoPlayerNames = arrayOf("You", "", "Bot", "")
    private val fourPlayerOrder = arrayOf(0, 1, 2, 3)
    private val threePlayerOrder = arrayOf(0, 1, 2)
    /**
     * Turn order by seat; gotoNextPlayer steps through it and wraps, e.g. [0, 2] runs 0, 2, 0.
     */
    private val twoPlayerOrder = arrayOf(0, 2)
    private lateinit var originList: Array<Int>
    lateinit var preferences: SharedPreferences
    private var ludoTune=true
    var mInterstitialAd: InterstitialAd? = null
    override fun onBackPressed() {
        val size= resources.displayMetrics.widthPixels
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is 6/7 of the screen, e.g. 1080 px gives 925 px; the height wraps the content.
        dialog.window!!.setLayout(size*6/7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_exit_confirmation)
        val exitBtn=dialog.findViewById<View>(R.id.exitGameBtn) as? TextView
        val closeBtn=dialog.findViewById<View>(R.id.closeExitDialog) as ImageView
        closeBtn.setOnClickListener{
            dialog.dismiss()
        }
        exitBtn!!.setOnClickListener {
            dialog.dismiss()
            val intent= Intent(this, LobbyActivity::class.java)
            startActivity(intent)
            if (mInterstitialAd!!.isLoaded) {
                mInterstitialAd!!.show()
            }
            finish()
        }
        // The dialog is shown only while the activity's window is on screen.
        if (window.decorView.rootView.isShown) dialog.show()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vs_bot)
        supportActionBar?.hide()
        preferences=getSharedPreferences(K.preference, MODE_PRIVATE)
        ludoTune=preferences.getBoolean(K.settingSound, true)
        // A missing extra gives four players, and any value other than 2 or 3 also takes the
        // four-player setup below.
        totalPlayers = intent.getIntExtra("totalPlayers", 4)
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd?.adUnitId = resources.getString(R.string.admob_interstitial_id)
        mInterstitialAd!!.loadAd(AdRequest.Builder().build())
        adView3.loadAd(AdRequest.Builder().build())
        if(totalPlayers==2){
            playerTwoPP.visibility=View.GONE
            playerFourPP.visibility=View.GONE
        }
        else if (totalPlayers==3){
            playerFourPP.visibility=View.GONE
        }
        // Picks the name table and turn order for the player count; the player cards hidden here
        // match those hidden just above.
        when (totalPlayers) {
            2 -> {
                playersName = twoPlayerNames
                originList= twoPlayerOrder
                playerTwoPP.visibility=View.GONE
                playerFourPP.visibility=View.GONE
            }
            3 -> {
                playersName = threePlayerNames
                originList= threePlayerOrder
                playerFourPP.visibility=View.GONE
            }
            else ->{
                playersName = fourPlayerNames
                originList= fourPlayerOrder
            }
        }

        // The board is built with origin seat 0, and touch stays off until the human has rolled.
        ludo = AiLudo(this, 0,totalPlayers,playersName)
        ludo.setLudoBoardAt(ludoBase)
        ludo.setTouchActive(false)
        ludo.highlight(0, highlightSteps)

        val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        mSoundPool = SoundPool.Builder().setMaxStreams(10).setAudioAttributes(audioAttributes).build()

        diceRollSoundId = mSoundPool.load(this, R.raw.dice_roll, 1)
        singleTokenUpSound = mSoundPool.load(this, R.raw.single_piece_up, 1)
        allTokenUpSound = mSoundPool.load(this, R.raw.all_piece_up, 1)

        // diceRolling blocks repeat taps until endMove or gotoNextPlayer clears it.
        playerOneDice.setOnClickListener {
            if (!diceRolling) {
                diceRolling = true
                lastRoll = getRoll()
                // E.g. rolls of 6, 6 give counts 1 and 2; any non-six resets the count to 0.
                consecutiveSixes = if (lastRoll == 6) consecutiveSixes + 1 else 0
                showRoll(lastRoll)
                // After turnDelayMs the roll either passes the turn or enables touch for a piece
                // choice.
                Handler().postDelayed({
                    if (consecutiveSixes > 2 ) {
                        ludo.setTouchActive(false)
                        finishPlayer = true
                        playNext()
                    }
                    else {
                        // No movable piece for this roll also passes the turn; otherwise the human
                        // chooses by touch.
                        val possibleMoves = ludo.moveHint(thePlayer, lastRoll, hintSteps)
                        if (possibleMoves == 0) {
                            ludo.setTouchActive(false)
                            finishPlayer = true
                            playNext()
                        } else {
                            ludo.setTouchActive()
                        }
                    }
                }, turnDelayMs)
            }
        }
    }

    /**
     * Ludo subclass whose callbacks tie board events to the activity's turn state; it reads
     * ludoTune when built, so onCreate loads the sound setting before constructing it.
     */
    inner class AiLudo(con: Context, playerOrigin: Int,totalPlayers: Int, playersName:Array<String>) : Ludo(con, 0f, 0f, playerOrigin,totalPlayers, playersName,ludoTune) {

        override fun selectedPiece(piece: Int, steps: Int) {
            var steps = steps
            // Negative step counts are clamped to 0; the move always uses the current player and
            // lastRoll.
            if (steps < 0) steps = 0
            move(thePlayer, piece, steps, lastRoll)
        }

        override fun startMove(piece: Int) {
            // Blocks playSameAiPlayer until endMove's delayed step sets moveFinish again.
            moveFinish = false
            stopHighlight()
        }

        override fun endMove() {
            // Runs after turnDelayMs and does nothing once allPieceUp has set gameOver.
            Handler().postDelayed({
                if (!gameOver) {
                    moveFinish = true
                    if (nextPlayerPending) {
                        gotoNextPlayer()
                    } else {
                        highlight(thePlayer, highlightSteps)
                        // The same player keeps the turn: a bot rolls again unless it has three
                        // sixes in a row, and the human gets the die back.
                        if (thePlayer != playerOrigin) {
                            if (lastRoll == 6) {
                                if (consecutiveSixes > 2 ) {
                                    gotoNextPlayer()
                                }
                                else {
                                    playSameAiPlayer()
                                }
                            } else {
                                playSameAiPlayer()
                            }
                        } else {
                            if (lastRoll == 6) {
                                // gotoNextPlayer only advances if finishPlayer is already set at
                                // this point.
                                if (consecutiveSixes > 2 ) {
                                    gotoNextPlayer()
                                } else {
                                    // Re-arms the die so the human's next tap rolls.
                                    diceRolling = false
                                    playerOneDice.setImageResource(R.drawable.ic_click_me)
                                    highlight(thePlayer, highlightSteps)
                                }
                            } else {
                                diceRolling = false
                                playerOneDice.setImageResource(R.drawable.ic_click_me)
                                highlight(thePlayer, highlightSteps)
                            }
                        }
                    }
                }
            }, turnDelayMs)
        }

        override fun moveDetails(piece: Int, capture: Boolean, home: Boolean, safe: Boolean, prev: Int, cur: Int, position: Int) {
            // The default is to end the turn; a six, a capture or a piece reaching home clears
            // both flags so the same player goes again, e.g. a 4 that captures keeps the turn.
            setTouchActive(false)
            nextPlayerPending = true
            finishPlayer = true
            if (lastRoll == 6 || capture || home) {
                if (thePlayer == playerOrigin) {
                    // Only the human gets touch back; bots continue through playSameAiPlayer from
                    // endMove.
                    setTouchActive()
                }
                nextPlayerPending = false
                finishPlayer = false
            }
        }

        override fun singlePieceUp(player: Int, upPieces: ArrayList<Int>) {
            if (ludoTune) {
                mSoundPool.play(singleTokenUpSound, 1F, 1F, 1, 0, 1F)
            }
            tokenUpViewAi.playAnimation()
        }

        override fun allPieceUp(player: Int, upPieces: ArrayList<Int>) {
            Log.e("checking", "allPieceUp: entering")
            // Stops endMove from running further turns once a player has all pieces up.
            gameOver=true
            if (ludoTune) {
                mSoundPool.play(allTokenUpSound, 1F, 1F, 1, 0, 1F)
            }
            allTokenUpViewAi.playAnimation()
            winAnimViewAi.visibility= View.VISIBLE
            winAnimViewAi.playAnimation()
            // The result dialog waits 2200 ms for the win animation; the winner comes from
            // thePlayer, not from the callback's player argument.
            Handler().postDelayed( {
                if (thePlayer==0){
                    showResultDialog(this@VsBotActivity.playersName[0])
                    Log.e("checking", "allPieceUp: thePlayer == 0")
                }
                else{
                    Log.e("checking", "allPieceUp: thePlayer != 0")
                    // With two players thePlayer is seat 0 or 2, so a bot win reads
                    // playersName[2], which is "Bot".
                    if (this@VsBotActivity.totalPlayers>2){
                        showResultDialog(this@VsBotActivity.playersName[thePlayer])
                    }
                    else{
                        showResultDialog(this@VsBotActivity.playersName[2])
                    }

                }
            },2200)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the loaded sounds together with the activity.
        mSoundPool.release()
    }

    fun animateDice(tv: ImageView, rand: Int) {
        if (ludoTune) {
            mSoundPool.play(diceRollSoundId, 1F, 1F, 1, 0, 1F)
        }
        showDiceRoll(tv, rand)
    }

    fun showRoll(rand: Int) {
        // Animates the die of the seat on turn; a seat outside 0 to 3 animates nothing but still
        // adds to rollCount.
        when (thePlayer) {
            0 -> animateDice(playerOneDice, rand)
            1 -> animateDice(playerTwoDice, rand)
            2 -> animateDice(playerThreeDice, rand)
            3 -> animateDice(playerFourDice, rand)
        }
        rollCount++
    }


fun gotoNextPlayer() {
    // Calls made while finishPlayer is false leave the turn unchanged.
    if (finishPlayer) {
        diceRolling = false
        finishPlayer = false
        consecutiveSixes = 0
        nextPlayerPending = false
        // Finds the next seat in originList with wraparound, e.g. three players at seat 2: index 2
        // becomes 3, which equals the size, so seat 0 plays.
        var currentIndex = originList.indexOf(thePlayer)
        ++currentIndex

        if (currentIndex == originList.size) {
            currentIndex = 0
        }
        thePlayer = originList[currentIndex]
        // All dice are hidden and only the current seat's die is shown; the human's gets the tap
        // image, a bot's gets ic_my_ludo.
        playerOneDice.visibility = View.GONE
        playerTwoDice.visibility = View.GONE
        playerThreeDice.visibility = View.GONE
        playerFourDice.visibility = View.GONE
        when (thePlayer) {
            0 -> {
                playerOneDice.setImageResource(R.drawable.ic_click_me)
                playerOneDice.visibility = View.VISIBLE
            }
            1 -> {
                playerTwoDice.setImageResource(R.drawable.ic_my_ludo)
                playerTwoDice.visibility = View.VISIBLE
            }
            2 -> {
                playerThreeDice.setImageResource(R.drawable.ic_my_ludo)
                playerThreeDice.visibility = View.VISIBLE
            }
            3 -> {
                playerFourDice.setImageResource(R.drawable.ic_my_ludo)
                playerFourDice.visibility = View.VISIBLE
            }
        }
        ludo.highlight(thePlayer, highlightSteps)
        // A bot turn starts 1000 ms later through AiHighlightRunnable; touch stays off until the
        // human rolls.
        if (thePlayer!=0){
            Handler().postDelayed(AiHighlightRunnable(this),1000)
        }
        ludo.setTouchActive(false)
    }
}

    private fun playNext(){
        // The turn change is handed to PlayNextRunnable after turnDelayMs.
        Handler().postDelayed(PlayNextRunnable(this),turnDelayMs)
    }

    // A six on the first roll is kept; any other first roll is rolled again.
    fun getRoll(): Int {
        // The chance of a six is 1/6 + 5/6 × 1/6 = 11/36, about 31%, against 1/6 for a single fair
        // roll.
        val roll = (1..6).random()
        return if (roll == 6) {
            roll
        } else {
            (1..6).random()
        }
    }

    fun playSameAiPlayer(){
        // Ignored while a move is running, since startMove clears moveFinish.
        if(moveFinish){
            lastRoll=getRoll()
            showRoll(lastRoll)
            consecutiveSixes=if (lastRoll==6){
                consecutiveSixes +1
            }
            else{
                0
            }
            // A third six in a row ends the turn without a move.
            if (consecutiveSixes> 2 ){
                finishPlayer=true
                Handler().postDelayed(PlayNextRunnable(this), turnDelayMs)
            }
            else{
                // Seat 0 is counted with moveHint and hintSteps, bots with countMovePossiblePiece;
                // the count goes to AiMoveRunnable after 1000 ms.
                val possibleMoves=if (thePlayer==0){
                    ludo.moveHint(thePlayer, lastRoll, hintSteps)
                }
                else{
                    ludo.countMovePossiblePiece(thePlayer,lastRoll)
                }
                Handler().postDelayed(AiMoveRunnable(this,possibleMoves),1000)
            }
        }
    }

    private fun showResultDialog(winnerName:String){
        // The game may have been left while the win animation played
        if (isFinishing) return
        val size= resources.displayMetrics.widthPixels
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Unlike the exit dialog, this one can be dismissed with the back button.
        dialog.setCancelable(true)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(size*6/7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.dialog_results)
        val playBtn=dialog.findViewById<View>(R.id.playBtn) as Button
        val lobbyBtn=dialog.findViewById<View>(R.id.lobbyBtn) as ImageView
        val closeBtn=dialog.findViewById<View>(R.id.close_win) as ImageView
        val playerNameTextView=dialog.findViewById<View>(R.id.winnerNameTV) as TextView
        (dialog.findViewById<View>(R.id.gemsWonTV) as TextView).visibility=View.GONE
        playerNameTextView.text=winnerName
        // Play and lobby share VsBotClickListener, told apart by the first argument, 0 or 1; the
        // close button gets a HideOnClickListener built with the lobby button.
        playBtn.setOnClickListener(VsBotClickListener(0,this,dialog))
        closeBtn.setOnClickListener(HideOnClickListener(lobbyBtn))
        lobbyBtn.setOnClickListener(VsBotClickListener(1,this,dialog))
        dialog.show()
    }

}
