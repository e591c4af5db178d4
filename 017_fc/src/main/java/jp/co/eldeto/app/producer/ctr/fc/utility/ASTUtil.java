/*
 * Static helpers that create Eclipse JDT DOM nodes for generated Java source and attach them to a
 * CompilationUnit, a type or a method block, together with lookups that turn XSD or interface type
 * names into JavaType and Class values. addClassDeclaration returns the TypeDeclaration that
 * addVariable, addConstructor and addMethod extend, and the statement helpers need the Block
 * returned by createMethodBody; statements and members are appended in call order. Each helper
 * takes its AST from the node passed in or from the ast argument, which must be the AST that owns
 * the target nodes, because JDT rejects nodes from another AST.
 */
package jp.co.eldeto.app.producer.ctr.fc.utility;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.Interface;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.SuperConstructorInvocation;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.ThisExpression;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * AST操作用ユーティリティ
 *
 *
 */
public class ASTUtil {
	/**
	 * コンストラクタ
	 */
	private ASTUtil() {
	}

	/**
	 * パッケージ宣言を設定する
	 *
	 * @param cu
	 *            CompilationUnit
	 * @param packageName
	 *            パッケージ名
	 */
	public static void setPackage(CompilationUnit cu, String packageName) {

		// A null or empty name leaves the unit's package as it was.
		if (packageName == null || "".equals(packageName)) {
			return;
		}

		AST ast = cu.getAST();
		PackageDeclaration packageDeclaration = ast.newPackageDeclaration();
		Name name = ast.newName(packageName);
		packageDeclaration.setName(name);
		cu.setPackage(packageDeclaration);
	}

	/**
	 *
	 * Importを追加する
	 *
	 * @param cu
	 *            CompilationUnit
	 * @param importString
	 *            追加するimport文
	 */
	public static void addImport(CompilationUnit cu, String importString) {

		AST ast = cu.getAST();
		// newName throws IllegalArgumentException for an invalid name, before the duplicate check
		// below is reached.
		ImportDeclaration newImport = ast.newImportDeclaration();
		newImport.setName(ast.newName(importString));

		// The import is skipped if an existing import has the same name. For a name without a dot,
		// an existing import ending in that simple name also counts: adding List after
		// java.util.List adds nothing, because the text after the last dot (index 9) is List.
		boolean isShortName = importString.indexOf(".") == -1;

		for (Object obj : cu.imports()) {
			String value = ((ImportDeclaration) obj).getName().toString();
			if (importString.equals(value)) {
				return;
			}
			if (isShortName) {
				int index = value.lastIndexOf(".");
				if (index >= 0 && importString.equals(value.substring(index + 1))) {
					return;
				}
			}

		}

		cu.imports().add(newImport);

	}

	/**
	 * Javaクラスを宣言する
	 *
	 * @param cu
	 *            CompilationUnit
	 * @param className
	 *            クラス名(相対パス)
	 * @param docComment
	 *            コメント
	 * @return クラスの定義
	 */
	public static TypeDeclaration addClassDeclaration(CompilationUnit cu, String className, String docComment) {
		boolean hasComment = docComment != null && !"".equals(docComment);

		AST ast = cu.getAST();

		Javadoc javadoc = null;

		if (hasComment) {
			javadoc = ast.newJavadoc();
			TagElement tagElement = ast.newTagElement();
			// Each CR LF pair becomes a space, so the text stays on one tag line; a lone CR or LF
			// is left in place. The whole comment is stored as the name of a single tag element.
			tagElement.setTagName(docComment.replaceAll("\\\r\\\n", " "));
			javadoc.tags().add(tagElement);
		}

		TypeDeclaration td = ast.newTypeDeclaration();
		// newSimpleName throws IllegalArgumentException for a string that is not a valid Java
		// identifier, such as a dotted name or a keyword; it is rethrown as a RuntimeException
		// that names the class.
		try {
			SimpleName simpleName = ast.newSimpleName(className);
			td.setName(simpleName);

			td.modifiers().add(0, ast.newModifier(Modifier.ModifierKeyword.PUBLIC_KEYWORD));

			if (hasComment) {
				td.setJavadoc(javadoc);
			}
			// Inserted at index 0, so the most recently added class becomes the first type in the
			// unit.
			cu.types().add(0, td);

			return td;
		} catch (IllegalArgumentException e) {
			throw new RuntimeException("[" + className + "]はJavaクラス名として使用できません", e);
		}
	}

	/**
	 * Interfaceを宣言する<br>
	 *
	 * @param td
	 *            TypeDeclaration
	 * @param className
	 *            Interface名(相対パス)
	 */
	public static void addSuperInterfaceType(TypeDeclaration td, String className) {
		AST ast = td.getAST();
		// The name is written exactly as given, so a simple name only compiles when an import or
		// the same package supplies it.
		Type simpleType = ast.newSimpleType(ast.newName(className));
		td.superInterfaceTypes().add(simpleType);
	}

	/**
	 * スーパークラスを宣言する<br>
	 *
	 * @param td
	 *            TypeDeclaration
	 * @param className
	 *            スーパークラス名(相対パス)
	 */
	public static void setSuperClassType(TypeDeclaration td, String className) {
		AST ast = td.getAST();
		Type simpleType = ast.newSimpleType(ast.newName(className));
		td.setSuperclassType(simpleType);
	}

	/**
	 * クラスの変数を宣言する
	 *
	 * @param typeDeclaration
	 *            TypeDeclaration
	 * @param variableName
	 *            変数名
	 * @param variableType
	 *            変数の型
	 * @param modifier
	 *            修飾子
	 * @param javaType
	 *            JavaType
	 * @return 変数の宣言
	 */
	public static VariableDeclarationFragment addVariable(TypeDeclaration typeDeclaration, String variableName,
			Type variableType, Modifier.ModifierKeyword modifier, JavaType javaType) {

		AST ast = typeDeclaration.getAST();

		VariableDeclarationFragment variableDeclaration = ast.newVariableDeclarationFragment();

		SimpleName simpleName = ast.newSimpleName(variableName);
		variableDeclaration.setName(simpleName);

		// newFieldDeclaration adopts the fragment as its first fragment, so the returned fragment
		// is the one addInitializer can later give an initializer.
		FieldDeclaration fieldDeclaration = ast.newFieldDeclaration(variableDeclaration);

		// The first tag holds the logical name, with a trailing <br/> only when a description
		// follows in a second tag. Logical name Code with description Item code gives the tags
		// "Code <br/>" and "Item code"; with no description the only tag is "Code".
		boolean hasDescription = javaType.getDescription() != null && !"".equals(javaType.getDescription());

		Javadoc javadoc = ast.newJavadoc();
		TagElement tagElement = ast.newTagElement();
		tagElement.setTagName(javaType.getLogicalName() + (hasDescription ? " <br/>" : ""));
		javadoc.tags().add(tagElement);

		if (hasDescription) {
			TagElement description = ast.newTagElement();
			description.setTagName(javaType.getDescription());
			javadoc.tags().add(description);
		}

		fieldDeclaration.modifiers().add(ast.newModifier(modifier));
		// variableType must not already belong to another node, because JDT throws
		// IllegalArgumentException when a parented node is set again; pass a fresh or copied Type.
		fieldDeclaration.setType(variableType);
		fieldDeclaration.setJavadoc(javadoc);

		// Fields are appended after the existing body declarations, so field order follows call
		// order.
		typeDeclaration.bodyDeclarations().add(fieldDeclaration);

		return variableDeclaration;
	}

	/**
	 * インスタンス生成文を追加する
	 *
	 * @param variableDeclaration
	 *            VariableDeclarationFragment
	 * @param ast
	 *            AST
	 * @param type
	 *            型
	 * @param args
	 *            コンストラクタの引数
	 *
	 */
	public static void addInitializer(VariableDeclarationFragment variableDeclaration, AST ast, Type type,
			ASTNode[] args) {
		ClassInstanceCreation initializer = ast.newClassInstanceCreation();
		initializer.setType(type);
		// With null args the generated creation has no arguments, as in new Foo(). Each node in
		// args must be an unparented expression from the same ast.
		if (args != null) {
			List arguments = initializer.arguments();
			for (ASTNode node : args) {
				arguments.add(node);
			}
		}
		variableDeclaration.setInitializer(initializer);
	}

	/**
	 * コンストラクタを追加する
	 *
	 * @param typeDeclaration
	 *            TypeDeclaration
	 * @param modifier
	 *            コンストラクタの修飾子
	 * @param methodName
	 *            コンストラクタ名
	 *
	 * @return コンストラクタの宣言
	 */
	public static MethodDeclaration addConstructor(TypeDeclaration typeDeclaration, Modifier.ModifierKeyword modifier,
			String methodName) {

		AST ast = typeDeclaration.getAST();

		MethodDeclaration methodDeclaration = ast.newMethodDeclaration();
		// A constructor is printed without a return type. No body is created here, so callers add
		// one with createMethodBody.
		methodDeclaration.setConstructor(true);
		methodDeclaration.modifiers().add(ast.newModifier(modifier));
		methodDeclaration.setName(ast.newSimpleName(methodName));
		typeDeclaration.bodyDeclarations().add(methodDeclaration);
		return methodDeclaration;

	}

	/**
	 * メソッドを追加する
	 *
	 * @param typeDeclaration
	 *            TypeDeclaration
	 * @param modifier
	 *            メソッドの修飾子
	 * @param returnType
	 *            返り値
	 * @param methodName
	 *            メソッド名
	 *
	 * @return メソッドの宣言
	 */
	public static MethodDeclaration addMethod(TypeDeclaration typeDeclaration, Modifier.ModifierKeyword modifier,
			Type returnType, String methodName) {

		AST ast = typeDeclaration.getAST();

		MethodDeclaration methodDeclaration = ast.newMethodDeclaration();
		methodDeclaration.modifiers().add(ast.newModifier(modifier));
		// Parameters and a body are added afterwards, with addSingleVariableDeclaration and
		// createMethodBody.
		methodDeclaration.setReturnType2(returnType);
		methodDeclaration.setName(ast.newSimpleName(methodName));
		typeDeclaration.bodyDeclarations().add(methodDeclaration);
		return methodDeclaration;
	}

	/**
	 * 引数を設定する
	 *
	 * @param ast
	 * @param variableName
	 * @param variableType
	 * @param methodDeclaration
	 *
	 * @return 引数
	 */
	public static SingleVariableDeclaration addSingleVariableDeclaration(AST ast, String variableName,
			Type variableType, MethodDeclaration methodDeclaration) {
		SingleVariableDeclaration variableDeclaration = ast.newSingleVariableDeclaration();
		variableDeclaration.setName(ast.newSimpleName(variableName));
		variableDeclaration.setType(variableType);
		// Parameters are appended, so their order in the signature follows call order.
		methodDeclaration.parameters().add(variableDeclaration);

		return variableDeclaration;
	}

	/**
	 * throws文を設定する
	 *
	 * @param ast
	 *            AST
	 * @param exceptionName
	 *            例外名
	 * @param methodDeclaration
	 *            MethodDeclaration
	 */
	public static void addThrows(AST ast, String exceptionName, MethodDeclaration methodDeclaration) {
		// Appends the exception as a Name, simple or qualified exactly as given.
		methodDeclaration.thrownExceptions().add(ast.newName(exceptionName));
	}

	/**
	 *
	 * フィールドに代入処理文を追加する
	 *
	 * @param ast
	 *            AST
	 * @param leftHand
	 *            変数名(左辺)
	 * @param rightHand
	 *            変数名(右辺)
	 * @param methodBlock
	 *            メソッドのブロック
	 */
	public static void addSettingStatement(AST ast, String leftHand, String rightHand, Block methodBlock) {
		// Produces this.leftHand = rightHand; for example, count and value give this.count =
		// value; which assigns a parameter to a field even when both share a name.
		Assignment assignment = ast.newAssignment();

		FieldAccess leftHandExpression = ast.newFieldAccess();
		ThisExpression thisExpression = ast.newThisExpression();
		leftHandExpression.setExpression(thisExpression);
		leftHandExpression.setName(ast.newSimpleName(leftHand));

		assignment.setLeftHandSide(leftHandExpression);
		assignment.setOperator(Assignment.Operator.ASSIGN);
		assignment.setRightHandSide(ast.newSimpleName(rightHand));

		ExpressionStatement expressionStatement = ast.newExpressionStatement(assignment);
		methodBlock.statements().add(expressionStatement);
	}

	/**
	 *
	 * returnを追加する
	 *
	 * @param ast
	 *            AST
	 * @param variableName
	 *            変数名
	 * @param methodBlock
	 *            メソッドのブロック
	 */
	public static void addReturnStatement(AST ast, String variableName, Block methodBlock) {
		// The variable is emitted as a SimpleName, so variableName must be a plain identifier.
		ReturnStatement returnStatement = ast.newReturnStatement();
		Expression expression = ast.newSimpleName(variableName);
		returnStatement.setExpression(expression);
		methodBlock.statements().add(returnStatement);
	}

	/**
	 *
	 * return文にリテラル値を設定する
	 *
	 * @param ast
	 *            AST
	 * @param numberLiteral
	 *            リテラル
	 * @param methodBlock
	 *            メソッドのブロック
	 */
	public static void addReturnNumberStatement(AST ast, String numberLiteral, Block methodBlock) {
		ReturnStatement returnStatement = ast.newReturnStatement();
		// newNumberLiteral accepts Java number tokens such as 0, 10L or 1.0f, and throws
		// IllegalArgumentException for anything else.
		Expression expression = ast.newNumberLiteral(numberLiteral);
		returnStatement.setExpression(expression);
		methodBlock.statements().add(returnStatement);
	}

	/**
	 *
	 * return文に真偽値リテラルを設定する
	 *
	 * @param ast
	 *            AST
	 * @param value
	 *            真偽値
	 * @param methodBlock
	 *            メソッドのブロック
	 */
	public static void addReturnBooleanStatement(AST ast, boolean value, Block methodBlock) {
		ReturnStatement returnStatement = ast.newReturnStatement();
		Expression expression = ast.newBooleanLiteral(value);
		returnStatement.setExpression(expression);
		methodBlock.statements().add(returnStatement);
	}

	/**
	 *
	 * return nullを設定する
	 *
	 * @param ast
	 *            AST
	 * @param methodBlock
	 *            メソッドのブロック
	 */
	public static void addReturnNullStatement(AST ast, Block methodBlock) {
		ReturnStatement returnStatement = ast.newReturnStatement();
		Expression expression = ast.newNullLiteral();
		returnStatement.setExpression(expression);
		methodBlock.statements().add(returnStatement);
	}

	/**
	 * メソッドのブロックを作成し<br>
	 * コンストラクタやメソッドに設定する
	 *
	 * @param methodDeclaration
	 *            メソッド
	 *
	 * @return ブロック
	 */
	public static Block createMethodBody(AST ast, MethodDeclaration methodDeclaration) {
		// The new block replaces any body the method had; the statement helpers append to the
		// block returned here.
		Block block = ast.newBlock();
		methodDeclaration.setBody(block);
		return block;
	}

	/**
	 * コンストラクタ呼び出しを追加する
	 *
	 * @param ast
	 *            AST
	 * @param variableName
	 *            変数
	 * @param methodBlock
	 *            メソッド
	 */
	public static void addSuperConstructor(AST ast, String variableName, Block methodBlock) {
		// Emits super(variableName); with that single argument. Java requires it to be the first
		// statement, so call this before any other statement helper on the block.
		SuperConstructorInvocation superConstuctor = ast.newSuperConstructorInvocation();
		Expression expression = ast.newSimpleName(variableName);
		superConstuctor.arguments().add(expression);
		methodBlock.statements().add(superConstuctor);
	}

	/**
	 * XSDの型定義からJavaTypeを作成する
	 *
	 * @param elementType
	 *            XSDTypeDefinition
	 * @return JavaType
	 */
	public static JavaType createType(XSDTypeDefinition elementType) {
		// Only the type's local name is used, and it is treated as non-nillable, so the lookup
		// goes to JAVA_TYPE_MAP.
		String type = elementType.getName();

		return createType(type, Boolean.FALSE.booleanValue());
	}

	/**
	 * {@link Interface} から{@link JavaType}を作成する。<br>
	 *
	 * @param input
	 *            　{@link Interface}
	 * @param project
	 *            ファイルのあるプロジェクト
	 *
	 */
	@SuppressWarnings("rawtypes")
	public static JavaType createType(Interface input,IProject project) {
		String type = FCUtil.getJavaClassName(input, project);

		// A name that FCUtil cannot resolve yields null instead of a JavaType.
		if(type == null) return null;

		JavaType javaType = new JavaType();
		javaType.setClassName(type);
		try {
			// Class.forName cannot load byte[] by its source name, so it is mapped directly. Any
			// other name that cannot be loaded leaves the Java class unset, while the class name
			// is still kept.
			if("byte[]".equals(type)) {
				javaType.setJavaClass(byte[].class);
			} else {
				Class clazz = Class.forName(type);
				javaType.setJavaClass(clazz);
			}
		} catch (ClassNotFoundException e) {
			// 何もしない
		}

		// The variable name and list flag are copied whether or not the class was loaded.
		javaType.setVariableName(input.getVariableName());
		javaType.setList(input.isIsList());

		return javaType;

	}

	/**
	 * 指定された文字列からJavaTypeを生成する。
	 *
	 * @param className
	 *            XSD型
	 * @param isNillable
	 *            nillable
	 * @return JavaType
	 */
	public static JavaType createType(final String className, final boolean isNillable) {
		Class javaClass = null;
		// Nillable names are looked up in PRIMITIVE_WRAPER_CLASS_MAP and all others in
		// JAVA_TYPE_MAP; either way the class name is stored exactly as given.
		if (isNillable) {
			javaClass = FCUtil.PRIMITIVE_WRAPER_CLASS_MAP.get(className);
		} else {
			javaClass = FCUtil.JAVA_TYPE_MAP.get(className);
		}
		JavaType javaType = new JavaType();
		javaType.setClassName(className);
		// java.lang.Object is set directly, overriding whatever the map lookup returned.
		if(Object.class.getName().equals(className)) {
			javaType.setJavaClass(Object.class);
		} else {
			javaType.setJavaClass(javaClass);
		}

		return javaType;
	}

	/**
	 * 指定されたXSDの組み込み型からJavaの型を取得する
	 *
	 * @param xsdType
	 *            XSDの組み込み型
	 * @return Javaのクラス
	 */
	public static Class<?> getJavaClass(final String xsdType) {
		// The map is checked first. On a miss the same string goes to Class.forName, and any
		// exception from that call, not only ClassNotFoundException, ends in null.
		Class<?> clazz = FCUtil.JAVA_TYPE_MAP.get(xsdType);

		if (clazz == null) {
			try {
				return Class.forName(xsdType);
			} catch (Exception e) {
				// no action
			}
		} else {
			return clazz;
		}

		return null;
	}

	/**
	 * プリミティブ型からラッパークラスを取得する。見つからなかった場合はnullを返す。
	 *
	 * @param primitiveClass
	 *            プリミティブ型
	 * @return ラッパークラス
	 * @see FCUtil#PRIMITIVE_CLASS_MAP
	 */
	public static Class<?> getClassFromPrimitiveClass(final Class<?> primitiveClass) {
		return FCUtil.PRIMITIVE_CLASS_MAP.get(primitiveClass);
	}
}
