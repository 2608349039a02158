/*
 * Shows the signed-in user's verified real name and a masked ID number, fetched once at creation
 * through getMineInfo. Two boolean intent extras steer what follows. showTips decides whether a
 * one-button congratulation dialog appears after the data arrives. isChuangjian decides whether
 * that button carries on to CreateAndEditQiYeActivity and closes this screen, or only dismisses
 * the dialog. The dialog is built in onCreate before the request starts, so the success callback
 * can always configure and show it.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.PersonDetailBean;
import com.fenvolix.mianshi.activity.CreateAndEditQiYeActivity;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

public class PersonAutiedActivity extends MyBaseFragmentActivity {
    @BindView(R.id.really_name)
    TextView reallyNameEditText;
    @BindView(R.id.idNo)
    TextView IdNoEditText;

    private MyAlertDialog dialog;
    private PersonDetailBean personDetailBean;
    private boolean showTips = false;
    private boolean isChuangjian = false;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_personautied);
        ButterKnife.bind(this);
        // Both flags fall back to false when the starting intent lacks the extra.
        showTips = getIntent().getBooleanExtra("showTips", false);
        isChuangjian = getIntent().getBooleanExtra("isChuangjian", false);

        // Any button press dismisses the dialog; with isChuangjian set it also starts the
        // enterprise form with recruitId -1 and both flags true, then finishes this activity so
        // Back does not return here.
        dialog = new MyAlertDialog(this, view -> {
            dialog.dismiss();
            if (isChuangjian) {
                Intent intent = new Intent(PersonAutiedActivity.this, CreateAndEditQiYeActivity.class);
                intent.putExtra("recruitId", -1);
                intent.putExtra("showTips", true);
                intent.putExtra("isChuangjian", true);
                startActivity(intent);
                PersonAutiedActivity.this.finish();
            }
        });

        requestData();
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    /**
     * Only the middle button is shown and the dialog is not cancelable, so the user must press it;
     * isChuangjian picks which title and label that button gets.
     */
    private void showTips() {
        if (isChuangjian)
        {
            dialog.setTitle("恭喜你已实名认证成功,感谢你对快捷招聘的信任!请点击下一步进行企业认证");
            dialog.setBtuttonMidName("下一步企业认证");
        }else
        {
            dialog.setTitle("恭喜你已实名认证成功,感谢你对快捷招聘的信任!");
            dialog.setBtuttonMidName("好的");
        }
        dialog.setCancleable(false);
        dialog.setButtonMIDVisable(true);
        dialog.setButtonSureVisable(false);
        dialog.setButtonCancleVisable(false);
        dialog.show();
    }


    private void requestData() {
        FenvoLixRequest.getInstance().getMineInfo(0, new HttpBack() {
            @Override
            public void success(String response) {

                personDetailBean = PersonDetailBean.newInstance(response);
                reallyNameEditText.setText(personDetailBean.getRealname());
                String id = personDetailBean.getIdcard();
                // Keeps the first and last four characters around eleven asterisks, so an
                // 18-character number becomes 4 + 11 + 4 = 19 characters; an ID shorter than four
                // characters makes substring throw.
                String newId = id.substring(0, 4)+"***********"+
                        id.substring(id.length() - 4);
                IdNoEditText.setText(newId);

                // The response can arrive after the user has left, so the dialog is skipped on a
                // finishing activity.
                if (showTips && !isFinishing())
                    showTips();
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }
}
