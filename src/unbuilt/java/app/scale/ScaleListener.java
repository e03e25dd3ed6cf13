package app.scale;

import animation.ValueAnimation;

public final class ScaleListener implements ValueAnimation.Listener {
    public final EventBuilder owner;

    public ScaleListener(EventBuilder owner) {
        this.owner = owner;
    }

    // Marks the owner as fully scaled once the animation value reaches 1 and redraws on change.
    @Override
    public final void onScaleChanged() {
        // This is an exact comparison, so a value such as 0.999 is not full. The animation must
        // end exactly at 1.
        boolean full = this.owner.scaleAnimation.getValue() == 1.0f;
        EventBuilder builder = this.owner;
        // Redraws only when fullScale flips, not on every animation tick.
        if (full != builder.fullScale) {
            builder.fullScale = full;
            builder.drawable.invalidateSelf();
        }
    }
}
