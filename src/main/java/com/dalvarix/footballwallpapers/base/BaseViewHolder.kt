/*
 * A holder that keeps a row's binding, plus two helpers that run work on the main thread. corMain
 * makes a new scope on each call and returns its Job, so any cancelling is up to the caller.
 */
package com.dalvarix.footballwallpapers.base

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

/**
 * Runs the block on the main thread.
 */
fun corMain(block: suspend CoroutineScope.() -> Unit) = CoroutineScope(Dispatchers.Main).launch(block = block)

/**
 * Posts the block to the main looper.
 */
fun handler(block: () -> Unit) = Handler(Looper.getMainLooper()).post(block)
