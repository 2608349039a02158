package com.fenvolix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brivazo.tt.imservice.service.IMService;
import com.fenvolix.app.activity.HomeActivity;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.other.LocationHtil;
import com.fenvolix.Jobs;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.stub.Servers;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The app's start as AppStart runs it: MyApplication, then the launcher HomeActivity, which opens
 * NavigationActivity for a guest after its delay and auto-logs a stored user in against the
 * replacement API server first.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreStartTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Servers.start();
        ApiServer.store.clear();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // the auto-login binds IMService; the shadow hands it the real binder
        IMService service = Robolectric.setupService(IMService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMService.class),
                service.onBind(new Intent(app, IMService.class)));
    }

    @Test
    public void guestSeesTheSplashThenNavigation() throws Exception {
        assertTrue(app instanceof MyApplication);
        H_Util.setIsLogin(false); // a guest (the "islogin" pref unset); prefs outlive a test
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // the permission answer comes back through an AsyncTask, then initL shows the splash
        for (int i = 0; i < 250 && home.findViewById(R.id.rl_show).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_show).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.login_btn).getVisibility());

        // nothing opens before the splash delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        Intent next = Jobs.nextStarted(home);
        assertNotNull(next);
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // located at the position the pom sets, in the city and district the place book gives it
        assertEquals(31.8660, LocationHtil.getInstance().getLantitude(), 1e-6);
        assertEquals("合肥市", LocationHtil.getInstance().getCity_name());
    }

    @Test
    public void storedUserIsLoggedInAgainstTheServer() throws Exception {
        JSONObject user = ApiServer.store.insert("user", new JSONObject().put("mobile", "13900000003")
                .put("user_name", "13900000003").put("password", "pw123456").put("nick_name", "李四")
                .put("device", H_Util.getIMEI()));
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("id", user.getString("id")).putString("username", "13900000003")
                .putString("password", "pw123456").commit();
        H_Util.setIsLogin(true);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = Jobs.nextStarted(home);
        assertNotNull(next);
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("locao_fail", true));
        // the login answer was stored as the current user
        assertEquals("李四", app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("nick_name", ""));
    }
}
