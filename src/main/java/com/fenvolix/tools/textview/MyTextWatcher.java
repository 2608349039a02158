/*
 * Keeps a map from integer keys to views and records the text as it stood just before each change.
 * Subclasses still supply afterTextChanged, where getPreInput gives the old text and getView the
 * view registered for a key.
 */
package com.fenvolix.tools.textview;

import android.text.TextWatcher;
import android.view.View;

import java.util.Hashtable;

public abstract class MyTextWatcher implements TextWatcher {

	/**
	 * Hashtable rejects null values, so addView with a null view throws NullPointerException.
	 */
	private Hashtable<Integer, View> curTextWatcher = new Hashtable<Integer,View>();

	/**
	 * Stays null until beforeTextChanged first runs.
	 */
	private String preInput;

	/**
	 * 有Text发生变化的控件添加进来
	 * 
	 * @param keyId
	 *            里面itemlayout的key id
	 * @param v
	 */
	public void addView(int keyId, View v) {
		curTextWatcher.put(keyId, v);
	}

	/**
	 * 得到ItemLayout里面的控件
	 * 
	 * @param key
	 * @return
	 */
	public View getView(int key) {
		// An empty map yields null either way, so the size check only skips the lookup.
		if (curTextWatcher.size() > 0) {
			return curTextWatcher.get(key);
		} else {
			return null;
		}
	}

	public void clear() {
		curTextWatcher.clear();
	}

	/**
	 * Removing a key that was never added changes nothing.
	 */
	public void remoMove(int keyID) {
		curTextWatcher.remove(keyID);
	}


	@Override
	public void beforeTextChanged(CharSequence charSequence, int start,
			int count, int after) {
		// 记录输入的内容
		preInput = charSequence.toString();
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before,
			int count) {
	}

	public String getPreInput() {
		return preInput;
	}
}
