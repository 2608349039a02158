/*
 * Shows the device's photos, and optionally mp4 videos, in a selectable grid and hands the chosen
 * items back to the caller. onCreate reads the launch extras, creates the shared QueryHandler and
 * starts an asynchronous MediaStore query. onQueryComplete filters the rows and posts them to
 * mmHandler, which copies them into the adapter's list. Tapping the finish bar runs handleImage,
 * which crops very long images and fills lastSendMap. sendHandler then adds first-frame data for
 * videos and either returns paths in the result Intent (fromID > 0) or posts a SelectEvent before
 * finishing.
 */
package com.brivazo.tt.ui.activity;

import android.app.ProgressDialog;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.BitmapHelper;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.imservice.event.MessageEvent;
import com.brivazo.tt.imservice.event.SelectEvent;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.ui.adapter.album.ImageGridAdapter;
import com.brivazo.tt.ui.adapter.album.ImageItem;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.adapter.SelImageAdapter;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.record.utils.FileUtil;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.threadpool.ThreadPool;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirstImageGridActivity extends MyBaseActivity implements View.OnTouchListener {
	/**
	 * Passed as "choeseType": VIDEO_IMAGE makes getImages query both images and videos, and IMAGE
	 * queries images only.
	 */
	public static final int VIDEO_IMAGE = 33;
	public static final int IMAGE = 34;
	/**
	 * Static, so the handler survives across instances; initImageData creates it only while it is
	 * null, and onDestroy resets it to null.
	 */
	private static ContentResolver mContentResolver;
	private static QueryHandler mQueryHandler;

	/**
	 * These views are static so the static setSendText can reach them; setAdapterSelectedMap sets
	 * them back to null, which turns later setSendText calls into no-ops.
	 */
	private static TextView finish = null;
	private static TextView tv_select_count = null;
	private static TextView preview = null;
	private static Context context = null;
	private List<ImageItem> dataList = null;
	private static ImageGridAdapter adapter = null;

	private boolean onlyOne = false;
	private List<ImageItem> tempCurDataList = null;
	/**
	 * fromID > 0 means the caller wants image paths in the result Intent; otherwise the chat
	 * session key is read and the selection is posted over EventBus.
	 */
	public static int fromID, selectMaxNum, flag = 0;
	/**
	 * Copied onto every sent item in sendHandler; onCreate resets it to false for each new screen.
	 */
	public static boolean isNormalImage = false;

	private GridView gridView = null;
	private ProgressBar progress_bar = null;
	private RelativeLayout progress_layout = null;
	private TextView title = null;
	private TextView cancel = null;
	private String name = null;
	private TextView leftBtn = null;
	private RelativeLayout bottom_layout_first_image;
	private boolean isFromAlbum = false;
	private TextView cancel_top;
	private RelativeLayout rl_finish;
	private LinearLayout rl_back_btn;
	private String currentSessionKey;
	private IMService imService;
	private boolean isDongTai = false;
	private int choeseType;
	private String where;
	private String changeImage;

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		imServiceConnector.connect(this);
		setContentView(R.layout.tt_activity_first_image_grid);
		context = this;
		fromID = getIntent().getExtras().getInt("from", 0);
		flag = getIntent().getExtras().getInt("flag", 0);
		choeseType = getIntent().getExtras().getInt("choeseType", IMAGE);
		onlyOne = getIntent().getExtras().getBoolean("onlyOne", false);
		isDongTai = getIntent().getExtras().getBoolean("isDongTai", false);
		where = getIntent().getExtras().getString("where");
		changeImage = getIntent().getExtras().getString("changeImage");
		// Callers with fromID > 0 may pass their own limit in "number" (default
		// CTools.MAX_SELECT_IMAGE); chat callers are fixed at 9.
		if (fromID > 0) {
			selectMaxNum = getIntent().getExtras().getInt("number", CTools.MAX_SELECT_IMAGE);
		} else {
			currentSessionKey = getIntent().getExtras().getString("chat_session_key");
			selectMaxNum = 9;
		}

		initImageData();
		name = "所有照片";

		dataList = new ArrayList<>();
		getImages();

		initView();
		initAdapter();

		isNormalImage = false;

		EventBus.getDefault().register(this);
	}

	/**
	 * Any CLOSE_ACTIVITY event posted on the default EventBus closes this screen; registration
	 * happens at the end of onCreate and is undone in onDestroy.
	 */
	public void onEventMainThread(MessageEvent.Event e) {
		switch (e) {
			case CLOSE_ACTIVITY:
				LogHelper.e(TAG, "onEventMainThread: 关掉啦？");
				finish();
				break;
		}
	}

	/**
	 * dataList is handed to the adapter here, so the later clear and addAll in mmHandler change
	 * what the grid shows. The selection map is reset before the count label is first drawn.
	 */
	private void initAdapter() {
		adapter = new ImageGridAdapter(this, dataList, mHandler, 0);
		adapter.clear();
		adapter.setCanSelectMaxNum(selectMaxNum);
		adapter.setSelectMap(null);
		adapter.setFlag(flag);
		adapter.setDongTai(isDongTai);
		adapter.setOnlyOne(onlyOne);
		adapter.setAllItemOnClick(new ImageGridAdapter.allItemOnClick() {
			@Override
			public void allItemOnClick(ImageItem imageItem) {
				if (imageItem.isVideo()) {
					preview.setVisibility(View.INVISIBLE);
				} else {
					preview.setVisibility(View.VISIBLE);
				}
			}
		});
		// When "where" is set, the bottom bar and finish bar are hidden and each item click fires
		// the finish bar's click, so picking an item sends at once.
		if (where != null) {
			cancel_top.setVisibility(View.VISIBLE);
			rl_finish.setVisibility(View.GONE);
			bottom_layout_first_image.setVisibility(View.GONE);
			adapter.setItemOnClick(new ImageGridAdapter.itemOnClick() {
				@Override
				public void itemClick() {
					rl_finish.performClick();
				}
			});
		}
		setSendText(adapter.getSelectMap().size());
		// The adapter reports every change in selection count here, which keeps the send label and
		// its colours current.
		adapter.setTextCallback(new ImageGridAdapter.TextCallback() {
			public void onListen(int count) {
				setSendText(count);
			}
		});
		gridView.setAdapter(adapter);
		gridView.setOnScrollListener(onScrollListener);
	}

	private void initView() {
		gridView = (GridView) findViewById(R.id.gridview);
		progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
		progress_layout = (RelativeLayout) findViewById(R.id.progress_layout);
		loadingImageView = (ImageView) findViewById(R.id.loadingImageView);

		gridView.setSelector(new ColorDrawable(0));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.notifyDataSetChanged();
			}
		});

		title = (TextView) findViewById(R.id.base_fragment_title);
		// Names longer than 12 characters are cut to their first 11 plus "...", so a 15-character
		// name becomes 14 characters long; the fixed name set in onCreate is short enough to stay
		// unchanged.
		if (name.length() > 12) {
			name = name.substring(0, 11) + "...";
		}
		title.setText(name);

		leftBtn = (TextView) findViewById(R.id.back_btn);

		rl_back_btn = (LinearLayout) findViewById(R.id.rl_back_btn);
		// Opens PickPhotoActivity under request code 5 with the first item and the total count.
		// With an empty list this shows a toast instead, because dataList.get(0) would throw.
		rl_back_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (dataList.size() < 1) {
					ToastHelper.show(getString(R.string.not_found_album));
				} else {
					Intent pickIntent = new Intent(FirstImageGridActivity.this, PickPhotoActivity.class);
					pickIntent.putExtra("from", fromID);
					if (fromID > 0) {
						pickIntent.putExtra("number", selectMaxNum);
					} else {
						pickIntent.putExtra("chat_session_key", currentSessionKey);
					}
					Bundle b = new Bundle();
					/** avatar里面本来存放的是第一张图片 */
					b.putSerializable("img_avatar", (Serializable) dataList.get(0));
					b.putInt("img_size", dataList.size());
					b.putInt("flag", flag);
					b.putString("where", where);
					pickIntent.putExtra("bundle", b);
					startActivityForResult(pickIntent, 5);
				}
			}
		});

		cancel = (TextView) findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				adapter.setSelectMap(null);
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		finish = (TextView) findViewById(R.id.finish);

		finish.setText(fromID > 0 ? "完成" : "发送");

		tv_select_count = (TextView) findViewById(R.id.tv_select_count);

		rl_finish = (RelativeLayout) findViewById(R.id.rl_finish);
		cancel_top = (TextView) findViewById(R.id.cancel_top);
		cancel_top.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bottom_layout_first_image = (RelativeLayout) findViewById(R.id.bottom_layout_first_image);
		// Only acts when something is selected. It starts the loading animation before handleImage
		// hands the work to the thread pool; finishing happens later in sendHandler.
		rl_finish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (adapter.getSelectMap().size() > 0) {
					// 显示正在发送框
					progress_layout.setVisibility(View.VISIBLE);
					((AnimationDrawable) loadingImageView.getBackground()).start();
					handleImage();
				}
			}
		});
		preview = (TextView) findViewById(R.id.preview);
		// Opens the pager preview under request code 3; onActivityResult finishes this screen when
		// the preview returns RESULT_OK.
		preview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (adapter.getSelectMap().size() > 0) {
					Intent intent = new Intent(FirstImageGridActivity.this, PreviewImagePagerActivity.class);
					intent.putExtra("first", 0);
					intent.putExtra("isDongTai", isDongTai);
					startActivityForResult(intent, 3);
				} else {
					ToastHelper.show(getString(R.string.need_choose_images));
				}
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Clears the adapter's selection and the shared static views before the service and the
		// EventBus are released.
		setAdapterSelectedMap(null);
		imServiceConnector.disconnect(this);
		// QueryHandler is an inner class that holds this activity, so dropping the static
		// reference lets the next onCreate build a fresh handler tied to its own instance.
		mQueryHandler = null;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressUtil.stopProgressBar();
			}
		});

		EventBus.getDefault().unregister(this);

		super.onDestroy();
	}

	/**
	 * Static so that code holding no instance can refresh the label. With a selection of 3, the
	 * count badge shows "3", the finish text turns red and preview turns black; with 0, the badge
	 * is hidden and both turn grey.
	 */
	public static void setSendText(int selNum) {
		if (finish != null) {

			finish.setText(fromID > 0 ? "完成" : "发送");
			if (selNum == 0) {
				tv_select_count.setVisibility(View.GONE);
			} else {
				tv_select_count.setVisibility(View.VISIBLE);
				tv_select_count.setText(selNum + "");
			}
			if (selNum > 0) {
				finish.setTextColor(0xFFFF5858);
				preview.setTextColor(0xFF000000);
			} else {
				finish.setTextColor(0xFF7F7F7F);
				preview.setTextColor(0xFF7F7F7F);
			}
		}
	}

	/**
	 * For each key in the adapter's current selection, the selected flag becomes whether the new
	 * map holds that key; after that the adapter takes the new map and its size as the total. It
	 * then empties the selection and dataList and clears the static views; onDestroy calls it with
	 * null.
	 */
	public void setAdapterSelectedMap(Map<Integer, ImageItem> map) {
		if (adapter != null) {
			if (adapter.getSelectMap() == null) {
				adapter.notifyDataSetChanged();
				return;
			}
			Iterator<Integer> it = adapter.getSelectMap().keySet().iterator();
			if (map != null) {
				while (it.hasNext()) {
					int key = it.next().intValue();
					if (map.containsKey(key)) {
						// 选中
						adapter.updateSelectedStatus(key, true);
					} else {
						// 没的话 不选中
						adapter.updateSelectedStatus(key, false);
					}
				}
				adapter.setSelectMap(map);
				adapter.setSelectTotalNum(map.size());

			} else {
				while (it.hasNext()) {
					int key = it.next().intValue();
					adapter.updateSelectedStatus(key, false);
				}

				adapter.setSelectMap(null);
				adapter.setSelectTotalNum(0);
			}

			adapter.notifyDataSetChanged();
			adapter.getSelectMap().clear();
			if (dataList != null) {
				dataList.clear();
			}

			preview = null;
			finish = null;
			tv_select_count = null;
			System.gc();
		}
	}

	public static ImageGridAdapter getAdapter() {
		return adapter;
	}

	/**
	 * A finger going down unlocks the adapter, matching the unlock the scroll listener does when
	 * the grid settles; returning false lets the touch continue to other handlers.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				adapter.unlock();
				break;
		}
		return false;
	}

	// 通过媒体库异步查询图片（以及视频）
	private void getImages() {
		// The query runs only with external storage mounted; otherwise only a toast is shown.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			ToastHelper.show("存储卡不可用...");
		} else {
			// onCreate assigns dataList before calling this, so the loading dialog is shown only
			// if the list is still null.
			if (dataList == null) {
				dataList = new ArrayList<>();
				mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
			}
			// The query is posted 6 ms later on the query handler's thread. Its results arrive in
			// QueryHandler.onQueryComplete, newest rows first by _id.
			mQueryHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					String selection;
					if (choeseType == VIDEO_IMAGE) {
						selection = "media_type=1 OR media_type=3";
					} else {
						selection = "media_type=1";
					}
					Uri queryUri = MediaStore.Files.getContentUri("external");
					String[] projection = {"_data", "_display_name", "media_type", "_size", "_id", "duration", "_data"};
					mQueryHandler.startQuery(0, null, queryUri, projection, selection, null, "_id DESC");
				}
			}, 6L);
		}
	}

	/**
	 * Passed to the adapter; message 0 shows the selection-limit toast, which names selectMaxNum.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					ToastHelper.show("最多选择" + selectMaxNum + "张图片");
					break;
			}
		}
	};

	private ImageView loadingImageView;

	/**
	 * The adapter is locked while the grid is dragged or flung and unlocked once scrolling goes
	 * idle.
	 */
	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					adapter.unlock();
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					adapter.lock();
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					adapter.lock();
					break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		}
	};

	private HashSet<String> mDirPaths = new HashSet<>();
	int totalCount = 0;

	/**
	 * Message 0x0110 comes from onQueryComplete; it swaps the filtered results into the adapter's
	 * list and redraws the grid.
	 */
	private Handler mmHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0x0110:
					if (mProgressDialog != null) {
						mProgressDialog.dismiss();
					}
					if (tempCurDataList != null) {
						dataList.clear();
						dataList.addAll(tempCurDataList);
					}
					adapter.notifyDataSetChanged();
					break;
			}
		}

	};
	private long filter = 2000;
	/**
	 * Message 1234 comes from the handleImage callback once lastSendMap is filled. An empty map
	 * only stops the progress bar, and the screen stays open.
	 */
	private Handler sendHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1234:
					if (lastSendMap.size() == 0) {
						ProgressUtil.stopProgressBar();
					} else {
						List<ImageItem> itemList = null;
						ArrayList<String> imagePath = null;
						if (fromID > 0) {
							imagePath = new ArrayList<>();
						} else {
							itemList = new ArrayList<>();
						}
						Iterator<Integer> iter = lastSendMap.keySet().iterator();
						while (iter.hasNext()) {
							int position = iter.next();
							// Every sent item carries the screen-wide isNormalImage flag.
							lastSendMap.get(position).setIsNormal(isNormalImage);
							if (fromID > 0) {
								String path = lastSendMap.get(position).getImagePath();
								imagePath.add(path);
								// 视频的时长经 SelImageAdapter.videoTime 交给发布页，如预览的发送
								if (lastSendMap.get(position).isVideo()) {
									// With several videos selected, each later one overwrites this
									// value.
									SelImageAdapter.videoTime = lastSendMap.get(position).getTime() + "";
								}
							} else {
								ImageItem imgItem = lastSendMap.get(position);
								itemList.add(imgItem);
							}
						}
						// 为视频准备首帧图片，并记录宽高与方向
						if (itemList != null && itemList.size() > 0) {
							for (Iterator<ImageItem> itor = itemList.iterator(); itor.hasNext(); ) {
								ImageItem i = itor.next();
								if (i.isVideo()) {

									// The first-frame image lives under
									// FileUtil.dirVideoFirstImagePath, named from the video path
									// by getFileName, so a video sent again reuses its saved
									// frame.
									String fileFullName = FileUtil.dirVideoFirstImagePath + getFileName(i.getVideoPath());
									String rotation;
									int videoWidth;
									int videoHeight;
									// A cached frame only needs its bounds decoded for the size;
									// otherwise the video's own metadata gives the size and the
									// frame at 1 microsecond is saved for next time.
									if (FileUtil.isFileExist(fileFullName)) {
										// 用于保存图片的宽和高
										BitmapFactory.Options o = new BitmapFactory.Options();
										// 设置只是解码图片的边距，此操作目的是度量图片的实际宽度和高度

										o.inJustDecodeBounds = true;
										BitmapFactory.decodeFile(fileFullName, o);
										videoWidth = o.outWidth;
										videoHeight = o.outHeight;
									} else {
										MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
										mediaMetadataRetriever.setDataSource(i.getImagePath());
										videoHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
										videoWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
										Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(1);
										try {
											mediaMetadataRetriever.release();
										} catch (java.io.IOException e) {
											e.printStackTrace();
										}
										if (bitmap != null) {
											FileUtil.saveBitmap(bitmap, fileFullName);
										}
									}

									// Landscape video is marked "1" and anything else "0"; for
									// example 1920x1080 gives "1", and a square 720x720 gives "0".
									if (videoWidth > videoHeight) {
										rotation = "1";
									} else {
										rotation = "0";
									}
									// From here on the item's image path points at the frame jpg,
									// not at the video; the size is stored as strings.
									i.setImagePath(fileFullName);
									i.setRotation(rotation);
									i.setVideoWidth(String.valueOf(videoWidth));
									i.setVideoHeight(String.valueOf(videoHeight));
								}
							}
						}

						// Path mode returns only the paths in "img_url"; chat mode posts the full
						// items as a SelectEvent and returns RESULT_OK with no data.
						if (fromID > 0) {
							Intent intent = new Intent();
							intent.putExtra("img_url", imagePath);
							setResult(RESULT_OK, intent);
						} else {
							EventBus.getDefault().post(new SelectEvent(itemList));
							setResult(RESULT_OK, null);
						}
						FirstImageGridActivity.setSendText(0);
						finish();
					}

					break;
			}
		}
	};

	/**
	 * Takes the text between the last "/" and the last "." and adds ".jpg", so
	 * "/sdcard/DCIM/clip.mp4" becomes "clip.jpg". A dot must follow the last slash, or substring
	 * throws.
	 */
	public static String getFileName(String url) {
		int index = url.lastIndexOf("/");
		int lastIndex = url.lastIndexOf(".");
		return url.substring(index + 1, lastIndex) + ".jpg";
	}

	private ProgressDialog mProgressDialog;

	// 处理媒体库查询结果，筛选出可用的图片和视频
	private final class QueryHandler extends AsyncQueryHandler {
		public QueryHandler(ContentResolver cr) {
			super(cr);
		}

		@Override
		@SuppressWarnings("deprecation")
		protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
			super.onQueryComplete(token, cookie, cursor);
			if (cursor == null) {
				return;
			}
			Cursor mCursor = cursor;
			int i = 1;
			List<ImageItem> tempDataList = new ArrayList<>();
			// Each row must have a non-empty path, must not be a chat-sticker drawable and, if it
			// is a video, must end in lowercase "mp4". The file must still exist, and videos must
			// also last over 1000 ms.
			while (mCursor.moveToNext()) {

				String path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
				int id = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
				int mediaType = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE));
				mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
				String bluckName = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));

				if (TextHelper.isEmpty(path)) continue;

				// 滤掉drawable里的资源(聊天中表情的原图)
				if (bluckName != null
						&& !bluckName.isEmpty() && bluckName.startsWith("/zip_drawable_"))
					continue;

				if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
					String endStr = bluckName.substring(bluckName.lastIndexOf(".") + 1,
							bluckName.length());
					if (!endStr.equals("mp4")) {
						continue;
					}
				}
				ImageItem imageFloder = new ImageItem();
				if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
					long time = mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
					String videoImage = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));

					imageFloder.setVideo(true);
					imageFloder.setTime(time);

					imageFloder.setImagePath(path);
					imageFloder.setVideoPath(videoImage);

					// The id counter starts at 1 and is incremented before use, so the first row
					// that gets this far has id "2"; rows that later fail the existence check
					// still use up a number.
					imageFloder.setImageId((++i) + "");
					imageFloder.setMediaID(id);
				} else {
					imageFloder.setVideo(false);
					imageFloder.setImagePath(path);
					imageFloder.setImageId((++i) + "");
					imageFloder.setMediaID(id);
				}
				// 校验文件是否存在
				if (FileUtil.isFileExist(imageFloder.getImagePath())) {
					/** 滤掉播放时长小于一秒的视频 */
					if (imageFloder.isVideo()) {
						if (imageFloder.getTime() > 1000L) {
							tempDataList.add(imageFloder);
						}
					} else {
						tempDataList.add(imageFloder);
					}
				} else {
					LogHelper.e("文件是否存在: ", "不存在了" + imageFloder.getImagePath());
				}
			}
			mCursor.close();

			mDirPaths = null;

			// The results go into a field so the UI handler can copy them into dataList; the local
			// list is only scratch space.
			if (tempCurDataList == null) {
				tempCurDataList = new ArrayList<>();
			}
			tempCurDataList.clear();
			tempCurDataList.addAll(tempDataList);
			tempDataList.clear();
			mmHandler.sendEmptyMessage(0x0110);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (adapter != null) {
				setSendText(adapter.getSelectMap().size());
			}
			if (requestCode == 3) {
				if (fromID > 0) {
					setResult(RESULT_OK, data);
				}
				finish();
			} else if (requestCode == 5) {
				if (fromID > 0 && data != null) {
					setResult(RESULT_OK, data);
				} else {
					setResult(RESULT_CANCELED);
				}
				finish();
			} else {
				finish();
			}
		} else if (resultCode == RESULT_CANCELED) {
			if (requestCode == 3) {
				if (adapter != null) {
					setSendText(adapter.getSelectMap().size());
					adapter.notifyDataSetChanged();
				}

			}
			leftBtn.setText("返回");
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	public void initImageData() {
		if (mQueryHandler == null) {
			mContentResolver = getApplicationContext().getContentResolver();
			mQueryHandler = new QueryHandler(mContentResolver);
		}
	}

	/**
	 * The selection is copied into a LinkedHashMap so the background callback keeps the adapter's
	 * order and is not affected by later taps.
	 */
	public void handleImage() {
		if (adapter.getSelectMap().size() > 0) {
			final Map<Integer, ImageItem> selectedMap = new LinkedHashMap<>(adapter.getSelectMap());
			ThreadPool.getInstance().handImage(new ThreadPool.ThreadCallBack() {
				@Override
				public void callBack() {
					// lastSendMap is static and cleared at the start of each run. Each item is
					// stored under its grid position, including videos and normal images, which go
					// in unchanged.
					Iterator<Integer> iter = selectedMap.keySet().iterator();
					lastSendMap.clear();
					while (iter.hasNext()) {
						int position = iter.next();
						ImageItem imgItem = selectedMap.get(position);
						if (!imgItem.isVideo()) {

							String path = imgItem.getImagePath();

							// 用于保存图片的宽和高
							BitmapFactory.Options newOpts = new BitmapFactory.Options();
							// 设置只是解码图片的边距，此操作目的是度量图片的实际宽度和高度
							newOpts.inJustDecodeBounds = true;
							BitmapFactory.decodeFile(path, newOpts);
							int curWidth = newOpts.outWidth;
							int curHeight = newOpts.outHeight;
							// Only images more than three times taller than wide, or wider than
							// tall, are fully decoded and cropped. For example 100x400 is cropped
							// because 300 < 400, while 100x300 is kept as it is.
							if (curWidth * 3 < curHeight || curHeight * 3 < curWidth) {
								newOpts.inJustDecodeBounds = false;
								Bitmap bitmap1 = BitmapFactory.decodeFile(path, newOpts);
								// A tall image is cropped toward a 1:3 shape. If it is under 100
								// px wide, it is scaled to 100 px wide with the same ratio, so an
								// 80x240 crop becomes 100x300. The result is saved at quality 90
								// to CTools.getCutPath and recorded with setCatImagePath.
								if (curWidth * 3 < curHeight) {
									Bitmap temp1 = CTools.imageCrop(bitmap1, curWidth,
											curHeight, 1, 3, true);

									// 检测图片宽度
									if (curWidth < 100) {
										int n_tempw = 100;
										int temp_w = temp1.getWidth();
										int temp_h = temp1.getHeight();
										int n_temph = n_tempw * temp_h
												/ temp_w;
										Bitmap temp2 = CTools.scaleImage(temp1, n_tempw,
												n_temph);
										String lastPath = CTools.getCutPath(path);
										BitmapHelper.saveBitmapToLocalStorage(temp2, lastPath, 90);
										imgItem.setCatImagePath(lastPath);
										if (temp2 != null & !temp2.isRecycled()) {
											temp2.recycle();
										}
									} else {
										String lastPath = CTools.getCutPath(path);
										BitmapHelper.saveBitmapToLocalStorage(temp1, lastPath, 90);
										imgItem.setCatImagePath(lastPath);
										if (temp1 != null & !temp1.isRecycled()) {
											temp1.recycle();
										}
									}
								} else if (curHeight * 3 < curWidth) {
									Bitmap temp1 = CTools.imageCrop(bitmap1, curWidth,
											curHeight, 3, 1, true);
									// 检测图片高度
									if (curHeight < 100) {
										int n_tempw = 100;
										int temp_w = temp1.getWidth();
										int temp_h = temp1.getHeight();
										int n_temph = n_tempw * temp_h / temp_w;
										Bitmap temp2 = CTools.scaleImage(temp1, n_tempw,
												n_temph);
										String lastPath = CTools.getCutPath(path);
										BitmapHelper.saveBitmapToLocalStorage(temp2, lastPath, 90);
										imgItem.setCatImagePath(lastPath);
										if (temp2 != null && !temp2.isRecycled()) {
											temp2.recycle();
										}
									} else {
										String lastPath = CTools.getCutPath(path);
										BitmapHelper.saveBitmapToLocalStorage(temp1, lastPath, 90);
										imgItem.setCatImagePath(lastPath);
										if (temp1 != null && !temp1.isRecycled()) {
											temp1.recycle();
										}
									}
								}
							}
						}
						lastSendMap.put(position, imgItem);
					}
					// Handing the result to sendHandler puts the Intent, EventBus and finish steps
					// back on the thread that owns that handler.
					sendHandler.sendEmptyMessage(1234);
				}
			});
		} else {
			ToastHelper.show(getString(R.string.need_choose_images));
		}
	}

	/**
	 * Static and insertion-ordered, so the items keep the order they were selected in; handleImage
	 * fills it and sendHandler reads it.
	 */
	public static Map<Integer, ImageItem> lastSendMap = new LinkedHashMap<>();

	private IMServiceConnector imServiceConnector = new IMServiceConnector() {
		@Override
		public void onIMServiceConnected() {
			// A connection that yields no service is treated as fatal and throws at once.
			imService = imServiceConnector.getIMService();
			if (imService == null) {
				throw new RuntimeException("#connect imservice success,but is null");
			}
		}

		@Override
		public void onServiceDisconnected() {
			// do nothing
		}
	};
}
