package com.pelvetro.shippers.tools.cookie;

/**
 * @ClassName CookieConstant
 * @Description 此类是CookieConstant
 */
public interface CookieConstant {


	// Cookie数据库表cookie
	String DATABASE_TABLE_NAME = "adwlcookie6";
	//数据文件db名
	String DATABASE_FILENAME = "adwlCookie5.db3";

	// 数据库表字段--cookies主键
	String DATABASE_FIELD_COOKIES_PK_COL = "_id";
	// 数据库表字段--cookies内容
	String DATABASE_FIELD_COOKIES_CONTENT_COL = "adwl_content";
	// 数据库表字段--cookies时间
	String DATABASE_FIELD_COOKIES_DATETIME_COL = "adwl_datetime";

	/**
	 * 响应头中的Set-Cookie
	 */
	String HTTP_HEAD_SET_COOKIE = "Set-Cookie";

}
