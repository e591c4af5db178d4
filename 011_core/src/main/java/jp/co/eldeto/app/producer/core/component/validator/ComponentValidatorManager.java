/*
 * Runs the component validators contributed through an extension point and manages the problem
 * markers they leave on component files. loadComponentValidators fills a map from file extension
 * to validator once, and every lookup goes through that map, so it has to run before any
 * validation or marker creation. A validation run deletes old markers, then calls each validator's
 * methods by reflection, and createComponentMarker is the entry for reporting a problem, with
 * severity taken from the validator. Markers that carry producer, component and extension
 * attributes record which component marked another file, so when that file's markers are cleared
 * those components are revalidated too. Components can also be queued with bookValidateComponent
 * and processed in one pass by validateBookedComponents.
 */
package jp.co.eldeto.app.producer.core.component.validator;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.util.LogUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ui.texteditor.MarkerUtilities;

/**
 * コンポーネント・バリデーションを行うクラス.
 *
 */
public class ComponentValidatorManager {
    /**
     * [コンポーネント] バリデーション対象とするファイルの拡張子。
     */
    private final static String[] VALIDATE_TARGET_FILE_EXTENSIONS = new String[] {
        "vc", "fc", "dao", "biz", "ctr", "st", "evt", "ws",
        "sop", "bs", "ifm", "evm", "wsm", "bsm",
        };

    /**
     * Pairs a queued component with its option for also validating related components, until
     * validateBookedComponents consumes it.
     */
    private static class ComponentValidateItem {
        public RefComponent component;
        public boolean validateRefedComponentOption;

        public ComponentValidateItem(RefComponent component, boolean validateRefedComponentOption) {
            this.component = component;
            this.validateRefedComponentOption = validateRefedComponentOption;
        }
    }

    /** 登録済みのバリデータ定義 */
    private static Map<String, IComponentValidator> componentValidatorMap = null;

    /** 予約されたValidate対象コンポーネント */
    private static Map<String, ComponentValidateItem> bookedValidateComponent = new TreeMap<String, ComponentValidateItem>();

    /**
     * コンポーネントに付加されたマーカの一覧を取得する。
     * <p>
     * 引数にコンポーネントもしくはファイルを指定可能。
     * </p>
     * @param component コンポーネント
     * @return 該当コンポーネント・ファイルに設定された各マーカの一覧
     */
    public static List<IMarker> getComponentMarkers(Component component) {
        // Resolves the component to its file and delegates, so the same marker type and depth
        // rules apply.
        return getComponentMarkers(ComponentManager.getComponentFile(component));
    }

    /**
     * コンポーネントに付加されたマーカの一覧を取得する。
     * <p>
     * 引数にコンポーネントもしくはファイルを指定可能。
     * </p>
     * @param componentFile コンポーネントファイル
     * @return 該当コンポーネント・ファイルに設定された各マーカの一覧
     */
    public static List<IMarker> getComponentMarkers(IFile componentFile) {
        try {
           // Only markers of exactly the component marker type on this file itself are returned:
           // the false flag leaves out subtypes and DEPTH_ZERO leaves out child resources.
           // Arrays.asList gives a fixed-size list, so callers cannot add to it.
           return Arrays.asList(componentFile.findMarkers(IComponentMarker.MARKER_TYPE, false, IResource.DEPTH_ZERO));
        } catch (CoreException e) {
            Activator.getDefault().getLog().log(e.getStatus());
        }

        // After a failure the status is logged and an empty list is returned, so callers see the
        // same result as for a file with no markers.
        return new ArrayList<IMarker>();
    }


    /**
     * コンポーネント関連マーカーを作成する。
     * @param component コンポーネント
     * @param validateItemId バリデーション項目ID
     * @param targetObject 対象オブジェクト
     * @param message メッセージ
     * @param markTargetComponent マーク対象がコンポーネントの場合は指定する
     */
    public static void createComponentMarker(Component component, String validateItemId,
                                             String targetObject, String message,
                                             RefComponent markTargetComponent) {
        // The map must be mutable because the overload below adds severity, item ID and target
        // attributes to it.
        Map<Object, Object> attributes = new HashMap<Object, Object>();
        attributes.put(IMarker.MESSAGE, message);
        createComponentMarker(component, validateItemId, targetObject, attributes, markTargetComponent);
    }

    /**
     * コンポーネント関連マーカーを作成する。
     * @param component コンポーネント
     * @param validateItemId バリデーション項目ID
     * @param targetObject 対象オブジェクト
     * @param attributes マーカに付与する属性値
     * @param markTargetComponent マーク対象がコンポーネントの場合は指定する
     */
    public static void createComponentMarker(Component component, String validateItemId, String targetObject,
                                             Map<Object, Object> attributes,
                                             RefComponent markTargetComponent) {
        // チェック対象項目がSeverityIgnoreの場合は何もしない
        Integer level = getLevel(component.getFileExtension(), validateItemId);
        // Severity comes from the validator registered for the component's extension; with no
        // validator registered getLevel also yields the ignore value, so no marker is made.
        if (level.intValue() == IComponentMarker.SEVERITY_IGNORE) {
            return;
        }

        // The attributes map passed in by the caller is changed in place.
        attributes.put(IMarker.SEVERITY, level);
        attributes.put(IComponentMarker.ATTR_VALIDATE_ITEM_ID, validateItemId);
        // The reporting component's producer, component ID and extension are stored only when the
        // marker goes on another component's file; cleanComponentMarkers reads them back to learn
        // which component placed it and skips markers without a producer ID.
        if (markTargetComponent != null) {
            // メタ情報を付与
            attributes.put(IComponentMarker.ATTR_PRODUCER_ID, component.getProducerId());
            attributes.put(IComponentMarker.ATTR_COMPONENT_ID, component.getId());
            attributes.put(IComponentMarker.ATTR_FILE_EXTENSION, component.getFileExtension());

        }
        attributes.put(IComponentMarker.ATTR_TARGET_OBJECT, targetObject);

        // 対象ファイル取得及びマーカの付加
        IFile markTargetComponentFile;
        // Without a mark target the marker goes on the reporting component's own file.
        if (markTargetComponent == null) {
            markTargetComponentFile = ComponentManager.getComponentFile(component);
        } else {
            markTargetComponentFile = ComponentManager.getComponentFile(markTargetComponent);
        }

        try {
            // A failure to create the marker is logged, not thrown, so the calling validator keeps
            // running.
            MarkerUtilities.createMarker(markTargetComponentFile, (Map) attributes, IComponentMarker.MARKER_TYPE);
        } catch (CoreException e) {
            Activator.getDefault().getLog().log(e.getStatus());
        }
    }

    /**
     * プロジェクトに設定されている[コンポーネント定義]マーカーを削除する。
     * <p>
     * 対象コンポーネントファイルに含まれているすべてのマーカーが削除されます。
     * </p>
     * @param project プロジェクト
     */
    public static void cleanComponentMarkers(IProject project) {
        try {
            // Removes every marker of exactly this type anywhere under the project, whichever
            // component placed it; a failure is only logged.
            project.deleteMarkers(IComponentMarker.MARKER_TYPE, false, IResource.DEPTH_INFINITE);
        } catch (CoreException e) {
            LogUtil.logError("jp.co.eldeto.app.producer.core.component", "コンポーネントファイルのマーカー削除中にエラーが発生", e);
        }
    }

    /**
     * [コンポーネント定義]ファイルに設定されている[コンポーネント定義]マーカを削除する。
     * <p>マーカを削除する際、マーカの属性からコンポーネント情報を取得するが、
     * マーカに設定されているコンポーネント情報が一致するコンポーネントはリストに含まれない。</p>
     * <p>
     * <b>注意:</b> 該当ファイルの存在を確認してから呼び出すこと。
     * </p>
     * @param componentFile コンポーネント定義ファイル
     * @param markedRefComponent マーカを付けた対象
     * @return 対象マーカーが削除されたコンポーネントの一覧
     * @throws CoreException マーカ削除中にエラーが発生した場合
     */
    private static List<RefComponent> cleanComponentMarkers(IFile componentFile, RefComponent markedRefComponent) throws CoreException {
        // Gathers the components recorded on this file's markers, then deletes all of the file's
        // markers, including those from markedRefComponent, which is left out only of the returned
        // list, so the gathered components can rebuild their marks by revalidation.
        List<RefComponent> refComponents = new ArrayList<RefComponent>();

        // マーカの一覧を取得
        List<IMarker> markers = ComponentValidatorManager.getComponentMarkers(componentFile);
        for (IMarker aMarker : markers) {
            // マーカに付与された参照コンポーネント情報を取得
            String aProducerId = (String)aMarker.getAttribute(IComponentMarker.ATTR_PRODUCER_ID);
            // Markers a component placed on its own file carry no producer ID and add nothing to
            // the list.
            if (aProducerId == null) {
                continue;
            }
            String aComponentId = (String)aMarker.getAttribute(IComponentMarker.ATTR_COMPONENT_ID);
            String aFileExtension = (String)aMarker.getAttribute(IComponentMarker.ATTR_FILE_EXTENSION);
            RefComponent aRefComponent = ComponentManager.createRefComponent(aProducerId, aFileExtension, aComponentId);

            // 変更されたコンポーネントであればスキップ(変更されたコンポーネントのマークは基準バリデーションで実行)
            if (markedRefComponent.equals(aRefComponent)) {
                continue;
            }

            // One component that left several markers appears several times here; the caller drops
            // repeats with contains.
            refComponents.add(aRefComponent);
        }

        // マーカ削除
        componentFile.deleteMarkers(IComponentMarker.MARKER_TYPE, false, IResource.DEPTH_ZERO);

        return refComponents;
    }

    /**
     * バリデーション対象コンポーネントのリストをクリア
     */
    public static synchronized void clearBookedValidateComponent() {
        // Queued components are dropped without being validated.
        ComponentValidatorManager.bookedValidateComponent.clear();
    }

    /**
     * バリデーション対象コンポーネント追加
     * @param component バリデーション対象コンポーネント
     * @param validateRefedComponent 参照コンポーネントバリデーションOPT
     */
    public static synchronized void bookValidateComponent(RefComponent component, boolean validateRefedComponent) {
        // Keyed by the internal hash key in a TreeMap, so booking the same component twice keeps
        // one entry with the later option, and validation runs in key order.
        ComponentValidatorManager.bookedValidateComponent.put(
                component.toInternalHashKey(),
                new ComponentValidateItem(component, validateRefedComponent));
    }

    /**
     * まだチェックしていないスキーマモデル削除イベントを通知する
     * @param xsdModel XSDモデル
     */
    public static void notifyXSDFileRemoved(XSDModel xsdModel) {
        // TODO スキーマ削除通知
    }

    /**
     * まだチェックしていないスキーマモデル更新イベントを通知する
     * @param xsdModel XSDモデル
     */
    public static void notifyXSDFileUpdated(XSDModel xsdModel) {
        // TODO スキーマ更新通知
    }

    /**
     * バリデーション対象コンポーネントのバリデーション処理
     * @param monitor プログレスモニタ
     */
    public static synchronized void validateBookedComponents(IProgressMonitor monitor) {
        // The task size is the queue length, and each existing component uses one unit through its
        // own sub-monitor.
        int aInitialRemainCount = bookedValidateComponent.size();
        monitor.beginTask("コンポーネント検証中...", aInitialRemainCount);
        try {
            for (ComponentValidateItem aComponentValidateItem : bookedValidateComponent.values()) {
                // Booked components whose files no longer exist are skipped.
                if (aComponentValidateItem.component.exist()) {
                    SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 1);
                    validate(aComponentValidateItem.component.getComponent(), aComponentValidateItem.validateRefedComponentOption, subMonitor);
                }
            }
        } finally {
            // The queue is emptied even when a validation throws, for example
            // OperationCanceledException, so cancelled bookings are not run again next time.
            ComponentValidatorManager.bookedValidateComponent.clear();
            monitor.done();
        }
    }

    /**
     * コンポーネントをバリデーションする。
     * @param component コンポーネント
     * @param validateRefedComponent 参照コンポーネントもバリデーションするか
     * @param monitor プログレスモニタ
     */
    public static void validate(Component component, boolean validateRefedComponent, IProgressMonitor monitor) {

        // Here the monitor gets only a subtask label and cancellation checks; no work units are
        // reported.
        monitor.subTask(component.getFileExtension().toUpperCase() + "コンポーネントファイルを検証中... " + component.getId());

        // 過去に実施したバリデーションのマーカが残るため、事前に対象コンポーネントのマーカーを削除する。
        RefComponent refComponent = component.toRefComponent();
        deleteComponentMarkers(refComponent);

        List<RefComponent> validateTargetRefComponents = null;
        if (validateRefedComponent) {
            // With the option set, the targets are the components that reference this one; for vc
            // and ws the components it references are added as well. For example, a vc component A
            // referenced by B and referencing C yields B and C, plus any component whose markers
            // sat on B's or C's file.
            validateTargetRefComponents = component.getRefedComponents();
            // vc, wsの場合は参照先のコンポーネントも対象に加える。
            if ("vc".equals(component.getFileExtension()) || "ws".equals(component.getFileExtension())) {
                validateTargetRefComponents.addAll(component.getRefComponents());
            }

            // The returned list also holds the components whose markers were deleted, so the loop
            // below revalidates them as well.
            validateTargetRefComponents = createValidateTargetRefComponents(validateTargetRefComponents, refComponent);
        }

        // 基準コンポーネントバリデーション
        invokeValidateMethods(component);

        if (validateRefedComponent) {
            // 参照関係にあるコンポーネントのバリデーション
            for (RefComponent aRefComponent : validateTargetRefComponents) {
                // Cancellation is checked only between related components; the base component,
                // validated above, always completes.
                if (monitor.isCanceled()) {
                    // 処理中断要求
                    throw new OperationCanceledException("コンポーネント・バリデーション処理がキャンセルされました。");
                }
                // Entries taken from markers may name components that no longer exist, so each is
                // checked before its validation.
                if (aRefComponent.exist()) {
                    invokeValidateMethods(aRefComponent.getComponent());
                }
            }
        }
    }

    /**
     * バリデーション対象とするコンポーネントの一覧を作成する。
     * <p>参照先コンポーネントの一覧を基に、一覧一覧のコンポーネントに設定されているマーカを削除し、<br/>
     * コンポーネントに設定されていたバリデーションマーカにより参照されているコンポーネント一覧を追加する。</p>
     * @param refComponenets 参照先コンポーネント一覧
     * @param markedRefComponent マーカを設定したコンポーネント
     * @return バリデーション対象とするコンポーネントの一覧
     */
    private static List<RefComponent> createValidateTargetRefComponents(List<RefComponent> refComponenets, RefComponent markedRefComponent) {
        // バリデーション対象とするためのコンポーネント一覧
        List<RefComponent> validateTargetRefComponents = new ArrayList<RefComponent>();

        // リファレンスしているコンポーネントの存在チェック
        for (RefComponent aRefComponent : refComponenets) {
            // Components without a file are dropped entirely; for each existing one its markers
            // are cleared, and the components named by those markers are appended after it.
            IFile aRefComponentFile = ComponentManager.getComponentFile(aRefComponent);
            if (aRefComponentFile.exists()) {
                // 存在する場合は、リファレンス一覧に追加
                validateTargetRefComponents.add(aRefComponent);

                // 存在するコンポーネントの場合
                try {
                    // 現コンポーネントのマーカを削除しつつ、マーカにより設定されていたコンポーネントも取得
                    List<RefComponent> needCheckComoponentList = cleanComponentMarkers(aRefComponentFile, markedRefComponent);

                    // マーカで設定されているコンポーネントをバリデーション対象とするリストに追加
                    for (RefComponent aNeedCheckComoponent: needCheckComoponentList) {
                        // contains relies on RefComponent equality, the same test used to skip
                        // markedRefComponent.
                        if (!validateTargetRefComponents.contains(aNeedCheckComoponent)) {
                            validateTargetRefComponents.add(aNeedCheckComoponent);
                        }
                    }
                } catch (CoreException e) {
                    // After a failure the component stays in the target list, but the components
                    // named by its markers are not added.
                    LogUtil.logError("jp.co.eldeto.app.producer.core.component", "マーカー削除中にエラーが発生: " + aRefComponent.toString(), e);
                }
            }
        }

        return validateTargetRefComponents;
    }


    /**
     * コンポーネントに設定されているValidateマーカーを削除する。
     * @param component 指定コンポーネント
     */
    private static void deleteComponentMarkers(RefComponent component) {
        // Only an existing file is touched; a deletion failure is logged and not thrown.
        IFile componentFile = ComponentManager.getComponentFile(component);
        if (componentFile.exists()) {
            try {
                componentFile.deleteMarkers(IComponentMarker.MARKER_TYPE, false, IResource.DEPTH_ZERO);
            } catch (CoreException e) {
                LogUtil.logError("jp.co.eldeto.app.producer.core.component", "マーカー削除中にエラーが発生: " + component.toString(), e);
            }
        }
    }

    /**
     * プロジェクト配下のコンポーネントを全てバリデーションする。
     * @param project プロジェクト
     * @param monitor プログレスモニタ
     */
    public static void validate(IProject project, IProgressMonitor monitor) {
        String taskPrifix = "[" + project.getName() + "] ";
        // Of 100 units, 10 are reported once all components are collected; the rest go to a
        // sub-monitor that is only closed with done at the end.
        monitor.beginTask(taskPrifix, 100);
        try {
            List<RefComponent> componentList = new ArrayList<RefComponent>();
            // Components are collected in the order of VALIDATE_TARGET_FILE_EXTENSIONS, so all vc
            // components come before fc ones, and so on.
            for (String fileExtension : VALIDATE_TARGET_FILE_EXTENSIONS) {
                componentList.addAll(ComponentManager.getComponentList(project, fileExtension));
            }
            monitor.worked(10);

            int size = componentList.size();
            SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, size);
            subMonitor.beginTask(taskPrifix + "コンポーネント検証中...", 90);

            int count = 1;
            for (RefComponent aRefComponent : componentList) {
                // Cancellation is checked before each component, so the component in progress
                // always finishes.
                if (monitor.isCanceled()) {
                    // 処理中断要求
                    throw new OperationCanceledException("コンポーネント・バリデーション処理がキャンセルされました。");
                }
                // count starts at 1 and increases after use, so with three components the labels
                // read (1/3), (2/3) and (3/3).
                subMonitor.subTask( aRefComponent.getFileExtension().toUpperCase() + "コンポーネント検証中... (" + (count++) + "/" + size + ") " + aRefComponent.getId());
                // Unlike validate for a single component, this pass neither deletes markers first
                // nor follows references.
                invokeValidateMethods(aRefComponent.getComponent());
            }
            subMonitor.done();
        } finally {
            monitor.done();
        }
    }

    /**
     * バリデーションメソッドを実行し、コンポーネントのバリデーションを行う。
     * <p>バリデーションメソッドの実行でエラーが発生した場合は、ログに出力する。</p>
     * @param component コンポーネント
     */
    private static void invokeValidateMethods(Component component) {
        String fileExtension = component.getFileExtension();

        // A component whose extension has no registered validator is skipped without a message.
        IComponentValidator validator = componentValidatorMap.get(fileExtension);
        if (validator == null) return;

        // The cast to the validator's parameter type happens once before any method runs; a
        // ClassCastException here is outside the try and reaches the caller.
        Object[] args = new Object[] {validator.getValidateMethodParameterType().cast(component) };
        for (Method validateMethod : getValidateMethodsExcludeIgnore(fileExtension) ) {
            try {
                // Every method gets the same one-argument array; an exception from one method,
                // which reflection wraps in InvocationTargetException, is logged and the remaining
                // methods still run.
                validateMethod.invoke(validator, args);
            } catch (Exception e) {
                LogUtil.logError("jp.co.eldeto.app.producer.core.component", "コンポーネント検証中にエラー発生: " + component.toRefComponent().toString(), e);
            }
        }
    }

    /**
     * 指定された種別のコンポーネント・バリデーション項目の重要度を取得する。
     * @param fileExtension コンポーネントの拡張子
     * @param validateItemId コンポーネント・バリデーション項目種別
     * @return 重要度（バリデータが無い場合は{@link IComponentMarker#SEVERITY_IGNORE}）
     */
    private static Integer getLevel(String fileExtension, String validateItemId) {
        IComponentValidator validator = componentValidatorMap.get(fileExtension);
        if (validator == null) return IComponentMarker.SEVERITY_IGNORE;

        // The caller unboxes this value with intValue, so the validator must not return null for a
        // reported item ID.
        return validator.getDefaultSeverity(validateItemId);
    }

    /**
     * 指定されたコンポーネント種別のバリデーションメソッド一覧を取得する。
     * @param fileExtension コンポーネントファイルの拡張子
     * @return バリデーションメソッドの一覧
     */
    private static List<Method> getValidateMethodsExcludeIgnore(String fileExtension) {
        IComponentValidator validator = componentValidatorMap.get(fileExtension);
        if (validator == null) return new ArrayList<Method>();

        // No filtering happens here; the list is used as the validator supplies it.
        return validator.getValidateMethods();
    }


    /**
     * 拡張ポイントとして追加されたコンポーネント・バリデータをロードする。
     */
    public static synchronized void loadComponentValidators() {
        // すでにバリデータ定義ロード済みの場合は何もしない
        if (componentValidatorMap != null) return;
        // The map is created before the extension point lookup, so even when the point is missing
        // loading counts as done and later calls return at once.
        componentValidatorMap = new HashMap<String, IComponentValidator>();

        // バリデータ定義のロード
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint point = registry.getExtensionPoint("jp.co.eldeto.app.producer.core.component.ComponentValidator");
        if (point == null) return;

        IExtension[] extensions = point.getExtensions();
        for (IExtension extension : extensions) {
            IConfigurationElement[] cfgElements = extension.getConfigurationElements();
            for (IConfigurationElement cfgElement : cfgElements) {
                // Only elements named validator are used, and only objects implementing
                // IComponentValidator are kept.
                if (!"validator".equals(cfgElement.getName())) continue;
                try {
                    Object object = cfgElement.createExecutableExtension("class");
                    if (object instanceof IComponentValidator) {
                        IComponentValidator validator = (IComponentValidator)object;
                        // バリデータ初期化
                        validator.init();

                        String fileExtension = validator.getComponentFileExtension();
                        // A later validator for the same extension replaces an earlier one.
                        componentValidatorMap.put(fileExtension, validator);
                    }
                } catch (CoreException e) {
                    // A creation failure is printed to standard error and loading goes on with the
                    // next element.
                    e.printStackTrace();
                }
            }
        }
    }

}
