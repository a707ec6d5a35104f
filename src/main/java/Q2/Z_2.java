package Q2;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/** A launched coroutine's Job; v cancels it. */
public final class Z_2 {
    public final Job job;

    public Z_2(Job job) {
        this.job = job;
    }

    public void v(CancellationException cause) {
        job.cancel(cause);
    }
}
