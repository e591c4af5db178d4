package jp.co.eldeto.app.producer.ctr.dao.gen.javaee.parmbean;

import java.util.List;

/**
 * パーツごとのパラメータを格納するBean
 * 
 */
public class ParmBean {
	// プログラム部品名
	private String id = null;
	// プログラム部品接頭辞
	private String prefixName = null;
	// 設定ファイルのキー
	private String configFileKey = null;
	// 生成対象アプリケーションID
	private String applicationId = null;
	// 一時ファイルへの退避フォルダ
	private String tempCcodeGenPath = null;

	// XSD以外からインポートするクラスパス
	private List<String> listImportNotXsdImportClassPath = null;

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the prefixName
	 */
	public String getPrefixName() {
		return prefixName;
	}

	/**
	 * @param prefixName
	 *            the prefixName to set
	 */
	public void setPrefixName(String prefixName) {
		this.prefixName = prefixName;
	}

	/**
	 * @return the configFileKey
	 */
	public String getConfigFileKey() {
		return configFileKey;
	}

	/**
	 * @param configFileKey
	 *            the configFileKey to set
	 */
	public void setConfigFileKey(String configFileKey) {
		this.configFileKey = configFileKey;
	}

	/**
	 * @return the applicationId
	 */
	public String getApplicationId() {
		return applicationId;
	}

	/**
	 * @param applicationId
	 *            the applicationId to set
	 */
	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

  /**
   * @return the tempCcodeGenPath
   */
  public String getTempCcodeGenPath() {
    return tempCcodeGenPath;
  }

  /**
   * @param tempCcodeGenPath
   *            the tempCcodeGenPath to set
   */
  public void setTempCcodeGenPath(String tempCcodeGenPath) {
    this.tempCcodeGenPath = tempCcodeGenPath;
  }

  /**
   * @return the listImportNotXsdImportClassPath
   */
  public List<String> getListImportNotXsdImportClassPath() {
    return listImportNotXsdImportClassPath;
  }

  /**
   * @param listImportNotXsdImportClassPath
   *            the listImportNotXsdImportClassPath to set
   */
  public void setListImportNotXsdImportClassPath(
      List<String> listImportNotXsdImportClassPath) {
    this.listImportNotXsdImportClassPath = listImportNotXsdImportClassPath;
  }
}
