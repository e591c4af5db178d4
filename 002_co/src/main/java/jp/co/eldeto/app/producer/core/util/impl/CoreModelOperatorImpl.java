/*
 * Reads and writes the producer's EMF model files and project settings for an Eclipse project.
 * Platform models are gathered by walking the project's platform-model directory for ".pla" files
 * and loading each one through InterfaceModelManager. End-type models are read from and written to
 * one XML file under the project-scope settings location. The static load and save helpers each
 * build a fresh ResourceSet through getResource, do one load or save, and then unload the resource
 * in a finally block, so nothing stays cached between calls. Format patterns and FC exceptions are
 * handed to ApplicationProducerProjectManager, and data-source settings are parsed from project
 * properties read through PluginUtil.
 */
package jp.co.eldeto.app.producer.core.util.impl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.RequestControllerEndType;
import jp.co.eldeto.app.producer.core.model.SystemDataSource;
import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.ICoreModelOperator;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.PluginUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Has no fields; every call works only from its arguments, the workspace and the static helpers
 * below.
 */
public class CoreModelOperatorImpl implements ICoreModelOperator {

	/**
	 * Never returns null. The list is empty when the directory id resolves to nothing or the
	 * traversal throws a CoreException, and files whose model is not a PlatformModel are skipped
	 * without notice.
	 */
	public List<PlatformModel> readPlatformModel(IProject project) {
		List<PlatformModel> platformModels = new ArrayList<PlatformModel>();
		ApplicationProducerProjectInfoImpl impl = new ApplicationProducerProjectInfoImpl(project);
		IResource resource = impl.getApplicaitonProjectDirectoryByID("platform-model");
		// The try belongs to the if, so a null resource falls straight through to return the empty
		// list.
		if (resource != null) try {
			List<IFile> files = getPlatformFileList(resource);
			for (IFile file : files) {
				Model model = InterfaceModelManager.getModel(file);
				if (model instanceof PlatformModel) {
					platformModels.add((PlatformModel)model);
				}
			}
		} catch (CoreException e) {
			// The file list is built in full before the loop, so a traversal failure is logged and
			// the still-empty list is returned instead of the exception propagating.
			LogUtil.logError("jp.co.eldeto.app.producer.core", "PlatformModel一覧取得中にエラー... ", e);
		}
		return platformModels;
	}

	/**
	 * Visits the container and its descendants and keeps files whose extension is exactly "pla".
	 * The match is case-sensitive, so "x.PLA" is skipped, and a file with no extension gives null,
	 * which never equals "pla".
	 */
	private List<IFile> getPlatformFileList(IResource container) throws CoreException {
		final List<IFile> files = new ArrayList<IFile>();
		container.accept(new IResourceVisitor() {
			public boolean visit(IResource resource) throws CoreException {
				if ((resource instanceof IFile) &&
                    "pla".equals(resource.getFileExtension())) {
                    files.add((IFile) resource);
                }
				// Returning true tells the visitor to descend into child members, so .pla files in
				// nested folders are found too.
				return true;
			}
		});
		return files;
	}

	/**
	 * Creates the parent folder first so the save has a directory to write into. Any exception,
	 * including a ClassCastException when emfObject is not an EObject, is printed and reported as
	 * false.
	 */
	public boolean writePlatformObject(Object emfObject, IFile file) {
		try {
			// The raw location is the local file-system path, so the write goes through
			// java.io.File rather than the workspace API.
			File folder = file.getRawLocation().toFile().getParentFile();
			FileUtil.createFolderByPath(folder);
			saveEMFObject(file.getRawLocation().toFile(), (EObject)emfObject, "jp.co.melmelor.app.producer.core", jp.co.eldeto.app.producer.core.model.ModelPackage.eINSTANCE);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * @deprecated ApplicationProducerProjectManager#getFormatPatterns(project) にしてください.
	 */
	@Deprecated
	public List<FormatPattern> readFormatPattern(IProject project) {
		return ApplicationProducerProjectManager.getFormatPatterns(project);
	}

	@Deprecated
	public boolean writeFormatPattern(List<FormatPattern> models, IProject project) {
		// 使わない
		return false;
	}

	/** @deprecated Managerを通して再取得すること */
	@Deprecated
	public static void reloadProjectsFormatPatterns() {
    }

	/** @deprecated 使用しないでください.
     *              ApplicationProducerProjectManager.getFormatPattern(project, patternID) にしてください. */
	@Deprecated
	public FormatPattern getFormatPatternById(IProject project, String formatId) {
        return ApplicationProducerProjectManager.getFormatPattern(project, formatId);
	}

    /** @deprecated 許し難い！！ApplicationProducerProjectManager#getFormatPattern(IProject, String) を使ってください！！ */
    @Deprecated
    public FormatPattern getFormatPatternById(String formatId) {
        throw new UnsupportedOperationException("申し訳ない！！ApplicationProducerProjectManager#getFormatPattern(IProject, String) を使ってください！！");
    }

	/**
	 * For each project, the end-type file is looked up under the project-scope location. Projects
	 * without the file add nothing, and an IOException for one project is printed while the loop
	 * moves on to the next. Every root object in the file is expected to be a
	 * RequestControllerEndType.
	 */
	public List<RequestControllerEndType> readRequestControllerEndTypeModel(List<IProject> projects) {
		List<RequestControllerEndType> data = new ArrayList<RequestControllerEndType>();

		for (IProject project : projects) {
			IScopeContext scope = new ProjectScope(project);
			// This is the same relative path used by writeRequestControllerEndTypeModel, so the
			// two methods read and write one file.
			IPath endFile = scope.getLocation().append("intra-mart/endtype.xml");
			File file = endFile.toFile();
			if (file.exists()) try {
				List<EObject> objects = loadComponentList(file, "jp.co.melmelor.app.producer.core", jp.co.eldeto.app.producer.core.model.ModelPackage.eINSTANCE);
				for (EObject obj : objects) {
					data.add((RequestControllerEndType)obj);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return data;
	}

	/**
	 * Rewrites the whole end-type file from models. The folder and an empty file are created if
	 * missing, then all objects become roots of a fresh resource and are saved, which replaces the
	 * earlier contents. An empty list saves a file with no roots, and false is returned only on
	 * IOException.
	 */
	public boolean writeRequestControllerEndTypeModel(IProject project, List<RequestControllerEndType> models) {
		IScopeContext scope = new ProjectScope(project);
		IPath endFile = scope.getLocation().append("intra-mart/endtype.xml");

		File file = endFile.toFile();
		try {
			if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
			if (!file.exists()) file.createNewFile();

			List<EObject> data = new ArrayList<EObject>();
			for (RequestControllerEndType obj : models) {
				data.add(obj);
			}
			
			// Adding the models to a new resource's contents moves them out of any resource that
			// held them, because EMF containment is exclusive.
			saveEMFObjectList(file, data, "jp.co.melmelor.app.producer.core", ModelPackage.eINSTANCE);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

    /** @deprecated ApplicationProducerProjectManager.getFCExceptions(project) にしてください. */
	@Deprecated
	public List<FCException> readFCExceptionModel(IProject project) {
        return ApplicationProducerProjectManager.getFCExceptions(project);
	}

	/** @deprecated ApplicationProducerProjectManager.setFCExceptions(project) で保存してください. */
	@Deprecated
	public boolean writeFCExceptionModel(IProject project, List<FCException> models) {
        ApplicationProducerProjectManager.setFCExceptions(project, models);
        return true;
	}

	/**
	 * Loads the file and returns only its first root object. A file with no roots makes get(0)
	 * throw IndexOutOfBoundsException, and the resource is unloaded in finally whether or not the
	 * load succeeded.
	 */
	public static EObject loadComponent(File file, String packageName, Object instance) throws IOException {
		Resource resource = getResource(file, packageName, instance);
		try {
			resource.load(null);
			return resource.getContents().get(0);
		} finally {
			resource.unload();
		}
	}

	/**
	 * Saves one object as the single root, written in UTF8.
	 */
	public static void saveEMFObject(File file, EObject component, String packageName, Object instance) throws IOException {
		Resource resource = getResource(file, packageName, instance);
		try {
			resource.getContents().add(component);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(XMLResource.OPTION_ENCODING,"UTF8");
			// Asks the XML serializer to write xsi:schemaLocation entries for the packages that
			// are used.
			params.put(XMLResource.OPTION_SCHEMA_LOCATION,true);
			resource.save(params);
		} finally {
			// EMF's unload clears the contents and turns the unloaded objects into proxies, so the
			// component no longer belongs to this resource afterwards.
			resource.unload();
		}
	}

	/**
	 * Returns all root objects in document order, or an empty list for a resource with no roots.
	 * They are copied into a separate list before unload clears the resource contents.
	 */
	public static List<EObject> loadComponentList(File file, String packageName, Object instance) throws IOException {
		List<EObject> data = new ArrayList<EObject>();

		Resource resource = getResource(file, packageName, instance);
		try {
			resource.load(null);
			Iterator<EObject> iterator = resource.getContents().iterator();
			while( iterator.hasNext() ) {
				EObject content = iterator.next();
				data.add(content);
			}
		} finally {
			resource.unload();
		}
		return data;
	}

	/**
	 * Works like saveEMFObject, but every component becomes its own root, in list order.
	 */
	public static void saveEMFObjectList(File file, List<EObject> components, String packageName, Object instance) throws IOException {
		Resource resource = getResource(file, packageName, instance);
		try {
			for (EObject object : components) {
				resource.getContents().add(object);
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(XMLResource.OPTION_ENCODING,"UTF8");
			params.put(XMLResource.OPTION_SCHEMA_LOCATION,true);
			resource.save(params);
		} finally {
			resource.unload();
		}
	}

	/**
	 * Each call builds a new ResourceSet that maps the given namespace key to the package
	 * instance, so the parser can resolve elements of that namespace. createResource picks a
	 * factory from the global registry by the URI's extension.
	 */
	private static Resource getResource(File file, String packageName, Object instance) {
		URI uri = URI.createFileURI(file.getAbsolutePath());
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getPackageRegistry().put(packageName, instance);
		return resourceSet.createResource(uri);
	}

	/**
	 * A true result only reports that the file existed when the method was called.
	 */
	public boolean removeEMFObject(File delFile) {
		if (delFile.exists()) {
			delFile.delete();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Defaults to true. Only the exact string "false" turns the setting off; null, empty, "true"
	 * or any other value such as "FALSE" gives true. The property key is used as spelled.
	 */
	public boolean isLoginDataSourceGroupSetting(IResource project) {
		String strLoginDataSourceSetting =
			 	PluginUtil.getProperty(project, "loginDataSouceSetting");
		if (strLoginDataSourceSetting == null) return true;
		if ("".equals(strLoginDataSourceSetting)) return true;
		if ("false".equals(strLoginDataSourceSetting)) return false;
		if ("true".equals(strLoginDataSourceSetting)) return true;
		return true;
	}

	/**
	 * Uses the opposite default from the login setting: only the exact string "true" gives true.
	 */
	public boolean isSystemDataSourceGroupSetting(IResource project) {
		String strSystemDataSourceSetting =
				PluginUtil.getProperty(project, "systemDataSourceSetting");
		if (strSystemDataSourceSetting == null) return false;
		if ("".equals(strSystemDataSourceSetting)) return false;
		if ("false".equals(strSystemDataSourceSetting)) return false;
		if ("true".equals(strSystemDataSourceSetting)) return true;
		return false;
	}

	/**
	 * Reads a count and then three properties per entry. For example, a length of "2" reads
	 * "systemDataSourceList,0,label", "systemDataSourceList,0,id" and
	 * "systemDataSourceList,0,connectId", then the same three keys with 1. A missing or empty
	 * length gives an empty list.
	 */
	public List<SystemDataSource> getSystemDataSourceList(IProject project) {
		List<SystemDataSource> allList = new ArrayList<SystemDataSource>();
		if (PluginUtil.getProperty(project,
				"systemDataSource.length") == null) return allList;
		if ("".equals(PluginUtil.getProperty(project,
				"systemDataSource.length"))) return allList;
		
		// A non-numeric length such as "two" throws NumberFormatException out of the method.
		int systemDataSourceSize = Integer.parseInt(PluginUtil.getProperty(project,
				"systemDataSource.length"));
		for (int i = 0; i < systemDataSourceSize; i++) {
			SystemDataSource model = ModelFactory.eINSTANCE.createSystemDataSource();
			model.setLabel(PluginUtil.getProperty(project,
					"systemDataSourceList" + "," +
					Integer.toString(i) + "," + "label"));
			model.setDataSourceId(PluginUtil.getProperty(project,
					"systemDataSourceList" + "," +
					Integer.toString(i) + "," + "id"));
			model.setConnectId(PluginUtil.getProperty(project,
					"systemDataSourceList" + "," +
					Integer.toString(i) + "," + "connectId"));
			allList.add(model);
		}
		return allList;
	}

}
