/*
 * Revalidates .fc files with JSFileValidation when a related .js file is added, removed or
 * changed. checkSubTargetFile picks out .js files and deltaToJavaScriptFile treats the three delta
 * kinds alike. checkFcFilesByJavaScript asks the FCMap for the FC files linked to that script and
 * validates each one once per pass through the shared path map.
 */
package jp.co.eldeto.app.producer.ctr.fc.builders;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.ctr.fc.builders.validation.JSFileValidation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * JavaScriptファイルの変更を監視し、関係するFCの検証を行う。
 *
 */
@Deprecated
public class FCScriptValidator extends AbstractFCBuilder {
	
	public static final String MARKER_ID ="jp.co.eldeto.app.producer.ctr.fc.validation.FCScriptValidatorMarker";
	
	public FCScriptValidator() {
		super(new JSFileValidation());
	}
	
	@Override
	protected boolean checkSubTargetFile(IResourceDelta delta, Map<String, IFile> checkedFcFiles, IProgressMonitor monitor){
		IResource resource = delta.getResource();
		if(resource != null && resource instanceof IFile){
			// Only lower-case "js" matches, e.g. "a.js" but not "a.JS". Folders return true, so
			// their children are visited.
			if("js".equals(resource.getFileExtension())){
				return deltaToJavaScriptFile(delta, (IFile)resource, checkedFcFiles);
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
		return FCScriptValidator.class.getSimpleName();
	}
	
	
	/**
	 * Other delta kinds are ignored, and returning true always lets the walk go on into child
	 * resources.
	 */
	private boolean deltaToJavaScriptFile(IResourceDelta delta, IFile file, Map<String, IFile> checkedFcFiles) {
		switch (delta.getKind()) {
			case IResourceDelta.ADDED: {
				checkFcFilesByJavaScript(file, checkedFcFiles);
				break;
			}
			case IResourceDelta.REMOVED:{
				checkFcFilesByJavaScript(file, checkedFcFiles);
				break;
			}
			case IResourceDelta.CHANGED:{
				checkFcFilesByJavaScript(file, checkedFcFiles);
				break;
			}
			default:{
				//nothing..
			}
		}
		return true;
	}

	private void checkFcFilesByJavaScript(IFile file, Map<String, IFile> checkedFcFiles) {
		// Unlike the Java lookup, this one is given no progress monitor.
		List<IFile> fcFiles = getFCMap().getFCFilesFromJS(file.getProject(), file);
		for(IFile fc : fcFiles){
			validateFC(fc, checkedFcFiles);
		}
	}
}
