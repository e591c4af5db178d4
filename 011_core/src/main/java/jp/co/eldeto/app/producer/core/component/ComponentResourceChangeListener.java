/*
 * Listens to workspace resource changes and prints the kind of the top delta to standard output.
 * For the move cases it also walks the delta tree with itself as visitor. The visit method returns
 * true, so every child delta is reached, but nothing is done with them. No resource is read or
 * modified.
 */
package jp.co.eldeto.app.producer.core.component;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;

public class ComponentResourceChangeListener implements IResourceChangeListener, IResourceDeltaVisitor{
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void resourceChanged(IResourceChangeEvent event) {

		// イベント種類を出力するのみで、リソースに対する処理は行わない
		IResourceDelta delta = null;
		IResource resource = null;
		// getDelta returns null for events without a delta, such as PRE_CLOSE and PRE_DELETE, so
		// this listener must only receive event types that carry one.
		delta = event.getDelta();
		int kind = delta.getKind();
		
		resource = delta.getResource();
		
		switch(kind){
		case IResourceDelta.ADDED:
			System.out.println("IResourceDelta.ADDED");
			if(resource instanceof IFile){
			}
			break;
		case IResourceDelta.REMOVED:
			System.out.println("IResourceDelta.REMOVED");
			if(resource instanceof IFile){
			}
			break;
			
		case IResourceDelta.MOVED_FROM:
			System.out.println("IResourceDelta.MOVED_FROM");
			try {
				// Errors from the walk are printed and otherwise ignored, so the listener returns
				// normally.
				delta.accept(this);
			} catch (CoreException e) {
				e.printStackTrace();
			}
			break;
			
		case IResourceDelta.MOVED_TO:
			System.out.println("IResourceDelta.MOVED_TO");
			try {
				delta.accept(this);
			} catch (CoreException e) {
				e.printStackTrace();
			}
			break;
			
		case IResourceDelta.COPIED_FROM:
			System.out.println("IResourceDelta.COPIED_FROM");
			break;
			
		case IResourceDelta.REPLACED:
			System.out.println("IResourceDelta.REPLACED");
			break;
		
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean visit(IResourceDelta delta) throws CoreException {
		// 子デルタもすべて訪問する
		return true;
	}
}
