/*
 * Shows a two-tab screen in which each tab label swaps one of two lazily created fragments into
 * the same frame, keeping both alive and toggling visibility. Tab clicks and top-bar clicks first
 * ask the second fragment to dismiss anything it has open, so a tab switch only happens when
 * nothing is showing there. The right-hand button's label, set by setSelect, decides whether it
 * opens the add-friend screen or the create-group screen, but only after the login and
 * profile-completion checks pass. After a group is created, onActivityResult resets the second
 * fragment's paging and reloads its list.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.chat.activity.AddFriendActivity;
import com.fenvolix.faxian.activity.CreateQunActivity;
import com.fenvolix.geren.fragment.ZcQunFjFragment;
import com.fenvolix.geren.fragment.ZcqunTjFragment;
import com.fenvolix.tools.other.CTools;

public class ZcQunZuActivity extends MyBaseFragmentActivity implements View.OnClickListener {
    private TextView tuijian,fujin,more_tv;
    private RelativeLayout rl_back, rl_more, top;
    private FrameLayout fragment;

    private ZcQunFjFragment zcQunFjFragment;
    private ZcqunTjFragment zcqunTjFragment;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_zcqun);
        ProgressUtil.startProgressBarNotitle(this);

        initView();
    }

    private void initView() {
        tuijian = (TextView)findViewById(R.id.tuijian);
        fujin = (TextView)findViewById(R.id.fujin);
        more_tv = (TextView)findViewById(R.id.more_tv);
        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        rl_more = (RelativeLayout)findViewById(R.id.rl_more);
        fragment = (FrameLayout)findViewById(R.id.fragment);
        top = (RelativeLayout)findViewById(R.id.top);

        tuijian.setOnClickListener(this);
        fujin.setOnClickListener(this);
        top.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_more.setOnClickListener(this);

        // Runs onClick with the first tab's id; since the second fragment is still null here, this
        // always reaches setSelect(1), so the screen opens on the first tab with the button
        // labelled "添加".
        tuijian.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            // A tap anywhere on the top bar closes whatever the second fragment has open, and does
            // nothing before that fragment exists.
            case  R.id.top:
                if(zcQunFjFragment!= null){
                    zcQunFjFragment.dismissAll();
                }
                break;
            case R.id.tuijian:
                // While the second fragment reports something shown, a tab tap only dismisses it;
                // a second tap is needed to actually switch tabs.
                if(zcQunFjFragment != null && zcQunFjFragment.viewIsshow()){
                    zcQunFjFragment.dismissAll();
                }else{
                    setSelect(1);
                }
                break;
            case R.id.fujin:
                if(zcQunFjFragment != null && zcQunFjFragment.viewIsshow()){
                    zcQunFjFragment.dismissAll();
                }else {
                    setSelect(2);
                }
                break;
            case R.id.rl_more:
                if(!H_Util.isLogin()) {
                    noLogin();
                    break;
                }
                // A result of 1 or 2 shows a prompt with that same code and stops; any other value
                // lets the button continue.
                int s = H_Util.isInfoWs();
                if(s==1) {
                    CTools.noWszlTs(ZcQunZuActivity.this, 1);
                    break;
                }if(s==2){
                    CTools.noWszlTs(ZcQunZuActivity.this,2);
                    break;
                }
                // The label is the only record of which tab is active: setSelect(1) writes "添加"
                // and setSelect(2) writes "创建", so this picks add-friend for tab 1 and
                // create-group for tab 2.
                if("添加".equals(more_tv.getText())){
                    Intent intent1 = new Intent(ZcQunZuActivity.this, AddFriendActivity.class);
                    startActivity(intent1);
                }else {
                    Intent intent = new Intent(ZcQunZuActivity.this, CreateQunActivity.class);
                    intent.putExtra("qunFj",true);
                    // Request code 1001 is what onActivityResult matches to reload the second
                    // fragment's list.
                    startActivityForResult(intent,1001);
                }
                break;
        }
    }

    private void noLogin() {
        H_Util.jumpToLogin(ZcQunZuActivity.this);
    }

    /**
     * Only 1 and 2 are handled; any other value begins a transaction that is never committed, so
     * nothing changes.
     */
    private void setSelect(int i){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch (i){
            case 1:
                tuijian.setBackgroundResource(R.drawable.shape_tuijian);
                fujin.setBackgroundResource(R.drawable.shape_fujin);
                tuijian.setTextColor(getResources().getColor(R.color.color_friendInfo_accept));
                fujin.setTextColor(getResources().getColor(R.color.white));
                more_tv.setText("添加");
                // Each fragment is added to the container once and then only hidden or shown, so
                // its state survives tab switches.
                if(zcqunTjFragment == null){
                    zcqunTjFragment = new ZcqunTjFragment();
                    transaction.add(R.id.fragment,zcqunTjFragment);
                }
                // hideFragment also hides a fragment added just above, so show must come after it
                // in the same transaction or the chosen tab would stay hidden.
                hideFragment(transaction);
                transaction.show(zcqunTjFragment);
                transaction.commit();
                break;
            case 2:
                tuijian.setBackgroundResource(R.drawable.shape_bc_tuijian_pre);
                fujin.setBackgroundResource(R.drawable.shape_bc_fujin_normal);
                tuijian.setTextColor(getResources().getColor(R.color.white));
                fujin.setTextColor(getResources().getColor(R.color.color_friendInfo_accept));
                more_tv.setText("创建");
                if(zcQunFjFragment == null){
                    zcQunFjFragment = new ZcQunFjFragment();
                    transaction.add(R.id.fragment,zcQunFjFragment);
                }
                hideFragment(transaction);
                transaction.show(zcQunFjFragment);
                transaction.commit();
                break;
        }
    }

    private void hideFragment(FragmentTransaction transaction) {
        if(zcqunTjFragment != null){
            transaction.hide(zcqunTjFragment);
        }

        if(zcQunFjFragment != null){
            transaction.hide(zcQunFjFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 110 is handed to the first fragment's handler for any resultCode.
        if (requestCode == 110) {
            zcqunTjFragment.shenqingJQBack();
        } else if (requestCode == 1001) {
            if (zcQunFjFragment == null) {
                return;
            }
            // Paging restarts at 1 so the reload replaces the list rather than appending;
            // getDataType 2 selects the user's own groups, anything else all groups.
            zcQunFjFragment.page = 1;
            if (zcQunFjFragment.getDataType == 2) {
                zcQunFjFragment.getMyQun(true);
            } else {
                zcQunFjFragment.getAllQun(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
