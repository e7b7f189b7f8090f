/*
 * Holds typed references to the views of the activity_settings layout so callers don't repeat id
 * lookups. A caller either inflates the layout through one of the inflate overloads or passes an
 * already inflated root to bind. Both routes end in bind, which looks up each required child by id
 * in a fixed order and builds the instance only when all of them are found. The first id that
 * can't be found stops the lookup and is reported by resource name in a NullPointerException.
 * Every field is final and set once by the private constructor, so an instance never holds a
 * missing view.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltedor.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the given root to LinearLayout after
   * all lookups succeed, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  /**
   * Unlike the other fields this holds a nested binding, not a View: bind finds the toolbar view
   * and stores the result of BaseToolbarBinding.bind on it.
   */
  @NonNull
  public final BaseToolbarBinding layoutToolbar;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlUnsubscribe;

  @NonNull
  public final RelativeLayout rlVersionUpdate;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvUs;

  @NonNull
  public final TextView tvVersion;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull BaseToolbarBinding layoutToolbar, @NonNull RelativeLayout rlAbout,
      @NonNull RelativeLayout rlClearCache, @NonNull RelativeLayout rlUnsubscribe,
      @NonNull RelativeLayout rlVersionUpdate, @NonNull TextView tvCacheSize,
      @NonNull TextView tvUs, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.layoutToolbar = layoutToolbar;
    this.rlAbout = rlAbout;
    this.rlClearCache = rlClearCache;
    this.rlUnsubscribe = rlUnsubscribe;
    this.rlVersionUpdate = rlVersionUpdate;
    this.tvCacheSize = tvCacheSize;
    this.tvUs = tvUs;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. Adding happens below only when attachToParent is set, so passing true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, so if both btn_logout and tv_version are absent, the error
      // names btn_logout.
      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs right after the toolbar view is found, before any of the later lookups.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.rl_about;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_unsubscribe;
      RelativeLayout rlUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (rlUnsubscribe == null) {
        break missingId;
      }

      id = R.id.rl_version_update;
      RelativeLayout rlVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlVersionUpdate == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_us;
      TextView tvUs = ViewBindings.findChildViewById(rootView, id);
      if (tvUs == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, btnLogout, binding_layoutToolbar,
          rlAbout, rlClearCache, rlUnsubscribe, rlVersionUpdate, tvCacheSize, tvUs, tvVersion);
    }
    // Reached only by a break, so id still holds the last one tried. The message shows its full
    // resource name, of the form package:id/tv_us when tv_us is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
