/*
 * Runs one of several deferred actions picked by kind, reading its two Object arguments with casts
 * that differ per kind. Kind 1 settles a ConstraintTrackingWorker's future against an inner future
 * under a lock. Kinds 4 and 5 forward a value or an Exception to dispatcher.b. Kind 6 and any
 * unlisted kind call each listener of bridge.a with either a video id or a player error.
 */
package app.tasks;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import r8.l0_2;

/**
 * Unlike the other task runnables in this package, kind is the first constructor argument.
 */
public final class ExecutorTaskRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * The types are cast per kind in run(); for example, kind 6 expects an hb.i_2 and a String,
     * and kind 4 expects an s8.q_2.a_2 and an l6.e_2.
     */
    public final Object inner_1;
    public final Object inner_2;

    public ExecutorTaskRunnable(int kind, Object inner_1, Object inner_2) {
        this.kind = kind;
        this.inner_1 = inner_1;
        this.inner_2 = inner_2;
    }

    @Override public final void run() {
        switch (this.kind) {
            case 0:
                final Runnable command = (Runnable) this.inner_1;
                androidx.activity.h_2.c(this.inner_2);
                dd.l_2.f(command, "$command");
                dd.l_2.f(null, "this$0");
                throw null;
            case 1:
                final ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.inner_1;
                final ta.a_2 innerFuture = (ta.a_2) this.inner_2;
                dd.l_2.f(worker, "this$0");
                dd.l_2.f(innerFuture, "$innerFuture");
                // The test of worker.g and the update of worker.h happen as one step for any code
                // that also locks worker.f, so g cannot change between them.
                synchronized (worker.f) {
                    // When worker.g is set, the future receives a fresh
                    // ListenableWorker.Result.b_2 and innerFuture is ignored; otherwise
                    // innerFuture is handed to worker.h.
                    if (worker.g) {
                        m2.c_2<ListenableWorker.Result> future = worker.h;
                        dd.l_2.e(future, "future");
                        String tag = o2.a_2.a;
                        future.i(new ListenableWorker.Result.b_2());
                    } else {
                        worker.h.k(innerFuture);
                    }
                    qc.l_2 unit = qc.l_2.a;
                }
                break;
            case 2:
                final o7.j_2.a_2 holder = (o7.j_2.a_2) this.inner_1;
                o7.j_2.a((o7.j_2) this.inner_2, holder.b.l);
                break;
            case 3:
                androidx.activity.h_2.c(this.inner_1);
                int k = r7.b_2.k;
                throw null;
            case 4:
                final s8.q_2.a_2 dispatcher = (s8.q_2.a_2) this.inner_1;
                final l6.e_2 counters = (l6.e_2) this.inner_2;
                // getClass() here only makes a null dispatcher fail at once with a
                // NullPointerException.
                dispatcher.getClass();
                int sdkLevel = l0_2.a_5;
                dispatcher.b.n(counters);
                break;
            case 5:
                final s8.q_2.a_2 dispatcher_2 = (s8.q_2.a_2) this.inner_1;
                final Exception error = (Exception) this.inner_2;
                dispatcher_2.getClass();
                int sdkLevel_2 = l0_2.a_5;
                dispatcher_2.b.r(error);
                break;
            case 6:
                final hb.i_2 bridge = (hb.i_2) this.inner_1;
                final String videoId = (String) this.inner_2;
                dd.l_2.f(bridge, "this$0");
                dd.l_2.f(videoId, "$videoId");
                hb.i_2.a_2 stableState = bridge.a;
                // Listeners are called in the collection's iteration order, each with the same
                // instance and video id.
                for (ib.d listener : stableState.getListeners()) {
                    listener.h(stableState.getInstance(), videoId);
                }
                break;
            // Any kind outside 0 to 6 lands here and casts inner_2 to hb.c_2.
            default:
                final hb.i_2 bridge_2 = (hb.i_2) this.inner_1;
                final hb.c_2 playerError = (hb.c_2) this.inner_2;
                dd.l_2.f(bridge_2, "this$0");
                dd.l_2.f(playerError, "$playerError");
                hb.i_2.a_2 playerOwner = bridge_2.a;
                for (ib.d listener : playerOwner.getListeners()) {
                    listener.f(playerOwner.getInstance(), playerError);
                }
        }
    }
}
