/*
 * Binds a layout whose root is a PickerView and exposes that same view as pickerView. inflate
 * creates the view and calls bind, which checks for null, casts the root and stores it twice, so
 * there is no child lookup.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

import top.defaults.view.PickerView;

/**
 * This class holds references to views inflated from the {@code R.layout.switcher_language}
 * layout file.
 */
public final class SwitcherLanguageBinding implements ViewBinding {
  @NonNull
  private final PickerView rootView;

  /**
   * This is the same instance as rootView; bind gives one object to both constructor parameters.
   */
  @NonNull
  public final PickerView pickerView;

  private SwitcherLanguageBinding(@NonNull PickerView rootView, @NonNull PickerView pickerView) {
    this.rootView = rootView;
    this.pickerView = pickerView;
  }

  @Override
  @NonNull
  public PickerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitcherLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitcherLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. A true attachToParent with a null parent fails
    // at the addView call below.
    View root = inflater.inflate(R.layout.switcher_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitcherLanguageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class makes this cast throw ClassCastException.
    PickerView pickerView = (PickerView) rootView;

    return new SwitcherLanguageBinding((PickerView) rootView, pickerView);
  }
}
