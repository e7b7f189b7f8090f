/*
 * Binds the dialog_tip_alert layout to typed fields for a close button, a confirm button, a
 * message and a title. inflate produces the tree under an optional parent and passes its root to
 * bind. bind looks up each child in a fixed order and throws a NullPointerException naming the
 * first missing id.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltedor.R;

public final class DialogTipAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogTipAlertBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose, @NonNull Button btnConfirm, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attachToParent must stay false here, since true would call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tip_alert, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's own LinearLayout.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, so reaching the return means all four views
    // exist.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogTipAlertBinding((LinearLayout) rootView, btnClose, btnConfirm, tvMessage, tvTitle);
    }
    // getResourceName turns the int id into a readable name for the message; a missing tv_message,
    // for example, reports R.id.tv_message's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
