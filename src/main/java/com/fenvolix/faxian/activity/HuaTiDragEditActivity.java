/*
 * Loads the full topic list from the server into a drag-sortable grid and, on confirm, sends the
 * new order back as a comma-separated id list. The activity and HuaTiAdapter share listHuati: a
 * drag reorders the adapter's list, then reorderItems posts message 123 through mHanlder, whose
 * handler stores that list as listHuati and refreshes the grid. completeHuatiSort reads listHuati,
 * so it sends the order as last dragged. The fetch in getHuaTiAll replaces the list once it
 * arrives.
 */
package com.fenvolix.faxian.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.DragGridBaseAdapter;
import com.fenvolix.app.view.DragGridView_H;
import com.fenvolix.faxian.bean.GZQ_HuaTi_Beans;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HuaTiDragEditActivity extends MyBaseActivity implements View.OnClickListener {

    private DragGridView_H dgv_huati;
    private HuaTiAdapter huatiAdapter;
    /**
     * Starts empty so the adapter has a list before the fetch; both the handler and the fetch
     * later replace it.
     */
    private ArrayList<GZQ_HuaTi_Beans> listHuati=new ArrayList<>();
    private RelativeLayout rl_ok;
    private RelativeLayout rl_back;
    private int huatiMax = -1;
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_hua_ti_drag_edit);

        initView();
        getHuaTiAll();
    }
    private void initView() {
        dgv_huati = (DragGridView_H) findViewById(R.id.dgv_huati);

        rl_ok = (RelativeLayout) findViewById(R.id.rl_ok);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_ok.setOnClickListener(this);
        rl_back.setOnClickListener(this);

        // The adapter gets the handler so drag reorders can be passed back to the activity.
        huatiAdapter=new HuaTiAdapter(this,listHuati,mHanlder);
        dgv_huati.setAdapter(huatiAdapter);

    }

        //Adapter变化监听器
    private Handler mHanlder = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 123:
                    //数据重组后更新数据
                    listHuati = (ArrayList<GZQ_HuaTi_Beans>) msg.obj;
                    huatiAdapter.setData(listHuati);
                    break;
            }
        }

    };


    public void getHuaTiAll() {
        FenvoLixRequest.getInstance().getZCSSHuaTiAll(new HttpBack() {
            @Override
            public void success(String response) {
                // Replaces the list and rebinds the adapter; on failure the grid keeps its
                // previous contents.
                listHuati = GZQ_HuaTi_Beans.newInstance(response);
                huatiAdapter.setData(listHuati);
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("获取话题失败，请检查网络...");
            }

            @Override
            public void finish() {

            }
        });
    }
    @Override
    public void onBackPressed() {
        // The back key closes with RESULT_OK and no data, without sending the order.
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_back:
                // The on-screen back button closes without sending the order or setting a result.
                finish();
                break;
            case R.id.rl_ok:
                completeHuatiSort();
                break;
            default:
                break;
        }
    }

        /**完成话题排序**/
    public void completeHuatiSort() {
        // With no topics loaded there is no order to send; confirm just closes.
        if (listHuati == null || listHuati.isEmpty()) {
            finish();
            return;
        }
        // Ids are joined in display order: ids 3, 7, 5 give "3,7,5," and the trailing comma is cut
        // to "3,7,5".
        StringBuilder builder = new StringBuilder();
        for (GZQ_HuaTi_Beans huati : listHuati) {
            builder.append(huati.getId());
            builder.append(",");
        }
        String sortID = builder.toString();
        // 去掉末尾的逗号
        String sortIDs = sortID.isEmpty() ? sortID : sortID.substring(0, sortID.length() - 1);
        FenvoLixRequest.getInstance().compeleteZCSSSort(sortIDs, new HttpBack() {
            @Override
            public void success(String response) {
                // The screen closes only after the server accepts the order; on failure it stays
                // open so confirm can be pressed again.
                HuaTiDragEditActivity.this.finish();
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("提交失败，请检查网络...");
            }

            @Override
            public void finish() {

            }

        });
    }


    class HuaTiAdapter extends BaseAdapter implements DragGridBaseAdapter {
        private Context context;
        private List<GZQ_HuaTi_Beans> list;
        private LayoutInflater mInflater;
        private Handler mHandler;
        /**
         * Position of the cell drawn invisible; -1 hides none, since positions start at 0.
         */
        private int mHidePosition = -1;
        public HuaTiAdapter(Context context, List<GZQ_HuaTi_Beans> list, Handler mHandler) {
            this.context = context;
            this.mInflater = LayoutInflater.from(context);
            this.mHandler = mHandler;
            this.list = list;
        }

        public void setData(List<GZQ_HuaTi_Beans> list) {
            this.list = list;
            this.notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are just positions, so they change when items are reordered.
            return i;
        }

        @Override
        public int[] getPositionNoMove() {
            return new int[0];
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.huati_drag_items, null);
                viewHolder.iv_huati_icon = (ImageView) view.findViewById(R.id.iv_huati_icon);
                viewHolder.tv_huati_title = (TextView) view.findViewById(R.id.tv_huati_title);
                viewHolder.tv_huati_num = (TextView) view.findViewById(R.id.tv_huati_num);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            ImageUtil.showThumbImage(list.get(i).getIcon_url(), viewHolder.iv_huati_icon);
            viewHolder.tv_huati_title.setText(list.get(i).getType_name());
            viewHolder.tv_huati_num.setText(list.get(i).getCoutSum());


            // Recycled views may still be invisible from an earlier hide, so visibility is reset
            // before the hide check.
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            if (i == mHidePosition) {
                view.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        class ViewHolder {
            ImageView iv_huati_icon;
            TextView tv_huati_title, tv_huati_num;
        }

        @Override
        public void reorderItems(int oldPosition, int newPosition) {
            GZQ_HuaTi_Beans temp = list.get(oldPosition);
            if (oldPosition < newPosition) {
                for (int i = oldPosition; i < newPosition; i++) {
                    Collections.swap(list, i, i + 1);
                }
            } else if (oldPosition > newPosition) {
                for (int i = oldPosition; i > newPosition; i--) {
                    Collections.swap(list, i, i - 1);
                }
            }
            list.set(newPosition, temp);

            // The list is sent to the activity rather than refreshed here, so the activity's
            // listHuati and the adapter stay the same list.
            Message msg = Message.obtain();
            msg.obj = list;
            msg.what = 123;
            mHandler.sendMessage(msg);

        }

        @Override
        public void setHideItem(int hidePosition) {
            // Redraws the grid so the cell at the new position is drawn invisible.
            this.mHidePosition = hidePosition;
            notifyDataSetChanged();
        }
    }

}
