/*
 * Robolectric test of the About page. It checks the version label against the package's version
 * name and expects the "没有更新" toast after the update click. It then clicks feedback, opens the
 * Recommend page and checks its title.
 */
package com.IxreVia;

import static com.IxreVia.testutil.AppState.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** About's version label, update check (stand-in answers "no update"), feedback; Recommend. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobTest {

	@Test
	public void aboutShowsVersionAndChecksForUpdate() throws Exception {
		ActivityAbout about = Robolectric.setupActivity(ActivityAbout.class);
		// Read from the same package-manager entry the page displays, so no version number is
		// written into the test.
		String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
		assertNotNull(version);
		assertEquals(about.getString(R.string.about_version) + version, text(about, R.id.tvVersion));

		about.findViewById(R.id.tvStart).performClick();
		assertEquals("没有更新", ShadowToast.getTextOfLatestToast());
		// No assertion follows; the click only has to finish without throwing.
		about.findViewById(R.id.tvAdvise).performClick();

		ActivityRecommend recommend = Robolectric.setupActivity(ActivityRecommend.class);
		assertEquals(recommend.getString(R.string.recommend), text(recommend, R.id.tvTitle));
	}
}
