/*
 * Binds the dialog_exchange layout. inflate builds the tree, and bind looks up seven required
 * children (two LinearLayouts, a close image, a button, two TextViews and an EditText) and returns
 * them with the ConstraintLayout root. The binding only holds the found views; it sets no text and
 * attaches no listeners.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

public final class DialogExchangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final ImageView closeExchangeGems;

  @NonNull
  public final Button exchangeBtn;

  @NonNull
  public final TextView gemBalanceTV;

  @NonNull
  public final TextView gemExchangeRateTV;

  /**
   * Shares the R.id.playerEmailET ID with the private table dialog. Each binding searches only its
   * own root, so the two do not clash.
   */
  @NonNull
  public final EditText playerEmailET;

  @NonNull
  public final LinearLayout titleLL;

  public DialogExchangeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout base,
      @NonNull ImageView closeExchangeGems, @NonNull Button exchangeBtn,
      @NonNull TextView gemBalanceTV, @NonNull TextView gemExchangeRateTV,
      @NonNull EditText playerEmailET, @NonNull LinearLayout titleLL) {
    // Every field is final and set once here, so the binding's view references never change
    // afterwards.
    this.rootView = rootView;
    this.base = base;
    this.closeExchangeGems = closeExchangeGems;
    this.exchangeBtn = exchangeBtn;
    this.gemBalanceTV = gemBalanceTV;
    this.gemExchangeRateTV = gemExchangeRateTV;
    this.playerEmailET = playerEmailET;
    this.titleLL = titleLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view manually returns the inflated root
    // itself, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.dialog_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeBinding bind(@NonNull View rootView) {
    // If all seven lookups succeed, id ends as R.id.titleLL and is unused; it matters only on the
    // break path.
    int id;
    missingId: {
      id = R.id.base;
      LinearLayout base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.closeExchangeGems;
      ImageView closeExchangeGems = rootView.findViewById(id);
      if (closeExchangeGems == null) {
        break missingId;
      }

      id = R.id.exchangeBtn;
      Button exchangeBtn = rootView.findViewById(id);
      if (exchangeBtn == null) {
        break missingId;
      }

      // Both TextViews are required, so a layout lacking gemExchangeRateTV throws even when
      // gemBalanceTV, found just before, is present.
      id = R.id.gemBalanceTV;
      TextView gemBalanceTV = rootView.findViewById(id);
      if (gemBalanceTV == null) {
        break missingId;
      }

      id = R.id.gemExchangeRateTV;
      TextView gemExchangeRateTV = rootView.findViewById(id);
      if (gemExchangeRateTV == null) {
        break missingId;
      }

      id = R.id.playerEmailET;
      EditText playerEmailET = rootView.findViewById(id);
      if (playerEmailET == null) {
        break missingId;
      }

      id = R.id.titleLL;
      LinearLayout titleLL = rootView.findViewById(id);
      if (titleLL == null) {
        break missingId;
      }

      // Constructor arguments match the lookup order, which is alphabetical by field name.
      return new DialogExchangeBinding((ConstraintLayout) rootView, base, closeExchangeGems,
          exchangeBtn, gemBalanceTV, gemExchangeRateTV, playerEmailET, titleLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
