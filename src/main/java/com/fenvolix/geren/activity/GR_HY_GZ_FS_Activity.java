/*
 * Lists the friends, followed users or followers of a given user_id, page by page, according to
 * the "state" extra (0, 1 or 2). getData hands getDataThread to ThreadPool, which posts the action
 * and currentPage to personal_fans.ashx and appends the parsed models to the shared list field.
 * The adapter holds that same list object, so notifyDataSetChanged shows the new rows. Stopping
 * the scroll at the last row advances currentPage and fetches again. Each row's attention button
 * posts attentionSigh through focusOthers, after a confirmation when the user is already followed,
 * and writes the returned status back into that row's model.
 */
package com.fenvolix.geren.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.chat.model.ChatHaoyouModel;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class GR_HY_GZ_FS_Activity extends MyBaseActivity {
    private TextView tv_title;

    private RelativeLayout rel_back;

    //我的好友、关注、粉丝
    private ListView lv_chat_haoyou;

    /**
     * 0 friends, 1 followed, 2 followers. It is -1 when the extra is missing, which leaves the
     * title empty and sends an empty action and url.
     */
    private int state;
    private String user_id;


    /**
     * Page number starting at 1 and sent with every list request; it is only ever incremented, so
     * rows build up in list rather than being replaced.
     */
    private int currentPage = 1; // 分页当前页数

    /**
     * The one backing list, shared by reference with HGF_Adapter; getDataThread appends to it and
     * the item click indexes into it by position.
     */
    private List<ChatHaoyouModel> list = new ArrayList<ChatHaoyouModel>();
    private HGF_Adapter hgf_adapter;

    private TiShiAlertDialog tiShiAlertDialog;


    @Override
    protected void onCreate() {
        super.onCreate();

        this.user_id = this.getIntent().getStringExtra(
                "user_id");
        this.state = this.getIntent()
                .getIntExtra("state", -1);


        this.setContentView(R.layout.gr_hy_gz_fs_activity);
        this.initView();

        // Loads page 1 after initView, so the adapter and dialog exist before any result arrives.
        this.getData();
    }


    public void initView() {

        String title = "";
        switch (state) {
            case 0:
                title = "好友";
                break;
            case 1:
                title = "关注";
                break;
            case 2:
                title = "粉丝";
                break;
        }

        tv_title = (TextView) this.findViewById(com.yalantis.ucrop.R.id.tv_title);
        tv_title.setText(title);

        lv_chat_haoyou = (ListView) this.findViewById(R.id.lv_chat_haoyou);
        lv_chat_haoyou.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // For friends and followed users the other person is the by_ side of the record;
                // for followers and any other state it is the user_id/nick_name side. focusOthers
                // uses the same split.
                if (state == 1 || state == 0) {
                    Intent intent = new Intent(GR_HY_GZ_FS_Activity.this, HaoYouZiLiaoActivity.class);
                    intent.putExtra("user_id", list.get(position).getBy_user_id());
                    intent.putExtra("user_name", list.get(position).getBy_nick_name());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(GR_HY_GZ_FS_Activity.this, HaoYouZiLiaoActivity.class);
                    intent.putExtra("user_id", list.get(position).getUser_id());
                    intent.putExtra("user_name", list.get(position).getNick_name());
                    startActivity(intent);
                }
            }
        });

        hgf_adapter = new HGF_Adapter(this, list);
        lv_chat_haoyou.setAdapter(hgf_adapter);
        // 弹框要在主线程创建（getDataThread 在线程池里跑）
        tiShiAlertDialog = new TiShiAlertDialog(GR_HY_GZ_FS_Activity.this);


        rel_back = (RelativeLayout) this.findViewById(R.id.rel_back);
        rel_back.setOnClickListener(new MyOnClickListener());


        //为listview添加滑动监听
        lv_chat_haoyou.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                //当滑动停止时候且最后一条时候触发
                if (scrollState == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {


                    // getCount() - 1 is the last row index. For example, with 20 rows loaded, an
                    // idle stop with position 19 visible requests page 2.
                    currentPage++;
                    getData();

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


    }


    /**
     * Runs getDataThread through ThreadPool.handData; state, user_id and currentPage are read when
     * it runs, not when getData is called.
     */
    public void getData() {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getDataThread();
            }
        });
    }

    public void getDataThread() {


        String action = "";
        String url = "";
        switch (state) {
            case 0:
                action = "Myfriends";
                url = "personal_fans.ashx";
                break;
            case 1:
                action = "MyAttention";
                url = "personal_fans.ashx";
                break;
            case 2:
                action = "MyFans";
                url = "personal_fans.ashx";
                break;
            default:
                break;
        }

        // Every state uses the same endpoint and only the action differs; for example, state 2 on
        // page 3 posts action=MyFans, the user_id and page=3.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("page", String.valueOf(currentPage));
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String content) {
                List<ChatHaoyouModel> temp_list = ChatHaoyouModel.newInstance(content);

                // An empty page leaves the list unchanged and shows a "no data" toast, although
                // currentPage has already advanced.
                if (temp_list.size() > 0) {

                    list.addAll(temp_list);
                    hgf_adapter.notifyDataSetChanged();
                } else {
                    ToastHelper.show("没有数据");
                }

            }

            @Override
            public void onFail(String error) {
                ToastHelper.show("获取数据失败");
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Adapter over the activity's list. It reads the outer state to choose button text and target
     * user, and uses the outer tiShiAlertDialog for confirmations.
     */
    class HGF_Adapter extends BaseAdapter {
        private List<ChatHaoyouModel> list = null;
        private Context mContext;

        public HGF_Adapter(Context mContext, List<ChatHaoyouModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        /**
         * 当ListView数据发生变化时,调用此方法来更新ListView
         *
         * @param list
         */
        public void updateListView(List<ChatHaoyouModel> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public int getCount() {
            return this.list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup arg2) {
            // Final so that the click listener set below captures this row's own record.
            final ChatHaoyouModel model = list.get(position);

            ViewHolder viewHolder;
            // Inflates a view and caches its children in a ViewHolder tag only when there is
            // nothing to recycle; reused views are only rebound.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.gr_hy_gz_fs_items, null);

                viewHolder.iv_head = (ImageView) convertView.findViewById(R.id.img_touxiang);

                viewHolder.tv_linkname = (TextView) convertView.findViewById(R.id.tv_linkname);
                viewHolder.tv_chat_company = (TextView) convertView.findViewById(R.id.tv_chat_company);
                viewHolder.tv_chat_position = (TextView) convertView.findViewById(R.id.tv_chat_position);
                viewHolder.tv_chat_distance = (TextView) convertView.findViewById(R.id.tv_chat_distance);

                viewHolder.rel_chat_guanzhu = (RelativeLayout) convertView.findViewById(R.id.rel_chat_guanzhu);
                viewHolder.tv_chat_guanzhu = (TextView) convertView.findViewById(R.id.tv_chat_guanzhu);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            //头像
            ImageUtil.showAvataImage(model.getAvatar(), viewHolder.iv_head);
            viewHolder.tv_linkname.setText(model.getNick_name());
            viewHolder.tv_chat_company.setText(model.getCompany());
            viewHolder.tv_chat_position.setText(model.getPosition());
            // "0" means not followed and shows "+关注" on the followed tab (state 1) and "关注我"
            // elsewhere; "1" means followed and "2" shows the friend label. A null or empty state
            // blanks the text.
            if (!TextUtils.isEmpty(model.getAttention_state())) {
                if (model.getAttention_state().equals("0")) {
                    if (state == 1) {
                        viewHolder.tv_chat_guanzhu.setText("+关注");
                        viewHolder.tv_chat_guanzhu.setTextColor(Color.parseColor("#ffffff"));
                        viewHolder.tv_chat_guanzhu.setBackgroundResource(R.drawable.adapter_select_guanzhu);
                    } else {
                        viewHolder.tv_chat_guanzhu.setText("关注我");
                        viewHolder.tv_chat_guanzhu.setTextColor(Color.parseColor("#ffffff"));
                        viewHolder.tv_chat_guanzhu.setBackgroundResource(R.drawable.adapter_select_guanzhu);
                    }
                }

                if (model.getAttention_state().equals("1")) {
                    viewHolder.tv_chat_guanzhu.setText("已关注");
                    viewHolder.tv_chat_guanzhu.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.tv_chat_guanzhu.setBackgroundResource(R.drawable.adapter_select_guanzhu);
                }
                if (model.getAttention_state().equals("2")) {
                    viewHolder.tv_chat_guanzhu.setText("好友");
                    viewHolder.tv_chat_guanzhu.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.tv_chat_guanzhu.setBackgroundResource(R.drawable.adapter_select_guanzhu);
                }
            } else {
                viewHolder.tv_chat_guanzhu.setText("");
            }


            // A new listener is attached on every bind, so a recycled row acts on the model it now
            // shows.
            viewHolder.rel_chat_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // States "1" and "2" first ask to confirm the unfollow: secondClick sends it
                    // and firstClick does nothing. Any other state sends the request at once.
                    if (model.getAttention_state().equals("1") || model.getAttention_state().equals("2")) {
                        tiShiAlertDialog.showMyDialog(null, "是否取消关注？", null, null, new TiShiAlertDialog.DialogClick() {
                            @Override
                            public void firstClick() {

                            }

                            @Override
                            public void secondClick() {
                                focusOthers(model);
                            }
                        });
                    } else {
                        focusOthers(model);
                    }

                }
            });

            return convertView;
        }

        //关注他人
        private void focusOthers(ChatHaoyouModel model) {
            // The same action serves both follow and unfollow; the status in the server's reply
            // decides the new state.
            AjaxParams params = new AjaxParams();
            params.put("action", "attentionSigh");

            // States 0 and 1 target the by_ user of the record and state 2 the user_id side,
            // matching the item click. Each case also sends the current user's nick name, id, user
            // name and password from H_Util. Any other state sends only the action.
            switch (state) {
                case 0:
                    params.put("by_user_id", model.getBy_user_id());
                    params.put("by_nick_name", model.getBy_nick_name());
                    params.put("nick_name", H_Util.getNickName());
                    params.put("user_id", H_Util.getUserId());
                    params.put("username", H_Util.getUserName());
                    params.put("password", H_Util.getPassWordd());
                    break;
                case 1:
                    params.put("by_user_id", model.getBy_user_id());
                    params.put("by_nick_name", model.getBy_nick_name());
                    params.put("nick_name", H_Util.getNickName());
                    params.put("user_id", H_Util.getUserId());
                    params.put("username", H_Util.getUserName());
                    params.put("password", H_Util.getPassWordd());
                    break;
                case 2:
                    params.put("by_user_id", model.getUser_id());
                    params.put("by_nick_name", model.getNick_name());
                    params.put("nick_name", H_Util.getNickName());
                    params.put("user_id", H_Util.getUserId());
                    params.put("username", H_Util.getUserName());
                    params.put("password", H_Util.getPassWordd());
                    break;
            }

            FinalHttp finalHttp = new FinalHttp();
            finalHttp.post(DataLogic.strURL2, params, new AjaxCallBack() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    LogHelper.i(o.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        // Status 0, 1 or 2 is copied into the model as the same string and the
                        // list is redrawn, so getView updates the button. For example, status 1
                        // turns "+关注" into "已关注". Any other status leaves the model unchanged.
                        int status = jsonObject.optInt("status");
                        jsonObject.optString("info");
                        if (status == 0) {
                            model.setAttention_state("0");
                        }
                        if (status == 1) {
                            model.setAttention_state("1");
                        }

                        if (status == 2) {
                            model.setAttention_state("2");
                        }


                        notifyDataSetChanged();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    // A failure goes only to the base callback, so the row keeps its current state
                    // and no message is shown.
                    super.onFailure(t, errorNo, strMsg);

                }
            });

        }

        /**
         * Child views of one row, stored as that row's tag so getView skips findViewById on reuse.
         */
        class ViewHolder {
            RelativeLayout rel_chat_guanzhu;
            ImageView iv_head;

            TextView tv_linkname;
            TextView tv_chat_distance;
            TextView tv_chat_company;
            TextView tv_chat_position;
            TextView tv_chat_guanzhu;
        }

    }


    /**
     * Click handler for the back button; it closes the screen.
     */
    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }

    }
}
