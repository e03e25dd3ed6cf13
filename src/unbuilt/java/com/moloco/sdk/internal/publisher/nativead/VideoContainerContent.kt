package com.moloco.sdk.internal.publisher.nativead

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.moloco.sdk.internal.publisher.nativead.ui.NativeVideoUi
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdContext
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.PlaybackCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastComposeControls
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.defaultPlaybackControl
import tile.connect.matching.game.R

/**
 * Content of the video view: renders [videoAd] on a black background with a mute button
 * and the default playback control; every playback callback invokes [onClick].
 */
internal fun videoContainerContent(
    onClick: () -> Unit,
    videoAd: VastAdContext,
): @Composable (Modifier) -> Unit = { modifier: Modifier ->
    VastComposeControls.videoContainer(
        modifier = modifier,
        backgroundColor = Color.Black,
        vastAd = videoAd,
        callbacks = PlaybackCallbacks(
            onPlay = onClick,
            onPause = onClick,
            onClose = onClick,
        ),
        controls = VastComposeControls.muteButton(
            alignment = Alignment.BottomStart,
            mutedIcon = painterResource(R.drawable.moloco_twotone_volume_off_24),
            unmutedIcon = painterResource(R.drawable.moloco_twotone_volume_up_24),
            tint = Color.White,
        ),
        playbackControls = defaultPlaybackControl(NativeVideoUi.playbackControlContent),
    )
}
