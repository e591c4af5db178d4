/*
 * Holds one record's base properties and its primary key, and owns the international, terminable
 * and extended accessor maps that are built around it. init must run first: it stores the model,
 * replaces the inner BasicAccessorImpl, sets the state, loads the given values by the NEW or
 * UPDATE path, and only then creates the child maps, because they are constructed from this
 * accessor. After init, callers change values through setProperty, which refuses key, undefined
 * and update-info names. The update-info names have their own setters. The insert, update and
 * delete triggers reset the state and the change tracking, then pass post actions down to every
 * child map.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedBaseAccessorMap;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessorMap;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessorMap;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.Model;
import jp.co.eldeto.foundation.datastore.common.config.UpdateInfo;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.AccessorIllegalPropertyValueException;
import jp.co.eldeto.foundation.datastore.exception.AccessorSystemException;
import jp.co.eldeto.foundation.datastore.exception.DataNotFoundException;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * 共通アクセッサの実装
 */
public class BaseAccessorImpl implements BaseAccessor
{
    /**
     * Holds the values, the changed-property record, the state and the closed flag. It stays null
     * until init, which isClosed reports as closed, and each init replaces it, so earlier values
     * and state are dropped.
     */
    private BasicAccessorImpl basicAccessor = null;

    /**
     * Built only at the end of init, so getInternationalAccessorMap returns null before the first
     * init.
     */
    private InternationalAccessorMapImpl internationalAccessorMap = null;

    private TerminableAccessorMapImpl terminableAccessorMap = null;

    /**
     * Maps primary key name to value and is filled by setPrimaryKey. This code only adds or
     * overwrites entries, so a second init overwrites the same key names and clears nothing.
     */
    private Map primaryKeyMap = new HashMap();

    private ExtendedBaseAccessorMapImpl extendedAccessorMap = null;

    /**
     * Set first in init because the entity, the property definitions and every check below read
     * from it; calling getEntity before init throws NullPointerException.
     */
    private Model model = null;

    /**
     * Uses the UPDATE path, so the map is treated as an already stored record and ends up with no
     * changed properties.
     */
    public void init(Map propertyMap, Model model)
                                    throws AccessorClosedException, AccessorIllegalPropertyValueException
    {
        this.init(propertyMap, model, AccessorState.UPDATE);
    }

    /**
     * Works on a copy of propertyMap because setPrimaryKey and setUpdateInfo remove entries, and
     * the caller's map must stay unchanged.
     */
    public void init(Map propertyMap, Model model, AccessorState state)
                                    throws AccessorClosedException, AccessorIllegalPropertyValueException
    {
        this.model = model;
        // The BasicAccessorImpl is created before the clears and setState below, since they all
        // act on it.
        this.basicAccessor = new BasicAccessorImpl(model.getProperties(), this.model.getEntity());
        this.clearChangedProperties();
        this.clearProperties();

        // 主キー等から削除してもパラメータ自体を改変されないようコピーする
        Map copyPropertyMap = new HashMap(propertyMap);

        // 状態設定
        this.setState(state);

        // A state that is neither NEW nor UPDATE runs neither branch, so no primary key is checked
        // and every property stays cleared.
        if (AccessorState.NEW.equals(state))
        {
            // A new record starts all-null. Its non-key values stay marked as changed, because
            // newInit never clears the change record.
            this.newInit(copyPropertyMap);
        }
        else if (AccessorState.UPDATE.equals(state))
        {
            // A loaded record gets its keys, its update info and its values, and then reports no
            // changes.
            this.updateInit(copyPropertyMap);
        }

        // アクセッサマップ系の生成は主キー設定の後に行う
        this.internationalAccessorMap = new InternationalAccessorMapImpl(this);
        // Created after the keys are in place, because each map is built from this accessor.
        this.terminableAccessorMap    = new TerminableAccessorMapImpl(this);
        this.extendedAccessorMap      = new ExtendedBaseAccessorMapImpl(this);
    }

    private void clearProperties()
    {
        basicAccessor.clearProperties();
    }

    /**
     * 新規作成時の処理を実行します。<br>
     * @param propertyMap プロパティーMap
     * @throws AccessorClosedException アクセッサがクローズしている場合
     * @throws AccessorIllegalPropertyValueException 対象項目に対する値が不正な場合
     */
    private void newInit(Map propertyMap)
        throws AccessorClosedException, AccessorIllegalPropertyValueException
    {
        // プロパティを全てnullクリア
        this.setAllPropertyNull();

        // Removes the key entries from the copy, so the later setProperties call never passes a
        // key name into setProperty, which would throw.
        this.setPrimaryKey(propertyMap);

        // 主キー以外をプロパティにセット
        this.setProperties(propertyMap);
    }

    /**
     * 更新用の初期化処理を実行します。<br>
     * @param propertyMap プロパティーMap
     * @throws AccessorClosedException アクセッサがクローズしている場合
     * @throws AccessorIllegalPropertyValueException 対象項目に対する値が不正な場合
     */
    private void updateInit(Map propertyMap)
        throws AccessorClosedException, AccessorIllegalPropertyValueException
    {
        // Keys first, then update info: both are removed from the map so that setProperties only
        // sees names that setProperty accepts.
        this.setPrimaryKey(propertyMap);

        // 主キー以外をプロパティにセット
        this.setUpdateInfo(propertyMap);
        // Each remaining entry goes through the full setProperty checks, so an undefined name here
        // ends init with AccessorSystemException.
        this.setProperties(propertyMap);

        // Clearing here means a freshly loaded record reports an empty change set, so only later
        // edits count as changes.
        this.clearChangedProperties();
    }

    /**
     * 主キーに対する処理を実行します。<br>
     * ・設定値のチェック<br>
     *   ・値が設定されている事<br>
     * ・主キーリストに設定<br>
     * @param propertyMap プロパティーMap
     * @throws AccessorClosedException アクセッサがクローズしている場合
     * @throws AccessorIllegalPropertyValueException 対象項目に対する値が不正な場合
     */
    private void setPrimaryKey(Map propertyMap)
        throws AccessorClosedException, AccessorIllegalPropertyValueException
    {
        // 主キーが入っている事(バリデートチェック)
        String[] primaryKeyNames = EntityConfigUtil.getPrimaryKeyNameArray(this.model.getEntity());

        // Every key named by the entity must have a non-null value. The first missing one throws,
        // and any keys before it have already been stored.
        for (int i = 0; i < primaryKeyNames.length; i++)
        {
            // Mapから取得と同時に存在しているなら削除
            Object value = propertyMap.remove(primaryKeyNames[i]);

            // A key that is absent and a key mapped to null both give null from remove, and both
            // are rejected.
            if (value == null)
            {
                // 主キーに対してnullが渡された場合はエラーにする
                String message = AccessorErrorUtil.getMessage("accessor.primary_key.null", primaryKeyNames[i]);

                AccessorIllegalPropertyValueException e =
                    new AccessorIllegalPropertyValueException(message);

                // The error is tagged with the entity and key name, for example entity ITEM with
                // key CODE gives ITEM.CODE.
                AccessorErrorUtil.setKey(
                    e,
                    "accessor.primary_key.null",
                    primaryKeyNames[i],
                    this.getEntity().getName() + "." + primaryKeyNames[i]
                );

                throw e;
            }
            this.primaryKeyMap.put(primaryKeyNames[i], value);
            // Writes straight to the basic accessor, skipping setProperty, whose checkPrimaryKey
            // would reject key names.
            this.basicAccessor.setProperty(primaryKeyNames[i], value);
        }

        // 主キーは更新対象外とする。
        this.removeChangedProperties(primaryKeyNames);
    }

    /**
     * 更新者情報の設定を行います。<br>
     * @param propertyMap プロパティーマップ
     * @throws AccessorClosedException アクセッサがクローズしている場合
     * @throws AccessorIllegalPropertyValueException 対象項目に対する値が不正な場合
     */
    private void setUpdateInfo(Map propertyMap)
        throws AccessorClosedException, AccessorIllegalPropertyValueException
    {
        // Both names are null when the entity has no UpdateInfo; then nothing is taken from the
        // map.
        String updateUser = this.getUpdateUserPropertyName();
        String updateTimestamp = this.getUpdateTimestampPropertyName();

        // 個別に処理する
        if (updateUser != null &&
                propertyMap.containsKey(updateUser))
        {
            // Removed so that setProperties does not pass it to setProperty, where checkUpdateUser
            // would throw.
            Object value = propertyMap.remove(updateUser);
            this.basicAccessor.setProperty(updateUser, value);
        }

        if (updateTimestamp != null &&
                propertyMap.containsKey(updateTimestamp))
        {
            Object value = propertyMap.remove(updateTimestamp);
            this.basicAccessor.setProperty(updateTimestamp, value);
        }

    }

    /**
     * プロパティーを設定します。<br>
     * 【メモ】<br>
     * 本メソッド実行後、初期化処理用には以下メソッドの実行が必要。<br>
     * ・this.clearChangedProperties();<br>
     * @param propertyMap プロパティーMap
     * @throws AccessorClosedException アクセッサがクローズしている場合
     * @throws AccessorIllegalPropertyValueException 対象項目に対する値が不正な場合
     */
    private void setProperties(Map propertyMap)
        throws AccessorClosedException, AccessorIllegalPropertyValueException
    {
        // Keys are cast to String, so a key of any other type throws ClassCastException. HashMap
        // order is unspecified, so when several entries are invalid, which one fails first is not
        // fixed.
        Iterator ite = propertyMap.keySet().iterator();
        while (ite.hasNext())
        {
            String propertyName = (String)ite.next();

            this.setProperty(propertyName, propertyMap.get(propertyName));
        }
    }

    /* **************************************************************************
     * アクセッサ関連処理
     * *************************************************************************/

    /* (非 Javadoc)
     * @see jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor#getEntity()
     */
    @Override
    public Entity getEntity()
    {
        return this.model.getEntity();
    }

    /* (非 Javadoc)
     * @see jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor#getInternationalAccessorMap()
     */
    @Override
    public InternationalAccessorMap getInternationalAccessorMap()
    {
        // Null until init has run.
        return this.internationalAccessorMap;
    }

    /* (非 Javadoc)
     * @see jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor#getTerminableAccessorMap()
     */
    @Override
    public TerminableAccessorMap getTerminableAccessorMap()
    {
        return this.terminableAccessorMap;
    }

    /* (非 Javadoc)
     * @see jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor#getExtendedBaseAccessorMap()
     */
    @Override
    public ExtendedBaseAccessorMap getExtendedBaseAccessorMap()
    {
        return this.extendedAccessorMap;
    }

    /* **************************************************************************
     * プロパティ関連処理
     * *************************************************************************/

    /* (非 Javadoc)
     * @see jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor#getProperty(java.lang.String)
     */
    @Override
    public Object getProperty(String prop)
                        throws DataNotFoundException
    {
        // 定義外の名前ならエラーにする。
        this.checkBaseAttribute(prop);

        // An undefined name fails in checkBaseAttribute before this line. A defined one returns
        // whatever the basic accessor holds, null after a NEW init.
        return basicAccessor.getProperty(prop);
    }

    /* (非 Javadoc)
     * @see jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor#setProperty(java.lang.String, java.lang.Object)
     */
    @Override
    public void setProperty(String prop, Object value)
                                    throws AccessorClosedException, AccessorIllegalPropertyValueException
    {
        // 主キーに対する処理を行おうとしているかチェック
        this.checkPrimaryKey(prop);

        // 定義外の名前ならエラーにする。
        this.checkBaseAttribute(prop);

        // 更新者情報なら不可。
        this.checkUpdateUser(prop);
        // All four checks throw AccessorSystemException, which is unchecked here. Key names are
        // tested first, so a key name reports the key error.
        this.checkUpdateTimestamp(prop);

        // A null value is passed on as it is; these checks look only at the name.
        this.basicAccessor.setProperty(prop, value);
    }

    /**
     * レコード更新者名を設定します。<br>
     * 呼び出し側は正当性の保証された値のみを渡すこと。<br>
     * 更新者情報が定義されていない場合は何もしません。<br>
     * @param value 設定値
     * @throws AccessorClosedException アクセッサがクローズしている場合
     * @throws AccessorIllegalPropertyValueException 対象項目に対する値が不正な場合
     */
    public void setUpdateUser(Object value)
        throws AccessorClosedException, AccessorIllegalPropertyValueException
    {
        // Skips checkUpdateUser, which is the only way to set this field once init is over.
        String updateUser = this.getUpdateUserPropertyName();

        if (updateUser != null)
        {
            this.basicAccessor.setProperty(updateUser, value);
        }
    }

    /**
     * レコード更新日時を設定します。<br>
     * 呼び出し側は正当性の保証された値のみを渡すこと。<br>
     * 更新者情報が定義されていない場合は何もしません。<br>
     * @param value 設定値
     * @throws AccessorClosedException アクセッサがクローズしている場合
     * @throws AccessorIllegalPropertyValueException 対象項目に対する値が不正な場合
     */
    public void setUpdateTimestamp(Object value)
        throws AccessorClosedException, AccessorIllegalPropertyValueException
    {
        // Does nothing when the entity has no UpdateInfo.
        String updateTimestamp = this.getUpdateTimestampPropertyName();

        if (updateTimestamp != null)
        {
            this.basicAccessor.setProperty(updateTimestamp, value);
        }
    }

    /* **************************************************************************
     * 内部処理
     * *************************************************************************/

    private void checkPrimaryKey(String prop)
    {
        // Each call scans every key name, so setProperty costs grow with the number of keys.
        String[] primaryKeyNames = EntityConfigUtil.getPrimaryKeyNameArray(this.getEntity());

        for (int i = 0; i < primaryKeyNames.length; i++)
        {
            if(prop.equals(primaryKeyNames[i]))
            {
                String message = SystemExceptionUtil.getMessage(
                                            "primary_key.update.error", prop);
                throw new AccessorSystemException(message);
            }
        }
    }

    private void checkBaseAttribute(String prop)
    {
        // Compares the name against the model's property definitions, the same ones used by
        // setAllPropertyNull.
        boolean result = AccessorCheckUtil.isBaseAttribute(
                                    prop, this.model.getProperties());
        if ( ! result)
        {
            String message = SystemExceptionUtil.getMessage(
                                        "invalid.property_name.error", prop);
            throw new AccessorSystemException(message);
        }
    }

    private void checkUpdateUser(String prop)
    {
        String updateUser = this.getUpdateUserPropertyName();

        // An entity without UpdateInfo puts no limit on any name here.
        if (updateUser == null)
        {
            return;
        }

        if (updateUser.equals(prop))
        {
            String message = SystemExceptionUtil.getMessage(
                                        "record_user.error", prop);
            throw new AccessorSystemException(message);
        }
    }

    private void checkUpdateTimestamp(String prop)
    {
        String updateTimestamp = this.getUpdateTimestampPropertyName();

        if (updateTimestamp == null)
        {
            return;
        }

        if (updateTimestamp.equals(prop))
        {
            String message = SystemExceptionUtil.getMessage(
                                    "record_date.error", prop);
            throw new AccessorSystemException(message);
        }
    }

    /**
     * When UpdateInfo exists, getUpdateUser is read without a null check.
     */
    private String getUpdateUserPropertyName()
    {
        UpdateInfo info = this.getEntity().getUpdateInfo();

        if (info == null)
        {
            return null;
        }

        return info.getUpdateUser().getName();
    }

    private String getUpdateTimestampPropertyName()
    {
        UpdateInfo info = this.getEntity().getUpdateInfo();

        if (info == null)
        {
            return null;
        }

        return info.getUpdateTimestamp().getName();
    }

    /* *************************************************************************
     * 変更点を管理する
     * ************************************************************************/

    /* (非 Javadoc)
     * @see jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor#getChangedProperties()
     */
    public Collection getChangedProperties()
    {
        // Empty straight after an UPDATE init or after any trigger, because each of those clears
        // the change record.
        return basicAccessor.getChangedProperties();
    }

    /**
     * 内部で保持している変更点を破棄する。<br>
     */
    private void clearChangedProperties() {
        this.basicAccessor.clearChangedProperties();
    }

    /**
     * 特定の項目リストに対して、変更点から除外する。<br>
     * @param propertyNames 項目リスト
     */
    private void removeChangedProperties(String[] propertyNames)
    {
        // Used after key assignment, so key names never appear among the changed properties.
        this.basicAccessor.removeChangedProperies(propertyNames);
    }

    /* *************************************************************************
     * 共通
     * ************************************************************************/

    /* (非 Javadoc)
     * @see jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor#isClosed()
     */
    @Override
    public boolean isClosed()
    {
        // Covers a call made before init, when there is no basic accessor yet.
        return this.basicAccessor == null || this.basicAccessor.isClosed();
    }

    /* (非 Javadoc)
     * @see jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor#setClosed()
     */
    @Override
    public void setClosed()
    {
        // Throws NullPointerException if called before init.
        this.basicAccessor.setClosed();
    }

    public AccessorState getState()
    {
        return this.basicAccessor.getState();
    }

    /**
     * Package-private so that only accessor code in this package can switch the state.
     */
    void setState(AccessorState state)
    {
        this.basicAccessor.setState(state);
    }

    public Model getModel()
    {
        return this.model;
    }

    /**
     * Returns the internal map itself, so changes made by the caller affect this accessor.
     */
    public Map getPrimaryKeyMap()
    {
        return this.primaryKeyMap;
    }

    /**
     * 内部で保持しているプロパティを全てNULLで設定する。<br>
     */
    private void setAllPropertyNull()
    {
        // Sets every base property defined by the model to null, keys included, before
        // setPrimaryKey writes the keys.
        String[] propertyNames = AccessorCheckUtil.getBasePropertyNames(this.model.getProperties());
        this.basicAccessor.setPropertyNull(propertyNames);
    }

    BasicAccessorImpl getBasicAccessorImpl()
    {
        return this.basicAccessor;
    }

    /**
     * Runs the base-property check over the model, then asks the basic accessor, the terminable
     * map, the international map and each extended accessor in turn, and stops at the first false.
     */
    public boolean isValid()
    {
        // 基本項目バリデートチェック(ダブルチェック含む)
        AccessorCheckUtil.getBaseProperty(this.model.getProperties());

        if (! this.basicAccessor.isValid())
        {
            return false;
        }

        if (! this.terminableAccessorMap.isValid())
        {
            return false;
        }

        if (! this.internationalAccessorMap.isValid())
        {
            return false;
        }

        if (! this.isExtendedAccessorValid())
        {
            return false;
        }

        return true;
    }

    /**
     * Insert and update share the same post action.
     */
    public void executeInsertTrigger()
    {
        this.updateInsertCommonPostAction();
    }

    /**
     * 登録・更新共通の後処理を実行します。
     */
    private void updateInsertCommonPostAction()
    {
        // 共通後処理
        this.setState(AccessorState.UPDATE);
        // After a save the record counts as stored and starts with no changes, so a later update
        // sees only new edits.
        this.clearChangedProperties();

        TerminableAccessorMapImpl taMap = (TerminableAccessorMapImpl)
                this.getTerminableAccessorMap();

        InternationalAccessorMapImpl iaMap = (InternationalAccessorMapImpl)
                this.getInternationalAccessorMap();

        // Post actions run in a fixed order: terminable, international, then extended.
        taMap.executePostAction();
        iaMap.executePostAction();
        this.extendedAccessorMap.executePostAction();
    }

    public void executeUpdateTrigger()
    {
        this.updateInsertCommonPostAction();
    }

    /**
     * After a delete the state goes back to NEW, so saving this accessor again is treated as a new
     * record.
     */
    public void executeDeleteTrigger()
    {
        // 共通後処理
        this.setState(AccessorState.NEW);
        this.clearChangedProperties();

        TerminableAccessorMapImpl taMap = (TerminableAccessorMapImpl)
                this.getTerminableAccessorMap();

        InternationalAccessorMapImpl iaMap = (InternationalAccessorMapImpl)
                this.getInternationalAccessorMap();

        // Delete post actions follow the same terminable, international, extended order as after a
        // save.
        taMap.executeDeletePostAction();
        iaMap.executeDeletePostAction();
        this.extendedAccessorMap.executeDeletePostAction();
    }

    private boolean isExtendedAccessorValid()
    {
        // An empty map counts as valid.
        Map map = this.extendedAccessorMap.getExtendedAccessors();

        for (Iterator it = map.values().iterator(); it.hasNext();)
        {
            // Each value is cast to ExtendedBaseAccessorImpl, so a value of any other type throws
            // ClassCastException.
            ExtendedBaseAccessorImpl accessor = (ExtendedBaseAccessorImpl) it.next();

            if ( ! accessor.isValid())
            {
                return false;
            }
        }

        return true;
    }

}
