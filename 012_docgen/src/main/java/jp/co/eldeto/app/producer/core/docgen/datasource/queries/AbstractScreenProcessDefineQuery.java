/*
 * Base for screen process description queries, holding five context values at once: the file, the
 * view component, the business event detail, the screen transition component and the screen
 * transition element. setupFromContext reads each one from the context map under its own key,
 * built from this class's name plus a suffix, and keeps it in a protected field that subclasses
 * use when they build result sets. Each key is read on its own, so any subset may be present.
 * Absent keys leave their field null, and each cast throws ClassCastException if the stored object
 * has another type.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.util.Map;

import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;

import org.eclipse.core.resources.IFile;

/**
* 機能 : 画面説明書共通処理
*
*/
public abstract class AbstractScreenProcessDefineQuery extends AbstractQuery {

	/** ファイル */
	public static final String FILE = AbstractScreenProcessDefineQuery.class.getName() + ".file";
	/** ビューコンポーネントプロパティ */
	public static final String VC_COMPONENT = AbstractScreenProcessDefineQuery.class.getName() + ".vcComponent";

	/** 業務イベント詳細コンポーネント */
	public static final String EVENT_DETAIL = AbstractScreenProcessDefineQuery.class.getName() + ".eventDetail";

	/** 画面遷移コンポーネント */
	public static final String ST_COMPONENT = AbstractScreenProcessDefineQuery.class.getName() + ".stComponent";

	/** 画面遷移エレメント */
	public static final String ELEMENT = AbstractScreenProcessDefineQuery.class.getName() + ".element";

	/** ファイル */
	protected IFile file;
	/** ビューコンポーネント */
	protected ViewComponent viewComponent;

	/** 業務イベント詳細コンポーネント */
	protected EventDetail eventDetail;

	/** 画面遷移コンポーネント */
	protected ScreenTransitionComponent stComponent;

	/** 画面遷移エレメント */
	protected ScreenTransitionElement element;

	//***************************************************************
	//メソッド
	//
	/* (非 Javadoc)
	 * 概要 : レポートデータソースデザインタイムエディタからの設定内容から各プロパティに値を設定する。
	 * @param context 設定内容
	 */
	@Override
	protected void setupFromContext(Map<String, Object> context) {
		file = (IFile)context.get(FILE);
		viewComponent = (ViewComponent)context.get(VC_COMPONENT);
		eventDetail = (EventDetail)context.get(EVENT_DETAIL);
		stComponent = (ScreenTransitionComponent)context.get(ST_COMPONENT);
		element = (ScreenTransitionElement)context.get(ELEMENT);

	}
}
