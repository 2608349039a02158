/*
 * Shows a paged, pull-to-refresh list of groups in one of two modes chosen by getDataType: every
 * group, paged by page, or the user's own groups, paged by mypage and split into two sections with
 * headers. The mode popup, the industry window, the search screen, activity results and a
 * broadcast receiver only change getDataType, hangye_id or keywords and reset a page counter. They
 * then call getAllQun or getMyQun, so every reload goes through the same two request paths. Each
 * response replaces allQunBeans on the first page or appends to it on later pages, and
 * AllQunAdapter renders that list. A rotating icon and the pull-to-refresh layout show loading
 * state, and each request's finish callback clears it.
 */
package com.fenvolix.faxian.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.windows.ChooseCareerWindow;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.imservice.entity.NoteMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.activity.SearchActivity;
import com.fenvolix.app.bean.AllQunBean;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector_More;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.util.TypeSeletor_More_Nologin;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.other.LocationHtil;

import java.util.ArrayList;

/**
 * 行业群、全部群组
 */
public class ZhiChangQunActivity_CZ extends MyBaseFragmentActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener
{

    /**
     * Message code handed to qunzuSelector; the handler reads msg.obj as the chosen mode text and
     * switches mode only for the two texts it compares against.
     */
    private static final int MSG_ACTIVITY_QUYU = 2;
    /**
     * Message code whose msg.obj the handler casts to Industry_H; it sets hangye_id, updates the
     * right-hand label and reloads the first page of the current mode.
     */
    private static final int MSG_ACTIVITY_HANGYE = 3;
    private LinearLayout ll_type_left; //左侧
    private LinearLayout ll_type_right;// 右侧
    private RelativeLayout rl_chuangjian;// 创建聊天圈
    private RelativeLayout rl_back;//返回bt
    private TextView tv_qun_sel_quyu;// 左侧tv
    private TextView tv_qun_sel_hangye;// 右侧tv
    private ImageView iv_qun_sel_quyu;// 左侧向下image
    private ImageView iv_qun_sel_hangye;// 右侧向下image
    private RelativeLayout top;
    private HangYeSelector_More hangyeSelector;
    private TypeSeletor_More_Nologin qunzuSelector;
    private String quyu_id = "";
    /**
     * Filter id sent with both list requests and with recordGroup; empty until a choice is made in
     * either industry selector.
     */
    private String hangye_id = "";
    /**
     * Search text from SearchActivity; only the my-groups request sends it, so it has no effect on
     * the all-groups list.
     */
    private String keywords = "";
    private RelativeLayout rl_loading;//stub 载入更多
    private AllQunAdapter allQunAdapter;
    private PullToRefreshLayout pullToRefreshLayout;
    private PullableListView pullableListView;
    /**
     * 1-based page counters, one per mode. Load-more raises a counter before the request; failure,
     * an empty later page or missing location permission lowers it again, so it stays at the last
     * page actually shown.
     */
    private int page = 1;
    private int mypage = 1;
    /**
     * Only the value 2 is tested anywhere, so any other value behaves as the all-groups mode.
     */
    private int getDataType = 0; //0全部、2我的
    /**
     * Rows the adapter shows; replaced outright for a first page and appended to for later pages,
     * and read fresh by the adapter on every call.
     */
    private ArrayList<AllQunBean> allQunBeans = new ArrayList<AllQunBean>();
    /**
     * Scratch lists for splitting one my-groups response by getType ("1" into temp_0, anything
     * else into temp_1); cleared before and after each use.
     */
    private ArrayList<AllQunBean> temp_0 = new ArrayList<AllQunBean>();
    private ArrayList<AllQunBean> temp_1 = new ArrayList<AllQunBean>();
    private RelativeLayout relayout_search;
    private ImageView iv_search;
    private TextView tv_search;
    /**
     * Adapter positions at which the two my-groups section headers appear; -1 means no header.
     * Every all-groups response sets both back to -1.
     */
    private int startMineCreate = -1;
    private int startMineAdd = -1;
    private boolean needShowPropress = true;

    /**
     * Created lazily on the first tap of the right-hand filter and reused; mCurrentIndustry keeps
     * the last choice so the window reopens on it.
     */
    private ChooseCareerWindow mChooseCareerWindow;
    private Industry mCurrentIndustry;
    //=========悬浮View====
    private RotateAnimation refreshingAnimation;
    private ImageView refreshing_icon;
    private View footView;
    private ImageView icon_load;
    private RotateAnimation loadMoreAnimation;
    private LinearLayout ll_layout_all;
    private final int numInPage = 10;

    /**
     * The refresh icon is set up before anything can call showRefreshAnimation, and initView runs
     * before the first request because the callbacks use the adapter and list view. If no city is
     * known yet, the first load waits for the location callback, whatever its outcome; otherwise
     * it starts at once. The receiver is registered last.
     */
    @Override
    protected void onCreate()
    {
        super.onCreate();
        setContentView(R.layout.layout_renmaiquan_qun_cz);
        needShowPropress = true;
        initRefreshAnimation();
        initView();
        if (!CTools.GPSPermission())
        {
            ToastHelper.show("定位失败，请到设置里面手动开启允许访问我的位置");
        }
        showRefreshAnimation();
        if (LocationHtil.getInstance().getCity_name().isEmpty())
        {
            LocationHtil.getInstance().getLocation(LocationHtil.TYPE_SHOW, new LocationHtil.LocationOver()
            {
                @Override
                public void locationOver(boolean yesOrno)
                {
                    if (getDataType == 2)
                    {
                        getMyQun(false);
                    } else
                    {
                        getAllQun();
                    }
                }
            });
        } else
        {
            if (getDataType == 2)
            {
                getMyQun(false);
            } else
            {
                getAllQun();
            }
        }
        registerBroderCast();
    }

    /**
     * Reports the current hangye_id through recordGroup; called after each industry choice, once
     * that choice's reload has started.
     */
    private void commitFenlei()
    {
        FenvoLixRequest.getInstance().recordGroup(hangye_id);
    }

    /**
     * Finds and wires the header views, builds both popup selectors, and sets up the list with its
     * footer and item clicks. Both selectors post results to this activity's handler, and their
     * dismiss listeners call resetView so the header drops its highlight however a popup closes.
     */
    private void initView()
    {
        ll_type_left = (LinearLayout) findViewById(R.id.ll_type_left);
        ll_type_right = (LinearLayout) findViewById(R.id.ll_type_right);
        rl_chuangjian = (RelativeLayout) findViewById(R.id.rl_chuangjian);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_qun_sel_quyu = (TextView) findViewById(R.id.tv_qun_sel_quyu);
        tv_qun_sel_hangye = (TextView) findViewById(R.id.tv_qun_sel_hangye);
        iv_qun_sel_quyu = (ImageView) findViewById(R.id.iv_qun_sel_quyu);
        iv_qun_sel_hangye = (ImageView) findViewById(R.id.iv_qun_sel_hangye);
        relayout_search = (RelativeLayout) findViewById(R.id.relayout_search);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        top = (RelativeLayout) findViewById(R.id.top);
        top.setOnClickListener(this);
        rl_chuangjian.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        ll_type_left.setOnClickListener(this);
        ll_type_right.setOnClickListener(this);
        relayout_search.setOnClickListener(this);
        hangyeSelector = new HangYeSelector_More(this, handler, 72, 0, new HangYeSelector_More.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                resetView();
            }
        }, 0xFFFF5858);
        qunzuSelector = new TypeSeletor_More_Nologin(this, getResources().getStringArray(R.array.qunzuxuanze), handler, MSG_ACTIVITY_QUYU, 72, R.color.acff, new TypeSeletor_More_Nologin.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                resetView();
            }
        });
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        rl_loading.setOnClickListener(this);
        allQunAdapter = new AllQunAdapter();
        pullToRefreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        pullToRefreshLayout.setOnRefreshListener(this);
        pullToRefreshLayout.setNeedRefreshTop(true);
        pullableListView = ((PullableListView) findViewById(R.id.content_view));
        // Tapping a row requires a login; without one the login screen is opened instead.
        pullableListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (!H_Util.isLogin())
                {
                    noLogin();
                } else
                {
                    // Positions at or beyond the list size belong to the footer view that
                    // initScroll adds, so they are ignored.
                    if (position >= allQunBeans.size())
                    {
                        return;
                    }
                    Intent intent = new Intent();
                    int resquestCode;
                    // Groups the user owns, or whose getType is "2", open NormalQunDetailActivity
                    // with request code 12300. Any other group opens NormalQunSheZhi_Activity as a
                    // stranger with code 12301. Only an RESULT_OK for 12300 makes onActivityResult
                    // reload the list.
                    if (allQunBeans.get(position).getUser_id().equals(H_Util.getUserId()))
                    {
                        intent.setClass(ZhiChangQunActivity_CZ.this, NormalQunDetailActivity.class);
                        intent.putExtra("g_id", allQunBeans.get(position).getG_id());
                        intent.putExtra("isShowSetTiXing", false);
                        resquestCode = 12300;
                    } else
                    {
                        if (allQunBeans.get(position).getGetType().equals("2"))
                        {
                            intent.setClass(ZhiChangQunActivity_CZ.this, NormalQunDetailActivity.class);
                            intent.putExtra("g_id", allQunBeans.get(position).getG_id());
                            intent.putExtra("isShowSetTiXing", false);
                            resquestCode = 12300;
                        } else
                        {
                            intent.setClass(ZhiChangQunActivity_CZ.this, NormalQunSheZhi_Activity.class);
                            intent.putExtra("qunId", allQunBeans.get(position).getId());
                            intent.putExtra("g_id", allQunBeans.get(position).getG_id());
                            intent.putExtra("isStranger", true);
                            resquestCode = 12301;
                        }
                    }
                    startActivityForResult(intent, resquestCode);
                }
            }
        });
        rl_loading.setVisibility(View.GONE);
        pullToRefreshLayout.setVisibility(View.VISIBLE);
        // The footer is added in initScroll before setAdapter, the order older ListView versions
        // require for addFooterView.
        initScroll();
        pullableListView.setAdapter(allQunAdapter);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        needShowPropress = false;
    }

    /**
     * Shows the top spinner, then loads without finishing the pull-to-refresh layout; used for
     * filter and mode changes.
     */
    private void getAllQun()
    {
        getAllQun(false);
    }

    /**
     * Skips the spinner and ignores type; load-more and the delayed reload message use it.
     */
    private void getAllQun(boolean isF, int type)
    {
        getAllQunThread(isF);
    }

    /**
     * isF tells the request to finish the pull-to-refresh layout and hide the footer when it ends.
     */
    private void getAllQun(boolean isF)
    {
        showRefreshAnimation();
        getAllQunThread(isF);
    }

    /**
     * Fetches one page of all groups for hangye_id and the current page. page must already be set
     * by the caller: 1 for a reload, or one higher for load-more.
     */
    private void getAllQunThread(final boolean isF)
    {
        // Without location permission no request is sent, so the spinner is stopped, a load-more
        // page step is undone and the pull-to-refresh views are reset here.
        if (!CTools.GPSPermission())
        {
            hideRefreshAnimation();
            if (page > 1)
            {
                page--;
            }
            if (isF)
            {
                finishiRefreashView();
            }
            return;
        }
        FenvoLixRequest.getInstance().getAllGroup(hangye_id, page, new HttpBack()
        {
            @Override
            public void failed(String response)
            {
                ProgressUtil.stopProgressBar_1();
                if (page > 1)
                {
                    page--;
                }
            }

            @Override
            public void success(String response)
            {
                LogHelper.e("hangyequnl", response);
                ProgressUtil.stopProgressBar_1();
                ArrayList<AllQunBean> temp = AllQunBean.newInstance(response);
                // A non-empty first page replaces the list and later pages append. An empty later
                // page is undone with a toast; for example, an empty page 3 puts page back to 2.
                // An empty first page clears the list.
                if (temp.size() > 0)
                {
                    if (page == 1)
                    {
                        allQunBeans = temp;
                    } else
                    {
                        allQunBeans.addAll(temp);
                    }
                } else
                {
                    if (page > 1)
                    {
                        page--;
                        ToastHelper.show("没有更多内容了..");
                    } else
                    {
                        allQunBeans = temp;
                    }
                }
                // All-groups rows carry no section headers, so both markers are cleared before the
                // adapter redraws.
                startMineCreate = -1;
                startMineAdd = -1;
                allQunAdapter.notifyDataSetChanged();
            }

            @Override
            public void finish()
            {
                hideRefreshAnimation();
                if (isF)
                {
                    finishiRefreashView();
                }
            }
        });
    }

    /**
     * Same flow as getAllQunThread but for the user's groups, paged by mypage and also sending
     * keywords. Rows are reordered so getType "1" rows come before the others within each page,
     * and the header markers are derived from that split.
     */
    public void getMyQunThread(final boolean isF)
    {
        if (!CTools.GPSPermission())
        {
            hideRefreshAnimation();
            if (mypage > 1)
            {
                mypage--;
            }
            if (isF)
            {
                finishiRefreashView();
            }
            return;
        }
        FenvoLixRequest.getInstance().getMyGroup(keywords, hangye_id, mypage, new HttpBack()
        {
            @Override
            public void success(String response)
            {
                ProgressUtil.stopProgressBar_1();
                ArrayList<AllQunBean> temp = AllQunBean.newInstance(response);
                temp_0.clear();
                temp_1.clear();
                if (temp.size() > 0)
                {
                    for (int index = 0; index < temp.size(); index++)
                    {
                        if (temp.get(index).getGetType().equals("1"))
                        {
                            temp_0.add(temp.get(index));
                        } else
                        {
                            temp_1.add(temp.get(index));
                        }
                    }
                    if (mypage > 1)
                    {
                        // A later page extends the list; joined groups get their header at the
                        // first joined row if no earlier page had one.
                        if (startMineAdd == -1 && temp_1.size() > 0)
                        {
                            // For example, with 10 rows already shown and a new page of 2 "1" rows
                            // and 4 others, the second header goes at 10 + 2 = 12.
                            startMineAdd = allQunBeans.size() + temp_0.size();
                        }
                    } else
                    {
                        // First page with 3 "1" rows and 5 others: first header at 0, second at 3.
                        // With no "1" rows, the first header is -1 and the second is at 0 if any
                        // rows exist.
                        startMineCreate = temp_0.size() > 0 ? 0 : -1;
                        if (startMineCreate == 0)
                        {
                            startMineAdd = temp_1.size() > 0 ? temp_0.size() : -1;
                        } else
                        {
                            startMineAdd = temp_1.size() > 0 ? 0 : -1;
                        }
                    }
                    // The first mypage rebuilds the list from this response; later pages extend
                    // it, like the all-groups path which appends.
                    if (mypage == 1)
                    {
                        allQunBeans.clear();
                    }
                    allQunBeans.addAll(temp_0);
                    allQunBeans.addAll(temp_1);
                    temp_0.clear();
                    temp_1.clear();
                } else
                {
                    if (mypage > 1)
                    {
                        // Undoes the load-more increment when a later page comes back empty.
                        mypage--;
                        ToastHelper.show("没有更多内容了..");
                    } else
                    {
                        // An empty first page leaves an empty list; the header markers keep their
                        // values but no row exists to show them.
                        allQunBeans = temp;
                    }
                }
                allQunAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String response)
            {
                ProgressUtil.stopProgressBar_1();
                if (mypage > 1)
                {
                    mypage--;
                }
            }

            @Override
            public void finish()
            {
                hideRefreshAnimation();
                if (isF)
                {
                    finishiRefreashView();
                }
            }
        });

    }

    /**
     * Counterpart of getAllQun(boolean, int): no spinner, and type is ignored.
     */
    public void getMyQun(boolean isF, int type)
    {
        getMyQunThread(isF);
    }

    /**
     * Shows the spinner, then fetches mypage of the user's groups.
     */
    public void getMyQun(boolean isF)
    {
        showRefreshAnimation();
        getMyQunThread(isF);
    }

    /**
     * Both counters are reset, so a later mode switch also starts from page 1; isF is true so the
     * layout's refresh state is finished when the request ends.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
    {
        showRefreshAnimation();
        page = 1;
        mypage = 1;
        if (getDataType == 2)
        {
            getMyQun(true);
        } else
        {
            getAllQun(true);
        }

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
    {
        doLoadMore();
    }

    /**
     * Ends both pull states and hides the footer spinner. Both request paths call it whenever isF
     * is set, whether the gesture was a pull or a load-more.
     */
    public void finishiRefreashView()
    {
        pullToRefreshLayout.refreshFinish(0);
        pullToRefreshLayout.loadmoreFinish(0);
        hideFootLoad();
    }

    /**
     * Reads allQunBeans on every call rather than keeping a reference, so replacing the field and
     * calling notifyDataSetChanged shows the new list.
     */
    class AllQunAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            return allQunBeans.size();
        }

        @Override
        public Object getItem(int position)
        {
            return allQunBeans.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Rows are recycled through the ViewHolder kept in the view's tag, so every visible part
         * of a row is reset here and not only filled in.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder = null;
            if (convertView == null)
            {
                convertView = LayoutInflater.from(ZhiChangQunActivity_CZ.this).inflate(R.layout.renmaiquan_qun_item_w, null, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            AllQunBean currentQunBean = allQunBeans.get(position);
            // With an empty icon URL the image views are cleared so a recycled row shows no old icon.
            if (!currentQunBean.getGroup_icon().isEmpty())
            {
                ImageUtil.showAvataImage(currentQunBean.getGroup_icon(), holder.iv_image_0);
                ImageUtil.showAvataImage(currentQunBean.getGroup_icon(), holder.iv_image_1);
            } else
            {
                ImageLoader.getInstance().cancelDisplayTask(holder.iv_image_0);
                ImageLoader.getInstance().cancelDisplayTask(holder.iv_image_1);
                holder.iv_image_0.setImageDrawable(null);
                holder.iv_image_1.setImageDrawable(null);
            }
            // Distance gets a km suffix, e.g. a distance of 1.5 is shown as "1.5km".
            holder.tv_juli.setText(String.format("%skm", currentQunBean.getDistance()));
            holder.tv_mgs.setText(currentQunBean.getGroup_cont());
            holder.tv_mingcheng.setText(currentQunBean.getGroup_name());
            holder.tv_nums.setText(currentQunBean.getGroupUserSum());
            holder.tv_wodequn_mingcheng.setText(currentQunBean.getGroup_name());
            // All header blocks are hidden first because a recycled row may have shown one; only
            // the row at a matching marker turns its header back on.
            convertView.findViewById(R.id.rl_wochuangjiandequn).setVisibility(View.GONE);
            convertView.findViewById(R.id.rl_wojiarudequn).setVisibility(View.GONE);
            convertView.findViewById(R.id.rl_root_wodequn).setVisibility(View.GONE);
            convertView.findViewById(R.id.rl_root_fujindequn).setVisibility(View.VISIBLE);
            // Headers appear only in the my-groups mode, at the positions stored in
            // startMineCreate and startMineAdd.
            if (getDataType == 2)
            {
                if (startMineCreate == position)
                {
                    convertView.findViewById(R.id.rl_wochuangjiandequn).setVisibility(View.VISIBLE);
                }
                if (startMineAdd == position)
                {
                    convertView.findViewById(R.id.rl_wojiarudequn).setVisibility(View.VISIBLE);
                }
                convertView.findViewById(R.id.ll_location).setVisibility(View.VISIBLE);
            } else
            {
                convertView.findViewById(R.id.ll_location).setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Holds the row's child views, bound once by ButterKnife when the row is inflated.
         */
        class ViewHolder
        {
            @BindView(R.id.iv_image_0)
            ImageView iv_image_0;
            @BindView(R.id.iv_image_1)
            ImageView iv_image_1;
            @BindView(R.id.tv_mingcheng)
            TextView tv_mingcheng;
            @BindView(R.id.tv_nums)
            TextView tv_nums;
            @BindView(R.id.tv_wodequn_mingcheng)
            TextView tv_wodequn_mingcheng;
            @BindView(R.id.tv_juli)
            TextView tv_juli;
            @BindView(R.id.tv_mgs)
            TextView tv_mgs;

            public ViewHolder(View view)
            {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * creates the activity; the selectors and onActivityResult post to it.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Posted 500 ms after a group detail screen returns RESULT_OK; reloads the first
                // page of the current mode without the top spinner.
                case 10086:
                    page = 1;
                    mypage = 1;
                    if (getDataType == 2)
                    {
                        getMyQun(true, 0);
                    } else
                    {
                        getAllQun(true, 0);
                    }
                    break;
                // Scrolls to the top and restores the header look; msg.obj texts other than the
                // two compared below change nothing else.
                case MSG_ACTIVITY_QUYU:
                    pullableListView.setSelection(0);
                    resetView();
                    String backMsg = (String) msg.obj;
                    if ("全部群组".equals(backMsg))
                    {
                        tv_qun_sel_quyu.setText("全部");
                        page = 1;
                        getDataType = 0;
                        getAllQun();
                    }
                    if ("我的群组".equals(backMsg))
                    {
                        tv_qun_sel_quyu.setText("我的");
                        mypage = 1;
                        getDataType = 2;
                        getMyQun(false);
                    }
                    break;
                case MSG_ACTIVITY_HANGYE:
                    pullableListView.setSelection(0);
                    resetView();
                    Industry_H industry = ((Industry_H) msg.obj);
                    hangye_id = industry.getIndustryID();
                    // Ids "", "0" and "1" keep the default label; any other id shows the industry
                    // name. The list is reloaded and the choice recorded either way.
                    if (!hangye_id.isEmpty() && !hangye_id.equals("0") && (!hangye_id.equals("1")))
                    {
                        tv_qun_sel_hangye.setText(industry.getIndustryName());
                    } else
                    {
                        tv_qun_sel_hangye.setText("行业");
                    }
                    if (getDataType == 2)
                    {
                        mypage = 1;
                        getMyQun(false);
                    } else
                    {
                        page = 1;
                        getAllQun();
                    }
                    commitFenlei();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Puts both filter labels back to black with down arrows; called on every popup dismiss and
     * after a choice is applied.
     */
    private void resetView()
    {
        tv_qun_sel_quyu.setTextColor(Color.parseColor("#000000"));
        tv_qun_sel_hangye.setTextColor(Color.parseColor("#000000"));
        iv_qun_sel_quyu.setImageResource(R.drawable.bc_common_xia);
        iv_qun_sel_hangye.setImageResource(R.drawable.bc_common_xia);
    }

    private void dismissAll()
    {
        hangyeSelector.dismiss();
        qunzuSelector.dismiss();
    }

    private void noLogin()
    {
        H_Util.jumpToLogin(this);
    }

    /**
     * The left filter toggles its popup. The right filter always closes the others and opens the
     * industry window. Search, back, create and the header bar are handled here too.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_type_left:
                if (qunzuSelector.isShow())
                {
                    qunzuSelector.dismiss();
                } else
                {
                    dismissAll();
                    tv_qun_sel_quyu.setTextColor(Color.parseColor("#ff5858"));
                    iv_qun_sel_quyu.setImageResource(R.drawable.bc_common_shang);
                    qunzuSelector.showTypePopWindow();
                }
                break;
            case R.id.ll_type_right:
                dismissAll();
                tv_qun_sel_hangye.setTextColor(Color.parseColor("#ff5858"));
                iv_qun_sel_hangye.setImageResource(R.drawable.bc_common_shang);
                // The window is anchored to v_line and built only once, so its callback and
                // dismiss listener are attached a single time.
                if (mChooseCareerWindow == null)
                {
                    mChooseCareerWindow = new ChooseCareerWindow(this, findViewById(R.id.v_line), new ChooseCareerWindow.ChooseIndustryCallback()
                    {
                        @Override
                        public void onChooseIndustry(Industry industry)
                        {
                            mCurrentIndustry = industry;
                            pullableListView.setSelection(0);
                            resetView();
                            if ("全部类别".equals(industry.getPosition_name()))
                            {
                                tv_qun_sel_hangye.setText("类别");
                            } else
                            {
                                tv_qun_sel_hangye.setText(industry.getIndustry_name());
                            }
                            String id = industry.get_id();
                            String id_industry = industry.getIndustry_id();
                            String id_father_industy = industry.father_industry_id;
                            // When the chosen entry's _id is "0", the father_industry_id field is
                            // used as the filter; for example, _id "0" with father "5" gives
                            // hangye_id "5". Otherwise the entry's industry id is used.
                            if ("0".equals(id))
                            {
                                hangye_id = id_father_industy;
                            } else
                            {
                                hangye_id = id_industry;
                            }
                            if (getDataType == 2)
                            {
                                mypage = 1;

                                getMyQun(false);
                            } else
                            {
                                page = 1;
                                getAllQun();
                            }
                            commitFenlei();
                        }
                    }, 2, false, true, "全部类别").setOnDismissListener(new PopupWindow.OnDismissListener()
                    {
                        @Override
                        public void onDismiss()
                        {
                            resetView();
                        }
                    });
                }
                if (mCurrentIndustry == null)
                {
                    mChooseCareerWindow.show();
                } else
                {
                    mChooseCareerWindow.show(mCurrentIndustry);
                }
                break;
            case R.id.relayout_search:
                // The header bar is hidden while search is open; onActivityResult shows it again
                // for any result, including a cancelled one.
                top.setVisibility(View.GONE);
                Intent intent = new Intent(this, SearchActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_chuangjian:
                if (!H_Util.isLogin())
                {
                    noLogin();
                    return;
                }
                // isInfoWs values 1 and 2 each show CTools.noWszlTs with that same value and stop;
                // any other value opens CreateQunActivity.
                int infoWs = H_Util.isInfoWs();
                if (infoWs == 1)
                {
                    CTools.noWszlTs(this, 1);
                    return;
                } else if (infoWs == 2)
                {
                    CTools.noWszlTs(this, 2);
                    return;
                }
                Intent jump = new Intent(this, CreateQunActivity.class);
                startActivityForResult(jump, 1001);
                break;
            // Tapping the header bar closes any open filter popup.
            case R.id.top:
                dismissAll();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back always finishes the activity at once.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Restores the header hidden when search was opened, whatever the request or result.
        if (top != null)
        {
            top.setVisibility(View.VISIBLE);
        }
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 1000 && resultCode == Activity.RESULT_OK)
            {
                // Storing keywords starts no request; the text is sent with the next my-groups
                // fetch. An empty result shows the search icon again and clears the label.
                keywords = data.getStringExtra("keywords");
                if (!keywords.isEmpty())
                {
                    iv_search.setVisibility(View.GONE);
                    tv_search.setText(keywords);
                } else
                {
                    iv_search.setVisibility(View.VISIBLE);
                    tv_search.setText(null);
                }
            } else if (requestCode == 1001)
            {

            } else if (requestCode == 12300)
            {
                // Reloads after a short delay through message 10086 rather than at once.
                handler.sendEmptyMessageDelayed(10086, 500);
            }
        }
    }

    /**
     * 初始化刷新图片
     */
    public void initRefreshAnimation()
    {
        // Loaded with a linear interpolator so the rotation runs at constant speed;
        // showRefreshAnimation needs refreshing_icon set here first.
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    /**
     * 显示图片
     */
    public void showRefreshAnimation()
    {
        // The visibility checks make show and hide idempotent, so calls that overlap, such as
        // onCreate and getAllQun, do not restart the animation.
        if (refreshing_icon.getVisibility() == View.GONE)
        {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    /**
     * 隐藏图片
     */
    public void hideRefreshAnimation()
    {
        if (refreshing_icon.getVisibility() == View.VISIBLE)
        {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    /****************************** ListView上滑加载更多 下滑隐藏加载更多 BEGIN *******************************/
    public void initScroll()
    {
        // Adds a footer row with its own rotating icon, hidden at first, and a scroll listener
        // that decides when load-more runs.
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        pullableListView.addFooterView(footView);
        hideFootLoad();
        pullableListView.setOnScrollListener(new PauseOnScrollListener(
                ImageLoader.getInstance(), true, true)
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                switch (scrollState)
                {
                    case SCROLL_STATE_FLING: // 屏幕处于甩动状态
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 屏幕处于停止滚动状态
                        // At rest at the bottom, load-more starts only if the footer was revealed
                        // by a touch scroll and the layout is not in state 4. doLoadMore sets
                        // state 4, which stops a second request until loadmoreFinish runs.
                        if (CTools.isListViewReachBottomEdge(pullableListView))
                        {
                            if (ll_layout_all.getVisibility() == View.VISIBLE)
                            { // FOOT消失状态不触发加载
                                if (4 != pullToRefreshLayout.getState())
                                {// 不是加载中状态才能加载更多
                                    doLoadMore();
                                }
                            }
                        } else
                        {
                            // Stopping away from the bottom hides the footer again.
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // ListView被触摸并且正在滚动，用户的手指没有离开屏幕在屏幕上滚动
                        // A finger drag reveals the footer and restarts its icon's animation from
                        // the beginning.
                        if (ll_layout_all.getVisibility() == View.GONE)
                        {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount)
            {
            }

        });
    }

    /**
     * Puts the layout into state 4 and moves the counter for the current mode up one page, then
     * fetches without the top spinner. isF is true, so the end of the request finishes the layout
     * and hides the footer.
     */
    public void doLoadMore()
    {
        pullToRefreshLayout.changeState(4);
        if (getDataType == 2)
        {
            mypage += 1;
            getMyQun(true, 0);
        } else
        {
            page += 1;
            getAllQun(true, 0);
        }
    }

    public void hideFootLoad()
    {
        // ll_layout_all exists only after initScroll, so earlier calls do nothing.
        if (null != ll_layout_all)
        {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // For ADD_GROUP_ACCEPT, the list is reloaded only when the "msg" extra is a
            // MessageEntity with display type 12 whose note type is "0" or "1". Any other action
            // that arrives, which given the filter is UPDATE_GROUP_ACCEPT, reloads the first page
            // of the current mode directly.
            if (intent.getAction().equals(CTools.ADD_GROUP_ACCEPT))
            { // 对方同意了，刷新我的群列表
                MessageEntity entity = (MessageEntity) intent.getSerializableExtra("msg");
                if (entity == null || entity.getDisplayType() != 12)
                {
                    return;
                }
                // A display type of 12 is taken to mean the entity is a NoteMessage, so the cast
                // here depends on that check.
                if ("0".equals((((NoteMessage) entity).getNoteType())) || "1".equals((((NoteMessage) entity).getNoteType())))
                {
                    if (getDataType == 2)
                    {
                        mypage = 1;
                        getMyQun(true);
                    } else
                    {
                        page = 1;
                        getAllQun(true);
                    }
                }
            } else
            {
                if (getDataType == 2)
                {
                    mypage = 1;
                    getMyQun(true);
                } else
                {
                    page = 1;
                    getAllQun(true);
                }
            }
        }
    };

    /****************************** ListView上滑加载更多 下滑隐藏加载更多 END *******************************/
    @Override
    protected void onDestroy()
    {
        try
        {
            // Any exception from unregistering, such as when the receiver was never registered, is
            // ignored so destruction still completes.
            if (broadcastReceiver != null)
            {
                unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception ex)
        {

        }
        if (allQunAdapter != null)
        {
            allQunAdapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    public void registerBroderCast()
    {
        // Listens for the two group actions handled in onReceive; registerBroderCast is called
        // once, at the end of onCreate.
        IntentFilter filter = new IntentFilter();
        filter.addAction(CTools.ADD_GROUP_ACCEPT);
        filter.addAction(CTools.UPDATE_GROUP_ACCEPT);
        // Only broadcasts from inside the app reach this receiver, which reads their "msg" extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else
        {
            registerReceiver(broadcastReceiver, filter);
        }
    }
}
