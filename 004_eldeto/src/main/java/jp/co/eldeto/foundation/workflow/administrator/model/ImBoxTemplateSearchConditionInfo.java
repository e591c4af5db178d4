package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * IMBox連携検索条件パラメータDataModelクラス。
 *
 */
public class ImBoxTemplateSearchConditionInfo {

	// 項目定義(IN用)
	/** IMBOX ID(IN用) */
	public static final String IMBOX_ID = "imBoxId";
	/** IMBOX 種類(IN用) */
	public static final String IMBOX_CLASSIFY = "imBoxType";
	/** IMBOX テンプレート名(IN用) */
	public static final String IMBOX_TEMPLATE_NAME = "imBoxName";
	/** 備考(IN用) */
	public static final String NOTE = "note";
	/** デフォルトフラグ(IN用) */
	public static final String DEFAULT_FLAG = "defaultFlag";
	
	// あいまい検索用
	/** あいまい検索条件 */
	private String likeSearchCondition;
	/** あいまい検索文字 */
	private String likeSearchValue;
	/** IMBOX種類 */
	private String[] imBoxTypeList;
	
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
	public ImBoxTemplateSearchConditionInfo() {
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
	 * IMBOX種類リストを取得します。
	 * @return IMBOX種類リスト
	 */
	public String[] getImBoxTypeList() {
		return imBoxTypeList;
	}

	/**
	 * IMBOX種類リストを設定します。
	 * @param imBoxTypeList IMBOX種類リスト
	 */
	public void setImBoxTypeList(String[] imBoxTypeList) {
		this.imBoxTypeList = imBoxTypeList;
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
		// Returns an empty string, not null, when nothing is set, so callers can append the result
		// to a query unconditionally.
		String ret = "";
		
		// A null or empty list skips the builder; an element that is null in a non-empty list
		// would throw here, since it is dereferenced unchecked.
		if (orderByList == null || orderByList.length == 0) {
			return ret;
		}
		
		StringBuilder sb = new StringBuilder();
		for (OrderByModel orderBy: this.orderByList) {
			// Entries whose sort condition is empty are skipped; a null condition would throw
			// rather than be skipped.
			if (!orderBy.getSortCondition().isEmpty()) {
				// Each kept condition is written as a leading space plus a trailing comma, e.g. "a
				// ASC" and "b DESC" give " a ASC, b DESC,".
				sb.append(" ").append(orderBy.getSortCondition()).append(",");
			}
		}
		
		// If every entry was skipped, the result stays empty and no bare "ORDER BY" is produced.
		if (!sb.toString().isEmpty()) {
			// The last character is the trailing comma from the loop, so dropping it gives " ORDER
			// BY  a ASC, b DESC"; the double space is harmless in SQL.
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
