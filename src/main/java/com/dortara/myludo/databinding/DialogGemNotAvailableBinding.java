/*
 * Binds the gem-not-available dialog layout to typed fields for two LinearLayouts, three buttons
 * and the closeWallet image. The static inflate methods create the tree from the
 * dialog_gem_not_available layout and forward its root to bind. bind resolves all six children by
 * ID in a fixed order. It returns the binding only when none is missing, otherwise it throws with
 * the missing ID's resource name.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

public final class DialogGemNotAvailableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final Button buyGems;

  @NonNull
  public final ImageView closeWallet;

  @NonNull
  public final Button sendGemsBtn;

  @NonNull
  public final LinearLayout titleLL;

  @NonNull
  public final Button watchAdsBtn;

  public DialogGemNotAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout base, @NonNull Button buyGems, @NonNull ImageView closeWallet,
      @NonNull Button sendGemsBtn, @NonNull LinearLayout titleLL, @NonNull Button watchAdsBtn) {
    this.rootView = rootView;
    this.base = base;
    this.buyGems = buyGems;
    this.closeWallet = closeWallet;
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
  public static DialogGemNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGemNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching lets the root take parent's layout params. Adding it
    // by hand afterwards means the returned binding wraps the inflated root, not parent; a null
    // parent is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_gem_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGemNotAvailableBinding bind(@NonNull View rootView) {
    int id;
    // The first null ends the search. For example, with both buyGems and watchAdsBtn absent, base
    // is found, id becomes the buyGems ID, and the exception names buyGems; watchAdsBtn is never
    // looked up.
    missingId: {
      id = R.id.base;
      LinearLayout base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.buyGems;
      Button buyGems = rootView.findViewById(id);
      if (buyGems == null) {
        break missingId;
      }

      id = R.id.closeWallet;
      ImageView closeWallet = rootView.findViewById(id);
      if (closeWallet == null) {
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

      // Casting rootView requires a ConstraintLayout root; the constructor then stores the six
      // found views unchanged.
      return new DialogGemNotAvailableBinding((ConstraintLayout) rootView, base, buyGems,
          closeWallet, sendGemsBtn, titleLL, watchAdsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
