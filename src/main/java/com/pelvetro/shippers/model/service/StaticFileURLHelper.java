package com.pelvetro.shippers.model.service;

/*
 * This is a Static File URL Helper, used to display the web page, which is used to display the static html page
 */
public class StaticFileURLHelper {

	/**
	 * The page addresses are built once, when the class loads. Assigning BASE_URL later does not
	 * change the three page URLs below.
	 */
	public static String BASE_URL = System.getProperty("shippers.server", "http://203.0.113.10/") + "mobilehtml/";
	public static String USER_GUIDE = BASE_URL+"cargo.html";
	public static String WEB_ABOUT_US = BASE_URL+"aboutus.html";
	public static String USER_PROTOCOL = BASE_URL+"userknow.htm";
	
}
