package com.teltedor.ui.adpater

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quabenix.common.model.ActivityModel
import com.quabenix.imageloader.load
import com.youth.banner.adapter.BannerAdapter

class ActivityBannerAdapter(val data: ArrayList<ActivityModel>?) :
    BannerAdapter<ActivityModel, ActivityBannerAdapter.ViewHolder>(data) {

    private var onImageClick: (ActivityModel) -> Unit = {}

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val context = parent!!.context
        val iv = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // FIT_CENTER keeps the whole banner image visible inside the full-size view rather
            // than cropping it.
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        val viewHolder = ViewHolder(iv)
        viewHolder.imageView.setOnClickListener {
            // The listener is attached once per holder and reads onImageClick when the image is
            // tapped. A listener set after the holders exist still takes effect. In loop mode the
            // adapter position counts the banner's extra end pages, so it is mapped to the index.
            onImageClick.invoke(data!![getRealPosition(viewHolder.adapterPosition)])
        }
        return viewHolder
    }

    fun setOnImageClickListener(action: (ActivityModel) -> Unit) {
        onImageClick = action
    }

    /**
     * Here the parameter data is the single bound item and hides the list property of the same
     * name.
     */
    override fun onBindView(holder: ViewHolder, data: ActivityModel, position: Int, size: Int) {
        holder.imageView.load(data.activeImg)
    }

    inner class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
