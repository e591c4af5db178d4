/*
 * Public-group set record with only three read-only properties: the set code, which
 * PublicGroupSetMapper.create and select take as the key, plus the record user and record date.
 */
package jp.co.eldeto.foundation.datastore.application.model.public_group.set;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * データストアサービスのベースとなるモデル
 *
 * 公開グループセット（ディレクトリ）を表すエンティティ
 */
public
interface PublicGroupSetBaseModel
extends BaseModel
{
    /**
     * Property name strings, each spelled like its getter's property, such as "recordUserCode" for
     * getRecordUserCode.
     */
    public static final String PUBLIC_GROUP_SET_CODE  = "publicGroupSetCode";
    public static final String RECORD_USER_CODE       = "recordUserCode";
    public static final String RECORD_DATE            = "recordDate";

    /**
     * 公開グループセットコードを取得します。
     * @return 公開グループセットコード
     */
    public String getPublicGroupSetCode()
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

}
