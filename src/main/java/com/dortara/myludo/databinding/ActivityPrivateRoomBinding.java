/*
 * Gives typed access to the views of the activity_private_room layout, and provides the static
 * entry points that create or attach a binding for it. Callers either inflate the layout through
 * one of the inflate overloads, all of which end in ViewDataBinding.inflateInternal with that
 * layout id, or wrap an already inflated view with bind. The concrete subclass finds each view and
 * hands it to the constructor. The constructor stores each view in a final field, so activity code
 * can reach the views without findViewById.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dortara.myludo.R;

public abstract class ActivityPrivateRoomBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout dialogBackground;

  @NonNull
  public final Button getFriendsButton;

  @NonNull
  public final LinearLayout playersLl;

  @NonNull
  public final RoundedImageView sPlayerFourPP1;

  @NonNull
  public final RoundedImageView sPlayerOnePP1;

  @NonNull
  public final RoundedImageView sPlayerThreePP1;

  @NonNull
  public final RoundedImageView sPlayerTwoPP1;

  @NonNull
  public final ConstraintLayout shareCl;

  @NonNull
  public final ImageView shareTable;

  @NonNull
  public final Button startTableButton;

  @NonNull
  public final TextView tableIDTV;

  @NonNull
  public final LinearLayout titleLL;

  @NonNull
  public final TextView topTitle;

  /**
   * Receives the views already found by the subclass. The order of these parameters, not the
   * layout order, decides which view lands in which field, so a subclass must pass them in exactly
   * this sequence.
   */
  public ActivityPrivateRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout dialogBackground, Button getFriendsButton, LinearLayout playersLl,
      RoundedImageView sPlayerFourPP1, RoundedImageView sPlayerOnePP1,
      RoundedImageView sPlayerThreePP1, RoundedImageView sPlayerTwoPP1, ConstraintLayout shareCl,
      ImageView shareTable, Button startTableButton, TextView tableIDTV, LinearLayout titleLL,
      TextView topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBackground = dialogBackground;
    this.getFriendsButton = getFriendsButton;
    this.playersLl = playersLl;
    this.sPlayerFourPP1 = sPlayerFourPP1;
    this.sPlayerOnePP1 = sPlayerOnePP1;
    this.sPlayerThreePP1 = sPlayerThreePP1;
    this.sPlayerTwoPP1 = sPlayerTwoPP1;
    this.shareCl = shareCl;
    this.shareTable = shareTable;
    this.startTableButton = startTableButton;
    this.tableIDTV = tableIDTV;
    this.titleLL = titleLL;
    this.topTitle = topTitle;
  }

  @NonNull
  public static ActivityPrivateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component. The result has no parent, because the overload it forwards to
    // passes a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrivateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters, and
    // the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityPrivateRoomBinding>inflateInternal(inflater, R.layout.activity_private_room, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPrivateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivateRoomBinding>inflateInternal(inflater, R.layout.activity_private_room, null, false, component);
  }

  public static ActivityPrivateRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivateRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding class to build for view, so view must
    // be the root of an activity_private_room inflation.
    return (ActivityPrivateRoomBinding)bind(component, view, R.layout.activity_private_room);
  }
}
