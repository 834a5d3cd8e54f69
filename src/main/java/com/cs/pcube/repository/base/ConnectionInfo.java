package com.cs.pcube.repository.base;

/**
 * One database connection: its id (the JNDI resource name), host url, database, user and password.
 */
public class ConnectionInfo {
	/**
	 * The id is used as written for both the Spring bean name and the lookup under java:comp/env/.
	 * It must therefore equal the Resource name in ROOT.xml.
	 */
	private String id;
	private String url;
	private String db;
	private String uid;
	private String pwd;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDb() {
		return db;
	}

	public void setDb(String db) {
		this.db = db;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
