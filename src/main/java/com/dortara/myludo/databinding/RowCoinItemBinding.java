/*
 * Inflates the row_coin_item layout and binds its root and one required TextView; inflate
 * delegates to bind, which either builds the holder or throws when the TextView is absent.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

public final class RowCoinItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout coinRow;

  @NonNull
  public final TextView entryGem;

  public RowCoinItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coinRow, @NonNull TextView entryGem) {
    this.rootView = rootView;
    this.coinRow = coinRow;
    this.entryGem = entryGem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_coin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCoinItemBinding bind(@NonNull View rootView) {
    // coinRow is the root view itself, not the result of a child lookup, so coinRow and rootView
    // always refer to the same object and no ID check is needed for it.
    ConstraintLayout coinRow = (ConstraintLayout) rootView;

    // With a single required child, a plain if takes the place of the labeled block; the thrown
    // message still names the resource of the missing entryGem.
    int id = R.id.entryGem;
    TextView entryGem = rootView.findViewById(id);
    if (entryGem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RowCoinItemBinding((ConstraintLayout) rootView, coinRow, entryGem);
  }
}
