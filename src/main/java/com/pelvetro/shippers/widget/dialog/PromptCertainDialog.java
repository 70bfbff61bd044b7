/*
 * Shows a single-button AlertDialog built from dialog_certain_prompt, with title, message and
 * button text taken from string resources. A key listener swallows every key, so the only way out
 * is the caller's button listener, which must dismiss the returned dialog.
 */
package com.pelvetro.shippers.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvetro.shippers.R;

/**
 * 仅有一个确定按钮的弹出框
 */
public class PromptCertainDialog {

    private static PromptCertainDialog promptDialog;
    private AlertDialog dialog;
    private AlertDialog.Builder builder;

    public static PromptCertainDialog getInstance() {
        promptDialog = new PromptCertainDialog();
        return promptDialog;
    }

    private TextView txtPrompt,txtTipContent;
    private Button btnCertain;

    /**
     * prompt, res and btn go to setText(int), so they must be string resource ids rather than raw
     * numbers; passing an arbitrary int throws a resource-not-found exception.
     */
    public AlertDialog getAlertDialog(Activity activity, View.OnClickListener itemsOnClick, int prompt, int res,int btn) {
        builder = new AlertDialog.Builder(activity);
        View myView = LayoutInflater.from(activity).inflate(R.layout.dialog_certain_prompt, null, false);
        txtPrompt= (TextView) myView.findViewById(R.id.txt_prompt);
        txtTipContent = (TextView) myView.findViewById(R.id.txt_tip_content);
        btnCertain = (Button) myView.findViewById(R.id.btn_certain);
        btnCertain.setOnClickListener(itemsOnClick);
        txtPrompt.setText(prompt);
        txtTipContent.setText(res);
        btnCertain.setText(btn);
        builder.setView(myView);
        // The key listener is attached after create() because it is set on the built dialog, not
        // on the builder.
        dialog = builder.create();
        // 屏蔽所有按键（包括返回键）
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true marks Back and every other key as handled, so none of them
                // reaches the dialog's default cancel handling.
                return true;
            }
        });
        dialog.show();
        return dialog;
    }
}
