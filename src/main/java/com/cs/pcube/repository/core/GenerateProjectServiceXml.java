/*
 * Writes one Spring beans file made of the shared context header, a single component-scan on
 * <package>.service.impl, and the closing tag. Only the project profile is read: its package name
 * gives the scan base and uniqueAppName gives the file name. For the sample project the file is
 * shop-service.xml and the base is com.cs.shop.service.impl. The header method is static and
 * package-visible so that GenerateProjectServletXml emits the identical header.
 */
package com.cs.pcube.repository.core;

import com.cs.pcube.repository.base.ProjectProfile;
import com.cs.pcube.repository.java.CommonCommentImpl;
import com.cs.pcube.repository.utils.FileUtility;
import com.cs.pcube.repository.utils.Project;

import java.io.IOException;

import org.json.JSONException;

/**
 * Writes <app>-service.xml beside web.xml: the scan that makes the @Service impls beans and wires
 * their @Autowired DAO.
 */
public class GenerateProjectServiceXml extends CommonCommentImpl {
	@Override
	public void generate(int createFolderType) throws IOException, JSONException {
		Project project = new Project();
		ProjectProfile profile = project.getProjectInformation();

		StringBuilder sb = new StringBuilder();
		sb.append(getContextBeansHeader());
		sb.append("	<!-- @Service 클래스와 @Autowired DAO -->\n");
		// The scan base must match the package the service impls are generated in. The tests
		// expect BoardServiceImpl in com.cs.shop.service.impl.
		sb.append("	<context:component-scan base-package=\"").append(profile.getPackageName()).append(".service.impl\" />\n\n");
		sb.append("</beans>\n");

		FileUtility fileUtil = new FileUtility();
		fileUtil.createDirectoryFile("output.etc.WebContent.WEB-INF", GenerateWebXml.uniqueAppName(profile) + "-service", "xml", sb.toString());
	}

	/**
	 * The Spring 2.5 beans header with the context namespace, which the servlet config takes too.
	 */
	static String getContextBeansHeader() {
		// The returned text ends with the beans element still open, so each caller must append its
		// own elements and then "</beans>\n".
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sb.append("<beans xmlns=\"http://www.springframework.org/schema/beans\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n");
		sb.append("	xmlns:context=\"http://www.springframework.org/schema/context\"\n");
		// schemaLocation pairs each namespace with its XSD. The context pair is what lets the
		// context:component-scan element validate.
		sb.append("	xsi:schemaLocation=\"http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans-2.5.xsd\n");
		sb.append("		http://www.springframework.org/schema/context http://www.springframework.org/schema/context/spring-context-2.5.xsd\">\n\n");
		return sb.toString();
	}
}
