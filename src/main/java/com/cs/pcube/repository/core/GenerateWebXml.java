/*
 * Assembles a Servlet 2.4 web.xml for a Spring MVC application from the project profile and the
 * database connection list, and passes it to FileUtility under folder key
 * output.etc.WebContent.WEB-INF, base name web, extension xml. Each private method returns one
 * self-contained section as text, and generate concatenates them in a fixed order, from the XML
 * declaration and opening web-app element to the closing tag. The last segment of the package
 * name, from uniqueAppName, ties together the DispatcherServlet name, its mapping and the three
 * Spring config file names. Resource references use each connection's id, the same value
 * GenerateRootXml writes as its Resource names.
 */
package com.cs.pcube.repository.core;

import com.cs.pcube.repository.base.ConnectionInfo;
import com.cs.pcube.repository.base.DatabaseInfo;
import com.cs.pcube.repository.base.ProjectProfile;
import com.cs.pcube.repository.java.CommonCommentImpl;
import com.cs.pcube.repository.utils.FileUtility;
import com.cs.pcube.repository.utils.Project;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.XML;

public class GenerateWebXml extends CommonCommentImpl {
	@Override
	public void generate(int createFolderType) throws IOException, JSONException {
		Project project = new Project();
		
		ProjectProfile profile = project.getProjectInformation();

		StringBuilder sb = new StringBuilder();

		String docType = getDocTypeString();
		String applicationDesc = getApplicationDescription(profile);
		String log4jConf = getLog4jConfigLocation();
		String contextConfigLocation = getContextConfigLocation(profile);
		String context = getContext(profile);
		String mapping = getMapping(profile);
		String siteMesh = getSiteMesh();
		String welcomeFiles = getWelcomeFile();
		String tagLibrary = getTagLibrary();
		
		DatabaseInfo databaseInfo = project.getDatabaseInformation();
		List<ConnectionInfo> listConnects = databaseInfo.getConnInfos();
		
		String jndi = getJNDIPool(profile, listConnects);
		String endTag = getEndTag();

		// The document type string already opens web-app with its namespaces, so no separate start
		// tag is appended here, and the end tag has to stay last to close it.
		sb.append(docType).append(applicationDesc).append(log4jConf).append(contextConfigLocation);
		sb.append(context).append(mapping).append(siteMesh).append(welcomeFiles).append(tagLibrary).append(jndi).append(endTag);

		FileUtility fileUtil = new FileUtility();
		fileUtil.createDirectoryFile("output.etc.WebContent.WEB-INF", "web", "xml", sb.toString());
	}

	private String getDocTypeString() {
		StringBuilder sb = new StringBuilder();

		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sb.append("<web-app version=\"2.4\" xmlns=\"http://java.sun.com/xml/ns/j2ee\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n");
		sb.append("	xsi:schemaLocation=\"http://java.sun.com/xml/ns/j2ee http://java.sun.com/xml/ns/j2ee/web-app_2_4.xsd\">\n\n");

		return sb.toString();
	}

	private String getStartTag() {
		return "<web-app>\n";
	}

	private String getEndTag() {
		return "</web-app>";
	}

	private String getApplicationDescription(ProjectProfile profile) {
		String projectName = profile.getProjectName();
		String projectComment = profile.getComment();
		StringBuilder sb = new StringBuilder();

		sb.append("	<!-- 어플리케이션 설명 -->\n");
		// Name and comment are free text from the profile, so they are escaped before going into
		// element content, while the package-derived names elsewhere are inserted as they are.
		sb.append("	<display-name>").append(XML.escape(projectName)).append("</display-name>\n");
		sb.append("	<description>").append(XML.escape(projectComment)).append("</description>\n");
		sb.append("	<distributable/>\n\n");

		return sb.toString();
	}

	private String getLog4jConfigLocation() {
		StringBuilder sb = new StringBuilder();

		sb.append("	<!-- Log4J 설정 -->\n");
		sb.append("	<context-param>\n");
		sb.append("		<param-name>log4jConfigLocation</param-name>\n");
		sb.append("		<param-value>/WEB-INF/log4j.properties</param-value>\n");
		sb.append("	</context-param>\n\n");

		return sb.toString();
	}

	private String getContextConfigLocation(ProjectProfile profile) {
		StringBuilder sb = new StringBuilder();
		String uniqueName = uniqueAppName(profile);

		sb.append("	<!-- 어플리케이션 설정 xml 파일 -->\n");
		sb.append("	<!-- 기본설정을 해 두었으나, 필요에 따라 변경해 주세요. -->\n");
		sb.append("	<context-param>\n");
		sb.append("		<param-name>contextConfigLocation</param-name>\n");
		
		// For package com.cs.shop this builds /WEB-INF/shop-data.xml, /WEB-INF/shop-service.xml,
		// /WEB-INF/shop-servlet.xml as one comma-separated value.
		String tempConfigFile = new StringBuilder()
				.append("/WEB-INF/").append(uniqueName).append("-data.xml, ")
				.append("/WEB-INF/").append(uniqueName).append("-service.xml, ")
				.append("/WEB-INF/").append(uniqueName).append("-servlet.xml").toString();
		
		sb.append("		<param-value>").append(tempConfigFile).append("</param-value>\n");
		sb.append("	</context-param>\n\n");

		sb.append("	<listener>\n");
		// The listener reads the contextConfigLocation param above at startup, so the param and
		// the listener belong together.
		sb.append("		<listener-class>org.springframework.web.context.ContextLoaderListener</listener-class>\n");
		sb.append("	</listener>\n\n");

		return sb.toString();
	}

	private String getContext(ProjectProfile profile) {
		StringBuilder sb = new StringBuilder();
		String uniqueAppName = uniqueAppName(profile);

		sb.append("	<!-- 어플리케이션 컨텍스트 설정 -->\n");
		sb.append("	<servlet>\n");
		// This servlet name must equal the one in getMapping, which derives it the same way.
		sb.append("		<servlet-name>").append(uniqueAppName).append("</servlet-name>\n");
		sb.append("		<servlet-class>org.springframework.web.servlet.DispatcherServlet</servlet-class>\n");
		// A value of 1 makes the container create the dispatcher when the application starts
		// rather than on its first request.
		sb.append("		<load-on-startup>1</load-on-startup>\n");
		sb.append("	</servlet>\n\n");

		return sb.toString();
	}

	private String getMapping(ProjectProfile profile) {
		profile.getProjectName();
		String uniqueAppName = uniqueAppName(profile);

		StringBuilder sb = new StringBuilder();

		sb.append("	<!-- 매핑 파일 설정(기본적으로 html 파일이 jsp와 매핑됩니다.) -->\n");
		sb.append("	<servlet-mapping>\n");
		sb.append("		<servlet-name>").append(uniqueAppName).append("</servlet-name>\n");
		// Only requests ending in .html are routed to the dispatcher servlet.
		sb.append("		<url-pattern>*.html</url-pattern>\n");
		sb.append("	</servlet-mapping>\n\n");

		return sb.toString();
	}

	private String getSiteMesh() {
		StringBuilder sb = new StringBuilder();

		sb.append("	<!-- SiteMesh 필더 설치 -->\n");
		sb.append("	<filter>\n");
		sb.append("		<filter-name>sitemesh</filter-name>\n");
		sb.append("		<filter-class>com.opensymphony.module.sitemesh.filter.PageFilter</filter-class>\n");
		sb.append("	</filter>\n\n");

		sb.append("	<filter-mapping>\n");
		sb.append("		<filter-name>sitemesh</filter-name>\n");
		// The sitemesh filter is mapped to every path, including the .html requests handled by the
		// dispatcher.
		sb.append("		<url-pattern>/*</url-pattern>\n");
		sb.append("	</filter-mapping>\n\n");

		return sb.toString();
	}

	private String getWelcomeFile() {
		StringBuilder sb = new StringBuilder();

		sb.append("	<!-- 웰컴 파일 목록 -->\n");
		sb.append("	<welcome-file-list>\n");
		// When a request names a directory, the container tries index.html first and then
		// index.htm.
		sb.append("		<welcome-file>index.html</welcome-file>\n");
		sb.append("		<welcome-file>index.htm</welcome-file>\n");
		sb.append("	</welcome-file-list>\n\n");

		return sb.toString();
	}

	private String getTagLibrary() {
		StringBuilder sb = new StringBuilder();

		sb.append("	<!-- 태그라이브러리 설정 -->\n");
		sb.append("	<jsp-config>\n");
		sb.append("		<taglib>\n");
		sb.append("			<taglib-uri>http://jakarta.apache.org/taglibs/string-1.0</taglib-uri>\n");
		sb.append("			<taglib-location>/WEB-INF/taglibs-string.tld</taglib-location>\n");
		sb.append("		</taglib>\n");
		sb.append("	</jsp-config>\n\n");

		return sb.toString();
	}

	/**
	 * One resource-ref element per connection, each with its name, type and auth.
	 */
	private String getJNDIPool(ProjectProfile profile, List<ConnectionInfo> listConnects) {
		StringBuilder sb = new StringBuilder();

		ConnectionInfo tempConnection;
		Iterator<ConnectionInfo> it = listConnects.iterator();
		
		// pool info
		sb.append("	<!-- JNDI 풀 설정 -->\n");

		while (it.hasNext()) {
			tempConnection = it.next();
			sb.append("	<resource-ref>\n");
			// Entries follow list order, one per connection, so duplicate ids give duplicate
			// resource-ref entries and an empty list leaves only the comment line.
			sb.append("		<res-ref-name>").append(tempConnection.getId()).append("</res-ref-name>\n");
			sb.append("		<res-type>javax.sql.DataSource</res-type>\n");
			sb.append("		<res-auth>Container</res-auth>\n");
			sb.append("	</resource-ref>\n\n");
		}

		return sb.toString();
	}

	/**
	 * Package-private and static, so it needs no instance; a package name with no dot is returned
	 * whole, while one made only of dots splits to an empty array and the index -1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static String uniqueAppName(ProjectProfile profile) {
		String packageName = profile.getPackageName();
		String[] arrPackageName = packageName.split("[.]");
		int sizeOfPackageName = arrPackageName.length;
		
		return arrPackageName[sizeOfPackageName-1];
	}
	
}
