/*
 * Keeps a project's component caches in step with its files: the component cache, the component
 * reference cache, the DDF data, the interface model reference cache and the DM reverse indexes. A
 * full build first walks every referring component extension, updating references and reflecting
 * interfaces. It then reflects the fc and dao components, and finally reflects each DM entity into
 * the DDF. An incremental build walks the resource delta, reloading or dropping changed component
 * files, booking affected components for validation and rebuilding DM reverse indexes. Clean
 * empties these caches, and listeners contributed through an extension point are loaded at
 * startup.
 */
package jp.co.eldeto.app.producer.core.component.builders;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.builders.AbstractApplicationProducerBuilder;
import jp.co.eldeto.app.producer.core.component.ComponentInterfaceChangeListener;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.IComponentReader;
import jp.co.eldeto.app.producer.core.component.cache.ComponentCacheManager;
import jp.co.eldeto.app.producer.core.component.cache.ComponentReferenceCacheManager;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.model.ComponentInterfaceModelReferenceCacheManager;
import jp.co.eldeto.app.producer.core.component.validator.ComponentValidatorManager;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.NamedItem;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * コンポーネント構築時にリソースをキャッシュに読み込むBuilder.<br>
 * 保存、ファイル追加・削除のイベントを監視する<br>
 * <ul>
 *   <li>コンポーネント情報</li>
 *   <li>コンポーネント外部参照情報</li>
 *   <li>DDF情報</li>
 * </ul>
 */
public class ComponentCacheBuilder extends AbstractApplicationProducerBuilder {

	/** リスナ拡張 ID */
	private static final String LISTENER_EXTENSION_ID =
			"jp.co.eldeto.app.producer.core.component.ComponentInterfaceChangeListener";

	/** コンポーネント・インターフェース変更通知リスナ */
	private final List<ComponentInterfaceChangeListener> listeners = new ArrayList<ComponentInterfaceChangeListener>();

	/** コンポーネントファイルの拡張子 */
	private static final String[] REFER_COMPONENT_FILE_EXTENSIONS = { "st", "vc", "ctr", "biz", "evt", "ws", "sop",
																			 "bs", "ifm", "evm", "wsm", "bsm" };

	/** DDFに対しリフレクションが必要なコンポーネントファイルの拡張子 */
	private static final String[] DOMAIN_REFLECT_COMPONENT_FILE_EXTENSIONS = {
		"fc", "dao"
	};

	/**
	 * Delegates to loadListeners, which appends without clearing, so a second call would add each
	 * listener again.
	 */
	@Override
	public void startupOnInitialize() {
		// リスナの読み込み
		loadListeners();
	}

	@Override
	protected void clean(final IProject project , final IProgressMonitor monitor) throws CoreException {
		// The total of 25 is five steps of 5 units each, one step per cache cleared below.
		monitor.beginTask(getTaskPrefixName(project) + "コンポーネント関連のキャッシュを削除しています..", 5 + 5 + 5 + 5 + 5);
		try {
			// プロジェクトキャッシュ・キャッシュデータ削除
			ApplicationProducerProjectManager.clearCache(project);
			ComponentCacheManager.clear(project);
			monitor.worked(5);

			// コンポーネント参照キャッシュデータ削除
			ComponentReferenceCacheManager.clear(ApplicationProducerProjectManager.getProducerId(project));
			monitor.worked(5);

			// Drops any components still booked for validation.
			ComponentValidatorManager.clearBookedValidateComponent();
			monitor.worked(5);

			// DDF 情報を削除
			DomainDefComponentManager.clearDdfCachesAndResetCache(project);
			monitor.worked(5);

			ComponentInterfaceModelReferenceCacheManager.clear(ApplicationProducerProjectManager.getProducerId(project));
			monitor.worked(5);
		} finally {
			// done runs even if a clear throws, closing the task begun above.
			monitor.done();
		}
	}

	@Override
	protected String getBelongingPluginId() {
		return "jp.co.eldeto.app.producer.core.component";
	}

	@Override
	protected String getBuilderClassName() {
		return ComponentCacheBuilder.class.getSimpleName();
	}

	@Override
	protected void fullBuild(final IProject project, final IProgressMonitor monitor) throws CoreException {
		try {
			// One work unit per listed extension: 12 reference extensions plus fc and dao make 14,
			// and the DM step below takes one more sub-monitor.
			monitor.beginTask(getTaskPrefixName(project) + "コンポーネントキャッシュビルド中...",
			                  REFER_COMPONENT_FILE_EXTENSIONS.length + DOMAIN_REFLECT_COMPONENT_FILE_EXTENSIONS.length);
			// Checks for cancellation once before any cache is touched. Each sub-step checks again
			// for every component.
			if(monitor.isCanceled()) {
				throw new OperationCanceledException();
			}

			// 参照情報の更新時に同時に必要なリフレクトを済ませるためこのメソッド内で行う
			for (String fileExtension : REFER_COMPONENT_FILE_EXTENSIONS) {
				SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 1);
				fullBuildComponentReferenceCache(project, fileExtension, subMonitor);
			}

			// 参照情報更新後につき必要な情報が登録されている状態であることに注意
			for (String fileExtension : DOMAIN_REFLECT_COMPONENT_FILE_EXTENSIONS) {
				SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 1);
				fullBuildReflectAndCheckComponentPrimitiveInterfacesToDomain(project, fileExtension, subMonitor);
			}

			// dm を読み込み、DDF へリフレクトする
			List<Entity> entities = ApplicationProducerProjectManager.getDMEntityList(project); // DM の情報を取得
			// DM entities are reflected last, after both component passes.
			SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 1);
			fullBuildReflectAndCheckDmToDomain(project, entities, subMonitor);
		} finally {
			monitor.done();
		}
	}

	/**
	 * 指定プロジェクト配下の拡張子のコンポーネントファイルを読み込み、コンポーネント参照キャッシュの登録を行う
	 */
	private void fullBuildComponentReferenceCache(final IProject project, final String fileExtension, final IProgressMonitor monitor) throws CoreException {
		// Each component is loaded and written into the reference cache, and only then are its
		// interfaces reflected.
		List<RefComponent> componentList = ComponentManager.getComponentList(project, fileExtension);
		int size = componentList.size();

		monitor.beginTask(getTaskPrefixName(project) + "コンポーネントキャッシュビルド中... ", size);
		try {
			int count = 1;
			for (RefComponent aRefComponent : componentList) {
				if(monitor.isCanceled()) {
					throw new OperationCanceledException();
				}

				Component component = ComponentManager.getComponent(aRefComponent);

				// count starts at 1 and is incremented after being printed, so the third of ten
				// biz components shows BIZ ...(3/10) followed by its id.
				monitor.subTask(getTaskPrefixName(project) 
								 + component.getFileExtension().toUpperCase() 
								 + "コンポーネントキャッシュビルド中... (" 
								 + count++ + "/" + size + ") " + component.getId());

				// コンポーネント参照キャッシュを更新する
				ComponentReferenceCacheManager.updateCacheByUpdatedComponent(component);

				// コンポーネント I/F から再帰的に登録を行うため、このメソッドでやってしまう
				reflectAndCheckComponentInterfaces(component);

				monitor.worked(1);
			}
		} finally {
			monitor.done();
		}
	}

	/**
	 * 指定プロジェクト配下の拡張子のコンポーネントファイルを読み込み、インターフェース情報をドメイン定義へリフレクトする
	 */
	private void fullBuildReflectAndCheckComponentPrimitiveInterfacesToDomain(final IProject project,
			final String fileExtension, final IProgressMonitor monitor) throws CoreException {
		// Unlike the reference pass, this loop only reflects interfaces and does not touch the
		// reference cache.
		List<RefComponent> componentList = ComponentManager.getComponentList(project, fileExtension);
		int size = componentList.size();

		monitor.beginTask(getTaskPrefixName(project) + "インターフェース情報とドメイン定義情報との照合中... ", size);
		try {
			int count = 1;
			for (RefComponent aRefComponent : componentList) {
				if(monitor.isCanceled()) {
					throw new OperationCanceledException();
				}

				Component component = ComponentManager.getComponent(aRefComponent);

				monitor.subTask(getTaskPrefixName(project) 
								 + component.getFileExtension().toUpperCase() 
								 + "インターフェース情報とドメイン定義情報との照合中... ... (" 
								 + count++ + "/" + size + ") " + component.getId());

				reflectAndCheckComponentInterfaces(component);
				monitor.worked(1);
			}
		} finally {
			monitor.done();
		}
	}

	/**
	 * DM の全エンティティをドメイン定義へリフレクトする
	 */
	private void fullBuildReflectAndCheckDmToDomain(final IProject project, final List<Entity> entities,
			final IProgressMonitor monitor) throws CoreException {
		int size = entities.size();

		monitor.beginTask(getTaskPrefixName(project) + "DB設計(dm)とドメイン定義情報との照合中... ", size);
		try {
			int count = 1;
			// The producer id is looked up once and shared by every entity in the loop.
			String producerId = ApplicationProducerProjectManager.getProducerId(project);
			for (Entity entity : entities) {
				if (monitor.isCanceled()) {
					throw new OperationCanceledException();
				}
				monitor.subTask(getTaskPrefixName(project) + "DB設計(dm)とドメイン定義情報との照合中... ... (" 
				                + count++ + "/" + size + ") " + entity.getName());

				reflectAndCheckDmToDomain(producerId, entity);
				monitor.worked(1);
			}
		} finally {
			monitor.done();
		}
	}

	@Override
	protected void incrementalBuild(final IResourceDelta delta, final IProgressMonitor monitor) throws CoreException {
		// 実行開始時に検証予約済みのコンポーネント参照をクリアする
		ComponentValidatorManager.clearBookedValidateComponent();

		// Booked components were cleared just above, so the booked list starts empty for this
		// walk. The total is UNKNOWN because the delta is not counted first.
		monitor.beginTask("コンポーネントキャッシュビルド中...", IProgressMonitor.UNKNOWN);
		try {
			// A null delta ends the build early, and the finally block still calls done.
			if(delta == null) {
				return;
			}
			// The visitor returns true for every resource, so the whole delta tree is walked.
			delta.accept(new IResourceDeltaVisitor() {
				@Override
				public boolean visit(final IResourceDelta delta) throws CoreException {
					IResource resource = delta.getResource();
					// Only IFile resources that ComponentManager accepts take this branch. ADDED
					// and CHANGED are handled identically.
					if (isComponentFile(resource)) {
						switch(delta.getKind()) {
							// 追加された場合のイベント
							case IResourceDelta.ADDED:
								// リフレクトの処理
								Component component;
								component = addCache((IFile)resource);
								// addCache returns null when no reader exists for the extension or
								// loading fails, and then nothing is booked or reflected.
								if(component != null) {
									ComponentValidatorManager.bookValidateComponent(component.toRefComponent(), true);
									reflectAndCheckComponentInterfaces(component);
								}
								break;
							case IResourceDelta.REMOVED:
								// キャッシュを削除して、参照コンポーネントの検証を予約する
								List<RefComponent> refedComponents = removeCache((IFile)resource);
								for (RefComponent aRefComponent : refedComponents) {
									ComponentValidatorManager.bookValidateComponent(aRefComponent, false);
									ComponentInterfaceModelReferenceCacheManager.updateCacheByRemovedComponent(aRefComponent);
								}

								// Removing a ws file also deletes its matching folder under the
								// sop component folder.
								if("ws".equals(resource.getFileExtension())) {
									removeSoapFiles((IFile)resource);
								}

								break;
							case IResourceDelta.CHANGED:
								// リフレクトの処理
								component = addCache((IFile)resource);
								if(component != null) {
									ComponentValidatorManager.bookValidateComponent(component.toRefComponent(), true);
									reflectAndCheckComponentInterfaces(component);
								}
								break;
						}

						// One unit is counted per component file delta, whatever its kind.
						monitor.worked(1);
					// DM must be handled.
					} else if(ApplicationProducerProjectManager.isDMFile(resource)) {
						String producerId = null;

						// CHANGED falls through to ADDED. Old reverse indexes are removed using
						// items read before notifyDMFileUpdated, and new ones are registered using
						// items read after it.
						switch(delta.getKind()) {
						case IResourceDelta.CHANGED:
						case IResourceDelta.ADDED:
							// 変更前の Indexes について削除を行う
							producerId = ApplicationProducerProjectManager.getProducerId(resource.getProject());
							List<NamedItem> namedItemsOfDeleteIndexing = ApplicationProducerProjectManager.getNamedItemsOfDmFile((IFile) resource);
							DomainDefComponentManager.refreshDeletedDmReverseIndexes(producerId, namedItemsOfDeleteIndexing);

							// キャッシュを更新する
							ApplicationProducerProjectManager.notifyDMFileUpdated((IFile) resource);

							// 更新後の Indexes について登録を行う
							List<NamedItem> namedList = ApplicationProducerProjectManager.getNamedItemsOfDmFile((IFile) resource);
							DomainDefComponentManager.refreshDmReverseIndexes(producerId, namedList);
							break;
						case IResourceDelta.REMOVED:
							// Named items are read and their reverse indexes removed before
							// notifyDMFileDeleted drops the cache entry.
							producerId = ApplicationProducerProjectManager.getProducerId(resource.getProject());
							List<NamedItem> deletedNamedItemList = ApplicationProducerProjectManager.getNamedItemsOfDmFile((IFile) resource);
							DomainDefComponentManager.refreshDeletedDmReverseIndexes(producerId, deletedNamedItemList);

							// キャッシュを削除する
							ApplicationProducerProjectManager.notifyDMFileDeleted((IFile) resource);
							break;
						}

						monitor.worked(1);
					}
					return true;
				}
			});
		} finally {
			monitor.done();
		}
	}

	private void removeSoapFiles(final IFile wsFile) {
		String full = wsFile.getFullPath().toOSString();

		IFolder webs = ComponentManager.getComponentFolder(wsFile.getProject(), "ws");
		IFolder soap = ComponentManager.getComponentFolder(wsFile.getProject(), "sop");

		String web = webs.getFullPath().toOSString();
		// Cuts the ws folder prefix and the last three characters (the .ws suffix). For example,
		// with ws folder /p/ws and file /p/ws/a/b.ws, the result is /a/b, and the a/b folder under
		// sop is the one deleted.
		String ws = full.substring(web.length(), full.length() - 3);

		soap = soap.getFolder(ws);

		if(soap.exists()) {
			try {
				// Deletion is forced and keeps local history. A failure is only logged, so the
				// build continues.
				soap.delete(true, true, new NullProgressMonitor());
			} catch(CoreException e) {
				LogUtil.logError("jp.co.eldeto.app.producer.core.component", "不要になった SOAP ファイルの削除中にエラーが発生... ", e);
			}
		}
	}

	private Component addCache(final IFile componentFile) {
		// 対象のコンポーネント特有の処理を伴う部分
		IComponentReader componentLoader;
		try {
			// An extension without a reader throws ApplicationProducerCoreRuntimeException, which
			// is logged, and null is returned.
			componentLoader = ComponentManager.getComponentReader(componentFile.getFileExtension());
		} catch (ApplicationProducerCoreRuntimeException e) {
			// バグのみ
			LogUtil.logError("jp.co.eldeto.app.producer.core.component", "バグです..", e);
			return null;
		}

		try {
			// The component is read, stored in the component cache and then written to the
			// reference cache. Any exception along the way is logged and yields null.
			Component component = componentLoader.getComponent(componentFile);
			ComponentCacheManager.addCache(component);

			ComponentReferenceCacheManager.updateCacheByUpdatedComponent(component);
			return component;
		} catch (Exception e) {
			LogUtil.logError("jp.co.eldeto.app.producer.core.component", "キャッシュ更新中にエラーが発生しました。", e);
		}
		return null;
	}

	private List<RefComponent> removeCache(final IFile componentFile) {
		try {
			// On any exception the error is logged and an empty list is returned, so the caller's
			// loop does nothing.
			ComponentCacheManager.deleteCache(componentFile);
			return ComponentReferenceCacheManager.updateCacheByRemovedComponent(ComponentManager.getRefComponent(componentFile));
		} catch (Exception e) {
			LogUtil.logError("jp.co.eldeto.app.producer.core.component", "キャッシュ削除中にエラーが発生しました。", e);
		}
		return new ArrayList<RefComponent>();
	}

	private boolean isComponentFile(final IResource resource) {
		// Folders and projects are never treated as component files here.
		return resource instanceof IFile && ComponentManager.isComponentFile((IFile)resource);
	}

	/**
	 * リフレクト済みのインターフェース情報を利用し、ドメイン連携に必要なリフレクトを行う.
	 */
	private void reflectAndCheckComponentInterfaces(final Component component) throws CoreException {
		// fc sends only inputs to the DDF, and dao sends inputs and outputs. ctr, biz and sop send
		// inputs only when there is exactly one, plus all outputs. For example, a biz with two
		// inputs and one output sends just the output to the DDF, while all three go to the
		// interface model cache below.
		String fileExtension = component.getFileExtension();
		if("fc".equals(fileExtension) || "dao".equals(fileExtension)) {
			List<Interface> inputs = component.getInputs();
			if (inputs != null) {
				DomainDefComponentManager.reflectDtosToDdf(component, inputs);
			}

			// DAO は出力情報についてもリフレクトを行う
			if("dao".equals(fileExtension)) {
				List<Interface> outputs = component.getOutputs();
				if (outputs != null) {
					DomainDefComponentManager.reflectDtosToDdf(component, outputs);
				}
			}
		} else if("ctr".equals(fileExtension) || "biz".equals(fileExtension) || "sop".equals(fileExtension)) {
			List<Interface> inputs = component.getInputs();
			if (inputs != null) {
				if (inputs.size() == 1) {
					// 1 つの場合は DTO のみの受取
					DomainDefComponentManager.reflectDtosToDdf(component, inputs);
				}
			}

			List<Interface> outputs = component.getOutputs();
			if (outputs != null) {
				DomainDefComponentManager.reflectDtosToDdf(component, outputs);
			}
		}

		// Model 連携に向けて in/out 情報を登録
		// DAO・VC 以外についてのみ行う
		if(!"dao".equals(fileExtension) && !"vc".equals(fileExtension)) {
			// in/out は 1 回で渡す（更新時に以前の参照が除去されるため）
			List<Interface> interfaces = new ArrayList<Interface>();
			// Every extension except dao and vc reaches here, including fc and those not checked
			// above such as st or ws. Null inputs or outputs simply add nothing.
			List<Interface> inputs = component.getInputs();
			if (inputs != null) {
				interfaces.addAll(inputs);
			}

			List<Interface> outputs = component.getOutputs();
			if (outputs != null) {
				interfaces.addAll(outputs);
			}
			ComponentInterfaceModelReferenceCacheManager.updateInterfaceCacheByUpdatedComponent(component, interfaces);
		}
	}

	/**
	 * DM の情報を読み込み、DDF へリフレクトする
	 */
	private void reflectAndCheckDmToDomain(final String producerId, final Entity entity) throws CoreException {
		DomainDefComponentManager.reflectDmToDdf(producerId, entity);
	}

	/**
	 * {@link ComponentInterfaceChangeListener}の具象クラスを読み込む.
	 */
	protected void loadListeners() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(LISTENER_EXTENSION_ID);
		// Without the extension point, listeners stays empty.
		if(point == null) {
			return;
		}

		IExtension[] extensions = point.getExtensions();
		for(IExtension extension : extensions) {
			IConfigurationElement[] cfgElements = extension.getConfigurationElements();
			for(IConfigurationElement cfgElement : cfgElements) {
				// Only listener elements are instantiated from their class attribute, and objects
				// of any other type are skipped.
				if("listener".equals(cfgElement.getName())) {
					try {
						// A contribution that fails to instantiate is silently ignored, and the
						// remaining ones are still loaded.
						Object object = cfgElement.createExecutableExtension("class");
						if(object instanceof ComponentInterfaceChangeListener) {
							listeners.add((ComponentInterfaceChangeListener)object);
						}
					} catch (CoreException ignore) {
					}
				}
			}
		}
	}

}
