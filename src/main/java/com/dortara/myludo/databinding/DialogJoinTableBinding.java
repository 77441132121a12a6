/*
 * Binds the join table dialog layout to typed fields for a base container, the closeSendGems
 * image, the exchangeBtn button, the tableID text field and a title LinearLayout. The inflate
 * overloads create the view tree and hand it to bind. bind resolves the five child IDs in order
 * and builds the binding only when all are present. Otherwise it throws NullPointerException
 * naming the first absent ID.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

public final class DialogJoinTableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final ImageView closeSendGems;

  @NonNull
  public final Button exchangeBtn;

  @NonNull
  public final EditText tableID;

  @NonNull
  public final LinearLayout titleLL;

  public DialogJoinTableBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout base,
      @NonNull ImageView closeSendGems, @NonNull Button exchangeBtn, @NonNull EditText tableID,
      @NonNull LinearLayout titleLL) {
    this.rootView = rootView;
    this.base = base;
    this.closeSendGems = closeSendGems;
    this.exchangeBtn = exchangeBtn;
    this.tableID = tableID;
    this.titleLL = titleLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but left detached, then added by hand, so
    // bind always receives the inflated root, never parent. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_join_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinTableBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that lookup's ID. For example, a missing
    // exchangeBtn stops the search after base and closeSendGems, and tableID and titleLL are not
    // looked up.
    missingId: {
      id = R.id.base;
      LinearLayout base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.closeSendGems;
      ImageView closeSendGems = rootView.findViewById(id);
      if (closeSendGems == null) {
        break missingId;
      }

      id = R.id.exchangeBtn;
      Button exchangeBtn = rootView.findViewById(id);
      if (exchangeBtn == null) {
        break missingId;
      }

      id = R.id.tableID;
      EditText tableID = rootView.findViewById(id);
      if (tableID == null) {
        break missingId;
      }

      id = R.id.titleLL;
      LinearLayout titleLL = rootView.findViewById(id);
      if (titleLL == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires that type as the layout's root element, or
      // ClassCastException is thrown here.
      return new DialogJoinTableBinding((ConstraintLayout) rootView, base, closeSendGems,
          exchangeBtn, tableID, titleLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
