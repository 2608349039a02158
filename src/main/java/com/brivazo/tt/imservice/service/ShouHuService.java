/*
 * Runs as an Android service that does no work of its own: it refuses binding, promotes itself to
 * the foreground when created, asks to be restarted if killed, and starts itself again when
 * destroyed.
 */
package com.brivazo.tt.imservice.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenvolix.app.activity.R;

public class ShouHuService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	 @Override
	 public void onCreate() {   super.onCreate(); 
		 // The third argument sets the notification's timestamp 50 seconds ahead of now.
		 Notification foregroundNotification = new Notification(R.drawable.logo_red, "快捷招聘", System.currentTimeMillis()+50000); 
		 foregroundNotification.flags = Notification.FLAG_ONGOING_EVENT; 
		 foregroundNotification.flags |= Notification.FLAG_NO_CLEAR; 
		 foregroundNotification.flags |= Notification.FLAG_FOREGROUND_SERVICE; 
		 startForeground(1, foregroundNotification); 
	 } 
	 @Override
	 public int onStartCommand(Intent intent, int flags, int startId) {
	  return START_STICKY; 
	 } //如果Service被终止,当资源再次充足时会自动运行在onStartCommand中,传入参数为null, 
	 @Override
	 public void onDestroy() {
		 // 被销毁时重新启动自身
		 Intent i =new Intent();
		 i.setClass(this, ShouHuService.class);
		 startService(i);
	 } 

}
