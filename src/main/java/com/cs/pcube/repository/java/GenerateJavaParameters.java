/*
 * Generates a single Parameters utility class in the package's utils folder that holds paging and
 * search settings, rather than one file per table. generate builds the header, package and author
 * text, and getBodyString emits int fields from pagingParams and String fields from
 * searchingParams, each with a getter and setter. All the pieces are written out as one file.
 */
package com.cs.pcube.repository.java;

import com.cs.pcube.repository.base.ProjectProfile;
import com.cs.pcube.repository.utils.DirectoryUtility;
import com.cs.pcube.repository.utils.FileUtility;
import com.cs.pcube.repository.utils.Project;

import java.io.IOException;

import org.json.JSONException;

public class GenerateJavaParameters extends CommonCommentImpl {

	/**
	 * Names of the generated int paging properties; the order here is the order of the fields and
	 * accessors in the output.
	 */
	private String[] pagingParams = {"curPage", "rowsPerPage", "pagesPerBlock", 
			"totalRowCount", "skip", "max"};
	/**
	 * Initial value given to rowsPerPage and pagesPerBlock in the generated class.
	 */
	private final static int _DEFAULT_PAGE_SIZE = 15;

	/**
	 * Names of the generated String search properties, each initialized to an empty string.
	 */
	private String[] searchingParams = {"searchText", "searchCategory", "referer"};
	
	/** 
	 * 자바 Parameters 유틸리티 클래스 파일을 생성합니다.
	 * @see com.cs.pcube.repository.java.CommonCommentImpl#generate(int)
	 */
	@Override
	public void generate(int createFolderType)
			throws IOException, JSONException {
		Project project = new Project();
		ProjectProfile profile = project.getProjectInformation();
		project.getTablesInformation();
		
		String fileDescriptionComment = getFileDescriptionComment(profile); // 파일 헤더 주석
		String packageString = getPackageString(profile);
		String authorComment = getAuthorComment(profile); // 생성날짜 및 개발자 정보가 되는 주석
		String bodyString = getBodyString();
		
		DirectoryUtility dirUtil = new DirectoryUtility();
		dirUtil.generateCreateDirectoryStart(profile.getPackageName() + ".utils");
		
		FileUtility fileUtil = new FileUtility();
		
		// No import block is included, since the generated class uses only int and String.
		String finalClassString = fileDescriptionComment + packageString + authorComment + bodyString;

		fileUtil.generateCreateFileStart(createFolderType, 
				profile.getPackageName() + ".utils", ".java", finalClassString);
	}

	@Override
	public String getPackageString(ProjectProfile profile) {
		StringBuilder sb = new StringBuilder();
		String defaultPackage = profile.getPackageName();
		sb.append("package ").append(defaultPackage)
			.append(".utils").append(";\n\n");
		
		return sb.toString();
	}
	
	private String getBodyString() {
		StringBuilder sb = new StringBuilder();
		sb.append("public class Parameters {\n\n");
		sb.append("\t// Constructor\n");
		sb.append("\tpublic Parameters() {}\n\n");
		
		sb.append("\t// Properties\n");
		
		int defaultSize = 0;
		for (int i=0; i<pagingParams.length; i++) {
			// Picks each field's initial value: rowsPerPage and pagesPerBlock get 15, curPage gets
			// 1, and totalRowCount, skip and max get 0. Every branch assigns defaultSize, so no
			// value carries over from the previous name.
			if (("rowsPerPage".equals(pagingParams[i])) ||
					("pagesPerBlock".equals(pagingParams[i]))) {
				defaultSize = _DEFAULT_PAGE_SIZE;
			} else if ("curPage".equals(pagingParams[i])) {
				defaultSize = 1;
			} else {
				defaultSize = 0;
			}
			
			sb.append("\tprivate int ").append(pagingParams[i])
				.append(" = ").append(defaultSize).append(";\n");
		}
		sb.append("\n");
		
		for (int j=0; j<searchingParams.length; j++) {
			sb.append("\tprivate String ");
			sb.append(searchingParams[j]).append(" = \"\";\n");
		}
		sb.append("\n");

		sb.append("\t// Getter / Setter methods\n");
		for (int k=0; k<pagingParams.length; k++) {
			// Create CamelCase shape getter/setter methods
			String firstChar = "" + pagingParams[k].charAt(0);
			// Capitalizes the first letter to form accessor names, e.g. rowsPerPage gives
			// getRowsPerPage and setRowsPerPage, while the field keeps its original name.
			firstChar = firstChar.toUpperCase();
			String remainChar = pagingParams[k].substring(1);
			String fullRemixChar = firstChar + remainChar;
			
			sb.append(getGetterComment(pagingParams[k]));
			sb.append("\tpublic int get").append(fullRemixChar).append("() {\n");
			sb.append("\t\treturn this.").append(pagingParams[k]).append(";\n");
			sb.append("\t}\n\n");
			
			sb.append(getSetterComment(pagingParams[k]));
			sb.append("\tpublic void set").append(fullRemixChar).append("(int ").append(pagingParams[k]).append(") {\n");
			sb.append("\t\t").append("this.").append(pagingParams[k]).append(" = ").append(pagingParams[k]).append("; \n");
			sb.append("\t}\n\n");
		}

		for (int f=0; f<searchingParams.length; f++) {
			// Create CamelCase shape getter/setter methods
			String firstChar = "" + searchingParams[f].charAt(0);
			// Uses the same naming as the paging loop, but the accessors return and take String,
			// e.g. searchText gives getSearchText and setSearchText(String searchText).
			firstChar = firstChar.toUpperCase();
			String remainChar = searchingParams[f].substring(1);
			String fullRemixChar = firstChar + remainChar;
			
			sb.append(getGetterComment(searchingParams[f]));
			sb.append("\tpublic String get").append(fullRemixChar).append("() {\n");
			sb.append("\t\treturn this.").append(searchingParams[f]).append(";\n");
			sb.append("\t}\n\n");
			
			sb.append(getSetterComment(searchingParams[f]));
			sb.append("\tpublic void set").append(fullRemixChar).append("(String ").append(searchingParams[f]).append(") {\n");
			sb.append("\t\t").append("this.").append(searchingParams[f]).append(" = ").append(searchingParams[f]).append("; \n");
			sb.append("\t}\n\n");
		}
		
		sb.append("}\n");

		return sb.toString();
	}
	
	private String getGetterComment(String property) {
		String _property = property.trim();
		StringBuilder sb = new StringBuilder();
		sb.append("\t" + "/**\n");
		sb.append("\t * @return the ").append(_property).append("\n");
		sb.append("\t */\n");
		
		return sb.toString();
	}

	private String getSetterComment(String property) {
		String _property = property.trim();
		StringBuilder sb = new StringBuilder();
		sb.append("\t" + "/**\n");
		sb.append("\t * @param ").append(_property).append(" the ").append(_property).append(" to set\n");
		sb.append("\t */\n");
		
		return sb.toString();
	}
}
