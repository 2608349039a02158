/*
 * Shows a saved or shared location: onCreate reads the launching intent, takes the place's title,
 * address and coordinates, puts title and address in text views and loads the intent's url in a
 * WebView. The place data is either cut out of the url itself or read from separate extras, as
 * chosen by the need_prase extra. Clicks go through onMyClick: back, opening the place in an
 * installed map app, or a more button that returns a result or opens a bottom menu. That menu can
 * forward, collect, move or delete the entry. Deleting goes through a confirm dialog, then a
 * server request, and on success finishes with a result.
 */
package com.fenvolix.mianshi.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.beans.MenuBean;
import com.core.utils.ArrayHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.geren.activity.GR_ShouCang_Activity;
import com.fenvolix.tools.dialog.MapSelectDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.Arrays;

public class MianShiMapActivity extends MyBaseActivity {
    private WebView myWebView;
    private String url = "";
    private String title = "";
    /**
     * Both stay 0 when the url or the extras carry no coordinates, so the geo URI and static map
     * link then point at 0,0.
     */
    private double longitude = 0, lantitude = 0;
    private String info = "", imgUrl = "";

    private TextView tv_info;

    private ImageView refreshing_icon;
    private RelativeLayout rl_more;
    private AlertDialog deleteDialog;
    private MapSelectDialog selectMapDialog;
    /**
     * True means the location is parsed out of url. False means it comes from separate title,
     * info, img_url, longitude and lantitude extras.
     */
    private boolean needPraseUrl = true;

    /**
     * Passed to the collect helper. It is the sc_g_id extra, or empty when the data was parsed
     * from the url.
     */
    private String g_id;

    private TextView tv_title;
    /**
     * Read from the from_id extra. The value -99 selects the forward, move and delete menu in
     * showMore; any other value selects the send and collect menu.
     */
    private String user_id;
    /**
     * fromType "1" shows the send label and makes the more button return RESULT_OK to the caller
     * instead of opening a menu; any other value shows the share icon and the map button.
     */
    private String fromType = "0", type_id;
    /**
     * Entry id from the id extra, sent as move_id when moving and as the key of the delete
     * request.
     */
    private int id = 0;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_mian_shi_map);
        url = getIntent().getExtras().getString("url", "");
        needPraseUrl = getIntent().getBooleanExtra("need_prase", true);
        user_id = getIntent().getExtras().getString("from_id", "");
        fromType = getIntent().getExtras().getString("fromType", "0");
        id = getIntent().getExtras().getInt("id", 0);
        type_id = getIntent().getExtras().getString("typeid");
        // With no url the activity finishes, but initDialog and initDeleteDialog below still run.
        if (url.isEmpty()) {
            finish();
        } else {

            // The url is cut from the end backwards, e.g.
            // "...?lon=1.5&lat=2.5&com=<t>&address=<a>": splitting on &address= gives <a> as
            // Base64 info, then &com= gives <t> as Base64 title, then &lat= gives 2.5 and lon=
            // gives 1.5. A missing marker stops the parsing there and leaves the later fields at
            // their defaults.
            if (needPraseUrl) {
                String t_urls[] = url.split("&address=");
                if (t_urls.length > 1) {
                    info = H_Util.Base64Decode(t_urls[1]);
                    t_urls = t_urls[0].split("&com=");

                    if (t_urls.length > 1) {
                        title = H_Util.Base64Decode(t_urls[1]);
                        t_urls = t_urls[0].split("&lat=");
                        if (t_urls.length > 1) {
                            // The lat and lon pieces must be plain numbers, since
                            // Double.parseDouble throws on anything else.
                            lantitude = Double.parseDouble(t_urls[1]);

                            // The split is on "lon=" without a leading &, so it also matches when
                            // lon is the first query parameter after "?".
                            t_urls = t_urls[0].split("lon=");
                            if (t_urls.length > 1) {
                                longitude = Double.parseDouble(t_urls[1]);
                            }
                        }
                    }
                }
                // Parsed urls carry no image or group id. Both are set empty so the menus can
                // build a static map image and the collect helper gets an empty id.
                imgUrl = "";
                g_id = "";
            } else {
                title = getIntent().getExtras().getString("title", "");
                info = getIntent().getExtras().getString("info", "");
                imgUrl = getIntent().getExtras().getString("img_url", "");
                longitude = getIntent().getExtras().getDouble("longitude", 0);
                lantitude = getIntent().getExtras().getDouble("lantitude", 0);
                g_id = getIntent().getExtras().getString("sc_g_id");
            }

            // Removes the "工作地点 :" (work location) label from the address before it is shown and
            // shared.
            info = info.replaceAll("工作地点 :", "");


            initView();

            // The refresh icon spins once over 1200 ms and is hidden after the same 1200 ms. It
            // runs on a timer, not on the page load.
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.animate().rotation(360).setInterpolator(new LinearInterpolator()).setDuration(1200).start();
            new Handler().postDelayed(() -> refreshing_icon.setVisibility(View.GONE), 1200);

            if (fromType.equals("1")) {
                findViewById(R.id.tv_fasong).setVisibility(View.VISIBLE);

                findViewById(R.id.iv_fengxiang).setVisibility(View.GONE);
                findViewById(R.id.fl_jump_to_map).setVisibility(View.GONE);

            } else {
                findViewById(R.id.tv_fasong).setVisibility(View.GONE);
                findViewById(R.id.iv_fengxiang).setVisibility(View.VISIBLE);

                findViewById(R.id.fl_jump_to_map).setVisibility(View.VISIBLE);
            }
        }


        initDialog();
        initDeleteDialog();

    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent and cleared before destroy(), so the layout no
        // longer holds a destroyed view.
        if (myWebView != null) {
            ViewGroup parent = (ViewGroup) myWebView.getParent();
            if (parent != null) {
                parent.removeView(myWebView);
            }
            myWebView.removeAllViews();
            myWebView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    private void loadUrl() {
        myWebView.loadUrl(url);
    }

    private void initView() {

        tv_title = (TextView) findViewById(R.id.textView1);
        tv_info = (TextView) findViewById(R.id.tv_info);

        // title and info must be set before initView runs, because they are only copied into the
        // text views here.
        tv_title.setText(title);

        tv_info.setText(TextHelper.trim(info));

        myWebView = (WebView) findViewById(R.id.webview);
        loadUrl();
        myWebView.getSettings().setJavaScriptEnabled(true);//加载JS
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.fl_jump_to_map:
                // needs an installed third-party map app
                String index = CTools.isAvilible(MianShiMapActivity.this, CTools.mapPackages);
                if (index.isEmpty()) {
                    ToastHelper.show("请安装可导航的第三方地图软件");
                } else {
                    // Coordinates are placed latitude first, the latitude,longitude order a geo:
                    // URI expects. The query text is URI-encoded before it is appended.
                    Uri mUri = Uri.parse("geo:" + lantitude + "," + longitude + "?q=" + Uri.encode(info + title));
                    Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                    startActivity(intent);
                }

                break;

            case R.id.rl_more:

                // In send mode the more button reports RESULT_OK to the launching screen and
                // closes.
                if (fromType.equals("1")) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showMore();
                }


                break;

            default:
                break;
        }
    }


    private void showMore() {

        // Both menus handle clicks by position, so the order of the label lists must match the
        // case numbers.
        if (user_id.equals("-99")) {
            new BottomMenuDialog.Builder<String>(MianShiMapActivity.this)
                    .setDataList(Arrays.asList("转发", "转移", "删除"), MenuBean::new)
                    .setOnItemClickListener(new BottomMenuDialog.Builder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(String data, int position) {
                            switch (position) {
                                case 0:

                                    if (imgUrl.isEmpty()) {
                                        // With no image, a 200x200 static map link is built, with
                                        // longitude before latitude in the marker.
                                        imgUrl = "http://restapi.amap.com/v3/staticmap?size=200*200&scale=2&key=YOUR_AMAP_KEY&zoom=13&markers=small,0x38B0DE,A:" + longitude + "," + lantitude;
                                    }

                                    CTools.toZhuanFaPosition(MianShiMapActivity.this, title, info, longitude, lantitude, imgUrl);
                                    break;
                                case 1:
                                    Intent intent = new Intent(MianShiMapActivity.this, GR_ShouCang_Activity.class);
                                    intent.putExtra("move_id", id + "");
                                    intent.putExtra("from_type", "0");
                                    // Opens the collection screen to move this entry. It passes
                                    // its id, and 10005 is the request code of the result.
                                    startActivityForResult(intent, 10005);
                                    break;
                                case 2:
                                    // Deleting waits for confirmation in deleteDialog, which
                                    // initDeleteDialog has to have built beforehand.
                                    deleteDialog.show();
                                    break;
                            }
                        }
                    })
                    .show();


        } else {
            new BottomMenuDialog.Builder<String>(MianShiMapActivity.this)
                    .setDataList(ArrayHelper.arrayListOf("发送给好友", "收藏"), MenuBean::new)
                    .setOnItemClickListener(new BottomMenuDialog.Builder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(String data, int position) {
                            if (position == 0) {

                                if (imgUrl.isEmpty()) {
                                    imgUrl = "http://restapi.amap.com/v3/staticmap?size=200*200&scale=2&key=YOUR_AMAP_KEY&zoom=13&markers=small,0x38B0DE,A:" + longitude + "," + lantitude;
                                }

                                CTools.toZhuanFaPosition(MianShiMapActivity.this, title, info, longitude, lantitude, imgUrl);
                            } else {
                                // An empty from_id means there is no user to collect for, so only
                                // a failure toast is shown.
                                if (user_id.isEmpty()) {
                                    ToastHelper.show("收藏失败，请收藏重试...");
                                } else if (user_id.equals("-99")) {
                                    ToastHelper.show("位置已收藏过了");
                                } else {
                                    if (imgUrl.isEmpty()) {
                                        imgUrl = "http://restapi.amap.com/v3/staticmap?size=200*200&scale=2&key=YOUR_AMAP_KEY&zoom=13&markers=small,0x38B0DE,A:" + longitude + "," + lantitude;
                                    }
                                    // The collect data bundles the user, coordinates, image,
                                    // title, address and group id through the helper.
                                    H_Util.gotoShouCang(MianShiMapActivity.this, H_FX_SC_Util.getGZQSC_KuoZhan_Pos(user_id, longitude, lantitude, imgUrl, title, info, g_id));
                                }
                            }
                        }
                    })
                    .show();
        }


    }

    public void initDialog() {
        // Each option in the map dialog is told apart by its Integer tag: 0 and 1 each dismiss the
        // dialog and open a geo URI with the title as query.
        selectMapDialog = new MapSelectDialog(MianShiMapActivity.this, new MapSelectDialog.MyClickLinstener() {

            @Override
            public void onClick(View view) {
                if ((Integer) view.getTag() == 0) {
                    selectMapDialog.dismiss();
                    Uri mUri = Uri.parse("geo:" + longitude + "," + lantitude + "?q=" + title);
                    Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                    startActivity(intent);
                } else if ((Integer) view.getTag() == 1) {
                    selectMapDialog.dismiss();
                    Uri mUri = Uri.parse("geo:" + longitude + "," + lantitude + "?q=" + title);
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                    startActivity(mIntent);
                } else if ((Integer) view.getTag() == 2) {

                }
            }
        });
        selectMapDialog.setCancleable(true);
    }

    public void initDeleteDialog() {
        // The dialog is created once here and reused by showMore each time delete is chosen.
        deleteDialog = new AlertDialog.Builder(MianShiMapActivity.this, R.style.dialog).create();
        // The custom view is set with zero spacing on every side, so the inflated layout fills the
        // dialog.
        deleteDialog.setView(createDialog_delete(), 0, 0, 0, 0);

    }

    public View createDialog_delete() {
        View view = LayoutInflater.from(MianShiMapActivity.this).inflate(R.layout.dialog_shanchu_create, null, false);

        Button bt_cancle = (Button) view.findViewById(R.id.renmai_type_btn_cancel);
        Button bt_sure = (Button) view.findViewById(R.id.renmai_type_btn_sure);
        TextView tv_tiele = (TextView) view.findViewById(R.id.tv_edit_title_1);
        tv_tiele.setText("是否确定删除当前收藏内容");

        bt_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        // Confirming closes the dialog first, then sends the delete request.
        bt_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteDialog.dismiss();
                deleteData();
            }
        });
        return view;
    }

    public void deleteData() {

        FenvoLixRequest
                .getInstance().deleteSCDataSingle(id + "", type_id, new HttpBack() {
            @Override
            public void success(String response) {

                // On success the caller gets RESULT_OK with "resulut_code" set to 100, and this
                // screen closes.
                Intent intent = new Intent();
                intent.putExtra("resulut_code", 100);
                setResult(RESULT_OK, intent);
                MianShiMapActivity.this.finish();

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
