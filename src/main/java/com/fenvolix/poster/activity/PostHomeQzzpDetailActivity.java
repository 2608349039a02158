/*
 * Fills a detail screen with two height-fitted lists of placeholder rows, five image rows and six
 * rows of a second layout, and wires four tap areas to one click handler. Only the make-post area,
 * which opens PostBjActivity, and the back area, which closes the screen, act on a tap. onCreate
 * must call setContentView before initView, because initView looks up views in that layout.
 * initData has no body, so the text views keep whatever the layout gives them.
 */
package com.fenvolix.poster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.MyListView;

//勤招招聘详情
public class PostHomeQzzpDetailActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * iv_rv shows the image rows and ts_rv the second row layout; both are MyListView.
     */
    private MyListView iv_rv;
    private TextView gongyi;
    private TextView price;
    private TextView guige;
    private TextView sendtime;
    private MyListView ts_rv;
    private RelativeLayout rl_makepost;
    private RelativeLayout rl_fenxiang;
    private RelativeLayout rl_sc;
    private RelativeLayout rl_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posthomeqzzp);
        initView();
        initData();
    }

    private void initView() {

        iv_rv = (MyListView) findViewById(R.id.iv_rv);
        gongyi = (TextView) findViewById(R.id.gongyi);
        price = (TextView) findViewById(R.id.price);
        guige = (TextView) findViewById(R.id.guige);
        sendtime = (TextView) findViewById(R.id.sendtime);
        ts_rv = (MyListView) findViewById(R.id.ts_rv);
        rl_makepost = (RelativeLayout) findViewById(R.id.rl_makepost);
        rl_fenxiang = (RelativeLayout) findViewById(R.id.rl_fenxiang);
        rl_sc = (RelativeLayout) findViewById(R.id.rl_sc);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);

        // The adapters are local variables; after setAdapter each list holds the only reference to
        // its adapter.
        MyImaAdapter myImaAdapter = new MyImaAdapter();
        MyTsAdapter myTsAdapter = new MyTsAdapter();

        iv_rv.setAdapter(myImaAdapter);
        ts_rv.setAdapter(myTsAdapter);

        rl_makepost.setOnClickListener(this);
        rl_fenxiang.setOnClickListener(this);
        // rl_fenxiang and rl_sc get the listener, but onClick has no case for their ids, so
        // tapping them does nothing.
        rl_sc.setOnClickListener(this);
        rl_back.setOnClickListener(this);

    }

    /**
     * Runs after initView but does nothing, so nothing on screen comes from data.
     */
    private void initData() {
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; any id without a case falls through and is ignored.
        switch (v.getId()) {
            case R.id.rl_makepost://做同款
                startActivity(new Intent(PostHomeQzzpDetailActivity.this, PostBjActivity.class));
                break;
            case R.id.rl_back://返回
                finish();
                break;
        }
    }


    private class MyImaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Five placeholder rows. getItem and getItemId return the position, so the position is
            // the only identity a row has.
            return 5;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * ImgHolder has no fields, so the holder serves only as the tag on the row view; the
         * shared field is overwritten on each call.
         */
        ImgHolder hold;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when there is no view to recycle; otherwise the stored tag is
            // read back.
            if (convertView == null) {
                hold = new ImgHolder();
                convertView = LayoutInflater.from(PostHomeQzzpDetailActivity.this).inflate(R.layout.item_postqzzpdetail_img, parent, false);

                convertView.setTag(hold);
            } else {
                hold = (ImgHolder) convertView.getTag();
            }

            return convertView;
        }

    }

    class ImgHolder {
    }

    private class MyTsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Six placeholder rows of the item_postqzzpdetail_ts layout.
            return 6;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        TsHolder hold;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Same recycle pattern as MyImaAdapter: inflate once per new row, then reuse it
            // through its tag.
            if (convertView == null) {
                hold = new TsHolder();
                convertView = LayoutInflater.from(PostHomeQzzpDetailActivity.this).inflate(R.layout.item_postqzzpdetail_ts, parent, false);

                convertView.setTag(hold);
            } else {
                hold = (TsHolder) convertView.getTag();
            }

            return convertView;
        }

    }

    class TsHolder {
    }
}
