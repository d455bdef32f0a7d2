/*
 * Runnable that hands the job held in serviceTaskHolder.b to serviceStatusNotifier.m, with 0 as
 * the first argument and the failure callback and timing after the job.
 */
package unnamed;

public final class PostTaskRunnable
        implements Runnable {
    public final cpj serviceTaskHolder;
    public final dpj serviceStatusNotifier;
    public final koj failureCallback;
    public final poj executionTiming;

    public PostTaskRunnable(cpj serviceTaskHolder, dpj serviceStatusNotifier, koj failureCallback,
            poj executionTiming) {
        this.serviceTaskHolder = serviceTaskHolder;
        this.serviceStatusNotifier = serviceStatusNotifier;
        this.failureCallback = failureCallback;
        this.executionTiming = executionTiming;
    }

    @Override
    public final void run() {
        // The job is read from the holder when run() executes, not at construction, so it is
        // whatever b holds at that moment.
        toj job = serviceTaskHolder.b;
        koj outcome = failureCallback;
        serviceStatusNotifier.m(0, job, outcome, executionTiming);
    }
}
