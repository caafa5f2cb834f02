/*
 * Shows a paged grid of random wallpapers fetched through the view model, and falls back to
 * wallpapers stored in the local database when there is no connection. Pages are requested one at
 * a time by currentPage, which advances after each accepted response. lastPage comes from the
 * server, and canLoad stops requests past it. Scrolling to the last fully visible item appends the
 * next page, while pull-to-refresh resets paging, clears the adapter and reloads. Each successful
 * response is also saved to the home table for offline use.
 */
package com.dalvarix.footballwallpapers.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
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

class FragmentRandom : BaseFragment<FragmentBaseBinding>(){

    private lateinit var adapterLatest: AdapterLatest

    private var currentPage = 1
    private var lastPage = 0
    /**
     * Set true when a request starts and cleared on an error or an accepted page; while it is
     * true, the scroll listener does not start another request.
     */
    @set:JvmName("setIsLoading") var isLoading = false

    override fun onStarted(savedInstanceState: Bundle?) {
        super.onStarted(savedInstanceState)

        adapterLatest = AdapterLatest(requireActivity())
        setupRecyclerView()
        setupSwipe()
    }

    private fun setupSwipe() {
        binding.swipeRefresh.setOnRefreshListener {
            currentPage = 1
            // Paging restarts from the first page; lastPage is replaced by the value in the next
            // response.
            lastPage = 1
            adapterLatest.clearData()
            if (Utils.checkInternetConnection(requireContext())){
                setupData()
            }else{
                setupDataOffline()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.apply {
            val layoutManager: GridLayoutManager = GridLayoutManager(requireContext(), Constants.WALLPAPER_COLUMN)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapterLatest

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Load the next page once the last item is fully visible
                    val lastItem = layoutManager.findLastCompletelyVisibleItemPosition()
                    // Fires only when the adapter's final item is fully visible, which means the
                    // user has reached the bottom.
                    if((layoutManager.itemCount - 1 == lastItem)){
                        if (canLoad() && !isLoading){
                            setupData(false)
                        }
                    }
                }
            })
        }
        if (Utils.checkInternetConnection(requireContext())){
            setupData()
        }else{
            setupDataOffline()
        }
    }


    private fun setupDataOffline() {
        val dataOffline = App.dbHelper.getAllWallpaper(App.dbHelper.TABLE_HOME)
        adapterLatest.setupData(dataOffline)
        setLoading(false)
    }

    fun setupData(clear:Boolean = true) {
        isLoading = true
        getData {
            lastPage = it.last_page
            // Checked after lastPage is updated: with currentPage 2 and last_page 5, the page is
            // shown and currentPage becomes 3, but a page past last_page is not shown.
            if (canLoad()){
                if (clear){
                    adapterLatest.setupData(it.data)
                } else{
                    adapterLatest.addMoreData(it.data)
                }
                currentPage++
                isLoading = false
            }
        }
    }

    private fun getData(callback: (ModelLatest) -> Unit) {
        val param = HashMap<String, String>()
        param["page"] = currentPage.toString()
        viewModel.getRandom(param).observe(this, Observer { response ->
            when(response.status) {
                Status.LOADING -> {
                    setLoading(true)
                }
                Status.ERROR -> {
                    isLoading = false
                    setLoading(false)
                }
                Status.SUCCESS -> {
                    callback(response.data!!)
                    // Each fetched page is also written to the home table, which setupDataOffline
                    // reads back when there is no connection.
                    App.dbHelper.addMultipleWallpaper(response.data.data, App.dbHelper.TABLE_HOME)
                    loading.dismiss()
                    setLoading(false)
                }
            }
        })
    }

    private fun setLoading(state: Boolean) {
        binding.swipeRefresh.isRefreshing = state
    }

    fun canLoad() : Boolean {
        return currentPage<=lastPage
    }
}
