/*
 * Runs one full generation pass: generateAllFiles creates each generator in a fixed sequence,
 * holds it as an ICommonComment and calls its generate method with the same folder-type value
 * before moving on to the next. This class passes nothing between the generators except that
 * folder type, so anything one step needs from another is exchanged outside it. main starts a pass
 * with folder type 0.
 */
package com.cs.pcube.repository.start;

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

import java.io.IOException;

import org.json.JSONException;

public class GenerateFiles {
	/**
	 * The start: writes every file under "output/" from "input/project.pcube" of the working
	 * folder.
	 */
	public static void main(String[] args) throws IOException, JSONException {
		// Folder type 0 is the only value this entry point passes; TestJson2Project runs with the
		// same value and then looks for the results under output/.
		new GenerateFiles().generateAllFiles(0);
	}

	/**
	 * The calls run one after another on the calling thread, and nothing here catches exceptions.
	 * The first IOException or JSONException from a generate call ends the pass: every later
	 * generator is skipped, while the earlier ones have already run.
	 */
	public void generateAllFiles(int createFolderType) throws IOException, JSONException {

		// These three generators are created by their FileFactory key rather than with new.
		ICommonComment gjf = FileFactory.getWantedInstance(FileFactory._JAVA_DOMAIN);
		// TestJson2Project asks for this step with the literal key GenerateJavaFile instead of
		// this constant.
		gjf.generate(createFolderType);

		ICommonComment gv = new GenerateValidator();
		gv.generate(createFolderType);

		ICommonComment gjdi = FileFactory.getWantedInstance(FileFactory._JAVA_DAO_INTERFACE);
		gjdi.generate(createFolderType);

		ICommonComment gjdip = FileFactory.getWantedInstance(FileFactory._JAVA_DAO_IMPL);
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
