/*
 * Inflates the dialog_wallet layout and exposes its ConstraintLayout root along with nine required
 * children: two LinearLayouts, two balance TextViews, four Buttons and a close ImageView. The path
 * runs from inflate to bind to the constructor. bind resolves every child before building, so a
 * holder exists only when all nine views were found, and its fields never change afterwards.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

public final class DialogWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final TextView bonusBalanceTV;

  @NonNull
  public final Button buyGemsBtn;

  @NonNull
  public final ImageView closeWallet;

  @NonNull
  public final Button exchangeBtn;

  @NonNull
  public final TextView gemBalanceTV;

  @NonNull
  public final Button sendGemsBtn;

  @NonNull
  public final LinearLayout titleLL;

  @NonNull
  public final Button watchAdsBtn;

  public DialogWalletBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout base,
      @NonNull TextView bonusBalanceTV, @NonNull Button buyGemsBtn,
      @NonNull ImageView closeWallet, @NonNull Button exchangeBtn, @NonNull TextView gemBalanceTV,
      @NonNull Button sendGemsBtn, @NonNull LinearLayout titleLL, @NonNull Button watchAdsBtn) {
    this.rootView = rootView;
    this.base = base;
    this.bonusBalanceTV = bonusBalanceTV;
    this.buyGemsBtn = buyGemsBtn;
    this.closeWallet = closeWallet;
    this.exchangeBtn = exchangeBtn;
    this.gemBalanceTV = gemBalanceTV;
    this.sendGemsBtn = sendGemsBtn;
    this.titleLL = titleLL;
    this.watchAdsBtn = watchAdsBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so its layout_
    // attributes from the XML are dropped and whatever container later holds the view decides its
    // size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wallet, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps bind's argument the layout root in both branches; a
      // true flag with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The nine lookups run in alphabetical field order, and each one sets id first, so at any
    // break id is exactly the ID whose lookup returned null. For example, if only sendGemsBtn is
    // absent, the first six checks pass and id is R.id.sendGemsBtn when control jumps out.
    missingId: {
      id = R.id.base;
      LinearLayout base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.bonusBalanceTV;
      TextView bonusBalanceTV = rootView.findViewById(id);
      if (bonusBalanceTV == null) {
        break missingId;
      }

      id = R.id.buyGemsBtn;
      Button buyGemsBtn = rootView.findViewById(id);
      if (buyGemsBtn == null) {
        break missingId;
      }

      id = R.id.closeWallet;
      ImageView closeWallet = rootView.findViewById(id);
      if (closeWallet == null) {
        break missingId;
      }

      id = R.id.exchangeBtn;
      Button exchangeBtn = rootView.findViewById(id);
      if (exchangeBtn == null) {
        break missingId;
      }

      id = R.id.gemBalanceTV;
      TextView gemBalanceTV = rootView.findViewById(id);
      if (gemBalanceTV == null) {
        break missingId;
      }

      id = R.id.sendGemsBtn;
      Button sendGemsBtn = rootView.findViewById(id);
      if (sendGemsBtn == null) {
        break missingId;
      }

      id = R.id.titleLL;
      LinearLayout titleLL = rootView.findViewById(id);
      if (titleLL == null) {
        break missingId;
      }

      id = R.id.watchAdsBtn;
      Button watchAdsBtn = rootView.findViewById(id);
      if (watchAdsBtn == null) {
        break missingId;
      }

      // Reached only after all nine checks pass; the ConstraintLayout cast throws
      // ClassCastException if the layout root has another type.
      return new DialogWalletBinding((ConstraintLayout) rootView, base, bonusBalanceTV,
          buyGemsBtn, closeWallet, exchangeBtn, gemBalanceTV, sendGemsBtn, titleLL, watchAdsBtn);
    }
    // Runs only after a break, turning the saved ID into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
