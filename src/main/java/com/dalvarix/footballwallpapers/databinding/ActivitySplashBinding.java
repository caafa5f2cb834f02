/*
 * Wraps the splash layout's root in a binding, so the splash screen uses the same inflate-and-bind
 * path as the other screens. There are no child lookups: bind checks for null, casts and stores
 * the root.
 */
package com.dalvarix.footballwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvarix.footballwallpapers.R;

/**
 * Binding for activity_splash. The layout has no view with an ID, so only the ConstraintLayout root
 * is kept; the splash paints it with the header colour.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only bind constructs this, after the null check and the cast.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout parameters from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Nothing to look up: the only requirement is that the root is a ConstraintLayout, or the cast
    // throws ClassCastException.
    if (rootView == null) {
      // With no lookup there is no ID to report, so a null root is named by the parameter instead.
      throw new NullPointerException("rootView");
    }
    return new ActivitySplashBinding((ConstraintLayout) rootView);
  }
}
