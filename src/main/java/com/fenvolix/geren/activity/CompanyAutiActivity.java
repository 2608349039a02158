/*
 * Lets the user attach a business licence image, by camera or from the gallery, and submit it for
 * company certification. onActivityResult stores the chosen path in curImageUrl and shows it in
 * the ImageView. commitExamine then either uploads only the licence for epId, or first sends the
 * stored company data to get a new epId and then uploads the licence. Intent extras read in
 * onCreate decide where the user is sent after the success dialog or the exit confirmation,
 * through broadcasts, event messages or new activities. When shouldStartList is set, a job-count
 * request fills RZcount, which is passed on to the company list page.
 */
package com.fenvolix.geren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.core.beans.MenuBean;
import com.core.event.AppEventManager;
import com.core.event.messages.CloseCreateAndEditQiYeActivity;
import com.core.event.messages.CloseCreateZhaoPinJianLiActivity;
import com.core.event.messages.FinishCompanyListEvent;
import com.core.event.messages.NeedRefreshQiuzhiOrZhaopinPageEvent;
import com.core.event.messages.ShuaXinCreateZhaoPinJianLiEvent;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.glrecord.RecordVideoActivity;
import com.fenvolix.mianshi.utils.CreateQiYeDataStore;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyAutiActivity extends MyBaseFragmentActivity {
    @BindView(R.id.company_business_license)
    ImageView companyInamgeView;
    /**
     * Request codes that tell camera results apart from gallery results in onActivityResult.
     */
    private static final int FOR_RESULT_TAKE_PIC = 274;
    private static final int FOR_RESULT_SELT_PIC = 275;
    /**
     * Empty means no licence chosen yet: commitExamine refuses to submit and the bottom menu
     * leaves out the view-large option.
     */
    private String curImageUrl = "";
    /**
     * Taken from the intent, and replaced by the ep_id returned from sendJianLi before the licence
     * upload; getStringExtra gives null when the extra is absent.
     */
    private String epId = "";
    private boolean shouldStartList = false;
    private boolean choiceGoIn = false;
    private boolean isFromHomeWindow = false;
    /**
     * When true, the company info in mDataStore has not been saved yet, so submitting sends it
     * first and then uploads the licence.
     */
    private boolean isCommitDataTogether = false;
    private boolean isFromWoDeZhaoPin = false;

    private GeneralDialog mTipsDialog;
    private GeneralDialog mExitDialog;
    /**
     * Serialized company data from the intent; it is read only on the isCommitDataTogether path.
     */
    private CreateQiYeDataStore mDataStore;

    private boolean isFromCreateZhaoPinJianLi = false;//是否是从创建招聘简历页面过来的
    /**
     * Stays -1 when the extra is absent; the refresh event in showTips is posted only for a value
     * above 0.
     */
    private int recruitId;//创建或者编辑的招聘简历的id

    /**
     * Blocks a second company-info request while one is in flight; only the failure paths in
     * sendJianLi reset it.
     */
    private boolean isCommitting = false;//是否正在提交企业信息

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_companyauthen);
        ButterKnife.bind(this);
        // Each missing extra falls back to false or -1, and a missing qiYeData gives a null
        // mDataStore.
        shouldStartList = getIntent().getBooleanExtra("shouldStartList", false);
        epId = getIntent().getStringExtra("epId");
        isFromCreateZhaoPinJianLi = getIntent().getBooleanExtra("isFromCreateZhaoPinJianLi", false);
        isFromHomeWindow = getIntent().getBooleanExtra("isFromHomeWindow", false);
        isCommitDataTogether = getIntent().getBooleanExtra("isCommitDataTogether", false);
        isFromWoDeZhaoPin = getIntent().getBooleanExtra("isFromWoDeZhaoPin", false);
        mDataStore = (CreateQiYeDataStore) getIntent().getSerializableExtra("qiYeData");
        recruitId = getIntent().getIntExtra("recruitId", -1);
        // The count is fetched only when the exit and success paths may open the company list,
        // which is where RZcount is used.
        if (shouldStartList) requestRzData();
    }

    /**
     * Stays 0 until the count request succeeds, so leaving the page before the reply, or a reply
     * without the key, passes 0 on.
     */
    private int RZcount = 0;

    /**
     * Posts the MyJobCount action with the user's credentials and stores the returned RZcount; a
     * failed or empty result leaves the count unchanged.
     */
    private void requestRzData() {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "inviteJob.ashx");
        params.addBodyParameter("action", "MyJobCount");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws when the key is missing or not numeric; the catch below then
                    // leaves RZcount at its previous value.
                    RZcount = jsonObject.getInt("RZcount");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String response) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar colour is reapplied on each resume, so it is restored after returning
        // from the picker or camera screens.
        CTools.initStatusBar(this, R.color.color_friendInfo_accept);
    }

    /**
     * The confirmation dialog is built once and reused; its positive button decides where to go
     * before closing this page.
     */
    private void showExitTips() {
        if (mExitDialog == null) {
            mExitDialog = new GeneralDialog.Builder(this)
                    .setMessage("确认取消企业认证？")
                    .setPositiveButton(null, (button, dialog) -> {
                        dialog.dismiss();
                        // With shouldStartList set and choiceGoIn false, a user who came from the
                        // home window goes to the company detail for epId. Otherwise a broadcast
                        // closes any open list page and a fresh list is opened with RZcount and
                        // showTips false.
                        if (shouldStartList) {
                            if (choiceGoIn) {
                                finish();
                            } else {
                                if (isFromHomeWindow) {
                                    Intent intent = new Intent(this, CompanyDatailActivity.class);
                                    intent.putExtra("game_id", epId);
                                    startActivity(intent);
                                } else {
                                    sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_FINISH_LIST_PAGE"));
                                    Intent intent = new Intent(this, CompanyListActivity.class);
                                    intent.putExtra("showTips", false);
                                    intent.putExtra("RZcount", RZcount);
                                    startActivity(intent);
                                }
                            }
                        }
                        // Reached in every branch, so confirming always closes this page,
                        // including when shouldStartList is false.
                        finish();
                    }).create();
        }
        // Repeated back presses do not stack a second copy of the dialog.
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    @OnClick(R.id.rl_back)
    public void thiPageFinish() {
        // The on-screen back button goes through the same confirmation as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the page directly; only the dialog's positive
        // button does.
        showExitTips();
    }

    @OnClick(R.id.bt_commit)
    public void commitExamine() {
        // The progress bar starts before validation, so the empty-image branch has to stop it
        // again.
        startProgressBar();
        if (curImageUrl.isEmpty()) {
            stopProgressBar();
            ToastHelper.show("请上传营业执照副本");
        } else if (isCommitDataTogether) {
            sendJianLi();
        } else {
            commitBusinessLicense();
        }
    }

    //看大图
    public void borwImageView() {
        // Nothing opens until an image is chosen; the pager gets a one-element list and starts at
        // index 0.
        if (!curImageUrl.isEmpty()) {
            ArrayList<String> list = new ArrayList<>();
            list.add(curImageUrl);
            Intent intent = new Intent(this, ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", list);
            intent.putExtra("image_index", 0);
            intent.putExtra("hideDialog", true);
            intent.putExtra("id", "0");
            startActivity(intent);
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
        }
    }

    //提交营业执照
    private void commitBusinessLicense() {
        // Uploads curImageUrl for epId. Status 0 shows the success dialog; any other status or an
        // unparsable body shows a toast, broadcasts ACTION_NEW_COMPANY and closes the page.
        FenvoLixRequest.getInstance().uploadBusinessLicense(epId, curImageUrl, new HttpBack() {
            @Override
            public void success(String response) {
                // Sent before parsing, so the details-update broadcast fires for every success
                // callback, even when status is non-zero.
                sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_UPDATE_DATAILS"));
                try {
                    JSONObject result = new JSONObject(response);
                    int status = result.getInt("status");
                    if (status == 0) {
                        showTips();
                    } else {
                        ToastHelper.show("系统异常，请稍后重试");
                        sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_NEW_COMPANY"));//创建新的企业
                        CompanyAutiActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastHelper.show("系统异常，请稍后重试");
                    sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_NEW_COMPANY"));//创建新的企业
                    CompanyAutiActivity.this.finish();
                }
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
                // Stopping here ends the progress started in commitExamine for both the direct
                // upload and the chained upload after sendJianLi.
                stopProgressBar();
            }
        });
    }

    @OnClick({R.id.company_business_license, R.id.take_phot_company})
    public void takePhontForCompany() {
        // Two entries without an image, three with one. Position 0 is camera, 1 is gallery and 2
        // is view large, so position 2 only exists once curImageUrl is set.
        new BottomMenuDialog.Builder<String>(this)
                .setDataList(curImageUrl.isEmpty() ? Arrays.asList("拍照", "从相册选择") : Arrays.asList("拍照", "从相册选择", "查看大图"), MenuBean::new)
                .setOnItemClickListener(new BottomMenuDialog.Builder.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String content, int position) {
                        switch (position) {
                            case 0:
                                // Both CAMERA and RECORD_AUDIO must be granted before the capture
                                // screen opens; a denial only shows a toast.
                                AndPermission.with(CompanyAutiActivity.this)
                                        .runtime()
                                        .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                                        .onGranted(data -> {
                                            toTakePhoto();
                                        })
                                        .onDenied(data -> {
                                            ToastHelper.show("请到手机设置里面开启摄像头权限!");
                                        })
                                        .start();
                                break;
                            case 1:
                                // The gallery result comes back as a list, and onActivityResult
                                // keeps only its first entry.
                                Intent intent2 = new Intent(CompanyAutiActivity.this, FirstImageGridActivity.class);
                                intent2.putExtra("from", 1);
                                intent2.putExtra("isDongTai", true);
                                intent2.putExtra("number", 1);
                                startActivityForResult(intent2, FOR_RESULT_SELT_PIC);
                                break;
                            case 2:
                                borwImageView();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    //去拍照
    private void toTakePhoto() {
        Intent recordIntent = new Intent(this, RecordVideoActivity.class);
        // The captured photo comes back in the imagePath extra, which onActivityResult reads under
        // FOR_RESULT_TAKE_PIC.
        recordIntent.putExtra("isTakePhoto", true);
        startActivityForResult(recordIntent, FOR_RESULT_TAKE_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current image and curImageUrl stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FOR_RESULT_SELT_PIC:
                    if (data != null) {
                        List<String> imgList = data.getStringArrayListExtra("img_url");
                        // A new pick replaces any earlier image rather than adding to it.
                        curImageUrl = imgList.get(0);
                        Glide.with(this).load(curImageUrl).into(companyInamgeView);
                    }
                    break;

                case FOR_RESULT_TAKE_PIC:
                    Bundle bundle = data.getExtras();
                    curImageUrl = bundle.getString("imagePath");
                    Glide.with(this).load(curImageUrl).into(companyInamgeView);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Built once and not cancelable, so the only way out is the button, which closes this page
     * after routing by the intent flags.
     */
    public void showTips() {
        if (mTipsDialog == null) {
            mTipsDialog = new GeneralDialog.Builder(this)
                    .setMessage("你的企业认证已提交,我们会在72小时内完成审核,审核时间为【每天9:00-20:00】")
                    .setSingleButtonMode(true)
                    .setCancelable(false)
                    .setPositiveButton("好的", (button, dialog) -> {
                        dialog.dismiss();
                        // Company info was submitted together with the licence, so the company
                        // edit page is closed. The list page and the recruitment resume page are
                        // refreshed or closed when the user came from them.
                        if (isCommitDataTogether) {
                            //关闭创建企业信息页面
                            AppEventManager.postMessage(new CloseCreateAndEditQiYeActivity());
                            if (isFromWoDeZhaoPin) {
                                AppEventManager.postMessage(new NeedRefreshQiuzhiOrZhaopinPageEvent());
                            }
                            //发送刷新页面事件(如果是从创建招聘简历过来的)
                            if (isFromCreateZhaoPinJianLi && recruitId > 0) {
                                AppEventManager.postMessage(new ShuaXinCreateZhaoPinJianLiEvent(recruitId));
                            }
                            //(如果是从创建招聘简历过来的)关闭创建简历页面
                            if (isFromCreateZhaoPinJianLi) {
                                AppEventManager.postMessage(new CloseCreateZhaoPinJianLiActivity());
                            }
                            // Only users who came from the home window or the recruitment page are
                            // sent on to the company detail, which receives the same flags.
                            if (isFromHomeWindow || isFromWoDeZhaoPin) {
                                //跳转到企业详情页面
                                Intent intent = new Intent(this, CompanyDatailActivity.class);
                                intent.putExtra("game_id", epId);
                                intent.putExtra("isFromHomeWindow", isFromHomeWindow);
                                intent.putExtra("isCommitDataTogether", isCommitDataTogether);
                                intent.putExtra("isFromWoDeZhaoPin", isFromWoDeZhaoPin);
                                startActivity(intent);
                            }
                            finish();
                        } else {
                            // When the list should be shown, the old list is closed through an
                            // event and a new one is opened with RZcount; otherwise
                            // ACTION_NEW_COMPANY is broadcast before closing.
                            if (shouldStartList) {
                                if (choiceGoIn) {
                                    finish();
                                } else {
                                    AppEventManager.postMessage(new FinishCompanyListEvent());
                                    Intent intent = new Intent(this, CompanyListActivity.class);
                                    intent.putExtra("showTips", false);
                                    intent.putExtra("RZcount", RZcount);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_NEW_COMPANY"));
                                finish();
                            }
                        }
                    }).create();
        }
        if (!mTipsDialog.isShowing()) {
            mTipsDialog.show();
        }
    }

    /**
     * Sends the company info held in mDataStore, reads ep_id from the reply and chains into the
     * licence upload. The progress bar keeps running until that upload finishes.
     */
    private void sendJianLi() {
        if (!isCommitting) {
            isCommitting = true;
            LogHelper.e("开始修改企业信息");
            FenvoLixRequest.getInstance().sendWDZPQiYeInfo(mDataStore.update_V, mDataStore.jsonString, mDataStore.origin_img_list, mDataStore.origin_movis_list, new HttpBack() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject result = new JSONObject(response);
                        // optString gives an empty string when ep_id is absent, and the upload
                        // still goes ahead with it.
                        epId = result.optString("ep_id");
                        commitBusinessLicense();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Both error paths clear the flag and stop the progress bar so the user
                        // can submit again.
                        isCommitting = false;
                        ToastHelper.show("提交失败");
                        stopProgressBar();
                    }


                }

                @Override
                public void failed(String response) {
                    isCommitting = false;
                    ToastHelper.show("提交失败");
                    stopProgressBar();
                }

                @Override
                public void finish() {

                }
            });
        }

    }

}
