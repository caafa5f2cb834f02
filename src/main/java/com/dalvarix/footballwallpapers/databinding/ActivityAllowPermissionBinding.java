/*
 * View binding for the permission screen. inflate builds the layout, and bind looks up its one
 * required view and throws with the resource name if it is absent. BaseActivity finds the
 * one-argument inflate by reflection, so its name and parameter list must stay as they are.
 */
package com.dalvarix.footballwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvarix.footballwallpapers.R;

/**
 * Binding for activity_allow_permission. The explanatory text has no ID; only the button that asks
 * for the permission is bound.
 */
public final class ActivityAllowPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAllow;

  /**
   * Private, so bind is the only way to build one, and every instance holds a button that was
   * found.
   */
  private ActivityAllowPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAllow) {
    this.rootView = rootView;
    this.buttonAllow = buttonAllow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllowPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: BaseActivity's setContentView adds the root afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllowPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_allow_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllowPermissionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A single lookup: buttonAllow is the only view with an ID in this layout.
    missingId: {
      id = R.id.buttonAllow;
      Button buttonAllow = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllow == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAllowPermissionBinding((LinearLayout) rootView, buttonAllow);
    }
    // getResourceName gives the package-qualified name, so the message ends in id/buttonAllow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
