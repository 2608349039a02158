/*
 * Parses a JSON object into four string lists: picture thumbnails, original pictures, video files
 * and video snapshots. The lists are paired by index, so entry i in one list belongs with entry i
 * in its partner. newInstance always sets all four lists, even when parsing fails, so getters
 * return empty lists rather than null after it runs.
 */
package com.fenvolix.mianshi.beans;

import com.core.utils.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Pic_Mov_No_Bean implements Serializable {
	private ArrayList<String> ImgPhoto;// 图片
	private ArrayList<String> originImgPhoto;// 原始图片
	private ArrayList<String> VideoPhoto;// 视频
	private ArrayList<String> VideoPhoto_T;// 视频的截图

	/**
	 * Images are read before videos. If "ImgPhoto" is missing, the exception skips the video loop
	 * too, and all lists stay empty.
	 */
	public static Pic_Mov_No_Bean newInstance(String content) {
		Pic_Mov_No_Bean qiuZhiJianLiDefaultBean = new Pic_Mov_No_Bean();
		ArrayList<String> PhotoList = new ArrayList<String>();
		ArrayList<String> originPhotoList = new ArrayList<String>();
		ArrayList<String> VideoList = new ArrayList<String>();
		ArrayList<String> VideoList_T = new ArrayList<String>();

		try {
			JSONObject jsonObject = new JSONObject(content);

			JSONArray PhotoJA = jsonObject.getJSONArray("ImgPhoto");
			for (int i = 0; i < PhotoJA.length(); i++) {
				JSONObject js2 = PhotoJA.getJSONObject(i);
				// Both image lists get one entry per element, keeping them the same length. A
				// missing key adds "" rather than skipping, so the pairing holds.
				PhotoList.add(js2.optString("thumb_path"));
				originPhotoList.add(js2.optString("original_path"));
			}

			JSONArray VideoJA = jsonObject.getJSONArray("VideoPhoto");
			for (int i = 0; i < VideoJA.length(); i++) {
				JSONObject js2 = VideoJA.getJSONObject(i);
				// The key order is reversed from the image loop: VideoPhoto gets "original_path"
				// and VideoPhoto_T gets "thumb_path".
				VideoList.add(js2.optString("original_path"));
				VideoList_T.add(js2.optString("thumb_path"));
			}

		} catch (Exception e) {
			LogHelper.e("devlog", "QiYeAllBean" + e.toString());
			e.printStackTrace();
		}
		// The setters run after the try block, so a failed parse still leaves the bean with
		// non-null, possibly partly filled lists.
		qiuZhiJianLiDefaultBean.setImgPhoto(PhotoList);
		qiuZhiJianLiDefaultBean.setOriginImgPhoto(originPhotoList);
		qiuZhiJianLiDefaultBean.setVideoPhoto(VideoList);
		qiuZhiJianLiDefaultBean.setVideoPhoto_T(VideoList_T);
		return qiuZhiJianLiDefaultBean;
	}

	public ArrayList<String> getVideoPhoto_T() {
		return VideoPhoto_T;
	}

	public void setVideoPhoto_T(ArrayList<String> videoPhoto_T) {
		VideoPhoto_T = videoPhoto_T;
	}

	public ArrayList<String> getImgPhoto() {
		return ImgPhoto;
	}

	public void setImgPhoto(ArrayList<String> imgPhoto) {
		ImgPhoto = imgPhoto;
	}

	public ArrayList<String> getVideoPhoto() {
		return VideoPhoto;
	}

	public void setVideoPhoto(ArrayList<String> videoPhoto) {
		VideoPhoto = videoPhoto;
	}

	public ArrayList<String> getOriginImgPhoto() {
		return originImgPhoto;
	}

	public void setOriginImgPhoto(ArrayList<String> originImgPhoto) {
		this.originImgPhoto = originImgPhoto;
	}
}
