/*
 * Binds the fragment_login layout, a LinearLayout with close, code and login buttons, a
 * CountryCodePicker, a phone field and a CheckBox. inflate produces the tree and bind resolves the
 * six views in order. bind fails fast on the first missing ID, so a binding exists only when all
 * six views were found. The root and the children are exposed for the screen to wire up.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hbb20.CountryCodePicker;

import com.teltedor.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnCode;

  @NonNull
  public final Button btnWechatLogin;

  /**
   * Held as the CountryCodePicker type; bind does not configure it.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText etPhone;

  /**
   * Bound as a CheckBox, so callers have its checked state and listeners.
   */
  @NonNull
  public final CheckBox tv3;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose, @NonNull Button btnCode, @NonNull Button btnWechatLogin, @NonNull CountryCodePicker ccp, @NonNull EditText etPhone, @NonNull CheckBox tv3) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCode = btnCode;
    this.btnWechatLogin = btnWechatLogin;
    this.ccp = ccp;
    this.etPhone = etPhone;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent is used only for layout params unless attachToParent adds
    // the root below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Example: in a layout that has btn_close but lacks both btn_code and et_phone, the exception
    // names btn_code, since the lookups stop at the first gap.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_code;
      Button btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_wechat_login;
      Button btnWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWechatLogin == null) {
        break missingId;
      }

      id = R.id.ccp;
      // The view that is found is cast to the variable's type, so a view of a different class
      // under the ccp ID fails with ClassCastException, not NullPointerException.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv3;
      CheckBox tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which differs from the order of
      // the lookups only in name, not in position.
      return new FragmentLoginBinding((LinearLayout) rootView, btnClose, btnCode, btnWechatLogin, ccp, etPhone, tv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
