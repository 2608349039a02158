package com.fenvolix.mianshi.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import java.util.ArrayList;
import java.util.HashMap;

public class ZhaoPinFragment_Copy extends Fragment implements View.OnClickListener,
        PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener {

    private NormalAlertDialog normalAlertDialog1;
    private HashMap<String, String> slaryMAP = new HashMap<>();
    private ArrayList<QiuZhiBean> qiuZhiBeans;
    private boolean _moreMode;

    private class LV_QiuZhi_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // qiuZhiBeans must be assigned before the adapter is queried, or this throws.
            return qiuZhiBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return qiuZhiBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        class QianLiMaHolder{
            ImageView iv_logo,iv_sel,iv_quanxian,iv_mine;
            TextView tv_epName;
            TextView tv_job;
            TextView tv_uptime;
            TextView tv_salary;
            ImageView img_qiang;
            RelativeLayout rl_split;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            QianLiMaHolder viewHolder;
            ImageView iv_logo;
            ImageView iv_sel;
            ImageView iv_quanxian;
            ImageView iv_mine;
            TextView tv_epName;
            TextView tv_job;
            TextView tv_uptime;
            TextView tv_salary;
            ImageView img_qiang;
            RelativeLayout rl_split;
            // Views are looked up only when a row is first inflated and cached in the holder tag,
            // so recycled rows skip findViewById.
            if (convertView == null) {
                viewHolder = new QianLiMaHolder();
                // Inflating with a null parent and no attach means the item's root layout params
                // are not applied from the list.
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.qiuzhi_list_item, null, false);
                iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                iv_quanxian = (ImageView) convertView.findViewById(R.id.img_quanxian);
                iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
                tv_epName = (TextView) convertView.findViewById(R.id.tv_epName);
                tv_uptime = (TextView) convertView.findViewById(R.id.tv_uptime);
                img_qiang = (ImageView) convertView.findViewById(R.id.img_qiang);
                rl_split = (RelativeLayout) convertView.findViewById(R.id.rl_split);
                tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
                tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                iv_mine=(ImageView) convertView.findViewById(R.id.img_mine);
                viewHolder.iv_logo=iv_logo;
                viewHolder.iv_sel=iv_sel;
                viewHolder.tv_job=tv_job;
                viewHolder.tv_epName=tv_epName;
                viewHolder.tv_uptime=tv_uptime;
                viewHolder.img_qiang=img_qiang;
                viewHolder.rl_split=rl_split;
                viewHolder.iv_quanxian = iv_quanxian;
                viewHolder.tv_salary=tv_salary;
                viewHolder.iv_mine=iv_mine;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (QianLiMaHolder) convertView.getTag();
            }
            // Selection icons appear only while _moreMode is set; the image is still updated below
            // so it is correct once the mode switches on.
            if (_moreMode)
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
            else
                viewHolder.iv_sel.setVisibility(View.GONE);
            // Rows already chosen show the checked image regardless of their id format.
            if (isContainsIds(qiuZhiBeans.get(position).getId()))
                viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            else{
                // Rows whose id is null, empty or contains a "-" past index 0 show the
                // bc_yi_xuanze image instead of the selectable one; the same test at the bottom of
                // getView also withholds the visibility click handler.
                if(qiuZhiBeans.get(position).getId()==null||qiuZhiBeans.get(position).getId().isEmpty()||qiuZhiBeans.get(position).getId().lastIndexOf("-")>0){
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_yi_xuanze);
                }else{
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
                }
            }

            // getUser_id and getIs_show are dereferenced directly, so a null from either throws
            // here.
            if (qiuZhiBeans.get(position).getUser_id().equals(H_Util.getUserId())) {
                // Only the current user's own rows show a visibility badge. Is_show "0" hides it,
                // "1"/"2", "3" and "4"/"5" map to three badge images, and any other value leaves
                // the badge as the recycled row had it.
                switch (qiuZhiBeans.get(position).getIs_show()) {
                    case "0":
                        viewHolder.iv_quanxian.setVisibility(View.GONE);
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
            } else{
                // Other users' rows must hide both icons explicitly, since a recycled view may
                // still show them from an own row.
                viewHolder.iv_quanxian.setVisibility(View.GONE);
                viewHolder.iv_mine.setVisibility(View.GONE);
            }
            // A new listener is set on every bind so the delete confirmation captures this call's
            // position rather than one from a recycled row.
            viewHolder.iv_mine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Answering "否" does nothing; only "是" sends the delete.
                    normalAlertDialog1.showMyDialog("是否删除","否","是",new NormalAlertDialog.DialogClick() {
                        @Override
                        public void firstClick() {

                        }

                        @Override
                        public void secondClick() {
                                // Deletes by the id and position captured when the row was bound;
                                // if the list has changed since, this may point at another item or
                                // throw.
                                sendShanChu(qiuZhiBeans.get(position).getId(),position);
                        }
                    });

                }
            });

            QiuZhiBean qzb = qiuZhiBeans.get(position);

            viewHolder.tv_epName.setText(qzb.getName() + " "
                    + qzb.getSex() + " " + qzb.getBirthday() + " "
                    + qzb.getEducation() + " "
                    + qzb.getWorkTime());
            viewHolder.tv_job.setText("求职："+qiuZhiBeans.get(position).getHope_Position());
            final String timeStr1 = qiuZhiBeans.get(position).getUpdate_Time()
                    .trim();
            // A non-empty server time string wins; the relative time is only computed when it is
            // blank after trimming.
            if (timeStr1.isEmpty()) {
                // getUpdate_mill is read as seconds and scaled to milliseconds; 1500000000 becomes
                // 1500000000000L. The long literal keeps the product from overflowing int
                // arithmetic.
                final long time = qiuZhiBeans.get(position).getUpdate_mill() * 1000L;
                String timeStr=DateUtils.getRelativeTimeSpanString(time)
                        .toString().trim();
                // getRelativeTimeSpanString can render a time within the current minute as zero
                // minutes, in several spacings and as past, bare or future, so all six forms are
                // shown as "1分钟前" instead.
                if(timeStr.equals("0分钟前")||timeStr.equals("0 分钟前")||timeStr.equals("0分钟")||timeStr.equals("0 分钟")||timeStr.equals("0分钟后")||timeStr.equals("0 分钟后")){
                    timeStr="1分钟前";
                }
                viewHolder.tv_uptime.setText(timeStr);
            } else {
                viewHolder.tv_uptime.setText(timeStr1);
            }
            // Salary codes are looked up in slaryMAP; an unknown code yields null and the text
            // view shows nothing.
            viewHolder.tv_salary.setText(slaryMAP.get(qzb.getSalary()));

            // getAvatar is assumed non-null; an empty string falls back to the default image.
            if (qiuZhiBeans.get(position).getAvatar().isEmpty()) {
                viewHolder.iv_logo
                        .setImageResource(R.drawable.temp_normal);
            } else {
                String url = qiuZhiBeans.get(position).getAvatar();
                if(url.contains(Contentbean.File_URL)||url.startsWith("http://")|| (url.contains("/upload/"))){
                    ImageUtil.showAvataImage(url, viewHolder.iv_logo);
                }else{
                    // local file: build a rounded thumbnail, falling back to 92px when not yet measured
                    int w=viewHolder.iv_logo.getWidth();
                    int h=viewHolder.iv_logo.getHeight();
                    // Before layout the view reports a size of 0, so a 92 by 92 thumbnail is
                    // requested instead.
                    if(w==0)
                        w=92;
                    if(h==0)
                        h=92;
                    viewHolder.iv_logo.setImageBitmap(CTools
                            .getRoundedCornerBitmap(CTools.getImageThumbnail(
                                    url, w, h)));
                }
            }

            // An id that is null, empty or has a "-" after its first character gets no click
            // listener here, but a recycled row keeps the listener bound for an earlier item, so
            // tapping it acts on whatever position that listener captured.
            if(qiuZhiBeans.get(position).getId()==null||qiuZhiBeans.get(position).getId().isEmpty()||qiuZhiBeans.get(position).getId().lastIndexOf("-")>0){
            }else{
                viewHolder.iv_quanxian
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // Values "1" to "3" only show a toast; "4" and "5" open the list
                                // of who may or may not see this item, passing its id and type 1.
                                switch (qiuZhiBeans.get(position).getIs_show()){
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
                                        Intent intent=new Intent(
                                                getActivity(),
                                                ZcssQunXianListActivity.class);
                                        intent.putExtra("title", "让谁看");
                                        intent.putExtra("speak_id", qiuZhiBeans.get(position).getId());
                                        intent.putExtra("type",1);
                                        startActivity(intent);
                                        break;
                                    case "5":
                                        Intent intent_1=new Intent(
                                                getActivity(),
                                                ZcssQunXianListActivity.class);
                                        intent_1.putExtra("title", "不让谁看");
                                        intent_1.putExtra("speak_id", qiuZhiBeans.get(position).getId());
                                        intent_1.putExtra("type",1);
                                        startActivity(intent_1);
                                        break;
                                }
                            }
                        });
            }

            return convertView;
        }
    }
}
