/*
 * Generates one service interface source per table, declaring the six operations that the service
 * implementation generator fills in. generate reads the profile and tables through Project, builds
 * the description, package line and author comment once, and creates the service package
 * directory. For each table it then joins these with a per-table import block and the interface
 * body before passing the text to FileUtility.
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

/**
 * Generate Java Service interface.<br>
 * service 관련하여 interface 클래스를 생성한다.
 */
public class GenerateJavaServiceInterface extends CommonCommentImpl {

	public GenerateJavaServiceInterface() {
		
	}
	
	@Override
	public void generate(int createFolderType) throws IOException, JSONException {
		// 프로젝트셋팅정보
		Project project = new Project();
		ProjectProfile profile = project.getProjectInformation();
		
		// 테이블셋팅정보
		List<Table> listTables = project.getTablesInformation();
		
		String fileDescriptionComment = getFileDescriptionComment(profile);
		// The package line depends only on the profile, so unlike the import block it is built
		// once before the loop.
		String packageString = getPackageString(profile);
		String authorComment = getAuthorComment(profile);
		
		/* ------------------------------- 디렉토리 생성 ------------------------------- */
		DirectoryUtility dirUtil = new DirectoryUtility();
		dirUtil.generateCreateDirectoryStart(profile.getPackageName() + ".service");
		
		/* ------------------------------- 파일제작 ------------------------------- */
		FileUtility fileUtil = new FileUtility();
		
		Iterator<Table> it = listTables.iterator();
		while( it.hasNext() ) {
			Table tempTable = it.next();
			
			// ( 변수 ) - class 내용 ( + import package + class 설명 주석 + 저자주석 + 패키지 내용 )
			String bodyString = getBodyGenerateString(tempTable);
			// Imports are rebuilt per table because they name that table's domain class.
			String importComment = getImportComment(profile, tempTable);
			String finalClassString = fileDescriptionComment + packageString + importComment + authorComment + bodyString;

			// ( 결과 ) - 파일생성
			fileUtil.generateCreateFileStart(createFolderType, profile.getPackageName() + ".service", ".java", finalClassString );
		}
		
	}
	
	
	/**
	 * 클래스 본문 내용을 생성한다. <br>
	 * 클래스 선언 + 변수선언 + 내용 + 기타
	 * @return
	 */
	private String getBodyGenerateString(Table table) {
		StringBuilder sb = new StringBuilder();
		
		// For table Member the declaration becomes 'public interface IMemberService {', the name
		// the implementation generator's 'implements I...Service' clause refers to.
		String tableName = table.getTableName();
		
		/* 클래스 선언 -- 시작 -- */
		
		sb.append("public interface ").append("I").append(tableName).append("Service").append(" {\n");
		/* 클래스 선언 -- 끝 -- */
		
		/* 클래스 본문 -- 시작 -- */
		String realBodyString = getRealBodyGenerateString(table);
		sb.append(realBodyString);
		
		sb.append("} // interface end");
		/* 클래스 본문 -- 끝 -- */
		
		return sb.toString();
	}
	
	/**
	 * 클래스 본문 내용을 생성한다.
	 * @param table
	 * @return
	 */
	private String getRealBodyGenerateString(Table table) {
		String tableName = table.getTableName();
		
		// Lower-cases the first letter for parameter names, e.g. Member becomes member; an empty
		// table name throws StringIndexOutOfBoundsException at charAt(0).
		String firstChar = tableName.charAt(0) + "";
		firstChar = firstChar.toLowerCase();
		String remainChar = tableName.substring(1);
		String fullRemixChar = firstChar + remainChar;
		
		
		StringBuilder sb = new StringBuilder();
		
		// These signatures must match the @Override methods emitted by GenerateJavaServiceImpl one
		// for one, or the generated implementation will not compile.
		sb.append("\tpublic void create(").append(tableName).append(" ").append(fullRemixChar).append(") throws DataAccessException;\n\n");
		sb.append("\tpublic void update(").append(tableName).append(" ").append(fullRemixChar).append(") throws DataAccessException;\n\n");
		sb.append("\tpublic void delete(Object parameter) throws DataAccessException;\n\n");
		sb.append("\tpublic List<").append(tableName).append("> lists(Object parameter) throws DataAccessException;\n\n");
		sb.append("\tpublic Integer listsCount(Object parameter) throws DataAccessException;\n\n");
		sb.append("\tpublic ").append(tableName).append(" detail(Object parameter) throws DataAccessException;\n\n");
		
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
		// java.util.List covers the lists return type, DataAccessException every throws clause,
		// and the domain import the table-named parameter and return types.
		sb.append("import java.util.List;\n\n");
		sb.append("import org.springframework.dao.DataAccessException;\n\n");
		sb.append("import ").append(profile.getPackageName()).append(".domain").append(".").append(table.getTableName()).append(";\n\n");
		sb.append("// << Please insert import packages (for example, import java.util.List; ) >>\n");
		
		sb.append("\n\n");
		
		return sb.toString();
	}
	
	@Override
	public String getPackageString(ProjectProfile profile) {
		StringBuilder sb = new StringBuilder();
		
		sb.append("package ").append(profile.getPackageName()).append(".service;\n\n");
		
		return sb.toString();
	}
	
}
