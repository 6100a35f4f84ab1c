package com.obnotix.utils.converter;

/**
 * <p>
 * 功能说明 对象转换器
 * </p>
 * 
 */
public interface IDataConverter {
	/**
	 * Converts sourcedata to targetClass. DataConverter returns null when it cannot.
	 */
	public Object convert(Object sourcedata, Class<?> targetClass);
}
