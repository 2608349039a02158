package com.fenvolix.faxian.activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.core.utils.LogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.faxian.adapter.JP_PingLun_Adapter;
import com.fenvolix.faxian.bean.JianPin_PingLun_Beans;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.ThridSocketManager;
import java.util.ArrayList;

public class JianPinDetailActivity extends MyBaseFragmentActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private RelativeLayout rl_touch;
    private boolean isHuiFu;
    private boolean isNeedGetHuiFu;//需要获取消息里回复的用户，而不是外层用户
    private boolean isPingLun = false;
    private String xiaoxiId = "";//消息id
    private PullToRefreshListView lvPTR;
    private View footView;
    private MyLLAdapter myLLAdapter;
    private MyZanAdapter myZanAdapter;
    private MyFXAdapter myFXAdapter;
    private JP_PingLun_Adapter myPLAdapter;
    private ArrayList<Button> btn_list;
    private Handler hanlder;
    private Button radio_pinglun;
    private Button radio_zan;
    private ArrayList<JianPin_PingLun_Beans> pl_beans;
    private EmotionMainFragment emotionMainFragment;
    JianPin_PingLun_Beans gzqPingLunBeans;
    private TextView tv_pinglun;
    private ImageView refreshing_icon;
    private FenXiangBottomView fenXiangBottomView;
    private ListViewPopWindow gzq_listViewPopWindow;

    private BroadcastReceiver mBroadcastReceiver;
    private Handler handler2;
    private RelativeLayout rl_emotionview_main;
    private FenXiangBottomView fenXiangBottomView_1;
    private boolean isSendPL;
    private int headViewHeight;
    private int mBottom;
    private int pre_item;
    private boolean isFirstLoadData;
    private boolean isLLDataChanged;
    private boolean isPLDataChanged;
    private boolean isZanDataChanged;
    private boolean isFXDatChanged;
    private boolean isFreshLL;
    private boolean isFreshPL;
    private boolean isFreshZan;
    private boolean isFreshFX;

    private boolean isDeletePL;
    private String userIdFromMes;
    private String nickNameFromMes;
    private String companyFromMes;
    private String gu_id_FromMes;
    private String positionFromMes;
    private String avatarFromMes;
    private String isNmFromMes;
    private boolean isShowLocalData;

    private int selectIndex;
    private int scrollY;
    private RelativeLayout detail_faild;
    private int offsetHeadView;
    private boolean isTouchHide;
    private int maxLvHeight;
    public JianPinBean netBean;

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.fenvolix.broadcast.jpdetail.fenxiang");
        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mBroadcastReceiver!=null) {
            try {
                unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void sendPinLun(final String replyS) {
        // A browse is reported at most once per 120000 ms (2 minutes) per bean; the stored time is
        // reset only when the threshold is crossed, so repeated comments inside the window add no
        // views.
        if(System.currentTimeMillis()-netBean.getLiuLanTime() > 120000L){
            // The local browse count is bumped only when it holds text; a non-numeric string makes
            // parseInt throw here, before the comment is sent.
            if(netBean.getSimple_browse_count()!=null && !netBean.getSimple_browse_count().isEmpty()){
                netBean.setSimple_browse_count(""+(Integer.parseInt(netBean.getSimple_browse_count())+1));
            }
            netBean.setLiuLanTime(System.currentTimeMillis());
            /**
             * @des 超过2分钟记一次浏览
             */
            FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(),netBean.getId());
        }




        // The draft for this target is overwritten with an empty string before sending, so
        // reopening the input shows no stale text. Top-level comments use the key "0", and replies
        // use the target's gu_id.
        if (isHuiFu) {

            if(isNeedGetHuiFu) {
                dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), gu_id_FromMes, "");
            }else {
            dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), gzqPingLunBeans.getGu_id(), "");
            }
        } else {
            dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), "0", "");
        }



        // Reply state is cleared up front, so a later call without a new selection falls back to a
        // top-level comment.
        if (isHuiFu) {
            isHuiFu = false;
            emotionMainFragment.setHintText("说点什么...");
            final String r_user_id;
            final String r_nick_name;
            final String r_spkeid;
            final String r_avatarFromMes;
            final String r_positionFromMes;
            final String replay_comment_id;
            // A reply opened from a message takes the target from the *FromMes fields and uses
            // xiaoxiId as the replied comment id. Otherwise the target comes from the tapped list
            // item, gzqPingLunBeans, which must be non-null here.
            if(isNeedGetHuiFu) {
                isNeedGetHuiFu = false;
                r_user_id = userIdFromMes;
                r_nick_name = nickNameFromMes;
                r_spkeid = netBean.getId();
                String companyFromMes1 = companyFromMes;
                r_avatarFromMes = avatarFromMes;
                r_positionFromMes = positionFromMes;
                replay_comment_id = xiaoxiId;
                String isNmFromMes1 = isNmFromMes;
            }else {
             r_user_id = gzqPingLunBeans.getUser_id();
             r_nick_name = gzqPingLunBeans.getNick_name();
             r_spkeid = gzqPingLunBeans.getSimple_id();
             gzqPingLunBeans.getCompany();
             r_positionFromMes = gzqPingLunBeans.getPosition();
             r_avatarFromMes = gzqPingLunBeans.getAvatar();
             replay_comment_id = gzqPingLunBeans.getId();
            }
            final String gu_id = CTools.getLocalUID();
            // The comment is shown and stored locally before the request, so it appears at once.
            // On success the local copy is cleared by bean id and gu_id; on failure nothing is
            // undone.
            refreshPinLun(r_spkeid, gu_id, replyS, r_user_id, r_nick_name, replay_comment_id);
            savePinLun(r_spkeid, gu_id, replyS, r_user_id, r_nick_name, replay_comment_id, r_avatarFromMes, r_positionFromMes);
            DataLogic.send_HuiFuJP(r_spkeid, r_user_id, r_nick_name, replay_comment_id, replyS, gu_id, new DataLogic.IntResponse() {
                          @Override
                         public void success(int status, String response) {
                            try {
                                LogHelper.e("简聘详情页面", "sucs: " + response);
                                // The share notice is sent to both the post owner and the
                                // replied-to user as one comma-joined list.
                                MessageSorketManager.getInstance().sendToShareMore(netBean.getUser_id() + "," + r_user_id);
                                // A second push goes to the post owner only when the owner, the
                                // replier and the replied-to user are three different people.
                                // Otherwise the owner would get the same push twice, or a push for
                                // their own reply.
                                if (!H_Util.getUserId().equals(netBean.getUser_id()) && !H_Util.getUserId().equals(r_user_id) && !netBean.getUser_id().equals(r_user_id)) {
                                    ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(), netBean.getUser_id(), "1", "");
                                }
                                ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(), r_user_id, "1", "");
                                clearPinLun(netBean.getId(), gu_id);
                                // Saving the local comment cache has its own try, so a failure
                                // there still lets the refresh call below run.
                                try {
                                    CTools.saveJPPinLun(CTools.jppluToJson());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                H_Util.gengXinJP_PingLun(JianPinDetailActivity.this, netBean.getId());
                             }catch (Exception e){
                                 e.printStackTrace();
                             }
                                                    }

                         @Override
                         public void fail(String respone) {
                                                 }
                                               });
                                            }else {
                // Only the top-level path checks netBean for null. The browse-count code at the
                // top of this method already dereferences it.
                if (netBean != null) {
                    final String gu_id = CTools.getLocalUID();
                    refreshPinLun(netBean.getId(), gu_id, replyS, "", "", "");
                    savePinLun(netBean.getId(), gu_id, replyS, "", "", "", "", "");
                    DataLogic.send_JianPin_PingLun(netBean, replyS, gu_id, new DataLogic.IntResponse() {

                        @Override
                        public void success(int status, String response) {
                            try {
                                ThridSocketManager.getInstance().sendIOSPush(false, "92", H_Util.getUserId(), H_Util.getNickName(), netBean.getUser_id(), "1", "");
                                MessageSorketManager.getInstance().sendNewM(netBean.getUser_id());
                                clearPinLun(netBean.getId(), gu_id);
                                try {
                                    CTools.saveJPPinLun(CTools.jppluToJson());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                H_Util.gengXinJP_PingLun(JianPinDetailActivity.this, netBean.getId());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(String respone) {

                        }
                    });
                }
            }
    }

    private void setZanNun(String zan) {
        // Tab index 3 is the like tab. When that tab is selected, its label keeps the highlight
        // colour after the text changes.
        if (mBottom == 3) {
            radio_zan.setTextColor(getResources().getColor(R.color.c5a6e96));
        } else {
            radio_zan.setTextColor(getResources().getColor(R.color.black));
        }
        radio_zan.setText(zan);
    }

    private void setBottom(int bottom, boolean isNeedRfresh) {
            // Nothing happens when the same tab is chosen again, unless a refresh is forced.
            if (isNeedRfresh || (bottom != mBottom)) {
                // The scroll position is captured before the adapter is swapped, so it still
                // reflects the list being left.
                setPosition();
                // Leaving tab 2 (comments) drops any pending reply target and restores the
                // top-level draft, stored under key "0".
                if (bottom != mBottom && mBottom==2/*从评论页面跳转过来的*/) {
                    isHuiFu = false;
                    isNeedGetHuiFu = false;
                    if (emotionMainFragment != null) {
                        emotionMainFragment.setHintText("说点什么...");
                        String value = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(),"0");
                        emotionMainFragment.setNormalText(value);
                    }
                }
                // Outside the first load and local-data display, reselecting the current tab sets
                // pre_item equal to it. The adapter is then not reset, and only the notify below
                // runs.
                if(!isFirstLoadData && !isShowLocalData) {
                    if (mBottom == bottom ) {
                        pre_item = mBottom;
                    }
                }
                // btn_list is indexed by tab number, so index i must match tab i.
                mBottom = bottom;
                for (int i = 0; i < btn_list.size(); i++) {
                    if (i == bottom) {
                        btn_list.get(i).setBackgroundResource(R.drawable.bc_qiehuanbeijing);
                        btn_list.get(i).setTextColor(getResources().getColor(R.color.c5a6e96));
                    } else {
                        btn_list.get(i).setBackgroundColor(getResources().getColor(R.color.white));
                        btn_list.get(i).setTextColor(getResources().getColor(R.color.black));
                    }
                }
                // Tabs 2 and 3 share the comment adapter. Tab 0 uses the browse adapter and tab 1
                // uses the share adapter.
                if (bottom != 2 && bottom != 3) {
                    if (bottom != 1) {//浏览量
                        if ((pre_item != mBottom)) {//只要和上一次id不同就刷新
                            lvPTR.setAdapter(myLLAdapter);
                            // The footer padding is set to maxLvHeight so a short list can still
                            // scroll the header away. getCurLvPtrHeight is then given the tab
                            // index and row count.
                            footView.setPadding(0, maxLvHeight, 0, 0);
                            getCurLvPtrHeight(0, myLLAdapter.getCount());
                        }
                        if (isLLDataChanged) {
                            myLLAdapter.notifyDataSetChanged();
                        }
                    } else {//分享
                        if ((pre_item != mBottom)) { //只要和上一次id不同就刷新
                            lvPTR.setAdapter(myFXAdapter);
                            footView.setPadding(0, maxLvHeight, 0, 0);
                            getCurLvPtrHeight(1, myFXAdapter.getCount());
                        }
                        if (isFXDatChanged) {
                            myFXAdapter.notifyDataSetChanged();
                        }
                    }
                } else {//评论和赞
                    if ((pre_item != mBottom)) {
                        lvPTR.setAdapter(myPLAdapter);
                        // pre_item of -1 means no tab was shown yet, and right after sending a
                        // comment the padding is dropped. In both cases no filler is added below
                        // the comment list.
                        if(pre_item != -1){
                            if(!isSendPL){
                                footView.setPadding(0, maxLvHeight, 0, 0);
                                getCurLvPtrHeight(2, myPLAdapter.getCount());
                            }else {
                                footView.setPadding(0,0,0,0);
                            }

                        }else {
                            footView.setPadding(0,0,0,0);
                        }
                    }
                    if (isPLDataChanged) {
                        myPLAdapter.notifyDataSetChanged();
                    }
                }
                // This is recorded before the posted runnable runs, so the next call compares
                // against this tab.
                pre_item = mBottom;
                // Posting defers the work until after this layout pass, so header height and
                // scrolling see the new adapter.
                handler2.post(new Runnable() {
                    @Override
                    public void run() {
                        // First-load work runs once. The header height is set, the loading icon is
                        // hidden, and after 1000 ms the list scrolls to the starting tab's
                        // section.
                        if(isFirstLoadData) {
                            isFirstLoadData = false;

                            //设置顶部默认布局
                            setHeadViewHeight();

                            if (refreshing_icon.getVisibility() == View.VISIBLE) {
                                refreshing_icon.clearAnimation();
                                refreshing_icon.setVisibility(View.GONE);
                            }

                            //定位到相应的bottom位置
                            if (mBottom == 1) {//分享
                                hanlder.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollTo_fx();
                                    }
                                },1000);
                            }
                            if (mBottom == 2) {//评论
                                hanlder.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollTo_pl();
                                    }
                                },1000);
                            }

                            if (mBottom == 3) {//赞
                                hanlder.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollTo_zan();
                                    }
                                },1000);
                            }
                        }

                        if(isShowLocalData){
                            isShowLocalData=false;
                        }

                        //bottom和更改标记位
                        if (mBottom == 0) {//浏览量
                            if (isLLDataChanged) {
                                isLLDataChanged = false;
                            }
                            if (isFreshLL) {
                                isFreshLL = false;
                            }
                        } else if (mBottom == 1) {//分享
                            if (isFXDatChanged) {
                                isFXDatChanged = false;
                            }
                            if (isFreshFX) {
                                isFreshFX = false;
                            }
                        } else if (mBottom == 2) {//评论
                            if (isPLDataChanged) {
                                isPLDataChanged = false;
                            }
                            if (isFreshPL) {
                                isFreshPL = false;
                            }
                            if (isDeletePL) {
                                isDeletePL = false;
                            }

                        } else if (mBottom == 3) {//赞
                            if (isZanDataChanged) {
                                isZanDataChanged = false;
                            }
                            if (isFreshZan) {
                                isFreshZan = false;
                            }
                        }

                        //评论发送单独处理
                        if (isSendPL) {//评论
                            isSendPL = false;
                            scrollTo_bottom();
                        }
                    }
                });
                if (isPingLun) {
                    startHandler();
                }
            }
    }


    /**
     * This stores the first visible row and its pixel offset for restoring later. Row 0 gives an
     * offset of 0, and row 1 gives the child's top, clamped to at most headViewHeight -
     * offsetHeadView. Any deeper row uses -headViewHeight - offsetHeadView. For example, with 600
     * and 100, row 1 clamps to -500 and deeper rows give -700.
     */
    public void setPosition() {
            //获取当前滚动到的位置
             selectIndex = lvPTR.getRefreshableView().getFirstVisiblePosition();
            if (selectIndex == 0) {
                 scrollY = 0;
            } else if (selectIndex == 1) {
                View itemView = lvPTR.getRefreshableView().getChildAt(0);
                if (itemView != null) {
                     scrollY = itemView.getTop();

                    if (Math.abs(scrollY) > (headViewHeight - offsetHeadView)) {
                        scrollY = -(headViewHeight - offsetHeadView);
                    }
                } else {
                     scrollY = 0;
                }

            } else {
                 scrollY = -headViewHeight-offsetHeadView;
            }

        }

    private View initDialog() {
        /**
         * @des 弹出的对话框
         */
        View view = LayoutInflater.from(this).inflate(R.layout.layout_delete_wl, null,false);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);

        btn_cancel.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        return view;
    }


    public void initView() {
        myPLAdapter = new JP_PingLun_Adapter(this, pl_beans, new JP_PingLun_Adapter.Notify() {
                    @Override
                    public void refresh(int poistion) {
                        // The adapter reports a removed row by position. The list is shared with
                        // the adapter, so the item is removed here and setDataOnly re-syncs it.
                        pl_beans.remove(poistion);
                        radio_pinglun.setText("评论  " + pl_beans.size());
                        // With no comments left, the counter shows the plain label instead of "0".
                        if(pl_beans.size()>0) {
                            tv_pinglun.setText("" + pl_beans.size());
                        }else {
                            tv_pinglun.setText("评论" );
                        }
                        isDeletePL = true;
                        myPLAdapter.setDataOnly(pl_beans);
                        isPLDataChanged = true;
                        // Forcing a refresh on tab 2 redraws the list even though the tab does not
                        // change.
                        setBottom(2, true);
                        H_Util.gengXinJP_PingLun(JianPinDetailActivity.this, netBean.getId());

                    }

                    @Override
                    public void sendPinLun(JianPin_PingLun_Beans beans) {
                        // A tap while the input panel is open only closes it. A tap that just hid
                        // the panel by touch is ignored, so one tap never both closes and starts a
                        // reply.
                        if (emotionMainFragment.isShow()) {
                            emotionMainFragment.hide(false);
                        } else if (!isTouchHide) {
                            gzqPingLunBeans = beans;
                            isHuiFu = true;
                            isNeedGetHuiFu = false;
                            emotionMainFragment.setHintText("回复 " + beans.getNick_name() + " ：");
                            emotionMainFragment.showLTBar(false);
                            // Each reply target keeps its own draft, keyed by the target's gu_id.
                            String value = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(),gzqPingLunBeans.getGu_id());
                            emotionMainFragment.setNormalText(value);
                        }

                    }

                    @Override
                    public void deleteMySelf(int position) {
                        if (emotionMainFragment != null && emotionMainFragment.isShow()) {
                            emotionMainFragment.hide(false);

                        } else if (!isTouchHide) {
                            if (myPLAdapter != null) {
                                myPLAdapter.upDialoDeltePinLun(position);
                            }
                        }

                    }
                }
        );

                myZanAdapter = new MyZanAdapter();
                myFXAdapter = new MyFXAdapter();
                myLLAdapter = new MyLLAdapter();
                rl_emotionview_main = (RelativeLayout) findViewById(R.id.rl_emotionview_main);
                rl_touch = (RelativeLayout) findViewById(R.id.rl_touch);
                RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
                RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
                RelativeLayout rl_jubaoshoucang = (RelativeLayout) findViewById(R.id.rl_jubaoshoucang);
                detail_faild = (RelativeLayout) findViewById(R.id.detail_faild);
                rl_jubaoshoucang.setOnClickListener(this);
                rl_back.setOnClickListener(this);
                title.setOnClickListener(this);
                lvPTR = (PullToRefreshListView) findViewById(R.id.message_list);
                // The header and footer are added before the list is set up, and footView must
                // exist before setBottom pads it.
                initHead();
                initFoot();
                initPTRListView();
                gzq_listViewPopWindow = new ListViewPopWindow(this);
                fenXiangBottomView = new FenXiangBottomView(this);
                fenXiangBottomView_1 = new FenXiangBottomView(this);
            }

}
