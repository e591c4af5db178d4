/*
 * Supplies the data a route-template diagram needs: a check that a route template id was set, the
 * route definition XML, an empty JSON object for history, the stored image bytes and a fixed base
 * file name. The XML path first lists the template's route details to pick the version id of the
 * first entry. It then loads that version's detail model with the inherited localeId and turns its
 * route XML into a string for the inherited loginGroupId. None of these protected methods is
 * called from within this class, and routeTemplateId must be set through the setter before they
 * return anything useful.
 */
package jp.co.eldeto.system.workflow.taglib;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.administrator.RouteDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowImageManager;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;
import jp.co.eldeto.system.workflow.util.Draw2dUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

import org.json.simple.JSONObject;

public class WorkflowMasterTemplateImage extends AbstractImageTagHandler {

    /** ロガー */
    protected static Logger logger =
        Logger.getLogger(WorkflowMasterTemplateImage.class);

    /** シリアライザID */
    private static final long serialVersionUID = 5330659382575211939L;

    /** 生成する過程図ファイル名(拡張子なし) */
    private static final String IMAGE_FILE_NAME = "master_template_image";

    /** 経路テンプレートId */
    private String routeTemplateId = null;

    /**
     * コンストラクタ
     */
    public WorkflowMasterTemplateImage() {
        routeTemplateId = null;
    }

    /**
     * 経路テンプレートIdを設定します。
     * @param routeTemplateId 経路テンプレートId
     */
    public void setRouteTemplateId(String routeTemplateId) {
        this.routeTemplateId = routeTemplateId;
    }

    /**
     * 経路テンプレートIdを検証する。
     *
     * @return true : 経路テンプレートIdは正しい<br>
     *         false : 経路テンプレートIdが異常
     */
    protected boolean validate() {
        // Blank ids are reported with a warning rather than an exception, so the caller only sees
        // false.
        if (ImartTag4WorkflowUtil.isBlank(routeTemplateId)) {
            logger.warn(WorkflowUtil.getMessage("IMW.SRV.ERR.2027"));
            return false;
        }

        return true;
    }

    /**
     * 経路XML文字列を取得します。
     *
     * @return 経路XML文字列
     * @throws WorkflowException 経路XML文字列の生成中に異常が発生した場合
     */
    protected String getXmlString() throws WorkflowException {
        try {
            RouteDataManager manager = new RouteDataManager();

            // When the template has no route details the version id comes back null, and that null
            // is handed to the detail lookup below.
            String routeVersionId = getRouteVersionId(manager);

            RouteDetailDataModel model =
                manager.getRouteDetailDataFamilyWithLocale(routeTemplateId,
                                                           routeVersionId, localeId);

            // XML文字列を取得する。
            Draw2dUtil util = new Draw2dUtil(loginGroupId);
            // The start date passed here is taken from the same model as the XML file, so both
            // belong to the version chosen above.
            return util.getRouteXmlString(model.getRouteXmlFile(),
                                          model.getStartDate(),
                                          localeId);

        } catch (WorkflowException e) {
            // A lookup failure is wrapped with code IMW.SRV.ERR.2091 and the template id and
            // handed to the dispatcher; if the dispatcher returns normally, this method yields
            // null instead of throwing.
            WorkflowExceptionDispatcher.dispatchException(
                                        new WorkflowException(LevelType.ERROR,
                                                              "IMW.SRV.ERR.2091",
                                                              e,
                                                              routeTemplateId));

            return null;
        }
    }

    /**
     * 経路バージョンIDを取得します。
     *
     * @return 経路バージョンId
     * @throws WorkflowException 経路バージョンIDの取得中に異常が発生した場合
     */
    private String getRouteVersionId(RouteDataManager manager) throws WorkflowException {
        try {
            RouteDataSearchConditionInfo info = new RouteDataSearchConditionInfo();
            info.setLocaleId(localeId);

            // 先頭の経路情報を使用する。
            RouteDetailDataModel[] models =
                      manager.getRouteDetailDataList(routeTemplateId,
                                                     info);

            // A null or empty list yields a null version id here rather than an error.
            if (models == null || models.length == 0) {
                return null;
            }

            // Only the first element is used; for example, with three details returned, the
            // versions of the second and third are ignored.
            return models[0].getRouteVersionId();
        } catch (WorkflowDAOException e) {
            // Only WorkflowDAOException is caught here with code IMW.SRV.ERR.2092; a
            // WorkflowException leaving this method is caught by the handler in getXmlString,
            // since the call sits inside that try.
            WorkflowExceptionDispatcher.dispatchException(
                                        new WorkflowException(LevelType.ERROR,
                                                              "IMW.SRV.ERR.2092",
                                                              e,
                                                              routeTemplateId));
            return null;
        }
    }

    /**
     * 経路画像データに対して経路履歴を表現するJSONオブジェクトを保存した文字列(JSON文字列)を取得します。
     *
     * @return 経路画像データに対して経路履歴を表現するJSONオブジェクトを保存した文字列
     * @throws WorkflowException
     */
    protected String getActvNodes() throws WorkflowException{
        // 履歴には、過去の表現は無いので生成しない。
        return new JSONObject().toString();
    }

    /**
     * バイト配列の経路画像データを取得します。
     *
     * @return バイト配列の経路画像データ
     * @throws WorkflowException 経路画像データ取得中に異常が発生した場合
     */
    protected byte[] getImageFileData() throws WorkflowException {
        try {
            WorkflowImageManager manager = new WorkflowImageManager();

            // The image is fetched by template id alone, with no version or locale, unlike the
            // XML.
            return manager.getTemplateRouteImage(routeTemplateId);
        } catch (WorkflowException e) {
            // The failure is dispatched with code IMW.SRV.ERR.2027 without the template id, and
            // null is returned if the dispatcher returns.
            WorkflowExceptionDispatcher.dispatchException(
                                        new WorkflowException(LevelType.ERROR,
                                                    "IMW.SRV.ERR.2027",
                                                    e));

            return null;
        }
    }

    /**
     * 生成する過程図ファイル名を取得します。<br>
     * この時に取得するファイル名は、拡張子を含みませんのでご注意ください。
     *
     * @return 生成する過程図ファイル名
     * @throws WorkflowException
     */
    protected String getImageFileName() throws WorkflowException {
        // Because the name is a constant, every image produced by this handler shares the same
        // base name whatever the template id.
        return IMAGE_FILE_NAME;
    }
}
