/*
 * Wraps the selector_num layout, giving typed access to a RecyclerView and one text view under a
 * ConstraintLayout root. inflate builds the tree and calls bind. bind resolves rv_num and then
 * tv_1, and builds the binding only if both exist. Otherwise it throws, naming the missing id.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class SelectorNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvNum;

  /**
   * Found by the id tv_1.
   */
  @NonNull
  public final TextView tv1;

  private SelectorNumBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvNum,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.rvNum = rvNum;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves for layout params only; the view joins it through addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.selector_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorNumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_num;
      // findViewById checks the root and its subtree and returns null when rv_num is absent.
      RecyclerView rvNum = rootView.findViewById(id);
      if (rvNum == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SelectorNumBinding((ConstraintLayout) rootView, rvNum, tv1);
    }
    // Example: if rv_num is found but tv_1 is not, id was last set to tv_1, so the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
