/*
 * Hosts a single MianshiFragment inside a FrameLayout built in code. The layout gets a generated
 * id so it can serve as the fragment container. The static isFromReMen flag set by callers is
 * copied to ZhaoPinFragment and QiuZhiFragment and then cleared, so it applies to one opening
 * only.
 */
package com.fenvolix.mianshi.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.mianshi.fragment.MianshiFragment;
import com.fenvolix.mianshi.fragment.QiuZhiFragment;
import com.fenvolix.mianshi.fragment.ZhaoPinFragment;

/**
 * 招聘/求职大厅的单独页面（从热门职位、热门行业进入）：承载与首页“全职”页相同的 MianshiFragment。
 * isFromReMen 由入口置位，本页把它交给两个列表页，使它们跳过缓存、直接按热门条件请求。
 */
public class MianShiForAllActivity extends MyBaseFragmentActivity {
    public static boolean isFromReMen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.view.View.generateViewId());
        setContentView(container);
        if (isFromReMen) {
            ZhaoPinFragment.isFromReMen = true;
            QiuZhiFragment.isFromReMen = true;
            isFromReMen = false;
        }
        // After recreation the fragment manager brings back the fragment it already held, so
        // adding another would create a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), new MianshiFragment()).commit();
        }
    }
}
