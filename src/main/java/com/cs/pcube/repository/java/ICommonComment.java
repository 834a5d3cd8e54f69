package com.cs.pcube.repository.java;

import com.cs.pcube.repository.base.ProjectProfile;
import com.cs.pcube.repository.base.Table;

import java.io.IOException;

import org.json.JSONException;

/**
 * 분석에 필요한 인터페이스.
 */
public interface ICommonComment {
	
	/**
	 * 공통적으로 사용하는 파일에 대한 상단 설명 주석
	 * @param profile
	 * @return
	 */
	String getFileDescriptionComment(ProjectProfile profile);
	
	/**
	 * 프로젝트 패키지 명.
	 * ClassName 은 테이블이름 관련.
	 * @param profile
	 * @return
	 */
	String getPackageString(ProjectProfile profile);
	
	/**
	 * 프로젝트 패키지 명.
	 * ClassName 은 테이블이름 관련.
	 * @param profile
	 * @return
	 */
	String getPackageString(ProjectProfile profile, Table table);
	
	/**
	 * 공통적으로 사용하는 import해야하는 목록.
	 * @return
	 */
	String getImportComment();

	/**
	 * 공통적으로 사용하는 import해야하는 목록.
	 * Return 대상 테이블이 달라서
	 * @return
	 */
	String getImportComment(ProjectProfile profile, Table table);
	
	/**
	 * 프로젝트 저자에 대한 주석.
	 * ClassName 은 테이블이름 관련.
	 * @param profile
	 * @return
	 */
	String getAuthorComment(ProjectProfile profile);
	
	/**
	 * 기본생성자에 대한 주석
	 * @return
	 */
	String getConstructorComment();
	
	/**
	 * 실제 파일생성 부분.
	 * @param createFolderType
	 * @throws IOException 
	 * @throws JSONException 
	 */
	void generate(int createFolderType) throws IOException, JSONException;

}
