package app.ui;

import android.app.Activity;

/**
 * Runnable picked by kind; for kind 0, extra is passed on to the toast as its duration. (Its other
 * kind was the player library's event-dispatch lambda, which the library runs itself.)
 */
public final class DispatchTask implements Runnable {

    public final int kind;

    public final Object first;

    public final Object second;

    public final int extra;

    public DispatchTask(int extra, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int extra = this.extra;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                String str = (String) first;
                Activity activity = (Activity) second;
                // A null or empty text, or a missing activity, shows nothing.
                if (!(str == null || str.length() == 0)) {
                    if (activity != null && !(str == null || str.length() == 0)) {
                        AppConstants.Companion.create(extra, 1, activity, str).show();
                    }
                }
                break;
        }
    }
}
