/*
 * Builds a tabbed poster home: it fetches the tab names and ids from the server, then creates one
 * TotalPostFragment per tab in a ViewPager joined to a SlidingTabLayout. The search screen returns
 * a category name and keywords; the matching tab is selected and its fragment is asked to search.
 * On recreation, saved fragment state is removed before super.onCreate restores it. From Honeycomb
 * on, onSaveInstanceState skips super and calls the fragment manager's noteStateNotSaved through
 * reflection, finding the mFragments field by walking up the class hierarchy and caching it for
 * later calls.
 */
package com.fenvolix.poster.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.poster.entity.TabBean;
import com.fenvolix.poster.fragment.TotalPostFragment;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.tablayout.SlidingTabLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosterHomeActivity extends MyBaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private SlidingTabLayout tab_posthome;
    private ViewPager viewPager;
    /**
     * Parallel to mTitles: the fragment at index i belongs to the tab titled mTitles[i].
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;
    private List<TabBean> tabList = new ArrayList<>();

    /**
     * Cached after the first reflective lookup, so later saves invoke the method directly.
     */
    private Object fragmentMgr;
    private Method noteStateNotSavedMethod;
    /**
     * Simple class names that end the superclass walk in invokeFragmentManagerNoteStateNotSaved.
     */
    private String[] activityClassName = {"Activity", "FragmentActivity"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            // 删除保存Fragments的数据便不会保存
            savedInstanceState.remove(FRAGMENTS_TAG);
        }
        setContentView(R.layout.activity_homepost);
        initView();
        initData();
    }

    private void initView() {
        tab_posthome = findViewById(R.id.tab_post);
        viewPager = findViewById(R.id.post_vp);
        RelativeLayout search = findViewById(R.id.home_search);
        RelativeLayout rl_back = findViewById(R.id.rl_back);
        findViewById(R.id.wode).setOnClickListener(this);
        rl_back.setOnClickListener(this);
        search.setOnClickListener(this);
    }

    private void initTab() {
        // With no tabs loaded, nothing is built and mTitles stays null, which onActivityResult
        // checks.
        if (tabList != null && tabList.size() > 0) {
            mTitles = new String[tabList.size()];
            for (int i = 0; i < tabList.size(); i++) {
                TabBean tabBean = tabList.get(i);
                mTitles[i] = tabBean.getTabName();
                mFragments.add(TotalPostFragment.getInstance(mTitles[i], tabBean.getId()));
            }
            MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mAdapter);
            tab_posthome.setViewPager(viewPager);
            // The limit equals the tab count, so every tab's fragment stays attached while the
            // user switches tabs.
            viewPager.setOffscreenPageLimit(mTitles.length);
            viewPager.addOnPageChangeListener(this);
        }
    }

    private void initData() {
        FenvoLixRequest.getInstance().getTabPost(new HttpBack() {
            @Override
            public void success(String response) {
                LogHelper.e("title", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // Tabs are built only when status is "0"; a missing "list" array throws and is
                    // caught, and the pager then stays empty.
                    if ("0".equals(status)) {
                        JSONArray list = jsonObject.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject jsonObject1 = list.getJSONObject(i);
                            String name = jsonObject1.optString("name");
                            String id = jsonObject1.optString("id");
                            TabBean tabBena = new TabBean.Build().name(name).id(id).build();
                            tabList.add(tabBena);
                        }
                        initTab();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void failed(String response) {


            }

            @Override
            public void finish() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_search:
                Intent intent = new Intent(PosterHomeActivity.this, SearchActivity.class);
                // Request code 1000 is matched in onActivityResult to apply the search result.
                startActivityForResult(intent, 1000);

                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.wode:
                Intent myIntent = new Intent(PosterHomeActivity.this, MyProductionActivity.class);
                startActivity(myIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // From Honeycomb on, super is not called, so the activity saves no state of its own,
        // including fragment state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            super.onSaveInstanceState(outState);
        }
        // Tells the fragment manager its state is not saved, so later fragment transactions are
        // not treated as coming after a save.
        invokeFragmentManagerNoteStateNotSaved();
    }

    private void invokeFragmentManagerNoteStateNotSaved() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        try {
            if (null == noteStateNotSavedMethod || null == fragmentMgr) {
                Class cls = getClass();
                // Climbs from this class until the simple name is Activity or FragmentActivity. If
                // neither is found, getSuperclass eventually returns null, and the resulting
                // exception is swallowed by the catch below.
                do {
                    cls = cls.getSuperclass();
                } while (!activityClassName[0].equals(cls.getSimpleName()) && !activityClassName[1].equals(cls.getSimpleName()));

                // The mFragments field is read on the class where the walk stopped and holds the
                // fragment manager object.
                Field fragmentMgrField = prepareField(cls, "mFragments");
                if (null != fragmentMgrField) {
                    fragmentMgr = fragmentMgrField.get(this);
                    noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr,
                            "noteStateNotSaved");
                    if (null != noteStateNotSavedMethod) {
                        noteStateNotSavedMethod.invoke(fragmentMgr);
                    }
                }
                // The first call invokes the method inside the lookup block and returns; later
                // calls reach the direct invoke below.
                return;
            }
            noteStateNotSavedMethod.invoke(fragmentMgr);
        } catch (Exception e) {
        }
    }

    /**
     * Looks only on the given class, not its superclasses; getDeclaredField throws
     * NoSuchFieldException when the name is absent.
     */
    private Field prepareField(Class<?> c, String fieldName)
            throws NoSuchFieldException {
        if (null == c) {
            throw new NoSuchFieldException();
        }
        Field f = null;
        try {
            f = c.getDeclaredField(fieldName);
            f.setAccessible(true);
        } finally {
            c.getSuperclass();
        }
        return f;
    }

    private Method getDeclaredMethod(Object object, String methodName,
                                     Class<?>... parameterTypes) {
        Method method = null;

        // Searches from the object's own class upward, stopping before Object, and returns the
        // first declared match or null.
        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz
                .getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {
            }
        }

        return null;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        private MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {

            return mFragments.get(position);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1000) {
            // mTitles is null when the tab list never loaded, so a search result cannot be mapped
            // to a tab.
            if (data == null || mTitles == null) return;
            String keywords = data.getExtras().getString("keywords");
            String type = data.getExtras().getString("type");
            String typeName = data.getExtras().getString("name");
            int index = 0;

            // Index stays 0 when no tab title equals the returned name, so the first tab receives
            // the search.
            for (int i = 0; i < mTitles.length; i++) {
                if (mTitles[i].equals(typeName)) {
                    index = i;
                    break;
                }
            }
            // Non-numeric type text makes parseInt throw; only a positive number switches tabs and
            // passes the keywords on.
            if (type != null && !type.isEmpty() && Integer.parseInt(type) > 0) {
                viewPager.setCurrentItem(index, false);
                // The fragment comes from mFragments at the index just selected, the same instance
                // that getItem gave the pager.
                TotalPostFragment fragment = (TotalPostFragment) mFragments.get(viewPager.getCurrentItem());
                fragment.searchData(keywords);
            }
        } else {
            return;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
