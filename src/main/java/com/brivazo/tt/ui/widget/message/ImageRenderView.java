/*
 * Renders an image bubble in a chat list, for messages this user sent and for messages received.
 * The static inflater creates the view, and onFinishInflate captures its child views and the box
 * size of rl_message_info; render handles sent messages and msgSuccess handles received ones. Both
 * walk the same fallback chain: the stored path, then the cached original, then the cached
 * thumbnail, and finally a thumbnail download. They scale the bubble's shared layout params to fit
 * the box and store the result on the message in paramsWidth and paramsHeight. The two listeners
 * report taps and download results back to the owner, and both should be set before rendering
 * starts.
 */
package com.brivazo.tt.ui.widget.message;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.entity.ImageMessage;
import com.brivazo.tt.ui.widget.MGProgressbar;
import com.brivazo.tt.utils.FileUtil;
import com.fenvolix.app.activity.R;
import com.fenvolix.videoplayer.MyDownLoadBack;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.FileLoadUtil;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

public class ImageRenderView extends BaseMsgRenderView {
	/**
	 * Overlay drawn over the image; it receives all taps and long presses, and the handlers it
	 * calls change between render and msgFailure.
	 */
	private ImageView iv_zhezhao;
	private View messageLayout;
	private ImageView iv_message;
	private ImageView iv_message_thumb;
	private RelativeLayout rl_message_info;
	private MGProgressbar imageProgress;

	private BtnImageListener btnImageListener;
	/**
	 * Box size the layout gave rl_message_info, read once after inflation. Every sizing pass
	 * resets linearParams to this box before scaling, so a view reused for another message never
	 * shrinks further from an earlier result.
	 */
	private int originParamsWidth;
	private int originParamsHeight;

	/**
	 * Download callbacks for the owner: loadThumbSuccess fires after a thumbnail download, and
	 * onLoadComplete or onLoadFailed after loadImage. The calls have no null check, so a listener
	 * has to be set before any download can finish.
	 */
	public interface ImageLoadListener {
		/** 下载完成 **/
		public void onLoadComplete(String downloadUrl);

		public void onLoadFailed();

		public void loadThumbSuccess();
	}

	/**
	 * Tap callbacks from the overlay: onMsgSuccess for a normal tap, onMsgFailure once msgFailure
	 * has run, and onLongMsg, whose return value becomes the long-click result.
	 */
	public interface BtnImageListener {
		public boolean onLongMsg();

		public void onMsgFailure();

		public void onMsgSuccess();
	}

	public ImageRenderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Picks the mine or other layout and inflates it without attaching, leaving the caller to add
	 * it to the list. The cast requires that layout's root to be an ImageRenderView.
	 */
	public static ImageRenderView inflater(Context context,
			ViewGroup viewGroup, boolean isMine) {
		int layout = isMine ? R.layout.tt_mine_image_message_item
				: R.layout.tt_other_image_message_item;
		ImageRenderView view = (ImageRenderView) LayoutInflater.from(context)
				.inflate(layout, viewGroup, false);
		view.setMine(isMine);
		view.setParentView(viewGroup);
		return view;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		messageLayout = findViewById(R.id.message_layout);
		imageProgress = (MGProgressbar) findViewById(R.id.tt_image_progress);
		imageProgress.setShowText(false);
		rl_text_message_touch = (RelativeLayout) findViewById(R.id.rl_text_message_touch);
		rl_message_info = (RelativeLayout) findViewById(R.id.rl_message_info);
		iv_message = (ImageView) findViewById(R.id.message_image_cur);
		iv_message_thumb = (ImageView) findViewById(R.id.message_image_cur_thumb);
		iv_zhezhao = (ImageView) findViewById(R.id.iv_zhezhao_cur);
		// The same params object stays live on rl_message_info, so every later write to
		// linearParams.width or linearParams.height resizes the bubble directly.
		linearParams = (RelativeLayout.LayoutParams) rl_message_info
				.getLayoutParams();
		originParamsWidth = linearParams.width;
		originParamsHeight = linearParams.height;
	}

	Handler handler = new Handler();
	RelativeLayout.LayoutParams linearParams;
	RelativeLayout rl_text_message_touch;

	@Override
	public void render(final MessageEntity messageEntity, UserEntity user,
			final Context ctx) {
		super.render(messageEntity, user, ctx);
		// Only sent messages get an image here; for received ones render just wires the overlay,
		// and msgSuccess loads the image.
		if (isMine == true) {
			final ImageMessage imsg = (ImageMessage) messageEntity;
			String path = imsg.getPath();
			final String url = imsg.getUrl();
			if ((path != null && !path.isEmpty())
					|| (url != null && !url.isEmpty())) {
				// All three locations come from the URL: the cached original, the remote thumbnail
				// address, and the local file the thumbnail is cached in or downloaded to.
				String localPath = CTools.getLoclaPathByUrlOriginal(url);
				String thumbdUrl = CTools.getThumbImage_1(url);
				final String loaclThumPath = CTools.getLoclaPathByUrl(url);
				imageProgress.hideProgress();
				// With no local path, only a thumbnail can be shown, either from its cache or by
				// downloading it.
				if (path == null || path.isEmpty()) {
					if (FileUtil.isFileExist(loaclThumPath)) {
						// A value of -1 means no size has been computed for this message yet. Once
						// set, the stored size is reused, so the image file is not measured again
						// on each bind.
						if (imsg.paramsWidth != -1 && imsg.paramsHeight != -1) {
							linearParams.width = imsg.paramsWidth;
							linearParams.height = imsg.paramsHeight;
						} else {
							String width_height = CTools
									.imageSize(loaclThumPath);
							String whs[] = width_height.split(",");
							int ww = Integer.parseInt(whs[0]);
							int hh = Integer.parseInt(whs[1]);
							// Example with a 300x400 box: a 600x300 image takes the else branch,
							// so scale is 300/600 = 0.5 and the bubble becomes 300x150. A 300x900
							// image scales by 400/900, giving about 133x400.
							linearParams.width = originParamsWidth;
							linearParams.height = originParamsHeight;
							float scale = (float) originParamsWidth / ww;
							// A square image falls into the else branch and keeps the full box
							// width, with the height scaled to match.
							if (ww < hh) {
								scale = (float) originParamsHeight / hh;
								linearParams.width = (int) (ww * scale);
							} else {
								linearParams.height = (int) (hh * scale);
							}
							imsg.paramsWidth = linearParams.width;
							imsg.paramsHeight = linearParams.height;
						}
						ImageUtil.showMsgThumbImage(loaclThumPath, iv_message);
					} else {
						ImageUtil.showMsgThumbImage("", iv_message);
						// Status 0 means not started, 1 means downloading and 2 means done. The
						// guard stops a rebind from starting a second download. A failed download
						// leaves the status at 1, so later renders do not retry it.
						if (imsg.getLoadThumbStatue() == 0) {
							imsg.setLoadThumbStatue(1);
							FileLoadUtil.getInstance().downLoadFile_1(
									loaclThumPath, thumbdUrl,
									new MyDownLoadBack() {

										@Override
										public void success(String fileName) {
											imsg.setLoadThumbStatue(2);
											ImageUtil.showMsgThumbImage(
													loaclThumPath, iv_message);
											// This branch shows the downloaded thumbnail itself
											// before notifying the owner.
											imageLoadListener.loadThumbSuccess();

										}

										@Override
										public void fail() {
											rl_text_message_touch
													.setVisibility(View.VISIBLE);
											iv_message
													.setImageResource(R.drawable.temp_normal);

										}
									});
						}
					}
				} else {
					// The crop decision is made at most once per message. Once the URL's trailing
					// size shows one side more than three times the other, needCat becomes 1 and
					// is saved. Otherwise it stays 0 and is checked again on the next render.
					boolean needCat = false;
					if (imsg.getNeedCat() == 0) {
						if (url != null && !url.isEmpty()) {
							int[] size = parseTrailingSize(url);
							if (size != null) {
								int ww = size[0];
								int hh = size[1];
								if (ww * 3 < hh || ww > hh * 3) {
									needCat = true;
								}
							}
						}
						if (needCat == true) {
							imsg.setNeedCat(1);
							// save to db;
							DBInterface.instance().insertOrUpdateMessage(imsg);
						}
					}
					// The cut image from getCutPath is only measured for the bubble size; the full
					// file at path is what gets displayed.
					if (FileUtil.isFileExist(path)) {
						String curPath;
						if (imsg.getNeedCat() == 1) {
							curPath = CTools.getCutPath(path);
						} else {
							curPath = path;
						}
						if (imsg.paramsWidth != -1 && imsg.paramsHeight != -1) {
							linearParams.width = imsg.paramsWidth;
							linearParams.height = imsg.paramsHeight;
						} else {
							String width_height = CTools.imageSize(curPath);
							String whs[] = width_height.split(",");
							int ww = Integer.parseInt(whs[0]);
							int hh = Integer.parseInt(whs[1]);
							linearParams.width = originParamsWidth;
							linearParams.height = originParamsHeight;
							float scale = (float) originParamsWidth / ww;
							if (ww < hh) {
								scale = (float) originParamsHeight / hh;
								linearParams.width = (int) (ww * scale);
							} else {
								linearParams.height = (int) (hh * scale);
							}
							imsg.paramsWidth = linearParams.width;
							imsg.paramsHeight = linearParams.height;
						}
						ImageUtil.showMsgNormalImageDI(path, iv_message);

					} else if (FileUtil.isFileExist(localPath)) {
						String curPath;
						// From here on, path points at the cached original, so both the cut path
						// used for measuring and the displayed image come from the download cache.
						path = localPath;
						if (imsg.getNeedCat() == 1) {
							curPath = CTools.getCutPath(path);
						} else {
							curPath = path;
						}
						if (imsg.paramsWidth != -1 && imsg.paramsHeight != -1) {
							linearParams.width = imsg.paramsWidth;
							linearParams.height = imsg.paramsHeight;
						} else {

							String width_height = CTools.imageSize(curPath);
							String whs[] = width_height.split(",");
							int ww = Integer.parseInt(whs[0]);
							int hh = Integer.parseInt(whs[1]);
							linearParams.width = originParamsWidth;
							linearParams.height = originParamsHeight;
							float scale = (float) originParamsWidth / ww;
							if (ww < hh) {
								scale = (float) originParamsHeight / hh;
								linearParams.width = (int) (ww * scale);
							} else {
								linearParams.height = (int) (hh * scale);
							}
							imsg.paramsWidth = linearParams.width;
							imsg.paramsHeight = linearParams.height;
						}
						ImageUtil.showMsgNormalImageDI(path, iv_message);
					} else if (FileUtil.isFileExist(loaclThumPath)) {
						// Only the thumbnail is on disk, so its size drives the bubble and it
						// stands in for the full image.
						if (imsg.paramsWidth != -1 && imsg.paramsHeight != -1) {
							linearParams.width = imsg.paramsWidth;
							linearParams.height = imsg.paramsHeight;
						} else {

							String width_height = CTools
									.imageSize(loaclThumPath);
							String whs[] = width_height.split(",");
							int ww = Integer.parseInt(whs[0]);
							int hh = Integer.parseInt(whs[1]);
							linearParams.width = originParamsWidth;
							linearParams.height = originParamsHeight;
							float scale = (float) originParamsWidth / ww;
							if (ww < hh) {
								scale = (float) originParamsHeight / hh;
								linearParams.width = (int) (ww * scale);
							} else {
								linearParams.height = (int) (hh * scale);
							}
							imsg.paramsWidth = linearParams.width;
							imsg.paramsHeight = linearParams.height;
						}
						ImageUtil.showMsgThumbImage(loaclThumPath, iv_message);
					} else {
						ImageUtil.showMsgThumbImage("", iv_message);

						// Unlike the path-empty branch, success here does not show the thumbnail
						// itself; it relies on loadThumbSuccess to make the owner refresh the row.
						if (imsg.getLoadThumbStatue() == 0) {
							imsg.setLoadThumbStatue(1);
							FileLoadUtil.getInstance().downLoadFile_1(
									loaclThumPath, thumbdUrl,
									new MyDownLoadBack() {

										@Override
										public void success(String fileName) {
											imsg.setLoadThumbStatue(2);
											imageLoadListener.loadThumbSuccess();
										}

										@Override
										public void fail() {
											rl_text_message_touch
													.setVisibility(View.VISIBLE);
											iv_message
													.setImageResource(R.drawable.temp_normal);
										}
									});
						}
					}
				}
			} else {
				// With neither a path nor a URL there is nothing to show, and returning here also
				// skips wiring the overlay listeners below.
				return;
			}
		}

		// Normal tap handler; msgFailure later replaces it with the failure handler.
		iv_zhezhao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (btnImageListener != null) {
					btnImageListener.onMsgSuccess();
				}

			}
		});
		iv_zhezhao.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				// Without a listener, the long press is not consumed.
				return btnImageListener != null ? btnImageListener.onLongMsg()
						: false;
			}
		});
	}

	@Override
	public void setClickEnabled(boolean isRelayoutEnable) {
		super.setClickEnabled(isRelayoutEnable);
		// The two flags are inverse: while relayout clicking is enabled the image itself stops
		// taking clicks, which leaves them to whatever super.setClickEnabled enables.
		if (isRelayoutEnable)
			iv_message.setClickable(false);
		else
			iv_message.setClickable(true);
	}

	/**
	 * 处理消息发送失败的情况
	 * 
	 * @param entity
	 *            db对象
	 */
	public void msgFailure(MessageEntity entity) {
		super.msgFailure(entity);
		// After a failed send, a tap asks the owner to handle the failure, for example a resend.
		// This handler has no null check, so btnImageListener must be set beforehand.
		iv_zhezhao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				btnImageListener.onMsgFailure();
			}
		});
		iv_zhezhao.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				return btnImageListener != null ? btnImageListener.onLongMsg()
						: false;
			}
		});
		if (FileUtil
				.isFileExist((((ImageMessage) entity).getPath()))) {
			String localImageUrl = "file://"
					+ ((ImageMessage) entity).getPath();
			ImageUtil.showMsgThumbImage(localImageUrl, iv_message);
		} else {
			ImageUtil.showMsgThumbImage(((ImageMessage) entity).getUrl(),
					iv_message);
		}
		imageProgress.hideProgress();
	}

	/**
	 *
	 * 收到的消息，图片异常
	 * 
	 * @param entity
	 *            db对象
	 */
	public void msgStatusError(MessageEntity entity) {
		super.msgStatusError(entity);
		imageProgress.hideProgress();
	}

	/**
	 * @param entity
	 *            db对象
	 */
	public void msgSendinging(MessageEntity entity) {
		super.msgSendinging(entity);
		// loadingProgressBar and messageFailed are inherited from BaseMsgRenderView; the spinner
		// is shown and the failure mark hidden while sending.
		loadingProgressBar.setVisibility(View.VISIBLE);
		messageFailed.setVisibility(View.INVISIBLE);
	}

	@Override
	public void msgSuccess(final MessageEntity entity) {
		super.msgSuccess(entity);
		// Received messages only; sent ones were already drawn by render.
		if (isMine == false) {
			final ImageMessage imsg = (ImageMessage) entity;
			this.invalidate();
			String path = imsg.getPath();
			final String url = imsg.getUrl();

			// Unlike render, this requires a URL, because a received image without one has nothing
			// to fall back on.
			if (url != null && !url.isEmpty()) {
				String localPath = CTools.getLoclaPathByUrlOriginal(url);
				String thumbdUrl = CTools.getThumbImage_1(url);
				final String loaclThumPath = CTools.getLoclaPathByUrl(url);
				imageProgress.hideProgress();
				if (path == null || path.isEmpty()) {
					if (FileUtil.isFileExist(loaclThumPath)) {
						if (imsg.paramsWidth != -1 && imsg.paramsHeight != -1) {
							linearParams.width = imsg.paramsWidth;
							linearParams.height = imsg.paramsHeight;
						} else {
							String width_height = CTools
									.imageSize(loaclThumPath);
							String whs[] = width_height.split(",");
							final int ww[] = { Integer.parseInt(whs[0]) };
							final int hh[] = { Integer.parseInt(whs[1]) };
							// original size is encoded in the url as ..._width_height.ext
							final int[] urlSize = parseUrlSize(url);
							// A usable aspect ratio takes the normal scaling path. Example:
							// 640x2000 fails the test because 640*3 = 1920 < 2000, so it goes to
							// the crop path. 640x1500 passes the test, and so does a URL without a
							// parsable size.
							if (urlSize == null
									|| (urlSize[0] * 3 >= urlSize[1]
									&& urlSize[1] * 3 >= urlSize[0])) {
								linearParams.width = originParamsWidth;
								linearParams.height = originParamsHeight;
								float scale = (float) originParamsWidth / ww[0];
								if (ww[0] < hh[0]) {
									scale = (float) originParamsHeight / hh[0];
									linearParams.width = (int) (ww[0] * scale);
								} else {
									linearParams.height = (int) (hh[0] * scale);
								}
								imsg.paramsWidth = linearParams.width;
								imsg.paramsHeight = linearParams.height;
							} else {
								// too high or too wide: size of the cropped image
								final int curWidth = urlSize[0];
								final int curHeight = urlSize[1];
								// The one-element arrays let the callback below overwrite the
								// size, since an anonymous class can only capture final locals.
								ww[0] = curWidth;
								hh[0] = curHeight;
								// The else branch guarantees exactly one side is more than three
								// times the other, so exactly one crop branch inside the callback
								// runs. The sizes it writes land whenever ThreadPool runs it.
								ThreadPool.getInstance().handData(
										"ImageMessageDetailFagment-showNormalImage",
										new ThreadPool.ThreadCallBack() {

											@Override
											public void callBack() {
												if (curWidth * 3 < curHeight) {
													String split2[] = CTools
															.imageCrop1(curWidth, curHeight, 1, 3)
															.split(",");
													// A crop narrower than 100 is rescaled to width 100,
													// with the height kept proportional. Example: a
													// 90x400 crop gives n_temph = 100*400/90 = 444.
													if (curWidth < 100) {
														int temp_w = Integer.parseInt(split2[0]);
														int temp_h = Integer.parseInt(split2[1]);
														int n_tempw = 100;
														int n_temph = n_tempw * temp_h / temp_w;
														String split3[] = CTools
																.scaleImage1(temp_w, temp_h, n_tempw, n_temph)
																.split(",");
														ww[0] = Integer.parseInt(split3[0]);
														hh[0] = Integer.parseInt(split3[1]);
													} else {
														ww[0] = Integer.parseInt(split2[0]);
														hh[0] = Integer.parseInt(split2[1]);
													}
												} else if (curHeight * 3 < curWidth) {
													String split2[] = CTools
															.imageCrop1(curWidth, curHeight, 3, 1)
															.split(",");
													if (curHeight < 100) {
														int temp_w = Integer.parseInt(split2[0]);
														int temp_h = Integer.parseInt(split2[1]);
														int n_tempw = 100;
														int n_temph = n_tempw * temp_h / temp_w;
														String split3[] = CTools
																.scaleImage1(temp_w, temp_h, n_tempw, n_temph)
																.split(",");
														// Any value starting with "0" is read as 1, which
														// keeps a zero width or height out of the divisor in
														// the scale step below.
														ww[0] = Integer.parseInt(split3[0].startsWith("0") ? "1" : split3[0]);
														hh[0] = Integer.parseInt(split3[1].startsWith("0") ? "1" : split3[1]);
													} else {
														ww[0] = Integer.parseInt(split2[0].startsWith("0") ? "1" : split2[0]);
														hh[0] = Integer.parseInt(split2[1].startsWith("0") ? "1" : split2[1]);
													}
												}
												// Same fit-to-box scaling as elsewhere, applied to
												// the cropped size instead of the thumbnail file's
												// size.
												linearParams.width = originParamsWidth;
												linearParams.height = originParamsHeight;
												float scale = (float) originParamsWidth / ww[0];
												if (ww[0] < hh[0]) {
													scale = (float) originParamsHeight / hh[0];
													linearParams.width = (int) (ww[0] * scale);
												} else {
													linearParams.height = (int) (hh[0] * scale);
												}
												imsg.paramsWidth = linearParams.width;
												imsg.paramsHeight = linearParams.height;
											}
										});
							}
						}
						// The thumbnail is shown right after the crop job is submitted, without
						// waiting for it.
						ImageUtil.showMsgThumbImage(loaclThumPath, iv_message);
					} else {
						ImageUtil.showMsgThumbImage("", iv_message);
						if (imsg.getLoadThumbStatue() == 0) {
							imsg.setLoadThumbStatue(1);
							// The spinner is shown only for this received-message download; the
							// loader's callbacks here do not hide it.
							imageProgress.showProgress();
							FileLoadUtil.getInstance().downLoadFile_1(
									loaclThumPath, thumbdUrl,
									new MyDownLoadBack() {

										@Override
										public void success(String fileName) {
											imsg.setLoadThumbStatue(2);
											imageLoadListener.loadThumbSuccess();

										}

										@Override
										public void fail() {
											rl_text_message_touch
													.setVisibility(View.VISIBLE);
											iv_message
													.setImageResource(R.drawable.temp_normal);

										}
									});
						}
					}
				} else {
					// The rest mirrors render's branch for a message with a local path: the crop
					// decision, then the path, cached original, cached thumbnail and download
					// fallbacks.
					boolean needCat = false;
					if (imsg.getNeedCat() == 0) {
						if (url != null && !url.isEmpty()) {
							int[] size = parseTrailingSize(url);
							if (size != null) {
								int ww = size[0];
								int hh = size[1];
								if (ww * 3 < hh || ww > hh * 3) {
									needCat = true;
								}
							}
						}
						if (needCat == true) {
							imsg.setNeedCat(1);
							// save to db;
							DBInterface.instance().insertOrUpdateMessage(imsg);
						}
					}
					if (FileUtil.isFileExist(path)) {
						String curPath;
						if (imsg.getNeedCat() == 1) {
							curPath = CTools.getCutPath(path);
						} else {
							curPath = path;
						}
						if (imsg.paramsWidth != -1 && imsg.paramsHeight != -1) {
							linearParams.width = imsg.paramsWidth;
							linearParams.height = imsg.paramsHeight;
						} else {
							String width_height = CTools.imageSize(curPath);
							String whs[] = width_height.split(",");
							int ww = Integer.parseInt(whs[0]);
							int hh = Integer.parseInt(whs[1]);
							linearParams.width = originParamsWidth;
							linearParams.height = originParamsHeight;
							float scale = (float) originParamsWidth / ww;
							if (ww < hh) {
								scale = (float) originParamsHeight / hh;
								linearParams.width = (int) (ww * scale);
							} else {
								linearParams.height = (int) (hh * scale);
							}
							imsg.paramsWidth = linearParams.width;
							imsg.paramsHeight = linearParams.height;
						}
						ImageUtil.showMsgNormalImageDI(path, iv_message);

					} else if (FileUtil.isFileExist(localPath)) {
						String curPath;
						path = localPath;
						if (imsg.getNeedCat() == 1) {
							curPath = CTools.getCutPath(path);
						} else {
							curPath = path;
						}
						if (imsg.paramsWidth != -1 && imsg.paramsHeight != -1) {
							linearParams.width = imsg.paramsWidth;
							linearParams.height = imsg.paramsHeight;
						} else {

							String width_height = CTools.imageSize(curPath);
							String whs[] = width_height.split(",");
							int ww = Integer.parseInt(whs[0]);
							int hh = Integer.parseInt(whs[1]);
							linearParams.width = originParamsWidth;
							linearParams.height = originParamsHeight;
							float scale = (float) originParamsWidth / ww;
							if (ww < hh) {
								scale = (float) originParamsHeight / hh;
								linearParams.width = (int) (ww * scale);
							} else {
								linearParams.height = (int) (hh * scale);
							}
							imsg.paramsWidth = linearParams.width;
							imsg.paramsHeight = linearParams.height;
						}
						ImageUtil.showMsgNormalImageDI(path, iv_message);
					} else if (FileUtil.isFileExist(loaclThumPath)) {
						if (imsg.paramsWidth != -1 && imsg.paramsHeight != -1) {
							linearParams.width = imsg.paramsWidth;
							linearParams.height = imsg.paramsHeight;
						} else {

							String width_height = CTools
									.imageSize(loaclThumPath);
							String whs[] = width_height.split(",");
							int ww = Integer.parseInt(whs[0]);
							int hh = Integer.parseInt(whs[1]);
							linearParams.width = originParamsWidth;
							linearParams.height = originParamsHeight;
							float scale = (float) originParamsWidth / ww;
							if (ww < hh) {
								scale = (float) originParamsHeight / hh;
								linearParams.width = (int) (ww * scale);
							} else {
								linearParams.height = (int) (hh * scale);
							}
							imsg.paramsWidth = linearParams.width;
							imsg.paramsHeight = linearParams.height;
						}
						ImageUtil.showMsgThumbImage(loaclThumPath, iv_message);
					} else {
						ImageUtil.showMsgThumbImage("", iv_message);

						if (imsg.getLoadThumbStatue() == 0) {
							imsg.setLoadThumbStatue(1);
							FileLoadUtil.getInstance().downLoadFile_1(
									loaclThumPath, thumbdUrl,
									new MyDownLoadBack() {

										@Override
										public void success(String fileName) {
											imsg.setLoadThumbStatue(2);
											imageLoadListener.loadThumbSuccess();
										}

										@Override
										public void fail() {
											rl_text_message_touch
													.setVisibility(View.VISIBLE);
											iv_message
													.setImageResource(R.drawable.temp_normal);
										}
									});
						}
					}
				}
			}

		}
	}

	private ImageLoadListener imageLoadListener;

	/**
	 * Reads the size from the second and third underscore-separated fields, counted from the
	 * front, and strips any extension from the third. Example: "pic_640_2000.jpg" gives [640,
	 * 2000]. A non-numeric field or a non-positive value gives null.
	 */
	private static int[] parseUrlSize(String url) {
		String split[] = url.split("_");
		if (split.length < 3) {
			return null;
		}
		String h = split[2];
		int dot = h.indexOf('.');
		if (dot >= 0) {
			h = h.substring(0, dot);
		}
		try {
			int width = Integer.parseInt(split[1]);
			int height = Integer.parseInt(h);
			return width > 0 && height > 0 ? new int[] { width, height } : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Reads the last two underscore-separated fields before the final dot. Example:
	 * "pic_640_2000.jpg" gives [640, 2000]. It returns null when there is no dot, fewer than two
	 * fields, or a non-numeric field.
	 */
	private static int[] parseTrailingSize(String url) {
		int index = url.lastIndexOf(".");
		if (index < 0) {
			return null;
		}
		String urls[] = url.substring(0, index).split("_");
		if (urls.length < 2) {
			return null;
		}
		try {
			return new int[] { Integer.parseInt(urls[urls.length - 2]),
					Integer.parseInt(urls[urls.length - 1]) };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public void setBtnImageListener(BtnImageListener btnImageListener) {
		this.btnImageListener = btnImageListener;
	}

	public void setImageLoadListener(ImageLoadListener imageLoadListener) {
		this.imageLoadListener = imageLoadListener;
	}

	/**
	 * Downloads the full image at url to a .jpg file. The path is saved first so later renders
	 * find it on disk, then the owner is notified with the same url.
	 */
	public void loadImage(final String url, final ImageMessage imgMesg) {

		CTools.downLoadFile(url, ".jpg", true, new MyDownLoadBack() {

			@Override
			public void success(String fileName) {
				// 1.更新数据库中ImageMessage的path
				imgMesg.setPath(fileName);
				// Persisting the path is what lets the next render take the local-file branch
				// instead of the thumbnail.
				DBInterface.instance().insertOrUpdateMessage(imgMesg);
				imageProgress.hideProgress();
				// 2.通知监听者加载完成
				imageLoadListener.onLoadComplete(url);
			}

			@Override
			public void fail() {
				imageProgress.hideProgress();
				imageLoadListener.onLoadFailed();
			}

		});

	}

	public View getMessageLayout() {
		return messageLayout;
	}

	public ImageView getIv_zhezhao() {
		return iv_zhezhao;
	}

	public MGProgressbar getImageProgress() {
		return imageProgress;
	}

	public boolean isMine() {
		return isMine;
	}

	public void setMine(boolean isMine) {
		this.isMine = isMine;
	}

	public ViewGroup getParentView() {
		return parentView;
	}

	public void setParentView(ViewGroup parentView) {
		this.parentView = parentView;
	}
}
