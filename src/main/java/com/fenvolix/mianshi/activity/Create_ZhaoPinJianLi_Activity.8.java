package com.fenvolix.mianshi.activity;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.core.event.AppEventReceiver;
import com.brivazo.tt.ui.helper.PhotoHelper;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.mianshi.adapter.HLV_PIC_MOV_Adapter;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import java.io.IOException;
import java.util.ArrayList;

public class Create_ZhaoPinJianLi_Activity extends MyBaseFragmentActivity
implements View.OnClickListener,AppEventReceiver{

	/*** 控件******/
	private RelativeLayout rl_zhiwei_two,//显示第2个多职位
	rl_zhiwei_three;///显示第3个多职位
	
	private ArrayList<RelativeLayout> rl_showPics;
	private ArrayList<ImageView> iv_showPics;
	private ArrayList<RelativeLayout> rl_showMovs;
	private ArrayList<ImageView> iv_showMovs;

	private HLV_PIC_MOV_Adapter hlv_pic_mov_adapter;
	
	private LinearLayout ll_yl_pic_list;

	private ArrayList<String> image_show_list;//显示要上传的图片集合
	private ArrayList<String> movis_show_list;//显示要上传的视频集合
	
	private ArrayList<String> origin_img_list;//图片原图集合
	private ArrayList<String> origin_movis_list;//视频原图集合
	
	private ArrayList<HuoDongListBean> huoDongListBeans;
	
	private MyListView mlv_yl_tuwen;//预览图文混排的控件
	
	/**************公司基本信息的控件*******************/
	private EditText et_qiyeguanwang;//官网
	
	private ArrayList<RelativeLayout> rl_telphone;//加入电话的布局控件
	private ArrayList<EditText> et_telphone;///电话控件
	private ArrayList<ImageView> iv_telshow;
	private ArrayList<TextView> tv_tishi_telphone;//电话提示文字
	private ArrayList<ImageView> iv_tishi_telphone;
	
	
	/************全职和兼职的公用部分控件**************/
	private int[] include_ids;
	
	private ArrayList<View> include_views;
	private ArrayList<RelativeLayout> include_rl_zhaopinzhiwei;//招聘职位的布局
	private ArrayList<TextView> include_tv_zhaopinzhiwei;//招聘职位显示的文字
	
	private ArrayList<RelativeLayout> include_rl_gongzidaiyu;
	private ArrayList<TextView> include_tv_gongzidaiyu;
	private ArrayList<RelativeLayout> include_rl_qiyefuli;
	private ArrayList<TextView> include_tv_qiyefuli;
	private ArrayList<RelativeLayout> include_rl_gongzuonianxian;
	private ArrayList<TextView> include_tv_gongzuonianxian;
	private ArrayList<RelativeLayout> include_rl_xueli;
	private ArrayList<TextView> include_tv_xueli;
	private ArrayList<RelativeLayout> include_rl_xingbie;
	private ArrayList<TextView> include_tv_xingbie;
	private ArrayList<RelativeLayout> include_rl_nianling;
	private ArrayList<TextView> include_tv_nianling;
	private ArrayList<EditText> include_et_zhaopinrenshu;
	private ArrayList<RelativeLayout> include_rl_gongzuoquyu;
	private ArrayList<RelativeLayout> include_rl_dingwei;
	private ArrayList<TextView> include_tv_gongzuoquyu;
	private ArrayList<EditText> include_et_xiangxididian;
	private ArrayList<RelativeLayout> include_layout_xiangxididian;
	private ArrayList<TextView> include_tv_renzhiyaoqiu;
	private ArrayList<RelativeLayout> include_rl_renzhiyaoqiu;
	private ArrayList<TextView> include_tv_gongkai;
	private ArrayList<RelativeLayout> include_rl_gongkai;
	
	
	
	////////////////////官网文本监听
	class EditChangedListener_GD implements TextWatcher{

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
	
	
	
	
	
	//显示图片集合
	private void showPics(){

		int count = image_show_list.size();
		
		// The count is capped so the loop never reads past the CTools.MAX_SELECT_IMAGE thumbnail
		// slots.
		if (count > CTools.MAX_SELECT_IMAGE){
			count = CTools.MAX_SELECT_IMAGE;
		}
		///显示图片
		if (count != 0){
			for (int i = 0; i < count; i++){
				ImageUtil.showThumbImage(image_show_list.get(i), iv_showPics.get(i));
				rl_showPics.get(i).setVisibility(View.VISIBLE);
			}
		}

		if (image_show_list.size() == CTools.MAX_SELECT_IMAGE && movis_show_list.size() == CTools.MAX_SLECT_VEDIO_QUANZHI){
			// Slot 12 of rl_showPics is always hidden here when images are at
			// CTools.MAX_SELECT_IMAGE and videos at CTools.MAX_SLECT_VEDIO_QUANZHI, so rl_showPics
			// must hold at least 13 entries.
			rl_showPics.get(12).setVisibility(View.GONE);//最后一个显示图片矩形的隐藏
		}
		///隐藏图片
		for (int i = count; i < CTools.MAX_SELECT_IMAGE; i++){
			rl_showPics.get(i).setVisibility(View.GONE);
			// Slot 12 is hidden again on every pass of this loop, even when count is below the
			// limit, so the final rectangle never stays visible after this method.
			rl_showPics.get(12).setVisibility(View.GONE);//最后一个显示图片矩形的隐藏
		}
	}

	
	@SuppressWarnings({ "deprecation" })
	private void showPics1(){
		int count = image_show_list.size();

		if (count > CTools.MAX_SELECT_IMAGE){
			count = CTools.MAX_SELECT_IMAGE;
		}
		// The loop reads from this copy, so later changes to image_show_list do not shift its
		// indexes.
		ArrayList<String> image_show_list_ys = new ArrayList<String>();
		image_show_list_ys.clear();
		image_show_list_ys.addAll(image_show_list);
		///显示图片
		if (image_show_list != null){
			if (count != 0){
				for (int i = 0; i < count; i++){
					String url = image_show_list_ys.get(i);
					try {
						if (url.contains("http://") || (url.contains("/upload/") && !url.contains("/storage/"))) {//如果是服务器的图片
							//界面显示加载图片
							ImageUtil.showThumbImage(image_show_list.get(i), iv_showPics.get(i));
						} else {
							//本地图片
							Bitmap bmp = PhotoHelper.revitionImage(image_show_list_ys.get(i));
							iv_showPics.get(i).setImageBitmap(bmp);
							// Only the local branch makes the slot visible; a server image keeps
							// the visibility it already had.
							rl_showPics.get(i).setVisibility(View.VISIBLE);
						}

					} catch (IOException e) {
						// A local image that fails to decode is skipped and its slot stays as it
						// was.
						e.printStackTrace();
					} 
				}
			}
		}
		
		
		if (image_show_list.size() == CTools.MAX_SELECT_IMAGE && movis_show_list.size() == CTools.MAX_SLECT_VEDIO_QUANZHI){
			rl_showPics.get(12).setVisibility(View.GONE);//最后一个显示图片矩形的隐藏
		}
		///隐藏图片
		for (int i = count; i < CTools.MAX_SELECT_IMAGE; i++){
			rl_showPics.get(i).setVisibility(View.GONE);
			rl_showPics.get(12).setVisibility(View.GONE);//最后一个显示图片矩形的隐藏
		}
		
	
		
	}
	
	
	//显示视频集合
	private void showMovs(){

		int count = movis_show_list.size();

		// The video area has a fixed 4 slots, so at most 4 thumbnails are shown.
		if (count > 4){
			count = 4;
		}
		if (movis_show_list != null){
			if (count != 0){
				for (int i = 0; i < count; i++){
					rl_showMovs.get(i).setVisibility(View.VISIBLE);
					if (movis_show_list.get(i).endsWith(".mp4")) {
						// An .mp4 file gets a 72 by 72 thumbnail taken from the video; other paths
						// load as images.
						iv_showMovs.get(i).setImageBitmap(CommonUtils.getVideoThumbnail(movis_show_list.get(i), 72, 72, 3));
					} else {
						ImageUtil.showThumbImage(movis_show_list.get(i), iv_showMovs.get(i));
					}
				}
			}
		}
		if (movis_show_list.size() == 4 && image_show_list.size() == CTools.MAX_SELECT_IMAGE){
			rl_showPics.get(12).setVisibility(View.GONE);//最后一个显示图片矩形的隐藏
		}
		
		// Unused video slots are hidden, and each pass also hides picture slot 12.
		for (int i = count; i < 4; i++){
			rl_showMovs.get(i).setVisibility(View.GONE);
			rl_showPics.get(12).setVisibility(View.GONE);//最后一个显示图片矩形的隐藏
		}
		
		
	}
	
	
	///初始化融入布局的控件
	void initChildView(){
		// For each entry of include_ids, the matching child widgets are added at index i in each
		// list, so index i in every list refers to the same included block.
		for (int i = 0; i < include_ids.length; i++) {
			
			include_views.add(i, findViewById(include_ids[i]));  

			include_tv_renzhiyaoqiu.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_renzhiyaoqiu));
			include_rl_renzhiyaoqiu.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_renzhiyaoqiu));
			// The id is rewritten to i plus a fixed offset so clicks from the same widget in
			// different included blocks can be told apart; for example block 2 here gets 210.
			include_rl_renzhiyaoqiu.get(i).setId(i+208);///改变ID, 找控件的时候作区分依据
			include_rl_renzhiyaoqiu.get(i).setOnClickListener(this);
			
			include_et_xiangxididian.add(i,(EditText)include_views.get(i).findViewById(R.id.et_xiangxididian));
			// The field and its surrounding layout both get i+176, so a click on either one
			// reaches the click handler with the same id.
			include_et_xiangxididian.get(i).setId(i+176);
			// Turning off focus keeps the keyboard from opening, so a tap only fires the click
			// listener.
			include_et_xiangxididian.get(i).setFocusable(false);
			include_et_xiangxididian.get(i).setOnClickListener(this);
			
			include_layout_xiangxididian.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.xiangxididian_layout));
			include_layout_xiangxididian.get(i).setId(i+176);
			include_layout_xiangxididian.get(i).setOnClickListener(this);
			
			include_et_zhaopinrenshu.add(i,(EditText)include_views.get(i).findViewById(R.id.et_zhaopinrenshu));

			include_tv_gongzuoquyu.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_gongzuoquyu));
			include_rl_gongzuoquyu.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_gongzuoquyu));
			include_rl_gongzuoquyu.get(i).setId(i+160);///改变ID, 找控件的时候作区分依据
			include_rl_gongzuoquyu.get(i).setOnClickListener(this);
			
			include_rl_dingwei.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_dingwei));
			include_rl_dingwei.get(i).setId(i+224);///改变ID, 找控件的时候作区分依据
			include_rl_dingwei.get(i).setOnClickListener(this);
			// The locate row starts hidden in every included block.
			include_rl_dingwei.get(i).setVisibility(View.GONE);
			
			include_tv_nianling.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_nianling));
			include_rl_nianling.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_nianling));
			include_rl_nianling.get(i).setId(i+128);///改变ID, 找控件的时候作区分依据
			include_rl_nianling.get(i).setOnClickListener(this);
			
			include_tv_xingbie.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_xingbie));
			include_rl_xingbie.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_xingbie));
			include_rl_xingbie.get(i).setId(i+112);///改变ID, 找控件的时候作区分依据
			include_rl_xingbie.get(i).setOnClickListener(this);
			
			include_tv_xueli.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_xueli));
			include_rl_xueli.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_xueli));
			include_rl_xueli.get(i).setId(i+96);///改变ID, 找控件的时候作区分依据
			include_rl_xueli.get(i).setOnClickListener(this);
			
			include_tv_gongzuonianxian.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_gongzuonianxian));
			include_rl_gongzuonianxian.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_gongzuonianxian));
			include_rl_gongzuonianxian.get(i).setId(i+80);///改变ID, 找控件的时候作区分依据
			include_rl_gongzuonianxian.get(i).setOnClickListener(this);
			
			include_tv_qiyefuli.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_qiyefuli));
			include_rl_qiyefuli.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_qiyefuli));
			// This offset is subtracted rather than added, so these ids are zero or negative:
			// block 0 gets -64, block 2 gets -62.
			include_rl_qiyefuli.get(i).setId(i-64);///改变ID, 找控件的时候作区分依据
			include_rl_qiyefuli.get(i).setOnClickListener(this);
			
			include_tv_zhaopinzhiwei.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_zhaopinzhiwei));
			include_rl_zhaopinzhiwei.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_zhaopinzhiwei));
			include_rl_zhaopinzhiwei.get(i).setId(i+16);///改变ID, 找控件的时候作区分依据
			include_rl_zhaopinzhiwei.get(i).setOnClickListener(this);
			
			include_tv_gongzidaiyu.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_gongzidaiyu));
			include_rl_gongzidaiyu.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_gongzidaiyu));
			include_rl_gongzidaiyu.get(i).setId(i+48);///改变ID, 找控件的时候作区分依据
			include_rl_gongzidaiyu.get(i).setOnClickListener(this);
			

			
			
			///////////////电话
			rl_telphone.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_telphone));
			et_telphone.add(i,(EditText)include_views.get(i).findViewById(R.id.et_telphone));
			iv_telshow.add(i,(ImageView)include_views.get(i).findViewById(R.id.iv_telshow));
			// The i+100 range overlaps the i+96 ids given to the education rows above: with three
			// or more blocks, i=4 here and i=8 there would both give 104.
			iv_telshow.get(i).setId(i+100);
			iv_telshow.get(i).setOnClickListener(this);
			tv_tishi_telphone.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_tishi_telphone));
			iv_tishi_telphone.add(i,(ImageView)include_views.get(i).findViewById(R.id.iv_tishi_telphone));
			
			
			include_tv_gongkai.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_gongkai));
			include_rl_gongkai.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_gongkai));
			include_rl_gongkai.get(i).setId(i+10611);///改变ID, 找控件的时候作区分依据
			include_rl_gongkai.get(i).setOnClickListener(this);
			
		}
		
		// The website field is listened to once, outside the loop, because it is not part of the
		// included blocks.
		et_qiyeguanwang.addTextChangedListener(new EditChangedListener_GD());
		
		
	}
	
	
		
	///第2个职位是否显示
	private boolean getTwoVisible(){
		boolean isVisible = false;
		if(rl_zhiwei_two.getVisibility() == View.VISIBLE){
			isVisible = true;
		}
		return isVisible;
	}
	
	
	///第3个职位是否显示
	private boolean getThreeVisible(){
		boolean isVisible = false;
		if(rl_zhiwei_three.getVisibility() == View.VISIBLE){
			isVisible = true;
		}
		return isVisible;
	}
	
	
	
	///预览图片视频
	private void showYuLan_PicMov(){

		ArrayList<String> list = new ArrayList<String>();
		list.addAll(image_show_list);
		list.addAll(movis_show_list);
		// With no images and no videos the preview strip is hidden and the adapter keeps its old
		// data.
		if(list.size() > 0){
			ll_yl_pic_list.setVisibility(View.VISIBLE);
			hlv_pic_mov_adapter.setIndexMove(image_show_list.size());
			hlv_pic_mov_adapter.setData(list);
			hlv_pic_mov_adapter.setOriginList_img(origin_img_list);
			hlv_pic_mov_adapter.setOriginList_move(origin_movis_list);
			
		}else{
			ll_yl_pic_list.setVisibility(View.GONE);
		}
		
		// The page scrolls to the top after the preview is rebuilt.
		scrollToTop();
	}
	
	
	//顶部
	private void scrollToTop(){
		// The scroll view is looked up by id each time this is called.
		final ScrollView scrollview = ((ScrollView) findViewById(R.id.sv_to_top));
		scrollview.scrollTo(0, 0);
	}
	
	
	
	/**
	 * Builds a new adapter from huoDongListBeans on every call.
	 */
	private void showYuLan_QYJJ(){
		mlv_yl_tuwen.setAdapter(new TuWenAdapter(huoDongListBeans));
		
		scrollToTop();
	}
	
}
