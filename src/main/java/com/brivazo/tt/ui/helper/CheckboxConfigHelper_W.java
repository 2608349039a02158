/*
 * Binds a checkbox to a stored boolean setting: it shows the stored value and, on each click,
 * sends three global notification flags to the server, then either saves or reverts the box
 * depending on the reply. init must run before initCheckBox, or both steps return early and the
 * box stays unbound. The listener reads its three flags under the "Global" key whatever key the
 * box was given, while saving and reverting use the box's own key and dimension.
 */
package com.brivazo.tt.ui.helper;

import android.view.View;
import android.widget.CheckBox;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.sp.ConfigurationSp;
import com.fenvolix.app.activity.R;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckboxConfigHelper_W {
    /**
     * Set only through init; while it is null, configCheckBox logs and returns and
     * handleCheckBoxChanged attaches no listener.
     */
    private ConfigurationSp configMgr;

    public void init(ConfigurationSp configMgr){
        this.configMgr = configMgr;
    }

    /**
     * The listener is attached before the initial setChecked, but setChecked does not fire an
     * OnClickListener, so showing the stored value sends no request.
     */
    public void initCheckBox(CheckBox checkBox,String key, final ConfigurationSp.CfgDimension dimension){
        handleCheckBoxChanged(checkBox, key, dimension);
        configCheckBox(checkBox, key, dimension);
    }

    /**
     * @param checkBox
     * @param dimension
     * @Description 初始化checkbox显示
     */
    private void configCheckBox(CheckBox checkBox, String key,
            final ConfigurationSp.CfgDimension dimension) {
        if (configMgr == null) {
            LogHelper.e("config#configMgr is null");
            return;
        }

        // The key and dimension together select which stored flag decides the box's initial state.
        boolean shouldCheck = configMgr.getCfg(key,dimension);
        LogHelper.d(String.format("config#%s is set %s",
                dimension, shouldCheck));
        checkBox.setChecked(shouldCheck);
    }

    /**
     * @param checkBox
     * @param dimension
     * @Description 处理checkbox的点击事件
     */
    private void handleCheckBoxChanged(final CheckBox checkBox,final String key,
            final ConfigurationSp.CfgDimension dimension) {
        if (checkBox == null || configMgr == null) {
            return;
        }

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three flags are read fresh on every click, so each request reflects the
                // storage at that moment rather than the boxes on screen.
                boolean voice = configMgr.getCfg("Global", ConfigurationSp.CfgDimension.SOUND);
                boolean vibrtion = configMgr.getCfg("Global", ConfigurationSp.CfgDimension.VIBRATION);
                boolean tishinetrong = configMgr.getCfg("Global", ConfigurationSp.CfgDimension.TISHINEIRONG);
                String isVoice = voice ? "" : "";
                String isvibrtion = vibrtion ? "" : "";
                String istishinetrong = tishinetrong ? "" : "";
                // the clicked option is sent with its stored value flipped, the others as stored
                switch (v.getId()){
                    case R.id.notifyGotSoundCheckBox:
                        // Worked case: with sound stored true, vibration false and content true, a
                        // click on the sound box sends "0", "0", "1".
                        isVoice = voice ? "0" : "1";
                        isvibrtion = vibrtion ? "1" : "0";
                        istishinetrong = tishinetrong ? "1" : "0";
                        break;
                    case R.id.notifyGotVibrationCheckBox:
                        isVoice = voice ? "1" : "0";
                        isvibrtion = vibrtion ? "0" : "1";
                        istishinetrong = tishinetrong ? "1" : "0";
                        break;
                    case R.id.notifyTishiNeiRongCheckBox:
                        isVoice = voice ? "1" : "0";
                        isvibrtion = vibrtion ? "1" : "0";
                        istishinetrong = tishinetrong ? "0" : "1";
                        break;
                }
                // The three strings go in the order sound, vibration, content, and the reply
                // arrives through the callbacks below.
                FenvoLixRequest.getInstance().setSessionTop_glob(new HttpBack() {
                    @Override
                    public void failed(String str) {
                        // A network failure undoes the toggle the click caused by restoring the
                        // box from storage.
                        checkBox.setChecked(configMgr.getCfg(key, dimension));
                    }

                    @Override
                    public void success(String str) {
                        LogHelper.e("istop", str);
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            // optString yields an empty string when status is absent, so a reply
                            // without it is handled as success.
                            String status = jsonObject.optString("status");
                            if ("1".equals(status)) {
                                ToastHelper.show("设置失败");
                                checkBox.setChecked(configMgr.getCfg(key, dimension));
                            } else {
                                // The stored flag takes the box's state at response time, not its
                                // state when the request was sent; when status is "1" the box is
                                // reset to the stored value.
                                configMgr.setCfg(key, dimension, checkBox.isChecked());
                            }
                        } catch (JSONException e) {
                            // An unparseable reply changes neither storage nor the box, which can
                            // leave the box showing a state that differs from the stored one.
                            e.printStackTrace();
                        }
                    }

                    // Nothing happens here; all handling lives in failed and success.
                    @Override
                    public void finish() {
                    }
                }, isVoice, isvibrtion, istishinetrong);

            }
        });
    }

}
