/*
 * Plays a bundled raw video full-screen as a promo and hands control to the view model when it
 * finishes. The ExoPlayer is built in onCreate with a progressive source read from a raw resource.
 * It is muted when the view model reports sound is off, and it gets the fragment as its listener.
 * onViewCreated attaches the player to the view and prepares it, onPause and onResume toggle
 * playWhenReady, and onDestroyView releases it. Of the listener callbacks only
 * onPlaybackStateChanged acts, calling onVideoCompleted on STATE_ENDED.
 */
package com.jalralix.twins.company_promo

import android.os.Bundle
import android.view.View

import com.jalralix.twins.databinding.CompanyPromoFragmentBinding
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.video.VideoSize
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import tile.connect.matching.game.R

/**
 * The Hilt-generated base inflates company_promo_fragment and supplies viewModel typed as
 * CompanyPromoViewModel; implementing Player.Listener lets the player call back into the fragment
 * directly.
 */
class CompanyPromoFragment :
    Hilt_CompanyPromoFragment<CompanyPromoViewModel>(
        R.layout.company_promo_fragment,
        CompanyPromoViewModel::class,
    ),
    Player.Listener {

    private val binding by viewBinding(CompanyPromoFragmentBinding::bind)
    /**
     * Nullable because it exists only from onCreate until onDestroyView; every use goes through ?.
     * so calls after release do nothing.
     */
    private var player: ExoPlayer? = null

    /**
     * Opening the RawResourceDataSource on a DataSpec for the packshot resource resolves its URI,
     * which is read before the source is closed again; the media item is then built from that URI.
     */
    private fun buildVideoMediaSource(): MediaSource {

        val ctx = requireContext()
        val rawDataSource = RawResourceDataSource(ctx).apply {
            open(
                DataSpec(
                    RawResourceDataSource.buildRawResourceUri(R.raw.jalralix_packshot)
                )
            )
        }
        // the same raw source instance is handed out for every request
        val fileDataSourceFactory = DataSource.Factory {
            rawDataSource
        }
        // Read while the source is still open, before close(); !! throws if no URI was resolved.
        val uri = rawDataSource.uri!!
        rawDataSource.close()
        val mediaItem = MediaItem.fromUri(uri)

        return ProgressiveMediaSource.Factory(fileDataSourceFactory)
            .createMediaSource(mediaItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // The player gets its media source, mute state and listener once per fragment instance
        // here, while prepare() waits until the view exists in onViewCreated.
        player = ExoPlayer.Builder(context)
            .build().apply {
                setMediaSource(buildVideoMediaSource())
                setPlayWhenReady(true)
                // isSoundEnabled blocks this thread until the stored setting is read; volume 0
                // mutes only this player, not the device.
                if (!viewModel.isSoundEnabled()) {
                    setVolume(0F)
                }
                addListener(this@CompanyPromoFragment)
            }
    }

    /**
     * Answers true to every back press, whatever the playback state.
     */
    override fun onBackPressed() = true

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling after release makes later onPause and onResume calls skip the player.
        player?.release()
        player = null
    }

    override fun onPause() {
        super.onPause()
        // Pausing through playWhenReady keeps the position, so onResume continues from there.
        player?.setPlayWhenReady(false)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // The single media item ends once, since the repeat mode is never changed from its
        // default.
        if (playbackState == Player.STATE_ENDED) {
            viewModel.onVideoCompleted()
        }
    }

    override fun onResume() {
        super.onResume()
        player?.setPlayWhenReady(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ZOOM fills the view and crops the overflow instead of letterboxing; with the controller
        // off the user cannot pause or seek.
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        binding.playerView.useController = false
        binding.playerView.player = player
        // Playback starts as soon as enough is buffered, because playWhenReady was already set in
        // onCreate.
        player?.prepare()
    }

    /**
     * This and the callbacks below have empty bodies, so track, volume, timeline and similar
     * events change nothing.
     */
    override fun onTracksChanged(tracks: Tracks) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    /**
     * Deprecated callbacks such as this one are overridden alongside their replacements, and both
     * are empty.
     */
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    /**
     * An error leaves the player idle rather than ended, so onPlaybackStateChanged does not
     * navigate after a failure.
     */
    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    @Deprecated("Deprecated in Java")
    override fun onCues(cues: MutableList<Cue>) {
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onCues(cueGroup: CueGroup) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    /**
     * Size changes need no handling here, since RESIZE_MODE_ZOOM already fits whatever size is
     * reported to the view.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }
}
