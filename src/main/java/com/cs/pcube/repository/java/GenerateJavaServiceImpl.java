/*
 * Generates one Spring service implementation source per table from the settings read through
 * Project. generate loads the profile and table list and builds the file description and author
 * comments once. It creates the service.impl package directory, then for each table joins the
 * header, the package-and-import block, the parent import text, the author comment and the class
 * body, and hands the result to FileUtility. getBodyGenerateString wraps
 * getRealBodyGenerateString, which pulls in the DAO field from getDependencyInjection; each
 * generated method forwards to the same-named method on that DAO field.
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
 * service 의 실체 계층에 대한 구현 클래스를 작성한다.
 */
public class GenerateJavaServiceImpl extends CommonCommentImpl {

	public GenerateJavaServiceImpl() {
		
	}
	
	/**
	 * The header pieces depend only on the profile, so they are computed once outside the loop,
	 * while the body and package block are rebuilt per table. With an empty table list the loop
	 * body never runs and generateCreateFileStart is never called.
	 */
	@Override
	public void generate(int createFolderType) throws IOException, JSONException {
		// 프로젝트셋팅정보
		Project project = new Project();
		ProjectProfile profile = project.getProjectInformation();
		
		// 테이블셋팅정보 
		List<Table> listTables = project.getTablesInformation();
		
		String fileDescriptionComment = getFileDescriptionComment(profile);
		// This no-argument import text comes from the parent; the imports the generated class
		// actually needs are emitted by getPackageString(profile, table).
		String importComment = getImportComment();
		String authorComment = getAuthorComment(profile);
		
		/* ------------------------------- 디렉토리 생성 ------------------------------- */
		DirectoryUtility dirUtil = new DirectoryUtility();
		// The same dotted name is also passed to generateCreateFileStart below, so keep the two in
		// agreement when renaming the target package.
		dirUtil.generateCreateDirectoryStart(profile.getPackageName() + ".service.impl");
		
		/* ------------------------------- 파일제작 ------------------------------- */
		FileUtility fileUtil = new FileUtility();
		
		Iterator<Table> it = listTables.iterator();
		while( it.hasNext() ) {
			Table tempTable = it.next();
			
			// ( 변수 ) - class 내용 ( + import package + class 설명 주석 + 저자주석 + 패키지 내용 )
			String bodyString = getBodyGenerateString(tempTable);
			String packageString = getPackageString(profile, tempTable);
			// Order matters for valid Java output: description comment, then the package line with
			// its imports, then further import text, then the author Javadoc just above the
			// @Service annotation that starts bodyString.
			String finalClassString = fileDescriptionComment + packageString + importComment + authorComment + bodyString;

			// ( 결과 ) - 파일생성
			fileUtil.generateCreateFileStart(createFolderType,  profile.getPackageName() + ".service.impl", ".java", finalClassString );
		}
		
	}
	
	
	/**
	 * 클래스 본문 내용을 생성한다. <br>
	 * 클래스 선언 + 변수선언 + 내용 + 기타
	 * @return
	 */
	private String getBodyGenerateString(Table table) {
		// For a table named Member this produces @Service, then 'public class MemberServiceImpl
		// implements IMemberService {', the generated members, and a closing brace tagged '//
		// class end'.
		String tableName = table.getTableName();
		StringBuilder sb = new StringBuilder();
		
		sb.append("@Service\n");
		
		sb.append("public class ").append(tableName).append("ServiceImpl").append(" implements I").append(tableName).append("Service {\n\n");
		
		String realBodyString = getRealBodyGenerateString(table);
		sb.append(realBodyString);
		
		sb.append("} // class end");
		return sb.toString();
	}
	
	/**
	 * 클래스 본문 내용을 생성한다.
	 * @param table
	 * @return
	 */
	private String getRealBodyGenerateString(Table table) {
		String tableName = table.getTableName();
		
		// Lower-cases only the first character to form the parameter and field prefix, e.g.
		// MemberInfo becomes memberInfo and the calls go to memberInfoDao. This must match
		// getDependencyInjection, which declares that field. An empty table name makes charAt(0)
		// throw StringIndexOutOfBoundsException.
		String firstChar = tableName.charAt(0) + "";
		firstChar = firstChar.toLowerCase();
		String remainChar = tableName.substring(1);
		String fullRemixChar = firstChar + remainChar;
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(getConstructorComment());
		sb.append("\tpublic ").append(tableName).append("ServiceImpl() {}\n\n");
		
		// DI - 의존성 주입
		sb.append(getDependencyInjection(table));
		
		sb.append("\t/**\n")
		.append("\t* C of CRUD - 새로운 정보를 데이터베이스에 입력하기 위해서 DAO 객체에 역할을 위임합니다.\n")
		.append("\t*/\n");
		sb.append("\t@Override\n");
		// create and update take the table-named domain object; delete, lists, listsCount and
		// detail take a plain Object parameter passed through to the DAO unchanged.
		sb.append("\tpublic void create(").append(tableName).append(" ").append(fullRemixChar).append(") throws DataAccessException {\n");
		sb.append("\t\t").append(fullRemixChar).append("Dao.create(").append(fullRemixChar).append(");\n");
		sb.append("\t}\n\n");
		
		sb.append("\t/**\n")
		.append("\t* U of CRUD - 기존에 등록된 정보를 수정하기 위해서 DAO 객체에 역할을 위임합니다.\n")
		.append("\t*/\n");
		sb.append("\t@Override\n");
		sb.append("\tpublic void update(").append(tableName).append(" ").append(fullRemixChar).append(") throws DataAccessException {\n");
		sb.append("\t\t").append(fullRemixChar).append("Dao.update(").append(fullRemixChar).append(");\n");
		sb.append("\t}\n\n");
		
		sb.append("\t/**\n")
		.append("\t* D of CRUD - 기존에 등록된 정보를 삭제하기 위해서 DAO 객체에 역할을 위임합니다.\n")
		.append("\t*/\n");
		sb.append("\t@Override\n");
		sb.append("\tpublic void delete(Object parameter) throws DataAccessException {\n");
		sb.append("\t\t").append(fullRemixChar).append("Dao.delete(parameter);\n");
		sb.append("\t}\n\n");
		
		sb.append("\t/**\n")
		.append("\t* R of CRUD - DAO 객체에 위임하여 요청받은 목록을 반환합니다.\n")
		.append("\t*/\n");
		// The generated lists method carries an unchecked-warning suppression over the DAO result
		// returned as a typed list.
		sb.append("\t@SuppressWarnings(\"unchecked\")\n");
		sb.append("\t@Override\n");
		sb.append("\tpublic List<").append(tableName).append("> lists(Object parameter) throws DataAccessException {\n");
		sb.append("\t\treturn ").append(fullRemixChar).append("Dao.lists(parameter);\n");
		sb.append("\t}\n\n");
		
		sb.append("\t/**\n")
		.append("\t* DAO 객체에 위임하여 목록 개수를 반환합니다.\n")
		.append("\t*/\n");
		sb.append("\t@Override\n");
		sb.append("\tpublic Integer listsCount(Object parameter) throws DataAccessException {\n");
		// The generated code casts the DAO's listsCount result to Integer to match the declared
		// return type.
		sb.append("\t\treturn (Integer) ").append(fullRemixChar).append("Dao.listsCount(parameter);\n");
		sb.append("\t}\n\n");
		
		sb.append("\t/**\n")
		.append("\t* R of CRUD - DAO 객체에 위임하여 요청받은 자료의 상세정보를 반환합니다.\n")
		.append("\t*/\n");
		sb.append("\t@Override\n");
		sb.append("\tpublic ").append(tableName).append(" detail(Object parameter) throws DataAccessException {\n");
		sb.append("\t\treturn ").append(fullRemixChar).append("Dao.detail(parameter);\n");
		sb.append("\t}\n\n");
		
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
		
		sb.append("// << Please import packages >>\n");
		sb.append("// TODO : import package name if you want to add\n");
		sb.append("import org.springframework.dao.DataAccessException;\n");
		sb.append("import ").append(profile.getPackageName()).append(".dao.I").append(table.getTableName()).append("Dao;\n");
		sb.append("import ").append(profile.getPackageName()).append(".domain.").append(table.getTableName()).append(";\n\n");
		sb.append("import org.springframework.beans.factory.annotation.Autowired;\n\n");
		
		return sb.toString();
	}
	
	@Override
	public String getPackageString(ProjectProfile profile, Table table) {
		StringBuilder sb = new StringBuilder();
		// Besides the package line this emits every import the generated class uses: Service,
		// DataAccessException, the table's DAO interface, domain class and service interface,
		// Autowired, and java.util.* for the List return type. For package com.example and table
		// Member the DAO import reads com.example.dao.IMemberDao.
		sb.append("package ").append(profile.getPackageName()).append(".service.impl;\n\n");
		
		sb.append("// << Please import packages >>\n");
		sb.append("// TODO : import package name if you want to add\n");
		sb.append("import org.springframework.stereotype.Service;\n\n");
		sb.append("import org.springframework.dao.DataAccessException;\n");
		sb.append("import ").append(profile.getPackageName()).append(".dao.I").append(table.getTableName()).append("Dao;\n");
		sb.append("import ").append(profile.getPackageName()).append(".domain.").append(table.getTableName()).append(";\n");
		sb.append("import ").append(profile.getPackageName()).append(".service.I").append(table.getTableName()).append("Service;\n\n");
		sb.append("import org.springframework.beans.factory.annotation.Autowired;\n\n");
		sb.append("import java.util.*;\n\n");
		
		return sb.toString();
	}
	
	/**
	 * 의존성 주입 코드를 생성한다.
	 * @param table
	 * @return
	 */
	private String getDependencyInjection(Table table){
		StringBuilder sb = new StringBuilder();
		
		String tableName = table.getTableName();
		
		// Derives the same lower-camel prefix as getRealBodyGenerateString; the two must agree
		// because the generated CRUD methods call the field declared here.
		String firstChar = tableName.charAt(0) + "";
		firstChar = firstChar.toLowerCase();
		String remainChar = tableName.substring(1);
		String fullRemixChar = firstChar + remainChar;
		
		
		// setter 대신에 @Autowired와 @Qualifier annotation 사용으로 injection 수행
		sb.append("\t// Setter injection 대신에 @Autowired와 @Qualifier annotation 사용으로 injection 수행\n");
		sb.append("\t@Autowired\n");
		// The generated field is annotated @Autowired and starts as null, and a public setter
		// named from the table (setMemberDao for Member) is also emitted, so the dependency can
		// come from the container or from a setter call.
		sb.append("\tprivate ").append("I").append(tableName).append("Dao ").append(fullRemixChar).append("Dao = null;\n\n");
		sb.append("\tpublic void set").append(tableName).append("Dao(I").append(tableName).append("Dao ").append(fullRemixChar).append("Dao) {\n");
		
		sb.append("\t\tthis.").append(fullRemixChar).append("Dao = ").append(fullRemixChar).append("Dao;\n");
		sb.append("\t}\n\n");
		
		return sb.toString();
	}
	
}
