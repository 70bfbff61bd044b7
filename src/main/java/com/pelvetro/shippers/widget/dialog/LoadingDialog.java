/*
 * Builds an AlertDialog from the dialog_loading layout and shows it immediately. Nothing here
 * dismisses it, so the caller must keep the returned dialog to close it.
 */
package com.pelvetro.shippers.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvetro.shippers.R;

public class LoadingDialog {

    private static LoadingDialog loadingDialog;
    private AlertDialog dialog;
    private AlertDialog.Builder builder;

    /**
     * Each call makes a new holder and replaces the static reference, so no dialog is shared
     * between calls.
     */
    public static LoadingDialog getInstance() {
        loadingDialog = new LoadingDialog();
        return loadingDialog;
    }

    public AlertDialog getAlertDialog(Activity activity) {
        builder = new AlertDialog.Builder(activity);
        View myView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null, false);
        builder.setView(myView);
        dialog = builder.create();
        dialog.show();
        return dialog;
    }

}
