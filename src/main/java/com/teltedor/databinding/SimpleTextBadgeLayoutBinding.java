/*
 * Gives typed access to a layout whose root view is itself a TextView. Both inflate overloads
 * create the view and pass it to bind. bind casts the root and stores that one object both as the
 * root and as tvMark, so it looks up no child and has no missing-ID check.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

/**
 * This class holds references to views inflated from the {@code R.layout.simple_text_badge_layout}
 * layout file.
 */
public final class SimpleTextBadgeLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, because bind passes the root in for both fields.
   */
  @NonNull
  public final TextView tvMark;

  private SimpleTextBadgeLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvMark) {
    this.rootView = rootView;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the view gets no parent layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params; attaching
    // happens by hand below. Passing attachToParent as true needs a non-null parent, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.simple_text_badge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextBadgeLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the given view is not a TextView.
    TextView tvMark = (TextView) rootView;

    return new SimpleTextBadgeLayoutBinding((TextView) rootView, tvMark);
  }
}
