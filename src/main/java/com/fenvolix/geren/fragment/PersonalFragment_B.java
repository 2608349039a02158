/*
 * Shows the signed-in user's profile page with name, position, company, avatar, follow and
 * follower counts, a certification badge, and rows that open other screens. initView paints at
 * once from the login JSON cached by H_Util, or shows logged-out placeholders. getData then
 * fetches fresh data through FenvoLixRequest, decrypts it, caches it back and repaints through
 * updateDisplayFromData. mPersonalBean is the state shared by the painting methods. Most rows
 * first pass an H_Util login or profile check, and the edit screen is started for result 10200 so
 * that an OK result triggers a refetch.
 */
package com.fenvolix.geren.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.core.base.fragments.BaseFragment;
import com.core.event.AppEventMessage;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.LoginActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.PersionalAllBean;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.tools.DES;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.friend_subscribe.ui.SubscribesAndFollowersActivity;
import com.fenvolix.geren.activity.GR_GanXingQuActivity;
import com.fenvolix.geren.activity.GR_QianBao_Activity;
import com.fenvolix.geren.activity.GR_SheZhi_Activity;
import com.fenvolix.geren.activity.GR_ShouCang_Activity;
import com.fenvolix.geren.activity.GR_WDQZ_Activity;
import com.fenvolix.geren.activity.GR_WDZP_Activity;
import com.fenvolix.geren.activity.GR_WoDeQiuZhiActivity;
import com.fenvolix.geren.activity.PersonEditActivity_C;
import com.fenvolix.geren.activity.VipPrivilegeActivity;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的界面
 */
public class PersonalFragment_B extends BaseFragment implements
        View.OnClickListener {

    /**
     * Set before the request is sent and cleared only in the callback's finish(). A second getData
     * call while a fetch is in flight, such as initData and onResume both firing at startup,
     * returns without sending another request.
     */
    private boolean isGettingData;

    @BindView(R.id.sv_scroll)
    ScrollView mScrollView;

    @BindView(R.id.my_subscribes_count)
    TextView mTvSubscribesCount;

    @BindView(R.id.my_followers_count)
    TextView mTvFollowersCount;

    @BindView(R.id.tv_xiaoxi_0)
    public TextView tv_xiaoxi_0;
    @BindView(R.id.iv_xiaoxi_0)
    public ImageView iv_xiaoxi_0;
    @BindView(R.id.tv_xiaoxi_1)
    public TextView tv_xiaoxi_1;
    @BindView(R.id.iv_xiaoxi_1)
    public ImageView iv_xiaoxi_1;
    @BindView(R.id.tv_myqiuzhi_count)
    public TextView tv_myqiuzhi_count;
    @BindView(R.id.tv_myzhaopin_count)
    public TextView tv_myzhaopin_count;

    private int speak_count = 0;
    private String speak_avatar = "";
    /**
     * qz_count and zp_count hold the last values passed to handUnReadMessData. They are sent as
     * the "count" extra when the job-seeking and recruiting screens are opened.
     */
    private int qz_count = 0;
    private int zp_count = 0;


    @Override
    protected int setLayoutRes() {
        return R.layout.personal_fragment_b;
    }

    @Override
    protected void initView() {
        // Both clear rows are hidden every time the view is built.
        rl_clear.setVisibility(View.GONE);
        rl_clear_address.setVisibility(View.GONE);
        // The format is set on the host activity's window, so it applies to the whole activity and
        // not just this fragment.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (H_Util.isLogin()) {
            String json = H_Util.getLoginUserJSON();
            // The cached JSON gives the page content before the network reply arrives. If the JSON
            // is blank or only whitespace, mPersonalBean stays null and the views keep their
            // layout values.
            if (!TextHelper.isEmptyAfterTrim(json)) {
                mPersonalBean = PersionalAllBean.newInstance(json);
                updateDisplayFromData();
            }
        } else {
            onLogOut();
        }
    }

    @Override
    protected void initData() {
        // getData repeats this login check itself. The outer check only skips the call when the
        // user is logged out.
        if (H_Util.isLogin()) {
            getData();
        }
    }

    @Override
    public void onReceiveMessage(AppEventMessage message) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume so that edits made on other screens show up. Overlapping calls
        // are collapsed by isGettingData.
        getData();
    }

    /**
     * 获取数据
     */
    public void getData() {
        if (!H_Util.isLogin()) {
            return;
        }
        if (isGettingData) {
            return;
        }
        isGettingData = true;
        FenvoLixRequest.getInstance().getPersonBData(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    // The response is decrypted before parsing. An exception at any later step
                    // skips the steps after it and is only printed, so the views may keep older
                    // values.
                    String decode = DES.decryptDES(response, "CHANGEME");
                    LogHelper.e("个人", "personal_info.ashx:userinfo " + decode);
                    mPersonalBean = PersionalAllBean.newInstance(decode);
                    // The decrypted JSON replaces the cached login JSON, so the next initView
                    // paints these values first.
                    H_Util.saveLoginUserJSON(decode);
                    updateDisplayFromData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finish() {
                // Reset here rather than in success, so that a failed request does not block later
                // fetches.
                isGettingData = false;
            }
        });
    }

    /**
     * Does nothing while mPersonalBean is null. Each empty name, position or company falls back to
     * a "please complete" prompt, and the resume count is also passed to H_Util.
     */
    private void updateDisplayFromData() {
        if (mPersonalBean != null) {
            H_Util.setResumeCount(mPersonalBean.resumeCount);
            // 名称
            String tv_mingcheng = mPersonalBean.getNick_name();
            this.tv_mingcheng.setText(TextHelper.isEmpty(tv_mingcheng) ? "未完善资料"
                    : tv_mingcheng);
            // 职位
            String tv_zhiwei = mPersonalBean.getPosition();
            this.tv_zhiwei.setText(TextHelper.isEmpty(tv_zhiwei) ? "未完善工作职位"
                    : tv_zhiwei);
            // 公司
            String tv_gongsi = mPersonalBean.getCompany();
            this.tv_gongsi.setText(TextHelper.isEmpty(tv_gongsi) ? "未完善所在企业"
                    : tv_gongsi);

            // 头像
            touxiang_Path = mPersonalBean.getAvatar();
            // A blank or whitespace-only avatar path shows the default avatar drawable instead of
            // loading an image.
            if (TextHelper.isEmptyAfterTrim(touxiang_Path)) {
                riv_touxiang.setImageResource(R.drawable.bc_morentouxiang);
            } else {
                ImageUtil.showAvataImage(mPersonalBean.getAvatar() + "", riv_touxiang);
            }
            // 关注Count
            mTvSubscribesCount.setText(String.valueOf(mPersonalBean.getGz_count()));
            // 粉丝Count
            mTvFollowersCount.setText(String.valueOf(mPersonalBean.getFs_count()));
            // 设置认证字体样式
            setVerifyTextStyle();
        }
    }

    /**
     * When the user is certified, the badge views are shown and position and company are capped at
     * 4 ems instead of 7. iv_Verify is hidden in both branches.
     */
    private void setVerifyTextStyle() {
        if (H_Util.isUserHadCertified()) {
            this.tv_zhiwei.setMaxEms(4);
            this.tv_gongsi.setMaxEms(4);
            this.tv_is_verify.setVisibility(View.VISIBLE);
            this.img22.setVisibility(View.VISIBLE);
            this.iv_Verify.setVisibility(View.GONE);
        } else {
            this.tv_zhiwei.setMaxEms(7);
            this.tv_gongsi.setMaxEms(7);
            this.tv_is_verify.setVisibility(View.GONE);
            this.img22.setVisibility(View.GONE);
            this.iv_Verify.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is logged and ignored, including a cancelled edit.
        if (resultCode != Activity.RESULT_OK) {
            LogHelper.i("!=onActivityResult");
            return;
        }
        // 10200 is the edit screen's request code, and its result triggers a refetch. Any other OK
        // result, for example 5251 from settings, opens LoginActivity and finishes the host
        // activity.
        if (requestCode == 10200) {
            getData();
        } else {
            exitApp();
        }

    }

    @OnClick(R.id.my_subscribes)
    void my_subscribes() {
        // Gated on the profile-completeness check rather than on login alone.
        if (H_Util.checkWanShanZiLiao(getActivity())) {
            SubscribesAndFollowersActivity.start(getContext());
        }
    }

    @OnClick(R.id.my_followers)
    void my_followers() {
        if (H_Util.checkWanShanZiLiao(getActivity())) {
            // Opens the same activity as the subscribes row but passes 1, where the subscribes row
            // passes no second argument.
            SubscribesAndFollowersActivity.start(getContext() , 1);
        }
    }

    @OnClick(R.id.rl_wodeqianbao)
    public void rl_wodeqianbao() {
        if (H_Util.isLoginWithJump(getActivity())) {
            startActivity(new Intent(getActivity(), GR_QianBao_Activity.class));
        }
    }

    @OnClick(R.id.rl_wodezhaopin)
    public void rl_wodezhaopin() {
        if (H_Util.isLoginWithJump(getActivity())) {
            // zp_count is 0 until handUnReadMessData has been called.
            startActivity(new Intent(getActivity(), GR_WDZP_Activity.class).putExtra("count", zp_count));
        }
    }

    @OnClick(R.id.rl_wodeqiuzhi)
    public void rl_wodeqiuzhi() {
        if (H_Util.isLoginWithJump(getActivity())) {
            startActivity(new Intent(getActivity(), GR_WDQZ_Activity.class).putExtra("count", qz_count));
        }
    }

    @OnClick(R.id.rl_shoucang)
    public void rl_shoucang() {
        if (H_Util.isLoginWithJump(getActivity())) {
            // Opens the collection screen with an empty move_id and a from_type of "0".
            startActivity(new Intent(getActivity(), GR_ShouCang_Activity.class)
                    .putExtra("move_id", "").putExtra("from_type", "0"));
        }
    }

    @OnClick(R.id.rl_ganxingqu)
    void rl_ganxingqu() {
        if (H_Util.isLoginWithJump(getActivity())) {
            GR_GanXingQuActivity.start(getContext());
        }
    }

    @OnClick(R.id.ll_my_qiuzhi)
    void ll_my_qiuzhi() {
        if (H_Util.isLoginWithJump(getActivity())) {
            // The recruiting row below opens the same activity with 2 instead of 1.
            GR_WoDeQiuZhiActivity.start(getContext(), 1);
        }
    }

    @OnClick(R.id.ll_my_zhaopin)
    void ll_my_zhaopin() {
        if (H_Util.isLoginWithJump(getActivity())) {
            GR_WoDeQiuZhiActivity.start(getContext(), 2);
        }
    }

    @OnClick(R.id.rl_shezhi)
    public void rl_shezhi() {
        if (H_Util.isLoginWithJump(getActivity())) {
            // Started for result 5251, so an OK result from settings leads onActivityResult to
            // call exitApp.
            startActivityForResult(new Intent(getActivity(), GR_SheZhi_Activity.class), 5251);
        }
    }

    @OnClick(R.id.rl_zhichangdongtai)
    public void rl_zhichangdongtai() {
        if (H_Util.isLoginWithJump(getActivity())) {
            H_Util.gotoGeRenZhuYe(getActivity(), H_Util.getUserId(), H_Util.getNickName());
        }
    }

    @OnClick(R.id.rl_zhichangjianpin)
    public void rl_zhichangjianpin() {
        if (H_Util.isLoginWithJump(getActivity())) {
            H_Util.gotoGeRenJianPinZhuYe(getActivity(), H_Util.getUserId(), H_Util.getNickName());
        }
    }

    @OnClick(R.id.rl_wodetequan)
    public void rl_wodetequan() {
        if (H_Util.isLoginWithJump(getActivity())) {
            startActivity(new Intent(getActivity(), VipPrivilegeActivity.class));
        }
    }

    /**
     * These five view ids share this handler. The edit screen opens with editing enabled, and its
     * OK result refreshes the page through request code 10200.
     */
    @OnClick({R.id.img_xiugai, R.id.tv_xiugai_1, R.id.tv_xiugai_2, R.id.rl_xiugai, R.id.tv_xiugai})
    public void rl_bianji() {
        if (H_Util.checkWanShanZiLiao(getActivity())) {
            Intent intent = new Intent(getActivity(), PersonEditActivity_C.class);
            intent.putExtra("can_edit", true);
            startActivityForResult(intent, 10200);
        }
    }


    /**
     * Null until the cached JSON or a fetched response has been parsed. updateDisplayFromData
     * checks it before reading.
     */
    public PersionalAllBean mPersonalBean;
    @BindView(R.id.riv_touxiang)
    public ImageView riv_touxiang;
    @BindView(R.id.tv_mingcheng)
    public TextView tv_mingcheng;
    @BindView(R.id.iv_Verify)
    public ImageView iv_Verify;
    @BindView(R.id.img22)
    public ImageView img22;
    @BindView(R.id.tv_zhiwei)
    public TextView tv_zhiwei;
    @BindView(R.id.tv_gongsi)
    public TextView tv_gongsi;
    @BindView(R.id.tv_is_verify)
    public TextView tv_is_verify;
    @BindView(R.id.rl_clear)
    RelativeLayout rl_clear;
    @BindView(R.id.rl_clear_address)
    RelativeLayout rl_clear_address;

    /**
     * Holds the avatar path last read by updateDisplayFromData.
     */
    public String touxiang_Path;

    // 清除数据
    @OnClick(R.id.rl_clear)
    public void rl_clear() {
        if (H_Util.isLoginWithJump(getActivity())) {
            requestClearData();
        }
    }

    // 清除本地位置
    @OnClick(R.id.rl_clear_address)
    public void rl_clear_address() {
        // Overwrites the stored city location with a fixed string.
        PreferenceUtils.putString(dConfig.DB_LOCAL_USER_CITY_LOCATION, "aaa");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * On success, calls H_Util.setIs_verify and then reapplies the same badge visibility as
     * setVerifyTextStyle, without changing the ems limits. Failure and finish are ignored.
     */
    private void requestClearData() {
        FenvoLixRequest.getInstance().clearData(new HttpBack() {
            @Override
            public void success(String response) {
                H_Util.setIs_verify();
                if (H_Util.isUserHadCertified()) {
                    tv_is_verify.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.VISIBLE);
                    iv_Verify.setVisibility(View.GONE);
                } else {
                    tv_is_verify.setVisibility(View.GONE);
                    img22.setVisibility(View.GONE);
                    iv_Verify.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Callers must pass an ArrayList, otherwise the cast throws ClassCastException. position is
     * the index of the first image the pager shows.
     */
    private void imageBrower(int position, List<String> urls) {
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        ArrayList<String> data = (ArrayList<String>) urls;
        intent.putStringArrayListExtra("image_urls", data);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Stores both counts for later intents and shows each badge only when its count is above zero.
     * For example, (3, 0, x) shows "3" on the job-seeking badge and hides the recruiting badge.
     */
    public void handUnReadMessData(int qz_count, int zp_count, int speak_count) {
        this.qz_count = qz_count;
        this.zp_count = zp_count;

        if (qz_count > 0) {
            tv_myqiuzhi_count.setVisibility(View.VISIBLE);
            tv_myqiuzhi_count.setText(String.valueOf(qz_count));
        } else {
            tv_myqiuzhi_count.setVisibility(View.GONE);
        }

        if (zp_count > 0) {
            tv_myzhaopin_count.setVisibility(View.VISIBLE);
            tv_myzhaopin_count.setText(String.valueOf(zp_count));
        } else {
            tv_myzhaopin_count.setVisibility(View.GONE);
        }


    }

    public void exitApp() {
        Intent home = new Intent(getActivity(), LoginActivity.class);
        startActivity(home);
        // Finishing the host activity leaves LoginActivity as the visible screen.
        getActivity().finish();
    }

    /**
     * Resets the visible fields to placeholders and the default avatar. mPersonalBean is left as
     * it is.
     */
    public void onLogOut() {
        tv_mingcheng.setText("未登录");
        iv_Verify.setVisibility(View.GONE);
        tv_zhiwei.setText("工作职位");
        tv_gongsi.setText("所在企业");
        mTvSubscribesCount.setText("0");
        mTvFollowersCount.setText("0");
        img22.setVisibility(View.GONE);
        tv_is_verify.setVisibility(View.GONE);
        riv_touxiang.setImageResource(R.drawable.bc_morentouxiang);
    }


    /**
     * Applies the same badge rule as setVerifyTextStyle but leaves the ems limits alone, so
     * callers outside the fragment can refresh the badge.
     */
    public void setVerifyVisivle() {
        if (H_Util.isUserHadCertified()) {
            iv_Verify.setVisibility(View.GONE);
            tv_is_verify.setVisibility(View.VISIBLE);
            img22.setVisibility(View.VISIBLE);
        } else {
            tv_is_verify.setVisibility(View.GONE);
            img22.setVisibility(View.GONE);
            iv_Verify.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void scrollToTop() {
        // The null check lets this be called before the views are bound.
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
    }
}
