/*
 * Every screen builds its binding from its own type argument and gets a view model and a progress
 * dialog that are made on first use. The reflection needs the concrete activity to extend
 * BaseActivity directly with a concrete binding type. One more subclass level would break the
 * ParameterizedType cast.
 */
package com.dalvarix.footballwallpapers.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.dalvarix.footballwallpapers.dialog.DialogProgress
import com.dalvarix.footballwallpapers.network.MainViewModel
import java.lang.reflect.ParameterizedType

/**
 * The binding is made by VB's static inflate(LayoutInflater) and becomes the content view.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    val viewModel: MainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }

    val loading: DialogProgress by lazy { DialogProgress(this) }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        setContentView(binding.root)
    }
}
