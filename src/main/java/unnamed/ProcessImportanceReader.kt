package unnamed

import android.app.ActivityManager

/** The app process's importance as the system rates it now (IMPORTANCE_FOREGROUND, ...). */
class ProcessImportanceReader {
    fun read(): Int {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        return info.importance
    }
}
