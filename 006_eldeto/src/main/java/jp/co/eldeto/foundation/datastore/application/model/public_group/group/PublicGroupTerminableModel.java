package jp.co.eldeto.foundation.datastore.application.model.public_group.group;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.model.TerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * アプリケーションデータストアサービスに対応する有効期限型モデル
 *
 * 公開グループ（ディレクトリ直下のフォルダ）を表すエンティティ
 */
public
interface PublicGroupTerminableModel
extends TerminableModel
{
    /**
     * 有効期限を持つ時系列プロパティ「名称」を取得する
     * @return 公開グループ名
     */
    public String getName()
        throws AccessorException;

    /**
     * 有効期限を持つ時系列プロパティ「名称」を取得する
     * @param loc ロケール
     * @return 公開グループ名
     */
    public String getName
        ( Locale loc )
    throws AccessorException;

    /**
     * 有効期限を持つ時系列プロパティ「名称」を設定する
     * @param strName 公開グループ名
     */
    public void setName
        ( String strName )
    throws AccessorException;

    /**
     * 有効期限を持つ時系列プロパティ「名称」を設定する
     * @param strName 公開グループ名
     * @param loc ロケール
     */
    public void setName
        ( String strName
        , Locale loc )
    throws AccessorException;

    /**
     * 有効期限を持つ時系列プロパティ「名称（五十音順）」を取得する
     * @return 公開グループ名（五十音順）
     */
    public String getNameSyllabary()
    throws AccessorException;

    /**
     * 有効期限を持つ時系列プロパティ「名称（五十音順）」を取得する
     * @param loc ロケール
     * @return 公開グループ名（五十音順）
     */
    public String getNameSyllabary
        ( Locale loc )
    throws AccessorException;

    /**
     * 有効期限を持つ時系列プロパティ「名称（五十音順）」を設定する
     * @param strNameSyllabary 公開グループ名（五十音順）
     */
    public void setNameSyllabary
        ( String strNameSyllabary )
    throws AccessorException;

    /**
     * 有効期限を持つ時系列プロパティ「名称（五十音順）」を設定する
     * @param strNameSyllabary 公開グループ名（五十音順）
     * @param loc ロケール
     */
    public void setNameSyllabary
        ( String strNameSyllabary
        , Locale loc )
    throws AccessorException;

    /**
     * 有効期限を持つ時系列プロパティ「名称（英語）」を取得する
     * @return 公開グループ名（英語）
     */
    public String getNameEnglish()
    throws AccessorException;

    /**
     * 有効期限を持つ時系列プロパティ「名称（英語）」を取得する
     * @param loc ロケール
     * @return 公開グループ名（英語）
     */
    public String getNameEnglish
        ( Locale loc )
    throws AccessorException;

    /**
     * 有効期限を持つ時系列プロパティ「名称（英語）」を設定する
     * @param strNameEnglish 公開グループ名（英語）
     */
    public void setNameEnglish
        ( String strNameEnglish )
    throws AccessorException;

    /**
     * 有効期限を持つ時系列プロパティ「名称（英語）」を設定する
     * @param strNameEnglish 公開グループ名（英語）
     * @param loc ロケール
     */
    public void setNameEnglish
        ( String strNameEnglish
        , Locale loc )
    throws AccessorException;

    /**
     * 指定したロケールに対応するコンポーネントのインスタンスを参照する
     * @param loc ロケール
     * @return 指定したロケールに対応するコンポーネントのインスタンスを返します
     */
    public PublicGroupTerminableInternationalModel selectPublicGroupTerminableInternationalModel
        ( Locale loc )
    throws IllegalLocaleException;

}
