/*
 * Runnable that asks the accounts service for city suggestions matching a search text and hands
 * the parsed list and an ApiCode to an optional listener. The request is enqueued asynchronously,
 * so run returns before any result. On connection failure or a non-success status the listener
 * receives an empty list.
 */
package com.fennenex.loginccid.Backend.API

import android.util.Log

import com.fennenex.loginccid.Backend.CityData

import com.fennenex.player.letras.remoteconfig.RemoteConfigValue
import unnamed.RemoteConfig

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CityApiSearch(private val citySearch: String, val listener: OnCitySearchListener?): Runnable {

    interface OnCitySearchListener{
        fun onCitySearchResult(results: ArrayList<CityData>, code: ApiCode)
    }

    /**
     * Base URL comes from remote config when the object is built; the request goes to url +
     * cities, for example "<base>suggests/cities".
     */
    private val url = RemoteConfig.getValueOrDefault(RemoteConfigValue.ACCOUNTS_SERVICE_URL) + "suggests/"
    private val cities = "cities"

    override fun run() {
        Log.d("CityApiSearch", url + cities + "?q=$citySearch")

        // Thread.interrupted() also clears the flag. An interrupted thread sends nothing, and the
        // listener is never called.
        if(!Thread.interrupted()) {
            val apiService = RetrofitConfig(url, "application/json").createService()

            // Passes the full URL and the raw search text; if createService returns null, no call
            // is made and the listener is never called.
            val call = apiService?.getCityResult(url + cities, citySearch)

            call?.enqueue(object : Callback<ArrayList<CityData>> {
                override fun onFailure(call: Call<ArrayList<CityData>>, t: Throwable) {
                    listener?.onCitySearchResult(ArrayList(), ApiCode.CONNECT_ERROR)
                }

                override fun onResponse(call: Call<ArrayList<CityData>>,
                                        response: Response<ArrayList<CityData>>) {

                    if (response.isSuccessful) {
                        // A success with an empty body is still reported as NO_ERROR, with an
                        // empty list.
                        listener?.onCitySearchResult(response.body()?: ArrayList(), ApiCode.NO_ERROR)
                    }

                    else{
                        listener?.onCitySearchResult(ArrayList(), ApiCode.INTERNAL_ERROR)
                    }

                }
            })
        }
    }
}
