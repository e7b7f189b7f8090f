/*
 * Binds the activity_order layout to typed fields: a toolbar binding, two RecyclerViews and two
 * TextViews under a LinearLayout root. inflate reads the layout without attaching it, optionally
 * adds the root to a parent, and passes it to bind. bind looks up the five required children in a
 * fixed order. The first one not found stops the search, and the thrown NullPointerException names
 * its id.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class ActivityOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding, so the toolbar's children are reached through its fields.
     */
    @NonNull
    public final BaseToolbarBinding layoutToolbar;

    @NonNull
    public final RecyclerView rvFinishedOrders;

    @NonNull
    public final RecyclerView rvUnfinishedOrders;

    @NonNull
    public final TextView tvFinished;

    @NonNull
    public final TextView tvUnfinished;

    /**
     * Private; only bind calls it, after checking every view for null.
     */
    private ActivityOrderBinding(@NonNull LinearLayout rootView,
        @NonNull BaseToolbarBinding layoutToolbar, @NonNull RecyclerView rvFinishedOrders,
        @NonNull RecyclerView rvUnfinishedOrders, @NonNull TextView tvFinished,
        @NonNull TextView tvUnfinished) {
        this.rootView = rootView;
        this.layoutToolbar = layoutToolbar;
        this.rvFinishedOrders = rvFinishedOrders;
        this.rvUnfinishedOrders = rvUnfinishedOrders;
        this.tvFinished = tvFinished;
        this.tvUnfinished = tvUnfinished;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent only supplies layout params and
        // the layout's own root is returned for bind.
        View root = inflater.inflate(R.layout.activity_order, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.layout_toolbar;
            View layoutToolbar = rootView.findViewById(id);
            if (layoutToolbar == null) {
                break missingId;
            }
            // Wrapped only after the null check, so BaseToolbarBinding.bind is never given null.
            BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

            id = R.id.rv_finished_orders;
            RecyclerView rvFinishedOrders = (RecyclerView) rootView.findViewById(id);
            if (rvFinishedOrders == null) {
                break missingId;
            }

            id = R.id.rv_unfinished_orders;
            RecyclerView rvUnfinishedOrders = (RecyclerView) rootView.findViewById(id);
            if (rvUnfinishedOrders == null) {
                break missingId;
            }

            id = R.id.tv_finished;
            TextView tvFinished = (TextView) rootView.findViewById(id);
            if (tvFinished == null) {
                break missingId;
            }

            id = R.id.tv_unfinished;
            TextView tvUnfinished = (TextView) rootView.findViewById(id);
            if (tvUnfinished == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the root must be a LinearLayout for this
            // cast.
            return new ActivityOrderBinding((LinearLayout) rootView, binding_layoutToolbar,
                rvFinishedOrders, rvUnfinishedOrders, tvFinished, tvUnfinished);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported. With both RecyclerViews absent, the search
        // stops at rv_finished_orders, the second lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
