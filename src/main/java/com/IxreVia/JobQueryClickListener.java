/*
 * On click, queries blood-type work or love data for the chosen male and female types, depending
 * on titleRes. It then opens the result screen with a topic built from both types.
 */
package com.IxreVia;

import android.view.View;

import com.IxreVia.Common.OtherHelp;

final class JobQueryClickListener implements View.OnClickListener {
    final ActivityJob job;

    JobQueryClickListener(ActivityJob activityjob) {
        job = activityjob;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens until both the male and the female select listeners have stored a type.
        if (job.maleType == null || job.femaleType == null) {
            return;
        }
        String topic;
        String result[];
        if (job.titleRes == R.string.blood_job_result) {
            result = job.dataQuery.getBloodWork(job.maleType, job.femaleType);
            if (result == null) {
                OtherHelp.showToast(job.context, R.string.fail);
                return;
            }
            topic = (new StringBuilder(String.valueOf(job.maleType))).append("\u4E0E").append(job.femaleType).toString();
        } else {
            result = job.dataQuery.getBloodLove(job.maleType, job.femaleType);
            if (result == null) {
                OtherHelp.showToast(job.context, R.string.fail);
                return;
            }
            // The love topic puts a fixed character before each type, unlike the work topic, which
            // only joins the two types.
            topic = (new StringBuilder("\u7537")).append(job.maleType).append("\u4E0E").append('\u5973').append(job.femaleType).toString();
        }
        ActivityJob.openResult(job, result, job.titleRes, topic);
    }
}
