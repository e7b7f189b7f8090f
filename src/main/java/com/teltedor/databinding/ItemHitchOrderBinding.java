/*
 * Wraps the item_hitch_order layout so callers reach its button, divider, avatar image and eight
 * text views through typed final fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind looks up each child by id in a fixed order and
 * stops at the first one that is absent. The root must be a ConstraintLayout. Every field is set
 * once in the private constructor, so a binding object always holds a complete set of views.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class ItemHitchOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCarpool;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSurplus;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ItemHitchOrderBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCarpool,
      @NonNull View divider, @NonNull ImageView ivAvatar, @NonNull TextView tvCar,
      @NonNull TextView tvEnd, @NonNull TextView tvName, @NonNull TextView tvNo,
      @NonNull TextView tvStar, @NonNull TextView tvStart, @NonNull TextView tvSurplus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnCarpool = btnCarpool;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.tvCar = tvCar;
    this.tvEnd = tvEnd;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvStar = tvStar;
    this.tvStart = tvStart;
    this.tvSurplus = tvSurplus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHitchOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is left detached, and the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHitchOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout params can be resolved, but attaches only through addView below when
    // the caller asks, so both cases share one path.
    View root = inflater.inflate(R.layout.item_hitch_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHitchOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_carpool;
      // findViewById checks the root itself and then its descendants, and returns null when no
      // view in the tree carries the id.
      Button btnCarpool = rootView.findViewById(id);
      if (btnCarpool == null) {
        break missingId;
      }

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

      id = R.id.tv_car;
      TextView tvCar = rootView.findViewById(id);
      if (tvCar == null) {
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

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_surplus;
      TextView tvSurplus = rootView.findViewById(id);
      if (tvSurplus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all children were found.
      return new ItemHitchOrderBinding((ConstraintLayout) rootView, btnCarpool, divider, ivAvatar,
          tvCar, tvEnd, tvName, tvNo, tvStar, tvStart, tvSurplus, tvTime);
    }
    // Reached only through a break, so id holds the first missing view's id. For example, if
    // tv_car is absent, the first three lookups succeed and the message ends with a full resource
    // name of the form package:id/tv_car.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
