/*
 * Gives typed access to the views of the activity_search layout, and provides the static factories
 * that create or attach its binding. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_search, and bind wraps a view already inflated from that layout. The
 * class holds no bindable variable, only final view references set once in the constructor.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dortara.myludo.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout dialogBackground;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final RoundedImageView sPlayerFourPP;

  @NonNull
  public final RoundedImageView sPlayerOnePP;

  @NonNull
  public final RoundedImageView sPlayerThreePP;

  @NonNull
  public final RoundedImageView sPlayerTwoPP;

  /**
   * The subclass must pass the views in this parameter order. For example, the four
   * RoundedImageView arguments run four, one, three, two, not in player order.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, LinearLayout dialogBackground, Button playBtn,
      RoundedImageView sPlayerFourPP, RoundedImageView sPlayerOnePP,
      RoundedImageView sPlayerThreePP, RoundedImageView sPlayerTwoPP) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.dialogBackground = dialogBackground;
    this.playBtn = playBtn;
    this.sPlayerFourPP = sPlayerFourPP;
    this.sPlayerOnePP = sPlayerOnePP;
    this.sPlayerThreePP = sPlayerThreePP;
    this.sPlayerTwoPP = sPlayerTwoPP;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, which inflates with a null root and attachToRoot false,
    // so the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout parameters; the caller must add
    // the returned root view.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding type to build, so view must be the root of an
    // activity_search inflation.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
