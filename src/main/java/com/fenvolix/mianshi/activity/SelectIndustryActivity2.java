/*
 * Lets the user pick an industry or position from a server-side tree, or find one by keyword
 * search, and returns the chosen Industry to the caller as the "bean" extra with RESULT_OK.
 * onCreate loads the top level (fatherid 0) into rv_career. Tapping a row calls createPanel, which
 * stacks a two-column panel: the left column repeats the level and the right column is filled by
 * updateChild with the selected row's children. A right-column row either finishes with a result
 * or opens a deeper panel. Separately, search text drives getSearchData, and keyShow decides
 * whether taps hide the soft keyboard first.
 */
package com.fenvolix.mianshi.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.base.adapters.BaseRecyclerViewAdapter;
import com.core.base.adapters.BaseSingleChooseAdapter;
import com.core.utils.LogHelper;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.adapter.SearchIndustryAdapter2;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the keyboard listener so keyBoardShow and keyBoardHide can keep keyShow in step with
 * the soft keyboard.
 */
public class SelectIndustryActivity2 extends MyBaseFragmentActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    @BindView(R.id.search_listview)
    ListView searcheListview;
    @BindView(R.id.cet_search_keywors)
    CustomEditView customEditView;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.show_layout)
    LinearLayout showLayout;
    @BindView(R.id.rl_sousuo)
    RelativeLayout rlsousuo;
    @BindView(R.id.rela_layout)
    RelativeLayout rela_layout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_panel_container)
    FrameLayout mFlPanelContaner;
    /**
     * levelOneAdapter shares this list, so requestFirData fills it in place and then notifies.
     * createPanel compares list references against this field to tell the top level from deeper
     * levels.
     */
    List<Industry> levelOneList = new ArrayList<>();//一级数据
    List<Industry> prevLevelList;                   // 前一级数据
    private BaseRecyclerViewAdapter<Industry> levelOneAdapter;//一级行业adapter
    /**
     * Colors are ARGB ints. mSelectedTextColor has no default and is read from resources in
     * onCreate, before any panel row is bound.
     */
    private int mNormalTextColor = 0xFF333333;//未选中时文字颜色
    private int mSelectedTextColor;//选中后文字颜色
    private int mSelectedBackgroundColor = 0xFFECECEC;//选中后item背景色
    /**
     * Backing list for searchAdapter. getSearchData refills it in place, and it is cleared on
     * every non-empty query and by cancleSearch. The item click listener indexes it directly by
     * list position.
     */
    private List<Industry> search_list = new ArrayList<>();
    private SearchIndustryAdapter2 searchAdapter;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_selectindustry2);
        ButterKnife.bind(this);
        // The optional isZhaoPin extra only changes the title text; the rest of the flow is
        // unchanged.
        boolean isZhaoPin=getIntent().getBooleanExtra("isZhaoPin",false);
        if (isZhaoPin){
            tv_title.setText("选择招聘职位");
        }
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Registers for keyboard show and hide callbacks, which are the only code that writes
        // keyShow.
        SoftKeyBoardListener.setListener(this, this);

        searchAdapter = new SearchIndustryAdapter2(this, search_list);
        // -1 is outside every list index, so no search row starts selected.
        searchAdapter.setSelectedPosition(-1);
        searcheListview.setAdapter(searchAdapter);
        mSelectedTextColor = ContextCompat.getColor(this, R.color.color_friendInfo_accept);
        // Returning false leaves the touch unconsumed, so scrolling and item clicks still work.
        // The keyboard is hidden only while keyShow says it is up.
        searcheListview.setOnTouchListener((v, event) -> {
            if (keyShow)
                inputMethodManager.hideSoftInputFromWindow(customEditView.getWindowToken(), 0);
            return false;
        });
        // Picking a search hit ends the activity at once and sends back the matching entry of
        // search_list. putExtra only accepts it because Industry is Serializable or Parcelable.
        searcheListview.setOnItemClickListener((parent, view, position, id) -> {
            if (keyShow)
                inputMethodManager.hideSoftInputFromWindow(customEditView.getWindowToken(), 0);
            Intent intent = new Intent();
            intent.putExtra("bean", search_list.get(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        customEditView.addTextChangedListener(textWatcher);
        // Tapping the dimmed layer behind the search bar cancels the search, the same as the
        // cancel button.
        rela_layout.setOnClickListener(v -> cancleSearch());
        RecyclerView rvCareer = (RecyclerView) findViewById(R.id.rv_career);
        rvCareer.setLayoutManager(new LinearLayoutManager(this));
        // Tapping any top-level row opens a panel that shows the whole top level on the left, with
        // the tapped row preselected.
        levelOneAdapter = new BaseRecyclerViewAdapter<Industry>(this, R.layout.item_choose_career, levelOneList) {
            @Override
            protected void onHolderCreated(@NonNull Holder holder) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        prevLevelList = levelOneList;
                        Industry bean = getDataList().get(holder.getAdapterPosition());
                        // Passing levelOneList itself rather than a copy is what tells createPanel
                        // to add no back row, so the first panel has none.
                        createPanel(levelOneList, holder.getAdapterPosition());
                    }
                });
            }

            @Override
            protected void onBindData(@NonNull Industry data, @NonNull Holder holder, int position) {
                holder.text(R.id.tv_title, data.getPosition_name());
            }
        };
        rvCareer.setAdapter(levelOneAdapter);
        //请求第一级数据
        requestFirData();
    }

    /**
     * Loads the roots with fatherid 0, using credentials from the "user" SharedPreferences. The
     * list is cleared first so that a repeated call does not duplicate rows.
     */
    private void requestFirData() {
        levelOneList.clear();
        AjaxParams params = new AjaxParams();
        params.put("action", "getNearPosition");
        params.put("username", getSharedPreferences("user", MODE_PRIVATE).getString("username", ""));
        params.put("password", getSharedPreferences("user", MODE_PRIVATE).getString("password", ""));
        LogHelper.i("huzeliang", "++++++++++++:" + getSharedPreferences("user", MODE_PRIVATE).getString("username", ""));
        params.put("fatherid", "0");
        FinalHttp http = new FinalHttp();
        LogHelper.i("huzeliang", DataLogic.strURL4);
        // The callback runs later. Rows are appended to levelOneList and shown only after the
        // whole array has been walked.
        http.post(DataLogic.strURL4, params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                LogHelper.i(t.toString());
                try {
                    JSONObject object = new JSONObject(t.toString());
                    JSONArray jsonArray = object.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Industry industry = new Industry();
                        JSONObject object2 = jsonArray.getJSONObject(i);
                        industry.set_id(object2.optString("id"));
                        industry.setIndustry_id(object2.optString("industryID"));
                        industry.setFather_id(object2.optString("fatherID"));
                        industry.setIndustry_name(object2.optString("industryName"));
                        industry.setPosition_name(object2.optString("positionName"));
                        industry.setLayer(object2.optString("layer"));
                        // Entries whose position name is "常用" are left out of the top level.
                        if (!"常用".equals(industry.getPosition_name()))
                            levelOneList.add(industry);
                    }
                    levelOneAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any JSON error, such as a missing "list" array, ends up here and shows the
                    // failure toast.
                    showLoadFailed();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                showLoadFailed();
            }
        });
    }

    /**
     * Stacks a new panel over earlier ones. industryList fills the left column and position is the
     * tapped row in it. The list is copied, so later in-place changes to the source do not alter
     * this panel's left column; for example, updateChild refilling a right column.
     */
    private void createPanel(List<Industry> industryList, int position) {
        ArrayList<Industry> industries = new ArrayList<>(industryList);
        boolean isNeedAddPosition = false;
        // This is a reference comparison. Only deeper levels get a back row at index 0, which
        // shifts every original row down by one; realPosition below corrects for the shift.
        if (industryList != levelOneList) {
            isNeedAddPosition = true;
            industries.add(0, new Industry("返回"));
        }
        final View panel = LayoutInflater.from(SelectIndustryActivity2.this).
                inflate(R.layout.layout_choose_career_new_panel, null);
        // FrameLayout draws later children on top, so the newest panel covers the earlier ones.
        // Removing it reveals the panel beneath.
        mFlPanelContaner.addView(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView rvCareerOne = (RecyclerView) panel.findViewById(R.id.rv_career_one);
        RecyclerView rvCareerTwo = (RecyclerView) panel.findViewById(R.id.rv_career_two);
        BaseSingleChooseAdapter<Industry> singleChooseAdapter = new BaseSingleChooseAdapter<Industry>(this, R.layout.item_choose_career, industries) {

            @Override
            protected void onHolderCreated(@NonNull Holder holder) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Industry bean = getDataList().get(holder.getAdapterPosition());
                        // The back row removes only this panel. The panel beneath still holds its
                        // own lists and selection.
                        if (bean.getPosition_name().equals("返回")) {
                            ((ViewGroup) panel.getParent()).removeView(panel);
                        } else {
                            int adapterPosition = holder.getAdapterPosition();
                            // The OnItemSelectedListener registered below is where a selected
                            // row's children are loaded. Manual taps pass true here, while the
                            // initial selection at the end of createPanel passes false.
                            setSelectedPosition(adapterPosition, true);
                        }
                    }
                });
            }

            @Override
            protected void onBindData(@NonNull Industry data, @NonNull Holder holder, int position) {
                // Holders are recycled, so the text color is reset on every bind. The selected row
                // and the back row then override it.
                final TextView tvTitle = (TextView) holder.findViewById(R.id.tv_title);
                tvTitle.setTextColor(mNormalTextColor);
                if (getSelectedPosition() == position) {
                    tvTitle.setTextColor(mSelectedTextColor);
                }
                if (data.getPosition_name().equals("返回")) {
                    tvTitle.setTextColor(mSelectedTextColor);
                    holder.setVisibility(R.id.iv_back, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_back, View.GONE);
                }
                // The selected row gets a flat fill color and every other row gets the
                // adapter_select drawable. This is also set on every bind so a recycled holder
                // does not keep an old highlight.
                if (getSelectedPosition() == position) {
                    holder.itemView.setBackgroundColor(mSelectedBackgroundColor);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.adapter_select);
                }
                holder.text(R.id.tv_title, data.getPosition_name());
            }
        };
        singleChooseAdapter.setOnItemSelectedListener(new BaseSingleChooseAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, boolean isUserGesture) {
                // industries is the panel's own copy, back row included, so position needs no
                // adjustment here.
                final Industry bean = industries.get(position);
                updateChild(bean, rvCareerTwo);
            }

            @Override
            public void onItemReselected(int position, boolean isUserGesture) {

            }
        });
        rvCareerOne.setLayoutManager(new LinearLayoutManager(this));
        rvCareerOne.setAdapter(singleChooseAdapter);

        rvCareerTwo.setLayoutManager(new LinearLayoutManager(this));
        // The right column starts empty. updateChild fills it in place through this adapter's data
        // list.
        rvCareerTwo.setAdapter(new BaseRecyclerViewAdapter<Industry>(this, R.layout.item_choose_career, new ArrayList<Industry>()) {
            @Override
            protected void onHolderCreated(@NonNull Holder holder) {
                // Right-column rows use the dark selector, which sets them apart from the left
                // column.
                holder.itemView.setBackgroundResource(R.drawable.adapter_select_dark);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Industry bean = getDataList().get(holder.getAdapterPosition());
                        // A row finishes the activity when its layer is "2" or its father id is
                        // "1"; any other row opens another panel. Example: a row with layer "1"
                        // and father id "5" drills down, while one with layer "2" is returned.
                        if (bean.getLayer().equals("2") || bean.getFather_id().equals("1")) {
                            Intent intent = new Intent();
                            intent.putExtra("bean", bean);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            // getDataList() is this column's live list. createPanel copies it, so
                            // the next updateChild on this panel cannot change the new panel's
                            // left column.
                            createPanel(getDataList(), holder.getAdapterPosition());
                        }
                    }
                });
            }

            @Override
            protected void onBindData(@NonNull Industry data, @NonNull Holder holder, int position) {
                holder.text(R.id.tv_title, data.getPosition_name());
            }
        });
        // Example: tapping index 2 of a right column opens a panel whose left list is [back, row0,
        // row1, row2, ...]. Index 3 is then selected and scrolled to, which is the same row.
        int realPosition = position;
        if (isNeedAddPosition)
            realPosition++;
        singleChooseAdapter.setSelectedPosition(realPosition, false);
        rvCareerOne.smoothScrollToPosition(realPosition);
    }

    /**
     * Fetches the children of bean, using its industry id as fatherid, and replaces the contents
     * of rv's adapter list in place. rv must hold a BaseRecyclerViewAdapter of Industry, or the
     * casts fail. Credentials come from H_Util here rather than from SharedPreferences.
     */
    private void updateChild(final Industry bean, final RecyclerView rv) {
        final List<Industry> industry_list2 = new ArrayList<>();
        AjaxParams params = new AjaxParams();
        params.put("action", "getNearPosition");
        params.put("username", H_Util.getUserName());
        params.put("password", H_Util.getPassWordd());
        params.put("fatherid", bean.getIndustry_id());
        FinalHttp http = new FinalHttp();
        http.post(DataLogic.strURL4, params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                LogHelper.i(t.toString());
                try {
                    JSONObject object = new JSONObject(t.toString());
                    JSONArray jsonArray = object.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Industry industry = new Industry();
                        JSONObject object2 = jsonArray.getJSONObject(i);
                        industry.set_id(object2.optString("id"));
                        industry.setIndustry_id(object2.optString("industryID"));
                        industry.setFather_id(object2.optString("fatherID"));
                        industry.setIndustry_name(object2.optString("industryName"));
                        industry.setPosition_name(object2.optString("positionName"));
                        industry.setLayer(object2.optString("layer"));
                        // Every child row is marked as not last.
                        industry.setIsLast(false);
                        industry_list2.add(industry);
                    }
                    BaseRecyclerViewAdapter<Industry> adapter = (BaseRecyclerViewAdapter<Industry>) rv.getAdapter();
                    // Clearing and refilling the adapter's own list keeps the same adapter
                    // instance. New rows appear only after the whole array has been parsed.
                    adapter.getDataList().clear();
                    adapter.getDataList().addAll(industry_list2);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    // On error the right column is emptied, so it does not keep the children of a
                    // previously selected row.
                    onChildLoadFailed(rv);
                }
                LogHelper.i("xpp", t.toString());
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                onChildLoadFailed(rv);
            }
        });
    }

    private void showLoadFailed() {
        Toast.makeText(this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * The cast is unchecked because the adapter's type argument is erased at runtime.
     */
    @SuppressWarnings("unchecked")
    private void onChildLoadFailed(RecyclerView rv) {
        BaseRecyclerViewAdapter<Industry> adapter = (BaseRecyclerViewAdapter<Industry>) rv.getAdapter();
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
        showLoadFailed();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Opens the search overlay. The entry bar is hidden, the dimmed layer fades in over 300 ms,
     * and the search bar slides from 10% of its own height down into place over 200 ms.
     */
    @OnClick(R.id.rl_sousuo)
    public void searchIndustry() {
        // 沉浸式状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The status bar color changes only on API 23 and up; cancleSearch switches it back to
            // white under the same check.
            CTools.initStatusBar(this, R.color.gray_f7);
        }

        rlsousuo.setVisibility(View.GONE);
        // The results list stays hidden until getSearchData returns hits.
        searcheListview.setVisibility(View.GONE);

        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        rela_layout.setAnimation(animation);
        rela_layout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
        Animation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.1f,
                Animation.RELATIVE_TO_SELF, -0.0f);
        mShowAction.setRepeatMode(TranslateAnimation.REVERSE);
        mShowAction.setDuration(200);
        // Next, focus moves to the edit box, and the keyboard is toggled 200 ms later, after the
        // slide ends. Because toggleSoftInputFromWindow toggles, it opens the keyboard only if it
        // is not already showing.
        searchLayout.setAnimation(mShowAction);
        //激活EdittextView获取焦点
        customEditView.requestFocus();
        //打开输入法
        new Handler().postDelayed(() -> inputMethodManager.toggleSoftInputFromWindow(customEditView.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, 0), 200);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        // The back button goes through onBackPressed, so both exit paths use the same animation.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
        // overridePendingTransition has to follow finish directly to replace the default exit
        // animation.
        overridePendingTransition(R.anim.activity_translate_in_no, R.anim.activity_translate_out_2);
    }

    @OnClick(R.id.tv_cancle)
    public void cancleSearch() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            CTools.initStatusBar(this, R.color.white);
        }
        if (keyShow)
            inputMethodManager.hideSoftInputFromWindow(customEditView.getWindowToken(), 0);
        customEditView.setText("");
        // searchAdapter is not notified here. The list view is hidden at this point, and the next
        // non-empty query notifies before it refills.
        search_list.clear();
        rlsousuo.setVisibility(View.VISIBLE);
        showLayout.setVisibility(View.VISIBLE);
        searcheListview.setVisibility(View.GONE);
        rela_layout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.2f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(200);

        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        searchLayout.setAnimation(animationSet);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Input that is only whitespace counts as empty: results are hidden and no request is
            // sent.
            if (s.toString().trim().isEmpty()) {
                searcheListview.setVisibility(View.GONE);
                rela_layout.setVisibility(View.VISIBLE);
            } else {
                // Every non-empty change clears old hits and sends a new request, so typing sends
                // one request per edit. Replies that are out of date are dropped in getSearchData.
                search_list.clear();
                searchAdapter.notifyDataSetChanged();
                getSearchData(s.toString().trim());
            }
        }
    };

    /**
     * Set in onCreate. It is used only to hide or toggle the keyboard for customEditView.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Searches the industry tree for cname, passing "0" as the second argument, and fills
     * search_list from the reply.
     */
    private void getSearchData(String cname) {

        FenvoLixRequest.getInstance().searchKeyWordsFromIndustry(cname, "0", new HttpBack() {
            @Override
            public void success(String response) {
                // Drops the reply if the box text has changed since the request was sent, so a
                // slower reply for an older query cannot overwrite the current results.
                if (!cname.equals(customEditView.getText().toString().trim())) return;
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.getJSONArray("list");
                    search_list.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Industry industry = new Industry();
                        JSONObject object2 = jsonArray.getJSONObject(i);
                        industry.set_id(object2.optString("id"));
                        industry.setIndustry_id(object2.optString("industryID"));
                        industry.setFather_id(object2.optString("fatherID"));
                        // The name fields are swapped compared with the tree requests:
                        // industry_name takes positionName and position_name takes industryName.
                        industry.setIndustry_name(object2.optString("positionName")); // 长的串
                        industry.setPosition_name(object2.optString("industryName")); // 短的串
                        industry.setLayer(object2.optString("layer"));
                        industry.oneName = object2.optString("oneName");

                        // Search hits get is_end "0" and carry oneName; the tree rows set neither.
                        industry.setIs_end("0");
                        search_list.add(industry);
                    }
                    // Only a successful parse shows the results list and hides rela_layout. On
                    // error, the adapter is just refreshed with whatever search_list holds.
                    searcheListview.setVisibility(View.VISIBLE);
                    rela_layout.setVisibility(View.GONE);
                    searchAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    searchAdapter.notifyDataSetChanged();
                }
            }

            // Network failures leave the current results as they are.
            @Override
            public void failed(String response) {
                //不处理
            }

            @Override
            public void finish() {

            }
        });

    }

    /**
     * Written by the keyboard callbacks. It is checked before each hide call, so the keyboard is
     * hidden only while it is up.
     */
    private boolean keyShow = false;

    @Override
    public void keyBoardShow(int height) {
        keyShow = true;

    }

    @Override
    public void keyBoardHide(int height) {
        keyShow = false;

    }

}
