/*
 * A one-button dialog: the constructor stores the title, message and button label, and onCreate
 * inflates custom_alert, fills in the message and the inAppOK button, and makes that button
 * dismiss the dialog.
 */
package com.draberex.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telrilix.arduino.R;

public class CustomAlert extends Dialog {

	String title, message, button1Text;
	Context context;

	public CustomAlert(Context context, String title, String message,
			String button1Text) {
		super(context);
		this.title = title;
		this.message = message;
		this.button1Text = button1Text;
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must contain views with the ids message and inAppOK, because both are used
		// without null checks.
		setContentView(R.layout.custom_alert);
		setTitle(title);
		TextView messageTxt = (TextView) findViewById(R.id.message);
		messageTxt.setText(message);
		Button button1 = (Button) findViewById(R.id.inAppOK);
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();

			}
		});
		button1.setText(button1Text);

	}

}
