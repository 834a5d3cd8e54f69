/*
 * Builds one Spring beans document in memory and writes it once at the end. generate reads the
 * profile, the connection list and the table list from a new Project, then appends three sections
 * in order: the DataSource beans, the sqlMapClient and the DAO beans. Later sections refer by name
 * to beans made by earlier ones: the sqlMapClient points at the first connection's bean, and every
 * DAO points at the sqlMapClient. The file is named after GenerateWebXml.uniqueAppName plus
 * "-data", which is shop-data.xml for the sample project the tests use.
 */
package com.cs.pcube.repository.core;

import com.cs.pcube.repository.base.ConnectionInfo;
import com.cs.pcube.repository.base.ProjectProfile;
import com.cs.pcube.repository.base.Table;
import com.cs.pcube.repository.java.CommonCommentImpl;
import com.cs.pcube.repository.utils.FileUtility;
import com.cs.pcube.repository.utils.Project;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

/**
 * Writes <app>-data.xml beside web.xml: a JNDI DataSource per connection, the iBATIS sqlMapClient
 * over the first one and a DAO bean per table.
 */
public class GenerateProjectDataXml extends CommonCommentImpl {
	@Override
	public void generate(int createFolderType) throws IOException, JSONException {
		Project project = new Project();

		ProjectProfile profile = project.getProjectInformation();
		List<ConnectionInfo> listConnects = project.getDatabaseInformation().getConnInfos();
		List<Table> listTables = project.getTablesInformation();

		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sb.append("<beans xmlns=\"http://www.springframework.org/schema/beans\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n");
		sb.append("	xsi:schemaLocation=\"http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans-2.5.xsd\">\n\n");
		sb.append(getDataSource(listConnects));
		// Only the first connection backs the sqlMapClient. An empty connection list makes get(0)
		// throw IndexOutOfBoundsException before any file is written.
		sb.append(getSqlMapClient(listConnects.get(0)));
		sb.append(getDao(profile, listTables));
		sb.append("</beans>\n");

		FileUtility fileUtil = new FileUtility();
		// The dotted folder maps to output/etc/WebContent/WEB-INF, the path the tests read.
		// createFolderType is not used by this generator.
		fileUtil.createDirectoryFile("output.etc.WebContent.WEB-INF", GenerateWebXml.uniqueAppName(profile) + "-data", "xml", sb.toString());
	}

	/**
	 * The bean takes the connection id as its name, which ROOT.xml and web.xml give the resource.
	 */
	private String getDataSource(List<ConnectionInfo> listConnects) {
		StringBuilder sb = new StringBuilder();
		sb.append("	<!-- DataSource 설정 (ROOT.xml 의 Resource) -->\n");
		// One bean per connection, in list order. For example, the id "jdbc/shop" gives a bean
		// named jdbc/shop whose jndiName is java:comp/env/jdbc/shop.
		for (ConnectionInfo connInfo : listConnects) {
			sb.append("	<bean name=\"").append(connInfo.getId()).append("\" class=\"org.springframework.jndi.JndiObjectFactoryBean\">\n");
			sb.append("		<property name=\"jndiName\" value=\"java:comp/env/").append(connInfo.getId()).append("\" />\n");
			sb.append("	</bean>\n\n");
		}
		return sb.toString();
	}

	private String getSqlMapClient(ConnectionInfo connInfo) {
		StringBuilder sb = new StringBuilder();
		sb.append("	<!-- iBATIS 설정 -->\n");
		sb.append("	<bean id=\"sqlMapClient\" class=\"org.springframework.orm.ibatis.SqlMapClientFactoryBean\">\n");
		sb.append("		<property name=\"configLocation\" value=\"/WEB-INF/resources/ibatis/sql-map-config.xml\" />\n");
		// The ref reuses the connection id that getDataSource gave as the bean name, so it
		// resolves to that connection's DataSource bean.
		sb.append("		<property name=\"dataSource\" ref=\"").append(connInfo.getId()).append("\" />\n");
		sb.append("	</bean>\n\n");
		return sb.toString();
	}

	private String getDao(ProjectProfile profile, List<Table> listTables) {
		StringBuilder sb = new StringBuilder();
		sb.append("	<!-- DAO 설정 -->\n");
		for (Table table : listTables) {
			String tableName = table.getTableName();
			// Only the first character is lower-cased for the bean id, while the class keeps the
			// table name as written. For example, "Member" with package com.cs.shop gives id
			// memberDao and class com.cs.shop.dao.ibatis.MemberDaoImpl. An empty table name makes
			// substring(0, 1) throw.
			sb.append("	<bean id=\"").append(tableName.substring(0, 1).toLowerCase()).append(tableName.substring(1))
			  .append("Dao\" class=\"").append(profile.getPackageName()).append(".dao.ibatis.").append(tableName).append("DaoImpl\">\n");
			// Every DAO gets the same single sqlMapClient bean.
			sb.append("		<property name=\"sqlMapClient\" ref=\"sqlMapClient\" />\n");
			sb.append("	</bean>\n\n");
		}
		return sb.toString();
	}
}
