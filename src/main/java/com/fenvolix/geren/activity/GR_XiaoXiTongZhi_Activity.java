/*
 * Shows three message-notification switches (sound, vibration, content preview) backed by the IM
 * service's configuration store. onCreate binds to the IM service; once connected, the store is
 * handed to CheckboxConfigHelper_W, the check boxes are bound to it under the "Global" key, and
 * the server's settings are then fetched and applied both to the boxes and to the store. The order
 * matters: getData writes into configSp, which is only set in the connect callback.
 */
package com.fenvolix.geren.activity;

import android.view.View;
import android.widget.CheckBox;

import com.core.utils.LogHelper;
import com.brivazo.tt.DB.sp.ConfigurationSp;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.ui.helper.CheckboxConfigHelper_W;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class GR_XiaoXiTongZhi_Activity extends MyBaseFragmentActivity{
	
	/**
	 * Ties each check box to a dimension of the configuration store.
	 */
	CheckboxConfigHelper_W checkBoxConfiger = new CheckboxConfigHelper_W();
	private CheckBox notificationGotSoundCheckBox;// 铃声提醒
	private CheckBox notificationGotVibrationCheckBox;// 振动
	private CheckBox notifyTishiNeiRongCheckBox;// 通知...
	private IMServiceConnector imServiceConnector = new IMServiceConnector() {
		@Override
		public void onIMServiceConnected() {
			LogHelper.d("config#onIMServiceConnected");
			IMService imService = imServiceConnector.getIMService();
			// Without a service the boxes are never bound and the server settings are never
			// fetched.
			if (imService == null) {
				return;
			}
			
			configSp = imService.getConfigSp();
			checkBoxConfiger.init(configSp);
			
			initOptions();
		}

		@Override
		public void onServiceDisconnected() {
		}
	};
	private ConfigurationSp configSp;
	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.gr_xiaoxitongzhi_activity);
		imServiceConnector.connect(this);
	}
	
	private void getData(){
		//获取服务器的数据
		FenvoLixRequest.getInstance().GetMsgSetting(new HttpBack() {
			@Override
			public void success(String object) {
				try {
					JSONObject jsonObject = new JSONObject(object);
					String status = jsonObject.getString("status");
					// Only status "0" applies the values; for each field "1" means on and anything
					// else off.
					if ("0".equals(status)) {
						// getString throws if a key is absent, so a reply missing any of these
						// fields changes nothing.
						String noReadMgsAlert = jsonObject.getString("noReadMgsAlert");
						String voice = jsonObject.getString("voice");
						String shock = jsonObject.getString("shock");
						String deplayMsgContent = jsonObject.getString("deplayMsgContent");
						
						notificationGotSoundCheckBox.setChecked("1".equals(voice));
						notificationGotVibrationCheckBox.setChecked("1".equals(shock));
						notifyTishiNeiRongCheckBox.setChecked("1".equals(deplayMsgContent));
						
						// Mirrors the server values into the local store as well as into the
						// boxes.
						configSp.setCfg("Global", ConfigurationSp.CfgDimension.SOUND, "1".equals(voice));
						configSp.setCfg("Global", ConfigurationSp.CfgDimension.VIBRATION, "1".equals(shock));
						configSp.setCfg("Global", ConfigurationSp.CfgDimension.TISHINEIRONG, "1".equals(deplayMsgContent));
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				 
			}
			@Override
			public void failed(String object) {
				
			}
			@Override
			public void finish() {
				
			}
		});
	}
	
	private void initOptions() {
		notificationGotSoundCheckBox = (CheckBox) findViewById(R.id.notifyGotSoundCheckBox);
		notificationGotVibrationCheckBox = (CheckBox) findViewById(R.id.notifyGotVibrationCheckBox);
		notifyTishiNeiRongCheckBox = (CheckBox) findViewById(R.id.notifyTishiNeiRongCheckBox);
		
		checkBoxConfiger.initCheckBox(notificationGotSoundCheckBox, "Global",
				ConfigurationSp.CfgDimension.SOUND);
		checkBoxConfiger.initCheckBox(notificationGotVibrationCheckBox,
				"Global", ConfigurationSp.CfgDimension.VIBRATION);
		checkBoxConfiger.initCheckBox(notifyTishiNeiRongCheckBox,
				"Global", ConfigurationSp.CfgDimension.TISHINEIRONG);
		getData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinds the connection opened in onCreate.
		imServiceConnector.disconnect(this);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Only the back row is handled; other views fall through.
	 */
	public void onMyClick(View view) {
		switch (view.getId()) {// 退出
			case R.id.rl_back:
				finish();
				break;
			default:
				break;
		}
	}
}
