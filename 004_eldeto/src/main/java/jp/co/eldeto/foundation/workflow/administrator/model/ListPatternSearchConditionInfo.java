package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * 検索条件パラメータDataModelクラス。
 *
 */
public class ListPatternSearchConditionInfo {

	// 項目定義(IN用)
	/** 一覧種別(IN用) */
	public static final String LIST_PAGE_TYPE = "listPageType";
	/** 一覧パターン名(IN用) */
	public static final String PATTERN_NAME = "patternName";
	/** デフォルトフラグ(IN用) */
	public static final String DEFAULT_FLAG = "defaultFlag";
	/** 備考(IN用) */
	public static final String NOTE = "note";
	
	// あいまい検索用
	/** あいまい検索条件 */
	private String likeSearchCondition;
	/** あいまい検索文字 */
	private String likeSearchValue;
	/** 一覧種別 */
	private String listPageType;
	
	// ページング用
	/** データ取得開始位置 */
	private int offset = 0;
	/** データ取得数 */
	private int count = 0;
	
	// ソート用
	/** ソート情報リスト */
	private OrderByModel[] orderByList;
	// ロケール
	private String localeId;
	
	/** 
	 * コンストラクタ。
	 */
	public ListPatternSearchConditionInfo() {
	}

	/**
	 * 検索条件のシステム定数を取得します。
	 * @return 検索条件のシステム定数
	 */
	public String getLikeSearchCondition() {
		return likeSearchCondition;
	}
	
	/**
	 * 検索条件のシステム定数を設定します。
	 * @param likeSearchCondition 検索条件のシステム定数
	 */
	public void setLikeSearchCondition(String likeSearchCondition) {
		this.likeSearchCondition = likeSearchCondition;
	}
	
	/**
	 * あいまい検索に使用する文字列を取得します。
	 * @return あいまい検索に使用する文字列
	 */
	public String getLikeSearchValue() {
		return likeSearchValue;
	}
	
	/**
	 * あいまい検索に使用する文字列を設定します。
	 * @param likeSearchValue　あいまい検索に使用する文字列
	 */
	public void setLikeSearchValue(String likeSearchValue) {
		this.likeSearchValue = likeSearchValue;
	}
	
	/**
	 * 一覧種別を取得します。
	 * @return 一覧種別
	 */
	public String getListPageType() {
		return listPageType;
	}

	/**
	 * 一覧種別を設定します。
	 * @param listPageType 一覧種別
	 */
	public void setListPageType(String listPageType) {
		this.listPageType = listPageType;
	}

	/**
	 * データ取得開始位置を取得します。
	 * @return データ取得開始位置
	 */
	public int getOffset() {
		return offset;
	}
	
	/**
	 * データ取得開始位置を設定します。
	 * @param offset　データ取得開始位置
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}
	
	/**
	 * データ取得数を取得します。
	 * @return データ取得数
	 */
	public int getCount() {
		return count;
	}
	
	/**
	 * データ取得数を設定します。
	 * @param count データ取得数
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * ソート情報リストを取得します。
	 * @return ソート情報リスト
	 */
	public OrderByModel[] getOrderByList() {
		return orderByList;
	}
	
	/**
	 * ソート情報リストを設定します。
	 * @param orderByList ソート情報リスト
	 */
	public void setOrderByList(OrderByModel[] orderByList) {
		this.orderByList = orderByList;
	}
	
	/**
	 * ソート情報リストをSQLの「ORDER BY」句の文字列にして返します。<br>
	 * 
	 * ソート条件が未設定の場合には空文字を返します。<br>
	 *
	 * @return ソート情報リストのSQL文字列
	 */
	public String getOrderByString() {
		String ret = "";
		
		// Null or empty sort list gives an empty string, so the query gets no ORDER BY clause.
		if (orderByList == null || orderByList.length == 0) {
			return ret;
		}
		
		StringBuilder sb = new StringBuilder();
		for (OrderByModel orderBy: this.orderByList) {
			// Empty conditions are skipped; a null element or null condition throws a
			// NullPointerException.
			if (!orderBy.getSortCondition().isEmpty()) {
				// For example, "x ASC" and "y DESC" build " x ASC, y DESC," with a trailing comma.
				sb.append(" ").append(orderBy.getSortCondition()).append(",");
			}
		}
		
		// If every entry was empty, the result stays "" rather than a bare "ORDER BY".
		if (!sb.toString().isEmpty()) {
			// Drops the final comma, giving " ORDER BY  x ASC, y DESC".
			ret = " ORDER BY " + sb.substring(0, sb.length()-1); 
		}
		
		return ret;
	}
	
	/**
	 * ロケールを取得します。
	 * @return ロケール
	 */
	public String getLocaleId() {
		return this.localeId;
	}
	
	/**
	 * ロケールを設定します。
	 * @param localeId　ロケール
	 */
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}
}
