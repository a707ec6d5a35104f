/*
 * Reads the saved crash report for the settings screen as a suspendable step. call() builds a
 * fresh instance bound to the given completion and runs step once with Unit. step looks for
 * last_crash.txt in the app's files directory and returns its whole UTF-8 text. It returns null
 * when no regular file exists there.
 */
package app.tasks;

import android.content.Context;

import async.TaskScope;
import kotlin.Unit;
import com.elrizo.phone.SettingsActivity;
import coroutines.LambdaStep;
import functions.Call2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import suspension.Resumable;
import kotlin.text.Charsets;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import kotlin.ResultKt;
import kotlin.io.TextStreamsKt;

public final class CrashLogReader extends LambdaStep implements Call2 {
    public final SettingsActivity context;

    public CrashLogReader(SettingsActivity activity, Resumable completion) {
        super(2, completion);
        this.context = activity;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        TaskScope scope = (TaskScope) obj;
        // A fresh instance per call keeps each run tied to its own completion.
        CrashLogReader reader = (CrashLogReader) create((Resumable) obj2, scope);
        return reader.step(Unit.INSTANCE);
    }

    @Override
    public final Resumable create(Resumable completion, Object obj) {
        return new CrashLogReader(this.context, completion);
    }

    @Override
    public final Object step(Object obj) {
        try {
            // If the step is resumed with a failed result, that failure is thrown here before any
            // file access.
            ResultKt.throwOnFailure(obj);
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            File file = new File(context.getFilesDir(), "last_crash.txt");
            // A directory or a missing path both count as no report.
            if (!file.isFile()) {
                file = null;
            }
            if (file != null) {
                Charset charset = Charsets.UTF_8;
                Intrinsics.checkNotNullParameter(charset, "charset");
                InputStreamReader reader = new InputStreamReader(new FileInputStream(file), charset);
                String text;
                try {
                    text = TextStreamsKt.readText(reader);
                } catch (Throwable e) {
                    // closeFinally closes the reader and attaches any close failure to e as
                    // suppressed, and then e is rethrown.
                    CloseableKt.closeFinally(reader, e);
                    throw e;
                }
                reader.close();
                return text;
            }
            return null;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw only lets the compiler see that the method ends
            // here.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions on without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
