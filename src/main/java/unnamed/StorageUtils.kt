package unnamed

import android.os.Environment
import android.os.StatFs

object StorageUtils {
    /** True when the shared storage has room for the given number of bytes. */
    @JvmStatic
    fun hasAvailableSpace(bytes: Long): Boolean =
        StatFs(Environment.getExternalStorageDirectory().path).availableBytes > bytes
}
