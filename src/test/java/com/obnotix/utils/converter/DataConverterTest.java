/*
 * Checks DataConverter's conversions: strings, epoch millis and Calendars to Date, strings to
 * booleans and numbers, and enums by ordinal or name. When a conversion fails, convertData returns
 * null while convertValue throws IllegalArgumentException, so the two are tested separately.
 */
package com.obnotix.utils.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DataConverterTest {
	public enum Level { LOW, HIGH }

	/**
	 * Expected dates are parsed in the JVM's default time zone, so they are equal only if the
	 * converter reads dates in that zone too.
	 */
	private static Date date(String pattern, String text) throws Exception {
		return new SimpleDateFormat(pattern).parse(text);
	}

	@Test
	public void convertsToDate() throws Exception {
		IDataConverter converter = new DataConverter();
		assertEquals(date("yyyy-MM-dd", "2026-01-02"), converter.convert("2026-01-02", Date.class));
		assertEquals(date("yyyy-MM-dd HH:mm:ss", "2026-01-02 10:20:30"),
				DataConverter.convertData("2026-01-02 10:20:30", Date.class));
		// A Long is read as milliseconds since the epoch: 1000 is one second after it.
		assertEquals(new Date(1000L), DataConverter.convertData(1000L, Date.class));
		Calendar calendar = Calendar.getInstance();
		assertEquals(calendar.getTime(), DataConverter.convertData(calendar, Date.class));
		assertNull(DataConverter.convertData("not a date", Date.class));
	}

	@Test
	public void convertsBooleansNumbersAndOtherTypes() {
		assertEquals(Boolean.TRUE, DataConverter.convertData("TRUE", boolean.class));
		// Only true, in any case, gives TRUE; yes gives FALSE rather than null.
		assertEquals(Boolean.FALSE, DataConverter.convertData("yes", Boolean.class));
		assertEquals(42L, DataConverter.convertData("42", Long.class));
		assertEquals(42, new DataConverter().convert("42", Integer.class));
		assertEquals(3.5, DataConverter.convertData("3.5", Double.class));
		String same = "same";
		// A value that already has the target type comes back as the same instance.
		assertSame(same, DataConverter.convertData(same, String.class));
		assertNull(DataConverter.convertData(null, Integer.class));
		assertNull(DataConverter.convertData("abc", Integer.class));
	}

	@Test
	public void convertValueHandlesEnumsDatesAndFailures() throws Exception {
		// The string 1 selects the constant with ordinal 1, which is HIGH.
		assertEquals(Level.HIGH, DataConverter.convertValue("1", Level.class));
		assertEquals(Level.LOW, DataConverter.convertValue("LOW", Level.class));
		assertEquals(date("yyyy-MM-dd HH:mm:ss", "2026-01-02 10:20:30"),
				DataConverter.convertValue("2026-01-02 10:20:30", Date.class));
		try {
			DataConverter.convertValue("not a date", Date.class);
			throw new AssertionError("expected IllegalArgumentException");
		} catch (IllegalArgumentException expected) {
		}
	}
}
