/*
 * Shows a two-button AlertDialog built from dialog_phone, with a caller-supplied message. Cancel
 * and Dial are wired to one caller-supplied listener, and the dialog is shown before it is
 * returned.
 */
package com.pelvetro.shippers.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvetro.shippers.R;

public class PhoneDialog {

    private static PhoneDialog phoneDialog;
    private AlertDialog dialog;
    private AlertDialog.Builder builder;

    public static PhoneDialog getInstance() {
        phoneDialog = new PhoneDialog();
        return phoneDialog;
    }

    private TextView txtTipContent;
    private Button btnCancel,btnDial;

    /**
     * Both buttons share itemsOnClick, so the caller tells them apart by view id (btn_cancel,
     * btn_dial) and must dismiss the returned dialog itself; res is plain text shown in
     * txt_tip_content.
     */
    public AlertDialog getAlertDialog(Context context, View.OnClickListener itemsOnClick, String res) {
        builder = new AlertDialog.Builder(context);
        View myView = LayoutInflater.from(context).inflate(R.layout.dialog_phone, null, false);
        // The casts assume dialog_phone contains these ids with matching widget types; a missing
        // id yields null and the listener setup below throws.
        txtTipContent = (TextView) myView.findViewById(R.id.txt_tip_content);
        btnCancel = (Button) myView.findViewById(R.id.btn_cancel);
        btnDial = (Button) myView.findViewById(R.id.btn_dial);
        btnCancel.setOnClickListener(itemsOnClick);
        btnDial.setOnClickListener(itemsOnClick);
        builder.setView(myView);
        txtTipContent.setText(res);
        dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
