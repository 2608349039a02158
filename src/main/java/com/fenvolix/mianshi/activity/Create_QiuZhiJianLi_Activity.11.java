package com.fenvolix.mianshi.activity;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.core.event.AppEventReceiver;
import com.core.utils.DimensionHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.mianshi.beans.ResumeBean;
import com.fenvolix.mianshi.beans.WorkListBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import java.util.ArrayList;
import org.json.JSONObject;

public class Create_QiuZhiJianLi_Activity extends MyBaseActivity implements View.OnClickListener, AppEventReceiver {

    @BindView(R.id.mlv_yl_tuwen)
    public MyListView mlv_yl_tuwen;
    private int cur_type;
    private int ScreenWidth;
    private boolean isShowCaogao;
    private ArrayList<String> containList;
    MyAlertDialog zhuanyiDailgog;
    private boolean isQiuZhiZhe;

    private String look_type;
    private String look_ids;

    private String quanxian;


    private ResumeBean resume = new ResumeBean();
    private ArrayList<String> origin_img_list;
    private ArrayList<String> origin_movis_list;

    /**
     * Builds the draft resume as JSON, stores it locally under the current user id through CTools,
     * and returns the same JSON as a string. Images and videos are flattened into indexed keys
     * with counts: two images give image_count=2, image_path_0 and image_path_1. Any exception is
     * printed and swallowed, so the string returned holds only the keys put before the failure.
     * origin_img_list and origin_movis_list must be non-null before this is called.
     */
    public String getJsonData() {
        String ResumeJson = changeArrayDateToJson();
        JSONObject json = new JSONObject();
        try {
            json.put("name", resume.getName());
            json.put("sex", resume.getSex());
            // An empty birthday is sent as the fixed default "1990-01-01", so the stored draft
            // never has a blank birthday.
            json.put("birthday", resume.getBirthday().isEmpty() ? "1990-01-01" : resume.getBirthday());
            json.put("education", resume.getEducation());
            json.put("WorkTime", resume.getWorkTime());
            json.put("Hope_Position", resume.getHope_Position());
            json.put("lightspot", resume.getLightspot());
            json.put("Hope_address", resume.getHope_address());
            json.put("send_time", System.currentTimeMillis() + "");
            json.put("cur_type", cur_type + "");
            json.put("Hope_salary", resume.getHope_salary());
            if (huoDongListBeans.size() > 0) {
                // Only the first highlight item's text is used as the summary, whether or not that
                // item is an image. An empty highlight list gives "".
                json.put("geld_miaoshu", huoDongListBeans.get(0).getWenzi().trim());
            } else {
                json.put("geld_miaoshu", "");
            }
            json.put("ResumeJson", ResumeJson);
            json.put("is_qiuzhizhe", isQiuZhiZhe);
            json.put("image_count", origin_img_list.size());
            json.put("miove_count", origin_movis_list.size());
            int i = 0;
            for (String path : origin_img_list) {
                json.put("image_path_" + i, path);
                i++;
            }
            i = 0;
            for (String path : origin_movis_list) {
                json.put("miove_path_" + i, path);
                i++;
            }
            json.put("status", "1");
            String my_id = CTools.getLocalUID();
            json.put("my_id", my_id);
            json.put("is_show", quanxian);
            json.put("is_look", look_ids);
            json.put("look_type", look_type);
            json.put("isShowCaogao", isShowCaogao);
            // Adding is called before saving; saveQZMSInfo persists what addQZMSInfo put in, so
            // the two calls must stay in this order.
            CTools.addQZMSInfo(my_id, json);
            CTools.saveQZMSInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    /**
     * 亮点描述 图文适配器
     */
    class TuWenAdapter extends BaseAdapter {
        private boolean haveWenZi = false;

        public TuWenAdapter() {
            this.checkHaveWenZi();
        }

        /**
         * 检测是不是有文字
         */
        public void checkHaveWenZi() {
            haveWenZi = false;
            for (int i = 0; i < huoDongListBeans.size(); i++) {
                if (huoDongListBeans.get(i).getType() == 1) {
                    haveWenZi = true;
                    break;
                }
            }
        }

        @Override
        public int getCount() {
            return huoDongListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return huoDongListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // No convertView reuse: every row is inflated fresh, because each row sets its own
            // layout params and visibility.
            View view = LayoutInflater.from(Create_QiuZhiJianLi_Activity.this).inflate(R.layout.create_gerenliangdian_list_yl_item_1, null, false);
            ImageView iv_yl_beijin = (ImageView) view.findViewById(R.id.iv_yl_beijin);
            TextView tv_yl_wenben = (TextView) view.findViewById(R.id.tv_yl_wenben);
            TextView addText = (TextView) view.findViewById(R.id.addText);
            TextView addText_0 = (TextView) view.findViewById(R.id.addText_0);
            LinearLayout ll_tuwen = (LinearLayout) view.findViewById(R.id.ll_tuwen);
            // Both branches hide addText_0, so the "亮点描述:  " label is shown only as a prefix on
            // the first text row, below.
            if (!haveWenZi) {
                if (position == 0) {
                    addText_0.setText("亮点描述:  ");
                    addText_0.setVisibility(View.GONE);
                } else {
                    addText_0.setVisibility(View.GONE);
                }
            }


            if (huoDongListBeans.get(position).getType() == 1) {
                iv_yl_beijin.setVisibility(View.GONE);
                ll_tuwen.setVisibility(View.VISIBLE);
                addText.setVisibility(View.GONE);
                addText_0.setVisibility(View.GONE);
                Spanned spanned = Html.fromHtml(huoDongListBeans.get(position).getWenzi());
                tv_yl_wenben.setText(spanned);
                // The HTML is rendered first and then read back as plain trimmed text. The label
                // concatenation that follows drops any span styling.
                String str = tv_yl_wenben.getText().toString().trim();
                // Only position 0 gets the label prefix. If the first item is an image, no label
                // appears at all.
                if (position == 0) {
                    tv_yl_wenben.setText("亮点描述:  " + str);
                } else {
                    tv_yl_wenben.setText("" + str);
                }

            } else {
                iv_yl_beijin.setVisibility(View.VISIBLE);
                ll_tuwen.setVisibility(View.GONE);
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                // 只读取图片宽高，不解码像素
                newOpts.inJustDecodeBounds = true;
                // Only the file at getTupian() is measured, while the bitmap shown comes from
                // getThumd(). The displayed thumbnail is stretched to the original file's
                // proportions.
                BitmapFactory.decodeFile(huoDongListBeans.get(position).getTupian(), newOpts);
                // Reset so the same options don't yield a bounds-only decode if they are reused;
                // only outWidth and outHeight are read here.
                newOpts.inJustDecodeBounds = false;
                // Height keeps the source aspect ratio against the full screen width, then both
                // sides lose 24dp of margin. Example: a 1000x500 image on a 1080px screen gives a
                // height of 500*1080/1000 = 540 minus the margin. The multiply runs before the
                // divide in int arithmetic, so the fraction is truncated only once. If the file
                // can't be read, outWidth is not a positive size and the height is meaningless or
                // the divide fails.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenWidth - DimensionHelper.dip2px(24), newOpts.outHeight * ScreenWidth / newOpts.outWidth - DimensionHelper.dip2px(24));

                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

                iv_yl_beijin.setLayoutParams(lp);
                ImageUtil.showThumbImage(huoDongListBeans.get(position).getThumd(), iv_yl_beijin);
            }

            return view;
        }
    }

    /**
     * 专业技能 适配器
     */
    class CaiNeng_YL_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return containList.size();
        }

        @Override
        public Object getItem(int position) {
            return containList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(Create_QiuZhiJianLi_Activity.this).inflate(R.layout.create_gerenliangdian_caineng_items_1, null, false);
                holder = new ViewHolder();
                holder.tv_caineng = (TextView) convertView.findViewById(R.id.tv_caineng);
                holder.rl_caineng_bg = (RelativeLayout) convertView.findViewById(R.id.rl_caineng_bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_caineng.setText(containList.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView tv_caineng;
            RelativeLayout rl_caineng_bg;
        }
    }

    /**
     * 工作经历 适配器
     */
    class GZJL_YL_Adapter extends BaseAdapter {


        @Override
        public int getCount() {
            return workListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return workListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(Create_QiuZhiJianLi_Activity.this).inflate(R.layout.gongzuojingli_yl_items, null, false);
                holder = new ViewHolder();

                holder.tv_work_title = (TextView) convertView.findViewById(R.id.tv_work_title);
                holder.tv_yl_qiyemingcheng = (TextView) convertView.findViewById(R.id.tv_yl_qiyemingcheng);
                holder.tv_yl_renzhishijian = (TextView) convertView.findViewById(R.id.tv_yl_renzhishijian);
                holder.tv_yl_qiyehangye = (TextView) convertView.findViewById(R.id.tv_yl_qiyehangye);
                holder.tv_yl_zhiweimingcheng = (TextView) convertView.findViewById(R.id.tv_yl_zhiweimingcheng);
                holder.tv_yl_xinzidaiyu = (TextView) convertView.findViewById(R.id.tv_yl_xinzidaiyu);
                holder.mlv_yl_tuwen = (MyListView) convertView.findViewById(R.id.mlv_yl_tuwen);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (workListBeans.get(position).getEpName().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_qiyemingcheng_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_qiyemingcheng_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_qiyemingcheng_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_qiyemingcheng_title).setVisibility(View.VISIBLE);
            }

            // The time title is hidden only when both ends are empty. With just one end, the row
            // still shows, for example "2018-01至".
            if (workListBeans.get(position).getBeginTime().isEmpty() && workListBeans.get(position).getEndTime().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_renzhishijian_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_renzhishijian_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_renzhishijian_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_renzhishijian_title).setVisibility(View.VISIBLE);
            }
            if (workListBeans.get(position).getIndustry().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_qiyehangye_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_qiyehangye_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_qiyehangye_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_qiyehangye_title).setVisibility(View.VISIBLE);
            }

            if (workListBeans.get(position).getPosition().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_zhiweimingcheng_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_zhiweimingcheng_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_zhiweimingcheng_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_zhiweimingcheng_title).setVisibility(View.VISIBLE);
            }

            if (workListBeans.get(position).getSalary().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_xinzidaiyu_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_xinzidaiyu_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_xinzidaiyu_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_xinzidaiyu_title).setVisibility(View.VISIBLE);
            }


            if (workListBeans.get(position).getEpList().isEmpty()) {
                holder.mlv_yl_tuwen.setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.GONE);
            } else {
                holder.mlv_yl_tuwen.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.VISIBLE);
                holder.mlv_yl_tuwen.setAdapter(new MyTuWenAdapter(workListBeans.get(position).getEpList(), "专业描述:  "));
            }
            // Rows are numbered only when there is more than one entry, for example "工作经历1" and
            // "工作经历2"; a single entry stays unnumbered.
            if (workListBeans.size() > 1) {

                holder.tv_work_title.setText("工作经历" + (position + 1));
            } else {
                holder.tv_work_title.setText("工作经历");
            }


            holder.tv_yl_qiyemingcheng.setText("" + workListBeans.get(position).getEpName());
            holder.tv_yl_renzhishijian.setText(workListBeans.get(position).getBeginTime() + "至" + workListBeans.get(position).getEndTime());
            holder.tv_yl_qiyehangye.setText("" + workListBeans.get(position).getIndustry());
            holder.tv_yl_zhiweimingcheng.setText("" + workListBeans.get(position).getPosition());
            holder.tv_yl_xinzidaiyu.setText("" + workListBeans.get(position).getSalary());
            // This runs after the empty-list branch above and replaces that adapter, so every row
            // ends up titled "职位描述:  ", not "专业描述:  ". The list's visibility is still decided by
            // the branch above.
            holder.mlv_yl_tuwen.setAdapter(new MyTuWenAdapter(workListBeans.get(position).getEpList(), "职位描述:  "));


            return convertView;
        }

        class ViewHolder {
            TextView tv_work_title;
            TextView tv_yl_qiyemingcheng;
            TextView tv_yl_renzhishijian;
            TextView tv_yl_qiyehangye;
            TextView tv_yl_zhiweimingcheng;
            TextView tv_yl_xinzidaiyu;
            MyListView mlv_yl_tuwen;
        }
    }

    /**
     * 工作经历图文 适配器
     */
    class MyTuWenAdapter extends BaseAdapter {
        private ArrayList<HuoDongListBean> Temps;
        private boolean haveWenZi = false;
        private String myTuWentitle = "";


        public MyTuWenAdapter(ArrayList<HuoDongListBean> temps) {
            Temps = temps;
        }

        public MyTuWenAdapter(ArrayList<HuoDongListBean> temps, String title) {
            this(temps);
            myTuWentitle = title;
            checkHaveWenZi();
        }

        /**
         * 检测是不是有文字
         */
        public void checkHaveWenZi() {
            haveWenZi = false;
            for (int i = 0; i < Temps.size(); i++) {
                if (Temps.get(i).getType() == 1) {
                    haveWenZi = true;
                    break;
                }
            }
        }

        @Override
        public int getCount() {
            return Temps.size();
        }

        @Override
        public Object getItem(int position) {
            return Temps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(Create_QiuZhiJianLi_Activity.this).inflate(R.layout.create_gerenliangdian_list_yl_item_alex, null, false);
            ImageView iv_yl_beijin = (ImageView) view.findViewById(R.id.iv_yl_beijin);
            TextView tv_yl_wenben = (TextView) view.findViewById(R.id.tv_yl_wenben);
            TextView addText_0 = (TextView) view.findViewById(R.id.addText_0);
            // Both branches hide addText_0, so the title is seen only as the prefix on the first
            // text row.
            if (!haveWenZi && !myTuWentitle.isEmpty()) {
                if (position == 0) {
                    addText_0.setText(myTuWentitle);
                    addText_0.setVisibility(View.GONE);
                } else {
                    addText_0.setVisibility(View.GONE);
                }
            }
            if (Temps.get(position).getType() == 1) {
                iv_yl_beijin.setVisibility(View.GONE);
                tv_yl_wenben.setVisibility(View.VISIBLE);
                Spanned spanned = Html.fromHtml(Temps.get(position).getWenzi());
                tv_yl_wenben.setText(spanned);
                String str = tv_yl_wenben.getText().toString().trim();
                if (position == 0) {
                    tv_yl_wenben.setText(myTuWentitle + str);
                } else {
                    tv_yl_wenben.setText("" + str);
                }

            } else {
                iv_yl_beijin.setVisibility(View.VISIBLE);
                tv_yl_wenben.setVisibility(View.GONE);
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                // 只读取图片宽高，不解码像素
                newOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(Temps.get(position).getTupian(), newOpts);
                newOpts.inJustDecodeBounds = false;
                // Same aspect-ratio sizing as the highlight adapter: height = outHeight *
                // ScreenWidth / outWidth, minus 24dp, with the width inset by 24dp. This relies on
                // the bounds pass above having filled outWidth and outHeight.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenWidth - DimensionHelper.dip2px(24), newOpts.outHeight * ScreenWidth / newOpts.outWidth - DimensionHelper.dip2px(24));
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                iv_yl_beijin.setLayoutParams(lp);
                ImageUtil.showThumbImage(Temps.get(position).getThumd(), iv_yl_beijin);
            }

            return view;
        }
    }

    class EditChangedListener implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Builds one shared alert dialog showing only the middle button, which dismisses it. This must
     * run before showDialogForTS or showDialogForSameName, which use zhuanyiDailgog without a null
     * check.
     */
    public void initTishiDialog() {
        zhuanyiDailgog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View v) {
                zhuanyiDailgog.dismiss();
            }
        });
        zhuanyiDailgog.setButtonSureVisable(false);
        zhuanyiDailgog.setButtonCancleVisable(false);
        zhuanyiDailgog.setButtonMIDVisable(true);
    }


    private ArrayList<WorkListBean> workListBeans;
    private ArrayList<HuoDongListBean> huoDongListBeans;

    public void showDialogForTS() {
        zhuanyiDailgog.setTitle("已存在相同求职简历，请修改后重新发布!");
        zhuanyiDailgog.show();
    }

    private void showDialogForSameName() {
        zhuanyiDailgog.setTitle("已存在相同个人信息，请修改后重新发布!");

        zhuanyiDailgog.show();

    }

    /**
     * Backs FuLi_YL_Adapter and must be set before that adapter is attached.
     */
    ArrayList<String> qiwangArray;

    /**
     * Shows the entries of qiwangArray with the same tag layout and holder pattern as
     * CaiNeng_YL_Adapter.
     */
    class FuLi_YL_Adapter extends BaseAdapter {


        @Override
        public int getCount() {
            return qiwangArray.size();
        }

        @Override
        public Object getItem(int position) {
            return qiwangArray.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(Create_QiuZhiJianLi_Activity.this).inflate(R.layout.create_gerenliangdian_caineng_items_1, null, false);
                holder = new ViewHolder();
                holder.tv_caineng = (TextView) convertView.findViewById(R.id.tv_caineng);
                holder.rl_caineng_bg = (RelativeLayout) convertView.findViewById(R.id.rl_caineng_bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_caineng.setText(qiwangArray.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView tv_caineng;
            RelativeLayout rl_caineng_bg;
        }
    }
}
