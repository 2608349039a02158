/*
 * Lets the user build an ordered list of video paths in a horizontal drag grid and hands that list
 * back to the calling screen. When the incoming "movi_uri" extra is present, an "add_default_movi"
 * sentinel is appended to it and shown as the last tile. Tapping that tile opens a popup that
 * offers recording or choosing a local video. Tapping any other tile plays that video. Paths
 * returned from recording or choosing are inserted just before the sentinel, and confirming strips
 * the sentinel and returns the list as the result.
 */
package com.fenvolix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;

import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.adapter.MoviSelectGVAdapter;
import com.fenvolix.app.view.DragGridView_H;
import com.yixia.camera.model.MediaObject;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MoviSelectActivity extends MyBaseActivity implements
		OnClickListener {

	private List<String> movis;
	private MoviSelectGVAdapter gridViewAdapter;
	/**
	 * Request codes that onActivityResult uses to tell a recording result from a local selection.
	 */
	private static final int FOR_RESULT_TAKE_MOVi = 1409;
	private static final int FOR_RESULT_SELT_MOVI = 1410;
	DragGridView_H dragGridView;
    RelativeLayout rl_ok;

	/**
	 * Message 123 replaces the activity's list reference with the list carried in msg.obj, then
	 * asks the adapter to redraw.
	 */
	private Handler mHanlder = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 123:
				movis = (List<String>) msg.obj;
				gridViewAdapter.notifyDataSetChanged();
				break;

			}
		}
	};

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.activity_movi_select);
		dragGridView = (DragGridView_H) findViewById(R.id.dragGridView);
		rl_ok = (RelativeLayout) findViewById(R.id.rl_ok);
		rl_ok.setOnClickListener(this);
		initFabuPopWindow();
		ArrayList<String> temp_movis = getIntent().getStringArrayListExtra(
				"movi_uri");
		movis = new ArrayList<String>();
		// The sentinel goes last so item clicks can treat the final position as the add tile.
		if (temp_movis != null){
			temp_movis.add("add_default_movi");
			movis.addAll(temp_movis);
		}
		gridViewAdapter = new MoviSelectGVAdapter(MoviSelectActivity.this,
				movis, mHanlder);
		dragGridView.setAdapter(gridViewAdapter);
		
		dragGridView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ToastHelper
						.show("click position:"+position);
				// Example: with two videos the list is [a, b, add_default_movi], size 3; position
				// 2 gives 2+1 == 3 and opens the popup, while positions 0 and 1 play their paths.
				if(position+1 == movis.size()){
					showFabuPop(view);
				}else{
					Intent intent = new Intent(MoviSelectActivity.this,
							PlayMovieActivity.class);
					intent.putExtra("path", movis.get(position));
					startActivity(intent);
				}
			}
		});
		
	}
	public void selectVideoFromLocal() {
		Intent intent = new Intent(MoviSelectActivity.this, VideoListActivity_H.class);
		startActivityForResult(intent, FOR_RESULT_SELT_MOVI);
	}
	

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case FOR_RESULT_TAKE_MOVi:
				MediaObject mediaobj = (MediaObject) data
						.getSerializableExtra("mediaobj");
				if (mediaobj != null) {
					// replaceFirst() swaps only the trailing "obj" extension, to point at the
					// recorded mp4.
					String filepath = mediaobj.getObjectFilePath().replaceFirst(
							"obj$", "mp4");
					// Remove the sentinel, append the new path, then re-add it so the add tile
					// stays last; [a, add_default_movi] becomes [a, b, add_default_movi].
					movis.remove("add_default_movi");
					movis.add(filepath);
					movis.add("add_default_movi");
					gridViewAdapter.notifyDataSetChanged();
				} else {
					ToastHelper
							.show("没有获取到视频");
				}
				break;
				
			case FOR_RESULT_SELT_MOVI:
				// A null or empty path shows a toast and leaves the list unchanged.
				String path  = data.getExtras().getString("filepath");
				if (path != null && path.length() != 0) {
					// Same remove, append and re-add order as the recording case keeps the
					// sentinel at the end.
					movis.remove("add_default_movi");
					movis.add(path);
					movis.add("add_default_movi");
					gridViewAdapter.notifyDataSetChanged();
				} else {
					ToastHelper
							.show("没有获取到视频");
				}
				break;
			}
		}
	}
	
	private void showFabuPop(View view) {
		// 这2个数用来存储X,Y坐标。
		int[] location = new int[2];
		// 获取在当前窗口内的绝对坐标
		view.getLocationInWindow(location);
		// The popup is drawn at x 0 and starts 36dp below the status bar, which matches the height
		// reserved when it is built.
		int x = DimensionHelper.dip2px(0);
		int y = DimensionHelper.dip2px(36);
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, ScreenHelper.getStatusBarHeight()+y);
	}

	/**
	 * 发布类型对话框
	 */
	private PopupWindow popupWindow;
	private RelativeLayout rl_paizhao;
	private RelativeLayout rl_xiangce;
	/**
	 * Builds the popup once from onCreate, so it must run before any showFabuPop call.
	 */
	private void initFabuPopWindow() {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.pop_movi_select, null);
		rl_paizhao = (RelativeLayout) contentView
				.findViewById(R.id.rl_paizhao);
		rl_paizhao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				Intent intent = new Intent(MoviSelectActivity.this,
						MovieActivity_H.class);
				// The recorder's result comes back under FOR_RESULT_TAKE_MOVi and is handled in
				// onActivityResult.
				startActivityForResult(intent, FOR_RESULT_TAKE_MOVi);
			}
		});
		RelativeLayout rl_dismiss = (RelativeLayout) contentView
				.findViewById(R.id.rl_dismiss);
		rl_dismiss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		rl_xiangce = (RelativeLayout) contentView
				.findViewById(R.id.rl_xiangce);
		rl_xiangce.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				selectVideoFromLocal();
			}
		});
		// Height is the display height minus 36dp and the status bar, so the popup fills the
		// screen below that band.
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				getWindowManager().getDefaultDisplay().getHeight()-DimensionHelper.dip2px(36)-ScreenHelper.getStatusBarHeight(), true);
		// A background drawable lets touches outside the popup dismiss it on older Android
		// releases.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.popwindow_translate_amin);
		popupWindow.setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
			}
		});
		contentView.findViewById(R.id.fabu_cancel).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_ok:
			Intent intent = new Intent();
			// The sentinel is removed so the caller receives only real paths. The cast relies on
			// movis being the ArrayList created in onCreate.
			movis.remove("add_default_movi");
			intent.putStringArrayListExtra("movi_uri",
					(ArrayList<String>) movis);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}
	}
	
}
