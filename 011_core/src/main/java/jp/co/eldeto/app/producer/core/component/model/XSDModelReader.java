/*
 * Reads XSD interface models. An ID is resolved either to the shared XSD folder under .settings or
 * to the "xsd-model" folder, and parsed models are cached. getModel(producerId, modelId) picks the
 * file by the common prefix rule and returns the cached XSDModel when InterfaceModelManager
 * confirms the cache and an entry exists. Otherwise it parses the file through XSDUtil and adds
 * the result to the cache. getModelFile applies the same prefix rule, so both entry points resolve
 * an ID to the same file.
 */
package jp.co.eldeto.app.producer.core.component.model;

import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;

/**
 * XSDモデルの読み込みクラスです。
 *
 */
public class XSDModelReader extends AbstractInterfaceModelReader {

	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.model.IInterfaceModelReader#getModel(org.eclipse.core.resources.IFile)
	 */
	@Override
	public Model getModel(final IFile modelFile) {
		// 引数チェック
		if(modelFile != null && modelFile.exists()) {
			// Parsing of the schema is delegated entirely to XSDUtil.
			return XSDUtil.createXSDFileToXSDModel(modelFile);
		}
		
		throw new InterfaceModelNotFoundException(modelFile);
	}
	
	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.model.AbstractInterfaceModelReader#getModel(java.lang.String, java.lang.String)
	 */
	@Override
	public Model getModel(final String producerId, final String modelId) {
		IFile modelFile = null;
		// IDs with the common prefix live in the shared folder; all other IDs use the inherited
		// lookup in the xsd-model folder.
		if(XSDUtil.hasCommonXsdFilePrefix(modelId)) {
			modelFile = this.getCommonXSDModelFile(producerId, modelId);
		} else {
			modelFile = super.getModelFile(producerId, modelId);
		}
		
		// The cache is keyed by producer ID, the "xsd" extension and the model ID.
		if(InterfaceModelManager.verifyXSDModelCacheFile(producerId, "xsd", modelId)) {
			final XSDModel xsdModel = XSDModelCacheManager.getCachedXSDModel(producerId, "xsd", modelId);
			// When the cache has no entry, execution falls through to a fresh parse.
			if(xsdModel != null) return xsdModel;
		}
		// The cast relies on XSDUtil producing an XSDModel; a missing file raises
		// InterfaceModelNotFoundException at this point.
		final XSDModel xsdModel = (XSDModel)this.getModel(modelFile);
		// The freshly parsed model is stored so the next call can be served from the cache.
		XSDModelCacheManager.addCache(xsdModel);
		return xsdModel;
	}
	
	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.model.AbstractInterfaceModelReader#getModelFile(java.lang.String, java.lang.String)
	 */
	@Override
	public IFile getModelFile(final String producerId, final String modelId) {
		// Mirrors the prefix rule in getModel(String, String), so a file returned here is the same
		// one that getModel would parse.
		if(XSDUtil.hasCommonXsdFilePrefix(modelId)) {
			return this.getCommonXSDModelFile(producerId, modelId);
		} else {
			return super.getModelFile(producerId, modelId);
		}
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.model.AbstractInterfaceModelReader#getModelFileExtension()
	 */
	@Override
	public String getModelFileExtension() {
		return "xsd";
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.model.AbstractInterfaceModelReader#getModelFolderId()
	 */
	@Override
	public String getModelFolderId() {
		return "xsd-model";
	}
	
	/**
	 * 共通XSDがIDをとして対応するファイルオブジェクトを返却します。
	 * 
	 * @param producerId アプリケーションプロデューサID
	 * @param modelId 共通XSDのID
	 * @return 共通XSDのファイルオブジェクト
	 */
	private IFile getCommonXSDModelFile(final String producerId, final String modelId) {
		final IProject currentProject = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		// This is the same folder that AbstractInterfaceModelReader.getModelId treats as the
		// common root, so the ID of such a file is computed relative to it.
		final IFolder commonXsdFolder = currentProject.getFolder(".settings/intra-mart/XSDModel/");
		// The whole ID, prefix included, maps to a path; for example "x.y" becomes "x/y.xsd" in
		// the shared folder.
		return commonXsdFolder.getFile(new Path(modelId.replaceAll("\\.", "/")) + "." + "xsd");
	}

}
