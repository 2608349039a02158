/*
 * Edits a list of fee entries, each holding a name, an amount and a quota limit. The list arrives
 * under the "pay" extra and is returned under the same key when the user confirms. The adapter
 * reads the shared feiYongListBeans field directly, and each row's three text fields write back
 * into it through setData as the user types. Row buttons either insert a blank entry after that
 * row through insertData, or open a confirmation dialog that removes the entry whose index was
 * stored in _Position. Confirming runs checkFeiYong first, so the list is handed back only when
 * every field of every entry is filled.
 */
package com.fenvolix.faxian.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.faxian.bean.FeiYongListBean;

import java.util.ArrayList;

public class HuoDongFeiYongActivity extends MyBaseActivity {

    private MyListView mlv_bianji;
    private AlertDialog myDialog;
    private MyListAdapter myListAdapter;

    /**
     * Index of the row whose delete button was tapped last; the dialog's confirm button removes
     * this entry, so it has to be set before the user can confirm.
     */
    private int _Position = 0;
    /**
     * Backing list for the adapter; insertData replaces the reference, so code must read this
     * field each time rather than hold on to an older list object.
     */
    private ArrayList<FeiYongListBean> feiYongListBeans = new ArrayList<>();
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.huodongfeiyong_activity);
        // An empty incoming list gets one blank entry, so the screen always shows at least one row
        // to fill in.
        feiYongListBeans = (ArrayList<FeiYongListBean>) getIntent().getSerializableExtra("pay");
        if (feiYongListBeans.size() <= 0) {
            feiYongListBeans.add(FeiYongListBean.createData("", "", ""));
        }
        initView();
    }

    /**
     * Scrolls the list to the given row; posting to the view runs the focus and selection on a
     * later pass of the message queue, after layout that is already pending, such as a refresh
     * after a data change.
     */
    private void setListSelection(final int position) {
        mlv_bianji.post(new Runnable() {
            @Override
            public void run() {
                mlv_bianji.requestFocusFromTouch();
                mlv_bianji.setSelection(position);// 滚动到指定位置
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Builds the delete confirmation view by relabelling the shared confirm layout's buttons and
     * title. The listeners use myDialog, which is assigned only after this view is returned in
     * initMyDialog; this works because they can fire only once the dialog is shown.
     */
    private View initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_persion_edit_confirm, null, false);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setText("不删除");
        final Button btn_sure = view.findViewById(R.id.btn_sure);
        btn_sure.setText("删除");
        TextView tv_edit_title = view.findViewById(R.id.tv_edit_title);
        tv_edit_title.setText("是否删除");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // Removes the entry picked by the last delete tap; notifyDataSetChanged then
                // rebuilds every row, so each watcher captures its new index.
                feiYongListBeans.remove(_Position);
                myListAdapter.notifyDataSetChanged();
            }
        });
        return view;
    }


    private void initMyDialog() {
        // Created once and reused for every delete; the zero spacing in setView leaves no padding
        // around the inflated layout.
        myDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        myDialog.setView(initDialog(), 0, 0, 0, 0);
    }

    private void showMyDialog() {
        myDialog.show();

    }

    /**
     * The dialog is created before the adapter is attached, so any delete button the rows show
     * already has a dialog to open.
     */
    private void initView() {
        initMyDialog();
        myListAdapter = new MyListAdapter();
        mlv_bianji = findViewById(R.id.mlv_bianji);
        mlv_bianji.setAdapter(myListAdapter);
    }

    /**
     * Replaces the entry at position with a new bean that takes content for one field and copies
     * the other two from the current entry; field 0 is the name, 1 the amount and 2 the limit. For
     * example, entry ("Meal", "20", "5") with field 1 and content "25" becomes ("Meal", "25",
     * "5"). Any other field value leaves the list unchanged.
     */
    private void setData(int position, String content, int field) {
        switch (field) {
            case 0://名称
                FeiYongListBean feiYongListBean = FeiYongListBean.createData(content, feiYongListBeans.get(position).getPay(), feiYongListBeans.get(position).getXianzhi());
                feiYongListBeans.set(position, feiYongListBean);
                break;
            case 1://金额
                FeiYongListBean feiYongListBean_1 = FeiYongListBean.createData(feiYongListBeans.get(position).getMingcheng(), content, feiYongListBeans.get(position).getXianzhi());
                feiYongListBeans.set(position, feiYongListBean_1);

                break;
            case 2://限制
                FeiYongListBean feiYongListBean_2 = FeiYongListBean.createData(feiYongListBeans.get(position).getMingcheng(), feiYongListBeans.get(position).getPay(), content);
                feiYongListBeans.set(position, feiYongListBean_2);
                break;
        }
    }

    /**
     * Puts tempBean directly after the entry at position. It copies indexes 0 to position into
     * temp1 and the rest into temp2, then builds a new list from temp1, the new bean and temp2.
     * For example, with three entries and position 0 the result is entry 0, the new bean, entry 1,
     * entry 2. The adapter reads the field, so the refresh picks up the new list.
     */
    private void insertData(int position, FeiYongListBean tempBean) {
        ArrayList<FeiYongListBean> temp1 = new ArrayList<FeiYongListBean>();
        ArrayList<FeiYongListBean> temp2 = new ArrayList<FeiYongListBean>();
        int m = 0;
        for (int i = 0; i < position + 1; i++) {
            temp1.add(i, feiYongListBeans.get(i));
        }
        for (int i = position + 1; i < feiYongListBeans.size(); i++) {
            temp2.add(m, feiYongListBeans.get(i));
            m++;
        }
        feiYongListBeans = new ArrayList<FeiYongListBean>();
        feiYongListBeans.addAll(temp1);
        feiYongListBeans.add(tempBean);
        feiYongListBeans.addAll(temp2);
        myListAdapter.notifyDataSetChanged();
    }

    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_xiayibu:
                // The list is returned only when validation passes; otherwise checkFeiYong has
                // already shown a toast and the screen stays open.
                if (checkFeiYong()) {
                    Intent intent = new Intent();
                    intent.putExtra("pay", feiYongListBeans);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Walks the entries in order and checks the name, then the amount, then the limit. The first
     * empty field stops the check with a toast naming its 1-based row, so an empty amount in the
     * second entry reports row 2 and returns false. Returns true only if every field of every
     * entry is non-empty.
     */
    private boolean checkFeiYong() {
        boolean result = false;
        for (int i = 0; i < feiYongListBeans.size(); i++) {
            FeiYongListBean feiYongListBean = feiYongListBeans.get(i);
            if (feiYongListBean.getMingcheng().isEmpty()) {
                ToastHelper.show("第" + (i + 1) + "个的 费用名称 不可为空");
                return result;
            }
            if (feiYongListBean.getPay().isEmpty()) {
                ToastHelper.show("第" + (i + 1) + "个的 需付金额 不可为空");
                return result;
            }
            if (feiYongListBean.getXianzhi().isEmpty()) {
                ToastHelper.show("第" + (i + 1) + "个的 名额限制 不可为空");
                return result;
            }
        }
        result = true;
        return result;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    //是否在edittext外部 点击的
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // bounds, taken from its location in the window; a null or non-EditText focus gives false.
        // The comparisons are strict, so for a field at left 100, top 200, 300 wide and 80 high, a
        // touch at x 250, y 240 keeps the keyboard, while one exactly on the edge at x 100 hides
        // it.
        boolean hide = false;
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            //输入框的高度
            int h = v.getHeight();
            //输入框的宽度
            int w = v.getWidth();
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + h;
            int right = left + w;
            if ((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom)) {
                // 如果点击的在edittext内部，不隐藏键盘
                hide = false;
            } else {//如果点击的在edittext外部，隐藏键盘
                hide = true;
            }
        }
        return hide;
    }


    /**
     * Builds one row per entry straight from feiYongListBeans, so its count and contents follow
     * every change to that list.
     */
    class MyListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return feiYongListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return feiYongListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final int itemPosition = position;
            // A fresh row is inflated on every call and convertView is never reused, so each row
            // view carries only its own three watchers and its own index.
            View view = LayoutInflater.from(HuoDongFeiYongActivity.this).inflate(R.layout.huodongfeiyong_item, null, false);
            RelativeLayout rl_tianjiafeiyongxiang = view.findViewById(R.id.rl_tianjiafeiyongxiang);
            final EditText et_huodongfeiyong = view.findViewById(R.id.et_huodongfeiyong);
            final EditText et_xufujine = view.findViewById(R.id.et_xufujine);
            final EditText et_mingexianzhi = view.findViewById(R.id.et_mingexianzhi);
            RelativeLayout iv_shanchu = view.findViewById(R.id.iv_shanchu);
            // The delete button appears only when more than one entry exists, so the dialog can
            // never remove the last remaining entry.
            if (feiYongListBeans.size() > 1) {
                iv_shanchu.setVisibility(View.VISIBLE);
            } else {
                iv_shanchu.setVisibility(View.GONE);
            }
            iv_shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMyDialog();

                    // Stored after show() but before the user can tap either dialog button, so the
                    // confirm handler removes this row.
                    _Position = position;
                }
            });
            // The fields are filled before the watchers are attached, so setting the initial text
            // does not call setData.
            et_huodongfeiyong.setText(feiYongListBeans.get(position).getMingcheng());
            et_xufujine.setText(feiYongListBeans.get(position).getPay());
            et_mingexianzhi.setText(feiYongListBeans.get(position).getXianzhi());

            et_huodongfeiyong.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit replaces this row's entry with one carrying the new name; the
                    // other two watchers do the same for the amount (field 1) and the limit (field
                    // 2).
                    setData(itemPosition, s.toString(), 0);
                }
            });
            et_xufujine.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    setData(itemPosition, s.toString(), 1);
                }
            });
            et_mingexianzhi.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    setData(itemPosition, s.toString(), 2);
                }
            });
            rl_tianjiafeiyongxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds a blank entry directly below this row.
                    insertData(itemPosition, FeiYongListBean.createData("", "", ""));
                }
            });

            return view;
        }
    }


}
