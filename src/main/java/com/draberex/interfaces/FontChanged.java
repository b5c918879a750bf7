package com.draberex.interfaces;

/**
 * Implemented by components that must refresh their text after a font size change.
 */
public interface FontChanged {

	/**
	 * Called when the font size changes.
	 */
	public void onFontChange();
}
