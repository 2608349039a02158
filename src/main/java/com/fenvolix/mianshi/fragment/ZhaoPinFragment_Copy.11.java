package com.fenvolix.mianshi.fragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.MaoSuiZiJianBean;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.NormalAlertDialog;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.faxian.activity.ZcssQunXianListActivity;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment that lists job postings, self-recommendation entries and job-seeker entries through
 * three adapters. They share the multi-select flag, the selected-id check and the salary lookup.
 */
public class ZhaoPinFragment_Copy extends Fragment implements View.OnClickListener,
        PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener {

    private ArrayList<QiuZhiListBean> zhaoPinBeans;
    private ArrayList<MaoSuiZiJianBean> mszjBeans;

    /**
     * When true, every list shows the selection icon on each row.
     */
    private boolean _moreMode = false; //true, 多选模式
    /**
     * Maps the salary code stored in a posting to the text shown in the salary label.
     */
    private HashMap<String, String> slaryMAP = new HashMap<String, String>();
    private NormalAlertDialog normalAlertDialog1;

    /**
     * Adapter for the self-recommendation list. getCount dereferences mszjBeans, so the list must
     * be set before the adapter is attached.
     */
    private class LV_MSZJ_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mszjBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return mszjBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MaoSuiZiJianHolder viewHolder;
            if (convertView == null) {
                viewHolder = new MaoSuiZiJianHolder();
                // The row is inflated without a parent, so root layout params from the item XML
                // are not applied.
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.zijian_item, null, false);
                viewHolder.iv_logo = (ImageView) convertView
                        .findViewById(R.id.iv_logo);
                viewHolder.iv_sel = (ImageView) convertView
                        .findViewById(R.id.iv_sel);
                viewHolder.tv_job = (TextView) convertView
                        .findViewById(R.id.tv_job);
                viewHolder.tv_gongzi = (TextView) convertView
                        .findViewById(R.id.tv_gongzi);
                viewHolder.tv_city = (TextView) convertView
                        .findViewById(R.id.tv_city);
                viewHolder.tv_upTime = (TextView) convertView
                        .findViewById(R.id.tv_upTime);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MaoSuiZiJianHolder) convertView.getTag();
            }
            // Both branches set visibility because views are recycled; setting only one state
            // would leak the other row's state into this one.
            if (_moreMode) {
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
            }
            // The selection image is chosen in every mode, but it is visible only in multi-select
            // mode.
            if (isContainsIds(mszjBeans.get(position).getId())) {
                viewHolder.iv_sel
                        .setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }
            // Shows the wanted position after the "求职：" prefix.
            viewHolder.tv_job.setText("求职：" + mszjBeans.get(position).getHope_Position()); // 求职意向
            viewHolder.tv_gongzi.setText(mszjBeans.get(position).getHope_salary()); // 意向薪资
            // Name, sex, birthday, education and work time are joined with single spaces on one
            // line.
            viewHolder.tv_city.setText(mszjBeans.get(position).getName() + " "
                    + mszjBeans.get(position).getSex() + " "
                    + mszjBeans.get(position).getBirthday() + " "
                    + mszjBeans.get(position).getEducation() + " "
                    + mszjBeans.get(position).getWorkTime());
            viewHolder.tv_upTime.setText(mszjBeans.get(position)
                    .getDistanceTime());

            // An empty avatar falls back to the placeholder instead of loading from an empty
            // address.
            if(mszjBeans.get(position).getAvatar().isEmpty()){
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            }else {
                ImageUtil.showAvataImage(mszjBeans.get(position).getAvatar(), viewHolder.iv_logo);
            }

            return convertView;
        }

        class MaoSuiZiJianHolder {
            ImageView iv_logo, iv_sel;
            TextView tv_job, tv_gongzi, tv_city, tv_upTime;
        }
    }

    private ArrayList<QiuZhiBean> xyqzBeans;

    /**
     * Adapter for the job-seeker list. It has the same layout pattern as the others but no salary,
     * logo or ownership handling.
     */
    private class LV_XYQZ_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return xyqzBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return xyqzBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QianLiMaHolder viewHolder;

            if (convertView == null) {
                viewHolder = new QianLiMaHolder();
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.qiuzhi_list_item, null, false);
                viewHolder.iv_logo = (ImageView) convertView
                        .findViewById(R.id.iv_logo);
                viewHolder.iv_sel = (ImageView) convertView
                        .findViewById(R.id.iv_sel);
                viewHolder.tv_job = (TextView) convertView
                        .findViewById(R.id.tv_job);
                viewHolder.tv_epName = (TextView) convertView
                        .findViewById(R.id.tv_epName);
                viewHolder.tv_uptime = (TextView) convertView
                        .findViewById(R.id.tv_uptime);
                viewHolder.rl_split = (RelativeLayout) convertView
                        .findViewById(R.id.rl_split);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (QianLiMaHolder) convertView.getTag();
            }
            if (_moreMode) {
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
            }
            if (isContainsIds(xyqzBeans.get(position).getId())) {
                viewHolder.iv_sel
                        .setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }
            QiuZhiBean qiuZhiBean = xyqzBeans.get(position);
            // Same space-joined profile line as the self-recommendation row.
            viewHolder.tv_epName.setText(qiuZhiBean.getName() + " "
                    + qiuZhiBean.getSex() + " " + qiuZhiBean.getBirthday()
                    + " " + qiuZhiBean.getEducation() + " " + qiuZhiBean.getWorkTime());
            viewHolder.tv_job.setText("求职：" + xyqzBeans.get(position).getHope_Position());
            viewHolder.tv_uptime.setText(xyqzBeans.get(position).getUpdate_Time());

            // Same empty-avatar fallback as the self-recommendation list.
            if(xyqzBeans.get(position).getAvatar().isEmpty()){
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            }else {
                ImageUtil.showAvataImage(xyqzBeans.get(position).getAvatar(), viewHolder.iv_logo);
            }

            return convertView;
        }

        class QianLiMaHolder {
            ImageView iv_logo, iv_sel;
            TextView tv_job, tv_epName, tv_uptime;
            RelativeLayout rl_split;
        }
    }

    /**
     * Adapter for job postings, the only list with ownership, privacy, delete and salary handling.
     */
    private class LV_ZhaoPin_Adapter extends BaseAdapter {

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
            QianLiMaHolder viewHolder;
            if (convertView == null) {
                viewHolder = new QianLiMaHolder();
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.zhaopin_list_item, null, false);
                viewHolder.iv_logo = (ImageView) convertView
                        .findViewById(R.id.iv_logo);
                viewHolder.iv_sel = (ImageView) convertView
                        .findViewById(R.id.iv_sel);
                viewHolder.tv_job = (TextView) convertView
                        .findViewById(R.id.tv_job);
                viewHolder.tv_epName = (TextView) convertView
                        .findViewById(R.id.tv_epName);
                viewHolder.tv_uptime = (TextView) convertView
                        .findViewById(R.id.tv_uptime);
                viewHolder.rl_split = (RelativeLayout) convertView
                        .findViewById(R.id.rl_split);
                viewHolder.iv_quanxian = (ImageView) convertView
                        .findViewById(R.id.img_quanxian);
                viewHolder.tv_salary = (TextView) convertView
                        .findViewById(R.id.tv_salary);
                viewHolder.iv_mine = (ImageView) convertView
                        .findViewById(R.id.img_mine);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (QianLiMaHolder) convertView.getTag();
            }
            if (_moreMode) {
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
            }
            if (isContainsIds(zhaoPinBeans.get(position).getId())) {
                viewHolder.iv_sel
                        .setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                // The plain unselected icon is used only when the id is non-null and non-empty and
                // has no '-' after its first character (lastIndexOf returns -1 or 0). Any other
                // id, such as "12-3", gets bc_yi_xuanze instead. The same test at line 346 decides
                // whether the privacy icon gets a click handler.
                if(zhaoPinBeans.get(position).getId() != null && !zhaoPinBeans.get(position).getId().isEmpty() &&
                        zhaoPinBeans.get(position).getId().lastIndexOf("-") <= 0){
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
                }else {
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_yi_xuanze);
                }
            }
            viewHolder.tv_epName.setText(zhaoPinBeans.get(position)
                    .getEnterprise_name());
            // Shows the posting's job title after the "招聘：" prefix.
            viewHolder.tv_job.setText("招聘："
                    + zhaoPinBeans.get(position).getJobPositon());
            String timeStr1 = zhaoPinBeans.get(position).getUpdate_Time();
            // Trim first so a whitespace-only string counts as empty and falls back to the numeric
            // time.
            timeStr1 = timeStr1.trim();
            if (timeStr1.isEmpty()) {

                // The stored update value is in seconds. Multiplying by 1000L makes the product a
                // long before the relative-time call, e.g. 1700000000 s becomes 1700000000000 ms.
                long time = zhaoPinBeans.get(position).getUpdate_mill() * 1000L;

                // This path runs only when the server sent no ready-made text; a non-blank update
                // string is shown as-is at line 274.
                String timeStr = DateUtils.getRelativeTimeSpanString(time)
                        .toString();
                timeStr = timeStr.trim();
                // A very recent time can render as zero minutes, with or without a space and as
                // past, future or bare. All six forms are shown as "1分钟前" so the list never reads
                // "0 minutes".
                if (timeStr.equals("0分钟前") || timeStr.equals("0 分钟前")
                        || timeStr.equals("0 分钟后") || timeStr.equals("0分钟后")
                        || timeStr.equals("0分钟") || timeStr.equals("0 分钟")) {
                    timeStr = "1分钟前";
                }
                viewHolder.tv_uptime.setText(timeStr);
            } else {
                viewHolder.tv_uptime.setText(timeStr1);
            }

            if (zhaoPinBeans.get(position).getLogo().isEmpty()) {
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {

                String url = zhaoPinBeans.get(position).getLogo();

                if (url.contains(Contentbean.File_URL) || url.startsWith("http://") || url.contains("/upload/")) {
                    ImageUtil.showAvataImage(url, viewHolder.iv_logo);
                } else {
                    int w = viewHolder.iv_logo.getWidth();
                    int h = viewHolder.iv_logo.getHeight();

                    // Before the first layout pass the view reports 0x0, so 92 is used for either
                    // zero side to keep the thumbnail size positive.
                    if (w == 0) {
                        w = 92;
                    }
                    if (h == 0) {
                        h = 92;
                    }
                    Log.e("asdadfaf", url + "======");
                    viewHolder.iv_logo.setImageBitmap(CTools
                            .getRoundedCornerBitmap(CTools.getImageThumbnail(url, w, h)));
                }

            }

            // The privacy icon and the delete icon appear only on the current user's own postings.
            // On other users' rows both are hidden.
            if (zhaoPinBeans.get(position).getUser_id().equals(H_Util.getUserId())) {
                // An is_show value outside "0" to "5" matches no case, so the privacy icon keeps
                // whatever visibility and image the reused row already had.
                switch (zhaoPinBeans.get(position).getIs_show()) {
                    case "0": // 公开
                        viewHolder.iv_quanxian.setVisibility(View.GONE);
                        break;
                    case "3": // 仅自己可见
                        viewHolder.iv_quanxian.setVisibility(View.VISIBLE);
                        viewHolder.iv_quanxian.setImageResource(R.drawable.bc_ys);
                        break;
                    case "4": // 让谁看
                    case "5": // 不让谁看
                        viewHolder.iv_quanxian.setVisibility(View.VISIBLE);
                        viewHolder.iv_quanxian.setImageResource(R.drawable.bc_gbg);
                        break;
                    case "1": // 仅好友可见
                    case "2": // 仅陌生人可见
                        viewHolder.iv_quanxian.setVisibility(View.VISIBLE);
                        viewHolder.iv_quanxian.setImageResource(R.drawable.bc_mh);
                        break;
                }
                // The delete icon becomes visible for owned rows whatever the privacy value is.
                viewHolder.iv_mine.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_quanxian.setVisibility(View.GONE);
                viewHolder.iv_mine.setVisibility(View.GONE);
            }
            // The handler is set on every bind, even when the icon is hidden, so a recycled row
            // always holds the position it currently shows.
            viewHolder.iv_mine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    normalAlertDialog1.showMyDialog("是否删除",
                            "否", "是", new NormalAlertDialog.DialogClick() {
                                @Override
                                public void firstClick() {

                                }

                                @Override
                                public void secondClick() {
                                    // Only the second button ("是") deletes; the first ("否") just
                                    // closes the dialog. The id and position are read when the
                                    // click happens, not when the row was bound.
                                    sendShanChu(zhaoPinBeans.get(position).getId(), position);
                                }
                            });
                }
            });
            // Salary is stored as a key into slaryMAP. A key that is not in the map yields null,
            // which shows an empty label.
            viewHolder.tv_salary.setText(slaryMAP.get(zhaoPinBeans.get(position)
                    .getSalary())); // 薪资
            if(zhaoPinBeans.get(position).getId() != null && !zhaoPinBeans.get(position).getId().isEmpty() &&
                    zhaoPinBeans.get(position).getId().lastIndexOf("-") <= 0){
                viewHolder.iv_quanxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Values 1 to 3 only show a toast. Values 4 and 5 open the permission list
                        // for this posting, with type 2 and the matching title.
                        switch (zhaoPinBeans.get(position).getIs_show()){
                            case "0":
                                break;
                            case "1":
                                H_Util.ToastShort("仅好友可见");
                                break;
                            case "2":
                                H_Util.ToastShort("仅陌生人可见");
                                break;
                            case "3":
                                H_Util.ToastShort("仅自己可见");
                                break;
                            case "4":
                                Intent intent = new Intent(getActivity(), ZcssQunXianListActivity.class);
                                intent.putExtra("title", "让谁看");
                                intent.putExtra("speak_id", zhaoPinBeans.get(position).getId());
                                intent.putExtra("type", 2);
                                startActivity(intent);
                                break;
                            case "5":
                                Intent intent_1 = new Intent(getActivity(), ZcssQunXianListActivity.class);
                                intent_1.putExtra("title", "不让谁看");
                                intent_1.putExtra("speak_id", zhaoPinBeans.get(position).getId());
                                intent_1.putExtra("type", 2);
                                startActivity(intent_1);
                                break;
                        }
                    }
                });
            }

            return convertView;
        }

        class QianLiMaHolder {
            ImageView iv_logo, iv_sel, iv_quanxian, iv_mine;
            TextView tv_job, tv_epName, tv_uptime, tv_salary;
            RelativeLayout rl_split;
        }
    }

}
