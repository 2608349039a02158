/*
 * Builds a recruitment posting from company fields, position fields and capped lists of photos and
 * videos, validates it, shows a read-only preview and uploads the result. Pickers and background
 * work report back through mHandler using the INCLUDE_RL_* and TYPE_QIYE_* codes, while child
 * screens report through onActivityResult. Picking an earlier posting (SEL_QIYE) loads it with
 * getCaoGaoData and locks the form behind noteDialog until the user confirms editing. The confirm
 * button runs checkResume, checkEffective and finshCheckEffective, which run duplicate checks
 * before showYuLan. The preview's publish button leads through myDialog to sendJianLi, which posts
 * changeArrayDateToJson and the original media lists.
 */
package com.fenvolix.mianshi.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.fenvolix.app.activity.ImagePagerActivity_W;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.PicMovDragEditActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.QiYeBean;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.bean.ZhiWeiBean;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.CropPicUtils_H;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor;
import com.fenvolix.app.view.BottomPopWindow;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.app.view.EditBackgroundPopWindow;
import com.fenvolix.app.view.HorizontalListView;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.app.view.TitlePopWindow;
import com.fenvolix.faxian.activity.TextEditActivity;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.mianshi.adapter.HLV_PIC_MOV_Adapter;
import com.fenvolix.mianshi.beans.CreateAndEidtQiYeBean_B;
import com.fenvolix.mianshi.beans.ZhaoPinJianLiEditGetBean_B;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.videoplayer.MyDownLoadBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.FileLoadUtil;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  招聘简历编辑界面
 */
public class QiuZhiBaoMingActivity_B extends MyBaseFragmentActivity implements View.OnClickListener{
	/**
	 * Request codes for child screens started with startActivityForResult. onActivityResult
	 * switches on these together with PIC_FROM_*, SEL_QIYE, INCLUDE_RL_RENZHIYAOQIU and
	 * INCLUDE_RL_DINGWEI, so every value in that switch must stay distinct.
	 */
	private static final int FOR_RESULT_CODE_SHOW = 0x583;
	private static final int FOR_RESULT_MOVE_MOV = 0x934;
	private static final int FOR_RESULT_MOVE_PIC = 0x931;
	private static final int FOR_RESULT_MOVE_PIC_MOV = 0x937;
	public static final int FOR_RESULT_QIYEJIANJIE = 0x584;
	private static final int FOR_RESULT_SELT_MOVI = 0x935;
	private static final int FOR_RESULT_SELT_PIC = 0x932;
	private static final int FOR_RESULT_TAKE_MOV = 0x933;
	private static final int FOR_RESULT_TAKE_PIC = 0x930;
	/**
	 * Most INCLUDE_RL_* values are the Message.what a picker posts to mHandler and the key
	 * changeEffective uses to hide that field's warning. INCLUDE_RL_RENZHIYAOQIU and
	 * INCLUDE_RL_DINGWEI serve as activity request codes instead. mHandler's switch also holds
	 * 803, 804, 849 and the TYPE_QIYE_* codes, so a new value must not collide with any of them.
	 */
	private static final int INCLUDE_RL_DINGWEI = 224;
	private static final int INCLUDE_RL_GONGZIDAIYU = 48;
	private static final int INCLUDE_RL_GONGZUONIANXIAN = 80;
	private static final int INCLUDE_RL_GONGZUOQUYU = 160;
	private static final int INCLUDE_RL_NIANLING = 128;
	private static final int INCLUDE_RL_QIYEDIDIAN = 192;
	private static final int INCLUDE_RL_QIYEFULI = -64;
	private static final int INCLUDE_RL_RENZHIYAOQIU = 208;
	private static final int INCLUDE_RL_XIANGXIDIDIAN = 176;
	private static final int INCLUDE_RL_XINGBIE = 112;
	private static final int INCLUDE_RL_XUELI = 96;
	private static final int INCLUDE_RL_ZHAOPINZHIWEI = 16;
	/**
	 * Request code for the posting list opened from rl_xuanzeqiye. Its result carries a
	 * "recruitId" string, which onActivityResult parses and hands to getCaoGaoData.
	 */
	private static final int SEL_QIYE = 2358;
	/**
	 * Message codes for the pickers opened from rl_qiyehangye, rl_qiyexingzhi and rl_qiyeguimo.
	 * mHandler reads an Industry from msg.obj for TYPE_QIYE_HANGYE and a String for the other two,
	 * and changeEffective uses the same codes.
	 */
	private static final int TYPE_QIYE_GUIMO = 2082;
	private static final int TYPE_QIYE_HANGYE = 2080;
	private static final int TYPE_QIYE_XINGZHI = 2081;

	private BottomPopWindow bottomPopWindow;
	private CropPicUtils_H cropPicUtils_h;
	private EditText et_lianxiren;
	private EditText et_qiyedidian_xx;
	private EditText et_qiyeguanwang;
	private EditText et_qiyemingcheng;
	private EditText et_telphone;
	private EditText et_xiangxididian;
	private EditText et_zhaopinrenshu;
	MyGridView fuli_1;  //福利标签
	FuLi_YL_Adapter fuli_1_adapter;
	private HangYeSelector hangYeSelector;
	private HLV_PIC_MOV_Adapter hlv_pic_mov_adapter;
	private HorizontalListView hlv_yl_pic_list;
	private EditText include_et_xiangxididian;
	private EditText include_et_zhaopinrenshu;
	private RelativeLayout include_rl_dingwei;
	private RelativeLayout include_rl_gongzidaiyu;
	private RelativeLayout include_rl_gongzuonianxian;
	private RelativeLayout include_rl_gongzuoquyu;
	private RelativeLayout include_rl_nianlingyaoqiu;
	private RelativeLayout include_rl_qiyefuli;
	private RelativeLayout include_rl_xingbieyaoqiu;
	private RelativeLayout include_rl_xueliyaoqiu;
	private RelativeLayout include_rl_zhaopinzhiwei;
	private TextView include_tv_gongzidaiyu;
	private TextView include_tv_gongzuonianxian;
	private TextView include_tv_gongzuoquyu;
	private TextView include_tv_nianlingyaoqiu;
	private TextView include_tv_qiyefuli;
	private TextView include_tv_renzhiyaoqiu;
	private TextView include_tv_xingbieyaoqiu;
	private TextView include_tv_xueliyaoqiu;
	private TextView include_tv_zhaopinzhiwei;
	/**
	 * Views of the media slots. showPics and showMovs toggle them by index, so the order in which
	 * initView fills these lists fixes which slot each index means.
	 */
	private ArrayList<ImageView> iv_showPics,iv_showMovs;
	private ImageView iv_telshow;
	private ImageView iv_tishi_telphone;
	private LinearLayout ll_bianji_info,ll_yulan_info;
	LinearLayout ll_father;
	private LinearLayout ll_qiwangzhiwei;
	private LinearLayout ll_yl_pic_list;
	private LinearLayout ll_yl_telphone;
	private AlertDialog myDialog;
	MyAlertDialog noteDialog;
	/**
	 * Position text captured when the user confirms editing in noteDialog. jianceJbForXG and
	 * jianceForXG skip a server match equal to it, so a loaded posting does not clash with its own
	 * position.
	 */
	private String oldPosition;
	private EditBackgroundPopWindow pop_genghuanbeijing;
	private TitlePopWindow pop_top_imag;
	private BottomPopWindow_San pop_zhaoxiang;
	private AlertDialog quitDialog;
	private QuYuSelector_New quyuSelect;
	private RelativeLayout rl_back;
	private RelativeLayout rl_qiyemingcheng_0,rl_qiyedidian_xx_0,rl_lianxiren_0,rl_qiyeguanwang_0,rl_zhaopinrenshu_0,rl_xiangxididian_0;
	private RelativeLayout rl_pic_edit;
	private RelativeLayout rl_qiyedidian;
	private RelativeLayout rl_qiyejianjie,rl_renzhiyaoqiu,rl_xuanzeqiye,rl_qiyexingzhi,rl_qiyeguimo,rl_qiyehangye;
	private RelativeLayout rl_queren;
	private ArrayList<RelativeLayout> rl_showPics,rl_showMovs;
	public RelativeLayout rl_telphone,rl_telphone_0;
	private RelativeLayout rl_yl_pic_edit,rl_yl_fabufabu;
	/**
	 * Company name as loaded by getCaoGaoData. jianceForXG reports a duplicate company only when
	 * the typed name differs from it.
	 */
	private String select_name;
	/**
	 * Filled by requestSelectAndXg from the "CompanyList" and "list" arrays of the server reply.
	 * While they are null, jianceForXG has nothing to compare and goes straight to the preview.
	 */
	private JSONArray selectqy_XGCompanyName;
	private JSONArray selectqy_XGPosition;
	private ScrollView sv_qiuzhi;
	/**
	 * File path returned when showBottomWindow launches the camera, read back when
	 * FOR_RESULT_TAKE_PIC arrives.
	 */
	private String temp_url;
	private TextView tv_create;
	private TextView tv_qiyedidian;
	private TextView tv_qiyexingzhi,tv_qiyeguimo,tv_qiyehangye,tv_qiyejianjie;
	private TextView tv_qiyemiaoshu_info;
	private TextView tv_tishi_telphone;
	private TextView tv_title;
	private TextView tv_xuanzeqiye;
	private TextView tv_yl_telphone,tv_yl_qiyedidian,tv_yl_qiyeguanwang,tv_yl_lianxiren,tv_yl_qiyedidian_xx,tv_yl_gongsimingcheng,tv_yl_qiyehangye,tv_yl_qiyexingzhi,tv_yl_qiyeguimo;
	private TextView tv_yl_zhaopinzhiwei_001,tv_yl_gongzidaiyu_001,tv_yl_gongzuonianxian_001,tv_yl_xingbieyaoqiu_001,tv_yl_xueliyaoqiu_001,tv_yl_nianlingyaoqiu_001,tv_yl_zhaopinrenshu_001,tv_yl_gongzuoquyu_001,tv_yl_xiangxididian_001,tv_yl_renzhiyaoqiu_001;
	TypeSeletor type_include_gongzidaiyu,type_include_qiyefuli,type_include_gongzuonianxian,type_include_nianlingyaoqiu,type_include_xueliyaoqiu,type_include_xingbieyaoqiu;
	private TypeSeletor type_qiyexingzhi,type_qiyeguimo;
	MyAlertDialog zhuanyiDailgog;
	/**
	 * Filled from the form by checkResume and then read by showYuLan and changeArrayDateToJson.
	 * Until checkResume runs, their values lag behind the form.
	 */
	private QiYeBean qiYeBean=new QiYeBean();
	private ZhiWeiBean zhiWeiBean=new ZhiWeiBean();
	private String longitude="0.0",latitude="0.0";
	private String create_user_id="";
	private final int PIC_FROM_CAMERA = 0x112;
	private final int PIC_FROM_LOCALPHOTO = 0x113;
	private final int PIC_FROM_CAIJIAN = 0x114;
	/**
	 * The show lists hold what the slots draw, and the origin lists hold the full originals that
	 * the viewers play and that sendJianLi uploads. The pairs are kept index-aligned, because
	 * showImages and displayMov read both with the same index.
	 */
	private ArrayList<String> image_show_list=new ArrayList<String>();
	private ArrayList<String> movis_show_list=new ArrayList<String>();
	private ArrayList<String> origin_img_list=new ArrayList<String>();
	private ArrayList<String> origin_movis_list=new ArrayList<String>();
	/**
	 * Ids of the picked work area and position, set by mHandler or by a loaded posting. They are
	 * sent as workAddressID and jobPositonID.
	 */
	private String id_gongzuoyuqu="",id_zhaopinzhiwei="";
	/**
	 * When true, setClickEnable shows the rl_*_0 views and onClick answers edit taps with
	 * noteDialog. getCaoGaoData sets it after a load, and noteDialog's confirm clears it.
	 */
	private boolean isNeedChangeNote=false;
	private CreateAndEidtQiYeBean_B createAndEidtQiYeBean_b=new CreateAndEidtQiYeBean_B();
	private boolean is_qiye_zhankai=false;
	/**
	 * Comma-separated lists from the intent extras, split in sendJianLi and paired by index.
	 */
	private String resume_id="-1";
	/**
	 * recruitId comes from the SEL_QIYE result, and a positive value is sent as job_id. ep_id is
	 * parsed from the loaded posting and copied into qiYeBean by checkResume, so a new posting
	 * sends -1.
	 */
	private int recruitId=-1,ep_id=-1;
	private ArrayList<HuoDongListBean> huoDongListBeans=new ArrayList<HuoDongListBean>();
	/**
	 * isUserQiYeData becomes true after a load and makes createDialog upload with shelvesDown 0
	 * instead of 1. isUpdate is passed to sendQiangRenData and becomes true only through
	 * noteDialog's confirm.
	 */
	private boolean isUserQiYeData=false,isUpdate=false;
	/**
	 * Trace: with a number typed and the eye never tapped, telShowByClick stays "-1" and
	 * changeArrayDateToJson sends TelIsShow "0". The first tap moves "-1" to "0" and the next
	 * moves it to "1".
	 */
	private String telShowByClick ="-1";//电话是否显示点击   "-1" 默认   0显示  1  隐藏
	private String telShowByPut ="1";  //电话是否显示填写改变  1 为空   0  不空
	/**
	 * Created while the activity is built, so it runs on the main thread. This lets pickers, HTTP
	 * callbacks and the worker in getGeRenLiangDian hand results here to update views. Most cases
	 * write the pick into its TextView or bean, call changeEffective to hide that field's warning,
	 * and call setChanged so showMyDialog asks before leaving.
	 */
	private Handler mHandler = new Handler() {
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// changeEffective has no case for this code and checkEffective does not score this field,
		// so only the text and the changed flag are updated. The XUELI, XINGBIE and NIANLING cases
		// below follow the same pattern.
		case INCLUDE_RL_QIYEFULI:
		{
			include_tv_qiyefuli.setText((String)msg.obj);
			setChanged();
		}
			break;
		case INCLUDE_RL_ZHAOPINZHIWEI:
		{
			// The new name is shown first because jianceJb and jianceJbForXG read
			// include_tv_zhaopinzhiwei as the name to compare, so they test the fresh pick.
			// id_zhaopinzhiwei changes only once the pick is accepted.
			include_tv_zhaopinzhiwei.setText(((Industry) msg.obj).getIndustry_name());
			String companyText = et_qiyemingcheng.getText().toString().trim();
			// isSelec is false for a new posting and true once getCaoGaoData has loaded one. A new
			// posting with a company name typed is checked on the server; with no name the pick is
			// accepted directly.
			if(!isSelec){
				if (!TextHelper.isEmpty(companyText)) {
					jianceJb(companyText, (Industry) msg.obj);
				}else {
					include_tv_zhaopinzhiwei.setText(((Industry) msg.obj).getIndustry_name());
					id_zhaopinzhiwei=((Industry) msg.obj).getIndustry_id();
					changeEffective(INCLUDE_RL_ZHAOPINZHIWEI);
					setChanged();
				}
			}else{
				// For a loaded posting the server check runs only after noteDialog's confirm has
				// set isSureXiuGai. Before that, the pick is applied without checking.
				if (isSureXiuGai) {
					if (!TextHelper.isEmpty(companyText)) {
						jianceJbForXG(companyText, (Industry) msg.obj);
					}else {
						include_tv_zhaopinzhiwei.setText(((Industry) msg.obj).getIndustry_name());
						id_zhaopinzhiwei=((Industry) msg.obj).getIndustry_id();
						changeEffective(INCLUDE_RL_ZHAOPINZHIWEI);
						setChanged();
					}
				}else {
					include_tv_zhaopinzhiwei.setText(((Industry) msg.obj).getIndustry_name());
					id_zhaopinzhiwei=((Industry) msg.obj).getIndustry_id();
					changeEffective(INCLUDE_RL_ZHAOPINZHIWEI);
					setChanged();
				}
			}
		}
			break;
		case INCLUDE_RL_GONGZIDAIYU:
		{
			include_tv_gongzidaiyu.setText((String)msg.obj);
			changeEffective(INCLUDE_RL_GONGZIDAIYU);
			setChanged();
		}
			break;
		case INCLUDE_RL_GONGZUONIANXIAN:
		{
			include_tv_gongzuonianxian.setText((String)msg.obj);
			changeEffective(INCLUDE_RL_GONGZUONIANXIAN);
		    setChanged();
		}
			break;
		case INCLUDE_RL_XUELI:
		{
			include_tv_xueliyaoqiu.setText((String)msg.obj);
		    setChanged();
		}
			break;
		case INCLUDE_RL_XINGBIE:
		{
			include_tv_xingbieyaoqiu.setText((String)msg.obj);
		    setChanged();
		}
			break;
		case INCLUDE_RL_NIANLING:
		{
			include_tv_nianlingyaoqiu.setText((String)msg.obj);
		    setChanged();
		}
			break;
		// Example: a QuYuInfo whose city name is 全国 shows that short name, while any other area
		// shows getCityAllName. The area id and its coordinates are stored for
		// changeArrayDateToJson, and checkResume also uses the id as the fallback company area id.
		case INCLUDE_RL_GONGZUOQUYU:
		{
			if ("全国".equals(((QuYuInfo) msg.obj).getCityName())) {
				include_tv_gongzuoquyu.setText(((QuYuInfo) msg.obj).getCityName());
			}else {
				include_tv_gongzuoquyu.setText(((QuYuInfo) msg.obj).getCityAllName());
			}
		    id_gongzuoyuqu=((QuYuInfo) msg.obj).getCityID();
			changeEffective(INCLUDE_RL_GONGZUOQUYU);
		    setChanged();
		    latitude=((QuYuInfo) msg.obj).getLatitude();
		    longitude=((QuYuInfo) msg.obj).getLongitude();
		}
			break;
		// The Industry supplies the full display name and an id stored in qiYeBean. checkResume
		// keeps this id and falls back to id_gongzuoyuqu only while the bean still holds "0".
		case INCLUDE_RL_QIYEDIDIAN:
		{
			tv_qiyedidian.setText(((Industry) msg.obj).getAll_name());
			qiYeBean.setQiyedidian_id(((Industry) msg.obj).getIndustry_id());
			changeEffective(INCLUDE_RL_QIYEDIDIAN);
			setChanged();
		}
			break;
		case 803:
		{
			//视频下载结果
			sendEmptyMessageDelayed(39219, 1000L);
			// An arg1 of 10 means msg.obj carries the downloaded path list, which replaces the
			// current one. Any other value keeps the existing list and shows a toast, and the
			// slots are redrawn either way.
			if (msg.arg1 == 10) {
				movis_show_list = (ArrayList<String>) msg.obj;
			} else {
				ToastHelper.show("下载视频出现问题");
			}
			showMovs();
			// The media warning rl_qiangren_tishi_0 hides once the first video slot or the first
			// photo slot has a drawable.
			if (iv_showMovs.get(0).getDrawable() != null || iv_showPics.get(0).getDrawable() != null) {
				findViewById(R.id.rl_qiangren_tishi_0).setVisibility(View.GONE);
			}
		}
			break;
		case 804:
		{
			//图片下载结果
			sendEmptyMessageDelayed(39219, 1000L);
			// Same handling as case 803, applied to the photo list and the photo slots.
			if (msg.arg1 == 10) {
				image_show_list = (ArrayList<String>) msg.obj;
			} else {
				ToastHelper.show("下载图片出现问题");
			}
			showPics();
			if (iv_showMovs.get(0).getDrawable() != null || iv_showPics.get(0).getDrawable() != null) {
				findViewById(R.id.rl_qiangren_tishi_0).setVisibility(View.GONE);
			}
		}
			break;
		case 849:
		{
			//企业描述数据准备完成
			huoDongListBeans.clear();
			// With position -1, insertData copies nothing from the just-cleared list around the
			// insertion point, so huoDongListBeans becomes exactly the beans in msg.obj.
			insertData(-1, (ArrayList<HuoDongListBean>) msg.obj);
		}
			break;
		case TYPE_QIYE_HANGYE:
		{
			// Industry carries both the label and the id; the id goes into qiYeBean and is later
			// sent as dataIndustry_id.
			tv_qiyehangye.setText(((Industry) msg.obj).getIndustry_name());
			qiYeBean.setQiyehangye_id(((Industry) msg.obj).getIndustry_id());
			changeEffective(TYPE_QIYE_HANGYE);
		    setChanged();
		}
			break;
		case  TYPE_QIYE_XINGZHI:
		{
			tv_qiyexingzhi.setText((String)msg.obj);
			changeEffective(TYPE_QIYE_XINGZHI);
		    setChanged();
		}
			break;
		case  TYPE_QIYE_GUIMO:
		{
			tv_qiyeguimo.setText((String)msg.obj);
			changeEffective(TYPE_QIYE_GUIMO);
		    setChanged();
		}
			break;
		default:
			break;
		}
	};
};
	/**
	 * Counts finished description-image downloads in getGeRenLiangDian. It is reset to 0 when the
	 * worker starts and again when it reaches the total, which is when the beans are posted as
	 * message 849.
	 */
	private int tempSum=0;
	private String renzhiyaoqiu_str="";
	/**
	 * getCaoGaoData sets this to true, which switches the position picker and finshCheckEffective
	 * to the loaded-posting branches.
	 */
	private boolean isSelec=false;
	/**
	 * Receives the image path of each non-text description bean while changeArrayDateToJson writes
	 * its img placeholder.
	 */
	private ArrayList<String> qyjj_pic_array=new ArrayList<String>();
	private boolean isChanged=false;
	/**
	 * Score that checkEffective must reach before finshCheckEffective goes on. checkEffective
	 * gives one point per passing check, 7 in the company block and 6 in the position block, so 13
	 * means every check passed.
	 */
	int noEmptyMax=13;
	/**
	 * Y offset of ll_qiwangzhiwei, taken when the company block fully passes and used to scroll
	 * the form to the position block.
	 */
	float curPos=0.0f;
	/**
	 * Set by noteDialog's confirm. When true, a loaded posting's position picks and its final
	 * submit go through jianceJbForXG and jianceForXG.
	 */
	boolean isSureXiuGai=false;
	/**
	 * onClick compares curLayoutState with the literal 0, so LYAOUT_BIANJI must remain 0.
	 * showYuLan switches to LAYOUT_YULAN, and clearYuLan and initYuLanView switch back.
	 */
	private final int LYAOUT_BIANJI = 0;
	private final int LAYOUT_YULAN = 1;
	private int curLayoutState=LYAOUT_BIANJI;
	/**
	 * Shared by reference with fuli_1_adapter. setFuliList_1 clears and refills this same list so
	 * that notifyDataSetChanged shows the new tags; assigning a new list to this field would leave
	 * the adapter on the old one.
	 */
	ArrayList<String> fuliArray_1=new ArrayList<String>();
	/**
	 * Set by zhuanfaHandler on any message, and onDestroy calls CTools.disconnect only when it is
	 * true. sendJianLi passes zhuanfaHandler to CTools.qzsqOrQytd.
	 */
	private boolean isDisConnectService=false;
	Handler zhuanfaHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			isDisConnectService=true;
		}
	};

/**
 * Setup order matters. initView finds the edit views and builds the selectors tied to mHandler,
 * initTypeView builds the TypeSeletor pickers, initChildView finds the position views and
 * rl_telphone_0, and initCheckEffective then attaches watchers to views from both. The dialogs are
 * created before any tap can show them, and setClickEnable needs rl_telphone_0 from initChildView.
 */
@Override
protected void onCreate() {
	super.onCreate();
	setContentView(R.layout.qiuzhibaomingactivity);
	// Both extras default to "0" when absent. sendJianLi splits them on commas and pairs the
	// entries by index.
	resume_id=getIntent().getExtras().getString("resume_id", "0");
	create_user_id=getIntent().getExtras().getString("create_user_id", "0");
	isUserQiYeData=false;
	cropPicUtils_h = new CropPicUtils_H(this, PIC_FROM_CAMERA,PIC_FROM_LOCALPHOTO, PIC_FROM_CAIJIAN,16,9);
	initView();

	 initPopWindow();
	 initTypeView();//创建二次选择器
	 initChildView();
	 getZhaoPinNum();
	 initCheckEffective();
	 initDialog();
	 initQuitDialog();//返回提示点击确定
	 // Resets the shared static position on the posting-list screen to "-1" each time this screen
	 // is created.
	 QiuZhiBaoMing_ZPXX_Sel_ListActivity.curSelectPostion="-1";
	 // Keeps the keyboard closed on entry and resizes the window when the keyboard opens.
	 getWindow().setSoftInputMode(
  		       WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
  		       WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		initAlertDialog();
		initTishiDialog();
		// A fresh screen starts unlocked and as a new posting; getCaoGaoData flips these flags
		// after a load.
		isNeedChangeNote=false ;
		isUpdate=false;
		setClickEnable();
		isDisConnectService=false;
	}
	/**
	 * 判断是否有招聘信息
	 */
	private  void getZhaoPinNum(){

		// Shows rl_xuanzeqiye only when the server's "count" is the string "1". Any other value
		// hides it, including a missing key, for which optString returns "". A failed request or
		// an unparsable body leaves the visibility as the layout set it.
		FenvoLixRequest.getInstance().isHaveQiYeZPInfo( new HttpBack() {
			@Override
			public void success(String response) {

				try {
					JSONObject json=new JSONObject(response);
					String count=json.optString("count");
					if(count.equals("1")){
						rl_xuanzeqiye.setVisibility(View.VISIBLE);
					}else{
						rl_xuanzeqiye.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(String response) {
			}

			@Override
			public void finish() {

			}
		});
	}
	/**
	 * The flag is attached and RESULT_OK is set only when flag is true, which happens after a
	 * successful upload in sendJianLi. With false the activity finishes without setting a result
	 * here, so the caller gets RESULT_CANCELED unless a result was set earlier.
	 */
	private void goFinish(boolean flag) {
		Intent intent = new Intent();
		intent.putExtra("flag", flag);
		if (flag) {
			setResult(RESULT_OK, intent);
		}

		finish();
	}

	private void initView() {


		// Must run first: it puts curLayoutState in edit mode and creates fuli_1_adapter and
		// hlv_pic_mov_adapter, which showYuLan updates later.
		initYuLanView();//创建预览页
		tv_create=(TextView) findViewById(R.id.tv_create);

		rl_qiyedidian=	(RelativeLayout) findViewById(R.id.rl_qiyedidian);
		rl_qiyejianjie=	(RelativeLayout) findViewById(R.id.rl_qiyejianjie);
		rl_renzhiyaoqiu=(RelativeLayout) findViewById(R.id.rl_renzhiyaoqiu);
		rl_qiyedidian.setOnClickListener(this);
		rl_qiyejianjie.setOnClickListener(this);
		rl_renzhiyaoqiu.setOnClickListener(this);

		tv_title=(TextView) findViewById(R.id.textView1);

		rl_qiyemingcheng_0=(RelativeLayout) findViewById(R.id.rl_qiyemingcheng_0);
		rl_qiyedidian_xx_0=(RelativeLayout) findViewById(R.id.rl_qiyedidian_xx_0);
		rl_lianxiren_0=(RelativeLayout) findViewById(R.id.rl_lianxiren_0);
    	rl_qiyeguanwang_0=(RelativeLayout) findViewById(R.id.rl_qiyeguanwang_0);
    	rl_zhaopinrenshu_0=(RelativeLayout) findViewById(R.id.rl_zhaopinrenshu_0);
    	rl_xiangxididian_0=(RelativeLayout) findViewById(R.id.rl_xiangxididian_0);
    	rl_qiyemingcheng_0.setOnClickListener(this);
    	rl_qiyedidian_xx_0.setOnClickListener(this);
    	rl_lianxiren_0.setOnClickListener(this);
    	rl_qiyeguanwang_0.setOnClickListener(this);
    	rl_zhaopinrenshu_0.setOnClickListener(this);
    	rl_xiangxididian_0.setOnClickListener(this);


		 tv_qiyedidian=(TextView) findViewById(R.id.tv_qiyedidian);
		 et_xiangxididian=(EditText) findViewById(R.id.et_xiangxididian);
		 et_qiyeguanwang=(EditText) findViewById(R.id.et_qiyeguanwang);
		 et_lianxiren=(EditText) findViewById(R.id.et_lianxiren);
		 et_qiyedidian_xx=(EditText) findViewById(R.id.et_qiyedidian_xx);
		 et_zhaopinrenshu=(EditText) findViewById(R.id.et_zhaopinrenshu);
		 rl_yl_fabufabu=(RelativeLayout) findViewById(R.id.rl_yl_fabufabu);
		 rl_yl_fabufabu.setOnClickListener(this);
		 rl_yl_fabufabu.setVisibility(View.GONE);

		sv_qiuzhi=(ScrollView) findViewById(R.id.sv_qiuzhi);
		ll_father=(LinearLayout) findViewById(R.id.ll_father);
		// Both buttons show their toast and call goFinish(false). onClick opens this popup from
		// its rl_yl_shanchu case.
		bottomPopWindow = new BottomPopWindow(QiuZhiBaoMingActivity_B.this, new BottomPopWindow.PopClick() {

			@Override
			public void secondClick() {
				ToastHelper.show("没有保存草稿");
				goFinish(false);
			}

			@Override
			public void firstClick() {
				ToastHelper.show("已经保存草稿至服务器");
				goFinish(false);
			}
		});
		bottomPopWindow.initTitleWindow("保存","不保存");

		rl_queren = (RelativeLayout) findViewById(R.id.rl_queren);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_queren.setOnClickListener(this);
		rl_back.setOnClickListener(this);
		// 选择企业
		rl_xuanzeqiye = (RelativeLayout) findViewById(R.id.rl_xuanzeqiye);
		rl_xuanzeqiye.setOnClickListener(this);
		tv_xuanzeqiye = (TextView) findViewById(R.id.tv_xuanzeqiye);

		et_qiyemingcheng = (EditText) findViewById(R.id.et_qiyemingcheng);

		rl_qiyexingzhi = (RelativeLayout) findViewById(R.id.rl_qiyexingzhi);
		rl_qiyexingzhi.setOnClickListener(this);

		rl_qiyeguimo = (RelativeLayout) findViewById(R.id.rl_qiyeguimo);
		rl_qiyeguimo.setOnClickListener(this);
		rl_qiyehangye = (RelativeLayout) findViewById(R.id.rl_qiyehangye);
		rl_qiyehangye.setOnClickListener(this);


		rl_pic_edit = (RelativeLayout) findViewById(R.id.rl_pic_edit);
		rl_pic_edit.setOnClickListener(this);

		//图片动态加载
		ArrayList<String> list = new ArrayList<String>();
		list.addAll(image_show_list);
		list.addAll(movis_show_list);


		// Insertion order fixes the index of each slot: rl_addPic01..12 answer to indexes 0–11 and
		// rl_addPic17, at index 12, is the add tile. CTools.MAX_SELECT_IMAGE must therefore not
		// exceed 12.
		iv_showPics=new ArrayList<ImageView>();
		iv_showPics.add(0, (ImageView)findViewById(R.id.iv_addPic01));
		iv_showPics.add(1, (ImageView)findViewById(R.id.iv_addPic02));
		iv_showPics.add(2, (ImageView)findViewById(R.id.iv_addPic03));
		iv_showPics.add(3, (ImageView)findViewById(R.id.iv_addPic04));
		iv_showPics.add(4, (ImageView)findViewById(R.id.iv_addPic05));
		iv_showPics.add(5, (ImageView)findViewById(R.id.iv_addPic06));
		iv_showPics.add(6, (ImageView)findViewById(R.id.iv_addPic07));
		iv_showPics.add(7, (ImageView)findViewById(R.id.iv_addPic08));
		iv_showPics.add(8, (ImageView)findViewById(R.id.iv_addPic09));
		iv_showPics.add(9, (ImageView)findViewById(R.id.iv_addPic10));
		iv_showPics.add(10, (ImageView)findViewById(R.id.iv_addPic11));
		iv_showPics.add(11, (ImageView)findViewById(R.id.iv_addPic12));
		iv_showPics.add(12, (ImageView)findViewById(R.id.iv_addPic17));

		rl_showPics = new ArrayList<RelativeLayout>();
		rl_showPics.add(0, (RelativeLayout)findViewById(R.id.rl_addPic01));
		rl_showPics.add(1, (RelativeLayout)findViewById(R.id.rl_addPic02));
		rl_showPics.add(2, (RelativeLayout)findViewById(R.id.rl_addPic03));
		rl_showPics.add(3, (RelativeLayout)findViewById(R.id.rl_addPic04));
		rl_showPics.add(4, (RelativeLayout)findViewById(R.id.rl_addPic05));
		rl_showPics.add(5, (RelativeLayout)findViewById(R.id.rl_addPic06));
		rl_showPics.add(6, (RelativeLayout)findViewById(R.id.rl_addPic07));
		rl_showPics.add(7, (RelativeLayout)findViewById(R.id.rl_addPic08));
		rl_showPics.add(8, (RelativeLayout)findViewById(R.id.rl_addPic09));
		rl_showPics.add(9, (RelativeLayout)findViewById(R.id.rl_addPic10));
		rl_showPics.add(10, (RelativeLayout)findViewById(R.id.rl_addPic11));
		rl_showPics.add(11, (RelativeLayout)findViewById(R.id.rl_addPic12));
		rl_showPics.add(12, (RelativeLayout)findViewById(R.id.rl_addPic17));

		// All 13 photo slots, the add tile included, send their taps to onClick, which maps each
		// id to its index.
		for(int i=0;i<rl_showPics.size();i++){
			rl_showPics.get(i).setOnClickListener(this);
		}

		iv_showMovs = new ArrayList<ImageView>();
		iv_showMovs.add(0,(ImageView) findViewById(R.id.iv_addMov01));
		iv_showMovs.add(1,(ImageView) findViewById(R.id.iv_addMov02));
		iv_showMovs.add(2,(ImageView) findViewById(R.id.iv_addMov03));
		iv_showMovs.add(3,(ImageView) findViewById(R.id.iv_addMov04));
		rl_showMovs = new ArrayList<RelativeLayout>();
		rl_showMovs.add(0, (RelativeLayout) findViewById(R.id.rl_addMov01));
		rl_showMovs.add(1, (RelativeLayout) findViewById(R.id.rl_addMov02));
		rl_showMovs.add(2, (RelativeLayout) findViewById(R.id.rl_addMov03));
		rl_showMovs.add(3, (RelativeLayout) findViewById(R.id.rl_addMov04));

		for (int i = 0; i < rl_showMovs.size(); i++) {
			rl_showMovs.get(i).setOnClickListener(this);
		}
		tv_qiyexingzhi=(TextView) findViewById(R.id.tv_qiyexingzhi);
		tv_qiyeguimo=(TextView) findViewById(R.id.tv_qiyeguimo);
		tv_qiyehangye=(TextView) findViewById(R.id.tv_qiyehangye);
		tv_qiyejianjie=(TextView) findViewById(R.id.tv_qiyejianjie);


		// Both selectors post their result to mHandler, with the Message.what that onClick passes
		// on each call: INCLUDE_RL_QIYEDIDIAN, TYPE_QIYE_HANGYE, INCLUDE_RL_ZHAOPINZHIWEI or
		// INCLUDE_RL_GONGZUOQUYU. mHandler casts msg.obj to Industry or QuYuInfo to match.
		hangYeSelector=new HangYeSelector(this, mHandler, 36, 1);
		quyuSelect = new QuYuSelector_New(this, mHandler, 36, 1, new QuYuSelector_New.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        },true);

		// firstClick shows pop_top_imag, which initPopWindow creates after initView returns. This
		// listener therefore relies on onCreate having finished before any tap.
		pop_genghuanbeijing = new EditBackgroundPopWindow(QiuZhiBaoMingActivity_B.this, new EditBackgroundPopWindow.PopClick() {
			@Override
			public void firstClick() {
				pop_top_imag.showTitlePop(new View(QiuZhiBaoMingActivity_B.this));
			}
		});
		pop_genghuanbeijing.initTitleWindow("更换背景图片");

	}
	/**
	 * While isNeedChangeNote is true, the seven rl_*_0 views are visible and each has this
	 * activity as its click listener. In edit mode onClick answers their taps with noteDialog,
	 * whose confirm clears the flag and calls this method again to hide them.
	 */
	public void setClickEnable() {
		if (isNeedChangeNote) {
			rl_qiyemingcheng_0.setVisibility(View.VISIBLE);
			rl_qiyedidian_xx_0.setVisibility(View.VISIBLE);
			rl_lianxiren_0.setVisibility(View.VISIBLE);
			rl_qiyeguanwang_0.setVisibility(View.VISIBLE);
			rl_zhaopinrenshu_0.setVisibility(View.VISIBLE);
			rl_xiangxididian_0.setVisibility(View.VISIBLE);
			rl_telphone_0.setVisibility(View.VISIBLE);
		}else {
			rl_qiyemingcheng_0.setVisibility(View.GONE);
			rl_qiyedidian_xx_0.setVisibility(View.GONE);
			rl_lianxiren_0.setVisibility(View.GONE);
			rl_qiyeguanwang_0.setVisibility(View.GONE);
			rl_zhaopinrenshu_0.setVisibility(View.GONE);
			rl_xiangxididian_0.setVisibility(View.GONE);
			rl_telphone_0.setVisibility(View.GONE);
		}
	}
	/**
	 * Rebuilds huoDongListBeans with tempBeans inserted after index position: entries 0..position
	 * stay in front and the rest follow. Example: [a,b,c] with position 0 and [x] gives [a,x,b,c],
	 * and position -1 gives [x,a,b,c]. A new list object replaces the field.
	 */
	private void insertData(int position, ArrayList<HuoDongListBean> tempBeans) {

		ArrayList<HuoDongListBean> temp1 = new ArrayList<HuoDongListBean>();
	    ArrayList<HuoDongListBean> temp2 = new ArrayList<HuoDongListBean>();
	    for (int i = 0; i < position+1; i++) {
	        temp1.add(i, huoDongListBeans.get(i));
	    }

	    for (int i = position+1, m=0; i < huoDongListBeans.size(); i++,m++) {
	        temp2.add(m, huoDongListBeans.get(i));
	    }

	    huoDongListBeans = new ArrayList<HuoDongListBean>();
	    huoDongListBeans.addAll(temp1);
	    huoDongListBeans.addAll(tempBeans);
	    huoDongListBeans.addAll(temp2);

	}
	/**
	 * Variant of jianceJb for a loaded posting. It rejects the pick only when a server entry's
	 * jobPositon equals the displayed name and differs from oldPosition. A clash shows
	 * showDialogForTS and blanks the field without touching id_zhaopinzhiwei.
	 */
	private void jianceJbForXG(final String companyText, final Industry msg) {
		// A one-element array, because the anonymous callback can only capture effectively final
		// locals.
		final boolean[] isSamePosition = {false};
		final CharSequence zhiwei = include_tv_zhaopinzhiwei.getText();
		FenvoLixRequest.getInstance().jianCeQYZPJL(companyText, new HttpBack() {
			@Override
			public void success(String response) {
			try {
				JSONObject json=new JSONObject(response);
		    	JSONArray jb1=json.getJSONArray("list");

		    	// An empty list accepts the pick directly. A missing "list" key throws
		    	// JSONException, which is only printed, so the new name stays shown with the
		    	// previous id.
		    	if (jb1!=null&&jb1.length()>0) {
		    		for (int i = 0; i < jb1.length(); i++) {
		    			String name_fw = jb1.getJSONObject(i).optString("jobPositon");
		    			if (name_fw!=null) {
		    				if (name_fw.equals(zhiwei)) {
		    					if (!name_fw.equals(oldPosition)) {
		    						isSamePosition[0]=true;
		    						showDialogForTS();
		    						include_tv_zhaopinzhiwei.setText("");
		    						return;
		    					}
		    				}
		    			}
		    		}
		    		if (!isSamePosition[0]) {
		    			include_tv_zhaopinzhiwei.setText((msg).getIndustry_name());
		    			id_zhaopinzhiwei=(msg).getIndustry_id();
		    			changeEffective(INCLUDE_RL_ZHAOPINZHIWEI);
		    			setChanged();
					}

		    	}else {
		    		include_tv_zhaopinzhiwei.setText((msg).getIndustry_name());
		    		 id_zhaopinzhiwei=(msg).getIndustry_id();
		    		changeEffective(INCLUDE_RL_ZHAOPINZHIWEI);
					setChanged();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			}

			@Override
			public void finish() {

			}

			@Override
			public void failed(String response) {

			}
		});
	}
	/**
	 * Check for a new posting: it fetches the company's existing postings. If any entry's
	 * jobPositon equals the just-displayed name, showDialogForTS appears and the field is blanked;
	 * otherwise the pick's id is stored and its warning cleared. On a failed request nothing is
	 * applied beyond the name mHandler already showed.
	 */
	private void jianceJb(String companyText,final Industry msg) {
		final CharSequence zhiwei = include_tv_zhaopinzhiwei.getText();
		FenvoLixRequest.getInstance().jianCeQYZPJL(companyText, new HttpBack() {
			@Override
			public void success(String response) {
			try {
				JSONObject json=new JSONObject(response);
		    	JSONArray jb1=json.getJSONArray("list");
	    		// Declared inside the callback here. The early return in the loop means the check
	    		// after the loop only ever sees false.
	    		boolean isSamePosition[] = {false};
		    	if (jb1!=null&&jb1.length()>0) {
		    		for (int i = 0; i < jb1.length(); i++) {
		    			String name_fw = jb1.getJSONObject(i).optString("jobPositon");
		    			if (name_fw!=null) {
		    				if (name_fw.equals(zhiwei)) {
		    					isSamePosition[0]=true;
		    					showDialogForTS();
		    					include_tv_zhaopinzhiwei.setText("");
		    					return ;
		    				}
		    			}
		    		}

		    		if (!isSamePosition[0]) {
		    			include_tv_zhaopinzhiwei.setText((msg).getIndustry_name());
		    			id_zhaopinzhiwei=(msg).getIndustry_id();
		    			changeEffective(INCLUDE_RL_ZHAOPINZHIWEI);
		    			setChanged();
					}
		    	}else {
		    		include_tv_zhaopinzhiwei.setText((msg).getIndustry_name());
		    		id_zhaopinzhiwei=(msg).getIndustry_id();
		    		changeEffective(INCLUDE_RL_ZHAOPINZHIWEI);
					setChanged();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			}

			@Override
			public void finish() {

			}

			@Override
			public void failed(String response) {

			}
		});
	}

	/**
	 * The dialog keeps only its middle button, which dismisses it. showDialogForTS and
	 * showDialogForSameName set the title before each show.
	 */
	public void initTishiDialog() {
		zhuanyiDailgog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {

			@Override
			public void onClick(View view) {
				zhuanyiDailgog.dismiss();
			}
		});

		zhuanyiDailgog.setButtonSureVisable(false);
		zhuanyiDailgog.setButtonCancleVisable(false);
		zhuanyiDailgog.setButtonMIDVisable(true);
	}
	public void showDialogForTS() {
		zhuanyiDailgog.setTitle("已发布相同企业招聘 , 请编辑修改后再重新发布!");
		zhuanyiDailgog.show();
	}
	private void showDialogForSameName() {
		zhuanyiDailgog.setTitle("已存在相同企业信息，请修改后重新发布!");
		zhuanyiDailgog.show();

	}

	/**
	 * 设置typeSeletor选择器
	 */
	private void initIncludeTypeView() {
		// Each TypeSeletor gets its option array, mHandler and the Message.what it reports with,
		// and mHandler reads msg.obj as a String for all six codes.
		type_include_gongzidaiyu= new TypeSeletor(this, getResources().getStringArray(R.array.qiwangxinzi_create), mHandler,INCLUDE_RL_GONGZIDAIYU,36);
		type_include_qiyefuli= new TypeSeletor(this, getResources().getStringArray(R.array.fuli), mHandler,INCLUDE_RL_QIYEFULI,36);
		type_include_nianlingyaoqiu= new TypeSeletor(this, getResources().getStringArray(R.array.nianling), mHandler,INCLUDE_RL_NIANLING,36);
		type_include_gongzuonianxian= new TypeSeletor(this, getResources().getStringArray(R.array.nianxian), mHandler,INCLUDE_RL_GONGZUONIANXIAN,36);
		type_include_xueliyaoqiu= new TypeSeletor(this, getResources().getStringArray(R.array.xueli), mHandler,INCLUDE_RL_XUELI,36);
		type_include_xingbieyaoqiu= new TypeSeletor(this, getResources().getStringArray(R.array.xingbie), mHandler,INCLUDE_RL_XINGBIE,36);

	}
	/**
	 * 触发选择器
	 */
	private void initTypeView() {
		// Must build the type_include_* pickers, because onClick calls them directly.
		initIncludeTypeView();
		type_qiyexingzhi = new TypeSeletor(this, getResources().getStringArray(R.array.qiyexingzhi_create), mHandler,TYPE_QIYE_XINGZHI,36);
		type_qiyeguimo= new TypeSeletor(this, getResources().getStringArray(R.array.qiyeguimo_create), mHandler,TYPE_QIYE_GUIMO,36);

	}
	/**
	 * Loads one posting by id, copies each of its fields into the form, and rebuilds the media
	 * lists and the description. It then switches into loaded mode and fetches the lists that
	 * jianceForXG compares against. When newInstance returns null the form is left as it was; the
	 * progress bar stops in finish.
	 */
	private void getCaoGaoData(String job_id){

		startProgressBar();
		FenvoLixRequest.getInstance().getQiangRenQiYeZhaoPin(job_id, new HttpBack() {

			@Override
			public void success(String response) {
			ZhaoPinJianLiEditGetBean_B zhaoPinJianLiEditGetBean_b= ZhaoPinJianLiEditGetBean_B.newInstance(response);
	     		if (zhaoPinJianLiEditGetBean_b!=null) {
				//企业选择

	     			if (zhaoPinJianLiEditGetBean_b.getEp_id().equals("0")) {
	     				// An ep_id of "0" hides the selector row; any other value shows it,
	     				// labelled with the loaded job position.
	     				rl_xuanzeqiye.setVisibility(View.GONE);
	     			}else{
	     				rl_xuanzeqiye.setVisibility(View.VISIBLE);
	     				tv_xuanzeqiye.setText(zhaoPinJianLiEditGetBean_b.getJobPositon());
	     			}
	     			// An empty ep_id becomes -1. For example "" gives -1 and "12" gives 12.
	     			ep_id=Integer.parseInt(zhaoPinJianLiEditGetBean_b.getEp_id().isEmpty()?"-1":zhaoPinJianLiEditGetBean_b.getEp_id());
				et_qiyemingcheng.setText(zhaoPinJianLiEditGetBean_b.getEnterprise_name());
				tv_qiyehangye.setText(zhaoPinJianLiEditGetBean_b.getDataIndustry());
				tv_qiyexingzhi.setText(zhaoPinJianLiEditGetBean_b.getEnterprise_properties());
				tv_qiyeguimo.setText(zhaoPinJianLiEditGetBean_b.getEnterprise_scale());
				if (zhaoPinJianLiEditGetBean_b.getEpRemarkList().size()>0) {

					if (zhaoPinJianLiEditGetBean_b.getEpRemarkList().get(0).isEmpty()) {
						tv_qiyejianjie.setText("");
					}else {
						tv_qiyejianjie.setText("企业描述已填写");
					}
				}else {
					tv_qiyejianjie.setText("");
				}

				tv_qiyedidian.setText(zhaoPinJianLiEditGetBean_b.getEnterprise_address());


				et_xiangxididian.setText(zhaoPinJianLiEditGetBean_b.getEnterprise_address());
				et_qiyeguanwang.setText(zhaoPinJianLiEditGetBean_b.getEnterprise_website());
				et_lianxiren.setText(zhaoPinJianLiEditGetBean_b.getEnterprise_personName());
				et_qiyedidian_xx.setText(zhaoPinJianLiEditGetBean_b.getEnterprise_address_xx());

				setBottomShow();

				// checkResume later replaces this id with ep_id converted to text.
				qiYeBean.setQiyeID(zhaoPinJianLiEditGetBean_b.getEp_id());
				qiYeBean.setQiyehangye_id(zhaoPinJianLiEditGetBean_b.getDataIndustry_id());
				qiYeBean.setQiyedidian_id(zhaoPinJianLiEditGetBean_b.getEnterprise_addressID());



				//职位条件
				include_tv_zhaopinzhiwei.setText(zhaoPinJianLiEditGetBean_b.getJobPositon());
				// The loaded id is taken as it comes, without the server check that a picked
				// position goes through.
				id_zhaopinzhiwei=zhaoPinJianLiEditGetBean_b.getJobPositonID();



				include_tv_gongzidaiyu.setText(zhaoPinJianLiEditGetBean_b.getSalary());
				include_tv_qiyefuli.setText(zhaoPinJianLiEditGetBean_b.getEpRange());

				include_tv_gongzuonianxian.setText(zhaoPinJianLiEditGetBean_b.getWorkTime());
				include_tv_xueliyaoqiu.setText(zhaoPinJianLiEditGetBean_b.getEducation());
				include_tv_xingbieyaoqiu.setText(zhaoPinJianLiEditGetBean_b.getSex());
				include_tv_nianlingyaoqiu.setText(zhaoPinJianLiEditGetBean_b.getAge());
				include_et_zhaopinrenshu.setText(zhaoPinJianLiEditGetBean_b.getInvitenumbe());
				include_tv_gongzuoquyu.setText(zhaoPinJianLiEditGetBean_b.getWorkAddress());
				id_gongzuoyuqu=zhaoPinJianLiEditGetBean_b.getWorkAddressID();


				include_et_xiangxididian.setText(zhaoPinJianLiEditGetBean_b.getWorkAdS());
				renzhiyaoqiu_str=zhaoPinJianLiEditGetBean_b.getRequire();
				longitude=zhaoPinJianLiEditGetBean_b.getLongitude();
				latitude=zhaoPinJianLiEditGetBean_b.getLatitude();

				// renzhiyaoqiu_str keeps the full text for upload, while the label only says
				// whether it is filled. showYuLan later passes the text through Html.fromHtml.
				if (!renzhiyaoqiu_str.trim().isEmpty()) {
					include_tv_renzhiyaoqiu.setText("任职要求已填写");
				}else {
					include_tv_renzhiyaoqiu.setText("");
				}


				//联系电话处理
				String telphone = zhaoPinJianLiEditGetBean_b.getTel().trim();
				// setText fires the et_telphone watcher from initCheckEffective, which already
				// sets telShowByPut and the icon. The branches below then apply the server's
				// TelShow on top of that.
				et_telphone.setText(telphone);
				if (telphone.isEmpty()) {//如果没值了  这下为初始化状态
					telShowByClick="-1";
					telShowByPut="1";
					iv_telshow.setImageResource(R.drawable.bc_shouji_moren);
				}else {
					telShowByPut="0";
					telShowByClick= zhaoPinJianLiEditGetBean_b.getTelShow().trim();
					// A TelShow of "0" shows the open icon. Any other value, for example "1",
					// shows the closed icon and is later sent back as TelIsShow unchanged.
					if ("0".equals(telShowByClick)) {
						iv_telshow.setImageResource(R.drawable.bc_common_kai);
					}else {
						iv_telshow.setImageResource(R.drawable.bc_shouji_guan);
					}
				}
				//图片视频处理
				origin_movis_list.clear();
				// The lists are emptied and drawn once so every slot hides, then refilled by
				// index. Each original gets Contentbean.File_URL_ in front, while the thumbnails
				// are stored as given. VideoListThumb and PhotoList are read with the same index
				// as VideoList and OriginPhotoList, so they must be at least as long.
				origin_img_list.clear();

				image_show_list.clear();
				movis_show_list.clear();

				showMovs();
				showPics();
				for(int i=0;i<(zhaoPinJianLiEditGetBean_b.getVideoList()).size();i++)
				{
					origin_movis_list.add(Contentbean.File_URL_+zhaoPinJianLiEditGetBean_b.getVideoList().get(i));
					movis_show_list.add(zhaoPinJianLiEditGetBean_b.getVideoListThumb().get(i));
				}
	    		for(int i=0;i<(zhaoPinJianLiEditGetBean_b.getOriginPhotoList()).size();i++)
	    		{
					//缩略图原图获取
					origin_img_list.add(Contentbean.File_URL_+zhaoPinJianLiEditGetBean_b.getOriginPhotoList().get(i));
					image_show_list.add(zhaoPinJianLiEditGetBean_b.getPhotoList().get(i));
				}

				// The second draw shows the loaded thumbnails now that the lists are filled.
				showMovs();
				showPics();

				//企业描述
				getGeRenLiangDian(zhaoPinJianLiEditGetBean_b.getEpRemarkList());

	    		// Called here only to refresh the warnings; its score is ignored.
	    		checkEffective();
			    isSelec=true;
			    isUserQiYeData=true;
			    isNeedChangeNote=true;
			    isUpdate=false;
			    setClickEnable();
			    // Captured after the name field was filled, so jianceForXG can tell a renamed
			    // company from the loaded one.
			    select_name=et_qiyemingcheng.getText().toString().trim();

	    		// Caches the company's positions and company names for jianceForXG, which then
	    		// compares without a network call.
	    		requestSelectAndXg(select_name);

				}
			}

			@Override
			public void finish() {
				stopProgressBar();
			}

			@Override
			public void failed(String response) {

			}
		});

	}
	private void requestSelectAndXg(String  companyName) {
		// On success, "list" goes to selectqy_XGPosition and "CompanyList" to
		// selectqy_XGCompanyName. If "list" is missing, getJSONArray throws before either is
		// assigned. If only "CompanyList" is missing, the positions are stored and the names keep
		// their previous value.
		FenvoLixRequest.getInstance().jianCeQYZPJL(companyName, new HttpBack() {

			@Override
			public void success(String response) {
				try {
					JSONObject json =new JSONObject(response);
					selectqy_XGPosition = json.getJSONArray("list");
					selectqy_XGCompanyName=json.getJSONArray("CompanyList");
				} catch (JSONException e) {
					e.printStackTrace();
				}


			}

			@Override
			public void finish() {

			}

			@Override
			public void failed(String response) {

			}
		});

	}
	private void setBottomShow() {
	}


	private void getGeRenLiangDian(ArrayList<String> Temp) {

		// Turns loaded description entries into beans and delivers them to mHandler as message
		// 849. huoDongListBeans is cleared at once, so until 849 arrives the description reads as
		// empty.
		huoDongListBeans.clear();
		if (Temp != null && Temp.size() > 0) {
			//数据去空
			final ArrayList<String> temp =new ArrayList<String>();
			// Empty strings are dropped. If nothing remains, the method returns with the list
			// already cleared.
			for (int j = 0; j < Temp.size(); j++) {
				if (!Temp.get(j).isEmpty()) {
					temp.add(Temp.get(j));
				}
			}
			if (temp.isEmpty()) {
				return;
			}

			final ArrayList<HuoDongListBean>  Beans=new ArrayList<HuoDongListBean>();

			// Only the first remaining entry becomes a bean, a text bean of type 1.
			HuoDongListBean bean  = HuoDongListBean.createData(1, 1, 1, temp.get(0), "");
			Beans.add(bean);
			// The worker counts type-2 beans; with the single text bean built above the count is
			// 0, so the list is posted at once. When type-2 beans are present, each one's image is
			// downloaded and swapped for an image bean, and the list is posted once tempSum
			// reaches that count.
			new Thread(new Runnable() {
				@Override
				public void run() {
					int sum = 0;
					tempSum=0;
					for (int j = 0; j < Beans.size(); j++) {
						if (Beans.get(j).getType() == 2) {
							sum++;
						}
					}
					if (sum == 0 ) {
						if (Beans.size() > 0) {
							Message msg = Message.obtain();
							msg.obj = Beans;
							msg.what = 849;
							mHandler.sendMessage(msg);
						}
						return;
					}
					for (int j = 0; j < Beans.size(); j++) {
						if (Beans.get(j).getType() == 2) {

							final int fi = j;
							final int finalSum = sum;
							 // Each download gets a path from H_Util with a .jpg name. The
							 // callback captures that path, so the new bean points at the file
							 // just written.
							 final String path=H_Util.getCacheFilePath()+ H_Util.getFileName(".jpg");
							FileLoadUtil.getInstance().downLoadFile(path, temp.get(j), new MyDownLoadBack() {

									@Override
									public void success(String fileName) {

										 	tempSum++;
										    HuoDongListBean bean_pic = HuoDongListBean.createData(2, 1, 1, "", path);

											Beans.set(fi, bean_pic);

											LogHelper.i(bean_pic.getTupian() + fi + finalSum);
											if (tempSum == finalSum) {
												tempSum=0;
												if (Beans.size() > 0) {
													Message msg = Message.obtain();
													msg.obj = Beans;
													msg.what = 849;
													mHandler.sendMessage(msg);
												}
											}
									}

									@Override
									public void fail() {

									}
								});

						}
					}
				}
			}).start();

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled. Any other result just logs and leaves the lists and
		// fields as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case INCLUDE_RL_RENZHIYAOQIU:
				LogHelper.i("任职要求1");

				if(data!=null){

				    // The text editor returns its text under "str".
				    renzhiyaoqiu_str = data.getExtras().getString("str", "");

				    if(!renzhiyaoqiu_str.trim().isEmpty()){
				    	include_tv_renzhiyaoqiu.setText("任职要求已填写");
				    } else {
				    	include_tv_renzhiyaoqiu.setText("");
					}

				}

			break;

			case INCLUDE_RL_DINGWEI:
				LogHelper.i("定位1");
	              String s = "";
	              if(data!=null){
	            	  // location_area_name is converted with toString; when the value is absent
	            	  // the address field is set to "".
	            	  s = (data.getExtras().get("location_area_name")!=null)? data.getExtras().get("location_area_name").toString():"";
	            	  include_et_xiangxididian.setText(s);
	              }
			break;
			// Result from ImagePagerActivity_W, started by showImages. image_show_list changes
			// only when "urls" is present, while origin_img_list takes "urls_original" as
			// returned.
			case FOR_RESULT_CODE_SHOW:
			{
				if (data != null) {
					ArrayList<String> temp_pics = data.getStringArrayListExtra("urls");//小图
					origin_img_list = data.getStringArrayListExtra("urls_original");//大图
					int top = data.getIntExtra("top", 0);
					if (temp_pics != null) {
							LogHelper.i("temp_pics.size():" + temp_pics.size()+"  top:"+top);
							image_show_list = temp_pics;
					}
					showPics();
					findViewById(R.id.rl_qiangren_tishi_0).setVisibility(View.GONE);
					// Index 12 is the add tile; a media result switches its icon to the edit-album
					// drawable.
					iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
				}
			}
			break;
			case FOR_RESULT_QIYEJIANJIE:
				if (data != null) {
					String temp = data.getExtras().getString("str", "");
					// The description is stored as one text bean, replacing any loaded beans.
					HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp, "");
					huoDongListBeans.clear();
					huoDongListBeans.add(bean);
					if (huoDongListBeans.size()>0) {
						if (huoDongListBeans.get(0).getWenzi().trim().isEmpty()) {
							tv_qiyejianjie.setText("");
						}else {
							tv_qiyejianjie.setText("企业描述已填写");
						}
					}else {
						tv_qiyejianjie.setText("");
					}


				}
			break;
			// PIC_FROM_CAMERA, PIC_FROM_LOCALPHOTO and PIC_FROM_CAIJIAN chain through
			// cropPicUtils_h. The camera or album result goes to cropping, and the crop result is
			// read with getCropBitmap(720). These steps start from pop_top_imag.
			case PIC_FROM_CAMERA: {
					cropPicUtils_h.cropCmr();
				}
				break;
			case FOR_RESULT_TAKE_PIC: {
				// The same temp_url path goes into both lists, so the thumbnail and the original
				// are one file. If the file does not exist, nothing is added.
				CTools.saveImage(this, temp_url);
				File file = new File(temp_url);
				if (file.exists()) {
					setChanged();
					//缩略图原图存入数组
					image_show_list.add(temp_url);
					origin_img_list.add(temp_url);

					showPics();
					findViewById(R.id.rl_qiangren_tishi_0).setVisibility(View.GONE);
					iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
				}
			}
			break;
			case PIC_FROM_LOCALPHOTO: {
				cropPicUtils_h.cropPic(data);
			}
				break;
			case PIC_FROM_CAIJIAN: { //裁剪完对图片的下一步操作
				cropPicUtils_h.getCropBitmap(720);
			}
				break;

			case FOR_RESULT_SELT_PIC: {
				if (data != null) {
					// The picker was asked for at most MAX_SELECT_IMAGE minus the current count,
					// so appending keeps the list within the cap. The same paths serve as
					// thumbnails and originals.
					ArrayList<String> tempList = data.getStringArrayListExtra("img_url");
					origin_img_list.addAll(tempList);
					image_show_list.addAll(tempList);
					showPics();
					findViewById(R.id.rl_qiangren_tishi_0).setVisibility(View.GONE);
					iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
				}
			}
			break;

			case FOR_RESULT_TAKE_MOV:
			case FOR_RESULT_MOVE_MOV:
			case FOR_RESULT_SELT_MOVI: {
				if (data != null) {
					String path = "";
					// Three sources share this body. FOR_RESULT_MOVE_MOV replaces only the
					// thumbnail list with "movi_uri". FOR_RESULT_TAKE_MOV appends "filepath",
					// defaulting to "", to both lists. FOR_RESULT_SELT_MOVI appends "filepath"
					// only when it is present and non-empty.
					if (FOR_RESULT_MOVE_MOV == requestCode) {
						movis_show_list = data.getStringArrayListExtra("movi_uri");
					} else {
						if (FOR_RESULT_TAKE_MOV == requestCode) {
							path = data.getExtras().getString("filepath", "");
							movis_show_list.add(path);
							origin_movis_list.add(path);
						}else {
							path = data.getExtras().getString("filepath");
							if(path!=null&&path.length()!=0){
								movis_show_list.add(path);
								origin_movis_list.add(path);
							}
						}
					}
					showMovs();
					findViewById(R.id.rl_qiangren_tishi_0).setVisibility(View.GONE);
					iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
				}
			}
			break;
			case SEL_QIYE:
			{
				if (data!=null) {
					// recruitId defaults to -1 when the extra is missing, and a positive id later
					// becomes job_id in changeArrayDateToJson. The media lists get fresh objects
					// before getCaoGaoData refills them.
					recruitId =Integer.parseInt(data.getExtras().getString("recruitId","-1"));
					image_show_list=new ArrayList<String>();
					movis_show_list=new ArrayList<String>();
					getCaoGaoData(""+recruitId);
					setChanged();
				}
			}
			break;

		case FOR_RESULT_MOVE_PIC:
		{
			if (data != null) {

				// Replaces both photo lists with the returned thumbnail and original lists.
				image_show_list = data.getStringArrayListExtra("img_uri");
				origin_img_list = data.getStringArrayListExtra("img_uri_origion");
				showPics();
				findViewById(R.id.rl_qiangren_tishi_0).setVisibility(View.GONE);
				iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
			}
		}
			break;

		// Result of PicMovDragEditActivity, opened from rl_pic_edit. It returns all four lists
		// under the same keys onClick sent, and each list replaces its field.
		case FOR_RESULT_MOVE_PIC_MOV:
			if (data != null) {
				image_show_list = data.getStringArrayListExtra("pic_list");
				movis_show_list = data.getStringArrayListExtra("mov_list");
				origin_img_list = data.getStringArrayListExtra("original_pic_list");
				origin_movis_list = data.getStringArrayListExtra("original_mov_list");
				LogHelper.i("image_show_list："+image_show_list+"   "+"movis_show_list："+movis_show_list);
				showPics();
				showMovs();
				findViewById(R.id.rl_qiangren_tishi_0).setVisibility(View.GONE);
				iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
			}else {
				LogHelper.i("data为空");
			}
			break;

		default:
			break;
		}
		} else {
			// Reached for any result other than RESULT_OK, whether or not an intent came back.
			LogHelper.i("onActivityResult:data为空");
		}
	}
	/**
	 * 显示图片
	 */
	private void showPics() {
		// Draws up to MAX_SELECT_IMAGE thumbnails into slots 0..size-1 and hides the remaining
		// slots up to the cap. Example: with 3 images, slots 0–2 show and slots 3 through
		// MAX_SELECT_IMAGE−1 hide. The add tile hides when both photos and videos are at their
		// caps; otherwise the hiding loop shows it.
		int size = image_show_list.size();
		if (size>CTools.MAX_SELECT_IMAGE) {
			size = CTools.MAX_SELECT_IMAGE;
		}

		if (image_show_list != null && size != 0) {
			for (int i = 0; i < size; i++) {
					rl_showPics.get(i).setVisibility(View.VISIBLE);
					ImageUtil.showThumbImage(image_show_list.get(i),iv_showPics.get(i));
			}
		}
		if (image_show_list.size() == CTools.MAX_SELECT_IMAGE&&movis_show_list.size() == CTools.MAX_SLECT_VEDIO_QUANZHI) {
			rl_showPics.get(12).setVisibility(View.GONE);
		}else {
			for (int i = size; i < CTools.MAX_SELECT_IMAGE; i++) {
				rl_showPics.get(i).setVisibility(View.GONE);
				rl_showPics.get(12).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 展示动态视频相册
	 */
	private void showMovs() {
		// Same pattern for the 4 video slots. A path ending in .mp4 is drawn from a 72×72
		// MICRO_KIND frame through CommonUtils.getVideoThumbnail, and any other entry is loaded as
		// a thumbnail image. Example: 2 videos show slots 0–1 and hide slots 2–3.
		int size = movis_show_list.size();
		if (size > 4) {
			size = 4;
		}
		if (movis_show_list != null && size != 0) {
			for (int i = 0; i < size; i++) {
				rl_showMovs.get(i).setVisibility(View.VISIBLE);
				if (movis_show_list.get(i).endsWith(".mp4")) {
					iv_showMovs.get(i).setImageBitmap(CommonUtils.getVideoThumbnail(movis_show_list.get(i), 72, 72, MediaStore.Images.Thumbnails.MICRO_KIND));
				} else {
					ImageUtil.showThumbImage(movis_show_list.get(i),iv_showMovs.get(i));
				}
			}
		}
		if (movis_show_list.size() == 4&&image_show_list.size() == CTools.MAX_SELECT_IMAGE) {
			rl_showPics.get(12).setVisibility(View.GONE);
		}else {
			for (int i = size; i < 4; i++) {
				rl_showMovs.get(i).setVisibility(View.GONE);
				rl_showPics.get(12).setVisibility(View.VISIBLE);
			}
		}
	}

	void initChildView() {
		// include_et_zhaopinrenshu and include_et_xiangxididian look up the same ids as
		// et_zhaopinrenshu and et_xiangxididian in initView, so each pair names one widget.
		include_et_zhaopinrenshu=(EditText) findViewById(R.id.et_zhaopinrenshu);
		include_rl_qiyefuli=(RelativeLayout) findViewById(R.id.rl_qiyefuli);
		include_rl_zhaopinzhiwei=(RelativeLayout) findViewById(R.id.rl_zhaopinzhiwei);
		include_tv_qiyefuli=(TextView) findViewById(R.id.tv_qiyefuli);

		include_tv_gongzuoquyu=(TextView) findViewById(R.id.tv_gongzuoquyu);
		include_tv_zhaopinzhiwei=(TextView) findViewById(R.id.tv_zhaopinzhiwei);
		include_tv_gongzuonianxian=(TextView) findViewById(R.id.tv_gongzuonianxian);
		include_tv_xueliyaoqiu=(TextView) findViewById(R.id.tv_xueli);
		include_tv_xingbieyaoqiu=(TextView) findViewById(R.id.tv_xingbie);
		include_tv_nianlingyaoqiu=(TextView) findViewById(R.id.tv_nianling);

		include_tv_renzhiyaoqiu=(TextView) findViewById(R.id.tv_renzhiyaoqiu);
		include_et_xiangxididian=(EditText) findViewById(R.id.et_xiangxididian);

		include_rl_gongzuoquyu=(RelativeLayout) findViewById(R.id.rl_gongzuoquyu);
		include_rl_gongzuoquyu.setOnClickListener(this);

		include_rl_gongzuonianxian=(RelativeLayout) findViewById(R.id.rl_gongzuonianxian);
		include_rl_gongzuonianxian.setOnClickListener(this);
		include_rl_dingwei=(RelativeLayout) findViewById(R.id.rl_dingwei);
		include_rl_dingwei.setOnClickListener(this);
		// The location row stays hidden, though its INCLUDE_RL_DINGWEI click case remains wired.
		include_rl_dingwei.setVisibility(View.GONE);
		include_rl_xueliyaoqiu=(RelativeLayout) findViewById(R.id.rl_xueli);
		include_rl_xueliyaoqiu.setOnClickListener(this);
		include_rl_xingbieyaoqiu=(RelativeLayout) findViewById(R.id.rl_xingbie);
		include_rl_xingbieyaoqiu.setOnClickListener(this);
		include_rl_nianlingyaoqiu=(RelativeLayout) findViewById(R.id.rl_nianling);
		include_rl_nianlingyaoqiu.setOnClickListener(this);
		//福利标签
		include_rl_qiyefuli.setOnClickListener(this);
		include_rl_zhaopinzhiwei.setOnClickListener(this);
		ll_qiwangzhiwei=(LinearLayout) findViewById(R.id.ll_qiwangzhiwei);
		//薪资待遇
		include_tv_gongzidaiyu=(TextView) findViewById(R.id.tv_gongzidaiyu);
		include_rl_gongzidaiyu=(RelativeLayout) findViewById(R.id.rl_gongzidaiyu);
		include_rl_gongzidaiyu.setOnClickListener(this);

		//联系电话
		ll_yl_telphone=(LinearLayout) findViewById(R.id.ll_yl_telphone);
		rl_telphone=(RelativeLayout) findViewById(R.id.rl_telphone);
		rl_telphone_0=(RelativeLayout) findViewById(R.id.rl_telphone_0);
		tv_yl_telphone=(TextView) findViewById(R.id.tv_yl_telphone);
		et_telphone=(EditText) findViewById(R.id.et_telphone);
		iv_telshow=(ImageView) findViewById(R.id.iv_telshow);
		// Both the eye icon and rl_telphone_0 route their taps to onClick; while rl_telphone_0 is
		// visible, its taps lead to noteDialog.
		iv_telshow.setOnClickListener(this);
		rl_telphone_0.setOnClickListener(this);
		tv_tishi_telphone=(TextView) findViewById(R.id.tv_tishi_telphone);
		iv_tishi_telphone=(ImageView) findViewById(R.id.iv_tishi_telphone);

	}

	private boolean isEmpty(EditText editText) {
		return editText.getText().toString().trim().isEmpty();
	}

	@Override
	protected void onDestroy() {
		// CTools.disconnect runs only if zhuanfaHandler received a message during the forwarding
		// in sendJianLi.
		if (isDisConnectService) {
			CTools.disconnect(this);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// 防止快速重复点击
		if (H_Util.isFastClick(500)) {
			return;
		}

		// Edit-mode gate: while a loaded posting is locked (isNeedChangeNote), any tap other than
		// back, confirm or rl_xuanzeqiye shows noteDialog and stops here. The literal 0 is
		// LYAOUT_BIANJI, so the gate is off in preview mode.
		if (curLayoutState==0&&v.getId()!=R.id.rl_back) {
			if (v.getId()==R.id.rl_queren) {
				 //放行
			}else if (v.getId()==R.id.rl_xuanzeqiye) {

			}else {
				if (isNeedChangeNote) {
					noteDialog.setTitle("是否修改已有企业招聘信息？");
					noteDialog.show();
					return;
				}
			}
		}

		switch (v.getId()) {

		case R.id.rl_dingwei:

			H_Util.gotoHuoQuWeiZhi(this, include_et_xiangxididian.getText().toString(),INCLUDE_RL_DINGWEI);
			break;

		case R.id.rl_renzhiyaoqiu:
		{
			Intent renzhiyaoqiu = new Intent(this, TextEditActivity.class);
			renzhiyaoqiu.putExtra("str", renzhiyaoqiu_str);
			renzhiyaoqiu.putExtra("cur_title", "任职要求");
			startActivityForResult(renzhiyaoqiu, INCLUDE_RL_RENZHIYAOQIU);
			ll_father.requestFocus();
		}
			break;
		case R.id.rl_qiyedidian:
			// The second argument is the Message.what the selector posts back; mHandler's
			// INCLUDE_RL_QIYEDIDIAN case stores the area name and id.
			hangYeSelector.showPupupWindow(2, INCLUDE_RL_QIYEDIDIAN);

			break;

		case R.id.rl_qiyehangye:
		 	hangYeSelector.showPupupWindow(324,TYPE_QIYE_HANGYE,false);
			break;

		case R.id.rl_back:
			 showMyDialog();
			break;

		case R.id.ll_bianji:
			ToastHelper.show("编辑页面正在开发中...");
			break;

		case R.id.rl_queren:

			// The same button toggles. From the preview it returns to editing. In edit mode
			// checkResume first copies the form into the beans, so showYuLan, reached later
			// through finshCheckEffective, reads current values.
			if (curLayoutState==LAYOUT_YULAN) {
				clearYuLan();
			}else {

				if (checkResume()) {
					//开始检测
					finshCheckEffective(checkEffective());
				}
			}
			break;
		case R.id.rl_xingbie:
			type_include_xingbieyaoqiu.showTypePopWindow();
			break;
		case R.id.rl_zhaopinzhiwei:
			hangYeSelector.showPupupWindow(326,INCLUDE_RL_ZHAOPINZHIWEI);
			break;
		case R.id.rl_qiyefuli:
			// The benefits picker is opened with the current text, unlike the other TypeSeletor
			// pickers.
			type_include_qiyefuli.showTypePopWindow(include_tv_qiyefuli.getText().toString().trim());
			break;

		case R.id.rl_gongzidaiyu:
			 type_include_gongzidaiyu.showTypePopWindow();

			break;

		case R.id.rl_xueli:
			type_include_xueliyaoqiu.showTypePopWindow();
			break;


		case R.id.rl_nianling:
			type_include_nianlingyaoqiu.showTypePopWindow();
			break;
		case R.id.rl_gongzuonianxian:
			type_include_gongzuonianxian.showTypePopWindow();
			break;
		// Not gated by noteDialog, so a locked posting can still be swapped for another; the
		// choice arrives as SEL_QIYE.
		case R.id.rl_xuanzeqiye:

			Intent ss = new Intent(QiuZhiBaoMingActivity_B.this,QiuZhiBaoMing_ZPXX_Sel_ListActivity.class);
			startActivityForResult(ss,SEL_QIYE);
			ll_father.requestFocus();
			break;

		case R.id.rl_qiyejianjie:
		{
			Intent gongsijianjie = new Intent(QiuZhiBaoMingActivity_B.this, TextEditActivity.class);
			// The editor is seeded with the first bean's text, since the description is edited as
			// a single text block.
			if (huoDongListBeans != null) {
				if (huoDongListBeans.size() > 0) {
					gongsijianjie.putExtra("str", huoDongListBeans.get(0).getWenzi());
				} else {
					gongsijianjie.putExtra("str", "");
				}
			} else {
				gongsijianjie.putExtra("str", "");
			}
			gongsijianjie.putExtra("cur_title", "企业描述");
			startActivityForResult(gongsijianjie, FOR_RESULT_QIYEJIANJIE);
			ll_father.requestFocus();
		}
			break;
		case R.id.rl_qiyexingzhi:
			type_qiyexingzhi.showTypePopWindow();
			break;
		case R.id.rl_qiyeguimo:
			type_qiyeguimo.showTypePopWindow();
			break;
		// Sends all four lists and both caps; the editor returns them under the same keys with
		// FOR_RESULT_MOVE_PIC_MOV.
		case R.id.rl_pic_edit:
		{
			Intent intent_edit=  new Intent(this, PicMovDragEditActivity.class);
			intent_edit.putStringArrayListExtra("pic_list", image_show_list);
			intent_edit.putStringArrayListExtra("mov_list", movis_show_list);
			intent_edit.putStringArrayListExtra("original_pic_list", origin_img_list);
			intent_edit.putStringArrayListExtra("original_mov_list", origin_movis_list);
			intent_edit.putExtra("pic_max", CTools.MAX_SELECT_IMAGE);
			intent_edit.putExtra("mov_max", CTools.MAX_SLECT_VEDIO_QUANZHI);
			intent_edit.putExtra("curview", 0);
			startActivityForResult(intent_edit, FOR_RESULT_MOVE_PIC_MOV);
			ll_father.requestFocus();
		}
			break;

		// Publishing goes through myDialog, whose confirm button calls sendJianLi.
		case R.id.rl_yl_fabufabu:
			myDialog.show();
			break;
		case R.id.rl_yl_shanchu:
		{
			bottomPopWindow.showTitlePop(v);
		}
			break;
		case R.id.rl_gongzuoquyu:
		{
			// The result comes back as INCLUDE_RL_GONGZUOQUYU with a QuYuInfo, which also sets
			// latitude and longitude.
			quyuSelect.showPupupWindow(INCLUDE_RL_GONGZUOQUYU,true,true);
		}
		break;
		case R.id.rl_yl_pic_edit:
		{
			// A view-only gallery started without asking for a result, so nothing here changes the
			// lists.
			Intent picIntent = new Intent(QiuZhiBaoMingActivity_B.this, PicAndMovShowActivity.class);
			picIntent.putStringArrayListExtra("pic_list", image_show_list);
			picIntent.putStringArrayListExtra("mov_list", movis_show_list);
			picIntent.putStringArrayListExtra("origin_pic_list", origin_img_list);
			picIntent.putStringArrayListExtra("original_mov_list", origin_movis_list);
			picIntent.putExtra("show_type", 0);
			picIntent.putExtra("curview", 0);
			startActivity(picIntent);

		}
			break;
		case R.id.iv_telshow:
		{
			// Trace: with no number typed (telShowByPut "1") the tap does nothing. With a number,
			// the first tap from "-1" sets "0" and the open icon, the next sets "1" and the closed
			// icon, and later taps alternate.
			if (telShowByPut.equals("1")) {//未输入前不能改变状态

			}else {
				if (telShowByClick.equals("0")) {
					telShowByClick="1";
					iv_telshow.setImageResource(R.drawable.bc_shouji_guan);
				}else {
					telShowByClick="0";
					iv_telshow.setImageResource(R.drawable.bc_common_kai);
				}
			}
		}
			break;

		case R.id.rl_addPic01:
		{
			// rl_addPic01..12 open the viewer at indexes 0–11, and the viewer's result returns as
			// FOR_RESULT_CODE_SHOW.
			showImages(0, image_show_list);
		}
		break;
		case R.id.rl_addPic02:
		{
			showImages(1, image_show_list);
		}
		break;
		case R.id.rl_addPic03:
		{
			showImages(2, image_show_list);
		}
		break;
		case R.id.rl_addPic04:
		{
			showImages(3, image_show_list);
		}
		break;
		case R.id.rl_addPic05:
		{
			showImages(4, image_show_list);
		}
		break;
		case R.id.rl_addPic06:
		{
			showImages(5, image_show_list);
		}
		break;
		case R.id.rl_addPic07:
		{
			showImages(6, image_show_list);
		}
		break;
		case R.id.rl_addPic08:
		{
			showImages(7, image_show_list);
		}
		break;
		case R.id.rl_addPic09:
		{
			showImages(8, image_show_list);
		}
		break;
		case R.id.rl_addPic10:
		{
			showImages(9, image_show_list);
		}
		break;
		case R.id.rl_addPic11:
		{
			showImages(10, image_show_list);
		}
		break;
		case R.id.rl_addPic12:
		{
			showImages(11, image_show_list);
		}
		break;
		case R.id.rl_addMov01:
		{
			// Video slots play the original at the same index through displayMov.
			displayMov(0);
		}
		break;
		case R.id.rl_addMov02:
		{
			displayMov(1);
		}
		break;
		case R.id.rl_addMov03:
		{
			displayMov(2);
		}
		break;
		case R.id.rl_addMov04:
		{
			displayMov(3);
		}
		break;
		case R.id.rl_addPic17:
		{
			// The add tile opens the camera-or-album choice.
			showBottomWindow();
		}
		break;
		default:
			break;
		}

	}

	/**
	 * This is the final duplicate check before preview for a new posting. It runs the same
	 * position comparison as jianceJb, but on success it opens the preview instead of applying a
	 * pick. Network failure or a JSON error leaves the user in edit mode with a message.
	 */
	private void jiance() {
		// A one-element array so the callback can set the flag. The early return inside the loop
		// means the check after the loop sees false.
		final boolean[] isSamePosition = {false};
		final CharSequence zhiwei = include_tv_zhaopinzhiwei.getText();
		String companyText = et_qiyemingcheng.getText().toString().trim();
		FenvoLixRequest.getInstance().jianCeQYZPJL(companyText, new HttpBack() {
			@Override
			public void success(String response) {
			try {
				JSONObject json=new JSONObject(response);
		    	JSONArray jb1=json.getJSONArray("list");

		    	if (jb1!=null&&jb1.length()>0) {
		    		for (int i = 0; i < jb1.length(); i++) {
		    			String name_fw = jb1.getJSONObject(i).optString("jobPositon");
		    			if (name_fw!=null) {
		    				if (name_fw.equals(zhiwei)) {
		    					isSamePosition[0]=true;
		    					showDialogForTS();
		    					include_tv_zhaopinzhiwei.setText("");
		    					return;
		    				}
		    			}
		    		}
		    		if (!isSamePosition[0]) {
		    			showYuLan();
					}

		    	}else {
		    		showYuLan();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				ToastHelper.show("网络不给力，请稍后重试");
			}
			}

			@Override
			public void finish() {

			}

			@Override
			public void failed(String response) {
				ToastHelper.show("网络不给力，请稍后重试");
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	// 查看图片
	public void showImages(int position, List<String> urls) {
		// Passes the current thumbnails and originals; the viewer may return changed lists through
		// FOR_RESULT_CODE_SHOW.
		Intent intent = new Intent(this, ImagePagerActivity_W.class);
		intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
		intent.putStringArrayListExtra("image_urls_original", origin_img_list);
		intent.putExtra("image_index", position);
		 intent.putExtra("curview",0);
		startActivityForResult(intent, FOR_RESULT_CODE_SHOW);
		ll_father.requestFocus();

	}
	private void displayMov(int position) {

		// Ignores taps on slots beyond the thumbnail list, then plays the entry of
		// origin_movis_list at the same index, so both lists must stay the same length.
		if (position < movis_show_list.size()) {
			CTools.displayMovie(this, origin_movis_list.get(position));
		}

	}

	/**
	 * Copies the form into the two beans that the preview and the upload read. It always returns
	 * true, and the field checks happen in checkEffective. The company address id stays as the
	 * company address selector or the loaded posting set it; only when neither set one (still "0")
	 * is the work area id taken.
	 */
	private boolean checkResume() {
			qiYeBean.setQiyemingcheng(et_qiyemingcheng.getText().toString().trim());
			qiYeBean.setQiyehangye(tv_qiyehangye.getText().toString().trim());
			// ep_id as text, so a new posting sends "-1".
			qiYeBean.setQiyeID( ""+ep_id);
			qiYeBean.setQiyexingzhi(tv_qiyexingzhi.getText().toString().trim());
			qiYeBean.setQiyeguimo(tv_qiyeguimo.getText().toString().trim());

			qiYeBean.setQiyejianjie(tv_qiyejianjie.getText().toString().trim());
			qiYeBean.setQiyedidian(tv_qiyedidian.getText().toString().trim());
			if ("0".equals(qiYeBean.getQiyedidian_id())) {
				qiYeBean.setQiyedidian_id(""+id_gongzuoyuqu);
			}
			qiYeBean.setLianxiren(et_lianxiren.getText().toString().trim());
			qiYeBean.setQiyedidian_xx(et_qiyedidian_xx.getText().toString().trim());
			qiYeBean.setQiyeguanwang(et_qiyeguanwang.getText().toString().trim());

			zhiWeiBean.setZhaopinzhiwei(include_tv_zhaopinzhiwei.getText().toString().trim());
			zhiWeiBean.setZhaopinzhiweiId(id_zhaopinzhiwei);
			zhiWeiBean.setGongzidaiyu(include_tv_gongzidaiyu.getText().toString().trim());
			zhiWeiBean.setQiyefuli("");
			zhiWeiBean.setQiyefuli(include_tv_qiyefuli.getText().toString().trim());
			zhiWeiBean.setGongzuonianxian(include_tv_gongzuonianxian.getText().toString().trim());
			zhiWeiBean.setXueli(include_tv_xueliyaoqiu.getText().toString().trim());
			zhiWeiBean.setXingbie(include_tv_xingbieyaoqiu.getText().toString().trim());
			zhiWeiBean.setNianling(include_tv_nianlingyaoqiu.getText().toString().trim());
			zhiWeiBean.setZhaopinrenshu(include_et_zhaopinrenshu.getText().toString().trim());
			zhiWeiBean.setGongzuoquyu(include_tv_gongzuoquyu.getText().toString().trim());
			zhiWeiBean.setGongzuoquyuId(id_gongzuoyuqu);
			zhiWeiBean.setXiangxididian(include_et_xiangxididian.getText().toString().trim());
			zhiWeiBean.setRenzhiyaoqiu(renzhiyaoqiu_str);
			zhiWeiBean.setTel(et_telphone.getText().toString().trim());

			return true;
	}
	private void sendJianLi(final int shelvesDown) {
		// shelvesDown is 0 for a loaded posting and 1 for a new one, as chosen in createDialog.
		// The JSON, resume_id and the original media lists are uploaded, with isUpdate true only
		// after noteDialog's confirm.
		startProgressBar();

		String jsonString = changeArrayDateToJson();
		FenvoLixRequest.getInstance().sendQiangRenData(isUpdate,jsonString, resume_id, shelvesDown, origin_img_list, origin_movis_list, new HttpBack() {
			@Override
			public void success(String response) {
				stopProgressBar();
				try {
					JSONObject jb = new JSONObject(response);
					String job_id = jb.optString("job_id");//招聘（id）
					String dateTime = jb.optString("time");//发布时间
					String avatar = jb.optString("avatar");
					String qiye_id = jb.optString("by_id");

					// A status of "0" marks success. job_id goes through Integer.parseInt for the
					// notifications, so a non-numeric id throws into the catch below, which only
					// prints it.
					if (jb.optString("status").equals("0")) {
						String str_queue=jb.optString("Str_queue");
			  		  	MyNotification.getInstance().showNotify(QiuZhiBaoMingActivity_B.this,"系统消息：企业招聘发布邀请成功",Integer.parseInt(job_id),2);
			  		  	MyNotification.getInstance().showNotifyAgain(H_Util.getUserId(), QiuZhiBaoMingActivity_B.this,"系统消息：快捷招聘再次提醒",Integer.parseInt(job_id),6,str_queue);

		  			    MessageSorketManager.getInstance().sendNewM(create_user_id);

		  			    // create_user_id and resume_id are paired by index: for "5,9" and "11,12",
		  			    // user 9 receives resume id 12. Entries equal to the current user are
		  			    // skipped, and resume_id needs at least as many entries as create_user_id.
		  			    String[] c_users = create_user_id.split(",");
		  			    String[] r_ids = resume_id.split(",");
		  			    for (int i = 0; i < c_users.length; i++) {
							if (!c_users[i].equals(H_Util.getUserId())) {
								CTools.addUserToUserMap("", "", c_users[i]);
								CTools.qzsqOrQytd(QiuZhiBaoMingActivity_B.this, 2, H_Util.getNickName(), r_ids[i], c_users[i], zhuanfaHandler);
							}
						}

						// Only a posting the server accepted is cached locally.
						SQLOperator.getInstance().insertOrUpdate(3, qiye_id,qiYeBean.getQiyemingcheng() , avatar, qiYeBean.getQiyeguimo(), qiYeBean.getQiyehangye(), qiYeBean.getQiyexingzhi(), qiYeBean.getQiyedidian(),qiYeBean.getQiyejianjie(), job_id, zhiWeiBean.getZhaopinzhiwei(), dateTime,""+shelvesDown,"1");


						// goFinish(true) returns RESULT_OK with flag true before the server's info
						// message is toasted.
						goFinish(true);
						ToastHelper.show(jb.optString("info"));
					} else {
						ToastHelper.show("请求失败，请稍后再试...");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void failed(String response) {
				ToastHelper.show("请求失败，请稍后再试...");
			}

			@Override
			public void finish() {
				stopProgressBar();
			}
		});

	}
	/**
	 * 上传数据返回JSON
	 * @return
	 */
	private String changeArrayDateToJson() {
		// Builds the upload JSON from the beans that checkResume filled, plus the phone,
		// coordinate and description state kept on the activity. Returns null if any put throws.
		JSONObject object;
		try {
			object = new JSONObject();
			// Example: recruitId 37 sends job_id as the number 37, while -1 sends an empty string.
			if (recruitId>0) {
				object.put("job_id", recruitId);
			}else {
				object.put("job_id", "");
			}
			object.put("jobPositon", zhiWeiBean.getZhaopinzhiwei());
			object.put("jobPositonID", zhiWeiBean.getZhaopinzhiweiId());
			object.put("salary", zhiWeiBean.getGongzidaiyu());
			object.put("epRange",  zhiWeiBean.getQiyefuli());
			object.put("longitude",  longitude );
			object.put("latitude",  latitude);


			String telphone = zhiWeiBean.getTel();
			// Phone rules: no number sends Tel "" with TelIsShow "1". A number with the eye
			// untouched ("-1") sends TelIsShow "0". Otherwise telShowByClick is sent as it is.
			if (telphone==null||telphone.isEmpty()) {
				object.put("Tel","");
				object.put("TelIsShow","1");
			}else {
				if (telShowByClick.equals("-1")) {//默认状态
					object.put("Tel", telphone);
					object.put("TelIsShow","0");
				}else {
					object.put("Tel", telphone);
					object.put("TelIsShow",telShowByClick);
				}
			}

			object.put("workTime", zhiWeiBean.getGongzuonianxian());
			object.put("education", zhiWeiBean.getXueli());
			object.put("sex", zhiWeiBean.getXingbie());
			object.put("age", zhiWeiBean.getNianling());

			object.put("invitenumbe", zhiWeiBean.getZhaopinrenshu());

			object.put("workAddressID", zhiWeiBean.getGongzuoquyuId());
			object.put("workAddress", zhiWeiBean.getGongzuoquyu());//工作区域
			object.put("workAdS", zhiWeiBean.getXiangxididian());

			object.put("longitude", longitude);
			object.put("latitude", latitude);

			object.put("Require",  zhiWeiBean.getRenzhiyaoqiu());

			object.put("ep_id",  qiYeBean.getQiyeID());
			object.put("enterprise_name",  qiYeBean.getQiyemingcheng());
			object.put("dataIndustry",  qiYeBean.getQiyehangye());
			object.put("dataIndustry_id",  qiYeBean.getQiyehangye_id());
			object.put("enterprise_properties",  qiYeBean.getQiyexingzhi());
			object.put("enterprise_scale",  qiYeBean.getQiyeguimo());
			object.put("enterprise_addressID",  qiYeBean.getQiyedidian_id());
			object.put("enterprise_address",  qiYeBean.getQiyedidian());

			object.put("enterprise_personName",  qiYeBean.getLianxiren());
			object.put("enterprise_personTel",  qiYeBean.getLianxifangshi());
			object.put("enterprise_phone",  qiYeBean.getQiyedianhua());

			object.put("enterprise_qq",  qiYeBean.getQiyeQQ());
			object.put("enterprise_email",  qiYeBean.getQiyeyouxiang());
			object.put("enterprise_webchat",  qiYeBean.getQiyeweixin());
			object.put("enterprise_website",  qiYeBean.getQiyeguanwang());
			object.put("enterprise_ads",  qiYeBean.getQiyedidian_xx());

			 //数据文字图片区分处理
			JSONArray  tuwenArray=new JSONArray();
			// Description beans become an ordered array of {"txt": ...} objects. A text bean
			// carries its trimmed text, and any other bean gets a numbered placeholder while its
			// image path is added to qyjj_pic_array. Example: [text "A", image p1, image p2] gives
			// [{"txt":"A"},{"txt":"img1"},{"txt":"img2"}] and adds p1 and p2.
			int  cnt=1;
			for (int i = 0; i < huoDongListBeans.size(); i++) {
				JSONObject jobsObject=new JSONObject();
				HuoDongListBean huoDongListBean = huoDongListBeans.get(i);
				if (huoDongListBean.getType() == 1) {
					jobsObject.put("txt",huoDongListBean.getWenzi().toString().trim());
				}else {
					jobsObject.put("txt", "img"+(cnt));
					qyjj_pic_array.add(huoDongListBean.getTupian());
					++cnt;
				}
				tuwenArray.put(jobsObject);
			}
			object.put("epRemarkList",  tuwenArray);
			return object.toString();
		} catch (Exception e) {
		   e.printStackTrace();
		}

		return null;
	}

	public void showBottomWindow() {

		// Both choices refuse once image_show_list reaches MAX_SELECT_IMAGE. The camera choice
		// first requests CAMERA and RECORD_AUDIO at runtime through AndPermission; the album
		// choice asks the picker only for the remaining count.
		pop_zhaoxiang.showTitlePop("拍照", "从相册选择", new BottomPopWindow_San.PopClick() {

			@Override
			public void firstClick() {// 拍照
				if (image_show_list != null && image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
					ToastHelper.show("最多上传8张照片");
				} else {
					AndPermission.with(QiuZhiBaoMingActivity_B.this).runtime().permission(android.Manifest.permission.CAMERA,android.Manifest.permission.RECORD_AUDIO).onGranted(new Action<List<String>>() {
						@Override
						public void onAction(List<String> data) {
							// The returned file path is kept in temp_url and read back when
							// FOR_RESULT_TAKE_PIC arrives.
							temp_url = H_Util.gotoYuanShengZhaoXiang(QiuZhiBaoMingActivity_B.this, FOR_RESULT_TAKE_PIC);
							ll_father.requestFocus();
						}
					}).onDenied(new Action<List<String>>() {//拒绝权限的回调
						@Override
						public void onAction(List<String> data) {
							ToastHelper.show("请到手机设置里面开启摄像头权限!");
						}
					}).start();

				}
			}

			@Override
			public void secondClick() {
				if (image_show_list!= null && image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
					ToastHelper.show("最多上传8张照片");
				} else {
					Intent intent = new Intent(QiuZhiBaoMingActivity_B.this, FirstImageGridActivity.class);
					intent.putExtra("from", 1);
					intent.putExtra("isDongTai", true);
					// Example: with 3 images already added, the picker is asked for
					// MAX_SELECT_IMAGE − 3 more.
					intent.putExtra("number", CTools.MAX_SELECT_IMAGE - image_show_list.size());
					startActivityForResult(intent, FOR_RESULT_SELT_PIC);
					ll_father.requestFocus();
				}
			}
		});
	}

	/**
	 * 初始化popwindow
	 */
	private void initPopWindow() {
		// 创建top选项卡
		pop_top_imag = new TitlePopWindow(this, new TitlePopWindow.PopClick() {

			// Each choice starts cropPicUtils_h with the PIC_FROM_* code that its result returns
			// with in onActivityResult.
			@Override
			public void secondClick() {
				cropPicUtils_h.doHandlerPhoto(PIC_FROM_LOCALPHOTO);
			}

			@Override
			public void firstClick() {
				cropPicUtils_h.doHandlerPhoto(PIC_FROM_CAMERA);
			}
		});
		pop_top_imag.initTitleWindow("拍照", "相册");

		// 创建拍照选项卡
		pop_zhaoxiang = new BottomPopWindow_San(this);
	}
	// 点击输入框以外区域时隐藏键盘
		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			// Only ACTION_DOWN checks whether to hide the keyboard, and it is then dispatched
			// normally. Other actions go to the window first and fall back to onTouchEvent when
			// nothing consumed them.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				View v = getCurrentFocus();
				if (isShouldHideInput(v, ev)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
				}
				return super.dispatchTouchEvent(ev);
			}
			// 必不可少，否则所有的组件都不会有TouchEvent了
			if (getWindow().superDispatchTouchEvent(ev)) {
				return true;
			}
			return onTouchEvent(ev);
		}

		/**
		 * Hides only when the focused view is an EditText and the touch falls outside it; the
		 * strict comparisons treat a touch on its edge as outside. Example: an EditText at left
		 * 20, top 300, size 200×50 spans x 20–220 and y 300–350, so a touch at (100, 320) keeps
		 * the keyboard and one at (100, 400) hides it.
		 */
		public boolean isShouldHideInput(View v, MotionEvent event) {
			if (v != null && (v instanceof EditText)) {
				int[] leftTop = { 0, 0 };
				// 获取输入框当前的location位置
				v.getLocationInWindow(leftTop);
				int left = leftTop[0];
				int top = leftTop[1];
				int bottom = top + v.getHeight();
				int right = left + v.getWidth();
				if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
					// 点击的是输入框区域，保留点击EditText的事件
					return false;
				} else {
					return true;
				}
			}
			return false;
		}
		private boolean isChanged() {
			// The form counts as changed when any of these five fields holds non-blank text, or
			// when setChanged ran for a picker or media change. Example: all five blank but a
			// salary picked returns true through the flag.
			if (et_qiyemingcheng.getText().toString().trim().isEmpty()&&et_lianxiren.getText().toString().trim().isEmpty()&&et_qiyedidian_xx.getText().toString().trim().isEmpty()&&et_qiyeguanwang.getText().toString().trim().isEmpty()&&et_xiangxididian.getText().toString().trim().isEmpty()
					) {
				return isChanged;
			}else {
				return true;
			}

		}
		private void setChanged() {
			isChanged=true;
		}
		private void showMyDialog() {
			// The toolbar back button asks through quitDialog only when isChanged() is true.
			if (isChanged()) {
				showDialog();
			}else {
				goFinish(false);
			}
		}
		//重写手机实体返回键
		@Override
		public void onBackPressed() {
			// The hardware back key skips quitDialog and returns no result.
			goFinish(false);
		}

		public void initCheckEffective() {
			// Live warnings: each watcher shows its field's warning when the text becomes empty
			// and hides it otherwise, apart from checkEffective's score. The name watcher also
			// passes the field to CTools.controlEditTextLen with 40 on every change.
			noEmptyMax=13;
			//企业名称
			et_qiyemingcheng.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					CTools.controlEditTextLen(et_qiyemingcheng, 40);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (s.toString().isEmpty()) {
						findViewById(R.id.ll_qiangren_tishi_1).setVisibility(View.VISIBLE);
					} else {
						findViewById(R.id.ll_qiangren_tishi_1).setVisibility(View.GONE);
					}
				}
			});

			et_lianxiren.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (s.toString().isEmpty()) {
						findViewById(R.id.ll_qiangren_tishi_6).setVisibility(View.VISIBLE);
					} else {
						findViewById(R.id.ll_qiangren_tishi_6).setVisibility(View.GONE);
					}
				}
			});
			//详细地址
			et_qiyedidian_xx.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (s.toString().isEmpty()) {
						findViewById(R.id.ll_qiangren_tishi_5_xx).setVisibility(View.VISIBLE);
					} else {
						findViewById(R.id.ll_qiangren_tishi_5_xx).setVisibility(View.GONE);
					}
				}
			});

			include_et_zhaopinrenshu.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (s.toString().isEmpty()) {
						findViewById(R.id.ll_qiangren_tishi_10).setVisibility(View.VISIBLE);
					} else {
						findViewById(R.id.ll_qiangren_tishi_10).setVisibility(View.GONE);
					}
				}
			});
			//详细地址qiangren_tishi_12
			include_et_xiangxididian.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (s.toString().isEmpty()) {
						findViewById(R.id.ll_qiangren_tishi_12).setVisibility(View.VISIBLE);
					} else {
						findViewById(R.id.ll_qiangren_tishi_12).setVisibility(View.GONE);
					}
				}
			});
			//qiangren_tishi_6_wangzhi
			et_qiyeguanwang.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					  // Any edit hides the website warning; its validity is checked again only in
					  // checkEffective.
					  findViewById(R.id.qiye_tishi_bunengkong_6_wangzhi).setVisibility(View.GONE);
					}
			});

			et_telphone.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Typing hides the phone hints. Clearing the field resets telShowByClick to
					// "-1", which drops an earlier hide choice. Typing the first digit while it is
					// "-1" shows the open icon and makes the eye tappable.
					iv_tishi_telphone.setVisibility(View.GONE);
					tv_tishi_telphone.setVisibility(View.GONE);
					if (s.toString().isEmpty()) {
						telShowByClick="-1";//默认
						telShowByPut="1";//默认
						iv_telshow.setImageResource(R.drawable.bc_shouji_moren);
					}else {
						telShowByPut="0";
						if (telShowByClick.equals("-1")) {
							iv_telshow.setImageResource(R.drawable.bc_common_kai);
						}else if (telShowByClick.equals("1")) {
							iv_telshow.setImageResource(R.drawable.bc_shouji_guan);
						}else {
							iv_telshow.setImageResource(R.drawable.bc_common_kai);
						}
					}
				}
			});


		}


		/**
		 * Hides the warning of a picker-backed field once it has a value. Codes without a case
		 * here, such as INCLUDE_RL_QIYEFULI, INCLUDE_RL_XUELI, INCLUDE_RL_XINGBIE and
		 * INCLUDE_RL_NIANLING, have no warning to clear.
		 */
		public void changeEffective(int type) {
			switch (type) {
			case INCLUDE_RL_ZHAOPINZHIWEI:
				findViewById(R.id.ll_qiangren_tishi_7).setVisibility(View.GONE);
				break;
			case INCLUDE_RL_GONGZIDAIYU:
				findViewById(R.id.ll_qiangren_tishi_8).setVisibility(View.GONE);
				break;
			case INCLUDE_RL_GONGZUONIANXIAN:
				findViewById(R.id.ll_qiangren_tishi_9).setVisibility(View.GONE);
				break;
			case INCLUDE_RL_GONGZUOQUYU:
				findViewById(R.id.ll_qiangren_tishi_11).setVisibility(View.GONE);
				break;
			case INCLUDE_RL_QIYEDIDIAN:
				findViewById(R.id.ll_qiangren_tishi_5).setVisibility(View.GONE);
				break;
			case TYPE_QIYE_HANGYE:
				findViewById(R.id.ll_qiangren_tishi_2).setVisibility(View.GONE);
				break;
			case TYPE_QIYE_XINGZHI:
				findViewById(R.id.ll_qiangren_tishi_3).setVisibility(View.GONE);
				break;
			case TYPE_QIYE_GUIMO:
				findViewById(R.id.ll_qiangren_tishi_4).setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}

		public int  checkEffective() {
			// Scores the form and sets each warning's visibility. The company block checks the
			// media lists, et_qiyemingcheng, tv_qiyehangye, tv_qiyexingzhi, tv_qiyeguimo,
			// et_lianxiren and et_qiyeguanwang. The position block checks
			// include_tv_zhaopinzhiwei, include_tv_gongzidaiyu, include_tv_gongzuonianxian,
			// include_et_zhaopinrenshu, include_tv_gongzuoquyu and include_et_xiangxididian. The
			// benefits, education, sex and age views are not scored.
			int noEmptyNum=0;
			/**
			 * 判断图片视频不空
			 */
			if (image_show_list.isEmpty()&&movis_show_list.isEmpty()) {
				findViewById(R.id.rl_qiangren_tishi_0).setVisibility(View.VISIBLE);

			} else {
				noEmptyNum++;
				findViewById(R.id.rl_qiangren_tishi_0).setVisibility(View.GONE);
			}


			if (et_qiyemingcheng.getText().toString().isEmpty()) {
				findViewById(R.id.ll_qiangren_tishi_1).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.tv_tishi_qyname)).setText("不能为空");
			} else {
				String qiyemingcheng = et_qiyemingcheng.getText().toString().trim();
				// Emptiness is tested on the raw text and length on the trimmed text. For example,
				// "   " is not empty but trims to length 0, so it gets the length message. Two or
				// more trimmed characters must also pass CTools.isFuHeShuRu with the flags given.
				if(qiyemingcheng.length()>=2){
					boolean hanyi = CTools.isFuHeShuRu(qiyemingcheng,  1, 1, 1, 1, 1, 1);
					if (hanyi) {
						noEmptyNum++;
						findViewById(R.id.ll_qiangren_tishi_1).setVisibility(View.GONE);
					} else {
						findViewById(R.id.ll_qiangren_tishi_1).setVisibility(View.VISIBLE);
						((TextView)findViewById(R.id.tv_tishi_qyname)).setText("请输入2-20个汉子、字母或数字");
					}
				}else {
					findViewById(R.id.ll_qiangren_tishi_1).setVisibility(View.VISIBLE);
					((TextView)findViewById(R.id.tv_tishi_qyname)).setText("请输入2-20个汉子、字母或数字");
				}
			}
			/**
			 * 判断企业行业，非空
			 */
			if (tv_qiyehangye.getText().toString().isEmpty()) {
				findViewById(R.id.ll_qiangren_tishi_2).setVisibility(View.VISIBLE);
			} else {
				noEmptyNum++;
				findViewById(R.id.ll_qiangren_tishi_2).setVisibility(View.GONE);
			}
			/**
			 * 判断企业性质，非空
			 */
			if (tv_qiyexingzhi.getText().toString().isEmpty()) {
					findViewById(R.id.ll_qiangren_tishi_3).setVisibility(View.VISIBLE);
				} else {
					noEmptyNum++;
					findViewById(R.id.ll_qiangren_tishi_3).setVisibility(View.GONE);
				}
			/**
			 * 判断企业规模，非空 tishi_qyguimo
			 */
				if (tv_qiyeguimo.getText().toString().isEmpty()) {
					findViewById(R.id.ll_qiangren_tishi_4).setVisibility(View.VISIBLE);
				} else {
					noEmptyNum++;
					findViewById(R.id.ll_qiangren_tishi_4).setVisibility(View.GONE);
				}

			/**
			 * 判断联系人，非空
			 */
				if (et_lianxiren.getText().toString().isEmpty()) {
					findViewById(R.id.ll_qiangren_tishi_6).setVisibility(View.VISIBLE);
					((TextView)findViewById(R.id.tv_tishi_qylianxiren)).setText("不能为空");
				} else {

					String qiyemingcheng = et_lianxiren.getText().toString().trim();
					// The contact text must pass CTools.isFuHeShuRu with a narrower flag set than
					// the name check uses.
					boolean hanyi = CTools.isFuHeShuRu(qiyemingcheng,1, 1, 1, 0, 0, 0);
					if (hanyi) {
						noEmptyNum++;
						findViewById(R.id.ll_qiangren_tishi_6).setVisibility(View.GONE);
					} else {
						findViewById(R.id.ll_qiangren_tishi_6).setVisibility(View.VISIBLE);
						((TextView)findViewById(R.id.tv_tishi_qylianxiren)).setText("不能包含特殊字符");
					}
				}

			//判断企业官网
				if (et_qiyeguanwang.getText().toString().isEmpty()) {
					// An empty website still scores. A non-empty one scores only when
					// Linkify.addLinks finds a web URL in it, and that call also attaches link
					// spans to the EditText's text.
					noEmptyNum++;
					findViewById(R.id.qiye_tishi_bunengkong_6_wangzhi).setVisibility(View.GONE);
				} else {

					boolean isWebUrl = Linkify.addLinks(et_qiyeguanwang.getText(), Linkify.WEB_URLS);
					if (isWebUrl) {
						noEmptyNum++;
						findViewById(R.id.qiye_tishi_bunengkong_6_wangzhi).setVisibility(View.GONE);
					}else {
						findViewById(R.id.qiye_tishi_bunengkong_6_wangzhi).setVisibility(View.VISIBLE);
					}
				}

			//下面是职位要求滚动效果
			boolean isDingwei_0=false;
			// Fewer than 7 means some company check failed, so the form scrolls to the top.
			// Otherwise the position block's Y is kept; since 13 is the highest total, the later
			// scroll runs whenever the company block passed.
			if (noEmptyNum<7) {
				isDingwei_0=false;
				sv_qiuzhi.scrollTo(0,0);
			}else {
				isDingwei_0=true;
				curPos=ll_qiwangzhiwei.getY();
			}


				if (include_tv_zhaopinzhiwei.getText().toString().isEmpty()) {
					findViewById(R.id.ll_qiangren_tishi_7).setVisibility(View.VISIBLE);
				} else {
					noEmptyNum++;
					findViewById(R.id.ll_qiangren_tishi_7).setVisibility(View.GONE);
				}
				if (include_tv_gongzidaiyu.getText().toString().isEmpty()) {
					findViewById(R.id.ll_qiangren_tishi_8).setVisibility(View.VISIBLE);
				} else {
					noEmptyNum++;
					findViewById(R.id.ll_qiangren_tishi_8).setVisibility(View.GONE);
				}
				if (include_tv_gongzuonianxian.getText().toString().isEmpty()) {
					findViewById(R.id.ll_qiangren_tishi_9).setVisibility(View.VISIBLE);
				} else {
					noEmptyNum++;
					findViewById(R.id.ll_qiangren_tishi_9).setVisibility(View.GONE);
				}

				// A head count of exactly "0" after trimming fails like an empty field, while "00"
				// passes this check.
				if ( (include_et_zhaopinrenshu.getText().toString().trim().isEmpty()||include_et_zhaopinrenshu.getText().toString().trim().equals("0"))) {
					findViewById(R.id.ll_qiangren_tishi_10).setVisibility(View.VISIBLE);
				} else {
					noEmptyNum++;
					findViewById(R.id.ll_qiangren_tishi_10).setVisibility(View.GONE);
				}

				if (include_tv_gongzuoquyu.getText().toString().trim().isEmpty()) {
					findViewById(R.id.ll_qiangren_tishi_11).setVisibility(View.VISIBLE);
				} else {
					noEmptyNum++;
					findViewById(R.id.ll_qiangren_tishi_11).setVisibility(View.GONE);
				}
				if (include_et_xiangxididian.getText().toString().isEmpty()) {
					findViewById(R.id.ll_qiangren_tishi_12).setVisibility(View.VISIBLE);
					((TextView)findViewById(R.id.tv_tishi_qyxxdd)).setText("不能为空");
				} else {
					String qiyemingcheng = include_et_xiangxididian.getText().toString().trim();
					boolean hanyi = CTools.isFuHeShuRu(qiyemingcheng,1, 1, 1, 0, 0, 0);
					if (hanyi) {
						noEmptyNum++;
						findViewById(R.id.ll_qiangren_tishi_12).setVisibility(View.GONE);
					} else {
						findViewById(R.id.ll_qiangren_tishi_12).setVisibility(View.VISIBLE);
						((TextView)findViewById(R.id.tv_tishi_qyxxdd)).setText("不能包含特殊字符");
					}
				}

				//企业信息已填好但职位条件未填完时，滚动到职位条件
				if (isDingwei_0&&noEmptyNum<15) {
					sv_qiuzhi.scrollTo(0,(int) curPos);
				}
			return noEmptyNum;
	}
	public void  finshCheckEffective(int noEmptyNum) {
		// Below noEmptyMax nothing happens beyond the warnings that checkEffective showed. A new
		// posting goes to jiance for a server check. A loaded posting goes straight to showYuLan
		// unless editing was confirmed, in which case jianceForXG compares it against the cached
		// lists.
		if (noEmptyNum>=noEmptyMax) {
				if (!isSelec) {
					//检测职位
					jiance();
				} else {
					if (isSureXiuGai) {
						jianceForXG();
					}else {
						showYuLan();
					}
				}
		}
	}

	/**
	 * Works on the lists cached by requestSelectAndXg, without a request. A company name in
	 * selectqy_XGCompanyName that differs from select_name clears the name field; next, a position
	 * in selectqy_XGPosition that differs from oldPosition clears the position field. Example:
	 * loaded company "A" renamed to a listed "B" triggers the name dialog. With no clash, or null
	 * or empty lists, showYuLan opens.
	 */
	private void jianceForXG() {
		String zhiwei = include_tv_zhaopinzhiwei.getText().toString().trim();
		String companyText = et_qiyemingcheng.getText().toString().trim();
	    boolean isSameName = false;
	    if (selectqy_XGCompanyName!=null&&selectqy_XGCompanyName.length()>0) {
	    	for (int i = 0; i < selectqy_XGCompanyName.length(); i++) {
	    		try {
	    			String name_fw = selectqy_XGCompanyName.getJSONObject(i).optString("enterprise_name");
	    			if (name_fw!=null) {
	    				if (name_fw.equals(companyText)) {
	    					if (!companyText.equals(select_name)) {
	    						showDialogForSameName();
	    						isSameName=true;
	    						et_qiyemingcheng.setText("");
	    						return;
	    					}
	    				}
	    			}
	    		} catch (JSONException e) {
	    			e.printStackTrace();
	    		}
	    	}

	    }
	    if (!isSameName) {
	    	boolean isSamePosition=false;
	    	if (selectqy_XGPosition!=null&&selectqy_XGPosition.length()>0) {
	    		for (int i = 0; i < selectqy_XGPosition.length(); i++) {
	    			try {
	    				String name_fw = selectqy_XGPosition.getJSONObject(i).optString("jobPositon");
	    				if (name_fw!=null) {
	    					if (name_fw.equals(zhiwei)) {
	    						if (!name_fw.equals(oldPosition)) {
	    							isSamePosition=true;
	    							showDialogForTS();
	    							include_tv_zhaopinzhiwei.setText("");
	    							return;
	    						}
	    					}
	    				}
	    			} catch (JSONException e) {
	    				e.printStackTrace();
	    			}
	    		}
	    		if (!isSamePosition) {
	    			showYuLan();
	    		}
	    	}else {
	    		showYuLan();
	    	}

		}

	}

	//初始化提示Dailog
	public void initDialog() {
		// Publish confirmation, with its view from createDialog set with zero spacing on all
		// sides.
		myDialog = new AlertDialog.Builder(this,R.style.dialog).create();
		myDialog.setView(createDialog(), 0, 0, 0, 0);
	}
	/**
	 * Confirm dismisses and uploads with shelvesDown 0 when the form came from an existing posting
	 * (isUserQiYeData), and 1 otherwise.
	 */
	public View createDialog(){
		View view = LayoutInflater.from(QiuZhiBaoMingActivity_B.this).inflate(R.layout.dialog_shanchu_create, null, false);
		Button bt_cancle = (Button) view.findViewById(R.id.renmai_type_btn_cancel);
		Button bt_sure = (Button) view.findViewById(R.id.renmai_type_btn_sure);
		((TextView)view.findViewById(R.id.tv_edit_title_1)).setText("企业招聘信息已创建成功，确认投递给求职者？");
		bt_sure.setText("确认");
		bt_cancle.setText("取消");
		bt_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		bt_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();

				if (isUserQiYeData) {
					sendJianLi(0);
				}else{
					sendJianLi(1);
				}

			}
		});
		return view;
	}

	/**
	 * Quit confirmation used by showMyDialog; it uses the same layout as myDialog with its own
	 * title.
	 */
	public void initQuitDialog() {
		quitDialog = new AlertDialog.Builder(QiuZhiBaoMingActivity_B.this,R.style.dialog).create();
		quitDialog.setView(createDialog_quit(), 0, 0, 0, 0);
	}

	public void initAlertDialog() {
		noteDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
			@Override
			public void onClick(View view) {
				// Tag 0 unlocks a loaded posting. The rl_*_0 views hide, the upload becomes an
				// update, later picks and submits run the XG duplicate checks, and the current
				// position is kept as oldPosition so it does not clash with itself. Tags 1 and 2
				// only dismiss.
				if ( ((int) view.getTag())==0) {
					//再次修改信息
					noteDialog.dismiss();
					isNeedChangeNote=false;
					isUpdate=true;
					setClickEnable();
					isSureXiuGai = true;
					oldPosition = include_tv_zhaopinzhiwei.getText().toString().trim();//自己的职位
				} else if (((int) view.getTag())==1) {
					//取消
					noteDialog.dismiss();
				} else if(((int) view.getTag())==2){
					//取消
					noteDialog.dismiss();
				}
			}
		});
	}

	/**
	 * 初始化返回提示Dialog
	 */
	public View createDialog_quit(){
		// Confirm finishes through goFinish(false), so no result flag is returned.
		View view = LayoutInflater.from(QiuZhiBaoMingActivity_B.this).inflate(R.layout.dialog_shanchu_create, null, false);
		Button bt_cancle = (Button) view.findViewById(R.id.renmai_type_btn_cancel);
		Button bt_sure = (Button) view.findViewById(R.id.renmai_type_btn_sure);
		((TextView)view.findViewById(R.id.tv_edit_title_1)).setText("确认取消企业投递吗?");
		bt_cancle.setText("取消");
		bt_sure.setText("确认");
		bt_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				quitDialog.dismiss();
			}
		});
		bt_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				quitDialog.dismiss();goFinish(false);
			}
		});
		return view;
	}
	public void showDialog() {
		quitDialog.show();

	 }

	/**
	 * Runs from initView while the media lists are still empty, so the preview strip starts with
	 * no items; showYuLan later refreshes the adapter with the current lists.
	 */
	public void initYuLanView() {
		ll_bianji_info = (LinearLayout) findViewById(R.id.ll_bianji_info);
		ll_yulan_info = (LinearLayout) findViewById(R.id.ll_yulan_info);

		ll_bianji_info.setVisibility(View.VISIBLE);
		ll_yulan_info.setVisibility(View.GONE);

		curLayoutState=LYAOUT_BIANJI;

		tv_qiyemiaoshu_info  = (TextView) findViewById(R.id.tv_qiyemiaoshu_info);

		// 招聘信息展示
		tv_yl_qiyedidian = (TextView) findViewById(R.id.tv_yl_qiyedidian);
		tv_yl_qiyeguanwang= (TextView) findViewById(R.id.tv_yl_qiyeguanwang);
		tv_yl_lianxiren= (TextView) findViewById(R.id.tv_yl_lianxiren);
		tv_yl_qiyedidian_xx= (TextView) findViewById(R.id.tv_yl_qiyedidian_xx);

		tv_yl_qiyehangye = (TextView) findViewById(R.id.tv_yl_qiyehangye);
		tv_yl_qiyexingzhi = (TextView) findViewById(R.id.tv_yl_qiyexingzhi);
		tv_yl_qiyeguimo = (TextView) findViewById(R.id.tv_yl_qiyeguimo);
		tv_yl_gongsimingcheng = (TextView) findViewById(R.id.tv_yl_gongsimingcheng);

		tv_yl_zhaopinzhiwei_001 = (TextView) findViewById(R.id.tv_yl_zhaopinzhiwei_001);
		tv_yl_gongzidaiyu_001 = (TextView) findViewById(R.id.tv_yl_gongzidaiyu_001);
		tv_yl_gongzuonianxian_001 = (TextView) findViewById(R.id.tv_yl_gongzuonianxian_001);

		tv_yl_xueliyaoqiu_001 = (TextView) findViewById(R.id.tv_yl_xueliyaoqiu_001);
		tv_yl_xingbieyaoqiu_001 = (TextView) findViewById(R.id.tv_yl_xingbieyaoqiu_001);
		tv_yl_nianlingyaoqiu_001 = (TextView) findViewById(R.id.tv_yl_nianlingyaoqiu_001);
		tv_yl_zhaopinrenshu_001 = (TextView) findViewById(R.id.tv_yl_zhaopinrenshu_001);

		tv_yl_gongzuoquyu_001 = (TextView) findViewById(R.id.tv_yl_gongzuoquyu_001);
		tv_yl_xiangxididian_001 = (TextView) findViewById(R.id.tv_yl_xiangxididian_001);

		tv_yl_renzhiyaoqiu_001 = (TextView) findViewById(R.id.tv_yl_renzhiyaoqiu_001);
		fuli_1_adapter = new FuLi_YL_Adapter(fuliArray_1);
		fuli_1 = (MyGridView) findViewById(R.id.mgv_yl_fuli_001);
		fuli_1.setAdapter(fuli_1_adapter);

		ll_yl_pic_list= (LinearLayout) findViewById(R.id.ll_yl_pic_list);


		rl_yl_pic_edit =  (RelativeLayout) findViewById(R.id.rl_yl_pic_edit);
		rl_yl_pic_edit.setOnClickListener(this);

		hlv_yl_pic_list =  (HorizontalListView) findViewById(R.id.hlv_yl_pic_list);

		ArrayList<String> list = new ArrayList<String>();
		list.addAll(image_show_list);
		list.addAll(movis_show_list);
		// Photos come before videos in the combined list, and setIndexMove receives the photo
		// count as the boundary between them.
		hlv_pic_mov_adapter=new HLV_PIC_MOV_Adapter(QiuZhiBaoMingActivity_B.this, list);
		hlv_pic_mov_adapter.setIndexMove(image_show_list.size());
		hlv_yl_pic_list.setAdapter(hlv_pic_mov_adapter);

		 hlv_pic_mov_adapter.setOriginList_img(origin_img_list);
		 hlv_pic_mov_adapter.setOriginList_move(origin_movis_list);


			hlv_yl_pic_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				hlv_pic_mov_adapter.handClick(position);
			}
		});

	}
	/**
	 * 显示预览
	 */
	public void showYuLan() {
		// Reads qiYeBean and zhiWeiBean, so checkResume must have filled them first. Each preview
		// row hides when its value is empty, and each section's divider hides when all its rows
		// are empty. The description row uses the first bean in huoDongListBeans.
		curLayoutState=LAYOUT_YULAN;
		tv_create.setText("编辑");
		tv_title.setText("招聘简历");
		ll_bianji_info.setVisibility(View.GONE);
		ll_yulan_info.setVisibility(View.VISIBLE);
		rl_yl_fabufabu.setVisibility(View.VISIBLE);

		boolean allIsSpace=true,isSpaceRequire=true;

		if (huoDongListBeans.size()>0) {
			if (huoDongListBeans.get(0).getWenzi().trim().isEmpty()) {
				findViewById(R.id.ll_yl_qiyejianjie).setVisibility(View.GONE);
				tv_qiyemiaoshu_info.setVisibility(View.GONE);
			}else {
				findViewById(R.id.ll_yl_qiyejianjie).setVisibility(View.VISIBLE);
		    	tv_qiyemiaoshu_info.setVisibility(View.VISIBLE);
		    	tv_qiyemiaoshu_info.setText(huoDongListBeans.get(0).getWenzi().trim());
		    	allIsSpace = false;
			}
		}else {
			findViewById(R.id.ll_yl_qiyejianjie).setVisibility(View.GONE);
			tv_qiyemiaoshu_info.setVisibility(View.GONE);
		}


		if (qiYeBean.getQiyehangye().isEmpty()) {
			findViewById(R.id.ll_yl_qiyehangye).setVisibility(View.GONE);
		}else{
			findViewById(R.id.ll_yl_qiyehangye).setVisibility(View.VISIBLE);
			tv_yl_qiyehangye.setText(""+qiYeBean.getQiyehangye());
			allIsSpace = false;
		}


		if(qiYeBean.getQiyexingzhi().isEmpty()){
			findViewById(R.id.ll_yl_qiyexingzhi).setVisibility(View.GONE);
		}else{
			findViewById(R.id.ll_yl_qiyexingzhi).setVisibility(View.VISIBLE);
			tv_yl_qiyexingzhi.setText(""+qiYeBean.getQiyexingzhi());
			allIsSpace = false;
		}

		if(qiYeBean.getQiyeguimo().isEmpty()){
			findViewById(R.id.ll_yl_qiyeguimo).setVisibility(View.GONE);
		}else{
			findViewById(R.id.ll_yl_qiyeguimo).setVisibility(View.VISIBLE);
			tv_yl_qiyeguimo.setText(""+qiYeBean.getQiyeguimo());
			allIsSpace = false;
		}

		if(qiYeBean.getQiyemingcheng().isEmpty()){
			findViewById(R.id.ll_yl_gongsimingcheng).setVisibility(View.GONE);
		}else{
			findViewById(R.id.ll_yl_gongsimingcheng).setVisibility(View.VISIBLE);
			tv_yl_gongsimingcheng.setText(""+qiYeBean.getQiyemingcheng());
			allIsSpace = false;
		}

		if(qiYeBean.getLianxiren().isEmpty()){
			findViewById(R.id.ll_yl_lianxiren).setVisibility(View.GONE);
		}else{
			findViewById(R.id.ll_yl_lianxiren).setVisibility(View.VISIBLE);
			tv_yl_lianxiren.setText(""+qiYeBean.getLianxiren());
			allIsSpace = false;
		}

		if(qiYeBean.getQiyedidian_xx().isEmpty()){
			findViewById(R.id.ll_yl_qiyedidian_xx).setVisibility(View.GONE);
		}else{
			findViewById(R.id.ll_yl_qiyedidian_xx).setVisibility(View.VISIBLE);
			tv_yl_qiyedidian_xx.setText("" + qiYeBean.getQiyedidian_xx());
			allIsSpace = false;
		}

		if(qiYeBean.getQiyeguanwang().isEmpty()){
			findViewById(R.id.ll_yl_qiyeguanwang).setVisibility(View.GONE);
		}else{
			findViewById(R.id.ll_yl_qiyeguanwang).setVisibility(View.VISIBLE);
			tv_yl_qiyeguanwang.setText("" + qiYeBean.getQiyeguanwang());
			allIsSpace = false;
		}


		if (qiYeBean.getQiyedidian().isEmpty()) {
			findViewById(R.id.ll_yl_qiyedidian).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_qiyedidian).setVisibility(View.VISIBLE);
			tv_yl_qiyedidian.setText("" + qiYeBean.getQiyedidian());
			allIsSpace = false;
		}


		// allIsSpace is reset below so the position section gets its own divider decision.
		if (allIsSpace) {
			findViewById(R.id.ll_qiyemingcheng_tou_split).setVisibility(View.GONE);
		}else {
			findViewById(R.id.ll_qiyemingcheng_tou_split).setVisibility(View.VISIBLE);
		}
		allIsSpace = true;
		isSpaceRequire=true;

		if (zhiWeiBean.getZhaopinzhiwei().isEmpty()) {
			findViewById(R.id.ll_yl_zhaopinzhiwei_001).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_zhaopinzhiwei_001).setVisibility(View.VISIBLE);
			tv_yl_zhaopinzhiwei_001.setText("" + zhiWeiBean.getZhaopinzhiwei());
			allIsSpace = false;
		}
		if (zhiWeiBean.getGongzidaiyu().isEmpty()) {
			findViewById(R.id.ll_yl_gongzidaiyu_001).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_gongzidaiyu_001).setVisibility(View.VISIBLE);
			tv_yl_gongzidaiyu_001.setText("" + zhiWeiBean.getGongzidaiyu());
			allIsSpace = false;
		}

		if (zhiWeiBean.getQiyefuli().isEmpty()) {
			findViewById(R.id.ll_yl_qiyefuli_001).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_qiyefuli_001).setVisibility(View.VISIBLE);
			//对福利添加集合进行处理
			setFuliList_1("" + zhiWeiBean.getQiyefuli());
			fuli_1_adapter.notifyDataSetChanged();
			allIsSpace = false;
		}

		if (zhiWeiBean.getGongzuonianxian().isEmpty()) {
			findViewById(R.id.ll_yl_gongzuonianxian_001).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_gongzuonianxian_001).setVisibility(View.VISIBLE);
			tv_yl_gongzuonianxian_001.setText("" + zhiWeiBean.getGongzuonianxian());
			allIsSpace = false;
		}



		if (zhiWeiBean.getXueli().isEmpty()) {
			findViewById(R.id.ll_yl_xueliyaoqiu_001).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_xueliyaoqiu_001).setVisibility(View.VISIBLE);
			tv_yl_xueliyaoqiu_001.setText("" + zhiWeiBean.getXueli());
			allIsSpace = false;
		}


		if (zhiWeiBean.getXingbie().isEmpty()) {
			findViewById(R.id.ll_yl_xingbieyaoqiu_001).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_xingbieyaoqiu_001).setVisibility(View.VISIBLE);
			tv_yl_xingbieyaoqiu_001.setText("" + zhiWeiBean.getXingbie());
			allIsSpace = false;
		}
		if (zhiWeiBean.getNianling().isEmpty()) {
			findViewById(R.id.ll_yl_nianlingyaoqiu_001).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_nianlingyaoqiu_001).setVisibility(View.VISIBLE);
			tv_yl_nianlingyaoqiu_001.setText("" + zhiWeiBean.getNianling());
			allIsSpace = false;
		}

		if (zhiWeiBean.getZhaopinrenshu().isEmpty()) {
			findViewById(R.id.ll_yl_zhaopinrenshu_001).setVisibility(View.GONE);
		}else {
			findViewById(R.id.ll_yl_zhaopinrenshu_001).setVisibility(View.VISIBLE);
			tv_yl_zhaopinrenshu_001.setText("" + zhiWeiBean.getZhaopinrenshu());
			allIsSpace = false;
		}

		if (zhiWeiBean.getGongzuoquyu().isEmpty()) {
			findViewById(R.id.ll_yl_gongzuoquyu_001).setVisibility(View.GONE);
		}else{
			findViewById(R.id.ll_yl_gongzuoquyu_001).setVisibility(View.VISIBLE);
			tv_yl_gongzuoquyu_001.setText("" + zhiWeiBean.getGongzuoquyu());
			allIsSpace = false;
		}


		if (zhiWeiBean.getXiangxididian().isEmpty()) {
			findViewById(R.id.ll_yl_xiangxididian_001).setVisibility(View.GONE);
		}else{
			findViewById(R.id.ll_yl_xiangxididian_001).setVisibility(View.VISIBLE);
			tv_yl_xiangxididian_001.setText("" + zhiWeiBean.getXiangxididian());
			allIsSpace = false;
		}
		//联系电话
		if (zhiWeiBean.getTel().isEmpty()) {
			ll_yl_telphone.setVisibility(View.GONE);
		} else {
			// A number marked hidden ("1") is left out of the preview, though it is still
			// uploaded.
			if (telShowByClick.equals("1")) {
				ll_yl_telphone.setVisibility(View.GONE);
			}else {
				ll_yl_telphone.setVisibility(View.VISIBLE);
				tv_yl_telphone.setText("" + zhiWeiBean.getTel());
				allIsSpace = false;
			}

		}

		if (zhiWeiBean.getRenzhiyaoqiu().isEmpty()) {
			findViewById(R.id.ll_yl_renzhiyaoqiu_001).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_renzhiyaoqiu_001).setVisibility(View.VISIBLE);
			// The text is parsed as HTML and then replaced by its trimmed plain string, so
			// formatting spans are dropped in the preview.
			Spanned fromHtml = Html.fromHtml(""+zhiWeiBean.getRenzhiyaoqiu());
			tv_yl_renzhiyaoqiu_001.setText(fromHtml);
			String trim = tv_yl_renzhiyaoqiu_001.getText().toString().trim();
			tv_yl_renzhiyaoqiu_001.setText(trim);
			isSpaceRequire = false;
		}

		if (allIsSpace) {
			findViewById(R.id.ll_zhaopingtiaojian001_split).setVisibility(View.GONE);
		}else{
			findViewById(R.id.ll_zhaopingtiaojian001_split).setVisibility(View.VISIBLE);
		}
		if (isSpaceRequire) {
			findViewById(R.id.renzhiyaoqiu_split_001).setVisibility(View.GONE);
		}else{
			findViewById(R.id.renzhiyaoqiu_split_001).setVisibility(View.VISIBLE);
		}

		ArrayList<String> list = new ArrayList<String>();
		list.addAll(image_show_list);
		list.addAll(movis_show_list);

		// Example: 2 photos and 1 video give [p1, p2, v1], with index 2 marking where the videos
		// start.
		if(list.size()>0){
			ll_yl_pic_list.setVisibility(View.VISIBLE);
			hlv_pic_mov_adapter.setIndexMove(image_show_list.size());
			hlv_pic_mov_adapter.setData(list);

			hlv_pic_mov_adapter.setOriginList_img(origin_img_list);
			hlv_pic_mov_adapter.setOriginList_move(origin_movis_list);
		}else{
			ll_yl_pic_list.setVisibility(View.GONE);
		}
		 // Returns to the top so the preview is shown from its first section.
		 sv_qiuzhi.scrollTo(0,0);
	}

	/**
	 * 隐藏预览 返回编辑
	 */
	public void clearYuLan() {
		// Restores edit mode and resets tv_create and tv_title. The beans keep the previewed
		// values until checkResume runs again.
		curLayoutState=LYAOUT_BIANJI;
		tv_create.setText("完成");
		ll_bianji_info.setVisibility(View.VISIBLE);
		ll_yulan_info.setVisibility(View.GONE);
		rl_yl_fabufabu.setVisibility(View.GONE);
		tv_title.setText("创建招聘简历");
	}

	/**
	 * 按"/"拆分福利标签
	 */
	public void setFuliList_1(String ss) {
		// Example: "A/B/C" fills [A, B, C]. An empty string leaves the previous tags in place;
		// showYuLan calls this only with a non-empty value.
		if (ss.length() > 0) {
			fuliArray_1.clear();
			String[] strings = ss.split("/");
			for (int i = 0; i < strings.length; i++) {
				fuliArray_1.add(strings[i]);
			}
		}
	}

	//福利标签
	 class FuLi_YL_Adapter extends BaseAdapter{
		 /**
		  * Holds the caller's list by reference, so changes to fuliArray_1 appear after
		  * notifyDataSetChanged.
		  */
		 ArrayList<String>fuliArray;
		 public  FuLi_YL_Adapter( ArrayList<String>list) {
			this.fuliArray=list;
		}

		@Override
		public int getCount() {
			return fuliArray.size();
		}

		@Override
		public Object getItem(int position) {
			return fuliArray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row only when no recycled view is offered; the ViewHolder stored in the
			// tag avoids repeated findViewById when a row is reused.
			ViewHolder vh ;
			if (convertView==null) {
				convertView = LayoutInflater.from(QiuZhiBaoMingActivity_B.this).inflate(R.layout.create_gerenliangdian_caineng_items_1, null, false);
				vh =new ViewHolder();

				vh.tv_caineng=(TextView) convertView.findViewById(R.id.tv_caineng);
				vh.rl_caineng_bg=(RelativeLayout) convertView.findViewById(R.id.rl_caineng_bg);
				convertView.setTag(vh);
			} else {
				vh=(ViewHolder) convertView.getTag();
			}
			vh.tv_caineng.setText(fuliArray.get(position));
			return convertView;
		}

		class ViewHolder{
			TextView tv_caineng;
			RelativeLayout rl_caineng_bg;
		}
	}

}
