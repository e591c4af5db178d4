/*
 * Produces PNG bytes of workflow diagrams. Each method builds an XML file path from the inherited
 * loginGroupId plus route, template or matter identifiers, then hands that path to a new
 * WorkflowImageCreater. Route and route-template images come from getFlowPngByteFromRouteXml.
 * Matter images come from getFlowPngByteFromFlowXml, which takes the matter id, the path and a
 * flag that is false for active matters and true for completed and archived ones. Each method
 * catches only EngineException and rethrows it as WorkflowApiException with its own message code,
 * so a caller can tell which lookup failed. No state is kept between calls.
 */
package jp.co.eldeto.foundation.workflow.util;

import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.image.WorkflowImageCreater;
import jp.co.eldeto.system.workflow.engine.tool.EngineFilePathUtil;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;

/**
 * ワークフローで使用する画像に関する情報を取得するマネージャクラスです。
 * 
 * <pre><code>
 * ===== 経路のPNGイメージを取得する例 =====
 * WorkflowImageManager imageManager = new WorkflowImageManager();
 *
 * //経路のPNGイメージを取得する
 * byte[] byteData = imageManager.getRouteImage("経路ID", "バージョンID");
 * </code></pre>
 *
 */
public class WorkflowImageManager extends AbstractBase {

    /**
     * コンストラクタ.
     * 
     */
    public WorkflowImageManager() {
        // Passes null as the login group, leaving AbstractBase to decide the loginGroupId that
        // every path below is built from.
        this(null);
    }

    /**
     * コンストラクタ.
     * 
     * @param loginGroupId ログイングループID
     */
    @Deprecated
    public WorkflowImageManager(String loginGroupId) {
        // The second argument to AbstractBase is always null here; the methods of this class read
        // only loginGroupId.
        super(loginGroupId, null);
    }

    /**
     * 経路のPNGイメージを取得します.
     * 
     * @param routeId 経路ID
     * @param routeVersionId バージョンID
     * @return 経路を表すPNG画像のBinary
     * @throws WorkflowApiException 処理内で発生した例外をラップした例外
     */
    public byte[] getRouteImage(String routeId, String routeVersionId) throws WorkflowApiException {
        try {
            // ワークフローフォルダ内のxmlファイルのパスを取得
            StringBuilder filePath = EngineFilePathUtil.getMasterRouteXmlPath(loginGroupId, routeId, routeVersionId);

            // A fresh creator is built on each call, and no creator instance is kept on the
            // manager.
            WorkflowImageCreater image = new WorkflowImageCreater();

            // EngineFilePathUtil returns a StringBuilder, which is turned into a String only when
            // the creator needs it; the master-flow methods below extend the builder before this
            // step.
            return image.getFlowPngByteFromRouteXml(filePath.toString());

        } catch (EngineException e) {
            // Only EngineException is wrapped; any runtime exception from path lookup or rendering
            // reaches the caller unwrapped.
            throw new WorkflowApiException("IMW.SRV.ERR.2096", e);
        }
    }

    /**
     * 経路テンプレートのPNGイメージを取得します.
     * 
     * @param routeTemplateId 経路テンプレートID
     * @return 経路を表すPNG画像のBinary
     * @throws WorkflowApiException 処理内で発生した例外をラップした例外
     */
    public byte[] getTemplateRouteImage(String routeTemplateId) throws WorkflowApiException {
        try {
            // ワークフローフォルダ内のxmlファイルのパスを取得
            StringBuilder filePath = EngineFilePathUtil.getMasterRouteTemplateXmlPath(loginGroupId, routeTemplateId);

            WorkflowImageCreater image = new WorkflowImageCreater();

            return image.getFlowPngByteFromRouteXml(filePath.toString());

        } catch (EngineException e) {
            throw new WorkflowApiException("IMW.SRV.ERR.2097", e);
        }
    }

    /**
     * 実行中の案件情報のPNGイメージを取得します.
     * 
     * @param systemMatterId 案件システムID
     * @return 案件を表すPNG画像のBinary
     * @throws WorkflowApiException 処理内で発生した例外をラップした例外
     */
    public byte[] getActvMatterExecFlowImage(String systemMatterId) throws WorkflowApiException {
        // The last process id of the active matter is looked up first because it is an input to
        // the run-state XML path built next, so the two steps cannot be swapped.
        try {
            // 最終プロセスの実行情報ファイルのパスを取得する
            String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
            StringBuilder filePath = EngineFilePathUtil.getTrFlowXmlFilePath(loginGroupId, systemMatterId, lastProcessId);

            // 実行情報ファイルからPNGイメージを作成
            WorkflowImageCreater image = new WorkflowImageCreater();

            // This active-matter call passes false, while the completed and archived variants pass
            // true to the same method with their own file paths.
            return image.getFlowPngByteFromFlowXml(
                    systemMatterId,
                    filePath.toString(),
                    false);

        } catch (EngineException e) {
            // One try block covers both the last-process lookup and rendering, so an
            // EngineException from either step ends up here with the same code.
            throw new WorkflowApiException("IMW.SRV.ERR.2098", e);
        }
    }

    /**
     * 完了案件の案件情報のPNGイメージを取得します.
     * 
     * @param systemMatterId 案件システムID
     * @return 案件を表すPNG画像のBinary
     * @throws WorkflowApiException 処理内で発生した例外をラップした例外
     */
    public byte[] getCplMatterExecFlowImage(String systemMatterId) throws WorkflowApiException {
        // Completed matters use the result XML path, which needs no process id, unlike the active
        // case.
        try {
            // 実行結果ファイルのパスを取得する
            StringBuilder filePath = EngineFilePathUtil.getResultFlowXmlFilePath(loginGroupId, systemMatterId);

            // 実行情報ファイルからPNGイメージを作成
            WorkflowImageCreater image = new WorkflowImageCreater();

            return image.getFlowPngByteFromFlowXml(
                    systemMatterId,
                    filePath.toString(),
                    true);

        } catch (EngineException e) {
            throw new WorkflowApiException("IMW.SRV.ERR.2099", e);
        }
    }

    /**
     * アーカイブ済み案件の案件情報のPNGイメージを取得します.
     * 
     * @param systemMatterId 案件システムID
     * @param archiveMonth アーカイブ年月
     * @return 案件を表すPNG画像のBinary
     * @throws WorkflowApiException 処理内で発生した例外をラップした例外
     */
    public byte[] getArcMatterExecFlowImage(String systemMatterId, String archiveMonth) throws WorkflowApiException {
        // archiveMonth is passed straight to the path helper; its format is not checked here.
        try {
            // アーカイブ済み案件の実行結果ファイルのパスを取得する
            StringBuilder filePath = EngineFilePathUtil.getArchiveResultFlowXmlFilePath(loginGroupId, systemMatterId, archiveMonth);

            // 実行情報ファイルからPNGイメージを作成
            WorkflowImageCreater image = new WorkflowImageCreater();

            return image.getFlowPngByteFromFlowXml(
                    systemMatterId,
                    filePath.toString(),
                    true);

        } catch (EngineException e) {
            throw new WorkflowApiException("IMW.SRV.ERR.2100", e);
        }
    }

    /**
     * 実行中の案件MasterFlow情報のPNGイメージを取得します.
     * 
     * @param systemMatterId 案件システムID
     * @return 案件を表すPNG画像のBinary
     * @throws WorkflowApiException 処理内で発生した例外をラップした例外
     */
    public byte[] getActvMatterMasterFlowImage(String systemMatterId) throws WorkflowApiException {
        try {
            // MasterFlowファイルのパスを取得する(masterflow.xml)
            StringBuilder filePath = EngineFilePathUtil.getMatterPath(loginGroupId, systemMatterId);
            // The file name is appended directly with no separator, so the final path is
            // getMatterPath's result followed by masterflow.xml.
            filePath.append("masterflow");
            filePath.append(".xml");

            // 実行情報ファイルからPNGイメージを作成
            WorkflowImageCreater image = new WorkflowImageCreater();

            return image.getFlowPngByteFromFlowXml(
                    systemMatterId,
                    filePath.toString(),
                    false);

        } catch (EngineException e) {
            throw new WorkflowApiException("IMW.SRV.ERR.2101", e);
        }
    }

    /**
     * 完了案件の案件MasterFlow情報のPNGイメージを取得します.
     * 
     * @param systemMatterId 案件システムID
     * @return 案件を表すPNG画像のBinary
     * @throws WorkflowApiException 処理内で発生した例外をラップした例外
     */
    public byte[] getCplMatterMasterFlowImage(String systemMatterId) throws WorkflowApiException {
        // Uses the same matter path and file name as the active variant; only the creator flag and
        // the message code differ.
        try {
            // MasterFlowファイルのパスを取得する(masterflow.xml)
            StringBuilder filePath = EngineFilePathUtil.getMatterPath(loginGroupId, systemMatterId);
            filePath.append("masterflow");
            filePath.append(".xml");

            // 実行情報ファイルからPNGイメージを作成
            WorkflowImageCreater image = new WorkflowImageCreater();

            return image.getFlowPngByteFromFlowXml(
                    systemMatterId,
                    filePath.toString(),
                    true);

        } catch (EngineException e) {
            throw new WorkflowApiException("IMW.SRV.ERR.2102", e);
        }
    }

    /**
     * アーカイブ済み案件の案件MasterFlow情報のPNGイメージを取得します.
     * 
     * @param systemMatterId 案件システムID
     * @param archiveMonth アーカイブ年月
     * @return 案件を表すPNG画像のBinary
     * @throws WorkflowApiException 処理内で発生した例外をラップした例外
     */
    public byte[] getArcMatterMasterFlowImage(String systemMatterId, String archiveMonth) throws WorkflowApiException {
        // Archived matters resolve their directory through getArchiveMatterPath with archiveMonth,
        // then take the same masterflow.xml name.
        try {
            // アーカイブ済み案件のMasterFlowファイルのパスを取得する(masterflow.xml)
            StringBuilder filePath = EngineFilePathUtil.getArchiveMatterPath(loginGroupId, systemMatterId, archiveMonth);
            filePath.append("masterflow");
            filePath.append(".xml");

            // 実行情報ファイルからPNGイメージを作成
            WorkflowImageCreater image = new WorkflowImageCreater();

            return image.getFlowPngByteFromFlowXml(
                    systemMatterId,
                    filePath.toString(),
                    true);

        } catch (EngineException e) {
            throw new WorkflowApiException("IMW.SRV.ERR.2103", e);
        }
    }
}
