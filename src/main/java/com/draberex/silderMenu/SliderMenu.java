package com.draberex.silderMenu;

import android.content.Context;

import com.draberex.commons.Common;
import com.draberex.objects.HomeObject;
import com.telrilix.arduino.BuildConfig;
import com.telrilix.arduino.R;

import java.util.ArrayList;

public class SliderMenu {

	Context context;
	
	public SliderMenu(Context context) {
		this.context = context;
	}
	
	/**
	 * List order is the menu display order. Common.isPaidApp() returns false, so the remove-ads
	 * item always comes first.
	 */
	public ArrayList<HomeObject> getDatSource (){
		ArrayList<HomeObject> obj = new ArrayList<HomeObject>();

		/**
		 * according to paid or free put the object here.
		 *
		 */
		if(!Common.isPaidApp()){
			// for remove ads.

			HomeObject h = new HomeObject(R.drawable.remove_ads, context.getString(R.string.remove_ads));
			obj.add(h);
		}
		// Each product entry is added only when its tag is absent from BuildConfig.APP. With
		// "ARDUINO_LIBRARIES_FREE", the complete, examples and boards entries are added and the
		// libraries entry is not.
		HomeObject h;
		h = new HomeObject(R.drawable.icon_update, context.getString(R.string.updates));
		obj.add(h);
		h = new HomeObject(R.drawable.icon_free_app, context.getString(R.string.free_app_of_the_day));
		obj.add(h);
		//for ARDUINO_COMPLETE
 		if(!BuildConfig.APP.contains("ARDUINO_COMPLETE")){
			h = new HomeObject(R.drawable.icon_arduino_complete, context.getString(R.string.arduino_complete));
			obj.add(h);
		}
		//for ARDUINO_EXAMPLES
		if(!BuildConfig.APP.contains("ARDUINO_EXAMPLES")){
			h = new HomeObject(R.drawable.icon_arduino_boards, context.getString(R.string.arduino_examples));
			obj.add(h);
		}
		//for ARDUINO_BOARDS
		if(!BuildConfig.APP.contains("ARDUINO_BOARDS")){
			h = new HomeObject(R.drawable.icon_arduino_boards, context.getString(R.string.arduino_boards));
			obj.add(h);
		}
		//for ARDUINO_LIBRARIES
		if(!BuildConfig.APP.contains("ARDUINO_LIBRARIES")){
			h = new HomeObject(R.drawable.icon_arduino_libraries, context.getString(R.string.arduino_libraries));
			obj.add(h);
		}

		h = new HomeObject(R.drawable.icon_facebook, context.getString(R.string.facebook));
		obj.add(h);
		
		h = new HomeObject(R.drawable.icon_feedback, context.getString(R.string.feedback));
		obj.add(h);

		h = new HomeObject(R.drawable.icon_google_play, context.getString(R.string.rate_app));
		obj.add(h);
		
		h = new HomeObject(R.drawable.icon_share, context.getString(R.string.share_app));
		obj.add(h);
		
		h = new HomeObject(R.drawable.icon_apps, context.getString(R.string.our_free_apps));
		obj.add(h);
				
		return obj;
	}
	
}
