/*
 * Provides two kinds of popup: a full-screen sheet with one action (showTitlePop) and a user
 * picker that drops down over an anchor view. The picker is either a fixed two-row chooser between
 * the account's own identity and its anonymous identity (showUserSelect), or a list of NiMingBean
 * entries (the showUserSelectNew variants) whose choice is sent as a Handler message. Every show
 * method builds a new PopupWindow into the shared popupWindow field, so isShow and dimiss act on
 * the most recently built one. Both pickers call PopClickUserSelect.cacle on dismissal and stamp
 * limitTime, which isGangDimis compares with the clock.
 */
package com.fenvolix.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.bean.NiMingBean;
import com.fenvolix.tools.other.ImageUtil;

import java.util.List;

public class BottomPopWindow_Er {
    private PopupWindow popupWindow;
    private View mView;
    private Button bt_firstbar;
    private Button bt_cancelbar;
    private LinearLayout rl_dismiss;
    private Context context;
    private PopClick popClick;
    /**
     * Replaced by each showUserSelect variant before its popup is built; read by the dismiss
     * listeners and by the fixed rows' tap handlers.
     */
    private PopClickUserSelect popClickUserSelect;
    /**
     * Time of the latest picker dismissal in milliseconds; it starts at 0, so isGangDimis is false
     * until a picker has closed.
     */
    private long limitTime = 0l;

    /**
     * Callback for the single action button of showTitlePop.
     */
    public interface PopClick {
        void firstClick();
    }

    /**
     * firstClick and seconClick answer the two fixed rows of initUserSelect; cacle runs on every
     * picker dismissal, including the one a row tap triggers.
     */
    public interface PopClickUserSelect {
        void firstClick();

        void seconClick();

        void cacle();
    }

    public BottomPopWindow_Er(Context context) {
        this.context = context;
    }

    /**
     * Wires only the controls that close the sheet; the action button is wired in showTitlePop,
     * where its callback is supplied.
     */
    private void initListener() {
        bt_cancelbar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rl_dismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * A null label keeps the button text from the layout; the window fills the screen in both
     * directions.
     */
    private void initTitleWindow(String topBarStr) {
        mView = LayoutInflater.from(context).inflate(
                R.layout.piliangfenxiang_bottom_er, null);
        bt_firstbar = (Button) mView.findViewById(R.id.bt_firstbar);
        bt_cancelbar = (Button) mView.findViewById(R.id.bt_cancelbar);
        rl_dismiss = (LinearLayout) mView.findViewById(R.id.rl_dismiss);
        if (topBarStr != null) {
            bt_firstbar.setText(topBarStr);
        }

        initListener();

        popupWindow = new PopupWindow(mView,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Lets the window extend past the screen edges instead of being pushed back inside them.
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.camera_window_detail);
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

            }

        });

    }

    /**
     * Order matters: the callback is stored and the window is built before the action button is
     * wired, because initTitleWindow creates a new button on each call.
     */
    public void showTitlePop(String topBarStr, PopClick popClick) {
        this.popClick = popClick;
        initTitleWindow(topBarStr);
        bt_firstbar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Reads the callback from the field at click time, through the outer instance.
                BottomPopWindow_Er.this.popClick.firstClick();
            }
        });
        popupWindow.showAtLocation(new View(context), Gravity.BOTTOM, 0, 0);

    }

    /**
     * Delegates with screentHeightkong set to 0, so the popup is hightHeight px tall and is raised
     * by hightHeight + screentHeight.
     */
    public void showUserSelect(View view, int screentHeight, int hightHeight,
                               String userType, PopClickUserSelect popClickUserSelect) {
        this.showUserSelect(view, screentHeight, hightHeight, 0, userType, popClickUserSelect);
    }

    /**
     * Arguments are passed on by position, so this method's screentHeight becomes the target's
     * hightHeight, hightHeight becomes topDistance, and 0 becomes screentHeight; the popup is then
     * hightHeight px tall and is raised by screentHeight + hightHeight.
     */
    public void showUserSelectNew(List<NiMingBean> list, Handler handler, View view, int screentHeight, int hightHeight,
                                  String userType, PopClickUserSelect popClickUserSelect) {
        this.showUserSelectNew(list, handler, view, screentHeight, hightHeight, 0, userType, popClickUserSelect);
    }
    /**
     * @param  userType 实名 匿名
     */
    public void showUserSelectNew1(List<NiMingBean> list, Handler handler,View view,int hightHeight, int offsety, int screentHeight ,
                                                    String userType, PopClickUserSelect popClickUserSelect){
        // Same parameter order as showUserSelectNew2, so offsety arrives as topDistance.
        this.showUserSelectNew2(list, handler, view, hightHeight, offsety, screentHeight, userType, popClickUserSelect);
    }

    /**
     * 与 showUserSelectNew 的不同在于弹出位置只按 hightHeight 上移
     */
    public void showUserSelectNew2(List<NiMingBean> list, Handler handler,View view,int hightHeight, int topDistance, int screentHeight ,
                                  String userType, PopClickUserSelect popClickUserSelect) {
        this.popClickUserSelect = popClickUserSelect;
        // Window height is dip2px(screentHeight) + topDistance; for example, 100dp at density 2
        // plus 50px gives 250px, and its top sits hightHeight px above the anchor's bottom edge.
        initUserSelectNew(list, handler, userType, DimensionHelper.dip2px(screentHeight) + topDistance);
        popupWindow.showAsDropDown(view, -DimensionHelper.dip2px(0), -hightHeight );
    }

    public void showUserSelectNew(List<NiMingBean> list, Handler handler,View view,int hightHeight, int topDistance, int screentHeight ,
                                  String userType, PopClickUserSelect popClickUserSelect) {
        // The callback must be stored before initUserSelectNew, because the dismiss listener built
        // there reads the field.
        this.popClickUserSelect = popClickUserSelect;
        initUserSelectNew(list, handler, userType, DimensionHelper.dip2px(screentHeight) + topDistance);
        // The raise is hightHeight + topDistance + dip2px(|screentHeight|); with hightHeight 120,
        // topDistance 50 and 200px for screentHeight, the offset is -370 against a 250px height,
        // so the bottom edge lands 120px above the anchor's bottom. A negative screentHeight
        // shrinks the height but not the raise.
        popupWindow.showAsDropDown(view, -DimensionHelper.dip2px(0), -hightHeight - topDistance - DimensionHelper.dip2px(Math.abs(screentHeight)));
    }

    public void showUserSelect(View view, int screentHeight, int hightHeight, int screentHeightkong,
                               String userType, PopClickUserSelect popClickUserSelect) {
        this.popClickUserSelect = popClickUserSelect;
        // Height is dip2px(screentHeightkong) + hightHeight.
        initUserSelect(userType, DimensionHelper.dip2px(screentHeightkong) + hightHeight);
        // With hightHeight 300, screentHeight 40 and screentHeightkong 0, the popup is 300px tall
        // with offset -340, so its bottom edge sits 40px above the anchor's bottom.
        popupWindow.showAsDropDown(view, -DimensionHelper.dip2px(0), -hightHeight - screentHeight - DimensionHelper.dip2px(Math.abs(screentHeightkong)));
    }


    @SuppressLint("InflateParams")
    private void initUserSelectNew(List<NiMingBean> list, Handler handler,
                                   String userType, int hight) {
        // A fresh view and a fresh adapter on every call mean no selection state carries over
        // between showings.
        mView = LayoutInflater.from(context).inflate(
                R.layout.select_user_list, null);
        RelativeLayout rl_can_touch = (RelativeLayout) mView.findViewById(R.id.rl_can_touch);
        ListView listView = (ListView) mView.findViewById(R.id.user_listView);
        // Exactly two entries fix the list at 88dp; any other count keeps the height from the
        // layout.
        if (list.size() == 2) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listView.getLayoutParams();
            lp.height = DimensionHelper.dip2px(88);
            LogHelper.e("initUserSelectNew: ", "run");
            listView.setLayoutParams(lp);
        }
        // userType is parsed as the index of the ticked row, so "0" ticks the first entry, and a
        // non-numeric value throws NumberFormatException.
        UserAdapter userAdapter = new UserAdapter(list, handler, Integer.parseInt(userType));
        listView.setAdapter(userAdapter);

        popupWindow = new PopupWindow(mView,
                LayoutParams.MATCH_PARENT, hight, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Overrides the focusable flag passed to the constructor, so the window does not take
        // focus.
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.ani_user_select);
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from the background, an outside touch or a row
                // tap.
                popClickUserSelect.cacle();
                // 记录关闭时间，供 isGangDimis 判断
                limitTime = System.currentTimeMillis();
            }

        });
        // Tapping the transparent area around the list closes the picker.
        rl_can_touch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Builds the fixed chooser from H_Util: the first row shows the account's nickname and avatar,
     * the second the anonymous name and avatar.
     */
    @SuppressLint("InflateParams")
    private void initUserSelect(String userType, int hight) {
        mView = LayoutInflater.from(context).inflate(
                R.layout.select_user_pinglun, null);
        RelativeLayout rl_user = (RelativeLayout) mView.findViewById(R.id.rl_user);
        ImageView iv_avatar = (ImageView) mView.findViewById(R.id.iv_avatar);
        TextView tv_name = (TextView) mView.findViewById(R.id.tv_name);
        ImageView iv_select = (ImageView) mView.findViewById(R.id.iv_select);
        RelativeLayout rl_user_nm = (RelativeLayout) mView.findViewById(R.id.rl_user_nm);
        ImageView iv_avatar_nm = (ImageView) mView.findViewById(R.id.iv_avatar_nm);
        TextView tv_name_nm = (TextView) mView.findViewById(R.id.tv_name_nm);
        ImageView iv_select_nm = (ImageView) mView.findViewById(R.id.iv_select_nm);
        RelativeLayout rl_can_touch = (RelativeLayout) mView.findViewById(R.id.rl_can_touch);
        tv_name.setText(H_Util.getNickName());
        ImageUtil.showAvataImage(H_Util.getUserAvatar(), iv_avatar);
        tv_name_nm.setText(H_Util.getNM_Name());
        ImageUtil.showAvataImage(H_Util.getNM_Avatar(), iv_avatar_nm);
        // Only "0" ticks the first row; any other value, null included, ticks the anonymous row.
        // The other tick keeps its layout image.
        if ("0".equals(userType)) {
            iv_select.setImageResource(R.drawable.bc_common_xuanzhong);
        } else {
            iv_select_nm.setImageResource(R.drawable.bc_common_xuanzhong);
        }
        rl_user.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing first means cacle runs before firstClick; the same order holds for
                // seconClick.
                popupWindow.dismiss();
                popClickUserSelect.firstClick();
            }
        });
        rl_user_nm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popClickUserSelect.seconClick();
            }
        });
        rl_can_touch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(mView,
                LayoutParams.MATCH_PARENT, hight, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Overrides the focusable flag passed to the constructor, as in the list picker.
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.ani_user_select);
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                popClickUserSelect.cacle();
                // 记录关闭时间，供 isGangDimis 判断
                limitTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * False before any popup has been built.
     */
    public boolean isShow() {
        if (popupWindow == null) {
            return false;
        } else {
            return popupWindow.isShowing();
        }
    }

    /**
     * True within 300 ms of the last picker dismissal; for example, after a dismissal at 10000 ms
     * a call at 10250 ms returns true and one at 10300 ms returns false.
     */
    public boolean isGangDimis() {
        if (Math.abs(System.currentTimeMillis() - limitTime) < 300) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing when no popup has been built yet.
     */
    public void dimiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();

        }
    }

    /**
     * Binds NiMingBean entries to rows and ticks the row whose index equals curPosition; taps are
     * reported to the Handler rather than to PopClickUserSelect.
     */
    private class UserAdapter extends BaseAdapter {
        private List<NiMingBean> list;
        private Handler handler;
        private int curPosition = 0;

        /**
         * The list must be non-null, since it is iterated here to log each name.
         */
        public UserAdapter(List<NiMingBean> list, Handler handler,
                           int curPosition) {
            this.list = list;
            for(NiMingBean niMingBean:list){
                LogHelper.e("UserAdapter: ",niMingBean.getNiMingName());
            }
            this.handler = handler;
            this.curPosition = curPosition;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through a ViewHolder kept in the view's tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.select_user_list_item, parent, false);
                holder = new ViewHolder();
                assert view != null;
                holder.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
                holder.select = (ImageView) view.findViewById(R.id.iv_select);
                holder.rl_user = (RelativeLayout) view.findViewById(R.id.rl_user);
                holder.name = (TextView) view.findViewById(R.id.tv_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.name.setText(list.get(position).getNiMingName());
            ImageUtil.showAvataImage(list.get(position).getNiMingAvatar(), holder.avatar);
            // Both branches set the image, so a recycled row never keeps a stale tick.
            if(curPosition == position){
                holder.select.setImageResource(R.drawable.bc_common_xuanzhong);
            }else{
                holder.select.setImageResource(R.drawable.bc_xuanze);
            }
            // The listener is replaced on every bind so that it captures the row's current
            // position.
            holder.rl_user.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Closing the popup triggers cacle before the message is handled, since
                    // sendMessage only queues it.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // The message carries what 1111, the tapped bean in obj and its index in arg1;
                    // the adapter does not move its own tick, so the next showing takes the
                    // selection from the userType it is given.
                    Message message = new Message();
                    message.what = 1111;
                    message.obj = list.get(position);
                    LogHelper.e("UserAdapter: ",list.get(position).getNiMingName());
                    message.arg1 = position;
                    handler.sendMessage(message);
                }
            });
            return view;
        }

        class ViewHolder {
            ImageView avatar;
            TextView name;
            ImageView select;
            RelativeLayout rl_user;
        }

    }
}
