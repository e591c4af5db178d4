/*
 * Converts a 7.1 project's XSDs when check accepts its version, all under one 1000-unit progress
 * task. First the id refactoring moves files and rewrites references, then each XSD model file's
 * namespace is rewritten, and finally the st conversion runs.
 */
package jp.co.eldeto.app.producer.convert.v71tov72.xsd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.app.producer.convert.v71tov72.st.StConverter;
import jp.co.eldeto.app.producer.core.component.IComponentConverter;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * XSDの名前空間をコンバートする
 * 対象はAP側のimxsdModel
 */
public class XSDSchemaConverter implements IComponentConverter {

	public boolean check(int majorVersion, int minerVersion, int patchVersion, Date buildDate) {
		// Only major 7 with minor 1 matches, and the patch version and build date are ignored.
		if (majorVersion == 7 && minerVersion == 1) {
			return Boolean.TRUE;
		}

		return Boolean.FALSE;
	}

	public void convert(IProject project, IProgressMonitor monitor) {
		// Clears any earlier cancel request so this task starts uncancelled.
		monitor.setCanceled(false);
		monitor.beginTask(" ", 1000);

		monitor.subTask("コンポーネントのリファクタリングを開始");
		//------------ XSDIdリファクタリング -------------------
		// 製品のXSDの名前空間を使う、ユーザーXSD、Schedule.IFM、VCを大文字->小文字
		XSDRefedComponentRefactoring.refactoring(project, monitor);
		//------------------------------------------------------
		List<IFile> xsdFiles = InterfaceModelManager.getModelFileList(project, "xsd");
		monitor.worked(50);
		int cnt = 1;

		// ローカルXSD（imxsdModelのXSD)の名前空間をコンバートする
		LogUtil.logInfo("jp.co.eldeto.app.producer.convert.v71tov72", "XSDファイルのコンバート処理開始");
		for (IFile xsdFile : xsdFiles) {
			monitor.subTask("XSDのネームスペースをURI形式にコンバート中 （" + cnt + "/" + xsdFiles.size() + "）：" + xsdFile.getName());
			XSDUtil.convertXsdSchema(xsdFile);
			cnt++;
		}
		monitor.worked(250);
		// stのコンバートを行う
		StConverter stConvert = new StConverter();
		stConvert.convert(project, monitor);
		monitor.worked(100);

		// The end time is logged with millisecond precision.
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss SSS");
		LogUtil.logInfo("jp.co.eldeto.app.producer.convert.v71tov72", "【!!!!!!コンバート終了時刻 ： " + format.format(System.currentTimeMillis()) + " 】");
		monitor.done();
	}

}
