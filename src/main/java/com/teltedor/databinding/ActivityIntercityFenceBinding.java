/*
 * Gives the intercity fence screen typed access to a confirm Button, three EditTexts, the shared
 * toolbar and the RecyclerView rvPois, all under a LinearLayout root. Instances come from bind,
 * reached directly or through inflate; it resolves the views in a set order and either returns a
 * complete binding or throws naming the first missing id.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.teltedor.R;

public final class ActivityIntercityFenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Button is a TextView, so the textShowProgress and textHideProgress extensions can be called on
   * it.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final BaseToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView rvPois;

  /**
   * Private: the only caller is bind, after each view has been found.
   */
  private ActivityIntercityFenceBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm, @NonNull EditText etKeyword, @NonNull EditText etName, @NonNull EditText etPhone, @NonNull BaseToolbarBinding layoutToolbar, @NonNull RecyclerView rvPois) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etKeyword = etKeyword;
    this.etName = etName;
    this.etPhone = etPhone;
    this.layoutToolbar = layoutToolbar;
    this.rvPois = rvPois;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntercityFenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntercityFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root rather than parent, which is what
    // bind needs; addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.activity_intercity_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntercityFenceBinding bind(@NonNull View rootView) {
    int id;
    // Before each search id is set to the wanted id, so the break leaves the failing one in id;
    // with et_name missing, btn_confirm and et_keyword pass and the error names et_name.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_keyword;
      EditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // A failure inside the nested bind throws its own NullPointerException from here, before
      // rv_pois is looked at.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.rv_pois;
      RecyclerView rvPois = ViewBindings.findChildViewById(rootView, id);
      if (rvPois == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ActivityIntercityFenceBinding((LinearLayout) rootView, btnConfirm, etKeyword, etName, etPhone, binding_layoutToolbar, rvPois);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
