package jp.co.eldeto.foundation.security.menu.control;

/**
 * <p>メニュコントロール情報を表すクラスです。</p>
 * 
 * 
 */
public class MenuControlInfo {

	/**
	 * Both fields stay null until set; readers and decorators fill them from stored stop data.
	 */
	private String menuId;
	private String scheduleId;

	/**
	 * コンストラクタ
	 */
	public MenuControlInfo() {
	}

	/**
	 * メニューIDを取得します。
	 * @return メニューID
	 */
	public String getMenuId() {
		return menuId;
	}

	/**
	 * メニューIDを設定します。
	 * @param menuId メニューID
	 */
	public void setMenuId(final String menuId) {
		this.menuId = menuId;
	}
	/**
	 * スケジュールIDを取得します。
	 * @return スケジュールID
	 */
	public String getScheduleId() {
		return scheduleId;
	}

	/**
	 * スケジュールIDを設定します。
	 * @param scheduleId スケジュールID
	 */
	public void setScheduleId(String scheduleId) {
		// "-1" is the schedule ID used for menus stopped at once by setStoppedMenu.
		this.scheduleId = scheduleId;
	}

}
