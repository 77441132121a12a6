/*
 * Binds the test board layout. inflate builds the tree and hands it to bind, which looks up one
 * button, three EditTexts and an inner RelativeLayout by ID and wraps them with the root. Every
 * lookup must succeed before the binding is built; otherwise bind throws.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

public final class ActivityTestLudoBoardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button moveAction;

  @NonNull
  public final EditText moveNum;

  @NonNull
  public final EditText origin;

  @NonNull
  public final EditText startNum;

  @NonNull
  public final RelativeLayout testBase;

  public ActivityTestLudoBoardBinding(@NonNull RelativeLayout rootView,
      @NonNull Button moveAction, @NonNull EditText moveNum, @NonNull EditText origin,
      @NonNull EditText startNum, @NonNull RelativeLayout testBase) {
    this.rootView = rootView;
    this.moveAction = moveAction;
    this.moveNum = moveNum;
    this.origin = origin;
    this.startNum = startNum;
    this.testBase = testBase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestLudoBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestLudoBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_ludo_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestLudoBoardBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that, after a break, the exception reports the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.moveAction;
      Button moveAction = rootView.findViewById(id);
      if (moveAction == null) {
        break missingId;
      }

      id = R.id.moveNum;
      EditText moveNum = rootView.findViewById(id);
      if (moveNum == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss. If origin is absent,
      // moveAction and moveNum were already found, and startNum and testBase are never checked.
      id = R.id.origin;
      EditText origin = rootView.findViewById(id);
      if (origin == null) {
        break missingId;
      }

      id = R.id.startNum;
      EditText startNum = rootView.findViewById(id);
      if (startNum == null) {
        break missingId;
      }

      id = R.id.testBase;
      RelativeLayout testBase = rootView.findViewById(id);
      if (testBase == null) {
        break missingId;
      }

      return new ActivityTestLudoBoardBinding((RelativeLayout) rootView, moveAction, moveNum,
          origin, startNum, testBase);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, so the
    // message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
