/*
 * Shows a company's detail page in a WebView, hosted in ReMenQiYeDetailActivity, whose company id
 * and user fields it reads. It loads recruitCompany.aspx with the company id and the current user
 * id, then intercepts every link. Profile links open a personal profile through H_Util, photo and
 * video links open PicAndMovShowActivity, and all other links load in the same WebView. onDestroy
 * detaches the WebView from its parent and destroys it.
 */
package com.fenvolix.mianshi.fragment;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.mianshi.activity.PicAndMovShowActivity;
import com.fenvolix.mianshi.activity.ReMenQiYeDetailActivity;

public class ReMenQiYeListFragment_Detail extends Fragment implements View.OnClickListener {
    private View mView;
    private WebView myWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mView = getActivity().getLayoutInflater().inflate(
                R.layout.remenqiyelistfragment_detail,
                (ViewGroup) getActivity().findViewById(R.id.vp_body), false);
        myWebView = (WebView) mView.findViewById(R.id.vb_my);
        WebSettings ws = myWebView.getSettings();
        // JavaScript is turned on because the page is loaded from the app's own HTML5 server.
        ws.setJavaScriptEnabled(true);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true below means the WebView never follows a link by itself; every
                // navigation goes through one of these three branches.
                if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/user_id=")) {
                    H_Util.gotoGeRenZiLiao(getActivity(),
                            ((ReMenQiYeDetailActivity) getActivity()).getEp_user_id(),
                            ((ReMenQiYeDetailActivity) getActivity()).liaoliao_nikename);
                } else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?fk_id=")) {
                    // Example: for a link ending in fk_id=12&fk_type=3, splitting on &fk_type=
                    // gives 3, and splitting the first part on fk_id= gives 12. The link must
                    // contain both parts, with fk_type after fk_id.
                    String[] name = url.split("&fk_type=");
                    LogHelper.i(name[1]);
                    String[] presId = name[0].split("fk_id=");
                    LogHelper.i(presId[1]);
                    Intent intent = new Intent(getActivity(),
                            PicAndMovShowActivity.class);
                    // Both media lists are passed as null; the viewer gets fk_id and fk_type in
                    // their place.
                    intent.putStringArrayListExtra("pic_list", null);
                    intent.putStringArrayListExtra("mov_list", null);
                    intent.putExtra("show_type", 2);
                    intent.putExtra("fk_id", presId[1]);
                    intent.putExtra("fk_type", name[1]);
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        myWebView.loadUrl(Contentbean.HTML5_URL + "/webMobile/November/recruitCompany.aspx?" +
                "ep_id=" + ((ReMenQiYeDetailActivity) getActivity()).getGame_id() +
                "&user_id=" + H_Util.getUserId());
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy, so no layout still holds a
        // WebView that has been destroyed.
        if (myWebView != null) {
            ViewParent parent = myWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(myWebView);
            }
            myWebView.removeAllViews();
            myWebView.destroy();
        }

    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
