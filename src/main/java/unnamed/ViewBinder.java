package unnamed;

import android.view.View;

/** Binds a request to a view within a task scope. */
public final class ViewBinder {

    public final TaskScope scope;

    public ViewBinder(TaskScope scope) {
        this.scope = scope;
    }

    /**
     * Starts the binding task, registers its disposal with {@code onDispose}
     * and returns the task's result.
     */
    public final Object attachToView(
            LoadContext loadContext,
            Request3 request,
            View view


            ,
            DisposeRegistry onDispose) {
        // The root callback observes nothing itself.
        BindingCallback root = new BindingCallback(this, NoOpObserver.INSTANCE);

        Job job =
                scope.launch(
                        new RequestTask(loadContext, request, null),
                        root);

        // Disposal is registered before the result is read, so the job stays tied to onDispose
        // even if result() throws.
        onDispose.register(new JobDisposer(this, job));
        return job.result();
    }
}
