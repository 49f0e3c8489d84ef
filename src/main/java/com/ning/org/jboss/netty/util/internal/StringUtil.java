package com.ning.org.jboss.netty.util.internal;

import java.util.ArrayList;
import java.util.List;

public final class StringUtil {

	private static final String EMPTY_STRING = "";

	private StringUtil() {
	}

	/**
	 * Splits the given string on a single char
	 *
	 */
	public static String[] split(String value, char delim) {
		// Consecutive delimiters give an empty element each. For example, "a,,b" on ',' gives
		// ["a", "", "b"].
		final int end = value.length();
		final List<String> res = new ArrayList<String>();

		int start = 0;
		for (int i = 0; i < end; i++) {
			if (value.charAt(i) == delim) {
				if (start == i) {
					res.add(EMPTY_STRING);
				} else {
					res.add(value.substring(start, i));
				}
				start = i + 1;
			}
		}

		// start only moves past 0 when a delimiter is seen, so 0 here means none was found. An
		// empty value then gives [""], not an empty array.
		if (start == 0) { // If no delimiter was found in the value

			res.add(value);

		} else {

			if (start != end) {
				// Add the last element if it's not empty.
				res.add(value.substring(start, end));
			} else {

				// Truncate trailing empty elements.
				for (int i = res.size() - 1; i >= 0; i--) {
					if (res.get(i).length() == 0) {
						res.remove(i);
					} else {
						break;
					}
				}
			}

		}

		return res.toArray(new String[res.size()]);
	}
}
