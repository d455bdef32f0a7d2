/*
 * Bundles a screen theme's colors, images, card count and two display flags into one Parcelable
 * value, and supplies four preset themes looked up by string id. Presets are built from a Context
 * on first request and kept in companion fields, so later calls return the same instance. Palettes
 * are cached per Colors family, so the two-card and three-card variants of a palette share one
 * Colors object, while the Images sets are built once when their companion is initialized. Every
 * Parcelable here writes its fields in a fixed order that its Parcel constructor reads back in
 * exactly the same order. mergedWithPromotionConfigurations passes the theme on to
 * PromotionManager.
 */
package com.fennenex.player.letras.Backend

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.fennenex.player.letras.R
import unnamed.PromotionConfiguration
import unnamed.PromotionManager
import unnamed.v7

/**
 * Immutable value, so two themes built from equal parts compare equal. The presets differ only in
 * id, palette, image set and cardsQuantity, and all four set both flags to true.
 */
data class LetrasPremiumTheme(
    val id: String,
    val colors: Colors,
    val images: Images,
    val cardsQuantity: Int,
    val doShowPlansChoosingTitle: Boolean,
    val doShowCloseButton: Boolean
) : Parcelable {
    /**
     * True only when cardsQuantity equals MAX_CARD_COUNT exactly: 3 gives true, while 2 or any
     * other count such as 4 gives false, because this is an equality test and not a lower bound.
     */
    val willAllCardsBeShownAtOnce: Boolean
        get() = cardsQuantity == MAX_CARD_COUNT

    /**
     * Reads fields in the same order writeToParcel writes them: id, colors, images, card count,
     * then the two flags as bytes. The !! means a parcel holding a null id, colors or images
     * throws a NullPointerException here instead of producing a partial theme.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable<Colors>(Colors::class.java.classLoader)!!,
        parcel.readParcelable<Images>(Images::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readByte() != 0x00.toByte(),
        parcel.readByte() != 0x00.toByte()
    )

    /**
     * Leaves this instance unchanged and returns whatever PromotionManager builds from it and the
     * given configuration. A null configuration is passed through unchanged for the manager to
     * handle.
     */
    fun mergedWithPromotionConfigurations(context: Context, promotionConfigurations: PromotionConfiguration?): LetrasPremiumTheme {
        return PromotionManager.getInstance(context).mergeThemeWithPromotion(this, promotionConfigurations)
    }

    /**
     * Any field added to the theme must be written here and read in the Parcel constructor at the
     * same position, or every later field is read from the wrong offset.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeParcelable(colors, flags)
            writeParcelable(images, flags)
            writeInt(cardsQuantity)
            // Booleans are stored as single bytes: true becomes 0x01 and false 0x00. On reading,
            // any nonzero byte counts as true.
            writeByte(if (doShowPlansChoosingTitle) 0x01 else 0x00)
            writeByte(if (doShowCloseButton) 0x01 else 0x00)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Upper card count. willAllCardsBeShownAtOnce compares cardsQuantity against this value.
         */
        const val MAX_CARD_COUNT = 3

        /**
         * Ids accepted by getThemeById. Each preset stores its own id, so getThemeById(context,
         * theme.id) returns the same preset again.
         */
        const val PURPLE_TWO_CARDS_ID = "purple2Cards"
        const val PURPLE_THREE_CARDS_ID = "purple3Cards"
        const val DARK_TWO_CARDS_ID = "dark2Cards"
        const val DARK_THREE_CARDS_ID = "dark3Cards"

        // Themes are built lazily on first request and cached afterwards
        @JvmField var purpleTwoCards: LetrasPremiumTheme? = null
        /**
         * Like purpleTwoCards, these are public mutable fields. The LetrasPremiumThemeCreator
         * getters fill them when they are null and return them from then on, so assigning null
         * forces a rebuild on the next request.
         */
        @JvmField var purpleThreeCards: LetrasPremiumTheme? = null
        @JvmField var darkTwoCards: LetrasPremiumTheme? = null
        @JvmField var darkThreeCards: LetrasPremiumTheme? = null

        @JvmField val CREATOR = LetrasPremiumThemeCreator()

        /**
         * Static entry point that forwards to CREATOR.getThemeById. It throws
         * IllegalArgumentException for any id other than the four constants.
         */
        @JvmStatic
        fun getDefaultThemeById(context: Context, id: String): LetrasPremiumTheme {
            return CREATOR.getThemeById(context, id)
        }
    }

    /**
     * Start and end pair for a gradient. It is not Parcelable itself; Colors writes the two ints
     * of each pair inline and rebuilds them on read.
     */
    data class GradientColor(
        val startColor: Int,
        val endColor: Int
    ) {
        /**
         * Builds the pair from two resource ids by passing each id, together with the context,
         * through v7.c. The start and end ids may be the same, as several palettes do for a flat
         * fill.
         */
        constructor(context: Context, startColorId: Int, endColorId: Int)
            : this(v7.c(context, startColorId), v7.c(context,
                endColorId))
    }

    /**
     * Thirty-three ints in total: four gradient pairs give 8, plus 25 single color fields. The
     * parcel layout below follows this declaration order.
     */
    data class Colors(
        val backgroundColors: GradientColor,
        val planChoosingTitleBackgroundColors: GradientColor,
        val planChoosingTitleStrokeColors: GradientColor,
        val planCardTagBackgroundColors: GradientColor,
        val loadingViewColor: Int,
        val buttonBackgroundColor: Int,
        val buttonTextColor: Int,
        val featureTitleColor: Int,
        val featureSubtitleColor: Int,
        val tabIndicatorBackgroundColor: Int,
        val tabIndicatorColor: Int,
        val planChoosingTitleColor: Int,
        val planCardTagTextColor: Int,
        val planCardBackgroundColor: Int,
        val planCardTitleColor: Int,
        val planCardPriceColor: Int,
        val planCardPricePreviewColor: Int,
        val planCardOldPriceColor: Int,
        val planCardOldPriceStrikethroughColor: Int,
        val termsOfUseLinkColor: Int,
        val termsOfUseTextColor: Int,
        val otherOptionsButtonTextColor: Int,
        val oneTimeBuyObservationTextColor: Int,
        val startCoverTrialButtonTextColor: Int,
        val startCoverTrialButtonGradientStartColor: Int,
        val startCoverTrialButtonGradientEndColor: Int,
        val premiumListButtonTextColor: Int,
        val premiumListButtonGradientStartColor: Int,
        val premiumListButtonGradientEndColor: Int
    ) : Parcelable {
        /**
         * Each GradientColor takes two consecutive ints. Kotlin evaluates arguments left to right,
         * so the first int read becomes startColor and the second endColor, matching the write
         * order. The 25 single reads that follow fill loadingViewColor through
         * premiumListButtonGradientEndColor in declaration order.
         */
        constructor(parcel: Parcel) : this(
            GradientColor(parcel.readInt(), parcel.readInt()),
            GradientColor(parcel.readInt(), parcel.readInt()),
            GradientColor(parcel.readInt(), parcel.readInt()),
            GradientColor(parcel.readInt(), parcel.readInt()),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        /**
         * Writes the four gradients first as start and end pairs, then the 25 single colors.
         * Adding or reordering a field means changing both this method and the Parcel constructor
         * the same way.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(backgroundColors.startColor)
                writeInt(backgroundColors.endColor)
                writeInt(planChoosingTitleBackgroundColors.startColor)
                writeInt(planChoosingTitleBackgroundColors.endColor)
                writeInt(planChoosingTitleStrokeColors.startColor)
                writeInt(planChoosingTitleStrokeColors.endColor)
                writeInt(planCardTagBackgroundColors.startColor)
                writeInt(planCardTagBackgroundColors.endColor)
                writeInt(loadingViewColor)
                writeInt(buttonBackgroundColor)
                writeInt(buttonTextColor)
                writeInt(featureTitleColor)
                writeInt(featureSubtitleColor)
                writeInt(tabIndicatorBackgroundColor)
                writeInt(tabIndicatorColor)
                writeInt(planChoosingTitleColor)
                writeInt(planCardTagTextColor)
                writeInt(planCardBackgroundColor)
                writeInt(planCardTitleColor)
                writeInt(planCardPriceColor)
                writeInt(planCardPricePreviewColor)
                writeInt(planCardOldPriceColor)
                writeInt(planCardOldPriceStrikethroughColor)
                writeInt(termsOfUseLinkColor)
                writeInt(termsOfUseTextColor)
                writeInt(otherOptionsButtonTextColor)
                writeInt(oneTimeBuyObservationTextColor)
                writeInt(startCoverTrialButtonTextColor)
                writeInt(startCoverTrialButtonGradientStartColor)
                writeInt(startCoverTrialButtonGradientEndColor)
                writeInt(premiumListButtonTextColor)
                writeInt(premiumListButtonGradientStartColor)
                writeInt(premiumListButtonGradientEndColor)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * Per-palette caches filled by ColorsCreator.getDarkColors and getPurpleColors. The
             * values come from the Context passed on the first call and are reused for every later
             * call, whatever context those calls pass.
             */
            @JvmField var darkColors: Colors? = null
            @JvmField var purpleColors: Colors? = null

            /**
             * The same object also builds the cached palettes, so callers reach the presets
             * through Colors.CREATOR.
             */
            @JvmField val CREATOR = ColorsCreator()
        }

        /**
         * Besides the Parcelable.Creator duty, this class builds the two preset palettes and
         * caches them.
         */
        class ColorsCreator : Parcelable.Creator<Colors> {
            override fun createFromParcel(parcel: Parcel): Colors {
                return Colors(parcel)
            }

            override fun newArray(size: Int): Array<Colors?> {
                return arrayOfNulls(size)
            }

            /**
             * Builds the dark palette only while darkColors is null. Every later call returns the
             * cached object and ignores the context passed in.
             */
            fun getDarkColors(context: Context): Colors {
                if (darkColors == null) {
                    darkColors = Colors(
                        backgroundColors = GradientColor(context, R.color.system_gray_8_light, R.color.gray_11),
                        planChoosingTitleBackgroundColors = GradientColor(context, R.color.peach_alpha_12, R.color.peach_alpha_12),
                        planChoosingTitleStrokeColors = GradientColor(context, R.color.transparent, R.color.transparent),
                        planCardTagBackgroundColors = GradientColor(context, R.color.muddy_waters, R.color.peach),
                        loadingViewColor = v7.c(context, R.color.white),
                        buttonBackgroundColor = v7.c(context, R.color.system_gray_8_light),
                        buttonTextColor = v7.c(context, R.color.white),
                        featureTitleColor = v7.c(context, R.color.white),
                        featureSubtitleColor = v7.c(context, R.color.white_alpha80),
                        tabIndicatorBackgroundColor = v7.c(context, R.color.white_alpha35),
                        tabIndicatorColor = v7.c(context, R.color.white),
                        planChoosingTitleColor = v7.c(context, R.color.peach),
                        planCardTagTextColor = v7.c(context, R.color.system_gray_9_light),
                        planCardBackgroundColor = v7.c(context, R.color.white),
                        planCardTitleColor = v7.c(context, R.color.system_gray_9_light),
                        planCardPriceColor = v7.c(context, R.color.system_gray_9_light),
                        planCardPricePreviewColor = v7.c(context, R.color.system_gray_6_light),
                        planCardOldPriceColor = v7.c(context, R.color.system_gray_7_light),
                        planCardOldPriceStrikethroughColor = v7.c(context, R.color.system_gray_9_light),
                        termsOfUseLinkColor = v7.c(context, R.color.white),
                        termsOfUseTextColor = v7.c(context, R.color.white),
                        otherOptionsButtonTextColor = v7.c(context, R.color.white),
                        oneTimeBuyObservationTextColor = v7.c(context, R.color.white_alpha80),
                        startCoverTrialButtonTextColor = v7.c(context, R.color.system_gray_9_light),
                        startCoverTrialButtonGradientStartColor = v7.c(context, R.color.muddy_waters),
                        startCoverTrialButtonGradientEndColor = v7.c(context, R.color.peach),
                        premiumListButtonTextColor = v7.c(context, R.color.system_gray_9_light),
                        premiumListButtonGradientStartColor = v7.c(context, R.color.muddy_waters),
                        premiumListButtonGradientEndColor = v7.c(context, R.color.peach)
                    )
                }
                // Non-null here because the branch above has just assigned it, unless the public
                // field is set to null in between.
                return darkColors!!
            }

            /**
             * Same lazy pattern as getDarkColors. The purple palette shares the last eight
             * plan-card, terms-of-use, option and button colors with the dark one and differs
             * mainly in background, title, tag and top button colors.
             */
            fun getPurpleColors(context: Context): Colors {
                if (purpleColors == null) {
                    purpleColors = Colors(
                        backgroundColors = GradientColor(context, R.color.heliotrope, R.color.persian_indigo),
                        planChoosingTitleBackgroundColors = GradientColor(context, R.color.seance, R.color.seance),
                        planChoosingTitleStrokeColors = GradientColor(context, R.color.transparent, R.color.transparent),
                        planCardTagBackgroundColors = GradientColor(context, R.color.system_gray_9_light, R.color.system_gray_9_light),
                        loadingViewColor = v7.c(context, R.color.white),
                        buttonBackgroundColor = v7.c(context, R.color.white_alpha15),
                        buttonTextColor = v7.c(context, R.color.white),
                        featureTitleColor = v7.c(context, R.color.white),
                        featureSubtitleColor = v7.c(context, R.color.white_alpha80),
                        tabIndicatorBackgroundColor = v7.c(context, R.color.white_alpha35),
                        tabIndicatorColor = v7.c(context, R.color.white),
                        planChoosingTitleColor = v7.c(context, R.color.white),
                        planCardTagTextColor = v7.c(context, R.color.white),
                        planCardBackgroundColor = v7.c(context, R.color.white),
                        planCardTitleColor = v7.c(context, R.color.system_gray_9_light),
                        planCardPriceColor = v7.c(context, R.color.system_gray_9_light),
                        planCardPricePreviewColor = v7.c(context, R.color.system_gray_6_light),
                        planCardOldPriceColor = v7.c(context, R.color.system_gray_7_light),
                        planCardOldPriceStrikethroughColor = v7.c(context, R.color.system_gray_9_light),
                        termsOfUseLinkColor = v7.c(context, R.color.white),
                        termsOfUseTextColor = v7.c(context, R.color.white),
                        otherOptionsButtonTextColor = v7.c(context, R.color.white),
                        oneTimeBuyObservationTextColor = v7.c(context, R.color.white_alpha80),
                        startCoverTrialButtonTextColor = v7.c(context, R.color.system_gray_9_light),
                        startCoverTrialButtonGradientStartColor = v7.c(context, R.color.muddy_waters),
                        startCoverTrialButtonGradientEndColor = v7.c(context, R.color.peach),
                        premiumListButtonTextColor = v7.c(context, R.color.system_gray_9_light),
                        premiumListButtonGradientStartColor = v7.c(context, R.color.muddy_waters),
                        premiumListButtonGradientEndColor = v7.c(context, R.color.peach)
                    )
                }
                return purpleColors!!
            }
        }
    }

    /**
     * Nine images, each stored as a nested Parcelable. The four preset themes draw from only two
     * shared sets, purpleImages and darkImages.
     */
    data class Images(
        val annualPlanCardTagEmoji: Image,
        val introFeature: Image,
        val adFreeFeature: Image,
        val identifySongFeature: Image,
        val topLeftCornerImage: Image,
        val subscribeItemIcon: Image,
        val subscribeItemTagEmoji: Image,
        val promotionPopUpDarkImage: Image,
        val promotionPopUpLightImage: Image
    ) : Parcelable {
        /**
         * Reads the nine Image entries in declaration order, matching writeToParcel. A null entry
         * in the parcel throws here because of the !!.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<Image>(Image::class.java.classLoader)!!,
            parcel.readParcelable<Image>(Image::class.java.classLoader)!!,
            parcel.readParcelable<Image>(Image::class.java.classLoader)!!,
            parcel.readParcelable<Image>(Image::class.java.classLoader)!!,
            parcel.readParcelable<Image>(Image::class.java.classLoader)!!,
            parcel.readParcelable<Image>(Image::class.java.classLoader)!!,
            parcel.readParcelable<Image>(Image::class.java.classLoader)!!,
            parcel.readParcelable<Image>(Image::class.java.classLoader)!!,
            parcel.readParcelable<Image>(Image::class.java.classLoader)!!
        )

        /**
         * The order must stay aligned with the Parcel constructor: annualPlanCardTagEmoji first,
         * promotionPopUpLightImage last.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeParcelable(annualPlanCardTagEmoji, flags)
                writeParcelable(introFeature, flags)
                writeParcelable(adFreeFeature, flags)
                writeParcelable(identifySongFeature, flags)
                writeParcelable(topLeftCornerImage, flags)
                writeParcelable(subscribeItemIcon, flags)
                writeParcelable(subscribeItemTagEmoji, flags)
                writeParcelable(promotionPopUpDarkImage, flags)
                writeParcelable(promotionPopUpLightImage, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField val CREATOR = ImagesCreator()

            /**
             * Built once when the Images companion is initialized and shared by both purple
             * themes. Five of its entries have neither a resource id nor a URI, so getUri returns
             * null for them.
             */
            @JvmField val purpleImages = Images(
                annualPlanCardTagEmoji = Image(R.drawable.ic_coracao_vermelho, null),
                introFeature = Image(R.drawable.letras_vip_ilustracao_roxo_estrela, null),
                adFreeFeature = Image(R.drawable.letras_vip_ilustracao_roxo_remover_banner, null),
                identifySongFeature = Image(R.drawable.letras_vip_ilustracao_roxo_identificar_musica, null),
                topLeftCornerImage = Image(null, null),
                subscribeItemIcon = Image(R.drawable.ic_letras_vip_dourado, null),
                subscribeItemTagEmoji = Image(null, null),
                promotionPopUpDarkImage = Image(null, null),
                promotionPopUpLightImage = Image(null, null)
            )

            /**
             * Dark counterpart of purpleImages. It uses different tag and illustration drawables
             * but the same subscribeItemIcon, and leaves the same five entries empty.
             */
            @JvmField val darkImages = Images(
                annualPlanCardTagEmoji = Image(R.drawable.ic_coracao_preto, null),
                introFeature = Image(R.drawable.letras_vip_ilustracao_dourada_estrela, null),
                adFreeFeature = Image(R.drawable.letras_vip_ilustracao_dourada_remover_banner, null),
                identifySongFeature = Image(R.drawable.letras_vip_ilustracao_dourada_identificar_musica, null),
                topLeftCornerImage = Image(null, null),
                subscribeItemIcon = Image(R.drawable.ic_letras_vip_dourado, null),
                subscribeItemTagEmoji = Image(null, null),
                promotionPopUpDarkImage = Image(null, null),
                promotionPopUpLightImage = Image(null, null)
            )
        }

        /**
         * An image reference that holds an explicit URI, a drawable resource id, both, or neither.
         * The fields are private, so callers reach the image only through getUri.
         */
        data class Image(
            private val resId: Int?,
            private val preferableUri: Uri?
        ) : Parcelable {
            /**
             * readValue returns the boxed Integer that writeValue stored, or null when resId was
             * null. The safe cast keeps a null id as null, and readParcelable likewise yields a
             * null URI when none was written.
             */
            constructor(parcel: Parcel) : this(
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readParcelable<Uri>(Uri::class.java.classLoader)
            )

            /**
             * preferableUri takes precedence whenever it is set. Otherwise a resource id such as
             * R.drawable.ic_coracao_preto becomes an android.resource URI with the resource
             * package as authority, followed by the type path segment drawable and the entry name
             * ic_coracao_preto. With both values null the result is null.
             */
            fun getUri(context: Context): Uri? {
                val resources = context.resources
                // Without a preferred URI, build an android.resource URI for the drawable id
                return preferableUri ?: resId?.let {
                    // The Resources name lookups throw Resources.NotFoundException if resId does
                    // not name a resource in this context.
                    Uri.Builder()
                        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(resources.getResourcePackageName(it))
                        .appendPath(resources.getResourceTypeName(it))
                        .appendPath(resources.getResourceEntryName(it))
                        .build()
                }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.apply {
                    // writeValue records a type tag before the value, so a null resId survives the
                    // round trip, which a plain writeInt could not represent.
                    writeValue(resId)
                    writeParcelable(preferableUri, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField val CREATOR = ImageCreator()
            }

            /**
             * Standard creator that rebuilds an Image through its Parcel constructor.
             */
            class ImageCreator : Parcelable.Creator<Image> {
                override fun createFromParcel(parcel: Parcel): Image {
                    return Image(parcel)
                }

                override fun newArray(size: Int): Array<Image?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Also exposes the two shared image sets. Unlike the color getters, these take no Context
         * and build nothing lazily.
         */
        class ImagesCreator : Parcelable.Creator<Images> {
            override fun createFromParcel(parcel: Parcel): Images {
                return Images(parcel)
            }

            override fun newArray(size: Int): Array<Images?> {
                return arrayOfNulls(size)
            }

            /**
             * Returns the same shared instance on every call.
             */
            fun getPurpleImages(): Images {
                return Images.purpleImages
            }

            fun getDarkImages(): Images {
                return Images.darkImages
            }
        }
    }

    /**
     * Builds the four preset themes on demand. Each getter stores its result in the matching
     * companion field of LetrasPremiumTheme.
     */
    class LetrasPremiumThemeCreator : Parcelable.Creator<LetrasPremiumTheme> {
        override fun createFromParcel(parcel: Parcel): LetrasPremiumTheme {
            return LetrasPremiumTheme(parcel)
        }

        override fun newArray(size: Int): Array<LetrasPremiumTheme?> {
            return arrayOfNulls(size)
        }

        /**
         * Maps one of the four id constants to its getter. Any other string, including a near
         * match such as a different letter case, throws IllegalArgumentException naming the id.
         */
        fun getThemeById(context: Context, id: String): LetrasPremiumTheme {
            return when (id) {
                PURPLE_TWO_CARDS_ID -> getPurpleTwoCards(context)
                PURPLE_THREE_CARDS_ID -> getPurpleThreeCards(context)
                DARK_TWO_CARDS_ID -> getDarkTwoCards(context)
                DARK_THREE_CARDS_ID -> getDarkThreeCards(context)
                else -> throw IllegalArgumentException("Unknown id: $id")
            }
        }

        /**
         * Built with the purple palette and images and a card count of 2, so
         * willAllCardsBeShownAtOnce is false. The Colors object comes from the palette cache, so
         * it is the same one that getPurpleThreeCards uses.
         */
        fun getPurpleTwoCards(context: Context): LetrasPremiumTheme {
            if (purpleTwoCards == null) {
                purpleTwoCards = LetrasPremiumTheme(
                    PURPLE_TWO_CARDS_ID,
                    Colors.CREATOR.getPurpleColors(context),
                    Images.CREATOR.getPurpleImages(),
                    2,
                    true,
                    true
                )
            }
            // Returns the cached instance. The theme keeps the colors produced from the first
            // context that built it.
            return purpleTwoCards!!
        }

        /**
         * Same as getPurpleTwoCards but with a card count of 3, which equals MAX_CARD_COUNT, so
         * willAllCardsBeShownAtOnce is true.
         */
        fun getPurpleThreeCards(context: Context): LetrasPremiumTheme {
            if (purpleThreeCards == null) {
                purpleThreeCards = LetrasPremiumTheme(
                    PURPLE_THREE_CARDS_ID,
                    Colors.CREATOR.getPurpleColors(context),
                    Images.CREATOR.getPurpleImages(),
                    3,
                    true,
                    true
                )
            }
            return purpleThreeCards!!
        }

        /**
         * Uses the dark palette and dark images with a card count of 2. The palette is shared
         * through the Colors cache with getDarkThreeCards.
         */
        fun getDarkTwoCards(context: Context): LetrasPremiumTheme {
            if (darkTwoCards == null) {
                darkTwoCards = LetrasPremiumTheme(
                    DARK_TWO_CARDS_ID,
                    Colors.CREATOR.getDarkColors(context),
                    Images.CREATOR.getDarkImages(),
                    2,
                    true,
                    true
                )
            }
            return darkTwoCards!!
        }

        /**
         * Dark variant with a card count of 3, so all cards count as shown at once. The instance
         * is built only while darkThreeCards is null.
         */
        fun getDarkThreeCards(context: Context): LetrasPremiumTheme {
            if (darkThreeCards == null) {
                darkThreeCards = LetrasPremiumTheme(
                    DARK_THREE_CARDS_ID,
                    Colors.CREATOR.getDarkColors(context),
                    Images.CREATOR.getDarkImages(),
                    3,
                    true,
                    true
                )
            }
            return darkThreeCards!!
        }
    }
}
