/*
 * Keeps the extended accessors of one international accessor by extended model name, reusing the
 * created and removed bookkeeping of BasicExtendedAccessorMapImpl. Each new instance is an
 * ExtendedInternationalAccessorImpl, and names are accepted only when they resolve to an extended
 * entity that has international attributes. Closed checks and the entity in error keys go through
 * the parent's base accessor. After a store operation, executePostAction or
 * executeDeletePostAction discards the removed accessors and sets each live one to UPDATE or NEW
 * with no pending changes.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedInternationalAccessorMap;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.IllegalExtensionException;

/**
 * 拡張型InternationalAccessor保持の機能を実装するクラス
 */
public class ExtendedInternationalAccessorMapImpl extends BasicExtendedAccessorMapImpl implements ExtendedInternationalAccessorMap {

	/** 親InternationalAccessor */
	private InternationalAccessor parent = null;

	/**
	 * コンストラクタ
	 * @param parent 親InternationalAccessor
	 */
	public ExtendedInternationalAccessorMapImpl(InternationalAccessor parent) {
		this.parent = parent;
	}

	/**
	 * 拡張型Accessorを生成、取得します<br>
	 * 既にある場合は、新しいインスタンスに置き換える
	 * @param name 拡張モデル名
	 * @return 拡張型InternationalAccessor
	 * @throws IllegalExtensionException 指定された名称のExtendedModelが存在しない、又はExtendedModel
	 * に主キーと対応するAttributeが無い場合
	 */
	@Override
	public ExtendedInternationalAccessor createExtendedInternationalAccessor(String name)
			throws IllegalExtensionException, AccessorClosedException {
		checkClosed();
		// If the name already has a live accessor, the map now holds a new instance with the same
		// status in its place, so values set on the old instance are no longer held here.
		return (ExtendedInternationalAccessor) super.createExtendedAccessor(name);
	}

	/**
	 * 拡張型Accessorを取得します。<br>
	 * Actionの起動判定に使用
	 * @param name 拡張モデル名
	 * @return 拡張型InternationalAccessor
	 * @throws IllegalExtensionException 指定された名称のExtendedModelが存在しない、又はExtendedModel
	 * に主キーと対応するAttributeが無い場合
	 */
	@Override
	public ExtendedInternationalAccessor findExtendedInternationalAccessor(String name)
			throws IllegalExtensionException {
		// Validation runs even for lookups, so an invalid name throws IllegalExtensionException
		// rather than returning null.
		validateName(name);
		return (ExtendedInternationalAccessor)super.getExtendedAccessor(name);
	}

	/**
	 * 拡張型Accessorを削除します。
	 * @param name 拡張型モデル名
	 * @throws AccessorClosedException Closeが既に行われている場合
	 */
	@Override
	public void remove(String name) throws AccessorClosedException {
		checkClosed();
		super.removeExtendedAccessor(name);
	}

	@Override
	protected Object getNewExtendedAccessor(String name) throws IllegalExtensionException {
		validateName(name);
		ExtendedEntity entity = AccessorUtil.getExtendedEntity(parent, name);
		// Requires the parent to be an InternationalAccessorImpl, because the new accessor links
		// to that parent's BasicAccessorImpl.
		return new ExtendedInternationalAccessorImpl((InternationalAccessorImpl)parent, entity.getExtendedModel());
	}

	@Override
	protected Object getNewExtendedAccessor(String name, AccessorState state) throws IllegalExtensionException {
		ExtendedInternationalAccessorImpl accessor = (ExtendedInternationalAccessorImpl) getNewExtendedAccessor(name);
		// Status is set after construction, overriding the NEW status a fresh accessor starts
		// with.
		accessor.setState(state);
		return accessor;
	}

	@Override
	protected AccessorState getStatus(Object accessor) {
		return ((ExtendedInternationalAccessorImpl)accessor).getState();
	}

	/**
	 * ExtendedModel型のAttributeが登録・更新された後に、ステータスの変更と変更の属性の削除を行います。
	 */
	void executePostAction() {
		super.getRemovedAccessors().clear();

		Map map = super.getExtendedAccessors();
		Iterator it = map.values().iterator();
		while (it.hasNext()) {
			((ExtendedInternationalAccessorImpl)it.next()).executePostAction();
		}
	}

	/**
	 * ExtendedModel型のAttributeが削除された後に、ステータスを変更します
	 */
	void executeDeletePostAction() {
		// Removed accessors are forgotten, so a name deleted before this call no longer restores
		// an UPDATE status when it is created again.
		super.getRemovedAccessors().clear();

		Map map = super.getExtendedAccessors();
		Iterator it = map.values().iterator();
		while (it.hasNext()) {
			((ExtendedInternationalAccessorImpl)it.next()).executeDeletePostAction();
		}
	}

	/**
	 * 指定された名称の拡張型Actionが存在し、国際化対応型の拡張型かを判定します
	 */
	private void validateName( String name ) throws IllegalExtensionException {
		ExtendedEntity entity = AccessorUtil.getExtendedEntity(parent, name);
		// The null test comes first, so an unknown name reaches the exception instead of a
		// NullPointerException.
		if(entity == null || entity.hasInternationalAttributes() == false){
			String message = AccessorErrorUtil.getMessage("accessor.illegal.extended_name", name);

			IllegalExtensionException e = new IllegalExtensionException(message);

			AccessorErrorUtil.setKey(e, "accessor.illegal.extended_name", parent.getBaseAccessor().getEntity(), name);
			throw e;
		}
	}

	public InternationalAccessor getInternationalAccessor() {
		return parent;
	}

	/**
	 * Actionがクローズしていないかを判定する
	 */
	private void checkClosed() throws AccessorClosedException{
		if (getInternationalAccessor().getBaseAccessor().isClosed()) {
			AccessorClosedException e = new AccessorClosedException();
			AccessorErrorUtil.setKey(e, "accessor.closed.access", getInternationalAccessor().getBaseAccessor().getEntity());
			throw e;
		}
	}

}
