/*
 * Wraps one domain name as a JFace content-assist proposal: the domain is both the inserted text
 * and the shown label, and the description is the remark of the IDomain that the map holds for
 * that name.
 */
package jp.co.eldeto.app.producer.core.component.ui;

import java.util.Map;

import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * ドメイン入力補完用オブジェクトクラス.
 *
 */
public class DomainAssistantContentProposal implements IContentProposal {

	/** ドメイン. */
	private String domain;
	
	/** ドメインマップ. */
	private Map<String, IDomain> domainMap;

	/**
	 * コンストラクタ<br>
	 * 
	 * @param domain ドメイン
	 * @param domainMap マップ
	 */
	public DomainAssistantContentProposal(String domain, Map<String, IDomain> domainMap) {
		this.domain = domain;
		this.domainMap = domainMap;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getContent() {
		return domain;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getCursorPosition() {
		// Zero places the cursor before the first character of the inserted domain.
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getDescription() {
	    // Without a map there is nothing to look up, so the description is empty.
	    if (domainMap == null) {
	        return new String();
	    }
		return domainMap.get(domain).getRemark();
	}

	/**
	 * {@inheritDoc}
	 */
	public String getLabel() {
		return domain;
	}
}
