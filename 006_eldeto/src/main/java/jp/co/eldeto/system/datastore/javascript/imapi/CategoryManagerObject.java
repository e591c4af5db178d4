/*
 * Exposes a CategoryManager to scripts as the "CategoryManager" class. jsConstructor builds an
 * instance bound to a manager looked up by user and group. The jsFunction_ methods convert script
 * objects through CategoryDetailJsDtoConverter, call the manager, and return result objects built
 * by JsDtoConverterUtil. Each jsFunction_ method reports a JsDtoConvertException as a cast error
 * and any other exception as a processing error. The manager field is set only by the one-argument
 * constructor.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.foundation.datastore.application.domain.category.CategoryManager;
import jp.co.eldeto.foundation.datastore.application.domain.category.detail.CategoryDetail;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * CategoryManagerのRuntimeObject
 * 
 * 
 */
public class CategoryManagerObject extends ScriptableObject implements Serializable {

    /**
     * マネージャー
     */
    private CategoryManager manager = null;

    /**
     * The no-argument form leaves manager null; a jsFunction_ call on such an instance then fails
     * inside its try block and is returned as a processing-error report.
     */
    public CategoryManagerObject() {
        super();
    }

    public CategoryManagerObject(final CategoryManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * クラス名の取得
     * 
     * @return クラス名
     * @see jp.co.eldeto.system.javascript.Scriptable#getClassName()
     */
    @Override
    public String getClassName() {
        return "CategoryManager";
    }

    /**
     * JSコンストラクタ
     * 
     * @return RuntimeObject
     */
    static public Object jsConstructor(
            final Context cx,
            final Object[] args,
            final Function ctorObj,
            final boolean inNewExpr) {

        try {
            // new 省略を禁止
            if (!inNewExpr) {
                // Error not callable in this context
                return null;
            }

            // Only the exact form new CategoryManager(userId, group) with two string arguments
            // succeeds; any other argument count or type returns null.
            if ((args.length != 2) || !(args[0] instanceof String) || !(args[1] instanceof String)) {
                // 引数は [0] = ユーザー, [1] = グループ
                return null;
            }

            String userId = (String) args[0];
            String group = (String) args[1];
            CategoryManager manager = CategoryManager.getCategoryManager(userId, group);
            return new CategoryManagerObject(manager);
        } catch (Exception ex) {
            // A failure while obtaining the manager is logged through Report.error, and the
            // constructor falls through to return null instead of throwing into the script.
            Report.error.write(ex.getMessage(), ex);
        }

        return null;
    }

    public Object jsFunction_addCategoryDetail(final Object cdt) {
        try {
            // A cdt that is not a Scriptable fails the cast with ClassCastException, which lands
            // in the generic catch and is reported as a processing error, not a cast error.
            CategoryDetail categoryDetail = toCategoryDetail((Scriptable) cdt);
            manager.addCategoryDetail(categoryDetail);
            return JsDtoConverterUtil.reportSuccess();
        } catch (JsDtoConvertException castEx) {
            return JsDtoConverterUtil.reportCastError(castEx);
        } catch (Exception ex) {
            return JsDtoConverterUtil.reportProcError(ex);
        }
    }

    /**
     * Same flow as addCategoryDetail, ending in manager.updateCategoryDetail.
     */
    public Object jsFunction_updateCategoryDetail(final Object cdt) {
        try {
            CategoryDetail categoryDetail = toCategoryDetail((Scriptable) cdt);
            manager.updateCategoryDetail(categoryDetail);
            return JsDtoConverterUtil.reportSuccess();
        } catch (JsDtoConvertException castEx) {
            return JsDtoConverterUtil.reportCastError(castEx);
        } catch (Exception ex) {
            return JsDtoConverterUtil.reportProcError(ex);
        }
    }

    /**
     * Same flow again, ending in manager.deleteCategoryDetail; the whole object is converted, not
     * only its key codes.
     */
    public Object jsFunction_deleteCategoryDetail(final Object cdt) {
        try {
            CategoryDetail categoryDetail = toCategoryDetail((Scriptable) cdt);
            manager.deleteCategoryDetail(categoryDetail);
            return JsDtoConverterUtil.reportSuccess();
        } catch (JsDtoConvertException castEx) {
            return JsDtoConverterUtil.reportCastError(castEx);
        } catch (Exception ex) {
            return JsDtoConverterUtil.reportProcError(ex);
        }
    }

    public Scriptable jsFunction_getCategoryDetail(
            final Object categoryClassCode,
            final Object categoryCode) {
        try {
            // Each argument is checked by validParameter with its name and expected type "String",
            // then by validStringType, before JsUtil converts it.
            JsDtoConverterUtil.validParameter("categoryClassCode", "String", categoryClassCode);
            JsDtoConverterUtil.validStringType("categoryClassCode", categoryClassCode);
            String classCode = JsUtil.toString(categoryClassCode);

            JsDtoConverterUtil.validParameter("categoryCode", "String", categoryCode);
            JsDtoConverterUtil.validStringType("categoryCode", categoryCode);
            String code = JsUtil.toString(categoryCode);

            CategoryDetail cdt = manager.getCategoryDetail(classCode, code);
            // toScriptable returns null for a missing detail, and that null is what reportSuccess
            // receives.
            return JsDtoConverterUtil.reportSuccess(toScriptable(cdt));
        } catch (JsDtoConvertException castEx) {
            return JsDtoConverterUtil.reportCastError(castEx);
        } catch (Exception ex) {
            return JsDtoConverterUtil.reportProcError(ex);
        }
    }

    public Scriptable jsFunction_getCategoryDetails(final Object categoryClassCode) {
        try {
            CategoryDetail cdts[] = null;
            // An Undefined argument selects the unfiltered listing; anything else must pass the
            // string checks and filters the listing by category class code.
            if (categoryClassCode instanceof Undefined) {
                // 引数無しパターン
                cdts = manager.getCategoryDetails();
            } else {
                // 引数有りパターン
                JsDtoConverterUtil.validParameter("categoryClassCode", "String", categoryClassCode);
                JsDtoConverterUtil.validStringType("categoryClassCode", categoryClassCode);
                String classCode = JsUtil.toString(categoryClassCode);

                cdts = manager.getCategoryDetails(classCode);
            }
            // toNativeArray turns a null array from the manager into an empty script array.
            return JsDtoConverterUtil.reportSuccess(toNativeArray(cdts));
        } catch (JsDtoConvertException castEx) {
            return JsDtoConverterUtil.reportCastError(castEx);
        } catch (Exception ex) {
            return JsDtoConverterUtil.reportProcError(ex);
        }
    }

    /**
     * CategoryDetailDtoへの変換
     * 
     * @param category
     * @return CategoryDetailDto
     * @throws JsDtoConvertException
     */
    private CategoryDetail toCategoryDetail(final Scriptable category)
            throws JsDtoConvertException {
        // Delegates to CategoryDetailJsDtoConverter, whose JsDtoConvertException is what the
        // jsFunction_ catches report as a cast error.
        return CategoryDetailJsDtoConverter.toCategoryDetail(category);
    }

    /**
     * ScriptableへのCategoryDetailDtoの展開
     * 
     * @param categoryDetail
     * @return Scriptable
     */
    private Scriptable toScriptable(final CategoryDetail categoryDetail) {
        return CategoryDetailDtoJsConverter.toScriptable(categoryDetail);
    }

    /**
     * NativeArrayへのCategoryDetailDtoの展開
     * 
     * @param categoryDetails
     * @return NativeArray
     */
    private NativeArray toNativeArray(final CategoryDetail[] categoryDetails) {
        return CategoryDetailDtoJsConverter.toNativeArray(categoryDetails);
    }

}
