/*
 * Row callbacks for a VideoAttendeesModel list, each passing the clicked position and that row's
 * model.
 */
package io.norreto.conferenceApp.interfaces

import io.norreto.conferenceApp.models.VideoAttendeesModel

interface OnRecyclerItemclick {
    fun onBackToShareScreenClick(position: Int, videoAttendeesModel: VideoAttendeesModel)
    fun onItemClickRecyclerView(position: Int, videoAttendeesModel: VideoAttendeesModel)
}
