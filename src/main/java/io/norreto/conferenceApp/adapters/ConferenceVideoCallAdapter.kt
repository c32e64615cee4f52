/*
 * Lays out conference video tiles, one per `VideoAttendeesModel`. Each tile's width fraction, side
 * margins and name-label placement depend on how many tiles there are and where the tile sits. On
 * bind, the holder detaches the participant's `videoView` from any earlier parent and puts it into
 * the tile's container. It also shows the no-video, poor-network and back-to-share overlays.
 * `setOnItemClickListener` must be called before any tile or back-to-share button is tapped.
 */
package io.norreto.conferenceApp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.base.BaseViewHolder
import io.norreto.conferenceApp.databinding.ItemVideoViewBinding
import io.norreto.conferenceApp.interfaces.OnRecyclerItemclick
import io.norreto.conferenceApp.models.VideoAttendeesModel
import io.norreto.conferenceApp.sdkUtils.Utils
import java.util.ArrayList

class ConferenceVideoCallAdapter(
    val videoViewList: ArrayList<VideoAttendeesModel>,
    val context: Context?
) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Reading this before `setOnItemClickListener` has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clickListener: OnRecyclerItemclick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemBinding = DataBindingUtil.inflate<ItemVideoViewBinding>(
            LayoutInflater.from(context),
            R.layout.item_video_view, null, false
        )
        return ConferenceVideoCallViewHolder(itemBinding)
    }

    fun setOnItemClickListener(itemClickListener: OnRecyclerItemclick) {
        this.clickListener = itemClickListener
    }

    inner class ConferenceVideoCallViewHolder(val itemPeopleBinding: ItemVideoViewBinding?) :
        BaseViewHolder(itemPeopleBinding?.root), View.OnClickListener{
        override fun onBind(position: Int) {
            // The holder itself is the click handler, and it is set again on every bind.
            itemView.setOnClickListener(this)
            val data = videoViewList[position]
            val marginData = getMarginData(position)
            if (!data.isVideoOff && (data.videoView != null || data.shareScreenView != null)) {
                itemPeopleBinding?.rlNoVideo?.visibility = View.GONE
            } else {
                itemPeopleBinding?.rlNoVideo?.visibility = View.VISIBLE
            }
            itemPeopleBinding?.tvAttendessName?.text = data.name
            itemPeopleBinding?.tvAttendessNameBottom?.text = data.name
            // Tiles above others show the top name label. Lower tiles show the bottom label along
            // with the `videoMarginBottom` view.
            if (isTopItem(position)) {
                itemPeopleBinding?.tvAttendessName?.visibility = View.VISIBLE
                itemPeopleBinding?.tvAttendessNameBottom?.visibility = View.GONE
                itemPeopleBinding?.videoMarginBottom?.visibility = View.GONE
            } else {
                itemPeopleBinding?.tvAttendessName?.visibility = View.GONE
                itemPeopleBinding?.tvAttendessNameBottom?.visibility = View.VISIBLE
                itemPeopleBinding?.videoMarginBottom?.visibility = View.VISIBLE
            }
            //Bind screenshare
            if (data.shareScreenView != null){
                // The share-screen view is only detached here and is not added to this tile.
                // Instead the tile shows the back-to-share button, which reports this bind's
                // position and data.
                Utils.removeViewFromParent(data.shareScreenView)
                itemPeopleBinding?.llBackShare?.visibility = View.VISIBLE
                itemPeopleBinding?.llBackShare?.setOnClickListener {
                    clickListener.onBackToShareScreenClick(position,data)
                }
            }else{
                itemPeopleBinding?.llBackShare?.visibility = View.GONE
            }

            //Video
            val newSpan: Float =
                if ((position == 2 && itemCount == 3) || (itemCount == 2)) 0.5F else 1F

            val layoutParamsFCL =
                itemPeopleBinding?.flVideoContainer?.layoutParams as ConstraintLayout.LayoutParams
            layoutParamsFCL.matchConstraintPercentWidth = newSpan

            val flVideoLayoutParams =
                itemPeopleBinding!!.flVideoContainerVideo.layoutParams as RelativeLayout.LayoutParams
            // Margins are counted in units of the `_1sdp` dimension in pixels. For example,
            // `MarginData(0, 1)` gives a right margin of one unit and no left margin. A null
            // context gives no margins.
            val marginDP = context?.resources?.getDimensionPixelSize(R.dimen._1sdp) ?: 0
            flVideoLayoutParams.leftMargin = marginData.leftMargin * marginDP
            flVideoLayoutParams.rightMargin = marginData.rightMargin * marginDP

            // The changed layout params take effect only after these layout requests.
            itemPeopleBinding.flVideoContainer.requestLayout()
            itemPeopleBinding.flVideoContainerVideo.requestLayout()

            // A recycled holder may still hold the video of a tile that has gone.
            itemPeopleBinding.flVideoContainerVideo.removeAllViews()
            if (data.videoView != null) {
                // A View can have only one parent, and `addView` throws IllegalStateException if
                // the video is still attached elsewhere.
                Utils.removeViewFromParent(data.videoView)
                Utils.setLayoutParams(data.videoView, false)
                itemPeopleBinding.flVideoContainerVideo.addView(data.videoView)
            }else{
                // This forces the overlay visible whenever there is no camera view, even when a
                // share-screen view exists.
                itemPeopleBinding.rlNoVideo.visibility = View.VISIBLE
            }
            if (data.isPoorNetwork) {
                itemPeopleBinding.rlNetworkPoor.visibility = View.VISIBLE
            } else {
                itemPeopleBinding.rlNetworkPoor.visibility = View.GONE
            }
        }

        override fun onClick(v: View?) {
            // Clicks do nothing while only one tile is shown, or while the tile is being removed or
            // the list updates (NO_POSITION).
            if (videoViewList.size > 1 && adapterPosition != RecyclerView.NO_POSITION){
                clickListener.onItemClickRecyclerView(adapterPosition, videoViewList[adapterPosition])
            }
        }
    }

    /**
     * Returns false for the second of 2 tiles, the third of 3 tiles, and positions 2 and 3 for any
     * other count. With 4 tiles, positions 0 and 1 are top and 2 and 3 are not. A single tile, or
     * positions 4 and up, count as top.
     */
    fun isTopItem(position: Int): Boolean {
        if (itemCount == 2 && position == 1) {
            return false
        }
        if (itemCount == 3 && position == 2) {
            return false
        }
        if (itemCount != 2 && itemCount != 3 && (position == 2 || position == 3)) {
            return false
        }
        return true
    }

    /**
     * Returns margin units as (left, right). With 2 tiles both get (2, 2). With 3 tiles they get
     * (0, 1), (1, 0) and (2, 2). With 4 tiles, positions 0 and 2 get (0, 1) and positions 1 and 3
     * get (1, 0), so each pair has two units between them. Any other count gives (0, 0).
     */
    private fun getMarginData(position: Int): MarginData {
        var marginData = MarginData(0, 0)
        if (itemCount == 2) {
            if (position == 0 || position == 1) {
                marginData = MarginData(2, 2)
            }
        } else if (itemCount == 3) {
            if (position == 0) {
                marginData = MarginData(0, 1)
            } else if (position == 1) {
                marginData = MarginData(1, 0)
            } else if (position == 2) {
                marginData = MarginData(2, 2)
            }
        } else if (itemCount == 4) {
            if (position == 0 || position == 2) {
                marginData = MarginData(0, 1)
            } else if (position == 1 || position == 3) {
                marginData = MarginData(1, 0)
            }
        }
        return marginData
    }

    /**
     * Span, label placement and margins read this count at bind time. Tiles bound before the list
     * changes size keep the old layout until they are bound again.
     */
    override fun getItemCount(): Int {
        return videoViewList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * `leftMargin` and `rightMargin` only repeat the constructor values. Because they are declared
     * in the body, they are not part of the data-class `equals`.
     */
    data class MarginData(val left: Int, val right: Int) {
        val leftMargin = left
        val rightMargin = right
    }

}
