/*
 * Binds the activity_lock_screen layout to a TextureMapView and a TextView under a
 * ConstraintLayout root. inflate reads the layout and optionally adds it to a parent. bind looks
 * up map_view then tv_time, and throws a NullPointerException that names the first one not found.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.teltedor.R;

public final class ActivityLockScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextureMapView mapView;

    @NonNull
    public final TextView tvTime;

    private ActivityLockScreenBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextureMapView mapView, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.mapView = mapView;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root is returned for bind; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_lock_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLockScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.map_view;
            // The cast throws ClassCastException if the view with this id is not a TextureMapView.
            TextureMapView mapView = (TextureMapView) rootView.findViewById(id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the root must be a ConstraintLayout for this
            // cast.
            return new ActivityLockScreenBinding((ConstraintLayout) rootView, mapView, tvTime);
        }
        // If both views are missing, only map_view is reported, since it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
