package com.fenvolix.faxian.activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.core.beans.MenuBean;
import com.core.utils.ClipBoardHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MessageWebActivity;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.faxian.adapter.JP_PingLun_Adapter;
import com.fenvolix.faxian.bean.JP_Zan_Beans;
import com.fenvolix.faxian.bean.JianPin_PingLun_Beans;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.back.KeyBordClickBack;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONObject;

public class JianPinDetailActivity extends MyBaseFragmentActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private JP_PingLun_Adapter myPLAdapter;
    private ArrayList<JP_Zan_Beans> fx_beans ;


    private EmotionMainFragment emotionMainFragment;
    private BottomPopWindow_Er selectUserPopWindow;
    private boolean isShowSelectUser;
    private boolean isNeedGetHuiFu;
    private boolean isXiaoXi;
    private boolean isPLDataChanged;
    private String nickNameFromMes;
    private String gu_id_FromMes;

    private RelativeLayout.LayoutParams linearParams;
    private PullToRefreshListView lvPTR;
    private Handler handler2;
    private int selectIndex;
    private int liulanParamsHeight;
    private int fenxiangParamsHeight;
    private int pinglunParamsHeight;
    private int zanParamsHeight;
    private RelativeLayout rl_touch;
    private RelativeLayout rl_emotionview_main;
    private boolean isSendPL;
    private KeyBordClickBack clickBack;

    private int scrollY;
    private View footView;
    private Handler hanlder;
    private int headViewHeight;
    private int maxLvHeight;
    private ArrayList<JianPin_PingLun_Beans> pl_beans;


    /**
     * Builds the just-sent comment locally so the list updates at once; the bean's id is filled
     * with gu_id until the server assigns one.
     */
    public void refreshPinLun(String speak_id,String gu_id,String comment_text,String replay_user_id,String replay_user_nick,String replay_comment_id){
        JianPin_PingLun_Beans pinlun = new JianPin_PingLun_Beans();
        pinlun.setId(gu_id);
        pinlun.setGu_id(gu_id);
        pinlun.setSimple_id(speak_id);
        pinlun.setUser_id(H_Util.getUserId());
        pinlun.setNick_name(H_Util.getNickName());
        pinlun.setAvatar(H_Util.getUserAvatar());
        pinlun.setCompany(H_Util.getUserCompany());
        pinlun.setPosition(H_Util.getUserPosition());
        pinlun.setTxt_content(comment_text);
        // A fixed relative-time label is shown for the local copy, since it has no server
        // timestamp.
        pinlun.setAdd_time("1分钟前");
        pinlun.setBy_user_id(replay_user_id);
        pinlun.setBy_nick_name(replay_user_nick);
        // Father id is filled with the replied user's id, not with replay_comment_id, which goes
        // unused here.
        pinlun.setFather_id(replay_user_id);
        pl_beans.add(pinlun);
        myPLAdapter.setDataOnly(pl_beans);
        radio_pinglun.setText("评论  " + pl_beans.size());
        // The count label falls back to the word "评论" only when the list is empty.
        if (pl_beans.size()>0){
            tv_pinglun.setText(""+pl_beans.size());
        }else{
            tv_pinglun.setText("评论");
        }
        // Marks the comment data as changed and switches to bottom tab 2 before asking H_Util to
        // refresh the comments for this post.
        isPLDataChanged = true;
        isSendPL = true;
        setBottom(2, true);
        H_Util.gengXinJP_PingLun(this ,netBean.getId());

    }



    /**
     * Stores the comment as JSON in CTools.JPPinLun and persists the whole map. Any exception is
     * printed and swallowed, so a failure leaves the stored map unchanged for this call.
     */
    public void savePinLun(String speak_id,String gu_id,String comment_text,String replay_user_id,String replay_user_nick,String replay_comment_id,String replay_user_avatar,String replay_user_position){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gu_id",gu_id);
            jsonObject.put("simple_id",speak_id);
            jsonObject.put("comment_user_id", H_Util.getUserId());
            // When the current user wrote the post, the author's profile fields from netBean are
            // written; otherwise the local user's own fields are used.
            if (netBean.getUser_id().equals(H_Util.getUserId())) {//自己发布的写作者的资料,否则写本地的值
                jsonObject.put("comment_user_nick", netBean.getNick_name());
                jsonObject.put("comment_user_avatar", netBean.getAvatar());
                jsonObject.put("comment_user_company", netBean.getCompany());
                jsonObject.put("comment_user_position", netBean.getPosition());
            }else {
                jsonObject.put("comment_user_nick", H_Util.getNickName());
                jsonObject.put("comment_user_avatar", H_Util.getUserAvatar());
                jsonObject.put("comment_user_company", H_Util.getUserCompany());
                jsonObject.put("comment_user_position", H_Util.getUserPosition());
            }
            jsonObject.put("comment_text",comment_text);
            jsonObject.put("replay_user_id",replay_user_id);
            jsonObject.put("replay_user_nick",replay_user_nick);
            jsonObject.put("replay_comment_id",replay_comment_id);

            // The replied user's nick, avatar and position are written a second time under the
            // by_anonymity keys, with is_an fixed to "1".
            jsonObject.put("by_anonymityName",replay_user_nick);
            jsonObject.put("by_anonymityPhoto",replay_user_avatar);
            jsonObject.put("by_anonymityPostionName",replay_user_position);
            jsonObject.put("is_an","1");

            //JPPinLun存法  {simple_id ，Map<gu_id,JSONObject>}
            if (CTools.JPPinLun.containsKey(speak_id)) {//有对应的key
                // The same gu_id overwrites its earlier JSON inside the inner map. The outer entry
                // is then removed and put back under the same key.
                Map<String, JSONObject> curHuaTiPLMap = CTools.JPPinLun.get(speak_id);
                curHuaTiPLMap.put(gu_id,jsonObject);
                CTools.JPPinLun.remove(speak_id);
                CTools.JPPinLun.put(speak_id, curHuaTiPLMap);
            }else {//首次保存本条的评论
                // A LinkedHashMap keeps this post's comments in insertion order.
                Map<String, JSONObject>  curHuaTiPLMap = new LinkedHashMap<>();
                curHuaTiPLMap.put(gu_id,jsonObject);
                CTools.JPPinLun.put(speak_id, curHuaTiPLMap);
            }
            CTools.saveJPPinLun(CTools.jppluToJson());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Drops one comment from the in-memory map. If the post has no comments left, its key is
     * removed entirely, so no empty inner maps remain. Nothing is persisted here.
     */
    public void clearPinLun(String speak_id,String gu_id){

        if (CTools.JPPinLun.containsKey(speak_id)){
            Map<String, JSONObject>  curHuaTiPLMap  = CTools.JPPinLun.get(speak_id);
            if (curHuaTiPLMap.containsKey(gu_id)){
                curHuaTiPLMap.remove(gu_id);
            }
            CTools.JPPinLun.remove(speak_id);
            if (curHuaTiPLMap.size()>0){
                CTools.JPPinLun.put(speak_id, curHuaTiPLMap);
            }
        }
    }



    /**
     * Needs rl_touch, clickBack and netBean to be set before it is called.
     */
    public void initEmoPannel(){
        Bundle bundle = new Bundle();
        // The bundle value 4 is passed as given to EmotionMainFragment under this key.
        bundle.putInt("hide bar's editText and btn",4);
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(rl_touch);
        emotionMainFragment.setHideNiMing(true);
        emotionMainFragment.setBack(clickBack);
        emotionMainFragment.setHintCGText("说点什么...");
        emotionMainFragment.setEditTextSize(300);
        emotionMainFragment.setCurNiMing_1("0");

        // A reply draft takes precedence. Only when no reply is pending is the top-level draft
        // loaded, stored under the post id with gu_id "0".
        if (!initHuiFu()){
            String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(), "0");
            emotionMainFragment.setCaogaoText(caogaoText);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        // With the fragment on the back stack, Back pops the panel before the activity closes.
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * Enters reply mode only when both isNeedGetHuiFu and isXiaoXi are set. It then opens the
     * keyboard and loads the draft stored under gu_id_FromMes. Returns whether reply mode was
     * entered.
     */
    public boolean initHuiFu(){
        if (isNeedGetHuiFu && isXiaoXi){//回复
            isHuiFu = true;
            emotionMainFragment.setHintCGText("回复 " + nickNameFromMes + " ：");
            emotionMainFragment.showLTSoftKey(true);//唤起键盘
            String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(), gu_id_FromMes);
            emotionMainFragment.setCaogaoText(caogaoText);
            return true;
        }
        return  false;
    }

    // 按可见条目的高度给 footView 补足顶部留白，使列表始终填满
    private void getCurLvPtrHeight(final int bottom, final int listCount){
        final ListView lv = lvPTR.getRefreshableView();
        // Posted to the handler so the measurement runs after the list has laid out its children.
        handler2.post(new Runnable() {
            @Override
            public void run() {
                int lv_height = 0;
                // Tab 0 never gets padding, whatever the bottom value is.
                if (selectIndex==0){
                    switch (bottom){
                        case 1:
                            footView.setPadding(0,0,0,0);
                            break;
                        case 2:
                            footView.setPadding(0,0,0,0);
                            break;
                        case 3:
                            footView.setPadding(0,0,0,0);
                            break;
                        default:
                            footView.setPadding(0,0,0,0);
                            break;
                    }
                }else {
                    int firstItem = lvPTR.getRefreshableView().getFirstVisiblePosition();  //第一个可见的item
                    int visbleItem = lvPTR.getRefreshableView().getLastVisiblePosition();//最后一个可见的item

                    // When the last visible position is just one past the first, the item height
                    // counts as 0.
                    if (visbleItem - firstItem - 1 == 0) {
                        lv_height = 0;
                    } else {
                        // Sums the child heights from the first visible position up to, but not
                        // including, the last one. The entry just before the last is counted only
                        // when listCount exceeds visbleItem - 2.
                        for (int i = firstItem; i < visbleItem; i++) {
                            if (i == visbleItem-1){
                                if (listCount>visbleItem-2&&lv.getChildAt(i) !=null) {
                                }else{
                                    continue;
                                }
                            }
                            if (lv.getChildAt(i) !=null) {
                                lv_height += lv.getChildAt(i).getHeight();
                            }

                        }
                    }

                    switch (bottom){
                        case 1:

                            // Padding is the list height, minus the header part still on screen,
                            // minus the item heights. Example: maxLvHeight 1200, headViewHeight
                            // 400, scrollY -100 and lv_height 500 give 1200 - 300 - 500 = 400.
                            // Negative results are clamped to 0.
                            fenxiangParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) - lv_height;

                            if (fenxiangParamsHeight < 0){
                                fenxiangParamsHeight = 0;
                            }



                            footView.setPadding(0,fenxiangParamsHeight,0,0);
                            break;
                        case 2:
                            pinglunParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) -lv_height;

                            if (pinglunParamsHeight < 0){
                                pinglunParamsHeight = 0;
                            }

                            footView.setPadding(0,pinglunParamsHeight,0,0);
                            break;
                        case 3:
                            zanParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) -lv_height;

                            if (zanParamsHeight < 0){
                                zanParamsHeight = 0;
                            }
                            footView.setPadding(0,zanParamsHeight,0,0);
                            break;
                        default:
                            liulanParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) -lv_height;

                            if (liulanParamsHeight < 0){
                                liulanParamsHeight = 0;
                            }
                            footView.setPadding(0,liulanParamsHeight,0,0);
                            break;
                    }
                }

            }
        });



    }

    /**
     * A value of -1 means "not measured yet". Each height is taken only once, from the first call
     * after layout.
     */
    public void setHeadViewHeight() {
        ListView lv = lvPTR.getRefreshableView();
        if (maxLvHeight == -1) {
            maxLvHeight = lv.getHeight();
            linearParams.height = 0;
            liulanParamsHeight = maxLvHeight;
            fenxiangParamsHeight = maxLvHeight;
            pinglunParamsHeight = maxLvHeight;
            zanParamsHeight = maxLvHeight;
        }
        if (headViewHeight == -1) {
            // Child 1 is taken as the header view. If it is not laid out yet, the header height is
            // fixed at 0 and is not measured again.
            if (lv.getChildAt(1) !=null) {
                headViewHeight = lv.getChildAt(1).getHeight();
            }else{
                headViewHeight = 0;
            }
        }
    }

    ArrayList<String> url_temp ;

    /**
     * Opens the pager with the single full-size image. An empty url does nothing, and url_temp
     * must already exist.
     */
    public void imageBrower(String url){
        if (!url.isEmpty()) {
            url_temp.clear();
            int index = url.lastIndexOf("/");
            // A url ending in "/" has no file name, so it is passed on unchanged.
            if (index+1 <url.length()) {
                String temps = url.substring(index + 1);
                // Strips the thumbnail prefix from the file name: "thumb_" is 6 characters and
                // "thumbd_" is 7. Example: ".../thumb_a.jpg" becomes ".../a.jpg".
                if (temps.startsWith("thumb_")) {
                    String uurl = url.substring(0, index + 1) + temps.substring(6);
                    url_temp.add(uurl);
                } else if (temps.startsWith("thumbd_")) {
                    String uurl = url.substring(0, index + 1) + temps.substring(7);
                    url_temp.add(uurl);
                } else {
                    url_temp.add(url);
                }
            } else {
                url_temp.add(url);
            }

            Intent intent = new Intent(JianPinDetailActivity.this, ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", url_temp);
            intent.putExtra("image_index", 0);
            startActivity(intent);
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
        }
    }


    public void initUserSelect(){
        selectUserPopWindow = new BottomPopWindow_Er(this);
        isShowSelectUser = false;
    }

    public void selectUser(){
        // The popup is placed using the input panel's current y position and height.
        int y = (int)rl_emotionview_main.getY();
        int h = rl_emotionview_main.getHeight();
        // Both choices set the same value "0".
        selectUserPopWindow.showUserSelect(rl_emotionview_main, h, y, 37, "0", new BottomPopWindow_Er.PopClickUserSelect() {
            @Override
            public void firstClick() {
                if( emotionMainFragment != null)
                    emotionMainFragment.setCurNiMing("0");
            }

            @Override
            public void seconClick() {
                if( emotionMainFragment != null)
                    emotionMainFragment.setCurNiMing("0");
            }

            @Override
            public void cacle() {
                // The flag is cleared 200 ms later rather than at once.
                hanlder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isShowSelectUser = false;
                    }
                }, 200);
                if( emotionMainFragment != null)
                    emotionMainFragment.reqestFoucs();
            }
        });
    }




    /**
     * Adapter over fx_beans; getCount reads the list directly, so fx_beans must be non-null before
     * the adapter is attached.
     */
    class MyFXAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fx_beans.size();
        }

        @Override
        public Object getItem(int position) {
            return fx_beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.gzq_fx_zan_ll_item, null);
                viewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_zhiwei = (TextView) convertView.findViewById(R.id.tv_zhiwei);
                viewHolder.tv_gongsi = (TextView) convertView.findViewById(R.id.tv_gongsi);
                viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                viewHolder.view_1 = convertView.findViewById(R.id.view_1);
                viewHolder.tv_publish_time = (TextView) convertView.findViewById(R.id.tv_show_publish_time);
                // A newly inflated row is filled here and again below; the second call writes the
                // same values.
                viewHolder.setInfo(position);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.setInfo(position);

            return convertView;
        }


        class ViewHolder {

            ImageView iv_touxiang;
            TextView tv_name;
            TextView tv_zhiwei;
            TextView tv_gongsi;
            RelativeLayout rl_all;
            View view_1;
            TextView tv_publish_time;

            public void setInfo(int position) {
                ImageUtil.showAvataImage(fx_beans.get(position).getAvatar(), iv_touxiang);
                tv_name.setText("" + fx_beans.get(position).getNick_name());
                tv_zhiwei.setText("" + fx_beans.get(position).getPosition());
                tv_gongsi.setText("" + fx_beans.get(position).getCompany());
                tv_publish_time.setText("" + fx_beans.get(position).getAdd_time());
            }

        }
    }

    private ImageView iv_touxiang;
    public JianPinBean netBean;
    private TextView tv_gongsi,tv_zhiwei,tv_pinglun;
    private boolean isHuiFu;
    private Button radio_pinglun;


    private void noLogin(){
        H_Util.jumpToLogin(JianPinDetailActivity.this);
    }




    public void showPopWindow(final String phone) {
        new BottomMenuDialog.Builder<MenuBean>(this)
                .setDataList(Arrays.asList("呼叫", "复制号码"), MenuBean::new)
                .setOnItemClickListener((data, position) -> {
                    // Item 0 is "呼叫"; any other position copies the number.
                    if (position == 0) {
                        CTools.startCallPhone(this, phone);
                    } else {
                        ClipBoardHelper.copy(phone);
                        ToastHelper.show("复制成功");
                    }
                }).show();
    }

    /**
     * Link span: "tel:" links open the call/copy menu with the number after the prefix, and any
     * other url opens in MessageWebActivity.
     */
    private class MyURLSpan extends ClickableSpan {

        private String url;

        public MyURLSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View arg0) {
            if (url.startsWith("tel:")){
                String phoneURL = url.substring("tel:".length());
                showPopWindow(phoneURL);
            }else{
                Intent intent = new Intent(JianPinDetailActivity.this, MessageWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the underline is turned off; the link keeps the paint's other settings.
            ds.setUnderlineText(false);
        }
    }

}
