/*
 * Holds an annotation's text in a serializable model built on the observable base class; the text
 * starts null.
 */
package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * アノテーションのオプション情報です。
 */
public class AnnotationInfoOptionModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;
	/** アノテーション */
	private String annotationText;


	/**
	 * コンストラクタです。
	 */
	public AnnotationInfoOptionModel() {
		super();
	}


	/**
	 * @return annotationText
	 */
	public String getAnnotationText() {
		return annotationText;
	}

	/**
	 * @param annotationText セットする annotationText
	 */
	public void setAnnotationText(String annotationText) {
		// Stores the text without calling support.firePropertyChange, so no change event is
		// published for this property.
		this.annotationText = annotationText;
	}




}
