/*
 * View-based wheel data: builds item and empty views, gives the item count, and takes
 * DataSetObserver registrations for change notices.
 */
package com.fenvolix.app.wheelview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	View getItem(int index, View convertView, ViewGroup parent);
	int getItemsCount();
	View getEmptyItem(View convertView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);
	void unregisterDataSetObserver(DataSetObserver observer);
}
