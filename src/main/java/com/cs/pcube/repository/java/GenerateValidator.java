/*
 * Generates one Spring Validator class per table under the validation package. generate builds the
 * description, package line, shared Spring validation imports and author comment once. Per table
 * it adds an import of that table's domain class and the class body, then passes the result to
 * FileUtility. Each generated class has an empty constructor, a supports method keyed to the
 * domain class, and a validate method holding only guidance comments.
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
 * Generate 클래스.<br> 
 * Validator 관련하여 클래스를 생성한다.
 */
public class GenerateValidator extends CommonCommentImpl {
	
	public GenerateValidator(){
		
	}

	@Override
	public void generate(int createFolderType) throws IOException, JSONException {
		// 프로젝트셋팅정보
		Project project = new Project();
		ProjectProfile profile = project.getProjectInformation();
		
		// 테이블셋팅정보 
		List<Table> listTables = project.getTablesInformation();
		
		String fileDescriptionComment = getFileDescriptionComment(profile);
		String packageString = getPackageString(profile);
		String importComment = getImportComment();
		String authorComment = getAuthorComment(profile);
		
		/* ------------------------------- 디렉토리 생성 ------------------------------- */
		DirectoryUtility dirUtil = new DirectoryUtility();
		dirUtil.generateCreateDirectoryStart(profile.getPackageName() + ".validation");
		
		/* ------------------------------- 파일제작 ------------------------------- */
		FileUtility fileUtil = new FileUtility();
		
		Iterator<Table> it = listTables.iterator();
		while( it.hasNext() ) {
			Table tempTable = it.next();
			
			// ( 변수 ) - class 내용 ( + import package + class 설명 주석 + 저자주석 + 패키지 내용 )
			String bodyString = getBodyGenerateString(tempTable);
			
			// The domain import is built per table because it names the class referenced by
			// supports; for package com.example and table Member it reads 'import
			// com.example.domain.Member;'.
			String importCommentExtend = "import " + profile.getPackageName() + ".domain." + tempTable.getTableName() + ";\n\n";
			// Spring imports come before the domain import, and the author Javadoc lands right
			// above the class declaration.
			String finalClassString = fileDescriptionComment + packageString + importComment + importCommentExtend + authorComment + bodyString;

			// ( 결과 ) - 파일생성
			fileUtil.generateCreateFileStart(createFolderType, profile.getPackageName() + ".validation", ".java", finalClassString );
		}
		
	}
	
	
	/**
	 * 클래스 본문 내용을 생성한다. <br>
	 * 클래스 선언 + 변수선언 + 내용 + 기타
	 * @return
	 */
	private String getBodyGenerateString(Table table) {
		String tableName = table.getTableName();
		StringBuilder sb = new StringBuilder();
		// For table Member the generated class is MemberValidator, implementing Spring's Validator
		// interface.
		sb.append("public class ").append(tableName).append("Validator implements Validator {\n\n");
		
		sb.append(getConstructorComment());
		sb.append("\tpublic ").append(tableName).append("Validator() {\n");
		sb.append("\t\t// << Please initialize fields if you need to do >>\n");
		sb.append("\t}\n\n");
		
		sb.append("\tpublic boolean supports(Class clazz) {\n");
		// isAssignableFrom makes the generated supports accept the domain class and any subclass
		// of it.
		sb.append("\t\treturn ").append(tableName).append(".class.isAssignableFrom(clazz);\n");
		sb.append("\t}\n\n");
		
		// The generated validate performs no checks; only comments pointing to ValidationUtils are
		// emitted, so every target passes until checks are written in.
		sb.append("\tpublic void validate(Object target, Errors errors) {\n");
		sb.append("\t\t// 이 부분에 ValidateUtils로 필드값을 검증하는 로직을 추가하세요.\n");
		sb.append("\t\t// 예시\n");
		sb.append("\t\t// ValidationUtils.rejectIfEmpty(errors \"city\", \"cityEmpty\");\n");
		sb.append("\t}\n\n");
		
		sb.append("}");
		return sb.toString();
	}
	
	private String getImportCommentExtend(List<Table> listTables) {
		StringBuilder sb = new StringBuilder();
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
		// Extends the parent header with a note that generated validators must implement supports
		// and validate.
		String comment = super.getFileDescriptionComment(profile);
		comment += "\n" + "// Validation 을 위해서는 반드시 supports(Class clazz) 메소드와 validate(Object target, Errors errors) 를 구현해야 합니다.\n\n";
		return comment;
	}
	
	@Override
	public String getImportComment() {
		StringBuilder sb = new StringBuilder();
		// Validator and Errors serve the generated signatures, and ValidationUtils the helper the
		// generated comments suggest.
		sb.append("import org.springframework.validation.Validator;\n");
		sb.append("import org.springframework.validation.Errors;\n");
		sb.append("import org.springframework.validation.ValidationUtils;\n\n");
		
		return sb.toString();
	}

	@Override
	public String getPackageString(ProjectProfile profile) {
		String defaultPackageName = profile.getPackageName();
		
		StringBuilder sb = new StringBuilder();
		// For package com.example this emits 'package com.example.validation;' followed by a blank
		// line.
		sb.append("package ").append(defaultPackageName).append(".validation;");
		sb.append("\n\n");
		
		return sb.toString();
	}
	
}
