/*
 * Binds the test_native native-ad layout, which has eight required child views: body, cIcon, cta,
 * icon, mediaView, nativeAdView, primary and secondary. There is no parentless inflate. The layout
 * is inflated straight into a required parent, and that parent itself is passed to bind, so it
 * becomes the binding's root and the views are searched for beneath it. Any View type is accepted
 * as the root, since it is never cast.
 */
package com.dalvarix.footballwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvarix.footballwallpapers.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class TestNativeBinding implements ViewBinding {
  private final View rootView;

  public final TextView body;

  public final CardView cIcon;

  public final AppCompatButton cta;

  public final AppCompatImageView icon;

  public final MediaView mediaView;

  public final NativeAdView nativeAdView;

  public final TextView primary;

  public final TextView secondary;

  private TestNativeBinding(View rootView, TextView body, CardView cIcon, AppCompatButton cta,
      AppCompatImageView icon, MediaView mediaView, NativeAdView nativeAdView, TextView primary,
      TextView secondary) {
    this.rootView = rootView;
    this.body = body;
    this.cIcon = cIcon;
    this.cta = cta;
    this.icon = icon;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TestNativeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected up front because the views are attached to it and the parent
    // itself is then bound. The exception message is just the word parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater.inflate adds the inflated views to
    // parent. That is why parent, not the inflated view, is handed to bind and later returned by
    // getRoot.
    inflater.inflate(R.layout.test_native, parent);
    return bind(parent);
  }

  public static TestNativeBinding bind(View rootView) {
    int id;
    // Lookups run in the order below, and the first null stops the chain with id still set to that
    // lookup's ID. If both icon and primary are absent, for instance, the message names only icon,
    // because icon is checked first.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cIcon;
      CardView cIcon = ViewBindings.findChildViewById(rootView, id);
      if (cIcon == null) {
        break missingId;
      }

      id = R.id.cta;
      AppCompatButton cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.primary;
      TextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.secondary;
      TextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      // rootView is stored without a cast, so binding succeeds whatever the root's type, provided
      // every one of the eight IDs is found beneath it.
      return new TestNativeBinding(rootView, body, cIcon, cta, icon, mediaView, nativeAdView,
          primary, secondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
