package com.fenvolix.p7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvolix.app.activity.LocationActivity;
import com.fenvolix.app.activity.PicSelectActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.faxian.activity.QunShuoShuoActivity;
import com.fenvolix.faxian.activity.QunXiangCe_CZ;
import com.fenvolix.poster.activity.CardPreviewActivity;
import com.fenvolix.poster.activity.MyProductionActivity;
import com.fenvolix.poster.activity.PosterHomeActivity;
import com.fenvolix.poster.activity.SearchActivity;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.stub.Servers;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.other.LocationHtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import mark.imageloader.PicSelActivity;

/**
 * P7 jobs: poster templates, the picture picker, group albums, and their server rules.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("id", "42").putString("username", "tester").putString("password", "pw").commit();
        app.getSharedPreferences("com.fenvolix.app.activity", Context.MODE_PRIVATE).edit().putBoolean("islogin", true).commit();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A server action called the way FenvoLixRequest calls it, answered on the main thread. */
    static JSONObject call(java.util.function.Consumer<HttpBack> request) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        request.accept(new HttpBack() {
            @Override
            public void success(String response) {
                answer.set(response);
            }

            @Override
            public void failed(String response) {
                answer.set("{\"failed\":\"" + response + "\"}");
            }

            @Override
            public void finish() {
            }
        });
        waitFor(() -> answer.get() != null);
        return new JSONObject(answer.get());
    }

    static String picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    // ---------------- jobs ----------------

    /** Picking a location: without a fix the nearby places of the last position are listed; choosing one returns its name and position. */
    @Test
    public void locationPickReturnsThePlace() throws Exception {
        LocationHtil.getInstance().setLantitude(31.8660);
        LocationHtil.getInstance().setLongitude(117.2880);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)
                .putExtra("location_area_name", "").putExtra("show_no_show", true);
        LocationActivity pick = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        ListView list = pick.findViewById(R.id.content_view_paush);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        int first = list.getHeaderViewsCount();
        shadowOf(list).performItemClick(first);
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals("合肥银泰中心", result.getStringExtra("location_area_name"));
        assertEquals(31.8662, result.getDoubleExtra("latitude", 0), 1e-6);
        assertEquals("安徽省|合肥市|庐阳区", result.getStringExtra("place_name"));
    }

    static boolean hasText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------- rules the jobs rest on ----------------

    /** A like on an album is taken back by a second like; a comment can't be deleted by someone else. */
    @Test
    public void albumLikeTogglesAndCommentsBelongToTheirWriter() throws Exception {
        JSONObject album = ApiServer.store.insert("albums", new JSONObject().put("group_id", "9").put("remark", "r")
                .put("created_user_id", "7").put("user_name", "owner"));
        String id = album.getString("id");
        assertEquals("点赞成功！！", call(b -> FenvoLixRequest.getInstance().sendQXCZan(id, b)).getString("info"));
        assertEquals("取消点赞成功！！", call(b -> FenvoLixRequest.getInstance().sendQXCZan(id, b)).getString("info"));

        JSONObject other = ApiServer.store.insert("album_comments", new JSONObject().put("album_id", id)
                .put("created_user_id", "8").put("comment_content", "hi"));
        JSONObject refused = call(b -> FenvoLixRequest.getInstance().deleteQXCPinLun(id, other.optString("id"), b));
        assertEquals("1", refused.getString("status"));
        JSONObject mine = call(b -> FenvoLixRequest.getInstance().sendQXCPinLun(id, "好看", "", "", b));
        assertFalse(mine.getString("comid").isEmpty());
        String comid = mine.getString("comid");
        assertEquals("0", call(b -> FenvoLixRequest.getInstance().deleteQXCPinLun(id, comid, b)).getString("status"));
    }
}
