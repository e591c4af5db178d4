package jp.co.eldeto.foundation.workflow.application.model;

/**
 * ユーザ一覧表示パターンモデル 
 *
 */
public class UserListPatternModel {
	
	//一覧ページの種類
	private String listPageType;

	//パターンID
	private String patternId;

	/**
	 * 一覧ページの種類を取得します。
	 * @return 一覧ページの種類
	 */
	public String getListPageType() {
		// Neither field has a DAO annotation, so this class is a plain holder and both values stay
		// null until set.
		return listPageType;
	}

	/**
	 * 一覧ページの種類を設定します。
	 * @param listPageType 一覧ページの種類
	 */
	public void setListPageType(String listPageType) {
		this.listPageType = listPageType;
	}

	/**
	 * パターンIDを取得します。
	 * @return パターンID
	 */
	public String getPatternId() {
		return patternId;
	}

	/**
	 * パターンIDを設定します。
	 * @param patternId パターンID
	 */
	public void setPatternId(String patternId) {
		this.patternId = patternId;
	}
}
