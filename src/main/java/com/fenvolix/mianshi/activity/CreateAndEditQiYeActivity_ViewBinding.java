/*
 * Looks up the views of a CreateAndEditQiYeActivity layout by resource id, stores them in the
 * activity's fields, and attaches click listeners that call the activity's handler methods. All
 * binding happens in the constructor, on the UI thread, in one pass from top to bottom. Views that
 * receive a listener are also kept in this object's own fields so the listeners can be found again
 * later. unbind reverses the work: it clears the activity's view fields and detaches the
 * listeners, and after that this binding cannot be unbound again. The expected order is one
 * constructor call once the layout is set, then one unbind call when the activity is done with its
 * views.
 */
package com.fenvolix.mianshi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.HorizontalListView;
import com.fenvolix.app.view.MyListView;

/**
 * Implements Unbinder so a caller can release the bindings through that interface without knowing
 * the concrete activity type.
 */
public class CreateAndEditQiYeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that null is what makes
     * a second unbind throw.
     */
    private CreateAndEditQiYeActivity target;

    /**
     * Each of these fields holds one view that was given a click listener. They are written only
     * in the constructor and read only in unbind, where the listeners are removed.
     */
    private View view2131298525;
    private View view2131298494;
    private View view2131298733;
    private View view2131298083;
    private View view2131298736;
    private View view2131298731;
    private View view2131298732;
    private View view2131298969;
    private View view2131298972;
    private View view2131298711;
    private View view2131299071;
    private View view2131296630;
    private View view2131297078;
    private View view2131297089;
    private View view2131297091;
    private View view2131297090;
    private View view2131297080;
    private View view2131298971;
    private View view2131298727;

    /**
     * Uses the window's decor view as the search root, so each required id must be found somewhere
     * in the activity's window. The content view has to be set before this call, or the first
     * required lookup throws.
     */
    @UiThread
    public CreateAndEditQiYeActivity_ViewBinding(CreateAndEditQiYeActivity target) {
        // Delegates to the two-argument constructor, so both entry points bind exactly the same
        // views.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If any required id is missing or has the wrong type, an exception stops binding part way,
     * and the fields and listeners set before that point stay on target. target is final because
     * the anonymous listeners below capture it.
     */
    @UiThread
    public CreateAndEditQiYeActivity_ViewBinding(final CreateAndEditQiYeActivity target, View source) {
        this.target = target;

        // A reused scratch reference. Each clickable view is looked up once, cast into the
        // activity field, remembered for unbind and given its listener, so all four steps act on
        // the same instance.
        View view;
        // The description string is used only in the error message when the view is absent. It
        // names both the field and the method that needed the view.
        view = Utils.findRequiredView(source, R.id.rl_chuangjian, "field 'rl_chuangjian' and method 'rl_chuangjian'");
        // castView checks the found view against RelativeLayout and throws with the field
        // description if the view is another type.
        target.rl_chuangjian = Utils.castView(view, R.id.rl_chuangjian, "field 'rl_chuangjian'", RelativeLayout.class);
        view2131298525 = view;
        // ButterKnife's debouncing listener. After one click is handled, further clicks through
        // any such listener are ignored until a re-enable posted to the main thread has run, so a
        // fast double tap reaches the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no arguments, so the clicked view p0 is dropped.
                target.rl_chuangjian();
            }
        });
        // Same pattern as above: look up, cast, remember for unbind, then attach a listener that
        // forwards to the method of the same name.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'rl_back'");
        target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        view2131298494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_back();
            }
        });
        // The handler and the field share the rl_qiyejianjie name. Renaming either one on the
        // activity means changing both the call and the field assignment here.
        view = Utils.findRequiredView(source, R.id.rl_qiyejianjie, "field 'rl_qiyejianjie' and method 'rl_qiyejianjie'");
        target.rl_qiyejianjie = Utils.castView(view, R.id.rl_qiyejianjie, "field 'rl_qiyejianjie'", RelativeLayout.class);
        view2131298733 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_qiyejianjie();
            }
        });
        // Views with no click handler use findRequiredViewAsType, which combines the lookup and
        // the type check. They are not stored in this class because there is no listener to remove
        // later.
        target.tv_back = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_back, "field 'tv_back'", TextView.class);
        target.tv_create = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tv_create'", TextView.class);
        // The field name differs from both the id and the method name. The description names
        // nextCompanyAuthenBtn, so a failed lookup reports the field and not the id.
        view = Utils.findRequiredView(source, R.id.next_company_authen, "field 'nextCompanyAuthenBtn' and method 'next_company_authen'");
        target.nextCompanyAuthenBtn = Utils.castView(view, R.id.next_company_authen, "field 'nextCompanyAuthenBtn'", Button.class);
        view2131298083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next_company_authen();
            }
        });
        // Three similar rows follow, each a RelativeLayout that forwards clicks to a method named
        // like its id.
        view = Utils.findRequiredView(source, R.id.rl_qiyexingzhi, "field 'rl_qiyexingzhi' and method 'rl_qiyexingzhi'");
        target.rl_qiyexingzhi = Utils.castView(view, R.id.rl_qiyexingzhi, "field 'rl_qiyexingzhi'", RelativeLayout.class);
        view2131298736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_qiyexingzhi();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_qiyeguimo, "field 'rl_qiyeguimo' and method 'rl_qiyeguimo'");
        target.rl_qiyeguimo = Utils.castView(view, R.id.rl_qiyeguimo, "field 'rl_qiyeguimo'", RelativeLayout.class);
        view2131298731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_qiyeguimo();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_qiyehangye, "field 'rl_qiyehangye' and method 'rl_qiyehangye'");
        target.rl_qiyehangye = Utils.castView(view, R.id.rl_qiyehangye, "field 'rl_qiyehangye'", RelativeLayout.class);
        view2131298732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_qiyehangye();
            }
        });
        // For these display and input fields, a declared type that does not match the layout
        // throws at bind time instead of at first use. For example, EditText declared for a view
        // that is a plain TextView fails the check.
        target.tv_qiyexingzhi = Utils.findRequiredViewAsType(source, R.id.tv_qiyexingzhi, "field 'tv_qiyexingzhi'", TextView.class);
        target.tv_qiyeguimo = Utils.findRequiredViewAsType(source, R.id.tv_qiyeguimo, "field 'tv_qiyeguimo'", TextView.class);
        target.tv_qiyehangye = Utils.findRequiredViewAsType(source, R.id.tv_qiyehangye, "field 'tv_qiyehangye'", TextView.class);
        target.tv_qiyejianjie = Utils.findRequiredViewAsType(source, R.id.tv_qiyejianjie, "field 'tv_qiyejianjie'", TextView.class);
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
        target.et_qiyemingcheng = Utils.findRequiredViewAsType(source, R.id.et_qiyemingcheng, "field 'et_qiyemingcheng'", EditText.class);
        target.et_qiyedidian_xx = Utils.findRequiredViewAsType(source, R.id.et_qiyedidian_xx, "field 'et_qiyedidian_xx'", EditText.class);
        // A RelativeLayout whose click goes to rl_yl_fabu with no view argument.
        view = Utils.findRequiredView(source, R.id.rl_yl_fabu, "field 'rl_yl_fabu' and method 'rl_yl_fabu'");
        target.rl_yl_fabu = Utils.castView(view, R.id.rl_yl_fabu, "field 'rl_yl_fabu'", RelativeLayout.class);
        view2131298969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_yl_fabu();
            }
        });
        // This is the only handler in this class that receives the clicked view, so rl_yl_shanchu
        // on the activity must accept a View parameter.
        view = Utils.findRequiredView(source, R.id.rl_yl_shanchu, "field 'rl_yl_shanchu' and method 'rl_yl_shanchu'");
        target.rl_yl_shanchu = Utils.castView(view, R.id.rl_yl_shanchu, "field 'rl_yl_shanchu'", RelativeLayout.class);
        view2131298972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_yl_shanchu(p0);
            }
        });
        // rl_pic_edit and rl_yl_pic_edit further down are separate ids, each with its own field,
        // stored view and handler.
        view = Utils.findRequiredView(source, R.id.rl_pic_edit, "field 'rl_pic_edit' and method 'rl_pic_edit'");
        target.rl_pic_edit = Utils.castView(view, R.id.rl_pic_edit, "field 'rl_pic_edit'", RelativeLayout.class);
        view2131298711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_pic_edit();
            }
        });
        // HorizontalListView and MyListView are app view classes. The cast check passes only if
        // the layout declares those exact classes or subclasses of them.
        target.hlv_yl_pic_list = Utils.findRequiredViewAsType(source, R.id.hlv_yl_pic_list, "field 'hlv_yl_pic_list'", HorizontalListView.class);
        target.ll_yl_pic_list = Utils.findRequiredViewAsType(source, R.id.ll_yl_pic_list, "field 'll_yl_pic_list'", LinearLayout.class);
        // Bound as a RelativeLayout. The layout element with this id must be a RelativeLayout or
        // the cast throws.
        view = Utils.findRequiredView(source, R.id.set_resume_default_layout, "field 'set_resume_default_layout' and method 'set_resume_default_layout'");
        target.set_resume_default_layout = Utils.castView(view, R.id.set_resume_default_layout, "field 'set_resume_default_layout'", RelativeLayout.class);
        view2131299071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.set_resume_default_layout();
            }
        });
        // Declared as a Button, unlike most clickable rows here, which are RelativeLayouts.
        view = Utils.findRequiredView(source, R.id.delete_company_info, "field 'delete_company_info' and method 'delete_company_info'");
        target.delete_company_info = Utils.castView(view, R.id.delete_company_info, "field 'delete_company_info'", Button.class);
        view2131296630 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete_company_info();
            }
        });
        // iv_xuanze is only looked up, with no listener, so unbind clears its field but has no
        // listener to remove.
        target.iv_xuanze = Utils.findRequiredViewAsType(source, R.id.iv_xuanze, "field 'iv_xuanze'", ImageView.class);
        // Five ImageView share targets follow. Each forwards its click to a no-argument method on
        // the activity.
        view = Utils.findRequiredView(source, R.id.img_qq, "field 'img_qq' and method 'img_qq'");
        target.img_qq = Utils.castView(view, R.id.img_qq, "field 'img_qq'", ImageView.class);
        view2131297078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_qq();
            }
        });
        // The id and the method use img_wechat while the field is img_weixin. Renaming either side
        // means keeping this line in step.
        view = Utils.findRequiredView(source, R.id.img_wechat, "field 'img_weixin' and method 'img_wechat'");
        target.img_weixin = Utils.castView(view, R.id.img_wechat, "field 'img_weixin'", ImageView.class);
        view2131297089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_wechat();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_xinlang, "field 'img_xinlang' and method 'img_xinlang'");
        target.img_xinlang = Utils.castView(view, R.id.img_xinlang, "field 'img_xinlang'", ImageView.class);
        view2131297091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_xinlang();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_wechat_friend, "field 'img_wechat_friend' and method 'img_wechat_friend'");
        target.img_wechat_friend = Utils.castView(view, R.id.img_wechat_friend, "field 'img_wechat_friend'", ImageView.class);
        view2131297090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_wechat_friend();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_qzone, "field 'img_qzone' and method 'img_qzone'");
        target.img_qzone = Utils.castView(view, R.id.img_qzone, "field 'img_qzone'", ImageView.class);
        view2131297080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_qzone();
            }
        });
        // The last ImageView-free clickable row with a field. After it come only lookups without
        // listeners, then one listener-only binding.
        view = Utils.findRequiredView(source, R.id.rl_yl_pic_edit, "field 'rl_yl_pic_edit' and method 'rl_yl_pic_edit'");
        target.rl_yl_pic_edit = Utils.castView(view, R.id.rl_yl_pic_edit, "field 'rl_yl_pic_edit'", RelativeLayout.class);
        view2131298971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_yl_pic_edit();
            }
        });
        // More display fields. None of them gets a listener, so none is kept in a field of this
        // class.
        target.tv_yl_qiyehangye = Utils.findRequiredViewAsType(source, R.id.tv_yl_qiyehangye, "field 'tv_yl_qiyehangye'", TextView.class);
        target.tv_yl_qiyexingzhi = Utils.findRequiredViewAsType(source, R.id.tv_yl_qiyexingzhi, "field 'tv_yl_qiyexingzhi'", TextView.class);
        target.tv_yl_qiyeguimo = Utils.findRequiredViewAsType(source, R.id.tv_yl_qiyeguimo, "field 'tv_yl_qiyeguimo'", TextView.class);
        target.tv_yl_gongsimingcheng = Utils.findRequiredViewAsType(source, R.id.tv_yl_gongsimingcheng, "field 'tv_yl_gongsimingcheng'", TextView.class);
        target.tv_qiyedidian = Utils.findRequiredViewAsType(source, R.id.tv_qiyedidian, "field 'tv_qiyedidian'", TextView.class);
        target.tv_yl_qiyedidian = Utils.findRequiredViewAsType(source, R.id.tv_yl_qiyedidian, "field 'tv_yl_qiyedidian'", TextView.class);
        target.tv_yl_qiyeguanwang = Utils.findRequiredViewAsType(source, R.id.tv_yl_qiyeguanwang, "field 'tv_yl_qiyeguanwang'", TextView.class);
        target.tv_yl_lianxiren = Utils.findRequiredViewAsType(source, R.id.tv_yl_lianxiren, "field 'tv_yl_lianxiren'", TextView.class);
        target.et_qiyeguanwang = Utils.findRequiredViewAsType(source, R.id.et_qiyeguanwang, "field 'et_qiyeguanwang'", EditText.class);
        target.et_lianxiren = Utils.findRequiredViewAsType(source, R.id.et_lianxiren, "field 'et_lianxiren'", EditText.class);
        // mVLine is a plain View, so findRequiredView is enough and no cast is made.
        target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
        target.mlv_yl_tuwen = Utils.findRequiredViewAsType(source, R.id.mlv_yl_tuwen, "field 'mlv_yl_tuwen'", MyListView.class);
        // Bound only for its click handler, with no activity field. unbind therefore removes its
        // listener but has no target field to clear for it.
        view = Utils.findRequiredView(source, R.id.rl_qiyedidian, "method 'rl_qiyedidian'");
        view2131298727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_qiyedidian();
            }
        });
    }

    /**
     * Marked CallSuper, so a subclass that overrides unbind must call this version. target is
     * taken out first so a repeated call throws IllegalStateException instead of running twice.
     * The activity fields are cleared next, and the listeners, which capture target, are detached
     * last so the views no longer reach the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference locally because the field is nulled before the activity's fields
        // are cleared.
        CreateAndEditQiYeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field the constructor set on target is cleared here, including those bound without
        // listeners. rl_qiyedidian has no field and so does not appear.
        target.rl_chuangjian = null;
        target.rl_back = null;
        target.rl_qiyejianjie = null;
        target.tv_back = null;
        target.tv_create = null;
        target.nextCompanyAuthenBtn = null;
        target.rl_qiyexingzhi = null;
        target.rl_qiyeguimo = null;
        target.rl_qiyehangye = null;
        target.tv_qiyexingzhi = null;
        target.tv_qiyeguimo = null;
        target.tv_qiyehangye = null;
        target.tv_qiyejianjie = null;
        target.textView1 = null;
        target.et_qiyemingcheng = null;
        target.et_qiyedidian_xx = null;
        target.rl_yl_fabu = null;
        target.rl_yl_shanchu = null;
        target.rl_pic_edit = null;
        target.hlv_yl_pic_list = null;
        target.ll_yl_pic_list = null;
        target.set_resume_default_layout = null;
        target.delete_company_info = null;
        target.iv_xuanze = null;
        target.img_qq = null;
        target.img_weixin = null;
        target.img_xinlang = null;
        target.img_wechat_friend = null;
        target.img_qzone = null;
        target.rl_yl_pic_edit = null;
        target.tv_yl_qiyehangye = null;
        target.tv_yl_qiyexingzhi = null;
        target.tv_yl_qiyeguimo = null;
        target.tv_yl_gongsimingcheng = null;
        target.tv_qiyedidian = null;
        target.tv_yl_qiyedidian = null;
        target.tv_yl_qiyeguanwang = null;
        target.tv_yl_lianxiren = null;
        target.et_qiyeguanwang = null;
        target.et_lianxiren = null;
        target.mVLine = null;
        target.mlv_yl_tuwen = null;

        // Each stored view gets a null listener, which breaks the link from the view to the
        // captured activity. Then the stored reference itself is dropped.
        view2131298525.setOnClickListener(null);
        view2131298525 = null;
        view2131298494.setOnClickListener(null);
        view2131298494 = null;
        view2131298733.setOnClickListener(null);
        view2131298733 = null;
        view2131298083.setOnClickListener(null);
        view2131298083 = null;
        view2131298736.setOnClickListener(null);
        view2131298736 = null;
        view2131298731.setOnClickListener(null);
        view2131298731 = null;
        view2131298732.setOnClickListener(null);
        view2131298732 = null;
        view2131298969.setOnClickListener(null);
        view2131298969 = null;
        view2131298972.setOnClickListener(null);
        view2131298972 = null;
        view2131298711.setOnClickListener(null);
        view2131298711 = null;
        view2131299071.setOnClickListener(null);
        view2131299071 = null;
        view2131296630.setOnClickListener(null);
        view2131296630 = null;
        view2131297078.setOnClickListener(null);
        view2131297078 = null;
        view2131297089.setOnClickListener(null);
        view2131297089 = null;
        view2131297091.setOnClickListener(null);
        view2131297091 = null;
        view2131297090.setOnClickListener(null);
        view2131297090 = null;
        view2131297080.setOnClickListener(null);
        view2131297080 = null;
        view2131298971.setOnClickListener(null);
        view2131298971 = null;
        // rl_qiyedidian has no activity field, so removing this listener is the only cleanup it
        // gets.
        view2131298727.setOnClickListener(null);
        view2131298727 = null;
    }
}
