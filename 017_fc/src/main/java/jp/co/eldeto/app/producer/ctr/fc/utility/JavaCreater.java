/*
 * Builds the source text of one Java class in memory by editing a JDT DOM tree. The constructor
 * starts from an empty compilation unit with modification recording on and adds the class
 * declaration. Callers then set the package, imports, supertypes, constructors, accessors and
 * methods, each of which adds nodes through ASTUtil to the shared compilationUnit and
 * classTypeDeclaration. getContents turns the recorded changes into text against an empty
 * document, so it can be called at any point to get the source built so far. packageName,
 * packageFragment and className are kept beside the tree for getClassPath and the constructor
 * builders.
 */
package jp.co.eldeto.app.producer.ctr.fc.utility;

import java.util.List;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;

/**
 * Javaソースを作成するユーティリティクラスです。<br>
 * @hide
 */
public class JavaCreater {

    private static final String EMPTY = "";
    
    /**
     * The tree that every builder edits; its recorded modifications are what getContents renders.
     */
    private CompilationUnit compilationUnit;
    /**
     * The class declaration that supertypes, constructors and methods are added to; it is replaced
     * whenever a class name is set.
     */
    private TypeDeclaration classTypeDeclaration;
    private String packageName;
    private String className;
    private IPackageFragment packageFragment;
    
    public JavaCreater(String className) {
        this(className, null);
    }
    
    public JavaCreater(String className, String docComment) {
        
        // ASTParserを生成します。
        ASTParser parser = ASTParser.newParser(AST.JLS3);
        // Parsing an empty char array gives a compilation unit with no package, imports or types,
        // which later calls fill in.
        parser.setSource(EMPTY.toCharArray());
        compilationUnit = (CompilationUnit) parser.createAST(null);
        // Recording has to be switched on before any node is added, otherwise rewrite in
        // getContents cannot turn the changes into text edits.
        compilationUnit.recordModifications();
        setClassNameAndComment(className, docComment);
    }
    
    /**
     * リソースを破棄します。<br>
     */
    public void dispose() {
        // Call this only once the instance is no longer used, because getContents and the
        // import-adding builders rely on compilationUnit.
        compilationUnit = null;
        packageName =null;
        className = null;
    }
    
    /**
     * ソースコードを取得します。<br>
     * @return ソースコード
     * @throws MalformedTreeException
     * @throws BadLocationException
     */
    public String getContents() throws MalformedTreeException, BadLocationException {
        IDocument document  = new Document(EMPTY);
        // The document starts empty and every node was recorded as added, so the edit inserts the
        // whole generated source; applying it and reading the document back yields the text.
        TextEdit text = compilationUnit.rewrite(document, null);
        text.apply(document);
        return document.get();
    }
    
    /**
     * パッケージを設定します。<br>
     * @param packageName パッケージ名
     */
    public void setPackage(final String packageName) {
        ASTUtil.setPackage(compilationUnit, packageName);
        this.packageName = packageName;
    }
    
    /**
     * パッケージフラグメントを設定します。<br>
     * @param packageFragment
     */
    public void setPackageFragment(IPackageFragment packageFragment) {
        this.packageFragment = packageFragment;
        // The fragment's element name becomes the package declaration, so the tree and the stored
        // names agree.
        setPackage(packageFragment.getElementName());
    }
    
    /**
     * パッケージフラグメントを取得します。<br>
     * @return パッケージフラグメント
     */
    public IPackageFragment getPackageFragment() {
        return packageFragment;
    }
    
    /**
     * クラスのフルパスを取得します。<br>
     * @return クラスのフルパス
     */
    public String getClassPath() {
        // A set fragment's name wins over packageName; for package "a.b" and class "Foo" the
        // result is "a.b.Foo", and with a null or empty package it is just "Foo".
        String name = packageName;
        if( packageFragment!=null)
            name = packageFragment.getElementName();
        if( name != null && name.length()>0)
            return name + "." + getClassName();
        else
            return getClassName();
    }
    
    /**
     * import文を追加します。<br>
     * 例）java.util.Hashtable <br>
     * @param importString java.util->import java.util.*; <br>
     *                     java.util.Hashtable->import java.util.Hashtable;
     */
    public void addImport(String importString ) {
        ASTUtil.addImport(compilationUnit, importString);
    }
    
    /**
     * クラス名を設定します。<br>
     * @param className クラス名
     */
    public void setClassName(String className) {
        // Whatever ASTUtil returns becomes the target for later supertype, constructor and method
        // calls, so set the name before adding members.
        classTypeDeclaration = ASTUtil.addClassDeclaration(compilationUnit,  className, null);
        this.className = className;
    }

    public void setClassNameAndComment(String className, String docComment) {
        classTypeDeclaration = ASTUtil.addClassDeclaration(compilationUnit,  className, docComment);
        this.className = className;
    }
    
    public void addSuperInterfaceType(Class<?> clazz) {
        // Only the simple name is used, so the interface needs its own import unless it is in
        // java.lang or the same package.
        addSuperInterfaceType(clazz.getSimpleName());
    }
    
    /**
     * スーパーインターフェースを設定します。<br>
     * @param name インターフェースの名前
     */
    public void addSuperInterfaceType(String name) {
        ASTUtil.addSuperInterfaceType(classTypeDeclaration, name);
    }
    
    /**
     * スーパークラスを設定します。<br>
     * @param simpleClassName
     */
    public void setSuperClassType(String simpleClassName) {
        ASTUtil.setSuperClassType(classTypeDeclaration, simpleClassName );
    }
    
    /**
     * 引数を持たないコンストラクターを作成します。<br>
     * @return メソッド
     */
    public MethodDeclaration addBlankConstructor() {
        AST ast = classTypeDeclaration.getAST();
        
        // The constructor is named after the className stored at the time of the call.
        MethodDeclaration methodDeclaration = ASTUtil.addConstructor(
                classTypeDeclaration,  Modifier.ModifierKeyword.PUBLIC_KEYWORD, className);
        ASTUtil.createMethodBody(ast, methodDeclaration);
        return methodDeclaration;
    }
    
    /**
     * コンストラクターを追加します。<br>
     * 例）
     *   public Hoge(Moge moge){<br>
     *     super(moge);<br>
     *   }
     * 
     * @param classSimpleName クラス名
     * @param variableName 変数名
     * @return メソッド
     */
    public MethodDeclaration addConstructor(String classSimpleName, String variableName) {
        AST ast = classTypeDeclaration.getAST();
        
        MethodDeclaration method = addBlankConstructor();
        // Builds a simple type from the given name without adding an import; for classSimpleName
        // "Moge" and variableName "moge" the generated code is public Hoge(Moge moge) {
        // super(moge); }, where Hoge is the current class name.
        Type type = ast.newSimpleType(ast.newName(classSimpleName));
        ASTUtil.addSingleVariableDeclaration(ast, variableName, type, method);
        Block body = ASTUtil.createMethodBody(ast, method);
        
        ASTUtil.addSuperConstructor(ast, variableName, body);
        return method;
    }
    
    /**
     * セッター・ゲッターを作成する<br>
     * @param javaType Javaクラスの種類
     */
    public void addSetterGetter(JavaType javaType ) {
        // Adds a setter and then a getter for one field; both take their type from getClassType,
        // so the parameter and return types match.
        AST ast = classTypeDeclaration.getAST();
        
        // セッター
        Type returnType = ast.newPrimitiveType(PrimitiveType.VOID);
        MethodDeclaration method = ASTUtil.addMethod(classTypeDeclaration, 
                Modifier.ModifierKeyword.PUBLIC_KEYWORD, returnType, javaType.getSetterName());
        
        // Javadocコメント設定
        Javadoc javadoc = ast.newJavadoc();
        TagElement tagElement = ast.newTagElement();
        // The summary line is stored as a tag name with no tag, so logical name "Price" and
        // variable "price" give "Price を設定します。" followed by "@param price Price".
        tagElement.setTagName(javaType.getLogicalName() + " を設定します。");
        TagElement param = ast.newTagElement();
        param.setTagName("@param " + javaType.getVariableName() + " " + javaType.getLogicalName());
        javadoc.tags().add(tagElement);
        javadoc.tags().add(param);
        method.setJavadoc(javadoc);
        
        ASTUtil.addSingleVariableDeclaration(ast, javaType.getVariableName(), getClassType(javaType, ast), method);
        Block body = ASTUtil.createMethodBody(ast, method);
        // Assigns the parameter to the field of the same name; both names come from
        // getVariableName.
        ASTUtil.addSettingStatement(ast, javaType.getVariableName(), javaType.getVariableName(), body); 
        
        // ゲッター
        method = ASTUtil.addMethod(classTypeDeclaration,
                Modifier.ModifierKeyword.PUBLIC_KEYWORD, getClassType(javaType, ast), javaType.getGetterName());
        
        // Javadocコメント設定
        javadoc = ast.newJavadoc();
        tagElement = ast.newTagElement();
        tagElement.setTagName(javaType.getLogicalName() + " を取得します。");
        TagElement returnElement = ast.newTagElement();
        returnElement.setTagName("@return " + javaType.getLogicalName());
        javadoc.tags().add(tagElement);
        javadoc.tags().add(returnElement);
        method.setJavadoc(javadoc);
        
        body = ASTUtil.createMethodBody(ast, method);
        // The getter body only returns the field named by getVariableName.
        ASTUtil.addReturnStatement(ast, javaType.getVariableName(), body);
    }
    
    /**
     * For a type flagged isEqualJavaClassName that is not a list, the type is built by using
     * getImplementsImportString as a name; every other case uses the JavaType's own getType.
     */
    private Type getClassType(JavaType javaType, AST ast) {
        Type type = null;
        if( javaType.isEqualJavaClassName()) {
            if(javaType.isList()) {
                type = javaType.getType(ast);
            } else {
                type = ast.newSimpleType(
                        ast.newName(javaType.getImplementsImportString()));
            }
        } else {
            type = javaType.getType(ast);
        }
        return type;
    }
    
    /**
     * 本体行を持つメソッドを追加します。<br>
     * 例）
     * public Moge getMoge(Hoge hoge) throws Exception{
     *    <br>
     * }
     * @param modifier 修飾子（未使用、常にpublic）
     * @param methodName メソッド名
     * @param returnType 返却型
     * @param args 引数
     * @param exceptions 例外
     * @return 本体部分
     */
    public Block addMethod(Modifier.ModifierKeyword modifier,
            String methodName, JavaType returnType, List<JavaType> args, List<String> exceptions) {
        
        AST ast = classTypeDeclaration.getAST();
        Type type;
        // A null returnType produces void; otherwise the return type is imported first when it is
        // flagged as an import target.
        if(returnType == null) {
            type = ast.newPrimitiveType(PrimitiveType.VOID);
        } else {
            type = returnType.getType(ast);
            if( returnType.isImportTarget())
                returnType.addImport(compilationUnit);
        }
        
        MethodDeclaration method = ASTUtil.addMethod(classTypeDeclaration,
                Modifier.ModifierKeyword.PUBLIC_KEYWORD, type, methodName);
        
        // args must not be null; each parameter is imported if flagged and then appended in list
        // order.
        for(JavaType javaType : args) {
            if( javaType.isImportTarget()) {
                javaType.addImport(compilationUnit);
            }
            ASTUtil.addSingleVariableDeclaration(ast, javaType.getVariableName(), javaType.getType(ast), method);
        }
        
        // Each exception is imported by its full name and listed in throws by its simple name, so
        // "java.io.IOException" gives p = 7 and "IOException", while a name without a dot gives p
        // = -1 and is used as is; exceptions must not be null.
        for(String value : exceptions ) {
            ASTUtil.addImport(compilationUnit, value);
            int p = value.lastIndexOf(".");
            String simpleClassName = value;
            if(p >= 0) {
                simpleClassName = value.substring(p + 1);
            }
            ASTUtil.addThrows(ast, simpleClassName, method);
        }
        
        // The returned body is empty, and the caller adds statements to it, for example with
        // addDefaultReturnStatement.
        return ASTUtil.createMethodBody(ast, method);
    }
    
    /**
     * デフォルト値のリターン文を追加する<br>
     * @param returnType リターンタイプ
     * @param block ステートメントブロック
     */
    public void addDefaultReturnStatement(JavaType returnType, Block block) {
        Class<?> javaClass = returnType.getJavaClass();
        AST ast = classTypeDeclaration.getAST();
        // A boolean type returns false, any other primitive returns 0, and an object type or a
        // JavaType with no Java class returns null.
        if(javaClass != null) {
            if(javaClass.isPrimitive()) {
                if(javaClass == Boolean.TYPE){
                    ASTUtil.addReturnBooleanStatement(ast, false, block);
                } else {
                    ASTUtil.addReturnNumberStatement(ast, "0", block);
                }
            } else {
                ASTUtil.addReturnNullStatement(ast, block);
            }
        } else {
            ASTUtil.addReturnNullStatement(ast, block);
        }
    }
    
    /**
     * パッケージ名を取得します。<br>
     * @return パッケージ名
     */
    public String getPackageName() {
        return packageName;
    }
    
    /**
     * クラス名を取得します。<br>
     * @return クラス名
     */
    public String getClassName() {
        return className;
    }
    
    /**
     * 現在のTypeDeclarationを取得します。<br>
     * @return 現在のTypeDeclaration
     */
    public TypeDeclaration getClassTypeDeclaration() {
        return classTypeDeclaration;
    }
}
