package com.fenvolix.mianshi.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.util.TypeSeletor_Record_qzzp;
import com.fenvolix.app.util.ZhuanYeSelector_Record;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.activity.QiuZhiBaoMingActivity_B;
import com.fenvolix.mianshi.activity.QuanZhi_XiaoXi_Activity;
import com.fenvolix.mianshi.activity.SearchQZActivity;
import com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.mianshi.view.ResumePopupWindow;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.refresh.api.RefreshLayout;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;
import com.fenvolix.tools.threadpool.ThreadPool;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class QiuZhiFragment extends LazyBaseFragment implements View.OnClickListener,
		TypeSeletor_Record.OnDismissListener,
		TypeSeletor_FuLi.OnDismissListener, OnRefreshLoadMoreListener {
	@BindView(R.id.lv_forall)
	PullableListView lv_forall;
	
	private LV_QiuZhi_Adapter lv_qiuZhi_adapter;
	private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;
	private TextView newChoiceTv;
	private ImageView newChoiceIv;
	private ResumePopupWindow positionPopupWindow;
	private RadioButton rb_fuli;
	private RadioButton rb_gongzi;
	private RadioButton rb_jingyan;
	private RadioButton rb_nianling;
	private RadioButton rb_xinbie;
	private RadioButton rb_xueli;
	private RadioButton rb_zhiwei;
	private RadioButton rb_zuixin;
	private QuYuSelector_New selector_quyu;
	private int type;
	private TypeSeletor_FuLi type_fuli;
	private TypeSeletor_Record type_gongzi;
	private TypeSeletor_Record type_jingyan;
	private TypeSeletor_Record type_nianling;
	private TypeSeletor_Record type_xingbie;
	private TypeSeletor_Record type_xueli;
	private TypeSeletor_Record_qzzp type_zuixin;
	

	// 所有可搜索的条目
	private Map<String, Object> map = new HashMap<>();

	// 选中的城市
	private QuYuInfo curQuYuInfo = null;

	// 选中的职位
	private String key_zhiwei = "0";
	private boolean isFirstLoad;
	private ArrayList<QiuZhiBean> qiuZhiBeans;
	private ArrayList<QiuZhiListBean> zhaoPinBeans;
	private boolean _moreMode;
	private ArrayList<MSFXBean> containList;
	private ArrayList<MSFXBean> tmepContainList;
	private Handler handler;


	private ZhuanYeSelector_Record selector_zhiwei;

	@Override
	public void onClick(View v) {
		// Every case is skipped when H_Util reports a fast click, so a rapid second tap never
		// toggles a popup back closed.
		if (!H_Util.isFastClick()) {
			switch (v.getId()) {
			case R.id.rb_zuixin:
			case R.id.new_choice_layout:
				// The newest-filter popup toggles; its tint and arrow icon must be reset on close,
				// because this path does not go through dismissAll or onDismiss.
				if (positionPopupWindow.isShow()) {
					positionPopupWindow.dismissWindow();
					resetColor(rb_zuixin);
					resetColor(newChoiceTv);
					newChoiceIv.setImageResource(R.drawable.bc_jiantou_down);
				} else {
					positionPopupWindow.showWindow(handler, 2593,map);
					setColor(rb_zuixin);
					setColor(newChoiceTv);
					newChoiceIv.setImageResource(R.drawable.bc_common_shang);
				}
				break;
			case R.id.rb_zhiwei:
				if (selector_zhiwei.isShow()) {
					selector_zhiwei.dismiss();
					resetColor(rb_zhiwei);
				} else {
					// Other selectors are closed first so only one filter popup is open at a time.
					// Paging is locked while it is open and unlocked again in onDismiss.
					dismissAll();
					selector_zhiwei.showPupupWindow(key_zhiwei);
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_zhiwei);
				}
				break;
			case R.id.rb_xueli:
				if (type_xueli.isShow()) {
					type_xueli.dismiss();
					resetColor(rb_xueli);
				} else {
					dismissAll();
					type_xueli.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_xueli);
				}
				break;
			case R.id.rb_gongzi:
				if (type_gongzi.isShow()) {
					type_gongzi.dismiss();
					resetColor(rb_gongzi);
				} else {
					dismissAll();
					type_gongzi.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_gongzi);
				}
				break;
			case R.id.rb_jingyan:
				if (type_jingyan.isShow()) {
					type_jingyan.dismiss();
					resetColor(rb_jingyan);
				} else {
					dismissAll();
					type_jingyan.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_jingyan);
				}
				break;
			case R.id.rb_xinbie:
				if (type_xingbie.isShow()) {
					type_xingbie.dismiss();
					resetColor(rb_xinbie);
				} else {
					dismissAll();
					type_xingbie.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_xinbie);
				}
				break;
			case R.id.rb_fuli:
				if (type_fuli.isShow()) {
					type_fuli.dismiss();
					resetColor(rb_fuli);
				} else {
					dismissAll();
					type_fuli.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_fuli);
				}
				break;
			case R.id.rb_nianling:
				if (type_nianling.isShow()) {
					type_nianling.dismiss();
					resetColor(rb_nianling);
				} else {
					dismissAll();
					type_nianling.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_nianling);
				}
				break;
			// 搜索按钮
			case R.id.rl_sousuo:
				goSearch();
				break;
			case R.id.rl_xiaoxi:
				Intent intent1 = new Intent(getActivity(),
						QuanZhi_XiaoXi_Activity.class);
				intent1.putExtra("type", type);
				startActivityForResult(intent1,
						10330);
				break;

			case R.id.bt_san:
				// Selecting nothing gives only a toast; the dialogs and share flow below assume at
				// least one entry in containList.
				if (containList.size() == 0) {
					ToastHelper.show( "请选择");
					return;
				}
				// tmepContainList is rebuilt on each press so it holds only the entries with
				// gk_type of zero or less; the share flow after the dialogs works from this
				// filtered list.
				tmepContainList.clear();
				boolean isfAllQuanXian = true;
				boolean isfHaveQuanXin = false;
				for (MSFXBean m : containList) {
					if (m.getGk_type() > 0) {
						isfHaveQuanXin = true;
					} else {
						isfAllQuanXian = false;
						tmepContainList.add(m);
					}
				}
				// All selected entries have gk_type > 0, so nothing can be shared and dialog 5 is
				// shown; if only some are restricted, dialog 6 is shown instead.
				if (isfAllQuanXian) {
					initAlertDialog(5);
					// Types 3, 5 and 7 are the job-seeking lists and every other type is a
					// recruiting list; the same split picks the wording and target in every branch
					// here.
					if (type == 3 || type == 5 || type == 7) {
						fenxiangDialog_0.setTitle("设置了权限的求职无法分享");
					} else {
						fenxiangDialog_0.setTitle("设置了权限的招聘无法分享");
					}
					fenxiangDialog_0.show();
				} else if (isfHaveQuanXin) {
					initAlertDialog(6);
					if (type == 3 || type == 5 || type == 7) {
						fenxiangDialog_1.setTitle("设置了权限的求职无法分享");
					} else {
						fenxiangDialog_1.setTitle("设置了权限的招聘无法分享");
					}
					fenxiangDialog_1.show();
				} else {
					myFenXiang();
				}
				break;

			case R.id.bt_er:
				if (containList.size() == 0) {
					ToastHelper.show( "请选择");
					return;
				}
				isNeedCancleMore = false;
				// Same filter as the share case: tmepContainList keeps only entries whose gk_type
				// is not above zero, and both collect paths read from it.
				tmepContainList.clear();
				boolean isAllQuanXian = true;
				boolean isHaveQuanXin = false;
				for (MSFXBean m : containList) {
					if (m.getGk_type() > 0) {
						isHaveQuanXin = true;
					} else {
						isAllQuanXian = false;
						tmepContainList.add(m);
					}
				}
				if (isAllQuanXian) {
					initAlertDialog(3);
					if (type == 3 || type == 5 || type == 7) {
						shoucangDialog_0.setTitle("设置了权限的求职无法收藏");
					} else {
						shoucangDialog_0.setTitle("设置了权限的招聘无法收藏");
					}
					shoucangDialog_0.show();
				} else if (isHaveQuanXin) {
					initAlertDialog(4);
					if (type == 3 || type == 5 || type == 7) {
						shoucangDialog_1.setTitle("设置了权限的求职无法收藏");
					} else {
						shoucangDialog_1.setTitle("设置了权限的招聘无法收藏");
					}
					shoucangDialog_1.show();
				} else {
					if (type == 3 || type == 5 || type == 7) {
						// With exactly one allowed entry, getPosition() is used as an index into
						// qiuZhiBeans, so positions must still match that list's current order.
						if (tmepContainList.size() == 1) {
							H_Util.gotoShouCang(getActivity(),
									H_FX_SC_Util
											.getGZQSC_QZ_Single_MS(qiuZhiBeans
													.get(tmepContainList.get(0)
															.getPosition())));
						} else {
							CTools.gotoShouCang(getActivity(), CTools
									.getGZQSC_QZ(tmepContainList, type),
									38722);
						}
					} else {
						// Same single-entry path for recruiting, indexing zhaoPinBeans by the
						// stored position.
						if (tmepContainList.size() == 1) {
							H_Util
									.gotoShouCang(
											getActivity(),
											H_FX_SC_Util
													.getGZQSC_ZP_Single_XYZP(zhaoPinBeans
															.get(tmepContainList
																	.get(0)
																	.getPosition())));
						} else {
							CTools.gotoShouCang(getActivity(), CTools
									.getGZQSC_ZP(tmepContainList, type),
									38722);
						}
					}

				}

				break;
			case R.id.bt_yi:
				if (containList.size() == 0) {
					ToastHelper.show( "请选择");
					return;
				}
				isNeedCancleMore = false;
				boolean isAllMySelf = true;
				boolean haveMySelf = false;
				for (MSFXBean m : containList) {
					// getUserId() is the receiver of equals, so a null user_id on a bean only
					// counts as someone else's entry, not a crash.
					if (H_Util.getUserId().equals(m.getUser_id())) {
						haveMySelf = true;
					} else {
						isAllMySelf = false;
					}
				}
				// If every selected entry belongs to the current user, nothing can be submitted;
				// dialog 1 shows this, and a mix gets dialog 2.
				if (isAllMySelf) {
					initAlertDialog(1);
					if (type == 3 || type == 5 || type == 7) {
						noteNoQRSQDialog.setTitle("选择的求职中，自己发布的求职不能投递！");
					} else {
						noteNoQRSQDialog.setTitle("选择的招聘中，自己发布的招聘不能申请！");
					}
					noteNoQRSQDialog.show();
				} else if (haveMySelf) {
					initAlertDialog(2);
					if (type == 3 || type == 5 || type == 7) {
						noteNoQRSQDialogOther.setTitle("选择的求职中，自己发布的求职不能投递！");
					} else {
						noteNoQRSQDialogOther.setTitle("选择的招聘中，自己发布的招聘不能申请！");
					}
					noteNoQRSQDialogOther.show();
				} else {
					// 投递  申请
					if (type == 3 || type == 5 || type == 7) {
						Intent intent = new Intent(getActivity(),
								QiuZhiBaoMingActivity_B.class);
						intent.putExtra("resume_id", getContainString());
						intent.putExtra("create_user_id",
								getContaitUserIDString());
						startActivityForResult(intent,
								4677);
					} else {
						Intent intent = new Intent(getActivity(),
								ZhaoPinBaoMingActivity_B.class);
						intent.putExtra("job_id", getContainString());
						intent.putExtra("create_user_id",
								getContaitUserIDString());
						startActivityForResult(intent,
								4678);
					}

				}
				break;
			default:
				break;
			}
		}
	}

	@OnClick(R.id.rl_sousuo)
	void goSearch(){
		if(isViewShow())
		{
			dismissAll();
		}
		// Leaving multi-select mode before search keeps the selection bar from staying open behind
		// the search screen.
		if(_moreMode)
		{
			onBack();	
		}
		Intent intent2 = new Intent(getActivity(), SearchQZActivity.class);
		// This Bundle is created and discarded; the extras go on intent2 directly.
		new Bundle();
		intent2.putExtra("cur_type", type);
		intent2.putExtra("curCityInfo", curQuYuInfo);

		startActivityForResult(intent2,
				10052);
		getActivity().overridePendingTransition(R.anim.activity_translate_out_1, R.anim.tt_stay);
	}
	
	/**
	 * Both dismiss callbacks undo what opening a selector did: paging is unlocked and every filter
	 * tab is untinted.
	 */
	@Override
	public void onDismiss() {
		getMianShiFragment().setPagerScrollable(true);
		resetAllColor();
	}

	@Override
	public void onDismiss_1() {
		getMianShiFragment().setPagerScrollable(true);
		resetAllColor();
	}
	boolean isNeedCancleMore;

	/**
	 *  发送删除请求
	 * @param resume_id 简历ID
	 * @param position 所在列
	 */
	private void sendShanChu(final String resume_id,final int position) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				sendShanChuThread(resume_id,position);
			}
		});
	}
	
	/**
	 * This runs on a ThreadPool worker; only type 3 (job-seeking) and type 4 (recruiting) add an
	 * action and id, any other type posts just the credentials.
	 */
	private void sendShanChuThread(final String resume_id,final int position) {
		String url = Contentbean.API_URL + "personal_info.ashx";
		final MyRequestParams params = new MyRequestParams(url);
		if (type == 3) {
			params.addBodyParameter("action", "DelJobRelease");
			params.addBodyParameter("resume_id", "" + resume_id);
		} else if (type == 4) {
			params.addBodyParameter("action", "DelRecruit");
			params.addBodyParameter("recruit_id", "" + resume_id);		}
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.post_xutils(params, new ResponseListener() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					ToastHelper.show( "" + jsonObject.optString("info"));
					if (type == 3) {
						// position is the index captured when delete was requested, so removal is
						// only correct if the list was not reloaded or reordered in the meantime.
						qiuZhiBeans.remove(position);
						lv_qiuZhi_adapter.notifyDataSetChanged();
						SQLOperator.getInstance().insertOrUpdate(5,
								resume_id);
						getNavigationActivity().getNewMessage();
					} else if (type == 4) {
						zhaoPinBeans.remove(position);
						lv_zhaoPin_adapter.notifyDataSetChanged();
					}
					// Static flag read outside this class to know a delete happened.
					isShanChu = true;
					// 发给面试刷新招聘界面
					getActivity().sendBroadcast(
							new Intent(
									"com.fenvolix.broadcast.ACTION_RESTREFRESH_ZHAOPIN"));
					// 取消通知
					MyNotification.getInstance().cancleNotify(getActivity(),
							Integer.parseInt(resume_id), (type - 2));
					MessageSorketManager.getInstance().sendNewM(
							H_Util.getUserId());
				} catch (Exception e) {
					e.printStackTrace();
					ToastHelper.show( "网络不给力，请稍候重试");
				}
			}

			@Override
			public void onFail(String result) {
				ToastHelper.show( "网络不给力，请稍候重试");

			}

			@Override
			public void onFinish() {
			}
		});
	}

	public void toSend() {
		setToMoRen();
		getLoacalData(type, true, false);
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// The first refresh loads recommended positions instead of the normal list; every later
		// refresh calls getData(817, true).
		if (isFirstLoad) {
			requestRecommendPosition(true);
			isFirstLoad = false;
		} else {
			getData(817, true);
		}
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
	}

	/**
	 * The 200 ms delay gives the list time to settle before it scrolls to the top and reloads.
	 */
	public void toRefreshData() {
		// Static, so the flag is shared by every instance of this fragment.
		locationChanged=true;
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				lv_forall.setSelection(0);
				toRestRefreshData();
			}
		}, 200);
	}

	public void toRestRefreshData() {
		setToMoRen();
		
		
		requestRecommendPosition(true);
		// Logged-in users reload through the auto-refresh header, which reaches onRefresh; guests
		// load from local data instead.
		if (H_Util.isLogin()) {
			setAutoReFreshNoArrow();
		} else {
			getLoacalDataStart(type, false);

		}
	}

	/**
	 * Any touch closes every filter popup that is showing, then the event is passed to the host
	 * activity.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		selector_zhiwei.dismissOutSide();
		selector_quyu.dismissOutSide();
		type_zuixin.dismissOutSide();
		type_gongzi.dismissOutSide();
		type_jingyan.dismissOutSide();
		type_xueli.dismissOutSide();
		type_fuli.dismissOutSide();
		type_nianling.dismissOutSide();
		type_xingbie.dismissOutSide();
		return getActivity().onTouchEvent(event);

	}
	public static boolean locationChanged=false;
	public static boolean isShanChu = false;

	MyAlertDialog noteNoQRSQDialog;
	MyAlertDialog noteNoQRSQDialogOther;

	MyAlertDialog shoucangDialog_0;
	MyAlertDialog shoucangDialog_1;

	MyAlertDialog fenxiangDialog_0;
	MyAlertDialog fenxiangDialog_1;

}
