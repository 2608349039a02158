/*
 * Implements the registration screen, where the user enters a name, an 11-digit phone number and a
 * password. Pressing next validates the fields and shows a confirmation dialog. Confirming asks
 * the server whether the phone is free. If it is, the input goes into the shared Contentbean.user
 * and a verification code is requested before ZhuCeYanZhengActivity opens. If it is not, a second
 * dialog offers to switch to LoginActivity. Static fields keep a draft of the input between
 * instances, and a Handler polls the soft-keyboard height into LoginActivity.softKeyBordHeight.
 */
package com.fenvolix.app.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.geren.activity.YongHuXieYiActivity;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import org.json.JSONObject;

import java.util.regex.Pattern;

public class Mobile_Verification extends MyBaseActivity implements
		View.OnClickListener {
	/**
	 * Draft input shared across instances: saved when back is pressed, restored in onCreate, and
	 * cleared only when the user confirms cancelling.
	 */
	public static String scorePhone = "";
	public static String scoreKeyWord = "";
	public static String scoreName = "";

	private RelativeLayout layout_back;
	private EditText edt_mobile;
	private EditText edt_password;
	private Button btn_next;
	private ImageView clear;
	/**
	 * Password visibility toggle; false (the default) means the password is masked.
	 */
	boolean flag;
	private EditText edt_name;
	private TextView tv_xieyi;
	private InputMethodManager inputManager = null;

	/**
	 * In all three dialogs, a clicked view tagged 0 is the confirm button and one tagged 1 is the
	 * cancel button.
	 */
	MyAlertDialog phoneDialog, noteDialog, cancelDialog;

	/**
	 * Matches one character from the U+1F000–U+1F7FF surrogate-pair ranges or from U+2600–U+27FF,
	 * which rejects emoji and symbol characters in the name.
	 */
	String ma = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";

	private SharedPreferences sharedPreferences = null;
	private SharedPreferences.Editor editor = null;
	private String inputPhone = "";

	/**
	 * Unregisters itself before finishing, which is why onDestroy has to tolerate a second
	 * unregister.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			unregisterReceiver(this);
			((Activity) context).finish();
		}
	};

	/**
	 * Message 1 is a poll that retries every 300 ms while the measured keyboard height stays at or
	 * below 0, and stops once a height is known.
	 */
	private Handler keybordHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (LoginActivity.softKeyBordHeight <= 0) {
					getSupportSoftInputHeight();
					if (LoginActivity.softKeyBordHeight <= 0) {
						keybordHandler.sendEmptyMessageDelayed(1, 300);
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
	 * On finger lift, if no poll is pending and the height is unknown, measures now and starts
	 * polling when the keyboard is not yet up. Returning false lets the EditText still take focus
	 * and the touch.
	 */
	private View.OnTouchListener editTextTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP && keybordHandler != null
					&& !keybordHandler.hasMessages(1)) {
				if(LoginActivity.softKeyBordHeight<=0){
					getSupportSoftInputHeight();
					if (LoginActivity.softKeyBordHeight <= 0) {
						keybordHandler.sendEmptyMessageDelayed(1, 300);
					}
				}
			}
			return false;
		}
	};

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.prove_message);

		sharedPreferences = this.getSharedPreferences("user", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();

		initAlertDialog();

		layout_back = (RelativeLayout) findViewById(R.id.layout_back);
		edt_mobile = (EditText) findViewById(R.id.edt_mobile);
		edt_password = (EditText) findViewById(R.id.edt_password);
		btn_next = (Button) findViewById(R.id.btn_next);
		clear = (ImageView) findViewById(R.id.clear);
		edt_name= (EditText) findViewById(R.id.edt_xingming);
		tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
		tv_xieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_xieyi.getPaint().setAntiAlias(true);

		H_Util.setEtFilter(edt_name);

		layout_back.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		clear.setOnClickListener(this);
		tv_xieyi.setOnClickListener(this);
		// With ADJUST_NOTHING the window is not resized, so the keyboard height has to be read
		// from the visible display frame.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		inputManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Clears any code kept from an earlier attempt before a new one is requested.
		CTools.setCurYanZhengMa("");

		registerBroderCast();
		if (!scorePhone.isEmpty()) {
			edt_mobile.setText(scorePhone);

		}

		if (!scoreName.isEmpty()) {
			edt_name.setText(scoreName);
		}

		if (!scoreKeyWord.isEmpty()) {
			edt_password.setText(scoreKeyWord);
		}


		edt_password.setOnTouchListener(editTextTouch);

		// Seeds the shared height from H_Util only when nothing has been measured yet.
		if (LoginActivity.softKeyBordHeight == 0) {
			LoginActivity.softKeyBordHeight = H_Util.getSoftKeyBordHeight();
		}

	}

	private void initAlertDialog() {
		phoneDialog = new MyAlertDialog(Mobile_Verification.this,
				new MyAlertDialog.MyClickLinstener() {

					@Override
					public void onClick(View v) {
						if ((int) v.getTag() == 0) {

							phoneDialog.dismiss();
							startProgressBar();

							final String str = edt_mobile.getText().toString()
									.trim();
							FenvoLixRequest.getInstance().phoneBeRegester(str,
									new HttpBack() {
										@Override
										public void success(String response) {

											try {
												JSONObject jsonObject = new JSONObject(
														response);
												// Status "1" continues the registration. Any other
												// status, including a missing one, shows the
												// "already registered, log in instead?" prompt.
												if (jsonObject.optString(
														"status").equals("1")) {

													// Must run before sendYanZhenMes, because that call
													// reads the phone number back from Contentbean.user.
													initUser();

													FenvoLixRequest
															.getInstance()
															.sendYanZhenMes(
																	Contentbean.user
																			.getUser_tel(),
																	new HttpBack() {
																		@Override
																		public void success(
																				String response) {
																			ProgressUtil.stopProgressBar();
																			// A body of "-1" means the daily verification limit
																			// has been reached. Any other body is stored as the
																			// current code for the next screen.
																			if ("-1"
																					.equals(response)) {
																				ToastHelper
																						.show("今日验证次数已达上限");

																			} else {

																				CTools.setCurYanZhengMa(response);
																				Intent intent = new Intent(
																						Mobile_Verification.this,
																						ZhuCeYanZhengActivity.class);
																				startActivity(intent);
																			}
																		}

																		@Override
																		public void failed(
																				String response) {
																			ToastHelper.show("验证码获取失败");
																		}

																		@Override
																		public void finish() {
																			btn_next.setEnabled(true);
																			ProgressUtil.stopProgressBar();
																		}
																	});
												} else {
													stopProgressBar();
													noteDialog
															.setTitle("手机号已注册，确认使用该手机号登录？");
													noteDialog.show();
													// Kept so that confirming noteDialog can hand this
													// number to LoginActivity.
													inputPhone = str;
													btn_next.setEnabled(true);

												}

											} catch (Exception e) {
												ToastHelper.show("请求失败，网络不给力!");
												stopProgressBar();
												btn_next.setEnabled(true);
											}

										}

										@Override
										public void failed(String response) {
											ToastHelper.show("请求失败，网络不给力!");
											btn_next.setEnabled(true);
											stopProgressBar();
										}

										@Override
										public void finish() {
											stopProgressBar();
											btn_next.setEnabled(true);

										}

									});


						} else if ((int) v.getTag() == 1) {
							phoneDialog.dismiss();
							btn_next.setEnabled(true);

						}

					}
				});
		noteDialog = new MyAlertDialog(Mobile_Verification.this,
				new MyAlertDialog.MyClickLinstener() {

					@Override
					public void onClick(View v) {
						if ((int) v.getTag() == 0) {

							noteDialog.dismiss();
							btn_next.setEnabled(true);
							// Hands the number to LoginActivity through a CTools field rather than
							// an intent extra.
							CTools.tempPhone = inputPhone;
							Intent intent = new Intent(Mobile_Verification.this,
									LoginActivity.class);
							startActivity(intent);
						} else if ((int) v.getTag() == 1) {
							noteDialog.dismiss();
							btn_next.setEnabled(true);

						}

					}
				});
		cancelDialog = new MyAlertDialog(Mobile_Verification.this,
				new MyAlertDialog.MyClickLinstener() {

					@Override
					public void onClick(View v) {
						if ((int) v.getTag() == 0) {

							cancelDialog.dismiss();
							btn_next.setEnabled(true);
							// Empties the draft so the next visit starts blank.
							scorePhone = "";
							scoreKeyWord = "";
							scoreName="";
							finish();
						} else if ((int) v.getTag() == 1) {
							cancelDialog.dismiss();
							btn_next.setEnabled(true);

						}

					}
				});

	}

	@Override
	protected void onPause() {
		super.onPause();
		// A poll still pending when the screen pauses is cancelled and flagged, so that onResume
		// restarts it immediately instead of polling in the background.
		if (keybordHandler != null && keybordHandler.hasMessages(1)) {
			needKaiQiHandler = true;
			keybordHandler.removeMessages(1);
		}
	}

	private boolean needKaiQiHandler = false;


	@Override
	protected void onResume() {
		super.onResume();
		if (needKaiQiHandler) {
			needKaiQiHandler = false;
			if (keybordHandler != null) {
				keybordHandler.sendEmptyMessage(1);
			}
		}
	}

	void initUser() {
		// Phone and password are trimmed, but the name is copied untrimmed into both the user name
		// and the nick name.
		Contentbean.user.setUser_tel(edt_mobile.getText().toString().trim());
		Contentbean.user.setUser_password(edt_password.getText().toString()
				.trim());
		Contentbean.user.setUser_name(edt_name.getText()+"");
		Contentbean.user.setNick_name(edt_name.getText()+"");
	}

	@Override
	public void onClick(View v) {

		// Hides the keyboard for every click before dispatching by view id.
		inputManager.hideSoftInputFromWindow(edt_mobile.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(edt_password.getWindowToken(), 0);
		switch (v.getId()) {
			case R.id.layout_back:

				// The phone draft is stored untrimmed, while the other two fields are trimmed.
				scorePhone = edt_mobile.getText().toString();
				scoreKeyWord = edt_password.getText().toString().trim();
				scoreName=edt_name.getText().toString().trim();

				// If any field is non-empty the user is asked to confirm cancelling; if all three
				// are empty the screen closes directly.
				if ((scorePhone != null && !scorePhone.isEmpty())
						|| (scoreKeyWord != null && !scoreKeyWord.isEmpty())||(scoreName!=null&& !scoreName.isEmpty())) {
					cancelDialog.setTitle("确认取消注册?");
					cancelDialog.show();
				} else {
					finish();
				}

				break;
			case R.id.btn_next:

				String name=edt_name.getText().toString().trim();
				String mobile = edt_mobile.getText().toString().trim();
				String password = edt_password.getText().toString().trim();

				if (TextHelper.isEmpty(name)) {
					ToastHelper.show("用户名不能为空!");
					return;
				}
				// find() rejects the name if a match occurs anywhere in it, so "Tom☀" fails on its
				// last character.
				if (Pattern.compile(ma).matcher(name).find()) {
					ToastHelper.show("用户名不能出现非法字符!");
					return;
				}

				if (TextHelper.isEmpty(mobile)) {
					ToastHelper.show("手机号不能为空");
					return;
				}
				// Only the length is checked here. For example, "1380013800" has 10 characters and
				// is rejected.
				if (mobile.length() != 11) {
					ToastHelper.show("手机号码格式不正确");
					return;
				}

				if (TextHelper.isEmpty(password)) {
					ToastHelper.show("密码不能为空");

					return;
				}
				if (password.length() < 6) {
					ToastHelper.show("密码不少于6位");

					return;
				}
				if (!CTools.isFuHeShuRu(password, 1, 1, 0, 0, 0, 0)) {
					ToastHelper.show("密码只能是数字或字母的组合");
					return;
				}
				// Stays disabled until a dialog button or a request callback re-enables it, which
				// blocks duplicate submissions while the dialog or request is open.
				btn_next.setEnabled(false);



				String note = "确认手机号码 ";
				String phone = note + mobile;

				SpannableString title = new SpannableString(phone);

				ForegroundColorSpan span = new ForegroundColorSpan(
						Color.parseColor("#ff5858"));
				// The span starts after the 7-character prefix, so with an 11-digit number only
				// characters 7–18 (the number itself) are colored.
				title.setSpan(span, note.length(), phone.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				phoneDialog.setTitle(title);
				phoneDialog.show();


				break;
			case R.id.clear:
				// Each tap flips between plain and masked text and swaps the eye icon to match.
				flag = !flag;
				if (flag) {
					clear.setImageResource(R.drawable.bc_login_xianshimima_pre);
					edt_password
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
				} else {
					clear.setImageResource(R.drawable.bc_login_xianshimima);
					edt_password
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());

				}
				edt_password.postInvalidate();
				// Moves the caret to the end so it stays after the last character once the
				// transformation has been swapped.
				CharSequence charSequence = edt_password.getText();
				if (charSequence instanceof Spannable) {
					Spannable spannable = (Spannable) charSequence;
					Selection.setSelection(spannable, charSequence.length());
				}
				break;
			case R.id.tv_xieyi:
				Intent yonghuxieyi = new Intent(this,
						YongHuXieYiActivity.class);
				yonghuxieyi.putExtra("type", 0);
				startActivity(yonghuxieyi);
			default:
				break;
		}
	}

	/**
	 * Any broadcast with action CTools.PAGENAME closes this screen.
	 */
	public void registerBroderCast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(CTools.PAGENAME);
		registerReceiver(broadcastReceiver, filter);
	}

	/**
	 * Keyboard height is the root view height minus the bottom of the visible frame; for example,
	 * 1920 − 1100 = 820. Only values above 200 are treated as a keyboard and saved, both to
	 * LoginActivity and through H_Util. Values from 1 to 200 are returned but not saved, and
	 * negative values are logged and returned as 0.
	 */
	private int getSupportSoftInputHeight() {
		Rect r = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		int screenHeight = getWindow().getDecorView().getRootView().getHeight();
		int softInputHeight = screenHeight - r.bottom;

		if (softInputHeight < 0) {
			LogHelper
					.w("EmotionKeyboard--Warning: value of softInputHeight is below zero!");
		}
		if (softInputHeight <= 0) {

			softInputHeight = 0;

		} else {

			if (softInputHeight > 200
					&& LoginActivity.softKeyBordHeight != softInputHeight) {
				LoginActivity.softKeyBordHeight = softInputHeight;
				H_Util.setSoftKeyBordHeight(softInputHeight);
			}

		}
		return softInputHeight;
	}

	@Override
	protected void onDestroy() {
		try {
			// Covers the case where no broadcast arrived, so the receiver is still registered.
			unregisterReceiver(broadcastReceiver);
		} catch (IllegalArgumentException e) {
			// already unregistered in onReceive
		}
		super.onDestroy();
	}
}
