/*
 * Binds the picker_seat layout by inflating it straight into a required parent and using that
 * parent as the binding's root. No child views are looked up, so getRoot returns the caller's
 * container, not a view from the layout.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class PickerSeatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PickerSeatBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerSeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws NullPointerException with the message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the layout's content to parent, so no separate addView
    // step is needed.
    inflater.inflate(R.layout.picker_seat, parent);
    // Binds the parent itself, so getRoot afterwards returns the container that was passed in.
    return bind(parent);
  }

  @NonNull
  public static PickerSeatBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PickerSeatBinding(rootView);
  }
}
