/*
 * Converts a value to a target type. Null input and values already of the target type are returned
 * directly. Date, Boolean, Long and Integer targets are handled here; anything else goes to
 * convertValue, which uses EnumUtil for enums and BeanUtils ConvertUtils otherwise. Any failure
 * inside convertData, including the IllegalArgumentException thrown by convertValue, ends in a
 * null result.
 */
package com.obnotix.utils.converter;

import com.obnotix.utils.EnumUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.DateConverter;

/**
 * <p>
 * 功能说明 数据转换工具
 * </p>
 * 
 * 
 */
public class DataConverter implements IDataConverter {
	/**
	 * One shared converter, configured once when the class loads, that accepts both date patterns.
	 */
	private static DateConverter dc = null;

	static {
		dc = new DateConverter();
		dc.setUseLocaleFormat(true);
		dc.setPatterns(new String[] { "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss" });
	}

	/**
	 * 转换相应的类型的对象
	 * 
	 * @param sourceData
	 *            源数据
	 * @param targetClass
	 *            要转换的类型
	 * @return
	 */
	public static Object convertData(Object sourceData, Class targetClass) {
		if (sourceData == null)
			return null;

		// targetClass must be non-null; this check runs outside the try block, so a null target
		// throws NullPointerException.
		if (targetClass.isAssignableFrom(sourceData.getClass()))
			return sourceData;
		try {
			if (Date.class.isAssignableFrom(targetClass)) {
				if ((sourceData instanceof Long)
						|| (sourceData instanceof Integer)
						|| (sourceData instanceof Short)) {
					// The number is read as milliseconds since the epoch; for example, Long 0
					// gives 1970-01-01T00:00Z.
					return new Date(Long.parseLong(sourceData.toString()));
				}

				if (sourceData instanceof Calendar) {
					return ((Calendar) sourceData).getTime();
				}

				if (sourceData instanceof String) {
					DateFormat convert = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

					try {
						// The longer pattern goes first: parsing can stop after a matching
						// prefix, so "yyyy-MM-dd" would take a full date-time and lose its time.
						return convert.parse((String) sourceData);
					} catch (ParseException e) {
						convert = new SimpleDateFormat("yyyy-MM-dd");
						try {
							return convert.parse((String) sourceData);
						} catch (ParseException e1) {
							return null;
						}
					}
				}

				// Any other source is parsed from its toString with the default locale's date
				// format.
				return DateFormat.getDateInstance()
						.parse(sourceData.toString());
			}

			if ((Boolean.class.isAssignableFrom(targetClass))
					|| (targetClass.getSimpleName().equalsIgnoreCase("boolean"))) {
				// parseBoolean is true only for "true" in any case; every other text gives false.
				return Boolean.valueOf(Boolean.parseBoolean(sourceData
						.toString()));
			}

			// Long.class is not assignable from long.class, so primitive long and int targets fall
			// through to convertValue.
			if (Long.class.isAssignableFrom(targetClass)) {
				return Long.valueOf(Long.parseLong(sourceData.toString()));
			}

			if (Integer.class.isAssignableFrom(targetClass)) {
				return Integer.valueOf(Integer.parseInt(sourceData.toString()));
			}

			return convertValue(sourceData, targetClass);
		} catch (Exception e) {
		}
		return null;
	}

	public static Object convertValue(Object value, Class<?> toType) {
		try {
			if ((value == null) || (toType == null)) {
				return null;
			}
			if (toType.isEnum()) {
				return EnumUtil.getEnumValueOf(toType, value);
			}
			// Registers on every call in the global ConvertUtils registry, which also changes Date
			// conversion for other ConvertUtils users.
			ConvertUtils.register(dc, Date.class);
			return ConvertUtils.convert(value, toType);
		} catch (Exception e) {
			throw convertToUncheckedException(e);
		}
	}

	/**
	 * Reflection-related exceptions get a fixed message; all others are wrapped as they are.
	 */
	public static IllegalArgumentException convertToUncheckedException(
			Exception e) {
		if (((e instanceof IllegalAccessException))
				|| ((e instanceof IllegalArgumentException))
				|| ((e instanceof NoSuchMethodException))) {
			return new IllegalArgumentException("Refelction Exception.", e);
		}

		return new IllegalArgumentException(e);
	}

	@Override
	public Object convert(Object sourceData, Class targetClass) {
		return convertData(sourceData, targetClass);
	}
}
