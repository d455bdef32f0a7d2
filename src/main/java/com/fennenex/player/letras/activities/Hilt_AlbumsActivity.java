package com.fennenex.player.letras.activities;

import android.content.Context;

import unnamed.AlbumsActivityComponent;
import unnamed.kq6;
import unnamed.lk3;
import unnamed.owa;

public abstract class Hilt_AlbumsActivity extends LetrasBaseActivity {
    public boolean injected;

    public Hilt_AlbumsActivity() {
        this.injected = false;
        _initHiltInternal();
    }

    public final void _initHiltInternal() {
        addOnContextAvailableListener(new kq6() {
            @Override
            public void a(Context context) {
                Hilt_AlbumsActivity.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // Both this listener and any registered by ancestor constructors call this override, so
        // the flag stops a second call from injecting again.
        if (!this.injected) {
            this.injected = true;
            ((AlbumsActivityComponent) ((lk3) owa.a(this)).generatedComponent()).injectAlbumsActivity((AlbumsActivity) owa.a(this));
        }
    }
}
