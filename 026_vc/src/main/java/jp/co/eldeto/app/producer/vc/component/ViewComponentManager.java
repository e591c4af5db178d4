/*
 * Central static helper for view components: it finds where content files and component files live
 * in a project and turns those files into folder-relative logical paths. It also keeps content
 * reader and validator registries, loaded once from extension points by initViewComponentManager,
 * which must run before the lookups and the extension check. validateAndUpdateViewComponent
 * re-reads a component's content file through the reader for its content type. It compares the
 * dependencies, interfaces and event details with what the component holds, and when any differ it
 * applies the new values through the open editor or a background job. Reference lookups and cache
 * clearing go through ViewContentReferenceCacheManager, keyed by the project's producer ID.
 */
package jp.co.eldeto.app.producer.vc.component;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.IComponentUpdateExecuter;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.vc.DependencyViewContent;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.ViewComponentUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.vc.component.cache.ViewContentReferenceCacheManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * ViewComponent Manager
 */
public class ViewComponentManager {
	
	/** ViewContentReaderの拡張ポイントID */
	public static final String VIEW_CONTENT_READER_EXTENSION_ID = "jp.co.eldeto.app.producer.vc.ViewContentReader";
	
	/** ViewContentValidatorの拡張ポイントID */
	public static final String VIEW_CONTENT_VALIDATOR_EXTENSION_ID = "jp.co.eldeto.app.producer.vc.ViewContentValidator";
	
	/** ViewContentReaderのMap */
	private static Map<ViewContentType, IViewContentReader> readers;
	
	/** ViewContentValidatorのMap */
	private static Map<ViewContentType, IViewContentValidator> validators;
	
	/** ViewContentのファイル拡張子 */
	private static List<String> viewContentFileExtensions;
	
	/**
	 * Clears the reference cache held under the project's producer ID;
	 * validateAndUpdateViewComponent refreshes that cache one component at a time.
	 */
	public static void clear(IProject project, IProgressMonitor monitor) {
		String producerId = ProjectUtil.getProducerId(project);
		ViewContentReferenceCacheManager.clear(producerId);
	}
	
	/**
	 * 選択されたViewContentファイルが現在使用されるViewComponentを取得する.
	 * 
	 * @param contentFile 選択されたViewContentファイル
	 * @return 使用しているViewComponent
	 */
	public static RefComponent getMappedViewRefComponent(IFile contentFile) {
		String producerId = ProjectUtil.getProducerId(contentFile.getProject());
		
		// The cache is keyed by the path relative to the content folder, so a file outside that
		// folder is looked up with an empty path.
		String contentPath = getViewContentPath(contentFile);
		return ViewContentReferenceCacheManager.getReferencedComponent(producerId, contentPath);
	}
	
	/**
	 * 選択されたViewContentファイルがViewComponentで使用されているかを判定する.
	 * 
	 * @param contentFile 選択されたViewContentファイル
	 * @return true：使用されている場合
	 */
	public static boolean hasUsedViewContentFileInViewComponent(IFile contentFile) {
		// A null from the cache means no view component refers to the file.
		return ViewComponentManager.getMappedViewRefComponent(contentFile) != null;
	}	
	
	/**
	 * ViewComponentを検証し、更新が必要があるかを判定する.
	 * 更新が必要な場合に関しては、判定だけではなく、更新も行う.
	 * 
	 * @param viewComponent ViewComponent
	 * @return true：変更した場合
	 */
	public static boolean validateAndUpdateViewComponent(ViewComponent viewComponent) {
		// Passes doSave as true, so a change applied in the background job is also written to the
		// component file.
		return validateAndUpdateViewComponent(viewComponent, true);
	}
	
	/**
	 * ViewComponentを検証し、更新が必要があるかを判定する.
	 * 更新が必要な場合に関しては、判定だけではなく、更新も行う.
	 * 
	 * @param viewComponent ViewComponent
	 * @param doSave エディタを開いていない場合にファイルへ保存するか
	 * @return true：変更した場合
	 */
	public static boolean validateAndUpdateViewComponent(final ViewComponent viewComponent, final boolean doSave) {
		// The reader is chosen by the component's content type and supplies both the current
		// dependencies and the interfaces rebuilt from the content file.
		final IViewContentReader reader = getViewContentReader(viewComponent.getContentType());
		// Set by any of four differences: the dependency list, the interfaces, a missing input
		// item document, or an output interface with no matching event detail.
		boolean updateFlg =  false;
		
		try {
			// Throws FileNotFoundException when the content path is unset or the file does not
			// exist; the catch below rethrows it as an unchecked error.
			final IFile viewContentFile = getViewContentFile(viewComponent);
			
			// This is the component's live list; the updater later clears and refills it in place
			// instead of replacing it.
			final EList<DependencyViewContent> dependencyViewContents = viewComponent.getDependencyViewContents();
			final EList<DependencyViewContent> newestDependencyViewContents = reader.getDependencyViewContents(viewContentFile);
			
			// 依存リソースの更新チェック
			if (!equalsDependencyViewContents(dependencyViewContents, newestDependencyViewContents)) {
				// 更新されている
				updateFlg = true;
			}
			
			// ViewComponentとViewContentの参照関係からキャッシュを更新する
			ViewContentReferenceCacheManager.updateCacheByUpdatedComponent(viewComponent);

			{
				// Interface関連のマージ
				Interfaces interfaces = viewComponent.getInterfaces();
				// Interfaces are rebuilt from the content file and compared to the stored ones
				// with equals, so any difference that equals detects marks an update.
				final Interfaces newestInterfaces = reader.createInterfaces(viewComponent, viewContentFile);
				if (!newestInterfaces.equals(interfaces)) {
					// 更新されている
					updateFlg = true;
				}
				
				// 入出力項目の更新
				ViewComponentDocument newInputItemDocumentTemp = VcFactory.eINSTANCE.createViewComponentDocument();
				
				ViewComponentDocument inputItemDocument = viewComponent.getInputItemDocument();
				// A component without an input item document counts as changed, and the merge
				// below then treats it as an empty document.
				if (inputItemDocument == null){
					// 更新されている
					updateFlg = true;
					inputItemDocument = VcFactory.eINSTANCE.createViewComponentDocument();
				}
				
				EventDetail currentEventDetail = null;
				// Builds the new event details from the output interfaces only, matching a detail
				// by an event ID equal to the interface's variable name. Example: existing [a, b]
				// with outputs [b, c] gives a and then b for output b, then a new c for output c
				// (marking an update), so the result is [a, b, c].
				for(Interface aInterface : newestInterfaces.getOutputs()){
					currentEventDetail = null;
					for(EventDetail aEventDetail : inputItemDocument.getEventDetails()){
						if(aEventDetail.getEventId().equals(aInterface.getVariableName())){
							currentEventDetail = aEventDetail;
							break;
						}
						// Details passed over while searching for the match are carried into the
						// new document in their existing order, once per event ID.
						boolean alreadyAddFlg = false;
						for(EventDetail bEventDetail : newInputItemDocumentTemp.getEventDetails()){
							if(bEventDetail.getEventId().equals(aEventDetail.getEventId())){
								alreadyAddFlg = true;
								break;
							}
						}
						if(!alreadyAddFlg){
							// Copied with EcoreUtil, so the new document gets its own objects and
							// the existing document's details stay where they are.
							newInputItemDocumentTemp.getEventDetails().add(EcoreUtil.copy(aEventDetail));
						}
					}
					// When no existing detail matches this output, a blank one is created and the
					// component is marked as changed.
					if (currentEventDetail == null){
						updateFlg = true;
						currentEventDetail = createEventDetail(aInterface);
						
					}
					// Skips the matched or created detail if a detail with its event ID was
					// already carried over during the scan.
					boolean alreadyAddedCurrentFlg = false;
					for(EventDetail bEventDetail : newInputItemDocumentTemp.getEventDetails()){
						if(bEventDetail.getEventId().equals(currentEventDetail.getEventId())){
							alreadyAddedCurrentFlg = true;
							break;
						}
					}
					if(!alreadyAddedCurrentFlg){
						newInputItemDocumentTemp.getEventDetails().add(EcoreUtil.copy(currentEventDetail));
					}
				}
				
				// 既存の入出力項目のうち、まだ追加されていない項目を追加
				for(EventDetail aEventDetail : inputItemDocument.getEventDetails()){
					boolean isAlreadyAddedEventDetail = false;
					for(EventDetail alreadyAddedEventDetail : newInputItemDocumentTemp.getEventDetails()){
						if(aEventDetail.getEventId().equals(alreadyAddedEventDetail.getEventId())){
							isAlreadyAddedEventDetail = true;
							break;
						}
					}
					if(!isAlreadyAddedEventDetail){
						newInputItemDocumentTemp.getEventDetails().add(EcoreUtil.copy(aEventDetail));
					}
				}
				final ViewComponentDocument newInputItemDocument = newInputItemDocumentTemp;
				
				
				// 実際の変更処理
				IComponentUpdateExecuter viewComponentUpdater = new IComponentUpdateExecuter() {
						
						// Applies the values computed above to the captured view component and
						// ignores the component argument; it runs inside the editor save or later
						// on the job thread.
						@Override
						public void update(Component component) {
							// Clearing and then calling addAll keeps the same list instance that
							// the component owns.
							dependencyViewContents.clear();
							dependencyViewContents.addAll(newestDependencyViewContents);
							
							viewComponent.setInterfaces(newestInterfaces);
							viewComponent.setInputItemDocument(newInputItemDocument);
						}
						
						@Override
						public void afterUpdate(Component component){
						}
						
					};
				
				// コンポーネントファイルが更新されるかどうかをチェックする.コンポーネントファイルが更新される場合は、実際のViewComponentオブジェクトに対して更新を行う.
				if (updateFlg) {
					// The update goes either into the open editor's model, which is saved at once,
					// or straight into the file through a job.
					final IFile viewComponentFile = ComponentManager.getComponentFile(viewComponent);
					boolean isOpenEditor = EditorUtil.isOpenEditor(viewComponentFile);
					if (isOpenEditor) {
						// エディタを開いている場合、エディタに変更を適用し、即座に保存する.
						EditorUtil.saveComponentOfOpenedInEditor(viewComponentFile, viewComponent, viewComponentUpdater);
						
					} else {
						// エディタを開いていない場合は、Jobとして、直接ファイルを更新する
						Job vcUpdateJob = new Job("View Component " + viewComponent.toRefComponent().toString() + " の更新中.. ") {
							protected IStatus run(IProgressMonitor monitor) {
								monitor.beginTask("View Component " + viewComponent.toRefComponent().toString() + " の更新中.. ", 10);
								
								try {
									// This runs on the job's thread, usually after this method has
									// already returned true, so callers can see the flag before
									// the component changes.
									viewComponentUpdater.update(viewComponent);
									// doSave only affects this path; when it is false the
									// in-memory component is updated but the file is not written.
									if (doSave) {
										ComponentManager.saveComponent(viewComponentFile, viewComponent, false);
									}
									viewComponentUpdater.afterUpdate(viewComponent);
									
									return Status.OK_STATUS;
									
								} catch (Exception e) {
									// Failures are logged and returned as the job's error status
									// rather than thrown.
									IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core", "", e);
									LogUtil.log(status);
									return status;
									
								} finally {
									monitor.done();
								}
							}
						};
						// Scheduling returns at once without waiting for the job.
						vcUpdateJob.schedule();
						
					}
				}
			}
			
		} catch (FileNotFoundException e) {
			// Both checked failures become unchecked exceptions carrying the component's text, so
			// callers need no throws clause.
			throw new ApplicationProducerProductUnexpectedException("次のVCファイルのコンテンツファイルが存在していません。\n" + viewComponent.toString(), e);
			
		} catch (ViewContentAccessException e) {
			throw new ApplicationProducerProductUnexpectedException("次のVCファイルのコンテンツファイルの読み込みに失敗しました。\n" + viewComponent.toString(), e);
		}
		
		// True means a difference was found and an update was applied or scheduled, not that the
		// update has finished.
		return updateFlg;
	}
	
	/**
	 * Order-independent comparison: the sizes must match, and each element of the first list must
	 * equal some element of the second. Example: [A, B] against [B, A] gives true; [A] against [A,
	 * B] fails on size.
	 */
	private static boolean equalsDependencyViewContents(EList<DependencyViewContent> contents1, EList<DependencyViewContent> contents2) {
		if (contents1.size() != contents2.size()) {
			return false;
		}

		for (DependencyViewContent aDependencyViewContent1 : contents1) {
			boolean hasSameConentent = false;
			for (DependencyViewContent aDependencyViewContent2 : contents2) {
				if (aDependencyViewContent1.equals(aDependencyViewContent2)) {
					// 同一の依存リソースあり
					hasSameConentent = true;
					break;
				}
			}
			
			if (!hasSameConentent) {
				// 同じリソースがなかった
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * ViewComponentに紐づくContentファイルを取得する.
	 * 
	 * @param viewComponent ViewComponent
	 * @return ViewContentファイル 
	 */
	public static IFile getViewContentFile(ViewComponent viewComponent) throws FileNotFoundException {
		
		// A null content path goes straight to the exception; otherwise the path is resolved
		// inside the content folder of the project found by producer ID.
		if (viewComponent.getContentPath() != null) {
			IProject project = ProjectUtil.getProjectByProducerId(viewComponent.getProducerId());
			IFile contentFile = getContentStoredFolder(project).getFile(viewComponent.getContentPath());
			if (contentFile.exists()) {
				return contentFile;
			}
		}
		
		throw new FileNotFoundException("Content File is not found of ViewComponent: " + viewComponent.toString());
	}
	
	/**
	 * 選択されたViewContentファイルから、論理パスを取得する.
	 * 
	 * @param contentFile 選択されたファイル
	 * @return Contentフォルダからのパス.Contentフォルダ配下でない場合は、空文字を返却する.
	 */
	public static String getViewContentPath(IFile contentFile) {
		// Compares full workspace paths as strings. Example: folder /p/content and file
		// /p/content/a/b.html give a/b.html, where the +1 drops the separating slash.
		IResource componentFolder = getContentStoredFolder(contentFile.getProject());
		String componentFolderName = componentFolder.getFullPath().toString();
		String selectedFileName = contentFile.getFullPath().toString();
		
		// Requiring a longer path excludes the folder itself, which would otherwise make the
		// substring start past the end.
		if (componentFolderName.length() < selectedFileName.length() 
				&& selectedFileName.startsWith(componentFolderName)) {
			return selectedFileName.substring(componentFolderName.length() + 1);
		} else {
			return "";
		}
	}
	
	/**
	 * ViewContentが格納されているフォルダを取得する
	 * @param project 選択されたプロジェクト	
	 * @return ViewContentフォルダ 
	 */
	public static IFolder getContentStoredFolder(IProject project) {
		// 選択されたAPの場所取得
		return (IFolder) getApplicationProducerProjectInfo(project).getApplicaitonProjectDirectoryByID("page-layout");
	}
	
	/**
	 * ファイル拡張子からのViewContentの判定を行う.
	 * 
	 * @param resource 選択されたリソース
	 * @return リソースのファイル拡張子からViewContentを判定し、ViewContentに該当する場合に true
	 */
	public static boolean isViewContentFileExtension(IResource resource) {
		// Stays null if the folder lookup throws; the error is logged and the method then returns
		// false.
		IFolder pageLayoutFolder = null;
		try {
			pageLayoutFolder = 
				ApplicationProducerProjectManager.getApplicaitonProjectFolderByID(resource.getProject(), 
						"page-layout");
		} catch (ApplicationProducerProductUnexpectedException ignore) {
			// 対策無し
			LogUtil.logError("jp.co.eldeto.app.producer.core", ignore);
		}
		
		// Only files under the content folder qualify, and only when some loaded reader registered
		// their extension; viewContentFileExtensions is null until initViewComponentManager has
		// run.
		if (resource instanceof IFile 
				&& pageLayoutFolder != null
				&& resource.getFullPath().toString().startsWith(pageLayoutFolder.getFullPath().toString())) {
			return viewContentFileExtensions.contains(resource.getFileExtension());
		}
		return false;
	}
	
	/**
	 * ViewContentTypeに該当するViewContentReaderを取得する.
	 * 
	 * @param viewContentType ViewContent種類ID
	 * @return ViewContentType に該当する ViewContentReader. ViewContentType が該当するReaderが存在しない場合、 null を返却する.
	 */
	public static IViewContentReader getViewContentReader(ViewContentType viewContentType) {
		// readers is null until initViewComponentManager has run; after that, an unregistered type
		// gives null.
		return readers.get(viewContentType);
	}
	
	/**
	 * ViewContentTypeに該当するViewContentValidatorを取得する.
	 * 
	 * @param viewContentType ViewContent種類ID
	 * @return ViewContentType に該当する ViewContentValidator. ViewContentType が該当するValidatorが存在しない場合、 null を返却する.
	 */
	public static IViewContentValidator getViewContentValidator(ViewContentType viewContentType) {
		// validators is null until initViewComponentManager has run; after that, an unregistered
		// type gives null.
		return validators.get(viewContentType);
	}

	/**
	 * ファイル拡張子による画面遷移コンポーネントファイルチェック.
	 * 
	 * @param resource リソース.
	 * @return true：画面遷移ファイルの場合
	 */
	public static boolean isScreenTransitionComponentFile(IResource resource) {
		// Checks only the extension, not the folder, and the comparison is case-sensitive.
		return resource instanceof IFile && "st".equals(resource.getFileExtension());
	}
	
	/**
	 * ViewComponentファイルかのチェック.
	 * 
	 * @param resource リソース
	 * @return true：ViewComponentファイルの場合
	 */
	public static boolean isViewComponentFile(IResource resource) {
		// Uses the same extension that ViewComponentReader reports; unlike getViewComponentPath,
		// the folder is not checked here.
		return resource instanceof IFile && "vc".equals(resource.getFileExtension());
	}
	
	/**
	 * ViewComponentが格納されているフォルダを取得する.
	 * 
	 * @param project プロジェクト
	 * @return ViewComponent Folder
	 */
	public static IFolder getViewComponentStoredFolder(IProject project) {
		// Uses folder ID st-component, the same ID that ViewComponentReader reports as its
		// component folder.
		return (IFolder) getApplicationProducerProjectInfo(project).getApplicaitonProjectDirectoryByID("st-component");
	}
	
	/**
	 * Applicationの情報を取得する
	 * @param project プロジェクト
	 * @return Application情報
	 */
	private static IApplicationProducerProjectInfo getApplicationProducerProjectInfo(IProject project){
		// A new info object is built on every call; nothing is cached.
		return new ApplicationProducerProjectInfoImpl(project);
	}

	/**
	 * ViewComponentファイルからのViewComponentパス取得.ViewComponentファイルは、vcフォルダ以下にあるものに限る.
	 * 
	 * @param viewComponentFile ViewComponentファイル.vcフォルダ以下のファイル
	 * @return ViewComponent論理パス.例：example/sample.vc
	 */
	public static String getViewComponentPath(IFile viewComponentFile) {
		IFolder vcFolder = getViewComponentStoredFolder(viewComponentFile.getProject());
		IPath vcFolderPath = vcFolder.getFullPath();
		IPath vcFilePath = viewComponentFile.getFullPath();
		
		// String.replace removes every occurrence of the folder path, and then a leading slash is
		// dropped. Example: folder /p/vc and file /p/vc/example/sample.vc give /example/sample.vc
		// and then example/sample.vc.
		String vcPath = vcFilePath.toString().replace(vcFolderPath.toString(), ""); 
		if (vcPath.startsWith("/")) {
			// 先頭のスラッシュがある場合は、消す.
			vcPath = vcPath.substring(1);
		}
		return vcPath;
	}
	
	/**
	 * ViewComponentManagerの初期処理.
	 */
	public static synchronized void initViewComponentManager() {
		// synchronized, together with the null checks in both loaders, makes repeated calls load
		// each registry only once; readers load first, which also fills the extension list.
		loadViewContentReader();
		loadViewContentValidator();
	}
	
	/**
	 * aInterfaceに対してeventDetailを作成
	 * @param aInterface Interface
	 * @return eventDetail
	 */
	public static EventDetail createEventDetail(Interface aInterface){
		// Only the event ID and the event type come from the interface; the name and both remarks
		// start as empty strings.
		EventDetail aEventDetail = VcFactory.eINSTANCE.createEventDetail();
		aEventDetail.setEventName("");			// イベント名
		aEventDetail.setEventId(aInterface.getVariableName());	// イベントID
		aEventDetail.setOperationRemark("");	// 操作説明
		aEventDetail.setEventType(ViewComponentUtil.getInterfaceTypeLabel(aInterface.getType()));		// イベント種類
		aEventDetail.setActionRemark("");		// 動作説明
		return aEventDetail;
	}
	
	
	/**
	 * 指定のinterfacesに対して新[入出力項目]情報を作成
	 * @param currentInputItemDocument 変更前の[入出力項目]の情報
	 * @param currentInterfaces 変更後のinterface情報
	 * @return 新規の[入出力情報]情報
	 */
	public static ViewComponentDocument createNewInputItemDocument(ViewComponentDocument currentInputItemDocument, Interfaces currentInterfaces){
		// Unlike the merge in validateAndUpdateViewComponent, this keeps only details that match
		// an interface, inputs first and then outputs, and it reuses the existing objects instead
		// of copies. Example: details [x, b], inputs [b] and outputs [c] give [b, new c], and x is
		// dropped.
		ViewComponentDocument newInputItemDocument = VcFactory.eINSTANCE.createViewComponentDocument();
		// A null document is treated as empty, so every interface gets a new detail.
		if(currentInputItemDocument == null){
			currentInputItemDocument = VcFactory.eINSTANCE.createViewComponentDocument();
		}
		EventDetail currentEventDetail = null;
		for(Interface aInterface : currentInterfaces.getInputs()){
			currentEventDetail = null;
			for(EventDetail aEventDetail : currentInputItemDocument.getEventDetails()){
				// With no break here, the last detail whose ID matches is the one used.
				if(aEventDetail.getEventId().equals(aInterface.getVariableName())){
					currentEventDetail = aEventDetail;
				}
			}
			if(currentEventDetail == null){
				currentEventDetail = createEventDetail(aInterface);  
			}
			newInputItemDocument.getEventDetails().add(currentEventDetail);
		}
		for(Interface aInterface : currentInterfaces.getOutputs()){
			currentEventDetail = null;
			for(EventDetail aEventDetail : currentInputItemDocument.getEventDetails()){
				if(aEventDetail.getEventId().equals(aInterface.getVariableName())){
					currentEventDetail = aEventDetail;
				}
			}
			if(currentEventDetail == null){
				currentEventDetail = createEventDetail(aInterface);  
			}
			newInputItemDocument.getEventDetails().add(currentEventDetail);
		}
		return newInputItemDocument;
	}
	
	/**
	 * 指定のinterfaceリストに対して新しいeventDetailリストを作成
	 * @param currentEventDetails 変更前のeventDetailリスト
	 * @param currentInterfaces 変更後のinterfaceリスト
	 * @return 新規のeventDetailリスト
	 */
	private static List<EventDetail> createNewEventDetails(List<EventDetail> currentEventDetails, List<Interface> currentInterfaces){
		List<EventDetail> newEventDetails = new ArrayList<EventDetail>(); 
		EventDetail currentEventDetail = null;
		for(Interface aInterface : currentInterfaces){
			currentEventDetail = null;
			for(EventDetail aEventDetail : currentEventDetails){
				if(aEventDetail.getEventId().equals(aInterface.getVariableName())){
					currentEventDetail = aEventDetail;
				}
			}
			if(currentEventDetail == null){
				currentEventDetail = createEventDetail(aInterface);
			}
			newEventDetails.add(currentEventDetail);
		}
		return newEventDetails;
	}
	

	/**
	 * ViewContentReaderを読み込む.
	 */
	private static void loadViewContentReader() {
		// Non-null means an earlier call already ran; the map is set before the registry lookup,
		// so a missing extension point leaves empty, non-null registries and no retry happens.
		if (readers != null) {
			return;
		}
		
		readers = new HashMap<ViewContentType, IViewContentReader>();
		viewContentFileExtensions = new ArrayList<String>();
		
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(VIEW_CONTENT_READER_EXTENSION_ID);
		if (point == null) {
			return;
		}
		for (IExtension extension : point.getExtensions()) {
			IConfigurationElement[] cfgElements = extension.getConfigurationElements();
			for(IConfigurationElement cfgElement : cfgElements){
				// Each contentReader element is created from its class attribute; a reader whose
				// type was already seen replaces the earlier one in the map, while its extensions
				// are still appended to the list.
				if("contentReader".equals(cfgElement.getName())){
					try{
						Object object = cfgElement.createExecutableExtension("class");
						if(object instanceof IViewContentReader){
							IViewContentReader reader = (IViewContentReader) object;
							readers.put(reader.getViewContentType(), reader);
							
							// ファイル拡張子の追加
							viewContentFileExtensions.addAll(reader.getViewContentFileExtensions());
						}
					}catch(CoreException e){
						// A reader that cannot be created is skipped after its stack trace is
						// printed, and loading continues with the rest.
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * ViewContentValidatorを読み込む.
	 */
	private static void loadViewContentValidator() {
		// Same load-once guard as the reader registry.
		if (validators != null) {
			return;
		}
		
		validators = new HashMap<ViewContentType, IViewContentValidator>();

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(VIEW_CONTENT_VALIDATOR_EXTENSION_ID);
		if (point == null) {
			return;
		}
		for (IExtension extension : point.getExtensions()) {
			IConfigurationElement[] cfgElements = extension.getConfigurationElements();
			for(IConfigurationElement cfgElement : cfgElements){
				// Only contentValidator elements whose class implements IViewContentValidator are
				// registered, keyed by content type; a later validator for the same type replaces
				// the earlier one.
				if("contentValidator".equals(cfgElement.getName())){
					try{
						Object object = cfgElement.createExecutableExtension("class");
						if(object instanceof IViewContentValidator){
							IViewContentValidator validator = (IViewContentValidator) object;
							validators.put(validator.getViewContentType(), validator);
						}
					}catch(CoreException e){
						e.printStackTrace();
					}
				}
			}
		}
	}
}
