package com.fenvolix.group;

import static com.fenvolix.group.GroupJobsTest.loginIm;
import static com.fenvolix.group.GroupJobsTest.start;
import static com.fenvolix.group.GroupJobsTest.tap;
import static com.fenvolix.group.GroupJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.fenvolix.Jobs;
import com.fenvolix.app.activity.R;
import com.fenvolix.faxian.activity.CreateQunActivity;
import com.fenvolix.faxian.activity.NormalQunDetailActivity;
import com.fenvolix.stub.ApiServer;
import com.yalantis.ucrop.UCrop;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/**
 * Creating a group, in a JVM of its own: group settings screens the other job tests leave open stay
 * subscribed to EventBus, answer the new group's GROUP_INFO_UPDATED by opening a detail screen, and so
 * now and then take the 0.6 s screen-start slot (CTools.isToActivity) the creation's own detail needs.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = GroupJobsTest.startAsZhangSan();
        GroupJobsTest.bindIm(app);
    }

    @After
    public void tearDown() {
        com.brivazo.tt.imservice.manager.IMLoginManager.instance().logOutLocal();
    }

    /** 建群：没有群头像不能建；相册选图、uCrop 裁好后有了头像，群名、地点、类别、介绍齐了，IM 建群后服务器存下群，打开群详情 */
    @Test
    public void createAGroup() throws Exception {
        loginIm();
        CreateQunActivity create = start(CreateQunActivity.class, new Intent(app, CreateQunActivity.class));
        // the name and the introduction come back from their editors
        tap(create, R.id.rl_qunmingcheng);
        shadowOf(create).receiveResult(Jobs.nextStarted(create), Activity.RESULT_OK, new Intent().putExtra("content", "产品经理交流群"));
        tap(create, R.id.rl_qunjieshao);
        shadowOf(create).receiveResult(Jobs.nextStarted(create), Activity.RESULT_OK, new Intent().putExtra("str", "合肥的产品经理一起聊聊"));
        assertEquals("产品经理交流群", text(create, R.id.et_qunmingcheng));
        tap(create, R.id.rl_xiayibu);
        assertEquals("请上传群头像", Jobs.toast());
        headPlaceAndCategory(create);
        tap(create, R.id.rl_xiayibu);
        Intent detail = Jobs.nextStarted(create);
        assertNotNull("toast: " + Jobs.toast(), detail);
        assertEquals(NormalQunDetailActivity.class.getName(), detail.getComponent().getClassName());
        JSONObject stored = ApiServer.store.first("groups", "g_id", detail.getStringExtra("g_id"));
        assertEquals("产品经理交流群", stored.getString("group_name"));
        assertEquals("合肥银泰中心", stored.getString("add_address"));
        assertEquals("7", ApiServer.store.where("group_members", "group_id", stored.getString("id")).get(0).getString("user_id"));
        assertTrue(stored.getString("group_icon").startsWith("/upload/"));
    }

    /** 建群：服务器答此群已存在（IM 群号它已登记过）时提示，"下一步"又能点，可以再试 */
    @Test
    public void aGroupTheServerAlreadyHasLeavesTheButtonUsable() throws Exception {
        loginIm();
        // the message server numbers its groups in turn: the web server already holds the next number
        com.brivazo.tt.imservice.manager.IMGroupManager groups = com.brivazo.tt.imservice.manager.IMGroupManager.instance();
        groups.reqCreateTempGroup("先建的群", new java.util.HashSet<>(java.util.Arrays.asList(7)), "");
        int[] last = new int[1];
        assertTrue(Jobs.waitTicking(() -> groups.getGroupMap().values().stream()
                .anyMatch(g -> "先建的群".equals(g.getMainName()) && (last[0] = g.getPeerId()) > 0)));
        ApiServer.store.insert("groups", new JSONObject().put("g_id", String.valueOf(last[0] + 1)).put("group_name", "别人的群").put("user_id", "8"));
        CreateQunActivity create = start(CreateQunActivity.class, new Intent(app, CreateQunActivity.class));
        tap(create, R.id.rl_qunmingcheng);
        shadowOf(create).receiveResult(Jobs.nextStarted(create), Activity.RESULT_OK, new Intent().putExtra("content", "产品经理交流群"));
        tap(create, R.id.rl_qunjieshao);
        shadowOf(create).receiveResult(Jobs.nextStarted(create), Activity.RESULT_OK, new Intent().putExtra("str", "合肥的产品经理一起聊聊"));
        headPlaceAndCategory(create);
        tap(create, R.id.rl_xiayibu);
        assertTrue(Jobs.waitTicking(() -> "此群已存在".equals(Jobs.toast())));
        assertTrue(create.findViewById(R.id.rl_xiayibu).isEnabled());
    }

    /** The form's head picture, place and category */
    private void headPlaceAndCategory(CreateQunActivity create) throws Exception {
        // the head picture: "从相册选择" in the menu, one picture from the album, then uCrop
        tap(create, R.id.rl_touxiang);
        Jobs.tapMenuRow(1);
        Intent album = Jobs.nextStarted(create);
        assertEquals(FirstImageGridActivity.class.getName(), album.getComponent().getClassName());
        File picture = new File(app.getCacheDir(), "head.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        Jobs.pause();
        shadowOf(create).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("img_url", chosen));
        // uCrop writes the square to the output file it was given and answers with that file's Uri
        Intent crop = Jobs.nextStarted(create);
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(picture.toPath(), new File(cropped.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // the place comes back from the location picker (request 20003)
        tap(create, R.id.rl_qundidian);
        shadowOf(create).receiveResult(Jobs.nextStarted(create), Activity.RESULT_OK, new Intent().putExtra("location_area_name", "合肥银泰中心")
                .putExtra("place_name", "合肥市庐阳区").putExtra("longitude", 117.288).putExtra("latitude", 31.866));
        // the category as the industry window sets it
        ((TextView) create.findViewById(R.id.tv_qunhangye)).setText("互联网");
    }
}
