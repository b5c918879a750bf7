/*
 * Gathers UI and storage helpers around one Context kept in a static field. Each constructor call
 * replaces that field, and static helpers such as showToast and getFromPref read it, so a Common
 * must be built before they are used. The title, toolbar and update helpers cast that context to
 * AppCompatActivity. Key/value settings live in the private "customer_pref" preferences:
 * saveToPreferences writes them, getFromPref reads them and ifRemoveAdsPurchased checks them,
 * while showUpdates reads a separate "myPref" file. readFile returns an asset's text and also
 * stores it in GlobalClass.FILE_DATA.
 */
package com.draberex.commons;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draberex.dialogs.Updates;
import com.telrilix.arduino.BuildConfig;
import com.telrilix.arduino.R;

import java.io.InputStream;
import java.util.Locale;

public class Common {

	/**
	 * Shared by every instance and by the static methods, so whichever Common was constructed last
	 * decides the context they all use.
	 */
	static Context context;
	SharedPreferences customSharedPreference;
	String folderName;
	LinearLayout bottomLinear;
	String versionName;
	Boolean flag = false, enableHome = false, inFrag = false,
			toggle = false;
	View v;
	public static String copied_text="";
	public Common(Context context) {
		Common.context = context;
	}

	/**
	 * Returns a constant false, so SliderMenu always adds the remove-ads entry.
	 */
	public static Boolean isPaidApp() {
		return false;
	}

	/**
	 * Makes the title a single-line scrolling marquee; focus is requested because a marquee
	 * TextView only scrolls while it is focused or selected.
	 */
	private void marqueeActionBarTitle(TextView actionBarTitleView) {
		actionBarTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		actionBarTitleView.setMarqueeRepeatLimit(-1); // Repeat forever
		actionBarTitleView.setFocusable(true);
		actionBarTitleView.setSingleLine(true);
		actionBarTitleView.setFocusableInTouchMode(true);
		actionBarTitleView.requestFocus();
	}

	/*
	 * Custom font for ActionBar and marquee effect. API > 10
	 */
	public void setFontForActionBarTitle(Boolean upEnabled) {
		((AppCompatActivity) context).getSupportActionBar()
				.setDisplayHomeAsUpEnabled(upEnabled);
		// Finds the platform's own action bar title view by its resource name; any exception in
		// this block is swallowed, leaving the title as it was.
		try {
			int actionBarTitle = Resources.getSystem().getIdentifier(
					"action_bar_title", "id", "android");
			TextView actionBarTitleView = (TextView) ((AppCompatActivity) context)
					.getWindow().findViewById(actionBarTitle);

			Typeface roboto = Typeface.createFromAsset(
					((AppCompatActivity) context).getAssets(),
					"fonts/Roboto-Bold.ttf");
			if (actionBarTitleView != null) {
				actionBarTitleView.setTypeface(roboto);

			}
			// The marquee is applied only above API level 10, read by parsing the string SDK
			// field.
			if (Integer.parseInt(android.os.Build.VERSION.SDK) > 10) {
				marqueeActionBarTitle(actionBarTitleView);
			}
		} catch (Exception e) {
		}
	}


	/**
	 * Set custom Toolbar Text
	 * @param toolbar
	 * @param activity
	 * @param title
	 */

	public void setToolbarTitle(Toolbar toolbar, AppCompatActivity activity, String title) {
		// get text view for title.
		TextView toolbarTitleView = getToolbarTitleView(activity, toolbar);
		// Without a matching title view, the toolbar sets the title itself, with no marquee.
		if (toolbarTitleView == null) {
			toolbar.setTitle(title);
			return;
		}
		toolbarTitleView.setText(title);
		// Marquee
		if (Integer.parseInt(android.os.Build.VERSION.SDK) > 10) {
			marqueeActionBarTitle(toolbarTitleView);
		}
	}

	/**
	 * Utility method to retrieve Toolbar's TextView title field
	 * @param activity
	 * @param toolbar
     * @return the title TextView, or null if none is found
     */
	public static TextView getToolbarTitleView(AppCompatActivity activity, Toolbar toolbar) {

		// Prefers the support action bar's title and falls back to the toolbar's own title; with
		// neither set there is no text to match against, so null is returned.
		ActionBar actionBar = activity.getSupportActionBar();

		CharSequence actionbarTitle = null;
		if (actionBar != null) {
			actionbarTitle = actionBar.getTitle();
		}
		if (TextUtils.isEmpty(actionbarTitle)) {
			actionbarTitle = toolbar.getTitle();
		}

		if (TextUtils.isEmpty(actionbarTitle)) {
			return null;
		}

		// Returns the first child TextView whose text equals the title and that has no id.
		for (int i = 0; i < toolbar.getChildCount(); ++i) {
			View v = toolbar.getChildAt(i);

			if (v != null && v instanceof TextView) {
				TextView t = (TextView) v;
				CharSequence title = t.getText();
				if (!TextUtils.isEmpty(title) && actionbarTitle.equals(title)) {
					// A TextView that has an id is skipped even when its text matches.
					if (t.getId() == View.NO_ID)
						return t;
				}
			}
		}
		return null;
	}

	/**
	 * Show a toast
	 */
	public static void showToast(String txt) {
		// Uses the static context, so the toast shows through whichever context was last passed to
		// a Common constructor.
		Toast.makeText(context, txt, Toast.LENGTH_LONG).show();
	}


	public static void showSnackBarMessage(final Context context, String txt, String actionText, ViewGroup layout){
		// The action button only dismisses the snackbar early; otherwise it hides after
		// LENGTH_LONG.
		final Snackbar snackbar = Snackbar.make(layout, txt, Snackbar.LENGTH_LONG);
		snackbar.setAction(actionText, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				snackbar.dismiss();
			}
		});
		snackbar.show();
	}

	/**
	 * Set title relative to the file.
	 * @param path
	 * @return the title that was set
     */
	public String setPageTitle(String path) {

		ActionBar mActionBar = ((AppCompatActivity) context).getSupportActionBar();
		// An empty path is replaced by the app name, which then goes through the same split and
		// strip.
		if(!(path.length()>0) && path != null)
			path = context.getString(R.string.app_name);
		// Keeps the last path segment and removes every occurrence of the file_extension string,
		// then trims; for example "docs/io/Pins" followed by that extension becomes "Pins".
		String arr[] = path.split("/");
		path = arr[arr.length - 1];
		path = path.replace(context.getString(R.string.file_extension), "").trim();
		mActionBar.setTitle(path);
		return path;
	}

	public void setTitle(String text) {
		ActionBar mActionBar = ((AppCompatActivity) context).getSupportActionBar();
		// Upper-cases with the English locale so the result does not follow device locale rules
		// such as the Turkish dotted i.
		mActionBar.setTitle(text.toUpperCase(Locale.ENGLISH));
	}

	public String getParentFolderName() {
		return BuildConfig.PARENT_FOLDER;
	}

	/**
	 * Shows the updates dialog unless "myPref" holds a non-null string under "update_read" plus
	 * the version name. If the version lookup fails, versionName keeps its previous value, null at
	 * first, and that value goes into the key.
	 */
	public void showUpdates() {
		customSharedPreference = context.getSharedPreferences("myPref",
				Context.MODE_PRIVATE);
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (customSharedPreference.contains("update_read" + versionName)) {
			String text = customSharedPreference.getString("update_read"
					+ versionName, null);
			if (text == null) {
				showUpdateDialog();
			}
		} else {
			showUpdateDialog();
		}

	}

	public void showUpdateDialog() {
		Updates dialog = new Updates(context);
		dialog.show();
	}
	
	/**
	 * Save to the preference
	 * 
	 * @param key
	 * @param font_size
	 */
	public void saveToPreferences(String key, String font_size) {
		// commit writes synchronously, so the value is stored before the method returns;
		// getFromPref reads the same file.
		SharedPreferences myPrefs = context.getSharedPreferences(
				"customer_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString(key, font_size);
		prefsEditor.commit();
	}

	public static String getFromPref(String k) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"customer_pref", Context.MODE_PRIVATE);
		// A missing key yields "0", which ifRemoveAdsPurchased reads as not purchased.
		String	  value = myPrefs.getString(k, "0");
		return value;
	}
	
	public String readFile(String filename) {
		String content = "";

		String cur_folder = filename;
		
		try {

			// Each non-overlapping "//" becomes "/", so "a//b" opens as "a/b", while "a///b" only
			// shrinks to "a//b".
			if(cur_folder.contains("//")){
					cur_folder = cur_folder.replace("//", "/");
			}
	
			InputStream is = context.getAssets().open(cur_folder);

			// Sizes the buffer from available() and does a single read; the bytes are decoded with
			// the platform default charset. Any exception is swallowed, leaving content as the
			// empty string.
			int siz = is.available();
			byte[] buffer = new byte[siz];
			is.read(buffer);
			GlobalClass.FILE_DATA = new String(buffer);
			content = GlobalClass.FILE_DATA.toString();
			is.close();

		} catch (Exception e) {
		}
		
		return content;

	}

	/**
	 * Replace the content frame with a fragment and add it to the back stack
	 * 
	 * @param act
	 * @param frg
	 * @param args
	 */
	public static void addFragment(FragmentActivity act, Fragment frg,
			Bundle args) {
		// The arguments are attached before the transaction; replace puts frg into
		// R.id.content_frame, and addToBackStack(null) lets Back restore the previous fragment.
		frg.setArguments(args);
		FragmentTransaction ft = act.getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.content_frame, frg);
		ft.addToBackStack(null);
		ft.commit();
	}

	public void sendMail(String subject, String bodyOfMail, String chooserTitle, String toEmail) {

		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { toEmail });
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		// The body is parsed as HTML into styled text; createChooser asks the user to pick a
		// sending app under chooserTitle.
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				Html.fromHtml(bodyOfMail));
		context.startActivity(Intent.createChooser(emailIntent, chooserTitle));
	}

	public void showApps() {
		// The package name is used as the developer id; the Play Store app's market: scheme is
		// tried first, with the web page as the fallback when no activity handles it.
		String appName = context.getPackageName();
		try {
			context.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://developer?id=" + appName)));
		} catch (ActivityNotFoundException anfe) {
			context.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/developer?id=" + appName)));
		}
	}

	/**
	 * Open a url.
	 * @param url
     */
	public void openUrl(String url) {
		// Nothing here catches ActivityNotFoundException, so a URL that no app can handle throws
		// to the caller.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(url)));
	}

	public static Boolean ifRemoveAdsPurchased(Context context){
		// Any stored value other than "0" (ignoring case) counts as purchased, and an unset key
		// reads as "0".
		String val = getFromPref(context.getString(R.string.in_app_remove_ads_purchased));
		return val.equalsIgnoreCase("0") ? false : true;
	}

}
