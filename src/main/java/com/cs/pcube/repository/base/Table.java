package com.cs.pcube.repository.base;

import java.util.List;

/**
 * One table of the schema: its name, its charset (lang) and its fields in order.
 */
public class Table {
	/**
	 * Used as written in class names (MemberDaoImpl) and, with the first letter lowercased, in
	 * bean ids (memberDao). An empty name throws there.
	 */
	private String tableName;
	private String lang;
	private List<Field> fields;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public List<Field> getFields() {
		return fields;
	}

	public void setFields(List<Field> fields) {
		this.fields = fields;
	}
}
