/*
 * Checks that EnumUtil.getEnumValueOf reads a numeric string as an ordinal and other text as a
 * constant name. Ordinals out of range, such as -1 or 3, and null give null.
 */
package com.obnotix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class EnumUtilTest {
	enum Color { RED, GREEN, BLUE }

	@Test
	public void looksUpByIndexOrName() {
		assertEquals(Color.BLUE, EnumUtil.getEnumValueOf(Color.class, "2"));
		assertEquals(Color.GREEN, EnumUtil.getEnumValueOf(Color.class, "GREEN"));
		assertNull(EnumUtil.getEnumValueOf(Color.class, "-1"));
		assertNull(EnumUtil.getEnumValueOf(Color.class, "3"));
		assertNull(EnumUtil.getEnumValueOf(Color.class, null));
	}
}
