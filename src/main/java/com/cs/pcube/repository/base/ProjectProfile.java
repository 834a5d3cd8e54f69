/*
 * Holds the project-wide settings as plain strings, with a getter and setter for each and no
 * checks, so any of them may be null until it is set. The package name here is the base that the
 * generated config files extend into their own subpackages.
 */
package com.cs.pcube.repository.base;

/**
 * The project's own settings from the description file: name, target directory, package, author,
 * e-mail and comment.
 */
public class ProjectProfile {
	private String projectName;
	private String targetDir;
	/**
	 * Generators append suffixes to this value: ".dao.ibatis." for the DAO classes,
	 * ".service.impl" and ".controller" for the scans, so com.cs.shop gives
	 * com.cs.shop.dao.ibatis.MemberDaoImpl.
	 */
	private String packageName;
	private String author;
	private String email;
	private String comment;

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getTargetDir() {
		return targetDir;
	}

	public void setTargetDir(String targetDir) {
		this.targetDir = targetDir;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
