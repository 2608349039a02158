/*
 * Supplies the palette for the font colour list. getColors returns 40 ColorItem entries, each
 * wrapping one colour resource from font_c1 through font_c40 in that order, so index 0 holds
 * font_c1 and index 39 holds font_c40. The ids stay resource ids here. They become actual colours
 * only when an adapter binds them; ColorAdapter does this through Resources.getColor.
 */
package com.fenvolix.poster.touchcanvs;

import com.fenvolix.app.activity.R;
import com.fenvolix.poster.touchcanvs.beans.ColorItem;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    /**
     * Builds a new ArrayList on every call, so a caller may reorder or edit the result without
     * affecting other callers. The order of the add calls below is the order the colours appear in
     * any list bound to it.
     */
    public static List<ColorItem> getColors() {
        List<ColorItem> colors = new ArrayList<ColorItem>();
        colors.add(new ColorItem(R.color.font_c1));
        colors.add(new ColorItem(R.color.font_c2));
        colors.add(new ColorItem(R.color.font_c3));
        colors.add(new ColorItem(R.color.font_c4));
        colors.add(new ColorItem(R.color.font_c5));
        colors.add(new ColorItem(R.color.font_c6));
        colors.add(new ColorItem(R.color.font_c7));
        colors.add(new ColorItem(R.color.font_c8));
        colors.add(new ColorItem(R.color.font_c9));
        colors.add(new ColorItem(R.color.font_c10));
        colors.add(new ColorItem(R.color.font_c11));
        colors.add(new ColorItem(R.color.font_c12));
        colors.add(new ColorItem(R.color.font_c13));
        colors.add(new ColorItem(R.color.font_c14));
        colors.add(new ColorItem(R.color.font_c15));
        colors.add(new ColorItem(R.color.font_c16));
        colors.add(new ColorItem(R.color.font_c17));
        colors.add(new ColorItem(R.color.font_c18));
        colors.add(new ColorItem(R.color.font_c19));
        colors.add(new ColorItem(R.color.font_c20));
        colors.add(new ColorItem(R.color.font_c21));
        colors.add(new ColorItem(R.color.font_c22));
        colors.add(new ColorItem(R.color.font_c23));
        colors.add(new ColorItem(R.color.font_c24));
        colors.add(new ColorItem(R.color.font_c25));
        colors.add(new ColorItem(R.color.font_c26));
        colors.add(new ColorItem(R.color.font_c27));
        colors.add(new ColorItem(R.color.font_c28));
        colors.add(new ColorItem(R.color.font_c29));
        colors.add(new ColorItem(R.color.font_c30));
        colors.add(new ColorItem(R.color.font_c31));
        colors.add(new ColorItem(R.color.font_c32));
        colors.add(new ColorItem(R.color.font_c33));
        colors.add(new ColorItem(R.color.font_c34));
        colors.add(new ColorItem(R.color.font_c35));
        colors.add(new ColorItem(R.color.font_c36));
        colors.add(new ColorItem(R.color.font_c37));
        colors.add(new ColorItem(R.color.font_c38));
        colors.add(new ColorItem(R.color.font_c39));
        colors.add(new ColorItem(R.color.font_c40));

        return colors;
    }
}
