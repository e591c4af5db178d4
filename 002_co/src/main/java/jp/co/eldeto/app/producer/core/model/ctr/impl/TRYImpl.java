/*
 * Gives the TRY control its own EMF class identity while inheriting all state and behaviour from
 * ControlImpl.
 */
package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;

import org.eclipse.emf.ecore.EClass;

public class TRYImpl extends ControlImpl implements TRY {
	
	protected TRYImpl() {
	    super();
	}
	
	@Override
	protected EClass eStaticClass() {
	    return CtrPackage.Literals.TRY;
	}

} // TRYImpl
