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

	@Test
	public void substitutesAtAndHashBothWays() throws Exception {
		assertEquals("a\u0012b\u0013c", EjbUtil.URLEncoder("a@b#c"));
		assertEquals("a@b#c", EjbUtil.URLDecoder("a\u0012b\u0013c"));
	}
}
