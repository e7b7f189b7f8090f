/*
 * Binds a layout that exposes only its ConstraintLayout root and has no child fields. inflate
 * builds the view and calls bind, which checks for null and casts the root, so there is no ID
 * lookup that could fail.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

/**
 * This class holds references to views inflated from the {@code R.layout.view_route_empty}
 * layout file.
 */
public final class ViewRouteEmptyBinding implements ViewBinding {
  /**
   * This is the only reference held; callers reach any children themselves through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private ViewRouteEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRouteEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRouteEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.view_route_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRouteEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException for a root that is not a ConstraintLayout.
    return new ViewRouteEmptyBinding((ConstraintLayout) rootView);
  }
}
