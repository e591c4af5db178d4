/*
 * Names each choice on the node-actor edit screen and pairs it with the TargetType values it
 * combines. Single constants such as USER hold one type, and composite constants hold two in the
 * order their names give, so DEPARTMENT_AND_ROLE holds [DEPARTMENT, ROLE].
 */
package jp.co.eldeto.system.workflow.engine.common;

/**
 * 実行者タイプと実行者キーを複合した定数.<br>
 * ノードアクター編集画面において「選択先種別」と「設定値」を複合して構成する.<br>
 */
public enum TargetCombinationType {

	/**
	 * タイプ：user<br>
	 * 実行者キー：ユーザ
	 */
	USER("user", TargetType.USER),

	/**
	 * タイプ：user<br>
	 * 実行者キー：ロール
	 */
	ROLE("role", TargetType.ROLE),

	/**
	 * タイプ：user<br>
	 * 実行者キー：部署
	 */
	DEPARTMENT("department", TargetType.DEPARTMENT),

	/**
	 * タイプ：user<br>
	 * 実行者キー：ポスト
	 */
	POST("post", TargetType.POST),

	/**
	 * タイプ：merged<br>
	 * 実行者キー：公開グループ
	 */
	PUBLIC_GROUP("publicGroup", TargetType.PUBLIC_GROUP),

	/**
	 * タイプ：merged<br>
	 * 実行者キー：公開グループロール
	 */
	PUBLIC_GROUP_ROLE("publicGroupRole", TargetType.PUBLIC_GROUP_ROLE),

	/**
	 * タイプ：composite<br>
	 * 実行者キー：部署とロール
	 */
	DEPARTMENT_AND_ROLE("departmentAndRole", TargetType.DEPARTMENT, TargetType.ROLE),

	/**
	 * タイプ：composite<br>
	 * 実行者キー：部署とポスト
	 */
	DEPARTMENT_AND_POST("departmentAndPost", TargetType.DEPARTMENT, TargetType.POST),

	/**
	 * タイプ：composite<br>
	 * 実行者キー：ポストとロール
	 */
	POST_AND_ROLE("postAndRole", TargetType.POST, TargetType.ROLE),

	/**
	 * タイプ：merged-composite or composite<br>
	 * 実行者キー：公開グループとロール
	 */
	PUBLIC_GROUP_AND_ROLE("publicGroupAndRole", TargetType.PUBLIC_GROUP, TargetType.ROLE),

	/**
	 * タイプ：merged-composite or composite<br>
	 * 実行者キー：公開グループと公開グループロール
	 */
	PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE("publicGroupAndPublicGroupRole", TargetType.PUBLIC_GROUP, TargetType.PUBLIC_GROUP_ROLE),

	/**
	 * タイプ：merged-composite or composite<br>
	 * 実行者キー：公開グループロールとロール
	 */
	PUBLIC_GROUP_ROLE_AND_ROLE("publicGroupRoleAndRole", TargetType.PUBLIC_GROUP_ROLE, TargetType.ROLE);

	private String targetKey;

	/**
	 * Length is 1 or 2 across all twelve constants.
	 */
	private TargetType[] targetTypes;

	/**
	 * The trailing varargs become the stored array, so POST_AND_ROLE("postAndRole", POST, ROLE)
	 * gets a two-element array.
	 */
	private TargetCombinationType(String targetKey, TargetType... targetTypes) {
		this.targetKey = targetKey;
		this.targetTypes = targetTypes;
	}

	/**
	 * For single constants the key equals the paired TargetType's string, so USER gives "user".
	 * Composite keys join the two parts in camel case with "And".
	 */
	public String getTargetKey() {
		return targetKey;
	}

	/**
	 * Despite the singular name, this returns the whole array, so check its length before reading
	 * a second element.
	 */
	public TargetType[] getTargetType() {
		return targetTypes;
	}

}
