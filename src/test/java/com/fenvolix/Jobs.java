package com.fenvolix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.stub.Servers;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the job tests share: the app as its start leaves it, waiting on the paused looper, toasts, server calls. */
public final class Jobs {

    private Jobs() {
    }

    /**
     * The app as HomeActivity leaves it for a logged-in user: the replacement servers up with an empty store, the
     * user's preferences and login flag, the app marked running, its database open, and the static click and
     * screen-start guards (timed by a clock each test starts anew) cleared.
     */
    public static Application startAs(String id, String nick) throws Exception {
        Servers.start();
        ApiServer.store.clear();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("id", id)
                .putString("username", "138" + String.format("%08d", Long.parseLong(id))).putString("password", "pw")
                .putString("nick_name", nick).commit();
        app.getSharedPreferences("com.fenvolix.app.activity", Context.MODE_PRIVATE).edit()
                .putBoolean("islogin", true).commit();
        com.fenvolix.app.AppStatusManager.getInstance()
                .setAppStatus(com.fenvolix.app.AppStatusManager.AppStatus.STATUS_NORMAL);
        com.fenvolix.tools.db.SQLOperator.getInstance().OpenDb(app);
        com.fenvolix.tools.other.CTools.isToActivity = false;
        clearClickGuard();
        dropLeftScreens();
        return app;
    }

    /**
     * Screens and fragments that earlier tests left open stay subscribed to EventBus, a static: they would answer this
     * test's group events with requests and screen starts of their own. They are unsubscribed.
     */
    private static void dropLeftScreens() {
        EventBus bus = EventBus.getDefault();
        Map<Object, ?> subscribers = field(bus, "typesBySubscriber");
        for (Object s : new ArrayList<>(subscribers.keySet())) {
            for (Class<?> c = s.getClass(); c != null; c = c.getSuperclass()) {
                if (c == Activity.class || c.getName().endsWith(".Fragment")) {
                    bus.unregister(s);
                    break;
                }
            }
        }
    }

    /**
     * H_Util.isFastClick keeps its last click time in a static: put it far back. ButterKnife's click guard is a
     * static flag that a posted runnable sets again; a test that stopped before it ran would leave it off.
     */
    public static void clearClickGuard() {
        try {
            Field last = com.fenvolix.app.util.H_Util.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 4);
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Past the app's double-click and screen-start guards (H_Util.isFastClick, CTools.isToActivity). */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        clearClickGuard();
    }

    /** A resume's or an application's seeker fields filled in: 张三, 男, 1995-05-01, 本科, 1-3年, Java 开发, 5k-8k, 合肥. */
    public static void fillSeeker(Activity form) {
        int[] ids = {R.id.edt_username, R.id.tv_xingbie, R.id.tv_born, R.id.tv_xueli, R.id.tv_nianxian, R.id.tv_zhiwei,
                R.id.tv_xinzi, R.id.tv_diqu};
        String[] values = {"张三", "男", "1995-05-01", "本科", "1-3年", "Java 开发", "5k-8k", "合肥"};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) form.findViewById(ids[i])).setText(values[i]);
        }
    }

    /** Taps a form's picture tile, deletes the picture in the picture viewer (删除) and hands the viewer's answer back. */
    public static void deleteInViewer(Activity form, int tile) {
        pause();
        form.findViewById(tile).performClick();
        Intent show = nextStarted(form);
        Activity viewer = org.robolectric.Robolectric.buildActivity(com.fenvolix.app.activity.ImagePagerActivity_W.class, show).setup().get();
        viewer.findViewById(com.fenvolix.app.activity.R.id.tv_delete).performClick();
        org.junit.Assert.assertTrue(viewer.isFinishing());
        shadowOf(form).receiveResult(show, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row showing text in a RecyclerView once the list has laid it out. */
    public static void tapRow(android.support.v7.widget.RecyclerView list, String text) {
        View[] row = {null};
        org.junit.Assert.assertTrue(waitTicking(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text.equals(textIn(list.getChildAt(i)))) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        }));
        row[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, for at most 20 s of real time (a loaded machine is slow). */
    public static boolean waitFor(BooleanSupplier done) {
        return waitFor(done, Duration.ZERO);
    }

    /** Like waitFor, but the clock moves on too, so the screens' delayed posts run. */
    public static boolean waitTicking(BooleanSupplier done) {
        return waitFor(done, Duration.ofMillis(50));
    }

    private static boolean waitFor(BooleanSupplier done, Duration step) {
        long end = System.nanoTime() + 20_000_000_000L;
        boolean held;
        while (!(held = done.getAsBoolean()) && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return held;
    }

    /** The next screen that activity starts, waited for (the clock moves on, so a delayed start comes). */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = {null};
        org.junit.Assert.assertTrue(waitTicking(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        return next[0];
    }

    /** The latest toast's text: the app's toasts carry it in a custom view (ToastHelper). */
    /** The latest dialog's menu (rv_menu, as the app's picture and item menus show it) laid out at the phone's width, its row tapped */
    public static void tapMenuRow(int row) {
        android.support.v7.widget.RecyclerView menu = org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(com.fenvolix.app.activity.R.id.rv_menu);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, 1920);
        menu.getChildAt(row).performClick();
    }

    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : textIn(t.getView());
    }

    /** The first text shown in view or under it. */
    public static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = textIn(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** A private field of target or of its superclasses. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** Posts a form (name, value, ...) to the replacement server's page as the app's requests do; its answer. */
    public static String post(String page, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(
                "http://main.example:" + ApiServer.PORT + "/android/" + page + ".ashx").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** post, with its answer read as a JSON object. */
    public static JSONObject json(String page, String... fields) throws Exception {
        return new JSONObject(post(page, fields));
    }
}
