/*
 * Captures a position, a realtime and a playback speed and, on every get, hands them to
 * PositionSupplier.a in the order position, speed, realtime.
 */
package androidx.media3.common;

public final class i2_2 implements SimpleBasePlayer.PositionSupplier {
    public final long a;
    public final long b;
    public final float c;

    public i2_2(long positionMs, long realtimeMs, float playbackSpeed) {
        this.a = positionMs;
        this.b = realtimeMs;
        this.c = playbackSpeed;
    }

    @Override
    public final long get() {
        long realtimeMs = this.b;
        float playbackSpeed = this.c;
        return SimpleBasePlayer.PositionSupplier.a(a, playbackSpeed, realtimeMs);
    }
}
