/*
 * Holds one captured screen image as an EMF model object with three string attributes: a local
 * file path, a name and a remark, each null until set. Typed setters assign the value and send a
 * SET notification to attached adapters. The reflective eGet, eSet, eUnset and eIsSet map this
 * class's three feature IDs onto those accessors and pass any other ID to ESerializableImpl. Only
 * the path string is held, so nothing here reads or checks the file.
 */
package jp.co.eldeto.app.producer.core.model.vc.impl;

import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;
import jp.co.eldeto.app.producer.core.model.vc.ScreenCaptureImage;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * 画面キャプチャ画像モデルの実装です。
 */
public class ScreenCaptureImageImpl extends ESerializableImpl implements ScreenCaptureImage {
	/**
	 * 画像ファイルのローカルパスを管理するフィールド
	 */
	protected String imageFilePath = IMAGE_FILE_PATH_EDEFAULT;

	/**
	 * @see #getImageFilePath()
	 */
	protected static final String IMAGE_FILE_PATH_EDEFAULT = null;

	/**
	 * 画像名を管理するフィールド
	 */
	protected String imageName = IMAGE_NAME_EDEFAULT;

	/**
	 * @see #getImageName()
	 */
	protected static final String IMAGE_NAME_EDEFAULT = null;

	/**
	 * 画像備考を管理するフィールド
	 */
	protected String imageRemark = IMAGE_REMARK_EDEFAULT;

	/**
	 * @see #getImageRemark()
	 */
	protected static final String IMAGE_REMARK_EDEFAULT = null;

	/**
	 * コンストラクタです。
	 */
	protected ScreenCaptureImageImpl() {
		// Protected, so only this package and subclasses can call new on it directly.
		super();
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	@Override
	protected EClass eStaticClass() {
		// The feature IDs in the switches below are the VcPackage constants for the class returned
		// here.
		return VcPackage.Literals.SCREEN_CAPTURE_IMAGE;
	}

	/**
	 * 画像名を取得します。
	 */
	public String getImageName() {
		return imageName;
	}

	/**
	 * 画像名を設定します。
	 */
	public void setImageName(String newImageName) {
		// The old value is kept so listeners see what was replaced; nothing compares old and new,
		// so repeating the same name still notifies.
		String oldImageName = imageName;
		imageName = newImageName;
		// The notification is built only when an adapter listens.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.SCREEN_CAPTURE_IMAGE__IMAGE_NAME, oldImageName, imageName));
	}

	/**
	 * 画像備考を取得します。
	 */
	public String getImageRemark() {
		return imageRemark;
	}

	/**
	 * 画像備考を設定します。
	 */
	public void setImageRemark(String newImageRemark) {
		String oldImageRemark = imageRemark;
		imageRemark = newImageRemark;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.SCREEN_CAPTURE_IMAGE__IMAGE_REMARK, oldImageRemark, imageRemark));
	}

	/**
	 * 画像ファイルのローカルパスを取得します。
	 */
	public String getImageFilePath() {
		return imageFilePath;
	}

	/**
	 * 画像ファイルのローカルパスを設定します。
	 */
	public void setImageFilePath(String newImageFilePath) {
		String oldImageFilePath = imageFilePath;
		imageFilePath = newImageFilePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.SCREEN_CAPTURE_IMAGE__IMAGE_FILE_PATH, oldImageFilePath, imageFilePath));
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(int, boolean, boolean)
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// resolve and coreType have no effect on these plain string features.
		switch (featureID) {
		case VcPackage.SCREEN_CAPTURE_IMAGE__IMAGE_FILE_PATH:
			return getImageFilePath();
		case VcPackage.SCREEN_CAPTURE_IMAGE__IMAGE_NAME:
			return getImageName();
		case VcPackage.SCREEN_CAPTURE_IMAGE__IMAGE_REMARK:
			return getImageRemark();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(int, java.lang.Object)
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case VcPackage.SCREEN_CAPTURE_IMAGE__IMAGE_FILE_PATH:
			// Each value is cast to String, so a value of another type throws ClassCastException,
			// while null is accepted.
			setImageFilePath((String)newValue);
			return;
		case VcPackage.SCREEN_CAPTURE_IMAGE__IMAGE_NAME:
			setImageName((String)newValue);
			return;
		case VcPackage.SCREEN_CAPTURE_IMAGE__IMAGE_REMARK:
			setImageRemark((String)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(int)
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case VcPackage.SCREEN_CAPTURE_IMAGE__IMAGE_FILE_PATH:
			// Unsetting goes through the setter with the null default, so listeners receive a SET
			// to null rather than an UNSET notification.
			setImageFilePath(IMAGE_FILE_PATH_EDEFAULT);
			return;
		case VcPackage.SCREEN_CAPTURE_IMAGE__IMAGE_NAME:
			setImageName(IMAGE_NAME_EDEFAULT);
			return;
		case VcPackage.SCREEN_CAPTURE_IMAGE__IMAGE_REMARK:
			setImageRemark(IMAGE_REMARK_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(int)
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case VcPackage.SCREEN_CAPTURE_IMAGE__IMAGE_FILE_PATH:
			// With null defaults each case is a null check, so an empty string still counts as
			// set.
			return IMAGE_FILE_PATH_EDEFAULT == null ? imageFilePath != null : !IMAGE_FILE_PATH_EDEFAULT.equals(imageFilePath);
		case VcPackage.SCREEN_CAPTURE_IMAGE__IMAGE_NAME:
			return IMAGE_NAME_EDEFAULT == null ? imageName != null : !IMAGE_NAME_EDEFAULT.equals(imageName);
		case VcPackage.SCREEN_CAPTURE_IMAGE__IMAGE_REMARK:
			return IMAGE_REMARK_EDEFAULT == null ? imageRemark != null : !IMAGE_REMARK_EDEFAULT.equals(imageRemark);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#toString()
	 */
	@Override
	public String toString() {
		// A proxy prints only the superclass text, without its fields.
		if (eIsProxy()) return super.toString();

		// Appends the three strings after the superclass text, e.g. " (imageFilePath: null,
		// imageName: top, imageRemark: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (imageFilePath: ");
		result.append(imageFilePath);
		result.append(", imageName: ");
		result.append(imageName);
		result.append(", imageRemark: ");
		result.append(imageRemark);
		result.append(')');
		return result.toString();
	}

}
