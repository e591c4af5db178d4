package jp.co.eldeto.app.producer.core.codegen.model.ctr;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;

/**
 * @description Ｄａｏ業務コンポネットモデル
 */
public class ModelCTRDaoComponentBean extends ModelCTRComponentBean {
	
	/**
	 * ＰＪＴＩＤ
	 */
	private String producerId = null;
	
	/**
	 * コンポネット表示名
	 */
	private String displayName = null;
	
	/**
	 * 入力マッピング情報
	 */	
	private List<ModelMappingInfo> lisInputMappingInfo = null;
	
	/**
	 * Input情報
	 */
	private List<ModelInterfaceInfo> input = null;
	
	/**
	 * Output情報
	 */
	private ModelInterfaceInfo output = null;
	
	/**
	 * JavaSrc情報
	 */
	private String javaSrcPath = null;
	
	/**
	 * SQL実行インターフェースクラス
	 */
	private String daoInterfaceName = null;
	
	/**
	 * SQL実行インターフェースクラッのメッソドＩＤ
	 */
	private String javaMethodName = null;
	
	/**
	 * ＳＱＬＩＤの入力パラメータ
	 */
	private String inputParameter = null;

	/**
	 * プロジェクトＩＤ
	 */
	private String appId = null;	

	/**
	 * ダオＩＤ
	 */
	private String daokey = null;
	
	/**
	 * 生成ステータス
	 */
	private String status = null;

	/**
	 * ダイアグラムのＣＲＵＤタイプ
	 */
	private String crudType = null;	

	/**
	 * データ検索分岐
	 */
	private String readTypeValue = null;
	
	/**
	 * データソースタイプ
	 */
	private String dataSourceType = null;
	
	/**
	 * システムデータアクセス：システムデータソース
	 */
	private String systemDataSourceConnectId = null;	
	
	/**
	 * Ｓｑｌメソッドの実行タイプ
	 */
	private String sqlExcuteMethodName = null;
	
	// DAO処理.sqlidに設定するソート条件
	private String orderByClause = null;
	
	// Trueのとき、ソート順拡張パラメータをメソッドの引数とする
	private boolean isNeedOrderByClauseParm = false;
	
	
	/**
	 * @return the isNeedOrderByClauseParm
	 */
	public boolean isNeedOrderByClauseParm() {
		// Defaults to false, and orderByClause is kept separately. Setting one does not update the
		// other.
		return isNeedOrderByClauseParm;
	}

	/**
	 * @param isNeedOrderByClauseParm the isNeedOrderByClauseParm to set
	 */
	public void setNeedOrderByClauseParm(boolean isNeedOrderByClauseParm) {
		this.isNeedOrderByClauseParm = isNeedOrderByClauseParm;
	}

	/**
	 * @return the orderByClause
	 */
	public String getOrderByClause() {
		// Null until set. No check ties this value to isNeedOrderByClauseParm.
		return orderByClause;
	}

	/**
	 * @param orderByClause the orderByClause to set
	 */
	public void setOrderByClause(String orderByClause) {
		this.orderByClause = orderByClause;
	}

	/**
	 * @return the producerId
	 */
	public String getProducerId() {
		return producerId;
	}

	/**
	 * @param producerId the producerId to set
	 */
	public void setProducerId(String producerId) {
		this.producerId = producerId;
	}

	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return the lisInputMappingInfo
	 */
	public List<ModelMappingInfo> getLisInputMappingInfo() {
		return lisInputMappingInfo;
	}

	/**
	 * @param lisInputMappingInfo the lisInputMappingInfo to set
	 */
	public void setLisInputMappingInfo(List<ModelMappingInfo> lisInputMappingInfo) {
		this.lisInputMappingInfo = lisInputMappingInfo;
	}

	/**
	 * @return the input
	 */
	public List<ModelInterfaceInfo> getInput() {
		// Returns the stored list of inputs by reference, and null until a list has been set.
		return input;
	}

	/**
	 * @param input the input to set
	 */
	public void setInput(List<ModelInterfaceInfo> input) {
		this.input = input;
	}

	/**
	 * @return the output
	 */
	public ModelInterfaceInfo getOutput() {
		return output;
	}

	/**
	 * @param output the output to set
	 */
	public void setOutput(ModelInterfaceInfo output) {
		this.output = output;
	}
	

	/**
	 * @return the daoInterfaceName
	 */
	public String getDaoInterfaceName() {
		return daoInterfaceName;
	}

	/**
	 * @param daoInterfaceName the daoInterfaceName to set
	 */
	public void setDaoInterfaceName(String daoInterfaceName) {
		this.daoInterfaceName = daoInterfaceName;
	}

	/**
	 * @return the javaMethodName
	 */
	public String getJavaMethodName() {
		return javaMethodName;
	}

	/**
	 * @param javaMethodName the javaMethodName to set
	 */
	public void setJavaMethodName(String javaMethodName) {
		this.javaMethodName = javaMethodName;
	}

	/**
	 * @return the inputParameter
	 */
	public String getInputParameter() {
		return inputParameter;
	}

	/**
	 * @param inputParameter the inputParameter to set
	 */
	public void setInputParameter(String inputParameter) {
		this.inputParameter = inputParameter;
	}

	/**
	 * @return the daokey
	 */
	public String getDaokey() {
		return daokey;
	}

	/**
	 * @param daokey the daokey to set
	 */
	public void setDaokey(String daokey) {
		this.daokey = daokey;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		// Kept as free text. The setter does not check it against any set of allowed values.
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the readTypeValue
	 */
	public String getReadTypeValue() {
		return readTypeValue;
	}

	/**
	 * @param readTypeValue the readTypeValue to set
	 */
	public void setReadTypeValue(String readTypeValue) {
		this.readTypeValue = readTypeValue;
	}

	/**
	 * @return the dataSourceType
	 */
	public String getDataSourceType() {
		return dataSourceType;
	}

	/**
	 * @param dataSourceType the dataSourceType to set
	 */
	public void setDataSourceType(String dataSourceType) {
		this.dataSourceType = dataSourceType;
	}

	/**
	 * @return the systemDataSourceConnectId
	 */
	public String getSystemDataSourceConnectId() {
		return systemDataSourceConnectId;
	}

	/**
	 * @param systemDataSourceConnectId the systemDataSourceConnectId to set
	 */
	public void setSystemDataSourceConnectId(String systemDataSourceConnectId) {
		this.systemDataSourceConnectId = systemDataSourceConnectId;
	}

	/**
	 * @return the javaSrcPath
	 */
	public String getJavaSrcPath() {
		return javaSrcPath;
	}

	/**
	 * @param javaSrcPath the javaSrcPath to set
	 */
	public void setJavaSrcPath(String javaSrcPath) {
		this.javaSrcPath = javaSrcPath;
	}

	/**
	 * @return the appId
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * @param appId the appId to set
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * @return the crudType
	 */
	public String getCrudType() {
		// Free text with no check. Code that compares it against fixed values must allow for null.
		return crudType;
	}

	/**
	 * @param crudType the crudType to set
	 */
	public void setCrudType(String crudType) {
		this.crudType = crudType;
	}

	/**
	 * @return the sqlExcuteMethodName
	 */
	public String getSqlExcuteMethodName() {
		// Null until set, and the setter accepts any text.
		return sqlExcuteMethodName;
	}

	/**
	 * @param sqlExcuteMethodName the sqlExcuteMethodName to set
	 */
	public void setSqlExcuteMethodName(String sqlExcuteMethodName) {
		this.sqlExcuteMethodName = sqlExcuteMethodName;
	}
}
