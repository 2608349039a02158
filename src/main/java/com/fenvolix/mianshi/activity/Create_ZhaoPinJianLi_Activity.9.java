package com.fenvolix.mianshi.activity;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.core.event.AppEventReceiver;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.QiYeBean;
import com.fenvolix.app.bean.ZhiWeiBean;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.mianshi.adapter.HLV_PIC_MOV_Adapter;
import java.util.ArrayList;

public class Create_ZhaoPinJianLi_Activity extends MyBaseFragmentActivity implements View.OnClickListener, AppEventReceiver {


	/**
	 * 预览界面控件
	 */
	private LinearLayout ll_yl_two;
	private LinearLayout ll_yl_three;
	private LinearLayout ll_yl_pic_list;//预览图片
	private HLV_PIC_MOV_Adapter hlv_pic_mov_adapter;

	private TextView tv_yl_nianlingyaoqiu_001;
	private TextView tv_yl_gongzuonianxian_001;
	private TextView tv_yl_zhaopinzhiwei_002;
	private TextView tv_yl_xiangxididian_001;
	private TextView tv_yl_zhaopinzhiwei_003;
	private TextView tv_yl_gongzidaiyu_003;
	private TextView tv_yl_renzhiyaoqiu_001;
	private TextView tv_yl_gongzuoquyu_001;
	private TextView tv_yl_renzhiyaoqiu_002;
	private TextView tv_yl_zhaopinrenshu_001;
	private TextView tv_yl_nianlingyaoqiu_002;
	private TextView tv_yl_zhaopinrenshu_003;
	private TextView tv_yl_xueliyaoqiu_001;
	private TextView tv_yl_gongzuoquyu_003;
	private TextView tv_yl_zhaopinrenshu_002;
	private TextView tv_yl_gongzuonianxian_002;
	private TextView tv_yl_qiyedidian_xx;
	private TextView tv_yl_xueliyaoqiu_002;
	private TextView tv_yl_xueliyaoqiu_003;
	private TextView tv_yl_renzhiyaoqiu_003;
	private MyListView mlv_yl_tuwen;
	private TextView tv_yl_zhaopinzhiwei_001;
	private TextView tv_yl_qiyehangye;
	private TextView tv_yl_qiyexingzhi;
	private TextView tv_yl_gongsimingcheng;
	private TextView tv_yl_qiyedidian;
	private TextView tv_yl_gongzidaiyu_001;
	private TextView tv_yl_nianlingyaoqiu_003;
	private TextView tv_yl_gongzuonianxian_003;
	private TextView tv_yl_xingbieyaoqiu_003;
	private TextView tv_yl_xiangxididian_003;
	private TextView tv_yl_gongzuoquyu_002;
	private TextView tv_yl_xiangxididian_002;
	private TextView tv_yl_gongzidaiyu_002;
	private TextView tv_yl_xingbieyaoqiu_001;
	private TextView tv_yl_xingbieyaoqiu_002;
	private TextView tv_yl_qiyeguimo;
	private TextView tv_yl_lianxiren;
	private TextView tv_yl_qiyeguanwang;

	FuLi_YL_Adapter fuli_1_adapter;
	FuLi_YL_Adapter fuli_2_adapter;
	FuLi_YL_Adapter fuli_3_adapter;
	private String telShowByClick;//1点击
	private String telShowByClick_1;//1点击
	private String telShowByClick_2;//1点击
	private LinearLayout ll_yl_telphone_001;

	private TextView tv_yl_telphone_001;
	private LinearLayout ll_yl_telphone_002;
	private TextView tv_yl_telphone_002;
	private LinearLayout ll_yl_telphone_003;
	private TextView tv_yl_telphone_003;

	private QiYeBean qiYeBean = new QiYeBean();
	private ArrayList<ZhiWeiBean> zhiWeiBeans = new ArrayList<>();

	private ArrayList<HuoDongListBean> huoDongListBeans;

	private ArrayList<String> image_show_list;//提交的图片展示的路径
	private ArrayList<String> movis_show_list;//提交的视频展示的路径
	private ArrayList<String> origin_img_list;//多选中的原始图片路径
	private ArrayList<String> origin_movis_list;//多选中的原始视频路径


	/**
	 * 预览界面赋值
	 */
	private void showYuLan() {
		// Runs before any field below is read, so the preview always reflects whatever state
		// checkResume leaves behind.
		checkResume();

		// Starts true and is cleared by any company field that has content; it stays true only
		// when every company field and the intro text are empty.
		boolean qiyexx_Visb = true;//标记整个企业相关的控件都没开放填写

		if (huoDongListBeans.size() > 0) {
			if (huoDongListBeans.get(0).getWenzi().trim().isEmpty()) {
				findViewById(R.id.ll_yl_qiyejianjie).setVisibility(View.GONE);
				mlv_yl_tuwen.setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_qiyejianjie).setVisibility(View.VISIBLE);
				mlv_yl_tuwen.setVisibility(View.VISIBLE);
				mlv_yl_tuwen.setAdapter(new TuWenAdapter(huoDongListBeans));
				qiyexx_Visb = false;
			}
		} else {
			findViewById(R.id.ll_yl_qiyejianjie).setVisibility(View.GONE);
			mlv_yl_tuwen.setVisibility(View.GONE);
		}

		if (qiYeBean.getQiyehangye().isEmpty()) {
			findViewById(R.id.ll_yl_qiyehangye).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_qiyehangye).setVisibility(View.VISIBLE);
			tv_yl_qiyehangye.setText("" + qiYeBean.getQiyehangye());
			qiyexx_Visb = false;
		}
		if (qiYeBean.getQiyexingzhi().isEmpty()) {
			findViewById(R.id.ll_yl_qiyexingzhi).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_qiyexingzhi).setVisibility(View.VISIBLE);
			tv_yl_qiyexingzhi.setText("" + qiYeBean.getQiyexingzhi());
			qiyexx_Visb = false;
		}
		if (qiYeBean.getQiyeguimo().isEmpty()) {
			findViewById(R.id.ll_yl_qiyeguimo).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_qiyeguimo).setVisibility(View.VISIBLE);
			tv_yl_qiyeguimo.setText("" + qiYeBean.getQiyeguimo());
			qiyexx_Visb = false;
		}
		if (qiYeBean.getQiyemingcheng().isEmpty()) {
			findViewById(R.id.ll_yl_gongsimingcheng).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_gongsimingcheng).setVisibility(View.VISIBLE);
			tv_yl_gongsimingcheng.setText("" + qiYeBean.getQiyemingcheng());
			qiyexx_Visb = false;
		}


		if (qiYeBean.getLianxiren().isEmpty()) {
			findViewById(R.id.ll_yl_lianxiren).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_lianxiren).setVisibility(View.GONE);
			tv_yl_lianxiren.setText("" + qiYeBean.getLianxiren());
			qiyexx_Visb = false;
		}

		if (qiYeBean.getQiyedidian_xx().isEmpty()) {
			findViewById(R.id.ll_yl_qiyedidian_xx).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_qiyedidian_xx).setVisibility(View.VISIBLE);
			tv_yl_qiyedidian_xx.setText("" + qiYeBean.getQiyedidian_xx());
			qiyexx_Visb = false;
		}
		if (qiYeBean.getQiyeguanwang().isEmpty()) {
			findViewById(R.id.ll_yl_qiyeguanwang).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_qiyeguanwang).setVisibility(View.GONE);
			tv_yl_qiyeguanwang.setText("" + qiYeBean.getQiyeguanwang());
			qiyexx_Visb = false;
		}


		if (qiYeBean.getQiyedidian().isEmpty()) {
			findViewById(R.id.ll_yl_qiyedidian).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_qiyedidian).setVisibility(View.VISIBLE);
			tv_yl_qiyedidian.setText("" + qiYeBean.getQiyedidian());
			qiyexx_Visb = false;
		}

		// The divider under the company header is hidden only when no company field was shown, so
		// an empty company block leaves no stray line.
		if (qiyexx_Visb) {//企业头部只有信息全部没填写时才隐藏这条线 ，否则显示
			findViewById(R.id.ll_qiyemingcheng_tou_split).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_qiyemingcheng_tou_split).setVisibility(View.VISIBLE);
		}


		// Tracks whether every condition row of the first position is empty; the condition divider
		// is hidden only in that case.
		boolean renzhitiaojian1_kqs_item = true;//标记认知条件1是否全部空·空则隐藏分割线
		// Tracks the requirements text separately, because it has its own divider from the
		// condition rows.
		boolean renzhitiaojian1_yqs_item = true;//全部招聘要求1是否空
		// With an empty position list none of the first block's rows are touched, and both flags
		// stay true, so both first-block dividers are hidden.
		if (zhiWeiBeans.size() > 0) {
			if (zhiWeiBeans.get(0).getZhaopinzhiwei().isEmpty()) {
				findViewById(R.id.ll_yl_zhaopinzhiwei_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_zhaopinzhiwei_001).setVisibility(View.VISIBLE);
				tv_yl_zhaopinzhiwei_001.setText("" + zhiWeiBeans.get(0).getZhaopinzhiwei());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(0).getGongzidaiyu().isEmpty()) {
				findViewById(R.id.ll_yl_gongzidaiyu_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzidaiyu_001).setVisibility(View.VISIBLE);
				tv_yl_gongzidaiyu_001.setText("" + zhiWeiBeans.get(0).getGongzidaiyu());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(0).getQiyefuli().isEmpty()) {
				findViewById(R.id.ll_yl_qiyefuli_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_qiyefuli_001).setVisibility(View.VISIBLE);
				setFuliList_1("" + zhiWeiBeans.get(0).getQiyefuli());
				fuli_1_adapter.notifyDataSetChanged();
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(0).getGongzuonianxian().isEmpty()) {
				findViewById(R.id.ll_yl_gongzuonianxian_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzuonianxian_001).setVisibility(View.VISIBLE);
				tv_yl_gongzuonianxian_001.setText("" + zhiWeiBeans.get(0).getGongzuonianxian());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(0).getXueli().isEmpty()) {
				findViewById(R.id.ll_yl_xueliyaoqiu_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xueliyaoqiu_001).setVisibility(View.VISIBLE);
				tv_yl_xueliyaoqiu_001.setText("" + zhiWeiBeans.get(0).getXueli());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(0).getXingbie().isEmpty()) {
				findViewById(R.id.ll_yl_xingbieyaoqiu_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xingbieyaoqiu_001).setVisibility(View.VISIBLE);
				tv_yl_xingbieyaoqiu_001.setText("" + zhiWeiBeans.get(0).getXingbie());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(0).getNianling().isEmpty()) {
				findViewById(R.id.ll_yl_nianlingyaoqiu_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_nianlingyaoqiu_001).setVisibility(View.VISIBLE);
				tv_yl_nianlingyaoqiu_001.setText("" + zhiWeiBeans.get(0).getNianling());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(0).getZhaopinrenshu().isEmpty()) {
				findViewById(R.id.ll_yl_zhaopinrenshu_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_zhaopinrenshu_001).setVisibility(View.VISIBLE);
				tv_yl_zhaopinrenshu_001.setText("" + zhiWeiBeans.get(0).getZhaopinrenshu());
				renzhitiaojian1_kqs_item = false;
			}

			if (zhiWeiBeans.get(0).getGongzuoquyu().isEmpty()) {
				findViewById(R.id.ll_yl_gongzuoquyu_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzuoquyu_001).setVisibility(View.VISIBLE);
				tv_yl_gongzuoquyu_001.setText("" + zhiWeiBeans.get(0).getGongzuoquyu());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(0).getXiangxididian().isEmpty()) {
				findViewById(R.id.ll_yl_xiangxididian_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xiangxididian_001).setVisibility(View.VISIBLE);
				tv_yl_xiangxididian_001.setText("" + zhiWeiBeans.get(0).getXiangxididian());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(0).getTel().isEmpty()) {//没值就隐藏
				ll_yl_telphone_001.setVisibility(View.GONE);
			} else {//有值

				// Only the exact string "1" counts as clicked; telShowByClick must be non-null
				// here or equals throws.
				if (telShowByClick.equals("1")) {//点击
					ll_yl_telphone_001.setVisibility(View.GONE);
				} else {//没点击
					ll_yl_telphone_001.setVisibility(View.GONE);
					tv_yl_telphone_001.setText("" + zhiWeiBeans.get(0).getTel());
					renzhitiaojian1_kqs_item = false;
				}

			}
			if (zhiWeiBeans.get(0).getRenzhiyaoqiu().isEmpty()) {
				findViewById(R.id.ll_yl_renzhiyaoqiu_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_renzhiyaoqiu_001).setVisibility(View.VISIBLE);
				// Html.fromHtml turns the stored markup into styled text; reading it back through
				// the TextView and trimming drops the formatting and the leading and trailing
				// whitespace.
				Spanned span = Html.fromHtml("" + zhiWeiBeans.get(0).getRenzhiyaoqiu());
				tv_yl_renzhiyaoqiu_001.setText(span);//过滤html 标签
				String s_item = tv_yl_renzhiyaoqiu_001.getText().toString().trim();
				tv_yl_renzhiyaoqiu_001.setText(s_item);
				renzhitiaojian1_yqs_item = false;
			}
		}
		if (renzhitiaojian1_kqs_item) {
			findViewById(R.id.ll_zhaopingtiaojian001_split).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_zhaopingtiaojian001_split).setVisibility(View.VISIBLE);
		}
		if (renzhitiaojian1_yqs_item) {
			findViewById(R.id.renzhiyaoqiu_split_001).setVisibility(View.GONE);
		} else {
			findViewById(R.id.renzhiyaoqiu_split_001).setVisibility(View.VISIBLE);
		}
		// The flags are reset so the second block's dividers depend only on the second position,
		// not on what the first one set.
		renzhitiaojian1_kqs_item = true;
		renzhitiaojian1_yqs_item = true;
		// The second block is shown only when a second position exists; otherwise the flags stay
		// true and its dividers are hidden too.
		if (zhiWeiBeans.size() > 1) {
			ll_yl_two.setVisibility(View.VISIBLE);
			if (zhiWeiBeans.get(1).getZhaopinzhiwei().isEmpty()) {
				findViewById(R.id.ll_yl_zhaopinzhiwei_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_zhaopinzhiwei_002).setVisibility(View.VISIBLE);
				tv_yl_zhaopinzhiwei_002.setText("" + zhiWeiBeans.get(1).getZhaopinzhiwei());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(1).getGongzidaiyu().isEmpty()) {
				findViewById(R.id.ll_yl_gongzidaiyu_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzidaiyu_002).setVisibility(View.VISIBLE);
				tv_yl_gongzidaiyu_002.setText("" + zhiWeiBeans.get(1).getGongzidaiyu());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(1).getQiyefuli().isEmpty()) {
				findViewById(R.id.ll_yl_qiyefuli_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_qiyefuli_002).setVisibility(View.VISIBLE);
				setFuliList_2("" + zhiWeiBeans.get(1).getQiyefuli());
				fuli_2_adapter.notifyDataSetChanged();
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(1).getGongzuonianxian().isEmpty()) {
				findViewById(R.id.ll_yl_gongzuonianxian_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzuonianxian_002).setVisibility(View.VISIBLE);
				tv_yl_gongzuonianxian_002.setText("" + zhiWeiBeans.get(1).getGongzuonianxian());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(1).getXueli().isEmpty()) {
				findViewById(R.id.ll_yl_xueliyaoqiu_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xueliyaoqiu_002).setVisibility(View.VISIBLE);
				tv_yl_xueliyaoqiu_002.setText("" + zhiWeiBeans.get(1).getXueli());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(1).getXingbie().isEmpty()) {
				findViewById(R.id.ll_yl_xingbieyaoqiu_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xingbieyaoqiu_002).setVisibility(View.VISIBLE);
				tv_yl_xingbieyaoqiu_002.setText("" + zhiWeiBeans.get(1).getXingbie());
				renzhitiaojian1_kqs_item = false;
			}

			if (zhiWeiBeans.get(1).getNianling().isEmpty()) {
				findViewById(R.id.ll_yl_nianlingyaoqiu_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_nianlingyaoqiu_002).setVisibility(View.VISIBLE);
				tv_yl_nianlingyaoqiu_002.setText("" + zhiWeiBeans.get(1).getNianling());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(1).getZhaopinrenshu().isEmpty()) {
				findViewById(R.id.ll_yl_zhaopinrenshu_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_zhaopinrenshu_002).setVisibility(View.VISIBLE);
				tv_yl_zhaopinrenshu_002.setText("" + zhiWeiBeans.get(1).getZhaopinrenshu());
				renzhitiaojian1_kqs_item = false;
			}

			if (zhiWeiBeans.get(1).getGongzuoquyu().isEmpty()) {
				findViewById(R.id.ll_yl_gongzuoquyu_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzuoquyu_002).setVisibility(View.VISIBLE);
				tv_yl_gongzuoquyu_002.setText("" + zhiWeiBeans.get(1).getGongzuoquyu());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(1).getXiangxididian().isEmpty()) {
				findViewById(R.id.ll_yl_xiangxididian_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xiangxididian_002).setVisibility(View.VISIBLE);
				tv_yl_xiangxididian_002.setText("" + zhiWeiBeans.get(1).getXiangxididian());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(1).getTel().isEmpty()) {//没值就隐藏
				ll_yl_telphone_002.setVisibility(View.GONE);
			} else {//有值

				// Same click rule as the first position, using telShowByClick_1; it must be
				// non-null when this position has a phone number.
				if (telShowByClick_1.equals("1")) {//点击
					ll_yl_telphone_002.setVisibility(View.GONE);
				} else {//没点击
					ll_yl_telphone_002.setVisibility(View.GONE);
					tv_yl_telphone_002.setText("" + zhiWeiBeans.get(1).getTel());
					renzhitiaojian1_kqs_item = false;
				}

			}
			if (zhiWeiBeans.get(1).getRenzhiyaoqiu().isEmpty()) {
				findViewById(R.id.ll_yl_renzhiyaoqiu_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_renzhiyaoqiu_002).setVisibility(View.VISIBLE);
				Spanned span = Html.fromHtml("" + zhiWeiBeans.get(1).getRenzhiyaoqiu());//过滤html 标签
				tv_yl_renzhiyaoqiu_002.setText(span);
				String s_item = tv_yl_renzhiyaoqiu_002.getText().toString().trim();
				tv_yl_renzhiyaoqiu_002.setText(s_item);
				renzhitiaojian1_yqs_item = false;
			}
		} else {
			ll_yl_two.setVisibility(View.GONE);
		}
		if (renzhitiaojian1_kqs_item) {
			findViewById(R.id.ll_zhaopingtiaojian002_split).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_zhaopingtiaojian002_split).setVisibility(View.VISIBLE);
		}
		if (renzhitiaojian1_yqs_item) {
			findViewById(R.id.renzhiyaoqiu_split_002).setVisibility(View.GONE);
		} else {
			findViewById(R.id.renzhiyaoqiu_split_002).setVisibility(View.VISIBLE);
		}
		// Reset again so the third block's dividers reflect only the third position.
		renzhitiaojian1_kqs_item = true;
		renzhitiaojian1_yqs_item = true;
		// The third block is shown only when a third position exists; positions past index 2 are
		// never shown in the preview.
		if (zhiWeiBeans.size() > 2) {
			ll_yl_three.setVisibility(View.VISIBLE);

			if (zhiWeiBeans.get(2).getZhaopinzhiwei().isEmpty()) {
				findViewById(R.id.ll_yl_zhaopinzhiwei_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_zhaopinzhiwei_003).setVisibility(View.VISIBLE);
				tv_yl_zhaopinzhiwei_003.setText("" + zhiWeiBeans.get(2).getZhaopinzhiwei());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(2).getGongzidaiyu().isEmpty()) {
				findViewById(R.id.ll_yl_gongzidaiyu_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzidaiyu_003).setVisibility(View.VISIBLE);
				tv_yl_gongzidaiyu_003.setText("" + zhiWeiBeans.get(2).getGongzidaiyu());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(2).getQiyefuli().isEmpty()) {
				findViewById(R.id.ll_yl_qiyefuli_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_qiyefuli_003).setVisibility(View.VISIBLE);
				setFuliList_3("" + zhiWeiBeans.get(2).getQiyefuli());
				fuli_3_adapter.notifyDataSetChanged();
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(2).getGongzuonianxian().isEmpty()) {
				findViewById(R.id.ll_yl_gongzuonianxian_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzuonianxian_003).setVisibility(View.VISIBLE);
				tv_yl_gongzuonianxian_003.setText("" + zhiWeiBeans.get(2).getGongzuonianxian());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(2).getXueli().isEmpty()) {
				findViewById(R.id.ll_yl_xueliyaoqiu_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xueliyaoqiu_003).setVisibility(View.VISIBLE);
				tv_yl_xueliyaoqiu_003.setText("" + zhiWeiBeans.get(2).getXueli());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(2).getXingbie().isEmpty()) {
				findViewById(R.id.ll_yl_xingbieyaoqiu_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xingbieyaoqiu_003).setVisibility(View.VISIBLE);
				tv_yl_xingbieyaoqiu_003.setText("" + zhiWeiBeans.get(2).getXingbie());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(2).getNianling().isEmpty()) {
				findViewById(R.id.ll_yl_nianlingyaoqiu_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_nianlingyaoqiu_003).setVisibility(View.VISIBLE);
				tv_yl_nianlingyaoqiu_003.setText("" + zhiWeiBeans.get(2).getNianling());
				renzhitiaojian1_kqs_item = false;
			}

			if (zhiWeiBeans.get(2).getZhaopinrenshu().isEmpty()) {
				findViewById(R.id.ll_yl_zhaopinrenshu_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_zhaopinrenshu_003).setVisibility(View.VISIBLE);
				tv_yl_zhaopinrenshu_003.setText("" + zhiWeiBeans.get(2).getZhaopinrenshu());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(2).getGongzuoquyu().isEmpty()) {
				findViewById(R.id.ll_yl_gongzuoquyu_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzuoquyu_003).setVisibility(View.VISIBLE);
				tv_yl_gongzuoquyu_003.setText("" + zhiWeiBeans.get(2).getGongzuoquyu());
				renzhitiaojian1_kqs_item = false;

			}
			if (zhiWeiBeans.get(2).getXiangxididian().isEmpty()) {
				findViewById(R.id.ll_yl_xiangxididian_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xiangxididian_003).setVisibility(View.VISIBLE);
				tv_yl_xiangxididian_003.setText("" + zhiWeiBeans.get(2).getXiangxididian());
				renzhitiaojian1_kqs_item = false;
			}

			if (zhiWeiBeans.get(2).getTel().isEmpty()) {//没值就隐藏
				ll_yl_telphone_003.setVisibility(View.GONE);
			} else {

				// Same click rule for the third position, using telShowByClick_2.
				if (telShowByClick_2.equals("1")) {//点击
					ll_yl_telphone_003.setVisibility(View.GONE);
				} else {//没点击
					ll_yl_telphone_003.setVisibility(View.GONE);
					tv_yl_telphone_003.setText("" + zhiWeiBeans.get(2).getTel());
					renzhitiaojian1_kqs_item = false;
				}

			}

			if (zhiWeiBeans.get(2).getRenzhiyaoqiu().isEmpty()) {
				findViewById(R.id.ll_yl_renzhiyaoqiu_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_renzhiyaoqiu_003).setVisibility(View.VISIBLE);
				Spanned span = Html.fromHtml("" + zhiWeiBeans.get(2).getRenzhiyaoqiu());//过滤html 标签
				tv_yl_renzhiyaoqiu_003.setText(span);
				String s_item = tv_yl_renzhiyaoqiu_003.getText().toString().trim();
				tv_yl_renzhiyaoqiu_003.setText(s_item);
				renzhitiaojian1_yqs_item = false;
			}
		} else {
			ll_yl_three.setVisibility(View.GONE);
		}
		// The third block has no condition divider, so the condition flag is cleared here but
		// never read.
		if (renzhitiaojian1_yqs_item) {
			findViewById(R.id.renzhiyaoqiu_split_003).setVisibility(View.GONE);
		} else {
			findViewById(R.id.renzhiyaoqiu_split_003).setVisibility(View.VISIBLE);
		}
		// Images come first and videos after, in one list; for example 3 images and 2 videos give
		// 5 entries, where indices 0 to 2 are images and 3 to 4 are videos.
		ArrayList<String> albumList = new ArrayList<>();
		// image_show_list and movis_show_list must both be non-null, even when they are empty.
		albumList.addAll(image_show_list);
		albumList.addAll(movis_show_list);
		if (albumList.size() > 0) {
			ll_yl_pic_list.setVisibility(View.VISIBLE);
			// The split index must match the order used in albumList, so it is the image count
			// taken before any videos.
			hlv_pic_mov_adapter.setIndexMove(image_show_list.size());//图片个数，其后为视频
			hlv_pic_mov_adapter.setData(albumList);
			hlv_pic_mov_adapter.setOriginList_img(origin_img_list);
			hlv_pic_mov_adapter.setOriginList_move(origin_movis_list);
		} else {
			ll_yl_pic_list.setVisibility(View.GONE);
		}
		// Scrolls back to the top on every call, so the preview always opens at its start no
		// matter where the user left it.
		scrollToTop();
	}


}
