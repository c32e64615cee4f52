package io.norreto.conferenceApp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.base.BaseViewHolder
import io.norreto.conferenceApp.databinding.ItemVideoViewSmallBinding
import io.norreto.conferenceApp.interfaces.OnRecyclerItemclick
import io.norreto.conferenceApp.models.VideoAttendeesModel
import io.norreto.conferenceApp.sdkUtils.Utils
import io.norreto.conferenceApp.utils.Config

class AttendeesVideoAdapter(
    val activity: FragmentActivity?,
    val videoViewList: ArrayList<VideoAttendeesModel>
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Must be set before any tile is tapped, or onClick throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clickListener: OnRecyclerItemclick

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(activity)
        val attendeesBinding = DataBindingUtil.inflate<ItemVideoViewSmallBinding>(
            inflater,
            R.layout.item_video_view_small,
            viewGroup,
            false
        )
        return VideoAttendeesViewHolder(attendeesBinding)
    }

    override fun getItemCount(): Int {
        return videoViewList.size
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        viewHolder.onBind(position)

    }

    fun setOnItemClickListener(clickListener: OnRecyclerItemclick) {
        this.clickListener = clickListener
    }

    inner class VideoAttendeesViewHolder(val itemPeopleBinding: ItemVideoViewSmallBinding) :
        BaseViewHolder(itemPeopleBinding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            // adapterPosition is read when the tap happens, so the tile's current index is
            // reported even after the list has shifted. It is NO_POSITION while the tile is being
            // removed or the list updates, and then the tap is ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            clickListener.onItemClickRecyclerView(adapterPosition, videoViewList[adapterPosition])
        }

        override fun onBind(position: Int) {

            val model = videoViewList[position]
            itemView.setOnClickListener(this)
            itemPeopleBinding.tvPeerName.text = model.name

            // While a screen is shared, the camera view is not moved into the tile. addView throws
            // if a view still has a parent, so the view is detached from its previous container
            // first. A recycled tile may still hold the video of its previous attendee.
            itemPeopleBinding.flVideoView.removeAllViews()
            if (model.videoView != null && !Config.isSharingScreen()
            ) {
                Utils.removeViewFromParent(model.videoView)
                Utils.setLayoutParams(model.videoView, false)
                // Puts this surface above any other media surface, so the small tile draws over
                // the full-size video.
                model.videoView?.setZOrderMediaOverlay(true)
                itemPeopleBinding.flVideoView.addView(model.videoView)
            } else itemPeopleBinding.rlName.visibility = View.VISIBLE

            // The name overlay is hidden only when video is on and a camera or share view exists.
            // This overrides the visibility set just above.
            if (!model.isVideoOff && (model.videoView != null || model.shareScreenView != null)) {
                itemPeopleBinding.rlName.visibility = View.GONE
            } else
                itemPeopleBinding.rlName.visibility = View.VISIBLE

            if (model.isMute)
                itemPeopleBinding.ivAudioMute.visibility = View.VISIBLE
            else itemPeopleBinding.ivAudioMute.visibility = View.GONE

            itemPeopleBinding.flPoorConnection.visibility =
                if (model.isPoorNetwork) View.VISIBLE else View.GONE


        }

    }
}
