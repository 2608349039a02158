/*
 * Drives an editor for an ordered list of text and picture entries (HuoDongListBean), with one
 * editing adapter and two preview adapters that all read the shared huoDongListBeans list. Row
 * controls never change data themselves: they post Message codes (MSG_BOTTOM_*) to the supplied
 * Handler. The public setMsg_* methods then act on a position, either changing the list at once or
 * recording it in _Position and starting TextEditActivity or PicSelActivity for a result. The
 * matching getMsg_* methods read the returned Intent and insert, replace or remove at _Position,
 * so each must follow its own launcher with no other launcher in between. Picture results are
 * compressed on a worker thread and announced with MSG_NOTIFY; setMsgNotify is the refresh that
 * stops the progress bar those paths start.
 */
package com.fenvolix.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.faxian.activity.TextEditActivity;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

import mark.imageloader.PicSelActivity;

/**
 * Holds views and a handler owned by the caller rather than creating them; the header view
 * rl_huodongxiangqing must sit in a LinearLayout because setViewHight casts its layout params.
 */
public class TuWenUtils_H {

    /**
     * Values of a bean's bottomShow: SHOW_JIAHAO makes MyListAdapter show the single add icon
     * under a row, SHOW_TUWEN shows the text and picture buttons instead.
     */
    public static final int SHOW_JIAHAO = 1;
    public static final int SHOW_TUWEN = 2;
    /**
     * Message.what codes posted to mHandler; EDIT_TEXT, SELECT_PIC, ADD_PICS and ADD_TEXT also
     * serve as startActivityForResult request codes in the launcher methods. MSG_BOTTOM_SHOW
     * shares the value 2 with SHOW_TUWEN, so the two sets must not be mixed in one switch.
     */
    public static final int MSG_BOTTOM_SHOW = 2;
    public static final int MSG_BOTTOM_NOT_SHOW = 3;
    public static final int MSG_BOTTOM_MOVE = 4;
    public static final int MSG_BOTTOM_DELETE = 5;
    public static final int MSG_BOTTOM_SELECT_PIC = 6;
    public static final int MSG_BOTTOM_EDIT_TEXT = 7;
    public static final int MSG_BOTTOM_CLEAR_ANIM = 8;
    public static final int MSG_BOTTOM_ADD_PICS = 9;
    public static final int MSG_BOTTOM_ADD_TEXT = 10;
    /**
     * Sent after a worker-thread insert or replace, with arg1 holding the row to select.
     */
    public static final int MSG_NOTIFY = 19;
    /**
     * Direction values for setMsg_Bottom_Move; the row arrows send them as the literals 1 and 2 in
     * arg2.
     */
    public static final int MOVE_UP = 1;
    public static final int MOVE_DOWN = 2;
    /**
     * Bean types: text rows keep their content in getWenzi, picture rows a file path in getTupian
     * plus a thumbnail from getThumd.
     */
    public static final int TYPE_WENZI = 1;
    public static final int TYPE_TUPIAN = 2;
    /**
     * Per-bean animation flags read by MyListAdapter.getView: UP and DOWN start a slide on the
     * next bind, NONE binds without animation.
     */
    public static final int ANIM_NONE = 1;
    public static final int ANIM_UP = 2;
    public static final int ANIM_DOWN = 3;
    /**
     * Index shared between a launcher (edit, add text, select picture, add pictures, delete) and
     * the result handler that follows it; -1 means "before the first item" once it reaches
     * insertData.
     */
    private int _Position = 0;
    /**
     * The working list; inserts replace this field with a new ArrayList, so after the first insert
     * the constructor's list is no longer the live one and callers must use getHuoDongListBeans.
     */
    private ArrayList<HuoDongListBean> huoDongListBeans = new ArrayList<>();
    /**
     * Screen width in pixels, used to scale picture rows and passed to the compression step.
     */
    private int ScreenWidth = 0;
    private Context context;
    private Handler mHandler;
    private MyListAdapter myListAdapter;
    private MyListView mlv_bianji;
    private RelativeLayout rl_huodongxiangqing;
    private View view_shang;
    private LinearLayout ll_tupianwenzi;
    private ImageView iv_tianjia;
    private int type = 0;
    /**
     * Prefix the preview adapters put before row 0's text, or show on its own when there is no
     * text item.
     */
    private String addTextStr = "";

    /**
     * Keeps the caller's list reference without copying it, sets the header look from whether the
     * list starts empty, creates the single editing adapter and reads the screen width used for
     * picture sizing.
     */
    public TuWenUtils_H(Context context, Handler mHandler, ArrayList<HuoDongListBean> huoDongListBeans,
                        MyListView mlv_bianji, RelativeLayout rl_huodongxiangqing, View view_shang,
                        LinearLayout ll_tupianwenzi1, ImageView iv_tianjia1) {
        this.context = context;
        this.mHandler = mHandler;
        this.mlv_bianji = mlv_bianji;
        this.huoDongListBeans = huoDongListBeans;
        this.rl_huodongxiangqing = rl_huodongxiangqing;
        this.view_shang = view_shang;
        this.ll_tupianwenzi = ll_tupianwenzi1;
        this.iv_tianjia = iv_tianjia1;
        setView();
        myListAdapter = new MyListAdapter();
        ScreenWidth = ScreenHelper.getScreenWidth(context);
        // Tapping the header collapses its text/picture buttons back to the add icon.
        this.rl_huodongxiangqing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iv_tianjia.setVisibility(View.VISIBLE);
                ll_tupianwenzi.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same setup as the main constructor, then records type.
     */
    public TuWenUtils_H(Context context, Handler mHandler, ArrayList<HuoDongListBean> huoDongListBeans,
                        MyListView mlv_bianji, RelativeLayout rl_huodongxiangqing, View view_shang,
                        LinearLayout ll_tupianwenzi1, ImageView iv_tianjia1, int type) {
        this(context, mHandler, huoDongListBeans, mlv_bianji, rl_huodongxiangqing, view_shang, ll_tupianwenzi1, iv_tianjia1);
        this.type = type;
    }

    /**
     * Returns the current list object, which is a different object from the constructor argument
     * once any insert has run.
     */
    public ArrayList<HuoDongListBean> getHuoDongListBeans() {
        return huoDongListBeans;
    }

    /**
     * Header text button: restores the collapsed 37dp item-colour header and asks for a new text
     * item with arg1 -1; insertData with position -1 copies nothing into its front part, so the
     * new item lands at index 0.
     */
    public void setBt_WenZi() {
        iv_tianjia.setVisibility(View.VISIBLE);
        ll_tupianwenzi.setVisibility(View.GONE);
        rl_huodongxiangqing.setBackgroundColor(context.getResources()
                .getColor(R.color.child_item_bg));
        setViewHight(rl_huodongxiangqing, 37);
        view_shang.setVisibility(View.GONE);
        Message msg = Message.obtain();
        msg.what = TuWenUtils_H.MSG_BOTTOM_ADD_TEXT;
        msg.arg1 = -1;
        mHandler.sendMessage(msg);
    }

    /**
     * Expands one row's bottom bar to the text/picture buttons; the bean is changed in place, so
     * the set call stores the same object back.
     */
    public void setMsg_Bottom_Show(int position) {
        HuoDongListBean huoDongListBean = huoDongListBeans.get(position);
        huoDongListBean.setBottomShow(SHOW_TUWEN);
        huoDongListBeans.set(position, huoDongListBean);
        myListAdapter.notifyDataSetChanged();
    }

    /**
     * Collapses a row's bar to the add icon, then chooses by kind: 0 (a tap on rl_temp1) only
     * redraws, TYPE_TUPIAN posts MSG_BOTTOM_ADD_PICS and any other value posts
     * MSG_BOTTOM_ADD_TEXT, each carrying the row so new items go after it. For a non-zero kind no
     * redraw happens here.
     */
    public void setMsg_Bottom_Not_Show(int position, int kind) {
        HuoDongListBean huoDongListBean = huoDongListBeans.get(position);
        huoDongListBean.setBottomShow(SHOW_JIAHAO);
        huoDongListBeans.set(position, huoDongListBean);
        if (kind == 0) {
            myListAdapter.notifyDataSetChanged();
        } else if (kind == TYPE_TUPIAN) {
            Message msg = Message.obtain();
            msg.what = TuWenUtils_H.MSG_BOTTOM_ADD_PICS;
            msg.arg1 = position;
            mHandler.sendMessage(msg);
        } else {
            Message msg = Message.obtain();
            msg.what = TuWenUtils_H.MSG_BOTTOM_ADD_TEXT;
            msg.arg1 = position;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Swaps the bean with its neighbour and flags both to slide. Example, MOVE_UP at 2: bean 2
     * gets ANIM_UP and moves to index 1, bean 1 gets ANIM_DOWN and moves to index 2. Moving up at
     * 0 or down at the last index would read outside the list; the row arrows refuse those cases
     * with a toast before posting.
     */
    public void setMsg_Bottom_Move(int position, int direction) {
        if (direction == MOVE_UP) {
            HuoDongListBean current = huoDongListBeans.get(position);
            current.setAnim(ANIM_UP);
            HuoDongListBean above = huoDongListBeans.get(position - 1);
            above.setAnim(ANIM_DOWN);
            huoDongListBeans.set(position, above);
            huoDongListBeans.set(position - 1, current);
        } else {
            HuoDongListBean current = huoDongListBeans.get(position);
            current.setAnim(ANIM_DOWN);
            HuoDongListBean below = huoDongListBeans.get(position + 1);
            below.setAnim(ANIM_UP);
            huoDongListBeans.set(position, below);
            huoDongListBeans.set(position + 1, current);
        }
        // The redraw binds both moved rows with their flags set, which starts the slides; each
        // slide's end posts MSG_BOTTOM_CLEAR_ANIM.
        myListAdapter.notifyDataSetChanged();
    }

    /**
     * Header add icon: swaps it for the text/picture buttons.
     */
    public void setIv_TianJia() {
        iv_tianjia.setVisibility(View.GONE);
        ll_tupianwenzi.setVisibility(View.VISIBLE);
    }

    /**
     * Same as setBt_WenZi but requests pictures; arg1 -1 again puts the new items at the front.
     */
    public void setBt_TuPian() {
        iv_tianjia.setVisibility(View.VISIBLE);
        ll_tupianwenzi.setVisibility(View.GONE);
        rl_huodongxiangqing.setBackgroundColor(context.getResources()
                .getColor(R.color.child_item_bg));
        setViewHight(rl_huodongxiangqing, 37);
        view_shang.setVisibility(View.GONE);
        Message msg = Message.obtain();
        msg.what = TuWenUtils_H.MSG_BOTTOM_ADD_PICS;
        msg.arg1 = -1;
        mHandler.sendMessage(msg);
    }

    /**
     * An empty list gets the taller 45dp white header, a non-empty one the 37dp item colour;
     * view_shang is shown only for the empty list.
     */
    private void setView() {
        if (huoDongListBeans.size() == 0) {
            rl_huodongxiangqing.setBackgroundColor(context.getResources()
                    .getColor(R.color.white));
            setViewHight(rl_huodongxiangqing, 45);
            view_shang.setVisibility(View.VISIBLE);
        } else {
            rl_huodongxiangqing.setBackgroundColor(context.getResources()
                    .getColor(R.color.child_item_bg));
            setViewHight(rl_huodongxiangqing, 37);
            view_shang.setVisibility(View.GONE);
        }
    }

    /**
     * Result of setMsg_Bottom_Edit_Text. A returned Intent replaces the bean at _Position with a
     * new text bean (bar collapsed, no animation) built from the "str" extra, defaulting to an
     * empty string; a null Intent removes the row at _Position instead. A non-null Intent must
     * carry extras, since getExtras is dereferenced directly.
     */
    public void getMsg_Bottom_Edit_Text(Intent data) {
        if (data != null) {
            HuoDongListBean temp = HuoDongListBean.createData(TYPE_WENZI, ANIM_NONE,
                    SHOW_JIAHAO, data.getExtras().getString("str", ""), "");
            repalceData(_Position, temp);
        } else {
            huoDongListBeans.remove(_Position);
            setView();
            myListAdapter.notifyDataSetChanged();
            setView();
        }
    }

    public int getCurHuoDongBenasSize() {
        return huoDongListBeans.size();
    }

    /**
     * Result of setMsg_Bottom_Add_Text: a returned Intent inserts a text bean right after
     * _Position (first in the list for -1); a null one only resets the header look.
     */
    public void getMsg_Bottom_Add_Text(Intent data) {
        if (data != null) {
            HuoDongListBean temp = HuoDongListBean.createData(TYPE_WENZI, ANIM_NONE,
                    SHOW_JIAHAO, data.getExtras().getString("str", ""), "");
            insertData(_Position, temp);
        } else {
            setView();
        }
    }

    /**
     * Result of setMsg_Bottom_Add_Pics. The RESULT_PICS_ARRAY paths are compressed on a new thread
     * while the progress bar shows, then the beans are handed to mHandler's thread for
     * insertData_Thread. A null Intent only resets the header.
     */
    public void getMsg_Bottom_Add_Pic(final Intent data) {
        if (data != null) {
            ArrayList<String> pics ;
            pics = data.getStringArrayListExtra("RESULT_PICS_ARRAY");
            final ArrayList<String> finalPics = pics;
            // Not stopped in this method; setMsgNotify stops it.
            ProgressUtil.startProgressBar(context);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<HuoDongListBean> temps = new ArrayList<>();
                    ArrayList<String> picsTemp = new ArrayList<>();
                    // First pass: each path goes through H_Util.getCompressImage at screen width
                    // and then H_Util.saveBitmap, and the saved result is kept at the same index
                    // as its source path.
                    for (int i = 0; i < finalPics.size(); i++) {
                        picsTemp.add(i, H_Util.saveBitmap(H_Util.getCompressImage(finalPics.get(i), ScreenWidth)));
                    }
                    // Second pass pairs source path i with saved result i, so the beans keep the
                    // order the pictures were picked in.
                    for (int i = 0; i < finalPics.size(); i++) {
                        HuoDongListBean temp = HuoDongListBean.createData(TYPE_TUPIAN, ANIM_NONE,
                                SHOW_JIAHAO, "", finalPics.get(i), picsTemp.get(i));
                        temps.add(temp);
                    }
                    // _Position is read here, after all compression, and copied so the posted
                    // lambda uses this single value.
                    final int insertPosition = _Position;
                    mHandler.post(() -> insertData_Thread(insertPosition, temps));
                }
            }).start();
        } else {
            setView();
        }
    }

    /**
     * 用选择的图片替换当前位置的条目
     * @param data
     */
    public void getMsg_Bottom_Select_Pic(final Intent data) {
        // Only the first returned path is used; an empty array does nothing and starts no progress
        // bar.
        if (data != null) {
            ArrayList<String> pics ;
            pics = data.getStringArrayListExtra("RESULT_PICS_ARRAY");
            final ArrayList<String> finalPics = pics;
            if (pics.size() > 0) {
                ProgressUtil.startProgressBar(context);
                // Compression and the list write both run on this worker thread;
                // repalceData_Thread then sends MSG_NOTIFY, or nothing at all if _Position is past
                // the end.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<HuoDongListBean> temps = new ArrayList<>();
                        HuoDongListBean temp = HuoDongListBean.createData(TYPE_TUPIAN, ANIM_NONE,
                                SHOW_JIAHAO, "", finalPics.get(0), H_Util.saveBitmap(H_Util.getCompressImage(
                                        finalPics.get(0), ScreenWidth)));
                        repalceData_Thread(_Position, temp);
                    }
                }).start();
            }
        } else {
            setView();
        }
    }

    /**
     * Stores the position, then asks for confirmation; only the positive button removes the row at
     * _Position, recomputes the header look for a list that may now be empty, redraws and calls
     * secondClick. The negative button has no listener, so the list stays as it was.
     */
    public void setMsg_Bottom_Detete(int position, final ShanChuClick shanChuClick) {
        _Position = position;
        new GeneralDialog.Builder(context)
                .setMessage("是否删除？")
                .setNegativeButton("否", null)
                .setPositiveButton("是", (button, dialog) -> {
                    dialog.dismiss();
                    huoDongListBeans.remove(_Position);
                    setView();
                    myListAdapter.notifyDataSetChanged();
                    shanChuClick.secondClick();
                })
                .show();
    }


    /**
     * Sets a fixed height given in dp, converted to pixels by DimensionHelper.dip2px. The cast
     * requires the view's parent to be a LinearLayout; any other parent throws ClassCastException.
     */
    private void setViewHight(RelativeLayout view, int h) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
                .getLayoutParams();
        params.height = DimensionHelper.dip2px(h);
        view.setLayoutParams(params);
    }

    /**
     * Refresh for worker-thread changes: schedules the selection, redraws, and stops the progress
     * bar started by the picture result methods.
     */
    public void setMsgNotify(final int position) {
        setListSelection(position);
        myListAdapter.notifyDataSetChanged();
        ProgressUtil.stopProgressBar();
    }

    /**
     * Resets every bean to ANIM_NONE without notifying the adapter, so nothing redraws now and the
     * next bind does not replay the slide.
     */
    public void setMsg_Bottom_Clear_Anim() {
        for (int i = 0; i < huoDongListBeans.size(); i++) {
            HuoDongListBean bean = huoDongListBeans.get(i);
            bean.setAnim(ANIM_NONE);
            huoDongListBeans.set(i, bean);
        }
    }

    /**
     * Records the row and opens TextEditActivity with its current text under "str"; the result
     * belongs to getMsg_Bottom_Edit_Text, which reads the same key and the same _Position.
     */
    public void setMsg_Bottom_Edit_Text(int position, Activity activity) {
        _Position = position;
        Intent intent = new Intent(context, TextEditActivity.class);
        intent.putExtra("str", huoDongListBeans.get(_Position).getWenzi());
        activity.startActivityForResult(intent, TuWenUtils_H.MSG_BOTTOM_EDIT_TEXT);
    }

    /**
     * Same editor started with empty text, for a new item after position; the result belongs to
     * getMsg_Bottom_Add_Text.
     */
    public void setMsg_Bottom_Add_Text(int position, Activity activity) {
        _Position = position;
        Intent intent = new Intent(context, TextEditActivity.class);
        intent.putExtra("str", "");
        activity.startActivityForResult(intent, TuWenUtils_H.MSG_BOTTOM_ADD_TEXT);
    }

    /**
     * Opens PicSelActivity with number 1 for replacing one picture; getMsg_Bottom_Select_Pic reads
     * only the first path of RESULT_PICS_ARRAY.
     */
    public void setMsg_Bottom_Select_Pic(int position, Activity activity) {
        _Position = position;
        Intent intent = new Intent(activity, PicSelActivity.class);
        intent.putExtra("type", 772);
        intent.putExtra("number", 1);
        activity.startActivityForResult(intent, TuWenUtils_H.MSG_BOTTOM_SELECT_PIC);
    }

    /**
     * Same picker with number 30, for inserting several pictures after position through
     * getMsg_Bottom_Add_Pic.
     */
    public void setMsg_Bottom_Add_Pics(int position, Activity activity) {
        _Position = position;
        Intent intent = new Intent(activity, PicSelActivity.class);
        intent.putExtra("type", 772);
        intent.putExtra("number", 30);
        activity.startActivityForResult(intent, TuWenUtils_H.MSG_BOTTOM_ADD_PICS);
    }

    /**
     * Editing rows. Each bind inflates a fresh view, so convertView is never reused and every
     * listener captures the row index of that bind. Listeners only post messages with the index in
     * arg1; nothing in this adapter changes the list.
     */
    public class MyListAdapter extends BaseAdapter {

        MyListAdapter() {
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return huoDongListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final int itemPosition = position;
            View view = LayoutInflater.from(context).inflate(
                    R.layout.create_gerenliangdian_list_item, null, false);
            ImageView iv_tianjia_temp = (ImageView) view.findViewById(R.id.iv_tianjia);
            ImageView iv_beijin = (ImageView) view.findViewById(R.id.iv_beijin);
            ImageView iv_xiayi = (ImageView) view.findViewById(R.id.iv_xiayi);
            ImageView iv_shangyi = (ImageView) view.findViewById(R.id.iv_shangyi);
            RelativeLayout rl_shanchu = (RelativeLayout) view.findViewById(R.id.rl_shanchu);
            RelativeLayout rl_shangyi = (RelativeLayout) view.findViewById(R.id.rl_shangyi);
            RelativeLayout rl_xiayi = (RelativeLayout) view.findViewById(R.id.rl_xiayi);
            RelativeLayout rl_temp = (RelativeLayout) view.findViewById(R.id.rl_temp);
            LinearLayout ll_tupianwenzi_temp = (LinearLayout) view.findViewById(R.id.ll_tupianwenzi);
            Button bt_wenzi_temp = (Button) view.findViewById(R.id.bt_wenzi);
            Button bt_tupian_temp = (Button) view.findViewById(R.id.bt_tupian);
            RelativeLayout rl_temp1 = (RelativeLayout) view.findViewById(R.id.rl_temp1);
            TextView tv_wenben = (TextView) view.findViewById(R.id.tv_wenben);

            // A bean flagged by setMsg_Bottom_Move slides into its new row; when the slide ends,
            // MSG_BOTTOM_CLEAR_ANIM is posted so the flags can be reset before a later bind would
            // replay it.
            if (huoDongListBeans.get(position).getAnim() == ANIM_UP) {
                Animation animation = AnimationUtils.loadAnimation(
                        context, R.anim.activity_translate_up);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Message msg = Message.obtain();
                        msg.what = TuWenUtils_H.MSG_BOTTOM_CLEAR_ANIM;
                        mHandler.sendMessage(msg);

                    }
                });
                rl_temp.startAnimation(animation);
            } else if (huoDongListBeans.get(position).getAnim() == ANIM_DOWN) {
                Animation animation = AnimationUtils.loadAnimation(
                        context, R.anim.activity_translate_down);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Message msg = Message.obtain();
                        msg.what = TuWenUtils_H.MSG_BOTTOM_CLEAR_ANIM;
                        mHandler.sendMessage(msg);

                    }
                });
                rl_temp.startAnimation(animation);
            }

            // Text rows hide the picture; picture rows, in the else branch, hide the text.
            if (huoDongListBeans.get(position).getType() == TYPE_WENZI) {
                iv_beijin.setVisibility(View.GONE);
                tv_wenben.setVisibility(View.VISIBLE);
                // The stored text is parsed as HTML, but only its plain string is kept, so styling
                // is dropped, and the last two characters are cut, which expects trailing
                // characters such as a paragraph's closing newlines. A result shorter than two
                // characters makes substring throw.
                Spanned spanned = Html.fromHtml(huoDongListBeans.get(position)
                        .getWenzi());
                tv_wenben.setTextColor(Color.BLACK);
                tv_wenben.setText(spanned);
                String str = tv_wenben.getText().toString();
                tv_wenben.setText(str.substring(0, str.length() - 2));

            } else {
                iv_beijin.setVisibility(View.VISIBLE);
                tv_wenben.setVisibility(View.GONE);
                // Reads only the image bounds to size the view to full screen width with the
                // file's aspect ratio: a 1000x750 file on a 1080px-wide screen gives 750*1080/1000
                // = 810px. An unreadable file leaves outWidth not positive and the inflated height
                // unchanged.
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(huoDongListBeans.get(position).getTupian(), newOpts);
                newOpts.inJustDecodeBounds = false;
                if (newOpts.outWidth > 0) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            newOpts.outHeight * ScreenWidth / newOpts.outWidth);
                    iv_beijin.setLayoutParams(layoutParams);
                }
                // The displayed image is the thumbnail from getThumd, not the full file measured
                // above.
                ImageUtil.showThumbImage(huoDongListBeans.get(position)
                        .getThumd(), iv_beijin);
            }

            // Tapping the picture posts SELECT_PIC; text rows set this view to GONE, so only
            // picture rows can fire it.
            iv_beijin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ToastHelper.show("更换图片...");
                    Message msg = Message.obtain();
                    msg.what = TuWenUtils_H.MSG_BOTTOM_SELECT_PIC;
                    msg.arg1 = itemPosition;
                    mHandler.sendMessage(msg);
                }
            });

            // Tapping the text posts EDIT_TEXT for this row.
            tv_wenben.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ToastHelper.show("编辑文本...");
                    Message msg = Message.obtain();
                    msg.what = TuWenUtils_H.MSG_BOTTOM_EDIT_TEXT;
                    msg.arg1 = itemPosition;
                    mHandler.sendMessage(msg);
                }
            });

            // bottomShow picks which bar is under the row: the add icon for SHOW_JIAHAO, the
            // text/picture buttons otherwise.
            if (huoDongListBeans.get(position).getBottomShow() == SHOW_JIAHAO) {
                iv_tianjia_temp.setVisibility(View.VISIBLE);
                ll_tupianwenzi_temp.setVisibility(View.GONE);
            } else {
                iv_tianjia_temp.setVisibility(View.GONE);
                ll_tupianwenzi_temp.setVisibility(View.VISIBLE);
            }
            // Only row 0 gets the disabled up icon, and there is no else branch, so other rows
            // keep the layout's default; the down icon is set both ways.
            if (position == 0) {
                iv_shangyi.setImageResource(R.drawable.bc_bushangyi);
            }
            if (position == (huoDongListBeans.size() - 1)) {
                iv_xiayi.setImageResource(R.drawable.bc_buxiayi);
            } else {
                iv_xiayi.setImageResource(R.drawable.bc_xiayi);
            }

            // arg2 1 and 2 match MOVE_UP and MOVE_DOWN. These edge checks are what keep
            // setMsg_Bottom_Move inside the list; itemPosition is the index at bind time, and the
            // down check compares it with the list size at click time.
            rl_shangyi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemPosition == 0) {
                        ToastHelper.show("已经在最上面了...");
                    } else {
                        Message msg = Message.obtain();
                        msg.what = TuWenUtils_H.MSG_BOTTOM_MOVE;
                        msg.arg1 = itemPosition;
                        msg.arg2 = 1;
                        mHandler.sendMessage(msg);
                    }

                }
            });

            rl_xiayi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemPosition == (huoDongListBeans.size() - 1)) {
                        ToastHelper.show("已经在最下面了...");
                    } else {
                        Message msg = Message.obtain();
                        msg.what = TuWenUtils_H.MSG_BOTTOM_MOVE;
                        msg.arg1 = itemPosition;
                        msg.arg2 = 2;
                        mHandler.sendMessage(msg);
                    }

                }
            });

            // Posts NOT_SHOW with kind 0, which collapses the bar without adding anything.
            rl_temp1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Message msg = Message.obtain();
                    msg.what = TuWenUtils_H.MSG_BOTTOM_NOT_SHOW;
                    msg.arg1 = itemPosition;
                    msg.arg2 = 0;
                    mHandler.sendMessage(msg);
                }
            });

            // Posts DELETE; the confirmation dialog and removal happen in setMsg_Bottom_Detete.
            rl_shanchu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ToastHelper.show("删除...");
                    Message msg = Message.obtain();
                    msg.what = TuWenUtils_H.MSG_BOTTOM_DELETE;
                    msg.arg1 = itemPosition;
                    mHandler.sendMessage(msg);
                }
            });

            // Posts SHOW to expand this row's bar to the text/picture buttons.
            iv_tianjia_temp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Message msg = Message.obtain();
                    msg.what = TuWenUtils_H.MSG_BOTTOM_SHOW;
                    msg.arg1 = itemPosition;
                    mHandler.sendMessage(msg);
                }
            });

            // The text and picture buttons both post NOT_SHOW, with the kind in arg2 deciding what
            // setMsg_Bottom_Not_Show requests after this row.
            bt_wenzi_temp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Message msg = Message.obtain();
                    msg.what = TuWenUtils_H.MSG_BOTTOM_NOT_SHOW;
                    msg.arg1 = itemPosition;
                    msg.arg2 = TuWenUtils_H.TYPE_WENZI;
                    mHandler.sendMessage(msg);
                }
            });

            bt_tupian_temp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Message msg = Message.obtain();
                    msg.what = TuWenUtils_H.MSG_BOTTOM_NOT_SHOW;
                    msg.arg1 = itemPosition;
                    msg.arg2 = TuWenUtils_H.TYPE_TUPIAN;
                    mHandler.sendMessage(msg);
                }
            });
            return view;
        }

    }

    /**
     * Returns the one editing adapter made in the constructor; it reads the field on each call, so
     * it follows replacements of the list.
     */
    public MyListAdapter getEditAdapter() {
        return myListAdapter;
    }

    /**
     * Preview adapter over the list passed in. haveWenZi is computed only in the constructor and
     * in checkHaveWenZi, so call it again after changing the list's text items. Text rows read
     * temps, while picture rows measure and load from huoDongListBeans at the same position.
     */
    public class TuWenAdapter extends BaseAdapter {
        private ArrayList<HuoDongListBean> temps = new ArrayList<>();
        private boolean haveWenZi;

        public TuWenAdapter(ArrayList<HuoDongListBean> beans) {
            this.temps = beans;
            checkHaveWenZi();
        }

        /**
         * Stops at the first text bean; an empty list leaves it false.
         */
        public void checkHaveWenZi() {
            haveWenZi = false;
            for (int i = 0; i < temps.size(); i++) {
                if (temps.get(i).getType() == TYPE_WENZI) {
                    haveWenZi = true;
                    break;
                }
            }
        }

        @Override
        public int getCount() {
            return temps.size();
        }

        @Override
        public Object getItem(int position) {
            return temps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.create_gerenliangdian_list_yl_item, null, false);
            ImageView iv_yl_beijin = (ImageView) view.findViewById(R.id.iv_yl_beijin);
            TextView tv_yl_wenben = (TextView) view.findViewById(R.id.tv_yl_wenben);
            TextView addText = (TextView) view.findViewById(R.id.addText);
            TextView addText_0 = (TextView) view.findViewById(R.id.addText_0);
            LinearLayout ll_tuwen = (LinearLayout) view.findViewById(R.id.ll_tuwen);

            // With no text item and a prefix set, the prefix is shown on its own above row 0 and
            // hidden on other rows; if this condition fails, addText_0 keeps its inflated
            // visibility.
            if (!haveWenZi && !addTextStr.isEmpty()) {
                if (position == 0) {
                    addText_0.setText(addTextStr);
                    addText_0.setVisibility(View.VISIBLE);
                }else {
                    addText_0.setVisibility(View.GONE);
                }

            }

            // Row 0 gets the prefix and a space before the trimmed text, e.g. prefix "Tip" and
            // text " hello " give "Tip hello"; with no prefix, row 0 starts with one space. Text
            // that trims to empty is shown raw with no prefix.
            if (temps.get(position).getType() == TYPE_WENZI) {
                iv_yl_beijin.setVisibility(View.GONE);
                ll_tuwen.setVisibility(View.VISIBLE);
                tv_yl_wenben.setText(temps.get(position).getWenzi());

                addText.setVisibility(View.GONE);
                String str = tv_yl_wenben.getText().toString().trim();
                if (!str.isEmpty()) {
                    if (position == 0) {
                        tv_yl_wenben.setText(addTextStr + " " + str);
                    } else {
                        tv_yl_wenben.setText("" + str);
                    }
                }

            } else {
                iv_yl_beijin.setVisibility(View.VISIBLE);
                ll_tuwen.setVisibility(View.GONE);
                // Width is screen width minus 24dp and height the full-width scaled height minus
                // 24dp: at density 3 (72px), a 1000x750 file on a 1080px screen gives 1008 by
                // 810-72 = 738.
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(huoDongListBeans.get(position).getTupian(), newOpts);
                newOpts.inJustDecodeBounds = false;
                if (newOpts.outWidth > 0) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            ScreenWidth - DimensionHelper.dip2px(24.0F),
                            newOpts.outHeight * ScreenWidth / newOpts.outWidth
                                    - DimensionHelper.dip2px(24.0F));
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    iv_yl_beijin.setLayoutParams(layoutParams);
                }
                ImageUtil.showThumbImage(huoDongListBeans.get(position)
                        .getThumd(), iv_yl_beijin);
            }
            return view;
        }
    }

    /**
     * Same preview as TuWenAdapter with a different row layout; it prefixes row 0 even when the
     * text is empty and sizes pictures inside a try block.
     */
    public class MyTuWenAdapter extends BaseAdapter {
        private ArrayList<HuoDongListBean> temps = new ArrayList<>();
        private boolean haveWenZi;

        public MyTuWenAdapter(ArrayList<HuoDongListBean> beans) {
            this.temps = beans;
            checkHaveWenZi();
        }

        public void checkHaveWenZi() {
            haveWenZi = false;
            for (int i = 0; i < temps.size(); i++) {
                if (temps.get(i).getType() == TYPE_WENZI) {
                    haveWenZi = true;
                    break;
                }
            }
        }

        @Override
        public int getCount() {
            return temps.size();
        }

        @Override
        public Object getItem(int position) {
            return temps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.create_gerenliangdian_list_yl_item_1, null, false);
            ImageView iv_yl_beijin = (ImageView) view.findViewById(R.id.iv_yl_beijin);
            TextView tv_yl_wenben = (TextView) view.findViewById(R.id.tv_yl_wenben);
            TextView addText = (TextView) view.findViewById(R.id.addText);
            TextView addText_0 = (TextView) view.findViewById(R.id.addText_0);
            LinearLayout ll_tuwen = (LinearLayout) view.findViewById(R.id.ll_tuwen);

            if (!haveWenZi && !addTextStr.isEmpty()) {
                if (position == 0) {
                    addText_0.setText(addTextStr);
                    addText_0.setVisibility(View.VISIBLE);
                }else {
                    addText_0.setVisibility(View.GONE);
                }

            }

            if (temps.get(position).getType() == TYPE_WENZI) {
                iv_yl_beijin.setVisibility(View.GONE);
                ll_tuwen.setVisibility(View.VISIBLE);
                tv_yl_wenben.setText(temps.get(position).getWenzi());

                addText.setVisibility(View.GONE);
                String str = tv_yl_wenben.getText().toString().trim();
                // Unlike TuWenAdapter, empty text still gets the prefix, so row 0 can show just
                // the prefix and a space.
                if (position == 0) {
                    tv_yl_wenben.setText(addTextStr + " " + str);
                } else {
                    tv_yl_wenben.setText("" + str);
                }

            } else {
                LogHelper.i("====可以获得图片吗??/=====" + huoDongListBeans.get(position).getTupian());
                // Any exception while sizing or loading is printed, and the row keeps whatever was
                // set before it failed. There is no outWidth check here, so an unreadable file
                // feeds its failure width into the height formula instead of keeping the inflated
                // size.
                try {
                    iv_yl_beijin.setVisibility(View.VISIBLE);
                    ll_tuwen.setVisibility(View.GONE);
                    BitmapFactory.Options newOpts = new BitmapFactory.Options();
                    newOpts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(huoDongListBeans.get(position).getTupian(), newOpts);
                    newOpts.inJustDecodeBounds = false;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            ScreenWidth - DimensionHelper.dip2px(24.0F),
                            newOpts.outHeight * ScreenWidth / newOpts.outWidth
                                    - DimensionHelper.dip2px(24.0F));
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    iv_yl_beijin.setLayoutParams(layoutParams);
                    ImageUtil.showThumbImage(huoDongListBeans.get(position)
                            .getThumd(), iv_yl_beijin);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return view;
        }
    }

    /**
     * Each call wraps the list that is current at that moment; after an insert, build a new one,
     * since an older adapter keeps the replaced list.
     */
    public TuWenAdapter getYuLanAdapter() {
        return new TuWenAdapter(huoDongListBeans);
    }

    /**
     * Same as getYuLanAdapter, for the second row layout.
     */
    public MyTuWenAdapter getYuLanAdapter_1() {
        return new MyTuWenAdapter(huoDongListBeans);
    }

    /**
     * Both preview adapters read this prefix at bind time, so an existing adapter uses it on its
     * next getView but needs notifyDataSetChanged to redraw now.
     */
    public void setAddText(String at) {
        addTextStr = at;
    }

    /**
     * Inserts tempBeans right after position by copying items 0..position and the rest into two
     * lists and rebuilding. Position 2 in a five-item list gives [0,1,2] + new + [3,4]; position
     * -1 gives an empty front part, so the new items go first. A position at or past the end
     * throws in the first loop.
     */
    private void insertData(int position, ArrayList<HuoDongListBean> tempBeans) {
        // position 及之前的条目
        ArrayList<HuoDongListBean> temp1 = new ArrayList<>();
        // position 之后的条目
        ArrayList<HuoDongListBean> temp2 = new ArrayList<>();

        int i = 0;
        for (i = 0; i < position + 1; i++) {
            temp1.add(i, huoDongListBeans.get(i));
        }
        int m = 0;
        for (i = position + 1; i < huoDongListBeans.size(); i++) {
            temp2.add(m, huoDongListBeans.get(i));
            m++;
        }
        // A new list object rather than an in-place insert: anything holding the old reference no
        // longer sees changes.
        huoDongListBeans = new ArrayList<>();
        huoDongListBeans.addAll(temp1);
        huoDongListBeans.addAll(tempBeans);
        huoDongListBeans.addAll(temp2);
        // Scheduled before the notify below but runs after it, because setListSelection posts to
        // the list view.
        setListSelection(position);
        myListAdapter.notifyDataSetChanged();
    }

    /**
     * Posted so it runs after the current call returns, i.e. after any notifyDataSetChanged in the
     * same call, and the selection applies to the refreshed rows; requestFocusFromTouch first
     * gives the list focus and leaves touch mode.
     */
    private void setListSelection(final int position) {
        mlv_bianji.post(new Runnable() {
            @Override
            public void run() {
                mlv_bianji.requestFocusFromTouch();
                mlv_bianji.setSelection(position);
            }
        });
    }

    /**
     * Replaces in place on the calling thread and redraws; a position at or past the size is
     * ignored without any message.
     */
    private void repalceData(int position, HuoDongListBean huoDongListBean) {
        if (huoDongListBeans.size() > position) {
            huoDongListBeans.set(position, huoDongListBean);
            setListSelection(position);
            myListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Worker-thread form: writes the bean, then leaves the redraw to whoever handles MSG_NOTIFY,
     * with arg1 as the row to select; an out-of-range position sends nothing.
     */
    private void repalceData_Thread(final int position, HuoDongListBean huoDongListBean) {
        if (huoDongListBeans.size() > position) {
            huoDongListBeans.set(position, huoDongListBean);
            Message msg = Message.obtain();
            msg.arg1 = position;
            msg.what = TuWenUtils_H.MSG_NOTIFY;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Same split-and-rebuild as insertData, but without touching the adapter; the MSG_NOTIFY it
     * sends carries position for the selection.
     */
    private void insertData_Thread(final int position, ArrayList<HuoDongListBean> tempBeans) {
        // position 及之前的条目
        ArrayList<HuoDongListBean> temp1 = new ArrayList<>();
        // position 之后的条目
        ArrayList<HuoDongListBean> temp2 = new ArrayList<>();

        int i = 0;
        for (i = 0; i < position + 1; i++) {
            temp1.add(i, huoDongListBeans.get(i));
        }
        int m = 0;
        for (i = position + 1; i < huoDongListBeans.size(); i++) {
            temp2.add(m, huoDongListBeans.get(i));
            m++;
        }
        // Posted to the handler by the worker thread started in getMsg_Bottom_Add_Pic, so the list
        // reference is swapped on the handler's thread; the adapter is refreshed only when the
        // handler receives MSG_NOTIFY.
        huoDongListBeans = new ArrayList<>();
        huoDongListBeans.addAll(temp1);
        huoDongListBeans.addAll(tempBeans);
        huoDongListBeans.addAll(temp2);
        Message msg = Message.obtain();
        msg.arg1 = position;
        msg.what = TuWenUtils_H.MSG_NOTIFY;
        mHandler.sendMessage(msg);
    }



    /**
     * Single-bean form used by the text result path, with the same index rules: position -1 puts
     * the bean first, position 0 puts it second.
     */
    private void insertData(int position, HuoDongListBean tempBeans) {
        // position 及之前的条目
        ArrayList<HuoDongListBean> temp1 = new ArrayList<>();
        // position 之后的条目
        ArrayList<HuoDongListBean> temp2 = new ArrayList<>();

        int i = 0;
        for (i = 0; i < position + 1; i++) {
            temp1.add(i, huoDongListBeans.get(i));
        }
        int m = 0;
        for (i = position + 1; i < huoDongListBeans.size(); i++) {
            temp2.add(m, huoDongListBeans.get(i));
            m++;
        }
        huoDongListBeans = new ArrayList<>();
        huoDongListBeans.addAll(temp1);
        huoDongListBeans.add(tempBeans);
        huoDongListBeans.addAll(temp2);
        setListSelection(position);
        myListAdapter.notifyDataSetChanged();
    }

    /**
     * Delete callback; setMsg_Bottom_Detete calls secondClick after a confirmed removal.
     */
    public interface ShanChuClick {
        void firstClick();

        void secondClick();
    }
}
