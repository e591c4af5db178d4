/*
 * Read-only view of one public-group category record, keyed by set code, group code, category
 * class code and category code, which are the same four strings that
 * PublicGroupCategoryMapper.create and select take. It adds no setters to BaseModel, so none of
 * its six properties can be changed through this interface. Each getter may throw
 * AccessorException.
 */
package jp.co.eldeto.foundation.datastore.application.model.public_group.category;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * データストアサービスのベースとなるモデル
 *
 * 公開グループとカテゴリの組み合わせにより、
 * 公開グループに所属するカテゴリを表すエンティティ
 */
public
interface PublicGroupCategoryBaseModel
extends BaseModel
{
    /**
     * Property name strings, each spelled like the property read by the matching getter below; for
     * example, RECORD_DATE is "recordDate" for getRecordDate.
     */
    public static final String PUBLIC_GROUP_SET_CODE = "publicGroupSetCode";
    public static final String PUBLIC_GROUP_CODE     = "publicGroupCode";
    public static final String CATEGORY_CLASS_CODE   = "categoryClassCode";
    public static final String CATEGORY_CODE         = "categoryCode";
    public static final String RECORD_USER_CODE      = "recordUserCode";
    public static final String RECORD_DATE           = "recordDate";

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
     * カテゴリクラスコードを取得します。
     * @return カテゴリクラスコード
     */
    public String getCategoryClassCode()
        throws AccessorException;

    /**
     * カテゴリコードを取得します。
     * @return カテゴリコード
     */
    public String getCategoryCode()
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
