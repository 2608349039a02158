/*
 * Lets the user pick one report reason from a fixed string array, add optional text and submit a
 * report about the item named in the intent extras. The type extra picks what is reported: for the
 * link type the target is the url extra with sid "0", and for every other type it is the sid extra
 * with an empty url. Row clicks keep at most one reason ticked and store its name in temp_type,
 * which the submit button requires. The network callbacks post their results to mHandler, which
 * shows the server's message and closes the screen.
 */
package com.fenvolix.faxian.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JubaoActivity extends MyBaseActivity {

    /**
     * Report target codes, sent to the server as the type parameter; only JB_TYPE_LJ changes how
     * this screen reads its extras.
     */
    public static final int JB_TYPE_QUN = 0;  //群
    public static final int JB_TYPE_QXC = 1;  //群相册
    public static final int JB_TYPE_GZQ = 2;  //朋友圈
    public static final int JB_TYPE_QZ = 3;   //群主信息
    public static final int JB_TYPE_ZP = 4;   //招聘
    public static final int JB_TYPE_GR = 5;  //个人
    public static final int JB_TYPE_LJ = 6;   //链接
    public static final int JB_TYPE_JIANPIN = 7;   //简聘


    private MyListView lv_jubao;

    /**
     * One map per reason, with its index under "id" and its text under "name".
     */
    private List<Map<String, String>> mList;
    /**
     * Tick state per row index; at most one entry is true at a time.
     */
    private Map<Integer, Boolean> isSelected;
    /**
     * Holds the ticked reason's map, or nothing when no reason is ticked.
     */
    private List beSelectedData = new ArrayList();
    private JubaoAdapter1 mAdapter;
    private EditText edt_jubao_content;
    private String temp_type = "";

    private int type = -1;
    private String sid = "";
    private String url = "";

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_jubao);
        // Without a type extra the report defaults to 2, the JB_TYPE_GZQ code.
        type = getIntent().getIntExtra("type", 2);
        if (type == JubaoActivity.JB_TYPE_LJ) {
            url = getIntent().getStringExtra("url");
            sid = "0";
        } else {
            sid = getIntent().getStringExtra("sid");
            url = "";
        }

        initView();
    }

    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_tijiao:
                // temp_type holds the name of the chosen reason. The click handler clears it
                // when the user unticks the row.
                if (!temp_type.isEmpty() && temp_type != null) {
                    sendData();
                } else {
                    ToastHelper.show("请选择举报类型");
                }
                break;
        }
    }

    /**
     * Created with the activity, so it handles messages on the main thread's looper and can show
     * toasts and close the screen for the network callbacks.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Success sends 20001. Failure sends 20002, which shows a toast and keeps the screen
            // open. Case 20050 handles messages sent from elsewhere.
            switch (msg.what) {
                case 20001:
                    // The server's info text is shown whatever it says, and the screen closes; a
                    // response that is not valid JSON also closes it, while an empty response
                    // leaves it open.
                    String hljMsg = (String) msg.obj;
                    if (!TextUtils.isEmpty(hljMsg)) {
                        try {
                            JSONObject json = new JSONObject(hljMsg);
                            if (json != null) {
                                String info = json.optString("info", "");
                                com.core.utils.ToastHelper.show(info);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                        }
                    }
                    break;
                case 20002:
                    ToastHelper.show("举报失败，请稍后重试");
                    break;
                // Handled the same way as 20001.
                case 20050:
                    String hljMsg_the = (String) msg.obj;
                    if (!TextUtils.isEmpty(hljMsg_the)) {
                        try {
                            JSONObject json = new JSONObject(hljMsg_the);
                            if (json != null) {
                                String info = json.optString("info", "");
                                com.core.utils.ToastHelper.show(info);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                        }
                    }
                    break;
            }
        }
    };

    public void initView() {
        mList = new ArrayList<>();
        // Each array entry becomes a row, in the order the array defines.
        for (int i = 0; i < getResources().getStringArray(R.array.jubao_title).length; i++) {
            Map map = new HashMap<>();
            map.put("id", i);
            map.put("name", getResources().getStringArray(R.array.jubao_title)[i]);
            mList.add(map);
        }
        lv_jubao = (MyListView) findViewById(R.id.lv_jubao);
        edt_jubao_content = (EditText) findViewById(R.id.edt_jubao_content);

        initList();
    }


    /**
     * Rebuilds the selection state from mList with every row unticked and the selection list
     * empty, then attaches a new adapter; does nothing when there are no reasons.
     */
    public void initList() {
        if (mList == null || mList.size() == 0)
            return;
        if (isSelected != null) {
            isSelected = null;
        }
        isSelected = new HashMap<>();
        for (int i = 0; i < mList.size(); i++) {
            isSelected.put(i, false);
        }
        if (beSelectedData.size() > 0) {
            beSelectedData.clear();
        }
        mAdapter = new JubaoAdapter1(this, mList);
        lv_jubao.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        lv_jubao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    class JubaoAdapter1 extends BaseAdapter {

        private Context context;
        private List<Map<String, String>> list;

        public JubaoAdapter1(Context context, List<Map<String, String>> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the row index rather than the reason map.
            return position;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            // Rows reuse convertView through the ViewHolder kept in its tag, so a recycled view's
            // click listener and tick state are both reset here for the current position.
            ViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.layout_item_jubao, null);
                holder = new ViewHolder();
                holder.tv_jubao_title = (TextView) view.findViewById(R.id.tv_jubao_title);
                holder.rb_jubao_value = (CheckBox) view.findViewById(R.id.rb_jubao_value);
                holder.rel_item_jubao = (RelativeLayout) view.findViewById(R.id.rel_item_jubao);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tv_jubao_title.setText(list.get(position).get("name"));
            holder.rel_item_jubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean cu;
                    // The tapped row flips and every other row is unticked. For example, with row
                    // 2 ticked, tapping row 4 ticks row 4 and clears row 2; tapping row 4 again
                    // leaves nothing ticked and temp_type empty.
                    if (!isSelected.get(position)) {
                        cu = true;
                    } else {
                        cu = false;
                    }
                    for (Integer p : isSelected.keySet()) {
                        isSelected.put(p, false);
                    }
                    isSelected.put(position, cu);
                    notifyDataSetChanged();
                    // The selection data is cleared first and refilled only when the row ended up
                    // ticked.
                    beSelectedData.clear();
                    temp_type = "";
                    if (cu) {
                        beSelectedData.add(mList.get(position));
                        temp_type = mList.get(position).get("name").toString();
                    }
                }
            });
            // The CheckBox only mirrors isSelected; taps on the row layout are what change the
            // state.
            holder.rb_jubao_value.setChecked(isSelected.get(position));
            return view;
        }

        class ViewHolder {

            RelativeLayout rel_item_jubao;
            TextView tv_jubao_title;
            CheckBox rb_jubao_value;

        }

    }

    /**
     * Sends the type code as a string together with the target sid, the chosen reason name, the
     * free text and the url; results come back through mHandler as 20001 or 20002.
     */
    public void sendData() {
        FenvoLixRequest.getInstance().jubao(new HttpBack() {
            @Override
            public void success(String json) {
                Message msg = Message.obtain();
                msg.what = 20001;
                msg.obj = json;
                mHandler.sendMessage(msg);
            }

            @Override
            public void failed(String error) {
                mHandler.sendEmptyMessage(20002);
            }

            @Override
            public void finish() {

            }
        }, type + "", sid, temp_type, edt_jubao_content.getText().toString(), url);


    }
}
