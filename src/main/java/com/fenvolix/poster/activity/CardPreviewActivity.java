/*
 * Previews a two-sided card built from server template rows and lets the user save it, share it or
 * open an edit screen. Coming back from editing with no save id, it shows the saved front and back
 * pictures while loadData builds labels from the template; otherwise loadDataForMy fetches the
 * saved product and draws it. sortingData splits rows into front and back LabelItem lists,
 * canvsDataZ and canvsDataF place them on each side's DraggableView, and initFrame measures before
 * showCompleteTemplate scales and snapshots both sides into bitmap and bitmap_back. Sharing reads
 * the labels back from the canvases with getCanvsItem, then upLoadImg sends them.
 */
package com.fenvolix.poster.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.core.utils.BitmapHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.NetworkHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.poster.entity.PostInfoBean;
import com.fenvolix.poster.touchcanvs.beans.LabelItem;
import com.fenvolix.poster.touchcanvs.photoview.PhotoView;
import com.fenvolix.poster.touchcanvs.utils.CanvsImageUtil;
import com.fenvolix.poster.touchcanvs.widget.DraggableView;
import com.fenvolix.poster.touchcanvs.widget.GridViewBG;
import com.fenvolix.poster.touchcanvs.widget.Image666View;
import com.fenvolix.poster.touchcanvs.widget.MoveLayout;
import com.fenvolix.poster.touchcanvs.widget.WAutoText;
import com.fenvolix.poster.view.PostFenXiangView;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码名片预览
 */
public class CardPreviewActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Set once the first share has written both pictures to the gallery and composed the merged
     * image. Later shares reuse mPath and skip writing those files again, while the upload still
     * runs each time.
     */
    private boolean saveShareBitmap = false;
    private boolean saveClickBitmap = false;
    private boolean ismyproduct;//是否是我的产品

    /**
     * Path of the merged front-and-back image written by composeBitmap; the share dialog gets it
     * together with the uploaded image URL.
     */
    private String mPath;
    /**
     * On the edit path, the front picture path from the intent without its ".jpg" extension. Each
     * showCompleteTemplate call replaces it with the path of its latest front snapshot, also kept
     * without an extension.
     */
    private String postPath;
    private String postPath_back;
    /**
     * Directory prefix for snapshots, chosen on the first showCompleteTemplate call and kept for
     * every later call, even after postPath changes.
     */
    private String postDir;
    private String postDir_back;
    private String postType;
    private String postTitle;
    private String tid;//模板id
    /**
     * Screen metrics; widthPixels feeds both mTemplateScale in sortingData and the horizontal
     * centring in showCompleteTemplate.
     */
    private DisplayMetrics mDisplayMetrics;
    /**
     * Pictures used by save, share and composeBitmap: on the edit path they come from the postPath
     * files, otherwise from the canvas snapshots. They stay null until one of these has run, and
     * saveImageToGallery then reports a failure.
     */
    private Bitmap bitmap;
    private Bitmap bitmap_back;

    private TextView fenxiang;
    private PostFenXiangView fxDialog;
    /**
     * Loaded once in onCreate; text labels pick one by font name in canvsDataZ and canvsDataF, and
     * any name without a match uses DEFAULT.
     */
    private Typeface DEFAULT, FZSSJW, FZKTJW, FZHTJW, HappyZcool, HuXiaoBoKuHei, PangMenZhengDao, SentyMARUKO_Elementary;
    /**
     * Ratio of a content layout's measured height to its background image's measured height, set
     * in initFrame's posted runnables. The value last set is applied to both sides by
     * showCompleteTemplate.
     */
    private float mScale;
    private int mDisplayAreaHeight;
    /**
     * Public URL of the uploaded share image, built from the upload response and handed to the
     * share dialog.
     */
    private String shareImageUrl;
    /**
     * Background URLs from row 0 of mData, passed on to the edit screens. On the edit path imgurl
     * and imgurl2 start as the intent's values until canvsDataZ overwrites them.
     */
    private String imgurl = "";
    private String imgurl2 = "";
    private String back_imageurl1 = "";
    private String back_imageurl2 = "";

    /**
     * Position in mData of the last image row (txt_type "1"), or -1 when there is none; the Glide
     * callback for that position sets loadedImage.
     */
    private int lastImgeIndex = -1;
    /**
     * True when there are no image rows or when the last image row's bitmap has arrived.
     * showCompleteTemplate stops the progress bar only while it is true.
     */
    private boolean loadedImage;

    private PhotoView post_preview_iv;
    /**
     * Template rows in server order, parsed by loadData or loadDataForMy. Row 0 also supplies
     * template size, title, type and both sides' background URLs, so those reads need at least one
     * row.
     */
    private ArrayList<PostInfoBean> mData = new ArrayList<>();
    /**
     * Rows whose txt_type is "2", filled by getNomarlData and passed to both edit screens as
     * mData_normal.
     */
    private ArrayList<PostInfoBean> mData_normal = new ArrayList<>();
    /**
     * Every label sortingData builds for both sides. On the edit path it first holds the intent's
     * datas list, which sortingData clears.
     */
    private ArrayList<LabelItem> mItems = new ArrayList<>();
    /**
     * Image labels not titled as the QR code, in the order their bitmaps arrive. Only whether it
     * is empty is read, to give the first such image num 0.
     */
    private ArrayList<LabelItem> imgItem = new ArrayList<>();

    /**
     * Back and front labels kept apart; getCanvsItem matches them by index to each canvas's
     * layouts to recover titles and flags.
     */
    private ArrayList<LabelItem> mItems_f = new ArrayList<>();
    private ArrayList<LabelItem> mItems_z = new ArrayList<>();
    /**
     * resetData_z and resetData_f go to the edit screens as reset data. All three reset lists
     * receive the same LabelItem objects as the side lists, not separate copies.
     */
    private ArrayList<LabelItem> resetData_z = new ArrayList<>();
    private ArrayList<LabelItem> resetData_f = new ArrayList<>();
    private ArrayList<LabelItem> resetData = new ArrayList<>();


    /**
     * Template width as converted by dip2px divided by the usable screen width, set in
     * sortingData. Labels are placed on the canvas with it, and getCanvsItem uses it to map moved
     * edges back.
     */
    private float mTemplateScale;
    private String template_width;
    /**
     * Save id from the intent. On the edit path an empty value means the saved pictures are shown
     * instead of fetching a saved product; it is also forwarded to every edit screen.
     */
    private String mysaveid;

    private RelativeLayout rl_fenxiang;
    private PhotoView post_preview_iv_back; //背面图片

    /**
     * Intent "flag": PhotoEditActivity.EDITTOPREVIEW or MyProductionActivity.PRDUCTTOPREVIEW
     * selects the loading path in initData, and any other value loads nothing. It also decides
     * whether the edit buttons return a result or start CardEditActivity.
     */
    private int whereComenIn;//区分从哪个地方跳转过来

    private RelativeLayout tishi_rl;
    /**
     * Set when the tip is closed; onDestroy then stores the current time so the tip stays hidden
     * for the next ten minutes.
     */
    private boolean isCloseTs = false;

    /**
     * Created with the activity on the main thread; progress bar starts and stops are posted
     * through it.
     */
    private Handler mhandler = new Handler();

    /**
     * Labels read back from both canvases by getCanvsItem, front first, and turned into upload
     * rows by upLoadImg.
     */
    private ArrayList<LabelItem> shareItem = new ArrayList<>();


    //正面
    @BindView(R.id.rl_content)
    RelativeLayout frontContentLayout;//内容父控件
    /**
     * Scroll container of both sides; kept gone or invisible until showCompleteTemplate makes it
     * visible.
     */
    @BindView(R.id.scroll_content)
    ScrollView mScrollContentLayout; //内容的滚动父控件
    /**
     * Front canvas that canvsDataZ fills with text and image layouts; getCanvsItem reads those
     * layouts back for sharing.
     */
    @BindView(R.id.drag_view)
    DraggableView frontDraggableView;
    @BindView(R.id.gv_bg)
    GridViewBG frontGridView;

    //背面
    @BindView(R.id.rl_content_back)
    RelativeLayout backContentLayout; //背面内容父控件
    @BindView(R.id.drag_view_back)
    DraggableView backDraggableView;
    @BindView(R.id.gv_bg_back)
    GridViewBG backGridView;

    // 正面图片imageview
    @BindView(R.id.image)
    Image666View frontImage;

    /**
     * Back background image; its measured height sets mScale in initFrame's back runnable.
     */
    @BindView(R.id.image_back)
    Image666View backImage;

    /**
     * Visible only on the edit path with an empty save id, where the saved pictures are displayed
     * instead of the canvases.
     */
    @BindView(R.id.photo_wz_front_layout)
    RelativeLayout frontLayoutEdit; //正面图片编辑布局

    @BindView(R.id.photo_wz_back_layout)
    RelativeLayout backLayoutEdit;

    // 退出
    @OnClick(R.id.rl_back)
    public void finishd() {
        // Returns RESULT_OK with no data intent, unlike the edit buttons, which return their
        // intent as the result when this screen was opened from the edit screen.
        setResult(RESULT_OK);
        finish();
    }

    //图片编辑
    @BindView(R.id.tz_wz_pz)
    TextView photoFrontWZ;

    @BindView(R.id.tz_bs_pz)
    TextView photoFrontBS;

    @BindView(R.id.tz_wz_pf)
    TextView photoBackWZ;

    @BindView(R.id.tz_bs_pf)
    TextView photoBackBS;


    //背面编辑
    @BindView(R.id.tz_wz_f)
    TextView backWZ;

    @BindView(R.id.tz_bs_f)
    TextView backBS;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardpreview);
        // bind must follow setContentView so the annotated fields find their views; initView below
        // already uses them.
        ButterKnife.bind(this);

        mDisplayMetrics = getResources().getDisplayMetrics();

        // Each typeface is created once from assets here, before any label is drawn, and later
        // chosen by name.
        DEFAULT = Typeface.DEFAULT;
        FZSSJW = Typeface.createFromAsset(getAssets(), "FZSSJW--GB1-0.ttf");
        FZKTJW = Typeface.createFromAsset(getAssets(), "FZKTJW--GB1-0.ttf");
        FZHTJW = Typeface.createFromAsset(getAssets(), "FZHTJW--GB1-0.TTF");
        HappyZcool = Typeface.createFromAsset(getAssets(), "HappyZcool-2016.ttf");
        HuXiaoBoKuHei = Typeface.createFromAsset(getAssets(), "HuXiaoBoKuHei.ttf");
        PangMenZhengDao = Typeface.createFromAsset(getAssets(), "PangMenZhengDao.ttf");
        SentyMARUKO_Elementary = Typeface.createFromAsset(getAssets(), "SentyMARUKO-Elementary.ttf");
        // Save and share stay disabled until showCompleteTemplate has produced the snapshots, or,
        // for an edit shown from its saved pictures, until the template rows have come.
        findViewById(R.id.ll_layout_bottom).setVisibility(View.GONE);
        findViewById(R.id.rl_fenxiang).setEnabled(false);
        findViewById(R.id.post_sava).setEnabled(false);

        // initView must run first: it reads the tid, mysaveid and flag that getNomarlData and
        // initData depend on.
        initView();
        initDialog();


        // Runs alongside the request initData starts; mData_normal fills only when this response
        // arrives, so it can still be empty when an edit screen is opened.
        getNomarlData();//请求模板默认数据 编辑的时候用


        initData();
    }


    /**
     * 初始化View
     */
    private void initView() {
        // The flag defaults to 0 when absent, which matches neither loading path in initData.
        whereComenIn = getIntent().getIntExtra("flag", 0);
        if (whereComenIn == PhotoEditActivity.EDITTOPREVIEW) {
            // Only the edit path carries the saved picture paths, the incoming labels and the
            // background URLs.
            postPath = getIntent().getExtras().getString("postPath");
            postPath_back = getIntent().getExtras().getString("postPath_back");
            mItems = getIntent().getExtras().getParcelableArrayList("datas");
            imgurl = getIntent().getExtras().getString("imgurl");
            imgurl2 = getIntent().getExtras().getString("imgurl2");
        }
        // The intent must carry extras, since every read below goes through getExtras().
        postType = getIntent().getExtras().getString("type");
        postTitle = getIntent().getExtras().getString("title");
        template_width = getIntent().getExtras().getString("Template_width");
        mysaveid = getIntent().getExtras().getString("mysaveid");
        tid = getIntent().getExtras().getString("tid");
        // Reads false when the extra is absent; it is forwarded unchanged to the CardEditActivity
        // screens.
        ismyproduct = getIntent().getExtras().getBoolean("ismyproduct");
        TextView tz_wz = (TextView) findViewById(R.id.tz_wz);
        TextView tz_bs = (TextView) findViewById(R.id.tz_bs);
        LinearLayout post_sava = (LinearLayout) findViewById(R.id.post_sava);
        fenxiang = (TextView) findViewById(R.id.fenxiang);
        post_preview_iv = (PhotoView) findViewById(R.id.post_preview_iv);
        post_preview_iv_back = (PhotoView) findViewById(R.id.post_preview_iv_back);
        rl_fenxiang = (RelativeLayout) findViewById(R.id.rl_fenxiang);

        tishi_rl = (RelativeLayout) findViewById(R.id.tishi_rl);
        ImageView tishi_close = (ImageView) findViewById(R.id.tishi_close);
        tz_wz.setOnClickListener(this);
        tz_bs.setOnClickListener(this);
        fenxiang.setOnClickListener(this);
        post_sava.setOnClickListener(this);
        rl_fenxiang.setOnClickListener(this);
        tishi_close.setOnClickListener(this);

        photoBackWZ.setOnClickListener(this);
        photoFrontWZ.setOnClickListener(this);
        photoBackBS.setOnClickListener(this);
        photoFrontBS.setOnClickListener(this);


        backBS.setOnClickListener(this);
        backWZ.setOnClickListener(this);

        // The tip shows when at least 10 * 60 * 1000 = 600000 ms have passed since the time
        // onDestroy last stored after the tip was closed.
        if ((System.currentTimeMillis() - dConfig.scoredPostPreviewTime) >= 10 * 60 * 1000) {
            tishi_rl.setVisibility(View.VISIBLE);
        } else {
            tishi_rl.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 加载数据
     */
    private void initData() {
        if (whereComenIn == PhotoEditActivity.EDITTOPREVIEW) { //判断是否是从编辑页面跳转过来的
            // mysaveid must be present in the extras on this path, since isEmpty() is called on
            // it. An empty id means the edited pictures are shown as saved files.
            if (mysaveid.isEmpty()) {
                mScrollContentLayout.setVisibility(View.GONE); //内容父布局隐藏
                post_preview_iv.setVisibility(View.VISIBLE);//图片可见
                post_preview_iv_back.setVisibility(View.VISIBLE);

                frontLayoutEdit.setVisibility(View.VISIBLE);
                backLayoutEdit.setVisibility(View.VISIBLE);

                //加载编辑后的图片
                ImageUtil.showMsgNormalImage(postPath + ".jpg", post_preview_iv, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // These loaded bitmaps become the pictures that save and share use on this
                        // path, in place of canvas snapshots.
                        bitmap = loadedImage;
                    }
                });
                ImageUtil.showMsgNormalImage(postPath_back + ".jpg", post_preview_iv_back, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        bitmap_back = loadedImage;
                    }
                });

                // Fetches the template rows and builds the label lists without drawing them, so
                // the edit buttons have data while the saved pictures stay on screen.
                loadData();//加载模板数据
            } else {
                // The content is made invisible rather than gone, so it keeps its layout size for
                // initFrame to measure; showCompleteTemplate makes it visible again.
                mScrollContentLayout.setVisibility(View.INVISIBLE);
                post_preview_iv.setVisibility(View.GONE);
                post_preview_iv_back.setVisibility(View.GONE);
                backLayoutEdit.setVisibility(View.GONE);
                frontLayoutEdit.setVisibility(View.GONE);
                loadDataForMy();
            }
        } else if (whereComenIn == MyProductionActivity.PRDUCTTOPREVIEW) {
            mScrollContentLayout.setVisibility(View.INVISIBLE);
            post_preview_iv.setVisibility(View.GONE);
            post_preview_iv_back.setVisibility(View.GONE);
            backLayoutEdit.setVisibility(View.GONE);
            frontLayoutEdit.setVisibility(View.GONE);

            loadDataForMy();

        }
    }

    private void loadDataForMy() {
        // The progress bar start is posted to the handler so it runs on the main thread's queue;
        // the callbacks below post its stop the same way.
        mhandler.post(new Runnable() {
            @Override
            public void run() {
                ProgressUtil.startProgressBar(CardPreviewActivity.this);
            }
        });

        // The saved product is fetched by mysaveid; its rows carry the label layout and both
        // sides' background URLs.
        FenvoLixRequest.getInstance().getMyProductContent(mysaveid, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONArray throws when "list" is missing, which lands in the catch below;
                    // an empty list does nothing further.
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


                            String back_imageurl1 = jsonObject1.optString("back_imageurl1");
                            String back_imageurl2 = jsonObject1.optString("back_imageurl2");
                            String is_back = jsonObject1.optString("is_back"); //1背面  0正面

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


                            bean.setBack_imageurl1(back_imageurl1);
                            bean.setBack_imageurl2(back_imageurl2);
                            bean.setIs_back(is_back);

                            mData.add(bean);
                        }
                        // With drawing on, sortingData builds the labels and also draws each side
                        // through canvsDataZ and canvsDataF.
                        sortingData(mData, true); //整理数据并绘制

                    }
                } catch (JSONException e) {
                    // A malformed response stops the progress bar and shows the network message.
                    e.printStackTrace();
                    mhandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ProgressUtil.stopProgressBar();
                        }
                    });
                    ToastHelper.show("网络不给力,请稍后重试");
                }
            }

            @Override
            public void failed(String response) {
                mhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ProgressUtil.stopProgressBar();
                    }
                });
                ToastHelper.show("网络不给力,请稍后重试");
            }

            @Override
            public void finish() {

            }
        });
    }

    /** 将数据四舍五入转换成int
     * @param f 参数
     */
    private int floatToInt(float f) {

        // Rounds half away from zero by adding or subtracting half and truncating toward zero: 2.4
        // gives 2.9 and then 2, 2.5 gives 3, -2.5 gives -3.0 and then -3, and 0 stays 0.
        int i = 0;
        if (f > 0) {
            i = (int) ((f * 10 + 5) / 10);
        } else if (f < 0) {
            i = (int) ((f * 10 - 5) / 10);
        }
        return i;
    }

    /**
     * 初始化绘制画布的数据.
     */
    private void sortingData(List<PostInfoBean> mData, final boolean forMyproduct) {
        // Only mItems is cleared here; mItems_z, mItems_f, imgItem and the reset lists keep
        // whatever earlier calls added.
        mItems.clear();

        if (mData.size() > 0) {
            // The template width comes from row 0 and must parse as an integer. For example, if
            // dip2px(300) is 600 and dip2px(6f) is 12 on a 1080-pixel-wide screen, mTemplateScale
            // is 600 / (1080 - 24) ≈ 0.568.
            int Template_width = Integer.parseInt(mData.get(0).getTemplate_width());
            mTemplateScale = DimensionHelper.dip2px(Template_width) / ((float) mDisplayMetrics.widthPixels - DimensionHelper.dip2px(6f) * 2);
        }
        // Records the position of the last image row, so loadedImage can tell when that row's
        // image callback has run.
        for (PostInfoBean item : mData) {
            // 判断是否有图片
            if (item.getTxt_type().equals("1")) {
                lastImgeIndex = mData.indexOf(item);
            }
        }
        // With no image rows there is nothing to wait for, so the template counts as loaded at
        // once.
        loadedImage = lastImgeIndex == -1;//无图片加载后直接显示

        for (int i = 0; i < mData.size(); i++) {


            PostInfoBean item = mData.get(i);
            String txt_type = item.getTxt_type();


            // Every numeric field must parse; a blank or non-numeric value throws
            // NumberFormatException, which the JSON catch blocks in the callers do not handle.
            // Only the two start positions are trimmed first.
            float x_b = Float.parseFloat(item.getX_begin().trim());
            float y_b = Float.parseFloat(item.getY_begin().trim());
            float img_w = Float.parseFloat(item.getImg_width());
            float img_h = Float.parseFloat(item.getImg_height());

            // Positions and sizes are rounded with floatToInt, so a row at x 12.5 with width 99.4
            // gives left 13 and right 13 + 99 = 112.
            int x_begin = floatToInt(x_b);
            int y_begin = floatToInt(y_b);
            int img_width = floatToInt(img_w);
            int img_height = floatToInt(img_h);

            //文字
            String txtcontent = item.getTxtcontent();
            int txtSize = Integer.parseInt(item.getTxtSize());
            int txt_red = Integer.parseInt(item.getTxt_red());
            int txt_blue = Integer.parseInt(item.getTxt_blue());
            int txt_green = Integer.parseInt(item.getTxt_green());
            String txtFonts = item.getTxtFonts();

            String duiqi = item.getDuiqi();
            String duiqi2 = item.getDuiqi2();
            String txt_style = item.getTxt_style();
            String jianju = item.getJianju();
            String jianju2 = item.getJianju2();

            String txt_title = item.getTxt_title();


            String is_back = item.getIs_back(); //1背面  0正面

            // is_back "0" selects the front; any other value goes to the back branch, and it must
            // still parse as an integer for setIsBack.
            if ("0".equals(item.getIs_back())) { //正面
                if ("0".equals(txt_type)) { //文本
                    // Channels are packed in red, green, blue order for H_Util.rgb2Int.
                    int[] colors = new int[3];
                    colors[0] = txt_red;
                    colors[1] = txt_green;
                    colors[2] = txt_blue;
                    int gravity;
                    // duiqi picks the horizontal alignment (0 centre, 1 left, 2 right) and duiqi2
                    // "0" marks horizontal text. Vertical text is anchored to the top or to its
                    // side instead of centred vertically, and unknown values fall back to full
                    // centring.
                    switch (duiqi) {
                        case "0": //居中
                            if ("0".equals(duiqi2)) { //横排
                                gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                            } else { //竖排
                                gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; //居中
                            }
                            break;
                        case "1": //居左
                            if ("0".equals(duiqi2)) { //横排
                                gravity = Gravity.CENTER_VERTICAL | Gravity.START ;
                            } else { //竖排
                                gravity = Gravity.START;
                            }
                            break;
                        case "2": //居右
                            if ("0".equals(duiqi2)) { //横排
                                gravity = Gravity.CENTER_VERTICAL | Gravity.END ;
                            } else { //竖排
                                gravity = Gravity.END;
                            }
                            break;
                        default:
                            gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                            break;


                    }
                    // Text content is decoded with H_Util.Base64Decode, the counterpart of the
                    // Base64Encode upLoadImg applies; num is the row position.
                    LabelItem labelItem = new LabelItem(x_begin, y_begin, (x_begin + img_width), (y_begin + img_height), true, false, H_Util.Base64Decode(txtcontent), H_Util.rgb2Int(colors), txtSize, gravity, txtFonts, txt_style, duiqi, duiqi2, jianju, jianju2);
                    labelItem.setNum(i);
                    labelItem.setTitle(txt_title);
                    labelItem.setIsBack(Integer.parseInt(is_back));
                    labelItem.setIsAdd(0);

                    // One object goes into the combined, front, front reset and combined reset
                    // lists, so a change to it shows in all four.
                    mItems.add(labelItem);
                    mItems_z.add(labelItem);//可编辑的数据
                    resetData_z.add(labelItem);
                    resetData.add(labelItem);
                } else {//图片

                    // Image labels are created only when Glide delivers the bitmap, so they join
                    // the lists in the order the bitmaps arrive; txtcontent is a path appended to
                    // Contentbean.File_URL.
                    final int finalI = i;
                    Glide.with(this).load(Contentbean.File_URL + txtcontent).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                            LabelItem labelItem = new LabelItem(x_begin, y_begin, (x_begin + img_width), (y_begin + img_height), true, false, CanvsImageUtil.getImageByteArray(drawable), txtcontent);
                            labelItem.setTitle(txt_title);
                            labelItem.setIsBack(Integer.parseInt(is_back));
                            // Only the image titled as the QR code keeps isAdd and defultImg at 0
                            // and its row position as num. Every other image gets 1 for both, num
                            // 0 if it is the first such image to arrive or its row position
                            // otherwise, and is recorded in imgItem.
                            if (txt_title.equals("二维码")) {
                                labelItem.setIsAdd(0);
                                labelItem.setDefultImg(0);
                                labelItem.setNum(finalI);
                            } else {
                                labelItem.setIsAdd(1);
                                labelItem.setDefultImg(1);
                                if (imgItem.size() > 0) {
                                    labelItem.setNum(finalI);
                                } else {
                                    labelItem.setNum(0);
                                }
                                imgItem.add(labelItem);
                            }

                            mItems.add(labelItem);
                            mItems_z.add(labelItem);
                            resetData_z.add(labelItem);
                            resetData.add(labelItem);
                            // Arrival of the last image row marks the template as loaded; images
                            // from earlier rows can still arrive later, because loading order is
                            // not row order.
                            if (finalI == lastImgeIndex) {
                                loadedImage = true;
                            }
                            // When drawing, the front is drawn again each time one of its images
                            // arrives, with the labels gathered so far.
                            if (forMyproduct) {
                                canvsDataZ(mItems_z);
                            }

                        }
                    });

                }
            } else { //背面
                if ("0".equals(txt_type)) { //文本

                    int[] colors = new int[3];
                    colors[0] = txt_red;
                    colors[1] = txt_green;
                    colors[2] = txt_blue;
                    int gravity;
                    switch (duiqi) {
                        case "0": //居中
                            if ("0".equals(duiqi2)) { //横排
                                gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                            } else { //竖排
                                gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; //居中
                            }
                            break;
                        case "1": //居左
                            if ("0".equals(duiqi2)) { //横排
                                gravity = Gravity.CENTER_VERTICAL | Gravity.START ;
                            } else { //竖排
                                gravity = Gravity.START;
                            }
                            break;
                        case "2": //居右
                            if ("0".equals(duiqi2)) { //横排
                                gravity = Gravity.CENTER_VERTICAL | Gravity.END ;
                            } else { //竖排
                                gravity = Gravity.END;
                            }
                            break;
                        default:
                            gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                            break;


                    }
                    LabelItem labelItem = new LabelItem(x_begin, y_begin, (x_begin + img_width), (y_begin + img_height), true, false, H_Util.Base64Decode(txtcontent), H_Util.rgb2Int(colors), txtSize, gravity, txtFonts, txt_style, duiqi, duiqi2, jianju, jianju2);
                    labelItem.setNum(i);
                    labelItem.setTitle(txt_title);
                    labelItem.setIsBack(Integer.parseInt(is_back));
                    labelItem.setIsAdd(0);

                    mItems.add(labelItem);
                    mItems_f.add(labelItem);
                    resetData_f.add(labelItem);
                    resetData.add(labelItem);
                } else {//图片

                    final int finalI = i;
                    Glide.with(this).load(Contentbean.File_URL + txtcontent).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                            LabelItem labelItem = new LabelItem(x_begin, y_begin, (x_begin + img_width), (y_begin + img_height), true, false, CanvsImageUtil.getImageByteArray(drawable), txtcontent);
                            labelItem.setNum(finalI);
                            labelItem.setTitle(txt_title);
                            // Back images follow the front's QR-code rule and share imgItem with
                            // it, so the first non-QR image to arrive on either side gets num 0.
                            if (txt_title.equals("二维码")) {
                                labelItem.setDefultImg(0);
                                labelItem.setNum(finalI);
                                labelItem.setIsAdd(0);
                            } else {
                                labelItem.setIsAdd(1);
                                labelItem.setDefultImg(1);
                                if (imgItem.size() > 0) {
                                    labelItem.setNum(finalI);
                                } else {
                                    labelItem.setNum(0);
                                }
                                imgItem.add(labelItem);
                            }

                            labelItem.setIsBack(Integer.parseInt(is_back));

                            mItems.add(labelItem);
                            mItems_f.add(labelItem);
                            resetData_f.add(labelItem);
                            resetData.add(labelItem);
                            if (finalI == lastImgeIndex) {
                                loadedImage = true;
                            }

                            // When drawing, the back is drawn again as each back image arrives.
                            if (forMyproduct) {
                                canvsDataF(mItems_f);
                            }

                        }
                    });

                }


            }


        }


        // Drawing both sides once here covers templates without images and shows text labels
        // before any image has arrived.
        if (forMyproduct) {
            canvsDataZ(mItems_z);
            canvsDataF(mItems_f);
        }


    }

    /**
     * Loads row 0's image_url1 as the front background; once it finishes, resets
     * frontDraggableView, adds each label (images by their byte array, text with the typeface
     * matched by name) and calls initFrame. mData must be non-empty.
     */
    private void canvsDataZ(final ArrayList<LabelItem> items) {


        // Refreshed from row 0 on every call; these are the values the edit buttons pass on.
        imgurl = mData.get(0).getImage_url1();
        imgurl2 = mData.get(0).getImage_url2();
        //加载图片
        ImageUtil.showThumbImage(Contentbean.File_URL + imgurl, frontImage, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                frontDraggableView.resetForBj();
                for (LabelItem mItem : items) {
                    // A label carrying image bytes is drawn as an image; any other label is text.
                    if (mItem.imageByteArray != null) {
                        frontDraggableView.addDragImageView(mTemplateScale, mItem);
                    } else {

                        Typeface typeface;
                        // Maps the stored font name to a typeface loaded in onCreate. The keys
                        // must match the txtFonts values exactly, including case
                        // ("happyzcool-2016" or "HappyZcool-2016"), and unknown names use the
                        // default typeface.
                        switch (mItem.textTypeface) {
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
                                break;

                        }
                        frontDraggableView.addDragTextView(mTemplateScale, mItem, typeface);
                    }
                }
                initFrame();
            }
        });
    }

    /**
     * Back counterpart of canvsDataZ: background from back_imageurl1 into backImage, labels onto
     * backDraggableView, then initFrame. Since both sides call initFrame, each completed side
     * measures and snapshots both sides again.
     */
    private void canvsDataF(final ArrayList<LabelItem> items) {
        back_imageurl1 = mData.get(0).getBack_imageurl1();
        back_imageurl2 = mData.get(0).getBack_imageurl2();
        //加载图片
        ImageUtil.showThumbImage(Contentbean.File_URL + mData.get(0).getBack_imageurl1(), backImage, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                backDraggableView.resetForBj();
                for (LabelItem mItem : items) {
                    if (mItem.imageByteArray != null) {
                        backDraggableView.addDragImageView(mTemplateScale, mItem);
                    } else {

                        Typeface typeface;
                        // Same name-to-typeface table as the front, including both spellings of
                        // the HappyZcool name; the two tables must change together.
                        switch (mItem.textTypeface) {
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
                                break;

                        }
                        backDraggableView.addDragTextView(mTemplateScale, mItem, typeface);
                    }
                }
                initFrame();
            }
        });
    }

    /**
     * 初始化框
     */
    private void initFrame() {

        frontDraggableView.setEnabled(false);
        // Measurement is posted so it runs after the pending layout pass, once measured heights
        // are set. For example a 900-pixel-high content area over a 1200-pixel-high background
        // gives mScale 0.75.
        frontContentLayout.post(new Runnable() {
            @Override
            public void run() {
                mDisplayAreaHeight = frontContentLayout.getMeasuredHeight(); //显示面积的高度
                mScale = (float) mDisplayAreaHeight / (float) frontImage.getMeasuredHeight(); //父布局的缩放值.
                showCompleteTemplate();
            }
        });
        CanvsImageUtil.switchFrame(frontContentLayout, true);

        //背面
        backDraggableView.setEnabled(false);
        // The back runnable overwrites mScale with the back's ratio, and each runnable rescales
        // and snapshots both sides, so showCompleteTemplate runs twice per initFrame call.
        backContentLayout.post(new Runnable() {
            @Override
            public void run() {
                mDisplayAreaHeight = backContentLayout.getMeasuredHeight(); //显示面积的高度
                mScale = (float) mDisplayAreaHeight / (float) backImage.getMeasuredHeight(); //父布局的缩放值.
                showCompleteTemplate();
            }
        });
        CanvsImageUtil.switchFrame(backContentLayout, true);
    }

    /**
     * 展示整个模板
     */
    private void showCompleteTemplate() {

        // Scales each canvas and background from its top-left corner and centres it horizontally:
        // on a 1080-pixel-wide screen, a 1200-pixel-wide child with mScale 0.75 gets an offset of
        // (1080 - 900) / 2 = 90.
        for (int i = 0; i < frontContentLayout.getChildCount(); i++) {

            View child = frontContentLayout.getChildAt(i);

            if (child instanceof DraggableView || child instanceof Image666View) {
                child.setPivotX(0);
                child.setPivotY(0);
                child.setScaleX(mScale);
                child.setScaleY(mScale);
                child.setTranslationX((mDisplayMetrics.widthPixels - child.getMeasuredWidth() * mScale) / 2);
                child.setTranslationY(0);
            }
        }
        for (int i = 0; i < backContentLayout.getChildCount(); i++) {
            View child = backContentLayout.getChildAt(i);
            if (child instanceof DraggableView || child instanceof Image666View) {
                child.setPivotX(0);
                child.setPivotY(0);
                child.setScaleX(mScale);
                child.setScaleY(mScale);
                child.setTranslationX((mDisplayMetrics.widthPixels - child.getMeasuredWidth() * mScale) / 2);
                child.setTranslationY(0);
            }
        }
        CanvsImageUtil.switchFrame(frontContentLayout, true);
        CanvsImageUtil.switchFrame(backContentLayout, true);
        mScrollContentLayout.setVisibility(View.VISIBLE);
        frontContentLayout.setVisibility(View.VISIBLE);
        backContentLayout.setVisibility(View.VISIBLE);
        // The progress bar stops only once the last image has arrived; otherwise it keeps running
        // until a later call finds loadedImage true, Back stops it, or onResume runs.
        if (loadedImage) {
            mhandler.post(new Runnable() {
                @Override
                public void run() {
                    ProgressUtil.stopProgressBar();
                }
            });
        }

        // The snapshots are taken right after scaling, from the two content layouts, and replace
        // any earlier pictures.
        bitmap = CanvsImageUtil.shotScrollView(frontContentLayout);
        bitmap_back = CanvsImageUtil.shotScrollView(backContentLayout);
        // Both files share one millisecond timestamp, and the back adds "_back", so a call writes
        // a new pair instead of overwriting the last one.
        String fileName = System.currentTimeMillis() + "";
        //保存正面图片
        if (postDir == null) {
            // An empty postPath sends snapshots to /poster/ under external storage; otherwise
            // postPath itself serves as the directory prefix.
            postDir = TextHelper.isEmpty(postPath) ? Environment.getExternalStorageDirectory() + "/poster/" : postPath;
        }

        //保存背面图片
        String fileBackName = fileName + "_back";
        if (postDir_back == null) {
            postDir_back = TextHelper.isEmpty(postPath_back) ? Environment.getExternalStorageDirectory() + "/poster/" : postPath_back;
        }
        findViewById(R.id.ll_layout_bottom).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_fenxiang).setEnabled(true);
        findViewById(R.id.post_sava).setEnabled(true);

        CanvsImageUtil.saveImageToSDCard(bitmap, postDir, fileName);
        CanvsImageUtil.saveImageToSDCard(bitmap_back, postDir_back, fileBackName);


        // The saved file path is kept, while every save goes into the directory chosen on the
        // first call.
        postPath = postDir + fileName;
        postPath_back = postDir_back + fileBackName;

    }

    /**
     * 分享
     */
    private void initDialog() {
        // 分享popupwindow对话框
        fxDialog = new PostFenXiangView(CardPreviewActivity.this);
    }

    /**
     * 弹出框
     */
    private View initDialogView() {
        // Builds a confirm-exit view whose two buttons report to this activity's onClick.
        View Dialogview = LayoutInflater.from(this).inflate(R.layout.layout_exit_dialog, null, false);
        Button btn_cancel = (Button) Dialogview.findViewById(R.id.btn_cancel);//取消
        Button btn_sure = (Button) Dialogview.findViewById(R.id.btn_sure);//确定
        TextView title = (TextView) Dialogview.findViewById(R.id.log_title);
        btn_cancel.setText("取消");
        btn_sure.setText("确认");
        title.setText("确认退出?");
        btn_cancel.setOnClickListener(this);
        btn_sure.setOnClickListener(this);

        return Dialogview;

    }


    @Override
    public void onClick(View v) {
        // One handler serves every view registered in initView and initDialogView, dispatching on
        // the view id.
        switch (v.getId()) {
            case R.id.fenxiang:
            case R.id.rl_fenxiang:

                // Sharing needs a network connection. It first reads the current labels off both
                // canvases and records a share; on the first share only it writes both pictures to
                // the gallery without a toast and composes the merged image, and the upload runs
                // on every tap.
                if (NetworkHelper.isNetworkConnected()) {
                    getCanvsItem();
                    addRecord(0);
                    if (!saveShareBitmap) {
                        saveImageToGallery(bitmap, false);
                        saveImageToGallery(bitmap_back, false);
                        mPath = composeBitmap();
                        saveShareBitmap = true;
                    }

                    upLoadImg();
                } else {
                    ToastHelper.show("网络不可用");
                }

                break;

            case R.id.post_sava:
                if (NetworkHelper.isNetworkConnected()) {
                    // Saving records a save and writes both pictures to the gallery. Only the
                    // back's write shows the success or write-failure toast, while a null picture
                    // always shows the failure toast.
                    addRecord(1);
                    saveImageToGallery(bitmap, false);
                    saveImageToGallery(bitmap_back, true);
                } else {
                    ToastHelper.show("网络不可用");
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tishi_close:
                // Closing the tip is remembered so onDestroy stores the time, which hides the tip
                // for ten minutes.
                isCloseTs = true;
                tishi_rl.setVisibility(View.INVISIBLE);
                break;
            case R.id.tz_bs:
            case R.id.tz_bs_pz://正面编辑
                // Front edit passes all label lists, the template rows and the defaults. When this
                // screen came from the edit screen the intent goes back as the result; otherwise
                // CardEditActivity is started with whereComeIn set to the edit flag. This screen
                // closes either way.
                Intent intentz = new Intent();
                intentz
                        .putExtra("isupdate_bs", true)
                        .putParcelableArrayListExtra("datas", mItems)
                        .putParcelableArrayListExtra("datas_z", mItems_z)
                         .putParcelableArrayListExtra("datas_f", mItems_f)
                        .putParcelableArrayListExtra("resetdata_z", resetData_z)
                         .putParcelableArrayListExtra("resetdata_f", resetData_f)
                        .putParcelableArrayListExtra("data", mData)
                        .putParcelableArrayListExtra("mData_normal", mData_normal)
                        .putExtra("imgurl", imgurl)
                        .putExtra("imgurl2", imgurl2)
                        .putExtra("isBack", false)
                        .putExtra("tid", tid)
                        .putExtra("mysaveid", mysaveid)
                        .putExtra("ismyproduct", ismyproduct);

                // Template size, title, type and back background come from row 0 and are sent only
                // once rows have loaded.
                if (mData.size() > 0) {
                    intentz
                            .putExtra("Template_width", mData.get(0).getTemplate_width())
                            .putExtra("Template_height", mData.get(0).getTemplate_height())
                            .putExtra("posttitle", mData.get(0).getTitle())
                            .putExtra("type", mData.get(0).getType())
                            .putExtra("imgurl_back", mData.get(0).getBack_imageurl1());
                }
                if (whereComenIn == PhotoEditActivity.EDITTOPREVIEW){
                    setResult(RESULT_OK,intentz);
                }else{
                    intentz.putExtra("whereComeIn", PhotoEditActivity.EDITTOPREVIEW).setClass(CardPreviewActivity.this, CardEditActivity.class);
                    startActivity(intentz);
                }


                finish();

                break;

            case R.id.tz_bs_f:
            case R.id.tz_bs_pf://背面编辑
                // Back edit works like the front edit but sets isBack true and does not pass the
                // separate datas_z and datas_f lists.
                Intent intentf = new Intent();
                intentf.putExtra("isupdate_bs", true)
                        .putParcelableArrayListExtra("datas", mItems)
                        .putParcelableArrayListExtra("resetdata_z", resetData_z)
                        .putParcelableArrayListExtra("resetdata_f", resetData_f)
                        .putParcelableArrayListExtra("mData_normal", mData_normal)
                        .putParcelableArrayListExtra("data", mData)
                        .putExtra("imgurl", imgurl)
                        .putExtra("imgurl2", imgurl2)
                        .putExtra("tid", tid)
                        .putExtra("mysaveid", mysaveid)
                        .putExtra("ismyproduct", ismyproduct)
                        .putExtra("isBack", true);
                if (mData.size() > 0) {
                    intentf
                            .putExtra("Template_width", mData.get(0).getTemplate_width())
                            .putExtra("Template_height", mData.get(0).getTemplate_height())
                            .putExtra("posttitle", mData.get(0).getTitle())
                            .putExtra("type", mData.get(0).getType())
                            .putExtra("imgurl_back", mData.get(0).getBack_imageurl1());
                }

                if (whereComenIn == PhotoEditActivity.EDITTOPREVIEW){
                    setResult(RESULT_OK,intentf);
                }else{
                    intentf.putExtra("whereComeIn", PhotoEditActivity.EDITTOPREVIEW).setClass(CardPreviewActivity.this, CardEditActivity.class);
                    startActivity(intentf);
                }


                finish();

                break;

            case R.id.tz_wz:
            case R.id.tz_wz_f:
            case R.id.tz_wz_pf:
            case R.id.tz_wz_pz:
                // These four buttons open CardBjActivity with the combined labels, always sending
                // ismyproduct and isBack as true and isupdate_bs as false, then close this screen.
                Intent intent = new Intent();
                intent.putExtra("tid", tid)
                        .putExtra("mysaveid", mysaveid)
                        .putExtra("title", postTitle)
                        .putExtra("type", postType)
                        .putExtra("datas", mItems)
                        .putExtra("ismyproduct", true)
                        .putExtra("isupdate_bs", false)
                        .putExtra("isBack", true)
                        .setClass(CardPreviewActivity.this, CardBjActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 拼接图片
     */
    private String composeBitmap() {
        // Merges the two current pictures with mergeBitmap_TB and writes the result under
        // /poster/; the returned path adds ".jpg" to the name given to saveImageToSDCard.
        Bitmap bitmap_tb = CanvsImageUtil.mergeBitmap_TB(bitmap, bitmap_back, false);
        String path = Environment.getExternalStorageDirectory() + "/poster/";
        // The millisecond timestamp gives each composed image its own file name.
        String filename = "wp_poster_" + System.currentTimeMillis();
        CanvsImageUtil.saveImageToSDCard(bitmap_tb, path, filename);
        saveShareBitmap = true;
        return path + filename + ".jpg";
    }


    @Override
    public void onBackPressed() {

        // While ProgressUtil.isNeedStop is set, Back stops the progress bar and keeps the screen;
        // otherwise it closes the screen without setting a result.
        if (ProgressUtil.isNeedStop) {
            ProgressUtil.stopProgressBar();
        } else {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any progress bar still running is stopped whenever the screen resumes, including on
        // return from another screen.
        ProgressUtil.stopProgressBar();

    }

    /**
     * 保存图片到相册
     */
    public void saveImageToGallery(Bitmap bmp, boolean shuoldToast) {
        // A null picture always reports failure, whatever shuoldToast says.
        if (bmp == null) {
            ToastHelper.show("保存失败");
            return;
        }
        String SAVE_PIC_PATH;
        // Uses the external storage root when it is mounted and /mnt/sdcard otherwise; mkdir
        // creates only the final wpposter folder.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {//判断是否有SD卡
            SAVE_PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();//获取跟目录
        } else {
            SAVE_PIC_PATH = "/mnt/sdcard";
        }
        File appDir = new File(SAVE_PIC_PATH + "/wpposter/");
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        long nowSystemTime = System.currentTimeMillis();

        // The name is the current time in milliseconds; an existing file with that name is opened
        // again and overwritten.
        String fileName = nowSystemTime + ".jpg";
        File file = new File(appDir, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // JPEG at quality 100; the finally block closes the stream even when compress or
                // flush throws.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write is reported only when shuoldToast is true, and the gallery insert is
            // then skipped.
            if (shuoldToast) {
                ToastHelper.show("保存失败");
            }
            return;
        }

        try {
            // MediaStore.Images.Media.insertImage adds the written file to the media store; a
            // FileNotFoundException there is only logged, and the success toast still shows.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (shuoldToast) {
            ToastHelper.show("已保存到本地相册");
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The time is stored only if the tip was closed during this visit; initView compares it
        // against ten minutes.
        if (isCloseTs) {
            dConfig.scoredPostPreviewTime = System.currentTimeMillis();
        }
    }


    /**
     * type 0 分享 1 保存
     */
    private void addRecord(final int type) {
        // Sends the record and ignores the outcome: every callback is empty, so neither success
        // nor failure changes the screen.
        FenvoLixRequest.getInstance().addPostRecord(tid, type, new HttpBack() {
            @Override
            public void success(String response) {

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
     * 加载列表数据

     */
    private void loadData() {
        // Parses the template rows for tid into mData and builds the label lists with drawing off,
        // since this path shows the saved pictures, then shows the bottom bar. A JSON error or a
        // failed request leaves the bar hidden and save and share disabled.
        FenvoLixRequest.getInstance().getPostDetailInfo(tid, new HttpBack() {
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

                            String back_imageurl1 = jsonObject1.optString("back_imageurl1");
                            String back_imageurl2 = jsonObject1.optString("back_imageurl2");
                            String is_back = jsonObject1.optString("is_back"); //1背面  0正面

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

                            bean.setBack_imageurl1(back_imageurl1);
                            bean.setBack_imageurl2(back_imageurl2);
                            bean.setIs_back(is_back); //1背面   0正面

                            mData.add(bean);
                        }
                        sortingData(mData, false);
                        findViewById(R.id.ll_layout_bottom).setVisibility(View.VISIBLE);
                        findViewById(R.id.rl_fenxiang).setEnabled(true);
                        findViewById(R.id.post_sava).setEnabled(true);
                    }
                } catch (JSONException e) {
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
     * 上传图片到服务器
     */
    private void upLoadImg() {

        // Starts the progress bar; every exit below, whether success, failure or a JSON error,
        // posts its stop.
        mhandler.post(new Runnable() {
            @Override
            public void run() {
                ProgressUtil.startProgressBar(CardPreviewActivity.this);

            }
        });
        // Maps each image key to its decoded bitmap and is sent alongside the JSON rows.
        final JSONObject object = new JSONObject();


        JSONArray content_arr = new JSONArray();//自定义文字或者图片数组

        try {
            int imgIndex = 0;
            // Each label becomes one row using the same field names that loadData and
            // loadDataForMy read back.
            for (LabelItem item : shareItem) {

                JSONObject json;
                json = new JSONObject();


                if (item.imageByteArray == null) {//判断是否是文本


                    json.put("txt_title", item.getTitle());
                    // Text goes out encoded with H_Util.Base64Encode, the inverse of the decode in
                    // sortingData; width is right minus left and height is bottom minus top.
                    json.put("txtcontent", H_Util.Base64Encode(item.text));
                    json.put("txt_type", "0");
                    json.put("x_begin", item.left);
                    json.put("y_begin", item.top);
                    json.put("img_height", item.bottom - item.top);
                    json.put("img_width", item.right - item.left);
                    int textColor = item.textColor;
                    // The packed color is split back with H_Util.int2Rgb into red, green and blue
                    // strings.
                    int[] colors = H_Util.int2Rgb(textColor);
                    json.put("txt_red", colors[0] + "");
                    json.put("txt_green", colors[1] + "");
                    json.put("txt_blue", colors[2] + "");
                    json.put("txt_style", item.txt_style);
                    json.put("txtFonts", item.textTypeface);

                    json.put("txtSize", item.textSize);

                    json.put("duiqi", item.duiqi);

                    json.put("duiqi2", item.duiqi2);
                    json.put("jianju", item.jianju);

                    json.put("jianju2", item.jianju2);

                    // blz3 gets a display name for each listed font. Only the lowercase
                    // happyzcool-2016 key is listed here, so the capitalised form, like any other
                    // name, is sent unchanged.
                    switch (item.textTypeface) {
                        case "FZSSJW--GB1-0":
                            json.put("blz3", "方正书宋简体");
                            break;
                        case "FZKTJW--GB1-0":
                            json.put("blz3", "方正楷体简体");
                            break;
                        case "FZHTJW--GB1-0":
                            json.put("blz3", "方正黑体简体");
                            break;
                        case "happyzcool-2016":
                            json.put("blz3", "站酷快乐体");
                            break;
                        case "HuXiaoBoKuHei":
                            json.put("blz3", "站酷酷黑");
                            break;
                        case "PangMenZhengDao":
                            json.put("blz3", "庞门正道标题体");
                            break;
                        case "SentyMARUKO-Elementary":
                            json.put("blz3", "新蒂小丸子小学版");
                            break;
                        default:
                            json.put("blz3", item.textTypeface);
                            break;

                    }

                    // isBack 0 is sent as the front; any other value is sent as the back.
                    if (item.getIsBack() == 0) {
                        json.put("is_back", "0");
                    } else {
                        json.put("is_back", "1");
                    }

                } else {//图片
                    // Images are numbered from 1 in the order met. For example shareItem [text,
                    // image, image] gives rows whose txtcontent is TempImg1 and TempImg2, and
                    // object gets the same two keys with their bitmaps.
                    imgIndex += 1;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(item.getCropImageByteArray(), 0, item.getCropImageByteArray().length);
                    object.put("TempImg" + imgIndex, bitmap);
                    json.put("txt_title", item.getTitle());
                    json.put("txt_type", "1");
                    json.put("txtcontent", "TempImg" + imgIndex);
                    json.put("TempImg", "TempImg" + imgIndex);
                    json.put("x_begin", item.left);
                    json.put("y_begin", item.top);
                    json.put("img_height", item.bottom - item.top);
                    json.put("img_width", item.right - item.left);
                    // Text-only fields are filled with "0" for image rows, so every row carries
                    // the same keys.
                    json.put("txt_red", "0");
                    json.put("txt_green", "0");
                    json.put("txt_blue", "0");
                    json.put("txt_style", "0");
                    json.put("txtFonts", "0");
                    json.put("txtSize", "0");

                    json.put("duiqi", "0");
                    json.put("duiqi2", "0");
                    json.put("jianju", "0");
                    json.put("jianju2", "0");

                    json.put("blz3", "0");
                    if (item.getIsBack() == 0) {
                        json.put("is_back", "0");
                    } else {
                        json.put("is_back", "1");
                    }

                }

                content_arr.put(json);


            }

            // Sends the intent's type, the template id and title together with the rows and the
            // image map.
            FenvoLixRequest.getInstance().sendShareImage(postType, tid, postTitle, content_arr.toString(), object, new HttpBack() {
                @Override
                public void success(String response) {
                    mhandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ProgressUtil.stopProgressBar();
                        }
                    });
                    JSONObject json;
                    try {
                        json = new JSONObject(response);
                        // The returned imageurl is joined to Contentbean.File_URL_ and shown with
                        // the local merged image mPath; a response without that key gives just the
                        // prefix.
                        shareImageUrl = Contentbean.File_URL_ + json.optString("imageurl");
                        //显示分享对话框
                        fxDialog.imageShow(mPath, shareImageUrl,false);
                    } catch (JSONException e) {
                        mhandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ProgressUtil.stopProgressBar();
                            }
                        });
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(String response) {
                    mhandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ProgressUtil.stopProgressBar();
                        }
                    });
                    ToastHelper.show("网络不给力,请稍后重试");
                }

                @Override
                public void finish() {
                }
            });
        } catch (JSONException e) {
           e.printStackTrace();
            mhandler.post(new Runnable() {
                @Override
                public void run() {
                    ProgressUtil.stopProgressBar();
                }
            });
        }


    }


    /**
     * 分享前从画布收集文字图片数据
     */
    public void getCanvsItem() {
        // Rebuilt on every share from what the canvases show at that moment.
        shareItem.clear();
        // Front layouts come first, then back ones, and frontCount marks where the back starts.
        // mItems_z and mItems_f must hold at least as many labels in canvas order, since layout i
        // is matched to label i.
        List<MoveLayout> moveLayoutList = new ArrayList<>(frontDraggableView.getMoveLayoutList());
        int frontCount = moveLayoutList.size();
        moveLayoutList.addAll(backDraggableView.getMoveLayoutList());
        for (int i = 0; i < moveLayoutList.size(); i++) {
            MoveLayout v = moveLayoutList.get(i);
            LabelItem source = i < frontCount ? mItems_z.get(i) : mItems_f.get(i - frontCount);
            View view = v.getChildAt(0);//文本
            int left = v.oriLeft;
            int top = v.oriTop;
            int right = v.oriRight;
            int bottom = v.oriBottom;
             String textFont = v.textFont;

            String txt_Style = v.txt_Style;


            // A moved layout's edges are mapped back. For example with mTemplateScale 0.568, left
            // 100 becomes (int)(109 × 0.568 + 0.5) = (int)62.4 = 62, and right 300 becomes
            // (int)(295.5 × 0.568 − 2) = (int)165.8 = 165.
            if (v.isMove) { //进行过改变的处理
                left = (int) ((left + 9) * mTemplateScale + 0.5);
                top = (int) ((top + 9) * mTemplateScale + 0.5);
                right = (int) ((right - 4.5) * mTemplateScale - 2);
                bottom = (int) ((bottom - 4.5) * mTemplateScale - 2);
            }

            // All four edges, moved or not, pass through px2dip before they are stored.
            left = DimensionHelper.px2dip(left);
            top = DimensionHelper.px2dip(top);
            right = DimensionHelper.px2dip(right);
            bottom = DimensionHelper.px2dip(bottom);

            if (view instanceof TextView) { //文本
                TextView textview = (TextView) view;
                float textSize_px = textview.getTextSize();
                // Text size is read in pixels and converted with px2sp. Letter spacing comes from
                // the WAutoText view and line spacing from getLineSpacingExtra, which needs API 16
                // (JELLY_BEAN), so older devices send "0".
                int textSize = DimensionHelper.px2sp(textSize_px);
                LabelItem labelItem = new LabelItem(left, top, right, bottom, true, false, textview.getText().toString(),
                        textview.getCurrentTextColor(), textSize, textview.getGravity(), textFont, txt_Style, v.duiqi, v.duiqi2, String.valueOf(DimensionHelper.px2dip(((WAutoText) textview).getSpacing())),
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? String.valueOf(DimensionHelper.px2dip(textview.getLineSpacingExtra())) : "0"));
                // Title and isAdd come from the matching source label, while the side comes from
                // the layout's position in the combined list.
                labelItem.setIsAdd(source.getIsAdd());
                labelItem.setTitle(source.getTitle());
                labelItem.setIsBack(i < frontCount ? 0 : 1);
                shareItem.add(labelItem);
            } else if (view instanceof ImageView) { //图片
                LabelItem labelItem = new LabelItem(left, top, right, bottom, true, false, v.getImgByte());
                labelItem.setIsAdd(source.getIsAdd());
                labelItem.setTitle(source.getTitle());
                labelItem.setDefultImg(source.getDefultImg());
                labelItem.setIsBack(i < frontCount ? 0 : 1);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                // The child's padding is set to zero before its snapshot, and the JPEG bytes
                // become the crop bytes that upLoadImg decodes; children that are neither text nor
                // image are skipped.
                v.getChildAt(0).setPadding(0, 0, 0, 0);
                BitmapHelper.getViewSnapshot(v.getChildAt(0)).compress(Bitmap.CompressFormat.JPEG, 100, baos);//压缩位图
                byte[] datas = baos.toByteArray();//创建分配字节数组
                labelItem.setCropImageByteArray(datas);
                shareItem.add(labelItem);
            }
        }

    }

    /**
     * 加载模板默认数据(txt_type 为 2 的项),供编辑页面使用
     */

    public void getNomarlData() {
        // Requests the same template rows as loadData but keeps only some of them; errors and
        // failed requests leave mData_normal unchanged.
        FenvoLixRequest.getInstance().getPostDetailInfo(tid, new HttpBack() {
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

                            String back_imageurl1 = jsonObject1.optString("back_imageurl1");
                            String back_imageurl2 = jsonObject1.optString("back_imageurl2");
                            String is_back = jsonObject1.optString("is_back"); //1背面  0正面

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
                            bean.setBack_imageurl1(back_imageurl1);
                            bean.setBack_imageurl2(back_imageurl2);
                            bean.setIs_back(is_back); //1背面   0正面
                            // Only txt_type "2" rows are kept; every other row is parsed and then
                            // dropped.
                            if ("2".equals(bean.getTxt_type())) { //把模板自带的数据放入默认的集合
                                mData_normal.add(bean);
                            }

                        }
                    }
                } catch (JSONException e) {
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
}
