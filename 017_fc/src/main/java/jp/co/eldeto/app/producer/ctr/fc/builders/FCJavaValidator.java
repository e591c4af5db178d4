/*
 * Revalidates .fc files with JavaSourceValidation when a related .java file changes. During an
 * incremental walk, checkSubTargetFile picks out .java files and deltaToJavaFile treats added,
 * removed and changed deltas alike. checkFcFilesByJava then asks the FCMap for the FC files linked
 * to that Java file and validates each one through the shared path map.
 */
package jp.co.eldeto.app.producer.ctr.fc.builders;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.ctr.fc.builders.validation.JavaSourceValidation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Javaファイルの変更を監視し、関係するFCの検証を行う。
 *
 */
@Deprecated
public class FCJavaValidator extends AbstractFCBuilder {
	
	public static final String MARKER_ID ="jp.co.eldeto.app.producer.ctr.fc.validation.FCJavaValidatorMarker";
	
	public FCJavaValidator() {
		super(new JavaSourceValidation());
	}
	
	@Override
	protected boolean checkSubTargetFile(IResourceDelta delta, Map<String, IFile> checkedFcFiles, IProgressMonitor monitor){
		IResource resource = delta.getResource();
		// Folders and files of other types fall through to true, so the walk keeps descending. The
		// extension check is case-sensitive, so "A.JAVA" is skipped.
		if(resource != null && resource instanceof IFile){
			if("java".equals(resource.getFileExtension())){
				return deltaToJavaFile(delta, (IFile)resource, checkedFcFiles, monitor);
			}
		}
		return true;
	}
	
	@Override
	protected String getMarkerId() {
		return MARKER_ID;
	}
	
	@Override
	protected String getBuilderClassName() {
		return FCJavaValidator.class.getSimpleName();
	}
	
	
	/**
	 * A removed Java file still triggers a lookup, so the FC files the map links to it are
	 * revalidated. Other kinds are ignored, and returning true always continues the walk.
	 */
	private boolean deltaToJavaFile(IResourceDelta delta, IFile file, Map<String, IFile> checkedFcFiles, IProgressMonitor monitor) {
		switch (delta.getKind()) {
			case IResourceDelta.ADDED: {
				checkFcFilesByJava(file, checkedFcFiles, monitor);
				break;
			}
			case IResourceDelta.REMOVED:{
				checkFcFilesByJava(file, checkedFcFiles, monitor);
				break;
			}
			case IResourceDelta.CHANGED:{
				checkFcFilesByJava(file, checkedFcFiles, monitor);
				break;
			}
			default:{
				//nothing..
			}
		}
		return true;
	}

	private void checkFcFilesByJava(IFile file, Map<String, IFile> checkedFcFiles, IProgressMonitor monitor) {
		List<IFile> fcFiles = getFCMap().getFCFilesFromJava(file.getProject(), file, monitor);
		for(IFile fc : fcFiles){
			validateFC(fc, checkedFcFiles);
		}
	}
}
