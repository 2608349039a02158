/*
 * Runs as a JUnit test under Robolectric; main runs it through JUnitCore, prints failure traces
 * and exits with 0 or 1. The test starts the stub servers, grants the requested permissions, then
 * builds the launcher activity and follows at most four screens. For each screen it advances the
 * main looper until that screen starts another activity, prints the visible texts of its view tree
 * through print, and moves on to the started intent.
 */
package com.fenvolix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolix.stub.Servers;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The README's start command: the replacement servers on loopback, then the app under Robolectric as a
 * device starts it (its Application, then the launcher activity of the manifest), following each screen
 * that the current one opens and printing what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] args) {
        // JUnitCore honours RunWith, so Robolectric sets up the application before start runs.
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Servers.start();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("== " + app.getClass().getName() + " started");
        // the user allows what the app asks for (there is no permission dialog to tap here)
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        Shadows.shadowOf((android.app.Application) app).grantPermissions(asked);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Stops after four screens, or when a screen starts nothing, or starts an intent with no
        // explicit component.
        for (int screen = 0; screen < 4 && intent != null && intent.getComponent() != null; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("== " + activity.getClass().getName());
            Intent next = null;
            // Up to 50 rounds, each moving the paused clock by 100 ms and sleeping 20 ms of real
            // time so background threads can post back; that is about 5 s of app time per screen.
            for (int i = 0; i < 50 && next == null; i++) {
                Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(20);
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            // Printed after the wait, so texts filled in by delayed posts or server answers
            // appear.
            print(activity.getWindow().getDecorView(), "  ");
            intent = next;
        }
    }

    static void print(View view, String indent) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Shows the text, or for an empty EditText its hint in brackets, e.g. hint "Phone"
            // prints "[Phone]"; other empty views print nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : view instanceof EditText && text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                // Newlines become spaces, so each view prints on one line.
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list in child order.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
