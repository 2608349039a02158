/*
 * Shows a popup of up to three linked columns of choices loaded from DataLogic.strURL4 and hands
 * the picked Industry to the caller's Handler. The caller calls showPupupWindow with a type and a
 * what code. The type chooses the server action and how deep the selection goes; the what code
 * tags the result Message. requestFirData fills the left column. A left click runs requestSedData
 * for that row's children. A right click either ends the selection or runs requestThiData, which
 * moves the second level into allListView and puts the third level in the right column. The fields
 * type, allname and pos_second carry state between the listeners and the HTTP callbacks, and
 * closing the popup resets the columns to the top level.
 */
package com.fenvolix.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.adapter.LeftIndustryAdapter;
import com.fenvolix.app.adapter.RightIndustryAdapter;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.logic.DataLogic;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 行业选择
 */
public class HangYeSelector {


    /**
     * leftListView shows the top level. rightListView shows the second level through rightAdapter,
     * or the third level once groupAdapter3 is set on it. allListView takes over the left side
     * with the second level while the third level is open.
     */
    private ListView leftListView = null;
    private ListView rightListView = null;
    private ListView allListView = null;
    private LinearLayout ll_leftListView = null;
    private LinearLayout ll_allListView = null;
    private LeftIndustryAdapter leftAdapter;
    private RightIndustryAdapter rightAdapter;
    private LeftIndustryAdapter allAdapter;
    /**
     * Top-level rows, refilled by requestFirData and indexed by left-list click positions.
     */
    private List<Industry> industry_list = new ArrayList<Industry>();
    /**
     * Second-level rows. Both rightAdapter and allAdapter are backed by this list, so clearing it
     * empties both columns at once.
     */
    private List<Industry> industry_list2 = new ArrayList<Industry>();
    /**
     * Third-level rows, filled by requestThiData and shown through groupAdapter3.
     */
    private List<Industry> industry_list3 = new ArrayList<Industry>();
    private Context context;
    private View view;
    /**
     * Built once per instance by initPopuWindow. Dismissing it runs the reset listener set there.
     */
    private PopupWindow showPupWindow;
    /**
     * Popup height in pixels, computed by setHeight.
     */
    private int height;
    /**
     * Top offset in dp, kept so showPupupWindow can place the popup that far below the status bar.
     */
    private int location;
    /**
     * Receives each finished selection as a Message whose obj is the chosen Industry.
     */
    private Handler handler;
    private RightIndustryAdapter groupAdapter3;

    /**
     * Copied into Message.what on every send so the handler can tell selectors apart. Stays -1
     * until showPupupWindow assigns it.
     */
    private int what = -1;
    private OnDismissListener mOndismisslistenr;
    // 行业
    public static final int HANGYE_WHAT = 0;
    /**
     * Same value as HANGYE_WHAT, so either name selects the getIndustry action.
     */
    @Deprecated
    public static final int LOAD_HANGYE = 0;
    /**
     * In this mode and LOAD_ZHIWEI_SINGLE_MODE, a left click closes the popup and sends the
     * top-level row without loading any children.
     */
    public static final int LOAD_HANGYE_SINGLE_MODE = 324;

    // 职位
    public static final int ZHIWEI_WHAT = 1;
    /**
     * Same value as ZHIWEI_WHAT; requestThiData compares the type against this name.
     */
    public static final int LOAD_ZHIWEI = 1;
    public static final int LOAD_ZHIWEI_SINGLE_MODE = 325;
    /**
     * A right-list click ends the selection at the second level, so no third level is ever
     * requested.
     */
    public static final int LOAD_ZHIWEI_TWO_MODE = 326;
    /**
     * REMEN1 loads through getNearPosition and follows the full three-level path. REMEN2 loads
     * through getUserPosition and, like TWO_MODE, ends at the second level.
     */
    public static final int LOAD_ZHIWEI_REMEN1 = 327;
    public static final int LOAD_ZHIWEI_REMEN2 = 328;

    // 区域
    public static final int QUYU_WHAT = 2;
    public static final int LOAD_QUYU = 2;
    /**
     * LOAD_SPECIAL and LOAD_SPECIAL_WHAT share the value 3 and select getAllspecialty.
     */
    public static final int LOAD_SPECIAL = 3;
    public static final int LOAD_SPECIAL_WHAT = 3;

    /**
     * Not reassigned in the shown code, so the first two constructors pass false to initPopuWindow
     * and get a focusable popup.
     */
    private boolean flage = false;
    /**
     * Names of the levels picked so far, joined with no separator. A left click resets it, right
     * clicks append to it, and allListView clicks swap its last segment. For example, "IT" then
     * "Software" gives "ITSoftware".
     */
    private String allname ="";
    /**
     * Pixel height given to ll_showhigh: the popup height minus the hig dp passed to setHeight.
     */
    private int ll_hight;
    /**
     * When false, requestFirData drops top-level rows named with 全部. Only the three-argument
     * showPupupWindow sets it, and the value carries over to later calls of the two-argument form.
     */
    private boolean isQuanBu = true;
    private LinearLayout ll_himission;
    private LinearLayout ll_showhigh;

    /**
     * Set by requestFirData, then read by the click listeners and passed on to the second- and
     * third-level requests.
     */
    private int type;

    /**
     * Uses a 36 dp top offset and a hig of 0, so ll_showhigh fills the whole popup height.
     */
    @Deprecated
    public HangYeSelector(Context c, Handler h) {
        this(c, h, 36, 0);

    }

    /**
     * loc is the top offset in dp, and hig is how many dp to take off the height of ll_showhigh.
     * Results go to h with the what code given later to showPupupWindow. This constructor
     * registers no dismiss listener.
     */
    public HangYeSelector(Context c, Handler h, int loc, int hig) {
        context = c;
        // Has to run before the layout is sized below, because it computes both ll_hight and the
        // popup height that initPopuWindow reads.
        setHeight(loc, hig);
        handler = h;
        // showPupWindow is still null on a fresh instance, so this block runs during construction
        // and sets up every view the listeners below use.
        if (showPupWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.bottom_layout, null);

            ll_showhigh = view.findViewById(R.id.ll_showhigh);

            ll_himission = view.findViewById(R.id.ll_himission);
            // Tapping ll_himission closes the popup, which also triggers the reset in the dismiss
            // listener.
            ll_himission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPupWindow.dismiss();
                }
            });

            // Sizes the visible panel to ll_hight, leaving the rest of the popup to ll_himission
            // or other layout content.
            ViewGroup.LayoutParams pa = ll_showhigh.getLayoutParams();
            pa.height = ll_hight;
            ll_showhigh.setLayoutParams(pa);
            initPopuWindow(view, flage);
            leftListView = (ListView) view.findViewById(R.id.leftListView);
            rightListView = (ListView) view.findViewById(R.id.rightListView);
            allListView = (ListView) view.findViewById(R.id.allListView);
            ll_leftListView = (LinearLayout) view.findViewById(R.id.ll_leftListView);
            ll_allListView = (LinearLayout) view.findViewById(R.id.ll_allListView);

            leftAdapter = new LeftIndustryAdapter(context, industry_list);
            // -1 means no top-level row starts highlighted.
            leftAdapter.setSelectedPosition(-1);
            leftListView.setAdapter(leftAdapter);

            rightAdapter = new RightIndustryAdapter(context, industry_list2);
            rightListView.setAdapter(rightAdapter);

            // Shares industry_list2 with rightAdapter so that, once the third level opens, the
            // left side can show the second level.
            allAdapter = new LeftIndustryAdapter(context, industry_list2);
            allListView.setAdapter(allAdapter);
        }
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                LogHelper.i("leftListViewwangwu","left");
                // Single modes finish on the first click. The early return skips loading children,
                // which is why requestSedData has no action for these types.
                if (type == LOAD_HANGYE_SINGLE_MODE || type == LOAD_ZHIWEI_SINGLE_MODE) {
                    showPupWindow.dismiss();
                    Message msg = Message.obtain();
                    Industry i = industry_list.get(position);
                    msg.obj = i;
                    msg.what = what;
                    handler.sendMessage(msg);
                    return;
                }

                // The right column stays hidden until this first left click, because onDismiss
                // sets it back to GONE.
                rightListView.setVisibility(View.VISIBLE);
                leftAdapter.setSelectedPosition(position);
                leftAdapter.notifyDataSetChanged();
                // Starts a new path from this row's name, dropping any name left over from an
                // earlier selection.
                allname=industry_list.get(position).getIndustry_name();
                requestSedData(industry_list.get(position),type);
            }

        });

        /**
         * 右边listview监听组
         */
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // TWO_MODE and REMEN2 finish at the second level. With allname "IT" and a click on
                // "Software", the sent item gets all_name "ITSoftware" and position_name
                // "Software".
                if (type == LOAD_ZHIWEI_TWO_MODE) {
                    showPupWindow.dismiss();
                    Message msg = Message.obtain();
                    allname=allname+industry_list2.get(position).getIndustry_name();
                    Industry industry = industry_list2.get(position);
                    industry.setAll_name(allname);
                    industry.setPosition_name(industry_list2.get(position).getIndustry_name());
                    msg.obj = industry;
                    msg.what = what;
                    handler.sendMessage(msg);
                } else if (type == LOAD_ZHIWEI_REMEN2) {
                    showPupWindow.dismiss();
                    Message msg = Message.obtain();
                    allname=allname+industry_list2.get(position).getIndustry_name();
                    Industry industry = industry_list2.get(position);
                    industry.setAll_name(allname);
                    industry.setPosition_name(industry_list2.get(position).getIndustry_name());
                    msg.obj = industry;
                    msg.what = what;
                    handler.sendMessage(msg);

                }else  if(industry_list2.size()==1&&industry_list2.get(position).isLast()){
                    showPupWindow.dismiss();
                    Message msg = Message.obtain();
                    Industry industry = industry_list2.get(position);
                    industry.setAll_name(industry_list2.get(position).getAll_name());
                    msg.obj = industry;
                    msg.what = what;
                    handler.sendMessage(msg);

                } else {
                    // Remembers the clicked second-level index. allListView clicks and
                    // requestThiData's empty-result path use it later to find the row in
                    // industry_list2.
                    pos_second=position;
                    // A fresh adapter is made on each click, but it always reads industry_list3,
                    // which requestThiData clears and refills.
                    groupAdapter3 = new RightIndustryAdapter(context, industry_list3);
                    // A visible allListView means the right column is already showing the third
                    // level, so position indexes industry_list3 and this click finishes the
                    // selection.
                    if (allListView.getVisibility() == View.VISIBLE) {
                        allname=allname+industry_list3.get(position).getIndustry_name();
                        LogHelper.i("rightListViewwangwu","allname:"+allname);
                        showPupWindow.dismiss();
                        Message msg = Message.obtain();
                        Industry industry = industry_list3.get(position);
                        industry.setAll_name(allname);
                        msg.obj = industry;
                        msg.what = what;
                        handler.sendMessage(msg);
                    } else {
                        // First click on a second-level row: its name is appended before the third
                        // level is loaded.
                        allname=allname+industry_list2.get(position).getIndustry_name();
                        LogHelper.i("rightListViewallname++",allname);
                        // Area rows carry the server's is_end flag. "0" is treated as final and
                        // sent at once; any other value loads a third level. For other types
                        // is_end is always "0", but those types do not reach this branch.
                        if (type == QUYU_WHAT) {
                            if(!industry_list2.get(position).getIs_end().equals("0")){
                                requestThiData(industry_list2.get(position),type);
                                // The left and all-list highlights are set here to the clicked
                                // second-level position.
                                leftAdapter.setSelectedPosition(position);
                                allAdapter.setSelectedPosition(position);
                                leftAdapter.notifyDataSetChanged();
                                allAdapter.notifyDataSetChanged();
                            }else {
                                showPupWindow.dismiss();
                                Message msg = Message.obtain();
                                Industry industry = industry_list2.get(position);
                                industry.setAll_name(allname);
                                msg.obj = industry;
                                msg.what = what;
                                handler.sendMessage(msg);
                                return;
                            }

                        } else {
                            requestThiData(industry_list2.get(position),type);
                        }
                        // Switches to the three-level layout: the top-level column is hidden, the
                        // second level appears in allListView, and the right column moves to
                        // groupAdapter3. That column shows no rows until requestThiData's response
                        // arrives.
                        leftListView.setVisibility(View.GONE);
                        ll_leftListView.setVisibility(View.GONE);
                        allListView.setVisibility(View.VISIBLE);
                        ll_allListView.setVisibility(View.VISIBLE);
                        rightAdapter.setSelectedPosition(position);
                        rightAdapter.notifyDataSetChanged();
                        rightListView.setAdapter(groupAdapter3);
                    }

                }
            }

        });
        // While the third level is open, lets the user pick a different second-level row without
        // going back to the top level.
        allListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                LogHelper.i("allListViewwangwu","all");
                allAdapter.setSelectedPosition(position);
                allAdapter.notifyDataSetChanged();
                // Replaces the last segment of allname. With allname "ITSoftware" and the row at
                // pos_second named "Software", cutting 8 characters leaves "IT", and clicking
                // "Hardware" gives "ITHardware". allname must end with that row's name for the cut
                // to land correctly.
                allname=allname.substring(0,allname.length()-industry_list2.get(pos_second).getIndustry_name().length())+industry_list2.get(position).getIndustry_name();
                pos_second=position;
                // groupAdapter3 stays on the right column and is refreshed when this request
                // returns.
                requestThiData(industry_list2.get(position),type);


            }
        });
    }

    /**
     * Same wiring as the (Context, Handler, int, int) constructor, except that onDismissListener
     * is called at the start of each dismissal. In this variant, an area-type second-level click
     * always requests the third level and does not check is_end first.
     */
    public HangYeSelector(Context c, Handler h, int loc, int hig, OnDismissListener onDismissListener) {
        context = c;
        this.mOndismisslistenr = onDismissListener;
        setHeight(loc, hig);
        handler = h;
        if (showPupWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.bottom_layout, null);

            ll_showhigh = (LinearLayout) view.findViewById(R.id.ll_showhigh);

            ll_himission = (LinearLayout) view.findViewById(R.id.ll_himission);
            ll_himission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPupWindow.dismiss();
                }
            });

            ViewGroup.LayoutParams pa = ll_showhigh.getLayoutParams();
            pa.height = ll_hight;
            ll_showhigh.setLayoutParams(pa);
            initPopuWindow(view, flage);
            leftListView = (ListView) view.findViewById(R.id.leftListView);
            rightListView = (ListView) view.findViewById(R.id.rightListView);
            allListView = (ListView) view.findViewById(R.id.allListView);
            ll_leftListView = (LinearLayout) view.findViewById(R.id.ll_leftListView);
            ll_allListView = (LinearLayout) view.findViewById(R.id.ll_allListView);

            leftAdapter = new LeftIndustryAdapter(context, industry_list);
            leftAdapter.setSelectedPosition(-1);
            leftListView.setAdapter(leftAdapter);

            rightAdapter = new RightIndustryAdapter(context, industry_list2);
            rightListView.setAdapter(rightAdapter);

            allAdapter = new LeftIndustryAdapter(context, industry_list2);
            allListView.setAdapter(allAdapter);
        }
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                LogHelper.i("wangwu","left");
                if (type == LOAD_HANGYE_SINGLE_MODE || type == LOAD_ZHIWEI_SINGLE_MODE) {
                    showPupWindow.dismiss();
                    Message msg = Message.obtain();
                    Industry i = industry_list.get(position);
                    msg.obj = i;
                    msg.what = what;
                    handler.sendMessage(msg);
                    return;
                }

                rightListView.setVisibility(View.VISIBLE);
                leftAdapter.setSelectedPosition(position);
                leftAdapter.notifyDataSetChanged();
                allname=industry_list.get(position).getIndustry_name();
                LogHelper.i("allname++++++",allname);
                requestSedData(industry_list.get(position),type);
            }

        });

        /**
         * 右边listview监听组
         */
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (type == LOAD_ZHIWEI_TWO_MODE) {
                    showPupWindow.dismiss();
                    Message msg = Message.obtain();
                    allname=allname+industry_list2.get(position).getIndustry_name();
                    Industry industry = industry_list2.get(position);
                    industry.setAll_name(allname);
                    industry.setPosition_name(industry_list2.get(position).getIndustry_name());
                    msg.obj = industry;
                    msg.what = what;
                    handler.sendMessage(msg);
                } else if (type == LOAD_ZHIWEI_REMEN2) {
                    showPupWindow.dismiss();
                    Message msg = Message.obtain();
                    allname=allname+industry_list2.get(position).getIndustry_name();
                    Industry industry = industry_list2.get(position);
                    industry.setAll_name(allname);
                    industry.setPosition_name(industry_list2.get(position).getIndustry_name());
                    msg.obj = industry;
                    msg.what = what;
                    handler.sendMessage(msg);

                }else  if(industry_list2.size()==1&&industry_list2.get(position).isLast()){
                    showPupWindow.dismiss();
                    Message msg = Message.obtain();
                    Industry industry = industry_list2.get(position);
                    industry.setAll_name(industry_list2.get(position).getAll_name());
                    msg.obj = industry;
                    msg.what = what;
                    handler.sendMessage(msg);

                } else {
                    pos_second=position;
                    groupAdapter3 = new RightIndustryAdapter(context, industry_list3);
                    if (allListView.getVisibility() == View.VISIBLE) {
                        allname=allname+industry_list3.get(position).getIndustry_name();
                        LogHelper.i("wangwu","allname:"+allname);
                        showPupWindow.dismiss();
                        Message msg = Message.obtain();
                        Industry industry = industry_list3.get(position);
                        industry.setAll_name(allname);
                        msg.obj = industry;
                        msg.what = what;
                        handler.sendMessage(msg);
                    } else {
                        // An area second-level row with no children is finished by
                        // requestThiData's empty-result branch rather than by an is_end check
                        // here.
                        allname=allname+industry_list2.get(position).getIndustry_name();
                        LogHelper.i("allname++",allname);
                        requestThiData(industry_list2.get(position),type);
                        leftListView.setVisibility(View.GONE);
                        ll_leftListView.setVisibility(View.GONE);
                        allListView.setVisibility(View.VISIBLE);
                        ll_allListView.setVisibility(View.VISIBLE);
                        rightAdapter.setSelectedPosition(position);
                        rightAdapter.notifyDataSetChanged();
                        rightListView.setAdapter(groupAdapter3);
                    }

                }
            }

        });
        allListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                LogHelper.i("wangwu","all");
                allAdapter.setSelectedPosition(position);
                allAdapter.notifyDataSetChanged();
                allname=allname.substring(0,allname.length()-industry_list2.get(pos_second).getIndustry_name().length())+industry_list2.get(position).getIndustry_name();
                pos_second=position;
                requestThiData(industry_list2.get(position),type);


            }
        });
    }


    /**
     * Same wiring as the variant with a listener, but with no dismiss listener. notFocusable is
     * passed straight to initPopuWindow: true gives a popup that neither takes focus nor reacts to
     * outside touches.
     */
    public HangYeSelector(Context c, Handler h, int loc, int hig,boolean notFocusable) {
        context = c;
        setHeight(loc, hig);
        handler = h;
        if (showPupWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.bottom_layout, null);

            ll_showhigh = view.findViewById(R.id.ll_showhigh);

            ll_himission = view.findViewById(R.id.ll_himission);
            ll_himission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPupWindow.dismiss();
                }
            });

            ViewGroup.LayoutParams pa = ll_showhigh.getLayoutParams();
            pa.height = ll_hight;
            ll_showhigh.setLayoutParams(pa);
            // Unlike the other constructors, the focus behaviour comes from the caller instead of
            // from flage.
            initPopuWindow(view, notFocusable);
            leftListView = (ListView) view.findViewById(R.id.leftListView);
            rightListView = (ListView) view.findViewById(R.id.rightListView);
            allListView = (ListView) view.findViewById(R.id.allListView);
            ll_leftListView = (LinearLayout) view.findViewById(R.id.ll_leftListView);
            ll_allListView = (LinearLayout) view.findViewById(R.id.ll_allListView);

            leftAdapter = new LeftIndustryAdapter(context, industry_list);
            leftAdapter.setSelectedPosition(-1);
            leftListView.setAdapter(leftAdapter);

            rightAdapter = new RightIndustryAdapter(context, industry_list2);
            rightListView.setAdapter(rightAdapter);

            allAdapter = new LeftIndustryAdapter(context, industry_list2);
            allListView.setAdapter(allAdapter);
        }
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                LogHelper.i("wangwu","left");
                if (type == LOAD_HANGYE_SINGLE_MODE || type == LOAD_ZHIWEI_SINGLE_MODE) {
                    showPupWindow.dismiss();
                    Message msg = Message.obtain();
                    Industry i = industry_list.get(position);
                    msg.obj = i;
                    msg.what = what;
                    handler.sendMessage(msg);
                    return;
                }

                rightListView.setVisibility(View.VISIBLE);
                leftAdapter.setSelectedPosition(position);
                leftAdapter.notifyDataSetChanged();
                allname=industry_list.get(position).getIndustry_name();
                LogHelper.i("allname++++++",allname);
                requestSedData(industry_list.get(position),type);
            }

        });

        /**
         * 右边listview监听组
         */
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (type == LOAD_ZHIWEI_TWO_MODE) {
                    showPupWindow.dismiss();
                    Message msg = Message.obtain();
                    allname=allname+industry_list2.get(position).getIndustry_name();
                    Industry industry = industry_list2.get(position);
                    industry.setAll_name(allname);
                    industry.setPosition_name(industry_list2.get(position).getIndustry_name());
                    msg.obj = industry;
                    msg.what = what;
                    handler.sendMessage(msg);
                } else if (type == LOAD_ZHIWEI_REMEN2) {
                    showPupWindow.dismiss();
                    Message msg = Message.obtain();
                    allname=allname+industry_list2.get(position).getIndustry_name();
                    Industry industry = industry_list2.get(position);
                    industry.setAll_name(allname);
                    industry.setPosition_name(industry_list2.get(position).getIndustry_name());
                    msg.obj = industry;
                    msg.what = what;
                    handler.sendMessage(msg);

                }else  if(industry_list2.size()==1&&industry_list2.get(position).isLast()){
                    showPupWindow.dismiss();
                    Message msg = Message.obtain();
                    Industry industry = industry_list2.get(position);
                    industry.setAll_name(industry_list2.get(position).getAll_name());
                    msg.obj = industry;
                    msg.what = what;
                    handler.sendMessage(msg);

                } else {
                    pos_second=position;

                    groupAdapter3 = new RightIndustryAdapter(context, industry_list3);
                    if (allListView.getVisibility() == View.VISIBLE) {
                        allname=allname+industry_list3.get(position).getIndustry_name();
                        LogHelper.i("wangwu","allname:"+allname);
                        showPupWindow.dismiss();
                        Message msg = Message.obtain();
                        Industry industry = industry_list3.get(position);
                        industry.setAll_name(allname);
                        msg.obj = industry;
                        msg.what = what;
                        handler.sendMessage(msg);
                    } else {
                        allname=allname+industry_list2.get(position).getIndustry_name();
                        LogHelper.i("allname++",allname);
                        requestThiData(industry_list2.get(position),type);
                        leftListView.setVisibility(View.GONE);
                        ll_leftListView.setVisibility(View.GONE);
                        allListView.setVisibility(View.VISIBLE);
                        ll_allListView.setVisibility(View.VISIBLE);
                        rightAdapter.setSelectedPosition(position);
                        rightAdapter.notifyDataSetChanged();
                        rightListView.setAdapter(groupAdapter3);
                    }

                }
            }

        });
        allListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                LogHelper.i("wangwu","all");
                allAdapter.setSelectedPosition(position);
                allAdapter.notifyDataSetChanged();
                allname=allname.substring(0,allname.length()-industry_list2.get(pos_second).getIndustry_name().length())+industry_list2.get(position).getIndustry_name();
                pos_second=position;
                requestThiData(industry_list2.get(position),type);


            }
        });
    }

    /**
     * Popup height is the screen height minus the top offset and the status bar. For example, a
     * 1920 px screen, a 36 dp offset at density 3 (108 px) and a 72 px status bar give 1740 px.
     * With hig 10 dp (30 px), ll_hight becomes 1710.
     */
    private void setHeight(int loc, int hig) {
        this.height = ScreenHelper.getScreenHeight(context)
                - DimensionHelper.dip2px(loc)
                - ScreenHelper.getStatusBarHeight();
        location = loc;
        ll_hight=height-DimensionHelper.dip2px(hig);
    }

    private void initHYS(Context context, Handler handler) {

    }
/**
     * 初始化弹窗
     */
    private void initPopuWindow(View view,boolean flag) {
        // Fills the screen width and uses the height from setHeight. The constructor's last
        // argument makes the popup focusable before the flag below adjusts it.
        showPupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                height, true);
        // Transparent background for the popup window.
        showPupWindow.setBackgroundDrawable(new ColorDrawable(0));
        showPupWindow.update();
        // flag false keeps the popup focusable and touchable. flag true turns focus off and
        // disables outside touches.
        if (!flag) {
            // 使其聚集
            showPupWindow.setFocusable(true);
            showPupWindow.setTouchable(true);
        } else {
            showPupWindow.setFocusable(false);
            showPupWindow.setOutsideTouchable(false);
        }
        view.setFocusableInTouchMode(true);
        showPupWindow.setAnimationStyle(R.style.popwindow_translate_amin);
        // 关闭时恢复背景透明度并重置列表
        showPupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                // The caller's listener runs before the reset. The reset puts back the opening
                // layout: only the top-level column visible and the right column on rightAdapter,
                // so the next showPupupWindow starts at the top level.
                if (mOndismisslistenr != null) {
                    mOndismisslistenr.onDismiss();
                }
                backgroundAlpha(1f);
                leftListView.setVisibility(View.VISIBLE);
                ll_leftListView.setVisibility(View.VISIBLE);

                rightListView.setVisibility(View.GONE);
                allListView.setVisibility(View.GONE);
                ll_allListView.setVisibility(View.GONE);
                // The right column may have been switched to groupAdapter3 during a three-level
                // selection, so its own adapter is restored here.
                rightListView.setAdapter(rightAdapter);
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Nulls the list references. onDismiss and the click listeners read these fields, so this
     * belongs only where the popup will not be shown or dismissed again.
     */
    private void clearList() {
        leftListView = null;
        rightListView = null;
        allListView = null;
    }

    /**
     * Assigns w only while what still holds its initial -1. showPupupWindow assigns what directly
     * without this check.
     */
    private void setWhat(int w) {
        if (what == -1) {
            what = w;
        }
    }

    /**
     * context must be an Activity, or the casts fail. bgAlpha sets the alpha of the whole window;
     * onDismiss passes 1f.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context)
                .getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * c is ignored; the context given to the constructor is used.
     */
    @Deprecated
    public void showPupupWindow(Context c, int t, int w) {
        showPupupWindow(t, w);
    }

    /**
     * Callback run on each dismissal before the lists are reset, for selectors built with the
     * listener constructor.
     */
    public interface OnDismissListener {
        public void onDismiss();
    }

    /**
     * t chooses the data source and depth, and w tags the result Message. The popup is placed at x
     * 0 and at y = dip2px(location) + status bar height - 2. For example, 36 dp at density 2 with
     * a 50 px status bar gives 120. The top level is then requested.
     */
    public void showPupupWindow(int t, int w) {
        what = w;
        // Clears any highlight left from an earlier selection before the new top level loads.
        leftAdapter.setSelectedPosition(-1);
        showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0,
                DimensionHelper.dip2px(location)
                        + ScreenHelper.getStatusBarHeight() - 2);
    requestFirData(t);
    }

    /**
     * Same as the two-argument form, but qbu also sets whether rows named with 全部 are kept, both
     * for this call and for later ones.
     */
    public void showPupupWindow(int t, int w,boolean qbu) {
        isQuanBu = qbu;
        what = w;
        leftAdapter.setSelectedPosition(-1);
        showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0,
                DimensionHelper.dip2px(location)
                        + ScreenHelper.getStatusBarHeight() - 2);
        requestFirData(t);

    }

    /**
     * Loads the top level (fatherid "0") for the given type and stores the type for the click
     * handlers.
     */
    private void requestFirData(int type) {
        industry_list.clear();
        this.type=type;
        AjaxParams params = new AjaxParams();
        // Maps the type to a server action. A type that matches none of these branches sends no
        // action parameter.
        if (type == HANGYE_WHAT || type == LOAD_HANGYE_SINGLE_MODE) {
            params.put("action", "getIndustry");
        } else if (type == ZHIWEI_WHAT || type == LOAD_ZHIWEI_SINGLE_MODE || type == LOAD_ZHIWEI_TWO_MODE) {
            params.put("action", "getPosition");
        } else if (type == QUYU_WHAT) {
            params.put("action", "getarea");
            // Only the area request asks for is_show.
            params.put("is_show", "1");
        } else if (type == LOAD_SPECIAL) {
            params.put("action", "getAllspecialty");
        } else if (type == LOAD_ZHIWEI_REMEN1) {
            params.put("action", "getNearPosition");
        } else if (type == LOAD_ZHIWEI_REMEN2) {
            params.put("action", "getUserPosition");
        }
        // Credentials come from the "user" SharedPreferences, with an empty string when a key is
        // missing. The later requests read them from H_Util instead.
        params.put("username", context.getSharedPreferences("user", 0).getString("username", ""));
        params.put("password", context.getSharedPreferences("user", 0).getString("password", ""));
        LogHelper.i("wangwu","++++++++++++:"+context.getSharedPreferences("user", 0).getString("username", ""));
        params.put("fatherid", "0");
FinalHttp http = new FinalHttp();
        LogHelper.i("wangwu", DataLogic.strURL4);
        // The response arrives later in the callback. Until then industry_list stays cleared.
        http.post(DataLogic.strURL4, params,
                new AjaxCallBack<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        LogHelper.i(t.toString());
                        try {
                            JSONObject object = new JSONObject(t.toString());
                            // Expects a JSON object with a "list" array. Each element becomes one
                            // Industry row.
                            JSONArray jsonArray = object.getJSONArray("list");
                            JSONObject object2;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Industry industry = new Industry();
                                object2 = jsonArray.getJSONObject(i);
                                // optString yields an empty string for absent keys, so missing
                                // fields become empty strings rather than errors.
                                industry.set_id(object2.optString("id"));
                                industry.setIndustry_id(object2.optString("industryID"));
                                industry.setFather_id(object2.optString("fatherID"));
                                industry.setIndustry_name(object2.optString("industryName"));
                                industry.setLayer(object2.optString("layer"));
                                // Only area data carries the server's is_end. Every other type
                                // gets "0".
                                if(type==QUYU_WHAT){
                                    industry.setIs_end(object2.optString("is_end"));
                                }else {
                                    industry.setIs_end("0");

                                }
                                industry_list.add(industry);

                            }
                            // With isQuanBu false, the scan takes rows whose names contain 全部 out
                            // of the top level before the adapters refresh.
                            if (!isQuanBu)
                                for (int i=0;i<industry_list.size();i++){
                                    if (industry_list.get(i).getIndustry_name().contains("全部")){
                                        industry_list.remove(i);
                                    }
                                }

                            allAdapter.notifyDataSetChanged();
                            leftAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                    }
                });
    }
    /**
     * 异步获取分类页面数据
     */
private int pos_second;
    /**
     * Loads the children of the clicked top-level row into industry_list2 for the right column.
     */
    private void requestSedData(Industry industry,int type) {
        // Empties the second level right away so the right column and allListView drop stale rows
        // while the request is in flight.
        industry_list2.clear();
        rightAdapter.notifyDataSetChanged();
        allAdapter.notifyDataSetChanged();
        AjaxParams params = new AjaxParams();
        // Single modes never get here, because the left click returns early for them. TWO_MODE
        // shares getPosition with the plain position type.
        if (type == HANGYE_WHAT) {
            params.put("action", "getIndustry");
        } else if (type ==  ZHIWEI_WHAT || type == LOAD_ZHIWEI_TWO_MODE) {
            params.put("action", "getPosition");
        } else if (type == QUYU_WHAT) {
            params.put("action", "getarea");
        } else if (type == LOAD_SPECIAL) {
            params.put("action", "getAllspecialty");
        } else if (type == LOAD_ZHIWEI_REMEN1) {
            params.put("action", "getNearPosition");
        } else if (type == LOAD_ZHIWEI_REMEN2) {
            params.put("action", "getUserPosition");
        }

        params.put("username", H_Util.getUserName());
        params.put("password", H_Util.getPassWordd());
        // The clicked row's industry id selects which children the server returns.
        params.put("fatherid", industry.getIndustry_id());

        FinalHttp http = new FinalHttp();
        http.post(DataLogic.strURL4, params,
                new AjaxCallBack<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        LogHelper.i(t.toString());
                        try {
                            JSONObject object = new JSONObject(t.toString());
                            JSONArray jsonArray = object.getJSONArray("list");
                            JSONObject object2;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Industry industry = new Industry();
                                object2 = jsonArray.getJSONObject(i);
                                industry.set_id(object2.optString("id"));
                                industry.setIndustry_id(object2.optString("industryID"));
                                industry.setFather_id(object2.optString("fatherID"));
                                industry.setIndustry_name(object2.optString("industryName"));
                                industry.setLayer(object2.optString("layer"));
                                // Real children are never final, so a right click on them goes on
                                // to the third level or, in TWO_MODE and REMEN2, finishes there.
                                industry.setIsLast(false);
                                if (type == QUYU_WHAT) {
                                    industry.setIs_end(object2.optString("is_end"));
                                }else {
                                    industry.setIs_end("0");

                                }
                                industry_list2.add(industry);

                            }
                            // 没有下级时把当前项作为最后一级
                            if (industry_list2.size()<=0) {
                                // With no children, the clicked parent itself is marked final and
                                // becomes the only row. The right-list listener matches this with
                                // size 1 and isLast true and sends it. The same object stays in
                                // industry_list.
                                industry.setIsLast(true);
                                industry_list2.add(industry);
                            }
                            // Passes the refilled list to rightAdapter before the redraw.
                            rightAdapter.setmGroupNameArr(industry_list2);
                            rightAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        LogHelper.i("xpp",t.toString());
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                    }
                });
    }


    /**
     * 异步获取分类页面数据
     */

    private void requestThiData(Industry industry,int type) {
        // Loads the children of a second-level row into industry_list3 for groupAdapter3, or
        // finishes the selection when there are none.
        industry_list3.clear();
        AjaxParams params = new AjaxParams();
        // TWO_MODE and REMEN2 finish on the right click, so their types never reach here.
        // ZHIWEI_WHAT has the same value as LOAD_ZHIWEI and maps to getPosition.
        if (type == HANGYE_WHAT) {
            params.put("action", "getIndustry");
        } else if (type == LOAD_ZHIWEI) {
            params.put("action", "getPosition");
        } else if (type == QUYU_WHAT) {
            params.put("action", "getarea");
        } else if (type == LOAD_SPECIAL) {
            params.put("action", "getAllspecialty");
        } else if (type == LOAD_ZHIWEI_REMEN1) {
            params.put("action", "getNearPosition");
        } else if (type == LOAD_ZHIWEI_REMEN2) {
            params.put("action", "getUserPosition");
        }

        params.put("username", H_Util.getUserName());
        params.put("password", H_Util.getPassWordd());
        // The second-level row's industry id selects the third-level rows.
        params.put("fatherid", industry.getIndustry_id());

        FinalHttp http = new FinalHttp();
        http.post(DataLogic.strURL4, params,
                new AjaxCallBack<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        LogHelper.i(t.toString());
                        try {
                            JSONObject object = new JSONObject(t.toString());
                            JSONArray jsonArray = object.getJSONArray("list");
                            JSONObject object2;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Industry industry = new Industry();
                                object2 = jsonArray.getJSONObject(i);
                                industry.set_id(object2.optString("id"));
                                industry.setIndustry_id(object2.optString("industryID"));
                                industry.setFather_id(object2.optString("fatherID"));
                                industry.setIndustry_name(object2.optString("industryName"));
                                industry.setLayer(object2.optString("layer"));
                                if (type == QUYU_WHAT) {
                                    industry.setIs_end(object2.optString("is_end"));
                                }else {
                                    industry.setIs_end("0");

                                }
                                industry_list3.add(industry);

                            }
                            // For areas that have children, adds a 全部区域 row with id "0" at the
                            // top. Picking it sends allname with 全部区域 appended to the second-level
                            // name.
                            if (type == QUYU_WHAT && industry_list3.size() > 0) {
                                Industry industry = new Industry();
                                industry.set_id("0");
                                industry.setIndustry_id("0");
                                industry.setFather_id("0");
                                industry.setIndustry_name("全部区域");
                                industry.setLayer("0");
                                industry.setIs_end("0");
                                industry_list3.add(0,industry);
                            }

                            // No third level means the second-level row at pos_second is the final
                            // choice. It is sent with allname, which already ends with that row's
                            // name from the right or all-list click.
                            if (industry_list3.size()==0) {
                                showPupWindow.dismiss();
                                LogHelper.i("wangwu","allname--:"+allname);
                                Message msg = Message.obtain();
                                Industry industry = industry_list2.get(pos_second);
                                industry.setAll_name(allname);
                                msg.obj = industry;
                                msg.what = what;
                                handler.sendMessage(msg);
                                return;
                            } else {
                                // groupAdapter3 is null until the first second-level click that
                                // takes the third-level path.
                                if (groupAdapter3 != null){
                                    groupAdapter3.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        LogHelper.i("xpp",t.toString());
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        // A failure is logged and nothing else happens: the right column keeps the
                        // cleared third level and the popup stays open.
                        LogHelper.i("xpp",strMsg);
                    }
                });
    }



    /**
     * Closes the popup only when it is showing. Closing runs the same reset as any other
     * dismissal.
     */
    public void  dismissOutSide(){
        if(showPupWindow!=null&&showPupWindow.isShowing()){
            showPupWindow.dismiss();
        }
    }


    /**
     * True only when the popup exists and is currently on screen.
     */
    public boolean isShow(){
        return showPupWindow!=null&&showPupWindow.isShowing();
    }



}
