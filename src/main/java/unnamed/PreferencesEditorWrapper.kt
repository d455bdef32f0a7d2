/*
 * Wraps a SharedPreferences editor and forwards every call to it unchanged. The put, remove and
 * clear methods return the inner editor rather than this wrapper, so calls chained after them go
 * straight to the inner editor.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences.Editor

class PreferencesEditorWrapper(
                               private val context: Context,
                               private val editor: Editor
) : Editor {

    /**
     * The wrapped editor's apply writes in the background and returns nothing, while commit below
     * writes synchronously and returns whether the write succeeded.
     */
    override fun apply() = editor.apply()

    override fun clear(): Editor = editor.clear()

    override fun commit() = editor.commit()

    /**
     * Returns the inner editor, so a chain such as putBoolean(...).putInt(...) makes its second
     * call on the inner editor, not on this wrapper.
     */
    override fun putBoolean(key: String?, value: Boolean): Editor = editor.putBoolean(key, value)

    override fun putFloat(key: String?, value: Float): Editor = editor.putFloat(key, value)

    override fun putInt(key: String?, value: Int): Editor = editor.putInt(key, value)

    override fun putLong(key: String?, value: Long): Editor = editor.putLong(key, value)

    override fun putString(key: String?, value: String?): Editor = editor.putString(key, value)

    override fun putStringSet(key: String?, values: MutableSet<String>?): Editor = editor.putStringSet(key, values)

    override fun remove(key: String?): Editor = editor.remove(key)
}
