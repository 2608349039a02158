/*
 * Shows replies in a ListView as "replier 回复 target : content", colouring both names and making
 * them tappable with toasts, while a tap on the content opens a reply box at the bottom of the
 * screen. The box is one PopupWindow built in the constructor and reused for every row.
 * showDiscuss rebinds the send button each time so it sends for the row last tapped. Sending hands
 * that row's bean, the trimmed text and Replay_commentID to Notify.sendPinLun, then closes the
 * box.
 */
package com.fenvolix.geren.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.NolineclickableSpan;
import com.fenvolix.faxian.bean.ReplayCommentListBean;

import java.util.ArrayList;

public class LiuYanBottomViewAdapter extends BaseAdapter {
	private Context mContext;
	private String Replay_commentID = "";//回复列表的id
	private ArrayList<ReplayCommentListBean> mList;//回复内容列表
	private PopupWindow editWindow;
	private InputMethodManager manager;
	private EditText replyEdit;
	private Button sendBtn;

	private Notify notify;

	public interface Notify {
		void sendPinLun(ReplayCommentListBean bean, String content, String commentId);

		void refresh();
	}

	/**
	 * The Context must be an Activity, because showDiscuss casts it to one to reach the window
	 * token.
	 */
	public LiuYanBottomViewAdapter(Context context, ArrayList<ReplayCommentListBean> list, String Replay_commentID, Notify notify) {
		this.Replay_commentID = Replay_commentID;
		this.mContext = context;
		this.notify = notify;
		this.mList = list;
		initEditWindow();
	}

	/**
	 * Setting the send listener here replaces the one from any earlier tap, so a click sends for
	 * this position only.
	 */
	private void showDiscuss(final int position) {
		replyEdit.setFocusable(true);
		replyEdit.requestFocus();
		sendBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//发送评论
				notify.sendPinLun(mList.get(position), replyEdit.getText().toString().trim(), Replay_commentID);
				dissMissDiscuss();
			}
		});
		editWindow.setFocusable(true);
		editWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		// The later call sets the mode the window keeps, so ADJUST_RESIZE is in effect while it is
		// shown.
		editWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		editWindow.showAtLocation(new View(this.mContext), Gravity.BOTTOM, 0, 0);
		manager = (InputMethodManager) this.mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
		manager.showSoftInputFromInputMethod(((Activity) this.mContext).getWindow().getDecorView().getWindowToken(), 0);
		manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		editWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				dissMissDiscuss();
			}
		});
	}

	// 关闭PopupWindow
	private void dissMissDiscuss() {
		editWindow.setFocusable(false);
		editWindow.dismiss();
	}

	/**
	 * Creates the popup focusable and outside-touchable, full width with wrapped height, and finds
	 * the reply field and send button that showDiscuss later drives.
	 */
	public void initEditWindow() {
		View editView = LayoutInflater.from(mContext).inflate(R.layout.friend__replay_input, null);
		this.editWindow = new PopupWindow(editView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.editWindow.setBackgroundDrawable(this.mContext.getResources().getDrawable(com.fenvolix.app.activity.R.color.white));
		this.editWindow.setOutsideTouchable(true);
		this.editWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		this.replyEdit = ((EditText) editView.findViewById(R.id.reply));
		this.sendBtn = ((Button) editView.findViewById(R.id.send_msg));
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Position is copied into a final local so the anonymous spans can read it when tapped.
		final int C_P = position;
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.liuyanbottomview_item, null, false);
			viewHolder.tv_pinglun = (TextView) convertView.findViewById(R.id.tv_pinglun);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// For replier "Li", target "Wang" and content "hi" the text is "Li 回复 Wang : hi"; " 回复 "
		// is four characters, so the replier spans 0–2, the target 6–10 and the content 13–15.
		SpannableString ss = new SpannableString((mList.get(C_P).getReplay_user_name() + " 回复 " + mList.get(C_P).getBe_replay_user_name() + " : " + mList.get(C_P).getReplay_comment_content()));
		// Exclusive at both ends, so text typed at the edges is not coloured.
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), 0, mList.get(C_P).getReplay_user_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), (mList.get(C_P).getReplay_user_name() + " 回复 ").length(), (mList.get(C_P).getReplay_user_name() + " 回复 " + mList.get(C_P).getBe_replay_user_name()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Covers the same range as the first colour span, adding a tap action on top of the
		// colour.
		ss.setSpan(new NolineclickableSpan() {
			public void onClick(View widget) {
				ToastHelper.show("点击了回复者");
			}
		}, 0, mList.get(C_P).getReplay_user_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new NolineclickableSpan() {
			public void onClick(View widget) {
				ToastHelper.show("点击了被回复者");
			}
		}, (mList.get(C_P).getReplay_user_name() + " 回复 ").length(), (mList.get(C_P).getReplay_user_name() + " 回复 " + mList.get(C_P).getBe_replay_user_name()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// A tap on the content sets the hint to answer the replier and opens the box for this row.
		ss.setSpan(new NolineclickableSpan() {
			public void onClick(View v) {
				replyEdit.setHint("回复" + mList.get(C_P).getReplay_user_name() + "：");
				replyEdit.setHintTextColor(Color.parseColor("#aaaaaa"));
				showDiscuss(C_P);

			}
		}, (mList.get(C_P).getReplay_user_name() + " 回复 " + mList.get(C_P).getBe_replay_user_name() + " : ").length(), (mList.get(C_P).getReplay_user_name() + " 回复 " + mList.get(C_P).getBe_replay_user_name() + " : " + mList.get(C_P).getReplay_comment_content()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolder.tv_pinglun.setText(ss);
		// Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
		viewHolder.tv_pinglun.setMovementMethod(LinkMovementMethod.getInstance());
		return convertView;
	}

	class ViewHolder {
		TextView tv_pinglun;
	}
}
