package jp.co.eldeto.app.producer.vc.maskat.editor.xml;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;

/**
 * XMLのタグをスキャンするスキャナ
 */
public class XMLTagScanner extends RuleBasedScanner {

	/**
	 * コンストラクタ
	 * @param manager カラーマネージャ
	 */
	public XMLTagScanner(ColorManager manager) {
		IToken string = new Token(new TextAttribute(
			manager.getColor(IXMLColorConstants.STRING)));

		// The order of these rules sets their matching priority: quoted strings come first, then
		// whitespace.
		IRule[] rules = new IRule[3];

		// Add rule for double quotes
		rules[0] = new SingleLineRule("\"", "\"", string, '\\');
		// Add a rule for single quotes
		rules[1] = new SingleLineRule("'", "'", string, '\\');
		// Add generic whitespace rule.
		rules[2] = new WhitespaceRule(new XMLWhitespaceDetector());
		
		setRules(rules);
	}
}
