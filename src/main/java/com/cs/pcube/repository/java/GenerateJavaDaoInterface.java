/*
 * Generates one DAO interface source file per table into the package's dao folder, declaring the
 * six data-access methods that the GenerateJavaDaoImpl classes implement. generate builds the
 * header, package and author text once. For each table it then adds imports that reference that
 * table's domain class, followed by the interface body from getBodyGenerateString.
 */
package com.cs.pcube.repository.java;

import com.cs.pcube.repository.base.ProjectProfile;
import com.cs.pcube.repository.base.Table;
import com.cs.pcube.repository.utils.DirectoryUtility;
import com.cs.pcube.repository.utils.FileUtility;
import com.cs.pcube.repository.utils.Project;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class GenerateJavaDaoInterface extends CommonCommentImpl {

	/** 
	 * 자바 Dao 인터페이스 파일들을 생성합니다.
	 * @see com.cs.pcube.repository.java.CommonCommentImpl#generate(int)
	 */
	@Override
	public void generate(int createFolderType)
			throws IOException, JSONException {
		Project project = new Project();
		ProjectProfile profile = project.getProjectInformation();
		
		List<Table> listTables = project.getTablesInformation();
		
		String fileDescriptionComment = getFileDescriptionComment(profile); // 파일 헤더 주석
		// The package line is the same for every table, so it is built once outside the loop; the
		// imports are not, since they name each table's domain class.
		String packageString = getPackageString(profile);
		String authorComment = getAuthorComment(profile); // 생성날짜 및 개발자 정보가 되는 주석
		
		DirectoryUtility dirUtil = new DirectoryUtility();
		// The folder matches the '.dao' package that getPackageString declares and that the
		// generated DAO implementations import from.
		dirUtil.generateCreateDirectoryStart(profile.getPackageName() + ".dao");
		
		FileUtility fileUtil = new FileUtility();
		
		for (Iterator<Table> it = listTables.iterator(); it.hasNext();) {
			Table tempTable = it.next();
			String bodyString = getBodyGenerateString(tempTable); // 코드 내용에 해당되는 몸체(Body)의 메소드 정보를 생성함.
			String importComment = getImportComment(profile, tempTable);	// 기본 import 텍스트
			String finalClassString = fileDescriptionComment + packageString + importComment + authorComment + bodyString;
			
			fileUtil.generateCreateFileStart(createFolderType, 
					profile.getPackageName() + ".dao", ".java", finalClassString);
		}
	}
	
	private String getBodyGenerateString(Table table) {
		String tableName = table.getTableName();
		
		StringBuilder sb = new StringBuilder();
		sb.append("public interface ").append("I").append(tableName).append("Dao")
			.append(" {\n");
		
		String realBodyString = getRealBodyGenerateString(table);
		sb.append(realBodyString);
		sb.append("} // interface end");
		
		return sb.toString();
	}
	
	private String getRealBodyGenerateString(Table table) {
		String tableName = table.getTableName();
		// Parameter names for create and update are the table name with its first letter
		// lower-cased, e.g. Order becomes order. These signatures must stay identical to those
		// emitted by GenerateJavaDaoImpl, whose methods carry @Override.
		String firstChar = "" + tableName.charAt(0);
		firstChar = firstChar.toLowerCase();
		String remainChar = tableName.substring(1);
		String fullRemixChar = firstChar + remainChar;
		
		StringBuilder sb = new StringBuilder();
		sb.append("\tpublic void create(").append(tableName).append(" ").append(fullRemixChar).append(")")
			.append(" throws DataAccessException;\n\n");
		sb.append("\tpublic void update(").append(tableName).append(" ").append(fullRemixChar).append(")")
			.append(" throws DataAccessException;\n\n");
		sb.append("\tpublic void delete(Object parameter) throws DataAccessException;\n\n");
		sb.append("\tpublic List<").append(tableName).append("> lists(Object parameter) throws DataAccessException;\n\n");
		sb.append("\tpublic Integer listsCount(Object parameter) throws DataAccessException;\n\n");
		sb.append("\t").append(tableName).append(" detail(Object parameter) throws DataAccessException;\n\n");
		
		return sb.toString();
	}

	@Override
	public String getAuthorComment(ProjectProfile profile) {
		return super.getAuthorComment(profile);
	}

	@Override
	public String getConstructorComment() {
		return super.getConstructorComment();
	}

	@Override
	public String getFileDescriptionComment(ProjectProfile profile) {
		return super.getFileDescriptionComment(profile);
	}

	@Override
	public String getImportComment(ProjectProfile profile, Table table) {
		StringBuilder sb = new StringBuilder();
		// java.util.List is imported because the lists method returns List<Table>, and
		// DataAccessException appears in every throws clause.
		sb.append("import java.util.List;\n\n");
		sb.append("import org.springframework.dao.DataAccessException;\n\n");
		sb.append("import ").append(profile.getPackageName())
			.append(".domain")
			.append(".").append(table.getTableName())
			.append(";\n\n");
		sb.append("// << Please insert import packages (for example, import java.util.List; ) >>\n");
		sb.append("\n\n");
		
		return sb.toString();
	}

	@Override
	public String getPackageString(ProjectProfile profile) {
		StringBuilder sb = new StringBuilder();
		// For base package a.b this yields 'package a.b.dao;' followed by a blank line.
		sb.append("package ").append(profile.getPackageName()).append(".dao;\n\n");
		
		return sb.toString();
	}

}
