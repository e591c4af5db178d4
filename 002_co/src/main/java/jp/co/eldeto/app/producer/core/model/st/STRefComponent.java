package jp.co.eldeto.app.producer.core.model.st;

import jp.co.eldeto.app.producer.core.model.RefComponent;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>ST Ref Component</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getSTRefComponent()
 * @generated
 */
public interface STRefComponent extends RefComponent {
} // STRefComponent
