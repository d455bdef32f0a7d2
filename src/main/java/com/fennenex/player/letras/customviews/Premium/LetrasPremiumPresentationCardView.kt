/*
 * Shows one purchase option as a card with a title, an optional struck-through old price, a
 * highlighted price and an optional yearly-price line, all filled from SkuInfo billing data.
 * Construction reads the XML attributes, inflates one of two layouts, looks up the child views and
 * applies font size, title, background tint and radio visibility. Callers then pass a SKU and an
 * optional promo SKU to bindSkuDetails, which sets the title and hands off to the three price
 * updaters. Every price text is built as a plain string first, and its currency, decimal and
 * month-suffix parts are then resized with spans. Press-state changes are timestamped and post
 * pressCallback on the main thread.
 */
package com.fennenex.player.letras.CustomViews.Premium

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.fennenex.player.letras.Backend.TopAlignSuperscriptSpan
import com.fennenex.player.letras.R

import java.util.Locale
import java.util.regex.Pattern

import unnamed.ContextColors
import unnamed.PressStateRunnable
import unnamed.PressTouchListener
import unnamed.SkuInfo
import unnamed.SkuPriceUtils
import unnamed.Styleable

class LetrasPremiumPresentationCardView(
    context: Context?,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Callback that takes a view and a float progress; this class only stores it in the public
     * listener field.
     */
    interface OnPressProgressListener {
        fun onPressProgress(view: View, progress: Float)
    }

    /**
     * Shared constants for the attribute defaults and for parsing the formatted price strings.
     */
    companion object {
        /** The font used by default. */
        private val DEFAULT_FONT_SIZE = FontSize.SMALL

        /** A regex for finding the decimal part of prices, tipically containing a comma or a period, e.g. ",99" */
        private val DECIMAL_PART_PATTERN = Pattern.compile("([\\.,]\\d+)")
    }

    /**
     * Each font size maps its XML integer to a set of dimension resources: one for the title and
     * three each for the highlighted and the old price (currency, whole part, decimals and
     * suffix).
     */
    enum class FontSize(
        val attrValue: Int,
        @DimenRes val titleSizeRes: Int,
        @DimenRes val highlightedCurrencySizeRes: Int,
        @DimenRes val highlightedPriceFirstPartSizeRes: Int,
        @DimenRes val highlightedPriceSecondPartSizeRes: Int,
        @DimenRes val oldPriceCurrencySizeRes: Int,
        @DimenRes val oldPriceFirstPartSizeRes: Int,
        @DimenRes val oldPriceSecondPartSizeRes: Int
    ) {
        VERY_BIG(
            attrValue = 0,
            titleSizeRes = R.dimen.letras_premium_presentation_card_view_title_very_big_font_size,
            highlightedCurrencySizeRes = R.dimen.letras_premium_presentation_card_view_currency_sign_font_size,
            highlightedPriceFirstPartSizeRes = R.dimen.letras_premium_presentation_card_view_highlighted_price_first_part_very_big_font_size,
            highlightedPriceSecondPartSizeRes = R.dimen.letras_premium_presentation_card_view_highlighted_price_second_part_very_big_font_size,
            oldPriceCurrencySizeRes = R.dimen.letras_premium_presentation_card_view_old_price_currency_sign_font_size,
            oldPriceFirstPartSizeRes = R.dimen.letras_premium_presentation_card_view_old_price_first_part_font_very_big_size,
            oldPriceSecondPartSizeRes = R.dimen.letras_premium_presentation_card_view_old_price_second_part_font_very_big_size
        ),
        BIG(
            attrValue = 1,
            titleSizeRes = R.dimen.letras_premium_presentation_card_view_title_big_font_size,
            highlightedCurrencySizeRes = R.dimen.letras_premium_presentation_card_view_currency_sign_font_size,
            highlightedPriceFirstPartSizeRes = R.dimen.letras_premium_presentation_card_view_highlighted_price_first_part_big_font_size,
            highlightedPriceSecondPartSizeRes = R.dimen.letras_premium_presentation_card_view_highlighted_price_second_part_big_font_size,
            oldPriceCurrencySizeRes = R.dimen.letras_premium_presentation_card_view_old_price_currency_sign_font_size,
            oldPriceFirstPartSizeRes = R.dimen.letras_premium_presentation_card_view_old_price_first_part_font_big_size,
            oldPriceSecondPartSizeRes = R.dimen.letras_premium_presentation_card_view_old_price_second_part_font_big_size
        ),
        MEDIUM(
            attrValue = 2,
            titleSizeRes = R.dimen.letras_premium_presentation_card_view_title_medium_font_size,
            highlightedCurrencySizeRes = R.dimen.letras_premium_presentation_card_view_currency_sign_font_size,
            highlightedPriceFirstPartSizeRes = R.dimen.letras_premium_presentation_card_view_highlighted_price_first_part_medium_font_size,
            highlightedPriceSecondPartSizeRes = R.dimen.letras_premium_presentation_card_view_highlighted_price_second_part_medium_font_size,
            oldPriceCurrencySizeRes = R.dimen.letras_premium_presentation_card_view_old_price_currency_sign_font_size,
            oldPriceFirstPartSizeRes = R.dimen.letras_premium_presentation_card_view_old_price_first_part_font_medium_size,
            oldPriceSecondPartSizeRes = R.dimen.letras_premium_presentation_card_view_old_price_second_part_font_medium_size
        ),
        SMALL(
            attrValue = 3,
            titleSizeRes = R.dimen.letras_premium_presentation_card_view_title_small_font_size,
            highlightedCurrencySizeRes = R.dimen.letras_premium_presentation_card_view_currency_sign_font_size,
            highlightedPriceFirstPartSizeRes = R.dimen.letras_premium_presentation_card_view_highlighted_price_first_part_small_font_size,
            highlightedPriceSecondPartSizeRes = R.dimen.letras_premium_presentation_card_view_highlighted_price_second_part_small_font_size,
            oldPriceCurrencySizeRes = R.dimen.letras_premium_presentation_card_view_old_price_currency_sign_font_size,
            oldPriceFirstPartSizeRes = R.dimen.letras_premium_presentation_card_view_old_price_first_part_font_small_size,
            oldPriceSecondPartSizeRes = R.dimen.letras_premium_presentation_card_view_old_price_second_part_font_small_size
        );

        /**
         * Turns the XML integer into a FontSize.
         */
        companion object {
            /**
             * Linear search over the four entries; a value other than 0 to 3 makes first throw
             * NoSuchElementException, so layouts must keep to those values.
             */
            fun fromAttrValue(value: Int): FontSize =
                values().first { it.attrValue == value }
        }
    }

    /**
     * Set by setFontSize during init and read by both price updaters to pick their text sizes.
     */
    private lateinit var fontSize: FontSize

    private lateinit var titleView: TextView
    private lateinit var oldPriceGroup: Group
    private lateinit var oldPriceView: TextView
    private lateinit var oldPriceStrikethroughView: View
    private lateinit var highlightedPriceView: TextView
    private lateinit var annualPlanPricePreviewView: TextView
    private lateinit var selectRadioButton: AppCompatRadioButton

    /**
     * SKU id the card stands for after bindSkuDetails: the promo SKU when there is one, else the
     * base SKU.
     */
    var validSku: String? = null

    /**
     * Starts at construction time and is refreshed by setPressed whenever the pressed state
     * actually flips.
     */
    private var lastPressTime: Long = SystemClock.elapsedRealtime()
    /**
     * Handler on the main looper, so pressCallback always runs on the UI thread whichever thread
     * changed the pressed state.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val pressCallback = PressStateRunnable(this)

    /**
     * Copy of the view's pressed state, taken right after each real change in setPressed.
     */
    private var pressed = false
    var listener : OnPressProgressListener? = null

    init {
        initFromAttributes(context, attrs)
    }

    /**
     * Reads attributes, inflates the content and wires the child views. The steps must stay in
     * this order: views are looked up after inflate, and the setters below both need those views
     * and need the background that is set just before them.
     */
    fun initFromAttributes(context: Context?, attrs: AttributeSet?) {
        // With no context nothing is inflated and the lateinit views stay unset, so any later
        // setter or update call would fail.
        if (context == null)  return

        // These locals shadow the fontSize field until setFontSize copies the value into it.
        var fontSize: FontSize
        var title: String
        var cardBackgroundColor: Int
        var useRadioButtonTheme: Boolean
        var useSw321dpViews: Boolean

        if (attrs != null) {
            // Styled attributes are read by index into the Styleable array, and each read falls
            // back to the same defaults as the branch without attrs.
            val attributes = context.obtainStyledAttributes(attrs, Styleable.LetrasPremiumPresentationCardView, 0, 0)
            // Font size
            fontSize = FontSize.fromAttrValue(attributes.getInteger(
                2,
                DEFAULT_FONT_SIZE.attrValue
            ))
            // Title
            title = attributes.getString(4) ?: ""
            // Card background color
            cardBackgroundColor = attributes.getColor(
                1,
                ContextColors.getColor(context, R.color.white)
            )
            // Whether the sw321dp layout may be used
            useSw321dpViews = attributes.getBoolean(
                0,
                true
            )
            // Whether the radio button is shown
            useRadioButtonTheme = attributes.getBoolean(
                3,
                false
            )
            // The TypedArray must be recycled once all values are read and before anything else
            // uses the context.
            attributes.recycle()
        } else {
            // Without attrs: SMALL font, empty title, white card, no radio button, and the sw321dp
            // layout allowed.
            fontSize = DEFAULT_FONT_SIZE
            title = ""
            cardBackgroundColor = ContextColors.getColor(context, R.color.white)
            useRadioButtonTheme = false
            useSw321dpViews = true
        }

        // Inflate
        val smallestDimenDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 321F, resources.displayMetrics)
        // Smallest of the current display width and height in pixels, compared against 321dp
        // converted to pixels. For example, at density 3.0 the threshold is 963 px, so a 1080x2340
        // screen takes the sw321dp layout.
        val smallestSize = Math.min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        if (useSw321dpViews && smallestSize > smallestDimenDp) {
            inflate(context, R.layout.letras_premium_presentation_card_view_sw321dp, this)
        } else {
            inflate(context, R.layout.letras_premium_presentation_card_view, this)
        }

        // Card properties
        val paddingDp = resources.getDimensionPixelSize(R.dimen.letras_premium_presentation_card_view_content_padding)
        // The rounded background must be set here, before setCardBackgroundColor, because that
        // method tints the current background and does nothing while it is null.
        setBackgroundResource(R.drawable.rounded_image_8dp_white_bg)
        setPadding(paddingDp, paddingDp, paddingDp, paddingDp)
        // Makes the card itself clickable and focusable, so the callOnClick calls from the touch
        // listener have a target.
        isClickable = true
        isFocusable = true

        // Views
        titleView = findViewById(R.id.title_view)
        // Every ID below must exist in both layouts, since either one may have been inflated.
        oldPriceGroup = findViewById(R.id.old_price_group)
        oldPriceView = findViewById(R.id.old_price_view)
        oldPriceStrikethroughView = findViewById(R.id.old_price_strikethrough_view)
        highlightedPriceView = findViewById(R.id.highlighted_price_view)
        annualPlanPricePreviewView = findViewById(R.id.annual_plan_price_preview_view)
        selectRadioButton = findViewById(R.id.select_radio_button)

        // Apply settings
        setFontSize(fontSize)
        setTitle(title)
        setCardBackgroundColor(cardBackgroundColor)
        setUseRadioButtonTheme(useRadioButtonTheme)

        if (isInEditMode) {
            TODO()
        } else {
            attachTouchListener()
        }
    }

    /**
     * A PressTouchListener replaces any earlier touch listener. Short and long presses both end in
     * callOnClick, so a long press acts like a tap, and the onTouchEnded flag is not used.
     */
    fun attachTouchListener() {
        setOnTouchListener(object : PressTouchListener() {
            override fun onShortPress(v: View, onTouchEnded: Boolean) {
                callOnClick()
            }

            override fun onLongPress(v: View, onTouchEnded: Boolean) {
                callOnClick()
            }
        })
    }

    fun isRadioChecked(): Boolean {
        return selectRadioButton.isChecked
    }

    /**
     * Sets the radio button's checked state; it is stored even while the button is GONE.
     */
    fun setChecked(checked: Boolean) {
        selectRadioButton.isChecked = checked
    }

    /**
     * Only the title size is applied here. The price views get their sizes each time the updaters
     * run, using the stored fontSize.
     */
    private fun setFontSize(fontSize: FontSize) {
        this.fontSize = fontSize
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(fontSize.titleSizeRes))
    }

    private fun setTitle(title: String) {
        this.titleView.text = title
    }

    /**
     * Tints the whole background drawable with SRC_ATOP, so the rounded shape stays the same and
     * only its color changes. If there is no background, the call has no effect.
     */
    fun setCardBackgroundColor(@ColorInt color: Int) {
        background?.let {
            val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            it.colorFilter = filter
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden radio button also gives up its layout space.
     */
    fun setUseRadioButtonTheme(useRadioButtonTheme: Boolean) {
        selectRadioButton.visibility = if (useRadioButtonTheme) View.VISIBLE else View.GONE
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    fun setOldPriceColor(@ColorInt color: Int) {
        oldPriceView.setTextColor(color)
    }

    fun setOldPriceStrikethroughColor(@ColorInt color: Int) {
        oldPriceStrikethroughView.setBackgroundColor(color)
    }

    fun setHighlightedPriceColor(@ColorInt color: Int) {
        highlightedPriceView.setTextColor(color)
    }

    fun setAnnualPricePreviewColor(@ColorInt color: Int) {
        annualPlanPricePreviewView.setTextColor(color)
    }

    /**
     * Stores the SKU to buy, sets the title from the base SKU, then refreshes the prices.
     */
    fun bindSkuDetails(skuDetails: SkuInfo, promoSkuDetails: SkuInfo?) {
        validSku = promoSkuDetails?.sku ?: skuDetails.sku

        // The title comes from the base SKU, never the promo one: a subscription with period "P1Y"
        // (ISO 8601 for one year) is annual, any other subscription period is monthly, and a
        // non-subscription SKU is a one-time fee.
        if (skuDetails.type == "subs") {
            if (skuDetails.subscriptionPeriod == "P1Y") {
                setTitle(context.getString(R.string.annual_plan))
            } else {
                setTitle(context.getString(R.string.monthly_plan))
            }
        } else {
            setTitle(context.getString(R.string.one_time_fee))
        }

        updatePrices(skuDetails, promoSkuDetails)
    }

    /**
     * The old price needs both SKUs; the highlighted price and the yearly line show the promo SKU
     * when one is given, otherwise the base SKU.
     */
    fun updatePrices(skuDetails: SkuInfo, promoSkuDetails: SkuInfo?) {
        updateOldPrice(skuDetails, promoSkuDetails)
        updateHighlightedPrice(promoSkuDetails ?: skuDetails)
        updateAnnualPlanPreview(promoSkuDetails ?: skuDetails)
    }

    /**
     * Shows the full yearly price, not divided by months, only for a "subs" SKU with period "P1Y",
     * and hides the view otherwise. For example, 119880000 micros becomes 119.88 and is shown as
     * "R$ 119.88/ano".
     */
    fun updateAnnualPlanPreview(skuDetails: SkuInfo) {
        val monthPrice = if (skuDetails.type == "subs" && skuDetails.subscriptionPeriod == "P1Y") {
            SkuPriceUtils.getPriceAmountMicros(skuDetails).toDouble().div(1e6).toFloat()
        } else {
            0f
        }

        // Currency symbol of the SKU's price.
        val priceSymbol = SkuPriceUtils.getCurrencySymbol(skuDetails)
        // True when the first character of the formatted price is not a digit; the symbol is then
        // written before the number. An empty price string would throw here.
        val priceSymbolIsRight = !skuDetails.price[0].isDigit()

        // "%.2f" follows the default locale, so the separator may be a comma. The year word is
        // lowercased so the suffix reads like running text.
        val text =
            if (skuDetails.type == "subs" && skuDetails.subscriptionPeriod == "P1Y") {
                if (priceSymbolIsRight) {
                    // "R$ {price}/ano"
                    "%s %.2f/%s".format(
                        priceSymbol,
                        monthPrice,
                        context.getString(R.string.year_word).lowercase(Locale.getDefault())
                    )
                } else {
                    // "{price} R$/ano"
                    "%.2f %s/%s".format(
                        monthPrice,
                        priceSymbol,
                        context.getString(R.string.year_word).lowercase(Locale.getDefault())
                    )
                }
            } else {
                null
            }

        // Only annual subscriptions get a non-null text; every other SKU collapses the line with
        // GONE.
        if (text != null) {
            annualPlanPricePreviewView.text = text
            annualPlanPricePreviewView.visibility = View.VISIBLE
        } else {
            annualPlanPricePreviewView.visibility = View.GONE
        }
    }

    /**
     * Builds the main price as a per-month figure and then styles its parts with spans.
     */
    fun updateHighlightedPrice(skuDetails: SkuInfo) {
        // Annual subscriptions are divided by 12: 119880000 micros gives 119.88 and then 9.99.
        // Monthly subscriptions and one-time SKUs show their micros divided by one million as they
        // are.
        val monthPrice = if (skuDetails.type == "subs") {
            if (skuDetails.subscriptionPeriod == "P1Y") {
                val yearPriceMicros = SkuPriceUtils.getPriceAmountMicros(skuDetails).toDouble()
                val yearPrice = yearPriceMicros.div(1e6).toFloat()
                yearPrice / 12
            } else {
                val monthPriceMicros = SkuPriceUtils.getPriceAmountMicros(skuDetails)
                monthPriceMicros.div(1e6).toFloat()
            }
        } else {
            val monthPriceMicros = SkuPriceUtils.getPriceAmountMicros(skuDetails)
            monthPriceMicros.div(1e6).toFloat()
        }

        // Currency symbol of the SKU's price.
        val priceSymbol = SkuPriceUtils.getCurrencySymbol(skuDetails)
        val priceSymbolIsRight = !skuDetails.price[0].isDigit()
        // The space goes on whichever side faces the number, giving "R$ 9.99" or "9.99 R$";
        // currencyRange then looks for this exact spaced string.
        val priceSymbolWithSpace = if (priceSymbolIsRight) "$priceSymbol " else " $priceSymbol"

        val priceString =
            if (priceSymbolIsRight) {
                // "R$ {price}"
                priceSymbolWithSpace + "%.2f".format(monthPrice)
            } else {
                // "{price} R$"
                "%.2f".format(monthPrice) + priceSymbolWithSpace
            }

        // A slash plus the month abbreviation, lowercased, added only for subscriptions.
        val monthSuffix = "/${context.getString(R.string.month_abbreviation)}".lowercase(Locale.getDefault())

        val fullString = priceString +
            if (skuDetails.type == "subs") {
                monthSuffix
            } else {
                ""
            }

        // Sizes come from the stored fontSize. The whole text is set to the first-part size, and
        // the spans below are given ratios against it.
        val currencyTextSize = resources.getDimension(fontSize.highlightedCurrencySizeRes)
        val priceFirstPartTextSize = resources.getDimension(fontSize.highlightedPriceFirstPartSizeRes)
        val priceSecondPartTextSize = resources.getDimension(fontSize.highlightedPriceSecondPartSizeRes)

        // The end is start plus length and is passed as setSpan's exclusive end, so the span
        // covers exactly the spaced symbol. For "R$ 9.99/…", the range 0 to 3 covers "R$ ".
        val currencyRange = fullString
            .indexOf(priceSymbolWithSpace).let {
                IntRange(it, it + priceSymbolWithSpace.length)
            }
        // Null when there is no suffix, as for one-time SKUs, so no span is added for it.
        val slashRange =
            fullString
                .indexOf(monthSuffix, ignoreCase = false)
                .let { if (it == -1) null else it.let {
                    IntRange(it, it + monthSuffix.length) }
                }

        // Only the first match is used. In "R$ 9.99/…" it finds ".99" at 4 to 7, which is then
        // shrunk by the second-part ratio.
        val decimalPartMatcher = DECIMAL_PART_PATTERN.matcher(fullString)
        val decimalPartRange = if (decimalPartMatcher.find()) {
            val start = decimalPartMatcher.start()
            start.let { IntRange(it, it + decimalPartMatcher.group().length) }
        } else {
            null
        }

        // Base size for the whole string. For example, with a first part of 40 px and a second
        // part of 20 px, the decimals and the suffix show at a ratio of 0.5.
        highlightedPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceFirstPartTextSize)

        // The currency gets a TopAlignSuperscriptSpan sized by the currency to first-part ratio;
        // the decimals and the suffix share one RelativeSizeSpan ratio.
        highlightedPriceView.text = SpannableString(fullString).also { spannable ->
            spannable.setSpan(
                TopAlignSuperscriptSpan(currencyTextSize / priceFirstPartTextSize),
                currencyRange.first, currencyRange.last, 0
            )
            decimalPartRange?.let {
                spannable.setSpan(
                    RelativeSizeSpan(priceSecondPartTextSize / priceFirstPartTextSize),
                    decimalPartRange.first, decimalPartRange.last, 0
                )
            }
            slashRange?.let {
                spannable.setSpan(
                    RelativeSizeSpan(priceSecondPartTextSize / priceFirstPartTextSize),
                    slashRange.first, slashRange.last, 0
                )
            }
        }
    }

    /**
     * Shows the non-promo price above the highlighted one, but only when a promo SKU exists;
     * otherwise it hides the whole group and returns.
     */
    fun updateOldPrice(skuDetails: SkuInfo, promoSkuDetails: SkuInfo?) {
        if (promoSkuDetails == null) {
            oldPriceGroup.visibility = View.GONE
            return
        }

        // Subscriptions take the promo SKU's originalPriceAmountMicros, divided by 12 for annual
        // plans. One-time SKUs use the base SKU's own price micros.
        val monthPrice = if (skuDetails.type == "subs") {
            if (skuDetails.subscriptionPeriod == "P1Y") {
                val yearPriceMicros = promoSkuDetails.originalPriceAmountMicros.toDouble()
                val yearPrice = yearPriceMicros.div(1e6).toFloat()
                yearPrice / 12
            } else {
                val monthPriceMicros = promoSkuDetails.originalPriceAmountMicros
                monthPriceMicros.div(1e6).toFloat()
            }
        } else {
            val monthPriceMicros = SkuPriceUtils.getPriceAmountMicros(skuDetails)
            monthPriceMicros.div(1e6).toFloat()
        }

        // Currency symbol of the SKU's price.
        val priceSymbol = SkuPriceUtils.getCurrencySymbol(skuDetails)
        // The symbol side and the symbol itself come from the base SKU, not the promo SKU.
        val priceSymbolIsRight = !skuDetails.price[0].isDigit()
        val priceSymbolWithSpace = if (priceSymbolIsRight) "$priceSymbol " else " $priceSymbol"

        val priceString =
            if (priceSymbolIsRight) {
                // "R$ {price}"
                priceSymbolWithSpace + "%.2f".format(monthPrice)
            } else {
                // "{price} R$"
                "%.2f".format(monthPrice) + priceSymbolWithSpace
            }

        val monthSuffix = "/${context.getString(R.string.month_abbreviation)}".lowercase(Locale.getDefault())

        val fullString = priceString +
                if (skuDetails.type == "subs") {
                    monthSuffix
                } else {
                    ""
                }

        // Same string and span layout as the highlighted price, but sized from fontSize's
        // old-price resources.
        val currencyTextSize = resources.getDimension(fontSize.oldPriceCurrencySizeRes)
        val priceFirstPartTextSize = resources.getDimension(fontSize.oldPriceFirstPartSizeRes)
        val priceSecondPartTextSize = resources.getDimension(fontSize.oldPriceSecondPartSizeRes)

        val currencyRange = fullString
            .indexOf(priceSymbolWithSpace).let {
                IntRange(it, it + priceSymbolWithSpace.length)
            }
        val slashRange = fullString
            .indexOf(monthSuffix, ignoreCase = false)
            .let { if (it == -1) null else it.let { IntRange(it, it + monthSuffix.length) } }
        val decimalPartMatcher = DECIMAL_PART_PATTERN.matcher(fullString)
        val decimalPartRange = if (decimalPartMatcher.find()) {
            val start = decimalPartMatcher.start()
            start.let { IntRange(it, it + decimalPartMatcher.group().length) }
        } else {
            null
        }

        oldPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceFirstPartTextSize)

        oldPriceView.text = SpannableString(fullString).also { spannable ->
            spannable.setSpan(
                TopAlignSuperscriptSpan(currencyTextSize / priceFirstPartTextSize),
                currencyRange.first, currencyRange.last, 0
            )
            decimalPartRange?.let {
                spannable.setSpan(
                    RelativeSizeSpan(priceSecondPartTextSize / priceFirstPartTextSize),
                    decimalPartRange.first, decimalPartRange.last, 0
                )
            }
            slashRange?.let {
                spannable.setSpan(
                    RelativeSizeSpan(priceSecondPartTextSize / priceFirstPartTextSize),
                    slashRange.first, slashRange.last, 0
                )
            }
        }

        // The group is made visible only after the text is ready, so it never shows stale
        // old-price text for a new SKU.
        oldPriceGroup.visibility = View.VISIBLE
    }

    /**
     * Reacts only to real state changes, which drops repeated calls with the same value.
     */
    override fun setPressed(pressed: Boolean) {
        val initialState = isPressed
        val newState = pressed
        super.setPressed(pressed)
        if (newState != initialState) {
            // Records when the change happened and mirrors the new state before the callback is
            // queued.
            lastPressTime = SystemClock.elapsedRealtime()
            this.pressed = isPressed
            // The pending callback is removed before posting again, so at most one pressCallback
            // is queued even when the state flips quickly.
            mainHandler.removeCallbacks(pressCallback)
            mainHandler.post(pressCallback)
        }
    }
}
