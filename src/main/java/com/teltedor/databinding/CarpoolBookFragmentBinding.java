/*
 * Holds the seven child views of the carpool_book_fragment layout, whose root is a
 * ConstraintLayout. Callers obtain it through inflate or bind. bind requires every view to be
 * present and reports the first missing id, in the order divider, iv_avatar, tv_end, tv_name,
 * tv_seat, tv_start, tv_time, through a NullPointerException.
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

public final class CarpoolBookFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSeat;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  private CarpoolBookFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivAvatar, @NonNull TextView tvEnd, @NonNull TextView tvName,
      @NonNull TextView tvSeat, @NonNull TextView tvStart, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.tvEnd = tvEnd;
    this.tvName = tvName;
    this.tvSeat = tvSeat;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarpoolBookFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarpoolBookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attaching happens below only when asked,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.carpool_book_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarpoolBookFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id being checked, so that after a break the exception names the view whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_seat;
      TextView tvSeat = rootView.findViewById(id);
      if (tvSeat == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws a ClassCastException.
      return new CarpoolBookFragmentBinding((ConstraintLayout) rootView, divider, ivAvatar, tvEnd,
          tvName, tvSeat, tvStart, tvTime);
    }
    // getResourceName turns the numeric id into its package:id/entry form. A missing tv_seat, for
    // example, gives a message ending in id/tv_seat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
