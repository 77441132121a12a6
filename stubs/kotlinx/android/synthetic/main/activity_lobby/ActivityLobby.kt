// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout activity_lobby (the compiler plugin is not used here).
package kotlinx.android.synthetic.main.activity_lobby

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import com.dortara.myludo.R
import com.robinhood.ticker.TickerView

/**
 * Each getter calls findViewById on every read, whereas the plugin's accessors keep the views they
 * have found in a cache for each activity.
 */
val Activity.playOnline: Button get() = findViewById(R.id.playOnline)
val Activity.playWithBots: Button get() = findViewById(R.id.playWithBots)
val Activity.privateGame: Button get() = findViewById(R.id.privateGame)
val Activity.walletIV: Button get() = findViewById(R.id.walletIV)
val Activity.addFriendIV: Button get() = findViewById(R.id.addFriendIV)
val Activity.settingAction: Button get() = findViewById(R.id.settingAction)
val Activity.profilePicLobbyIV: ImageView get() = findViewById(R.id.profilePicLobbyIV)
val Activity.transactionIV: Button get() = findViewById(R.id.transactionIV)
val Activity.shopGemIV: Button get() = findViewById(R.id.shopGemIV)
val Activity.shopGem: Button get() = findViewById(R.id.shopGem)
val Activity.leaderboardIV: Button get() = findViewById(R.id.leaderboardIV)
val Activity.refIV: Button get() = findViewById(R.id.refIV)
val Activity.watchAdsForBean: Button get() = findViewById(R.id.watchAdsForBean)
val Activity.giftIV: Button get() = findViewById(R.id.giftIV)
val Activity.add_bean: Button get() = findViewById(R.id.add_bean)
val Activity.beanTV: TickerView get() = findViewById(R.id.beanTV)
