/*
 * Wraps the private game layout's views as typed final fields: an ad view, a pause button, four
 * animation views and four per-player sets of dice image, rounded image and square progress bar,
 * all with names ending in Private. inflate builds the view tree from activity_private_game and
 * passes its root to bind. bind resolves each child by id in a fixed order and either constructs
 * the binding or throws, naming the first id that was absent. Fields are assigned once in the
 * constructor and the class holds no other state.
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
 * Keeps only references to views; nothing is looked up again after bind, so later changes to the
 * tree are not tracked.
 */
public final class ActivityPrivateGameBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts its argument to RelativeLayout, so the layout must use
   * one at its root.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This and each field below is resolved by bind beneath rootView and is non-null for any binding
   * bind returns.
   */
  @NonNull
  public final AdView adView2;

  @NonNull
  public final LottieAnimationView allTokenUpViewPrivate;

  @NonNull
  public final RelativeLayout ludoBasePrivate;

  @NonNull
  public final Button pauseGameBtnPrivate;

  /**
   * Each of the four players has a dice ImageView, a RoundedImageView and a SquareProgressBar,
   * every one under a separate id.
   */
  @NonNull
  public final ImageView playerFourDicePrivate;

  @NonNull
  public final RoundedImageView playerFourPPPrivate;

  @NonNull
  public final SquareProgressBar playerFourPPProgressPrivate;

  @NonNull
  public final ImageView playerOneDicePrivate;

  @NonNull
  public final RoundedImageView playerOnePPPrivate;

  @NonNull
  public final SquareProgressBar playerOnePPProgressPrivate;

  @NonNull
  public final ImageView playerThreeDicePrivate;

  @NonNull
  public final RoundedImageView playerThreePPPrivate;

  @NonNull
  public final SquareProgressBar playerThreePPProgressPrivate;

  @NonNull
  public final ImageView playerTwoDicePrivate;

  @NonNull
  public final RoundedImageView playerTwoPPPrivate;

  @NonNull
  public final SquareProgressBar playerTwoPPProgressPrivate;

  @NonNull
  public final LottieAnimationView tokenUpViewPrivate;

  @NonNull
  public final LottieAnimationView turnPointerPrivate;

  @NonNull
  public final LottieAnimationView winAnimViewPrivate;

  /**
   * Assigns the arguments directly without checks; callers bypassing bind are responsible for
   * passing non-null views from one tree.
   */
  public ActivityPrivateGameBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView2,
      @NonNull LottieAnimationView allTokenUpViewPrivate, @NonNull RelativeLayout ludoBasePrivate,
      @NonNull Button pauseGameBtnPrivate, @NonNull ImageView playerFourDicePrivate,
      @NonNull RoundedImageView playerFourPPPrivate,
      @NonNull SquareProgressBar playerFourPPProgressPrivate,
      @NonNull ImageView playerOneDicePrivate, @NonNull RoundedImageView playerOnePPPrivate,
      @NonNull SquareProgressBar playerOnePPProgressPrivate,
      @NonNull ImageView playerThreeDicePrivate, @NonNull RoundedImageView playerThreePPPrivate,
      @NonNull SquareProgressBar playerThreePPProgressPrivate,
      @NonNull ImageView playerTwoDicePrivate, @NonNull RoundedImageView playerTwoPPPrivate,
      @NonNull SquareProgressBar playerTwoPPProgressPrivate,
      @NonNull LottieAnimationView tokenUpViewPrivate,
      @NonNull LottieAnimationView turnPointerPrivate,
      @NonNull LottieAnimationView winAnimViewPrivate) {
    this.rootView = rootView;
    this.adView2 = adView2;
    this.allTokenUpViewPrivate = allTokenUpViewPrivate;
    this.ludoBasePrivate = ludoBasePrivate;
    this.pauseGameBtnPrivate = pauseGameBtnPrivate;
    this.playerFourDicePrivate = playerFourDicePrivate;
    this.playerFourPPPrivate = playerFourPPPrivate;
    this.playerFourPPProgressPrivate = playerFourPPProgressPrivate;
    this.playerOneDicePrivate = playerOneDicePrivate;
    this.playerOnePPPrivate = playerOnePPPrivate;
    this.playerOnePPProgressPrivate = playerOnePPProgressPrivate;
    this.playerThreeDicePrivate = playerThreeDicePrivate;
    this.playerThreePPPrivate = playerThreePPPrivate;
    this.playerThreePPProgressPrivate = playerThreePPProgressPrivate;
    this.playerTwoDicePrivate = playerTwoDicePrivate;
    this.playerTwoPPPrivate = playerTwoPPPrivate;
    this.playerTwoPPProgressPrivate = playerTwoPPProgressPrivate;
    this.tokenUpViewPrivate = tokenUpViewPrivate;
    this.turnPointerPrivate = turnPointerPrivate;
    this.winAnimViewPrivate = winAnimViewPrivate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Gives back the view bind received, for use with setContentView or for adding to a container.
    return rootView;
  }

  @NonNull
  public static ActivityPrivateGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used and nothing is attached, so the caller receives a detached root to place
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root instead of the parent, so bind's
    // RelativeLayout cast holds; the parent is still used for layout params.
    View root = inflater.inflate(R.layout.activity_private_game, parent, false);
    if (attachToParent) {
      // Attaching after inflation places the root as the last child of the parent.
      parent.addView(root);
    }
    // If any required id is absent from the layout, bind throws here rather than leaving a null
    // for later code to hit.
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateGameBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one that was not found.
    int id;
    // The first failing lookup ends the block, so later views are never checked and only that one
    // id reaches the error message. Example: with pause_game_btn_private absent, the first three
    // lookups succeed, id becomes R.id.pause_game_btn_private, and control jumps past the return.
    missingId: {
      id = R.id.ad_view2;
      // findViewById checks rootView and its whole subtree, so a required view may be nested at
      // any depth.
      AdView adView2 = rootView.findViewById(id);
      if (adView2 == null) {
        break missingId;
      }

      id = R.id.all_token_up_view_private;
      LottieAnimationView allTokenUpViewPrivate = rootView.findViewById(id);
      if (allTokenUpViewPrivate == null) {
        break missingId;
      }

      id = R.id.ludo_base_private;
      RelativeLayout ludoBasePrivate = rootView.findViewById(id);
      if (ludoBasePrivate == null) {
        break missingId;
      }

      id = R.id.pause_game_btn_private;
      Button pauseGameBtnPrivate = rootView.findViewById(id);
      if (pauseGameBtnPrivate == null) {
        break missingId;
      }

      id = R.id.player_four_dice_private;
      ImageView playerFourDicePrivate = rootView.findViewById(id);
      if (playerFourDicePrivate == null) {
        break missingId;
      }

      id = R.id.player_four_pp_private;
      RoundedImageView playerFourPPPrivate = rootView.findViewById(id);
      if (playerFourPPPrivate == null) {
        break missingId;
      }

      id = R.id.player_four_pp_progress_private;
      SquareProgressBar playerFourPPProgressPrivate = rootView.findViewById(id);
      if (playerFourPPProgressPrivate == null) {
        break missingId;
      }

      id = R.id.player_one_dice_private;
      ImageView playerOneDicePrivate = rootView.findViewById(id);
      if (playerOneDicePrivate == null) {
        break missingId;
      }

      id = R.id.player_one_pp_private;
      RoundedImageView playerOnePPPrivate = rootView.findViewById(id);
      if (playerOnePPPrivate == null) {
        break missingId;
      }

      id = R.id.player_one_pp_progress_private;
      SquareProgressBar playerOnePPProgressPrivate = rootView.findViewById(id);
      if (playerOnePPProgressPrivate == null) {
        break missingId;
      }

      id = R.id.player_three_dice_private;
      ImageView playerThreeDicePrivate = rootView.findViewById(id);
      if (playerThreeDicePrivate == null) {
        break missingId;
      }

      id = R.id.player_three_pp_private;
      RoundedImageView playerThreePPPrivate = rootView.findViewById(id);
      if (playerThreePPPrivate == null) {
        break missingId;
      }

      id = R.id.player_three_pp_progress_private;
      SquareProgressBar playerThreePPProgressPrivate = rootView.findViewById(id);
      if (playerThreePPProgressPrivate == null) {
        break missingId;
      }

      id = R.id.player_two_dice_private;
      ImageView playerTwoDicePrivate = rootView.findViewById(id);
      if (playerTwoDicePrivate == null) {
        break missingId;
      }

      id = R.id.player_two_pp_private;
      RoundedImageView playerTwoPPPrivate = rootView.findViewById(id);
      if (playerTwoPPPrivate == null) {
        break missingId;
      }

      id = R.id.player_two_pp_progress_private;
      SquareProgressBar playerTwoPPProgressPrivate = rootView.findViewById(id);
      if (playerTwoPPProgressPrivate == null) {
        break missingId;
      }

      id = R.id.tokenUpViewPrivate;
      LottieAnimationView tokenUpViewPrivate = rootView.findViewById(id);
      if (tokenUpViewPrivate == null) {
        break missingId;
      }

      id = R.id.turnPointerPrivate;
      LottieAnimationView turnPointerPrivate = rootView.findViewById(id);
      if (turnPointerPrivate == null) {
        break missingId;
      }

      id = R.id.winAnimViewPrivate;
      LottieAnimationView winAnimViewPrivate = rootView.findViewById(id);
      if (winAnimViewPrivate == null) {
        break missingId;
      }

      // Only reached when all nineteen children were found; a root that is not a RelativeLayout
      // still fails at this cast with ClassCastException.
      return new ActivityPrivateGameBinding((RelativeLayout) rootView, adView2,
          allTokenUpViewPrivate, ludoBasePrivate, pauseGameBtnPrivate, playerFourDicePrivate,
          playerFourPPPrivate, playerFourPPProgressPrivate, playerOneDicePrivate,
          playerOnePPPrivate, playerOnePPProgressPrivate, playerThreeDicePrivate,
          playerThreePPPrivate, playerThreePPProgressPrivate, playerTwoDicePrivate,
          playerTwoPPPrivate, playerTwoPPProgressPrivate, tokenUpViewPrivate, turnPointerPrivate,
          winAnimViewPrivate);
    }
    // Reached only through a break; getResourceName converts the numeric id into its full
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, carrying the name of the one view that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
