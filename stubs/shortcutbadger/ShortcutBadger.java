/*
 * Stand-in for ShortcutBadger (the launcher icon's unread badge; the real library's package is
 * me.leolin.shortcutbadger). There is no launcher here, so no badge is shown and applyCount
 * answers false (not supported).
 */
package shortcutbadger;

import android.content.Context;

public final class ShortcutBadger {
    private ShortcutBadger() {
    }

    public static boolean applyCount(Context context, int badgeCount) {
        return false;
    }
}
