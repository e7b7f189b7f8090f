/*
 * Binds a layout with a FrameLayout root that contains a TextInputEditText with ID et_name.
 * inflate creates the tree and calls bind. bind looks up the field inside a labelled block,
 * returns the binding when the field is found, and otherwise throws an exception naming the
 * missing ID.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.teltedor.R;

/**
 * This class holds references to views inflated from the {@code R.layout.view_text_edit} layout
 * file.
 */
public final class ViewTextEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a Material TextInputEditText, so the view under et_name must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText etName;

  private ViewTextEditBinding(@NonNull FrameLayout rootView, @NonNull TextInputEditText etName) {
    this.rootView = rootView;
    this.etName = etName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true, the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.view_text_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextEditBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw, with id still holding et_name.
    missingId: {
      id = R.id.et_name;
      TextInputEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      // This cast fails with ClassCastException unless the root is a FrameLayout.
      return new ViewTextEditBinding((FrameLayout) rootView, etName);
    }
    // The resource name of the ID, not its integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
