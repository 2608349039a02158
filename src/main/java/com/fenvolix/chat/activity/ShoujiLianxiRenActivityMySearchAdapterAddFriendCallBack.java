/*
 * Handles the server reply to an add-friend request made from one row of the contact search list.
 * It reads the friend-count limit status, the block flag, the friend flag and the verification
 * mode, and checks them in that order. The result is a toast, a denied dialog, a verification
 * screen, or a friend detail screen. All list state it touches lives on the activity reached
 * through listener.adapter.activity: sourceDateList, the adapter and yanzhengPostion. The row is
 * read at listener.position. The progress bar is stopped both on success and in finish.
 */
package com.fenvolix.chat.activity;

import android.content.Intent;

import com.core.utils.ToastHelper;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.friend_subscribe.tools.SubscribeHelper;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.other.CTools;

import org.json.JSONObject;

class ShoujiLianxiRenActivityMySearchAdapterAddFriendCallBack implements HttpBack {
    final ShoujiLianxiRenActivity.MySearchAdapter.ItemClickListener listener;
    /**
     * fId and fName identify the user being added. They go to the verification screen and to the
     * friend messages.
     */
    final String fId;
    final String fName;

    ShoujiLianxiRenActivityMySearchAdapterAddFriendCallBack(ShoujiLianxiRenActivity.MySearchAdapter.ItemClickListener listener, String fId, String fName) {
        this.listener = listener;
        this.fId = fId;
        this.fName = fName;
    }

    @Override
    public void success(String response) {
        ProgressUtil.stopProgressBar();
        try {
            JSONObject obj = new JSONObject(response);
            String status = obj.optString("is_friend");
            String fstatus = obj.optString("moshi");// 0 需要好友验证
            String hstatus = obj.optString("is_shield");
            String limit = obj.optString("status");
            // The limit checks come first, so a status of "-1" or "-2" wins even when is_friend is
            // "1". optString never returns null, so calling equals on it cannot throw.
            if (limit.equals("-1")) {
                ToastHelper.show("添加失败，好友人数已达上限");
            } else if (limit.equals("-2")) {
                ToastHelper.show("添加失败，对方好友人数已达上限");
            } else if ("1".equals(hstatus)) {
                listener.adapter.activity.showDeniedDialog();
            } else if ("1".equals(status))// 0 不是好友 1 是好友
            {
                SubscribeHelper.sendDeleteOrHeiFriendMessage(fId,
                        3);
                // A non-numeric user_id throws NumberFormatException here. The catch below then
                // skips every later step, even though the message above has already been sent.
                CTools.updateUserToMyFriend(Integer.parseInt(listener.adapter.activity.sourceDateList.get(listener.position)
                        .getUser_id()), true);
                // 跳转详情
                Intent intent = new Intent(listener.adapter.activity, HaoYouZiLiaoActivity.class);
                intent.putExtra("user_id", listener.adapter.activity.sourceDateList.get(listener.position).getUser_id());
                intent.putExtra("user_name", listener.adapter.activity.sourceDateList.get(listener.position).getUser_name());
                intent.putExtra("cur_user_name", listener.adapter.activity.user_nick_name);
                intent.putExtra("cur_user_company", listener.adapter.activity.user_company);
                intent.putExtra("yanzheng", listener.adapter.activity.sourceDateList.get(listener.position).getYanzhengInfo());
                intent.putExtra("from_state", listener.adapter.activity.sourceDateList.get(listener.position).getFrom_state());
                intent.putExtra("isatt", listener.adapter.activity.sourceDateList.get(listener.position)
                        .getIsatt());
                intent.putExtra("is_before", false);
                // isatt is reset only after its old value went into the intent. The detail screen
                // therefore sees the previous value, while the refreshed list shows "0".
                listener.adapter.activity.sourceDateList.get(listener.position).setIsatt(
                        "0");
                listener.adapter.activity.adapter.updateListView(listener.adapter.activity.sourceDateList);

                listener.adapter.activity.yanzhengPostion = listener.position;
                listener.adapter.activity.startActivityForResult(intent, 10052);
                ToastHelper.show( "添加成功");
            } else {
                // Mode "0" means verification is needed. Instead of adding, it opens the
                // verification screen with request code 10051 and stores the row index on the
                // activity.
                if ("0".equals(fstatus)) {
                    CTools.gotoHaoYouYanZheng(listener.adapter.activity, H_Util.getUserCompany(),
                            H_Util.getNickName(), fId,
                            fName, 10051, "0");
                    listener.adapter.activity.yanzhengPostion = listener.position;

                } else {
                    // Any other mode adds the friend directly. Unlike the already-friend branch,
                    // it also records the user locally, leaves isatt unchanged and sends no
                    // from_state extra.
                    SubscribeHelper.sendDeleteOrHeiFriendMessage(
                            fId,
                            3);
                    // This reads the row at the current position, the row this reply belongs to.
                    CTools.addOrUdapteFriendToHorD(Integer.parseInt(listener.adapter.activity.sourceDateList.get(listener.position).getUser_id()), 3);
                    CTools.updateUserToMyFriend(Integer.parseInt(listener.adapter.activity.sourceDateList.get(listener.position)
                            .getUser_id()), true);
                    // 跳转详情
                    Intent intent = new Intent(listener.adapter.activity, HaoYouZiLiaoActivity.class);
                    intent.putExtra("user_id", listener.adapter.activity.sourceDateList.get(listener.position).getUser_id());
                    intent.putExtra("user_name", listener.adapter.activity.sourceDateList.get(listener.position).getUser_name());
                    intent.putExtra("cur_user_name", listener.adapter.activity.user_nick_name);
                    intent.putExtra("cur_user_company", listener.adapter.activity.user_company);
                    intent.putExtra("yanzheng", listener.adapter.activity.sourceDateList.get(listener.position).getYanzhengInfo());
                    intent.putExtra("isatt", listener.adapter.activity.sourceDateList.get(listener.position).getIsatt());
                    intent.putExtra("is_before", false);

                    listener.adapter.activity.yanzhengPostion = listener.position;
                    listener.adapter.activity.startActivityForResult(intent, 10052);

                    // 发送通知
                    CTools.addFriendMsg(listener.adapter.activity, H_Util.getNickName(),
                            H_Util.getUserId(),
                            fId, listener.adapter.activity.zhuanfaHandler, H_Util.getUserAvatar());
                    ToastHelper.show( "添加成功");

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed request has no handling here, but finish still stops the progress bar.
     */
    @Override
    public void failed(String response) {

    }

    @Override
    public void finish() {
        ProgressUtil.stopProgressBar();
    }
}
