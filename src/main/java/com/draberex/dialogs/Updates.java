package com.draberex.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import com.telrilix.arduino.BuildConfig;
import com.telrilix.arduino.R;

/**
 * What's new in this version. Once closed it records "update_read" + versionName in the prefs
 * "myPref", which Common.showUpdates reads.
 */
public class Updates extends CustomAlert {

	public Updates(final Context context) {
		super(context, context.getString(R.string.updates),
				context.getString(R.string.updates_text), context.getString(R.string.ok));
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				context.getSharedPreferences("myPref", Context.MODE_PRIVATE).edit()
						.putString("update_read" + BuildConfig.VERSION_NAME, "read").commit();
			}
		});
	}
}
