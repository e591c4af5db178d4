/*
 * Checks a FunctionComponent model against its project: thrown exception ids must resolve to
 * FCException definitions, CRUD table rows need well-formed and unique names, the linked Java
 * source must extend FunctionComponent and declare the named method with a matching return type
 * and throws clause, and the linked JavaScript file must define the named function. Each check is
 * a separate IMComponentValidate method that reports problems through the inherited
 * createComponentMarker, keyed by a validate item id and a model field name, instead of throwing.
 * The throws check repeats the Java lookups but stays silent when they fail, because
 * validateJavaMethod already reports those cases. The compiled name pattern is the only shared
 * state, and Eclipse model failures are rethrown unchecked as
 * ApplicationProducerProductUnexpectedException.
 */
package jp.co.eldeto.app.producer.ctr.fc.validator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.validator.AbstractComponentValidator;
import jp.co.eldeto.app.producer.core.component.validator.IMComponentValidate;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.fc.CRUDDescription;
import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.model.fc.Table;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ctr.fc.utility.FCUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.JDTUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.JSUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.ResourceUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeRoot;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Functionコンポーネントのバリデーター
 *
 */
public class FCValidator extends AbstractComponentValidator {
    /**
     * コンストラクタ
     */
    public FCValidator() {
        // Do Nothing
    }

    /**
     * Accepts only ASCII letters, digits and underscore, and because of the * it also accepts the
     * empty string, which is what lets an omitted schema name pass.
     */
    private final Pattern pattern = Pattern.compile("([a-zA-Z0-9_]*)");

    @Override
    public String getComponentFileExtension() {
        return "fc";
    }

    @Override
    public Class<? extends Component> getValidateMethodParameterType() {
        // Matches the single parameter type taken by every annotated validate method in this
        // class.
        return FunctionComponent.class;
    }

    /**
     * throws情報が存在しているかチェック
     * 
     * @param component FCコンポーネントモデル
     */
    @IMComponentValidate(defaultSeverity=1, onAdded=true)
    public void validateThrownExceptions(FunctionComponent component) {
        final String VALIDATE_ITEM_ID = "ThrownExceptions";
        
        // A null list means no exceptions are declared, so there is nothing to resolve.
        final EList<String> ids = component.getThrownExceptionIds();
        if(ids == null){
            return;
        }
        
        // Exception definitions are looked up in the project that owns the component's producer
        // id, not in the component file's project.
        final IProject project = ApplicationProducerProjectManager.getProjectByProducerId(component.getProducerId());
        final String errorMessage = "指定されているExceptionの情報を取得できませんでした。削除されている可能性があります。 スロー例外 %d行目"; 
        FCException exception = null;
        String exceptionId = null;
        for (int i = 0; i < ids.size(); i++) {
            exceptionId = ids.get(i);
            exception = FCUtil.getFCException(exceptionId, project);
            // An id that no longer resolves gets its own marker with a 1-based row number, so the
            // first id in the list (i = 0) is reported as "1行目".
            if(exception == null){
                createComponentMarker(component, VALIDATE_ITEM_ID, "thrownExceptions", 
                        String.format(errorMessage, i+1));
            }
        }
    }
        
    /**
     * validate CRUD description
     * スキーマ名、テーブル名のチェック,重複チェック
     * 
     * @param component FCコンポーネントモデル
     */
     @IMComponentValidate(defaultSeverity=1, onAdded=true)
     public void validateCRUD(FunctionComponent component) {
         final String VALIDATE_ITEM_ID = "CRUD";
         
         // A missing CRUD description or table list means nothing to check.
         final CRUDDescription curdDescription = component.getCurdDescription();
         if(curdDescription == null){
             return;
         }
         
         final List<Table> tables = curdDescription.getTables();
         if(tables == null){
             return;
         }
         
         // Holds the schema-qualified names seen so far; only the keys matter, and each value is
         // the same string as its key.
         final Map<String, String> names = new  HashMap<String, String>();
         Table table = null;
         String value = null;
         for (int i = 0; i < tables.size(); i++) {
             table = tables.get(i);
             value = table.getSchemaName();
             
             // スキーマ名は省略可能なので、未設定は空文字として扱う
             Matcher matcher = pattern.matcher(value == null ? "" : value);
             // A null schema is treated as "" and always passes, while a value such as "my-schema"
             // fails on the hyphen.
             if (!matcher.matches()) {
                 final String errorMessage = "スキーマ名は半角英数字とアンダーバー、ピリオド(1つのみ)で入力してください。"; 
                 createComponentCRUDMarker(VALIDATE_ITEM_ID, component, errorMessage, i);
             }
             
             // テーブル名を必須にする
             value = table.getTableName();
             // A null or empty table name gets the required-name marker here; the pattern check
             // below then sees "" and passes, so a blank name gets only one marker.
             if(value == null || value.length() == 0){
                 final String errorMessage = "テーブル名を入力してください。"; 
                 createComponentCRUDMarker(VALIDATE_ITEM_ID, component, errorMessage, i);
             }
             // テーブル名のチェック（ピリオド不許可）
             matcher = pattern.matcher(value == null ? "" : value);
             if (!matcher.matches()) {
                 final String errorMessage = "テーブル名は半角英数字とアンダーバー、ピリオド(1つのみ)で入力してください。"; 
                 createComponentCRUDMarker(VALIDATE_ITEM_ID, component, errorMessage, i);
             }
             
             // 重複確認 スキーマ名 + . + テーブル名 の組み合わせが重複してはいけない
             final String fullName = getTableFullName(table.getSchemaName(), table.getTableName());
             // When schema and table name are both null the key is null and the stored value is
             // null too, so get never reports such a row as a duplicate; the required-name check
             // above covers it.
             if(names.get(fullName) != null){
                 final String errorMessage = "テーブル名が重複しています。"; 
                 createComponentCRUDMarker(VALIDATE_ITEM_ID, component, errorMessage, i);
             } else {
                 names.put(fullName, fullName);
             }
         }
     }
     
     private void createComponentCRUDMarker(final String validateItemId, final FunctionComponent component, final String errorMessage, final int index){
         // The message is used as the format string and gains a 1-based row suffix, so index 2
         // turns "テーブル名を入力してください。" into "テーブル名を入力してください。 CRUD 3行目".
         createComponentMarker(component, validateItemId, "crudTable", String.format(errorMessage + " CRUD %d行目", index+1));
     }
     
     /**
      * Returns "schema.table" when a schema is set, otherwise the table name alone, which may be
      * null.
      */
     private String getTableFullName(final String schemaName, final String tableName) {
         if(schemaName != null && schemaName.length() > 0){
             return schemaName + "." + tableName;
         }
         
         return tableName;
     }
    
    /**
     * JavaソースとJavaメソッドが存在するかチェック
     * 
     * @param component FCコンポーネントモデル
     */
    @IMComponentValidate(defaultSeverity=2, onAdded=true)
    public void validateJavaMethod(FunctionComponent component) {
        final String VALIDATE_ITEM_ID = "JavaMethod";
        
        // Javaパスが指定されていない場合は検査しない
        final String javaSrcPath = component.getJavaSrcPath();
        // Without a Java path there is nothing to resolve, so the check is skipped without a
        // marker.
        if(javaSrcPath == null || javaSrcPath.length() == 0){
            return;
        }
        
        final String javaMethod = component.getJavaMethodName();
        final IFile componentFile = ComponentManager.getComponentFile(component);
        
        try {
            // The path is stored without an extension; ".java" is appended before resolving it in
            // the component file's project.
            final IJavaElement javaElement = checkJavaSourceExist(componentFile, javaSrcPath);
            if (javaElement == null) {
                final String errorMessage = String.format("%s が見つかりません。", javaSrcPath);
                createComponentMarker(component, VALIDATE_ITEM_ID, "javaSrcPath", errorMessage);
                // class not found
                return;
            }
            
            // A wrong superclass is reported but does not stop the method checks that follow.
            if(!isExtendsOfFunctionComponent(javaElement)){
                final String errorMessage = String.format("JavaソースのSuperクラスは%sにする必要があります。" , "FunctionComponent");
                createComponentMarker(component, VALIDATE_ITEM_ID, "javaSrcPath", errorMessage);
            }
            if(javaMethod == null || javaMethod.length() == 0){
                final String errorMessage = "メソッドが指定されていません。";
                createComponentMarker(component, VALIDATE_ITEM_ID, "javaMethodName", errorMessage);
                // method not set
                return;
            }
            List<Interface> inputs = component.getInterfaces().getInputs();
            // The input interfaces are passed with the method name, so the lookup depends on them
            // as well as on the name.
            IMethod method = JDTUtil.getMethodExist(componentFile.getProject(), javaElement, javaMethod, inputs);
            if(method == null){
                final String errorMessage = String.format("Javaソースに %s が見つかりません。", javaMethod);
                createComponentMarker(component, VALIDATE_ITEM_ID, "javaMethodName", errorMessage);
                // method not found
            }
            
            if(method != null){
                // メソッドのmethodReturnTypeが、コンポーネントのJava出力パラメーターの型と同じ無いとダメ
                String javaClassName = null;
                final List<Interface> outputs = component.getInterfaces().getOutputs();
                // Only the first output interface determines the expected return type; with no
                // outputs the method must return void.
                Interface interface1 = outputs.isEmpty() ? null : outputs.get(0);
                if(interface1 == null){
                    javaClassName = null;
                } else if(interface1.isIsList()){
                    // A list output is compared against java.util.List, the canonical name of the
                    // raw List type.
                    javaClassName = List.class.getCanonicalName();
                } else {
                    javaClassName = FCUtil.getJavaClassName(outputs.get(0), componentFile.getProject());
                }
                
                // The declared return type is resolved in the context of the declaring type, so it
                // can be compared with a fully qualified expected name.
                String resolveJavaName = JDTUtil.getJavaResolvedTypeName(method.getReturnType(), method.getDeclaringType());
                if(javaClassName == null){
                    if(!"void".equals(resolveJavaName)){
                        final String errorMessage = String.format("Javaソースの戻り値が  %s ではありません。" , "void");
                        createComponentMarker(component, VALIDATE_ITEM_ID, "javaMethodName", errorMessage);
                    }
                } else if(!javaClassName.equals(resolveJavaName)){
                    final String errorMessage = String.format("Javaソースの戻り値が  %s ではありません。" , javaClassName);
                    createComponentMarker(component, VALIDATE_ITEM_ID, "javaMethodName", errorMessage);
                }
            }
            
        } catch (JavaModelException e) {
            throw new ApplicationProducerProductUnexpectedException(e);
        } catch (CoreException e) {
            throw new ApplicationProducerProductUnexpectedException(e);
        }
    }
    
    /**
     * Javaメソッドのfunctioncomponentの例外とthrows節に記述されている例外が同一のものかチェック
     * 
     * 1. modelにJavaClassName情報が存在するか
     * 2. 実際のJavaソースのClassNameとFCExceptionのClassNameが同一か
     * 
     * @param component FCコンポーネントモデル
     */
    @IMComponentValidate(defaultSeverity=1, onAdded=true)
    public void validateJavaMethodThrows(FunctionComponent component) {
        final String VALIDATE_ITEM_ID = "JavaMethodThrows";
        
        // Javaパスが指定されていない場合は検査しない
        final String javaSrcPath = component.getJavaSrcPath();
        if(javaSrcPath == null || javaSrcPath.length() == 0){
            return;
        }
        
        final String javaMethod = component.getJavaMethodName();
        final IFile componentFile = ComponentManager.getComponentFile(component);
        
        try {
            // The source, method-name and method lookups repeat those of validateJavaMethod; when
            // one fails this check returns quietly, since that method has already reported the
            // problem.
            final IJavaElement javaElement = checkJavaSourceExist(componentFile, javaSrcPath);
            if (javaElement == null) {
                // skip checking
                return;
            }
            
            if(javaMethod == null || javaMethod.length() == 0){
                // skip checking
                return;
            }
            
            List<Interface> inputs = component.getInterfaces().getInputs();
            IMethod method = JDTUtil.getMethodExist(componentFile.getProject(), javaElement, javaMethod, inputs);
            if(method == null){
                // skip checking
                return;
            }
            
            if(method == null){
                // skip checking
                return;
            }
            
            final List<String> exceptions = component.getThrownExceptionIds();
            final String[] exceptionTypes = method.getExceptionTypes();
            
            // 例外の数が同じか
            if(exceptionTypes.length != exceptions.size()){
                final String errorMessage = "Javaソースのthrows節とスロー例外の数が違います。";
                createComponentMarker(component, VALIDATE_ITEM_ID, "thrownExceptions", errorMessage);
            }
            
            // 例外が実際に同じか
            int minSize = exceptionTypes.length < exceptions.size() ? exceptionTypes.length : exceptions.size();
            String resolveJavaName = null;
            for (int i = 0; i < minSize; i++) {
                FCException exception = FCUtil.getFCException(exceptions.get(i), componentFile.getProject());
                // Unresolvable ids are skipped here because validateThrownExceptions reports them.
                if(exception == null){
                    continue;
                }
                
                if(exception.getJavaExceptionClassName() == null){
                    final String errorMessage = String.format("FCExceptionにJavaクラス名が指定されていません。 %d番目" , i + 1);
                    createComponentMarker(component, VALIDATE_ITEM_ID, "thrownExceptions", errorMessage);
                    continue;
                }
                
                resolveJavaName = JDTUtil.getJavaResolvedTypeName(exceptionTypes[i], method.getDeclaringType());
                // If a declared exception type cannot be resolved, the whole loop ends and later
                // pairs go unchecked.
                if(resolveJavaName == null) {
                    return;
                }

                if(!resolveJavaName.equals(exception.getJavaExceptionClassName())){
                    // The FCException's class name is appended after the formatted text, so the
                    // message ends with the source type immediately followed by the expected type.
                    final String errorMessage = String.format("FCExceptionのクラス型が違います。 ソースの%d番目は %sになっています。"
                            , i + 1, resolveJavaName) + exception.getJavaExceptionClassName();
                    createComponentMarker(component, VALIDATE_ITEM_ID, "thrownExceptions", errorMessage);
                }
            }
        } catch (JavaModelException e) {
            throw new ApplicationProducerProductUnexpectedException(e);
        } catch (CoreException e) {
            throw new ApplicationProducerProductUnexpectedException(e);
        }
    }

    private IJavaElement checkJavaSourceExist(IFile file, String javaSourcePath) throws CoreException {
        return JDTUtil.getJavaElement(file.getProject(), javaSourcePath + ".java");
    }
    
    /**
     * Anything other than a type root counts as not extending; otherwise the primary type's
     * superclass name must equal either the simple name or the fully qualified name exactly.
     */
    private boolean isExtendsOfFunctionComponent(IJavaElement javaElement) throws JavaModelException{
        if(javaElement instanceof ITypeRoot){
            final ITypeRoot cunit = (ITypeRoot) javaElement;
            final IType primaryType = cunit.findPrimaryType(); 
            String superclassName = primaryType.getSuperclassName();
            
            return "FunctionComponent".equals(superclassName) 
                || "jp.co.eldeto.product.eb.components.FunctionComponent".equals(superclassName);
        }
        
        return false;
    }

    /**
     * JavascriptソースとJavascriptメソッドが存在するかチェック
     * 
     * @param component FCコンポーネントモデル
     */
    @IMComponentValidate(defaultSeverity=2, onAdded=true)
    public void validateJavaScriptMethod(FunctionComponent component) {
        final String VALIDATE_ITEM_ID = "JavaScriptMethod";
        
        // Javascriptパスが指定されていない場合は検査しない
        final String javascriptSrcPath = component.getJavascriptSrcPath();
        // As with the Java path, an unset JavaScript path skips this check.
        if(javascriptSrcPath == null || javascriptSrcPath.length() == 0){
            return;
        }
        
        final String javascriptMethod = component.getJavascriptFunctionName();
        final IFile componentFile = ComponentManager.getComponentFile(component);
        
        try {
            final IFile jsFile = checkJSSourceExist(componentFile, javascriptSrcPath);
            // findMember returns null when nothing is at the path, and exists() also rules out a
            // handle whose file is missing, so both cases get the not-found marker.
            if (jsFile == null || !jsFile.exists()) {
                final String errorMessage = String.format("%s が見つかりません。", javascriptSrcPath);
                createComponentMarker(component, VALIDATE_ITEM_ID, "javascriptSrcPath", errorMessage);
                // file not found
                return;
            }
            // The function name is checked only after the file is found, so a missing file and a
            // missing name are never both reported.
            if(javascriptMethod == null || javascriptMethod.length() == 0){
                final String errorMessage = "functionが指定されていません。";
                createComponentMarker(component, VALIDATE_ITEM_ID, "javascriptFunctionName", errorMessage);
                // method not set
                return;
            }
            // Whether the function is present is decided entirely by JSUtil.isJSFunctionExists on
            // the located file.
            if(JSUtil.isJSFunctionExists(jsFile, javascriptMethod)){
                // ok
            } else {
                final String errorMessage = String.format("%s のfuntionが見つかりません。", javascriptMethod);
                createComponentMarker(component, VALIDATE_ITEM_ID, "javascriptFunctionName", errorMessage);
            }
        } catch (CoreException e) {
            throw new ApplicationProducerProductUnexpectedException(e);
        }
    }

    private IFile checkJSSourceExist(IFile file, String javascriptSourcePath) throws CoreException {
        // The JavaScript path is resolved relative to the project's JavaScript folder, not the
        // project root.
        return (IFile) ResourceUtil.getJavaScriptFolder(file.getProject()).findMember(javascriptSourcePath);
    }
}
