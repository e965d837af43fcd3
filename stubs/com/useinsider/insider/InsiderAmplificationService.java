// Stand-in for com.useinsider.insider.InsiderAmplificationService (Insider mobile SDK, not
// served): the scheduled job that asks Insider's server for pushes to amplify. No server is
// reached here, so each run finishes at once.
package com.useinsider.insider;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class InsiderAmplificationService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
