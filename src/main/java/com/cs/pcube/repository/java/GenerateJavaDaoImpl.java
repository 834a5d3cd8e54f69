/*
 * Generates one iBatis DAO implementation source file per table that Project reports, and writes
 * each into the package's dao.ibatis folder. generate reads the project profile and table list and
 * builds the shared header, import and author text once. For each table it then joins those with a
 * package-and-import block from getPackageString and a class body from getBodyGenerateString. The
 * emitted class extends SqlMapClientDaoSupport and implements the I<Table>Dao interface produced
 * by GenerateJavaDaoInterface, so the method signatures emitted here must stay in step with that
 * generator.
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

public class GenerateJavaDaoImpl extends CommonCommentImpl {

	/** 
	 * 자바 Dao 파일들을 생성합니다.
	 * @see com.cs.pcube.repository.java.CommonCommentImpl#generate(int)
	 */
	@Override
	public void generate(int createFolderType)
			throws IOException, JSONException {
		Project project = new Project();
		ProjectProfile profile = project.getProjectInformation();
		
		List<Table> listTables = project.getTablesInformation();
		
		String fileDescriptionComment = getFileDescriptionComment(profile); // 파일 헤더 주석
		String importComment = getImportComment();	// 기본 import 텍스트
		String authorComment = getAuthorComment(profile); // 생성날짜 및 개발자 정보가 되는 주석
		
		DirectoryUtility dirUtil = new DirectoryUtility();
		// The target directory is created once, before the loop, and every table's file goes to
		// this same package path, which must match the package line emitted by getPackageString.
		dirUtil.generateCreateDirectoryStart(profile.getPackageName() + ".dao.ibatis");
		
		FileUtility fileUtil = new FileUtility();
		
		for (Iterator<Table> it = listTables.iterator(); it.hasNext();) {
			Table tempTable = it.next();
			String bodyString = getBodyGenerateString(tempTable); // 코드 내용에 해당되는 몸체(Body)의 메소드 정보를 생성함.
			// Unlike the header strings above, the package block is rebuilt for each table because
			// it also imports that table's own I<Table>Dao interface and domain class.
			String packageString = getPackageString(profile, tempTable);
			// The package block must come before any other import text, and the class body must
			// come last, or the generated file will not compile.
			String finalClassString = fileDescriptionComment + packageString + importComment + authorComment + bodyString;
			
			fileUtil.generateCreateFileStart(createFolderType, 
					profile.getPackageName() + ".dao.ibatis", ".java", finalClassString);
		}
	}
	
	/**
	 * Wraps the method bodies in a class declaration named <Table>DaoImpl; for table UserInfo it
	 * opens 'public class UserInfoDaoImpl extends SqlMapClientDaoSupport implements IUserInfoDao
	 * {' and closes with '} // class end'.
	 */
	private String getBodyGenerateString(Table table) {
		String tableName = table.getTableName();
		
		StringBuilder sb = new StringBuilder();
		sb.append("public class ").append(tableName).append("DaoImpl")
			.append(" extends SqlMapClientDaoSupport implements I").append(tableName).append("Dao ")
			.append("{\n\n");
		
		String realBodyString = getRealBodyGenerateString(table);
		sb.append(realBodyString);
		sb.append("} // class end");
		
		return sb.toString();
	}
	
	private String getRealBodyGenerateString(Table table) {
		String tableName = table.getTableName();
		// Builds the parameter variable name by lower-casing only the first letter, so UserInfo
		// becomes userInfo; an empty table name makes charAt(0) throw
		// StringIndexOutOfBoundsException.
		String firstChar = "" + tableName.charAt(0);
		firstChar = firstChar.toLowerCase();
		String remainChar = tableName.substring(1);
		String fullRemixChar = firstChar + remainChar;
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(getConstructorComment());
		sb.append("\tpublic ").append(tableName).append("DaoImpl").append("() {}\n\n");
		
		sb.append("\t@Override\n");
		sb.append("\tpublic void create(").append(tableName).append(" ").append(fullRemixChar).append(")")
			.append(" throws DataAccessException {\n");
		// The generated calls name iBatis statement ids of the form <Table>.<verb><Table>, e.g.
		// UserInfo.insertUserInfo, so they only work if the SQL map defines ids with exactly these
		// names.
		sb.append("\t\tgetSqlMapClientTemplate().insert(\"").append(tableName).append(".insert").append(tableName)
			.append("\", ").append(fullRemixChar).append(");\n");
		sb.append("\t}\n\n");

		sb.append("\t@Override\n");
		sb.append("\tpublic void update(").append(tableName).append(" ").append(fullRemixChar).append(")")
			.append(" throws DataAccessException {\n");
		sb.append("\t\tgetSqlMapClientTemplate().update(\"").append(tableName).append(".update").append(tableName)
			.append("\", ").append(fullRemixChar).append(");\n");
		sb.append("\t}\n\n");
		
		sb.append("\t@Override\n");
		sb.append("\tpublic void delete(Object parameter) throws DataAccessException {\n");
		sb.append("\t\t// TODO : 이 부분은 받은 인자를 상황에 맞게 조정해 주세요.\n");
		sb.append("\t\tgetSqlMapClientTemplate().delete(\"").append(tableName).append(".delete").append(tableName)
			.append("\", parameter);\n");
		sb.append("\t}\n\n");
		
		// The unchecked suppression is emitted because queryForList returns a raw List, which the
		// generated method returns as List<Table>.
		sb.append("\t@SuppressWarnings(\"unchecked\")\n");
		sb.append("\t@Override\n");
		sb.append("\tpublic List<").append(tableName).append("> lists(Object parameter) throws DataAccessException {\n");
		sb.append("\t\treturn getSqlMapClientTemplate().queryForList(\"").append(tableName)
			.append(".list").append(tableName).append("\", parameter);\n");
		sb.append("\t}\n\n");
		
		sb.append("\t@Override\n");
		sb.append("\tpublic Integer listsCount(Object parameter) throws DataAccessException {\n");
		// queryForObject returns Object, so the generated count and detail methods cast the
		// result: to Integer here and to the table's class in detail.
		sb.append("\t\treturn (Integer) getSqlMapClientTemplate().queryForObject(\"")
			.append(tableName).append(".listsCount").append(tableName).append("\", parameter);\n");
		sb.append("\t}\n\n");

		sb.append("\t@Override\n");
		sb.append("\tpublic ").append(tableName).append(" detail(Object parameter) throws DataAccessException {\n");
		sb.append("\t\t// TODO : 이 부분은 받은 인자를 상황에 맞게 조정해 주세요.\n");
		sb.append("\t\treturn (").append(tableName).append(") ").append(" getSqlMapClientTemplate().queryForObject(\"")
			.append(tableName).append(".detail").append(tableName).append("\", parameter);\n");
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

	/**
	 * Returns the same Spring and project import lines that getPackageString appends after its
	 * package declaration, but without the package line.
	 */
	@Override
	public String getImportComment(ProjectProfile profile, Table table) {
		StringBuilder sb = new StringBuilder();
		sb.append("// << Please import packages >>\n");
		sb.append("// TODO : import package name if you want to add\n");
		sb.append("import org.springframework.dao.DataAccessException;\n");
		sb.append("import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;\n\n");
		
		sb.append("import ").append(profile.getPackageName())
			.append(".dao.").append("I")
			.append(table.getTableName()).append("Dao;\n");
		
		sb.append("import ").append(profile.getPackageName())
			.append(".domain.").append(table.getTableName())
			.append(";\n\n");
		
		sb.append("import java.util.*;\n\n");
		
		return sb.toString();
	}

	/**
	 * Emits the dao.ibatis package declaration followed by the imports the implementation needs:
	 * Spring's DataAccessException and SqlMapClientDaoSupport, the I<Table>Dao interface from the
	 * dao package and the <Table> class from the domain package, which are the package names the
	 * interface and domain generators write to.
	 */
	@Override
	public String getPackageString(ProjectProfile profile, Table table) {
		StringBuilder sb = new StringBuilder();
		sb.append("package ")
			.append(profile.getPackageName())
			.append(".dao.ibatis;\n\n");

		sb.append("// << Please import packages >>\n");
		sb.append("// TODO : import package name if you want to add\n");
		sb.append("import org.springframework.dao.DataAccessException;\n");
		sb.append("import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;\n\n");
		
		sb.append("import ").append(profile.getPackageName())
			.append(".dao.").append("I")
			.append(table.getTableName()).append("Dao;\n");
		
		sb.append("import ").append(profile.getPackageName())
			.append(".domain.").append(table.getTableName())
			.append(";\n\n");
		
		sb.append("import java.util.*;\n\n");
		
		return sb.toString();
	}

}
