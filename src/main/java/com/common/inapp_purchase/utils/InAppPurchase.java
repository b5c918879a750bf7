package com.common.inapp_purchase.utils;

import android.app.Activity;
import android.content.Context;

public class InAppPurchase 
{
	Context context;
	InAppStateListener inappStateListener;
	IabHelper mHelper;
	String SKU_INAPPITEM_ID;
	String base64EncodedPublicKey;
	// listener that's called when we finish making a purchase
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		public void onIabPurchaseFinished(IabResult result,Purchase purchase) 
		{
			Logger.logInfo(TAG,"Purchase finished: " + result + ", purchase: "+ purchase);
			Logger.logInfo(TAG,"RESULT : " + result.getResponse());

			// 7 = ITEM_ALREADY_OWNED
			if(result.getResponse() == 7){
				inappStateListener.onAlreadyPurchased(SKU_INAPPITEM_ID);
				return;
			}

			if(purchase != null){
				Logger.logInfo(TAG,"Purchase State : " + purchase.getPurchaseState());
			}
			

			if (result.isFailure()) 
			{
				Logger.logInfo(TAG,"Error purchasing: " + result);
				inappStateListener.onPurchaseError(SKU_INAPPITEM_ID, "An Error occured while purchasing, Please try again.");
				return;
			}
			else if (!verifyDeveloperPayload(purchase)) 
			{
				inappStateListener.onPurchaseError(SKU_INAPPITEM_ID, "An Error occured while purchasing, Authenticity verification failed, Please try again.");
				return;
			}

			Logger.logInfo(TAG,"Purchase successful.");
				
			if(purchase==null) {
				inappStateListener.onPurchaseError(SKU_INAPPITEM_ID, "Purchase Cancelled.");
				return;
			}
				
			if (purchase.getSku().equals(SKU_INAPPITEM_ID)) 
			{
				Logger.logInfo(TAG,"Purchase is " + SKU_INAPPITEM_ID);
				inappStateListener.onPurchaseSuccessfull(SKU_INAPPITEM_ID);

				if(isConsumeEnabled)
				{
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);

				}
			}				
		}
	};
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
	String TAG;
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
	Boolean isConsumeEnabled;
	
	public InAppPurchase(Context context,InAppStateListener inappStateListener,String itemIDToPurchase,String base64EncodedPublicKey,String TAG,Boolean isConsumeEnabled) 
	{
		this.context=context;
		this.base64EncodedPublicKey=base64EncodedPublicKey;
		this.inappStateListener=inappStateListener;
		this.SKU_INAPPITEM_ID=itemIDToPurchase;
		this.TAG=TAG;
		this.isConsumeEnabled=isConsumeEnabled;
	}

	// TO QUERY THE INVENTORY
	public IabHelper QueryInventry()
	{
		// Create the helper, passing it our context and the public key to verify signatures with
		mHelper = new IabHelper(context, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set this to false).
		mHelper.enableDebugLogging(false);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Logger.logInfo(TAG,"Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					inappStateListener.onInAppInitialiseError();
					return;
				}
				else
				{
					inappStateListener.onInAppInitialiseSuccess();
				}

				// IAB is fully set up. Now, let's get an inventory of stuff we own.
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});

		addInventoryListener();

		return mHelper;

	}

	//create a QueryInventoryFinishedListener listener to get a callback for queryInventoryAsync  method you will call later
	void addInventoryListener()
	{
		mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
			public void onQueryInventoryFinished(IabResult result,
												 Inventory inventory) {

				// Is it a failure?
				if (result.isFailure()) {
					Logger.logInfo(TAG,"Failed to query inventory: " + result);
					inappStateListener.onQueryInventryError("Application failed to get the purchased Items, Please try again");
					return;
				}

				Logger.logInfo(TAG,"Query inventory was successful." + inventory);
				inappStateListener.onQueryInventryCompleted();

				/*
				 * Check for items we own. Notice that for each purchase, we check
				 * the developer payload to see if it's correct! See
				 * verifyDeveloperPayload().
				 */

				// Do we have the package ? If Item is Already Purchased then report it
				Purchase currentItemToPurchase = inventory.getPurchase(SKU_INAPPITEM_ID);
				if (currentItemToPurchase != null && verifyDeveloperPayload(currentItemToPurchase))
				{
					Logger.logInfo(TAG,SKU_INAPPITEM_ID + " In App Item was ALREADY PURCHASED.");
					inappStateListener.onAlreadyPurchased(SKU_INAPPITEM_ID);
				}
				else
				{
					// As MY Item is not purchased allow user to purchase it
					Logger.logInfo(TAG,SKU_INAPPITEM_ID + " In App Item was NOT PURCHASED");
					inappStateListener.onItemNotPurchased(SKU_INAPPITEM_ID);

					Logger.logInfo(TAG,"Initial inventory query finished; enabling main UI.");
				}
			}
		};
	}
	
	void consumePurchasedItem(Inventory inventory)
	{
		Logger.logInfo(TAG,"consumePurchasedItem");
		mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
			public void onConsumeFinished(Purchase purchase, IabResult result) {
				Logger.logInfo(TAG,"Consumption finished. Purchase: " + purchase + ", result: " + result);

				if (result.isSuccess()) {
					Logger.logInfo(TAG,"Consumption successful. Provisioning.");
				}
				Logger.logInfo(TAG,"End consumption flow.");
			}
		};
		// Consuming inappürchase
		mHelper.consumeAsync(inventory.getPurchase(SKU_INAPPITEM_ID), mConsumeFinishedListener);
	}
	
	
	/** Verifies the developer payload of a purchase. */
	boolean verifyDeveloperPayload(Purchase p) {
		/*
		 * TODO: verify that the developer payload of the purchase is correct.
		 * It will be the same one that you sent when initiating the purchase.
		 * WARNING: Locally generating a random string when starting a purchase
		 * and verifying it here might seem like a good approach, but this will
		 * fail in the case where the user purchases an item on one device and
		 * then uses your app on a different device, because on the other device
		 * you will not have access to the random string you originally
		 * generated. So a good developer payload has these characteristics:
		 * 1. If two different users purchase an item, the payload is different
		 * between them, so that one user's purchase can't be replayed to another
		 * user. 2. The payload must be such that you can verify it even when the
		 * app wasn't the one who initiated the purchase flow (so that items
		 * purchased by the user on one device work on other devices owned by the
		 * user). Using your own server to store and verify developer payloads
		 * across app installations is recommended.
		 */

		return true;
	}
	
	
	public void initiatePurchase()
	{
		Logger.logInfo(TAG,"initiatePurchase clicked.");
		Logger.logInfo(TAG,"Purchasing Item : " + SKU_INAPPITEM_ID);

		/*
		 * TODO: for security, generate your payload here for verification. See
		 * the comments on verifyDeveloperPayload() for more info.
		 */
		String payload = "EnglishGrammarBookPayLoad";

		mHelper.launchPurchaseFlow((Activity) context, SKU_INAPPITEM_ID,10000, mPurchaseFinishedListener, payload);
	}
}
