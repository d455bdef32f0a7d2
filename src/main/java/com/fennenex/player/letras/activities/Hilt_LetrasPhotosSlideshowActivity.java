package com.fennenex.player.letras.activities;

import android.content.Context;

import unnamed.LetrasPhotosSlideshowActivityComponent;
import unnamed.kq6;
import unnamed.lk3;
import unnamed.owa;

public abstract class Hilt_LetrasPhotosSlideshowActivity extends LetrasBaseActivity {
    public boolean injected;

    public Hilt_LetrasPhotosSlideshowActivity() {
        this.injected = false;
        _initHiltInternal();
    }

    public final void _initHiltInternal() {
        addOnContextAvailableListener(new kq6() {
            @Override
            public void a(Context context) {
                Hilt_LetrasPhotosSlideshowActivity.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // Ancestor constructors may register listeners too, and all of them end up here through
        // virtual dispatch. The flag makes the component inject this activity once.
        if (!this.injected) {
            this.injected = true;
            ((LetrasPhotosSlideshowActivityComponent) ((lk3) owa.a(this)).generatedComponent()).injectLetrasPhotosSlideshowActivity((LetrasPhotosSlideshowActivity) owa.a(this));
        }
    }
}
