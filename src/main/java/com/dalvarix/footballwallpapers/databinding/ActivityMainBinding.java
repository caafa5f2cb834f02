/*
 * View binding for the main screen. inflate builds the layout detached, and bind fetches the
 * required views one by one. It hands them to the private constructor only when all of them exist.
 * A missing view stops the lookups and throws NullPointerException naming its resource.
 * BaseActivity invokes the one-argument inflate by reflection, so that signature must stay.
 */
package com.dalvarix.footballwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dalvarix.footballwallpapers.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binding for activity_main: the top bar with its title and two icon buttons, the tab strip, the
 * pager and the banner container. All seven views are required.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout's top view, taken from the inflated root by a cast in bind, not looked up by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsView;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final ImageView buttonFilter;

  @NonNull
  public final ImageView buttonSettings;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * viewPager and viewPagerTab are separate fields; this binding does not link the tabs to the
   * pager.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final SmartTabLayout viewPagerTab;

  /**
   * Private: bind is its only caller and passes only views already checked for null, which is what
   * makes the NonNull fields hold.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adsView,
      @NonNull LinearLayout appBar, @NonNull ImageView buttonFilter,
      @NonNull ImageView buttonSettings, @NonNull TextView toolbarTitle,
      @NonNull ViewPager viewPager, @NonNull SmartTabLayout viewPagerTab) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.appBar = appBar;
    this.buttonFilter = buttonFilter;
    this.buttonSettings = buttonSettings;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
    this.viewPagerTab = viewPagerTab;
  }

  /**
   * Returns the same ConstraintLayout given to the constructor, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false keeps the root detached, and BaseActivity's setContentView adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The lookups run in field order, so when several views are absent the first in that order is
    // the one reported.
    missingId: {
      id = R.id.adsView;
      // findChildViewById searches the root's descendants but not the root itself, so an ID placed
      // on the root view would not be found.
      LinearLayout adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.appBar;
      LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonFilter;
      ImageView buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.buttonSettings;
      ImageView buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerTab;
      SmartTabLayout viewPagerTab = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTab == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so changing the layout's top tag means changing this
      // type as well.
      return new ActivityMainBinding((ConstraintLayout) rootView, adsView, appBar, buttonFilter,
          buttonSettings, toolbarTitle, viewPager, viewPagerTab);
    }
    // Example: with adsView present and appBar absent, id still holds R.id.appBar here, so the
    // message ends in id/appBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
