package jp.co.eldeto.foundation.datastore.application.model.public_group.group;

import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * アプリケーションデータストアサービス（インターナショナル）に対応する有効期限型モデル
 *
 * 公開グループ（インターナショナル）コンポーネント
 */
public
interface PublicGroupTerminableInternationalModel
extends TerminableInternationalModel
{
    /**
     * 有効期限を持つ時系列プロパティ「名称」を取得する
     * @return 公開グループ名
     */
    public String getName()
    throws AccessorException;

    /**
     * 有効期限を持つ時系列プロパティ「名称」を設定する
     * @param strName 公開グループ名
     */
    public void setName
        ( String strName )
    throws AccessorException;

    /**
     * 有効期限を持つ時系列プロパティ「名称（五十音順）」を取得する
     * @return 公開グループ名（五十音順）
     */
    public String getNameSyllabary()
    throws AccessorException;

    /**
     * 有効期限を持つ時系列プロパティ「名称（五十音順）」を設定する
     * @param strNameSyllabary 公開グループ名（五十音順）
     */
    public void setNameSyllabary
        ( String strNameSyllabary )
    throws AccessorException;

    /**
     * 有効期限を持つ時系列プロパティ「名称（英語）」を取得する
     * @return 公開グループ名（英語）
     */
    public String getNameEnglish()
    throws AccessorException;

    /**
     * 有効期限を持つ時系列プロパティ「名称（英語）」を設定する
     * @param strNameEnglish 公開グループ名（英語）
     */
    public void setNameEnglish
        ( String strNameEnglish )
    throws AccessorException;

}
