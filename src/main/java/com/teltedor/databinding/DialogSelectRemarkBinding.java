/*
 * Binds the single RecyclerView of the dialog_select_remark layout, whose root is a FrameLayout.
 * inflate builds the layout and calls bind. With only one required view, bind checks it directly
 * and throws if it is missing.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class DialogSelectRemarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvChips;

  private DialogSelectRemarkBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvChips) {
    this.rootView = rootView;
    this.rvChips = rvChips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectRemarkBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block; a single check is enough to name what is
    // missing.
    int id = R.id.rv_chips;
    RecyclerView rvChips = rootView.findViewById(id);
    if (rvChips == null) {
      // The missing ID is turned into its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new DialogSelectRemarkBinding((FrameLayout) rootView, rvChips);
  }
}
