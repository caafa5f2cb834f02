/*
 * Binds the item_native_list layout, a FrameLayout root whose one required child is a TemplateView
 * from the Google native ads templates library. Either inflate overload inflates the layout and
 * passes its root to bind. bind finds nativeAdsTemplate among the root's descendants or throws
 * with its resource name.
 */
package com.dalvarix.footballwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvarix.footballwallpapers.R;
import com.google.android.ads.nativetemplates.TemplateView;

public final class ItemNativeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by the same ID name as in the native detail binding, but inside a different layout.
   */
  @NonNull
  public final TemplateView nativeAdsTemplate;

  private ItemNativeListBinding(@NonNull FrameLayout rootView,
      @NonNull TemplateView nativeAdsTemplate) {
    this.rootView = rootView;
    this.nativeAdsTemplate = nativeAdsTemplate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams during inflation; attaching is a separate step that
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_native_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nativeAdsTemplate;
      TemplateView nativeAdsTemplate = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsTemplate == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a FrameLayout, even when the template
      // view was found.
      return new ItemNativeListBinding((FrameLayout) rootView, nativeAdsTemplate);
    }
    // The only path here is a missing nativeAdsTemplate, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
