/*
 * Shows the about screen: the version line, a back button, and three rows that each open
 * YongHuXieYiActivity with a different mode number. A long press on the logo opens a small menu.
 * From it you can reach a dialog listing build properties or the usage analysis screen. The build
 * dialog reads every static field declared on Build through reflection. It renders them as HTML
 * with a gray label line above each value.
 */
package com.fenvolix.geren.activity;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.core.analyze.UsageAnalyzeActivity;
import com.core.beans.MenuBean;
import com.core.utils.ApplicationHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.core.widgets.windows.ContextWindow;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * 关于
 */
public class AboutActivity extends MyBaseActivity {

    @BindView(R.id.tv_version_info)
    TextView mTvVersionInfo;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        init();
    }

    public void init() {
        // The version line is a fixed prefix followed by the app's version name.
        mTvVersionInfo.setText(String.format("快捷招聘 %s", ApplicationHelper.getVersionName()));
        setupDebugInfoDialog();
    }


    @OnClick(R.id.rl_back)
    void rl_back() {
        finish();
    }


    @OnClick(R.id.ll_user_protocol)
    void user_protocol() {
        // The three rows share one screen, and the int picks its content: 0 for this row, 1 for
        // feature introduction, 2 for help.
        YongHuXieYiActivity.start(this, 0);
    }


    @OnClick(R.id.ll_features_introduction)
    void features_introduction() {
        YongHuXieYiActivity.start(this, 1);
    }


    @OnClick(R.id.ll_help)
    void help() {
        YongHuXieYiActivity.start(this, 2);
    }


    /**
     * 长按app logo时，显示debug信息对话框
     */
    private void setupDebugInfoDialog() {
        View logoView = findViewById(R.id.iv_logo);
        logoView.setOnLongClickListener(v -> {
            new ContextWindow.Builder<String>(this)
                    .setDataList(Arrays.asList("Build Info", "Analyze", "Cancel"), MenuBean::new)
                    .setOnItemClickListener((position, data) -> {
                        // Menu positions map to list order: 0 is Build Info, 1 is Analyze, and 2
                        // (Cancel) matches no branch, so nothing runs here for it.
                        if (position == 0) {
                            showBuildInfoDialog();
                        } else if (position == 1) {
                            UsageAnalyzeActivity.start(this);
                        }
                    })
                    .setOnDismissListener(() -> LogHelper.i("context window was dismissed."))
                    .show(v, 0, -ContextWindow.getWindowHeight() - v.getHeight() / 2 - DimensionHelper.dip2px(10f));

            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
    }


    private void showBuildInfoDialog() {
        // getDeclaredFields returns only Build's own fields, not the nested VERSION class, which
        // is why the API level is appended separately below.
        Field[] fields = Build.class.getDeclaredFields();

        StringBuilder builder = new StringBuilder();

        // Each entry is a small gray label line followed by its value on the next line.
        builder.append(String.format("<font color=gray><small>%s</small></font>", "UMENG_CHANNEL"));
        builder.append("<br/>");
        builder.append(ApplicationHelper.getUmengChannel());
        builder.append("<br/>");

        builder.append(String.format("<font color=gray><small>%s</small></font>", "API"));
        builder.append("<br/>");
        builder.append(Build.VERSION.SDK_INT);
        builder.append("<br/>");

        for (Field field : fields) {
            // setAccessible lets non-public fields be read too; field.get(null) reads them as
            // static fields.
            field.setAccessible(true);

            try {
                builder.append(String.format("<font color=gray><small>%s</small></font>", field.getName()));
                builder.append("<br/>");
                Object obj = field.get(null);

                // String arrays are expanded one element per line; any other value goes through
                // append, so a null value prints as "null".
                if (obj instanceof String[]) {
                    String[] nObj = (String[]) obj;
                    for (String s : nObj) {
                        builder.append(s);
                        builder.append("<br/>");
                    }
                } else {
                    builder.append(obj);
                    builder.append("<br/>");
                }

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        new GeneralDialog.Builder(this)
                .setTitle("Build Info")
                .setMessage(Html.fromHtml(builder.toString()))
                .setMessageTextAlignment(2)
                .setSingleButtonMode(true)
                .show();
    }
}
