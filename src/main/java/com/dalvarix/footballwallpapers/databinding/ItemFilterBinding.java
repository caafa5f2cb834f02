/*
 * Binds the item_filter layout's three children (two plain View lines and a TextView) from a
 * ConstraintLayout root into typed fields. Both inflate overloads inflate the layout and route its
 * root through bind. bind checks bottomLine, firstLine and text1 in that order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.dalvarix.footballwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvarix.footballwallpapers.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomLine and firstLine are typed as plain View, so callers get only View methods on them
   * without a cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final View firstLine;

  @NonNull
  public final TextView text1;

  private ItemFilterBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull View firstLine, @NonNull TextView text1) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.firstLine = firstLine;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build LayoutParams; attaching happens on the next lines,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id tracks the ID under check, so a break leaves the name of the missing view ready for the
    // message below.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.firstLine;
      View firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even though all
      // three children were found.
      return new ItemFilterBinding((ConstraintLayout) rootView, bottomLine, firstLine, text1);
    }
    // getResourceName turns the int ID into its package:type/entry name; for a missing text1 the
    // message ends in ":id/text1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
