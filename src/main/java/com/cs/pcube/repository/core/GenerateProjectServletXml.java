/*
 * Assembles the dispatcher's Spring file from three parts: the header borrowed from
 * GenerateProjectServiceXml, a component-scan on <package>.controller, and a fixed view-resolver
 * block. It then writes the file beside the other config files under the app name plus "-servlet".
 * Only the package name and the app name come from the profile; the resolver text is the same for
 * every project.
 */
package com.cs.pcube.repository.core;

import com.cs.pcube.repository.base.ProjectProfile;
import com.cs.pcube.repository.java.CommonCommentImpl;
import com.cs.pcube.repository.utils.FileUtility;
import com.cs.pcube.repository.utils.Project;

import java.io.IOException;

import org.json.JSONException;

/**
 * Writes <app>-servlet.xml beside web.xml: the scan that makes the @Controller classes handlers,
 * and the view resolver that turns the view name "index" into /WEB-INF/jsp/index.jsp.
 */
public class GenerateProjectServletXml extends CommonCommentImpl {
	@Override
	public void generate(int createFolderType) throws IOException, JSONException {
		Project project = new Project();
		ProjectProfile profile = project.getProjectInformation();

		StringBuilder sb = new StringBuilder();
		// Reusing the service file's header keeps the context namespace, which the scan element
		// below needs.
		sb.append(GenerateProjectServiceXml.getContextBeansHeader());
		sb.append("	<!-- @Controller 클래스 -->\n");
		// For example, com.cs.shop gives com.cs.shop.controller, the package the tests expect
		// IndexController to be in.
		sb.append("	<context:component-scan base-package=\"").append(profile.getPackageName()).append(".controller\" />\n\n");
		sb.append(getViewResolver());
		sb.append("</beans>\n");

		FileUtility fileUtil = new FileUtility();
		fileUtil.createDirectoryFile("output.etc.WebContent.WEB-INF", GenerateWebXml.uniqueAppName(profile) + "-servlet", "xml", sb.toString());
	}

	private String getViewResolver() {
		StringBuilder sb = new StringBuilder();
		sb.append("	<!-- 뷰 이름은 /WEB-INF/jsp/ 아래의 jsp 파일입니다. -->\n");
		sb.append("	<bean id=\"viewResolver\" class=\"org.springframework.web.servlet.view.InternalResourceViewResolver\">\n");
		// The prefix and suffix must agree with where the jsps are written, WEB-INF/jsp under
		// WebContent; that is where index.jsp lands for the IndexController's "index" view.
		sb.append("		<property name=\"prefix\" value=\"/WEB-INF/jsp/\" />\n");
		sb.append("		<property name=\"suffix\" value=\".jsp\" />\n");
		sb.append("	</bean>\n\n");
		return sb.toString();
	}
}
