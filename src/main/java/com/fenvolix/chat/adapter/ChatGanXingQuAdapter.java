/*
 * Binds ChatRenmaiGanXingQuModel records to rows of layout_chat_renmai_ganxingqu_item showing
 * avatar, name, company, position and distance. Each row also has a follow button, hidden when the
 * row's user id equals H_Util.getUserId(). Tapping the button posts an attentionSigh request
 * through FinalHttp to DataLogic.strURL2. On a non-zero server status the model's isatt becomes
 * "1" and the list redraws so the button reads as followed. The list is held by reference, and
 * updateListView swaps it for another.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.model.ChatRenmaiGanXingQuModel;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class ChatGanXingQuAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChatRenmaiGanXingQuModel> list = null;
    private int temp_position = -1;

    public ChatGanXingQuAdapter(Context context,
                                List<ChatRenmaiGanXingQuModel> list) {
        mContext = context;
        this.list = list;
    }

    public void updateListView(List<ChatRenmaiGanXingQuModel> list2) {
        list = list2;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final ChatRenmaiGanXingQuModel model = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.layout_chat_renmai_ganxingqu_item, null);
            holder.iv_head = (ImageView) convertView
                    .findViewById(R.id.img_touxiang);
            holder.tv_linkname = (TextView) convertView
                    .findViewById(R.id.tv_linkname);
            holder.tv_chat_company = (TextView) convertView
                    .findViewById(R.id.tv_chat_company);
            holder.tv_chat_position = (TextView) convertView
                    .findViewById(R.id.tv_chat_position);
            holder.tv_chat_distance = (TextView) convertView
                    .findViewById(R.id.tv_chat_distance);
            holder.tv_chat_guanzhu = (TextView) convertView
                    .findViewById(R.id.tv_chat_guanzhu);
            holder.rel_chat_guanzhu = (RelativeLayout) convertView
                    .findViewById(R.id.rel_chat_guanzhu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The avatar URL is Contentbean.File_URL_ with the model's avatar value appended, loaded
        // by ImageLoader with CommonUtils.userphotooptions.
        ImageLoader.getInstance().displayImage(
                Contentbean.File_URL_ + model.getAvatar(), holder.iv_head,
                CommonUtils.userphotooptions, null);
        holder.tv_linkname.setText(model.getName());
        holder.tv_chat_company.setText(model.getCompany());
        holder.tv_chat_position.setText(model.getPosition());
        // The distance is shown with "km" appended, so a distance of 3.5 shows as 3.5km.
        holder.tv_chat_distance.setText(model.getDistance() + "km");
        // getUser_id must not be null, since equals is called on it.
        if (model.getUser_id().equals(H_Util.getUserId())) {
            holder.rel_chat_guanzhu.setVisibility(View.GONE);
        } else {
            holder.rel_chat_guanzhu.setVisibility(View.VISIBLE);
            // "2" shows the friend label, "0" the follow label and "1" the followed label; an
            // empty or other value leaves whatever text the recycled row last held.
            if (!TextUtils.isEmpty(model.getIsatt())) {
                if (model.getIsatt().equals("2")) {
                    holder.tv_chat_guanzhu.setText("好友");
                }
                if (model.getIsatt().equals("0")) {
                    holder.tv_chat_guanzhu.setText("关注");
                }
                if (model.getIsatt().equals("1")) {
                    holder.tv_chat_guanzhu.setText("已关注");
                }
            }
        }
        // Every tap sends the follow request, whatever isatt the row currently has.
        holder.tv_chat_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp_position = position;
                focusOthers(model);
            }
        });
        return convertView;
    }

    static final class ViewHolder {// 得到组件的布局
        ImageView iv_head;
        TextView tv_linkname, tv_chat_company, tv_chat_position,
                tv_chat_distance, tv_chat_guanzhu;
        RelativeLayout rel_chat_guanzhu;
    }

    // 关注别人
    private void focusOthers(final ChatRenmaiGanXingQuModel model) {
        // The request carries the values of H_Util's getNickName, getUserId, getUserName and
        // getPassWordd together with the target's user id and name.
        AjaxParams params = new AjaxParams();
        params.put("action", "attentionSigh");
        params.put("nick_name", H_Util.getNickName());
        params.put("user_id", H_Util.getUserId());
        params.put("by_user_id", model.getUser_id());
        params.put("by_nick_name", model.getName());
        params.put("username", H_Util.getUserName());
        params.put("password", H_Util.getPassWordd());
        FinalHttp finalHttp = new FinalHttp();
        // The post completes later; the callback updates the model captured when the button was
        // tapped, not whatever row now sits at that position.
        finalHttp.post(DataLogic.strURL2, params, new AjaxCallBack() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                try {
                    // The response is parsed as a JSON object: {"status":0,"info":"..."} shows
                    // info as a toast and leaves isatt unchanged, while any non-zero status sets
                    // isatt to "1". Invalid JSON is caught and printed, so neither happens and no
                    // redraw follows.
                    JSONObject obj = new JSONObject(o.toString());
                    int status = obj.optInt("status");
                    String info = obj.optString("info");
                    if (status != 0) {
                        model.setIsatt("1");
                    }
                    if (status == 0) {
                        ToastHelper.show(info);
                    } else {
                        model.setIsatt("1");
                    }
                    // Redraws after both outcomes, so a changed isatt shows as the followed label
                    // on the next bind.
                    ChatGanXingQuAdapter.this.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A network failure only reaches the base handler; the model and row stay as they
                // were.
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
