/*
 * Lists the refresh records for one item, chosen by the game_id extra and a type of 1 or 2, and
 * lets the user clear them. getData and clearScore pass the work to ThreadPool, whose callbacks
 * run getDataThread or clearScoreThread to post to refresh.ashx with the user id, the item id and
 * a type. A successful fetch replaces refreshScore_beans, which MyAdapter reads directly. A
 * successful clear fetches again and sets isClear, so leaving through the back button returns
 * RESULT_OK.
 */
package com.fenvolix.geren.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.geren.bean.RefreshScore_Bean;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;

/**
 * 刷新记录
 */
public class GR_Refresh_Score_Activity extends MyBaseActivity {

    private ListView lv_refresh;

    TextView tv_title;
    private ArrayList<RefreshScore_Bean> refreshScore_beans = new ArrayList<>();

    private GeneralDialog mClearDialog;

    private MyAdapter myAdapter;

    private String resume_id;

    /**
     * 1 is the type used when the Intent gives none; requests send the other code, not this one.
     */
    private final int TYPE_QIUZHI = 1;//求职类型为 1
    private final int TYPE_ZHAOPIN = 2;
    private int type = TYPE_QIUZHI;
    //是否有进行过清空操作
    private boolean isClear = false;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_gr_refresh_score);
        // The starting Intent needs extras, because both reads call getExtras() directly. The
        // game_id extra, "0" when absent, is kept as resume_id and sent as job_id.
        resume_id = getIntent().getExtras().getString("game_id","0");
        type = getIntent().getExtras().getInt("type",TYPE_QIUZHI);
        initView();
        isClear = false;
    }

    public void initView(){
        tv_title = (TextView) findViewById(R.id.tv_shuaxinjilu_title);
        lv_refresh  = (ListView) findViewById(R.id.lv_shuaxinjilu);
        myAdapter = new MyAdapter();
        lv_refresh.setAdapter(myAdapter);
        // The first fetch starts as soon as the adapter is attached.
        getData();
    }

    public void  getData(){
        // The request is built and posted inside a ThreadPool callback, not directly on this call.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getDataThread();
            }
        });
    }

    public void getDataThread(){
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "refresh.ashx");
        params.addBodyParameter("action","GetRefreshList");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("job_id", resume_id+"");
        // The type sent is the opposite of the activity's: TYPE_QIUZHI (1) sends 2, and any other
        // type sends 1.
        params.addBodyParameter("type", type==TYPE_QIUZHI? TYPE_ZHAOPIN+"":TYPE_QIUZHI+"");
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                   // Assigning a new list is enough, because MyAdapter reads this field on every
                   // call and notifyDataSetChanged redraws from it. If parsing throws, the old
                   // list stays and the failure toast shows.
                   refreshScore_beans = RefreshScore_Bean.newInstance(response);
                    myAdapter.notifyDataSetChanged();
                    if (refreshScore_beans.size()>0){
                        tv_title.setText("最新刷新记录");
                    }else {
                        tv_title.setText("最新刷新记录");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastHelper.show("网络不给力，请稍候重试");
                }
            }

            @Override
            public void onFail(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {
            }
        });
    }


    public void clearScore(){
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                clearScoreThread();
            }
        });
    }


    public void clearScoreThread(){
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "refresh.ashx");
        params.addBodyParameter("action","ClearReFreshList");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("job_id", resume_id+"");
        // Same item and flipped type as the fetch, so the clear targets the records the list
        // shows.
        params.addBodyParameter("type", type==TYPE_QIUZHI? TYPE_ZHAOPIN+"":TYPE_QIUZHI+"");
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // The refetch shows the list as the server now has it, and isClear lets the back
                // button report RESULT_OK.
                getData();
                isClear = true;
            }

            @Override
            public void onFail(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void onMyClick(View v) {
        if (!H_Util.isFastClick()) {
            switch (v.getId()) {
                case R.id.rl_back://返回
                    // The caller gets RESULT_OK only if a clear succeeded during this visit;
                    // otherwise no result is set.
                    if (isClear){
                        setResult(RESULT_OK);
                    }
                    finish();
                    break;
                case R.id.rl_qingkong://清空
                    showClearDialog();
                    break;
            }
        }
    }

    public void showClearDialog() {
        // A new dialog is built on each tap. Its positive button closes it first and then starts
        // the clear request.
        mClearDialog = new GeneralDialog.Builder(this)
                .setMessage("确认清空刷新数据？")
                .setPositiveButton(null, (button,dialog)->{
                    dialog.dismiss();
                    clearScore();
                })
                .create();
        if (!mClearDialog.isShowing()) {
            mClearDialog.show();
        }
    }

    /**
     * Reads the activity's list field on every call rather than keeping a copy, so replacing that
     * field changes the rows.
     */
    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return refreshScore_beans.size();
        }

        @Override
        public Object getItem(int position) {
            return refreshScore_beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are inflated only when no recycled view is given; the ViewHolder in the tag
            // avoids repeated findViewById calls.
            if (convertView == null){
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.refesh_score_item,null);
                viewHolder.tv_refresh_time = (TextView) convertView.findViewById(R.id.tv_refresh_time);
                viewHolder.tv_refresh_mark = (TextView) convertView.findViewById(R.id.tv_refresh_mark);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_refresh_time.setText(refreshScore_beans.get(position).getRefresh_time());
            viewHolder.tv_refresh_mark.setText(refreshScore_beans.get(position).getRefresh_mark());
            return convertView;
        }

        class ViewHolder{
            TextView tv_refresh_time;
            TextView tv_refresh_mark;
        }
    }
}
