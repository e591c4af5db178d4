/*
 * Carries the search settings for the property definition list: a LIKE condition and value, a
 * property type filter, paging offset and count, sort entries, and a locale. The public constants
 * hold the column ids that the list's columns use; each one names a field of the property data
 * model. getOrderByString turns the sort entries into an ORDER BY clause fragment. The other
 * members store and return values unchanged.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * 案件属性定義検索条件情報を定義しているクラスです。
 */
public class MatterPropertyDataSearchConditionInfo {

    /** 案件属性キー導出用の列ID */
    public static final String MATTER_PROPERTY_KEY = "matterPropertyKey";

    /** 案件属性名導出用の列ID */
    public static final String DISPLAY_NAME = "matterPropertyName";

    /** 設定モデル型導出用の列ID */
    public static final String KEY_TYPE = "matterPropertyModelType";

    /** 標準一覧表用のパターン導出用の列ID */
    public static final String DETAIL_TABLE_FLAG = "matterPropertyTypeListPattern";

    /** メールテンプレート用のパターン導出用の列ID */
    public static final String MAIL_FLAG = "matterPropertyTypeMailTemplate";

    /** アプリケーション連携用のパターン導出用の列ID */
    public static final String IMBOX_FLAG = "matterPropertyTypeImBoxTpl";

    /** ルート条件用のパターン導出用の列ID */
    public static final String RULE_FLAG = "matterPropertyTypeRule";

    /** 備考導出用の列ID */
    public static final String NOTE = "note";


    /** 検索条件（WHERE） */
    private String likeSearchCondition;

    /** 検索パターン（WHERE） */
    private String likeSearchValue;

    /** 案件タイプ指定（WHERE） */
    private String matterPropertyType;

    /** データ取得開始位置 */
    private int offset = 0;

    /** データ取得件数 */
    private int count = 0;

    /** 並び順条件項目一覧 */
    private OrderByModel[] orderByList;

    /** ロケールID */
    private String localeId;

    /**
     * 検索条件を取得
     * @return 検索条件
     */
    public String getLikeSearchCondition() {
        // Returned as stored; nothing here combines it with likeSearchValue.
        return likeSearchCondition;
    }
    /**
     * 検索条件を設定
     * @param likeSearchCondition 検索条件
     */
    public void setLikeSearchCondition(String likeSearchCondition) {
        this.likeSearchCondition = likeSearchCondition;
    }
    /**
     * 検索パターンを取得
     * @return 検索パターン
     */
    public String getLikeSearchValue() {
        return likeSearchValue;
    }
    /**
     * 検索パターンを設定
     * @param likeSearchValue 検索パターン
     */
    public void setLikeSearchValue(String likeSearchValue) {
        this.likeSearchValue = likeSearchValue;
    }
    /**
     * 案件属性タイプを取得
     * @return 案件属性タイプ
     */
    public String getMatterPropertyType() {
        // Filter on the property's type, held as raw text.
        return matterPropertyType;
    }
    /**
     * 案件属性タイプを設定
     * @param matterPropertyType 案件属性タイプ
     */
    public void setMatterPropertyType(String matterPropertyType) {
        this.matterPropertyType = matterPropertyType;
    }
    /**
     * データ取得開始位置を取得
     * @return データ取得開始位置
     */
    public int getOffset() {
        // Zero by default, so an instance that is never set starts from the first row.
        return offset;
    }
    /**
     * データ取得開始位置を設定
     * @param offset データ取得開始位置
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * データ取得件数を取得
     * @return データ取得件数
     */
    public int getCount() {
        // Zero by default; nothing here says whether zero means no limit.
        return count;
    }

    /**
     * データ取得件数を設定
     * @param count データ取得件数
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 並び順条件項目一覧を取得
     * @return 並び順条件項目一覧
     */
    public OrderByModel[] getOrderByList() {
        // Returns the array reference itself, so changes to its elements are seen by
        // getOrderByString.
        return orderByList;
    }
    /**
     * 並び順条件項目一覧を設定
     * @param orderByList 並び順条件項目一覧
     */
    public void setOrderByList(OrderByModel[] orderByList) {
        this.orderByList = orderByList;
    }
    /**
     * オーダー条件文字列を取得します。
     * @return オーダー条件文字列
     */
    public String getOrderByString() {

        // The empty string is the result whenever no usable sort entry exists.
        String ret = "";

        // A null or zero-length list returns at once and adds no ORDER BY.
        if (this.orderByList == null || this.orderByList.length == 0) {
            return ret;
        }

        StringBuilder sb = new StringBuilder();
        for (OrderByModel model : this.orderByList) {
            // Entries with an empty sort condition are skipped, so a list of only empty entries
            // also yields the empty string.
            if (!model.getSortCondition().isEmpty()) {
                // Each kept entry adds a leading space and a trailing comma; for "a ASC" and "b
                // DESC" the buffer becomes " a ASC, b DESC,".
                sb.append(" ").append(model.getSortCondition()).append(",");
            }
        }
        if (!sb.toString().isEmpty()) {
            // Drops the last comma and adds the keyword; the example gives " ORDER BY  a ASC, b
            // DESC", with a double space after BY from the entry's leading space.
            ret = " ORDER BY " + sb.substring(0, sb.length() - 1);
        }

        return ret;
    }
	/**
	 * ロケールを取得
	 * @return ロケール
	 */
	public String getLocaleId() {
		return localeId;
	}
	/**
	 * ロケールを設定
	 * @param localeId ロケール
	 */
	public void setLocaleId(String localeId) {
		// Stored as given; it is not used by getOrderByString.
		this.localeId = localeId;
	}

}
