/*
 * Provides the two static ways to get an ActiveMatter. createMatter numbers a new system matter ID
 * and returns an object with no data loaded, so its matterData is null and isStarted is false.
 * getMatter loads an existing case's master row, current-locale row and user-data properties,
 * failing when the master row is absent.
 */
package jp.co.eldeto.system.workflow.engine.core;

import java.util.Locale;

import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterLocaleDataModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;

/**
 * 事案を生成・取得するファクトリ。
 * @category Core
 */
public class ActiveMatterFactory {

    /**
     * プライベートコンストラクタ。
     */
    private ActiveMatterFactory() {
    }

    /**
     * 事案を新規作成する。
     * @param loginGroupId ログインしているグループID
     * @param locale ロケール。多言語処理で使用
     * @return ActiveMatter
     * @throws EngineException
     *              Engineで異常が発生した場合
     * @category ActiveMatterFactory
     */
    public static ActiveMatter createMatter(String loginGroupId, Locale locale)
            throws EngineException {
        // システム内事案IDを採番する
        String systemMatterId = EngineNumberingUtil.createSystemMatterNumber();
        // ActiveMatterを新規生成する
        ActiveMatter matter = new ActiveMatter(loginGroupId, locale,
                systemMatterId);

        // Nothing is written to the database here; the new ID exists only in the returned object
        // until the case is started.
        return matter;
    }

    /**
     * 事案を取得する。
     * @param loginGroupId ログインしているグループID
     * @param locale ロケール。多言語処理で使用
     * @param systemMatterId システム内事案ID
     * @return ActiveMatter
     * @throws EngineException
     *              Engineで異常が発生した場合
     * @category ActiveMatterFactory
     */
    public static ActiveMatter getMatter(String loginGroupId, Locale locale,
            String systemMatterId) throws EngineException {
        ActiveMatter matter = null;

        // ActiveMatterを新規生成する
        matter = new ActiveMatter(loginGroupId, locale,
                systemMatterId);

        SelectDao4Engine selectDao = new SelectDao4Engine(loginGroupId);

        // 事案マスタデータを取得する
        ActvMatterDataModel dataModel = selectDao
                .getActiveMatterData(systemMatterId);
        // A missing master row stops the load with IMW.SRV.ERR.0624, before any locale or user
        // data is read.
        if (dataModel == null) {
            throw new EngineException("IMW.SRV.ERR.0624");
        }

        matter.setMatterData(dataModel);

        // 事案言語情報を取得する
        ActvMatterLocaleDataModel model = selectDao
                .getActiveMatterLocaleData(systemMatterId, locale.toString());

        // The locale row is set even when it is null, so matterLocaleData can be null for a case
        // without a row in this locale.
        matter.setMatterLocaleData(model);

        // 事案用ユーザデータを取得する。
        ActiveMatterUserDataProperties dataPool = new
                ActiveMatterUserDataProperties(loginGroupId,
                        dataModel.getUserDataId());
        // User data is loaded eagerly under the master row's user data ID. A CoreException from
        // this load propagates out of getMatter.
        dataPool.syncFromDatabase();
        matter.setUserData(dataPool);

        return matter;
    }

}
