/*
 * Generates a single JUnit test class, DbTest, that opens a JDBC connection through Spring's
 * DriverManagerDataSource and asserts it is not null. Unlike the table-driven generators it reads
 * only the project profile. It creates the test package directory and writes one file made of
 * header, package line, imports, author comment and body.
 */
package com.cs.pcube.repository.java;

import com.cs.pcube.repository.base.ProjectProfile;
import com.cs.pcube.repository.utils.DirectoryUtility;
import com.cs.pcube.repository.utils.FileUtility;
import com.cs.pcube.repository.utils.Project;

import java.io.IOException;

import org.json.JSONException;

/**
 * DB Connect 관련 테스트 클래스 생성기.
 */
public class GenerateTestDBConnect extends CommonCommentImpl {

	public GenerateTestDBConnect() {

	}

	@Override
	public void generate(int createFolderType) throws IOException, JSONException {
		// 프로젝트셋팅정보
		Project project = new Project();
		ProjectProfile profile = project.getProjectInformation();
		
		// 변수 분리
		String fileDescriptionComment = getFileDescriptionComment(profile);
		String packageString = getPackageString(profile);
		String authorComment = getAuthorComment(profile);
		
		/* --------------- 디렉토리 생성 --------------- */
		DirectoryUtility dirUtil = new DirectoryUtility();
		dirUtil.generateCreateDirectoryStart(profile.getPackageName() + ".test");

		/* --------------- 파일제작 --------------- */
		FileUtility fileUtil = new FileUtility();

		// ( 변수 ) - class 내용 ( + import package + class 설명 주석 + 저자주석 + 패키지 내용 )
		String importComment = getImportComment();
		// The body is appended last so the author Javadoc sits directly above the class
		// declaration.
		String finalClassString = fileDescriptionComment + packageString + importComment + authorComment + getContentBody();

		// ( 결과 ) - 파일생성
		fileUtil.generateCreateFileStart(createFolderType, profile.getPackageName() + ".test", ".java", finalClassString);
	}
	
	private String getContentBody(){
		StringBuilder sb = new StringBuilder();
		
		sb.append("public class DbTest {\n\n");
		
		sb.append("\t@Test\n");
		// The generated test declares SQLException because getConnection can throw it; the driver
		// class, URL, user name and password are literals in the generated text and are not taken
		// from the profile.
		sb.append("\tpublic void temp() throws SQLException {\n");
		sb.append("\t\tDriverManagerDataSource dataSource = new DriverManagerDataSource();\n");
		sb.append("\t\tdataSource.setDriverClassName(\"com.mysql.jdbc.Driver\");\n");
		sb.append("\t\tdataSource.setUrl(\"jdbc:mysql://203.0.113.10/techdb?autoReconnect=true\");\n");
		sb.append("\t\tdataSource.setUsername(\"dbuser\");\n");
		sb.append("\t\tdataSource.setPassword(\"YOUR_PASSWORD\");\n");
		sb.append("\t\tConnection conn = dataSource.getConnection();\n");
		sb.append("\t\tassertNotNull( conn );\n");
		sb.append("\t\tconn.close();\n");
		sb.append("\t}\n");
		
		sb.append("}\n");
		
		return sb.toString();
	}

	@Override
	public String getAuthorComment(ProjectProfile profile) {
		// Replaces the parent format with '@author name (email)'; a null author or email appears
		// as the text null, since StringBuilder.append writes null that way.
		String name = profile.getAuthor();
		String email = profile.getEmail();

		StringBuilder sb = new StringBuilder();
		sb.append("/**\n");
		sb.append(" * @author ").append(name).append(" (").append(email).append(")\n");
		sb.append(" * \n");
		sb.append(" */\n");

		return sb.toString();
	}

	@Override
	public String getImportComment() {
		StringBuilder sb = new StringBuilder();
		// Each simple name the generated body uses is imported here, including the static
		// assertNotNull.
		sb.append("import static org.junit.Assert.assertNotNull;\n\n" );
		sb.append("import java.sql.Connection;\n");
		sb.append("import java.sql.SQLException;\n" );
		sb.append("import org.junit.Test;\n");
		sb.append("import org.springframework.jdbc.datasource.DriverManagerDataSource;\n\n");
		return sb.toString();
	}

	@Override
	public String getPackageString(ProjectProfile profile) {
		String defaultPackageName = profile.getPackageName();
		
		StringBuilder sb = new StringBuilder();
		sb.append("package ").append(defaultPackageName).append(".test;");
		sb.append("\n\n");
		return sb.toString();
	}

}
