/*
 * Checks the two halves of the sample index page after one generator run: the jsp under
 * WEB-INF/jsp and the IndexController. The controller maps /index.html and sets the view name
 * "index", which the servlet config's resolver turns into that jsp. The .html mapping matches the
 * dispatcher's *.html url-pattern checked in CoreGeneratorsTest.
 */
package com.cs.pcube.repository.etc;

import static com.cs.pcube.repository.GeneratedOutput.read;
import static org.junit.Assert.assertTrue;

import com.cs.pcube.repository.GeneratedOutput;

import org.junit.BeforeClass;
import org.junit.Test;

public class GenerateIndexFilesTest {

	@BeforeClass
	public static void generate() throws Exception {
		GeneratedOutput.generate();
	}

	@Test
	public void indexControllerShowsTheIndexJsp() throws Exception {
		String jsp = read("etc/WebContent/WEB-INF/jsp/index.jsp");
		// The jsp names the controller that shows it.
		assertTrue(jsp.contains("<b>IndexController.java</b>"));
		String controller = read("com/cs/shop/controller/IndexController.java");
		assertTrue(controller.startsWith("package com.cs.shop.controller;"));
		assertTrue(controller.contains("@Controller\npublic class IndexController {"));
		assertTrue(controller.contains("@RequestMapping(\"/index.html\")"));
		assertTrue(controller.contains("mav.setViewName(\"index\");"));
	}
}
