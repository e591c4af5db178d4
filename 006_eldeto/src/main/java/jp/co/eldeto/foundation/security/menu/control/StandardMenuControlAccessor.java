package jp.co.eldeto.foundation.security.menu.control;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.DuplicateException;
import jp.co.eldeto.foundation.service.client.information.core.TreasureData;

/**
 * <p>
 * メニュー停止アクセサの標準実装。
 * 停止中メニューを永続ハッシュ（ドメイン menu_control、グループＩＤごとに１件）に、
 * メニューＩＤをキー、スケジュールＩＤのリストを値として保持する。
 * </p>
 */
public class StandardMenuControlAccessor implements MenuControlAccessor {

	/** 停止中メニューのドメイン */
	private static final String MENU_CONTROL_DOMAIN = "menu_control";

	private static final String KIND_STOPPED_MENU = "stopped-menu";

	private TreasureData getData(String groupId) {
		return new TreasureData(MENU_CONTROL_DOMAIN, groupId);
	}

	public void init(final Map<String, String> params) {
	}

	public void insertStoppedMenu(final String groupId, final String menuId, final String scheduleId)
			throws AccessSecurityWriteException, DuplicateException {
		try {
			TreasureData data = getData(groupId);
			List<String> schedules = (List<String>) data.get(menuId);
			if (schedules == null) {
				schedules = new ArrayList<String>();
			}
			if (schedules.contains(scheduleId)) {
				throw new DuplicateException(menuId, KIND_STOPPED_MENU, groupId);
			}
			schedules.add(scheduleId);
			data.set(menuId, schedules);
		} catch (DuplicateException e) {
			throw e;
		} catch (Exception e) {
			throw new AccessSecurityWriteException(e);
		}
	}

	/**
	 * スケジュールＩＤが null の場合は、そのメニューの全てのスケジュールを削除します。
	 */
	public void deleteStoppedMenu(final String groupId, final String menuId, final String scheduleId)
			throws AccessSecurityWriteException {
		try {
			TreasureData data = getData(groupId);
			List<String> schedules = (List<String>) data.get(menuId);
			if (schedules == null) {
				return;
			}
			if (scheduleId == null) {
				schedules.clear();
			} else {
				schedules.remove(scheduleId);
			}
			// An empty list is stored as null, which removes the menu's key.
			data.set(menuId, schedules.isEmpty() ? null : schedules);
		} catch (Exception e) {
			throw new AccessSecurityWriteException(e);
		}
	}

	public MenuControlInfo[] getStoppedMenuInfo(final String groupId) throws AccessSecurityReadException {
		try {
			List<MenuControlInfo> infos = new ArrayList<MenuControlInfo>();
			TreasureData data = getData(groupId);
			for (Object menuId : data.keys()) {
				for (String scheduleId : (List<String>) data.get((String) menuId)) {
					MenuControlInfo info = new MenuControlInfo();
					info.setMenuId((String) menuId);
					info.setScheduleId(scheduleId);
					infos.add(info);
				}
			}
			return infos.toArray(new MenuControlInfo[infos.size()]);
		} catch (Exception e) {
			throw new AccessSecurityReadException(e);
		}
	}

	public boolean existStoppedMenu(final String groupId, final String menuId) throws AccessSecurityReadException {
		try {
			return getData(groupId).get(menuId) != null;
		} catch (Exception e) {
			throw new AccessSecurityReadException(e);
		}
	}
}
