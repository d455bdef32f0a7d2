package com.fennenex.player.letras.Backend.Ads

import com.mopub.mobileads.CustomEventBanner

/**
 * Defines the properties every NativeAdBanner implementation should have.
 */
abstract class NativeAdBanner: CustomEventBanner() {

    companion object {
        /**
         * Sets the values for adTypes (banner size) used on the mediation for the (generic) Native Ads
         */
        const val TYPE_50 = "RECTANGLE"
        const val TYPE_250 = "SQUARE"
        const val TYPE_BIG = "BIG"

        /**
         * Sets the values for the keys required in the Server Extras object defined on the mediation for the (generic) Native Ads
         */
        const val AD_UNIT_ID_KEY = "adUnitID"
        const val AD_NATIVE_TYPE_KEY = "nativeAdType"

        /**
         * Sets the tag used in Logs for easy reference
         */
        const val DEBUG_TAG = "Native Ad"
    }

    /**
     * Only the presence of both keys is checked, so an empty value still passes. Other keys in the
     * map are ignored.
     */
    fun hasRequiredExtras(serverExtras: Map<String, String>) =
        serverExtras.containsKey(AD_UNIT_ID_KEY) && serverExtras.containsKey(AD_NATIVE_TYPE_KEY)
}
