package com.fenvolix.faxian.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.activity.FuJinRenMaiActivity;
import com.fenvolix.faxian.activity.GongZuoQuan_Activity;
import com.fenvolix.faxian.activity.ZhiChangQunActivity_CZ;
import com.fenvolix.tools.other.ImageUtil;

public class FaXianFragment extends Fragment implements View.OnClickListener {

    private View view;

    private View v_update_info;

    private Context mContext;
    private ImageView iv_avt;

    private RelativeLayout rl_zhichangdongtai;//创建职场动态

    private RelativeLayout rl_qipaxuqiu;// 企派需求

    private RelativeLayout rl_fujinderen;//附近人脉
    private RelativeLayout rl_fujindequn;//附近职场圈
    private RelativeLayout rl_fujindehuodong;//附近的活动

    private Intent intent;

    private TextView tv_xiaoxi;

    private ImageView iv_xiaoxi;

    private int speak_count = 0;

    private String speak_avatar = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mContext = getActivity();
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        view = getActivity().getLayoutInflater().inflate(
                R.layout.faxian_fragment, (ViewGroup) getActivity()
                        .findViewById(R.id.viewPager), false);

        tv_xiaoxi = (TextView) view.findViewById(R.id.tv_xiaoxi);
        iv_xiaoxi = (ImageView) view.findViewById(R.id.iv_xiaoxi);
        v_update_info = view.findViewById(R.id.v_update_info);
        iv_avt = (ImageView) view.findViewById(R.id.iv_ms_r_pic);
        View tempView = null;

        //创建职场动态
        tempView = view
                .findViewById(R.id.rl_zhichangdongtai);
        rl_zhichangdongtai = (RelativeLayout) tempView;


        //企派需求
        tempView = view
                .findViewById(R.id.rl_qipaxuqiu);
        rl_qipaxuqiu = (RelativeLayout) tempView;

        //附近的人
        tempView = view
                .findViewById(R.id.rl_fujinderen);
        rl_fujinderen = (RelativeLayout) tempView;

        //附近的群
        tempView = view
                .findViewById(R.id.rl_fujindequn);
        rl_fujindequn = (RelativeLayout) tempView;

        //附近的活动
        tempView = view
                .findViewById(R.id.rl_fujindehuodong);
        rl_fujindehuodong = (RelativeLayout) tempView;

        rl_zhichangdongtai.setOnClickListener(this);
        rl_qipaxuqiu.setOnClickListener(this);
        rl_fujinderen.setOnClickListener(this);
        rl_fujindequn.setOnClickListener(this);
        rl_fujindehuodong.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        if (!H_Util.isFastClick(1000)) {
            intent = null;
            switch (v.getId()) {
                case R.id.rl_fujindequn://职场圈/
                    intent = new Intent(getActivity(), ZhiChangQunActivity_CZ.class);
                    break;

                case R.id.rl_fujinderen:
                    intent = new Intent(getActivity(), FuJinRenMaiActivity.class);
                    break;

                case R.id.rl_zhichangdongtai:
                    intent = new Intent(getActivity(), GongZuoQuan_Activity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("message_avatar", speak_avatar);
                    intent.putExtra("message_count", speak_count);
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }

        }

    }

    /**
     * 处理是否有职场动态的小红点
     */
    public void handUnReadMessData(int speak_count, String speak_avatar) {
        if (tv_xiaoxi == null || iv_xiaoxi == null || iv_avt == null)
            return;
        this.speak_count = speak_count;
        this.speak_avatar = speak_avatar;
        if (speak_count > 0) {
            if (speak_count > 99) {
                tv_xiaoxi.setVisibility(View.GONE);
                iv_xiaoxi.setVisibility(View.VISIBLE);
            } else {
                tv_xiaoxi.setText(speak_count + "");
                tv_xiaoxi.setVisibility(View.VISIBLE);
                iv_xiaoxi.setVisibility(View.GONE);
            }

            if (speak_avatar != null && !speak_avatar.isEmpty()) {
                iv_avt.setVisibility(View.VISIBLE);
                ImageUtil.showAvataImage(speak_avatar, iv_avt);
            }
        } else {
            tv_xiaoxi.setVisibility(View.GONE);
            iv_xiaoxi.setVisibility(View.GONE);
            iv_avt.setVisibility(View.GONE);
        }
    }
}
