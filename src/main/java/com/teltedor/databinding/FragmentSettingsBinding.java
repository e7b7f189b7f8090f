/*
 * Finds the views of the fragment_settings layout once and keeps them as typed final fields: a
 * logout button, four row containers and four text views. Either inflate overload creates the view
 * tree and passes its root to bind. bind looks up every required id in a fixed order and builds
 * the holder, or throws naming the first id it could not find. The root handed to bind is what
 * getRoot returns later, and it must be a RelativeLayout because bind casts it.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the exact view passed to bind, not a parent that it may later be
   * added to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlVersionUpdate;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvUs;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so that only bind creates instances, and only after all nine views have been found;
   * the arguments are stored without further checks.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogout,
      @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlClearCache,
      @NonNull RelativeLayout rlLanguage, @NonNull RelativeLayout rlVersionUpdate,
      @NonNull TextView tvCacheSize, @NonNull TextView tvLanguage, @NonNull TextView tvUs,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.rlAbout = rlAbout;
    this.rlClearCache = rlClearCache;
    this.rlLanguage = rlLanguage;
    this.rlVersionUpdate = rlVersionUpdate;
    this.tvCacheSize = tvCacheSize;
    this.tvLanguage = tvLanguage;
    this.tvUs = tvUs;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without attaching it, so the caller places getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params at this point; attaching happens through
    // addView so that root stays the layout's top view. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, and the first one that returns null ends the block with id
      // still holding that view's id; the remaining views are not searched for.
      id = R.id.btn_logout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = rootView.findViewById(id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = rootView.findViewById(id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_language;
      RelativeLayout rlLanguage = rootView.findViewById(id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rl_version_update;
      RelativeLayout rlVersionUpdate = rootView.findViewById(id);
      if (rlVersionUpdate == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_us;
      TextView tvUs = rootView.findViewById(id);
      if (tvUs == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout's top element has
      // another type, even though all nine children were found.
      return new FragmentSettingsBinding((RelativeLayout) rootView, btnLogout, rlAbout, rlClearCache,
          rlLanguage, rlVersionUpdate, tvCacheSize, tvLanguage, tvUs, tvVersion);
    }
    // Converts the stored id into its resource name, e.g. an entry ending in id/rl_about when that
    // row is absent, and reports it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
