/*
 * Picks how many lines a TextView should show, starting past a default count and stopping at the
 * first two neighbouring lines that contain no link-like text. hasLink does the detection with
 * regular expressions for digits, e-mail addresses and web addresses.
 */
package com.fenvolix.tools.textview;

import android.text.Layout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextViewUtils {
	public static int getRelayMaxLines(TextView textView, int dufaultLines) {
		int lines = dufaultLines + 1;// 从默认行数之后开始检查
		Layout layout = textView.getLayout();

		String text = textView.getText().toString();
		int start = 0, end;
		for (int i = 0; i < textView.getLineCount(); i++) {
			end = layout.getLineEnd(i);
			String temp = text.substring(start, end);
			if (i >= lines) {
				if (!hasLink(temp)) {// 本行不含链接
					if (i == textView.getLineCount()) {
						return i;
					} else {// 再查看下一行
						String rel;
						try {
							// If line i is the last one, getLineEnd(i + 1) fails, and line i
							// becomes the result.
							rel = text.substring(layout.getLineEnd(i), layout
									.getLineEnd(i + 1));// 取下一行
						} catch (Exception e) {// 取不到下一行时返回当前行号
							return i;
						}
						if (!hasLink(rel)) {// 下一行也不含链接
							return ++i;
						} else {
							// 下一行含链接，接着查看后面的行
						}
					}
				}
			}
			start = end;
		}
		// If no pair of link-free lines is found, the result is the default plus two.
		return ++lines;
	}

	public static boolean hasLink(String str) {
		// 分别设置正则表达式
		Pattern pPhone = Pattern.compile("[0-9]\\d{3}");// 电话号码
		Pattern pEmail = Pattern
				.compile("[a-zA-Z_]{1,}[0-9]{0,}@(([a-zA-z0-9]-*){1,}\\.){1,3}[a-zA-z\\-]{1,}$");// e-mail
		Pattern pNet = Pattern.compile("([\\w-]+\\.)+[\\w-]+(/[\\w-./?%&=]*)?$");// 网址
		Pattern pNet1 = Pattern.compile("([\\w-]+\\.)+[\\w-]+(/[\\w-./?%&=]*)?$");// 网址

		// 用上述的正则表达式得到 Matcher对象
		Matcher mPhone = pPhone.matcher(str);
		Matcher mEmail = pEmail.matcher(str);
		Matcher mNet = pNet.matcher(str);
		Matcher mNet1 = pNet1.matcher(str);
		// 依次查找，找到任意一个则返回true，否则false
		boolean isFind = false;
		// 对输入的内容进行匹配，判断是否有手机号，邮箱，网址等
		if (mPhone.find()) {
			isFind = true;
		} else if (mEmail.find()) {
			isFind = true;
		} else if (mNet.find()) {
			isFind = true;
		} else if (mNet1.find()) {
			isFind = true;
		}
		return isFind;
	}
}
