/*
 * Five public long constants, one per named serial category; the class has no behavior.
 */
package com.obnotix.utils;

public class SerialIdProvider {
	public static final long __SYS_ENTITY_SERIAL = 99000000L;
	public static final long __USER_ENTITY_SERIAL = 88000000L;
	public static final long __SERVICE_SERIAL = 77000000L;
	public static final long __CLIENT_SERIAL = 55000000L;
	public static final long __OBJECT_SERIAL = 66000000L;
}
