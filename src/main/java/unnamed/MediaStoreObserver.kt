/*
 * Registers itself on creation for changes to external audio media and the URIs beneath it. It
 * calls the given lambda on the main thread for each change until unregister is called.
 */
package unnamed

import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/**
 * Watches the device's audio files in the MediaStore and calls back when they change.
 */
class MediaStoreObserver private constructor(
    private val contentResolver: ContentResolver,
    private val onChange: () -> Unit
) : ContentObserver(Handler(Looper.getMainLooper())) {

    override fun onChange(selfChange: Boolean) {
        onChange()
    }

    fun unregister() {
        contentResolver.unregisterContentObserver(this)
    }

    companion object {
        /**
         * The constructor is private, so every observer is registered before any caller holds it.
         */
        fun create(contentResolver: ContentResolver, onChange: () -> Unit): MediaStoreObserver =
            MediaStoreObserver(contentResolver, onChange).also {
                contentResolver.registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, it)
            }
    }
}
