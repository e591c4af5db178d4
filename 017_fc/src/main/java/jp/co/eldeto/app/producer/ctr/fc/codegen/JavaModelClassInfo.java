/*
 * Holds the description of one Java class to be generated: package, name, optional superclass,
 * implemented interfaces, imports and properties. XsdToJavaModelClassGen reads it to emit the
 * source text. The lists start empty and are returned as live references. Callers fill them
 * through the add methods and read them back through the getters.
 */
package jp.co.eldeto.app.producer.ctr.fc.codegen;

import java.util.ArrayList;
import java.util.List;

/**
 * Javaのクラス情報を保持するモデルクラス
 *
 */
public class JavaModelClassInfo {

	/** クラスの配置場所となるパッケージ名 */
	private String packageName = null;

	/** クラス名 */
	private String className = null;
	
	/** Extensionクラス */
	private String extensionClass = null;
	
	/** ProducerID */
	private String producerId = null;
	
	/** インターフェイス */
	private List<String> implementsClasses = new ArrayList<String>();
	

	/** 求められるimport */
	private List<String> importClasses = new ArrayList<String>();
	
	/** import済みのクラス名 */
	private List<String> importedClassNames = new ArrayList<String>();
	
	/** クラスが保持するプロパティ情報 */
	private List<VariableInfoModel> variables = new ArrayList<VariableInfoModel>();

	/** クラスコメント */
	private String comments = new String();

	/**
	 * Only name and package are set here; extensionClass stays null, which means the generated
	 * class has no extends clause.
	 */
	public JavaModelClassInfo(String className, String packageName){
		this.className = className;
		this.packageName = packageName;
	}
	
	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getProducerId() {
		return producerId;
	}

	public void setProducerId(String producerId) {
		this.producerId = producerId;
	}

	public String getExtensionClass() {
		return extensionClass;
	}
	
	/**
	 * Extensionクラスが存在するか否かの判断
	 * @return Extensionクラスが存在するか否か
	 */
	public boolean hasExtensionClass() {
		// Any non-null value counts as a superclass, even an empty string.
		return extensionClass != null;
	}

	public void setExtensionClass(String extensionClass) {
		this.extensionClass = extensionClass;
	}
	
	public List<String> getImplementsClasses() {
		// The live list is returned, so changes made by a caller change this model.
		return implementsClasses;
	}

	public void addImplementsClass(String implementsClass) {
		this.implementsClasses.add(implementsClass);
	}

	public List<VariableInfoModel> getVariables() {
		return variables;
	}

	public void addVariable(VariableInfoModel variableInfo) {
		this.variables.add(variableInfo);
	}
	
	public List<String> getImportClasses() {
		return importClasses;
	}

	/**
	 * No duplicate check is done here, and isEnableImportClassName consults importedClassNames,
	 * not this list.
	 */
	public void addImportClasses(String importClass) {
		this.importClasses.add(importClass);
	}
	
	public List<String> getImportedClassNames() {
		return importedClassNames;
	}

	public void addImportedClassNames(String importClassName) {
		this.importedClassNames.add(importClassName);
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
	

	/**
	 * モデルのクラス名と引数の完全なクラス名が等しいか判定
	 * @param fullPath 完全なクラス名
	 * @return 判定結果
	 */
	public boolean isEqualWithOwnerClass(String fullPath) {

		// For example, package "a.b" and class "Foo" give "a.b.Foo"; a null package gives
		// "null.Foo", which matches no normal name.
		String modelName = this.packageName + "." + this.className;
		return modelName.equals(fullPath);
	}

	/**
	 * 引数で指定されたimport対象クラスがこのclazzに対して追加して良いか判定
	 *
	 * <p>
	 * 自クラス名やimport済みのクラス名と重複しないか判定を行う
	 * <p>
	 * @param className クラス名
	 * @return 判定結果
	 */
	public boolean isEnableImportClassName(String className) {

		// Compares simple names: the name is allowed when it differs from this class's own name
		// and is not yet in importedClassNames.
		return !this.className.equals(className) &&
				!importedClassNames.contains(className);
	}
}
