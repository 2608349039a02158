/*
 * Shows a chat-style, pull-to-refresh list of items loaded page by page from the server, with an
 * emotion keyboard fragment for sending text. onCreate reads the session key, builds the views and
 * the keyboard panel, looks up the logged-in user and the peer, and then requests the first page.
 * Pulling down requests the next page and puts it in front of the items already shown. pushList
 * reverses each server batch and inserts type 9999 time items where neighbouring items are 300 or
 * more apart. Sent text goes out through the IM message manager, and a local copy is appended to
 * the adapter.
 */
package com.fenvolix.app.activity;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.core.utils.LogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.entity.TextMessage;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.manager.IMMessageManager;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.ui.base.TTBaseActivity;
import com.fenvolix.app.adapter.KuaiJieZpAdapter;
import com.fenvolix.app.bean.KuaijieZPBean;
import com.fenvolix.tools.keyboard.back.KeyBordClickBack;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;
import java.util.List;

/** 快捷找聘 */
public class KuaiJieZhaoPinActivity extends TTBaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	/**
	 * rl_touch is the view the emotion fragment binds to.
	 */
	private RelativeLayout rl_back, rl_touch;

	private PullToRefreshListView lv_kjMsg = null;

	private KuaiJieZpAdapter adapter;

	/**
	 * Backing list for the adapter; an initial load replaces this reference, and later loads are
	 * placed in front of its contents.
	 */
	private List<KuaijieZPBean> kjzpBeans = new ArrayList<KuaijieZPBean>();

	/**
	 * Scratch copy used only while an older page is being placed in front of the shown items.
	 */
	private List<KuaijieZPBean> kjzpBeans_temp = new ArrayList<KuaijieZPBean>();
	private String currentSessionKey;
	private UserEntity loginUser;
	private PeerEntity peerEntity;
	private EmotionMainFragment emotionMainFragment;
	private IMService imService;

	@Override
	protected void onCreate() {
		super.onCreate();
		PullToRefreshListView.setIsShowHeadLoadImageNull(false);
		setContentView(R.layout.activity_kuaijie_zhaopin);
		// readIntent must run before initView, because initCurEmoPannel reads currentSessionKey to
		// restore a draft.
		readIntent();
		initView();
		initData();
		// getData increments page before each request, so the first request asks for page 1.
		this.page = 0;
		getData(0);
	}

	private void initData() {
		loginUser = IMLoginManager.instance().getLoginInfo();
		peerEntity = IMSessionManager.instance().findPeerEntity(currentSessionKey);
	}

	private void readIntent() {
		currentSessionKey = getIntent().getStringExtra("chat_session_key");
	}

	public void initView() {
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
		lv_kjMsg = (PullToRefreshListView) findViewById(R.id.lv_kjzp);
		rl_touch = (RelativeLayout) findViewById(R.id.rl_touch);
		Drawable d = getResources().getDrawable(R.drawable.pull_to_refresh_indicator);
		// Converts 29 dp to pixels for the current density, for example 58 px at density 2.
		int distance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, getResources().getDisplayMetrics());
		d.setBounds(new Rect(0, distance, 0, distance));
		lv_kjMsg.getLoadingLayoutProxy().setLoadingDrawable(d);
		lv_kjMsg.getRefreshableView().setCacheColorHint(0xFFEBEBEB);
		lv_kjMsg.getRefreshableView().setSelector(new ColorDrawable(0xFFEBEBEB));

		lv_kjMsg.getRefreshableView().setOnTouchListener(lvPTROnTouchListener);
		lv_kjMsg.setOnRefreshListener(this);
		adapter = new KuaiJieZpAdapter(this, kjzpBeans);
		lv_kjMsg.setAdapter(adapter);

		initCurEmoPannel();
	}

	private View.OnTouchListener lvPTROnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false leaves every touch to the list's own handling.
			return false;
		}
	};

	private void initCurEmoPannel() {
		Class<? extends EmotionMainFragment> eClass = EmotionMainFragment.class;
		Bundle bundle = new Bundle();
		emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(eClass, bundle);
		emotionMainFragment.bindToContentView(rl_touch);
		emotionMainFragment.setBack(clickBack);
		emotionMainFragment.setEditTextSize(4000);

		// Restores the saved draft for this session into the input box, only when the map holds
		// the key.
		if (currentSessionKey != null && CTools.caogaoMap.containsKey(currentSessionKey)) {
			String caogaoText = CTools.getCaoGaoData(currentSessionKey);
			emotionMainFragment.setCaogaoText(caogaoText.trim());

		}

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	@Override
	public void onBackPressed() {
		// super pops the back-stack entry added for the emotion fragment if there is one; finish()
		// then closes the activity in either case.
		super.onBackPressed();
		if (emotionMainFragment != null) {
			emotionMainFragment.hide(false);
		}
		finish();
	}

	/**
	 * Last page number requested; it is incremented before each request and decremented on
	 * failure, so the next call asks for the same page again.
	 */
	int page = 0;

	public void getData(final int type) {
		page++;
		FenvoLixRequest.getInstance().getKuajieZPInfo(page, type, new HttpBack() {

			@Override
			public void success(String response) {
				LogHelper.e("kuaijiezhaop", "" + response);
				ArrayList<KuaijieZPBean> temps = KuaijieZPBean.newInstance(response);
				// Type 0 is the initial load and replaces the list; any other type is an older
				// page that goes in front of what is shown.
				List<KuaijieZPBean> sortTemps_0 = pushList(type, temps);
				if (type == 0) {
					kjzpBeans = sortTemps_0;
				} else {
					// Moves the shown items aside so that the new ones come first: shown [A, B]
					// plus new [X, Y] gives [X, Y, A, B].
					kjzpBeans_temp.clear();
					kjzpBeans_temp.addAll(kjzpBeans);
					kjzpBeans.clear();
					kjzpBeans.addAll(sortTemps_0);
					kjzpBeans.addAll(kjzpBeans_temp);
				}
				adapter.setData(kjzpBeans);
				adapter.notifyDataSetChanged();
				// Only the initial load scrolls to the last item.
				if (type == 0) {
					scrollTo_bottom();
				}
			}

			@Override
			public void finish() {

			}

			@Override
			public void failed(String response) {
				page--;
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		}
	}

	/** 获取历史 */
	public List<KuaijieZPBean> pushList(int modeLoad, ArrayList<KuaijieZPBean> temps) {
		// Builds the display order for one batch by emitting items from the last index to the
		// first; each time item copies the time of the real item that follows it. An empty batch
		// gives an empty list.
		List<KuaijieZPBean> newList = new ArrayList<KuaijieZPBean>();
		if (temps.size() != 0) {
			if (temps.size() == 1) {
				boolean needAddTime = false;
				// A single item on the initial load always gets a time item before it.
				if (modeLoad == 0) {
					needAddTime = true;
				} else {
					// For a single item on a later page, the first shown item is compared with it:
					// 1000 against 650 (gap 350) adds a time item, while a gap of 299 does not.
					// kjzpBeans must not be empty here.
					int preTime = kjzpBeans.get(0).getXt_time_calculate();
					int curTime = temps.get(0).getXt_time_calculate();
					if (preTime - curTime >= 60 * 5) {
						needAddTime = true;
					} else {
						needAddTime = false;
					}
				}
				if (needAddTime) {
					KuaijieZPBean time_kjzp = new KuaijieZPBean();
					time_kjzp.setXt_time(temps.get(0).getXt_time());
					time_kjzp.setXt_type(9999);
					newList.add(time_kjzp);
				}
				newList.add(temps.get(0));

			} else {
				// A batch of two or more always starts with a time item for its last element.
				boolean needAddTime = true;
				if (needAddTime) {
					KuaijieZPBean time_kjzp = new KuaijieZPBean();
					time_kjzp.setXt_time(temps.get(temps.size() - 1).getXt_time());
					time_kjzp.setXt_type(9999);
					newList.add(time_kjzp);
				}

				newList.add(temps.get(temps.size() - 1));

				// A time bean goes before each element that is 300 or more after the next older one.
				// For size 3 the output is T2, 2, T1 (only if t1 - t2 >= 300), 1, T0 (only if
				// t0 - t1 >= 300), 0.
				for (int i = temps.size() - 2; i >= 0; i--) {
					if (i + 1 < temps.size()) {
						int preTime = temps.get(i).getXt_time_calculate();
						int curTime = temps.get(i + 1).getXt_time_calculate();
						if (preTime - curTime >= 60 * 5) {
							KuaijieZPBean time_kjzp = new KuaijieZPBean();
							time_kjzp.setXt_time(temps.get(i).getXt_time());
							time_kjzp.setXt_type(9999);
							newList.add(time_kjzp);
						}
					}
					newList.add(temps.get(i));
				}
			}

		}
		return newList;

	}

	private void notifyList(TextMessage textMessage) {
	}

	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
		// Waits 200 ms, then requests an older page with type 1 and ends the refresh indicator.
		refreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				getData(1);
				refreshView.onRefreshComplete();
			}
		}, 200);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	private IMServiceConnector imServiceConnector = new IMServiceConnector() {
		@Override
		public void onIMServiceConnected() {
			LogHelper.d("message_activity#onIMServiceConnected");
			// Keeps the service reference once the connector reports a connection.
			imService = imServiceConnector.getIMService();
		}

		@Override
		public void onServiceDisconnected() {

		}
	};

	KeyBordClickBack clickBack = new KeyBordClickBack() {
		@Override
		public void send(String text) {
			long sendTime = 0L;
			// Nothing is sent without a logged-in user; a missing peer is looked up again from the
			// session key, and nothing is sent if the key is null or empty or the lookup still
			// finds no peer.
			if (loginUser == null) {
				return;
			}
			if (peerEntity == null) {
				if (!(currentSessionKey == null || currentSessionKey.isEmpty())) {
					peerEntity = IMSessionManager.instance().findPeerEntity(currentSessionKey);
				} else {
					return;
				}
			}
			if (peerEntity == null) {
				return;
			}
			IMMessageManager.instance().sendMessage(TextMessage.buildForSend(text, loginUser, peerEntity, sendTime));
			// The local copy has type 0, userType 1, an empty time and a computed time of 0; it is
			// appended to the end of the list, which then scrolls to it.
			KuaijieZPBean kuaijieZPBean = new KuaijieZPBean();
			kuaijieZPBean.setId("" + 1);
			kuaijieZPBean.setXt_content(text);
			kuaijieZPBean.setXt_type(0);
			kuaijieZPBean.setXt_time_calculate(0);
			kuaijieZPBean.setXt_time("");
			kuaijieZPBean.setUserType(1);
			adapter.addItem(kuaijieZPBean);
			adapter.notifyDataSetChanged();
			scrollTo_bottom();

		}

		@Override
		public void changeText(String text) {

		}

		@Override
		public void click(int id) {

		}

		@Override
		public void visbleBottom(int flag) {

		}

		@Override
		public void onPannelTouch(View v, MotionEvent event) {
		}

	};

	private void scrollTo_bottom() {

		ListView lv = lv_kjMsg.getRefreshableView();
		if (lv != null) {
			// Selecting the last row moves the list to its final item.
			lv.setSelection(lv.getCount() - 1);
		}
	}
}
