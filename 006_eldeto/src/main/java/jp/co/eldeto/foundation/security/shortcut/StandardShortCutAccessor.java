package jp.co.eldeto.foundation.security.shortcut;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Node;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.service.client.information.core.TreasureData;

/**
 * <p>
 * ショートカットアクセサの標準実装。
 * ショートカット情報を永続ハッシュ（ドメイン shortcut、グループＩＤごとに１件）に、
 * ショートカットＩＤをキーとして保持する。
 * エラーページとメインページは conf/short-cut-config.xml の short-cut-accessor の
 * error-page、main-page から取得する。
 * </p>
 */
public class StandardShortCutAccessor implements ShortCutAccessor {

	/** ショートカット情報のドメイン */
	private static final String SHORTCUT_DOMAIN = "shortcut";

	private String errorPage;

	private String mainPage;

	private TreasureData getData(String groupId) {
		return new TreasureData(SHORTCUT_DOMAIN, groupId);
	}

	public void init(Node initNode) {
		XmlNode node = new XmlNode(initNode);
		errorPage = node.getString("error-page");
		mainPage = node.getString("main-page");
	}

	public String createShortCut(String groupId, ShortCutInfo shortCutInfo) throws AccessSecurityException {
		try {
			String shortCutId = new Identifier().get();
			getData(groupId).set(shortCutId, shortCutInfo);
			return shortCutId;
		} catch (Exception e) {
			throw new AccessSecurityException(e);
		}
	}

	public void deleteShortCut(String groupId, String shortCutId) throws AccessSecurityException {
		try {
			getData(groupId).remove(shortCutId);
		} catch (Exception e) {
			throw new AccessSecurityException(e);
		}
	}

	/**
	 * 有効期限が確認日時より前のショートカットを削除し、その件数を返します。
	 */
	public int verifyShortCut(String groupId, Date verifyDate) throws AccessSecurityException {
		try {
			int count = 0;
			TreasureData data = getData(groupId);
			for (Object shortCutId : data.keys()) {
				Date end = ((ShortCutInfo) data.get((String) shortCutId)).getValidEndDate();
				if (end != null && end.before(verifyDate)) {
					data.remove((String) shortCutId);
					count++;
				}
			}
			return count;
		} catch (Exception e) {
			throw new AccessSecurityException(e);
		}
	}

	public ShortCutInfo getShortCutInfo(String groupId, String shortCutId) throws AccessSecurityException {
		try {
			return (ShortCutInfo) getData(groupId).get(shortCutId);
		} catch (Exception e) {
			throw new AccessSecurityException(e);
		}
	}

	public String getErrorPage(String groupId) {
		return errorPage;
	}

	public String getMainPage(String groupId) {
		return mainPage;
	}

	public Date addValidEndDate(int countDays) throws AccessSecurityException {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, countDays);
		return calendar.getTime();
	}

	/**
	 * ショートカットの許可ユーザに含まれるユーザを許可します。
	 */
	public boolean isAllowUser(String groupId, ShortCutInfo shortCutInfo, String userId) throws AccessSecurityException {
		return Arrays.asList(shortCutInfo.getAllowsUsers()).contains(userId);
	}
}
