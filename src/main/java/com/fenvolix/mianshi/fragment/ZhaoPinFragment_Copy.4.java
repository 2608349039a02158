package com.fenvolix.mianshi.fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.MaoSuiZiJianBean;
import com.fenvolix.app.bean.QianLiMaBean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.activity.QiuZhiBaoMingActivity_B;
import com.fenvolix.mianshi.activity.QiuZhiDetailActivity_B;
import com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B;
import com.fenvolix.mianshi.activity.ZhaoPinDetailActivity;
import com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;

public class ZhaoPinFragment_Copy extends Fragment implements View.OnClickListener,
		PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener
{
	private View view, headView;
	private ListViewPopWindow listViewPopWindow;
	private PullToRefreshLayout prl_lv_forall;
	private PullableListView lv_forall;

	private ImageView iv_avt;
	private RelativeLayout rl_xiaoxi;
	private TextView tv_xiaoxi;
	private View v_xiaoxi;

	private ArrayList<QiuZhiBean> qiuZhiBeans;// 猜你喜欢的求职
	private ArrayList<QiuZhiListBean> zhaoPinBeans;
	private ArrayList<QiuZhiBean> xyqzBeans; // 校园求职
	private ArrayList<QiuZhiListBean> xyzpBeans; // 校园招聘
	private ArrayList<QianLiMaBean> xqqlmBeans;// 兴趣潜力马
	private ArrayList<MaoSuiZiJianBean> mszjBeans;// 毛遂自荐

	private Vibrator vibrator;
	private int type;// 选择的类型

	private boolean _moreMode = false;// 被推荐的模式

	private void initListView()
	{
		vibrator = (Vibrator) getActivity().getSystemService(
				Context.VIBRATOR_SERVICE);
		listViewPopWindow = new ListViewPopWindow(getActivity());
		prl_lv_forall = (PullToRefreshLayout) view
				.findViewById(R.id.prl_lv_forall);
		prl_lv_forall.setOnRefreshListener(this);
		lv_forall = (PullableListView) view.findViewById(R.id.lv_forall);
		headView = getActivity().getLayoutInflater().inflate(
				R.layout.gongzuoquan_top_item, null);

		rl_xiaoxi = (RelativeLayout) headView.findViewById(R.id.rl_xiaoxi);
		tv_xiaoxi = (TextView) headView.findViewById(R.id.tv_xiaoxi);
		iv_avt = (ImageView) headView.findViewById(R.id.iv_avt);
		v_xiaoxi = (View) headView.findViewById(R.id.v_xiaoxi);

		rl_xiaoxi.setOnClickListener(this);

		lv_forall.addHeaderView(headView);
		// 设置滑动隐藏
		initScroll();

		lv_forall.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView,
					View view, int listPosition, long arg3)
			{
				// the list has a header view, so item positions are shifted by one
				int position = listPosition - 1;
				// A negative position means the header view was pressed. Returning false leaves
				// the long press unconsumed, so no popup opens for the header.
				if (position < 0)
				{
					return false;
				}
				// In recommend mode the long press is consumed but shows no popup. Choosing items
				// is then handled by the click listener, which adds them with setContainList.
				if (_moreMode)
				{
					return true;
				}
				// type chooses which list backs the rows. Each case reads from its own list at the
				// same position, so the adapter must be showing that list when type is set. Any
				// other value falls to default, and nothing is shown.
				switch (type)
				{
					case 3: // 猜你喜欢（求职）

						// Only rows with a non-empty id get the popup. The id must also have no
						// "-" after its first character. "123" gives lastIndexOf -1 and passes,
						// and "-5" gives 0 and passes. "12-3" gives 2 and is skipped, so that row
						// gets no vibration and no popup.
						if (qiuZhiBeans.get(position).getId() != null
								&& !qiuZhiBeans.get(position).getId().isEmpty()
								&& qiuZhiBeans.get(position).getId()
										.lastIndexOf("-") <= 0)
						{
							// A short 50 ms vibration confirms the long press before the popup
							// opens.
							vibrator.vibrate(50l);
							// The popup is centred on the row. Half the row width is converted to
							// dip, then half the popup's own width is taken off. If px2dip gives
							// 180 and getSelSanfWidth is 120, x is 180 - 60 = 120. The 110 is the
							// vertical value passed to the popup.
							listViewPopWindow.showTitlePop(view,
									H_Util.px2dip(view.getWidth() / 2.0F)
											- listViewPopWindow
													.getSelSanfWidth() / 2,
									110, "收藏", "分享", "更多...",
									new ListViewPopWindow.PopClick3()
									{
										@Override
										public void firstClick()
										{
											// is_show must parse as an integer, or parseInt
											// throws. Any value above 0 means the publisher has
											// restricted the entry, so bookmarking is refused with
											// a toast.
											if (Integer
													.parseInt(qiuZhiBeans.get(
															position).getIs_show()) > 0)
											{
												H_Util.ToastShort("发布者已设置权限，无法收藏");
											}
											else
											{
												H_Util.gotoShouCang(
														getActivity(),
														H_FX_SC_Util
																.getGZQSC_QZ_Single_MS(qiuZhiBeans
																		.get(position)));
											}
										}

										@Override
										public void secondClick()
										{
											// The same is_show rule gates sharing as gates
											// bookmarking.
											if (Integer
													.parseInt(qiuZhiBeans.get(
															position).getIs_show()) > 0)
											{
												H_Util.ToastShort("发布者已设置权限，无法分享");
											}
											else
											{
												// The share card uses the job seeker's name as its
												// title. Its text is name, sex, birthday, education
												// and work time joined by single spaces.
												myFenXiang(
														qiuZhiBeans
																.get(position)
																.getUser_id(),
														qiuZhiBeans
																.get(position)
																.getName(),
														qiuZhiBeans
																.get(position)
																.getId(),
														"求职："
																+ qiuZhiBeans
																		.get(position)
																		.getHope_Position(),
														qiuZhiBeans
																.get(position)
																.getName()
																+ " "
																+ qiuZhiBeans
																		.get(position)
																		.getSex()
																+ " "
																+ qiuZhiBeans
																		.get(position)
																		.getBirthday()
																+ " "
																+ qiuZhiBeans
																		.get(position)
																		.getEducation()
																+ " "
																+ qiuZhiBeans
																		.get(position)
																		.getWorkTime(),
														qiuZhiBeans
																.get(position)
																.getAvatar(),
														qiuZhiBeans
																.get(position)
																.getUserInfo());

											}
										}

										@Override
										public void sanClick()
										{
											// 设置为推荐模式
											set_moreMode(true);

											// The row's own position is passed along with its
											// data, and is_show is parsed here too. A value that
											// is not numeric throws before anything is added.
											setContainList(qiuZhiBeans.get(
													position).getId(),
													qiuZhiBeans.get(position)
															.getUser_id(),
													qiuZhiBeans.get(position)
															.getName(),
													qiuZhiBeans.get(position)
															.getAvatar(),
													"求职："
															+ qiuZhiBeans.get(
																	position)
																	.getHope_Position(),
													qiuZhiBeans.get(position)
															.getName()
															+ " "
															+ qiuZhiBeans
																	.get(position)
																	.getSex()
															+ " "
															+ qiuZhiBeans
																	.get(position)
																	.getBirthday()
															+ " "
															+ qiuZhiBeans
																	.get(position)
																	.getEducation()
															+ " "
															+ qiuZhiBeans
																	.get(position)
																	.getWorkTime(),
													position,
													qiuZhiBeans
															.get(position)
															.getUserInfo(),
													Integer.parseInt(qiuZhiBeans
															.get(position)
															.getIs_show()));

										}
									});
						}
						break;
					case 4: // 猜你喜欢 （招聘）

						if (zhaoPinBeans.get(position).getId() != null
								&& !zhaoPinBeans.get(position).getId()
										.isEmpty()
								&& zhaoPinBeans.get(position).getId()
										.lastIndexOf("-") <= 0)
						{
							vibrator.vibrate(50l);
							listViewPopWindow.showTitlePop(view,
									H_Util.px2dip(view.getWidth() / 2.0F)
											- listViewPopWindow
													.getSelSanfWidth() / 2,
									110, "收藏", "分享", "更多...",
									new ListViewPopWindow.PopClick3()
									{
										@Override
										public void firstClick()
										{
											// Every recruitment action checks login first. When
											// the user is not logged in, noLogin() runs and no
											// further check is made.
											if (!H_Util.isLogin())
											{
												noLogin();
											}
											else
											{
												if (Integer
														.parseInt(zhaoPinBeans
																.get(position)
																.getIs_show()) > 0)
												{
													H_Util.ToastShort("发布者已设置权限，无法收藏");
												}
												else
												{
													H_Util.gotoShouCang(
															getActivity(),
															H_FX_SC_Util
																	.getGZQSC_ZP_Single_XYZP(zhaoPinBeans
																			.get(position)));
												}
											}
										}

										@Override
										public void secondClick()
										{
											if (!H_Util.isLogin())
											{
												noLogin();
											}
											else
											{
												// isInfoWs decides whether the user's profile allows
												// the action. A result of 1 or 2 shows the matching
												// prompt through noWszlTs and stops there. Any other
												// value goes on to the is_show check.
												int gongkai = H_Util
														.isInfoWs();
												if (gongkai == 1)
												{
													CTools.noWszlTs(
															getActivity(), 1);
												}
												else if (gongkai == 2)
												{
													CTools.noWszlTs(
															getActivity(), 2);
												}
												else
												{
													// Sharing is checked in this order: login, then
													// profile state, then the publisher's is_show.
													if (Integer
															.parseInt(zhaoPinBeans
																	.get(position)
																	.getIs_show()) > 0)
													{
														H_Util.ToastShort("发布者已设置权限，无法分享");
													}
													else
													{
														myFenXiang(
																zhaoPinBeans
																		.get(position)
																		.getUser_id(),
																zhaoPinBeans
																		.get(position)
																		.getEnterprise_name(),
																zhaoPinBeans
																		.get(position)
																		.getId(),
																"招聘："
																		+ zhaoPinBeans
																				.get(position)
																				.getJobPositon(),
																zhaoPinBeans
																		.get(position)
																		.getEnterprise_name(),
																zhaoPinBeans
																		.get(position)
																		.getLogo(),
																zhaoPinBeans
																		.get(position)
																		.getCompanyInfo());

													}
												}
											}
										}

										@Override
										public void sanClick()
										{
											if (!H_Util.isLogin())
											{
												noLogin();
											}
											else
											{
												int gongkai = H_Util
														.isInfoWs();
												if (gongkai == 1)
												{
													CTools.noWszlTs(
															getActivity(), 1);
												}
												else if (gongkai == 2)
												{
													CTools.noWszlTs(
															getActivity(), 2);
												}
												else
												{
													// 设置为推荐模式
													set_moreMode(true);

													// Recruitment entries pass the enterprise name both
													// as the title and as the share text. The company
													// info comes from getCompanyInfo.
													setContainList(
															zhaoPinBeans.get(
																	position)
																	.getId(),
															zhaoPinBeans.get(
																	position)
																	.getUser_id(),
															zhaoPinBeans.get(
																	position)
																	.getEnterprise_name(),
															zhaoPinBeans.get(
																	position)
																	.getLogo(),
															"招聘："
																	+ zhaoPinBeans
																			.get(position)
																			.getJobPositon(),
															zhaoPinBeans.get(
																	position)
																	.getEnterprise_name(),
															position,
															zhaoPinBeans.get(
																	position)
																	.getCompanyInfo(),
															Integer.parseInt(zhaoPinBeans
																	.get(position)
																	.getIs_show()));
													((NavigationActivity) getActivity())
															.showBottomView(2);
												}
											}
										}
									});
						}
						break;
					case 5: // 校园求职

						// This popup has four buttons, and the 2 tells it which layout to use. x
						// is found by taking the popup width from half the row width in dip,
						// halving the result, and adding 16. With 180 and getSelErfWidth 100, x is
						// (180 - 100) / 2 + 16 = 56. No id check or vibration is done for this
						// list.
						listViewPopWindow.showTitlePop(
								view,
								(H_Util.px2dip(view.getWidth() / 2.0F) - listViewPopWindow
										.getSelErfWidth()) / 2 + 16, 110, "抢",
								"收藏", "分享", "更多...", 2, new ListViewPopWindow.PopClick()
								{

									@Override
									public void firstClick()
									{
										// The first button opens the sign-up screen for this
										// résumé. The row id is passed under the key "resume_id".
										Intent intent = new Intent(
												getActivity(),
												QiuZhiBaoMingActivity_B.class);
										intent.putExtra("resume_id",
												xyqzBeans.get(position)
														.getId());
										startActivity(intent);
									}

									@Override
									public void secondClick()
									{
										H_Util.gotoShouCang(
												getActivity(),
												H_FX_SC_Util
														.getGZQSC_QZ_Single_MS(xyqzBeans
																.get(position)));

									}

									@Override
									public void sanClick()
									{
										myFenXiang(xyqzBeans.get(position)
												.getUser_id(), xyqzBeans
												.get(position).getName(),
												xyqzBeans.get(position).getId(),
												"求职："
														+ xyqzBeans
																.get(position)
																.getHope_Position(),
												xyqzBeans.get(position)
														.getName()
														+ " "
														+ xyqzBeans
																.get(position)
																.getSex()
														+ " "
														+ xyqzBeans
																.get(position)
																.getBirthday()
														+ " "
														+ xyqzBeans
																.get(position)
																.getEducation()
														+ " "
														+ xyqzBeans
																.get(position)
																.getWorkTime(),
												xyqzBeans.get(position)
														.getAvatar());

									}

									@Override
									public void siClick()
									{
										// 设置为推荐模式
										set_moreMode(true);

										setContainList(xyqzBeans
												.get(position).getId(), xyqzBeans
												.get(position).getUser_id(),
												xyqzBeans.get(position)
														.getName(), xyqzBeans
														.get(position)
														.getAvatar(), "求职："
														+ xyqzBeans
																.get(position)
																.getHope_Position(),
												xyqzBeans.get(position)
														.getName()
														+ " "
														+ xyqzBeans
																.get(position)
																.getSex()
														+ " "
														+ xyqzBeans
																.get(position)
																.getBirthday()
														+ " "
														+ xyqzBeans
																.get(position)
																.getEducation()
														+ " "
														+ xyqzBeans
																.get(position)
																.getWorkTime(),
												position, Integer
														.parseInt(xyqzBeans
																.get(position)
																.getIs_show()));

									}
								});

						break;
					case 6: // 校园招聘

						listViewPopWindow.showTitlePop(
								view,
								(H_Util.px2dip(view.getWidth() / 2.0F) - listViewPopWindow
										.getSelErfWidth()) / 2 + 16, 110, "申请",
								"收藏", "分享", "更多...", 2, new ListViewPopWindow.PopClick()
								{

									@Override
									public void firstClick()
									{
										// For campus jobs the first button passes the row id under
										// the key "job_id" instead.
										Intent intent = new Intent(
												getActivity(),
												ZhaoPinBaoMingActivity_B.class);
										intent.putExtra("job_id",
												xyzpBeans.get(position)
														.getId());
										startActivity(intent);

									}

									@Override
									public void secondClick()
									{
										H_Util.gotoShouCang(
												getActivity(),
												H_FX_SC_Util
														.getGZQSC_ZP_Single_XYZP(xyzpBeans
																.get(position)));

									}

									@Override
									public void sanClick()
									{
										myFenXiang(
												xyzpBeans.get(position)
														.getUser_id(),
												xyzpBeans.get(position)
														.getEnterprise_name(),
												xyzpBeans.get(position)
														.getId(), "招聘："
														+ xyzpBeans
																.get(position)
																.getJobPositon(),
												xyzpBeans.get(position)
														.getEnterprise_name(),
												xyzpBeans.get(position)
														.getLogo());

									}

									@Override
									public void siClick()
									{
										// 设置为推荐模式
										set_moreMode(true);

										setContainList(xyzpBeans.get(position)
												.getId(), xyzpBeans.get(
												position).getUser_id(),
												xyzpBeans.get(position)
														.getEnterprise_name(),
												xyzpBeans.get(position)
														.getLogo(), "招聘："
														+ xyzpBeans
																.get(position)
																.getJobPositon(),
												xyzpBeans.get(position)
														.getEnterprise_name(),
												position, Integer
														.parseInt(xyzpBeans
																.get(position)
																.getIs_show()));

									}
								});

						break;
					case 7: // 毛遂自荐

						// The popup for this list is placed lower, at 116 instead of 110. The x
						// value uses the same formula as the campus lists.
						listViewPopWindow.showTitlePop(
								view,
								(H_Util.px2dip(view.getWidth() / 2.0F) - listViewPopWindow
										.getSelErfWidth()) / 2 + 16, 116, "抢",
								"收藏", "分享", "更多...", 2, new ListViewPopWindow.PopClick()
								{

									@Override
									public void firstClick()
									{
										Intent intent = new Intent(
												getActivity(),
												QiuZhiBaoMingActivity_B.class);
										intent.putExtra("resume_id",
												mszjBeans.get(position).getId());
										startActivity(intent);

									}

									@Override
									public void secondClick()
									{
										H_Util.gotoShouCang(
												getActivity(),
												H_FX_SC_Util
														.getGZQSC_QZ_Single_MSZJ(mszjBeans
																.get(position)));

									}

									@Override
									public void sanClick()
									{
										myFenXiang(
												mszjBeans.get(position)
														.getUser_id(),
												mszjBeans.get(position)
														.getName(),
												mszjBeans.get(position).getId(),
												"求职："
														+ mszjBeans
																.get(position)
																.getHope_Position(),
												mszjBeans.get(position)
														.getName()
														+ " "
														+ mszjBeans
																.get(position)
																.getSex()
														+ " "
														+ mszjBeans
																.get(position)
																.getBirthday()
														+ " "
														+ mszjBeans
																.get(position)
																.getEducation()
														+ " "
														+ mszjBeans
																.get(position)
																.getWorkTime(),
												mszjBeans.get(position)
														.getAvatar());

									}

									@Override
									public void siClick()
									{
										// 设置为推荐模式
										set_moreMode(true);

										setContainList(mszjBeans.get(position)
												.getId(), mszjBeans.get(
												position).getUser_id(),
												mszjBeans.get(position)
														.getName(),
												mszjBeans.get(position)
														.getAvatar(), "求职："
														+ mszjBeans
																.get(position)
																.getHope_Position(),
												mszjBeans.get(position)
														.getName()
														+ " "
														+ mszjBeans
																.get(position)
																.getSex()
														+ " "
														+ mszjBeans
																.get(position)
																.getBirthday()
														+ " "
														+ mszjBeans
																.get(position)
																.getEducation()
														+ " "
														+ mszjBeans
																.get(position)
																.getWorkTime(),
												position, Integer
														.parseInt(qiuZhiBeans
																.get(position)
																.getIs_show()));

									}
								});

						break;
					case 8: // 潜力马

						listViewPopWindow.showTitlePop(
								view,
								(H_Util.px2dip(view.getWidth() / 2.0F) - listViewPopWindow
										.getSelErfWidth()) / 2 + 16, 116, "申请",
								"收藏", "分享", "更多...", 2, new ListViewPopWindow.PopClick()
								{

									@Override
									public void firstClick()
									{
										Intent intent = new Intent(
												getActivity(),
												ZhaoPinBaoMingActivity_B.class);
										intent.putExtra("job_id",
												xqqlmBeans.get(position)
														.getId());
										startActivity(intent);

									}

									@Override
									public void secondClick()
									{
										H_Util.gotoShouCang(
												getActivity(),
												H_FX_SC_Util
														.getGZQSC_ZP_Single_XQQLM(xqqlmBeans
																.get(position)));

									}

									@Override
									public void sanClick()
									{
										myFenXiang(
												xqqlmBeans.get(position)
														.getUser_id(),
												xqqlmBeans.get(position)
														.getEpName(), xqqlmBeans
														.get(position).getId(),
												"招聘："
														+ xqqlmBeans
																.get(position)
																.getJobPositon(),
												xqqlmBeans.get(position)
														.getEpName(), xqqlmBeans
														.get(position).getLogo());

									}

									@Override
									public void siClick()
									{
										// 设置为推荐模式
										set_moreMode(true);

										setContainList(xqqlmBeans.get(position)
												.getId(), xqqlmBeans.get(
												position).getUser_id(),
												xqqlmBeans.get(position)
														.getEpName(),
												xqqlmBeans.get(position)
														.getLogo(), "招聘："
														+ xqqlmBeans
																.get(position)
																.getJobPositon(),
												xqqlmBeans.get(position)
														.getEpName(), position,
												Integer.parseInt(qiuZhiBeans
														.get(position)

														.getIs_show()));

									}
								});
						break;
					default:
						break;
				}
				return true;
			}
		});
		// A plain tap opens the detail page. In recommend mode it adds the row to the chosen list
		// instead.
		lv_forall.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int listPosition, long id)
			{
				// the list has a header view, so item positions are shifted by one
				int position = listPosition - 1;
				// Tapping the header gives position -1 and does nothing.
				if (position < 0)
				{
					return;
				}
				if (_moreMode)
				{
					// In recommend mode every list is added without the id check used for the
					// detail pages. The campus, self-recommendation and 潜力马 lists pass 0 in place
					// of a parsed is_show.
					switch (type)
					{
						case 3: // 猜你喜欢（求职）
							setContainList(qiuZhiBeans.get(position).getId(),
									qiuZhiBeans.get(position).getUser_id(),
									qiuZhiBeans.get(position).getName(),
									qiuZhiBeans.get(position).getAvatar(),
									"求职："
											+ qiuZhiBeans.get(position)
													.getHope_Position(),
									qiuZhiBeans.get(position).getName()
											+ " "
											+ qiuZhiBeans.get(position)
													.getSex()
											+ " "
											+ qiuZhiBeans.get(position)
													.getBirthday()
											+ " "
											+ qiuZhiBeans.get(position)
													.getEducation()
											+ " "
											+ qiuZhiBeans.get(position)
													.getWorkTime(),
									position,
									qiuZhiBeans.get(position).getUserInfo(),
									Integer.parseInt(qiuZhiBeans
											.get(position).getIs_show()));
							break;
						case 4: // 猜你喜欢 （招聘）

							setContainList(zhaoPinBeans.get(position).getId(),
									zhaoPinBeans.get(position).getUser_id(),
									zhaoPinBeans.get(position)
											.getEnterprise_name(),
									zhaoPinBeans.get(position).getLogo(),
									"招聘："
											+ zhaoPinBeans.get(position)
													.getJobPositon(),
									zhaoPinBeans.get(position)
											.getEnterprise_name(), position,
									zhaoPinBeans.get(position).getCompanyInfo(),
									Integer.parseInt(zhaoPinBeans
											.get(position).getIs_show()));

							break;
						case 5: // 校园求职

							setContainList(xyqzBeans.get(position).getId(),
									xyqzBeans.get(position).getUser_id(),
									xyqzBeans.get(position).getName(),
									xyqzBeans.get(position).getAvatar(),
									"求职："
											+ xyqzBeans.get(position)
													.getHope_Position(),
									xyqzBeans.get(position).getName()
											+ " "
											+ xyqzBeans.get(position).getSex()
											+ " "
											+ xyqzBeans.get(position)
													.getBirthday()
											+ " "
											+ xyqzBeans.get(position)
													.getEducation()
											+ " "
											+ xyqzBeans.get(position)
													.getWorkTime(), position,
									xyqzBeans.get(position).getUserInfo(), 0);
							break;
						case 6: // 校园招聘

							setContainList(xyzpBeans.get(position).getId(),
									xyzpBeans.get(position).getUser_id(),
									xyzpBeans.get(position)
											.getEnterprise_name(),
									xyzpBeans.get(position).getLogo(),
									"招聘："
											+ xyzpBeans.get(position)
													.getJobPositon(),
									xyzpBeans.get(position)
											.getEnterprise_name(), position,
									xyzpBeans.get(position).getCompanyInfo(), 0);
							break;
						case 7: // 毛遂自荐
							setContainList(mszjBeans.get(position).getId(),
									mszjBeans.get(position).getUser_id(),
									mszjBeans.get(position).getName(),
									mszjBeans.get(position).getAvatar(),
									"求职："
											+ mszjBeans.get(position)
													.getHope_Position(),
									mszjBeans.get(position).getName() + " "
											+ mszjBeans.get(position).getSex()
											+ " "
											+ mszjBeans.get(position).getBirthday()
											+ " "
											+ mszjBeans.get(position).getEducation()
											+ " "
											+ mszjBeans.get(position).getWorkTime(),
									position, 0);

							break;
						case 8: // 潜力马
							setContainList(xqqlmBeans.get(position).getId(),
									xqqlmBeans.get(position).getUser_id(),
									xqqlmBeans.get(position).getEpName(),
									xqqlmBeans.get(position).getLogo(),
									"招聘："
											+ xqqlmBeans.get(position)
													.getJobPositon(),
									xqqlmBeans.get(position).getEpName(),
									position, 0);
							break;
					}
				}
				else
				{
					switch (type)
					{
						case 3: // 猜你喜欢（求职）

							// Only ids that pass the same rule as the long press open a detail
							// page: non-empty, with no "-" after the first character. Other rows
							// ignore the tap.
							if (qiuZhiBeans.get(position).getId() != null
									&& !qiuZhiBeans.get(position).getId()
											.isEmpty()
									&& qiuZhiBeans.get(position).getId()
											.lastIndexOf("-") <= 0)
							{
								Intent intent = new Intent(getActivity(),
										QiuZhiDetailActivity_B.class);

								// The detail screen reads the id under the key "game_id". It also
								// gets the whole bean as a Serializable under "bean", so the bean
								// class must stay serializable.
								intent.putExtra("game_id",
										qiuZhiBeans.get(position).getId());
								intent.putExtra("user_id",
										qiuZhiBeans.get(position).getUser_id());
								intent.putExtra("user_name", qiuZhiBeans.get(position).getUser_name());
								Bundle bundle = new Bundle();
								bundle.putSerializable("bean",
										qiuZhiBeans.get(position));
								intent.putExtras(bundle);
								startActivity(intent);
							}
							break;
						case 4: // 猜你喜欢 （招聘）

							if (zhaoPinBeans.get(position).getId() != null
									&& !zhaoPinBeans.get(position).getId()
											.isEmpty()
									&& zhaoPinBeans.get(position).getId()
											.lastIndexOf("-") <= 0)
							{
								Intent intent = new Intent(getActivity(),
										ZhaoPinDetailActivity_W.class);
								intent.putExtra("game_id", zhaoPinBeans.get(
										position).getId());
								intent.putExtra("user_id", zhaoPinBeans.get(
										position).getUser_id());
								intent.putExtra("user_name", zhaoPinBeans.get(
										position).getUser_name());
								Bundle bundle = new Bundle();
								bundle.putSerializable("bean",
										zhaoPinBeans.get(position));
								intent.putExtras(bundle);
								startActivity(intent);
							}
							break;
						case 5: // 校园求职
							// The campus and self-recommendation lists send only game_id and
							// user_id, with no bean. The detail page therefore has to load the
							// rest itself.
							Intent intent = new Intent(getActivity(),
									QiuZhiDetailActivity_B.class);

							intent.putExtra("game_id", xyqzBeans.get(position)
									.getId());
							intent.putExtra("user_id", xyqzBeans.get(position)
									.getUser_id());
							startActivity(intent);
							break;
						case 6: // 校园招聘

							Intent intent_6 = new Intent(getActivity(),
									ZhaoPinDetailActivity.class);
							intent_6.putExtra("game_id", xyzpBeans
									.get(position).getId());
							intent_6.putExtra("user_id", xyzpBeans.get(position)
									.getUser_id());
							startActivity(intent_6);
							break;
						case 7: // 毛遂自荐
							Intent intent_7 = new Intent(getActivity(),
									QiuZhiDetailActivity_B.class);

							intent_7.putExtra("game_id", mszjBeans
									.get(position).getId());
							intent_7.putExtra("user_id", mszjBeans.get(position)
									.getUser_id());
							startActivity(intent_7);
							break;
						case 8: // 潜力马
							// The 潜力马 list opens ZhaoPinDetailActivity, as the campus recruitment
							// list does, not the _W variant used for the 猜你喜欢 recruitment list.
							Intent intent_8 = new Intent(getActivity(),
									ZhaoPinDetailActivity.class);
							intent_8.putExtra("game_id", xqqlmBeans.get(
									position).getId());
							intent_8.putExtra("user_id", xqqlmBeans.get(
									position).getUser_id());
							startActivity(intent_8);
							break;
					}
				}
			}
		});
	}

}
