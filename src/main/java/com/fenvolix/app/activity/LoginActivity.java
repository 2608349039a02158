/*
 * Runs a sign-in screen for a phone number and password. It checks the form, sends the credentials
 * to the HTTP login call and saves the returned profile in shared preferences. It then binds the
 * instant-messaging service and starts a socket login before moving on to the next screen. Control
 * passes from onClick to myLogin; on success myLogin calls initXiaoXi, whose service callback
 * leads to an IM login, and the LoginEvent or SocketEvent that follows ends the flow in toGame or
 * in a failure toast. The isLoginOver flag is shared by these paths: the first branch that ends an
 * attempt sets it, and the guarded branches then skip their work. Separate handlers measure the
 * soft keyboard height, open the keyboard and put a time limit on the progress bar.
 */
package com.fenvolix.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.NetworkHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.DB.sp.LoginSp;
import com.brivazo.tt.DB.sp.SystemConfigSp;
import com.brivazo.tt.config.UrlConstant;
import com.brivazo.tt.imservice.entity.XiaoMiShuMessage;
import com.brivazo.tt.imservice.event.LoginEvent;
import com.brivazo.tt.imservice.event.SocketEvent;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.manager.IMMessageManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.sorket.ThridSocketManager;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for four views: the back area, the password eye icon, the login button and the
 * login-trouble link.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	private TextView tv_denglu;
	private EditText tv_mima;
	/**
	 * True while the password is shown as plain text; the eye icon flips it.
	 */
	private boolean flag;
	private ImageView iv_mingxian;
	/**
	 * Editor for the "user" preferences, created in initView; myLogin writes the profile through
	 * it, so initView must run before any login.
	 */
	private SharedPreferences.Editor editor;
	/**
	 * Phone number used to fill the form when no regist_phone extra arrives.
	 */
	private String preZhangHao = "";
	/**
	 * These three intent flags only choose where the back actions lead.
	 */
	private boolean isappxgmm;
	private boolean isjichu;
	private boolean canup;
	/**
	 * Set when a keyboard-height poll was pending at onPause, so that onResume can restart it.
	 */
	private boolean needKaiQiHandler = false;
	/**
	 * Message 5 creates the socket manager and schedules message 10 for 500 ms later, which sends
	 * the socket login; message 10086 opens the keyboard on the password field.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 5) {
				// 建立连接
				ThridSocketManager.getInstance();

				// 发送json连接
				handler.sendEmptyMessageDelayed(10, 500);

			} else if (msg.what == 10) {
				ThridSocketManager.getInstance().login();
			} else if (msg.what == 10086) {
				toggleSoftInput(tv_mima);
			}
		}
	};
	private String regist_phone = "";

	/**
	 * When true, onDestroy disconnects through CTools; it starts false.
	 */
	boolean isDisConnectService = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_n);
		CTools.initStatusBar(this, R.color.color_friendInfo_accept);
		// Cleared here so that it is only set again from the logged-in user's score preferences in
		// myLogin.
		CTools.hava_scor = "";
		// 获得手机号码
		if (getIntent().getExtras() != null) {
			// Every extra has a default, so a plain launch with no extras keeps the ordinary login
			// path.
			regist_phone = getIntent().getExtras().getString("regist_phone", "");
			isappxgmm = getIntent().getExtras().getBoolean("isappxgmm", false);
			canup = getIntent().getExtras().getBoolean("canup", false);
			isjichu = getIntent().getExtras().getBoolean("isjichu", false);
		}

		initView();

		// The version check runs alongside the form and does not block it.
		toJcVersion();
		ImageUtil.destroy();
		ImageUtil.init();

		// These global flags are reset so other screens see a logged-out state until toGame runs.
		dConfig.isLogind = false;
		dConfig.isTtyConnecAgain = false;

		isLoginOver = false;
	}

	/**
	 * Skipped when isTsForV is 1. Status "2" and "3" both show the update prompt with the same
	 * title, remark and URL. Status "1" and any other value do nothing, and a parse error is only
	 * printed.
	 */
	private void toJcVersion() {
		if (CTools.isTsForV != 1) {
			FenvoLixRequest.getInstance().getSjversion(new HttpBack() {

				@Override
				public void success(String response) {
					LogHelper.e("cjxbanben_login", response);
					try {
						JSONObject jsonObject = new JSONObject(response);
						jsonObject.optString("info");
						String title = jsonObject.optString("title");
						String remaek = jsonObject.optString("remaek");
						String status = jsonObject.optString("status");
						String android_appurl = jsonObject.optString("android_appurl");
						if ("1".equals(status)) {
						} else if ("2".equals(status)) {
							CTools.showVersionTs(LoginActivity.this, title, remaek, android_appurl);
						} else if ("3".equals(status)) {
							CTools.showVersionTs(LoginActivity.this, title, remaek, android_appurl);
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

	@Override
	protected void onPause() {
		super.onPause();
		// Cancels a pending poll (message 1) while paused and records it in needKaiQiHandler.
		if (keybordHandler != null && keybordHandler.hasMessages(1)) {
			needKaiQiHandler = true;
			keybordHandler.removeMessages(1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the poll at once, and only if onPause removed one.
		if (needKaiQiHandler) {
			needKaiQiHandler = false;
			if (keybordHandler != null) {
				keybordHandler.sendEmptyMessage(1);
			}
		}
	}

	// 初始化组件

	private TextView login_phone;

	/**
	 * Reads the saved phone, binds the views and listeners, and schedules the keyboard to open.
	 */
	private void initView() {
		SharedPreferences localSharedPreferences = getSharedPreferences("user", 0);
		editor = localSharedPreferences.edit();

		// 初始化账号
		if (CTools.tempPhone.isEmpty()) {
			if (!CTools.recordPhone.isEmpty())
				preZhangHao = CTools.recordPhone;
		} else {
			preZhangHao = CTools.tempPhone;
			CTools.tempPhone = "";
		}

		iv_mingxian = (ImageView) findViewById(R.id.iv_mingxian);
		RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		TextView tv_dengluyudaowenti = (TextView) findViewById(R.id.tv_dengluyudaowenti);
		login_phone = (TextView) findViewById(R.id.login_phone);
		tv_denglu = (TextView) findViewById(R.id.tv_denglu);
		tv_mima = (EditText) findViewById(R.id.tv_mima);
		// regist_phone also takes the filled-in value, because the login button reads regist_phone
		// and not the TextView.
		if (!regist_phone.isEmpty()) {
			login_phone.setText(regist_phone);
		} else {
			login_phone.setText(preZhangHao);
			regist_phone = preZhangHao;
		}
		// The button stays disabled until registWatcher sees a typed password.
		tv_denglu.setEnabled(false);
		tv_denglu.setBackgroundResource(R.drawable.shape_regist_noclick);
		rl_back.setOnClickListener(this);
		tv_dengluyudaowenti.setOnClickListener(this);
		tv_denglu.setOnClickListener(this);
		iv_mingxian.setOnClickListener(this);
		tv_dengluyudaowenti.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_dengluyudaowenti.getPaint().setAntiAlias(true);

		tv_mima.setOnTouchListener(editTextTouch);

		tv_mima.addTextChangedListener(registWatcher);

		// The height is static and so survives new instances; if it is still 0, the cached value
		// from H_Util is tried.
		if (softKeyBordHeight == 0) {
			softKeyBordHeight = H_Util.getSoftKeyBordHeight();
		}

		// The delay lets the layout settle before the keyboard is requested.
		handler.sendEmptyMessageDelayed(10086, 500);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_mingxian:// 显示明文密文
			flag = !flag;
			if (flag) {
				iv_mingxian.setImageResource(R.drawable.bc_login_xianshimima_pre);
				tv_mima.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
			} else {
				iv_mingxian.setImageResource(R.drawable.bc_login_xianshimima);
				tv_mima.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
			}
			tv_mima.postInvalidate();

			// 切换后将EditText光标置于末尾
			CharSequence charSequence = tv_mima.getText();
			// Changing the transformation method resets the cursor, so the selection is moved to
			// the text length to keep the cursor at the end.
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				Selection.setSelection(spanText, charSequence.length());
			}
			break;

		case R.id.rl_back:
			// isappxgmm or isjichu returns to the registration screen with both flags and the
			// phone; otherwise canup opens navigation; in every case this screen finishes.
			if (isappxgmm || isjichu) {
				Intent intent = new Intent(LoginActivity.this, ZhuCe_nActivity.class);
				intent.putExtra("isappxgmm", isappxgmm);
				intent.putExtra("isjichu", isjichu);
				intent.putExtra("regist_phone", regist_phone);
				startActivity(intent);
			} else if (canup) {
				Intent intent = new Intent(LoginActivity.this, NavigationActivity.class);
				startActivity(intent);
			}
			finish();
			break;
		case R.id.tv_denglu:// 登录

			// Checks run in order and the first failure shows its toast and stops. For example, a
			// 10-digit phone fails the length test even with a valid password. The password length
			// is measured after trimming.
			if (TextHelper.isEmpty(regist_phone)) {
				ToastHelper.show("手机号不能为空");
				break;
			} else if (regist_phone.length() != 11) {
				ToastHelper.show("手机号码格式不正确");
				break;
			} else if (tv_mima.getText().toString().trim().length() < 6) {
				ToastHelper.show("密码不少于6位");
				break;
			}
			// validata shows its own toast and returns false if the phone or the untrimmed
			// password is empty.
			if (validata()) {
				// Measured again here because the keyboard is usually open while the user taps
				// login.
				if (softKeyBordHeight <= 0) {
					getSupportSoftInputHeight();// 如果没有获取到keyborder的高度
				}

				if (NetworkHelper.isNetworkConnected()) {
					startProgressBar();
					tv_denglu.setEnabled(true);
					// The password is sent as typed, without trimming.
					myLogin(regist_phone, tv_mima.getText().toString());
				} else {
					tv_denglu.setEnabled(true);
					ToastHelper.show("网络连接异常！");

				}

			}
			break;
		case R.id.tv_dengluyudaowenti:// 登录遇到问题

			// The trouble link reads the number shown in the TextView, not regist_phone.
			String phone = login_phone.getText().toString().trim();
			if (TextHelper.isEmpty(phone)) {
				ToastHelper.show("手机号不能为空");
				break;
			} else if (phone.length() != 11) {
				ToastHelper.show("手机号码格式不正确");
				break;
			}
			toJianCe(phone);
			break;
		}

	}

	/**
	 * Posts the credentials. A status other than "0" means success: the counters and profile are
	 * parsed, saved to the "user" preferences, and initXiaoXi starts the IM stage. The progress
	 * bar stays up until that stage ends.
	 */
	private void myLogin(final String phoneNum, final String password) {
		FenvoLixRequest.getInstance().login(new HttpBack() {

			@Override
			public void success(String response) {
				LogHelper.e("login", response);
				try {
					JSONObject Jsonobj = new JSONObject(response);

					// Status "0" is a rejection; the server's info text is shown in a
					// single-button dialog.
					if (Jsonobj.optString("status").equals("0")) {
						ProgressUtil.stopProgressBar();
						tv_denglu.setEnabled(true);
						new GeneralDialog.Builder(LoginActivity.this).setMessage(Jsonobj.optString("info")).setSingleButtonMode(true).show();

					} else {
						// 获取验证数
						int friendValidate = Integer.parseInt(Jsonobj.optString("friendValidate"));
						int huatiValidate = Integer.parseInt(Jsonobj.optString("huatiValidate"));
						int qiuzhiValidate = Integer.parseInt(Jsonobj.optString("qiuzhiValidate"));
						int zhaopinValidate = Integer.parseInt(Jsonobj.optString("zhaopinValidate"));
						String simpleValidate = Jsonobj.optString("simpleValidate");
						if (simpleValidate.equals("")) {
							simpleValidate = "0";
						}
						int jianpinValidate = Integer.parseInt(simpleValidate);

						String is_paypwd = Jsonobj.optString("is_paypwd");

						// getJSONArray throws if "list" is absent. Each entry overwrites the same
						// shared Contentbean.user fields, so with several entries the last one
						// wins.
						JSONArray jsonArray = Jsonobj.getJSONArray("list");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							Contentbean.user.setUser_id(jsonObject.optString("userid"));
							Contentbean.user.setNick_name(jsonObject.optString("nick_name"));
							Contentbean.user.setCompany(jsonObject.optString("company"));
							Contentbean.user.setPosition(jsonObject.optString("position"));
							Contentbean.user.setUser_name(jsonObject.optString("user_name"));

							Contentbean.user.setUser_photo(jsonObject.optString("avatar"));
							Contentbean.user.setUser_sex(jsonObject.optString("sex"));
							Contentbean.user.setUser_birthday(jsonObject.optString("birthday"));
							Contentbean.user.setUser_workAddress(jsonObject.optString("workAddress"));
							Contentbean.user.setUser_address(jsonObject.optString("address"));
							Contentbean.user.setWp_id(jsonObject.optString("wp_id"));
							Contentbean.user.setIs_verify(jsonObject.optString("is_verify"));

							Contentbean.user.setNm_avatar(jsonObject.optString("anonymityPhoto"));
							Contentbean.user.setNm_name(jsonObject.optString("anonymityName"));
							Contentbean.user.setNm_position(jsonObject.optString("anonymityPostionName"));
							Contentbean.user.setNm_company("匿名");

						}

						// Score preferences are kept per user, for example id "42" gives the file
						// "42_Score"; have_score is copied only once readforxms is non-empty.
						SharedPreferences sharedPreferencesScore = getSharedPreferences(Contentbean.user.getUser_id() + "_Score", Context.MODE_PRIVATE);
						String readforxms = sharedPreferencesScore.getString("readforxms", "");
						if (!readforxms.isEmpty()) {
							CTools.hava_scor = sharedPreferencesScore.getString("have_score", "");
						}

						editor.putString("id", Contentbean.user.getUser_id());
						editor.putString("username", Contentbean.user.getUser_name());
						editor.putString("password", password);
						editor.putString("nick_name", Contentbean.user.getNick_name());
						editor.putString("user_photo", Contentbean.user.getUser_photo());
						editor.putString("avatar", Contentbean.user.getUser_photo());
						editor.putString("sex", Contentbean.user.getUser_sex());
						editor.putString("birthday", Contentbean.user.getUser_birthday());
						editor.putString("address", Contentbean.user.getUser_address());
						editor.putString("workaddress", Contentbean.user.getUser_workAddress());
						editor.putString("company", Contentbean.user.getCompany());
						editor.putString("position", Contentbean.user.getPosition());
						editor.putString("wp_id", Contentbean.user.getWp_id());

						editor.putString("nm_avatar", Contentbean.user.getNm_avatar());
						editor.putString("nm_name", Contentbean.user.getNm_name());
						editor.putString("nm_position", Contentbean.user.getNm_position());
						editor.putString("nm_company", Contentbean.user.getNm_company());

						editor.putString("is_verify", Contentbean.user.getIs_verify());

						editor.putInt("friendValidate", friendValidate);
						editor.putInt("huatiValidate", huatiValidate);
						editor.putInt("qiuzhiValidate", qiuzhiValidate);
						editor.putInt("zhaopinValidate", zhaopinValidate);
						editor.putInt("jianpinValidate", jianpinValidate);

						editor.putString("is_paypwd", is_paypwd);

						// step is 3 when photo, nickname, birthday, sex, company and position are
						// all non-empty. It is 2 when the first four are set but company or
						// position is empty, and 1 when any of the first four is empty.
						if (!Contentbean.user.getUser_photo().isEmpty() && !Contentbean.user.getNick_name().isEmpty() && !Contentbean.user.getUser_birthday().isEmpty() && !Contentbean.user.getUser_sex().isEmpty()) {
							if (!Contentbean.user.getCompany().isEmpty() && !Contentbean.user.getPosition().isEmpty()) {
								editor.putInt("step", 3);
							} else {
								editor.putInt("step", 2);
							}
						} else {
							editor.putInt("step", 1);

						}

						editor.apply();

						MyApplication.isLoadJianPin = false;

						initXiaoXi();

					}
				} catch (Exception e) {
					e.printStackTrace();
					ProgressUtil.stopProgressBar();
					tv_denglu.setEnabled(true);
					ToastHelper.show("登录失败，请重新登录");
				}
			}

			@Override
			public void failed(String response) {
				LogHelper.e("failed: ", response);
				ProgressUtil.stopProgressBar();
				tv_denglu.setEnabled(true);
				ToastHelper.show("登录失败，请重新登录");
			}

			@Override
			public void finish() {
				tv_denglu.setEnabled(true);
			}
		}, phoneNum, password);
	}

	/**
	 * Status "1" means the number is not registered; any other status goes on to request a code.
	 * The progress bar started here is stopped in finish, and toSendCode stops it again in its own
	 * finish.
	 */
	private void toJianCe(final String phone) {
		startProgressBar();
		FenvoLixRequest.getInstance().phoneBeRegester(phone, new HttpBack() {

			@Override
			public void success(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String status = jsonObject.optString("status");
					if (status.equals("1")) {
						ToastHelper.show("该号码未被注册，请重新输入...");
					} else {
						toSendCode(phone);
					}
				} catch (Exception e) {
					e.printStackTrace();

					ToastHelper.show("验证码发送失败,请重新发送...");
				}
			}

			@Override
			public void failed(String response) {
				ToastHelper.show("验证码发送失败,请重新发送...");
			}

			@Override
			public void finish() {
				stopProgressBar();
			}
		});
	}

	private void toSendCode(final String send_phone) {
		FenvoLixRequest.getInstance().sendYanZhenForgetMes(send_phone, new HttpBack() {

			@Override
			public void success(String response) {
				// A body of "-1" means failure. Any other body is stored as the current code, and
				// the reset screen opens with the phone and can_update_phone set.
				if ("-1".equals(response)) {
					ToastHelper.show("验证码获取失败");
				} else {
					CTools.setCurYanZhengMa(response);

					Intent forget = new Intent(LoginActivity.this, ZHPwdActivity.class);
					forget.putExtra("send_phone", send_phone);
					forget.putExtra("can_update_phone", true);

					startActivity(forget);

				}
			}

			@Override
			public void failed(String response) {
				ToastHelper.show("验证码发送失败");
			}

			@Override
			public void finish() {
				stopProgressBar();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result that carries data reopens the keyboard; super is called only in that
		// case.
		if (data != null && resultCode == RESULT_OK) {
			handler.sendEmptyMessageDelayed(10086, 500);
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Returns true only when both the phone and the password text are non-empty.
	 */
	private boolean validata() {
		boolean flag = false;
		if (TextUtils.isEmpty(regist_phone)) {
			ToastHelper.show("请输入用户名");
		} else if (TextUtils.isEmpty(tv_mima.getText().toString())) {
			ToastHelper.show("请输入密码");
		} else {
			flag = true;
		}
		return flag;
	}

	private SharedPreferences sharedPreferencesScore;

	@Override
	protected void onDestroy() {
		// The IM connector and EventBus are undone only when isLogin is set, meaning initXiaoXi
		// connected and registered them.
		ProgressUtil.stopProgressBar();
		if (isDisConnectService) {
			CTools.disconnect(this);
		}
		if (isLogin) {
			imServiceConnector.disconnect(this);
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	// 键盘

	public static int softKeyBordHeight = 0;

	/**
	 * 获取软件盘的高度
	 * 
	 * @return
	 */
	private int getSupportSoftInputHeight() {
		// Height is the root view height minus the bottom of the visible frame. For example, 1920
		// - 1120 = 800, which is stored. Values from 1 to 200 are returned but not stored, so
		// small insets are not taken for a keyboard; negative values are logged and returned as 0.
		Rect r = new Rect();
		/**
		 * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
		 * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
		 */
		getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		// 获取屏幕的高度
		int screenHeight = getWindow().getDecorView().getRootView().getHeight();
		// 计算软件盘的高度
		int softInputHeight = screenHeight - r.bottom;

		if (softInputHeight < 0) {
			LogHelper.w("EmotionKeyboard--Warning: value of softInputHeight is below zero!");
		}
		if (softInputHeight <= 0) {
			softInputHeight = 0;
		} else {
			if (softInputHeight > 200 && softKeyBordHeight != softInputHeight) {
				softKeyBordHeight = softInputHeight;
				H_Util.setSoftKeyBordHeight(softInputHeight);
			}
		}
		return softInputHeight;
	}

	@Override
	public void onBackPressed() {
		// Unlike the back area, this checks only isappxgmm and passes neither isjichu nor the
		// phone.
		if (isappxgmm) {
			Intent intent = new Intent(LoginActivity.this, ZhuCe_nActivity.class);
			intent.putExtra("isappxgmm", isappxgmm);
			startActivity(intent);
		} else if (canup) {
			Intent intent = new Intent(LoginActivity.this, NavigationActivity.class);
			startActivity(intent);
		}
		finish();
	}

	/**
	 * Builds a message from the current user to id "1" with type "100" and clears its id.
	 * buildForSend gets the user id parsed as an int, so a non-numeric id throws. After sending,
	 * have_score is set to "1" in sharedPreferencesScore.
	 */
	public void sendMessage() {

		XiaoMiShuMessage msg = new XiaoMiShuMessage();
		msg.setFrom_name(H_Util.getNickName());
		msg.setTo_id("1");
		msg.setFrom_id(H_Util.getUserId());
		msg.setTo_name("快聘小秘书");
		msg.setFrom_avatar(H_Util.getUserAvatar());
		msg.setFrom_type("100");

		msg.resetMsgId();
		msg.setId(null);
		msg.buildForSend(Integer.parseInt(H_Util.getUserId()), 1);

		IMMessageManager.instance().sendXMSMessage(msg);

		SharedPreferences.Editor edito = sharedPreferencesScore.edit();
		edito.putString("have_score", "1");
		edito.apply();
	}

	private IMService imService;

	/**
	 * A repeat call first undoes the earlier binding and registration. The login-server address
	 * gets its default only when empty. isLogin is then set so onDestroy cleans up, and
	 * isLoginOver is reset for this attempt.
	 */
	protected void initXiaoXi() {
		if (isInitXiaoXi) {
			imServiceConnector.disconnect(this);
			EventBus.getDefault().unregister(this);
		}
		isInitXiaoXi = true;
		// 初始化系统配置
		SystemConfigSp.instance().init(getApplicationContext());
		if (TextUtils.isEmpty(SystemConfigSp.instance().getStrConfig(SystemConfigSp.SysCfgDimension.LOGINSERVER))) {
			SystemConfigSp.instance().setStrConfig(SystemConfigSp.SysCfgDimension.LOGINSERVER, UrlConstant.ACCESS_MSG_ADDRESS);
		}
		// 后台服务连接/自动登录/IMLoginManager:监听登录状态
		imServiceConnector.connect(LoginActivity.this);
		EventBus.getDefault().register(LoginActivity.this);
		initAutoLogin();
		// Starts the socket chain in the main handler (5, then 10).
		handler.sendEmptyMessage(5);
		isLogin = true;
		isLoginOver = false;

	}

	/**
	 * When false, the connection callback ignores a saved identity; initAutoLogin sets it from the
	 * intent.
	 */
	private boolean autoLogin = true;
	private boolean isLogin = false;
	private boolean isInitXiaoXi = false;

	/**
	 * A missing service, manager or preferences object, or any exception, takes the no-identity
	 * path. A saved identity with a non-empty password and autoLogin set logs in with that
	 * identity.
	 */
	private IMServiceConnector imServiceConnector = new IMServiceConnector() {
		@Override
		public void onIMServiceConnected() {

			LogHelper.d("login#onIMServiceConnected");
			imService = imServiceConnector.getIMService();
			try {
				if (imService == null) {
					handleNoLoginIdentity();
					return;
				}
				IMLoginManager loginMgr = imService.getLoginManager();
				LoginSp loginSp = imService.getLoginSp();

				if (loginMgr == null || loginSp == null) {
					handleNoLoginIdentity();
					return;
				}

				LoginSp.SpLoginIdentity loginIdentity = loginSp.getLoginIdentity();
				if (loginIdentity == null || TextUtils.isEmpty(loginIdentity.getPwd()) || !autoLogin) {
					handleNoLoginIdentity();
				} else {
					handleGotLoginIdentity(loginIdentity);
				}
			} catch (Exception e) {
				LogHelper.w("loadIdentity failed");
				handleNoLoginIdentity();
			}
		}

		@Override
		public void onServiceDisconnected() {
		}
	};

	/**
	 * True unless the intent carries login_not_auto set to true.
	 */
	private boolean shouldAutoLogin() {
		// 检测是否需要自动登录
		boolean flag = true;
		Intent intent = getIntent();
		if (intent != null) {
			flag = !intent.getBooleanExtra("login_not_auto", false);
		}
		return flag;
	}

	private void initAutoLogin() { // 设置自动登录
		autoLogin = shouldAutoLogin();
		if (autoLogin) {
			AnimationUtils.loadAnimation(this, R.anim.login_splash);
		}
	}

	/**
	 * Logs in to the IM service with the username and password from H_Util. Without a service or
	 * login manager it ends the attempt at once with the failure toast.
	 */
	public void attemptLogin() {
		LogHelper.i(H_Util.getUserName() + ":帐号");
		if (imService == null || imService.getLoginManager() == null) {
			isLoginOver = true;
			tv_denglu.setEnabled(true);
			ProgressUtil.stopProgressBar();
			ToastHelper.show("登录失败，请重新登录");
			return;
		}
		imService.getLoginManager().login(H_Util.getUserName(), H_Util.getPassWordd());
	}

	/**
	 * Reset in onCreate and initXiaoXi, and set by whichever success or failure branch ends the
	 * attempt first.
	 */
	private boolean isLoginOver = false;

	/**
	 * Waits 200 ms, then logs in with the saved identity.
	 */
	private void handleGotLoginIdentity(final LoginSp.SpLoginIdentity loginIdentity) {
		handler.postDelayed(new Runnable() {
			// 延时一段时间执行登录
			@Override
			public void run() {
				if (imService == null || imService.getLoginManager() == null) {
					ToastHelper.show(getString(R.string.login_failed));
					showLoginPage();
				}
				imService.getLoginManager().login(loginIdentity);
			}
		}, 200);
	}

	/**
	 * After 200 ms this reaches attemptLogin through showLoginPage.
	 */
	private void handleNoLoginIdentity() {
		handler.postDelayed(new Runnable() {
			// 延时一段时间执行登录

			@Override
			public void run() {
				showLoginPage();
			}
		}, 200);
	}

	private void showLoginPage() {
		attemptLogin();
	}

	/**
	 * Delivered on the main thread because this activity registered with EventBus in initXiaoXi.
	 * Both success events go to toGame, both failure events end the attempt once, and other events
	 * are ignored.
	 */
	public void onEventMainThread(LoginEvent event) {
		switch (event) {
		case LOCAL_LOGIN_SUCCESS:
		case LOGIN_OK:
			toGame();
			break;
		case LOGIN_AUTH_FAILED:
		case LOGIN_INNER_FAILED:
			if (!isLoginOver) {
				isLoginOver = true;
				tv_denglu.setEnabled(true);
				ProgressUtil.stopProgressBar();
				ToastHelper.show("登录失败，请重新登录");
			}
			break;
		}
	}

	/**
	 * Failing to reach the message server, or to get its address, ends the attempt like a login
	 * failure.
	 */
	public void onEventMainThread(SocketEvent event) {
		switch (event) {
		case CONNECT_MSG_SERVER_FAILED:
		case REQ_MSG_SERVER_ADDRS_FAILED:
			if (!isLoginOver) {
				isLoginOver = true;
				tv_denglu.setEnabled(true);
				ProgressUtil.stopProgressBar();
				ToastHelper.show("登录失败，请重新登录");
			}
			break;
		}
	}

	/**
	 * Saves regist_phone as recordPhone when the stored value does not end with the logged-in
	 * username; this runs even after the attempt has ended.
	 */
	public void toGame() {

		CTools.getSessionIstopOrRemind();

		boolean isPhone = CTools.recordPhone.endsWith(H_Util.getUserName());
		if (!isPhone) {
			CTools.recordPhone = regist_phone;
			SharedPreferences createPackageContext = getSharedPreferences("com.fenvolix.app.activity", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = createPackageContext.edit();
			edit.putString("record_phone", CTools.recordPhone);

			edit.apply();
		}

		// Only the first call per attempt resends socket message 5, opens the database, resets
		// images and flags, and broadcasts the login. It then opens the first profile screen for
		// isInfoWs 1, the second for 2, and navigation otherwise, before finishing.
		if (!isLoginOver) {
			isLoginOver = true;
			tv_denglu.setEnabled(true);
			handler.sendEmptyMessage(5);
			H_Util.setIsLogin(true);
			SQLOperator.getInstance().OpenDb(this);

			ImageUtil.destroy();
			ImageUtil.reInit();
			dConfig.isReLogin = true;
			H_Util.isGrInfoGB = true;
			NavigationActivity.isShouldReLogin = false;
			NavigationActivity.isonPause = false;
			NavigationActivity.isShowTips = true;

			sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_USER_LOGIN"));

			int isInfoWS = H_Util.isInfoWs();

			if (isInfoWS == 1) {
				Intent intent = new Intent(this, WSZiLiaoOActivity.class);
				startActivity(intent);
			} else if (isInfoWS == 2) {
				Intent intent = new Intent(this, WSZLTActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, NavigationActivity.class);
				intent.putExtra("xiaoxi_fail", false);
				intent.putExtra("locao_fail", false);
				startActivity(intent);
			}

			finish();
		}

	}

	// 监听输入法

	private Handler keybordHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 1 measures again and reposts itself every 500 ms until a height above 200 is
			// stored, then stops and clears the pending state.
			if (msg.what == 1) {
				if (softKeyBordHeight <= 0) {
					// 如果没有获取到keyborder的高度
					getSupportSoftInputHeight();
					if (softKeyBordHeight <= 0) {
						this.sendEmptyMessageDelayed(1, 500);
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
	 * Tracks the password field: any non-blank text enables the button and switches its
	 * background; blank text disables it again.
	 */
	private TextWatcher registWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String mobile = s.toString().trim();

			if (mobile.length() > 0) {
				tv_denglu.setEnabled(true);
				tv_denglu.setBackgroundResource(R.drawable.reg_bottom_n);
			} else {
				tv_denglu.setEnabled(false);
				tv_denglu.setBackgroundResource(R.drawable.shape_regist_noclick);

			}
		}
	};

	/**
	 * On finger lift, if no poll is pending and the height is unknown, it measures once and starts
	 * polling if that fails. It returns false so the EditText still handles focus and the cursor.
	 */
	private View.OnTouchListener editTextTouch = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				if (keybordHandler != null && !keybordHandler.hasMessages(1) && softKeyBordHeight <= 0) {
					getSupportSoftInputHeight();// 如果没有获取到keyborder的高度
					if (softKeyBordHeight <= 0) {
						keybordHandler.sendEmptyMessageDelayed(1, 500);
					}
				}
				break;
			}

			return false;
		}
	};

	/**
	 * Message 611 is a time limit: WAIT_TIME_PROCESS after startProgressBar it closes the bar
	 * through stopProgressBar_2.
	 */
	protected Handler processHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 611) {
				ProgressUtil.stopProgressBar_2();
			}
		}
	};

	/**
	 * Each call shows the bar and schedules its own 611 time limit.
	 */
	public void startProgressBar() {
		ProgressUtil.startProgressBar(this);
		processHandler.sendEmptyMessageDelayed(611, dConfig.WAIT_TIME_PROCESS);
	}

	public void stopProgressBar() {
		ProgressUtil.stopProgressBar_1();
	}

	/**
	 * 显示输入法
	 */
	public static void toggleSoftInput(View view) {

		// Flag 0 is a plain request to show the keyboard for this view.
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		if (imm != null) {
			imm.showSoftInput(view, 0);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
		// Activity.onTouchEvent only receives touches that no view consumed, so a press on empty
		// space hides the keyboard; super still handles the event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}
}
