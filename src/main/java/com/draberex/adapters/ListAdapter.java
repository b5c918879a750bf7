package com.draberex.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Rows of a folder list, one entry name each, as StartList passes them.
 */
public class ListAdapter extends ArrayAdapter<String> {

	public ListAdapter(Context context, ArrayList<String> entries, boolean isList) {
		super(context, android.R.layout.simple_list_item_1, entries);
	}
}
