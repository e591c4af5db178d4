package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;
import org.eclipse.emf.ecore.EClass;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>StarterElement</b></em>'.
 * @generated
 */
public class StarterElementImpl extends BizProcessControllerElementImpl implements StarterElement {
	/**
	 * @generated
	 */
	protected StarterElementImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.STARTER_ELEMENT;
	}
}
