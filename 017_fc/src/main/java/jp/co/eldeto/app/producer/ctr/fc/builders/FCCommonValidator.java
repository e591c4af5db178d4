/*
 * Runs FCExceptionValidation and then CRUDValidation on .fc files under its own marker id. Because
 * checkSubTargetFile always returns true, other resources only let the walk descend and never
 * trigger revalidation.
 */
package jp.co.eldeto.app.producer.ctr.fc.builders;

import java.util.Map;

import jp.co.eldeto.app.producer.ctr.fc.builders.validation.CRUDValidation;
import jp.co.eldeto.app.producer.ctr.fc.builders.validation.FCExceptionValidation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * FCファイルに対し、例外およびCRUDの共通検証を行う。
 *
 */
public class FCCommonValidator extends AbstractFCBuilder {
	
	/**
	 * A separate id per builder lets each builder delete its own markers without touching those of
	 * the others.
	 */
	public static final String MARKER_ID ="jp.co.eldeto.app.producer.ctr.fc.validation.FCCommonValidatorMarker";
	
	public FCCommonValidator() {
		super(new FCExceptionValidation(), new CRUDValidation());
	}
	
	@Override
	protected boolean checkSubTargetFile(IResourceDelta delta, Map<String, IFile> checkedFcFiles, IProgressMonitor monitor){
		return true;
	}
	
	@Override
	protected String getMarkerId() {
		return MARKER_ID;
	}
	
	@Override
	protected String getBuilderClassName() {
		return FCCommonValidator.class.getSimpleName();
	}
}
