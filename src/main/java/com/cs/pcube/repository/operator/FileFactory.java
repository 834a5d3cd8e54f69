/*
 * Turns a generator name into a new generator object. getWantedInstance compares the given string
 * against the constants below and builds the matching class. It returns the object as an
 * ICommonComment, so callers can drive any generator through one type. Each constant holds exactly
 * the simple class name of the generator it selects, so the string a caller passes is that class
 * name. Nothing is cached or shared: every successful call builds a new instance.
 */
package com.cs.pcube.repository.operator;

import com.cs.pcube.repository.core.GenerateProjectDataXml;
import com.cs.pcube.repository.core.GenerateRootXml;
import com.cs.pcube.repository.core.GenerateWebXml;
import com.cs.pcube.repository.ibatis.GenerateIBatisQuery;
import com.cs.pcube.repository.ibatis.GenerateSqlMapConfig;
import com.cs.pcube.repository.java.GenerateJavaDaoImpl;
import com.cs.pcube.repository.java.GenerateJavaDaoInterface;
import com.cs.pcube.repository.java.GenerateJavaFile;
import com.cs.pcube.repository.java.GenerateJavaParameters;
import com.cs.pcube.repository.java.GenerateJavaServiceImpl;
import com.cs.pcube.repository.java.GenerateJavaServiceInterface;
import com.cs.pcube.repository.java.ICommonComment;
import com.cs.pcube.repository.script.GenerateDBScript;
import com.cs.pcube.repository.sitemesh.GenerateDecorator;

public class FileFactory {

	/**
	 * These values must stay equal to the strings callers pass in, since matching is by exact
	 * string and not by class.
	 */
	public static final String _JAVA_DOMAIN = "GenerateJavaFile";
	public static final String _JAVA_DAO_INTERFACE = "GenerateJavaDaoInterface";
	public static final String _JAVA_DAO_IMPL = "GenerateJavaDaoImpl";
	public static final String _SQL_SCRIPT = "GenerateDBScript";
	public static final String _XML_IBATIS_QUERY = "GenerateIBatisQuery";

	public static final String _JAVA_SERVICE_INTERFACE = "GenerateJavaServiceInterface";
	public static final String _JAVA_SERVICE_IMPL = "GenerateJavaServiceImpl";

	public static final String _JAVA_PARAMETERS = "GenerateJavaParameters";
	public static final String _XML_DECORATOR = "GenerateDecorator";
	
	public static final String _XML_SQL_MAP_CONFIG = "GenerateSqlMapConfig";
	public static final String _XML_SPRING_DATA_CONFIG = "GenerateProjectDataXml";
	public static final String _XML_WEB = "GenerateWebXml";
	public static final String _XML_TOMCAT_ROOT = "GenerateRootXml";
	 
	
	/**
	 * Matching uses case-sensitive equals, so "generatejavafile" matches no constant and the
	 * method returns null. Callers must check the result before using it. A null argument throws
	 * NullPointerException, because equals is called on the argument itself.
	 */
	public static ICommonComment getWantedInstance(String targetObjectName) {
		ICommonComment tempInstance = null;
		
		// The comparisons run top to bottom and stop at the first match. All thirteen constants
		// are distinct, so the order does not change the result, only how many comparisons are
		// made.
		if(targetObjectName.equals(_JAVA_DOMAIN)){
			tempInstance = new GenerateJavaFile();
		}else if(targetObjectName.equals(_JAVA_DAO_INTERFACE)){
			tempInstance = new GenerateJavaDaoInterface();
		}else if(targetObjectName.equals(_JAVA_DAO_IMPL)){
			tempInstance = new GenerateJavaDaoImpl();
		}else if(targetObjectName.equals(_SQL_SCRIPT)){
			tempInstance = new GenerateDBScript();
		}else if(targetObjectName.equals(_XML_IBATIS_QUERY)){
			tempInstance = new GenerateIBatisQuery();
		}else if(targetObjectName.equals(_JAVA_SERVICE_INTERFACE)){
			tempInstance = new GenerateJavaServiceInterface();
		}else if(targetObjectName.equals(_JAVA_SERVICE_IMPL)){
			tempInstance = new GenerateJavaServiceImpl();
		}else if(targetObjectName.equals(_JAVA_PARAMETERS)){
			tempInstance = new GenerateJavaParameters();
		}else if(targetObjectName.equals(_XML_DECORATOR)){
			tempInstance = new GenerateDecorator();
		}else if(targetObjectName.equals(_XML_SQL_MAP_CONFIG)){
			tempInstance = new GenerateSqlMapConfig();
		}else if(targetObjectName.equals(_XML_SPRING_DATA_CONFIG)){
			tempInstance = new GenerateProjectDataXml();
		}else if(targetObjectName.equals(_XML_WEB)){
			tempInstance = new GenerateWebXml();
		}else if(targetObjectName.equals(_XML_TOMCAT_ROOT)){
			tempInstance = new GenerateRootXml();
		}
		
		// Stays null when none of the thirteen branches matched.
		return tempInstance;
	}
}
