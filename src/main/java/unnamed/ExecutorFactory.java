/*
 * Each call builds a new single-thread executor and wraps it in rn8.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class ExecutorFactory {
    public static Executor newExecutor() {
        return new rn8(Executors.newSingleThreadExecutor());
    }
}
