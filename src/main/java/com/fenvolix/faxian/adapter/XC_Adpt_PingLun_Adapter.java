/*
 * Renders the comments under one album entry as rich text, either "name : content" or "name 回复
 * target : content", with emoji parsed and the names tinted. Each name is clickable and opens that
 * user's profile. A tap on a row is checked a moment later: if a name span was just tapped, the
 * shared isTo flag cancels the row action. Otherwise the author's own comment offers deletion, and
 * other users' comments are passed to the host through Notify.send. A long press offers to copy
 * the text. Deleting a comment calls the server, pushes a socket notice to the album creator, and
 * to the replied-to user if there is one, then asks the host to refresh.
 */
package com.fenvolix.faxian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.core.utils.ClipBoardHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.ui.helper.Emoparser;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.NolineclickableSpan;
import com.fenvolix.app.view.ReplayEditView_H;
import com.fenvolix.faxian.bean.DiscussUserBean;
import com.fenvolix.faxian.bean.ZuiJinXCBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.sorket.MessageSorketManager;

import java.util.ArrayList;
import java.util.List;

public class XC_Adpt_PingLun_Adapter extends BaseAdapter {
    /**
     * getView treats a by_user_id of "0" as a plain comment; any other value is the id of the user
     * being replied to.
     */
    private List<DiscussUserBean> mList;
    private Context mContext;
    private Notify notify;
    private String albumID;
    /**
     * Only the entry at curposition is read, to get the album creator's id for the socket notices
     * sent after a deletion.
     */
    private ArrayList<ZuiJinXCBean> zuiJinXCBeans;
    private int curposition;
    private ReplayEditView_H replayEditView_h;
    private BottomPopWindow_Er bottomPopWindow_er;
    private ListViewPopWindow gzq_listViewPopWindow;
    /**
     * Created in the constructor, so its posted tasks run on the Looper of the thread that builds
     * the adapter.
     */
    private Handler handler;

    public XC_Adpt_PingLun_Adapter(Context mContext, String albumid, ArrayList<ZuiJinXCBean> zuiJinXCBeans, int position, List<DiscussUserBean> list, Notify notify) {
        super();
        this.albumID = albumid;
        this.mList = list;
        this.mContext = mContext;
        this.notify = notify;
        this.zuiJinXCBeans = zuiJinXCBeans;
        this.curposition = position;
        // These popups are built once here and shared by every row.
        replayEditView_h = new ReplayEditView_H(mContext);
        bottomPopWindow_er = new BottomPopWindow_Er(mContext);
        gzq_listViewPopWindow = new ListViewPopWindow(mContext);
        handler = new Handler();
    }

    public void setData(List<DiscussUserBean> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gzq_adpt_pinglun_item, null, false);
            viewHolder.tv_pinglun = (TextView)convertView.findViewById(R.id.tv_pinglun);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        viewHolder.tv_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The 20 ms delay lets a name-span click, which sets isTo, run first. Tapping a
                // name then opens the profile without also starting the row action.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isTo) {
                            isTo = false;
                        } else {
                            // A comment whose author matches the logged-in user id gets a delete
                            // popup; any other comment goes to the host with type 1.
                            if (mList.get(position).getUser_id().equals(H_Util.getUserId())) {
                                bottomPopWindow_er.showTitlePop("删除", new BottomPopWindow_Er.PopClick() {
                                    @Override
                                    public void firstClick() {
                                        deletePinLun(position);
                                    }
                                });
                            } else {
                                notify.send(position, 1);
                            }
                        }
                    }
                }, 20);

            }
        });

        viewHolder.tv_pinglun.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                // The row stays highlighted while the copy popup is open, and the dismiss callback
                // puts back the normal selector background.
                v.setBackgroundResource(R.color.adapter_selector);
                // The x offset centers the popup over the row: for a row of 300 dp and a
                // getSelYifWidth of 100, it is (300 - 100) / 2 = 100.
                gzq_listViewPopWindow.showYiPop(v, (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelYifWidth()) / 2, DimensionHelper.px2dip(v.getHeight()), "复制", new ListViewPopWindow.PopClick1() {
                    @Override
                    public void firstClick() {
                        LogHelper.i("复制");
                        ClipBoardHelper.copy(mList.get(position).getSpeak_comment_content());
                    }
                }, new ListViewPopWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        v.setBackgroundResource(R.drawable.adapter_select);
                    }
                });
                return true;
            }
        });

        // Span offsets count characters of the built string: with the nick name "Ann", the tint
        // and the link cover 0 to 3.
        if (mList.get(position).getBy_user_id().equals("0")) {
            SpannableString ss = Emoparser.getInstance(mContext).emoCharsequence(mList.get(position).getNick_name() + " : " + mList.get(position).getSpeak_comment_content(), 0.45f);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 0, mList.get(position).getNick_name().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    isTo = true;
                    H_Util.gotoGeRenZiLiao(mContext, mList.get(position).getUser_id(), mList.get(position).getNick_name());
                }
            }, 0, mList.get(position).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tv_pinglun.setText(ss);
            // LinkMovementMethod is what delivers the taps on NolineclickableSpan regions; without
            // it, tapping a name would not open the profile.
            viewHolder.tv_pinglun.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            SpannableString ss = Emoparser.getInstance(mContext).emoCharsequence(mList.get(position).getNick_name() + " 回复 " + mList.get(position).getBy_nick_name() + " : " + mList.get(position).getSpeak_comment_content(), 0.45f);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 0, mList.get(position).getNick_name().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Like the plain-comment span, this one and the next set isTo, so the row click is
            // suppressed after the profile opens.
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    isTo = true;
                    ToastHelper.show("点击了回复者");
                    H_Util.gotoGeRenZiLiao(mContext, mList.get(position).getUser_id(), mList.get(position).getNick_name());
                }
            }, 0, mList.get(position).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The target's name starts after the author's name plus " 回复 ". For "Ann" replying to
            // "Bo", that prefix is 7 characters, so the tint and link cover 7 to 9.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), (mList.get(position).getNick_name() + " 回复 ").length(), (mList.get(position).getNick_name() + " 回复 " + mList.get(position).getBy_nick_name()).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    isTo = true;
                    ToastHelper.show("点击了被回复者");
                    H_Util.gotoGeRenZiLiao(mContext, mList.get(position).getBy_user_id(), mList.get(position).getBy_nick_name());
                }
            }, (mList.get(position).getNick_name() + " 回复 ").length(), (mList.get(position).getNick_name() + " 回复 " + mList.get(position).getBy_nick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tv_pinglun.setText(ss);
            viewHolder.tv_pinglun.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return convertView;
    }

    /**
     * One flag shared by all rows: a name-span click sets it, and the next delayed row-click check
     * clears it and skips the row action.
     */
    private boolean isTo = false;

    class ViewHolder {
        TextView tv_pinglun;
    }

    /**
     * On success the list is not changed here but reloaded through notify.refresh; a failed
     * request does nothing.
     */
    private void deletePinLun(final int position) {
        FenvoLixRequest.getInstance().deleteQXCPinLun(albumID, mList.get(position).getSpeak_id(), new HttpBack() {
            @Override
            public void success(String response) {

                // The first check tests for the empty string, the second for the plain-comment
                // marker "0". A null by-user id throws here instead.
                if (mList.get(position).getBy_user_id().isEmpty() || "0".equals(mList.get(position).getBy_user_id())) {
                    // A plain comment notifies only the album creator; a reply sends the creator's
                    // id and the replied-to user's id joined by a comma.
                    MessageSorketManager.getInstance().sendNewM(zuiJinXCBeans.get(curposition).getCreated_user_id());
                } else {
                    MessageSorketManager.getInstance().sendToShareMore(zuiJinXCBeans.get(curposition).getCreated_user_id() + ","
                            + mList.get(position).getBy_user_id());
                }
                notify.refresh();
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Sends replyS as a reply to the comment at position, using that comment's speak id, author id
     * and nick name. The host is asked to refresh on success, and a failure is ignored.
     */
    public void sendPinLun(String replyS, final int position, int type) {
        DataLogic.send_HuiFu(mList.get(position).getSpeak_id(), mList.get(position).getUser_id(),
                mList.get(position).getNick_name(), "", "", mList.get(position).getUser_id(),
                replyS, "", new DataLogic.IntResponse() {
                    @Override
                    public void success(int status, String response) {
                        notify.refresh();
                    }

                    @Override
                    public void fail(String response) {

                    }
                });
    }

    /**
     * Implemented by the host: refresh is called after a successful delete or reply, and send
     * receives taps on other users' comments with type 1.
     */
    public interface Notify {
        void refresh();

        void send(int position, int type);
    }
}
