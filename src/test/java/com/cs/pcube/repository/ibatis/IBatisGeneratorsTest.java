/*
 * Checks the iBATIS sql maps written for the sample tables Member, Board and Reply, and the config
 * that lists them. The three maps are read once after generation into static fields, and each test
 * cuts out one statement with section and asserts its exact text, whitespace included. The cases
 * cover auto-increment columns, inlined defaults, multi-key WHERE clauses and dynamic search. One
 * test also checks that each statement id the generated Member DAO calls exists in the map.
 */
package com.cs.pcube.repository.ibatis;

import static com.cs.pcube.repository.GeneratedOutput.read;
import static com.cs.pcube.repository.GeneratedOutput.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cs.pcube.repository.GeneratedOutput;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

public class IBatisGeneratorsTest {

	private static String member;
	private static String board;
	private static String reply;

	@BeforeClass
	public static void generate() throws Exception {
		GeneratedOutput.generate();
		member = read("com/cs/shop/dao/ibatis/maps/Member.xml");
		board = read("com/cs/shop/dao/ibatis/maps/Board.xml");
		reply = read("com/cs/shop/dao/ibatis/maps/Reply.xml");
	}

	@Test
	public void mapDeclaresNamespaceAliasesAndResultMap() {
		assertTrue(member.contains("<sqlMap namespace=\"Member\">"));
		assertTrue(member.contains("<typeAlias alias=\"Member\" type=\"com.cs.shop.domain.Member\" />"));
		assertTrue(member.contains("<typeAlias alias=\"Parameters\" type=\"com.cs.shop.utils.Parameters\" />"));
		// regDate is Member's fifth field (memberSeq, userId, useYn, point, regDate), so
		// columnIndex counts from 1.
		assertTrue(member.contains("<result property=\"regDate\" columnIndex=\"5\" />"));
		assertTrue(member.trim().endsWith("</sqlMap>"));
	}

	/**
	 * Auto-increment columns are left out; a default is inlined, quoted only for char types; the
	 * rest are bound. Reply's last field is auto-increment, after five written columns.
	 */
	@Test
	public void insertLeavesOutAutoIncrementAndInlinesDefaults() {
		String insert = section(member, "<insert id=\"insertMember\" parameterClass=\"Member\">", "</insert>");
		// memberSeq is Member's auto-increment column and must appear nowhere in the insert.
		assertFalse(insert.contains("memberSeq"));
		assertTrue(insert.contains("\t\t\tuserId, useYn, point, regDate\n"));
		// userId is bound; useYn's char default is quoted 'Y'; point's numeric default 0 is bare;
		// regDate's default now() goes in as written.
		assertTrue(insert.contains("\t\t\t#userId#, 'Y', 0, now()\n"));

		String boardInsert = section(board, "<insert id=\"insertBoard\"", "</insert>");
		assertTrue(boardInsert.contains("\t\t\ttitle, writeDate\n"));
		// Board's insert keeps only title and writeDate, boardSeq being auto-increment;
		// writeDate's default CURRENT_TIMESTAMP is inlined.
		assertTrue(boardInsert.contains("\t\t\t#title#, CURRENT_TIMESTAMP\n"));

		String replyInsert = section(reply, "<insert id=\"insertReply\"", "</insert>");
		// The expected text includes the tab-only line before ") VALUES (", so any change in how
		// the skipped trailing field is written breaks this check.
		assertTrue(replyInsert.contains("\t\t\tboardSeq, writer, content, useYn, writeDate\n\t\t\n\t\t) VALUES (\n"));
		assertTrue(replyInsert.contains("\t\t\t#boardSeq#, #writer#, #content#, 'Y', now()\n\t\t\n\t\t)\n"));
	}

	@Test
	public void updateAndDeleteFilterOnEveryKey() {
		String update = section(member, "<update id=\"updateMember\" parameterClass=\"Member\">", "</update>");
		assertTrue(update.contains("\t\t\tuserId=#userId#, useYn=#useYn#, point=#point#, regDate=#regDate#\n"));
		// The update SET lists every column but the auto-increment one, key userId included, and
		// binds defaulted columns rather than inlining them. Member's two keys are joined by "
		// AND " with a trailing space.
		assertTrue(update.contains("WHERE \n\t\tmemberSeq=#memberSeq#  AND userId=#userId# \n"));

		String replyUpdate = section(reply, "<update id=\"updateReply\"", "</update>");
		// Reply has a single key, so its WHERE holds one condition.
		assertTrue(replyUpdate.contains("useYn=#useYn#, writeDate=#writeDate#\n\t\t\n\t\tWHERE \n\t\treplySeq=#replySeq# \n"));

		String delete = section(member, "<delete id=\"deleteMember\" parameterClass=\"Member\">", "</delete>");
		// The delete uses the table name Member as written.
		assertTrue(delete.contains("DELETE FROM \n\t\tMember\n"));
		assertTrue(delete.contains("WHERE \n\t\tmemberSeq=#memberSeq#  AND userId=#userId# \n"));

		String boardDelete = section(board, "<delete id=\"deleteBoard\"", "</delete>");
		assertTrue(boardDelete.contains("WHERE \n\t\tboardSeq=#boardSeq# \n"));
	}

	@Test
	public void listAndCountSearchThroughParameters() {
		String list = section(member, "<select id=\"listMember\" parameterClass=\"Parameters\" resultMap=\"result\">", "</select>");
		assertTrue(list.contains("\t\t\tmemberSeq, userId, useYn, point, regDate\n\t\tFROM Member\n"));
		// Each column gets an isEqual block. When searchCategory equals the column name, the
		// column is matched with LIKE, built from '%', the bound searchText and '%' joined with
		// ||.
		assertTrue(list.contains("<isEqual property=\"searchCategory\" compareValue=\"userId\">\n\t\t\t\tuserId LIKE '%'||#searchText#||'%' \n"));

		String count = section(member, "<select id=\"listsCountMember\" parameterClass=\"Parameters\" resultClass=\"int\">", "</select>");
		assertTrue(count.contains("COUNT(*) AS count \n\t\tFROM Member\n"));
		// The count statement carries the same search blocks, the last column regDate included.
		assertTrue(count.contains("compareValue=\"regDate\""));
	}

	/**
	 * Every statement the generated DAO calls stands in its table's map, and the detail select
	 * filters on every key field.
	 */
	@Test
	public void everyStatementTheDaoCallsIsInTheMap() throws Exception {
		String dao = read("com/cs/shop/dao/ibatis/MemberDaoImpl.java");
		// The pattern captures the statement id in calls written as ("Member.xxx", for example
		// insertMember in ("Member.insertMember".
		Matcher call = Pattern.compile("\\(\"Member\\.(\\w+)\"").matcher(dao);
		int calls = 0;
		while (call.find()) {
			calls++;
			// The failure message is the statement id that has no insert, update, delete or select
			// with that id in Member.xml.
			assertTrue(call.group(1), Pattern.compile("<(insert|update|delete|select) id=\"" + call.group(1) + "\"").matcher(member).find());
		}
		// Six calls, one for each DAO method: create, update, delete, lists, listsCount and
		// detail.
		assertEquals(6, calls);

		String detail = section(member, "<select id=\"detailMember\" parameterClass=\"Member\" resultMap=\"result\">", "</select>");
		assertTrue(detail.contains("\t\t\tmemberSeq, userId, useYn, point, regDate\n\t\tFROM Member\n"));
		assertTrue(detail.contains("WHERE \n\t\tmemberSeq=#memberSeq#  AND userId=#userId# \n"));
	}

	@Test
	public void sqlMapConfigNamesEveryTableMap() throws Exception {
		String config = read("etc/WebContent/WEB-INF/resources/ibatis/sql-map-config.xml");
		// With namespaces on, statements are addressed as namespace.id, which is the
		// "Member.insertMember" form the DAO uses.
		assertTrue(config.contains("<settings useStatementNamespaces=\"true\"/>"));
		assertTrue(config.contains("<sqlMap resource=\"com/cs/shop/dao/ibatis/maps/Member.xml\" />"));
		assertTrue(config.contains("<sqlMap resource=\"com/cs/shop/dao/ibatis/maps/Board.xml\" />"));
	}
}
