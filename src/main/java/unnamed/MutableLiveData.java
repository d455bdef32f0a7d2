package unnamed;

import android.os.Looper;

/**
 * The teachers' view models' live data: a value set on the main thread is set at once, one set
 * from any other thread is posted to it.
 */
public class MutableLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
    public MutableLiveData() {
        super();
    }

    public MutableLiveData(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value); else super.postValue(value);
    }
}
