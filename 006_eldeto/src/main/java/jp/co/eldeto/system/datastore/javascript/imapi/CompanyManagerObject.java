/*
 * Lets script code work with a CompanyManager: it adds, updates, deletes and queries companies,
 * departments, posts, versions, categories, main departments and department memberships.
 * jsConstructor builds an instance from a user string and a group string, and every later
 * jsFunction_ call goes through that stored manager. Each call follows the same path: check the
 * script arguments, convert them to Java values or DTOs through the JsDto converter classes, call
 * the matching manager method, and wrap the outcome with JsDtoConverterUtil. The outcome is a
 * success, a cast error or a processing error. Query results go back through the DtoJs converters
 * to become script objects or arrays. Failures caught by these blocks are returned as result
 * objects, not thrown to the script.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.datastore.application.domain.company.CompanyManager;
import jp.co.eldeto.foundation.datastore.application.domain.company.DepartmentStruct;
import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttach;
import jp.co.eldeto.foundation.datastore.application.domain.company.category.CompanyCategory;
import jp.co.eldeto.foundation.datastore.application.domain.company.company.Company;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMain;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPost;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.PlainCompanyPost;
import jp.co.eldeto.foundation.datastore.application.domain.company.version.CompanyVersion;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.datastore.common.MessageUtil;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * CompanyManagerObject
 */
public class CompanyManagerObject extends ScriptableObject implements Serializable {

    /* CompanyManager */
    private CompanyManager companyManager = null;

    /** メッセージリソースのキー */
    public static final String KEY = "jp.co.eldeto.system.datastore.javascript.imapi.i18n";

    /**
     * className
     * @return className
     */
    public String getClassName() {
        // Returned as the script-visible class name; the constructor's example comment writes it
        // as new CompanyManager(), so scripts depend on this exact string.
        return "CompanyManager";
    }
    /**
     * CompanyManagerObject
     */
    public CompanyManagerObject() {}

    /**
     * CompanyManagerObject
     * @param companyManager companyManager
     */
    private CompanyManagerObject(CompanyManager companyManager) {
        // Only jsConstructor calls this private constructor. It binds the instance to the manager
        // that every jsFunction_ method later delegates to.
        this.companyManager = companyManager;
    }

    /**
     * jsConstructor
     * @param cx Context
     * @param args メソッドの引数のリスト
     * @param ctorObj ctorObj
     * @param inNewExpr inNewExpr
     * @return 生成したインスタンス（生成できない場合はnull）
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {

        // newされて呼び出された場合のみ、コンストラクタが実行される。コンストラクタでは、インスタンスを生成して返すように実装する。
        if (!inNewExpr) {
            // newされていないので無視。
            // 例）var obj1 = CompanyManager(); ←newされていなければ、このコンストラクタは実行されない。
            //     var obj2 = new CompanyManager(); ←newされたときだけ、このコンストラクタは実行される。
            return null;
        }

        // Any exception from argument handling or from CompanyManager.getCompanyManager is caught
        // below, logged and turned into a null return, so construction never throws into the
        // script.
        try {
            // 引数のバリデーション
            if (args.length != 2 || !(args[0] instanceof String) || !(args[1] instanceof String)) {
                // Exactly two Java String arguments are needed, user first and group second. For
                // example, new CompanyManager(u) has length 1 and new CompanyManager(u, 5) fails
                // the second instanceof test. Both return null without reaching the manager.
                return null;
            }

            // JavaScriptの引数=>Javaへ変換
            String user = (String) args[0];
            // These casts cannot fail, because the check above already proved that both elements
            // are String.
            String group = (String) args[1];

            // 処理の実行
            CompanyManager manager = CompanyManager.getCompanyManager(user, group);

            // 変換されたデータ（Java）=>JavaScriptの返却値へ変換し返す
            return new CompanyManagerObject(manager);

        } catch (Exception e) {
            // Writes the message and the exception to Report.error. The exception is not rethrown,
            // so the caller only sees the null below.
            Report.error.write(e.getMessage(), e);
            // This null, like the ones for a bad argument list or a call without new, means no
            // instance was built.
            return null;
        }
    }

    /**
     * addCompany
     * @param company company
     * @return 処理結果
     */
    public Scriptable jsFunction_addCompany(Object company){

        // The write methods that take one DTO all share this shape. The cast to Scriptable happens
        // inside the try, so a non-Scriptable argument raises ClassCastException. Neither specific
        // catch matches that exception, so it ends up in the generic Exception branch as a
        // processing error.
        try {
            // 引数のバリデーションはJsDtoConverterクラス内で実施

            // JavaScriptの引数=>Javaへ変換
            Company convertedCompany = this.toCompany((Scriptable)company);

            // 処理の実行
            companyManager.addCompany(convertedCompany);
            // Reached only when both the conversion and the manager call returned without
            // throwing. The success result carries no payload here.
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            // Failures raised while CompanyJsDtoConverter builds the Company are reported as cast
            // errors, so they are kept apart from failures of the manager call.
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            // IllegalArgumentException is also reported as a cast error, whether the conversion
            // raised it or companyManager.addCompany did.
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            // Any other exception, including those from companyManager.addCompany itself, is
            // reported as a processing error.
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * addDepartment
     * @param department department
     * @return 処理結果
     */
    public Scriptable jsFunction_addDepartment(Object department){

        // Same convert-then-delegate shape as addCompany. toDepartment hands the argument checks
        // to DepartmentJsDtoConverter, the same conversion that deleteDepartment and
        // updateDepartment use.
        try {
            // 引数のバリデーションはJsDtoConverterクラス内で実施

            // JavaScriptの引数=>Javaへ変換
            Department convertedDepartment = this.toDepartment((Scriptable)department);

            // 処理の実行
            companyManager.addDepartment(convertedDepartment);
            // Success is returned only after companyManager.addDepartment returns normally.
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * addPost
     * @param post post
     * @return 処理結果
     */
    public Scriptable jsFunction_addPost(Object post){

        // Same shape as addCompany. toCompanyPost does the argument checks, and that conversion is
        // shared with deletePost and updatePost, so all three accept the same script object
        // layout.
        try {
            // 引数のバリデーションはJsDtoConverterクラス内で実施

            // JavaScriptの引数=>Javaへ変換
            CompanyPost convertedPost = this.toCompanyPost((Scriptable)post);

            // 処理の実行
            companyManager.addPost(convertedPost);
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * addVersion
     * @param version version
     * @return 処理結果
     */
    public Scriptable jsFunction_addVersion(Object version){

        // No validation step runs before the cast. toCompanyVersion does all the checking, and a
        // non-Scriptable argument becomes a processing error through ClassCastException.
        try {

            // JavaScriptの引数=>Javaへ変換
            CompanyVersion convertedVersion = this.toCompanyVersion((Scriptable)version);

            // 処理の実行
            companyManager.addVersion(convertedVersion);
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * copyVersion
     * @param company company
     * @param srcVersion srcVersion
     * @param destVersion destVersion
     * @param startDate startDate
     * @param endDate endDate
     * @return 処理結果
     */
    public Scriptable jsFunction_copyVersion(Object company, Object srcVersion, Object destVersion, Object startDate, Object endDate){

        // All five arguments are validated, in order, before any of them is converted. The first
        // invalid one ends the call as a cast error, and copyVersion is never reached.
        try {
            // 引数のバリデーション
            JsDtoConverterUtil.validStringType("company", company);
            JsDtoConverterUtil.validStringType("srcVersion", srcVersion);
            JsDtoConverterUtil.validStringType("destVersion", destVersion);
            JsDtoConverterUtil.validDateType("startDate", startDate);
            JsDtoConverterUtil.validDateType("endDate", endDate);

            // JavaScriptの引数=>Javaへ変換
            // そのまま使用
            String convertedCompany = JsUtil.toString(company);
            String convertedSrcVersion = JsUtil.toString(srcVersion);
            String convertedDestVersion = JsUtil.toString(destVersion);
            // startDate and endDate are packed into one Term in that order, so the manager
            // receives a period rather than two separate dates.
            Term convertedTerm = new Term(JsUtil.toDate(startDate), JsUtil.toDate(endDate));

            // 処理の実行
            companyManager.copyVersion(convertedCompany, convertedSrcVersion, convertedDestVersion, convertedTerm);
            // Returns a success result only after the copy call completes.
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * deleteCompany
     * @param company company
     * @return 処理結果
     */
    public Scriptable jsFunction_deleteCompany(Object company){

        // Deletion takes the full Company built by the same conversion addCompany uses, not just a
        // code. The script object therefore has to pass the whole Company conversion.
        try {
            // 引数のバリデーションはJsDtoConverterクラス内で実施

            // JavaScriptの引数=>Javaへ変換
            Company convertedCompany = this.toCompany((Scriptable)company);

            // 処理の実行
            companyManager.deleteCompany(convertedCompany);
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * deleteDepartment
     * @param department department
     * @return 処理結果
     */
    public Scriptable jsFunction_deleteDepartment(Object department){

        // Uses the toDepartment conversion shared with addDepartment and updateDepartment, then
        // delegates to companyManager.deleteDepartment.
        try {
            // 引数のバリデーションはJsDtoConverterクラス内で実施

            // JavaScriptの引数=>Javaへ変換
            Department convertedDepartment = this.toDepartment((Scriptable)department);

            // 処理の実行
            companyManager.deleteDepartment(convertedDepartment);
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * deleteMember
     * @param departmentAttach departmentAttach
     * @return 処理結果
     */
    public Scriptable jsFunction_deleteMember(Object departmentAttach){

        // Converted through DepartmentAttachJsDtoConverter, the same conversion setMember uses, so
        // removing and setting a membership take the same script object shape.
        try {
            // 引数のバリデーションはJsDtoConverterクラス内で実施

            // JavaScriptの引数=>Javaへ変換
            DepartmentAttach convertedDepartmentAttach = this.toDepartmentAttach((Scriptable)departmentAttach);

            // 処理の実行
            companyManager.deleteMember(convertedDepartmentAttach);
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * deletePost
     * @param post post
     * @return 処理結果
     */
    public Scriptable jsFunction_deletePost(Object post){

        // Same post conversion as addPost and updatePost, followed by companyManager.deletePost.
        try {
            // 引数のバリデーションはJsDtoConverterクラス内で実施

            // JavaScriptの引数=>Javaへ変換
            CompanyPost convertedPost = this.toCompanyPost((Scriptable)post);

            // 処理の実行
            companyManager.deletePost(convertedPost);
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * deleteVersion
     * @param version version
     * @return 処理結果
     */
    public Scriptable jsFunction_deleteVersion(Object version){

        // As in addVersion, the only argument checking is inside toCompanyVersion.
        try {

            // JavaScriptの引数=>Javaへ変換
            CompanyVersion convertedVersion = this.toCompanyVersion((Scriptable)version);

            // 処理の実行
            companyManager.deleteVersion(convertedVersion);
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * getDepartmentStructs
     * @param company company
     * @param department department
     * @param date date
     * @param locale locale
     * @return 処理結果
     */
    public Scriptable jsFunction_getDepartmentStructs(Object company, Object department, Object date, Object locale) {
        // These four locals are declared outside the first try so the values it converts stay in
        // scope for the second try, which calls the manager.
        String convertedCompany;
        String convertedDepartment;
        Date convertedDate;
        Locale convertedLocale;

        // This first try covers only validation and conversion. It catches just
        // JsDtoConvertException and IllegalArgumentException, and reports both as cast errors.
        try {
            // 引数のバリデーション
            JsDtoConverterUtil.validStringType("company", company);
            JsDtoConverterUtil.validStringType("department", department);
            JsDtoConverterUtil.validDateType("date", date);
            // locale must be a string. LocaleUtil.toLocale turns it into a Locale only after all
            // four checks pass.
            JsDtoConverterUtil.validStringType("locale", locale);

            // JavaScriptの引数=>Javaへ変換
            convertedCompany    = JsUtil.toString(company);
            convertedDepartment = JsUtil.toString(department);
            convertedDate       = JsUtil.toDate(date);
            // The conversions run in argument order. The Locale is built last, so a bad date stops
            // the call before LocaleUtil is reached.
            convertedLocale     = LocaleUtil.toLocale(JsUtil.toString(locale));
        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        }

        // The manager call gets its own try. Every exception it throws, IllegalArgumentException
        // included, becomes a processing error here; in the single-try methods that exception
        // would be a cast error.
        try {
            // 処理の実行
            DepartmentStruct[] departmentStructs = companyManager.getDepartmentStructs(convertedCompany,
                                                                                       convertedDepartment,
                                                                                       convertedDate,
                                                                                       convertedLocale
                                                                                      );
            // DepartmentStructDtoJsConverter turns the struct array into a script array, and the
            // success result carries it.
            return JsDtoConverterUtil.reportSuccess(this.toNativeArray(departmentStructs));
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * joinDepartment
     * @param company company
     * @param parentDepartment parentDepartment
     * @param department department
     * @param version version
     * @return 処理結果
     */
    public Scriptable jsFunction_joinDepartment(Object company, Object parentDepartment, Object department, Object version){

        // All four codes must pass validStringType before any is converted. They reach
        // companyManager.joinDepartment in the same order: company, parentDepartment, department,
        // version.
        try {
            // 引数のバリデーション
            JsDtoConverterUtil.validStringType("company", company);
            JsDtoConverterUtil.validStringType("parentDepartment", parentDepartment);
            JsDtoConverterUtil.validStringType("department", department);
            JsDtoConverterUtil.validStringType("version", version);

            // JavaScriptの引数=>Javaへ変換
            // そのまま使用
            String convertedCompany = JsUtil.toString(company);
            String convertedParentDepartment = JsUtil.toString(parentDepartment);
            String convertedDepartment = JsUtil.toString(department);
            String convertedVersion = JsUtil.toString(version);

            // 処理の実行
            companyManager.joinDepartment(convertedCompany, convertedParentDepartment, convertedDepartment, convertedVersion);
            // Success carries no payload. Whatever joinDepartment returns or changes is not
            // reported back to the script.
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * leaveDepartment
     * @param company company
     * @param department department
     * @param version version
     * @return 処理結果
     */
    public Scriptable jsFunction_leaveDepartment(Object company, Object department, Object version){

        // Same validate-convert-delegate pattern as joinDepartment, but there is no parent code,
        // so three strings are passed.
        try {
            // 引数のバリデーション
            JsDtoConverterUtil.validStringType("company", company);
            JsDtoConverterUtil.validStringType("department", department);
            JsDtoConverterUtil.validStringType("version", version);

            // JavaScriptの引数=>Javaへ変換
            // そのまま使用
            String convertedCompany = JsUtil.toString(company);
            String convertedDepartment = JsUtil.toString(department);
            String convertedVersion = JsUtil.toString(version);

            // 処理の実行
            companyManager.leaveDepartment(convertedCompany, convertedDepartment, convertedVersion);
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * moveDepartment
     * @param company company
     * @param parentDepartment parentDepartment
     * @param department department
     * @param version version
     * @return 処理結果
     */
    public Scriptable jsFunction_moveDepartment(Object company, Object parentDepartment, Object department, Object version){

        // Validation and conversion match joinDepartment exactly. Only the manager method called
        // differs, so both methods accept the same arguments.
        try {
            // 引数のバリデーション
            JsDtoConverterUtil.validStringType("company", company);
            JsDtoConverterUtil.validStringType("parentDepartment", parentDepartment);
            JsDtoConverterUtil.validStringType("department", department);
            JsDtoConverterUtil.validStringType("version", version);

            // JavaScriptの引数=>Javaへ変換
            // そのまま使用
            String convertedCompany = JsUtil.toString(company);
            String convertedParentDepartment = JsUtil.toString(parentDepartment);
            String convertedDepartment = JsUtil.toString(department);
            String convertedVersion = JsUtil.toString(version);

            // 処理の実行
            companyManager.moveDepartment(convertedCompany, convertedParentDepartment, convertedDepartment, convertedVersion);
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * removeCategoryDetail
     * @param category category
     * @return 処理結果
     */
    public Scriptable jsFunction_removeCategoryDetail(Object category){

        // Uses the CompanyCategoryJsDtoConverter conversion shared with setCategoryDetail. The
        // removal therefore takes a full category object, not just a code.
        try {
            // 引数のバリデーションはJsDtoConverterクラス内で実施

            // JavaScriptの引数=>Javaへ変換
            CompanyCategory convertedCategory = this.toCompanyCategory((Scriptable)category);

            // 処理の実行
            companyManager.removeCategoryDetail(convertedCategory);
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * removeMain
     * @param main main
     * @return 処理結果
     */
    public Scriptable jsFunction_removeMain(Object main){

        // Same DepartmentMain conversion as setMain, then companyManager.removeMain.
        try {
            // 引数のバリデーションはJsDtoConverterクラス内で実施

            // JavaScriptの引数=>Javaへ変換
            DepartmentMain convertedMain = this.toDepartmentMain((Scriptable)main);

            // 処理の実行
            companyManager.removeMain(convertedMain);
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * setCategoryDetail
     * @param category category
     * @return 処理結果
     */
    public Scriptable jsFunction_setCategoryDetail(Object category){

        try {
            // 引数のバリデーションはJsDtoConverterクラス内で実施

            // JavaScriptの引数=>Javaへ変換
            CompanyCategory convertedCategory = this.toCompanyCategory((Scriptable)category);

            // 処理の実行
            companyManager.setCategoryDetail(convertedCategory);
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * setMain
     * @param main main
     * @return 処理結果
     */
    public Scriptable jsFunction_setMain(Object main){

        // The DepartmentMain comes from DepartmentMainJsDtoConverter; any rejection of the script
        // object there becomes a cast error.
        try {
            // 引数のバリデーションはJsDtoConverterクラス内で実施

            // JavaScriptの引数=>Javaへ変換
            DepartmentMain convertedMain = this.toDepartmentMain((Scriptable)main);

            // 処理の実行
            companyManager.setMain(convertedMain);
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * setMember
     * @param departmentAttach departmentAttach
     * @return 処理結果
     */
    public Scriptable jsFunction_setMember(Object departmentAttach){

        // Same conversion as deleteMember, followed by companyManager.setMember.
        try {
            // 引数のバリデーションはJsDtoConverterクラス内で実施

            // JavaScriptの引数=>Javaへ変換
            DepartmentAttach convertedDepartmentAttach = this.toDepartmentAttach((Scriptable)departmentAttach);

            // 処理の実行
            companyManager.setMember(convertedDepartmentAttach);
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * updateDepartment
     * @param department department
     * @return 処理結果
     */
    public Scriptable jsFunction_updateDepartment(Object department){

        // Shares toDepartment with addDepartment and deleteDepartment, so a script object that is
        // valid for one of them converts the same way for updateDepartment.
        try {
            // 引数のバリデーションはJsDtoConverterクラス内で実施

            // JavaScriptの引数=>Javaへ変換
            Department convertedDepartment = this.toDepartment((Scriptable)department);

            // 処理の実行
            companyManager.updateDepartment(convertedDepartment);
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * updatePost
     * @param post post
     * @return 処理結果
     */
    public Scriptable jsFunction_updatePost(Object post){

        // Shares toCompanyPost with addPost and deletePost.
        try {
            // 引数のバリデーションはJsDtoConverterクラス内で実施

            // JavaScriptの引数=>Javaへ変換
            CompanyPost convertedPost = this.toCompanyPost((Scriptable)post);

            // 処理の実行
            companyManager.updatePost(convertedPost);
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * updateVersion
     * @param version version
     * @return 処理結果
     */
    public Scriptable jsFunction_updateVersion(Object version){

        // Uses the same version conversion as addVersion and deleteVersion before
        // companyManager.updateVersion.
        try {
            // 引数のバリデーションはJsDtoConverterクラス内で実施

            // JavaScriptの引数=>Javaへ変換
            CompanyVersion convertedVersion = this.toCompanyVersion((Scriptable)version);

            // 処理の実行
            companyManager.updateVersion(convertedVersion);
            return JsDtoConverterUtil.reportSuccess();

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * getPostsInCompany
     * @param company company
     * @param dateOrLocale 日付またはロケール
     * @param optionalLocale ロケール（省略可）
     * @return 処理結果
     */
    public Scriptable jsFunction_getPostsInCompany(Object company, Object dateOrLocale, Object optionalLocale) {
        // Only company is checked here. dateOrLocale and optionalLocale pass unchecked to the
        // private getPostsInCompany, which picks a manager overload from their runtime types.
        try {
            // 引数のバリデーション
            // 引数チェック詳細は、各メソッドで実施
            JsDtoConverterUtil.validParameter("company", "String", company);
            // company must pass both validParameter and validStringType before it is converted to
            // a code.
            JsDtoConverterUtil.validStringType("company", company);

            // JavaScriptの引数=>Javaへ変換
            String companyCode = JsUtil.toString(company);

            // 処理の実行
            PlainCompanyPost[] post = this.getPostsInCompany(companyCode, dateOrLocale, optionalLocale);

            // 変換されたデータ（Java）=>JavaScriptの返却値へ変換し返す
            return JsDtoConverterUtil.reportSuccess(this.toNativeArray(post));
        } catch (JsDtoConvertException e) {
            // This catch list has no IllegalArgumentException clause, so here that exception
            // becomes a processing error. The helper's JsDtoConvertException for an unmatched
            // argument combination is reported as a cast error.
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * getPostsOfUser
     * @param company company
     * @param user user
     * @param dateOrLocale 日付またはロケール
     * @param optionalLocale ロケール（省略可）
     * @return 処理結果
     */
    public Scriptable jsFunction_getPostsOfUser(Object company, Object user, Object dateOrLocale, Object optionalLocale) {
        // company is checked and converted before user is examined, so when both are invalid the
        // reported error concerns company.
        try {
            // 引数のバリデーション
            // 引数チェック詳細は、各メソッドで実施
            JsDtoConverterUtil.validParameter("company", "String", company);
            JsDtoConverterUtil.validStringType("company", company);

            // JavaScriptの引数=>Javaへ変換
            String companyCode = JsUtil.toString(company);

            // 引数のバリデーション
            // 引数チェック詳細は、各メソッドで実施
            JsDtoConverterUtil.validParameter("user", "String", user);
            // user goes through the same two checks as company. The optional date and locale
            // arguments are left for the private getPostsOfUser.
            JsDtoConverterUtil.validStringType("user", user);

            // JavaScriptの引数=>Javaへ変換
            String userCode = JsUtil.toString(user);

            // 処理の実行
            PlainCompanyPost[] post = this.getPostsOfUser(companyCode, userCode, dateOrLocale, optionalLocale);

            // 変換されたデータ（Java）=>JavaScriptの返却値へ変換し返す
            return JsDtoConverterUtil.reportSuccess(this.toNativeArray(post));
        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            // The post array from the helper is converted by PlainCompanyPostDtoJsConverter before
            // the success is built; failures in that conversion land in the two catches above.
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * getVersion
     * @param companyCode companyCode
     * @param date date
     * @return 処理結果
     */
    public Scriptable jsFunction_getVersion(Object companyCode, Object date){

        // date is optional. The company code is always validated first, and the date is checked
        // only when it was supplied.
        try {
            // 引数のバリデーション
            // 引数チェック詳細は、各メソッドで実施
            JsDtoConverterUtil.validParameter("companyCode", "String", companyCode);
            JsDtoConverterUtil.validStringType("companyCode", companyCode);

            // JavaScriptの引数=>Javaへ変換
            String company = JsUtil.toString(companyCode);

            // 処理の実行
            CompanyVersion version = null;

            // Undefined means the script left the argument out, which selects the one-argument
            // getVersion. A Java null is not an instance of Undefined, so it goes to the else
            // branch and through validDateType.
            if (date instanceof Undefined){
                version = companyManager.getVersion(company);
            } else {
                JsDtoConverterUtil.validDateType("date", date);
                Date targetDate = JsUtil.toDate(date);
                // The validated script date is converted to java.util.Date and passed to the
                // date-specific overload.
                version = companyManager.getVersion(company, targetDate);
            }

            // 変換されたデータ（Java）=>JavaScriptの返却値へ変換し返す
            return JsDtoConverterUtil.reportSuccess(this.toScriptable(version));
        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * getDepartment
     * @param companyCode companyCode
     * @param departmentCode departmentCode
     * @return 処理結果
     */
    public Scriptable jsFunction_getDepartment(Object companyCode, Object departmentCode){

        // Both codes are validated and converted one after the other, company first. The manager
        // receives them in that order.
        try {
            // 引数のバリデーション
            // 引数チェック詳細は、各メソッドで実施
            JsDtoConverterUtil.validParameter("companyCode", "String", companyCode);
            JsDtoConverterUtil.validStringType("companyCode", companyCode);

            // JavaScriptの引数=>Javaへ変換
            String company = JsUtil.toString(companyCode);

            // 引数のバリデーション
            // 引数チェック詳細は、各メソッドで実施
            JsDtoConverterUtil.validParameter("departmentCode", "String", departmentCode);
            JsDtoConverterUtil.validStringType("departmentCode", departmentCode);

            // JavaScriptの引数=>Javaへ変換
            String department = JsUtil.toString(departmentCode);

            // 処理の実行
            Department dept = companyManager.getDepartment(company, department);

            // 変換されたデータ（Java）=>JavaScriptの返却値へ変換し返す
            return JsDtoConverterUtil.reportSuccess(this.toScriptable(dept));
        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * getDepartmentAttach
     * @param userCode userCode
     * @param companyCode companyCode
     * @param departmentCode departmentCode
     * @return 処理結果
     */
    public Scriptable jsFunction_getDepartmentAttach(Object userCode, Object companyCode, Object departmentCode){

        // The arguments arrive as user, company, department, and are validated in that order. They
        // are passed to getDepartmentAttach in the same order, so the first invalid one decides
        // the error.
        try {
            // 引数のバリデーション
            // 引数チェック詳細は、各メソッドで実施
            JsDtoConverterUtil.validParameter("userCode", "String", userCode);
            JsDtoConverterUtil.validStringType("userCode", userCode);

            // JavaScriptの引数=>Javaへ変換
            String user = JsUtil.toString(userCode);

            // 引数のバリデーション
            // 引数チェック詳細は、各メソッドで実施
            JsDtoConverterUtil.validParameter("companyCode", "String", companyCode);
            JsDtoConverterUtil.validStringType("companyCode", companyCode);

            // JavaScriptの引数=>Javaへ変換
            String company = JsUtil.toString(companyCode);

            // 引数のバリデーション
            // 引数チェック詳細は、各メソッドで実施
            JsDtoConverterUtil.validParameter("departmentCode", "String", departmentCode);
            JsDtoConverterUtil.validStringType("departmentCode", departmentCode);

            // JavaScriptの引数=>Javaへ変換
            String department = JsUtil.toString(departmentCode);

            // 処理の実行
            DepartmentAttach attach = companyManager.getDepartmentAttach(user, company, department);

            // 変換されたデータ（Java）=>JavaScriptの返却値へ変換し返す
            return JsDtoConverterUtil.reportSuccess(this.toScriptable(attach));
        } catch (JsDtoConvertException e) {
            // This covers the attach conversion as well: a JsDtoConvertException from
            // DepartmentAttachDtoJsConverter is also reported as a cast error.
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * getDepartmentMain
     * @param userCode userCode
     * @return 処理結果
     */
    public Scriptable jsFunction_getDepartmentMain(Object userCode){

        // Needs only a user code. The main department comes back as one script object through
        // DepartmentMainDtoJsConverter.
        try {
            // 引数のバリデーション
            // 引数チェック詳細は、各メソッドで実施
            JsDtoConverterUtil.validParameter("userCode", "String", userCode);
            JsDtoConverterUtil.validStringType("userCode", userCode);

            // JavaScriptの引数=>Javaへ変換
            String user = JsUtil.toString(userCode);

            // 処理の実行
            DepartmentMain main = companyManager.getDepartmentMain(user);

            // 変換されたデータ（Java）=>JavaScriptの返却値へ変換し返す
            return JsDtoConverterUtil.reportSuccess(this.toScriptable(main));
        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * getMember
     * @param companyCode companyCode
     * @param departmentCode departmentCode
     * @param date date
     * @return 処理結果
     */
    public Scriptable jsFunction_getMember(Object companyCode, Object departmentCode, Object date){

        // company and department are required. The date is handled further down, exactly as in
        // getVersion.
        try {
            // 引数のバリデーション
            // 引数チェック詳細は、各メソッドで実施
            JsDtoConverterUtil.validParameter("companyCode", "String", companyCode);
            JsDtoConverterUtil.validStringType("companyCode", companyCode);

            // JavaScriptの引数=>Javaへ変換
            String company = JsUtil.toString(companyCode);

            // 引数のバリデーション
            // 引数チェック詳細は、各メソッドで実施
            JsDtoConverterUtil.validParameter("departmentCode", "String", departmentCode);
            JsDtoConverterUtil.validStringType("departmentCode", departmentCode);

            // JavaScriptの引数=>Javaへ変換
            String department = JsUtil.toString(departmentCode);

            // 処理の実行
            User[] users = null;

            // An omitted date selects the two-argument getMember. Any other value, null included,
            // has to pass validDateType before the three-argument overload runs.
            if (date instanceof Undefined){
                users = companyManager.getMember(company, department);
            } else {
                JsDtoConverterUtil.validDateType("date", date);
                Date targetDate = JsUtil.toDate(date);
                users = companyManager.getMember(company, department, targetDate);
            }

            // 変換されたデータ（Java）=>JavaScriptの返却値へ変換し返す
            return JsDtoConverterUtil.reportSuccess(this.toNativeArray(users));
        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * getAttachedDepartments
     * @param userCode userCode
     * @param date date
     * @return 処理結果
     */
    public Scriptable jsFunction_getAttachedDepartments(Object userCode, Object date){

        // The user code is the only required argument; date follows the same optional pattern as
        // getMember.
        try {
            // 引数のバリデーション
            // 引数チェック詳細は、各メソッドで実施
            JsDtoConverterUtil.validParameter("userCode", "String", userCode);
            JsDtoConverterUtil.validStringType("userCode", userCode);

            // JavaScriptの引数=>Javaへ変換
            String user = JsUtil.toString(userCode);

            // 処理の実行
            Department[] depts = null;

            // An Undefined date selects the single-argument overload. Otherwise the value is
            // validated and converted, then passed to getAttachedDepartments(user, date).
            if (date instanceof Undefined){
                depts = companyManager.getAttachedDepartments(user);
            } else {
                JsDtoConverterUtil.validDateType("date", date);
                Date targetDate = JsUtil.toDate(date);
                depts = companyManager.getAttachedDepartments(user, targetDate);
            }
            // 変換されたデータ（Java）=>JavaScriptの返却値へ変換し返す
            return JsDtoConverterUtil.reportSuccess(this.toNativeArray(depts));
        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e);
        } catch (Exception e) {
            return JsDtoConverterUtil.reportProcError(e);
        }
    }

    /**
     * toCompany
     * @param object object
     * @return 変換結果
     * @throws JsDtoConvertException 例外
     */
    private Company toCompany(Scriptable object) throws JsDtoConvertException {
        // Delegates to CompanyJsDtoConverter. Its JsDtoConvertException reaches the caller's
        // cast-error catch.
        return CompanyJsDtoConverter.toCompany(object);
    }

    /**
     * toDepartment
     * @param object object
     * @return 変換結果
     * @throws JsDtoConvertException 例外
     */
    private Department toDepartment(Scriptable object) throws JsDtoConvertException {
        // Used by addDepartment, deleteDepartment and updateDepartment, so a change in
        // DepartmentJsDtoConverter affects all three.
        return DepartmentJsDtoConverter.toDepartment(object);
    }

    /**
     * toCompanyVersion
     * @param object object
     * @return 変換結果
     * @throws JsDtoConvertException 例外
     */
    private CompanyVersion toCompanyVersion(Scriptable object) throws JsDtoConvertException {
        // Shared by addVersion, deleteVersion and updateVersion.
        return CompanyVersionJsDtoConverter.toCompanyVersion(object);
    }

    /**
     * toDepartmentAttach
     * @param object object
     * @return 変換結果
     * @throws JsDtoConvertException 例外
     */
    private DepartmentAttach toDepartmentAttach(Scriptable object) throws JsDtoConvertException{
        // Shared by setMember and deleteMember.
        return DepartmentAttachJsDtoConverter.toDepartmentAttach(object);
    }

    /**
     * toCompanyPost
     * @param object object
     * @return 変換結果
     * @throws JsDtoConvertException 例外
     */
    private CompanyPost toCompanyPost(Scriptable object) throws JsDtoConvertException {
        // Shared by addPost, deletePost and updatePost.
        return CompanyPostJsDtoConverter.toCompanyPost(object);
    }

    /**
     * toCompanyCategory
     * @param object object
     * @return 変換結果
     * @throws JsDtoConvertException 例外
     */
    private CompanyCategory toCompanyCategory(Scriptable object) throws JsDtoConvertException {
        // Shared by setCategoryDetail and removeCategoryDetail.
        return CompanyCategoryJsDtoConverter.toCompanyCategory(object);
    }

    /**
     * toDepartmentMain
     * @param object object
     * @return 変換結果
     * @throws JsDtoConvertException 例外
     */
    private DepartmentMain toDepartmentMain(Scriptable object) throws JsDtoConvertException {
        // Shared by setMain and removeMain.
        return DepartmentMainJsDtoConverter.toDepartmentMain(object);
    }

    /**
     * toScriptable
     * @param version version
     * @return 変換結果
     * @throws JsDtoConvertException 例外
     */
    private Scriptable toScriptable(CompanyVersion version) throws JsDtoConvertException {
        // Overloads of toScriptable are chosen at compile time by argument type. This one serves
        // getVersion, including whatever the manager returns when no version matches.
        return CompanyVersionDtoJsConverter.toScriptable(version);
    }

    /**
     * toScriptable
     * @param department department
     * @return 変換結果
     * @throws JsDtoConvertException 例外
     */
    private Scriptable toScriptable(Department department) throws JsDtoConvertException {
        // Serves getDepartment. The array form for getAttachedDepartments lives in the same
        // DepartmentDtoJsConverter class.
        return DepartmentDtoJsConverter.toScriptable(department);
    }

    /**
     * toScriptable
     * @param attach attach
     * @return 変換結果
     * @throws JsDtoConvertException 例外
     */
    private Scriptable toScriptable(DepartmentAttach attach) throws JsDtoConvertException {
        // Serves getDepartmentAttach.
        return DepartmentAttachDtoJsConverter.toScriptable(attach);
    }

    /**
     * toScriptable
     * @param main main
     * @return 変換結果
     * @throws JsDtoConvertException 例外
     */
    private Scriptable toScriptable(DepartmentMain main) throws JsDtoConvertException {
        // Serves getDepartmentMain.
        return DepartmentMainDtoJsConverter.toScriptable(main);
    }

    /**
     * toNativeArray
     * @param users users
     * @return 変換結果
     * @throws JsDtoConvertException 例外
     */
    private NativeArray toNativeArray(User[] users) throws JsDtoConvertException {
        // Serves getMember.
        return UserDtoJsConverter.toNativeArray(users);
    }

    /**
     * toNativeArray
     * @param departments departments
     * @return 変換結果
     * @throws JsDtoConvertException 例外
     */
    private NativeArray toNativeArray(Department[] departments) throws JsDtoConvertException {
        // Serves getAttachedDepartments.
        return DepartmentDtoJsConverter.toNativeArray(departments);
    }

    /**
     * toNativeArray
     * @param departmentStructs departmentStructs
     * @return 変換結果
     */
    private NativeArray toNativeArray(DepartmentStruct[] departmentStructs) {
        // This converter is declared without JsDtoConvertException, and getDepartmentStructs calls
        // it inside the try that guards only the manager call. Any failure here is therefore
        // reported as a processing error.
        return DepartmentStructDtoJsConverter.toNativeArray(departmentStructs);
    }

    /**
     * toNativeArray
     * @param posts posts
     * @return 変換結果
     * @throws JsDtoConvertException 例外
     */
    private NativeArray toNativeArray(PlainCompanyPost[] posts) throws JsDtoConvertException {
        // Serves both getPostsInCompany and getPostsOfUser.
        return PlainCompanyPostDtoJsConverter.toNativeArray(posts);
    }

    /**
     * getPostsInCompany
     * @param company company
     * @param dateOrLocale 日付またはロケール
     * @param optionalLocale ロケール（省略可）
     * @return 役職の一覧
     * @throws JsDtoConvertException 例外
     */
    private PlainCompanyPost[] getPostsInCompany(String company, Object dateOrLocale, Object optionalLocale) throws JsDtoConvertException {

        // The branches are tested in order: omitted, then a date, then a string. For example, (c)
        // calls getPostsInCompany(c); (c, date) calls the date overload; (c, date, a locale
        // string) calls the date-and-locale overload; (c, a locale string) calls the locale
        // overload.
        if (dateOrLocale instanceof Undefined) {
            // 第２引数以降が無い場合
            return companyManager.getPostsInCompany(company);

        } else if (JsUtil.isDate(dateOrLocale)) {
            // 第２引数が日付の場合
            Date date = JsUtil.toDate(dateOrLocale);

            // Inside the date branch, the third argument must be a String or Undefined. Any other
            // value, such as a number, matches neither, leaves the branch and ends at the
            // exception below.
            if (optionalLocale instanceof String) {
                // 第３引数がLocaleの場合
                JsDtoConverterUtil.validStringType("locale", optionalLocale);
                // The string is validated again as locale and then turned into a Locale by
                // LocaleUtil.toLocale.
                Locale locale = LocaleUtil.toLocale(JsUtil.toString(optionalLocale));
                return companyManager.getPostsInCompany(company, date, locale);

            } else if (optionalLocale instanceof Undefined) {
                // 第３引数が無い場合
                return companyManager.getPostsInCompany(company, date);
            }

        } else if (dateOrLocale instanceof String && optionalLocale instanceof Undefined) {
            // 第２引数がstringの場合かつ第３引数が無い場合
            JsDtoConverterUtil.validStringType("locale", dateOrLocale);
            // A locale given as the second argument is accepted only when no third argument
            // follows. For example, (c, a locale string, another string) falls through to the
            // exception.
            Locale locale = LocaleUtil.toLocale(JsUtil.toString(dateOrLocale));
            return companyManager.getPostsInCompany(company, locale);
        }

        // 上記に分岐しない場合は不正な場合
        String message = MessageUtil.getMessage(KEY, "invalid.arguments");
        // Reached for every combination the branches above do not match. The message comes from
        // the i18n bundle at KEY, and the caller reports it as a cast error.
        throw new JsDtoConvertException(message);

    }

    /**
     * getPostsOfUser
     * @param company company
     * @param user user
     * @param dateOrLocale 日付またはロケール
     * @param optionalLocale ロケール（省略可）
     * @return 役職の一覧
     * @throws JsDtoConvertException 例外
     */
    private PlainCompanyPost[] getPostsOfUser(String company, String user, Object dateOrLocale, Object optionalLocale) throws JsDtoConvertException {

        // Same branch order and rules as getPostsInCompany, shifted one position because user
        // comes before the optional date and locale.
        if (dateOrLocale instanceof Undefined) {
            // 第３引数以降が無い場合
            return companyManager.getPostsOfUser(company, user);

        } else if (JsUtil.isDate(dateOrLocale)) {
            // 第３引数が日付の場合
            Date date = JsUtil.toDate(dateOrLocale);

            // With a date present, the fourth argument has to be a String or Undefined; any other
            // type drops out to the exception.
            if (optionalLocale instanceof String) {
                // 第４引数がLocaleの場合
                JsDtoConverterUtil.validStringType("locale", optionalLocale);
                // The fourth argument is validated and then converted to a Locale for the
                // four-argument getPostsOfUser.
                Locale locale = LocaleUtil.toLocale(JsUtil.toString(optionalLocale));
                return companyManager.getPostsOfUser(company, user, date, locale);

            } else if (optionalLocale instanceof Undefined) {
                // 第４引数が無い場合
                return companyManager.getPostsOfUser(company, user, date);
            }

        } else if (dateOrLocale instanceof String && optionalLocale instanceof Undefined) {
            // 第３引数がstringの場合かつ第４引数が無い場合
            JsDtoConverterUtil.validStringType("locale", dateOrLocale);
            // A string third argument is treated as a locale only when the fourth is Undefined.
            // The manager then gets getPostsOfUser(company, user, locale).
            Locale locale = LocaleUtil.toLocale(JsUtil.toString(dateOrLocale));
            return companyManager.getPostsOfUser(company, user, locale);
        }

        // 上記に分岐しない場合は不正な場合
        String message = MessageUtil.getMessage(KEY, "invalid.arguments");
        // Every unmatched argument combination ends here with the same invalid.arguments message
        // that getPostsInCompany uses.
        throw new JsDtoConvertException(message);

    }

}
