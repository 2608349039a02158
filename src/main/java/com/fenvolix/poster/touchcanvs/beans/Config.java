/*
 * Declares an empty type whose only use here is LabelItem's config field.
 */
package com.fenvolix.poster.touchcanvs.beans;

public class Config {
}
