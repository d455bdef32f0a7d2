package unnamed

import android.database.Cursor
import android.os.Environment
import java.io.File

/**
 * Cursor reads for MediaStore columns that may be missing (-1 index) or null.
 */
fun Cursor.getStringOrDefault(index: Int, default: String?): String? =
    if (index < 0 || isNull(index)) default else getString(index)

fun Cursor.getLongOrDefault(index: Int, default: Long?): Long? =
    if (index < 0 || isNull(index)) default else getLong(index)

fun Cursor.getIntOrDefault(index: Int, default: Int?): Int? =
    if (index < 0 || isNull(index)) default else getInt(index)

/** The public Download folder, which the media store already indexes. */
fun File.isDownloadFolder(): Boolean =
    this == Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

/** A WhatsApp folder (its audio notes are not music). */
fun File.isWhatsAppFolder(): Boolean = name.contains("whatsapp", true)
