/*
 * Lists the users signed up for one game, whose id comes from the launching intent. Each onResume
 * calls getSignUserList, replaces jllb_bmgl_beans with the parsed response and refreshes the
 * adapter, which reads that field on every call. Tapping a row opens JianLiLieBiaoActivity_A for
 * that user in mode 3. sendTongGuo and sendJuJue post status "1" or "2" for an id through
 * setJianLiXiaJia, then show the server's message and reload the list.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenvolix.geren.bean.JLLB_BMGL_Bean;
import com.fenvolix.mianshi.activity.JianLiLieBiaoActivity_A;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class BaoMingListActivity extends MyBaseActivity implements View.OnClickListener {
    private ListView lv_wodeqiye;
    private RelativeLayout rl_back;
    private MyAdapter myAdapter;
    /**
     * Stays "0" when the intent has no game_id extra; the intent still needs an extras bundle for
     * the read in onCreate.
     */
    private String game_id = "0";
    private ArrayList<JLLB_BMGL_Bean> jllb_bmgl_beans = new ArrayList<>();

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.baominglist_activity);
        game_id = getIntent().getExtras().getString("game_id", "0");
        initView();
    }

    /**
     * Fetching on every resume refreshes the list after coming back from the detail screen, and
     * also covers the first load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        FenvoLixRequest.getInstance().getSignUserList(game_id, new HttpBack() {

            @Override
            public void success(String response) {
                // The field is replaced, not filled in place; the adapter and the item click both
                // read the field each time, so they see the new list.
                jllb_bmgl_beans = JLLB_BMGL_Bean.newInstance(response);
                myAdapter.notifyDataSetChanged();
            }

            // On failure the list keeps whatever it showed before.
            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    private void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        lv_wodeqiye = (ListView) findViewById(R.id.lv_wodeqiye);
        lv_wodeqiye.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BaoMingListActivity.this, JianLiLieBiaoActivity_A.class);
                // position indexes the current list; the user id is sent as a string through
                // concatenation with "".
                intent.putExtra("guser_id", jllb_bmgl_beans.get(position).getUser_id() + "");
                intent.putExtra("mode", 3);
                startActivity(intent);
            }
        });

        myAdapter = new MyAdapter();
        lv_wodeqiye.setAdapter(myAdapter);


    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return jllb_bmgl_beans.size();
        }

        @Override
        public Object getItem(int position) {
            return jllb_bmgl_beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a holder is built only when a row is inflated, and reused rows
            // get theirs back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.baominglist_item, null);
                viewHolder.ib_sel = (ImageView) convertView.findViewById(R.id.ib_sel);
                viewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_shijian = (TextView) convertView.findViewById(R.id.tv_shijian);
                viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Each bind sets time, name and avatar from the item at this position.
            viewHolder.tv_shijian.setText(jllb_bmgl_beans.get(position).getAdd_time());
            viewHolder.tv_name.setText(jllb_bmgl_beans.get(position).getName());
            ImageUtil.showAvataImage(jllb_bmgl_beans.get(position).getAvatar(), viewHolder.iv_touxiang);

            return convertView;
        }

        class ViewHolder {
            ImageView ib_sel;
            RelativeLayout rl_all;
            ImageView iv_touxiang;
            TextView tv_name;
            TextView tv_shijian;
        }

    }

    private void sendTongGuo(final String id) {
        // Status "1" is the approve path; sendJuJue sends "2" for reject through the same request.
        sendXiaJia(id,"1");
    }

    private void sendJuJue(final String id) {
        sendXiaJia(id,"2");
    }

    private void sendXiaJia(final String id,String status) {
        // Concatenating with "" turns both values into strings before the request.
        FenvoLixRequest.getInstance().setJianLiXiaJia("" + id, "" + status, new HttpBack() {

            @Override
            public void success(String response) {
                LogHelper.i("devuser", "请求成功：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString yields an empty string when "info" is missing, so the toast may be
                    // blank.
                    ToastHelper.show("" + jsonObject.optString("info"));
                    // Reloading after success shows the updated list.
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any body that is not valid JSON shows a generic network-error toast instead
                    // of the server message.
                    ToastHelper.show("网络不给力，请稍候重试");
                }

            }

            @Override
            public void failed(String response) {
                LogHelper.i("devuser", "请求失败：" + response);
            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back row is registered with this listener, so that case is the only one.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
