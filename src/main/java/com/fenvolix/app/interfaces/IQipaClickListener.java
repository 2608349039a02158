/*
 * Callback interface with one method that takes a single int argument.
 */
package com.fenvolix.app.interfaces;

public interface IQipaClickListener {
	public void click(int what);
}
