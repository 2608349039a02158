/*
 * Read-only profile screen for one chat contact. onCreate sets the layout and then calls initView,
 * which looks views up by id, so the order matters. initView reads a ChatPersonalInfoModel from
 * the launching intent's extras under the key model. It shows up to five photo thumbnails and
 * copies the model's text fields into labels. The only interaction is the back row, which closes
 * the screen.
 */
package com.fenvolix.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.chat.model.ChatPersonalInfoModel;
import com.fenvolix.tools.other.ImageUtil;

import java.util.Map;

/**
 * 聊天个人完整资料
 */
public class ChatPersonalAllInfoActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Photo slot containers numbered 01 to 05, matching photo list indices 0 to 4, plus the back
     * row.
     */
    private RelativeLayout rel_chat_personal_allinfo_addpic01, rel_chat_personal_allinfo_addpic02, rel_chat_personal_allinfo_addpic03,
            rel_chat_personal_allinfo_addpic04, rel_chat_personal_allinfo_addpic05,rel_back;
    /**
     * Thumbnail image views, one inside each matching slot container.
     */
    private ImageView iv_chat_personal_allinfo_addpic01, iv_chat_personal_allinfo_addpic02, iv_chat_personal_allinfo_addpic03,
            iv_chat_personal_allinfo_addpic04, iv_chat_personal_allinfo_addpic05;
    /**
     * Labels filled once from the model: remark shows the signature, and qiye, hangye, zhiwei,
     * gzdd, shdd, xqah, sc and jx show company, industry, position, work address, address,
     * specialty, hobby and profession in that order.
     */
    private TextView tv_chat_personal_allinfo_nickname, tv_chat_personal_allinfo_wpid,
            tv_chat_personal_allinfo_remark, tv_chat_personal_allinfo_qiye,
            tv_chat_personal_allinfo_hangye, tv_chat_personal_allinfo_zhiwei,
            tv_chat_personal_allinfo_gzdd, tv_chat_personal_allinfo_shdd,
            tv_chat_personal_allinfo_xqah, tv_chat_personal_allinfo_sc,
            tv_chat_personal_allinfo_jx;
    /**
     * Profile data passed in by the caller; it is set once in initView and not changed afterwards.
     */
    private ChatPersonalInfoModel model;


    @Override
    protected void onCreate() {
        super.onCreate();
        // The layout must be set before initView, or every lookup there would return null.
        setContentView(R.layout.activity_chat_personalallinfo);
        initView();
    }

    public void initView() {
        rel_back = (RelativeLayout)findViewById(R.id.rel_back);
        rel_chat_personal_allinfo_addpic01= (RelativeLayout)findViewById(R.id
                .rel_chat_personal_allinfo_addpic01);
        rel_chat_personal_allinfo_addpic02= (RelativeLayout)findViewById(R.id
                .rel_chat_personal_allinfo_addpic02);
        rel_chat_personal_allinfo_addpic03= (RelativeLayout)findViewById(R.id
                .rel_chat_personal_allinfo_addpic03);
        rel_chat_personal_allinfo_addpic04= (RelativeLayout)findViewById(R.id
                .rel_chat_personal_allinfo_addpic04);
        rel_chat_personal_allinfo_addpic05= (RelativeLayout)findViewById(R.id
                .rel_chat_personal_allinfo_addpic05);
        iv_chat_personal_allinfo_addpic01= (ImageView)findViewById
                (R.id.iv_chat_personal_allinfo_addpic01);
        iv_chat_personal_allinfo_addpic02= (ImageView)findViewById
                (R.id.iv_chat_personal_allinfo_addpic02);
        iv_chat_personal_allinfo_addpic03= (ImageView)findViewById
                (R.id.iv_chat_personal_allinfo_addpic03);
        iv_chat_personal_allinfo_addpic04= (ImageView)findViewById
                (R.id.iv_chat_personal_allinfo_addpic04);
        iv_chat_personal_allinfo_addpic05= (ImageView)findViewById
                (R.id.iv_chat_personal_allinfo_addpic05);
        tv_chat_personal_allinfo_nickname= (TextView)findViewById(R.id
                .tv_chat_personal_allinfo_nickname);
        tv_chat_personal_allinfo_wpid= (TextView)findViewById(R.id
                .tv_chat_personal_allinfo_wpid);
        tv_chat_personal_allinfo_qiye= (TextView)findViewById(R.id
                .tv_chat_personal_allinfo_qiye);
        tv_chat_personal_allinfo_hangye= (TextView)findViewById(R.id
                .tv_chat_personal_allinfo_hangye);
        tv_chat_personal_allinfo_zhiwei= (TextView)findViewById(R.id
                .tv_chat_personal_allinfo_zhiwei);
        tv_chat_personal_allinfo_gzdd= (TextView)findViewById(R.id
                .tv_chat_personal_allinfo_gzdd);
        tv_chat_personal_allinfo_shdd= (TextView)findViewById(R.id
                .tv_chat_personal_allinfo_shdd);
        tv_chat_personal_allinfo_xqah= (TextView)findViewById(R.id
                .tv_chat_personal_allinfo_xqah);
        tv_chat_personal_allinfo_sc= (TextView)findViewById(R.id
                .tv_chat_personal_allinfo_sc);
        tv_chat_personal_allinfo_jx= (TextView)findViewById(R.id
                .tv_chat_personal_allinfo_jx);
        tv_chat_personal_allinfo_remark= (TextView)findViewById(R.id
                .tv_chat_personal_allinfo_remark);
        tv_chat_personal_allinfo_qiye= (TextView)findViewById(R.id
                .tv_chat_personal_allinfo_qiye);
        // Precondition: the intent carries extras holding a Serializable ChatPersonalInfoModel
        // under model, and its photo list is non-null; otherwise the dereferences below throw
        // NullPointerException.
        Bundle bundle = getIntent().getExtras();
        model = (ChatPersonalInfoModel) bundle.getSerializable("model");
        // Slot n is shown only when the list has at least n entries, so a list of 3 reveals slots
        // 01 to 03 and leaves 04 and 05 as the layout defines them; entries past the fifth are
        // never shown. Each entry is cast to a raw Map whose thumb_path value must be non-null,
        // because toString is called on it.
        if(model.getPhoto().size()>=1){
            rel_chat_personal_allinfo_addpic01.setVisibility(View.VISIBLE);
            ImageUtil.showAvataImage(((Map) model.getPhoto().get(0)).get("thumb_path").toString(), iv_chat_personal_allinfo_addpic01);
        }
        if(model.getPhoto().size()>=2){
            rel_chat_personal_allinfo_addpic02.setVisibility(View.VISIBLE);
            ImageUtil.showAvataImage(((Map) model.getPhoto().get(1)).get("thumb_path").toString(), iv_chat_personal_allinfo_addpic02);
        }
        if(model.getPhoto().size()>=3){
            rel_chat_personal_allinfo_addpic03.setVisibility(View.VISIBLE);
            ImageUtil.showAvataImage(((Map) model.getPhoto().get(2)).get("thumb_path").toString(), iv_chat_personal_allinfo_addpic03);
        }
        if(model.getPhoto().size()>=4){
            rel_chat_personal_allinfo_addpic04.setVisibility(View.VISIBLE);
            ImageUtil.showAvataImage(((Map) model.getPhoto().get(3)).get("thumb_path").toString(), iv_chat_personal_allinfo_addpic04);
        }
        if(model.getPhoto().size()>=5){
            rel_chat_personal_allinfo_addpic05.setVisibility(View.VISIBLE);
            ImageUtil.showAvataImage(((Map) model.getPhoto().get(4)).get("thumb_path").toString(), iv_chat_personal_allinfo_addpic05);
        }
        // Each text is set unconditionally, so a null getter result leaves that label empty.
        tv_chat_personal_allinfo_nickname.setText(model.getNike_name());
        tv_chat_personal_allinfo_wpid.setText(model.getWp_id());
        tv_chat_personal_allinfo_remark.setText(model.getSignature());
        tv_chat_personal_allinfo_qiye.setText(model.getCompany());
        tv_chat_personal_allinfo_hangye.setText(model.getIndustry());
        tv_chat_personal_allinfo_zhiwei.setText(model.getPosition());
        tv_chat_personal_allinfo_gzdd.setText(model.getWorkAddress());
        tv_chat_personal_allinfo_shdd.setText(model.getAddress());
        tv_chat_personal_allinfo_xqah.setText(model.getSpecialty());
        tv_chat_personal_allinfo_sc.setText(model.getHobby());
        tv_chat_personal_allinfo_jx.setText(model.getProfession());
        // Set after the model is applied; this is the only view whose clicks reach onClick.
        rel_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the back row is handled; any other id matches no case and is ignored.
        switch(v.getId()){
            case R.id.rel_back:
                finish();
                break;
        }
    }

}
