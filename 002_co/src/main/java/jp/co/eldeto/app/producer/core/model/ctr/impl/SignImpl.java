package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import org.eclipse.emf.ecore.EClass;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>Sign</b></em>'.
 * @generated
 */
public class SignImpl extends BizProcessControllerElementImpl implements Sign {
	/**
	 * @generated
	 */
	protected SignImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.SIGN;
	}
}
