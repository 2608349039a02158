/*
 * Shows a poster template image with movable text and image labels laid over it, next to a list
 * through which the user edits those labels. On entry the label rows either come from the server,
 * parsed into PostInfoBean objects, or arrive ready-made in the intent. Once the template image
 * has loaded they become LabelItem objects in mItems and resetData, and each label becomes a view
 * in the DraggableView container, scaled by mTemplateScale. Adapter callbacks change text or start
 * a pick-and-crop flow for image labels. The next button hands mItems to PhotoEditActivity and
 * rebuilds the labels from its result. Saving serialises resetData to JSON and uploads it.
 */
package com.fenvolix.poster.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GravityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.poster.adapter.PostBjAdapter;
import com.fenvolix.poster.entity.PostInfoBean;
import com.fenvolix.poster.touchcanvs.beans.LabelItem;
import com.fenvolix.poster.touchcanvs.handler.FrameAnimationHandler;
import com.fenvolix.poster.touchcanvs.utils.CanvsImageUtil;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.poster.touchcanvs.widget.DraggableView;
import com.fenvolix.poster.touchcanvs.widget.Image666View;
import com.fenvolix.poster.touchcanvs.widget.MoveLayout;
import com.fenvolix.tools.BitmapCompressHelper;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：海膜背景
 */
public class PostBjActivity extends MyBaseActivity implements PostBjAdapter.OnItemViewClickListener,
        SoftKeyBoardListener.OnSoftKeyBoardChangeListener, PostBjAdapter.OnFocusedViewContentChangeListener,
        View.OnClickListener {

    /**
     * Request code for PhotoEditActivity; onActivityResult matches on it to take back the edited
     * label list.
     */
    public static int POSTBJTOEDIT = 101;

    private ListView mLabelRecyclerView;
    private DraggableView mLabelsContainer;
    private Image666View mTemplateImage;
    private TextView mNextStepButton, clear_txt;
    private View mFrameView, border;
    private RelativeLayout mDisplayTemplateArea;
    private RelativeLayout rl_back;
    private PostBjAdapter adapter;
    private DisplayMetrics mDisplayMetrics;
    private AlertDialog alertDialog;
    /**
     * All of these are filled from intent extras or from the first server row; template_width and
     * template_height are later run through Integer.parseInt, so they must hold plain integers by
     * the time labels are drawn.
     */
    private String template_height, template_width, tid, mysaveid, imgurl, imgurl2, type, title;
    private InputMethodManager imm;
    private int mDisplayAreaHeight;
    /**
     * mTemplateScale is the template width in pixels divided by the screen width and is passed to
     * every added label view; mScale is the display area height over the measured template image
     * height and shrinks the template so it fits the screen.
     */
    private float mTemplateScale, mScale;
    /**
     * 0 means the labels are fetched from the server; any other value means they were passed in
     * the intent and are rebuilt from resetData.
     */
    private int whereComenIn;
    private boolean ismyproduct;
    /**
     * Labels currently drawn: views are added to the container in this list's order, and adapter
     * positions are used as indexes into the container's move layouts and into this list.
     */
    private ArrayList<LabelItem> mItems = new ArrayList<>();
    /**
     * List that saveAndCommitData serialises and that the preview page receives as lastData;
     * server-loaded labels are added to it and to mItems as the same objects, so an edit through
     * one list is seen in the other.
     */
    private ArrayList<LabelItem> resetData = new ArrayList<>();
    /**
     * Loaded once in initConfig; label font names are mapped to these by string in canvsData and
     * the other rebuild loops.
     */
    private Typeface DEFAULT, FZSSJW, FZKTJW, FZHTJW, HappyZcool, HuXiaoBoKuHei, PangMenZhengDao, SentyMARUKO_Elementary;
    /**
     * isUpdate is set by text edits, clearing and cropping, and makes back show the save dialog;
     * inputIsShow follows the soft keyboard so a tap on the template can hide the keyboard instead
     * of opening the preview.
     */
    private boolean isUpdate = false, inputIsShow = false;
    /**
     * Receives the highlight message built in showFocusedAnimation.
     */
    private FrameAnimationHandler mHandler;
    /**
     * mData keeps every row returned by the server; mData_normal keeps only rows of txt_type 2,
     * which get no label but are handed to the edit and preview pages.
     */
    private ArrayList<PostInfoBean> mData = new ArrayList<>(), mData_normal = new ArrayList<>();
    /**
     * Set by onItemClick together with clickIsAdd; not read anywhere else in this class.
     */
    private int curPostion = 0;
    private int clickIsAdd = 0;
    //图片弹窗
    private PopupWindow popWindow;
    /**
     * Index of the label whose picture is being replaced; the crop result writes the new bytes to
     * this index in both mItems and resetData.
     */
    private int curPosition;

    /**
     * Plain main-thread Handler, used only to delay showing the next button after the keyboard
     * closes.
     */
    Handler mHandle = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postbj);
        // Views must be bound before initEvent attaches listeners and the adapter, and the adapter
        // must exist before initConfig starts a load whose callbacks feed it.
        initView();
        initEvent();
        initConfig();
        initWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only defers to the superclass; the back key is handled in onBackPressed.
        return super.onKeyDown(keyCode, event);
    }

    private void initConfig() {

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        initStatusBar(PostBjActivity.this, R.color.color_friendInfo_accept);

        // ADJUST_RESIZE lets the window shrink when the keyboard opens, and the listener
        // registered below reports the open and close events as keyBoardShow and keyBoardHide.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mDisplayMetrics = new DisplayMetrics();
        // Screen metrics must be ready before any image load completes, because onLoadingComplete
        // and showCompleteTemplate divide by widthPixels.
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        SoftKeyBoardListener.setListener(PostBjActivity.this, this);

        DEFAULT = Typeface.DEFAULT;
        // Labels name these fonts by the file name without its extension, which is what the switch
        // in canvsData matches.
        FZSSJW = Typeface.createFromAsset(getAssets(), "FZSSJW--GB1-0.ttf");
        FZKTJW = Typeface.createFromAsset(getAssets(), "FZKTJW--GB1-0.ttf");
        FZHTJW = Typeface.createFromAsset(getAssets(), "FZHTJW--GB1-0.TTF");
        HappyZcool = Typeface.createFromAsset(getAssets(), "HappyZcool-2016.ttf");
        HuXiaoBoKuHei = Typeface.createFromAsset(getAssets(), "HuXiaoBoKuHei.ttf");
        PangMenZhengDao = Typeface.createFromAsset(getAssets(), "PangMenZhengDao.ttf");
        SentyMARUKO_Elementary = Typeface.createFromAsset(getAssets(), "SentyMARUKO-Elementary.ttf");

        // getExtras() is dereferenced directly, so this page expects to be started with a bundle;
        // an empty imgurl makes toSetData take the background from the first server row.
        tid = getIntent().getExtras().getString("tid", "");
        mysaveid = getIntent().getExtras().getString("mysaveid", "");
        imgurl = getIntent().getExtras().getString("imgurl", "");
        type = getIntent().getExtras().getString("type", "");
        title = getIntent().getExtras().getString("title", "");
        imgurl2 = getIntent().getExtras().getString("imgurl2", "");
        ismyproduct = getIntent().getExtras().getBoolean("ismyproduct", false);
        whereComenIn = getIntent().getIntExtra("whereComeIn", 0);
        // Server path: a saved work is fetched by mysaveid, a plain template by tid; both end in
        // toSetData and loadeImage.
        if (whereComenIn == 0) {
            if (ismyproduct) {
                loadDataForMy();
            } else {
                loadData();
            }
        } else {
            // Intent path: mysaveid is read again without a default, mData and mData_normal both
            // come from the mData_normal key, and resetData from datas; onLoadingComplete then
            // takes its else branch and rebuilds from resetData.
            mysaveid = getIntent().getExtras().getString("mysaveid");
            isUpdate = getIntent().getExtras().getBoolean("isUpdate", false);
            template_height = getIntent().getExtras().getString("Template_height", "");
            template_width = getIntent().getExtras().getString("Template_width", "");
            mData_normal = getIntent().getExtras().getParcelableArrayList("mData_normal");
            mData = getIntent().getExtras().getParcelableArrayList("mData_normal");
            resetData = getIntent().getExtras().getParcelableArrayList("datas");
            loadeImage(imgurl);
        }
    }

    private void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        // 模版标签列表
        mLabelRecyclerView = (ListView) findViewById(R.id.rv_markers);
        // 位于模版上层的可拖拽的Canvas(记录文字显示区域)
        mLabelsContainer = (DraggableView) findViewById(R.id.drag_view);
        // 模版图片
        mTemplateImage = (Image666View) findViewById(R.id.image);
        // 输出模版信息，到编辑页面
        mNextStepButton = (TextView) findViewById(R.id.tv_next);
        // 选中文字后 layout item 区域显示的边框
        mFrameView = findViewById(R.id.frame);
        // 装模版以及模版上面内容的Layout
        mDisplayTemplateArea = (RelativeLayout) findViewById(R.id.rl_display_area);
        //清除文字
        clear_txt = (TextView) findViewById(R.id.clear_txt);
        // Outline around the fitted template; showCompleteTemplate sizes it, and it is hidden
        // while a label is focused or the keyboard is open.
        border = findViewById(R.id.border);
    }

    private void initEvent() {
        // The exit dialog is built once; its two buttons use this activity as click listener, so
        // their ids are handled in onClick.
        alertDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        alertDialog.setView(initDialogView(), 0, 0, 0, 0);
        mHandler = new FrameAnimationHandler();
        mNextStepButton.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        clear_txt.setOnClickListener(this);
        // The adapter calls back into onItemClick, onTextChange and onImageChange on this
        // activity.
        adapter = new PostBjAdapter(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnFocusedViewContentChangeListener(this);
        mLabelRecyclerView.setAdapter(adapter);
        mLabelRecyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Every scroll event hands mItems to the adapter again, so the list follows
                // whatever mItems holds at that moment.
                adapter.setmData(mItems);
            }
        });
    }

    //退出弹窗
    private View initDialogView() {
        // Inflated with no parent and set into the dialog with zero padding on every side.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_exit_dialog, null, false);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        TextView title = (TextView) view.findViewById(R.id.log_title);
        // Cancel reads "don't save", confirm reads "save", and the title asks whether to save the
        // changed content.
        btn_cancel.setText("不保存");
        btn_sure.setText("保存");
        title.setText("内容已修改,是否保存?");
        btn_cancel.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        return view;
    }


    //模版详情加载接口
    private void loadData() {
        // The progress bar is stopped on request failure, on a JSON error, or when the template
        // image load fails or completes.
        ProgressUtil.startProgressBar(this);
        // The response is expected as an object with a list array; each element becomes one
        // PostInfoBean, and optString yields an empty string for a missing key, which later makes
        // Integer.parseInt throw for that row.
        FenvoLixRequest.getInstance().getPostDetailInfo(tid, new HttpBack() {

            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray list = jsonObject.getJSONArray("list");
                    // An empty list adds nothing and does not call toSetData, so no image load
                    // starts.
                    if (list.length() > 0) {
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject jsonObject1 = list.getJSONObject(i);
                            PostInfoBean bean = new PostInfoBean();
                            String image_url1 = jsonObject1.optString("image_url1");
                            String image_url2 = jsonObject1.optString("image_url2");
                            String sort = jsonObject1.optString("sort");
                            String type = jsonObject1.optString("type");
                            String title = jsonObject1.optString("title");
                            String gongyi = jsonObject1.optString("gongyi");
                            String price = jsonObject1.optString("price");
                            String size = jsonObject1.optString("size");
                            String timelimit = jsonObject1.optString("timelimit");
                            String tid = jsonObject1.optString("tid");
                            String txtcontent = jsonObject1.optString("txtcontent");
                            String txt_type = jsonObject1.optString("txt_type");
                            String x_begin = jsonObject1.optString("x_begin");
                            String y_begin = jsonObject1.optString("y_begin");
                            String img_height = jsonObject1.optString("img_height");
                            String img_width = jsonObject1.optString("img_width");
                            String txt_red = jsonObject1.optString("txt_red");
                            String txt_blue = jsonObject1.optString("txt_blue");
                            String txt_green = jsonObject1.optString("txt_green");
                            String txt_style = jsonObject1.optString("txt_style");
                            String txtFonts = jsonObject1.optString("txtFonts");
                            String txtSize = jsonObject1.optString("txtSize");
                            String txt_title = jsonObject1.optString("txt_title");
                            String blz3 = jsonObject1.optString("blz3");
                            String shouhouRemark = jsonObject1.optString("shouhouRemark");
                            String yinshuaRemark = jsonObject1.optString("yinshuaRemark");
                            String sowingmap1 = jsonObject1.optString("sowingmap1");
                            String sowingmap2 = jsonObject1.optString("sowingmap2");
                            String sowingmap3 = jsonObject1.optString("sowingmap3");
                            String sowingmap4 = jsonObject1.optString("sowingmap4");
                            String sowingmap5 = jsonObject1.optString("sowingmap5");
                            String typename = jsonObject1.optString("typename");
                            String param_id = jsonObject1.optString("param_id");
                            String parem_name = jsonObject1.optString("parem_name");
                            String id = jsonObject1.optString("id");
                            String template_width = jsonObject1.optString("template_width");
                            String template_height = jsonObject1.optString("template_height");
                            String duiqi = jsonObject1.optString("duiqi");
                            String duiqi2 = jsonObject1.optString("duiqi2");
                            String jianju = jsonObject1.optString("jianju");
                            String jianju2 = jsonObject1.optString("jianju2");
                            bean.setImage_url1(image_url1);
                            bean.setImage_url2(image_url2);
                            bean.setSort(sort);
                            bean.setType(type);
                            bean.setTitle(title);
                            bean.setGongyi(gongyi);
                            bean.setPrice(price);
                            bean.setSize(size);
                            bean.setTimelimit(timelimit);
                            bean.setTid(tid);
                            bean.setTxtcontent(txtcontent);
                            bean.setTxt_type(txt_type);
                            bean.setX_begin(x_begin);
                            bean.setY_begin(y_begin);
                            bean.setImg_width(img_width);
                            bean.setImg_height(img_height);
                            bean.setTxt_red(txt_red);
                            bean.setTxt_blue(txt_blue);
                            bean.setTxt_green(txt_green);
                            bean.setTxt_style(txt_style);
                            bean.setTxtFonts(txtFonts);
                            bean.setTxtSize(txtSize);
                            bean.setTxt_title(txt_title);
                            bean.setBlz3(blz3);
                            bean.setShouhouRemark(shouhouRemark);
                            bean.setYinshuaRemark(yinshuaRemark);
                            bean.setSowingmap1(sowingmap1);
                            bean.setSowingmap2(sowingmap2);
                            bean.setSowingmap3(sowingmap3);
                            bean.setSowingmap4(sowingmap4);
                            bean.setSowingmap5(sowingmap5);
                            bean.setTypename(typename);
                            bean.setParam_id(param_id);
                            bean.setParem_name(parem_name);
                            bean.setId(id);
                            bean.setTemplate_width(template_width);
                            bean.setTemplate_height(template_height);
                            bean.setDuiqi(duiqi);
                            bean.setDuiqi2(duiqi2);
                            bean.setJianju(jianju);
                            bean.setJianju2(jianju2);
                            // Rows are appended; mData is never cleared here, so a second load
                            // would add to the first.
                            mData.add(bean);
                        }
                        // Picks the background URL from the filled list and starts the image load
                        // that builds the labels.
                        toSetData(mData);
                    }

                } catch (JSONException e) {
                    ProgressUtil.stopProgressBar();
                    ToastHelper.show("网络不给力，请稍后再试");
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
                // With no data the next button is disabled, so onClick cannot pass an empty label
                // set to the edit page.
                findViewById(R.id.tv_next).setEnabled(false);
                ProgressUtil.stopProgressBar();
                ToastHelper.show("网络不给力，请稍后再试");
            }

            @Override
            public void finish() {

            }
        });

    }

    //我的作品加载接口
    private void loadDataForMy() {
        ProgressUtil.startProgressBar(this);
        // Same response shape as loadData but fetched by mysaveid; fewer fields are read, so
        // product details such as price and size stay unset on these beans.
        FenvoLixRequest.getInstance().getMyProductContent(mysaveid, new HttpBack() {

            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray list = jsonObject.getJSONArray("list");
                    if (list.length() > 0) {
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject jsonObject1 = list.getJSONObject(i);
                            PostInfoBean bean = new PostInfoBean();
                            String image_url1 = jsonObject1.optString("image_url1");
                            String image_url2 = jsonObject1.optString("image_url2");
                            String type = jsonObject1.optString("type");
                            String title = jsonObject1.optString("title");
                            String tid = jsonObject1.optString("tid");
                            String txtcontent = jsonObject1.optString("txtcontent");
                            String txt_type = jsonObject1.optString("txt_type");
                            String x_begin = jsonObject1.optString("x_begin");
                            String y_begin = jsonObject1.optString("y_begin");
                            String img_height = jsonObject1.optString("img_height");
                            String img_width = jsonObject1.optString("img_width");
                            String txt_red = jsonObject1.optString("txt_red");
                            String txt_blue = jsonObject1.optString("txt_blue");
                            String txt_green = jsonObject1.optString("txt_green");
                            String txt_style = jsonObject1.optString("txt_style");
                            String txtFonts = jsonObject1.optString("txtFonts");
                            String txtSize = jsonObject1.optString("txtSize");
                            String txt_title = jsonObject1.optString("txt_title");
                            String blz3 = jsonObject1.optString("blz3");
                            String typename = jsonObject1.optString("typename");
                            String id = jsonObject1.optString("id");
                            String template_width = jsonObject1.optString("template_width");
                            String template_height = jsonObject1.optString("template_height");
                            String duiqi = jsonObject1.optString("duiqi");
                            String duiqi2 = jsonObject1.optString("duiqi2");
                            String jianju = jsonObject1.optString("jianju");
                            String jianju2 = jsonObject1.optString("jianju2");
                            bean.setImage_url1(image_url1);
                            bean.setImage_url2(image_url2);
                            bean.setType(type);
                            bean.setTitle(title);
                            bean.setTid(tid);
                            bean.setTxtcontent(txtcontent);
                            bean.setTxt_type(txt_type);
                            bean.setX_begin(x_begin);
                            bean.setY_begin(y_begin);
                            bean.setImg_width(img_width);
                            bean.setImg_height(img_height);
                            bean.setTxt_red(txt_red);
                            bean.setTxt_blue(txt_blue);
                            bean.setTxt_green(txt_green);
                            bean.setTxt_style(txt_style);
                            bean.setTxtFonts(txtFonts);
                            bean.setTxtSize(txtSize);
                            bean.setTxt_title(txt_title);
                            bean.setBlz3(blz3);
                            bean.setTypename(typename);
                            bean.setId(id);
                            bean.setTemplate_width(template_width);
                            bean.setTemplate_height(template_height);
                            bean.setDuiqi(duiqi);
                            bean.setDuiqi2(duiqi2);
                            bean.setJianju(jianju);
                            bean.setJianju2(jianju2);

                            // As in loadData, rows are appended to mData and later turned into
                            // labels in onLoadingComplete.
                            mData.add(bean);
                        }
                        toSetData(mData);
                    }

                } catch (JSONException e) {
                    ProgressUtil.stopProgressBar();
                    ToastHelper.show("网络不给力，请稍后再试");
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
                findViewById(R.id.tv_next).setEnabled(false);
                ProgressUtil.stopProgressBar();
                ToastHelper.show("网络不给力，请稍后再试");
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Example: with no imgurl extra and a first row with image_url1 "a_1.jpg" and image_url2
     * "b.jpg", imgurl becomes "b.jpg", imgurl2 becomes "a_1.jpg", and "a_1.jpg" is loaded; a
     * non-empty imgurl extra is loaded as it is.
     */
    private void toSetData(List<PostInfoBean> mData) {
        if ((imgurl.isEmpty() || imgurl == null) && mData != null&&mData.size()>0) {
            imgurl = mData.get(0).getImage_url2();
            imgurl2 = mData.get(0).getImage_url1();
            //默认取出第一张网址
            loadeImage(imgurl2);
        } else {
            loadeImage(imgurl);
        }
    }

    /**
     * Builds a focusable full-width popup whose height is the screen height less 35dp and the
     * status bar; the background drawable is set so that taps outside dismiss it.
     */
    private void initWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_imagepreview_items, null);
        popWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                getWindowManager().getDefaultDisplay().getHeight() - DimensionHelper.dip2px(35) - ScreenHelper
                        .getStatusBarHeight(), true);
        // 需要设置一下此参数，点击外边可消失
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置点击窗口外边窗口消失
        popWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popWindow.setFocusable(true);
        // Dismissal triggers no extra work.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * The URL passed in is captured by the click handler for the preview, and the loaded image's
     * completion callback is where the labels are built, so nothing is drawn until this load
     * finishes.
     */
    private void loadeImage(final String imgurl) {
        mTemplateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the keyboard is up, a tap on the template only closes it and does not open
                // the preview.
                if (inputIsShow) {
                    imm.hideSoftInputFromWindow(PostBjActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                } else {

                    //预览图片
                    Intent intent = new Intent(PostBjActivity.this, PreviewImageActivity.class);
                    Bundle bundle = new Bundle();
                    // The preview receives the background URL, resetData as lastData, and either
                    // the full server rows or the type-2 rows depending on how this page was
                    // entered.
                    bundle.putString("bngImageUrl", imgurl);
                    bundle.putParcelableArrayList("lastData", resetData);
                    if (whereComenIn == 0) {
                        bundle.putParcelableArrayList("mData", mData);
                    } else {
                        bundle.putParcelableArrayList("mData", mData_normal);
                    }

                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
            }
        });
        // The relative URL is prefixed with Contentbean.File_URL before loading.
        ImageUtil.showThumbImage(Contentbean.File_URL + imgurl, mTemplateImage, new SimpleImageLoadingListener() {

            // Holds the label built most recently; each branch below assigns a new LabelItem
            // before adding it, including the asynchronous image callbacks.
            private LabelItem labelItem;

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failed load stops the progress bar and builds no labels.
                ProgressUtil.stopProgressBar();
                ToastHelper.show("网络不给力,请稍后重试");
                super.onLoadingFailed(imageUri, view, failReason);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                ProgressUtil.stopProgressBar();
                // Labels are built from the server rows on the server path, and from resetData
                // otherwise.
                if (whereComenIn == 0) {
                    try {


                        // Template size comes from the first row only. Example: if dip2px returns
                        // 1500 for a template_width of 750 and the screen is 1080 px wide,
                        // mTemplateScale is 1500/1080 ≈ 1.39.
                        if (PostBjActivity.this.mData.size() > 0) {
                            template_width = mData.get(0).getTemplate_width();
                            template_height = mData.get(0).getTemplate_height();
                            mTemplateScale = (float) DimensionHelper.dip2px(Integer.parseInt(template_width)) /
                                    mDisplayMetrics.widthPixels;
                        }
                        for (int i = 0; i < mData.size(); i++) {
                            final PostInfoBean bean = mData.get(i);

                            // Type "0" rows become text labels, "1" rows become image labels
                            // loaded from a URL, and "2" rows are only kept in mData_normal.
                            final String txt_type = bean.getTxt_type();
                            try {

                            // Integer.parseInt throws on an empty or non-numeric field. The catch
                            // NumberFormatException at the end of this loop then skips only this
                            // row's label.
                            final int x_begin = Integer.parseInt(bean.getX_begin());
                            // Size and colour fields are parsed for every row type, so an image or
                            // type-2 row with blank numbers also ends in the catch below.
                            final int y_begin = Integer.parseInt(bean.getY_begin());
                            final int img_width = Integer.parseInt(bean.getImg_width());
                            final int img_height = Integer.parseInt(bean.getImg_height());

                            final String txtcontent = bean.getTxtcontent();

                            final int txtSize = Integer.parseInt(bean.getTxtSize());
                            final int txt_red = Integer.parseInt(bean.getTxt_red());
                            final int txt_blue = Integer.parseInt(bean.getTxt_blue());
                            final int txt_green = Integer.parseInt(bean.getTxt_green());
                            final String txtFonts = bean.getTxtFonts();

                            String duiqi = bean.getDuiqi();

                            String duiqi2 = bean.getDuiqi2();

                            String txt_style = bean.getTxt_style();

                            String jianju = bean.getJianju();

                            String jianju2 = bean.getJianju2();
                            final String txt_title = bean.getTxt_title();

                            if ("0".equals(txt_type)) {
                                // Components are passed in red, green, blue order;
                                // saveAndCommitData splits the colour back with int2Rgb.
                                int textcolor = H_Util.rgb2Int(new int[]{
                                        txt_red, txt_green, txt_blue
                                });
                                //设置对齐 默认居中
                                int gravity;
                                // duiqi sets the horizontal alignment ("0" centre, "1" start, "2"
                                // end) and duiqi2 "0" centres vertically while any other value
                                // pins the text to the top. Example: duiqi "1", duiqi2 "5" gives
                                // START|TOP, and an unknown duiqi centres both ways.
                                switch (duiqi) {
                                    case "0":
                                        if ("0".equals(duiqi2)) {
                                            gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                                        } else {
                                            gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                                        }
                                        break;
                                    case "1":
                                        if ("0".equals(duiqi2)) {
                                            gravity = GravityCompat.START | Gravity.CENTER_VERTICAL;
                                        } else {
                                            gravity = GravityCompat.START | Gravity.TOP;
                                        }
                                        break;
                                    case "2":
                                        if ("0".equals(duiqi2)) {
                                            gravity = GravityCompat.END | Gravity.CENTER_VERTICAL;
                                        } else {
                                            gravity = GravityCompat.END | Gravity.TOP;
                                        }
                                        break;
                                    default:
                                        gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                                }


                                // Bounds are left = x_begin, top = y_begin, right = x_begin +
                                // img_width, bottom = y_begin + img_height, so x 20, y 40, width
                                // 300, height 60 gives (20, 40, 320, 100); the text is
                                // Base64-decoded here and re-encoded on save.
                                labelItem = new LabelItem(x_begin, y_begin, x_begin + img_width,
                                        y_begin + img_height, true, false,
                                        H_Util.Base64Decode(txtcontent),
                                        textcolor, txtSize, gravity, txtFonts, txt_style, duiqi, duiqi2, jianju, jianju2);
                                labelItem.setImageWidth(img_width);
                                labelItem.setImageHeight(img_height);
                                // Records the row index the label came from.
                                labelItem.setNum(i);
                                labelItem.setTxt_type(txt_type);
                                labelItem.setTitle(txt_title);
                                // isAdd 0 marks a template label; the edit-result handler groups
                                // items with isAdd 1 as text added later.
                                labelItem.setIsAdd(0);
                                mItems.add(labelItem);
                                resetData.add(labelItem);
                            } else if ("1".equals(txt_type)) {
                                final int finalI = i;
                                // Glide may deliver the bitmap after this loop has finished, so
                                // image labels can be appended after the text labels, in the order
                                // their loads complete; each arrival calls canvsData, which
                                // redraws every label.
                                Glide.with(PostBjActivity.this).load(Contentbean.File_URL + txtcontent).asBitmap()
                                        .into(new SimpleTarget<Bitmap>() {

                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super
                                                    Bitmap> glideAnimation) {
                                                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),
                                                        resource);
                                                // The drawable's bytes are stored as the label image
                                                // and again below as the crop bytes, and txtcontent
                                                // goes in as the last argument.
                                                labelItem = new LabelItem(x_begin, y_begin,
                                                        x_begin + img_width, y_begin + img_height,
                                                        true, false,
                                                        CanvsImageUtil.getImageByteArray(bitmapDrawable),
                                                        txtcontent);
                                                labelItem.setCropImageByteArray(CanvsImageUtil.getImageByteArray(bitmapDrawable));
                                                labelItem.setImageWidth(img_width);
                                                labelItem.setImageHeight(img_height);
                                                labelItem.setNum(finalI);
                                                labelItem.setTitle(txt_title);
                                                labelItem.setDefultImg(0);
                                                labelItem.setIsAdd(0);
                                                labelItem.setTxt_type(txt_type);
                                                mItems.add(labelItem);
                                                resetData.add(labelItem);
                                                canvsData();
                                            }
                                        });
                            } else if ("2".equals(txt_type)) {
                                // Type-2 rows get no view and no LabelItem.
                                mData_normal.add(bean);
                            }
                            } catch (NumberFormatException e) {
                                // Type-2 rows with blank numeric fields are still filed into
                                // mData_normal, so they reach the edit page even though parsing
                                // failed.
                                if ("2".equals(txt_type)) {
                                    mData_normal.add(bean);
                                }
                                e.printStackTrace();
                            }
                        }
                        // Draws the text labels and any image labels already delivered, then fits
                        // the template on screen.
                        canvsData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On the intent path template_width comes from the extras, and the labels are
                    // rebuilt from resetData rather than parsed from rows.
                    mTemplateScale = (float) DimensionHelper.dip2px(Integer.parseInt(template_width)) /
                            mDisplayMetrics.widthPixels;
                    //重新加载已编辑的数据
                    canvsForPreView();
                    adapter.setTemplate_hegiht(Integer.parseInt(template_height));
                    adapter.setTemplate_width(Integer.parseInt(template_width));
                    // After canvsForPreView, mItems and resetData are the same list, so the
                    // adapter shows the list that will be saved.
                    adapter.setmData(mItems);


                }

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                super.onLoadingCancelled(imageUri, view);
            }
        });


    }

    /**
     * Clears the container, passes the template size to the adapter, then adds one view per label
     * in mItems order: an image view when the label has bytes, otherwise a text view with its
     * mapped font. Integer.parseInt throws here if either template size is not numeric.
     */
    private void canvsData() {
        mLabelsContainer.resetForBj();

        adapter.setTemplate_hegiht(Integer.parseInt(template_height));
        adapter.setTemplate_width(Integer.parseInt(template_width));
        for (LabelItem labelItem : mItems) {
            if (labelItem.imageByteArray != null) {
                mLabelsContainer.addDragImageView(mTemplateScale, labelItem);
            } else {
                Typeface typeface = null;
                // Both spellings of HappyZcool map to the same font; any name not listed falls
                // back to the system default typeface.
                switch (labelItem.textTypeface) {
                    case "FZSSJW--GB1-0":
                        typeface = FZSSJW;
                        break;
                    case "FZKTJW--GB1-0":
                        typeface = FZKTJW;
                        break;
                    case "FZHTJW--GB1-0":
                        typeface = FZHTJW;
                        break;
                    case "happyzcool-2016":
                    case "HappyZcool-2016":
                        typeface = HappyZcool;
                        break;
                    case "HuXiaoBoKuHei":
                        typeface = HuXiaoBoKuHei;
                        break;
                    case "PangMenZhengDao":
                        typeface = PangMenZhengDao;
                        break;
                    case "SentyMARUKO-Elementary":
                        typeface = SentyMARUKO_Elementary;
                        break;
                    default:
                        typeface = DEFAULT;
                }
                mLabelsContainer.addDragTextView(mTemplateScale, labelItem, typeface);
            }
        }
        // The adapter gets the same list the views were built from, so list positions and
        // container positions match.
        adapter.setmData(mItems);
        initFrame();
    }

    /**
     * This rebuild uses resetData. Text labels with empty text get a view with the default
     * typeface, so the views stay in step with mItems.
     */
    private void canvsForPreView() {
        mLabelsContainer.resetForBj();

        // Clearing empties the list mItems held before; the assignment that follows makes mItems
        // and resetData the same list object.
        mItems.clear();

        mItems = resetData;


        for (LabelItem labelItem : mItems) {
            if (labelItem.imageByteArray != null) {
                mLabelsContainer.addDragImageView(mTemplateScale, labelItem);
            } else {
                if (!TextUtils.isEmpty(labelItem.text)) {
                    Typeface typeface = null;
                    switch (labelItem.textTypeface) {
                        case "FZSSJW--GB1-0":
                            typeface = FZSSJW;
                            break;
                        case "FZKTJW--GB1-0":
                            typeface = FZKTJW;
                            break;
                        case "FZHTJW--GB1-0":
                            typeface = FZHTJW;
                            break;
                        case "happyzcool-2016":
                        case "HappyZcool-2016":
                            typeface = HappyZcool;
                            break;
                        case "HuXiaoBoKuHei":
                            typeface = HuXiaoBoKuHei;
                            break;
                        case "PangMenZhengDao":
                            typeface = PangMenZhengDao;
                            break;
                        case "SentyMARUKO-Elementary":
                            typeface = SentyMARUKO_Elementary;
                            break;
                        default:
                            typeface = DEFAULT;
                    }
                    mLabelsContainer.addDragTextView(mTemplateScale, labelItem, typeface);
                } else {
                    mLabelsContainer.addDragTextView(mTemplateScale, labelItem, DEFAULT);
                }
            }
        }
        initFrame();
    }

    /**
     * Measurement is posted because measured heights are still zero before the layout pass.
     * Example: a 1200 px display area and a 1600 px template image give mScale 0.75.
     */
    private void initFrame() {
        // The drag container is disabled while the template is shown whole.
        mLabelsContainer.setEnabled(false);

        mDisplayTemplateArea.post(new Runnable() {
            @Override
            public void run() {
                mDisplayAreaHeight = mDisplayTemplateArea.getMeasuredHeight();
                mScale = (float) mDisplayAreaHeight / mTemplateImage.getMeasuredHeight();
                showCompleteTemplate();
            }
        });

        CanvsImageUtil.switchFrame(mDisplayTemplateArea, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Discards the changes and closes the page without setting a result.
            case R.id.btn_cancel:
                alertDialog.dismiss();
                finish();
                break;
            case R.id.btn_sure:
                // The save request is started here; the page changes once it succeeds.
                saveAndCommitData();
                // The dialog closes at once, but the page stays until the upload succeeds.
                alertDialog.dismiss();
                break;
            case R.id.clear_txt:
                // The adapter clears the label texts, and the page counts as modified.
                adapter.clearText();
                isUpdate = true;
                break;
            case R.id.rl_back:
                // With unsaved changes the save dialog is shown; otherwise the page reports
                // RESULT_CANCELED and closes.
                if (isUpdate) {
                    alertDialog.show();
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
            case R.id.tv_next:
                // The edit page is opened only when at least one label exists.
                if (mItems != null && mItems.size() > 0) {
                    Intent intent = new Intent(this, PhotoEditActivity.class);
                    Bundle bundle = new Bundle();

                    bundle.putParcelableArrayList("datas", mItems);
                    bundle.putParcelableArrayList("mData_normal", mData_normal);
                    bundle.putString("imgurl", imgurl);
                    bundle.putString("imgurl2", imgurl2);
                    bundle.putBoolean("ismyproduct", ismyproduct);
                    bundle.putString("mysaveid", mysaveid);
                    bundle.putString("Template_width", template_width);
                    bundle.putString("Template_height", template_height);
                    bundle.putString("tid", tid);
                    bundle.putString("title", title);
                    bundle.putString("type", type);
                    bundle.putString("flag1", "bjToEdit");
                    // When server rows exist, the template size and type from the first row
                    // overwrite the values put above under the same keys, and posttitle is only
                    // set in this case.
                    if (mData.size() > 0) {

                        bundle.putString("Template_width", mData.get(0).getTemplate_width());
                        bundle.putString("Template_height", mData.get(0).getTemplate_height());
                        bundle.putString("posttitle", mData.get(0).getTitle());
                        bundle.putString("type", mData.get(0).getType());
                    }
                    intent.putExtra("bundle", bundle);
                    // The flag is cleared before leaving; the edit page's result can set it again
                    // through its isUpdate extra.
                    isUpdate = false;
                    startActivityForResult(intent, POSTBJTOEDIT);
                } else {
                    ToastHelper.show("网络不给力!");
                }
                break;
            default:
                break;
        }
    }

    //保存编辑数据
    private void saveAndCommitData() {
        // Builds one JSON object per label in resetData order into content_arr, and a separate
        // outer object that carries the bitmaps of locally replaced images, then uploads both.
        JSONObject object = new JSONObject();
        JSONArray content_arr = new JSONArray();
        // Text labels and URL-backed images share the key TempImg1, so local bitmaps are numbered
        // from TempImg2.
        int j = 1;
        try {

            for (LabelItem labelItem : resetData) {
                JSONObject jsonObject = new JSONObject();
                // Text label: position and size are taken back from the bounds, for example left
                // 20 and right 320 give img_width 300, and the text is Base64-encoded again.
                if (labelItem.imageByteArray == null) {
                    jsonObject.put("TempImg", "TempImg1");
                    jsonObject.put("txt_title", labelItem.getTitle());
                    jsonObject.put("txtcontent", H_Util.Base64Encode(labelItem.text));
                    jsonObject.put("txt_type", "0");
                    jsonObject.put("x_begin", labelItem.left);
                    jsonObject.put("y_begin", labelItem.top);
                    jsonObject.put("img_height", labelItem.bottom - labelItem.top);
                    jsonObject.put("img_width", labelItem.right - labelItem.left);
                    int textColor = labelItem.textColor;
                    // The packed colour is split into its red, green and blue parts and each is
                    // sent as a string.
                    int[] colors = H_Util.int2Rgb(textColor);
                    jsonObject.put("txt_red", "" + colors[0]);
                    jsonObject.put("txt_green", "" + colors[1]);
                    jsonObject.put("txt_blue", "" + colors[2]);
                    jsonObject.put("txt_style", labelItem.txt_style);
                    jsonObject.put("txtFonts", labelItem.textTypeface);
                    jsonObject.put("txtSize", labelItem.textSize);
                    jsonObject.put("duiqi", labelItem.duiqi);
                    jsonObject.put("duiqi2", labelItem.duiqi2);
                    // Any non-zero isBack value is sent as "1".
                    if (labelItem.getIsBack() == 0) {
                        jsonObject.put("is_back", "0");
                    } else {
                        jsonObject.put("is_back", "1");
                    }
                } else {
                    // An image that still has its server URL is sent by URL, with the text styling
                    // fields set to "0".
                    jsonObject.put("txt_title", labelItem.getTitle());
                    if (labelItem.imgUrl != null) {
                        jsonObject.put("txtcontent", labelItem.imgUrl);
                        jsonObject.put("TempImg", "TempImg1");
                        jsonObject.put("txt_type", "1");
                        jsonObject.put("x_begin", labelItem.left);
                        jsonObject.put("y_begin", labelItem.top);
                        jsonObject.put("img_height", labelItem.bottom - labelItem.top);
                        jsonObject.put("img_width", labelItem.right - labelItem.left);
                        jsonObject.put("txt_red", "0");
                        jsonObject.put("txt_green", "0");
                        jsonObject.put("txt_blue", "0");
                        jsonObject.put("txt_style", "0");
                        jsonObject.put("txtFonts", "0");
                        jsonObject.put("txtSize", "0");
                        jsonObject.put("duiqi", "0");
                        jsonObject.put("duiqi2", "0");
                        if (labelItem.getIsBack() == 0) {
                            jsonObject.put("is_back", "0");
                        } else {
                            jsonObject.put("is_back", "1");
                        }
                    } else {
                        // The decoded bitmap is put in the outer object under its own key
                        // ("TempImg2", "TempImg3", ...), which the item's "TempImg" names.
                        j = j + 1;
                        // The decoded Bitmap itself is stored as the value in the outer object,
                        // which is passed to uploadPoster.
                        object.put("TempImg" + j, BitmapFactory.decodeByteArray(labelItem.imageByteArray, 0, labelItem
                                .imageByteArray.length));
                        jsonObject.put("txt_type", "1");
                        jsonObject.put("TempImg", "TempImg" + j);
                        jsonObject.put("x_begin", labelItem.left);
                        jsonObject.put("y_begin", labelItem.top);
                        jsonObject.put("img_height", labelItem.bottom - labelItem.top);
                        jsonObject.put("img_width", labelItem.right - labelItem.left);
                        jsonObject.put("txt_red", "0");
                        jsonObject.put("txt_green", "0");
                        jsonObject.put("txt_blue", "0");
                        jsonObject.put("txt_style", "0");
                        jsonObject.put("txtFonts", "0");
                        jsonObject.put("txtSize", "0");
                        jsonObject.put("duiqi", "0");
                        jsonObject.put("duiqi2", "0");
                        if (labelItem.getIsBack() == 0) {
                            jsonObject.put("is_back", "0");
                        } else {
                            jsonObject.put("is_back", "1");
                        }
                    }

                }
                // Items are added in resetData order, so the uploaded order matches the list
                // order.
                content_arr.put(jsonObject);
            }
            // 去掉文件名中扩展名前的两个字符
            if (imgurl2.lastIndexOf(".") > 0 && imgurl2.substring(0, imgurl2.lastIndexOf(".")).endsWith("_1")) {
                String suffix = imgurl2.substring(imgurl2.lastIndexOf("."));
                String prefix = imgurl2.substring(0, imgurl2.lastIndexOf(".") - 2);
                imgurl2 = prefix + suffix;
            }

            //保存数据
            FenvoLixRequest.getInstance().uploadPoster(imgurl2, mysaveid, type, tid, title,
                    object, content_arr.toString(), new HttpBack() {

                        @Override
                        public void success(String response) {
                            // The response is logged, then the page returns to PosterHomeActivity.
                            LogHelper.e("uploaddata", response + "===");
                            startActivity(new Intent(PostBjActivity.this, PosterHomeActivity.class));
                            PostBjActivity.this.finish();
                        }

                        @Override
                        public void failed(String response) {
                            // On failure only a toast appears; the dialog is already closed and
                            // the page stays open.
                            ToastHelper.show("网络不给力，请稍后再试");
                        }

                        @Override
                        public void finish() {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Same decision as the top-bar back button, but here no result code is set.
        if (isUpdate) {
            alertDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Scales the template image and the drag container about their top-left corner by mScale and
     * centres them horizontally. Example: a 1080 px screen, a 1200 px child and mScale 0.75 give a
     * translationX of (1080 − 900) / 2 = 90.
     */
    private void showCompleteTemplate() {
        for (int i = 0; i < mDisplayTemplateArea.getChildCount(); i++) {
            View child = mDisplayTemplateArea.getChildAt(i);
            if (child instanceof DraggableView || child instanceof Image666View) {
                child.setPivotX(0);
                child.setPivotY(0);
                child.setScaleX(mScale);
                child.setScaleY(mScale);
                child.setTranslationX(((float) mDisplayMetrics.widthPixels - (float) child.getMeasuredWidth() * mScale)
                        / 2.0f);
                child.setTranslationY(0);
            }
        }
        // The border takes the scaled width of the template but its unscaled height.
        ViewGroup.LayoutParams layoutParams = border.getLayoutParams();
        layoutParams.width = (int) (mTemplateImage.getWidth() * mScale);
        layoutParams.height = mTemplateImage.getHeight();
        border.setLayoutParams(layoutParams);
        // Makes the display area visible once it has been fitted.
        mDisplayTemplateArea.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the template at full size and shifts it so the chosen label lands in the visible area.
     * The position must be a valid index into the container's move layouts.
     */
    @Override
    public void onItemClick(View view, int position, int isAdd) {
        border.setVisibility(View.GONE);
        curPostion = position;
        clickIsAdd = isAdd;
        MoveLayout moveLayout = mLabelsContainer.getMoveLayoutList().get(position);
        for (int i = 0; i < mDisplayTemplateArea.getChildCount(); i++) {
            View child = mDisplayTemplateArea.getChildAt(i);
            if (child instanceof DraggableView || child instanceof Image666View) {
                child.setPivotX(0);
                child.setPivotY(0);
                child.setScaleX(1);
                child.setScaleY(1);
                // A label in the upper half is centred vertically, otherwise it is aligned to the
                // bottom, both 6dp higher. Example: area 1000, label top 300 and height 100 give a
                // translationY of −300 + 450 − 6dp.
                if (Math.abs(moveLayout.getY()) < (mDisplayAreaHeight / 2)) {
                    child.setTranslationX(mDisplayTemplateArea.getLeft());
                    child.setTranslationY(-moveLayout.getTop() + (mDisplayAreaHeight - moveLayout
                            .getMeasuredHeight()) / 2 - DimensionHelper.dip2px(6));
                } else {
                    child.setTranslationX(mDisplayTemplateArea.getLeft());
                    child.setTranslationY(-moveLayout.getTop() + (mDisplayAreaHeight - moveLayout
                            .getMeasuredHeight()) - DimensionHelper.dip2px(6));
                }
            }
        }
        // The highlight goes around the first child of the label's move layout.
        showFocusedAnimation(moveLayout.getChildAt(0), moveLayout);
    }

    private void showFocusedAnimation(View text, View moveLayout) {
        // The frame is 10 px larger than the child and offset 5 px up and left, leaving a 5 px
        // margin on every side.
        FrameLayout.LayoutParams textLayoutParams = (FrameLayout.LayoutParams) text.getLayoutParams();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(text.getMeasuredWidth() + 10, text
                .getMeasuredHeight() + 10);
        lp.setMargins(moveLayout.getLeft() + textLayoutParams.leftMargin - 5, moveLayout.getTop() + textLayoutParams
                .topMargin - 5, 0, 0);
        mFrameView.setLayoutParams(lp);
        // Message.obtain takes a pooled message; what 0, the frame view and 800 in arg1 are what
        // FrameAnimationHandler receives.
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = mFrameView;
        msg.arg1 = 800;
        mHandler.sendMessage(msg);
    }


    @Override
    public void keyBoardShow(int height) {
        // While typing, the border and the next button are hidden.
        border.setVisibility(View.GONE);
        mNextStepButton.setVisibility(View.GONE);
        inputIsShow = true;
    }

    @Override
    public void keyBoardHide(int height) {
        border.setVisibility(View.VISIBLE);
        // The template is fitted to the screen again once the keyboard closes, and the next button
        // returns 200 ms later.
        showCompleteTemplate();
        mHandle.postDelayed(new Runnable() {

            @Override
            public void run() {
                mNextStepButton.setVisibility(View.VISIBLE);
            }
        }, 200);
        inputIsShow = false;
    }

    @Override
    public void onTextChange(String newContent, int position) {
        // Only the view's text is changed here; the page is marked modified so leaving it asks
        // whether to save.
        View view = mLabelsContainer.getMoveLayoutList().get(position).getChildAt(0);
        if (view != null && view instanceof TextView) {
            ((TextView) view).setText(newContent);
        }
        isUpdate = true;
    }

    @Override
    public void onImageChange(ImageView imageView, int position) {
        // The position is kept so the crop result can be written back to the right label.
        curPosition = position;
        gotoXiangce();
    }

    /**
     * Opens the picker for a single image under request code 201; its result is handled in
     * onActivityResult.
     */
    private void gotoXiangce() {
        Intent intent = new Intent(this, FirstImageGridActivity.class);
        intent.putExtra("where", "bjpage");
        intent.putExtra("from", 1);
        intent.putExtra("number", 1);
        startActivityForResult(intent, 201);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop reopens the picker, so the user can choose another picture.
        if (resultCode == RESULT_CANCELED && requestCode == UCrop.REQUEST_CROP) {
            Intent intent = new Intent(this, FirstImageGridActivity.class);
            intent.putExtra("where", "bjpage");
            intent.putExtra("from", 1);
            intent.putExtra("number", 1);
            startActivityForResult(intent, 201);
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 201) {
                if (data != null) {
                    // Only the first selected path is used; the crop folder on external storage is
                    // created if it is missing, and mkdir creates just that one level.
                    ArrayList<String> tempList = data.getStringArrayListExtra("img_url");

                    if (tempList != null && tempList.size() > 0) {
                        Uri sourceUri = Uri.fromFile(new File(tempList.get(0)));
                        String saveDir = Environment.getExternalStorageDirectory() + "/crop";
                        File dir = new File(saveDir);
                        if (!dir.exists()) {
                            dir.mkdir();// 创建文件夹
                        }
                        // The aspect ratio is 1:1 by default; when the label already holds an
                        // image its bounds are used, so a 300 × 150 label is cropped at 2:1 with
                        // free-style cropping off.
                        int ratioWidth = 1;
                        int ratioHeight = 1;

                        if (mItems.get(curPosition).imageByteArray != null) {
                            ratioWidth = mItems.get(curPosition).right - mItems.get(curPosition).left;
                            ratioHeight = mItems.get(curPosition).bottom - mItems.get(curPosition).top;
                        }

                        // Every crop writes to the same file, crop, in that folder, replacing the
                        // previous one.
                        Uri destinationUri = Uri.fromFile(new File(saveDir, "crop"));
                        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
                        uCrop.withAspectRatio(ratioWidth, ratioHeight);

                        UCrop.Options options = new UCrop.Options();
                        options.setCompressionQuality(100);
                        options.setHideBottomControls(true);
                        options.setFreeStyleCropEnabled(false);

                        uCrop.withOptions(options);
                        uCrop.start(this);
                    }
                }
            } else if (requestCode == POSTBJTOEDIT) {
                //处理数据
                if (data != null) {
                    // The returned datas list replaces resetData, and the views are rebuilt from
                    // it in a new order.
                    ArrayList<LabelItem> resultData = data.getExtras().getParcelableArrayList("datas");
                    resetData = resultData;
                    mysaveid = data.getExtras().getString("mysaveid");
                    if (data.getExtras().getBoolean("isUpdate", false)) {
                        isUpdate = true;
                    }

                    mLabelsContainer.resetForBj();

                    ArrayList<LabelItem> changeItem = new ArrayList<>();
                    ArrayList<LabelItem> imgItem = new ArrayList<>();
                    ArrayList<LabelItem> addFrontItem = new ArrayList<>();
                    for (LabelItem item : resetData) {
                        //加载不同样式文字布局即背景海膜
                        if (item.imageByteArray == null && item.getIsAdd() != 1 || item.getTitle().equals("二维码")) {
                            changeItem.add(item);
                        }
                        //后添加的文字
                        if (item.imageByteArray == null && item.getIsAdd() == 1) {
                            addFrontItem.add(item);
                        }

                        //加载图片类
                        if (item.imageByteArray != null && !item.getTitle().equals("二维码")) {
                            imgItem.add(item);

                        }
                    }
                    // The three groups are put back as template text and QR items first, then
                    // added text, then other images.
                    resetData.clear();
                    resetData.addAll(changeItem);
                    resetData.addAll(addFrontItem);
                    resetData.addAll(imgItem);
                    mItems.clear();
                    // mItems gets the same item objects as resetData but stays a separate list.
                    mItems.addAll(resetData);

                    // Rebuilds the views in the new order, with the same font mapping and the same
                    // default-font rule for empty text as canvsForPreView.
                    for (LabelItem item : mItems) {
                        if (item.imageByteArray != null) {
                            mLabelsContainer.addDragImageView(mTemplateScale, item);
                        } else {
                            if (!TextUtils.isEmpty(item.text)) {
                                Typeface typeface = null;
                                switch (item.textTypeface) {
                                    case "FZSSJW--GB1-0":
                                        typeface = FZSSJW;
                                        break;
                                    case "FZKTJW--GB1-0":
                                        typeface = FZKTJW;
                                        break;
                                    case "FZHTJW--GB1-0":
                                        typeface = FZHTJW;
                                        break;
                                    case "happyzcool-2016":
                                    case "HappyZcool-2016":
                                        typeface = HappyZcool;
                                        break;
                                    case "HuXiaoBoKuHei":
                                        typeface = HuXiaoBoKuHei;
                                        break;
                                    case "PangMenZhengDao":
                                        typeface = PangMenZhengDao;
                                        break;
                                    case "SentyMARUKO-Elementary":
                                        typeface = SentyMARUKO_Elementary;
                                        break;
                                    default:
                                        typeface = DEFAULT;
                                }
                                mLabelsContainer.addDragTextView(mTemplateScale, item, typeface);
                            } else {
                                mLabelsContainer.addDragTextView(mTemplateScale, item, DEFAULT);
                            }
                        }
                    }
                    initFrame();
                    adapter.setmData(resetData);
                } else {
                    // The edit page returning OK without data closes this page with OK as well.
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                Uri output = UCrop.getOutput(data);
                Bitmap photoBmp = null;
                try {
                    // The cropped file is loaded and recompressed as JPEG at quality 100; each
                    // toByteArray call returns a new copy of the bytes.
                    photoBmp = BitmapCompressHelper.getBitmapFormUri(this, output);
                    if (photoBmp != null) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        photoBmp.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

                        mItems.get(curPosition).imageByteArray = byteArrayOutputStream.toByteArray();
                        resetData.get(curPosition).imageByteArray = byteArrayOutputStream.toByteArray();
                        // Clearing imgUrl makes saveAndCommitData upload this label as a local
                        // bitmap under a TempImg key instead of by its old URL.
                        if (mItems.get(curPosition).imgUrl != null) {
                            mItems.get(curPosition).imgUrl = null;
                            resetData.get(curPosition).imgUrl = null;
                        }
                        mItems.get(curPosition).setCropImageByteArray(byteArrayOutputStream.toByteArray());
                        resetData.get(curPosition).setCropImageByteArray(byteArrayOutputStream.toByteArray());
                        // Redraws every label from mItems, so the new picture appears at once.
                        canvsData();
                        isUpdate = true;
                        adapter.setmData(mItems);
                    } else {
                        ToastHelper.show("出现异常,请稍后再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 沉浸状态栏
     */
    public static void initStatusBar(Activity activity, int barColor) {
        // Below KitKat nothing changes; from KitKat on, the status bar is made translucent and a
        // coloured view of its height is laid under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            activity.getWindow()
                    .addFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int statusBarHeight = ScreenHelper.getStatusBarHeight();

            // create a rect view
            View rectView = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            rectView.setLayoutParams(params);
            // system bar
            rectView.setBackgroundColor(activity.getResources().getColor(
                    barColor));
            ViewGroup decorView = (ViewGroup) activity.getWindow()
                    .getDecorView();
            decorView.addView(rectView);

            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity
                    .findViewById(android.R.id.content)).getChildAt(0);
            if (rootView != null) {
                // Letting the content root fit system windows pads the content below the status
                // bar, so it does not sit under the coloured strip.
                rootView.setFitsSystemWindows(true);
                rootView.setClipToPadding(true);
            }
        }
    }

}
