/*
 * Lets JavaScript reach account administration, covering accounts, role assignments, attributes
 * and user-code lookups, by wrapping an AccountInfoManager in a scriptable host object. The
 * exposed functions share one pattern: check each argument's runtime type, convert it to the Java
 * type the manager takes, call the manager, and wrap either the result or a caught AdminException
 * in a ResultObject. A wrong argument type is not wrapped; it throws IllegalArgumentException
 * straight to the script. Where trailing arguments are optional, an Undefined value sends the call
 * to a private overload with fewer parameters. The only state is the manager held by each
 * instance.
 */
package jp.co.eldeto.system.admin.account.javascript;

import java.util.Date;
import java.util.List;

import jp.co.eldeto.foundation.admin.account.AccountInfoManager;
import jp.co.eldeto.foundation.admin.account.model.AccountInfo;
import jp.co.eldeto.foundation.admin.account.model.AccountRoleInfo;
import jp.co.eldeto.foundation.admin.exception.AdminException;
import jp.co.eldeto.foundation.log.MessageCodeLogger;
import jp.co.eldeto.system.admin.account.javascript.message.AdminAccountJsLog;
import jp.co.eldeto.system.admin.account.javascript.model.AccountInfoObject;
import jp.co.eldeto.system.admin.account.javascript.model.AccountRoleInfoObject;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.ResultObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.annotations.JSFunction;
import jp.co.eldeto.system.javascript.annotations.JavascriptAPI;
import jp.co.eldeto.system.javascript.exchange.ConversionUtil;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * Registers the class as a JavaScript API named AccountInfoManager; getClassName returns the same
 * string through CLASS_NAME.
 */
@JavascriptAPI(
        componentCategory = "basic",
        name = "AccountInfoManager"
        )
public class AccountInfoManagerObject extends ScriptableObject{
    
    /**
     * Fixed serialization id, so objects serialized under it can still be read after the class is
     * recompiled.
     */
    private static final long serialVersionUID = -8779155259108986176L;

    /** ロガーオブジェクト */
    private static final MessageCodeLogger LOGGER
        = MessageCodeLogger.getLogger(AccountInfoManagerObject.class);

    /**
     * Script-visible class name, returned by getClassName.
     */
    private static final String CLASS_NAME = "AccountInfoManager";

    /** AccountInfoManagerオブジェクト */
    private transient AccountInfoManager manager;

    /*================================================================================ */
    /*
     * コンストラクタ
     */
    
    /**
     * コンストラクタです。<br>
     * </p>
     */
    public AccountInfoManagerObject() {
    }

    /**
     * コンストラクタです。<br>
     * </p>
     * 
     * @param manager マネージャ
     */
    private AccountInfoManagerObject(AccountInfoManager manager) {
        // The manager is set only here, and this constructor is called only from jsConstructor.
        // The field is transient, so it is not part of the serialized form.
        this.manager = manager;
    }

    /*================================================================================ */
    /*
     * コンストラクタ関数
     */
    
    public static void jsConst_AccountInfoManager() {
    } 

    /**
     * Runs when a script creates the object. Each call builds a fresh AccountInfoManager, so two
     * instances created by script share no Java state through this class.
     */
    public static Object jsConstructor(Context cx, Object[] args,
            Function funObj, boolean inNewExpr) {

        // Only a `new` expression may create an instance. Calling the constructor as a plain
        // function throws before any manager is made.
        if( inNewExpr == false ){
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20001.getWithCode());
        }
        return new AccountInfoManagerObject( new AccountInfoManager() );
    }

    /**
     * アカウント情報を生成する
     * 
     * @param scope スコープ
     * @param accountInfoList アカウント情報リスト
     * @return アカウント情報
     */
    protected static Object createAccountInfos(Scriptable scope,
            List<AccountInfo> accountInfoList) {
        // A null list gives NOT_FOUND rather than an array. An empty list falls through and gives
        // a zero-length array, so callers can tell "no list" from "no entries".
        if (accountInfoList == null) {
            return Scriptable.NOT_FOUND;
        }

        // The array is sized to the list and filled in iteration order. For a list of three
        // accounts, i runs 0, 1, 2, and the JavaScript array keeps that order.
        Object[] infos = new Object[accountInfoList.size()];
        int i = 0;
        for (AccountInfo accountInfo : accountInfoList) {
            infos[i++] = AccountInfoObject.createAccountInfoObject(scope,
                    accountInfo);
        }

        // JsUtil builds the array in the given scope, so its elements and prototype resolve
        // against this object.
        return JsUtil.newArray(scope, infos);
    }

    /**
     * アカウントロール情報を生成する
     * 
     * @param scope スコープ
     * @param accountRoleInfoList アカウントロール情報リスト
     * @return アカウントロール情報
     */
    protected static Object createAccountRoleInfos(Scriptable scope,
            List<AccountRoleInfo> accountRoleInfoList) {
        // Same rule as for accounts: null gives NOT_FOUND, and an empty list gives an empty array.
        if (accountRoleInfoList == null) {
            return Scriptable.NOT_FOUND;
        }

        Object[] infos = new Object[accountRoleInfoList.size()];
        int i = 0;
        for (AccountRoleInfo accountRoleInfo : accountRoleInfoList) {
            // Each Java role record becomes a script object through AccountRoleInfoObject, one
            // slot per list element, in list order.
            infos[i++] = AccountRoleInfoObject.createAccountRoleInfoObject(
                    scope, accountRoleInfo);
        }

        return JsUtil.newArray(scope, infos);
    }
    
    /*================================================================================ */
    /*
     * 公開関数
     */

    /**
     * アカウント情報を登録します。<br>
     * 
     * @param accountInfo アカウント情報
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable addAccountInfo(Object accountInfo){

        // instanceof is false for a Java null as well as for strings and numbers, so any of these
        // throws before the manager is touched, and no ResultObject is returned.
        Scriptable accountInfoConvert = null;
        if( accountInfo instanceof Scriptable ){
            accountInfoConvert = (Scriptable)accountInfo;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20002.getWithCode());
        }

        // The script object is converted outside the try block, so an unchecked exception from the
        // conversion reaches the caller directly instead of being logged and wrapped.
        AccountInfo accountInfoConvert2 = AccountInfoObject.createAccountInfo(accountInfoConvert);
        try {
            manager.addAccountInfo(accountInfoConvert2);
            // NOT_FOUND is the success value for calls that return no data. Callers learn of
            // success only from the ResultObject, not from its value.
            return new ResultObject(Scriptable.NOT_FOUND, this);
        } catch (AdminException e) {
            // Each call site logs with its own message code, so the log identifies which operation
            // failed before the exception is handed to the caller.
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20003, e);
            // The AdminException itself becomes the ResultObject's content, so a manager failure
            // is reported through the returned object, not thrown.
            return new ResultObject(e, this);
        }
    }
    
    /**
     * アカウントロール情報を設定します。<br>
     * 
     * @param userCd ユーザコード
     * @param accountRoleInfo アカウントロール情報
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable addAccountRoleInfo(Object userCd, Object accountRoleInfo){

        String userCdConvert = null;
        // userCd is checked before accountRoleInfo, so when both are wrong the user-code error
        // (20004) is the one raised.
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20004.getWithCode());
        }

        Scriptable accountRoleInfoConvert = null;
        if( accountRoleInfo instanceof Scriptable ){
            accountRoleInfoConvert = (Scriptable)accountRoleInfo;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20005.getWithCode());
        }

        // The role object is converted before the try, like the account conversion, so only
        // manager failures are caught.
        AccountRoleInfo accountRoleInfoConvert2 = AccountRoleInfoObject.createAccountRoleInfo(accountRoleInfoConvert);
        try {
            manager.addAccountRoleInfo(userCdConvert,accountRoleInfoConvert2);
            return new ResultObject(Scriptable.NOT_FOUND, this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20006, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * 引数のユーザコードに一致するアカウント情報を有しているかをチェックします。
     * 
     * @param userCd ユーザコード
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable contains(Object userCd){

        String userCdConvert = null;
        // Only a String passes. A number that looks like a user code, such as 123, is rejected
        // rather than converted.
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20007.getWithCode());
        }

        try {
            // The boolean is boxed and run through javaToJs so the script receives a script-side
            // boolean value.
            boolean result = manager.contains(userCdConvert);
            return new ResultObject(ConversionUtil.javaToJs(result, this),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20008, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * アカウント情報を削除します。<br>
     * 
     * @param userCd ユーザコード
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable deleteAccountInfo(Object userCd){

        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20009.getWithCode());
        }

        try {
            // Failure is reported only through AdminException. A successful delete and a delete of
            // nothing both look like NOT_FOUND to the script.
            manager.deleteAccountInfo(userCdConvert);
            return new ResultObject(Scriptable.NOT_FOUND, this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20010, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * アカウント情報を削除します。<br>
     * </p>
     * 
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable deleteAccountInfos(){

        try {
            // Takes no arguments, so the only failure path is an AdminException from the manager.
            manager.deleteAccountInfos();
            return new ResultObject(Scriptable.NOT_FOUND, this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20011, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * アカウントロール情報を削除します。<br>
     * 
     * @param userCd ユーザコード
     * @param roleId ロールID
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable deleteAccountRoleInfo(Object userCd, Object roleId){

        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20012.getWithCode());
        }

        String roleIdConvert = null;
        // Both identifiers must be Strings. The role id is checked only after the user code has
        // passed.
        if( roleId instanceof String ){
            roleIdConvert = (String)roleId;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20013.getWithCode());
        }

        try {
            manager.deleteAccountRoleInfo(userCdConvert,roleIdConvert);
            return new ResultObject(Scriptable.NOT_FOUND, this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20014, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * アカウントロール情報を全て削除します。<br>
     * 
     * @param userCd ユーザコード
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable deleteAccountRoleInfos(Object userCd){

        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20015.getWithCode());
        }

        try {
            // Takes a single user code and passes no role id, unlike deleteAccountRoleInfo.
            manager.deleteAccountRoleInfos(userCdConvert);
            return new ResultObject(Scriptable.NOT_FOUND, this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20016, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * アカウント属性を削除します。<br>
     * </p>
     * @param userCd ユーザコード
     * @param name 属性名
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable deleteAttribute(Object userCd, Object name) {

        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20017.getWithCode());
        }

        String nameConvert = null;
        // The attribute name must be a String as well. The user code is checked first, so it
        // decides which error code is raised.
        if( name instanceof String ){
            nameConvert = (String)name;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20018.getWithCode());
        }

        try {
            manager.deleteAttribute(userCdConvert,nameConvert);
            return new ResultObject(Scriptable.NOT_FOUND, this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20019, e);
            return new ResultObject(e, this);
        }
    }


    /**
     * アカウント属性を全て削除します。<br>
     * </p>
     * @param userCd ユーザコード
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable deleteAttributes(Object userCd) {

        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20020.getWithCode());
        }

        try {
            // Same shape as deleteAttribute, but without a name argument.
            manager.deleteAttributes(userCdConvert);
            return new ResultObject(Scriptable.NOT_FOUND, this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20021, e);
            return new ResultObject(e, this);
        }
    }

    /**
     * 引数のユーザコードに一致するアカウント情報を返します。<br>
     * 生成結果がnullの場合はNOT_FOUNDを結果とします。<br>
     * 
     * @param userCd ユーザコード
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable getAccountInfo(Object userCd){

        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20022.getWithCode());
        }

        try {
            // The manager lookup runs inside the argument list, so an AdminException from it is
            // caught below, and the conversion only sees what the manager returned.
            Object result = AccountInfoObject
                    .createAccountInfoObject(this,manager.getAccountInfo(userCdConvert));
            // A null from the conversion becomes NOT_FOUND, so a script gets the same success
            // value for "no such account" as the void operations give.
            if(result == null){
                return new ResultObject(Scriptable.NOT_FOUND, this);
            }
            return new ResultObject(result,this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20023, e);
            return new ResultObject(e, this);
        }
    }


    /**
     * アカウント情報の総数を返します。<br>
     * </p>
     * 
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable getAccountInfoCount(){
        try {
            // The int is converted with javaToJs before wrapping, so the script gets a number
            // rather than a Java Integer.
            int result = manager.getAccountInfoCount();
            return new ResultObject(ConversionUtil.javaToJs(result, this),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20024, e);
            return new ResultObject(e, this);
        }
    }


    /**
     * アカウント情報を取得します。<br>
     * startとcount引数を使用して指定した範囲のアカウント情報のリストを取得します。<br>
     * 両方の引数が未指定の場合は全てのアカウント情報を取得します。<br>
     * 
     * @param start 開始インデックス
     * @param count 取得件数
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable getAccountInfos(Object start,Object count) {
        // Only the case where both arguments are missing selects the full list. getAccountInfos(0)
        // leaves count Undefined, passes the start check, and then throws at the count check with
        // code 20026.
        if(start instanceof Undefined && count instanceof Undefined){
            return getAccountInfos();
        }

        int startConvert = 0;
        // Only a Double is accepted, and intValue truncates toward zero: 2.9 becomes 2, -1.5
        // becomes -1, and NaN becomes 0.
        if( start instanceof Double ){
            startConvert = ((Double)start).intValue();
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20025.getWithCode());
        }

        int countConvert = 0;
        if( count instanceof Double ){
            // count follows the same Double rule as start. Values beyond int range are clamped by
            // intValue to Integer.MAX_VALUE or MIN_VALUE.
            countConvert = ((Double)count).intValue();
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20026.getWithCode());
        }

        try {
            List<AccountInfo> result = manager.getAccountInfos(startConvert,countConvert);
            // The paged path converts the list with javaToJs. The all-accounts path instead builds
            // AccountInfoObject elements through createAccountInfos, so the two can return
            // different element forms.
            return new ResultObject(ConversionUtil.javaToJs(result, this),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20027, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * JavaScriptには公開されないダミーのオーバーロードです。<br>
     * 常にnullを返します。
     * 
     * @param startOrCount 未使用
     * @return null
     */
    public Scriptable getAccountInfos(String startOrCount){
        // Has no @JSFunction annotation, so only Java callers can reach it, and it returns null
        // without calling the manager.
        return null;
    }
    
    /**
     * 引数のユーザコードリストに一致するアカウント情報のリストを返します。<br>
     * </p>
     * 
     * @param userCds ユーザコード
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable getAccountInfosByUserCds(Object userCds){
        
        NativeArray userCdsArray = null;
        // A single String is wrapped in a one-element array, so "u1" and ["u1"] take the same
        // conversion and manager path.
        if( userCds instanceof String ){
            userCdsArray = new NativeArray(new Object[]{(String)userCds});
        } else if( userCds instanceof NativeArray ){
            userCdsArray = (NativeArray)userCds;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20028.getWithCode());
        }
        
        // The script array becomes a String[] before the manager call. This conversion sits
        // outside the try, so any exception it raises is not wrapped.
        String[] userCdsConvert = ConversionUtil
                .jsToJava(userCdsArray,String[].class);
        try {
            List<AccountInfo> result = manager.getAccountInfosByUserCds(userCdsConvert);
            return new ResultObject(ConversionUtil.javaToJs(result, this),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20029, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * 引数のユーザコードが所属しているロールIDのリストを返します。<br>
     * 引数に日付の指定がない場合は日付を指定せずに取得します。<br>
     *
     * @param userCd ユーザコード
     * @param date 日付
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable getAccountRoleIds(Object userCd, Object date){
        // Without a date, the call goes to the private overload, which checks userCd itself and
        // uses its own error codes (20070, 20071).
        if(date instanceof Undefined){
            return getAccountRoleIds(userCd);
        }

        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20030.getWithCode());
        }

        Date dateConvert = null;
        // The date must be a script object; a string or number such as 1700000000 is rejected.
        // ConversionUtil turns the object into a java.util.Date.
        if( date instanceof Scriptable ){
            dateConvert = ConversionUtil.jsToJava((Scriptable)date, Date.class);
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20031.getWithCode());
        }

        try {
            List<String> result = manager.getAccountRoleIds(userCdConvert,dateConvert);
            return new ResultObject(ConversionUtil.javaToJs(result, this),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20032, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * JavaScriptには公開されないダミーのオーバーロードです。<br>
     * 常にnullを返します。
     *
     * @param userCd 未使用
     * @param date 未使用
     * @return null
     */
    public Scriptable getAccountRoleIds(Object userCd, String date) {
        return null;
    }

    /**
     * 指定したユーザコードが所属しているロールIDリストを再帰的に取得します。
     *
     * @param userCd    取得する対象のユーザコード
     * @param date      参照基準日
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable getAccountRoleIdsRecursively(Object userCd, Object date) {
        // Unlike getAccountRoleIds, there is no Undefined fallback here. Omitting the date fails
        // the Scriptable check and throws code 20034.
        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20033.getWithCode());
        }

        Date dateConvert = null;
        if( date instanceof Scriptable ){
            dateConvert = ConversionUtil.jsToJava((Scriptable)date, Date.class);
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20034.getWithCode());
        }

        try {
            List<String> result = manager.getAccountRoleIdsRecursively(userCdConvert,dateConvert);
            return new ResultObject(ConversionUtil.javaToJs(result, this),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20035, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * 引数のユーザコードが所属しているロール情報のリストを返します。<br>
     * 引数に日付の指定がない場合は日付を指定せずに取得します。<br>
     * 
     * @param userCd ユーザコード
     * @param date 日付
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable getAccountRoleInfos(Object userCd, Object date) {
        
        // Leaving out the date changes both the manager call and the conversion: the private
        // overload uses createAccountRoleInfos, so a null list becomes NOT_FOUND there.
        if(date instanceof Undefined){
            return getAccountRoleInfos(userCd);
        }

        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20036.getWithCode());
        }

        Date dateConvert = null;
        if( date instanceof Scriptable ){
            dateConvert = ConversionUtil.jsToJava((Scriptable)date, Date.class);
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20037.getWithCode());
        }

        try {
            // With a date, the list is converted by javaToJs instead of being built element by
            // element with AccountRoleInfoObject.
            List<AccountRoleInfo> result = manager.getAccountRoleInfos(userCdConvert,dateConvert);
            return new ResultObject(ConversionUtil.javaToJs(result, this),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20038, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * JavaScriptには公開されないダミーのオーバーロードです。<br>
     * 常にnullを返します。
     * 
     * @param userCd 未使用
     * @param date 未使用
     * @return null
     */
    public Scriptable getAccountRoleInfos(Object userCd, String date) {
        return null;
    }
    
    /**
     * 指定したアカウント属性を取得します。<br>
     * 指定したキーに対応する属性値を取得します。<br>
     * defが未指定の場合はデフォルト値なしで取得します。<br>
     * 
     * @param userCd ユーザコード
     * @param name 属性名
     * @param def デフォルト値
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable getAttribute(Object userCd, Object name, Object def) {

        // Only an Undefined default goes to the two-argument lookup. A supplied default must be a
        // String, or the call throws 20041.
        if(def instanceof Undefined){
            return getAttribute(userCd,name);
        }

        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20039.getWithCode());
        }

        String nameConvert = null;
        if( name instanceof String ){
            nameConvert = (String)name;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20040.getWithCode());
        }

        String defConvert = null;
        // A Java null default fails instanceof just like a number does, so it is rejected rather
        // than treated as "no default".
        if( def instanceof String ){
            defConvert = (String)def;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20041.getWithCode());
        }

        try {
            String result = manager.getAttribute(userCdConvert,nameConvert,defConvert);
            // The String result is wrapped directly, without javaToJs, unlike the list and boolean
            // results.
            return new ResultObject(result, this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20042, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * JavaScriptには公開されないダミーのオーバーロードです。<br>
     * 常にnullを返します。
     * 
     * @param userCd 未使用
     * @param name 未使用
     * @param def 未使用
     * @return null
     */
    public Scriptable getAttribute(Object userCd, Object name, String def) {
        return null;
    }
    
    /**
     * 登録されているアカウント属性のキー一覧を取得します。<br>
     * 
     * @param userCd ユーザコード
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable getAttributeNames(Object userCd) {

        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20043.getWithCode());
        }

        try {
            // The attribute names come back as a List converted by javaToJs.
            List<String> result = manager.getAttributeNames(userCdConvert);
            return new ResultObject(ConversionUtil.javaToJs(result, this),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20044, e);
            return new ResultObject(e, this);
        }
    }

    /**
     * Supplies the script-visible class name required by ScriptableObject, matching the
     * annotation's name.
     */
    @Override
    public String getClassName() {
        return CLASS_NAME;
    }
    
    /**
     * 登録されているユーザコード一覧を取得します。<br>
     * </p>
     * 
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable getUserCds(){
        try {
            // Takes no arguments, so the only failure path is an AdminException.
            List<String> result = manager.getUserCds();
            return new ResultObject(ConversionUtil.javaToJs(result, this),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20045, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * 引数のロールに所属しているユーザコードのリストを返します。<br>
     * 
     * @param roleId ロールID
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable getUserCdsByAccountRoleId(Object roleId){

        String roleIdConvert = null;
        // Role ids are accepted only as Strings. The role id is the only argument, so this check
        // alone decides between a throw and a manager call.
        if( roleId instanceof String ){
            roleIdConvert = (String)roleId;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20046.getWithCode());
        }

        try {
            List<String> result = manager.getUserCdsByAccountRoleId(roleIdConvert);
            return new ResultObject(ConversionUtil.javaToJs(result, this),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20047, e);
            return new ResultObject(e, this);
        }
    }
    

    /**
     * 指定したアカウント属性に合致するユーザコードのリストを取得します。
     *
     * @param key 属性名
     * @param value 属性値
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable getUserCdsByAttribute(Object key, Object value) {

        String keyConvert = null;
        // Both the attribute key and the value must be Strings. A value of a non-string script
        // type, such as true, is rejected rather than converted to text.
        if( key instanceof String ){
            keyConvert = (String)key;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20048.getWithCode());
        }

        String valueConvert = null;
        if( value instanceof String ){
            valueConvert = (String)value;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20049.getWithCode());
        }

        try {
            List<String> result = manager.getUserCdsByAttribute(keyConvert,valueConvert);
            return new ResultObject(ConversionUtil.javaToJs(result, this),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20050, e);
            return new ResultObject(e, this);
        }
    }

    /**
     * 指定したロールIDが参照日時点で割り当てられているユーザコードリストを取得します。<br>
     * 
     * @param roleId ロールID
     * @param date 参照日
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable getUserCdsByRoleId(Object roleId, Object date) {

        String roleIdConvert = null;
        if( roleId instanceof String ){
            roleIdConvert = (String)roleId;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20051.getWithCode());
        }

        Date dateConvert = null;
        // The reference date is required here. There is no overload without a date, so an omitted
        // date throws 20052.
        if( date instanceof Scriptable ){
            dateConvert = ConversionUtil.jsToJava((Scriptable)date, Date.class);
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20052.getWithCode());
        }

        try {
            List<String> result = manager.getUserCdsByRoleId(roleIdConvert,dateConvert);
            return new ResultObject(ConversionUtil.javaToJs(result, this),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20053, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * アカウント情報が更新されたかを判定します。<br>
     * 
     * @param date 比較する日付
     * @return Scriptable Promise/A+オブジェクト  更新された場合：true , 更新されてない場合：false
     */
    @Deprecated
    @JSFunction
    public Scriptable isUpdate(Object date) {

        Date dateConvert = null;
        // The comparison date goes through the same Scriptable-to-Date conversion as the role
        // lookups, and the boolean result is converted with javaToJs.
        if( date instanceof Scriptable ){
            dateConvert = ConversionUtil.jsToJava((Scriptable)date, Date.class);
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20054.getWithCode());
        }

        try {
            boolean result = manager.isUpdate(dateConvert);
            return new ResultObject(ConversionUtil.javaToJs(result, this),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20055, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * ユーザコードを条件にアカウント情報を検索します。<br>
     * startとcountを指定した場合は指定した範囲のアカウント情報のリストを取得します。<br>
     * 
     * @param userCd ユーザコード
     * @param start 開始位置
     * @param count 取得件数
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable searchAccountInfos(Object userCd, Object start, Object count) {
        // As in getAccountInfos, both paging arguments must be absent to search without a range.
        // Omitting only one throws at that argument's Double check.
        if(start instanceof Undefined && count instanceof Undefined){
            return searchAccountInfos(userCd);
        }

        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20056.getWithCode());
        }

        int startConvert = 0;
        // JavaScript numbers arrive as Double and are truncated by intValue, so start 10.7 and
        // count 5.2 search from 10 with 5 entries.
        if( start instanceof Double ){
            startConvert = ((Double)start).intValue();
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20057.getWithCode());
        }

        int countConvert = 0;
        if( count instanceof Double ){
            countConvert = ((Double)count).intValue();
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20058.getWithCode());
        }

        try {
            // The result goes through createAccountInfos, so a null list from the manager becomes
            // NOT_FOUND, and an empty list becomes an empty array.
            return new ResultObject(createAccountInfos(this,
                    manager.searchAccountInfos(userCdConvert,startConvert,countConvert)),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20059, e);
            return new ResultObject(e, this);
        }
        
    }
    
    /**
     * JavaScriptには公開されないダミーのオーバーロードです。<br>
     * 常にnullを返します。
     * 
     * @param userCd 未使用
     * @param count 未使用
     * @return null
     */
    public Scriptable searchAccountInfos(Object userCd, String count) {
        // Not annotated with @JSFunction and always returns null. The private one-argument
        // searchAccountInfos handles the unpaged case.
        return null;
    }
    
    /**
     * アカウント属性を登録します。<br>
     * 指定したキーに対応する属性値を格納します。<br>
     * 
     * @param userCd ユーザコード
     * @param name 属性名
     * @param value 属性値
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable setAttribute(Object userCd, Object name, Object value) {

        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20060.getWithCode());
        }

        String nameConvert = null;
        if( name instanceof String ){
            nameConvert = (String)name;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20061.getWithCode());
        }

        String valueConvert = null;
        // The value must already be a String. Numbers or objects are not turned into text before
        // storage.
        if( value instanceof String ){
            valueConvert = (String)value;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20062.getWithCode());
        }

        try {
            // Arguments are checked in order (user code, then name, then value), so the first bad
            // one decides the error code.
            manager.setAttribute(userCdConvert,nameConvert,valueConvert);
            return new ResultObject(Scriptable.NOT_FOUND, this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20063, e);
            return new ResultObject(e, this);
        }
    }
    


    /**
     * アカウント情報を更新します。<br>
     * 
     * @param accountInfo アカウント情報
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable updateAccountInfo(Object accountInfo) {  

        Scriptable accountInfoConvert = null;
        if( accountInfo instanceof Scriptable ){
            accountInfoConvert = (Scriptable)accountInfo;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20064.getWithCode());
        }

        // Uses the same conversion as addAccountInfo, so the same script object shape serves both
        // creating and updating an account.
        AccountInfo accountInfoConvert2 = AccountInfoObject.createAccountInfo(accountInfoConvert);
        try {
            manager.updateAccountInfo(accountInfoConvert2);
            return new ResultObject(Scriptable.NOT_FOUND, this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20065, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * アカウントロール情報を更新します。<br>
     *
     * @param userCd ユーザコード
     * @param accountRoleInfo アカウントロール情報
     * @return Scriptable Promise/A+オブジェクト
     */
    @JSFunction
    public Scriptable updateAccountRoleInfo(Object userCd, Object accountRoleInfo) {

        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20066.getWithCode());
        }

        Scriptable accountRoleInfoConvert = null;
        if( accountRoleInfo instanceof Scriptable ){
            accountRoleInfoConvert = (Scriptable)accountRoleInfo;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20067.getWithCode());
        }

        // The role record is converted before the try block, so only the manager's AdminException
        // is logged and wrapped.
        AccountRoleInfo accountRoleInfoConvert2 = AccountRoleInfoObject.createAccountRoleInfo(accountRoleInfoConvert);
        try {
            manager.updateAccountRoleInfo(userCdConvert,accountRoleInfoConvert2);
            return new ResultObject(Scriptable.NOT_FOUND, this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20068, e);
            return new ResultObject(e, this);
        }
    }
    
    /*================================================================================ */
    /*
     * 非公開関数
     */
    
    /**
     * 全てのアカウント情報を返します。
     * 
     * @return Scriptable Promise/A+オブジェクト
     */
    private Scriptable getAccountInfos(){
        // Reached only from the public getAccountInfos when both paging arguments are Undefined,
        // and it has its own log code (20069).
        try {
            return new ResultObject(createAccountInfos(this,manager.getAccountInfos()),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20069, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * 引数のユーザコードが所属しているロールIDのリストを返します。<br>
     * 
     * @param userCd ユーザコード
     * @return Scriptable Promise/A+オブジェクト
     */
    private Scriptable getAccountRoleIds(Object userCd){
        
        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20070.getWithCode());
        }

        try {
            // The single-argument manager call passes no reference date, which is the case
            // selected when the script leaves the date out.
            List<String> result = manager.getAccountRoleIds(userCdConvert);
            return new ResultObject(ConversionUtil.javaToJs(result, this),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20071, e);
            return new ResultObject(e, this);
        }
    }

    /**
     * 引数のユーザコードが所属しているロール情報のリストを返します。<br>
     * 
     * @param userCd ユーザコード
     * @return Scriptable Promise/A+オブジェクト
     */
    private Scriptable getAccountRoleInfos(Object userCd){
        
        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20072.getWithCode());
        }


        try {
            // The list is built through createAccountRoleInfos, so a null from the manager becomes
            // NOT_FOUND, and each role becomes an AccountRoleInfoObject.
            return new ResultObject(
                    createAccountRoleInfos(this,manager.getAccountRoleInfos(userCdConvert)),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20073, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * 指定したアカウント属性を取得します。<br>
     * 指定したキーに対応する属性値を取得します。<br>
     * 
     * @param userCd ユーザコード
     * @param name 属性名
     * @return Scriptable Promise/A+オブジェクト
     */
    private Scriptable getAttribute(Object userCd, Object name) {

        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20074.getWithCode());
        }

        String nameConvert = null;
        if( name instanceof String ){
            nameConvert = (String)name;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20075.getWithCode());
        }

        try {
            // The manager's two-argument getAttribute is called with no default value, and its
            // String result is wrapped unconverted.
            String result = manager.getAttribute(userCdConvert,nameConvert);
            return new ResultObject(result, this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20076, e);
            return new ResultObject(e, this);
        }
    }
    
    /**
     * ユーザコードを条件にアカウント情報を検索します。<br>
     * 
     * @param userCd ユーザコード
     * @return Scriptable Promise/A+オブジェクト
     */
    private Scriptable searchAccountInfos(Object userCd) {

        String userCdConvert = null;
        if( userCd instanceof String ){
            userCdConvert = (String)userCd;
        } else {
            throw new IllegalArgumentException(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20077.getWithCode());
        }

        try {
            // The unpaged search shares createAccountInfos with the paged one, so both return the
            // same element form and the same NOT_FOUND rule.
            return new ResultObject(createAccountInfos(this,manager.searchAccountInfos(userCdConvert)),this);
        } catch (AdminException e) {
            LOGGER.write(AdminAccountJsLog.E_IWP_ADMIN_ACCOUNT_20078, e);
            return new ResultObject(e, this);
        }
        
    }
}
