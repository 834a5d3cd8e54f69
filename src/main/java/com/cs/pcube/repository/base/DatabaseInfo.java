package com.cs.pcube.repository.base;

import java.util.List;

/**
 * The schema's database: its kind, its version and its connections.
 */
public class DatabaseInfo {
	private String kind;
	private String version;
	/**
	 * Every connection gets its own DataSource bean. Only the first one backs sqlMapClient.
	 */
	private List<ConnectionInfo> connInfos;

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public List<ConnectionInfo> getConnInfos() {
		return connInfos;
	}

	public void setConnInfos(List<ConnectionInfo> connInfos) {
		this.connInfos = connInfos;
	}
}
