/*
 * Shows a paged wallpaper grid: pages come from the view model when there is a connection, and
 * from the TABLE_POPULAR cache when there is not. The first load runs from setupRecyclerView
 * during onStarted. Later pages are requested by the scroll listener, and applyFilter and
 * pull-to-refresh both restart from page one. currentPage, lastPage and isLoading are shared by
 * these paths: setupData marks a request as in flight, getData observes the result, and its
 * callback adds the page and advances currentPage. Each successful page is also written to the
 * cache table that the offline path reads.
 */
package com.dalvarix.footballwallpapers.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvarix.footballwallpapers.activity.App
import com.dalvarix.footballwallpapers.adapter.AdapterLatest
import com.dalvarix.footballwallpapers.base.BaseFragment
import com.dalvarix.footballwallpapers.databinding.FragmentBaseBinding
import com.dalvarix.footballwallpapers.model.ModelLatest
import com.dalvarix.footballwallpapers.network.Status
import com.dalvarix.footballwallpapers.utils.Constants
import com.dalvarix.footballwallpapers.utils.Utils
import java.util.HashMap

class FragmentPopular : BaseFragment<FragmentBaseBinding>() {

    private lateinit var adapterLatest: AdapterLatest

    /**
     * The setter gets a different JVM name because the default one, setLoading, would clash with
     * the private setLoading(Boolean) below. It is true while a request is in flight, which stops
     * the scroll listener from asking for the same page twice.
     */
    @set:JvmName("setIsLoading") var isLoading = false
    /**
     * The last page number reported by the server. It is 0 until the first response arrives, so
     * canLoad() is false before then.
     */
    private var lastPage = 0
    /**
     * The next page to request, starting at 1.
     */
    private var currentPage = 1

    override fun onStarted(savedInstanceState: Bundle?) {
        super.onStarted(savedInstanceState)
        adapterLatest = AdapterLatest(requireActivity())
        setupRecyclerView()
        setupSwipe()
    }

    /**
     * Resetting lastPage to 1 keeps canLoad() true for the first response. Clearing the adapter
     * first means the reloaded page replaces the old rows instead of extending them.
     */
    fun applyFilter() {
        currentPage = 1
        lastPage = 1
        adapterLatest.clearData()

        if (Utils.checkInternetConnection(requireContext())) {
            setupData()
        } else {
            setupDataOffline()
        }

    }

    /**
     * Does the same reset as applyFilter; setLoading(false) in the data paths is what stops the
     * spinner.
     */
    private fun setupSwipe() {
        binding.swipeRefresh.setOnRefreshListener {
            currentPage = 1
            lastPage = 1
            adapterLatest.clearData()

            if (Utils.checkInternetConnection(requireContext())) {
                setupData()
            } else {
                setupDataOffline()
            }

        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            val grid =
                GridLayoutManager(requireContext(), Constants.WALLPAPER_COLUMN)

            layoutManager = grid
            adapter = adapterLatest

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // This is true once the final item is fully visible, for example position 29
                    // of 30 items. On an empty list both sides are -1, so canLoad() and isLoading
                    // decide.
                    if (grid.itemCount - 1 == grid.findLastCompletelyVisibleItemPosition()) {
                        if (canLoad() && !isLoading) {
                            setupData(first = false)
                        }
                    }
                }
            })
        }

        if (Utils.checkInternetConnection(requireContext())) {
            setupData()
        } else {
            setupDataOffline()
        }
    }

    private fun setupDataOffline() {
        // The whole cache is shown without paging, and the spinner is stopped because no request
        // runs.
        adapterLatest.setupData(App.dbHelper.getAllWallpaper(App.dbHelper.TABLE_POPULAR))
        setLoading(false)
    }

    /**
     * With first true the adapter content is replaced; otherwise the page is appended. Example: a
     * response with last_page 3 loads page 1 and moves currentPage to 2. Scrolling then loads
     * pages 2 and 3, after which currentPage is 4 and canLoad() turns false.
     */
    fun setupData(first: Boolean = true) {
        isLoading = true

        getData {
            lastPage = it.last_page
            if (canLoad()) {
                if (first) {
                    adapterLatest.setupData(it.data)
                } else {
                    adapterLatest.addMoreData(it.data)
                }
                // currentPage advances only when the page passes canLoad(); an error clears isLoading too.
                currentPage++
                isLoading = false
            }
        }
    }

    private fun getData(callback: (ModelLatest) -> Unit) {
        val params = HashMap<String, String>()
        params["page"] = currentPage.toString()

        // Filter 0 selects the popular list and any other value selects the most downloaded list.
        // Both results are stored in the same cache table.
        if (Constants.SELECTED_FILTER == 0) {
            getViewModel().getPopular(params).observe(this) { payload ->
                when (payload.status) {
                    Status.SUCCESS -> {
                        callback(payload.data!!)
                        App.dbHelper.addMultipleWallpaper(
                            payload.data!!.data, App.dbHelper.TABLE_POPULAR
                        )
                        getLoading().dismiss()
                        setLoading(false)
                    }
                    Status.LOADING -> {
                        setLoading(true)
                    }
                    Status.ERROR -> {
                        // currentPage was not advanced, so the next scroll to the end retries the
                        // same page.
                        isLoading = false
                        setLoading(false)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        } else {
            getViewModel().getMostDownloaded(params).observe(this) { payload ->
                when (payload.status) {
                    Status.SUCCESS -> {
                        callback(payload.data!!)
                        App.dbHelper.addMultipleWallpaper(
                            payload.data!!.data, App.dbHelper.TABLE_POPULAR
                        )
                        getLoading().dismiss()
                        setLoading(false)
                    }
                    Status.LOADING -> {
                        setLoading(true)
                    }
                    Status.ERROR -> {
                        isLoading = false
                        setLoading(false)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    private fun setLoading(status: Boolean) {
        binding.swipeRefresh.isRefreshing = status
    }

    /**
     * True while the next page to request does not exceed the last page the server reported.
     */
    fun canLoad(): Boolean {
        return currentPage <= lastPage
    }
}
