package jp.co.eldeto.app.producer.core.model.vc;

import jp.co.eldeto.app.producer.core.model.Document;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>View Component Document</b></em>'.
 */
public interface ViewComponentDocument extends Document {

	/**
	 * Returns the value of the '<em><b>Event Details</b></em>' containment reference list. The list contents are of
	 * type {@link jp.co.eldeto.app.producer.core.model.vc.EventDetail}.
	 */
	EList<EventDetail> getEventDetails();

	/**
	 * Returns the value of the '<em><b>Screen Capture Images</b></em>' containment reference list. The list contents
	 * are of type {@link jp.co.eldeto.app.producer.core.model.vc.ScreenCaptureImage}.
	 */
	EList<ScreenCaptureImage> getScreenCaptureImages();

}
