/*
 * Lists condition details fetched from the server and passes one of them back to the calling
 * screen through setResult. onCreate binds views, sets the adapter over an empty list, then
 * requests data, and the success callback swaps in the parsed list on the UI thread. Picking an
 * item marks it default on the server and returns it, while leaving with back returns the default
 * item, or a blank condition when the list is empty. Create and edit both open
 * CreateConditionDetailActivity with request code 18, and an OK result for that code reloads the
 * list.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.mianshi.adapter.DetailsConditionAdapter;
import com.fenvolix.mianshi.beans.ConditionDetail;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailsConditionListActivity extends MyBaseActivity {

    @BindView(R.id.recyclerview_address_list)
    RecyclerView mRecyclerView;

    DetailsConditionAdapter addressAdapter;
    /**
     * Replaced on each successful load and handed to the adapter, so adapter positions index
     * straight into it.
     */
    private List<ConditionDetail> list;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_detailsconidtionlist);
        ButterKnife.bind(this);
        initView();
        requestAddressList();
    }

    @OnClick(R.id.rl_back)
    public void back() {
        //返回
        onBackPressed();
    }

    @OnClick(R.id.rl_create)
    public void create() {
        //创建条件详情
        Intent intent = new Intent(this, CreateConditionDetailActivity.class);
        startActivityForResult(intent, 18);
    }

    @Override
    public void onBackPressed() {
        // An empty list, which is also the case before the first load completes, returns a
        // condition with an empty string, so the caller still gets an OK result.
        if (list.size() == 0) {
            ConditionDetail condition = new ConditionDetail();
            condition.setCondition("");
            Bundle bundle = new Bundle();
            bundle.putSerializable("address", condition);
            Intent intent = new Intent();
            intent.putExtra("bundle", bundle);
            setResult(RESULT_OK, intent);
        } else {
            // Each item whose isDefault is "1" calls setResult, so the last such item wins; if
            // none is default, this branch sets no result.
            for (ConditionDetail condition: list) {
                if (condition.getIsDefault().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", condition);
                    Intent intent = new Intent();
                    intent.putExtra("bundle", bundle);
                    setResult(RESULT_OK, intent);
                }
            }

        }
        finish();
    }

    private void requestAddressList() {
        FenvoLixRequest.getInstance().ruquesGetConditionListt(new HttpBack() {
            @Override
            public void success(String response) {
                // Parsing stays on the callback's thread; only the assignment and the adapter
                // update move to the UI thread, where RecyclerView adapters must be changed.
                final List<ConditionDetail> details = ConditionDetail.newInstance(response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list = details;
                        addressAdapter.setAddressDetails(list);
                    }
                });

            }

            // On failure the current list and what the adapter shows are kept.
            @Override
            public void failed(String msg) {

            }

            @Override
            public void finish() {
            }
        });
    }

    private void initView() {
        // Starting with an empty list gives onBackPressed and the adapter a non-null list before
        // the first response arrives.
        list = new ArrayList<>();
        addressAdapter = new DetailsConditionAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(addressAdapter);

        addressAdapter.setOnItemClick(new DetailsConditionAdapter.onItemClick() {
            @Override
            public void sureClick(int position) {
                setDefultCondition(position);
            }

            @Override
            public void eidtClick(int position) {
                Intent intent = new Intent(DetailsConditionListActivity.this, CreateConditionDetailActivity.class);
                Bundle bundle = new Bundle();
                // The edited item goes under "addressDetail", while create passes nothing; both
                // use code 18, so an OK result from either one triggers a reload.
                bundle.putSerializable("addressDetail", (Serializable) list.get(position));
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 18);
            }
        });
    }

    private void setDefultCondition(final int position) {
        FenvoLixRequest.getInstance().setdefultCondition(list.get(position).getId(), new HttpBack() {
            @Override
            public void success(String response) {
                LogHelper.e(TAG, "success: " + response);

            }

            @Override
            public void failed(String msg) {

            }

            @Override
            public void finish() {
                // The chosen item is returned from finish, not success, so returning it and
                // closing the screen do not depend on success being called; success only logs the
                // response.
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", (Serializable) list.get(position));
                Intent intent = new Intent();
                intent.putExtra("bundle", bundle);
                setResult(RESULT_OK, intent);
                DetailsConditionListActivity.this.finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for code 18 reloads; cancelling the create or edit screen leaves the
        // list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 18:
                    requestAddressList();
                    break;
            }
        }
    }
}
