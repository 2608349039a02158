/*
 * Declares an empty public class with no members at all.
 */
package com.fenvolix.app.util;

public class EditAlertDialogUtil {
}
