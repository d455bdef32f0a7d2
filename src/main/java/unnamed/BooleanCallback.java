/*
 * Callback that receives one boolean result, passed as allow.
 */
package unnamed;

public interface BooleanCallback {
    void onResult(boolean allow);
}
