/*
 * Builds the server-side script environment at startup. It reads configured class and script
 * entries for the base product and then for each append product, and registers them as global
 * functions, API objects and tag types. It then runs the configured application initializers.
 * Entries are strings split on '#' into a class or script path and a name. Classes are resolved
 * through findClass, and scripts through JSSPScriptBuilder, with getFunction picking a named
 * function out of a script. A malformed entry or failed registration aborts fire with an
 * exception, whereas initializer failures are only logged per product.
 */
package jp.co.eldeto.system.service;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

import jp.co.eldeto.bin.server.core.FoundationClassLoader;
import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.foundation.service.client.information.core.ProductData;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.ImartObject;
import jp.co.eldeto.system.javascript.imapi.ImartTagType;
import jp.co.eldeto.system.javascript.imapi.ImartTagTypeManager;
import jp.co.eldeto.system.jssp.provider.application.JSSPScriptBuilder;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.secure.AppendProduct;
import jp.co.eldeto.system.secure.AppendProductExpiredException;
import jp.co.eldeto.system.secure.AppendProductProperties;
import jp.co.eldeto.system.secure.Product;
import jp.co.eldeto.system.session.FoundationScope4FunctionContainer;

public class ApplicationRuntimeService extends AbstractServiceProvider {

    /**
     * Steps run in a fixed order: the base product's global functions, APIs and tags, then the
     * same three for each append product, then all initializers. Every definition is therefore in
     * place before any initializer runs, and a registration failure means no initializer runs at
     * all.
     */
    @Override
    public void fire(ServiceProfile profile) {
        try {
            // Target scope for API definitions here; the global-function helpers fetch the
            // container again through instance() themselves rather than receiving this reference.
            FoundationScope4FunctionContainer foundationScope = FoundationScope4FunctionContainer.instance();

            ProductData productData = ProductData.instance();
            Product product = productData.getProduct();

            // Paired with Context.exit in the finally block below; cx is handed on to
            // initApplication so initializer scripts run under this same entered context.
            Context cx = Context.enter();
            try {
                //---------------------------------------------------
                // Regist JavaScript Global Function
                //---------------------------------------------------
                defineJSGlobalFunc4Class(productData.getProperties("java-script-api/global-function-class"));
                // getProperties yields a String[] per key, or null when the key is absent; every
                // define helper treats null as nothing to register.
                defineJSGlobalFunc4Script(productData.getProperties("java-script-api/global-function-script"));
                //---------------------------------------------------
                // Regist JavaScript API
                //---------------------------------------------------
                defineJavaScriptAPIClass(foundationScope, productData.getProperties("java-script-api/api-class"));
                defineJavaScriptAPIScript(foundationScope, productData.getProperties("java-script-api/api-script"));
                //---------------------------------------------------
                // Regist JSSP Tag
                //---------------------------------------------------
                defineImartTag4Class(productData.getProperties("jssp-tag/tag-class"));
                defineImartTag4Script(productData.getProperties("jssp-tag/tag-script"));

                //---------------------------------------------------
                // Regist JavaScript Append Products
                //---------------------------------------------------
                Collection collection = product.getAppendProductMap().values();
                Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    AppendProduct appendProduct = (AppendProduct)iterator.next();
                    //------------------------------------
                    // Regist JavaScript Global Function
                    //------------------------------------
                    String[] _global_functon_classes = appendProduct.getProperties("java-script-api/global-function-class");
                    String[] _global_function_scripts = appendProduct.getProperties("java-script-api/global-function-script");
                    // The helpers already tolerate null, so this guard only decides whether the
                    // product name is logged; with both lists null nothing is written.
                    if (_global_functon_classes != null || _global_function_scripts != null) {
                        Report.system.write("Add Optional-Global Function: " + appendProduct.getName());
                        defineJSGlobalFunc4Class(_global_functon_classes);
                        defineJSGlobalFunc4Script(_global_function_scripts);
                    }

                    //------------------------------------
                    // Regist JavaScript API
                    //------------------------------------
                    String[] _js_api_names = appendProduct.getProperties("java-script-api/api-class");
                    String[] scriptAPIs = appendProduct.getProperties("java-script-api/api-script");
                    // Same pattern as above: log only when at least one API list exists for this
                    // append product.
                    if (_js_api_names != null || scriptAPIs != null) {
                        Report.system.write("Add Optional-API: " + appendProduct.getName());
                        defineJavaScriptAPIClass(foundationScope, _js_api_names);
                        defineJavaScriptAPIScript(foundationScope, scriptAPIs);
                    }

                    //------------------------------------
                    // Regist JSSP Tag
                    //------------------------------------
                    String[] _jssp_tag_names = appendProduct.getProperties("jssp-tag/tag-class");
                    String[] scriptTags = appendProduct.getProperties("jssp-tag/tag-script");
                    // Same pattern for tags; tag classes are registered before tag scripts, as for
                    // the base product.
                    if (_jssp_tag_names != null || scriptTags != null) {
                        Report.system.write("Add Optional-Tag: " + appendProduct.getName());
                        defineImartTag4Class(_jssp_tag_names);
                        defineImartTag4Script(scriptTags);
                    }
                }

                //---------------------------------------------------
                // Initialize Application
                //---------------------------------------------------
                initApplication(cx, product, productData.getSystemInstallSourceProperties());
            }
            finally {
                // Runs in finally so the context entered above is left even when a registration or
                // initialization step throws.
                Context.exit();
            }

            // Reached only when every registration succeeded; initializer errors do not prevent it
            // because initApplication logs them instead of throwing.
            Report.system.write("Function-Container runtime environment: initialize complete.");
        }
        catch (RuntimeException re) {
            // RuntimeExceptions, including the IllegalArgumentException thrown for malformed
            // entries and the IllegalStateException wrappers from the helpers, propagate
            // unchanged.
            throw re;
        }
        catch (Exception e) {
            // Checked exceptions such as IOException or ClassNotFoundException are wrapped, with
            // the original attached through initCause so its stack trace stays available.
            IllegalStateException ise = new IllegalStateException("FunctionContainer runtime environment initialize error.");
            ise.initCause(e);
            throw ise;
        }
    }

    /**
     * アプリケーション初期化処理
     * <pre>
     *  アプリケーションの初期化処理を行う
     * </pre>
     * @param cx
     * @param product
     * @param properties
     */
    private void initApplication(Context cx, Product product, AppendProductProperties properties) {
        //---------------------------------------------------
        // Initialize Application
        //---------------------------------------------------
        Report.system.write("Function-Container runtime environment initialize.");

        //ベース
        try {
            // Base initializers come from the system install source properties and always run
            // before any append product's initializers.
            initApplication(cx, properties);
        }
        catch (Exception e) {
            // Failure is logged and swallowed, so the append products below are still initialized
            // even if the base initialization threw part-way.
            Report.error.write("Function-Container runtime environment initialize error.", e);
        }

        //追加機能
        Iterator iterator = product.getAppendProductMap().values().iterator();
        // Second walk over the same append-product map that fire iterated for registration.
        while (iterator.hasNext()) {
            AppendProduct appendProduct = (AppendProduct)iterator.next();
            Report.system.write("Append-Product initialize: " + appendProduct.getName());

            try {
                // Each product has its own try, so an exception stops only the remaining
                // initializers of that one product; the loop continues with the next.
                initApplication(cx, appendProduct.getAppendProductProperties());
            }
            catch (Exception e) {
                Report.error.write("Append-Product initialize error: " + appendProduct.getName(), e);
            }
        }
    }

    /**
     * アプリケーション初期化処理
     * <pre>
     *  アプリケーションの初期化処理を行う
     * </pre>
     * @param cx
     * @param properties
     * @throws FileNotFoundException
     * @throws JavaScriptException
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void initApplication(Context cx, AppendProductProperties properties) throws FileNotFoundException, JavaScriptException, InstantiationException, IllegalAccessException, IOException, ClassNotFoundException, AppendProductExpiredException {
        //---------------------------------------------------
        //JavaClassでアプリケーションを初期化
        //---------------------------------------------------
        String[] className_apps = properties.getProperties("initializer/application/class-name");

        // A null list means this product declares no class initializers; the script section below
        // still runs.
        if(className_apps != null){
            // All class initializers of a product run before any of its script initializers; the
            // first one that throws ends the whole method for this product.
            for ( int idx = 0 ; idx < className_apps.length ; idx++ ) {
                String className = className_apps[idx];
                Report.system.write("Application initialize: call " + className);
                Class clazz = findClass(className);

                // The class needs an accessible no-argument constructor and must implement
                // ApplicationInitializer, otherwise instantiation or the cast throws. Only the
                // no-argument initialize() is called, so the initialize(Object...) of
                // ExtendsApplicationInitializer is never invoked here.
                ApplicationInitializer appInitializer = (ApplicationInitializer)clazz.newInstance();
                appInitializer.initialize();

            }
        }

        //---------------------------------------------------
        //スクリプトでアプリケーションを初期化
        //---------------------------------------------------
        String[] scriptName_apps = properties.getProperties("initializer/application/script-name");
        if(scriptName_apps != null){

            // The builder is fetched once and reused for every script name in this product.
            JSSPScriptBuilder builder = JSSPScriptBuilder.getBuilder();

            for ( int idx = 0 ; idx < scriptName_apps.length ; idx++ ) {
                String scriptName = scriptName_apps[idx];
                // The configured name is passed as is; the ".js" suffix below appears only in the
                // log text.
                ScriptScope init_script = builder.getScriptScope(scriptName);

                // init is then called with an empty argument array under cx; a missing script or a
                // script error propagates and ends this product's initialization.
                Report.system.write("Application initialize: call #init() in " + scriptName + ".js");
                //initアプリケーション呼び出し
                init_script.call(cx  , "init", new Object[0]);
            }
        }
    }

    /**
     * Java Script API登録
     * <pre>
     *  Java Script APIを登録する
     * </pre>
     * @param scope 登録先スコープ
     * @param scripts Java Script API EL
     */
    private void defineJavaScriptAPIScript(ScriptableObject scope, String[] scripts) throws FileNotFoundException, JavaScriptException, InstantiationException, IllegalAccessException, IOException, ClassNotFoundException, AppendProductExpiredException {
        if(scripts != null){
            for(int idx = 0; idx < scripts.length; idx++){
                // Example: "lib/api#MyApi" gives path "lib/api" and name "MyApi". Any tokens after
                // the second are ignored here, and empty tokens are skipped, so "lib/api##MyApi"
                // parses the same way.
                StringTokenizer tokenizer = new StringTokenizer(scripts[idx], "#");
                // An empty entry, or one made only of '#', yields no tokens and is rejected with
                // "Script path is not defined".
                if (tokenizer.hasMoreTokens()) {
                    String path = tokenizer.nextToken();

                    // An entry such as "#MyApi" yields one token, so "MyApi" becomes the path and
                    // the else branch throws "Property name is not defined".
                    if (tokenizer.hasMoreTokens()) {
                        String name = tokenizer.nextToken();

                        // Fetched again for every entry, unlike initApplication, which fetches it
                        // once per loop.
                        JSSPScriptBuilder builder = JSSPScriptBuilder.getBuilder();

                        ScriptScope script = builder.getScriptScope(path);
                        // The value bound to name in the loaded script's scope is copied onto the
                        // target scope under the same name, marked DONTENUM so it is not
                        // enumerable.
                        scope.defineProperty(name, script.get(name, null), ScriptableObject.DONTENUM);
                        Report.system.writeDetail(new ReportRecord("Regist API: " + scripts[idx]));
                    }
                    else {
                        IllegalArgumentException iae = new IllegalArgumentException("Property name is not defined: " + scripts[idx]);
                        throw iae;
                    }
                }
                else {
                    IllegalArgumentException iae = new IllegalArgumentException("Script path is not defined: " + scripts[idx]);
                    throw iae;
                }
            }
        }
    }

    /**
     * Java Script API登録
     * <pre>
     *  Java Script APIを登録する
     * </pre>
     * @param scope 登録先スコープ
     * @param names Java Script API EL
     */
    private void defineJavaScriptAPIClass(ScriptableObject scope, String[] names) throws ClassNotFoundException {
        if(names != null){
            Class clazz;
            for(int idx = 0; idx < names.length; idx++){
                // findClass sits outside the try, so a ClassNotFoundException reaches the caller
                // unwrapped, as the method signature declares.
                clazz = findClass(names[idx]);
                try {
                    ScriptableObject.defineClass(scope, clazz, false);
                    Report.system.writeDetail(new ReportRecord("Regist API: " + clazz.getName()));
                }
                catch (RuntimeException re) {
                    // Runtime failures from defineClass pass through unchanged; only checked
                    // exceptions are wrapped below with the class name in the message.
                    throw re;
                }
                catch (Exception e) {
                    IllegalStateException ise = new IllegalStateException("JavaScript-API initialize error: " + clazz.getName());
                    ise.initCause(e);
                    throw ise;
                }
            }
        }
    }

    /**
     * Java Script Global Function登録
     * <pre>
     *  Java Script Global Functionを登録する
     * </pre>
     * @param globalFunctionClasses Java Script Global Function EL
     * @throws ClassNotFoundException
     */
    private void defineJSGlobalFunc4Class(String[] globalFunctionClasses) throws ClassNotFoundException {
        if(globalFunctionClasses != null){
            FoundationScope4FunctionContainer foundationScope = FoundationScope4FunctionContainer.instance();
            for(int idx = 0; idx < globalFunctionClasses.length; idx++) {
                String globalFunctionClasseAndMethod = globalFunctionClasses[idx];
                StringTokenizer tokenizer = new StringTokenizer(globalFunctionClasseAndMethod, "#");
                // Exactly two non-empty tokens are required: "a.B#fn" is accepted, "a.B" and
                // "a.B#fn#x" are rejected, and "a.B##fn" is accepted because StringTokenizer skips
                // the empty token.
                if (tokenizer.countTokens() != 2) {
                    throw new IllegalArgumentException("Class name format error: " + globalFunctionClasseAndMethod);
                }
                String clazzName = tokenizer.nextToken();
                String globalFunctionName = tokenizer.nextToken();

                try {
                    // defineFunctionProperties takes an array of names, so a one-element array is
                    // built and each entry registers exactly one function.
                    String[] globalFunctionNames = new String[1];
                    globalFunctionNames[0] = globalFunctionName;
                    // Unlike defineJavaScriptAPIClass, findClass is inside the try here, so a
                    // missing class surfaces as the wrapping IllegalStateException rather than as
                    // ClassNotFoundException.
                    Class clazz = findClass(clazzName);

                    foundationScope.defineFunctionProperties(globalFunctionNames, clazz, ScriptableObject.DONTENUM);
                    Report.system.writeDetail(new ReportRecord("Regist JavaScript Global Function: " + globalFunctionClasseAndMethod));
                }
                catch (RuntimeException re) {
                    throw re;
                }
                catch (Exception e) {
                    IllegalStateException ise = new IllegalStateException("JavaScript Global Function initialize error: " + globalFunctionClasseAndMethod);
                    ise.initCause(e);
                    throw ise;
                }
            }
        }
    }

    /**
     * Java Script Global Function登録
     * <pre>
     *  Java Script Global Functionを登録する
     * </pre>
     * @param globalFunctionScripts Java Script Global Function EL
     * @throws AppendProductExpiredException
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws IOException
     * @throws JavaScriptException
     */
    private void defineJSGlobalFunc4Script(String[] globalFunctionScripts) throws JavaScriptException, IOException, InstantiationException, IllegalAccessException, ClassNotFoundException, AppendProductExpiredException {
        if(globalFunctionScripts != null){
            FoundationScope4FunctionContainer foundationScope = FoundationScope4FunctionContainer.instance();
            for(int idx = 0; idx < globalFunctionScripts.length; idx++) {
                String globalFunctionScript = globalFunctionScripts[idx];
                StringTokenizer tokenizer = new StringTokenizer(globalFunctionScript, "#");
                // Same two-token rule as the class variant: "scripts/util#format" gives path
                // "scripts/util" and function "format".
                if (tokenizer.countTokens() != 2) {
                    throw new IllegalArgumentException("Script name format error: " + globalFunctionScript);
                }
                String path = tokenizer.nextToken();
                String globalFunctionName = tokenizer.nextToken();

                // getFunction throws IllegalArgumentException when the name is absent or not a
                // function; other checked failures propagate unwrapped to fire, which wraps them.
                Function function = getFunction(path, globalFunctionName);

                // The function is bound on the foundation scope under the same name it had in its
                // script, as a non-enumerable property.
                foundationScope.defineProperty(globalFunctionName, function, ScriptableObject.DONTENUM);
                Report.system.writeDetail(new ReportRecord("Regist JavaScript Global Function: " + globalFunctionScript));
            }
        }
    }

    /**
     * Java Script Tag登録
     * <pre>
     *  Java Script Tagを登録する
     * </pre>
     * @param tagClasses Java Script Tag EL
     * @throws ClassNotFoundException
     */
    private void defineImartTag4Class(String[] tagClasses) throws ClassNotFoundException {
        if(tagClasses != null){
            Class clazz;
            int idx;
            ImartTagType imartTagType;

            for(idx = 0; idx < tagClasses.length; idx++){
                String className = tagClasses[idx];
                // findClass runs outside the try, so ClassNotFoundException propagates unwrapped
                // while every later failure is wrapped.
                clazz = findClass(className);

                try {
                    // Registration happens before instantiation, so if newInstance or the
                    // ImartTagType cast fails, the tag has already been defined when the exception
                    // aborts startup.
                    ImartTagTypeManager.getInstance().defineImartTag(clazz);
                    // This instance is created only to read the tag name for the log line and is
                    // not kept.
                    imartTagType = (ImartTagType)clazz.newInstance();
                    Report.system.writeDetail(new ReportRecord("Regist Tag: <IMART type=\"" + imartTagType.getTagName() + "\">"));
                }
                catch (Exception e) {
                    IllegalStateException ise = new IllegalStateException("ImartTag initialize error: " + clazz.getName());
                    ise.initCause(e);
                    throw ise;
                }
            }
        }
    }

    /**
     * Java Script Tag登録
     * <pre>
     *  Java Script Tagを登録する
     * </pre>
     * @param tagScripts Java Script Tag EL
     * @throws AppendProductExpiredException
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws IOException
     * @throws FileNotFoundException
     * @throws JavaScriptException
     */
    private void defineImartTag4Script(String[] tagScripts) throws JavaScriptException, FileNotFoundException, InstantiationException, IllegalAccessException, IOException, ClassNotFoundException, AppendProductExpiredException {
        if(tagScripts != null){
            for(int idx = 0; idx < tagScripts.length; idx++){
                String tagScript = tagScripts[idx];
                StringTokenizer tokenizer = new StringTokenizer(tagScript, "#");
                // Entries are "path#tagName". The second token serves both as the function name
                // inside the script and as the tag type name.
                if (tokenizer.countTokens() != 2) {
                    throw new IllegalArgumentException("Script name format error: " + tagScript);
                }
                String path = tokenizer.nextToken();
                String tagName = tokenizer.nextToken();

                Function function = getFunction(path, tagName);

                // Defines the tag type under tagName with the script function as its
                // implementation, through the static entry point of ImartObject.
                ImartObject.jsStaticFunction_defineType(tagName, function);
                Report.system.writeDetail(new ReportRecord("Regist Tag: <IMART type=\"" + tagName + "\">"));
            }
        }
    }

    /**
     * クラス探索
     * <pre>
     *  指定された名前のクラスを探す
     * </pre>
     * @param name クラス名
     * @return クラス
     * @throws ClassNotFoundException クラスが見つからない
     */
    private Class findClass(String name) throws ClassNotFoundException {
        try {
            try {
                // The lookup order is this class's loader, then the thread context loader, then
                // FoundationClassLoader. Only a ClassNotFoundException moves on to the next
                // loader, and the last loader's exception is what callers see.
                return this.getClass().getClassLoader().loadClass(name);
            }
            catch (ClassNotFoundException cnfe) {
                return Thread.currentThread().getContextClassLoader().loadClass(name);
            }
        }
        catch (ClassNotFoundException cnfe) {
            return FoundationClassLoader.instance().loadClass(name);
        }
    }

    /**
     * スクリプトFunction取得
     * <pre>
     *  指定したスクリプトFunctionを取得する
     * </pre>
     * @param path スクリプトパス
     * @param functionName Function名
     * @return Function
     * @throws FileNotFoundException ファイルが見つからない
     * @throws JavaScriptException JavaScriptエラー
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     * @throws AppendProductExpiredException
     * @throws IOException
     */
    private Function getFunction(String path, String functionName) throws IOException, JavaScriptException, InstantiationException, IllegalAccessException, ClassNotFoundException, AppendProductExpiredException {
        JSSPScriptBuilder builder = JSSPScriptBuilder.getBuilder();

        // Loads the script scope for path; a missing file or script error propagates as the
        // declared checked exceptions.
        ScriptScope scriptScope = builder.getScriptScope(path);

        Object function = scriptScope.get(functionName, null);
        // Both a missing name (NOT_FOUND) and a name bound to a non-function value, such as a
        // number, are rejected, so callers always receive a usable Function.
        if (function == ScriptableObject.NOT_FOUND || !(function instanceof Function)) {
            throw new IllegalArgumentException("Function is not found: " + path + "#" + functionName);
        }

        return (Function)function;
    }
}
