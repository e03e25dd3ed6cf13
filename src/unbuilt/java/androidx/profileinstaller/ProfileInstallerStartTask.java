/*
 * Runs a context-only call chosen by id: id 0 calls ProfileInstallerInitializer.b with the stored
 * Context, and any other id calls od_2.e with it.
 */
package androidx.profileinstaller;

import android.content.Context;

import com.inmobi.media.od_2;

public final class ProfileInstallerStartTask implements Runnable {
    public final int id;
    public final Context context;

    /**
     * Takes the context before the id, the reverse of the field order.
     */
    public ProfileInstallerStartTask(Context context, int id) {
        this.id = id;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                ProfileInstallerInitializer.b(this.context);
                return;
            default:
                od_2.e(this.context);
                return;
        }
    }
}
