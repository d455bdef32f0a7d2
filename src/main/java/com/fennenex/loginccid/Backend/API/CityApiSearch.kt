package com.fennenex.loginccid.Backend.API

import android.util.Log

import com.fennenex.loginccid.Backend.CityData

import okhttp3.internal.http2.ErrorCode

import unnamed.hm0
import unnamed.mf8
import unnamed.pm0

/**
 * Runs one city suggestion query and is meant for a worker thread. Once the call is made, the
 * listener always gets a list, empty rather than null.
 */
class CityApiSearch(private val citySearch: String, val listener: OnCitySearchListener?): Runnable {

    interface OnCitySearchListener{
        fun onCitySearchResult(results: ArrayList<CityData>, code: ErrorCode)
    }

    private val url = "https://accounts.service.example/suggests/"
    private val cities = "cities"

    override fun run() {
        Log.d("CityApiSearch", url + cities + "?q=$citySearch")

        // Thread.interrupted() also clears the interrupt flag. An interrupted thread skips the
        // request, and the listener is never called.
        if(!Thread.interrupted()) {
            val apiService = RetrofitConfig(url, "application/json").createService()

            val call = apiService?.getCityResult(url + cities, citySearch)

            call?.J0(object : pm0<ArrayList<CityData>> {
                override fun onFailure(call: hm0<ArrayList<CityData>>, t: Throwable) {
                    listener?.onCitySearchResult(ArrayList(), ErrorCode.CONNECT_ERROR)
                }

                override fun onResponse(call: hm0<ArrayList<CityData>>,
                                        response: mf8<ArrayList<CityData>>) {

                    if (response.e()) {
                        // A successful response with no body still reports NO_ERROR, with an empty
                        // list.
                        listener?.onCitySearchResult(response.a()?: ArrayList(), ErrorCode.NO_ERROR)
                    }

                    else{
                        listener?.onCitySearchResult(ArrayList(), ErrorCode.INTERNAL_ERROR)
                    }

                }
            })
        }
    }
}
