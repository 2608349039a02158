/*
 * A digit-only code input, capped at CODE_LENGTH characters, that tells a registered listener when
 * the text gets shorter or reaches full length. The constructor sets the input type and the length
 * filter, then attaches one watcher. That watcher compares each new length with lastLength, so
 * which event fires depends on the previous edit. The listener may be set at any time because it
 * is null-checked on every change.
 */
package com.fenvolix.app.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 验证码输入框：限 4 位数字，输满时回调 inputComplete，删除时回调 deleteContent
 */
public class IdentifyingCodeView extends EditText {

    private static final int CODE_LENGTH = 4;

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    private InputCompleteListener inputCompleteListener;
    /**
     * Holds the length after the previous edit. It is updated even when no listener is set, so a
     * listener added later still detects shrinking correctly.
     */
    private int lastLength = 0;

    public IdentifyingCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                if (inputCompleteListener != null) {
                    // Shrinking is checked first. Going from 4 to 3 fires deleteContent, going
                    // from 3 to 4 fires inputComplete, and replacing 4 characters with 4 others
                    // fires inputComplete again.
                    if (length < lastLength) {
                        inputCompleteListener.deleteContent();
                    } else if (length == CODE_LENGTH) {
                        inputCompleteListener.inputComplete();
                    }
                }
                lastLength = length;
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    /**
     * 已输入的验证码
     */
    public String getTextContent() {
        return getText().toString();
    }
}
