/*
 * Shows one centred TextView holding a title. The title is stored both in a field and in the
 * fragment arguments.
 */
package com.fenvolix.poster.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 海报首页分类页（标题卡片）
 */
public class SimpleCardFragment extends Fragment {
    private String mTitle;

    /**
     * The arguments bundle survives when the system recreates the fragment, but the field set here
     * does not. That is why onCreateView reads from the arguments first.
     */
    public static SimpleCardFragment getInstance(String title) {
        SimpleCardFragment sf = new SimpleCardFragment();
        sf.mTitle = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment created with new and no arguments keeps mTitle as it is; a null title shows
        // as empty text.
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
        }
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        tv.setText(mTitle);
        return tv;
    }
}
