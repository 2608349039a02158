/*
 * Drives a two-level picker for industry entries and returns the chosen entry to the caller as a
 * "bean" extra with RESULT_OK. onResume loads the top level with father id "0" into the left list.
 * Tapping a left row loads that row's children into the right list, and tapping a child returns
 * it. A search mode shows an overlay and an edit field, and each text change queries the server
 * and fills a third list whose rows are returned the same way. pendingFatherId and pendingKeyword
 * record the latest request so late responses are dropped, and keyShow tracks the soft keyboard.
 */
package com.fenvolix.mianshi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.utils.LogHelper;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.adapter.LeftIndustryAdapter;
import com.fenvolix.app.adapter.RightIndustryAdapter;
import com.fenvolix.app.adapter.SearchIndustryAdapter;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择行业
 */
public class SelectIndustryActivity extends MyBaseFragmentActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener{

	@BindView(R.id.left_select_listview)
	ListView leftListview;
	
	@BindView(R.id.right_select_listview)
	ListView rightListview;
	

	private LeftIndustryAdapter leftAdapter;

	/**
	 * Backs leftAdapter and is cleared and refilled in place by each successful root request, so
	 * the adapter keeps the same list instance.
	 */
	private List<Industry> industry_list = new ArrayList<Industry>();

	private RightIndustryAdapter rightAdapter;

	/**
	 * Backs rightAdapter and holds the children of the left row tapped most recently.
	 */
	private List<Industry> industry_list2 = new ArrayList<Industry>();

	/**
	 * Father id of the most recent child request; only that request's response or failure may
	 * change the right list. It stays null until the first left tap.
	 */
	private String pendingFatherId;

	@BindView(R.id.search_listview)
	ListView searcheListview;

	@BindView(R.id.rela_layout)
	RelativeLayout rela_layout;
	/** 显示遮罩层的布局 */
	@BindView(R.id.show_layout)
	LinearLayout showLayout;
	/** 搜索的页面 */
	@BindView(R.id.search_layout)
	RelativeLayout searchLayout;
	
	@BindView(com.yalantis.ucrop.R.id.tv_title)
	TextView tv_title;

	@BindView(R.id.rl_sousuo)
	RelativeLayout rlsousuo;

	@BindView(R.id.cet_search_keywors)
	CustomEditView customEditView;

	private SearchIndustryAdapter searchAdapter;
	private List<Industry> search_list = new ArrayList<Industry>();
	/**
	 * Keyword of the most recent search request, compared in its callback to drop older responses.
	 */
	private String pendingKeyword;

	private InputMethodManager inputMethodManager;
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.activity_selectindustry);
		ButterKnife.bind(this);

		// The extra only replaces the title text; loading and result handling are the same either
		// way.
		boolean isZhaoPin = getIntent().getBooleanExtra(
				"isZhaoPin", false);
		if(isZhaoPin){
			tv_title.setText("选择招聘职位");
		}

		inputMethodManager = (InputMethodManager)
				getSystemService
						(INPUT_METHOD_SERVICE);

		// Registers this activity so keyBoardShow and keyBoardHide keep keyShow current.
		SoftKeyBoardListener.setListener(this,this);

		leftAdapter = new LeftIndustryAdapter(SelectIndustryActivity.this,
				industry_list);
		// Starts at -1, an index no row has, until the left click handler stores the tapped
		// position.
		leftAdapter.setSelectedPosition(-1);
		leftListview.setAdapter(leftAdapter);

		searchAdapter = new SearchIndustryAdapter(SelectIndustryActivity.this,
				search_list);
		searchAdapter.setSelectedPosition(-1);
		searcheListview.setAdapter(searchAdapter);

		rightAdapter = new RightIndustryAdapter(SelectIndustryActivity.this,
				industry_list2);
		rightListview.setAdapter(rightAdapter);

		leftListview
				.setOnItemClickListener((parent, view, position, id) -> {
					// The right list is shown at once, still holding the previous selection's
					// children until the new response replaces them.
					rightListview.setVisibility(View.VISIBLE);
					leftAdapter.setSelectedPosition(position);
					leftAdapter.notifyDataSetChanged();
					// The right list is filled by this request; if it fails, the right pane is
					// emptied.
					requestLeftIndustry(industry_list.get(position)
							.getIndustry_id());
				});

		rightListview
				.setOnItemClickListener((adapterView, view, i, l) -> {
					// The caller receives the tapped child through onActivityResult with
					// RESULT_OK.
					Intent intent = new Intent();
					intent.putExtra("bean",
							industry_list2.get(i));
					setResult(RESULT_OK, intent);
					finish();
				});

		// Returning false lets the touch still reach the list for scrolling and item clicks; the
		// listener only dismisses the keyboard.
		searcheListview.setOnTouchListener(
				(v, event) -> {
					if(keyShow){
						inputMethodManager.hideSoftInputFromWindow(customEditView.getWindowToken(), 0);
					}
					return false;
				});
		searcheListview
				.setOnItemClickListener((adapterView, view, i, l) -> {
					if(keyShow){
						inputMethodManager.hideSoftInputFromWindow(customEditView.getWindowToken(), 0);
					}

					Intent intent = new Intent();
					intent.putExtra(
							"bean",
							search_list.get(i));
					setResult(RESULT_OK, intent);
					finish();
				});
		
		
		customEditView.addTextChangedListener(textWatcher);

		// 蒙版的点击事件
		rela_layout.setOnClickListener(v -> cancleSearch());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the top level on every resume. Root responses are never filtered, so whichever
		// arrives last fills the left list.
		requestLeftIndustry("0");
	}

	@OnClick(R.id.rl_sousuo)
	public void searchIndustry(){
		rlsousuo.setVisibility(View.GONE);
		searcheListview
				.setVisibility(View.GONE);
		rela_layout
				.setVisibility(View.VISIBLE);
		searchLayout
				.setVisibility(View.VISIBLE);
		// Slides the search bar from 10% of its own height below into place over 200 ms.
		Animation mShowAction = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.1f,
				TranslateAnimation.RELATIVE_TO_SELF, -0.0f);
		mShowAction.setRepeatMode(Animation.REVERSE);
		mShowAction.setDuration(200);
		searchLayout.setAnimation(mShowAction);
		customEditView.requestFocus();
		// Waits 200 ms, the length of the slide, before asking for the keyboard on the focused
		// field.
		new Handler()
				.postDelayed(
						() -> {
							inputMethodManager
									.toggleSoftInputFromWindow(
											customEditView
													.getWindowToken(),
											InputMethodManager.SHOW_IMPLICIT,
											0);
						}, 200);
	}

	@OnClick(R.id.iv_title_left)
	public void back(){
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Finishes without calling super, then applies the custom exit transition; the title back
		// button takes the same path.
		finish();
		overridePendingTransition(R.anim.activity_translate_in_no,
				R.anim.activity_translate_out_2);
	}


	@OnClick(R.id.tv_canal)
	public void cancleSearch() {
		if(keyShow){
			inputMethodManager.hideSoftInputFromWindow(customEditView
					.getWindowToken(), 0);
		}
		// Clearing the text fires textWatcher, whose empty branch hides the search list before the
		// lines below run.
		customEditView.setText("");
		search_list.clear();

		rlsousuo.setVisibility(View.VISIBLE);
		showLayout.setVisibility(View.VISIBLE);
		searcheListview.setVisibility(View.GONE);
		rela_layout.setVisibility(View.VISIBLE);

		// Slides the search bar down by its full height over 200 ms, then sets the view GONE;
		// the running animation keeps it drawn until the slide-out ends.
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
		mHiddenAction.setRepeatMode(Animation.REVERSE);
		mHiddenAction.setDuration(200);
		searchLayout.startAnimation(mHiddenAction);
		searchLayout.setVisibility(View.GONE);
	}

	/**
	 * 监听输入框的
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Input that is only whitespace counts as empty; for "  ab " the search is sent for
			// "ab".
			if (s.toString().trim().isEmpty()) {
				searcheListview.setVisibility(View.GONE);
				rela_layout.setVisibility(View.VISIBLE);
			} else {
				// search_list is cleared once per keystroke, and each response refills it when it
				// arrives. Only the response for the latest keyword is applied, so overlapping
				// requests cannot mix their results.
				search_list.clear();
				searchAdapter.notifyDataSetChanged();
				getSearchData(s.toString().trim());
			}
		}
	};
	
	
	/**
	 * 	从这里边查找输入的字段
	 */
	private void getSearchData(String keyword) {
		pendingKeyword = keyword;
		FenvoLixRequest.getInstance()
				.searchKeyWordsFromIndustry(keyword,"0",new HttpBack() {
					@Override
					public void success(String jsonStr) {
						// If "a" and then "ab" are typed and the "a" response arrives last, it is
						// dropped because pendingKeyword is "ab".
						if (!keyword.equals(pendingKeyword)) {
							return;
						}
						try {
							// A missing "list" key throws and lands in the catch. The list then
							// stays as the watcher cleared it, and visibility is unchanged.
							JSONObject ret_json = new JSONObject(jsonStr);
							JSONArray ret_array = ret_json.getJSONArray("list");
							search_list.clear();
							for (int i = 0; i < ret_array.length(); i++) {
								Industry industry = new Industry();
								JSONObject jo = ret_array.getJSONObject(i);
								industry.set_id(jo.optString("id"));
								industry.setIndustry_id(jo
										.optString("industryID"));
								industry.setFather_id(jo.optString("fatherID"));
								industry.setIndustry_name(jo
										.optString("positionName"));
								industry.setPosition_name(jo
										.optString("industryName"));
								industry.setLayer(jo.optString("layer"));
								industry.setIs_end("0");
								search_list.add(industry);
							}

							searcheListview.setVisibility(View.VISIBLE);
							rela_layout.setVisibility(View.GONE);
							searchAdapter.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// On failure nothing changes, so the list stays empty from the watcher's
					// clear.
					@Override
					public void failed(String reason) {

					}

					@Override
					public void finish() {

					}
				});

	}

	private void requestLeftIndustry(final String fatherId) {
		AjaxParams params = new AjaxParams();
		// Root requests use father id "0" with action getIndustry. Any other id asks for children
		// and marks itself as the latest child request.
		if (fatherId.equals("0")) {
			params.put("action", "getIndustry");
		} else {
			params.put("action", "getUserPosition");
			pendingFatherId = fatherId;
		}
		params.put("username", H_Util.getUserName());
		params.put("password", H_Util.getPassWordd());
		params.put("fatherid", fatherId);

		FinalHttp http = new FinalHttp();
		http.post(DataLogic.strURL4, params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						LogHelper.e("onSuccess: ",t.toString());
						// Only child responses are checked against pendingFatherId. For example,
						// if rows "12" and then "7" are tapped, a late reply for "12" is ignored.
						if (!fatherId.equals("0") && !fatherId.equals(pendingFatherId)) {
							return;
						}
						// The top-level list is cleared only on success, so a failed request leaves
						// its previous entries on screen; a failed child request empties the right list.
						if (fatherId.equals("0")) {
							industry_list.clear();
						} else {
							industry_list2.clear();
						}

						// If parsing throws at, say, the fourth item, the three entries already
						// added stay, and the catch still notifies the adapter so the view matches
						// the list.
						try {
							JSONObject ret_json = new JSONObject(t.toString());
							JSONArray ret_array = ret_json.getJSONArray("list");
							for (int i = 0; i < ret_array.length(); i++) {
								Industry industry = new Industry();
								JSONObject jo = ret_array.getJSONObject(i);
								industry.set_id(jo.optString("id"));
								industry.setIndustry_id(jo
										.optString("industryID"));
								industry.setFather_id(jo.optString("fatherID"));
								industry.setIndustry_name(jo
										.optString("industryName"));
								industry.setLayer(jo.optString("layer"));
								industry.setIs_end("0");

								if (fatherId.equals("0")) {
									industry_list.add(industry);
								} else {
									industry_list2.add(industry);
								}
							}

							if (fatherId.equals("0")) {
								leftAdapter.notifyDataSetChanged();
							} else {
								rightAdapter.notifyDataSetChanged();
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (fatherId.equals("0")) {
								leftAdapter.notifyDataSetChanged();
							} else {
								rightAdapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// A failure from an older child request is ignored, so it cannot empty the
						// children of the row tapped since.
						if (!fatherId.equals("0") && fatherId.equals(pendingFatherId)) {
							industry_list2.clear();
							rightAdapter.notifyDataSetChanged();
						}
					}

				});
	}

	/**
	 * Read before hiding the keyboard in the search handlers and in cancleSearch; set only by the
	 * two keyboard callbacks below.
	 */
	private boolean keyShow = false;

	@Override
	public void keyBoardShow(int height) {
		keyShow = true;
	}

	@Override
	public void keyBoardHide(int height) {
		keyShow =false;
	}
}
