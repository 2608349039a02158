package com.fenvolix.mianshi.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.faxian.activity.ZcssQunXianListActivity;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;
import java.util.HashMap;

public class QiuZhiFragment extends LazyBaseFragment implements View.OnClickListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnRefreshLoadMoreListener {

    private HashMap<String, String> slaryMAP = new HashMap<>();

    private ArrayList<QiuZhiBean> qiuZhiBeans;

    private boolean _moreMode;

    /**
     * This is a list adapter over qiuZhiBeans that reads the fragment's _moreMode, slaryMAP and
     * the selected-id check at bind time. The list must be non-null before the adapter is queried.
     */
    public class LV_QiuZhi_Adapter extends BaseAdapter {

        private int longClickIndex = -1;
        private boolean isShowBlack = false;

        /**
         * This records which row is long-pressed and whether it should look pressed, then rebinds
         * every visible row.
         */
        public void longClickIndexNotity(int postion, boolean showBlack) {
            this.longClickIndex = postion;
            this.isShowBlack = showBlack;
            notifyDataSetChanged();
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
            // The row id is just the position, so it is not stable across inserts or deletes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            QianLiMaHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.qiuzhi_list_item, parent, false);
                holder = new QianLiMaHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (QianLiMaHolder) convertView.getTag();
            }
            //设置点击颜色
            if (longClickIndex != -1 && longClickIndex == position) {
                if (isShowBlack) {
                    holder.rl_all.setPressed(true);
                } else {
                    holder.rl_all.setPressed(false);
                }
            }

            // Selection icons are visible only in multi-select mode, but the icon image is still
            // updated on every bind.
            if (_moreMode) {
                holder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                holder.iv_sel.setVisibility(View.GONE);
            }
            QiuZhiBean currentQiuZhi = qiuZhiBeans.get(position);
            if (isContainsIds(currentQiuZhi.getId())) {
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                // An empty id, or one with a "-" after its first character, gets this icon instead
                // of the normal unselected one, so it is told apart from ids that can be picked.
                if (TextHelper.isEmpty(currentQiuZhi.getId()) || currentQiuZhi.getId().lastIndexOf("-") > 0) {
                    holder.iv_sel.setImageResource(R.drawable.bc_yi_xuanze);
                } else {
                    holder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
                }
            }
            if (TextHelper.isEmpty(currentQiuZhi.getLightspot())) {
                holder.pinot_layout.setVisibility(View.GONE);
            } else {
                holder.pinot_layout.setVisibility(View.VISIBLE);
                // For example, "a,b" gives len 2, so pinot0 and pinot1 are filled and pinot2 and
                // pinot3 are hidden. Anything past the fourth item is dropped. A string made only
                // of commas splits to length 0, and the whole row is hidden.
                String[] strings = currentQiuZhi.getLightspot().split(",");

                int len = strings.length;
                // 长度大于0
                if (len > 0) {
                    // 复用的条目可能隐藏过标签，先恢复显示
                    holder.pinot1.setVisibility(View.VISIBLE);
                    holder.pinot2.setVisibility(View.VISIBLE);
                    holder.pinot3.setVisibility(View.VISIBLE);

                    if (len >= 4) {
                        holder.pinot0.setText(strings[0]);
                        holder.pinot1.setText(strings[1]);
                        holder.pinot2.setText(strings[2]);
                        holder.pinot3.setText(strings[3]);
                    } else if (len == 3) {
                        holder.pinot0.setText(strings[0]);
                        holder.pinot1.setText(strings[1]);
                        holder.pinot2.setText(strings[2]);
                        holder.pinot3.setVisibility(View.GONE);
                    } else if (len == 2) {
                        holder.pinot0.setText(strings[0]);
                        holder.pinot1.setText(strings[1]);
                        holder.pinot2.setVisibility(View.GONE);
                        holder.pinot3.setVisibility(View.GONE);
                    } else {
                        holder.pinot0.setText(strings[0]);
                        holder.pinot1.setVisibility(View.GONE);
                        holder.pinot2.setVisibility(View.GONE);
                        holder.pinot3.setVisibility(View.GONE);
                    }
                } else {
                    holder.pinot_layout.setVisibility(View.GONE);
                }
            }
            // Sexes other than these two values leave whatever gender icon the recycled view last
            // showed.
            if ("男".equals(currentQiuZhi.getSex())) {
                holder.qz_xingbie.setImageResource(R.drawable.bc_xingbie_nan);
            } else if ("女".equals(currentQiuZhi.getSex())) {
                holder.qz_xingbie.setImageResource(R.drawable.bc_xingbie_nv);
            }
            // getLiandainMs() and getAvatar() are dereferenced directly, so the bean must return
            // non-null strings for them.
            if (currentQiuZhi.getLiandainMs().isEmpty()) {
                holder.require.setVisibility(View.GONE);
            } else {
                holder.require.setVisibility(View.VISIBLE);
                String liandian = currentQiuZhi.getLiandainMs();
                holder.require.setText(liandian);
            }
            // These four branches cover every combination of tag row and "require" row visibility.
            // Each one sets all the margins it uses, because a recycled row keeps the margins from
            // its last binding.
            if ((holder.pinot_layout.getVisibility() == View.GONE) && (holder.require.getVisibility() == View.GONE)) {
                //只有个人简介这一行时 重设他和头像的间距
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.iv_logo.getLayoutParams();
                // With only the intro line left, the avatar carries the 15dp bottom spacing
                // itself, and both hidden rows drop their margins.
                lp.bottomMargin=  DimensionHelper.dip2px(15);
                holder.iv_logo.setLayoutParams(lp);
                RelativeLayout.LayoutParams pllp = (RelativeLayout.LayoutParams) holder.pinot_layout.getLayoutParams();
                pllp.bottomMargin = 0;
                pllp.topMargin = 0;
                holder.pinot_layout.setLayoutParams(pllp);
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) holder.require.getLayoutParams();
                rlp.bottomMargin = 0;
                rlp.topMargin = 0;
                holder.require.setLayoutParams(rlp);

            } else if (( holder.require.getVisibility() == View.GONE) && (holder.pinot_layout.getVisibility() == View.VISIBLE)) {
                //有个人简介和求职标签两行时 重设他和头像的间距
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.iv_logo.getLayoutParams();
                lp.bottomMargin=  0;
                holder.iv_logo.setLayoutParams(lp);
                RelativeLayout.LayoutParams pllp = (RelativeLayout.LayoutParams) holder.pinot_layout.getLayoutParams();
                pllp.bottomMargin = DimensionHelper.dip2px(18);
                pllp.topMargin = DimensionHelper.dip2px(12);
                holder.pinot_layout.setLayoutParams(pllp);
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) holder.require.getLayoutParams();
                rlp.bottomMargin = 0;
                rlp.topMargin = 0;
                holder.require.setLayoutParams(rlp);
            }else if (( holder.pinot_layout.getVisibility() == View.GONE) && (holder.require.getVisibility() == View.VISIBLE)) {
                //有个人简介和个人解释两行时 重设他和头像的间距
                RelativeLayout.LayoutParams pllp = (RelativeLayout.LayoutParams) holder.pinot_layout.getLayoutParams();
                pllp.bottomMargin = 0;
                pllp.topMargin = 0;
                holder.pinot_layout.setLayoutParams(pllp);
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) holder.require.getLayoutParams();
                rlp.bottomMargin = DimensionHelper.dip2px(18);
                rlp.topMargin = DimensionHelper.dip2px(12);
                holder.require.setLayoutParams(rlp);
            }else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.pinot_layout.getLayoutParams();
                lp.topMargin = DimensionHelper.dip2px(12);
                lp.bottomMargin = 0;
                holder.pinot_layout.setLayoutParams(lp);
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.require.getLayoutParams();
                lp1.bottomMargin = DimensionHelper.dip2px(18);
                lp1.topMargin = DimensionHelper.dip2px(10);
                holder.require.setLayoutParams(lp1);
                RelativeLayout.LayoutParams logoLayoutParams = (RelativeLayout.LayoutParams) holder.iv_logo.getLayoutParams();
                logoLayoutParams.bottomMargin = 0;
                holder.iv_logo.setLayoutParams(logoLayoutParams);
            }
            // The permission icon and the delete button appear only on items whose user_id equals
            // the current user. getUser_id() must not be null here.
            if (currentQiuZhi.getUser_id().equals(H_Util.getUserId())) {
                // Is_show values outside "0" to "5" leave the icon as the recycled view had it.
                // "4" and "5" share one icon, and "1" and "2" share another.
                switch (currentQiuZhi.getIs_show()) {
                    case "0":
                        holder.iv_quanxian.setVisibility(View.GONE);
                        break;
                    case "1":
                    case "2":
                        holder.iv_quanxian.setVisibility(View.VISIBLE);
                        holder.iv_quanxian.setImageResource(R.drawable.bc_mh);
                        break;
                    case "3":
                        //仅自己可见
                        holder.iv_quanxian.setVisibility(View.VISIBLE);
                        holder.iv_quanxian.setImageResource(R.drawable.bc_ys);
                        break;
                    case "4":
                        //部分人可见
                        holder.iv_quanxian.setVisibility(View.VISIBLE);
                        holder.iv_quanxian.setImageResource(R.drawable.bc_gbg);
                        break;
                    case "5":
                        //部分人屏蔽
                        holder.iv_quanxian.setVisibility(View.VISIBLE);
                        holder.iv_quanxian.setImageResource(R.drawable.bc_gbg);
                        break;
                }
                holder.iv_mine.setVisibility(View.VISIBLE);
            } else {
                holder.iv_quanxian.setVisibility(View.GONE);
                holder.iv_mine.setVisibility(View.GONE);
            }


            // A new listener is set on every bind, so a recycled view always deletes the item at
            // its current position.
            holder.iv_mine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new GeneralDialog.Builder(getContext())
                            .setMessage("是否删除？")
                            .setNegativeButton("否", null)
                            .setPositiveButton("是", (button, dialog) -> {
                                dialog.dismiss();
                                // The id is looked up again at confirm time, so it comes from
                                // whatever item sits at this position when the dialog is
                                // confirmed.
                                sendShanChu(qiuZhiBeans.get(position).getId(), position);
                            })
                            .show();
                }
            });
            // The header joins five fields with single spaces. A null field is printed as "null".
            holder.tv_epName.setText(String.format("%s %s %s %s %s", currentQiuZhi.getName(), currentQiuZhi.getSex(), currentQiuZhi.getBirthday(), currentQiuZhi.getEducation(), currentQiuZhi.getWorkTime()));
            holder.tv_job.setText(String.format("求职：%s", currentQiuZhi.getHope_Position()));
            // The salary code is mapped through slaryMAP. A code with no entry yields null, which
            // shows as empty text.
            holder.tv_salary.setText(slaryMAP.get(currentQiuZhi.getSalary()));
            String url = currentQiuZhi.getAvatar();
            if (currentQiuZhi.getAvatar().isEmpty()) {
                holder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                // Server images are recognised by the file host, an http scheme or an "/upload/"
                // path. Anything else is treated as a local file path and decoded here.
                if (url.contains(Contentbean.File_URL) || url.startsWith("http://") || url.contains("/upload/")) {
                    ImageUtil.showAvataImage(url, holder.iv_logo);
                } else {//获得本地图片
                    // Before the first layout pass the view reports 0 for width and height, so 92
                    // px is used for the thumbnail size; after layout the real size is used.
                    int w = holder.iv_logo.getWidth(), h = holder.iv_logo.getHeight();
                    w =w ==0? 92:w;
                    h =h ==0? 92:h;
                    Bitmap resizedBitmap = CTools.getImageThumbnail(url, w, h);
                    resizedBitmap = CTools.getRoundedCornerBitmap(resizedBitmap);
                    holder.iv_logo.setImageBitmap(resizedBitmap);
                }
            }
            // This is the same id test as the selection icon, inverted: only non-empty ids with no
            // "-" after the first character get a permission click handler.
            if (!TextHelper.isEmpty(currentQiuZhi.getId()) && currentQiuZhi.getId().lastIndexOf("-") <= 0) {
                holder.iv_quanxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (qiuZhiBeans.get(position).getIs_show()) {
                            case "0":
                                break;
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
                                // "4" and "5" open the same list screen with the same extras, and
                                // only the title differs. The item id is passed as speak_id.
                                Intent intent = new Intent(getActivity(),
                                        ZcssQunXianListActivity.class);
                                intent.putExtra("title", "让谁看");
                                intent.putExtra("speak_id", qiuZhiBeans.get(position).getId());
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                break;
                            case "5":
                                Intent intent_1 = new Intent(getActivity(),
                                        ZcssQunXianListActivity.class);
                                intent_1.putExtra("title", "不让谁看");
                                intent_1.putExtra("speak_id", qiuZhiBeans.get(position).getId());
                                intent_1.putExtra("type", 1);
                                startActivity(intent_1);
                                break;
                        }
                    }
                });
            }
            return convertView;
        }

        /**
         * View holder stored in the row's tag. Its fields are bound by ButterKnife from
         * qiuzhi_list_item, so every id listed must exist in that layout.
         */
        class QianLiMaHolder {
            @BindView(R.id.img_quanxian)
            ImageView iv_quanxian;
            @BindView(R.id.iv_sel)
            ImageView iv_sel;
            @BindView(R.id.tv_salary)
            TextView tv_salary;
            @BindView(R.id.tv_uptime)
            TextView tv_uptime;
            @BindView(R.id.tv_job)
            TextView tv_job;
            @BindView(R.id.iv_logo)
            ImageView iv_logo;
            @BindView(R.id.img_mine)
            ImageView iv_mine;
            @BindView(R.id.tv_epName)
            TextView tv_epName;
            @BindView(R.id.pinot0)
            TextView pinot0;
            @BindView(R.id.pinot1)
            TextView pinot1;
            @BindView(R.id.pinot2)
            TextView pinot2;
            @BindView(R.id.pinot3)
            TextView pinot3;
            @BindView(R.id.Require)
            TextView require;
            @BindView(R.id.pinot_layout)
            LinearLayout pinot_layout;
            @BindView(R.id.qz_xingbie)
            ImageView qz_xingbie;
            @BindView(R.id.img_qiang)
            ImageView img_qiang;
            @BindView(R.id.rl_all)
            RelativeLayout rl_all;
            @BindView(R.id.rl_split)
            RelativeLayout rl_split;

            public QianLiMaHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
