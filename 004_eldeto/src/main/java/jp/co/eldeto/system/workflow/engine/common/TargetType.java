/*
 * Six actor-key kinds, each holding the camel-case string used on the screens.
 */
package jp.co.eldeto.system.workflow.engine.common;

/**
 * 実行者キーの値.<br>
 * ノードアクター編集画面において「選択先種別」（詳細検索画面は「設定先」）を構成する.<br>
 * ある画面で「複数の設定」が可能な場合は、そのカンマ区切りになるイメージ.
 */
public enum TargetType {

	USER("user"),

	ROLE("role"),

	DEPARTMENT("department"),

	POST("post"),

	PUBLIC_GROUP("publicGroup"),

	PUBLIC_GROUP_ROLE("publicGroupRole");


	private final String type;

	private TargetType(String type) {
		this.type = type;
	};

	/**
	 * Returns the stored key such as "publicGroup", not name(), so passing it to valueOf fails.
	 */
	@Override
	public String toString(){
		return type;
	}
}
