/*
 * Shows a paged wallpaper grid from getPremiumOrFree in a fixed three-column layout, using the
 * same page counters as the popular list but with no offline cache. The first page loads from
 * setupRecyclerView during onStarted, later pages come from the scroll listener, and
 * pull-to-refresh restarts at page one. isLoading, currentPage and lastPage are shared by these
 * paths and change only in the setupData callback, on an error or on refresh.
 */
package com.dalvarix.footballwallpapers.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvarix.footballwallpapers.adapter.AdapterLatest
import com.dalvarix.footballwallpapers.base.BaseFragment
import com.dalvarix.footballwallpapers.databinding.FragmentBaseBinding
import com.dalvarix.footballwallpapers.model.ModelLatest
import com.dalvarix.footballwallpapers.network.Status
import java.util.HashMap

class FragmentPremium : BaseFragment<FragmentBaseBinding>() {

    private lateinit var adapterLatest: AdapterLatest

    /**
     * The renamed setter avoids a JVM clash with the private setLoading(Boolean). The flag stays
     * true while a request is in flight, so the scroll listener does not repeat that request.
     */
    @set:JvmName("setIsLoading") var isLoading = false
    private var lastPage = 0
    private var currentPage = 1

    override fun onStarted(savedInstanceState: Bundle?) {
        super.onStarted(savedInstanceState)
        adapterLatest = AdapterLatest(requireActivity())
        setupRecyclerView()
        setupSwipe()
    }

    private fun setupSwipe() {
        // Resetting lastPage to 1 keeps canLoad() true until the new response reports its own last
        // page. Clearing the adapter lets the page-1 result replace the old rows.
        binding.swipeRefresh.setOnRefreshListener {
            currentPage = 1
            lastPage = 1
            adapterLatest.clearData()
            setupData()
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            val grid = GridLayoutManager(requireContext(), 3)

            layoutManager = grid
            adapter = adapterLatest

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // This is true once the final item is fully visible. On an empty list both
                    // sides are -1, so canLoad() and isLoading decide.
                    if (grid.itemCount - 1 == grid.findLastCompletelyVisibleItemPosition()) {
                        if (canLoad() && !isLoading) {
                            setupData(first = false)
                        }
                    }
                }
            })
        }
        setupData()
    }

    /**
     * With first true the adapter content is replaced; otherwise the page is appended. Example: if
     * last_page is 2, pages 1 and 2 load, currentPage reaches 3, and further scrolling requests
     * nothing.
     */
    fun setupData(first: Boolean = true) {
        isLoading = true

        getData {
            lastPage = it.last_page
            // Only a page that passes canLoad() advances currentPage; an error clears isLoading too.
            if (canLoad()) {
                if (first) {
                    adapterLatest.setupData(it.data)
                } else {
                    adapterLatest.addMoreData(it.data)
                }
                currentPage++
                isLoading = false
            }
        }
    }

    private fun getData(callback: (ModelLatest) -> Unit) {
        val params = HashMap<String, String>()
        params["page"] = currentPage.toString()
        // Sent with every page request, alongside the page number.
        params["id"] = "1"

        getViewModel().getPremiumOrFree(params).observe(this) { payload ->
            when (payload.status) {
                Status.SUCCESS -> {
                    callback(payload.data!!)
                    getLoading().dismiss()
                    setLoading(false)
                }
                Status.LOADING -> {
                    setLoading(true)
                }
                // currentPage is left unchanged, so the next scroll to the end asks for the same
                // page again.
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
