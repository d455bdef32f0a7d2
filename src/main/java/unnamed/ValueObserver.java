/*
 * Callback that receives each new value of type T through onNext.
 */
package unnamed;

public interface ValueObserver<T> {

  void onNext(T t);

}
