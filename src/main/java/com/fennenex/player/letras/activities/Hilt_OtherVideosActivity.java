package com.fennenex.player.letras.activities;

import android.content.Context;

import unnamed.OtherVideosActivityComponent;
import unnamed.kq6;
import unnamed.lk3;
import unnamed.owa;

public abstract class Hilt_OtherVideosActivity extends BottomSheetActivity {
    public boolean injected;

    public Hilt_OtherVideosActivity() {
        this.injected = false;
        _initHiltInternal();
    }

    public final void _initHiltInternal() {
        addOnContextAvailableListener(new kq6() {
            @Override
            public void a(Context context) {
                Hilt_OtherVideosActivity.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // An ancestor may register its own listener, which also reaches this override through
        // virtual dispatch. The flag keeps injection to a single pass.
        if (!this.injected) {
            this.injected = true;
            ((OtherVideosActivityComponent) ((lk3) owa.a(this)).generatedComponent()).injectOtherVideosActivity((OtherVideosActivity) owa.a(this));
        }
    }
}
