package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * メールテンプレート検索時の条件情報です。<br/>
 * 各メソッドに対して引数で使用する（メソッド処理で参照する）設定値をBeanクラスで表現しています。<br/>
 */
public class MailTemplateSearchConditionInfo {

    /** テンプレートID導出用の列ID定義 */
    public static final String MAIL_ID = "mailId";
    /** 通知種別導出用の列ID定義 */
    public static final String MAIL_CLASSIFY = "mailType";
    /** テンプレート名導出用の列ID定義 */
    public static final String MAIL_TEMPLATE_NAME = "mailName";
    /** 備考導出用の列ID定義 */
    public static final String NOTE = "note";
    /** 標準フラグ導出用の列ID定義 */
    public static final String DEFAULT_FLAG = "defaultFlag";
    /** 検索条件（WHERE） */
    private String likeSearchCondition;
    /** 検索パターン（WHERE） */
    private String likeSearchValue;
    /** 通知種別リスト（WHERE） */
    private String[] mailTypeList;
    /** データ取得開始位置 */
    private int offset = 0;
    /** データ取得件数 */
    private int count = 0;
    /** 並び順条件項目一覧（ORDER BY ） */
    private OrderByModel[] orderByList;
    /** ロケール */
    private String localeId;

    /**
     * 検索条件を取得
     * @return 検索条件
     */
    public String getLikeSearchCondition() {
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
     * 通知種別リストを取得
     * @return 通知種別リスト
     */
    public String[] getMailTypeList() {
        return mailTypeList;
    }
    /**
     * 通知種別リストを設定
     * @param mailTypeList 通知種別リスト
     */
    public void setMailTypeList(String[] mailTypeList) {
        this.mailTypeList = mailTypeList;
    }
    /**
     * データ取得開始位置を取得
     * @return データ取得開始位置
     */
    public int getOffset() {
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
        String ret = "";

        // A null or empty list yields an empty string, so callers can append the result to a query
        // without checking.
        if (this.orderByList == null || this.orderByList.length == 0) {
            return ret;
        }

        // Each non-empty sort condition is added as " cond," so entries stay in list order and
        // blank ones leave no stray comma.
        StringBuilder sb = new StringBuilder();
        for (OrderByModel model : this.orderByList) {
            // A null sort condition in any entry, or a null entry, throws NullPointerException
            // here.
            if (!model.getSortCondition().isEmpty()) {
                sb.append(" ").append(model.getSortCondition()).append(",");
            }
        }
        // If every entry was blank nothing is emitted, rather than a bare " ORDER BY ".
        if (!sb.toString().isEmpty()) {
            // The trailing comma is cut off; for conditions "a ASC" and "b DESC" this gives "
            // ORDER BY  a ASC, b DESC".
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
		this.localeId = localeId;
	}
}
