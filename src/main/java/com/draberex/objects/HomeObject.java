package com.draberex.objects;

/**
 * One row of the navigation drawer: an icon resource and its text.
 */
public class HomeObject {

	int icon;
	String text;

	public HomeObject(int icon, String text) {
		this.icon = icon;
		this.text = text;
	}

	public int getIcon() {
		return icon;
	}

	public String getText() {
		return text;
	}
}
