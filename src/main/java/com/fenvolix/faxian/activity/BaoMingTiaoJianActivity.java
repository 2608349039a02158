/*
 * Lets the user choose any number of entries from the R.array.baomingtiaojian list and returns the
 * choice to the calling screen as one string joined with '/'. onCreate seeds the shared arrayList
 * from the incoming baomingtiaojian extra. The inner TypeAdapter reads and toggles that same list
 * as rows are tapped, and onMyClick joins it into the result. The returned order is the order in
 * which entries entered the list: seeded ones first, then taps.
 */
package com.fenvolix.faxian.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;

import java.util.ArrayList;

public class BaoMingTiaoJianActivity extends MyBaseActivity {

    private ListView listview;
    /**
     * Holds the selected texts themselves, not row positions, so a seeded value that matches no
     * array entry stays in the list and is returned unchanged.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    private TypeAdapter typeAdapter;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.baomingtiaojian_activity);
        String baomingtiaojian = getIntent().getExtras().getString("baomingtiaojian", "");
        // Empty pieces are skipped, because "".split("/") returns [""] for an empty extra. Trailing
        // empty pieces are dropped.
        String[] split = baomingtiaojian.split("/");
        for (int i = 0; i < split.length; i++) {
            // A repeated piece, as in a/a, is added twice; a later tap removes only one copy, so
            // the row stays marked.
            if (!split[i].isEmpty())
                arrayList.add(split[i]);
        }
        listview = (ListView) findViewById(R.id.lv_tiaojian);
        // The last argument is not stored; rows come only from the resource array.
        typeAdapter = new TypeAdapter(this, getResources().getStringArray(R.array.baomingtiaojian), 0);
        listview.setAdapter(typeAdapter);
    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            // Finishing without setResult leaves the result as RESULT_CANCELED with no data.
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_xiayibu:
                StringBuffer tiaojian = new StringBuffer();
                for (int i = 0; i < typeAdapter.getArrayList().size(); i++) {
                    tiaojian.append(typeAdapter.getArrayList().get(i) + "/");
                }
                // Guards deleteCharAt, which would throw on an empty buffer. For [A, B] the loop
                // builds A/B/ and this step strips it to A/B, while an empty selection returns an
                // empty string.
                if (typeAdapter.getArrayList().size() > 0)
                    tiaojian.deleteCharAt(tiaojian.length() - 1);
                Intent intent = new Intent();
                intent.putExtra("baomingtiaojian", tiaojian.toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    class TypeAdapter extends BaseAdapter {

        String[] mGroupNameArr;
        Context mContext;
        int mPosition = 0;

        public TypeAdapter(Context context, String[] industry_list, int type) {
            mContext = context;
            mGroupNameArr = industry_list;

        }

        /**
         * Returns the activity's own list, not a copy, so taps in the adapter change the same
         * selection that onMyClick reads.
         */
        public ArrayList<String> getArrayList() {
            return arrayList;
        }

        @Override
        public int getCount() {
            return mGroupNameArr.length;
        }

        @Override
        public Object getItem(int position) {
            return mGroupNameArr[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.qiuzhi_bmtj_item, null);
                holder.groupName = (TextView) convertView.findViewById(R.id.group_textView);
                holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
                holder.rl_select = (RelativeLayout) convertView.findViewById(R.id.rl_select);
                holder.iv_select.setVisibility(View.VISIBLE);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The listener is set on every bind because rows are recycled; it captures this call's
            // position, so a tap toggles the entry the row shows now.
            holder.rl_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ArrayList.remove(Object) drops the first equal string; notifyDataSetChanged
                    // then rebinds the visible rows so each icon follows the new selection.
                    if (arrayList.contains(mGroupNameArr[position])) {
                        arrayList.remove(mGroupNameArr[position]);
                        LogHelper.i("remove:" + mGroupNameArr[position]);
                    } else {
                        arrayList.add(mGroupNameArr[position]);
                        LogHelper.i("add:" + mGroupNameArr[position]);
                    }
                    notifyDataSetChanged();
                }
            });
            // The icon is chosen from list membership on every bind, so a recycled view never
            // keeps a previous row's state.
            if (arrayList.contains(mGroupNameArr[position])) {
                holder.iv_select.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                holder.iv_select.setImageResource(R.drawable.bc_common_xuanze);
            }
            holder.groupName.setText(mGroupNameArr[position]);
            return convertView;
        }

        public void setSelectedPosition(int position) {
            mPosition = position;
        }

        class ViewHolder {
            TextView groupName;
            ImageView iv_select;
            RelativeLayout rl_select;
        }

    }
}
