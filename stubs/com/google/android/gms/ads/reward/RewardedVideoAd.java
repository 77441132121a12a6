// Stand-in for AdMob's RewardedVideoAd (pre-v20 API): loads on the main looper; show() plays the video through to its reward.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
    }

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Plays the loaded video to its end: opened, started, completed, rewarded, closed. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            RewardedVideoAdListener l = listener;
            if (l == null) {
                return;
            }
            l.onRewardedVideoAdOpened();
            l.onRewardedVideoStarted();
            l.onRewardedVideoCompleted();
            l.onRewarded(new RewardItem());
            l.onRewardedVideoAdClosed();
        });
    }

    /** The stand-in's videos play at once, so there is nothing to hold while paused. */
    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }
}
