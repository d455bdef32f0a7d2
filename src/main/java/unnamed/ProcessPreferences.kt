package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.fennenex.player.letras.process.entity.Process

/**
 * The shared preferences file that belongs to one of the app's processes.
 */
class ProcessPreferences(private val context: Context) {

    fun get(process: Process): SharedPreferences =
        context.getSharedPreferences("${context.packageName}_${process.nameToPrint}", Context.MODE_PRIVATE)
}
