/*
 * Shows a two-button AlertDialog built from dialog_prompt, with title and message given as string
 * resource ids. Cancel and Confirm both call the caller's listener, and the dialog is shown before
 * it is returned for the caller to dismiss.
 */
package com.pelvetro.shippers.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvetro.shippers.R;

public class PromptDialog {

    private static PromptDialog promptDialog;
    private AlertDialog dialog;
    private AlertDialog.Builder builder;

    public static PromptDialog getInstance() {
        promptDialog = new PromptDialog();
        return promptDialog;
    }

    private TextView txtprompt,txtTipContent;
    private Button btnCancel,btnCertain;

    /**
     * prompt and res are string resource ids passed to setText(int). itemsOnClick receives both
     * button clicks and must tell btn_cancel from btn_certain by id.
     */
    public AlertDialog getAlertDialog(Activity activity, View.OnClickListener itemsOnClick, int prompt, int res) {
        builder = new AlertDialog.Builder(activity);
        View myView = LayoutInflater.from(activity).inflate(R.layout.dialog_prompt, null, false);
        txtprompt= (TextView) myView.findViewById(R.id.txt_prompt);
        txtTipContent = (TextView) myView.findViewById(R.id.txt_tip_content);
        btnCancel = (Button) myView.findViewById(R.id.btn_cancel);
        btnCertain = (Button) myView.findViewById(R.id.btn_certain);
        btnCancel.setOnClickListener(itemsOnClick);
        btnCertain.setOnClickListener(itemsOnClick);
        builder.setView(myView);
        // Setting the texts after setView still shows them, because myView is the same view
        // instance the dialog displays.
        txtprompt.setText(prompt);
        txtTipContent.setText(res);
        dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
