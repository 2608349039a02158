/*
 * Shows the user's job-seeking drafts fetched from the server and lets them either pick one as the
 * current draft or, in edit mode, select several and delete them. getData loads the list and trims
 * the selection set containList to ids that still exist. A list tap either toggles selection (edit
 * mode) or sends the choose-draft request, while onClick handles back, edit, select-all and
 * delete. The static curSelectCaoGaoID holds the chosen draft id across instances. onCreate does
 * the first load and sets isStart so the onResume that follows doesn't load again.
 */
package com.fenvolix.mianshi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.event.AppEventManager;
import com.core.event.messages.DeleteJobDraftEvent;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.mianshi.beans.CaoGaoXiang_QiuZhi_Bean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

public class CaoGaoXiang_QiuZhi_Activity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy only when it still points at this instance, so
     * destroying an older instance never wipes a newer instance's reference.
     */
    public static Context mContext = null;

    private RelativeLayout rl_back;
    private RelativeLayout rl_quanxuan;// 全选
    private RelativeLayout rl_shanchu;// 删除
    private TextView tv_select_count;// 选中的数量
    private TextView tv_all_selectorcancle;// 是否全选
    private TextView tv_delete;
    private RelativeLayout rl_bainji;
    private TextView tv_bianji;
    private ListView lv_wodeqiye;
    private MyAdapter myAdapter;
    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation; //转到动画


    /**
     * Replaced as a whole by each successful getData; the adapter and click handlers index into it
     * by list position.
     */
    private ArrayList<CaoGaoXiang_QiuZhi_Bean> caoGaoXiang_qiuZhi_beans = new ArrayList<>();
    /**
     * Resume ids (as strings) selected in edit mode; the adapter checks membership to draw check
     * marks, and sendShanChu joins them into the delete request.
     */
    private ArrayList<String> containList = new ArrayList<>();

    /**
     * Static, so it outlives this activity; -1 means no draft is current. Set after a successful
     * choose-draft request, reset to -1 when that draft is deleted, and compared with parsed
     * resume ids.
     */
    public static int curSelectCaoGaoID = -1;//当前选中的求职草稿ID
    /**
     * isBianJi switches both the tap behaviour and the row icons; isSelectAll decides whether the
     * select-all button clears or fills containList; isCanDelete gates the delete dialog and
     * tracks the delete label's colour.
     */
    boolean isBianJi,//是否是编辑状态
            isSelectAll,//是否全选
            isCanDelete;//是否可以删除（含有需要删除的item）

    @Override
    protected void onCreate() {
        super.onCreate();

        setContentView(R.layout.caogaoxiang_qiuzhi_activity);
        mContext = this;
        isSelectAll = false;
        isCanDelete = false;
        isBianJi = false;
        initView();
        initRefreshAnimation();
        showRefreshAnimation();
        isStart = true;
        getData();
    }

    /**
     * True only between onCreate and the first onResume, which then skips its load because
     * onCreate already started one.
     */
    private boolean isStart = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (!isStart)
            getData();
        else
            isStart = false;
    }

    @Override
    protected void onDestroy() {
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    private void getData() {
        // The spinner is hidden in finish whatever the outcome; on failure the list and selection
        // stay as they were.
        FenvoLixRequest.getInstance().getQiuZhiCaoGaoList(new HttpBack() {
            @Override
            public void success(String response) {
                // The whole list is replaced, not merged. Ids of drafts that no longer exist are
                // dropped from containList.
                ArrayList<CaoGaoXiang_QiuZhi_Bean> temps = CaoGaoXiang_QiuZhi_Bean.newInstance(response);
                caoGaoXiang_qiuZhi_beans = temps;
                ArrayList<String> ids = new ArrayList<>();
                for (CaoGaoXiang_QiuZhi_Bean bean : temps) {
                    ids.add(bean.getResume_id());
                }
                // Example: selection {"3","7"} and the server now returns drafts 3 and 5, so
                // containList becomes {"3"} and the count shows 1.
                containList.retainAll(ids);
                if (containList.size() > 0) {
                    tv_select_count.setText("" + containList.size());
                } else {
                    isCanDelete = false;
                    tv_delete.setTextColor(0xff7f7f7f);
                    tv_select_count.setVisibility(View.GONE);
                }
                // Select-all is shown only for a non-empty selection that covers every draft, e.g.
                // 2 drafts with both selected gives "取消全选".
                if (containList.size() > 0 && containList.size() == temps.size()) {
                    setSelectAll();
                } else {
                    clearSelectAll();
                }
                myAdapter.notifyDataSetChanged();
                // The edit label is greyed for an empty list, matching the edit click, which does
                // nothing when there are no drafts.
                if (caoGaoXiang_qiuZhi_beans.size() > 0) {
                    tv_bianji.setTextColor(Color.BLACK);
                } else {
                    tv_bianji.setTextColor(0xff7f7f7f);
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void finish() {
                hideRefreshAnimation();
            }
        });
    }


    /**
     * Binds views and listeners. All three flags are false at this point, so the screen starts
     * with "全选", a grey delete label, the bottom bar hidden and the edit button shown.
     */
    private void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        rl_quanxuan = (RelativeLayout) findViewById(R.id.rl_quanxuan);
        rl_shanchu = (RelativeLayout) findViewById(R.id.rl_shanchu);
        rl_shanchu.setOnClickListener(this);
        rl_quanxuan.setOnClickListener(this);
        tv_select_count = (TextView) findViewById(R.id.tv_select_count);
        tv_all_selectorcancle = (TextView) findViewById(R.id.tv_all_selectorcancle);
        if (isSelectAll) {
            tv_all_selectorcancle.setText("取消全选");
        } else {
            tv_all_selectorcancle.setText("全选");
        }
        tv_delete = (TextView) findViewById(R.id.tv_ok);
        if (isCanDelete) {
            tv_delete.setTextColor(Color.BLACK);
        } else {
            tv_delete.setTextColor(0xff7f7f7f);
        }

        rl_bainji = (RelativeLayout) findViewById(R.id.rl_caogao_bianji);
        rl_bainji.setOnClickListener(this);
        lv_wodeqiye = (ListView) findViewById(R.id.lv_wodeqiye);
        myAdapter = new MyAdapter();
        lv_wodeqiye.setAdapter(myAdapter);
        lv_wodeqiye.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap toggles the draft's id. Removing always clears select-all;
                // adding sets it once the selection reaches the list size.
                if (isBianJi) {
                    if (containList.contains(caoGaoXiang_qiuZhi_beans.get(position).getResume_id())) {
                        containList.remove(caoGaoXiang_qiuZhi_beans.get(position).getResume_id());
                        LogHelper.i("remove:" + caoGaoXiang_qiuZhi_beans.get(position).getResume_id());
                        clearSelectAll();
                    } else {
                        containList.add(caoGaoXiang_qiuZhi_beans.get(position).getResume_id());
                        LogHelper.i("add:" + caoGaoXiang_qiuZhi_beans.get(position).getResume_id());
                        if (containList.size() == caoGaoXiang_qiuZhi_beans.size()) {
                            setSelectAll();
                        }
                    }

                    // Keeps the delete label colour and the count badge in step with the
                    // selection; isCanDelete makes the colour change only on the empty/non-empty
                    // transition.
                    if (containList.size() > 0) {
                        if (!isCanDelete) {
                            isCanDelete = true;
                            tv_delete.setTextColor(0xffff5858);
                        }
                        tv_select_count.setText("" + containList.size());
                        tv_select_count.setVisibility(View.VISIBLE);
                    } else {
                        if (isCanDelete) {
                            isCanDelete = false;
                            tv_delete.setTextColor(0xff7f7f7f);
                        }
                        tv_select_count.setVisibility(View.GONE);
                    }
                    myAdapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode, tapping the current draft just closes the screen, while
                    // another draft closes only after the server accepts it. Resume ids must be
                    // numeric, since Integer.parseInt throws NumberFormatException otherwise.
                    if (Integer.parseInt(caoGaoXiang_qiuZhi_beans.get(position).getResume_id()) == curSelectCaoGaoID) {
                        finish();
                    } else {
                        setQiuzhiMoren(caoGaoXiang_qiuZhi_beans.get(position).getResume_user_id(),
                                caoGaoXiang_qiuZhi_beans.get(position).getResume_id());
                    }
                }
            }
        });

        tv_bianji = (TextView) findViewById(R.id.tv_caogao_bianji);
        if (isBianJi) {
            findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
            rl_bainji.setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_bottom).setVisibility(View.GONE);
            rl_bainji.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first argument is the draft's user id sent to the server; the second is the resume id
     * returned to the caller under the extra "containList" and stored in curSelectCaoGaoID. On
     * failure a toast is shown and the screen stays open.
     */
    private void setQiuzhiMoren(String reusmeId, String id) {
        FenvoLixRequest.getInstance().updateResumeDateIndex(reusmeId, new HttpBack() {
            @Override
            public void success(String response) {
                LogHelper.e(TAG, "success: " + response);
                Intent result = new Intent();
                result.putExtra("containList", id);
                setResult(RESULT_OK, result);
                curSelectCaoGaoID = Integer.parseInt(id);
                CaoGaoXiang_QiuZhi_Activity.this.finish();
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("设置默认草稿失败");
            }

            @Override
            public void finish() {
            }
        });
    }

    public void changeShowByBianji() {
    }

    /**
     * Keeps the flag and the button label in step; used wherever the selection stops covering
     * every draft.
     */
    public void clearSelectAll() {
        isSelectAll = false;
        tv_all_selectorcancle.setText("全选");
    }

    /**
     * Counterpart of clearSelectAll, called when the selection covers every draft.
     */
    public void setSelectAll() {
        isSelectAll = true;
        tv_all_selectorcancle.setText("取消全选");
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // In edit mode the back button leaves edit mode and drops the whole selection
                // instead of closing the screen.
                if (isBianJi) {
                    isBianJi = false;
                    findViewById(R.id.rl_bottom).setVisibility(View.GONE);
                    rl_bainji.setVisibility(View.VISIBLE);
                    // 清除状态
                    containList.clear();
                    clearSelectAll();
                    isCanDelete = false;
                    tv_delete.setTextColor(0xff7f7f7f);
                    tv_select_count.setVisibility(View.GONE);
                    myAdapter.notifyDataSetChanged();
                } else {
                    setResult(RESULT_OK, null);
                    CaoGaoXiang_QiuZhi_Activity.this.finish();
                }

                break;
            case R.id.rl_caogao_bianji:

                // Edit mode can be entered only when there is at least one draft and edit mode is
                // not already on.
                if (caoGaoXiang_qiuZhi_beans != null && caoGaoXiang_qiuZhi_beans.size() > 0 && !isBianJi) {
                    isBianJi = true;
                    findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
                    rl_bainji.setVisibility(View.GONE);
                    myAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_quanxuan:
                // Toggles between an empty selection and one holding the id of every loaded draft,
                // then updates the label and delete colour to match.
                if (isSelectAll) {
                    containList.clear();
                    myAdapter.notifyDataSetChanged();
                    isSelectAll = false;
                    tv_all_selectorcancle.setText("全选");
                    isCanDelete = false;
                    tv_delete.setTextColor(0xff7f7f7f);
                } else {
                    containList.clear();
                    for (int i = 0; i < caoGaoXiang_qiuZhi_beans.size(); i++) {
                        containList.add(caoGaoXiang_qiuZhi_beans.get(i).getResume_id());
                    }
                    myAdapter.notifyDataSetChanged();
                    isSelectAll = true;
                    tv_all_selectorcancle.setText("取消全选");
                    isCanDelete = true;
                    tv_delete.setTextColor(0xffff5858);
                }
                // The badge shows the selection size, e.g. 4 after selecting all of 4 drafts, and
                // hides at 0.
                if (containList.size() > 0) {
                    tv_select_count.setVisibility(View.VISIBLE);
                    tv_select_count.setText("" + containList.size());
                } else {
                    tv_select_count.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_shanchu:
                // The dialog opens only when something is selected and isCanDelete is set;
                // confirming dismisses it and calls sendShanChu.
                if (containList.size() > 0) {
                    if (isCanDelete) {
                        // 确认后发送删除请求
                        new GeneralDialog.Builder(this).
                                setMessage("是否删除选择的草稿？").
                                setNegativeButton("否", null).
                                setPositiveButton("是", (button, dialog) -> {
                                    dialog.dismiss();
                                    sendShanChu();
                                }).
                                show();
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * 发送删除草稿请求
     */
    private void sendShanChu() {
        // Joins the selected ids with commas, e.g. ["3","7","9"] becomes "3,7,9", and sends them
        // in one request.
        if (containList.size() <= 0) {
            ToastHelper.show("请选择需要删除的草稿...");
        } else {
            String resumeList = containList.get(0);
            for (int i = 1; i < containList.size(); i++) {
                resumeList += "," + containList.get(i);
            }

            FenvoLixRequest.getInstance().delteQZCaoGao(resumeList, new HttpBack() {
                @Override
                public void success(String response) {
                    // Posts a DeleteJobDraftEvent on the UI thread so other listeners can react to
                    // the deletion.
                    AppEventManager.postMessageOnUiThread(new DeleteJobDraftEvent());

                    // If the current draft was among those deleted, the marker is reset to -1 so
                    // no row shows it as chosen.
                    for (int i = 0; i < containList.size(); i++) {
                        if (curSelectCaoGaoID == Integer.parseInt(containList.get(i))) {
                            curSelectCaoGaoID = -1;
                        }
                    }

                    // When everything was deleted, edit mode ends because the list will be empty.
                    // The selection is cleared in both cases. Otherwise edit mode stays on.
                    if (containList.size() == caoGaoXiang_qiuZhi_beans.size()) {
                        isBianJi = false;
                        findViewById(R.id.rl_bottom).setVisibility(View.GONE);
                        rl_bainji.setVisibility(View.VISIBLE);
                        containList.clear();
                        clearSelectAll();
                        isCanDelete = false;
                        tv_select_count.setVisibility(View.GONE);
                        tv_delete.setTextColor(0xff7f7f7f);
                    } else {
                        containList.clear();
                        isCanDelete = false;
                        tv_select_count.setVisibility(View.GONE);
                        tv_delete.setTextColor(0xff7f7f7f);
                    }

                    // Reloads the list after the deletion; getData then works with an already
                    // empty containList.
                    getData();
                }

                @Override
                public void failed(String response) {
                }

                @Override
                public void finish() {
                }
            });

        }
    }


    /**
     * Reads the activity's list and flags directly, so every notifyDataSetChanged redraws the rows
     * from the current state.
     */
    class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return caoGaoXiang_qiuZhi_beans.size();
        }

        @Override
        public Object getItem(int position) {

            return caoGaoXiang_qiuZhi_beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; draft identity lives in the resume id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows through the ViewHolder stored as the view's tag, so
            // findViewById runs only when a row is first inflated.
            ViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.caogaoxiang_qiuzhi_item, null);
                viewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                viewHolder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel); // 编辑
                viewHolder.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_xuanze); // 选择标示
                viewHolder.eqName = (TextView) convertView.findViewById(R.id.tv_epName);
                viewHolder.eqTitie = (TextView) convertView.findViewById(R.id.tv_job);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ImageUtil.showAvataImage(caoGaoXiang_qiuZhi_beans.get(position).getAvatar(), viewHolder.iv_touxiang);
            // The first text line joins name, sex, birthday, education and work time, separated by
            // single spaces.
            viewHolder.eqName.setText(caoGaoXiang_qiuZhi_beans.get(position).getName() + " " +
                    caoGaoXiang_qiuZhi_beans.get(position).getSex() + " " +
                    caoGaoXiang_qiuZhi_beans.get(position).getBirthday() + " " +
                    caoGaoXiang_qiuZhi_beans.get(position).getEducation() + " " +
                    caoGaoXiang_qiuZhi_beans.get(position).getWorkTime()
            );
            String tem = "求职：" + caoGaoXiang_qiuZhi_beans.get(position).getPostion();
            viewHolder.eqTitie.setText(tem);
            // Edit mode shows the checkbox (checked image when the id is in containList) and hides
            // the chosen marker; normal mode hides the checkbox and shows the marker only on the
            // row matching curSelectCaoGaoID.
            if (isBianJi) {
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
                viewHolder.iv_xuanze.setVisibility(View.GONE);
                if (containList.contains(caoGaoXiang_qiuZhi_beans.get(position).getResume_id())) {
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
                }
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
                if (Integer.parseInt(caoGaoXiang_qiuZhi_beans.get(position).getResume_id()) == curSelectCaoGaoID) {
                    viewHolder.iv_xuanze.setVisibility(View.VISIBLE);
                    viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    viewHolder.iv_xuanze.setVisibility(View.GONE);
                }

            }

            return convertView;
        }

        /**
         * Holds the row's views so getView can skip lookups on recycled rows.
         */
        class ViewHolder {
            ImageView iv_touxiang;
            ImageView iv_sel, iv_xuanze;
            TextView eqName, eqTitie;
        }
    }

    /**
     * 初始化转到动画
     */
    public void initRefreshAnimation() {
        // Loads R.anim.rotating and casts it to RotateAnimation, so that resource must have a
        // rotate element as its root; the linear interpolator keeps the spin speed constant.
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    public void showRefreshAnimation() {
        // Starts the spin only when the icon is hidden, so repeated calls don't restart the
        // animation.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);  //显示动画
            refreshing_icon.startAnimation(refreshingAnimation);

        }
    }

    public void hideRefreshAnimation() {
        // Only a visible spinner is stopped and hidden, so calling this twice is harmless.
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }
}
