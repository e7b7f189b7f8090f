/*
 * Holds typed references to the views of the fragment_carpool_create layout, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up each required view by ID under that root. It builds the holder only after every
 * lookup has succeeded, and otherwise throws an exception naming the first ID that came back null.
 * Nothing changes after construction, and getRoot returns the root that was bound.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null by the time a caller reads it.
 */
public final class FragmentCarpoolCreateBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, typed as ConstraintLayout because bind casts the root to that
   * class before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Held as a plain View, so bind accepts any view class at this ID, and widget-specific calls
   * need a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvChecked;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSeat;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTravel;

  @NonNull
  public final TextView tvType;

  /**
   * Only assigns views that bind has already checked for null; the parameter order must match the
   * call in bind, and since many parameters are TextView, a swapped pair would still compile.
   */
  private FragmentCarpoolCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull View divider, @NonNull View divider2,
      @NonNull ImageView ivAvatar, @NonNull RecyclerView rvList, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tvChecked, @NonNull TextView tvDetail, @NonNull TextView tvEnd,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvSeat,
      @NonNull TextView tvStar, @NonNull TextView tvStart, @NonNull TextView tvTime,
      @NonNull TextView tvTravel, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.divider = divider;
    this.divider2 = divider2;
    this.ivAvatar = ivAvatar;
    this.rvList = rvList;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvChecked = tvChecked;
    this.tvDetail = tvDetail;
    this.tvEnd = tvEnd;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSeat = tvSeat;
    this.tvStar = tvStar;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.tvTravel = tvTravel;
    this.tvType = tvType;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarpoolCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent-derived layout params and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarpoolCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params; with true,
    // inflate would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_carpool_create, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, otherwise addView on
    // null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarpoolCreateBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the ID whose view came back
    // null.
    int id;
    // Labeled block: any null lookup breaks out to the throw after it and skips construction, so
    // reaching the return means every view was found.
    missingId: {
      id = R.id.btn_confirm;
      // findViewById searches rootView and its descendants and casts the result to the declared
      // type, so a view of another class at this ID throws ClassCastException rather than reaching
      // the null check.
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Example: if tv_1 and tv_2 are present but tv_3 is absent, the break happens with id still
      // set to R.id.tv_3, the message names that resource, and the lookups after it never run.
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

      id = R.id.tv_5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_checked;
      TextView tvChecked = rootView.findViewById(id);
      if (tvChecked == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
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

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_seat;
      TextView tvSeat = rootView.findViewById(id);
      if (tvSeat == null) {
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

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_travel;
      TextView tvTravel = rootView.findViewById(id);
      if (tvTravel == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new FragmentCarpoolCreateBinding((ConstraintLayout) rootView, btnConfirm, divider,
          divider2, ivAvatar, rvList, tv1, tv2, tv3, tv4, tv5, tvChecked, tvDetail, tvEnd, tvName,
          tvPrice, tvSeat, tvStar, tvStart, tvTime, tvTravel, tvType);
    }
    // getResourceName turns the integer ID into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces an absent view at bind time, instead of later at the first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
