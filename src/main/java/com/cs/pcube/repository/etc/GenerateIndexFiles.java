/*
 * Produces a starter index page and a Spring MVC controller for the project whose profile Project
 * supplies. generate builds the JSP text and writes it as index.jsp under the WebContent WEB-INF
 * jsp output path. It then creates the controller package directory and assembles the controller
 * source from the package line, the import block and the author header, in that order, before
 * handing it to generateCreateFileStart. The controller maps /index.html and returns the view name
 * "index", the same base name as the written JSP.
 */
package com.cs.pcube.repository.etc;

import com.cs.pcube.repository.base.ProjectProfile;
import com.cs.pcube.repository.java.CommonCommentImpl;
import com.cs.pcube.repository.utils.DirectoryUtility;
import com.cs.pcube.repository.utils.FileUtility;
import com.cs.pcube.repository.utils.Project;

import java.io.IOException;

import org.json.JSONException;

public class GenerateIndexFiles extends CommonCommentImpl {

	@Override
	public void generate(int createFolderType) throws IOException, JSONException {
		Project project = new Project();
		ProjectProfile profile = project.getProjectInformation();
		
		// 인덱스 파일을 생성하는 작업을 수행하는 메소드이다.
        String indexJsp = this.getIndexJspFile();
        /*mkdir 작업*/
        DirectoryUtility dirUtil = new DirectoryUtility();
        // The directory is the profile package plus .controller, the same package getPackageString
        // writes into the controller source, so the declared package matches where the file is
        // placed.
        dirUtil.generateCreateDirectoryStart(profile.getPackageName()+".controller");
        
        String fileName = "index";
        FileUtility fileUtil = new FileUtility();
        fileUtil.createDirectoryFile("output.etc.WebContent.WEB-INF.jsp", fileName, "jsp", indexJsp);
        
        // - IndexController.java를 생성해야 함.
        String controllerBody = this.getIndexController(profile);
        // createFolderType is passed through unchanged and only this controller write uses it; the
        // JSP location above is fixed.
        fileUtil.generateCreateFileStart(createFolderType, profile.getPackageName() + ".controller", ".java", controllerBody);
        
	}
	
	private String getIndexJspFile(){
		StringBuilder sb = new StringBuilder();
		sb.append("<%@ page language=\"java\" contentType=\"text/html; charset=UTF-8\" pageEncoding=\"UTF-8\" %>\n\n");
		sb.append("<h1>PCube app 어플리케이션에서 생성한 index.jsp 파일입니다.</h1>\n\n");
		sb.append("<hr>\n\n");
		sb.append("이 파일을 수정해서 초기화면을 만들어 주세요.\n\n");
		sb.append("index.jsp와 연결된 컨트롤러는 <b>IndexController.java</b> 입니다.\n\n");
		return sb.toString();
	}
	
	private String getIndexController(ProjectProfile profile){
		StringBuilder sb = new StringBuilder();
		String packageString = getPackageString(profile);
		String importString = getImportComment();
		String authorString = getAuthorComment(profile);
		// The package line has to come first in a Java source file, then the imports, then the
		// header comment above the class.
		sb.append(packageString)
		  .append(importString)
		  .append(authorString);
		sb.append("@Controller\n");
		sb.append("public class IndexController {\n\n");
		sb.append("\t@RequestMapping(\"/index.html\")\n");
		sb.append("\tpublic ModelAndView viewDefaultIndex() {\n\n");
		sb.append("\t\tModelAndView mav = new ModelAndView();\n");
		sb.append("\t\tmav.setViewName(\"index\");\n\n");
		sb.append("\t\treturn mav;\n");
		sb.append("\t}\n");
		sb.append("}");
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
		
		StringBuilder sb = new StringBuilder();
		
		// These are exactly the three Spring types the generated controller body refers to; the
		// trailing blank lines separate them from the author header.
		sb.append("import org.springframework.stereotype.Controller;\n");
		sb.append("import org.springframework.web.bind.annotation.RequestMapping;\n");
		sb.append("import org.springframework.web.servlet.ModelAndView;\n");
		
		sb.append("\n\n");
		return sb.toString();
	}

	@Override
	public String getPackageString(ProjectProfile profile) {
		String defaultPackageName = profile.getPackageName();
		StringBuilder sb = new StringBuilder();
		sb.append("package ").append(defaultPackageName).append(".controller;");
		sb.append("\n\n");
		return sb.toString();
	}
	
	

}
