/*
 * Binds the hashtag dialog's layout. inflate builds dialog_hashtag, and bind finds its
 * RecyclerView by ID and keeps it with the CardView root. getRoot returns that card; recyclerView
 * is the only other reference.
 */
package com.dalvarix.footballwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvarix.footballwallpapers.R;

/**
 * Binding for dialog_hashtag: a CardView root holding the list of hashtag chips.
 */
public final class DialogHashtagBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root to it; a layout with another root fails with
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so every instance comes from bind with both views present.
   */
  private DialogHashtagBinding(@NonNull CardView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHashtagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHashtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_hashtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHashtagBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // With one lookup, a missing recyclerView is the only path to the exception below.
    missingId: {
      id = R.id.recyclerView;
      // The found view is cast to RecyclerView by this assignment; a different view under the ID
      // throws ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogHashtagBinding((CardView) rootView, recyclerView);
    }
    // The message ends in id/recyclerView, the one ID this binding can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
