package app.tasks;

/**
 * Two-argument variant of the task runnables; kind selects the action and the types of inner_1 and
 * inner_2.
 */
public final class ExecutorTaskRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object inner_1;
    public final Object inner_2;

    public ExecutorTaskRunnable(int kind, Object inner_1, Object inner_2) {
        this.kind = kind;
        this.inner_1 = inner_1;
        this.inner_2 = inner_2;
    }

    @Override public final void run() {
        // Every kind here was a library lambda (androidx.activity, WorkManager, ExoPlayer, the
        // YouTube player bridge) that those libraries run themselves; no app action uses it.
    }
}
