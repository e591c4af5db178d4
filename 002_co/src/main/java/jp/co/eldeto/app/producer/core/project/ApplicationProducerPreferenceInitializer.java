/*
 * Registers default values for the report design file names in the plugin's instance-scope
 * preference store, one key per report type, each value ending in .rptdesign.
 */
package jp.co.eldeto.app.producer.core.project;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.constants.IApplicationProjectConstants;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * プロジェクト作成時のプロジェクトの環境設定をデフォルト値に初期化します。
 */
public class ApplicationProducerPreferenceInitializer extends AbstractPreferenceInitializer implements IApplicationProjectConstants {

    @Override
    public void initializeDefaultPreferences() {

        // The store is keyed by the bundle's symbolic name, so code that reads these preferences
        // must open the same node to see the defaults.
        String storeName = Activator.getDefault().getBundle().getSymbolicName();
        ScopedPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), storeName);
        // setDefault only sets the fallback value, so a value the user has stored under the same
        // key takes precedence over it. All 18 keys follow the pattern
        // <report>ReportDesign.filename, for example sqlDefinitionReportDesign.filename.
        store.setDefault("sqlDefinitionReportDesign.filename", "SQL定義書.rptdesign");
        store.setDefault("sqlListReportDesign.filename", "SQL定義一覧.rptdesign");
        store.setDefault("webServiceDefinitionReportDesign.filename", "Webサービス処理定義書.rptdesign");
        store.setDefault("webServiceListReportDesign.filename", "Webサービス処理一覧.rptdesign");
        store.setDefault("batchDefinitionReportDesign.filename", "バッチ処理定義書.rptdesign");
        store.setDefault("batchListReportDesign.filename", "バッチ処理一覧.rptdesign");
        store.setDefault("domainDefinitionReportDesign.filename", "ドメイン定義書.rptdesign");
        store.setDefault("crudDefinitionReportDesign.filename", "CRUD図.rptdesign");
        store.setDefault("screenListReportDesign.filename", "画面一覧.rptdesign");
        store.setDefault("screenTransitionReportDesign.filename", "画面遷移図.rptdesign");
        store.setDefault("screenDefinitionReportDesign.filename", "画面定義書.rptdesign");
        store.setDefault("screenProcessDefinitionReportDesign.filename", "画面処理定義書.rptdesign");
        store.setDefault("apProcessListReportDesign.filename", "処理一覧.rptdesign");
        store.setDefault("apProcessDefinitionReportDesign.filename", "処理定義書.rptdesign");
        store.setDefault("entityListReportDesign.filename", "エンティティ一覧.rptdesign");
        store.setDefault("entityDefinitionReportDesign.filename", "エンティティ定義.rptdesign");
        store.setDefault("physicalERDReportDesign.filename", "物理ER図.rptdesign");
        store.setDefault("logicalERDReportDesign.filename", "論理ER図.rptdesign");
    }
}
