/*
 * Lists resume entries fetched from the server in a grid, in one of two modes chosen by the "type"
 * extra. In type 1 the bottom bar and the per-row toggles are hidden, and tapping a row opens
 * GeRenJianLiEditActivity for that sid. In every other type, each row's toggle adds or removes its
 * sid in containList. A counter and the create entry follow that selection, and "done" returns the
 * sids plus a title string through setResult. The list reloads in onResume, so it refreshes after
 * returning from the editor.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.mianshi.beans.QiuZhiZheListBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

//我的简历列表页
public class QiuZhiZheActivity_LQBZ extends MyBaseActivity implements View.OnClickListener {
    private RelativeLayout rl_back, rl_chuangjian, rl_quanxuan, rl_wancheng;
    private GridView gv_wodeqiye;
    private MyAdapter myAdapter;
    private ArrayList<QiuZhiZheListBean> qiuZhiZheListBeans = new ArrayList<>();
    /**
     * Selected sids. This may start from the caller's "array" extra, and it is the same list
     * returned under SET_RESULT.
     */
    private ArrayList<String> containList = new ArrayList<>();
    /**
     * 1 means browse-and-edit mode; any other value means selection mode.
     */
    private int type = 0;
    private TextView id_sel_count;
    /**
     * Extra keys the caller reads from the result intent: the selected sids and a display title.
     */
    public static final String SET_RESULT = "qzza";
    public static final String SET_RESULT_TITLE = "qzza_title";
    private Animation animation;
    /**
     * Refreshes the create entry and the counter after a row toggle. The message's what value is
     * not checked, so any message triggers it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // e.g. 2 selected sids hide the create entry and show "2"; none shows it again.
            if (containList.size() > 0) {
                rl_chuangjian.setVisibility(View.GONE);
            } else {
                rl_chuangjian.setVisibility(View.VISIBLE);
            }
            id_sel_count.setText(containList.size() + "");
            id_sel_count.startAnimation(animation);

        }

    };

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.wodejianli_list_activity_lqbz);
        // Defaults to 0 when the key is absent, which means selection mode.
        type = getIntent().getExtras().getInt("type", 0);
        containList = getIntent().getExtras().getStringArrayList("array");
        // getStringArrayList returns null when the key is absent, so an empty list is substituted
        // before any size or contains call.
        if (null == containList) {
            containList = new ArrayList<>();
        }
        // initView assigns rl_chuangjian and id_sel_count, so it must run before they are used
        // below.
        initView();
        if (containList.size() > 0) {
            rl_chuangjian.setVisibility(View.GONE);
        } else {
            rl_chuangjian.setVisibility(View.VISIBLE);
        }
        id_sel_count.setText(containList.size() + "");


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once in onCreate reloads the list every time the activity
        // comes back to the foreground.
        getData();

    }

    private void getData() {
        FenvoLixRequest.getInstance().getShenQingGeRenInfo(new HttpBack() {
            @Override
            public void success(String response) {
                ArrayList<QiuZhiZheListBean> temps = QiuZhiZheListBean.newInstance(response);
                // An empty response clears the list and shows a notice.
                if (temps.size() == 0) {
                    ToastHelper.show("未获取到数据..");
                }
                // The list is replaced, not appended to. containList is left as is, so sids no
                // longer listed stay selected.
                qiuZhiZheListBeans = temps;
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String response) {
                // On failure the previously shown list stays.
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void finish() {

            }
        });
    }

    private void initView() {
        // Type 1 hides the bar that holds select-all and done.
        if (type == 1) {
            findViewById(R.id.rl_bottom).setVisibility(View.GONE);
        }
        animation = AnimationUtils.loadAnimation(this,
                R.anim.activity_translate_in);
        id_sel_count = (TextView) findViewById(R.id.tv_pic_select_count);
        id_sel_count.setText("0");
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_chuangjian = (RelativeLayout) findViewById(R.id.rl_chuangjian);
        rl_back.setOnClickListener(this);
        rl_chuangjian.setOnClickListener(this);

        rl_quanxuan = (RelativeLayout) findViewById(R.id.rl_quanxuan);
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        rl_wancheng.setOnClickListener(this);
        rl_quanxuan.setOnClickListener(this);

        gv_wodeqiye = (GridView) findViewById(R.id.gv_wodeqiye);
        myAdapter = new MyAdapter();
        gv_wodeqiye.setAdapter(myAdapter);
        gv_wodeqiye.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Only type 1 opens the editor; in selection mode a row tap does nothing and
                // selection goes through the toggle icon.
                if (type == 1) {
                    Intent intent = new Intent(QiuZhiZheActivity_LQBZ.this, GeRenJianLiEditActivity.class);
                    intent.putExtra("resume_id", qiuZhiZheListBeans.get(position).getSid());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_OK with no data, so the caller receives no selection this way.
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                setResult(RESULT_OK, null);
                finish();
                break;
            case R.id.rl_chuangjian:
                Intent intent = new Intent(this, GeRenJianLiEditActivity.class);
                // Passes "-1" as resume_id, unlike the row tap, which passes an existing sid.
                intent.putExtra("resume_id", "-1");
                startActivity(intent);
                break;
            case R.id.rl_quanxuan:
                // Select-all replaces the selection with every listed sid in list order; e.g. 3
                // rows give a count of 3.
                containList.clear();
                for (int i = 0; i < qiuZhiZheListBeans.size(); i++) {
                    containList.add(qiuZhiZheListBeans.get(i).getSid());
                }
                if (containList.size() > 0) {
                    rl_chuangjian.setVisibility(View.GONE);
                } else {
                    rl_chuangjian.setVisibility(View.VISIBLE);
                }
                id_sel_count.setText(containList.size() + "");
                id_sel_count.startAnimation(animation);
                myAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_wancheng:
                // With nothing selected, a toast is shown and the page stays open.
                if (containList.size() == 0) {
                    ToastHelper.show("请至少选择一个职位");
                    break;
                }
                Intent result = new Intent();
                // "全部" is shown only when the selection size equals the list size and every
                // listed sid is selected.
                boolean allSelected = containList.size() == qiuZhiZheListBeans.size();
                for (QiuZhiZheListBean bean : qiuZhiZheListBeans) {
                    if (!containList.contains(bean.getSid())) {
                        allSelected = false;
                    }
                }
                if (allSelected) {
                    result.putExtra(SET_RESULT_TITLE, "全部");
                } else {
                    result.putExtra(SET_RESULT_TITLE, "已选择" + containList.size() + "个职位");
                }
                // containList is an ArrayList, so this resolves to the Serializable overload of
                // putExtra.
                result.putExtra(SET_RESULT, containList);
                setResult(RESULT_OK, result);
                finish();
                break;
        }
    }

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads the activity's current list, so notifyDataSetChanged after a replacement shows
            // the new rows.
            return qiuZhiZheListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return qiuZhiZheListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(
                        R.layout.wodejianli_sel_item_lqbz, null);
                viewHolder.iv_touxiang = (ImageView) convertView
                        .findViewById(R.id.iv_touxiang);
                viewHolder.iv_xuanze = (ImageView) convertView
                        .findViewById(R.id.iv_xuanze);
                viewHolder.tv_detail = (TextView) convertView
                        .findViewById(R.id.tv_detail);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every field is reset on each bind, because a recycled view still holds the previous
            // row's content.
            ImageUtil.showThumbImage(qiuZhiZheListBeans.get(position)
                    .getUser_avatar(), viewHolder.iv_touxiang);

            viewHolder.tv_detail.setText(qiuZhiZheListBeans.get(position).getName() + " "
                            + qiuZhiZheListBeans.get(position).getSex() + " "
                            + qiuZhiZheListBeans.get(position).getAge() + " "
                            + qiuZhiZheListBeans.get(position).getEducation() + " "
                            + qiuZhiZheListBeans.get(position).getWorkTime());
            // The listener is replaced on every bind, so a recycled view always toggles the row it
            // currently shows.
            if (type == 1) {
                viewHolder.iv_xuanze.setVisibility(View.GONE);
            } else {
                viewHolder.iv_xuanze.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // remove(Object) drops the first matching sid, which undoes the single add
                        // made by a previous tap.
                        if (containList.contains(qiuZhiZheListBeans.get(position).getSid())) {
                            containList.remove(qiuZhiZheListBeans.get(position).getSid());
                            LogHelper.i("remove:" + qiuZhiZheListBeans.get(position).getSid());
                        } else {
                            containList.add(qiuZhiZheListBeans.get(position).getSid());
                            LogHelper.i("add:" + qiuZhiZheListBeans.get(position).getSid());
                        }
                        // The message updates the counter and create entry; notifyDataSetChanged
                        // redraws the check icons.
                        mHandler.sendEmptyMessage(111);
                        notifyDataSetChanged();
                    }
                });
            }

            // The icon is chosen from containList on every bind, so a recycled view never keeps
            // another row's check state.
            if (containList.contains(qiuZhiZheListBeans.get(position).getSid())) {
                viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanze);
            }


            return convertView;
        }

        class ViewHolder {
            ImageView iv_touxiang, iv_xuanze;
            TextView tv_detail;

        }
    }


}
