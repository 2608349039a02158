/*
 * Static helpers that convert dp to pixels and turn times into strings; none of them keep state.
 */
package com.brivazo.tt.ui.helper.audio;

import android.content.Context;

import java.text.SimpleDateFormat;

public class Utils {
	
	/**
	 * 根据手机的分辨率将dp转为px
	 * @param context  上下文
	 */
	public static int dp2px(Context context, float dip) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
		// 28px.
		return  (int) (dip * density + 0.5f) ;
	}

	/**
	 * 当前时间
	 */
	public static String getCurrentTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(System.currentTimeMillis());
	}
	
	/**
	 * 格式化时间
	 */
	public static String long2String(long time) {
		// 换算成秒
		int ms =  (int)time / 1000;
		// The cast applies before dividing, so time is cut to int first; minutes are not capped,
		// so 3,725,000 ms gives "62:05".
		int m = ms / 60;
		int s = ms % 60;
		String mString = m < 10 ? ("0" + m) : "" + m;
		String sString = s < 10 ? ("0" + s) : "" + s;
		return mString + ":" + sString;
	}
	
	public static String formatTime(Long ms) {  
        
        Integer ss = 1000;  
        Integer mi = ss * 60;  
        Integer hh = mi * 60;  
        Integer dd = hh * 24;  
    
       // Larger units are removed first: 90,061,000 ms gives "1d1h1′1″"; zero units are skipped,
       // so under 1000 ms returns an empty string.
       Long day = ms / dd;  
       Long hour = (ms - day * dd) / hh;  
       Long minute = (ms - day * dd - hour * hh) / mi;  
       Long second = (ms - day * dd - hour * hh - minute * mi) / ss;  
        
       StringBuffer sb = new StringBuffer();  
       if(day > 0) {  
           sb.append(day+"d");  
       }  
       if(hour > 0) {  
           sb.append(hour+"h");  
       }  
       if(minute > 0) {  
           sb.append(minute+"′");  
       }  
       if(second > 0) {  
           sb.append(second+"″");  
       }  
       return sb.toString();  
    } 
}
