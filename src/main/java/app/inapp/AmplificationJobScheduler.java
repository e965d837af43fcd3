/*
 * Manages a periodic JobScheduler job that runs InsiderAmplificationService every ten minutes,
 * plus a stored on/off flag for it. scheduleAmplification looks for a pending job with the fixed
 * ID, cancels it through cancelAmplification when its interval differs, then schedules the job
 * again and logs whether that worked. Errors are caught and passed to putException rather than
 * thrown to the caller.
 */
package app.inapp;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderAmplificationService;

import java.util.List;

import app.push.util.PushUtils;

public class AmplificationJobScheduler {

    private static final int AMPLIFICATION_JOB_ID = 2262375;

    public void scheduleAmplification(Context context) {
        try {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler == null) {
                return;
            }

            JobInfo existingJob = null;
            // Finds the pending job with the fixed ID, if there is one, so its interval can be
            // compared with the one about to be used.
            List<JobInfo> pendingJobs = jobScheduler.getAllPendingJobs();
            for (JobInfo job : pendingJobs) {
                if (job.getId() == AMPLIFICATION_JOB_ID) {
                    existingJob = job;
                    break;
                }
            }

            // Cancel the existing job if its interval differs
            if (existingJob != null && existingJob.getIntervalMillis() != 10 * 60 * 1000L) {
                // Example: a pending job with a 900,000 ms interval differs from 10 * 60 * 1000 =
                // 600,000 ms, so it is cancelled and the frequency difference is logged. A job
                // already at 600,000 ms is left alone, and schedule below is still called with the
                // same ID.
                cancelAmplification(context);
                PushUtils.logEvent(EventType2.insiderAmplificationServiceFrequencyDiff, 4);
            }

            ComponentName serviceName = new ComponentName(context, InsiderAmplificationService.class);
            JobInfo.Builder builder = new JobInfo.Builder(AMPLIFICATION_JOB_ID, serviceName);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setRequiresCharging(false);
            builder.setPeriodic(10 * 60 * 1000L); // 10 minutes in milliseconds

            // Persistence across reboots is requested only when the app holds
            // RECEIVE_BOOT_COMPLETED, which the platform requires for persisted jobs; without it
            // the job is not persisted.
            if (SdkUtils.hasPermission(context, Manifest.permission.RECEIVE_BOOT_COMPLETED)) {
                builder.setPersisted(true);
            }

            // Success or failure is only logged; neither this method nor the catch reports a
            // result back to the caller.
            int result = jobScheduler.schedule(builder.build());
            if (result == JobScheduler.RESULT_SUCCESS) {
                PushUtils.logEvent(EventType2.insiderAmplificationServiceStart, 4);
            } else {
                PushUtils.logEvent(EventType2.insiderAmplificationServiceFail, 4);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Cancels by the fixed ID. Calling this when no such job exists still logs the cancel event.
     */
    public void cancelAmplification(Context context) {
        try {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler == null) {
                return;
            }
            jobScheduler.cancel(AMPLIFICATION_JOB_ID);
            PushUtils.logEvent(EventType2.insiderAmplificationServiceCancel, 4);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Only stores the flag under insider_amplification_status and logs it; it does not schedule or
     * cancel the job itself.
     */
    public void setAmplificationStatus(SharedPreferences prefs, boolean status) {
        try {
            prefs.edit().putBoolean("insider_amplification_status", status).apply();
            PushUtils.logEvent(EventType2.insiderAmplificationServiceStatus, 4, status);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
