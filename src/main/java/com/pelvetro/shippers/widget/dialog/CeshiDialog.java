/*
 * Builds a dialog from a layout with one tip text and two buttons, both wired to a caller-supplied
 * click listener, then shows it and returns it.
 */
package com.pelvetro.shippers.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvetro.shippers.R;

public class CeshiDialog {

    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private static CeshiDialog promptDialog;

    private TextView txtTipContent;
    private Button btnDial;//拨打
    private Button btnCancel;//取消

    public static CeshiDialog getInstance() {
        // Each call stores a new instance in the static field instead of reusing one.
        promptDialog  = new CeshiDialog();
        return promptDialog;
    }

    public AlertDialog getAlertDialog(Activity context, View.OnClickListener itemsOnClick,String res) {
        builder = new AlertDialog.Builder(context);

        View myView = LayoutInflater.from(context).inflate(
                R.layout.dialog_ceshi, null,
                false);

        txtTipContent = (TextView) myView.findViewById(R.id.txt_tip_content);
        btnCancel = (Button) myView.findViewById(R.id.btn_cancel);
        btnDial = (Button) myView.findViewById(R.id.btn_dial);

        // Both buttons share one listener, so the caller must tell them apart by view.
        btnCancel.setOnClickListener(itemsOnClick);
        btnDial.setOnClickListener(itemsOnClick);


        builder.setView(myView);

        txtTipContent.setText(res);

        // The dialog is already showing when returned, so the caller can dismiss it later.
        dialog = builder.create();
        dialog.show();
        return dialog;
    }


}
