package com.fenvolix.mianshi.fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.util.TypeSeletor_Record_qzzp;
import com.fenvolix.app.util.ZhuanYeSelector_Record;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.mianshi.view.AskWindow;
import com.fenvolix.mianshi.view.PositionPopupWindow;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.refresh.api.RefreshLayout;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;
import java.util.List;

public class ZhaoPinFragment extends LazyBaseFragment implements View
        .OnClickListener,TypeSeletor_Record.OnDismissListener,TypeSeletor_FuLi.OnDismissListener,
        OnRefreshLoadMoreListener {

	private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;

    private TextView new_industry_tv;

    private RecyclerView newRecyclerView;

    private TextView newChoiceTv;

    private ImageView newChoiceIv;

    private PositionPopupWindow positionPopupWindow;

    private boolean fromReMen = false;

    private boolean fromRMPostion = false;

    private String key_zhiwei = "0";

    private String key_zhiwei_father_id = "0";

    private String start_zhiwei_id = "0";

    private String key_ep_id = "";

    private String key_zhiwei_1 = "0";

    private String rm_zhiwei = "";

    private ArrayList<String> exps;

    private ArrayList<String> edus;

    private ArrayList<String> welfares;

    private ArrayList<String> ages;

    private ArrayList<String> sexs;

    private String wages;

    private ZhuanYeSelector_Record selector_hangye;

    private QuYuSelector_New selector_quyu;

    private ZhuanYeSelector_Record selector_zhiwei;

    private TypeSeletor_FuLi type_fuli;

    private TypeSeletor_Record_qzzp type_zuixin;

    private TypeSeletor_Record type_gongzi;

    private TypeSeletor_Record type_jingyan;

    private TypeSeletor_Record type_nianling;

    private TypeSeletor_Record type_xueli;

    private TypeSeletor_Record type_xingbie;

    private RadioButton rb_zuixin;

    private RadioButton rb_fuli;

    private RadioButton rb_gongzi;

    private RadioButton rb_jingyan;

    private RadioButton rb_nianling;

    private RadioButton rb_quyu;

    private RadioButton rb_xinbie;

    private RadioButton rb_xueli;

    private RadioButton rb_zhiwei;

    private int type;

    private ArrayList<QiuZhiListBean> zhaoPinBeans;

    private boolean _moreMode;

    private int clearRed;

    private boolean isFirstLoad;

    private AskWindow zhaoPinAskWindow;



    MyAlertDialog normalAlertDialog;

    private Handler handler;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
       //初次刷新请求推荐接口  其余走列表接口
        if(isFirstLoad)
        {
            //已登录默认为推荐，未登录默认为最新
            if (H_Util.isLogin()) {
                newChoiceTv.setText("推荐");

            }
            else
            {
                newChoiceTv.setText("最新");
                new_industry_tv.setText("最新招聘");
                new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                newRecyclerView.setVisibility(View.GONE);
                new_industry_tv.setVisibility(View.VISIBLE);
            }
            requestRecommendPosition(true);
            isFirstLoad = false;
        }
        else {
            getData(817, true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }


    /**
     * Hides every selector and popup and puts all tab colours back first. The selectors must
     * already exist here because, unlike the ask window, they are not null-checked.
     */
    public void dismissAll()
    {
        resetAllColor();
        selector_hangye.dismiss();
        selector_quyu.dismiss();
        selector_zhiwei.dismiss();
        positionPopupWindow.dismissWindow();
        type_zuixin.dismiss();
        type_gongzi.dismiss();
        type_jingyan.dismiss();
        type_xueli.dismiss();
        type_fuli.dismiss();
        type_nianling.dismiss();
        type_xingbie.dismiss();
        if (zhaoPinAskWindow!=null) {
            zhaoPinAskWindow.disMiss();
        }
    }

    public boolean isAskShow()
    {
        return zhaoPinAskWindow!=null?zhaoPinAskWindow.isShow():false;
    }

    /**
     * True if any filter panel or popup is showing. The ask window counts only when it has been
     * created.
     */
    public boolean isViewShow()
    {

        return selector_hangye.isShow()
                ||selector_quyu.isShow()
                ||selector_zhiwei.isShow()
                ||type_zuixin.isShow()
                ||type_gongzi.isShow()
                ||type_jingyan.isShow()
                ||type_xueli.isShow()
                ||type_fuli.isShow()
                ||positionPopupWindow.isShow()
                ||type_nianling.isShow()
                ||type_xingbie.isShow()
                || (zhaoPinAskWindow != null && zhaoPinAskWindow.isShow());


    }


    /**
     * Filters are only reset while the fragment is attached to an activity; otherwise the previous
     * values stay. Every list starts as the single "全部" entry, which the compare helpers read as
     * no filter.
     */
    private void resetFilterConditions()
    {
        if(getActivity()!=null) {
            getMianShiFragment().setFabu_tv("要求");
            List<String> list = new ArrayList<String>();
            list.add("全部");
            wages = "全部";
            exps = new ArrayList<String>(list);
            edus = new ArrayList<String>(list);
            welfares = new ArrayList<String>(list);
            ages = new ArrayList<String>(list);
            sexs = new ArrayList<String>(list);
        }
    }


    private void commitFenlei()
    {
        FenvoLixRequest.getInstance().recordInviteJob(key_zhiwei_1);
    }


    private String getGZCompare(String what, int array)
    {

        // "3k以下" is sent as three wage ids at once rather than through the array lookup.
        if (what.equals("3k以下")) {
            return "2,3,4";
        } else if (what.equals("全部")) {
            return "";
        } else if (what.equals("面议")) {
            return "1";
        } else {
            String[] strs = getResources().getStringArray(array);

            for (int i = 0; i < strs.length; i++) {
                if (strs[i].equals(what)) {
                    // Labels that match the array are sent as their index plus 2. Index 0 maps to
                    // "2", so "1" stays free for "面议". Labels that match nothing also fall back to
                    // "1".
                    return (i + 2) + "";
                }
            }
            return "1";
        }
    }


    private String getExpOntherCompare(ArrayList<String> what, int array)
    {
        String id = "";
        if (what.size() == 1 && what.get(0).equals("全部")) {


        } else {

            for (String s : what) {
                String[] strs = getResources().getStringArray(array);

                for (int i = 0; i < strs.length; i++) {
                    if (strs[i].equals(s)) {
                        id += (i + 1) + ",";
                    }
                }
            }

            // Each matched label adds its 1-based index and a comma; the last comma is cut off
            // here. If no label matched, the string is empty and substring(0, -1) throws.
            id = id.substring(0, id.length() - 1);

            String[] split = id.split(",");
            String[] strs = getResources().getStringArray(array);

            // One fewer id than array entries counts as all concrete options chosen, so the
            // condition is cleared to an empty string.
            if (split.length == strs.length - 1) {
                id = "";
            }

        }
        return id;
    }


    private String getAgeOntherCompare(ArrayList<String> what, int array)
    {
        String id = "";
        if (what.size() == 1 && what.get(0).equals("全部")) {


        } else {

            for (String s : what) {
                id += s + ",";
            }

            // The labels themselves are sent, not their positions. E.g. ["20-30","30-40"] becomes
            // "20-30,30-40".
            id = id.substring(0, id.length() - 1);
            String[] split = id.split(",");
            String[] strs = getResources().getStringArray(array);
            // As with the other filters, choosing every option but one clears the condition to "".
            if (split.length == strs.length - 1) {
                id = "";
            }

        }

        return id;
    }



	private String getOntherCompare(ArrayList<String> what, int array) {
		String id = "";
		if (what.size() == 1 && what.get(0).equals("全部")) {


		} else {

			for (String s : what) {
				String[] strs = getResources().getStringArray(array);

				for (int i = 0; i < strs.length; i++) {
					if (strs[i].equals(s)) {
						id += (i + 1) + ",";
					}
				}
			}

			id = id.substring(0, id.length() - 1);

			String[] split = id.split(",");
            String[] strs = getResources().getStringArray(array);

			// Selecting one fewer entry than the array holds is taken as every option except the
			// array's "全部" entry, so no filter is sent. E.g. a 6-entry array with 5 picks yields
			// "".
			if (split.length == strs.length - 1) {
				id = "";
			}

		}
		return id;
	}

	/**
	 * 学历筛选条件
	 */
	private String getEDUOntherCompare(ArrayList<String> what, int array) {
		String id = "";
		if (what.size() == 1 && what.get(0).equals("全部")) {


		} else {

			for (String s : what) {
				// This one label expands to two values, so the count of values can exceed the
				// number of labels picked. That changes what the all-options check below compares
				// against the array length.
				if (s.equals("高中/技校")) {
					id += "高中,技校,";
				} else {
					id += s + ",";
				}

			}

			id = id.substring(0, id.length() - 1);
			String[] split = id.split(",");
			String[] strs = getResources().getStringArray(array);
			if (split.length == strs.length - 1) {
				id = "";
			}

		}

		return id;
	}


	/**
	 * Gives the 1-based position of the label in the array. A label that is not found also yields
	 * "1", the same as the first entry.
	 */
	private String getCompare(String what, int array) {
		String[] strs = getResources().getStringArray(array);
		for (int i = 0; i < strs.length; i++) {
			if (strs[i].equals(what)) {
				return (i + 1) + "";
			}
		}
		return "1";
	}


	/**
	 * Gives the 0-based position, falling back to "0", which is the same as a match on the first
	 * entry.
	 */
	private String getCompare1(String what, int array) {
		String[] strs = getResources().getStringArray(array);
		for (int i = 0; i < strs.length; i++) {
			if (strs[i].equals(what)) {
				return i + "";
			}
		}
		return "0";
	}

	private String getString(int index, int array) {
		String strs[] = getResources().getStringArray(array);
		return strs[index];
	}

	private void setColor(TextView textView) {
		textView.setTextColor(getResources().getColor(R.color.color_friendInfo_accept));
	}

	private void setColor1(TextView textView) {
	}

	private void resetColor(TextView textView) {
		textView.setTextColor(getResources().getColor(com.alibaba.security.rp.R.color.black));
	}

	private void resetColor1() {
	}

	private void resetAllColor() {
        resetColor(newChoiceTv);
        newChoiceIv.setImageResource(R.drawable.bc_jiantou_down);
		resetColor(rb_zuixin);
		resetColor(rb_fuli);
		resetColor(rb_jingyan);
		resetColor(rb_gongzi);
		resetColor(rb_xinbie);
		resetColor(rb_quyu);
		resetColor(rb_zhiwei);
		resetColor(rb_nianling);
		resetColor(rb_xueli);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; any other result skips every branch.
		if (!(resultCode == -1)) {
			LogHelper.i("onActivityResult:data为空");
		} else {
			switch (requestCode) {
				case 4677:
					if (data!=null) {
						Bundle extras = data.getExtras();
						// getExtras() can return null when the result intent carries no extras,
						// and that would throw here.
						boolean flag=extras.getBoolean("flag");
						if (flag) {
							if(_moreMode) {
								set_moreMode(false);
							}
						}

					}
					String title_qr_0 = "亲，你的招聘邀请已投递给求职者，请耐心等待求职者的回复。如急需招聘，请主动和对方建立联系，如果想长期关注求职方，可主动加对方为好友，以便后续联系方便。网络招聘需谨慎，谨防求职骗局，如发现违法求职，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
                    String title_0 = title_qr_0;

					// The dialog is delayed by 150 ms and built inside the runnable, so it appears
					// after the returning screen settles.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							initAlertDialog(0);
							normalAlertDialog.setTitle(title_0);
							normalAlertDialog.setButtonSureVisable(false);
							normalAlertDialog.setButtonCancleVisable(false);
							normalAlertDialog.setButtonMIDVisable(true);
							normalAlertDialog.setBtuttonMidName("好的");
							normalAlertDialog.show();
						}
					},150);

					break;
				case 4678:
					if (data!=null) {
						Bundle extras = data.getExtras();
						boolean flag=extras.getBoolean("flag");
						if (flag) {
                            if(_moreMode) {
                                set_moreMode(false);
                            }

						}
					}

					String title_sq_0 = "亲，你的求职申请已投递给招聘单位，请耐心等待招聘方的回复。如急需求职，请主动和对方建立联系，如果想长期关注招聘方，可主动加对方为好友，以便后续联系方便。网络求职需谨慎，谨防招聘骗局，如发现违法招聘，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
                    String title_1 = title_sq_0;

					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							initAlertDialog(0);
							normalAlertDialog.setTitle(title_1);
							normalAlertDialog.setButtonSureVisable(false);
							normalAlertDialog.setButtonCancleVisable(false);
							normalAlertDialog.setButtonMIDVisable(true);
							normalAlertDialog.setBtuttonMidName("好的");
							normalAlertDialog.show();
						}
					},150);

					break;
				case 10330:
					dConfig.xx_zp_refresh = true;
					dConfig.xx_zp_count = 0;
					setTopView(dConfig.xx_zp_count, dConfig.xx_zp_avatar);
					break;
				case 30552:
					if (data!=null) {
						Bundle extras = data.getExtras();
						if (extras.getInt("status") == 1) {
                            set_moreMode(false);
                            ToastHelper.show("分享成功啦");
						}
						extras.getInt("type", 0);
						extras.getInt("sum", 0);
						extras.getString("ids","0");
					}
					break;

				case 10052:
					// Unlike the other branches, this one has no null check on data, so a null
					// result intent would throw here.
					type = data.getExtras().getInt("type", 3);
					fromReMen = data.getExtras().getBoolean("from_renmen", false);
					clearRed = data.getExtras().getInt("clear_red", 1);
					rm_zhiwei = data.getExtras().getString("zhiwei", "");
					if (!rm_zhiwei.isEmpty()) {
						rb_zhiwei.setText(rm_zhiwei);
						key_zhiwei = data.getExtras().getString("id", "0");
                        key_zhiwei_1=key_zhiwei;
                        start_zhiwei_id=key_zhiwei;
						key_zhiwei_father_id = data.getExtras().getString("father_id", "0");
						// A choice coming from the popular list sets fromRMPostion, and later
						// sends through toSend() use the popular-position path.
						if (fromReMen) {
							fromRMPostion = true;
						}
						// A father id of "0" means top level, so the position serves as its own
						// parent.
						if (key_zhiwei_father_id.equals("0")) {
							key_zhiwei_father_id = key_zhiwei;
						}
						key_ep_id = data.getExtras().getString("ep_id", "");
					}
					setAutoReFreshNoArrow();
					break;
				case 10086://删除一个招聘
					if (data != null) {
						// The extra "id" is used as a list index, not as a record id; an index
						// outside the list throws.
						int poisiton = data.getExtras().getInt("id");
						zhaoPinBeans.remove(poisiton);
						lv_zhaoPin_adapter.notifyDataSetChanged();
					}
					break;
                case 11234:
                case 38722:
                    if (data != null) {
                        int status = data.getExtras().getInt("status");
                        if (status == 1) {
                            set_moreMode(false);
                        }
                    }
                    break;
				case 12377:
					toSend();
					break;
                case 12399:
                case 12388:
					String title_qr = "企业招聘发布邀请成功，请加对方为好友，以便后续联系方便，谢谢使用快捷招聘，网络招聘需谨慎，谨防求职骗局，如发现违法求职者，请及时报警和举报！";
				    String title_sq = "个人求职简历申请成功，请加对方为好友，以便后续联系方便，谢谢使用快捷招聘，网络求职需谨慎，谨防招聘骗局，如发现违法招聘，请及时报警和举报！";
					// 12388 shows the invitation message and 12399 shows the application message.
					String title = requestCode == 12388 ? title_qr : title_sq;
                    // Unlike the 4677 and 4678 branches, initAlertDialog is not called first, so
                    // normalAlertDialog must already exist by this point.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            normalAlertDialog.setTitle(title);
                            normalAlertDialog.setButtonSureVisable(false);
                            normalAlertDialog.setButtonCancleVisable(false);
                            normalAlertDialog.setButtonMIDVisable(true);
                            normalAlertDialog.setBtuttonMidName("好的");
                            normalAlertDialog.show();
                        }
                    },150);
					break;
				case 10040:
					set_moreMode(false);
					break;
				case 12366:
					setToMoRen();
					getLoacalData(type, true, false);
					break;
			}
		}
	}



	/**
	 * Restores the default state, then reloads. With a popular position selected, it goes straight
	 * to the success handler instead of the local data load.
	 */
	public void toSend() {
		setToMoRen();
		if (fromRMPostion) {
			handlSuccessData(4, "", false);
			updateQiuZhiZhaoPinData();
		} else {

			getLoacalData(type, true, false);
		}

	}


}
