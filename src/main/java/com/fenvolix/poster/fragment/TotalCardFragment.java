/*
 * Declares an empty class with no fields, methods or explicit superclass.
 */
package com.fenvolix.poster.fragment;

public class TotalCardFragment {
}
