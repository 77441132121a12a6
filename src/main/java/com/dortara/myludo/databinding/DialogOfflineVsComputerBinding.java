/*
 * Wraps the offline vs-computer dialog layout in a typed binding. `inflate` builds the tree from
 * `R.layout.dialog_offline_vs_computer` and passes its root to `bind`. `bind` requires seven child
 * views beneath a `RelativeLayout` root and throws on the first one it cannot find. The result
 * only holds final references, with no setup of the views themselves.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

/**
 * Every field is final and set once. Instances made by `bind` have all seven children plus the
 * root present.
 */
public final class DialogOfflineVsComputerBinding implements ViewBinding {
  /**
   * Not looked up by id: this is the view handed to `bind`, cast to `RelativeLayout`.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final ImageView closeGameMode;

  @NonNull
  public final TextView fourPlayersTV;

  /**
   * An `ImageView`, so a layout placing a different widget class under `playBtn` fails at lookup
   * with a `ClassCastException`.
   */
  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView threePlayersTV;

  @NonNull
  public final LinearLayout titleLL;

  @NonNull
  public final TextView twoPlayersTV;

  public DialogOfflineVsComputerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout base, @NonNull ImageView closeGameMode,
      @NonNull TextView fourPlayersTV, @NonNull ImageView playBtn,
      @NonNull TextView threePlayersTV, @NonNull LinearLayout titleLL,
      @NonNull TextView twoPlayersTV) {
    this.rootView = rootView;
    this.base = base;
    this.closeGameMode = closeGameMode;
    this.fourPlayersTV = fourPlayersTV;
    this.playBtn = playBtn;
    this.threePlayersTV = threePlayersTV;
    this.titleLL = titleLL;
    this.twoPlayersTV = twoPlayersTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineVsComputerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the root element get no params from a container
    // until one adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineVsComputerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because attaching in `inflate` would return the parent instead of
    // the root this binding needs. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_offline_vs_computer, parent, false);
    // Passing true with a null parent fails on the `addView` call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineVsComputerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Success returns inside this block, so falling out of it always means a break from a failed
    // lookup.
    missingId: {
      // Lookups stop at the first null. With `playBtn` and `titleLL` both absent, only `playBtn`
      // is named.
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

      id = R.id.fourPlayersTV;
      TextView fourPlayersTV = rootView.findViewById(id);
      if (fourPlayersTV == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.threePlayersTV;
      TextView threePlayersTV = rootView.findViewById(id);
      if (threePlayersTV == null) {
        break missingId;
      }

      id = R.id.titleLL;
      LinearLayout titleLL = rootView.findViewById(id);
      if (titleLL == null) {
        break missingId;
      }

      id = R.id.twoPlayersTV;
      TextView twoPlayersTV = rootView.findViewById(id);
      if (twoPlayersTV == null) {
        break missingId;
      }

      // The root cast runs after all lookups pass, so a non-`RelativeLayout` root gives a
      // `ClassCastException` rather than a missing-view report.
      return new DialogOfflineVsComputerBinding((RelativeLayout) rootView, base, closeGameMode,
          fourPlayersTV, playBtn, threePlayersTV, titleLL, twoPlayersTV);
    }
    // The resource name has the form package:id/entry, for example
    // "com.dortara.myludo:id/playBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
