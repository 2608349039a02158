/*
 * Orders usage records by open count, highest first, through one shared instance.
 */
package com.core.analyze;

import java.util.Comparator;

/**
 * @ClassName UsageDataComparator
 * @Description UsageData比较器
 */
public class UsageDataComparator implements Comparator<UsageData> {
    private static UsageDataComparator comparator = new UsageDataComparator();

    public static UsageDataComparator getInstance() {
        return comparator;
    }

    @Override
    public int compare(UsageData pageUseData1, UsageData pageUseData2) {
        // Reversed subtraction: counts 5 and 3 give 3 - 5 = -2, so 5 sorts first.
        return pageUseData2.times - pageUseData1.times;
    }
}
