/*
 * Walks a class's superclass chain for reflection. It collects every declared field, private and
 * inherited ones included, and finds a declared method by exact name and parameter types, then
 * invokes it with access checks turned off.
 */
package com.obnotix.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reflection helpers for DefaultXmlParser: the fields of a class and its superclasses, and a
 * method call by name that reaches inherited and non-public methods.
 */
public abstract class Reflections {

	/**
	 * The fields declared by clazz and by each of its superclasses, the class's own first.
	 */
	public static List<Field> getAllFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			fields.addAll(Arrays.asList(c.getDeclaredFields()));
		}
		return fields;
	}

	/**
	 * Finds the method with this name and these parameter types on the object's class or a
	 * superclass, and invokes it with args.
	 */
	public static Object invokeMethod(Object object, String methodName,
			Class<?>[] parameterTypes, Object[] args) throws Exception {
		// Classes are tried from the object's own class upward, so a subclass's declaration wins.
		// A NoSuchMethodException only moves the search to the superclass.
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method method = c.getDeclaredMethod(methodName, parameterTypes);
				method.setAccessible(true);
				return method.invoke(object, args);
			} catch (NoSuchMethodException e) {
			}
		}
		// Reached only after no class up to Object declares the method.
		throw new NoSuchMethodException(object.getClass().getName() + "."
				+ methodName);
	}
}
