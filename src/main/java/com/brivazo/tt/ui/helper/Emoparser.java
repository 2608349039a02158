/*
 * Turns chat text into a SpannableString in which each known emoticon code is drawn as a larger
 * emoji by a replacement span, while the characters of the text stay unchanged. A regex finds
 * bracketed codes, and a map built once in the private constructor turns each code into its emoji
 * string. Unknown codes get no span, so they show as typed. One shared instance is made lazily
 * under the class lock.
 */
package com.brivazo.tt.ui.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情解析：消息里的表情码([微笑]等)在原位置画成表情，文字长度不变；不认识的码原样显示
 */
public class Emoparser {
    private static Emoparser instance = null;
    /**
     * Matches a pair of square brackets holding one to four characters that are not brackets, e.g.
     * "[OK]". Each match is then checked against the map, so the pattern only limits what is
     * looked up.
     */
    private static final Pattern EMO_PATTERN = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");
    private final Map<String, String> emoMap = new HashMap<String, String>();

    public static synchronized Emoparser getInstance(Context context) {
        if (instance == null) {
            instance = new Emoparser();
        }
        return instance;
    }

    private Emoparser() {
        String[][] emos = {
                {"[微笑]", "\uD83D\uDE42"}, {"[大笑]", "\uD83D\uDE04"}, {"[哭]", "\uD83D\uDE2D"},
                {"[害羞]", "\uD83D\uDE0A"}, {"[惊讶]", "\uD83D\uDE2E"}, {"[生气]", "\uD83D\uDE20"},
                {"[调皮]", "\uD83D\uDE1C"}, {"[得意]", "\uD83D\uDE0E"}, {"[流汗]", "\uD83D\uDE13"},
                {"[难过]", "\uD83D\uDE1E"}, {"[爱心]", "\u2764"}, {"[强]", "\uD83D\uDC4D"},
                {"[握手]", "\uD83E\uDD1D"}, {"[OK]", "\uD83D\uDC4C"}, {"[玫瑰]", "\uD83C\uDF39"},
        };
        for (String[] e : emos) {
            emoMap.put(e[0], e[1]);
        }
    }

    /**
     * scale 是表情相对字号的大小（例如 0.5 表示字号的一半再加字号，即 1.5 倍）
     */
    public SpannableString emoCharsequence(String text, float scale) {
        // Null text becomes an empty string, so the method always returns a non-null result.
        SpannableString ss = new SpannableString(text == null ? "" : text);
        Matcher m = EMO_PATTERN.matcher(ss);
        while (m.find()) {
            String emo = emoMap.get(m.group());
            if (emo != null) {
                // The span covers the whole code, e.g. four characters for "[OK]", so it replaces
                // the code on screen without changing the string. The size factor is 1 + scale,
                // e.g. 0.3 gives 1.3 times the font size.
                ss.setSpan(new EmoSpan(emo, 1 + scale), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /** 把表情码画成一个放大的表情字符 */
    private static class EmoSpan extends ReplacementSpan {
        private final String emo;
        private final float size;

        EmoSpan(String emo, float size) {
            this.emo = emo;
            this.size = size;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Copies the paint so the enlarged text size does not leak into the paint used for the
            // rest of the line. The width reported here must match what draw uses, or the text
            // after the emoji would overlap it or leave a gap.
            Paint p = new Paint(paint);
            p.setTextSize(paint.getTextSize() * size);
            return (int) Math.ceil(p.measureText(emo));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                         Paint paint) {
            Paint p = new Paint(paint);
            p.setTextSize(paint.getTextSize() * size);
            canvas.drawText(emo, x, y, p);
        }
    }
}
