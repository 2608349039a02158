/*
 * Binds phone-contact entries to list rows. Each row shows a letter header on the first row of its
 * group, the avatar, the contact name, a remark built from the user name, and a follow state.
 * Follow state 0 or 1 shows a label and hides the follow button; other values show the button;
 * both are hidden for the signed-in user's own entry. Clicking the button stores the row position
 * in temp_position and passes the position and model to Back.onSubscribeUser.
 */
package com.fenvolix.chat.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.model.ChatXindeShoujiModel;
import com.fenvolix.tools.other.ImageUtil;

import java.util.List;

public class XindeShoujiSortAdapter extends BaseAdapter implements SectionIndexer {
    private List<ChatXindeShoujiModel> list = null;
    private Context mContext;
    private boolean isShow;

    /**
     * Assigned only by the three-argument constructor; the click listener built in getView calls
     * it.
     */
    private Back back;

    /**
     * Of these callbacks, this adapter calls only onSubscribeUser.
     */
    public interface Back {

        void accept(int position, String str);

        void click(String type,String tel,String title,int position);

        void onSubscribeUser(int position,ChatXindeShoujiModel model);
    }

    public XindeShoujiSortAdapter(Context mContext, List<ChatXindeShoujiModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public XindeShoujiSortAdapter(Context mContext, List<ChatXindeShoujiModel> list, Back back) {
        this.mContext = mContext;
        this.list = list;
        this.back=back;
    }



    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<ChatXindeShoujiModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Holds -1 until a follow-button click stores that row's position.
     */
    private int temp_position=-1;

    public int getCount() {
        return this.list.size();
    }
    @Nullable
    public List<ChatXindeShoujiModel> getDataList() {
        // Returns the live list reference held by the adapter.
        return list;
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view,ViewGroup arg2) {
        ViewHolder viewHolder = null;
        // Read before binding, because the click listener below captures this model and position.
        final ChatXindeShoujiModel model=list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_renmai_shoujilianxi_item, null);
            viewHolder.tv_linkname = (TextView) view.findViewById(R.id.tv_linkname);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.tv_remark = (TextView) view.findViewById(R.id.tv_remark);
            viewHolder.layout = (LinearLayout) view.findViewById(R.id.layout);
            viewHolder.img_touxiang = (ImageView) view.findViewById(R.id.img_touxiang);
            viewHolder.tv_chat_guanzhu=(TextView)view.findViewById(R.id.tv_chat_guanzhu);
            viewHolder.tv_chat_yitianjia=(TextView)view.findViewById(R.id.tv_chat_yitianjia);
            // The tag carries the holder, so recycled views skip the lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if(position == getPositionForSection(section)){
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(model.getSortLetters());
        }else{
            viewHolder.layout.setVisibility(View.GONE);
        }
        ImageUtil.showAvataImage(model.getAvatar(),viewHolder.img_touxiang);
        // An empty mobile name clears the text, so a recycled view never shows another contact's name.
        if (!TextUtils.isEmpty(model.getMobileName())){
            viewHolder.tv_linkname.setText(list.get(position).getMobileName());
        } else {
            viewHolder.tv_linkname.setText("");
        }


        // The user name fills the %s placeholder after a fixed prefix; for user name "li" the
        // remark ends in "li".
        viewHolder.tv_remark.setText(String.format("快聘：%s",model.getUser_name()));


        int state=model.getIsattInt();
        // For the current user both follow views are hidden.
        if(!H_Util.isMyself(model.getUser_id())){
            // Cases 0 and 1 share the label path: 0 gives the mutual-follow text and 1 the
            // followed text. Any other state shows the follow button instead.
            switch (state){
                case 0:
                case 1:
                    String stateStr = "已关注";
                    if (state == 0){
                        stateStr = "互相关注";
                    }
                    viewHolder.tv_chat_yitianjia.setText(stateStr);
                    viewHolder.tv_chat_yitianjia.setVisibility(View.VISIBLE);
                    viewHolder.tv_chat_guanzhu.setVisibility(View.GONE);
                    break;
                default:
                    viewHolder.tv_chat_yitianjia.setVisibility(View.GONE);
                    viewHolder.tv_chat_guanzhu.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            viewHolder.tv_chat_yitianjia.setVisibility(View.GONE);
            viewHolder.tv_chat_guanzhu.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, replacing the one from the view's previous row, so
        // a click always reports this row's position and model.
        viewHolder.tv_chat_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp_position=position;
                back.onSubscribeUser(position,model);
            }
        });


        return view;

    }



    /**
     * Static, so it holds no reference to the adapter.
     */
    static final class ViewHolder {
        TextView tvLetter;
        TextView tv_linkname;
        TextView tv_remark;
        LinearLayout layout;
        ImageView img_touxiang;
        TextView tv_chat_guanzhu;
        TextView tv_chat_yitianjia;


    }



    @Override
    public Object[] getSections() {
        // No section array is supplied; getView uses only the position methods below.
        return null;
    }

    public int getSectionForPosition(int position) {
        // Returns the first character's code unchanged; an empty sort string throws.
        return list.get(position).getSortLetters().charAt(0);
    }


    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan that returns the first index whose upper-cased first character matches, or
        // -1.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }


    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        // Returns the upper-cased first non-space character when it is A to Z, otherwise "#"; an
        // all-space string makes substring throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

}
