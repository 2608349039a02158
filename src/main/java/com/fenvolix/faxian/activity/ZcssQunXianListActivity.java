/*
 * Shows a list of users fetched for one speak_id and type, and opens a user's profile when a row
 * is tapped. onCreate reads the title, speak_id and type extras, builds the views and adapter,
 * then calls getData. Its success callback replaces the shared list and notifies the adapter,
 * which draws each row's avatar and nickname from that same list.
 */
package com.fenvolix.faxian.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.model.ChatRenmaiFansModel;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ZcssQunXianListActivity extends MyBaseActivity {
    /**
     * Shared by getData, the adapter and the click listener; it stays empty until the first
     * successful response.
     */
    private  List<ChatRenmaiFansModel> list = new ArrayList<>();
    private ListView lv_chat_fans;
    private MyAdapter myAdapter;
    private RelativeLayout rel_back;
    private String speak_id;
    private int type;
    private TextView tv_title;
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_zcss_qun_xian_list);
        // A missing title falls back to the default label; speak_id defaults to an empty string
        // and type to 0.
        String title = getIntent().getExtras().getString("title","让谁看");
        speak_id = getIntent().getExtras().getString("speak_id","");
        type = getIntent().getExtras().getInt("type",0);
        initView();
        // The title is set after initView, since tv_title is looked up there.
        tv_title.setText(title);
        getData();
    }

    public void initView() {
        tv_title = (TextView)findViewById(com.yalantis.ucrop.R.id.tv_title);
        lv_chat_fans = (ListView) findViewById(R.id.lv_chat_fans);
        myAdapter = new MyAdapter(this);
        lv_chat_fans.setAdapter(myAdapter);
        rel_back = (RelativeLayout)findViewById(R.id.rel_back);
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv_chat_fans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes list directly, giving the tapped user's id and nickname to the
                // profile screen.
                H_Util.gotoGeRenZiLiao(ZcssQunXianListActivity.this,list.get(pos).getUser_id(),list.get(pos).getNick_name());

            }
        });
    }

    public void getData(){
        // failed and finish are empty, so an error leaves the list as it was.
        FenvoLixRequest.getInstance().getZCSSQuanXianList(type, speak_id, new HttpBack() {
            @Override
            public void finish() {

            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void success(String response) {
                // Clearing before addAll replaces the rows instead of appending them, so repeated
                // loads do not duplicate users.
                list.clear();
                List<ChatRenmaiFansModel> temp_list = ChatRenmaiFansModel.newInstance_1(response);
                list.addAll(temp_list);
                myAdapter.notifyDataSetChanged();
            }
        });
    }
    public class MyAdapter extends BaseAdapter{

        private Context mContext;
        public MyAdapter(Context context){
            this.mContext = context;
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
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            ChatRenmaiFansModel model = list.get(position);
            // A new row is inflated only when none is recycled; the ViewHolder stored in its tag
            // saves the findViewById lookups on reuse.
            if(convertView == null){
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_renmai_fans_item_quanxian,null);
                viewHolder.iv_head = (ImageView) convertView.findViewById(R.id.img_touxiang);
                viewHolder.tv_linkname = (TextView) convertView.findViewById(R.id.tv_linkname);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ImageUtil.showAvataImage(model.getAvatar(),viewHolder.iv_head);
            viewHolder.tv_linkname.setText(model.getNick_name());
            return convertView;
        }
        final class ViewHolder{
            ImageView iv_head;
            TextView tv_linkname;
        }
    }
}
