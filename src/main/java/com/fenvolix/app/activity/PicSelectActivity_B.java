/*
 * Lets the user review, reorder, delete and add photos in a drag grid while keeping two parallel
 * lists: pics holds the shown paths and pics_original holds the matching originals, index for
 * index. New photos come from the camera, through H_Util once a runtime permission is granted, or
 * from FirstImageGridActivity. Tapping a photo opens ImagePagerActivity_W, which returns both
 * lists plus a "top" index. The inner adapter caps the shown list at selMax, adds the
 * "add_default" tile only below that cap, and posts message 123 after deletes and reorders.
 * isChange records edits so that leaving asks for confirmation. OK returns both lists, while back
 * or the confirm button exits with RESULT_OK and no data.
 */
package com.fenvolix.app.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.app.view.BottomPopWindow_San.PopClick;
import com.fenvolix.app.view.DragGridBaseAdapter;
import com.fenvolix.app.view.DragGridView_H;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PicSelectActivity_B extends MyBaseActivity implements
		OnClickListener {
	private DragGridView_H dragGridView;
	private PicSelectAdapter gridViewAdapter;
	private ArrayList<String> pics;
	private RelativeLayout rl_ok, rl_back;
	private BottomPopWindow_San bottomPopWindow_san;

	private static final int FOR_RESULT_TAKE_PIC = 1409; // 拍照请求码
	private static final int FOR_RESULT_SELT_PIC = 1410; // 选择相册请求码
	private static final int FOR_RESULT_CODE_SHOW = 1411; // 单张图片查看请求码
	/**
	 * Set by every edit path and reset at the end of onCreate, because building the grid calls
	 * setData.
	 */
	private boolean isChange = false;
	private Dialog mExitTipsDialog;
	private Dialog mAtLeastOnePicDialog;
	/**
	 * Path of the pending camera shot; it is kept across instance-state saves so it is still known
	 * when the result arrives after the activity is recreated.
	 */
	private String temp_url;

	/**
	 * Message 123 is posted by the adapter after a delete or a reorder; the originals are read
	 * back from the adapter and setData runs again so the marker rule is reapplied.
	 */
	private Handler mHanlder = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 123:
				pics = (ArrayList<String>) msg.obj;
				pics_original = gridViewAdapter.getOriginalList();
				gridViewAdapter.setData(pics, pics_original);
				isChange = true;
				break;

			default:
				break;
			}
		}

	};

	public static final String SEL_FLAG = "img_uri";
	public static final String SEL_FLAG_ORGIN = "img_url_original";
	public static final String SEL_MAX = "img_max"; // 最大图片数量
	public static final String SEL_ISDELETE = "img_isdelete"; // 是否可以删除
	private ArrayList<String> pics_original = new ArrayList<String>();
	/**
	 * Cap on shown photos; the SEL_MAX extra overrides the default of 30.
	 */
	private int selMax = 30;// 最多可选张数
	/**
	 * Only passed through to the pager screen.
	 */
	private int curview = -1; // 当前点击事件

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.activity_pic_select_b);
		selMax = getIntent().getExtras().getInt(SEL_MAX, 30);
		curview = getIntent().getExtras().getInt("curview", -1);
		LogHelper.i("selMax:" + selMax);
		dragGridView = (DragGridView_H) findViewById(R.id.dragGridView);
		rl_ok = (RelativeLayout) findViewById(R.id.rl_ok);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_ok.setOnClickListener(this);
		rl_back.setOnClickListener(this);
		bottomPopWindow_san = new BottomPopWindow_San(this);
		ArrayList<String> temp_pics = getIntent().getStringArrayListExtra(
				SEL_FLAG);
		pics_original = getIntent().getStringArrayListExtra(SEL_FLAG_ORGIN);
		pics = new ArrayList<String>();

		// No marker is appended here; setData adds it when the list is below selMax.
		if (temp_pics != null) {
			pics.addAll(temp_pics);
		}

		gridViewAdapter = new PicSelectAdapter(PicSelectActivity_B.this, pics,
				pics_original, mHanlder);
		dragGridView.setAdapter(gridViewAdapter);
		dragGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The marker cell opens the two-choice popup: the first button is the camera, the
				// second the album.
				if (pics.get(position).equals("add_default")) {
					bottomPopWindow_san.showTitlePop("拍照", "从相册选择",
							new PopClick() {
								@Override
								public void secondClick() {

									// For example, selMax 30 with 25 originals allows 5, and with
									// 10 originals it allows 8.
									Intent intent = new Intent(
											PicSelectActivity_B.this,
											FirstImageGridActivity.class);
									intent.putExtra("from", 1);
									intent.putExtra("isDongTai", true);
									// Allows the room left below selMax, but never more than 8
									// per pick.
									intent.putExtra("number",
											Math.min(8, selMax - pics_original.size()));
									startActivityForResult(intent,
											FOR_RESULT_SELT_PIC);

								}

								@Override
								public void firstClick() {

									// Camera and audio permissions are requested together; on
									// grant the camera is launched and its output path kept in
									// temp_url, and on denial only a toast is shown.
									AndPermission
											.with(PicSelectActivity_B.this)
											.runtime()
											.permission(
													Manifest.permission.CAMERA,
													Manifest.permission.RECORD_AUDIO)
											.onGranted(
													new Action<List<String>>() {
														@Override
														public void onAction(
																List<String> data) {
															temp_url = H_Util
																	.gotoYuanShengZhaoXiang(
																			PicSelectActivity_B.this,
																			FOR_RESULT_TAKE_PIC);
														}
													})
											.onDenied(
													new Action<List<String>>() {
														@Override
														public void onAction(
																List<String> data) {
															ToastHelper
																	.show("请到手机设置里面开启摄像头权限!");
														}
													}).start();

								}
							});
				} else {
					imageBrower(position, pics);
				}
			}
		});
		initMyDialog();
		isChange = false;

	}

	public void imageBrower(int position, List<String> urls) {
		// This strips the marker from a copy of the list the adapter is showing, so position is
		// only valid because the marker is always last.
		urls = new ArrayList<String>(urls);
		urls.remove("add_default");
		Intent intent = new Intent(this, ImagePagerActivity_W.class);
		intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
		intent.putStringArrayListExtra("image_urls_original", pics_original);
		// The index refers to the list with the marker removed.
		intent.putExtra("image_index", position);
		intent.putExtra("curview", curview);
		startActivityForResult(intent, FOR_RESULT_CODE_SHOW);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The shot is saved to the gallery before its file is checked, and it joins both lists
			// only if the file exists; the marker is not re-added here because setData appends it
			// when below selMax.
			case FOR_RESULT_TAKE_PIC: // 单张相机拍照
				isChange = true;
				CTools.saveImage(PicSelectActivity_B.this, temp_url); // 保存到手机相册
				File file = new File(temp_url);
				if (file.exists()) { // 判断拍照后的图片是否存在，存在才提取
					pics.remove("add_default");
					pics.add(temp_url);
					pics_original.add(temp_url);
				}
				gridViewAdapter.setData(pics, pics_original);
				break;
			case FOR_RESULT_SELT_PIC:
				if (data != null) {
					isChange = true;
					// New picks are appended to both lists in the same order, so the indices stay
					// aligned, and then the marker goes back to the end.
					pics.remove("add_default");
					ArrayList<String> tempList = data
							.getStringArrayListExtra("img_url");
					pics_original.addAll(tempList);
					pics.addAll(tempList);
					pics.add("add_default");
				}
				// setData runs even when data is null, which reapplies the marker rule to the
				// unchanged lists.
				gridViewAdapter.setData(pics, pics_original);
				break;
			case FOR_RESULT_CODE_SHOW:// 图片预览返回
				if (data != null) {
					isChange = true;
					ArrayList<String> temp_pics = data
							.getStringArrayListExtra("urls");
					// The pager returns complete replacement lists; a "top" other than -1 moves
					// that item to the front in both lists, e.g. top 2 on [a, b, c] gives [c, b,
					// a].
					pics_original = data
							.getStringArrayListExtra("urls_original");
					int top = data.getIntExtra("top", 0);
					LogHelper.i("temp_pics.size():" + (temp_pics == null ? "null" : String.valueOf(temp_pics.size()))
							+ "  top:" + top);
					if (temp_pics != null) {
						if (temp_pics.size() > 0) {
							if (top != -1) {
								String f = temp_pics.get(0);
								temp_pics.set(0, temp_pics.get(top));
								temp_pics.set(top, f);
								Collections.swap(pics_original, 0, top);
								pics = temp_pics;
							} else {
								pics = temp_pics;
							}
						} else {
							pics = temp_pics;
						}
					}
				} else {
					LogHelper.i("data == null");
				}
				gridViewAdapter.setData(pics, pics_original);
				break;

			}
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("temp_url", temp_url);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		temp_url = savedInstanceState.getString("temp_url");
	}

	/**
	 * With edits pending a confirmation dialog is shown; otherwise the result is RESULT_OK with no
	 * intent, so the caller gets null data.
	 */
	@Override
	public void onBackPressed() {
		if (isChange) {
			mExitTipsDialog.show();
		} else {
			setResult(RESULT_OK, null);
			finish();
		}
	}

	/**
	 * Strips the marker from pics and returns the shown paths under "img_uri" and the originals
	 * under "img_uri_origion".
	 */
	private void setResult() {
		Intent intent = new Intent();
		pics.remove("add_default");
		intent.putStringArrayListExtra(SEL_FLAG, pics);
		intent.putStringArrayListExtra(SEL_FLAG + "_origion", pics_original);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			if (isChange) {
				mExitTipsDialog.show();
			} else {
				setResult(RESULT_OK, null);
				finish();
			}
			break;
		case R.id.rl_ok:
			setResult();
			break;

		default:
			break;
		}
	}

	/**
	 * Backs the drag grid with the shown list and the aligned originals; it reports which cell
	 * stays fixed and which cell is hidden during a drag.
	 */
	class PicSelectAdapter extends BaseAdapter implements DragGridBaseAdapter {
		/**
		 * Index of the cell hidden while it is dragged; -1 means none.
		 */
		private int mHidePosition = -1;
		private List<String> list;
		private ArrayList<String> orgin_list;
		private LayoutInflater mInflater;
		private Handler mHandler;
		private Context context;

		public PicSelectAdapter(Context context, List<String> list,
				ArrayList<String> list_original, Handler mHandler) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			this.mHandler = mHandler;
			setData(list, list_original);
		}

		/**
		 * Only the first marker is removed. At or above selMax the first selMax entries are copied
		 * without a marker, e.g. selMax 3 with [a, b, c, d] gives [a, b, c]. Below the cap the
		 * caller's own list gets the marker and is kept by reference, e.g. [a, b] gives [a, b,
		 * add_default]. In the capped branch the adapter holds its own copy, so later changes to
		 * the caller's list show only after the next setData.
		 */
		public void setData(List<String> list, ArrayList<String> list_original) {
			list.remove("add_default");
			if (list.size() >= selMax) {
				List<String> temp = new ArrayList<String>();
				for (int i = 0; i < selMax; i++) {
					temp.add(list.get(i));
				}
				if (temp.contains("add_default")) {
					temp.remove("add_default");
				}
				this.list = temp;
			} else {
				if (!list.contains("add_default")) {
					list.add("add_default");
				}
				this.list = list;
			}
			this.orgin_list = list_original;
			notifyDataSetChanged();
		}

		public ArrayList<String> getOriginalList() {
			return this.orgin_list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Below selMax the last cell is the marker and its index is reported; at selMax there is
		 * no marker and an empty array is returned.
		 */
		@Override
		public int[] getPositionNoMove() {
			if (list.size() >= selMax)
				return new int[] {};
			return new int[] { list.size() - 1 };
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public List<String> getList() {
			return list;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = mInflater.inflate(R.layout.pic_select_items_bbbbb,
					null);
			ImageView img = (ImageView) view.findViewById(R.id.tv_quyu);
			final TextView textView = (TextView) view.findViewById(R.id.tv);
			ImageView ibn_item_close = view
					.findViewById(R.id.ibn_item_close);

			// The last remaining original cannot be deleted. Otherwise the same index is removed
			// from both lists, e.g. position 1 turns [a, b, c, marker] into [a, c, marker] and [A,
			// B, C] into [A, C], and message 123 makes the activity refresh.
			ibn_item_close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (pics_original.size() == 1) {
						mAtLeastOnePicDialog.show();
					} else {
						isChange = true;
						Message msg = Message.obtain();
						list.remove(position);
						orgin_list.remove(position);
						msg.obj = list;
						msg.what = 123;
						mHandler.sendMessage(msg);
					}
				}
			});
			// The marker cell has no close button and shows the placeholder image.
			if ("add_default".equals(list.get(position))) {
				ibn_item_close.setVisibility(View.GONE);
				img.setBackgroundResource(R.drawable.bc_bianjixiangce);

			} else {
				ibn_item_close.setVisibility(View.VISIBLE);
				// Each call inflates a fresh view, so the label shown on position 0 never needs to
				// be hidden on other cells.
				if (position == 0) {
					textView.setVisibility(View.VISIBLE);
				}
				ImageUtil.showThumbImage(list.get(position), img);
			}
			if (position == mHidePosition) {
				view.setVisibility(View.INVISIBLE);
			}
			return view;
		}

		@Override
		public void reorderItems(int oldPosition, int newPosition) {
			String temp = list.get(oldPosition);
			String tempOrigin = orgin_list.get(oldPosition); // 顺序改变的同时原图也要改变位置
			if (oldPosition < newPosition) {
				for (int i = oldPosition; i < newPosition; i++) {
					Collections.swap(list, i, i + 1);
					Collections.swap(orgin_list, i, i + 1);
				}
			} else if (oldPosition > newPosition) {
				for (int i = oldPosition; i > newPosition; i--) {
					Collections.swap(list, i, i - 1);
					Collections.swap(orgin_list, i, i - 1);
				}
			}
			list.set(newPosition, temp);
			orgin_list.set(newPosition, tempOrigin);
			// The activity then marks the list changed and runs setData again through the handler.
			Message msg = Message.obtain();
			msg.obj = list;
			msg.what = 123;
			mHandler.sendMessage(msg);
		}

		@Override
		public void setHideItem(int hidePosition) {
			this.mHidePosition = hidePosition;
			notifyDataSetChanged();
		}

	}

	/**
	 * The single-button dialog only informs. The exit dialog's positive button leaves with
	 * RESULT_OK and no data, so any edits are dropped.
	 */
	private void initMyDialog() {

		mAtLeastOnePicDialog = new GeneralDialog.Builder(this)
				.setMessage("请至少保留一张照片").setSingleButtonMode(true).create();

		mExitTipsDialog = new GeneralDialog.Builder(this)
				.setMessage("确认退出编辑？")
				.setPositiveButton(null, (button, dialog) -> {
					dialog.dismiss();
					setResult(RESULT_OK, null);
					finish();
				}).create();
	}
}
