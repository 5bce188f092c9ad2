/*
 * Holds six MutableLiveData slots for one shared ViewModel: orientation, screen width and height
 * in dp, UI mode, font scale and the whole Configuration. Nothing in this class writes to them.
 */
package com.calmetor.awesome_clock_ace.base;

import android.content.res.Configuration;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ConfigurationViewModel extends ViewModel {
    /**
     * Created with the no-argument constructor, so each slot has no value until one is set or
     * posted.
     */
    public final MutableLiveData<Integer> orientation = new MutableLiveData<>();
    public final MutableLiveData<Integer> screenWidthDp = new MutableLiveData<>();
    public final MutableLiveData<Integer> screenHeightDp = new MutableLiveData<>();
    public final MutableLiveData<Integer> uiModeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> fontScaleLiveData = new MutableLiveData<>();
    public final MutableLiveData<Configuration> configurationLiveData = new MutableLiveData<>();
}
