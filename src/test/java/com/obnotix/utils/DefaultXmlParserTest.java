/*
 * Checks DefaultXmlParser against parser.xml under the /config root. It covers reading attributes
 * and values, filtering children by an attribute map, reading one setting, reading key/value
 * pairs, and building beans and bean trees by reflection. setUp gives each test a new parser, so
 * no state carries over between tests.
 */
package com.obnotix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;
import org.junit.Before;
import org.junit.Test;

public class DefaultXmlParserTest {
	private static final String FILE = "src/test/resources/parser.xml";
	private DefaultXmlParser parser;

	public static class Entity {
		private long id;
		public long getId() { return id; }
		public void setId(long id) { this.id = id; }
	}

	/**
	 * User inherits id from Entity, so the bean tests prove that fields declared on a superclass
	 * are filled too.
	 */
	public static class User extends Entity {
		private String name;
		private int age;
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getAge() { return age; }
		public void setAge(int age) { this.age = age; }
	}

	/**
	 * Menu refers to its own type through parent, which getTreeObjects fills from the nesting of
	 * the XML.
	 */
	public static class Menu {
		private String name;
		private Menu parent;
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public Menu getParent() { return parent; }
		public void setParent(Menu parent) { this.parent = parent; }
	}

	@Before
	public void setUp() {
		parser = new DefaultXmlParser();
		parser.setXmlFile(FILE);
		parser.setRootName("/config");
	}

	private static Map<String, Object> filter(String name, Object value) {
		Map<String, Object> filter = new HashMap<String, Object>();
		filter.put(name, value);
		return filter;
	}

	@Test
	public void readsAttributesUnderRoot() {
		// The root set as /config comes back with a trailing slash added.
		assertEquals("/config/", parser.getRootName());
		Map<String, String> db = parser.getAttributes("db");
		assertEquals("jdbc:b", db.get("url"));
		assertEquals("sa", db.get("user"));
		assertEquals("sa", parser.getAttributeValue("db", "user"));
		// A missing attribute gives null here, while getSetting gives an empty string.
		assertNull(parser.getAttributeValue("db", "password"));
		// The value skipped is in this flat list but is not among the two pairs that getProperties
		// finds below.
		assertEquals(Arrays.asList("host", "localhost", "port", "80", "skipped"), parser.getValues("prop"));
	}

	@Test
	public void filtersChildren() {
		// A null filter keeps every db child, and the fixture has two.
		assertEquals(2, parser.getChildren("db", null).size());
		List<Element> matched = parser.getChildren("db", filter("url", "jdbc:a"));
		assertEquals(1, matched.size());
		assertEquals("sa", matched.get(0).attributeValue("user"));
		Map<String, Object> both = filter("url", "jdbc:b");
		both.put("user", "sa");
		// An element is kept only when every filter entry matches.
		assertTrue(parser.getChildren("db", both).isEmpty());
		// A non-String filter value is expected to match no element here.
		assertTrue(parser.getChildren("db", filter("user", 1)).isEmpty());
	}

	@Test
	public void readsOneSetting() {
		// getSetting takes a full path instead of the root. The attribute name URL in upper case
		// still reads url, and with no filter the result is jdbc:a.
		assertEquals("jdbc:a", DefaultXmlParser.getSetting(FILE, "/config/db", "URL", null));
		assertEquals("jdbc:b", DefaultXmlParser.getSetting(FILE, "/config/db", "url", filter("url", "jdbc:b")));
		assertEquals("", DefaultXmlParser.getSetting(FILE, "/config/db", "password", null));
	}

	@Test
	public void readsNameValuePairs() {
		// The attribute named key gives each map key, and the attribute named value gives its
		// value.
		Map<Object, Object> props = parser.getProperties(parser.getChildren("prop", null), "key", "value");
		assertEquals(2, props.size());
		assertEquals("localhost", props.get("host"));
		assertEquals("80", props.get("port"));
	}

	@Test
	public void buildsBeansWithInheritedFields() {
		List<User> users = parser.getObjects("user", User.class);
		assertEquals(2, users.size());
		assertEquals("bob", users.get(1).getName());
		assertEquals(41, users.get(1).getAge());
		// The id 8 can only come from walking the inherited fields of Entity.
		assertEquals(8L, users.get(1).getId());
		assertEquals("ann", parser.getObject("user", User.class).getName());
		// With no matching elements, getObjects gives an empty list and getObject gives null.
		assertTrue(parser.getObjects("nobody", User.class).isEmpty());
		assertNull(parser.getObject("nobody", User.class));
	}

	@Test
	public void flattensBeanTreeWithParents() {
		// Nested menus are flattened depth-first with each parent before its children: top, child,
		// leaf, then the next top-level menu, second.
		List<Menu> menus = parser.getTreeObjects("menu", Menu.class);
		assertEquals(4, menus.size());
		String[] names = { "top", "child", "leaf", "second" };
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], menus.get(i).getName());
		assertNull(menus.get(0).getParent());
		// Parents are the same instances as the list entries, hence assertSame.
		assertSame(menus.get(0), menus.get(1).getParent());
		assertSame(menus.get(1), menus.get(2).getParent());
		assertNull(menus.get(3).getParent());
	}
}
