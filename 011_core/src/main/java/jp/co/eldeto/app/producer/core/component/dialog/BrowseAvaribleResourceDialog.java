/*
 * Wraps a tree selection dialog over workspace resources and narrows what it shows and accepts by
 * bit masks. The constructor fixes the scope resource, a mask of application folders to display
 * and a mask of selectable resource kinds; the setters adjust these before Open is called. Open
 * sets the tree input and, unless a caller added its own filter, collects the allowed folders and
 * their ancestors from open projects carrying the application nature, then installs a filter over
 * those lists. It also picks a validator. The inner filters and the validator read the enclosing
 * instance's masks and lists, so they see what Open just built.
 */
package jp.co.eldeto.app.producer.core.component.dialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * リソース選択ダイアログ
 * 
 */
public class BrowseAvaribleResourceDialog {
	/* 表示ファイル・フォルダ */
	public final static long	NO_DISPLAY							= 0x0;
	/**
	 * Folder constants are bits of the display mask given to the constructor; DISPLAY_ALL is
	 * compared by equality, so DISPLAY_ALL | ST_COMPONENT_FOLDER (0x3) shows only the component
	 * folder, not everything.
	 */
	public final static long	DISPLAY_ALL							= 0x1;
	public final static long	ST_COMPONENT_FOLDER					= 0x2;
	public final static long	PAGE_LAYOUT_FOLDER					= 0x4;
	public final static long	PAGE_LAYOUT_TEMPLATE_HTML_TEMPLATE	= 0x8;
	public final static long	PAGE_LAYOUT_MASKAT_TEMPLATE			= 0x10;
	public final static long	PAGE_LAYOUT_IMAGE					= 0x20;
	public final static long	CTR_COMPONENT_FOLDER				= 0x40;
	public final static long	DM_FOLDER							= 0x80;
	public final static long	MESSAGE_FOLDER						= 0x100;
	public final static long	IFM_FOLDER							= 0x200;
	public final static long	BIZ_FOLDER							= 0x400;
	public final static long	DAO_FOLDER							= 0x800;
	public final static long	FUNCTION_FOLDER						= 0x1000;
	public final static long	XSD_MODEL_FOLDER					= 0x2000;
	public final static long	PLATFORM_MODEL_FOLDER				= 0x4000;
	public final static long	CONVERT_FOLDER						= 0x8000;
	public final static long	BATCH_COMPONENT_FOLDER				= 0x100000;
	public final static long	WEBSERVICE_COMPONENT_FOLDER			= 0x200000;
	public final static long	EVT_FOLDER							= 0x400000;
	public final static long	SOAP_FOLDER							= 0x800000;
	/* ドキュメント */
	public final static long	DOC_FORMAT_FOLDER					= 0x2;
	/**
	 * Document constants are bits of the docFolder mask; only CODEGEN_FOLDER is read from it, and
	 * it selects the codegen history folder.
	 */
	public final static long	CODEGEN_FOLDER						= 0x80000;
	
	/* ファイル */
	public final static long	FILE_IMG							= 0x1;
	public final static long	FILE_ST								= 0x2;
	public final static long	FILE_DM								= 0x4;
	public final static long	FILE_CTR							= 0x8;
	public final static long	FILE_PROPERITES						= 0x10;
	public final static long	FILE_IFM							= 0x20;
	public final static long	FILE_BIZ							= 0x40;
	public final static long	FILE_DAO							= 0x80;
	public final static long	FILE_FC								= 0x100;
	public final static long	FILE_XSD							= 0x200;
	public final static long	FILE_CNV							= 0x400;
	public final static int		FILE_VC								= 0x800;
	public final static long	FILE_TAG							= 0x1000;
	public final static long	FILE_HTML							= 0x2000;
	public final static long	ALL_FILE							= 0x4000;
	
	/* その他 */
	public final static long	FOLDER								= 0x8000;
	public final static long	PROJECT								= 0x10000;
	public final static long	FILE_BS								= 0x20000;
	public final static long	FILE_WS								= 0x40000;
	public final static long	FILE_EVT							= 0x80000;
	
	/**
	 * Created in the constructor; the forwarding setters write to it at once, while title,
	 * message, input, the default filter and the validator are applied to it only in Open.
	 */
	private ResourceElementTreeSelectionDialog dialog;
	private Shell											shell;
	private IResource										scope;
	private long											appFolder;
	private long											docFolder			= NO_DISPLAY;
	private long											fileType			= ALL_FILE;
	private String											title				= Messages.BrowseAvaribleResourceDialog_Title;
	private String											message				= Messages.BrowseAvaribleResourceDialog_MESSAGE;
	private ISelectionStatusValidator						userValidator;
	/**
	 * Folders whose whole subtree may be shown, rebuilt by each Open that uses the default filter.
	 */
	private List<IResource>										displayFolder		= new ArrayList<IResource>();
	/**
	 * Ancestors of the display folders up to and including their project, kept visible so the tree
	 * can reach the display folders.
	 */
	private List<IResource>										parentFolder		= new ArrayList<IResource>();
	private boolean											includeDependes		= true;
	/**
	 * Always installed: hides resources of closed projects and of projects without the application
	 * nature.
	 */
	private ResourceViewerFilter							filter				= new ResourceViewerFilter();
	private boolean											isUserAddFilter		= false;
	private boolean											isWorkspace			= true;
	/**
	 * Last folder added by addResource; becomes the initial selection, and stays null when no
	 * folder was found.
	 */
	private IResource										defaultSelection;
	
	/**
	 * コンストラクタ
	 * 
	 * @param parent
	 * @param scope
	 * @param displayAppFolder
	 * @param canbeSelectedResourceType
	 */
	public BrowseAvaribleResourceDialog( Shell parent, IResource scope, long displayAppFolder,
			long canbeSelectedResourceType ) {
		this.shell = parent;
		this.scope = scope;
		this.appFolder = displayAppFolder;
		this.fileType = canbeSelectedResourceType;
		dialog = new ResourceElementTreeSelectionDialog( shell, new WorkbenchLabelProvider(),
				new WorkbenchContentProvider() );
		// This base filter goes in first and stays in place whatever Open or addFilter add later.
		dialog.addFilter( filter );
	}
	
	/**
	 * ワークスペースを元にするかのフラグをセットします。 デフォルトはtrueです。
	 * 
	 * @param isWorkspace
	 */
	public void setInputWorkspace( boolean isWorkspace ) {
		// With true Open uses the workspace root of the scope as tree input, with false the scope
		// itself; unless a caller filter was added, the default filter still limits the tree to
		// folders of the scope's projects.
		this.isWorkspace = isWorkspace;
	}
	
	/**
	 * ドキュメントフォルダの表示設定を行います。
	 * 
	 * @param docFolder
	 */
	public void setDocFolder( long docFolder ) {
		this.docFolder = docFolder;
	}
	
	/**
	 * 依存プロジェクトからResourceを選択するかのフラグ。 デフォルトはtrueです。
	 * 
	 * @param isInclude
	 */
	public void setIncludeDependesProjectFlag( boolean isInclude ) {
		// Read only when the scope is not the workspace root; false limits the candidates to the
		// scope's own project.
		this.includeDependes = isInclude;
	}
	
	/**
	 * タイトルを設定します。
	 * 
	 * @param title
	 */
	public void setTitle( String title ) {
		this.title = title;
	}
	
	/**
	 * メッセージを設定します。
	 * 
	 * @param message
	 */
	public void setMessage( String message ) {
		this.message = message;
	}
	
	/**
	 * フィルタを追加します。
	 * 
	 * @param filter
	 */
	public void addFilter( ViewerFilter filter ) {
		// Caller filters act alongside the always-installed project filter, not in place of it.
		dialog.addFilter( filter );
		// Setting the flag to true skips the default filter and folder validation in Open.
		isUserAddFilter = true;
	}
	
	/**
	 * Validatorを設定します。指定しない場合、選択可能なリソース種別に応じたデフォルトのValidatorを使用します。
	 * 
	 * @param validator
	 */
	public void setValidator( ISelectionStatusValidator validator ) {
		this.userValidator = validator;
	}
	
	/**
	 * ダイアログを開き、選択されたリソースを返します。
	 * 
	 * @return 選択されたリソース。未選択またはキャンセル時はnull
	 */
	public IResource Open() {
		IResource selectedResource = null;
		
		dialog.setTitle( title );
		dialog.setMessage( message );
		
		// Without a scope neither the default filter nor any validator is set, and the tree has no
		// input.
		if( scope == null ) {
			dialog.setInput( null );
		}
		else {
			if( isWorkspace ) {
				dialog.setInput( scope.getWorkspace().getRoot() );
			}
			else {
				dialog.setInput( scope );
			}
			
			if( !isUserAddFilter ) {
				
				// Create default filter
				initialDiaplayResource();
				// Reads displayFolder and parentFolder, which initialDiaplayResource must have
				// filled just before.
				ResourceViewerFilter2 filter2 = new ResourceViewerFilter2();
				dialog.addFilter( filter2 );
				// Replaces any initial selection given through setInitialSelection; null when no
				// folder was added.
				dialog.setInitialSelection( defaultSelection );
			}
			
			if( userValidator == null ) {
				// Create default Validator
				ResourceSelectionStatusValidator validator = new ResourceSelectionStatusValidator();
				dialog.setValidator( validator );
			}
			else {
				// User Validator
				dialog.setValidator( userValidator );
			}
		}
		
		// Returns null on cancel or when nothing was chosen; with multiple selection allowed only
		// the first result is returned.
		if( dialog.open() == Dialog.OK ) {
			Object selObject = dialog.getFirstResult();
			if( selObject != null ) {
				selectedResource = ( IResource )selObject;
			}
		}
		return selectedResource;
	}
	
	/**
	 * defaultFilterのための表示ファイルの初期化します。
	 */
	private void initialDiaplayResource() {
		// The lists are recreated so a second Open does not keep folders from an earlier scope.
		displayFolder = new ArrayList<IResource>();
		parentFolder = new ArrayList<IResource>();
		List<IProject> allProjects = new ArrayList<IProject>();
		
		// A workspace root scope takes every project; otherwise the scope's project plus, when
		// includeDependes is set, the projects ProjectUtil returns for it.
		if( scope instanceof IWorkspaceRoot ) {
			allProjects = Arrays.asList( ( ( IWorkspaceRoot )scope ).getProjects() );
		}
		else {
			IProject project = scope.getProject();
			if( includeDependes ) {
				allProjects = ProjectUtil.getReferencedProjects( project );
			}
			allProjects.add( project );
		}
		
		List<IProject> tmpProjects = new ArrayList<IProject>();
		for( IProject proj : allProjects ) {
			// Closed projects and projects lacking the application nature are dropped; a
			// CoreException from the nature check drops the project too, after printing the trace.
			if( !proj.isOpen() ) continue;
			try {
				if( proj.hasNature( "jp.co.eldeto.app.producer.core.ApplicationProducerNature" ) ) {
					tmpProjects.add( proj );
				}
			} catch( CoreException e ) {
				e.printStackTrace();
			}
		}
		allProjects = tmpProjects;
		
		for( IProject proj : allProjects ) {
			// Each set bit adds the folder the project info resolves for the matching ID. Example:
			// appFolder = DM_FOLDER | BIZ_FOLDER (0x480) adds the dm and biz folders of every
			// remaining project.
			ApplicationProducerProjectInfoImpl projectInfo = new ApplicationProducerProjectInfoImpl( proj );
			
			if( ( appFolder & PROJECT ) > 0 || appFolder == DISPLAY_ALL ) {
				displayFolder.add( proj );
			}
			if( ( appFolder & ST_COMPONENT_FOLDER ) > 0 || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "st-component" ) );
			}
			if( ( appFolder & PAGE_LAYOUT_FOLDER ) > 0 || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "page-layout" ) );
			}
			if( ( appFolder & PAGE_LAYOUT_TEMPLATE_HTML_TEMPLATE ) > 0 || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "template-html-template" ) );
			}
			if( ( appFolder & PAGE_LAYOUT_MASKAT_TEMPLATE ) > 0 || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "maskat-template" ) );
			}
			if( ( appFolder & PAGE_LAYOUT_IMAGE ) > 0 || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "page-layout-image" ) );
			}
			if( ( appFolder & CTR_COMPONENT_FOLDER ) > 0 || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "ctr-component" ) );
			}
			if( ( appFolder & BATCH_COMPONENT_FOLDER ) > 0 || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "bs-component" ) );
			}
			if( ( appFolder & WEBSERVICE_COMPONENT_FOLDER ) > 0 || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "ws-component" ) );
			}
			if( ( appFolder & DM_FOLDER ) > 0 || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "dm" ) );
			}
			if( ( appFolder & IFM_FOLDER ) > 0 || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "ifm" ) );
			}
			if( ( appFolder & BIZ_FOLDER ) > 0 || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "biz" ) );
			}
			if( ( appFolder & DAO_FOLDER ) > 0 || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "dao" ) );
			}
			if( ( appFolder & FUNCTION_FOLDER ) > 0 || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "function" ) );
			}
			if( ( appFolder & XSD_MODEL_FOLDER ) > 0 || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "xsd-model" ) );
			}
			if( ( appFolder & PLATFORM_MODEL_FOLDER ) > 0 || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "platform-model" ) );
			}
			if( ( appFolder & CONVERT_FOLDER ) > 0 || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "convert" ) );
			}
			// This folder follows the docFolder mask or a display-all appFolder, not an appFolder
			// bit.
			if( ( docFolder & CODEGEN_FOLDER ) > 0 || appFolder == DISPLAY_ALL || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "codegen-history" ) );
			}
			if( ( appFolder & SOAP_FOLDER ) > 0 || appFolder == DISPLAY_ALL ) {
				addResource( projectInfo.getApplicaitonProjectDirectoryByID( "sop" ) );
			}
		}
	}
	
	/**
	 * 表示フォルダを追加します。
	 * 
	 * @param resource
	 */
	private void addResource( IResource resource ) {
		// An ID that resolves to no folder gives null and is skipped, leaving defaultSelection
		// unchanged.
		if( resource == null ) return;
		defaultSelection = resource;
		displayFolder.add( resource );
		// Walks up to the project, recording every ancestor; for /P/a/b the list gains /P/a and
		// then /P. Ancestors shared by several folders are stored again.
		IResource tmp = resource.getParent();
		while( !( tmp instanceof IProject ) ) {
			parentFolder.add( tmp );
			tmp = tmp.getParent();
		}
		parentFolder.add( tmp );
	}
	
	/**
	 * compareResourceがcontainerの子であるかを評価する。 同じパスの場合はtrueと評価されます。
	 * 
	 * @param container
	 * @param compareResource
	 * @return
	 */
	private boolean isSubResource( IResource container, IResource compareResource ) {
		// Walks from compareResource towards its project, comparing OS path strings at each step.
		// The walk stops on reaching a project without comparing it, so a project never counts as
		// a container and a project passed as compareResource gives false. Example: container
		// /P/dm with /P/dm/x/y.dm matches at /P/dm; /P/biz/z reaches /P and gives false.
		IResource tmp = compareResource;
		String comparePath = tmp.getFullPath().toOSString();
		String containerPath = container.getFullPath().toOSString();
		
		while( !( tmp instanceof IProject ) ) {
			if( comparePath.equals( containerPath ) ) break;
			tmp = tmp.getParent();
			comparePath = tmp.getFullPath().toOSString();
		}
		
		if( tmp instanceof IProject ) {
			return false;
		}
		return true;
	}
	
	/**
	 * Resource Selection Validator
	 * 
	 * 
	 */
	class ResourceSelectionStatusValidator implements ISelectionStatusValidator {
		public IStatus validate( Object[] selection ) {
			IStatus status;
			// A null or empty selection gives the no-selection error.
			if( selection == null || selection.length == 0 ) {
				status = createErrorStatus( Messages.ResourceSelectionStatusValidator_NO_Selection );
				return status;
			}
			else {
				// 単数選択のため
				IResource resource = ( IResource )selection[0];
				// Starts from the type error; each rule below may turn it to OK, and rules guarded
				// by !status.isOK() are skipped once it is OK.
				status = createErrorStatus( Messages.ResourceSelectionStatusValidator_Selection_TYPE_ERROR );
				
				if( !status.isOK() && ( fileType & PROJECT ) > 0 ) {
					if( resource instanceof IProject ) {
						status = createOKStatus();
					}
				}
				
				if( !isUserAddFilter ) {
					if( !status.isOK() && ( fileType & FOLDER ) > 0 ) {
						// A folder passes only when it lies inside, or equals, one of the display
						// folders.
						if( resource instanceof IFolder ) {
							boolean isContains = false;
							for( IResource element : displayFolder ) {
								if( isSubResource( element, resource ) ) {
									isContains = true;
									break;
								}
							}
							
							if( isContains ) {
								status = createOKStatus();
							}
						}
					}
				}
				else {
					// With a caller filter every resource is accepted, so the file checks below
					// never run.
					status = createOKStatus();
				}
				
				if( !status.isOK() && resource instanceof IFile ) {
					IFile file = ( IFile )resource;
					
					// File rules are tried in order and the first matching one grants OK.
					// Extensions compare case-sensitively, and a file without an extension matches
					// none of them. Example: fileType = FILE_DM | FOLDER (0x8004) accepts a.dm and
					// folders under a display folder, but rejects a.DM and projects.
					if( ( fileType & ALL_FILE ) > 0 ) {
						status = createOKStatus();
					}
					else if( ( fileType & FILE_IMG ) > 0 && FileUtil.isImageFile( file ) ) {
						status = createOKStatus();
					}
					else if( ( fileType & FILE_ST ) > 0 && "st"
						.equals( file.getFileExtension() ) ) {
						status = createOKStatus();
					}
					else if( ( fileType & FILE_DM ) > 0 && "dm"
						.equals( file.getFileExtension() ) ) {
						status = createOKStatus();
					}
					else if( ( fileType & FILE_CTR ) > 0 && "ctr"
						.equals( file.getFileExtension() ) ) {
						status = createOKStatus();
					}
					else if( ( fileType & FILE_PROPERITES ) > 0 && "properties"
						.equals( file.getFileExtension() ) ) {
						status = createOKStatus();
					}
					else if( ( fileType & FILE_IFM ) > 0 && "ifm"
						.equals( file.getFileExtension() ) ) {
						status = createOKStatus();
					}
					else if( ( fileType & FILE_BIZ ) > 0 && "biz"
						.equals( file.getFileExtension() ) ) {
						status = createOKStatus();
					}
					else if( ( fileType & FILE_DAO ) > 0 && "dao"
						.equals( file.getFileExtension() ) ) {
						status = createOKStatus();
					}
					else if( ( fileType & FILE_FC ) > 0 && "fc"
						.equals( file.getFileExtension() ) ) {
						status = createOKStatus();
					}
					else if( ( fileType & FILE_XSD ) > 0 && "xsd"
						.equals( file.getFileExtension() ) ) {
						status = createOKStatus();
					}
					else if( ( fileType & FILE_CNV ) > 0 && "cnv"
						.equals( file.getFileExtension() ) ) {
						status = createOKStatus();
					}
					else if( ( fileType & FILE_VC ) > 0 && "vc"
						.equals( file.getFileExtension() ) ) {
						status = createOKStatus();
					}
					else if( ( fileType & FILE_TAG ) > 0 && "tag"
						.equals( file.getFileExtension() ) ) {
						status = createOKStatus();
					}
					else if( ( fileType & FILE_HTML ) > 0 && "html"
						.equals( file.getFileExtension() ) ) {
						status = createOKStatus();
					}
				}
				
				return status;
			}
		}
		
		/**
		 * エラーステータスを生成します。
		 * 
		 * @param message
		 * @return
		 */
		private IStatus createErrorStatus( String message ) {
			// Severity and code are both ERROR, tagged with the core plugin ID.
			return new Status( IStatus.ERROR, "jp.co.eldeto.app.producer.core", IStatus.ERROR, message, null );
		}
		
		/**
		 * OKステータスを生成します。
		 * 
		 * @return
		 */
		private IStatus createOKStatus() {
			// Carries an empty message, since an accepted selection needs no text.
			return new Status( IStatus.OK, "jp.co.eldeto.app.producer.core", IStatus.OK, "", null );
		}
	}
	
	/**
	 * Resource Viewer Filter implementation
	 * 
	 * 
	 */
	class ResourceViewerFilter extends ViewerFilter {
		public boolean select( Viewer viewer, Object parentElement, Object element ) {
			if( !isOpenedApplicationProject( element ) ) {
				return false;
			}
			return true;
		}
		
		/**
		 * 対象プロジェクトがOpenしている且つ、ApplicationProducer用のプロジェクトであるかを評価します
		 * 
		 * @param resource
		 * @return true or false
		 */
		protected boolean isOpenedApplicationProject( Object resource ) {
			// The element is cast to IResource, so the tree must contain only resources.
			IResource sel = ( IResource )resource;
			
			if( !sel.getProject().isOpen() ) {
				return false;
			}
			
			try {
				if( sel.getProject().hasNature( "jp.co.eldeto.app.producer.core.ApplicationProducerNature" ) ) {
					return true;
				}
				else {
					return false;
				}
			} catch( CoreException e ) {
				// ignore
				e.printStackTrace();
			}
			
			// When the nature check throws, the element stays visible.
			return true;
		}
	}
	
	/**
	 * Resource Viewer Filter implementation
	 * 
	 * 
	 */
	class ResourceViewerFilter2 extends ViewerFilter {
		public boolean select( Viewer viewer, Object parentElement, Object element ) {
			IResource sel = ( IResource )element;
			// 上位フォルダは常に表示
			parentFolder.addAll( displayFolder );
			// Exact path matches keep ancestors visible so the tree can be expanded down to the
			// display folders.
			for( IResource resource : parentFolder ) {
				if( resource.getFullPath().toOSString().equals( sel.getFullPath().toOSString() ) ) {
					return true;
				}
			}
			// 表示フォルダの場合
			for( IResource resource : displayFolder ) {
				if( isSubResource( resource, sel ) ) {
					return true;
				}
			}
			
			// 上記以外はすべて無視する
			return false;
		}
	}
	
	/**
	 * Reads the dialog's result directly, without the IResource cast Open applies.
	 */
	public Object getFirstResult() {
		return dialog.getFirstResult();
	}
	
	/**
	 * The default validator still checks only the first selected element.
	 */
	public void setAllowMultiple( boolean allowMultiple ) {
		dialog.setAllowMultiple( allowMultiple );
	}
	
	public void setBlockOnOpen( boolean shouldBlock ) {
		dialog.setBlockOnOpen( shouldBlock );
	}
	
	public void setComparator( ViewerComparator comparator ) {
		dialog.setComparator( comparator );
	}
	
	public void setDoubleClickSelects( boolean doubleClickSelects ) {
		dialog.setDoubleClickSelects( doubleClickSelects );
	}
	
	public void setEmptyListMessage( String message ) {
		dialog.setEmptyListMessage( message );
	}
	
	public void setImage( Image image ) {
		dialog.setImage( image );
	}
	
	public void setInitialElementSelections( List selectedElements ) {
		dialog.setInitialElementSelections( selectedElements );
	}
	
	/**
	 * Replaced in Open whenever the default filter is built.
	 */
	public void setInitialSelection( Object selection ) {
		dialog.setInitialSelection( selection );
	}
	
	public void setInitialSelections( Object[] selectedElements ) {
		dialog.setInitialSelections( selectedElements );
	}
	
	/**
	 * Open always sets the input itself, so a value given here before Open is replaced.
	 */
	public void setInput( Object input ) {
		dialog.setInput( input );
		
	}
}
