/*
 * Shows a paged feed of posts with filter bars for post type, recommended or newest or followed,
 * career or industry, and area, and keeps posts the user wrote offline until they are uploaded. A
 * filter choice arrives as a message on mHandler, which updates the shared query fields (state,
 * stxt_type, position_id, area_id, isFuJin) and calls goTopAndRefresh. The scroll listener then
 * starts the refresh header, onRefresh calls getData, and the server text passes through
 * handlerDataSuccess into jianPinList, which the adapter shares. Pending posts, images, videos and
 * comments live in static maps on CTools: updateShuoShuoData sends them, and handLoadOver* and
 * handler*OverSuccess rewrite the matching list entries when the server answers. init must run
 * before initData, because it picks loadIndex and builds the adapter that every later step writes
 * to.
 */
package com.fenvolix.faxian.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.core.utils.LogHelper;
import com.core.utils.NetworkHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.windows.ChooseJianPinCareerWindow;
import com.core.widgets.windows.ChooseJianPinCareerWindow2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector_More;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.SystemConst;
import com.fenvolix.app.util.TypeSeletor_More;
import com.fenvolix.app.util.TypeSeletor_More_Nologin1;
import com.fenvolix.app.util.videoutils.VideoCompress;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.activity.GZQ_XiaoXi_Activity;
import com.fenvolix.faxian.adapter.JianPin_Adapter;
import com.fenvolix.faxian.bean.JPDiscussUserBean;
import com.fenvolix.faxian.bean.RecommendBean;
import com.fenvolix.faxian.utils.ComparatorJianPin;
import com.fenvolix.mianshi.fragment.LazyBaseFragment;
import com.fenvolix.record.utils.FileUtil;
import com.fenvolix.tools.StringsUtils;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.back.KeyBordClickBack;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.FileLoadUtil;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.other.LocationHtil;
import com.fenvolix.tools.refresh.SmartRefreshLayout;
import com.fenvolix.tools.refresh.api.RefreshLayout;
import com.fenvolix.tools.refresh.header.ClassicsHeader;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvolix.tools.textview.MTextView;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JianPinoFragment extends LazyBaseFragment implements
        View.OnClickListener, OnRefreshLoadMoreListener {

    /**
     * When true, refreshPosition reloads the feed even if the recommended position id is the same
     * as the one last loaded.
     */
    public boolean isForceRefreshFlag = false;
    /**
     * Message code the recommend, newest and followed selector sends to mHandler; its handler
     * turns the tag text into a state value.
     */
    private static final int MSG_FILTER_TYPE = 2696;
    private static final int MSG_ACTIVITY_HANGYE = 168;
    private static final int MSG_ACTIVITY_RECOMMEND = 169;//推荐职位

    private FragmentActivity mContext;
    public final static String JIANPINFRAGMENTEMOPANEL = "JIAN_PIN_FRAGMENT_EMOPANEL";
    /**
     * Message code for an area choice. The area selector and the location callback both send it
     * with a QuYuInfo as msg.obj.
     */
    private static final int JIANPIN_TYPE_QUYU = 167;

    @BindView(R.id.rl_bottom_outsideTouch)
    RelativeLayout rl_bottom_outsideTouch;

    @BindView(R.id.view_xian)
    View view_xian;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.newest_layout)
    RelativeLayout newest_layout;
    @BindView(R.id.all_layout)
    LinearLayout all_layout;
    @BindView(R.id.recommend_layout)
    LinearLayout recommendLayout;
    @BindView(R.id.recommend_layout_tv)
    TextView recommendTv;
    @BindView(R.id.area_layout)
    LinearLayout area_layout;
    @BindView(R.id.industry_layout)
    LinearLayout industry_layout;

    @BindView(R.id.relayout_type)
    LinearLayout relayout_type;

    @BindView(R.id.newest_layout_tv)
    TextView newest_layout_tv;
    @BindView(R.id.all_layout_tv)
    TextView all_layout_tv;
    @BindView(R.id.area_layout_tv)
    TextView area_layout_tv;
    @BindView(R.id.industry_layout_tv)
    TextView industry_layout_tv;

    @BindView(R.id.newest_layout_iv)
    ImageView newest_layout_iv;
    @BindView(R.id.all_layout_iv)
    ImageView all_layout_iv;
    @BindView(R.id.area_layout_iv)
    ImageView area_layout_iv;
    @BindView(R.id.industry_layout_iv)
    ImageView industry_layout_iv;
    @BindView(R.id.recommend_layout_iv)
    ImageView recommendIv;

    @BindView(R.id.rl_list_content)
    RelativeLayout rl_list_content;

    @BindView(R.id.rl_emotionview_jianpin)
    LinearLayout rl_emotionview_jianpin;

    @BindView(R.id.content_view)
    PullableListView pullableListView;

    @BindView(R.id.huati_srl)
    SmartRefreshLayout huati_srl;

    View view;

    /**
     * Passed unchanged as the first argument of every adapter.setData call.
     */
    private boolean flag = true;
    private JianPin_Adapter adpter;
    private TypeSeletor_More mTypeSelector;  // 推荐筛选器

    private TypeSeletor_More_Nologin1 fenleiSelector;

    private TypeSeletor_More_Nologin1 typeSelector;

    private QuYuSelector_New selector_quyu;

    private HangYeSelector_More hangyeSelector;

    private RelativeLayout rl_xiaoxi;
    private TextView tv_xiaoxi;
    private ImageView iv_avt;
    private View v_xiaoxi, v_xiaoxi_x;
    private RelativeLayout rl_erro1;
    private View v_xiaoxi1, v_xiaoxi_x1;
    private RelativeLayout rl_erro2;
    private View v_xiaoxi2, v_xiaoxi_x2;
    private RelativeLayout rl_erro3;
    private View v_xiaoxi3, v_xiaoxi_x3;

    private PopupWindow window;
    private FragmentTransaction transaction;
    private HideBottomTab hideBottomTab;

    private AMapLocationClient mlocationClient;

    /**
     * Footer row holding the load-more spinner. Its visibility is the signal initScroll uses to
     * decide whether reaching the bottom should fetch the next page.
     */
    private LinearLayout ll_layout_all;//加载更多控件
    private ImageView icon_load;
    private RotateAnimation loadMoreAnimation;//加载更多动画
    private View mView;

    public static int needLoadNum = 0;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mView = inflater.inflate(R.layout.jianpin_fragment, container, false);
        ButterKnife.bind(this, mView);
        init();

        //开始定位
        startLocation();

        return mView;
    }

    //初始化并开始定位
    public void startLocation(){
        //初始化定位
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(getActivity());
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(locationListener);

        //设置为低功耗定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setOnceLocation(true); // 设置只定位一次
        mLocationOption.setGpsFirst(true);
        mLocationOption.setSensorEnable(true); // 设置开启传感器
        mlocationClient.setLocationOption(mLocationOption); // 设置定位参数

        //开始定位
        mlocationClient.startLocation();
    }

    //声明定位回调监听器
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0 ) {//可在其中解析amapLocation获取相应内容。
                    // Each saved key is copied into a fresh QuYuInfo so the area handler gets the
                    // same shape whether the area came from storage or from a live fix.
                    if (!MyApplication.locationChangetTips) { // 使用本地保存的定位信息
                        String location = PreferenceUtils.getString(dConfig.DB_LOCAL_USER_LOCATION, "");
                        if (!location.isEmpty()) {
                            JSONObject locationJson;
                            try {
                                locationJson = new JSONObject(location);
                                QuYuInfo locationQuYu = new QuYuInfo();
                                locationQuYu.setId(locationJson.optString("id"));
                                locationQuYu.setCityID(locationJson.optString("cityID"));
                                locationQuYu.setFatherID(locationJson.optString("fatherID"));
                                locationQuYu.setCityName(locationJson.optString("cityName"));
                                locationQuYu.setLayer(locationJson.optString("layer"));
                                locationQuYu.setFatherName(locationJson.optString("fatherName"));
                                locationQuYu.setFatherID(locationJson.optString("fid"));
                                locationQuYu.setTempCityName(locationJson.optString("tempCityName"));
                                locationQuYu.setCityAllName(locationJson.optString("cityAllName"));
                                locationQuYu.setQuyuAllID(locationJson.optString("quyuAllID"));
                                locationQuYu.setLongitude(locationJson.optString("longitude"));
                                locationQuYu.setLatitude(locationJson.optString("latitude"));

                                Message msg = Message.obtain();
                                msg.obj = locationQuYu;
                                msg.what = JIANPIN_TYPE_QUYU;
                                mHandler.sendMessage(msg);
                            } catch (JSONException e) {
                                // Saved text that will not parse counts as no saved location, so
                                // the feed still loads with area 0.
                                refreshAllData();
                                e.printStackTrace();
                            }
                        } else {
                            refreshAllData();
                        }
                    } else { // 定位成功回调信息，设置相关消息
                        // The province and city names are joined, so a fix reporting province P
                        // and city C is looked up as PC. The lookup answers through a callback,
                        // and that callback posts the area message.
                        QuYuSelector_New.setCurGspCityInfo(amapLocation.getProvince() + amapLocation.getCity(), new LocationHtil.LocationSuccessListener() {
                            @Override
                            public void onLocationSuccess(QuYuInfo locationQuYu) {
                                Message msg = Message.obtain();
                                msg.obj = locationQuYu;
                                msg.what = JIANPIN_TYPE_QUYU;
                                mHandler.sendMessage(msg);
                            }
                        });
                    }
                }else{
                    //定位失败
                    String location = PreferenceUtils.getString(dConfig.DB_LOCAL_USER_LOCATION, "");
                    if (!location.isEmpty()) {
                        JSONObject locationJson;
                        try {
                            locationJson = new JSONObject(location);
                            QuYuInfo locationQuYu = new QuYuInfo();
                            locationQuYu.setId(locationJson.optString("id"));
                            locationQuYu.setCityID(locationJson.optString("cityID"));
                            locationQuYu.setFatherID(locationJson.optString("fatherID"));
                            locationQuYu.setCityName(locationJson.optString("cityName"));
                            locationQuYu.setLayer(locationJson.optString("layer"));
                            locationQuYu.setFatherName(locationJson.optString("fatherName"));
                            locationQuYu.setFatherID(locationJson.optString("fid"));
                            locationQuYu.setTempCityName(locationJson.optString("tempCityName"));
                            locationQuYu.setCityAllName(locationJson.optString("cityAllName"));
                            locationQuYu.setQuyuAllID(locationJson.optString("quyuAllID"));
                            locationQuYu.setLongitude(locationJson.optString("longitude"));
                            locationQuYu.setLatitude(locationJson.optString("latitude"));

                            Message msg = Message.obtain();
                            msg.obj = locationQuYu;
                            msg.what = JIANPIN_TYPE_QUYU;
                            mHandler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    /**
     * Falls back to all areas ("0") and starts the refresh header before loading page 1, so the
     * spinner shows while the request runs.
     */
    private void refreshAllData() {
        area_id = "0";
        setAutoReFreshNoArrow();
        getData(SystemConst.refreash_type.REFREASH);
    }

    /**
     * Loads the first screen from cache. It depends on init having set loadIndex: 0 restores the
     * static in-memory cache, 1 reads the saved response text.
     */
    @Override
    protected void initData() {
        initLocalInfo(loadIndex);
    }

    /**
     * Compresses one pending video off the main thread, then hands the new path to uploadVideo on
     * the main thread. localPath keeps the original path so the uploaded copy and the source can
     * be told apart when files are deleted.
     */
    private class VideoCompressAsyncTask extends AsyncTask<JSONObject,Void, JSONObject>{
        String localPath;
        String delete;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(JSONObject... paths) {
            // The JSON is changed in place: videoUrl is swapped for the compressed path, and the
            // same object is sent to the server in onPostExecute.
            JSONObject jsonObject = paths[0];
            try {
                localPath = jsonObject.optString("videoUrl");
                Map<String, String> filePath = VideoCompress.getInstance(getActivity()).compressVidew(jsonObject.optString("videoUrl"));
                // The compressor reports whether its output file should be removed after upload.
                // uploadVideo checks this flag only for videos that were not recorded in the app.
                delete = filePath.get("delete");
                jsonObject.put("videoUrl",filePath.get("path"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            uploadVideo(compressedFilePath, localPath, delete);
        }
    }

    /**
     * The list the adapter shows. It is cleared and refilled in place rather than replaced,
     * because the adapter holds this same instance.
     */
    private List<JianPinBean> jianPinList = new ArrayList<JianPinBean>();
    /**
     * A copy used when the current list has to be fed back through handlerDataSuccessSY1.
     * handlerDataSuccess clears jianPinList before it appends its input, so passing jianPinList
     * itself would leave the list empty.
     */
    private List<JianPinBean> tempshuobeans = new ArrayList<>();

    /**
     * Fetches the recommended positions and rebuilds the filter popups from them through
     * refreshPosition. A failure leaves the popups and the list unchanged.
     */
    public void requestRecommendPosition() {
        FenvoLixRequest.getInstance().getTuiJianPosition(new HttpBack() {
            @Override
            public void success(String response) {
                recommendBeanList = RecommendBean.getListFromResponse(response);
                refreshPosition();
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
     * Builds the popups and picks the default query from the recommended positions. With at least
     * one position it selects the first, sets state "5" and filters by its industry id. With none
     * it falls back to state "1" and always reloads. With positions present it reloads only on
     * first load, when the id differs from lastposition_id, or when isForceRefreshFlag is set, so
     * repeat calls with the same data do not restart the list.
     */
    private void refreshPosition() {
        mChooseJianPinCareerWindow2 = createChooseJianPinCareerWindow2(false);
        all_layout_tv.setText("全职");
        if (recommendBeanList.size() > 0) {
            recommendTv.setText("推荐");
            mChooseJianPinCareerWindow = createChooseJianPinCareerWindow(true);
            mTypeSelector = createTypeSelector("推荐", "最新", "关注");
            selectBean = recommendBeanList.get(0);
            selectBean.setRemark("推荐");
            selectBean.setLeftPosition(0);
            selectBean.setRightPosition(0);
            position_id = selectBean.getIndustry_id();
            state = "5";
            // 和上次请求的职位id相同时不再刷新
            if (isFirstLoad) {
                lastposition_id = position_id;
                getData(SystemConst.refreash_type.REFREASH);
            } else {
                if (!position_id.equals(lastposition_id) || isForceRefreshFlag) {
                    setAutoReFreshNoArrow();
                    getData(SystemConst.refreash_type.REFREASH);
                    lastposition_id = position_id;
                }
            }
        } else {
            recommendTv.setText("最新");
            mChooseJianPinCareerWindow = createChooseJianPinCareerWindow(false);
            mTypeSelector = createTypeSelector("最新", "关注");
            selectBean = new RecommendBean();
            selectBean.setLeftPosition(0);
            selectBean.setRightPosition(0);
            selectBean.setRemark("最新");
            state = "1";
            position_id = selectBean.getIndustry_id();
            setAutoReFreshNoArrow();
            getData(SystemConst.refreash_type.REFREASH);
        }
    }

    private Industry mCurrentIndustry;

    /**
     * Clears the remembered choice, then builds the career popup anchored under view_xian. The
     * chosen entry's remark decides the query. "最新" means state 1 with no position, "推荐" means
     * state 5 with every recommended id, "好友" means state 2 with no position. Any other remark is
     * a concrete career: state 1 and its industry id. The label is then updated and the list jumps
     * to the top to refresh.
     */
    public ChooseJianPinCareerWindow createChooseJianPinCareerWindow(boolean isShowRecommend) {
        mCurrentIndustry = null;
        return new ChooseJianPinCareerWindow(getContext(),
                view_xian, new ChooseJianPinCareerWindow.ChooseIndustryCallback() {
            @Override
            public void onChooseIndustry(Industry industry) {
                mCurrentIndustry = industry;
                RecommendBean bean = new RecommendBean();
                bean.setRemark(industry.getPosition_name());
                bean.setIndustry(industry.getIndustry_name());
                bean.setIndustry_id(industry.getIndustry_id());
                selectBean = bean;
                String remark = selectBean.getRemark();
                switch (remark) {
                    case "最新":
                        state = "1";
                        position_id = "0";
                        recommendTv.setText("最新");
                        break;
                    case "推荐":
                        state = "5";
                        recommendTv.setText("推荐");

                        // The ids are joined with commas and the trailing comma is cut off, so ids
                        // 3 and 7 give "3,7". This expects recommendBeanList to hold at least one
                        // entry.
                        String recommendIndustryIds = "";
                        for (RecommendBean recommendBean : recommendBeanList) {
                            recommendIndustryIds += recommendBean.getIndustry_id() + ",";
                        }
                        position_id = recommendIndustryIds.substring(0, recommendIndustryIds.length() - 1);
                        break;
                    case "好友":
                        state = "2";
                        position_id = "0";
                        recommendTv.setText("好友");
                        break;
                    default:
                        state = "1";

                        if (selectBean.getIndustry().contains("最新")) {
                            selectBean.setIndustry("最新");
                        }
                        recommendTv.setText(selectBean.getIndustry());
                        position_id = selectBean.getIndustry_id();
                        break;
                }
                goTopAndRefresh();
            }
        }, 2, false, true, isShowRecommend, "hhh")
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    // Every filter popup lets the parent pager scroll again and restores the black
                    // labels and down arrows when it closes. The click handlers do the opposite
                    // when they open a popup.
                    @Override
                    public void onDismiss() {
                        ((FaXianFragment_New) getParentFragment()).setCanScroll();
                        resetView();
                    }
                });
    }

    private Industry mCurrentIndustry2;
    private Industry mRootIndustry2;

    /**
     * Builds the recruit or job-seeking category popup. stxt_type comes from the chosen root: a
     * root named "招聘" gives 1, any other root gives 2, no root gives 0, and the "全职" entry resets
     * to 0 with no position. The root and the leaf are kept so that opening the popup again shows
     * the same choice.
     */
    public ChooseJianPinCareerWindow2 createChooseJianPinCareerWindow2(boolean isShowRecommend) {
        mCurrentIndustry2 = null;
        return new ChooseJianPinCareerWindow2(getContext(),
                view_xian, new ChooseJianPinCareerWindow2.ChooseIndustryCallback() {
            @Override
            public void onChooseIndustry(Industry root, Industry curIndustry) {
                if (curIndustry.getIndustry_name().equals("全职")) {
                    all_layout_tv.setText("全职");
                    stxt_type = "0";
                    position_id = "0";
                } else {
                    if (root != null) {
                        if ("招聘".equals(root.getIndustry_name())) {
                            stxt_type = "1";
                        } else {
                            stxt_type = "2";
                        }
                    } else {
                        stxt_type = "0";
                    }
                    position_id = curIndustry.getIndustry_id();
                    // Industry id "1" is sent as "0". The industry filter handler also treats "1"
                    // like "0" and shows the default label for it.
                    position_id = "1".equals(position_id) ? "0" : position_id;
                    all_layout_tv.setText(curIndustry.getIndustry_name());
                }
                mCurrentIndustry2 = curIndustry;
                mRootIndustry2 = root;
                LogHelper.w(String.format("stxt_type=%s, position_id=%s, industry=%s",
                        stxt_type, position_id, all_layout_tv.getText()));
                resetView();
                goTopAndRefresh();
            }
        }, 2, false, true, isShowRecommend, "unused")
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ((FaXianFragment_New) getParentFragment()).setCanScroll();
                        resetView();
                    }
                });
    }

    /**
     * 顶部分类筛选器
     */
    public TypeSeletor_More createTypeSelector(String... titles) {
        // All recommend, newest and followed selectors post MSG_FILTER_TYPE with the chosen title
        // to mHandler. The list of titles decides which options appear.
        return new TypeSeletor_More(getContext(), titles, mHandler, MSG_FILTER_TYPE,
                72, R.color.acff, new TypeSeletor_More.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((FaXianFragment_New) getParentFragment()).setCanScroll();
                resetView();
            }
        });
    }

    /**
     * Passed to the adapter as its type argument. init sets it to 0.
     */
    private int type = 0;

    /**
     * Set to 1 by the refresh broadcast and to -1 when the all-categories popup opens.
     */
    private int setid = -1;

    /**
     * Category id sent to recordSpeak, and part of the test for caching a response: only the
     * default category "0" is saved.
     */
    private String fenlei = "0";
    /**
     * "1" marks the default newest feed. Together with fenlei "0" it allows handlerDataSuccess to
     * cache a refresh response to preferences.
     */
    private String big_type = "1";

    public boolean isInit = false;

    /**
     * Set to true when init restores paging state from the static dConfig cache.
     */
    private boolean isUserStaticCach = false;
    /**
     * Index of the list row to restore on return. 0 means show from the top, with no position
     * restore.
     */
    private int selectIndex = 0;
    /**
     * Pixel offset of that row from the list top, passed to setSelectionFromTop.
     */
    private int ScrollY = 0;
    /**
     * Id of the first post on the newest page 1. It is set after a refresh and restored from the
     * static cache.
     */
    public String startID = "0";
    private List<RecommendBean> recommendBeanList = new ArrayList<>();
    private RecommendBean selectBean;
    private String area_id = "0";
    private boolean isFuJin = false;
    private String position_id = "0";
    private String lastposition_id = "0";
    private String state = "1";   // state = 1是最新    state = 5是推荐     state = 2 是关注
    private String stxt_type = "0";  // 招聘求职类型  0,1,2分别表示所有、招聘、求职

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    // 处理图片、视频上传完成的消息
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                handlerImageOverSuccess((String) msg.obj);
            } else if (msg.what == 1010) {
                handlerVideoOverSuccess((String) msg.obj);
            }
        }
    };

    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    int listClickPosX;
    int listClickPosY;
    ChooseJianPinCareerWindow mChooseJianPinCareerWindow;
    ChooseJianPinCareerWindow2 mChooseJianPinCareerWindow2;
    /**
     * Central dispatcher for filter selectors, list actions and cached loads. Most filter cases
     * update the query fields and end in goTopAndRefresh, so the request itself starts from the
     * scroll listener.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 37685 restores the list scroll saved by 37686. The two are used as a pair around
                // a list action.
                case 37685:
                    pullableListView.scrollTo(listClickPosX, listClickPosY);
                    break;
                case 37686:
                    listClickPosX = pullableListView.getScrollX();
                    listClickPosY = pullableListView.getScrollY();
                    break;
                // 160611 resends pending posts, images and videos, then pending comments.
                case 160611:
                    updateShuoShuoData();
                    uploadAllPinLun();
                    break;
                case 10089:
                case 10090:
                    adpter.notifyDataSetChanged();
                    break;
                // 12355 shows the saved response of the default feed. With a saved row index it
                // reads the cache again, restores the row and offset on API 21 and later, and
                // shows the top when nothing is cached.
                case 12355:
                    fenlei = "0";
                    big_type = "1";
                    if (selectIndex == 0) {
                        ScrollY = 0;
                        showLocalData();
                    } else {
                        if (zhichang_info.isEmpty()) {
                            readZhiChangInfo();
                        }
                        if (zhichang_info.isEmpty()) {
                            selectIndex = 0;
                            ScrollY = 0;
                            showLocalData();
                        } else {
                            readZhiChangInfo();
                            handlerDataSuccess(true, zhichang_info, fenlei, false);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                pullableListView.setSelectionFromTop(selectIndex, ScrollY);
                            }
                        }
                    }
                    break;
                // 12356 runs after a post is published. It resets the filters, redraws the current
                // list so the new pending post is merged in, reloads positions and location,
                // starts the uploads, and scrolls to the top.
                case 12356:
                    fenlei = "0";
                    big_type = "1";
                    stxt_type = "0";
                    if (jianPinList != null) {
                        tempshuobeans.clear();
                        tempshuobeans.addAll(jianPinList);
                        // The copy is passed instead of jianPinList, because the merge clears
                        // jianPinList before appending its input.
                        handlerDataSuccessSY1(0, true, tempshuobeans, false, null, null, null);
                        refreshPosition();
                        startLocation();   //开始定位
                        mHandler.sendEmptyMessage(160611);
                    }else{
                        showLocalData();
                    }
                    pullableListView.post(new Runnable() {
                        @Override
                        public void run() {
                            pullableListView.setSelection(0);
                        }
                    });
                    break;
                // 20001 carries a ready list: it is shown without sorting, and the refresh header
                // and footer are closed.
                case 20001:
                    List<ShuoBean> list_refreash = (List<ShuoBean>) msg.obj;
                    boolean needSort = false;
                    handListView(list_refreash, needSort);
                    finishiRefreashView();
                    break;
                case 20002:
                    ToastHelper.show("网络不给力，请稍候重试");
                    finishiRefreashView();
                    break;
                // 20496 maps the type label to stxt_type: "全职" 0, "招聘" 1, "求职" 2. Any other label
                // keeps the old value but still refreshes.
                case 20496:
                    resetView();
                    String label = (String) msg.obj;
                    if (label.equals("全职")) {
                        all_layout_tv.setText("全职");
                        stxt_type = "0";
                    } else if (label.equals("招聘")) {
                        all_layout_tv.setText("招聘");
                        stxt_type = "1";
                    } else if (label.equals("求职")) {
                        all_layout_tv.setText("求职");
                        stxt_type = "2";
                    }
                    goTopAndRefresh();
                    break;
                // 21034 maps the time label: text containing "最新" sets state 1, and text
                // containing "好友" sets state 2.
                case 21034:
                    resetView();
                    String shijian = (String) msg.obj;
                    if (shijian.contains("最新")) {
                        newest_layout_tv.setText("最新");
                        state = "1";
                    } else if (shijian.contains("好友")) {
                        newest_layout_tv.setText("好友");
                        state = "2";
                    }
                    goTopAndRefresh();
                    break;
                // Tags that are not listed fall back to state 1, the newest feed, while the label
                // still shows the tag as given.
                case MSG_FILTER_TYPE:  // 推荐分类：推荐、最新、关注
                    String tag = (String) msg.obj;
                    String filterState;
                    if ("推荐".equals(tag)) {
                        filterState = "5";
                    } else if ("最新".equals(tag)) {
                        filterState = "1";
                    } else if ("关注".equals(tag)) {
                        filterState = "2";
                    } else {
                        filterState = "1";
                    }

                    state = filterState;
                    recommendTv.setText(tag);
                    goTopAndRefresh();
                    break;
                case MSG_ACTIVITY_HANGYE: // 选择行业并搜索
                    resetView();
                    Industry_H selectIndustry = (Industry_H) msg.obj;
                    position_id = selectIndustry.getIndustryID();
                    // An empty id, "0" or "1" counts as no industry, and the label returns to
                    // "行业". Otherwise the name is shortened by StringsUtils.getThreeString.
                    if (position_id.isEmpty() || position_id.equals("0") || position_id.equals("1")) {
                        industry_layout_tv.setText("行业");
                    } else {
                        industry_layout_tv.setText(StringsUtils.getThreeString(selectIndustry.getIndustryName()));
                    }
                    goTopAndRefresh();
                    break;
                // Same remark mapping as the career popup callback, except that "好友" keeps the
                // current position_id and an unknown remark changes nothing but still refreshes. A
                // null bean is ignored with no refresh.
                case MSG_ACTIVITY_RECOMMEND:  // 选择推荐等并搜索
                    selectBean = (RecommendBean) msg.obj;
                    if (selectBean != null) {
                        String remark = selectBean.getRemark();
                        switch (remark) {
                            case "最新":
                                state = "1";
                                position_id = "0";
                                recommendTv.setText("最新");
                                break;
                            case "推荐":
                                state = "5";
                                recommendTv.setText("推荐");

                                String recommendIndustryIds = "";
                                for (RecommendBean recommendBean : recommendBeanList) {
                                    recommendIndustryIds += recommendBean.getIndustry_id() + ",";
                                }
                                position_id = recommendIndustryIds.substring(0, recommendIndustryIds.length() - 1);
                                break;
                            case "好友":
                                state = "2";
                                recommendTv.setText("好友");
                                break;
                            case "其他":
                                state = "1";

                                if (selectBean.getIndustry().contains("最新")) {
                                    selectBean.setIndustry("最新");
                                }
                                recommendTv.setText(selectBean.getIndustry());
                                position_id = selectBean.getIndustry_id();
                                break;
                            default:
                                break;
                        }
                        goTopAndRefresh();
                    }
                    break;
                // A concrete area turns off the nationwide option and its flag before the name is
                // normalised for the label.
                case JIANPIN_TYPE_QUYU:
                    selector_quyu.setQuanGuoSelect(false);
                    dConfig.shouldShowQG = false;

                    QuYuInfo temp_quyu = (QuYuInfo) msg.obj;
                    String area_id_temp = temp_quyu.getCityID();
                    // "常用区域" is shown as nationwide. Then "市" is removed, so a name X市 shows as X.
                    if (temp_quyu.getCityName().equals("常用区域")) {
                        temp_quyu.setCityName("全国");
                    }
                    String temp_cityname = temp_quyu.getCityName().replace("市", "");
                    String show_cityname = temp_cityname;
                    if (temp_cityname.equals("全国")) {
                        show_cityname = "全国";
                    } else if (temp_cityname.contains("全") && !temp_cityname.contains("县") && !temp_cityname.equals("全安") && !temp_cityname.equals("全椒")) {
                        show_cityname = temp_cityname.replace("全", "");
                    }
                    area_layout_tv.setText(StringsUtils.getThreeString(show_cityname));
                    area_id = area_id_temp;
                    // "附近" turns on the nearby query, and any other area turns it off. area_id is
                    // always the chosen city id.
                    if (temp_cityname.equals("附近")) {
                        isFuJin = true;
                    } else {
                        isFuJin = false;
                    }
                    goTopAndRefresh();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Keeps the list in step with actions taken in other screens. Each action either refreshes or
     * edits jianPinList and calls adapter.setData again. The handlers for removal by id stop at
     * the first match; the view-count handler updates every match.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("com.fenvolix.broadcastjianpin")) {
                    // A refresh request with extras only starts the header animation, which leads
                    // to onRefresh. One without extras resets the category and loads page 1 at
                    // once, then jumps to the top.
                    if (intent.getExtras() != null && intent.getExtras().size() > 0) {
                        setAutoReFreshNoArrow();
                    } else {
                        LogHelper.i("收到广播：ACTION_NAME");
                        fenlei = "0";
                        setid = 1;
                        big_type = "1";

                        getData(SystemConst.refreash_type.REFREASH);
                        pullableListView.post(new Runnable() {
                            @Override
                            public void run() {
                                pullableListView.setSelection(0);
                            }
                        });
                    }
                } else if (action.equals("com.fenvolix.broadcast.jp.bucunzai")) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String id = bundle.getString("id");
                        if (!TextHelper.isEmpty(id)) {
                            LogHelper.i("收到广播：ACTION_GZQ_BUCUNZAI：" + id);
                            for (int i = 0; i < jianPinList.size(); i++) {
                                if (jianPinList.get(i).getId().equals(id)) {
                                    jianPinList.remove(i);
                                    adpter.setData(flag, mContext,
                                            window, true,
                                            jianPinList, mHandler, type, "true");
                                    break;
                                }
                            }
                        }
                    }
                } else if (action.equals("com.fenvolix.broadcast.jp.shanchu")) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String id = bundle.getString("id");
                        if (!TextHelper.isEmpty(id)) {
                            LogHelper.i("收到广播：ACTION_GZQ_SHANCHU：" + id);
                            for (int i = 0; i < jianPinList.size(); i++) {
                                if (jianPinList.get(i).getId().equals(id)) {
                                    jianPinList.remove(i);
                                    adpter.setData(flag, mContext,
                                            window, true,
                                            jianPinList, mHandler, type, "true");
                                    break;
                                }
                            }
                        }
                    }
                } else if (action.equals("com.fenvolix.broadcast.jp.zan")) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String id = bundle.getString("id");
                        if (!TextHelper.isEmpty(id)) {
                            adpter.getZanData(id);
                        }
                    }
                } else if (action.equals("com.fenvolix.broadcast.jp.pinglun")) {
                    // Only when the adapter has no current post does the id in the extras pick one
                    // from the list; either way the adapter reloads comment details.
                    if (adpter.shuoBean == null && intent.getExtras() != null && intent.getExtras().size() > 0) {
                        Bundle bundle = intent.getExtras();
                        if (bundle == null) {
                            return;
                        }
                        String id = bundle.getString("id");
                        if (TextHelper.isEmpty(id)) {
                            return;
                        }
                        for (JianPinBean shuo : jianPinList) {
                            if (shuo.getId().equals(id)) {
                                adpter.shuoBean = shuo;
                                break;
                            }
                        }
                    }
                    adpter.getPinLunDetail();
                } else if (action.equals("com.fenvolix.broadcast.jp.fenxiang")) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String id = bundle.getString("id");
                        if (!TextHelper.isEmpty(id)) {
                            adpter.getFXData(id, -1);
                        }
                    }
                } else if (action.equals(dConfig.ACTION_WODE_HUATI_DEL)) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String loca_id = bundle.getString("loca_id");
                        String net_id = bundle.getString("net_id");
                        for (int i = 0; i < jianPinList.size(); i++) {
                            if (jianPinList.get(i).getId().equals(net_id)) {
                                jianPinList.remove(i);
                                adpter.setData(flag, mContext,
                                        window, true,
                                        jianPinList, mHandler, type, "true");
                                break;
                            }
                        }
                    }
                } else if (action.equals(dConfig.ACTION_HUATI_LIULAN)) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String net_id = bundle.getString("net_id");
                        String browseCount = intent.getExtras().getString("browse_count");
                        for (int i = 0; i < jianPinList.size(); i++) {
                            if (jianPinList.get(i).getId().equals(net_id)) {
                                jianPinList.get(i).setSimple_browse_count(browseCount);
                                adpter.setData(flag, mContext,
                                        window, true,
                                        jianPinList, mHandler, type, "true");
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * True from goTopAndRefresh until a refresh request finishes, or until one is skipped for lack
     * of network. While it is true, the popup filters that change the query refuse clicks.
     */
    private boolean isRefreshLoading = false;

    public boolean isFinish = false;
    /**
     * Time of the last accepted click. onClick ignores clicks that come within 400 ms of it, and
     * resume moves it back by 200 ms.
     */
    private long limitTime = 0L;  // 限制点击频率

    /**
     * Runs cache reading on a pool thread. Preferences are opened first, because the cache and
     * message 12355 read them. Loaded-but-done pending entries are dropped, then case 0 shows
     * dConfig.gzqCachJPList, or case 1 hands off to 12355 on the main thread. The parameter
     * shadows the field of the same name.
     */
    public void initLocalInfo(int loadIndex) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                initSaveInfo();

                clearLocalSuccessZCSS();
                switch (loadIndex) {
                    case 0:
                        // jianPinList and the adapter are changed on the main thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handlerDataSuccessSY(0, true, dConfig.gzqCachJPList, false, null, null, null);
                            }
                        });
                        if (selectIndex == 0) {
                            ScrollY = 0;
                        } else {
                            // Pending uploads start before the restored row is scrolled into view.
                            // Scrolling is posted to the main thread because the list view may
                            // only be touched there.
                            updateShuoShuoData();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        pullableListView.setSelectionFromTop(selectIndex, ScrollY);
                                    }
                                }
                            });
                        }
                        break;
                    case 1:
                        mHandler.sendEmptyMessage(12355);
                        break;
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (H_Util.isLogin()) {
            getNewMessage();
        }
    }


    /**
     * Called when the fragment becomes visible. If it was hidden at least 10 minutes (600000 ms
     * since reset stamped jpscoredTime), the static cache is cleared and a refresh starts from the
     * top. A stamp of 0 means reset never ran, so nothing is cleared.
     */
    public void resume() {
        if (adpter != null) {
            adpter.onResume();
        }
        // The last click now counts as 200 ms ago, so for the first 200 ms after return clicks are
        // ignored. A click 100 ms later sees 300 ms and is dropped; one 250 ms later sees 450 ms
        // and is handled.
        limitTime = System.currentTimeMillis() - 200;
        if (selectUserPopWindow != null) {
            selectUserPopWindow.dimiss();
        }

        if (dConfig.jpscoredTime != 0 && System.currentTimeMillis() - dConfig.jpscoredTime >= 10 * 60 * 1000) {
            if (pullableListView != null) {
                pullableListView.setSelection(0);
            }
            big_type = "1";
            dConfig.clearJpCach();
            setAutoReFreshNoArrow();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        resume();
    }

    /**
     * JianPin_Adapter.curId "0" means no post is selected for sharing, so no share data is
     * fetched.
     */
    public void refreshShare() {
        if (adpter != null && !JianPin_Adapter.curId.equals("0")) {
            adpter.getFXData(JianPin_Adapter.curId, -1);
        }
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        reset();
    }

    /**
     * Both receivers are unregistered here. The network receiver is guarded by isUnregister so it
     * is not unregistered twice, and each unregister is wrapped in try because one that is not
     * registered throws.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        if (mBroadcastReceiver != null) {
            try {
                mContext.unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (adpter != null) {
            adpter.notifyDataSetChanged();
        }

        if (!isUnregister) {
            isUnregister = true;
            try {
                mContext.unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called when the fragment turns invisible. It closes the input panel and popups and stamps
     * the time that resume compares with its 10-minute limit.
     */
    public void reset() {
        if (emotionMainFragment != null) {
            emotionMainFragment.hide(true);
        }

        if (selectUserPopWindow != null) {
            selectUserPopWindow.dimiss();
        }

        if (adpter != null && adpter.gzq_listViewPopWindow != null) {
            adpter.gzq_listViewPopWindow.dismiss();
        }
        dConfig.jpscoredTime = System.currentTimeMillis();
    }

    /**
     * Shows the last saved response of the default feed if one exists; with nothing saved the list
     * is left as it is.
     */
    public void showLocalData() {
        if (zhichang_info.isEmpty()) {
            readZhiChangInfo();
        }

        if (!zhichang_info.isEmpty()) {
            handlerDataSuccess(true, zhichang_info, fenlei, false);
        }
    }

    /**
     * Wires the list in order: refresh header, then footer and scroll listener, then the message
     * header row, then the adapter. The header and footer are added before setAdapter. The adapter
     * is given emotionMainFragment, so initEmoPannel must run first.
     */
    public void initView() {
        rl_bottom_outsideTouch.setOnTouchListener(outSideTouch);

        initRefresh();

        initScroll();

        initPopWindow();

        view = mContext.getLayoutInflater().inflate(R.layout.gongzuoquan_top_item, null);
        rl_xiaoxi = (RelativeLayout) view.findViewById(R.id.rl_xiaoxi);
        tv_xiaoxi = (TextView) view.findViewById(R.id.tv_xiaoxi);
        iv_avt = (ImageView) view.findViewById(R.id.iv_avt);
        v_xiaoxi = view.findViewById(R.id.v_xiaoxi);
        v_xiaoxi_x = view.findViewById(R.id.v_xiaoxi_x);

        // Three error rows in the message header, each with a pair of indicator views.
        rl_erro1 = (RelativeLayout) view.findViewById(R.id.rl_erro1);
        v_xiaoxi1 = view.findViewById(R.id.v_xiaoxi1);
        v_xiaoxi_x1 = view.findViewById(R.id.v_xiaoxi_x1);

        rl_erro2 = (RelativeLayout) view.findViewById(R.id.rl_erro2);
        v_xiaoxi2 = view.findViewById(R.id.v_xiaoxi2);
        v_xiaoxi_x2 = view.findViewById(R.id.v_xiaoxi_x2);

        rl_erro3 = (RelativeLayout) view.findViewById(R.id.rl_erro3);
        v_xiaoxi3 = view.findViewById(R.id.v_xiaoxi3);
        v_xiaoxi_x3 = view.findViewById(R.id.v_xiaoxi_x3);

        rl_xiaoxi.setOnClickListener(this);
        pullableListView.addHeaderView(view);

        adpter = new JianPin_Adapter(mContext, window, true, jianPinList, mHandler, emotionMainFragment, hideBottomTab);
        pullableListView.setAdapter(adpter);

        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    private ClassicsHeader header;

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        huati_srl.setOnRefreshLoadMoreListener(this);
        header = new ClassicsHeader(getContext());
        header.setEnableLastTime(false);
        header.setTextSizeTitle(13);
        huati_srl.setRefreshHeader(header);
        huati_srl.setEnableLoadMore(false);
    }

    /**
     * Starts a refresh by code: the arrow is hidden while the header spins, autoRefresh calls
     * onRefresh, and the arrow drawable is put back 1000 ms later through handler.
     */
    private void setAutoReFreshNoArrow() {
        header.setArrowDrawable(null);
        header.setProgressAnima();
        huati_srl.autoRefresh();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                header.setArrowResource(R.drawable.bc_common_jiazai);
            }
        }, 1000);
    }

    private void commitFenlei() {
        FenvoLixRequest.getInstance().recordSpeak(fenlei);
    }

    /**
     * Loads one post and puts it first in jianPinList. A status of "0" or an unreadable response
     * leaves the list unchanged. The new list is built in a temporary list, then copied into
     * jianPinList, because the adapter holds that instance.
     */
    public void getSpeakData(String speakd_id) {
        FenvoLixRequest.getInstance().getJianPinData(speakd_id, new HttpBack() {
            @Override
            public void success(String response) {
                List<JianPinBean> temp_list_shuo = null;
                try {
                    JSONObject json = new JSONObject(response);
                    String status = json.optString("status");
                    if (status.equals("0")) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }

                temp_list_shuo = CommonUtils.cast_list_JianPin_speakinfo(response);
                JianPinBean shuoBean = temp_list_shuo.get(0);
                List<JianPinBean> temp_add_shuo = new ArrayList<JianPinBean>();
                temp_add_shuo.add(shuoBean);
                temp_add_shuo.addAll(jianPinList);
                jianPinList.clear();
                jianPinList.addAll(temp_add_shuo);
                temp_add_shuo.clear();
                adpter.setData(flag, mContext, window, true, jianPinList, mHandler, type, "true");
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
     * Returns all five filter labels to black and their arrows to down. Opening a popup turns its
     * own label red (#ff5858) with the up arrow.
     */
    private void resetView() {
        newest_layout_tv.setTextColor(Color.parseColor("#000000"));
        all_layout_tv.setTextColor(Color.parseColor("#000000"));
        area_layout_tv.setTextColor(Color.parseColor("#000000"));
        industry_layout_tv.setTextColor(Color.parseColor("#000000"));
        recommendTv.setTextColor(Color.parseColor("#000000"));

        newest_layout_iv.setImageResource(R.drawable.bc_jiantou_down);
        all_layout_iv.setImageResource(R.drawable.bc_jiantou_down);
        area_layout_iv.setImageResource(R.drawable.bc_jiantou_down);
        industry_layout_iv.setImageResource(R.drawable.bc_jiantou_down);
        recommendIv.setImageResource(R.drawable.bc_jiantou_down);
    }

    /**
     * Closes every filter popup that exists, so only one is open at a time. Each one is
     * null-checked, since some are built later by refreshPosition.
     */
    public void dismissAll() {
        if (fenleiSelector != null) {
            fenleiSelector.dismiss();
        }
        if (typeSelector != null) {
            typeSelector.dismiss();
        }
        if (selector_quyu != null) {
            selector_quyu.dismiss();
        }
        if (hangyeSelector != null) {
            hangyeSelector.dismiss();
        }
        if (mChooseJianPinCareerWindow != null) {
            mChooseJianPinCareerWindow.dismiss();
        }
        if (mChooseJianPinCareerWindow2 != null) {
            mChooseJianPinCareerWindow2.dismiss();
        }
        if (mTypeSelector != null) {
            mTypeSelector.dismiss();
        }
    }

    /**
     * Builds the four selectors that exist from the start. The two type selectors send 21034 and
     * 20496; the area and industry selectors get their message codes when shown. Registers the
     * list receiver, builds the popups and the input panel before initView, turns on the bar
     * clicks and the network receiver, and then chooses how initData loads.
     */
    private void init() {
        fenleiSelector = new TypeSeletor_More_Nologin1(mContext,
                getResources().getStringArray(R.array.jianpin_fenlei_title_big),
                mHandler, 21034, 73, R.color.acff, new TypeSeletor_More_Nologin1.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((FaXianFragment_New) getParentFragment()).setCanScroll();
                resetView();
            }
        });

        typeSelector = new TypeSeletor_More_Nologin1(mContext,
                getResources().getStringArray(R.array.fenlei_Jianpin_big),
                mHandler, 20496, 73, R.color.acff, new TypeSeletor_More_Nologin1.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((FaXianFragment_New) getParentFragment()).setCanScroll();
                resetView();
            }
        });

        selector_quyu = new QuYuSelector_New(getActivity(), mHandler, 72, 0, new QuYuSelector_New.OnDismissListener() {
            @Override
            public void onDismiss() {
                dConfig.shouldShowQG = false;
                ((FaXianFragment_New) getParentFragment()).setCanScroll();
                resetView();
            }
        }, false, false);
        // The area selector starts with the nationwide and nearby options shown. The first
        // concrete area choice turns the nationwide option off.
        selector_quyu.setQuanGuoSelect(true);
        selector_quyu.setNeedShowFuJin(true);
        hangyeSelector = new HangYeSelector_More(mContext, mHandler, 73, 0, new HangYeSelector_More.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((FaXianFragment_New) getParentFragment()).setCanScroll();
                resetView();
            }
        }, 0xFFFF5858);


        registerBoradcastReceiver();
        type = 0;

        isInit = true;

        listViewPopWindow = new ListViewPopWindow(mContext);
        initEmoPannel();
        initUserSelect();

        initView();

        newest_layout.setOnClickListener(this);
        all_layout.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
        area_layout.setOnClickListener(this);
        industry_layout.setOnClickListener(this);

        MTextView.initData(true);

        registerBroderCast();

        isFinish = false;
        // A cache older than 10 minutes is cleared before the cache fields are read below.
        if (System.currentTimeMillis() - dConfig.jpscoredTime >= 10 * 60 * 1000) {
            big_type = "1";
            dConfig.clearJpCach();
        }
        loadIndex = -1;
        // A cached page number of 0 or more means a static snapshot exists. Category, row, offset,
        // page, feed flag and start id are restored, and loadIndex 0 tells initLocalInfo to show
        // it. Otherwise loadIndex 1 loads from the saved response.
        if (dConfig.jpCachPage >= 0) {
            isUserStaticCach = true;
            fenlei = dConfig.jpCachHuati_id;
            selectIndex = dConfig.jpCachIndex;

            ScrollY = dConfig.jpCachPosY;
            page = dConfig.jpCachPage;
            big_type = dConfig.jpCachNew;
            startID = dConfig.jpStartId;
            loadIndex = 0;
        } else {
            isUserStaticCach = false;
            fenlei = "0";
            loadIndex = 1;
        }
    }

    private ListViewPopWindow listViewPopWindow;

    /**
     * Shows a single-item copy popup at 360 by 260 over the bottom overlay. Both callbacks are
     * empty.
     */
    public void show() {
        listViewPopWindow.showYiPop(rl_bottom_outsideTouch, 360, 260, "复制", new ListViewPopWindow.PopClick1() {
            @Override
            public void firstClick() {

            }
        }, new ListViewPopWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

    }

    private EmotionMainFragment emotionMainFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes are ignored, and super is not called for
        // them.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10330:
                    dConfig.xx_jp_refresh = true;
                    dConfig.xx_jp_count = 0;
                    // The message header is collapsed by hiding it and giving it a negative top
                    // padding equal to its height, so the list closes the gap.
                    if (view != null && view.getVisibility() != View.GONE) {
                        view.setVisibility(View.GONE);
                        view.setPadding(0, -view.getHeight(), 0, 0);
                        rl_xiaoxi.setVisibility(View.GONE);
                        v_xiaoxi.setVisibility(View.GONE);
                    }
                    break;
                case 10040:
                    adpter.getFXData();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Links the emoji input panel to the adapter. id 128 opens the identity selector and 129
     * closes it. Sent text is trimmed and posted as a comment with the chosen identity flag.
     */
    private KeyBordClickBack clickBack = new KeyBordClickBack() {

        @Override
        public void click(int id) {
            if (id == 128) {
                selectUser();
            } else if (id == 129) {
                isShowSelectUser = false;
                if (selectUserPopWindow != null) {
                    selectUserPopWindow.dimiss();
                }
            }
        }

        @Override
        public void send(String content) {
            adpter.sendToPinLunOnlyOne(is_nm_user, content.trim());
        }

        @Override
        public void changeText(String content) {
            if (adpter != null) {
                adpter.changeText(content);
            }
        }

        @Override
        public void onPannelTouch(View v, MotionEvent event) {
            // Only the first down-touch opens the selector. isShowSelectUser stays true until the
            // user cancels, so further touches do nothing.
            if (event.getAction() == MotionEvent.ACTION_DOWN && !isShowSelectUser) {
                isShowSelectUser = true;
                selectUser();
            }

        }

        @Override
        public void visbleBottom(int visible) {

        }
    };

    /**
     * A touch outside the input area shows the bottom tab and hides the input panel. It returns
     * false so the touch still reaches the views below.
     */
    View.OnTouchListener outSideTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (hideBottomTab != null) {
                hideBottomTab.showTab();
            }

            emotionMainFragment.hide(true);

            return false;
        }

    };

    public void fabu() {
        mHandler.sendEmptyMessage(12356);//发布时执行
    }

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * Opens the preferences file for the current user, so each user has a separate cached feed. It
     * also empties zhichang_info, so the next read goes to storage.
     */
    public void initSaveInfo() {
        sharedPreferences = mContext.getSharedPreferences(H_Util.getUserId() + "_db_local_jp", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        zhichang_info = "";
    }

    /**
     * Requires initSaveInfo to have run first, since it reads sharedPreferences directly.
     */
    public void readZhiChangInfo() {
        zhichang_info = sharedPreferences.getString("db_local_jp_name", "");

    }

    /**
     * Opens the file itself if initSaveInfo has not run yet. apply writes in the background, so
     * the caller does not wait.
     */
    public void saveZhiChangInfo() {
        if (editor == null) {
            sharedPreferences = mContext.getSharedPreferences(H_Util.getUserId() + "_db_local_jp", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
        editor.putString("db_local_jp_name", zhichang_info);
        editor.apply();
    }

    /**
     * Raw response text of the last default-feed refresh, mirrored in preferences. An empty string
     * means nothing is cached.
     */
    private String zhichang_info = "";
    /**
     * True while the network receiver is not registered; registerBroderCast sets it to false and
     * onDestroy sets it back.
     */
    private boolean isUnregister = true;

    // 网络变化时重新请求数据
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData(SystemConst.refreash_type.REFREASH);
            LogHelper.e("received", "received");
        }
    };

    /**
     * Loads one page for the current query fields. A refresh resets page to 1 and replaces the
     * list; load-more uses the page doLoadMore already advanced and appends. Area "100000" is sent
     * as "0". After success a refresh jumps to the top, and page 1 sets startID from the first
     * post if it is unset. On failure a toast is posted, and a load-more steps page back, so page
     * 3 advanced to 4 returns to 3 and the same page is asked for again. finish ends the refresh
     * flags and animations.
     */
    public void getData(final SystemConst.refreash_type loadtype) {
        // With no network, the footer is hidden and the pull-to-refresh header is finished.
        if (!NetworkHelper.isNetworkConnected()) {
            if (loadtype == SystemConst.refreash_type.REFREASH) {
                isRefreshLoading = false;
            }
            finishiRefreashViewFail();
            huati_srl.finishRefresh();
        } else {
            boolean temp_falg_false_type = false;
            switch (loadtype) {
                case LOADMORE:
                    temp_falg_false_type = false;
                    break;
                case REFREASH:
                    page = 1;
                    temp_falg_false_type = true;
                    break;
                default:
                    temp_falg_false_type = false;
                    break;
            }
            final boolean z = temp_falg_false_type;
            if (!z) {
                if (jianPinList != null && jianPinList.size() > 0) {
                    startID = startID;
                }
            }
            if (area_id.equals("100000")) {
                area_id = "0";
            }

            FenvoLixRequest.getInstance().getJianPinData(isFuJin, state,
                    stxt_type, page + "",
                    position_id, area_id, new HttpBack() {
                        @Override
                        public void success(String response) {
                            lastposition_id = position_id;
                            handlerDataSuccess(z, response, fenlei, true);
                            if (loadtype == SystemConst.refreash_type.REFREASH) {
                                pullableListView.setSelection(0);
                            }
                            if (page == 1) {
                                if (jianPinList.size() > 0) {
                                    if ("0".equals(startID) || startID.isEmpty()) {
                                        startID = jianPinList.get(0).getId();
                                    }
                                }
                            }

                        }

                        @Override
                        public void failed(String response) {
                            mHandler.sendEmptyMessage(20002);
                            switch (loadtype) {
                                case LOADMORE:
                                    if (page > 1) {
                                        page--;
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void finish() {
                            if (loadtype == SystemConst.refreash_type.REFREASH) {
                                isRefreshLoading = false;
                            }
                            if (ProgressUtil.isNeedStop) {
                                ProgressUtil.stopProgressBar();
                            }
                            finishiRefreashView();
                            if (isInit) {
                                isInit = false;
                            }
                        }
                    });
        }

    }


    /**
     * Resends pending work kept in CTools. Posts whose id still equals their local id have no
     * server id yet, so they are sent again. Every pending image is uploaded. Every pending video
     * is compressed first and then uploaded.
     */
    public void updateShuoShuoData() {
        //  下面是最后的说说  等待上传的数据
        List<JSONObject> jsons = null;
        if (CTools.jpInfoMap.size() > 0) {
            jsons = new ArrayList<>();
            for (Map.Entry<String, JSONObject> entry : CTools.jpInfoMap.entrySet()) {
                JSONObject json = entry.getValue();
                jsons.add(json);
            }

        }

        if (jsons != null && jsons.size() > 0) {
            for (JSONObject json : jsons) {
                JianPinBean shuoshuoBean = produceNewShuoShuo(json);
                if (shuoshuoBean != null) {
                    if (shuoshuoBean.getId().equals(shuoshuoBean.getLocalID())) {
                        updateZCSSInfo(shuoshuoBean.getId(), json);
                    }
                }
            }
            jsons.clear();
        }

        List<JSONObject> imageJsons = new ArrayList<>();
        imageJsons = CTools.searchJPImage();
        if (imageJsons != null && imageJsons.size() > 0) {
            for (JSONObject json : imageJsons) {
                upLoadImage(json);
            }
            imageJsons.clear();
        }


        List<JSONObject> videoJsons = new ArrayList<>();
        videoJsons = CTools.searchJPVideo();
        if (videoJsons != null && videoJsons.size() > 0) {
            for (JSONObject json : videoJsons) {
                new VideoCompressAsyncTask().execute(json);
            }
            videoJsons.clear();
        }
    }

    private JSONObject curVideoJson;

    /**
     * Uploads one compressed video, then deletes files according to the compressor flags. For a
     * recorded video the original is removed only when the upload used a different compressed
     * path. Otherwise the uploaded file is removed when the compressor marked it "true". The
     * response is handled on a pool thread.
     */
    private void uploadVideo(final JSONObject json, final String localPath, final String delete) {
        curVideoJson = json;
        FileLoadUtil.getInstance().updateJianPinFile(json, false, new HttpBack() {
            @Override
            public void success(String response) {
                if (VideoCompress.IS_SHOULD_DELETE) {
                    if (VideoCompress.IS_RECORD_VIDEO) {
                        if (!json.optString("videoUrl").equals(localPath)) {
                            FileUtil.deleteFile(MyApplication.getContext(), localPath);
                        }
                    } else {
                        if (delete.equals("true")) {
                            FileUtil.deleteFile(MyApplication.getContext(), json.optString("videoUrl"));
                        }
                    }
                }

                LogHelper.e("uploadVideo: " , response);
                ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        handLoadOverVideo(json, response);
                    }
                });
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
     * Uploads one pending image; the response is parsed on a pool thread by handLoadOverImage.
     */
    public void upLoadImage(final JSONObject json) {
        FileLoadUtil.getInstance().updateJianPinFile(json, true, new HttpBack() {
            @Override
            public void success(String response) {
                ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        handLoadOverImage(json, response);
                    }
                });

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
     * Sends one pending post. If the response has a Url, the local video is renamed to "upload_"
     * plus the Url's base name, keeping its own extension. Url ".../abc.mp4" with file "/d/v1.mp4"
     * gives "/d/upload_abc.mp4". Any status other than "1" updates the list entry with that local
     * id: server id, time in seconds, and Base64-decoded text. It also writes back the pending
     * JSON, and status "3" also marks the post shown. The list is then sorted and rebound.
     */
    public void updateZCSSInfo(final String id, final JSONObject json) {
        FenvoLixRequest.getInstance().sendZCJianPin(json.toString(), new HttpBack() {
            @Override
            public void success(String response) {
                LogHelper.e("话题上传成功: " , response);
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    String urls = object.optString("Url");
                    String filepath = json.optString("vedioUrl");
                    if (!urls.isEmpty()) {
                        String url_name = urls.substring(urls.lastIndexOf("/") + 1, urls.lastIndexOf("."));

                        if (!TextUtils.isEmpty(filepath)) {
                            String newPath = filepath.substring(0, filepath.lastIndexOf("/") + 1) + "upload_" +
                                    url_name + filepath.substring(filepath.lastIndexOf("."));
                            File newFile = new File(newPath);
                            File file = new File(filepath);
                            file.renameTo(newFile);
                        }
                    }

                    if (!"1".equals(status)) {
                        for (JianPinBean shuo : jianPinList) {
                            if (shuo.getLocalID().equals(id)) {
                                shuo.setUpLoadStatus("0");
                                String simpleId = object.optString("simple_id");
                                shuo.setId(simpleId);
                                String dateTime = object.optString("mm");
                                SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                // The server time string is parsed and cut to whole seconds. The
                                // cast to int keeps the value in seconds, as the other update
                                // times are.
                                int qtzHaoMiao = (int) (sim.parse(dateTime).getTime() / 1000);
                                shuo.setUpdateTime(qtzHaoMiao);
                                String content = H_Util.Base64Decode(object.optString("txt_content"));
                                shuo.setTxt_content(content);

                                if ("3".equals(status)) {
                                    shuo.setIsShow("True");
                                    String jsonID = object.optString("guid");
                                    CTools.delJPInfo(jsonID);
                                    json.remove("speak_id");
                                    json.put("speak_id", "" + shuo.getId());
                                    json.remove("status");
                                    json.put("status", "1");
                                    json.remove("is_show");
                                    json.put("is_show", "True");
                                    json.remove("speak_content");
                                    json.put("speak_content", content);
                                    handlerDataSuccessSY(1, true, null, true, jsonID, null, json);
                                } else {
                                    String jsonID = object.optString("guid");
                                    json.remove("speak_id");
                                    json.put("speak_id", "" + shuo.getId());
                                    json.remove("speak_content");
                                    json.put("speak_content", content);
                                    handlerDataSuccessSY(1, true, null, true, jsonID, null, json);
                                }
                            }
                        }
                        ComparatorJianPin comparator = new ComparatorJianPin();
                        Collections.sort(jianPinList, comparator);

                        adpter.setData(flag, mContext, window, true, jianPinList, mHandler, type, "true");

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
    }

    private void uploadSSFailed() {
        if (rl_erro3.getVisibility() == View.VISIBLE) {
            if (rl_erro2.getVisibility() == View.VISIBLE) {
                if (rl_erro1.getVisibility() != View.VISIBLE) {
                    rl_erro1.setVisibility(View.VISIBLE);
                    v_xiaoxi1.setVisibility(View.GONE);
                    v_xiaoxi_x1.setVisibility(View.VISIBLE);
                }
            } else {
                rl_erro2.setVisibility(View.VISIBLE);
                v_xiaoxi2.setVisibility(View.GONE);
                v_xiaoxi_x2.setVisibility(View.VISIBLE);
            }
        } else {
            view.setVisibility(View.VISIBLE);
            rl_erro3.setVisibility(View.VISIBLE);
            v_xiaoxi3.setVisibility(View.VISIBLE);
            v_xiaoxi_x3.setVisibility(View.GONE);
        }
    }

    /**
     * Handles one image upload by its status. "0" finishes the image and its post and passes the
     * response to the main thread as message 1000. "1" and "4" just drop the pending image. For
     * "3", when the post is still pending with no server id, the image is sent again; when the
     * post has an id, the image is dropped and the post marked uploaded. Pending images are keyed
     * as sort#gu_id, so sort 2 of post g is "2#g".
     */
    public void handLoadOverImage(JSONObject myjson, String response) {
        try {
            JSONObject josn = new JSONObject(response);
            String status = josn.optString("status");
            String index = josn.optString("sort");
            String simple_id = josn.optString("simple_id");
            String gu_id = josn.optString("gu_id");
            String addTime = josn.optString("add_time");

            if ("0".equals(status)) {
                CTools.delJPImage(index + "#" + gu_id);
                CTools.saveJPImage();
                CTools.delJPInfo(gu_id);
                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1000;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            } else if ("1".equals(status)) {
                CTools.delJPImage(index + "#" + gu_id);
                CTools.saveJPImage();
            } else if ("4".equals(status)) {
                CTools.delJPImage(index + "#" + gu_id);
                CTools.saveJPImage();
            } else if ("3".equals(status)) {
                if (CTools.jpInfoMap.containsKey(gu_id)) {
                    try {
                        String speak_id = CTools.jpInfoMap.get(gu_id).optString("speak_id");
                        // 说说本身还未上传成功时重新上传图片
                        if (speak_id.equals(gu_id)) {
                            upLoadImage(myjson);
                        } else {
                            CTools.delJPImage(index + "#" + gu_id);
                            CTools.saveJPImage();
                            handlerDataSuccessSY(2, true, null, true, gu_id, simple_id, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CTools.delJPImage(index + "#" + gu_id);
                    CTools.saveJPImage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same status handling as handLoadOverImage, but pending videos are keyed by gu_id alone, and
     * a video for a post with no server id yet is compressed and sent again. Status "0" reaches
     * the main thread as message 1010.
     */
    public void handLoadOverVideo(JSONObject myjson, String response) {
        try {
            JSONObject josn = new JSONObject(response);
            String status = josn.optString("status");
            String index = josn.optString("sort");
            String speack_id = josn.optString("simple_id");
            String gu_id = josn.optString("gu_id");
            String addTime = josn.optString("add_time");

            if ("0".equals(status)) {
                CTools.delJPVideo(gu_id);
                CTools.saveJPVideo();
                CTools.delJPInfo(gu_id);
                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1010;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            } else if ("1".equals(status)) {
                CTools.delJPVideo(gu_id);
                CTools.saveJPVideo();
            } else if ("4".equals(status)) {
                CTools.delJPVideo(gu_id);
                CTools.saveJPVideo();
            } else if ("3".equals(status)) {
                if (CTools.jpInfoMap.containsKey(gu_id)) {
                    try {
                        String speak_id = CTools.jpInfoMap.get(gu_id).optString("speak_id");
                        // 说说本身还未上传成功时重新压缩上传视频
                        if (speak_id.equals(gu_id)) {
                            new VideoCompressAsyncTask().execute(myjson);
                        } else {
                            CTools.delJPVideo(gu_id);
                            CTools.saveJPVideo();
                            handlerDataSuccessSY(2, true, null, true, gu_id, speack_id, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CTools.delJPVideo(gu_id);
                    CTools.saveJPVideo();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each list entry whose local id matches gu_id, it sets the server id, time and shown
     * flag, and rebuilds the photo lists from ImgList in sort order. The sorted list is rebound, a
     * refresh starts, and the pending copy is marked uploaded.
     */
    public void handlerImageOverSuccess(String response) {
        try {
            JSONObject josn = new JSONObject(response);
            String index = josn.optString("sort");
            String speack_id = josn.optString("simple_id");
            String gu_id = josn.optString("gu_id");
            String addTime = josn.optString("add_time");
            List<String> smallList = null;
            List<String> bigList = null;
            for (JianPinBean shuo : jianPinList) {
                if (shuo.getLocalID().equals(gu_id)) {
                    shuo.setUpLoadStatus("0");
                    shuo.setId(speack_id);

                    SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    int qtzHaoMiao = (int) (sim.parse(addTime).getTime() / 1000);
                    shuo.setUpdateTime(qtzHaoMiao);

                    shuo.setIsShow("True");

                    JSONArray jsonArray = josn.getJSONArray("ImgList");
                    Map<Integer, String> smallHash = new HashMap<Integer, String>();
                    Map<Integer, String> bigHash = new HashMap<Integer, String>();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject imgObj = jsonArray.getJSONObject(j);
                        // Images are put into maps keyed by their sort value, then read back for
                        // keys 0 to size-1. Sorts 2, 0, 1 come out as 0, 1, 2; sort values outside
                        // that range would put null into the lists. Only the large address gets
                        // the file URL prefix.
                        int sort = Integer.parseInt(imgObj.optString("sort"));
                        smallHash.put(sort, imgObj.optString("small_address"));
                        bigHash.put(sort, Contentbean.File_URL_ + imgObj.optString("media_address"));
                    }

                    smallList = new ArrayList<>();
                    bigList = new ArrayList<>();

                    for (int i = 0; i < smallHash.size(); i++) {
                        smallList.add(smallHash.get(i));
                        bigList.add(bigHash.get(i));
                    }

                    shuo.setPhotoAddesss(smallList);
                    shuo.setPhotoAddesss_big(bigList);

                    smallHash.clear();
                    bigHash.clear();

                }

            }
            ComparatorJianPin comparator = new ComparatorJianPin();
            Collections.sort(jianPinList, comparator);
            adpter.setData(flag, mContext,
                    window, true, jianPinList, mHandler, type, "true");

            setAutoReFreshNoArrow();

            handlerDataSuccessSY(2, true, null, true, gu_id, speack_id, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Like handlerImageOverSuccess, but only the first ImgList entry is used, and both the small
     * and large addresses get the file URL prefix.
     */
    public void handlerVideoOverSuccess(String response) {
        try {
            JSONObject josn = new JSONObject(response);
            String index = josn.optString("sort");
            String speack_id = josn.optString("simple_id");
            String gu_id = josn.optString("gu_id");
            String addTime = josn.optString("add_time");
            List<String> smallList = null;
            List<String> bigList = null;
            for (JianPinBean shuo : jianPinList) {
                if (shuo.getLocalID().equals(gu_id)) {
                    shuo.setUpLoadStatus("0");
                    shuo.setId(speack_id);
                    SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    int qtzHaoMiao = (int) (sim.parse(addTime).getTime() / 1000);
                    shuo.setUpdateTime(qtzHaoMiao);

                    shuo.setIsShow("True");
                    JSONArray jsonArray = josn.getJSONArray("ImgList");
                    int sort = jsonArray.getJSONObject(0).getInt("sort");
                    smallList = new ArrayList<>();
                    bigList = new ArrayList<>();
                    smallList.add(Contentbean.File_URL_ + jsonArray.getJSONObject(0).optString("small_address"));
                    bigList.add(Contentbean.File_URL_ + jsonArray.getJSONObject(0).optString("media_address"));
                    shuo.setPhotoAddesss(smallList);
                    shuo.setPhotoAddesss_big(bigList);

                }

            }

            ComparatorJianPin comparator = new ComparatorJianPin();
            Collections.sort(jianPinList, comparator);
            adpter.setData(flag, mContext,
                    window, true, jianPinList, mHandler, type, "true");

            setAutoReFreshNoArrow();

            handlerDataSuccessSY(2, true, null, true, gu_id, speack_id, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses one server page and prepares each post before the merge. A video is marked loaded (2)
     * when its mp4 already exists locally, or as auto-play (1) when that setting is on. Local
     * comments not yet sent are appended. Pending images for the post's local id are dropped,
     * since the server copy has them. A refresh of the default feed whose text changed is cached.
     * The list then goes to handlerDataSuccessSY with type 0.
     */
    public void handlerDataSuccess(boolean isFresh, String response, String fenlei, boolean needSort) {
        List<JianPinBean> temp_list_shuo = null;
        List<JianPinBean> temp_list_shuo_toPL = null;   // 合并本地评论后的列表
        if (!response.isEmpty()) {
            temp_list_shuo = CommonUtils.cast_list_JianPin(response);
            temp_list_shuo_toPL = new ArrayList<JianPinBean>();
            if (temp_list_shuo == null) {
                temp_list_shuo = new ArrayList<>();
            }

            temp_list_shuo_toPL.addAll(temp_list_shuo);

            if (temp_list_shuo != null && temp_list_shuo.size() > 0) {
                List<JSONObject> zcssImageList = CTools.searchJPImage();

                int index = 0;
                for (JianPinBean shuoBean : temp_list_shuo) {

                    if (shuoBean.getVideoCount() > 0) {
                        String path = H_Util.getFilePath()
                                + CTools.getFileName(shuoBean.getPhotoAddesss_big().get(0), ".mp4");
                        if (com.brivazo.tt.utils.FileUtil.isFileExist(path)) {
                            shuoBean.setLoadStatus(2);
                        } else {
                            if (CTools.getIsAutoPlaySP()) {
                                shuoBean.setLoadStatus(1);
                            }
                        }
                    }

                    String huati_id = shuoBean.getId();

                    if (CTools.JPPinLun.containsKey(huati_id)) {
                        Map<String, JSONObject> curHuaTiPLMap = CTools.JPPinLun.get(huati_id);
                        List<JPDiscussUserBean> loaclDiscussbeans = new ArrayList<JPDiscussUserBean>();

                        Iterator<Map.Entry<String, JSONObject>> iterPL = curHuaTiPLMap.entrySet().iterator();
                        while (iterPL.hasNext()) {
                            Map.Entry<String, JSONObject> plEntry = iterPL.next();
                            JSONObject json = plEntry.getValue();
                            try {
                                JPDiscussUserBean discussUserBean = new JPDiscussUserBean();
                                discussUserBean.setId(json.optString("gu_id"));
                                discussUserBean.setGu_id(json.optString("gu_id"));
                                discussUserBean.setSimple_id(json.optString("simple_id"));
                                discussUserBean.setUser_id(H_Util.getUserId());
                                discussUserBean.setNick_name(H_Util.getNickName());
                                discussUserBean.setTxt_content(json.optString("comment_text"));
                                discussUserBean.setBy_user_id(json.optString("replay_user_id"));
                                discussUserBean.setBy_nick_name(json.optString("replay_user_nick"));
                                loaclDiscussbeans.add(discussUserBean);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The local comments are counted into the total, even when some are
                        // trimmed from the visible list below.
                        int coment_count = shuoBean.getCommentCount();

                        ArrayList<JPDiscussUserBean> discussUserBeans = shuoBean.getDiscussUserBeans();
                        List<JPDiscussUserBean> temps = new ArrayList<>();
                        if (discussUserBeans == null) {
                            discussUserBeans = new ArrayList<>();
                        }
                        coment_count = coment_count + loaclDiscussbeans.size();
                        shuoBean.setCommentCount(coment_count);
                        // 最多保留 6 条评论
                        if (loaclDiscussbeans.size() >= 6) {
                            int duoyuSiz = loaclDiscussbeans.size() - 6;
                            for (int i = 0; i < duoyuSiz; i++) {
                                loaclDiscussbeans.remove(0);
                            }
                            temps.addAll(loaclDiscussbeans);
                        } else if (discussUserBeans.size() + loaclDiscussbeans.size() > 6) {
                            int duoyuSize = discussUserBeans.size() + loaclDiscussbeans.size() - 6;
                            for (int i = 0; i < duoyuSize; i++) {
                                discussUserBeans.remove(0);
                            }
                            temps.addAll(discussUserBeans);
                            temps.addAll(loaclDiscussbeans);
                        } else {
                            //  追加本地的评论
                            temps.addAll(discussUserBeans);
                            temps.addAll(loaclDiscussbeans);
                        }
                        discussUserBeans.clear();
                        discussUserBeans.addAll(temps);
                        loaclDiscussbeans.clear();
                        temps.clear();
                        shuoBean.setDiscussUserBeans(discussUserBeans);
                        temp_list_shuo_toPL.remove(index);
                        temp_list_shuo_toPL.add(index, shuoBean);

                    }


                    try {
                        String gu_id = shuoBean.getLocalID();
                        // Pending images are matched to a post by local id. The matching keys are
                        // removed from storage on a pool thread, so the list is not blocked by
                        // saving.
                        if (zcssImageList != null && zcssImageList.size() > 0) {
                            boolean needGengXin = false;
                            final List<String> deletIDS = new ArrayList<String>();
                            for (JSONObject json : zcssImageList) {
                                String my_gu_id = json.optString("my_id");
                                String my_index = json.optString("index");
                                if (my_gu_id.equals(gu_id)) {
                                    deletIDS.add(my_index + "#" + gu_id);
                                    needGengXin = true;
                                }
                            }
                            if (needGengXin) {
                                // Only this post's pending images are dropped from the list, so
                                // later posts in this page still find theirs.
                                Iterator<JSONObject> iterImg = zcssImageList.iterator();
                                while (iterImg.hasNext()) {
                                    if (iterImg.next().optString("my_id").equals(gu_id)) {
                                        iterImg.remove();
                                    }
                                }

                                ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                                    @Override
                                    public void callBack() {
                                        for (String id : deletIDS) {
                                            CTools.delJPImage(id);
                                            CTools.saveJPImageThread();
                                        }

                                    }
                                });

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    index++;
                }


            }
        }

        if (temp_list_shuo_toPL != null) {
            temp_list_shuo.clear();
            temp_list_shuo.addAll(temp_list_shuo_toPL);
        }

        // A refresh records the first post's id as startID. A load-more that brings back nothing
        // shows the end-of-list toast.
        if (isFresh) {
            if (temp_list_shuo.size() > 0) {
                startID = temp_list_shuo.get(0).getId();
            }
        } else {
            if (temp_list_shuo.size() <= 0) {
                ToastHelper.show("已经全部加载完毕");
            }
        }

        // Only a refresh of the default category and feed is cached, and only when its text
        // differs from the cached copy, so equal pages do not rewrite preferences.
        if (isFresh && fenlei.equals("0") && "1".equals(big_type)) {
            if (zhichang_info.isEmpty()
                    || (!zhichang_info.isEmpty() && !zhichang_info.equals(response))) {
                zhichang_info = response;
                saveZhiChangInfo();
            }
        }

        handlerDataSuccessSY(0, isFresh, temp_list_shuo, needSort, null, null, null);
    }

    public void handlerDataSuccessSY(int type, boolean isFresh, List<JianPinBean> temp_list_shuo,
                                     boolean needSort, String gu_id, String speakID, JSONObject myJson) {
        // type  0  刷新列表     1   更新本地缓存的说说    2 标记说说已上传
        handlerDataSuccessSY1(type, isFresh, temp_list_shuo, needSort, gu_id, speakID, myJson);
    }

    /**
     * Type 0 gathers every pending post and merges it into the list. Type 1 replaces the stored
     * pending JSON for gu_id and saves it. Type 2 finds the pending JSON whose my_id is gu_id,
     * gives it the server speakID with status "1" and shown "True", and saves it.
     */
    public void handlerDataSuccessSY1(int type, boolean isFresh, List<JianPinBean> temp_list_shuo,
                                      boolean needSort, String gu_id, String speakID, JSONObject myJson) {
        // type  0  刷新列表     1   更新本地缓存的说说    2 标记说说已上传
        if (type == 0) {
            List<JSONObject> jsons = null;
            if (CTools.jpInfoMap.size() > 0) {
                jsons = new ArrayList<JSONObject>();
                for (Map.Entry<String, JSONObject> entry : CTools.jpInfoMap.entrySet()) {
                    JSONObject json = entry.getValue();
                    jsons.add(json);
                }
            }


            handlerDataSuccess(isFresh, temp_list_shuo, needSort, jsons);

        } else if (type == 1) {
            CTools.updateJPInfo(gu_id, myJson);
            CTools.saveJPInfo();
        } else if (type == 2) {
            List<JSONObject> jsons = null;
            if (CTools.jpInfoMap.size() > 0) {
                jsons = new ArrayList<JSONObject>();
                for (Map.Entry<String, JSONObject> entry : CTools.jpInfoMap.entrySet()) {
                    JSONObject json = entry.getValue();
                    if (json != null) {
                        jsons.add(json);
                    }
                }
            }
            try {
                for (JSONObject json : jsons) {
                    String jsonID = json.optString("my_id");
                    if (gu_id.equals(jsonID)) {
                        json.remove("speak_id");
                        json.put("speak_id", "" + speakID);
                        json.remove("status");
                        json.put("status", "1");
                        json.remove("is_show");
                        json.put("is_show", "True");
                        CTools.updateJPInfo(gu_id, json);
                        CTools.saveJPInfo();
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the page and the pending posts into jianPinList. Sorting happens only when the caller
     * asked for it and this is a refresh with pending posts; otherwise server order is kept. On a
     * refresh the list is cleared, pending posts missing from the page go first, and the page
     * follows. On load-more the page is appended.
     */
    public void handlerDataSuccess(boolean isFresh, List<JianPinBean> myShuoShuo, boolean needSort, List<JSONObject> jsons) {
        List<JianPinBean> temp_add_shuo = null;

        boolean changeSort = false;
        if (needSort) {
            needSort = false;
            changeSort = true;
        }

        if (isFresh && jsons != null && jsons.size() > 0) {

            if (changeSort) {
                needSort = true;
            }
            boolean isChongfu;
            List<String> delteIDs = new ArrayList<>();
            try {
                for (JSONObject json : jsons) {
                    String uploadID = json.optString("my_id");
                    String loacl_speak_id = json.optString("speak_id");
                    isChongfu = false;
                    boolean isNoUpLoaded = false;
                    String fabuTime = "";
                    if (myShuoShuo != null && myShuoShuo.size() > 0) {
                        for (JianPinBean shuoBean : myShuoShuo) {
                            // A pending post counts as already on the page when either its local
                            // id or its server id matches. Its pending copy is deleted unless the
                            // page entry's id still holds "-", which marks it as not uploaded yet.
                            if (shuoBean.getLocalID().equals(uploadID) || shuoBean.getId().equals(loacl_speak_id)) {
                                isChongfu = true;
                                fabuTime = shuoBean.getSend_time();
                                if (shuoBean.getId().contains("-")) {
                                    isNoUpLoaded = true;
                                }
                                break;
                            }
                        }
                    }

                    if (!isChongfu) {
                        JianPinBean shuoshuoBean = produceNewShuoShuo(json);
                        if (shuoshuoBean != null) {
                            if (temp_add_shuo == null) {
                                temp_add_shuo = new ArrayList<>();
                            }
                            if (!fabuTime.isEmpty()) {
                                shuoshuoBean.setSend_time(fabuTime);
                            }
                            temp_add_shuo.add(shuoshuoBean);
                        }
                    } else {
                        if (!isNoUpLoaded) {
                            delteIDs.add(uploadID);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (delteIDs.size() > 0) {
                for (String uploadID : delteIDs) {
                    CTools.delJPInfo(uploadID);
                }
                CTools.saveJPInfo();
                delteIDs.clear();
            }
        }

        if (isFresh) {
            jianPinList.clear();
        }

        if (temp_add_shuo != null && temp_add_shuo.size() > 0) {
            // The pending posts are added in reverse of collection order. The empty-list view is
            // shown only when the final list is empty.
            for (int i = temp_add_shuo.size() - 1; i >= 0; i--) {
                jianPinList.add(temp_add_shuo.get(i));
            }
        }

        if (myShuoShuo != null) {
            jianPinList.addAll(myShuoShuo);
        }
        if (jianPinList != null && jianPinList.size() > 0) {
            handListView(jianPinList, needSort);
        } else {
            if (jianPinList != null) {
                adpter.setData(flag, mContext,
                        window, true, jianPinList, mHandler, type, "true");
            } else {
                mHandler.sendEmptyMessage(5002);
            }
        }
        if (temp_add_shuo != null) {
            temp_add_shuo.clear();
        }
        mTvNoData.setVisibility(jianPinList != null && jianPinList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void initPopWindow() {

    }

    /**
     * Ignores clicks that come within 400 ms of the last one accepted. Each bar button closes its
     * own popup if it is open; otherwise it closes the others, highlights itself, opens its popup
     * and stops the parent pager from scrolling. The career and recommend buttons also need their
     * popups built by refreshPosition. The area button and those two are refused while a refresh
     * runs.
     */
    @Override
    public void onClick(View v) {
        if (Math.abs(System.currentTimeMillis() - limitTime) < 400) {
            return;
        } else {
            limitTime = System.currentTimeMillis();
        }
        switch (v.getId()) {
            case R.id.newest_layout:
                if (fenleiSelector.isShow()) {
                    fenleiSelector.dismiss();
                    break;
                }
                dismissAll();
                all_layout_tv.setTextColor(Color.parseColor("#000000"));
                industry_layout_tv.setTextColor(Color.parseColor("#000000"));
                area_layout_tv.setTextColor(Color.parseColor("#000000"));
                newest_layout_tv.setTextColor(Color.parseColor("#ff5858"));
                newest_layout_iv.setImageResource(R.drawable.bc_common_shang);
                fenleiSelector.showTypePopWindow(null, null, 1);
                ((FaXianFragment_New) getParentFragment()).setNoScroll();
                break;
            case R.id.all_layout:
                if (isRefreshLoading || mChooseJianPinCareerWindow == null) {
                    return;
                }
                if (mChooseJianPinCareerWindow2.isShow()) {
                    mChooseJianPinCareerWindow2.dismiss();
                    break;
                }
                dismissAll();
                newest_layout_tv.setTextColor(Color.parseColor("#000000"));
                industry_layout_tv.setTextColor(Color.parseColor("#000000"));
                area_layout_tv.setTextColor(Color.parseColor("#000000"));
                all_layout_tv.setTextColor(Color.parseColor("#ff5858"));
                all_layout_iv.setImageResource(R.drawable.bc_common_shang);
                // 所有分类筛选器
                if (mCurrentIndustry2 == null) {
                    mChooseJianPinCareerWindow2.show();
                } else {
                    mChooseJianPinCareerWindow2.show(mRootIndustry2, mCurrentIndustry2);
                }
                ((FaXianFragment_New) getParentFragment()).setNoScroll();

                setid = -1;
                break;
            case R.id.recommend_layout:
                if (isRefreshLoading || mTypeSelector == null) {
                    return;
                }

                if (mTypeSelector.isShow()) {
                    mTypeSelector.dismiss();
                } else {
                    dismissAll();
                    newest_layout_tv.setTextColor(Color.parseColor("#000000"));
                    industry_layout_tv.setTextColor(Color.parseColor("#000000"));
                    area_layout_tv.setTextColor(Color.parseColor("#000000"));
                    all_layout_tv.setTextColor(Color.parseColor("#000000"));
                    recommendTv.setTextColor(Color.parseColor("#ff5858"));
                    recommendIv.setImageResource(R.drawable.bc_common_shang);
                    // 推荐分类筛选器
                    mTypeSelector.showTypePopWindow();
                }
                break;
            case R.id.area_layout:
                if (isRefreshLoading) {
                    return;
                }
                // Set before the popup check, so even a click that closes the area popup leaves
                // the nationwide flag set until a choice or dismiss clears it.
                dConfig.shouldShowQG = true;

                if (selector_quyu.isShow()) {
                    selector_quyu.dismiss();
                    break;
                }
                area_layout_iv.setImageResource(R.drawable.bc_common_shang);


                area_layout_tv.setTextColor(Color.parseColor("#ff5858"));
                newest_layout_tv.setTextColor(Color.parseColor("#000000"));
                industry_layout_tv.setTextColor(Color.parseColor("#000000"));
                all_layout_tv.setTextColor(Color.parseColor("#000000"));

                dismissAll();

                if (area_layout_tv.getText().equals("附近")) {
                    selector_quyu.showPupupWindow(JIANPIN_TYPE_QUYU, false, QuYuSelector_New.getGSPCityID(), true);
                } else {
                    selector_quyu.showPupupWindow(JIANPIN_TYPE_QUYU, false, QuYuSelector_New.getGSPCityID(), true);
                }
                ((FaXianFragment_New) getParentFragment()).setNoScroll();

                break;
            case R.id.industry_layout:
                if (hangyeSelector.isShow()) {
                    hangyeSelector.dismiss();
                    break;
                }

                dismissAll();

                industry_layout_tv.setTextColor(Color.parseColor("#ff5858"));
                newest_layout_tv.setTextColor(Color.parseColor("#000000"));
                area_layout_tv.setTextColor(Color.parseColor("#000000"));
                all_layout_tv.setTextColor(Color.parseColor("#000000"));
                industry_layout_iv.setImageResource(R.drawable.bc_common_shang);

                // 展示行业
                hangyeSelector.showPupupWindow(mContext, 324, 76, MSG_ACTIVITY_HANGYE, true);
                ((FaXianFragment_New) getParentFragment()).setNoScroll();
                break;
            // Opens the message screen with result code 10330, whose result hides the message
            // header, and reloads the list at the same time.
            case R.id.rl_xiaoxi:
                Intent intent1 = new Intent(mContext, GZQ_XiaoXi_Activity.class);
                intent1.putExtra("type", "0");
                startActivityForResult(intent1, 10330);
                getData(SystemConst.refreash_type.REFREASH);
                break;
        }

    }


    /**
     * Uses the argument only to test for entries. It is jianPinList itself that is sorted and
     * handed to the adapter, so callers must fill jianPinList first.
     */
    public void handListView(List list, boolean needSort) {
        if (list != null && list.size() > 0) {
            {
                if (needSort) {

                    ComparatorJianPin comparator = new ComparatorJianPin();
                    Collections.sort(jianPinList, comparator);

                }
                adpter.setData(flag, mContext,
                        window, true, jianPinList, mHandler, type, "true");
            }
        }

    }

    public void finishiRefreashView() {
        huati_srl.finishRefresh();
        hideFootLoad();
    }

    /**
     * Only the footer is hidden. On the no-network path getData closes the header itself.
     */
    public void finishiRefreashViewFail() {
        hideFootLoad();
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.fenvolix.broadcastjianpin");
        myIntentFilter.addAction("com.fenvolix.broadcast.jp.bucunzai");
        myIntentFilter.addAction("com.fenvolix.broadcast.jp.shanchu");
        myIntentFilter.addAction("com.fenvolix.broadcast.jp.zan");
        myIntentFilter.addAction("com.fenvolix.broadcast.jp.pinglun");
        myIntentFilter.addAction("com.fenvolix.broadcast.jp.fenxiang");
        myIntentFilter.addAction(dConfig.ACTION_WODE_HUATI_DEL);
        myIntentFilter.addAction(dConfig.ACTION_HUATI_LIULAN);
        mContext.registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * Does not load anything itself. It blocks filter clicks, jumps to the top and arms touchTop.
     * The scroll listener then starts the refresh header, and that calls onRefresh and getData.
     */
    public void goTopAndRefresh() {
        isRefreshLoading = true;
        pullableListView.setSelection(0);
        touchTop = true;
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (isFirstLoad) {
            requestRecommendPosition();
            isFirstLoad = false;
        } else {
            getData(SystemConst.refreash_type.REFREASH);
        }
        isInit = false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * 延迟显示刷新动画并请求数据
     */
    public void autoRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setAutoReFreshNoArrow();
            }
        }, 500);
    }

    /**
     * Builds a list entry from a pending post's JSON, filling the author fields from the current
     * user and the time labels with "1分钟前". Update time is send_time in seconds plus 500, so
     * 12345000 ms gives 12845. A video path other than empty or "null" makes it a single loaded
     * video; otherwise imageCount photos are read, with the full URL used where no thumbnail is
     * given. Any missing number or a non-numeric share value returns null.
     */
    public JianPinBean produceNewShuoShuo(JSONObject json) {
        JianPinBean shuoBean = new JianPinBean();
        shuoBean.setUser_id(H_Util.getUserId());
        try {
            shuoBean.setCompany(H_Util.getUserCompany());
            shuoBean.setPosition(H_Util.getUserPosition());
            shuoBean.setAvatar(H_Util.getUserAvatar());
            shuoBean.setNick_name(H_Util.getNickName());
            shuoBean.setTxt_content(json.optString("speak_content"));
            shuoBean.setAddress(json.optString("speak_address"));
            shuoBean.setTxt_type(json.optString("comment_type"));
            shuoBean.setShare(json.optString("share"));
            shuoBean.setId(json.optString("speak_id"));
            shuoBean.setLocalID(json.optString("my_id"));
            shuoBean.setUpLoadStatus(json.optString("status"));
            shuoBean.setIsShow(json.optString("is_show"));
            shuoBean.setOneImageHeight(json.getInt("one_image_height"));
            shuoBean.setOneImageWidth(json.getInt("one_image_width"));
            shuoBean.setTxt_content(json.optString("speak_content"));
            shuoBean.setSend_time("1分钟前");
            shuoBean.setAdd_time("1分钟前");
            shuoBean.setSimplepositionName(json.optString("industryName"));
            shuoBean.setSend_time_mille(json.optString("send_time"));
            shuoBean.setUpdateTime((int) (Long.parseLong(json.optString("send_time")) / 1000) + 500);
            String vediolUrl;
            if (json.has("vedioUrl")) {
                vediolUrl = json.optString("vedioUrl");
            } else {
                vediolUrl = null;
            }
            List<String> list = new ArrayList<>();
            List<String> listThumb = new ArrayList<>();
            if (vediolUrl != null && !vediolUrl.isEmpty() && !vediolUrl.equals("null")) {
                shuoBean.setVideoCount(1);
                list.add(vediolUrl);
                shuoBean.setLoadStatus(2);
            } else {
                shuoBean.setVideoCount(0);
                int imageCount = Integer.parseInt(json.optString("imageCount"));
                if (imageCount > 0) {
                    for (int j = 0; j < imageCount; j++) {
                        String url = json.optString("photoUrl" + j);
                        String thumUrl = json.optString("thum_photo_url" + j);
                        list.add(url);
                        if (thumUrl.isEmpty()) {
                            listThumb.add(url);
                        } else {
                            listThumb.add(thumUrl);
                        }
                    }
                }
            }
            shuoBean.setPhotoAddesss_big(list);
            shuoBean.setPhotoAddesss(listThumb);
            ArrayList<JPDiscussUserBean> discussUserBeans = new ArrayList<>();
            shuoBean.setDiscussUserBeans(discussUserBeans);
            shuoBean.setSimple_praise_count(0);
            shuoBean.setShareCount("0");
            shuoBean.setCommentCount(0);
            // share 不是数字时视为无效数据
            Integer.parseInt(shuoBean.getShare());
        } catch (Exception e) {
            e.printStackTrace();
            shuoBean = null;
        }
        return shuoBean;
    }

    /**
     * Listens for the network-change action so that getData runs again when the connection
     * changes. isUnregister is cleared so onDestroy unregisters it once.
     */
    public void registerBroderCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CTools.NET_WORKING);
        mContext.registerReceiver(broadcastReceiver, filter);
        isUnregister = false;
    }

    /**
     * Records the top offset of the first visible child as ScrollY, or 0 when the list has no
     * children. The value feeds setSelectionFromTop.
     */
    public void setScrollY() {
        View firstChild = pullableListView.getChildAt(0);
        if (firstChild != null) {
            ScrollY = firstChild.getTop();
        } else {
            ScrollY = 0;
        }
    }

    /**
     * Sends every pending comment in one request. The response lists the sent comments as post id
     * and gu_id pairs. Each is removed from its post's map, maps left empty are dropped, and the
     * rest is saved again. Nothing is sent when the JSON text is empty.
     */
    public void uploadAllPinLun() {
        try {
            String info = CTools.jppluToJsonToSend();
            if (!info.isEmpty()) {
                FenvoLixRequest.getInstance().upLoadJpAllPingLun(info, new HttpBack() {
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
                                CTools.JPPinLun.get(speak_id).remove(gu_id);
                                if (CTools.JPPinLun.get(speak_id).size() <= 0) {
                                    CTools.JPPinLun.remove(speak_id);
                                }
                            }
                            CTools.saveJPPinLun(CTools.jppluToJson());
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
     * Removes entries whose status is "1" from the pending-post map and saves it once, after all
     * removals.
     */
    public void clearLocalSuccessZCSS() {
        try {
            if (CTools.zcssInfoMap.size() > 0) {
                List<String> delteIDs = new ArrayList<>();
                List<JSONObject> jsons = new ArrayList<>();
                for (Map.Entry<String, JSONObject> entry : CTools.zcssInfoMap.entrySet()) {
                    JSONObject json = entry.getValue();
                    if (json.optString("status").equals("1")) {
                        delteIDs.add(json.optString("my_id"));
                    }
                }
                if (delteIDs.size() > 0) {
                    for (String uploadID : delteIDs) {
                        CTools.delZCSSInfo(uploadID);
                    }
                    CTools.saveZCSSInfo();
                    delteIDs.clear();
                }
                jsons.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the emoji input fragment to its container under JIANPINFRAGMENTEMOPANEL. The content
     * view is bound first, and the key-bar callbacks are set before commit.
     */
    public void initEmoPannel() {
        Bundle bundle = new Bundle();
        bundle.putInt("hide bar's editText and btn", 3);
        emotionMainFragment = EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(rl_list_content);
        emotionMainFragment.setHideNiMing(true);
        emotionMainFragment.setBack(clickBack);
        emotionMainFragment.setEditTextSize(300);
        emotionMainFragment.setCurNiMing_1("0");
        transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_jianpin, emotionMainFragment, JIANPINFRAGMENTEMOPANEL);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void hideSoft() {
        emotionMainFragment.hide(true);
    }

    private void getNewMessage() {
        FenvoLixRequest.getInstance().getNewMessage(1, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    LogHelper.e("gongzuoquan", response + "----");
                    handlerLunXunData(response);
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
    }

    /**
     * Status "2" is passed to CTools.tuichuNoiaLog with nothing else done. Otherwise the speak
     * count drives the message header: with 0 it collapses, unless error row 1 shows. With more it
     * is shown with the count and avatar, and the indicator depends on that error row. Messages
     * are fetched again only when the count differs from the stored one.
     */
    public void handlerLunXunData(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        String status = json.optString("status");
        if ("2".equals(status)) {
            LogHelper.e("测试推送: ", "1212512512531");
            CTools.tuichuNoiaLog();
        } else {
            int speak_count = Integer.parseInt(json.optString("speak"));
            String speak_avatar = json.optString("con_avatar");
            if (speak_count == 0) {
                if (view.getVisibility() != View.GONE && rl_erro1.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.GONE);
                    view.setPadding(0, -view.getHeight(), 0, 0);
                    rl_xiaoxi.setVisibility(View.GONE);
                    v_xiaoxi.setVisibility(View.GONE);
                }
            } else {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                    view.setPadding(0, 0, 0, 0);
                    if (rl_erro1.getVisibility() == View.VISIBLE) {
                        v_xiaoxi_x.setVisibility(View.VISIBLE);
                        v_xiaoxi.setVisibility(View.GONE);
                    } else {
                        v_xiaoxi_x.setVisibility(View.GONE);
                        v_xiaoxi.setVisibility(View.VISIBLE);
                    }
                }
                rl_xiaoxi.setVisibility(View.VISIBLE);
                tv_xiaoxi.setText("" + speak_count);
                if (speak_avatar != null && !speak_avatar.isEmpty()) {
                    ImageUtil.showAvataImage(speak_avatar, iv_avt);
                }
            }
            if (speak_count > 0) {
                if (dConfig.xx_jp_count != speak_count) {
                    dConfig.xx_jp_count = speak_count;
                    dConfig.xx_jp_avatar = speak_avatar;
                    dConfig.xx_jp_refresh = true;
                    getXiaoXiThread();
                }
            } else {
                dConfig.xx_jp_count = 0;
                dConfig.xx_jp = "";
                dConfig.xx_jp_readtime = "";
            }
        }
    }

    public void getXiaoXiThread() {
        getXiaoXi();
    }

    /**
     * Saves the raw message response together with its count and read time into dConfig, then
     * persists it. If the count does not parse, the raw text is still saved.
     */
    public void getXiaoXi() {
        FenvoLixRequest.getInstance().getXiaoXiData(0, "0", new HttpBack() {
            @Override
            public void success(String response) {
                dConfig.xx_jp = response;
                try {
                    JSONObject json = new JSONObject(response);
                    dConfig.xx_jp_count = Integer.parseInt(json.optString("msgcount"));
                    dConfig.xx_jp_readtime = json.optString("time");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CTools.saveXiaoXi(0);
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

    private boolean isFirstLoad = true;

    private RotateAnimation refreshingAnimation;
    private View footView;

    //初始化滚动监听
    public void initScroll() {

        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.rotating);//加载加载动画
        footView = mContext.getLayoutInflater().inflate(R.layout.load_foot_view, null);

        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        pullableListView.addFooterView(footView);
        hideFootLoad();

        pullableListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
                true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (!CTools.isListViewReachBottomEdge(pullableListView)) {
                            ll_layout_all.setVisibility(View.GONE);
                        } else {
                            //当滚动到了底部的时候判断是否显示网络加载更多界面
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                doLoadMore();
                            }
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // touchTop is set by goTopAndRefresh. The first scroll report at the top starts
                // one refresh and clears it.
                if (firstVisibleItem == 0 && touchTop) {
                    setAutoReFreshNoArrow();
                    touchTop = false;
                }
            }
        });

    }

    /**
     * The page is advanced before the request, and getData steps it back if the load-more fails.
     */
    public void doLoadMore() {
        page = page + 1;
        getData(SystemConst.refreash_type.LOADMORE);
        isInit = false;
    }

    public void hideFootLoad() {
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    private int page = 1;

    private BottomPopWindow_Er selectUserPopWindow;
    private boolean isShowSelectUser = false;

    public void initUserSelect() {
        selectUserPopWindow = new BottomPopWindow_Er(mContext);
        is_nm_user = "0";
        isShowSelectUser = false;
    }

    private String is_nm_user = "0";

    /**
     * Shows the identity selector just above the input area, offset by the type bar's height.
     * Choosing sets is_nm_user to "0" or "1" for the next comment. Cancel clears the open flag 200
     * ms later, so a panel touch in that time does not reopen it.
     */
    public void selectUser() {
        int statusHeight = ScreenHelper.getStatusBarHeight();

        int y = (int) rl_emotionview_jianpin.getY();
        int h = rl_emotionview_jianpin.getHeight();
        int t_h = relayout_type.getHeight();
        selectUserPopWindow.showUserSelect(rl_emotionview_jianpin, h, y + t_h, is_nm_user,
                new BottomPopWindow_Er.PopClickUserSelect() {
                    @Override
                    public void firstClick() {
                        is_nm_user = "0";
                        if (emotionMainFragment != null) {
                            emotionMainFragment.setCurNiMing(is_nm_user);
                        }
                    }

                    @Override
                    public void seconClick() {
                        is_nm_user = "1";
                        if (emotionMainFragment != null) {
                            emotionMainFragment.setCurNiMing(is_nm_user);
                        }
                    }

                    @Override
                    public void cacle() {
                        handler.postDelayed(new Runnable() {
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

    public void setHideBottomTab(HideBottomTab hideBottomTab) {
        this.hideBottomTab = hideBottomTab;
    }

    private int loadIndex;

    /**
     * mTypeSelector is read with no null check, so it must first be built by refreshPosition.
     */
    public boolean bottomViewIsshow() {
        return (fenleiSelector.isShow()
                || typeSelector.isShow()
                || mTypeSelector.isShow()
                || selector_quyu.isShow()
                || hangyeSelector.isShow()
                || (mChooseJianPinCareerWindow != null && mChooseJianPinCareerWindow.isShow())
                || (mChooseJianPinCareerWindow2 != null && mChooseJianPinCareerWindow2.isShow()));
    }

    public boolean isEmoShow() {
        return (emotionMainFragment != null && emotionMainFragment.isShowWithLtBar());
    }

    //  true 表示滚动到顶部时自动刷新
    private boolean touchTop = false;

    /**
     * Starts again from the recommended positions, which reload the list only when the chosen id
     * changes or isForceRefreshFlag is set.
     */
    public void refreshData() {
        requestRecommendPosition();
    }
}
