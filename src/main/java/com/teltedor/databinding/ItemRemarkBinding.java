/*
 * Wraps the item_remark layout, whose root is a single CheckBox, so ctvText and getRoot refer to
 * the same view. The inflate overloads create the view and bind it without searching by id.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class ItemRemarkBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox ctvText;

  private ItemRemarkBinding(@NonNull CheckBox rootView, @NonNull CheckBox ctvText) {
    this.rootView = rootView;
    this.ctvText = ctvText;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemarkBinding bind(@NonNull View rootView) {
    // The null check produces NullPointerException with the message rootView instead of failing
    // later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root view is a CheckBox.
    CheckBox ctvText = (CheckBox) rootView;

    return new ItemRemarkBinding((CheckBox) rootView, ctvText);
  }
}
