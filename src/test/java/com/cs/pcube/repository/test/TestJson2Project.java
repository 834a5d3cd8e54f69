/*
 * Runs a full generation pass end to end against the real disk and checks the result by file
 * existence only. setUp removes any output folder, the test runs the generators with folder type
 * 0, and then reads the package name and table list back through Project to build the expected
 * paths under output/. It needs input/project.pcube in the working folder, and output/ stays on
 * disk after the run until the next setUp removes it.
 */
package com.cs.pcube.repository.test;

import com.cs.pcube.repository.base.Table;
import com.cs.pcube.repository.core.GenerateLog4jProperties;
import com.cs.pcube.repository.core.GenerateProjectDataXml;
import com.cs.pcube.repository.core.GenerateProjectServiceXml;
import com.cs.pcube.repository.core.GenerateProjectServletXml;
import com.cs.pcube.repository.core.GenerateRootXml;
import com.cs.pcube.repository.core.GenerateWebXml;
import com.cs.pcube.repository.etc.GenerateIndexFiles;
import com.cs.pcube.repository.ibatis.GenerateIBatisQuery;
import com.cs.pcube.repository.ibatis.GenerateSqlMapConfig;
import com.cs.pcube.repository.java.GenerateJavaParameters;
import com.cs.pcube.repository.java.GenerateJavaServiceImpl;
import com.cs.pcube.repository.java.GenerateJavaServiceInterface;
import com.cs.pcube.repository.java.GenerateTestDBConnect;
import com.cs.pcube.repository.java.GenerateValidator;
import com.cs.pcube.repository.java.ICommonComment;
import com.cs.pcube.repository.operator.FileFactory;
import com.cs.pcube.repository.script.GenerateDBScript;
import com.cs.pcube.repository.sitemesh.GenerateDecorator;
import com.cs.pcube.repository.sitemesh.GenerateDefaultDecoratorFile;
import com.cs.pcube.repository.sitemesh.GenerateSitemesh;
import com.cs.pcube.repository.utils.Project;

import java.io.File;
import java.io.IOException;

import junit.framework.TestCase;

import org.json.JSONException;

public class TestJson2Project extends TestCase {
	/**
	 * Created fresh in setUp and dropped in tearDown; the test body reads from it which files the
	 * run must have written.
	 */
	private Project project = null;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		project = new Project();
		// Starts as a fresh checkout does, with no output/ folder.
		deleteFile(new File("output"));
	}

	/**
	 * Deletes depth first, because File.delete does not remove a folder that still has entries.
	 * listFiles returns null for a plain file or a missing path, which ends the recursion, and
	 * failed deletes are ignored.
	 */
	private void deleteFile(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		project = null;
	}

	/**
	 * Writes real files to disk and checks that every one of them is there. Keep the generator
	 * order in step with GenerateFiles.
	 */
	public void testGenerateJavaFile() throws IOException, JSONException {
		int createFolderType = 0;
		
		// Asks FileFactory with literal keys, where GenerateFiles uses its constants for the same
		// three steps.
		ICommonComment gjf = FileFactory.getWantedInstance("GenerateJavaFile");
		gjf.generate(createFolderType);

		ICommonComment gv = new GenerateValidator();
		gv.generate(createFolderType);

		ICommonComment gjdi = FileFactory.getWantedInstance("GenerateJavaDaoInterface");
		gjdi.generate(createFolderType);

		ICommonComment gjdip = FileFactory.getWantedInstance("GenerateJavaDaoImpl");
		gjdip.generate(createFolderType);
		
		ICommonComment gds = new GenerateDBScript();
		gds.generate(createFolderType);

		ICommonComment giq = new GenerateIBatisQuery();
		giq.generate(createFolderType);

		ICommonComment gjsi = new GenerateJavaServiceInterface();
		gjsi.generate(createFolderType);

		ICommonComment gjsip = new GenerateJavaServiceImpl();
		gjsip.generate(createFolderType);
		
		ICommonComment gjp = new GenerateJavaParameters();
		gjp.generate(createFolderType);

		ICommonComment gd = new GenerateDecorator();
		gd.generate(createFolderType);

		ICommonComment gsm = new GenerateSitemesh();
		gsm.generate(createFolderType);

		ICommonComment gddf = new GenerateDefaultDecoratorFile();
		gddf.generate(createFolderType);

		ICommonComment gsmc = new GenerateSqlMapConfig();
		gsmc.generate(createFolderType);

		ICommonComment gpdx = new GenerateProjectDataXml();
		gpdx.generate(createFolderType);

		ICommonComment gpsx = new GenerateProjectServletXml();
		gpsx.generate(createFolderType);

		ICommonComment gpsex = new GenerateProjectServiceXml();
		gpsex.generate(createFolderType);

		ICommonComment gwx = new GenerateWebXml();
		gwx.generate(createFolderType);
		
		ICommonComment grx = new GenerateRootXml();
		grx.generate(createFolderType);
		
		ICommonComment gl4p = new GenerateLog4jProperties();
		gl4p.generate(createFolderType);

		ICommonComment gtdb = new GenerateTestDBConnect();
		gtdb.generate(createFolderType);

		ICommonComment gif = new GenerateIndexFiles();
		gif.generate(createFolderType);

		// Reads input/project.pcube again here; the expected paths below are built only from its
		// package name and table names.
		String packageName = project.getProjectInformation().getPackageName();
		// For package com.cs.app this is output/com/cs/app/.
		String packagePath = "output/" + packageName.replace('.', '/') + "/";
		String webInf = "output/etc/WebContent/WEB-INF/";
		// Takes the last package segment, so com.cs.app gives WEB-INF/app and then app-data.xml,
		// app-service.xml and app-servlet.xml. With no dot, lastIndexOf is -1 and the whole name
		// is used.
		String app = webInf + packageName.substring(packageName.lastIndexOf('.') + 1);
		String[] written = { packagePath + "utils/Parameters.java", packagePath + "test/DbTest.java",
				packagePath + "controller/IndexController.java", "output/etc/dbscript/dbscript.sql",
				"output/etc/tomcat/conf/ROOT.xml", webInf + "web.xml", app + "-data.xml",
				app + "-service.xml", app + "-servlet.xml", webInf + "decorators.xml",
				webInf + "sitemesh.xml", webInf + "classes/log4j.properties", webInf + "jsp/index.jsp",
				webInf + "jsp/decorators/user_index.jsp", webInf + "resources/ibatis/sql-map-config.xml" };
		for (String path : written) {
			// The path is the failure message, so a failing run names the first missing file and
			// skips the checks after it.
			assertTrue(path, new File(path).isFile());
		}
		for (Table table : project.getTablesInformation()) {
			String name = table.getTableName();
			// The table name is used as given: a table User must produce domain/User.java,
			// dao/IUserDao.java, service/impl/UserServiceImpl.java and so on, all under
			// packagePath. An empty table list adds no checks.
			String[] tableFiles = { "domain/" + name + ".java", "validation/" + name + "Validator.java",
					"dao/I" + name + "Dao.java", "dao/ibatis/" + name + "DaoImpl.java", "dao/ibatis/maps/" + name + ".xml",
					"service/I" + name + "Service.java", "service/impl/" + name + "ServiceImpl.java" };
			for (String path : tableFiles) {
				assertTrue(path, new File(packagePath + path).isFile());
			}
		}
	}

}
