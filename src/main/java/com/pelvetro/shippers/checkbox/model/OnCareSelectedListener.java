/*
 * Callback that hands the chosen kinds to a listener as a string array.
 */
package com.pelvetro.shippers.checkbox.model;

public interface OnCareSelectedListener {
    void onSelected(String[] kinds);
}
