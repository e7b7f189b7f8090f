/*
 * Binds the dialog_activity layout, a ConstraintLayout root holding a Banner view from the
 * com.youth.banner library and a close ImageButton. inflate passes the inflated root to bind. bind
 * requires both views and throws a NullPointerException naming the first id it cannot find.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;
import com.youth.banner.Banner;

public final class DialogActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The type comes from the com.youth.banner library, so the layout must declare that class, or a
   * subclass of it, under banner for the lookup's cast to succeed.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageButton btnClose;

  private DialogActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ImageButton btnClose) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends layout params. Attaching to a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the exception below reports
    // it.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast.
      return new DialogActivityBinding((ConstraintLayout) rootView, banner, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
