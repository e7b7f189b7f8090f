/*
 * Wraps the about-screen layout, whose root is a LinearLayout, and holds direct references to
 * btnUrl, tvVersion, tvWx and the nested toolbar binding. Callers get an instance from inflate,
 * which builds the layout and hands its root to bind, or from bind alone on a view already
 * inflated. bind resolves every child up front, so a layout that lacks an id fails at creation,
 * not at first use.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltedor.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUrl;

  @NonNull
  public final BaseToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWx;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnUrl, @NonNull BaseToolbarBinding layoutToolbar, @NonNull TextView tvVersion, @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.btnUrl = btnUrl;
    this.layoutToolbar = layoutToolbar;
    this.tvVersion = tvVersion;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout parameters, and attaching is done
    // by addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first view
    // not found; if tv_version is absent, btn_url and the toolbar pass, id holds R.id.tv_version
    // and the message names it.
    missingId: {
      id = R.id.btn_url;
      TextView btnUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnUrl == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar view is bound as its own binding, which can throw for its own missing
      // children.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, btnUrl, binding_layoutToolbar, tvVersion, tvWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
