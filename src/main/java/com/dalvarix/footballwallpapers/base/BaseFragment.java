/*
 * Fragment form of BaseActivity. The binding is inflated without attaching it to the container,
 * and subclasses override onStarted rather than onViewCreated. The view model and progress dialog
 * are made on first use and then kept for the fragment's life.
 */
package com.dalvarix.footballwallpapers.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.dalvarix.footballwallpapers.dialog.DialogProgress;
import com.dalvarix.footballwallpapers.network.MainViewModel;

import java.lang.reflect.ParameterizedType;

/**
 * The binding is made by VB's static inflate(LayoutInflater, ViewGroup, boolean). onStarted runs
 * once the view exists. The view model is the hosting activity's, so the pages share it.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

  protected VB binding;

  private MainViewModel viewModel;

  private DialogProgress loading;

  @SuppressWarnings("unchecked")
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // As in BaseActivity, the fragment must extend BaseFragment directly with a concrete binding
    // type, or this cast fails.
    Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass())
        .getActualTypeArguments()[0];
    try {
      binding = (VB) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
          .invoke(null, inflater, container, false);
    } catch (ReflectiveOperationException e) {
      // Every reflection failure, including an exception thrown inside inflate such as a missing
      // view, surfaces as IllegalStateException.
      throw new IllegalStateException(e);
    }
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Called after super.onViewCreated, so binding is already set when onStarted runs.
    onStarted(savedInstanceState);
  }

  public void onStarted(@Nullable Bundle savedInstanceState) {
  }

  public MainViewModel getViewModel() {
    if (viewModel == null) {
      // requireActivity throws if the fragment is not attached, so call this only while it is
      // attached.
      viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
    }
    return viewModel;
  }

  public DialogProgress getLoading() {
    if (loading == null) {
      loading = new DialogProgress(requireContext());
    }
    return loading;
  }
}
