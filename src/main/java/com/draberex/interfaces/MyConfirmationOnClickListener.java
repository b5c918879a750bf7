package com.draberex.interfaces;

/**
 * To capture the dialog events.
 * 
 */
public interface MyConfirmationOnClickListener {

	/**
	 * Invoked when the confirming button is pressed.
	 */
	public void onOKButtonClick();

	/**
	 * Invoked when the cancelling button is pressed.
	 */
	public void onCancelButtonClick();
}
