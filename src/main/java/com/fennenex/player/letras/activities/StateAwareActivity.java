/*
 * Fans activity lifecycle callbacks out to a list of registered listeners. For create, start and
 * resume the superclass runs first and then the listeners; for pause, stop and destroy the
 * listeners run first and then the superclass. A listener added after super.onCreate has returned
 * misses that onCreate call.
 */
package com.fennenex.player.letras.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStateListener;

public class StateAwareActivity extends AppCompatActivity {

    /**
     * Duplicates are allowed, so a listener added twice is called twice and remove drops one
     * occurrence; listeners must not add or remove entries inside a callback, because the for-each
     * loops would throw ConcurrentModificationException.
     */
    public List<ActivityStateListener> stateListeners = new ArrayList<>();

    public void addStateListener(ActivityStateListener listener) {
        stateListeners.add(listener);
    }

    public void removeStateListener(ActivityStateListener listener) {
        stateListeners.remove(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (ActivityStateListener listener : stateListeners) {
            listener.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        for (ActivityStateListener listener : stateListeners) {
            listener.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        for (ActivityStateListener listener : stateListeners) {
            listener.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        for (ActivityStateListener listener : stateListeners) {
            listener.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (ActivityStateListener listener : stateListeners) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        for (ActivityStateListener listener : stateListeners) {
            listener.onStop();
        }
        super.onStop();
    }
}
