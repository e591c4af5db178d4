/*
 * Wraps a PrivateGroupManager as a script host object. A script creates one with new and two
 * string arguments, which jsConstructor hands to PrivateGroupManager.getPrivateGroupManager; each
 * jsFunction_ method then calls the manager held in the field. Script arguments become DTOs
 * through PrivateGroupJsDtoConverter or PrivateGroupAttachJsDtoConverter, and results come back
 * through PrivateGroupDtoJsConverter or UserDtoJsConverter. Every jsFunction_ method returns a
 * JsDtoConverterUtil result: reportSuccess, reportCastError for a JsDtoConvertException, or
 * reportProcError for any other Exception. Exceptions are therefore not rethrown to the script.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.io.Serializable;
import java.util.Date;

import jp.co.eldeto.foundation.datastore.application.domain.private_group.PrivateGroupManager;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.attach.PrivateGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.group.PrivateGroup;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * 個人グループ管理クラスをJavascriptで使用できるようにするためのラッパー<br>
 *
 */
public class PrivateGroupManagerObject extends ScriptableObject implements Serializable {
    /**
     * Set only by the private constructor that jsConstructor uses. An instance from the public
     * no-arg constructor keeps null here, and its jsFunction_ calls then end in reportProcError
     * through a NullPointerException.
     */
    private PrivateGroupManager privateGroupManager = null;

    /**
     * オブジェクト名を返却
     * @return オブジェクト名
     */
    @Override
    public String getClassName() {
        // Returned as the class name of this host object.
        return "PrivateGroupManager";
    }

    /**
     * コンストラクタ（通常使用しない）
     */
    public PrivateGroupManagerObject() { }

    /**
     * コンストラクタ<br>
     * @param privateGroupManager 個人グループ管理クラス
     */
    private PrivateGroupManagerObject(PrivateGroupManager privateGroupManager) {
        this.privateGroupManager = privateGroupManager;
    }

    /**
     * JavaScriptのコンストラクタ<br>
     * @param cx コンテキスト
     * @param args JavaScriptからのコンストラクタ引数
     * @param ctorObj コンストラクタ関数
     * @param inNewExpr new演算子付きで呼ばれた場合true
     * @return 個人グループ管理オブジェクト
     */
    public static Object jsConstructor(Context cx, Object[] args,Function ctorObj, boolean inNewExpr) {
        // When called as a plain function, without new, the constructor gives null rather than an
        // object.
        if ( !inNewExpr ){
            return null;
        }
        try {
            // new演算子付き
            if (args.length == 2 && (args[0] instanceof String) && (args[1] instanceof String)) {
                String user = (String) args[0];
                String group = (String) args[1];
                PrivateGroupManager manager = PrivateGroupManager.getPrivateGroupManager(user, group);
                return new PrivateGroupManagerObject(manager);
            }

        } catch (Exception e) {
            // A failure while getting the manager is logged with its exception, and the
            // constructor then returns null instead of throwing.
            Report.error.write(e.getMessage(), e);
        }
        return null;
    }

    /**
     * 個人グループを追加する。
     * @param group 個人グループDTO
     * @return Scriptable 起動情報
     */
    public Scriptable jsFunction_addPrivateGroup(Object group){
        try {
            // The argument is cast to Scriptable before conversion. A non-object value raises
            // ClassCastException, which lands in the generic catch and is reported as a processing
            // error, not a cast error. A null argument fails the same way once the converter calls
            // has on it.
            privateGroupManager.addPrivateGroup(toPrivateGroup((Scriptable) group));
            // Success is reported only when the manager call returned without an exception.
            return JsDtoConverterUtil.reportSuccess();
        } catch (JsDtoConvertException e) {
            // Type-check failures from the converter go through reportCastError, kept apart from
            // failures raised inside the manager.
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * グループメンバーを削除する。
     * @param groupAttach 所属情報
     * @return Scriptable 起動情報
     */
    public Scriptable jsFunction_deleteMember(Object groupAttach) {
        try {
            // Same flow as addPrivateGroup, but the argument is read as membership data
            // (ownerCode, privateGroupCode, userCode, sortKey) by
            // PrivateGroupAttachJsDtoConverter.
            privateGroupManager.deleteMember(toPrivateGroupAttach((Scriptable) groupAttach));
            return JsDtoConverterUtil.reportSuccess();
        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * 個人グループを削除する。
     * @param group 個人グループDTO
     * @return  Scriptable 起動情報
     */
    public Scriptable jsFunction_deletePrivateGroup(Object group) {
        try {
            // Same flow as addPrivateGroup; the manager, not this method, decides which fields it
            // needs to find the group.
            privateGroupManager.deletePrivateGroup(toPrivateGroup((Scriptable) group));
            return JsDtoConverterUtil.reportSuccess();
        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * グループメンバーを登録する。
     * @param groupAttach 所属情報
     * @return  Scriptable 起動情報
     */
    public Scriptable jsFunction_setMember(Object groupAttach) {
        try {
            // Same flow as deleteMember, using the same membership conversion.
            privateGroupManager.setMember(toPrivateGroupAttach((Scriptable) groupAttach));
            return JsDtoConverterUtil.reportSuccess();
        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * 個人グループを更新する。
     * @param group 個人グループDTO
     * @return  Scriptable 起動情報
     */
    public Scriptable jsFunction_updatePrivateGroup(Object group) {
        try {
            // Same flow as addPrivateGroup; properties absent from the script object reach the
            // manager with the DTO's initial values.
            privateGroupManager.updatePrivateGroup(toPrivateGroup((Scriptable) group));
            return JsDtoConverterUtil.reportSuccess();
        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * 個人グループを取得する。
     * @param ownerCode オーナコード
     * @param privateGroupCode グループコード
     * @return  Scriptable 起動情報
     */
    public Scriptable jsFunction_getPrivateGroup(Object ownerCode, Object privateGroupCode) {
        try {
            // Each code passes validParameter and then validStringType before conversion. The
            // first failure throws JsDtoConvertException, so the manager is never called with an
            // unchecked code.
            JsDtoConverterUtil.validParameter("ownerCode", "String", ownerCode);
            JsDtoConverterUtil.validStringType("ownerCode", ownerCode);
            String owner = JsUtil.toString(ownerCode);

            JsDtoConverterUtil.validParameter("privateGroupCode", "String", privateGroupCode);
            JsDtoConverterUtil.validStringType("privateGroupCode", privateGroupCode);
            String group = JsUtil.toString(privateGroupCode);

            PrivateGroup privateGroup = privateGroupManager.getPrivateGroup(owner, group);
            // If the manager returns null, toScriptable passes it through, so the script gets a
            // success result carrying null rather than an error.
            return JsDtoConverterUtil.reportSuccess(toScriptable(privateGroup));
        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * グループメンバーを取得する。
     * @param ownerCode オーナコード
     * @param privateGroupCode グループコード
     * @param date 対象日
     * @return  Scriptable 起動情報
     */
    public Scriptable jsFunction_getMember(Object ownerCode, Object privateGroupCode, Object date){
        try {
            JsDtoConverterUtil.validParameter("ownerCode", "String", ownerCode);
            JsDtoConverterUtil.validStringType("ownerCode", ownerCode);
            String owner = JsUtil.toString(ownerCode);

            JsDtoConverterUtil.validParameter("privateGroupCode", "String", privateGroupCode);
            JsDtoConverterUtil.validStringType("privateGroupCode", privateGroupCode);
            String group = JsUtil.toString(privateGroupCode);

            User[] users = null;
            // An omitted third argument arrives as Undefined and selects the two-argument
            // getMember. Anything else, including null, must pass validDateType and is converted
            // with JsUtil.toDate for the dated overload.
            if (date instanceof Undefined) {
                users = privateGroupManager.getMember(owner, group);
            } else {
                JsDtoConverterUtil.validDateType("date", date);
                Date targetDate = JsUtil.toDate(date);
                users = privateGroupManager.getMember(owner, group, targetDate);
            }
            // The User array goes through UserDtoJsConverter, whose conversion can also throw
            // JsDtoConvertException and so be reported as a cast error.
            return JsDtoConverterUtil.reportSuccess(toNativeArray(users));
        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * 個人グループリストを取得する。
     * @param ownerCode オーナコード
     * @return  Scriptable 起動情報
     */
    public Scriptable jsFunction_getPrivateGroups(Object ownerCode) {
        try {
            JsDtoConverterUtil.validParameter("ownerCode", "String", ownerCode);
            JsDtoConverterUtil.validStringType("ownerCode", ownerCode);
            String owner = JsUtil.toString(ownerCode);

            PrivateGroup[] privateGroups = privateGroupManager.getPrivateGroups(owner);
            // toNativeArray turns a null result into an empty array, so the success result always
            // holds an array.
            return JsDtoConverterUtil.reportSuccess(toNativeArray(privateGroups));
        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * javascriptの個人グループ情報をPrivateGroupに変換
     * @param object javascriptの個人グループ
     * @return PrivateGroup 個人グループ情報
     * @throws JsDtoConvertException 型に問題がある場合の例外
     */
    private PrivateGroup toPrivateGroup(Scriptable object) throws JsDtoConvertException {
        return PrivateGroupJsDtoConverter.toPrivateGroup(object);
    }

    /**
     * javascriptの個人グループ所属情報をPrivateGroupAttachに変換
     * @param object javascriptの個人グループ所属
     * @return PrivateGroupAttach 個人グループ所属情報
     * @throws JsDtoConvertException 型に問題がある場合の例外
     */
    private PrivateGroupAttach toPrivateGroupAttach(Scriptable object) throws JsDtoConvertException {
        return PrivateGroupAttachJsDtoConverter.toPrivateGroupAttach(object);
    }

    /**
     * Javaの個人グループ情報をjavascriptの個人グループ情報に変換
     * @param group 個人グループ情報
     * @return Scriptable javascriptの個人グループ情報
     */
    private Scriptable toScriptable(PrivateGroup group) {
        return PrivateGroupDtoJsConverter.toScriptable(group);
    }

    /**
     * ユーザ情報の配列をjavascriptのユーザ情報の配列に変換
     * @param users ユーザ情報の配列
     * @return Object ユーザ情報の配列
     * @throws JsDtoConvertException 型に問題がある場合の例外
     */
    private Object toNativeArray(User[] users) throws JsDtoConvertException {
        return UserDtoJsConverter.toNativeArray(users);
    }

    /**
     * Javaの個人グループ情報の配列をjavascriptの個人グループ情報の配列に変換
     * @param groups 個人グループ情報の配列
     * @return Object javascriptの個人グループ情報の配列
     */
    private Object toNativeArray(PrivateGroup[] groups) {
        // Chosen over the User[] overload by the static type of its argument; unlike that
        // overload, it declares no JsDtoConvertException.
        return PrivateGroupDtoJsConverter.toNativeArray(groups);
    }
}
