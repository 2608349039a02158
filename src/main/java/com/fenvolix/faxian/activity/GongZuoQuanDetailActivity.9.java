package com.fenvolix.faxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.core.beans.MenuBean;
import com.core.utils.ClipBoardHelper;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MessageWebActivity;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.faxian.adapter.GZQ_PingLun_Adapter;
import com.fenvolix.faxian.bean.GZQ_PingLun_Beans;
import com.fenvolix.faxian.bean.NiMingBean;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.back.KeyBordClickBack;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作圈详情页面
 * 1.利用RelativeLayout当KeyBoard的显示容器/rl_emotionview_main,通过RelativeLayout.LayoutParams控制大小
 * 2.KeyBordClickBack用于处理相关键盘操作
 */
public class
GongZuoQuanDetailActivity extends MyBaseFragmentActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener, AdapterView.OnItemClickListener
        , PullToRefreshBase.OnRefreshListener2<ListView> {

    private View footView;

    private Button radio_pinglun;
    private TextView tv_pinglun;

    private KeyBordClickBack clickBack;//键盘回调

    private ArrayList<GZQ_PingLun_Beans> pl_beans;//评论Bean列表
    private GZQ_PingLun_Adapter myPLAdapter;
    public ShuoBean netBean;
    private Handler hanlder;
    private RelativeLayout rl_emotionview_main;//表情面板
    private RelativeLayout rl_touch;
    private EmotionMainFragment emotionMainFragment;//EmotionMainFragment
    private RelativeLayout.LayoutParams linearParams;

    private boolean isNeedGetHuiFu;//是否需要获得回复姓名
    private boolean isXiaoXi;//是否从消息中打开

    private PullToRefreshListView lvPTR;

    private boolean isPLDataChanged; //评论数据是否发生改变
    private String nickNameFromMes;//消息中回复对象的昵称
    private String gu_id_FromMes;

    private int selectIndex; //0代表默认状态，1代表分享，2代表评论，3代表赞
    private int scrollY; //列表滚动距离

    private Handler handler2;

    private boolean isSendPL; //是否发送了评论

    private boolean isHuiFu; //是否为回复


    private int liulanParamsHeight;
    private int fenxiangParamsHeight;
    private int pinglunParamsHeight;
    private int zanParamsHeight;
    private int headViewHeight; //headView的高度
    private int maxLvHeight;  //最大listview的高度

    /**
     * 在列表中显示一条新评论并刷新评论数
     */
    public void refreshPinLun(String is_nm, String is_by_nm, String speak_id, String gu_id, String comment_text, String replay_user_id, String replay_user_nick, String replay_comment_id) {
        GZQ_PingLun_Beans pinlun = new GZQ_PingLun_Beans();
        pinlun.setId(gu_id);
        pinlun.setGu_id(gu_id);
        pinlun.setSpeak_id(speak_id);
        pinlun.setUser_id(H_Util.getUserId());
        //评论人默认自己的详细资料
        if ("1".equals(is_nm)) {
            pinlun.setNick_name(emotionMainFragment.getNiMingBean().getNiMingName());
            pinlun.setAvatar(emotionMainFragment.getNiMingBean().getNiMingAvatar());
            pinlun.setCompany(H_Util.getNM_Company());
            pinlun.setPosition(emotionMainFragment.getNiMingBean().getAnonymityPostionName());
        } else {
            pinlun.setNick_name(H_Util.getNickName());
            pinlun.setAvatar(H_Util.getUserAvatar());
            pinlun.setCompany(H_Util.getUserCompany());
            pinlun.setPosition(H_Util.getUserPosition());
        }
        pinlun.setSpeak_comment_content(comment_text);
        // A fixed text is shown at once in place of a server time.
        pinlun.setSpeak_add_time("1分钟前");
        pinlun.setBy_user_id(replay_user_id);
        pinlun.setBy_nick_name(replay_user_nick);
        pinlun.setFather_id(replay_user_id);
        // The anonymous flag comes from the current selection in the panel, not from the is_nm
        // argument.
        pinlun.setIs_nm(is_nm_user);
        pinlun.setIs_by_nm(is_by_nm);
        pl_beans.add(pinlun);
        myPLAdapter.setDataOnly(pl_beans);
        radio_pinglun.setText("评论  " + pl_beans.size());
        if (pl_beans.size() > 0) {
            tv_pinglun.setText("" + pl_beans.size());
        } else {
            tv_pinglun.setText("评论");
        }
        isPLDataChanged = true;
        isSendPL = true;

        // Switches to the comment tab so the new entry can be seen.
        setBottom(2, true);

        H_Util.gengXinGongZuoQuan_PingLun(this, netBean.getId());
    }

    /**
     * 本地保存一条评论
     */
    public void savePinLun(String is_nm, String is_by_nm, String speak_id, String gu_id, String comment_text, String replay_user_id, String replay_user_nick, String replay_comment_id, String replay_user_avatar, String replay_user_position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gu_id", gu_id);
            jsonObject.put("huati_id", speak_id);
            jsonObject.put("comment_user_id", H_Util.getUserId());
            // When the commenter also wrote the post, the post's own name, avatar, company and
            // position are stored; otherwise the user's profile is used.
            if (netBean.getUser_id().equals(H_Util.getUserId())) {
                jsonObject.put("comment_user_nick", netBean.getUser_name());
                jsonObject.put("comment_user_avatar", netBean.getAvatar());
                jsonObject.put("comment_user_company", netBean.getCompany());
                jsonObject.put("comment_user_position", netBean.getPisition());
            } else {
                jsonObject.put("comment_user_nick", H_Util.getNickName());
                jsonObject.put("comment_user_avatar", H_Util.getUserAvatar());
                jsonObject.put("comment_user_company", H_Util.getUserCompany());
                jsonObject.put("comment_user_position", H_Util.getUserPosition());
            }
            jsonObject.put("comment_text", comment_text);
            jsonObject.put("replay_user_id", replay_user_id);
            jsonObject.put("replay_user_nick", replay_user_nick);
            jsonObject.put("replay_comment_id", replay_comment_id);
            jsonObject.put("by_anonymityName", replay_user_nick);
            jsonObject.put("by_anonymityPhoto", replay_user_avatar);
            jsonObject.put("by_anonymityPostionName", replay_user_position);

            // is_an is the opposite of the post's own flag: "1" gives "0", and any other value
            // gives "1".
            if ("1".equals(netBean.getIs_nm())) {
                jsonObject.put("is_an", "0");
            } else {
                jsonObject.put("is_an", "1");
            }
            jsonObject.put("is_nm", is_nm_user);
            // This key ends in a space and is stored that way, so anything that reads it back must
            // use the same key.
            jsonObject.put("by_is_nm ", is_by_nm);

            // A local key map already present is changed in place, then taken out and put back
            // under the same speak_id; a new topic gets a LinkedHashMap, so drafts keep the order
            // they were written in.
            if (CTools.zcssPinLun.containsKey(speak_id)) {
                Map<String, JSONObject> curHuaTiPLMap = CTools.zcssPinLun.get(speak_id);
                curHuaTiPLMap.put(gu_id, jsonObject);
                CTools.zcssPinLun.remove(speak_id);
                CTools.zcssPinLun.put(speak_id, curHuaTiPLMap);
            } else {
                Map<String, JSONObject> curHuaTiPLMap = new LinkedHashMap<String, JSONObject>();
                curHuaTiPLMap.put(gu_id, jsonObject);
                CTools.zcssPinLun.put(speak_id, curHuaTiPLMap);
            }
            // The whole store is written back as one JSON string after each save, so a later
            // upload or restart sees this comment too.
            CTools.saveZCSSPinLun(CTools.zcsspluToJson());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传该条说说所有评论
     */
    public void uploadAllPinLun() {
        try {
            String info = CTools.zcsspluToJsonToSendBySpeakId(netBean.getId());
            // An empty string means no comments wait for this post, so no request is sent.
            if (!info.isEmpty()) {
                FenvoLixRequest.getInstance().upLoadGZAAllPinLun(info, new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            jsonObject.optString("status");
                            JSONArray jsonArray = jsonObject.getJSONArray("id");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                String speak_id = json.optString("id");
                                String gu_id = json.optString("gu_id");
                                // Each id pair the server sends back names a comment it accepted;
                                // that entry is taken out of the local store, and a topic with
                                // nothing left is removed. If the speak_id is not in the store,
                                // get returns null and the catch below drops the rest of the loop
                                // and the save.
                                CTools.zcssPinLun.get(speak_id).remove(gu_id);
                                if (CTools.zcssPinLun.get(speak_id).size() <= 0) {
                                    CTools.zcssPinLun.remove(speak_id);
                                }
                            }
                            // Saved only after every returned pair is handled, so a failure
                            // partway leaves the stored copy as it was.
                            CTools.saveZCSSPinLun(CTools.zcsspluToJson());
                        } catch (Exception e) {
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

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void upLoadAllZan() {
    }

    /**
     * 删除pinlun
     */
    public void clearPinLun(String speak_id, String gu_id) {
        if (CTools.zcssPinLun.containsKey(speak_id)) {
            Map<String, JSONObject> curHuaTiPLMap = CTools.zcssPinLun.get(speak_id);
            if (curHuaTiPLMap.containsKey(gu_id)) {
                curHuaTiPLMap.remove(gu_id);
            }
            // The key is always removed first and put back only while comments remain, so a topic
            // that runs empty leaves no empty map behind. This method does not write the store to
            // disk; that happens on the next saveZCSSPinLun.
            CTools.zcssPinLun.remove(speak_id);
            if (curHuaTiPLMap.size() > 0) {
                CTools.zcssPinLun.put(speak_id, curHuaTiPLMap);
            }
        }
    }

    //表情面板初始化
    public void initEmoPannel() {
        Bundle bundle = new Bundle();
        bundle.putInt("hide bar's editText and btn", 4);
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(rl_touch);
        emotionMainFragment.setBack(clickBack);
        emotionMainFragment.setHintCGText("说点什么...");
        emotionMainFragment.setEditTextSize(300);
        emotionMainFragment.setCurNiMing_1("0");
        // A draft saved against "0" is loaded only when this is not a reply opened from a message;
        // a reply loads the draft saved against that comment's gu_id.
        if (!initHuiFu()) {
            String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(), "0");
            emotionMainFragment.setCaogaoText(caogaoText);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public boolean initHuiFu() {
        boolean flag = false;
        // Reply mode needs both flags: opened from a message, and a reply name is wanted.
        if (isNeedGetHuiFu && isXiaoXi) {
            flag = true;
            isHuiFu = true;
            emotionMainFragment.setHintCGText("回复 " + nickNameFromMes + " ：");
            emotionMainFragment.showLTSoftKey(true);
            String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(), gu_id_FromMes);
            emotionMainFragment.setCaogaoText(caogaoText);
        }
        return flag;
    }

    /**
     * 根据列表可见区域的高度设置footView的上边距
     */
    private void getCurLvPtrHeight(final int bottom, final int listCount) {
        final ListView lv = lvPTR.getRefreshableView();
        // Posted to the handler so the sizes are read after the pending layout pass and not before
        // it.
        handler2.post(new Runnable() {
            @Override
            public void run() {
                int lv_height = 0;
                // With selectIndex 0 every tab sets a padding of zero, so the footer takes no
                // extra space.
                if (selectIndex == 0) {
                    switch (bottom) {
                        case 1:
                            footView.setPadding(0, 0, 0, 0);
                            break;
                        case 2:
                            footView.setPadding(0, 0, 0, 0);
                            break;
                        case 3:
                            footView.setPadding(0, 0, 0, 0);
                            break;
                        default:
                            footView.setPadding(0, 0, 0, 0);
                    }
                } else {

                    int firstItem = lvPTR.getRefreshableView().getFirstVisiblePosition();
                    int visbleItem = lvPTR.getRefreshableView().getLastVisiblePosition();
                    // When first and last visible positions differ by exactly one, the visible
                    // rows are treated as adding no height.
                    if (visbleItem - firstItem - 1 == 0) {
                        lv_height = 0;
                    } else {
                        for (int i = firstItem; i < visbleItem; i++) {
                            if (i == visbleItem - 1) {
                                //有数据时，最后一个可见按钮等于item的高度
                                if (listCount > visbleItem - 2 && lv.getChildAt(i) != null) {
                                    lv_height += lv.getChildAt(i).getHeight();
                                }
                            } else if (lv.getChildAt(i) != null) {
                                lv_height += lv.getChildAt(i).getHeight();
                            }
                        }
                    }
                    switch (bottom) {
                        case 1:
                            // The padding fills what is left of the list's height after the part
                            // of the header still on screen and the visible rows. Example:
                            // maxLvHeight 1200, headViewHeight 500, scrollY -200, rows 300 gives
                            // 1200 - 300 - 300 = 600. A negative result becomes 0.
                            fenxiangParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) - lv_height;
                            if (fenxiangParamsHeight < 0) {
                                fenxiangParamsHeight = 0;
                            }
                            footView.setPadding(0, fenxiangParamsHeight, 0, 0);
                            break;
                        case 2:
                            pinglunParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) - lv_height;
                            if (pinglunParamsHeight < 0) {
                                pinglunParamsHeight = 0;
                            }
                            footView.setPadding(0, pinglunParamsHeight, 0, 0);
                            break;
                        case 3:
                            zanParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) - lv_height;
                            if (zanParamsHeight < 0) {
                                zanParamsHeight = 0;
                            }
                            footView.setPadding(0, zanParamsHeight, 0, 0);
                            break;
                        default: //0和其他皆按默认处理
                            liulanParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) - lv_height;
                            if (liulanParamsHeight < 0) {
                                liulanParamsHeight = 0;
                            }
                            footView.setPadding(0, liulanParamsHeight, 0, 0);

                    }
                }
            }
        });
    }


    /**
     * 布局填充好，获得头布局的高度
     */
    public void setHeadViewHeight() {
        final ListView lv = lvPTR.getRefreshableView();
        // -1 marks a size not yet measured; the first call takes the list height as the maximum
        // and starts all four tab paddings from it.
        if (maxLvHeight == -1) {
            maxLvHeight = lv.getHeight();
            linearParams.height = 0;
            liulanParamsHeight = maxLvHeight;
            fenxiangParamsHeight = maxLvHeight;
            pinglunParamsHeight = maxLvHeight;
            zanParamsHeight = maxLvHeight;
        }
        if (headViewHeight == -1) {
            // Child 1 is taken as the header row; if it is not laid out yet the header height
            // becomes 0 and is not measured again.
            if (lv.getChildAt(1) != null) {
                headViewHeight = lv.getChildAt(1).getHeight();
            } else {
                headViewHeight = 0;
            }
        }


    }

    ArrayList<String> url_temp;

    /**
     * 图片浏览
     */
    public void imageBrower(String url) {
        if (!url.isEmpty()) {
            // The list is reused and cleared each time, so the pager always gets just this one
            // image at index 0.
            url_temp.clear();
            int index = url.lastIndexOf("/");
            // Only the final path segment is checked, and only when it is not empty. Example:
            // ".../thumb_a.jpg" opens ".../a.jpg"; the 6 and 7 are the lengths of "thumb_" and
            // "thumbd_".
            if (index + 1 < url.length()) { //url的最后一段
                String temps = url.substring(index + 1);
                String uurl;
                if (temps.startsWith("thumb_")) {
                    uurl = url.substring(0, index + 1) + temps.substring(6);
                    url_temp.add(uurl);
                } else if (temps.startsWith("thumbd_")) {
                    uurl = url.substring(0, index + 1) + temps.substring(7);
                    url_temp.add(uurl);
                } else {
                    url_temp.add(url);
                }
            } else {
                url_temp.add(url);
            }
            Intent intent = new Intent(this, ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", url_temp);
            intent.putExtra("image_index", 0);
            startActivity(intent);
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
        }
    }

    private String is_nm_user;  ///评论人是否匿名
    private String remark_nm_user; //上次选择匿名状态
    private BottomPopWindow_Er selectUserPopWindow;
    private boolean isShowSelectUser; //是否正在显示用户选择
    private Handler userHandler;


    /**
     * 初始化userSelect
     */
    public void initUserSelect() {
        selectUserPopWindow = new BottomPopWindow_Er(this);
        is_nm_user = "0";
        remark_nm_user = "0";
        isShowSelectUser = false;
    }


    private void choeseNet(List<NiMingBean> list) {
        int y = (int) rl_emotionview_main.getY();
        final int h = rl_emotionview_main.getHeight();
        selectUserPopWindow.showUserSelectNew(list, userHandler, rl_emotionview_main, h, y, remark_nm_user, new BottomPopWindow_Er.PopClickUserSelect() {
            @Override
            public void firstClick() {
            }

            @Override
            public void seconClick() {
            }

            @Override
            public void cacle() {
                // The flag is cleared after a 200 ms delay, so a touch that arrives as the popup
                // closes still sees it as showing and does not open it again.
                hanlder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isShowSelectUser = false;
                    }
                }, 200);
                if (emotionMainFragment != null) {
                    emotionMainFragment.reqestFoucs();
                }

            }


        });
    }

    private void choeseLocal() {
        int y = (int) rl_emotionview_main.getY();
        final int h = rl_emotionview_main.getHeight();
        selectUserPopWindow.showUserSelect(rl_emotionview_main, h, y, is_nm_user, new BottomPopWindow_Er.PopClickUserSelect() {
            @Override
            public void firstClick() {
                is_nm_user = "0"; //默认真名
                if (emotionMainFragment != null) {
                    emotionMainFragment.setCurNiMing(is_nm_user);
                }
            }

            @Override
            public void seconClick() {
                is_nm_user = "1"; //默认匿名
                if (emotionMainFragment != null) {
                    emotionMainFragment.setCurNiMing(is_nm_user);
                }
            }

            @Override
            public void cacle() {
                hanlder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isShowSelectUser = false;
                    }
                }, 200);
                if (emotionMainFragment != null) {
                    emotionMainFragment.reqestFoucs();
                }

            }


        });
    }

    public void selectUser(String response) {
        try {
            JSONObject o = new JSONObject(response);
            JSONArray array = o.getJSONArray("list");
            List<NiMingBean> list = new ArrayList<NiMingBean>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o1 = array.getJSONObject(i);
                NiMingBean bean = new NiMingBean();
                bean.setNiMingAvatar(o1.optString("anonymityPhoto"));
                bean.setNiMingName(o1.optString("anonymityName"));
                bean.setAnonymityPostionName(o1.optString("anonymityPostionName"));
                list.add(bean);
            }
            NiMingBean b1 = new NiMingBean();
            b1.setNiMingName(H_Util.getNickName());
            b1.setNiMingAvatar(H_Util.getUserAvatar());
            b1.setAnonymityPostionName(H_Util.getUserPosition());
            // The user's own identity is put at index 0 and the default anonymous one at index 1,
            // ahead of the server entries.
            list.add(0, b1);
            NiMingBean b2 = new NiMingBean();
            b2.setNiMingName(H_Util.getNM_Name());
            b2.setNiMingAvatar(H_Util.getNM_Avatar());
            b2.setAnonymityPostionName(H_Util.getNM_Position());
            list.add(1, b2);
            choeseNet(list);
        } catch (JSONException e) {
            e.printStackTrace();
            choeseLocal();
        }
    }

    /**
     * 显示popupwindow 拨号和复制号码
     */
    public void showPopWindow(String phone) {
        new BottomMenuDialog.Builder<MenuBean>(this)
                .setDataList(Arrays.asList("呼叫", "复制号码"), MenuBean::new)
                .setOnItemClickListener((data, position) -> {
                    if (position == 0) {
                        CTools.startCallPhone(this, phone);
                    } else {
                        ClipBoardHelper.copy(phone);
                        ToastHelper.show("复制成功");
                    }
                }).show();
    }

    private class MyURLSpan extends ClickableSpan {
        private String url;

        public MyURLSpan(String url) {
            super();
            this.url = url;
        }

        @Override
        public void onClick(View arg0) {
            // "tel:" links open the call or copy menu with the prefix removed; any other link
            // opens in the web page screen.
            if (url.startsWith("tel:")) {
                String phoneURL = url.substring("tel:".length());
                showPopWindow(phoneURL);
            } else {
                Intent intent = new Intent(GongZuoQuanDetailActivity.this, MessageWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Link spans are drawn without an underline.
            ds.setUnderlineText(false);
        }

    }
}
