/*
 * Binds a layout rooted at a ConstraintLayout that must contain an ImageView with ID image_view.
 * inflate builds the tree and hands it to bind. bind searches the root for the child and either
 * builds the binding or breaks out of a labelled block and throws an exception naming the missing
 * ID.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

/**
 * This class holds references to views inflated from the {@code R.layout.view_car_empty} layout
 * file.
 */
public final class ViewCarEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  private ViewCarEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately. If attachToParent is
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.view_car_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so after a break it still holds the ID that was not found. A
    // break is the only way to reach the throw below.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // Even when image_view is found, this cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ViewCarEmptyBinding((ConstraintLayout) rootView, imageView);
    }
    // getResourceName turns the integer ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
