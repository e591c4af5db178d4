/*
 * Describes one generated Java field or property and turns that description into Eclipse JDT AST
 * nodes, import names and accessor names. The element type comes from a loaded Class in javaClass
 * or, when none is set, from the className string. The isList flag wraps that element type in List
 * for the declared type and in ArrayList for the initializer type. The generator is expected to
 * fill the setters first, then call getType or getImplementsType, getInitializeArguments,
 * isCreateInitializer and addImport against the same AST and compilation unit. getPropertyKey
 * builds dictionary keys from the constant prefix and suffix fragments declared at the top.
 */
package jp.co.eldeto.app.producer.ctr.fc.utility;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.ParameterizedType;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.Type;

/**
 * JAVAタイプ。<br>
 * JAVA型を示します。リスト／配列判定やクラス型判定など<br>
 * 
 */
public class JavaType {
	/** プレフィックス */
	private static final String PREFIX = "XsdToJavaBuilder" + "." + "javaee";
	/** 辞書キー：Primitiveの時 */
	private static final String PRIMITIVE_TYPE = ".primitive" + ".";
	/** 辞書キー：Wraperの時 */
	private static final String WRAPER_TYPE = ".wraper" + ".";
	/** 辞書キー：項目初期値 */
	private static final String DEFAULT_VALUE = ".default.value";
	/** 辞書キー：項目初期値（できるか Wraperの時 * 0 or false）*/
	private static final String DEFAULT_CAN_MODIFY = ".default.can.modify";

	/** LIST項目型JAVAクラス */
	private static Class<?> LIST_CLASS =  List.class;
	/** LIST実装JAVAクラス */
	private static Class<?> LIST_IMPL_CLASS =  ArrayList.class;

	/** 設定されたJAVAクラス */
	private Class<?> javaClass;
	/** リフレクションできないクラス名なら設定 */
	private String className;
	/** LIST項目時True */
	private boolean isList =  false;
	/** 同一クラス指定の場合はtrue */
	private boolean isEqualJavaClassName = false;
	/** 番号 LIST時のデフォルトの項目名にも使用  */
	private String variableName;
	/** 論理名 コメントで利用*/
	private String logicalName;

	/** 説明文 */
	private String description;


	/**
	 * 同一クラス指定の場合はtrue/falseを設定する。
	 * @param isEqualJavaClassName 同一クラス指定の場合はtrue/false
	 */
	public void setEqualJavaClassName(boolean isEqualJavaClassName){
		// Only takes effect in the type builders when className is also non-null, so it must be
		// paired with setClassName.
		this.isEqualJavaClassName =  isEqualJavaClassName;
	}
	public boolean isEqualJavaClassName(){
		return this.isEqualJavaClassName;
	}

	/**
	 * 変数名。単純タイプ時は使われないかも。
	 * @return 変数名
	 */
	public String getVariableName() {
		return variableName;
	}
	/**
	 * 変数名。単純タイプ時は使われないかも。
	 * @param name 変数名
	 */
	public void setVariableName(String name) {
		this.variableName = name;
	}

	/**
	 * 論理名を取得する。
	 * @return 論理名
	 */
	public String getLogicalName(){
		return this.logicalName;
	}
	/**
	 * 論理名を設定する。
	 * @param logicalName 論理名
	 */
	public void setLogicalName(String logicalName){
		this.logicalName = logicalName;
	}

	/**
	 * JAVA型を返します。
	 * @param ast AST
	 * @return Javaタイプ
	 */
	@SuppressWarnings("unchecked")
	public Type getType(AST ast){
		// Declared type for a field or getter: List<Element> when isList, else the bare element
		// type, which may be null when neither javaClass nor className is set.
		if (isList()) {
			// ラッパラッパー型
			return getParameterizedIfType(ast);
		} else {
			// 標準型
			return getClassType(ast);
		}
	}
	/**
	 * JAVA型をget後の構造になってます。
	 * @param ast AST
	 * @return クラスタイプ
	 */
	public Type getImplementsType(AST ast){
		// Type used on the creation side: ArrayList<Element> for lists, so the pair gives a
		// declaration such as List<Foo> x = new ArrayList<Foo>().
		if (isList()) {
			// ラッパラッパー型
			return getParameterizedImplType(ast);
		} else {
			// 標準型
			return getClassType(ast);
		}
	}
	/**
	 * ラップした型を取得。
	 * @param ast AST
	 * @return クラスタイプ
	 */
	@SuppressWarnings("unchecked")
	private Type getParameterizedIfType(AST ast){
		// Each call builds fresh nodes from the given AST, since a JDT node can have only one
		// parent and must belong to the AST it is used in.
		ParameterizedType pt = ast.newParameterizedType(getListType(ast));

		pt.typeArguments().add(getParameterizedClassType(ast));
		return pt;
	}
	/**
	 * ラップした型を取得【getInitialized】用
	 * @param ast AST
	 * @return クラスタイプ
	 */
	@SuppressWarnings("unchecked")
	private Type getParameterizedImplType(AST ast){
		ParameterizedType pt = ast.newParameterizedType(getListImplType(ast));

		pt.typeArguments().add(getParameterizedClassType(ast));
		return pt;
	}

	/**
	 * JAVA型を返します。
	 * @param ast AST
	 * @return クラスタイプ
	 */
	private Type getClassType(AST ast){
		// The checks run in priority order: the full className as written, then javaClass, then
		// the className reduced to its simple name; null when nothing is set.
		if (isEqualJavaClassName && className != null) {
			return ast.newSimpleType(ast.newName(className));
		} else if (javaClass != null) {
			if( javaClass.isPrimitive() ) {
				// Primitive classes map to JDT primitive codes by name, e.g. int.class gives
				// "int", which yields the primitive type int.
				return ast.newPrimitiveType(PrimitiveType.toCode(javaClass.getSimpleName()));
			} else if( isByteArray() ) {
				return ast.newArrayType(ast.newPrimitiveType(PrimitiveType.toCode(byte.class.getSimpleName())));
			}
			// Only the simple name is emitted, so the matching import has to come from addImport.
			return ast.newSimpleType(ast.newName(javaClass.getSimpleName()));
		} else if (className != null) {
			// Strips any package part, e.g. "a.b.Foo" gives "Foo"; a name without a dot is used
			// unchanged.
			int index =  className.lastIndexOf(".");
			String simpleClassName = className;
			if (index >= 0) {
				simpleClassName = className.substring(index+1);
			}
			return ast.newSimpleType(ast.newName(simpleClassName));
		}
		return null;
	}
	/**
	 * JAVA型を返します。【ラップ型用】
	 * @param ast AST
	 * @return クラスタイプ
	 */
	private Type getParameterizedClassType(AST ast){
		// Same priority as getClassType, except that a primitive element must not appear as a
		// generic type argument.
		if (isEqualJavaClassName && className != null) {
			return ast.newSimpleType(ast.newName(className));
		} else if (javaClass != null) {
			if( javaClass.isPrimitive() ) {
				// Overwrites the javaClass field itself with the class returned by ASTUtil, so
				// every later call on this object sees that class instead of the primitive one.
				javaClass = ASTUtil.getClassFromPrimitiveClass(javaClass);
			} else if( isByteArray() ) {
				return ast.newArrayType(ast.newPrimitiveType(PrimitiveType.toCode(byte.class.getSimpleName())));
			}
			return ast.newSimpleType(ast.newName(javaClass.getSimpleName()));
		} else if (className != null) {
			int index =  className.lastIndexOf(".");
			String simpleClassName = className;
			if (index >= 0) {
				simpleClassName = className.substring(index+1);
			}
			return ast.newSimpleType(ast.newName(simpleClassName));
		}
		return null;
	}

	/**
	 * 初期化時引数を返す。
	 * @param ast AST
	 * @return new BigDecimal(0)等、コンストラクタ引数
	 */
	@SuppressWarnings("unchecked")
	public ASTNode[] getInitializeArguments(AST ast) {
		// Gives constructor arguments for the initializer: a numeric 0 for BigDecimal and Integer,
		// the string literal "0" for BigInteger, and null (no arguments) for every other class or
		// when javaClass is unset.
		if( javaClass != null ) {
			if( javaClass == BigDecimal.class
					|| javaClass == Integer.class) {
				NumberLiteral zero = ast.newNumberLiteral("0");
				return new ASTNode[]{zero};
			} else if( javaClass == BigInteger.class ) {
				StringLiteral zero = ast.newStringLiteral();
				zero.setLiteralValue("0");
				return new ASTNode[]{zero};
			}
		}
		return null;
	}

	/**
	 * 初期化式が必要か返す。
	 * @return 初期化式が必要か
	 */
	public boolean isCreateInitializer() {
		// True for Date, for lists, and for any import target; because isImportTarget is also true
		// for Date, the first check only makes that case explicit.
		if( javaClass != null
				&& javaClass == Date.class ) {
			return true;
		}
		if( isList() ) {
			return true;
		}
		if( isImportTarget() ) {
			return true;
		}
		return false;
	}

	/**
	 * 実装クラスの型を返します。
	 * @param ast AST
	 * @return クラスタイプ
	 */
	private static Type getListImplType(AST ast){
		return ast.newSimpleType(ast.newName(LIST_IMPL_CLASS.getSimpleName()));
	}

	/**
	 * LIST型を返します。
	 * @param ast AST
	 * @return クラスタイプ
	 */
	private static Type getListType(AST ast){
		return ast.newSimpleType(ast.newName(LIST_CLASS.getSimpleName()));
	}

	/**
	 * JAVAクラスを返します。<br>
	 * @return JAVAクラス
	 */
	public Class<?> getJavaClass() {
		return javaClass;
	}

	/**
	 * JAVAクラスを設定します。<br>
	 * @param uniqueJavaName JAVAクラス
	 */
	public void setJavaClass(Class<?> uniqueJavaName) {
		this.javaClass = uniqueJavaName;
	}

	/**
	 * 実装側 import文用のクラス名を返します。<br>
	 * @return クラス名 実装側
	 */
	public String getImplementsImportString() {
		// Lists import java.util.ArrayList on this side; otherwise the fully qualified class name,
		// falling back to className, which may be null.
		if (isList()) {
			return LIST_IMPL_CLASS.getName();
		} else if (javaClass != null) {
			return javaClass.getName();
		}
		return className;
	}
	/**
	 * インターフェイス側 import文用のクラス名を返します。<br>
	 * @return クラス名 インターフェイス側
	 */
	public String getInterfaceImportString() {
		// Lists import java.util.List here; the element type is imported separately by addImport.
		if (isList()) {
			return LIST_CLASS.getName();
		} else if (javaClass != null) {
			return javaClass.getName();
		}
		return className;
	}

	/**
	 * Primitiveの場合trueを返します。<br>
	 * LISTの場合　はfalseです。
	 * @return Primitiveの場合true
	 * JavaClassがnullの場合はfalse
	 */
	public boolean isPrimitive() {
		if (isList()) {
			return false;
		}
		if (javaClass != null) {
			return javaClass.isPrimitive();
		}
		return false;
	}

	/**
	 * LIST扱いの型の場合trueを返します。。
	 * @return LIST扱いの型の場合true
	 */
	public boolean isList() {
		return isList;
	}

	/**
	 * byte[]の場合にtrueを返します。
	 * @return byte[]の場合はtrue
	 */
	public boolean isByteArray() {
		if( javaClass != null ) {
			// Compares simple names, so any class whose simple name is "byte[]" matches, and the
			// check is false when javaClass is null.
			return byte[].class.getSimpleName().equals(javaClass.getSimpleName());
		}
		return Boolean.FALSE;
	}
	/**
	 * java.lang パッケージのクラスの場合にtrueを返します。
	 * プリミティブは返さないかな。
	 * @return java.lang パッケージのクラスの場合true
	 */
	public boolean isJavaLangPackage() {
		if( javaClass != null ) {
			// getPackage can return null, for example for primitives and arrays, so those classes
			// count as outside java.lang.
			return javaClass.getPackage() != null
					&& "java.lang".equals(javaClass.getPackage().getName());
		}
		return Boolean.FALSE;
	}

	/**
	 * LIST扱うの型の場合trueを設定します。<br>
	 * @param isList LIST扱うの型の場合true
	 */
	public void setList(boolean isList) {
		this.isList = isList;
	}

	/**
	 * 対象import文の可能性のある場合にtrueを返します。
	 * @return 対象import文の可能性のある場合にtrue
	 */
	public boolean isImportTarget() {
		// Decides whether an import may be needed: lists always are, primitives, byte[] and
		// java.lang classes never are, and a bare className always is.
		if( isList() ) {
			// LIST実装ApiArrayListなので対象
			return true;
		}
		if( javaClass != null ) {
			if( javaClass.isPrimitive() || isByteArray() || this.isJavaLangPackage() ) {
				// import対象ではない
				return false;
			}
			// 上記以外は対象
			return true;
		}
		// クラス名指定で来たらとりま対象
		return true;
	}

	/**
	 * import文を追加します。<br>
	 * 引数のコンパイル単位に対してimportを追加します。<br>
	 * @param compilationUnit 対象コンパイル単位
	 */
	public void addImport(CompilationUnit compilationUnit) {
		// IF側
		ASTUtil.addImport(compilationUnit, getInterfaceImportString());
		// For a list the interface import is java.util.List, so the element class needs its own
		// import unless it is primitive or byte[]; a null or empty className adds nothing.
		if (isList()){
			// 実装側import文
			if (javaClass != null) {
				if ( !javaClass.isPrimitive()
						&& javaClass != byte[].class) {
					ASTUtil.addImport(compilationUnit, javaClass.getCanonicalName());
				}
			} else if (className != null && className.length() > 0) {
				ASTUtil.addImport(compilationUnit, className);
			}
		}
	}

	/**
	 * 辞書のプロパティキーの取得。
	 * @param targetName 対照キーのlocalPartに差し込まれます。
	 * @param isNillable null許容の場合true
	 * @param canModify 修正できる値
	 * @return 辞書のプロパティキーstring結合済み
	 */
	public String getPropertyKey(String targetName, boolean isNillable, boolean canModify) {
		// The key is PREFIX, then the wraper or primitive part and targetName, then the default
		// suffix; e.g. targetName "int", isNillable true, canModify false gives
		// "XsdToJavaBuilder.javaee.wraper.int.default.value".
		StringBuffer propertyKeyBuffer = new StringBuffer(PREFIX);
		// isNillable is checked first, so when it is true XSDUtil is not called.
		if (isNillable || (XSDUtil.isWrapperType(targetName, Boolean.FALSE))) {
			// Nullはあり得るので、ラッパ型
			propertyKeyBuffer.append(WRAPER_TYPE).append(targetName);
		} else {
			propertyKeyBuffer.append(PRIMITIVE_TYPE).append(targetName);
		}
		if (canModify) {
			propertyKeyBuffer.append(DEFAULT_CAN_MODIFY);
		} else {
			propertyKeyBuffer.append(DEFAULT_VALUE);
		}

		return propertyKeyBuffer.toString();
	}

	/**
	 * className を返します。
	 * @return className
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * className を設定します。
	 * @param className className
	 */
	public void setClassName(String className) {
		this.className = className;
	}


	/**
	 * getterのメソッド名を返します。
	 * @return get＋項目名変数
	 */
	public String getGetterName() {
		// Accessor names come from the variable name via ModelUtil.capitalize, so variableName
		// must be set before these calls.
		return "get" + getSetNameEdit(variableName);
	}
	/**
	 * setterのメソッド名を返します。
	 * @return set＋項目名変数
	 */
	public String getSetterName() {
		return "set" + getSetNameEdit(variableName);
	}

	/**
	 * 名称を編集します。
	 * @param name 変数名
	 * @return 編集済み変数名
	 */

	private static String getSetNameEdit(String name) {
		return ModelUtil.capitalize(name);
	}


	/**
	 * 説明(JavaDoc)を設定します。
	 * @param description 説明
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 説明(JavaDoc)を取得します。
	 * @return 説明
	 */
	public String getDescription() {
		return this.description;
	}
}
