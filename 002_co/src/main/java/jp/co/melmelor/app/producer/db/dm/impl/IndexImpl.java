package jp.co.melmelor.app.producer.db.dm.impl;

import java.util.ArrayList;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.Index;
import jp.co.melmelor.app.producer.db.dm.IndexType;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Index</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.IndexImpl#getIndexType <em>Index Type</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.IndexImpl#getIndexColumnIdList <em>Index Column Id List</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.IndexImpl#isDelay <em>Delay</em>}</li>
 * </ul>
 */
public class IndexImpl extends NamedItemImpl implements Index {
	/**
	 * The default value of the '{@link #getIndexType() <em>Index Type</em>}' attribute.
	 * @see #getIndexType()
	 */
	protected static final IndexType INDEX_TYPE_EDEFAULT = IndexType.UNIQUE;

	/**
	 * The cached value of the '{@link #getIndexType() <em>Index Type</em>}' attribute.
	 * @see #getIndexType()
	 */
	protected IndexType indexType = INDEX_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getIndexColumnIdList() <em>Index Column Id List</em>}' attribute list.
	 * @see #getIndexColumnIdList()
	 */
	protected List<String> indexColumnIdList;

	/**
	 * The default value of the '{@link #isDelay() <em>Delay</em>}' attribute.
	 * @see #isDelay()
	 */
	protected static final boolean DELAY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDelay() <em>Delay</em>}' attribute.
	 * @see #isDelay()
	 */
	protected boolean delay = DELAY_EDEFAULT;

	/**
	 * The list is created eagerly, so a freshly built index reports this feature as set even while
	 * the list is empty.
	 */
	protected IndexImpl() {
		super();
		indexColumnIdList = new ArrayList<String>();
	}

	@Override
	protected EClass eStaticClass() {
		return dmPackage.Literals.INDEX;
	}

	/**
	 * Defaults to UNIQUE.
	 */
	public IndexType getIndexType() {
		return indexType;
	}

	public void setIndexType(IndexType newIndexType) {
		IndexType oldIndexType = indexType;
		// Null is never stored; it falls back to UNIQUE, so the getter never returns null.
		indexType = newIndexType == null ? INDEX_TYPE_EDEFAULT : newIndexType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.INDEX__INDEX_TYPE, oldIndexType, indexType));
	}

	/**
	 * Returns the live list, so changes made through it send no notification.
	 */
	public List<String> getIndexColumnIdList() {
		return indexColumnIdList;
	}

	/**
	 * The list reference is replaced, not copied, so later changes to the caller's list show
	 * through here. Null is accepted.
	 */
	public void setIndexColumnIdList(List<String> newIndexColumnIdList) {
		List<String> oldIndexColumnIdList = indexColumnIdList;
		indexColumnIdList = newIndexColumnIdList;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.INDEX__INDEX_COLUMN_ID_LIST, oldIndexColumnIdList, indexColumnIdList));
	}

	public boolean isDelay() {
		return delay;
	}

	public void setDelay(boolean newDelay) {
		boolean oldDelay = delay;
		delay = newDelay;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.INDEX__DELAY, oldDelay, delay));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case dmPackage.INDEX__INDEX_TYPE:
				return getIndexType();
			case dmPackage.INDEX__INDEX_COLUMN_ID_LIST:
				return getIndexColumnIdList();
			case dmPackage.INDEX__DELAY:
				return isDelay();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case dmPackage.INDEX__INDEX_TYPE:
				setIndexType((IndexType)newValue);
				return;
			case dmPackage.INDEX__INDEX_COLUMN_ID_LIST:
				setIndexColumnIdList((List<String>)newValue);
				return;
			case dmPackage.INDEX__DELAY:
				setDelay((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case dmPackage.INDEX__INDEX_TYPE:
				setIndexType(INDEX_TYPE_EDEFAULT);
				return;
			case dmPackage.INDEX__INDEX_COLUMN_ID_LIST:
				// Unset stores null, not an empty list, so after eUnset the getter returns null
				// and eIsSet returns false. This differs from a newly constructed index.
				setIndexColumnIdList((List<String>)null);
				return;
			case dmPackage.INDEX__DELAY:
				setDelay(DELAY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case dmPackage.INDEX__INDEX_TYPE:
				// Uses reference comparison, which is sound because enum constants are singletons.
				return indexType != INDEX_TYPE_EDEFAULT;
			case dmPackage.INDEX__INDEX_COLUMN_ID_LIST:
				// Only null counts as unset, so an empty list still counts as set.
				return indexColumnIdList != null;
			case dmPackage.INDEX__DELAY:
				return delay != DELAY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (indexType: ");
		result.append(indexType);
		result.append(", indexColumnIdList: ");
		result.append(indexColumnIdList);
		result.append(", delay: ");
		result.append(delay);
		result.append(')');
		return result.toString();
	}

} //IndexImpl
