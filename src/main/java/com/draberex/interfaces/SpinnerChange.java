package com.draberex.interfaces;

/**
 * To pass spinner selection changes to a listener.
 * 
 */
public interface SpinnerChange {

	/**
	 * Receives the text of the newly selected spinner item.
	 */
	public void spinnerChanged(String newSelection);
}
