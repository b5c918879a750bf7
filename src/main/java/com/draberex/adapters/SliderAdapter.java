/*
 * Feeds the navigation drawer's ListView: each row reuses the platform's one-line text layout and
 * shows a HomeObject's text with its icon resource drawn to the left.
 */
package com.draberex.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draberex.objects.HomeObject;

import java.util.ArrayList;

/**
 * Drawer rows: each HomeObject's icon beside its text.
 */
public class SliderAdapter extends ArrayAdapter<HomeObject> {

	public SliderAdapter(Context context, ArrayList<HomeObject> items, boolean showIcons) {
		super(context, android.R.layout.simple_list_item_1, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Super inflates or reuses the row, which is a single TextView in this layout, and fills
		// it from toString(); the next line replaces that text.
		TextView row = (TextView) super.getView(position, convertView, parent);
		HomeObject item = getItem(position);
		row.setText(item.getText());
		row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
		// The gap between icon and text is given in pixels, not dp.
		row.setCompoundDrawablePadding(16);
		return row;
	}
}
