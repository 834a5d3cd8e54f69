/*
 * Generates one plain domain class source file per table into the package's domain folder. Each
 * class gets a no-argument constructor, a private field per column, a getter and setter per field,
 * and a toString method. generate builds the header, package, import and author text once and
 * reuses it for every table. getBodyGenerateString then assembles each class from
 * getFieldsGenerateString and getGetterSetterGenerateString using the table's Field list. The
 * class name is the table name unchanged, which is the name the DAO generators import from the
 * domain package.
 */
package com.cs.pcube.repository.java;

import com.cs.pcube.repository.base.Field;
import com.cs.pcube.repository.base.ProjectProfile;
import com.cs.pcube.repository.base.Table;
import com.cs.pcube.repository.utils.DirectoryUtility;
import com.cs.pcube.repository.utils.FileUtility;
import com.cs.pcube.repository.utils.Project;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class GenerateJavaFile extends CommonCommentImpl {

	/** 
	 * 자바 도메인 파일들을 생성합니다.
	 * @see com.cs.pcube.repository.java.CommonCommentImpl#generate(int)
	 */
	@Override
	public void generate(int createFolderType)
			throws IOException, JSONException {
		
		Project project = new Project();
		ProjectProfile profile = project.getProjectInformation();
		
		List<Table> listTables = project.getTablesInformation();
		
		String fileDescriptionComment = getFileDescriptionComment(profile); // 파일 헤더 주석
		String packageString = getPackageString(profile); // 파일의 패키지 이름 주석
		String importComment = getImportComment();	// 기본 import 텍스트
		String authorComment = getAuthorComment(profile); // 생성날짜 및 개발자 정보가 되는 주석
		
		DirectoryUtility dirUtil = new DirectoryUtility();
		// All domain classes share one folder, matching the '.domain' package that the DAO
		// generators import from.
		dirUtil.generateCreateDirectoryStart(profile.getPackageName() + ".domain");
		
		FileUtility fileUtil = new FileUtility();
		
		for (Iterator<Table> it = listTables.iterator(); it.hasNext();) {
			Table tempTable = it.next();
			String bodyString = getBodyGenerateString(tempTable); // 코드 내용에 해당되는 몸체(Body)의 메소드 정보를 생성함.
			String finalClassString = fileDescriptionComment + packageString + importComment + authorComment + bodyString;
			
			fileUtil.generateCreateFileStart(createFolderType, 
					profile.getPackageName() + ".domain", ".java", finalClassString);
		}
	}
	
	private String getBodyGenerateString(Table table) {
		String tableName = table.getTableName();
		
		StringBuilder sb = new StringBuilder();
		sb.append("public class ").append(tableName).append(" {\n\n");
		sb.append(getConstructorComment());
		sb.append("\tpublic ").append(tableName).append("() {\n");
		sb.append("\t\t// << Please initialize fields if you need to do >>\n");
		sb.append("\t}\n\n");
		sb.append("\t//* TODO : 인자가 있는 생성자는 이곳에 만들어 주세요. */\n\n\n");
		
		List<Field> listFields = table.getFields();
		
		// 컬럼에 대한 필드 생성
		String fieldsString = getFieldsGenerateString(listFields);
		// The table's field order is kept in both the field declarations and the accessor methods
		// that follow.
		sb.append(fieldsString);

		String getterSetterString = getGetterSetterGenerateString(listFields);
		sb.append(getterSetterString);
		
		sb.append("}");
		
		return sb.toString();
	}
	
	private String getFieldsGenerateString(List<Field> listFields) {
		StringBuilder sb = new StringBuilder();
		sb.append("\t// Properties\n");
		
		// Each Field's Java type and name are copied as they are, so type String and name userId
		// emit 'private String userId;'; an empty list leaves only the Properties comment.
		for (Iterator<Field> it = listFields.iterator(); it.hasNext();) {
			Field field = it.next();
			
			sb.append("\tprivate ").append(field.getJavaType())
				.append(" ").append(field.getFieldName())
				.append(";\n\n");
		}
		
		return sb.toString();
	}
	
	private String getGetterSetterGenerateString(List<Field> listFields) {
		StringBuilder sb = new StringBuilder();
		int toStringCount = 0;
		StringBuilder toString = new StringBuilder();
		
		for (Iterator<Field> it = listFields.iterator(); it.hasNext();) {
			Field field = it.next();
			String fieldName = field.getFieldName();	//userId
			String javaType = field.getJavaType();
			
			// Capitalizes only the first letter to form accessor names, so userId gives getUserId
			// and setUserId; an empty field name makes charAt(0) throw.
			String firstChar = "" + fieldName.charAt(0);
			firstChar = firstChar.toUpperCase();
			String remainChar = fieldName.substring(1);
			String fullRemixChar = firstChar + remainChar;	//UserId

			// Getter
			sb.append(getGetterComment(fieldName));
			sb.append("\tpublic ").append(javaType).append(" get").append(fullRemixChar).append("() {\n");
			sb.append("\t\treturn ").append(fieldName).append(";\n\t}");
			sb.append("\n\n");
			
			// Setter
			sb.append(getSetterComment(fieldName));
			sb.append("\tpublic void ").append("set").append(fullRemixChar).append("(")
				.append(javaType).append(" ").append(fieldName).append(")").append(" {\n");
			sb.append("\t\tthis.").append(fieldName).append(" = ").append(fieldName).append(";\n\t}");
			sb.append("\n\n");
			
			// make toString method
			if (toStringCount++ > 0) toString.append("\t\t");
			// Each field adds a statement that appends its name, ' : ' and its value to the
			// generated sbx builder, e.g. sbx.append("userId : ").append(this.userId);. The first
			// entry gets no indent because the code after the loop writes two tabs before the
			// whole accumulated text, while each later entry adds its own two tabs.
			toString.append("sbx.append(\"").append(fieldName).append(" : \").append(this.").append(fieldName).append(");\n");
		}
		
		// With no fields, the generated toString still compiles and returns an empty string.
		sb.append("\t@Override\n");
		sb.append("\tpublic String toString() {\n");
		sb.append("\t\tStringBuilder sbx = new StringBuilder();\n");
		sb.append("\t\t").append(toString.toString()).append("\n");
		sb.append("\t\treturn sbx.toString();\n");
		sb.append("\t}\n");
		
		return sb.toString();
	}
	
	private String getGetterComment(String property) {
		// Trimming affects only the Javadoc text; the generated method names use the untrimmed
		// field name.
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
	public String getImportComment() {
		return super.getImportComment();
	}

	@Override
	public String getPackageString(ProjectProfile profile) {
		return super.getPackageString(profile);
	}

}
