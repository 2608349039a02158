/*
 * Drives a two-column drop-down picker of job categories that opens below a fixed top offset. The
 * left ListView holds either the fixed top-level list or a drilled-down level, and the right
 * ListView holds the children that requestAllIndustry fetches for the current fatherId. Clicks in
 * either column set shared fields (fatherId, curRequestIsLeft, leftCurIndustry, leftHistoryList)
 * before issuing that request. A final choice reaches the caller as a Handler Message whose obj is
 * a map with "leftPosition", "rightPosition" and "industry". setIndexList supplies the top-level
 * list; on the first showWindow after it, the selection is restored from the map passed in.
 */
package com.fenvolix.mianshi.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.beans.PairBox;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.mianshi.fragment.ZhaoPinFragment;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PositionPopupWindow {
	
	private PopupWindow popupWindow;
	private View view;
	
	private ArrayList<Industry_H> industryHList = new ArrayList<>();
	private LeftAdapter leftAdapter;
	private RightAdapter rightAdapter;

	private Context context;
	private Handler handler;
	private int what;
	private ListView leftListview, rightListview;
	/**
	 * Top-level left list set by setIndexList; "返回" falls back to it when leftHistoryList is
	 * empty.
	 */
	private ArrayList<Industry_H> leftIndexList = new ArrayList<>(); //左边的第一层list,固定
	/**
	 * Stack of (pressed left position, left list) pairs: a drill-down from the right column pushes
	 * one, and "返回" pops the last.
	 */
	private List<PairBox<Integer, List<Industry_H>>> leftHistoryList = new ArrayList<>(); //用来返回的历史list
	/**
	 * True after construction and after each setIndexList, so only the next showWindow reads the
	 * restore map.
	 */
	private boolean isFirstLoad = true;

	/**
	 * Parent id sent by requestAllIndustry; "0" asks for the top level.
	 */
	private String fatherId = "0";
	/**
	 * Read in requestAllIndustry's success to decide when the "全部" row is prepended.
	 */
	private boolean curRequestIsLeft = false; //当前请求是否是左边的
	private Industry_H leftCurIndustry;
	private Industry_H rightCurIndustry;
	private Industry_H leftOrIndustry;
	/**
	 * One map reused for every message, so each send hands the same object to the Handler with its
	 * entries overwritten.
	 */
	private Map<String, Object> map = new HashMap<>();
	/**
	 * Restored from the caller's map; rightPosition is re-highlighted when a restoring request
	 * returns.
	 */
	private int leftPosition = -1, rightPosition = -1; //记录selectPosition

	public PositionPopupWindow() {	}
	
	public PositionPopupWindow(Context context) {
		this.context = context;
		initPopupWindow();
	}

	/**
	 * 初始化View
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void initPopupWindow() {

		view = LayoutInflater.from(context).inflate(R.layout.industry_popupwindow, null);

		LinearLayout layout = (LinearLayout) view.findViewById(R.id.content_layout);

		// Popup height is the display height minus 73dp and the status bar, e.g. a 1920 px display
		// with dip2px(73) = 219 and a 72 px status bar gives 1629.
		int heightValue = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getHeight() - DimensionHelper.dip2px(73)
				- ScreenHelper.getStatusBarHeight();

		LinearLayout.LayoutParams linearParams =
				(LinearLayout.LayoutParams) layout.getLayoutParams();
		linearParams.height = heightValue;
		layout.setLayoutParams(linearParams);
		
		// content_layout fills the popup, so taps that no row consumes close it.
		layout.setOnClickListener((View view) -> {
			if (popupWindow != null) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});

		// The focusable flag passed here is replaced by setFocusable(false) a few lines down.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				heightValue, true);

		// A background drawable is set (fully transparent) so the popup has a backdrop to draw.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.update();
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(false);
		popupWindow.setAnimationStyle(R.style.PopupWindow_DropDown_Animation); //设置动画
		
		view.setFocusableInTouchMode(true);
		// Dismissal, however triggered, is forwarded to dismissListener when one is set.
		popupWindow.setOnDismissListener(() -> {
			if (dismissListener != null) {
				dismissListener.onDismissLinstener();
			}
		});

		leftListview = (ListView) view.findViewById(R.id.left_listview);
		rightListview = (ListView) view.findViewById(R.id.right_listview);
		leftAdapter = new LeftAdapter();
		leftListview.setAdapter(leftAdapter);

		rightAdapter = new RightAdapter();
		rightListview.setAdapter(rightAdapter);

		// Scroll snapshots start at the top; showWindow reapplies them each time it opens.
		l_firstTop = 0; l_allTop = 0; r_firstTop = 0; r_allTop = 0;

		leftListview.setOnScrollListener(
				new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 当不滚动时
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// On idle the left list records its first visible position and that child's
					// top offset, the pair setSelectionFromTop needs to restore the scroll.
					l_firstTop = leftListview.getFirstVisiblePosition();

					if (leftListview != null) {
						View view1 = leftListview.getChildAt(0);
						l_allTop = view1 == null ? 0 : view1.getTop();
					}
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Updated on every scroll callback, unlike the idle-only snapshot above.
				leftVisibleItemCount = visibleItemCount;
				leftFirst = firstVisibleItem;
			}
		});

		rightListview.setOnScrollListener(
				new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					r_firstTop = rightListview.getFirstVisiblePosition();
				}
				// Unlike the left list, the right list's child offset is re-read on every state
				// change, while its first position is taken only on idle.
				if (rightListview != null) {
					View view1 = rightListview.getChildAt(0);
					r_allTop = view1 == null ? 0 : view1.getTop();
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}

	/**
	 * 显示
	 * @param handler 回调
	 * @param what 回调标志
	 */
	public void showWindow(Handler handler, int what, Map<String, Object> map) {
		this.handler = handler;
		this.what = what;

		// The map must hold Integer values for "leftPosition" and "rightPosition" and an
		// Industry_H for "industry"; a missing position fails when unboxed.
		if (isFirstLoad) {
			leftPosition = (int) map.get("leftPosition");
			rightPosition = (int) map.get("rightPosition");
			Industry_H curIndustry = (Industry_H) map.get("industry");

			leftOrIndustry = leftCurIndustry = curIndustry;
			rightAdapter.setShowColor(true);
			// leftPosition -1 skips restoring, leaving both columns as they are.
			if (leftPosition != -1) {
				// Top-level names hide the right column and highlight a fixed left row; for "关注招聘"
				// and "最新招聘" that row moves down by one when ZhaoPinFragment.JOBSIZE > 0.
				switch (curIndustry.getPostionName()) {
					case "关注招聘":
						rightListview.setVisibility(View.GONE);
						leftAdapter.setIndustryHList(leftIndexList);

						if (ZhaoPinFragment.JOBSIZE > 0) {
							leftAdapter.selectPosition(2, false);
						} else {
							leftAdapter.selectPosition(1, false);
						}
						break;

					// Reloads the top level (fatherId "0") and, because the flag is true,
					// re-highlights rightPosition once the response arrives.
					case "其他招聘":
						leftAdapter.selectPosition(leftPosition, true);
						fatherId = "0";
						curRequestIsLeft = true;

						leftAdapter.setIndustryHList(leftIndexList);
						requestAllIndustry(true);
						break;

					case "推荐招聘":
						rightListview.setVisibility(View.GONE);
						leftAdapter.setIndustryHList(leftIndexList);
						leftAdapter.selectPosition(0, false);
						break;
					case "最新招聘":
						rightListview.setVisibility(View.GONE);
						leftAdapter.setIndustryHList(leftIndexList);

						if (ZhaoPinFragment.JOBSIZE > 0) {
							leftAdapter.selectPosition(1, false);
						} else {
							leftAdapter.selectPosition(0, false);
						}
						break;

					default:
						if (curIndustry.getPostionName().equals("最新招聘")) {
							if (ZhaoPinFragment.JOBSIZE > 0) {
								//有开通新速递，且选择了最新招聘
								if (leftPosition == 1 && rightPosition == 0) {
									leftAdapter.selectPosition(leftPosition, true);
									fatherId = "0";
									curRequestIsLeft = true;

									leftAdapter.setIndustryHList(leftIndexList);
									requestAllIndustry(true);

									rightAdapter.setSelectPosition(0);
								} else {
									leftAdapter.selectPosition(leftPosition, true);
									fatherId = "0";
									curRequestIsLeft = true;

									requestAllIndustry(true);
									rightListview.setVisibility(View.GONE);
								}

							} else {
								if (leftPosition == 1) {
									leftAdapter.selectPosition(leftPosition, true);
									fatherId = "0";
									curRequestIsLeft = true;

									requestAllIndustry(true);
									rightListview.setVisibility(View.GONE);
								} else {
									leftAdapter.selectPosition(leftPosition, true);
									fatherId = "0";
									curRequestIsLeft = true;

									requestAllIndustry(true);
									leftAdapter.setIndustryHList(leftIndexList);

									rightAdapter.setSelectPosition(0);
								}
							}
						} else {
							//其他三级
							leftAdapter.selectPosition(leftPosition, true);
							// A top-level industry (fatherID "0") reloads its own children; a
							// deeper one reloads its parent's children, so the right column again
							// shows the list that holds the saved row.
							if (curIndustry.getFatherID().equals("0")) {
								fatherId = curIndustry.getIndustryID();
							} else {
								fatherId = curIndustry.getFatherID();
							}
							
							requestAllIndustry(true);
						}
						break;
				}
			}

			// Later shows skip the block above and keep whatever state the popup had when it was
			// last dismissed.
			isFirstLoad = false;
		}

		// Drawn at x 0 and y = 73dp plus the status bar, 2 px above the line the height was
		// computed from.
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0,
				DimensionHelper.dip2px(73) + ScreenHelper.getStatusBarHeight() - 2);

		// Restores the scroll positions saved by the idle listeners.
		leftListview.setSelectionFromTop(l_firstTop, l_allTop);
		rightListview.setSelectionFromTop(r_firstTop, r_allTop);
	}

	/**
	 * Stores the same list object in both fields and the left adapter, then re-arms the first-show
	 * restore.
	 */
	public void setIndexList(ArrayList<Industry_H> indexList){
		industryHList = indexList;
		leftIndexList = indexList;
		leftAdapter.setIndustryHList(indexList);
		isFirstLoad = true;
	}
	
	/**
	 * pressPosition is the highlighted row and changeBGC chooses a grey background over the
	 * selector drawable for it.
	 */
	class LeftAdapter extends BaseAdapter {

		int pressPosition = -1;
		boolean changeBGC = true;
		List<Industry_H> industryHList = new ArrayList<>();
		void setIndustryHList(List<Industry_H> industryHList) {
			this.industryHList = industryHList;
			notifyDataSetChanged();
		}

		public List<Industry_H> getIndustryHList() {
			return industryHList;
		}

		@Override
		public int getCount() {
			return industryHList.size();
		}

		@Override
		public Object getItem(int position) {
			return industryHList.get(position);
		}

		/**
		 * 记录选中的条目
		 * @param position 条目位置
		 * @param change 选中条目是否变色
		 */
		void selectPosition(int position, boolean change) {
			pressPosition = position;
			changeBGC = change;
			notifyDataSetChanged();
		}

		public int getPressPosition() {
			return pressPosition;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			String curStr = industryHList.get(position).getPostionName();
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.left_item_layout, null);
				holder.all_layout = (RelativeLayout) convertView.findViewById(R.id.all_layout);
				holder.textView = (TextView) convertView.findViewById(R.id.name_text);
				holder.iv_back_img = convertView.findViewById(R.id.iv_back_img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Rows are recycled, so the back image is hidden first and shown again only for a "返回"
			// row.
			holder.iv_back_img.setVisibility(View.GONE);

			if (pressPosition == position) {
				holder.textView.setTextColor(Color.parseColor("#ff5858"));
				
				// The pressed row turns red; it gets the grey fill only when changeBGC is set and
				// it is not "最新招聘".
				if (changeBGC && !industryHList.get(position).getPostionName().equals("最新招聘")) {
					holder.all_layout.setBackgroundColor(Color.parseColor("#ececec"));
				} else {
					holder.all_layout.setBackgroundResource(R.drawable.adapter_select);
				}
			} else {
				holder.all_layout.setBackgroundResource(R.drawable.adapter_select);
				
				if (curStr.equals("返回")) {
					holder.textView.setTextColor(Color.parseColor("#ff5858"));
					holder.iv_back_img.setVisibility(View.VISIBLE);
				} else {
					holder.textView.setTextColor(Color.parseColor("#000000"));
				}
			}
			
			holder.textView.setText(curStr);
			// The listener is rebuilt on every bind so it captures this row's current position.
			holder.all_layout.setOnClickListener((View view) -> {
				// The right highlight is cleared and leftCurIndustry set before any branch, since
				// sendHandlerMessage and requestAllIndustry read it.
				rightAdapter.setSelectPosition(-1);
				leftCurIndustry = industryHList.get(position);
				switch (industryHList.get(position).getPostionName()) {
					case "最新招聘": {
						selectPosition(position, false);
						rightListview.setVisibility(View.GONE);
						sendHandlerMessage(position, -1, industryHList.get(position));
						popupWindow.dismiss();
					}
					break;
					case "推荐招聘": {
						selectPosition(position, false);
						rightListview.setVisibility(View.GONE);
						sendHandlerMessage(position, -1, industryHList.get(position));
						popupWindow.dismiss();
					}
					break;
					case "关注招聘": {
						// Without login the click opens the login screen and returns, leaving the
						// selection unchanged.
						if (!H_Util.isLogin()) {
							noLogin();
							return;
						}
						selectPosition(position, false);
						// The sent item is read from the top-level list rather than the adapter's
						// current list.
						sendHandlerMessage(position, -1, leftIndexList.get(position));
						rightListview.setVisibility(View.GONE);
						popupWindow.dismiss();
					}
					break;
					// Loads the top level into the right column; the popup stays open for a
					// further pick.
					case "其他招聘": {
						selectPosition(position, true);
						fatherId = "0";
						curRequestIsLeft = true;

						requestAllIndustry(false);
					}
					break;
					// Pops one level: the saved left list and pressed row come back, and fatherId
					// becomes that row's id so its children reload on the right.
					case "返回": {
						if (leftHistoryList.size() != 0) {
							PairBox<Integer, List<Industry_H>> pairBox
									= leftHistoryList.get(leftHistoryList.size() - 1);
							List<Industry_H> list = pairBox.v;

							leftAdapter.setIndustryHList(list);
							selectPosition(pairBox.k, true);
							// Setting the adapter again rebuilds the list, so the saved row is
							// scrolled into view next.
							leftListview.setAdapter(leftAdapter);

							// Rows past index 7 are scrolled so they sit four rows from the top,
							// e.g. k = 10 gives setSelection(6).
							if (pairBox.k > 7) {
								leftListview.setSelection(pairBox.k - 4);
							}

							fatherId = list.get(pairBox.k).getPostionID();
							
							leftHistoryList.remove(leftHistoryList.size() - 1);
						} else {
							// With no history it returns to the top-level list, highlights its
							// last row and loads fatherId "0".
							leftAdapter.setIndustryHList(leftIndexList);
							selectPosition(leftIndexList.size() - 1, true);
							leftListview.setAdapter(leftAdapter);
							leftListview.setSelection(leftIndexList.size() - 1);
							fatherId = "0";
						}
						curRequestIsLeft = true;
						requestAllIndustry(false);
					}
					break;
					// Any other left row asks for its own children, keyed by its position id.
					default: {
						selectPosition(position, true);
						fatherId = industryHList.get(position).getPostionID();
						curRequestIsLeft = true;

						requestAllIndustry(false);
					}
					break;
				}
			});
			return convertView;
		}

		class ViewHolder {
			TextView textView;
			ImageView iv_back_img;
			RelativeLayout all_layout;
		}
	}
	
	/**
	 * setList clears selectPosition, so a fresh list shows no highlight until one is set.
	 */
	class RightAdapter extends BaseAdapter {
		List<Industry_H> list = new ArrayList<>();
		int selectPosition = -1;
		boolean showColor = true;
		public void setShowColor(boolean showColor) {
			this.showColor = showColor;
		}
		public void setSelectPosition(int selectPosition) {
			this.selectPosition = selectPosition;
			notifyDataSetChanged();
		}

		public void setList(List<Industry_H> list) {
			this.list = list;
			this.selectPosition = -1;
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Object getItem(int position) {
			return list.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.right_item_layout, null);
				viewHolder.all_layout = (RelativeLayout) convertView.findViewById(R.id.all_layout);
				// The dark selector is applied only when the row view is first inflated; recycled
				// rows keep it.
				viewHolder.all_layout.setBackgroundResource(R.drawable.adapter_select_dark);
				
				viewHolder.name_text = (TextView) convertView.findViewById(R.id.name_text);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.name_text.setText(list.get(position).getPostionName());
			
			if (selectPosition == position) {
				viewHolder.name_text.setTextColor(Color.parseColor("#ff5858"));
			} else {
				viewHolder.name_text.setTextColor(Color.parseColor("#000000"));
			}
			
			viewHolder.all_layout.setOnClickListener((View view) -> {
				rightCurIndustry = list.get(position);

				String layer = list.get(position).getLayer();
				String fatherId = rightCurIndustry.getFatherID();
				//如果当前条目是1级，或者是0级，告诉主界面正常回调
				if (TextUtils.isEmpty(layer) || TextUtils.isEmpty(fatherId)
						|| fatherId.equals("1") || layer.equals("2")) {
					showColor = true;

					// Qualified because the local fatherId above shadows the field; the next
					// request starts from the top level.
					PositionPopupWindow.this.fatherId = "0";
					switch (list.get(position).getPostionName()) {
						case "最新招聘": {
							sendHandlerMessage(leftAdapter.getPressPosition(), position, list.get(position));
							popupWindow.dismiss();
						}
						break;
						// Puts the top-level list back on the left with row 1 or 0 highlighted (by
						// JOBSIZE) and reloads fatherId "0" without closing.
						case "其他招聘": {
							leftAdapter.setIndustryHList(leftIndexList);
							if (ZhaoPinFragment.JOBSIZE > 0) {
								leftAdapter.selectPosition(1, true);
							} else {
								leftAdapter.selectPosition(0, true);
							}
							curRequestIsLeft = false;
							requestAllIndustry(false);
						}
						break;
						case "推荐招聘": {
							//回调
							sendHandlerMessage(leftAdapter.getPressPosition(), position, list.get(position));
							popupWindow.dismiss();
						}
						break;
						case "关注招聘": {
							if (!H_Util.isLogin()) {
								noLogin();
								return;
							}
							//回调
							sendHandlerMessage(leftAdapter.getPressPosition(), position, list.get(position));
							popupWindow.dismiss();
						}
						break;
						// Reports the pressed left row's item, not the "全部" placeholder, with the
						// right position.
						case "全部": {
							int leftPosition = leftAdapter.getPressPosition();
							sendHandlerMessage(leftPosition, position, leftAdapter.getIndustryHList().get(leftPosition));
							popupWindow.dismiss();
						}
						break;
						default: {
							sendHandlerMessage(leftAdapter.getPressPosition(), position, list.get(position));
							popupWindow.dismiss();
						}
						break;
					}
					// Highlights the clicked row even when the popup has just been dismissed, so
					// it shows on the next open.
					setSelectPosition(position);
				} else {
					// Drill-down: the current right list becomes the new left column, with a
					// leading "全部" removed and "返回" put first.
					showColor = false;

					// After requestAllIndustry succeeds this is the same list object the right
					// adapter holds, so the edits below also change list.
					Industry_H industry = industryHList.get(0);
					boolean isNeedAdd = true;

					if (industry.getPostionName().equals("全部")) {
						industryHList.remove(industry); //删除第一条全部
						isNeedAdd = false;
					}
					//添加返回到第一行
					Industry_H industry_h = new Industry_H();
					industry_h.setId("0");
					industry_h.setPostionName("返回");
					industryHList.add(0, industry_h);

					// The current left state is pushed before it is replaced, so "返回" can restore
					// it.
					leftHistoryList.add(new PairBox<>(leftAdapter.getPressPosition(),
							leftAdapter.getIndustryHList()));
					leftAdapter.setIndustryHList(industryHList); //左边为右边点击那条数据的list

					// Example: [全部, A, B] clicking B at 2 becomes [返回, A, B] and B stays at 2; [A,
					// B] clicking B at 1 becomes [返回, A, B] and B moves to 2.
					int position_1; //点击条目在左边list中的位置
					if (isNeedAdd) position_1 = position + 1;
					else position_1 = position;

					leftAdapter.selectPosition(position_1, true);
					leftListview.setAdapter(leftAdapter); //定位左边条目
					if (position_1 > 7) {
						leftListview.setSelection(position_1 - 4);
					}

					// Reads the edited list at the shifted index, so it is the clicked row whose
					// children are requested.
					PositionPopupWindow.this.fatherId = list.get(position_1).getIndustryID();
					curRequestIsLeft = false;
					requestAllIndustry(false);
				}
			});
			return convertView;
		}
		
		class ViewHolder {
			TextView name_text;
			RelativeLayout all_layout;
		}
	}


	/**
	 * 获取推荐招聘
	 */
	private void requestRecommendJob(boolean flag) {
		// Fetches recommended jobs into the right column; when flag is set, rightPosition is
		// highlighted and scrolled to.
		FenvoLixRequest.getInstance().getTuiJianPosition(new HttpBack() {
			@Override
			public void success(String response) {
				LogHelper.e("获取推荐招聘: ", response);
				industryHList = Industry_H.getListFromResponse(false, response);
				rightListview.setVisibility(View.VISIBLE);
				rightAdapter.setList(industryHList);

				if (flag) {
					if (rightPosition != -1) {
						rightAdapter.setSelectPosition(rightPosition);
						rightListview.setSelection(rightPosition);
					}
				}
			}
			@Override
			public void failed(String content) {

			}
			@Override
			public void finish() {

			}
		});
	}

	/**
	 * 获取行业
	 */
	private void requestAllIndustry(boolean isSelectPosition) {
		// The asynchronous response replaces the right column with the children of the current
		// fatherId.
		FenvoLixRequest.getInstance().getAllIndustry(fatherId,
				new HttpBack() {
			@Override
			public void success(String response) {
				industryHList = Industry_H.newInstance(response);

				// A leading "常用" entry is dropped from the result.
				if (industryHList.size() > 0) {
					Industry_H h_0 = industryHList.get(0);
					if ("常用".equals(h_0.getIndustryName())) {
						industryHList.remove(h_0);
					}
				}

				// Placeholder row with id "0"; picking it reports the left row instead (see the
				// "全部" case).
				Industry_H industry = new Industry_H();
				industry.setId("0");
				industry.setPostionName("全部");
				industry.setIndustryName("全部");
				//左边发起的请求，根据层级决定是否添加全部
				if (curRequestIsLeft) {
					String layer = leftCurIndustry.getLayer();
					if (layer.equals("2")) {
						if (leftPosition > 1) {
							if (!TextUtils.isEmpty(layer)) {
								industryHList.add(0, industry);
							}
						}
					} else {
						if (industryHList.size() > 1) {
							industryHList.add(0, industry);
						}
					}
				} else {
					if (industryHList.size() > 1) {
						industryHList.add(0, industry);
					}
				}

				rightListview.setVisibility(View.VISIBLE);
				rightAdapter.setList(industryHList);

				// A restoring request re-highlights rightPosition; any other request scrolls the
				// right column back to the top.
				if (isSelectPosition) {
					if (rightPosition != -1) {
						rightAdapter.setSelectPosition(rightPosition);
					}
				} else {
					rightListview.setSelection(0);
				}

				leftAdapter.notifyDataSetChanged();
				rightAdapter.notifyDataSetChanged();
			}
			@Override
			public void failed(String content) {
				// On failure the right column is emptied rather than left showing the previous
				// level.
				rightAdapter.setList(new ArrayList<>());
			}
			@Override
			public void finish() {
			}
		});
	}

	private int leftVisibleItemCount, leftFirst;
	private int l_firstTop, l_allTop, r_firstTop, r_allTop;

	/**
	 * The context must be an Activity, since it is cast for the login jump.
	 */
	private void  noLogin() {
		H_Util.jumpToLogin((Activity) context);
	}

	private void sendHandlerMessage(int leftPosition, int rightPosition, Industry_H indust) {
		map.put("leftPosition", leftPosition);
		map.put("rightPosition", rightPosition);
		// While "推荐招聘" is the left choice, the sent item is renamed to match, so a map passed back
		// into showWindow takes that case.
		if (leftCurIndustry.getPostionName().equals("推荐招聘")) {
			indust.setPostionName("推荐招聘");
		}
		map.put("industry", indust);

		// what lets the Handler tell this popup's messages apart; obj is the shared map.
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = map;
		handler.sendMessage(msg);
	}

	/**
	 * Optional; the dismiss listener above calls it only when it is not null.
	 */
	private DismissListener dismissListener;
	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}
	public interface DismissListener {
		void onDismissLinstener();
	}

	public boolean isShow() {
		return popupWindow.isShowing();
	}
	
	public void dismissWindow() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
	
}
