/*
 * Defines four template variable resolvers, each tied to a fixed string given at construction,
 * plus a constant for the selection variable name. A context type registers them with addResolver.
 * After that, a pattern placeholder whose name equals a resolver's NAME expands to that resolver's
 * string. The resolvers are inner classes, so creating one needs an enclosing instance, as in
 * vars4VC.new Encoding(value).
 */
package jp.co.eldeto.app.producer.vc.templatehtml.wizards.templates;

import org.eclipse.jface.text.templates.SimpleTemplateVariableResolver;
import org.eclipse.jface.text.templates.TemplateContext;

/**
 * グローバル変数です.<br>
 * GlobalTemplateVariables経由でテンプレートコンテキストタイプにadd済みの変数は再度加えないで下さい.<br>
 * 新規が必要であれば、ここに抽出してTemplateContextType4VCに加えてください.<br>
 * <br>
 * 可読性向上のため、確定値はstaticに定義することをお勧めします.<br>
 * <br>
 * [使用方法例]<br>
 * // TemplateContextTypeへの追加 <br>
 * addResolver(vars4VC.new LayoutFileName(layoutFileName));<br>
 * <br>
 * // テンプレートパターンの記述 <br>
 * ${layoutFileName}<br>
 *
 */
public class GlobalTemplateVariables4VC {
	/**
	 *セレクション変数名の定数です.
	 */
	public final static String SELECTION = "selection";
	/**
	 * エンコード変数です.<br>
	 */
	public class Encoding extends SimpleTemplateVariableResolver {
		/**
		 * Type name passed to the superclass; it is the placeholder name that patterns match, here
		 * ${encoding}.
		 */
		public final static String NAME = "encoding";

		private String resolvedVal = null;

		public Encoding(String resolvedVal) {
			// The description is left empty; the value comes from the overridden resolve below.
			super(NAME, "");
			this.resolvedVal = resolvedVal;
		}

		/**
		 * Ignores the context and returns the value fixed at construction, so every occurrence in
		 * a pattern expands to the same text.
		 */
		protected String resolve(TemplateContext context) {
			return this.resolvedVal;
		}
	}
	/**
	 * レイアウトID変数です.<br>
	 */
	public class LayoutName extends SimpleTemplateVariableResolver {
		public final static String NAME = "layoutName";

		private String resolvedVal = null;

		public LayoutName(String resolvedVal) {
			super(NAME, "");
			this.resolvedVal = resolvedVal;
		}

		/**
		 * Returns the constructor value for ${layoutName}, whatever the context.
		 */
		protected String resolve(TemplateContext context) {
			return this.resolvedVal;
		}
	}
	/**
	 * レイアウトファイル名変数です.<br>
	 */
	public class LayoutFileName extends SimpleTemplateVariableResolver {
		public final static String NAME = "layoutFileName";

		private String resolvedVal = null;

		public LayoutFileName(String resolvedVal) {
			super(NAME, "");
			this.resolvedVal = resolvedVal;
		}

		/**
		 * Returns the constructor value for ${layoutFileName}, whatever the context.
		 */
		protected String resolve(TemplateContext context) {
			return this.resolvedVal;
		}
	}
	/**
	 * JavaScriptライブラリパスです.<br>
	 */
	public class MaskatFWPath extends SimpleTemplateVariableResolver {
		public final static String NAME = "maskatFWPath";

		private String resolvedVal = null;

		public MaskatFWPath(String resolvedVal) {
			super(NAME, "");
			this.resolvedVal = resolvedVal;
		}

		/**
		 * Returns the constructor value for ${maskatFWPath}, whatever the context.
		 */
		protected String resolve(TemplateContext context) {
			return this.resolvedVal;
		}
	}
}
