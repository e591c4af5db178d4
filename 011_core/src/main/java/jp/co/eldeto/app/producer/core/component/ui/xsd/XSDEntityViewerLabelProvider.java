/*
 * Draws the icon and styled text for each element shown by the XSD model viewer: projects,
 * folders, .xsd files, element declarations and complex types. update builds the StyledString
 * first and then the image, and hands both to the cell; getText returns null, so text reaches the
 * viewer only through update. In list mode each file label also carries an entity id: the file's
 * dotted path below either the project's settings model root or its xsd-model folder. Both roots
 * are cached per project until clear() is called. currentProject decides which project icon is
 * shown and, if still unset, is taken from the current selection the first time a project is
 * drawn.
 */
package jp.co.eldeto.app.producer.core.component.ui.xsd;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.ui.util.XSDEntityUtil;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;

public class XSDEntityViewerLabelProvider extends StyledCellLabelProvider
		implements ILabelProvider {

	/**
	 * This path fragment marks the common model folder. Icons test whether the folder path
	 * contains it, while labels test whether the path ends with it, so only the folder itself gets
	 * the fixed label but its subfolders share the icon.
	 */
	private static final String COMMON_XSD_FOLDER_ID = "jp/co/eldeto/product/eb/model";
	
	/**
	 * These caches are keyed by project. The first holds the settings model root and the second
	 * the xsd-model folder; both are reused by getEntityId until clear() is called.
	 */
	private Map<IProject, IFolder> commonXsdFolderMap = new HashMap<IProject, IFolder>();
	private Map<IProject, IFolder> xsdModelFolderMap = new HashMap<IProject, IFolder>();
	
	private IProject currentProject;
	
	/** ツリー構造の場合は、True */
	private boolean isTreeViewerType = Boolean.TRUE;
	
	/**
	 * コンストラクタ
	 */
	public XSDEntityViewerLabelProvider(IProject prj) {
		currentProject = prj;
	}
	
	
	@Override
	public Image getImage(Object element) {
		if (element instanceof IProject) {
			if (currentProject == null) {
				currentProject = ProjectUtil.getProjectBySelectedStructure();	
			}	
			
			// A project whose producer id differs from that of the current project gets the
			// referenced-project icon.
			if (!ApplicationProducerProjectManager.getProducerId(currentProject).
					equals(ApplicationProducerProjectManager.getProducerId((IProject)element))) {
				return Activator.getDefault().getImage("icons/app_pro_ref.gif");
			}
			
			return Activator.getDefault().getImage("icons/app_pro.gif");
		}
		else if (element instanceof IFolder) {
			IFolder folder = (IFolder)element;
			
			//　.svn は使用しないので何もしない
			if (".svn".equals(folder.getName()) || ".cvs".equals(folder.getName())) {
				return Activator.getDefault().getImage("");
			}
			
			if (folder.getFullPath().toString().indexOf(COMMON_XSD_FOLDER_ID) > 0) {
				return Activator.getDefault().getImage("icons/xsd/im_folder.gif");
			}
			
			// A folder gets the blocked icon when its path relative to xsd-model starts with a
			// listed directory: for example, with xsd-model at /P/model, the folder /P/model/a/b
			// is tested as "a/b".
			for (String notEditByDirectory : XSDEntityUtil.getNotEditByDirectoryInfoList()) {
				if (getFolderIdOrXsdId(folder).startsWith(notEditByDirectory)) {
					return Activator.getDefault().getImage("icons/xsd/folder_blocked.gif");
				}
			}
			
			return Activator.getDefault().getImage("icons/fldr_obj.gif");
		}
		else if (element instanceof IFile) {
			return Activator.getDefault().getImage("icons/xsd/container_blank.gif");
		}
		// エンティティの場合
		else if (element instanceof XSDElementDeclaration) {
			XSDElementDeclaration elementDeclaration = (XSDElementDeclaration)element;
			
			// ComplexType の場合
			if (elementDeclaration.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				return Activator.getDefault().getImage("icons/xsd.gif");
			}
			else {
	
				// nillableが設定されているかどうか
				String isNillable = elementDeclaration.getElement().getAttribute("nillable");
				
				// parseBoolean treats a missing attribute (null) or any text other than "true"
				// (case-insensitive) as false. So a simple-typed declaration gets the wrapper icon
				// only if it is nillable or XSDUtil reports its type as a wrapper type.
				if (Boolean.parseBoolean(isNillable)
						||XSDUtil.isWrapperType(elementDeclaration.getType().getName(), Boolean.FALSE)) {
					return Activator.getDefault().getImage("icons/wrapper_class.gif");
				}
				else {
					return Activator.getDefault().getImage("icons/primitive.gif");
				}
			}
		}
		// ComplexTypeの場合
		else if (element instanceof XSDComplexTypeDefinition) {
			return Activator.getDefault().getImage("icons/xsd/xsd_extension.gif");
		}
		
		return Activator.getDefault().getImage("");
	}

	
	public StyledString getStyledText(Object element) {
		if (element instanceof IProject) {
			IProject project = (IProject)element;
			return new StyledString(project.getName());
		}
		else if (element instanceof IFolder) {
			IFolder folder = (IFolder)element;
			//　.svn は使用しないので何もしない
			if (".svn".equals(folder.getName()) || ".cvs".equals(folder.getName())) {
				return new StyledString("");
			}
			
			// Only the common folder itself is relabelled with the fixed common-model text; every
			// other folder shows its own name.
			if (folder.getFullPath().toString().endsWith(COMMON_XSD_FOLDER_ID)) {
				return new StyledString("IM共通モデル");
			}
			
			return new StyledString(folder.getName());
		}
		else if (element instanceof IFile) {
			IFile xsdModelFile = (IFile)element;
			StyledString str = new StyledString(xsdModelFile.getFullPath().removeFileExtension().lastSegment());
			
			// In list mode there are no folder nodes, so the entity id is appended in qualifier
			// style to show where the file lives.
			if (!isTreeViewerType) {
				str.append(" - ", StyledString.QUALIFIER_STYLER);
				str.append(getEntityId(xsdModelFile), StyledString.QUALIFIER_STYLER);
			}
			return str;
		}
		// エンティティの場合
		else if (element instanceof XSDElementDeclaration) {
			XSDElementDeclaration elementDeclaration = (XSDElementDeclaration)element;
			
			// list対応 maxoccurs を確認し、unboundedの場合はアスタリスクをつける
			boolean hasMacOccurs = elementDeclaration.getElement().hasAttribute("maxOccurs");
			
			boolean isListType = Boolean.FALSE;
			
			if (hasMacOccurs) {
				String maxOccurs = elementDeclaration.getElement().getAttribute("maxOccurs");
				
				isListType = "unbounded".equals(maxOccurs);
			}
			
			String variableName = isListType ?  elementDeclaration.getAliasName() + "*":elementDeclaration.getAliasName();
			
			// ComplexType の場合
			if (elementDeclaration.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				// ComplexType取得
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)elementDeclaration.getTypeDefinition();
				//　targetNamespaceが取得できない場合は、文字列のみを返す。ComplexType未定義のXSDの場合型指定が文字列に変更になるため
				if (complexType.getSchema() == null || elementDeclaration.getSchema().getTargetNamespace() == null) {
					return new StyledString(variableName);
				}
				else {
					return new StyledString(variableName).append(" - ", StyledString.QUALIFIER_STYLER)
							.append(XSDUtil.getXSDIdFromURINamespace(complexType.getSchema().getTargetNamespace()), StyledString.QUALIFIER_STYLER);
				}
			}
			else {
				// Simple-typed declarations show the name, then " - ", then the type's alias name
				// in qualifier style.
				return new StyledString(variableName).append(" - ", StyledString.QUALIFIER_STYLER)
						.append(elementDeclaration.getTypeDefinition().getAliasName(), StyledString.QUALIFIER_STYLER);				
			}
		}
		// ComplexTypeの場合
		else if (element instanceof XSDComplexTypeDefinition) {
			// ComplexType取得
			XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition)element;
			return new StyledString(complexTypeDefinition.getAliasName());
		}
		
		return new StyledString("");
	}
	
	
	@Override
	public void update(ViewerCell cell) {
		// Text and style ranges come from the same StyledString so the ranges line up with the
		// text; super.update runs last, after the cell has been filled.
		Object element = cell.getElement();
		StyledString styledString = getStyledText(element);
		
		cell.setText(styledString.getString());
		cell.setStyleRanges(styledString.getStyleRanges());
		cell.setImage(getImage(element));
		
		super.update(cell);
	}
	

	/**
	 * 取得ファイルからentityIdを取得する
	 * @param entityFile
	 * @return
	 */
	public String getEntityId(IFile entityFile) {
		// The file's project settings model root is tried first. If the file's full path does not
		// start with that root's path, the project's xsd-model folder is used as the root instead.
		IProject project = entityFile.getProject();
		
		IFolder modelStoredRootFolder = null;
		
		if (commonXsdFolderMap.containsKey(project)) {
			modelStoredRootFolder = commonXsdFolderMap.get(project);
		}
		else {
			modelStoredRootFolder = project.getFolder(".settings/intra-mart/XSDModel/");
			commonXsdFolderMap.put(project, modelStoredRootFolder);
		}
		
		if (!entityFile.getFullPath().toString().startsWith(modelStoredRootFolder.getFullPath().toString())) {
			
			if (xsdModelFolderMap.containsKey(project)) {
				modelStoredRootFolder = xsdModelFolderMap.get(project);
			}
			else {
				IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(project);
				
				modelStoredRootFolder = (IFolder) projectInfo.getApplicaitonProjectDirectoryByID("xsd-model");	
			
				if (modelStoredRootFolder == null) {
					// This exception escapes through getStyledText and update when list mode meets
					// a project whose xsd-model folder cannot be resolved.
					throw new IllegalArgumentException("Folder Id is not correct or IApplicationProducerProjectInfo#getApplicaitonProjectDirectoryByID(String) do not know it.. : 'xsd-model'");
				}
				
				xsdModelFolderMap.put(project, modelStoredRootFolder);
			}
		}
		
		String modelFilePath = entityFile.getFullPath().toString();
		// The root path plus its slash and the "." plus extension are cut off. For example, with
		// root /P/model, the file /P/model/a/b/Order.xsd becomes "a/b/Order" here and "a.b.Order"
		// after the replace.
		modelFilePath = modelFilePath.substring(modelStoredRootFolder.getFullPath().toString().length() + 1, modelFilePath.length() - entityFile.getFileExtension().length() - 1);
		
		return modelFilePath.replaceAll("/", ".");
	}


	public void setTreeViewerType(boolean isTreeViewerType) {
		this.isTreeViewerType = isTreeViewerType;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getText(Object element) {
		// Returning null leaves the text to update; a caller that uses the plain ILabelProvider
		// text gets nothing.
		return null;
	}


	/**
	 * @param currentProject current project
	 */
	public void setCurrentProject(IProject currentProject) {
		this.currentProject = currentProject;
	}

	/**
	 * Without this call the cached roots persist for the provider's lifetime, so changes to a
	 * project's folder layout are not seen.
	 */
	public void clear() {
		commonXsdFolderMap.clear();
		xsdModelFolderMap.clear();
	}
	
	/**
	 * xsd-model フォルダからの相対パスを取得する
	 * 
	 * @return
	 */
	private String getFolderIdOrXsdId(IResource resource) {

		IFolder xsdModelFolder = ApplicationProducerProjectManager.
				getApplicaitonProjectFolderByID(resource.getProject(), "xsd-model");
		IPath xsdModelFolderPath = xsdModelFolder.getFullPath();
		
		IPath fullPath = resource.getFullPath();

		// Every occurrence of the xsd-model path is removed and then the first slash is dropped:
		// with root /P/model, /P/model/a/b gives "/a/b" and then "a/b".
		return fullPath.toString().replace(xsdModelFolderPath.toString(), "").replaceFirst("\\/", "");
	}
}
