/*
 * Runs a city search through CityApiSearch and relays each result to the listener given at
 * construction.
 */
package com.fennenex.loginccid.Backend

import com.fennenex.loginccid.Backend.API.CityApiSearch
import com.fennenex.loginccid.Backend.API.ApiCode
import java.util.ArrayList

class CitySearchManager internal constructor(
    val listener: CitySearchListener,
) : CityApiSearch.OnCitySearchListener {
    interface CitySearchListener {
        fun onCitySearchResult(
            locationData: ArrayList<CityData?>?,
            status: ApiCode,
        )
    }

    lateinit var cityApiSearch: CityApiSearch

    override fun onCitySearchResult(
        locationData: ArrayList<CityData>,
        error: ApiCode,
    ) {
        // The copy is needed because ArrayList is invariant, so an ArrayList<CityData> cannot be
        // passed where ArrayList<CityData?> is expected.
        listener.onCitySearchResult(ArrayList(locationData), error)
    }

    // Start CityApiSearch
    fun search(searchString: String) {
        // Each call replaces the previous search object, and reading cityApiSearch before the
        // first call throws because it is lateinit.
        cityApiSearch = CityApiSearch(searchString, this)
        cityApiSearch.run()
    }
}
