/*
 * Builds and drives a cancelable AlertDialog from an inflated layout with a close image, a kai
 * image, an animated copy of it, an avatar, three text fields and a chakan row. Each click goes to
 * the one MyClickLinstener, with a tag on the view saying which control was hit: 0 for kai, 1 for
 * close and 2 for chakan. The isPlaying flag is shared by the click handlers and the state
 * setters, and it locks kai and chakan while the frame animation runs. The caller must end that
 * state with setOpenAniClose, setLingWan, setLinFaile or a new show.
 */
package com.fenvolix.tools.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.tools.other.ImageUtil;

public class HongBaoDialog {
    private Context ctx;
    private AlertDialog alertDialog;
    MyClickLinstener clickLinstener;
    private ImageView iv_close, iv_kai, iv_kai_ani, iv_avatar;
    private TextView tv_name, tv_type, tv_des;
    private LinearLayout ll_chakan;
    /**
     * Frame animation taken from iv_kai_ani's drawable in initAnimation; it is null until then.
     */
    private AnimationDrawable animationDrawable;
    /**
     * True from a kai click until one of the reset methods runs; while true, further kai and
     * chakan clicks are ignored.
     */
    private boolean isPlaying = false;

    public interface MyClickLinstener {
        void onClick(View v);
    }

    public HongBaoDialog(Context context, MyClickLinstener clickLinstener) {
        ctx = context;
        this.clickLinstener = clickLinstener;
        alertDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        alertDialog.setView(createDialog_delete(), 0, 0, 0, 0);
        alertDialog.setCancelable(true);
        // Must follow setView(createDialog_delete()), because iv_kai_ani is only assigned while
        // the layout is inflated.
        initAnimation(context);
    }

    public View createDialog_delete() {
        View contentView;
        contentView = LayoutInflater.from(ctx).inflate(R.layout.dialog_chai_hongbao, null, false);
        iv_close = (ImageView) contentView.findViewById(R.id.iv_close);

        iv_kai = (ImageView) contentView.findViewById(R.id.iv_hb_kai);
        iv_kai_ani = (ImageView) contentView.findViewById(R.id.iv_hb_kai_ani);
        iv_avatar = (ImageView) contentView.findViewById(R.id.iv_avatar);
        tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        tv_type = (TextView) contentView.findViewById(R.id.tv_hb_type);
        tv_des = (TextView) contentView.findViewById(R.id.tv_hb_des);
        ll_chakan = (LinearLayout) contentView.findViewById(R.id.ll_chakan);


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener tells controls apart by this tag; close is not gated by isPlaying,
                // so it still works during the animation.
                v.setTag(1);
                clickLinstener.onClick(v);
            }
        });
        iv_kai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard so a second tap while animating does not send another tag 0 to the
                // listener.
                if (!isPlaying) {
                    isPlaying=true;
                    v.setTag(0);
                    clickLinstener.onClick(v);
                    // Swaps the static image for the animated one before starting the frames, so
                    // the animation is what the user sees.
                    iv_kai.setVisibility(View.INVISIBLE);
                    iv_kai_ani.setVisibility(View.VISIBLE);
                    animationDrawable.start();//播放动画
                }
            }
        });
        ll_chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPlaying) {
                    v.setTag(2);
                    clickLinstener.onClick(v);
                }
            }
        });
        return contentView;
    }

    public void setAvatar(String url) {
        ImageUtil.showAvataImage(url, iv_avatar);
    }

    public void setName(String name) {
        tv_name.setText(name);
    }

    /**
     * Sets the type label's visibility and clears its text; the int is a View visibility constant
     * such as View.GONE.
     */
    public void setType(int isVisable) {
        setType(isVisable, "");
    }

    public void setType(int isVisble, String type) {
        tv_type.setVisibility(isVisble);
        tv_type.setText(type);
    }

    public void setInfo(String info) {
        tv_des.setText(info);
    }

    /**
     * Applies the same visibility to both kai views, so passing View.VISIBLE shows the static and
     * animated images together.
     */
    public void setKai(int visble) {
        iv_kai.setVisibility(visble);
        iv_kai_ani.setVisibility(visble);
    }

    public void setChakan(int isVisble) {
        ll_chakan.setVisibility(isVisble);
    }

    public void setOpenAniClose() {
        animationDrawable.stop();
        isPlaying = false;
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    /**
     * Resets the animation state on every show, so a dialog reused after a kai tap accepts taps
     * again; iv_kai keeps whatever visibility it had.
     */
    public void show() {
        alertDialog.show();
        isPlaying = false;
        iv_kai_ani.setVisibility(View.GONE);
        animationDrawable.stop();
    }

    /**
     * 已领完
     */
    public void setLingWan(String info) {
        // Shows the given text and removes both kai views, so the animation cannot start again
        // until setKai or setLinFaile makes iv_kai visible.
        setInfo(info);
        iv_kai.setVisibility(View.GONE);
        iv_kai_ani.setVisibility(View.GONE);
        animationDrawable.stop();
        isPlaying = false;
    }

    public void setLinFaile() {
        // Restores the kai button for a retry, stops the frames and shows a network-failure toast.
        iv_kai.setVisibility(View.VISIBLE);
        iv_kai_ani.setVisibility(View.GONE);
        animationDrawable.stop();
        isPlaying = false;
        ToastHelper.show("领取失败,请检查网络");
    }

    public void initAnimation(Context context) {
        //获取AnimationDrawable对象
        iv_kai_ani.setImageResource(R.drawable.ani_open_hongbao);
        // The cast holds only if the drawable resource is an animation list; otherwise it throws
        // ClassCastException.
        this.animationDrawable = (AnimationDrawable) (iv_kai_ani)
                .getDrawable();
        isPlaying = false;
    }
}
