/*
 * Creates a dotted package name as nested folders under a root folder, one level at a time, and
 * records the deepest folder it makes. generateCreateDirectoryStart first makes the root, then
 * mixingCreateDirectory walks the package segments, because File.mkdir makes only a single level
 * and fails when the parent is missing. Each recorded path goes into a per-instance list read
 * through getSaveFilePathList, while the root is static and so shared by every instance.
 */
package com.cs.pcube.repository.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class DirectoryUtility {
	private List<String> list = new ArrayList<String>();
	/**
	 * Must end with a slash, because addSaveFilePath joins it to sub-paths by plain concatenation;
	 * setPackagePath changes it for all instances at once.
	 */
	private static String _DEFAULT_PATH = "output/";

	public String setPackagePath(String path) {
		_DEFAULT_PATH = path;
		return path;
	}

	private String addSaveFilePath(String addPath) {
		return new StringBuilder().append(_DEFAULT_PATH).append(addPath).toString();
	}

	private void makeDirectory(String path) {
		File hFile = new File(path);
		// The false result of mkdir, for a folder that exists or cannot be made, is ignored.
		hFile.mkdir();
	}

	private void saveFileFullPath(String dirPath) {
		list.add(dirPath);
	}

	private void freePathList() {
		list.clear();
	}

	@Deprecated
	public void deleteDirectory(String path) {
		File hFile = new File(path);
		if (hFile.isDirectory()) {
			hFile.delete();
		}
	}

	@Deprecated
	public void startingMakeDirectory(List<String> path) {
		StringTokenizer token = null;
		String pathStr = "";
		Iterator<String> itor = path.iterator();
		while (itor.hasNext()) {
			pathStr = itor.next();
			token = new StringTokenizer(pathStr.trim(), ".");
			mixingCreateDirectory(token);
		}
	}

	@Deprecated
	public List<String> getExtractionMakeDirectoryPath(String str) {
		String stemp1 = "";
		String[] splitstr;
		List<String> packageList = new ArrayList<String>();
		StringTokenizer token = new StringTokenizer(str, "\r\n");
		while (token.hasMoreTokens()) {
			if (token.nextToken().contains("*/") && token.hasMoreTokens()) {
				stemp1 = token.nextToken();
				if (stemp1.contains("package")) {
					splitstr = stemp1.split(" ");
					packageList.add(splitstr[1].replace(";", ""));
				}
			}
		}
		return packageList;
	}

	private void mixingCreateDirectory(StringTokenizer tok) {
		String strPath = "";
		String createDirPath = "";
		// For "com.cs.app" under "output/" this makes output/com/, output/com/cs/ and
		// output/com/cs/app/, and records only the last; a name with no segments makes nothing and
		// records an empty string.
		while (tok.hasMoreTokens()) {
			strPath += tok.nextToken() + "/";
			createDirPath = addSaveFilePath(strPath);
			makeDirectory(createDirPath);
		}
		saveFileFullPath(createDirPath);
	}

	public void startingMakeDirectory(String packageName) {
		StringTokenizer token = new StringTokenizer(packageName.trim(), ".");
		mixingCreateDirectory(token);
	}

	public void generateCreateDirectoryStart(String packageName) {
		makeDirectory(_DEFAULT_PATH);
		startingMakeDirectory(packageName);
	}

	public List<String> getSaveFilePathList() {
		// Hands out the internal list itself, so later calls on this instance keep adding to what
		// the caller holds.
		return list;
	}

	@Deprecated
	public String getSaveFilePath(String saveFileName) {
		String tempStr = "";
		Iterator<String> itor = list.iterator();
		while (itor.hasNext()) {
			tempStr = itor.next();
			if (tempStr.contains(saveFileName)) {
				return tempStr;
			}
		}
		return null;
	}

}
