/*
 * Binds the activity_address layout to typed fields. inflate reads the layout without attaching
 * it, optionally adds the root to a parent, and passes the root to bind. bind finds each required
 * child by id in a fixed order and builds the holder. The first child that is not found stops the
 * search, and the thrown NullPointerException names that child's id. The included toolbar is kept
 * as a BaseToolbarBinding rather than a plain view, and getRoot returns the CoordinatorLayout
 * root.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.teltedor.R;

/**
 * Every field is final and set once by the private constructor, so a binding only ever refers to
 * the views found under the one root it was built from.
 */
public final class ActivityAddressBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RelativeLayout addressContainer;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageButton btnDel;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final EditText etAdd;

    @NonNull
    public final LinearLayout inputContainer;

    /**
     * This is a nested binding rather than a view, so the toolbar's own children are reached
     * through layoutToolbar's fields.
     */
    @NonNull
    public final BaseToolbarBinding layoutToolbar;

    @NonNull
    public final TextureMapView mapView;

    @NonNull
    public final RecyclerView rvAddress;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvInMap;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityAddressBinding(@NonNull CoordinatorLayout rootView,
        @NonNull RelativeLayout addressContainer, @NonNull Button btnConfirm,
        @NonNull ImageButton btnDel, @NonNull FrameLayout contentView, @NonNull EditText etAdd,
        @NonNull LinearLayout inputContainer, @NonNull BaseToolbarBinding layoutToolbar,
        @NonNull TextureMapView mapView, @NonNull RecyclerView rvAddress,
        @NonNull TextView tvCity, @NonNull TextView tvInMap) {
        this.rootView = rootView;
        this.addressContainer = addressContainer;
        this.btnConfirm = btnConfirm;
        this.btnDel = btnDel;
        this.contentView = contentView;
        this.etAdd = etAdd;
        this.inputContainer = inputContainer;
        this.layoutToolbar = layoutToolbar;
        this.mapView = mapView;
        this.rvAddress = rvAddress;
        this.tvCity = tvCity;
        this.tvInMap = tvInMap;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach. With no parent to generate layout
        // params, the root's own layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching. The parent, if given, only
        // supplies layout params, and inflate then returns the layout's own root rather than the
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_address, parent, false);
        // A true attachToParent requires a non-null parent; with a null parent, addView is called
        // on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddressBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup just failed.
        int id;
        // Each lookup breaks out of this block on null, so the return inside runs only when all
        // eleven views are found.
        missingId: {
            id = R.id.addressContainer;
            // findViewById searches rootView and its descendants. If a view has this id but
            // another type, the cast throws ClassCastException.
            RelativeLayout addressContainer = (RelativeLayout) rootView.findViewById(id);
            if (addressContainer == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            Button btnConfirm = (Button) rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_del;
            ImageButton btnDel = (ImageButton) rootView.findViewById(id);
            if (btnDel == null) {
                break missingId;
            }

            id = R.id.contentView;
            FrameLayout contentView = (FrameLayout) rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.etAdd;
            EditText etAdd = (EditText) rootView.findViewById(id);
            if (etAdd == null) {
                break missingId;
            }

            id = R.id.inputContainer;
            LinearLayout inputContainer = (LinearLayout) rootView.findViewById(id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.layout_toolbar;
            View layoutToolbar = rootView.findViewById(id);
            if (layoutToolbar == null) {
                break missingId;
            }
            // Runs only after the null check above, so BaseToolbarBinding.bind is always given an
            // existing view.
            BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

            id = R.id.map_view;
            TextureMapView mapView = (TextureMapView) rootView.findViewById(id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.rvAddress;
            RecyclerView rvAddress = (RecyclerView) rootView.findViewById(id);
            if (rvAddress == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView tvCity = (TextView) rootView.findViewById(id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tvInMap;
            TextView tvInMap = (TextView) rootView.findViewById(id);
            if (tvInMap == null) {
                break missingId;
            }

            // The layout's root must be a CoordinatorLayout, since rootView is cast to it here.
            return new ActivityAddressBinding((CoordinatorLayout) rootView, addressContainer,
                btnConfirm, btnDel, contentView, etAdd, inputContainer, binding_layoutToolbar,
                mapView, rvAddress, tvCity, tvInMap);
        }
        // Turns the numeric id into its resource name, e.g. "com.teltedor:id/etAdd", so the message
        // says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Views are checked in the order above, so when several are missing only the first is
        // reported. For example, with btnDel and tvCity both absent, the message names btnDel's
        // id, because the search stops at the third lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
