/*
 * Reads platform models, stored as EMF resources with the "pla" extension in the folder whose ID
 * is "platform-model". getModel checks that the file exists and loads it into a new ResourceSet.
 * It walks the loaded contents and returns the first Model it finds, after setting that model's
 * producer ID, file extension and path-derived ID.
 */
package jp.co.eldeto.app.producer.core.component.model;

import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * プラットフォームモデルの読み込みクラスです。
 */
public class PlatformModelReader extends AbstractInterfaceModelReader {

	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.model.IInterfaceModelReader#getModel(org.eclipse.core.resources.IFile)
	 */
	@Override
	public Model getModel(final IFile modelFile) {
		// 引数チェック
		if(modelFile != null && modelFile.exists()) return this.getEMFDefinedModel(modelFile);
		
		// Reached when the file is null or does not exist in the workspace.
		throw new InterfaceModelNotFoundException(modelFile);
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.model.AbstractInterfaceModelReader#getModelFileExtension()
	 */
	@Override
	public String getModelFileExtension() {
		return "pla";
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.model.AbstractInterfaceModelReader#getModelFolderId()
	 */
	@Override
	public String getModelFolderId() {
		return "platform-model";
	}
	
	/**
	 * Eclipse EMF で定義しているモデルファイルを読み込みます。
	 * 
	 * @param modelFile インターフェースモデルファイル
	 * 
	 * @return モデル
	 */
	private Model getEMFDefinedModel(final IFile modelFile) {
		// 引数チェック
		if(modelFile == null || !modelFile.exists()) throw new InterfaceModelNotFoundException(modelFile);
		
		// ResourceSet オブジェクトの生成
		final ResourceSet resourceSet = new ResourceSetImpl();
		// Registers ModelPackage under its namespace URI on this resource set, so the file's root
		// elements resolve to the model's classes.
		resourceSet.getPackageRegistry().put(ModelPackage.eINSTANCE.getNsURI(), ModelPackage.eINSTANCE);
		// Builds a platform resource URI from the workspace full path; the true argument asks EMF
		// to encode the path.
		final URI uri = URI.createPlatformResourceURI(modelFile.getFullPath().toString(), true);
		
		// The true argument makes EMF load the resource on demand, and EMF raises a runtime
		// exception if the load fails.
		final Resource resource = resourceSet.getResource(uri, true);
		
		// getAllContents walks the whole containment tree in pre-order, so the first Model reached
		// is the one returned.
		for (final TreeIterator<EObject> all = resource.getAllContents(); all.hasNext();) {
			final EObject next = all.next();
			
			if(next instanceof Model) {
				final Model platformModel = (Model)next;
				// These three values are set on the loaded object on each read, taken from the
				// file's project, its extension and its location.
				platformModel.setProducerId(ApplicationProducerProjectManager.getProducerId(modelFile.getProject()));
				platformModel.setFileExtension(modelFile.getFileExtension());
				// Uses the inherited path-to-ID mapping; for example "a/b/c.pla" under the
				// platform-model folder gives "a.b.c".
				platformModel.setId(super.getModelId(modelFile));
				
				return (Model)next;
			}
		}
		
		// The resource loaded but contains no Model instance.
		throw new InterfaceModelNotFoundException(modelFile);
	}

}
