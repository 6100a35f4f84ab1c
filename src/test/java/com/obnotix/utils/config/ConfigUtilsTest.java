/*
 * Checks ConfigUtils.getIniConfig reading one section by path, by File and by lines already split.
 * It also checks the null result for blank arguments and the empty result for a file that cannot
 * be read.
 */
package com.obnotix.utils.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

public class ConfigUtilsTest {
	/**
	 * Section names match with any case and with or without brackets. A value keeps everything
	 * after the first =, keys and values are trimmed, and the blank line and the noequals line are
	 * dropped, which leaves two entries in DB.
	 */
	private static final String INI = "[other]\r\nurl=x\r\n[DB]\r\nurl=a=b\r\n user = sa \r\n\r\nnoequals\r\n[next]\r\nz=1\r\n";

	private static void assertDbSection(Properties p) {
		assertEquals(2, p.size());
		assertEquals("a=b", p.getProperty("url"));
		assertEquals("sa", p.getProperty("user"));
	}

	@Test
	public void readsSectionByPathFileAndLines() throws Exception {
		File file = File.createTempFile("config", ".ini");
		file.deleteOnExit();
		Files.write(file.toPath(), INI.getBytes("UTF-8"));
		assertDbSection(ConfigUtils.getIniConfig(file.getPath(), "db"));
		assertDbSection(ConfigUtils.getIniConfig(file, "[db]"));
		// Splitting on \n leaves a \r at the end of each line, and it must be trimmed for the
		// values to match.
		assertDbSection(ConfigUtils.getIniConfig(INI.split("\n"), "Db"));
		assertTrue(ConfigUtils.getIniConfig(file, "absent").isEmpty());
	}

	@Test
	public void blankArgumentsGiveNullAndUnreadableFileGivesEmpty() {
		assertNull(ConfigUtils.getIniConfig(" ", "db"));
		assertNull(ConfigUtils.getIniConfig("config.ini", " "));
		assertNull(ConfigUtils.getIniConfig(new String[0], "db"));
		// A missing file gives empty Properties rather than null, unlike blank arguments.
		assertTrue(ConfigUtils.getIniConfig("no/such/file.ini", "db").isEmpty());
	}
}
