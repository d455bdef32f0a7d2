/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served).
 * Only the members the app calls. The "server" is one local setting: a properties file (`tag=value`
 * lines) named by the system property `remoteconfig.file`, else `remote-config.properties` in the
 * working directory when it exists, then system properties `remoteconfig.<tag>` on top of it.
 * fetch() reads that setting, activate() makes the fetched values active; at start the active
 * values are those the setting holds (as an earlier run's fetched and activated values would be).
 * getString falls back to the defaults given by setDefaultsAsync, then to "". Nothing is sent.
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, String>()
    private var fetched: Map<String, String> = emptyMap()
    private var active: Map<String, String> = readSetting()

    @Synchronized
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    @Synchronized
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.clear()
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    @Synchronized
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> {
        fetched = readSetting()
        return Tasks.forResult(null)
    }

    /** Resolves to true when the fetched values replaced different active ones. */
    @Synchronized
    fun activate(): Task<Boolean> {
        val changed = fetched != active
        active = fetched
        return Tasks.forResult(changed)
    }

    @Synchronized
    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    companion object {
        const val FILE_PROPERTY = "remoteconfig.file"
        const val DEFAULT_FILE = "remote-config.properties"
        const val VALUE_PROPERTY_PREFIX = "remoteconfig."

        private val sharedInstance by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = sharedInstance

        private fun readSetting(): Map<String, String> {
            val values = HashMap<String, String>()
            File(System.getProperty(FILE_PROPERTY) ?: DEFAULT_FILE).takeIf { it.isFile }?.let { file ->
                val properties = Properties()
                file.reader().use { properties.load(it) }
                properties.stringPropertyNames().forEach { values[it] = properties.getProperty(it) }
            }
            System.getProperties().stringPropertyNames()
                .filter { it.startsWith(VALUE_PROPERTY_PREFIX) && it != FILE_PROPERTY }
                .forEach { values[it.removePrefix(VALUE_PROPERTY_PREFIX)] = System.getProperty(it) }
            return values
        }
    }
}
