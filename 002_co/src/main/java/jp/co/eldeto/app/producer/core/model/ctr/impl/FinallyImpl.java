package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.Finally;
import org.eclipse.emf.ecore.EClass;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>Finally</b></em>'.
 * @generated
 */
public class FinallyImpl extends ControlImpl implements Finally {
	/**
	 * @generated
	 */
	protected FinallyImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.FINALLY;
	}
}
