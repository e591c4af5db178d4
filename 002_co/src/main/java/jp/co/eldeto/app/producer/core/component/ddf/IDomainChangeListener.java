/*
 * Callback contract for a domain change, receiving an int change kind, the IDomain and a
 * RefEObjectFile; implementations may throw CoreException.
 */
package jp.co.eldeto.app.producer.core.component.ddf;

import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.core.runtime.CoreException;

public interface IDomainChangeListener
{
	void notifyDomainChanged(int changeKindType, IDomain domain, RefEObjectFile refEObjectFile) throws CoreException;
}
