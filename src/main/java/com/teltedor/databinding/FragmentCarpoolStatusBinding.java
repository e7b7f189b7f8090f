/*
 * Binds the fragment_carpool_status layout. inflate builds the view tree and hands its root to
 * bind, which resolves each required view under that root in a fixed order before calling the
 * private constructor. A null lookup stops the search and raises an exception naming that view's
 * resource. Otherwise the holder keeps final references to buttons, containers, images, a seat
 * list and text views, plus the ConstraintLayout root that getRoot returns. Callers read the
 * public fields directly, and nothing changes after construction.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

/**
 * No instance can have a null field, because the only constructor is private and is called only
 * after every lookup in bind has passed.
 */
public final class FragmentCarpoolStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnMore and btnUp are typed ImageButton while btnShare is a plain Button; the layout's view at
   * each ID must be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageButton btnUp;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flBottom;

  /**
   * Held as a plain View, so its concrete class in the layout does not matter to bind.
   */
  @NonNull
  public final View guideLine;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RecyclerView rvSeats;

  /**
   * Typed as FrameLayout here, so the layout's view with this ID must be a FrameLayout or a
   * subclass of it.
   */
  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvType;

  /**
   * Only assigns views; it relies on bind to pass non-null views in this exact order, so adding a
   * view means changing the field, the parameter, the assignment and the bind call together.
   */
  private FragmentCarpoolStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnMore, @NonNull Button btnShare, @NonNull ImageButton btnUp,
      @NonNull View divider, @NonNull FrameLayout flBottom, @NonNull View guideLine,
      @NonNull ImageView ivBackground, @NonNull ImageView ivCar, @NonNull LinearLayout llPay,
      @NonNull RelativeLayout rlPrice, @NonNull RecyclerView rvSeats, @NonNull FrameLayout toolbar,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvCountdown, @NonNull TextView tvDesc, @NonNull TextView tvDetail,
      @NonNull TextView tvFrom, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvRemark, @NonNull TextView tvState, @NonNull TextView tvTime,
      @NonNull TextView tvTo, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnShare = btnShare;
    this.btnUp = btnUp;
    this.divider = divider;
    this.flBottom = flBottom;
    this.guideLine = guideLine;
    this.ivBackground = ivBackground;
    this.ivCar = ivCar;
    this.llPay = llPay;
    this.rlPrice = rlPrice;
    this.rvSeats = rvSeats;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvCountdown = tvCountdown;
    this.tvDesc = tvDesc;
    this.tvDetail = tvDetail;
    this.tvFrom = tvFrom;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvRemark = tvRemark;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvTo = tvTo;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarpoolStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, which leaves the caller to decide where
    // the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarpoolStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate with true would return the
    // parent rather than the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_carpool_status, parent, false);
    // Precondition: parent is non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarpoolStatusBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path can report the one that failed.
    int id;
    // Breaking out of this labeled block is the only route to the throw below; falling through to
    // the return means all lookups succeeded.
    missingId: {
      id = R.id.btn_more;
      // findViewById walks rootView and its descendants; null means no view with this ID exists
      // under the root.
      ImageButton btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_up;
      ImageButton btnUp = rootView.findViewById(id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.guide_line;
      View guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = rootView.findViewById(id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = rootView.findViewById(id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = rootView.findViewById(id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.rv_seats;
      RecyclerView rvSeats = rootView.findViewById(id);
      if (rvSeats == null) {
        break missingId;
      }

      // The same ID is bound as an AndroidX Toolbar in FragmentCharteredStatusBinding, but this
      // bind requires a FrameLayout.
      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      // Example: if tv_countdown is the first absent view, every earlier lookup has passed, id
      // equals R.id.tv_countdown at the break, and tv_desc onward are never searched.
      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a ConstraintLayout.
      return new FragmentCarpoolStatusBinding((ConstraintLayout) rootView, btnMore, btnShare, btnUp,
          divider, flBottom, guideLine, ivBackground, ivCar, llPay, rlPrice, rvSeats, toolbar, tv1,
          tv2, tv3, tv4, tvCountdown, tvDesc, tvDetail, tvFrom, tvName, tvPrice, tvRemark, tvState,
          tvTime, tvTo, tvType);
    }
    // Resolves the integer ID to its resource name, so the NullPointerException below states which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
