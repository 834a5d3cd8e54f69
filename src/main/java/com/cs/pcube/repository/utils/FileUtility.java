/*
 * Writes generated text to disk as UTF-8 in two ways. generateCreateFileStart picks a root from
 * the folder type, finds the class or interface name in the text and writes a file named after it,
 * without creating any folders. createDirectoryFile instead makes each folder of a dotted path
 * first and then writes under the name it is given. A write failure prints the error and ends the
 * whole process with status 1.
 */
package com.cs.pcube.repository.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;

public class FileUtility {
	private String _PACKAGE_PATH = "";

	public FileUtility() {
	}

	/**
	 * Type 0 gives "output/" plus the package and type 1 gives "src/" plus it; any other value
	 * keeps the path from the previous call, or "" on a new instance.
	 */
	private void setPackagePath(String path, int folderType) {
		switch (folderType) {
		case 0:
			_PACKAGE_PATH = new StringBuilder().append("output/").append(path).toString();
			break;
		case 1:
			_PACKAGE_PATH = new StringBuilder().append("src/").append(path).toString();
			break;
		default:
			break;
		}
	}

	private String addFileNameExtentionName(String fileName, String fileExtentionName) {
		if (fileExtentionName.contains(".")) {
			return new StringBuilder().append(fileName).append(fileExtentionName).toString();
		}
		return new StringBuilder().append(fileName).append(".").append(fileExtentionName).toString();
	}

	private String getSaveFileFullPath(String path, String fileName) {
		String changePath = path;
		// Only the path has its dots turned into slashes, because the file name is appended
		// afterwards: "output/com.cs.app" with "Foo.java" gives "output/com/cs/app/Foo.java".
		if (path.contains(".")) {
			changePath = path.replace(".", "/");
		}
		return new StringBuilder().append(changePath).append("/").append(fileName).toString();
	}

	private void getClassNameMakeFile(String bodyString, String extentionNameFile) {
		String tokenStr = "";
		String[] splitstr;
		String strFileName = "";
		String fullPath = "";
		// The delimiters are the single characters '*', '/' and newline, so a line such as "public
		// class Foo {" becomes one token that splits on spaces into public, class and Foo. The
		// name is found only as the third word, and each matching token writes the whole body
		// again.
		StringTokenizer token = new StringTokenizer(bodyString, "*/\n");
		while (token.hasMoreTokens()) {
			tokenStr = token.nextToken();
			if (tokenStr.contains("public class") || tokenStr.contains("public interface")) {
				splitstr = tokenStr.split(" ");
				strFileName = addFileNameExtentionName(splitstr[2], extentionNameFile);
				fullPath = getSaveFileFullPath(_PACKAGE_PATH, strFileName);
				makeFile(fullPath, bodyString);
			}
		}
	}

	public void generateCreateFileStart(int createFolderType, String packageName, String extentionNameFile,
			String bodyString) {
		setPackagePath(packageName, createFolderType);
		getClassNameMakeFile(bodyString, extentionNameFile);
	}

	private void makeFile(String pathFilename, String bodyString) {
		FileOutputStream fileOStream;
		try {
			fileOStream = new FileOutputStream(pathFilename);
			fileOStream.write(bodyString.getBytes("UTF-8"));
			fileOStream.close();
		} catch (IOException e) {
			System.err.println(e);
			System.exit(1);
		}
	}

	public void createDirectoryFile(String saveFilePath, String fileName, String extentionFileName, String bodyString) {
		String strFileName = addFileNameExtentionName(fileName, extentionFileName);
		checkDirectory(saveFilePath);
		String savePath = getSaveFileFullPath(saveFilePath, strFileName);
		makeFile(savePath, bodyString);
	}

	private void checkDirectory(String filePath) {
		StringTokenizer token = new StringTokenizer(filePath, ".");
		String nextToken = "";
		String strPath = "";
		// A dot-free path such as output/etc is made in a single mkdir call, so its parent must
		// already exist; folders are relative to the working folder, with no root added.
		while (token.hasMoreTokens()) {
			nextToken = token.nextToken();
			strPath += nextToken + "/";
			makeDirectory(strPath);
		}
	}

	private void makeDirectory(String path) {
		File hFile = new File(path);
		if (!hFile.isDirectory()) {
			hFile.mkdir();
		}
	}
}
