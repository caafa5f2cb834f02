/*
 * Binds the reviews_dialog2 layout, which has the same shape as the other review dialogs: a
 * LinearLayoutCompat root with two required buttons, not_btn and yes_btn. inflate creates the
 * views and bind looks up the buttons, failing fast on the first one that is absent.
 */
package com.dalvarix.footballwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvarix.footballwallpapers.R;

public final class ReviewsDialog2Binding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatButton notBtn;

  public final AppCompatButton yesBtn;

  private ReviewsDialog2Binding(LinearLayoutCompat rootView, AppCompatButton notBtn,
      AppCompatButton yesBtn) {
    this.rootView = rootView;
    this.notBtn = notBtn;
    this.yesBtn = yesBtn;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ReviewsDialog2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReviewsDialog2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true. That
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.reviews_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReviewsDialog2Binding bind(View rootView) {
    int id;
    // The break leaves id set to the lookup that failed, and the code after the block turns that
    // ID into its resource name for the exception. For example, a layout missing yes_btn yields a
    // message naming yes_btn.
    missingId: {
      id = R.id.not_btn;
      AppCompatButton notBtn = ViewBindings.findChildViewById(rootView, id);
      if (notBtn == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      AppCompatButton yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // bind also accepts a root passed in directly. A root of any type other than
      // LinearLayoutCompat fails at this cast.
      return new ReviewsDialog2Binding((LinearLayoutCompat) rootView, notBtn, yesBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
