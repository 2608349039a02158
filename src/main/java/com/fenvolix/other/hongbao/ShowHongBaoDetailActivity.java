/*
 * Shows a red packet's details: a header with the sender's avatar, name, message and amount, and a
 * list of who claimed it. init reads the intent extras, then initView builds the header and sets
 * its texts and visibilities from three inputs: group or private chat, own packet or not, and
 * status. The claim data comes either as JSON in the "linqu_list" extra or from a
 * getHongBaoLinQuList request. Both paths feed handleSuccessData, which refills the header texts,
 * luck_uid and hongBaoGetBeans. MyAdapter reads those two fields on every call, so each
 * replacement of them is followed by notifyDataSetChanged.
 */
package com.fenvolix.other.hongbao;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.geren.activity.GR_QianBao_Activity;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *红包详情 本人的红包 mine = true 群 群里状态 status 0是待领取，1已领取，2已过期，3已全部领取
 */
public class ShowHongBaoDetailActivity extends MyBaseActivity implements View.OnClickListener {


    /**
     * These views belong to headView, not to the activity layout, so initView looks them up on the
     * inflated header.
     */
    private ImageView iv_avatar;
    private TextView tv_hongbao_name;
    private TextView tv_hongbao_info;
    private TextView tv_hongbao_money;

    private TextView tv_money_info;

    /**
     * Copied from intent extras in init; status follows the 0-3 codes in the class comment.
     */
    private String avatar;
    private String name;
    private String info;
    private int status;
    private boolean isQun;
    private View headView;
    private ListView lv_hongbao_lingqu;
    /**
     * handleSuccessData swaps in a new list rather than filling this one, which works because
     * MyAdapter reads this field on every call.
     */
    private List<HongBaoGetBean> hongBaoGetBeans = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * JSON handed over by the caller; left empty, it makes init request the list from the server
     * instead.
     */
    private String lingqu_list = "";
    private String hongbao_id = "";
    private LinearLayout ll_back;
    private View ll_di_white;
    private View ll_di_other;
    private boolean isMine;
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_show_hong_bao_detail);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CTools.initStatusBar(this, R.color.red_bage_top);
    }

    /**
     * 初始化数据
     */
    public void init() {
        // getInt and getBoolean return 0 and false for absent keys, so a missing status reads as
        // "pending" and missing flags as a private packet that is not the user's own.
        avatar = getIntent().getExtras().getString("avatar");
        name = getIntent().getExtras().getString("name");
        info = getIntent().getExtras().getString("info");
        status = getIntent().getExtras().getInt("status");
        isQun = getIntent().getExtras().getBoolean("is_qun");
        isMine = getIntent().getExtras().getBoolean("is_mine");
        // Defaults to "" so that an absent extra falls through to getData.
        lingqu_list = getIntent().getExtras().getString("linqu_list", "");
        hongbao_id = getIntent().getExtras().getString("hongbao_id", "");


        // Must run before either branch below, because handleSuccessData writes to header views
        // and to the adapter that initView creates.
        initView();
        if (lingqu_list.isEmpty()) {
            getData();
        } else {
            handleSuccessData(lingqu_list);
        }
    }
    private TextView tv_hongbao_tishi;
    private TextView tv_hongbao_num;
    private LinearLayout ll_hongbao_money;

    public void initView() {


        // Inflated without a parent and added as a list header, so it scrolls together with the
        // claim rows.
        headView = getLayoutInflater().inflate(R.layout.hongbao_detail_head, null);
        iv_avatar = (ImageView) headView.findViewById(R.id.iv_avatar);
        tv_hongbao_name = (TextView) headView.findViewById(R.id.tv_hongbao_name);

        tv_hongbao_info = (TextView) headView.findViewById(R.id.tv_hongbao_info);
        tv_hongbao_money = (TextView) headView.findViewById(R.id.tv_hongbao_money);
        tv_money_info = (TextView) headView.findViewById(R.id.tv_money_info);
        tv_hongbao_tishi = (TextView) headView.findViewById(R.id.tv_hongbao_tishi);
        tv_hongbao_num = (TextView) headView.findViewById(R.id.tv_hongbao_num);
        ll_hongbao_money = (LinearLayout) headView.findViewById(R.id.ll_hongbao_money);
        lv_hongbao_lingqu = (ListView) findViewById(R.id.lv_hongbao_lingqu);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_di_white = findViewById(R.id.ll_di_white);
        ll_di_other = findViewById(R.id.ll_di_other);
        ll_back.setOnClickListener(this);

        tv_money_info.setOnClickListener(this);

        // Added before setAdapter, because ListView on older platform versions rejects header
        // views added after an adapter is set.
        lv_hongbao_lingqu.addHeaderView(headView);
        //初始化数据


        adapter = new MyAdapter(this);
        lv_hongbao_lingqu.setAdapter(adapter);
        ImageUtil.showAvataImage(avatar, iv_avatar);
        tv_hongbao_name.setText(name + "的红包");
        tv_hongbao_info.setText(info);
        // Group packet: the white bottom view is shown and the other one hidden, whoever is
        // viewing.
        if (isQun) {
            ll_di_white.setVisibility(View.VISIBLE);
            ll_di_other.setVisibility(View.GONE);
            // Receiver in a group: only status 3 hides the amount row; 0, 1 and 2 all take the
            // default branch.
            if (!isMine) {

                tv_hongbao_tishi.setVisibility(View.GONE);
                //收红包的
                switch (status) {
                    case 3:
                        ll_hongbao_money.setVisibility(View.GONE);
                        tv_money_info.setText("已领完，去钱包看看");
                        tv_hongbao_tishi.setVisibility(View.GONE);
                        break;
                    default:

                        tv_money_info.setText("已存入余额，可用于发红包，去看看");
                        break;
                }
            } else {

                // Sender in a group: status 0 hides the amount row, and the other codes leave it
                // as the layout defines it; a code outside 0-3 leaves the money text as the layout
                // defines it.
                switch (status) {
                    case 0:

                        ll_hongbao_money.setVisibility(View.GONE);
                        tv_money_info.setText("等待领取，去钱包看看");
                        tv_hongbao_tishi.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tv_money_info.setText("已存入余额，可用于发红包，去看看");
                        tv_hongbao_tishi.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tv_money_info.setText("红包已过期，去钱包看看");
                        tv_hongbao_tishi.setVisibility(View.VISIBLE);


                        break;
                    case 3:
                        tv_money_info.setText("已领完，去钱包看看");
                        tv_hongbao_tishi.setVisibility(View.GONE);
                        break;
                }
            }

        } else {
            // Sender in a private chat: the amount row gives way to tv_hongbao_num, which
            // handleSuccessData fills with the summary text; statuses 1 and 3 read the same here.
            if (isMine) {
                ll_di_white.setVisibility(View.VISIBLE);
                ll_di_other.setVisibility(View.GONE);
                tv_hongbao_num.setVisibility(View.VISIBLE);
                ll_hongbao_money.setVisibility(View.GONE);
                switch (status) {
                    case 0:

                        tv_money_info.setText("等待对方领取，去钱包看看");
                        tv_hongbao_tishi.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                    case 3:
                        tv_money_info.setText("对方已领取，去钱包看看");
                        tv_hongbao_tishi.setVisibility(View.GONE);
                        break;
                    case 2:
                        tv_money_info.setText("红包已过期，去钱包看看");
                        tv_hongbao_tishi.setVisibility(View.VISIBLE);

                        break;

                }

            } else {
                // Receiver in a private chat: the amount is shown, and the text links to the
                // wallet.
                ll_di_white.setVisibility(View.GONE);
                ll_di_other.setVisibility(View.VISIBLE);
                tv_hongbao_num.setVisibility(View.GONE);

                tv_hongbao_money.setVisibility(View.VISIBLE);
                tv_hongbao_tishi.setVisibility(View.GONE);

                tv_money_info.setText("已存入余额，可用于发红包，去看看");
            }


        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_money_info:
                startActivity(new Intent(this, GR_QianBao_Activity.class));

                break;

        }
    }

    /**
     * 获取领红包的列表
     */

    public void getData() {
        // Asynchronous; only success reaches handleSuccessData, so a failure leaves the list empty
        // and the header as initView set it.
        FenvoLixRequest.getInstance().getHongBaoLinQuList(hongbao_id, new HttpBack() {
            @Override
            public void success(String response) {
                handleSuccessData(response);
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });

    }

    /**
     * "-1" means no row gets the best-luck marker until a group response supplies luck_uid;
     * private packets reset it to "-1".
     */
    private String luck_uid = "-1";

    /**
     * Parses the claim JSON into header texts and list rows. For example, money "10.00", sy_count
     * "3", bonus_count "5" and sy_money "6.50" give a group summary of "已领取3/5个，共6.50/10.00元". A
     * private packet keeps "一个红包共10.00元".
     */
    public void handleSuccessData(String info) {

        try {
            JSONObject jsonObject = new JSONObject(info);
            String money = jsonObject.optString("to_money");
            String allmoney = jsonObject.optString("money");
            String lastHBNum = jsonObject.optString("sy_count");
            String allHBNum = jsonObject.optString("bonus_count");
            String lastMoney = jsonObject.optString("sy_money");
            String hongbaoDetail = "一个红包共" + allmoney + "元";
            //status 0是待领取，1已领取，2已过期，3已全部领取
            if (isQun) {
                if (isMine) {
                    // The amount row is hidden only when to_money is exactly "0.00", meaning the
                    // user received nothing.
                    if ("0.00".equals(money)) {

                        ll_hongbao_money.setVisibility(View.GONE);

                    } else {

                        ll_hongbao_money.setVisibility(View.VISIBLE);
                    }
                    hongbaoDetail = "已领取" + lastHBNum + "/" + allHBNum + "个，共" + lastMoney + "/" + allmoney + "元";

                    // Counts are compared as strings, so "5" and "5" match; once every packet is
                    // claimed, the hint is hidden.
                    if (allHBNum.equals(lastHBNum)) {
                        //已全部领取
                        tv_hongbao_tishi.setVisibility(View.GONE);

                    }
                } else {
                    hongbaoDetail = "已领取" + lastHBNum + "/" + allHBNum + "个，共" + lastMoney + "/" + allmoney + "元";
                }
                luck_uid = jsonObject.optString("luck_uid");
                // getJSONArray throws when "list" is absent, which skips straight to the catch, so
                // the two setText calls after the branches are not made either.
                hongBaoGetBeans = HongBaoGetBean.newInstance(jsonObject.getJSONArray("list"));
                adapter.notifyDataSetChanged();

            } else {
                // Private chat: rows are loaded only for the sender, so a receiver sees the header
                // with an empty list.
                luck_uid = "-1";
                //私聊
                if (isMine) {
                    hongBaoGetBeans = HongBaoGetBean.newInstance(jsonObject.getJSONArray("list"));
                    adapter.notifyDataSetChanged();
                }
            }
            // optString yields "" for missing keys, so absent fields show as blank text rather
            // than failing.
            tv_hongbao_money.setText(money);
            tv_hongbao_num.setText(hongbaoDetail);
        } catch (Exception e) {
            // A parse error is only logged, and the header keeps what initView set.
            e.printStackTrace();
        }

    }

    /**
     * Renders the claim rows from the outer hongBaoGetBeans and luck_uid, so both stay in step
     * with the last response parsed.
     */
    private class MyAdapter extends BaseAdapter {
        private Context context;


        public MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return hongBaoGetBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return hongBaoGetBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, since the rows carry no stable key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row inflates its layout and caches its views in a ViewHolder tag; a recycled
            // row reuses the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.hongbao_lingqu_item, null, false);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tv_get_money = (TextView) convertView.findViewById(R.id.tv_get_money);
                viewHolder.tv_zuijia = (TextView) convertView.findViewById(R.id.tv_zuijia);

                viewHolder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
                viewHolder.iv_zuijia = (ImageView) convertView.findViewById(R.id.iv_zuijia);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            ImageUtil.showAvataImage(hongBaoGetBeans.get(position).getAvata(), viewHolder.iv_avatar);
            viewHolder.tv_name.setText(hongBaoGetBeans.get(position).getName());

            viewHolder.tv_time.setText(hongBaoGetBeans.get(position).getTime());
            viewHolder.tv_get_money.setText(hongBaoGetBeans.get(position).getMoney());
            // The best-luck badge shows when the row's user_id equals luck_uid. Both branches set
            // visibility so that recycled rows don't keep a stale badge, and INVISIBLE keeps the
            // badge's space so rows line up.
            if (luck_uid.equals(hongBaoGetBeans.get(position).getUser_id())) {
                viewHolder.iv_zuijia.setVisibility(View.VISIBLE);
                viewHolder.tv_zuijia.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_zuijia.setVisibility(View.INVISIBLE);
                viewHolder.tv_zuijia.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        /**
         * Caches one row's child views to avoid repeated findViewById calls.
         */
        class ViewHolder {

            TextView tv_name;
            TextView tv_time;
            TextView tv_get_money;

            TextView tv_zuijia;

            ImageView iv_avatar;
            ImageView iv_zuijia;
        }
    }

}
