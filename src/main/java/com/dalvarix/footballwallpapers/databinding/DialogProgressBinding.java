/*
 * Binds the progress dialog's layout. inflate builds dialog_progress, and bind looks up the card
 * by ID and stores it with the FrameLayout root. The root and the card are held in final fields
 * set once in bind.
 */
package com.dalvarix.footballwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvarix.footballwallpapers.R;

/**
 * Binding for dialog_progress. The spinner inside the card has no ID, so only the card is bound;
 * DialogProgress tints it with the background colour.
 */
public final class DialogProgressBinding implements ViewBinding {
  /**
   * A FrameLayout because bind casts the root to it; any other root type throws ClassCastException
   * in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Private: bind is the only caller, after the card has been found.
   */
  private DialogProgressBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Only cardView is required; the ProgressBar it holds is not looked up.
    missingId: {
      id = R.id.cardView;
      // This assignment casts the found view to CardView; another view type under the ID throws
      // ClassCastException.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      return new DialogProgressBinding((FrameLayout) rootView, cardView);
    }
    // Reached only when the card is missing; the message then ends in id/cardView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
