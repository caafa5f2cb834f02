/*
 * Shows categories in a one-column swipe-to-refresh list, loading numbered pages from the view
 * model when online and a cached database table when offline. setupData requests currentPage
 * through getData. getData caches each successful page in the database and passes it to a callback
 * that replaces or appends adapter data and advances currentPage. Scrolling to the last fully
 * visible item loads the next page while canLoad is true and isLoading is false.
 */
package com.dalvarix.footballwallpapers.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvarix.footballwallpapers.activity.App
import com.dalvarix.footballwallpapers.adapter.AdapterCategories
import com.dalvarix.footballwallpapers.base.BaseFragment
import com.dalvarix.footballwallpapers.databinding.FragmentBaseBinding
import com.dalvarix.footballwallpapers.model.ModelCategories
import com.dalvarix.footballwallpapers.network.Status
import com.dalvarix.footballwallpapers.utils.Utils

class FragmentCategories : BaseFragment<FragmentBaseBinding>() {

    /**
     * Blocks overlapping page requests from scroll events; it is cleared after a page is applied
     * or on error.
     */
    @set:JvmName("setIsLoading") var isLoading: Boolean = false
    private val adapterCategories = AdapterCategories()
    /**
     * Next page to request, starting at 1.
     */
    private var currentPage = 1
    /**
     * Taken from last_page of each response; it is 0 until one arrives.
     */
    private var lastPage = 0

    override fun onStarted(savedInstanceState: Bundle?) {
        super.onStarted(savedInstanceState)
        setupRecyclerView()
        setupSwipe()
    }

    private fun setupSwipe() {
        binding.swipeRefresh.setOnRefreshListener {
            currentPage = 1
            lastPage = 1
            adapterCategories.clearData()
            if (Utils.checkInternetConnection(requireContext())) {
                setupData()
            } else {
                setupDataOffline()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // A span count of 1 gives a single column.
            val manager = GridLayoutManager(requireContext(), 1)
            layoutManager = manager
            adapter = adapterCategories
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lastItem = manager.findLastCompletelyVisibleItemPosition()
                    val index = manager.itemCount - 1
                    // With 20 items the index is 19, so the next page loads once item 19 is fully
                    // visible.
                    if (index == lastItem) {
                        if (canLoad() && !isLoading) {
                            setupData(false)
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
        // Offline mode shows every cached category at once, with no paging.
        adapterCategories.setupData(App.dbHelper.getAllCategori(App.dbHelper.TABLE_CATEGORIES))
        setLoading(false)
    }

    fun setupData(isClear: Boolean = true) {
        isLoading = true
        getData {
            lastPage = it.last_page
            // With last_page 3 and currentPage 3, the page is applied and currentPage becomes 4,
            // so canLoad turns false and scrolling stops loading.
            if (canLoad()) {
                if (isClear)
                    adapterCategories.setupData(it.data)
                else
                    adapterCategories.addMoreData(it.data)
                currentPage++
                isLoading = false
            }
        }
    }

    private fun getData(callback: (ModelCategories) -> Unit) {
        val map = HashMap<String, String?>()
        map["page"] = currentPage.toString()
        viewModel.getCategories(map).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The callback runs before the page is cached, and it assumes a successful
                    // result always carries data.
                    callback.invoke(it.data!!)
                    App.dbHelper.addMultipleCategories(
                        it.data!!.data,
                        App.dbHelper.TABLE_CATEGORIES
                    )
                    setLoading(false)
                }
                Status.ERROR -> {
                    // currentPage was not advanced, so the next scroll retries the same page.
                    isLoading = false
                    setLoading(false)
                }
                Status.LOADING -> {
                    setLoading(true)
                }
                else -> {
                }
            }
        }
    }

    private fun setLoading(b: Boolean) {
        binding.swipeRefresh.isRefreshing = b
    }

    fun canLoad(): Boolean {
        return currentPage <= lastPage
    }
}
