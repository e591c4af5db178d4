package jp.co.eldeto.app.producer.core.model.process.impl;

import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.core.model.process.StartElement;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Start Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class StartElementImpl extends AbstractElementImpl implements StartElement {
	protected StartElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProcessPackage.Literals.START_ELEMENT;
	}

} //StartElementImpl
