/*
 * Wraps the item_num layout, whose root is itself the single RadioButton, so rbNum and getRoot
 * return the same object. The inflate overloads create the view and pass it to bind, which does no
 * lookup by id.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class ItemNumBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton rbNum;

  private ItemNumBinding(@NonNull RadioButton rootView, @NonNull RadioButton rbNum) {
    this.rootView = rootView;
    this.rbNum = rbNum;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumBinding bind(@NonNull View rootView) {
    // The explicit check throws NullPointerException with the message rootView before the cast can
    // run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id takes place; the cast throws ClassCastException unless the root is a
    // RadioButton.
    RadioButton rbNum = (RadioButton) rootView;

    return new ItemNumBinding((RadioButton) rootView, rbNum);
  }
}
