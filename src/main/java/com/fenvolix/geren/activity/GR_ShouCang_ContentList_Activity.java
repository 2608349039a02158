/*
 * Lists the saved items of one favourites category, given by the type_id extra. onCreate reads the
 * extras, binds a ListView to the beans list and loads it; getData replaces the list with the
 * server response. Tapping an item routes by its classN to a dedicated screen, or packs its fields
 * into a bundle for the generic favourite detail screen. Screens started with request code 1001
 * trigger a reload when they return RESULT_OK, so changes made there appear in the list.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.faxian.activity.GZQ_QZ_ZP_ListActivity;
import com.fenvolix.faxian.activity.JianPinDetailActivity;
import com.fenvolix.geren.bean.ShouCangContent_Bean;
import com.fenvolix.mianshi.activity.MianShiMapActivity;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个收藏类别下的收藏内容（收藏页点类别打开，extras: type_id、type_name、sendMessage、from_type）。
 * 点一条打开收藏详情；聊天记录（classN 21）打开 GR_ShouCang_LiaoTian，说说、简聘、职位、求职、链接、名片、位置打开它们的详情。
 */
public class GR_ShouCang_ContentList_Activity extends MyBaseActivity {

    /**
     * Category id; it is sent with the list request and passed on as "typeid" to the detail
     * screens.
     */
    private String type_id = "";
    /**
     * The from_type extra, "0" by default; it is only forwarded to the chat-record screen and the
     * generic detail screen.
     */
    private String fromType = "0";
    /**
     * Each load replaces this list rather than changing it. The adapter reads the field directly,
     * so notifyDataSetChanged picks up the new list.
     */
    private ArrayList<ShouCangContent_Bean> beans = new ArrayList<ShouCangContent_Bean>();
    private ContentAdapter adapter;
    private TextView tv_no_data;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gr_shoucang_contentlist_activity);
        // getExtras() must not be null, so the starting intent needs at least one extra.
        type_id = getIntent().getExtras().getString("type_id", "");
        fromType = getIntent().getExtras().getString("from_type", "0");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getExtras().getString("type_name", "收藏"));
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        ListView listView = (ListView) findViewById(R.id.lv_shoucang);
        adapter = new ContentAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added here, so the ListView position is the index into
                // beans.
                openItem(beans.get(position));
            }
        });
        getData();
    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void getData() {
        FenvoLixRequest.getInstance().getShouCangContentList(type_id, new HttpBack() {
            @Override
            public void success(String response) {
                beans = ShouCangContent_Bean.newInstance(response);
                // The empty-state label changes only after a successful load; a failed load keeps
                // the previous list and label.
                tv_no_data.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络异常");
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Returns "" for a null or empty list, so callers can chain string calls such as startsWith
     * without null checks.
     */
    private static String first(List<String> list) {
        return list == null || list.isEmpty() ? "" : list.get(0);
    }

    private void openItem(ShouCangContent_Bean bean) {
        // Each case returns after starting its own screen; any other classN falls through to the
        // generic detail screen below.
        switch (bean.getClassN()) {
            case 4:// 说说
                H_Util.gotoGongZuoQuanDetailActivity(this, bean.getJob_id());
                return;
            case 5:// 职位
            case 6:// 求职
                // classN 6 maps to page type 1, and 5 maps to 2.
                H_Util.gotoQZ_ZP_NewPage(this, bean.getJob_id(), bean.getUser_id(), bean.getClassN() == 6 ? 1 : 2);
                return;
            case 7:// 链接（求职招聘列表，地址首字 1 求职 2 招聘）
                // The type comes from the first url's leading character: "1..." gives type 1, and
                // anything else, including an empty url list, gives 2.
                startActivity(new Intent(this, GZQ_QZ_ZP_ListActivity.class).putExtra("url", first(bean.getUrls())).putExtra("bean", bean)
                        .putExtra("isshuoshuo", "1").putExtra("type", first(bean.getUrls()).startsWith("1") ? 1 : 2)
                        .putExtra("from_user_id", bean.getUser_id()).putExtra("is_shoucang_ed", true));
                return;
            case 8:// 名片
                startActivity(new Intent(this, HaoYouZiLiaoActivity.class).putExtra("user_id", bean.getUser_id()).putExtra("nick_name", bean.getMp_real_name())
                        .putExtra("whereFrom", HaoYouZiLiaoActivity.FROM_MP).putExtra("is_shoucang_ed", true));
                return;
            case 30:// 位置
                // The map page address carries the coordinates plus the company and address text
                // Base64-encoded by H_Util. Request code 1001 means a RESULT_OK return reloads the
                // list.
                startActivityForResult(new Intent(this, MianShiMapActivity.class).putExtra("url", Contentbean.HTML5_URL + "/webMobile/November/show_GDmap.aspx?lon="
                        + bean.getLongitude() + "&lat=" + bean.getLantitude() + "&com=" + H_Util.Base64Encode(bean.getCompany()) + "&address=" + H_Util.Base64Encode(bean.getContent()))
                        .putExtra("need_prase", false).putExtra("title", bean.getCompany()).putExtra("info", bean.getContent()).putExtra("img_url", first(bean.getImg_urls()))
                        .putExtra("longitude", bean.getLongitude()).putExtra("lantitude", bean.getLantitude())
                        .putExtra("from_id", "-99").putExtra("id", bean.getId()).putExtra("typeid", type_id), 1001);
                return;
            case 66:// 简聘
                startActivity(new Intent(this, JianPinDetailActivity.class).putExtra("id", bean.getJob_id()).putExtra("fromtype", 1));
                return;
            case 21:// 聊天记录
                Intent intent = new Intent(this, GR_ShouCang_LiaoTian.class);
                intent.putExtra("msg_id", String.valueOf(bean.getId()));
                intent.putExtra("msg_time", bean.getAdd_time());
                intent.putExtra("msg_avatar", bean.getAvatar());
                intent.putStringArrayListExtra("msg_info", bean.getMsgInfo());
                intent.putExtra("from_type", fromType);
                intent.putExtra("typeid", type_id);
                startActivity(intent);
                return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("id", bean.getId());
        bundle.putString("class_type", String.valueOf(bean.getClassN()));
        bundle.putString("typeid", type_id);
        bundle.putString("from_type", fromType);
        bundle.putString("add_time", bean.getAdd_time());
        // When isNiming() is true, the Nm_ avatar, name and position are used and the company is
        // left empty; list rows follow the same rule for the name.
        bundle.putString("avatar", bean.isNiming() ? bean.getNm_avatar() : bean.getAvatar());
        bundle.putString("name", bean.isNiming() ? bean.getNm_name() : bean.getNick_name());
        bundle.putString("company", bean.isNiming() ? "" : bean.getComanyName());
        bundle.putString("jop", bean.isNiming() ? bean.getNm_position() : bean.getPosition());
        bundle.putString("content", bean.getContent());
        bundle.putString("url", first(bean.getUrls()));
        bundle.putString("img_url", first(bean.getImg_urls()));
        Intent intent = new Intent(this, GR_ShouCang_Item_XQ_Activity.class);
        intent.putExtra("bundle", bundle);
        // Request code 1001 is shared with the map screen, and onActivityResult ignores the code,
        // so either screen can trigger the reload.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; any other return keeps the current list.
        if (resultCode == RESULT_OK) {
            getData();
        }
    }

    private class ContentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads the current beans field, so the count follows each reassignment in getData.
            return beans.size();
        }

        @Override
        public Object getItem(int position) {
            return beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then reused; every text field is rewritten on each call,
            // so a recycled row shows no stale text. Content shows getShowContent() when it is
            // non-null, otherwise the raw content.
            if (convertView == null) {
                convertView = View.inflate(GR_ShouCang_ContentList_Activity.this, R.layout.gr_shoucang_content_item, null);
            }
            ShouCangContent_Bean bean = beans.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.isNiming() ? bean.getNm_name() : bean.getNick_name());
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.getShowContent() != null ? bean.getShowContent() : bean.getContent());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getAdd_time());
            return convertView;
        }
    }
}
