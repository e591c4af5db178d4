/*
 * Keeps the base model an update works on, and a change state built from two flags: unchanged
 * (isUpdate false), deleted (isUpdate true, updateFlag false) or updated (both true). Deletion
 * wins. setDelete overrides an earlier setUpdate, while setUpdate is ignored once the state is
 * deleted, so setDelete then setUpdate still leaves isDelete true. Subclasses supply remove for a
 * term and a locale.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;

/**
 * <p>更新処理のコントロールを行う抽象クラスです</p>
 * 
 */
public abstract class UpdateOperator {
    /** BaseModel */
    private BaseModel baseModel = null;
    /** 削除・更新チェックフラグ */
    private boolean isUpdate = false;
    /** 削除・更新フラグ  trueは更新、falseは削除を意味します。 */
    private boolean updateFlag = false;
    /**
     * BaseModelを設定します 
     * @param baseModel BaseModel
     */
    public void setBaseModel(BaseModel baseModel) {
        this.baseModel = baseModel;
    }
    /**
     * BaseModelを取得します。 
     * @return BaseModel
     */
    public BaseModel getBaseModel() {
        return this.baseModel;
    }
    /**
     * 削除状態にします。 
     */
    public void setDelete() { 
        this.isUpdate = true; 
        this.updateFlag = false; 
    }
    /**
     * 削除状態かどうか判定します。 
     * @return trueは削除状態、falseは削除状態でないことを表します
     */
    public boolean isDelete() { 
        // Both flags false, the initial state, reports neither deleted nor updated.
        return this.isUpdate && !this.updateFlag; 
    }
    /**
     * 更新状態にします。 
     */
    public void setUpdate() { 
        // This guard keeps a deletion from being turned into an update. Without it, setDelete then
        // setUpdate would report an update.
        if (!this.isDelete()) {
            this.isUpdate = true; 
            this.updateFlag = true; 
        }
    }
    /**
     * 更新状態かどうか判定します。 
     * @return trueは更新状態、falseは更新状態でないことを表します
     */
    public boolean isUpdate() { 
        return this.isUpdate && this.updateFlag; 
    }
    /**
     * 期間付き国際化情報を削除します。
     * @param term 有効期限
     * @param locale ロケール
     * @throws AccessorException EntityAccessor取得エラーを表す例外
     * @throws DataStoreSystemException システムエラーを表す例外
     */
    public abstract void remove(Term term, Locale locale)  throws AccessorException, DataStoreSystemException ;
}
