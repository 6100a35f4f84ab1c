/*
 * Reads a whole file as UTF-8 text; on any IOException it prints the stack trace and returns an
 * empty string.
 */
package com.obnotix.utils.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * <p>
 * 功能说明 文件工具
 * </p>
 * 
 */
public abstract class FileUtil {

	/**
	 * 读取整个文件的内容
	 * @param file 文件
	 * @return the whole file as text; "" when it cannot be read
	 */
	public static String readFile(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
}
