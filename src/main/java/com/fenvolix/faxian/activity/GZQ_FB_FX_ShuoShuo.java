package com.fenvolix.faxian.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.core.beans.MenuBean;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.core.widgets.dialogs.GeneralDialog;
import com.core.widgets.windows.ChooseCareerWindow;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.brivazo.tt.ui.helper.Emoparser;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.activity.SelectHuatiActivity;
import com.fenvolix.app.adapter.SelImageAdapter;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.helper.Bimp;
import com.fenvolix.app.helper.Res;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_More;
import com.fenvolix.app.util.TypeSeletor_More_GZQ;
import com.fenvolix.app.util.TypeSeletor_More_Nologin;
import com.fenvolix.app.util.videoutils.VideoCompress;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.faxian.bean.NmHisBean;
import com.fenvolix.glrecord.RecordVideoActivity;
import com.fenvolix.mianshi.activity.GongKai_Activity;
import com.fenvolix.record.utils.FileUtil;
import com.fenvolix.tools.keyboard.back.KeyBordClickBack;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.keyboard.utils.SharedPreferencedUtils;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.other.LocationHtil;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.ThridSocketManager;
import com.fenvolix.tools.threadpool.ThreadPool;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yixia.camera.model.MediaObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as its own click listener for every row that initView wires up. onClick drops a tap
 * that arrives within 500 ms of the previous accepted tap or of onResume.
 */
public class GZQ_FB_FX_ShuoShuo extends MyBaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * Request code handed to SelImageAdapter. A result under this code replaces pics with the
	 * adapter editor's "urls" list.
	 */
	private static final int FOR_RESULT_CODE_SHOW_MAKE = 22577;
	private EmotionMainFragment emotionMainFragment;
	private CustomEditView et_shuoshuo;
	private final String TAG = "发布";

	private RelativeLayout rl_fabu, rel_play, rl_back = null;
	private RelativeLayout rl_touch = null;
	private RelativeLayout layout_niming, relativeLayout;

	/**
	 * Comma-separated recipient ids from the intent, "" when absent. After a successful share each
	 * id is notified through MessageSorketManager.sendToShareMore and sendThridSocket.
	 */
	private String user_ids;
	/**
	 * Single recipient id from the intent, "" when absent. When it is non-empty a successful share
	 * sends sendNewM and a share push to it.
	 */
	private String uer_id;
	private RelativeLayout ll_type_right, rl_industry_layout;
	private RelativeLayout rl_type_left;

	private GridView mgv_tupian;
	private ImageView iv_si_yi, iv_si_er, iv_si_san, iv_si_si, iv_wu,
			iv_tucao_img;
	/**
	 * Ordered media paths for a new post, plus at most one "add_default" placeholder that the grid
	 * shows as the add tile. The album picker is limited to 9 - pics.size() items, and
	 * refreashGridView adds the placeholder only while fewer than 9 entries exist.
	 */
	private ArrayList<String> pics = new ArrayList<String>();
	/**
	 * Thumbnail paths kept at the same indexes as pics. createThumbImage fills it, and getJsonData
	 * reads thumbPics.get(i) next to pics.get(i).
	 */
	private ArrayList<String> thumbPics = new ArrayList<String>();
	/**
	 * Display size in pixels computed for a post with a single image, capped at 255 dp on the long
	 * side. It stays 0 for multi-image posts and is written into the JSON either way.
	 */
	private int oneImageWidth = 0;
	private int oneImageHeight = 0;

	private TextView tv_tucao_name, location_name, hangye_name,
			tv_location_name, tv_quanxian_text;

	private TextView tv_movie_time, tv_huati_value;
	private String location_area_name = "";

	private View view_1, view_2, view_3;
	private TextView tv_name_user, tv_name_huati;
	private String quanxian_text;

	private TextView tv_ps_name, tv_ps_xingbie, tv_title, tv_title_fenxiang;
	private ImageView iv_touxiang_fenxiang, video_paly_fenxiang;
	private RelativeLayout rel_huati;

	private SharedPreferences sharedPreferences;
	private LinearLayout ll_xie_vodeo_thumb;
	private VideoView iv_video_thumb;
	/**
	 * Video metadata strings. A recorded video's values come from the camera result. When duration
	 * is still empty, getJsonData reads them with MediaMetadataRetriever and remaps rotation to
	 * its own codes.
	 */
	private String videoFFImgPath = "";
	private String rotation = "0";
	private String videoWidth = "";
	private String videoHeight = "";
	private String duration = "";
	private PopupWindow pop = null;
	private LinearLayout ll_popup;
	private TextView tv_huati_name, tv_industry_label;
	private ImageButton ibt_item_close;
	/**
	 * Path of the video attached to the post. A non-empty value lets publish pass the
	 * empty-content check, and getJsonData overwrites it with the last pics entry containing
	 * "mp4".
	 */
	private String filepath = "";
	private String type_id = "-1";
	private String huati_name = "";
	/**
	 * Topic or category id sent as comment_type or txt_type. It starts at "9999" and is replaced
	 * by selector messages 21034/21035, the topic activity (20054), result 11002 or the cached
	 * default.
	 */
	private String huati_value = "9999";
	/**
	 * Visibility choice returned by GongKai_Activity (result 20055). It is sent as is_anoymous for
	 * shares, stored in the local JSON and passed back to that activity as "slctPos".
	 */
	private String quanxian = "0";
	private String qunxian_type_id = "";
	/**
	 * Id lists from the visibility chooser, sent as is_look and not_look and stored as rsk_ids and
	 * brsk_ids.
	 */
	private String qunxian_rsk_ids = "";
	private String qunxian_brsk_ids = "";
	/**
	 * Identity picked in NmTuijianActivity (result 20056). When user_type is "1", sendThridSocket
	 * takes the sender name from this bean's getAnonymityName.
	 */
	private NmHisBean nmHisBean;
	private boolean isSended;

	private Uri photoUri;
	// 匿名
	private String user_type = "0";
	private MediaObject mediaobj;
	private TypeSeletor_More_GZQ huatiSelector;
	private TypeSeletor_More userSelector;

	/**
	 * 0 composes a new post and 1 shares the item in fx_tongYong_bean. It is read from the
	 * "fb_fx_type" extra, and it picks both the layout in onCreate and the publish path in
	 * onClick.
	 */
	private int fb_fx_type = 0;

	private TypeSeletor_More_Nologin qiuzhiSelector;
	/**
	 * Selected row in qiuzhiSelector, -1 when nothing is picked yet. It is handed back to the
	 * popup each time the popup opens.
	 */
	private int curSelect = -1;
	/**
	 * Message codes that mHandler dispatches on. quyuSelect is opened with FLAG_AREA, and its
	 * QuYuInfo result arrives under that code.
	 */
	private static final int FLAG_AREA = 1920;
	private static final int FLAG_ZHIWEI = 1921;

	private QuYuSelector_New quyuSelect;
	private String quyuName = "";
	private String quyuId = "";

	/**
	 * Description of the item being shared. onCreate replaces it with the "bean" extra, or with a
	 * new empty bean when that extra is missing.
	 */
	private FX_TongYong_Bean fx_tongYong_bean = new FX_TongYong_Bean();

	private String cuTitleName = "";
	// 行业
	private String industryName = "";
	/**
	 * Category picked in jianPin mode. Publish requires industryName to be non-blank, and
	 * industryId is sent as position_id.
	 */
	private String industryId = "";
	private HangYeSelector hangYeSelector;
	/**
	 * Selects the recruit or job-seeking flavour. It switches hints, visible rows, validation, the
	 * endpoint used for shares and the local store that getJsonData writes to.
	 */
	private boolean jianPin = false;
	/**
	 * Receives picks from the selector popups that were constructed with it, on the main thread,
	 * and copies each pick into its fields and label.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case FLAG_AREA:
				QuYuInfo info = (QuYuInfo) msg.obj;
				quyuId = info.getCityID();
				quyuName = info.getCityAllName();
				// The city name is cut right after its last county marker (县), or failing that
				// after its last district marker (区). Any text after the marker is dropped. The
				// county check comes first, so it wins even when a district marker appears later
				// in the name.
				if (quyuName.lastIndexOf("县") != -1) {
					quyuName = quyuName.substring(0, quyuName.lastIndexOf("县") + 1);
				} else if (quyuName.lastIndexOf("区") != -1) {
					quyuName = quyuName.substring(0, quyuName.lastIndexOf("区") + 1);
				}
				location_name.setText(quyuName);
				break;
			case FLAG_ZHIWEI:
				Industry industry = (Industry) msg.obj;
				industryId = industry.getIndustry_id();
				industryName = industry.getIndustry_name();
				hangye_name.setText(industryName);
				break;
			case 21034:
				String name = (String) msg.obj;
				tv_name_huati.setText(name);
				// Only the exact label 招聘 maps to "1" and row 0, and any other label maps to "2"
				// and row 1, so curSelect stays in step with the popup's row order.
				huati_value = name.equals("招聘") ? "1" : "2";
				curSelect = Integer.parseInt(huati_value.equals("1") ? "0" : "1");
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Main-thread inbox for results from network callbacks on pool threads, from SelImageAdapter
	 * and from the topic selectors. Each code is tested in its own if, so one message may match
	 * more than one branch.
	 */
	Handler mainhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 291) {
				ToastHelper.show("无网络!");
			}
			// Finishes with RESULT_OK and no data intent.
			if (msg.what == 1110) {
				setResult(Activity.RESULT_OK, null);
				finish();
			}
			// Posted by sendFengXiangThread once the server status is 1. The returned speak_id
			// refreshes the matching list through H_Util, and the caller gets status 1 plus the
			// shared item's type, sum and ids.
			if (msg.what == 1383) {
				ProgressUtil.stopProgressBar();
				String speakd_id = (String) msg.obj;
				if (jianPin) {
					H_Util.gengXinJP(GZQ_FB_FX_ShuoShuo.this, speakd_id);
				} else {
					H_Util.gengXinGongZuoQuan(GZQ_FB_FX_ShuoShuo.this,
							speakd_id);
				}
				Intent setOk=new Intent();
				setOk.putExtra("status", 1);
				setOk.putExtra("type", fx_tongYong_bean.getType());
				setOk.putExtra("sum", fx_tongYong_bean.getSum());
				setOk.putExtra("ids", fx_tongYong_bean.getIds());
				setResult(Activity.RESULT_OK, setOk);
				finish();
			}
			// Posted by sendJPFengXiangThread. It works like 1383 but returns status 2 so the
			// caller can tell the two endpoints apart.
			if (msg.what == 1384) {
				ProgressUtil.stopProgressBar();
				String speakd_id = (String) msg.obj;
				if (jianPin) {
					H_Util.gengXinJP(GZQ_FB_FX_ShuoShuo.this, speakd_id);
				} else {
					H_Util.gengXinGongZuoQuan(GZQ_FB_FX_ShuoShuo.this,
							speakd_id);
				}
				Intent setOk=new Intent();
				setOk.putExtra("status", 2);
				setOk.putExtra("type", fx_tongYong_bean.getType());
				setOk.putExtra("sum", fx_tongYong_bean.getSum());
				setOk.putExtra("ids", fx_tongYong_bean.getIds());
				setResult(Activity.RESULT_OK, setOk);
				finish();
			}
			// Failure path of both share requests. It only stops the progress bar and leaves the
			// screen open, so the user can press publish again.
			if (msg.what == 20002) {
				ProgressUtil.stopProgressBar();
			}
			// Sent by the adapter when a tile is deleted, with the position as a string in obj.
			// After the removal any placeholder is stripped and one is appended, so the add tile
			// ends up last while fewer than 9 entries remain.
			if (msg.what == 20004) {
				int position = Integer.parseInt(msg.obj.toString());
				pics.remove(position);
				if ( pics.size() < 9) {
					for (int i = 0; i < pics.size(); i++) {
						if (pics.get(i).equals("add_default"))
							pics.remove(i);
					}
					pics.add("add_default");
				}
				refreashGridView();
			}
			// Marks that an image preview was opened. The next onResume then keeps back disabled
			// for 200 ms.
			if (msg.what == 10123) {
				isShowImage = true;
			}
			if (msg.what == 21034) {
				resetView();
				String name = (String) msg.obj;
			}
			// From huatiSelector or userSelector, with obj formatted as "name,value". For example
			// "Work,12" gives huati_name "Work" and huati_value "12". A value without a comma
			// would make result[1] throw.
			if (msg.what == 21035) {
				resetView();
				String[] result = ((String) msg.obj).split(",");
				huati_name = result[0];
				huati_value = result[1];
				tv_name_huati.setText(huati_name);
			} 
			
		}
	};
	/**
	 * Request code for RecordVideoActivity. The result carries either a photo or a video, told
	 * apart by the "isTakePhoto" extra.
	 */
	public final int PIC_FROM_CAMERA = 5200;

	/**
	 * Reads every launch parameter from the extras before calling initView, because the grid
	 * adapter is created there around the current pics reference. getIntent().getExtras() is used
	 * without a null check, so the activity expects an extras bundle. The selectors are created
	 * last, and the click handlers call isShow on them.
	 */
	@Override
	protected void onCreate() {
		super.onCreate();
		Res.init(this);
		setContentView(R.layout.gzq_fb_fx_shuoshuo);
		
		// Built once and reused by cancel(). Confirming hides the emoji panel and finishes with
		// RESULT_OK and no data, which differs from the RESULT_CANCELED that cancel() uses when
		// nothing has been typed.
		mCancelEditDialog = new GeneralDialog.Builder(this)
				.setMessage("退出此次编辑？")
				.setPositiveButton("退出", (button, dialog) -> {
					dialog.dismiss();
					emotionMainFragment.hide(true);
					setResult(Activity.RESULT_OK, null);
					finish();
				}).create();
		fb_fx_type = getIntent().getExtras().getInt("fb_fx_type", 0);
		cuTitleName = getIntent().getExtras().getString("title", "");
		uer_id = getIntent().getExtras().getString("uer_id", "");
		user_ids = getIntent().getExtras().getString("user_ids", "");
		fx_tongYong_bean = (FX_TongYong_Bean) getIntent().getSerializableExtra(
				"bean");
		isanimation = getIntent().getExtras().getBoolean("isanimation", false);
		jianPin = getIntent().getExtras().getBoolean("jianPin", false);
		if (fx_tongYong_bean != null) {
			LogHelper.i(fx_tongYong_bean.getIds());
			LogHelper.i(fx_tongYong_bean.getString1());
			LogHelper.i(fx_tongYong_bean.getString2());
			LogHelper.i(fx_tongYong_bean.getString3());
			LogHelper.i(fx_tongYong_bean.getSum() + "");
			LogHelper.i(fx_tongYong_bean.getType() + "");
		} else {
			fx_tongYong_bean = new FX_TongYong_Bean();
		}

		// 得到传过来的要发布的图片
		pics = getIntent().getStringArrayListExtra("RESULT_PICS_ARRAY");
		String s1 = getIntent().getExtras().getString("imgForPost");
		String s2 = getIntent().getExtras().getString("imgForPost2");
		if (pics == null) {
			pics = new ArrayList<String>();
			pics.add("add_default");
		}

		// 把传入的图片放到最前面
		if (s2 != null && !"".equals(s2) && !s2.isEmpty())
			pics.add(0, s2);
		// s2 goes to index 0 first and s1 after it, so s1 ends up first. For example [add_default]
		// with s1 "a" and s2 "b" becomes [a, b, add_default]. Empty or null strings are skipped.
		if (s1 != null && !"".equals(s1) && !s1.isEmpty())
			pics.add(0, s1);
		// The "user" preferences supply the id and nick_name that getShuo copies into the bean.
		sharedPreferences = getSharedPreferences("user",
				Context.MODE_PRIVATE);
		initView();

		if (jianPin) {
			tv_name_huati.setText("请选择招聘/求职");
			iv_tucao_img.setBackgroundResource(R.drawable.bc_jianpin_xuanze);
		}else {
			tv_name_huati.setText("请选择吐槽话题");
		}
		user_type = "0"; // 初始化是显示实名
		// Mode 0 shows the media grid and hides the share card. Mode 1 hides the grid and fills
		// the card according to the shared item's type.
		if (fb_fx_type == 0) {// 发布
			mgv_tupian.setVisibility(View.VISIBLE);
			tv_title.setText("");
			findViewById(R.id.rl_type_normal_fenxiang).setVisibility(View.GONE);
		} else if (fb_fx_type == 1) {// 分享

			mgv_tupian.setVisibility(View.GONE);
			findViewById(R.id.rl_type_normal_fenxiang).setVisibility(
					View.VISIBLE);
			tv_title.setText("分享");
			// For these two types the card shows one preview image and one line of text. The play
			// badge is shown when getIsVideo is "2" or "4". The first image is shown only when the
			// list is non-empty and its first entry is non-null.
			if (fx_tongYong_bean.getType() == 29730
					|| fx_tongYong_bean.getType() == 29986) {
				LogHelper.i("工作圈分享");
				iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
				tv_title_fenxiang.setVisibility(View.VISIBLE);
				if ((fx_tongYong_bean.getImages().size() > 0)
						&& fx_tongYong_bean.getImages().get(0) != null) {
					if (fx_tongYong_bean.getIsVideo().equals("2")
							|| fx_tongYong_bean.getIsVideo().equals("4")) {
						ImageUtil.showThumbImage(fx_tongYong_bean.getImages()
								.get(0), iv_touxiang_fenxiang);
						video_paly_fenxiang.setVisibility(View.VISIBLE);
					} else {
						ImageUtil.showThumbImage(fx_tongYong_bean.getImages()
								.get(0), iv_touxiang_fenxiang);
						video_paly_fenxiang.setVisibility(View.GONE);
					}
				}

				String strs = "";

				// The text comes from String3. When String3 is empty, the first image path decides
				// a marker instead: one containing ".mp4" gives the video marker, any other path
				// gives the image marker, and a missing image keeps the empty String3.
				if (fx_tongYong_bean.getString3().isEmpty()) {
					if (fx_tongYong_bean.getImages().size() > 0) {
						if (fx_tongYong_bean.getImages().get(0) != null) {
							if (fx_tongYong_bean.getImages().get(0)
									.contains(".mp4")) {
								strs = "[视频]";
							} else {
								strs = "[图片]";
							}
						} else {
							strs = fx_tongYong_bean.getString3();
						}
					} else {
						strs = fx_tongYong_bean.getString3();
					}
				} else {
					strs = fx_tongYong_bean.getString3();
				}

				// The line reads String2, a full-width colon, then strs after replacing '*' with
				// '"', '&' with ':' and '#' with a space. For example strs a*b*&c becomes a"b":c.
				// Emoparser turns emoji codes into images at the 0.51 factor.
				SpannableString fenxiang_span = Emoparser.getInstance(this)
						.emoCharsequence(
								fx_tongYong_bean.getString2()
										+ "："
										+ strs.replace("*", "\"")
												.replace("&", ":")
												.replace("#", " "), (float) 0.51);
				tv_title_fenxiang.setText(fenxiang_span);
			} else if (fx_tongYong_bean.getType() == 29728
					|| fx_tongYong_bean.getType() == 29729) {
				if (fx_tongYong_bean.getSum() == 1) {
					tv_ps_name.setVisibility(View.VISIBLE);
					tv_ps_xingbie.setVisibility(View.VISIBLE);
					iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
					tv_title_fenxiang.setVisibility(View.GONE);
					if (fx_tongYong_bean.getImages().size() > 0) {
						if (fx_tongYong_bean.getIsVideo().equals("2")
								|| fx_tongYong_bean.getIsVideo().equals("4")) {
							ImageUtil.showThumbImage(fx_tongYong_bean
									.getImages().get(0), iv_touxiang_fenxiang);
							video_paly_fenxiang.setVisibility(View.VISIBLE);
						} else {
							ImageUtil.showThumbImage(fx_tongYong_bean
									.getImages().get(0), iv_touxiang_fenxiang);
							video_paly_fenxiang.setVisibility(View.GONE);
						}
					}
					tv_ps_name.setText(fx_tongYong_bean.getString1());
					tv_ps_xingbie.setText(fx_tongYong_bean.getString2());
				} else {

					tv_ps_name.setVisibility(View.GONE);
					tv_ps_xingbie.setVisibility(View.GONE);
					tv_title_fenxiang.setVisibility(View.VISIBLE);

					// The suffix is appended only when the title is non-empty and ends with the
					// group marker of its type: 等人 for 29728 and 等企业 for 29729.
					String showInfo = fx_tongYong_bean.getShareTitle();
					if (fx_tongYong_bean.getType() == 29728) {
						if (!showInfo.isEmpty() && showInfo.endsWith("等人")) {
							showInfo += "求职";
						}
					} else {
						if (!showInfo.isEmpty() && showInfo.endsWith("等企业")) {
							showInfo += "招聘信息";
						}
					}

					tv_title_fenxiang.setText(showInfo);
					// Avatar slots by count: 2 uses the first and fourth slots and leaves the
					// middle ones invisible, 3 uses slots three, four and the fifth view, and more
					// than 3 fills the first four. getNames must hold at least that many entries.
					if (fx_tongYong_bean.getSum() == 2) {
						iv_si_yi.setVisibility(View.VISIBLE);
						iv_si_er.setVisibility(View.INVISIBLE);
						iv_si_san.setVisibility(View.INVISIBLE);
						iv_si_si.setVisibility(View.VISIBLE);
						ImageUtil.showAvataImage(fx_tongYong_bean.getNames()
								.get(0).getImage(), iv_si_yi);
						ImageUtil.showAvataImage(fx_tongYong_bean.getNames()
								.get(1).getImage(), iv_si_si);
					}
					if (fx_tongYong_bean.getSum() == 3) {
						iv_si_yi.setVisibility(View.INVISIBLE);
						iv_si_er.setVisibility(View.INVISIBLE);
						iv_si_san.setVisibility(View.VISIBLE);
						iv_si_si.setVisibility(View.VISIBLE);
						iv_wu.setVisibility(View.VISIBLE);
						ImageUtil.showAvataImage(fx_tongYong_bean.getNames()
								.get(0).getImage(), iv_si_san);
						ImageUtil.showAvataImage(fx_tongYong_bean.getNames()
								.get(1).getImage(), iv_si_si);
						ImageUtil.showAvataImage(fx_tongYong_bean.getNames()
								.get(2).getImage(), iv_wu);
					}
					if (fx_tongYong_bean.getSum() > 3) {
						iv_si_yi.setVisibility(View.VISIBLE);
						iv_si_er.setVisibility(View.VISIBLE);
						iv_si_san.setVisibility(View.VISIBLE);
						iv_si_si.setVisibility(View.VISIBLE);
						ImageUtil.showAvataImage(fx_tongYong_bean.getNames()
								.get(0).getImage(), iv_si_yi);
						ImageUtil.showAvataImage(fx_tongYong_bean.getNames()
								.get(1).getImage(), iv_si_er);
						ImageUtil.showAvataImage(fx_tongYong_bean.getNames()
								.get(2).getImage(), iv_si_san);
						ImageUtil.showAvataImage(fx_tongYong_bean.getNames()
								.get(3).getImage(), iv_si_si);
					}
				}

			} else if (fx_tongYong_bean.getType() == 29731) {
				tv_title_fenxiang.setVisibility(View.VISIBLE);
				tv_title_fenxiang.setText(fx_tongYong_bean.getString1());
				if (fx_tongYong_bean.getSum() == 2) {
					iv_si_yi.setVisibility(View.VISIBLE);
					iv_si_er.setVisibility(View.INVISIBLE);
					iv_si_san.setVisibility(View.INVISIBLE);
					iv_si_si.setVisibility(View.VISIBLE);
					ImageUtil.showAvataImage(fx_tongYong_bean.getImages()
							.get(0), iv_si_yi);
					ImageUtil.showAvataImage(fx_tongYong_bean.getImages()
							.get(1), iv_si_si);
				}
				if (fx_tongYong_bean.getSum() == 3) {
					iv_si_yi.setVisibility(View.INVISIBLE);
					iv_si_er.setVisibility(View.INVISIBLE);
					iv_si_san.setVisibility(View.VISIBLE);
					iv_si_si.setVisibility(View.VISIBLE);
					iv_wu.setVisibility(View.VISIBLE);
					ImageUtil.showAvataImage(fx_tongYong_bean.getImages()
							.get(0), iv_si_san);
					ImageUtil.showAvataImage(fx_tongYong_bean.getImages()
							.get(1), iv_si_si);
					ImageUtil.showAvataImage(fx_tongYong_bean.getImages()
							.get(2), iv_wu);
				}
				if (fx_tongYong_bean.getSum() > 3) {
					iv_si_yi.setVisibility(View.VISIBLE);
					iv_si_er.setVisibility(View.VISIBLE);
					iv_si_san.setVisibility(View.VISIBLE);
					iv_si_si.setVisibility(View.VISIBLE);
					ImageUtil.showAvataImage(fx_tongYong_bean.getImages()
							.get(0), iv_si_yi);
					ImageUtil.showAvataImage(fx_tongYong_bean.getImages()
							.get(1), iv_si_er);
					ImageUtil.showAvataImage(fx_tongYong_bean.getImages()
							.get(2), iv_si_san);
					ImageUtil.showAvataImage(fx_tongYong_bean.getImages()
							.get(3), iv_si_si);
				}
			}
		}
		// Cleared so the first onResume enables back at once.
		isShowImage = false;
		// The popup lists R.array.fenlei_select and posts the picked label to mHandler as 21034,
		// where it becomes huati_value and curSelect.
		qiuzhiSelector = new TypeSeletor_More_Nologin(this,
				getResources().getStringArray(R.array.fenlei_select),
				mHandler, 21034, 35, R.color.acff,
				new TypeSeletor_More_Nologin.OnDismissListener() {

					@Override
					public void onDismiss() {
					}

				});
		// The area data is initialised through this static call before the area selector is
		// constructed.
		QuYuSelector_New.initQuYuInfo(this);
		quyuSelect = new QuYuSelector_New(this, mHandler, 36, 1,
				new QuYuSelector_New.OnDismissListener() {

					@Override
					public void onDismiss() {
					}

				}, false);
		// The area popup is used only as a plain picker, with its nearby entry and selection
		// marker turned off.
		quyuSelect.setNeedShowFuJin(false);
		quyuSelect.setNotShowSelection(true);

		hangYeSelector = new HangYeSelector(this, mHandler, 36, 0,
				true);
	}

	/**
	 * Adds no behaviour beyond the base class.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Binds the views, builds the grid adapter over pics and creates the two topic selectors. It
	 * must run after pics is final, and et_shuoshuo must be found before initEmoPannel, which
	 * binds the panel to it.
	 */
	private void initView() {

		et_shuoshuo = (CustomEditView) findViewById(R.id.et_shuoshuo);
		if (jianPin) {
			et_shuoshuo.setHint("输入你的招聘或求职信息...");
		}
		initEmoPannel();
		mgv_tupian = (GridView) findViewById(R.id.mgv_tupian);
		mgv_tupian.setSelector(new ColorDrawable(Color.TRANSPARENT));

		// The adapter keeps the pics reference and mainhandler, and a tile deletion reaches
		// mainhandler as 20004. refreashGridView rebuilds the adapter each time because pics can
		// be reassigned to a new list.
		adapter = new SelImageAdapter(this, pics, mainhandler, FOR_RESULT_CODE_SHOW_MAKE, mgv_tupian);
		mgv_tupian.setAdapter(adapter);

		// Every cell, including image tiles, opens the add menu; the tapped position is not used.
		mgv_tupian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View v,
					int pos, long id) {
				showWindow();
			}
		});

		relativeLayout = (RelativeLayout) findViewById(R.id.rl_suozaiweizhi);
		relativeLayout.setOnClickListener(this);
		rl_fabu = (RelativeLayout) findViewById(R.id.rl_fabu);
		tv_quanxian_text = (TextView) findViewById(R.id.tv_quanxian_text);
		tv_huati_name = (TextView) findViewById(R.id.tv_huati_name);
		rel_huati = (RelativeLayout) findViewById(R.id.rel_huati);
		rl_fabu.setOnClickListener(this);
		rel_huati.setOnClickListener(this);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_tucao_name = (TextView) findViewById(R.id.tv_tucao_name);
		
		location_name = (TextView) findViewById(R.id.location_name);
		hangye_name = (TextView) findViewById(R.id.hangye_name);

		layout_niming = (RelativeLayout) findViewById(R.id.layout_niming);
		tv_location_name = (TextView) findViewById(R.id.tv_location_name);
		tv_huati_value = (TextView) findViewById(R.id.tv_huati_value);

		layout_niming.setOnClickListener(this);

		ll_xie_vodeo_thumb = (LinearLayout) findViewById(R.id.ll_xie_vodeo_thumb);
		iv_video_thumb = (VideoView) findViewById(R.id.iv_video_thumb);
		rel_play = (RelativeLayout) findViewById(R.id.rel_play);
		rel_play.setOnClickListener(this);
		tv_movie_time = (TextView) findViewById(R.id.tv_movie_time);

		view_1 = findViewById(R.id.view_1);
		view_2 = findViewById(R.id.view_2);
		view_3 = findViewById(R.id.view_3);

		iv_touxiang_fenxiang = (ImageView) findViewById(R.id.iv_touxiang_fenxiang);
		video_paly_fenxiang = (ImageView) findViewById(R.id.video_paly_fenxiang);
		iv_si_yi = (ImageView) findViewById(R.id.iv_si_yi);
		iv_si_er = (ImageView) findViewById(R.id.iv_si_er);
		iv_si_san = (ImageView) findViewById(R.id.iv_si_san);
		iv_si_si = (ImageView) findViewById(R.id.iv_si_si);
		iv_wu = (ImageView) findViewById(R.id.iv_wu);
		iv_tucao_img = (ImageView) findViewById(R.id.iv_tucao_img);
		tv_ps_xingbie = (TextView) findViewById(R.id.tv_ps_xingbie);
		tv_ps_name = (TextView) findViewById(R.id.tv_ps_name);
		tv_title_fenxiang = (TextView) findViewById(R.id.tv_title_fenxiang);
		ibt_item_close = (ImageButton) findViewById(R.id.ibt_item_close);
		ibt_item_close.setOnClickListener(this);
		tv_name_huati = (TextView) findViewById(R.id.tv_name_huati);
		tv_industry_label = (TextView) findViewById(R.id.tv_industry_label);
		tv_name_user = (TextView) findViewById(R.id.tv_name_user);
		rl_type_left = (RelativeLayout) findViewById(R.id.rl_type_left);
		ll_type_right = (RelativeLayout) findViewById(R.id.ll_type_right);
		rl_industry_layout = (RelativeLayout) findViewById(R.id.rl_industry_layout);
		ll_type_right.setOnClickListener(this);
		rl_industry_layout.setOnClickListener(this);
		rl_type_left.setOnClickListener(this);

		// jianPin shows the area and category rows and hides the anonymous-identity row. The
		// normal mode shows the identity row and hides the area and category rows.
		if (jianPin) {
			tv_tucao_name.setText("招聘/求职");
			view_1.setVisibility(View.GONE);
			ll_type_right.setVisibility(View.GONE);
			rl_industry_layout.setVisibility(View.VISIBLE);
			tv_location_name.setText("区域");
			location_name.setVisibility(View.VISIBLE);
			location_name.setHint("请选择区域");
			hangye_name.setHint("请选择类别");
		} else {
			tv_tucao_name.setText("职场吐槽");
			ll_type_right.setVisibility(View.VISIBLE);
			location_name.setVisibility(View.GONE);
			view_3.setVisibility(View.GONE);
			rl_industry_layout.setVisibility(View.GONE);
		}
		// The label starts as real name and changes only through result 20056.
		tv_name_user.setText("实名："+H_Util.getNickName());

		// Both selectors post "name,value" to mainhandler as 21035. Dismissing either one resets
		// the label colours through resetView.
		huatiSelector = new TypeSeletor_More_GZQ(false, this, mainhandler,
				21035, 73, R.color.acff,
				new TypeSeletor_More_GZQ.OnDismissListener() {

					@Override
					public void onDismiss() {
						resetView();
					}

					@Override
					public void showPaixu(boolean isShow, float x, float y) {

					}

				},true);
		userSelector = new TypeSeletor_More(this, getResources()
				.getStringArray(R.array.fenlei_title_big), mainhandler, 21035,
				73, R.color.acff, new TypeSeletor_More.OnDismissListener() {

					@Override
					public void onDismiss() {
						resetView();
					}
				});

		// A tap in the top area closes every open popup and the emoji panel, without any other
		// effect.
		findViewById(R.id.rl_touch_top).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						hangYeSelector.dismissOutSide();
						if (qiuzhiSelector.isShow()) {
							qiuzhiSelector.dismiss();
						}
						if (quyuSelect.isShow()) {
							quyuSelect.dismiss();
						}
						emotionMainFragment.hide(true);
					}
				});
	}

	/**
	 * Fetches the default topic. The first entry of "list" becomes the label and huati_value and
	 * is cached under two preference keys. An empty list, a parse error or a failed request falls
	 * back to the cache. An empty response string leaves everything unchanged.
	 */
	private void getTopType() {

		FenvoLixRequest.getInstance().GetTopType(new HttpBack() {

			@Override
			public void success(String response) {

				if (!response.isEmpty()) {

					try {
						JSONObject object = new JSONObject(response);
						JSONArray jsonArray = object.getJSONArray("list");
						if (jsonArray.length() > 0) {
							huati_name = jsonArray.getJSONObject(0).getString(
									"type_name");
							tv_name_huati.setText("默认:" + huati_name);
							huati_value = jsonArray.getJSONObject(0)
									.getString("id");
							SharedPreferencedUtils.setString(
									GZQ_FB_FX_ShuoShuo.this,
									"DEFULT_TYPE_SHUOSHUO", jsonArray
											.getJSONObject(0)
											.getString("type_name"));
							SharedPreferencedUtils.setString(
									GZQ_FB_FX_ShuoShuo.this,
									"DEFULT_TYPE_SHUOSHUO_ID",
									jsonArray.getJSONObject(0).getString("id"));
						} else {
							catchLoadFaile();
						}
					} catch (JSONException e) {
						catchLoadFaile();
						e.printStackTrace();
					}
				}
			}

			@Override
			public void failed(String response) {
				catchLoadFaile();
			}

			@Override
			public void finish() {

			}
		});
	}

	/**
	 * Restores the cached default topic. Before anything has been cached, the name defaults to
	 * 全部吐槽 and the id to "0".
	 */
	private void catchLoadFaile() {

		String type_name = SharedPreferencedUtils.getString(
				GZQ_FB_FX_ShuoShuo.this, "DEFULT_TYPE_SHUOSHUO",
				"全部吐槽");
		huati_value = SharedPreferencedUtils.getString(GZQ_FB_FX_ShuoShuo.this,
				"DEFULT_TYPE_SHUOSHUO_ID", "0");
		huati_name = type_name;
		tv_name_huati.setText("默认:" + type_name);
	}

	/**
	 * Resets both selector labels to black text.
	 */
	private void resetView() {
		tv_name_huati.setTextColor(Color.parseColor("#000000"));
		tv_name_user.setTextColor(Color.parseColor("#000000"));
	}

	/**
	 * True only when the first entry is real media whose suffix, taken from the last '.', does not
	 * contain "mp4". For example "/x/a.jpg" gives ".jpg" and true, "/x/v.mp4" gives false, and a
	 * placeholder or empty list gives false.
	 */
	boolean checkFirstStuffix() {
		if(pics != null && pics.size() >0){
			if(pics.get(0).equals("add_default")){
				return false;
			}else{
				String endStr = pics.get(0).substring(pics.get(0).lastIndexOf("."),pics.get(0).length());
				if(endStr.contains("mp4")){
					return false;
				}else{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Opens the bottom menu. The first item's label depends on checkFirstStuffix: a photo already
	 * in first place gives the photo-only label, anything else the shooting label. The same value
	 * goes to RecordVideoActivity as "isTakePhoto".
	 */
	private void showWindow() {
		String strWrite ;
		if(checkFirstStuffix()){
			strWrite = "拍照";
		}else{
			strWrite = "拍摄";
		}
		new BottomMenuDialog.Builder<String>(this).setDataList(Arrays
				.asList(strWrite, "从相册选择"), item -> new MenuBean(item)).setOnItemClickListener(new BottomMenuDialog.Builder.OnItemClickListener<String>() {

					@Override
					public void onItemClick(String data, int position) {
							if(position==0){
								// A static flag that is set before either picker opens, true for
								// the recorder and false for the album.
								VideoCompress.IS_RECORD_VIDEO = true;
								// The placeholder is dropped so that pics.size() counts only real
								// media. onActivityResult restores it through refreashGridView,
								// and the denied path re-adds it.
								if(pics!= null && pics.size() >0){
									for (int i = 0; i < pics.size(); i++) {
										if (pics.get(i).equals("add_default"))
											pics.remove(i);
									}
								}
								// Camera and microphone are both requested at runtime. When
								// granted, the recorder opens for PIC_FROM_CAMERA. When denied,
								// the placeholder is put back and a toast explains how to enable
								// the permission.
								AndPermission.with(GZQ_FB_FX_ShuoShuo.this)
										.runtime()
										.permission(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
										.onGranted(new Action<List<String>>() {
											@Override
											public void onAction(List<String> data) {
												Intent recordIntent = new Intent(GZQ_FB_FX_ShuoShuo.this,RecordVideoActivity.class);
												recordIntent.putExtra("isTakePhoto", checkFirstStuffix());
												recordIntent.putExtra("whereGoIn", "fasuoshuo");
												startActivityForResult(recordIntent, PIC_FROM_CAMERA);
											}
										}).onDenied(new Action<List<String>>() {
									@Override
									public void onAction(List<String> data) {
										pics.add("add_default");
										ToastHelper.show("请到手机设置里面开启摄像头权限!");
									}
								}).start();
							}else{
								VideoCompress.IS_RECORD_VIDEO = false;
								Intent intent0 = new Intent(GZQ_FB_FX_ShuoShuo.this,FirstImageGridActivity.class);
								if(pics!= null && pics.size() >0){
									for (int i = 0; i < pics.size(); i++) {
										if (pics.get(i).equals("add_default"))
											pics.remove(i);
									}
								}
								intent0.putExtra("from", 1);
								// Remaining slots out of 9. For example 3 real items allow 6 more.
								// choeseType is 34 when media already exists and 33 otherwise, and
								// onlyOne is always set.
								intent0.putExtra("number", 9 - pics.size());
								intent0.putExtra("isDongTai", true);
								// 标识从哪里点击添加图片进来的
								if (pics.size() > 0) {
									intent0.putExtra("choeseType", 34);
								} else {
									intent0.putExtra("choeseType", 33);
								}
								intent0.putExtra("onlyOne", true);
								startActivityForResult(intent0, 201);
							}
					}
				}).show();
	}
	/**
	 * Adds the placeholder when fewer than 9 entries exist and the first is a still image, or when
	 * the list is empty. For example [a.jpg, b.jpg] becomes [a.jpg, b.jpg, add_default], [v.mp4]
	 * stays as it is, and [] becomes [add_default]. A leading video therefore leaves no add tile.
	 * A fresh adapter is then bound so a reassigned pics list is shown.
	 */
	public void refreashGridView() {
		if (pics.size() < 9 && checkFirstStuffix()) {// 没有9张图片就显示图片添加界面
			for (int i = 0; i < pics.size(); i++) {
				if (pics.get(i).equals("add_default"))
					pics.remove(i);
			}
			pics.add("add_default");
		}else if(pics !=null && pics.size() == 0){
			pics.add("add_default");
		}
		adapter = new SelImageAdapter(this, pics, mainhandler, FOR_RESULT_CODE_SHOW_MAKE, mgv_tupian);
		mgv_tupian.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private SelImageAdapter adapter;

	/**
	 * Raises Bimp.max one step at a time until it equals tempSelectBitmap.size(), posting message
	 * 1 to handler after each step and once more at the end. For example max 2 and size 4 lead to
	 * three posts. When max starts at the size, exactly one post is sent.
	 */
	public void loading() {
		new Thread(new Runnable() {
			public void run() {
				while (true) {
					if (Bimp.max == Bimp.tempSelectBitmap.size()) {
						Message message = Message.obtain();
						message.what = 1;
						handler.sendMessage(message);
						break;
					} else {
						Bimp.max += 1;
						Message message = Message.obtain();
						message.what = 1;
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}

	/**
	 * Main-thread handler. Code 1 refreshes the grid, 14661 shows the progress bar, and 14662
	 * saves the post through getJsonData and finishes with its JSON. onResume and onBackPressed
	 * also use it to schedule delayed work.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:// 加号图片
				adapter.notifyDataSetChanged();
				break;
			case 14661:
				ProgressUtil.startProgressBar(GZQ_FB_FX_ShuoShuo.this);
				break;
			case 14662:
				String json = getJsonData();
				Intent intent = new Intent();
				intent.putExtra("json", json);
				setResult(Activity.RESULT_OK, intent);
				GZQ_FB_FX_ShuoShuo.this.finish();
				break;
			}
			super.handleMessage(msg);
		}
	};

	// 匿名、实名对应的处理函数的选择
	boolean flag_duihao = false;

	public String getString(String s) {
		int i;
		String result = null;
		if (s == null) {
			result = "";
		} else {
			i = s.length() - 1;
			for (; i > 0; i++) {
				s.charAt(i);
			}
		}
		return result;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Time of the last accepted click or resume, used by onClick's 500 ms debounce.
	 */
	private long limitTime = 0;
	/**
	 * Gate that onBackPressed checks before calling cancel(). It is cleared for a short window
	 * after a preview returns or after the emoji panel is closed by back.
	 */
	private boolean isPressBack = true;
	private boolean isShowImage = false;

	/**
	 * limitTime is reset here, so taps in the first 500 ms after resuming are ignored. After an
	 * image preview, back stays disabled for 200 ms. The delayed task re-enables it only if no new
	 * preview has started in the meantime.
	 */
	protected void onResume() {
		super.onResume();
		limitTime = System.currentTimeMillis();
		if (isShowImage) {
			isPressBack = false;
			isShowImage = false;
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!isShowImage) {
						isPressBack = true;
					}
				}
			}, 200);
		} else {
			isPressBack = true;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private String temp_url;

	/**
	 * Each case reads its own extras. Only the PIC_FROM_CAMERA, 201 and FOR_RESULT_CODE_SHOW_MAKE
	 * paths re-add the grid placeholder, which the add menu had removed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result only refreshes the grid, which restores the
		// add tile that the menu removed.
		if (resultCode == RESULT_OK) {
		} else {
			refreashGridView();
			return;
		}
		switch (requestCode) {
		// Discards all media and leaves only a fresh placeholder.
		case 111:// 工作圈授权回来的
			if (resultCode == Activity.RESULT_OK) {
				pics.clear();
				refreashGridView();
			}
			break;
		// A missing data intent only restores the grid. Otherwise "isTakePhoto" chooses between
		// reading video extras, with defaults of 480 by 320 and duration "0", and reading a photo
		// path.
		case PIC_FROM_CAMERA:
			if (data == null) {
				refreashGridView();
				return;
			}
			boolean isTakePhoto = data.getBooleanExtra("isTakePhoto", false);
			if (!isTakePhoto) {
				temp_url = data.getExtras().getString("videoUrl", "");
				videoFFImgPath = data.getExtras().getString("imagePath", "");
				rotation = data.getExtras().getString("rotation", "0");
				videoWidth = data.getExtras().getString("videoWidth", "480");
				videoHeight = data.getExtras().getString("videoHeight", "320");
				duration = data.getExtras().getString("duration", "0");
				if (temp_url == null || temp_url.isEmpty()) {
					ToastHelper.show("拍摄失败");
					refreashGridView();
				} else {
					// The capture is saved to the gallery through CTools and is added to pics only
					// if the file exists on disk. The grid is refreshed in both cases.
					CTools.saveImage(this, temp_url);
					ll_xie_vodeo_thumb.setVisibility(View.GONE);
					mgv_tupian.setVisibility(View.VISIBLE);
					File file = new File(temp_url);
					// 如果文件不存在则不显示
					if (file.exists())
						pics.add(temp_url);
					refreashGridView();
				}
			} else {
				temp_url = data.getExtras().getString("imagePath", "");
				if (temp_url == null || temp_url.isEmpty()) {
					ToastHelper.show("拍照失败");
					refreashGridView();
				} else {
					CTools.saveImage(this, temp_url);
					ll_xie_vodeo_thumb.setVisibility(View.GONE);
					mgv_tupian.setVisibility(View.VISIBLE);
					File file = new File(temp_url);
					// 如果文件不存在则不显示
					if (file.exists())
						pics.add(temp_url);
					refreashGridView();
				}
			}
			break;
		// Album picks are appended after the existing media, and the refresh puts the placeholder
		// back at the end.
		case 201:// 相册
			ll_xie_vodeo_thumb.setVisibility(View.GONE);
			mgv_tupian.setVisibility(View.VISIBLE);
			if ((data != null)) {
				ArrayList<String> tempList = data
						.getStringArrayListExtra("img_url");
				pics.addAll(tempList);
			}
			refreashGridView();
			break;
		// The local variable shadows the field. An empty returned name clears the field and
		// restores the default label, while a missing data intent leaves both unchanged.
		case 20003:// 获取位置的返回
			String location_area_name = "";
			if (data != null) {
				String locationName = data.getStringExtra("location_area_name");
				if (!TextHelper.isEmpty(locationName)) {
					location_area_name = locationName;
					this.location_area_name = location_area_name;
					tv_location_name.setText(location_area_name);
				} else {
					this.location_area_name = "";
					tv_location_name.setText("所在位置");
				}
			}
			break;
		// Shows the recorded file in the inline VideoView instead of the grid and sets its
		// duration label.
		case 20010:// 录像回来的内容
			if (data != null) {
				mgv_tupian.setVisibility(View.GONE);
				ll_xie_vodeo_thumb.setVisibility(View.VISIBLE);
				filepath = data.getExtras().getString("filepath", "");
				tv_movie_time.setText(data.getExtras().getString("time",
						"0.00"));
				// On prepare, playback is muted and looped, so the preview plays silently without
				// stopping.
				iv_video_thumb.setVideoPath(filepath);
				iv_video_thumb.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						// 设置静音播放
						mp.setVolume(0, 0);
						mp.start();
						// 设置循环播放
						mp.setLooping(true);
						// 开始播放
						iv_video_thumb.requestFocus();
						iv_video_thumb.start();
					}
				});
			}
			break;
		// The topic activity's name and value set both topic labels and huati_value.
		case 20054:// 返回话题
			if (data != null) {
				if (data.getExtras().get("name").toString() != null)
					huati_name = data.getExtras().get("name").toString();
				else
					huati_name = "";
				if (data.getExtras().get("huati_value").toString() != null)
					huati_value = data.getExtras().get("huati_value")
							.toString();
				else
					huati_value = "";
				tv_huati_value.setText(huati_name);
				if (data.getExtras().get("huati_icon").toString() != null) {
					data.getExtras().get("huati_icon").toString();
				}
				tv_name_huati.setText(huati_name);
			}
			break;
		// Copies the visibility choice: the mode, its display text, type_id, and the include and
		// exclude id lists. The right-hand label is set from "strs".
		case 20055:// 返回权限内容
			if (data != null) {
				if (data.getExtras().get("quanxian").toString() != null)
					quanxian = data.getExtras().get("quanxian").toString();
				else
					quanxian = "0";
				if (data.getExtras().get("tv_gongkai_left").toString() != null)
					quanxian_text = data.getExtras().get("tv_gongkai_left")
							.toString();
				else
					quanxian_text = "";

				if (data.getExtras().get("type_id").toString() != null)
					qunxian_type_id = data.getExtras().get("type_id").toString();
				else
					qunxian_type_id = "";

				if (data.getExtras().get("rsk_ids").toString() != null)
					qunxian_rsk_ids = data.getExtras().get("rsk_ids").toString();
				else
					qunxian_rsk_ids = "";

				if (data.getExtras().get("brsk_ids").toString() != null)
					qunxian_brsk_ids = data.getExtras().get("brsk_ids")
							.toString();
				else
					qunxian_brsk_ids = "";

				((TextView) findViewById(R.id.tv_gongkai_right)).setText(data
						.getExtras().get("strs").toString() != null ? data
						.getExtras().get("strs").toString() : "");

				tv_quanxian_text.setText(quanxian_text);
			}
			break;
		// "user_type" is "0" for real name and "1" for anonymous. A null bean, or one whose id
		// equals the current user's, shows the real-name label; any other bean shows its anonymous
		// name.
		case 20056:
			if (data != null) {

				// 0 - 实名 1-匿名
				if (data.getExtras().get("user_type").toString() != null)
					user_type = data.getExtras().get("user_type").toString();
				else
					user_type = "0";
				nmHisBean = (NmHisBean) data.getExtras().getSerializable(
						"nmHisBean");
				if (nmHisBean == null) {
					tv_name_user.setText("实名：" + H_Util.getNickName());
					return;
				}
				if (H_Util.getUserId().equals(nmHisBean.getId())) {
					tv_name_user.setText("实名："+ H_Util.getNickName());
				} else {
					tv_name_user.setText("匿名："+ nmHisBean.getAnonymityName());
				}
			}
			break;
		// The adapter's preview editor returns the edited list, which replaces pics. The adapter
		// is rebuilt in refreashGridView, so the grid shows the new list.
		case FOR_RESULT_CODE_SHOW_MAKE:
			if (data != null) {
				ArrayList<String> temp_pics = data
						.getStringArrayListExtra("urls");
				// 修改状态更新GridView布局
				if (temp_pics != null) {
					pics = temp_pics;
				}
				refreashGridView();
			}
			break;
		// The jianPin type picker returns "1" or another code. The label reads 招聘 only for "1".
		case 11002:
			huati_value = data.getStringExtra("jianPinType");
			curSelect = Integer.parseInt(huati_value);
			tv_name_huati.setText(huati_value.equals("1")?"招聘":"求职");
			break;
		// Area and category picks from their own pickers set the id, name and label together.
		case 11021:
			quyuId =  data.getStringExtra("quyuId");
			quyuName =  data.getStringExtra("quyuName");
			location_name.setText(quyuName);
			break;
		case 11022:
			industryId =  data.getStringExtra("industryId");
			industryName =  data.getStringExtra("industryName");
			hangye_name.setText(industryName);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a new bean from the preferences, the editor text and the current location on every
	 * call, so each caller sees current values. The address comes from the location picker (result
	 * 20003).
	 */
	private ShuoBean getShuo() {
		ShuoBean shuoBean = new ShuoBean();
		shuoBean.setUser_id(sharedPreferences.getString("id", ""));
		shuoBean.setNick_name(sharedPreferences.getString("nick_name", ""));
		shuoBean.setSpeak_content(et_shuoshuo.getText().toString().trim());
		shuoBean.setSpeak_type(String.valueOf(1));

		shuoBean.setLongitude(""
				+ LocationHtil.getInstance().getLongitude());
		shuoBean.setLatitude(""
				+ LocationHtil.getInstance().getLantitude());

		shuoBean.setIs_nearby(0);
		// flag_duihao is only read in this class, so is_anoymous comes out as zhuan(false), which
		// is 1.
		shuoBean.setIs_anoymous(zhuan(flag_duihao));
		shuoBean.setIs_friend(zhuan(false));
		shuoBean.setIs_fans(zhuan(false));
		shuoBean.setSpeak_address(location_area_name);
		return shuoBean;
	}

	// Boolean->int
	int zhuan(boolean boo) {
		// The mapping is inverted: true gives 0 and false gives 1.
		int i;
		if (boo) {
			i = 0;
		} else {
			i = 1;
		}
		return i;
	}

	/**
	 * Uses the bean's ids when they are non-empty. Otherwise it joins the ids of every name with
	 * commas, for example "7" and "9" giving "7,9", which requires at least one name.
	 */
	private String getContainString() {
		String s = "";
		if (!fx_tongYong_bean.getIds().isEmpty()) {
			s = fx_tongYong_bean.getIds();
		} else {
			s = fx_tongYong_bean.getNames().get(0).getIds();
			for (int i = 1; i < fx_tongYong_bean.getNames().size(); i++) {
				s += "," + fx_tongYong_bean.getNames().get(i).getIds();
			}
		}
		return s;
	}

	/**
	 * Shows progress on the UI thread, then runs the request on a pool thread. The result returns
	 * through mainhandler.
	 */
	private void sendJPFengXiang() {
		startProgressBar();
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				sendJPFengXiangThread();
			}
		});
	}

	/**
	 * Posts a share to the simple_recruit endpoint. The share code, the imp flag and jobid depend
	 * on the shared item's type, and a sum above 1 sends imp "2" with the joined ids. Any response
	 * that parses leads to 1384 with simple_id, and only isSended depends on status being 1. An
	 * exception or a failed request leads to 20002.
	 */
	public void sendJPFengXiangThread() {
		String url = Contentbean.API_URL + "simple_recruit.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "AddSimpleRecruit");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("txt_content",
				et_shuoshuo.getText().toString());
		params.addBodyParameter("txt_type", huati_value);
		params.addBodyParameter("address", quyuName);
		params.addBodyParameter("longitude", String.valueOf(getShuo().getLongitude()));
		params.addBodyParameter("latitude", String.valueOf(getShuo().getLatitude()));
		params.addBodyParameter("simple_id", fx_tongYong_bean.getSpeak_id());
		// A new random GUID is generated for every request.
		params.addBodyParameter("guid", UUID.randomUUID().toString());
		// 图像数量
		params.addBodyParameter("imgCount", "0");
		// The local time is formatted to milliseconds in the pattern yyyy-MM-dd HH:mm:ss.SSS.
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat ff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		params.addBodyParameter("add_time", ff.format(d));
		params.addBodyParameter("position_id", industryId);
		params.addBodyParameter("area_id", quyuId);
		// Mapping on this endpoint: 29986 sends share "1" and prefers shareId over ids for jobid,
		// 29728 sends "2", 29729 sends "3", 29731 sends "2" or "3" depending on fromType, and
		// 29730 sends "5".
		if (fx_tongYong_bean.getType() == 29986) {
			params.addBodyParameter("share", "1");
			params.addBodyParameter("jobid", fx_tongYong_bean.getShareId().equals("")?fx_tongYong_bean.getIds():fx_tongYong_bean.getShareId());
		} else {
			if (fx_tongYong_bean.getType() == 29728) {
				params.addBodyParameter("share", "2");
				if (fx_tongYong_bean.getSum() > 1) {
					params.addBodyParameter("imp", "2");
					params.addBodyParameter("jobid", getContainString());
				} else {
					params.addBodyParameter("imp", "1");
					params.addBodyParameter("jobid", fx_tongYong_bean.getIds());
				}

			} else {
				if (fx_tongYong_bean.getType() == 29729) {
					params.addBodyParameter("share", "3");
					if (fx_tongYong_bean.getSum() > 1) {
						params.addBodyParameter("imp", "2");
						params.addBodyParameter("jobid", getContainString());
					} else {
						params.addBodyParameter("imp", "1");
						params.addBodyParameter("jobid",
								fx_tongYong_bean.getIds());
					}
				} else {
					if (fx_tongYong_bean.getType() == 29731) {
						// getFromType must hold a decimal number, because it is parsed with
						// Integer.parseInt.
						if (Integer.parseInt(fx_tongYong_bean.getFromType()) == 1) {
							params.addBodyParameter("share", "2");
							if (fx_tongYong_bean.getSum() > 1) {
								params.addBodyParameter("imp", "2");
								params.addBodyParameter("jobid",
										getContainString());
							} else {
								params.addBodyParameter("imp", "1");
								params.addBodyParameter("jobid",
										fx_tongYong_bean.getIds());
							}
						} else {
							params.addBodyParameter("share", "3");
							if (fx_tongYong_bean.getSum() > 1) {
								params.addBodyParameter("imp", "2");
								params.addBodyParameter("jobid",
										getContainString());
							} else {
								params.addBodyParameter("imp", "1");
								params.addBodyParameter("jobid",
										fx_tongYong_bean.getIds());
							}
						}
					} else {
						if (fx_tongYong_bean.getType() == 29730) {
							params.addBodyParameter("share", "5");
							params.addBodyParameter("jobid",
									fx_tongYong_bean.getIds());
						}
					}
				}
			}
		}
		NetWorkUtils
				.toPostXutils(params,
						new HttpBack() {

							// Runs in the network callback. Socket notifications go out before the
							// 1384 message, so they are sent even though the screen then closes.
							@Override
							public void success(String response) {

								try {
									JSONObject object = new JSONObject(response);
									String status = object.optString("status");
									if (Integer.parseInt(status) == 1) {
										isSended = true;
									}
									if (!uer_id.isEmpty()) {
										MessageSorketManager.getInstance()
												.sendNewM(uer_id);
										sendThridSocket(uer_id);
									}
									if (!user_ids.isEmpty()) {
										MessageSorketManager.getInstance()
												.sendToShareMore(user_ids);
										sendThridSocket(user_ids);
									}
									String speak_id = object
											.optString("simple_id");
									Message msg = Message.obtain();
									msg.what = 1384;
									msg.obj = speak_id;
									mainhandler.sendMessage(msg);
								} catch (Exception e) {
									e.printStackTrace();
									mainhandler.sendEmptyMessage(20002);
								}
							}

							@Override
							public void failed(String response) {
								mainhandler.sendEmptyMessage(20002);
							}

							@Override
							public void finish() {

							}
						});
	}

	/**
	 * Splits the id list on commas and sends one push per recipient, with the kind code chosen by
	 * getCur_Type. Types not listed send nothing. It is called once for each non-empty recipient
	 * field, so when both are set the author push and addShareOne run twice. With user_type "1",
	 * nmHisBean must be set.
	 */
	private void sendThridSocket(String id) {
		String userIds[] = null;
		if (id.contains(",")) {
			userIds = id.split(",");
		} else {
			userIds = new String[] { id };
		}
		for (String targetId : userIds) {
			switch (fx_tongYong_bean.getCur_Type()) {
			case 29730:
				ThridSocketManager.getInstance().sendSharePush(
						"94",
						H_Util.getUserId(),
						user_type.equals("1") ? nmHisBean.getAnonymityName()
								: H_Util.getNickName(), targetId,
						"2", fx_tongYong_bean
								.getIds());
				break;
			case 29986:
				ThridSocketManager.getInstance().sendSharePush(
						"94",
						H_Util.getUserId(),
						user_type.equals("1") ? nmHisBean.getAnonymityName()
								: H_Util.getNickName(), targetId,
						"1", fx_tongYong_bean
								.getIds());
				break;
			case 29728:
				ThridSocketManager.getInstance().sendSharePush(
						"94",
						H_Util.getUserId(),
						user_type.equals("1") ? nmHisBean.getAnonymityName()
								: H_Util.getNickName(), targetId,
						"3", fx_tongYong_bean
								.getIds());
				break;
			case 29729:
				ThridSocketManager.getInstance().sendSharePush(
						"94",
						H_Util.getUserId(),
						user_type.equals("1") ? nmHisBean.getAnonymityName()
								: H_Util.getNickName(), targetId,
						"5", fx_tongYong_bean
								.getIds());
				break;
			default:
				break;
			}
		}

		// The original author is notified only when an author id exists and differs from the whole
		// id argument. The kind code here comes from getShareType and the item id from getShareId.
		if (!TextHelper.isEmpty(fx_tongYong_bean.getAuthorId())&&!fx_tongYong_bean.getAuthorId().equals(id)) {
			switch (fx_tongYong_bean.getShareType()) {
			case 29730:
				ThridSocketManager.getInstance().sendSharePush(
						"94",
						H_Util.getUserId(),
						user_type.equals("1") ? nmHisBean.getAnonymityName()
								: H_Util.getNickName(), fx_tongYong_bean.getAuthorId(),
						"2", fx_tongYong_bean.getShareId());
				break;
			case 29986:
				ThridSocketManager.getInstance().sendSharePush(
						"94",
						H_Util.getUserId(),
						user_type.equals("1") ? nmHisBean.getAnonymityName()
								: H_Util.getNickName(), fx_tongYong_bean.getAuthorId(),
						"1", fx_tongYong_bean.getShareId());
				break;
			case 29728:
				ThridSocketManager.getInstance().sendSharePush(
						"94",
						H_Util.getUserId(),
						user_type.equals("1") ? nmHisBean.getAnonymityName()
								: H_Util.getNickName(), fx_tongYong_bean.getAuthorId(),
						"3", fx_tongYong_bean.getShareId());
				break;
			case 29729:
				ThridSocketManager.getInstance().sendSharePush(
						"94",
						H_Util.getUserId(),
						user_type.equals("1") ? nmHisBean.getAnonymityName()
								: H_Util.getNickName(), fx_tongYong_bean.getAuthorId(),
						"5", fx_tongYong_bean.getShareId());
				break;
			default:
				break;
			}
		}

		// The share is counted for the current item, and for the original item as well when
		// shareId is set and differs from cur_id.
		FenvoLixRequest.getInstance().addShareOne(
				fx_tongYong_bean.getCur_Type(),
				fx_tongYong_bean.getCur_id(), H_Util.getUserId(), null, false);
		if (fx_tongYong_bean.getShareId() != null&&!fx_tongYong_bean.getShareId().equals("")&&!fx_tongYong_bean.getShareId().equals(fx_tongYong_bean.getCur_id())) {
			FenvoLixRequest.getInstance().addShareOne(
					fx_tongYong_bean.getShareType(),
					fx_tongYong_bean.getShareId(), H_Util.getUserId(), null,
					false);
		}
	}

	/**
	 * Same threading as sendJPFengXiang, but for the general post endpoint, with the result coming
	 * back as 1383.
	 */
	private void sendFengXiang() {
		startProgressBar();
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				sendFengXiangThread();
			}
		});
	}

	/**
	 * Posts the share to speak_manage with action releaseDynamic. Here 29730 sends share "1",
	 * 29986 sends "5" with the shareId preference, and the other types follow the same scheme as
	 * the jianPin path. Unlike that path, a status other than 1 ends in 20002 and skips both
	 * notifications and 1383.
	 */
	public void sendFengXiangThread() {
		MyRequestParams re = new MyRequestParams(Contentbean.API_URL
				+ "speak_manage.ashx");
		re.addBodyParameter("action", "releaseDynamic");
		re.addBodyParameter("user_id", H_Util.getUserId());
		re.addBodyParameter("nick_name", H_Util.getNickName());
		re.addBodyParameter("speak_content", et_shuoshuo.getText().toString()); // 发送的内容
		re.addBodyParameter("comment_type", huati_value);

		re.addBodyParameter("username", H_Util.getUserName());
		re.addBodyParameter("password", H_Util.getPassWordd());
		re.addBodyParameter("speak_address", getShuo().getSpeak_address());
		re.addBodyParameter("longitude",
				String.valueOf(getShuo().getLongitude()));
		re.addBodyParameter("latitude",
				String.valueOf(getShuo().getLatitude()));
		re.addBodyParameter("is_anoymous", quanxian);// 是公开还是 匿名
		re.addBodyParameter("speak_id", fx_tongYong_bean.getSpeak_id());
		re.addBodyParameter("is_look", qunxian_rsk_ids);
		re.addBodyParameter("not_look", qunxian_brsk_ids);
		re.addBodyParameter("is_nm", user_type);
		re.addBodyParameter("is_new", "1");
		if (fx_tongYong_bean.getType() == 29730) {
			re.addBodyParameter("share", "1");
			re.addBodyParameter("jobid", fx_tongYong_bean.getIds());
		} else {
			if (fx_tongYong_bean.getType() == 29728) {
				re.addBodyParameter("share", "2");
				if (fx_tongYong_bean.getSum() > 1) {
					re.addBodyParameter("imp", "2");
					re.addBodyParameter("jobid", getContainString());
				} else {
					re.addBodyParameter("imp", "1");
					re.addBodyParameter("jobid", fx_tongYong_bean.getIds());
				}

			} else {
				if (fx_tongYong_bean.getType() == 29729) {
					re.addBodyParameter("share", "3");

					if (fx_tongYong_bean.getSum() > 1) {
						re.addBodyParameter("imp", "2");
						re.addBodyParameter("jobid", getContainString());
					} else {

						re.addBodyParameter("imp", "1");
						re.addBodyParameter("jobid", fx_tongYong_bean.getIds());
					}
				} else {
					if (fx_tongYong_bean.getType() == 29731) {
						if (Integer.parseInt(fx_tongYong_bean.getFromType()) == 1) {
							re.addBodyParameter("share", "2");
							if (fx_tongYong_bean.getSum() > 1) {
								re.addBodyParameter("imp", "2");
								re.addBodyParameter("jobid", getContainString());
							} else {
								re.addBodyParameter("imp", "1");
								re.addBodyParameter("jobid",
										fx_tongYong_bean.getIds());
							}
						} else {
							re.addBodyParameter("share", "3");
							if (fx_tongYong_bean.getSum() > 1) {
								re.addBodyParameter("imp", "2");
								re.addBodyParameter("jobid", getContainString());
							} else {
								re.addBodyParameter("imp", "1");
								re.addBodyParameter("jobid",
										fx_tongYong_bean.getIds());
							}
						}
					} else {
						if (fx_tongYong_bean.getType() == 29986) {
							re.addBodyParameter("share", "5");
							re.addBodyParameter("jobid",fx_tongYong_bean.getShareId().equals("")?fx_tongYong_bean.getIds():fx_tongYong_bean.getShareId());
						}
					}
				}
			}
		}
		NetWorkUtils.post_xutils(re, new ResponseListener() {
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject object = new JSONObject(response);
					String status = object.optString("status");
					if (Integer.parseInt(status) != 1) {
						mainhandler.sendEmptyMessage(20002);
						return;
					}
					isSended = true;
					if (!uer_id.isEmpty()) {
						MessageSorketManager.getInstance().sendNewM(uer_id);
						sendThridSocket(uer_id);
					}
					if (!user_ids.isEmpty()) {
						MessageSorketManager.getInstance().sendToShareMore(user_ids);
						sendThridSocket(user_ids);
					}
					String speak_id = object.optString("speak_id");
					Message msg = Message.obtain();
					msg.what = 1383;
					msg.obj = speak_id;
					mainhandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					mainhandler.sendEmptyMessage(20002);
				}
			}

			@Override
			public void onFail(String response) {
				mainhandler.sendEmptyMessage(20002);
			}

			@Override
			public void onFinish() {

			}
		});
	}

	/** 检测是否有文件在第一个 */
	private boolean checkHasFile(){
		// True when the first entry is real media rather than the placeholder. An empty list gives
		// false.
		if(pics != null && pics.size() > 0){
			if(pics.get(0).equals("add_default")){
				return false;
			}else {
				return true;
			}
		} else {
			return false;
		}
	}
	
	private GeneralDialog mCancelEditDialog;

	/**
	 * When true, a finished post opens GongZuoQuan_Activity instead of returning the JSON to the
	 * caller.
	 */
	private boolean isanimation;

	/**
	 * Math.abs keeps the 500 ms debounce working even when the clock moves backwards.
	 */
	@Override
	public void onClick(View v) {
		if (Math.abs(System.currentTimeMillis() - limitTime) < 500) {
			return;
		}
		limitTime = System.currentTimeMillis();
		switch (v.getId()) {
		// Closes the inline video preview and shows the grid again. filepath is kept.
		case R.id.ibt_item_close:
			emotionMainFragment.hide(true);
			mgv_tupian.setVisibility(View.VISIBLE);
			ll_xie_vodeo_thumb.setVisibility(View.GONE);
			break;
		case R.id.layout_niming:

			emotionMainFragment.hide(true);
			Intent intent4 = new Intent(this, GongKai_Activity.class);
			intent4.putExtra("slctPos", quanxian);
			intent4.putExtra("type_id", qunxian_type_id);
			startActivityForResult(intent4, 20055);
			break;
		// The current anonymous name is passed in so the picker can pre-select it.
		case R.id.ll_type_right:

			emotionMainFragment.hide(true);
			Intent intent_user = new Intent(this, NmTuijianActivity.class);
			if (nmHisBean != null)
				intent_user.putExtra("getAnonymityName",
						nmHisBean.getAnonymityName());
			startActivityForResult(intent_user, 20056);
			break;
		case R.id.rel_huati:

			emotionMainFragment.hide(true);
			Intent intent3 = new Intent(this, SelectHuatiActivity.class);
			intent3.putExtra("seltId", huati_value);
			startActivityForResult(intent3, 20054);
			break;
		// Closes the topmost of the category, type and area popups or the emoji panel, in that
		// order. Only when none is open does it go on to cancel().
		case R.id.rl_back:
			 if(hangYeSelector.isShow()){
			 	hangYeSelector.dismissOutSide();
			 }else if(qiuzhiSelector.isShow()){
			 	qiuzhiSelector.dismiss();
			 }else if(quyuSelect.isShow()){
				 quyuSelect.dismiss();
			 }else if (emotionMainFragment.isShow()) {
				emotionMainFragment.hideOut(true);
				emotionMainFragment.hide(true);
			} else {
				cancel();
			}
			break;
		// jianPin opens the area popup at the GPS city, and its pick arrives as FLAG_AREA. The
		// normal mode opens the location picker for result 20003.
		case R.id.rl_suozaiweizhi:

			emotionMainFragment.hide(true);
			if (jianPin) {
				quyuSelect.showPupupWindow(FLAG_AREA, true, QuYuSelector_New.getGSPCityID(),true);
			} else {
				H_Util.gotoHuoQuWeiZhi_0(this, location_area_name, 20003);
			}
			
			break;
		// Publishing starts only once no popup is open. Mode 0 validates and saves locally, and
		// mode 1 validates and sends the share.
		case R.id.rl_fabu:
			if(hangYeSelector.isShow()){
				hangYeSelector.dismissOutSide();
			}else if(qiuzhiSelector.isShow()){
				qiuzhiSelector.dismiss();
			}else if(quyuSelect.isShow()){
				quyuSelect.dismiss();
			}else{
				if (fb_fx_type == 0) {
					if (jianPin) {
						// jianPin also requires text or a leading file, a type label no longer
						// holding the 请选择 prompt, a non-blank area and a non-blank category. Each
						// failure shows a toast and returns.
						if (TextUtils.isEmpty(et_shuoshuo.getText().toString()
								.trim())
								&& !checkHasFile()) {
							emotionMainFragment.hide(true);
							ToastHelper.show("输入你的招聘或求职信息");
							return;
						}
						if (tv_name_huati.getText().toString().contains("请选择")) {
							ToastHelper.show("请选择招聘/求职");
							return;
						}
						if (TextUtils.isEmpty(quyuName.trim())) {
							ToastHelper.show("请选择区域");
							return;
						}
						if (TextUtils.isEmpty(industryName.trim())) {
							ToastHelper.show("请选类别");
							return;
						}
					}
					// Fewer than 2 entries means only a placeholder or a single item. An empty
					// post is let through only when that single entry is an mp4 path. Otherwise it
					// stops with a toast.
					if (TextUtils.isEmpty(et_shuoshuo.getText().toString()
							.trim())
							&& pics.size() < 2
							&& TextUtils.isEmpty(filepath)
							) {
						emotionMainFragment.hide(true);
						if(pics.get(0).contains(".mp4")){
							
						}else{
							ToastHelper.show("亲，写点什么再发呗！");
							return;
						}
					}
					if (tv_name_huati.getText().toString().contains("请选择")) {
						ToastHelper.show("请选择吐槽话题");
						return;
					}
					// A post labelled 招聘 from an uncertified user opens the certification dialog
					// instead of posting.
					if (!H_Util.isUserHadCertified() && tv_name_huati.getText().toString().equals("招聘")) {
						H_Util.showGotoUserCertifyDialog(this,
								"为确保安全和谐的求职环境，发布简聘招聘需要你先进行实名认证", null,
								3, true, 0);
						return;
					}
					// A single real item goes through createThumbImage. A lone placeholder means a
					// text-only post, which is saved and finished at once.
					if (pics.size() == 1) {
						if (!pics.get(0).equals("add_default")) {
							createThumbImage();
							return;
						}
						emotionMainFragment.hide(true);
						String json = getJsonData();
						if (isanimation) {
							Intent intent1 = new Intent(this,
									GongZuoQuan_Activity.class);
							intent1.putExtra("type", 1);
							startActivity(intent1);
							finish();
						} else {
							Intent intent1 = new Intent();
							intent1.putExtra("json", json);
							setResult(Activity.RESULT_OK, intent1);
							finish();
						}
					} else {
						if (pics.size() > 0) {
							for (String url : pics) {
								if (url.equals("add_default"))
									break;
							}
							// Removes the first placeholder, so that createThumbImage and the
							// thumbDone count cover real media only.
							pics.remove("add_default");
							createThumbImage();
						} else {
							emotionMainFragment.hide(true);
							String json = getJsonData();
							if (isanimation) {
								Intent intent1 = new Intent(this,
										GongZuoQuan_Activity.class);
								intent1.putExtra("type", 1);
								startActivity(intent1);
								finish();
							} else {
								Intent intent1 = new Intent();
								intent1.putExtra("json", json);
								setResult(Activity.RESULT_OK, intent1);
								finish();
							}

						}
					}
				} else {

					// Shares need only the selections. Text and media are optional, and the
					// request carries whatever text is in the editor.
					emotionMainFragment.hide(true);
					if (jianPin) {
						if (tv_name_huati.getText().toString().contains("请选择")) {
							ToastHelper.show("请选择招聘/求职");
							return;
						}
						if (TextUtils.isEmpty(quyuName.trim())) {
							ToastHelper.show("请选择区域");
							return;
						}
						if (TextUtils.isEmpty(industryName.trim())) {
							ToastHelper.show("请选类别");
							return;
						}
						sendJPFengXiang();
					} else {
						if (tv_name_huati.getText().toString().contains("请选择")) {
							ToastHelper.show("请选择吐槽话题");
							return;
						}
						sendFengXiang();
					}

				}
			}
			
			break;
		case R.id.rl_industry_layout:
		{
			// The career window posts its pick straight to this callback, bypassing mHandler.
			new ChooseCareerWindow(GZQ_FB_FX_ShuoShuo.this, findViewById(R.id.rl_touch_top), new ChooseCareerWindow.ChooseIndustryCallback() {
				@Override
				public void onChooseIndustry(Industry industry) {
					industryId = industry.getIndustry_id();
					industryName = industry.getIndustry_name();
					hangye_name.setText(industryName);
				}
			}, 2, false, false).show();
		}
			break;
		// jianPin opens the type popup at the last picked row. The normal mode opens the topic
		// activity for result 20054.
		case R.id.rl_type_left:

			emotionMainFragment.hide(true);
			if (jianPin) {
				qiuzhiSelector.setSelectPosition(curSelect);
				qiuzhiSelector.showTypePopWindow(null, null,curSelect);
			} else {
				Intent intent_huati = new Intent(this, SelectHuatiActivity.class);
				intent_huati.putExtra("seltId", huati_value);
				startActivityForResult(intent_huati, 20054);
			}

			break;

		case R.id.rel_play:
			emotionMainFragment.hide(true);
			H_Util.gotoBoFangShiPing_WithNoPop_FB(this, filepath);
			break;
		default:
			break;
		}
	}

	/**
	 * Dismisses the two topic selectors when they exist.
	 */
	private void dismissAll() {
		if (huatiSelector != null)
			huatiSelector.dismiss();
		if (userSelector != null) {
			userSelector.dismiss();
		}
	}

	/**
	 * With no text and at most one entry (the placeholder or one item), it finishes with
	 * RESULT_CANCELED straight away. Otherwise it asks for confirmation, and the dialog is not
	 * shown twice.
	 */
	public void cancel() {
		if (TextUtils.isEmpty(getShuo().getSpeak_content()) && pics.size() <= 1) {
			setResult(RESULT_CANCELED, null);
			finish();
		} else {
			if (!mCancelEditDialog.isShowing()) {
				mCancelEditDialog.show();
			}
		}
	}

	/**
	 * True only when v is an EditText and the event point lies outside its rectangle in window
	 * coordinates. The comparisons are strict, so a point on the edge counts as outside. Any other
	 * view gives false.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean isShouldHide = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)) {
                //保留点击EditText的事件
            	isShouldHide = false;
            } else {
            	isShouldHide = true;
            }
        }
        return isShouldHide;
    }

	/**
	 * Builds the post record and saves it locally, keyed by a new local id that serves as both
	 * my_id and speak_id. Video and image details are stored separately, then the record itself,
	 * and a broadcast announces it. Any exception is only printed, so the JSON returned may be
	 * partial.
	 */
	public String getJsonData() {
		JSONObject json = new JSONObject();
		try {
			json.put("jianPin", jianPin);
			json.put("nick_name", getShuo().getNick_name());
			json.put("speak_content", getShuo().getSpeak_content());
			json.put("addfullname",quyuName);
			json.put("comment_type", huati_value);
			
			json.put("industryId", industryId);
			json.put("industryName", industryName);
			json.put("quyuId", quyuId);
			
			json.put("add_time", "" + System.currentTimeMillis());
			json.put("huati_name", "" + huati_name);
			if(jianPin){
				json.put("speak_address", quyuName);
			}else{
				json.put("speak_address", getShuo().getSpeak_address());
			}
			json.put("longitude", String.valueOf(getShuo().getLongitude()));
			json.put("latitude", String.valueOf(getShuo().getLatitude()));
			json.put("is_nearby", String.valueOf(getShuo().isIs_nearby()));
			json.put("is_anoymous", quanxian);
			json.put("is_friends", String.valueOf(getShuo().isIs_friend()));
			json.put("is_fans", String.valueOf(getShuo().isIs_fans()));

			// 转发
			json.put("share", "0");
			json.put("send_time", "" + System.currentTimeMillis());

			json.put("brsk_ids", qunxian_brsk_ids);
			json.put("rsk_ids", qunxian_rsk_ids);
			// 判断是否匿名
			json.put("is_nm", user_type);
			String my_id = CTools.getLocalUID();
			json.put("my_id", my_id);
			json.put("speak_id", my_id);
			// 如果有视频的话
			boolean hasVideo = false;
			// The last entry containing "mp4" becomes filepath, and any such entry switches the
			// record to the video branch.
			for (int i = 0; i < pics.size(); i++) {
				if (pics.get(i).contains("mp4")) {
					filepath = pics.get(i);
					hasVideo = true;
				}
			}
			json.put("vedioUrl", filepath);
			if (hasVideo) {// 有视频
				// Metadata is read only while duration is empty. A recorded video already has it
				// from the camera result, while an album video starts with the field's initial
				// empty value.
				if (TextHelper.isEmpty(duration)) {
					MediaMetadataRetriever retr = new MediaMetadataRetriever();
					try {
					retr.setDataSource(filepath);
					videoHeight = retr
							.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
					videoWidth = retr
							.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
					duration = retr
							.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
					// The retriever reports milliseconds, and they are stored as whole seconds.
					// For example, 15300 becomes "15". A missing value is stored as "0".
					duration = TextHelper.isEmpty(duration) ? "0" : Integer.parseInt(duration) / 1000 + "";

					rotation = retr
							.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
					Bitmap bitmap = retr.getFrameAtTime(1);
					// Rotation codes: "180" becomes "2", "270" becomes "3", "90" becomes "0", and
					// "0" becomes "4" for a portrait first frame or "1" otherwise. For 90 and 270
					// the width and height are swapped. For example 1920x1080 at "90" is stored as
					// width 1080, height 1920 and rotation "0".
					switch (rotation) {
					case "180":
						rotation = "2";
						break;
					case "0":
						if (bitmap != null && bitmap.getHeight() > bitmap.getWidth())
							rotation = "4";
						else
							rotation = "1";
						break;
					case "270": {
						rotation = "3";
						String temp = videoHeight;
						videoHeight = videoWidth;
						videoWidth = temp;
						break;
					}
					case "90": {
						rotation = "0";
						String temp1 = videoHeight;
						videoHeight = videoWidth;
						videoWidth = temp1;
						break;
					}
					}
					// The frame at 1 microsecond is saved as a JPEG under a random name and used
					// as the cover path.
					if (bitmap != null) {
					videoFFImgPath = FileUtil.dirVideoFirstImagePath
							+ java.io.File.separator + java.util.UUID.randomUUID()
							+ ".jpeg";
					FileUtil.saveBitmap(bitmap, videoFFImgPath);
					}
					} finally {
						retr.release();
					}
				}
				json.put("one_image_width", oneImageWidth);
				json.put("one_image_height", oneImageHeight);
				json.put("imageCount", "1");
				json.put("videoFFImgPath", videoFFImgPath);
				json.put("videoHeight", videoHeight);
				json.put("my_id", my_id);
				json.put("videoWidth", videoWidth);
				json.put("duration", duration);
				json.put("rotation", rotation);
				JSONObject videojson = new JSONObject();
				videojson.put("videoUrl", filepath);
				videojson.put("videoFFImgPath", videoFFImgPath);
				videojson.put("videoHeight", videoHeight);
				videojson.put("my_id", my_id);
				videojson.put("videoWidth", videoWidth);
				videojson.put("duration", duration);
				videojson.put("rotation", rotation);
				// The video details are stored under my_id in the store chosen by mode and saved
				// at once.
				if(jianPin){
					CTools.addJPVideo(my_id, videojson);
					CTools.saveJPVideo();
				}else{
					CTools.addZCSSVideo(my_id, videojson);
					CTools.saveZCSSVideo();
				}
			} else {
				// Each real image is keyed by its index in pics, together with thumbPics at the
				// same index. For example the second image of a post with local id u1 is stored as
				// "1#u1". Images are stored only when at least one exists.
				int imageCount = 0;
				for (int i = 0; i < pics.size(); i++) {
					if (!pics.get(i).equals("add_default")) {
						imageCount++;
						json.put("photoUrl" + i, pics.get(i));
						json.put("thum_photo_url" + i, thumbPics.get(i));
						JSONObject imagJson = new JSONObject();
						imagJson.put("my_id", my_id);
						imagJson.put("index", "" + i);
						imagJson.put("path", pics.get(i));
						if(jianPin){
							CTools.addJPImage(i + "#" + my_id, imagJson);
						}else{
							CTools.addZCSSImage(i + "#" + my_id, imagJson);
						}
					}
				}
				json.put("one_image_width", oneImageWidth);
				json.put("one_image_height", oneImageHeight);
				if (imageCount > 0){
					if(jianPin){
						CTools.saveJPImage();
					}else{
						CTools.saveZCSSImage();
					}
				}
					
				json.put("imageCount", "" + imageCount);
			}
			
			// Literal values are written for status and is_show on every new record.
			json.put("status", "0");
			json.put("is_show", "False");
			// The mode chooses both the store and the broadcast action, so listeners for one mode
			// do not see posts of the other.
			if(jianPin){
				CTools.addJPInfo(my_id, json);
				CTools.saveJPInfo();
				sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_SHARE_JIANPIN"));
			}else{
				CTools.addZCSSInfo(my_id, json);
				CTools.saveZCSSInfo();
				sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_SHARE_TUCAO"));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * The popup order differs from the back button's (type before category). Closing the emoji
	 * panel turns back off for 600 ms, and it is re-enabled only if the panel stays hidden.
	 */
	@Override
	public void onBackPressed() {
		if(qiuzhiSelector.isShow()){
			qiuzhiSelector.dismiss();
		}else if(hangYeSelector.isShow()){
			hangYeSelector.dismissOutSide();
		}else if(quyuSelect.isShow()){
			quyuSelect.dismiss();
		}else if (emotionMainFragment.isShow()) {
			isPressBack = false;
			emotionMainFragment.hideOut(true);
			emotionMainFragment.hide(true);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(!emotionMainFragment.isShow())
						isPressBack = true;
				}
			}, 600);
		} else if (isPressBack) {
			cancel();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Keyboard-panel callbacks that this screen leaves empty. setBack requires an instance.
	 */
	KeyBordClickBack clickBack = new KeyBordClickBack() {
		
		@Override
		public void visbleBottom(int visible) {
		}
		
		@Override
		public void send(String content) {
			
		}
		
		@Override
		public void onPannelTouch(View v, MotionEvent event) {
			
		}
		
		@Override
		public void click(int pos) {
			
		}
		
		@Override
		public void changeText(String content) {
			
		}
	};
	
	/**
	 * A touch anywhere except on the editor hides the emoji panel. It returns false so the touch
	 * still reaches the view under it.
	 */
	View.OnTouchListener outSideTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if(view.getId() != R.id.et_shuoshuo){
				emotionMainFragment.hide(true);
			}
			return false;
		}
	};
	
	/**
	 * Creates the emoji panel with the flag that hides its own input bar, and binds it to the
	 * outer editor with a 4000 limit. The fragment is placed in its container and added to the
	 * back stack.
	 */
	public void initEmoPannel(){
		rl_touch = (RelativeLayout) findViewById(R.id.rl_touch);
		findViewById(R.id.rl_bottom_outsideTouch).setOnTouchListener(
				outSideTouch);
		Bundle bundle = new Bundle();
		bundle.putInt("hide bar's editText and btn", 2);
		emotionMainFragment = EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
		emotionMainFragment.bindToContentView(rl_touch);
		emotionMainFragment.bindToOutSideEidtText(et_shuoshuo);
		emotionMainFragment.setBack(clickBack);
		emotionMainFragment.setEditTextSize(4000);
		emotionMainFragment.setHintCGText("说点什么吧...");
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	/**
	 * Copies pics in order, sizes thumbPics, and starts one pool task per entry. A single entry
	 * keeps its own path as its thumbnail and computes a display size. With several entries, each
	 * gets an 85 dp thumbnail file. thumbHandler finishes the post when every task has reported.
	 */
	public void createThumbImage(){
		isToFinish = false;
		thumbDone = 0;
		startProgressBar();
		ArrayList<String> tempPics = new ArrayList<>();
		int index=0;
		for(String urr : pics){
			tempPics.add(index,urr);
			index++;
		}
		pics.clear();
		pics.addAll(tempPics);
		tempPics.clear();
		// Cleared and given one empty slot per entry before any task starts, so each task can
		// set its own index in any order.
		thumbPics.clear();
		for (int i = 0; i < pics.size(); i++) {
			thumbPics.add(null);
		}
		for (int i = 0; i < pics.size(); i++) {
			final int postion = i;
			ThreadPool.getInstance().handImage(new ThreadPool.ThreadCallBack() {
				@Override
				public void callBack() {
					String url = pics.get(postion);
					// Only the bounds are decoded, and they are swapped for an EXIF rotation other
					// than 0 or 180. A side more than three times the other gives 255 dp by a
					// third of that. Otherwise the long side is 255 dp and the short side is
					// scaled to match. For example 3000x2000 at density 3 gives 765 by 510.
					if (pics.size() == 1) {
						BitmapFactory.Options sample = new BitmapFactory.Options();
						sample.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(url, sample);
						sample.inJustDecodeBounds = false;

						int hh = sample.outHeight;
						int ww = sample.outWidth;
						int degree = CTools.getBitmapDegree(url);
						if (degree != 0 && degree != 180) {
							int temp = hh;
							hh = ww;
							ww = temp;
						}
						if (ww * 3 < hh) {
							oneImageHeight = DimensionHelper.dip2px(255);
							oneImageWidth = DimensionHelper.dip2px(255) / 3;
						} else if (hh * 3 < ww) {
							oneImageWidth = DimensionHelper.dip2px(255);
							oneImageHeight = DimensionHelper.dip2px(255) / 3;
						} else {
							if (ww >= hh) {
								oneImageWidth = DimensionHelper.dip2px(255);
								oneImageHeight = DimensionHelper.dip2px(255) * hh
										/ ww;
							} else {
								oneImageHeight = DimensionHelper.dip2px(255);
								oneImageWidth = DimensionHelper.dip2px(255) * ww
										/ hh;
							}
						}
						// The thumbnail is set at the entry's own index, so thumbPics.get(i)
						// pairs with pics.get(i) in getJsonData.
						synchronized (thumbPics) {
							thumbPics.set(postion, url);
						}
						thumbHandler.sendEmptyMessage(1);
					} else {
						// Each thumbnail is scaled to fit an 85 dp square, written to a file, and
						// its path stored at the entry's index.
						int howBig = DimensionHelper.dip2px(85);
						int howBig2 = DimensionHelper.dip2px(85);
						String thunmUrl = H_Util.saveBitmap(CTools.getImageThumbnail(
								pics.get(postion), howBig, howBig2));
						synchronized (thumbPics) {
							thumbPics.set(postion, thunmUrl);
						}
						thumbHandler.sendEmptyMessage(1);
					}
				}
			});
		}
	}
	/**
	 * Ensures the finish step in thumbHandler runs only once per createThumbImage call.
	 */
	private boolean isToFinish = false;
	private int index = 0;
	/**
	 * Number of thumbnail tasks that have reported, reset by createThumbImage.
	 */
	private int thumbDone = 0;
	
	/**
	 * Runs on the main thread, so thumbDone is updated one message at a time, and getJsonData runs
	 * on the UI thread once every thumbnail slot is set.
	 */
	Handler thumbHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 1){
				// The count of finished tasks is what waits for the last task. The tasks run on a
				// pool and set thumbPics in any order, so this handler is the only point that
				// knows they have all finished.
				thumbDone++;
				// It compares against pics.size() at that moment, which equals the number of tasks
				// started because publish has already removed the placeholder.
				if(!isToFinish && thumbDone == pics.size()){
					isToFinish = true;
					ProgressUtil.stopProgressBar();
					emotionMainFragment.hide(true);
					String json = getJsonData();
					if (isanimation) {
						Intent intent1 = new Intent(GZQ_FB_FX_ShuoShuo.this,GongZuoQuan_Activity.class);
						intent1.putExtra("type", 1);
						startActivity(intent1);
						finish();
					} else {
						Intent intent1 = new Intent();
						intent1.putExtra("json", json);
						setResult(Activity.RESULT_OK, intent1);
						finish();
					}
					
				}
			}
		}
	};
	
	
}
