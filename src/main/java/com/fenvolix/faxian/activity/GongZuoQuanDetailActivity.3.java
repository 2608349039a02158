package com.fenvolix.faxian.activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.faxian.adapter.GZQ_PingLun_Adapter;
import com.fenvolix.faxian.bean.GZQ_PingLun_Beans;
import com.fenvolix.faxian.bean.GZQ_Zan_Beans;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import java.util.ArrayList;

public class GongZuoQuanDetailActivity
        extends MyBaseFragmentActivity
        implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    public ShuoBean netBean;
    private ArrayList<Button> btn_list;
    private PullToRefreshListView lvPTR;
    //底部导航条的数据记录
    private boolean isFirstLoadData;//是否是第一次加载数据
    private boolean isLLDataChanged;//浏览=数据是否变化
    private boolean isPLDataChanged;//评论的数据是否变化--用于更新
    private boolean isZanDataChanged;
    private boolean isFXDatChanged;
    private boolean isFreshLL;
    private boolean isFreshPL;
    private boolean isFreshZan;
    private boolean isFreshFX;

    private boolean isDeletePL;//是否删除评论信息

    private boolean isShowLocalData;//显示通过本地传过来的数据

    //设置滚动位置
    private int selectIndex;
    private int scrollY;

    private Handler handler2;

    private boolean isSendPL;
    private boolean isHuiFu;
    private int mBottom;

    //设置高度
    private int pre_item;//上一次点击的导航index
    private int headViewHeight;
    private int maxLvHeight;
    private int offsetHeadView;

    private ImageView refreshing_icon;
    private RelativeLayout detail_faild;

    private MyLLAdapter myLLAdapter;
    private MyFXAdapter myFXAdapter;
    private MyZanAdapter myZanAdapter;
    private GZQ_PingLun_Adapter myPLAdapter;

    private ListViewPopWindow gzq_listViewPopWindow;
    private FenXiangBottomView fenXiangBottomView;//绘制底部菜单
    private FenXiangBottomView fenXiangBottomView_1;//绘制底部菜单

    private EmotionMainFragment emotionMainFragment;
    private Handler hanlder;

    private RelativeLayout rl_emotionview_main;
    private RelativeLayout rl_touch;

    private Button radio_pinglun;
    private TextView tv_pinglun;

    private ArrayList<GZQ_PingLun_Beans> pl_beans;
    private ArrayList<GZQ_Zan_Beans> zan_beans;
    private ArrayList<GZQ_Zan_Beans> fx_beans;
    private ArrayList<GZQ_Zan_Beans> ll_beans;

    GZQ_PingLun_Beans gzqPingLunBeans;

    private boolean isPingLun = false;
    private boolean isNeedGetHuiFu;
    private boolean isTouchHide;

    /**
     * @param b_f    底部导航的index
     * @param isFresh 是否强制刷新
     */
    private void setBottom(int b_f, boolean isFresh) {
        // Reselecting the current tab without a forced refresh does nothing, so repeated taps do
        // not reset the adapter or scroll position.
        if (!isFresh && b_f == mBottom) {//如果不刷新界面，而且条目和上一次相同，直接返回
            return;
        }
        // The scroll position of the tab being left is saved before the adapter changes, since
        // setAdapter resets the list.
        setPosition();
        // Leaving the comment tab (2) drops any reply target and puts the hint and draft back to a
        // plain comment on the post; "0" is the draft key for a non-reply.
        if (b_f != mBottom && mBottom == 2) {
            isHuiFu = false;
            isNeedGetHuiFu = false;
            if (emotionMainFragment != null) {
                emotionMainFragment.setHintText("说点什么...");
                String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(), "0");
                emotionMainFragment.setNormalText(caogaoText);
            }
        }
        // On an ordinary reselect with a forced refresh, pre_item equals mBottom so the adapter is
        // kept and only notifyDataSetChanged runs below.
        if (!isFirstLoadData && !isShowLocalData) {
            if (mBottom == b_f) {
                pre_item = mBottom;
            }
        }
        mBottom = b_f;

        // btn_list index must match the tab index b_f: 0 views, 1 shares, 2 comments, 3 likes.
        for (int i = 0; i < btn_list.size(); i++) {
            if (i == b_f) {
                btn_list.get(i).setBackgroundResource(R.drawable.bc_qiehuanbeijing);
                btn_list.get(i).setTextColor(getResources().getColor(R.color.c5a6e96));
            } else {
                btn_list.get(i).setBackgroundColor(getResources().getColor(com.alibaba.security.rp.R.color.white));
                btn_list.get(i).setTextColor(getResources().getColor(com.alibaba.security.rp.R.color.black));
            }
        }
        if (b_f == 3) {
            if (pre_item != mBottom) {
                lvPTR.setAdapter(myZanAdapter);
                // The footer is padded to maxLvHeight first so a short list can still scroll the
                // head view out of sight; getCurLvPtrHeight then sizes it for this many rows.
                footView.setPadding(0, maxLvHeight, 0, 0);
                getCurLvPtrHeight(3, myZanAdapter.getCount());
            }
            if (isZanDataChanged) {
                myZanAdapter.notifyDataSetChanged();
            }
        } else if (b_f == 2) {
            if (pre_item != mBottom) {
                lvPTR.setAdapter(myPLAdapter);
                // On the first show of the comment tab (pre_item -1) or after sending a comment,
                // the footer gets no padding so the list can scroll right to the last comment.
                if (pre_item == -1 || isSendPL) {
                    footView.setPadding(0, 0, 0, 0);
                } else {
                    footView.setPadding(0, maxLvHeight, 0, 0);
                    getCurLvPtrHeight(2, myPLAdapter.getCount());
                }

            }
            if (isPLDataChanged) {
                myPLAdapter.notifyDataSetChanged();
            }
        } else if (b_f == 1) {
            if (pre_item != mBottom) {
                lvPTR.setAdapter(myFXAdapter);
                footView.setPadding(0, maxLvHeight, 0, 0);
                getCurLvPtrHeight(1, myFXAdapter.getCount());
            }
            if (isFXDatChanged) {
                myFXAdapter.notifyDataSetChanged();
            }
        } else {
            if (pre_item != mBottom) {
                lvPTR.setAdapter(myLLAdapter);
                footView.setPadding(0, maxLvHeight, 0, 0);
                getCurLvPtrHeight(0, myLLAdapter.getCount());
            }
            if (isLLDataChanged) {
                myLLAdapter.notifyDataSetChanged();
            }
        }
        // Recording the shown tab here makes the next call skip setAdapter unless the tab changes.
        pre_item = mBottom;
        // Posted so the work runs after the new adapter has been laid out; clearing the flags
        // inside it keeps them true for this pass.
        handler2.post(new Runnable() {
            @Override
            public void run() {
                // The first load measures the head view once, hides the loading icon and, for tabs
                // 1 to 3, scrolls to that tab after one second so the rows are in place.
                if (isFirstLoadData) {
                    isFirstLoadData = false;
                    setHeadViewHeight();
                    if(refreshing_icon.getVisibility()==View.VISIBLE){
                        refreshing_icon.clearAnimation();
                        refreshing_icon.setVisibility(View.GONE);
                    }
                    if(mBottom==1){
                        hanlder.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollTo_fx();
                            }
                        },1000);
                    }
                    if(mBottom==2){
                        hanlder.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollTo_pl();
                            }
                        },1000);
                    }
                    if(mBottom==3){
                        hanlder.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollTo_zan();
                            }
                        },1000);
                    }
                }
                if (isShowLocalData) {
                    isShowLocalData = false;
                }
                // Only the flags of the shown tab are cleared; the other tabs keep theirs and
                // refresh when next selected.
                if (mBottom == 0) {
                    if (isLLDataChanged) {
                        isLLDataChanged = false;
                    }
                    if (isFreshLL) {
                        isFreshLL = false;
                    }
                } else if (mBottom == 1) {
                    if (isFXDatChanged) {
                        isFXDatChanged = false;
                    }
                    if (isFreshFX) {
                        isFreshFX = false;
                    }
                } else if (mBottom == 2) {
                    if (isPLDataChanged) {
                        isPLDataChanged = false;
                    }
                    if (isFreshPL) {
                        isFreshPL = false;
                    }
                    if (isDeletePL) {
                        isDeletePL = false;
                    }
                } else if (mBottom == 3) {
                    if (isZanDataChanged) {
                        isZanDataChanged = false;
                    }
                    if (isFreshZan) {
                        isFreshZan = false;
                    }
                }
                // A just-sent comment is scrolled into view once, then the flag is cleared so
                // later tab switches do not scroll.
                if (isSendPL) {
                    isSendPL = false;
                    scrollTo_bottom();

                }
            }
        });
        if (isPingLun) {
            startHandler();
        }

    }

    /**
     * Saves the first visible row and its offset so the head view can be restored; scrollY is at
     * most one head view height minus offsetHeadView upward.
     */
    public void setPosition() {
        selectIndex = lvPTR.getRefreshableView().getFirstVisiblePosition();
        // Row 0 is the list's own header, so at the top no offset is kept.
        if (selectIndex == 0) {
            scrollY = 0;
        } else if (selectIndex == 1) {
            View firstChild = lvPTR.getRefreshableView().getChildAt(0);
            if (firstChild != null) {
                scrollY = firstChild.getTop();
                // The offset is capped so that at most the head view, less offsetHeadView, is
                // scrolled away.
                if (Math.abs(scrollY) > headViewHeight - offsetHeadView) {
                    scrollY = -(headViewHeight - offsetHeadView);
                }
            } else {
                scrollY = 0;
            }
        } else {
            // Once past the head view only that the head view is fully scrolled off is kept, not
            // the exact row offset.
            scrollY = -headViewHeight - offsetHeadView;
        }
    }

    private View headView;
    private View footView;

    // 删除确认对话框的内容视图
    private View initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_delete_wl, null, false);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        btn_cancel.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        return view;
    }

    public void initView() {

        myPLAdapter = new GZQ_PingLun_Adapter(GongZuoQuanDetailActivity.this, pl_beans, new GZQ_PingLun_Adapter.Notify() {
            @Override
            public void refresh(int position) {
                // Called after a comment is removed; the count shown on the tab and the label
                // follow the list size, falling back to the word "评论" at zero.
                pl_beans.remove(position);
                radio_pinglun.setText("评论  " + pl_beans.size());
                if (pl_beans.size() > 0) {
                    tv_pinglun.setText(pl_beans.size() + "");
                } else {
                    tv_pinglun.setText("评论");
                }

                isDeletePL = true;
                myPLAdapter.setDataOnly(pl_beans);
                isPLDataChanged = true;
                // A forced refresh is needed because the comment tab is already shown and would
                // otherwise return at once.
                setBottom(2, true);
                H_Util.gengXinGongZuoQuan_PingLun(GongZuoQuanDetailActivity.this, netBean.getId());
            }

            @Override
            public void sendPinLun(GZQ_PingLun_Beans beans) {
                // While the emoji keyboard is open a tap on a comment only closes it; while
                // isTouchHide is set the tap is ignored.
                if (emotionMainFragment.isShow()) {
                    emotionMainFragment.hide(false);
                } else if (isTouchHide) {

                } else {
                    // Remembers the comment being replied to and loads the saved draft kept under
                    // that comment's gu_id.
                    gzqPingLunBeans = beans;
                    isHuiFu = true;
                    isNeedGetHuiFu = false;
                    emotionMainFragment.setHintText("回复 " + beans.getNick_name() + " ：");
                    emotionMainFragment.showLTBar(false);
                    String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(), gzqPingLunBeans.getGu_id());
                    emotionMainFragment.setNormalText(caogaoText);
                }
            }

            @Override
            public void deleteMySelf(int poisition) {
                // The same rule as replying: close the keyboard or ignore the tap before offering
                // to delete.
                if (emotionMainFragment != null && emotionMainFragment.isShow()) {
                    emotionMainFragment.hide(false);
                } else if (isTouchHide) {

                } else {
                    if(myPLAdapter != null)
                    {
                        myPLAdapter.upDialoDeltePinLun(poisition);
                    }
                }
            }
        });
        myZanAdapter = new MyZanAdapter();
        myFXAdapter = new MyFXAdapter();
        myLLAdapter = new MyLLAdapter();

        rl_emotionview_main = (RelativeLayout) findViewById(R.id.rl_emotionview_main);
        rl_touch = (RelativeLayout) findViewById(R.id.rl_touch);
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        RelativeLayout title = (RelativeLayout) findViewById(android.support.v4.R.id.title);

        RelativeLayout rl_jubaoshoucang = (RelativeLayout) findViewById(R.id.rl_jubaoshoucang);
        detail_faild = (RelativeLayout) findViewById(R.id.detail_faild);
        rl_jubaoshoucang.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        title.setOnClickListener(this);
        lvPTR = (PullToRefreshListView) findViewById(R.id.message_list);

        // Head and foot views must exist before initPTRListView adds them to the list.
        initHead();
        initFoot();
        //---------------------------------------------------------lv相关配置
        initPTRListView();
        gzq_listViewPopWindow = new ListViewPopWindow(this);
        fenXiangBottomView = new FenXiangBottomView(this);
        fenXiangBottomView_1 = new FenXiangBottomView(this);
    }
    public void initPTRListView() {
        // The header is added before any adapter is set, because older ListViews reject
        // addHeaderView after setAdapter.
        lvPTR.getRefreshableView().addHeaderView(headView);
        lvPTR.getRefreshableView().addFooterView(footView);
        Drawable loadingDrawable = getResources().
                getDrawable(com.brivazo.im.libs.R.drawable.pull_to_refresh_indicator_white);
        // 29 dp is changed to pixels for the screen density, e.g. 58 px at density 2.0, and used
        // as the loading drawable's top and bottom.
        int dimenDef = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, getResources().getDisplayMetrics());
        loadingDrawable.setBounds(new Rect(0, dimenDef, 0, dimenDef));
        lvPTR.getLoadingLayoutProxy().setLoadingDrawable(loadingDrawable);
        lvPTR.getRefreshableView().setCacheColorHint(0xffebebeb);
        lvPTR.getRefreshableView().setSelector(new ColorDrawable(0xffebebeb));
        lvPTR.getRefreshableView().
                setOnTouchListener(lvPTROnTouchListener);
        // Transcript mode is off so new rows never pull the list to the bottom on their own;
        // scrolling to a sent comment is done by hand.
        lvPTR.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        lvPTR.setOnRefreshListener(this);
        lvPTR.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                // Positions 0 and 1 are taken before the data rows (the pull-to-refresh list adds
                // its own header, then headView), so data row n arrives here as p = n + 2; clicks
                // on p 0 or 1 are ignored.
                if (p > 1) {
                    int position = p - 2;
                    String toUserId;
                    String toNick_name;
                    String toMark_name;
                    String toAvatar;
                    String toCompany;
                    String toPosition;
                    switch (mBottom) {
                        case 0:
                            if (position < ll_beans.size()) {
                                toUserId = ll_beans.get(position).getUser_id();
                                // A viewer whose id is "1501" opens nothing; the empty branch is
                                // what skips the profile jump.
                                if(toUserId!=null && toUserId.equals("1501")){
                                }else {
                                    toNick_name = ll_beans.get(position).getNick_name();
                                    toMark_name = "";
                                    toAvatar = ll_beans.get(position).getAvatar();
                                    toCompany = ll_beans.get(position).getCompany();
                                    toPosition = ll_beans.get(position).getPosition();
                                    // Integer.parseInt throws NumberFormatException if the user id
                                    // is null or not numeric, so a bad row would crash the click
                                    // handler; ids below 100 open no profile page.
                                    if (Integer.parseInt(toUserId) >= 100) {
                                        H_Util.gotoGeRenZiLiaoBefor(GongZuoQuanDetailActivity.this, toUserId, toNick_name, toMark_name, toAvatar, toCompany, toPosition);
                                    }

                                }

                            }
                            break;
                        case 1:
                            if (position < fx_beans.size()) {
                                // Rows whose is_an value is "1" open no profile; getIs_an must not
                                // be null or equals throws.
                                if (!fx_beans.get(position).getIs_an().equals("1")) {
                                    toUserId = fx_beans.get(position).getUser_id();
                                    toNick_name = fx_beans.get(position).getNick_name();
                                    toMark_name = "";
                                    toAvatar = fx_beans.get(position).getAvatar();
                                    toCompany = fx_beans.get(position).getCompany();
                                    toPosition = fx_beans.get(position).getPosition();
                                    if (Integer.parseInt(toUserId) >= 100) {
                                        H_Util.gotoGeRenZiLiaoBefor(GongZuoQuanDetailActivity.this, toUserId, toNick_name, toMark_name, toAvatar, toCompany, toPosition);
                                    }
                                }
                            }
                            break;
                        case 3:
                            if (position < zan_beans.size()) {
                                toUserId = zan_beans.get(position).getUser_id();
                                toNick_name = zan_beans.get(position).getNick_name();
                                toMark_name = "";
                                toAvatar = zan_beans.get(position).getAvatar();
                                toCompany = zan_beans.get(position).getCompany();
                                toPosition = zan_beans.get(position).getPosition();
                                if (Integer.parseInt(toUserId) >= 100) {
                                    H_Util.gotoGeRenZiLiaoBefor(GongZuoQuanDetailActivity.this, toUserId, toNick_name, toMark_name, toAvatar, toCompany, toPosition);
                                }
                            }
                            break;
                    }

                }
            }
        });
        lvPTR.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {//添加长按点击
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int p, long id) {
                // Long presses on data rows (p > 1) are consumed so no click follows; header
                // positions return false and fall through to a normal click.
                if (p > 1) {
                    return true;
                }
                return false;
            }

        });
    }

    private View.OnTouchListener lvPTROnTouchListener;
}
