package unnamed

import androidx.work.Data

/**
 * Encapsulates a pair of work spec id and progress.
 */
class WorkProgressHolder(val workSpecId: String, val progress: Data)
