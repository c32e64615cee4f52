/*
 * Lists audio attendees as tappable rows showing a name and a mute icon, and passes taps to a
 * registered listener. onBindViewHolder forwards each position to the holder's onBind, which reads
 * the model from videoViewList, fills the row and registers the holder as its click handler;
 * onClick then reports the current index and model to the listener.
 */
package io.norreto.conferenceApp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.base.BaseViewHolder
import io.norreto.conferenceApp.databinding.ItemAudioAttendeesBinding
import io.norreto.conferenceApp.interfaces.OnRecyclerItemclick
import io.norreto.conferenceApp.models.VideoAttendeesModel

class AttendeesAudioAdapter(val videoViewList: ArrayList<VideoAttendeesModel>, val context: Context?) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Unset until setOnItemClickListener runs; a tap before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clickListener: OnRecyclerItemclick
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(context)
        val attendeesBinding = DataBindingUtil.inflate<ItemAudioAttendeesBinding>(inflater, R.layout.item_audio_attendees, parent, false)
        return AudioAttendeesViewHolder(attendeesBinding)
    }

    fun setOnItemClickListener(clickListener: OnRecyclerItemclick) {
        this.clickListener = clickListener

    }

    override fun getItemCount(): Int {
        // The count reads the list live, so additions or removals appear only after the caller
        // notifies the adapter.
        return videoViewList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)

    }


    inner class AudioAttendeesViewHolder(val itemAudioBinding: ItemAudioAttendeesBinding) : BaseViewHolder(itemAudioBinding.root),
            View.OnClickListener {
        override fun onClick(v: View?) {
            // adapterPosition is read when the tap happens, so the row's current index is reported
            // even after the list has shifted. It is NO_POSITION while the row is being removed or
            // the list updates, and then the tap is ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            clickListener.onItemClickRecyclerView(adapterPosition, videoViewList[adapterPosition])
        }

        override fun onBind(position: Int) {

            val model = videoViewList[position]
            // Set on every bind, so rows created or recycled later also forward taps.
            itemView.setOnClickListener(this)
            itemAudioBinding.tvSmallAttendees.text = model.name
            // Both branches set an image, so a recycled row never keeps another attendee's icon.
            if (model.isMute)
                itemAudioBinding.ivAudioStatus.setImageResource(R.drawable.ic_audio_mute)
            else itemAudioBinding.ivAudioStatus.setImageResource(R.drawable.ic_audio_unmute)
        }

    }
}
