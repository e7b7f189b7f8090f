/*
 * Binds the order-state views: buttons, groups, texts, a rating bar and a label list. Unlike the
 * other bindings here, the root is not a view from the layout but the parent passed to inflate.
 * The layout is attached to that parent and the parent is then searched. bind looks up 28 required
 * IDs one after another inside a labelled block. The first ID that is not found stops the search
 * and is reported in the exception, so the order of the lookups decides which ID is named when
 * several are missing.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;
import com.teltedor.ui.widget.DrawableTextView;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * This class holds references to views inflated from the {@code R.layout.view_order_state}
 * layout file.
 */
public final class ViewOrderStateBinding implements ViewBinding {
  /**
   * This is the view that bind was given. When it comes from inflate, it is the caller's parent
   * container, and the inflated content sits beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnEvent;

  @NonNull
  public final ImageButton btnMsg;

  @NonNull
  public final ImageButton btnPhone;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * The four Group fields are ConstraintLayout helpers that are found by ID like ordinary views.
   */
  @NonNull
  public final Group groupCancel;

  @NonNull
  public final Group groupFinish;

  @NonNull
  public final Group groupTravel;

  @NonNull
  public final Group groupWait;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ScaleRatingBar ratingIndicator;

  @NonNull
  public final RecyclerView rvLabels;

  @NonNull
  public final DrawableTextView tvCancel;

  @NonNull
  public final TextView tvCarNo;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDetailFinished;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHint4;

  @NonNull
  public final TextView tvHint5;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final DrawableTextView tvModify;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final DrawableTextView tvPolice;

  @NonNull
  public final TextView tvPriceFinished;

  @NonNull
  public final DrawableTextView tvService;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores each reference as given, without checks. Non-null values are guaranteed only because
   * bind returns early on any missing view.
   */
  private ViewOrderStateBinding(@NonNull View rootView, @NonNull Button btnEvent,
      @NonNull ImageButton btnMsg, @NonNull ImageButton btnPhone, @NonNull View divider,
      @NonNull View divider2, @NonNull Group groupCancel, @NonNull Group groupFinish,
      @NonNull Group groupTravel, @NonNull Group groupWait, @NonNull ImageView ivAvatar,
      @NonNull ScaleRatingBar ratingIndicator, @NonNull RecyclerView rvLabels,
      @NonNull DrawableTextView tvCancel, @NonNull TextView tvCarNo, @NonNull TextView tvCarType,
      @NonNull TextView tvComment, @NonNull TextView tvDetailFinished, @NonNull TextView tvHint,
      @NonNull TextView tvHint4, @NonNull TextView tvHint5, @NonNull TextView tvInfo,
      @NonNull DrawableTextView tvModify, @NonNull TextView tvName,
      @NonNull DrawableTextView tvPolice, @NonNull TextView tvPriceFinished,
      @NonNull DrawableTextView tvService, @NonNull TextView tvStar, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnEvent = btnEvent;
    this.btnMsg = btnMsg;
    this.btnPhone = btnPhone;
    this.divider = divider;
    this.divider2 = divider2;
    this.groupCancel = groupCancel;
    this.groupFinish = groupFinish;
    this.groupTravel = groupTravel;
    this.groupWait = groupWait;
    this.ivAvatar = ivAvatar;
    this.ratingIndicator = ratingIndicator;
    this.rvLabels = rvLabels;
    this.tvCancel = tvCancel;
    this.tvCarNo = tvCarNo;
    this.tvCarType = tvCarType;
    this.tvComment = tvComment;
    this.tvDetailFinished = tvDetailFinished;
    this.tvHint = tvHint;
    this.tvHint4 = tvHint4;
    this.tvHint5 = tvHint5;
    this.tvInfo = tvInfo;
    this.tvModify = tvModify;
    this.tvName = tvName;
    this.tvPolice = tvPolice;
    this.tvPriceFinished = tvPriceFinished;
    this.tvService = tvService;
    this.tvStar = tvStar;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the inflated views are attached straight into it and the parent
   * becomes the root; there is no detached variant.
   */
  @NonNull
  public static ViewOrderStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, because parent is non-null here.
    inflater.inflate(R.layout.view_order_state, parent);
    // Binding the parent rather than the returned view means every lookup searches the whole
    // parent, including anything it held before inflation.
    return bind(parent);
  }

  /**
   * The root is never cast, so any View whose subtree holds all 28 IDs with the expected types can
   * be bound. A view under one of these IDs that has another class makes the typed assignment
   * throw ClassCastException.
   */
  @NonNull
  public static ViewOrderStateBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and breaks on a null result. For example, if btn_event is found but
    // btn_msg is not, id holds btn_msg at the break, the message names btn_msg, and the remaining
    // IDs from btn_phone onward are never searched.
    missingId: {
      id = R.id.btn_event;
      Button btnEvent = rootView.findViewById(id);
      if (btnEvent == null) {
        break missingId;
      }

      id = R.id.btn_msg;
      ImageButton btnMsg = rootView.findViewById(id);
      if (btnMsg == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      ImageButton btnPhone = rootView.findViewById(id);
      if (btnPhone == null) {
        break missingId;
      }

      // The dividers are held as plain Views, so any view class under these IDs is accepted.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.group_cancel;
      Group groupCancel = rootView.findViewById(id);
      if (groupCancel == null) {
        break missingId;
      }

      id = R.id.group_finish;
      Group groupFinish = rootView.findViewById(id);
      if (groupFinish == null) {
        break missingId;
      }

      id = R.id.group_travel;
      Group groupTravel = rootView.findViewById(id);
      if (groupTravel == null) {
        break missingId;
      }

      id = R.id.group_wait;
      Group groupWait = rootView.findViewById(id);
      if (groupWait == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rating_indicator;
      // This is a ScaleRatingBar from the rating-bar library, so the view under rating_indicator
      // must be of that class or a subclass.
      ScaleRatingBar ratingIndicator = rootView.findViewById(id);
      if (ratingIndicator == null) {
        break missingId;
      }

      id = R.id.rv_labels;
      RecyclerView rvLabels = rootView.findViewById(id);
      if (rvLabels == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // tvCancel, tvModify, tvPolice and tvService are looked up as DrawableTextView; a plain
      // TextView under these IDs would fail the cast.
      DrawableTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_car_no;
      TextView tvCarNo = rootView.findViewById(id);
      if (tvCarNo == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvCarType = rootView.findViewById(id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_detail_finished;
      TextView tvDetailFinished = rootView.findViewById(id);
      if (tvDetailFinished == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint4;
      TextView tvHint4 = rootView.findViewById(id);
      if (tvHint4 == null) {
        break missingId;
      }

      id = R.id.tv_hint5;
      TextView tvHint5 = rootView.findViewById(id);
      if (tvHint5 == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      DrawableTextView tvModify = rootView.findViewById(id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_police;
      DrawableTextView tvPolice = rootView.findViewById(id);
      if (tvPolice == null) {
        break missingId;
      }

      id = R.id.tv_price_finished;
      TextView tvPriceFinished = rootView.findViewById(id);
      if (tvPriceFinished == null) {
        break missingId;
      }

      id = R.id.tv_service;
      DrawableTextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // This is reached only when every lookup above succeeded, so all 28 arguments are non-null.
      return new ViewOrderStateBinding(rootView, btnEvent, btnMsg, btnPhone, divider, divider2,
          groupCancel, groupFinish, groupTravel, groupWait, ivAvatar, ratingIndicator, rvLabels,
          tvCancel, tvCarNo, tvCarType, tvComment, tvDetailFinished, tvHint, tvHint4, tvHint5,
          tvInfo, tvModify, tvName, tvPolice, tvPriceFinished, tvService, tvStar, tvTime);
    }
    // This is reached only through a break, with id holding the first ID in lookup order that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
