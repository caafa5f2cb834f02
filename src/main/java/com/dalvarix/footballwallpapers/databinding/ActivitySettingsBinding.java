/*
 * Collects the settings screen's views behind final fields. The inflate overloads build
 * activity_settings and pass the root to bind, which resolves six views by ID in turn and builds
 * the binding only when all are present. The toolbar is the AppCompat Toolbar and the switch the
 * platform Switch, so the layout's tags must match these types or the lookups fail with
 * ClassCastException.
 */
package com.dalvarix.footballwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvarix.footballwallpapers.R;

/**
 * Binding for activity_settings. switchBackground is the platform Switch, not SwitchCompat,
 * matching the layout's plain Switch tag.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; any other root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backgroundDesc;

  /**
   * buttonMore, buttonPrivacy and buttonRate are bound as TextView, so any TextView subclass with
   * these IDs satisfies the lookup.
   */
  @NonNull
  public final TextView buttonMore;

  @NonNull
  public final TextView buttonPrivacy;

  @NonNull
  public final TextView buttonRate;

  @NonNull
  public final Switch switchBackground;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after all six lookups have succeeded.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView backgroundDesc,
      @NonNull TextView buttonMore, @NonNull TextView buttonPrivacy, @NonNull TextView buttonRate,
      @NonNull Switch switchBackground, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backgroundDesc = backgroundDesc;
    this.buttonMore = buttonMore;
    this.buttonPrivacy = buttonPrivacy;
    this.buttonRate = buttonRate;
    this.switchBackground = switchBackground;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each required view is searched among the descendants of rootView; the first one missing stops
    // the search.
    missingId: {
      id = R.id.backgroundDesc;
      // Each assignment casts the found view to the field's type; a mismatch throws
      // ClassCastException instead of the missing-view exception.
      TextView backgroundDesc = ViewBindings.findChildViewById(rootView, id);
      if (backgroundDesc == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      TextView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.buttonPrivacy;
      TextView buttonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacy == null) {
        break missingId;
      }

      id = R.id.buttonRate;
      TextView buttonRate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRate == null) {
        break missingId;
      }

      id = R.id.switchBackground;
      Switch switchBackground = ViewBindings.findChildViewById(rootView, id);
      if (switchBackground == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // With every view present, control falls through to the return below; the exception lines
      // are reached only by a break.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, backgroundDesc, buttonMore,
          buttonPrivacy, buttonRate, switchBackground, toolbar);
    }
    // For example, a layout without the switch stops at the fifth lookup, and the message names
    // id/switchBackground, since id was set just before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
