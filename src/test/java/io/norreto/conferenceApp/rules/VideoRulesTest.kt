/*
 * Robolectric tests for the video call rules in BaseVideoCallViewModel and the video adapters.
 * model builds a VideoAttendeesModel with a fresh SurfaceViewRenderer, so the layout, ordering and
 * tile tests need no live call. The poor-network test instead runs a full meeting with joined
 * peers and steps the looper. Both meeting and the skylink.stub.transferSpeed system property
 * outlive a single test body, so leave clears the property and tears the meeting down.
 */
package io.norreto.conferenceApp.rules

import android.content.DialogInterface
import android.graphics.Rect
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.norreto.conferenceApp.*
import io.norreto.conferenceApp.adapters.AttendeesVideoAdapter
import io.norreto.conferenceApp.adapters.ConferenceVideoCallAdapter
import io.norreto.conferenceApp.databinding.FragmentVideoCallBinding
import io.norreto.conferenceApp.models.VideoAttendeesModel
import io.norreto.conferenceApp.spannableGridManager.SpanSize
import io.norreto.conferenceApp.spannableGridManager.SpannedGridLayoutManager
import io.norreto.conferenceApp.viewModels.BaseVideoCallViewModel
import io.norreto.conferenceApp.views.BaseMeetingActivity
import io.norreto.conferenceApp.views.fragments.VideoCallFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.webrtc.SurfaceViewRenderer
import sg.com.norreto.skylink.sdk.rtc.SkylinkCallback
import sg.com.norreto.skylink.sdk.rtc.SkylinkConfig

/** The rules the video call rests on: the grid's spans and tiles, connect timestamps, and the poor-network mark. */
@RunWith(RobolectricTestRunner::class)
class VideoRulesTest {
    /**
     * One view model serves every test, and each test passes it maps and lists of its own.
     */
    private val rules = BaseVideoCallViewModel()
    /**
     * Only the poor-network test sets this. In the other tests it stays null and leave skips the
     * teardown calls.
     */
    private var meeting: ActivityController<BaseMeetingActivity>? = null

    @After
    fun leave() {
        System.clearProperty("skylink.stub.transferSpeed")
        meeting?.pause()?.stop()?.destroy()
        // Runs the work the destroyed meeting posted before the next test starts.
        idle()
    }

    /**
     * connected is the connect time the ordering rules compare, and local marks the own tile.
     */
    private fun model(peer: String, connected: Long, local: Boolean = false) = VideoAttendeesModel().apply {
        peerId = peer; name = peer; connectedTimeStamp = connected; isLocalPeer = local
        videoView = SurfaceViewRenderer(app())
    }

    @Test
    fun oneToFourTilesFillTheGridAsTheSpansSay() {
        // Expected tile rectangles in a 400 by 600 grid: one tile fills it, two stack, three put
        // two halves over one full-width tile, and four form a 2 by 2.
        val places = mapOf(
            1 to listOf(Rect(0, 0, 400, 600)),
            2 to listOf(Rect(0, 0, 400, 300), Rect(0, 300, 400, 600)),
            3 to listOf(Rect(0, 0, 200, 300), Rect(200, 0, 400, 300), Rect(0, 300, 400, 600)),
            4 to listOf(Rect(0, 0, 200, 300), Rect(200, 0, 400, 300), Rect(0, 300, 200, 600), Rect(200, 300, 400, 600)))
        // Where the name shows, the left and right margins in _1sdp, and the video's share of the tile's width.
        val tiles = mapOf(
            1 to listOf("top 0 0 1.0"),
            2 to listOf("top 2 2 0.5", "bottom 2 2 0.5"),
            3 to listOf("top 0 1 1.0", "top 1 0 1.0", "bottom 2 2 0.5"),
            4 to listOf("top 0 1 1.0", "top 1 0 1.0", "bottom 0 1 1.0", "bottom 1 0 1.0"))
        // Margins are divided by one _1sdp in pixels so they can be compared in those units.
        val unit = app().resources.getDimensionPixelSize(R.dimen._1sdp)
        for (n in 1..4) {
            val grid = ArrayList((1..n).map { model("peer$it", it.toLong()) })
            val adapter = ConferenceVideoCallAdapter(grid, app())
            val rv = RecyclerView(app())
            rv.adapter = adapter
            // Two spans across and a height of 600. The span sizes come from getWidth and
            // getHeight, the rules under test.
            rv.layoutManager = SpannedGridLayoutManager(SpannedGridLayoutManager.Orientation.VERTICAL, 2, Fragment(), 600).apply {
                spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { SpanSize(rules.getWidth(it, grid), rules.getHeight(it, grid)) }
            }
            // Measured and laid out at exactly 400 by 600, so the tile rectangles are exact pixel
            // values.
            rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 400, 600)
            val holders = (0 until n).map { rv.findViewHolderForAdapterPosition(it) as ConferenceVideoCallAdapter.ConferenceVideoCallViewHolder }
            assertEquals("$n tiles", places[n], holders.map { Rect(it.itemView.left, it.itemView.top, it.itemView.right, it.itemView.bottom) })
            assertEquals("$n tiles", tiles[n], holders.mapIndexed { i, h ->
                val b = h.itemPeopleBinding!!
                val video = b.flVideoContainerVideo.layoutParams as RelativeLayout.LayoutParams
                val where = when {
                    // The label is "both" whenever the name visibilities disagree with isTopItem,
                    // and "both" matches no expected row.
                    adapter.isTopItem(i) && b.tvAttendessName.visibility == View.VISIBLE && b.tvAttendessNameBottom.visibility == View.GONE -> "top"
                    !adapter.isTopItem(i) && b.tvAttendessName.visibility == View.GONE && b.tvAttendessNameBottom.visibility == View.VISIBLE -> "bottom"
                    else -> "both"
                }
                "$where ${video.leftMargin / unit} ${video.rightMargin / unit} ${(b.flVideoContainer.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth}"
            })
        }
    }

    @Test
    fun connectTimestampsOrderTheGridAndKeepItToFourVideos() {
        val stamps = linkedMapOf<String, Long>()
        // A message whose peer id part is null saves nothing.
        rules.saveTimestamp("peer2", "6GTALK_CONNECTED_TIMESTAMP_null_null", stamps) // a sender with no tile of its own
        assertTrue(stamps.isEmpty())
        val ann = model("ann", 5000, local = true)
        val peers = (1..4).map { model("peer$it", 0) }
        // off has its video turned off. It is in the grid at first but is the first to leave it.
        val off = model("off", 1).apply { isVideoOff = true }
        val videos = arrayListOf(ann, off) + peers
        val grid = arrayListOf(ann, off)
        // Before its timestamp, a peer's video changes nothing.
        assertFalse(rules.isNeedToDestroyLocalVideo("peer1", stamps, ArrayList(videos), grid, arrayListOf()))
        assertEquals(listOf("ann", "off"), grid.map { it.name })

        // Connect times are peer1 1500, peer2 6000, peer3 2000 and peer4 7000; ann connected at
        // 5000.
        val times = listOf(1500L, 6000L, 2000L, 7000L)
        // peer1 replaces off, and peer2 is added. peer3, earlier than ann, goes in before ann.
        // peer4, the newest, finds four tiles and is left out.
        val after = listOf(
            listOf("peer1", "ann"),
            listOf("peer1", "ann", "peer2"),
            listOf("peer1", "peer3", "ann", "peer2"),
            listOf("peer1", "peer3", "ann", "peer2"))
        for (i in 0..3) {
            rules.saveTimestamp("peer${i + 1}", "6GTALK_CONNECTED_TIMESTAMP_peer${i + 1}_${times[i]}", stamps)
            assertFalse(rules.isNeedToDestroyLocalVideo("peer${i + 1}", stamps, ArrayList(videos), grid, arrayListOf()))
            assertEquals(after[i], grid.map { it.name })
        }
        // The fifth video was the newest, a remote one: it goes to the audio-only list.
        assertTrue(peers[3].isVideoOff)
        // Sorting puts the local tile first, then the remote tiles by connect time: 1500, 2000,
        // 6000.
        rules.sortGridVideoList(grid)
        assertEquals(listOf("ann", "peer1", "peer3", "peer2"), grid.map { it.name })

        // A fifth video that connected before the newest tile's peer: that newest tile goes instead.
        val early = model("peer5", 0)
        // peer5 at 3000 is older than peer2 at 6000, the newest remote tile. So peer2's video is
        // turned off and peer5 takes its place, before ann at 5000.
        rules.saveTimestamp("peer5", "6GTALK_CONNECTED_TIMESTAMP_peer5_3000", stamps)
        assertFalse(rules.isNeedToDestroyLocalVideo("peer5", stamps, ArrayList(videos + early), grid, arrayListOf()))
        assertEquals(listOf("peer1", "peer3", "peer5", "ann"), grid.map { it.name })
        assertTrue(peers[1].isVideoOff)
        assertFalse(early.isVideoOff)
    }

    @Test
    fun aVideoGoesOnlyWhereItIsShown() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A recycled small tile rebound to an attendee without a camera keeps no earlier video.
        val small = AttendeesVideoAdapter(activity, arrayListOf(model("bob", 1), model("carl", 2).apply { videoView = null }))
        // One holder is bound to bob and then to carl, as a recycled view would be.
        val holder = small.onCreateViewHolder(FrameLayout(activity), 0) as AttendeesVideoAdapter.VideoAttendeesViewHolder
        small.onBindViewHolder(holder, 0)
        small.onBindViewHolder(holder, 1)
        // carl has no video view, so after rebinding the container is empty rather than still
        // holding bob's renderer.
        assertEquals(0, holder.itemPeopleBinding.flVideoView.childCount)

        // The single view's peer turns the camera off while the single view is hidden: nothing moves there.
        val binding = FragmentVideoCallBinding.inflate(LayoutInflater.from(activity))
        binding.flSingleViewContainer.visibility = View.GONE
        val bob = model("bob", 1)
        rules.updateFullViewToggle(bob, arrayListOf(), arrayListOf(bob), arrayListOf(bob), binding, "bob", true)
        assertEquals(0, binding.flSingleView.childCount)
    }

    @Test
    fun poorNetworkNeedsThreeSlowSamplesAndOnlyNamedVideosAreMeasured() {
        grantMedia(); saveNames("Ann", "vr-speed")
        val bob = Peer("Bob").join("vr-speed")
        // Bob has a camera and a microphone, while the nameless peer has only a camera.
        bob.addMedia(SkylinkConfig.VideoDevice.CAMERA_FRONT); bob.addMedia(SkylinkConfig.AudioDevice.MICROPHONE)
        val nameless = Peer("").join("vr-speed")
        nameless.addMedia(SkylinkConfig.VideoDevice.CAMERA_FRONT)
        meeting = startMeeting(1)
        val a = meeting!!.get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val measuredFrom = SystemClock.uptimeMillis() // the speed checks run every 900 ms from the videos' arrival
        idle(100)
        val f = a.supportFragmentManager.fragments.single() as VideoCallFragment
        // Their video calls answer the join with the time they connected.
        for (p in listOf(bob, nameless)) p.send("6GTALK_CONNECTED_TIMESTAMP_${p.connection.localPeerId}_${System.currentTimeMillis() - 60_000}").also { idle(100) }
        val rv = f.viewDataBinding.rvVideoView
        // Each tile's name, with " poor" appended while its poor-network mark shows.
        fun poor() = (0 until rv.adapter!!.itemCount).map {
            val t = (rv.findViewHolderForAdapterPosition(it) as ConferenceVideoCallAdapter.ConferenceVideoCallViewHolder).itemPeopleBinding!!
            t.tvAttendessName.text.toString() + if (t.rlNetworkPoor.visibility == View.VISIBLE) " poor" else ""
        }
        // Moves to the midpoint between two 900 ms checks, so each later step of 900 ms covers
        // exactly one check. The modulo keeps the wait in 0..899; for example, 200 ms since
        // measuredFrom gives (450 - 200 + 900) % 900 = 250.
        idle((450 - (SystemClock.uptimeMillis() - measuredFrom) % 900 + 900) % 900) // halfway between two checks
        fun samples(speed: Int, count: Int) {
            // Sets the transfer speed that the following checks see.
            System.setProperty("skylink.stub.transferSpeed", "$speed")
            idle(900L * count)
        }
        // Ann's own tile is never marked, and the nameless tile shows an empty name.
        assertEquals(listOf("Ann", "Bob", ""), poor())
        samples(80, 2) // 80 is not above the minimum speed
        assertEquals(listOf("Ann", "Bob", ""), poor())
        // The third slow sample in a row marks Bob.
        samples(80, 1)
        assertEquals(listOf("Ann", "Bob poor", ""), poor())
        // Two samples at 81 do not clear the mark; only the third does.
        samples(81, 2)
        assertEquals(listOf("Ann", "Bob poor", ""), poor())
        samples(81, 1)
        assertEquals(listOf("Ann", "Bob", ""), poor())

        // The nameless participant, never measured, stops its camera: its tile goes.
        val camera = (rv.adapter as ConferenceVideoCallAdapter).videoViewList.single { it.name == "" }.mediaId
        nameless.connection.destroyLocalMedia(camera, object : SkylinkCallback {})
        idle(100)
        // Once that camera is destroyed, its tile is gone and only Ann and Bob remain.
        assertEquals(listOf("Ann", "Bob"), poor())
    }
}
