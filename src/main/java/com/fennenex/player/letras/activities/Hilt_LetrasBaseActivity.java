package com.fennenex.player.letras.activities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.LetrasBaseActivityComponent;
import unnamed.c22;
import unnamed.k8;
import unnamed.kk3;
import unnamed.kq6;
import unnamed.lk3;
import unnamed.owa;

public abstract class Hilt_LetrasBaseActivity extends AppCompatActivity implements lk3 {
    private volatile k8 componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    public Hilt_LetrasBaseActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    /**
     * Runs from each constructor. The listener fires when the activity gets its context, before
     * code after super.onCreate, so injected members are ready there.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new kq6() {
            @Override
            public void a(Context context) {
                Hilt_LetrasBaseActivity.this.inject();
            }
        });
    }

    public kk3 componentManager() {
        return getComponentManager();
    }

    public k8 createComponentManager() {
        return new k8(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c22.a(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Guards against a second pass if the listener fires again or inject() is called directly.
        if (!this.injected) {
            this.injected = true;
            ((LetrasBaseActivityComponent) generatedComponent()).injectLetrasBaseActivity((LetrasBaseActivity) owa.a(this));
        }
    }

    public final k8 getComponentManager() {
        // Double-checked locking: volatile makes the built manager visible to other threads, and
        // the lock keeps createComponentManager to one call.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_LetrasBaseActivity(int i) {
        super(i);
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }
}
