/*
 * Shows a two-column category picker as a popup below a fixed top offset and reports the user's
 * choice to a Handler. showWindow stores the Handler, message code and current bean, which both
 * adapters read when drawing rows and handling clicks. Picking "推荐", "最新" or, once logged in, any
 * other label on the left builds a RecommendBean, sends it as a Message and closes the window;
 * "其他" instead loads industries from the server into the right list. Picking a right-hand row
 * completes the bean with that industry and sends it the same way. Closing the window notifies the
 * optional DismissListener.
 */
package com.fenvolix.faxian.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.bean.RecommendBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;
import java.util.List;

public class IndustryPopupWindow {

    private Context context;

    private List<String> leftStringList=new ArrayList<>();
    private List<RecommendBean> recommendBeanList=new ArrayList<>();
    private PopupWindow popupWindow;
    private LinearLayout layout;
    private ListView leftListview,rightListview;
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    private View view;
    /**
     * Choice built by clicks in this popup; showWindow does not clear it, so it can still hold the
     * choice from an earlier opening.
     */
    private RecommendBean selectBean;
    private DismissListener dismissListener;
    /**
     * Handler, message code and bean set by showWindow; clicks read them, so showWindow must run
     * before any row is clicked.
     */
    private Handler handler;
    private int what;
    private RecommendBean curBean;

    public IndustryPopupWindow(Context context) {
        this.context=context;
        initPopupWindow(context);
    }

    /**
     * Returns false when no window was created.
     */
    public boolean isShow() {
        return popupWindow==null?false:popupWindow.isShowing();
    }

    public void dismiss() {
        if(popupWindow!=null) {
            popupWindow.dismiss();
        }
    }
    /**
     * Replaces the adapter's list reference rather than copying items; the adapter exists because
     * the constructor already ran initPopupWindow.
     */
    public void setLeftStringList(List<String> leftStringList) {
        this.leftStringList = leftStringList;
        leftAdapter.setList(this.leftStringList);
    }

    private void initPopupWindow(Context context) {
        view= LayoutInflater.from(context).inflate(R.layout.industry_popupwindow,null);
        layout=view.findViewById(R.id.content_layout);
        // The content fills the screen below the top offset: with a screen height of 1920,
        // dip2px(73) returning 219 and a status bar of 72, the height is 1920 - 219 - 72 = 1629.
        int viewHeight= ScreenHelper.getScreenHeight(context)- DimensionHelper.dip2px(73)-ScreenHelper.getStatusBarHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.height=viewHeight;
        layout.setLayoutParams(layoutParams);
        // Clicks that reach the content layout itself, not a list row, close the window.
        layout.setOnClickListener((v)->{
                if(popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
        });
        // The constructor passes focusable true, but setFocusable(false) below overrides it before
        // the window is shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, viewHeight, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.popwindow_translate_amin);
        view.setFocusableInTouchMode(true);
        // Runs on every close, including the dismiss() calls made after a selection.
        popupWindow.setOnDismissListener(()->{
            if(dismissListener!=null) {
                dismissListener.onDismissLinstener();
            }
        });
        leftListview=view.findViewById(R.id.left_listview);
        rightListview=view.findViewById(R.id.right_listview);
        leftAdapter = new LeftAdapter(leftStringList);
        leftListview.setAdapter(leftAdapter);
        rightAdapter = new RightAdapter(recommendBeanList);
        rightListview.setAdapter(rightAdapter);
    }

    /**
     * Resetting the left selection to -1 makes the left adapter highlight curBean's left position
     * until the user clicks a row.
     */
    public void showWindow(Handler h, int what, RecommendBean recommendBean) {
        this.handler = h;
        this.what=what;
        this.curBean=recommendBean;
        leftAdapter.setSelectPosition(-1);
        // A right position of -1 leaves the right list as it was; otherwise the three fixed labels
        // hide it and any other remark is rewritten on the caller's bean to "其他" before industries
        // are reloaded.
        if(recommendBean !=null&& recommendBean.getRightPosition()!=-1){
            if(recommendBean.getRemark().equals("推荐")) {
                rightListview.setVisibility(View.GONE);
            }else if(recommendBean.getRemark().equals("好友")) {
                rightListview.setVisibility(View.GONE);
            }else if(recommendBean.getRemark().equals("最新")) {
                rightListview.setVisibility(View.GONE);
            }else {
                curBean.setRemark("其他");
                requesIndustry();
            }
        }
        // Uses the same 73 dp plus status-bar offset as the height in initPopupWindow, placed 2
        // pixels higher.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, DimensionHelper.dip2px(73)+ ScreenHelper.getStatusBarHeight()-2);

    }

    public void setDismissListener(DismissListener d) {
        this.dismissListener=d;
    }

    /**
     * Left column of labels; curSelectPositon holds the row clicked since the last showWindow, or
     * -1 for none.
     */
    class LeftAdapter extends BaseAdapter{
        private List<String> list=new ArrayList<>();
        int curSelectPositon =-1;
        LeftAdapter(List<String> list) {
            this.list=list;
        }

        public void setList(List<String> list) {
            this.list=list;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public String getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        void setSelectPosition(int position) {
            curSelectPositon=position;
            notifyDataSetChanged();
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the holder stored in the tag of a recycled view so the child views are looked
            // up only once per inflated row.
            ViewHolder viewHolder=null;
            if(convertView==null) {
                viewHolder=new ViewHolder();
                convertView= LayoutInflater.from(context).inflate(R.layout.left_item_layout,null);
                viewHolder.nameTv=convertView.findViewById(R.id.name_text);
                viewHolder.all_layout=convertView.findViewById(R.id.all_layout);
                convertView.setTag(viewHolder);
            }else {
                viewHolder=(ViewHolder)convertView.getTag();
            }
            viewHolder.nameTv.setText(list.get(position));
            // Colours must be set in both branches because a recycled view may still carry the
            // highlight of another row.
            if(curSelectPositon ==position) {
                viewHolder.all_layout.setBackgroundColor(Color.parseColor("#ebebeb"));
                viewHolder.nameTv.setTextColor(Color.parseColor("#ff5858"));
            }else {
                viewHolder.nameTv.setTextColor(Color.parseColor("#000000"));
                viewHolder.all_layout.setBackgroundResource(R.color.white);

            }
            // With no click yet, the row at curBean's left position gets red text; the fixed
            // labels keep a white background and any other label gets the grey one.
            if(curSelectPositon ==-1&&curBean!=null&&curBean.getLeftPosition()==position) {
                if(list.get(position).equals("好友")||list.get(position).equals("最新")||list.get(position).equals("推荐")) {
                    viewHolder.all_layout.setBackgroundColor(Color.parseColor("#ffffff"));
                }else {
                    viewHolder.all_layout.setBackgroundColor(Color.parseColor("#ebebeb"));
                }
                viewHolder.nameTv.setTextColor(Color.parseColor("#ff5858"));
            }
            // Each branch except "其他" builds a fresh bean, sends it with the stored message code,
            // hides the right list and closes the window.
            viewHolder.all_layout.setOnClickListener((v)->{
                    if(list.get(position).equals("推荐")) {
                        setSelectPosition(position);
                        selectBean=new RecommendBean();
                        selectBean.setLeftPosition(position);
                        selectBean.setIndustry_id("777");
                        selectBean.setIndustry("推荐");
                        selectBean.setRemark("推荐");
                        Message message = Message.obtain();
                        message.what=what;
                        message.obj= selectBean;
                        handler.sendMessage(message);
                        rightListview.setVisibility(View.GONE);
                        dismiss();
                    }else if(list.get(position).equals("其他")) {//行业
                        selectBean=new RecommendBean();
                        selectBean.setLeftPosition(position);
                        selectBean.setRemark("其他");
                        setSelectPosition(position);
                        requesIndustry();
                    }else if(list.get(position).equals("最新")) {
                        setSelectPosition(position);
                        selectBean=new RecommendBean();
                        selectBean.setLeftPosition(position);
                        selectBean.setIndustry_id("888");
                        selectBean.setIndustry("最新");
                        selectBean.setRemark("最新");
                        Message message = Message.obtain();
                        message.what=what;
                        message.obj= selectBean;
                        handler.sendMessage(message);
                        rightListview.setVisibility(View.GONE);
                        dismiss();
                    }else {
                        if(!H_Util.isLogin()) {
                            noLogin();
                        }else {
                            setSelectPosition(position);
                            selectBean=new RecommendBean();
                            selectBean.setLeftPosition(position);
                            selectBean.setIndustry_id("999");
                            selectBean.setIndustry("好友");
                            selectBean.setRemark("好友");
                            Message message = Message.obtain();
                            message.what=what;
                            message.obj= selectBean;
                            handler.sendMessage(message);
                            rightListview.setVisibility(View.GONE);
                            dismiss();
                        }
                    }
            });
            return convertView;
        }

        class ViewHolder{
            TextView nameTv;
            RelativeLayout all_layout;
        }
    }

    /**
     * Right column of industries loaded from the server; it starts with the empty list created
     * with the field.
     */
    class RightAdapter extends BaseAdapter{
        List<RecommendBean> list;
        RightAdapter(List<RecommendBean> list) {
            this.list=list;
        }

        public void setList(List<RecommendBean> list) {
            this.list=list;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public RecommendBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler viewHodler=null;
            if(convertView==null) {
                viewHodler=new ViewHodler();
                convertView= LayoutInflater.from(context).inflate(R.layout.right_item_layout,null);
                viewHodler.textView=convertView.findViewById(R.id.name_text);
                viewHodler.all_layout=convertView.findViewById(R.id.all_layout);
                convertView.setTag(viewHodler);
            }else {
                viewHodler=(ViewHodler)convertView.getTag();
            }
            // The row at curBean's right position gets red text when nothing was clicked on the
            // left, or when the new left choice has the same remark as curBean; every row gets the
            // grey background.
            if(curBean !=null&& curBean.getRightPosition()==position) {
                if(selectBean==null) {
                    viewHodler.all_layout.setBackgroundColor(Color.parseColor("#ebebeb"));
                    viewHodler.textView.setTextColor(Color.parseColor("#ff5858"));
                }else {
                    if(curBean.getRemark().equals(selectBean.getRemark())){
                        viewHodler.all_layout.setBackgroundColor(Color.parseColor("#ebebeb"));
                        viewHodler.textView.setTextColor(Color.parseColor("#ff5858"));
                    }else {
                        viewHodler.all_layout.setBackgroundColor(Color.parseColor("#ebebeb"));
                        viewHodler.textView.setTextColor(Color.parseColor("#000000"));
                    }
                }
            }else {
                viewHodler.all_layout.setBackgroundColor(Color.parseColor("#ebebeb"));
                viewHodler.textView.setTextColor(Color.parseColor("#000000"));
            }
            viewHodler.textView.setText(list.get(position).getIndustry());
            viewHodler.all_layout.setOnClickListener((v)->{
                // A right row clicked without a left click in this popup gets a bean at left
                // position 0, remarked "推荐" when logged in and otherwise "最新" with its industry
                // and id.
                if(selectBean==null) {
                    selectBean=new RecommendBean();
                    selectBean.setLeftPosition(0);
                    if(H_Util.isLogin()) {
                        selectBean.setRemark("推荐");
                    }else {
                        selectBean.setRemark("最新");
                        selectBean.setIndustry("最新");
                        selectBean.setIndustry_id("888");
                    }
                }
                // The row's industry name and id overwrite any set above, so the sent bean always
                // names the clicked industry.
                selectBean.setRightPosition(position);
                selectBean.setIndustry(list.get(position).getIndustry());
                selectBean.setIndustry_id(list.get(position).getIndustry_id());
                Message message = Message.obtain();
                message.what=what;
                message.obj= selectBean;
                handler.sendMessage(message);
                dismiss();
            });
            return convertView;
        }

        class ViewHodler{
            TextView textView;
            RelativeLayout all_layout;
        }
    }

    /**
     * Casts the context, so a login jump needs this popup to have been built with an Activity.
     */
    private void noLogin() {
        H_Util.jumpToLogin((Activity) context);
    }

    private void requestRecommendPosition() {
        FenvoLixRequest.getInstance().getTuiJianPosition(new HttpBack() {
            @Override
            public void success(String response) {
                LogHelper.e("简聘推荐: ",response);
                recommendBeanList=RecommendBean.getListFromResponse(response);
                rightListview.setVisibility(View.VISIBLE);
                rightAdapter.setList(recommendBeanList);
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
     * Sends the stored user name and password with the industry request.
     */
    private void requesIndustry() {
        MyRequestParams params = new MyRequestParams(DataLogic.strURL4);
        params.addBodyParameter("action", "getIndustry");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("fatherid", "0");//行业数据id
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // Empties the list the adapter held, then swaps in the parsed list and shows the
                // right column; on failure the right list stays as it was.
                recommendBeanList.clear();
                recommendBeanList=RecommendBean.getListFromIndustry(response);
                rightAdapter.setList(recommendBeanList);
                rightListview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String errorMsg) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Called each time the window closes, if a listener was set.
     */
    public interface DismissListener {
        void onDismissLinstener();
    }

}
