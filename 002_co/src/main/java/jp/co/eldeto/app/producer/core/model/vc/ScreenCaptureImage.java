package jp.co.eldeto.app.producer.core.model.vc;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Screen Capture Image</b></em>'.
 */
public interface ScreenCaptureImage extends EObject, Serializable {

	/**
	 * Returns the value of the '<em><b>Image Name</b></em>' attribute.
	 */
	String getImageName();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.ScreenCaptureImage#getImageName
	 * <em>Image Name</em>}' attribute.
	 * @param imageName the new value of the '<em>Image Name</em>' attribute.
	 * @see #getImageName()
	 */
	void setImageName(String imageName);

	/**
	 * Returns the value of the '<em><b>Image Remark</b></em>' attribute.
	 */
	String getImageRemark();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.ScreenCaptureImage#getImageRemark
	 * <em>Image Remark</em>}' attribute.
	 * @param imageRemark the new value of the '<em>Image Remark</em>' attribute.
	 * @see #getImageRemark()
	 */
	void setImageRemark(String imageRemark);

	/**
	 * Returns the value of the '<em><b>Image File Path</b></em>' attribute.
	 */
	String getImageFilePath();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.ScreenCaptureImage#getImageFilePath
	 * <em>Image File Path</em>}' attribute.
	 * @param imageFilePath the new value of the '<em>Image File Path</em>' attribute.
	 * @see #getImageFilePath()
	 */
	void setImageFilePath(String imageFilePath);

}
