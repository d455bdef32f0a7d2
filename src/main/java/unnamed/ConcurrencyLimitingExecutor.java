/*
 * Runs submitted tasks on a delegate executor while a fair semaphore caps how many run at once.
 * Tasks are queued first, and drainQueue hands them to the delegate while permits last. Each
 * finished task returns its permit and drains again, so waiting work starts as slots free up.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

public class ConcurrencyLimitingExecutor implements Executor {
    public final Executor delegate;
    public final Semaphore permits;
    public final LinkedBlockingQueue<Runnable> pendingTasks = new LinkedBlockingQueue<>();

    public ConcurrencyLimitingExecutor(Executor delegateExecutor, int concurrency) {
        Checks.checkArgument(concurrency > 0, "concurrency must be positive.");
        this.delegate = delegateExecutor;
        this.permits = new Semaphore(concurrency, true);
    }

    private void runTask(Runnable task) {
        try {
            task.run();
        } finally {
            permits.release();
            drainQueue();
        }
    }

    public final Runnable wrapTask(Runnable task) {
        return () -> runTask(task);
    }

    public final void drainQueue() {
        while (permits.tryAcquire()) {
            Runnable task = pendingTasks.poll();
            // With the queue empty, the permit is given back; keeping it would shrink the cap for
            // good.
            if (task == null) {
                permits.release();
                return;
            }
            delegate.execute(wrapTask(task));
        }
    }

    @Override
    public void execute(Runnable task) {
        pendingTasks.offer(task);
        drainQueue();
    }
}
