/*
 * Handles the two outcomes of an agreement dialog for MainActivity: confirm records the
 * sp_has_show_agree_diaglog flag through SpUtils and then calls initAdSdk on the GlobalApp
 * instance, while cancel ends the app process.
 */
package com.calmetor.awesome_clock_ace;

import android.os.Process;

import app.dialog.ActionCallback;


import support.SpUtils;

public final class AgreementDialogCallback implements ActionCallback {
    public final MainActivity activity;

    public AgreementDialogCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onConfirm() {
        SpUtils.setFlag(this.activity, "sp_has_show_agree_diaglog");
        GlobalApp.Companion.getInstance().initAdSdk();
    }

    @Override
    public void onCancel() {
        // Passes this process's own pid, so only the app's own process is killed.
        Process.killProcess(Process.myPid());
    }
}
