package com.fenvolix.mianshi.fragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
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
import com.fenvolix.tools.mybanner.listener.OnBannerListener;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import java.util.ArrayList;
import java.util.HashMap;

public class QiuZhiFragment111 extends Fragment implements View.OnClickListener,
		OnBannerListener, TypeSeletor_FuLi.OnDismissListener, PullToRefreshLayout.OnRefreshListener,
		TypeSeletor_Record.OnDismissListener {

	private ArrayList<QiuZhiListBean> zhaoPinBeans;
	private NormalAlertDialog normalAlertDialog1;

	private boolean _moreMode;
	private HashMap<String, String> slaryMAP = new HashMap<String, String>();
	private ArrayList<MaoSuiZiJianBean> mszjBeans;

	private ArrayList<QiuZhiBean> xyqzBeans;

    /**
     * Adapter over xyqzBeans. The list must be non-null before the adapter is attached, because
     * getCount reads its size directly.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Holder caches the child views, so findViewById runs only when a row is first
            // inflated.
            QianLiMaHolder holder;
            if(convertView == null) {
                holder = new QianLiMaHolder();
                LayoutInflater inflater = getActivity().getLayoutInflater();
                // Inflating with a null parent means the root layout params of the item layout are
                // ignored.
                convertView = inflater.inflate(R.layout.qiuzhi_list_item, null, false);

                holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                holder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
                holder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                holder.tv_epName = (TextView) convertView.findViewById(R.id.tv_epName);
                holder.tv_uptime = (TextView) convertView.findViewById(R.id.tv_uptime);
                holder.rl_split = (RelativeLayout) convertView.findViewById(R.id.rl_split);

                convertView.setTag(holder);
            }else {
                holder = (QianLiMaHolder) convertView.getTag();
            }

            // The selection mark is visible only in multi-select mode. Visibility is reset on each
            // bind because convert views are reused.
            if(_moreMode) {
                holder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                holder.iv_sel.setVisibility(View.GONE);
            }

            // The selection image is set on every bind, even when the mark is hidden, so recycled
            // rows never keep the previous row's state.
            if (isContainsIds(xyqzBeans.get(position).getId())){
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }

            QiuZhiBean groupBean = xyqzBeans.get(position);

            holder.tv_epName.setText(groupBean.getName() + " " + groupBean.getSex() + " " +
                    groupBean.getBirthday() + " " + groupBean.getEducation() + " " + groupBean.getWorkTime());

            holder.tv_job.setText("求职：" + xyqzBeans.get(position).getHope_Position());
            holder.tv_uptime.setText(xyqzBeans.get(position).getUpdate_Time());

            // An empty avatar string shows the default image. A null avatar would throw, so beans
            // must carry "" rather than null.
            if(xyqzBeans.get(position).getAvatar().isEmpty()) {
                holder.iv_logo.setImageResource(R.drawable.temp_normal);
            }else {
                ImageUtil.showAvataImage(xyqzBeans.get(position).getAvatar(), holder.iv_logo);
            }

            return convertView;
        }

        class QianLiMaHolder {
            ImageView iv_logo;
            ImageView iv_sel;
            TextView tv_job;
            TextView tv_epName;
            TextView tv_uptime;
            RelativeLayout rl_split;
        }
    }

    /**
     * Adapter over mszjBeans. It is the same as the xyqz adapter but shows the hoped salary and
     * the distance time.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            MaoSuiZiJianHolder holder;
            if(convertView == null) {
                holder = new MaoSuiZiJianHolder();
                LayoutInflater inflater = getActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.zijian_item, null, false);

                holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                holder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
                holder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                holder.tv_gongzi = (TextView) convertView.findViewById(R.id.tv_gongzi);
                holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
                holder.tv_upTime = (TextView) convertView.findViewById(R.id.tv_upTime);

                convertView.setTag(holder);
            }else {
                holder = (MaoSuiZiJianHolder) convertView.getTag();
            }

            if(_moreMode) {
                holder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                holder.iv_sel.setVisibility(View.GONE);
            }

            if (isContainsIds(mszjBeans.get(position).getId())){
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }

            holder.tv_job.setText("求职：" + mszjBeans.get(position).getHope_Position());
            holder.tv_gongzi.setText(mszjBeans.get(position).getHope_salary());

            holder.tv_city.setText(mszjBeans.get(position).getName()+" " +
                    mszjBeans.get(position).getSex()+" " +
                    mszjBeans.get(position).getBirthday() +" " +
                    mszjBeans.get(position).getEducation() + " " +
                    mszjBeans.get(position).getWorkTime());
            holder.tv_upTime.setText(mszjBeans.get(position).getDistanceTime());

            if(mszjBeans.get(position).getAvatar().isEmpty()) {
                holder.iv_logo.setImageResource(R.drawable.temp_normal);
            }else {
                ImageUtil.showAvataImage(mszjBeans.get(position).getAvatar(), holder.iv_logo);
            }

            return convertView;
        }

        class MaoSuiZiJianHolder {
            ImageView iv_logo;
            ImageView iv_sel;
            TextView tv_job;
            TextView tv_gongzi;
            TextView tv_city;
            TextView tv_upTime;
        }
    }

    /**
     * Adapter over zhaoPinBeans. It adds a salary label, an owner-only delete button and a
     * visibility badge to each row.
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
            QianLiMaHolder holder;
            if(convertView == null) {
                holder = new QianLiMaHolder();
                LayoutInflater inflater = getActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.zhaopin_list_item, null, false);

                holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                holder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
                holder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                holder.tv_epName = (TextView) convertView.findViewById(R.id.tv_epName);
                holder.tv_uptime = (TextView) convertView.findViewById(R.id.tv_uptime);
                holder.rl_split = (RelativeLayout) convertView.findViewById(R.id.rl_split);
                holder.iv_quanxian = (ImageView) convertView.findViewById(R.id.img_quanxian);
                holder.tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
                holder.iv_mine = (ImageView) convertView.findViewById(R.id.img_mine);

                convertView.setTag(holder);
            }else {
                holder = (QianLiMaHolder) convertView.getTag();
            }

            if(_moreMode) {
                holder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                holder.iv_sel.setVisibility(View.GONE);
            }

            if (isContainsIds(zhaoPinBeans.get(position).getId())){
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else if (zhaoPinBeans.get(position).getId() != null &&
                    !zhaoPinBeans.get(position).getId().isEmpty() &&
                    zhaoPinBeans.get(position).getId().lastIndexOf("-") <= 0) {
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            } else {
                holder.iv_sel.setImageResource(R.drawable.bc_yi_xuanze);
            }


            holder.tv_epName.setText(zhaoPinBeans.get(position).getEnterprise_name());
            holder.tv_job.setText("招聘：" + zhaoPinBeans.get(position).getJobPositon());
            // Update_Time takes precedence when non-blank; only an empty server string falls back
            // to the numeric seconds value. getUpdate_Time must not return null, or trim throws.
            String uptm = zhaoPinBeans.get(position).getUpdate_Time().trim();

            if(uptm.isEmpty()) {
                // Update_mill is in seconds; multiplying by 1000L gives the epoch milliseconds
                // DateUtils expects. The long literal keeps the product from overflowing int, e.g.
                // 1500000000 * 1000 = 1500000000000.
                long timestamp = zhaoPinBeans.get(position).getUpdate_mill() * 1000L;
                String timeNew = DateUtils.getRelativeTimeSpanString(timestamp).toString().trim();
                // A time equal to now can format as zero minutes, before or after, with or without
                // a space depending on locale formatting. Every such form is shown as one minute
                // ago, so a fresh post never reads as "0 minutes".
                if(timeNew.equals("0分钟前") || timeNew.equals("0 分钟前") || timeNew.equals("0 分钟后") ||
                        timeNew.equals("0分钟后") || timeNew.equals("0分钟") || timeNew.equals("0 分钟") )
                {
                    // Ensures the label for a just-updated post is never shown as zero minutes.
                    timeNew = "1分钟前";
                }
                holder.tv_uptime.setText(timeNew);
            }else {
                holder.tv_uptime.setText(uptm);
            }

            if(zhaoPinBeans.get(position).getLogo().isEmpty()) {
                holder.iv_logo.setImageResource(R.drawable.temp_normal);
            }else {
                String logoUrl = zhaoPinBeans.get(position).getLogo();
                if((logoUrl.contains(Contentbean.File_URL)) || logoUrl.startsWith("http://") || logoUrl.contains("/upload/")) {
                    ImageUtil.showAvataImage(logoUrl, holder.iv_logo);
                } else {
                    // Width and height are 0 until the view has been laid out, so the first rows
                    // bound fall back to 92 by 92 pixels for the thumbnail.
                    int w = holder.iv_logo.getWidth();
                    int h = holder.iv_logo.getHeight();
                    if (w == 0 ) {
                        w = 92;
                    }
                    if (h == 0) {
                        h = 92;
                    }
                    holder.iv_logo.setImageBitmap(CTools.getRoundedCornerBitmap(CTools.getImageThumbnail(logoUrl, w, h)));
                }
            }

            // The visibility badge and delete button show only on rows whose user_id matches the
            // current user. getUser_id must not be null here.
            if(zhaoPinBeans.get(position).getUser_id().equals(H_Util.getUserId())) {

                // Is_show values 1 and 2 share one badge, 3 has its own, and 4 and 5 share
                // another. Any other value leaves the badge as the recycled row last set it, since
                // there is no default branch.
                switch (zhaoPinBeans.get(position).getIs_show()) {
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

            holder.iv_mine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    normalAlertDialog1.showMyDialog("是否删除", "否", "是", new NormalAlertDialog.DialogClick() {
                        @Override
                        public void firstClick() {

                        }

                        @Override
                        public void secondClick() {
                            // Position and id are captured when the row is bound. If the list
                            // changes before the user confirms, this may delete the wrong row
                            // unless the adapter is refreshed after each change.
                            sendShanChu(zhaoPinBeans.get(position).getId(), position);
                        }
                    });
                }
            });

            // Salary holds a key into slaryMAP. A key that is absent gives null, which displays as
            // empty text.
            holder.tv_salary.setText(slaryMAP.get(zhaoPinBeans.get(position).getSalary()));

            // The visibility click handler is attached only for ids that pass the same check as
            // the selection mark. A recycled row keeps its previous listener when this test fails.
            if (zhaoPinBeans.get(position).getId() != null &&
                    !zhaoPinBeans.get(position).getId().isEmpty() &&
                    zhaoPinBeans.get(position).getId().lastIndexOf("-") <= 0) {
                holder.iv_quanxian.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping the badge on a row with 4 or 5 opens the list of who may, or may
                        // not, see the post. Both pass the post id as speak_id with type 2; the
                        // other values only show a toast.
                        switch (zhaoPinBeans.get(position).getIs_show()) {
                            case "3":
                                H_Util.ToastShort("仅自己可见");
                                break;
                            case "4":
                                Intent intent = new Intent(getActivity(),
                                        ZcssQunXianListActivity.class);
                                intent.putExtra("title", "让谁看");
                                intent.putExtra("speak_id", zhaoPinBeans.get(position).getId());
                                intent.putExtra("type", 2);
                                startActivity(intent);
                                break;
                            case "5":
                                Intent dontseee = new Intent(getActivity(),
                                        ZcssQunXianListActivity.class);
                                dontseee.putExtra("title", "不让谁看");
                                dontseee.putExtra("speak_id", zhaoPinBeans.get(position).getId());
                                dontseee.putExtra("type", 2);
                                startActivity(dontseee);
                                break;
                            case "1":
                                H_Util.ToastShort("仅好友可见");
                                break;
                            case "2":
                                H_Util.ToastShort("仅陌生人可见");
                                break;
                        }
                    }
                });
            }

            return convertView;
        }

        class QianLiMaHolder {
			ImageView iv_logo;
			ImageView iv_sel;
			TextView tv_job;
			TextView tv_epName;
			TextView tv_uptime;
			ImageView iv_quanxian;// 权限图标
			ImageView iv_mine;// 删除按钮
			TextView tv_salary;
			RelativeLayout rl_split;
		}
	}

}
