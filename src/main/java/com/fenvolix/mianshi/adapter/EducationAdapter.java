/*
 * Fills a ListView with education entries from an inflated row layout, reusing rows through a
 * ViewHolder kept in the view's tag. On each bind it hides a field's title and divider when that
 * field is empty, numbers the heading only when there is more than one entry, and writes the
 * school, period, major and degree texts. setWorkListBeans swaps the whole list and redraws.
 */
package com.fenvolix.mianshi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.mianshi.beans.EducationGetBean;

import java.util.ArrayList;

/**
 * 教育经历列表的适配器（与 WorkAdapter 同样）：字段为空时隐藏其标题和分割线
 */
public class EducationAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null whenever the list is shown, because getCount calls size on it directly.
     */
    private ArrayList<EducationGetBean> educationGetBeans;

    public EducationAdapter(ArrayList<EducationGetBean> educationGetBeans, Context context) {
        super();
        this.educationGetBeans = educationGetBeans;
        this.context = context;
    }

    public void setWorkListBeans(ArrayList<EducationGetBean> educationGetBeans) {
        this.educationGetBeans = educationGetBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return educationGetBeans.size();
    }

    @Override
    public EducationGetBean getItem(int position) {
        return educationGetBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with no parent means the root element's layout_ attributes are not turned
            // into layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.jiaoyujingli_yl_items, null, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_jiaoyu_title = convertView.findViewById(R.id.tv_jiaoyu_title);
            viewHolder.tv_yl_xuexiaomingcheng = convertView.findViewById(R.id.tv_yl_xuexiaomingcheng);
            viewHolder.tv_yl_zaixiaoshijian = convertView.findViewById(R.id.tv_yl_zaixiaoshijian);
            viewHolder.tv_yl_zhuanyeleibie = convertView.findViewById(R.id.tv_yl_zhuanyeleibie);
            viewHolder.tv_yl_xueweixueli = convertView.findViewById(R.id.tv_yl_xueweixueli);
            // The holder in the tag saves the five findViewById calls for text views on reuse. The
            // title and divider views are still looked up on every bind by setShown.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        EducationGetBean bean = educationGetBeans.get(position);
        // Visibility is set in both directions on every bind, so a recycled row that hid a field
        // shows it again when the new entry has a value.
        setShown(convertView, R.id.tv_yl_xuexiaomingcheng_title, R.id.split_yl_xuexiaomingcheng_title, !bean.getSchoolName().isEmpty());
        // The period hides only when both ends are empty. With just one end set it still shows,
        // for example "2015至".
        setShown(convertView, R.id.tv_yl_zaixiaoshijian_title, R.id.split_yl_zaixiaoshijian_title,
                !(bean.getBeginTime().isEmpty() && bean.getEndTime().isEmpty()));
        setShown(convertView, R.id.tv_yl_zhuanyeleibie_title, R.id.split_yl_zhuanyeleibie_title, !bean.getMajor().isEmpty());
        setShown(convertView, R.id.tv_yl_xueweixueli_title, R.id.split_yl_xueweixueli_title, !bean.getEducation().isEmpty());

        // 多于一段时才编号，例如 "教育经历2"
        if (educationGetBeans.size() > 1) {
            viewHolder.tv_jiaoyu_title.setText("教育经历" + (position + 1));
        } else {
            viewHolder.tv_jiaoyu_title.setText("教育经历");
        }
        viewHolder.tv_yl_xuexiaomingcheng.setText(bean.getSchoolName());
        // Joins both ends with "至"; for example, "2015.09" and "2019.06" give "2015.09至2019.06".
        viewHolder.tv_yl_zaixiaoshijian.setText(bean.getBeginTime() + "至" + bean.getEndTime());
        viewHolder.tv_yl_zhuanyeleibie.setText(bean.getMajor());
        viewHolder.tv_yl_xueweixueli.setText(bean.getEducation());
        return convertView;
    }

    /**
     * Switches a field's title and divider together. GONE rather than INVISIBLE means the hidden
     * pair takes no space. Both ids must exist in the row layout, or findViewById returns null and
     * the setVisibility call throws.
     */
    private void setShown(View row, int titleId, int splitId, boolean shown) {
        row.findViewById(titleId).setVisibility(shown ? View.VISIBLE : View.GONE);
        row.findViewById(splitId).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    class ViewHolder {
        TextView tv_jiaoyu_title, tv_yl_xuexiaomingcheng, tv_yl_zaixiaoshijian, tv_yl_zhuanyeleibie, tv_yl_xueweixueli;
    }

}
