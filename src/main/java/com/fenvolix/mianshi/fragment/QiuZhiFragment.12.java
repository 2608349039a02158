package com.fenvolix.mianshi.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.MaoSuiZiJianBean;
import com.fenvolix.app.bean.QianLiMaBean;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.faxian.activity.ZcssQunXianListActivity;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This list fragment serves four kinds of records: job wanted, talent, recruiting and
 * self-recommendation. Each kind has its own adapter, and all of them share the _moreMode
 * multi-select state and the isContainsIds selection check.
 */
public class QiuZhiFragment extends LazyBaseFragment implements View.OnClickListener, TypeSeletor_Record.OnDismissListener , TypeSeletor_FuLi.OnDismissListener, OnRefreshLoadMoreListener {
    private ArrayList<QiuZhiListBean> zhaoPinBeans;
    private ArrayList<QiuZhiBean> xyqzBeans;
    private ArrayList<QianLiMaBean> xqqlmBeans;
    private ArrayList<MaoSuiZiJianBean> mszjBeans;
    /**
     * When this is true, every adapter shows the per-row selection icon. Rows must be rebound for
     * a change to take effect.
     */
    private boolean _moreMode;
    /**
     * This maps the salary codes stored on recruiting items to the text shown in tv_salary.
     */
    private HashMap<String, String> slaryMAP = new HashMap<>();


    /**
     * This adapter binds mszjBeans to zijian_item rows. Item ids are list positions, so ids are
     * not stable across changes to the list.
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
            MaoSuiZiJianHolder maoSuiZiJianHolder;
            if (null == convertView) {
                maoSuiZiJianHolder = new MaoSuiZiJianHolder();
                // The row is inflated with a null parent, so the root layout parameters in the XML
                // are not applied at this point.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.zijian_item, null, false);
                maoSuiZiJianHolder.iv_logo = convertView.findViewById(R.id.iv_logo);
                maoSuiZiJianHolder.iv_sel = convertView.findViewById(R.id.iv_sel);
                maoSuiZiJianHolder.tv_job = convertView.findViewById(R.id.tv_job);
                maoSuiZiJianHolder.tv_gongzi = convertView.findViewById(R.id.tv_gongzi);
                maoSuiZiJianHolder.tv_city = convertView.findViewById(R.id.tv_city);
                maoSuiZiJianHolder.tv_upTime = convertView.findViewById(R.id.tv_upTime);

                convertView.setTag(maoSuiZiJianHolder);
            } else {
                maoSuiZiJianHolder = (MaoSuiZiJianHolder) convertView.getTag();
            }

            // Visibility and the selected image are both set on every bind. A recycled row would
            // otherwise keep the previous item's state.
            if (_moreMode) {
                maoSuiZiJianHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                maoSuiZiJianHolder.iv_sel.setVisibility(View.GONE);
            }
            // The selected image is chosen even when the icon is hidden. This way it is already
            // correct when multi-select is turned on and rows are rebound.
            if (isContainsIds(mszjBeans.get(position).getId())) {
                maoSuiZiJianHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                maoSuiZiJianHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }
            maoSuiZiJianHolder.tv_job.setText("求职：" + mszjBeans.get(position).getHope_Position());
            maoSuiZiJianHolder.tv_gongzi.setText(mszjBeans.get(position).getHope_salary());
            // The line combines name, sex, birthday, education and work time, separated by single
            // spaces. A null field appears as "null".
            maoSuiZiJianHolder.tv_city.setText(mszjBeans.get(position).getName() + " " + mszjBeans.get(position).getSex() + " " + mszjBeans.get(position).getBirthday() + " " + mszjBeans.get(position).getEducation() + " " + mszjBeans.get(position).getWorkTime());
            maoSuiZiJianHolder.tv_upTime.setText(mszjBeans.get(position).getDistanceTime());
            // An empty avatar falls back to the temp_normal placeholder. getAvatar() is expected
            // to be non-null.
            if (mszjBeans.get(position).getAvatar().isEmpty()) {
                maoSuiZiJianHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(mszjBeans.get(position).getAvatar(), maoSuiZiJianHolder.iv_logo);
            }
            return convertView;
        }

        /**
         * These are the view references cached in the row tag, so findViewById runs only when a
         * row is first inflated.
         */
        class MaoSuiZiJianHolder {
            ImageView iv_logo;
            TextView tv_job;
            TextView tv_gongzi;
            TextView tv_city;
            TextView tv_upTime;
            ImageView iv_sel;
        }
    }

    /**
     * This adapter binds xqqlmBeans to qianlima_item rows and shows the enterprise, position,
     * salary and relative time.
     */
    private class LV_XQQLM_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return xqqlmBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return xqqlmBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            QianLiMaHolder qianLiMaLV_holder;
            if (null == convertView) {
                qianLiMaLV_holder = new QianLiMaHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.qianlima_item, null, false);
                qianLiMaLV_holder.iv_logo = convertView.findViewById(R.id.iv_logo);
                qianLiMaLV_holder.iv_sel = convertView.findViewById(R.id.iv_sel);
                qianLiMaLV_holder.tv_job = convertView.findViewById(R.id.tv_job);
                qianLiMaLV_holder.tv_salary = convertView.findViewById(R.id.tv_salary);
                qianLiMaLV_holder.tv_epName = convertView.findViewById(R.id.tv_epName);
                qianLiMaLV_holder.tv_uptime = convertView.findViewById(R.id.tv_uptime);

                convertView.setTag(qianLiMaLV_holder);
            } else {
                qianLiMaLV_holder = (QianLiMaHolder) convertView.getTag();
            }

            if (_moreMode) {
                qianLiMaLV_holder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                qianLiMaLV_holder.iv_sel.setVisibility(View.GONE);
            }
            if (isContainsIds(xqqlmBeans.get(position).getId())){
                qianLiMaLV_holder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            }else {
                qianLiMaLV_holder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }
            qianLiMaLV_holder.tv_epName.setText(xqqlmBeans.get(position).getEpName());
            qianLiMaLV_holder.tv_job.setText("招聘：" + xqqlmBeans.get(position).getJobPositon());
            qianLiMaLV_holder.tv_salary.setText(xqqlmBeans.get(position).getSalary());
            qianLiMaLV_holder.tv_uptime.setText(xqqlmBeans.get(position).getDistanceTime());
            // An empty logo shows the placeholder image, and a non-empty one is loaded as a remote
            // image.
            if (xqqlmBeans.get(position).getLogo().isEmpty()){
                qianLiMaLV_holder.iv_logo.setImageResource(R.drawable.temp_normal);
            }else {
                ImageUtil.showAvataImage(xqqlmBeans.get(position).getLogo(),qianLiMaLV_holder.iv_logo);
            }
            return convertView;
        }

        class QianLiMaHolder {
            ImageView iv_logo;
            ImageView iv_sel;
            TextView tv_job;
            TextView tv_salary;
            TextView tv_epName;
            TextView tv_uptime;
        }
    }

    /**
     * This adapter binds xyqzBeans to qiuzhi_list_item rows. The time shown is the raw Update_Time
     * text, not a relative span.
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
            QianLiMaHolder qianLiMaLV_holder;
            if (null == convertView) {
                qianLiMaLV_holder = new QianLiMaHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.qiuzhi_list_item, null, false);
                qianLiMaLV_holder.iv_logo = convertView.findViewById(R.id.iv_logo);
                qianLiMaLV_holder.iv_sel = convertView.findViewById(R.id.iv_sel);
                qianLiMaLV_holder.tv_job = convertView.findViewById(R.id.tv_job);
                qianLiMaLV_holder.tv_epName = convertView.findViewById(R.id.tv_epName);
                qianLiMaLV_holder.tv_uptime = convertView.findViewById(R.id.tv_uptime);
                qianLiMaLV_holder.rl_split = convertView.findViewById(R.id.rl_split);

                convertView.setTag(qianLiMaLV_holder);
            } else {
                qianLiMaLV_holder = (QianLiMaHolder) convertView.getTag();
            }

            if (_moreMode) {
                qianLiMaLV_holder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                qianLiMaLV_holder.iv_sel.setVisibility(View.GONE);
            }
            if (isContainsIds(xyqzBeans.get(position).getId())){
                qianLiMaLV_holder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            }else {
                qianLiMaLV_holder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }
            // The bean is read once here for the summary line, while the lines below still index
            // the list directly.
            QiuZhiBean qiuZhiBean = xyqzBeans.get(position);
            qianLiMaLV_holder.tv_epName.setText(qiuZhiBean.getName()+" "+qiuZhiBean.getSex()+" "+qiuZhiBean.getBirthday()+" "+qiuZhiBean.getEducation()+" "+qiuZhiBean.getWorkTime());
            qianLiMaLV_holder.tv_job.setText("求职：" + xyqzBeans.get(position).getHope_Position());
            qianLiMaLV_holder.tv_uptime.setText(xyqzBeans.get(position).getUpdate_Time());
            if (xyqzBeans.get(position).getAvatar().isEmpty()){
                qianLiMaLV_holder.iv_logo.setImageResource(R.drawable.temp_normal);
            }else {
                ImageUtil.showAvataImage(xyqzBeans.get(position).getAvatar(),qianLiMaLV_holder.iv_logo);
            }
            return convertView;
        }

        /**
         * rl_split is looked up when the row is inflated but is never changed while binding.
         */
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
     * This adapter binds zhaoPinBeans to zhaopin_list_item rows. Only this adapter handles
     * owner-only controls, deletion, visibility badges, local logo files and salary-code lookup.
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
            QianLiMaHolder qianLiMaLV_holder;
            if (null == convertView) {
                qianLiMaLV_holder = new QianLiMaHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.zhaopin_list_item, null, false);
                qianLiMaLV_holder.iv_logo = convertView.findViewById(R.id.iv_logo);
                qianLiMaLV_holder.iv_sel = convertView.findViewById(R.id.iv_sel);
                qianLiMaLV_holder.tv_job = convertView.findViewById(R.id.tv_job);
                qianLiMaLV_holder.tv_epName = convertView.findViewById(R.id.tv_epName);
                qianLiMaLV_holder.tv_uptime = convertView.findViewById(R.id.tv_uptime);
                qianLiMaLV_holder.rl_split = convertView.findViewById(R.id.rl_split);
                qianLiMaLV_holder.iv_quanxian = convertView.findViewById(R.id.img_quanxian);
                qianLiMaLV_holder.tv_salary = convertView.findViewById(R.id.tv_salary);
                qianLiMaLV_holder.iv_mine = convertView.findViewById(R.id.img_mine);

                convertView.setTag(qianLiMaLV_holder);
            } else {
                qianLiMaLV_holder = (QianLiMaHolder) convertView.getTag();
            }

            if (_moreMode) {
                qianLiMaLV_holder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                qianLiMaLV_holder.iv_sel.setVisibility(View.GONE);
            }
            if (isContainsIds(zhaoPinBeans.get(position).getId())){
                qianLiMaLV_holder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            }else {
                // An id counts as a normal post only when it is non-null, non-empty and has no "-"
                // after its first character. Any other id gets the bc_yi_xuanze icon rather than
                // the plain unselected one.
                if (zhaoPinBeans.get(position).getId() != null && !zhaoPinBeans.get(position).getId().isEmpty()
                        && zhaoPinBeans.get(position).getId().lastIndexOf("-") <= 0) {
                    qianLiMaLV_holder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
                } else {
                    qianLiMaLV_holder.iv_sel.setImageResource(R.drawable.bc_yi_xuanze);
                }
            }
            qianLiMaLV_holder.tv_epName.setText(zhaoPinBeans.get(position).getEnterprise_name());
            qianLiMaLV_holder.tv_job.setText("招聘：" + zhaoPinBeans.get(position).getJobPositon());
            // The server's Update_Time text takes priority. The relative time worked out from
            // Update_mill is used only when the trimmed text is empty. A blank string of spaces
            // counts as empty because of the trim().
            String updtime = zhaoPinBeans.get(position).getUpdate_Time().trim();
            if (updtime.isEmpty()){
                // Update_mill is scaled by 1000 into the milliseconds DateUtils expects. For
                // example, 1,700,000,000 becomes 1,700,000,000,000. The 1000L literal keeps the
                // multiplication in long arithmetic.
                long id = zhaoPinBeans.get(position).getUpdate_mill()*1000L;
                String timeFormatText = DateUtils.getRelativeTimeSpanString(id).toString().trim();
                // A time within the current minute can render as "0 minutes ago", "0 minutes
                // later" or a bare "0 minutes", with or without a space. Every such variant is
                // shown as "1分钟前" instead.
                if (timeFormatText.equals("0分钟前")||timeFormatText.equals("0 分钟前")||timeFormatText.equals("0 分钟后")||timeFormatText.equals("0分钟后")||timeFormatText.equals("0分钟")||timeFormatText.equals("0 分钟")){
                    timeFormatText = "1分钟前";
                }
                qianLiMaLV_holder.tv_uptime.setText(timeFormatText);
            }else {
                qianLiMaLV_holder.tv_uptime.setText(updtime);
            }
            if (zhaoPinBeans.get(position).getLogo().isEmpty()){
                qianLiMaLV_holder.iv_logo.setImageResource(R.drawable.temp_normal);
            }else {
                String imgurl = zhaoPinBeans.get(position).getLogo();
                if (imgurl.contains(Contentbean.File_URL)||imgurl.startsWith("http://")||imgurl.contains("/upload/")){
                    ImageUtil.showAvataImage(imgurl, qianLiMaLV_holder.iv_logo);

                }else {
                    // local file: build a rounded thumbnail, falling back to 92px when not yet laid out
                    int wi = qianLiMaLV_holder.iv_logo.getWidth();
                    int he = qianLiMaLV_holder.iv_logo.getHeight();
                    // A width or height of 0 means the view has not been measured yet, so 92 is
                    // used for the thumbnail size instead.
                    if (wi == 0) {
                        wi = 92;
                    }
                    if (he == 0) {
                        he = 92;
                    }
                    // The local file is decoded at the target size and then given rounded corners
                    // before display.
                    Bitmap logobm = CTools.getImageThumbnail(imgurl, wi, he);
                    logobm = CTools.getRoundedCornerBitmap(logobm);
                    qianLiMaLV_holder.iv_logo.setImageBitmap(logobm);

                }
            }
            // The visibility badge and the delete icon appear only on the current user's own
            // posts. For those posts the badge follows Is_show: "0" hides it, "1"/"2" show bc_mh,
            // "3" shows bc_ys, and "4"/"5" show bc_gbg.
            if (zhaoPinBeans.get(position).getUser_id().equals(H_Util.getUserId())) {
                switch (zhaoPinBeans.get(position).getIs_show()) {
                    case "0":
                        qianLiMaLV_holder.iv_quanxian.setVisibility(View.GONE);
                        break;
                    case "1":
                    case "2":
                        qianLiMaLV_holder.iv_quanxian.setVisibility(View.VISIBLE);
                        qianLiMaLV_holder.iv_quanxian.setImageResource(R.drawable.bc_mh);
                        break;
                    case "3":
                        qianLiMaLV_holder.iv_quanxian.setVisibility(View.VISIBLE);
                        qianLiMaLV_holder.iv_quanxian.setImageResource(R.drawable.bc_ys);
                        break;
                    case "4":
                    case "5":
                        qianLiMaLV_holder.iv_quanxian.setVisibility(View.VISIBLE);
                        qianLiMaLV_holder.iv_quanxian.setImageResource(R.drawable.bc_gbg);
                        break;
                }
                qianLiMaLV_holder.iv_mine.setVisibility(View.VISIBLE);
            }else {
                qianLiMaLV_holder.iv_quanxian.setVisibility(View.GONE);
                qianLiMaLV_holder.iv_mine.setVisibility(View.GONE);
            }

            // The listener is set on every bind, so a recycled row deletes the post at its current
            // position and not the one it showed before.
            qianLiMaLV_holder.iv_mine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new GeneralDialog.Builder(getContext())
                            .setMessage("是否删除？")
                            .setNegativeButton("否", null)
                            .setPositiveButton("是", (button, dialog) -> {
                        dialog.dismiss();
                        sendShanChu(zhaoPinBeans.get(position).getId(),position);
                    }).show();
                }
            });

            // The salary field holds a key into slaryMAP, and the text shown is the mapped value.
            // A key missing from the map sets null text.
            qianLiMaLV_holder.tv_salary.setText(slaryMAP.get(zhaoPinBeans.get(position).getSalary()));
            if (zhaoPinBeans.get(position).getId() != null && !zhaoPinBeans.get(position).getId().isEmpty() ) {
                // The visibility-badge click handler is attached only for ids that pass the same
                // null, empty and "-" test used for the selection icon.
                if (zhaoPinBeans.get(position).getId().lastIndexOf("-") <= 0) {
                    qianLiMaLV_holder.iv_quanxian.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Is_show codes map as follows: "1", "2" and "3" show a toast naming
                            // the audience. "4" opens the who-can-see list and "5" opens the
                            // who-cannot-see list, both with type 2 and the post id as speak_id.
                            // Other codes do nothing.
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
            }
            return convertView;
        }

        /**
         * These are the view references cached in the row tag. rl_split is looked up but is not
         * changed during binding.
         */
        class QianLiMaHolder {
            ImageView iv_logo;
            ImageView iv_sel;
            TextView tv_job;
            TextView tv_salary;
            TextView tv_epName;
            TextView tv_uptime;
            RelativeLayout rl_split;
            ImageView iv_quanxian;
            ImageView iv_mine;
        }
    }
}
