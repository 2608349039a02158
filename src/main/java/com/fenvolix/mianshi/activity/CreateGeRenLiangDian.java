/*
 * Lets the user pick personal-highlight tags from the string array R.array.gerenliangdian and
 * write one description text, switching between an edit view and a preview, and hands the outcome
 * back to the calling screen through setResult. The incoming tags and blocks arrive as intent
 * extras: tags are held in containList, and the description is the first HuoDongListBean's text.
 * Picture/text block editing is delegated to TuWenUtils_H, which receives mHandler and this
 * activity; the handler forwards its numbered messages to the helper, and onActivityResult routes
 * results with the same codes back to it. The flags haveCaineng and haveTuWen are recomputed after
 * changes and turn tv_wancheng black when there is content, grey otherwise. On leaving, isEdit
 * compares the current state with values captured at start to choose between a confirm dialog,
 * RESULT_CANCELED and RESULT_OK.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.TuWenUtils_H;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.app.view.TitlePopWindow_B;
import com.fenvolix.faxian.activity.TextEditActivity;
import com.fenvolix.faxian.bean.HuoDongListBean;

import java.util.ArrayList;

/**
 * Result contract: RESULT_OK with extras containList and huoDongListBeans on save or confirm,
 * RESULT_OK with no data when there are no tags and no blocks, and RESULT_CANCELED when edits are
 * discarded or nothing changed but content exists.
 */
public class CreateGeRenLiangDian extends MyBaseActivity {

    /**
     * Request code for the TextEditActivity that edits the description; it differs from the codes
     * 6, 7, 9 and 10 used for the helper's results, so onActivityResult can tell them apart.
     */
    private static final int FOR_RESULT_GONGZUOJINGLI = 1412;
    private CaiNengAdapter caiNengAdapter;
    private CaiNeng_YL_Adapter caiNeng_yl_adapter;
    private MyGridView mgv_caineng, mgv_yl_caineng;
    private MyListView mlv_bianji, mlv_yl_tuwen;
    private TitlePopWindow_B titlePopWindow_b;
    /**
     * Description blocks; only index 0's text is read as the highlight description. onCreate
     * expects it in the intent extras, and later size() calls assume it is non-null.
     */
    private ArrayList<HuoDongListBean> huoDongListBeans = new ArrayList<HuoDongListBean>();
    /**
     * Current tag selection in click order, toggled by CaiNengAdapter and returned by the save
     * action.
     */
    private ArrayList<String> containList = new ArrayList<String>();
    /**
     * Tags at start, captured only when the screen opens in preview mode; isEdit compares against
     * it, so when the screen opens empty any selection counts as a change.
     */
    private ArrayList<String> tempList = new ArrayList<String>();
    /**
     * Tags shown in the preview grid: at start a copy of the incoming list, rebuilt in
     * resource-array order on each switch to preview, and the list returned by bt_queding.
     */
    private ArrayList<String> containList_yl = new ArrayList<String>();
    private TuWenUtils_H tuWenUtils_h;//图文
    /**
     * Modes for setShowType: preview (YULAN) and edit (BIANJI); edit is the default until initView
     * decides.
     */
    private final int SHOW_TYPE_YULAN = 0;
    private final int SHOW_TYPE_BIANJI = 1;
    private int showType = SHOW_TYPE_BIANJI;
    private LinearLayout ll_yl_yulan;
    private TextView tv2gongzuojingli;
    private ImageView ivGongzuojingliHint;
    private ScrollView sv_bianji, sv_yulan;
    /**
     * Whether any tag or any usable text exists; tv_wancheng is black when either is true and grey
     * when both are false.
     */
    boolean haveCaineng = false;
    boolean haveTuWen = false;
    /**
     * Same view as R.id.tv_create, assigned at the end of initView.
     */
    TextView tv_wancheng;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.create_gerenliangdian);
        ivGongzuojingliHint = (ImageView) findViewById(R.id.djkdfdfd);
        tv2gongzuojingli = (TextView) findViewById(R.id.tv2gongzuojingli);
        tv2gongzuojingli.setVisibility(View.VISIBLE);
        ivGongzuojingliHint.setVisibility(View.VISIBLE);
        // The containList extra is required, since it is dereferenced right away.
        containList = getIntent().getExtras().getStringArrayList("containList");
        containList_yl.addAll(containList);
        huoDongListBeans = (ArrayList<HuoDongListBean>) getIntent().getExtras().getSerializable("huoDongListBeans");
        if (huoDongListBeans != null && huoDongListBeans.size() > 0) {
            tv2gongzuojingli.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_gongzuojingli)).setText(String.format("亮点描述：%s", huoDongListBeans.get(0).getWenzi()));
            ivGongzuojingliHint.setVisibility(View.GONE);
            // Baseline text for isEdit: if the first bean's text later differs from this, the
            // screen counts as edited.
            curhuodongWenzi = huoDongListBeans.get(0).getWenzi();
        }
        // initView must run before the checks below, because it creates tuWenUtils_h and assigns
        // tv_wancheng, both of which are used next.
        initView();
        haveCaineng = false;
        haveTuWen = false;
        if (containList.size() > 0) {
            haveCaineng = true;
        }
        // Text counts only when it is non-blank after trim; for example a text of three spaces
        // leaves haveTuWen false.
        if (huoDongListBeans.size() > 0 && !tuWenUtils_h.getHuoDongListBeans().get(0).getWenzi().trim().isEmpty())
            haveTuWen = true;
        if (haveCaineng || haveTuWen) {
            tv_wancheng.setTextColor(Color.BLACK);
        } else {
            tv_wancheng.setTextColor(0xFF7F7F7F);
        }

        // The preview text list is shown only when there is usable text.
        if (haveTuWen) {
            mlv_yl_tuwen.setVisibility(View.VISIBLE);
        } else {
            mlv_yl_tuwen.setVisibility(View.GONE);
        }
    }


    private void initView() {
        // Two-action title popup whose labels are set at initTitleWindow below: the first saves,
        // the second leaves without saving.
        titlePopWindow_b = new TitlePopWindow_B(this, new TitlePopWindow_B.PopClick() {

            @Override
            public void secondClick() {
                // "不保存" finishes with RESULT_CANCELED and no data, so the caller keeps its data.
                setResult(RESULT_CANCELED, null);
                goFinish();
            }

            @Override
            public void firstClick() {
                // Save returns containList in click order, not the resource order that bt_queding
                // returns, plus the helper's current blocks.
                Intent forResult = new Intent();
                forResult.putExtra("containList", containList);
                forResult.putExtra("huoDongListBeans", tuWenUtils_h.getHuoDongListBeans());
                setResult(RESULT_OK, forResult);
                goFinish();
            }
        });
        titlePopWindow_b.initTitleWindow("保存", "不保存");
        mgv_caineng = (MyGridView) findViewById(R.id.mgv_caineng);
        mgv_yl_caineng = (MyGridView) findViewById(R.id.mgv_yl_caineng);
        caiNengAdapter = new CaiNengAdapter();
        caiNeng_yl_adapter = new CaiNeng_YL_Adapter();
        mgv_caineng.setAdapter(caiNengAdapter);
        mgv_yl_caineng.setAdapter(caiNeng_yl_adapter);


        mlv_bianji = (MyListView) findViewById(R.id.mlv_bianji);
        mlv_yl_tuwen = (MyListView) findViewById(R.id.mlv_yl_tuwen);
        // The helper gets mHandler, this activity and the edit views; the handler's cases 6, 7, 9
        // and 10 pass it this activity, and onActivityResult sends results with those same request
        // codes back to it.
        tuWenUtils_h = new TuWenUtils_H(this, mHandler,
                huoDongListBeans, mlv_bianji, (RelativeLayout) findViewById(R.id.rl_huodongxiangqing),
                findViewById(R.id.view_shang), (LinearLayout) findViewById(R.id.ll_tupianwenzi),
                (ImageView) findViewById(R.id.iv_tianjia), 1);

        mlv_bianji.setAdapter(tuWenUtils_h.getEditAdapter());
        ll_yl_yulan = (LinearLayout) findViewById(R.id.ll_yl_yulan);
        sv_bianji = (ScrollView) findViewById(R.id.sv_bianji);
        sv_yulan = (ScrollView) findViewById(R.id.sv_yulan);

        // With nothing incoming, the screen starts in edit mode. Otherwise it starts in preview
        // and copies the tags into tempList as the baseline for isEdit.
        if (!(containList.size() > 0 || huoDongListBeans.size() > 0)) {
            setShowType(SHOW_TYPE_BIANJI);
        } else {
            tempList.clear();
            tempList.addAll(containList);


            setShowType(SHOW_TYPE_YULAN);
            // Hidden right after setShowType made it visible, so the opening preview has no
            // confirm bar; a later switch to preview through rl_xiayibu shows it.
            findViewById(R.id.rl_queding).setVisibility(View.GONE);
            tuWenUtils_h.setAddText("亮点描述：");
            mlv_yl_tuwen.setAdapter(tuWenUtils_h.getYuLanAdapter());
            if (containList.size() > 0) {
                mgv_yl_caineng.setVisibility(View.VISIBLE);
                mgv_yl_caineng.setAdapter(new CaiNeng_YL_Adapter());
            } else {
                mgv_yl_caineng.setVisibility(View.GONE);
            }
            // Message 4660 makes mHandler scroll the preview to the top after 500 ms.
            mHandler.sendEmptyMessageDelayed(4660, 500);
        }
        tv_wancheng = (TextView) findViewById(R.id.tv_create);
    }

    /**
     * Created during construction on the main thread, so messages run on the UI thread. Case 4660
     * is sent by this class; the other numbers are forwarded to tuWenUtils_h with arg1 and arg2
     * unchanged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4660:
                    // scroll the preview back to the top
                    sv_yulan.scrollTo(0, 0);
                    break;
                case 2:
                    tuWenUtils_h.setMsg_Bottom_Show(msg.arg1);
                    break;
                case 3:
                    tuWenUtils_h.setMsg_Bottom_Not_Show(msg.arg1, msg.arg2);
                    break;
                case 4:
                    tuWenUtils_h.setMsg_Bottom_Move(msg.arg1, msg.arg2);
                    break;
                case 5:
                    // Deletion goes through a confirm callback. On confirm the screen is marked
                    // edited, and if no tag is selected the button colour follows whether any
                    // block remains.
                    tuWenUtils_h.setMsg_Bottom_Detete(msg.arg1, new TuWenUtils_H.ShanChuClick() {

                        @Override
                        public void secondClick() {
                            setEdit();
                            if (!haveCaineng) {
                                if (tuWenUtils_h.getCurHuoDongBenasSize() > 0) {
                                    haveTuWen = true;
                                    tv_wancheng.setTextColor(Color.BLACK);
                                } else {
                                    haveTuWen = false;
                                    tv_wancheng.setTextColor(0xFF7F7F7F);
                                }
                            }
                        }

                        @Override
                        public void firstClick() {

                        }
                    });
                    break;
                case 6:
                    // Cases 6, 7, 9 and 10 open editors. Marking the screen edited first means
                    // even a cancelled pick counts as a change when the user leaves.
                    setEdit();
                    tuWenUtils_h.setMsg_Bottom_Select_Pic(msg.arg1, CreateGeRenLiangDian.this);
                    break;
                case 7:
                    setEdit();
                    tuWenUtils_h.setMsg_Bottom_Edit_Text(msg.arg1, CreateGeRenLiangDian.this);
                    break;
                case 8:
                    tuWenUtils_h.setMsg_Bottom_Clear_Anim();
                    break;
                case 9:
                    setEdit();
                    tuWenUtils_h.setMsg_Bottom_Add_Pics(msg.arg1, CreateGeRenLiangDian.this);
                    break;
                case 10:
                    setEdit();
                    tuWenUtils_h.setMsg_Bottom_Add_Text(msg.arg1, CreateGeRenLiangDian.this);
                    break;
                // After the helper refreshes, the colour is recomputed only when no tag is
                // selected, because a tag alone keeps it black; here any remaining block counts,
                // whatever its text.
                case 19:
                    tuWenUtils_h.setMsgNotify(msg.arg1);
                    if (!haveCaineng) {
                        if (tuWenUtils_h.getCurHuoDongBenasSize() > 0) {
                            haveTuWen = true;
                            tv_wancheng.setTextColor(Color.BLACK);
                        } else {
                            haveTuWen = false;
                            tv_wancheng.setTextColor(0xFF7F7F7F);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is handled; a cancelled child activity leaves state and colour untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    tuWenUtils_h.getMsg_Bottom_Select_Pic(data);
                    break;
                case 7:
                    tuWenUtils_h.getMsg_Bottom_Edit_Text(data);
                    break;
                case 9:
                    tuWenUtils_h.getMsg_Bottom_Add_Pic(data);
                    break;
                case 10:
                    tuWenUtils_h.getMsg_Bottom_Add_Text(data);
                    break;
                case FOR_RESULT_GONGZUOJINGLI:
                    if (data != null) {
                        // The description editor replies in the "str" extra, defaulting to an
                        // empty string.
                        String temp = data.getExtras().getString("str", "");
                        HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp, "");
                        // The list is cleared and refilled in place rather than replaced, so the
                        // field keeps the same object. curhuodongWenzi is not updated here, so
                        // isEdit sees new text as a change.
                        huoDongListBeans.clear();
                        huoDongListBeans.add(bean);
                        // Blank text brings back both hints and shows an empty label. Otherwise
                        // the label gets the prefix, so " good " shows as 亮点描述：good.
                        if (huoDongListBeans.get(0).getWenzi().trim().isEmpty()) {
                            ivGongzuojingliHint.setVisibility(View.VISIBLE);
                            tv2gongzuojingli.setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.tv_gongzuojingli)).setText(huoDongListBeans.get(0).getWenzi().trim());
                        } else {
                            ivGongzuojingliHint.setVisibility(View.GONE);
                            tv2gongzuojingli.setVisibility(View.GONE);
                            ((TextView) findViewById(R.id.tv_gongzuojingli)).setText("亮点描述：" + huoDongListBeans.get(0).getWenzi().trim());
                        }
                    }
                    break;
                default:
                    break;
            }
            // The button is black, and haveTuWen true, only when the first block has non-blank
            // text. Otherwise it is grey.
            if (!haveCaineng) {
                if (tuWenUtils_h.getCurHuoDongBenasSize() > 0) {
                    if (tuWenUtils_h.getHuoDongListBeans().get(0).getWenzi().trim().isEmpty()) {
                        haveTuWen = false;
                        tv_wancheng.setTextColor(0xFF7F7F7F);
                    } else {
                        haveTuWen = true;
                        tv_wancheng.setTextColor(Color.BLACK);
                    }
                } else {
                    haveTuWen = false;
                    tv_wancheng.setTextColor(0xFF7F7F7F);
                }
            }
        }
    }


    private void goFinish() {
        finish();
    }

    /**
     * Switches which container is visible and relabels tv_create, 完成 in edit mode and 编辑 in
     * preview, since rl_xiayibu toggles between the modes. Any other type value changes nothing.
     */
    private void setShowType(int type) {
        if (type == SHOW_TYPE_BIANJI) {
            sv_bianji.setVisibility(View.VISIBLE);
            ll_yl_yulan.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_create)).setText("完成");
            showType = SHOW_TYPE_BIANJI;
        } else if (type == SHOW_TYPE_YULAN) {
            findViewById(R.id.rl_queding).setVisibility(View.VISIBLE);
            sv_bianji.setVisibility(View.GONE);
            ll_yl_yulan.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_create)).setText("编辑");
            showType = SHOW_TYPE_YULAN;
        }
    }

    /**
     * Back goes through the same onBack decision as the rl_back button.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Set by setEdit for changes that the tag and text comparison in isEdit() cannot see, such as
     * opening a block editor; it is never reset.
     */
    private boolean isEdit = false;

    private void setEdit() {
        isEdit = true;
    }

    /**
     * Reports a change when the tag count differs from tempList, when a current tag is missing
     * from tempList, when the first block's text differs from curhuodongWenzi, or when the flag is
     * set. Order is ignored: tempList [a, b] and containList [b, a] compare equal, but [a, c]
     * returns true at the missing c.
     */
    private boolean isEdit() {
        if (tempList.size() == containList.size()) {
            for (int i = 0; i < containList.size(); i++) {
                if (!tempList.contains(containList.get(i))) {
                    return true;
                }
            }
            if (huoDongListBeans != null && huoDongListBeans.size()>0){
                String str = huoDongListBeans.get(0).getWenzi();
                if (!curhuodongWenzi.equals(str))
                    return true;
            }
            return isEdit;
        } else {
            return true;
        }
    }

    /**
     * Starts empty, so equals() has a receiver before onCreate or a click on rl_gongzuojingli sets
     * it.
     */
    private String curhuodongWenzi = "";

    /**
     * Edited with content asks through showDialog. With no tags and no blocks the result is
     * RESULT_OK with no data, edited or not. Unedited with content gives RESULT_CANCELED, so the
     * caller keeps its own data.
     */
    private void onBack() {
        if (isEdit()) {
            if (containList.size() > 0 || tuWenUtils_h.getHuoDongListBeans().size() > 0) {
                showDialog();
            } else {
                setResult(RESULT_OK, null);
                goFinish();
            }
        } else {
            if (containList.size() > 0 || tuWenUtils_h.getHuoDongListBeans().size() > 0) {
                setResult(RESULT_CANCELED, null);
                goFinish();
            } else {
                setResult(RESULT_OK, null);
                goFinish();
            }
        }
    }

    /**
     * Dispatches clicks by view id.
     */
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.bt_tupian:
                tuWenUtils_h.setBt_TuPian();
                break;
            case R.id.iv_tianjia:
                tuWenUtils_h.setIv_TianJia();
                break;
            case R.id.rl_xiayibu:
                // Going from edit to preview needs at least one tag and at least one description
                // block, with a toast naming the one that is missing.
                if (showType == SHOW_TYPE_BIANJI) {
                    if (containList.size() == 0) {
                        ToastHelper.show("请选择亮点");
                        return;
                    }

                    if (tuWenUtils_h.getHuoDongListBeans().size() == 0) {
                        ToastHelper.show("请填写亮点描述");
                        return;
                    }

                    if (containList.size() <= 0 && (tuWenUtils_h.getHuoDongListBeans().size() <= 0
                            || tuWenUtils_h.getHuoDongListBeans().get(0).getWenzi().trim().isEmpty())) {
                        return;
                    }
                    setShowType(SHOW_TYPE_YULAN);

                    // The preview prefix is shown only when the first block has non-blank text.
                    if (tuWenUtils_h.getHuoDongListBeans().size() > 0 && !tuWenUtils_h.getHuoDongListBeans().get(0).getWenzi().trim().isEmpty())
                        tuWenUtils_h.setAddText("亮点描述：");
                    else
                        tuWenUtils_h.setAddText("");
                    mlv_yl_tuwen.setAdapter(tuWenUtils_h.getYuLanAdapter());
                    // Rebuilds the preview tags in array order: with array order a, b, c and
                    // containList [c, a], containList_yl becomes [a, c]. The loop reads indices 0
                    // to 11, so it needs at least 12 entries, and only tags at those indices reach
                    // the preview.
                    containList_yl.clear();
                    if (containList.size() > 0) {
                        for (int i = 0; i < 12; i++) {
                            if (containList.contains(getResources().getStringArray(R.array.gerenliangdian)[i])) {
                                containList_yl.add(getResources().getStringArray(R.array.gerenliangdian)[i]);
                            }
                        }
                    }

                    if (containList.size() > 0) {
                        mgv_yl_caineng.setVisibility(View.VISIBLE);
                        mgv_yl_caineng.setAdapter(new CaiNeng_YL_Adapter());
                    } else {
                        mgv_yl_caineng.setVisibility(View.GONE);
                    }
                    if (tuWenUtils_h.getHuoDongListBeans().size() > 0 && !tuWenUtils_h.getHuoDongListBeans().get(0).getWenzi().trim().isEmpty()) {
                        mlv_yl_tuwen.setVisibility(View.VISIBLE);
                    } else {
                        mlv_yl_tuwen.setVisibility(View.GONE);
                    }
                    // Scrolls the freshly shown preview to the top after 500 ms.
                    mHandler.sendEmptyMessageDelayed(4660, 500);
                } else if (showType == SHOW_TYPE_YULAN) {
                    // Preview back to edit; the tag and block state stays as it was.
                    setShowType(SHOW_TYPE_BIANJI);
                }
                break;
            case R.id.rl_back:
                onBack();
                break;
            case R.id.bt_queding:
                // With no tags and no blocks, returns RESULT_OK with no data; otherwise returns
                // the resource-ordered preview tags and the current blocks.
                Intent forResult = new Intent();
                if (containList.size() <= 0 && tuWenUtils_h.getHuoDongListBeans().size() <= 0) {
                    setResult(RESULT_OK, null);
                } else {
                    forResult.putExtra("containList", containList_yl);
                    forResult.putExtra("huoDongListBeans", tuWenUtils_h.getHuoDongListBeans());
                    setResult(RESULT_OK, forResult);
                }
                goFinish();
                break;
            case R.id.bt_wenzi:
                tuWenUtils_h.setBt_WenZi();
                break;
            case R.id.rl_gongzuojingli:
                // Opens the text editor with the current description, or an empty string, and its
                // title; the reply comes back in onActivityResult under FOR_RESULT_GONGZUOJINGLI.
                Intent gongsijianjie = new Intent(this, TextEditActivity.class);
                if (huoDongListBeans != null) {
                    if (huoDongListBeans.size() > 0) {
                        gongsijianjie.putExtra("str", huoDongListBeans.get(0).getWenzi());
                        // If the text differs from the baseline, the edit flag is set before the
                        // baseline moves to the current text, so the change is not lost.
                        if (!curhuodongWenzi.equals(huoDongListBeans.get(0).getWenzi()))
                            setEdit();
                        curhuodongWenzi = huoDongListBeans.get(0).getWenzi();
                    } else
                        gongsijianjie.putExtra("str", "");
                } else {
                    gongsijianjie.putExtra("str", "");
                }
                gongsijianjie.putExtra("cur_title", "亮点描述");
                startActivityForResult(gongsijianjie, FOR_RESULT_GONGZUOJINGLI);
                break;
        }
    }


    /**
     * Preview grid with one cell per entry of containList_yl. Every cell is drawn in the selected
     * style, since every entry shown is selected, and there is no click handling.
     */
    class CaiNeng_YL_Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return containList_yl.size();
        }

        @Override
        public Object getItem(int arg0) {
            return containList_yl.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            ViewHolder holder;
            // ViewHolder reuse: new cells are inflated and tagged, and recycled cells read their
            // holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(CreateGeRenLiangDian.this)
                        .inflate(R.layout.create_gerenliangdian_caineng_items,
                                null, false);
                holder = new ViewHolder();
                holder.tv_caineng = (TextView) convertView.findViewById(R.id.tv_caineng);
                holder.rl_caineng_bg = (RelativeLayout) convertView.findViewById(R.id.rl_caineng_bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_caineng.setText(containList_yl.get(position));


            holder.tv_caineng.setBackgroundResource(R.drawable.bg_round_corner_gerenliangdian_pressed);
            holder.tv_caineng.setTextColor(getResources().getColor(R.color.white));
            holder.rl_caineng_bg.setBackgroundResource(R.drawable.bg_round_corner_grld_rl_pressed);


            return convertView;

        }

        class ViewHolder {
            TextView tv_caineng;
            RelativeLayout rl_caineng_bg;
        }
    }


    /**
     * Edit grid listing every entry of the gerenliangdian array; a click on a cell toggles that
     * string in containList and redraws the grid.
     */
    class CaiNengAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return getResources().getStringArray(R.array.gerenliangdian).length;
        }

        @Override
        public Object getItem(int arg0) {
            return getResources().getStringArray(R.array.gerenliangdian)[arg0];
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(CreateGeRenLiangDian.this)
                        .inflate(R.layout.create_gerenliangdian_caineng_items,
                                null, false);
                holder = new ViewHolder();
                holder.tv_caineng = (TextView) convertView.findViewById(R.id.tv_caineng);
                holder.rl_caineng_bg = (RelativeLayout) convertView.findViewById(R.id.rl_caineng_bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_caineng.setText(getResources().getStringArray(R.array.gerenliangdian)[position]);
            // The listener is set again on every bind, so a recycled cell toggles the string for
            // its current position.
            holder.rl_caineng_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Membership is by string value; remove drops the first equal string from
                    // containList.
                    if (containList.contains(getResources().getStringArray(R.array.gerenliangdian)[position])) {
                        containList.remove(getResources().getStringArray(R.array.gerenliangdian)[position]);
                    } else {
                        containList.add(getResources().getStringArray(R.array.gerenliangdian)[position]);
                    }


                    haveCaineng = containList.size() > 0;
                    // The colour changes here only when there is no usable text, because text
                    // alone keeps the button black; for example, deselecting the last tag with no
                    // text turns it grey.
                    if (!haveTuWen) {
                        if (containList.size() <= 0) {
                            haveCaineng = false;
                            tv_wancheng.setTextColor(0xFF7F7F7F);
                        } else {
                            haveCaineng = true;
                            tv_wancheng.setTextColor(Color.BLACK);
                        }
                    }
                    CaiNengAdapter.this.notifyDataSetChanged();
                }
            });

            // Selected tags get the pressed background with white text; the others get the normal
            // style with black text.
            if (containList.contains(getResources().getStringArray(R.array.gerenliangdian)[position])) {
                holder.tv_caineng.setBackgroundResource(R.drawable.bg_round_corner_gerenliangdian_pressed);
                holder.tv_caineng.setTextColor(getResources().getColor(R.color.white));
                holder.rl_caineng_bg.setBackgroundResource(R.drawable.bg_round_corner_grld_rl_pressed);
            } else {
                holder.tv_caineng.setBackgroundResource(R.drawable.bg_round_corner_gerenliangdian_normal);
                holder.tv_caineng.setTextColor(getResources().getColor(R.color.black));
                holder.rl_caineng_bg.setBackgroundResource(R.drawable.bg_round_corner_bianji);
            }


            return convertView;

        }

        class ViewHolder {
            TextView tv_caineng;
            RelativeLayout rl_caineng_bg;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * On a press, hides the soft keyboard when the focused view is an EditText and the touch falls
     * outside it, then dispatches as usual. Other actions go to the window and then to
     * onTouchEvent, the same path as Activity's default for non-press events.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * The bounds are strict. For an EditText at window position (40, 300), 200 wide and 50 high,
     * the box runs from x 40 to 240 and y 300 to 350. A touch at (100, 320) returns false, while
     * (100, 400) or exactly x 40 returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Only a confirm button is set. Confirming discards the edits with RESULT_CANCELED and
     * finishes, so the caller keeps its previous data.
     */
    public void showDialog() {
        new GeneralDialog.Builder(this)
                .setMessage("确认退出编辑?")
                .setPositiveButton("确认", (button, dialog) -> {
                    dialog.dismiss();
                    setResult(RESULT_CANCELED, null);
                    goFinish();
                })
                .show();
    }
}
