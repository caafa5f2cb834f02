/*
 * Gives an activity typed references to the views of one inflated layout, so it needs no lookups
 * of its own. Both inflate overloads build the view tree and pass its root to bind, which finds
 * the VideoView by ID, casts the root and wraps both. bind can also be called directly on a tree
 * inflated elsewhere. An instance only hands back the references it was built with.
 */
package com.dalvarix.footballwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvarix.footballwallpapers.R;

/**
 * Binding for activity_preview_video: one platform VideoView in a FrameLayout.
 */
public final class ActivityPreviewVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so instances come only from bind, after every reference has been found and is
   * non-null.
   */
  private ActivityPreviewVideoBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The single required view; its absence is the only way to reach the exception.
    missingId: {
      id = R.id.videoView;
      // The generic result is cast to VideoView at this assignment, so a view of another type
      // under this ID throws ClassCastException rather than the exception below.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityPreviewVideoBinding((FrameLayout) rootView, videoView);
    }
    // Reached only through the break; the resource name has the package:id/videoView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
