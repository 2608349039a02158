package com.fenvolix.mianshi.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.NormalAlertDialog;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.faxian.activity.ZcssQunXianListActivity;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.tools.mybanner.listener.OnBannerListener;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import java.util.ArrayList;
import java.util.HashMap;

public class QiuZhiFragment111 extends Fragment implements
        View.OnClickListener, PullToRefreshLayout.OnRefreshListener,
        TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnBannerListener

{


    private NormalAlertDialog normalAlertDialog1;

    private HashMap<String, String> slaryMAP = new HashMap<String, String>();
    /**
     * When true, every row shows its selection icon; getView reads it on each bind.
     */
    private boolean _moreMode;
    private ArrayList<QiuZhiBean> qiuZhiBeans;


    /**
     * 求职信息adapter
     */
    private class LV_QiuZhi_Adapter extends BaseAdapter {
        class QianLiMaHolder {
            ImageView iv_logo, iv_sel, iv_mine;
            ImageView iv_quanxian;
            TextView qiuzhi_fuli,
                    qiuzhi_name, qiuzhi_sex, qiuzhi_xueli, qiuzhi_jingyan, qiuzhi_nianlin, qiuzhi_address;
            TextView tv_job, tv_salary;

        }

        @Override
        public int getCount() {
            return qiuZhiBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return qiuZhiBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are list positions, so they are not stable across list changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final QianLiMaHolder viewHolder;
            if (convertView == null) {
                viewHolder = new QianLiMaHolder();
                // The view is inflated with a null parent, so layout params from the root of
                // item_qiuzhi are not applied.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_qiuzhi, null, false);
                viewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                viewHolder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
                viewHolder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                viewHolder.iv_quanxian = (ImageView) convertView.findViewById(R.id.img_quanxian);
                viewHolder.tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
                viewHolder.iv_mine = (ImageView) convertView.findViewById(R.id.img_mine);

                viewHolder.qiuzhi_fuli = (TextView) convertView.findViewById(R.id.qiuzhi_fuli);
                viewHolder.qiuzhi_name = (TextView) convertView.findViewById(R.id.qiuzhi_name);
                viewHolder.qiuzhi_sex = (TextView) convertView.findViewById(R.id.qiuzhi_sex);
                viewHolder.qiuzhi_nianlin = (TextView) convertView.findViewById(R.id.qiuzhi_nianlin);
                viewHolder.qiuzhi_xueli = (TextView) convertView.findViewById(R.id.qiuzhi_xueli);
                viewHolder.qiuzhi_jingyan = (TextView) convertView.findViewById(R.id.qiuzhi_jingyan);
                viewHolder.qiuzhi_address = (TextView) convertView.findViewById(R.id.qiuzhi_address);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (QianLiMaHolder) convertView.getTag();
            }
            if (_moreMode) {
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
            }

            //显示头像
            if (qiuZhiBeans.get(position).getAvatar().isEmpty()) {
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                String url = qiuZhiBeans.get(position).getAvatar();
                if (url.contains(Contentbean.File_URL) || url.startsWith("http://") || url.contains("/upload/")) {
                    ImageUtil.showAvataImage(url, viewHolder.iv_logo);
                } else {
                    int w = viewHolder.iv_logo.getWidth();
                    int h = viewHolder.iv_logo.getHeight();
                    // Before layout the ImageView reports 0 by 0, so 92 is used for each side to
                    // give the thumbnail a non-zero size.
                    w = w == 0 ? 92 : w;
                    h = h == 0 ? 92 : h;
                    viewHolder.iv_logo.setImageBitmap(CTools.getRoundedCornerBitmap(CTools.getImageThumbnail(url, w, h)));
                }
            }

            //显示福利
            QiuZhiBean qiuZhiBean = qiuZhiBeans.get(position);
            String fuli = qiuZhiBean.getLightspot();
            // The literal "(null)" is treated as having no benefits, like null or an empty string.
            if (fuli != null && !fuli.isEmpty() && !fuli.equals("(null)")) {
                viewHolder.qiuzhi_fuli.setVisibility(View.VISIBLE);
                // Benefits arrive comma separated and are shown joined by two spaces, e.g. "a,b,c"
                // becomes "a  b  c"; the last item gets no trailing gap.
                String[] fuliSou = qiuZhiBean.getLightspot().split(",");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < fuliSou.length; i++) {
                    if (i == fuliSou.length - 1) {
                        sb.append(fuliSou[i]);
                    } else {
                        sb.append(fuliSou[i] + "  ");
                    }
                }
                viewHolder.qiuzhi_fuli.setText(sb);
            } else {
                viewHolder.qiuzhi_fuli.setVisibility(View.GONE);
            }
            viewHolder.qiuzhi_name.setText(qiuZhiBean.getName());
            viewHolder.qiuzhi_sex.setText(qiuZhiBean.getSex());
            viewHolder.qiuzhi_nianlin.setText(qiuZhiBean.getBirthday() + "岁");
            viewHolder.qiuzhi_xueli.setText(qiuZhiBean.getEducation());
            viewHolder.qiuzhi_jingyan.setText(qiuZhiBean.getWorkTime());


            viewHolder.tv_job.setText("求职 : " + qiuZhiBeans.get(position).getHope_Position());
            // Salary is stored as a key into slaryMAP; a key missing from the map gives null,
            // which leaves the text view empty.
            viewHolder.tv_salary.setText(slaryMAP.get(qiuZhiBeans.get(position).getSalary()));
            viewHolder.qiuzhi_address.setText(qiuZhiBeans.get(position).getHope_address());

            if (isContainsIds(qiuZhiBeans.get(position).getId())) {
                viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else if (qiuZhiBeans.get(position).getId() != null && !qiuZhiBeans.get(position).getId().isEmpty() && qiuZhiBeans.get(position).getId().lastIndexOf("-") <= 0) {
                viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            } else {
                viewHolder.iv_sel.setImageResource(R.drawable.bc_yi_xuanze);
            }

            //权限
            if (qiuZhiBeans.get(position).getUser_id().equals(H_Util.getUserId())) {
                // Is_show codes: "0" hides the icon, "1" and "2" share one icon, "3" has its own,
                // and "4" and "5" share a third. Any other value leaves the icon as the recycled
                // view had it.
                switch (qiuZhiBeans.get(position).getIs_show()) {
                    case "0":
                        viewHolder.iv_quanxian.setVisibility(View.INVISIBLE);
                        break;
                    case "1":
                    case "2":
                        viewHolder.iv_quanxian.setVisibility(View.VISIBLE);
                        viewHolder.iv_quanxian.setImageResource(R.drawable.bc_mh);
                        break;
                    case "3":
                        viewHolder.iv_quanxian.setVisibility(View.VISIBLE);
                        viewHolder.iv_quanxian.setImageResource(R.drawable.bc_ys);
                        break;
                    case "4":
                    case "5":
                        viewHolder.iv_quanxian.setVisibility(View.VISIBLE);
                        viewHolder.iv_quanxian.setImageResource(R.drawable.bc_gbg);
                        break;
                    default:
                        break;
                }
                viewHolder.iv_mine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_quanxian.setVisibility(View.INVISIBLE);
                viewHolder.iv_mine.setVisibility(View.INVISIBLE);
            }
            // A new listener is set on every bind so the delete dialog always acts on this row's
            // id and position.
            viewHolder.iv_mine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    normalAlertDialog1.showMyDialog("是否删除", "否", "是", new NormalAlertDialog.DialogClick() {
                        @Override
                        public void firstClick() {
                        }

                        @Override
                        public void secondClick() {
                            // Position is captured when the row is bound; if the list changes
                            // before the dialog is confirmed, the index may refer to a different
                            // entry.
                            sendShanChu(qiuZhiBeans.get(position).getId(), position);
                        }
                    });
                }
            });
            // Same id test as the selector above: the visibility-icon click listener is attached
            // only for these ids. A recycled view whose row fails the test keeps the listener from
            // its previous row, which still reads that earlier position.
            if (qiuZhiBeans.get(position).getId() != null && !qiuZhiBeans.get(position).getId().isEmpty() && qiuZhiBeans.get(position).getId().lastIndexOf("-") <= 0) {

                viewHolder.iv_quanxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (qiuZhiBeans.get(position).getIs_show()) {
                            case "1":
                                H_Util.ToastShort("仅好友可见");
                                break;
                            case "2":
                                H_Util.ToastShort("仅陌生人可见");
                                break;
                            case "3":
                                H_Util.ToastShort("仅自己可见");
                                break;
                            // "4" and "5" both open the group list with type 1 and differ only in
                            // the title passed to it.
                            case "4":
                                Intent intent = new Intent(getActivity(), ZcssQunXianListActivity.class);
                                intent.putExtra("title", "让谁看");
                                intent.putExtra("speak_id", qiuZhiBeans.get(position).getId());
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                break;
                            case "5":
                                Intent intent_1 = new Intent(getActivity(), ZcssQunXianListActivity.class);
                                intent_1.putExtra("title", "不让谁看");
                                intent_1.putExtra("speak_id", qiuZhiBeans.get(position).getId());
                                intent_1.putExtra("type", 1);
                                startActivity(intent_1);
                                break;
                            default:
                                break;

                        }
                    }
                });
            }
            return convertView;
        }
    }


}
