package com.fenvolix.tools.keyboard.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.faxian.bean.NiMingBean;
import com.fenvolix.tools.keyboard.back.KeyBordClickBack;

/**
 * 评论/回复输入栏和表情面板。
 * 参数 "hide bar's editText and btn"：2 表示使用页面自己的输入框（bindToOutSideEidtText），
 * 输入栏只留表情按钮；其他值显示本栏的输入框和发送按钮。
 * 3、5 是列表页：输入栏开始时收起，等列表项的评论打开。
 * 匿名头像按钮点击回调 click(128)，面板收起回调 click(129)。
 */
public class EmotionMainFragment extends Fragment {

    public static final String BAR_MODE = "hide bar's editText and btn";
    /** 打开匿名身份选择 */
    public static final int CLICK_NIMING = 128;
    /** 关闭匿名身份选择 */
    public static final int CLICK_NIMING_CLOSE = 129;

    private static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05",
            "\uD83D\uDE06", "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B", "\uD83D\uDE0D", "\uD83D\uDE18",
            "\uD83D\uDE1C", "\uD83D\uDE1D", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE31", "\uD83D\uDE20",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA", "\u2764", "\uD83C\uDF39"
    };

    private int barMode = 0;
    private KeyBordClickBack back;
    private View contentView;
    private EditText outSideEditText;

    private LinearLayout ll_bar;
    private ImageView iv_niming;
    private EditText et_emotion_bar;
    private ImageView iv_emotion;
    private Button btn_send;
    private GridView gv_emotion;

    private String hintText = "";
    private String normalText = "";
    private int maxLength = 0;
    private boolean barShow = true;
    private boolean hideNiMing = false;
    private boolean curNiMing = false;
    private NiMingBean curNiMingBean;

    public static <T extends EmotionMainFragment> T newInstance(Class<T> clazz, Bundle args) {
        try {
            T fragment = clazz.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            barMode = getArguments().getInt(BAR_MODE, 0);
        }
        if (barMode == 3 || barMode == 5) {
            barShow = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_emotion_main, container, false);
        ll_bar = (LinearLayout) root.findViewById(R.id.ll_emotion_bar);
        iv_niming = (ImageView) root.findViewById(R.id.iv_emotion_niming);
        et_emotion_bar = (EditText) root.findViewById(R.id.et_emotion_bar);
        iv_emotion = (ImageView) root.findViewById(R.id.iv_emotion);
        btn_send = (Button) root.findViewById(R.id.btn_emotion_send);
        gv_emotion = (GridView) root.findViewById(R.id.gv_emotion);

        if (barMode == 2) {
            et_emotion_bar.setVisibility(View.GONE);
            btn_send.setVisibility(View.GONE);
        }
        ((View) iv_niming.getParent()).setVisibility(hideNiMing ? View.GONE : View.VISIBLE);
        iv_niming.setSelected(curNiMing);
        ll_bar.setVisibility(barShow ? View.VISIBLE : View.GONE);
        et_emotion_bar.setHint(hintText);
        et_emotion_bar.setText(normalText);
        applyMaxLength();

        gv_emotion.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, EMOJIS));
        gv_emotion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EditText target = getTargetEditText();
                int start = Math.max(target.getSelectionStart(), 0);
                target.getText().insert(start, EMOJIS[position]);
            }
        });
        iv_emotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gv_emotion.getVisibility() == View.VISIBLE) {
                    gv_emotion.setVisibility(View.GONE);
                    showSoftInput(getTargetEditText());
                } else {
                    hideSoftInput(getTargetEditText());
                    gv_emotion.setVisibility(View.VISIBLE);
                }
            }
        });
        iv_niming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (back != null) {
                    back.click(CLICK_NIMING);
                }
            }
        });
        iv_niming.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (back != null) {
                    back.onPannelTouch(v, event);
                }
                return false;
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (back != null && !getText().trim().isEmpty()) {
                    back.send(getText());
                }
            }
        });
        et_emotion_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                normalText = s.toString();
                if (back != null) {
                    back.changeText(normalText);
                }
            }
        });
        et_emotion_bar.setFocusable(back == null || back.isEditTextCanFocus());
        return root;
    }

    private EditText getTargetEditText() {
        return outSideEditText != null ? outSideEditText : et_emotion_bar;
    }

    private void applyMaxLength() {
        if (et_emotion_bar != null && maxLength > 0) {
            et_emotion_bar.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    private void showSoftInput(View view) {
        if (view == null || getActivity() == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    private void hideSoftInput(View view) {
        if (view == null || getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 绑定表情面板上方的内容区，点内容区时收起面板
     */
    public void bindToContentView(View view) {
        contentView = view;
        if (contentView != null) {
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN && isShow()) {
                        hide(false);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 表情插入到页面自己的输入框
     */
    public void bindToOutSideEidtText(EditText editText) {
        outSideEditText = editText;
    }

    public void setBack(KeyBordClickBack back) {
        this.back = back;
    }

    /**
     * 输入框最多字数
     */
    public void setEditTextSize(int size) {
        maxLength = size;
        applyMaxLength();
    }

    public void setHintText(String hint) {
        hintText = hint;
        if (et_emotion_bar != null) {
            et_emotion_bar.setHint(hint);
        }
    }

    /**
     * 设置提示文字（有草稿时草稿覆盖提示）
     */
    public void setHintCGText(String hint) {
        setHintText(hint);
    }

    public void setNormalText(String text) {
        normalText = text == null ? "" : text;
        if (et_emotion_bar != null) {
            et_emotion_bar.setText(normalText);
            et_emotion_bar.setSelection(normalText.length());
        }
    }

    /**
     * 填入草稿
     */
    public void setCaogaoText(String text) {
        if (text != null && !text.isEmpty()) {
            setNormalText(text);
        }
    }

    public String getText() {
        return et_emotion_bar != null ? et_emotion_bar.getText().toString() : normalText;
    }

    /**
     * 输入栏获得焦点
     */
    public void reqestFoucs() {
        if (et_emotion_bar != null) {
            et_emotion_bar.requestFocus();
        }
    }

    /**
     * 显示输入栏（各页面打开输入栏时都传 false，参数不影响显示）
     */
    public void showLTBar(boolean show) {
        setLTBar(true);
    }

    private void setLTBar(boolean show) {
        barShow = show;
        if (ll_bar != null) {
            ll_bar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (back != null) {
            back.visbleBottom(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 显示输入栏并弹出键盘
     */
    public void showLTSoftKey(boolean show) {
        showLTBar(show);
        if (show) {
            showSoftInput(getTargetEditText());
        }
    }

    /**
     * 收起表情面板和键盘；withBar 为 true 时连输入栏一起收起
     */
    public void hide(boolean withBar) {
        if (gv_emotion != null) {
            gv_emotion.setVisibility(View.GONE);
        }
        hideSoftInput(getTargetEditText());
        if (withBar) {
            setLTBar(false);
        }
        if (back != null) {
            back.click(CLICK_NIMING_CLOSE);
        }
    }

    /**
     * 收起页面自己的输入框的键盘
     */
    public void hideOut(boolean hide) {
        if (hide) {
            hideSoftInput(outSideEditText);
        }
    }

    /**
     * 表情面板是否打开
     */
    public boolean isShow() {
        return gv_emotion != null && gv_emotion.getVisibility() == View.VISIBLE;
    }

    /**
     * 表情面板或输入栏是否打开
     */
    public boolean isShowWithLtBar() {
        return isShow() || (ll_bar != null && ll_bar.getVisibility() == View.VISIBLE);
    }

    public void setHideNiMing(boolean hide) {
        hideNiMing = hide;
        if (iv_niming != null) {
            ((View) iv_niming.getParent()).setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 设置当前发言身份："1" 匿名，其他实名
     */
    public void setCurNiMing(String isNiMing) {
        curNiMing = "1".equals(isNiMing);
        if (iv_niming != null) {
            iv_niming.setSelected(curNiMing);
        }
    }

    public void setCurNiMing_1(String isNiMing) {
        setCurNiMing(isNiMing);
    }

    /**
     * 设置当前发言身份及所用的匿名资料
     */
    public void setCurNiMingNew(String isNiMing, NiMingBean bean) {
        curNiMingBean = bean;
        setCurNiMing(isNiMing);
    }

    /**
     * 当前匿名资料：选过的优先，否则用登录时取得的默认匿名资料
     */
    public NiMingBean getNiMingBean() {
        if (curNiMingBean != null) {
            return curNiMingBean;
        }
        NiMingBean bean = new NiMingBean();
        bean.setNiMingName(Contentbean.user.getNm_name());
        bean.setNiMingAvatar(Contentbean.user.getNm_avatar());
        bean.setAnonymityPostionName(Contentbean.user.getNm_position());
        return bean;
    }
}
