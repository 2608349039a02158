/*
 * Runs the main settings screen: it shows the autoplay mode label and the cache size, and opens
 * the settings sub-screens. Autoplay and account security are opened for a result with codes 10011
 * and 10012, which onActivityResult tells apart. Clearing the cache is confirmed in a dialog and
 * then handed to TaskHelper. Logging out resets the stored login fields, runs cleanup on a new
 * thread and schedules message 1 on exitHandler 3000 ms later. That message releases the socket,
 * zeroes the badge, opens NavigationActivity and broadcasts CTools.EXIT_ALL_NAVI.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.core.beans.MenuBean;
import com.core.utils.TaskHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.friend_subscribe.tools.UserInfoCachesHelper;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.other.LocationHtil;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.textview.MTextView;

import java.util.Arrays;

import me.leolin.shortcutbadger.ShortcutBadger;

public class GR_SheZhi_Activity extends MyBaseFragmentActivity {
    /**
     * Sent under the key "closeAll" with the EXIT_ALL_NAVI broadcast, so receivers can tell the
     * close-all request came from this screen.
     */
    public static final int CLOSE_ALL_FROM_SHE_ZHI = 0x78;
    /**
     * Filled from view tv_xuanze_result by GR_SheZhi_Activity_ViewBinding; the field name does not
     * match the id.
     */
    @BindView(R.id.tv_xuanze_result)
    public TextView tv_auto_play_result;
    @BindView(R.id.tv_tongji_result)
    public TextView tv_tongji_result;

    /**
     * onCreate never calls setContentView, so this layout has to supply the views that the bound
     * fields refer to.
     */
    @Override
    protected int setLayoutRes() {
        return R.layout.gr_shezhi_activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This mode-to-label mapping is repeated in onActivityResult, so both copies must change
        // together; an unknown value keeps the layout's text.
        switch (CTools.videoAutoSetType){
            case 0:
                tv_auto_play_result.setText("3G/4G和WiFi");
                break;
            case 1:
                tv_auto_play_result.setText("仅WiFi");
                break;
            case 2:
                tv_auto_play_result.setText("关闭");
                break;
        }
        // onResume runs after this and shows dConfig.curHuanCun in the cache label.
        CTools.getHuanCun();
    }

    /**
     * Handles the delayed logout message 1 and also serves as the timer for hiding the progress
     * bar after the cache is cleared.
     */
    private Handler exitHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                //退出后清空未读消息角标
                stopProgressBar();
                // The socket is released and the badge is set to zero before NavigationActivity
                // starts, and its static flags are reset first so the new instance sees them
                // cleared.
                MessageSorketManager.getInstance().release();
                CTools.unreadMesNum=0;
                ShortcutBadger.applyCount(getApplicationContext(), CTools.unreadMesNum);
                NavigationActivity.isShouldReLogin=false;
                NavigationActivity.isonPause=false;
                startActivity(new Intent(GR_SheZhi_Activity.this, NavigationActivity.class));
                Intent intent1=new Intent(CTools.EXIT_ALL_NAVI);
                intent1.putExtra("closeAll",CLOSE_ALL_FROM_SHE_ZHI);
                sendBroadcast(intent1);
                finish();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again each time the screen comes back, so the size label shows whatever string
        // curHuanCun currently holds.
        tv_tongji_result.setText(dConfig.curHuanCun);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, for example when the autoplay screen is left
        // with its back row.
        if(resultCode==RESULT_OK){
            if(requestCode==10011){
                switch (CTools.videoAutoSetType){
                    case 0:
                        tv_auto_play_result.setText("3G/4G和WiFi");
                        break;
                    case 1:
                        tv_auto_play_result.setText("仅WiFi");
                        break;
                    case 2:
                        tv_auto_play_result.setText("关闭");
                        break;
                    default:
                        break;
                }
            }else if(requestCode==10012){
               // A successful return from account security is passed up: this screen also returns
               // RESULT_OK and closes.
               setResult(RESULT_OK);
                finish();
            }
        }
    }

    public void onMyClick(View v) {
        if (!H_Util.isFastClick()) {
            switch (v.getId()) {
                case R.id.rl_back:
                    finish();
                    break;
                case R.id.rl_vedio_auto_play://视频自动播放
                   Intent setVedioAutoType=new Intent(this,GR_SetVedioAutoPlayActivity.class);
                    // The result code 10011 sent back from here is what makes onActivityResult
                    // rebuild the autoplay label.
                    startActivityForResult(setVedioAutoType,10011);
                    break;
                case R.id.rl_nimingxinxi://匿名设置
                    Intent nimingxinxi = new Intent(this, GR_NiMingXinXi_Activity.class);
                    startActivity(nimingxinxi);
                    break;
                case R.id.rl_xiaoxitongzhi:// 消息通知
                    Intent xiaoxitongzhi = new Intent(this,
                            GR_XiaoXiTongZhi_Activity.class);
                    startActivity(xiaoxitongzhi);
                    break;
                case R.id.rl_yinsi:// 隐私
                    Intent yinsi = new Intent(this, GR_YinSi_Activity.class);
                    startActivity(yinsi);
                    break;
                case R.id.rl_clear_huancun:// 清除缓存
                    showClearDialog();
                    break;
                case R.id.rl_yijianfankui:// 意见反馈
                    Intent fankui = new Intent(this, FanKuiActivity.class);
                    startActivity(fankui);
                    break;
                case R.id.rl_guanyuweipin:// 关于weipin
                    startActivity(new Intent(this, AboutActivity.class));
                    break;
                case R.id.rl_tuichudenglu:
                    exitApp();
                    break;
                case R.id.rl_zhanghaoanquan://账号安全设置
                    Intent zhanghaoanquan = new Intent(this, GR_ZhangHaoAnQuan_Activity.class);
                    // Code 10012 makes this screen close itself when account security returns
                    // RESULT_OK.
                    startActivityForResult(zhanghaoanquan,10012);
                    break;
                case R.id.rl_yaoqinhaoyou:
                    showInviteFriendsDialog();
                    break;
            }
        }
    }

    public void showClearDialog() {
        // Only the positive button is wired: it dismisses the dialog and then clears the caches.
        new GeneralDialog.Builder(GR_SheZhi_Activity.this)
                .setMessage("确认清除缓存?")
                .setPositiveButton(null, (button, dialog) -> {
                    dialog.dismiss();
                    clearCaches();
                }).show();
    }

    /**
     * The progress bar is started first; onExecute clears the user-info caches and CTools' cache,
     * and onPostResult sets the label to "0B" and hides the bar 200 ms later.
     */
    private void clearCaches() {
        startProgressBar();
        TaskHelper.execute(new TaskHelper.Task() {
            @Nullable
            @Override
            public Object onExecute(@Nullable Object param) {
                UserInfoCachesHelper.clearCaches(GR_SheZhi_Activity.this);
                CTools.clearHunaCun();
                return null;
            }

            @Override
            public void onPostResult(@Nullable Object result) {
                tv_tongji_result.setText("0B");
                // The 200 ms delay keeps the progress bar on screen briefly after the label
                // changes.
                exitHandler.postDelayed(() -> stopProgressBar(), 200);
            }
        });
    }

    private void showInviteFriendsDialog() {
        // Offers four invite channels, each turned into a MenuBean by its constructor.
        new BottomMenuDialog.Builder<String>(this)
                .setDataList(Arrays.asList("通过短信邀请", "通过微信好友邀请", "通过微信朋友圈邀请", "通过QQ邀请"), MenuBean::new)
                .setOnItemClickListener((data, position) -> {
                }).show();
    }

    public void exitApp() {
        //通知服务器当前用户退出
        MessageSorketManager.getInstance().sendExit(H_Util.getUserId());
        // The && chain stops at the first setter that returns false, so the setters after it do
        // not run and the failure toast is shown.
        if (H_Util.setIsLogin(false) && H_Util.setPassworld()
                && H_Util.setUserName() && H_Util.setUserId()) {
            startProgressBar("正在退出...");
            // Logs out of IM, clears config, images, location, the database and cached
            // measurements off the main thread; nothing here signals the handler.
            new Thread() {
                @Override
                public void run() {
                    IMLoginManager.instance().setKickout(false);
                    IMLoginManager.instance().logOut();
                    dConfig.clear();
                    ImageUtil.clearMemory();
                    LocationHtil.getInstance().stopLocationTime();
                    CTools.clearInfo();
                    if (MTextView.measuredData != null) {
                        MTextView.measuredData.clear();
                    }
                    SQLOperator.getInstance().closerDb();
                    H_Util.setIs_verify();
                    dConfig.clearXiaoXi();
                    System.gc();
                    MyApplication.isLoadJianPin = false;
                }
            }.start();
            // 3 * 1000 = 3000 ms, after which handleMessage sees what == 1 and finishes the logout
            // on the main thread.
            exitHandler.sendEmptyMessageDelayed(1, 3 * 1000);
        } else {
            ToastHelper.show("退出失败，请重新退出");
        }
    }
}
