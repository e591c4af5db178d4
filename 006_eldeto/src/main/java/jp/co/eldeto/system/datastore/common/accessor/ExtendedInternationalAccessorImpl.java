/*
 * Exposes the properties of one extended model attached to an international accessor, keeping
 * values, change marks and status in a private BasicAccessorImpl chained to the parent's
 * BasicAccessorImpl. Through that chain, the closed check in setProperty and the entity named in
 * error keys both come from the parent. Each read or write first passes checkAttribute, then the
 * shared checks for existence, data, nulls, type and value. A new instance holds null for each
 * international property name, all marked changed, with status NEW until init or a post action
 * changes it.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.AccessorIllegalPropertyValueException;
import jp.co.eldeto.foundation.datastore.exception.AccessorSystemException;
import jp.co.eldeto.foundation.datastore.exception.DataNotFoundException;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * 拡張型InternationalAccessor
 * 親_InternationalAccessorImplをラップしたクラス。
 *
 */
public class ExtendedInternationalAccessorImpl implements ExtendedInternationalAccessor {
	/**
	 * 親
	 */
	private InternationalAccessorImpl parent = null;
	/**
	 * モデル
	 */
	private ExtendedModel extendedModel = null;

	/**
	 * 共通処理用
	 */
	private BasicAccessorImpl basicAccessor = null;

	/**
	 * コンストラクタ
	 * @param parent 親
	 * @param extendedModel モデル
	 */
	public ExtendedInternationalAccessorImpl(InternationalAccessorImpl parent, ExtendedModel extendedModel){
		this.parent = parent;
		this.extendedModel = extendedModel;

		// 親_BasicAccessorImplと同じプロパティを持つ
		basicAccessor = new BasicAccessorImpl( parent.getBasicAccessorImpl(), extendedModel.getProperties() );

		// Must follow the basicAccessor assignment; nulls are filled through setPropertyNull,
		// which checks only that each name is in the model, not whether null is accepted.
		setAllPropertyNull();
	}

	/**
	 * InsertAction、SelectAction 処理で一括設定するメソッド
	 * @param props プロパティ
	 * @throws AccessorSystemException システムエラーが発生した場合
	 * @throws AccessorClosedException クローズした後にアクセスした場合
	 * @throws AccessorIllegalPropertyValueException プロパティ値が不正の場合
	 */
	public void init(Map props)
	throws AccessorSystemException, AccessorClosedException, AccessorIllegalPropertyValueException{

		// Example: with model properties a and b and props holding only a, b has no entry after
		// this clear, so reading b throws DataNotFoundException.
		basicAccessor.clearProperties();

		setProperties( props );

		// Done after the loop so values loaded here do not count as changes; a validation failure
		// inside the loop skips both the clear and the switch to UPDATE.
		basicAccessor.clearChangedProperties();
		basicAccessor.setState(AccessorState.UPDATE);
	}

	/**
	 * 親のInternationalAccessorを取得
	 *
	 * @return the parent
	 */
	@Override
	public InternationalAccessor getInternationalAccessor() {
		return parent;
	}


	/**
	 *
	 * @param prop property name
	 */
	@Override
	public Object getProperty(String prop)
	throws DataNotFoundException, AccessorSystemException{

		checkAttribute(prop);
		return basicAccessor.getProperty(prop);
	}


	/**
	 *
	 * @param prop property name
	 * @param value the property
	 */
	@Override
	public void setProperty(String prop, Object value)
	throws AccessorSystemException, AccessorClosedException,
	AccessorIllegalPropertyValueException{

		// Only names AccessorCheckUtil accepts as international attributes of this model get
		// through; the delegate then also rejects writes once the parent is closed.
		checkAttribute(prop);

		basicAccessor.setProperty(prop, value);
	}


	/**
	 * 変更された国際化対応プロパティ群を渡す
	 */
	public Collection getChangedProperties() {
		return basicAccessor.getChangedProperties();
	}

	/**
	 * 必須プロパティが設定されているか
	 */
	boolean isValid() {
		// Returns false as soon as a stored value is null for an attribute that does not accept
		// null, so a fresh instance fails while any such attribute still holds its null default.
		return basicAccessor.isValid();
	}

	/**
	 * 登録、更新行った後の場合、Statusを更新済みに、変更されたAttributeをクリアする
	 */
	void executePostAction() {
		basicAccessor.setState(AccessorState.UPDATE);
		basicAccessor.clearChangedProperties();
	}

	/**
	 * 削除行った後の場合、Statusを新規に、変更されたAttributeをクリアする。
	 */
	void executeDeletePostAction() {
		basicAccessor.setState(AccessorState.NEW);
		basicAccessor.clearChangedProperties();
	}

	/**
	 * Accessorのステータスを取得
	 */
	public AccessorState getState() {
		return basicAccessor.getState();
	}

	/**
	 * Accessorのステータスを設定
	 */
	void setState(AccessorState state) {
		basicAccessor.setState(state);
	}

	/**
	 * 各Attribute情報を設定するメソッド
	 */
	private void setProperties(Map props)
	throws AccessorSystemException, AccessorClosedException,
	AccessorIllegalPropertyValueException{

		Iterator it = props.keySet().iterator();

		while (it.hasNext()) {

			String prop = (String) it.next();
			checkAttribute(prop);

			setProperty(prop, props.get(prop));
		}

	}

	/**
	 * 有効なAttributeかのチェックを行います。
	 */
	private void checkAttribute(String prop) throws AccessorSystemException{

		if (AccessorCheckUtil.isInternationalAttribute(prop, extendedModel.getProperties()) == false){
			// システムエラー
			String message = SystemExceptionUtil.getMessage("invalid.property_name.error", prop);
			throw  new AccessorSystemException(message);
		}
	}

	/**
	 * 初期値としてvalueをnullとして設定する
	 */
	private void setAllPropertyNull(){

		String[] prop = AccessorCheckUtil.getInternationalPropertyNames(extendedModel.getProperties());

		try {
			basicAccessor.setPropertyNull( prop );
		} catch (AccessorSystemException e) {
			e.printStackTrace();
		}
	}
}
