/*
 * Lists the replies under a comment, each as one TextView reading "replier 回复 target : content"
 * with both names coloured. The names carry click spans whose handlers do nothing, while tapping
 * the content sets a hint and opens a bottom PopupWindow with a text field and send button. That
 * popup is created once in the constructor and reused. Each opening rebinds send so it reports the
 * tapped row, the trimmed input and Replay_commentID through Notify.sendPinLun, then closes the
 * popup.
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

import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.NolineclickableSpan;
import com.fenvolix.faxian.bean.ReplayCommentListBean;

import java.util.ArrayList;

public class PinLunDetailReplyAdapter extends BaseAdapter {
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
	 * initEditWindow runs here, so the popup and its views exist before any row can call
	 * showDiscuss.
	 */
	public PinLunDetailReplyAdapter(Context context, ArrayList<ReplayCommentListBean> list, String Replay_commentID, Notify notify) {
		this.Replay_commentID = Replay_commentID;
		this.mContext = context;
		this.notify = notify;
		this.mList = list;
		initEditWindow();
	}

	/**
	 * mList.get(position) is read when send is pressed, not when the box opens, so the row must
	 * still be at that index then.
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
		editWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		editWindow.showAtLocation(new View(this.mContext), Gravity.BOTTOM, 0, 0);
		// Casting mContext to Activity below means this adapter needs an Activity context, or a
		// ClassCastException is thrown.
		manager = (InputMethodManager) this.mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
		manager.showSoftInputFromInputMethod(((Activity) this.mContext).getWindow().getDecorView().getWindowToken(), 0);
		manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		// The dismiss listener also runs dissMissDiscuss, so closing by an outside tap clears
		// focus the same way as sending does.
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

	public void initEditWindow() {
		View editView = LayoutInflater.from(mContext).inflate(R.layout.friend__replay_input, null);
		this.editWindow = new PopupWindow(editView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Getting a drawable from a colour resource gives the popup a plain fill of that colour as
		// its background.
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
		// Final copy of position so the span handlers below can read it when tapped.
		final int C_P = position;
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_weidongdetail_reply_item, null, false);
			viewHolder.tv_weidong_detail_reply_content = (TextView) convertView.findViewById(R.id.tv_weidong_detail_reply_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Span offsets come from string lengths: for replier "Li", target "Wang" and content "hi",
		// the text is "Li 回复 Wang : hi", so the names are coloured at 0–2 and 6–10 and the content
		// span covers 13–15.
		SpannableString ss = new SpannableString((mList.get(C_P).getReplay_user_name() + " 回复 " + mList.get(C_P).getBe_replay_user_name() + " : " + mList.get(C_P).getReplay_comment_content()));
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a76ac")), 0, mList.get(C_P).getReplay_user_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a76ac")), (mList.get(C_P).getReplay_user_name() + " 回复 ").length(), (mList.get(C_P).getReplay_user_name() + " 回复 " + mList.get(C_P).getBe_replay_user_name()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// These name spans have empty handlers, so taps on either name have no effect.
		ss.setSpan(new NolineclickableSpan() {
			public void onClick(View widget) {
			}
		}, 0, mList.get(C_P).getReplay_user_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new NolineclickableSpan() {
			public void onClick(View widget) {
			}
		}, (mList.get(C_P).getReplay_user_name() + " 回复 ").length(), (mList.get(C_P).getReplay_user_name() + " 回复 " + mList.get(C_P).getBe_replay_user_name()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		ss.setSpan(new NolineclickableSpan() {
			public void onClick(View v) {
				// The hint names the person being answered, in grey, before the box opens for this
				// row.
				replyEdit.setHint("回复" + mList.get(C_P).getReplay_user_name() + "：");
				replyEdit.setHintTextColor(Color.parseColor("#aaaaaa"));
				showDiscuss(C_P);

			}
		}, (mList.get(C_P).getReplay_user_name() + " 回复 " + mList.get(C_P).getBe_replay_user_name() + " : ").length(), (mList.get(C_P).getReplay_user_name() + " 回复 " + mList.get(C_P).getBe_replay_user_name() + " : " + mList.get(C_P).getReplay_comment_content()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		viewHolder.tv_weidong_detail_reply_content.setText(ss);
		// LinkMovementMethod makes the TextView route taps to the click spans; without it none of
		// the three spans would respond.
		viewHolder.tv_weidong_detail_reply_content.setMovementMethod(LinkMovementMethod.getInstance());
		return convertView;
	}

	class ViewHolder {
		TextView tv_weidong_detail_reply_content;
	}
}
