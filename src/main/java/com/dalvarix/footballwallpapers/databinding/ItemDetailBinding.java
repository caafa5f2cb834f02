/*
 * Binds the views of the item_detail layout to typed fields on a ConstraintLayout root. The views
 * are four LinearLayout controls (apply, color, download, hashtag), several ImageViews, a
 * CircleView, a CardView and a RoundCornerProgressBar. An instance comes from either inflate
 * overload, which inflates the layout and passes its root to bind, or from calling bind directly
 * on a root that is already inflated. bind looks up each child by ID in a fixed order and throws
 * on the first one it cannot find. So any instance it returns has all fourteen view fields set.
 * All fields are final and set once in the private constructor.
 */
package com.dalvarix.footballwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.dalvarix.footballwallpapers.R;

import io.github.florent37.shapeofview.shapes.CircleView;

public final class ItemDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonApply is the LinearLayout container; its icon is bound separately as buttonApplyIcon,
   * and buttonDownload is paired with buttonDownloadIcon in the same way.
   */
  @NonNull
  public final LinearLayout buttonApply;

  @NonNull
  public final ImageView buttonApplyIcon;

  @NonNull
  public final LinearLayout buttonColor;

  @NonNull
  public final LinearLayout buttonDownload;

  @NonNull
  public final ImageView buttonDownloadIcon;

  @NonNull
  public final ImageView buttonFavourite;

  @NonNull
  public final LinearLayout buttonHashtag;

  @NonNull
  public final ImageView buttonPlay;

  @NonNull
  public final ImageView buttonPreview;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final CircleView layoutPreview;

  @NonNull
  public final CardView layoutProgress;

  @NonNull
  public final RoundCornerProgressBar progressBar;

  @NonNull
  public final ImageView wallpaperPremium;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no argument
   * here is ever null.
   */
  private ItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttonApply,
      @NonNull ImageView buttonApplyIcon, @NonNull LinearLayout buttonColor,
      @NonNull LinearLayout buttonDownload, @NonNull ImageView buttonDownloadIcon,
      @NonNull ImageView buttonFavourite, @NonNull LinearLayout buttonHashtag,
      @NonNull ImageView buttonPlay, @NonNull ImageView buttonPreview,
      @NonNull ImageView detailImage, @NonNull CircleView layoutPreview,
      @NonNull CardView layoutProgress, @NonNull RoundCornerProgressBar progressBar,
      @NonNull ImageView wallpaperPremium) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.buttonApplyIcon = buttonApplyIcon;
    this.buttonColor = buttonColor;
    this.buttonDownload = buttonDownload;
    this.buttonDownloadIcon = buttonDownloadIcon;
    this.buttonFavourite = buttonFavourite;
    this.buttonHashtag = buttonHashtag;
    this.buttonPlay = buttonPlay;
    this.buttonPreview = buttonPreview;
    this.detailImage = detailImage;
    this.layoutPreview = layoutPreview;
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.wallpaperPremium = wallpaperPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no LayoutParams from a
   * container and is attached nowhere.
   */
  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent without adding it. The add is done separately so the returned View is the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of item_detail. A root of another type passes the
   * lookups but throws ClassCastException at the constructor call.
   */
  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id always holds the ID currently being checked, so when a lookup breaks out of this block id
    // names the missing view.
    missingId: {
      id = R.id.buttonApply;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the ID.
      LinearLayout buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.buttonApplyIcon;
      ImageView buttonApplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyIcon == null) {
        break missingId;
      }

      id = R.id.buttonColor;
      LinearLayout buttonColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonColor == null) {
        break missingId;
      }

      id = R.id.buttonDownload;
      LinearLayout buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.buttonDownloadIcon;
      ImageView buttonDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadIcon == null) {
        break missingId;
      }

      id = R.id.buttonFavourite;
      ImageView buttonFavourite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavourite == null) {
        break missingId;
      }

      id = R.id.buttonHashtag;
      LinearLayout buttonHashtag = ViewBindings.findChildViewById(rootView, id);
      if (buttonHashtag == null) {
        break missingId;
      }

      id = R.id.buttonPlay;
      ImageView buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.buttonPreview;
      ImageView buttonPreview = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreview == null) {
        break missingId;
      }

      id = R.id.detailImage;
      ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.layoutPreview;
      CircleView layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      CardView layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RoundCornerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wallpaperPremium;
      ImageView wallpaperPremium = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperPremium == null) {
        break missingId;
      }

      return new ItemDetailBinding((ConstraintLayout) rootView, buttonApply, buttonApplyIcon,
          buttonColor, buttonDownload, buttonDownloadIcon, buttonFavourite, buttonHashtag,
          buttonPlay, buttonPreview, detailImage, layoutPreview, layoutProgress, progressBar,
          wallpaperPremium);
    }
    // For example, if both buttonColor and progressBar are absent, the checks stop at buttonColor.
    // The message ends with the full resource name in package:type/entry form, such as
    // ":id/buttonColor" after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
