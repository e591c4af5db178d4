/*
 * Holds settings shared by the event and service parameter beans: identifying strings, a path and
 * a list of import class paths, each with a plain getter and setter. Every field starts null, so
 * callers must set what they read. Lists are stored and returned as the same reference.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.model;

import java.util.List;

public class ParmBean {

	/** パッケージプレフィックス */
	private String id = null;

	/** クラス接頭辞 */
	private String prefixName = null;

	/** ConfigFileのKey */
	private String configFileKey = null;

	/** ParentSTComponentのapplicationID */
	private String applicationId = null;

	/** tempCodeGenフォルダのパス */
	private String tempCcodeGenPath = null;

	/**
	 * Starts null, unlike the lists the subclasses create, so a reader must check for null or set
	 * a list before adding to it.
	 */
	private List<String> listImportNotXsdImportClassPath = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrefixName() {
		return prefixName;
	}

	public void setPrefixName(String prefixName) {
		this.prefixName = prefixName;
	}

	public String getConfigFileKey() {
		return configFileKey;
	}

	public void setConfigFileKey(String configFileKey) {
		this.configFileKey = configFileKey;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public String getTempCcodeGenPath() {
		return tempCcodeGenPath;
	}

	public void setTempCcodeGenPath(String tempCcodeGenPath) {
		this.tempCcodeGenPath = tempCcodeGenPath;
	}

    public List<String> getListImportNotXsdImportClassPath() {
        return listImportNotXsdImportClassPath;
    }

    public void setListImportNotXsdImportClassPath(
            List<String> listImportNotXsdImportClassPath) {
        this.listImportNotXsdImportClassPath = listImportNotXsdImportClassPath;
    }
	
}
