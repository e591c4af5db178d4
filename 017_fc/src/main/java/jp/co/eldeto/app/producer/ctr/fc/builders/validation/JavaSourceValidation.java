/*
 * Checks a function component definition against the Java class it names and records every
 * mismatch as a marker on the definition file. validate resolves the source path to a Java
 * element, then checks the direct superclass. It next looks for a method whose name and parameter
 * types match the component inputs, compares that method's return type with the first output, and
 * compares its declared exceptions position by position with the thrown exception ids. An empty
 * source path skips every check, an unresolved source stops after one error, and a missing method
 * name yields only a warning.
 */
package jp.co.eldeto.app.producer.ctr.fc.builders.validation;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.ctr.fc.builders.AbstractFCValidatable;
import jp.co.eldeto.app.producer.ctr.fc.utility.FCUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.JDTUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeRoot;
import org.eclipse.jdt.core.JavaModelException;

/*
 * Java Source Validation
 */
public class JavaSourceValidation extends AbstractFCValidatable {
	
	@Override
	public void validate(FunctionComponent functionComponent, IFile file) throws
	CoreException {
		// Java Source Path
		String javaSrcPath = functionComponent.getJavaSrcPath();
		String javaMethod = functionComponent.getJavaMethodName();
		
		// With no source path the component is not bound to Java, so nothing is checked and no
		// marker is added.
		if(javaSrcPath == null || javaSrcPath.length() == 0){
			return;
		}
		
		// The path is given without extension; checkJavaSourceExist appends ".java" before
		// resolving it in the file's project.
		IJavaElement javaElement = checkJavaSourceExist(file,javaSrcPath);
		
		// Every later check needs the resolved element, so validation stops here after the single
		// error.
		if(javaElement == null ){
			addMarker(file, String.format("%s が見つかりません",javaSrcPath), IMarker.SEVERITY_ERROR, "javaSrcPath");
			return;
		}
		
		// A wrong superclass is reported but does not stop the method checks.
		if(isExtendsOfFunctionComponent(javaElement) == false){
			addMarker(file, String.format("JavaソースのSuperクラスは%sにする必要があります。","FunctionComponent"), IMarker.SEVERITY_ERROR, "javaSrcPath");
		}
		
		if(javaMethod != null && javaMethod.length() != 0 ){
			// Java Method
			List<Interface> inputs = functionComponent.getInterfaces().getInputs();
			// Name and full parameter list must both match, so an overload with the right name but
			// other parameter types still counts as not found.
			IMethod method = getMethodExist(file, javaElement, javaMethod, inputs);
			if(method == null){
				// The message shows the expected signature built from the inputs, such as
				// "calc(java.util.List, X)", so the user can see which parameter types were looked
				// for.
				addMarker(file, String.format("Javaソースに %s が見つかりません。",getFCMethodString(javaMethod,inputs,file.getProject())), IMarker.SEVERITY_ERROR, "javaMethodName");
			}
			
			if(method != null){
				String javaClassName = null;
				List<Interface> outputs = functionComponent.getInterfaces().getOutputs(); 
				// Only the first output decides the expected return type; with no outputs the
				// method is expected to return void.
				Interface firstOutput=outputs.isEmpty() ? null : outputs.get(0);
				// A list output expects exactly java.util.List as the resolved return type,
				// whatever its element type is.
				if (firstOutput!=null&&firstOutput.isIsList()) {
					javaClassName = java.util.List.class.getCanonicalName();
				} else if (firstOutput!=null) {
					javaClassName = FCUtil.getJavaClassName(firstOutput,file.getProject());
				}
				String resolveJavaName = JDTUtil.getJavaResolvedTypeName(method.getReturnType(), method.getDeclaringType()); 
				
				// javaClassName stays null when there are no outputs, and also when FCUtil cannot
				// map the first output to a class; in both cases the method must return void.
				if(javaClassName == null ) {
					if (!"void".equals(resolveJavaName)) {
						addMarker(file, String.format("Javaソースの戻り値が  %s ではありません。","void"), IMarker.SEVERITY_ERROR, "javaMethodName");
					}
				} else {
					if (!javaClassName.equals(resolveJavaName)) {
						addMarker(file, String.format("Javaソースの戻り値が  %s ではありません。",javaClassName), IMarker.SEVERITY_ERROR, "javaMethodName");
					}
				}
			}
			
			// Exceptions are compared only against a found method, because their types are read
			// from its signature.
			if(method != null){
				checkJavaExceptions(file,method,functionComponent.getThrownExceptionIds());
			}
		}else {
			// MethodNameが指定されていないとき
			addMarker(file, "メソッドが指定されていません", IMarker.SEVERITY_WARNING, "javaMethodName");
		}
		
	}
	
	/**
	 * Searches only the primary type of a compilation unit or class file and returns the first
	 * method whose name and parameters match; any other element kind gives null.
	 */
	private IMethod getMethodExist(IFile file,IJavaElement javaElement,String methodName,List<Interface> ps) throws CoreException{
		
		if(javaElement instanceof ITypeRoot){
			ITypeRoot cunit = (ITypeRoot)javaElement;
			IType primaryType = cunit.findPrimaryType();
			IMethod[] methods = primaryType.getMethods();
			for(IMethod method :methods){
				if(method.getElementName().equals(methodName) && checkMatchParameter(method,ps,file.getProject()) ){
					return method;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Compares the method's parameters with the inputs position by position. For example, a method
	 * with 3 parameters against 2 inputs fails at once on the count. An unresolvable type, an
	 * input FCUtil cannot map, or a JavaModelException also makes the whole method a non-match
	 * rather than an error.
	 */
	private boolean checkMatchParameter(IMethod method,List<Interface> ps, IProject project){
		String[] parameterTypes = method.getParameterTypes();
		if(parameterTypes.length != ps.size()){
			return false;
		}
		
		for(int i= 0;i< parameterTypes.length;i++){
			try {
				String resolveJavaName = JDTUtil.getJavaResolvedTypeName(parameterTypes[i], method.getDeclaringType());
				if (resolveJavaName == null) {
					return false;
				} else {
					Interface inputInterface=ps.get(i);
					if (inputInterface.isIsList()) {
						if (!resolveJavaName.equals(java.util.List.class.getCanonicalName())) {
							return false;
						}
					} else {
						String javaClassName=FCUtil.getJavaClassName(ps.get(i),project);
						if (javaClassName == null || !resolveJavaName.equals(javaClassName)) {
							return false;
						}
					}
				}
			} catch (JavaModelException e) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * FCのメソッドを表す文字列を生成する
	 * @param methodName メソッド名
	 * @param parameters 引数
	 * @param project プロジェクト
	 * @return メソッド名(引数の型, ...)の形式の文字列
	 */
	private String getFCMethodString(String methodName, List<Interface> parameters, IProject project){
		
		// A parameter that FCUtil cannot map is appended as the text "null", because
		// StringBuilder.append writes null that way.
		StringBuilder parameterString = new StringBuilder(methodName);
		parameterString.append("(");
		
		for(int i=0; i < parameters.size();i++){
			Interface parameter = parameters.get(i);
			if(i!=0){
				parameterString.append(", ");
			}
			if (parameter.isIsList()) {
				parameterString.append(java.util.List.class.getCanonicalName());
			} else {
				String javaClassName=FCUtil.getJavaClassName(parameter, project);
				parameterString.append(javaClassName);
			}
		}
		
		parameterString.append(")");
		
		return parameterString.toString();
	}

	/**
	 * Java Source が存在するのかチェック
	 * @param file
	 * @param javaSourcePath
	 * @return
	 * @throws CoreException
	 */
	private IJavaElement checkJavaSourceExist(IFile file,String javaSourcePath) throws CoreException {
		return JDTUtil.getJavaElement(file.getProject(), javaSourcePath + ".java");
	}
	
	/**
	 * FunctionComponentを継承しているのかを判断
	 * @param javaElement Java Source
	 * @return 継承しているかどうか
	 */
	private boolean isExtendsOfFunctionComponent(IJavaElement javaElement) throws JavaModelException{
		
		// Only the direct superclass name is compared, as written in the source, either the simple
		// name or the one fully qualified form. A class inheriting through an intermediate
		// superclass is therefore rejected.
		if(javaElement instanceof ITypeRoot){
			ITypeRoot cunit = (ITypeRoot)javaElement;
			IType primaryType = cunit.findPrimaryType();
			String superclassName = primaryType.getSuperclassName();
			return "FunctionComponent".equals(superclassName) 
					|| "jp.co.eldeto.product.eb.components.FunctionComponent".equals(superclassName);
		}
		return false;
	}
	
	/**
	 * Javaから取得したスローした型とFCの定義を比較する
	 * FCExceptionに定義されているJavaのクラス型を比較する
	 * 数や型が違って場合はエラーとする
	 */
	private void checkJavaExceptions(IFile file,IMethod method,EList<String> exceptions) throws CoreException{
		String[] exceptionTypes = method.getExceptionTypes();
		
		// A count mismatch is reported, but the common leading positions are still compared below.
		if(exceptionTypes.length != exceptions.size()){
			// exceptionsの数が不正
			addMarker(file, "JavaソースとExceptionの数が違います", IMarker.SEVERITY_ERROR, "thrownExceptions");
		}
		
		// For example, 3 declared Java exceptions against 2 ids compares only the first 2 pairs.
		int minSize = (exceptionTypes.length < exceptions.size()) ? exceptionTypes.length : exceptions.size();
		
		for(int i=0;i< minSize;i++){
			
			FCException exception = FCUtil.getFCException(exceptions.get(i), file.getProject());
			
			// Ids that FCUtil cannot resolve to an FCException are skipped without a marker.
			if(exception != null ){
				if (exception.getJavaExceptionClassName() == null) {
					// 定義されていない場合。
					addMarker(file, String.format("FCExceptionにJavaクラス名が指定されていません。 %d番目",i+1), IMarker.SEVERITY_WARNING, "thrownExceptions");
				} else {
					String resolveJavaName = JDTUtil.getJavaResolvedTypeName(exceptionTypes[i], method.getDeclaringType());
					
					if(resolveJavaName == null ){
						addMarker(file, String.format("%s のJavaのクラスが解決できませんでした",exceptionTypes[i]), IMarker.SEVERITY_ERROR, "thrownExceptions");
					} else if(!resolveJavaName.equals(exception.getJavaExceptionClassName())){
						// FCException側の例外クラスが異なる場合
						addMarker(file, String.format("FCExceptionのクラス型が違います。 ソースの%d番目は %sになっています。",i+1,resolveJavaName) + exception.getJavaExceptionClassName(), IMarker.SEVERITY_ERROR, "thrownExceptions");
					}
				}
			}
		}
	}
	
	/**
	 * Every marker created by this class goes through here and carries the same marker type id
	 * string, with the attribute name in bind.
	 */
	private void addMarker(IFile file,String message,int errorType,String bind) throws CoreException{
		addMarker(file, message, IMarker.SEVERITY_WARNING, errorType, bind,"jp.co.eldeto.app.producer.ctr.fc.validation.FCJavaValidatorMarker");
	}
}
