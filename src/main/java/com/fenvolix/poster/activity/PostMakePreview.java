/*
 * Shows a saved poster as one flat preview image and lets the user share it, save it to the
 * gallery, or go back to text or background editing. onCreate loads fonts, binds views and calls
 * loadMyProduct, which fetches the poster's rows by mysaveid. The first row's image becomes the
 * background, and text and image rows become LabelItems in datas, which canvsData draws into the
 * DraggableView. initFrame and showCompleteTemplate scale that layout to the display area,
 * snapshot it to a JPEG under /poster/ and show the file in a zoomable PhotoView, keeping the
 * decoded Bitmap for saving and sharing. Sharing reads the live layout back through getCanvsInfo
 * into shareItem, and upLoadImg posts it as JSON plus cropped images to get a share URL.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.core.utils.BitmapHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.NetworkHelper;
import com.core.utils.ToastHelper;
import com.nostra13.universalimageloader.core.assist.FailReason;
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
import com.fenvolix.poster.touchcanvs.widget.Image666View;
import com.fenvolix.poster.touchcanvs.widget.MoveLayout;
import com.fenvolix.poster.touchcanvs.widget.ScrollNoScrollView;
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

/**模板编辑预览
 *
 */

public class PostMakePreview extends MyBaseActivity implements View.OnClickListener {
	
	/**
	 * Holds the background and the label container; its measured height sets mScale and it is the
	 * view captured as the snapshot.
	 */
	@BindView(R.id.rl_display_area) RelativeLayout mDisplayTemplateArea;
	/**
	 * Receives one draggable child per LabelItem from canvsData; getCanvsInfo later reads their
	 * positions back.
	 */
	@BindView(R.id.drag_view) DraggableView mLabelsContainer;
	@BindView(R.id.scroll_content) ScrollNoScrollView mContentScrollView;
	/**
	 * Shows the template background loaded from the first row's image_url1; its measured height is
	 * the divisor of mScale.
	 */
	@BindView(R.id.preview_image) Image666View mPreviewImageview;

	private int mDisplayAreaHeight;
	/**
	 * Ratio of the display area height to the background height, applied to the label container
	 * and the background so the template fits the area's height; e.g. 1200 / 1500 gives 0.8.
	 */
	private float mScale;
    /**
     * Template width after DimensionHelper.dip2px, divided by the screen width in pixels; passed
     * to every added label and used to map moved labels back to template units in getCanvsInfo.
     */
    private float mTemplateScale;
    private DisplayMetrics mDisplayMetrics;

    private PhotoView post_preview_iv;
	private TextView fenxiang;
	/**
	 * Value of the intent's flag extra; when it equals PhotoEditActivity.EDITTOPREVIEW, the
	 * background button returns a result instead of starting the editor.
	 */
	private int whereComenIn;
	private RelativeLayout rl_fenxiang,tishi_rl;
	private PostFenXiangView fxDialog;
	private String title,type,template_width,mysaveid,tid;
	/**
	 * LabelItems built from the server rows in the order they become ready: text rows at once,
	 * image rows as Glide delivers them. canvsData draws this list and getCanvsInfo pairs it by
	 * index with the container's move layouts.
	 */
	private ArrayList<LabelItem> datas =new ArrayList<LabelItem>();
	/**
	 * Gets the same LabelItem objects as datas and is handed to the text and background editors as
	 * resetdata.
	 */
	private ArrayList<LabelItem> resetData =new ArrayList<LabelItem>();
	/**
	 * Rows with txt_type 2, which are not drawn here but are forwarded to the background editor.
	 */
	private ArrayList<PostInfoBean> mData_normal = new ArrayList<PostInfoBean>();;
	private Typeface DEFAULT,HappyZcool,HuXiaoBoKuHei,PangMenZhengDao,SentyMARUKO_Elementary,
            FZSSJW,FZKTJW,FZHTJW;
	/**
	 * Base name and folder of the snapshot JPEG; the intent may fill them, but
	 * showCompleteTemplate overwrites both with a timestamp name under /poster/, and the share
	 * dialog reads them.
	 */
	private String fileName;
	/**
	 * Background image paths of the first row, filled by toSetData and forwarded to the background
	 * editor.
	 */
	private String imgurl="";
	private String imgurl2="";
	private String path;
	private boolean saveShareBitmap=false;//是否保存过分享图片,只保存一次
	private boolean saveClickBitmap=false;//是否保存过本地图片,只保存一次
	private String shareImageUrl;//分享图片url
	private Handler mHandler =new Handler();
	/**
	 * Preview bitmap delivered when the snapshot file loads into post_preview_iv; null until then,
	 * and saveImageToGallery rejects null.
	 */
	private Bitmap bitmap;
	private boolean ismyproduct;
	/**
	 * Rebuilt by getCanvsInfo from the live container on each share tap and serialised by
	 * upLoadImg.
	 */
	private ArrayList<LabelItem> shareItem =new ArrayList<LabelItem>();
	/**
	 * Rows parsed from the server response; only the first row supplies the background and the
	 * template size.
	 */
	private ArrayList<PostInfoBean> mData = new ArrayList<PostInfoBean>();
	int lastImgIndex = -1;
	private int pendingImageCount;
    /**
     * Gate for showCompleteTemplate: only when true does it show, capture and save the template.
     */
    boolean loadingImage;
    /**
     * Set when the hint bar is closed; onDestroy then stamps dConfig.scoredPostPreviewTime so the
     * bar stays hidden for the next ten minutes.
     */
    private boolean isCloseTs = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_postpreview);
        
        // The screen width in pixels from these metrics feeds mTemplateScale and the horizontal
        // centring of the scaled template.
        mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        
        // Typefaces are created once here so canvsData can map each label's font key to one of
        // these objects without reloading assets.
        DEFAULT = Typeface.DEFAULT;
		FZSSJW = Typeface.createFromAsset(getAssets(), "FZSSJW--GB1-0.ttf");
		FZKTJW = Typeface.createFromAsset(getAssets(), "FZKTJW--GB1-0.ttf");
		FZHTJW = Typeface.createFromAsset(getAssets(), "FZHTJW--GB1-0.TTF");
		HappyZcool = Typeface.createFromAsset(getAssets(), "HappyZcool-2016.ttf");
		HuXiaoBoKuHei = Typeface.createFromAsset(getAssets(), "HuXiaoBoKuHei.ttf");
		PangMenZhengDao = Typeface.createFromAsset(getAssets(), "PangMenZhengDao.ttf");
		SentyMARUKO_Elementary = Typeface.createFromAsset(getAssets(), "SentyMARUKO-Elementary.ttf");

        // Binding comes before initData, whose loading callbacks use the bound views.
        ButterKnife.bind(this);

		// initView must run first because it reads mysaveid, which loadMyProduct sends; initDialog
		// creates fxDialog, which the share callback uses.
		initView();
		initDialog();
        initData();
	}

	private void initView() {
		// path, fileName and the image URLs are read only when opened from the photo editor;
		// getExtras() is dereferenced for the other values, so the starting intent must carry
		// extras.
		whereComenIn=getIntent().getIntExtra("flag", 0);
		if(whereComenIn==PhotoEditActivity.EDITTOPREVIEW){
			path=getIntent().getExtras().getString("path");
			fileName=getIntent().getExtras().getString("fileName");
			imgurl=getIntent().getExtras().getString("imgurl");
			imgurl2=getIntent().getExtras().getString("imgurl2");
		}
		type=getIntent().getExtras().getString("type");
		title=getIntent().getExtras().getString("title");
		template_width = getIntent().getExtras().getString("Template_width");
		mysaveid=getIntent().getExtras().getString("mysaveid");
		tid=getIntent().getExtras().getString("tid");
		ismyproduct=getIntent().getExtras().getBoolean("ismyproduct");
		
		RelativeLayout rl_back=(RelativeLayout) findViewById(R.id.rl_back);
		TextView tz_wz=(TextView) findViewById(R.id.tz_wz);
		TextView tz_bs=(TextView) findViewById(R.id.tz_bs);
		LinearLayout post_sava= (LinearLayout) findViewById(R.id.post_sava); 
		fenxiang=(TextView) findViewById(R.id.fenxiang);
		post_preview_iv=(PhotoView) findViewById(R.id.post_preview_iv);
		rl_fenxiang=(RelativeLayout) findViewById(R.id.rl_fenxiang);
		tishi_rl=(RelativeLayout) findViewById(R.id.tishi_rl);
		ImageView tishi_close=(ImageView) findViewById(R.id.tishi_close);
		
		// Lets the user zoom and rotate the flat preview image.
		post_preview_iv.enable();
		post_preview_iv.enableRotate();
		
		rl_back.setOnClickListener(this);
		tz_wz.setOnClickListener(this);
		tz_bs.setOnClickListener(this);
		fenxiang.setOnClickListener(this);
		post_sava.setOnClickListener(this);
		rl_fenxiang.setOnClickListener(this);
		tishi_close.setOnClickListener(this);
		
		
		// Shows the hint bar if at least 600000 ms, ten minutes, have passed since
		// dConfig.scoredPostPreviewTime; e.g. closing it 4 minutes ago gives 240000 and keeps it
		// hidden.
		long time =System.currentTimeMillis()-dConfig.scoredPostPreviewTime;
		if(time>=600000L){
			tishi_rl.setVisibility(View.VISIBLE);
		}else{
			tishi_rl.setVisibility(View.GONE);
		}
		
	}

    private void initData() {
        // The progress bar start is posted to the main-thread handler, so it runs after the
        // current main-thread message, while the request below is issued right away.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ProgressUtil.startProgressBarNotitle(PostMakePreview.this);

            }
        });

        loadMyProduct();
    }

    private void loadMyProduct() {
        // Fetches the saved poster's rows by mysaveid; drawing starts only from the success
        // callback.
        FenvoLixRequest.getInstance().getMyProductContent(mysaveid, new HttpBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Expects a list array; a missing key throws JSONException, which is only
                    // printed.
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    // An empty list leaves mData empty and toSetData is never called, so nothing
                    // is drawn.
                    if(jsonArray.length()>0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject ob1 = jsonArray.getJSONObject(i);
                            PostInfoBean bean = new PostInfoBean();
                            // optString returns an empty string for missing fields, so every bean
                            // field is non-null; empty numeric fields later fail to parse in
                            // loadeImage.
                            String image_url1 = ob1.optString("image_url1");
                            String image_url2 = ob1.optString("image_url2");
                            String type = ob1.optString("type");
                            String title = ob1.optString("title");
                            String tid = ob1.optString("tid");
                            String txtcontent = ob1.optString("txtcontent");
                            String txt_type = ob1.optString("txt_type");
                            String x_begin = ob1.optString("x_begin");
                            String y_begin = ob1.optString("y_begin");
                            String img_height = ob1.optString("img_height");
                            String img_width = ob1.optString("img_width");
                            String txt_red = ob1.optString("txt_red");
                            String txt_blue = ob1.optString("txt_blue");
                            String txt_green = ob1.optString("txt_green");
                            String txt_style = ob1.optString("txt_style");
                            String txtFonts = ob1.optString("txtFonts");
                            String txtSize = ob1.optString("txtSize");
                            String txt_title = ob1.optString("txt_title");
                            String blz3 = ob1.optString("blz3");
                            String typename = ob1.optString("typename");
                            String id = ob1.optString("id");
                            String template_width = ob1.optString("template_width");
                            String template_height = ob1.optString("template_height");
                            String duiqi = ob1.optString("duiqi");
                            String duiqi2 = ob1.optString("duiqi2");
                            String jianju = ob1.optString("jianju");
                            String jianju2 = ob1.optString("jianju2");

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

                            mData.add(bean);
                        }

                        // All rows are parsed before drawing starts, because loadeImage walks
                        // mData as a whole.
                        toSetData(mData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String reason) {
                // The failure path hides the progress bar and shows a network error toast on the
                // main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ProgressUtil.stopProgressBar();
                        ToastHelper.show("网络不给力,请稍后重试");
                    }
                });
            }

            @Override
            public void finish() {

            }
        });

    }

    private void toSetData(List<PostInfoBean> mData) {
        // Keeps both image URLs of the first row for the background editor and loads image_url1 as
        // the background; mData must not be empty here.
        imgurl = mData.get(0).getImage_url1();
        imgurl2 = mData.get(0).getImage_url2();

        loadeImage(mData.get(0).getImage_url1());
    }

    // 保留1位小数强制转为Int类型的方法处理
    // 先将toucheScreen float类型数值*10；再+5 或者-5（若是正数则加5，若是负数则减5）；再除以10；最后修改后的数转为int。
    private int floatToInt(float value) {
        // Rounds half away from zero: 2.5 gives (25 + 5) / 10 = 3.0 then 3, 2.4 gives 2.9 then 2,
        // -2.5 gives -3 and -2.4 gives -2; zero stays 0.
        int floatInt = 0;
        if (value > 0) {
            floatInt = (int) ((value * 10 + 5) / 10);
        } else if (value < 0) {
            floatInt = (int) ((value * 10 - 5) / 10);
        }

        return floatInt;
    }

    private void loadeImage(String image_url1) {
        // The background loads from Contentbean.File_URL plus the relative path, and all label
        // building waits for onLoadingComplete, so labels are placed only after the background
        // view has its bitmap.
        ImageUtil.showThumbImage(Contentbean.File_URL+image_url1, mPreviewImageview, new SimpleImageLoadingListener() {

            // Scratch holder reassigned for each row, both in the loop and in the Glide callbacks;
            // it is not read after the item goes into the lists.
            private LabelItem labelItem;

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                // A background load failure ends the flow here with a toast; no labels are built.
                ProgressUtil.stopProgressBar();
                ToastHelper.show("网络不给力,请稍后重试");
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                try {
                    if (mData.size() > 0) {
                        template_width = mData.get(0).getTemplate_width();
                        // The first row's template_width must be an integer string; run through
                        // DimensionHelper.dip2px and divided by screen width, e.g. 1440 px over a
                        // 1080 px screen gives about 1.333.
                        mTemplateScale = (float) DimensionHelper.dip2px(Integer.parseInt(template_width)) / mDisplayMetrics.widthPixels;
                    }

                    // This ends up holding the index of the last image row (txt_type "1") with
                    // content, or -1 if there is none. pendingImageCount counts the image rows that
                    // will be loaded; the callback that brings it to zero triggers the final
                    // snapshot.
                    for (PostInfoBean postInfoBean : mData) {
                        if (postInfoBean.getTxt_type().equals("1") && !postInfoBean.getTxtcontent().equals("")) {
                            lastImgIndex = mData.indexOf(postInfoBean);
                            pendingImageCount++;
                        }
                    }
                    // With no image rows, the first canvsData pass may snapshot immediately.
                    // Otherwise the snapshot waits until every image row has loaded.
                    loadingImage = lastImgIndex == -1;

                    for (int i = 0; i < mData.size(); i++) {
                        PostInfoBean postInfoBean = mData.get(i);

                        String txt_type = postInfoBean.getTxt_type();
                        // Position and size arrive as decimal strings and are rounded with
                        // floatToInt; e.g. x 10.6 and width 99.5 give left 11 and right 11 + 100 =
                        // 111.
                        float x_begin = Float.parseFloat(postInfoBean.getX_begin().trim());
                        float y_begin = Float.parseFloat(postInfoBean.getY_begin().trim());
                        float img_width = Float.parseFloat(postInfoBean.getImg_width());
                        float img_height = Float.parseFloat(postInfoBean.getImg_height());
                        int MendX_begin = floatToInt(x_begin);
                        int MendY_begin = floatToInt(y_begin);
                        int Mendimg_width = floatToInt(img_width);
                        int Mendimg_height = floatToInt(img_height);

                        String txtcontent = postInfoBean.getTxtcontent();
                        // txtSize and the colour parts must be integer strings even on image rows;
                        // a parse error jumps to the catch below, which skips the remaining rows
                        // and the canvsData call.
                        int txtSize = Integer.parseInt(postInfoBean.getTxtSize());
                        int txt_red = Integer.parseInt(postInfoBean.getTxt_red());
                        int txt_blue = Integer.parseInt(postInfoBean.getTxt_blue());
                        int txt_green = Integer.parseInt(postInfoBean.getTxt_green());
                        String txtFonts = postInfoBean.getTxtFonts();
                        String duiqi = postInfoBean.getDuiqi();
                        String duiqi2 = postInfoBean.getDuiqi2();
                        String txt_style = postInfoBean.getTxt_style();

                        String jianju = postInfoBean.getJianju();
                        String jianju2 = postInfoBean.getJianju2();
                        String txt_title = postInfoBean.getTxt_title();

                        // Text row: the colour is packed from red, green and blue by
                        // H_Util.rgb2Int, and the content is Base64-decoded before display.
                        if ("0".equals(txt_type)) {
                            int[] rgb = new int[3];
                            rgb[0] = txt_red;
                            rgb[1] = txt_green;
                            rgb[2] = txt_blue;

                            int d = 0;
                            // duiqi picks the horizontal side (0 centre, 1 start, 2 end), and
                            // duiqi2 of 0 centres vertically while any other value pins to the
                            // top; e.g. 1 and 1 give START | TOP, and an unknown duiqi gives
                            // CENTER.
                            switch (duiqi) {
                                case "0":
                                    if ("0".equals(duiqi2))
                                        d = Gravity.CENTER;
                                    else
                                        d = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                                    break;
                                case "1":
                                    if ("0".equals(duiqi2))
                                        d = Gravity.START | Gravity.CENTER_VERTICAL;
                                    else
                                        d = Gravity.START | Gravity.TOP;
                                    break;
                                case "2":
                                    if ("0".equals(duiqi2))
                                        d = Gravity.END | Gravity.CENTER_VERTICAL;
                                    else
                                        d = Gravity.END | Gravity.TOP;
                                    break;
                                default:
                                    d = Gravity.CENTER;
                                    break;
                            }

                            // Bounds are left, top, right, bottom in template units; right and
                            // bottom add the rounded width and height to the rounded origin.
                            labelItem = new LabelItem(MendX_begin, MendY_begin, MendX_begin + Mendimg_width,
                                    MendY_begin + Mendimg_height, true, false,
                                    H_Util.Base64Decode(txtcontent), H_Util.rgb2Int(rgb), txtSize,
                                    d, txtFonts, txt_style, duiqi, duiqi2, jianju, jianju2);
                            // Num records the row's index in mData, since the order of datas can
                            // differ once image rows arrive later.
                            labelItem.setNum(i);
                            labelItem.setTitle(txt_title);
                            datas.add(labelItem);

                            resetData.add(labelItem);

                        } else if ("1".equals(txt_type) && !txtcontent.equals("")) {

                            // finalI captures i for use in the asynchronous callback.
                            int finalI = i;
                            // Glide fetches the row's image as a Bitmap; the callback runs later,
                            // so image labels are appended to datas after all text rows.
                            Glide.with(PostMakePreview.this)
                                    .load(Contentbean.File_URL + txtcontent)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);

                                            // The image is stored in the LabelItem as a byte array
                                            // from CanvsImageUtil.getImageByteArray, together with
                                            // its relative path txtcontent.
                                            labelItem = new LabelItem(MendX_begin, MendY_begin, MendX_begin + Mendimg_width,
                                                    MendY_begin + Mendimg_height, true, false,
                                                    CanvsImageUtil.getImageByteArray(drawable), txtcontent);
                                            labelItem.setNum(finalI);
                                            labelItem.setTitle(txt_title);
                                            // getCanvsInfo copies this marker onto the item it
                                            // builds for sharing.
                                            labelItem.setDefultImg(0);//原有图片
                                            datas.add(labelItem);

                                            resetData.add(labelItem);

                                            // Only the callback for the last image to arrive
                                            // rebuilds the canvas. canvsData runs first and loadingImage is
                                            // set right after. This still takes effect because
                                            // canvsData defers showCompleteTemplate through a
                                            // posted Runnable, which then reads the value that is
                                            // already true.
                                            pendingImageCount--;
                                            if (pendingImageCount == 0) {
                                                canvsData();
                                                loadingImage = true;
                                            }
                                        }
                                    });

                        } else if ("2".equals(txt_type)) {
                            // Type 2 rows are kept aside for the background editor and are not
                            // drawn.
                            mData_normal.add(postInfoBean);
                        }
                    }

                    // This first draw holds the text rows only, or every label when no image rows
                    // exist; loadingImage decides whether it snapshots.
                    canvsData();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                super.onLoadingCancelled(imageUri, view);
            }
        });
    }

    private void canvsData() {
        // canvsData can run twice, after the row loop and after the last image arrives, so it
        // starts with resetForBj on the container and then re-adds every item of datas.
        mLabelsContainer.resetForBj();
        for (LabelItem item : datas) {
            // A non-null imageByteArray marks an image label; every other item is drawn as text.
            if (item.imageByteArray != null) {
                mLabelsContainer.addDragImageView(mTemplateScale, item);
            } else {
                Typeface typeface;
                // Maps the stored font key to a typeface loaded in onCreate; both spellings of the
                // HappyZcool key are accepted, and unknown keys use the system default.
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
                        break;
                }

                mLabelsContainer.addDragTextView(mTemplateScale, item, typeface);
            }
        }
        initFrame();
    }

	private void initFrame() {
		// Disabled so the labels are shown, not dragged, in preview.
		mLabelsContainer.setEnabled(false);
        // Posting waits until the area has been laid out, so getMeasuredHeight returns real sizes.
        mDisplayTemplateArea.post(new Runnable() {
            @Override
            public void run() {
                mDisplayAreaHeight = mDisplayTemplateArea.getMeasuredHeight();
                // E.g. an area 1200 px high over a background measured at 1500 px gives mScale
                // 0.8.
                mScale = (float) mDisplayAreaHeight / mPreviewImageview.getMeasuredHeight();

                showCompleteTemplate();
            }
        });
    }

	private void showCompleteTemplate() {
        // Scales the label container and the background from their top-left corner by mScale, then
        // shifts them right to centre horizontally; e.g. screen 1080, child 1080 wide, mScale 0.8
        // gives (1080 - 864) / 2 = 108.
        for(int i=0; i<mDisplayTemplateArea.getChildCount(); i++) {
            View childView = mDisplayTemplateArea.getChildAt(i);
            if (childView instanceof DraggableView || childView instanceof Image666View) {
                childView.setPivotX(0);
                childView.setPivotY(0);
                childView.setScaleX(mScale);
                childView.setScaleY(mScale);
                childView.setTranslationX((mDisplayMetrics.widthPixels - childView.getMeasuredWidth() * mScale) / 2);
                childView.setTranslationY(0);
            }
        }

        //切换到预览模式
        CanvsImageUtil.switchFrame(mContentScrollView, true);
        
        // Only once every image label is present is the template made visible and captured, so the
        // saved JPEG contains all images.
        if(loadingImage) {
            mDisplayTemplateArea.setVisibility(View.VISIBLE);
            //截取布局内容生成图片
            Bitmap shotBitmap = CanvsImageUtil.shotScrollView(mDisplayTemplateArea);
            // The snapshot is named by the current time in milliseconds; the share dialog later
            // reads path + fileName + .jpg, so these fields must keep the values set here.
            fileName = System.currentTimeMillis() + "";
            path = Environment.getExternalStorageDirectory() + "/poster/";
            CanvsImageUtil.saveImageToSDCard(shotBitmap, path, fileName);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ProgressUtil.stopProgressBar();
                }
            });

            //imageLoader加载并显示图片
            ImageUtil.showMsgNormalImage(path + fileName + ".jpg", post_preview_iv, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    // The saved file is loaded back into the zoomable view; once it shows, the
                    // live template and scroll view are hidden.
                    mDisplayTemplateArea.setVisibility(View.GONE);
                    mContentScrollView.setVisibility(View.GONE);
                    // The decoded file bitmap is kept for gallery saving; until this runs, bitmap
                    // stays null.
                    bitmap = loadedImage;
                }
            });
        }
    }


	private void initDialog() {
		// Created up front so the share callback can call imageShow on it.
		fxDialog=new PostFenXiangView(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			// Back returns RESULT_OK to the caller, as onBackPressed does.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.tz_wz://文字更改
			// Each path opens PostBjActivity with resetData and the poster identifiers, marked as
			// own product and not a background update; this screen then closes.
			Intent intent = new Intent();
			if(whereComenIn==PhotoEditActivity.EDITTOPREVIEW){
				intent.putParcelableArrayListExtra("resetdata", resetData);
				intent.putExtra("tid", tid);
				intent.putExtra("mysaveid", mysaveid);
				intent.putExtra("title", title);
				intent.putExtra("type", type);
				intent.putExtra("ismyproduct",true);
				intent.putExtra("isupdate_bs",false);
				intent.setClass(this, PostBjActivity.class);
				startActivity(intent);
			}else{
				
				intent.putParcelableArrayListExtra("resetdata", resetData);
				intent.putExtra("tid", tid);
				intent.putExtra("mysaveid", mysaveid);
				intent.putExtra("title", title);
				intent.putExtra("type", type);
				intent.putExtra("ismyproduct",true);
				intent.putExtra("isupdate_bs",false);
				intent.setClass(this, PostBjActivity.class);
				startActivity(intent);
			}
			finish();
			break;
		case R.id.tz_bs://背景更改
			// Packs labels, rows, image URLs and template size into one bundle. Opened from the
			// editor, the bundle returns as this activity's result; otherwise PhotoEditActivity is
			// started with whereComeIn set to EDITTOPREVIEW. The screen closes either way.
			Intent backgroundIntent = new Intent();
			Bundle bundles=new Bundle();
				bundles.putBoolean("isupdate_bs", true);
				bundles.putString("mysaveid", mysaveid);
				bundles.putParcelableArrayList("datas", datas);
				bundles.putParcelableArrayList("resetdata", resetData);
				bundles.putParcelableArrayList("mData_normal", mData_normal);
				bundles.putString("imgurl", imgurl);
				bundles.putString("imgurl2", imgurl2);
				bundles.putBoolean("ismyproduct",ismyproduct);
				bundles.putString("mysaveid", mysaveid);
				bundles.putString("tid", tid);
				bundles.putString("title", title);
				bundles.putString("type", type);
				// Template size, poster title and type come from the first row when present; the
				// type put here replaces the one put above.
				if(mData.size()>0){
					bundles.putString("Template_width",mData.get(0).getTemplate_width());
					bundles.putString("Template_height",mData.get(0).getTemplate_height());
					bundles.putString("posttitle",mData.get(0).getTitle());
					bundles.putString("type", mData.get(0).getType());
				}
			if(whereComenIn==PhotoEditActivity.EDITTOPREVIEW){
				backgroundIntent.putExtra("bundle",bundles);
				setResult(RESULT_OK,backgroundIntent);
			}else{
				bundles.putInt("whereComeIn", PhotoEditActivity.EDITTOPREVIEW);
				backgroundIntent.putExtra("bundle",bundles);
				backgroundIntent.setClass(this, PhotoEditActivity.class);
				startActivity(backgroundIntent);
			}
			finish();
			break;
			
		case R.id.fenxiang://分享
		case R.id.rl_fenxiang:
			// Sharing needs the network: it first snapshots the live labels into shareItem, which
			// upLoadImg serialises, records a share, saves the preview to the gallery once per
			// screen, then uploads.
			if(NetworkHelper.isNetworkConnected()){
				getCanvsInfo();
				addRecord(0);//保存分享记录分享0 保存1
				// saveShareBitmap becomes true after the first attempt whatever the outcome, and
				// isSave false keeps that save free of a success toast.
				if(!saveShareBitmap){
					saveImageToGallery(bitmap,false);//保存图片
					saveShareBitmap=true;
				}
				upLoadImg();//上传自定义多图数据给服务器,获取分享URL
			}else{
				ToastHelper.show("当前网络不可用");
			}
			break;
		case R.id.post_sava://保存
			// Saving also records the action; saveClickBitmap becomes true only when a bitmap
			// existed, so a tap before the preview loads can be repeated.
			if(NetworkHelper.isNetworkConnected()){
				addRecord(1);//保存分享记录分享0 保存1
				if(!saveClickBitmap){
					saveImageToGallery(bitmap,true);//保存图片
					saveClickBitmap=bitmap!=null;
				}
			}else{
				ToastHelper.show("网络不可用");
			}
			break;
		case R.id.tishi_close://关闭提示条
			// isCloseTs lets onDestroy record when the hint was closed.
			isCloseTs=true;
			tishi_rl.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取多图信息
	 */
	private void getCanvsInfo(){
        // Cleared on each call so repeated share taps do not accumulate items.
        shareItem.clear();
        // Each move layout is matched with the datas entry at the same index for isAdd, title and
        // the image marker, so both lists must stay in the order canvsData added them.
        List<MoveLayout> moveLayouts = mLabelsContainer.getMoveLayoutList();
        for(int i = 0; i< moveLayouts.size(); i++){
			MoveLayout moveLayout =  moveLayouts.get(i);
            View view = moveLayout.getChildAt(0);
            int left=moveLayout.oriLeft;
            int top=moveLayout.oriTop;
            int right=moveLayout.oriRight;
            int bottom=moveLayout.oriBottom;
            String textFonts=moveLayout.textFont;
            String txt_style = moveLayout.txt_Style;

            // Moved layouts are mapped back through mTemplateScale with fixed offsets; e.g. left
            // 100 with scale 1.5 gives (109 * 1.5 + 0.5) = 164, and right 300 gives (295.5 * 1.5 -
            // 2) = 441 after the int cast.
            if (moveLayout.isMove) {
                left = (int) ((left + 9) * mTemplateScale + 0.5);
                top = (int) ((top + 9) * mTemplateScale + 0.5);
                right = (int) ((right - 4.5) * mTemplateScale - 2);
                bottom = (int) ((bottom - 4.5) * mTemplateScale - 2);
            }

            // Every bound is then converted from pixels to dp through DimensionHelper.px2dip.
            left = DimensionHelper.px2dip(left);
            top = DimensionHelper.px2dip(top);
            right = DimensionHelper.px2dip(right);
            bottom = DimensionHelper.px2dip(bottom);

			if(view instanceof TextView){
				TextView textview=(TextView)view;
				// Text labels: size goes back to sp, colour and gravity are read from the view,
				// letter spacing from WAutoText, and line spacing extra only on API 16 and above,
				// otherwise 0.
				float textSizef = textview.getTextSize();
				int textSize =DimensionHelper.px2sp(textSizef);

				LabelItem item = new LabelItem(left,top,right,bottom,true,false,
						textview.getText().toString(),textview.getCurrentTextColor(),textSize,textview.getGravity(),
						textFonts,txt_style,moveLayout.duiqi,moveLayout.duiqi2,String.valueOf(DimensionHelper.px2dip(((WAutoText) textview).getSpacing())),
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? String.valueOf(DimensionHelper.px2dip(textview.getLineSpacingExtra())) : "0");
                item.setIsAdd(datas.get(i).getIsAdd());
                item.setTitle(datas.get(i).getTitle());

                shareItem.add(item);

            }else if(view instanceof ImageView){
                // Image labels also carry a quality-100 JPEG of the child view, with its padding
                // cleared first so the capture covers only the image; upLoadImg uploads this crop.
                LabelItem item = new LabelItem(left,top,right,bottom,true,false,moveLayout.getImgByte());
                item.setIsAdd(datas.get(i).getIsAdd());
                item.setTitle(datas.get(i).getTitle());

                item.setDefultImg(datas.get(i).getDefultImg());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                moveLayouts.get(i).getChildAt(0).setPadding(0,0,0,0);
                Bitmap bitmap = BitmapHelper.getViewSnapshot(moveLayouts.get(i).getChildAt(0));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                byte[] data = baos.toByteArray ();
                item.setCropImageByteArray(data);
                shareItem.add(item);
            }
        }
	}
	@Override
	public void onBackPressed(){
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 保存图片到本地相册
	 * @param bmp
	 */
	public void saveImageToGallery(Bitmap bmp,boolean isSave) {
		// 首先保存图片
		if(bmp==null){
			// A null bitmap, as before the preview has loaded, always shows the failure toast,
			// even for share saves.
			ToastHelper.show("保存失败");
		}else{
			String SAVE_PIC_PATH = null;
			//判断SD卡是否插入
			if(Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)){
				SAVE_PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();//保存到sd卡
			}
			else{
				SAVE_PIC_PATH = "/mnt/sdcard";
			}
			
			File appDir = new File(SAVE_PIC_PATH +  "/wpposter/");
			if (!appDir.exists()) {
				// mkdir creates only the last folder level and its result is not checked, so a
				// failure shows up in the write below.
				appDir.mkdir();
			}
			long nowSystemTime = System.currentTimeMillis();
			String fileName = nowSystemTime + ".jpg";
			File file = new File(appDir, fileName);
			boolean written = false;
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream fos = new FileOutputStream(file);
				// written holds the compress result; an exception also leaves it false, and the
				// failure toast appears only when isSave is true.
				written = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			} catch (Exception e) {
				written = false;
				e.printStackTrace();
			}
			if (!written) {
				if (isSave) {
					ToastHelper.show("保存失败");
				}
				return;
			}

			try {
				// Registers the file with MediaStore so it appears in the gallery; the success
				// toast follows only for explicit saves.
				MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), fileName, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			if(isSave){
				ToastHelper.show("已保存到本地相册");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a closed hint updates the timestamp checked in initView, keeping the bar hidden for
		// ten minutes.
		if(isCloseTs){
			dConfig.scoredPostPreviewTime=System.currentTimeMillis();
		}
	}

	 /**
     * 保存分享记录
     * 0分享 1保存
     */
    private void addRecord(int shareOrSava) {
		// Reports a share (0) or save (1) for tid; every callback is empty, so the outcome is
		// ignored.
		FenvoLixRequest.getInstance().addPostRecord(tid, shareOrSava, new HttpBack() {
			@Override
			public void success(String result) {

			}

			@Override
			public void failed(String reason) {

			}

			@Override
			public void finish() {

			}
		});
	}

	 /**
     * 分享自定义图片
     */
	private void upLoadImg(){
		LogHelper.e(TAG, "upLoadImgstart: " + System.currentTimeMillis() );
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ProgressUtil.startProgressBar(PostMakePreview.this);
            }
        });

        // jsonObject maps TempImg1, TempImg2 and so on to decoded crop bitmaps; jArray holds one
        // descriptor per shareItem, in container order.
        JSONObject jsonObject = new JSONObject();//图片
        JSONArray jArray = new JSONArray();
        try {
            int count = 0;
            for (LabelItem item: shareItem){

                JSONObject contentsJson = new JSONObject();

                // Text items: the content is Base64-encoded, width and height are right minus left
                // and bottom minus top, and the colour int is split into red, green and blue
                // strings by H_Util.int2Rgb.
                if (item.imageByteArray==null) {
                    contentsJson.put("txt_title", item.getTitle());
                    contentsJson.put("txtcontent", H_Util.Base64Encode(item.text));//base64编码

                    contentsJson.put("txt_type", "0");
                    contentsJson.put("x_begin", item.left);
                    contentsJson.put("y_begin", item.top);
                    contentsJson.put("img_height", item.bottom - item.top);
                    contentsJson.put("img_width", item.right - item.left);

                    int color = item.textColor;
                    int[] rgb = H_Util.int2Rgb(color);
                    contentsJson.put("txt_red", rgb[0] + "");
                    contentsJson.put("txt_green", rgb[1] + "");
                    contentsJson.put("txt_blue", rgb[2] + "");

                    contentsJson.put("txt_style", item.txt_style);
                    contentsJson.put("txtFonts", item.textTypeface);
                    contentsJson.put("txtSize", item.textSize);

                    contentsJson.put("duiqi", item.duiqi);
                    contentsJson.put("duiqi2", item.duiqi2);
                    contentsJson.put("jianju", item.jianju);
                    contentsJson.put("jianju2", item.jianju2);

                    // blz3 carries a display name for each known font key; any other key is sent
                    // unchanged.
                    switch (item.textTypeface) {
                        case "FZSSJW--GB1-0":
                            contentsJson.put("blz3", "方正书宋简体");
                            break;
                        case "FZKTJW--GB1-0":
                            contentsJson.put("blz3", "方正楷体简体");
                            break;
                        case "FZHTJW--GB1-0":
                            contentsJson.put("blz3", "方正黑体简体");
                            break;
                        case "happyzcool-2016":
                            contentsJson.put("blz3", "站酷快乐体");
                            break;
                        case "HuXiaoBoKuHei":
                            contentsJson.put("blz3", "站酷酷黑");
                            break;
                        case "PangMenZhengDao":
                            contentsJson.put("blz3", "庞门正道标题体");
                            break;
                        case "SentyMARUKO-Elementary":
                            contentsJson.put("blz3", "新蒂小丸子小学版");
                            break;
                        default:
                            contentsJson.put("blz3", item.textTypeface);
                            break;
                    }
                    // is_back is 0 only when getIsBack returns 0; any other value sends 1.
                    if (item.getIsBack() == 0) {
                        contentsJson.put("is_back", "0");//在前面不变
                    } else {
                        contentsJson.put("is_back", "1");
                    }

                } else {

                    // Image items are numbered from 1 in order of appearance; e.g. the second
                    // image gets TempImg2, used both as the jsonObject key for its bitmap and as
                    // txtcontent in its row, and its text fields are sent as 0.
                    count++;
                    jsonObject.put("TempImg" + count, BitmapFactory.decodeByteArray(item.getCropImageByteArray(), 0, item.getCropImageByteArray().length));

                    contentsJson.put("txt_title", item.getTitle());
                    contentsJson.put("txt_type", "1");
                    contentsJson.put("txtcontent", "TempImg" + count);//在前面图片下标
                    contentsJson.put("TempImg", "TempImg" + count);

                    contentsJson.put("x_begin", item.left);
                    contentsJson.put("y_begin", item.top);
                    contentsJson.put("img_height", item.bottom - item.top);
                    contentsJson.put("img_width", item.right - item.left);

                    contentsJson.put("txt_red", "0");
                    contentsJson.put("txt_green", "0");
                    contentsJson.put("txt_blue", "0");

                    contentsJson.put("txt_style", "0");
                    contentsJson.put("txtFonts", "0");
                    contentsJson.put("txtSize", "0");

                    contentsJson.put("duiqi", "0");
                    contentsJson.put("duiqi2", "0");
                    contentsJson.put("jianju", "0");
                    contentsJson.put("jianju2", "0");

                    contentsJson.put("blz3", "0");
                    if (item.getIsBack() == 0) {
                        contentsJson.put("is_back", "0");//在前面不变
                    } else {
                        contentsJson.put("is_back", "1");
                    }
                }


                jArray.put(contentsJson);
            }

			// Sends the row JSON and the image map with type, tid and title; success reads
			// imageurl and prefixes Contentbean.File_URL_ to form the share link.
			FenvoLixRequest.getInstance().sendShareImage(type, tid, title, jArray.toString(), jsonObject, new HttpBack() {
				@Override
				public void success(String result) {
					LogHelper.e(TAG, "upLoadImgsuccess: " + System.currentTimeMillis() );
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							ProgressUtil.stopProgressBar();
						}
					});
					try {
						JSONObject json = new JSONObject(result);
						shareImageUrl=Contentbean.File_URL_+json.optString("imageurl");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The dialog gets the local snapshot path set by
								// showCompleteTemplate and the remote share URL.
								fxDialog.imageShow(path+fileName+".jpg", shareImageUrl, false);
							}
						});
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void failed(String reason) {
					ProgressUtil.stopProgressBar();
					ToastHelper.show("网络不给力,请稍后重试");
				}

				@Override
				public void finish() {

				}
			});
        
        } catch (JSONException e) {
			e.printStackTrace();
			ProgressUtil.stopProgressBar();
		}
}

	@Override
	protected void onResume() {
		super.onResume();
		// Any progress bar still showing is hidden whenever the screen resumes.
		ProgressUtil.stopProgressBar();
	}
}
