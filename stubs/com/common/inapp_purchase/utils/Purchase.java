package com.common.inapp_purchase.utils;

/**
 * Stand-in for the billing helper's purchase record: an owned item, state 0 (purchased).
 */
public class Purchase {

	String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	public int getPurchaseState() {
		return 0;
	}
}
