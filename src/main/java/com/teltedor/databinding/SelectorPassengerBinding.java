/*
 * Wraps the selector_passenger layout, giving typed access to a clear-history text view, a contact
 * button, a CountryCodePicker, name and phone fields and a history RecyclerView under a
 * LinearLayout root. inflate builds the tree and calls bind. bind looks up the six children in
 * order and throws on the first one missing. Every field is final and set once, so a returned
 * binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;
import com.teltedor.R;

public final class SelectorPassengerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, not Button, so the view with id btn_clear_history needs only to be a
   * TextView.
   */
  @NonNull
  public final TextView btnClearHistory;

  @NonNull
  public final Button btnContact;

  /**
   * A CountryCodePicker widget from the com.hbb20 library, found by the id ccp.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * Only bind calls this, after all six lookups succeed.
   */
  private SelectorPassengerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClearHistory, @NonNull Button btnContact, @NonNull CountryCodePicker ccp,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.btnClearHistory = btnClearHistory;
    this.btnContact = btnContact;
    this.ccp = ccp;
    this.etName = etName;
    this.etPhone = etPhone;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens only through the addView step below.
    View root = inflater.inflate(R.layout.selector_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorPassengerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_clear_history;
      // The generic result is cast to TextView on assignment, so a view of another type with this
      // id throws ClassCastException instead of breaking out.
      TextView btnClearHistory = rootView.findViewById(id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.btn_contact;
      Button btnContact = rootView.findViewById(id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.ccp;
      // Cast to CountryCodePicker on assignment; a different widget class with id ccp throws
      // ClassCastException.
      CountryCodePicker ccp = rootView.findViewById(id);
      if (ccp == null) {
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

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SelectorPassengerBinding((LinearLayout) rootView, btnClearHistory, btnContact, ccp,
          etName, etPhone, rvHistory);
    }
    // Example: if et_phone is missing, the four lookups before it succeed, id remains et_phone,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
