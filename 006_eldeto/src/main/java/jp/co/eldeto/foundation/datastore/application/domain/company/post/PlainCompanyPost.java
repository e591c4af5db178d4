package jp.co.eldeto.foundation.datastore.application.domain.company.post;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

/**
 * 現行の会社役職情報のDTO
 *
 *
 */
public interface PlainCompanyPost extends Serializable {
    /**
     * 会社コードを取得します
     * @return 会社コード
     */
    public String getCompanyCode();

    /**
     * 役職コードを取得します
     * @return 役職コード
     */
    public String getPostCode();

    /**
     * 現行の役職の表示名称を取得します
     * @return 現行の役職の表示名称
     */
    public String getPostName();

    /**
     * 備考を取得します
     * @return 備考
     */
    public String getNotes();

    /**
     * ソートを取得します
     * @return ソート
     */
    public int getSortKey();

    /**
     * 有効日付を取得します
     * @return 有効日付
     */
    public Date getActivationDate();

    /**
     * 無効日付を取得します
     * @return 無効日付
     */
    public Date getExpirationDate();

    /**
     * ロケールを取得します
     * @return ロケール
     */
    public Locale getLocale();
}
