/*
 * Binds the activity_vs_bot layout. inflate builds the view tree, and bind looks up thirteen
 * required children by ID: an ad view, three Lottie animation views, a board container, and a dice
 * image and a rounded picture for each of four players. It then wraps them with the root. bind
 * checks the views one at a time in alphabetical field-name order and throws a
 * NullPointerException naming the first ID it cannot find, so only a complete set yields a
 * binding.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dortara.myludo.R;

public final class ActivityVsBotBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AdView adView3;

  /**
   * Like tokenUpViewAi and winAnimViewAi, this view is looked up by an ID ending in upper-case AI.
   * Search the layout for the ID spelling, not the field name.
   */
  @NonNull
  public final LottieAnimationView allTokenUpViewAi;

  @NonNull
  public final RelativeLayout ludoBase;

  /**
   * Fields use spelled-out numbers while the IDs use digits. For example, playerFourDice is bound
   * from R.id.player4Dice, and the PP views follow the same pattern.
   */
  @NonNull
  public final ImageView playerFourDice;

  @NonNull
  public final RoundedImageView playerFourPP;

  @NonNull
  public final ImageView playerOneDice;

  @NonNull
  public final RoundedImageView playerOnePP;

  @NonNull
  public final ImageView playerThreeDice;

  @NonNull
  public final RoundedImageView playerThreePP;

  @NonNull
  public final ImageView playerTwoDice;

  @NonNull
  public final RoundedImageView playerTwoPP;

  @NonNull
  public final LottieAnimationView tokenUpViewAi;

  @NonNull
  public final LottieAnimationView winAnimViewAi;

  /**
   * Parameters follow the same alphabetical field order as bind's lookups, so the players arrive
   * as Four, One, Three, Two. Any reordering must change this signature and the call in bind
   * together.
   */
  public ActivityVsBotBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView3,
      @NonNull LottieAnimationView allTokenUpViewAi, @NonNull RelativeLayout ludoBase,
      @NonNull ImageView playerFourDice, @NonNull RoundedImageView playerFourPP,
      @NonNull ImageView playerOneDice, @NonNull RoundedImageView playerOnePP,
      @NonNull ImageView playerThreeDice, @NonNull RoundedImageView playerThreePP,
      @NonNull ImageView playerTwoDice, @NonNull RoundedImageView playerTwoPP,
      @NonNull LottieAnimationView tokenUpViewAi, @NonNull LottieAnimationView winAnimViewAi) {
    this.rootView = rootView;
    this.adView3 = adView3;
    this.allTokenUpViewAi = allTokenUpViewAi;
    this.ludoBase = ludoBase;
    this.playerFourDice = playerFourDice;
    this.playerFourPP = playerFourPP;
    this.playerOneDice = playerOneDice;
    this.playerOnePP = playerOnePP;
    this.playerThreeDice = playerThreeDice;
    this.playerThreePP = playerThreePP;
    this.playerTwoDice = playerTwoDice;
    this.playerTwoPP = playerTwoPP;
    this.tokenUpViewAi = tokenUpViewAi;
    this.winAnimViewAi = winAnimViewAi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVsBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVsBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only builds layout params and
    // addView below does the attaching. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_vs_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVsBotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adView3;
      AdView adView3 = rootView.findViewById(id);
      if (adView3 == null) {
        break missingId;
      }

      id = R.id.allTokenUpViewAI;
      LottieAnimationView allTokenUpViewAi = rootView.findViewById(id);
      if (allTokenUpViewAi == null) {
        break missingId;
      }

      id = R.id.ludoBase;
      RelativeLayout ludoBase = rootView.findViewById(id);
      if (ludoBase == null) {
        break missingId;
      }

      // Player views are checked in Four, One, Three, Two order. With both player1Dice and
      // player4Dice absent, the exception names player4Dice.
      id = R.id.player4Dice;
      ImageView playerFourDice = rootView.findViewById(id);
      if (playerFourDice == null) {
        break missingId;
      }

      id = R.id.player4PP;
      RoundedImageView playerFourPP = rootView.findViewById(id);
      if (playerFourPP == null) {
        break missingId;
      }

      id = R.id.player1Dice;
      ImageView playerOneDice = rootView.findViewById(id);
      if (playerOneDice == null) {
        break missingId;
      }

      id = R.id.player1PP;
      RoundedImageView playerOnePP = rootView.findViewById(id);
      if (playerOnePP == null) {
        break missingId;
      }

      id = R.id.player3Dice;
      ImageView playerThreeDice = rootView.findViewById(id);
      if (playerThreeDice == null) {
        break missingId;
      }

      id = R.id.player3PP;
      RoundedImageView playerThreePP = rootView.findViewById(id);
      if (playerThreePP == null) {
        break missingId;
      }

      id = R.id.player2Dice;
      ImageView playerTwoDice = rootView.findViewById(id);
      if (playerTwoDice == null) {
        break missingId;
      }

      id = R.id.player2PP;
      RoundedImageView playerTwoPP = rootView.findViewById(id);
      if (playerTwoPP == null) {
        break missingId;
      }

      id = R.id.tokenUpViewAI;
      LottieAnimationView tokenUpViewAi = rootView.findViewById(id);
      if (tokenUpViewAi == null) {
        break missingId;
      }

      id = R.id.winAnimViewAI;
      LottieAnimationView winAnimViewAi = rootView.findViewById(id);
      if (winAnimViewAi == null) {
        break missingId;
      }

      // The root is cast unchecked to RelativeLayout, so bind accepts only a view tree whose root
      // has that type.
      return new ActivityVsBotBinding((RelativeLayout) rootView, adView3, allTokenUpViewAi,
          ludoBase, playerFourDice, playerFourPP, playerOneDice, playerOnePP, playerThreeDice,
          playerThreePP, playerTwoDice, playerTwoPP, tokenUpViewAi, winAnimViewAi);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
