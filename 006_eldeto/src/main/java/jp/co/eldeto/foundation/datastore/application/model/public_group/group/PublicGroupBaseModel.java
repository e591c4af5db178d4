package jp.co.eldeto.foundation.datastore.application.model.public_group.group;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * データストアサービスのベースとなるモデル
 *
 * 公開グループ（ディレクトリ直下のフォルダ）を表すエンティティ
 */
public
interface PublicGroupBaseModel
extends BaseModel
{
    /** 公開グループセットコード */
    public static final String PUBLIC_GROUP_SET_CODE       = "publicGroupSetCode";

    /** 公開グループコード */
    public static final String PUBLIC_GROUP_CODE           = "publicGroupCode";

    /** 公開グループ名 */
    public static final String NAME                        = "name";

    /** 公開グループ名（五十音順） */
    public static final String NAME_SYLLABARY              = "nameSyllabary";

    /** 公開グループ名（英語） */
    public static final String NAME_ENGLISH                = "nameEnglish";

    /** 備考 */
    public static final String NOTES                       = "notes";

    /** ソートキー */
    public static final String SORT_KEY                    = "sortKey";

    /** レコードユーザコード */
    public static final String RECORD_USER_CODE            = "recordUserCode";

    /** レコード日時 */
    public static final String RECORD_DATE                 = "recordDate";

    // ////////////////////////////////////////////////////////////////////////////
    // ゲッター
    // ////////////////////////////////////////////////////////////////////////////
    /**
     * 公開グループセットコードを取得します。
     * @return 公開グループセットコード
     */
    public String getPublicGroupSetCode()
        throws AccessorException;

    /**
     * 公開グループコードを取得します。
     * @return 公開グループコード
     */
    public String getPublicGroupCode()
        throws AccessorException;

    /**
     * 公開グループ名を取得します。
     * @return 公開グループ名
     */
    public String getName()
        throws AccessorException;

    /**
     * 公開グループ名を取得します。
     * @param dateTiming 参照時点の日時
     * @return 公開グループ名
     */
    public String getName(Date dateTiming)
        throws AccessorException;

    /**
     * 公開グループ名を取得します。
     * @param loc ロケール
     * @return 公開グループ名
     */
    public String getName(Locale loc)
        throws AccessorException;

    /**
     * 公開グループ名を取得します。
     * @param dateTiming 参照時点の日時
     * @param loc ロケール
     * @return 公開グループ名
     */
    public String getName(Date dateTiming, Locale loc)
        throws AccessorException;

    /**
     * 公開グループ名（五十音順）を取得します。
     * @return 公開グループ名（五十音順）
     */
    public String getNameSyllabary()
        throws AccessorException;

    /**
     * 公開グループ名（五十音順）を取得します。
     * @param dateTiming 参照時点の日時
     * @return 公開グループ名（五十音順）
     */
    public String getNameSyllabary(Date dateTiming)
        throws AccessorException;

    /**
     * 公開グループ名（五十音順）を取得します。
     * @param loc ロケール
     * @return 公開グループ名（五十音順）
     */
    public String getNameSyllabary(Locale loc)
        throws AccessorException;

    /**
     * 公開グループ名（五十音順）を取得します。
     * @param dateTiming 参照時点の日時
     * @param loc ロケール
     * @return 公開グループ名（五十音順）
     */
    public String getNameSyllabary(Date dateTiming, Locale loc)
        throws AccessorException;

    /**
     * 公開グループ名（英語）を取得します。
     * @return 公開グループ名（英語）
     */
    public String getNameEnglish()
        throws AccessorException;

    /**
     * 公開グループ名（英語）を取得します。
     * @param dateTiming 参照時点の日時
     * @return 公開グループ名（英語）
     */
    public String getNameEnglish(Date dateTiming)
        throws AccessorException;

    /**
     * 公開グループ名（英語）を取得します。
     * @param loc ロケール
     * @return 公開グループ名（英語）
     */
    public String getNameEnglish(Locale loc)
        throws AccessorException;

    /**
     * 公開グループ名（英語）を取得します。
     * @param dateTiming 参照時点の日時
     * @param loc ロケール
     * @return 公開グループ名（英語）
     */
    public String getNameEnglish(Date dateTiming, Locale loc)
        throws AccessorException;

    /**
     * 備考を取得します。
     * @return 備考
     */
    public String getNotes()
        throws AccessorException;

    /**
     * ソートキーを取得します。
     * @return ソートキー
     */
    public int getSortKey()
        throws AccessorException;

    /**
     * レコードユーザコードを取得します。
     * @return レコードユーザコード
     */
    public String getRecordUserCode()
        throws AccessorException;

    /**
     * レコード日時を取得します。
     * @return レコード日時
     */
    public Date getRecordDate()
        throws AccessorException;

    // ////////////////////////////////////////////////////////////////////////////
    // セッター
    // ////////////////////////////////////////////////////////////////////////////
    /**
     * 公開グループ名を設定します。
     * @param strName 公開グループ名
     */
    public void setName
        ( String strName )
    throws AccessorException;

    /**
     * 公開グループ名を設定します。
     * @param strName 公開グループ名
     * @param dateTiming 参照時点の日時
     */
    public void setName
        ( String strName
        , Date dateTiming )
    throws AccessorException;

    /**
     * 公開グループ名を設定します。
     * @param strName 公開グループ名
     * @param loc ロケール
     */
    public void setName
        ( String strName
        , Locale loc )
    throws AccessorException;

    /**
     * 公開グループ名を設定します。
     * @param strName 公開グループ名
     * @param dateTiming 参照時点の日時
     * @param loc ロケール
     */
    public void setName
        ( String strName
        , Date dateTiming
        , Locale loc )
    throws AccessorException;

    /**
     * 公開グループ名（五十音順）を設定します。
     * @param strNameSyllabary 公開グループ名（五十音順）
     */
    public void setNameSyllabary
        ( String strNameSyllabary )
    throws AccessorException;

    /**
     * 公開グループ名（五十音順）を設定します。
     * @param strNameSyllabary 公開グループ名（五十音順）
     * @param dateTiming 参照時点の日時
     */
    public void setNameSyllabary
        ( String strNameSyllabary
        , Date dateTiming )
    throws AccessorException;

    /**
     * 公開グループ名（五十音順）を設定します。
     * @param strNameSyllabary 公開グループ名（五十音順）
     * @param loc ロケール
     */
    public void setNameSyllabary
        ( String strNameSyllabary
        , Locale loc )
    throws AccessorException;

    /**
     * 公開グループ名（五十音順）を設定します。
     * @param strNameSyllabary 公開グループ名（五十音順）
     * @param dateTiming 参照時点の日時
     * @param loc ロケール
     */
    public void setNameSyllabary
        ( String strNameSyllabary
        , Date dateTiming
        , Locale loc )
    throws AccessorException;

    /**
     * 公開グループ名（英語）を設定します。
     * @param strNameEnglish 公開グループ名（英語）
     */
    public void setNameEnglish
        ( String strNameEnglish )
    throws AccessorException;

    /**
     * 公開グループ名（英語）を設定します。
     * @param strNameEnglish 公開グループ名（英語）
     * @param dateTiming 参照時点の日時
     */
    public void setNameEnglish
        ( String strNameEnglish
        , Date dateTiming )
    throws AccessorException;

    /**
     * 公開グループ名（英語）を設定します。
     * @param strNameEnglish 公開グループ名（英語）
     * @param loc ロケール
     */
    public void setNameEnglish
        ( String strNameEnglish
        , Locale loc )
    throws AccessorException;

    /**
     * 公開グループ名（英語）を設定します。
     * @param strNameEnglish 公開グループ名（英語）
     * @param dateTiming 参照時点の日時
     * @param loc ロケール
     */
    public void setNameEnglish
        ( String strNameEnglish
        , Date dateTiming
        , Locale loc )
    throws AccessorException;

    /**
     * 備考を設定します。
     * @param strNotes 備考
     */
    public void setNotes
        ( String strNotes )
    throws AccessorException;

    /**
     * ソートキーを設定します。
     * @param intSortKey ソートキー
     */
    public void setSortKey
        ( int intSortKey )
    throws AccessorException;

// --- TERMINABLE ---
    /**
     * 指定した日時に有効なコンポーネントのインスタンスを参照する
     * @param dateTiming 指定日時
     * @return 指定日時に有効なコンポーネントのインスタンスを返します
     */
    public PublicGroupTerminableModel selectPublicGroupTerminableModel
        ( Date dateTiming )
    throws IllegalTermException;

}
