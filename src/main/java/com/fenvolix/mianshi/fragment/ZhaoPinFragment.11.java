package com.fenvolix.mianshi.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.core.utils.DimensionHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.faxian.activity.ZcssQunXianListActivity;
import com.fenvolix.mianshi.adapter.RecyclerAdapter;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.mianshi.view.AskWindow;
import com.fenvolix.tools.ToastUtils;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvolix.tools.sorket.ThridSocketManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招聘
 */
public class ZhaoPinFragment extends LazyBaseFragment implements View.OnClickListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnRefreshLoadMoreListener {

    public static boolean locationChanged = false;

    private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;

    private RecyclerAdapter recyclerAdapter;

    private HashMap<String, String> slaryMAP = new HashMap<>();

    private String key_zhiwei = "0";
    private String key_zhiwei_1 = "0";
    private AskWindow zhaoPinAskWindow;

    private ArrayList<QiuZhiListBean> zhaoPinBeans;

    private String tjid;

    private List<Industry_H> recommendList;

    private Handler handler;

    private void requestJobPraise(final int position) {

        // Sends an interest toggle for the item at position with flag "1"; the position is read
        // again inside the callback, so it must still index the same bean when the response
        // arrives.
        FenvoLixRequest.getInstance().requestJobWanted(zhaoPinBeans.get(position).getId(), "1", new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // is_state 1 means interest was recorded and 3 means it was withdrawn; 0 and 2
                    // both show a network error and leave is_praise unchanged.
                    switch (jsonObject.getInt("is_state")) {
                        case 0:
                            ToastUtils.showNomralToast(getActivity(), "网络异常");
                            break;
                        case 1:
//					提交信息成功后
                            ThridSocketManager.getInstance().sendIOSPush(false, "90", H_Util.getUserId(), H_Util.getNickName(), zhaoPinBeans.get(position).getUser_id(), "招聘：" + zhaoPinBeans.get(position).getJobPositon(), "");

                            ToastUtils.showImageAndTextToast(getActivity(), "感兴趣", R.drawable.bc_ganxingqu_pre);
                            // The local flag is flipped only after the server confirms, so the
                            // list never shows a state the server rejected.
                            zhaoPinBeans.get(position).setIs_praise("1");
                            lv_zhaoPin_adapter.notifyDataSetChanged();
                            break;
                        case 2:

                            ToastUtils.showNomralToast(getActivity(), "网络异常");
                            break;
                        case 3:
                            ToastUtils.showImageAndTextToast(getActivity(), "已取消", R.drawable.bc_ganxingqu_quxiao);
                            // The same push is sent on withdrawal as on success, with identical
                            // arguments.
                            ThridSocketManager.getInstance().sendIOSPush(false, "90", H_Util.getUserId(), H_Util.getNickName(), zhaoPinBeans.get(position).getUser_id(), "招聘：" + zhaoPinBeans.get(position).getJobPositon(), "");

                            zhaoPinBeans.get(position).setIs_praise("0");
                            lv_zhaoPin_adapter.notifyDataSetChanged();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String msg) {

            }

            @Override
            public void finish() {

            }
        });
    }

    private void requestRecommendJob() {

        FenvoLixRequest.getInstance().getTuiJianPosition(new HttpBack() {
            @Override
            public void success(final String msg) {

                // 保存结果
                PreferenceUtils.putString("ZPRecommend", msg);

                // The old list is cleared before the reference is replaced, so any holder of the
                // previous list instance, such as the adapter, sees it empty until
                // setIndustryHList runs below.
                recommendList.clear();
                recommendList = Industry_H.getListFromResponse(false, msg);

                // The callback may run off the main thread, so the fields and adapter are updated
                // through the handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // With an empty recommendation list the previous position, industry and
                        // tjid keys are kept.
                        if (recommendList.size() > 0) {

                            key_zhiwei_1 = recommendList.get(0).getPostionID();
                            key_zhiwei = recommendList.get(0).getIndustryID();
                            tjid = recommendList.get(0).tjid;
                        }

                        recyclerAdapter.setIndustryHList(recommendList);

                        // When the location changed, the reload is left to startLocation;
                        // otherwise the list scrolls to the top and reloads at once with request
                        // code 817.
                        if (locationChanged) {
                            startLocation();
                        } else {
                            gotTop();
                            getData(817, true);
                        }
                    }
                });
            }

            @Override
            public void failed(String msg) {

            }

            @Override
            public void finish() {

            }
        });
    }

    private boolean _moreMode;
    private String wages;
    private ArrayList<String> exps;
    private ArrayList<String> edus;
    private ArrayList<String> welfares;
    private ArrayList<String> ages;
    private ArrayList<String> sexs;
    public void showAllAsk() {
        // Acts as a toggle: a second call closes the open window and restores the parent's ask
        // color.
        if (zhaoPinAskWindow.isShow()) {
            zhaoPinAskWindow.disMiss();
            getMianShiFragment().resetAskColor();
        } else {
            getMianShiFragment().setAskColor();

            Bundle bundle = new Bundle();
            bundle.putString("wages", wages);

            // Each filter list is joined with commas so the window can receive it as a plain
            // string in the bundle.
            bundle.putString("exps", TextHelper.listToString(exps, ",", item -> item));
            bundle.putString("edus", TextHelper.listToString(edus, ",", item -> item));
            bundle.putString("welfares", TextHelper.listToString(welfares, ",", item -> item));

            bundle.putString("ages", TextHelper.listToString(ages, ",", item -> item));

            bundle.putString("sexs", TextHelper.listToString(sexs, ",", item -> item));

            // The window reports back through the handler using message code 41489.
            zhaoPinAskWindow.showTypePopWindow(handler, 41489, bundle);
        }
    }

    private MianshiFragment getMianShiFragment() {
        // Only valid while this fragment is hosted inside a MianshiFragment; any other parent
        // makes the cast fail.
        return (MianshiFragment) getParentFragment();
    }

    private NavigationActivity getNavigationActivity() {
        return (NavigationActivity) getActivity();
    }

    /**
     * Adapter over zhaoPinBeans; every position lookup reads the shared list, so list changes must
     * be followed by notifyDataSetChanged.
     */
    public class LV_ZhaoPin_Adapter extends BaseAdapter {
        /**
         * -1 means no row is currently long-pressed.
         */
        private int longClickIndex = -1;
        private boolean isShowBlack = false;

        /**
         * 长按的时候会调这个方法
         *
         * @param postion   长按中的上的postion
         * @param showBlack 点击动作抬起还是按下 true 按下
         */
        private void longClickIndexNotity(int postion, boolean showBlack) {
            this.longClickIndex = postion;
            this.isShowBlack = showBlack;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return zhaoPinBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return zhaoPinBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final QianLiMaHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.zhaopin_list_item, null, false);
                holder = new QianLiMaHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (QianLiMaHolder) convertView.getTag();
            }

            // Only the long-pressed row has its pressed state set here; other recycled rows keep
            // whatever pressed state they already had.
            if (longClickIndex != -1) {
                if (longClickIndex == position) {
                    if (isShowBlack) {
                        holder.rl_all.setPressed(true);
                    } else {
                        holder.rl_all.setPressed(false);
                    }
                }
            }
            holder.iv_sel.setVisibility(_moreMode ? View.VISIBLE : View.GONE);

            QiuZhiListBean currentZhaoPin = zhaoPinBeans.get(position);
            // Selected ids show the checked icon; ordinary ids, non-empty with no "-" after the
            // first character, show the selectable icon; empty or recommended ids show the
            // disabled icon.
            if(isContainsIds(currentZhaoPin.getId())){
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            }else  if( !TextHelper.isEmpty(currentZhaoPin.getId()) &&  currentZhaoPin.getId().lastIndexOf("-")  <= 0){
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }else {
                holder.iv_sel.setImageResource(R.drawable.bc_yi_xuanze);
            }
            holder.tv_epName.setText(currentZhaoPin.getEnterprise_name());
            holder.tv_job.setText(String.format("招聘：%s", currentZhaoPin.getJobPositon()));


            if (currentZhaoPin.getLogo().isEmpty()) {
                holder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                String url = currentZhaoPin.getLogo();
                // Remote URLs go to the image loader; anything else is read as a local file path
                // and thumbnailed.
                if (url.contains(Contentbean.File_URL) || url.startsWith("http://") || url.contains("/upload/")) {
                    ImageUtil.showAvataImage(url, holder.iv_logo);
                } else {
                    int w = holder.iv_logo.getWidth();
                    int h = holder.iv_logo.getHeight();
                    // Before layout the view reports a size of 0, so 92 by 92 is used as the
                    // thumbnail size.
                    if (w == 0) {
                        w = 92;
                    }
                    if (h == 0) {
                        h = 92;
                    }

                    holder.iv_logo.setImageBitmap(CTools.getRoundedCornerBitmap(CTools.getImageThumbnail(url, w, h)));
                }
            }

            // The visibility badge and delete button appear only on the current user's own
            // postings.
            if (currentZhaoPin.getUser_id().equals(H_Util.getUserId())) {
                // Is_show values: 0 shows no badge, 1 and 2 share one icon, 3 has its own icon,
                // and 4 and 5 share another. Any other value leaves the badge as the recycled view
                // had it.
                switch (currentZhaoPin.getIs_show()) {
                    case "0":
                        holder.iv_quanxian.setVisibility(View.GONE);
                        break;
                    case "1":
                    case "2":
                        holder.iv_quanxian.setVisibility(View.VISIBLE);
                        holder.iv_quanxian.setImageResource(R.drawable.bc_mh);
                        break;
                    case "3":
                        holder.iv_quanxian.setVisibility(View.VISIBLE);
                        holder.iv_quanxian.setImageResource(R.drawable.bc_ys);
                        break;
                    case "4":
                    case "5":
                        holder.iv_quanxian.setVisibility(View.VISIBLE);
                        holder.iv_quanxian.setImageResource(R.drawable.bc_gbg);
                        break;
                }
                holder.iv_mine.setVisibility(View.VISIBLE);
            } else {
                holder.iv_quanxian.setVisibility(View.GONE);
                holder.iv_mine.setVisibility(View.GONE);
            }

            // The listener is set on every bind, so a recycled view always deletes the position it
            // was last bound to.
            holder.iv_mine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new GeneralDialog.Builder(getContext())
                            .setMessage("是否删除?")
                            .setPositiveButton("是", (button, dialog) -> {
                                dialog.dismiss();
                                sendShanChu(zhaoPinBeans.get(position).getId(), position);
                            })
                            .setNegativeButton("否", null)
                            .show();

                }
            });

            // Salary codes are mapped to text through slaryMAP; a code with no entry shows empty
            // text.
            holder.tv_salary.setText(slaryMAP.get(currentZhaoPin.getSalary()));
            holder.tv_worktime.setText(currentZhaoPin.getWorkTime());
            holder.tv_address.setText(currentZhaoPin.getWorkAddress());
            holder.tv_education.setText(currentZhaoPin.getEducation().isEmpty() ? "不限学历" : currentZhaoPin.getEducation());


            // With no requirement text the requirement line is hidden and the condition row gets a
            // larger bottom margin, 18dp instead of 10dp, so the row height stays balanced.
            if ("".equals(currentZhaoPin.getRequire())) {

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tiaojian_layout.getLayoutParams();
                layoutParams.bottomMargin = DimensionHelper.dip2px(18);

                holder.tiaojian_layout.setLayoutParams(layoutParams);
                holder.tv_Require.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tiaojian_layout.getLayoutParams();
                layoutParams.bottomMargin = DimensionHelper.dip2px(10);
                holder.tiaojian_layout.setLayoutParams(layoutParams);

                holder.tv_Require.setText(currentZhaoPin.getRequire());
                holder.tv_Require.setVisibility(View.VISIBLE);
            }

            // 后台推荐的招聘 id 中含有 "-"，只有普通招聘才响应权限图标的点击
            if (!TextHelper.isEmpty(currentZhaoPin.getId()) && currentZhaoPin.getId().lastIndexOf("-") <= 0) {
                // Rows that do not pass this check keep any listener left on a recycled view.
                holder.iv_quanxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Is_show is read again at click time, so a change after binding is picked
                        // up; values 4 and 5 open the who-can-see list for this id with type 2.
                        switch (zhaoPinBeans.get(position).getIs_show()) {
                            case "1":
                                ToastHelper.show("仅好友可见");
                                break;
                            case "2":
                                ToastHelper.show("仅陌生人可见");
                                break;
                            case "3":
                                ToastHelper.show("仅自己可见");
                                break;
                            case "4":
                                Intent intent = new Intent(getActivity(), ZcssQunXianListActivity.class);
                                intent.putExtra("title", "让谁看");
                                intent.putExtra("speak_id", zhaoPinBeans.get(position).getId());
                                intent.putExtra("type", 2);
                                startActivity(intent);
                                break;
                            case "5":
                                intent = new Intent(getActivity(), ZcssQunXianListActivity.class);
                                intent.putExtra("title", "不让谁看");
                                intent.putExtra("speak_id", zhaoPinBeans.get(position).getId());
                                intent.putExtra("type", 2);
                                startActivity(intent);
                                break;
                        }
                    }
                });
            }

            return convertView;
        }

        /**
         * Holds the row views bound by ButterKnife, stored as the view tag so recycled rows skip
         * the lookups.
         */
        public class QianLiMaHolder {

            @BindView(R.id.rl_split)
            RelativeLayout rl_split;
            @BindView(R.id.img_mine)
            ImageView iv_mine;
            @BindView(R.id.img_quanxian)
            ImageView iv_quanxian;
            @BindView(R.id.iv_logo)
            ImageView iv_logo;
            @BindView(R.id.tv_epName)
            TextView tv_epName;
            @BindView(R.id.tv_job)
            TextView tv_job;
            @BindView(R.id.rl_all)
            RelativeLayout rl_all;
            @BindView(R.id.education)
            TextView tv_education;
            @BindView(R.id.address)
            TextView tv_address;
            @BindView(R.id.workTime)
            TextView tv_worktime;
            @BindView(R.id.tv_uptime)
            TextView tv_uptime;
            @BindView(R.id.tv_salary)
            TextView tv_salary;
            @BindView(R.id.tiaojian_layout)
            LinearLayout tiaojian_layout;
            @BindView(R.id.Require)
            TextView tv_Require;
            View itemView;
            @BindView(R.id.iv_sel)
            ImageView iv_sel;
            public QianLiMaHolder(View itemView) {
                this.itemView = itemView;
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
