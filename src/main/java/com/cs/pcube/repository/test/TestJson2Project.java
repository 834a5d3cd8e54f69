package com.cs.pcube.repository.test;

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

import java.io.IOException;

import junit.framework.TestCase;

import org.json.JSONException;

/**
 * Test that runs the same generator sequence as GenerateFiles.generateAllFiles with folder type 0,
 * so output goes under "output/" and not "src/".
 */
public class TestJson2Project extends TestCase {
	/**
	 * Created fresh in setUp and dropped in tearDown; the test body itself never reads it.
	 */
	private Project project = null;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		project = new Project();
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		project = null;
	}

	/**
	 * Writes real files to disk and has no assertions, so it passes whenever no exception is
	 * thrown. Keep the generator order in step with GenerateFiles.
	 */
	public void testGenerateJavaFile() throws IOException, JSONException {
		int createFolderType = 0;
		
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


	}

}
