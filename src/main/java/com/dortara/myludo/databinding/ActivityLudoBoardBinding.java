/*
 * Wraps the board layout's views as typed final fields: an ad view, a pause button, four animation
 * views and, for each of four players, a dice image, a rounded image and a square progress bar.
 * inflate turns the layout resource into a view tree and hands its root to bind. bind looks up
 * every required child by id and either builds the binding or throws, naming the first id it could
 * not find. Each field is set once in the constructor and the binding keeps no other state.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.halcyon.squareprogressbar.SquareProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dortara.myludo.R;

/**
 * Holds view references only; after bind returns it does no further lookups, so views added or
 * replaced later are not reflected here.
 */
public final class ActivityLudoBoardBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts the view it receives to RelativeLayout, so the
   * layout's root must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This and every field below is found by bind under rootView and is non-null whenever the
   * binding came from bind.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final LottieAnimationView allTokenUpView;

  @NonNull
  public final RelativeLayout ludoBase;

  @NonNull
  public final Button pasueGameBtn;

  /**
   * Players one to four each get the same trio of dice ImageView, RoundedImageView and
   * SquareProgressBar, each under its own id.
   */
  @NonNull
  public final ImageView playerFourDice;

  @NonNull
  public final RoundedImageView playerFourPP;

  @NonNull
  public final SquareProgressBar playerFourPPProgress;

  @NonNull
  public final ImageView playerOneDice;

  @NonNull
  public final RoundedImageView playerOnePP;

  @NonNull
  public final SquareProgressBar playerOnePPProgress;

  @NonNull
  public final ImageView playerThreeDice;

  @NonNull
  public final RoundedImageView playerThreePP;

  @NonNull
  public final SquareProgressBar playerThreePPProgress;

  @NonNull
  public final ImageView playerTwoDice;

  @NonNull
  public final RoundedImageView playerTwoPP;

  @NonNull
  public final SquareProgressBar playerTwoPPProgress;

  @NonNull
  public final LottieAnimationView tokenUpView;

  @NonNull
  public final LottieAnimationView turnPointer;

  @NonNull
  public final LottieAnimationView winAnimView;

  /**
   * Stores the references as given without checking them, so a caller that skips bind must itself
   * supply non-null views from one tree.
   */
  public ActivityLudoBoardBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull LottieAnimationView allTokenUpView, @NonNull RelativeLayout ludoBase,
      @NonNull Button pasueGameBtn, @NonNull ImageView playerFourDice,
      @NonNull RoundedImageView playerFourPP, @NonNull SquareProgressBar playerFourPPProgress,
      @NonNull ImageView playerOneDice, @NonNull RoundedImageView playerOnePP,
      @NonNull SquareProgressBar playerOnePPProgress, @NonNull ImageView playerThreeDice,
      @NonNull RoundedImageView playerThreePP, @NonNull SquareProgressBar playerThreePPProgress,
      @NonNull ImageView playerTwoDice, @NonNull RoundedImageView playerTwoPP,
      @NonNull SquareProgressBar playerTwoPPProgress, @NonNull LottieAnimationView tokenUpView,
      @NonNull LottieAnimationView turnPointer, @NonNull LottieAnimationView winAnimView) {
    this.rootView = rootView;
    this.adView = adView;
    this.allTokenUpView = allTokenUpView;
    this.ludoBase = ludoBase;
    this.pasueGameBtn = pasueGameBtn;
    this.playerFourDice = playerFourDice;
    this.playerFourPP = playerFourPP;
    this.playerFourPPProgress = playerFourPPProgress;
    this.playerOneDice = playerOneDice;
    this.playerOnePP = playerOnePP;
    this.playerOnePPProgress = playerOnePPProgress;
    this.playerThreeDice = playerThreeDice;
    this.playerThreePP = playerThreePP;
    this.playerThreePPProgress = playerThreePPProgress;
    this.playerTwoDice = playerTwoDice;
    this.playerTwoPP = playerTwoPP;
    this.playerTwoPPProgress = playerTwoPPProgress;
    this.tokenUpView = tokenUpView;
    this.turnPointer = turnPointer;
    this.winAnimView = winAnimView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind was given, ready for setContentView or for adding to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityLudoBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root is detached and the caller must
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLudoBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent, which keeps bind's root cast valid; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_ludo_board, parent, false);
    if (attachToParent) {
      // Attaching only after inflation adds the root as the parent's last child.
      parent.addView(root);
    }
    // A layout lacking any required id makes bind throw here, so the failure shows at inflation
    // instead of at first use.
    return bind(root);
  }

  @NonNull
  public static ActivityLudoBoardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one that was not found.
    int id;
    // Lookups stop at the first missing view, so only one id is ever reported. Example: if
    // ludoBase is absent, the ad and allTokenUpView lookups pass, id is set to R.id.ludoBase, and
    // the block exits with that value.
    missingId: {
      id = R.id.ad_view;
      // findViewById searches rootView and all its descendants, so the views may sit at any depth.
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.allTokenUpView;
      LottieAnimationView allTokenUpView = rootView.findViewById(id);
      if (allTokenUpView == null) {
        break missingId;
      }

      id = R.id.ludoBase;
      RelativeLayout ludoBase = rootView.findViewById(id);
      if (ludoBase == null) {
        break missingId;
      }

      id = R.id.pasueGameBtn;
      Button pasueGameBtn = rootView.findViewById(id);
      if (pasueGameBtn == null) {
        break missingId;
      }

      id = R.id.player_four_dice;
      ImageView playerFourDice = rootView.findViewById(id);
      if (playerFourDice == null) {
        break missingId;
      }

      id = R.id.player_four_pp;
      RoundedImageView playerFourPP = rootView.findViewById(id);
      if (playerFourPP == null) {
        break missingId;
      }

      id = R.id.player_four_pp_progress;
      SquareProgressBar playerFourPPProgress = rootView.findViewById(id);
      if (playerFourPPProgress == null) {
        break missingId;
      }

      id = R.id.player_one_dice;
      ImageView playerOneDice = rootView.findViewById(id);
      if (playerOneDice == null) {
        break missingId;
      }

      id = R.id.player_one_pp;
      RoundedImageView playerOnePP = rootView.findViewById(id);
      if (playerOnePP == null) {
        break missingId;
      }

      id = R.id.player_one_pp_progress;
      SquareProgressBar playerOnePPProgress = rootView.findViewById(id);
      if (playerOnePPProgress == null) {
        break missingId;
      }

      id = R.id.player_three_dice;
      ImageView playerThreeDice = rootView.findViewById(id);
      if (playerThreeDice == null) {
        break missingId;
      }

      id = R.id.player_three_pp;
      RoundedImageView playerThreePP = rootView.findViewById(id);
      if (playerThreePP == null) {
        break missingId;
      }

      id = R.id.player_three_pp_progress;
      SquareProgressBar playerThreePPProgress = rootView.findViewById(id);
      if (playerThreePPProgress == null) {
        break missingId;
      }

      id = R.id.player_two_dice;
      ImageView playerTwoDice = rootView.findViewById(id);
      if (playerTwoDice == null) {
        break missingId;
      }

      id = R.id.player_two_pp;
      RoundedImageView playerTwoPP = rootView.findViewById(id);
      if (playerTwoPP == null) {
        break missingId;
      }

      id = R.id.player_two_pp_progress;
      SquareProgressBar playerTwoPPProgress = rootView.findViewById(id);
      if (playerTwoPPProgress == null) {
        break missingId;
      }

      id = R.id.tokenUpView;
      LottieAnimationView tokenUpView = rootView.findViewById(id);
      if (tokenUpView == null) {
        break missingId;
      }

      id = R.id.turnPointer;
      LottieAnimationView turnPointer = rootView.findViewById(id);
      if (turnPointer == null) {
        break missingId;
      }

      id = R.id.winAnimView;
      LottieAnimationView winAnimView = rootView.findViewById(id);
      if (winAnimView == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; a root that is not a RelativeLayout still
      // fails here with ClassCastException.
      return new ActivityLudoBoardBinding((RelativeLayout) rootView, adView, allTokenUpView,
          ludoBase, pasueGameBtn, playerFourDice, playerFourPP, playerFourPPProgress,
          playerOneDice, playerOnePP, playerOnePPProgress, playerThreeDice, playerThreePP,
          playerThreePPProgress, playerTwoDice, playerTwoPP, playerTwoPPProgress, tokenUpView,
          turnPointer, winAnimView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
