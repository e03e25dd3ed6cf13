/*
 * Holds only a mode. Mode 0 hands a received ParseError to AdParser.b, and any other mode calls
 * onMute() on a received VastVideoPlayer.EventListener.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class f_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;

    public f_2(int mode) {
        this.a = mode;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.a;
        switch (mode) {
            case 0:
                AdParser.b((ParseError) value);
                return;
            default:
                ((VastVideoPlayer.EventListener) value).onMute();
                return;
        }
    }
}
