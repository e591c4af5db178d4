/*
 * Base for component validators that find their own check methods by reflection and report
 * problems as markers. init() must run first: it scans the public methods whose names start with
 * "validate" and builds three parallel structures. These are the method list, the item IDs taken
 * from the method names, and each item's default severity read from the IMComponentValidate
 * annotation. The built-in checks cover the component ID format, whether referenced components
 * exist, whether they sit in the project or its referenced projects, and whether interface model
 * files exist. Every marker request goes through ComponentValidatorManager.createComponentMarker.
 */
package jp.co.eldeto.app.producer.core.component.validator;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.impl.ControlImpl;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.ValidationException;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 *
 * コンポーネントを検証する抽象クラス。
 *
 */
public abstract class AbstractComponentValidator implements IComponentValidator {

	/**
	 * 検証メソッド {@link Method}のリスト。
	 */
	private List<Method> validateMethods = null;

	/**
	 * 検証項目IDのリスト。
	 */
	private List<String> componentValidateItemIds = null;

	/**
	 * 検証項目ごとのdefaultSeverityの値を保持するMap。
	 * Keyは検証項目ID、値がdefaultSeverity
	 */
	private Map<String, Integer> defaultSeverityMap = null;

	/**
	 * マーカー作成に必要な項目を初期化します。<br>
	 * 他のメソッドを呼び出す前に必ず実行すること。<br>
	 *
	 * 自クラスに対してリフレクション API を使用します。<br>
	 */
	public void init() {

		// メソッドのリストを生成
		this.validateMethods = new ArrayList<Method>();
		this.componentValidateItemIds = new ArrayList<String>();
		this.defaultSeverityMap = new HashMap<String, Integer>();

		// getMethods returns only public methods, inherited ones included. The private
		// three-argument interface check below is therefore never registered, while public
		// validate methods of subclasses are.
		for (Method aMethod : getClass().getMethods()) {

			String methodName = aMethod.getName();

			if (methodName.startsWith("validate")) {

				// メソッドのパラメータ数が1つかつある程度信用
				Class<?>[] parameterTypes = aMethod.getParameterTypes();
				// A method is accepted when its single parameter matches the subclass's
				// getValidateMethodParameterType(), or when its first parameter is Component.
				if ((parameterTypes.length == 1
						&& parameterTypes[0].equals(this.getValidateMethodParameterType()))
						|| parameterTypes[0].equals(Component.class)) {

					validateMethods.add(aMethod);
					// The item ID is the method name without its "validate" prefix. For example,
					// "validateCommon_ComponentIDFormat" gives "Common_ComponentIDFormat", which
					// matches the VALIDATE_ITEM_ID constant inside that method.
					String validateItemId = methodName.substring("validate".length());
					componentValidateItemIds.add(validateItemId);

					IMComponentValidate validateAnnotation = aMethod.getAnnotation(IMComponentValidate.class);
					if (validateAnnotation == null) {
						// Every accepted method must carry the annotation. Otherwise init fails
						// with a runtime exception after earlier methods were already added to the
						// lists.
						throw new ApplicationProducerCoreRuntimeException("IMComponentValidateアノテーションを指定してください。");
					} else {
						defaultSeverityMap.put(validateItemId, validateAnnotation.defaultSeverity());
					}
				}
			}
		}
	}

	@Override
	public List<String> getComponentValidateItemIds() {
		// The list is the field itself, not a copy, and index i lines up with
		// getValidateMethods(). It is null until init() runs.
		return this.componentValidateItemIds;
	}

	@Override
	public List<Method> getValidateMethods() {
		return this.validateMethods;
	}

	/**
	 * 引数の検証項目のdefaultSeverityを取得します。
	 * @param validateItemId 検証項目
	 * @return defaultSeverityの値
	 * @throws ApplicationProducerCoreRuntimeException 引数の検証項目の取得したdefaultSeverityがNullだった場合
	 * @see #getDefaultSeverityMap()
	 */
	public Integer getDefaultSeverity(String validateItemId) {
		// Needs init() first. Any ID that no accepted method produced throws instead of returning
		// a default.
		Integer defaultSeverity = defaultSeverityMap.get(validateItemId);
		if (defaultSeverity == null) {
			throw new ApplicationProducerCoreRuntimeException("defaultSeverityがnullなんて、そんなはずは。。");
		}
		return defaultSeverity;
	}

	/**
	 * defaultSeverityを取得します。
	 * @return マーカーに設定しているdefaultSeverityのMap。
	 * Keyは検証項目ID、値がdefaultSeverity
	 * @see #getDefaultSeverity(String)
	 */
	public Map<String, Integer> getDefaultSeverityMap() {
		return defaultSeverityMap;
	}

	/**
	 * コンポーネントに Marker を設定する。
	 * @param component
	 * @param comment マーカーのコメント。
	 */
	protected void createComponentMarker(
			Component component,
			String validateItemId,
			String comment
			) {
		// An empty target object means the marker goes on the component itself. The call goes to
		// the five-argument overload on this instance, so a subclass override of that overload
		// also applies here.
		createComponentMarker(component, validateItemId, "", comment, null);
	}

	/**
	 * コンポーネントに Marker を設定する。
	 * @param component
	 * @param targetObject マーカー設定先オブジェクトID。指定しない場合はコンポーネント自身にマーカーが設定される。
	 * @param comment マーカーのコメント。
	 */
	protected void createComponentMarker(
			Component component,
			String validateItemId,
			String targetObject,
			String comment
			) {
		createComponentMarker(component, validateItemId, targetObject, comment, null);
	}

	/**
	 * コンポーネントに Marker を設定する。
	 * @param component
	 * @param comment マーカーのコメント。
	 * @param markTargetComponent マーカーを設定するコンポーネント
	 */
	protected void createComponentMarker(
			Component component,
			String validateItemId,
			String comment,
			RefComponent markTargetComponent
			) {
		// Unlike the two overloads above, this one calls the manager directly with an empty
		// target.
		ComponentValidatorManager.createComponentMarker(component, validateItemId, "", comment, markTargetComponent);
	}

	/**
	 * コンポーネントに Marker を設定する。
	 * @param component
	 * @param targetObject マーカー設定先オブジェクトID
	 * @param attributes コメントおよびその他のマーカー情報を保持するオブジェクト。
	 */
	public static void createComponentMarker(
			Component component,
			String validateItemId,
			String targetObject,
			Map<Object, Object> attributes
			) {
		// A static variant that passes a whole attribute map in place of a comment string, with no
		// RefComponent to mark.
		ComponentValidatorManager.createComponentMarker(component, validateItemId, targetObject, attributes, null);
	}

	/**
	 * コンポーネントに Marker を設定する。
	 * @param component
	 * @param targetObject マーカー設定先オブジェクトID
	 * @param comment マーカーのコメント。
	 * @param markTargetComponent マーカーを設定するコンポーネント
	 */
	protected void createComponentMarker(
			Component component,
			String validateItemId,
			String targetObject,
			String comment,
			RefComponent markTargetComponent
			) {
		ComponentValidatorManager.createComponentMarker(component, validateItemId, targetObject, comment, markTargetComponent);
	}

	/**
	 * コンポーネントIDのチェック
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true)
	public void validateCommon_ComponentIDFormat(Component component) {

		final String VALIDATE_ITEM_ID = "Common_ComponentIDFormat";

		String componentId = component.getId();

		// Both parts are derived from the ID by ComponentManager. The package check runs only when
		// the package part is non-empty, while the simple name is always checked. A bad ID can
		// therefore produce two markers under the same item ID.
		String comonentPackageName = ComponentManager.getComponentPackageName(componentId);
		String componentSimpleName = ComponentManager.getComponentSimpleName(componentId);

		// パッケージ名チェック
		if (comonentPackageName.length() > 0) {
			try {
				ValidationUtil.validateComponentPackageName(comonentPackageName, "パッケージ名");
			} catch (ValidationException e) {
				// パッケージ名の命名規約違反
				createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("コンポーネントのパッケージ名が不正です。({0})", comonentPackageName));
			}
		}

		// クラス名チェック
		try {
			ValidationUtil.validateComponentSimpleName(componentSimpleName, "コンポーネント・ファイル名");
		} catch (ValidationException e) {
			// クラス名の命名規約違反
			createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("コンポーネントのファイル名が不正です。({0})", componentSimpleName));
		}
	}

	/**
	 * 参照しているコンポーネントの存在チェック。<br>
	 * 参照しているコンポーネントがワークスペースから見つからない場合エラーを出す。<br>
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateCommon_RefComponentExists(Component component) {

		final String VALIDATE_ITEM_ID = "Common_RefComponentExists";

		EList<RefComponent> refComponents = component.getRefComponents();

		for (RefComponent aRefComponent : refComponents) {

			// Each missing reference adds its own marker, so one component can get several.
			if (!ComponentManager.exist(aRefComponent)) {
				// 参照したコンポーネントが存在しない場合に、
				// コンポーネントにマーキング
				createComponentMarker(
						component,
						VALIDATE_ITEM_ID,
						MessageFormat.format("{0} が参照しているコンポーネントが見つかりません。{1} ", getElementName(aRefComponent), aRefComponent));
			}
		}
	}

	/**
	 * 参照しているコンポーネントのプロジェクトチェック。<br>
	 * 参照しているコンポーネントが、自プロジェクトまたは参照関係にあるプロジェクトに
	 * 属していない場合エラーを出す。
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateCommon_RefComponentExistsWithoutOuterProjects(Component component) {

		final String VALIDATE_ITEM_ID = "Common_RefComponentExistsWithoutOuterProjects";

		// コンポーネントが存在するプロジェクト
		Map<String, Object> producerIds = new HashMap<String, Object>();
		{
			{
				String producerId = component.getProducerId();
				producerIds.put(producerId, null);
			}

			IProject project = ApplicationProducerProjectManager.getProjectByProducerId(component.getProducerId());

			for (IProject aRefProject : ProjectUtil.getReferencedProjects(project)) {
				String producerId = ApplicationProducerProjectManager.getProducerId(aRefProject);
				producerIds.put(producerId, null);
			}

		}

		// 参照関係が存在しないプロジェクトにコンポーネントが存在するかチェック
		EList<RefComponent> refComponents = component.getRefComponents();
		for (RefComponent aRefComponent : refComponents) {
			// This check looks only at which project a reference points to. Whether the component
			// actually exists is left to validateCommon_RefComponentExists. For example, a
			// component in project A that references project B but not C gets a marker for each
			// reference into C.
			if (!producerIds.containsKey(aRefComponent.getProducerId())) {
				// 参照関係が存在しないプロジェクトにコンポーネントが存在する場合に、
				// コンポーネントにマーキング
				createComponentMarker(
						component,
						VALIDATE_ITEM_ID,
						MessageFormat.format("{0} に設定されたコンポーネント({1}) は参照していないプロジェクトに存在するコンポーネント{2} を参照しています。", getElementName(aRefComponent), component.toRefComponent().toString(), aRefComponent));
			}
		}

	}

	/**
	 * 要素名を取得します。
	 * @param refComponent
	 * @return
	 */
	protected String getElementName(RefComponent refComponent) {
		EObject parent = refComponent.eContainer();
		if (parent instanceof Element) {
			// The label comes from the Element that contains the reference. If the container is
			// any other kind of object, the label is "<不明>".
			return getElementName((Element) parent);
		} else {
			return "<不明>";
		}
	}

	/**
	 * 要素名を取得します。
	 * @return
	 */
	protected String getElementName(Element element) {
		if (element != null) {
			String result = element.getName();
			// A named element returns its name. An unnamed ControlImpl subclass gets its class
			// name with the last four characters removed, so "FooImpl" gives "<Foo>コントロール". Any
			// other unnamed element, or a null one, gives "<未設定>".
			if (result == null || result.length() <= 0) {
				if (element instanceof ControlImpl) {
					String simpleName = element.getClass().getSimpleName();
					simpleName = simpleName.substring(0, simpleName.length() - "Impl".length());
					return MessageFormat.format("<{0}>コントロール", simpleName);
				}
			} else {
				return result;
			}
		}

		return "<未設定>";
	}

	/**
	 * コンポーネントに設定されたインターフェースのモデルファイルが存在するかどうかのチェック。<br>
	 * モデルファイルが見つからない場合エラーを出す。<br>
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true, onChangedOnlyIFChanged = true)
	public void validateCommon_ComponentInterfacesFileExists(Component component) {

		final String VALIDATE_ITEM_ID = "Common_ComponentInterfacesFileExists";

		// Inputs are checked before outputs, and both use the same item ID.
		validateCommon_ComponentInterfacesFileExists(component, component.getInputs(), VALIDATE_ITEM_ID);
		validateCommon_ComponentInterfacesFileExists(component, component.getOutputs(), VALIDATE_ITEM_ID);
	}

	/**
	 * コンポーネントに設定されたインターフェースのモデルファイルが存在するかどうかのチェック。<br>
	 * モデルファイルが見つからない場合エラーを出す。<br>
	 * @param component
	 * @param interfaces インターフェースリスト
	 * @param validateItemId
	 */
	private void validateCommon_ComponentInterfacesFileExists(
			Component component, EList<Interface> interfaces, String validateItemId) {

		// A null list is skipped silently.
		if (interfaces == null) {
			return;
		}

		for (Interface aInterface : interfaces) {
			// Interfaces with no model set are skipped. A marker is added only when a model is set
			// but its file does not exist.
			if (aInterface.getModel() != null && !aInterface.getModel().exist()) {
				createComponentMarker(component, validateItemId
						, MessageFormat.format("コンポーネントに設定しているインタフェース({0}) のモデルファイルが見つかりません。({1})"
								, aInterface.getVariableName(), aInterface.getModel()));
			}
		}
	}

}
