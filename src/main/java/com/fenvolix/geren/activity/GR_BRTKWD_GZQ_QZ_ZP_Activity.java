/*
 * Shows a grid of users tied to one hide rule, picked by the `type` and `flag` extras, which
 * choose both the title and the `action` posted to Friend.ashx. Every onResume reloads the list on
 * a ThreadPool task, so the grid refreshes after returning from the add or remove screen. Each
 * successful load replaces the list and appends the marker beans `cy_jia` and `cy_shan`, which are
 * told apart by their user_id strings. Cell clicks and getView both branch on those ids: markers
 * open GR_XuanZeLianXiRen_Activity or GR_YiChuHaoYou_Activity with `type` and `flag`, and other
 * cells open HaoYouZiLiaoActivity.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.geren.bean.GR_HeiMingDan_Bean;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;

/**
 * 不让她看我的-朋友圈-求职-招聘-添加黑名单
 */
public class GR_BRTKWD_GZQ_QZ_ZP_Activity extends MyBaseActivity implements View.OnClickListener {
    private RelativeLayout layout_back, rl_more;
    private LinearLayout ll_gridview;
    private GridView gv_qunchengyuan;
    private BRTKWDGZQ_Adapter brtkwdgzq_adapter;
    /**
     * Each successful load replaces this list rather than clearing it. The adapter and click
     * listener read this field on every call, so they follow the newest list. Until a load
     * succeeds it stays empty and the grid has no cells at all.
     */
    private ArrayList<GR_HeiMingDan_Bean> gr_heiMingDan_beans = new ArrayList<>();
    /**
     * Marker beans, created once in onCreate and reused across loads; only their user_id is set.
     */
    private GR_HeiMingDan_Bean cy_jia, cy_shan;
    /**
     * Both default to 0 when the extra is missing. `type` picks the title group (0, 1, 2, and
     * anything else uses the last group), and `flag` 0 picks the first wording while any other
     * value picks the second.
     */
    private int type = 0;

    private int flag = 0;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gr_brtkwd_gongzuoquan_activity);
        type = getIntent().getExtras().getInt("type", 0);
        flag = getIntent().getExtras().getInt("flag", 0);
        if (type == 0) {
            if (flag == 0){
                ((TextView)findViewById(R.id.tv_title)).setText("不让他（她）看我的吐槽");
            }else {
                ((TextView)findViewById(R.id.tv_title)).setText("不看他（她）的吐槽");
            }
        }else if(type == 1){
            if (flag == 0){
                ((TextView)findViewById(R.id.tv_title)).setText("不让他（她）看我的求职");
            }else {
                ((TextView)findViewById(R.id.tv_title)).setText("不看他（她）的求职");
            }
        }else if(type == 2){
            if (flag == 0){
                ((TextView)findViewById(R.id.tv_title)).setText("不让他（她）看我的招聘");
            }else {
                ((TextView)findViewById(R.id.tv_title)).setText("不看他（她）的招聘");
            }
        }else {
            if (flag == 0){
                ((TextView)findViewById(R.id.tv_title)).setText("不让他（她）看我的简聘");
            }else {
                ((TextView)findViewById(R.id.tv_title)).setText("不看他（她）的简聘");
            }
        }
        //添加
        cy_jia = new GR_HeiMingDan_Bean();
        cy_jia.setUser_id("cy_jia");
        //删除
        cy_shan = new GR_HeiMingDan_Bean();
        cy_shan.setUser_id("cy_shan");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only in onCreate, picks up changes made in the add or remove screens
        // opened from the grid.
        getData();
    }

    private void initView() {
        layout_back = (RelativeLayout) findViewById(R.id.layout_back);
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        ll_gridview = (LinearLayout) findViewById(R.id.ll_gridview);
        layout_back.setOnClickListener(this);
        ll_gridview.setOnClickListener(this);
        rl_more.setOnClickListener(this);

        gv_qunchengyuan = (GridView) findViewById(R.id.gv_qunchengyuan);
        gv_qunchengyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Markers are recognised by user_id alone. `position` indexes the current list, so
                // it matches what getView drew after notifyDataSetChanged.
                if (gr_heiMingDan_beans.get(position).getUser_id().equals("cy_jia")) {
                    //添加
                    Intent intent = new Intent(GR_BRTKWD_GZQ_QZ_ZP_Activity.this, GR_XuanZeLianXiRen_Activity.class);
                    intent.putExtra("type",type);
                    intent.putExtra("flag",flag);
                    startActivity(intent);
                } else if (gr_heiMingDan_beans.get(position).getUser_id().equals("cy_shan")) {
                    //删除
                    Intent intent = new Intent(GR_BRTKWD_GZQ_QZ_ZP_Activity.this, GR_YiChuHaoYou_Activity.class);
                    intent.putExtra("type",type);
                    intent.putExtra("flag",flag);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(GR_BRTKWD_GZQ_QZ_ZP_Activity.this, HaoYouZiLiaoActivity.class);
                    // Real entries pass getFirend_id, not getUser_id, as the profile's user_id
                    // extra, together with the nick name.
                    intent.putExtra("user_id", gr_heiMingDan_beans.get(position).getFirend_id());
                    intent.putExtra("user_name", gr_heiMingDan_beans.get(position).getNick_name());
                    startActivity(intent);
                }
            }
        });

        brtkwdgzq_adapter = new BRTKWDGZQ_Adapter();
        gv_qunchengyuan.setAdapter(brtkwdgzq_adapter);
    }

    private void getData() {
        // The request is built and sent from the pool task; results come back through the
        // ResponseListener in getDataThread.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getDataThread();
            }
        });
    }

    private void getDataThread() {
        // Every load posts to the same Friend.ashx endpoint; only the action parameter differs
        // between the eight type and flag combinations.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Friend.ashx");
        // Any type outside 0 to 3 sends no action parameter.
        switch (type){
            case 0:
                if (flag == 0){
                    params.addBodyParameter("action", "DontSeeCircleFromHe");
                }else {
                    params.addBodyParameter("action", "DontSeeCircleToHe");
                }
                break;
            case 1:
                if (flag == 0){
                    params.addBodyParameter("action", "DontSeeResumeFromHe");
                }else {
                    params.addBodyParameter("action", "DontSeeResumeToHe");
                }
                break;
            case 2:
                if (flag == 0){
                    params.addBodyParameter("action", "DontSeeJobFromHe");
                }else {
                    params.addBodyParameter("action", "DontSeeJobToHe");
                }
                break;
            case 3:
                if (flag == 0){
                    params.addBodyParameter("action", "DontSeeSimpleFromHe");
                }else {
                    params.addBodyParameter("action", "DontSeeSimpleToHe");
                }
                break;
        }
        // The credentials and user id from H_Util go with every request, including one where no
        // action was added.
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                // With 3 users the list becomes [u1, u2, u3, cy_jia, cy_shan], five cells. An
                // empty result gives only [cy_jia], so the remove cell appears only when there is
                // someone to remove. The check is > 1 because cy_jia is already in the list.
                gr_heiMingDan_beans = GR_HeiMingDan_Bean.newInstance(result);
                gr_heiMingDan_beans.add(cy_jia);
                if (gr_heiMingDan_beans.size() > 1) {//从无数据到有数据
                    if (!gr_heiMingDan_beans.contains(cy_shan)) {
                        gr_heiMingDan_beans.add(cy_shan);
                    }
                } else {//删除的提示
                    if (gr_heiMingDan_beans.contains(cy_shan)) {
                        gr_heiMingDan_beans.remove(cy_shan);
                    }
                }
                brtkwdgzq_adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String result) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            // `rl_more` closes the screen the same way as the back button.
            case R.id.rl_more:
                finish();
                break;
        }
    }

    class BRTKWDGZQ_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Markers are counted too, so after any successful load there is at least one cell.
            return gr_heiMingDan_beans.size();
        }

        @Override
        public Object getItem(int position) {
            return gr_heiMingDan_beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            // Views are found once per inflated cell and kept in its tag, so recycled cells skip
            // findViewById.
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = LayoutInflater.from(GR_BRTKWD_GZQ_QZ_ZP_Activity.this).inflate(R.layout.gr_brtkwd_gongzuoquan_item, parent, false);
                mViewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                mViewHolder.tv_mingcheng = (TextView) convertView.findViewById(R.id.tv_mingcheng);
                mViewHolder.iv_touxiang_1 = (ImageView) convertView.findViewById(R.id.iv_touxiang_1);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            // Marker cells hide the avatar, show iv_touxiang_1 with the add or remove drawable and
            // clear the name, so a recycled user cell leaves no stale name behind.
            if (gr_heiMingDan_beans.get(position).getUser_id().equals("cy_jia")) {
                mViewHolder.iv_touxiang.setVisibility(View.GONE);
                mViewHolder.iv_touxiang_1.setVisibility(View.VISIBLE);
                mViewHolder.iv_touxiang_1.setImageResource(R.drawable.bc_yaoqing);
                mViewHolder.tv_mingcheng.setText("");
            } else if (gr_heiMingDan_beans.get(position).getUser_id().equals("cy_shan")) {
                mViewHolder.iv_touxiang.setVisibility(View.GONE);
                mViewHolder.iv_touxiang_1.setVisibility(View.VISIBLE);
                mViewHolder.iv_touxiang_1.setImageResource(R.drawable.bc_yichu);
                mViewHolder.tv_mingcheng.setText("");
            } else {
                // User cells swap the visibility back, because a recycled view may last have shown
                // a marker.
                mViewHolder.iv_touxiang.setVisibility(View.VISIBLE);
                mViewHolder.iv_touxiang_1.setVisibility(View.GONE);
                // An empty avatar shows the default picture, as a new cell does, so a reused
                // ImageView shows no earlier row's picture; a null avatar throws here.
                if (!gr_heiMingDan_beans.get(position).getAvatar().isEmpty()) {//加载头像
                    ImageUtil.showAvataImage(gr_heiMingDan_beans.get(position).getAvatar(), mViewHolder.iv_touxiang);
                } else {
                    mViewHolder.iv_touxiang.setImageResource(R.drawable.temp_normal);
                }
                mViewHolder.tv_mingcheng.setText(gr_heiMingDan_beans.get(position).getNick_name());
            }
            return convertView;
        }

        /**
         * Per-cell view cache: iv_touxiang shows user avatars and iv_touxiang_1 shows marker
         * icons, and getView keeps exactly one of them visible.
         */
        class ViewHolder {
            ImageView iv_touxiang;
            TextView tv_mingcheng;
            ImageView iv_touxiang_1;
        }
    }
}
