/*
 * Model class for the Josn Service classifier: it adds no features, takes all state and behaviour
 * from ServiceArchitectureImpl, and differs only in the metaclass it reports.
 */
package jp.co.eldeto.app.producer.core.model.process.impl;

import jp.co.eldeto.app.producer.core.model.process.JosnService;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Josn Service</b></em>'.
 */
public class JosnServiceImpl extends ServiceArchitectureImpl implements JosnService {
	protected JosnServiceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProcessPackage.Literals.JOSN_SERVICE;
	}

} //JosnServiceImpl
