/*
 * Captures an integer and two PositionInfo snapshots so that a listener set can later deliver them
 * together to each Player.Listener through SimpleBasePlayer.k.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

public final class n0_2 implements ListenerSet.Event {
    public final int b;
    public final Player.PositionInfo c;
    public final Player.PositionInfo d;

    public n0_2(Player.PositionInfo positionInfo, Player.PositionInfo otherPositionInfo, int i) {
        this.b = i;
        this.c = positionInfo;
        this.d = otherPositionInfo;
    }

    /**
     * The same captured values are reused for every listener this event is invoked on.
     */
    @Override
    public void invoke(Object obj) {
        Player.PositionInfo positionInfo = this.c;
        Player.PositionInfo otherPositionInfo = this.d;
        SimpleBasePlayer.k(this.b, positionInfo, otherPositionInfo, (Player.Listener) obj);
    }
}
