package jp.co.eldeto.app.producer.core.model.process.impl;

import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import org.eclipse.emf.ecore.EClass;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>CtrElement</b></em>'.
 * @generated
 */
public class CtrElementImpl extends AbstractElementImpl implements CtrElement {
	/**
	 * @generated
	 */
	protected CtrElementImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ProcessPackage.Literals.CTR_ELEMENT;
	}
}
