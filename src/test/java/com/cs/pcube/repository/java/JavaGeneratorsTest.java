/*
 * Checks the Java sources generated for the sample project: domain beans, validators, DAO
 * interfaces and impls, services, the Parameters holder and a DB test. Most tests assert on
 * substrings of files read from output/. One test compiles Member, Board and Parameters with the
 * JDK's compiler to prove that they build. As in the other test classes, the generator runs once
 * in @BeforeClass.
 */
package com.cs.pcube.repository.java;

import static com.cs.pcube.repository.GeneratedOutput.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cs.pcube.repository.GeneratedOutput;

import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.Test;

public class JavaGeneratorsTest {

	@BeforeClass
	public static void generate() throws Exception {
		GeneratedOutput.generate();
	}

	@Test
	public void domainBeanHoldsFieldsAccessorsAndToString() throws Exception {
		String bean = read("com/cs/shop/domain/Member.java");
		// The header opens with the project name and the profile comment.
		assertTrue(bean.startsWith("/*\n * shop - PCube sample project\n"));
		assertTrue(bean.contains("package com.cs.shop.domain;"));
		assertTrue(bean.contains("public class Member {"));
		// regDate is declared as Date, so the generated imports must bring in a Date class for the
		// file to compile.
		assertTrue(bean.contains("\tprivate Date regDate;"));
		assertTrue(bean.contains("\tpublic int getMemberSeq() {\n\t\treturn memberSeq;"));
		assertTrue(bean.contains("\tpublic void setUserId(String userId) {\n\t\tthis.userId = userId;"));
		assertTrue(bean.contains("@author PCube User (user@example.com)"));
		// toString appends the fields in table order: memberSeq comes before regDate.
		assertTrue(bean.indexOf("sbx.append(\"memberSeq : \")") < bean.indexOf("sbx.append(\"regDate : \")"));
	}

	/**
	 * The domain beans take the jtype as written, so the shared imports must make them compile;
	 * Parameters compiles on its own.
	 */
	@Test
	public void domainBeansAndParametersCompile() throws Exception {
		String out = Files.createTempDirectory("pcube").toString();
		// Null streams make the compiler use System.in, out and err; a return of 0 means the
		// compilation succeeded. getSystemJavaCompiler returns null on a runtime without a
		// compiler, which would fail here. The paths are relative to the working directory, the
		// same base that read uses.
		int status = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", out,
				"output/com/cs/shop/domain/Member.java", "output/com/cs/shop/domain/Board.java",
				"output/com/cs/shop/utils/Parameters.java");
		assertEquals(0, status);
	}

	@Test
	public void validatorSupportsItsDomainClass() throws Exception {
		String validator = read("com/cs/shop/validation/MemberValidator.java");
		assertTrue(validator.contains("package com.cs.shop.validation;"));
		assertTrue(validator.contains("import com.cs.shop.domain.Member;"));
		assertTrue(validator.contains("public class MemberValidator implements Validator {"));
		// isAssignableFrom accepts Member and any subclass of it.
		assertTrue(validator.contains("return Member.class.isAssignableFrom(clazz);"));
		assertTrue(validator.contains("public void validate(Object target, Errors errors) {"));
	}

	@Test
	public void daoInterfaceAndImplDeclareTheSameMethods() throws Exception {
		String dao = read("com/cs/shop/dao/IMemberDao.java");
		String impl = read("com/cs/shop/dao/ibatis/MemberDaoImpl.java");
		assertTrue(dao.contains("package com.cs.shop.dao;"));
		assertTrue(dao.contains("public interface IMemberDao {"));
		assertTrue(impl.contains("package com.cs.shop.dao.ibatis;"));
		assertTrue(impl.contains("public class MemberDaoImpl extends SqlMapClientDaoSupport implements IMemberDao {"));
		// Each signature must appear in the interface followed by ";" and in the impl followed by
		// " {", so the two declare the same six methods.
		for (String method : new String[] {"void create(Member member)", "void update(Member member)",
				"void delete(Object parameter)", "List<Member> lists(Object parameter)",
				"Integer listsCount(Object parameter)", "Member detail(Object parameter)"}) {
			assertTrue(method, dao.contains(method + " throws DataAccessException;"));
			assertTrue(method, impl.contains(method + " throws DataAccessException {"));
		}
		// create calls the namespaced id that IBatisGeneratorsTest finds in Member.xml.
		assertTrue(impl.contains("getSqlMapClientTemplate().insert(\"Member.insertMember\", member);"));
	}

	@Test
	public void serviceImplDelegatesToTheAutowiredDao() throws Exception {
		String service = read("com/cs/shop/service/IBoardService.java");
		String impl = read("com/cs/shop/service/impl/BoardServiceImpl.java");
		assertTrue(service.contains("package com.cs.shop.service;"));
		assertTrue(service.contains("public interface IBoardService {"));
		assertTrue(service.contains("public Board detail(Object parameter) throws DataAccessException;"));
		assertTrue(impl.contains("package com.cs.shop.service.impl;"));
		assertTrue(impl.contains("@Service\npublic class BoardServiceImpl implements IBoardService {"));
		// The field starts as null, and the DAO arrives only through @Autowired once the service
		// scan makes the impl a bean.
		assertTrue(impl.contains("\t@Autowired\n\tprivate IBoardDao boardDao = null;"));
		assertTrue(impl.contains("\t\tboardDao.create(board);"));
		assertTrue(impl.contains("\t\treturn boardDao.detail(parameter);"));
	}

	@Test
	public void parametersHoldPagingDefaultsAndSearchFields() throws Exception {
		String parameters = read("com/cs/shop/utils/Parameters.java");
		assertTrue(parameters.contains("package com.cs.shop.utils;"));
		// The paging defaults are page 1, 15 rows per page, 15 pages per block and skip 0;
		// searchCategory starts empty.
		assertTrue(parameters.contains("\tprivate int curPage = 1;"));
		assertTrue(parameters.contains("\tprivate int rowsPerPage = 15;"));
		assertTrue(parameters.contains("\tprivate int pagesPerBlock = 15;"));
		assertTrue(parameters.contains("\tprivate int skip = 0;"));
		assertTrue(parameters.contains("\tprivate String searchCategory = \"\";"));
		assertTrue(parameters.contains("\tpublic void setSearchText(String searchText) {"));
	}

	@Test
	public void dbTestChecksAConnection() throws Exception {
		String test = read("com/cs/shop/test/DbTest.java");
		assertTrue(test.contains("package com.cs.shop.test;"));
		assertTrue(test.contains("public class DbTest {"));
		// The assertion is matched with the spaces inside the parentheses exactly as generated.
		assertTrue(test.contains("assertNotNull( conn );"));
	}
}
