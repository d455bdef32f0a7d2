/*
 * Creates one SharedState when the class loads and hands out that same instance.
 */
package unnamed;

public final class InstanceProvider {
    public static final SharedState instance = new SharedState();

    public static SharedState getInstance() {
        return instance;
    }
}
