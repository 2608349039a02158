/*
 * Shows a company profile built from a JSON string passed in the launching intent, plus a list of
 * that company's other job postings fetched from the server. onCreate hides the content container,
 * shows the progress bar, reads the extras and wires views and adapters, then setData parses the
 * JSON. setData starts the job-list request and fills the name, properties, website row,
 * description and photo grid. The request callback fills zwMoreBeanList, which QyAdapter shares by
 * reference, then reveals the content and hides the progress bar. Taps on a photo or a posting
 * first require a login, then open an image pager or the posting's detail screen.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MessageWebActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.mianshi.beans.ZwMoreBean;
import com.fenvolix.tools.mybanner.transformer.RoundAngleImageView;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.textview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyDetailActivity extends MyBaseActivity implements View.OnClickListener {

    private ProgressBar progressBar;
    /**
     * Raw JSON text from the "companydata" extra; it is parsed once, in setData.
     */
    private String companydata;

    private TextView companyname, company_info, companywz, zp_title;
    private LinearLayout company_father;
    private ExpandableTextView expand_tv_qiyemiaoshu;
    private GridView company_zp;
    /**
     * imgList holds thumbnail paths for the grid and origin_pics holds full-size paths at the same
     * indices, so tapping thumbnail i opens original i in the pager.
     */
    private ArrayList<String> imgList = new ArrayList<String>();
    private ArrayList<String> origin_pics = new ArrayList();
    private GvAdapter imgAdapter;
    private RelativeLayout rl_back, togw;
    private String enterprise_website;
    private MyListView message_list;
    /**
     * ep_id selects which company's postings getJobList returns, job_id is the posting left out of
     * that list, and from_userid and user_name are forwarded to the posting detail screen.
     */
    private String ep_id, from_userid, user_name, job_id;
    private TextView remark_title;
    private View line_photo, zp_l, remark_l, nogw_v, remark_l1;

    private QyAdapter qyAdapter;
    /**
     * The same list instance is handed to qyAdapter.setData, so a row position in message_list
     * indexes straight into this list.
     */
    private List<ZwMoreBean> zwMoreBeanList = new ArrayList<ZwMoreBean>();

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_campany);
        company_father = (LinearLayout) findViewById(R.id.company_father);
        // Kept INVISIBLE until the job-list request returns, whether it succeeds or fails.
        company_father.setVisibility(View.INVISIBLE);
        // initProgress must run before showRefreshAnimation, which reads progressBar.
        initProgress();
        showRefreshAnimation();
        initIntent();
        initView();
    }

    private void initProgress() {
        progressBar = (ProgressBar) findViewById(R.id.loading);
    }

    /**
     * Only moves the bar from GONE to VISIBLE; a bar that is INVISIBLE is left as it is.
     */
    public void showRefreshAnimation() {
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideRefreshAnimation() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void initIntent() {
        // getExtras() is dereferenced directly, so the launching intent is expected to carry
        // extras; a missing "companydata" leaves setData unable to parse and all fields empty.
        companydata = getIntent().getExtras().getString("companydata");
        from_userid = getIntent().getExtras().getString("from_userid");
        user_name = getIntent().getExtras().getString("user_name");
    }

    private void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        togw = (RelativeLayout) findViewById(R.id.togw);
        companyname = (TextView) findViewById(R.id.companyname);
        company_info = (TextView) findViewById(R.id.company_info);
        companywz = (TextView) findViewById(R.id.companywz);
        company_zp = (GridView) findViewById(R.id.company_zp);
        expand_tv_qiyemiaoshu = (ExpandableTextView) findViewById(R.id.expand_tv_qiyemiaoshu);
        message_list = (MyListView) findViewById(R.id.message_list);
        remark_title = (TextView) findViewById(R.id.remark_title);
        remark_l = findViewById(R.id.remark_l);
        remark_l1 = findViewById(R.id.remark_l1);
        line_photo = findViewById(R.id.line_photo);
        zp_title = (TextView) findViewById(R.id.zp_title);
        zp_l = findViewById(R.id.zp_l);
        nogw_v = findViewById(R.id.nogw_v);


        rl_back.setOnClickListener(this);
        togw.setOnClickListener(this);
        // Both adapters are attached before setData runs, because setData fills imgAdapter and
        // starts the request whose callback fills qyAdapter.
        imgAdapter = new GvAdapter();
        company_zp.setAdapter(imgAdapter);
        qyAdapter = new QyAdapter();
        message_list.setAdapter(qyAdapter);
        company_zp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    // Passes origin_pics rather than imgList so the pager shows full-size images
                    // starting at the tapped index.
                    showImages(position, origin_pics);
                }

            }
        });

        message_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    Intent intent = new Intent(CompanyDetailActivity.this, ZhaoPinDetailActivity_W.class);
                    // position is used directly as an index into zwMoreBeanList, the list
                    // QyAdapter draws.
                    intent.putExtra("game_id", zwMoreBeanList.get(position).getJob_id());
                    intent.putExtra("user_id", from_userid);
                    intent.putExtra("user_name", user_name);
                    // Calls equals on from_userid, so the "from_userid" extra is expected to be
                    // present; isme is true when that id matches the logged-in user's id.
                    intent.putExtra("isme", from_userid.equals(H_Util.getUserId()));
                    startActivity(intent);
                }
            }
        });

        // Called last, once every view, adapter and listener above exists.
        setData();
    }

    private void noLogin() {
        H_Util.jumpToLogin(this);
    }

    /**
     * Both photo lists are cleared together so they stay parallel. Any exception, for example
     * getJSONArray failing when "epRemarkList" or "photoList" is absent, is caught here and skips
     * every step after it: with no "epRemarkList" the remark section keeps its layout state and
     * the photo grid stays empty.
     */
    private void setData() {
        imgList.clear();
        origin_pics.clear();
        try {
            JSONObject jsonObject = new JSONObject(companydata);
            ep_id = jsonObject.optString("ep_id");
            job_id = jsonObject.optString("job_id");
            // ep_id and job_id are assigned first because the request uses ep_id and its callback
            // compares each posting against job_id.
            getData();
            companyname.setText(jsonObject.optString("enterprise_name"));
            // optString yields "" for absent keys, so a company with none of these fields shows
            // only the separators.
            company_info.setText(jsonObject.optString("enterprise_properties") + " | "
                    + jsonObject.optString("enterprise_scale") + " | "
                    + jsonObject.optString("dataIndustry"));
            enterprise_website = jsonObject.optString("enterprise_website");
            // An absent "enterprise_website" key gives "" from optString and takes the placeholder
            // branch.
            if (!enterprise_website.isEmpty()) {
                togw.setVisibility(View.VISIBLE);
                nogw_v.setVisibility(View.VISIBLE);
                companywz.setText("企业网址" + " : " + enterprise_website);
            } else {
                togw.setVisibility(View.GONE);
                nogw_v.setVisibility(View.GONE);
                // This exact text is what onClick compares against to decide that no website
                // exists; the two must stay identical.
                companywz.setText("企业网址 : 暂无");
            }
            // Only the first remark entry is read; its decoded text controls whether the title,
            // both divider views and the expandable description are shown.
            JSONArray companyRemark = jsonObject.getJSONArray("epRemarkList");
            if (companyRemark.length() > 0) {
                JSONObject dataObj4 = companyRemark.getJSONObject(0);
                String txtcontent = dataObj4.optString("txtcontent");
                // The decode runs twice, once for the emptiness check and once for the text shown.
                if (H_Util.Base64Decode(txtcontent).isEmpty()) {
                    remark_title.setVisibility(View.GONE);
                    remark_l.setVisibility(View.GONE);
                    line_photo.setVisibility(View.GONE);
                    expand_tv_qiyemiaoshu.setVisibility(View.GONE);
                } else {
                    remark_title.setVisibility(View.VISIBLE);
                    remark_l.setVisibility(View.VISIBLE);
                    line_photo.setVisibility(View.VISIBLE);
                    expand_tv_qiyemiaoshu.setVisibility(View.VISIBLE);
                    expand_tv_qiyemiaoshu.setText(H_Util.Base64Decode(txtcontent));
                }
            } else {
                remark_title.setVisibility(View.GONE);
                remark_l.setVisibility(View.GONE);
                line_photo.setVisibility(View.GONE);
                expand_tv_qiyemiaoshu.setVisibility(View.GONE);
            }
            JSONArray photoList = jsonObject.getJSONArray("photoList");
            // Each photo adds one thumbnail and one original in the same iteration, keeping the
            // two lists index-aligned.
            for (int i = 0; i < photoList.length(); i++) {
                JSONObject dataObj5 = photoList.getJSONObject(i);
                String thumb_path = dataObj5.optString("thumb_path");
                String original_path = dataObj5.optString("original_path");
                imgList.add(thumb_path);
                origin_pics.add(original_path);
            }

            // The adapter keeps a reference to imgList, so notifyDataSetChanged is what makes the
            // grid redraw with the new paths.
            imgAdapter.setData(imgList);
            imgAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills zwMoreBeanList with the company's other postings. On failure the progress bar is
     * hidden and the company details are shown without the postings.
     */
    private void getData() {
        // Both success and failed hide the progress bar and reveal company_father, so the screen
        // appears whatever the request outcome.
        FenvoLixRequest.getInstance().getJobList(ep_id, new HttpBack() {
            @Override
            public void success(String response) {
                hideRefreshAnimation();
                company_father.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status "0" updates the list; any other status leaves the postings
                    // section as the layout defined it.
                    if ("0".equals(jsonObject.optString("status"))) {
                        JSONArray list = jsonObject.getJSONArray("list");
                        if (list.length() > 0) {
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject dataObj = list.getJSONObject(i);
                                ZwMoreBean zwMoreBean = new ZwMoreBean();
                                zwMoreBean.setJob_id(dataObj.optString("job_id"));
                                zwMoreBean.setEnterprise_name(dataObj.optString("enterprise_name"));
                                zwMoreBean.setLogo(dataObj.optString("logo"));
                                zwMoreBean.setJobPositon(dataObj.optString("jobPositon"));
                                zwMoreBean.setUpdate_Time(dataObj.optString("update_Time"));
                                zwMoreBean.setSalary(dataObj.optString("salary"));
                                zwMoreBean.setWorkTime(dataObj.optString("workTime"));
                                zwMoreBean.setEducation(dataObj.optString("education"));
                                zwMoreBean.setWorkAddress(dataObj.optString("workAddress"));
                                zwMoreBean.setEp_id(dataObj.optString("ep_id"));
                                // Skips the posting this screen was opened for: with list jobs A,
                                // B, C and job_id B, the list ends up holding A and C.
                                if (!job_id.equals(dataObj.optString("job_id"))) {
                                    zwMoreBeanList.add(zwMoreBean);
                                }
                            }
                            // Called only when the response list is non-empty; the visibility
                            // check below runs either way.
                            qyAdapter.setData(zwMoreBeanList);
                            qyAdapter.notifyDataSetChanged();
                        }
                        // Uses the filtered size, so a company whose only posting is the current
                        // one hides the whole postings section.
                        if (zwMoreBeanList.size() > 0) {
                            remark_l1.setVisibility(View.VISIBLE);
                            zp_title.setVisibility(View.VISIBLE);
                            zp_l.setVisibility(View.VISIBLE);
                            message_list.setVisibility(View.VISIBLE);
                        } else {
                            remark_l1.setVisibility(View.GONE);
                            zp_title.setVisibility(View.GONE);
                            zp_l.setVisibility(View.GONE);
                            message_list.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void failed(String response) {
                hideRefreshAnimation();
                company_father.setVisibility(View.VISIBLE);
            }

            @Override
            public void finish() {
            }


        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.togw:
                // Relies on the placeholder text set in setData to detect a missing website.
                if (companywz.getText().toString().trim().equals("企业网址 : 暂无")) {
                    ToastHelper.show("该企业暂时没有上传网址");
                } else {
                    Intent intent = new Intent(this, MessageWebActivity.class);
                    // The raw enterprise_website string is passed as the URL without any
                    // prefixing.
                    intent.putExtra("url", enterprise_website);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }


    }

    private void showImages(int position, List<String> urls) {
        Intent intent = new Intent(CompanyDetailActivity.this, ImagePagerActivity.class);
        // The cast holds because the only caller passes origin_pics, which is an ArrayList.
        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
        // Must follow startActivity directly for the custom enter and stay animations to apply to
        // this transition.
        overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
    }

    /**
     * Photo grid adapter that draws each stored path as a thumbnail, reusing recycled cells
     * through ImgHolder.
     */
    private class GvAdapter extends BaseAdapter {

        private List<String> imgs = new ArrayList<String>();

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public Object getItem(int i) {
            return imgs.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            String path = (String) getItem(i);
            ImgHolder imgHolder = null;
            // A new cell is inflated only when there is no recycled view; its holder is stored in
            // the tag so recycled cells skip findViewById.
            if (view == null) {
                imgHolder = new ImgHolder();
                view = LayoutInflater.from(CompanyDetailActivity.this).inflate(R.layout.item_companyimg,
                        viewGroup, false);
                imgHolder.img = (RoundAngleImageView) view.findViewById(R.id.image);

                view.setTag(imgHolder);
            } else {
                imgHolder = (ImgHolder) view.getTag();
            }
            ImageUtil.showThumbImage(path, imgHolder.img);
            return view;
        }

        /**
         * Stores the caller's list by reference, so later changes to that list show up after
         * notifyDataSetChanged.
         */
        void setData(List<String> data) {
            imgs = data;
        }

        class ImgHolder {
            RoundAngleImageView img;
        }
    }

    /**
     * Its own zwMoreBeanList field shadows the activity's; after setData both names refer to the
     * same list.
     */
    private class QyAdapter extends BaseAdapter {
        private List<ZwMoreBean> zwMoreBeanList = new ArrayList<ZwMoreBean>();

        @Override
        public int getCount() {
            return zwMoreBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return zwMoreBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ZwHolder zwHolder = null;
            ZwMoreBean zwMoreBean = zwMoreBeanList.get(i);
            if (view == null) {
                zwHolder = new ZwHolder();
                view = LayoutInflater.from(CompanyDetailActivity.this).inflate(R.layout.item_zhiwmore, viewGroup, false);
                zwHolder.position = (TextView) view.findViewById(R.id.position);
                zwHolder.salary = (TextView) view.findViewById(R.id.salary);
                zwHolder.zw_info = (TextView) view.findViewById(R.id.zw_info);
                zwHolder.line = view.findViewById(R.id.line);
                view.setTag(zwHolder);
            } else {
                zwHolder = (ZwHolder) view.getTag();
            }
            // Salary formatting: "3000元-5000元" splits on "-" and then on "元", and each number goes
            // through numberStringConvertToKiloString before being rejoined with "-". Two exact
            // special values are shown unchanged. Otherwise the number before "元" is converted and
            // the text after it appended; "8000元" alone splits to a single part, so parts[1]
            // throws and the catch shows the raw salary.
            try {
                String salary = zwMoreBean.getSalary();
                String mySalary;
                if (salary.contains("-")) {
                    String range[] = salary.split("-");
                    String start = H_Util.numberStringConvertToKiloString(range[0].split("元")[0]);
                    String end = H_Util.numberStringConvertToKiloString(range[1].split("元")[0]);
                    mySalary = start + "-" + end;
                } else {
                    if (salary.equals("面议")) {
                        mySalary = salary;
                    } else if (salary.equals("不限")) {
                        mySalary = salary;
                    } else {
                        String[] parts = salary.split("元");
                        String kilo = H_Util.numberStringConvertToKiloString(parts[0]);
                        mySalary = kilo + parts[1];
                    }
                }
                zwHolder.salary.setText(mySalary);
            } catch (Exception e) {
                e.printStackTrace();
                zwHolder.salary.setText(zwMoreBean.getSalary());

            }
            // The posting's title and its address, work time and education line are set outside
            // the try, so they show even when salary formatting fails.
            zwHolder.position.setText("招聘" + " : " + zwMoreBean.getJobPositon());
            zwHolder.zw_info.setText(zwMoreBean.getWorkAddress() + " " +
                    zwMoreBean.getWorkTime() + " " +
                    zwMoreBean.getEducation());
            return view;
        }

        void setData(List<ZwMoreBean> data) {
            zwMoreBeanList = data;
        }

        class ZwHolder {
            TextView position, salary, zw_info;
            View line;
        }
    }


}
