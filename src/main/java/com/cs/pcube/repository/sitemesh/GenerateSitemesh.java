/*
 * Writes sitemesh.xml, SiteMesh's main configuration, into the same output directory argument that
 * GenerateDecorator uses. The decorators-file property points at /WEB-INF/decorators.xml, the name
 * and extension GenerateDecorator writes. It is reused both for the excludes and for the final
 * ConfigDecoratorMapper, so the two generators must keep that name in step. The text is fixed and
 * does not depend on any input.
 */
package com.cs.pcube.repository.sitemesh;

import com.cs.pcube.repository.java.CommonCommentImpl;
import com.cs.pcube.repository.utils.FileUtility;

import java.io.IOException;

import org.json.JSONException;

public class GenerateSitemesh extends CommonCommentImpl {

	@Override
	public void generate(int createFolderType) throws IOException, JSONException {

		StringBuilder sb = new StringBuilder();
		sb.append("<sitemesh>\n");
		sb.append("	<property name=\"decorators-file\" value=\"/WEB-INF/decorators.xml\"/>\n");
		sb.append("	<excludes file=\"${decorators-file}\"/>\n\n");
		
		sb.append("		<page-parsers>\n");
		sb.append("				<parser content-type=\"text/html\" class=\"com.opensymphony.module.sitemesh.parser.FastPageParser\" />\n");
		sb.append("		</page-parsers>\n\n");
		
		sb.append("		<decorator-mappers>\n\n");

		sb.append("				<mapper class=\"com.opensymphony.module.sitemesh.mapper.PageDecoratorMapper\">\n");
		sb.append("						<param name=\"property.1\" value=\"meta.decorator\" />\n");
		sb.append("						<param name=\"property.2\" value=\"decorator\" />\n");
		sb.append("				</mapper>\n\n");

		sb.append("				<mapper class=\"com.opensymphony.module.sitemesh.mapper.FrameSetDecoratorMapper\">\n");
		sb.append("				</mapper>\n\n");

		// Each match.* key is a substring of the browser's User-Agent. Its value selects a
		// browser-specific variant of the decorator already chosen.
		sb.append("				<mapper class=\"com.opensymphony.module.sitemesh.mapper.AgentDecoratorMapper\">\n");
		sb.append("						<param name=\"match.MSIE\" value=\"ie\" />\n");
		sb.append("						<param name=\"match.Mozilla [\" value=\"ns\" />\n");
		sb.append("						<param name=\"match.Opera\" value=\"opera\" />\n");
		sb.append("						<param name=\"match.Lynx\" value=\"lynx\" />\n");
		sb.append("				</mapper>\n\n");

		// A request carrying printable=true is decorated with the "printable" decorator instead.
		sb.append("				<mapper class=\"com.opensymphony.module.sitemesh.mapper.PrintableDecoratorMapper\">\n");
		sb.append("						<param name=\"decorator\" value=\"printable\" />\n");
		sb.append("						<param name=\"parameter.name\" value=\"printable\" />\n");
		sb.append("						<param name=\"parameter.value\" value=\"true\" />\n");
		sb.append("				</mapper>\n\n");

		sb.append("				<mapper class=\"com.opensymphony.module.sitemesh.mapper.RobotDecoratorMapper\">\n");
		sb.append("						<param name=\"decorator\" value=\"robot\" />\n");
		sb.append("				</mapper>\n\n");

		// A request's decorator parameter names the decorator to use, but only when confirm=true
		// is also present.
		sb.append("				<mapper class=\"com.opensymphony.module.sitemesh.mapper.ParameterDecoratorMapper\">\n");
		sb.append("						<param name=\"decorator.parameter\" value=\"decorator\" />\n");
		sb.append("						<param name=\"parameter.name\" value=\"confirm\" />\n");
		sb.append("						<param name=\"parameter.value\" value=\"true\" />\n");
		sb.append("				</mapper>\n\n");

		sb.append("				<mapper class=\"com.opensymphony.module.sitemesh.mapper.FileDecoratorMapper\">\n");
		sb.append("				</mapper>\n\n");

		sb.append("				<mapper class=\"com.opensymphony.module.sitemesh.mapper.ConfigDecoratorMapper\">\n");
		sb.append("						<param name=\"config\" value=\"${decorators-file}\" />\n");
		sb.append("				</mapper>\n\n");

		sb.append("		</decorator-mappers>\n\n");

		sb.append("</sitemesh>\n");
		
		FileUtility fileUtil = new FileUtility();
		fileUtil.createDirectoryFile("output.etc.WebContent.WEB-INF", "sitemesh", "xml", sb.toString());

	}

}
