/*
 * Lets the user edit and preview a list of HuoDongListBean text-and-picture items passed in under
 * the "huoDongListBeans" extra, and hands the edited list back to the caller. Most of the list
 * work is delegated to TuWenUtils_H, which receives the list, the edit list view, the bottom-menu
 * views and mHandler. The handler turns each message code into a TuWenUtils_H call, and the codes
 * that change content also set the edit flag. Activity results with request codes 6, 7, 9 and 10
 * go back to the matching TuWenUtils_H getter. When the user leaves after an edit, a
 * save/don't-save popup decides whether the list is returned.
 */
package com.fenvolix.mianshi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.TuWenUtils_H;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.app.view.TitlePopWindow_B;
import com.fenvolix.faxian.bean.HuoDongListBean;

import java.util.ArrayList;

public class Create_QiYeJianJie_Activity extends MyBaseActivity {
    private ScrollView sv_yulan,sv_bianji;//预览,编辑
    private LinearLayout ll_yl_yulan;
    private MyListView mlv_yl_tuwen, mlv_bianji;
    /**
     * Starts non-null, then onCreate replaces it with the incoming list or a fresh empty one, so
     * later size checks never see null.
     */
    private ArrayList<HuoDongListBean> huoDongListBeans=new ArrayList<>();
    private TuWenUtils_H tuWenUtils_h;

    /**
     * The two display modes: 0 shows the read-only preview and 1 shows the editable list. initView
     * always picks one of them before any click can read showType.
     */
    private final int SHOW_TYPE_YULAN=0, SHOW_TYPE_BIANJI=1;
    private int showType=SHOW_TYPE_BIANJI;
    private TitlePopWindow_B titlePopWindow_b;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread
     * creating the activity, the main thread. Its callbacks may therefore touch views directly.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 8:
                    tuWenUtils_h.setMsg_Bottom_Clear_Anim();
                    break;
                case 19:
                    tuWenUtils_h.setMsgNotify(msg.arg1);
                    break;
                case 3:
                    tuWenUtils_h.setMsg_Bottom_Not_Show(msg.arg1,msg.arg2);
                    break;
                case 4://底部菜单移动
                    tuWenUtils_h.setMsg_Bottom_Move(msg.arg1,msg.arg2);
                    break;
                case 2:
                    tuWenUtils_h.setMsg_Bottom_Show(msg.arg1);
                    break;
                // setEdit runs before the delegate call in every content-changing case, so a later
                // back press shows the save prompt instead of leaving silently.
                case 9://添加上传图片
                    setEdit();
                    tuWenUtils_h.setMsg_Bottom_Add_Pics(msg.arg1,Create_QiYeJianJie_Activity.this);
                    break;
                case 5:
                    // Only the second choice of the delete dialog counts as an edit; the first
                    // choice leaves the edit flag as it was.
                    tuWenUtils_h.setMsg_Bottom_Detete(msg.arg1,new TuWenUtils_H.ShanChuClick() {
                        @Override
                        public void firstClick() {

                        }

                        @Override
                        public void secondClick() {
                            setEdit();
                        }
                    });
                    break;
                case 7:
                    setEdit();
                    tuWenUtils_h.setMsg_Bottom_Edit_Text(msg.arg1,Create_QiYeJianJie_Activity.this);
                    break;
                case 6:
                    setEdit();
                    tuWenUtils_h.setMsg_Bottom_Select_Pic(msg.arg1,Create_QiYeJianJie_Activity.this);
                    break;
                case 10://添加文字
                    setEdit();
                    tuWenUtils_h.setMsg_Bottom_Add_Text(msg.arg1,Create_QiYeJianJie_Activity.this);
                    break;
                // Sent with a 500 ms delay after the preview adapter is set, which gives the
                // preview list time to fill before the scroll resets to the top.
                case 4660://预览滚动到顶部
                    sv_yulan.scrollTo(0,0);
                    break;
            }
        }
    };
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.create_qiyejianjie_activity);


        Bundle bundle=getIntent().getExtras();
        // If the key is missing the cast gives null, and the next line replaces it with an empty
        // list so the activity opens in edit mode.
        huoDongListBeans=(ArrayList<HuoDongListBean>) bundle.getSerializable("huoDongListBeans");
        if(huoDongListBeans==null) huoDongListBeans=new ArrayList<>();

        // Must follow the list assignment, because TuWenUtils_H is constructed with this list in
        // initView.
        initView();
    }
    private void initView(){
        // The first popup choice returns the current list from TuWenUtils_H. The second returns
        // RESULT_OK with no data, so the caller can only tell "don't save" apart by the missing
        // intent.
        titlePopWindow_b=new TitlePopWindow_B(this,new TitlePopWindow_B.PopClick(){
            @Override
            public void firstClick() {
                Intent intent=new Intent();
                intent.putExtra("huoDongListBeans",tuWenUtils_h.getHuoDongListBeans());
                setResult(RESULT_OK,intent);
                goFinish();
            }

            @Override
            public void secondClick() {
                setResult(RESULT_OK,null);
                goFinish();
            }
        });
        titlePopWindow_b.initTitleWindow("保存","不保存");

        sv_yulan=(ScrollView)findViewById(R.id.sv_yulan);
        ll_yl_yulan=(LinearLayout) findViewById(R.id.ll_yl_yulan);
        sv_bianji=(ScrollView)findViewById(R.id.sv_bianji);
        mlv_yl_tuwen =(MyListView) findViewById(R.id.mlv_yl_tuwen);//预览图文
        mlv_bianji=(MyListView) findViewById(R.id.mlv_bianji);//编辑图文
        // Must be built before either adapter is requested below, since both adapters come from
        // this object.
        tuWenUtils_h=new TuWenUtils_H(this, mHandler,huoDongListBeans,mlv_bianji,
                (RelativeLayout)findViewById(R.id.rl_huodongxiangqing),
                findViewById(R.id.view_shang),
                (LinearLayout)findViewById(R.id.ll_tupianwenzi),
                (ImageView)findViewById(R.id.iv_tianjia));
        mlv_bianji.setAdapter(tuWenUtils_h.getEditAdapter());
        if(huoDongListBeans.size()>0) {
            setShowType(SHOW_TYPE_YULAN);
            // Runs after setShowType, which makes rl_queding visible in preview mode. Existing
            // content therefore opens in preview with the confirm bar hidden until the user
            // toggles modes.
            findViewById(R.id.rl_queding).setVisibility(View.GONE);
            mlv_yl_tuwen.setAdapter(tuWenUtils_h.getYuLanAdapter());
            mHandler.sendEmptyMessageDelayed(4660,500);
        }else {
            setShowType(SHOW_TYPE_BIANJI);
        }
    }
    /**
     * The tv_create label names the mode the button switches to: "完成" while editing, "编辑" while
     * previewing. Edit mode leaves rl_queding as it was last set.
     */
    private void setShowType(int type){
        if(type==SHOW_TYPE_BIANJI){
            sv_bianji.setVisibility(View.VISIBLE);
            ll_yl_yulan.setVisibility(View.GONE);
            ((TextView)findViewById(R.id.tv_create)).setText("完成");
            showType=SHOW_TYPE_BIANJI;
        }else if(type==SHOW_TYPE_YULAN){
            findViewById(R.id.rl_queding).setVisibility(View.VISIBLE);
            sv_bianji.setVisibility(View.GONE);
            ll_yl_yulan.setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tv_create)).setText("编辑");
            showType=SHOW_TYPE_YULAN;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only RESULT_OK results are used, and super is not called. Each request code goes to the
     * TuWenUtils_H method that matches the handler case with the same number.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9://添加上传图片
                    tuWenUtils_h.getMsg_Bottom_Add_Pic(data);
                    break;
                case 7://编辑文字
                    tuWenUtils_h.getMsg_Bottom_Edit_Text(data);
                    break;
                case 6:
                    tuWenUtils_h.getMsg_Bottom_Select_Pic(data);
                    break;
                case 10://添加文字
                    tuWenUtils_h.getMsg_Bottom_Add_Text(data);
                    break;
            }
        }
    }
    private void goFinish(){
        finish();
    }
    /**
     * Never reset to false. Once any content-changing message has been handled, every later exit
     * goes through the popup.
     */
    private boolean isEdit=false;
    private void setEdit(){
        isEdit=true;
    }
    private boolean isEdit(){
        return isEdit;
    }

    /**
     * With no edits, the activity closes with RESULT_OK and no data. After an edit it only shows
     * the popup and stays open until a popup choice finishes it.
     */
    private void onBack(){
        if(isEdit()){
            titlePopWindow_b.showTitlePop();
        }else {
            setResult(RESULT_OK,null);
            goFinish();
        }
    }
    @Override
    public void onBackPressed() {
        // Sets a no-data result first, so a later finish without a popup choice still reports
        // RESULT_OK. The popup's "save" choice overwrites this result with the list.
        setResult(RESULT_OK,null);
        onBack();
    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                setResult(RESULT_OK,null);
                onBack();
                break;
            case R.id.bt_tupian: {
                tuWenUtils_h.setBt_TuPian();
            }
            break;
            case R.id.bt_wenzi: {
                tuWenUtils_h.setBt_WenZi();
            }
            break;
            // Toggles between the modes. The preview adapter is fetched and set again on each
            // switch to preview so that it reflects the latest edits.
            case R.id.rl_wancheng:
                if(showType==SHOW_TYPE_BIANJI){
                    setShowType(SHOW_TYPE_YULAN);
                    mlv_yl_tuwen.setAdapter(tuWenUtils_h.getYuLanAdapter());
                    mHandler.sendEmptyMessageDelayed(4660,500);
                }else if(showType==SHOW_TYPE_YULAN){
                    setShowType(SHOW_TYPE_BIANJI);
                }
                break;
            // The confirm button returns the list immediately, with no popup, whether or not
            // anything was edited.
            case R.id.bt_queding:
                Intent intent=new Intent();
                intent.putExtra("huoDongListBeans",tuWenUtils_h.getHuoDongListBeans());
                setResult(RESULT_OK,intent);
                goFinish();
                break;
            case R.id.iv_tianjia:
                tuWenUtils_h.setIv_TianJia();
                break;
        }
    }
    /**
     * On ACTION_DOWN it may hide the keyboard and then always hands the event to super. Any other
     * action goes to the window first and falls back to onTouchEvent only if the window did not
     * consume it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean b=false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v
                            .getWindowToken(), 0);
                }
            }
            // 必不可少，否则所有的组件都不会有TouchEvent了
            return super.dispatchTouchEvent( ev );
        }
        if (getWindow().superDispatchTouchEvent( ev )) {
            b= true;
        }
        return b?b:onTouchEvent( ev );
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window rectangle. For example, an EditText at (100,200) that is 300×50 keeps the keyboard
     * for a touch at (150,220), but hides it for (150,260). The bounds are strict, so a touch
     * exactly on the edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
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
        // A null focus, or focus on a view that is not an EditText, never hides the keyboard.
        return false;
    }

}
