package com.obnotix.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EjbUtilTest {
	@Test
	public void substitutesAtAndHashBothWays() throws Exception {
		assertEquals("a\u0012b\u0013c", EjbUtil.URLEncoder("a@b#c"));
		// Decoding the encoder's expected output must give back the original "a@b#c".
		assertEquals("a@b#c", EjbUtil.URLDecoder("a\u0012b\u0013c"));
	}
}
