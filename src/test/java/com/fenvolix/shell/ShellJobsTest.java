package com.fenvolix.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivazo.tt.imservice.service.IMService;
import com.fenvolix.app.AppStatusManager;
import com.fenvolix.app.activity.LoginActivity;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.CustomViewPager;
import com.fenvolix.stub.Servers;
import com.fenvolix.tools.other.CTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The shell's jobs: the login screen's empty-phone check, switching the main tabs, the multi-select bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        Servers.start();
        app = RuntimeEnvironment.getApplication();
        // LoginActivity and the registration screens bind IMService; the shadow hands them the real binder.
        IMService service = Robolectric.setupService(IMService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMService.class),
                service.onBind(new Intent(app, IMService.class)));
        CTools.isToActivity = false;
        // the splash screen (HomeActivity) has run, so screens are not sent back to it
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.AppStatus.STATUS_NORMAL);
    }

    /** ToastHelper shows its text in a TextView set as the toast's view. */
    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /** A view of the navigation bars (not of a tab page, whose layouts reuse some ids). */
    private static android.view.View inBar(NavigationActivity navi, int id) {
        android.view.ViewGroup root = navi.findViewById(R.id.home_rootview);
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            android.view.View found = root.getChildAt(i).getId() == R.id.viewPager ? null : root.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void loginWithoutPhoneIsRefused() {
        CTools.tempPhone = "";
        CTools.recordPhone = "";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tv_mima)).setText("secret11");
        login.findViewById(R.id.tv_denglu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机号不能为空", latestToast());
    }

    @Test
    public void switchMainTabs() {
        NavigationActivity navi = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        CustomViewPager pager = navi.findViewById(R.id.viewPager);
        assertEquals(NavigationActivity.PAGE_QUANZHI, pager.getCurrentItem());
        assertTrue(((RadioButton) inBar(navi, R.id.rb_quanzhi)).isChecked());

        inBar(navi, R.id.rl_faxian).performClick();
        assertEquals(NavigationActivity.PAGE_FAXIAN, pager.getCurrentItem());
        assertTrue(((RadioButton) inBar(navi, R.id.rb_hangye)).isChecked());
        assertFalse(((RadioButton) inBar(navi, R.id.rb_quanzhi)).isChecked());

        inBar(navi, R.id.rl_xiaoxi).performClick();
        assertEquals(NavigationActivity.PAGE_XIAOXI, pager.getCurrentItem());
        inBar(navi, R.id.rl_hangye).performClick();
        assertEquals(NavigationActivity.PAGE_TXL, pager.getCurrentItem());
        assertTrue(inBar(navi, R.id.tv_txl).isSelected());
        inBar(navi, R.id.rl_geren).performClick();
        assertEquals(NavigationActivity.PAGE_GEREN, pager.getCurrentItem());
        assertTrue(((RadioButton) inBar(navi, R.id.rb_geren)).isChecked());
    }

    @Test
    public void multiSelectBarReplacesTheTabsAndBackClosesIt() {
        NavigationActivity navi = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        navi.showBottomView(2);
        assertTrue(navi.getBottomViewVisibility());
        assertFalse(inBar(navi, R.id.ll_bottom).isShown());
        navi.onBackPressed();
        assertFalse(navi.getBottomViewVisibility());
        assertTrue(inBar(navi, R.id.ll_bottom).isShown());
    }
}
