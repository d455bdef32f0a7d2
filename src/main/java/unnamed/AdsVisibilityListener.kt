/*
 * Callback through which a caller reports whether ads should be shown.
 */
package unnamed

interface AdsVisibilityListener {
    fun onShouldShowAdsChanged(shouldShowAds: Boolean)
}
