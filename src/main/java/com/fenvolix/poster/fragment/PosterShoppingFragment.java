/*
 * Builds a shopping list screen with a pull-to-refresh list, a checkout button and a toggle into a
 * guanli mode. Setup happens in onActivityCreated: initView looks up views, registers this
 * fragment as click and refresh listener and attaches the adapter, then initDialog builds two
 * dialogs. The isGuanli flag and the visibility of shopping_bottom and guanli are kept in step by
 * hideViewForGuanli and showViewForGuanli, while onClick also asks the host MakePosterActivity to
 * show or hide its bottom view. The adapter reports a fixed row count and has no backing data.
 */
package com.fenvolix.poster.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.poster.activity.MakePosterActivity;
import com.fenvolix.poster.activity.SureOrderActivity;
import com.fenvolix.poster.view.GwcDetailDialog;
import com.fenvolix.poster.view.GwcInfoNumDialog;

public class PosterShoppingFragment extends Fragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    private FragmentActivity mActivity;
    private View mView;
    private PullToRefreshLayout prl_gwc;
    private PullableListView lv_gwc;

    private TextView buy_num;
    private TextView tv_select;
    private ImageView iv_select;
    private TextView price_all;
    private TextView guanli;
    /**
     * True while the guanli mode is on; onClick sets it after hiding the views, showViewForGuanli
     * clears it, and the back handler reads it to decide between leaving the mode and finishing.
     */
    private boolean isGuanli = false;
    private LinearLayout shopping_bottom;
    private GwcDetailDialog gwcDetailDialog;
    private GwcInfoNumDialog gwcInfoNumDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        mView = inflater.inflate(R.layout.fragment_postershopping, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Both dialogs take mActivity, which onCreateView has already set by the time this runs.
        initDialog();
    }

    private void initView() {
        RelativeLayout rl_back = (RelativeLayout) mView.findViewById(R.id.rl_back);
        prl_gwc = (PullToRefreshLayout) mView.findViewById(R.id.prl_gwc);
        lv_gwc = (PullableListView) mView.findViewById(R.id.lv_gwc);
        iv_select = (ImageView) mView.findViewById(R.id.iv_select);
        tv_select = (TextView) mView.findViewById(R.id.tv_select);
        price_all = (TextView) mView.findViewById(R.id.price_all);
        buy_num = (TextView) mView.findViewById(R.id.buy_num);
        guanli = (TextView) mView.findViewById(R.id.guanli);
        shopping_bottom = (LinearLayout) mView.findViewById(R.id.shopping_bottom);

        prl_gwc.setOnRefreshListener(this);
        // Each pull calls onRefresh, which ends the refresh at once with status 0 and reloads
        // nothing.
        prl_gwc.setNeedRefreshTop(true);//下拉刷新
        rl_back.setOnClickListener(this);//返回
        iv_select.setOnClickListener(this);//全选
        tv_select.setOnClickListener(this);//全选
        buy_num.setOnClickListener(this);//结算
        guanli.setOnClickListener(this);
        initList();
    }

    private void initList() {
        // A new adapter is built whenever initView runs, so the list always starts with the
        // adapter's fixed eight rows.
        GwcAdapter gwcAdapter = new GwcAdapter();
        lv_gwc.setAdapter(gwcAdapter);
    }

    private void initDialog() {
        // The callback ignores its type and string arguments, so results reported by this dialog
        // change nothing here.
        gwcDetailDialog = new GwcDetailDialog(mActivity, new GwcDetailDialog.FunctionBack() {
            @Override
            public void back(int type, String... s) {
            }
        });
        gwcInfoNumDialog = new GwcInfoNumDialog(mActivity, clickLinstener);
    }

    /**
     * Created as a field initializer, so it already exists when initDialog passes it to the
     * dialog; clicks are ignored, and the only effect is showing the keyboard for the dialog's
     * EditText and hiding it on dismiss.
     */
    GwcInfoNumDialog.MyClickLinstener clickLinstener = new GwcInfoNumDialog.MyClickLinstener() {
        @Override
        public void onClick(View view, int id) {

        }

        @Override
        public void dismissListner() {
            closeKeyboard();
        }

        @Override
        public void showListner(EditText editText) {
            toggleSoftInput((EditText) editText);
        }
    };

    /**
     * Static so it works for any view: the InputMethodManager comes from the view's own context, a
     * null manager makes the call a no-op, and flag 0 requests the keyboard without forcing it.
     */
    public static void toggleSoftInput(View inputView) {
        InputMethodManager imm = (InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputView, 0);
        }
    }

    private void closeKeyboard() {
        // The window token comes from mView, so this needs the fragment's view to exist and be
        // attached.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only; a call while it is already hidden leaves it hidden.
        imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        // Back first leaves guanli mode if it is on, so one tap exits the mode and a second tap
        // finishes the activity; the mode branches cast the host to MakePosterActivity, so any
        // other host throws ClassCastException.
        switch (v.getId()) {
            case R.id.rl_back:
                if (isGuanli) {//关闭管理模式
                    ((MakePosterActivity) mActivity).hideBottomView();
                    showViewForGuanli();

                } else {
                    mActivity.finish();
                }
                break;
            case R.id.buy_num:
                // Checkout opens SureOrderActivity with no extras.
                startActivity(new Intent(mActivity, SureOrderActivity.class));
                break;
            case R.id.guanli:
                ((MakePosterActivity) mActivity).showBottomView();
                hideViewForGuanli();
                // Set only after the host's bottom view is shown and this fragment's bar is
                // hidden.
                isGuanli = true;
                break;

        }
    }

    private void hideViewForGuanli() {        //隐藏结算和管理
        shopping_bottom.setVisibility(View.GONE);
        guanli.setVisibility(View.GONE);
    }

    /**
     * Public, so code outside this class can also leave the mode; it restores both views and
     * clears the flag, undoing hideViewForGuanli together with the flag set in onClick.
     */
    public void showViewForGuanli() {
        shopping_bottom.setVisibility(View.VISIBLE);
        guanli.setVisibility(View.VISIBLE);
        isGuanli = false;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        prl_gwc.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load-more is also ended immediately with status 0; no further rows are added.
        prl_gwc.loadmoreFinish(0);
    }

    private class GwcAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Fixed at eight rows; getItem and getItemId just return the position, e.g. row 3
            // yields 3 for both.
            return 8;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            GwcHold gwcHold = null;
            // View-holder reuse: a recycled convertView carries its GwcHold in its tag, so each
            // row view is inflated and searched with findViewById only once.
            if (convertView == null) {
                gwcHold = new GwcHold();
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_gwc, parent, false);
                gwcHold.peijian_ll = (LinearLayout) convertView.findViewById(R.id.peijian_ll);
                gwcHold.etAmount = (TextView) convertView.findViewById(R.id.etAmount);
                convertView.setTag(gwcHold);
            } else {
                gwcHold = (GwcHold) convertView.getTag();
            }
            // The row is returned without binding any data, so every row shows the layout's
            // default content.
            return convertView;
        }
    }

    /**
     * Caches a row's child views so that a recycled row can skip findViewById.
     */
    private class GwcHold {
        LinearLayout peijian_ll;
        TextView etAmount;
    }
}
