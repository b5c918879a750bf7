package com.common.inapp_purchase.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the billing helper's inventory: the owned purchases by item id.
 */
public class Inventory {

	final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
