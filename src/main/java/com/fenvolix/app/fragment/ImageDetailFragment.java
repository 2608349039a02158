/*
 * Shows one picture or a video's first frame full-screen with pinch zoom, taking a network URL, a
 * local path or an album item from the fragment's arguments. The static newInstance factories put
 * the source and an id into the argument bundle, and also write static settings that every
 * instance reads: the popup window, the view kind, the more flag and the dialog flag. onCreate
 * unpacks the arguments, onCreateView builds the views and wires the taps, and onActivityCreated
 * picks the source. setUserVisibleHint posts a delayed handler message that loads the full image
 * when the page becomes visible and no copy is already local. Long press and popup buttons save,
 * forward, report or favourite the image, and server replies come back through the handler.
 */
package com.fenvolix.app.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.utils.BitmapHelper;
import com.core.utils.MediaHelper;
import com.core.utils.ToastHelper;
import com.jakewharton.disklrucache.DiskLruCache;
import com.brivazo.tt.ui.adapter.album.ImageItem;
import com.brivazo.tt.utils.DiskCacheUtils;
import com.brivazo.tt.utils.FileUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenvolix.app.activity.PlayAnMovieActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.managers.DirectoriesManager;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.PhotoViewAttacher2;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.videoplayer.MyDownLoadBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.FileLoadUtil;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageDetailFragment extends Fragment {
	private ImageView mImageView;//大图
	private ProgressBar progressBar;
	private PhotoViewAttacher2 mAttacher;
	private Bitmap loadSuccessBitmap;
	/**
	 * Static, so it is shared by every instance; each factory call overwrites it, and
	 * initPopListener wires whichever window the latest call supplied.
	 */
	private static PopupWindow mPopupWindow;//做了调用方使用的窗口
	private LinearLayout ll_pop_imagepreview_save,ll_pop_imagepreview_shoucang,ll_pop_imagepreview_jubao;//做了调用方使用的窗口
	private String mImageUrl;
	private String id=null;
	static int screenHeight;
	static int screenWidth;
	/**
	 * Starts at -1; the values 0, 1 and 2 make a long press return false without opening the
	 * bottom dialog.
	 */
	private static int curView=-1;
	/**
	 * When true, a long press never opens the bottom dialog; factories without a more parameter
	 * reset it to false.
	 */
	static boolean isShowMore=false;
	/**
	 * Only the six-argument factory sets this, so other factories keep whatever value an earlier
	 * call left; true hides the send and favourite buttons in the bottom dialog.
	 */
	static boolean hideDialog=false;
    static boolean isDongTai=false;//是否是动态来的
	/**
	 * Opened in onCreateView with a 10 MB limit (1024*1024*10 = 10,485,760 bytes) and one value
	 * per entry; onDestroyView closes it and sets it to null.
	 */
	private DiskLruCache diskLruCache;
	private Dialog dialog;
	private ImageView icon_play;
	private RelativeLayout rel_changbg;
	private ImageView iv_mini;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
	 * handleMessage runs there and not on the network callback thread.
	 */
	private Handler handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Posted 50 ms after the page becomes visible; it fills in what onActivityCreated
				// skipped, since that method shows a URL image right away only when it is already
				// cached or on disk.
				case 14373:
					if(mImageUrl!=null && !mImageUrl.isEmpty()){
						//首先判断本地是否存在，不存在再判断是否缓存在，都没有再显示菊花
						if (!FileUtil.isFileExist(mImageUrl)&&!ImageUtil.netImageHaveCach(mImageUrl)) {
							showNormalImage(false);
						}

					}else {
						// Reached for video items, whose mImageUrl stays null, and for an empty
						// URL; a video item skips the thumbnail because onActivityCreated has
						// already set its first frame.
						if(!imageItem.isVideo())
							ImageUtil.showTepThumbImage(imageItem.getImagePath(), mImageView);
						mImageView.setVisibility(View.VISIBLE);
						iv_mini.setVisibility(View.GONE);
						mAttacher.update();
						progressBar.setVisibility(View.GONE);
					}
					break;
				// Carries the parsed JSON from handToServer for any param other than "1"; the
				// popup is dismissed on both the normal and the exception path, and an empty info
				// falls back to a fixed message.
				case 20001:
					JSONObject object=(JSONObject)msg.obj;
					if(object!=null){
						 try {
							 mPopupWindow.dismiss();
							 String info=object.optString("info");
							 if(!TextUtils.isEmpty(info))
							 {
								 ToastHelper.show(info);
							 }
							 else
								 ToastHelper.show("未知错误");
						} catch (Exception e) {
							mPopupWindow.dismiss();
							ToastHelper.show(e.getMessage());
							e.printStackTrace();
						}
					}
					break;
				// Sent when the request fails or the response cannot be parsed as JSON.
				case 20002:
					mPopupWindow.dismiss();
					ToastHelper.show("连接失败");
					break;

				default:
					break;
				}

			}
	};
	private ImageItem imageItem;
	private View mPopupView;
	RelativeLayout layout;

	/**
	 * isInLoacal true means the image is already on disk or in the loader cache; inside this
	 * method its only effect is through handleImage, which then skips saving a cropped preview.
	 */
	public void showNormalImage(boolean isInLoacal) {
		if(!isInLoacal){
			progressBar.setVisibility(View.VISIBLE);
		}else{
			progressBar.setVisibility(View.VISIBLE);
		}


		if(mImageUrl.contains(Contentbean.File_URL)||mImageUrl.startsWith("http://")||mImageUrl.contains("/upload/")){
			ImageUtil.showThumbImage(mImageUrl, mImageView,new SimpleImageLoadingListener(){
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							super.onLoadingStarted(imageUri, view);
						}
						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							super.onLoadingFailed(imageUri, view, failReason);
							ToastHelper.show("网络不给力");
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							// Reveals the full image, hides the mini thumbnail, and calls
							// mAttacher.update so the zoom state matches the new drawable.
							super.onLoadingComplete(imageUri, view, loadedImage);
							mImageView.setVisibility(View.VISIBLE);
							iv_mini.setVisibility(View.GONE);
							mAttacher.update();
							progressBar.setVisibility(View.GONE);
							handleImage(isInLoacal, loadedImage);

						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							super.onLoadingCancelled(imageUri, view);
						}
					}
					);
		}
		else{

			// mkdir creates only the last directory level, so the parent of dirVideoFirstImagePath
			// must already exist for the compressed copy to be written.
			File dir=new File(FileUtil.dirVideoFirstImagePath);
			if (!dir.exists()) {
				dir.mkdir();// 如果不存在就创建这个文件
			}

			// 本地图片先压缩再显示
			Luban.with(getActivity())
							.load(mImageUrl)
							.ignoreBy(800)                                  //忽略不压缩图片的大小
							.setTargetDir(dir.getPath())                        //设置压缩后文件存储位置
							.setCompressListener(new OnCompressListener() {
								@Override
								public void onStart() {

								}
								@Override
								public void onSuccess(File file) {
									mImageView.setVisibility(View.VISIBLE);
									iv_mini.setVisibility(View.GONE);
									mAttacher.update();
									progressBar.setVisibility(View.GONE);
									// This path bypasses the image loader, so the compressed file
									// is decoded and set on the view directly.
									Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
									mImageView.setImageBitmap(bitmap);
									handleImage(isInLoacal, bitmap);
								}
								@Override
								public void onError(Throwable e) {
									e.printStackTrace();
									ToastHelper.show("网络不给力");
								}
							}).launch();
		}

	}

    /**
     * Runs only for freshly downloaded images whose sides differ by more than 3:1. For example,
     * 200x900 passes the tall test (600 < 900), 900x200 passes the wide test, and exactly 300x900
     * passes neither (900 < 900 is false). The crop runs on the thread pool and is saved with
     * quality 90 to a path derived from the original URL.
     */
    private void handleImage(boolean isInLoacal, Bitmap loadedImage) {
    	//判断当前加载的图片是否存缓存用于聊天信息的预览
		if(!isInLoacal){
			final int curWidth=loadedImage.getWidth();//当前图片的大小
			final int curHeight=loadedImage.getHeight();
			if(curWidth*3<curHeight||curHeight*3<curWidth){
				ThreadPool.getInstance().handData("ImageDetailFragment-showNormalImage", new ThreadPool.ThreadCallBack() {
					@Override
					public void callBack() {
						String lastPath=CTools.getCutPath(CTools.getLoclaPathByUrlOriginal(mImageUrl));
						//减少图片多余的部分大小，判断分别取宽取高经过处理后再保存到本地
						if(curWidth*3<curHeight){
							// Tall images are cropped with the ratio arguments 1,3; the source
							// bitmap comes from the loader or the decode and is shared with the
							// view.
							Bitmap cropped= CTools.imageCropNoRecycel(loadedImage, curWidth,curHeight,1,3,true);
							// A narrow image is scaled to width 100 and keeps its aspect ratio.
							// For example, a cropped 60x180 gives n_temph = 100*180/60 = 300, and
							// integer division truncates any remainder.
							if(curWidth<100){
								int temp_w=cropped.getWidth();
								int temp_h=cropped.getHeight();
								int n_tempw=100;
								int n_temph=n_tempw*temp_h/temp_w;
								Bitmap scaled=CTools.scaleImage(cropped, n_tempw, n_temph);//保存现在转换图片大小便于聊天预览图片清晰
								BitmapHelper.saveBitmapToLocalStorage(scaled, lastPath, 90);
								// isRecycled is only evaluated when scaled is not null.
								if(scaled!=null&&!scaled.isRecycled()){
									scaled.recycle();
								}
							}else{
								BitmapHelper.saveBitmapToLocalStorage(cropped, lastPath, 90);
								if(cropped!=null&!cropped.isRecycled()){
									cropped.recycle();
								}
							}
						}else if(curHeight*3<curWidth){
							// Wide images use the ratio arguments 3,1.
							Bitmap cropped= CTools.imageCropNoRecycel(loadedImage, curWidth,curHeight,3,1,true);
							// The wide case mirrors the tall one: the short side is checked
							// against 100, and the new height is fixed at 100.
							if(curHeight<100){
								int temp_w=cropped.getWidth();
								int temp_h=cropped.getHeight();
								int n_temph=100;
								// For example, a cropped 210x70 gives n_tempw = 100*210/70 = 300.
								int n_tempw=n_temph*temp_w/temp_h;
								Bitmap scaled=CTools.scaleImage(cropped, n_tempw, n_temph);//保存现在转换图片大小便于聊天预览图片清晰
								BitmapHelper.saveBitmapToLocalStorage(scaled, lastPath, 90);
								if(scaled!=null&&!scaled.isRecycled()){
									scaled.recycle();
								}
							}else{
								BitmapHelper.saveBitmapToLocalStorage(cropped, lastPath, 90);
								if(cropped!=null&!cropped.isRecycled()){
									cropped.recycle();
								}
							}
						}
					}
				});
			}
		}
	}

    /**
     * Leaves curView and hideDialog at whatever an earlier factory call set; only isShowMore is
     * reset here.
     */
    public static ImageDetailFragment newInstance(String imageUrl,PopupWindow popupWindow,String id) {
 		final ImageDetailFragment f = new ImageDetailFragment();
 		final Bundle args = new Bundle();
 		args.putString("url", imageUrl);
 		args.putString("id", id);	
 		f.setArguments(args);
 		mPopupWindow=popupWindow;
 		isShowMore=false;
  		return f;
 	}

	public static ImageDetailFragment newInstance(String imageUrl,PopupWindow popupWindow,String id,int cview) {
		final ImageDetailFragment f = new ImageDetailFragment();
		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		args.putString("id", id);
		f.setArguments(args);
		mPopupWindow=popupWindow;
		curView=cview;
		isShowMore=false;
		return f;
	}

	/**
	 * Passes an album item instead of a URL, so mImageUrl starts null and onActivityCreated takes
	 * the item branches; it also records the screen size and the dongtai flag in static fields.
	 */
	public static ImageDetailFragment newInstance(ImageItem imageItem,PopupWindow popupWindow,String id,int cview,int sWidth,int sHeight,boolean dongtai) {
		final ImageDetailFragment f = new ImageDetailFragment();
		final Bundle args = new Bundle();
		args.putSerializable("imageItem",imageItem);
		args.putString("id", id);
		f.setArguments(args);
		mPopupWindow=popupWindow;
		curView=cview;
		isShowMore=false;
        screenHeight=sHeight;
        screenWidth=sWidth;
        isDongTai=dongtai;
		return f;
	}

   public static ImageDetailFragment newInstance(String imageUrl,PopupWindow popupWindow,String id,int cview,boolean more) {
 		final ImageDetailFragment f = new ImageDetailFragment();
 		final Bundle args = new Bundle();
 		args.putString("url", imageUrl);
 		args.putString("id", id);
 		f.setArguments(args);
 		mPopupWindow=popupWindow;
 		curView=cview;
 		isShowMore=more;
  		return f;
 	}
	/**
	 * The only factory that sets hideDialog.
	 */
	public static ImageDetailFragment newInstance(String imageUrl, PopupWindow popupWindow, String id, int cview, boolean more, boolean hidedialog) {
		final ImageDetailFragment f = new ImageDetailFragment();
		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		args.putString("id", id);
		f.setArguments(args);
		mPopupWindow=popupWindow;
		curView=cview;
		isShowMore=more;
		hideDialog=hidedialog;
		return f;
	}

   /**
    * Stores "issc" in the arguments; when it is true, the favourite button and its divider are
    * hidden in the bottom dialog.
    */
   public static ImageDetailFragment newInstance(String imageUrl,PopupWindow popupWindow,String id,boolean is) {
 		final ImageDetailFragment f = new ImageDetailFragment();
 		final Bundle args = new Bundle();
 		args.putString("url", imageUrl);
 		args.putString("id", id);
 		args.putBoolean("issc", is);
 		f.setArguments(args);
 		mPopupWindow=popupWindow;
 		isShowMore=false;
  		return f;
 	}



	boolean isShoucang=false;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, the URL, item and id become null and isShoucang becomes false.
		mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
		imageItem = getArguments() != null ? (ImageItem)getArguments().getSerializable("imageItem") : null;
		id = getArguments() != null ? getArguments().getString("id") : null;
		isShoucang=getArguments()!=null?getArguments().getBoolean("issc", false):false;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//得到弹窗进行功能定义
		initPopListener();
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		layout = v.findViewById(R.id.all);
		progressBar = (ProgressBar) v.findViewById(R.id.loading);
		mImageView = (ImageView) v.findViewById(R.id.image);
		icon_play = (ImageView) v.findViewById(R.id.icon_play);
		iv_mini=v.findViewById(R.id.iv_mini);
		mAttacher = new PhotoViewAttacher2(mImageView, getActivity());
		// Hidden until a full image loads; iv_mini shows the thumbnail meanwhile.
		mImageView.setVisibility(View.GONE);
		layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						getActivity().finish();
					}
				});
		try {
			// DiskLruCache discards the existing cache when the version passed differs from the
			// stored one, so passing the app version clears it after an update. An IOException
			// leaves the field null, which onDestroyView tolerates.
			diskLruCache = DiskLruCache.open(DiskCacheUtils.getDiskCacheDir(getActivity(), "bitmap"), DiskCacheUtils.getAppVersion(getActivity()), 1, 1024 * 1024 * 10);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mAttacher.setOnPhotoTapListener(new PhotoViewAttacher2.OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View arg0, float arg1, float arg2) {

				getActivity().finish();
				getActivity().overridePendingTransition(R.anim.tt_stay,R.anim.shrink_fade_out);

			}
		});
		//长点击显示窗口
		mAttacher.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				boolean isShouczhidao = true;
				if (curView == 0 || curView == 1 || curView == 2) {
					isShouczhidao = false;
				} else if ((id == null || id.lastIndexOf("-") <= 0) && !isShowMore
						&& mImageUrl != null && !mImageUrl.isEmpty() && (mImageUrl.startsWith("http://") || mImageUrl.contains("/upload/"))) {
					showBottomWindow();
				}
				return isShouczhidao;
			}
		});

		return v;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Three routes follow: a URL argument, a video item, or a still-image item whose path is
		// copied into mImageUrl.
		if (mImageUrl != null&&!mImageUrl.isEmpty()) {
			if(mImageUrl.contains("/upload/")){
				if ( mImageUrl.contains("thumb_") ) { // 小图换成原图
					mImageUrl = mImageUrl.replace("thumb_", "");
				}
				if ( mImageUrl.contains("thumbd_") ) { // 小图换成原图
					mImageUrl = mImageUrl.replace("thumbd_", "");
				}
				// 先显示缩略图，有缓存图片再显示这个缓存图片
				String thumbImage = CTools.getThumbImage(mImageUrl);
				ImageUtil.showThumbImage(thumbImage, iv_mini);
				// Uncached images wait for the visibility message instead of loading here.
				if(ImageUtil.netImageHaveCach(mImageUrl)){
					//本地有缓存图片
					showNormalImage(true);
				}
			} else {
				if(FileUtil.isFileExist(mImageUrl)){
					showNormalImage(true);
				}else{
					ToastHelper.show("图片读取错误");
				}

			}

		} else if(imageItem != null && imageItem.isVideo()){
			icon_play.setVisibility(View.VISIBLE);
			icon_play.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(),
									PlayAnMovieActivity.class);
							intent.putExtra("imagePath", "");
							intent.putExtra("videoUrl", imageItem.getImagePath());
							intent.putExtra("videoWidth", imageItem.getVideoWidth());
							intent.putExtra("videoHeight", imageItem.getVideoHeight());
							getActivity().startActivity(intent);
						}
					});

			// The cached first frame is named from the video path through getFileName; Glide loads
			// it with DiskCacheStrategy.ALL.
			String imagePaht = FileUtil.dirVideoFirstImagePath + getFileName(imageItem.getVideoPath());
			if(FileUtil.isFileExist(imagePaht)){
				Glide.with(getActivity()).load(imagePaht).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImageView);
			}else {
				// getFrameAtTime takes microseconds, so 1 means the very start of the clip; the
				// frame is read from getImagePath and is not written to disk here, and release
				// runs in finally even if setDataSource throws.
				MediaMetadataRetriever mmr = new android.media.MediaMetadataRetriever();
				try {
					mmr.setDataSource(imageItem.getImagePath());
					Bitmap b = mmr.getFrameAtTime(1);
					mImageView.setImageBitmap(b);
				} finally {
					try {
						mmr.release();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}


			icon_play.setVisibility(View.VISIBLE);
			mImageView.setVisibility(View.VISIBLE);
			iv_mini.setVisibility(View.GONE);
			// Zoom is turned off for videos, so taps act only as play or close.
			mAttacher.setZoomable(false);
			progressBar.setVisibility(View.GONE);


		}else {
			// Same logic as the URL route, except that a missing local file shows no toast.
			mImageUrl = imageItem.getImagePath();

			if(mImageUrl.contains("/upload/")){
				if ( mImageUrl.contains("thumb_") ) { // 小图换成原图
					mImageUrl = mImageUrl.replace("thumb_", "");
				}
				if ( mImageUrl.contains("thumbd_") ) { // 小图换成原图
					mImageUrl = mImageUrl.replace("thumbd_", "");
				}
				// 先显示缩略图，有缓存图片再显示这个缓存图片
				String thumbImage = CTools.getThumbImage(mImageUrl);
				ImageUtil.showThumbImage(thumbImage, iv_mini);
				if(ImageUtil.netImageHaveCach(mImageUrl)){
					//本地有缓存图片
					showNormalImage(true);
				}
			} else {
				if(FileUtil.isFileExist(mImageUrl)){
					showNormalImage(true);
				}

			}
		}
	}

	/**
	 * For example, "/a/b/clip.mp4" has its last slash at 4 and its last dot at 9, so
	 * substring(5,9) gives "clip.jpg". A path with no dot, or with its last dot before its last
	 * slash, makes substring throw.
	 */
	public static String getFileName(String url){
		int lastIndex = url.lastIndexOf(".");
		int index = url.lastIndexOf("/");
		return url.substring(index+1,lastIndex)+".jpg";
	}
    
	private void initPopListener() {
		// Does nothing when no popup was supplied, so those buttons stay unwired.
		if(mPopupWindow!=null){
			mPopupView=mPopupWindow.getContentView();
			ll_pop_imagepreview_save=(LinearLayout) mPopupView.findViewById(R.id.ll_pop_imagepreview_save);
			ll_pop_imagepreview_jubao=(LinearLayout) mPopupView.findViewById(R.id.ll_pop_imagepreview_jubao);
			ll_pop_imagepreview_shoucang=(LinearLayout) mPopupView.findViewById(R.id.ll_pop_imagepreview_shoucang);
			rel_changbg=(RelativeLayout) mPopupView.findViewById(R.id.rel_changbg);
			ll_pop_imagepreview_save.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mPopupWindow.dismiss();
					// Each save asks DirectoriesManager for a new file, and the popup is dismissed
					// before the download finishes.
					final String path = DirectoriesManager.generateNewSavedImageFile().getAbsolutePath();
					FileLoadUtil.getInstance().downLoadFile(path, mImageUrl, new MyDownLoadBack() {

						@Override
						public void success(String fileName) {
							ToastHelper.show("图片保存至" + path);

						}

						@Override
						public void fail() {
							ToastHelper.show("保存失败");
						}
					});

				}
			});
			ll_pop_imagepreview_jubao.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
		    			// "4" and "3" choose the server action; the reply returns through handler
		    			// code 20001.
		    			handToServer("4");//弹框通过弹窗点击进行协议
				}
			});
			ll_pop_imagepreview_shoucang.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					handToServer("3");//弹框通过弹窗点击进行协议
				}
			});
			rel_changbg.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mPopupWindow.dismiss();
				}
			});
		}
	}
	private void showWindow() {
	} 
	/**
	 * Builds a bottom action sheet: full width, wrap-content height, zero decor padding so it
	 * spans the screen edges, and dismissed by tapping outside.
	 */
	private void showBottomWindow() {
		View view = getActivity().getLayoutInflater().inflate(R.layout.layout_image_show_tan, null);
		 dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.getDecorView().setPadding(0, 0, 0, 0);
		dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);

		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		Button btn_qipa_cancle = (Button) view.findViewById(R.id.btn_qipa_cancle);

		btn_qipa_cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button btn_qipa_fasong  = (Button) view.findViewById(R.id.btn_send);
		Button btn_qipa_baocun = (Button) view.findViewById(R.id.btn_save);
		Button btn_qipa_shoucang = (Button) view.findViewById(R.id.btn_shoucang);
		Button btn_qipa_jubao = (Button) view.findViewById(R.id.btn_nosave);
		// hideDialog is static, so its value from the latest six-argument factory call applies
		// here.
		if(hideDialog){
			btn_qipa_fasong.setVisibility(View.GONE);
			btn_qipa_shoucang.setVisibility(View.GONE);
		}
		btn_qipa_fasong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
				CTools.toZhuanFaImage(getActivity(), mImageUrl);
			}
		});
		btn_qipa_baocun.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the popup save, the dialog stays open until the download succeeds; the
				// media scan then makes the new file visible to other apps, and a failure leaves
				// the dialog open.
				final String path = DirectoriesManager.generateNewSavedImageFile().getAbsolutePath();
				FileLoadUtil.getInstance().downLoadFile(path, mImageUrl, new MyDownLoadBack() {

					@Override
					public void success(String fileName) {
						ToastHelper.show("图片保存至" + path);
						MediaHelper.scanFileAsync(getActivity(), path);
                        dialog.dismiss();

					}

					@Override
					public void fail() {
						ToastHelper.show("保存失败");
					}
				});
			}
		});
		btn_qipa_jubao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Opens the report screen with type 2 and this fragment's id.
				H_Util.gotoJuBao_GZQ(getActivity(), 2, id);
			}
		});
		// When isShoucang is false, only the listener is attached and the button stays visible.
		if(isShoucang){//收藏不能再收藏
			btn_qipa_shoucang.setVisibility(View.GONE);
			view.findViewById(R.id.view_fenge).setVisibility(View.GONE);
		}
		else
		btn_qipa_shoucang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				H_Util.gotoShouCang(getActivity(),H_FX_SC_Util.getGZQSC_TP(H_Util.getUserId(),  mImageUrl, ""));
				dialog.dismiss();

			}
		});
	}
	/**
	 * Sets the activity window's alpha, which ranges from 0.0 to 1.0.
	 */
	private void backgroundBg(float bgalpha) {//0.0f~~1.0f;
		android.view.WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = bgalpha;
		getActivity().getWindow().setAttributes(lp);
	}

   /**
    * The reply is parsed on the callback's thread and handed to the handler so the popup and toast
    * run on the handler's thread. param "1" yields code 5001, which the handler's switch passes to
    * default.
    */
   public void handToServer(final String param){
       FenvoLixRequest.getInstance().handImageToServer( id,param, new HttpBack() {

           @Override
           public void success(String response) {
               try {
                   JSONObject obj = new JSONObject(response);
                   Message msg = Message.obtain();
                   if(param.equals("1")){
                       msg.what = 5001;
                       msg.obj = obj;
                   }else{
                       msg.what = 20001;
                       msg.obj = obj;
                   }
                   handler.sendMessage(msg);
               } catch (Exception e) {
                   e.printStackTrace();
                   handler.sendEmptyMessage(20002);
               }
           }
           @Override
           public void failed(String response) {
               handler.sendEmptyMessage(20002);// 网络连接错误
           }
           @Override
           public void finish() {
           }
       });

   }
   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
       // super receives every hint change; the delayed load is posted only when the page
       // becomes visible.
       super.setUserVisibleHint(isVisibleToUser);
       if (isVisibleToUser){//页面由view变为可见

           handler.sendEmptyMessageDelayed(14373, 50);
       }
   }

   @Override
   public void onDestroyView() {
       super.onDestroyView();
       if (diskLruCache != null) {
           try {
               diskLruCache.close();
           } catch (IOException e) {
               e.printStackTrace();
           }
           diskLruCache = null;
       }
   }
   
   @Override
   public void onDestroy() {
	   super.onDestroy();
	   clear();
   }
   /**
    * Recycles the held bitmap only if it is set and not yet recycled, cleans up the zoom attacher,
    * and then asks the VM for a collection, which the VM may ignore.
    */
   public void clear() {
	   if(loadSuccessBitmap!=null&&!loadSuccessBitmap.isRecycled()){
		   loadSuccessBitmap.recycle();
		   loadSuccessBitmap=null;
	   }
	   if(mAttacher!=null){
		   mAttacher.cleanup(); 
	   }
	   System.gc();
   }
}
