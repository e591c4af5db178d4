/*
 * Runs an Eclipse project builder that validates View Components and regenerates their
 * intermediate files. A full build loads every "vc" component file in the project. It prefers an
 * open editor's in-memory copy over the file, then hands each component to ViewComponentManager
 * for validation and update. An incremental build walks the resource delta and sends each file to
 * one of three handlers: screen transition files, View Component definition files or View Content
 * files. When a component or content is removed, the matching index is deleted from the domain
 * definition file and the reference cache kept by ViewContentReferenceCacheManager is updated.
 */
package jp.co.eldeto.app.producer.vc.builders;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.builders.AbstractApplicationProducerBuilder;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.ComponentNotFoundException;
import jp.co.eldeto.app.producer.core.component.IComponentReader;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.vc.component.IViewContentReader;
import jp.co.eldeto.app.producer.vc.component.ViewComponentManager;
import jp.co.eldeto.app.producer.vc.component.cache.ViewContentReferenceCacheManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;

/**
 * View Component のインターフェース情報を解析するビルダークラスです。
 */
public class ViewComponentInterfaceBuilder extends AbstractApplicationProducerBuilder {

	/*
	 * 初期化処理を定義します。
	 */
	@Override
	protected void startupOnInitialize() {
		// The inherited initialization runs first, and the View Component manager is then
		// initialized on every startup.
		super.startupOnInitialize();

		// View Component マネージャーの初期化処理を行います。
		ViewComponentManager.initViewComponentManager();
	}

	/**
	 * Project Clean時に行う処理
	 * @param project プロジェクト
	 * @param monitor プログレス・モニター
	 * @throws CoreException
	 */
	@Override
	protected void clean(IProject project, IProgressMonitor monitor) throws CoreException {
		// Clearing the project's View Component data is left to ViewComponentManager, and the
		// monitor is marked done only if clearing returns normally.
		ViewComponentManager.clear(project, monitor);

		monitor.done();
	}

	/*
	 * このビルダーが属するプラグインIDを返します。
	 * @see jp.co.eldeto.app.producer.core.builders.AbstractApplicationProducerBuilder#getBelongingPluginId()
	 */
	@Override
	protected String getBelongingPluginId() {
		// The same plugin ID string is used as the plugin ID for every Status and LogUtil call in
		// this class.
		return "jp.co.eldeto.app.producer.vc";
	}

	/*
	 * Builderクラス名を返します。
	 * @see jp.co.eldeto.app.producer.core.builders.AbstractApplicationProducerBuilder#getBuilderClassName()
	 */
	@Override
	protected String getBuilderClassName() {
		return ViewComponentInterfaceBuilder.class.getSimpleName();
	}

	/**
	 * Project Build時（Full Build）に行う処理。
	 * 全ての View Component の有効性チェックと中間ファイルの更新を行います。
	 *
	 * @param project プロジェクト
	 * @param monitor プログレス・モニター
	 * @throws CoreException
	 */
	@Override
	protected void fullBuild(IProject project, IProgressMonitor monitor)
		throws CoreException {

		try {
			IFolder vcFolder = ViewComponentManager.getViewComponentStoredFolder(project);
			// A project without a View Component storage folder has nothing to build, and this
			// return still passes through the finally block, so the monitor is marked done.
			if (vcFolder == null) {
				return;
			}

			// The number of component files found sets the size of the progress task, so each file
			// is one unit of work.
			List<IFile> vcFiles = ComponentManager.getComponentFileList(project, "vc");

			int vcFilesCount = vcFiles.size();
			monitor.beginTask(getTaskPrefixName(project) + "View Component \u306e\u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc\u30b9\u3092\u691c\u8a3c\uff06\u69cb\u7bc9\u4e2d...", vcFilesCount);

			try {
				// The counter i is the 1-based position shown in the sub-task label, and it also
				// advances for skipped files, so with 3 files where the second fails to load the
				// labels read (1/3) and (3/3).
				int i = 1;
				for (IFile avcFile : vcFiles) {
					// Cancellation is checked once per file, before that file is loaded, and the
					// outer catch rethrows OperationCanceledException unchanged instead of
					// wrapping it.
					if (monitor.isCanceled()) {
						throw new OperationCanceledException();
					}

					ViewComponent vc;
					try {
						vc = this.loadViewComponentFromFile(avcFile);
					} catch(ComponentNotFoundException ComponentNotFound) {
						// コンポーネントが見つからない場合、そのファイルのチェック処理は行わず、ログに記録して次のファイルへ進む。
						LogUtil.logError("jp.co.eldeto.app.producer.vc", new CoreException(new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.vc", ComponentNotFound.getMessage(), ComponentNotFound)));
						// Advancing both the counter and the monitor for a skipped file keeps the
						// progress in step with the vcFilesCount units declared in beginTask.
						i++;
						monitor.worked(1);
						continue;
					}
					// Because i++ is a post-increment, the label shows the current position and i
					// then moves on to the next file.
					monitor.subTask(getTaskPrefixName(project) + "View Component \u306e\u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc\u30b9\u3092\u691c\u8a3c\uff06\u69cb\u7bc9\u4e2d... " + "(" + i++ + "/" + vcFilesCount + ") " + vc.getId());

					validateAndUpdateViewComponent(vc);

					monitor.worked(1);
				}
			} catch(OperationCanceledException cancelEx) {
				throw cancelEx;
			} catch(Exception ex){
				IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.vc", ex.getMessage(), ex);
				throw new CoreException(status);
			}
		} finally {
			// This runs on every exit path: early return, cancellation, wrapped failure or normal
			// completion.
			monitor.done();
		}
	}



	/**
	 * 指定したファイルから Component オブジェクトをロードします。
	 * @param componentFile Componentファイル
	 * @return Componentオブジェクト
	 * @throws ComponentNotFoundException
	 */
	private ViewComponent loadViewComponentFromFile(IFile componentFile)
		throws ComponentNotFoundException {

		// An open editor can hold unsaved changes, so its in-memory component is used first, and a
		// null result from the editor falls through to reading the file.
		if (EditorUtil.isOpenEditor(componentFile)) {
			// 対象のファイルに対し、コンポーネントエディターが開いている場合は
			// 開いているエディターよりコンポーネントを生成する。
			ViewComponent component = (ViewComponent)ComponentManager.getComponentFromEditor(componentFile);
			if (component != null) {
				return component;
			}
		}

		IComponentReader componentReader = null;
		try {
			// The reader is chosen by file extension, and the catch rethrows the runtime exception
			// for an extension with no reader, so it reaches the caller unchanged.
			componentReader = ComponentManager.getComponentReader(componentFile.getFileExtension());
		} catch (ApplicationProducerCoreRuntimeException coreRuntimeEx) {
			// 対象のファイル種別（拡張子）に対応する
			// Readerが見当たらない場合、例外をそのまま投げる。
			throw coreRuntimeEx;
		}
		// ファイルからコンポーネントを読み込む
		return (ViewComponent)componentReader.getComponent(componentFile);
	}

	/**
	 * Resourceの差分が発生した際に呼ばれるメソッドです。
	 * @param delta Resouceの差分
	 * @param monitor プログレス・モニター
	 * @throws CoreException
	 */
	@Override
	protected void incrementalBuild(IResourceDelta delta, IProgressMonitor monitor) throws CoreException {

		// A null delta ends the incremental build with no work.
		if (delta == null) {
			return;
		}


		// The visitor walks the whole delta tree, and non-file resources return true so that their
		// children are still visited.
		delta.accept(new IResourceDeltaVisitor() {
			/**
			 * ファイルの差分を処理します。
			 * フォルダは無視します。
			 * @return 常に true（子リソースも走査する）
			 */
			public boolean visit(IResourceDelta delta) throws CoreException {
				IResource resource = delta.getResource();
				if (!(resource instanceof IFile)) {
					return true;
				}
				// These checks run in this order and only the first match is handled, so a file
				// recognized as a screen transition file is never also treated as a View Component
				// or content file.
				if (ViewComponentManager.isScreenTransitionComponentFile(resource)) {
					// 画面遷移ファイルの変更を検知した場合
					ViewComponentInterfaceBuilder.this.incrementalScreenTransitionComponentBuild(delta, (IFile)resource, monitor);

				} else if (ViewComponentManager.isViewComponentFile(resource)) {
					// View Componentのコンポーネント定義ファイルの変更を検知した場合
					ViewComponentInterfaceBuilder.this.incrementalViewComponentBuild(delta, (IFile)resource, monitor);

				} else if (ViewComponentManager.isViewContentFileExtension(resource)) {
					// View Componentのコンテンツ定義ファイルの変更を検知した場合
					ViewComponentInterfaceBuilder.this.incrementalViewContentBuild(delta, (IFile)resource, monitor);
				}
				return true;
			}
		});
	}

	/**
	 * 画面遷移コンポーネントのリソースデルタをもとにインクリメンタルビルドを行います。
	 * @param delta リソースデルタ
	 * @param stFile 画面遷移コンポーネントファイル
	 * @param monitor プログレス・モニター
	 * @throws CoreException
	 */
	private void incrementalScreenTransitionComponentBuild(IResourceDelta delta, IFile stFile, IProgressMonitor monitor) throws CoreException {
		try {
			// Only ADDED and CHANGED deltas are handled here, so a removed screen transition file,
			// or any other kind of delta, leaves the switch without doing any work.
			switch(delta.getKind()) {
				case (IResourceDelta.ADDED):
				case (IResourceDelta.CHANGED): {
					// 画面遷移コンポーネントの追加／変更時、
					// View Componentの中間ファイルを再生成する。
					ScreenTransitionComponent stComponent = (ScreenTransitionComponent)ComponentManager.getComponent(stFile);

					EList<ScreenTransitionElement> elements = stComponent.getElements();
					for (ScreenTransitionElement anElement : elements) {
						// For each outside-view element only the first target edge is followed
						// back to its source, and only when that source is a view element bound to
						// a component is that component's JSP intermediate file regenerated.
						if (anElement instanceof OutsideViewElement) {
							EList<DirectedEdgeElement> targetEdges = anElement.getTargetEdges();
							if (!targetEdges.isEmpty()) {
								DirectedEdgeElement targetEdge = targetEdges.get(0);
								ScreenTransitionElement relatedElement = targetEdge.getSource();

								if (relatedElement instanceof ViewElement && relatedElement.getComponent() != null) {
									IFile viewComponentFile = ComponentManager.getComponentFile(relatedElement.getComponent());
									// The component is loaded through the same editor-first path
									// as the full build, and the content reader is then picked by
									// the component's content type.
									ViewComponent viewComponent = this.loadViewComponentFromFile(viewComponentFile);
									IFile viewContentFile = ViewComponentManager.getViewContentFile(viewComponent);
									IViewContentReader viewContentReader = ViewComponentManager.getViewContentReader(viewComponent.getContentType());
									// 中間ファイルを更新する
									viewContentReader.updateMiddleFileForJSP(viewComponent, viewContentFile);
								}
							}
						}
					}
					break;
				}
			};
		} catch (ComponentNotFoundException cMatchNosFound) {
			// コンポーネントが見つからない場合は処理を抜ける。
			return;
		} catch (FileNotFoundException e) {
			// ファイルが見つからない場合は処理を抜ける。
			return;
		} finally {
			// Each per-file handler marks the shared monitor done, once for every handled file. A
			// missing component or file quietly ends handling of this delta, while any other
			// exception propagates out of this method.
			monitor.done();
		}
	}

	/**
	 * View Componentのコンポーネント定義ファイルのリソースデルタをもとにインクリメンタルビルドを行います。
	 * @param delta リソースデルタ
	 * @param viewComponentFile View Componentファイル
	 * @param monitor プログレス・モニター
	 * @throws CoreException
	 */
	private void incrementalViewComponentBuild(IResourceDelta delta, IFile viewComponentFile, IProgressMonitor monitor) throws CoreException {
		try {
			switch(delta.getKind()) {
				case (IResourceDelta.ADDED):
				case (IResourceDelta.CHANGED): {
					// View Componentのファイルが変更された場合、その内容で中間ファイルを再生成する。
					ViewComponent vc = this.loadViewComponentFromFile(viewComponentFile);
					monitor.subTask("View Component (" + vc.getId() + ") \u306e\u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc\u30b9\u3092\u691c\u8a3c\uff06\u69cb\u7bc9\u4e2d...");
					validateAndUpdateViewComponent(vc);

					break;
				}
				case (IResourceDelta.REMOVED): {
					// View Componentのファイルが削除された場合、インデックスファイルから不要になったコンポーネントのインデックス情報を削除し
					// ViewContentとの参照情報を新しい情報に更新する。
					RefComponent removedRefComponent = ViewContentReferenceCacheManager.getRefComponentOfRemovedComponent(viewComponentFile);
					deleteComponentIndexOfDdf(removedRefComponent);

					ViewContentReferenceCacheManager.updateCacheByRemovedComponent(viewComponentFile);
					break;
				}
			};
		} catch (ComponentNotFoundException cMatchNosFound) {
			// コンポーネントが見つからない場合は処理を抜ける。
			return;
		} finally {
			monitor.done();
		}
	}

	/**
	 * View Contentのコンテンツ定義ファイルのリソースデルタをもとにインクリメンタルビルドを行います。
	 * @param delta リソースデルタ
	 * @param viewContentFile View Componentコンテンツ/若しくはComponentに紐づくコンテンツ群のファイル
	 * @param monitor プログレス・モニター
	 * @throws CoreException
	 */
	private void incrementalViewContentBuild(IResourceDelta delta, IFile viewContentFile, IProgressMonitor monitor) throws CoreException {
		try {
			switch(delta.getKind()) {
			case (IResourceDelta.ADDED):
			case (IResourceDelta.CHANGED): {
				//  View Componentにマッピングされているコンテンツファイルが変更された場合、
				// View Componentの中間ファイルを再生成する。
				RefComponent viewComponent = ViewComponentManager.getMappedViewRefComponent(viewContentFile);
				if (viewComponent != null) {
					monitor.subTask("View Component (" + viewComponent.getId() + ") \u3092\u691c\u8a3c\u4e2d...");
					IFile viewComponentFile = ComponentManager.getComponentFile(viewComponent);
					ViewComponent vc = this.loadViewComponentFromFile(viewComponentFile);
					validateAndUpdateViewComponent(vc);
				}

				break;
			}
			case (IResourceDelta.REMOVED): {
				//  View Componentにマッピングされているコンテンツファイルが削除された場合、
				// 依存の存在しなくなったコンポーネントのインデックス情報削除し
				// ViewContentとの参照情報を更新する。
				String viewContentPrjectId = ApplicationProducerProjectManager.getProducerId(viewContentFile.getProject());
				// A removed content file is keyed by its project's producer ID and its content
				// path, and the same pair is used both for the lookup and for the cache update
				// after it.
				String viewContentScrPath = ViewComponentManager.getViewContentPath(viewContentFile);
				RefComponent removedRefComponent = ViewContentReferenceCacheManager.getRefComponentByRemovedViewContent(viewContentPrjectId, viewContentScrPath);
				// As in the component removal case, the index is deleted before the cache is
				// updated with this removal.
				deleteComponentIndexOfDdf(removedRefComponent);

				ViewContentReferenceCacheManager.updateCacheByRemovedViewContent(viewContentPrjectId, viewContentScrPath);
				break;
			}
			};
		} catch (ComponentNotFoundException cMatchNosFound) {
			// コンポーネントが見つからない場合は処理を抜ける。
			return;
		} finally {
			monitor.done();
		}
	}



	/**
	 * View Componentの有効性チェックを行い、中間ファイルを更新します。
	 * @param viewComponent ViewComponent
	 */
	private void validateAndUpdateViewComponent(ViewComponent viewComponent) {
		// The full build and both incremental handlers that rebuild a single component call this
		// method, so all three validate and update through ViewComponentManager in the same way.
		ViewComponentManager.validateAndUpdateViewComponent(viewComponent);
	}

	/**
	 * View Componentインターフェースに指定されたXML Schemaのファイルを削除します。
	 * @param viewComponent View Component オブジェクト。
	 */
	private void cleanXSDs(Component viewComponent, IProgressMonitor monitor) {
		List<Interface> viewComponentInterfaces = new ArrayList<Interface>();
		viewComponentInterfaces.addAll(viewComponent.getInputs());
		viewComponentInterfaces.addAll(viewComponent.getOutputs());
		for (Interface anInterface : viewComponentInterfaces) {
			try {
				IFile modelFile = InterfaceModelManager.getModelFile(anInterface.getModel());
				modelFile.delete(true, monitor);
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * 指定したインデックス情報をドメイン定義ファイルから削除します。
	 * @param refComponent 参照コンポーネント
	 */
	private void deleteComponentIndexOfDdf(RefComponent refComponent) {
		try {
			// A CoreException while deleting the index is only logged, so the calling handler
			// still goes on to update the reference cache.
			DomainDefComponentManager.deleteComponentIndeOfDdf(refComponent);
		} catch (CoreException ex) {
			LogUtil.logError("jp.co.eldeto.app.producer.vc", ex);
		}
	}
}
