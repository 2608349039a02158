package com.fenvolix.mianshi.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import com.core.event.AppEventReceiver;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.mianshi.beans.EducationListBean;
import java.util.ArrayList;

public class Create_QiuZhiJianLi_Activity extends MyBaseActivity implements
View.OnClickListener, AppEventReceiver {

@BindView(R.id.mlv_yl_tuwen)
    public MyListView mlv_yl_tuwen;


    private ArrayList<EducationListBean> educationListBeans;


    /** Preview list of the education entries. */
     class JYJL_YL_Adapter extends BaseAdapter {



        @Override
        public int getCount() {
            // educationListBeans must be set before the adapter is attached to a list, or this
            // call throws.
            return educationListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return educationListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The holder caches the child views per recycled row so findViewById runs only on
            // first inflation; the title and divider lookups below are not cached.
            ViewHolder holder = null;

            if(convertView==null) {

                // Inflating with a null parent and no attach means the item root's layout params
                // from the XML are not applied.
                convertView = LayoutInflater.from(Create_QiuZhiJianLi_Activity.this).inflate(R.layout.jiaoyujingli_yl_items, null, false);
                holder = new ViewHolder();

                holder.tv_jiaoyu_title = (TextView)convertView.findViewById(R.id.tv_jiaoyu_title);
                holder.tv_yl_xuexiaomingcheng = (TextView)convertView.findViewById(R.id.tv_yl_xuexiaomingcheng);
                holder.tv_yl_zaixiaoshijian = (TextView)convertView.findViewById(R.id.tv_yl_zaixiaoshijian);
                holder.tv_yl_zhuanyeleibie = (TextView)convertView.findViewById(R.id.tv_yl_zhuanyeleibie);
                holder.tv_yl_xueweixueli = (TextView)convertView.findViewById(R.id.tv_yl_xueweixueli);
                holder.mlv_yl_tuwen = (MyListView)convertView.findViewById(R.id.mlv_yl_tuwen);
                convertView.setTag(holder);
            }
            else holder = (ViewHolder)convertView.getTag();
            // Recycled rows keep the visibility left by the previous item, so every branch sets
            // both GONE and VISIBLE explicitly; dropping either side shows stale labels or hides
            // filled fields.
            if(educationListBeans.get(position).getSchoolName().isEmpty()){
                convertView.findViewById(R.id.tv_yl_xuexiaomingcheng_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_xuexiaomingcheng_title).setVisibility(View.GONE);
            }else {
                convertView.findViewById(R.id.tv_yl_xuexiaomingcheng_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_xuexiaomingcheng_title).setVisibility(View.VISIBLE);
                // When the name is empty the old text in the recycled view is left as is, which is
                // harmless only because the title and divider are hidden with it.
                holder.tv_yl_xuexiaomingcheng.setText(""+educationListBeans.get(position).getSchoolName());
            }
            // The row is hidden only when both times are empty; with one side empty the text still
            // shows the separator, e.g. "2015至" with an empty end time.
            if(educationListBeans.get(position).getBeginTime().isEmpty() && educationListBeans.get(position).getEndTime().isEmpty()){
                convertView.findViewById(R.id.tv_yl_zaixiaoshijian_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_zaixiaoshijian_title).setVisibility(View.GONE);
            }else {
                convertView.findViewById(R.id.tv_yl_zaixiaoshijian_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_zaixiaoshijian_title).setVisibility(View.VISIBLE);
                holder.tv_yl_zaixiaoshijian.setText(educationListBeans.get(position).getBeginTime() + "至" + educationListBeans.get(position).getEndTime());
            }
            if(educationListBeans.get(position).getMajor().isEmpty()){
                convertView.findViewById(R.id.tv_yl_zhuanyeleibie_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_zhuanyeleibie_title).setVisibility(View.GONE);
            }else {
                convertView.findViewById(R.id.tv_yl_zhuanyeleibie_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_zhuanyeleibie_title).setVisibility(View.VISIBLE);
                holder.tv_yl_zhuanyeleibie.setText(""+educationListBeans.get(position).getMajor());
            }
            if(educationListBeans.get(position).getEducation().isEmpty()){
                convertView.findViewById(R.id.tv_yl_xueweixueli_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_xueweixueli_title).setVisibility(View.GONE);
            }else {
                convertView.findViewById(R.id.tv_yl_xueweixueli_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_xueweixueli_title).setVisibility(View.VISIBLE);
                holder.tv_yl_xueweixueli.setText(""+educationListBeans.get(position).getEducation());
            }

            // The nested list gets a fresh adapter for each bound row, built from that entry's
            // list and the given label prefix.
            if(educationListBeans.get(position).getEpList().isEmpty()){
                holder.mlv_yl_tuwen.setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.GONE);
            }else {
                holder.mlv_yl_tuwen.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.VISIBLE);
                holder.mlv_yl_tuwen.setAdapter(new MyTuWenAdapter(educationListBeans.get(position).getEpList(), "专业描述:  "));
            }

            // Numbering appears only when there are two or more entries, so a single entry shows
            // the bare heading; position is zero-based, so the first of three reads 教育经历1.
            if(educationListBeans.size() > 1){
                holder.tv_jiaoyu_title.setText("教育经历"+(position+1));
            }else {
                holder.tv_jiaoyu_title.setText("教育经历");
            }

            return convertView;
        }
        class ViewHolder{
            TextView tv_jiaoyu_title, tv_yl_xuexiaomingcheng, tv_yl_zaixiaoshijian, tv_yl_zhuanyeleibie, tv_yl_xueweixueli;
            MyListView mlv_yl_tuwen;
        }
    }


    /** Finishes this activity when the close broadcast arrives. */
    private class CloseReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action string is called on the receiver side, so an intent without an action
            // throws here; only this exact action closes the activity.
            if (action.equals("com.fenvolix.broadcast.ACTION_CLOSE_ACTIVITY")) {
                finish();
            }
        }
    }

}
