/*
 * Emits a fixed JSP and reads no project data, so the output is the same for every project. The
 * page is a skeleton that SiteMesh's decorator tags fill with the decorated page's title, head and
 * body. It is written to WEB-INF/jsp/decorators under output.
 */
package com.cs.pcube.repository.sitemesh;

import com.cs.pcube.repository.java.CommonCommentImpl;
import com.cs.pcube.repository.utils.FileUtility;

import java.io.IOException;

import org.json.JSONException;

/**
 * Emits user_index.jsp, the decorator page that decorators.xml names for every page.
 */
public class GenerateDefaultDecoratorFile extends CommonCommentImpl {

	@Override
	public void generate(int createFolderType) throws IOException, JSONException {

		StringBuilder sb = new StringBuilder();
		// UTF-8 is set both as the response charset and as the encoding of the JSP source itself.
		sb.append("<%@ page language=\"java\" contentType=\"text/html; charset=UTF-8\" pageEncoding=\"UTF-8\" %>\n");
		// The decorator: tags below resolve only through this SiteMesh taglib uri.
		sb.append("<%@ taglib prefix=\"decorator\" uri=\"http://www.opensymphony.com/sitemesh/decorator\" %>\n\n");
		sb.append("<!-- 모든 페이지에 적용되는 기본 데코레이터입니다. 공통 레이아웃을 이곳에 만들어 주세요. -->\n");
		sb.append("<html>\n");
		sb.append("<head>\n");
		sb.append("	<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n");
		// decorator:title, decorator:head and decorator:body insert the corresponding parts of the
		// page being decorated.
		sb.append("	<title><decorator:title /></title>\n");
		sb.append("	<decorator:head />\n");
		sb.append("</head>\n");
		sb.append("<body>\n");
		sb.append("	<decorator:body />\n");
		sb.append("</body>\n");
		sb.append("</html>\n");

		FileUtility fileUtil = new FileUtility();
		// The folder and name follow defaultdir and page in the decorators.xml of GenerateDecorator.
		fileUtil.createDirectoryFile("output.etc.WebContent.WEB-INF.jsp.decorators", "user_index", "jsp", sb.toString());
	}

}
