/*
 * Shared status and error string constants, plus a pair of methods that swap '@' and '#' for the
 * control characters 18 and 19 and back again.
 */
package com.obnotix.utils;

import java.util.Random;

public final class EjbUtil {
	public static Random random = new Random();
	public static final String m_strHttpDirctory = "d:\\";
	public static final String m_Error = "error";
	public static final String m_Success = "success";
	public static final String m_DatabaseName = "misd";
	public static final String m_DatabaseError = "error database";
	public static final String ERROR_TEMPTRIG = "Error TempTrig";
	public static final String m_Exist = "exist";
	public static final String m_UnExist = "unexist";
	public static final String m_PasswordEror = "Password Error";
	public static final String m_UserNameError = "User Error";
	public static final String m_RelateFail = "relate fail";
	public static final String m_ErrVersion = "error version";

	/**
	 * A null argument throws NullPointerException. Characters other than '@' and '#' pass through
	 * unchanged. For example, "a@b#" becomes "a", char 18, "b", char 19.
	 */
	public static String URLEncoder(String strName) throws Exception {
		StringBuffer strWork = new StringBuffer();
		int nLen = strName.length();
		for (int i = 0; i < nLen; ++i) {
			char c = strName.charAt(i);
			if (c == '@')
				c = 18;
			else if (c == '#') {
				c = 19;
			}
			strWork.append(c);
		}
		return strWork.toString();
	}

	/**
	 * Reverses URLEncoder. Input that already contained char 18 or 19 also comes back as '@' or
	 * '#', so the round trip is exact only for text without those characters.
	 */
	public static String URLDecoder(String strName) {
		StringBuffer strWork = new StringBuffer();
		int nLen = strName.length();
		for (int i = 0; i < nLen; ++i) {
			char c = strName.charAt(i);
			if (c == 18)
				strWork.append('@');
			else if (c == 19) {
				strWork.append('#');
			} else
				strWork.append(c);
		}
		return strWork.toString();
	}
}
