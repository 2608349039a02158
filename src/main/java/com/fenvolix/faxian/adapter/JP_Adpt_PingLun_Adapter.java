/*
 * Adapter for a post's comment list: each row is one TextView showing the commenter's name, an
 * optional replied-to name and the emoji-parsed text, with the names as clickable spans that open
 * a profile. Row clicks pass through login and profile-completeness checks, then either offer
 * deletion of the user's own comment or ask the host through Notify to reply. A name-span click
 * sets isC and cTime so the row click that follows from the same tap is swallowed. Deletion calls
 * the server, prunes the shared CTools.JPPinLun cache, pushes a socket notice for the post owner
 * and asks the host to refresh.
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

import com.core.beans.MenuBean;
import com.core.utils.ClipBoardHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.brivazo.tt.ui.helper.Emoparser;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.activity.WSZLTActivity;
import com.fenvolix.app.activity.WSZiLiaoOActivity;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.NolineclickableSpan;
import com.fenvolix.app.view.ReplayEditView_H;
import com.fenvolix.faxian.bean.JPDiscussUserBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.sorket.MessageSorketManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Rows come from mList; the post itself is bean_lists at shuoPosition, used only to find the post
 * owner when a comment is deleted.
 */
public class JP_Adpt_PingLun_Adapter extends BaseAdapter {
    private List<JPDiscussUserBean> mList;
    private Context mContext;

    private List<JianPinBean> bean_lists;
    private int shuoPosition;
    private ReplayEditView_H replayEditView_h;
    private Notify notify;

    private MyAlertDialog myAlertDialog;
    /**
     * Set by a name-span click and cleared by the next row click, so one tap does not both open a
     * profile and act on the row.
     */
    private boolean isC=false;
    /**
     * Profile section chosen by the latest noWszlTs call, read later by the dialog's listener.
     */
    private int wsFlag;
    private BottomPopWindow_Er bottomPopWindow_er;

    private ListViewPopWindow gzq_listViewPopWindow;

    /**
     * Time of the last name-span click, compared against a 500 ms window in the row click.
     */
    private long cTime=0;

    /**
     * The reply editor and both popups are built once here and reused for every row.
     */
    public JP_Adpt_PingLun_Adapter(Context mContext, List<JPDiscussUserBean> list,List<JianPinBean> bean_lists,int position,Notify notify) {
        this.mList = list;
        this.bean_lists=bean_lists;
        this.shuoPosition=position;
        this.mContext = mContext;
        this.notify=notify;
        this.replayEditView_h=new ReplayEditView_H(mContext);
        this.bottomPopWindow_er=new BottomPopWindow_Er(mContext);
        this.gzq_listViewPopWindow=new ListViewPopWindow(mContext);
    }

    /**
     * Replaces the list by reference and redraws; the caller's list is not copied.
     */
    public void setData(List<JPDiscussUserBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        return mList.size();
    }

    @Override
    public Object getItem(int position) {

        return mList.get(position);
    }

    /**
     * Ids are just positions, so they are not stable across data changes.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Listeners are reattached on every bind so they capture this row's position even when the
     * view is recycled.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.gzq_adpt_pinglun_item, null, false);

            viewHolder.tv_pinglun= (TextView) convertView.findViewById(R.id.tv_pinglun);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // a name span click within the last 500 ms suppresses this click
                if(System.currentTimeMillis()-cTime>500){
                    if(isC){
                        isC=!isC;
                    }
                }

                // When not logged in, a pending span click only clears isC; otherwise the login
                // screen opens.
                if(!H_Util.isLogin()){
                    //未登录
                    if(isC){
                        isC=!isC;
                    }else {
                        noLogin();
                    }
                    return;
                }

                // A value of 1 or 2 shows the completion dialog for that section; isC is not
                // touched on that path.
                int flag=H_Util.isInfoWs();
                if(flag==1){
                    //个人简历的完善提示
                    noWszlTs(mContext,1);
                }else if(flag==2){
                    //工作经历的完善提示
                    noWszlTs(mContext,2);
                }else {
                    if(isC){
                        isC=!isC;
                    }else {
                        //如果是自己的评论 删除
                        if(mList.get(position).getUser_id().equals(H_Util.getUserId())){
                            new BottomMenuDialog.Builder<String>(mContext)
                                    .setDataList(Arrays.asList("删除"), MenuBean::new)
                                    .setOnItemClickListener(new BottomMenuDialog.Builder.OnItemClickListener<String>() {
                                        @Override
                                        public void onItemClick(String data, int pos) {
                                            deletePinLun(position);
                                        }
                                    }).show();
                        }else{
                            notify.send(position, 1);
                        }
                    }
                }
            }
        });


        viewHolder.tv_pinglun.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The background stays highlighted while the copy popup is open and is restored in
                // onDismiss.
                v.setBackgroundResource(R.color.adapter_selector);

                // The popup is centred over the row in dp: a 300 dp wide row and a 60 dp popup
                // give an x offset of 120, and y is the row height.
                gzq_listViewPopWindow.showYiPop(v, (DimensionHelper.px2dip(v.getWidth())-gzq_listViewPopWindow.getSelYifWidth())/2, DimensionHelper.px2dip(v.getHeight()), "复制", new ListViewPopWindow.PopClick1() {
                    @Override
                    public void firstClick() {
                        //拷贝
                        LogHelper.i("复制");
                        String content=mList.get(position).getTxt_content();
                        ClipBoardHelper.copy(content);

                    }
                }, new ListViewPopWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        v.setBackgroundResource(R.drawable.adapter_select);
                    }
                });

                // Returning true consumes the long press so no row click fires after it.
                return true;
            }
        });


        // A non-empty by-user id other than "0" marks a reply, shown as "name 回复 target : text".
        if(!mList.get(position).getBy_user_id().isEmpty()&&!mList.get(position).getBy_user_id().equals("0")){

            SpannableString ss = Emoparser.getInstance(mContext).emoCharsequence(mList.get(position).getNick_name() + " 回复 " + mList.get(position).getBy_nick_name()+" : "+mList.get(position).getTxt_content(), 0.42f);
            // Span offsets are computed on the raw composed string; with nick "Ann" and target
            // "Bob" the name span covers 0 to 3 and the target span 7 to 10, since " 回复 " is four
            // characters.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 0, mList.get(position).getNick_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {

                    if(!H_Util.isLogin()){
                        //未登录
                        noLogin();
                        isC=true;
                        cTime=System.currentTimeMillis();
                    }else {
                        isC=true;
                        cTime=System.currentTimeMillis();
                        H_Util.gotoGeRenZiLiao(mContext, mList.get(position).getUser_id(), mList.get(position).getNick_name());
                    }
                }
            }, 0, mList.get(position).getNick_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), (mList.get(position).getNick_name() + " 回复 ").length(), (mList.get(position).getNick_name() + " 回复 " + mList.get(position).getBy_nick_name()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if(!H_Util.isLogin()){
                        //未登录
                        noLogin();
                        isC=true;
                        cTime=System.currentTimeMillis();
                    }else {
                        isC=true;
                        cTime=System.currentTimeMillis();
                        H_Util.gotoGeRenZiLiao(mContext, mList.get(position).getBy_user_id(), mList.get(position).getBy_nick_name());
                    }
                }
            }, (mList.get(position).getNick_name() + " 回复 ").length(), (mList.get(position).getNick_name() + " 回复 " + mList.get(position).getBy_nick_name()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A zero highlight colour hides the press highlight on the spans; LinkMovementMethod
            // is what lets ClickableSpan receive touches.
            viewHolder.tv_pinglun.setHighlightColor(0);
            viewHolder.tv_pinglun.setText(ss);
            viewHolder.tv_pinglun.setMovementMethod(LinkMovementMethod.getInstance());


        }else {
            SpannableString ss = Emoparser.getInstance(mContext).emoCharsequence(mList.get(position).getNick_name()+ " : "+mList.get(position).getTxt_content(), 0.42f);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 0, mList.get(position).getNick_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {

                    if(!H_Util.isLogin()){
                        //未登录
                        noLogin();
                        isC=true;
                        cTime=System.currentTimeMillis();
                    }else {
                        isC=true;
                        cTime=System.currentTimeMillis();
                        H_Util.gotoGeRenZiLiao(mContext, mList.get(position).getUser_id(), mList.get(position).getNick_name());
                    }
                }
            }, 0, mList.get(position).getNick_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            viewHolder.tv_pinglun.setHighlightColor(0);
            viewHolder.tv_pinglun.setText(ss);
            viewHolder.tv_pinglun.setMovementMethod(LinkMovementMethod.getInstance());
        }


        return convertView;
    }


    /**
     * A single dialog is created on first use and reused afterwards. Its listener keeps the
     * context from that first call and reads the flag given by the latest call.
     */
    public void noWszlTs(final Context context,final int flag){
        // The dialog listener casts context to Activity, so the first caller must pass an Activity
        // context.
        if (myAlertDialog == null) {
            myAlertDialog = new MyAlertDialog(context, new MyAlertDialog.MyClickLinstener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    // Tag 0 opens the screen for wsFlag with request code 9208; any other tag only
                    // dismisses.
                    if (tag == 0) {
                        myAlertDialog.dismiss();
                        if(wsFlag==1){
                            //个人资料的资料
                            Intent intent = new Intent(context, WSZiLiaoOActivity.class);
                            intent.putExtra("isWsed", true);
                            ((Activity) context).startActivityForResult(intent, 9208);
                        }else if(wsFlag==2){
                            //工作经历的资料
                            Intent intent = new Intent(context, WSZLTActivity.class);
                            intent.putExtra("isWsed", true);
                            ((Activity) context).startActivityForResult(intent, 9208);
                        }

                    }else {
                        myAlertDialog.dismiss();
                    }
                }
            });
        }

        wsFlag=flag;
        myAlertDialog.setTitle("你还没有完善资料 , 完善资料后即可使用快捷招聘全部功能");
        myAlertDialog.setButtonSureName("完善资料");
        myAlertDialog.show();
    }


    /**
     * The row is read by index both here and again inside the response callback, before refresh is
     * requested.
     */
    private void deletePinLun(final int position){

        // An empty comment id is sent as "0".
        String peplyID="0";
        if(!mList.get(position).getId().isEmpty()){
            peplyID=mList.get(position).getId();
        }

        FenvoLixRequest.getInstance().delteJPPinLun(mList.get(position).getSimple_id(), peplyID, mList.get(position).getGu_id(), new HttpBack() {
            @Override
            public void success(String response) {

                try{
                    JSONObject result= new JSONObject(response);
                    String status=result.optString("status");
                    // Only status "1" counts as success; any other status, and any parse error
                    // caught below, leave the cache and list untouched.
                    if("1".equals(status)){

                        //在移除之前
                        String speak_id = mList.get(position).getSimple_id();
                        String gu_id = mList.get(position).getGu_id();

                        // The cache maps speak id to a map keyed by gu id; the inner entry is
                        // removed and the outer key dropped once its map is empty.
                        if(CTools.JPPinLun.containsKey(speak_id)){
                            if(CTools.JPPinLun.get(speak_id).containsKey(gu_id)){
                                CTools.JPPinLun.get(speak_id).remove(gu_id);
                                if(CTools.JPPinLun.get(speak_id).size() == 0){
                                    CTools.JPPinLun.remove(speak_id);
                                }
                            }
                        }


                        // For a reply, the post owner and replied-to user are notified together as
                        // a comma-joined id pair; otherwise only the post owner.
                        if(!mList.get(position).getBy_user_id().isEmpty()&&!mList.get(position).getBy_user_id().equals("0")){
                            MessageSorketManager.getInstance().sendToShareMore(bean_lists.get(shuoPosition).getUser_id()+","+mList.get(position).getBy_user_id());
                        }else {
                            MessageSorketManager.getInstance().sendNewM(bean_lists.get(shuoPosition).getUser_id());
                        }

                        notify.refresh();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }


            }

            @Override
            public void failed(String response) {
                LogHelper.i(response);
            }

            @Override
            public void finish() {

            }
        });
    }


    /**
     * Sends a reply to the comment at position, passing that comment's user id in both user slots
     * and its nick name; the list refreshes only on success, and failure is ignored.
     */
    public void sendPinLun(String replyS,final int position,int type){
        DataLogic.send_HuiFuJP(mList.get(position).getSimple_id(), mList.get(position).getUser_id(), mList.get(position).getNick_name(), mList.get(position).getUser_id(), replyS, "", new DataLogic.IntResponse() {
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
     * Requires mContext to be an Activity because of the cast.
     */
    private void noLogin(){
        H_Util.jumpToLogin((Activity) mContext);
    }

    class ViewHolder {
        TextView tv_pinglun;
    }

    /**
     * Host callbacks: send starts a reply to a row with a type code, refresh reloads the comments
     * after a change.
     */
    public interface Notify{

        public  void send(int position,int type);
        public  void refresh();
    }
}
