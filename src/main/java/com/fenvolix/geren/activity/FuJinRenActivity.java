/*
 * Hosts two fragments in one container, switched by the `tuijian` and `fujin` tabs: setSelect
 * restyles both tabs, sets the `more_tv` label and shows one fragment while hiding the other. Each
 * fragment is created on its first selection and afterwards only hidden and shown, so it keeps its
 * state across switches. While FuJinRenMaiFragment reports viewIsshow(), tab taps only call its
 * dismissAll. The `rl_more` button passes login and isInfoWs checks, then opens a screen chosen by
 * the current label.
 */
package com.fenvolix.geren.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.chat.activity.AddFriendActivity;
import com.fenvolix.faxian.activity.FuJinRenMaiSetActivity;
import com.fenvolix.geren.fragment.FuJinRenMaiFragment;
import com.fenvolix.geren.fragment.FujinTuiJianFragment;
import com.fenvolix.tools.other.CTools;

public class FuJinRenActivity extends MyBaseFragmentActivity implements View.OnClickListener {
    private TextView tuijian, fujin, more_tv;
    private RelativeLayout rl_back, rl_more, top;
    /**
     * Both fragment fields stay null until their tab is first selected, which is why every use of
     * fuJinRenMaiFragment checks for null: the activity opens on the other tab.
     */
    private FuJinRenMaiFragment fuJinRenMaiFragment;
    private FujinTuiJianFragment fujinTuiJianFragment;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_fujinren);
        ProgressUtil.startProgressBarNotitle(this);
        initView();
    }

    private void initView() {
        tuijian = (TextView) findViewById(R.id.tuijian);
        fujin = (TextView) findViewById(R.id.fujin);
        more_tv = (TextView) findViewById(R.id.more_tv);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        top = (RelativeLayout) findViewById(R.id.top);

        tuijian.setOnClickListener(this);
        fujin.setOnClickListener(this);
        top.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_more.setOnClickListener(this);

        // This simulated tap runs onClick while fuJinRenMaiFragment is still null, so it reaches
        // setSelect(1) and creates fujinTuiJianFragment during onCreate.
        tuijian.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tuijian:
                // A tap while that fragment's view is shown only closes it, and the user must tap
                // again to switch; for example, tapping `fujin` with that view open leaves the
                // tabs unchanged.
                if (fuJinRenMaiFragment != null && fuJinRenMaiFragment.viewIsshow()) {
                    fuJinRenMaiFragment.dismissAll();
                } else {
                    setSelect(1);
                }
                break;
            case R.id.fujin:
                if (fuJinRenMaiFragment != null && fuJinRenMaiFragment.viewIsshow()) {
                    fuJinRenMaiFragment.dismissAll();
                } else {
                    setSelect(2);
                }
                break;
            case R.id.top:
                if (fuJinRenMaiFragment != null) {
                    fuJinRenMaiFragment.dismissAll();
                }
                break;
            case R.id.rl_more:
                if (!H_Util.isLogin()) {
                    noLogin();
                    return;
                }
                // Codes 1 and 2 each stop here after CTools.noWszlTs with the same code; any other
                // value lets the navigation below proceed.
                int code = H_Util.isInfoWs();
                if (code == 1) {
                    CTools.noWszlTs(this, 1);
                    return;
                }
                if (code == 2) {
                    CTools.noWszlTs(this, 2);
                    return;
                }
                // The label is set only in setSelect, so it follows the selected tab: the case-1
                // text opens AddFriendActivity, and any other text, such as the case-2 label,
                // opens FuJinRenMaiSetActivity.
                if ("添加".equals(more_tv.getText())){
                    Intent intent_1 = new Intent(this, AddFriendActivity.class);
                    startActivity(intent_1);
                }else {
                    Intent intent = new Intent(this, FuJinRenMaiSetActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    private void noLogin() {
        H_Util.jumpToLogin(this);
    }

    /**
     * Accepts 1 or 2; for any other value the transaction is begun but never committed, so nothing
     * changes.
     */
    private void setSelect(int i) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (i) {
            case 1:
                tuijian.setBackgroundResource(R.drawable.shape_tuijian);
                fujin.setBackgroundResource(R.drawable.shape_fujin);
                tuijian.setTextColor(getResources().getColor(R.color.color_friendInfo_accept));
                fujin.setTextColor(getResources().getColor(R.color.white));
                more_tv.setText("添加");

                // The add happens once per fragment. hideFragment then hides every existing
                // fragment, including one just added, and the later show applies last, so only the
                // chosen fragment is visible after commit.
                if (fujinTuiJianFragment == null) {
                    fujinTuiJianFragment = new FujinTuiJianFragment();
                    transaction.add(R.id.fragment, fujinTuiJianFragment);
                }
                hideFragment(transaction);
                transaction.show(fujinTuiJianFragment);
                transaction.commit();
                break;

            case 2:
                tuijian.setBackgroundResource(R.drawable.shape_bc_tuijian_pre);
                fujin.setBackgroundResource(R.drawable.shape_bc_fujin_normal);
                tuijian.setTextColor(getResources().getColor(R.color.white));
                fujin.setTextColor(getResources().getColor(R.color.color_friendInfo_accept));
                more_tv.setText("设置");

                if (fuJinRenMaiFragment == null) {
                    fuJinRenMaiFragment = new FuJinRenMaiFragment();
                    transaction.add(R.id.fragment, fuJinRenMaiFragment);
                }
                hideFragment(transaction);
                transaction.show(fuJinRenMaiFragment);
                transaction.commit();
                break;
        }
    }


    /**
     * Hides whichever fragments exist; a null one was never added, so there is nothing to hide.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (fujinTuiJianFragment != null) {
            transaction.hide(fujinTuiJianFragment);
        }
        if (fuJinRenMaiFragment != null) {
            transaction.hide(fuJinRenMaiFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 101 calls addFriendBack on fujinTuiJianFragment, which
        // was set during initView; super is also reached only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    fujinTuiJianFragment.addFriendBack();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
