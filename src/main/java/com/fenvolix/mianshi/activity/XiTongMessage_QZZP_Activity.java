/*
 * Shows the system-message list for one game id. onCreate reads the "game_id" and "type" extras
 * and maps type to a request type. It then builds the list, requests the messages, and posts a
 * notification cancel for the same id. The network callback parses the reply through newInstance
 * into XiTongBean items and swaps them into xitongBeans. It then refreshes the adapter, which
 * reads that field on every call, so the swap is picked up. initView must run before getData
 * because the success callback uses adapter and lv_xitongxiaoxi.
 */
package com.fenvolix.mianshi.activity;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.sorket.MyNotification;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 系统消息
 **/
public class XiTongMessage_QZZP_Activity extends MyBaseActivity implements View.OnClickListener{
    private RelativeLayout rl_back; // 返回

    private ListView lv_xitongxiaoxi;
    private MyAdapter adapter;
    private String game_id;
    private Handler handler;
    private int type;
    public static final int TYPE_QIUZHI = 1;
    public static final int TYPE_ZHAOPIN = 2;
    /**
     * Replaced rather than mutated by each successful load, so MyAdapter renders whichever list
     * was last assigned.
     */
    private List<XiTongBean> xitongBeans = new ArrayList<>();

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_xitong_message_qzzp);
        game_id = getIntent().getExtras().getString("game_id","");
        // A missing "type" defaults to 2, which falls to the else branch and gives request type 1.
        int temp = getIntent().getExtras().getInt("type",2);
        // Incoming 1 or 5 becomes request type 2, and any other value, e.g. 2 or 3, becomes 1.
        if (temp == 1 || temp == 5){
            type = 2;
        }else {
            type = 1;
        }
        initView();
        getData();
        handler = new Handler();
        // The cancel runs after onCreate returns, and its second argument is the opposite of type:
        // type 1 cancels with 2 and type 2 with 1.
        handler.post(new Runnable() {
            @Override
            public void run() {
                MyNotification.getInstance().cancleNotify(XiTongMessage_QZZP_Activity.this,Integer.parseInt(game_id), type == 1 ? 2 : 1);
            }
        });
    }

    /**
     * 初始化view
     */
    public void initView(){
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        lv_xitongxiaoxi = (ListView) findViewById(R.id.lv_xitongxiaoxi);
        adapter = new MyAdapter();
        lv_xitongxiaoxi.setAdapter(adapter);
    }

    /**
     * 获取系统消息列表
     */
    public void getData(){
        FenvoLixRequest.getInstance().getXitongMsg(type, game_id, new HttpBack() {
            @Override
            public void success(String response) {
                // The parsed list replaces the old one wholesale, so an unparseable reply empties
                // the screen instead of keeping old items.
                xitongBeans = newInstance(response);
                adapter.notifyDataSetChanged();
                // Scrolls to the last row, e.g. position 4 when five messages arrive.
                lv_xitongxiaoxi.setSelection(adapter.getCount() - 1);
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back: //返回
                finish();
                break;
        }
    }

    /**
     * 数据解析
     */
    public List<XiTongBean> newInstance(String response){
        // Each element of "list" becomes one bean built from its "title", "remark" and "add_time"
        // keys, and optString yields an empty string for a missing key. If parsing throws midway,
        // the beans added so far are still returned, e.g. a failure at element 3 returns elements
        // 0 to 2.
        List<XiTongBean> xtbeans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                XiTongBean bean = new XiTongBean();
                bean.setXt_title(jsonObject1.optString("title"));
                bean.setXt_content(jsonObject1.optString("remark"));
                bean.setXt_time(jsonObject1.optString("add_time"));
                xtbeans.add(bean);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return xtbeans;
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return xitongBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return xitongBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QianLiMaHolder viewHolder;
            // A fresh row is inflated and its holder bound once, while a recycled row reuses the
            // holder stored in its tag.
            if (convertView == null) {
                viewHolder = new QianLiMaHolder();
                convertView = getLayoutInflater().inflate(R.layout.xitongxiaoxi_item, null, false);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_xtxx_time);
                viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_xtxx_content);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (QianLiMaHolder) convertView.getTag();
            }
            // Only time and content are displayed here, and the title is not read.
            viewHolder.tv_time.setText(xitongBeans.get(position).getXt_time());
            viewHolder.tv_content.setText(xitongBeans.get(position).getXt_content());
            return convertView;
        }

        class QianLiMaHolder {
            TextView tv_time;
            TextView tv_content;
        }
    }

    public class XiTongBean{
        private String xt_time;
        private String xt_title;
        private String xt_content;

        public String getXt_time() {
            return xt_time;
        }

        public void setXt_time(String xt_time) {
            this.xt_time = xt_time;
        }

        public String getXt_title() {
            return xt_title;
        }

        public void setXt_title(String xt_title) {
            this.xt_title = xt_title;
        }

        public String getXt_content() {
            return xt_content;
        }

        public void setXt_content(String xt_content) {
            this.xt_content = xt_content;
        }
    }

}
