package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * ワークフローコンテンツImBoxテンプレートデータ検索用モデルクラス
 *
 */
public class ContentsImBoxTemplateDataSearchConditionInfo {
	/**
	 * ImBoxテンプレート名
	 */
	public static final String IMBOX_TEMPLATE_NAME = "imBoxName";
	/**
	 * ImBox種別
	 */
	public static final String IMBOX_CLASSIFY = "imBoxType";
	/**
	 * デフォルトフラグ
	 */
	public static final String DEFAULT_FLAG = "defaultFlag";
	/**
	 * システムデフォルトフラグ
	 */
	public static final String IMBOX_DEFAULT_FLAG = "systemFlag";


	/**
	 * LIKE検索条件カラム
	 */
	private String likeSearchCondition;
	/**
	 * LIKE検索値
	 */
	private String likeSearchValue;
	/**
	 * 取得開始位置
	 */
	private int offset = 0;
	/**
	 * 取得件数
	 */
	private int count = 0;
	/**
	 * ソート条件
	 */
	private OrderByModel [] orderByList;
	/** 詳細情報取得ロケールID **/
	private String localeId;


	/**
	 * LIKE検索条件カラムを取得.
	 *
	 * @return <code>null</code>(指定なし)、
	 * 	　　<code>ContentsImBoxTemplateDataSearchConditionInfo.IMBOX_TEMPLATE_NAME</code>、
	 * 	　　<code>ContentsImBoxTemplateDataSearchConditionInfo.IMBOX_CLASSIFY</code>、
	 * 	　　<code>ContentsImBoxTemplateDataSearchConditionInfo.DEFAULT_FLAG</code>、
	 * 	　　<code>ContentsImBoxTemplateDataSearchConditionInfo.IMBOX_DEFAULT_FLAG</code>
	 */
	public String getLikeSearchCondition() {
		return likeSearchCondition;
	}

	/**
	 * LIKE検索条件カラムを設定.
	 *
	 * @param condition LIKE検索条件カラム <code>null</code>なら指定なし
	 */
	public void setLikeSearchCondition(String condition) {
		// Expected to be null or one of the field-name constants above; the value is stored
		// unchecked.
		likeSearchCondition = condition;
	}

	/**
	 * LIKE検索値を取得.
	 *
	 * @return LIKE検索値
	 */
	public String getLikeSearchValue() {
		return likeSearchValue;
	}

	/**
	 * LIKE検索値を設定.
	 *
	 * @param value LIKE検索値 <code>null</code>、<code>空文字列</code>の場合は指定なしとして扱われる。
	 */
	public void setLikeSearchValue(String value) {
		likeSearchValue = value;
	}

	/**
	 * 取得開始位置を取得.
	 *
	 * @return 取得開始位置
	 */
	public int getOffset() {
		return offset;
	}

	/**
	 * 取得開始位置を設定.
	 *
	 * @param offset 取得開始位置
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * 取得件数を取得.
	 *
	 * @return 取得件数
	 */
	public int getCount() {
		return count;
	}

	/**
	 * 取得件数を設定.
	 *
	 * @param count 取得件数
	 */
	public void setCount(int count) {
		// Defaults to 0; how 0 or a negative count is read is left to the query that uses it.
		this.count = count;
	}

	/**
	 * ソート条件リストを取得.
	 *
	 * @return ソート条件リスト
	 */
	public OrderByModel[] getOrderByList() {
		return orderByList;
	}

	/**
	 * ソート条件リストを設定.
	 *
	 * @param orderByList ソート条件リスト
	 */
	public void setOrderByList(OrderByModel[] orderByList) {
		this.orderByList = orderByList;
	}

	/**
	 * ソート文字列を取得.
	 *
	 * @return ソート文字列
	 */
	public String getOrderByString() {
		// Returns an empty string, never null, when the list is null, empty or holds only empty
		// conditions, so callers can always append it to SQL.
		String ret = "";
		if(orderByList != null && orderByList.length != 0) {
			StringBuilder sb = new StringBuilder();
			for(OrderByModel order : orderByList) {
				// A null sort condition would throw here, and an empty one is skipped so it leaves
				// no stray comma.
				if(!order.getSortCondition().isEmpty()) {
					sb.append(" ").append(order.getSortCondition()).append(",");
				}
			}
			if(!sb.toString().isEmpty()) {
				// Each non-empty condition was appended as " cond,"; dropping the final comma
				// turns two conditions "A" and "B DESC" into " ORDER BY  A, B DESC".
				ret = " ORDER BY " + sb.substring(0, sb.length()-1);
			}
		}
		return ret;
	}

	/**
	 * 詳細情報取得ロケールIDを取得.<br>
	 * 
	 * @return ロケールID
	 */
	public String getLocaleId() {
		return localeId;
	}

	/**
	 * 詳細情報取得ロケールIDを設定.<br>
	 * 
	 * @param localeId ロケールID
	 */
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}
}
