/*
 * Shows the user's anonymous profile: nickname, position and avatar. It first fills the views from
 * values cached in H_Util, then again from the server each time the screen resumes. getData fills
 * the same views from the getNiMingInfo reply, stores the current anonymous position id in
 * dConfig.curNiMingId, and keeps the avatar URL in curAvatar. onMyClick sends taps to closing the
 * screen, to opening the avatar full screen through imageBrower, or to opening
 * GR_SheZhiNiMingXinXi_Activity. Because onResume fetches again, returning from that settings
 * screen reloads the shown values.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class GR_NiMingXinXi_Activity extends MyBaseFragmentActivity {

    private TextView tv_nicheng, tv_xitong, tv_zhiwei;
    private ImageView iv_touxiang;
    private String curAvatar = "";

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gr_nimingxinxi_activity);
        tv_nicheng = (TextView) findViewById(R.id.tv_nicheng);
        tv_xitong = (TextView) findViewById(R.id.tv_xitongmoren);
        tv_zhiwei = (TextView) findViewById(R.id.tv_zhiwei);
        iv_touxiang = (ImageView) findViewById(R.id.riv_touxiang);

        // Cached values fill the views at once, so the screen is not blank while the request
        // started in onResume is still running.
        tv_nicheng.setText(H_Util.getNM_Name());
        tv_zhiwei.setText(H_Util.getNM_Position());
        ImageUtil.showThumbImage(H_Util.getNM_Avatar(), iv_touxiang);

        // The default marker stays hidden until a server reply says, through is_default, whether
        // to show it.
        tv_xitong.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the data each time the user comes back,
        // for example after editing it in the settings screen.
        getData();
    }

    private void getData() {
        FenvoLixRequest.getInstance().getNiMingInfo(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String ava = jsonObject.optString("photo");
                    String positionId = jsonObject.optString("postionId");
                    // An empty or "0" position id both become -1 in the shared dConfig field. Any
                    // other value is parsed as an int. A non-numeric one throws, and the catch
                    // below swallows it, so the name, marker, position and avatar views keep their
                    // previous values.
                    if (positionId.isEmpty() || "0".equals(positionId)) {
                        dConfig.curNiMingId = -1;
                    } else {
                        dConfig.curNiMingId = Integer.parseInt(positionId);
                    }
                    tv_nicheng.setText(String.format("%s", jsonObject.optString("name")));
                    // The marker shows only when is_default is exactly "0"; a missing key yields
                    // an empty string and hides it.
                    if ("0".equals(jsonObject.optString("is_default"))) {
                        tv_xitong.setVisibility(View.VISIBLE);
                    } else {
                        tv_xitong.setVisibility(View.GONE);
                    }
                    tv_zhiwei.setText(String.format("%s", jsonObject.optString("postionName")));
                    // curAvatar is what imageBrower opens, so an empty photo value keeps the
                    // full-screen view from opening.
                    curAvatar = jsonObject.optString("photo");
                    ImageUtil.showThumbImage("" + jsonObject.optString("photo"), iv_touxiang);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void finish() {

            }
        });
    }

    public void onMyClick(View v) {
        // Taps that H_Util.isFastClick flags are dropped before any case runs.
        if (!H_Util.isFastClick()) {
            switch (v.getId()) {
                case R.id.rl_back://返回
                    finish();
                    break;
                case R.id.riv_touxiang:
                    imageBrower();
                    break;
                case R.id.rl_shezhinimingxinxi:
                    Intent haoyouyanzheng = new Intent(this, GR_SheZhiNiMingXinXi_Activity.class);
                    startActivity(haoyouyanzheng);
                    break;

            }
        }
    }

    public void imageBrower() {
        // curAvatar is set only by a successful reply, so nothing opens until then. Once it is
        // set, a one-item URL list with index 0 is passed to ImagePagerActivity.
        if (!curAvatar.isEmpty()) {
            ArrayList<String> url_temp = new ArrayList<>();
            url_temp.add(curAvatar);
            Intent intent = new Intent(this, ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", url_temp);
            intent.putExtra("image_index", 0);
            startActivity(intent);
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
        }
    }
}
