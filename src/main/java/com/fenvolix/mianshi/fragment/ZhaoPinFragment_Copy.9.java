package com.fenvolix.mianshi.fragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.activity.QiuZhiBaoMingActivity_B;
import com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import java.util.ArrayList;
import org.json.JSONObject;

public class ZhaoPinFragment_Copy extends Fragment implements
		View.OnClickListener, PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener,
		TypeSeletor_FuLi.OnDismissListener {
	/**
	 * fromReMen belongs to this instance, while isFromReMen is static and shared by every
	 * instance; saveStaticInfo checks both.
	 */
	private boolean fromReMen = false;
	public static boolean isFromReMen = false;

	private PullableListView lv_forall;
	private View view;

	private ArrayList<QiuZhiListBean> zhaoPinBeans;
	private ArrayList<QiuZhiBean> qiuZhiBeans;

	private RadioButton rb_zuixin, rb_quyu, rb_zhiwei, rb_gongzi, rb_jingyan,
			rb_fuli, rb_xinbie;

	private int type, page;
	private int selectIndex, ScrollY;
	private int sm_type;

	/**
	 * 筛选条件
	 */
	private String key_quyu = "0";
	/**
	 * "0" appears to mean no filter; the gender, experience and welfare keys start at "1" instead,
	 * and age and education start at the text "不限".
	 */
	private String key_zhiwei = "0", key_zhiwei_1 = "0";
	private String key_xingbie = "1";
	private String key_gongzi = "0";
	private String key_jingyan = "1";
	private String key_fuli = "1";
	private String key_nianling = "不限";
	private String key_xueli = "不限";

	/* 保存用户选择的参数 */
	private int index_zuixin = 0, l_top_first_zuixin = 0, l_top_all_zuixin = 0,
			index_gongzi = 0, l_top_first_gongzi = 0, l_top_all_gongzi = 0,
			index_jingyan = 0, l_top_first_jingyan = 0, l_top_all_jingyan = 0,
			index_xueli = 0, l_top_first_xueli = 0, l_top_all_xueli = 0,
			index_age = 0, l_top_first_age = 0, l_top_all_age = 0,
			index_sex = 0, l_top_first_sex = 0, l_top_all_sex = 0,
			index_zhiwei = 0, index_r_zhiwei = 0, l_top_first_zhiwei = 0,
			l_top_all_zhiwei = 0, r_top_first_zhiwei = 0, r_top_all_zhiwei = 0,
			index_quyu = -1, index_r_quyu = -1, l_top_first_quyu = 0,
			l_top_all_quyu = 0, r_top_first_quyu = 0, r_top_all_quyu = 0;
	
	private ArrayList<MSFXBean> tmepContainList;
	MyAlertDialog shoucangDialog_0,shoucangDialog_1,fenxiangDialog_0,fenxiangDialog_1,noteNoQRSQDialog,noteNoQRSQDialogOther,normalAlertDialog;
	
	/**
	 * Creates the dialog for the given index the first time it is needed and reuses it afterwards;
	 * an index outside 0 to 6 does nothing.
	 */
	public void initAlertDialog(int index){
		switch (index) {
		case 0:
			if (normalAlertDialog==null) {
				normalAlertDialog=new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View v) {
						// The button tag must be an Integer, or the cast throws
						// ClassCastException. Tags 0, 1 and 2 all close the dialog, and in some
						// dialogs tag 0 also carries out the action.
						if ((Integer)v.getTag()==0) {
							normalAlertDialog.dismiss();
						}else if ((Integer)v.getTag()==1) {
							normalAlertDialog.dismiss();
						}else if ((Integer)v.getTag()==2) {
							normalAlertDialog.dismiss();
						}
					}
				});
			}
			break;
		case 1:
			if (noteNoQRSQDialog==null) {
				noteNoQRSQDialog=new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View v) {
						if ((Integer)v.getTag()==0) {
							noteNoQRSQDialog.dismiss();
						}else if ((Integer)v.getTag()==1) {
							noteNoQRSQDialog.dismiss();
						}else if ((Integer)v.getTag()==2) {
							noteNoQRSQDialog.dismiss();
						}
					}
				});
			}
			break;
		case 2:
			if (noteNoQRSQDialogOther==null) {
				noteNoQRSQDialogOther=new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View v) {
						if ((Integer)v.getTag()==0) {
							noteNoQRSQDialogOther.dismiss();
							// Types 3, 5 and 7 use the resume screen and send resume_id; every
							// other type uses the job screen and sends job_id.
							if (type == 3 || type==5 || type==7) {
								Intent intent = new Intent(
										getActivity(), QiuZhiBaoMingActivity_B.class);
								intent.putExtra("resume_id",
										getContainString());
								intent.putExtra("create_user_id",
										getContaitUserIDString());
								// Request codes 4677 and 4678 tell onActivityResult which sign-up
								// screen returned.
								startActivityForResult(intent, 4677);
							}else {
								Intent intent = new Intent(
										getActivity(), ZhaoPinBaoMingActivity_B.class);
								intent.putExtra("job_id",
										getContainString());
								intent.putExtra("create_user_id",
										getContaitUserIDString());
								startActivityForResult(intent, 4678);
							}
						}else if ((Integer)v.getTag()==1) {
							noteNoQRSQDialogOther.dismiss();
						}else if ((Integer)v.getTag()==2) {
							noteNoQRSQDialogOther.dismiss();
						}
					}
				});
			}
			break;
		case 3:
			if (shoucangDialog_0==null) {
				shoucangDialog_0=new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View v) {
						if ((Integer)v.getTag()==0) {
							shoucangDialog_0.dismiss();
						}else if ((Integer)v.getTag()==1) {
							shoucangDialog_0.dismiss();
						}else if ((Integer)v.getTag()==2) {
							shoucangDialog_0.dismiss();
						}
					}
				});
			}
			break;
		case 4:
			if (shoucangDialog_1==null) {
				shoucangDialog_1=new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View v) {
						if ((Integer)v.getTag()==0) {
							shoucangDialog_1.dismiss();
							if (type == 3 || type==5 || type==7) {
								// Each entry's position indexes into the bean list for the current
								// type, so tmepContainList must be filled from that same list; a
								// single entry uses the single-item path.
								if (tmepContainList.size() == 1) {
									H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBeans.get(tmepContainList.get(0).getPosition())));
								} else {
									CTools.gotoShouCang(getActivity(),
											CTools.getGZQSC_QZ(tmepContainList, type),
											38722);
								}
							}else {
								if (tmepContainList.size() == 1) {
									H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(zhaoPinBeans.get(tmepContainList.get(0).getPosition())));
								} else {
									CTools.gotoShouCang(getActivity(),
											CTools.getGZQSC_ZP(tmepContainList, type),
											38722);
								}
							}
						}else if ((Integer)v.getTag()==1) {
							shoucangDialog_1.dismiss();
						}else if ((Integer)v.getTag()==2) {
							shoucangDialog_1.dismiss();
						}
					}
				});
			}
			break;
		case 5:
			if (fenxiangDialog_0==null) {
				fenxiangDialog_0=new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View v) {
						if ((Integer)v.getTag()==0) {
							fenxiangDialog_0.dismiss();
						}else if ((Integer)v.getTag()==1) {
							fenxiangDialog_0.dismiss();
						}else if ((Integer)v.getTag()==2) {
							fenxiangDialog_0.dismiss();
						}
					}
				});
			}
			break;
		case 6:
			if (fenxiangDialog_1==null) {
				fenxiangDialog_1=new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View v) {
						if ((Integer)v.getTag()==0) {
							fenxiangDialog_1.dismiss();
							// The dialog is closed before sharing, so the share flow does not
							// start under it.
							myFenXiang();
						}else if ((Integer)v.getTag()==1) {
							fenxiangDialog_1.dismiss();
						}else if ((Integer)v.getTag()==2) {
							fenxiangDialog_1.dismiss();
						}
					}
				});
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Saves paging, filter keys, button labels, scroll position and picker positions for type 3
	 * (job seekers) or 4 (job postings); other types save nothing.
	 */
	public void saveStaticInfo() {
		// Nothing is saved when either the instance flag or the shared static flag is set, so both
		// must be false for the list state to be kept.
		if (!fromReMen&&!isFromReMen) {
			switch (type) {
			case 3:
				// The first visible position plus the top offset of its view lets the list return
				// to the same pixel position; an empty list has no child 0, so the offset falls
				// back to 0.
				selectIndex = lv_forall.getFirstVisiblePosition();
				View itemView = lv_forall.getChildAt(0);
				if (itemView != null) {
					ScrollY = itemView.getTop();
				} else {
					ScrollY = 0;
				}
				// The argument order must match dConfig.setQzCachData exactly, since many
				// neighbouring arguments are ints or Strings and a swap still compiles.
				dConfig.setQzCachData(page, sm_type, rb_zuixin.getText()
						.toString().trim(), key_quyu, rb_quyu.getText()
						.toString().trim(), key_zhiwei, key_zhiwei_1, rb_zhiwei
						.getText().toString().trim(), key_gongzi,
						rb_gongzi.getText().toString().trim(), key_jingyan,
						rb_jingyan.getText().toString().trim(), key_xueli,
						key_fuli, rb_fuli.getText().toString().trim(),
						key_nianling, key_xingbie, rb_xinbie.getText()
								.toString().trim(), ScrollY, selectIndex,
						qiuZhiBeans, index_zuixin, l_top_first_zuixin,
						l_top_all_zuixin, index_gongzi, l_top_first_gongzi,
						l_top_all_gongzi, index_jingyan, l_top_first_jingyan,
						l_top_all_jingyan, index_xueli, l_top_first_xueli,
						l_top_all_xueli, index_age, l_top_first_age,
						l_top_all_age, index_sex, l_top_first_sex,
						l_top_all_sex, index_quyu, l_top_first_quyu,
						l_top_all_quyu, index_r_quyu, r_top_first_quyu,
						r_top_all_quyu, index_zhiwei, l_top_first_zhiwei,
						l_top_all_zhiwei, index_r_zhiwei, r_top_first_zhiwei,
						r_top_all_zhiwei);
				break;
			case 4:
				selectIndex = lv_forall.getFirstVisiblePosition();
				View itemView_ZP = lv_forall.getChildAt(0);
				if (itemView_ZP != null) {
					ScrollY = itemView_ZP.getTop();
				} else {
					ScrollY = 0;
				}
				dConfig.setZpCachData(page, sm_type, rb_zuixin.getText()
						.toString().trim(), key_quyu, rb_quyu.getText()
						.toString().trim(), key_zhiwei, key_zhiwei_1, rb_zhiwei
						.getText().toString().trim(), key_gongzi,
						rb_gongzi.getText().toString().trim(), key_jingyan,
						rb_jingyan.getText().toString().trim(), key_xueli,
						key_fuli, rb_fuli.getText().toString().trim(),
						key_nianling, key_xingbie, rb_xinbie.getText()
								.toString().trim(), ScrollY, selectIndex,
						zhaoPinBeans, index_zuixin, l_top_first_zuixin,
						l_top_all_zuixin, index_gongzi, l_top_first_gongzi,
						l_top_all_gongzi, index_jingyan, l_top_first_jingyan,
						l_top_all_jingyan, index_xueli, l_top_first_xueli,
						l_top_all_xueli, index_age, l_top_first_age,
						l_top_all_age, index_sex, l_top_first_sex,
						l_top_all_sex, index_quyu, l_top_first_quyu,
						l_top_all_quyu, index_r_quyu, r_top_first_quyu,
						r_top_all_quyu, index_zhiwei, l_top_first_zhiwei,
						l_top_all_zhiwei, index_r_zhiwei, r_top_first_zhiwei,
						r_top_all_zhiwei);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Handles one poll reply for the current type: 3 reads the ReMsgCount fields, 4 reads the
	 * jobMsgCount fields, and other types change nothing.
	 */
	public void handlerLunXunData(String c) throws Exception {
		JSONObject json = new JSONObject(c);
		String status = json.getString("status");
		// Status "2" takes the CTools.tuichuNoiaLog path and skips all count handling; any other
		// status is read as a normal poll reply.
		if ("2".equals(status)) {
			CTools.tuichuNoiaLog();
		} else {
			int qiuzhi_count;
			String qiuzhi_avatar, zhaopin_avatar;
			int zhaopin_count;
			switch (type) {
			case 3:
				// Integer.parseInt throws on a missing or non-numeric field, and the exception
				// leaves this method before setTopView or any dConfig field is touched.
				qiuzhi_count = Integer.parseInt(json.getString("ReMsgCount"));// 消息条数
				qiuzhi_avatar = json.getString("re_com_avatar");// 头像
				setTopView(qiuzhi_count, qiuzhi_avatar);
				if (qiuzhi_count > 0) {
					// Only a change in the count triggers a fresh conversation fetch, so repeated
					// polls with the same nonzero count cost no extra request.
					if (dConfig.xx_qz_count != qiuzhi_count) {// 消息变化时显示新消息气泡
						dConfig.xx_qz_count = qiuzhi_count;
						dConfig.xx_qz_avatar = qiuzhi_avatar;
						dConfig.xx_qz_refresh = true;
						getXiaoXiThread(3);
					}
				} else {
					// A zero count clears the cached conversation text and read time as well as
					// the count, so a later nonzero count always differs from 0 and fetches again.
					dConfig.xx_qz_count = 0;
					dConfig.xx_qz = "";
					dConfig.xx_qz_readtime = "";
				}
				break;
			case 4:
				zhaopin_count = Integer.parseInt(json.getString("jobMsgCount"));// 消息条数
				zhaopin_avatar = json.getString("job_com_avatar");// 头像
				setTopView(zhaopin_count, zhaopin_avatar);
				if (zhaopin_count > 0) {
					if (dConfig.xx_zp_count != zhaopin_count) {// 消息变化时显示新消息气泡
						dConfig.xx_zp_count = zhaopin_count;
						dConfig.xx_zp_avatar = zhaopin_avatar;
						dConfig.xx_zp_refresh = true;
						getXiaoXiThread(4);
					}
				} else {
					dConfig.xx_zp_count = 0;
					dConfig.xx_zp = "";
					dConfig.xx_zp_readtime = "";
				}
				break;
			default:
				break;
			}
		}
	}
	public void setTopView(int cnt, String url) {
	}
	public void getXiaoXiThread(final int tt) {
		getXiaoXi(tt);
	}
	/** 获取会话数据 */
	public void getXiaoXi(final int tt) {
		// Maps tt 3 to request kind 1 and tt 4 to 2, matching the CTools.saveXiaoXi(1) and
		// saveXiaoXi(2) calls in success; any other tt sends tt - 2 and the reply is dropped by
		// the default branch.
		FenvoLixRequest.getInstance().getXiaoXiData(tt - 3+1, "0",
				new HttpBack() {

					@Override
					public void success(String c) {
						switch (tt) {
						case 3:
							dConfig.xx_qz = c;
							try {
								JSONObject json = new JSONObject(c);
								dConfig.xx_qz_count = Integer.parseInt(json
										.getString("msgcount"));// 消息条数
								// If the reply cannot be parsed, the raw text is still stored in
								// dConfig.xx_qz and saved, but the count and time keep their old
								// values.
								dConfig.xx_qz_readtime = json.getString("time");// 更新时间
							} catch (Exception e) {
								e.printStackTrace();
							}
							CTools.saveXiaoXi(1);
							break;
						case 4:
							dConfig.xx_zp = c;
							try {
								JSONObject json = new JSONObject(c);
								dConfig.xx_zp_count = Integer.parseInt(json
										.getString("msgcount"));// 消息条数
								dConfig.xx_zp_readtime = json.getString("time");// 更新时间
							} catch (Exception e) {
								e.printStackTrace();
							}
							CTools.saveXiaoXi(2);
							break;
						default:
							break;
						}
					}

					@Override
					public void failed(String c) {
						// A failed fetch is only logged, and the refresh flag set before the
						// request stays set.
						H_Util.Log_i(c);
					}

					@Override
					public void finsh() {
					}
				});
	}

}
