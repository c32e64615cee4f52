/*
 * Base for list view holders. It needs a non-null item view and binds its row from an adapter
 * position.
 */
package io.norreto.conferenceApp.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class  BaseViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)  {

    abstract fun onBind(position: Int)
}
