/*
 * Callback that receives an AudioSourceBottomSheetFragment when an event occurs.
 */
package unnamed;

public interface EventCallback {
    void onEvent(AudioSourceBottomSheetFragment rbssf);
}
