/*
 * Binds the creator_express layout, a ConstraintLayout root with ten required children, including
 * two Groups, a RecyclerView and two DrawableTextViews. Both inflate overloads end in bind. bind
 * checks each id in turn and throws on the first one missing. The binding only holds references
 * and sets no listeners, adapters or text.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;
import com.teltedor.ui.widget.DrawableTextView;

public final class CreatorExpressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * groupOptions and groupPosition are ConstraintLayout Groups; changing the visibility of either
   * one changes the visibility of all the views it references.
   */
  @NonNull
  public final Group groupOptions;

  @NonNull
  public final Group groupPosition;

  /**
   * bind attaches no adapter or layout manager to this list, and a RecyclerView shows no items
   * until it has both.
   */
  @NonNull
  public final RecyclerView rvCar;

  @NonNull
  public final TextView tvFrom;

  /**
   * The lookup for this field is typed DrawableTextView, so the layout must declare that widget,
   * or a subclass of it, under tv_passenger; tvTime has the same rule.
   */
  @NonNull
  public final DrawableTextView tvPassenger;

  @NonNull
  public final DrawableTextView tvTime;

  @NonNull
  public final TextView tvTo;

  private CreatorExpressBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCall,
      @NonNull View divider, @NonNull View divider2, @NonNull Group groupOptions,
      @NonNull Group groupPosition, @NonNull RecyclerView rvCar, @NonNull TextView tvFrom,
      @NonNull DrawableTextView tvPassenger, @NonNull DrawableTextView tvTime,
      @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.divider = divider;
    this.divider2 = divider2;
    this.groupOptions = groupOptions;
    this.groupPosition = groupPosition;
    this.rvCar = rvCar;
    this.tvFrom = tvFrom;
    this.tvPassenger = tvPassenger;
    this.tvTime = tvTime;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. A null parent combined with attachToParent set
    // to true fails at addView.
    View root = inflater.inflate(R.layout.creator_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorExpressBinding bind(@NonNull View rootView) {
    // After a break, id still names the lookup that failed. If both rv_car and tv_to are missing,
    // for example, rv_car is the one reported.
    int id;
    missingId: {
      id = R.id.btn_call;
      Button btnCall = rootView.findViewById(id);
      if (btnCall == null) {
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

      id = R.id.group_options;
      Group groupOptions = rootView.findViewById(id);
      if (groupOptions == null) {
        break missingId;
      }

      id = R.id.group_position;
      Group groupPosition = rootView.findViewById(id);
      if (groupPosition == null) {
        break missingId;
      }

      id = R.id.rv_car;
      RecyclerView rvCar = rootView.findViewById(id);
      if (rvCar == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_passenger;
      DrawableTextView tvPassenger = rootView.findViewById(id);
      if (tvPassenger == null) {
        break missingId;
      }

      id = R.id.tv_time;
      DrawableTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      // All ten views were found. The cast requires the root passed in to be a ConstraintLayout.
      return new CreatorExpressBinding((ConstraintLayout) rootView, btnCall, divider, divider2,
          groupOptions, groupPosition, rvCar, tvFrom, tvPassenger, tvTime, tvTo);
    }
    // The numeric id is turned into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
