// Stand-in for AdMob's RewardItem (pre-v20 API): the reward a watched video earns.
package com.google.android.gms.ads.reward;

public final class RewardItem {

    RewardItem() {
    }
}
