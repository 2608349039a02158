/*
 * Drives a two-column region picker shown in a PopupWindow. The left ListView holds one level of
 * the region tree and the right one holds the children of the left row being browsed; each page is
 * loaded from the server through FenvoLixRequest and padded with synthetic rows for nearby, other
 * regions, frequently used regions and a "whole parent" entry. A click either drills down, moving
 * lists between the two adapters, or commits a QuYuInfo, which is sent to the caller's Handler and
 * on most paths pushed into a static history list stored in SharedPreferences. Static state holds
 * the located city (resolved by setCurGspCityInfo), the whole-country entry and the nearby entry,
 * and initQuYuInfo must run before the history is loaded or saved. Per-instance fields remember
 * the committed left and right rows and their scroll offsets, so the next show call can rebuild
 * the same view.
 */
package com.fenvolix.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.LocationHtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuYuSelector_New {
    public static final int QUYU_WHAT = 2;
    public static final int ZHIWEI_WHAT = 1;
    public static final int HANGYE_WHAT = 0;
    public static final int LOAD_SPECIAL_WHAT = 3;
    public static final int LOAD_HANGYE = 0;
    public static final int LOAD_ZHIWEI = 1;
    public static final int LOAD_QUYU = 2;
    public static final int LOAD_SPECIAL = 3;
    public static final int LOAD_ZHUANYE = 4;
    public static final int LOAD_HANGYE_SINGLE_MODE = 324;
    public static final int LOAD_ZHIWEI_SINGLE_MODE = 325;
    public static final int LOAD_QUYU_ONLY_SHI = 326;
    /**
     * Placeholder for the located city until a lookup succeeds. The static block names it 定位失败
     * (location failed) with city ID "0", and requestData treats that name like the whole-country
     * entry. getGSPCityID and the list rebuilds fall back to it whenever curGspCityInfo is still
     * null.
     */
    public static QuYuInfo gspCityInfo = new QuYuInfo();
    /**
     * Fixed whole-country entry with city ID "100000", built in the static block. showPupupWindow
     * loads it when the located page is not wanted, and showCityForSearch loads it when the
     * searched region is named 全国.
     */
    public static QuYuInfo quanguo;
    /**
     * Shared nearby entry. setMyNearby replaces it with a new object that a callback fills in
     * later, and every list rebuild that shows a nearby row relabels this same instance 附近 and
     * inserts it at index 0.
     */
    public static QuYuInfo info;
    /**
     * Count of stored history entries, as last read by getChangYongQuYu.
     */
    private static int changYongNum = 0;
    /**
     * Recently used regions, shared by all instances. Index 0 is reserved for the located city:
     * setInfoByCurGSP overwrites it, and so do the click paths taken while
     * MyApplication.isLocation is false. Index 1 holds the most recent choice, and save writes the
     * whole list out as indexed preference keys.
     */
    private static List<QuYuInfo> changyongQuYu = new ArrayList<>();
    /**
     * Scratch list that saveChangYongQuYu uses to rebuild the history in its new order.
     */
    private static List<QuYuInfo> tempChangyongQuYu = new ArrayList<>();
    /**
     * Set only by initQuYuInfo. save and getChangYongQuYu use these without a null check, so
     * initQuYuInfo must run first; saveChangYongQuYu returns quietly if it has not.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private Context context;
    /**
     * Scroll state recorded by the scroll listeners. *_firstTop is the index of the first visible
     * row and *_allTop is that row's top offset in pixels. Each show passes them back to
     * setSelectionFromTop, so a reopened popup keeps its scroll.
     */
    private int l_firstTop, r_firstTop, l_allTop, r_allTop, type;
    private View view;
    /**
     * Working left row while the user browses: tempLeftPostion is the left row whose children the
     * right list currently shows, and it is copied into leftPosition only when a choice is
     * committed; -1 means none.
     */
    private int tempLeftPostion = -1, tempRightPosition = -1;
    /**
     * When true, committed choices are sent as a Bundle that carries the positions along with the
     * region, and setTypePopWindowIndex accepts those positions back.
     */
    private boolean needRecordPos = false;
    private ListView lv_left = null, lv_right = null;
    private int height, location;
    private PopupWindow showPupWindow;
    /**
     * Type code of the current show call. It is echoed as Message.what or as the Bundle's type,
     * and a show with a different code drops the committed left row.
     */
    private int what = -1;
    private int pos_second = 0;
    private String allname = "";
    private boolean isChangYong;
    private int page = 1;
    private LeftAdapter leftAdapter;
    private boolean notShowSelection = false;
    private boolean noShowBg = false;
    /**
     * Set when a search opens the picker on the whole-country entry. LeftAdapter then paints row 1
     * as selected if that row is named 全国, and the next left click clears the flag.
     */
    private boolean quanGuoSelect = false;
    /**
     * True after any left click until the popup is dismissed; LeftAdapter uses it to choose the
     * background of a selected row 1.
     */
    private boolean isClicked = false;
    private View rightHeaderView;
    public void setShowUsed(boolean showUsed) {
        this.showUsed = showUsed;
    }

    /**
     * When false, the 常用区域 row and the 全-prefixed whole-parent rows are left out of every list
     * built here, and both click handlers skip their history and other-regions logic for row 0.
     */
    private boolean showUsed = true;
    private RightAdapter rightAdapter;
    private boolean isClickedChangYong = true;
    public void setNotShowSelection(boolean notShowSelection) {
        this.notShowSelection = notShowSelection;
    }

    public static QuYuInfo curGspCityInfo;
    /**
     * Controls the 附近 row at index 0 of left pages. Because that row shifts every later row by
     * one, the highlight indexes chosen in showPupupWindow and the drill-down offsets in
     * RightAdapter depend on this flag.
     */
    private boolean needShowFuJin = true;

    static {
        // Both static entries are filled once per process. Fields are set to "" rather than left
        // null because checkNullInfo rejects, for the history, any entry with a null field.
        gspCityInfo.setCityID("0");
        gspCityInfo.setCityName("定位失败");
        gspCityInfo.setFatherID("340000");
        gspCityInfo.setFatherName("");
        gspCityInfo.setLayer("0");
        gspCityInfo.setId("0");
        gspCityInfo.setFid("0");
        gspCityInfo.setTempCityName("");
        gspCityInfo.setCityAllName("");
        gspCityInfo.setQuyuAllID("");
        gspCityInfo.setLongitude("");
        gspCityInfo.setLatitude("");

        quanguo= new QuYuInfo();
        quanguo.setCityID("100000");
        quanguo.setCityName("全国");
        quanguo.setFatherID("0");
        quanguo.setFatherName("");
        quanguo.setLayer("0");
        quanguo.setId("10156");
        quanguo.setIsEnd("0");
        quanguo.setFid("");
        quanguo.setTempCityName("全国");
        quanguo.setCityAllName("全国");
        quanguo.setQuyuAllID("100000");
        quanguo.setLongitude("116.4075");
        quanguo.setLatitude("39.90403");
    }

    public boolean isNoShowBg() {
        return noShowBg;
    }

    public void setNoShowBg(boolean noShowBg) {
        this.noShowBg = noShowBg;
    }

    /**
     * One list per tree depth. The adapters hold references to these lists, not copies, so
     * clearing or reordering a list also changes whichever adapter is showing it. requestData
     * chooses the list by the layer of the region it loaded.
     */
    private List<QuYuInfo> quyuList_1 = new ArrayList<>();
    private List<QuYuInfo> quyuList_2 = new ArrayList<>();
    private List<QuYuInfo> quyuList_3 = new ArrayList<>();
    private List<QuYuInfo> quyuList_4 = new ArrayList<>();

    /**
     * tempFatherQuYuInfo is the region whose children are being browsed; fatherQuYuInfo receives a
     * copy of it only on commit, and that copy is what the next showPupupWindow reloads. For the
     * 其他区域 and 常用区域 rows, cityName and tempCityName are swapped when copied, so tempCityName
     * carries the row label that showPupupWindow and RightAdapter compare against.
     */
    public QuYuInfo tempFatherQuYuInfo = new QuYuInfo();
    public QuYuInfo fatherQuYuInfo = new QuYuInfo();

    /**
     * curQuYuInfo starts from the placeholder location and is set from fatherQuYuInfo on each
     * right-list commit; the last branch of showPupupWindow reloads the right list from it.
     */
    public QuYuInfo lastQuYuInfo = new QuYuInfo();
    public QuYuInfo curQuYuInfo = new QuYuInfo();
    /**
     * Committed positions, also used as codes by showPupupWindow: -1 means nothing committed, 1 a
     * whole-parent row, -2 the 附近 row, and -18 a nearby choice from row 0 (rightPostion is -17 if
     * the right list was hidden then). Any other value is a row index.
     */
    private int leftPosition;
    private int rightPostion;
    private LinearLayout ll_himission;
    private LinearLayout ll_showhigh;
    private int ll_hight;
    /**
     * Receives every committed region; the message formats are described at the first commit in
     * RightAdapter.
     */
    private Handler handler;
    private OnDismissListener onDismissListener;

    /**
     * Builds the popup once. The dismiss listener and geometry must be ready before initPopuWindow
     * runs, and both adapters start on quyuList_1 with no left row selected. Unlike the two
     * constructors below, this one also stores the what code.
     */
    public QuYuSelector_New(Context context, Handler handler, int what, int loc, int hig, OnDismissListener onDismissListener, boolean needDisoutside, boolean isRecord) {
        this.context = context;
        this.needRecordPos = isRecord;
        rightHeaderView = LayoutInflater.from(context).inflate(R.layout.header_right_item_layout, null);
        LocationHtil.getInstance().initLocation(true);

        //监听popupWindow的关闭事件
        if (onDismissListener != null) {
            this.onDismissListener = onDismissListener;
        } else {
            // A no-op listener is installed when none is given, so the popup's own dismiss
            // callback can call it without a null check.
            this.onDismissListener = new OnDismissListener() {

                @Override
                public void onDismiss() {
                }
            };
        }

        curQuYuInfo = new QuYuInfo();
        // Filled from the placeholder location through setInfo until a right-list choice is
        // committed.
        curQuYuInfo.setInfo(gspCityInfo);
        //计算弹窗及列表区域的高度
        setHeight(loc, hig);

        this.handler = handler;
        this.what = what;
        if (showPupWindow == null) {
            view = LayoutInflater.from(context).inflate(R.layout.bottom_layout_more, null);
            ll_showhigh = (LinearLayout) view.findViewById(R.id.ll_showhigh);
            ll_himission = (LinearLayout) view.findViewById(R.id.ll_himission);
            // Tapping this area closes the popup, which runs the dismiss chain set up in
            // initPopuWindow.
            ll_himission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPupWindow.dismiss();
                }
            });

            // Fixes the list panel to ll_hight, which is the popup height less the hig margin.
            ViewGroup.LayoutParams layoutParams = ll_showhigh.getLayoutParams();
            layoutParams.height = ll_hight;
            ll_showhigh.setLayoutParams(layoutParams);

            // Must come after setHeight, because the PopupWindow is created with height.
            this.initPopuWindow(view, context, needDisoutside);
            lv_left = (ListView) view.findViewById(R.id.lv_left);
            lv_right = (ListView) view.findViewById(R.id.lv_right);
            // Both adapters start on quyuList_1; requestData and the click handlers swap other
            // lists in later.
            leftAdapter = new LeftAdapter(context, quyuList_1);
            leftAdapter.setSelectedPosition(-1);
            lv_left.setAdapter(leftAdapter);
            rightAdapter = new RightAdapter(context, quyuList_1);
            lv_right.setAdapter(rightAdapter);
            l_firstTop = 0;
            l_allTop = 0;
            r_firstTop = 0;
            r_allTop = 0;
            // Records the left list's scroll for the next show. The row index is taken only when
            // scrolling stops (state 0, idle). The pixel offset of the first child is read on
            // every state change, and it is 0 when the list has no children.
            lv_left.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    if (scrollState == 0) {
                        //停止滚动后，获取当前ListView中第一个可见项的下标
                        l_firstTop = lv_left.getFirstVisiblePosition();
                    }
                    //获取当前ListView中第一个可见项的距离顶部的像素距离
                    if (lv_left != null) {
                        View firstChild = lv_left.getChildAt(0);
                        l_allTop = firstChild != null ? firstChild.getTop() : 0;
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });

            // Same bookkeeping for the right list, feeding r_firstTop and r_allTop.
            lv_right.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    if (scrollState == 0) {
                        r_firstTop = lv_right.getFirstVisiblePosition();
                    }
                    if (lv_right != null) {
                        View firstChild = lv_right.getChildAt(0);
                        r_allTop = firstChild != null ? firstChild.getTop() : 0;
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
        }
    }

    /**
     * Same setup as the constructor above, except that what stays at -1 until the first show call
     * sets it.
     */
    public QuYuSelector_New(Context context, Handler handler, int loc, int hig, OnDismissListener onDismissListener, boolean needDisoutside, boolean isRecord) {
        this.context = context;
        this.needRecordPos = isRecord;
        rightHeaderView = LayoutInflater.from(context).inflate(R.layout.header_right_item_layout, null);
        LocationHtil.getInstance().initLocation(true);

        //监听popupWindow的关闭事件
        if (onDismissListener != null) {
            this.onDismissListener = onDismissListener;
        } else {
            this.onDismissListener = new OnDismissListener() {

                @Override
                public void onDismiss() {
                }
            };
        }

        curQuYuInfo = new QuYuInfo();
        curQuYuInfo.setInfo(gspCityInfo);
        //计算弹窗及列表区域的高度
        setHeight(loc, hig);

        this.handler = handler;
        if (showPupWindow == null) {
            view = LayoutInflater.from(context).inflate(R.layout.bottom_layout_more, null);
            ll_showhigh = (LinearLayout) view.findViewById(R.id.ll_showhigh);
            ll_himission = (LinearLayout) view.findViewById(R.id.ll_himission);
            ll_himission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPupWindow.dismiss();
                }
            });

            ViewGroup.LayoutParams layoutParams = ll_showhigh.getLayoutParams();
            layoutParams.height = ll_hight;
            ll_showhigh.setLayoutParams(layoutParams);

            this.initPopuWindow(view, context, needDisoutside);
            lv_left = (ListView) view.findViewById(R.id.lv_left);
            lv_right = (ListView) view.findViewById(R.id.lv_right);
            leftAdapter = new LeftAdapter(context, quyuList_1);
            leftAdapter.setSelectedPosition(-1);
            lv_left.setAdapter(leftAdapter);
            rightAdapter = new RightAdapter(context, quyuList_1);
            lv_right.setAdapter(rightAdapter);
            l_firstTop = 0;
            l_allTop = 0;
            r_firstTop = 0;
            r_allTop = 0;
            lv_left.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    if (scrollState == 0) {
                        //停止滚动后，获取当前ListView中第一个可见项的下标
                        l_firstTop = lv_left.getFirstVisiblePosition();
                    }
                    //获取当前ListView中第一个可见项的距离顶部的像素距离
                    if (lv_left != null) {
                        View firstChild = lv_left.getChildAt(0);
                        l_allTop = firstChild != null ? firstChild.getTop() : 0;
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });

            lv_right.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    if (scrollState == 0) {
                        r_firstTop = lv_right.getFirstVisiblePosition();
                    }
                    if (lv_right != null) {
                        View firstChild = lv_right.getChildAt(0);
                        r_allTop = firstChild != null ? firstChild.getTop() : 0;
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
        }
    }

    /**
     * Same setup as the constructor above.
     */
    public QuYuSelector_New(Context context, Handler handler, int loc, int hig, OnDismissListener onDismissListener, boolean needDisoutside, boolean isRecord, boolean no) {
        this.context = context;
        this.needRecordPos = isRecord;
        rightHeaderView = LayoutInflater.from(context).inflate(R.layout.header_right_item_layout, null);
        LocationHtil.getInstance().initLocation(true);

        //监听popupWindow的关闭事件
        if (onDismissListener != null) {
            this.onDismissListener = onDismissListener;
        } else {
            this.onDismissListener = new OnDismissListener() {

                @Override
                public void onDismiss() {
                }
            };
        }

        curQuYuInfo = new QuYuInfo();
        curQuYuInfo.setInfo(gspCityInfo);
        //计算弹窗及列表区域的高度
        setHeight(loc, hig);

        this.handler = handler;
        if (showPupWindow == null) {
            view = LayoutInflater.from(context).inflate(R.layout.bottom_layout_more, null);
            ll_showhigh = (LinearLayout) view.findViewById(R.id.ll_showhigh);
            ll_himission = (LinearLayout) view.findViewById(R.id.ll_himission);
            ll_himission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPupWindow.dismiss();
                }
            });

            ViewGroup.LayoutParams layoutParams = ll_showhigh.getLayoutParams();
            layoutParams.height = ll_hight;
            ll_showhigh.setLayoutParams(layoutParams);

            this.initPopuWindow(view, context, needDisoutside);
            lv_left = (ListView) view.findViewById(R.id.lv_left);
            lv_right = (ListView) view.findViewById(R.id.lv_right);
            leftAdapter = new LeftAdapter(context, quyuList_1);
            leftAdapter.setSelectedPosition(-1);
            lv_left.setAdapter(leftAdapter);
            rightAdapter = new RightAdapter(context, quyuList_1);
            lv_right.setAdapter(rightAdapter);
            l_firstTop = 0;
            l_allTop = 0;
            r_firstTop = 0;
            r_allTop = 0;
            lv_left.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    if (scrollState == 0) {
                        //停止滚动后，获取当前ListView中第一个可见项的下标
                        l_firstTop = lv_left.getFirstVisiblePosition();
                    }
                    //获取当前ListView中第一个可见项的距离顶部的像素距离
                    if (lv_left != null) {
                        View firstChild = lv_left.getChildAt(0);
                        l_allTop = firstChild != null ? firstChild.getTop() : 0;
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });

            lv_right.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    if (scrollState == 0) {
                        r_firstTop = lv_right.getFirstVisiblePosition();
                    }
                    if (lv_right != null) {
                        View firstChild = lv_right.getChildAt(0);
                        r_allTop = firstChild != null ? firstChild.getTop() : 0;
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
        }
    }

    public void setNeedShowFuJin(boolean needShowFuJin) {
        this.needShowFuJin = needShowFuJin;
    }

    public boolean isNeedShowFuJin() {
        return needShowFuJin;
    }

    /**
     * Prefers the server-resolved location and falls back to the placeholder, whose ID is "0"
     * while no lookup has succeeded.
     */
    public static String getGSPCityID() {
        if (curGspCityInfo != null) {
            return curGspCityInfo.getCityID();
        } else
            return gspCityInfo.getCityID();
    }

    /**
     * Returns the static placeholder, not the resolved location. getCityInfo returns the resolved
     * one, which is null until setCurGspCityInfo succeeds.
     */
    public static QuYuInfo getGpsInfo() {
        return gspCityInfo;
    }

    public static QuYuInfo getCityInfo() {
        return curGspCityInfo;
    }

    public static String getGSPCityName() {
        if (curGspCityInfo != null) {
            return curGspCityInfo.getCityName();
        } else
            return gspCityInfo.getCityName();
    }

    /**
     * Cuts the located city ID to at most four characters: "340100" gives "3401", while the
     * placeholder ID "0" comes back unchanged.
     */
    public static String getGSPCityIDFrontFour() {
        String id = getGSPCityID();
        if (id.length() > 4) {
            id = id.substring(0, 4);
        }
        return id;
    }

    /**
     * Must run before the history is loaded or saved. The preference file name is the value of
     * H_Util.getUserId() followed by _quyu_select, so each distinct value keeps its own history.
     */
    public static void initQuYuInfo(Context ctx) {
        sharedPreferences = ctx.getSharedPreferences(H_Util.getUserId() + "_quyu_select", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Replaces the static nearby entry with an empty QuYuInfo and returns it at once. Its fields
     * are filled only later, when the lookup by city name succeeds, from the first element of the
     * response's list array; until then the caller holds the empty object.
     */
    public static QuYuInfo setMyNearby(final String cityName, final String district) {

        info = new QuYuInfo();
        FenvoLixRequest.getInstance().getloacaitionInfoByCityName(cityName, new HttpBack() {

            @Override
            public void success(String response) {

                // 解析数据
                try {
                    // getJSONArray throws when list is absent; the catch below absorbs that and
                    // leaves the entry empty.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("list");
                    if (jsonArray.length() > 0) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String city_id, father_id, father_name, layer, id, FID, longitude, latitude;
                        city_id = jsonObject.optString("cityID");
                        father_id = jsonObject.optString("fatherID");
                        father_name = jsonObject.optString("fathername");
                        layer = jsonObject.optString("layer");
                        id = jsonObject.optString("id");
                        FID = jsonObject.optString("fid");
                        longitude = jsonObject.optString("lon");
                        latitude = jsonObject.optString("lat");

                        info.setCityID(city_id);
                        info.setCityName(cityName);
                        info.setFatherID(father_id);
                        info.setFatherName(father_name);
                        info.setLayer(layer);
                        info.setId(id);
                        info.setFid(FID);
                        info.setTempCityName(cityName);
                        // The full name joins parent name, city name and district: fathername P,
                        // city C and district D give PCD. The all-ID joins the father and city IDs
                        // with |, as in F|C.
                        info.setCityAllName(father_name + cityName + district);
                        info.setQuyuAllID(father_id + "|" + city_id);
                        info.setLongitude(longitude);
                        info.setLatitude(latitude);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finish() {

            }
        });
        return info;
    }

    /**
     * Resolves a city name to a full QuYuInfo. On a success with a non-empty list, it replaces
     * curGspCityInfo, notifies the listener, then writes the result into history slot 0 through
     * setInfoByCurGSP. Unlike setMyNearby, it takes the name from the response, uses optJSONArray
     * so an absent list is skipped, and builds the full name from parent and city only.
     */
    public static void setCurGspCityInfo(String cityName, final LocationHtil.LocationSuccessListener locationSuccess) {
        FenvoLixRequest.getInstance().getloacaitionInfoByCityName(cityName, new HttpBack() {

            @Override
            public void success(String response) {

                // 解析数据
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.optJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        JSONObject jsonObject = jsonArray.optJSONObject(0);
                        String city_id, father_id, father_name, layer, id, FID, longitude, latitude, cityName;
                        city_id = jsonObject.optString("cityID");
                        father_id = jsonObject.optString("fatherID");
                        father_name = jsonObject.optString("fathername");
                        layer = jsonObject.optString("layer");
                        id = jsonObject.optString("id");
                        FID = jsonObject.optString("fid");
                        longitude = jsonObject.optString("lon");
                        latitude = jsonObject.optString("lat");
                        cityName = jsonObject.optString("cityName");

                        // A new object is assigned rather than the old one being filled, so
                        // references taken earlier keep the previous location.
                        curGspCityInfo = new QuYuInfo();
                        curGspCityInfo.setCityID(city_id);
                        curGspCityInfo.setCityName(cityName);
                        curGspCityInfo.setFatherID(father_id);
                        curGspCityInfo.setFatherName(father_name);
                        curGspCityInfo.setLayer(layer);
                        curGspCityInfo.setId(id);
                        curGspCityInfo.setFid(FID);
                        curGspCityInfo.setTempCityName(cityName);
                        curGspCityInfo.setCityAllName(father_name + cityName);
                        curGspCityInfo.setQuyuAllID(father_id + "|" + city_id);
                        curGspCityInfo.setLongitude(longitude);
                        curGspCityInfo.setLatitude(latitude);

                        // The listener runs before the history is updated.
                        if (locationSuccess != null)
                            locationSuccess.onLocationSuccess(curGspCityInfo);

                        setInfoByCurGSP();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
                LogHelper.e("failed: ", response);
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Shown for the 定位失败 row, and for nearby choices made while MyApplication.isLocation is false.
     */
    private void showLocateFailedDialog(Context context) {
        new GeneralDialog.Builder(context).setSingleButtonMode(true)
                .setMessage("定位失败，请到手机设置里面开启定位，并允许快捷招聘使用定位服务。")
                .setMessageTextAlignment(2)
                .show();
    }

    /**
     * True for a null entry or when any of eleven fields is null. isEnd and tempCityName are not
     * checked, so an entry lacking only those still passes.
     */
    public static boolean checkNullInfo(QuYuInfo info) {
        if (info == null
                || info.getCityID() == null
                || info.getCityName() == null
                || info.getId() == null
                || info.getFid() == null
                || info.getFatherID() == null
                || info.getFatherName() == null
                || info.getLayer() == null
                || info.getQuyuAllID() == null
                || info.getCityAllName() == null
                || info.getLongitude() == null
                || info.getLatitude() == null){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Moves a chosen region to index 1 of the history and persists it. It returns without change
     * when the preferences are not initialised, when the entry or slot 0 fails checkNullInfo, when
     * the history is empty, or when the chosen name contains the slot-0 name. If slot 1 already
     * has the same name or city ID, nothing is saved. Otherwise the first older entry with that
     * name, and one with that city ID, is removed before the choice is reinserted.
     */
    public static void saveChangYongQuYu(QuYuInfo quYuInfo) {

        if(sharedPreferences==null ||editor==null)
            return;

        if (quYuInfo == null || checkNullInfo(quYuInfo)) {
            return;
        }
        if(changyongQuYu.isEmpty()
                || checkNullInfo(changyongQuYu.get(0)))
            return;

        boolean isNeedRresh = true;
        // The test is contains, not equals: with slot 0 named 合肥市, a choice named 全合肥市 also stops
        // here.
        if (changyongQuYu.size() > 0 && quYuInfo.getCityName().contains(changyongQuYu.get(0).getCityName())) {
            return;
        }

        // With only the location entry present there is nothing to de-duplicate.
        if (changyongQuYu.size() == 1)
            isNeedRresh = true;
        else {
            // The 全国 and 附近 branches match by name exactly as the general branch below does. In
            // each one, an equal name at slot 1 means the choice is already the latest.
            if (quYuInfo.getCityName().equals("全国")) {
                if (!changyongQuYu.get(1).getCityName().equals(quYuInfo.getCityName())) {
                    for (int i = 0; i < changyongQuYu.size(); i++) {
                        if (changyongQuYu.get(i).getCityName().equals("全国")) {
                            changyongQuYu.remove(changyongQuYu.get(i));
                            break;
                        }
                    }
                } else {
                    isNeedRresh = false;
                }
            } else if (quYuInfo.getCityName().equals("附近")) {
                if (!changyongQuYu.get(1).getCityName().equals(quYuInfo.getCityName())) {
                    for (int i = 0; i < changyongQuYu.size(); i++) {
                        if (changyongQuYu.get(i).getCityName().equals("附近")) {
                            changyongQuYu.remove(changyongQuYu.get(i));
                            break;
                        }
                    }
                } else {
                    isNeedRresh = false;
                }
            } else {
                if (!changyongQuYu.get(1).getCityName().equals(quYuInfo.getCityName())) {
                    for (int i = 0; i < changyongQuYu.size(); i++) {
                        if (changyongQuYu.get(i).getCityName().equals(quYuInfo.getCityName())) {
                            changyongQuYu.remove(changyongQuYu.get(i));
                            break;
                        }
                    }
                } else {
                    isNeedRresh = false;
                }
            }

            // A second pass by city ID catches the same region under another label, such as a
            // 全-prefixed copy; rows named 附近 or 全国 are skipped by this pass.
            if (!changyongQuYu.get(1).getCityID().equals(quYuInfo.getCityID())) {
                for (int i = 0; i < changyongQuYu.size(); i++) {
                    if (changyongQuYu.get(i).getCityID().equals(quYuInfo.getCityID()) &&
                            !changyongQuYu.get(i).getCityName().equals("附近") &&
                            !changyongQuYu.get(i).getCityName().equals("全国")) {
                        changyongQuYu.remove(changyongQuYu.get(i));
                        break;
                    }
                }
            } else {
                isNeedRresh = false;
            }
        }

        // Rebuilds the list as [location, choice, older entries]. Slot 0 takes curGspCityInfo when
        // it is resolved, otherwise the old slot 0. For example, [L, A, B, C] with C chosen: C is
        // removed above, leaving [L, A, B], and the rebuild gives [L, C, A, B].
        if (isNeedRresh) {
            tempChangyongQuYu.clear();
            tempChangyongQuYu.add(0, curGspCityInfo != null ? curGspCityInfo : changyongQuYu.get(0));
            tempChangyongQuYu.add(1, quYuInfo);
            changyongQuYu.remove(0);
            tempChangyongQuYu.addAll(changyongQuYu);
            changyongQuYu.clear();
            changyongQuYu.addAll(tempChangyongQuYu);
            // One insertion grows the list by at most one entry, so removing index 8 trims a
            // nine-entry list back to eight and drops the oldest; the loop then removes whatever
            // is left from index 8 on.
            if (changyongQuYu.size() > 8) {
                changyongQuYu.remove(8);
            }
            for (int i = 8; i < changyongQuYu.size(); i++) {
                changyongQuYu.remove(changyongQuYu.get(i));
            }

            save();
        }
    }

    /**
     * Writes the count, then twelve fields per entry under keys ending in the index, such as
     * qy_record_cname_0 for slot 0; null fields get default strings. An entry failing
     * checkNullInfo is removed and the method returns before apply, so nothing from that call is
     * committed.
     */
    public static void save() {

        editor.putInt("qy_record_num", changyongQuYu.size());
        for (int i = 0; i < changyongQuYu.size(); i++) {
            if(checkNullInfo(changyongQuYu.get(i))){
                changyongQuYu.remove(i);
                return;
            }
            editor.putString("qy_record_id_" + i, changyongQuYu.get(i).getId()==null ? "1" : changyongQuYu.get(i).getId());
            editor.putString("qy_record_cid_" + i, changyongQuYu.get(i).getCityID()==null ? "0" : changyongQuYu.get(i).getCityID());
            editor.putString("qy_record_cname_" + i, changyongQuYu.get(i).getCityName()==null ? "未知" : changyongQuYu.get(i).getCityName());
            editor.putString("qy_record_fid_" + i, changyongQuYu.get(i).getFid()==null ? "0" : changyongQuYu.get(i).getFid());
            editor.putString("qy_record_fcid_" + i, changyongQuYu.get(i).getFatherID()==null ? "0" : changyongQuYu.get(i).getFatherID());
            editor.putString("qy_record_isend_" + i, changyongQuYu.get(i).getIsEnd()==null ? "0" : changyongQuYu.get(i).getIsEnd());
            editor.putString("qy_record_fname_" + i, changyongQuYu.get(i).getFatherName()==null ? "未知" : changyongQuYu.get(i).getFatherName());
            editor.putString("qy_record_layer_" + i, changyongQuYu.get(i).getLayer()==null ? "0" : changyongQuYu.get(i).getLayer());
            editor.putString("qy_record_all_id_" + i, changyongQuYu.get(i).getQuyuAllID()==null ? "0" : changyongQuYu.get(i).getQuyuAllID());
            editor.putString("qy_record_all_name_" + i, changyongQuYu.get(i).getCityAllName()==null ? "未知" : changyongQuYu.get(i).getCityAllName());
            editor.putString("qy_record_longitude_" + i, changyongQuYu.get(i).getLongitude()==null ? "0" : changyongQuYu.get(i).getLongitude());
            editor.putString("qy_record_latitude_" + i, changyongQuYu.get(i).getLatitude()==null ? "0" : changyongQuYu.get(i).getLatitude());
        }
        editor.apply();
    }

    /**
     * Reloads the history from preferences, replacing the in-memory list. Absent keys read back as
     * empty strings, so reloaded entries pass checkNullInfo, and tempCityName is set to the stored
     * name.
     */
    public static void getChangYongQuYu() {
        changyongQuYu.clear();
        changYongNum = sharedPreferences.getInt("qy_record_num", 0);
        // With no stored count, the placeholder location alone fills slot 0, so the slot-0 checks
        // in saveChangYongQuYu have something to compare against.
        if(changYongNum==0){
            changyongQuYu.add(0,gspCityInfo);
        }
        for (int i = 0; i < changYongNum; i++) {
            QuYuInfo quYuInfo = new QuYuInfo();
            String city_name = sharedPreferences.getString("qy_record_cname_" + i, "");
            quYuInfo.setId(sharedPreferences.getString("qy_record_id_" + i, ""));
            quYuInfo.setCityID(sharedPreferences.getString("qy_record_cid_" + i, ""));
            quYuInfo.setCityName(city_name);
            quYuInfo.setIsEnd(sharedPreferences.getString("qy_record_isend_" + i, ""));
            quYuInfo.setFid(sharedPreferences.getString("qy_record_fid_" + i, ""));
            quYuInfo.setFatherID(sharedPreferences.getString("qy_record_fcid_" + i, ""));
            quYuInfo.setFatherName(sharedPreferences.getString("qy_record_fname_" + i, ""));
            quYuInfo.setLayer(sharedPreferences.getString("qy_record_layer_" + i, ""));
            quYuInfo.setCityAllName(sharedPreferences.getString("qy_record_all_name_" + i, ""));
            quYuInfo.setQuyuAllID(sharedPreferences.getString("qy_record_all_id_" + i, ""));
            quYuInfo.setLongitude(sharedPreferences.getString("qy_record_longitude_" + i, ""));
            quYuInfo.setLatitude(sharedPreferences.getString("qy_record_latitude_" + i, ""));
            quYuInfo.setTempCityName(city_name);
            changyongQuYu.add(quYuInfo);
        }
    }

    /**
     * Puts the resolved location into slot 0 and persists the list. This is skipped while nothing
     * is resolved or while the history is empty.
     */
    public static void setInfoByCurGSP() {
        if(curGspCityInfo!=null ){
            if(changyongQuYu.size() > 0){
                changyongQuYu.remove(0);
                changyongQuYu.add(0, curGspCityInfo);
                save();
            }
        }
    }

    //加载区域列表数据
    private void requestData(final QuYuInfo quyuInfo, final boolean isLeft, final boolean isOnly) {
        // Loads the children of quyuInfo and, when they arrive, builds one list from them plus
        // synthetic rows; the layer of quyuInfo ("0", "1" or "2") and the two flags choose the
        // shape. isOnly rebuilds the left column as a standalone page with 附近, 其他区域 and
        // whole-region rows. Otherwise isLeft puts the parent level on the left, and !isLeft puts
        // the children, under a whole-region header, on the right. A failed request leaves every
        // list unchanged.
        FenvoLixRequest.getInstance().requestQuYuData(quyuInfo, isLeft, isOnly, new HttpBack() {

            @Override
            public void success(String response) {

                // 解析数据
                final List<QuYuInfo> temp = QuYuInfo.newInstance(response);
                if (quyuInfo.getLayer().equals("0")) {
                    if (isOnly) {
                        // The whole-country entry and the 定位失败 placeholder both open the top
                        // level: the 常用区域 row (when showUsed is true) followed by the results.
                        if (quyuInfo.getCityName().equals("全国") || quyuInfo.getCityName().equals("定位失败")) {
                            // 设置区域
                            quyuList_1.clear();

                            // Synthetic history row; LeftAdapter opens the history when this row
                            // is clicked at index 0.
                            final QuYuInfo t_0 = new QuYuInfo();
                            t_0.setCityName("常用区域");
                            t_0.setTempCityName("常用区域");
                            t_0.setCityID("0");
                            t_0.setId("0");
                            t_0.setLayer("0");

                            if (showUsed)
                                quyuList_1.add(0, t_0);
                            quyuList_1.addAll(temp);

                            leftAdapter.setData(quyuList_1);

                        } else {
                            // 设置区域
                            quyuList_2.clear();

                            // 设置其它区域
                            final QuYuInfo t_0 = new QuYuInfo();
                            // For a layer-0 city the page is [附近, 其他区域, 全<name>, results], with
                            // the optional rows dropped according to needShowFuJin and showUsed.
                            // The 其他区域 row copies the city and keeps its real name in
                            // tempCityName, for the swap made when that row is clicked.
                            t_0.setInfo(quyuInfo);
                            t_0.setTempCityName(quyuInfo.getCityName());
                            t_0.setCityName("其他区域");

                            final QuYuInfo t_1 = new QuYuInfo();
                            t_1.setInfo(quyuInfo);
                            t_1.setTempCityName(quyuInfo.getCityName());
                            // The 全 prefix is added only when the name does not already start with
                            // 全, so X becomes 全X while 全国 stays as it is. substring(0, 1) needs a
                            // non-empty name.
                            if (!"全".equals(quyuInfo.getCityName().substring(0, 1)))
                                t_1.setCityName("全" + quyuInfo.getCityName());

                            quyuList_2.add(0, t_0);
                            if (showUsed)
                                quyuList_2.add(1, t_1);
                            if (needShowFuJin) {
                                // The same static info object is relabelled and inserted, so every
                                // list with a nearby row shares one instance.
                                info.setCityName("附近");
                                quyuList_2.add(0, info);
                            }

                            quyuList_2.addAll(temp);
                            leftAdapter.setData(quyuList_2);

                        }

                    } else {
                        // Not standalone: the left side gets the top level, led by the optional
                        // 常用区域 row.
                        if (isLeft) {
                            quyuList_1.clear();
                            final QuYuInfo t_0 = new QuYuInfo();
                            t_0.setCityName("常用区域");
                            t_0.setTempCityName("常用区域");
                            t_0.setCityID("0");
                            t_0.setId("0");
                            t_0.setLayer("0");

                            if (showUsed)
                                quyuList_1.add(0, t_0);
                            quyuList_1.addAll(temp);

                            leftAdapter.setData(quyuList_1);

                        } else {
                            // 设置区域
                            quyuList_2.clear();

                            // The right side gets [全<name>, children]. RightAdapter treats a row
                            // named 全 plus the browsed parent's name as a choice of the parent
                            // itself.
                            final QuYuInfo t_0 = new QuYuInfo();
                            t_0.setInfo(quyuInfo);

                            if (!"全".equals(quyuInfo.getCityName().substring(0, 1)))
                                t_0.setCityName("全" + quyuInfo.getCityName());

                            quyuList_2.clear();

                            if (showUsed)
                                quyuList_2.add(0, t_0);
                            quyuList_2.addAll(temp);
                            rightAdapter.setData(quyuList_2);
                        }


                    }
                } else if (quyuInfo.getLayer().equals("1")) {

                    // Same page shape as the layer-0 city case, built into quyuList_3.
                    if (isOnly) {

                        // 设置区域
                        quyuList_3.clear();

                        // 设置其它区域
                        final QuYuInfo t_0 = new QuYuInfo();
                        t_0.setInfo(quyuInfo);
                        t_0.setTempCityName(quyuInfo.getCityName());
                        t_0.setCityName("其他区域");

                        final QuYuInfo t_1 = new QuYuInfo();
                        t_1.setInfo(quyuInfo);
                        t_1.setTempCityName(quyuInfo.getCityName());

                        // CityID 含 340100 的区域统一命名为合肥市
                        if (quyuInfo.getCityID().contains("340100")) {
                            // This renames the passed object itself, after t_0 and t_1 have
                            // already copied it, so only the 全 label built next and later readers
                            // of quyuInfo see the new name.
                            quyuInfo.setCityName("合肥市");
                        }

                        if (!"全".equals(quyuInfo.getCityName().substring(0, 1)))
                            t_1.setCityName("全" + quyuInfo.getCityName());

                        quyuList_3.add(0, t_0);
                        if (showUsed)
                            quyuList_3.add(1, t_1);
                        if (needShowFuJin) {
                            info.setCityName("附近");
                            quyuList_3.add(0, info);
                        }
                        quyuList_3.addAll(temp);
                        leftAdapter.setData(quyuList_3);

                    } else {
                        // Left side for a layer-1 region: the page of its level. The 其他区域 row
                        // copies the region, and the whole row points at its parent (parent ID,
                        // fid and layer "0") and is labelled 全 plus the parent name.
                        if (isLeft) {
                            quyuList_2.clear();
                            final QuYuInfo t_0 = new QuYuInfo();
                            t_0.setInfo(quyuInfo);
                            t_0.setTempCityName(quyuInfo.getCityName());
                            t_0.setCityName("其他区域");

                            final QuYuInfo t_1 = new QuYuInfo();
                            // The test checks the region's own name, but the label uses the parent
                            // name; when the region name starts with 全, this row's city name is
                            // not set here.
                            if (!"全".equals(quyuInfo.getCityName().substring(0, 1)))
                                t_1.setCityName("全" + quyuInfo.getFatherName());
                            t_1.setTempCityName(quyuInfo.getFatherName());
                            t_1.setCityID(quyuInfo.getFatherID());
                            t_1.setId(quyuInfo.getFid());
                            t_1.setLayer("0");

                            quyuList_2.add(0, t_0);
                            if (showUsed)
                                quyuList_2.add(1, t_1);
                            if (needShowFuJin) {
                                info.setCityName("附近");
                                quyuList_2.add(0, info);
                            }
                            quyuList_2.addAll(temp);

                            leftAdapter.setData(quyuList_2);

                        } else {
                            // 设置区域
                            quyuList_3.clear();

                            // Right side: [全<name>, children] in quyuList_3.
                            final QuYuInfo t_1 = new QuYuInfo();
                            t_1.setInfo(quyuInfo);

                            if (!"全".equals(quyuInfo.getCityName().substring(0, 1)))
                                t_1.setCityName("全" + quyuInfo.getCityName());

                            if (showUsed)
                                quyuList_3.add(0, t_1);
                            quyuList_3.addAll(temp);

                            rightAdapter.setData(quyuList_3);
                        }
                    }
                } else if (quyuInfo.getLayer().equals("2")) {

                    // Left side for a layer-2 region. The 其他区域 row and the whole row both point at
                    // the parent, through fatherID and fid, with layer "1".
                    if (isLeft) {
                        // 设置区域
                        quyuList_3.clear();

                        // 设置其它区域
                        final QuYuInfo t_0 = new QuYuInfo();
                        t_0.setCityID(quyuInfo.getFatherID());
                        t_0.setId(quyuInfo.getFid());
                        t_0.setLayer("1");
                        t_0.setCityName("其他区域");
                        t_0.setTempCityName(quyuInfo.getFatherName());

                        QuYuInfo t_1 = new QuYuInfo();
                        if (!"全".equals(quyuInfo.getCityName().substring(0, 1)))
                            t_1.setCityName("全" + quyuInfo.getFatherName());
                        t_1.setTempCityName(quyuInfo.getFatherName());
                        t_1.setCityID(quyuInfo.getFatherID());
                        t_1.setId(quyuInfo.getFid());
                        t_1.setLayer("1");

                        quyuList_3.add(0, t_0);
                        if (showUsed)
                            quyuList_3.add(1, t_1);
                        if (needShowFuJin) {
                            info.setCityName("附近");
                            quyuList_3.add(0, info);
                        }
                        quyuList_3.addAll(temp);
                        leftAdapter.setData(quyuList_3);

                    } else {
                        // 设置区域
                        quyuList_4.clear();

                        // Right side: [全<name>, children] in quyuList_4, the deepest list.
                        final QuYuInfo t_1 = new QuYuInfo();
                        t_1.setInfo(quyuInfo);
                        // 是否添加“全”开头的城市
                        if (!"全".equals(quyuInfo.getCityName().substring(0, 1)))
                            t_1.setCityName("全" + quyuInfo.getCityName());
                        if (showUsed)
                            quyuList_4.add(0, t_1);
                        quyuList_4.addAll(temp);
                        rightAdapter.setData(quyuList_4);
                    }
                }


            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finish() {
            }
        });
    }

    // 其它区域(填充右边的列表)
    private void requestData_other() {
        // Shows the right list and fills it from the other-regions request as [常用区域 when showUsed,
        // results] in quyuList_1. quyuList_1 can also be the left adapter's list, and
        // RightAdapter.setData may remove 全国 and 附近 rows from it in place, so both columns can
        // change together.
        lv_right.setVisibility(View.VISIBLE);
        FenvoLixRequest.getInstance().requestQuYuOtherData(new HttpBack() {

            @Override
            public void success(String response) {
                // 设置区域
                quyuList_1.clear();

                // 解析数据
                final List<QuYuInfo> temp = QuYuInfo.newInstance(response);
                final QuYuInfo t_0 = new QuYuInfo();
                t_0.setCityName("常用区域");
                t_0.setTempCityName("常用区域");
                t_0.setCityID("0");
                t_0.setId("0");
                t_0.setLayer("0");
                if (showUsed)
                    quyuList_1.add(0, t_0);
                quyuList_1.addAll(temp);
                rightAdapter.setData(quyuList_1);


            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finish() {
            }
        });
    }

    public void requestChangyong() {
    }

    /**
     * Unlike dismissOutSide, this does not check whether the popup exists or is showing.
     */
    public void dismiss() {
        showPupWindow.dismiss();
    }

    /**
     * Creates the PopupWindow at full width and the computed height. Its dismiss callback restores
     * window alpha, clears isClicked and forwards to the caller's listener, which every
     * constructor sets before calling here. Both positions are reset to -1, so the first show
     * starts with nothing committed.
     */
    private void initPopuWindow(View view, Context context, boolean needDisOutSide) {

        showPupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, height, true);
        showPupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        showPupWindow.update();
        showPupWindow.setTouchable(true);
        showPupWindow.setFocusable(needDisOutSide);
        //setFocusable(true)，点击外边可以消失；setFocusable(false)，点击外部不可以消失
        showPupWindow.setAnimationStyle(R.style.PopupWindow_DropDown_Animation);

        view.setFocusableInTouchMode(true);
        // 添加pop窗口关闭事件
        showPupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                isClicked = false;
                onDismissListener.onDismiss();
            }
        });
        leftPosition = -1;
        rightPostion = -1;
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // context must be an Activity, since its window attributes are changed; an alpha of 1f is
        // fully opaque.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 返回弹窗是否处于显示状态
     *
     * @return
     */
    public boolean isShow() {
        // Returns false when the popup has not been created.
        return showPupWindow == null ? false : showPupWindow.isShowing();
    }


    public void showPupupWindow(int wt, boolean isStart, String curCityID) {
        showPupupWindow(wt, isStart, curCityID, false);
    }

    /**
     * Shows the picker and may clear the left highlight. When nothing is committed (leftPosition
     * -1 or -99) and curCityID differs from the located city ID, the highlight is set to -99 after
     * the rebuild, which matches no row. With located ID 340100 and curCityID 340000, no row stays
     * highlighted; a curCityID of 100000 never clears it. A different what code first drops the
     * committed left row.
     */
    public void showPupupWindow(int wt, boolean isStart, String curCityID, boolean isShowDingWei) {
        if (what != wt) {
            leftPosition = -1;
        }
        boolean needShow = false;
        if (curCityID != null && !curCityID.isEmpty()) {
            if ((leftPosition == -1 || leftPosition == -99)) {
                String ccid = "";
                if (curGspCityInfo != null)
                    ccid = curGspCityInfo.getCityID();
                else
                    ccid = gspCityInfo.getCityID();
                if (!curCityID.equals(ccid)) {
                    needShow = true;
                }
            }
        }
        showPupupWindow(wt, isStart, isShowDingWei);
        if (!"100000".equals(curCityID)) {
            if (needShow)
                leftAdapter.setSelectedPosition(-99);
        }
    }

    /**
     * Opens the picker on a given region's page through showCityPupupWindow, after dropping the
     * committed left row if the type code has changed.
     */
    public void showCityPupupWindow(int wt, boolean isStart, QuYuInfo quYuInfo, boolean isShowDingWei) {
        if (what != wt) {
            leftPosition = -1;
        }
        boolean needShow = false;

        showCityPupupWindow(wt, quYuInfo, isStart, isShowDingWei);
        if (!quYuInfo.getCityID().equals("100000")) {
            if (needShow)
                leftAdapter.setSelectedPosition(-99);
        }
    }

    /**
     * Opens the picker on a searched region through showCityForSearch, after dropping the
     * committed left row if the type code has changed.
     */
    public void showCityForSearch(int wt, boolean isStart, QuYuInfo quYuInfo, boolean isShowDingWei) {
        if (what != wt) {
            leftPosition = -1;
        }
        boolean needShow = false;

        showCityForSearch(wt, quYuInfo, isStart, isShowDingWei);
        if (!quYuInfo.getCityID().equals("100000")) {
            if (needShow)
                leftAdapter.setSelectedPosition(-99);
        }
    }

    /**
     * Forgets the committed left row, so the next showPupupWindow starts from the located or the
     * whole-country page.
     */
    public void clear() {
        leftPosition = -1;
    }

    public void showPupupWindow(int wt, boolean isStart) {
        showPupupWindow(wt, isStart, false);
    }

    /**
     * Shows the popup and rebuilds both columns from the committed state. The four lists are
     * emptied first, isStart forgets any committed rows, and tempLeftPostion restarts from
     * leftPosition. The branches below then choose a page by the leftPosition code and request its
     * data; the data arrives asynchronously, while the highlight is set at once.
     */
    public void showPupupWindow(int wt, boolean isStart, boolean isShowDingWei) {
        what = wt;
        // y is the loc margin in pixels plus the status bar, the same amounts setHeight subtracts,
        // so the popup fills the screen below that margin.
        showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, DimensionHelper.dip2px(location) + ScreenHelper.getStatusBarHeight());

        quyuList_1.clear();
        quyuList_2.clear();
        quyuList_3.clear();
        quyuList_4.clear();

        if (isStart) {
            leftPosition = -1;
            rightPostion = -1;
            leftAdapter.setSelectedPosition(-1);
        }
        tempLeftPostion = leftPosition;


        // Nothing committed: open the located city's page (or the placeholder's while unresolved)
        // when isShowDingWei is true, otherwise the whole-country page, and hide the right list.
        // On a located page with nearby, the whole-city row sits at index 2, and at index 1
        // without nearby, matching the highlights chosen here.
        if (leftPosition == -1) {
            if (isShowDingWei) {
                if (needShowFuJin) {
                    if (curGspCityInfo == null) {
                        if (isQuanGuoSelect())
                            leftAdapter.setSelectedPosition(1);

                    } else
                        leftAdapter.setSelectedPosition(2);
                } else {
                    if (curGspCityInfo != null) {
                        if (!notShowSelection)
                            leftAdapter.setSelectedPosition(1);
                    }
                }
                if (curGspCityInfo != null)
                    requestData(curGspCityInfo, true, true);
                else
                    requestData(gspCityInfo, true, true);
            } else {
                requestData(quanguo, true, true);
            }
            lv_right.setVisibility(View.GONE);

        } else if (leftPosition == 1) {

            // A whole-parent row was committed: reload that parent's page and highlight its 全 row.
            // That row is at index 1 on whole-country pages, which have no nearby row, and at
            // index 2 otherwise.
            if (needShowFuJin) {
                if (fatherQuYuInfo.getCityAllName().contains("全国"))
                    leftAdapter.setSelectedPosition(1);
                else
                    leftAdapter.setSelectedPosition(2);
            } else {
                leftAdapter.setSelectedPosition(1);
            }

            requestData(fatherQuYuInfo, true, true);
            lv_right.setVisibility(View.GONE);

        } else if (leftPosition == -2) {
            // Nearby was committed: reopen the located page or the whole-country page, with row 2
            // highlighted unless row 0 is highlighted already.
            if (leftAdapter.mPosition != 0)
                leftAdapter.setSelectedPosition(2);

            if (isShowDingWei) {
                if (curGspCityInfo != null)
                    requestData(curGspCityInfo, true, true);
                else
                    requestData(gspCityInfo, true, true);
            } else {
                requestData(quanguo, true, true);
            }

            lv_right.setVisibility(View.GONE);


        } else if (leftPosition == -18) {
            // Nearby was chosen from row 0: highlight it. If the right list was hidden at that
            // time (-17), reload the start page; otherwise reload the committed parent's level on
            // the left.
            leftAdapter.setSelectedPosition(0);
            if (rightPostion == -17) {
                if (isShowDingWei) {
                    if (curGspCityInfo != null)
                        requestData(curGspCityInfo, true, true);
                    else
                        requestData(gspCityInfo, true, true);
                } else
                    requestData(quanguo, true, true);

            } else {
                requestData(fatherQuYuInfo, true, false);
            }

            lv_left.setVisibility(View.VISIBLE);
            lv_right.setVisibility(View.GONE);

        } else {
            // A right-list row was committed: restore both highlights, show the right list, then
            // rebuild according to the label kept in the parent's tempCityName.
            leftAdapter.setSelectedPosition(leftPosition);
            rightAdapter.setSelectedPosition(rightPostion);
            lv_right.setVisibility(View.VISIBLE);

            // Other regions: rebuild the left page and refill the right list with the top level;
            // with nearby, the 其他区域 row is at index 1.
            if ("其他区域".equals(fatherQuYuInfo.getTempCityName())) {
                if (needShowFuJin)
                    leftAdapter.setSelectedPosition(1);
                requestData(fatherQuYuInfo, true, true);
                requestData_other();
            } else if ("常用区域".equals(fatherQuYuInfo.getTempCityName())) {
                // History: the left gets the parent level and the right shows the history list.
                // While MyApplication.isLocation is false, slot 0 is reset to the placeholder
                // first.
                requestData(fatherQuYuInfo, true, false);

                if (!MyApplication.isLocation) {
                    for (QuYuInfo quYuInfo1 : changyongQuYu) {
                        if (quYuInfo1 == null)
                            changyongQuYu.remove(quYuInfo1);
                    }
                    changyongQuYu.set(0, gspCityInfo);
                }

                rightAdapter.setData(changyongQuYu);
            } else {
                // Otherwise the left shows the parent's level and the right shows the children of
                // curQuYuInfo, the region copied on commit.
                requestData(fatherQuYuInfo, true, false);
                requestData(curQuYuInfo, false, false);

            }
        }

        // Restores the scroll offsets recorded by the listeners or passed to
        // setTypePopWindowIndex.
        lv_left.setSelectionFromTop(l_firstTop, l_allTop);
        lv_right.setSelectionFromTop(r_firstTop, r_allTop);
    }

    public void showCityPupupWindow(int wt, QuYuInfo quYuInfo, boolean isStart, boolean isShowDingWei) {

        // Shows the popup and loads quYuInfo with isLeft false and isOnly true. For layers 0 and 1
        // that builds the left page for the region, while a layer-2 region fills the right list
        // instead. Row 1 is highlighted whatever isStart and isShowDingWei are.
        what = wt;
        showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, DimensionHelper.dip2px(location) + ScreenHelper.getStatusBarHeight());
        quyuList_1.clear();
        quyuList_2.clear();
        quyuList_3.clear();
        quyuList_4.clear();
        leftAdapter.setSelectedPosition(1);
        requestData(quYuInfo, false, true);
        lv_left.setSelectionFromTop(l_firstTop, l_allTop);
        lv_right.setSelectionFromTop(r_firstTop, r_allTop);
    }

    public void showCityForSearch(int wt, QuYuInfo quYuInfo, boolean isStart, boolean isShowDingWei) {
        // Reopens the picker positioned on a searched region. When leftPosition is 0, only the
        // right highlight is restored. 全国 and 附近 load their own pages, and a region with fatherID
        // and isEnd set rebuilds both columns through requestQuyuBycityId. Anything else falls
        // back to the located start page.
        what = wt;
        showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, DimensionHelper.dip2px(location) + ScreenHelper.getStatusBarHeight());


        if (leftPosition == 0) {
            quanGuoSelect = false;
            rightAdapter.setSelectedPosition(rightPostion);
        } else if (quYuInfo.getCityName().equals("全国")) {
            quanGuoSelect = true;
            requestData(quanguo, true, true);
            leftAdapter.setSelectedPosition(1);
        } else if (quYuInfo.getCityName().equals("附近")) {
            requestData(quYuInfo, true, true);
            leftAdapter.setSelectedPosition(0);
        } else if (quYuInfo != null && quYuInfo.getFatherID() != null && quYuInfo.getIsEnd() != null) {
            if (!quYuInfo.getFatherID().isEmpty() && quYuInfo.getIsEnd().equals("0")) {
                // For an isEnd of "0", the second-to-last part of quyuAllID is used, so "11|22|33"
                // gives "22"; quyuAllID needs at least two |-separated parts here.
                String[] ids = quYuInfo.getQuyuAllID().split("\\|");
                String superFatherId = ids[ids.length - 2];
                // State 2 builds the left column from that ID's children and highlights the row
                // matching the region's fatherID, then loads fatherID's children on the right.
                requestQuyuBycityId(superFatherId, quYuInfo, true, 2);
            } else if (!quYuInfo.getFatherID().isEmpty() && !quYuInfo.getIsEnd().equals("0")) {
                // For other isEnd values, the left shows fatherID's children with the region
                // highlighted, and the right shows the region's children with its 全 row
                // highlighted at index 0.
                requestQuyuBycityId(quYuInfo.getFatherID(), quYuInfo, true, 4);
            }
        } else {
            // Without parent data this is a normal show on the located city, with isShowDingWei
            // true.
            showPupupWindow(what, false, getGSPCityID(), true);
        }
        lv_left.setSelectionFromTop(l_firstTop, l_allTop);
        lv_right.setSelectionFromTop(r_firstTop, r_allTop);
    }

    public boolean isQuanGuoSelect() {
        return quanGuoSelect;
    }

    public void setQuanGuoSelect(boolean quanGuoSelect) {
        this.quanGuoSelect = quanGuoSelect;
    }

    public interface OnDismissListener {
        public void onDismiss();
    }

    /**
     * height is the space below the loc margin: screen height minus loc in pixels minus the status
     * bar. ll_hight then subtracts the hig margin. With a 1920 px screen, dip2px(loc) of 300 and a
     * 72 px status bar, height is 1548; dip2px(hig) of 150 leaves 1398 for the lists. location
     * keeps loc in dp for showAtLocation.
     */
    private void setHeight(int loc, int hig) {
        height = ScreenHelper.getScreenHeight(context) - DimensionHelper.dip2px(loc) - ScreenHelper.getStatusBarHeight();
        location = loc;
        ll_hight = height - DimensionHelper.dip2px(hig);
    }

    /**
     * Constructor that does not record positions.
     */
    public QuYuSelector_New(Context context, Handler handler, int loc, int hig, OnDismissListener onDismissListener, boolean needDisoutside) {
        this(context, handler, loc, hig, onDismissListener, needDisoutside, false);
    }

    // 仅在需要记录位置时恢复左右列表的选中项和滚动位置
    public void setTypePopWindowIndex(int index, int l_ft, int l_at, int index_r, int r_ft, int r_at) {
        // The six values line up with the Bundle keys index, l_top_first, l_top_all, index_r,
        // r_top_first and r_top_all sent on a commit, so a caller can pass them back to reopen the
        // popup where it was.
        if (needRecordPos) {
            leftPosition = index;
            l_firstTop = l_ft;
            l_allTop = l_at;
            rightPostion = index_r;
            r_firstTop = r_ft;
            r_allTop = r_at;
        }
    }

    public void dismissOutSide() {
        if (showPupWindow != null && showPupWindow.isShowing()) {
            showPupWindow.dismiss();
        }
    }

    /**
     * Adapter for the right column. It keeps the list it is given rather than a copy, so edits it
     * makes, such as removing rows or renaming 常用区域 to 全国, land in the shared list too. mPosition
     * is the highlighted row.
     */
    private class RightAdapter extends BaseAdapter {

        Context mContext;
        List<QuYuInfo> mGroupNameArr;
        int mPosition = 0;

        private RightAdapter(Context context, List<QuYuInfo> industry_list1) {
            mContext = context;
            mGroupNameArr = industry_list1;
        }

        /**
         * When dConfig.shouldShowQG is false, the last row named 全国 and then the last row named 附近
         * are removed from the passed list in place, at most one of each. When it is true, the
         * list is shown unchanged.
         */
        public void setData(List<QuYuInfo> industry_list1) {
            mGroupNameArr = industry_list1;

            int quanguoIndex = -1;
            for (int i = 0; i < mGroupNameArr.size(); i++) {
                if (!dConfig.shouldShowQG) {
                    if ("全国".equals(mGroupNameArr.get(i).getCityName())) {
                        quanguoIndex = i;
                    }
                }
            }
            if (quanguoIndex != -1) {
                mGroupNameArr.remove(quanguoIndex);
            }
            int fujinIndex = -1;
            for (int i = 0; i < mGroupNameArr.size(); i++) {
                if (!dConfig.shouldShowQG) {
                    if ("附近".equals(mGroupNameArr.get(i).getCityName())) {
                        fujinIndex = i;
                    }
                }
            }
            if (fujinIndex != -1) {
                mGroupNameArr.remove(fujinIndex);
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mGroupNameArr.size();
        }

        @Override
        public Object getItem(int position) {
            return mGroupNameArr.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.group_right_item_layout, null);
                holder.groupName = (TextView) convertView.findViewById(R.id.group_textView);
                holder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                holder.iv_dingwei = (ImageView) convertView.findViewById(R.id.iv_dingwei);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The location marker shows only on row 0 of the history list, the slot that holds the
            // located city.
            holder.iv_dingwei.setVisibility(View.GONE);
            if (tempLeftPostion == 0 &&
                    tempFatherQuYuInfo.getTempCityName().equals("常用区域") &&
                    position == 0) {
                holder.iv_dingwei.setVisibility(View.VISIBLE);
            }

            // A 常用区域 row anywhere but index 0 is renamed 全国 in the data itself before it is
            // displayed.
            if (mGroupNameArr.get(position).getCityName().equals("常用区域") && position != 0) {
                mGroupNameArr.get(position).setCityName("全国");
            }


            holder.groupName.setText(mGroupNameArr.get(position).getCityName());
            holder.rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tempLeftPostion of 0 with showUsed means the right column holds the
                    // top-level other-regions list or the history, and those cases are handled
                    // here. Otherwise it holds the children of tempFatherQuYuInfo, which the else
                    // branch handles.
                    if (tempLeftPostion == 0 && showUsed) {
                        if (mGroupNameArr.get(position).getCityName().equals("定位失败")) {
                            showLocateFailedDialog(context);
                        } else {
                            // The right column holds the top level from requestData_other. Rows 全国
                            // and 附近 commit directly, 常用区域 switches to the history, and any other
                            // row drills in.
                            if (tempFatherQuYuInfo.getTempCityName().equals("其他区域")) {
                                if (mGroupNameArr.get(position).getCityName().equals("全国")) {
                                    QuYuInfo quYuInfo = mGroupNameArr.get(position);
                                    leftPosition = tempLeftPostion;
                                    rightPostion = 1;
                                    fatherQuYuInfo.setInfo(tempFatherQuYuInfo);
                                    curQuYuInfo.setInfo(fatherQuYuInfo);

                                    // With needRecordPos, the region goes in the Bundle as obj_1,
                                    // along with the type code and both columns' positions and
                                    // scroll offsets, ready for setTypePopWindowIndex. Otherwise
                                    // Message.obj carries the region and Message.what the type
                                    // code; the later commits use the same two formats.
                                    if (needRecordPos) {
                                        Message msg = handler.obtainMessage();
                                        Bundle b = new Bundle();
                                        b.putString("obj", " ");
                                        b.putSerializable("obj_1", quYuInfo);
                                        b.putInt("type", what);
                                        b.putInt("index", leftPosition);
                                        b.putInt("l_top_first", l_firstTop);
                                        b.putInt("l_top_all", l_allTop);
                                        b.putInt("index_r", rightPostion);
                                        b.putInt("r_top_first", r_firstTop);
                                        b.putInt("r_top_all", r_allTop);
                                        msg.setData(b);
                                        msg.sendToTarget();
                                    } else {
                                        final Message message = Message.obtain();
                                        message.obj = quYuInfo;
                                        message.what = what;
                                        handler.sendMessage(message);
                                    }

                                    // The choice is recorded in the history after the handler
                                    // message is queued and before the popup closes.
                                    saveChangYongQuYu(quYuInfo);

                                    showPupWindow.dismiss();
                                } else if (mGroupNameArr.get(position).getCityName().equals("常用区域")) {
                                    QuYuInfo quYuInfo = mGroupNameArr.get(position);
                                    tempFatherQuYuInfo.setInfo(quYuInfo);
                                    tempLeftPostion = position;
                                    leftAdapter.setData(quyuList_1);
                                    if (!MyApplication.isLocation) {
                                        for (QuYuInfo quYuInfo1 : changyongQuYu) {
                                            if (quYuInfo1 == null)
                                                changyongQuYu.remove(quYuInfo1);
                                        }
                                        if (changyongQuYu.size() > 0)
                                            changyongQuYu.set(0, gspCityInfo);
                                        else
                                            changyongQuYu.add(gspCityInfo);
                                    }
                                    rightAdapter.setData(changyongQuYu);
                                    leftAdapter.setSelectedPosition(tempLeftPostion);
                                    rightAdapter.setSelectedPosition(-1);

                                } else if (mGroupNameArr.get(position).getCityName().equals("附近")) {
                                    // 附近 commits the stored location from getFJInfo, or the row
                                    // itself when none is stored. While MyApplication.isLocation
                                    // is false, only the dialog shows and the popup stays open.
                                    // This path leaves the history untouched.
                                    leftPosition = tempLeftPostion;
                                    rightPostion = 2;
                                    fatherQuYuInfo.setInfo(tempFatherQuYuInfo);
                                    curQuYuInfo.setInfo(fatherQuYuInfo);

                                    if (!MyApplication.isLocation) {
                                        showLocateFailedDialog(context);
                                    } else {
                                        final Message message = Message.obtain();
                                        QuYuInfo quYuInfo = getFJInfo();
                                        if(quYuInfo == null){
                                            quYuInfo = mGroupNameArr.get(position);
                                        }
                                        message.obj = quYuInfo;
                                        message.what = what;
                                        handler.sendMessage(message);
                                        showPupWindow.dismiss();
                                    }
                                } else {
                                    // A top-level region drills in. Its children load into the
                                    // right column, the current top-level list moves to the left
                                    // with the region highlighted, and the right scroll offset is
                                    // carried over to the left.
                                    QuYuInfo quYuInfo = mGroupNameArr.get(position);

                                    tempFatherQuYuInfo.setInfo(quYuInfo);

                                    requestData(tempFatherQuYuInfo, false, false);
                                    tempLeftPostion = position;
                                    leftAdapter.setData(quyuList_1);

                                    leftAdapter.setSelectedPosition(tempLeftPostion);
                                    rightAdapter.setSelectedPosition(-1);


                                    l_firstTop = r_firstTop;
                                    l_allTop = r_allTop;
                                    lv_left.setSelectionFromTop(l_firstTop, l_allTop);
                                    r_firstTop = 0;
                                    r_allTop = 0;
                                    lv_right.setSelectionFromTop(r_firstTop, r_allTop);
                                }

                            } else {
                                // A history row is committed as it is, without reordering the
                                // history.
                                QuYuInfo quYuInfo = mGroupNameArr.get(position);
                                fatherQuYuInfo.setInfo(tempFatherQuYuInfo);
                                curQuYuInfo.setInfo(fatherQuYuInfo);
                                leftPosition = tempLeftPostion;
                                rightPostion = position;

                                if (needRecordPos) {
                                    Message msg = handler.obtainMessage();
                                    Bundle b = new Bundle();
                                    b.putString("obj", " ");
                                    b.putSerializable("obj_1", quYuInfo);
                                    b.putInt("type", what);
                                    b.putInt("index", leftPosition);
                                    b.putInt("l_top_first", l_firstTop);
                                    b.putInt("l_top_all", l_allTop);
                                    b.putInt("index_r", rightPostion);
                                    b.putInt("r_top_first", r_firstTop);
                                    b.putInt("r_top_all", r_allTop);
                                    msg.setData(b);
                                    msg.sendToTarget();
                                } else {
                                    final Message message = Message.obtain();
                                    message.obj = quYuInfo;
                                    message.what = what;
                                    handler.sendMessage(message);
                                }
                                showPupWindow.dismiss();
                            }
                        }
                    } else {
                        // The right column shows the children of tempFatherQuYuInfo. The header
                        // named 全 plus the parent's name commits the parent with rightPostion 0;
                        // other rows commit when isEnd is "0" and drill down otherwise.
                        QuYuInfo quYuInfo = mGroupNameArr.get(position);
                        if (quYuInfo.getCityName().equals("全" + tempFatherQuYuInfo.getCityName())) {

                            String name = quYuInfo.getCityName();
                            quYuInfo.setCityName(name.substring(0));
                            rightPostion = 0;
                            leftPosition = tempLeftPostion;
                            fatherQuYuInfo.setInfo(tempFatherQuYuInfo);
                            curQuYuInfo.setInfo(fatherQuYuInfo);

                            if (needRecordPos) {
                                Message msg = handler.obtainMessage();
                                Bundle b = new Bundle();
                                b.putString("obj", " ");
                                b.putSerializable("obj_1", quYuInfo);
                                b.putInt("type", what);
                                b.putInt("index", leftPosition);
                                b.putInt("l_top_first", l_firstTop);
                                b.putInt("l_top_all", l_allTop);
                                b.putInt("index_r", rightPostion);
                                b.putInt("r_top_first", r_firstTop);
                                b.putInt("r_top_all", r_allTop);
                                msg.setData(b);
                                msg.sendToTarget();
                            } else {
                                final Message message = Message.obtain();
                                message.obj = quYuInfo;
                                message.what = what;
                                handler.sendMessage(message);
                            }
                            saveChangYongQuYu(quYuInfo);
                            showPupWindow.dismiss();

                        } else {
                            // A row with a null isEnd does nothing when clicked.
                            if (quYuInfo.getIsEnd() != null) {

                                if (quYuInfo.getIsEnd().equals("0")) {

                                    fatherQuYuInfo.setInfo(tempFatherQuYuInfo);
                                    curQuYuInfo.setInfo(fatherQuYuInfo);
                                    leftPosition = tempLeftPostion;
                                    rightPostion = position;

                                    if (needRecordPos) {
                                        Message msg = handler.obtainMessage();
                                        Bundle b = new Bundle();
                                        b.putString("obj", " ");
                                        b.putSerializable("obj_1", quYuInfo);
                                        b.putInt("type", what);
                                        b.putInt("index", leftPosition);
                                        b.putInt("l_top_first", l_firstTop);
                                        b.putInt("l_top_all", l_allTop);
                                        b.putInt("index_r", rightPostion);
                                        b.putInt("r_top_first", r_firstTop);
                                        b.putInt("r_top_all", r_allTop);
                                        msg.setData(b);
                                        msg.sendToTarget();
                                    } else {
                                        final Message message = Message.obtain();
                                        message.obj = quYuInfo;
                                        message.what = what;
                                        handler.sendMessage(message);
                                    }
                                    saveChangYongQuYu(quYuInfo);
                                    showPupWindow.dismiss();
                                } else {
                                    // Drill down: request the clicked row's children into the
                                    // right column, and turn the current right list into the left
                                    // column by prepending 其他区域 (a copy of the current parent) and
                                    // 附近. The clicked row shifts down by the prepended rows, so
                                    // position + 2 with nearby, or + 1 without, becomes the left
                                    // highlight; row 3 becomes row 5.
                                    quYuInfo = mGroupNameArr.get(position);

                                    requestData(quYuInfo, false, false);
                                    if (needShowFuJin) {
                                        tempLeftPostion = position + 2;
                                        fatherQuYuInfo.setInfo(quYuInfo);
                                    } else
                                        tempLeftPostion = position + 1;

                                    // The list moved to the left depends on the clicked row's
                                    // layer: quyuList_3 for layer 2 and quyuList_2 for layer 1.
                                    // requestData writes the children into the next list
                                    // (quyuList_4 or quyuList_3), so its response does not clear
                                    // the new left list.
                                    if (mGroupNameArr.get(position).getLayer().equals("2")) {
                                        QuYuInfo t_0 = new QuYuInfo();
                                        t_0.setInfo(tempFatherQuYuInfo);
                                        t_0.setCityName("其他区域");
                                        quyuList_3.add(0, t_0);
                                        if (needShowFuJin) {
                                            info.setCityName("附近");
                                            quyuList_3.add(0, info);
                                        }
                                        leftAdapter.setData(quyuList_3);
                                    } else if (mGroupNameArr.get(position).getLayer().equals("1")) {

                                        QuYuInfo t_0 = new QuYuInfo();
                                        t_0.setInfo(tempFatherQuYuInfo);
                                        t_0.setCityName("其他区域");
                                        quyuList_2.add(0, t_0);
                                        if (needShowFuJin) {
                                            info.setCityName("附近");
                                            quyuList_2.add(0, info);
                                        }
                                        leftAdapter.setData(quyuList_2);
                                    }

                                    // Only now does the clicked row become the browsed parent; the
                                    // 其他区域 row above was copied from the previous parent.
                                    tempFatherQuYuInfo.setInfo(quYuInfo);

                                    leftAdapter.setSelectedPosition(tempLeftPostion);
                                    rightAdapter.setSelectedPosition(-1);

                                    // Carries the right scroll over to the left, one row further
                                    // down when there is no nearby row.
                                    if (needShowFuJin)
                                        l_firstTop = r_firstTop;
                                    else
                                        l_firstTop = r_firstTop + 1;

                                    l_allTop = r_allTop;
                                    lv_left.setSelectionFromTop(l_firstTop, l_allTop);
                                    r_firstTop = 0;
                                    r_allTop = 0;
                                    lv_right.setSelectionFromTop(r_firstTop, r_allTop);
                                }
                            }

                        }
                    }

                }
            });
            // The highlighted row gets the accent text colour and every other row black.
            if (mPosition == position) {
                holder.groupName.setTextColor(mContext.getResources().getColor(R.color.color_friendInfo_accept));
            } else {
                holder.groupName.setTextColor(mContext.getResources().getColor(android.R.color.black));
            }
            return convertView;

        }

        public void setSelectedPosition(int position) {
            mPosition = position;
            notifyDataSetChanged();
        }

        class ViewHolder {
            TextView groupName;
            RelativeLayout rl_all;
            ImageView iv_dingwei;
        }

    }

    /**
     * Adapter for the left column. mPosition starts at -1, and while it is -1 getView paints every
     * row with the adapter_select2 background.
     */
    private class LeftAdapter extends BaseAdapter {


        Context mContext;
        List<QuYuInfo> mGroupNameArr;
        int mPosition = -1;

        public LeftAdapter(Context context, List<QuYuInfo> industry_list1) {
            mContext = context;
            mGroupNameArr = industry_list1;
        }

        public void setData(List<QuYuInfo> industry_list1) {
            mGroupNameArr = industry_list1;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mGroupNameArr.size();
        }

        @Override
        public Object getItem(int position) {
            return mGroupNameArr.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            final int clickedPosition = position;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.group_left_item_layout, null);
                holder.groupName = (TextView) convertView.findViewById(R.id.group_textView);
                holder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any left click marks the popup as clicked, moves the highlight at once and
                    // drops a whole-country highlight set by a search.
                    isClicked = true;
                    LogHelper.i("Left_Page:" + page);
                    setSelectedPosition(clickedPosition);
                    if (quanGuoSelect) {
                        quanGuoSelect = false;
                        notifyDataSetChanged();
                    }
                    // Row 0 with showUsed, unless it is 附近 (which has its own branch below), is
                    // either 其他区域 or 常用区域, and it acts only when it is not already the browsed
                    // row.
                    if (position == 0 && showUsed && !"附近".equals(mGroupNameArr.get(position).getCityName())) {

                        if (tempLeftPostion != clickedPosition) {
                            final QuYuInfo quYuInfo = mGroupNameArr.get(position);
                            if (quYuInfo.getCityName().equals("其他区域")) {
                                isChangYong = false;
                                // 其它区域(填充右边的列表)
                                requestData_other();
                                tempLeftPostion = 0;
                                rightAdapter.setSelectedPosition(-1);
                                // The copy swaps names: cityName takes the stored real name and
                                // tempCityName takes the row label, which later checks compare
                                // against.
                                tempFatherQuYuInfo.setInfo(quYuInfo);
                                tempFatherQuYuInfo.setCityName(quYuInfo.getTempCityName());
                                tempFatherQuYuInfo.setTempCityName(quYuInfo.getCityName());
                            } else if (quYuInfo.getCityName().equals("附近")) {
                                isChangYong = false;
                                if (!MyApplication.isLocation) {
                                    showLocateFailedDialog(context);
                                } else {

                                    final Message message = Message.obtain();
                                    message.obj = quYuInfo;
                                    message.what = what;
                                    handler.sendMessage(message);
                                    showPupWindow.dismiss();
                                    leftPosition = -18;
                                    if (lv_right.getVisibility() == View.VISIBLE) {
                                        rightPostion = -18;
                                    } else {
                                        rightPostion = -17;
                                    }
                                }

                            } else {
                                // 常用区域: show the history on the right. While
                                // MyApplication.isLocation is false, slot 0 is reset to the
                                // placeholder, or the placeholder is added when the history is
                                // empty.
                                isChangYong = true;

                                lv_right.setVisibility(View.VISIBLE);
                                tempLeftPostion = position;

                                if (!MyApplication.isLocation) {
                                    for (QuYuInfo quYuInfo1 : changyongQuYu) {
                                        if (quYuInfo1 == null)
                                            changyongQuYu.remove(quYuInfo1);
                                    }
                                    if (changyongQuYu.size() > 0)
                                        changyongQuYu.set(0, gspCityInfo);
                                    else
                                        changyongQuYu.add(gspCityInfo);
                                }
                                rightAdapter.setData(changyongQuYu);
                                rightAdapter.setSelectedPosition(-1);
                                tempFatherQuYuInfo.setInfo(quYuInfo);
                                tempFatherQuYuInfo.setCityName(quYuInfo.getTempCityName());
                                tempFatherQuYuInfo.setTempCityName(quYuInfo.getCityName());
                            }
                        }
                    } else if (position == 1 && mGroupNameArr.get(position).getCityName().contains("全")) {
                        // Row 1 naming a whole region commits it: the region is sent, the right
                        // list is hidden, and leftPosition 1 tells the next show to reopen this
                        // page. The region is also pushed into the history.
                        isChangYong = false;
                        final Message message = Message.obtain();
                        final QuYuInfo quYuInfo = mGroupNameArr.get(position);
                        String name = quYuInfo.getCityName();
                        if (!name.equals("全国"))
                            quYuInfo.setCityName(name.substring(0));

                        message.obj = quYuInfo;
                        message.what = what;
                        handler.sendMessage(message);

                        if (lv_right != null)
                            lv_right.setVisibility(View.GONE);
                        showPupWindow.dismiss();
                        fatherQuYuInfo.setInfo(quYuInfo);
                        leftPosition = 1;
                        rightPostion = -1;
                        saveChangYongQuYu(fatherQuYuInfo);
                    } else if (mGroupNameArr.get(position).getCityName().equals("附近")) {
                        // 附近 at any row commits the stored location (or the row itself),
                        // relabelled 附近, and records leftPosition -2. While
                        // MyApplication.isLocation is false, only the dialog appears.
                        isChangYong = false;
                        if (!MyApplication.isLocation) {
                            showLocateFailedDialog(context);
                        } else {
                            final Message message = Message.obtain();
                            QuYuInfo quYuInfo = getFJInfo();
                            if(quYuInfo == null){
                                quYuInfo = mGroupNameArr.get(position);
                            }
                            quYuInfo.setCityName("附近");
                            message.obj = quYuInfo;
                            message.what = what;
                            handler.sendMessage(message);
                            showPupWindow.dismiss();
                            leftPosition = -2;
                            rightPostion = -1;
                            saveChangYongQuYu(quYuInfo);
                        }
                    } else if (mGroupNameArr.get(position).getCityName().equals("其他区域")) {
                        // 其他区域 beyond row 0: with nearby, it fills the right column as the row-0
                        // case does; without nearby, it only moves the highlight to row 0.
                        if (needShowFuJin) {
                            isChangYong = false;
                            // 其它区域(填充右边的列表)
                            requestData_other();
                            tempLeftPostion = 0;

                            rightAdapter.setSelectedPosition(-1);
                            tempFatherQuYuInfo.setInfo(mGroupNameArr.get(position));
                            tempFatherQuYuInfo.setCityName(mGroupNameArr.get(position).getTempCityName());
                            tempFatherQuYuInfo.setTempCityName(mGroupNameArr.get(position).getCityName());
                        } else {
                            // 其它区域(填充右边的列表)
                            requestData_other();
                            setSelectedPosition(0);
                            tempLeftPostion = 0;

                            rightAdapter.setSelectedPosition(-1);
                        }
                    } else if (needShowFuJin && mGroupNameArr.get(position).getCityName().contains("全")) {
                        // With nearby, the whole-region row sits at index 2, so it is handled here
                        // the same way as row 1.
                        isChangYong = false;
                        final Message message = Message.obtain();
                        final QuYuInfo quYuInfo = mGroupNameArr.get(position);
                        String name = quYuInfo.getCityName();
                        if (!name.equals("全国"))
                            quYuInfo.setCityName(name.substring(0));

                        message.obj = quYuInfo;
                        message.what = what;
                        handler.sendMessage(message);

                        if (lv_right != null)
                            lv_right.setVisibility(View.GONE);
                        showPupWindow.dismiss();
                        fatherQuYuInfo.setInfo(quYuInfo);
                        leftPosition = 1;
                        rightPostion = -1;
                        saveChangYongQuYu(fatherQuYuInfo);
                    } else {
                        // Any other region loads its children into the right column, once per
                        // newly browsed row; nothing is committed.
                        isChangYong = false;

                        if (tempLeftPostion != clickedPosition) {


                            lv_right.setVisibility(View.VISIBLE);
                            requestData(mGroupNameArr.get(position), false, false);
                            tempLeftPostion = position;
                            rightAdapter.setSelectedPosition(-1);
                            tempFatherQuYuInfo.setInfo(mGroupNameArr.get(position));
                        }
                    }

                }
            });
            // The background comes from a chain of overrides in which later statements win. A
            // selected row gets the accent colour and child_item_bg, and mPosition -1 switches
            // every row to adapter_select2. A whole-country search highlight paints row 1 white.
            // Rows named 附近 or 全国, or containing 全 when showUsed is true, end with adapter_select.
            holder.groupName.setText(mGroupNameArr.get(position).getCityName());
            if (mPosition == position) {
                holder.groupName.setTextColor(mContext.getResources().getColor(R.color.color_friendInfo_accept));
                if (mPosition != 1)
                    holder.rl_all.setBackgroundColor(mContext.getResources().getColor(R.color.child_item_bg));
                if (mPosition == 1) {
                    if (!"全国".equals(mGroupNameArr.get(position).getCityName())) {
                        if (isClicked)
                            holder.rl_all.setBackgroundResource(R.drawable.adapter_select);
                    }
                }
                if (!"附近".equals(mGroupNameArr.get(position).getCityName()))
                    holder.rl_all.setBackgroundColor(mContext.getResources().getColor(R.color.child_item_bg));
                if (noShowBg) {
                    if (mPosition == 1) {
                        holder.rl_all.setBackgroundResource(R.drawable.adapter_select);
                    }
                }
            } else {
                holder.groupName.setTextColor(mContext.getResources().getColor(android.R.color.black));
                holder.rl_all.setBackgroundResource(R.drawable.adapter_select);
            }
            if (mPosition == -1)
                holder.rl_all.setBackgroundResource(R.drawable.adapter_select2);
            if (position == 1 && quanGuoSelect) {
                if ("全国".equals(mGroupNameArr.get(position).getCityName())) {
                    holder.rl_all.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    holder.groupName.setTextColor(mContext.getResources().getColor(R.color.color_friendInfo_accept));
                }
            }
            if ("附近".equals(mGroupNameArr.get(position).getCityName()))
                holder.rl_all.setBackgroundResource(R.drawable.adapter_select);

            if ("全国".equals(mGroupNameArr.get(position).getCityName()))
                holder.rl_all.setBackgroundResource(R.drawable.adapter_select);
            if (mGroupNameArr.get(position).getCityName().contains("全")) {
                if (showUsed)
                    holder.rl_all.setBackgroundResource(R.drawable.adapter_select);
            }
            return convertView;

        }

        public void setSelectedPosition(int position) {
            mPosition = position;
            notifyDataSetChanged();
        }

        class ViewHolder {
            TextView groupName;
            RelativeLayout rl_all;
        }

    }

    /**
     * Loads the children of cityId and rebuilds one column for a searched region, then chains a
     * second request for the other column. isLeft builds quyuList_2 as [附近, 其他区域, 全<parent>,
     * results], and the right side builds quyuList_3 under a 全 header. States 2 and 4 are
     * left-side steps that continue as states 1 and 3 on the right.
     */
    private void requestQuyuBycityId(final String cityId, final QuYuInfo quYuInfo, final boolean isLeft, final int state) {

        FenvoLixRequest.getInstance().requestQuyuDataByCityId(cityId, new HttpBack() {

            @Override
            public void success(String response) {

                // 解析数据
                final List<QuYuInfo> temp = QuYuInfo
                        .newInstance(response);

                if (isLeft) {
                    quyuList_2.clear();
                    // 其他区域
                    QuYuInfo t_0 = new QuYuInfo();
                    // This 其他区域 row carries only a name, unlike the other builders, which copy a
                    // region into it.
                    t_0.setCityName("其他区域");
                    quyuList_2.add(0, t_0);

                    // The whole-parent row comes from QuYuInfo.getFatherInfo on the same response.
                    // It is added only when the region has a parent other than "0" and the parsed
                    // row has a city ID.
                    if (quYuInfo.getFatherID() != null && !quYuInfo.getFatherID().equals("0")) {
                        // 当前区域
                        final QuYuInfo info1 = QuYuInfo
                                .getFatherInfo(response);

                        if (!info1.getCityID().isEmpty()) {
                            info1.setCityName("全" + info1.getCityName());
                            quyuList_2.add(1, info1);
                        }
                    }

                    if (needShowFuJin) {
                        info.setCityName("附近");
                        quyuList_2.add(0, info);
                    }

                    quyuList_2.addAll(temp);

                    lv_left.setVisibility(View.VISIBLE);

                    leftAdapter.setData(quyuList_2);

                    switch (state) {
                        case 2:
                            // When several rows match, the last one stays highlighted.
                            for (int i = 0; i < quyuList_2.size(); i++) {
                                if (quyuList_2.get(i).getCityID().equals(quYuInfo.getFatherID())) {
                                    leftAdapter.setSelectedPosition(i);
                                }
                            }
                            requestQuyuBycityId(quYuInfo.getFatherID(), quYuInfo, false, 1);
                            break;
                        case 4:
                            for (int i = 0; i < quyuList_2.size(); i++) {
                                if (quyuList_2.get(i).getCityID().equals(quYuInfo.getCityID())) {
                                    leftAdapter.setSelectedPosition(i);
                                }
                            }
                            requestQuyuBycityId(quYuInfo.getCityID(), quYuInfo, false, 3);
                            break;
                    }
                } else {
                    // Right side: the children of cityId, with a whole-region header at index 0.
                    quyuList_3.clear();
                    quyuList_3.addAll(temp);
                    lv_right.setVisibility(View.VISIBLE);
                    // State 1 builds the header from the parent found in quyuList_2 and makes that
                    // parent the browsed region, with the usual name swap.
                    if (state == 1) {
                        QuYuInfo t_1 = new QuYuInfo();
                        QuYuInfo b = getFatherQuYuInfo(quyuList_2, quYuInfo.getFatherID());
                        t_1.setInfo(b);

                        if (!"全".equals(b.getCityName().substring(0, 1)))
                            t_1.setCityName("全" + b.getCityName());

                        tempFatherQuYuInfo.setInfo(b);
                        tempFatherQuYuInfo.setCityName(b.getTempCityName());
                        tempFatherQuYuInfo.setTempCityName(b.getCityName());
                        quyuList_3.add(0, t_1);
                    } else {
                        QuYuInfo t_1 = new QuYuInfo();
                        t_1.setInfo(quYuInfo);
                        t_1.setTempCityName(quYuInfo.getCityName());
                        if (!"全".equals(quYuInfo.getCityName().substring(0, 1)))
                            t_1.setCityName("全" + quYuInfo.getCityName());
                        quyuList_3.add(0, t_1);
                    }
                    rightAdapter.setData(quyuList_3);
                    switch (state) {
                        case 1:
                            for (int i = 0; i < quyuList_3.size(); i++) {
                                if (quyuList_3.get(i).getCityID().equals(quYuInfo.getCityID())) {
                                    rightAdapter.setSelectedPosition(i);
                                }
                            }
                            break;
                        case 3:
                            // State 3 highlights the header, which stands for the region itself.
                            rightAdapter.setSelectedPosition(0);
                            break;
                    }
                }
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
     * Returns the last entry whose cityID equals fatherId, or a new empty QuYuInfo when none
     * matches or the list is null or empty.
     */
    private QuYuInfo getFatherQuYuInfo(List<QuYuInfo> list, String fatherId) {
        QuYuInfo quYuInfo = new QuYuInfo();
        if (list != null && list.size() != 0) {
            for (QuYuInfo bean : list) {
                if (bean.getCityID().equals(fatherId)) {
                    quYuInfo = bean;
                }
            }
        }
        return quYuInfo;
    }

    /**
     * Rebuilds the nearby region from the JSON stored under dConfig.DB_LOCAL_USER_LOCATION.
     * Returns null when nothing is stored or parsing fails; absent keys become empty strings
     * through optString.
     */
    private QuYuInfo getFJInfo(){
        QuYuInfo info = null;
        String locationJson = PreferenceUtils.getString(dConfig.DB_LOCAL_USER_LOCATION, "");
        if(!locationJson.isEmpty()){
            try {
                JSONObject jsonObject = new JSONObject(locationJson);
                info = new QuYuInfo();
                info.setId(jsonObject.optString("id"));
                info.setCityID(jsonObject.optString("cityID"));
                info.setFatherID(jsonObject.optString("fatherID"));
                info.setCityName(jsonObject.optString("cityName"));
                info.setLayer(jsonObject.optString("layer"));
                info.setFatherName(jsonObject.optString("fatherName"));
                info.setFid(jsonObject.optString("fid"));
                info.setTempCityName(jsonObject.optString("tempCityName"));
                info.setCityAllName(jsonObject.optString("cityAllName"));
                info.setQuyuAllID(jsonObject.optString("quyuAllID"));
                info.setLongitude(jsonObject.optString("longitude"));
                info.setLatitude(jsonObject.optString("latitude"));
            } catch (Exception e) {
                e.printStackTrace();
                info = null;
            }
        }
        return info;
    }

}
