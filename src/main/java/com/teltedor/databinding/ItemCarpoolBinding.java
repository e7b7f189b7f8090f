/*
 * Binds the item_carpool layout, exposing a join button, a divider, an avatar and six text fields.
 * The inflate methods create the tree and funnel into bind. bind looks up the nine children in a
 * fixed order and builds the binding only when every lookup succeeds. On the first miss it stops
 * and throws with that id's resource name, so any later ids are not checked.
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

public final class ItemCarpoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCarpool;

  /**
   * Kept as a plain View because bind needs only its presence and no widget-specific methods.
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
  public final TextView tvSurplus;

  @NonNull
  public final TextView tvTime;

  private ItemCarpoolBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCarpool,
      @NonNull View divider, @NonNull ImageView ivAvatar, @NonNull TextView tvEnd,
      @NonNull TextView tvName, @NonNull TextView tvSeat, @NonNull TextView tvStart,
      @NonNull TextView tvSurplus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnCarpool = btnCarpool;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.tvEnd = tvEnd;
    this.tvName = tvName;
    this.tvSeat = tvSeat;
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
  public static ItemCarpoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarpoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the row is added to it below just when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_carpool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarpoolBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow alphabetical field order; for example, a layout missing both tv_seat and
      // tv_time reports only tv_seat, because control leaves the block at the first failure.
      id = R.id.btn_carpool;
      Button btnCarpool = rootView.findViewById(id);
      if (btnCarpool == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // iv_avatar is also used in header_main; the lookup searches only this binding's root, so
      // the same id in another inflated layout does not interfere.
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

      // Reached only after all nine lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemCarpoolBinding((ConstraintLayout) rootView, btnCarpool, divider, ivAvatar,
          tvEnd, tvName, tvSeat, tvStart, tvSurplus, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
