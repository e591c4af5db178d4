/*
 * Holds one user or department entry as six mutable fields behind the ITargetData accessors, with
 * no checks or logic of its own. Every field starts null and changes only through its setter. The
 * two maps are kept by reference, so this object shares them with whoever passed them in.
 */
package jp.co.eldeto.system.workflow.listener.model;

import java.util.Map;

/**
 * ユーザ・部署の情報を提供する汎用的なデータ構造を持つ<br>
 * データホルダオブジェクト。
 * <p>
 * 
 */
public class TargetDataModelImpl implements ITargetData {

    /**
     * オプション情報
     */
    private Map<String, String> extensionInfo = null;
    
    /**
     * 表示名
     */
    private String displayName = null;

    /**
     * ロケールID
     */
    private String localeId = null;
    
    /**
     * ソートキー
     */
    private String sortKey = null;
    
    /**
     * ユーザ・部署のコード情報
     */
    private Map<String, String> targetCodeInfo = null;
    
    /**
     * 処理対象情報
     */
    private String targetType = null;
    
	/**
	 * オプション情報を返します
	 */
	public Map<String, String> getExtensionInfo() {
		
		// Returns the stored map itself, not a copy, so edits made through it change this object's
		// state; it is null until setExtensionInfo is called.
		return extensionInfo;
	}

	/**
	 * オプション情報を設定します
	 */
	public void setExtensionInfo(Map<String, String> extensionInfo) {

		this.extensionInfo = extensionInfo;
	}

	/**
	 * 表示名を返します
	 */
	public String getDisplayName() {

		return displayName;
	}

	/**
	 * 表示名を設定します
	 */
	public void setDisplayName(String displayName) {

		this.displayName = displayName;
	}

	/**
	 * ロケール名を返します
	 */
	public String getLocaleId() {

		return localeId;
	}

	/**
	 * ロケール名を設定します
	 */
	public void setLocaleId(String localeId) {

		this.localeId = localeId;
	}

	/**
	 * ソートキーを返します
	 */
	public String getSortKey() {

		return sortKey;
	}

	/**
	 * ソートキーを設定します
	 */
	public void setSortKey(String sortKey) {

		this.sortKey = sortKey;
	}

	/**
	 * ユーザ・部署のコード情報を返します
	 */
	public Map<String, String> getTargetCodeInfo() {

		return targetCodeInfo;
	}

	/**
	 * ユーザ・部署のコード情報を設定します
	 */
	public void setTargetCodeInfo(Map<String, String> targetCodeInfo) {

		this.targetCodeInfo = targetCodeInfo;
	}

	/**
	 * 処理対象情報を返します
	 */
	public String getTargetType() {

		return targetType;
	}

	/**
	 * 処理対象情報を設定します
	 */
	public void setTargetType(String targetType) {

		// No check against TARGET_TYPE_USER or TARGET_TYPE_DEPARTMENT is made here, so any string,
		// including null or an empty string, is stored as given.
		this.targetType = targetType;
	}
    
    
}
