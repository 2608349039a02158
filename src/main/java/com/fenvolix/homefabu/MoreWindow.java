/*
 * A full-screen home popup that offers several publishing entries and routes the user to the
 * matching screen after a closing animation. Call init() first to inflate the layout, collect the
 * thumbnail and play-icon views into index-matched lists and wire the listeners, then call
 * showMoreWindow(), which shows the window, staggers the entrance animation and loads thumbnails
 * from the network. A click sets one of the isCloseTo flags and starts closeAnimation. When
 * closeAnimation reaches the direct child with id ll_zp, it schedules dismiss() and
 * toJcLoginAndWs(), which reads and clears the flags and opens the chosen activity or dialog.
 * destroy() releases the bitmaps that blur() caches.
 */
package com.fenvolix.homefabu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.activity.WSZLTActivity;
import com.fenvolix.app.activity.WSZiLiaoOActivity;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.activity.GZQ_FB_FX_ShuoShuo;
import com.fenvolix.geren.activity.CompanyDatailActivity;
import com.fenvolix.geren.activity.PersonAutiActivity;
import com.fenvolix.geren.bean.CompanyInfoBean;
import com.fenvolix.mianshi.activity.CreateAndEditQiYeActivity;
import com.fenvolix.mianshi.activity.Create_QiuZhiJianLi_Activity;
import com.fenvolix.mianshi.activity.Create_ZhaoPinJianLi_Activity;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.mybanner.transformer.RoundAngleImageView;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 首页的发布弹窗
 */
public class MoreWindow extends PopupWindow implements View.OnClickListener {



	    /**
	     * Root view inflated in init(). It fills the window, so a tap on its empty background
	     * closes the popup.
	     */
	    private RelativeLayout layout;

	    private LinearLayout content_layout_popup;

	    /**
	     * Container whose direct children are animated in by showAnimation and out by
	     * closeAnimation; it must be set by init() before the window is shown.
	     */
	    private RelativeLayout anima_ll;

	    private Activity mContext;

	    private String TAG = MoreWindow.class.getSimpleName();

	    /**
	     * mBitmap holds the decor-view drawing cache and overlay holds the blurred copy; both live
	     * until destroy() recycles them.
	     */
	    private Bitmap mBitmap = null;
	    private Bitmap overlay = null;

	    private RoundAngleImageView ima1;
		private RoundAngleImageView ima2;
		private RoundAngleImageView ima3;
		private RoundAngleImageView ima4;
		private RoundAngleImageView ima5;

		private RoundAngleImageView jpima1;
		private RoundAngleImageView jpima2;
		private RoundAngleImageView jpima3;
		private RoundAngleImageView jpima4;
		private RoundAngleImageView jpima5;


		private ImageView play1;
		private ImageView play2;
		private ImageView play3;
		private ImageView play4;
		private ImageView play5;
		private ImageView play6;
		private ImageView play7;
		private ImageView play8;
		private ImageView play9;
		private ImageView play10;

		private RelativeLayout rl_fabuht;
		private RelativeLayout rl_fabujp;
		private RelativeLayout home_haibao_ll;

		/**
		 * Height of content_layout_popup measured in init() before the view is attached.
		 */
		int parentHeight;
		/**
		 * Screen width less two 24dp margins, four 12dp gaps and the poster icon's width. For
		 * example, at a 3x density on a 1080px screen with a 150px icon: 1080 - 144 - 144 - 150 =
		 * 642.
		 */
		private int parentWidth;

	    private Handler mHandler = new Handler();
		/**
		 * The four lists are index-matched. TCList.get(i) pairs with TCPlayList.get(i), and
		 * JPList.get(i) with JPPlayList.get(i). getData addresses them by response position, so
		 * each response list may hold at most five entries.
		 */
		private List<RoundAngleImageView> JPList = new ArrayList<>();
		private List<RoundAngleImageView> TCList = new ArrayList<>();
		private List<ImageView> JPPlayList = new ArrayList<>();
		private List<ImageView> TCPlayList = new ArrayList<>();

		private OnHaiBaoClick onHaiBaoClick;
		/**
		 * RzCount and companyCount come from setRzCount and are read only in toJcLoginAndWs to
		 * choose the recruitment path.
		 */
		private int RzCount = 0;

		private int companyCount = 0;
		/**
		 * First company parsed by requestQiYeData; stays null until a non-empty response arrives.
		 */
		private CompanyInfoBean mCompanyInfoBean;

		/**
		 * 设置实名认证个数，和企业个数 发布招聘
		 */
		public void setRzCount(int RzCount ,int cCount) {
			// The values are read when the close animation ends, not when they are set, so a later
			// call before that moment wins.
			this.RzCount = RzCount;
			this.companyCount = cCount;
		}


		public void setOnHaiBaoClick(OnHaiBaoClick onHaiBaoClick) {
			this.onHaiBaoClick = onHaiBaoClick;
		}


	    /**
	     * Builds no views; init() must run before showMoreWindow, because the animations and
	     * listeners need the inflated layout.
	     */
	    public MoreWindow(Activity context) {
	    	super();
	        mContext = context;

	    }

    /**
     * 查看公司信息
     */
    public void requestQiYeData() {
        // Keeps only the first entry of companyList. A missing or empty list leaves any earlier
        // bean in place, and a failure is ignored.
        FenvoLixRequest.getInstance().getChaKanData(2, 1, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.optJSONArray("companyList");
                    if(jsonArray != null && jsonArray.length() > 0) {
                        mCompanyInfoBean = CompanyInfoBean.parseFromJSONObject(jsonArray.getJSONObject(0));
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


    public void init() {
		
		// Full-size bounds let the background layout catch taps anywhere outside the entries.
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);

		layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
				R.layout.home_fabu_ceshi, null);
		setContentView(layout);

		ImageView close = layout.findViewById(R.id.home_fabu_close);

		anima_ll = layout.findViewById(R.id.anima_rl);//动画的RL
		content_layout_popup = layout.findViewById(R.id.content_layout_popup);//自适应的LL

		TextView home_fabu_title = layout.findViewById(R.id.home_fabu_title);
		ImageView home_fabu_iv = layout.findViewById(R.id.home_fabu_iv);

		ImageView home_haibao_iv = layout.findViewById(R.id.home_haibao_iv);

		//兑奖 发布
		rl_fabuht= layout.findViewById(R.id.rl_fabuht);
		rl_fabujp= layout.findViewById(R.id.rl_fabujp);
		RelativeLayout image_ll = layout.findViewById(R.id.image_ll);

		home_haibao_ll = layout.findViewById(R.id.home_haibao_ll);

		// Measured before attachment so parentHeight is known before the window is shown.
		content_layout_popup.measure(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT );
		parentHeight = content_layout_popup.getMeasuredHeight();

		home_haibao_iv.measure(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		parentWidth = ScreenHelper.getScreenWidth(mContext)
                - DimensionHelper.dip2px(24) * 2
                - DimensionHelper.dip2px(12) * 4 - home_haibao_iv.getMeasuredWidth();

		//炫图
		ima1 = layout.findViewById(R.id.ima1);
		ima2 = layout.findViewById(R.id.ima2);
		ima3 = layout.findViewById(R.id.ima3);
		ima4 = layout.findViewById(R.id.ima4);
		ima5 = layout.findViewById(R.id.ima5);


		///精品
		jpima1 = layout.findViewById(R.id.jpima1);
		jpima2 = layout.findViewById(R.id.jpima2);
		jpima3 = layout.findViewById(R.id.jpima3);
		jpima4 = layout.findViewById(R.id.jpima4);
		jpima5 = layout.findViewById(R.id.jpima5);

		play1=layout.findViewById(R.id.play_icon1);
		play2=layout.findViewById(R.id.play_icon2);
		play3=layout.findViewById(R.id.play_icon3);
		play4=layout.findViewById(R.id.play_icon4);
		play5=layout.findViewById(R.id.play_icon5);
		play6=layout.findViewById(R.id.play_icon6);
		play7=layout.findViewById(R.id.play_icon7);
		play8=layout.findViewById(R.id.play_icon8);
		play9=layout.findViewById(R.id.play_icon9);
		play10=layout.findViewById(R.id.play_icon10);

		// The order of adds fixes which view each response index fills: jpima1 is index 0, and so
		// on.
		JPList.add(jpima1);
		JPList.add(jpima2);
		JPList.add(jpima3);
		JPList.add(jpima4);
		JPList.add(jpima5);

		TCList.add(ima1);
		TCList.add(ima2);
		TCList.add(ima3);
		TCList.add(ima4);
		TCList.add(ima5);

		// play1 to play5 overlay the JP thumbnails and play6 to play10 overlay the TC thumbnails,
		// at the same indices.
		JPPlayList.add(play1);
		JPPlayList.add(play2);
		JPPlayList.add(play3);
		JPPlayList.add(play4);
		JPPlayList.add(play5);

		TCPlayList.add(play6);
		TCPlayList.add(play7);
		TCPlayList.add(play8);
		TCPlayList.add(play9);
		TCPlayList.add(play10);

		iv1=layout.findViewById(R.id.iv1);
		iv2=layout.findViewById(R.id.iv2);
		iv3=layout.findViewById(R.id.iv3);
		iv4=layout.findViewById(R.id.iv4);


		home_fabu_title.setOnClickListener(this);
		home_fabu_iv.setOnClickListener(this);
		rl_fabuht.setOnClickListener(this);
		image_ll.setOnClickListener(this);
		home_haibao_ll.setOnClickListener(this);
		rl_fabujp.setOnClickListener(this);

		// The layout must hold focus for the key listener to receive BACK. BACK is always
		// consumed, and it animates closed only while the window is showing.
		layout.setFocusable(true);
		layout.setFocusableInTouchMode(true);
		layout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
				if((keyCode == KeyEvent.KEYCODE_BACK)) {
					if(isShowing()){
						closeAnimation(anima_ll);
					}
					return true;
				}
				return false;
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isShowing()){
					closeAnimation(anima_ll);
				}
			}
		});
		// A background tap sets no flag, so toJcLoginAndWs, if reached, opens nothing.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				closeAnimation(anima_ll);
			}
		});

	}

    /**
     *   模糊效果
     */
    private Bitmap blur(){
		// Computed once and reused until destroy() nulls overlay.
		if (overlay != null){
			return overlay;
		}

        long startMs = System.currentTimeMillis();
        View view = mContext.getWindow().getDecorView();
        // Captures the host activity's whole window, as drawn now, as a bitmap.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        mBitmap = view.getDrawingCache();

        float scaleFactor = 8;
        float radius = 10;
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();

        // Draws an eight-times smaller copy, so a 1080x1920 capture becomes 135x240. The canvas
        // scale of 1/8 shrinks the full bitmap into it, and the filter flag smooths the result.
        overlay = Bitmap.createBitmap((int) (width / scaleFactor), (int) (height / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);

        // The radius of 10 acts on the reduced bitmap, so once stretched back to full size the
        // blur spreads over roughly 80 screen pixels.
        overlay = FastBlur.doBlur(overlay, (int)radius, true);
        LogHelper.i(TAG,"blur time is:" + (System.currentTimeMillis() - startMs));

		return overlay;
    }

    /**
     * Focusable is set before showAtLocation so the popup takes key events, including the BACK
     * handling from init().
     */
    public void showMoreWindow(View parent) {
        // 设置弹窗外可点击，默认为false
        setFocusable(true);
        setOutsideTouchable(true);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);//第二个参数指定乐显示窗口的位置
        showAnimation(anima_ll);

		// Thumbnails are fetched again on every show, so each display reflects the latest
		// response.
		getData();

    }


    /**
     * 首页图片获取
     */
    private void getData() {
    	FenvoLixRequest.getInstance().getImaData(new HttpBack() {
			@Override
			public void success(String data) {
				try {
					JSONObject jsonObject = new JSONObject(data);
					// The result is discarded, but a missing TemplateList key throws
					// JSONException, which skips filling both lists.
					jsonObject.getJSONArray("TemplateList");

					JSONArray list1;
					list1 = jsonObject.getJSONArray("List");
					//炫图
					if (list1.length() > 0){
						for (int i = 0; i < list1.length(); i++) {
							JSONObject POST = list1.getJSONObject(i);
							 String small_address = POST.optString("small_address");
							String  isVideo=POST.optString("media_type");
							ImageUtil.showAvataImage(small_address,TCList.get(i));
							// A media_type of "0" shows the play overlay for that slot. Any other
							// value, or a missing value (optString gives ""), hides it.
							if (isVideo.equals("0")){
								TCPlayList.get(i).setVisibility(View.VISIBLE);
							}else {
								TCPlayList.get(i).setVisibility(View.GONE);
							}
						}
					}
					//精品
					JSONArray list2 = jsonObject.getJSONArray("SimpleList");
					// SimpleList fills the JP slots by the same index rule as List fills the TC
					// slots.
					LogHelper.e(TAG,list2.toString());
					if (list2.length() > 0){
						for (int i = 0; i < list2.length(); i++) {
							JSONObject POST = list2.getJSONObject(i);
							String  small_address = POST.optString("small_address");
							String  isVideo=POST.optString("media_type");
							ImageUtil.showAvataImage(small_address,JPList.get(i));
							if (isVideo.equals("0")){
								JPPlayList.get(i).setVisibility(View.VISIBLE);
							}else {
								JPPlayList.get(i).setVisibility(View.GONE);
							}

						}
					}


				} catch (JSONException e) {
					// On a parse error or a failed request, the slots keep whatever images they
					// showed before.
					e.printStackTrace();
				}

			}

			@Override
			public void failed(String data) {
			}

			@Override
			public void finish() {

			}
		});
	}

		 /**
	     * 依次显示子控件
	     * @param layout
	     */
	    private void showAnimation(final ViewGroup layout) {
	        // Child i appears after i*150 ms, so with four children the last one starts 450 ms
	        // after the first.
	        for (int i = 0; i < layout.getChildCount(); i++) {
	            final View child = layout.getChildAt(i);
	            // Every child except the one holding the close button routes its clicks to
	            // onClick, which dispatches by view id.
	            if (child.findViewById(R.id.home_fabu_close) == null) {
	            	child.setOnClickListener(this);
	            }
	            // Hidden first so no child is visible before its delayed start.
	            child.setVisibility(View.INVISIBLE);
	            mHandler.postDelayed(new Runnable() {
	                public void run() {
	                    child.setVisibility(View.VISIBLE);
	                    ValueAnimator fadeAnim = ObjectAnimator.ofFloat(0f, 1f);
	                    fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
	                        @Override
	                        public void onAnimationUpdate(ValueAnimator animation) {
	                            float progress = (Float) animation.getAnimatedValue();
	                            // Slides each child from 100px above its place down to rest while
	                            // fading in. KickBackAnimator, used as the evaluator, supplies the
	                            // progress values.
	                            child.setTranslationY(-100 * (1 - progress));
	                            child.setAlpha(progress);
	                        }
	                    });
	                    fadeAnim.setInterpolator(new DecelerateInterpolator());
	                    fadeAnim.setDuration(200);
	                    KickBackAnimator kickAnimator = new KickBackAnimator();
	                    kickAnimator.setDuration(200);
	                    fadeAnim.setEvaluator(kickAnimator);
	                    fadeAnim.start();
	                }
	            }, i * 150);
	        }
	    }

		 /**
	     * 按键消失
	     * @param layout
	     */
	    private void closeAnimation(final ViewGroup layout) {
	        // Runs in reverse order with an 80 ms step: with four children, the last starts at 0
	        // ms and the first at 240 ms.
	        for (int i = 0; i < layout.getChildCount(); i++) {
	            final View child = layout.getChildAt(i);
	            // The close-button container stays in place during the exit.
	            if (child.findViewById(R.id.home_fabu_close) != null) {
	            	continue;
				}
	            child.setOnClickListener(this);
	            mHandler.postDelayed(new Runnable() {
	                public void run() {
	                    child.setVisibility(View.VISIBLE);
	                    ValueAnimator fadeAnim = ObjectAnimator.ofFloat(0f, 1f);
	                    fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
	                        @Override
	                        public void onAnimationUpdate(ValueAnimator animation) {
	                            float progress = (Float) animation.getAnimatedValue();
	                            // Moves the child up to 200px above its place while the alpha
	                            // drops to 0; the end listener then makes it INVISIBLE.
	                            child.setTranslationY(-200 * progress);
	                            child.setAlpha(1 - progress);
	                        }
	                    });
	                    fadeAnim.setInterpolator(new DecelerateInterpolator());
	                    fadeAnim.setDuration(200);
	                    KickBackAnimator kickAnimator = new KickBackAnimator();
	                    kickAnimator.setDuration(200);
	                    fadeAnim.setEvaluator(kickAnimator);
	                    fadeAnim.start();
	                    fadeAnim.addListener(new ValueAnimator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animation) {

							}

							@Override
							public void onAnimationEnd(Animator animation) {
								child.setVisibility(View.INVISIBLE);
							}

							@Override
							public void onAnimationCancel(Animator animation) {

							}

							@Override
							public void onAnimationRepeat(Animator animation) {

							}
						});
	                }
	            }, (layout.getChildCount() - i - 1) * 80);
	            // Dismissal and routing hang on this child. For ll_zp at index 1 of 4, its fade
	            // starts at 160 ms and dismiss runs at (4-1)*80+100 = 340 ms. Without a direct
	            // child with this id, the window stays open and no flag is acted on.
	            if (child.getId() == R.id.ll_zp) {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dismiss();
							toJcLoginAndWs();
						}
					}, (layout.getChildCount() - i) * 80 + 100);
				}
	        }
	    }

    /**
     * Each flag is set by a click or by noWsO, noWsT or noLogin before the close animation fires.
     * toJcLoginAndWs clears a flag before acting on it, so a repeated close acts only once per
     * flag.
     */
    private boolean isShowResumeCountTips = false;
    private boolean isCloseToZp = false;
    private boolean isCloseToQz = false;
    private boolean isCloseToHt = false;
    private boolean isCloseToJp = false;
    private boolean isCloseToZc = false;
    private boolean isCloseToWsO = false;
    private boolean isCloseToWsT = false;
    private boolean isCloseToHb = false;

/**
     * 显示提示
     */
    private void showTips() {
        // Offers identity verification; the confirm handler opens PersonAutiActivity and passes
        // the current RzCount.
        new GeneralDialog.Builder(mContext)
                .setMessage("为确保安全和谐的求职环境，发布招聘需要你实名认证和企业认证，认证成功后才能发布企业招聘")
                .setPositiveButton("", new GeneralDialog.Builder.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(Button btn, Dialog dialog) {
                        Intent intent = new Intent(mContext,PersonAutiActivity.class);
                        intent.putExtra("whereCome", 1);
                        intent.putExtra("isFinish", false);
                        intent.putExtra("RzCount", RzCount);
                        intent.putExtra("isCreateQiYeAfterAuth",true);
                        mContext.startActivity(intent);
                    }
                })
                .show();
    }


    private void toJcLoginAndWs() {
        // Recruitment route. Without certification it shows tips. With a company and RzCount above
        // 0 it opens recruitment creation. With a company but RzCount 0 it opens company details,
        // only if mCompanyInfoBean has loaded. With no company it opens company creation. Example:
        // companyCount 1, RzCount 0 and a null bean open nothing.
        if (isCloseToZp) {
            isCloseToZp = false;
            if(H_Util.isUserHadCertified()) {
                if(companyCount > 0) {
                    if(RzCount > 0) {
                        Intent intent = new Intent(mContext, Create_ZhaoPinJianLi_Activity.class);
                        intent.putExtra("recruitId", -1);
                        intent.putExtra("cur_type", 4);
                        mContext.startActivityForResult(intent,12377);
                    } else if(mCompanyInfoBean != null){
                        // 去查看企业详情
                        Intent intent = new Intent(mContext, CompanyDatailActivity.class);
                        intent.putExtra("game_id", mCompanyInfoBean.ep_id);
                        intent.putExtra("isFromHomeWindow", true);
                        intent.putExtra("isCommitDataTogether", true);
                        intent.putExtra("showTips", true);
                        mContext.startActivity(intent);
                    }
                } else {
                    // This return leaves the whole method, so any other flags set at the same time
                    // are neither acted on nor cleared.
                    if(!H_Util.checkWanShanZiLiao(mContext))
                        return;

                    Intent intent = new Intent(mContext, CreateAndEditQiYeActivity.class);
                    intent.putExtra("recruitId", -1);
                    intent.putExtra("showTips", true);
                    intent.putExtra("isChuangjian", false);
                    intent.putExtra("listGoIn",false);
                    intent.putExtra("isFromHomeWindow", true);
                    intent.putExtra("isCommitDataTogether", true);
                    mContext.startActivity(intent);
                }
            } else {
                showTips();
            }
        }

        // Set instead of isCloseToQz when the user already has three or more resumes.
        if(isShowResumeCountTips) {
            isShowResumeCountTips = false;
            new GeneralDialog.Builder(mContext)
                    .setMessage("求职简历数量已达上限")
                    .setSingleButtonMode(true)
                    .setPositiveButton(null, null)
                    .show();
        }
        // The request codes 12366, 12377, 10088 and 9208 let the host activity's onActivityResult
        // recognise which screen returned.
        if (isCloseToQz) {
            isCloseToQz = false;
            Intent intent = new Intent(mContext, Create_QiuZhiJianLi_Activity.class);
            intent.putExtra("resume_id", -1);
            intent.putExtra("cur_type", 3);
            mContext.startActivityForResult(intent,12366);
        }
        if (isCloseToHt) {
            isCloseToHt = false;
			H_Util.gotoFaBuShuoShuo1(mContext);
        }
        if (isCloseToJp) {
            isCloseToJp = false;
            Intent intent = new Intent(mContext, GZQ_FB_FX_ShuoShuo.class);
            intent.putExtra("fb_fx_type", 0);
            intent.putExtra("jianPin", true);
            mContext.startActivityForResult(intent, 10088);
        }
        if (isCloseToZc) {
            isCloseToZc = false;
            H_Util.jumpToLogin(mContext);
        }

        // Both profile-completion screens use request code 9208, so the host can tell them apart
        // only through result data.
        if (isCloseToWsO) {
            isCloseToWsO = false;

            Intent intent = new Intent(mContext, WSZiLiaoOActivity.class);
            intent.putExtra("isWsed", true);
            mContext.startActivityForResult(intent,9208);
        }
        if (isCloseToWsT) {
            isCloseToWsT = false;
            Intent intent = new Intent(mContext, WSZLTActivity.class);
            intent.putExtra("isWsed",true);
            mContext.startActivityForResult(intent, 9208);
        }
        // setOnHaiBaoClick must have been called before the poster entry is tapped, because the
        // listener is invoked without a null check.
        if (isCloseToHb) {
            isCloseToHb = false;
            onHaiBaoClick.onHaiBaoClick();
        }
    }

    AutoImage iv1,iv2,iv3,iv4;

	@Override
	public void onClick(View v) {// 点击事件设置
		// The title, its icon, rl_fabuht and image_ll all lead to the same posting path. Each flag
		// is set right after closeAnimation, but the routing runs from delayed runnables, so the
		// flag is already set by then.
		switch (v.getId()) {

			case R.id.home_fabu_title:
			case R.id.home_fabu_iv:
			case R.id.rl_fabuht:
			case R.id.image_ll:
				if (H_Util.checkWanShanZiLiao(mContext)) {
					closeAnimation(anima_ll);
					isCloseToHt = true;

				}
				break;
			case R.id.home_haibao_ll://海报
                closeAnimation(anima_ll);
                isCloseToHb = true;
				break;
            case R.id.ll_zp://发布招聘
                if (H_Util.checkWanShanZiLiao(mContext)) {
					closeAnimation(anima_ll);
					isCloseToZp = true;
				}
                break;
			case R.id.ll_qz://发布求职
				if (H_Util.checkWanShanZiLiao(mContext)) {
					closeAnimation(anima_ll);

					// With exactly three resumes the limit dialog appears; with two, resume
					// creation opens.
					if (H_Util.getResumeCount() >= 3) {
						isShowResumeCountTips = true;
					} else{
						isCloseToQz = true;
					}
				}
				break;
			case R.id.rl_fabujp://发精品
				if (H_Util.checkWanShanZiLiao(mContext)) {
					closeAnimation(anima_ll);
					isCloseToJp = true;

				}
				break;
			default:
				break;
		}
	}

    /**
     * 不完善资料，就返回。
     */
    private void noWsO() {
        // noWsO, noWsT and noLogin each set their flag and close the window, so routing happens
        // once the animation finishes.
        isCloseToWsO = true;
        closeAnimation(anima_ll);
    }

    /**
     * 不完善资料，就返回。
     */
    private void noWsT() {
        isCloseToWsT = true;
        closeAnimation(anima_ll);
    }

    /**
     * 不登陆。
     */
    private void noLogin() {
        isCloseToZc = true;
        closeAnimation(anima_ll);
    }

	public void destroy() {
		// Recycling and nulling both bitmaps means the next blur() call rebuilds them from a fresh
		// capture.
		if (overlay != null){
            overlay.recycle();
			overlay = null;
			System.gc();
        }
        if (mBitmap != null) {
            mBitmap.recycle();
			mBitmap = null;
			System.gc();
        }
	}

    private MyAlertDialog myAlertDialog;

    /**
     * 个人信息资料未完善的提示。
     */
    public void noWszlTs(Context context,final int flag) {
        // The button tag must be an Integer. Tag 0 confirms, and flag 1 or 2 selects which profile
        // screen opens after closing; any other flag only dismisses. Tag 1 only dismisses.
        myAlertDialog = new MyAlertDialog(context, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View v) {
                if ((Integer) v.getTag() == 0) {
                    myAlertDialog.dismiss();
                    if (flag == 1) {
                        noWsO();
                    } else if (flag == 2) {
                        noWsT();
                    }
                } else if ((Integer) v.getTag() == 1) {
                    myAlertDialog.dismiss();

                }
            }
        });
        myAlertDialog.setTitle("你还没有完善资料 , 完善资料后即可使用快捷招聘全部功能");
        myAlertDialog.setButtonSureName("完善资料");
        myAlertDialog.show();
    }

    /**
     * Called from toJcLoginAndWs once the poster entry was chosen and the window has been
     * dismissed.
     */
    public interface OnHaiBaoClick {
		void onHaiBaoClick();
	}

}
