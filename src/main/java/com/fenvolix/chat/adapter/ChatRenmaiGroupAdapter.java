/*
 * Binds a list of ChatRenmaiGroupModel entries to rows inflated from layout_chat_renmai_item, and
 * reuses row views through a ViewHolder kept in each view's tag. getView picks the row form from
 * the entry's num string. "-1" shows the fixed rl_normal_haoyou block with a built-in drawable,
 * any other value shows the group row with its icon, and "0" also shows a catalog header whose
 * text depends on ismine. updateListView swaps the backing list and redraws, and getCount reads
 * the list's size directly, so the list must not be null.
 */
package com.fenvolix.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.chat.model.ChatRenmaiGroupModel;
import com.fenvolix.tools.other.ImageUtil;

import java.util.List;

//人脉群组列表适配器
public class ChatRenmaiGroupAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference, so changes the caller makes to this list appear on the next redraw.
     */
    private List<ChatRenmaiGroupModel> list = null;

    public ChatRenmaiGroupAdapter(Context mContext, List<ChatRenmaiGroupModel> list) {
        this.mContext = mContext;
        this.list = list;

    }

    /**
     * Replaces the whole backing list rather than merging it, then asks the attached ListView to
     * rebind every visible row.
     */
    public void updateListView(List<ChatRenmaiGroupModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        // Read once per bind so that both branches below and the member count work from the same
        // entry.
        final ChatRenmaiGroupModel mContent = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_renmai_item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(android.support.v4.R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.layout = (LinearLayout) view.findViewById(R.id.layout);
            viewHolder.img_touxiang = (ImageView) view.findViewById(R.id.img_touxiang);
            viewHolder.rl_item_normal = (RelativeLayout) view.findViewById(R.id.rl_all);
            viewHolder.rl_normal_haoyou = (RelativeLayout) view.findViewById(R.id.rl_normal_haoyou);
            viewHolder.img_touxiang_normal = (ImageView) view.findViewById(R.id.img_touxiang_normal);
            viewHolder.tv_nums = (TextView) view.findViewById(R.id.tv_nums);
            viewHolder.lay = (RelativeLayout) view.findViewById(R.id.lay);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // num is compared with equals, so a null num throws here; "-1" selects the fixed-item
        // form.
        if (mContent.getNum().equals("-1")) {
            // A recycled view may have shown the header for a group row, so the fixed form hides
            // it explicitly.
            viewHolder.layout.setVisibility(View.GONE);
            viewHolder.rl_item_normal.setVisibility(View.GONE);
            viewHolder.rl_normal_haoyou.setVisibility(View.VISIBLE);
            viewHolder.img_touxiang_normal.setImageResource(R.drawable.bc_tongxunlu_zhichangqunzu);
        } else {
            viewHolder.rl_item_normal.setVisibility(View.VISIBLE);
            viewHolder.rl_normal_haoyou.setVisibility(View.GONE);
            ImageUtil.showAvataImage(mContent.getGroup_icon(), viewHolder.img_touxiang);
            // Only entries whose num is "0" show the catalog header; ismine 0 picks the first
            // header text and any other value picks the second.
            if (mContent.getNum().equals("0")) {
                viewHolder.layout.setVisibility(View.VISIBLE);
                if (mContent.getIsmine() == 0) {
                    viewHolder.tvLetter.setText("\u6211\u521b\u5efa\u7684\u7fa4");
                } else {
                    viewHolder.tvLetter.setText("\u6211\u52a0\u5165\u7684\u7fa4");
                }
            } else {
                // Hidden again here because a recycled view may still show the header from an
                // earlier "0" entry.
                viewHolder.layout.setVisibility(View.GONE);
            }
        }
        // These three fields are set for every row, fixed-item rows included.
        viewHolder.lay.setVisibility(View.VISIBLE);
        // Concatenating with "" hands setText a string, whatever type getMenberNum returns.
        viewHolder.tv_nums.setText(mContent.getMenberNum() + "");
        viewHolder.tvTitle.setText(this.list.get(position).getGroup_name());


        return view;

    }

    /**
     * Holds the views found once when a row is inflated, so rebinding a recycled row skips
     * findViewById.
     */
    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        LinearLayout layout;
        ImageView img_touxiang;
        ImageView img_touxiang_normal;//固定item类型的图标

        RelativeLayout rl_item_normal;//这两个rl分别用于区分展示“固定item类型”和“普通群组类型”
        RelativeLayout rl_normal_haoyou;// rl_normal_haoyou:固定item类型
        TextView tv_nums;
        RelativeLayout lay;
    }
}
