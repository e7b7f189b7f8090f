/*
 * Inflates or wraps the fragment_consumption layout, whose root must be a NestedScrollView. No
 * child views are looked up, so binding is only a null check and a cast. Both inflate overloads
 * end in bind.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class FragmentConsumptionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private FragmentConsumptionBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsumptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsumptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, which
    // is the view bind expects. parent still supplies the layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_consumption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsumptionBinding bind(@NonNull View rootView) {
    // Fails early with a NullPointerException naming rootView. Without it, the cast below would
    // pass a null through unchecked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentConsumptionBinding((NestedScrollView) rootView);
  }
}
