/*
 * Produces a Tomcat Context descriptor from the project profile and the database connection list
 * and passes it to FileUtility under folder key output.etc.tomcat.conf, base name ROOT, extension
 * xml. The header opens the Context element, the body adds one MySQL Resource per connection, and
 * the tail closes the element, so the three parts must be joined in that order.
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

public class GenerateRootXml extends CommonCommentImpl {
	@Override
	public void generate(int createFolderType) throws IOException, JSONException {
		Project project = new Project();

		ProjectProfile profile = project.getProjectInformation();
		DatabaseInfo databaseInfo = project.getDatabaseInformation();
		List<ConnectionInfo> listConnects = databaseInfo.getConnInfos();

		StringBuilder sb = new StringBuilder();

		String header = getHeader(profile);
		String body = getResource(profile, listConnects);
		String tail = getTail();

		sb.append(header).append(body).append(tail);

		FileUtility fileUtil = new FileUtility();
		fileUtil.createDirectoryFile("output.etc.tomcat.conf", "ROOT", "xml", sb.toString());

	}

	private String getHeader(ProjectProfile profile) {
		StringBuilder sb = new StringBuilder();
		// The display name is the last segment of the package name, the same value GenerateWebXml
		// uses for its servlet name.
		String uniqueAppName = uniqueAppName(profile);
		String directory = profile.getTargetDir();
		
		sb.append("<Context debug=\"1\" displayName=\"").append(uniqueAppName).append("\"\n"); 
		sb.append("	docBase=\"").append(directory).append("\"\n");
		sb.append("	reloadable=\"true\" privileged=\"true\" antiResourceLocking=\"false\" antiJARLocking=\"false\">\n\n");

		return sb.toString();
	}

	private String getTail() {
		return "</Context>\n";
	}

	private String getResource(ProjectProfile profile, List<ConnectionInfo> listConnects) {
		StringBuilder sb = new StringBuilder();

		ConnectionInfo tempConnection;
		Iterator<ConnectionInfo> it = listConnects.iterator();

		sb.append("	<!-- Resource 설정 -->\n");

		while (it.hasNext()) {
			tempConnection = it.next();
			sb.append("	<Resource name=\"").append(tempConnection.getId()).append("\"\n");
			sb.append("		auth=\"Container\"\n").append("		type=\"javax.sql.DataSource\"\n");
			sb.append("		maxActive=\"100\"\n").append("		maxIdle=\"30\"\n").append("		maxWait=\"10000\"\n");
			sb.append("		username=\"").append(tempConnection.getUid()).append("\"\n");
			sb.append("		password=\"").append(tempConnection.getPwd()).append("\"\n");
			sb.append("		driverClassName=\"com.mysql.jdbc.Driver\"\n");
			sb.append("		url=\"jdbc:mysql://").append(tempConnection.getUrl()).append(":3306/").append(tempConnection.getDb()).append("\" />\n\n");
		}

		return sb.toString();
	}

	private String uniqueAppName(ProjectProfile profile) {
		String packageName = profile.getPackageName();
		// Splitting on a literal dot turns com.cs.shop into three parts and returns shop, while a
		// name without dots is returned whole.
		String[] arrPackageName = packageName.split("[.]");
		int sizeOfPackageName = arrPackageName.length;

		return arrPackageName[sizeOfPackageName - 1];
	}

}
