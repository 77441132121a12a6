/*
 * Binds the dialog_controll_panel layout, where bind requires only a container and a close image
 * under a ConstraintLayout root. inflate creates the tree and delegates to bind, which throws if
 * either child is absent.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

public final class DialogControllPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final ImageView closeControlPanel;

  public DialogControllPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout base, @NonNull ImageView closeControlPanel) {
    this.rootView = rootView;
    this.base = base;
    this.closeControlPanel = closeControlPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogControllPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // element's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogControllPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_controll_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogControllPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // base is checked first, so if both children are missing the exception names base.
      id = R.id.base;
      LinearLayout base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.closeControlPanel;
      ImageView closeControlPanel = rootView.findViewById(id);
      if (closeControlPanel == null) {
        break missingId;
      }

      return new DialogControllPanelBinding((ConstraintLayout) rootView, base, closeControlPanel);
    }
    // Converts the failed numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
