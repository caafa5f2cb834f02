/*
 * Binds the item_wallpaper_horizontal layout to typed fields on a ConstraintLayout root: a
 * RoundRectView, a ProgressBar, two ImageViews and two TextViews. It has the same fields as the
 * vertical wallpaper binding except viewLayout. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up five children in field order, exposes the root itself as
 * parent, and throws on the first absent child.
 */
package com.dalvarix.footballwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvarix.footballwallpapers.R;

import io.github.florent37.shapeofview.shapes.RoundRectView;

public final class ItemWallpaperHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectView cardType;

  /**
   * parent refers to the same view as rootView and getRoot(), not to a child.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView wallpaperImage;

  @NonNull
  public final ImageView wallpaperPremium;

  @NonNull
  public final TextView wallpaperType;

  @NonNull
  public final TextView wallpaperView;

  private ItemWallpaperHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectView cardType, @NonNull ConstraintLayout parent,
      @NonNull ProgressBar progressBar, @NonNull ImageView wallpaperImage,
      @NonNull ImageView wallpaperPremium, @NonNull TextView wallpaperType,
      @NonNull TextView wallpaperView) {
    this.rootView = rootView;
    this.cardType = cardType;
    this.parent = parent;
    this.progressBar = progressBar;
    this.wallpaperImage = wallpaperImage;
    this.wallpaperPremium = wallpaperPremium;
    this.wallpaperType = wallpaperType;
    this.wallpaperView = wallpaperView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams only during inflation; the explicit add runs only when
    // attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_wallpaper_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperHorizontalBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A break leaves id set to the ID that failed, which the throw below turns into a name.
    missingId: {
      id = R.id.cardType;
      RoundRectView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      // Cast directly because findChildViewById looks only at descendants; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wallpaperImage;
      ImageView wallpaperImage = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperImage == null) {
        break missingId;
      }

      id = R.id.wallpaperPremium;
      ImageView wallpaperPremium = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperPremium == null) {
        break missingId;
      }

      id = R.id.wallpaperType;
      TextView wallpaperType = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperType == null) {
        break missingId;
      }

      id = R.id.wallpaperView;
      TextView wallpaperView = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as parent.
      return new ItemWallpaperHorizontalBinding((ConstraintLayout) rootView, cardType, parent,
          progressBar, wallpaperImage, wallpaperPremium, wallpaperType, wallpaperView);
    }
    // For example, if wallpaperImage is missing, the checks stop there, even when later views are
    // also absent, and the message ends in ":id/wallpaperImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
