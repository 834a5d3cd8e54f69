/*
 * Checks the MySQL script written for the sample tables after one generator run. The script is
 * read once into a static field, and the tests match exact column lines, including the double
 * space left where a clause is empty. The cases cover DROP/CREATE pairs, NOT NULL on every column,
 * auto_increment placement and how each default is rendered.
 */
package com.cs.pcube.repository.script;

import static com.cs.pcube.repository.GeneratedOutput.read;
import static com.cs.pcube.repository.GeneratedOutput.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cs.pcube.repository.GeneratedOutput;

import org.junit.BeforeClass;
import org.junit.Test;

public class GenerateDBScriptTest {

	private static String script;

	@BeforeClass
	public static void generate() throws Exception {
		GeneratedOutput.generate();
		script = read("etc/dbscript/dbscript.sql");
	}

	@Test
	public void scriptDropsAndCreatesEveryTable() {
		assertTrue(script.startsWith("/*\nshop Database scripts.\n"));
		// The section spans one table from its DROP through its ENGINE line.
		String member = section(script, "DROP TABLE IF EXISTS Member;\nCREATE TABLE Member (\n", ") ENGINE=innodb DEFAULT CHARSET=utf8;");
		assertTrue(member.contains("\tPRIMARY KEY memberSeq (memberSeq)\n"));
		assertTrue(script.contains("DROP TABLE IF EXISTS Board;\nCREATE TABLE Board (\n"));
	}

	/**
	 * Every column is NOT NULL, and auto_increment goes on the first key only, the key that is
	 * not auto-increment getting none.
	 */
	@Test
	public void columnsAreNotNullAndOnlyTheFirstKeyAutoIncrements() {
		// The double space in "NOT NULL  , " is where auto_increment would have gone.
		assertTrue(script.contains("\tmemberSeq int(11) NOT NULL auto_increment , \n"));
		assertTrue(script.contains("\tuserId varchar(20) NOT NULL  , \n"));
		// Splitting counts occurrences because the script does not end with the word. Three: one
		// each for memberSeq, boardSeq and Reply's auto-increment field.
		assertEquals(3, script.split("auto_increment").length - 1);
	}

	@Test
	public void defaultClausesFollowTheType() {
		assertTrue(script.contains("\tuseYn char(1) NOT NULL  default 'Y', \n"));
		// Unlike the sql map insert, which inlines 0 bare, the script quotes every default,
		// numbers included.
		assertTrue(script.contains("\tpoint int(11) NOT NULL  default '0', \n"));
		// regDate gets no default clause here, even though the map's insert inlines now() for it.
		assertTrue(script.contains("\tregDate datetime NOT NULL  , \n"));
		// A timestamp default also carries "on update CURRENT_TIMESTAMP".
		assertTrue(script.contains("\twriteDate timestamp NOT NULL  default CURRENT_TIMESTAMP on update CURRENT_TIMESTAMP , \n"));
		assertTrue(script.contains("\ttitle varchar(200) NOT NULL  , \n"));
	}
}
