/*
 * Shows a profile-style screen whose tappable rows each open another activity, plus a back control
 * that finishes the host activity. The layout is inflated in onCreateView and kept in mView, and
 * listeners are wired later in onActivityCreated, so the view lookups rely on mView already being
 * set. The fragment itself is the single click listener and picks the action from the clicked
 * view's id.
 */
package com.fenvolix.poster.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvolix.app.activity.R;
import com.fenvolix.poster.activity.MyOrderActivity;
import com.fenvolix.poster.activity.MyProductionActivity;
import com.fenvolix.poster.activity.MyShoucangActivity;
import com.fenvolix.poster.activity.ShouHuoActivity;

public class PosterMeFragment extends Fragment implements View.OnClickListener {
    /**
     * Host activity captured at inflation time; it serves as the Intent context for every launch
     * and is what the back control finishes.
     */
    private FragmentActivity mActivity;
    private View mView;
    private RelativeLayout myshoucang;
    private LinearLayout myproduction;
    private RelativeLayout myshouhuoaddress;
    private RelativeLayout myorder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_posterme, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mView is non-null here; the casts in initView assume the
        // layout declares these ids with exactly these view types, otherwise a ClassCastException
        // is thrown.
        initView();
    }

    private void initView() {

        RelativeLayout rl_back = (RelativeLayout) mView.findViewById(R.id.rl_back);
        myproduction = (LinearLayout) mView.findViewById(R.id.myproduction);
        myshoucang = (RelativeLayout) mView.findViewById(R.id.myshoucang);

        myshouhuoaddress = (RelativeLayout) mView.findViewById(R.id.myshouhuoaddress);
        myorder = (RelativeLayout) mView.findViewById(R.id.myorder);
        rl_back.setOnClickListener(this);
        myproduction.setOnClickListener(this);
        myshoucang.setOnClickListener(this);
        myshouhuoaddress.setOnClickListener(this);
        myorder.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each id maps to one action and a view with any other id does nothing; the back control
        // closes the whole host activity rather than just this fragment.
        switch (v.getId()) {
            case R.id.rl_back:
                mActivity.finish();
                break;
            case R.id.myproduction:
                startActivity(new Intent(mActivity, MyProductionActivity.class));
                break;
            case R.id.myshoucang:
                startActivity(new Intent(mActivity, MyShoucangActivity.class));
                break;
            case R.id.myshouhuoaddress:
                startActivity(new Intent(mActivity, ShouHuoActivity.class));
                break;
            case R.id.myorder:
                startActivity(new Intent(mActivity, MyOrderActivity.class));
                break;

        }
    }
}
