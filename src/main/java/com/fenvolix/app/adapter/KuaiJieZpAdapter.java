/*
 * Feeds a ListView from a list of KuaijieZPBean rows, using one of two row layouts chosen by each
 * bean's user type. Rows whose Xt_type is 9999 show only their time text, and all other rows show
 * their content title. A long press on a content row opens the shared ListViewPopWindow with one
 * option. Choosing it calls shanchuKJZP, which sends a delete request. Only when the request
 * succeeds is the row removed from the backing list, together with any time separator above it
 * that would be left with nothing under it, and the list redrawn.
 */
package com.fenvolix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.KuaijieZPBean;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;
import java.util.List;

public class KuaiJieZpAdapter extends BaseAdapter {
    /**
     * The caller's list is held by reference, so addItem and a successful delete change the
     * caller's list too.
     */
    private List<KuaijieZPBean> kjzpBeans;
    private Context kjzpContext;
    /**
     * Built once in the constructor and reused for every long-press pop-up.
     */
    private ListViewPopWindow listViewPopWindow;
    public KuaiJieZpAdapter(Context content,List<KuaijieZPBean> list){
        kjzpContext=content;
        kjzpBeans=list;
        listViewPopWindow=new ListViewPopWindow(kjzpContext);


    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the caller must refresh
     * the list afterwards.
     */
    public void setData(List<KuaijieZPBean> list) {
        kjzpBeans=list;
    }

    public void addItem(KuaijieZPBean bean) {
        // Inserting at index size() appends to the end. No refresh is triggered here either.
        kjzpBeans.add(kjzpBeans.size(),bean);
    }

    @Override
    public int getCount() {
        return kjzpBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return kjzpBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * A user type of 0 gives view type 0 (kuaijiezhaopin_item) and any other value gives 1
     * (kuaijiezhaopin_item_mine). Both values must stay below getViewTypeCount(), because ListView
     * recycles views per type.
     */
    @Override
    public int getItemViewType(int position) {
        KuaijieZPBean kuaijieZPBean = kjzpBeans.get(position);
        return kuaijieZPBean.getUserType() == 0 ? 0 : 1;
    }
    @Override
    public int getViewTypeCount() {
        // Must match the two values that getItemViewType can return.
        return 2;
    }
    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        QianLiMaHolder holder = null;
        QianLiMaMineHolder mineHolder = null;
        // ListView only passes back a convertView of the same view type, so the holder cast from
        // the tag below matches the layout.
        int type = getItemViewType(i);
        if (convertView == null) {

            if (type == 0) {
                holder=new QianLiMaHolder();
                convertView = LayoutInflater.from(kjzpContext).inflate(R.layout.kuaijiezhaopin_item, null, false);
                holder.tv_time=(TextView)convertView.findViewById(R.id.tv_kjzp_time);
                holder.ll_info=(LinearLayout)convertView.findViewById(R.id.ll_info);
                holder.rl_kjzp_info=(RelativeLayout)convertView.findViewById(R.id.rl_kjzp_info);
                holder.rl_kjzp_image=(RelativeLayout)convertView.findViewById(R.id.rl_kjzp_info);
                holder.tv_title=(TextView)convertView.findViewById(R.id.tv_kjzp_title);
                holder.iv_content_avatar = (ImageView) convertView.findViewById(R.id.iv_content_avatar);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_kjzp_content);
                holder.ll_company_postion=(LinearLayout)convertView.findViewById(R.id.ll_company_postion);
                holder.tv_company=(TextView)convertView.findViewById(R.id.tv_gongsi);
                holder.tv_poistion=(TextView)convertView.findViewById(R.id.tv_zhiwei);
                holder.iv_com_pos_split=(ImageView)convertView.findViewById(R.id.iv_com_pos_split);
                holder.message_image_cur_thumb = (ImageView) convertView.findViewById(R.id.message_image_cur_thumb);
                holder.message_image_cur = (ImageView) convertView.findViewById(R.id.message_image_cur);
                holder.rl_split=(RelativeLayout)convertView.findViewById(R.id.rl_split);
            }else{
                mineHolder=new QianLiMaMineHolder();
                convertView = LayoutInflater.from(kjzpContext).inflate(R.layout.kuaijiezhaopin_item_mine, null, false);
                mineHolder.tv_time=(TextView)convertView.findViewById(R.id.tv_kjzp_time);
                mineHolder.ll_info=(LinearLayout)convertView.findViewById(R.id.ll_info);
                mineHolder.rl_kjzp_info=(RelativeLayout)convertView.findViewById(R.id.rl_kjzp_info);
                mineHolder.tv_title=(TextView)convertView.findViewById(R.id.tv_kjzp_title);
                mineHolder.message_image_cur_thumb = (ImageView) convertView.findViewById(R.id.message_image_cur_thumb);
                mineHolder.message_image_cur = (ImageView) convertView.findViewById(R.id.message_image_cur);
                mineHolder.rl_split=(RelativeLayout)convertView.findViewById(R.id.rl_split);
            }
            // The tag stores whichever of the two holders was built, so a later reuse of this view
            // can cast the tag back by type.
            convertView.setTag(type == 0 ? holder : mineHolder);
        } else if (type == 0) {
            holder = (QianLiMaHolder) convertView.getTag();
        } else {
            mineHolder = (QianLiMaMineHolder) convertView.getTag();
        }
        if(type==0) {
            // Xt_type 为 9999 的是时间分隔行
            if(kjzpBeans.get(i).getXt_type()==9999){
                // A separator row hides the content block and the split line so that only the time
                // label remains.
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.ll_info.setVisibility(View.GONE);
                holder.rl_split.setVisibility(View.GONE);
                holder.tv_time.setText(kjzpBeans.get(i).getXt_time());
            }else {
                holder.tv_time.setVisibility(View.GONE);
                holder.ll_info.setVisibility(View.VISIBLE);
                holder.rl_split.setVisibility(View.VISIBLE);
                holder.tv_title.setText(kjzpBeans.get(i).getXt_content());
                // The listener is set again on every bind so that it captures this row's index i
                // rather than the index the recycled view last showed.
                holder.rl_kjzp_info.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        initpopitem(v,"\u5220\u9664",i);
                        return true;
                    }
                });
            }
        }
        else{
            // Follows the same separator and content logic as the type-0 branch, but uses the mine
            // holder.
            if(kjzpBeans.get(i).getXt_type()==9999){
                mineHolder.tv_time.setVisibility(View.VISIBLE);
                mineHolder.ll_info.setVisibility(View.GONE);
                mineHolder.rl_split.setVisibility(View.GONE);
                mineHolder.tv_time.setText(kjzpBeans.get(i).getXt_time());
            }else {
                mineHolder.tv_time.setVisibility(View.GONE);
                mineHolder.ll_info.setVisibility(View.VISIBLE);
                mineHolder.rl_split.setVisibility(View.VISIBLE);
                mineHolder.tv_title.setText(kjzpBeans.get(i).getXt_content());
                mineHolder.rl_kjzp_info.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        initpopitem(v,"\u5220\u9664",i);
                        return true;
                    }
                });
            }
        }

        return convertView;
    }
    // 长按弹出删除菜单
    private void initpopitem(View v, final String content, final int position) {
        // The x offset is (view width after px2dip minus getSelSanfWidth()) / 2. For example, a
        // width of 360 and a pop width of 80 give an offset of 140. The y offset is the converted
        // view height.
        listViewPopWindow.showYiPop(v, (DimensionHelper.px2dip(v
                .getWidth()) - listViewPopWindow.getSelSanfWidth()) / 2,
                DimensionHelper.px2dip(v.getHeight()), content,
                new ListViewPopWindow.PopClick1() {
                    @Override
                    public void firstClick() {
                       // Deletes the row's id with flag 0, using the position captured when the
                       // pop-up was opened.
                       shanchuKJZP(kjzpBeans.get(position).getId(), 0, position);
                    }
                });
    }
    /**
     * The flag is sent as a string, so 0 becomes "0". If the request fails, the list is left
     * unchanged.
     */
    public void shanchuKJZP(String id, int delkjzpflag, final int position) {
        FenvoLixRequest.getInstance().delKuaijieZPInfo(id, delkjzpflag+"", new HttpBack() {
            @Override
            public void success(String jsondata) {
                // Holds the row just above the deleted one, or null when the first row is deleted.
                KuaijieZPBean preList=position>0?kjzpBeans.get(position-1):null;
                // The new list is built on a copy so that the index and neighbour checks below
                // still read the original kjzpBeans.
                List<KuaijieZPBean> list=new ArrayList<>();
                    list.addAll(kjzpBeans);
                list.remove(position);
                // 前一行是时间分隔行且其下再无其他消息时一并移除
                if(preList!=null&&preList.getXt_type()==9999
                        &&(position+1>=kjzpBeans.size()||kjzpBeans.get(position+1).getXt_type()==9999))
                    list.remove(preList);
                // Refills the same list object instead of reassigning it, so the caller's
                // reference stays in step.
                kjzpBeans.clear();
                for(KuaijieZPBean bean:list)
                kjzpBeans.add(bean);
                notifyDataSetChanged();
            }

            @Override
            public void failed(String jsondata) {

            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Caches the views of the type-0 layout so that findViewById runs only when a row view is
     * first inflated.
     */
    class QianLiMaHolder {
        TextView tv_time;
        LinearLayout ll_info;
        RelativeLayout rl_split;
        RelativeLayout rl_kjzp_info;
        RelativeLayout rl_kjzp_image;
        TextView tv_title;
        ImageView iv_content_avatar;
        TextView tv_content;
        LinearLayout ll_company_postion;
        TextView tv_company;
        TextView tv_poistion;
        ImageView iv_com_pos_split;
        ImageView message_image_cur_thumb;
        ImageView message_image_cur;


    }
    /**
     * Caches the views of the mine layout, which has fewer views than the type-0 layout.
     */
    class QianLiMaMineHolder {
        TextView tv_time;
        LinearLayout ll_info;
        RelativeLayout rl_split;
        RelativeLayout rl_kjzp_info;
        RelativeLayout rl_kjzp_image;
        TextView tv_title;
        ImageView message_image_cur_thumb;
        ImageView message_image_cur;


    }
}
