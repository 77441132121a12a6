/*
 * Routes every lobby button click through one listener class: the kind passed at construction
 * picks a branch of the when, and that branch calls the matching LobbyActivity method. Several
 * branches open their dialog only when target.user.uID is not empty and otherwise show an error
 * toast. The ad branches show the rewarded video only when it is loaded and fewer than ten ads
 * have been seen today.
 */
package com.dortara.myludo.view

import android.view.View
import com.dortara.myludo.toastError
import com.dortara.myludo.toastInfo

// kind selects which lobby button this listener serves
class LobbyButtonListener(private val kind: Int, private val target: LobbyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // kind is fixed for each instance, so each button needs its own listener; kinds 0 and 14
        // both open the shop, and kinds 3 and 5 behave alike.
        when (kind) {
            0 -> {
                if (target.user.uID != "") {
                    target.shopDialog()
                } else {
                    target.toastError("Connect to the internet!")
                }
            }
            1 -> {
                target.showLeaderboardDialog()
            }
            2 -> {
                target.generateRefLink()
            }
            3 -> {
                // Both conditions must hold to show the ad; once adsSeenToday reaches 10 the else
                // toast appears, and the check below then adds the daily-limit notice as well.
                if (target.rewardedVideoAd!!.isLoaded && target.adsSeenToday < 10) {
                    target.rewardedVideoAd!!.show()
                } else {
                    target.toastError("Connect to the internet!")
                }
                if (target.adsSeenToday >= 10) {
                    target.toastInfo("No More Ads Available Today!")
                }
            }
            4 -> {
                // Unlike kinds 3 and 5, this branch has a single failure message and no separate
                // daily-limit notice.
                if (target.rewardedVideoAd!!.isLoaded && target.adsSeenToday < 10) {
                    target.rewardedVideoAd!!.show()
                } else {
                    target.toastInfo("Ad not loaded yet!")
                }
            }
            5 -> {
                if (target.rewardedVideoAd!!.isLoaded && target.adsSeenToday < 10) {
                    target.rewardedVideoAd!!.show()
                } else {
                    target.toastError("Connect to the internet!")
                }
                if (target.adsSeenToday >= 10) {
                    target.toastInfo("No More Ads Available Today!")
                }
            }
            6 -> {
                if (target.user.uID != "") {
                    target.showOnlineDialog()
                } else {
                    target.toastError("Connect to the internet!")
                }
            }
            7 -> {
                target.showOfflineDialog()
            }
            8 -> {
                if (target.user.uID != "") {
                    target.showWalletDialog()
                } else {
                    target.toastError("Connect to the internet!")
                }
            }
            9 -> {
                if (target.user.uID != "") {
                    target.showPrivateTableDialog()
                } else {
                    target.toastError("Connect to the internet!")
                }
            }
            10 -> {
                target.showFriendRequestDialog()
            }
            11 -> {
                target.showSettingDialog()
            }
            12 -> {
                target.showProfileDialog()
            }
            13 -> {
                target.showTransactionDialog()
            }
            14 -> {
                if (target.user.uID != "") {
                    target.shopDialog()
                } else {
                    target.toastError("Connect to the internet!")
                }
            }
            else -> throw NullPointerException()
        }
    }
}
