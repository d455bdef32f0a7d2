/*
 * Defines, as a sealed hierarchy, the set of InAppPurchaseSource values this app can report, each
 * giving a fixed string through name. Every fixed-name subclass is a stateless Parcelable.
 * writeToParcel writes one int, and the matching CREATOR reads that int back and builds a fresh
 * instance, so only the concrete class survives parcelling. Others is the one case that carries
 * data: it writes and reads its free-form name as a string. None of the classes override equals,
 * so two separately built instances of the same subclass compare unequal, and callers should match
 * on type with `is` or compare name.
 */
package com.fennenex.player.letras.subscription.presenter.analytics.param

import android.os.Parcel
import android.os.Parcelable

import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseSource

/**
 * Every direct subclass is nested here, so a `when` over this type can be exhaustive without an
 * else branch. Adding a subclass makes any such `when` fail to compile until the new case is
 * handled. The constructor of a sealed class is not public, so only these subclasses can supply
 * stableName.
 */
sealed class LetrasInAppPurchaseSource constructor(stableName: String) : InAppPurchaseSource {

    /**
     * Set once from the literal each subclass passes up and never reassigned, for example
     * Highlight().name is "highlight". Others overrides this property with its own constructor
     * value, but it also passes the same string up, so both paths give the same result.
     */
    override val name: String = stableName

    /**
     * Reports "highlight". Like every subclass except Others, it has no constructor parameters and
     * no fields, so an instance carries nothing beyond its runtime type.
     */
    class Highlight : LetrasInAppPurchaseSource("highlight"), Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Highlight> {

                // Returns an array of the requested length filled with null. For example, size 3
                // gives three nulls, and size 0 gives an empty array. The framework fills the
                // slots afterwards when reading typed arrays.
                override fun newArray(size: Int): Array<Highlight?> =
                    arrayOfNulls(size)

                // Builds a new object on each call, so reading the same bytes twice yields two
                // instances that are not == to each other.
                override fun createFromParcel(parcel: Parcel): Highlight {
                    // This read consumes the one int that writeToParcel wrote, so the parcel
                    // position ends up on whatever follows this object. The value itself is
                    // discarded, so any int yields a Highlight. If the read were dropped, the next
                    // reader would start 4 bytes early and see this 1 as its own data.
                    parcel.readInt()
                    return Highlight()
                }

            }
        }

        /**
         * Zero tells the framework the parcel holds no file descriptors or other special objects,
         * which matches writing just an int.
         */
        override fun describeContents(): Int = 0

        /**
         * name is not written because it is a constant of the class and the no-argument
         * constructor restores it. Any field added later must be written here and read in
         * createFromParcel in the same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes exactly one 32-bit int, advancing the parcel by 4 bytes.
            out.writeInt(1)
        }
    }

    /**
     * Reports "lyrics_top_banner". Its parcel bytes are the same single int as Highlight's, so the
     * bytes alone cannot tell the classes apart, and the reader must already know which CREATOR to
     * use.
     */
    class LyricsTopBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("lyrics_top_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LyricsTopBannerRemoveAdsButton> {

                override fun newArray(size: Int): Array<LyricsTopBannerRemoveAdsButton?> =
                    arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): LyricsTopBannerRemoveAdsButton {
                    // Skipping this read would leave the 4 bytes in place and shift every later
                    // value in the same parcel.
                    parcel.readInt()
                    return LyricsTopBannerRemoveAdsButton()
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The 1 is never checked on the way back in; only its size matters, because it keeps
            // reads and writes balanced.
            out.writeInt(1)
        }
    }

    /**
     * Reports "meaning_bottom_banner", with no lyrics prefix. Code that matches on the string must
     * use this literal rather than one derived from the class name.
     */
    class LyricsMeaningBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("meaning_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LyricsMeaningBottomBannerRemoveAdsButton> {

                override fun newArray(size: Int): Array<LyricsMeaningBottomBannerRemoveAdsButton?> =
                    arrayOfNulls(size)

                override fun createFromParcel(
                    parcel: Parcel
                ): LyricsMeaningBottomBannerRemoveAdsButton {
                    // Moves the read position past the 4-byte int written below, then returns an
                    // instance equal in content to one built directly.
                    parcel.readInt()
                    return LyricsMeaningBottomBannerRemoveAdsButton()
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Must stay a single writeInt while createFromParcel performs a single readInt.
            out.writeInt(1)
        }
    }

    /**
     * Reports "lyrics_bottom_banner", which differs from LyricsTopBannerRemoveAdsButton's value
     * only in its middle word.
     */
    class LyricsBottomBannerRemoveAdsButton : LetrasInAppPurchaseSource(
        "lyrics_bottom_banner"
    ), Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LyricsBottomBannerRemoveAdsButton> {

                override fun newArray(size: Int): Array<LyricsBottomBannerRemoveAdsButton?> =
                    arrayOfNulls(size)

                override fun createFromParcel(
                    parcel: Parcel
                ): LyricsBottomBannerRemoveAdsButton {
                    parcel.readInt()
                    // The result carries no data from the parcel, so it is interchangeable with
                    // LyricsBottomBannerRemoveAdsButton() built in code, apart from identity.
                    return LyricsBottomBannerRemoveAdsButton()
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "fallback_interstitial", with the words in the reverse order of the class name.
     * Analytics matching must use the literal.
     */
    class InterstitialFallback :
        LetrasInAppPurchaseSource("fallback_interstitial"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InterstitialFallback> {

                override fun newArray(size: Int): Array<InterstitialFallback?> =
                    arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): InterstitialFallback {
                    // The discarded int keeps this reader in step with writeToParcel even though
                    // the instance needs no input.
                    parcel.readInt()
                    return InterstitialFallback()
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

    }

    /**
     * Reports "automatic_lyrics_scroll_button", one of the few values that ends in "_button"
     * rather than "_banner".
     */
    class AutomaticLyricsScrollButton :
        LetrasInAppPurchaseSource("automatic_lyrics_scroll_button"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AutomaticLyricsScrollButton> {

                override fun newArray(size: Int): Array<AutomaticLyricsScrollButton?> =
                    arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): AutomaticLyricsScrollButton {
                    parcel.readInt()
                    // Two unparcelled AutomaticLyricsScrollButton objects are distinct references,
                    // so test with `is` rather than ==.
                    return AutomaticLyricsScrollButton()
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "search_bottom_banner". It is distinct from the "search_local_bottom_banner" and
     * "search_more_bottom_banner" values further down.
     */
    class SearchBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("search_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SearchBottomBannerRemoveAdsButton> {

                override fun newArray(size: Int): Array<SearchBottomBannerRemoveAdsButton?> =
                    arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): SearchBottomBannerRemoveAdsButton {
                    parcel.readInt()
                    return SearchBottomBannerRemoveAdsButton()
                }
            }
        }

        /**
         * Zero is still accurate because nothing but the marker int is written.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "home_top_banner", the first of three home values, which differ only in top, middle
     * and bottom.
     */
    class HomeTopBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("home_top_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<HomeTopBannerRemoveAdsButton> {

                override fun newArray(size: Int): Array<HomeTopBannerRemoveAdsButton?> =
                    arrayOfNulls(size)

                // Because of the generic type, arrays built here and objects returned here are
                // typed as HomeTopBannerRemoveAdsButton, not as the sealed parent.
                override fun createFromParcel(parcel: Parcel): HomeTopBannerRemoveAdsButton {
                    parcel.readInt()
                    return HomeTopBannerRemoveAdsButton()
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "home_middle_banner". Like its siblings, it has no state, so a new instance is as
     * good as any other for reporting.
     */
    class HomeMiddleBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("home_middle_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<HomeMiddleBannerRemoveAdsButton> {

                override fun newArray(size: Int): Array<HomeMiddleBannerRemoveAdsButton?> =
                    arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): HomeMiddleBannerRemoveAdsButton {
                    parcel.readInt()
                    return HomeMiddleBannerRemoveAdsButton()
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Kept identical to the other fixed-name subclasses so that every one of them occupies
            // 4 bytes in a parcel.
            out.writeInt(1)
        }
    }

    /**
     * Reports "home_bottom_banner".
     */
    class HomeBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("home_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<HomeBottomBannerRemoveAdsButton> {

                override fun newArray(size: Int): Array<HomeBottomBannerRemoveAdsButton?> =
                    arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): HomeBottomBannerRemoveAdsButton {
                    // Returns a fresh object whatever int it reads, so corrupted marker values go
                    // unnoticed here.
                    parcel.readInt()
                    return HomeBottomBannerRemoveAdsButton()
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "search_local_bottom_banner".
     */
    class SearchLocalBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("search_local_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SearchLocalBottomBannerRemoveAdsButton> {

                override fun newArray(size: Int): Array<SearchLocalBottomBannerRemoveAdsButton?> =
                    arrayOfNulls(size)

                override fun createFromParcel(
                    parcel: Parcel
                ): SearchLocalBottomBannerRemoveAdsButton {
                    // Consumes the marker int before constructing, in the same order as
                    // writeToParcel.
                    parcel.readInt()
                    return SearchLocalBottomBannerRemoveAdsButton()
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "search_more_bottom_banner".
     */
    class SearchMoreBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("search_more_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SearchMoreBottomBannerRemoveAdsButton> {

                override fun newArray(size: Int): Array<SearchMoreBottomBannerRemoveAdsButton?> =
                    arrayOfNulls(size)

                override fun createFromParcel(
                    parcel: Parcel
                ): SearchMoreBottomBannerRemoveAdsButton {
                    parcel.readInt()
                    return SearchMoreBottomBannerRemoveAdsButton()
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Any field added to this class would have to be written after or before this int in
            // the same position that createFromParcel reads it.
            out.writeInt(1)
        }
    }

    /**
     * Reports "genres_bottom_banner".
     */
    class GenresBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("genres_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GenresBottomBannerRemoveAdsButton> {

                override fun newArray(size: Int): Array<GenresBottomBannerRemoveAdsButton?> =
                    arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): GenresBottomBannerRemoveAdsButton {
                    parcel.readInt()
                    return GenresBottomBannerRemoveAdsButton()
                }
            }
        }

        /**
         * Returns 0 because there is no file descriptor to flag.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "artist_photos_bottom_banner", one of five artist-related values alongside
     * "artist_bottom_banner", "artist_albums_bottom_banner" and the two artist songs values.
     */
    class ArtistPhotosBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("artist_photos_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ArtistPhotosBottomBannerRemoveAdsButton> {

                override fun newArray(size: Int): Array<ArtistPhotosBottomBannerRemoveAdsButton?> =
                    arrayOfNulls(size)

                override fun createFromParcel(
                    parcel: Parcel
                ): ArtistPhotosBottomBannerRemoveAdsButton {
                    // Reads and ignores the marker so the parcel position matches what
                    // writeToParcel advanced.
                    parcel.readInt()
                    return ArtistPhotosBottomBannerRemoveAdsButton()
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "artist_bottom_banner".
     */
    class ArtistBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource(
            "artist_bottom_banner"
        ),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ArtistBottomBannerRemoveAdsButton> {

                override fun newArray(size: Int): Array<ArtistBottomBannerRemoveAdsButton?> =
                    arrayOfNulls(size)

                override fun createFromParcel(
                    parcel: Parcel
                ): ArtistBottomBannerRemoveAdsButton {
                    // A parcel written by any fixed-name subclass would pass this read, because
                    // every one of them writes the same single int.
                    parcel.readInt()
                    return ArtistBottomBannerRemoveAdsButton()
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "artist_albums_bottom_banner".
     */
    class ArtistAlbumsBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("artist_albums_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ArtistAlbumsBottomBannerRemoveAdsButton> {

                override fun newArray(size: Int): Array<ArtistAlbumsBottomBannerRemoveAdsButton?> =
                    arrayOfNulls(size)

                override fun createFromParcel(
                    parcel: Parcel
                ): ArtistAlbumsBottomBannerRemoveAdsButton {
                    parcel.readInt()
                    return ArtistAlbumsBottomBannerRemoveAdsButton()
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes only the marker, since the constructor restores name.
            out.writeInt(1)
        }
    }

    /**
     * Reports "artist_songs_most_popular_bottom_banner", which pairs with the alphabetic-order
     * value that follows.
     */
    class ArtistSongsMostPopularBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("artist_songs_most_popular_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ArtistSongsMostPopularBottomBannerRemoveAdsButton> {

                override fun newArray(
                    size: Int
                ): Array<ArtistSongsMostPopularBottomBannerRemoveAdsButton?> =
                    arrayOfNulls(size)

                override fun createFromParcel(
                    parcel: Parcel
                ): ArtistSongsMostPopularBottomBannerRemoveAdsButton {
                    // Consumes the 4-byte marker and yields a stateless instance.
                    parcel.readInt()
                    return ArtistSongsMostPopularBottomBannerRemoveAdsButton()
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "artist_songs_alphabetic_order_bottom_banner", the longest literal in this
     * hierarchy.
     */
    class ArtistSongsAlphabeticOrderBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("artist_songs_alphabetic_order_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<ArtistSongsAlphabeticOrderBottomBannerRemoveAdsButton> {

                    override fun newArray(
                        size: Int
                    ): Array<ArtistSongsAlphabeticOrderBottomBannerRemoveAdsButton?> =
                        arrayOfNulls(size)

                    override fun createFromParcel(
                        parcel: Parcel
                    ): ArtistSongsAlphabeticOrderBottomBannerRemoveAdsButton {
                        parcel.readInt()
                        // Built through the public no-argument constructor, the same one callers
                        // use directly.
                        return ArtistSongsAlphabeticOrderBottomBannerRemoveAdsButton()
                    }
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "library_song_bottom_banner", with "song" in the singular although the class name
     * says Songs. Matching must use the literal.
     */
    class LibrarySongsBottomBannerRemoveAdsButton
            : LetrasInAppPurchaseSource("library_song_bottom_banner"), Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LibrarySongsBottomBannerRemoveAdsButton> {

                override fun newArray(
                    size: Int
                ): Array<LibrarySongsBottomBannerRemoveAdsButton?> = arrayOfNulls(size)

                override fun createFromParcel(
                    parcel: Parcel
                ): LibrarySongsBottomBannerRemoveAdsButton {
                    // The marker read keeps parcels that hold several values aligned after this
                    // one.
                    parcel.readInt()
                    return LibrarySongsBottomBannerRemoveAdsButton()
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "library_artists_bottom_banner".
     */
    class LibraryArtistsBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("library_artists_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LibraryArtistsBottomBannerRemoveAdsButton> {

                override fun newArray(
                    size: Int
                ): Array<LibraryArtistsBottomBannerRemoveAdsButton?> = arrayOfNulls(size)

                override fun createFromParcel(
                    parcel: Parcel
                ): LibraryArtistsBottomBannerRemoveAdsButton {
                    parcel.readInt()
                    return LibraryArtistsBottomBannerRemoveAdsButton()
                }

            }
        }

        /**
         * Zero, because the written content is a plain int.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "library_albums_bottom_banner".
     */
    class LibraryAlbumsBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("library_albums_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LibraryAlbumsBottomBannerRemoveAdsButton> {

                override fun newArray(
                    size: Int
                ): Array<LibraryAlbumsBottomBannerRemoveAdsButton?> = arrayOfNulls(size)

                override fun createFromParcel(
                    parcel: Parcel
                ): LibraryAlbumsBottomBannerRemoveAdsButton {
                    // Discards the marker int and returns a new instance.
                    parcel.readInt()
                    return LibraryAlbumsBottomBannerRemoveAdsButton()
                }

            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "playlist_bottom_banner", singular, which is distinct from the "playlists_..."
     * values defined later.
     */
    class PlaylistBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("playlist_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PlaylistBottomBannerRemoveAdsButton> {

                override fun newArray(
                    size: Int
                ): Array<PlaylistBottomBannerRemoveAdsButton?> = arrayOfNulls(size)

                override fun createFromParcel(
                    parcel: Parcel
                ): PlaylistBottomBannerRemoveAdsButton {
                    parcel.readInt()
                    return PlaylistBottomBannerRemoveAdsButton()
                }

            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Any change to this write, such as writing two ints, must be matched in
            // createFromParcel above.
            out.writeInt(1)
        }
    }

    /**
     * Reports "trending_songs_bottom_banner", the first of three trending values that differ only
     * in songs, artists and albums.
     */
    class TrendingSongsBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("trending_songs_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TrendingSongsBottomBannerRemoveAdsButton> {

                override fun newArray(
                    size: Int
                ): Array<TrendingSongsBottomBannerRemoveAdsButton?> = arrayOfNulls(size)

                override fun createFromParcel(
                    parcel: Parcel
                ): TrendingSongsBottomBannerRemoveAdsButton {
                    // Consumes the int from writeToParcel before building the result.
                    parcel.readInt()
                    return TrendingSongsBottomBannerRemoveAdsButton()
                }

            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "trending_artists_bottom_banner".
     */
    class TrendingArtistsBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("trending_artists_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TrendingArtistsBottomBannerRemoveAdsButton> {

                override fun newArray(
                    size: Int
                ): Array<TrendingArtistsBottomBannerRemoveAdsButton?> = arrayOfNulls(size)

                override fun createFromParcel(
                    parcel: Parcel
                ): TrendingArtistsBottomBannerRemoveAdsButton {
                    parcel.readInt()
                    return TrendingArtistsBottomBannerRemoveAdsButton()
                }

            }
        }

        /**
         * Returns 0, since no special objects are written.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "trending_albums_bottom_banner".
     */
    class TrendingAlbumsBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("trending_albums_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TrendingAlbumsBottomBannerRemoveAdsButton> {

                override fun newArray(
                    size: Int
                ): Array<TrendingAlbumsBottomBannerRemoveAdsButton?> = arrayOfNulls(size)

                override fun createFromParcel(
                    parcel: Parcel
                ): TrendingAlbumsBottomBannerRemoveAdsButton {
                    parcel.readInt()
                    // A new reference is returned every time, so == against a stored instance is
                    // false.
                    return TrendingAlbumsBottomBannerRemoveAdsButton()
                }

            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "playlists_search_song_bottom_banner".
     */
    class PlaylistsSearchSongBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("playlists_search_song_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<PlaylistsSearchSongBottomBannerRemoveAdsButton> {

                    override fun newArray(
                        size: Int
                    ): Array<PlaylistsSearchSongBottomBannerRemoveAdsButton?> = arrayOfNulls(size)

                    override fun createFromParcel(
                        parcel: Parcel
                    ): PlaylistsSearchSongBottomBannerRemoveAdsButton {
                        // Reads the marker int and ignores its value.
                        parcel.readInt()
                        return PlaylistsSearchSongBottomBannerRemoveAdsButton()
                    }

                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "playlists_list_user_bottom_banner", one of three "playlists_list_" values that
     * differ in user, letras and moment.
     */
    class PlaylistsListUserBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("playlists_list_user_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<PlaylistsListUserBottomBannerRemoveAdsButton> {

                    override fun newArray(
                        size: Int
                    ): Array<PlaylistsListUserBottomBannerRemoveAdsButton?> = arrayOfNulls(size)

                    override fun createFromParcel(
                        parcel: Parcel
                    ): PlaylistsListUserBottomBannerRemoveAdsButton {
                        parcel.readInt()
                        return PlaylistsListUserBottomBannerRemoveAdsButton()
                    }

                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes the 4-byte marker that createFromParcel skips.
            out.writeInt(1)
        }
    }

    /**
     * Reports "playlists_list_letras_bottom_banner".
     */
    class PlaylistsListLetrasBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("playlists_list_letras_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<PlaylistsListLetrasBottomBannerRemoveAdsButton> {

                    override fun newArray(
                        size: Int
                    ): Array<PlaylistsListLetrasBottomBannerRemoveAdsButton?> = arrayOfNulls(size)

                    override fun createFromParcel(
                        parcel: Parcel
                    ): PlaylistsListLetrasBottomBannerRemoveAdsButton {
                        // Keeps reads and writes symmetric, with one int each way.
                        parcel.readInt()
                        return PlaylistsListLetrasBottomBannerRemoveAdsButton()
                    }

                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "playlists_list_moment_bottom_banner", singular "moment". It is distinct from
     * "moments_bottom_banner" below.
     */
    class PlaylistsListMomentBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("playlists_list_moment_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<PlaylistsListMomentBottomBannerRemoveAdsButton> {

                    override fun newArray(
                        size: Int
                    ): Array<PlaylistsListMomentBottomBannerRemoveAdsButton?> = arrayOfNulls(size)

                    override fun createFromParcel(
                        parcel: Parcel
                    ): PlaylistsListMomentBottomBannerRemoveAdsButton {
                        // Consumes the marker and returns a fresh stateless object.
                        parcel.readInt()
                        return PlaylistsListMomentBottomBannerRemoveAdsButton()
                    }

                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "moments_bottom_banner".
     */
    class MomentsBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("moments_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<MomentsBottomBannerRemoveAdsButton> {

                    override fun newArray(
                        size: Int
                    ): Array<MomentsBottomBannerRemoveAdsButton?> = arrayOfNulls(size)

                    override fun createFromParcel(
                        parcel: Parcel
                    ): MomentsBottomBannerRemoveAdsButton {
                        parcel.readInt()
                        return MomentsBottomBannerRemoveAdsButton()
                    }

                }
        }

        /**
         * Zero, since only an int goes into the parcel.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "settings_banner", without the "_bottom" or "_top" part that most banner values
     * carry.
     */
    class SettingsBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("settings_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<SettingsBannerRemoveAdsButton> {

                    override fun newArray(
                        size: Int
                    ): Array<SettingsBannerRemoveAdsButton?> =
                        arrayOfNulls(size)

                    override fun createFromParcel(
                        parcel: Parcel
                    ): SettingsBannerRemoveAdsButton {
                        // The value read is thrown away, and only the position change matters.
                        parcel.readInt()
                        return SettingsBannerRemoveAdsButton()
                    }

                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "more", the shortest literal here. Code matching on name must not expect it to
     * resemble the class name.
     */
    class MorePage :
        LetrasInAppPurchaseSource("more"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<MorePage> {

                    override fun newArray(
                        size: Int
                    ): Array<MorePage?> =
                        arrayOfNulls(size)

                    override fun createFromParcel(
                        parcel: Parcel
                    ): MorePage {
                        // Reads past the marker int so the following data lines up.
                        parcel.readInt()
                        return MorePage()
                    }

                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "album_bottom_banner", singular. It is separate from the "artist_albums_..." and
     * "trending_albums_..." values.
     */
    class AlbumBottomBannerRemoveAdsButton :
        LetrasInAppPurchaseSource("album_bottom_banner"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<AlbumBottomBannerRemoveAdsButton> {

                    override fun newArray(
                        size: Int
                    ): Array<AlbumBottomBannerRemoveAdsButton?> =
                        arrayOfNulls(size)

                    override fun createFromParcel(
                        parcel: Parcel
                    ): AlbumBottomBannerRemoveAdsButton {
                        parcel.readInt()
                        return AlbumBottomBannerRemoveAdsButton()
                    }

                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Same single-int layout as every other fixed-name subclass.
            out.writeInt(1)
        }
    }

    /**
     * Reports "on_app_version_change". Like the remaining fixed cases, its literal does not
     * mention a banner or button.
     */
    class OnAppVersionChange :
        LetrasInAppPurchaseSource("on_app_version_change"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<OnAppVersionChange> {

                    override fun newArray(
                        size: Int
                    ): Array<OnAppVersionChange?> =
                        arrayOfNulls(size)

                    override fun createFromParcel(
                        parcel: Parcel
                    ): OnAppVersionChange {
                        // Discards the marker and creates the instance with its fixed name.
                        parcel.readInt()
                        return OnAppVersionChange()
                    }

                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "push_notification".
     */
    class PushNotification :
        LetrasInAppPurchaseSource("push_notification"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<PushNotification> {

                    override fun newArray(
                        size: Int
                    ): Array<PushNotification?> =
                        arrayOfNulls(size)

                    override fun createFromParcel(
                        parcel: Parcel
                    ): PushNotification {
                        parcel.readInt()
                        return PushNotification()
                    }

                }
        }

        /**
         * Zero, because nothing beyond a primitive is written.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "promotion_popup".
     */
    class PromotionPopup :
        LetrasInAppPurchaseSource("promotion_popup"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<PromotionPopup> {

                    override fun newArray(
                        size: Int
                    ): Array<PromotionPopup?> =
                        arrayOfNulls(size)

                    override fun createFromParcel(
                        parcel: Parcel
                    ): PromotionPopup {
                        // The marker is read only to advance the position, and its value has no
                        // effect on the result.
                        parcel.readInt()
                        return PromotionPopup()
                    }

                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "external_url".
     */
    class ExternalUrl :
        LetrasInAppPurchaseSource("external_url"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<ExternalUrl> {

                    override fun newArray(
                        size: Int
                    ): Array<ExternalUrl?> =
                        arrayOfNulls(size)

                    override fun createFromParcel(
                        parcel: Parcel
                    ): ExternalUrl {
                        // Returns a new ExternalUrl whose name is always "external_url",
                        // independent of the parcel content.
                        parcel.readInt()
                        return ExternalUrl()
                    }

                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "onboarding", the last of the fixed-name cases.
     */
    class Onboarding :
        LetrasInAppPurchaseSource("onboarding"),
        Parcelable {

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<Onboarding> {

                    override fun newArray(
                        size: Int
                    ): Array<Onboarding?> =
                        arrayOfNulls(size)

                    override fun createFromParcel(
                        parcel: Parcel
                    ): Onboarding {
                        parcel.readInt()
                        return Onboarding()
                    }

                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes the same marker int as the other fixed-name subclasses, which Onboarding's
            // creator skips on read.
            out.writeInt(1)
        }
    }

    /**
     * Carries any string the caller supplies as its name, including one equal to a fixed
     * subclass's literal. For example, Others("home_top_banner").name equals
     * HomeTopBannerRemoveAdsButton().name, so code that separates sources by string alone cannot
     * tell which class produced the value. The same string is both overridden here and passed to
     * the base constructor.
     */
    class Others(override val name: String) :
        LetrasInAppPurchaseSource(name),
        Parcelable {

        /**
         * Zero holds here too, because only a string is written.
         */
        override fun describeContents(): Int = 0

        /**
         * The only subclass whose parcel holds real data, so its layout differs from the others: a
         * string in place of the 4-byte marker.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // name is declared non-null, so this always writes a non-null string, which
            // createFromParcel relies on.
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<Others> {

                    override fun newArray(size: Int): Array<Others?> =
                        arrayOfNulls(size)

                    // Must read exactly what writeToParcel wrote, a single string. For example,
                    // Others("x") comes back as a new Others whose name is "x". A null string in
                    // that slot, which writeToParcel here never produces, makes the !! throw
                    // NullPointerException instead of returning an object.
                    override fun createFromParcel(parcel: Parcel): Others =
                        Others(parcel.readString()!!)
                }
        }

    }

}
