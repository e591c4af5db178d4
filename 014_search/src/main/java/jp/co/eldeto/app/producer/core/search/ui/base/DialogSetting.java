package jp.co.eldeto.app.producer.core.search.ui.base;

import jp.co.eldeto.app.producer.core.search.core.ConditionType;

/**
 * 設定用定数
 * 
 */
public interface DialogSetting {
	/**
	 * 高さ
	 */
	public static final String HEIGHT = "DIALOG_HEIGHT";
	/**
	 * 幅
	 */
	public static final String WIDTH = "DIALOG_WIDTH";
	/**
	 * 検索項目
	 */
	public static final String CONDITION_TYPES = "CONDITION_TYPES";
	/**
	 * 「検索条件」のダイアログの設定用IDです。
	 */
	public static final String CONDITION_SETTING_DIALOG_SETTING = "jp.co.eldeto.app.producer.core.search.ui.view.SearchCondithionSettingDialog";
	/**
	 * 検索条件
	 */
	public static final String CONDITION_TYPE = "CONDITION_TYPE";
	/**
	 * 参照プロジェクトを含める設定
	 */
	public static final String REFERENCE_PROJECT = "REFERENCE_PROJECT";
	/**
	 * 検索対象
	 */
	public static final String COMPONENT_SERVICES = "COMPONENT_SERVICES";
	/**
	 * アクティブエディタとの連動
	 */
	public static final String UN_LINK_WITH_ACTIVE_EDITOR = "UN_LINK_WITH_ACTIVE_EDITOR";
	/**
	 * 初期の検索条件
	 */
	public static final ConditionType DEFAULT_CONDITION_TYPE = ConditionType.ID;
	/**
	 * 検索結果をクリックした時に表示するかどうかの設定
	 */
	public static final String INCREMENTAL_CLICK = "INCREMENTAL_CLICK";
	/**
	 * 「検索」のダイアログの設定用IDです。
	 */
	public static final String SEARCH_DIALOG_SETTING = "jp.co.eldeto.app.producer.core.search.ui.dialog.SearchDialog";
}
