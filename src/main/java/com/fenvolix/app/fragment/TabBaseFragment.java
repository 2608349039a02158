/*
 * Abstract support-library fragment that holds a public, settable TabBaseFramentListener and
 * requires subclasses to reset their header view and list state for a given position.
 */
package com.fenvolix.app.fragment;

import android.support.v4.app.Fragment;

import com.fenvolix.app.view.TabBaseFramentListener;

public abstract class TabBaseFragment extends Fragment{

	public TabBaseFramentListener baseListener=null;
	public void setTabBaseFramentListener(TabBaseFramentListener lis){
		baseListener=lis;
	}
	public abstract void resetHeaderView(int position);
	public abstract void resetListViewState(int position);
}
