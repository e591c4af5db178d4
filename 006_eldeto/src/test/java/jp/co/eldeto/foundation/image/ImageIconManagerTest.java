package jp.co.eldeto.foundation.image;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.Statement;

import jp.co.eldeto.test.Platform;
import jp.co.eldeto.test.PostgresServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * The icons of a login group, stored in its table b_m_image_icon on a PostgreSQL database.
 */
public class ImageIconManagerTest {

	@ClassRule
	public static final PostgresServer db = new PostgresServer();

	@Before
	public void setUp() throws Exception {
		// Maps login group "default" to the test database through the resource reference name.
		Platform.useDatabase(db, "<group-data-source><login-group-id>default</login-group-id>"
				+ "<resource-ref-name>jdbc/test</resource-ref-name></group-data-source>");
		try (Connection con = Platform.connect(db); Statement st = con.createStatement()) {
			st.execute("DROP TABLE IF EXISTS b_m_image_icon");
			// The table is dropped and created for each test, so no icons are left from another
			// test.
			st.execute("CREATE TABLE b_m_image_icon (image_icon_cd VARCHAR(100) PRIMARY KEY, login_type VARCHAR(10),"
					+ " user_cd VARCHAR(100), src VARCHAR(1000), sort_key INTEGER, record_date VARCHAR(30))");
		}
	}

	@Test
	public void iconsKeepingTheirSrcAreUpdatedWithTheDuplicateCheckOn() throws Exception {
		ImageIconManager manager = new ImageIconManager("default");
		// With the duplicate check on, an update that keeps an icon's own src must still pass.
		manager.setDuplicateSrc(true);
		manager.addGroupImageIcon(new ImageIconInfo("g1", "icon/group.png", 1));
		manager.addUserImageIcon(new ImageIconInfo("u1", "icon/user.png", 1), "aoyagi");

		ImageIconInfo group = manager.getGroupImageIcons()[0];
		group.setSortKey(2);
		// The icon keeps the src it was added with; only its sort key changes.
		manager.updateGroupImageIcon(group);
		ImageIconInfo user = manager.getUserImageIcons("aoyagi")[0];
		user.setSortKey(3);
		manager.updateUserImageIcon(user, "aoyagi");

		// The new sort keys show that both updates were stored.
		assertEquals(2, manager.getGroupImageIcons()[0].getSortKey());
		assertEquals(3, manager.getUserImageIcons("aoyagi")[0].getSortKey());
	}
}
