/*
 * Checks the text of the configuration files written for the sample project: web.xml, Tomcat's
 * ROOT.xml, log4j.properties and the three Spring files. The generator runs once before the class
 * through GeneratedOutput. Every test then reads files from output/ and asserts on substrings, so
 * the expectations are tied to the sample's app name shop, pool jdbc/shop and package com.cs.shop.
 */
package com.cs.pcube.repository.core;

import static com.cs.pcube.repository.GeneratedOutput.read;
import static com.cs.pcube.repository.GeneratedOutput.section;
import static org.junit.Assert.assertTrue;

import com.cs.pcube.repository.GeneratedOutput;

import org.junit.BeforeClass;
import org.junit.Test;

public class CoreGeneratorsTest {

	@BeforeClass
	public static void generate() throws Exception {
		GeneratedOutput.generate();
	}

	@Test
	public void webXmlNamesTheSpringConfigsDispatcherAndPool() throws Exception {
		String web = read("etc/WebContent/WEB-INF/web.xml");
		assertTrue(web.contains("<display-name>shop</display-name>"));
		// The three Spring files are listed in the order data, service, servlet, comma and space
		// separated.
		assertTrue(web.contains("<param-value>/WEB-INF/shop-data.xml, /WEB-INF/shop-service.xml, /WEB-INF/shop-servlet.xml</param-value>"));
		// The embedded "\n\t\t" pins servlet-name directly followed by servlet-class, and checks
		// the exact indentation as well.
		assertTrue(web.contains("<servlet-name>shop</servlet-name>\n\t\t<servlet-class>org.springframework.web.servlet.DispatcherServlet</servlet-class>"));
		assertTrue(web.contains("<servlet-name>shop</servlet-name>\n\t\t<url-pattern>*.html</url-pattern>"));
		assertTrue(web.contains("<res-ref-name>jdbc/shop</res-ref-name>"));
		// endsWith with no newline asserts that web.xml has nothing after its closing tag, unlike
		// ROOT.xml below.
		assertTrue(web.endsWith("</web-app>"));
	}

	@Test
	public void rootXmlDeclaresTheDataSource() throws Exception {
		String root = read("etc/tomcat/conf/ROOT.xml");
		assertTrue(root.startsWith("<Context debug=\"1\" displayName=\"shop\"\n\tdocBase=\"webapps/shop\""));
		// section cuts from the Resource tag to the first "/>" after it, so the username and url
		// checks apply to that element only.
		String resource = section(root, "<Resource name=\"jdbc/shop\"", "/>");
		assertTrue(resource.contains("username=\"shop\""));
		assertTrue(resource.contains("url=\"jdbc:mysql://localhost:3306/shop\""));
		assertTrue(root.endsWith("</Context>\n"));
	}

	@Test
	public void log4jPropertiesDefineBothRootAppenders() throws Exception {
		String log4j = read("etc/WebContent/WEB-INF/classes/log4j.properties");
		// The appender name CONSOL is checked as the generator spells it, and both appenders are
		// bound to the root logger at INFO.
		assertTrue(log4j.contains("log4j.rootLogger=INFO, rolling, CONSOL\n"));
		assertTrue(log4j.contains("log4j.appender.CONSOL=org.apache.log4j.ConsoleAppender\n"));
		assertTrue(log4j.contains("log4j.appender.rolling=org.apache.log4j.DailyRollingFileAppender\n"));
		assertTrue(log4j.contains("log4j.appender.rolling.DatePattern='.'yyyy-MM-dd\n"));
	}

	@Test
	public void dataConfigLooksUpThePoolAndWiresEveryDao() throws Exception {
		String data = read("etc/WebContent/WEB-INF/shop-data.xml");
		assertTrue(data.contains("<property name=\"jndiName\" value=\"java:comp/env/jdbc/shop\" />"));
		String sqlMapClient = section(data, "<bean id=\"sqlMapClient\" class=\"org.springframework.orm.ibatis.SqlMapClientFactoryBean\">", "</bean>");
		assertTrue(sqlMapClient.contains("<property name=\"configLocation\" value=\"/WEB-INF/resources/ibatis/sql-map-config.xml\" />"));
		// The ref jdbc/shop must equal the name of the DataSource bean found at
		// java:comp/env/jdbc/shop.
		assertTrue(sqlMapClient.contains("<property name=\"dataSource\" ref=\"jdbc/shop\" />"));
		for (String table : new String[] {"member", "board"}) {
			// The search start includes the DAO package, so only DAO beans match. Ids are checked
			// with the first letter lower-cased: member, board.
			String dao = section(data, "<bean id=\"" + table + "Dao\" class=\"com.cs.shop.dao.ibatis.", "</bean>");
			assertTrue(dao.contains("<property name=\"sqlMapClient\" ref=\"sqlMapClient\" />"));
		}
		// The class keeps the table's capital, BoardDaoImpl, while the id above is boardDao.
		assertTrue(data.contains("class=\"com.cs.shop.dao.ibatis.BoardDaoImpl\""));
	}

	@Test
	public void serviceAndServletConfigsScanTheGeneratedPackages() throws Exception {
		String service = read("etc/WebContent/WEB-INF/shop-service.xml");
		assertTrue(service.contains("<context:component-scan base-package=\"com.cs.shop.service.impl\" />"));
		String servlet = read("etc/WebContent/WEB-INF/shop-servlet.xml");
		assertTrue(servlet.contains("<context:component-scan base-package=\"com.cs.shop.controller\" />"));
		assertTrue(servlet.contains("<property name=\"prefix\" value=\"/WEB-INF/jsp/\" />"));
		assertTrue(servlet.contains("<property name=\"suffix\" value=\".jsp\" />"));
	}
}
