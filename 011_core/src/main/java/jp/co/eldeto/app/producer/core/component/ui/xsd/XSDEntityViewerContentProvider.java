/*
 * Supplies the content of a JFace viewer that shows XSD models by project, in one of two modes
 * chosen by isTreeViewerType. In tree mode, a project lists the entries of its common model folder
 * followed by those of its "xsd" model folder. A folder lists its subfolders and .xsd files, and a
 * file lists the element declarations of its first complex type plus that type's base type.
 * Declarations and complex types then list their own child declarations. In list mode, a project
 * instead yields a flat, name-sorted list of every .xsd file under its common model subfolder and
 * its xsd-model folder. hasChildren answers true for projects and files without opening them, and
 * getParent is always null.
 */
package jp.co.eldeto.app.producer.core.component.ui.xsd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class XSDEntityViewerContentProvider implements IStructuredContentProvider, ITreeContentProvider {

	/** IM共通モデルの親フォルダ */
	private static final String ELDETO_COMMON_FOLDER = ".settings/intra-mart/XSDModel/jp/co/eldeto/product/eb";
	
	/** デフォルトのXSDフォルダ */
	private static final String ELDETO_COMMON_XSD_MODEL_FOLDER  = ".settings/intra-mart/XSDModel/jp/co/eldeto/product/eb/model";

	/** ツリー構造の場合は、True */
	private boolean isTreeViewerType = Boolean.TRUE;

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object[] getElements(Object inputElement) {
		// A List input is taken to hold the root projects, and its items are returned as the
		// top-level elements; any other input is expanded as a parent.
		if (inputElement instanceof List) {
			List<IProject> projects = (List<IProject>) inputElement;
			return projects.toArray();
		}
		else {
			return getChildren(inputElement);
		}
	}
	

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void dispose() {
		
	}
	

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		
	}
	

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof IProject) {
			IProject project = (IProject)parentElement;
			// ツリー表示の場合
			if (isTreeViewerType) {
				// The common folder's entries are inserted at index 0 so they appear above the
				// project's own models; a folder whose members() call fails adds nothing and the
				// error is logged.
				IFolder xsdModelFolder = InterfaceModelManager.getModelFolder(project, "xsd");
				List<Object> targetResource = getMembers(xsdModelFolder);
				
				IFolder melmeLorFolder = project.getFolder(ELDETO_COMMON_FOLDER);
				targetResource.addAll(0, getMembers(melmeLorFolder));
					
				return targetResource.toArray(); 
			}
			// lineview表示の場合(従来どおりの処理)
			else {
				final List<IFile> findXSDFiles = new ArrayList<IFile>();
				try {

					// The common folder is visited only if it exists, but the xsd-model folder is
					// always visited. A CoreException from either one stops the collection, yet
					// the files found so far are still sorted and returned.
					IFolder commonXsdFolder = project.getFolder(ELDETO_COMMON_XSD_MODEL_FOLDER);

					if (commonXsdFolder.exists()) {
						commonXsdFolder.accept(new IResourceProxyVisitor() {
							public boolean visit(IResourceProxy proxy) throws CoreException {
								return findXSDFile(findXSDFiles, proxy);
							}
						}, IResource.NONE);
					}
	
					IFolder xsdFolder = ApplicationProducerProjectManager.getApplicaitonProjectFolderByID(project, "xsd-model");

					xsdFolder.accept(new IResourceProxyVisitor() {
						public boolean visit(IResourceProxy proxy) throws CoreException {
							return findXSDFile(findXSDFiles, proxy);
						}
					}, IResource.NONE);
					
				} catch (CoreException e) {
					Activator.getDefault().getLog().log(e.getStatus());
				}

				// The files are ordered by plain String.compareTo on their names, which is
				// case-sensitive: "Customer.xsd" comes before "Order.xsd", and every uppercase
				// initial sorts before any lowercase one.
				Collections.sort(findXSDFiles, new Comparator() {
					private static final int DESC = -1;
					private int sort = DESC;
					@Override
					public int compare(Object o1, Object o2) {

						if (o1 instanceof IFile && o2 instanceof IFile) {
							IFile o1File = (IFile)o1;
							IFile o2File = (IFile)o2;
							return o1File.getName().compareTo(o2File.getName());
						}
						return sort;
					}
				});
				
				return findXSDFiles.toArray();	
			}
		}
		// フォルダの場合
		else if (parentElement instanceof IFolder) {
			IFolder folder = (IFolder)parentElement;
			// Folder children use the same filtering as tree mode, so nested folders show only
			// subfolders and .xsd files.
			return getMembers(folder).toArray();				
		}
		// XSDファイルの時は最上位の要素だけ取ってくる
		else if (parentElement instanceof IFile) {
			IFile xsdModelFile = (IFile)parentElement;
			// The file is loaded as a model and only its first complex type is shown. That type's
			// base type is appended as one more node unless it is null or named "anyType", so an
			// extended parent type appears as an expandable XSDComplexTypeDefinition.
			XSDModel xsdModel = (XSDModel)InterfaceModelManager.getModel(xsdModelFile);
			
			XSDComplexTypeDefinition complexTypeDefinition = XSDUtil.getFirstComplexType(xsdModel.getXSDResourceImpl().getSchema());
			List elementDeclarations = XSDUtil.getChildElementDeclarations(complexTypeDefinition);
			XSDTypeDefinition extensionXSDTypeDefinition = complexTypeDefinition.getBaseType();	
			if (extensionXSDTypeDefinition != null && !"anyType".equals(extensionXSDTypeDefinition.getName())) {
				elementDeclarations.add(extensionXSDTypeDefinition);	// 親クラスも追加
			}
			return elementDeclarations.toArray();
		}
		// 最上位要素の場合次の要素を取得する
		else if (parentElement instanceof XSDElementDeclaration) {
			XSDElementDeclaration elementDeclaration = (XSDElementDeclaration)parentElement;
			// Only a declaration typed by a complex type can be expanded; declarations with simple
			// types are leaves.
			XSDTypeDefinition typeDefinition = elementDeclaration.getTypeDefinition();
			// ComplexType の場合
			if (typeDefinition instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)typeDefinition;
				return XSDUtil.getChildElementDeclarations(complexType).toArray();
			}
			// ComplextType 以外は空
			else {
				return new Object[0];
			}
		}
		// ComplextTypeの場合子要素を探す
		else if (parentElement instanceof XSDComplexTypeDefinition) {
			// This is the case for the base-type node added under a file: it expands to that
			// type's own child declarations.
			XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition)parentElement;
			List<XSDElementDeclaration> elements = XSDUtil.getChildElementDeclarations(complexTypeDefinition);
			
			return elements.toArray();
		}
		else {
			return new Object[0];
		}
			
	}
	
	/**
	 * 必須ファイルリソース探索ビジター
	 * @param findXSDFiles
	 * @param proxy
	 * @return
	 */
	private boolean findXSDFile(List<IFile> findXSDFiles, IResourceProxy proxy) {
		
		// The extension check is case-sensitive, so a file named X.XSD is not collected. Returning
		// true lets the proxy walk descend into every subfolder.
		IResource resource = proxy.requestResource();
		
		if (IResource.FILE == resource.getType() && "xsd".equals(resource.getFileExtension())) {
			findXSDFiles.add((IFile)resource);
		} 
		
		return Boolean.TRUE;
	}


	/**
	 * 親ノード取得 ツリーObjectの為、読み込み不要の為 nullを返す
	 * 
	 * {@inheritDoc}
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 * @return 常に null
	 */
	@Override
	public Object getParent(Object element) {
		return null;
	}
	

	/**
	 * Implementation of the <code>ITreeContentProvider</code>
	 * 
	 * {@inheritDoc}
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	@Override
	public boolean hasChildren(Object element) {
		// Projects and files report children without loading anything, so a file with no
		// declarations still shows an expand arrow. A folder, by contrast, is listed again on
		// every call.
		if (element instanceof IProject) {
			return Boolean.TRUE;
		}
		else if (element instanceof IFolder) {
			IFolder folder = (IFolder)element;
			return getMembers(folder).size() > 0 ? Boolean.TRUE : Boolean.FALSE;
		}
		else if (element instanceof IFile) {
			return Boolean.TRUE;
		}
		// 最上位要素の場合次の要素を取得する
		else if (element instanceof XSDElementDeclaration) {
			XSDElementDeclaration elementDeclaration = (XSDElementDeclaration)element;
			XSDTypeDefinition typeDefinition = elementDeclaration.getTypeDefinition();
			// ComplexType の場合
			if (typeDefinition instanceof XSDComplexTypeDefinition) {
				return Boolean.TRUE;
			}
			// ComplextType 以外は空
			else {
				return Boolean.FALSE;
			}
		}
		// ComplextTypeの場合子要素を探す
		else if (element instanceof XSDComplexTypeDefinition) {
			return Boolean.TRUE;
		}
		else {
			return Boolean.FALSE;
		}
	}
	
	/**
	 * フォルダからメンバーを取得する
	 * @param folder
	 * @return
	 */
	private List<Object> getMembers(IFolder folder) {
		// A null folder yields an empty list. Otherwise the result keeps the order of members():
		// folders other than .svn, .cvs and datatype, plus files with the exact extension "xsd".
		// Any other resource is dropped.
		if (folder == null) return new ArrayList<Object>();

		List<Object> members = new ArrayList<Object>();
		
		try {
			IResource[] resources = folder.members();
			for (IResource resource : resources) {
				if (resource instanceof IFolder 
						&& !".svn".equals(resource.getName()) 
						&& !".cvs".equals(resource.getName())
						&& !"datatype".equals(resource.getName())) {
					members.add((IFolder)resource);
				}
				else if (resource instanceof IFile) {
					if (!"xsd".equals(resource.getFileExtension())) {
						continue;
					}
					members.add((IFile)resource);
				}
			}
		} catch (CoreException e) {
			Activator.getDefault().getLog().log(e.getStatus());
		}
		
		return members;		
	}
	
	/**
	 * XSDEntityViewerLabelProvider keeps its own flag with the same meaning, set through its own
	 * setter. The viewer must be refreshed after a change for the other mode's children to be
	 * built.
	 */
	public void setTreeViewerType(boolean isTreeViewerType) {
		this.isTreeViewerType = isTreeViewerType;
	}
	
	public boolean getTreeViwerType() {
		return isTreeViewerType;
	}
}
