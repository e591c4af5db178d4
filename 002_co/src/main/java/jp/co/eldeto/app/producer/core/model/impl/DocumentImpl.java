package jp.co.eldeto.app.producer.core.model.impl;

import jp.co.eldeto.app.producer.core.model.Document;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import org.eclipse.emf.ecore.EClass;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>Document</b></em>'.
 * @generated
 */
public class DocumentImpl extends ESerializableImpl implements Document {
	/**
	 * @generated
	 */
	protected DocumentImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.DOCUMENT;
	}
}
