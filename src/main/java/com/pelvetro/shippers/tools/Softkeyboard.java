/*
 * Opens, closes or toggles the soft keyboard. Every call fetches the InputMethodManager from the
 * activity given to the constructor.
 */
package com.pelvetro.shippers.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Softkeyboard {
    private Activity activity;

    public Softkeyboard(Activity activity) {
        this.activity = activity;

    }

    /**
     * 输入法开关(可作登录界面自动启动输入法,或切换界面时关闭输入法)<br>
     * 点击切换输入法
     */
    public void switchInput(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard without any view: it shows it if it is hidden and hides it if it is
        // shown. HIDE_NOT_ALWAYS keeps a keyboard the user opened explicitly from being hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 输入法开关(可作登录界面自动启动输入法,或切换界面时关闭输入法) <br>
     * 打开软键盘,参数为获取焦点的View,可通过mEditText.requestFocus()获得
     */
    public void openInput(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard for v, and the request only takes effect if v can
        // take input and has focus.
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 输入法开关(可作登录界面自动启动输入法,或切换界面时关闭输入法)<br>
     * 关闭软键盘,参数为获取焦点的View,可通过mEditText.requestFocus()获得
     */
    public void closeInput(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for the window that holds v, so v must be attached to a window
        // when this is called.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
