/*
 * Shows the user's job list as a paged server list with pull-to-refresh and load-more at the
 * bottom, plus an edit mode for deleting several entries in one request. onCreate must run
 * initView, then initRefreshAnimation, then the first getData, because later steps use views found
 * earlier. Every screen works on the shared woShenQingDeZhiWei_beans list, the containList
 * selection and the isEdit flag. The adapters read the list, row clicks change the selection, and
 * the handler redraws the bottom bar. Reloads, deletes and the detail screen's result all change
 * the list and then notify myAdapter.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.geren.bean.PriseJobBean;
import com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我申请的职位
 */
public class WoShenQingDeZhiWei_Activity extends MyBaseActivity implements PullToRefreshLayout.OnRefreshListener {

    /**
     * Pulls rows from myAdapter; initScroll also gives it a footer view with a loading spinner.
     */
    private PullableListView lv_qiuzhizhaopin;
    private LV_ZhaoPin_Adapter myAdapter;
    /**
     * One-based index of the last page asked for. It moves before each request, and the callbacks
     * move it back when the result is not kept.
     */
    private int page = 1;
    private TextView tvpublish;
    /**
     * Read by both adapters on every call. On a first-page success the field is pointed at the new
     * list, not refilled.
     */
    private ArrayList<PriseJobBean> woShenQingDeZhiWei_beans = new ArrayList<>();
    /**
     * @describe 忽略_删除职位的控件
     */
    private TextView tv_quanxuan, tv_pic_select_count, tv_ok;
    private RelativeLayout rl_wancheng;
    private boolean isEdit = false;
    /**
     * Job ids (getJob_id) of the rows picked in edit mode. Every getData call and every entry into
     * edit mode empties it.
     */
    private ArrayList<String> containList = new ArrayList<>();
    private PullToRefreshLayout prl_qiuzhizhaopin;
    // 刷新图标的动画
    private RotateAnimation refreshingAnimation;
    // 显示refreshing资源id
    private ImageView refreshing_icon;
    private LinearLayout ll_layout_all;
    private ImageView icon_load;
    private RotateAnimation loadMoreAnimation;
    private final int numInPage = 10;
    private View footView;
    /**
     * These two constants are only compared with each other, to choose between resetting page and
     * advancing it.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;
    /**
     * @describe 薪水数据
     */
    private HashMap<String, String> slaryMAP = new HashMap<>();
    /**
     * @describe 忽略_需要异步执行的修改页面的内容
     */
    private Handler mHandler = new Handler() {
        // The message code is not read, so any sendEmptyMessage call redraws the bottom bar from
        // containList.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_pic_select_count.setText(containList.size() + "");
            // A non-empty selection enables the delete button and shows the count; an empty one
            // disables it and greys the text.
            if (containList.size() > 0) {
                rl_wancheng.setEnabled(true);
                tv_pic_select_count.setVisibility(View.VISIBLE);
                tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
            } else {
                rl_wancheng.setEnabled(false);
                tv_pic_select_count.setVisibility(View.GONE);
                tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
            }
            // With 3 rows and 3 picked the label offers to deselect all. The >= test also picks
            // that label when both sizes are 0.
            if (containList.size() >= woShenQingDeZhiWei_beans.size()) {
                tv_quanxuan.setText("取消全选");
            } else {
                tv_quanxuan.setText("全选");
            }
        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        // The layout must be set before initView, which finds every view in it.
        setContentView(R.layout.woshenqingdezhiwei_activity);
        if (containList == null) {
            containList = new ArrayList<>();
        }
        initView();
        initRefreshAnimation();
        // The first load uses the top spinner but passes isF false, so the pull-to-refresh layout
        // is not told to finish.
        getData(R_REFREASH);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getData(int loadType) {
        // A false isF leaves the pull layout and footer alone when the request ends.
        getData(loadType, false);
    }

    /**
     * Works like getData but calls getSQDZWei. It shows no end-of-list toast and sends no handler
     * update. Any failure, even on page 1, moves page back. It also sets the list divider height
     * by whether rows exist.
     */
    private void getDataForShanchu(int loadType, boolean isF) {
        if (loadType == R_REFREASH) {
            showRefreshAnimation();
        }
        containList.clear();
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        FenvoLixRequest.getInstance().getSQDZWei(page, new HttpBack() {
            @Override
            public void success(String response) {
                ArrayList<PriseJobBean> temps = PriseJobBean.getInstance(response);
                if (temps != null) {
                    if (page == 1) {
                        woShenQingDeZhiWei_beans.clear();
                        woShenQingDeZhiWei_beans = temps;
                    } else {
                        woShenQingDeZhiWei_beans.addAll(temps);
                    }
                } else {
                    // A null parse result moves page back, so the next load-more asks for the same
                    // page again.
                    page--;
                }
                myAdapter.notifyDataSetChanged();
                if (woShenQingDeZhiWei_beans.size() > 0) {
                    lv_qiuzhizhaopin.setDividerHeight(1);
                    tvpublish.setTextColor(Color.BLACK);
                } else {
                    tvpublish.setTextColor(0xff7f7f7f);
                    lv_qiuzhizhaopin.setDividerHeight(0);
                }
            }

            @Override
            public void failed(String response) {
                page--;
            }

            @Override
            public void finish() {
                hideRefreshAnimation();
                if (isF) {
                    finishiRefreashView();
                }
            }
        });
    }

    /**
     * isF tells the finish callback to end the pull-to-refresh state and hide the footer, which
     * the pull and load-more paths need.
     */
    private void getData(int loadType, boolean isF) {
        if (loadType == R_REFREASH) {
            showRefreshAnimation();
        }
        // Any reload drops the current selection, because the selected ids refer to rows of the
        // list that is about to change; the bottom bar shows the emptied selection.
        containList.clear();
        if (isEdit) {
            mHandler.sendEmptyMessage(111);
        }
        // Refresh restarts at page 1. Load-more moves page ahead before the request, and the
        // success and failure callbacks undo that when nothing is kept.
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        FenvoLixRequest.getInstance().getMyInterestedJob(page, new HttpBack() {
            @Override
            public void success(String response) {
                ArrayList<PriseJobBean> temps = PriseJobBean.getInstance(response);
                // A result is kept if it parsed and either has rows or is page 1, so an empty page
                // 1 empties the screen. An empty later page means the end: on page 3, an empty
                // result puts page back to 2, leaves the list alone and shows the toast.
                if (temps != null && (temps.size() > 0 || page == 1)) {
                    if (page == 1) {
                        woShenQingDeZhiWei_beans.clear();
                        // Pointing the field at temps works because the adapters read the field on
                        // every call, not a saved reference.
                        woShenQingDeZhiWei_beans = temps;
                    } else {
                        woShenQingDeZhiWei_beans.addAll(temps);
                    }
                } else {
                    page--;
                    ToastHelper.show("已经全部加载完毕");
                }
                myAdapter.notifyDataSetChanged();
                // The header text turns black when rows exist and grey when the list is empty.
                if (woShenQingDeZhiWei_beans.size() > 0) {
                    tvpublish.setTextColor(Color.BLACK);
                } else {
                    tvpublish.setTextColor(0xff7f7f7f);
                }

                StringBuffer sb = new StringBuffer();
                for (PriseJobBean bean : woShenQingDeZhiWei_beans) {
                    sb.append(",");
                    sb.append(bean.getId());
                }
            }

            @Override
            public void failed(String response) {
                // A failure on page 1 keeps page at 1. On later pages page moves back so a retry
                // asks for the same page.
                if (page != 1) {
                    page--;
                }
            }

            @Override
            public void finish() {
                // Always hides the top spinner. The pull and footer states are reset only for
                // calls that passed isF.
                hideRefreshAnimation();
                if (isF) {
                    finishiRefreashView();
                }
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-to-refresh reloads from page 1 with isF true, so refreshFinish runs when the
        // request ends.
        getData(R_REFREASH, true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        doLoadMore();
    }

    public void finishiRefreashView() {
        // Ends the layout's refresh state and hides the load-more footer too, so one call resets
        // both kinds of load.
        prl_qiuzhizhaopin.refreshFinish(0);
        hideFootLoad();
    }

    private void initView() {
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        tv_quanxuan = (TextView) findViewById(R.id.tv_quanxuan);
        tv_pic_select_count = (TextView) findViewById(R.id.tv_pic_select_count);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_ok.setTextColor(getResources().getColor(com.fenvolix.app.activity.R.color.black));
        tv_pic_select_count.setText("0");
        tv_pic_select_count.setVisibility(View.GONE);
        tvpublish = (TextView) findViewById(R.id.tvpublish);
        lv_qiuzhizhaopin = (PullableListView) findViewById(R.id.lv_qiuzhizhaopin);
        lv_qiuzhizhaopin.setDividerHeight(0);
        // initScroll must run after lv_qiuzhizhaopin is found, because it adds the footer to that
        // list.
        initScroll();
        prl_qiuzhizhaopin = (PullToRefreshLayout) findViewById(R.id.prl_qiuzhizhaopin);
        prl_qiuzhizhaopin.setOnRefreshListener(this);
        // The adapter is set before any data arrives, so it first draws an empty list.
        myAdapter = new LV_ZhaoPin_Adapter();
        lv_qiuzhizhaopin.setAdapter(myAdapter);

        // The two salary arrays pair up by index: entry i of qiwangxinzi maps to entry i of
        // qiwangxinzi_k. The second must be at least as long as the first, or the loop throws.
        String temp_0[] = getResources().getStringArray(R.array.qiwangxinzi);
        String temp_1[] = getResources().getStringArray(R.array.qiwangxinzi_k);
        slaryMAP.clear();
        for (int i = 0; i < temp_0.length; i++) {
            slaryMAP.put(temp_0[i], temp_1[i]);
        }
    }

    /**
     * In edit mode, back only leaves edit mode and redraws the rows without their checkboxes.
     * Otherwise it closes the screen.
     */
    private void onFinish() {
        if (isEdit) {
            isEdit = false;
            findViewById(R.id.rl_bottom).setVisibility(View.GONE);
            findViewById(R.id.rl_chuangjian).setVisibility(View.VISIBLE);
            tv_quanxuan.setText("全选");
            myAdapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onFinish();
    }

    public void onMyClick(View v) {
        // Rapid repeat clicks are dropped before any state changes.
        if (H_Util.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_back:
                onFinish();
                break;
            case R.id.rl_chuangjian:
                // Edit mode opens only when there are rows. It starts with an empty selection, a
                // zero count and a disabled delete button.
                if (woShenQingDeZhiWei_beans.size() > 0) {
                    containList.clear();
                    tv_quanxuan.setText("全选");
                    tv_pic_select_count.setText("0");
                    tv_pic_select_count.setVisibility(View.GONE);
                    rl_wancheng.setEnabled(false);
                    tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
                    isEdit = true;
                    findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
                    findViewById(R.id.rl_chuangjian).setVisibility(View.GONE);
                    myAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_quanxuan:
                // Select-all toggles. If the selection already covers every row it is cleared.
                // Otherwise it is rebuilt from all rows, so with 5 rows and 2 picked it ends with
                // 5 ids.
                if (containList.size() >= woShenQingDeZhiWei_beans.size()) {
                    tv_quanxuan.setText("全选");
                    containList.clear();
                } else {
                    containList.clear();
                    tv_quanxuan.setText("取消全选");
                    for (int i = 0; i < woShenQingDeZhiWei_beans.size(); i++) {
                        containList.add(woShenQingDeZhiWei_beans.get(i).getJob_id());
                    }
                }
                tv_pic_select_count.setText(containList.size() + "");
                if (containList.size() > 0) {
                    rl_wancheng.setEnabled(true);
                    tv_pic_select_count.setVisibility(View.VISIBLE);
                    tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
                } else {
                    rl_wancheng.setEnabled(false);
                    tv_pic_select_count.setVisibility(View.GONE);
                    tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
                }
                myAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_wancheng:
                // Deleting needs at least one pick. After confirmation, edit mode closes before
                // the request is sent, so the rows redraw without checkboxes once the list
                // changes.
                if (containList.size() > 0) {
                    new GeneralDialog.Builder(this)
                            .setMessage("是否删除？")
                            .setNegativeButton("否", null)
                            .setPositiveButton("是", (button, dialog1) -> {
                                dialog1.dismiss();
                                isEdit = false;
                                findViewById(R.id.rl_bottom).setVisibility(View.GONE);
                                findViewById(R.id.rl_chuangjian).setVisibility(View.VISIBLE);
                                sendShanChu();
                            }).show();
                } else {
                    ToastHelper.show("选一个吧");
                }
                break;
            default:
                break;
        }
    }

    /**
     * @describe 删除
     */
    private void sendShanChu() {
        // Joins the picked ids with commas, so ids a, b, c become "a,b,c". get(0) needs a
        // non-empty selection, which the caller checks.
        String resumeList = containList.get(0);
        for (int i = 1; i < containList.size(); i++) {
            resumeList = resumeList + "," + containList.get(i);
        }
        FenvoLixRequest.getInstance().requestDelMyInterestedJob(resumeList, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    // Only a status of 1 counts as success. Any other status, or a body that is
                    // not JSON, shows the failure toast and leaves the list alone.
                    if (new JSONObject(response).getInt("status") == 1) {
                        ToastHelper.show("删除成功");
                        for (final String s : containList) {
                            // Every row whose job id matches a picked id is removed. i-- re-checks
                            // the slot that the next row moved into, so neighbouring matches are
                            // not skipped.
                            for (int i = 0; i < woShenQingDeZhiWei_beans.size(); i++) {
                                if (s.equals(woShenQingDeZhiWei_beans.get(i).getJob_id())) {
                                    woShenQingDeZhiWei_beans.remove(i);
                                    i--;
                                }
                            }
                        }
                        myAdapter.notifyDataSetChanged();
                    } else {
                        ToastHelper.show("删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastHelper.show("删除失败");
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("删除失败");
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * The adapter set on the list. Each getView call inflates a new row and ignores convertView,
     * so every bind sets up all views and the click listener again.
     */
    private class LV_ZhaoPin_Adapter extends BaseAdapter {
        /**
         * -1 means no row is marked. longClickIndexNotity picks a row and sets whether it is shown
         * pressed.
         */
        private int longClickIndex = -1;
        private boolean isShowBlack = false;

        private void longClickIndexNotity(int postion, boolean showBlack) {
            longClickIndex = postion;
            isShowBlack = showBlack;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return woShenQingDeZhiWei_beans.size();
        }

        @Override
        public Object getItem(int position) {
            return woShenQingDeZhiWei_beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it shifts when rows are removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            QianLiMaHolder viewHolder = new QianLiMaHolder();
            final View view = getLayoutInflater().inflate(R.layout.zhaopin_list_item, null, false);
            // 用来装载 控件的 holder
            viewHolder.iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
            viewHolder.iv_sel = (ImageView) view.findViewById(R.id.iv_sel);
            viewHolder.tv_job = (TextView) view.findViewById(R.id.tv_job);
            viewHolder.tv_epName = (TextView) view.findViewById(R.id.tv_epName);
            viewHolder.tv_uptime = (TextView) view.findViewById(R.id.tv_uptime);
            viewHolder.tv_address = (TextView) view.findViewById(R.id.address);
            viewHolder.tv_worktime = (TextView) view.findViewById(R.id.workTime);
            viewHolder.tv_education = (TextView) view.findViewById(R.id.education);
            viewHolder.tv_Require = (TextView) view.findViewById(R.id.Require);
            viewHolder.rl_split = (RelativeLayout) view.findViewById(R.id.rl_split);
            viewHolder.rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
            viewHolder.iv_quanxian = (ImageView) view.findViewById(R.id.img_quanxian);
            viewHolder.tv_salary = (TextView) view.findViewById(R.id.tv_salary);
            viewHolder.iv_mine = (ImageView) view.findViewById(R.id.img_mine);
            viewHolder.iv_mine.setVisibility(View.GONE);
            viewHolder.iv_quanxian.setVisibility(View.GONE);


            viewHolder.tiaojian_layout = (LinearLayout) view.findViewById(R.id.tiaojian_layout);

            view.setTag(viewHolder);
            viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside edit mode a click opens the job detail with request code 274. The
                    // row position is sent so onActivityResult can remove that row later.
                    if (!isEdit) {
                        Intent intent = new Intent(WoShenQingDeZhiWei_Activity.this,
                                ZhaoPinDetailActivity_W.class);
                        intent.putExtra("game_id", woShenQingDeZhiWei_beans.get(position).getJob_id());
                        intent.putExtra("user_id", woShenQingDeZhiWei_beans.get(position).getGuser_id());
                        intent.putExtra("PrisePosition", position);
                        intent.putExtra("isLoadBottom", true);
                        startActivityForResult(intent, 274);
                    } else {
                        // In edit mode a click toggles the row's job id in the selection, redraws
                        // the bottom bar through the handler and redraws the checkboxes.
                        if (containList.contains(woShenQingDeZhiWei_beans.get(position).getJob_id())) {
                            containList.remove(woShenQingDeZhiWei_beans.get(position).getJob_id());
                        } else {
                            containList.add(woShenQingDeZhiWei_beans.get(position).getJob_id());
                        }
                        mHandler.sendEmptyMessage(111);
                        notifyDataSetChanged();
                    }
                }
            });
            if (isEdit) {
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
                if (containList.contains(woShenQingDeZhiWei_beans.get(position).getJob_id())) {
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_xuanze);
                }
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
            }
            // 改变处于 longclic状态的item的背景颜色
            if (longClickIndex != -1 && longClickIndex == position) {
                if (isShowBlack) {
                    viewHolder.rl_all.setPressed(true);
                } else {
                    viewHolder.rl_all.setPressed(false);
                }
            }
            viewHolder.tv_epName.setText(woShenQingDeZhiWei_beans.get(position).getEpName());
            viewHolder.tv_job.setText("招聘：" + woShenQingDeZhiWei_beans.get(position).getJobPositon());
            if (woShenQingDeZhiWei_beans.get(position).getLogo().isEmpty()) {
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                String url = woShenQingDeZhiWei_beans.get(position).getLogo();
                if (url.contains(Contentbean.File_URL) || url.startsWith("http://") || url.startsWith("https://") || url.contains("/upload/")) {
                    ImageUtil.showAvataImage(url, viewHolder.iv_logo);
                } else {
                    int w = viewHolder.iv_logo.getWidth();
                    int h = viewHolder.iv_logo.getHeight();
                    // A freshly inflated row has not been measured yet, so width and height read 0
                    // and the thumbnail falls back to 92 by 92.
                    w = w == 0 ? 92 : w;
                    h = h == 0 ? 92 : h;
                    Bitmap temp = CTools.getRoundedCornerBitmap(CTools.getImageThumbnail(url, w, h));
                    viewHolder.iv_logo.setImageBitmap(temp);
                }
            }

            // The row's salary code is looked up in slaryMAP. A code missing from the qiwangxinzi
            // array gives null, which shows as empty text.
            viewHolder.tv_salary.setText(slaryMAP.get(woShenQingDeZhiWei_beans.get(position).getSalary()));
            viewHolder.tv_worktime.setText(woShenQingDeZhiWei_beans.get(position).getWorkTime());
            viewHolder.tv_address.setText(woShenQingDeZhiWei_beans.get(position).getWorkAddress());
            // An empty education value shows "不限学历".
            viewHolder.tv_education.setText(woShenQingDeZhiWei_beans.get(position).getEducation().isEmpty() ? "不限学历" : woShenQingDeZhiWei_beans.get(position).getEducation());
            // An empty requirement hides its line and uses an 18dp bottom margin under the
            // conditions row. Otherwise the line is shown with a 10dp margin.
            if ("".equals(woShenQingDeZhiWei_beans.get(position).getRequire())) {
                RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) viewHolder.tiaojian_layout.getLayoutParams();
                lp.bottomMargin = DimensionHelper.dip2px(18);
                viewHolder.tiaojian_layout.setLayoutParams(lp);
                viewHolder.tv_Require.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) viewHolder.tiaojian_layout.getLayoutParams();
                lp.bottomMargin = DimensionHelper.dip2px(10);
                viewHolder.tiaojian_layout.setLayoutParams(lp);
                viewHolder.tv_Require.setText(woShenQingDeZhiWei_beans.get(position).getRequire());
                viewHolder.tv_Require.setVisibility(View.VISIBLE);
            }
            return view;
        }

        class QianLiMaHolder {
            LinearLayout tiaojian_layout;
            ImageView iv_logo, iv_quanxian, iv_mine, iv_sel;
            TextView tv_job, tv_epName, tv_uptime;
            TextView tv_salary, tv_worktime, tv_address, tv_education, tv_Require;
            RelativeLayout rl_all;
            RelativeLayout rl_split;
        }

    }

    /**
     * @describe 初始化刷新动画
     */
    public void initRefreshAnimation() {
        // Must run after initView, because it calls setNeedRefreshTop on prl_qiuzhizhaopin. The
        // linear interpolator keeps the spinner turning at a steady speed.
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
                R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
        prl_qiuzhizhaopin.setNeedRefreshTop(true);
    }

    /**
     * @describe 显示界面刷新动画
     */
    public void showRefreshAnimation() {
        // The visibility checks make repeat show or hide calls do nothing, so overlapping requests
        // do not restart the spin.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    /**
     * @describe 隐藏界面刷新动画
     */
    public void hideRefreshAnimation() {
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    public void initScroll() {
        // Builds the footer, starts its spinner and hides it at once. The footer becomes visible
        // only when the user drags the list.
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        lv_qiuzhizhaopin.addFooterView(footView);
        hideFootLoad();
        lv_qiuzhizhaopin.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
                true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // This override replaces the parent's onScrollStateChanged and does not call
                // super.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // 滑到底部且未在加载中时加载下一页
                        if (CTools.isListViewReachBottomEdge(lv_qiuzhizhaopin)) {
                            if (ll_layout_all.getVisibility() == View.VISIBLE
                                    && 4 != prl_qiuzhizhaopin.getState()) {
                                doLoadMore();
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        // The first drag after the footer was hidden shows it and restarts its
                        // spinner from the start.
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                    case SCROLL_STATE_FLING: {
                        break;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
    }

    public void doLoadMore() {
        // isF true makes the request's finish hide the footer and reset the layout. changeState(4)
        // sets the state that the scroll listener checks to avoid starting a second load.
        getData(R_LOADMORE, true);
        prl_qiuzhizhaopin.changeState(4);
    }

    /**
     * @describe 隐藏上拉加载
     */
    public void hideFootLoad() {
        // The null check lets this run before initScroll has assigned the footer.
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }

    }

    /**
     * @describe 从详情回调过来
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only RESULT_OK with request code 274, and removes the row at the position the
        // detail screen sent back. That index is from when the detail opened, so the list must not
        // change while it is open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 274:
                    int p = data.getIntExtra("PrisePosition", -1);
                    if (p != -1) {
                        woShenQingDeZhiWei_beans.remove(p);
                        myAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }



    /**
     * A second adapter over the same list, with a different row layout. It reuses convertView
     * through a ViewHolder, and its row clicks behave like LV_ZhaoPin_Adapter's.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return woShenQingDeZhiWei_beans.size();
        }

        @Override
        public Object getItem(int position) {
            return woShenQingDeZhiWei_beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated and its views found only when no recycled view is given; a
            // recycled row gets its holder back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.woshenqingdezhiwei, null);
                viewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                viewHolder.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_xuanze);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_shijian = (TextView) convertView.findViewById(R.id.tv_shijian);
                viewHolder.tv_xinxi = (TextView) convertView.findViewById(R.id.tv_xinxi);
                viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();


            }
            // The listener is set on every bind, so a recycled row uses its current position and
            // not the one it was first built for.
            viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEdit) {
                        Intent intent = new Intent(WoShenQingDeZhiWei_Activity.this, ZhaoPinDetailActivity_W.class);


                        intent.putExtra("game_id", woShenQingDeZhiWei_beans.get(position).getJob_id());
                        intent.putExtra("user_id", woShenQingDeZhiWei_beans.get(position).getGuser_id());
                        intent.putExtra("PrisePosition", position);
                        intent.putExtra("isLoadBottom", true);
                        startActivityForResult(intent, 274);
                    } else {
                        if (containList.contains(woShenQingDeZhiWei_beans.get(position).getJob_id())) {
                            containList.remove(woShenQingDeZhiWei_beans.get(position).getJob_id());
                        } else {
                            containList.add(woShenQingDeZhiWei_beans.get(position).getJob_id());
                        }
                        mHandler.sendEmptyMessage(111);
                        notifyDataSetChanged();
                    }
                }
            });
            // Slashes in add_time become dashes before CTools.toResult formats it. A null add_time
            // would throw here.
            viewHolder.tv_shijian.setText("" + CTools.toResult(woShenQingDeZhiWei_beans.get(position).getAdd_time().replaceAll("/", "-")));
            viewHolder.tv_xinxi.setText("" + woShenQingDeZhiWei_beans.get(position).getEpName());
            viewHolder.tv_name.setText("招聘:" + woShenQingDeZhiWei_beans.get(position).getJobPositon());
            ImageUtil.showAvataImage("" + woShenQingDeZhiWei_beans.get(position).getLogo(), viewHolder.iv_touxiang);
            if (isEdit) {
                viewHolder.iv_xuanze.setVisibility(View.VISIBLE);
                if (containList.contains(woShenQingDeZhiWei_beans.get(position).getJob_id())) {
                    viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    viewHolder.iv_xuanze.setImageResource(R.drawable.bc_xuanze);
                }
            } else {
                viewHolder.iv_xuanze.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iv_touxiang, iv_xuanze;
            RelativeLayout rl_all;
            TextView tv_name, tv_shijian, tv_xinxi;
        }

    }


}
