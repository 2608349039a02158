/*
 * Runs a single-image flow: pick from the in-app gallery or take a photo, then crop it and decode
 * the result. Activities are launched from either an Activity context or a Fragment.
 * doHandlerPhoto starts the picker (request code fromPic) or the camera (fromCmr, which writes to
 * photoUri). From the result handler, the caller then calls cropPic with the picker's data, or
 * cropCmr after a photo. Both paths send a crop intent under fromCrop, and that intent points
 * photoUri at a new output file. getCropBitmap decodes photoUri after the crop returns, so
 * photoUri is the state shared between these steps.
 */
package com.fenvolix.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.core.utils.LogHelper;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;

import java.io.File;
import java.util.ArrayList;

public class CropPicUtils_H {
	

	/**
	 * Aspect ratio passed to the crop intent as aspectX and aspectY; 1:1 unless a constructor sets
	 * other values.
	 */
	private int sX = 1, sY = 1;
	private Uri photoUri;
	/**
	 * Request codes for the three launched activities. doHandlerPhoto treats any position other
	 * than fromPic as the camera.
	 */
	private int fromCrop, fromPic, fromCmr;
	/**
	 * The constructors set exactly one of context and fragment; a null context selects the
	 * fragment path everywhere. The context is cast to Activity when launching, so it must be one.
	 */
	private Context context;
	private Fragment fragment;

	public CropPicUtils_H(Context context, int fromCmr, int fromPic,
			int fromCrop) {
		this.context = context;
		this.fromCmr = fromCmr;
		this.fromPic = fromPic;
		this.fromCrop = fromCrop;
		sX = 1;
		sY = 1;
	}

	public CropPicUtils_H(Context context, int fromCmr, int fromPic,
			int fromCrop, int sX, int sY) {
		this.context = context;
		fragment = null;
		this.fromCmr = fromCmr;
		this.fromPic = fromPic;
		this.fromCrop = fromCrop;
		this.sX = sX;
		this.sY = sY;
	}

	public CropPicUtils_H(Fragment fragment, int fromCmr, int fromPic,
			int fromCrop, int sX, int sY) {
		this.fragment = fragment;
		context = null;
		this.fromCmr = fromCmr;
		this.fromPic = fromPic;
		this.fromCrop = fromCrop;
		this.sX = sX;
		this.sY = sY;
	}
	

	/**
	 * 获取图片
	 */
	public Bitmap getCropBitmap(int maxSize) {

		Bitmap bitmap = null;
		if (photoUri != null) {
			// Returns null while photoUri is unset. Otherwise it decodes photoUri through
			// H_Util.getCompressImage with maxSize, using the fragment's activity when no context
			// was given.
			bitmap=context == null ? H_Util.getCompressImage(
					fragment.getActivity(), photoUri,maxSize) : H_Util
					.getCompressImage(context, photoUri,maxSize);
		}
		return bitmap;
	}

	/**
	 * 拍照裁剪图片
	 */
	public void cropCmr() {
		LogHelper.i("拍照-裁剪图片");
		Intent intent = new Intent("com.android.camera.action.CROP");
		// setIntentParams reads the current photoUri as the crop input before replacing it, so
		// after a photo the captured file is what gets cropped.
		setIntentParams(intent);
		if (context == null) {
			fragment.startActivityForResult(intent, fromCrop);
		} else {
			((Activity) context).startActivityForResult(intent, fromCrop);
		}
	}

	/**
	 * 剪裁本地图片
	 */
	public void cropPic(Intent data) {
			if (data != null) {
				LogHelper.i("本地图片-裁剪图片");

				ArrayList<String> mGridData = new ArrayList<>();

				// The picker returns its chosen paths under "img_url". Only the first path is
				// cropped, and an empty list does nothing.
				mGridData = data.getStringArrayListExtra("img_url");
				if (mGridData.size() > 0) {
					// Stores the picked file as photoUri and then runs the same crop step as the
					// camera path.
					cropImageUriByTakePhoto(Uri.fromFile(new File(mGridData
							.get(0))));
				}
			}else{
				LogHelper.i("本地图片-data位空");
			}
	}

	private void cropImageUriByTakePhoto(Uri uri) {
		setPhotoUri(uri);
		cropCmr();
	}

	private Uri getPhotoUri() {
		return photoUri;
	}

	private void setPhotoUri(Uri photoUri) {
		this.photoUri = photoUri;
	}

	/**
	 * 拍照或者选择相册
	 * 
	 * @param position
	 */
	public void doHandlerPhoto(int position) {

		try {
			if (position == fromPic) {
				
				if (context == null) {

					Intent intent = new Intent(fragment.getActivity(),
							FirstImageGridActivity.class);

					// Both branches send the same extras to FirstImageGridActivity; only the
					// component that starts it differs.
					intent.putExtra("type", 772);
					intent.putExtra("from", 1);
					intent.putExtra("isDongTai", true);
					intent.putExtra("number",1);
					
					fragment.startActivityForResult(intent, fromPic);
					
				}else{
					Intent intent = new Intent(context,FirstImageGridActivity.class);

					intent.putExtra("type", 772);
					intent.putExtra("from", 1);
					intent.putExtra("isDongTai", true);
					intent.putExtra("number",1);
					
					
					((Activity) context).startActivityForResult(intent, fromPic);
				}
				
			} else {
				// The camera starts only when external storage is mounted; otherwise nothing is
				// launched and no result comes back.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// The capture target is H_Util.getFilePath() plus "FenvoLix", the current
						// millisecond count and ".jpg". The same photoUri is later used as the
						// crop input.
						photoUri = Uri.fromFile(new File(H_Util.getFilePath(),
								"FenvoLix" + String.valueOf(System.currentTimeMillis())+ ".jpg"));
						
						
						intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
						intent.putExtra("return-data", true);
						
						if (context==null) {
							fragment.startActivityForResult(intent, fromCmr);
						} else {
							((Activity) context).startActivityForResult(intent, fromCmr);
						}
						
						
					}
				}
			
			
		} catch (Exception e) {

			// Any exception while building or launching an intent is only logged, so the caller
			// receives no activity result.
			LogHelper.i("HandlerPicError","处理图片出现错误");
		
		}
	}

	private void setIntentParams(Intent intent) {
		// The input is set from the previous photoUri before the reassignment below. Reversing
		// this order would make the crop read from its own empty output file.
		intent.setDataAndType(photoUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", sX);
		intent.putExtra("aspectY", sY);
		intent.putExtra("noFaceDetection", true); // no face detection
		intent.putExtra("scale", true);
		// With return-data false, the cropped image does not come back in the intent; it is
		// written to EXTRA_OUTPUT and read later through getCropBitmap.
		intent.putExtra("return-data", false);

		// The new output name from H_Util.getFileName(".jpg") is appended directly to
		// H_Util.getFilePath() with no added separator.
		photoUri = Uri.fromFile(new File(H_Util.getFilePath()
				+ H_Util.getFileName(".jpg")));

		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());

	}
}
