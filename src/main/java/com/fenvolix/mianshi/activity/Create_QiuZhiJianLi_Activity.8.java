package com.fenvolix.mianshi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.core.event.AppEventReceiver;
import com.core.utils.ArrayHelper;
import com.core.utils.LogHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.mianshi.beans.EducationGetBean;
import com.fenvolix.mianshi.beans.QiuZhiJianLiDetailBean;
import com.fenvolix.mianshi.beans.ResumeBean;
import com.fenvolix.mianshi.beans.WorkGetBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import java.util.ArrayList;
import org.json.JSONObject;

public class Create_QiuZhiJianLi_Activity extends MyBaseActivity implements View.OnClickListener, AppEventReceiver {
	private int avater_in;
	@BindView(R.id.rl_pic_edit)
	public RelativeLayout rl_pic_edit;
	@BindView(R.id.rl_xingbie)
	public RelativeLayout rl_xingbie;
	@BindView(R.id.rl_born)
	public RelativeLayout rl_born;
	@BindView(R.id.rl_nianxian)
	public RelativeLayout rl_nianxian;
	@BindView(R.id.rl_xueli)
	public RelativeLayout rl_xueli;
	@BindView(R.id.rl_muqianxinzi)
	public RelativeLayout rl_muqianxinzi;
	@BindView(R.id.rl_hunyinzhuangkuang)
	public RelativeLayout rl_hunyinzhuangkuang;
	@BindView(R.id.rl_jiaxiang)
	public RelativeLayout rl_jiaxiang;
	@BindView(R.id.rl_jvzhudi)
	public RelativeLayout rl_jvzhudi;
	@BindView(R.id.tv_born)
	public TextView tv_born;
	@BindView(R.id.tv_xingbie)
	public TextView tv_xingbie;
	@BindView(R.id.tv_nianxian)
	public TextView tv_nianxian;
	@BindView(R.id.tv_xueli)
	public TextView tv_xueli;
	@BindView(R.id.tv_jiaxiang)
	public TextView tv_jiaxiang;
	@BindView(R.id.tv_jvzhudi)
	public TextView tv_jvzhudi;
	@BindView(R.id.tv_muqianxinzi)
	public TextView tv_muqianxinzi;
	@BindView(R.id.tv_xuanzeqiuzhizhe)
	public TextView tv_xuanzeqiuzhizhe;
	@BindView(R.id.tv_hunyinzhuangkuang)
	public TextView tv_hunyinzhuangkuang;
	@BindView(R.id.edt_username)
	public EditText edt_username;
	@BindView(R.id.et_telphone)
	public EditText et_telphone;
	@BindView(R.id.image_jiantou_6)
	public ImageView image_jiantou_6;
	@BindView(R.id.image_jiantou_7)
	public ImageView image_jiantou_7;
	@BindView(R.id.hunyinzhuangkuang2)
	public ImageView hunyinzhuangkuang2;
	@BindView(R.id.iv_telshow)
	public ImageView iv_telshow;
	/** 设置可见 */
	@BindView(R.id.tv_gongkai)
	public TextView tv_gongkai;
	@BindView(R.id.yulan_tv_gongkai)
	public TextView tv_gongkai_yulan;

	@BindView(R.id.imgv_jiantou_1)
	public ImageView imgv_jiantou_1;
	@BindView(R.id.imgv_jiantou_2)
	public ImageView imgv_jiantou_2;
	@BindView(R.id.imgv_jiantou_3)
	public ImageView imgv_jiantou_3;
	@BindView(R.id.imgv_jiantou_4)
	public ImageView imgv_jiantou_4;
	@BindView(R.id.imgv_jiantou_5)
	public ImageView imgv_jiantou_5;
	@BindView(R.id.muqianxinzi2)
	public ImageView muqianxinzi2;

	ArrayList<String> image_show_list;// 照片缩略图路径
	private ArrayList<RelativeLayout> rl_showPics;
	private ArrayList<String> origin_img_list;// 保存剪切图片的原图路径，用于上传
	private ArrayList<String> movis_show_list;// 存放视频截取图
	private ArrayList<String> origin_movis_list;// 存放视频的路径

	private ArrayList<String> containList;// 存放显示 个人亮点的 个人特色

	private ArrayList<EducationGetBean> educationGetBeans;
	private ArrayList<WorkGetBean> workGetBeans;
	@BindView(R.id.tv_jiaoyujingli)
	TextView tv_jiaoyujingli;
	@BindView(R.id.tv_gongzuojingli)
	TextView tv_gongzuojingli;
	@BindView(R.id.tv_gerenliangdian)
	TextView tv_gerenliangdian;
	@BindView(R.id.tv_xinzi)
	TextView tv_xinzi;
	@BindView(R.id.tv_zhiwei)
	TextView tv_zhiwei;
	@BindView(R.id.tv_diqu)
	TextView tv_diqu;
	@BindView(R.id.tv_fuli)
	TextView tv_fuli;
	private boolean isQiuZhiZhe;// 保存标记用户是否选择了求职者

	private ResumeBean resume = new ResumeBean();
	private boolean isCaoGao;
	private int from_id;// 代表从哪个页面过来的
	private int resume_id;// 草稿 id

	private String ex_xingming; // 上一页用于显示的真实姓名
	private String ex_lianxifangshi;// 上一页用于显示的联系方式
	private String ex_weixin; // 上一页用于显示的微信
	private String ex_qq; // 上一页用于显示的qq
	private String ex_youxiang;// 上一页用于显示的邮箱

	private String old_zhiwei;// 第一次进入界面时，用于保存 现在期望职位 的内容
	// 下面的三个变量用于保存用户第一次进入草稿后的内容，用于查询
	private String oldName;
	private String oldBirth;
	private String oldSex;
	private String telShowByClick;
	private String telShowByPut;

	/**
	 * Loads a saved job-seeker resume draft by id and fills every field, thumbnail list and
	 * preview label from the response. The screen switches into read-only draft mode: arrows are
	 * hidden and the name cannot be edited.
	 */
	private void getCaoGaoData(String caoGao_id) {

		// Throws NumberFormatException before any request is sent if the draft id is not a plain
		// integer string, so callers must pass a numeric id.
		resume_id = Integer.parseInt(caoGao_id);// 得到草稿 id

		FenvoLixRequest.getInstance().getQiuZhiCaogaoData(caoGao_id, new HttpBack() {

			@Override
			public void success(String str) {
				// Loading a draft marks the user as not having picked the job-seeker identity, and
				// marks the screen as showing a draft.
				isQiuZhiZhe = false;// 说明不是求职者身份

				isCaoGao = true;
				// Resets the shared selection index in the draft list screen to the first item
				// each time a draft loads.
				Create_QZJL_Sel_WDJL_ListActivity.curSelectPostion = 0;
				try {
					JSONObject jsonobject = new JSONObject(str);
					// optString returns an empty string when "is_show" is missing. That value, "0"
					// and any code outside 1 to 5 all fall to the default "所有人可见" label.
					quanxian = jsonobject.optString("is_show");
					quanxianInfo = "所有人可见";
					switch (quanxian) {
						case "1":
							quanxianInfo = "仅好友可见";
							break;
						case "2":
							quanxianInfo = "仅陌生人可见";
							break;
						case "3":
							quanxianInfo = "仅自己可见";
							break;
						case "4":
							quanxianInfo = "让谁看";
							break;
						case "5":
							quanxianInfo = "不让谁看";
							break;
						default:
							break;
					}
					// The visibility label is written to both the edit row and the preview row so
					// the two stay the same.
					tv_gongkai.setText(quanxianInfo);
					tv_gongkai_yulan.setText(quanxianInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 得到数据解析成Bean对象
				QiuZhiJianLiDetailBean qiuZhiJianLiDetailBean = QiuZhiJianLiDetailBean.newInstance(str);
				if (null != qiuZhiJianLiDetailBean) {
					// 显示自己选择的身份
					TextView tv_xuanzeqiuzhizhe = (TextView) findViewById(R.id.tv_xuanzeqiuzhizhe);
					tv_xuanzeqiuzhizhe.setText(qiuZhiJianLiDetailBean.getName());

					ex_xingming = "" + qiuZhiJianLiDetailBean.getName().trim();
					ex_lianxifangshi = "" + qiuZhiJianLiDetailBean.getTel().trim();
					ex_weixin = "" + qiuZhiJianLiDetailBean.getWebchat().trim();
					ex_qq = "" + qiuZhiJianLiDetailBean.getQq().trim();
					ex_youxiang = "" + qiuZhiJianLiDetailBean.getEmail().trim();

					tv_xingbie.setText("" + qiuZhiJianLiDetailBean.getSex().trim());
					// 如果用户选择的是求职者，那么不能输入名字，显示就行
					edt_username.setText("" + qiuZhiJianLiDetailBean.getName());

					String avatarUrl = null;
					// The first thumbnail is used as the avatar in the info bar. With no photos
					// the avatar URL stays null.
					if (!ArrayHelper.isNullOrEmpty(qiuZhiJianLiDetailBean.getPhotoList())) {
						avatarUrl = qiuZhiJianLiDetailBean.getPhotoList().get(0);
					}
					setInfoBarInfo(true, qiuZhiJianLiDetailBean.getName(),
							qiuZhiJianLiDetailBean.getSex(),qiuZhiJianLiDetailBean.age, qiuZhiJianLiDetailBean.getEducation(),
							qiuZhiJianLiDetailBean.getWorkTime(), avatarUrl);


					tv_born.setText("" + qiuZhiJianLiDetailBean.getBirthday());
					tv_xueli.setText("" + qiuZhiJianLiDetailBean.getEducation());
					tv_nianxian.setText("" + qiuZhiJianLiDetailBean.getWorkTime());

					// 家乡
					tv_jiaxiang.setText("" + qiuZhiJianLiDetailBean.getHomeTown());
					resume.setHomeTown_id("" + qiuZhiJianLiDetailBean.getHomeTown_id());
					resume.setResume_user_id(qiuZhiJianLiDetailBean.getResume_user_id());
					// 据住地
					tv_jvzhudi.setText("" + qiuZhiJianLiDetailBean.getAddress());
					resume.setAddress_id("" + qiuZhiJianLiDetailBean.getAddress_id());
					// 地区
					tv_diqu.setText("" + qiuZhiJianLiDetailBean.getHope_address());

					tv_zhiwei.setText("" + qiuZhiJianLiDetailBean.getHope_Position());
					// 如果是求职者，并且是第一次点击进去的话，那么保存期望职位的名字
					if (from_id == 1 || avater_in == 1) {
						old_zhiwei = tv_zhiwei.getText().toString().trim();
						oldName = edt_username.getText().toString().trim();
						oldBirth = tv_born.getText().toString().trim();
						oldSex = tv_xingbie.getText().toString().trim();
						requestXgForInfo(oldName, oldBirth, oldSex);
					}
					// A welfare value of "不限" leaves tv_fuli untouched instead of showing that
					// text.
					if (!"不限".equals(qiuZhiJianLiDetailBean.getHope_welfare())) {
						tv_fuli.setText("" + qiuZhiJianLiDetailBean.getHope_welfare());
					}

					tv_xinzi.setText("" + qiuZhiJianLiDetailBean.getHope_salary());
					resume.setHope_addressID("" + qiuZhiJianLiDetailBean.getHope_addressID());
					resume.setHope_PositionNo("" + qiuZhiJianLiDetailBean.getHope_PositionNo());
					tv_muqianxinzi.setText("" + qiuZhiJianLiDetailBean.getNowSalary());

					tv_hunyinzhuangkuang.setText("" + qiuZhiJianLiDetailBean.getMarriage());
					resume.setLongitude(qiuZhiJianLiDetailBean.getLongitude());
					resume.setLatitude(qiuZhiJianLiDetailBean.getLatitude());

					// 联系方式
					String tel = qiuZhiJianLiDetailBean.getTel().trim();
					et_telphone.setText(tel);
					// An empty phone number is recorded as telShowByClick "-1" and telShowByPut
					// "1". Otherwise telShowByPut is "0" and the server's tel-show flag is used,
					// where "0" shows the visible icon and any other value shows the hidden icon.
					if (tel.isEmpty()) {
						telShowByClick = "-1";// 表示用户没有点击必要选项
						telShowByPut = "1";
						iv_telshow.setImageResource(R.drawable.bc_shouji_moren);
					} else {
						telShowByPut = "0";
						telShowByClick = qiuZhiJianLiDetailBean.getTelShow().trim();
						if ("0".equals(telShowByClick)) {
							iv_telshow.setImageResource(R.drawable.bc_qiuzhizhaopin_xianshi);
						} else {
							iv_telshow.setImageResource(R.drawable.bc_shouji_guan);
						}
					}
					// All four media lists are emptied and the thumbnails redrawn before
					// refilling, so thumbnails from an earlier load do not linger.
					movis_show_list.clear();
					image_show_list.clear();

					origin_movis_list.clear();
					origin_img_list.clear();
					// 照片视频缩率图隐藏
					showPics();
					showMovs();

					// 视频
					for (int i = 0; i < qiuZhiJianLiDetailBean.getVideoList().size(); i++) {
						origin_movis_list.add(Contentbean.File_URL_ + qiuZhiJianLiDetailBean.getVideoList().get(i));
						movis_show_list.add(qiuZhiJianLiDetailBean.getVideoListThumpImg().get(i));
					}
					// The loop is bounded by the original-photo list but also reads the thumbnail
					// list at the same index, so the thumbnail list must be at least as long. For
					// example, 3 originals with 2 thumbnails would fail on the third pass.
					for (int i = 0; i < qiuZhiJianLiDetailBean.getPhotoOriginalList().size(); i++) {
						image_show_list.add(qiuZhiJianLiDetailBean.getPhotoList().get(i));
						origin_img_list.add(Contentbean.File_URL_ + qiuZhiJianLiDetailBean.getPhotoOriginalList().get(i));
					}

					// 刷新相册视频缩率图
					showPics();
					showMovs();

					// These loops only write company names and experience entries to the log.
					for (int i = 0; i < qiuZhiJianLiDetailBean.getWorkList().size(); i++) {
						LogHelper.i("公司名称:" + qiuZhiJianLiDetailBean.getWorkList().get(i).getEpName());
						for (int j = 0; j < qiuZhiJianLiDetailBean.getWorkList().get(i).getExpList().size(); j++) {
							LogHelper.i("图片文字：:" + qiuZhiJianLiDetailBean.getWorkList().get(i).getExpList().get(j));
						}
					}

					// The old list is cleared and then replaced by a new list below, so any other
					// holder of the old reference sees it empty.
					containList.clear();
					// The highlights row counts as filled if either the comma-separated highlight
					// text or the photo-plus-text highlight list is non-empty.
					if (qiuZhiJianLiDetailBean.getLightspot().length() > 0
							|| qiuZhiJianLiDetailBean.getGrld_txt().size() > 0) {
						tv_gerenliangdian.setText("个人亮点已填写");
						findViewById(R.id.ll_geren_liangdian_tishi_7).setVisibility(View.GONE);
					} else {
						tv_gerenliangdian.setText("");
					}
					// Splitting an empty string yields one empty element, so the length check
					// always passes. Empty pieces are skipped, so "a,,b" gives [a, b].
					String[] tempArray = qiuZhiJianLiDetailBean.getLightspot().split(",");
					resume.setLightspot(qiuZhiJianLiDetailBean.getLightspot());
					// 首先获取 个人亮点 对应的小标题
					if (tempArray.length > 0) {
						containList = new ArrayList<String>();
						for (int i = 0; i < tempArray.length; i++) {
							if (!tempArray[i].isEmpty()) {
								containList.add(tempArray[i]);
							}
						}
					}
					// 获得工作经历List
					workGetBeans = qiuZhiJianLiDetailBean.getWorkList();
					if (workGetBeans.size() > 0) {
						tv_gongzuojingli.setText("工作经历已填写");
					} else {
						tv_gongzuojingli.setText("");
					}
					// The work and education lists are assigned before their helpers run, and the
					// helpers are called after the labels are set.
					getGongZuoJingLi_NoPic();

					// 获得教育经历List
					educationGetBeans = qiuZhiJianLiDetailBean.getEducationList();
					if (educationGetBeans.size() > 0) {
						tv_jiaoyujingli.setText("教育经历已填写");
					} else {
						tv_jiaoyujingli.setText("");
					}
					getJiaoYuJingLi_NoPic();

					// 获得个人亮点List ： 相片 + 文字
					getGeRenLiangDian(qiuZhiJianLiDetailBean.getGrld_txt());
					// 显示预览界面的个人亮点 和 个人特色
					showYuLan();

					// Optional rows such as current salary, marriage, hometown and residence are
					// hidden when their value is empty. Otherwise they are shown with the value,
					// trimmed for salary and marriage.
					if (qiuZhiJianLiDetailBean.getNowSalary().trim().isEmpty()) {
						rl_muqianxinzi.setVisibility(View.GONE);
					} else {
						rl_muqianxinzi.setVisibility(View.VISIBLE);
						tv_muqianxinzi.setText(qiuZhiJianLiDetailBean.getNowSalary().trim());
					}
					if (qiuZhiJianLiDetailBean.getMarriage().trim().isEmpty()) {
						rl_hunyinzhuangkuang.setVisibility(View.GONE);
					} else {
						rl_hunyinzhuangkuang.setVisibility(View.VISIBLE);
						tv_hunyinzhuangkuang.setText(qiuZhiJianLiDetailBean.getMarriage().trim());
					}

					if (qiuZhiJianLiDetailBean.getHomeTown().isEmpty()) {
						rl_jiaxiang.setVisibility(View.GONE);
					} else {
						rl_jiaxiang.setVisibility(View.VISIBLE);
						tv_jiaxiang.setText(qiuZhiJianLiDetailBean.getHomeTown());
					}
					if (qiuZhiJianLiDetailBean.getAddress().isEmpty()) {
						rl_jvzhudi.setVisibility(View.GONE);
					} else {
						rl_jvzhudi.setVisibility(View.VISIBLE);
						tv_jvzhudi.setText(qiuZhiJianLiDetailBean.getAddress());
					}
					// Every info row gets a plain white background in draft mode.
					rl_xingbie.setBackgroundResource(com.alibaba.security.rp.R.color.white);
					rl_born.setBackgroundResource(com.alibaba.security.rp.R.color.white);
					rl_nianxian.setBackgroundResource(com.alibaba.security.rp.R.color.white);
					rl_xueli.setBackgroundResource(com.alibaba.security.rp.R.color.white);
					rl_muqianxinzi.setBackgroundResource(com.alibaba.security.rp.R.color.white);
					rl_hunyinzhuangkuang.setBackgroundResource(com.alibaba.security.rp.R.color.white);
					rl_jiaxiang.setBackgroundResource(com.alibaba.security.rp.R.color.white);
					rl_jvzhudi.setBackgroundResource(com.alibaba.security.rp.R.color.white);

					// Requires rl_showPics to hold at least 13 entries. Index 12 is hidden for
					// drafts.
					rl_showPics.get(12).setVisibility(View.GONE);
					imgv_jiantou_1.setVisibility(View.INVISIBLE);
					imgv_jiantou_2.setVisibility(View.GONE);
					imgv_jiantou_3.setVisibility(View.GONE);
					imgv_jiantou_4.setVisibility(View.GONE);
					imgv_jiantou_5.setVisibility(View.GONE);
					muqianxinzi2.setVisibility(View.GONE);
					hunyinzhuangkuang2.setVisibility(View.GONE);
					image_jiantou_6.setVisibility(View.GONE);
					image_jiantou_7.setVisibility(View.GONE);
					//更换编辑个人照片按钮的位置
					rl_pic_edit.setVisibility(View.VISIBLE);
					// In draft mode the name can only be displayed, not typed.
					edt_username.setEnabled(false);
					checkEffective();
				}
			}

			@Override
			public void finish() {
				// The progress bar is stopped here whether the request succeeded or failed.
				stopProgressBar();
			}

			@Override
			public void failed(String error) {

			}
		});
	}
	private String quanxian;
	private String quanxianInfo;


}
