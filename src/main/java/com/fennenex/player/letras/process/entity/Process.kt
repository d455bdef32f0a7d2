/*
 * Classifies a process by its name relative to the package name, and gives each kind a printable
 * label.
 */
package com.fennenex.player.letras.process.entity

enum class Process(val simpleName: String) {
    MAIN(""),
    NOTIFICATIONS("notifications"),
    GLOBAL_SETTINGS("global_settings"),
    UNKNOWN("")
    ;

    /**
     * MAIN and UNKNOWN both have an empty simpleName, so they get fixed labels here.
     */
    val nameToPrint get() = when (this) {
        MAIN -> "main"
        UNKNOWN -> "unknown"
        else -> simpleName
    }

    companion object {

        /**
         * Any other name, such as "pkg:other", yields UNKNOWN.
         */
        fun resolveProcess(processName: String, packageName: String): Process = when (processName) {
            packageName -> MAIN
            "$packageName:${NOTIFICATIONS.simpleName}" -> NOTIFICATIONS
            "$packageName:${GLOBAL_SETTINGS.simpleName}" -> GLOBAL_SETTINGS
            else -> UNKNOWN
        }

    }

}
