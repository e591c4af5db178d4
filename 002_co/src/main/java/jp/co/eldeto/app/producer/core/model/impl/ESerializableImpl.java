package jp.co.eldeto.app.producer.core.model.impl;

import java.io.Serializable;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>ESerializable</b></em>'.
 * @generated
 */
public class ESerializableImpl extends EObjectImpl implements Serializable {
	/**
	 * @generated
	 */
	protected ESerializableImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.ESERIALIZABLE;
	}
}
