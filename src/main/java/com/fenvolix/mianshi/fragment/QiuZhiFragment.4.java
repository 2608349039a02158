package com.fenvolix.mianshi.fragment;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.utils.VibrateHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.activity.QiuZhiDetailActivity_W;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.view.NoVipPopupWindow;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class QiuZhiFragment extends LazyBaseFragment implements
        View.OnClickListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener,
        OnRefreshLoadMoreListener {

	private View view;
	@BindView(R.id.lv_forall)
	PullableListView lv_forall;
	private View headView;

	// 头部View
	private RelativeLayout rl_xiaoxi;
	private TextView tv_xiaoxi;
	private ImageView iv_avt;
	private View v_xiaoxi;
	private LinearLayout content_tips_layout;
	private TextView content_tips;


	private LV_QiuZhi_Adapter lv_qiuZhi_adapter;
	private ListViewPopWindow listViewPopWindow;

	private boolean _moreMode;// 是否进入多选状态?
	private RadioButton rb_quyu;
	private String fullname = ""; // 完整的城市名称
	private String key_quyu = "0";// 记录选择的key
	private int l_g;

	private ArrayList<QiuZhiBean> qiuZhiBeans;
	private int type;
	private NoVipPopupWindow noVipPopupWindow;
	private boolean father_mode;
	private BroadcastReceiver mBroadcastReceiver;
	public boolean isFinish;

	public void onBack() {
		if (father_mode) {
			// Types 3, 5 and 7 also reset the parent title when l_g is 1; in every other branch
			// only multi-select is turned off.
			if (type == 3 || type == 5 || type == 7) {
				if (l_g == 1) {
					set_moreMode(false);
					getMianShiFragment().resetTitle();
				} else {
					set_moreMode(false);
				}
			} else {
				if (l_g == 1) {
					set_moreMode(false);
				} else {
					set_moreMode(false);
				}
			}
		} else {
			saveStaticInfo();
			dismissAll();
			isFinish = true;
		}
		// Paging is enabled again on every back press, since multi-select may have locked the
		// pager.
		if (getMianShiFragment()!=null) {
			getMianShiFragment().setPagerScrollable(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// If the receiver was never registered, or was already unregistered, unregisterReceiver
		// throws; the exception is only logged so that super.onDestroy() still runs.
		try {
			this.getActivity().unregisterReceiver(mBroadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	private void initListView() {
		listViewPopWindow = new ListViewPopWindow(getActivity());
		headView = this.getActivity().getLayoutInflater()
				.inflate(R.layout.gongzuoquan_top_item, null);
		rl_xiaoxi = (RelativeLayout) headView.findViewById(R.id.rl_xiaoxi);
		content_tips_layout = (LinearLayout) headView.findViewById(R.id.content_tips_layout);
		tv_xiaoxi = (TextView) headView.findViewById(R.id.tv_xiaoxi);
		content_tips = (TextView) headView.findViewById(R.id.content_tips);
		// The header shows a fixed notice that few job-seeking entries match the filter and that
		// extra recommendations follow; the views for this notice are looked up here.
		content_tips.setText("该条件下求职较少,为您补充推荐:");
		iv_avt = (ImageView) headView.findViewById(R.id.iv_avt);
		v_xiaoxi = headView.findViewById(R.id.v_xiaoxi);
		rl_xiaoxi.setOnClickListener(this);
		// The header is added before the adapter is set, so every position the listeners receive
		// is shifted by one.
		lv_forall.addHeaderView(headView);
		initScroll();
		lv_forall.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int ppp, long id) {
				// 列表带有头部View,需减去1
				final int position = ppp - 1;
				// Row 0 of the list is the header view added in initListView, so the adapter index
				// is one less than the list position; a press on the header gives -1 and is
				// ignored here.
				if (position < 0)
					return false;

				final QiuZhiBean operateQiuZhi;
				// In multi-select mode a long press is consumed without opening a menu, so it
				// neither selects a row nor falls through to the click listener.
				if (!_moreMode) {
					operateQiuZhi = qiuZhiBeans.get(position);
				} else {
					return true;
				}

				// Rows with an empty id, or with an id that has a '-' after its first character,
				// get no menu; returning true still consumes the long press so no click follows.
				if (TextHelper.isEmptyAfterTrim(operateQiuZhi.getId())||(operateQiuZhi.getId().lastIndexOf("-")>0)) {
					return true;
				}

				// The row is highlighted before the menu opens; in the other-user menu the dismiss
				// listener clears the highlight and resets the title.
				lv_qiuZhi_adapter.longClickIndexNotity(position, true);
				VibrateHelper.vibrate(40);

				// The menu depends on whose entry this is: for the user's own entry it has no
				// "interested" action and no VIP or friend check before sharing.
				if (operateQiuZhi.getUser_id().equals(H_Util.getUserId())) {
					listViewPopWindow.showTitlePop5(view, 0, 0, "收藏",
							"分享", "更多...", new ListViewPopWindow.PopClick3() {
								@Override
								public void firstClick() {
									if (H_Util.isLoginWithJump(getActivity())) {
										QiuZhiBean tempQiuZhiBean = qiuZhiBeans
												.get(position);
										// getIs_show() is parsed as an integer; any value above
										// zero blocks saving, and a non-numeric or null value
										// makes parseInt throw.
										if (Integer.parseInt(tempQiuZhiBean
												.getIs_show()) > 0) {
											ToastHelper.show("发布者已设置权限，无法收藏");
										} else {
											H_Util.gotoShouCang(getActivity(),
													H_FX_SC_Util
															.getGZQSC_QZ_Single_MS(tempQiuZhiBean));
										}
									}
								}

								@Override
								public void secondClick() {
									if (H_Util
											.checkWanShanZiLiao(getActivity())) {
										QiuZhiBean tempQiuZhiBean = qiuZhiBeans
												.get(position);
										if (Integer.parseInt(tempQiuZhiBean
												.getIs_show()) > 0) {
											ToastHelper.show("发布者已设置权限，无法分享");
										} else {
											myFenXiang(
													tempQiuZhiBean.getUser_id(),
													tempQiuZhiBean.getName(),
													tempQiuZhiBean.getId(),
													"求职："
															+ tempQiuZhiBean
																	.getHope_Position(),
													tempQiuZhiBean.getName()
															+ " "
															+ tempQiuZhiBean
																	.getSex()
															+ " "
															+ tempQiuZhiBean
																	.getBirthday()
															+ " "
															+ tempQiuZhiBean
																	.getEducation()
															+ " "
															+ tempQiuZhiBean
																	.getWorkTime(),
													tempQiuZhiBean.getAvatar(),
													tempQiuZhiBean.getUserInfo());
										}
									}
								}

								@Override
								public void sanClick() {
									if (H_Util
											.checkWanShanZiLiao(getActivity())) {
										QiuZhiBean tempQiuZhiBean = qiuZhiBeans
												.get(position);
										getMianShiFragment().setTitleForLongClick(2, 0);
										set_moreMode(true);
										setContainList(
												tempQiuZhiBean.getId(),
												tempQiuZhiBean.getUser_id(),
												tempQiuZhiBean.getName(),
												tempQiuZhiBean.getAvatar(),
												"求职："
														+ tempQiuZhiBean
																.getHope_Position(),
												tempQiuZhiBean.getName()
														+ " "
														+ tempQiuZhiBean
																.getSex()
														+ " "
														+ tempQiuZhiBean
																.getBirthday()
														+ " "
														+ tempQiuZhiBean
																.getEducation()
														+ " "
														+ tempQiuZhiBean
																.getWorkTime(),
												position,
												tempQiuZhiBean.getUserInfo(),
												Integer.parseInt(tempQiuZhiBean
														.getIs_show()));
										getNavigationActivity().showBottomView(1);
										getMianShiFragment().setQuYuControlVisibility(false);
									}
								}
							});
				} else {
					listViewPopWindow.showTitlePop4ForShouYe(
							view,
							0,
							0,
							operateQiuZhi.getIs_praise().equals("0") ? "感兴趣"
									: "已感兴趣", "收藏", "分享", "更多...",
                        new ListViewPopWindow.PopClick() {
                            @Override
                            public void firstClick() {
                                if (H_Util.checkWanShanZiLiao(getActivity())) {
                                    // Marking interest needs VIP status or the publisher in the
                                    // local friend table; otherwise the VIP prompt is shown and no
                                    // request is sent.
                                    if (!H_Util.isVip() && !SQLOperator.getInstance().queryFriendBeanByFriendId(qiuZhiBeans.get(position).getUser_id())) {
                                        noVipPopupWindow.showWindow();
                                    } else {
                                        requestResumePraise(position);
                                    }
                                }
                            }

                            @Override
                            public void secondClick() {
                                if (H_Util.isLoginWithJump(getActivity())) {
                                    QiuZhiBean tempQiuZhiBean = qiuZhiBeans
                                            .get(position);
                                    if (Integer.parseInt(tempQiuZhiBean.getIs_show()) > 0) {
                                        ToastHelper.show("发布者已设置权限，无法收藏");
                                    } else {
                                        H_Util.gotoShouCang(getActivity(), H_FX_SC_Util
                                                .getGZQSC_QZ_Single_MS(tempQiuZhiBean));
                                    }
                                }
                            }

                            @Override
                            public void sanClick() {
                                if (H_Util.checkWanShanZiLiao(getActivity())) {
                                    QiuZhiBean tempQiuZhiBean = qiuZhiBeans
                                            .get(position);
                                    // Sharing is gated the same way as the interest action: VIP or
                                    // friend first, then the publisher's permission flag.
                                    if (H_Util.isVip() || SQLOperator.getInstance().queryFriendBeanByFriendId(tempQiuZhiBean.getUser_id())) {
                                        if (Integer.parseInt(tempQiuZhiBean.getIs_show()) > 0) {
                                            ToastHelper.show("发布者已设置权限，无法分享");
                                        } else {
                                            myFenXiang(tempQiuZhiBean.getUser_id(), tempQiuZhiBean.getName(),
                                                    tempQiuZhiBean.getId(),
                                                    "求职：" + tempQiuZhiBean.getHope_Position(),
                                                    tempQiuZhiBean.getName() + " "
                                                            + tempQiuZhiBean.getSex() + " "
                                                            + tempQiuZhiBean.getBirthday() + " "
                                                            + tempQiuZhiBean.getEducation() + " "
                                                            + tempQiuZhiBean.getWorkTime(),
                                                    tempQiuZhiBean.getAvatar(),
                                                    tempQiuZhiBean.getUserInfo());
                                        }
                                    } else {
                                        noVipPopupWindow.showWindow();
                                    }
                                }
                            }

                            @Override
                            public void siClick() {
                                if (H_Util.checkWanShanZiLiao(getActivity())) {
                                    QiuZhiBean tempQiuZhiBean = qiuZhiBeans
                                            .get(position);
                                    // Entering multi-select sets the title, switches the mode on,
                                    // adds the pressed row as the first selection, shows the
                                    // bottom bar and hides the region control, in that order.
                                    getMianShiFragment().setTitleForLongClick(2, 0);
                                    set_moreMode(true);
                                    setContainList(tempQiuZhiBean.getId(),
                                            tempQiuZhiBean.getUser_id(),
                                            tempQiuZhiBean.getName(),
                                            tempQiuZhiBean.getAvatar(),
                                            "求职："
                                                    + tempQiuZhiBean
                                                    .getHope_Position(),
                                            tempQiuZhiBean.getName()
                                                    + " "
                                                    + tempQiuZhiBean.getSex()
                                                    + " "
                                                    + tempQiuZhiBean
                                                    .getBirthday()
                                                    + " "
                                                    + tempQiuZhiBean
                                                    .getEducation()
                                                    + " "
                                                    + tempQiuZhiBean
                                                    .getWorkTime(),
                                            position, tempQiuZhiBean
                                            .getUserInfo(), Integer
                                            .parseInt(tempQiuZhiBean
                                                    .getIs_show()));
                                    getNavigationActivity().showBottomView(1);
                                    getMianShiFragment().setQuYuControlVisibility(false);
                                }
                            }
                        }, new ListViewPopWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Position is captured when the menu opens; if qiuZhiBeans changes
                                // while the menu is open, this index may point at a different row.
                                lv_qiuZhi_adapter.longClickIndexNotity(
                                        position, false);
                                getMianShiFragment().resetTitle();
                            }
                        });
				}
				return true;
			}
		});
		lv_forall.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("static-access")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int ppp,
					long id) {
				// The same header offset as the long-press handler applies here: list position 1
				// is qiuZhiBeans index 0.
				int position = ppp - 1;
				if (position < 0)
					return;
				QiuZhiBean tempQiuZhiBean = qiuZhiBeans.get(position);
				// In multi-select mode a tap only passes the row to setContainList and never opens
				// the detail screen, whatever its id.
				if (_moreMode) {
					setContainList(tempQiuZhiBean.getId(),
							tempQiuZhiBean.getUser_id(),
							tempQiuZhiBean.getName(), tempQiuZhiBean.getAvatar(),
							"求职：" + tempQiuZhiBean.getHope_Position(),
							tempQiuZhiBean.getName() + " "
									+ tempQiuZhiBean.getSex() + " "
									+ tempQiuZhiBean.getBirthday() + " "
									+ tempQiuZhiBean.getEducation() + " "
									+ tempQiuZhiBean.getWorkTime(),
							position, tempQiuZhiBean.getUserInfo(),
							Integer.parseInt(tempQiuZhiBean.getIs_show()));
					return;
				} else {
					if (TextHelper.isEmpty(tempQiuZhiBean.getId())) {
						return;
					}
					// A '-' after the first character of the id marks a row that cannot be opened,
					// the same rule as the long-press guard.
					if (tempQiuZhiBean.getId().lastIndexOf("-")>0){
						return;
					}
					if (H_Util.isLoginWithJump(getActivity())) {
						Intent intent = new Intent(getActivity(),
								QiuZhiDetailActivity_W.class);
						intent.putExtra("game_id", tempQiuZhiBean.getId());
						intent.putExtra("position", position);
						intent.putExtra("user_id", tempQiuZhiBean.getUser_id());
						intent.putExtra("user_name", tempQiuZhiBean.getUser_name());
						Bundle bundle = new Bundle();
						bundle.putSerializable("bean", tempQiuZhiBean);
						intent.putExtras(bundle);
						// Request code 10086 is what the result handler must match; the index in
						// the list is sent as "position" so the result can refer back to this row.
						startActivityForResult(intent, 10086);
					}
				}
			}
		});
	}

	private void readLocationInfo() {
		// The saved location is a JSON string in preferences; if it is missing or empty, the
		// region stays as it was.
		String locationStr = PreferenceUtils.getString(dConfig.DB_LOCAL_USER_LOCATION,"");
		if (!locationStr.isEmpty()){
			try {
				JSONObject jsonObject = new JSONObject(locationStr);
				QuYuInfo quYuInfo = new QuYuInfo();
				quYuInfo.setId(jsonObject.optString("id"));
				quYuInfo.setCityID(jsonObject.optString("cityID"));
				// fatherID is set from "fatherID" and then overwritten from "fid" below, so "fid"
				// wins when both keys are present.
				quYuInfo.setFatherID(jsonObject.optString("fatherID"));
				quYuInfo.setCityName(jsonObject.optString("cityName"));
				quYuInfo.setLayer(jsonObject.optString("layer"));
				quYuInfo.setFatherName(jsonObject.optString("fatherName"));
				quYuInfo.setFatherID(jsonObject.optString("fid"));
				quYuInfo.setTempCityName(jsonObject.optString("tempCityName"));
				quYuInfo.setCityAllName(jsonObject.optString("cityAllName"));
				quYuInfo.setQuyuAllID(jsonObject.optString("quyuAllID"));
				quYuInfo.setLongitude(jsonObject.optString("longitude"));
				quYuInfo.setLatitude(jsonObject.optString("latitude"));
				String id = quYuInfo.getCityID();
				// The "市" character is removed from the city name before it is shown, so a name
				// ending in it is displayed without that suffix.
				String name = quYuInfo.getCityName().replace("市", "");
				fullname = quYuInfo.getCityAllName();
				rb_quyu.setText(name);
				getMianShiFragment().setQiuZhiQuYuText(name);
				getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
				// The city id becomes the region key used for filtering; if it is not in the JSON,
				// optString gives an empty string rather than the default "0".
				key_quyu = id;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
