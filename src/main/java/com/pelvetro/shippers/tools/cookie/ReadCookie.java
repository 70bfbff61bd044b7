/*
 * Reads cookies from the table that WriteCookie fills. One path fetches the single row whose _id
 * is 1 into a CookieBean. The other joins the content of every row into one Cookie header string
 * and closes the database when done, so the handle passed in cannot be reused afterwards.
 */
package com.pelvetro.shippers.tools.cookie;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * @ClassName ReadCookie
 * @Description 此类是读取cookie
 */
public class ReadCookie implements CookieConstant {


    //当前获取id为该值的cookie
    private static final String current_idPk = "1";

    /**
     * 获取cookie
     * @return
     */
    public CookieBean getCookie(SQLiteDatabase db) {
        return selectCookieData(db);
    }

    /**
     * 获取cookie
     * @return
     */
    public String getCookies(SQLiteDatabase db) {
        return selectCookiesData(db);
    }

    // 同步方式
    private CookieBean selectCookieData(SQLiteDatabase db) {
        // 入参
        String[] resultColumns = {
                DATABASE_FIELD_COOKIES_PK_COL,
                DATABASE_FIELD_COOKIES_CONTENT_COL,
                DATABASE_FIELD_COOKIES_DATETIME_COL
        };
        StringBuilder whereStr = new StringBuilder();
        whereStr.append("_id=?");
        // 当前获取id为该值的cookie
        String[] selectionValues = {current_idPk};
        // Only the row with _id 1 is requested, bound through the placeholder rather than built
        // into the SQL text.
        Cursor returnCursor = db.query(true, DATABASE_TABLE_NAME, resultColumns, whereStr.toString(), selectionValues, null, null, null, null, null);
        if (returnCursor == null) {
            return null;
        } else {
            // The bean is created before any row is checked, so when no row has _id 1 an unfilled
            // bean comes back rather than null.
            CookieBean tCookieBean = new CookieBean();
            // Move the cursor to the first row.
            if (returnCursor.moveToNext()) {
                tCookieBean
                        .setIdPk(returnCursor.getInt(returnCursor
                                .getColumnIndex(DATABASE_FIELD_COOKIES_PK_COL)));
                tCookieBean.setContent(returnCursor.getString(returnCursor
                        .getColumnIndex(DATABASE_FIELD_COOKIES_CONTENT_COL)));
                tCookieBean.setDatetimes(returnCursor.getString(returnCursor
                        .getColumnIndex(DATABASE_FIELD_COOKIES_DATETIME_COL)));
                // output cursor
                System.out.println(String.format(
                        "-----idPk=%d,content=%s,datetimes=%s",
                        tCookieBean.getIdPk(),
                        tCookieBean.getContent(),
                        tCookieBean.getDatetimes()));
            }
            // close
            returnCursor.close();
            return tCookieBean;
        }
    }


    // 同步方式
    private String selectCookiesData(SQLiteDatabase db) {
        // 入参
        String[] resultColumns = {
                DATABASE_FIELD_COOKIES_PK_COL,
                DATABASE_FIELD_COOKIES_CONTENT_COL,
                DATABASE_FIELD_COOKIES_DATETIME_COL
        };
        StringBuilder resultStr = new StringBuilder();
        // Retrieve all known rows.
        Cursor returnCursor = db.query(true, DATABASE_TABLE_NAME, resultColumns, null, null, null, null, null, null, null);
        if (returnCursor == null) {
            onDestroy(db);
            return null;
        } else {
            // Appends a semicolon after every pair: rows "a=1" and "b=2" give "a=1;b=2;", and an
            // empty table gives an empty string.
            while (returnCursor.moveToNext()) {
                resultStr
                        .append(
                                returnCursor.getString(returnCursor
                                        .getColumnIndex(DATABASE_FIELD_COOKIES_CONTENT_COL)))
                        .append(";");
            } // end loop
            // Closes the caller's database before returning, as the null-cursor branch also does.
            onDestroy(db);
            return resultStr.toString();
        }
    }

    /**
     * 销毁
     */
    public void onDestroy(SQLiteDatabase db) {
        if (db != null) {
            db.close();
        }
    }

}
