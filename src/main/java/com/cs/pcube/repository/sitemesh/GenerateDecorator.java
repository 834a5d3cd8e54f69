package com.cs.pcube.repository.sitemesh;

import com.cs.pcube.repository.java.CommonCommentImpl;
import com.cs.pcube.repository.utils.FileUtility;
import com.cs.pcube.repository.utils.Project;

import java.io.IOException;

import org.json.JSONException;

public class GenerateDecorator extends CommonCommentImpl{


	@Override
	public void generate(int createFolderType) throws IOException, JSONException {

		Project project = new Project();

		project.getProjectInformation();
		
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n\n");
		sb.append("<!-- 데코레이터 파일의 위치는 기본적으로 /WEB-INF/jsp/decorators 입니다. -->\n");
		// defaultdir makes page="user_index.jsp" resolve to
		// /WEB-INF/jsp/decorators/user_index.jsp.
		sb.append("<decorators defaultdir=\"/WEB-INF/jsp/decorators\">\n");
		sb.append("	<decorator name=\"user_index\" page=\"user_index.jsp\">\n");
		sb.append("		<pattern>/*</pattern>\n");
		sb.append("	</decorator>\n\n");
		
		sb.append("	<!-- 패턴이 적용되지 않아야 할 경로와 파일을 지정하세요.(팝업 또는 javascript 등) -->\n");
		sb.append("	<excludes>\n");
		sb.append("		<!-- pattern>/적용되지말아야할디렉토리명/파일명 또는 *</pattern -->\n");
		sb.append("		<pattern>/js/*</pattern>\n");
		sb.append("		<pattern>/w3c/*</pattern>\n");
		sb.append("	</excludes>\n");
		sb.append("</decorators>\n");
		
		FileUtility fileUtil = new FileUtility();
		
		fileUtil.createDirectoryFile("output.etc.WebContent.WEB-INF", "decorators", "xml", sb.toString());

	}

	
}
