/*
 * Shows a fixed list of twelve rows in a pull-to-refresh list and switches an edit mode that
 * reveals a bottom delete bar and a selection icon on each row. The isBj flag ties the click
 * handler, the back-key handler and the adapter together. showBottomView and hideBottomView swap
 * the visible controls and call notifyDataSetChanged so that getView reads the flag again. Refresh
 * and load-more end at once without changing any data.
 */
package com.fenvolix.poster.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;

public class MyShoucangActivity extends MyBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    private TextView bj;
    private RelativeLayout rl_back;
    private PullableListView lv_product;
    private ProductAdapter adapter;
    private PullToRefreshLayout prl_product;
    private RelativeLayout rl_bottom_gwc_bj;//删除布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshoucang);
        initView();
    }

    private void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        bj = (TextView) findViewById(R.id.bj);//编辑
        prl_product = (PullToRefreshLayout) findViewById(R.id.prl_product);
        lv_product = (PullableListView) findViewById(R.id.lv_product);
        rl_bottom_gwc_bj = (RelativeLayout) findViewById(R.id.rl_bottom_gwc_bj);//删除布局
        // The screen opens outside edit mode, so the delete bar starts hidden to match isBj being
        // false.
        rl_bottom_gwc_bj.setVisibility(View.GONE);//先隐藏删除布局

        rl_back.setOnClickListener(this);
        bj.setOnClickListener(this);
        prl_product.setOnRefreshListener(this);//刷新监听
        // Turns on the pull-down gesture at the top of the list; onRefresh handles it.
        prl_product.setNeedRefreshTop(true);//启动下拉
        adapter = new ProductAdapter();
        lv_product.setAdapter(adapter);
    }

    /**
     * Becomes true when bj is tapped and returns to false only in hideBottomView; getView reads it
     * for every row.
     */
    private boolean isBj = false;//判断是否编辑
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // In edit mode the back area leaves edit mode instead of closing the screen.
                if (isBj) {//编辑
                    hideBottomView();
                } else {
                    finish();
                }
                break;
            case R.id.bj:
                // showBottomView does not set the flag, so it is set here after the bar is shown;
                // hideBottomView clears the flag itself.
                showBottomView();
                isBj = true;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same rule as rl_back: it leaves edit mode first and
        // closes the screen only on a second press.
        if (isBj) {
            hideBottomView();
        } else {
            finish();
        }
    }

    private void showBottomView() {

        adapter.notifyDataSetChanged();
        bj.setVisibility(View.GONE);
        rl_bottom_gwc_bj.setVisibility(View.VISIBLE);
    }

    private void hideBottomView() {

        adapter.notifyDataSetChanged();
        bj.setVisibility(View.VISIBLE);
        rl_bottom_gwc_bj.setVisibility(View.GONE);
        isBj = false;
    }

    private class ProductAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Twelve placeholder rows. getItem and getItemId simply return the position.
            return 12;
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
         * One holder field is shared by the adapter and overwritten on every getView call.
         */
        ProductHold hold;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A layout is inflated only when the list has no recycled row; its holder is kept as
            // the view tag so later calls skip findViewById.
            if (convertView == null) {
                hold = new ProductHold();
                convertView = LayoutInflater.from(MyShoucangActivity.this).inflate(R.layout.item_myproduct, parent, false);
                hold.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_xuanze);
                convertView.setTag(hold);
            } else {
                hold = (ProductHold) convertView.getTag();
            }

            // The visibility is set on every call because a recycled row keeps whatever visibility
            // it had before.
            if (isBj) {
                hold.iv_xuanze.setVisibility(View.VISIBLE);

            } else {
                hold.iv_xuanze.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

    private class ProductHold {
        ImageView iv_xuanze;
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Ends the pull-down straight away, since nothing is loaded.
        prl_product.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        prl_product.loadmoreFinish(0);
    }
}
