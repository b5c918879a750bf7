/*
 * Holds process-wide mutable statics; Common.readFile writes FILE_DATA here.
 */
package com.draberex.commons;

public class GlobalClass {
	
	public static final String COMPANY_NAME = "Example Apps";
	public static	String FILE_NAME = "";
	public static	String FILE_DATA = "";
	public static	int font_size = 4;
	public static	String Q_TITLE = "";
}
