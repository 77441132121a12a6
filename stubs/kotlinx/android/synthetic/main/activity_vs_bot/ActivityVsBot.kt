// Stand-in for the Kotlin Android Extensions synthetic accessors of activity_vs_bot: VsBotActivity's names, the layout's ids.
package kotlinx.android.synthetic.main.activity_vs_bot

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.dortara.myludo.R
import com.google.android.gms.ads.AdView
import com.makeramen.roundedimageview.RoundedImageView

val Activity.adView3: AdView get() = findViewById(R.id.adView3)
val Activity.ludoBase: RelativeLayout get() = findViewById(R.id.ludoBase)
/**
 * The plugin would name each accessor exactly after its id (player1Dice); these differ, and every
 * read calls findViewById without a cache.
 */
val Activity.playerOneDice: ImageView get() = findViewById(R.id.player1Dice)
val Activity.playerTwoDice: ImageView get() = findViewById(R.id.player2Dice)
val Activity.playerThreeDice: ImageView get() = findViewById(R.id.player3Dice)
val Activity.playerFourDice: ImageView get() = findViewById(R.id.player4Dice)
val Activity.playerTwoPP: RoundedImageView get() = findViewById(R.id.player2PP)
val Activity.playerFourPP: RoundedImageView get() = findViewById(R.id.player4PP)
val Activity.tokenUpViewAi: LottieAnimationView get() = findViewById(R.id.tokenUpViewAI)
val Activity.allTokenUpViewAi: LottieAnimationView get() = findViewById(R.id.allTokenUpViewAI)
val Activity.winAnimViewAi: LottieAnimationView get() = findViewById(R.id.winAnimViewAI)
