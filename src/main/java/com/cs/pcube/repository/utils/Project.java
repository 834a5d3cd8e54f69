/*
 * Loads the project description from input/project.pcube and turns it into profile, database and
 * table objects. Every public getter reads and parses the whole file again through
 * getTopObjectFromJson and works on its top-level project object, so getDatabaseInformation reads
 * it twice and a change to the file between calls is seen. Every value is fetched with a
 * required-key lookup, so a missing key raises JSONException and nothing is given a default.
 */
package com.cs.pcube.repository.utils;

import com.cs.pcube.repository.base.ConnectionInfo;
import com.cs.pcube.repository.base.DatabaseInfo;
import com.cs.pcube.repository.base.Field;
import com.cs.pcube.repository.base.ProjectProfile;
import com.cs.pcube.repository.base.Table;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Project {

	/**
	 * Relative to the working folder, so the program must start in the folder that holds input/.
	 */
	private static final String _INPUT = "input/project.pcube";

	public ProjectProfile getProjectInformation() throws IOException, JSONException {
		JSONObject jo = null;
		ProjectProfile profile = new ProjectProfile();

		jo = getTopObjectFromJson();

		profile.setProjectName(jo.getString("name"));
		profile.setTargetDir(jo.getString("directory"));
		profile.setPackageName(jo.getString("package"));
		profile.setAuthor(jo.getString("author"));
		profile.setEmail(jo.getString("email"));
		profile.setComment(jo.getString("comment"));

		return profile;
	}

	public DatabaseInfo getDatabaseInformation() throws IOException, JSONException {
		JSONObject jo = null;
		JSONObject query = null;
		DatabaseInfo databaseInfo = new DatabaseInfo();
		jo = getTopObjectFromJson();
		// Expected shape under project: a schema object with kind, version, a connects array of
		// objects with id, url, db, uid and pwd, and a tables array whose objects carry name, lang
		// and a fields array of objects with fname, type, jtype, auto, key and default.
		query = jo.getJSONObject("schema");

		databaseInfo.setKind(query.getString("kind"));
		databaseInfo.setVersion(query.getString("version"));
		databaseInfo.setConnInfos(getConnectInformation());

		return databaseInfo;
	}

	private List<ConnectionInfo> getConnectInformation() throws IOException, JSONException {
		JSONObject jo = null;
		JSONObject query = null;
		jo = getTopObjectFromJson();
		query = jo.getJSONObject("schema");

		JSONArray connects = query.getJSONArray("connects");
		int connectsLength = connects.length();
		JSONObject tempObj = null;

		List<ConnectionInfo> list = new ArrayList<ConnectionInfo>();

		for (int i = 0; i < connectsLength; i++) {
			tempObj = connects.getJSONObject(i);

			ConnectionInfo connInfo = new ConnectionInfo();
			connInfo.setId(tempObj.getString("id"));
			connInfo.setUrl(tempObj.getString("url"));
			connInfo.setDb(tempObj.getString("db"));
			connInfo.setUid(tempObj.getString("uid"));
			connInfo.setPwd(tempObj.getString("pwd"));

			// i always equals the list size here, so inserting at i appends in array order; an
			// empty connects array gives an empty list.
			list.add(i, connInfo);
		}

		return list;
	}

	public List<Table> getTablesInformation() throws IOException, JSONException {
		JSONObject jo = null;
		JSONObject query = null;
		jo = getTopObjectFromJson();
		query = jo.getJSONObject("schema");

		JSONArray tables = query.getJSONArray("tables");
		int tableLength = tables.length();
		JSONObject tempObj = null;
		JSONObject tempFieldsObj = null;
		List<Table> listTable = new ArrayList<Table>();

		for (int j = 0; j < tableLength; j++) {
			tempObj = tables.getJSONObject(j);
			Table tempTable = new Table();
			tempTable.setTableName(tempObj.getString("name"));
			tempTable.setLang(tempObj.getString("lang"));

			JSONArray fieldsObj = tempObj.getJSONArray("fields");

			int fieldsLength = fieldsObj.length();

			List<Field> listField = new ArrayList<Field>();

			// Fields keep their order from the file; a table with an empty fields array still gets
			// an empty list set on it.
			for (int k = 0; k < fieldsLength; k++) {
				tempFieldsObj = fieldsObj.getJSONObject(k);
				Field fields = new Field();
				fields.setFieldName(tempFieldsObj.getString("fname"));
				fields.setFieldType(tempFieldsObj.getString("type"));
				fields.setJavaType(tempFieldsObj.getString("jtype"));
				fields.setAutoIncrement(tempFieldsObj.getString("auto"));
				fields.setPrimaryKey(tempFieldsObj.getString("key"));
				fields.setDefaultValue(tempFieldsObj.getString("default"));
				listField.add(fields);
			}
			tempTable.setFields(listField);
			listTable.add(tempTable);
		}

		return listTable;
	}

	public String getJsonContent() throws IOException {
		StringBuilder sb = new StringBuilder();
		BufferedReader in = null;
		String s = null;
		in = new BufferedReader(new FileReader(new File(_INPUT)));

		// readLine drops line breaks and the lines are joined with nothing between them, so a
		// token ending one line runs straight into the first token of the next; FileReader decodes
		// with the platform default charset.
		while ((s = in.readLine()) != null) {
			sb.append(s);
		}
		in.close();

		return sb.toString();
	}

	private JSONObject getTopObjectFromJson() throws IOException, JSONException {
		String jsonStr = null;
		JSONObject jo = null;
		JSONObject project = null;
		jsonStr = getJsonContent();

		jo = new JSONObject(jsonStr);
		project = jo.getJSONObject("project");

		return project;
	}
}
