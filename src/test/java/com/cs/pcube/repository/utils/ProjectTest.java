/*
 * Checks that a Project built with no arguments exposes the sample description: its profile, a
 * single database connection, and three tables, with the first table's fields compared against
 * literal values.
 */
package com.cs.pcube.repository.utils;

import static org.junit.Assert.assertEquals;

import com.cs.pcube.repository.base.ConnectionInfo;
import com.cs.pcube.repository.base.Field;
import com.cs.pcube.repository.base.ProjectProfile;
import com.cs.pcube.repository.base.Table;

import java.util.List;

import org.junit.Test;

public class ProjectTest {

	@Test
	public void readsTheSampleDescription() throws Exception {
		// No path or input is passed, so every later assertion depends on the data this
		// constructor makes available.
		Project project = new Project();

		ProjectProfile profile = project.getProjectInformation();
		assertEquals("shop", profile.getProjectName());
		assertEquals("webapps/shop", profile.getTargetDir());
		assertEquals("com.cs.shop", profile.getPackageName());
		assertEquals("PCube User", profile.getAuthor());
		assertEquals("user@example.com", profile.getEmail());
		assertEquals("PCube sample project", profile.getComment());

		List<ConnectionInfo> connects = project.getDatabaseInformation().getConnInfos();
		assertEquals(1, connects.size());
		ConnectionInfo conn = connects.get(0);
		// Joining id, url, db, uid and pwd with "|" checks all five values in one assertion, and a
		// failure shows the whole joined string.
		assertEquals("jdbc/shop|localhost|shop|shop|shop",
				conn.getId() + "|" + conn.getUrl() + "|" + conn.getDb() + "|" + conn.getUid() + "|" + conn.getPwd());

		List<Table> tables = project.getTablesInformation();
		assertEquals(3, tables.size());
		assertEquals("Member", tables.get(0).getTableName());
		assertEquals("utf8", tables.get(0).getLang());
		assertEquals("Board", tables.get(1).getTableName());
		// These fields belong to the first table, "Member", not to "Board".
		List<Field> fields = tables.get(0).getFields();
		assertEquals(5, fields.size());
		// Index 1 is the second of Member's five fields.
		Field userId = fields.get(1);
		assertEquals("userId|varchar(20)|String|no|yes|",
				userId.getFieldName() + "|" + userId.getFieldType() + "|" + userId.getJavaType() + "|"
				+ userId.getAutoIncrement() + "|" + userId.getPrimaryKey() + "|" + userId.getDefaultValue());
		// Member's third field is expected to default to "Y".
		assertEquals("Y", fields.get(2).getDefaultValue());
	}
}
