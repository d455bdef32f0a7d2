/*
 * Lets the user pick a city from a searchable list and returns it to the calling activity. When
 * the view is created it loads all cities, and each query change starts a new search whose results
 * go to CityAdapter. A tap on a row sets the chosen city as a RESULT_OK extra and finishes the
 * activity. A generation counter lets only the latest search update the list, and an empty full
 * load is shown as a no-internet state with a retry button.
 */
package com.talmeto.teachers.teachers.searchCityPage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import unnamed.AnalyticsPage
import unnamed.AppBridge
import unnamed.BaseFragment
import unnamed.R
import unnamed.RetryCallback
import unnamed.SearchCityBinding
import unnamed.SearchQueryListener

class SearchCityFragment : BaseFragment() {

    private var _binding: SearchCityBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!
    private var adapter: CityAdapter? = null
    private var searchGeneration = 0

    override fun getCurrentPage(): AnalyticsPage? {
        return null
    }

    private fun createSelectionListener() =
        object : CityAdapter.OnCityClickListener {
            override fun onCityClick(city: AcademyCity) {
                val activity = requireActivity()
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        // The caller reads the city back under this key, which works because
                        // AcademyCity is Parcelable.
                        putExtra(SELECTED_CITY_RESULT_CONTENT, city)
                    }
                )
                activity.finish()
            }
        }

    override fun showPage(pageView: AnalyticsPage) {

    }

    private fun searchCityAndShowResults(query: String?, failIfEmpty: Boolean = false) {
        val generation = ++searchGeneration
        // launchWhenStarted suspends the block while the fragment is below STARTED, so a load
        // waits while the screen is in the background.
        lifecycleScope.launchWhenStarted {
            val cities = AppBridge.getAcademyCities(query ?: "")
            // Drops the results of a search that a later call has replaced, so a slow earlier
            // query cannot overwrite newer results; queries 1 then 2 leave the generation at 2,
            // and the result of query 1 exits here.
            if (generation != searchGeneration) return@launchWhenStarted
            // Only the full load treats zero cities as a failure; an empty result from a typed
            // search just shows an empty list.
            if (failIfEmpty && cities.isEmpty()) {
                runOnMainThread {
                    binding.supportView.hideLoading()
                    binding.supportView.showNoInternet(
                        callback = object : RetryCallback{
                            override fun onRetry() {
                                binding.supportView.showLoading()
                                loadAllCities()
                            }
                        }
                    )
                }
                return@launchWhenStarted
            }
            runOnMainThread {
                binding.supportView.hideAll()
                adapter?.submitList(cities)
            }
        }
    }

    private fun loadAllCities() {
        searchCityAndShowResults("", true)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CityAdapter()
        adapter?.setClickListener(createSelectionListener())
        binding.appBarShadow.setOnScrollListener(binding.recyclerView)
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener {
                requireActivity().finish()
            }
        }
        binding.recyclerView.adapter = adapter
        binding.searchView.setOnQueryTextListener(SearchQueryListener { it ->
            searchCityAndShowResults(it)
        })
        binding.supportView.showLoading()
        loadAllCities()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SearchCityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val SELECTED_CITY_RESULT_CONTENT = "SELECTED_CITY_RESULT_CONTENT"
    }
}
