/*
 * Edits the front and back faces of a card template as two stacked canvases of draggable text and
 * image items, then uploads the layout and opens a preview. Intent items are split by their back
 * flag into mData_z and mData_f, and each item becomes a view on mDragView or mDragView_back once
 * that face's background image has loaded. Toolbar actions change the focused view on whichever
 * face isBack selects. getCanvsInfoZF then rebuilds lastData by walking each canvas's views and
 * reading the list entry at the same index, so the lists and the view order must stay aligned.
 * lastData is turned into JSON for the upload and is also returned to the caller on back.
 */
package com.fenvolix.poster.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.core.utils.BitmapHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.poster.entity.PostInfoBean;
import com.fenvolix.poster.touchcanvs.Constants;
import com.fenvolix.poster.touchcanvs.adapter.BaseRecyclerAdapter;
import com.fenvolix.poster.touchcanvs.adapter.ColorAdapter;
import com.fenvolix.poster.touchcanvs.beans.LabelItem;
import com.fenvolix.poster.touchcanvs.bitcrop.Crop;
import com.fenvolix.poster.touchcanvs.utils.CanvsImageUtil;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.poster.touchcanvs.widget.DraggableView;
import com.fenvolix.poster.touchcanvs.widget.GridViewBG;
import com.fenvolix.poster.touchcanvs.widget.Image666View;
import com.fenvolix.poster.touchcanvs.widget.MoveLayout;
import com.fenvolix.poster.touchcanvs.widget.WAutoText;
import com.fenvolix.poster.view.SpacesItemDecorationForColor;
import com.fenvolix.poster.view.WheelView;
import com.fenvolix.tools.BitmapCompressHelper;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for every toolbar button and for both delete-dialog
 * buttons, the focus listener of both drag canvases, and the keyboard listener. Each handler
 * branches on isBack to pick the front pair (mDragView, mData_z) or the back pair (mDragView_back,
 * mData_f).
 */
public class CardEditActivity extends MyBaseActivity implements DraggableView.OnClearFocusListener,
        View.OnClickListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    /**
     * Request code for CardPreviewActivity, started after an upload attempt. Its result is handled
     * in the last branch of onActivityResult.
     */
    private static int EDITTOPREVIEWCODE = 100;

    private DisplayMetrics mDisplayMetrics;//手机屏幕宽高
    /**
     * Set from the template width and the screen width each time a face is drawn. It is multiplied
     * into converted coordinates in getCanvsInfoZF and passed to the drag views when items are
     * added.
     */
    private float mTemplateScale;//初始化的时候设置画布的缩放比例
    private DraggableView mDragView, mDragView_back;//可以多指缩放的控件
    private LinearLayout mTextToolbarLayout;//文字编辑工具
    private RelativeLayout mImageToolbarLayout;//图片编辑工具
    private RelativeLayout mAddLayout;//添加布局

    /**
     * Read only in initIntent, where every entry is copied into either mData_z or mData_f by its
     * back flag.
     */
    private ArrayList<LabelItem> mData;//传递过来的原始数据---正面+反面
    /**
     * Entry i describes the i-th view on mDragView. Deletion, getCanvsInfoZF and the crop results
     * all index this list with view positions, so every add or remove on the canvas must be
     * matched here.
     */
    private ArrayList<LabelItem> mData_z=new ArrayList<>();//更新的布局正面
    /**
     * Back-face counterpart of mData_z, index-aligned with the views on mDragView_back.
     */
    private ArrayList<LabelItem> mData_f=new ArrayList<>();//更新的布局反面

    //新添加的文字
    private LabelItem addTtem_z,addTtem_f;

    /**
     * Index into mData_z or mData_f, chosen by isBack, of the item that a crop result replaces.
     * The cancel buttons of the colour and font sheets also read this item to restore its stored
     * value.
     */
    private int curPosition;//当前被选中的item

    //操作完成后生成图片或者保存草稿所需要的List
    private ArrayList<LabelItem> lastData;
    //保存草稿所需要的信息---后台用的，不需要用的到话可以不用管
    private ArrayList<PostInfoBean> mData_normal;
    /**
     * Carried unchanged from the "data" extra into the intent that toBack returns.
     */
    private ArrayList<PostInfoBean> dataList;
    /**
     * Request code for the camera intent built in takePicture. Its result crops the saved photo to
     * the size of an item taken from lastData.
     */
    public final int PIC_FROM_CAMERA = 5200;//调用手机相机标记
    private String temp_url;//调用相机拍好照片的保存地址

    //正面图片和反面图片
    private Image666View image,image_back;
    //模板宽高
    private String Template_width,Template_height;
    //图片地址
    private String imgurl="",imgurl2="";
    //反面图片地址
    private String imgurl_back="";
    //是否是我的作品
    private boolean ismyproduct;

    /**
     * Compared with PhotoEditActivity.EDITTOPREVIEW in toBack to decide between starting
     * CardBjActivity and returning a result.
     */
    private int whereComeIn;//从哪个Activity过来
    private String tid;//用于上传模板id
    /**
     * Sent with each upload, replaced by the mysaveid in the upload response, and replaced again
     * by the value the preview screen returns.
     */
    private String mysaveid;//用于保存我的作品
    private String postTitle;//上传作品标题
    private String postType;//上传作品类型

    /**
     * True when the picker was opened by jt_ll (add an image) and false for ht_ll (replace the
     * focused image). Both the picker result and the crop result branch on it.
     */
    private boolean isJiaTu=false;
    /*拍摄或者相册选取的图片宽度*/
    private int pohtoWidthDP;
    /**
     * Together with pohtoWidthDP, holds the dp size of the last photo added in this session.
     * getCanvsInfoZF uses these to centre an added image whose origin converts to (0,0).
     */
    private int pohtoHeightDP;


    /**
     * rl_content holds the front face and rl_content_back the back face. The tab handlers make one
     * visible and the other invisible, so both keep their layout.
     */
    private RelativeLayout rl_content,rl_content_back,rl_back;
    private TextView tv_zhengm,tv_fanm;
    /**
     * False selects the front face and true the back. Every toolbar action, dialog and crop result
     * reads it at the moment it runs, so switching tabs while a sheet is open changes which face
     * the sheet edits.
     */
    private boolean isBack=false;
    /**
     * Returned to the caller in toBack. Edits, moves seen by getCanvsInfoZF and image changes set
     * it true. Only the reset button sets it back to false.
     */
    private boolean isUpdate=false;

    private int txtSize=15;//上次记录的字体大小
    private String txtFonts;//上次记录的字体
    private String duiqi="0";//上次记录的 左对齐 右对齐还是居中
    private String duiqi2="0";//上次记录的 上对齐 下对齐还是居中
    private String txt_style="0";//上次记录的 倾斜还是阴影
    private String jianju="0";//上次记录的 字间距
    private String jianju2="0";//上次记录的 行间距

    private int [] color={0,0,0} ;//上次记录的 字体颜色
    /**
     * Derived from duiqi and duiqi2 in initIntent, and given to each new text item created by
     * jz_ll.
     */
    private int gravity = Gravity.CENTER;//默认居中

    private boolean isCloseTs=false;//是否关闭过提示

    /**
     * Shared by changeTextContent and addTextContent. keyBoardHide dismisses whichever of them is
     * open when the keyboard closes.
     */
    private Dialog dialog;//点击二次修改Dialog
    private FrameLayout fm_tishi;//第一次进入 提示
    private RelativeLayout tishi_rl;
    private RelativeLayout tishi_rl_img;
    private RelativeLayout tishi_rl_drag;
    private View img_bottom_back;//用于填充底部高度保证上方控件不会被弹窗遮挡
    private View img_bottom;//用于填充底部高度保证上方控件不会被弹窗遮挡

    private GridViewBG gv_bg,gv_bg_back;
    private ScrollView scroll_content;//容器

    /**
     * Display names for the font wheel. Index i here, in PLANETS1 and in typefaceList must name
     * the same font, because the wheel's selected index is used directly on all three.
     */
    private static final String[] PLANETS = new String[]{
            "方正书宋简体", "方正楷体简体", "方正黑体简体","站酷快乐体","站酷酷黑","庞门正道标题体","新蒂小丸子小学版"
    };
    /**
     * Font keys stored in LabelItem.textTypeface. They are the same strings that every font switch
     * in this class matches.
     */
    private static final String[] PLANETS1 = new String[]{
            "FZSSJW--GB1-0","FZKTJW--GB1-0", "FZHTJW--GB1-0", "HappyZcool-2016","HuXiaoBoKuHei","PangMenZhengDao","SentyMARUKO-Elementary"
    };

    /**
     * Each typeface is loaded once from assets in onCreate. DEFAULT is the system default, used
     * for unknown keys and for items with empty text.
     */
    private Typeface HappyZcool,HuXiaoBoKuHei,PangMenZhengDao,SentyMARUKO_Elementary,FZHTJW,FZSSJW,FZKTJW,DEFAULT;

    /**
     * Filled in onCreate in the same order as PLANETS1, so typefaceList.get(i) matches
     * PLANETS1[i].
     */
    private List<Typeface> typefaceList=new ArrayList<>();

    private AlertDialog alertDialog;
    /**
     * Snapshots of each face taken from the intent. The reset button copies them back into mData_z
     * or mData_f and redraws that face from them.
     */
    private ArrayList<LabelItem> resetdata_z,resetdata_f;

    /**
     * Typeface for text items added with jz_ll, chosen from txtFonts in initIntent. It stays null
     * when mData_normal is absent or empty.
     */
    private Typeface normalTypeface;

    /**
     * The typefaces must load before initIntent, because its font switch assigns them to
     * normalTypeface. initIntent must run before initView, because addDefaultView reads isBack,
     * the image paths and the split item lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts with the keyboard hidden and resizes the window when the keyboard opens, so the
        // canvas above it shrinks instead of being covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_cardedit);


        DEFAULT=Typeface.DEFAULT;
        FZSSJW = Typeface.createFromAsset(getAssets(), "FZSSJW--GB1-0.ttf");
        FZKTJW = Typeface.createFromAsset(getAssets(), "FZKTJW--GB1-0.ttf");
        FZHTJW = Typeface.createFromAsset(getAssets(), "FZHTJW--GB1-0.TTF");
        HappyZcool = Typeface.createFromAsset(getAssets(), "HappyZcool-2016.ttf");
        HuXiaoBoKuHei = Typeface.createFromAsset(getAssets(), "HuXiaoBoKuHei.ttf");
        PangMenZhengDao = Typeface.createFromAsset(getAssets(), "PangMenZhengDao.ttf");
        SentyMARUKO_Elementary = Typeface.createFromAsset(getAssets(), "SentyMARUKO-Elementary.ttf");
        // The order of these adds defines the indices used by the font wheel and must follow
        // PLANETS1.
        typefaceList.add(FZSSJW);
        typefaceList.add(FZKTJW);
        typefaceList.add(FZHTJW);
        typefaceList.add(HappyZcool);
        typefaceList.add(HuXiaoBoKuHei);
        typefaceList.add(PangMenZhengDao);
        typefaceList.add(SentyMARUKO_Elementary);

        // Registers keyBoardShow and keyBoardHide, which hide the face tabs and clean up blank
        // text and open text dialogs.
        SoftKeyBoardListener.setListener(this,this);
        initIntent();
        initView();

        // Builds the delete confirmation dialog once. The delete buttons reuse it for every later
        // deletion.
        initDialog();
    }

    //删除确认弹窗
    private void initDialog() {
        // The custom view supplies the buttons, so the dialog is created without its own buttons
        // and only shown or dismissed afterwards.
        alertDialog = new AlertDialog.Builder(this,R.style.dialog).create();
        // Zero spacing lets the inflated layout fill the dialog edge to edge.
        alertDialog.setView(initDialogView(), 0, 0, 0, 0);
    }

    //删除确认弹窗--View
    private View initDialogView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_exit_dialog, null,false);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        TextView title = (TextView) view.findViewById(R.id.log_title);
        btn_cancel.setText("取消");
        btn_sure.setText("删除");
        title.setText("确认删除？");
        // Both buttons land in onClick. btn_cancel only dismisses, and btn_sure removes the
        // focused item from the list and the canvas of the current face.
        btn_cancel.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        return view;
    }

    /**
     * Copies the launch extras into fields and splits the items into faces. The template size and
     * text style fields end up as strings that later code parses as integers.
     */
    private void initIntent(){
        mData = getIntent().getParcelableArrayListExtra("datas");

        // An item whose back flag is 0 goes to the front list and any other value to the back
        // list. Input order is kept inside each face, which later becomes the view order.
        if (mData.size()>0){
            for (LabelItem item : mData) {
                if (item.getIsBack()==0){
                    mData_z.add(item);
                }else {
                    mData_f.add(item);
                }
            }
        }
        // Kept unchanged for the reset button. They are not split by the back flag, so each extra
        // must already hold a single face.
        resetdata_z = getIntent().getParcelableArrayListExtra("resetdata_z");
        resetdata_f = getIntent().getParcelableArrayListExtra("resetdata_f");

        mData_normal = getIntent().getParcelableArrayListExtra("mData_normal");
        dataList = getIntent().getParcelableArrayListExtra("data");

        // The image paths and template size default to the empty string when missing.
        // Template_width and Template_height are later passed to Integer.parseInt, so they must
        // hold integer text before any face is drawn.
        imgurl = getIntent().getExtras().getString("imgurl", "");
        imgurl2 = getIntent().getExtras().getString("imgurl2", "");
        imgurl_back   = getIntent().getExtras().getString("imgurl_back", "");
        Template_width = getIntent().getExtras().getString("Template_width", "");
        Template_height = getIntent().getExtras().getString("Template_height","");
        // Defaults to 0 when the extra is missing. toBack only tests it against
        // PhotoEditActivity.EDITTOPREVIEW.
        whereComeIn = getIntent().getIntExtra("whereComeIn", 0);
        tid = getIntent().getExtras().getString("tid");
        mysaveid = getIntent().getExtras().getString("mysaveid");
        postTitle = getIntent().getExtras().getString("posttitle");
        postType = getIntent().getExtras().getString("type");
        ismyproduct = getIntent().getExtras().getBoolean("ismyproduct",false);
        // Picks the face that addDefaultView selects first. The preview result can change it
        // again.
        isBack=getIntent().getExtras().getBoolean("isBack",false);

        // Restores the last text style from the first mData_normal entry. Size and colour are
        // parsed with parseInt, so they must be integer strings.
        if (mData_normal!=null&&mData_normal.size()>0){
            PostInfoBean nomalBean = mData_normal.get(0);
            txtSize = Integer.parseInt(nomalBean.getTxtSize());
            int txt_red = Integer.parseInt(nomalBean.getTxt_red());
            int txt_blue = Integer.parseInt(nomalBean.getTxt_blue());
            int txt_green = Integer.parseInt(nomalBean.getTxt_green());
            txtFonts = nomalBean.getTxtFonts();
            duiqi = nomalBean.getDuiqi();
            duiqi2 = nomalBean.getDuiqi2();
            txt_style = nomalBean.getTxt_style();
            jianju = nomalBean.getJianju();
            jianju2 = nomalBean.getJianju2();
            // Stored as red, green, blue in that order, which is the order H_Util.rgb2Int receives
            // in jz_ll.
            color=new int[]{txt_red,txt_green,txt_blue};
            // duiqi "1" aligns to the start and duiqi "2" to the end. They are also centred
            // vertically only when duiqi2 is "0". Any other duiqi centres both ways. Example:
            // duiqi "2" with duiqi2 "1" gives plain Gravity.END.
            switch (duiqi) {
                case "0":
                    gravity = Gravity.CENTER;
                    break;
                case "1":
                    if ("0".equals(duiqi2))
                        gravity = Gravity.START | Gravity.CENTER_VERTICAL;//水平居左加垂直居中
                    else
                        gravity = Gravity.START;//水平居左
                    break;
                case "2":
                    if ("0".equals(duiqi2))
                        gravity = Gravity.END | Gravity.CENTER_VERTICAL;//水平居右加垂直居中
                    else
                        gravity = Gravity.END;//水平居右
                    break;
                default:
                    gravity = Gravity.CENTER;
                    break;
            }


            // Uses the same key table as the text items. Both spellings of the HappyZcool key are
            // accepted, and any unlisted key falls back to the system default typeface.
            switch (txtFonts) {
                case "FZSSJW--GB1-0":
                    normalTypeface = FZSSJW;
                    break;
                case "FZKTJW--GB1-0":
                    normalTypeface = FZKTJW;
                    break;
                case "FZHTJW--GB1-0":
                    normalTypeface = FZHTJW;
                    break;
                case "happyzcool-2016":
                case "HappyZcool-2016":
                    normalTypeface = HappyZcool;
                    break;
                case "HuXiaoBoKuHei":
                    normalTypeface = HuXiaoBoKuHei;
                    break;
                case "PangMenZhengDao":
                    normalTypeface = PangMenZhengDao;
                    break;
                case "SentyMARUKO-Elementary":
                    normalTypeface = SentyMARUKO_Elementary;
                    break;
                default:
                    normalTypeface=DEFAULT;
                    break;
            }

        }

    }

    /**
     * Binds the views, wires the click and focus listeners, decides whether the hint overlay
     * shows, draws both faces, and registers one-shot layout listeners that size the grid
     * overlays.
     */
    private void initView(){
        mDisplayMetrics = getResources().getDisplayMetrics();

        rl_back=(RelativeLayout)findViewById(R.id.rl_back);
        TextView tv_next = (TextView) findViewById(R.id.tv_next);

        mTextToolbarLayout = (LinearLayout) findViewById(R.id.ll_text_toolbar);
        mImageToolbarLayout = (RelativeLayout) findViewById(R.id.rl_image_toolbar);
        mAddLayout = (RelativeLayout) findViewById(R.id.rl_add);//三个初始按钮

        image  = (Image666View) findViewById(R.id.image);
        mDragView = (DraggableView) findViewById(R.id.drag_view);
        tishi_rl= (RelativeLayout) findViewById(R.id.tishi_rl);
        tishi_rl_img= (RelativeLayout) findViewById(R.id.tishi_rl_img);
        tishi_rl_drag= (RelativeLayout) findViewById(R.id.tishi_rl_drag);
        fm_tishi= (FrameLayout) findViewById(R.id.fm_tishi);

        gv_bg=(GridViewBG)findViewById(R.id.gv_bg);

        rl_content=(RelativeLayout)findViewById(R.id.rl_content);

        tv_zhengm=(TextView)findViewById(R.id.tv_zhengm);
        tv_fanm=(TextView)findViewById(R.id.tv_fanm);

        rl_content_back=(RelativeLayout)findViewById(R.id.rl_content_back);
        image_back = (Image666View)findViewById(R.id.image_back);
        mDragView_back=(DraggableView)findViewById(R.id.drag_view_back);
        gv_bg_back=(GridViewBG)findViewById(R.id.gv_bg_back);
        scroll_content=(ScrollView)findViewById(R.id.scroll_content);
        img_bottom_back = findViewById(R.id.img_bottom_back);
        img_bottom = findViewById(R.id.img_bottom);

        image.isEnabled();

        findViewById(R.id.jz_ll).setOnClickListener(this);
        findViewById(R.id.jt_ll).setOnClickListener(this);
        findViewById(R.id.cz_ll).setOnClickListener(this);
        findViewById(R.id.fd_ll).setOnClickListener(this);
        findViewById(R.id.sx_ll).setOnClickListener(this);
        findViewById(R.id.ys_ll).setOnClickListener(this);
        findViewById(R.id.zt_ll).setOnClickListener(this);
        findViewById(R.id.gz_ll).setOnClickListener(this);
        findViewById(R.id.sc_ll).setOnClickListener(this);
        findViewById(R.id.img_delete_ll).setOnClickListener(this);
        findViewById(R.id.ht_ll).setOnClickListener(this);
        findViewById(R.id.tishi_close).setOnClickListener(this);
        findViewById(R.id.tishi_close_img).setOnClickListener(this);
        findViewById(R.id.tishi_close_drag).setOnClickListener(this);
        tv_zhengm.setOnClickListener(this);
        tv_fanm.setOnClickListener(this);


        // Each canvas reports focus changes through onClearFocus, which swaps the add, text and
        // image toolbars.
        mDragView.setOnClearFocusListener(this);//设置回调
        mDragView_back.setOnClearFocusListener(this);//设置回调

        rl_back.setOnClickListener(this);
        tv_next.setOnClickListener(this);

        // The hint overlay shows when at least 600000 ms (ten minutes) have passed since
        // dConfig.scoredPostTZTime. onDestroy stamps that time only if the user closed the hint.
        // Example: closing the hint and reopening five minutes later keeps the overlay hidden.
        if ((System.currentTimeMillis() - dConfig.scoredPostTZTime) >=600000) {
            fm_tishi.setVisibility(View.VISIBLE);
        } else {
            fm_tishi.setVisibility(View.GONE);

        }
        // Runs before the first layout pass. Its tab click therefore sets isBack and container
        // visibility before anything is measured.
        addDefaultView();

        // The grid overlay needs the image's measured size, which exists only after layout. The
        // listener removes itself first, so it runs once.
        ViewTreeObserver vto=image.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                gv_bg.setInf(image.getMeasuredWidth(),image.getMeasuredHeight());
                // Both layout listeners write this shared height. Whichever face is laid out last
                // sets the final value.
                dConfig.postHeight=image.getHeight();
                LogHelper.i("imageview4", "width: " +image.getWidth());
                LogHelper.i("imageview4", "height: " +image.getHeight());
            }
        });

        // Same one-shot sizing for the back face's grid overlay.
        ViewTreeObserver vto_back=image_back.getViewTreeObserver();
        vto_back.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                image_back.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                gv_bg_back.setInf(image_back.getMeasuredWidth(),image_back.getMeasuredHeight());
                dConfig.postHeight=image_back.getHeight();
            }
        });

    }

    /**
     * Selects the tab from isBack, then loads the front and back backgrounds. Items are added to a
     * canvas only in its onLoadingComplete. The failure and cancel callbacks do nothing beyond the
     * base listener.
     */
    private void addDefaultView() {

        if (!isBack){
            // performClick runs the matching tab branch of onClick. That branch clears focus, sets
            // isBack, switches the visible container and highlights the tab.
            findViewById(R.id.tv_zhengm).performClick();
        }else {
            findViewById(R.id.tv_fanm).performClick();
        }
        // The stored path is relative. Contentbean.File_URL is prefixed to form the URL that the
        // image loader fetches.
        ImageUtil.showThumbImage(Contentbean.File_URL+imgurl, image, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // Example: if dip2px turns a template width of 360 into 1080 px and 6 dp into 18
                // px, a 1080 px wide screen gives 1080 / (1080 - 36) ≈ 1.034.
                int templateWidth = Integer.parseInt(Template_width);
                //模板宽度与画布显示宽度（屏幕宽度减去两侧各6dp）的比例
                mTemplateScale = DimensionHelper.dip2px(templateWidth) / ((float) mDisplayMetrics.widthPixels - (DimensionHelper.dip2px(6.0F) * 2));
                // Items are added in list order, so view i on the canvas corresponds to mData_z
                // entry i. Items with image bytes become image views, and the rest become text
                // views. Text items with empty text get the default typeface whatever their key.
                for (LabelItem item : mData_z) {
                    if (item.imageByteArray != null) {
                        mDragView.addDragImageView(mTemplateScale, item);
                    } else {
                        if (!TextUtils.isEmpty(item.text)){
                            Typeface typeface;
                            // Font keys are matched case-sensitively. Both "happyzcool-2016"
                            // and "HappyZcool-2016" map to HappyZcool. Any other unknown key
                            // falls to the default typeface. A null
                            // textTypeface here would throw.
                            switch (item.textTypeface) {
                                case "FZSSJW--GB1-0":
                                    typeface=FZSSJW;
                                    break;
                                case "FZKTJW--GB1-0":
                                    typeface=FZKTJW;
                                    break;
                                case "FZHTJW--GB1-0":
                                    typeface=FZHTJW;
                                    break;
                                case "happyzcool-2016":
                                case "HappyZcool-2016":
                                    typeface=HappyZcool;
                                    break;
                                case "HuXiaoBoKuHei":
                                    typeface=HuXiaoBoKuHei;
                                    break;
                                case "PangMenZhengDao":
                                    typeface=PangMenZhengDao;
                                    break;
                                case "SentyMARUKO-Elementary":
                                    typeface=SentyMARUKO_Elementary;
                                    break;
                                default:
                                    typeface=DEFAULT;
                                    break;
                            }
                            mDragView.addDragTextView(mTemplateScale, item,typeface);
                        }else {
                            mDragView.addDragTextView(mTemplateScale, item,DEFAULT);
                        }
                    }
                }

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                super.onLoadingCancelled(imageUri, view);
            }
        });

        // Back-face counterpart of the front load above. It fills mDragView_back from mData_f with
        // the same scale formula.
        ImageUtil.showThumbImage(Contentbean.File_URL+imgurl_back, image_back, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // The scale is recomputed with inputs identical to the front face's, so both faces
                // share one value.
                int templateWidth = Integer.parseInt(Template_width);
                mTemplateScale = DimensionHelper.dip2px(templateWidth) / ((float) mDisplayMetrics.widthPixels - (DimensionHelper.dip2px(6.0F) * 2));
                for (LabelItem item : mData_f) {
                    if (item.imageByteArray != null) {
                        mDragView_back.addDragImageView(mTemplateScale, item);
                    } else {
                        if (!TextUtils.isEmpty(item.text)){
                            Typeface typeface;
                            switch (item.textTypeface) {
                                case "FZSSJW--GB1-0":
                                    typeface=FZSSJW;
                                    break;
                                case "FZKTJW--GB1-0":
                                    typeface=FZKTJW;
                                    break;
                                case "FZHTJW--GB1-0":
                                    typeface=FZHTJW;
                                    break;
                                case "happyzcool-2016":
                                case "HappyZcool-2016":
                                    typeface=HappyZcool;
                                    break;
                                case "HuXiaoBoKuHei":
                                    typeface=HuXiaoBoKuHei;
                                    break;
                                case "PangMenZhengDao":
                                    typeface=PangMenZhengDao;
                                    break;
                                case "SentyMARUKO-Elementary":
                                    typeface=SentyMARUKO_Elementary;
                                    break;
                                default:
                                    typeface=DEFAULT;
                                    break;
                            }
                            mDragView_back.addDragTextView(mTemplateScale, item,typeface);
                        }else {
                            mDragView_back.addDragTextView(mTemplateScale, item,DEFAULT);
                        }
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                super.onLoadingCancelled(imageUri, view);
            }
        });

    }

    /**
     * Redraws one side from a reset list. The caller must have cleared the matching drag view and
     * list first. Items with empty text get a view with the default typeface, so the views stay
     * in step with mData_z and mData_f.
     */
    private void resetCanvs(ArrayList<LabelItem> datas) {
        // Recomputed here because resetCanvs can run before either background has finished
        // loading.
        int templateWidth = Integer.parseInt(Template_width);
        mTemplateScale = DimensionHelper.dip2px(templateWidth) / ((float) mDisplayMetrics.widthPixels - (DimensionHelper.dip2px(6.0F) * 2));

        // isBack decides which canvas receives the items. The caller passes the reset list of that
        // same face.
        if (!isBack){
            for (LabelItem item : datas) {
                if (item.imageByteArray != null) {
                    // Front-face QR-code items ("二维码") that carry an imgUrl are fetched again with
                    // Glide. The fetched bitmap replaces the item's stored bytes, and the view is
                    // added in the Glide callback. Without an imgUrl, the stored bytes are used
                    // directly.
                    if (item.getTitle().equals("二维码")) {
                        if (item.imgUrl!=null&&!item.imgUrl.equals("")) {
                            Glide.with(this)
                                    .load(Contentbean.File_URL + item.imgUrl)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), resource);
                                            item.setImageByteArray(CanvsImageUtil.getImageByteArray(bitmapDrawable));
                                            mDragView.addDragImageView(mTemplateScale, item);
                                        }
                                    });
                        }else {
                            mDragView.addDragImageView(mTemplateScale, item);
                        }
                    } else {
                        mDragView.addDragImageView(mTemplateScale, item);
                    }
                } else {
                    if (!TextUtils.isEmpty(item.text)){
                        Typeface typeface;
                        switch (item.textTypeface) {
                            case "FZSSJW--GB1-0":
                                typeface=FZSSJW;
                                break;
                            case "FZKTJW--GB1-0":
                                typeface=FZKTJW;
                                break;
                            case "FZHTJW--GB1-0":
                                typeface=FZHTJW;
                                break;
                            case "happyzcool-2016":
                            case "HappyZcool-2016":
                                typeface=HappyZcool;
                                break;
                            case "HuXiaoBoKuHei":
                                typeface=HuXiaoBoKuHei;
                                break;
                            case "PangMenZhengDao":
                                typeface=PangMenZhengDao;
                                break;
                            case "SentyMARUKO-Elementary":
                                typeface=SentyMARUKO_Elementary;
                                break;
                            default:
                                typeface=DEFAULT;
                                break;
                        }
                        mDragView.addDragTextView(mTemplateScale, item,typeface);
                    }else {
                        mDragView.addDragTextView(mTemplateScale, item,DEFAULT);
                    }
                }
            }
        }else {
            // The back face has no QR-code branch. Its image items are added straight from their
            // stored bytes.
            for (LabelItem item : datas) {
                if (item.imageByteArray != null) {
                    mDragView_back.addDragImageView(mTemplateScale, item);
                } else {
                    if (!TextUtils.isEmpty(item.text)){
                        Typeface typeface;
                        switch (item.textTypeface) {
                            case "FZSSJW--GB1-0":
                                typeface=FZSSJW;
                                break;
                            case "FZKTJW--GB1-0":
                                typeface=FZKTJW;
                                break;
                            case "FZHTJW--GB1-0":
                                typeface=FZHTJW;
                                break;
                            case "happyzcool-2016":
                            case "HappyZcool-2016":
                                typeface=HappyZcool;
                                break;
                            case "HuXiaoBoKuHei":
                                typeface=HuXiaoBoKuHei;
                                break;
                            case "PangMenZhengDao":
                                typeface=PangMenZhengDao;
                                break;
                            case "SentyMARUKO-Elementary":
                                typeface=SentyMARUKO_Elementary;
                                break;
                            default:
                                typeface=DEFAULT;
                                break;
                        }
                        mDragView_back.addDragTextView(mTemplateScale, item,typeface);
                    }else {
                        mDragView_back.addDragTextView(mTemplateScale, item,DEFAULT);
                    }
                }
            }
        }

    }

    /**
     * Dispatches on the clicked view's id. Most edit branches end with getCanvsInfoZF, so lastData
     * reflects the canvas after the change, and set isUpdate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_cancel:
                alertDialog.dismiss();
                break;
            // The list entry is removed at the focused position before the view is deleted,
            // because that position comes from the canvas and is still valid at this point.
            case R.id.btn_sure:
                alertDialog.dismiss();
                if (!isBack){
                    mData_z.remove(mDragView.getFocusedPosition());
                    // curPosition moves to the item before the deleted one unless the deleted item
                    // was first. Example: deleting position 3 leaves curPosition at 2, and
                    // deleting position 0 leaves it unchanged.
                    if (mDragView.getFocusedPosition() != 0) {
                        curPosition = mDragView.getFocusedPosition() - 1;
                    }
                    mDragView.deleteFocusedView();
                }else {
                    mData_f.remove(mDragView_back.getFocusedPosition());
                    if (mDragView_back.getFocusedPosition() != 0) {
                        curPosition = mDragView_back.getFocusedPosition() - 1;
                    }
                    mDragView_back.deleteFocusedView();
                }
                // Rebuilds lastData so it no longer contains the deleted item.
                getCanvsInfoZF();
                isUpdate=true;
                break;
            // Replaces the face's list with its reset snapshot, empties the canvas with reset(),
            // and redraws from the snapshot. The list and views therefore restart aligned, and
            // isUpdate goes back to false.
            case R.id.cz_ll:
                if (!isBack){
                    mData_z.clear();
                    mData_z.addAll(resetdata_z);
                    mDragView.reset();
                    resetCanvs(resetdata_z);
                }else {
                    mData_f.clear();
                    mData_f.addAll(resetdata_f);
                    mDragView_back.reset();
                    resetCanvs(resetdata_f);
                }
                getCanvsInfoZF();
                isUpdate=false;
                break;
            // The template size, converted with dip2px, is set on mDragView before the selected
            // canvas's zoomInText runs.
            case R.id.fd_ll:
                mDragView.setTempWidth(DimensionHelper.dip2px(Integer.parseInt(Template_width)));
                mDragView.setTempHeight(DimensionHelper.dip2px(Integer.parseInt(Template_height)));
                if (!isBack){
                    mDragView.zoomInText();
                }else {
                    mDragView_back.zoomInText();
                }
                getCanvsInfoZF();
                isUpdate=true;
                break;
            // The text dialog does not block. getCanvsInfoZF here captures the text as it is when
            // the dialog opens, and the confirmed text reaches lastData at the next rebuild.
            case R.id.gz_ll:
                changeTextContent();
                getCanvsInfoZF();
                isUpdate=true;
                break;
            // Records the focused image's position so the crop result replaces that item. With
            // isJiaTu false, the picker result goes straight to cropping with that item's aspect
            // ratio.
            case R.id.ht_ll:
                getCanvsInfoZF();
                if (!isBack){
                    curPosition = mDragView.getFocusedPosition();
                    isJiaTu = false;
                    gotoXiangce();
                }else {
                    curPosition = mDragView_back.getFocusedPosition();
                    isJiaTu = false;
                    gotoXiangce();
                }
                break;
            // Both delete buttons only ask for confirmation. The removal happens in the btn_sure
            // branch.
            case R.id.img_delete_ll:
            case R.id.sc_ll:
                alertDialog.show();
                break;
            // Adds an image. The picker result for this case measures the photo and either inserts
            // a new centred image item or re-crops the existing added image.
            case R.id.jt_ll:
                getCanvsInfoZF();
                isJiaTu = true;
                gotoXiangce();
                break;
            // Reuses an existing added text item if the face has one: no image, a non-zero
            // default-image flag, non-null text and isAdd 1. Otherwise it creates a new one.
            // Either way the add-text dialog opens for the user to type the content.
            case R.id.jz_ll:
                if (!isBack){
                    //遍历，如果已经存在添加过的文字 获取position
                    int j=-1;
                    for (int i =0; i<mData_z.size(); i++) {
                        LabelItem labelItem=mData_z.get(i);
                        if (labelItem.imageByteArray==null&&labelItem.getDefultImg()!=0&&labelItem.text!=null&&labelItem.getIsAdd()==1){
                            j = i;
                            break;
                        }
                    }
                    if(j==-1){
                        // The new box is centred from the template width with a 200-unit width at
                        // top 140, bottom 170. Example: Template_width 640 gives left 270 and
                        // right 470. It uses the last recorded colour, size, gravity, font and
                        // spacing.
                        addTtem_z = new LabelItem((Integer.parseInt(Template_width) - 100) / 2, 140, (Integer.parseInt(Template_width) - 100) / 2 + 200, 170, true, true, " ", H_Util.rgb2Int(color), txtSize, gravity, txtFonts, txt_style, duiqi, duiqi2, jianju, jianju2);
                        addTtem_z.setNum(0);
                        addTtem_z.setIsAdd(1);
                        addTtem_z.setIsBack(0);
                        // The view is added now, but the item is appended to mData_z only when the
                        // dialog is confirmed. Until then the canvas holds one more view than the
                        // list.
                        mDragView.addDragTextView1(mTemplateScale, addTtem_z,normalTypeface);
                        addTextContent();
                    }else {
                        // Focuses the existing added text so the dialog opens pre-filled with its
                        // text.
                        mDragView.requestFocusView(j);
                        addTextContent();
                    }
                }else {
                    //遍历，如果已经存在添加过的文字 获取position
                    int j=-1;
                    for (int i =0; i<mData_f.size(); i++) {
                        LabelItem labelItem=mData_f.get(i);
                        if (labelItem.imageByteArray==null&&labelItem.getDefultImg()!=0&&labelItem.text!=null&&labelItem.getIsAdd()==1){
                            j = i;
                            break;
                        }
                    }
                    if(j==-1){
                        addTtem_f = new LabelItem((Integer.parseInt(Template_width) - 100) / 2, 140, (Integer.parseInt(Template_width) - 100) / 2 + 200, 170, true, true, " ", H_Util.rgb2Int(color), txtSize, gravity, txtFonts, txt_style, duiqi, duiqi2, jianju, jianju2);
                        addTtem_f.setNum(0);
                        addTtem_f.setIsAdd(1);
                        addTtem_f.setIsBack(1);
                        mDragView_back.addDragTextView1(mTemplateScale, addTtem_f,normalTypeface);
                        addTextContent();
                    }else {
                        mDragView_back.requestFocusView(j);
                        addTextContent();
                    }
                }
                // Set even if the dialog is later dismissed without confirming.
                isUpdate=true;
                break;
            // Clears the grid lines and calls switchFrame(true) on both containers before leaving
            // through toBack.
            case R.id.rl_back:
                gv_bg.clearLines();
                gv_bg_back.clearLines();
                CanvsImageUtil.switchFrame(rl_content,true);
                CanvsImageUtil.switchFrame(rl_content_back,true);
                toBack();
                break;
            case R.id.sx_ll:
                if (!isBack){
                    mDragView.zoomOutText();
                }else {
                    mDragView_back.zoomOutText();
                }
                getCanvsInfoZF();
                isUpdate=true;
                break;
            case R.id.tishi_close:
            case R.id.tishi_close_drag:
            case R.id.tishi_close_img:
                isCloseTs=true;
                fm_tishi.setVisibility(View.INVISIBLE);
                break;
            // onClearFocus(null, false) resets the toolbars to the add layout before the back
            // container becomes the visible one. initTab then clears both tabs so only this tab is
            // highlighted.
            case R.id.tv_fanm:
                onClearFocus(null,false);
                isBack=true;
                rl_content.setVisibility(View.INVISIBLE);
                rl_content_back.setVisibility(View.VISIBLE);
                initTab();
                tv_fanm.setBackgroundColor(getResources().getColor(R.color.color_friendInfo_accept));
                tv_fanm.setTextColor(getResources().getColor(R.color.white));
                break;
            // Clears the grid lines and calls switchFrame(true) before both containers are
            // captured with shotScrollView. switchFrame(false) then restores the editing frames,
            // lastData is rebuilt, and the upload runs.
            case R.id.tv_next:
                gv_bg.clearLines();
                gv_bg_back.clearLines();
                CanvsImageUtil.switchFrame(rl_content,true);
                CanvsImageUtil.switchFrame(rl_content_back,true);
                CanvsImageUtil.shotScrollView(rl_content);
                CanvsImageUtil.shotScrollView(rl_content_back);
                // The preview receives these paths under external storage. The file names share
                // the wp_poster_ prefix plus the current time in milliseconds, and the back name
                // adds _back.
                String path = Environment.getExternalStorageDirectory() + "/poster/";
                String fileName = "wp_poster_" + System.currentTimeMillis();
                String fileName_back = "wp_poster_" + System.currentTimeMillis()+"_back";

                // Restores the editing frames right after capture, so the user sees no change if
                // they return to this screen.
                CanvsImageUtil.switchFrame(rl_content,false);
                CanvsImageUtil.switchFrame(rl_content_back,false);
                getCanvsInfoZF();
                String frontImagePath=path + fileName;
                String backImagePath=path + fileName_back;
                saveAndCommitData(frontImagePath,backImagePath);
                break;
            // Mirror of the back-tab branch: it clears focus, selects the front face and
            // highlights its tab.
            case R.id.tv_zhengm:
                onClearFocus(null,false);
                isBack=false;
                rl_content.setVisibility(View.VISIBLE);
                rl_content_back.setVisibility(View.INVISIBLE);
                initTab();
                tv_zhengm.setBackgroundColor(getResources().getColor(R.color.color_friendInfo_accept));
                tv_zhengm.setTextColor(getResources().getColor(R.color.white));
                break;
            // Records the focused position first, because the colour sheet's cancel button
            // restores the colour stored in the list at curPosition.
            case R.id.ys_ll:
                if (!isBack){
                    curPosition = mDragView.getFocusedPosition();
                }else {
                    curPosition = mDragView_back.getFocusedPosition();
                }
                getCanvsInfoZF();
                changeTextColor();
                break;
            // Records the focused position for the font sheet's cancel button, then opens the
            // wheel sheet.
            case R.id.zt_ll:
                if (!isBack){
                    curPosition = mDragView.getFocusedPosition();
                }else {
                    curPosition = mDragView_back.getFocusedPosition();
                }
                changeTextTypeface1();
                getCanvsInfoZF();
                isUpdate=true;
                break;
            default:
                break;
        }
    }

    /**
     * Puts both tabs in the unselected colours. Each tab branch then highlights the one it
     * selected.
     */
    private void initTab() {
        tv_zhengm.setBackgroundColor(getResources().getColor(R.color.white));
        tv_zhengm.setTextColor(getResources().getColor(R.color.black));

        tv_fanm.setBackgroundColor(getResources().getColor(R.color.white));
        tv_fanm.setTextColor(getResources().getColor(R.color.black));
    }


    @Override
    public void onBackPressed() {
        toBack();
    }

    /**
     * Rebuilds lastData from both canvases and returns it with the template ids, title and the
     * isUpdate flag. The activity finishes in both branches.
     */
    private void toBack(){
        getCanvsInfoZF();
        Intent intent = new Intent();
        intent.putExtra("tid",tid);
        intent.putExtra("mysaveid",mysaveid);
        intent.putExtra("title",postTitle);
        intent.putExtra("type",postType);
        intent.putExtra("datas",lastData);
        // ismyproduct is always sent as true and isupdate_bs as false, whatever the extras held on
        // entry.
        intent.putExtra("ismyproduct",true);
        intent.putExtra("isupdate_bs",false);
        intent.putExtra("isUpdate",isUpdate);
        intent.putExtra("mData_normal", mData_normal);
        intent.putExtra("data", dataList);
        // When opened from the preview flow, a new CardBjActivity is started with the same extras.
        // Otherwise the extras are returned as this activity's result.
        if (whereComeIn == PhotoEditActivity.EDITTOPREVIEW) {
            intent.putExtra("whereComeIn", PhotoEditActivity.EDITTOPREVIEW);
            intent.setClass(CardEditActivity.this,CardBjActivity.class);
            startActivity(intent);
        }else {
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    /**
     * Opens the image picker with request 201. onActivityResult reads only the first returned
     * path.
     */
    private void gotoXiangce() {
        Intent intent = new Intent(this, FirstImageGridActivity.class);
        //已有添加的图片时标记来源页面
        ArrayList<LabelItem> datas;
        if (isBack){
            datas=mData_f;
        }else {
            datas=mData_z;
        }
        // "where" is set to "bjpage" when the current face already holds an image item titled
        // "图片". Several matches only set the same value again.
        for (LabelItem item : datas) {
            if (item.imageByteArray != null) {
                if (item.getTitle().equals("图片")) {
                    intent.putExtra("where", "bjpage");

                }
            }
        }
        intent.putExtra("choeseType", 34);
        intent.putExtra("from", 1);
        intent.putExtra("number", 1);
        startActivityForResult(intent, 201);
    }

    /**
     * Needs mounted external storage. It creates the photo folder, names the photo by the current
     * millisecond time with a .jpg suffix, and keeps the absolute path in temp_url for the
     * PIC_FROM_CAMERA result.
     */
    private void takePicture() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // 指定调用相机拍照后照片的储存路径
            File file = new File(Environment.getExternalStorageDirectory()+"/快捷招聘");
            if(!file.exists()) {
                file.mkdirs();
            }
            Uri photoUri;

            File file_name = new File(Environment.getExternalStorageDirectory()+"/快捷招聘/", String.valueOf(System.currentTimeMillis()) + ".jpg");

            // Up to API 23 a plain file Uri is given to the camera app. Newer releases refuse file
            // Uris shared with other apps, so a FileProvider content Uri is used there.
            if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.M) {//版本判断
                photoUri = Uri.fromFile(file_name);
            } else {
                photoUri = FileProvider.getUriForFile(this, "com.fenvolix.app.activity.fileProvider", file_name);
            }


            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);//这样就将文件的存储方式和uri指定到了Camera应用中
            cameraIntent.putExtra("return-data", true);
            // temp_url is set before the camera starts, so the result handler can find the file
            // even though the returned intent may carry no data.
            temp_url=file_name.getAbsolutePath();
            startActivityForResult(cameraIntent, PIC_FROM_CAMERA);
        } else {
            ToastHelper.show("没有内存卡不能拍照");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled crop reopens the
        // picker. A cancelled pick just returns.
        if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                //相册
                case 201:
                    break;
                //取消裁剪，重新选择图片
                case UCrop.REQUEST_CROP:
                    gotoXiangce();
                    break;
                default:
                    break;
            }
            return;
        }

        if (resultCode == RESULT_OK) {
            // Picker result. The first selected path is cropped into external /crop/crop, a fixed
            // file that every crop overwrites.
            if(requestCode == 201){
                if (data != null) {
                    ArrayList<String> tempList = data.getStringArrayListExtra("img_url");
                    if (tempList != null && tempList.size() > 0) {

                        Uri sourceUri = Uri.fromFile(new File(tempList.get(0)));
                        String saveDir = Environment.getExternalStorageDirectory() + "/crop";
                        File dir = new File(saveDir);
                        if (!dir.exists())
                            dir.mkdir();
                        Uri destinationUri = Uri.fromFile(new File(saveDir, "crop"));
                        //根据图片宽高获取比例
                        int imageWidth;
                        int imageHeight;
                        // The crop aspect matches the target item's box. A target without an
                        // image, or an index past the list end, uses 1:1.
                        if (!isBack){
                            if (curPosition>=mData_z.size() || mData_z.get(curPosition).imageByteArray == null){
                                imageWidth=1;
                                imageHeight=1;
                            }else {
                                imageWidth = mData_z.get(curPosition).right - mData_z.get(curPosition).left;
                                imageHeight=mData_z.get(curPosition).bottom-mData_z.get(curPosition).top;
                            }
                        }else {
                            if (curPosition<mData_f.size()){
                                if (mData_f.get(curPosition).imageByteArray==null){
                                    imageWidth=1;
                                    imageHeight=1;
                                }else {
                                    imageWidth = mData_f.get(curPosition).right - mData_f.get(curPosition).left;
                                    imageHeight=mData_f.get(curPosition).bottom-mData_f.get(curPosition).top;
                                }
                            }else {
                                imageWidth=1;
                                imageHeight=1;
                            }
                        }
                        // The crop uses quality 100, hides the bottom controls and disables
                        // free-style cropping, so the chosen aspect ratio cannot be changed by the
                        // user.
                        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
                        uCrop.withAspectRatio(imageWidth, imageHeight);
                        UCrop.Options options = new UCrop.Options();
                        options.setCompressionQuality(100);
                        options.setHideBottomControls(true);
                        options.setFreeStyleCropEnabled(false);
                        uCrop.withOptions(options);

                        // Add-image mode. The photo is decoded to read its size in dp. The face is
                        // then searched for its first image item with a non-zero default-image
                        // flag that is not a QR code. If none is found, a new item is inserted
                        // without cropping. If one is found, that face's added image is re-cropped
                        // and the crop result replaces its bytes.
                        if (isJiaTu) {
                            Bitmap bitmap = null;
                            try {
                                bitmap = BitmapCompressHelper.getBitmapFormUri(this, sourceUri);
                                if (bitmap != null) {
                                    // The photo's pixel size is converted to dp with px2dip, and
                                    // getCanvsInfoZF later reuses it to centre the new item.
                                    pohtoWidthDP = DimensionHelper.px2dip(bitmap.getWidth());
                                    pohtoHeightDP = DimensionHelper.px2dip(bitmap.getHeight());
                                    int j = -1;
                                    if (!isBack){
                                        for (int i = 0; i < mData_z.size(); i++) {
                                            LabelItem labelItem = mData_z.get(i);
                                            if (labelItem.imageByteArray != null && labelItem.getDefultImg() != 0) {
                                                if (!labelItem.getTitle().equals("二维码")) {
                                                    j = i;
                                                    break;
                                                }
                                            }
                                        }
                                    }else {
                                        for (int i = 0; i < mData_f.size(); i++) {
                                            LabelItem labelItem = mData_f.get(i);
                                            if (labelItem.imageByteArray != null && labelItem.getDefultImg() != 0) {
                                                if (!labelItem.getTitle().equals("二维码")) {
                                                    j = i;
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                                    // Centres the photo inside the template. Example: template
                                    // 750x1000 with a 350x500 dp photo gives left 200, top 250,
                                    // right 550 and bottom 750.
                                    int left = (Integer.parseInt(Template_width) - pohtoWidthDP) / 2;
                                    int top = (Integer.parseInt(Template_height) - pohtoHeightDP) / 2;
                                    int right = left + pohtoWidthDP;
                                    int bottom = top + pohtoHeightDP;
                                    // The new item is stored as JPEG at quality 50 and marked
                                    // added, default-image 1, title "图片", type "1". It is appended
                                    // to both the list and the canvas, which keeps their indices
                                    // aligned.
                                    if(j == -1){
                                        LabelItem item=new LabelItem(left, top, right, bottom, true, false, stream.toByteArray());
                                        item.setIsAdd(1);
                                        item.setDefultImg(1);
                                        item.setTitle("图片");
                                        item.setTxt_type("1");
                                        item.setNum(0);
                                        if (!isBack){
                                            item.setIsBack(0);
                                            mData_z.add(item);
                                            mDragView.addDragImageView(item);
                                        }else {
                                            item.setIsBack(1);
                                            mData_f.add(item);
                                            mDragView_back.addDragImageView(item);
                                        }

                                    }else {
                                        if (!isBack){
                                            // The loop has no break, so curPosition ends at the
                                            // last added "图片" item with bytes. If none matches,
                                            // curPosition keeps its previous value.
                                            for (LabelItem item : mData_z) {
                                                if (item.getIsAdd()==1&&item.getTitle().equals("图片")&&item.imageByteArray!=null){
                                                    curPosition = mData_z.indexOf(item);
                                                }
                                            }
                                            imageWidth = mData_z.get(curPosition).right - mData_z.get(curPosition).left;
                                            imageHeight=mData_z.get(curPosition).bottom-mData_z.get(curPosition).top;
                                            uCrop.withAspectRatio(imageWidth, imageHeight);
                                        }else {
                                            for (LabelItem item : mData_f) {
                                                if (item.getIsAdd()==1&&item.getTitle().equals("图片")&&item.imageByteArray!=null){
                                                    curPosition = mData_f.indexOf(item);
                                                }
                                            }
                                            imageWidth = mData_f.get(curPosition).right - mData_f.get(curPosition).left;
                                            imageHeight=mData_f.get(curPosition).bottom-mData_f.get(curPosition).top;
                                            uCrop.withAspectRatio(imageWidth, imageHeight);
                                        }
                                        // The crop runs with the target item's box aspect ratio.
                                        // The UCrop branch below writes the result into the item
                                        // at curPosition.
                                        uCrop.start(this);
                                    }
                                    isUpdate=true;
                                    if (bitmap != null && bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                } else {
                                    ToastHelper.show("出现异常,请稍后再试");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else {
                            // Replace-image mode crops straight away with the aspect ratio chosen
                            // above from the item at curPosition.
                            uCrop.start(this);
                        }
                    }
                }
            }else if(requestCode == PIC_FROM_CAMERA){
                // An empty temp_url means no photo path was recorded, and the user only gets the
                // failure toast.
                if (temp_url!=null && !temp_url.isEmpty()) {
                    CTools.saveImage(this,temp_url);
                    File file = new File(temp_url);
                    if(file.exists()) {

                        Uri sourceUri = Uri.fromFile(new File(temp_url));
                        String saveDir = Environment.getExternalStorageDirectory() + "/crop";
                        File dir = new File(saveDir);
                        if (!dir.exists())
                            dir.mkdir();
                        Uri destinationUri = Uri.fromFile(new File(saveDir, "crop"));
                        //根据图片宽高获取比例
                        int imageWidth = lastData.get(curPosition).right - lastData.get(curPosition).left;
                        // The target size comes from lastData at curPosition, not from mData_z or
                        // mData_f, so lastData must be current when the camera returns.
                        int imageHeight = lastData.get(curPosition).bottom - lastData.get(curPosition).top;

                        // The crop size is passed in pixels, converted from the item's dp box with
                        // dip2px.
                        Map<String,Integer> imageAttribute = new HashMap<>();
                        imageAttribute.put("imageWidth", DimensionHelper.dip2px(imageWidth));
                        imageAttribute.put("imageHeight", DimensionHelper.dip2px(imageHeight));

                        Crop.of(sourceUri, destinationUri,imageAttribute).start(this);
                    }
                }else {
                    ToastHelper.show("拍照失败");
                }
            }else if(requestCode == UCrop.REQUEST_CROP){
                // Crop result. The cropped bitmap is stored as JPEG at quality 50 on the item at
                // curPosition. The item is marked added with default-image 1 and num 0, and
                // changeImageView redraws the same canvas position.
                Uri output = UCrop.getOutput(data);
                if (output != null) {
                    try {
                        // In add mode the item is also retitled "图片", and isUpdate was already set
                        // when the photo was picked. In replace mode the title is kept and
                        // isUpdate is set here.
                        if (isJiaTu) {
                            Bitmap bitmap = BitmapCompressHelper.getBitmapFormUri(this, output);
                            if (bitmap != null) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                                if (!isBack){
                                    mData_z.get(curPosition).imageByteArray = stream.toByteArray();
                                    mData_z.get(curPosition).setDefultImg(1);

                                    mData_z.get(curPosition).setTitle("图片");
                                    mData_z.get(curPosition).setIsAdd(1);
                                    mData_z.get(curPosition).setNum(0);
                                    mDragView.changeImageView(mTemplateScale, mData_z.get(curPosition),curPosition);
                                }else {
                                    mData_f.get(curPosition).imageByteArray = stream.toByteArray();
                                    mData_f.get(curPosition).setDefultImg(1);

                                    mData_f.get(curPosition).setIsAdd(1);
                                    mData_f.get(curPosition).setNum(0);
                                    mData_f.get(curPosition).setTitle("图片");
                                    mDragView_back.changeImageView(mTemplateScale,mData_f.get(curPosition), curPosition);
                                }
                            }
                        } else {
                            Bitmap bitmap = BitmapCompressHelper.getBitmapFormUri(this, output);
                            if (bitmap != null) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                                if (!isBack){
                                    mData_z.get(curPosition).imageByteArray = stream.toByteArray();
                                    mData_z.get(curPosition).setDefultImg(1);
                                    mData_z.get(curPosition).setIsAdd(1);
                                    mData_z.get(curPosition).setNum(0);
                                    mDragView.changeImageView(mTemplateScale, mData_z.get(curPosition), curPosition);
                                }else {
                                    mData_f.get(curPosition).imageByteArray = stream.toByteArray();
                                    mData_f.get(curPosition).setDefultImg(1);
                                    mData_f.get(curPosition).setIsAdd(1);
                                    mData_f.get(curPosition).setNum(0);
                                    mDragView_back.changeImageView(mTemplateScale,mData_f.get(curPosition), curPosition);
                                }
                                isUpdate=true;
                            } else {
                                ToastHelper.show("出现异常,请稍后再试");
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }else if(requestCode == EDITTOPREVIEWCODE){
                if (data == null){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    // isupdate_bs false means the preview wants to hand its items back. This
                    // screen forwards them with isupdate_wz true and finishes.
                    boolean isupdate_bs=data.getExtras().getBoolean("isupdate_bs");
                    mData_normal = data.getExtras().getParcelableArrayList("mData_normal");

                    // finish() only schedules the close, so execution continues into the lines
                    // below even after the result is set.
                    if (!isupdate_bs){
                        ArrayList<LabelItem> datas_preview = data.getExtras().getParcelableArrayList("datas");
                        Intent intent = new Intent();
                        intent.putExtra("isupdate_wz",true);
                        intent.putParcelableArrayListExtra("datas",datas_preview);
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                    // When the user stays to edit, the grid lines are restored and the face the
                    // preview reports is reselected through its tab click.
                    gv_bg.resetLines();
                    isBack = data.getExtras().getBoolean("isBack",false);
                    mysaveid = data.getExtras().getString("mysaveid");
                    LogHelper.e(TAG, "onActivityResult: "+isBack);
                    if (!isBack){
                        findViewById(R.id.tv_zhengm).performClick();
                    }else {
                        findViewById(R.id.tv_fanm).performClick();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stamps the time only when the user closed the hint. initView compares against that time
        // to keep the hint hidden for ten minutes.
        super.onDestroy();
        if (isCloseTs) {
            dConfig.scoredPostTZTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onPause() {
        // Stops the base class's progress indicator before pausing, so it is not left running
        // while the screen is not in front.
        stopProgressBar();
        super.onPause();
    }

    //当控件失去焦点时，切换工具Toolbar
    @Override
    public void onClearFocus(View view, boolean hasFocus) {
        //view为空，说明已经离开了画布，可以添加文字和图片了
        if (view != null && view instanceof ImageView) {
            // A focused image shows the image toolbar and image hint. When focus leaves an image
            // both are hidden, and the add layout and other hints stay hidden.
            mImageToolbarLayout.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            mTextToolbarLayout.setVisibility(View.GONE);
            mAddLayout.setVisibility(View.GONE);
            tishi_rl_img.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            tishi_rl.setVisibility(View.GONE);
            tishi_rl_drag.setVisibility(View.GONE);
        } else if (view != null && view instanceof TextView) {
            // A text view shows the text toolbar and text hint while focused. Every other toolbar
            // and hint is hidden.
            mTextToolbarLayout.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            mImageToolbarLayout.setVisibility(View.GONE);
            mAddLayout.setVisibility(View.GONE);
            tishi_rl.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            tishi_rl_img.setVisibility(View.GONE);
            tishi_rl_drag.setVisibility(View.GONE);
        } else {
            // A null or other view reverses the logic. Example: a tab switch calls
            // onClearFocus(null, false), which shows the add layout and the drag hint.
            mAddLayout.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            mTextToolbarLayout.setVisibility(View.GONE);
            mImageToolbarLayout.setVisibility(View.GONE);
            tishi_rl_drag.setVisibility(hasFocus ? View.GONE:View.VISIBLE );
            tishi_rl_img.setVisibility(View.GONE);
            tishi_rl.setVisibility(View.GONE);
        }
    }


    //---------------文字编辑操作start--------------
    /*修改的文字内容*/
    private boolean isClickKeyBDiss=false;
    /**
     * isDialogDiss records that a text dialog has dismissed itself. isClickKeyBDiss records that
     * the keyboard closed while the dialog was still open, so the dialog's dismiss listener does
     * not toggle the keyboard back open.
     */
    private boolean isDialogDiss=false;
    /**
     * Edits the text of the focused view. A confirmed non-empty value goes straight into the view
     * through changeTextContent, and getCanvsInfoZF later reads it from there. Whitespace alone is
     * accepted here.
     */
    private void changeTextContent() {
        final InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        dialog = new Dialog(this, R.style.DialogForTouch);
        dialog.setContentView(R.layout.dialog_change_text_content);

        TextView okText = (TextView) dialog.findViewById(R.id.text_ok);
        final EditText contentEdit = (EditText) dialog.findViewById(R.id.edit_content);

        if (!isBack){
            // Assumes a focused text view on the current face. This is reached from the text
            // toolbar, which onClearFocus shows only while a text view has focus.
            contentEdit.setText(mDragView.getFocusedView().getText());
        }else {
            contentEdit.setText(mDragView_back.getFocusedView().getText());
        }

        // Places the cursor after the existing text.
        contentEdit.setSelection(contentEdit.getText().length());
        okText.setTag(contentEdit);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText edit = (EditText) v.getTag();
                String content = edit.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastHelper.show("请先填写内容!");
                } else {
                    if (!isBack){
                        mDragView.changeTextContent(content);
                    }else {
                        mDragView_back.changeTextContent(content);
                    }
                    isClickKeyBDiss=false;
                    dialog.dismiss();
                }
            }
        });
        // Toggles the keyboard when the dialog closes, unless keyBoardHide reported that the
        // keyboard had already closed first.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isDialogDiss=true;
                if (imm != null && !isClickKeyBDiss) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                isClickKeyBDiss=false;
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            //防止Dialog无法弹出软键盘
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//强制显示
            WindowManager.LayoutParams params = window.getAttributes();
            // Width and bottom gravity are written into the window's attribute object for a
            // full-width sheet along the bottom.
            params.width = mDisplayMetrics.widthPixels;//自定义宽度
            params.gravity = Gravity.BOTTOM;
        }
        // The explicit show, followed by the toggle, is what brings
        // up the keyboard while the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // showSoftInput alone may not open the keyboard while the dialog window is still
        // attaching, so the toggle follows it.
        if (imm != null) {
            imm.showSoftInput(contentEdit, 0);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Collects the text for the item prepared by jz_ll. On confirm the text goes on addTtem_z or
     * addTtem_f, the canvas applies it with normalTypeface, and the item is appended to that
     * face's list.
     */
    private void addTextContent() {
        final InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        dialog = new Dialog(this, R.style.DialogForTouch);
        dialog.setContentView(R.layout.dialog_change_text_content);

        TextView okText = (TextView) dialog.findViewById(R.id.text_ok);
        final EditText contentEdit = (EditText) dialog.findViewById(R.id.edit_content);
        if (!isBack){
            // Returns before the dialog is shown if the canvas is missing. A missing focused view
            // starts the editor empty.
            if (mDragView == null)
                return;
            contentEdit.setText(mDragView.getFocusedView() == null ? "" : mDragView.getFocusedView().getText());
        }else {
            if (mDragView_back == null)
                return;
            contentEdit.setText(mDragView_back.getFocusedView() == null ? "" : mDragView_back.getFocusedView().getText());
        }

        contentEdit.setSelection(contentEdit.getText().length());
        okText.setTag(contentEdit);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText edit = (EditText) v.getTag();
                String content = edit.getText().toString();
                // The trim check rejects whitespace-only content, such as the single space that
                // jz_ll gives a new item.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastHelper.show("请先填写内容!");
                } else {

                    if (!isBack){
                        addTtem_z.text=content;
                        mDragView.addTextContent(addTtem_z,normalTypeface);
                        // The view was appended in jz_ll, so appending the item now gives it the
                        // same last index as its view.
                        mData_z.add(addTtem_z);
                    }else {
                        addTtem_f.text=content;
                        mDragView_back.addTextContent(addTtem_f,normalTypeface);
                        mData_f.add(addTtem_f);
                    }
                    isClickKeyBDiss=false;
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isDialogDiss=true;
                if (imm != null && !isClickKeyBDiss) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                isClickKeyBDiss=false;
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            //防止Dialog无法弹出软键盘
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//强制显示
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mDisplayMetrics.widthPixels;//自定义宽度
            params.gravity = Gravity.BOTTOM;
        }
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        if (imm != null) {
            imm.showSoftInput(contentEdit, 0);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /*改变文字颜色*/
    private void changeTextColor() {
        // Before the colour sheet opens, the space below the focused view is measured. If it is
        // smaller than the sheet height, the bottom spacer grows so the view can be scrolled above
        // the sheet.
        if (!isBack){
            MoveLayout focusedView = mDragView.getFocusedView();

            int[] position = new int[2];
            focusedView.getLocationOnScreen(position);
            int y = position[1];

            // Example: screen height 1920 with the view's top at y 1500 and height 100 leaves 320.
            // That is below 1920 / 3 + 100 = 740, so the spacer becomes (640 + 150 - 320) * 2 =
            // 940.
            int view_height = mDisplayMetrics.heightPixels - y - focusedView.getHeight();
            if (view_height < (mDisplayMetrics.heightPixels / 3 + 100)) {
                ViewGroup.LayoutParams layoutParams = img_bottom.getLayoutParams();
                layoutParams.height = (mDisplayMetrics.heightPixels / 3 + 150 - view_height) * 2;
                img_bottom.setLayoutParams(layoutParams);
            }
        }else {
            MoveLayout focusedView = mDragView_back.getFocusedView();

            int[] position = new int[2];
            focusedView.getLocationOnScreen(position);
            int y = position[1];

            int view_height = mDisplayMetrics.heightPixels - y - focusedView.getHeight();
            if (view_height < mDisplayMetrics.heightPixels / 3 + 100) {
                ViewGroup.LayoutParams layoutParams = img_bottom_back.getLayoutParams();
                layoutParams.height = (mDisplayMetrics.heightPixels / 3 + 150 - view_height) * 2;
                img_bottom_back.setLayoutParams(layoutParams);
            }
        }

        // Colour sheet: an 8-column grid of Constants.getColors(). Each tap recolours the focused
        // text at once, sure keeps the current colour, and cancel restores the stored one.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_change_text_color, null);
        //将布局设置给Dialog
        dialog.setContentView(contentView);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_colors);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 8));
        recyclerView.addItemDecoration(new SpacesItemDecorationForColor());
        recyclerView.setHasFixedSize(true);
        ColorAdapter adapter = new ColorAdapter(Constants.getColors(), this);
        // Each tap applies immediately, so trying several colours needs no confirmation between
        // them.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!isBack){
                    mDragView.changeTextColor(Constants.getColors().get(position).color);
                }else {
                    mDragView_back.changeTextColor(Constants.getColors().get(position).color);
                }
                isUpdate=true;
            }
        });
        contentView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Restores the colour stored in the list item at curPosition. Taps since the sheet opened
        // are undone, but so is any colour that lives only on the view.
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isBack){
                    mDragView.changeSoTextColor(mData_z.get(curPosition).textColor);
                }else {
                    mDragView_back.changeSoTextColor(mData_f.get(curPosition).textColor);
                }
                dialog.dismiss();
            }
        });
        // Dismissing by any route collapses the spacer back to zero.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isBack){
                    ViewGroup.LayoutParams layoutParams = img_bottom.getLayoutParams();
                    layoutParams.height = 0;
                    img_bottom.setLayoutParams(layoutParams);
                }else {
                    ViewGroup.LayoutParams layoutParams = img_bottom_back.getLayoutParams();
                    layoutParams.height = 0;
                    img_bottom_back.setLayoutParams(layoutParams);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        dialog.show();
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);//设置窗口弹出动画
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //设置窗口宽高
            lp.width = getResources().getDisplayMetrics().widthPixels;
            // The sheet height equals the threshold used for the spacer above, so the two must
            // change together.
            lp.height = getResources().getDisplayMetrics().heightPixels/3+100;
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);
            dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        }
    }

    /*修改的文字字体*/
    private void changeTextTypeface() {
        // Radio-group font picker. The checked id maps to a font key and typeface, which are
        // applied to the focused text on mDragView, and the sheet closes on the first selection.
        // An unlisted id gives the key "defult" and the system default typeface.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_change_text_typeface, null);
        //将布局设置给Dialog
        dialog.setContentView(contentView);

        ((RadioButton) dialog.findViewById(R.id.rb_FZSSJW)).setTypeface(FZSSJW);
        ((RadioButton) dialog.findViewById(R.id.rb_FZKTJW)).setTypeface(FZKTJW);
        ((RadioButton) dialog.findViewById(R.id.rb_FZHTJW)).setTypeface(FZHTJW);
        ((RadioButton) dialog.findViewById(R.id.rb_HappyZcool)).setTypeface(HappyZcool);
        ((RadioButton) dialog.findViewById(R.id.rb_HuXiaoBoKuHei)).setTypeface(HuXiaoBoKuHei);
        ((RadioButton) dialog.findViewById(R.id.rb_PangMenZhengDao)).setTypeface(PangMenZhengDao);
        ((RadioButton) dialog.findViewById(R.id.rb_SentyMARUKO_Elementary)).setTypeface(SentyMARUKO_Elementary);

        ((RadioGroup) dialog.findViewById(R.id.rg_font)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Typeface typeface;
                String textFont;
                switch (i) {
                    case R.id.rb_FZSSJW:
                        textFont = "FZSSJW--GB1-0";
                        typeface = FZSSJW;
                        break;
                    case R.id.rb_FZKTJW:
                        textFont = "FZKTJW--GB1-0";
                        typeface = FZKTJW;
                        break;
                    case R.id.rb_FZHTJW:
                        textFont = "FZHTJW--GB1-0";
                        typeface = FZHTJW;
                        break;
                    case R.id.rb_HappyZcool:
                        textFont = "HappyZcool-2016";
                        typeface = HappyZcool;
                        break;
                    case R.id.rb_HuXiaoBoKuHei:
                        textFont = "HuXiaoBoKuHei";
                        typeface = HuXiaoBoKuHei;
                        break;
                    case R.id.rb_PangMenZhengDao:
                        textFont = "PangMenZhengDao";
                        typeface = PangMenZhengDao;
                        break;
                    case R.id.rb_SentyMARUKO_Elementary:
                        textFont = "SentyMARUKO-Elementary";
                        typeface = SentyMARUKO_Elementary;
                        break;
                    default:
                        textFont = "defult";
                        typeface = DEFAULT;
                        break;
                }
                mDragView.changeFontStyle(typeface,textFont);
                dialog.dismiss();
            }
        });

        dialog.show();

        //获取当前Activity所在的窗体
        Window window = dialog.getWindow();
        if (window != null) {
            //设置Dialog从窗体底部弹出
            window.setGravity(Gravity.BOTTOM);

            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);//设置窗口弹出动画
            // Removing the decor padding lets the sheet span the full width set below.
            window.getDecorView().setPadding(0, 0, 0, 0);
            //获得窗体的属性
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置窗口宽度为充满全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置窗口高度为包裹内容
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //将属性设置给窗体
            window.setAttributes(lp);
        }
    }

    /*修改的文字字体*/
    private void changeTextTypeface1() {
        // Font wheel sheet. It uses the same spacer logic as the colour sheet, and a wheel of
        // PLANETS with an offset of 2 that previews each font as it settles. Sure applies the
        // selection, and cancel restores the font stored in the list item at curPosition.
        if (!isBack){
            MoveLayout focusedView = mDragView.getFocusedView();

            int[] position = new int[2];
            focusedView.getLocationOnScreen(position);
            int y = position[1];

            int view_height = mDisplayMetrics.heightPixels - y - focusedView.getHeight();
            if (view_height < (mDisplayMetrics.heightPixels / 3 + 100)) {
                ViewGroup.LayoutParams layoutParams = img_bottom.getLayoutParams();
                layoutParams.height = (mDisplayMetrics.heightPixels / 3 + 150 - view_height) * 2;
                img_bottom.setLayoutParams(layoutParams);
            }
        }else {
            MoveLayout focusedView = mDragView_back.getFocusedView();

            int[] position = new int[2];
            focusedView.getLocationOnScreen(position);
            int y = position[1];

            int view_height = mDisplayMetrics.heightPixels - y - focusedView.getHeight();
            if (view_height < mDisplayMetrics.heightPixels / 3 + 100) {
                ViewGroup.LayoutParams layoutParams = img_bottom_back.getLayoutParams();
                layoutParams.height = (mDisplayMetrics.heightPixels / 3 + 150 - view_height) * 2;
                img_bottom_back.setLayoutParams(layoutParams);
            }
        }

        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_change_text_typeface1, null);
        //将布局设置给Dialog

        dialog.setContentView(contentView);


        // With an offset of 2, the wheel's settle callback and its item list count two padding
        // slots before the first font. Those callers subtract 2 to reach the font index.
        final WheelView main_wv = (WheelView)dialog.findViewById(R.id.main_wv);
        // 设置偏移量
        main_wv.setOffset(2);
        // 添加文字
        List<String> items = Arrays.asList(PLANETS);
        main_wv.setItems(items);
        // 获取条目的TextView，用于设置字体
        List<TextView> TextView_planets = main_wv.getItem();
        String textFont;
        if (!isBack){
            textFont=mDragView.getFocusedView().textFont;
        }else {
            textFont=mDragView_back.getFocusedView().textFont;
        }
        // The wheel starts on the font whose key contains the focused view's key, with the last
        // match winning. It starts on index 2 when nothing matches or the key is null. Example:
        // "HuXiaoBoKuHei" selects 4.
        int curSelect = 2;
        for (int i = 0 ; i < PLANETS1.length; i++) {
            if (textFont != null && PLANETS1[i].contains(textFont)) {
                curSelect = i;
            }
        }

        main_wv.setSeletion(curSelect);
        // Undoes the previewed fonts by reapplying the font stored in the list item at
        // curPosition. The lowercase HappyZcool key is written back in its capitalised form, and
        // unknown keys become "defult" with the system default typeface.
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Typeface typeface;
                String textFont;
                if (!isBack){
                    String textTypeface = mData_z.get(curPosition).textTypeface;
                    switch (textTypeface) {
                        case "FZSSJW--GB1-0":
                            typeface = FZSSJW;
                            textFont = "FZSSJW--GB1-0";
                            break;
                        case "FZKTJW--GB1-0":
                            typeface = FZKTJW;
                            textFont = "FZKTJW--GB1-0";
                            break;
                        case "FZHTJW--GB1-0":
                            typeface = FZHTJW;
                            textFont = "FZHTJW--GB1-0";
                            break;
                        case "happyzcool-2016":
                        case "HappyZcool-2016":
                            typeface = HappyZcool;
                            textFont = "HappyZcool-2016";
                            break;
                        case "HuXiaoBoKuHei":
                            typeface = HuXiaoBoKuHei;
                            textFont = "HuXiaoBoKuHei";
                            break;
                        case "PangMenZhengDao":
                            typeface = PangMenZhengDao;
                            textFont = "PangMenZhengDao";
                            break;
                        case "SentyMARUKO-Elementary":
                            typeface = SentyMARUKO_Elementary;
                            textFont = "SentyMARUKO-Elementary";
                            break;
                        default:
                            typeface = DEFAULT;
                            textFont = "defult";
                            break;
                    }
                    mDragView.changeFontStyle(typeface,textFont);
                }else {
                    String textTypeface = mData_f.get(curPosition).textTypeface;
                    switch (textTypeface) {
                        case "FZSSJW--GB1-0":
                            typeface = FZSSJW;
                            textFont = "FZSSJW--GB1-0";
                            break;
                        case "FZKTJW--GB1-0":
                            typeface = FZKTJW;
                            textFont = "FZKTJW--GB1-0";
                            break;
                        case "FZHTJW--GB1-0":
                            typeface = FZHTJW;
                            textFont = "FZHTJW--GB1-0";
                            break;
                        case "happyzcool-2016":
                        case "HappyZcool-2016":
                            typeface = HappyZcool;
                            textFont = "HappyZcool-2016";
                            break;
                        case "HuXiaoBoKuHei":
                            typeface = HuXiaoBoKuHei;
                            textFont = "HuXiaoBoKuHei";
                            break;
                        case "PangMenZhengDao":
                            typeface = PangMenZhengDao;
                            textFont = "PangMenZhengDao";
                            break;
                        case "SentyMARUKO-Elementary":
                            typeface = SentyMARUKO_Elementary;
                            textFont = "SentyMARUKO-Elementary";
                            break;
                        default:
                            typeface = DEFAULT;
                            textFont = "defult";
                            break;
                    }
                    mDragView_back.changeFontStyle(typeface,textFont);
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSeletedIndex is used as a font index with no offset subtracted, unlike the
                // settle callback below.
                int seletedIndex = main_wv.getSeletedIndex();
                if (!isBack){
                    mDragView.changeFontStyle(typefaceList.get(seletedIndex), PLANETS1[seletedIndex]);
                }else {
                    mDragView_back.changeFontStyle(typefaceList.get(seletedIndex), PLANETS1[seletedIndex]);
                }
                dialog.dismiss();
            }
        });

        // Live preview as the wheel settles. Example: a reported index of 5 minus the offset gives
        // 3, which is HappyZcool.
        main_wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (!isBack){
                    mDragView.changeFontStyle(typefaceList.get(selectedIndex-2), PLANETS1[selectedIndex-2]);
                }else {
                    mDragView_back.changeFontStyle(typefaceList.get(selectedIndex-2), PLANETS1[selectedIndex-2]);
                }
            }
        });

        // Entries with empty text are the padding slots and are skipped. Every named entry i shows
        // its own font, typefaceList.get(i - 2).
        for (int i = 0; i< TextView_planets.size(); i++){
            TextView fontItem =TextView_planets.get(i);
            if (!fontItem.getText().toString().isEmpty()){
                fontItem.setTypeface(typefaceList.get(i-2));
            }
        }

        // Collapses the spacer that was opened to keep the focused text above the sheet.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isBack){
                    ViewGroup.LayoutParams layoutParams = img_bottom.getLayoutParams();
                    layoutParams.height = 0;
                    img_bottom.setLayoutParams(layoutParams);
                }else {
                    ViewGroup.LayoutParams layoutParams = img_bottom_back.getLayoutParams();
                    layoutParams.height = 0;
                    img_bottom_back.setLayoutParams(layoutParams);
                }
            }
        });

        dialog.show();

        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);//设置窗口弹出动画
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //设置窗口宽高
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.height = getResources().getDisplayMetrics().heightPixels/3+100;
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);

            dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        }

    }

    private void getCanvsInfoZF() {
        // Rebuilds lastData from scratch, front views first and then back views. The flags of view
        // i come from mData_z.get(i) or mData_f.get(i), so each list needs at least as many
        // entries as its canvas has views.
        lastData=new ArrayList<>();
        List<MoveLayout> moveLayoutList = mDragView.getMoveLayoutList();
        List<MoveLayout> moveLayoutList_back = mDragView_back.getMoveLayoutList();
        int left,top,right,bottom,textSize;
        float textSize_px;
        String textFont;
        String txt_style;
        // Coordinates are converted with the scale and offsets when the item is an added text, or
        // a template item that has been moved. Every other item keeps its original values. All
        // four edges then go through px2dip.
        for (int i = 0; i< moveLayoutList.size(); i++){
            MoveLayout moveLayout = moveLayoutList.get(i);
            View view = moveLayout.getChildAt(0);
            //需要统一处理
            if (mData_z.get(i).getIsAdd()==1&&mData_z.get(i).imageByteArray==null) {
                //left top 需要+9，right bottom -4.5,最后编辑打印的时候则需要 减掉2
                left = (int) (((moveLayout.oriLeft+9) * mTemplateScale) + 0.5);
                // Example with scale 1.5: oriLeft 100 gives (109 * 1.5) + 0.5 = 164, and oriRight
                // 300 gives (295.5 * 1.5) - 2 = 441.25, truncated to 441.
                top= (int) (((moveLayout.oriTop+9) * mTemplateScale) + 0.5);
                right= (int) (((moveLayout.oriRight - 4.5) * mTemplateScale) -2);
                bottom= (int) (((moveLayout.oriBottom - 4.5) * mTemplateScale) -2);
            } else {
                left = moveLayout.oriLeft;
                top = moveLayout.oriTop;
                right = moveLayout.oriRight;
                bottom = moveLayout.oriBottom;
            }
            textFont=moveLayout.textFont;
            txt_style=moveLayout.txt_Style;
            // A moved template item marks the layout as changed and is converted with the same
            // formula as an added text.
            if (moveLayout.isMove && mData_z.get(i).getIsAdd() !=1){
                isUpdate=true;
                //left top 需要+9，right bottom -4.5,最后编辑打印的时候则需要 减掉2
                left = (int) (((moveLayout.oriLeft+9) * mTemplateScale) + 0.5);
                top= (int) (((moveLayout.oriTop+9) * mTemplateScale) + 0.5);
                right= (int) (((moveLayout.oriRight - 4.5) * mTemplateScale) -2);
                bottom= (int) (((moveLayout.oriBottom - 4.5) * mTemplateScale) -2);
            }

            // Converts all four edges from pixels to dp, the unit that both the template size and
            // the upload use.
            left = DimensionHelper.px2dip(left);
            top = DimensionHelper.px2dip(top);
            right = DimensionHelper.px2dip(right);
            bottom = DimensionHelper.px2dip(bottom);

            // Text size is stored in sp, letter spacing comes from WAutoText in dp, and extra line
            // spacing is read only on API 16 and above, with "0" before that.
            if (view instanceof TextView) {
                TextView textview= (TextView) view;
                textSize_px = textview.getTextSize();
                textSize = DimensionHelper.px2sp(textSize_px);
                LabelItem labelItem = new LabelItem(
                        left,
                        top,
                        right,
                        bottom,
                        true,
                        false,
                        textview.getText().toString(),
                        textview.getCurrentTextColor(),
                        textSize,
                        textview.getGravity(),
                        textFont,
                        txt_style,
                        moveLayout.duiqi,
                        moveLayout.duiqi2,
                        String.valueOf(DimensionHelper.px2dip(((WAutoText) textview).getSpacing())),
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? String.valueOf(DimensionHelper.px2dip(textview.getLineSpacingExtra())) : "0");
                // Added, title, back-face and num flags come from the list entry at the same
                // index, tying lastData order to the canvas order.
                labelItem.setIsAdd(mData_z.get(i).getIsAdd());
                labelItem.setTitle(mData_z.get(i).getTitle());
                labelItem.setIsBack(mData_z.get(i).getIsBack());
                labelItem.setNum(mData_z.get(i).getNum());
                lastData.add(labelItem);
            }else if (view instanceof ImageView){
                // An added image whose converted origin is (0,0) is placed centred in the
                // template, using the size of the last photo added in this session. Example:
                // template 640x960 and a 200x300 dp photo give 220,330,420,630.
                if (left==0&&top==0&&pohtoWidthDP>0&&mData_z.get(i).getIsAdd()==1){
                    left=(Integer.parseInt(Template_width)-pohtoWidthDP)/2;
                    top=(Integer.parseInt(Template_height)-pohtoHeightDP)/2;
                    right=left+pohtoWidthDP;
                    bottom=top+pohtoHeightDP;
                }
                // Keeps the source bytes from getImgByte and also stores a JPEG snapshot of the
                // rendered image view, at quality 100, as the crop bytes.
                LabelItem labelItem = new LabelItem(left,top,right,bottom,true,false, moveLayout.getImgByte());
                labelItem.setIsAdd(mData_z.get(i).getIsAdd());
                labelItem.setTitle(mData_z.get(i).getTitle());
                labelItem.setDefultImg(mData_z.get(i).getDefultImg());
                labelItem.setIsBack(mData_z.get(i).getIsBack());
                labelItem.setNum(mData_z.get(i).getNum());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                // Clearing the padding first makes the snapshot contain only the drawn image.
                moveLayout.getChildAt(0).setPadding(0,0,0,0);
                BitmapHelper.getViewSnapshot(moveLayout.getChildAt(0)).compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] datas = baos.toByteArray();

                labelItem.setCropImageByteArray(datas);
                lastData.add(labelItem);
            }
        }

        // Same rebuild for the back canvas, reading flags from mData_f. The snapshot is taken
        // without clearing the view's padding.
        for (int i = 0; i< moveLayoutList_back.size(); i++){
            MoveLayout moveLayout = moveLayoutList_back.get(i);
            View view = moveLayout.getChildAt(0);
            //需要统一处理
            if (mData_f.get(i).getIsAdd()==1&&mData_f.get(i).imageByteArray==null) {
                //left top 需要+9，right bottom -4.5,最后编辑打印的时候则需要 减掉2
                left = (int) (((moveLayout.oriLeft+9) * mTemplateScale) + 0.5);
                top= (int) (((moveLayout.oriTop+9) * mTemplateScale) + 0.5);
                right= (int) (((moveLayout.oriRight - 4.5) * mTemplateScale) -2);
                bottom= (int) (((moveLayout.oriBottom - 4.5) * mTemplateScale) -2);
            } else {
                left = moveLayout.oriLeft;
                top = moveLayout.oriTop;
                right = moveLayout.oriRight;
                bottom = moveLayout.oriBottom;
            }

            textFont=moveLayout.textFont;
            txt_style=moveLayout.txt_Style;
            // As on the front, moving a template item marks the layout changed and switches it to
            // the scaled conversion.
            if (moveLayout.isMove && mData_f.get(i).getIsAdd() !=1){
                isUpdate=true;
                //left top 需要+9，right bottom -4.5,最后编辑打印的时候则需要 减掉2
                left = (int) (((moveLayout.oriLeft+9) * mTemplateScale) + 0.5);
                top= (int) (((moveLayout.oriTop+9) * mTemplateScale) + 0.5);
                right= (int) (((moveLayout.oriRight - 4.5) * mTemplateScale) -2);
                bottom= (int) (((moveLayout.oriBottom - 4.5) * mTemplateScale) -2);
            }

            left = DimensionHelper.px2dip(left);
            top = DimensionHelper.px2dip(top);
            right = DimensionHelper.px2dip(right);
            bottom = DimensionHelper.px2dip(bottom);

            if (view instanceof TextView) {
                TextView textview= (TextView) view;
                textSize_px = textview.getTextSize();
                textSize = DimensionHelper.px2sp(textSize_px);

                LabelItem labelItem = new LabelItem(
                        left,
                        top,
                        right,
                        bottom,
                        true,
                        false,
                        textview.getText().toString(),
                        textview.getCurrentTextColor(),
                        textSize,
                        textview.getGravity(),
                        textFont,
                        txt_style,
                        moveLayout.duiqi,
                        moveLayout.duiqi2,
                        String.valueOf(DimensionHelper.px2dip(((WAutoText) textview).getSpacing())),
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? String.valueOf(DimensionHelper.px2dip(textview.getLineSpacingExtra())) : "0");
                labelItem.setIsAdd(mData_f.get(i).getIsAdd());
                labelItem.setTitle(mData_f.get(i).getTitle());
                labelItem.setIsBack(mData_f.get(i).getIsBack());
                labelItem.setNum(mData_f.get(i).getNum());
                lastData.add(labelItem);
            }else if (view instanceof ImageView){
                // An added back-face image whose origin converts to (0,0) is centred using the
                // last photo size added in this session.
                if (left==0&&top==0&&pohtoWidthDP>0&&mData_f.get(i).getIsAdd()==1){
                    left=(Integer.parseInt(Template_width)-pohtoWidthDP)/2;
                    top=(Integer.parseInt(Template_height)-pohtoHeightDP)/2;
                    right=left+pohtoWidthDP;
                    bottom=top+pohtoHeightDP;
                }
                LabelItem labelItem = new LabelItem(left,top,right,bottom,true,false, moveLayout.getImgByte());
                labelItem.setIsAdd(mData_f.get(i).getIsAdd());
                labelItem.setTitle(mData_f.get(i).getTitle());
                labelItem.setDefultImg(mData_f.get(i).getDefultImg());
                labelItem.setIsBack(mData_f.get(i).getIsBack());
                labelItem.setNum(mData_f.get(i).getNum());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                BitmapHelper.getViewSnapshot(moveLayout.getChildAt(0)).compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] datas = baos.toByteArray();
                labelItem.setCropImageByteArray(datas);
                lastData.add(labelItem);
            }
        }
        Map<String,String> paraMap=new HashMap<>();
    }



    @Override
    public void keyBoardShow(int height) {
        // Hides the face tabs while the keyboard is open. keyBoardHide shows them again.
        tv_zhengm.setVisibility(View.GONE);
        tv_fanm.setVisibility(View.GONE);
    }
    /*软键盘弹出和消失接口回调*/
    @Override
    public void keyBoardHide(int height) {
        // When the keyboard closes, each face's focused text view is deleted if its trimmed text
        // is empty. The list entry is removed only when the focused index is inside the list,
        // which covers a new view from jz_ll whose item was never appended.
        tv_zhengm.setVisibility(View.VISIBLE);
        tv_fanm.setVisibility(View.VISIBLE);
        MoveLayout focusedView = mDragView.getFocusedView();
        MoveLayout focusedView_back = mDragView_back.getFocusedView();
        if (focusedView!=null){
            if (focusedView.getChildAt(0) instanceof TextView){
                if ("".equals(focusedView.getText().trim())){
                    // Example: with five front items, a blank new view sits at index 5. Since 5 is
                    // not less than 5, only the view is deleted.
                    if (mDragView.getFocusedPosition() < mData_z.size()) {
                        mData_z.remove(mDragView.getFocusedPosition());
                    }
                    mDragView.deleteFocusedView();
                }
            }
        }
        if (focusedView_back!=null){
            if (focusedView_back.getChildAt(0) instanceof TextView){
                if ("".equals(focusedView_back.getText().trim())){
                    if (mDragView_back.getFocusedPosition() < mData_f.size()) {
                        mData_f.remove(mDragView_back.getFocusedPosition());
                    }
                    mDragView_back.deleteFocusedView();
                }
            }
        }

        // Closes any open text dialog. If the dialog had not dismissed itself, the keyboard is
        // marked as already closed so the dismiss listener does not toggle it open. isDialogDiss
        // is then cleared for the next dialog.
        if (dialog!=null){
            if (!isDialogDiss){
                isClickKeyBDiss=true;
            }
            dialog.dismiss();
            isDialogDiss=false;
        }
    }


    //保存并提交
    private void saveAndCommitData(String frontPath,String backPath) {
        // Image bitmaps for the upload are gathered in this object, while content_arr gets one
        // JSON entry per lastData item in order.
        JSONObject object=new JSONObject();
        JSONArray content_arr = new JSONArray();
        // Counts the image items uploaded as bitmaps, so they are named TempImg1, TempImg2, and so
        // on.
        int j=0;

        try {
            for (int i = 0;i< lastData.size(); i++){
                JSONObject jsonObject = new JSONObject();
                LabelItem labelItem = lastData.get(i);
                // Text items: the text is Base64 encoded, and the entry carries the box, RGB
                // colour, style, font key with a display name in blz3, size, both alignments, both
                // spacings and the back flag.
                if (labelItem.imageByteArray==null){
                    jsonObject.put("txt_title",labelItem.getTitle());
                    jsonObject.put("txtcontent",H_Util.Base64Encode(labelItem.text));
                    jsonObject.put("txt_type", "0");//是否为图片  0文字  1图片

                    jsonObject.put("x_begin", labelItem.left);
                    jsonObject.put("y_begin", labelItem.top);
                    // Height and width come from the box edges. Example: left 220 and right 420
                    // give img_width 200.
                    jsonObject.put("img_height", labelItem.bottom-labelItem.top);
                    jsonObject.put("img_width", labelItem.right-labelItem.left);

                    int textColor = labelItem.textColor;
                    // The colour is split into separate red, green and blue strings in that order.
                    int[] colors = H_Util.int2Rgb(textColor);
                    jsonObject.put("txt_red", ""+colors[0]);
                    jsonObject.put("txt_green", ""+colors[1]);
                    jsonObject.put("txt_blue", ""+colors[2]);
                    jsonObject.put("txt_style", labelItem.txt_style);//0   1 倾斜 2 阴影  3倾斜+阴影
                    jsonObject.put("txtFonts", labelItem.textTypeface);

                    // Known keys get a display name matching PLANETS. Any key not listed,
                    // including null-safe defaults, writes the key itself into blz3.
                    switch (labelItem.textTypeface) {
                        case "FZSSJW--GB1-0":
                            jsonObject.put("blz3", "方正书宋简体");
                            break;
                        case "FZKTJW--GB1-0":
                            jsonObject.put("blz3", "方正楷体简体");
                            break;
                        case "FZHTJW--GB1-0":
                            jsonObject.put("blz3", "方正黑体简体");
                            break;
                        case "happyzcool-2016":
                            jsonObject.put("blz3", "站酷快乐体");
                            break;
                        case "HuXiaoBoKuHei":
                            jsonObject.put("blz3", "站酷酷黑");
                            break;
                        case "PangMenZhengDao":
                            jsonObject.put("blz3", "庞门正道标题体");
                            break;
                        case "SentyMARUKO-Elementary":
                            jsonObject.put("blz3", "新蒂小丸子小学版");
                            break;
                        default:
                            jsonObject.put("blz3", labelItem.textTypeface);
                            break;
                    }
                    jsonObject.put("txtSize", labelItem.textSize);
                    jsonObject.put("duiqi", labelItem.duiqi);
                    jsonObject.put("duiqi2", labelItem.duiqi2);
                    jsonObject.put("jianju", labelItem.jianju);
                    jsonObject.put("jianju2", labelItem.jianju2);

                    // Any non-zero back flag is sent as "1".
                    if (labelItem.getIsBack()==0){
                        jsonObject.put("is_back","0");
                    }else {
                        jsonObject.put("is_back","1");
                    }

                }else {
                    jsonObject.put("txt_title", labelItem.getTitle());
                    // Image items with an imgUrl send the URL as their content and the name
                    // TempImg0, and attach no bitmap.
                    if (labelItem.imgUrl!=null){
                        jsonObject.put("TempImg", "TempImg" + 0);
                        jsonObject.put("txtcontent", labelItem.imgUrl);
                        jsonObject.put("txt_type","1");

                        jsonObject.put("x_begin", labelItem.left);
                        jsonObject.put("y_begin", labelItem.top);
                        jsonObject.put("img_height", labelItem.bottom-labelItem.top);
                        jsonObject.put("img_width", labelItem.right-labelItem.left);

                        jsonObject.put("txt_red", "0");
                        jsonObject.put("txt_green", "0");
                        jsonObject.put("txt_blue", "0");
                        jsonObject.put("txt_style","0");//0   1 倾斜 2 阴影  3倾斜+阴影
                        jsonObject.put("txtFonts", "0");

                        jsonObject.put("txtSize", "0");
                        jsonObject.put("duiqi", "0");
                        jsonObject.put("duiqi2", "0");

                        if (labelItem.getIsBack()==0){
                            jsonObject.put("is_back","0");
                        }else {
                            jsonObject.put("is_back","1");
                        }
                    }else {
                        // Other images are decoded from their stored bytes and attached under
                        // TempImg plus the running count. The entry refers to the same name.
                        // Example: the second such image is TempImg2.
                        j=j+1;
                        object.put("TempImg"+j, BitmapFactory.decodeByteArray(labelItem.imageByteArray,0,labelItem.imageByteArray.length));
                        jsonObject.put("TempImg", "TempImg" + j);
                        jsonObject.put("txt_title", labelItem.getTitle() == null ? "自定义信息" : labelItem.getTitle());
                        jsonObject.put("txt_type","1");

                        jsonObject.put("x_begin", labelItem.left);
                        jsonObject.put("y_begin", labelItem.top);
                        jsonObject.put("img_height", labelItem.bottom-labelItem.top);
                        jsonObject.put("img_width", labelItem.right-labelItem.left);

                        jsonObject.put("txt_red", "0");
                        jsonObject.put("txt_green", "0");
                        jsonObject.put("txt_blue", "0");
                        jsonObject.put("txt_style","0");//0   1 倾斜 2 阴影  3倾斜+阴影
                        jsonObject.put("txtFonts", "0");

                        jsonObject.put("txtSize", "0");
                        jsonObject.put("duiqi", "0");
                        jsonObject.put("duiqi2", "0");

                        if (labelItem.getIsBack()==0){
                            jsonObject.put("is_back","0");
                        }else {
                            jsonObject.put("is_back","1");
                        }
                    }
                }
                content_arr.put(jsonObject);
            }

            String URL;
            // With no imgurl2, a "_1" right before the extension is removed. Example: "a/b_1.jpg"
            // becomes "a/b.jpg". Otherwise imgurl is sent as it is.
            if (imgurl2.isEmpty()) {
                if (imgurl.lastIndexOf(".") >= 2 && imgurl.startsWith("_1", imgurl.lastIndexOf(".") - 2)) {
                    String suffix = imgurl.substring(imgurl.lastIndexOf("."));
                    String prefix = imgurl.substring(0, imgurl.lastIndexOf(".")-2);
                    URL = prefix + suffix;
                } else {
                    URL = imgurl;
                }
            } else {
                // With both paths present, the shorter one is sent, and imgurl wins a tie.
                if (imgurl.length() > imgurl2.length()) {
                    URL = imgurl2;

                } else {
                    URL = imgurl;
                }
            }
            // The upload receives the chosen image path, the ids, the title, the attached bitmaps
            // and the JSON list. Both the success and failure callbacks open the preview.
            FenvoLixRequest.getInstance().uploadPoster(URL, mysaveid, postType, tid, postTitle, object, content_arr.toString(), new HttpBack() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject object=new JSONObject(response);
                        // optString returns "" when the key is missing, so a response without
                        // mysaveid clears the stored id.
                        mysaveid=object.optString("mysaveid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Opens the preview for a result with the capture paths and lastData. The
                    // EDITTOPREVIEWCODE branch of onActivityResult decides whether to stay or
                    // finish.
                    Intent intent=new Intent(CardEditActivity.this,CardPreviewActivity.class);
                    intent.putExtra("postPath",frontPath);
                    intent.putExtra("postPath_back",backPath);
                    intent.putExtra("flag",PhotoEditActivity.EDITTOPREVIEW);
                    intent.putExtra("datas",lastData);
                    intent.putExtra("tid",tid);
                    intent.putExtra("mysaveid",mysaveid);
                    intent.putExtra("postTitle",postTitle);
                    intent.putExtra("postType",postType);
                    intent.putExtra("imgurl",imgurl);
                    intent.putExtra("imgurl2",imgurl2);
                    intent.putExtra("ismyproduct",ismyproduct);
                    startActivityForResult(intent,EDITTOPREVIEWCODE);

                }

                @Override
                public void failed(String response) {
                    // After a failed upload the preview still opens with the same extras, keeping
                    // the previous mysaveid.
                    ToastHelper.show("当前网络不可用");
                    Intent intent=new Intent(CardEditActivity.this,CardPreviewActivity.class);
                    intent.putExtra("postPath",frontPath);
                    intent.putExtra("postPath_back",backPath);
                    intent.putExtra("datas",lastData);
                    intent.putExtra("tid",tid);
                    intent.putExtra("mysaveid",mysaveid);
                    intent.putExtra("postTitle",postTitle);
                    intent.putExtra("postType",postType);
                    intent.putExtra("imgurl",imgurl);
                    intent.putExtra("imgurl2",imgurl2);
                    intent.putExtra("ismyproduct",ismyproduct);
                    intent.putExtra("flag",PhotoEditActivity.EDITTOPREVIEW);
                    startActivityForResult(intent,EDITTOPREVIEWCODE);
                }

                @Override
                public void finish() {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
