/*
 * Shows the user's saved addresses from the server in a RecyclerView and returns one address to
 * the caller inside a "bundle" extra under the "address" key. Create and edit both open
 * CreateAddressDetailActivity with request code 18, and the list is reloaded when that returns OK.
 * Tapping an item's confirm action marks it as default on the server and returns it. Back returns
 * the default address, or an address with an empty string when the list is empty. list is shared
 * by the adapter callbacks and the back handler, and it is only replaced on the UI thread.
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
import com.fenvolix.mianshi.adapter.DetailsAddressAdapter;
import com.fenvolix.mianshi.beans.AddressDetail;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;
import java.util.List;

public class DetailsAddressListActivity extends MyBaseActivity {
    @BindView(R.id.recyclerview_address_list)
    RecyclerView mRecyclerView;
    /**
     * Replaced as a whole by each successful response rather than modified in place. The adapter
     * receives the new reference each time.
     */
    private List<AddressDetail> list;
    DetailsAddressAdapter addressAdapter;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_detailsaddresslist);
        ButterKnife.bind(this);
        initView();
        // initView must run first, because the request's success callback uses addressAdapter.
        requestAddressList();
    }

    @OnClick(R.id.rl_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.rl_create)
    public void create() {
        Intent intent = new Intent(this, CreateAddressDetailActivity.class);
        startActivityForResult(intent, 18);
    }

    @Override
    public void onBackPressed() {
        // An empty list still returns an address object, with an empty address string, rather than
        // no data.
        if (list.size() == 0) {
            AddressDetail addressDetail = new AddressDetail();
            addressDetail.setAddress("");
            Bundle bundle = new Bundle();
            bundle.putSerializable("address", addressDetail);
            Intent intent = new Intent();
            intent.putExtra("bundle", bundle);
            setResult(RESULT_OK, intent);
        } else {
            // Every item whose isDefault is "1" sets the result, so if several match the last one
            // wins. If none match, setResult is not called here and the caller gets the activity's
            // default result.
            for (AddressDetail addressDetail : list) {
                if (addressDetail.getIsDefault().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", addressDetail);
                    Intent intent = new Intent();
                    intent.putExtra("bundle", bundle);
                    setResult(RESULT_OK, intent);
                }
            }
        }
        finish();
    }

    /**
     * Only success changes anything. failed and finish are empty, so on failure the current list
     * stays on screen.
     */
    private void requestAddressList() {
        FenvoLixRequest.getInstance().ruquestAddressList(new HttpBack() {
            @Override
            public void success(String response) {
                // The success callback may run off the main thread. The field and the adapter are
                // both updated on the UI thread.
                final List<AddressDetail> newList = AddressDetail.newInstance(response);
                DetailsAddressListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list = newList;
                        addressAdapter.setAddressDetails(list);
                    }
                });
            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finish() {
            }
        });
    }

    private void initView() {
        list = new ArrayList<>();
        addressAdapter = new DetailsAddressAdapter(this, list);
        LinearLayoutManager l = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(l);
        mRecyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemClick(new DetailsAddressAdapter.onItemClick() {
            @Override
            public void sureClick(final int position) {
                setDefaultAddress(position);
            }

            @Override
            public void eidtClick(int position) {
                Intent intent = new Intent(DetailsAddressListActivity.this, CreateAddressDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressDetail", list.get(position));
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 18);
            }
        });
    }

    private void setDefaultAddress(final int position) {
        // The chosen address is returned and the activity closed from the finish callback, not
        // from success. success only logs, and failed does nothing.
        FenvoLixRequest.getInstance().setdefultAddress(list.get(position).getId(), new HttpBack() {
            @Override
            public void success(String response) {
                LogHelper.e(TAG, "success: " + response);
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", list.get(position));
                Intent intent = new Intent();
                intent.putExtra("bundle", bundle);
                setResult(RESULT_OK, intent);
                DetailsAddressListActivity.this.finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result from the create/edit screen triggers a full reload instead of merging the
        // returned data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 18:
                    requestAddressList();
                    break;
            }
        }
    }
}
