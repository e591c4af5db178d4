/*
 * Static helpers that create, load and save FunctionComponents and link their interfaces to Java
 * types. Creating or loading a component runs it through initializeFc, which fills in missing
 * fields. setInputOutputThrows rebuilds a component's inputs, output and thrown exception ids from
 * a JDT method. Before it does, it writes any missing model files and registers any missing
 * exception definitions. Lookups by Java name search the primitive platform models first, then the
 * given project, then its referenced projects. getJavaClassName goes the other way, turning an
 * interface back into a Java class name through the static type maps.
 */
package jp.co.eldeto.app.producer.ctr.fc.utility;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.fc.CRUDDescription;
import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.model.fc.FcFactory;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.ICoreModelOperator;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.core.util.impl.CoreModelOperatorImpl;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;
import jp.co.eldeto.app.producer.ctr.fc.FunctionEditorPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * FCに関するユーティリティクラスです。
 *
 */
public class FCUtil {
	/**
	 * コンストラクタです。
	 */
	private FCUtil() {
	}
	
	/**
	 * FunctionComponentを作成します。
	 * @return FunctionComponent
	 */
	public static FunctionComponent createFunctionComponent() {
		// The factory returns a bare model, so initializeFc gives it extension "fc", an empty id,
		// an Interfaces holding one void output and a CRUD description.
		FunctionComponent functionComponent = FcFactory.eINSTANCE.createFunctionComponent();
		initializeFc(functionComponent);
		
		return functionComponent;
	}
	
	/**
	 * FunctionComponentの未設定の項目を初期化します。
	 * @param functionComponent
	 */
	private static void initializeFc(FunctionComponent functionComponent) {
		// Set only when it differs: each set reaches the adapters of an open FC editor's form, and
		// FCMap loads components from non-UI threads.
		if (!"fc".equals(functionComponent.getFileExtension())) {
			functionComponent.setFileExtension("fc");
		}
		if (functionComponent.getId() == null) {
			functionComponent.setId("");
		}
		// Interfaces must exist before the output check below, which calls getInterfaces() without
		// a null check.
		if (functionComponent.getInterfaces() == null) {
			Interfaces interfaces = ModelFactory.eINSTANCE.createInterfaces();
			functionComponent.setInterfaces(interfaces);
		}
		// An empty output list gets one void interface, so an initialized component always has at
		// least one output. Outputs that are already present are left unchanged.
		if (functionComponent.getInterfaces().getOutputs().size() == 0) {
			Interface output = InterfaceCompositeUtil.createInterfaceVoid();
			functionComponent.getInterfaces().getOutputs().add(output);
		}
		if (functionComponent.getCurdDescription() == null) {
			CRUDDescription crud = FcFactory.eINSTANCE.createCRUDDescription();
			functionComponent.setCurdDescription(crud);
		}
	}
	
	/**
	 * FunctionComponentを読み込みます。
	 * @param file
	 * @return FunctionComponent（FunctionComponentでない場合はnull）
	 * @throws IOException 
	 */
	public static FunctionComponent loadFunctionComponent(IFile file, boolean isReadonly) throws IOException {
		// ComponentManager resolves the file. Any component that is not a FunctionComponent yields
		// null. A FunctionComponent goes through initializeFc, so a file with missing fields gets
		// the same defaults as a new component.
		Component component = ComponentManager.getComponent(file);
		if (component instanceof FunctionComponent) {
			FunctionComponent fc = (FunctionComponent)component;
			initializeFc(fc);
			
			return fc;
		}
		return null;
	}
	
	/**
	 * FunctionComponentを保存します。
	 * @param file
	 * @param functionComponent
	 * @throws IOException 
	 */
	public static void saveFunctionComponent(IFile file, FunctionComponent functionComponent, boolean isReadonly) throws IOException {
		// Writing goes through ComponentManager, the same manager that loadFunctionComponent reads
		// through.
		ComponentManager.saveComponentToFile(file, functionComponent);
	}
	
	/**
	 * Java名からModelを取得します。
	 * @param name Java名
	 * @param project プロジェクト
	 * @return モデル
	 */
	public static Model getInterfaceByJavaClassName(String name, IProject project) {
		// Primitive platform models are matched first, by Java class name. The match is given this
		// project's producer id before it is returned.
		List<PlatformModel> primitiveTypes = ApplicationProducerDatatypeManager.getPrimitivePlatformModelList();
		for (PlatformModel model : primitiveTypes) {
			if (model.getJavaClassName().equals(name)) {
				model.setProducerId(ApplicationProducerProjectManager.getProducerId(project));
				return model;
			}
		}
		
		// The own project is searched alone before its referenced projects, so its models win over
		// same-named models in those projects.
		List<IProject> projects = new ArrayList<IProject>();
		projects.add(project);
		Model interfaceModel = getInterfaceModel(projects, name);
		if(interfaceModel != null){
			return interfaceModel;
		}
		
		projects = ProjectUtil.getReferencedProjects(project);
		interfaceModel = getInterfaceModel(projects, name);
		return interfaceModel;
	}
	
	/**
	 * インターフェースやスローする例外をコンポーネントに設定します。
	 * 対象となるインターフェース（パラメータ・戻り値）およびスローする例外クラスは
	 * すべてオブジェクト定義・例外定義ファイルが存在している前提条件のため、
	 * もし存在しなかった場合は同時に定義ファイルを作成します。
	 * @param javaMethod javaメソッド
	 * @param functionComponent コンポーネント情報
	 * @param project プロジェクト
	 * @param parameterModels パラメータ一覧
	 * @param returnModel 戻り値
	 * @param fcExceptions スローする例外一覧
	 * @throws IOException
	 * @throws JavaModelException 
	 */
	public static void setInputOutputThrows(IMethod javaMethod, FunctionComponent functionComponent, IProject project,
			Collection<Model> parameterModels, Model returnModel, Collection<FCException> fcExceptions)
	throws IOException, JavaModelException {
		// This overload passes isModifyName as true, so every input takes the Java method's
		// parameter name.
		setInputOutputThrows(javaMethod, functionComponent, project,
				parameterModels, true, returnModel, fcExceptions);
	}
	
	/**
	 * インターフェースやスローする例外をコンポーネントに設定します。
	 * 対象となるインターフェース（パラメータ・戻り値）およびスローする例外クラスは
	 * すべてオブジェクト定義・例外定義ファイルが存在している前提条件のため、
	 * もし存在しなかった場合は同時に定義ファイルを作成します。
	 * @param javaMethod javaメソッド
	 * @param functionComponent コンポーネント情報
	 * @param project プロジェクト
	 * @param parameterModels パラメータ一覧
	 * @param isModifyName 変数名を更新するかどうか
	 * @param returnModel 戻り値
	 * @param fcExceptions スローする例外一覧
	 * @throws IOException
	 * @throws JavaModelException 
	 */
	public static void setInputOutputThrows(IMethod javaMethod, FunctionComponent functionComponent, IProject project,
			Collection<Model> parameterModels, boolean isModifyName, Model returnModel, Collection<FCException> fcExceptions )
			throws IOException, JavaModelException {
		// パラメータのうち、プロダクション製の型が存在しないものを作成
		for (Model parameter : parameterModels) {
			// プリミティブ以外のもの
			if (!ApplicationProducerDatatypeManager.isPrimitiveTypeByPlatformModelId(parameter.getId())) {
				// Non-primitive parameters are cast to PlatformModel. When a parameter has no
				// model file, savePlatformModel writes one before the component refers to it.
				IFile file = InterfaceModelManager.getModelFile(parameter);
				if (!file.exists()) {
					// 存在しないのでデータ型を新規作成
					savePlatformModel((PlatformModel)parameter);
				}
			}
		}
		// 戻り値がプロダクション製の型の場合のみファイルが存在するかチェック
		if (returnModel != null && !ApplicationProducerDatatypeManager.isPrimitiveTypeByPlatformModelId(returnModel.getId())) {
			IFile file = InterfaceModelManager.getModelFile(returnModel);
			if (!file.exists()) {
				// 存在しないのでデータ型を新規作成
				savePlatformModel((PlatformModel)returnModel);
			}
		}
		
		// 例外定義を設定
		for (FCException fcException : fcExceptions) {
			// An exception is added to the project only when its id is not yet known there, so
			// repeated calls do not add duplicate definitions.
			if (!ApplicationProducerProjectManager.existstFCException(project, fcException.getId())) {
				ApplicationProducerProjectManager.addFCException(project, fcException);
			}
		}
		
		// The copy is taken before the clear below. Without it, the old variable names that
		// isModifyName false reuses would already be gone.
		EList<Interface> oldInputs = new BasicEList<Interface>(functionComponent.getInterfaces().getInputs());
		
		// Inputs, outputs and thrown ids are rebuilt from scratch. Clearing the outputs also drops
		// the default void output that initializeFc may have added.
		functionComponent.getInterfaces().getInputs().clear();
		functionComponent.getInterfaces().getOutputs().clear();
		functionComponent.getThrownExceptionIds().clear();
		
		// パラメータ
		int i = 0;
		// paramNames and paramTypes are indexed by i alongside parameterModels. parameterModels
		// must therefore follow the method's parameter order and be no longer than its parameter
		// list, or the array access fails.
		String[] paramNames = javaMethod.getParameterNames();
		String[] paramTypes = javaMethod.getParameterTypes();
		IType type = javaMethod.getDeclaringType();
		for (Model parameter : parameterModels) {
			Interface input = InterfaceCompositeUtil.createInterface(parameter);
			// JDTUtil decides whether the type signature is a list, resolving it against the
			// method's declaring type.
			input.setIsList(JDTUtil.isListType(paramTypes[i], type));
			// A Java primitive parameter (int, not Integer) is a non-nillable input, so the input
			// stands for the parameter's own type (FCUtil.getJavaClassName, FCMap's argument string).
			input.setNillable(Signature.getTypeSignatureKind(paramTypes[i]) != Signature.BASE_TYPE_SIGNATURE);
			// With isModifyName false, only positions covered by an old input keep the old name.
			// For example, old inputs (a, b) and parameters (x, y, z) give the names a, b, z.
			if (!isModifyName && oldInputs.size() > i) {
				// 変数名を変更しない場合
				input.setVariableName(oldInputs.get(i).getVariableName());
			}
			else {
				input.setVariableName(paramNames[i]);
			}

			functionComponent.getInterfaces().getInputs().add(input);
			i++;
		}
		// 戻り値
		if (returnModel != null) {
			// The output has an empty variable name. A return signature such as "I" is a base
			// type, so an int return is non-nillable, while "QInteger;" stays nillable.
			Interface output = InterfaceCompositeUtil.createInterface(returnModel);
			output.setVariableName("");
			output.setIsList(JDTUtil.isListType(javaMethod.getReturnType(), type));
			output.setNillable(Signature.getTypeSignatureKind(javaMethod.getReturnType()) != Signature.BASE_TYPE_SIGNATURE);
			functionComponent.getInterfaces().getOutputs().add(output);
		} else {
			// A null returnModel still leaves exactly one output, the void interface.
			functionComponent.getInterfaces().getOutputs().add(InterfaceCompositeUtil.createInterfaceVoid());
		}
		// スローする例外
		for (FCException fcException : fcExceptions) {
			// Only the ids are stored on the component; the FCException definitions themselves
			// were registered with the project above.
			functionComponent.getThrownExceptionIds().add(fcException.getId());
		}
	}
	
	/**
	 * インターフェースモデルを取得します。
	 * @param projects プロジェクトリスト
	 * @param name Java名
	 * @return モデル
	 */
	private static Model getInterfaceModel(List<IProject> projects, String name) {
		// First pass. A name under the "jp.co.eldeto.product.eb.model" prefix is loaded from the
		// xsd folder of the first project in the list, with no existence check. A name prefixed by
		// the producer id loses that id and one separator character: producer id "abc" and name
		// "abc.Order" give id "Order". That id is used only if its xsd file exists.
		for (IProject project : projects) {
			String producerId = ApplicationProducerProjectManager.getProducerId(project);
		
			// IMの場合、xsdフォルダ配下を読み込む
			if (name.startsWith("jp.co.eldeto.product.eb.model")) {
				return InterfaceModelManager.getModel(producerId, "xsd", name);
			}
			else if (name.startsWith(producerId)) {
				String id = name.substring(producerId.length() + 1);
				IFile xsdFile = InterfaceModelManager.getModelFile(producerId, "xsd", id);
				if (xsdFile.exists()) {
					return InterfaceModelManager.getModel(producerId, "xsd", id);
				}
			}
		}
	
		// Second pass: a pla file named by the full Java name. It is accepted only if the Java
		// class name stored in it matches as well.
		for (IProject project : projects) {
			String producerId = ApplicationProducerProjectManager.getProducerId(project);
		
			IFile plaFile = InterfaceModelManager.getModelFile(producerId, "pla", name);
			if (plaFile.exists()) {
				Model model = InterfaceModelManager.getModel(producerId, "pla", name);
				if (((PlatformModel)model).getJavaClassName().equals(name)) {
					return model;
				}
			}
		}
	
		// Third pass: each project's platform data is scanned on its own, so a match in an earlier
		// project in the list wins over later ones.
		for (IProject project : projects) {
			List<IProject> target = new ArrayList<IProject>();
			target.add(project);
			List<PlatformModel> platformModels = PlatformModelUtil.getPlatformData(target);
			for (PlatformModel model : platformModels) {
				if (model.getJavaClassName().equals(name)) {
					return model;
				}
			}
		}
		
		// Null means no pass matched; getInterfaceByJavaClassName passes this null on to its
		// caller.
		return null;
	}
	
	/**
	 * プラットフォームモデルを作成します。
	 * @param resolveJavaName Java名
	 * @param producerId プロダクションID
	 * @return プラットフォームモデル
	 */
	public static PlatformModel createPlatformModel(String resolveJavaName, String producerId) {
		// The id is the full Java name, and the display name and script object name both come from
		// ModelUtil.getSimpleName. The model is marked non-primitive and flagged for update. It is
		// only built here; savePlatformModel writes it.
		String id = resolveJavaName;
		String name = ModelUtil.getSimpleName(resolveJavaName);
		
		
		PlatformModel model = ModelFactory.eINSTANCE.createPlatformModel();
		model.setFileExtension("pla");
		model.setId(id);
		model.setName(name);
		model.setJavaClassName(resolveJavaName);
		model.setScriptObjectName(name);
		model.setPrimitive(false);
		model.setUpdateFlag(true);
		model.setProducerId(producerId);
		
		return model;
	}
	
	/**
	 * プラットフォームモデルを保存します。
	 * @param model モデル
	 */
	public static void savePlatformModel(PlatformModel model) {
		// The target path comes from InterfaceModelManager for this model. After writing,
		// refreshLocal brings the workspace up to date with the new file. A CoreException from the
		// refresh is only logged, so the caller still returns normally.
		ICoreModelOperator modelImpl = new CoreModelOperatorImpl();
		// 作成先ファイルパスを取得
		IFile file = InterfaceModelManager.getModelFile(model);
				
		// プラットフォーム定義をファイルへ保存
		modelImpl.writePlatformObject(model, file);

		try {
			file.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			FunctionEditorPlugin.logException(e);
		}
	}
	
	/**
	 * Java例外クラス名からFCExceptionモデルを取得します。
	 * @param name Java名
	 * @param project プロジェクト
	 * @return FCExceptionモデル（見つからない場合はnull）
	 */
	public static FCException getFCExceptionByJavaClassName(String name, IProject project) {
		// The own project's exception definitions are searched first, then those of referenced
		// projects that exist and are open. The first definition whose Java exception class name
		// equals name wins. equals is called on the stored name, so each stored definition needs a
		// non-null class name.
		ICoreModelOperator impl = new CoreModelOperatorImpl();
		List<FCException> exceptions = impl.readFCExceptionModel(project);
		for (FCException exception : exceptions) {
			if (exception.getJavaExceptionClassName().equals(name)) {
				return exception;
			}
		}
		List<IProject> dependenceProjects = ProjectUtil.getReferencedProjects(project);
		for (IProject dependencyProject : dependenceProjects) {
			// 参照先のプロジェクトが存在し、開いている場合のみ読み込む
			if (dependencyProject.exists() && dependencyProject.isOpen()) {
				List<FCException> exceptionModels = impl.readFCExceptionModel(dependencyProject);
				for (FCException exception : exceptionModels) {
					if (exception.getJavaExceptionClassName().equals(name)) {
						return exception;
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Java例外クラス名からFCExceptionモデルを作成して返します。
	 * @param javaClassName Java例外クラス名
	 * @param project プロジェクト
	 * @return FCExceptionモデル
	 */
	public static FCException createFCException(String javaClassName, IProject project) {
		DiagramUtil util = new DiagramUtilImpl();
		FCException model = FcFactory.eINSTANCE.createFCException();
		
		model.setId(util.getAutoGenerateID());
		
		// The name is split at the last dot: "java.io.IOException" gives type "java.io" and name
		// "IOException". With no dot (p = -1) or a leading dot (p = 0), the package is empty and
		// the whole string becomes the class name.
		int p = javaClassName.lastIndexOf(".");
		String packageName, className;
		if (p > 0) {
			packageName = javaClassName.substring(0, p);
			className = javaClassName.substring(p + 1);
		}
		else {
			packageName = "";
			className = javaClassName;
		}
		model.setExceptionType(packageName);
		model.setExceptionName(className);
		model.setJavaExceptionClassName(javaClassName);
		model.setJavascriptExceptionObjectName("");
		
		return model;
	}
	
	/**
	 * IDからFCExceptionモデルを取得して返します。
	 * @param exceptionId FCExceptionのID
	 * @param project プロジェクト
	 * @return FCExceptionモデル
	 */
	public static FCException getFCException(String exceptionId, IProject project) {
		// The lookup is delegated to a project info object built for this project.
		ApplicationProducerProjectInfoImpl info = new ApplicationProducerProjectInfoImpl(project);
		return info.getFCException(exceptionId);
	}
	
	// Java型とデータ型変換マップ
	public static Map<String, Class<?>> JAVA_TYPE_MAP = new HashMap<String, Class<?>>();
	static {
		// Keys are data type ids. getJavaClassName uses this map for non-nillable primitive
		// inputs, so numeric and boolean ids map to Java primitives. Ids with no primitive form,
		// such as string, decimal, integer, date and timestamp, map to classes.
		JAVA_TYPE_MAP.put("string", String.class);
		JAVA_TYPE_MAP.put("boolean", boolean.class);
		JAVA_TYPE_MAP.put("decimal", BigDecimal.class);
		JAVA_TYPE_MAP.put("BigDecimal", BigDecimal.class);
		JAVA_TYPE_MAP.put("integer", BigInteger.class);
		JAVA_TYPE_MAP.put("float", float.class);
		JAVA_TYPE_MAP.put("double", double.class);
		JAVA_TYPE_MAP.put("date", Date.class);
		JAVA_TYPE_MAP.put("dateTime", Date.class);
		JAVA_TYPE_MAP.put("byte", byte.class);
		JAVA_TYPE_MAP.put("long", long.class);
		JAVA_TYPE_MAP.put("int", int.class);
		JAVA_TYPE_MAP.put("short", short.class);
		JAVA_TYPE_MAP.put("hexBinary", byte[].class);
		JAVA_TYPE_MAP.put("timestamp", Timestamp.class);
	}
	
	// プリミティブ型とwraperクラス変換マップ
	public static Map<Class<?>, Class<?>> PRIMITIVE_CLASS_MAP = new HashMap<Class<?>, Class<?>>();
	static {
		// Each of the seven Java primitives listed is paired with its wrapper class. char and void
		// have no entry.
		PRIMITIVE_CLASS_MAP.put(boolean.class, Boolean.class);
		PRIMITIVE_CLASS_MAP.put(float.class, Float.class);
		PRIMITIVE_CLASS_MAP.put(double.class, Double.class);
		PRIMITIVE_CLASS_MAP.put(byte.class, Byte.class);
		PRIMITIVE_CLASS_MAP.put(long.class, Long.class);
		PRIMITIVE_CLASS_MAP.put(int.class, Integer.class);
		PRIMITIVE_CLASS_MAP.put(short.class, Short.class);
	}
	
	// データ型とwraperクラス変換マップ
	public static Map<String, Class<?>> PRIMITIVE_WRAPER_CLASS_MAP = new HashMap<String, Class<?>>();
	static {
		// The keys match JAVA_TYPE_MAP, but these values are used for nillable inputs, so "int"
		// gives Integer here instead of int. Non-primitive values are the same in both maps.
		PRIMITIVE_WRAPER_CLASS_MAP.put("string", String.class);
		PRIMITIVE_WRAPER_CLASS_MAP.put("boolean", Boolean.class);
		PRIMITIVE_WRAPER_CLASS_MAP.put("decimal", BigDecimal.class);
		PRIMITIVE_WRAPER_CLASS_MAP.put("BigDecimal", BigDecimal.class);
		PRIMITIVE_WRAPER_CLASS_MAP.put("integer", BigInteger.class);
		PRIMITIVE_WRAPER_CLASS_MAP.put("float", Float.class);
		PRIMITIVE_WRAPER_CLASS_MAP.put("double", Double.class);
		PRIMITIVE_WRAPER_CLASS_MAP.put("date", Date.class);
		PRIMITIVE_WRAPER_CLASS_MAP.put("dateTime", Date.class);
		PRIMITIVE_WRAPER_CLASS_MAP.put("byte", Byte.class);
		PRIMITIVE_WRAPER_CLASS_MAP.put("long", Long.class);
		PRIMITIVE_WRAPER_CLASS_MAP.put("int", Integer.class);
		PRIMITIVE_WRAPER_CLASS_MAP.put("short", Short.class);
		PRIMITIVE_WRAPER_CLASS_MAP.put("hexBinary", byte[].class);
		PRIMITIVE_WRAPER_CLASS_MAP.put("timestamp", Timestamp.class);
	}
	
	/**
	 * InterfaceModelからJavaクラス名を取得します。
	 * @param input インターフェースモデル
	 * @param project 対象のプロジェクト
	 * @return Javaクラス名
	 */
	public static String getJavaClassName(Interface input, IProject project) {
		// A null input or a null model yields null. Otherwise each branch falls back to the model
		// id when its lookup finds nothing.
		if (input == null) {
			return null;
		}
		RefModel model = input.getModel();
		if (model == null) {
			return null;
		}

		String javaClassName = null;
		
		// For a platform type, the model's id is looked up in the project's platform data, then in
		// referenced projects.
		if (input.getType() == InterfaceType.TYPE_PLATFORM) {
			// インターフェースからプラットフォーム型を取得
			PlatformModel platformModel = getPlatformModel(model, project);
			if (platformModel != null) {
				javaClassName = platformModel.getJavaClassName();
			}
			else {
				javaClassName = model.getId();
			}
		}
		else if (input.getType() == InterfaceType.TYPE_PRIMITIVE) {
			// プリミティブ型
			Class<?> class1 = null;
			// For id "int", a nillable input gives "java.lang.Integer" and a non-nillable one
			// gives "int". For "hexBinary", getCanonicalName gives "byte[]". An id missing from
			// the chosen map falls back to the id itself.
			if (input.isNillable()) {
				class1 = PRIMITIVE_WRAPER_CLASS_MAP.get(model.getId());
			}
			else {
				class1 = JAVA_TYPE_MAP.get(model.getId());
			}
			
			if (class1 != null) {
				javaClassName = class1.getCanonicalName();
			}
			else {
				javaClassName = model.getId();
			}
		}
		else if (input.getType() == InterfaceType.TYPE_XSD) {
			// XSD型
			XSDModel xsdModel = (XSDModel)model.getModel();
			if (xsdModel != null) {
				if (XSDUtil.hasCommonXsdFilePrefix(xsdModel.getId())) {
					// IMモデルの場合にはIDそのまま
					javaClassName = xsdModel.getId();
				}
				else {
					javaClassName = XSDNameUtil.getJavaClassName(xsdModel);
				}
			}
		}
		
		// This catches an XSD interface whose model is null, and any interface type not handled
		// above.
		if (javaClassName == null) {
			javaClassName = model.getId();
		}
		return javaClassName;
	}
	
	/**
	 * プロジェクトおよび参照先プロジェクトから、IDが一致するプラットフォームモデルを取得します。
	 * @param refModel 参照モデル
	 * @param project プロジェクト
	 * @return プラットフォームモデル（見つからない場合はnull）
	 */
	private static PlatformModel getPlatformModel(RefModel refModel, IProject project) {
		// Ids are matched against the project's own platform data first, then against that of its
		// referenced projects. The first id match wins.
		List<IProject> projects = new ArrayList<IProject>();
		projects.add(project);
		
		List<PlatformModel> primitiveModes = PlatformModelUtil.getPlatformData(projects);

		for (PlatformModel pmodel : primitiveModes) {
			if (refModel.getId().equals(pmodel.getId())) {
				return pmodel;
			}
		}
		
		projects = ProjectUtil.getReferencedProjects(project);
		primitiveModes = PlatformModelUtil.getPlatformData(projects);
		for (PlatformModel pmodel : primitiveModes) {
			if (refModel.getId().equals(pmodel.getId())) {
				return pmodel;
			}
		}
		return null;
	}
}
