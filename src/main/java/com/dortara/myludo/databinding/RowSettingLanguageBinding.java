/*
 * Inflates the row_setting_language layout, whose root is a single CheckedTextView, and exposes
 * that one view both as the root and as text1.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

public final class RowSettingLanguageBinding implements ViewBinding {
  @NonNull
  public final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  public RowSettingLanguageBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSettingLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSettingLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_setting_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSettingLanguageBinding bind(@NonNull View rootView) {
    // This is the only explicit null check on the root in this class; without it, a null root
    // would pass both casts silently and yield a holder with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup happens here: text1 is the root itself, so text1 and rootView are the same object,
    // and a root of any other class throws ClassCastException.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new RowSettingLanguageBinding((CheckedTextView) rootView, text1);
  }
}
