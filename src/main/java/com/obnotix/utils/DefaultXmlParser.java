/*
 * Loads an XML file once and answers queries against it by joining rootName and nodeName into a
 * path and evaluating it with dom4j's selectNodes. The matched elements are returned in one of
 * several forms: attribute maps, attribute-value lists, elements filtered by attribute values, or
 * beans whose fields are filled from same-named attributes. Callers must set xmlFile before the
 * first query, because getDocument parses lazily and caches the result. rootName starts empty, so
 * a nodeName is used as given until setRootName adds a prefix.
 */
package com.obnotix.utils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class DefaultXmlParser implements Serializable {
	private static final long serialVersionUID = 1L;
	private String xmlFile;
	private String rootName = "";
	private Document xmlDoc;

	public Document getDocument() {
		// Parsing happens once, on first use, and the document is then cached. A missing or malformed
		// file throws IllegalArgumentException and leaves xmlDoc null, so the next call parses again.
		if (this.xmlDoc == null)
			try {
				SAXReader reader = new SAXReader();
				// do not resolve external entities
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				this.xmlDoc = reader.read(this.xmlFile);
			} catch (DocumentException exDocu) {
				throw new IllegalArgumentException(exDocu);
			} catch (SAXException exSax) {
				exSax.printStackTrace();
			}
		return this.xmlDoc;
	}

	/**
	 * Merges the attributes of every matching element into one map, so a name repeated across
	 * elements keeps the value seen last; for example, <a x="1"/><a x="2"/> yields x=2.
	 */
	public Map<String, String> getAttributes(String nodeName) {
		List list = getDocument().selectNodes(
				this.rootName + nodeName);
		Map<String, String> map = new HashMap<String, String>();
		for (Iterator i = list.iterator(); i.hasNext();) {
			Element element = (Element) i.next();
			for (int j = 0; j < element.attributeCount(); j++) {
				Attribute attr = element.attribute(j);
				map.put(attr.getName(), attr.getValue());
			}
		}
		return map;
	}

	public List<Element> getChildren(String nodeName, Map<String, Object> filter) {
		List<Element> children = getDocument().selectNodes(
				this.rootName + nodeName);
		// With no filter, the list from selectNodes is returned as it is, without copying.
		if ((filter == null) || (filter.isEmpty()))
			return children;

		List<Element> filteredList = new LinkedList<Element>();
		for (Element element : children) {
			if (isMatch(element, filter)) {
				filteredList.add(element);
			}
		}
		return filteredList;
	}

	/**
	 * Every filter entry must match; a missing attribute fails the match. Values are compared with
	 * String.equals, so a non-String filter value such as Integer 1 never matches the attribute
	 * "1".
	 */
	private boolean isMatch(Element element, Map<String, Object> filter) {
		Set<Map.Entry<String, Object>> filterSet = filter.entrySet();

		for (Map.Entry<String, Object> e : filterSet) {
			String value = element.attributeValue(e.getKey());
			if ((value == null) || (!(value.equals(e.getValue())))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Collects every attribute value of every matching element in order, keeping duplicates and
	 * dropping the attribute names.
	 */
	public List<String> getValues(String nodeName) {
		List list = getDocument().selectNodes(
				this.rootName + nodeName);
		List<String> results = new ArrayList<String>();
		for (Iterator i = list.iterator(); i.hasNext();) {
			Element element = (Element) i.next();
			for (int j = 0; j < element.attributeCount(); j++) {
				Attribute attr = element.attribute(j);
				results.add(attr.getValue());
			}
		}
		return results;
	}

	/**
	 * Uses the merged map from getAttributes, so with several matches the last element's value
	 * wins; returns null when no element has the attribute.
	 */
	public String getAttributeValue(String nodeName, String attrName) {
		Map<String, String> map = getAttributes(nodeName);
		return map.get(attrName);
	}

	public String getRootName() {
		return this.rootName;
	}

	/**
	 * rootName must be non-null. A trailing slash is added when missing, so "config" followed by
	 * nodeName "db" gives the path "config/db".
	 */
	public void setRootName(String rootName) {
		this.rootName = rootName;
		if (!(this.rootName.endsWith("/")))
			this.rootName = this.rootName + "/";
	}

	public String getXmlFile() {
		return this.xmlFile;
	}

	public void setXmlFile(String xmlFile) {
		this.xmlFile = xmlFile;
	}

	/**
	 * Builds a fresh parser on each call, so the file is parsed every time and no root prefix is
	 * applied. Returns the first attribute whose name matches attrName ignoring case, searching
	 * across the filtered elements, or "" if none matches.
	 */
	public static String getSetting(String xmlFile, String nodeName,
			String attrName, Map<String, Object> filter) {
		DefaultXmlParser parser = new DefaultXmlParser();
		parser.setXmlFile(xmlFile);
		List<Element> elements = parser.getChildren(nodeName, filter);
		for (Element e : elements) {
			for (int i = 0; i < e.attributeCount(); i++) {
				Attribute a = e.attribute(i);

				if (a.getName().equalsIgnoreCase(attrName))
					return a.getValue();
			}
		}
		return "";
	}

	/**
	 * Turns each element into one entry: the value of attrProp becomes the key and the value of
	 * attrValue becomes the value, with names matched ignoring case. For example, <p name="a"
	 * value="b"/> with ("name", "value") gives a=b. An element without attrProp is skipped, and an
	 * element without attrValue maps to null.
	 */
	public Map<Object, Object> getProperties(List<Element> elements,
			String attrProp, String attrValue) {
		Map<Object, Object> props = new HashMap<Object, Object>();
		for (Element e : elements) {
			String propName = null;
			String propValue = null;
			for (int i = 0; i < e.attributeCount(); i++) {
				Attribute a = e.attribute(i);
				if (a.getName().equalsIgnoreCase(attrProp))
					propName = a.getValue();
				else if (a.getName().equalsIgnoreCase(attrValue)) {
					propValue = a.getValue();
				}
			}
			if (propName != null) {
				props.put(propName, propValue);
			}
		}
		return props;
	}

	public <T> T getObject(String nodeName, Class<T> clazz) {
		List<Element> elements = getChildren(nodeName, null);
		List<T> objects = getObjects(elements, clazz);
		// Returns the bean built from the first matching element, or null if no bean could be
		// built.
		return objects.isEmpty() ? null : objects.get(0);
	}

	public <T> List<T> getObjects(String nodeName, Class<T> clazz) {
		List<Element> elements = getChildren(nodeName, null);
		return getObjects(elements, clazz);
	}

	/**
	 * The class needs an accessible no-argument constructor. Each listed field is set only from an
	 * attribute with exactly the field's name, and BeanUtils converts the string value. If
	 * instantiating or setting fails, the stack trace is printed and that element produces no
	 * bean.
	 */
	private <T> List<T> getObjects(List<Element> elements, Class<T> clazz) {
		if ((elements == null) || (elements.size() == 0)) {
			return new ArrayList<T>();
		}

		List<T> objects = new ArrayList<T>();
		List<Field> fields = Reflections.getAllFields(clazz);

		for (Element e : elements) {
			try {
				T bean = clazz.newInstance();
				for (Field field : fields) {
					Attribute attr = e.attribute(field.getName());

					if (attr != null)
						BeanUtils.setProperty(bean, field.getName(),
								attr.getValue());
				}
				objects.add(bean);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}
		return objects;
	}

	/**
	 * Flattens the tree depth-first: each object is added before its descendants, and top-level
	 * objects receive setParent(null).
	 */
	public <T, PK> List<T> getTreeObjects(String nodeName, Class<T> clazz) {
		List<T> retObjects = new ArrayList<T>();
		List<Element> elements = getChildren(nodeName, null);
		getTreeObjects(elements, nodeName, clazz, null, retObjects);
		return retObjects;
	}

	private <T, PK> void getTreeObjects(List<Element> elements,
			String nodeName, Class<T> clazz, Object parent, List<T> retObjects) {
		for (int i = 0; i < elements.size(); i++) {
			// One element at a time, so a skipped bean takes only its own subtree with it.
			List<T> resources = getObjects(elements.subList(i, i + 1), clazz);
			if (resources.isEmpty())
				continue;
			T object = resources.get(0);
			try {
				// The bean needs a setParent method taking clazz. If the call fails, the error is
				// printed and the object is still added, just without a parent link.
				Reflections.invokeMethod(object, "setParent",
						new Class[] { clazz }, new Object[] { parent });
			} catch (Exception e) {
				e.printStackTrace();
			}
			retObjects.add(object);
			// nodeCount also counts text nodes, so an element holding only whitespace recurses
			// into an empty child list, which does nothing.
			if (elements.get(i).nodeCount() > 0) {
				Element element = elements.get(i);
				// Recurses into all child elements whatever their name; nodeName is passed along
				// unchanged.
				getTreeObjects(element.elements(), nodeName, clazz, object,
						retObjects);
			}
		}
	}
}
