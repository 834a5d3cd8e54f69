/*
 * Writes one iBATIS SQL map XML file per table reported by Project, named after the table.
 * generate concatenates, in fixed order, the DOCTYPE with the opening sqlMap tag, the type
 * aliases, a default result map, and insert, update, delete, list, list count and detail
 * statements, then closes the tag. Every statement is built from the table's field list in field
 * order: auto-increment fields are left out of the column lists that write data, and primary key
 * fields form the WHERE clauses. The map files land in the dao.ibatis.maps package that
 * GenerateSqlMapConfig lists as resources.
 */
package com.cs.pcube.repository.ibatis;

import com.cs.pcube.repository.base.Field;
import com.cs.pcube.repository.base.ProjectProfile;
import com.cs.pcube.repository.base.Table;
import com.cs.pcube.repository.java.CommonCommentImpl;
import com.cs.pcube.repository.utils.FileUtility;
import com.cs.pcube.repository.utils.Project;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class GenerateIBatisQuery extends CommonCommentImpl{

	@Override
	public void generate(int createFolderType) throws IOException, JSONException {

		Project project = new Project();
		ProjectProfile profile = project.getProjectInformation();
		List<Table> listTables = project.getTablesInformation();
		Iterator<Table> it;
		Table tempTable;

		FileUtility fileUtil = new FileUtility();
		
		it = listTables.iterator();
		while(it.hasNext()){
			tempTable = it.next();
			
			String tableName = tempTable.getTableName();
			
			String aliasString = getAliasString(profile, tempTable); // alias String 가져옴.
			String resultMapString = getResultMapper(tempTable); // resultMapper 생성.
			String insertQuery = getInsertQuery(tempTable);
			String updateQuery = getUpdateQuery(tempTable);
			String deleteQuery = getDeleteQuery(tempTable);
			String listQuery = getListQuery(tempTable);
			String listCountQuery = getListCountQuery(tempTable);
			String detailQuery = getDetailQuery(tempTable);
			
			// A fresh builder per table keeps each file's content separate; the closing sqlMap tag
			// must be appended last because getDocTypeString opens it.
			StringBuilder sb = new StringBuilder();
			sb.append(getDocTypeString(tableName));
			sb.append(aliasString);
			
			sb.append(resultMapString);
			sb.append(insertQuery);
			sb.append(updateQuery);
			sb.append(deleteQuery);
			sb.append(listQuery);
			sb.append(listCountQuery);
			sb.append(detailQuery);
			sb.append("\t").append("<!-- 기타 이외의 쿼리들을 추가하려면 이곳에 추가하세요. -->\n\n");
			sb.append("</sqlMap>");
			// The dotted path is output, the profile package, then dao.ibatis.maps;
			// GenerateSqlMapConfig points at the same package without the output prefix, e.g.
			// com/example/dao/ibatis/maps/User.xml for package com.example and table User.
			String tempPackageName = "output."+ profile.getPackageName() + ".dao.ibatis.maps";
			fileUtil.createDirectoryFile(tempPackageName, tempTable.getTableName(), "xml", sb.toString());
		}
	
	}
	
	
	private String getDocTypeString(String tableName){
		StringBuilder sb = new StringBuilder();
		
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sb.append("<!DOCTYPE sqlMap PUBLIC \"-//iBATIS.com//DTD SQL Map 2.0//EN\" \"http://www.ibatis.com/dtd/sql-map-2.dtd\">\n\n");
		// The namespace is the table name, so with useStatementNamespaces set in the config file,
		// callers address a statement as, for example, User.insertUser.
		sb.append("<sqlMap namespace=\"").append(tableName).append("\">\n");
		
		return sb.toString();
	}
	
	private String getAliasString(ProjectProfile profile, Table table){
		StringBuilder sb = new StringBuilder();
		String tableName = table.getTableName();
		String packageName = profile.getPackageName();
		
		// The table name doubles as the alias for the domain class, so statements can say
		// parameterClass or class equal to the table name; the Parameters alias is what the list
		// and count statements use.
		sb.append("\t<typeAlias alias=\"").append(tableName)
		  .append("\" type=\"").append(packageName)
		  .append(".domain.").append(tableName).append("\" />\n");
		
		sb.append("\t<typeAlias alias=\"Parameters\" type=\"").append(packageName).append(".utils.Parameters\" />\n");
		
		sb.append("\t<!-- 새로운 alias를 추가하려면 이곳에 추가하세요. -->\n\n");
		return sb.toString();
	}
	
	private String getResultMapper(Table table){
			StringBuilder sb = new StringBuilder();
			String tableName = table.getTableName();
			List<Field> fields = table.getFields();
			Iterator<Field> it = fields.iterator();
			Field tempField;
			// columnIndex counts from 1 in field order, so the list and detail SELECTs must keep
			// their columns in the same field order for each property to receive the right column.
			int columnIndex = 1;
			
			sb.append("\t<!-- Mapper for result by default -->\n");
			sb.append("\t<resultMap id=\"result\" class=\"").append(tableName).append("\">\n");
			while(it.hasNext()){
				tempField = it.next();
				sb.append("\t\t<result property=\"").append(tempField.getFieldName())
				  .append("\" columnIndex=\"").append(columnIndex++).append("\" />\n");				
			}
			sb.append("\t</resultMap>\n\n");
			sb.append("\t<!-- 새로운 resultMap을 추가하려면 이곳에 추가하세요. -->\n");
			sb.append("\t<!-- 기본적으로 list에 사용되는 resultMap과 detail에 사용되는 resultMap을 구분해서 사용하면 좋습니다. -->\n\n");
			return sb.toString();
		
	}
	
	private String getInsertQuery(Table table){
		StringBuilder sb = new StringBuilder();
		
		String tableName = table.getTableName();
		List<Field> listFields = table.getFields();
		Iterator<Field> it = listFields.iterator();
		Field tempField;
		
		sb.append("\t<!-- INSERT QUERY -->\n");
		sb.append("\t<insert id=\"").append("insert").append(tableName).append("\" parameterClass=\"").append(tableName).append("\">\n");
		sb.append("\t\tINSERT INTO \n");
		sb.append("\t\t").append(tableName).append(" ( \n");
		
		// i is the position in the full field list including skipped fields; flag counts only
		// written fields and drives the line breaks.
		int i =0;
		int flag = 0;
		
		String fieldName = "";
		String inputName = "";
		String isAutoIncrement;
		String defaultValue;
		while(it.hasNext()){
			tempField = it.next();
			// 자동 증가는 원하지 않음.
			isAutoIncrement = tempField.getAutoIncrement();
			if("YES".equals(isAutoIncrement.toUpperCase())){
				i++;
				continue;
			}
			
			defaultValue = tempField.getDefaultValue();
			
			
			
			String replaceFieldName = "";
			String defaultQuot = "'";
			// A non-empty default is inlined as a literal, quoted only for char types (e.g. 'N' vs
			// 0); otherwise (empty or null) the value is bound as #name#.
			if(defaultValue != null && !"".equals(defaultValue)){
				replaceFieldName = defaultValue;
				if(tempField.getFieldType().indexOf("char") > -1){
					defaultQuot = "'";
				}else{
					defaultQuot = "";
				}
				
			}else{
				replaceFieldName = tempField.getFieldName();
				defaultQuot = "#";
			}
			// Column names and value expressions grow in step, so the nth column lines up with the
			// nth value.
			fieldName += tempField.getFieldName();
			// Example: status char default N gives 'N', cnt int default 0 gives 0, name with no
			// default gives #name#.
			inputName += defaultQuot + replaceFieldName + defaultQuot;
			
			// i counts every field including skipped ones, so the comma test compares against the
			// index of the last field that is written.
			if(i++ < getLastWrittenIndex(listFields)){
				fieldName += ", ";
				inputName += ", ";
			}
			// 5개 필드마다 줄바꿈.
			if(flag++%5==4){
				fieldName += "\n\t\t";
				inputName += "\n\t\t";
			}
		}
		
		sb.append("\t\t\t").append(fieldName).append("\n");
		sb.append("\t\t) VALUES (\n");
		sb.append("\t\t\t").append(inputName).append("\n");
		sb.append("\t\t)\n");
		sb.append("\t</insert>\n\n");
		
		return sb.toString();
	}
	
	/**
	 * Index of the last field that is not auto-increment: a written column gets a comma only when
	 * another written column follows it.
	 */
	private int getLastWrittenIndex(List<Field> listFields){
		// Example: fields id (auto-increment), name, email give 2, so name at index 1 gets a comma
		// and email does not; -1 means no field is written.
		int last = -1;
		for(int x=0; x<listFields.size(); x++){
			// getAutoIncrement is compared case-insensitively with YES, the same test
			// getInsertQuery and getUpdateQuery use to skip a field.
			if(!"YES".equals(listFields.get(x).getAutoIncrement().toUpperCase())){
				last = x;
			}
		}
		return last;
	}
	
	private String getUpdateQuery(Table table){
		StringBuilder sb = new StringBuilder();
		
		String tableName = table.getTableName();
		List<Field> listFields = table.getFields();
		Iterator<Field> it = listFields.iterator();
		Field tempField;
		
		sb.append("\t<!-- UPDATE QUERY -->\n");
		
		sb.append("\t<update id=\"").append("update").append(tableName)
		  .append("\" parameterClass=\"").append(tableName).append("\">\n");
		sb.append("\t\tUPDATE \n");
		sb.append("\t\t").append(tableName).append(" SET \n");
		
		int i =0;
		int flag = 0;
		
		String fieldName = "";
		String isAutoIncrement;
		
		List<String> keyFields = new ArrayList<String>();
		while(it.hasNext()){
			tempField = it.next();
			
			// 자동 증가는 원하지 않음.
			isAutoIncrement = tempField.getAutoIncrement();
			// The auto-increment field is left out of SET but can still be a key below.
			if("YES".equals(isAutoIncrement.toUpperCase())){
				i++;
			}else{
				// Each written field becomes name=#name#, binding the parameter object's property
				// of the same name.
				fieldName += tempField.getFieldName()+"=";
				fieldName += "#"+tempField.getFieldName()+"#";
				// The comma rule is the one in getInsertQuery: it compares the full-list position
				// with the last non-auto-increment index.
				if(i++ < getLastWrittenIndex(listFields)){
					fieldName += ", ";
				}
				
				if(flag++%5==4){
					fieldName += "\n\t\t";
				}
			}
			
			// 키값과 관련된 사항들은 별도로 처리.
			String isPrimaryKey = tempField.getPrimaryKey();
			// Key fields are checked for every field, including auto-increment ones, so an
			// auto-increment primary key still appears in WHERE.
			if("YES".equals(isPrimaryKey.toUpperCase())){
				keyFields.add(tempField.getFieldName());
			}
			
		}
		
		sb.append("\t\t\t").append(fieldName).append("\n");
		
		String updateField = "";
		for(int x=0; x<keyFields.size(); x++){
			// Keys are joined with AND in field order, e.g. keys id and seq give id=#id#  AND
			// seq=#seq#.
			updateField += keyFields.get(x)+"=#"+keyFields.get(x)+"# ";
			if(x<keyFields.size()-1){
				updateField += " AND ";
			}
		}
		
		sb.append("\t\tWHERE \n\t\t").append(updateField).append("\n");
		sb.append("\t</update>\n\n");
		
		return sb.toString();
	}
	
	private String getDeleteQuery(Table table){
		StringBuilder sb = new StringBuilder();
		
		String tableName = table.getTableName();
		List<Field> listFields = table.getFields();
		Iterator<Field> it = listFields.iterator();
		Field tempField;
		
		sb.append("\t<!-- DELETE QUERY -->\n");
		sb.append("\t<delete id=\"").append("delete").append(tableName)
		  .append("\" parameterClass=\"").append(tableName).append("\">\n");
		sb.append("\t\tDELETE FROM \n");
		sb.append("\t\t").append(tableName).append("\n");
		
		List<String> keyFields = new ArrayList<String>();
		
		// Only primary key fields are collected.
		while(it.hasNext()){
			tempField = it.next();
			String isPrimaryKey = tempField.getPrimaryKey();
			String fieldName = tempField.getFieldName();
			if("YES".equals(isPrimaryKey.toUpperCase())){
				keyFields.add(fieldName);
			}
		}
		
		String deleteField = "";
		for(int x=0; x<keyFields.size(); x++){
			deleteField += keyFields.get(x)+"=#"+keyFields.get(x)+"# ";
			if(x<keyFields.size()-1){
				deleteField += " AND ";
			}
		}
		
		sb.append("\t\tWHERE \n\t\t").append(deleteField).append("\n");
		sb.append("\t</delete>\n\n");
		
		return sb.toString();
	}
	
	private String getSearchConditions(List<Field> listFields){
		StringBuilder sb = new StringBuilder();
		for(Field field : listFields){
			String fieldName = field.getFieldName();
			// One isEqual block per field: when the Parameters searchCategory equals that field's
			// name, the field is matched against searchText wrapped in % with the || concatenation
			// operator.
			sb.append("\t\t\t\t<isEqual property=\"searchCategory\" compareValue=\"").append(fieldName).append("\">\n");
			sb.append("\t\t\t\t").append(fieldName).append(" LIKE '%'||#searchText#||'%' \n");
			sb.append("\t\t\t\t</isEqual>\n");
		}
		return sb.toString();
	}
	
	private String getListQuery(Table table){
		StringBuilder sb = new StringBuilder();
		
		String tableName = table.getTableName();
		List<Field> listFields = table.getFields();
		
		sb.append("\t<!-- LIST QUERY -->\n");
		sb.append("\t<!-- parameterClass로 실제 객체를 주던지, 아니면 searchCategory와 searchText 필드를 가지는 Parameters 객체를 사용해야 합니다. -->\n");
		sb.append("\t<!-- Parameters 객체를 사용하려면 iBATIS 최상단에 alias로 Parameters 객체를 지정해야 합니다. -->\n");
		// parameterClass is the Parameters alias rather than the domain class, because the dynamic
		// WHERE reads searchCategory and searchText.
		sb.append("\t<select id=\"").append("list").append(tableName)
		  .append("\" parameterClass=\"").append("Parameters").append("\" resultMap=\"").append("result").append("\">\n");
		sb.append("\t\tSELECT \n");
		
		String fields = "";
		Field tempField;
		// All fields are listed, auto-increment included, in field order to match the result map's
		// column indexes.
		for(int i=0; i<listFields.size(); i++){
			tempField = listFields.get(i);
			fields += tempField.getFieldName();
			if(i<listFields.size()-1){
				fields += ", ";
			}
		}
		sb.append("\t\t\t").append(fields).append("\n");
		sb.append("\t\tFROM ").append(tableName).append("\n");
		
		sb.append("\t\t<!-- WHERE 구성은 아래 구문이 잘 동작하지 않을 수 있으니 주의하세요. -->\n");
		// The dynamic block adds WHERE only when one of the isEqual conditions produces text,
		// which requires searchCategory to be non-empty and equal to a field name.
		sb.append("\t\t<dynamic prepend=\"WHERE\">\n");
		sb.append("\t\t\t<isEmpty property=\"searchCategory\" removeFirstPrepend=\"true\">\n");
		
		sb.append("\t\t\t</isEmpty>\n");
		sb.append("\t\t\t<isNotEmpty property=\"searchCategory\">\n");
		sb.append(getSearchConditions(listFields));
		sb.append("\t\t\t</isNotEmpty>\n");
		sb.append("\t\t</dynamic>\n");
		sb.append("\t\t<!-- ORDER BY 절을 이곳에 위치시키세요. -->\n");
		sb.append("\t</select>\n\n");
		
		return sb.toString();
	}
	
	
	private String getListCountQuery(Table table){
		StringBuilder sb = new StringBuilder();
		
		String tableName = table.getTableName();
		List<Field> listFields = table.getFields();
		
		sb.append("\t<!-- LIST COUNT QUERY -->\n");
		sb.append("\t<!-- parameterClass로 실제 객체를 주던지, 아니면 searchCategory와 searchText 필드를 가지는 Parameters 객체를 사용해야 합니다. -->\n");
		sb.append("\t<!-- Parameters 객체를 사용하려면 iBATIS 최상단에 alias로 Parameters 객체를 지정해야 합니다. -->\n");
		// The id is listsCount plus the table name, and the single COUNT column maps to an int
		// result.
		sb.append("\t<select id=\"").append("listsCount").append(tableName)
		  .append("\" parameterClass=\"").append("Parameters").append("\" resultClass=\"").append("int").append("\">\n");
		sb.append("\t\tSELECT \n");
		
		sb.append("\t\t\tCOUNT(*) AS count \n");

		sb.append("\t\tFROM ").append(tableName).append("\n");
		
		sb.append("\t\t<!-- WHERE 구성은 아래 구문이 잘 동작하지 않을 수 있으니 주의하세요. -->\n");
		sb.append("\t\t<dynamic prepend=\"WHERE\">\n");
		sb.append("\t\t\t<isEmpty property=\"searchCategory\" removeFirstPrepend=\"true\">\n");
		
		sb.append("\t\t\t</isEmpty>\n");
		sb.append("\t\t\t<isNotEmpty property=\"searchCategory\">\n");
		// The count statement reuses the list's search conditions so it counts the same rows the
		// list statement returns.
		sb.append(getSearchConditions(listFields));
		sb.append("\t\t\t</isNotEmpty>\n");
		sb.append("\t\t</dynamic>\n");
		sb.append("\t</select>\n\n");
		
		return sb.toString();
		
	}
	
	/**
	 * The DAO's detail reads one row: the columns in field order through the result map, and a
	 * WHERE on every key field joined by AND.
	 */
	private String getDetailQuery(Table table){
		StringBuilder sb = new StringBuilder();
		
		String tableName = table.getTableName();
		String fields = "";
		String detailField = "";
		for(Field field : table.getFields()){
			String fieldName = field.getFieldName();
			// The first field gets no separator, so fields id, name, email with key id give id,
			// name, email and a WHERE of id=#id#.
			fields += ("".equals(fields) ? "" : ", ") + fieldName;
			if("YES".equals(field.getPrimaryKey().toUpperCase())){
				detailField += ("".equals(detailField) ? "" : " AND ") + fieldName + "=#" + fieldName + "# ";
			}
		}
		
		sb.append("\t<!-- DETAIL QUERY -->\n");
		sb.append("\t<select id=\"").append("detail").append(tableName)
		  .append("\" parameterClass=\"").append(tableName).append("\" resultMap=\"").append("result").append("\">\n");
		sb.append("\t\tSELECT \n");
		sb.append("\t\t\t").append(fields).append("\n");
		sb.append("\t\tFROM ").append(tableName).append("\n");
		sb.append("\t\tWHERE \n\t\t").append(detailField).append("\n");
		sb.append("\t</select>\n\n");
		
		return sb.toString();
	}
}
