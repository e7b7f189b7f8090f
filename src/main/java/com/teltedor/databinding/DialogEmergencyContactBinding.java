/*
 * Binds the views of the dialog_emergency_contact layout, two text inputs, two labels, a divider
 * and a Barrier, to typed fields. inflate creates the view tree and calls bind, which resolves
 * each view in turn and throws on the first one it cannot find. A successful bind always yields a
 * binding whose fields are all non-null.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class DialogEmergencyContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that is still a View with an ID, so bind finds it like any child and
   * also requires it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private DialogEmergencyContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View divider, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.divider = divider;
    this.etName = etName;
    this.etPhone = etPhone;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is created detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_emergency_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmergencyContactBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the error after the block names the view that was
    // absent.
    int id;
    missingId: {
      // The Barrier is looked up first; if it is missing, bind stops here before searching for any
      // text view.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this layout's root must be of that type.
      return new DialogEmergencyContactBinding((ConstraintLayout) rootView, barrier, divider,
          etName, etPhone, tvName, tvPhone);
    }
    // The missing ID is turned into its resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
