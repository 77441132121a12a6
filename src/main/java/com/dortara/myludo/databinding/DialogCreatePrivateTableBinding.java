/*
 * Binds the dialog_create_private_table layout. inflate builds the tree, and bind looks up five
 * required children (two LinearLayouts, a close image, a button and an EditText) and wraps them
 * with the ConstraintLayout root. Lookups stop at the first missing child and report it in a
 * NullPointerException.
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

public final class DialogCreatePrivateTableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final ImageView closeGameMode;

  @NonNull
  public final Button createTableBtn;

  @NonNull
  public final EditText playerEmailET;

  @NonNull
  public final LinearLayout titleLL;

  public DialogCreatePrivateTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout base, @NonNull ImageView closeGameMode,
      @NonNull Button createTableBtn, @NonNull EditText playerEmailET,
      @NonNull LinearLayout titleLL) {
    this.rootView = rootView;
    this.base = base;
    this.closeGameMode = closeGameMode;
    this.createTableBtn = createTableBtn;
    this.playerEmailET = playerEmailET;
    this.titleLL = titleLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatePrivateTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatePrivateTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the root takes layout params from the parent, and the single
    // addView below is its only attach.
    View root = inflater.inflate(R.layout.dialog_create_private_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatePrivateTableBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path with one
    // break.
    missingId: {
      id = R.id.base;
      LinearLayout base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.closeGameMode;
      ImageView closeGameMode = rootView.findViewById(id);
      if (closeGameMode == null) {
        break missingId;
      }

      id = R.id.createTableBtn;
      Button createTableBtn = rootView.findViewById(id);
      if (createTableBtn == null) {
        break missingId;
      }

      id = R.id.playerEmailET;
      EditText playerEmailET = rootView.findViewById(id);
      if (playerEmailET == null) {
        break missingId;
      }

      // titleLL is the last lookup, so reaching the return means all five children were found.
      id = R.id.titleLL;
      LinearLayout titleLL = rootView.findViewById(id);
      if (titleLL == null) {
        break missingId;
      }

      return new DialogCreatePrivateTableBinding((ConstraintLayout) rootView, base, closeGameMode,
          createTableBtn, playerEmailET, titleLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
