/*
 * Binds a post's comments to a ListView, drawing each row as one styled line in which the
 * commenter's name, and for replies the replied-to name, are colored and open a profile when
 * tapped. A tap on the row goes through login and profile-completion checks, then either offers to
 * delete the user's own comment or passes the row position to the host through Notify. Name-span
 * taps and row taps land on the same TextView, so each span tap sets isC and cTime, and the row
 * click that follows within 500 ms is swallowed. Deleting calls the server, prunes the matching
 * entry in CTools.zcssPinLun, sends a socket notice to the users involved and asks the host to
 * refresh.
 */
package com.fenvolix.faxian.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.brivazo.tt.ui.helper.Emoparser;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.activity.WSZLTActivity;
import com.fenvolix.app.activity.WSZiLiaoOActivity;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.NolineclickableSpan;
import com.fenvolix.app.view.ReplayEditView_H;
import com.fenvolix.faxian.bean.DiscussUserBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.sorket.MessageSorketManager;

import java.util.List;

import org.json.JSONObject;

/**
 * 朋友圈详情评论适配器
 *
 */
public class GZQ_Adpt_PingLun_Adapter extends BaseAdapter {

    /**
     * Rows to draw; replaced by setData and read again by position inside the click and network
     * callbacks, so it must not be null.
     */
    private List<DiscussUserBean> mList;
    private Context mContext;
    /**
     * Host callbacks: send(position, 1) when another user's comment is tapped, refresh after a
     * delete succeeds.
     */
    private Notify notify;
    private MyAlertDialog myAlertDialog;
    /**
     * Last flag passed to noWszlTs; the reused dialog's listener reads it when the confirm button
     * is pressed.
     */
    private int wszlFlag;
    /**
     * Set by any name-span tap so that the row click fired by the same touch is consumed; cleared
     * by that click, or treated as stale once 500 ms have passed since cTime.
     */
    private boolean isC = false;
    private ReplayEditView_H replayEditView_h;
    private BottomPopWindow_Er bottomPopWindow_er;
    private ListViewPopWindow gzq_listViewPopWindow;
    /**
     * Each constructor sets only one of bean_lists and jianPinBeenlists; the other stays null, and
     * flag decides which one deletePinLun reads.
     */
    private List<ShuoBean> bean_lists;
    private List<JianPinBean> jianPinBeenlists;
    /**
     * Index of the commented post in whichever post list is in use; it is used only to look up the
     * post owner's id after a delete.
     */
    private int shuoPosition;
    private boolean flag = false;//true表示首页简聘，false朋友圈

    /**
     * Friend-circle form: flag stays false, so post owners come from bean_lists. The three popup
     * helpers are created once here and shared by every row.
     */
    public GZQ_Adpt_PingLun_Adapter(Context mContext, List<DiscussUserBean> list,
                                    List<ShuoBean> bean_lists, int position, Notify notify) {
        this.mList = list;
        this.bean_lists = bean_lists;
        this.shuoPosition = position;
        this.mContext = mContext;
        this.notify = notify;
        replayEditView_h = new ReplayEditView_H(mContext);
        bottomPopWindow_er = new BottomPopWindow_Er(mContext);
        gzq_listViewPopWindow = new ListViewPopWindow(mContext);
    }

    /**
     * JianPinBean form: pass flag true, because bean_lists stays null here and deletePinLun picks
     * its list by flag.
     */
    public GZQ_Adpt_PingLun_Adapter(Context mContext, List<DiscussUserBean> list,
                                    List<JianPinBean> bean_lists, int position, Notify notify, boolean flag) {
        this.mList = list;
        this.jianPinBeenlists = bean_lists;
        this.flag = flag;
        this.shuoPosition = position;
        this.mContext = mContext;
        this.notify = notify;
        replayEditView_h = new ReplayEditView_H(mContext);
        bottomPopWindow_er = new BottomPopWindow_Er(mContext);
        gzq_listViewPopWindow = new ListViewPopWindow(mContext);
    }

    /**
     * Swaps the whole list and redraws; getCount calls size on it right away, so a null list would
     * throw.
     */
    public void setData(List<DiscussUserBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the host screen, which owns the reply box and the reloading of comments.
     */
    public interface Notify {
        void send(int position, int operate);

        void refresh();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    /**
     * The row position doubles as the id, so ids are not stable across setData.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row reuses the TextView found here through the tag, which avoids calling
        // findViewById again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gzq_adpt_pinglun_item, null, false);
            viewHolder.tv_pinglun = (TextView) convertView.findViewById(R.id.tv_pinglun);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Listeners are rebound on every bind because a recycled view may now show a different
        // position; each closure captures this call's position.
        viewHolder.tv_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a name tap at t=1000 sets isC. A row click at 1200 (200 ms later) keeps
                // isC and is consumed. A row click at 1600 (600 ms later) clears isC and is acted
                // on.
                if (System.currentTimeMillis() - cTime > 500 && isC) {
                    isC = false;
                }
                //判断有没有登录
                if (!H_Util.isLogin()) {
                    // The span already called noLogin for this touch, so skipping here keeps the
                    // login screen from opening twice.
                    if (isC) {
                        isC = false;
                    } else {
                        noLogin();
                    }
                } else {
                    //判断有没有填写了完善资料
                    int infoWs = H_Util.isInfoWs();
                    // 1 and 2 choose which profile-completion screen the dialog leads to; any
                    // other value counts as complete.
                    if (infoWs == 1) {
                        noWszlTs(mContext, 1);
                    } else if (infoWs == 2) {
                        noWszlTs(mContext, 2);
                    } else {

                        if (isC) {
                            isC = false;
                        } else {
                            // Only the author of a comment gets the delete popup; tapping anyone
                            // else's comment hands the position to the host.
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
                }
            }
        });

        viewHolder.tv_pinglun.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                // Marks the row while the copy popup is open; the dismiss listener puts the normal
                // drawable back.
                v.setBackgroundResource(R.color.adapter_selector);
                // Centers the popup under the row. For a 300 dp row and a 100 dp popup, x = (300 -
                // 100) / 2 = 100, and y is the row height in dp.
                gzq_listViewPopWindow.showYiPop(v, (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelYifWidth()) / 2, DimensionHelper.px2dip(v.getHeight()),
                        "复制", new ListViewPopWindow.PopClick1() {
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
                // Returning true consumes the long press, so the row's click listener does not
                // also fire on release.
                return true;
            }
        });

        // A non-empty by_user_id other than "0" marks a reply, drawn as "nick 回复 byNick : content"
        // with both names styled.
        if (!mList.get(position).getBy_user_id().isEmpty() && !mList.get(position).getBy_user_id().equals("0")) {
            SpannableString ss = Emoparser.getInstance(mContext).emoCharsequence(mList.get(position).getNick_name() + " 回复 " + mList.get(position).getBy_nick_name() + " : " + mList.get(position).getSpeak_comment_content(), 0.42f);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#5a6e96"));
            // Span offsets come from lengths of the raw strings, starting at 0 for the commenter's
            // name.
            ss.setSpan(foregroundColorSpan, 0, mList.get(position).getNick_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            NolineclickableSpan clickableSpan = new NolineclickableSpan() {
                @Override
                public void onClick(View view) {
                    //判断有没有登录
                    if (!H_Util.isLogin()) {
                        noLogin();
                        // isC is set even when the user is logged out, so the row click from the
                        // same touch does not call noLogin again.
                        isC = true;
                        cTime = System.currentTimeMillis();
                    } else {
                        isC = true;
                        cTime = System.currentTimeMillis();
                        //跳转到个人资料
                        if (!mList.get(position).getIs_nm().equals("1")) {
                            H_Util.gotoGeRenZiLiao(mContext, mList.get(position).getUser_id(),
                                    mList.get(position).getNick_name());
                        }
                    }
                }
            };

            ss.setSpan(clickableSpan, 0, mList.get(position).getNick_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#5a6e96"));
            // The replied-to name starts after the commenter's name plus " 回复 " (4 chars). For
            // nick "Al" and byNick "Bo", the range is 6 to 8.
            ss.setSpan(foregroundColorSpan2, (mList.get(position).getNick_name() + " 回复 ").length(), (mList.get(position).getNick_name() + " 回复 " + mList.get(position).getBy_nick_name()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            NolineclickableSpan clickableSpan2 = new NolineclickableSpan() {
                @Override
                public void onClick(View view) {
                    //判断有没有登录
                    if (!H_Util.isLogin()) {
                        noLogin();
                        isC = true;
                        cTime = System.currentTimeMillis();
                    } else {
                        isC = true;
                        cTime = System.currentTimeMillis();
                        //跳转到个人资料
                        if (!mList.get(position).getIs_by_nm().equals("1")) {
                            H_Util.gotoGeRenZiLiao(mContext, mList.get(position).getBy_user_id(),
                                    mList.get(position).getBy_nick_name());
                        }
                    }
                }
            };

            ss.setSpan(clickableSpan2, (mList.get(position).getNick_name() + " 回复 ").length(), (mList.get(position).getNick_name() + " 回复 " + mList.get(position).getBy_nick_name()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A transparent highlight keeps a colored box from flashing over a tapped name.
            viewHolder.tv_pinglun.setHighlightColor(0x00000000);
            viewHolder.tv_pinglun.setText(ss);
            // Without LinkMovementMethod, the ClickableSpans would never receive touches.
            viewHolder.tv_pinglun.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // A plain comment is drawn as "nick : content", and only the commenter's name is
            // styled and clickable.
            SpannableString ss = Emoparser.getInstance(mContext).emoCharsequence(mList.get(position).getNick_name() + " : " + mList.get(position).getSpeak_comment_content(), 0.42f);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#5a6e96"));
            ss.setSpan(foregroundColorSpan, 0, mList.get(position).getNick_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            NolineclickableSpan clickableSpan = new NolineclickableSpan() {
                @Override
                public void onClick(View view) {
                    //判断有没有登录
                    if (!H_Util.isLogin()) {
                        noLogin();
                        isC = true;
                        cTime = System.currentTimeMillis();
                    } else {
                        isC = true;
                        cTime = System.currentTimeMillis();
                        //跳转到个人资料
                        if (!mList.get(position).getIs_nm().equals("1")) {
                            H_Util.gotoGeRenZiLiao(mContext, mList.get(position).getUser_id(),
                                    mList.get(position).getNick_name());
                        }
                    }
                }
            };

            ss.setSpan(clickableSpan, 0, mList.get(position).getNick_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.tv_pinglun.setHighlightColor(0x00000000);
            viewHolder.tv_pinglun.setText(ss);
            viewHolder.tv_pinglun.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return convertView;
    }

    /**
     * 没填写完美资料提示
     */
    public void noWszlTs(final Context context, final int flag/*1跳转到完善资料O界面，2跳转到完善T资料界面*/) {

        // The dialog is built once and then reused. Its listener keeps the context from the first
        // call and reads the flag from the most recent call.
        wszlFlag = flag;
        // The listener casts the first call's context to Activity to start the chosen screen for
        // result with request code 9208, so callers must pass an Activity.
        if (myAlertDialog == null) {
            myAlertDialog = new MyAlertDialog(context, new MyAlertDialog.MyClickLinstener() {
                @Override
                public void onClick(View v) {
                    // Tag 0 marks the confirm button; any other tag only dismisses the dialog.
                    if ((int) v.getTag() == 0) {//完善资料
                        myAlertDialog.dismiss();
                        if (wszlFlag == 1) {
                            Intent intent = new Intent(context, WSZiLiaoOActivity.class);
                            intent.putExtra("isWsed", true);
                            ((Activity) context).startActivityForResult(intent, 9208);
                        } else if (wszlFlag == 2) {
                            Intent intent = new Intent(context, WSZLTActivity.class);
                            intent.putExtra("isWsed", true);
                            ((Activity) context).startActivityForResult(intent, 9208);
                        }
                    } else {
                        myAlertDialog.dismiss();
                    }
                }
            });
        }

        myAlertDialog.setTitle("你还没有完善资料 , 完善资料后即可使用快捷招聘全部功能");
        myAlertDialog.setButtonSureName("完善资料");
        myAlertDialog.show();
    }

    /**
     * 删除评论或回复
     */
    private void deletePinLun(final int position) {
        // "0" is sent as the reply id when the comment has no id of its own.
        String peplyID = "0";
        if (!mList.get(position).getId().isEmpty()) {
            peplyID = mList.get(position).getId();
        }
        // The callback reads mList at the same position again when the response arrives, rather
        // than values captured now.
        FenvoLixRequest.getInstance().delteHTPinLun(mList.get(position).getSpeak_id(), peplyID, mList.get(position).getGu_id(), new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String status = json.optString("status");
                    // Only status "1" counts as success; any other status is ignored with no
                    // refresh.
                    if ("1".equals(status)) {
                        String speak_id = mList.get(position).getSpeak_id();
                        String gu_id = mList.get(position).getGu_id();

                        // zcssPinLun maps speak_id to inner entries keyed by gu_id. The gu_id
                        // entry is removed, and the speak_id key is dropped once its inner map is
                        // empty.
                        if (CTools.zcssPinLun.containsKey(speak_id)) {
                            if (CTools.zcssPinLun.get(speak_id).containsKey(gu_id)) {
                                CTools.zcssPinLun.get(speak_id).remove(gu_id);

                                if (CTools.zcssPinLun.get(speak_id).size() == 0) {
                                    CTools.zcssPinLun.remove(speak_id);
                                }
                            }
                        }

                        // A by_user_id that is empty or "0" means a plain comment, which notifies
                        // only the post owner.
                        if (!mList.get(position).getBy_user_id().isEmpty() && !"0".equals(mList.get(position).getBy_user_id())) {
                            // The post owner's id and the replied-to user's id are sent
                            // comma-joined, for example "12,34".
                            MessageSorketManager.getInstance().sendToShareMore((flag ? jianPinBeenlists.get(shuoPosition).getUser_id() : bean_lists.get(shuoPosition).getUser_id()) + "," + mList.get(position).getBy_user_id());
                        } else {
                            MessageSorketManager.getInstance().sendNewM(flag ? jianPinBeenlists.get(shuoPosition).getUser_id() : bean_lists.get(shuoPosition).getUser_id());
                        }

                        // Refresh runs only after a successful delete, once the socket notice has
                        // been sent.
                        notify.refresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String error) {
                // A network failure is only logged; nothing is shown to the user and no state
                // changes.
                LogHelper.i(error);
            }

            @Override
            public void finish() {

            }
        });
    }

    class ViewHolder {
        TextView tv_pinglun;
    }

    /**
     * The cast requires mContext to be an Activity.
     */
    private void noLogin() {
        H_Util.jumpToLogin((Activity) mContext);
    }

    /**
     * Time in milliseconds of the last name-span tap; the row click compares it with the current
     * time to expire isC.
     */
    private long cTime = 0;
}
