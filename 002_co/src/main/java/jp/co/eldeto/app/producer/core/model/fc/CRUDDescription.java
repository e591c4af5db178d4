/*
 * Model object whose only feature is a list of Table entries, each naming a database table.
 */
package jp.co.eldeto.app.producer.core.model.fc;

import java.io.Serializable;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CRUDDescription extends EObject, Serializable {
	EList<Table> getTables();
}
