/*
 * Maps a value to an enum constant: all-digit text is used as an index into values(), and any
 * other text is used as the constant name.
 */
package com.obnotix.utils;

import java.lang.reflect.Method;

public final class EnumUtil {
	public static Object getEnumValueOf(Class enumType, Object value) {
		if ((enumType == null) || (value == null))
			return null;
		try {
			if (isNumeric(value.toString())) {
				Method m = enumType.getMethod("values");
				Object[] result = (Object[]) m.invoke(enumType);
				// For example, "2" returns values()[2]. An index out of range, or a name that is
				// not a constant, is caught and returns null.
				return result[Integer.valueOf(value.toString()).intValue()];
			}

			return Enum.valueOf(enumType, value.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Scans from the last character backwards and returns true once every character is a digit.
	 * The empty string therefore counts as numeric, and "-1" does not.
	 */
	private static boolean isNumeric(String str) {
		int i = str.length();
		do {
			--i;
			if (i < 0)
				return true;
		} while (((str.charAt(i) >= '0') && (str.charAt(i) <= '9')));

		return false;
	}
}
