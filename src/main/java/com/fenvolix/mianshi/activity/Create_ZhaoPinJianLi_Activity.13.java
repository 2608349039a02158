package com.fenvolix.mianshi.activity;

import android.text.util.Linkify;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.core.event.AppEventReceiver;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.tools.other.CTools;
import java.util.ArrayList;

/**
 * Form validation: checks each required field, shows or hides the matching hint
 * views, and scrolls to the first section that still has a problem.
 */
public class Create_ZhaoPinJianLi_Activity extends MyBaseFragmentActivity implements
        AppEventReceiver, View.OnClickListener {

    /**
     * Contact name and company website inputs, validated in checkEffective.
     */
    private EditText et_lianxiren, et_qiyeguanwang;
    private TextView tv_qiyehangye, tv_qiyexingzhi, tv_qiyeguimo, tv_qiyejianjie;
    private ScrollView sv_qiuzhi;

    private RelativeLayout rl_zhiwei_two, rl_zhiwei_three;
    private RelativeLayout rl_qiyeguimo;
    /**
     * Selected company photos. An empty list shows the photo hint and adds nothing to the count.
     */
    private ArrayList<String> image_show_list;

    /**
     * One inflated position block per index, 0 to 2. The include_* lists below are indexed the
     * same way, so index 1 and 2 entries must exist even when those blocks are hidden.
     */
    private ArrayList<View> include_views;
    private ArrayList<TextView> include_tv_zhaopinzhiwei;
    private ArrayList<TextView> include_tv_gongzidaiyu;
    private ArrayList<TextView> include_tv_gongzuonianxian;
    private ArrayList<EditText> include_et_zhaopinrenshu;
    private ArrayList<TextView> include_tv_gongzuoquyu;
    private ArrayList<EditText> include_et_xiangxididian;
    private ArrayList<TextView> include_tv_renzhiyaoqiu;

    /**
     * The minimum passed-field count finshCheckEffective requires before calling jianCe().
     */
    int noEmptyMax;
    /**
     * Scroll target in pixels, holding the Y of the section after the last one found complete.
     */
    float curPos;
    /**
     * 审核 == 》1：控制空项
     */
    public int checkEffective() {
        // Running count of fields that passed. The thresholds below and finshCheckEffective
        // compare against it, so every passing field must add exactly one.
        int noEmptyNum = 0;
        //0企业照片
        if (image_show_list.size() <= 0) {
            findViewById(R.id.rl_tishi_0).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
        }
        //2行业
        if (tv_qiyehangye.getText().toString().isEmpty()) {
            findViewById(R.id.qiye_tishi_bunengkong_2).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            findViewById(R.id.qiye_tishi_bunengkong_2).setVisibility(View.GONE);
        }
        //3企业性质
        if (tv_qiyexingzhi.getText().toString().isEmpty()) {
            findViewById(R.id.qiye_tishi_bunengkong_3).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            findViewById(R.id.qiye_tishi_bunengkong_3).setVisibility(View.GONE);
        }
        //4企业规模
        if (tv_qiyeguimo.getText().toString().isEmpty()) {
            findViewById(R.id.qiye_tishi_bunengkong_4).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            findViewById(R.id.qiye_tishi_bunengkong_4).setVisibility(View.GONE);
        }
        //5企业简介
        if (tv_qiyejianjie.getText().toString().equals("企业描述已填写")){
            findViewById(R.id.qiye_tishi_bunengkong_1111).setVisibility(View.GONE);
            noEmptyNum++;
        }else{
            findViewById(R.id.qiye_tishi_bunengkong_1111).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_tishi_qiyemiaoshu)).setText("不能为空");
        }

        //6联系人
        if (et_lianxiren.getText().toString().isEmpty()) {
            findViewById(R.id.qiye_tishi_bunengkong_6).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_tishi_qylianxiren)).setText("不能为空");
        } else {
            //判断姓名
            if (CTools.isFuHeShuRu(et_lianxiren.getText().toString().trim(), 1, 1, 1, 0, 0, 0)) {
                noEmptyNum++;
                findViewById(R.id.qiye_tishi_bunengkong_6).setVisibility(View.GONE);
            } else { //不符合要求
                findViewById(R.id.qiye_tishi_bunengkong_6).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_tishi_qylianxiren)).setText("不能包含特殊字符");
            }
        }


        // The website is optional: an empty field still counts as passed, so the company section
        // always adds one here unless a non-empty value has no recognisable URL.
        if (et_qiyeguanwang.getText().toString().isEmpty()) {
            noEmptyNum++;
            findViewById(R.id.qiye_tishi_bunengkong_6_wangzhi).setVisibility(View.GONE);
        } else {
            // Linkify.addLinks returns true only when it finds at least one web URL in the text.
            // It also attaches link spans to the field's own Editable, so the check changes the
            // field's text styling.
            if (Linkify.addLinks(et_qiyeguanwang.getText(), Linkify.WEB_URLS)) {
                noEmptyNum++;
                    findViewById(R.id.qiye_tishi_bunengkong_6_wangzhi).setVisibility(View.GONE);
            } else {
                findViewById(R.id.qiye_tishi_bunengkong_6_wangzhi).setVisibility(View.VISIBLE);
            }
        }


        boolean isDingwei_0 = false;
        // The company section has seven counted checks: photos, industry, nature, scale,
        // description, contact and website. Reaching 7 means that section is complete, so the next
        // target becomes the scale row. Otherwise the view jumps to the top, where the first
        // problem is.
        if (noEmptyNum >= 7) {
            isDingwei_0 = true;
            curPos = rl_qiyeguimo.getY();
        } else {
            sv_qiuzhi.scrollTo(0, 0);
        }

        //1  招聘职位
        if (include_tv_zhaopinzhiwei.get(0).getText().toString().isEmpty()) {
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.GONE);
        }
        // 2 工资待遇
        if (include_tv_gongzidaiyu.get(0).getText().toString().isEmpty()) {
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.GONE);
        }
        // 3 工作年限
        if (include_tv_gongzuonianxian.get(0).getText().toString().isEmpty()) {
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.GONE);
        }

        // Each scroll step runs only if the step before it found its section complete
        // (isDingwei_0, then _1, and so on). The view therefore stops at the first incomplete
        // section, and curPos is moved forward only while the earlier sections pass.
        boolean isDingwei_1 = false;
        if (isDingwei_0) {
            // 7 company checks plus the three first-position checks above give 10. Below that, the
            // view scrolls to the position saved by the previous step.
            if (noEmptyNum >= 10) {
                isDingwei_1 = true;
                curPos = include_views.get(0).getY();
            } else {
                sv_qiuzhi.scrollTo(0, (int) curPos);
            }
        }

        // 4 招聘人数
        if (include_et_zhaopinrenshu.get(0).getText().toString().isEmpty() || include_et_zhaopinrenshu.get(0).getText().toString().trim().equals("0")) {
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.VISIBLE);
        } else {
            // parseInt runs on the trimmed text, so surrounding spaces are accepted here.
            if (Integer.parseInt(include_et_zhaopinrenshu.get(0).getText().toString().trim()) == 0) {
                include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.GONE);
            }
        }
        // 5 工作区域
        if (include_tv_gongzuoquyu.get(0).getText().toString().isEmpty()) {
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.GONE);
        }
        // 6 详细地点
        if (include_et_xiangxididian.get(0).getText().toString().isEmpty()) {
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.VISIBLE);
            ((TextView) include_views.get(0).findViewById(R.id.tv_tishi_qyxxqwdd)).setText("不能为空");
        } else {
            //判断详细地点
            if (CTools.isFuHeShuRu(include_et_xiangxididian.get(0).getText().toString().trim(), 1, 1, 1, 0, 0, 0)) {
                noEmptyNum++;
                include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.GONE);
            } else { //不符合要求
                include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.VISIBLE);
                ((TextView) include_views.get(0).findViewById(R.id.tv_tishi_qyxxqwdd)).setText("不能包含特殊字符");
            }
        }

        // 7 任职要求
        if (!include_tv_renzhiyaoqiu.get(0).getText().toString().equals("")) {
            noEmptyNum++;
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.GONE);
        } else {
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.VISIBLE);
            ((TextView) include_views.get(0).findViewById(R.id.tv_tishi_qyxxqwdd_1222)).setText("不能为空");
        }


        boolean isDingwei_2 = false;
        if (isDingwei_1) {
        // 10 plus the four remaining first-position checks gives 14. On success, curPos becomes
        // the top of the second position block, which is where a later failure will scroll.
        if (noEmptyNum >= 14) {
            isDingwei_2 = true;
            curPos = include_views.get(1).getY();
        } else {
            sv_qiuzhi.scrollTo(0, (int) curPos);
            }
        }

        boolean isDingwei_4 = false;
        // The second position block is validated and counted only while getTwoVisible() is true.
        // When it is false, its fields add nothing and none of its hints are touched.
        if (getTwoVisible()) {
            //1  招聘职位
            if (include_tv_zhaopinzhiwei.get(1).getText().toString().isEmpty()) {
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.GONE);
            }
            // 2 工资待遇
            if (include_tv_gongzidaiyu.get(1).getText().toString().isEmpty()) {
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.GONE);
            }
            // 3 工作年限
            if (include_tv_gongzuonianxian.get(1).getText().toString().isEmpty()) {
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.GONE);
            }

            boolean isDingwei_3 = false;
            if (isDingwei_2) {
                // Scrolling here depends on isDingwei_2, so it only happens when the first
                // position block already passed.
                if (noEmptyNum >= 16) {
                    isDingwei_3 = true;
                    curPos = include_views.get(1).getY();
                } else {
                    sv_qiuzhi.scrollTo(0, (int) curPos);
                }
            }

            // 4 招聘人数
            if (include_et_zhaopinrenshu.get(1).getText().toString().isEmpty() || include_et_zhaopinrenshu.get(1).getText().toString().trim().equals("0")) {
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.VISIBLE);
            } else {
                if (Integer.parseInt(include_et_zhaopinrenshu.get(1).getText().toString().trim()) == 0) {
                    include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.VISIBLE);
                } else {
                    noEmptyNum++;
                    include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.GONE);
                }
            }
            // 5 工作区域
            if (include_tv_gongzuoquyu.get(1).getText().toString().isEmpty()) {
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.GONE);
            }
            // 6 详细地点
            if (include_et_xiangxididian.get(1).getText().toString().isEmpty()) {
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.VISIBLE);
                ((TextView) include_views.get(1).findViewById(R.id.tv_tishi_qyxxqwdd)).setText("不能为空");
            } else {
                //判断详细地点
                if (CTools.isFuHeShuRu(include_et_xiangxididian.get(1).getText().toString().trim(), 1, 1, 1, 0, 0, 0)) {
                    noEmptyNum++;
                    include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.GONE);
                } else { //不符合要求
                    include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.VISIBLE);
                    ((TextView) include_views.get(1).findViewById(R.id.tv_tishi_qyxxqwdd)).setText("不能包含特殊字符");
                }
            }

            // 7 任职要求
            if (!include_tv_renzhiyaoqiu.get(1).getText().toString().equals("")) {
                noEmptyNum++;
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.GONE);
            } else {
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.VISIBLE);
                ((TextView) include_views.get(1).findViewById(R.id.tv_tishi_qyxxqwdd_1222)).setText("不能为空");
            }

            if (isDingwei_3) {
                // Success moves curPos to the third position block, which the third block's own
                // scroll check uses.
                if (noEmptyNum >= 21) {
                    isDingwei_4 = true;
                    curPos = include_views.get(2).getY();
                } else {
                    sv_qiuzhi.scrollTo(0, (int) curPos);
                }
            }
        }
        // The third block runs whenever getThreeVisible() is true. Its scroll chain still depends
        // on isDingwei_4, which is set only inside the second block.
        if (getThreeVisible()) {
            //1  招聘职位
            if (include_tv_zhaopinzhiwei.get(2).getText().toString().isEmpty()) {
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.GONE);
            }
            // 2 工资待遇
            if (include_tv_gongzidaiyu.get(2).getText().toString().isEmpty()) {
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.GONE);
            }
            // 3 工作年限
            if (include_tv_gongzuonianxian.get(2).getText().toString().isEmpty()) {
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.GONE);
            }

            boolean isDingwei_5 = false;
            if (isDingwei_4) {
                if (noEmptyNum >= 21) {
                    isDingwei_5 = true;
                    curPos = include_views.get(2).getY();
                } else {
                    sv_qiuzhi.scrollTo(0, (int) curPos);
                }
            }

            // 4 招聘人数
            if (include_et_zhaopinrenshu.get(2).getText().toString().isEmpty() || include_et_zhaopinrenshu.get(2).getText().toString().trim().equals("0")) {
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.VISIBLE);
            } else {
                if (Integer.parseInt(include_et_zhaopinrenshu.get(2).getText().toString().trim()) == 0) {
                    include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.VISIBLE);
                } else {
                    noEmptyNum++;
                    include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.GONE);
                }
            }
            // 5 工作区域
            if (include_tv_gongzuoquyu.get(2).getText().toString().isEmpty()) {
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.GONE);
            }
            // 6 详细地点
            if (include_et_xiangxididian.get(2).getText().toString().isEmpty()) {
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.VISIBLE);
                ((TextView) include_views.get(2).findViewById(R.id.tv_tishi_qyxxqwdd)).setText("不能为空");
            } else {
                //判断详细地点
                if (CTools.isFuHeShuRu(include_et_xiangxididian.get(2).getText().toString().trim(), 1, 1, 1, 0, 0, 0)) {
                    noEmptyNum++;
                    include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.GONE);
                } else { //不符合要求
                    include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.VISIBLE);
                    ((TextView) include_views.get(2).findViewById(R.id.tv_tishi_qyxxqwdd)).setText("不能包含特殊字符");
                }
            }

            // 7 任职要求
            if (!include_tv_renzhiyaoqiu.get(2).getText().toString().equals("")) {
                noEmptyNum++;
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.GONE);
            } else {
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.VISIBLE);
                ((TextView) include_views.get(2).findViewById(R.id.tv_tishi_qyxxqwdd_1222)).setText("不能为空");
            }

            // This is the last step of the chain. There is no further section to record, so it
            // only scrolls back when the count is short.
            if (isDingwei_5) {
                if (noEmptyNum < 24) {
                    sv_qiuzhi.scrollTo(0, (int) curPos);
                }
            }
        }
        // The caller receives the total passed count, which is passed into finshCheckEffective.
        return noEmptyNum;
    }

    /**
     * Calls jianCe() only when the count reaches noEmptyMax and every shown position has its
     * requirement hint hidden and its required fields non-empty.
     */
    public void finshCheckEffective(int num) {
        if (num >= noEmptyMax) {
            // This reads the hint visibility that checkEffective set, so it must run after
            // checkEffective in the same pass.
            if (include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_1222).getVisibility() != View.VISIBLE) {
                // A hidden second block is skipped whatever its hint state, because
                // getTwoVisible() is false.
                if (include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_1222).getVisibility() != View.VISIBLE || !getTwoVisible()) {
                    if (include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_1222).getVisibility() != View.VISIBLE || !getThreeVisible()) {
                        // The first position block is always required: title, salary, experience,
                        // headcount and area must all have text.
                        if (include_tv_zhaopinzhiwei.get(0).length() != 0 && include_tv_gongzidaiyu.get(0).length() != 0 && include_tv_gongzuonianxian.get(0).length() != 0 && include_et_zhaopinrenshu.get(0).length() != 0 && include_tv_gongzuoquyu.get(0).length() != 0) {
                            // Each condition short-circuits when the second position row is not
                            // visible, so the unused block's empty fields do not block submission.
                            if (rl_zhiwei_two.getVisibility() != View.VISIBLE || (include_tv_zhaopinzhiwei.get(1).length() != 0)) {
                                if (rl_zhiwei_two.getVisibility() != View.VISIBLE || (include_tv_gongzidaiyu.get(1).length() != 0)) {
                                    if (rl_zhiwei_two.getVisibility() != View.VISIBLE || (include_tv_gongzuonianxian.get(1).length() != 0)) {
                                        if (rl_zhiwei_two.getVisibility() != View.VISIBLE || (include_et_zhaopinrenshu.get(1).length() != 0)) {
                                            if (rl_zhiwei_two.getVisibility() != View.VISIBLE || (include_tv_gongzuoquyu.get(1).length() != 0)) {
                                                //第三个new模块
                                                if (rl_zhiwei_three.getVisibility() != View.VISIBLE || (include_tv_zhaopinzhiwei.get(2).length() != 0)) {
                                                    if (rl_zhiwei_three.getVisibility() != View.VISIBLE || (include_tv_gongzidaiyu.get(2).length() != 0)) {
                                                        if (rl_zhiwei_three.getVisibility() != View.VISIBLE || (include_tv_gongzuonianxian.get(2).length() != 0)) {
                                                            if (rl_zhiwei_three.getVisibility() != View.VISIBLE || (include_et_zhaopinrenshu.get(2).length() != 0)) {
                                                                if (rl_zhiwei_three.getVisibility() != View.VISIBLE || (include_tv_gongzuoquyu.get(2).length() != 0)) {
                                                                    jianCe();

                                                                }

                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }
        }
    }

}
