/*
 * Writes sql-map-config.xml into the WebContent WEB-INF resources ibatis output path, with
 * statement namespaces enabled and one sqlMap resource per table from Project. Each resource
 * points at the per-table map file that GenerateIBatisQuery writes, so both classes must agree on
 * the dao/ibatis/maps location and the table-name file names.
 */
package com.cs.pcube.repository.ibatis;

import com.cs.pcube.repository.base.ProjectProfile;
import com.cs.pcube.repository.base.Table;
import com.cs.pcube.repository.java.CommonCommentImpl;
import com.cs.pcube.repository.utils.FileUtility;
import com.cs.pcube.repository.utils.Project;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class GenerateSqlMapConfig extends CommonCommentImpl{

	@Override
	public void generate(int createFolderType) throws IOException, JSONException {
		Project project = new Project();
		ProjectProfile profile = project.getProjectInformation();
		List<Table> listTables = project.getTablesInformation();
		String docTypeString = this.getDocTypeString();
		String bodyString = this.getBodyString(profile, listTables);
		
		FileUtility fileUtil = new FileUtility();
		fileUtil.createDirectoryFile("output.etc.WebContent.WEB-INF.resources.ibatis", "sql-map-config", "xml", docTypeString+bodyString);
	}
	
	private String getDocTypeString(){
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sb.append("<!DOCTYPE sqlMapConfig PUBLIC \"-//iBATIS.com//DTD SQL Map Config 2.0//EN\" \"http://www.ibatis.com/dtd/sql-map-config-2.dtd\">\n\n");
		sb.append("<!-- iBATIS 연동과 관련하여 Query를 담고 있는 map 파일을 관리합니다. -->\n");
		sb.append("<!-- 도메인 클래스별로 1개의 iBatis용 쿼리 파일이 생성되고, 그 쿼리 파일을 이곳에 지정해야 합니다. -->\n\n");
		
		return sb.toString();
	}
	
	
	private String getBodyString(ProjectProfile profile, List<Table> listTables){
		StringBuilder sb = new StringBuilder();
		
		// sqlMap resource="..."
		String defaultPackageName = profile.getPackageName().replace('.', '/');
		String targetPackageName = defaultPackageName + "/dao/ibatis/maps/";
		
		sb.append("<sqlMapConfig>\n");
		// Namespaces must stay on because each map file sets its table name as the namespace and
		// callers prefix statement ids with it.
		sb.append("\t<settings useStatementNamespaces=\"true\"/>\n");
		Iterator<Table> it = listTables.iterator();
		Table tempTable;
	
		while(it.hasNext()){
			tempTable = it.next();
			// Entries follow the table order from Project, and an empty table list leaves only the
			// settings element.
			sb.append("\t<sqlMap resource=\"").append(targetPackageName).append(tempTable.getTableName()).append(".xml")
			  .append("\" />\n");
		}

		sb.append("</sqlMapConfig>\n\n");
		
		return sb.toString();
	}
	
	

}
