/*
 * Static entry points that pair the SQLiteOpenHelper with ReadCookie or WriteCookie. Each call
 * opens a fresh handle, runs one read, replace or clear, and leaves the handle closed. Saving also
 * refreshes WriteCookie's in-memory cookie string, and clearing blanks it.
 */
package com.pelvetro.shippers.tools.cookie;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.apache.http.Header;

public class DBUtils {

    // 当前Cookie
    public static String getCookie(Context context){
        CookieSQLiteDataBaseHelper csdbh = new CookieSQLiteDataBaseHelper(context);
        String cookies = "";

            // 读取
        ReadCookie readCookie = new ReadCookie();
        // getCookies closes this handle itself before returning. The result is the stored pairs
        // joined with trailing semicolons, or empty when there are none.
        SQLiteDatabase db = csdbh.getReadableDatabase();
            // 同步读取Cookie
         cookies = readCookie.getCookies(db);

        return cookies;
    }


    public static void setCookie(Context context, Header[] headers) {
        CookieSQLiteDataBaseHelper csdbh = new CookieSQLiteDataBaseHelper(context);

            // 更新
        WriteCookie wCookie = new WriteCookie();
        SQLiteDatabase db = csdbh.getWritableDatabase();
            // 多数据批量入库
            List<String> cookies = CookieTools.convertHeaderToList(headers);
            // A null or empty header list is ignored and the old rows stay. Otherwise all rows are
            // replaced inside one transaction.
            wCookie.addCookie(db, cookies);
        // 关闭数据库连接
        WriteCookie.onDestroy(db);
    }

    public static void deleteCookie(Context context) {
        CookieSQLiteDataBaseHelper csdbh = new CookieSQLiteDataBaseHelper(context);

            // 更新
        WriteCookie wCookie = new WriteCookie();
        SQLiteDatabase db = csdbh.getWritableDatabase();
        wCookie.deleteCookie(db);
            // 关闭数据库连接
        WriteCookie.onDestroy(db);
        // 缓存的Cookie置空
        WriteCookie.setHttpCookie("");
    }

}
