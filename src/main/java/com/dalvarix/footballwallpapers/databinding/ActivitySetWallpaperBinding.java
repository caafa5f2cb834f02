/*
 * Ties the set-wallpaper layout to typed references. inflate builds the tree from
 * activity_set_wallpaper and passes its root to bind, which finds buttonSet and image by ID and
 * wraps them with the root. The fields are final and set once, so a caller reads binding.image and
 * binding.buttonSet instead of looking them up.
 */
package com.dalvarix.footballwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvarix.footballwallpapers.R;

/**
 * Binding for activity_set_wallpaper: the image to be set, above the button that sets it.
 */
public final class ActivitySetWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSet;

  @NonNull
  public final ImageView image;

  /**
   * Reachable only from bind, which passes it views already checked for null.
   */
  private ActivitySetWallpaperBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSet,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.buttonSet = buttonSet;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_set_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetWallpaperBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // buttonSet is checked first, then image.
    missingId: {
      id = R.id.buttonSet;
      // A view with this ID that is not a Button fails the assignment's implied cast with
      // ClassCastException.
      Button buttonSet = ViewBindings.findChildViewById(rootView, id);
      if (buttonSet == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Both views are found by now, but a root other than a ConstraintLayout still throws
      // ClassCastException here.
      return new ActivitySetWallpaperBinding((ConstraintLayout) rootView, buttonSet, image);
    }
    // id still holds the last ID tried, so a missing image yields a message ending in id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
