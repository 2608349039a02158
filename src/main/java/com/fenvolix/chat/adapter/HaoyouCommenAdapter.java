/*
 * Shows a list of ChatHaoyouModel people with avatar, nickname, company and position, plus a
 * follow button whose label follows attention_state. The button is hidden when the state is empty
 * or when the row is the current user from H_Util.getUserId. Tapping it stores the row's position
 * in temp_position and calls focusOthers. focusOthers posts an attentionSigh request carrying the
 * current user's credentials and the row's by_user_id. On a reply it writes the returned status
 * into the same model object and redraws, so the label changes only after the server answers.
 */
package com.fenvolix.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.model.ChatHaoyouModel;
import com.fenvolix.tools.other.ImageUtil;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

//共同好友列表适配器
public class HaoyouCommenAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChatHaoyouModel> list = null;
    /**
     * Records the position of the row whose follow button was tapped last; -1 until the first tap.
     */
    private int temp_position = -1;

    public HaoyouCommenAdapter(Context mContext, List<ChatHaoyouModel> list) {
        this.mContext = mContext;
        this.list = list;

    }

    public void updateListView(List<ChatHaoyouModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        // Final so that the click listener below can capture this exact model object.
        final ChatHaoyouModel model = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_haoyou_commen_item, null);
            viewHolder.iv_head = (ImageView) view.findViewById(R.id.img_touxiang);
            viewHolder.tv_linkname = (TextView) view.findViewById(R.id.tv_linkname);
            viewHolder.tv_chat_company = (TextView) view.findViewById(R.id.tv_chat_company);
            viewHolder.tv_chat_position = (TextView) view.findViewById(R.id.tv_chat_position);
            viewHolder.tv_chat_distance = (TextView) view.findViewById(R.id.tv_chat_distance);
            viewHolder.rel_chat_guanzhu = (RelativeLayout) view.findViewById(R.id.rel_chat_guanzhu);
            viewHolder.tv_chat_guanzhu = (TextView) view.findViewById(R.id.tv_chat_guanzhu);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        ImageUtil.showAvataImage(model.getAvatar(), viewHolder.iv_head);
        viewHolder.tv_linkname.setText(model.getNick_name());
        viewHolder.tv_chat_company.setText(model.getCompany());
        viewHolder.tv_chat_position.setText(model.getPosition());
        // TextUtils.isEmpty also treats null as empty, so a missing state hides the button as
        // well.
        if (!TextUtils.isEmpty(model.getAttention_state())) {
            // The current user's own row never shows a follow button.
            if (model.getUser_id().equals(H_Util.getUserId())) {
                viewHolder.rel_chat_guanzhu.setVisibility(View.GONE);
            } else {
                viewHolder.rel_chat_guanzhu.setVisibility(View.VISIBLE);
                // The four checks are independent ifs on the same string; "2" and "1" set the same
                // label, while "3" and "0" each set their own.
                if (model.getAttention_state().equals("3")) {
                    viewHolder.tv_chat_guanzhu.setText("\u597d\u53cb");
                }
                if (model.getAttention_state().equals("2")) {
                    viewHolder.tv_chat_guanzhu.setText("\u5df2\u5173\u6ce8");
                }
                if (model.getAttention_state().equals("0")) {
                    viewHolder.tv_chat_guanzhu.setText("\u5173\u6ce8");
                }
                if (model.getAttention_state().equals("1")) {
                    viewHolder.tv_chat_guanzhu.setText("\u5df2\u5173\u6ce8");
                }
            }
        } else {
            viewHolder.rel_chat_guanzhu.setVisibility(View.GONE);
        }

        // Rebound on every bind so that a recycled view calls focusOthers with this row's model
        // and position.
        viewHolder.rel_chat_guanzhu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                temp_position = position;
                focusOthers(model);
            }
        });
        return view;

    }


    static final class ViewHolder {
        ImageView iv_head;
        TextView tv_linkname;
        TextView tv_chat_company;//工作单位
        TextView tv_chat_position;//担任职务
        TextView tv_chat_distance;//距离
        RelativeLayout rel_chat_guanzhu;
        TextView tv_chat_guanzhu;

    }

    //关注对方，成功后以返回的status更新该项的关注状态
    private void focusOthers(final ChatHaoyouModel model) {
        // Both friend_id and by_user_id take the row's getBy_user_id; the sender's nickname, user
        // ID, username and password come from H_Util.
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("action", "attentionSigh");
        ajaxParams.put("nick_name", H_Util.getNickName());
        ajaxParams.put("user_id", H_Util.getUserId());
        ajaxParams.put("friend_id", model.getBy_user_id());
        ajaxParams.put("by_user_id", model.getBy_user_id());
        ajaxParams.put("by_nick_name", model.getBy_nick_name());
        ajaxParams.put("username", H_Util.getUserName());
        ajaxParams.put("password", H_Util.getPassWordd());
        FinalHttp finalHttp = new FinalHttp();
        // The post is asynchronous. The callback keeps a reference to the model, so the new state
        // reaches that object even if its row has scrolled away or been reused.
        finalHttp.post(DataLogic.strURL2, ajaxParams, new AjaxCallBack() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                try {
                    // A reply that is not valid JSON is caught below and only printed, leaving the
                    // state unchanged.
                    JSONObject object = new JSONObject(o.toString());
                    // optInt gives 0 when status is missing or not a number, so such a reply is
                    // treated like status 0 and shows the info text.
                    int status = object.optInt("status");
                    String info = object.optString("info");
                    // Written before the status check, so every parsed reply overwrites the state.
                    // For example, {"status":2} sets "2", and the redraw then shows the label for
                    // that state.
                    model.setAttention_state(status + "");
                    if (status == 0) {
                        ToastHelper.show(info);
                    }
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
