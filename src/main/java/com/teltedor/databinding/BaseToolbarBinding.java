/*
 * Binds the base_toolbar layout, whose root is a Toolbar, to typed fields for the up button, the
 * menu button and the title. inflate builds the tree and passes its root to bind, which looks up
 * the three children in order and throws on the first one missing.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.Toolbar;

import com.teltedor.R;

public final class BaseToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton btnUp;

  @NonNull
  public final Button tvMenu;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same object as rootView, exposed publicly so callers can use the Toolbar directly.
   */
  @NonNull
  public final Toolbar toolbar;

  private BaseToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageButton btnUp, @NonNull Button tvMenu, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnUp = btnUp;
    this.tvMenu = tvMenu;
    this.tvTitle = tvTitle;
    // Aliases the root instead of looking up a child, so no id check exists for this field.
    this.toolbar = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the Toolbar itself, which bind casts; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.base_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order sets which id is reported when several are missing: btn_up is checked first,
    // then tv_menu, then tv_title.
    missingId: {
      id = R.id.btn_up;
      ImageButton btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      Button tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BaseToolbarBinding((Toolbar) rootView, btnUp, tvMenu, tvTitle);
    }
    // id still names the view that failed, so the message points at that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
