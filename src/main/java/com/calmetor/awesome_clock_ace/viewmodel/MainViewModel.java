/*
 * Holds one integer state as MutableLiveData, starting at 0. Observers can watch it across
 * configuration changes.
 */
package com.calmetor.awesome_clock_ace.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MainViewModel extends ViewModel {
    public final MutableLiveData<Integer> state = new MutableLiveData<>(0);
}
