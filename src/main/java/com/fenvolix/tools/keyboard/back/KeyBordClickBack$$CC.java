/*
 * Static form of isEditTextCanFocus that returns true for any callback.
 */
package com.fenvolix.tools.keyboard.back;

public abstract class KeyBordClickBack$$CC {
    public static boolean isEditTextCanFocus(
            KeyBordClickBack _this) {
        return true;
    }
}
