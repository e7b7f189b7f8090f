/*
 * Wraps the item_seat layout, giving typed access to a check-mark image and three text views under
 * a ConstraintLayout root. inflate builds the tree and then calls bind. bind looks up all four
 * children in order and builds the binding only if each is found; otherwise it throws, naming the
 * missing one.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class ItemSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckMark;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  /**
   * Reached only from bind, after all four lookups have succeeded.
   */
  private ItemSeatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheckMark,
      @NonNull TextView tvMoney, @NonNull TextView tvName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivCheckMark = ivCheckMark;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument defers attaching, so addView below is the only place the root joins
    // parent.
    View root = inflater.inflate(R.layout.item_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_check_mark;
      // Searches the root and its descendants; a null result sends control to the throw after the
      // block.
      ImageView ivCheckMark = rootView.findViewById(id);
      if (ivCheckMark == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSeatBinding((ConstraintLayout) rootView, ivCheckMark, tvMoney, tvName,
          tvState);
    }
    // Example: if tv_money is absent, iv_check_mark is found first, then id is set to tv_money and
    // the break leaves it there, so the message names tv_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
