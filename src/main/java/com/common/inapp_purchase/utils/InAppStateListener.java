package com.common.inapp_purchase.utils;

/**
 * What InAppPurchase reports about the billing setup, the inventory and a purchase.
 */
public interface InAppStateListener {

	void onInAppInitialiseSuccess();

	void onInAppInitialiseError();

	void onQueryInventryCompleted();

	void onQueryInventryError(String queryInventryState);

	void onAlreadyPurchased(String inappItemID);

	void onItemNotPurchased(String inappItemID);

	void onPurchaseSuccessfull(String inappItemID);

	void onPurchaseError(String inappItemID, String purchaseState);
}
