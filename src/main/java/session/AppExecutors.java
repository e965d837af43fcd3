package session;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * App-wide executors: diskIO for database and file work, mainThread to post to the UI thread.
 */
public class AppExecutors {

    private static AppExecutors instance;

    public final Executor diskIO;
    public final Executor mainThread;

    private AppExecutors(Executor diskIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.mainThread = mainThread;
    }

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            instance = new AppExecutors(Executors.newSingleThreadExecutor(), handler::post);
        }
        return instance;
    }
}
