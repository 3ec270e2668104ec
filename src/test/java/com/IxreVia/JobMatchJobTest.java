/*
 * Picks a male and a female blood type in ActivityJob and checks the ActivityJobResult pages for
 * the love query and then the work query. Without picks, tvStart starts nothing. After picking A
 * in rlBloodA and B in rlBloodB, the love page shows the score, the type and the 男A与女B pair. After
 * tvJob, the work page shows the A与B pair and its text.
 */
package com.IxreVia;

import static com.IxreVia.testutil.AppState.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Two blood types, love or work, query opens ActivityJobResult. */
@RunWith(RobolectricTestRunner.class)
public class JobMatchJobTest {

	@Test
	public void loveAndWorkQueriesOpenTheirResults() {
		ActivityJob job = Robolectric.setupActivity(ActivityJob.class);
		job.findViewById(R.id.tvStart).performClick();
		assertNull(shadowOf(job).getNextStartedActivity());

		((ViewGroup) job.findViewById(R.id.rlBloodA)).getChildAt(0).performClick();
		((ViewGroup) job.findViewById(R.id.rlBloodB)).getChildAt(1).performClick();
		job.findViewById(R.id.tvStart).performClick();
		ActivityJobResult page = Robolectric.buildActivity(ActivityJobResult.class,
				shadowOf(job).getNextStartedActivity()).setup().get();
		assertEquals("相敬如宾", text(page, R.id.tvResultLove));
		assertEquals("85分", text(page, R.id.tvScore));
		assertEquals("稳定型", text(page, R.id.tvType));
		assertEquals("男A与女B", text(page, R.id.tvMatchLove));

		// The picks from the love query stay selected, so only the mode changes before the second
		// start.
		job.findViewById(R.id.tvJob).performClick();
		job.findViewById(R.id.tvStart).performClick();
		page = Robolectric.buildActivity(ActivityJobResult.class, shadowOf(job).getNextStartedActivity()).setup().get();
		assertEquals("A与B", text(page, R.id.tvMatchJob));
		assertEquals("A型细心稳重，做事认真，重视秩序。B型热情自由，好奇心强，富有创意。两人合作时取长补短，分工明确能把事情做好。",
				text(page, R.id.tvResultJob));
	}
}
