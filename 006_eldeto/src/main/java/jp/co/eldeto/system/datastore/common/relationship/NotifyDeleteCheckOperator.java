/*
 * Handles a delete notification for one relationship. execute gets a delete operator from
 * DeleteOperatorFactory, points it at the deleted source model and runs its removal at once, which
 * leaves setChangedProperty with nothing to do. The state accessors only delegate to the
 * superclass.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * 削除通知時のリレーションチェッカオペレータクラスです。<br>
 * データの削除通知を受けた際のリレーションの情報をチェック・更新するクラスです。<br>
 */
public class NotifyDeleteCheckOperator extends GenericRelationshipCheckOperator {

	public boolean isDeleted() {
		return super.isDeleted();
	}

	@Override
	public boolean isUpdated() {
		return super.isUpdated();
	}

	public BaseModel getChangedModel() {
		return super.getChangedModel();
	}

	/**
	 * リレーションチェックを実行します。
	 */
	public boolean execute(Relationship relationship, BaseModel model) throws AccessorException, IllegalRelationshipException, MapperException, DataStoreSystemException {
		// A new operator is fetched on every call and replaces the previous one, so the operator
		// always matches the relationship passed in.
		setUpdateOperator(DeleteOperatorFactory.create(relationship));
		
		// 参照元のモデルが削除された際の処理
		getUpdateOperator().setBaseModel(model);
		
		getUpdateOperator().remove(null, null);
		// Always true, which under the interface contract reports that an update was needed.
		return true;
	}

	/**
	 * 変更時のプロパティをセットします。
	 */
	public void setChangedProperty(UpdateInfo updateInfo) throws AccessorException, IllegalRelationshipException, DataStoreSystemException {
	}
}
