/*
 * Loads jndi.properties from the classpath once, when the class initializes, into a shared
 * Properties. getEJB builds an InitialContext from those properties for each lookup, while
 * lookupLocalObject uses the default InitialContext.
 */
package com.obnotix.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public abstract class JNDIUtil {
	private static Context initial;
	private static Properties environment = new Properties();

	static {
		try (InputStream inStream = JNDIUtil.class.getClassLoader()
				.getResourceAsStream("jndi.properties")) {
			if (inStream != null)
				environment.load(inStream);
			else
				new Exception("Not Found jndi.properties");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static <T> T getEJB(String jndiName) throws NamingException {
		initial = new InitialContext(getEnvironment());
		// The cast is unchecked, so a wrong type surfaces as ClassCastException where the caller
		// assigns the result.
		return (T) initial.lookup(jndiName);
	}

	public static <T> T lookupLocalObject(String jndiName)
			throws NamingException {
		Context initial = new InitialContext();
		return (T) initial.lookup(jndiName);
	}

	/**
	 * Returns the shared Properties object itself, so changes made to it affect later getEJB
	 * calls.
	 */
	public static Properties getEnvironment() {
		return environment;
	}
}
