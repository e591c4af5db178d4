package jp.co.eldeto.app.producer.core.model.process.impl;

import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import org.eclipse.emf.ecore.EClass;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>EndElement</b></em>'.
 * @generated
 */
public class EndElementImpl extends AbstractElementImpl implements EndElement {
	/**
	 * @generated
	 */
	protected EndElementImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ProcessPackage.Literals.END_ELEMENT;
	}
}
