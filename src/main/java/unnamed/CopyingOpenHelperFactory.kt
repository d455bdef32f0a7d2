/*
 * Wraps another SupportSQLiteOpenHelper factory so that each create call returns a
 * CopyingSupportSQLiteOpenHelper around the delegate's helper. That helper carries the asset path,
 * file and input-stream callable given here, plus the schema version read from the configuration's
 * callback.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable

internal class CopyingOpenHelperFactory(
    private val mCopyFromAssetPath: String?,
    private val mCopyFromFile: File?,
    private val mCopyFromInputStream: Callable<InputStream>?,
    private val mDelegate: Factory
) : Factory {

    override fun create(configuration: Configuration): SupportSQLiteOpenHelper {
        return CopyingSupportSQLiteOpenHelper(
            configuration.context,
            mCopyFromAssetPath,
            mCopyFromFile,
            mCopyFromInputStream,
            configuration.callback.version,
            mDelegate.create(configuration)
        )
    }
}
