/*
 * Manages the extended accessors attached to one base accessor, keyed by extended model name, on
 * top of the created and removed maps of BasicExtendedAccessorMapImpl. Create and remove first
 * check that the base accessor is not closed. Find and each new instance validate that the name
 * maps to an extended entity with base attributes. New instances are ExtendedBaseAccessorImpl
 * objects built on the parent, and the two post-action methods, run after a store operation, clear
 * the removed map and reset the status and change marks of every live accessor.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedBaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedBaseAccessorMap;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.IllegalExtensionException;

/**
 * 拡張型BaseAccessor保持の機能を実装するクラス
 */
public class ExtendedBaseAccessorMapImpl extends BasicExtendedAccessorMapImpl implements ExtendedBaseAccessorMap {

	/** 親BaseAccessor */
	private BaseAccessor parent = null;

	/**
	 * コンストラクタ
	 * @param parent 親BaseAccessor
	 */
	public ExtendedBaseAccessorMapImpl(BaseAccessor parent) {
		this.parent = parent;
	}

	/**
	 * 拡張型Accessorを生成、取得します<br>
	 * 既にある場合は、新しいインスタンスに置き換える
	 * @param name 拡張モデル名
	 * @return 拡張型BaseAccessor
	 * @throws IllegalExtensionException 指定された名称のExtendedModelが存在しない、又はExtendedModel
	 * に主キーと対応するAttributeが無い場合
	 */
	@Override
	public ExtendedBaseAccessor createExtendedBaseAccessor(String name) throws IllegalExtensionException, AccessorClosedException {
		checkClosed();
		return (ExtendedBaseAccessor) super.createExtendedAccessor(name);
	}

	/**
	 * 拡張型Accessorを取得します。<br>
	 * Actionの起動判定に使用
	 * @param name 拡張モデル名
	 * @return 拡張型BaseAccessor
	 * @throws IllegalExtensionException 指定された名称のExtendedModelが存在しない、又はExtendedModel
	 * に主キーと対応するAttributeが無い場合
	 */
	@Override
	public ExtendedBaseAccessor findExtendedBaseAccessor(String name) throws IllegalExtensionException {
		// Returns null when the name is valid but no accessor has been created for it, since the
		// lookup is a plain map get.
		validateName(name);
		return (ExtendedBaseAccessor)super.getExtendedAccessor(name);
	}

	/**
	 * 拡張型Accessorを削除します。
	 * @param name 拡張型モデル名
	 * @throws AccessorClosedException Closeが既に行われている場合
	 */
	@Override
	public void remove(String name) throws AccessorClosedException {
		// No name validation happens here, so an unknown or never-created name leaves both maps
		// untouched.
		checkClosed();
		super.removeExtendedAccessor(name);
	}

	@Override
	protected Object getNewExtendedAccessor(String name) throws IllegalExtensionException {
		validateName(name);
		// validateName has already thrown for a missing entity, so entity is non-null here; the
		// constructor call below requires the parent passed to this map to be a BaseAccessorImpl,
		// or the cast throws ClassCastException.
		ExtendedEntity entity = AccessorUtil.getExtendedEntity(parent, name);
		return new ExtendedBaseAccessorImpl((BaseAccessorImpl)parent, entity.getExtendedModel());
	}

	@Override
	protected Object getNewExtendedAccessor(String name, AccessorState state) throws IllegalExtensionException {
		// Builds a fresh accessor, then copies the given status onto it, so a recreated accessor
		// keeps NEW or UPDATE from the one it replaces.
		ExtendedBaseAccessorImpl accessor =  (ExtendedBaseAccessorImpl)getNewExtendedAccessor(name);
		accessor.setState(state);
		return accessor;
	}

	@Override
	protected AccessorState getStatus(Object accessor) {
		return ((ExtendedBaseAccessorImpl)accessor).getState();
	}

	/**
	 * ExtendedModel型のAttributeが登録・更新された後に、ステータスの変更と変更の属性の削除を行います。
	 */
	void executePostAction() {
		// Clearing removed first treats those removals as written, so recreating one of those
		// names afterwards starts from a fresh instance in NEW state.
		super.getRemovedAccessors().clear();

		Map map = super.getExtendedAccessors();
		Iterator it = map.values().iterator();
		while (it.hasNext()) {
			((ExtendedBaseAccessorImpl)it.next()).executePostAction();
		}
	}

	/**
	 * ExtendedModel型のAttributeが削除された後に、ステータスを変更します
	 */
	void executeDeletePostAction() {
		super.getRemovedAccessors().clear();

		Map map = super.getExtendedAccessors();
		Iterator it = map.values().iterator();
		while (it.hasNext()) {
			((ExtendedBaseAccessorImpl)it.next()).executeDeletePostAction();
		}
	}

	/**
	 * 指定された名称の拡張型Actionが存在し、基本型の拡張型かを判定します
	 */
	private void validateName( String name ) throws IllegalExtensionException {
		ExtendedEntity entity = AccessorUtil.getExtendedEntity(parent, name);
		if(entity == null || entity.hasBaseAttributes() == false){
			String message = AccessorErrorUtil.getMessage("accessor.illegal.extended_name", name);

			IllegalExtensionException e = new IllegalExtensionException(message);

			AccessorErrorUtil.setKey(e, "accessor.illegal.extended_name", parent.getEntity(), name);
			throw e;
		}
	}

	public BaseAccessor getBaseAccessor() {
		return parent;
	}

	/**
	 * Actionがクローズしていないかを判定する
	 */
	private void checkClosed() throws AccessorClosedException{
		if (getBaseAccessor().isClosed()) {
			AccessorClosedException e = new AccessorClosedException();
			AccessorErrorUtil.setKey(e, "accessor.closed.access", getBaseAccessor().getEntity());
			throw e;
		}
	}

}
