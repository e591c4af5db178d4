/*
 * Public-group inclusion record that links a parent group code to a group code within a set and a
 * version code, and carries a depth value. Those four codes form the key that
 * PublicGroupInclusionMapper.create and select take. Only depth has a setter, so the key codes,
 * record user and record date are read-only through this interface. Accessors throw
 * AccessorException.
 */
package jp.co.eldeto.foundation.datastore.application.model.public_group.inclusion;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * データストアサービスのベースとなるモデル
 *
 * 公開グループの包含関係を表すエンティティ
 */
public
interface PublicGroupInclusionBaseModel
extends BaseModel
{
    /**
     * Property name strings that match the getter names; for example, PARENT_PUBLIC_GROUP_CODE is
     * "parentPublicGroupCode" for getParentPublicGroupCode.
     */
    public static final String PUBLIC_GROUP_SET_CODE        = "publicGroupSetCode";
    public static final String VERSION_CODE                 = "versionCode";
    public static final String PARENT_PUBLIC_GROUP_CODE     = "parentPublicGroupCode";
    public static final String PUBLIC_GROUP_CODE            = "publicGroupCode";
    /**
     * DEPTH names the only property this interface lets callers change, through setDepth. Unlike
     * the string codes, it is an int.
     */
    public static final String DEPTH                        = "depth";
    public static final String RECORD_USER_CODE             = "recordUserCode";
    public static final String RECORD_DATE                  = "recordDate";

    /**
     * 公開グループセットコードを取得します。
     * @return 公開グループセットコード
     */
    public String getPublicGroupSetCode()
        throws AccessorException;

    /**
     * 版コードを取得します。
     * @return 版コード
     */
    public String getVersionCode()
        throws AccessorException;

    /**
     * 親公開グループコードを取得します。
     * @return 親公開グループコード
     */
    public String getParentPublicGroupCode()
        throws AccessorException;

    /**
     * 公開グループコードを取得します。
     * @return 公開グループコード
     */
    public String getPublicGroupCode()
        throws AccessorException;

    /**
     * 階層の深さを取得します。
     * @return 階層の深さ
     */
    public int getDepth()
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

    /**
     * 階層の深さを設定します。
     * @param intDepth 階層の深さ
     */
    public void setDepth
        ( int intDepth )
    throws AccessorException;

}
