/*
 * Cancels WorkManager work selected by id, unique name or tag. Each factory returns a Runnable
 * whose doCancel, inside one database transaction, marks the selected work and every dependent as
 * cancelled unless it is already finished, stops it in the processor and cancels it on every
 * scheduler. It then reschedules eligible work, which is optional for names. run reports SUCCESS,
 * or a Failure holding what doCancel threw, through the future that getOperation returns.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;
import java.util.UUID;

/** Abstract Runnable class to cancel some unfinished work. */
public abstract class WorkCanceller implements Runnable {

    /**
     * Completed by run, either with SUCCESS or with a Failure wrapping whatever doCancel threw.
     */
    public final OperationFuture future = new OperationFuture();

    /**
     * The transaction commits only if cancelWorkSpec returns normally; otherwise endTransaction in
     * the finally block rolls it back, and the exception reaches run. Rescheduling runs after the
     * commit, so the schedulers read the cancelled states.
     */
    public static WorkCanceller forId(final UUID id, final WorkManagerRuntime workManager) {
        return new WorkCanceller() {
            @Override
            public void doCancel() {
                RoomDatabase workDatabase = workManager.getWorkDatabase();
                workDatabase.beginTransaction();
                try {
                    cancelWorkSpec(workManager, id.toString());
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                rescheduleAll(workManager);
            }
        };
    }

    /**
     * Cancels every id stored under the name, in one transaction; a name with no ids commits an
     * empty transaction. Rescheduling runs only when reschedule is true.
     */
    public static WorkCanceller forName(
            final String name,
            final WorkManagerRuntime workManager,
            final boolean reschedule) {
        return new WorkCanceller() {
            @Override
            public void doCancel() {
                WorkDatabase workDatabase = workManager.getWorkDatabase();
                workDatabase.beginTransaction();
                try {
                    for (String workSpecId : workDatabase.J().getIdsForName(name)) {
                        cancelWorkSpec(workManager, workSpecId);
                    }
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                if (reschedule) {
                    rescheduleAll(workManager);
                }
            }
        };
    }

    /**
     * As forName, for the ids stored under a tag, and it always reschedules.
     */
    public static WorkCanceller forTag(final String tag, final WorkManagerRuntime workManager) {

        return new WorkCanceller() {
            @Override
            public void doCancel() {
                WorkDatabase workDatabase = workManager.getWorkDatabase();
                workDatabase.beginTransaction();
                try {
                    for (String workSpecId : workDatabase.J().getIdsForTag(tag)) {
                        cancelWorkSpec(workManager, workSpecId);
                    }
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                rescheduleAll(workManager);
            }
        };
    }

    /**
     * Database states change first; then the running work is stopped and each scheduler drops the
     * id.
     */
    public void cancelWorkSpec(WorkManagerRuntime workManager, String workSpecId) {
        cancelChildren(workManager.getWorkDatabase(), workSpecId);
        workManager.getProcessor().stopAndCancel(workSpecId);
        for (WorkScheduler scheduler : workManager.getSchedulers()) {
            scheduler.cancel(workSpecId);
        }
    }

    public WorkOperation getOperation() {
        return future;
    }

    /**
     * Cancels {@code workSpecId} and all work depending on it. Work that has already
     * succeeded or failed keeps its state.
     *
     * @param workDatabase Work database to operate on
     * @param workSpecId The root work specification Id
     */
    public final void cancelChildren(WorkDatabase workDatabase, String workSpecId) {
        WorkSpecStore workSpecDao = workDatabase.J();
        DependencyStore dependencyDao = workDatabase.E();
        // Breadth-first walk from the root with a FIFO queue. An id reachable along several paths
        // is visited once per path; e.g. with A→B, A→C, B→D and C→D, D is visited twice. Any state
        // other than SUCCEEDED or FAILED, including null for an unknown id, becomes CANCELLED.
        LinkedList<String> ids = new LinkedList<String>();
        ids.add(workSpecId);
        while (!ids.isEmpty()) {
            String id = ids.remove();
            WorkInfo.State state = workSpecDao.getState(id);
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                workSpecDao.setState(WorkInfo.State.CANCELLED, id);
            }
            ids.addAll(dependencyDao.getDependentIds(id));
        }
    }

    /** Schedules eligible work with the registered schedulers. */
    public void rescheduleAll(WorkManagerRuntime workManager) {
        SchedulerUtils.schedule(
                workManager.getConfiguration(),
                workManager.getWorkDatabase(),
                workManager.getSchedulers());
    }

    /**
     * Catching Throwable turns errors as well as exceptions into a Failure state instead of
     * letting them propagate.
     */
    @Override
    public void run() {
        try {
            doCancel();
            future.setState(WorkOperation.SUCCESS);
        } catch (Throwable throwable) {
            future.setState(new WorkOperation.State.Failure(throwable));
        }
    }

    /**
     * Must finish its work before returning, since run records success as soon as it returns.
     */
    public abstract void doCancel();
}
