/*
 * Checks the three SiteMesh files together after one generator run: decorators.xml, sitemesh.xml
 * and the user_index.jsp decorator page. The expectations must line up across files. sitemesh.xml
 * points at decorators.xml, and decorators.xml's defaultdir plus page must give the jsp path that
 * GenerateDefaultDecoratorFile writes.
 */
package com.cs.pcube.repository.sitemesh;

import static com.cs.pcube.repository.GeneratedOutput.read;
import static org.junit.Assert.assertTrue;

import com.cs.pcube.repository.GeneratedOutput;

import org.junit.BeforeClass;
import org.junit.Test;

public class SitemeshGeneratorsTest {

	@BeforeClass
	public static void generate() throws Exception {
		GeneratedOutput.generate();
	}

	@Test
	public void decoratorsXmlMapsEveryPageToUserIndex() throws Exception {
		String decorators = read("etc/WebContent/WEB-INF/decorators.xml");
		assertTrue(decorators.contains("<decorators defaultdir=\"/WEB-INF/jsp/decorators\">"));
		assertTrue(decorators.contains("<decorator name=\"user_index\" page=\"user_index.jsp\">\n\t\t<pattern>/*</pattern>"));
	}

	@Test
	public void sitemeshXmlPointsAtTheDecoratorsFile() throws Exception {
		String sitemesh = read("etc/WebContent/WEB-INF/sitemesh.xml");
		assertTrue(sitemesh.contains("<property name=\"decorators-file\" value=\"/WEB-INF/decorators.xml\"/>"));
		// ${decorators-file} refers to the property set just above, so the mapper reads
		// /WEB-INF/decorators.xml.
		assertTrue(sitemesh.contains("<mapper class=\"com.opensymphony.module.sitemesh.mapper.ConfigDecoratorMapper\">\n\t\t\t\t\t\t<param name=\"config\" value=\"${decorators-file}\" />"));
	}

	@Test
	public void decoratorPageHoldsTitleHeadAndBody() throws Exception {
		// defaultdir /WEB-INF/jsp/decorators plus page user_index.jsp gives this path.
		String page = read("etc/WebContent/WEB-INF/jsp/decorators/user_index.jsp");
		assertTrue(page.contains("pageEncoding=\"UTF-8\""));
		assertTrue(page.contains("<%@ taglib prefix=\"decorator\" uri=\"http://www.opensymphony.com/sitemesh/decorator\" %>"));
		assertTrue(page.contains("<title><decorator:title /></title>"));
		assertTrue(page.contains("<decorator:head />"));
		assertTrue(page.contains("<decorator:body />"));
	}
}
