/*
 * Base for every media item. It holds a name, duration, release date and last-update time, plus
 * the source the item came from. Subclasses override the open getters and setters, and the Kotlin
 * properties route through them, so an override also changes what the property returns. Identity
 * rests on the source together with a non-blank id.
 */
package com.fennenex.player.letras.backend.models.media

import android.content.Context
import unnamed.HitsDetails
import unnamed.SharePayload
import unnamed.StringKeyComparator

abstract class Media(val source: Source) : SharePayload {
    private var storedName: String? = null
    private var storedDuration: Long = 0
    private var storedReleaseDate: Long = 0
    private var storedLastUpdated: Long = 0
    open val metadata: HitsDetails? = null

    // Property access for Kotlin callers; the open getters and setters below stay the members
    // that subclasses override.
    var name: String?
        @JvmName("nameProperty") get() = getName()
        @JvmName("nameProperty") set(value) = setName(value)

    var duration: Long
        /**
         * JvmName is needed because the property's accessors would otherwise compile to
         * getDuration and setDuration, which clash on the JVM with the functions of those names
         * below; the same holds for the other three properties.
         */
        @JvmName("durationProperty") get() = getDuration()
        @JvmName("durationProperty") set(value) = setDuration(value)

    var releaseDate: Long
        @JvmName("releaseDateProperty") get() = getReleaseDate()
        @JvmName("releaseDateProperty") set(value) = setReleaseDate(value)

    var lastUpdated: Long
        @JvmName("lastUpdatedProperty") get() = getLastUpdated()
        @JvmName("lastUpdatedProperty") set(value) = setLastUpdated(value)

    /**
     * Subclasses supply the id; with a null or blank id an item is unequal to every item, itself
     * included.
     */
    abstract val id: String?

    open fun getDuration(): Long {
        return this.storedDuration
    }

    open fun getReleaseDate(): Long {
        return this.storedReleaseDate
    }

    open fun getLastUpdated(): Long {
        return this.storedLastUpdated
    }

    open fun getName(): String? {
        return this.storedName
    }

    abstract fun getDisplayName(context: Context): String

    fun isLetras(): Boolean {
        return this.source == Source.LETRAS
    }

    fun isLocal(): Boolean {
        return this.source == Source.LOCAL
    }

    fun isLocalStream(): Boolean {
        return this.source == Source.LOCAL_STREAM
    }

    fun isOtherPlayer(): Boolean {
        return this.source == Source.OTHER_PLAYER
    }

    // Equal only when both ids are non-blank, the sources match and the ids match.
    fun matchesMedia(other: Any?): Boolean {
        return other is Media && this.id != null && this.id!!.isNotBlank() && other.id != null &&
                other.id!!.isNotBlank() && this.source == other.source && this.id == other.id
    }

    override fun equals(other: Any?): Boolean {
        return this.matchesMedia(other)
    }

    override fun hashCode(): Int {
        // Equal items share an id and so share a hash; items without an id fall back to identity
        // hashing.
        return id?.hashCode() ?: super.hashCode()
    }

    fun isSpotify(): Boolean {
        return this.source == Source.SPOTIFY
    }

    fun isYoutube(): Boolean {
        return this.source == Source.YOUTUBE
    }

    open fun setDuration(duration: Long) {
        this.storedDuration = duration
    }

    open fun setReleaseDate(releaseDate: Long) {
        this.storedReleaseDate = releaseDate
    }

    open fun setLastUpdated(lastUpdated: Long) {
        this.storedLastUpdated = lastUpdated
    }

    open fun setName(newName: String?) {
        this.storedName = newName
    }

    /**
     * Each constant carries a stored numeric id; fromId maps it back and throws
     * NoSuchElementException for an id that no constant has.
     */
    enum class Source(val id: Int) {
        LETRAS(0),
        LOCAL(1),
        OTHER_PLAYER(2),
        LOCAL_STREAM(3),
        SPOTIFY(5),
        YOUTUBE(6),
        SHAZAM_KIT(7);

        companion object {

            fun fromId(id: Int): Source {
                return values().first { it.id == id }
            }
        }
    }

    companion object {

        /**
         * Comparator that orders media by getName through StringKeyComparator; JvmField exposes it
         * to Java as a static field.
         */
        @JvmField
        val NAME_CACHE = StringKeyComparator<Media>(object :
            StringKeyComparator.KeyExtractor<Media> {

            override fun extractKey(media: Media): String {
                // An item with a null name makes the comparison throw, so every compared item
                // needs a name.
                return media.getName() ?: throw RuntimeException("The media item local name is null.")
            }
        })
    }
}

