package com.cs.pcube.repository.base;

/**
 * One column of a table, its values kept as the strings of the description file ("yes"/"no" for
 * auto and key).
 */
public class Field {
	private String fieldName;
	private String fieldType;
	/**
	 * Written as is into the field type of the generated domain bean, so it must name a type the
	 * bean's imports resolve, e.g. Date.
	 */
	private String javaType;
	private String autoIncrement;
	private String primaryKey;
	/**
	 * Inlined into the iBATIS insert, where it is quoted only for char types (e.g. 'Y', but 0 and
	 * now() bare), and used as the DB script's default.
	 */
	private String defaultValue;
	/**
	 * Whether the column may be NULL; the description file has no key for it, so it stays null.
	 */
	private String nil;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getJavaType() {
		return javaType;
	}

	public void setJavaType(String javaType) {
		this.javaType = javaType;
	}

	public String getAutoIncrement() {
		return autoIncrement;
	}

	public void setAutoIncrement(String autoIncrement) {
		this.autoIncrement = autoIncrement;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getNil() {
		return nil;
	}
}
