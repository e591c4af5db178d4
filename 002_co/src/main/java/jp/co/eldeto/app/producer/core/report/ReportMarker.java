/*
 * Runs a report design through the BIRT engine and writes the rendered output that a ReportConfig
 * describes. makeReport gets a fresh engine from getEngine, which starts the BIRT platform through
 * init only while the shared static config is still null. It then opens the design, puts the
 * context model into the task's app context under its key, sets the output file and format, and
 * runs and renders in one task. The engine is destroyed after every call, whether it succeeded or
 * not, while the platform and config remain for later calls. Failures are printed and reported as
 * false.
 */
package jp.co.eldeto.app.producer.core.report;

import java.util.HashMap;
import java.util.logging.Level;

import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.EngineException;
import org.eclipse.birt.report.engine.api.IRenderOption;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.RenderOption;

/**
 * 与えられた設定に従い、レポートを出力する。
 *
 */
public class ReportMarker {
	private static EngineConfig config = null;
	private static String enginePath = null;

	/**
	 * レポート環境設定を構成する。
	 * @return
	 */
	private static boolean init() {
		try {
			config = new EngineConfig();
			config.setEngineHome(enginePath);

			try {
				// Configure Platform
				Platform.startup(config);
				return true;
			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * IReportEngineのインスタンスを生成する。
	 * 
	 * @return
	 */
	private static IReportEngine getEngine() {
		if (config == null) {
			boolean isOk = init();
			if (!isOk) {
				return null;
			}
		}
		IReportEngine engine = null;
		try {
			IReportEngineFactory factory = (IReportEngineFactory) Platform
					.createFactoryObject(IReportEngineFactory.EXTENSION_REPORT_ENGINE_FACTORY);
			engine = factory.createReportEngine(config);
			engine.changeLogLevel(Level.WARNING);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return engine;
	}

	/**
	 * レポートを出力する。
	 * 
	 * @param cfg
	 * @return
	 */
	public static boolean makeReport(ReportConfig cfg) {
		if (cfg == null) {
			return false;
		}
		IReportEngine engine = getEngine();
		if (engine == null) {
			return false;
		}
		try {
			IReportRunnable design = engine.openReportDesign(cfg.getDesignFilePath());
			IRunAndRenderTask task = engine.createRunAndRenderTask(design);

			HashMap<String, ContextModel> contextMap = new HashMap<String, ContextModel>();
			// The design looks the model up by contextModelKey; a null key or null model is stored
			// as it is.
			contextMap.put(cfg.getContextModelKey(), cfg.getContextModel());
			task.setAppContext(contextMap);

			IRenderOption option = new RenderOption();
			option.setOutputFileName(cfg.getOutputFileName());
			option.setOutputFormat(cfg.getOutputFormat());
			
			task.setRenderOption(option);
			task.run();
			task.close();
			return true;
		} catch (EngineException e) {
			e.printStackTrace();
			return false;
		} finally {
			engine.destroy();
		}
	}

}
