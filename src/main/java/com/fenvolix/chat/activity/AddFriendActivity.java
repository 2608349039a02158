/*
 * Screen offering ways to add friends: a search entry, a contacts path and two share actions.
 * Every add action except search first calls H_Util.checkWanShanZiLiao and stops when it returns
 * false. The contacts path then asks for READ_CONTACTS at runtime and opens
 * ShoujiLianxiRenActivity only once that permission is granted. Clicks reach these methods through
 * the matching view binding class.
 */
package com.fenvolix.chat.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.other.CTools;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 添加好友
 */
public class AddFriendActivity extends MyBaseActivity {

    /**
     * Supplies the layout to the base class; each click target bound for this screen must exist in
     * it.
     */
    @Override
    protected int setLayoutRes() {
        return R.layout.activity_chat_addfriend;
    }

    /**
     * Opens this screen without any extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.ll_chat_shouji)
    void ll_chat_shouji() {
        if(!H_Util.checkWanShanZiLiao(AddFriendActivity.this)){
            return;
        }
                // Only the granted callback is registered, so a denial leaves the user on this
                // screen with nothing else happening.
                AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_CONTACTS)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent2 = new Intent(AddFriendActivity.this, ShoujiLianxiRenActivity.class);
                        // The contacts screen is started with the boolean extra readPhone set to
                        // true.
                        intent2.putExtra("readPhone", true);
                        startActivity(intent2);
                    }
                }).start();

    }

    @OnClick(R.id.ll_chat_add_weixin)
    void ll_chat_add_weixin() {
        if(!H_Util.checkWanShanZiLiao(AddFriendActivity.this)){
            return;
        }
        // Uses the same share helper as the QQ row, differing only in the integer argument (0
        // here, 2 there).
        CTools.shareToWaiBu(this, 0);
    }

    @OnClick(R.id.ll_chat_add_qq)
    void ll_chat_add_qq() {
        if(!H_Util.checkWanShanZiLiao(AddFriendActivity.this)){
            return;
        }
        CTools.shareToWaiBu(this, 2);
    }

    @OnClick(R.id.rel_back)
    void rel_back() {
        finish();
    }

    @OnClick(R.id.relayout_search)
    void relayout_search() {
        Intent intent = new Intent(AddFriendActivity.this, SearchNewFriendActivity.class);
        startActivity(intent);
        // Replaces the default transition with the two given animation resources.
        overridePendingTransition(R.anim.activity_translate_out_1, R.anim.tt_stay);

    }
}
