/*
 * Supplies image-loading setup through n20. Its a method gives iw a 10 MB DiskCacheFactory, and b
 * registers a GlideUrlLoader.Factory so GlideUrlModel requests load as InputStreams.
 */
package com.fennenex.player.letras.Frontend.Glide;

import android.content.Context;

import java.io.InputStream;

import unnamed.DiskCacheFactory;
import unnamed.GlideUrlLoader;
import unnamed.GlideUrlModel;
import unnamed.ImageRequester;
import unnamed.iw;
import unnamed.n20;

public class LetrasGlideModule implements n20 {

    @Override
    public void a(Context context, iw builder) {
        // 10MB
        int diskSize = 1024 * 1024 * 10;
        // The size passed is 10,485,760 bytes.
        builder.b(new DiskCacheFactory(context, diskSize));
    }

    @Override
    public void b(Context context, ImageRequester ir) {
        ir.register(GlideUrlModel.class, InputStream.class, new GlideUrlLoader.Factory());
    }
}
