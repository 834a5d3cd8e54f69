/*
 * Builds a log4j 1.x properties text in memory and hands it to FileUtility with the folder key
 * output.etc.WebContent.WEB-INF.classes, base name log4j and extension properties. The active
 * settings send INFO and above to a console appender and a daily rolling file, and raise java.sql
 * to DEBUG. Other layouts and roll periods are kept as commented-out lines that can be switched on
 * by hand. The text is fixed, so every call produces the same content.
 */
package com.cs.pcube.repository.core;

import com.cs.pcube.repository.java.CommonCommentImpl;
import com.cs.pcube.repository.utils.FileUtility;

import java.io.IOException;

import org.json.JSONException;

public class GenerateLog4jProperties extends CommonCommentImpl {
	@Override
	public void generate(int createFolderType) throws IOException, JSONException {
		
		StringBuilder sb = new StringBuilder();

		// 파일 로깅
		sb.append("#---------- file logging ----------\n");
		// The appender names rolling and CONSOL must match the log4j.appender.rolling and
		// log4j.appender.CONSOL keys defined further down exactly, or the root logger refers to
		// appenders that are never configured.
		sb.append("log4j.rootLogger=INFO, rolling, CONSOL\n"); //log level is info

		// 콘솔 로깅
		sb.append("#---------- consol logging -----------\n");
		sb.append("#log4j.rootLogger=INFO, stdout\n"); //log level is info
		
		// 파일과 콘솔에 동시에 로깅(가능하나 콘솔에 무수히 많은 라인이 보여 가독성 떨어짐)
		sb.append("#---------- file, console logging -----------\n");
		// Unlike the commented lines around it, this line is live, so java.sql loggers emit DEBUG
		// output even though the root level is INFO.
		sb.append("log4j.logger.java.sql=DEBUG\n");
		sb.append("#log4j.rootLogger=INFO, stdout, rolling\n"); //log level is info
		
		sb.append("#log4j.appender.stdout=org.apache.log4j.ConsoleAppender\n");
		sb.append("#log4j.appender.stdout.layout=org.apache.log4j.PatternLayout\n");
		sb.append("#log4j.appender.stdout.layout.ConversionPattern=[%d] %-5p  at %C{3}.%M(%13F:%L) %3x - %m%n\n\n");

		// 이 설정은 location 메시지까지 함께 보여준다.
		sb.append("log4j.appender.CONSOL=org.apache.log4j.ConsoleAppender\n");
		sb.append("log4j.appender.CONSOL.layout=org.apache.log4j.PatternLayout\n");
		sb.append("log4j.appender.CONSOL.layout.ConversionPattern=[%d] %-5p  at %C{3}.%M(%13F:%L) %3x - %m%n\n\n");
		
		sb.append("log4j.appender.rolling=org.apache.log4j.DailyRollingFileAppender\n");
		sb.append("log4j.appender.rolling.File=/var/log/passcart/passcart.log\n");
		sb.append("log4j.appender.rolling.Append=true\n");
	
		// 로그 남기는 시간/문자열 설정하는 부분이다. 만약 초단위로 하고 싶다면? 'yyyy-MM-dd-HH-mm-ss'로 하면 매 초마다 새로운 파일이 생길것이다. 
		
		sb.append("#---------- every day renew ------------\n");
		// Only this DatePattern is uncommented, so the file rolls once a day to names ending in
		// .yyyy-MM-dd; if another pattern line below were enabled, its later duplicate key would
		// override this one.
		sb.append("log4j.appender.rolling.DatePattern='.'yyyy-MM-dd\n");
		
		sb.append("#---------- every month renew ------------\n");
		sb.append("#log4j.appender.rolling.DatePattern='.'yyyy-MM\n");

		sb.append("#---------- every week renew ------------\n");
		sb.append("#log4j.appender.rolling.DatePattern='.'yyyy-MM-ww\n");
	
		sb.append("#---------- every 12hours renew -------------\n");
		sb.append("#log4j.appender.rolling.DatePattern='.'yyyy-MM-dd-a\n");
	
		sb.append("#---------- every hour renew --------------\n");
		sb.append("#log4j.appender.rolling.DatePattern='.'yyyy-MM-dd-HH\n");
		
		sb.append("#---------- every min renew --------------\n");
		sb.append("#log4j.appender.rolling.DatePattern='.'yyyy-MM-dd-HH-mm\n");
		
		sb.append("log4j.appender.rolling.layout=org.apache.log4j.PatternLayout\n");
		sb.append("log4j.appender.rolling.layout.ConversionPattern=[%d] %-5p  at %C{3}.%M(%13F:%L) %3x - %m%n\n\n");
		
		FileUtility fileUtil = new FileUtility();
		fileUtil.createDirectoryFile("output.etc.WebContent.WEB-INF.classes", "log4j", "properties", sb.toString());
	}
}
