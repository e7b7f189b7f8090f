/*
 * Shows each ActivityModel as a full-page image in a youth Banner and passes taps to a callback
 * the caller sets. onCreateHolder builds a bare ImageView holder, onBindView loads the item's
 * activeImg into it, and onBindViewHolder attaches the click listener. The listener turns the
 * banner's adapter position back into an index in data with getRealPosition.
 */
package com.teltedor.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quabenix.common.model.ActivityModel
import com.quabenix.imageloader.load
import com.youth.banner.adapter.BannerAdapter

class ActivityBannerAdapter(val data: ArrayList<ActivityModel>?) :
    BannerAdapter<ActivityModel, ActivityBannerAdapter.ViewHolder>(data) {
    /**
     * Starts as a no-op, so taps before setOnImageClickListener do nothing.
     */
    private var onImageClick: (ActivityModel) -> Unit = {}
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Built in code with no layout; it fills the page, and FIT_CENTER scales the whole image
        // to fit inside it.
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return ViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The super call keeps the base class's normal binding; this override only adds the
        // listener.
        super.onBindViewHolder(holder, position, payloads)
        holder.imageView.setOnClickListener {
            // The callback is read at tap time, so a later setOnImageClickListener still applies;
            // data!! throws if the adapter was built with null.
            onImageClick(data!![getRealPosition(position)])
        }
    }

    fun setOnImageClickListener(action: (ActivityModel) -> Unit) {
        onImageClick = action
    }

    override fun onBindView(
        holder: ViewHolder,
        data: ActivityModel,
        position: Int,
        size: Int
    ) {
        // This data parameter shadows the constructor property and is the single item for this
        // page.
        holder.imageView.load(data.activeImg)
    }

    inner class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
