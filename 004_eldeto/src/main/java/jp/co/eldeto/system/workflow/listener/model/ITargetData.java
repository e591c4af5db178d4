package jp.co.eldeto.system.workflow.listener.model;

import java.util.Map;

/**
 * ユーザー・部署の情報対応する インタフェース
 * 
 */
public interface ITargetData {

	/**
	 * ユーザー
	 */
	public static final String TARGET_TYPE_USER = "user";
	
	/**
	 * 部署
	 */
	public static final String TARGET_TYPE_DEPARTMENT = "department";
	
	/**
	 * オプション情報を返します
	 */
    public Map<String, String> getExtensionInfo();
    
	/**
	 * オプション情報を設定します
	 */
    public void setExtensionInfo(Map<String, String> extensionInfo);
    
	/**
	 * 表示名を返します
	 */
    public String getDisplayName();
    
	/**
	 * 表示名を設定します
	 */
    public void setDisplayName(String displayName);
    
	/**
	 * ロケール名を返します
	 */
    public String getLocaleId();
    
	/**
	 * ロケール名を設定します
	 */
    public void setLocaleId(String localeId);
    
	/**
	 * ソートキーを返します
	 */
    public String getSortKey();
    
	/**
	 * ソートキーを設定します
	 */
    public void setSortKey(String sortKey);
    
	/**
	 * 処理対象情報を返します
	 */
    public String getTargetType();
    
	/**
	 * 処理対象情報を設定します
	 */
    public void setTargetType(String targetType);
    
	/**
	 * ユーザ・部署のコード情報を返します
	 */
    public Map<String, String> getTargetCodeInfo();
    
	/**
	 * ユーザ・部署のコード情報を設定します
	 */
    public void setTargetCodeInfo(Map<String, String> targetCodeInfo);
    
}
