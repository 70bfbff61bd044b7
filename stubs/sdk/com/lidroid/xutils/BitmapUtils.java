/*
 * Stand-in for xUtils' com.lidroid.xutils.BitmapUtils (the xUtils library is not available):
 * the app declares fields of this type but never creates or calls one.
 */
package com.lidroid.xutils;

public class BitmapUtils {
}
