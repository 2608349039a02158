package com.fenvolix.mianshi.activity;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.core.event.AppEventReceiver;
import com.core.utils.DimensionHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.QiYeBean;
import com.fenvolix.app.bean.ZhiWeiBean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class Create_ZhaoPinJianLi_Activity extends MyBaseFragmentActivity implements
		View.OnClickListener,AppEventReceiver {
	
	MyAlertDialog zhuanyiDailgog;
	
	private BottomPopWindow_San pop_zhaoxiang;
	
	private LinearLayout ll_father;
	
	private String temp_url;
	
	private String cityname0;
	private String cityname1;
	private String cityname2;
	
	private ArrayList<ZhiWeiBean> zhiWeiBeans  = new ArrayList<ZhiWeiBean>();
	private QiYeBean qiYeBean = new QiYeBean();
	private int scrollView_X;
	private int scrollView_Y;
	private ScrollView sv_qiuzhi;
	private ArrayList<HuoDongListBean> huoDongListBeans;
	private int ScreenWidth;
	private ArrayList<String> image_show_list;
	
	private ArrayList<String> origin_img_list;
	private ArrayList<String> origin_movis_list;
	
	private boolean isShowCaogao;
	
	private boolean isQiYe;
	
	private int cur_type;
	
	private int dialotType;
	
	public void showBottomWindow() {

		pop_zhaoxiang.showTitlePop("拍照", "从相册选择",
				new BottomPopWindow_San.PopClick() {

					@Override
					public void firstClick() {
						// The upload limit is CTools.MAX_SELECT_IMAGE. A null list counts as no
						// images yet.
						if (image_show_list != null && image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
							ToastHelper.show("最多上传8张照片");
						}else{
							AndPermission.with(Create_ZhaoPinJianLi_Activity.this)
							.runtime()
							.permission(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
							.onGranted(new Action<List<String>>() {
									@Override
									public void onAction(List<String> data) {
										// Request code 2352 marks a camera result. The returned
										// path is kept in temp_url for when the result arrives.
										temp_url=H_Util.gotoYuanShengZhaoXiang(
											Create_ZhaoPinJianLi_Activity.this,
											2352);
										// Focus moves to the root, and the scroll offsets are
										// recorded before leaving, so the form position is known
										// when the result comes back.
										ll_father.requestFocus();
										scrollView_X=sv_qiuzhi.getScrollX();
										scrollView_Y=sv_qiuzhi.getScrollY();
										}
							})
							.onDenied(new Action<List<String>>() {
								@Override
								public void onAction(List<String> data) {
								ToastHelper.show("请到手机设置里面开启摄像头权限!");
								}
							})
							.start();
						}

					}

					@Override
					public void secondClick() {

						// Applies the same limit check as the camera path before opening the
						// gallery.
						if (image_show_list != null && image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
							ToastHelper.show("最多上传8张照片");
						}else{
							Intent intent_0 = new Intent(
									Create_ZhaoPinJianLi_Activity.this,
									FirstImageGridActivity.class);
							intent_0.putExtra("from", 1);
							intent_0.putExtra("isDongTai", true);
							// Asks the picker for only the remaining slots. For example, with a
							// limit of 8 and 3 images shown, it asks for 5.
							intent_0.putExtra("number",CTools.MAX_SELECT_IMAGE-image_show_list.size());
							// Request code 2354 marks a gallery result, separate from the camera's
							// 2352.
							startActivityForResult(intent_0, 2354);
							ll_father.requestFocus();
							scrollView_X=sv_qiuzhi.getScrollX();
							scrollView_Y=sv_qiuzhi.getScrollY();
						}

					}

				});
	}
	
	
	public void showDialog(){
		new GeneralDialog.Builder(this)
				.setMessage("确认退出编辑?")
				.setPositiveButton(null,(button, dialog) -> {
					dialog.dismiss();
					goFinish();
				})
				.show();
	}
	
	private MyAlertDialog deletOtherDialog;
	private void initAlertDialog() {
		deletOtherDialog = new MyAlertDialog(this,new MyAlertDialog.MyClickLinstener() {
			@Override
			public void onClick(View v) {
				deletOtherDialog.dismiss();
				// Only tag 0 clears a block; any other button just closes the dialog.
				int tag = (Integer)v.getTag();
				if (tag == 0) {
					// dialotType picks the block to clear: 2 clears list index 1 and 3 clears list
					// index 2.
					if (dialotType == 2) {
						isShowTwo(false);
						// Each extra position block holds 7 counted fields, so removing the second
						// or third block lowers the maximum by the same amount.
						noEmptyMax-=7;
						include_tv_zhaopinzhiwei.get(1).setText("");
						include_tv_gongzidaiyu.get(1).setText("");
						include_tv_qiyefuli.get(1).setText("");
						include_tv_gongzuonianxian.get(1).setText("");
						include_tv_xueli.get(1).setText("");
						include_tv_xingbie.get(1).setText("");
						include_tv_nianling.get(1).setText("");
						include_et_zhaopinrenshu.get(1).setText("");
						include_tv_gongzuoquyu.get(1).setText("");
						include_et_xiangxididian.get(1).setText("");
						// The requirement field is cleared only when renzhiyaoqiu_str01 is
						// non-empty.
						if (!renzhiyaoqiu_str01.isEmpty()) {
							include_tv_renzhiyaoqiu.get(1).setText("");
							
						}
						setTwoShanChu(false);
					}else if (dialotType == 3) {
						isShowThree(false);
						noEmptyMax-=7;
						include_tv_zhaopinzhiwei.get(2).setText("");
						include_tv_gongzidaiyu.get(2).setText("");
						include_tv_qiyefuli.get(2).setText("");
						include_tv_gongzuonianxian.get(2).setText("");
						include_tv_xueli.get(2).setText("");
						include_tv_xingbie.get(2).setText("");
						include_tv_nianling.get(2).setText("");
						include_et_zhaopinrenshu.get(2).setText("");
						include_tv_gongzuoquyu.get(2).setText("");
						include_et_xiangxididian.get(2).setText("");
						if (!renzhiyaoqiu_str01.isEmpty()) {
							include_tv_renzhiyaoqiu.get(2).setText("");
						}
						setThreeShanChu(false);
					}
				}
				
			}
		});
		
	}
	
     public String getJsonData(){
         // ResumeJson is built from the same user id that the per-position and top-level ids use.
         String my_id = CTools.getLocalUID();
         String ResumeJson = changeArrayDateToJson(my_id);

         JSONObject json = new JSONObject();
         ZhiWeiBean zhiWeiBean = null;
         try {

             // Every position's fields get the suffix "_" plus its index, so index 0 gives
             // "jobPositon_0". zw_num records how many indices were written.
             for (int i=0;i<zhiWeiBeans.size();i++){
                 zhiWeiBean = zhiWeiBeans.get(i);

                 json.put("jobPositon_"+i, zhiWeiBean.getZhaopinzhiwei());
                 json.put("renzhiyaoqiu_"+i, zhiWeiBean.getRenzhiyaoqiu());
                 json.put("xueli_"+i, zhiWeiBean.getXueli());
                 // Indices 0 and 1 use their own city, and every later index falls back to
                 // cityname2.
                 if (i==0){
                     json.put("cityname_"+i, cityname0);
                 }else if(i==1){
                     json.put("cityname_"+i, cityname1);
                 }else {
                     json.put("cityname_"+i, cityname2);
                 }
                 json.put("workAddress_"+i, zhiWeiBean.getGongzuoquyu());
                 json.put("gongzuonianxian_"+i, zhiWeiBean.getGongzuonianxian());
                 // Combines the index with the user id, so index 1 for user "u" gives "1_u".
                 json.put("my_id_"+i, i+"_"+my_id);
                 json.put("is_show_"+i, "0");
                 json.put("salary_"+i, zhiWeiBean.getGongzidaiyu());

             }


             json.put("zw_num", zhiWeiBeans.size());
             // A null enterprise id is stored as an empty string.
             json.put("ep_id", qiYeBean.getQiyeID()==null?"":qiYeBean.getQiyeID());
             json.put("enterprise_name", qiYeBean.getQiyemingcheng());
             json.put("send_time", ""+System.currentTimeMillis());
             json.put("cur_type", ""+cur_type);

             json.put("enterprise_properties",qiYeBean.getQiyexingzhi());
             json.put("enterprise_scale",qiYeBean.getQiyeguimo());
             json.put("dataIndustry",qiYeBean.getQiyehangye());

             // Only the first entry's text is saved as the remark, and it is trimmed.
             if (huoDongListBeans.size()>0) {
                 json.put("epRemarkList", huoDongListBeans.get(0).getWenzi().toString().trim());
             }else {
                 json.put("epRemarkList", "");
             }

             json.put("ResumeJson", ResumeJson);


             json.put("is_qiye",isQiYe);

             // The counts are written before the paths so a reader knows how many
             // "image_path_"/"miove_path_" keys follow, numbered from 0.
             json.put("image_count",origin_img_list.size());
             json.put("miove_count",origin_movis_list.size());
             int i=0;
             for(String img : origin_img_list) {
                 json.put("image_path_" + i, img);
                 i++;
             }
             i=0;
             for(String movie : origin_movis_list) {
                 json.put("miove_path_" + i, movie);
                 i++;
             }
             json.put("status", "1");

             json.put("my_id", my_id);
             json.put("is_show", "0");
             json.put("is_look", "0");
             json.put("isShowCaogao", isShowCaogao);

             // The object is added to the local store under the user id and then saved, so every
             // call also persists a copy.
             CTools.addQZMSInfo(my_id, json);
             CTools.saveQZMSInfo();

         } catch (Exception e) {
             e.printStackTrace();
         }

        return json.toString();
    }
	
	public void initTishiDialog() {
		zhuanyiDailgog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
			@Override
			public void onClick(View v) {
				zhuanyiDailgog.dismiss();
				
			}
		});
		
		// This dialog shows only the middle button, which just dismisses it.
		zhuanyiDailgog.setButtonSureVisable(false);
		zhuanyiDailgog.setButtonCancleVisable(false);
		zhuanyiDailgog.setButtonMIDVisable(true);
	}
	
	public void showDialogForTS() {
		
		new GeneralDialog.Builder(this)
				.setSingleButtonMode(true)
				.setMessage("已存在相同企业招聘，请修改后重新发布!")
				.show();
	}
	
	private void showDialogForSameName() {
		
		new GeneralDialog.Builder(this)
				.setSingleButtonMode(true)
				.setMessage("已存在相同企业信息，请修改后重新发布!")
				.show();
	}
	
	int noEmptyMax;
	private String renzhiyaoqiu_str01;
	private ArrayList<TextView> include_tv_zhaopinzhiwei;
	private ArrayList<TextView> include_tv_gongzidaiyu;
	private ArrayList<TextView> include_tv_qiyefuli;
	private ArrayList<TextView> include_tv_gongzuonianxian;
	private ArrayList<TextView> include_tv_xueli;
	private ArrayList<TextView> include_tv_xingbie;
	private ArrayList<TextView> include_tv_nianling;
	private ArrayList<EditText> include_et_zhaopinrenshu;
	private ArrayList<TextView> include_tv_gongzuoquyu;
	private ArrayList<EditText> include_et_xiangxididian;
	private ArrayList<TextView> include_tv_renzhiyaoqiu;
	class EditChangedListener implements TextWatcher {

		private int who = 0;

		public EditChangedListener(int i) {
			who = i;
		}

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
			// A listener built with 1 updates the second block's delete state, and every other
			// value updates the third block.
			if (who == 1) {
				setTwoShanChu();
			} else {
				setThreeShanChu();
			}
		}
	}
	
	/**
	 * All of its callbacks are empty, so attaching it has no effect.
	 */
	class EditChangedListener_GD implements TextWatcher {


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

		}
	}
	
	class FuLi_YL_Adapter extends BaseAdapter{
		ArrayList<String> fuliArray;
		
		public FuLi_YL_Adapter(ArrayList<String> list){
			fuliArray = list;
		}


         @Override
         public int getCount() {
             return fuliArray.size();
         }

         @Override
         public Object getItem(int arg0) {
             return fuliArray.get(arg0);
         }

         @Override
         public long getItemId(int arg0) {
             return arg0;
         }

         @Override
         public View getView(int position, View convertView, ViewGroup arg2) {

             ViewHolder viewHolder = null;
             // Rows are recycled. The holder is created once per inflated view and reused through
             // its tag.
             if (convertView == null) {
                 convertView = LayoutInflater.from(Create_ZhaoPinJianLi_Activity.this).inflate(
                         R.layout.create_gerenliangdian_caineng_items_1,
                         null, false);
                 viewHolder = new ViewHolder();
                 viewHolder.tv_caineng = (TextView) convertView.findViewById(R.id.tv_caineng);
                 viewHolder.rl_caineng_bg = (RelativeLayout) convertView.findViewById(R.id.rl_caineng_bg);
                 convertView.setTag(viewHolder);
             } else {
                 viewHolder = (ViewHolder) convertView.getTag();
             }


                 viewHolder.tv_caineng.setText(fuliArray.get(position));

             return convertView;
         }

         class ViewHolder {
             TextView tv_caineng;
             RelativeLayout rl_caineng_bg;
         }
    }

	private class TuWenAdapter extends BaseAdapter {
		private ArrayList<HuoDongListBean> temps = new ArrayList<HuoDongListBean>();

		public TuWenAdapter(ArrayList<HuoDongListBean> _temps){
			temps=_temps;
		}

         @Override
         public int getCount() {
             return temps.size();
         }

         @Override
         public Object getItem(int arg0) {
             return temps.get(arg0);
         }

         @Override
         public long getItemId(int arg0) {
             return arg0;
         }

         @Override
         public View getView(int position, View convertView, ViewGroup arg2) {
        	 // Each row is inflated fresh, with no view recycling, because text and image rows set
        	 // different visibilities and sizes.
        	 View view=LayoutInflater.from(Create_ZhaoPinJianLi_Activity.this).inflate(R.layout.create_gerenliangdian_list_yl_item_1, null,false);
         	ImageView iv_yl_beijin=(ImageView) view.findViewById(R.id.iv_yl_beijin);
         	TextView tv_yl_wenben=(TextView) view.findViewById(R.id.tv_yl_wenben);
         	// Type 1 rows show text only, and every other type shows the image.
         	if(temps.get(position).getType()==1){
         		iv_yl_beijin.setVisibility(View.GONE);
         		tv_yl_wenben.setVisibility(View.VISIBLE);

				Spanned spanned = Html.fromHtml(temps.get(position).getWenzi());
				tv_yl_wenben.setText(spanned);
				// The HTML is rendered first, then its plain text is trimmed. When that text is
				// not empty, it replaces the styled text, so the spans are dropped.
				String str = tv_yl_wenben.getText().toString().trim();
				if (!str.trim().isEmpty()) {
					tv_yl_wenben.setText(str);
				}

         	}else{
         		iv_yl_beijin.setVisibility(View.VISIBLE);
         		tv_yl_wenben.setVisibility(View.GONE);
         		BitmapFactory.Options newOpts=new BitmapFactory.Options();
         		// Reads only the image dimensions into outWidth and outHeight, without allocating
         		// the bitmap's pixels.
         		newOpts.inJustDecodeBounds=true;
         		// When the path is empty, no sizing is done and no thumbnail is loaded, so the
         		// ImageView keeps its inflated layout.
         		if(!huoDongListBeans.get(position).getTupian().isEmpty()){
             		BitmapFactory.decodeFile(huoDongListBeans.get(position).getTupian(),newOpts);
             		// Reset so the options would decode real pixels if they were used again.
             		newOpts.inJustDecodeBounds=false;
             		// Scales the image to the screen width while keeping its aspect ratio, then
             		// takes 24dp off both sides. For example, with a 1000x2000 image on a 1080px
             		// screen at 3x density (24dp = 72px), the width is 1008 and the height is
             		// 2000*1080/1000 - 72 = 2088. Multiplying before dividing keeps the integer
             		// result exact.
             		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ScreenWidth-DimensionHelper.dip2px(24.0F),newOpts.outHeight*ScreenWidth/newOpts.outWidth-DimensionHelper.dip2px(24.0F));
             		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
             		iv_yl_beijin.setLayoutParams(layoutParams);
             		ImageUtil.showThumbImage(huoDongListBeans.get(position).getThumd(), iv_yl_beijin);
            	}}
             return view;
         }
    }
	
	
	class CloseReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Closes this screen only when the create-recruitment close action is broadcast, and
			// ignores all other actions.
			if("com.fenvolix.broadcast.ACTION_CREATEZHAOPIN".equals(intent.getAction())){
				finish();
			}

		}
	};


}
