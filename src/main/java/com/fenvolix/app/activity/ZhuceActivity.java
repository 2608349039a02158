/*
 * Collects a new account's profile (avatar, sex, birthday, company, position, work area and an
 * optional name) and submits it to the server. Popups and pickers report each choice to the main
 * handler, which writes it into the matching TextView and, for position and area, into "id-name"
 * strings. The avatar comes back through onActivityResult into path. On submit, isAllSelected
 * gates initUser, which copies the fields into Contentbean.user, and then updateInfo. On success,
 * updateInfo stores the server's reply in the "user" preferences and the IM login and contact
 * state, and toActivity moves on. A second handler measures the soft keyboard height after an
 * edit-text tap, retrying until it can record one.
 */
package com.fenvolix.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.entity.XiaoMiShuMessage;
import com.brivazo.tt.imservice.manager.IMContactManager;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.manager.IMMessageManager;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.helper.Res;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.CropPicUtils_H;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.app.view.BottomPopWindow_San.PopClick;
import com.fenvolix.app.wheelview.DateAndTimePicker_H;
import com.fenvolix.geren.activity.YongHuXieYiActivity;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 注册个人信息页面
 */
public class ZhuceActivity extends Activity implements OnClickListener {
	/**
	 * The "user" preferences file; updateInfo writes the profile returned by the server into it
	 * through editor.
	 */
	private SharedPreferences sharedPreferences;
	/**
	 * Opened only in toActivity, under a file name built from the user id plus "_Score".
	 */
	private SharedPreferences sharedPreferencesScore;
	private Editor editor;
	private EditText username, suozaiqiye;
	private DateAndTimePicker_H time_select;
	private BottomPopWindow_San pop_touxiang, pop_xingbie;
	private Button btn_next;
	private RelativeLayout register_back;
	private RelativeLayout take_photo;
	private TextView tv_sex, tv_born, tv_position, tv_address,tv_xieyi;
	private RelativeLayout relayout_paizhao;
	private ImageView riv_touxiang;
	private InputMethodManager inputManager = null;
	private Editor editorScore;
	private HangYeSelector hangYeSelector;
	private QuYuSelector_New quyuSelect;
	/**
	 * Each holds "id-name" once the handler receives a position or area choice, and stays empty
	 * until then; initUser copies both into Contentbean.user.
	 */
	private String position = "", address = "";
	private View parentView;
	/**
	 * Message codes for the selectors' results; the position popup is opened with FLAG_ZNA_ZHIWEI
	 * and the area popup with 850, the same value as FLAG_ZNA_DIDIAN.
	 */
	private static final int FLAG_ZNA_HANGYE = 848, FLAG_ZNA_ZHIWEI = 849, FLAG_ZNA_DIDIAN = 850;
	/**
	 * Request codes for the native camera and the gallery picker; they must differ from the crop
	 * codes below, because onActivityResult dispatches on them all in one switch.
	 */
	private static final int FOR_RESULT_TAKE_PIC = 2352;// 拍照
	private static final int FOR_RESULT_SELT_PIC = 2354;// 从相册中选择
	private CropPicUtils_H cropPicUtils_h; // 拍照工具类
	/**
	 * Request codes handed to CropPicUtils_H for its camera, local-photo and crop steps; their
	 * results come back through onActivityResult and are routed back to that util.
	 */
	private final int PIC_FROM_CAMERA = 4386, PIC_FROM_LOCALPHOTO = 4387, PIC_FROM＿CAIJIAN = 4388;
	private Uri photoUri;
	/**
	 * Local file of the chosen avatar; empty means none yet. isAllSelected checks it, and initUser
	 * sends it as the user photo.
	 */
	private String path = "";
	/**
	 * Set when the camera is launched and copied into path only after the capture returns
	 * RESULT_OK, so a cancelled capture leaves the earlier avatar in place.
	 */
	private String cameraPath = "";
	MyAlertDialog noteDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Res.init(this);
		parentView = getLayoutInflater().inflate(R.layout.userreg, null);
		setContentView(parentView);
		// Built before any picture flow starts, since onActivityResult calls into it for the three
		// crop codes.
		cropPicUtils_h = new CropPicUtils_H(this, PIC_FROM_CAMERA, PIC_FROM_LOCALPHOTO, PIC_FROM＿CAIJIAN);
		pop_touxiang = new BottomPopWindow_San(this);
		pop_xingbie = new BottomPopWindow_San(this);
		findView();
		sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		// The position selector and the area selector both post their results to handler, so
		// handler must already be initialised here; it is, as a field initialiser.
		hangYeSelector = new HangYeSelector(this, handler, 36, 0);
		quyuSelect = new QuYuSelector_New(this, handler, 36, 0, new QuYuSelector_New.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		}, true);
		quyuSelect.setNeedShowFuJin(false);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		registerBroderCast();
		initAlertDialog();
		Mobile_Verification.scorePhone = "";
		Mobile_Verification.scoreKeyWord = "";
		QuYuSelector_New.initQuYuInfo(this);
		QuYuSelector_New.getChangYongQuYu();
		QuYuSelector_New.setInfoByCurGSP();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the keyboard-height polling that onPause cancelled while a poll was still
		// pending.
		if (needKaiQiHandler) {
			needKaiQiHandler = false;
			if (keybordHandler != null) {
				keybordHandler.sendEmptyMessage(1);
			}
		}
	}
	
	private void findView() {
		btn_next = (Button) findViewById(R.id.btn_next);
		register_back = (RelativeLayout) findViewById(R.id.layout_back);
		tv_xieyi = (TextView)findViewById(R.id.tv_xieyi);
		tv_xieyi.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG );
		tv_xieyi.getPaint().setAntiAlias(true);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_born = (TextView) findViewById(R.id.tv_born);
		take_photo = (RelativeLayout) findViewById(R.id.relayout_portrait);
		take_photo.setOnClickListener(this);
		relayout_paizhao = (RelativeLayout) findViewById(R.id.take_photo);
		username = (EditText) findViewById(R.id.edt_username);
		suozaiqiye = (EditText) findViewById(R.id.edt_suozaiqiye);
		riv_touxiang = (ImageView) findViewById(R.id.riv_touxiang);
		tv_position = (TextView) findViewById(R.id.tv_position);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_xieyi.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		register_back.setOnClickListener(this);
		tv_sex.setOnClickListener(this);
		tv_born.setOnClickListener(this);
		tv_position.setOnClickListener(this);
		tv_address.setOnClickListener(this);
		username.setOnTouchListener(editTextTouch);
		suozaiqiye.setOnTouchListener(editTextTouch);
		
		// A height of 0 means this run has not measured one yet, so the value stored earlier
		// through H_Util is read back.
		if (LoginActivity.softKeyBordHeight == 0) {
			LoginActivity.softKeyBordHeight = H_Util.getSoftKeyBordHeight();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code, such as a cancel, is ignored: path and the avatar views keep
		// their previous state.
		if (resultCode== Activity.RESULT_OK) {
			switch(requestCode){
				case FOR_RESULT_TAKE_PIC:
					// The camera writes to the path that was returned when the capture was
					// started; it becomes the photo's path only now.
					path = cameraPath;
					// Shows the thumbnail and hides the placeholder; isAllSelected treats a
					// visible placeholder as "no avatar".
					ImageUtil.showTepThumbImage(path, riv_touxiang);
					riv_touxiang.setVisibility(View.VISIBLE);
					relayout_paizhao.setVisibility(View.GONE);
					break;
				case FOR_RESULT_SELT_PIC:
					if(data!=null){
					// The gallery picker returns its choice as a string list under "img_url"; only
					// the first entry is used.
					ArrayList<String> tempList = data.getStringArrayListExtra("img_url");
					path = tempList.get(0);
					ImageUtil.showTepThumbImage(path, riv_touxiang);
					riv_touxiang.setVisibility(View.VISIBLE);
					relayout_paizhao.setVisibility(View.GONE);
				}
					break;
				case PIC_FROM_CAMERA:
					// Hands the captured image on to the crop util; the cropped result is expected
					// back under PIC_FROM＿CAIJIAN.
					cropPicUtils_h.cropCmr();
					break;
				case PIC_FROM_LOCALPHOTO:
					cropPicUtils_h.cropPic(data);
					break;
				case PIC_FROM＿CAIJIAN:
					// The cropped bitmap is written to a file so that path names something that
					// can be sent; a null bitmap leaves path and the views unchanged.
					Bitmap bitmap = cropPicUtils_h.getCropBitmap(720);
					if (bitmap != null) {
						path = H_Util.saveBitmap(bitmap);
						riv_touxiang.setVisibility(View.VISIBLE);
						riv_touxiang.setImageBitmap(bitmap);
						
						// Unlike the other two picture branches, this one also changes the
						// portrait row's background.
						take_photo.setBackgroundResource(R.color.child_item_bg);
						relayout_paizhao.setVisibility(View.GONE);
					}
					break;
			}
		}
	}

	/**
	 * Receives every picker result on the main thread. The type of msg.obj depends on msg.what: a
	 * String for birthday, sex and the fallback; an Industry for position; a QuYuInfo for area.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 291) {
				ToastHelper.show("用户名且密码不能为空");
			}else if (msg.what == 1) {
				// Code 1 carries the date picker's text; a later tap on tv_born splits this text
				// on "-" into three numbers to preset the picker.
				tv_born.setText((String) msg.obj);

			} else if (msg.what == 2457 || msg.what == 2456) {
				// The two codes posted by the sex popup's first and second buttons.
				tv_sex.setText((String) msg.obj);

			} else if (msg.what == FLAG_ZNA_HANGYE) {
				Industry industry = (Industry) msg.obj;
				industry.get_id();
				industry.getIndustry_name();
			} else if (msg.what == FLAG_ZNA_ZHIWEI) {
				Industry industry = (Industry) msg.obj;
				String id = industry.getIndustry_id();
				String text = industry.getIndustry_name();
				tv_position.setText(text);
				// Stored as id plus name, e.g. id "12" and name "Sales" give "12-Sales"; initUser
				// sends it as the profession.
				position = id + "-" + text;
			} else if (msg.what == FLAG_ZNA_DIDIAN) {
				QuYuInfo industry = (QuYuInfo) msg.obj;
				String id = industry.getCityID();
				String all_name = industry.getCityAllName();
				// For the nationwide entry only its short name is shown and stored, not the full
				// city name.
				if ("全国".equals(industry.getCityName())) {
					all_name = "全国";
				}
				tv_address.setText(all_name);
				address = id + "-" + all_name;
			} else {
				// Any other code is read as a JSON string, and its "info" field is shown; a parse
				// failure is only printed.
				String str = (String) msg.obj;
				try {
					JSONObject obj = new JSONObject(str);
					ToastHelper.show(obj.optString("info"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Copies the form into the shared Contentbean.user; onClick runs it only after isAllSelected
	 * passes and just before updateInfo.
	 */
	void initUser() {
		// The name field may stay empty; the name given at the earlier registration step then stays.
		if (!username.getText().toString().trim().isEmpty()) {
			Contentbean.user.setNick_name(username.getText().toString().trim());
		}
		// At this point path is the local avatar file; updateInfo later replaces the photo with
		// the "avatar" value from the response.
		Contentbean.user.setUser_photo(path);
		Contentbean.user.setUser_sex(tv_sex.getText().toString().trim());
		Contentbean.user.setUser_birthday(tv_born.getText().toString().trim());
		Contentbean.user.setUser_profession(position);
		Contentbean.user.setUser_workAddress(address);
		Contentbean.user.setCompany(suozaiqiye.getText().toString().trim());
	}

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver unregisters itself before finishing, so it runs at most once. onDestroy
			// also unregisters it when this broadcast never arrived.
			unregisterReceiver(this);
			((Activity) context).finish();
		}
	};

	@Override
	public void onClick(View arg) {

		// Both fields lose the keyboard before any click is handled, so popups and pickers are not
		// covered by it.
		inputManager.hideSoftInputFromWindow(username.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(suozaiqiye.getWindowToken(), 0);
		switch (arg.getId()) {
		case R.id.btn_next:// 提交事件
			// isAllSelected returns true when something is missing, after it has shown a toast, so
			// submission happens only on false.
			if (!isAllSelected()) {
				// 全部填写上了
				initUser();
				updateInfo();
			}
			break;
		case R.id.layout_back:// 返回键
			back();
			break;
		case R.id.tv_sex:// 性别选择
			pop_xingbie.showTitlePop("男", "女", new PopClick() {
				@Override
				public void firstClick() {
					Message msg = Message.obtain();
					msg.obj = "男";
					msg.what = 2457;
					handler.sendMessage(msg);
				}

				@Override
				public void secondClick() {
					Message msg = Message.obtain();
					msg.obj = "女";
					msg.what = 2456;
					handler.sendMessage(msg);
				}
			});
			break;
		case R.id.tv_born:// 出生日期
			String born = tv_born.getText().toString().trim();
			// With a birthday already chosen, the picker opens on that date; otherwise it opens
			// with its own default.
			if(born!=null&& !born.isEmpty()){
				String[] nyr = born.split("-");
				time_select = new DateAndTimePicker_H(this, handler, parentView, 1, "出生日期", 1,
						Integer.parseInt(nyr[0]), Integer.parseInt(nyr[1]), Integer.parseInt(nyr[2]),true);
			}else{
				time_select = new DateAndTimePicker_H(this, handler, parentView, 1, "出生日期", 1);
			}
			time_select.showDataPicker();
			break;
		case R.id.tv_xieyi:// 协议
			Intent yonghuxieyi = new Intent(ZhuceActivity.this,YongHuXieYiActivity.class);
			yonghuxieyi.putExtra("type", 0);
			startActivity(yonghuxieyi);
			break;
		case R.id.tv_position:// 职位选择
			// The chosen position comes back to handler as FLAG_ZNA_ZHIWEI.
			hangYeSelector.showPupupWindow(328, FLAG_ZNA_ZHIWEI);
			break;
		case R.id.tv_address:// 地点选择
			quyuSelect.showPupupWindow(850,true,true);
			break;
		case R.id.relayout_portrait:// 拍照模块
			/*动态获取权限*/
			pop_touxiang.showTitlePop("拍照", "从相册选择", new PopClick() {
				@Override
				public void firstClick() {
					// The camera opens only after CAMERA and RECORD_AUDIO are both granted; on
					// denial only a toast is shown and cameraPath is unchanged.
					AndPermission.with(ZhuceActivity.this).runtime()
							.permission(Manifest.permission.CAMERA,
									Manifest.permission.RECORD_AUDIO)
							.onGranted(new Action<List<String>>() {
								@Override
								public void onAction(List<String> data) {
									// The returned path is remembered until FOR_RESULT_TAKE_PIC
									// comes back in onActivityResult.
									cameraPath = H_Util.gotoYuanShengZhaoXiang(ZhuceActivity.this,FOR_RESULT_TAKE_PIC);
								}
							}).onDenied(new Action<List<String>>() {
						@Override
						public void onAction(List<String> data) {
							ToastHelper.show("请到手机设置里面开启摄像头权限!");
						}
					}).start();
				}

				@Override
				public void secondClick() {

					// The result arrives under FOR_RESULT_SELT_PIC as the "img_url" list.
					H_Util.gotoXuanZeZhaoPian_qun1(ZhuceActivity.this,"",FOR_RESULT_SELT_PIC);
				}
			});
			break;
		}
	}
	/**
	 * Checks the fields in a fixed order and toasts only the first missing one: avatar, birthday,
	 * sex, company, position, then area. Returns true when one is missing and false when all are
	 * filled.
	 */
	boolean isAllSelected() {

		boolean have_position = true;
		if (relayout_paizhao.getVisibility()==View.VISIBLE|| path ==null ||path.isEmpty()) {
			ToastHelper.show("上传张图像吧!");
		} else if (tv_born.getText() == null || tv_born.getText().toString().trim().length() == 0) {
			ToastHelper.show("选个生日吧!");
		} else if (tv_sex.getText() == null || tv_sex.getText().toString().trim().length() == 0) {
			ToastHelper.show("选个性别吧!");
		} else if (suozaiqiye.getText() == null || suozaiqiye.getText().toString().trim().length() == 0) {
			ToastHelper.show("请填写所在企业!");
		} else if (tv_position.getText().equals("") || tv_position == null) {
			ToastHelper.show("请选择职位!");
		} else if (tv_address.getText().equals("") || tv_address == null) {
			ToastHelper.show("请选择工作地点!");
		} else {
			have_position = false;
		}
		return have_position;
	}
	/**
	 * Returns true as soon as any field is filled: a non-empty name, a shown avatar, birthday,
	 * sex, company, position or area. back uses it to decide whether to ask before leaving.
	 */
	boolean isHaveSelected() {

		boolean have_position = false;
		// String.valueOf never returns null, so only the emptiness test decides this branch;
		// whitespace alone counts as filled here.
		if (String.valueOf(username.getText()) != null && !String.valueOf(username.getText()).equals("")) {
			have_position = true;
		} else if ( relayout_paizhao.getVisibility()!=View.VISIBLE) {
			have_position = true;
		} else if (tv_born.getText().toString().trim() != null
				&& tv_born.getText().toString().trim().length() != 0) {
			have_position = true;
		} else if (tv_sex.getText().toString().trim() != null
				&& tv_sex.getText().toString().trim().length() != 0) {
			have_position = true;
		} else if (suozaiqiye.getText().toString().trim() != null
				&& suozaiqiye.getText().toString().trim().length() != 0) {
			have_position = true;
		} else if (!tv_position.getText().equals("") && tv_position != null) {
			have_position = true;
		} else if (!tv_address.getText().equals("") && tv_address != null) {
			have_position = true;
		}
		return have_position;
	}

	/**
	 * 隐藏系统键盘
	 */
	void hideSoftMethods() {
		// peekDecorView returns null while the window has no decor view, and then there is nothing
		// to hide.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 注册activity销毁广播
	 */
	public void registerBroderCast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(CTools.PAGENAME);
		ZhuceActivity.this.registerReceiver(broadcastReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		try {
			unregisterReceiver(broadcastReceiver);
		} catch (IllegalArgumentException e) {
			// already unregistered by onReceive
		}
		super.onDestroy();
	}

	/**
	 * The hardware back key does nothing here; the page is left only through layout_back, which
	 * goes to back() and may ask for confirmation.
	 */
	@Override
	public void onBackPressed() {
	}

	public void back() {
		// Once anything has been entered, leaving needs confirmation in noteDialog; an untouched
		// form closes at once.
		if (isHaveSelected()) {
			noteDialog.setTitle("确认取消注册？");
			noteDialog.show();
		} else {
			finish();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// A pending poll is cancelled while paused, and needKaiQiHandler records that onResume
		// should restart it.
		if (keybordHandler != null) {
			if (keybordHandler.hasMessages(1)) {
				needKaiQiHandler = true;
				keybordHandler.removeMessages(1);
			}
		}
	}
	
	/**
	 * Set only by onPause when it dropped a pending poll, and cleared once the poll is restarted
	 * or a height is known.
	 */
	private boolean needKaiQiHandler = false;
	private View.OnTouchListener editTextTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// On ACTION_UP with no poll pending and no known height, measures once; if still
			// unknown, polling starts 200 ms later.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (keybordHandler != null && !keybordHandler.hasMessages(1)) {
					if (LoginActivity.softKeyBordHeight <= 0) {
						getSupportSoftInputHeight();
						if (LoginActivity.softKeyBordHeight <= 0) {
							keybordHandler.sendEmptyMessageDelayed(1, 200);
						}
					}
				}
			}
			// Returning false lets the EditText handle the touch as usual, so it still gains focus
			// and opens the keyboard.
			return false;
		}
	};
	private void initAlertDialog() {
		noteDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {

			@Override
			public void onClick(View v) {
				// The dialog reports its buttons by tag: 0 confirms leaving and finishes, 1 only
				// closes the dialog.
				if ((Integer) v.getTag() == 0) {
					noteDialog.dismiss();
					ZhuceActivity.this.finish();
				} else if ((Integer) v.getTag() == 1) {
					noteDialog.dismiss();
				}
			}
		});
	}
	/**
	 * Measures again every 300 ms until LoginActivity.softKeyBordHeight is positive, then stops;
	 * each run queues at most one further message.
	 */
	private Handler keybordHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (LoginActivity.softKeyBordHeight <= 0) {
					getSupportSoftInputHeight();
					if (LoginActivity.softKeyBordHeight <= 0) {
						sendEmptyMessageDelayed(1, 300);
					} else {
						keybordHandler.removeMessages(1);
					}
				} else {
					needKaiQiHandler = false;
					keybordHandler.removeMessages(1);
				}
			}
		}
	};
	/**
	 * Keyboard height is the root view's height minus the bottom of the visible frame. For
	 * example, 2000 minus 1200 gives 800, which is stored in LoginActivity and through H_Util. A
	 * result from 1 to 200 is returned but not stored, so the height stays unknown and polling
	 * goes on.
	 */
	private int getSupportSoftInputHeight() {
		Rect r = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		int screenHeight = getWindow().getDecorView().getRootView()
				.getHeight();
		int softInputHeight = screenHeight - r.bottom;

		if (softInputHeight < 0) {
			LogHelper.w("EmotionKeyboard--Warning: value of softInputHeight is below zero!");
		}
		if (softInputHeight <= 0) {
			softInputHeight = 0;
		} else if (softInputHeight > 200) {
			// 存一份到本地
			if (LoginActivity.softKeyBordHeight != softInputHeight) {
				LoginActivity.softKeyBordHeight = softInputHeight;
				H_Util.setSoftKeyBordHeight(softInputHeight);
			}
		}
		return softInputHeight;
	}
	/**
	 * Sends a message in the current user's name to IM user id "1"; the user id must parse as an
	 * int for buildForSend.
	 */
	public void sendMessage() {
		XiaoMiShuMessage msg = new XiaoMiShuMessage();
		msg.setFrom_name(H_Util.getNickName());
		msg.setTo_id("1");
		msg.setFrom_id(H_Util.getUserId());
		msg.setTo_name("快聘小秘书");
		msg.setFrom_avatar(H_Util.getUserAvatar());
		msg.setFrom_type("99");
		msg.resetMsgId();
		msg.setId(null);
		msg.buildForSend(Integer.parseInt(H_Util.getUserId()), 1);
		IMMessageManager.instance().sendXMSMessage(msg);
	}
    /**
     * Starts the progress bar before the request. Each outcome stops it: status "3", the exception
     * catch and failed do so directly, and the success path does so in toActivity.
     */
    private void updateInfo(){
		ProgressUtil.startProgressBar(ZhuceActivity.this);
		FenvoLixRequest.getInstance().zhuce(new HttpBack() {
			@Override
			public void success(String response) {
				try {
					JSONObject Jsonobj = new JSONObject(response.toString());
					String status = Jsonobj.optString("status");
					// Status "3": the account already has a profile. The code logs out of IM
					// locally, opens LoginActivity, broadcasts EXIT_ALL with closeAll 1 to close
					// other pages, and finishes this one.
					if("3".equals(status)){
						// 3、该账号已完善信息，请登录
						ToastHelper.show("该账号已经完善信息，请登录");
						CTools.recordPhone = H_Util.getUserName();
						IMLoginManager.instance().setKickout(false);
						IMLoginManager.instance().logOutLocal();
						startActivity(new Intent(ZhuceActivity.this,LoginActivity.class));
						Intent broadCast = new Intent(CTools.EXIT_ALL);
						broadCast.putExtra("closeAll", 1);
						ZhuceActivity.this.sendBroadcast(broadCast);
						ProgressUtil.stopProgressBar();
						ZhuceActivity.this.finish();
					}else{
						// Status "2" still counts as success; the user is only warned that the
						// avatar upload failed.
						if("2".equals(status)){
							//如果头像上传失败，则提示用户：
							ToastHelper.show("头像上传失败，请在个人资料中重新上传头像");
						}
						// The server's avatar value replaces the local file path in the user
						// object; the anonymous profile fields come from the same response, with
						// the company fixed.
						Contentbean.user.setUser_photo(Jsonobj.optString("avatar"));
						Contentbean.user.setWp_id(Jsonobj.optString("wp_id"));
						Contentbean.user.setNm_avatar(Jsonobj.optString("anonymityPhoto"));
						Contentbean.user.setNm_name(Jsonobj.optString("anonymityName"));
						Contentbean.user.setNm_position(Jsonobj.optString("anonymityPostionName"));
						Contentbean.user.setNm_company("匿名");
						// 开始保存用户基本信息
						editor.putString("nick_name", Contentbean.user.getNick_name());
						editor.putString("company", Contentbean.user.getCompany());
						editor.putString("position", Contentbean.user.getPosition());
						editor.putString("user_photo", Contentbean.user.getUser_photo());
						editor.putString("wp_id", Contentbean.user.getWp_id());
						editor.putString("avatar", Contentbean.user.getUser_photo());
						editor.putString("nm_avatar", Contentbean.user.getNm_avatar());
						editor.putString("nm_name", Contentbean.user.getNm_name());
						editor.putString("nm_position", Contentbean.user.getNm_position());
						editor.putString("nm_company", Contentbean.user.getNm_company());
						// Records step 1 and is_paypwd "0" with the profile; apply writes them
						// asynchronously.
						editor.putInt("step", 1);
						editor.putString("is_paypwd", "0");
						editor.apply();
						
						UserEntity user = IMLoginManager.instance().getLoginInfo();
						// Gender is 1 only when the sex text equals 男 and 0 for anything else.
						int gend = 0;
						if("男".equals(Contentbean.user.getUser_sex())){
							gend = 1;
						}
						user.setGender(gend);
						user.setAvatar(Contentbean.user.getUser_photo());
						(IMLoginManager.instance()).setLoginInfo(user);
						// Either branch leaves exactly one entry for the user's own peer id in the
						// contact map, holding the updated gender and avatar.
						if (!(IMContactManager.instance()).getUserMap().containsKey(user.getPeerId())) {
							(IMContactManager.instance()).getUserMap().put(user.getPeerId(), user);
						} else {
							(IMContactManager.instance()).getUserMap().remove(user.getPeerId());
							(IMContactManager.instance()).getUserMap().put(user.getPeerId(), user);
						}
						toActivity();
					}
				} catch (Exception e) {
					e.printStackTrace();
					ProgressUtil.stopProgressBar();
					ToastHelper.show("信息错误");
				}
			}
			@Override
			public void failed(String response) {
				ProgressUtil.stopProgressBar();
				ToastHelper.show("信息上传失败，请重新上传");
			}
			
			@Override
			public void finish() {
			}
		});
	}
	/**
	 * Resets the image cache, stops the progress bar, marks have_score as "1" in the per-user
	 * score preferences (for user id 42 the file is "42_Score"), sends the IM greeting, then opens
	 * NavigationActivity with both failure flags false and finishes this page.
	 */
	public void toActivity(){
		ImageUtil.clearMemory();
		ImageUtil.destroy();
		ImageUtil.reInit();
		ProgressUtil.stopProgressBar();
		CTools.getPhoneContacts(this);
		sharedPreferencesScore = getSharedPreferences(Contentbean.user.getUser_id() + "_Score",
				Context.MODE_PRIVATE);
		editorScore = sharedPreferencesScore.edit();
		editorScore.putString("have_score", "1");
		editorScore.apply();
		 sendMessage();
		Intent intent = new Intent(this, NavigationActivity.class);
		intent.putExtra("xiaoxi_fail", false);
		intent.putExtra("locao_fail", false);
		startActivity(intent);
		finish();
	}
}
