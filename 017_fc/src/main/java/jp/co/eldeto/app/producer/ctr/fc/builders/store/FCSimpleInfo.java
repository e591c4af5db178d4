package jp.co.eldeto.app.producer.ctr.fc.builders.store;

import org.eclipse.core.resources.IFile;

/**
 * FCMap における スモールストレージ
 *
 */
public class FCSimpleInfo {

	/** FCFile */
	private IFile fcFile;

	/** Java Class Name */
	private String javaClassName;

	/** JavaScript Class Name */
	private String jsClassName;

	/** JavaのClass内のメソッド */
	private String javaMethodName;

	/** JavaのClass内のメソッドの引数(引数のタイプをつなげたのみ) */
	private String javaMethodArgs;
	/**
	 * @return javaMethodArgs
	 */
	public String getJavaMethodArgs() {
		// This string is each input type followed by a comma, e.g. "java.lang.String,int,", and ""
		// when there are no inputs.
		return javaMethodArgs;
	}
	/**
	 * @param javaMethodArgs セットする javaMethodArgs
	 */
	public void setJavaMethodArgs(String javaMethodArgs) {
		this.javaMethodArgs = javaMethodArgs;
	}
	/**
	 * @return javaMethodName
	 */
	public String getJavaMethodName() {
		return javaMethodName;
	}
	/**
	 * @param javaMethodName セットする javaMethodName
	 */
	public void setJavaMethodName(String javaMethodName) {
		this.javaMethodName = javaMethodName;
	}

	/**
	 * @return fcFile
	 */
	public IFile getFcFile() {
		return fcFile;
	}
	/**
	 * @param fcFile セットする fcFile
	 */
	public void setFcFile(IFile fcFile) {
		this.fcFile = fcFile;
	}
	/**
	 * @return javaClassName
	 */
	public String getJavaClassName() {
		// This may be null when the FC names no Java class; FCMap skips such entries in lookups.
		return javaClassName;
	}
	/**
	 * @param javaClassName セットする javaClassName
	 */
	public void setJavaClassName(String javaClassName) {
		this.javaClassName = javaClassName;
	}
	/**
	 * @return jsClassName
	 */
	public String getJsClassName() {
		// This holds the path relative to the JavaScript root, compared ignoring case in FCMap.
		return jsClassName;
	}
	/**
	 * @param jsClassName セットする jsClassName
	 */
	public void setJsClassName(String jsClassName) {
		this.jsClassName = jsClassName;
	}

}
