/*
 * Checks that FileFactory.getWantedInstance maps a generator's simple class name to a new instance
 * of that class. The name is matched exactly, case included, and anything unknown gives null
 * rather than an exception. The factory's own constant is also accepted as the name.
 */
package com.cs.pcube.repository.operator;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cs.pcube.repository.core.GenerateProjectDataXml;
import com.cs.pcube.repository.java.GenerateJavaDaoImpl;
import com.cs.pcube.repository.java.GenerateJavaFile;

import org.junit.Test;

public class FileFactoryTest {

	@Test
	public void aNameGivesItsGeneratorAndAnUnknownNameNull() {
		assertTrue(FileFactory.getWantedInstance("GenerateJavaFile") instanceof GenerateJavaFile);
		assertTrue(FileFactory.getWantedInstance(FileFactory._JAVA_DAO_IMPL) instanceof GenerateJavaDaoImpl);
		assertTrue(FileFactory.getWantedInstance("GenerateProjectDataXml") instanceof GenerateProjectDataXml);
		// The lower-case first letter alone makes the lookup fail.
		assertNull(FileFactory.getWantedInstance("generateJavaFile"));
		assertNull(FileFactory.getWantedInstance("GenerateSitemesh"));
	}
}
