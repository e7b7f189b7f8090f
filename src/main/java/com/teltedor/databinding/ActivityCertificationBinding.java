/*
 * Binds the activity_certification layout to typed fields. inflate reads the layout without
 * attaching it, optionally adds the root to a parent, and passes the root to bind. bind looks up
 * nine required children by id in a fixed order and builds the holder. The first child not found
 * stops the search, and the thrown NullPointerException names its id. The toolbar is kept as a
 * BaseToolbarBinding, and getRoot returns the RelativeLayout root.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class ActivityCertificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etNo;

    @NonNull
    public final ImageView ivCard;

    /**
     * A nested binding, so the toolbar's children are reached through its fields rather than by
     * further lookups here.
     */
    @NonNull
    public final BaseToolbarBinding layoutToolbar;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final LinearLayout llRealOk;

    @NonNull
    public final TextView tvTips;

    /**
     * Private; bind is the only caller and passes views it has already checked for null.
     */
    private ActivityCertificationBinding(@NonNull RelativeLayout rootView,
        @NonNull Button btnSubmit, @NonNull EditText etName, @NonNull EditText etNo,
        @NonNull ImageView ivCard, @NonNull BaseToolbarBinding layoutToolbar,
        @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout llRealOk,
        @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etName = etName;
        this.etNo = etNo;
        this.ivCard = ivCard;
        this.layoutToolbar = layoutToolbar;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.llRealOk = llRealOk;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only supplies layout params, and the call returns
        // the layout's own root for bind.
        View root = inflater.inflate(R.layout.activity_certification, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCertificationBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that after a break it holds the id of the failed
        // lookup, which the message below turns into a resource name.
        int id;
        missingId: {
            id = R.id.btn_submit;
            Button btnSubmit = (Button) rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = (EditText) rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_no;
            EditText etNo = (EditText) rootView.findViewById(id);
            if (etNo == null) {
                break missingId;
            }

            id = R.id.iv_card;
            ImageView ivCard = (ImageView) rootView.findViewById(id);
            if (ivCard == null) {
                break missingId;
            }

            // The toolbar is found as a plain View, and only after the null check is it wrapped by
            // BaseToolbarBinding.bind.
            id = R.id.layout_toolbar;
            View layoutToolbar = rootView.findViewById(id);
            if (layoutToolbar == null) {
                break missingId;
            }
            BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

            id = R.id.ll_1;
            LinearLayout ll1 = (LinearLayout) rootView.findViewById(id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.ll_2;
            LinearLayout ll2 = (LinearLayout) rootView.findViewById(id);
            if (ll2 == null) {
                break missingId;
            }

            id = R.id.ll_real_ok;
            LinearLayout llRealOk = (LinearLayout) rootView.findViewById(id);
            if (llRealOk == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = (TextView) rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the cast requires the layout's root to
            // be a RelativeLayout.
            return new ActivityCertificationBinding((RelativeLayout) rootView, btnSubmit, etName,
                etNo, ivCard, binding_layoutToolbar, ll1, ll2, llRealOk, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported. If et_no and tv_tips are both absent, the
        // search stops at the third lookup and the message names et_no.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
