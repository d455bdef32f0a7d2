/*
 * Callback with a single no-argument, no-result method that performs an action.
 */
package unnamed;

public interface Action {
    void execute();
}
