package jp.co.eldeto.app.producer.core.model.vc.impl;

import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;
import jp.co.eldeto.app.producer.core.model.vc.DependencyViewContent;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.DependencyViewContentImpl#getContentPath <em>Content Path</em>}</li>
 * </ul>
 *
 */
public class DependencyViewContentImpl extends ESerializableImpl implements DependencyViewContent {
	/**
	 * The default value of the '{@link #getContentPath() <em>Content Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContentPath()
	 * @generated
	 * @ordered
	 */
	protected static final String CONTENT_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getContentPath() <em>Content Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContentPath()
	 * @generated
	 * @ordered
	 */
	protected String contentPath = CONTENT_PATH_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DependencyViewContentImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return VcPackage.Literals.DEPENDENCY_VIEW_CONTENT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getContentPath() {
		return contentPath;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setContentPath(String newContentPath) {
		String oldContentPath = contentPath;
		contentPath = newContentPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.DEPENDENCY_VIEW_CONTENT__CONTENT_PATH, oldContentPath, contentPath));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case VcPackage.DEPENDENCY_VIEW_CONTENT__CONTENT_PATH:
				return getContentPath();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case VcPackage.DEPENDENCY_VIEW_CONTENT__CONTENT_PATH:
				setContentPath((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case VcPackage.DEPENDENCY_VIEW_CONTENT__CONTENT_PATH:
				setContentPath(CONTENT_PATH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case VcPackage.DEPENDENCY_VIEW_CONTENT__CONTENT_PATH:
				return CONTENT_PATH_EDEFAULT == null ? contentPath != null : !CONTENT_PATH_EDEFAULT.equals(contentPath);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (contentPath: ");
		result.append(contentPath);
		result.append(')');
		return result.toString();
	}
	
	/**
	 * equalsをオーバライド
	 */
	@Override
	 public boolean equals(Object obj) {
		// 自分自身なら true を返す
		if(this == obj) return true;
		if(contentPath == null) return false;

		// 同じコンテンツパスのものがあれば true を返し、
		// なければ false を返す
		boolean result = (contentPath == null) ? false :
			(obj instanceof DependencyViewContent) ?
				contentPath.equals(((DependencyViewContent) obj).getContentPath()) : false;
		return result;
	}

	/**
	 * hashCodeをオーバライド
	 */
	@Override
	public int hashCode() {
		return (contentPath == null) ? super.hashCode() : contentPath.hashCode();
	}
} //DependencyViewContentImpl
