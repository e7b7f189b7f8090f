/*
 * Binds the views of the dialog_delivery layout, one button, three text inputs and one label, to
 * typed fields. inflate builds the layout and hands the root to bind, which looks up each required
 * view and throws if one is missing, so a constructed binding never holds a null view.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class DialogDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContact;

  @NonNull
  public final EditText etBuilding;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvAddress;

  /**
   * Private, reached only from bind after every lookup has succeeded.
   */
  private DialogDeliveryBinding(@NonNull LinearLayout rootView, @NonNull Button btnContact,
      @NonNull EditText etBuilding, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.etBuilding = etBuilding;
    this.etName = etName;
    this.etPhone = etPhone;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done with addView afterwards, so parent is
    // required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error after the block can name the missing view.
    int id;
    // Views are checked in order: btn_contact, et_building, et_name, et_phone, tv_address. Only
    // the first missing one is reported.
    missingId: {
      id = R.id.btn_contact;
      Button btnContact = rootView.findViewById(id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.et_building;
      EditText etBuilding = rootView.findViewById(id);
      if (etBuilding == null) {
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

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      // The root of this layout is expected to be a LinearLayout; a different root type fails this
      // cast.
      return new DialogDeliveryBinding((LinearLayout) rootView, btnContact, etBuilding, etName,
          etPhone, tvAddress);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
