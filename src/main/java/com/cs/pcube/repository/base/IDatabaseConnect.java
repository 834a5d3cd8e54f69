/*
 * Declares one method that receives a connection's id, url, address, database name and
 * credentials.
 */
package com.cs.pcube.repository.base;

public interface IDatabaseConnect {
	public void GenerateDBConnect(String id, String url,
			String ipaddr, String db, String uid, String pwd);
}
