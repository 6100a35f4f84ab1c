/*
 * Reads INI-style text and returns the key=value pairs found under a named section. The file
 * overloads delegate to the string-array version after reading the text and splitting it into
 * lines.
 */
package com.obnotix.utils.config;

import com.obnotix.utils.file.FileUtil;

import java.io.File;
import java.util.Properties;

/**
 * <p>
 * 功能说明 配置工具箱
 * </p>
 * 
 */
public abstract class ConfigUtils {

	/**
	 * 取得配置文件的键节点
	 * @param filePath 配置文件路径
	 * @param name 配置文件的键节点
	 * @return
	 */
	public static Properties getIniConfig(String filePath, String name) {
		if (filePath == null || "".equals(filePath.trim()))
			return null;
		if (name == null || "".equals(name.trim()))
			return null;
		File file = new File(filePath);
		return getIniConfig(file, name);
	}

	/**
	 * 取得配置文件的键节点
	 * @param file 配置文件
	 * @param name 配置文件的键节点
	 * @return
	 */
	public static Properties getIniConfig(File file, String name) {
		if (file == null)
			return null;
		if (name == null || "".equals(name.trim()))
			return null;

		String configstr = FileUtil.readFile(file);
		// Splitting on "\n" leaves a '\r' at the end of lines from CRLF files; the later trim
		// calls remove it.
		String[] configs = configstr.split("\n");
		return getIniConfig(configs, name);
	}

	/**
	 * 取得配置的键节点
	 * @param configs 
	 * @param name 配置的键节点
	 * @return
	 */
	public static Properties getIniConfig(String[] configs, String name) {
		Properties prop = new Properties();
		if (configs == null || configs.length == 0)
			return null;

		if (name == null || "".equals(name.trim()))
			return null;
		// A bare name like "db" becomes "[db]"; a name that already starts with "[" is used as
		// given.
		if (!name.trim().startsWith("["))
			name = "[" + name + "]";
		for (int i = 0; i < configs.length; i++) {
			// A header is found by a case-insensitive substring test on the trimmed line. Every
			// matching header is processed, so keys from a later matching section overwrite
			// earlier ones. If no header matches, an empty Properties is returned.
			if (configs[i].trim().toLowerCase().indexOf(name.toLowerCase()) <= -1)
				continue;
			for (int j = i + 1; j < configs.length; j++) {
				String ini = configs[j].trim();
				// The section ends at the next line that starts with "[".
				if (ini.startsWith("["))
					break;
				if ("".equals(ini))
					continue;
				if (ini.indexOf("=") <= -1)
					continue;

				// The line is split at the first "=", so "url=a=b" gives the key "url" and the
				// value "a=b".
				String key = ini.substring(0, ini.indexOf("=")).trim();
				String value = ini.substring(ini.indexOf("=") + 1).trim();
				prop.put(key, value);
			}
		}
		return prop;
	}
}
