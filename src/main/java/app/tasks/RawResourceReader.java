/*
 * call() creates a fresh instance bound to the given completion and runs step once with Unit. step
 * opens one raw resource of the settings activity, reads it to the end and closes it on both the
 * success and the failure path.
 */
package app.tasks;

import async.TaskScope;
import kotlin.Unit;
import com.elrizo.phone.SettingsActivity;
import coroutines.LambdaStep;
import functions.Call2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import suspension.Resumable;
import kotlin.text.Charsets;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import kotlin.ResultKt;
import kotlin.io.TextStreamsKt;

/**
 * Suspendable step that returns the whole text of one raw resource, decoded with
 * Charsets.UTF_8.
 */
public final class RawResourceReader extends LambdaStep implements Call2 {
    public final SettingsActivity activity;

    public RawResourceReader(SettingsActivity activity, Resumable completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        TaskScope scope = (TaskScope) obj;
        RawResourceReader reader = (RawResourceReader) create((Resumable) obj2, scope);
        return reader.step(Unit.INSTANCE);
    }

    @Override
    public final Resumable create(Resumable completion, Object obj) {
        return new RawResourceReader(this.activity, completion);
    }

    @Override
    public final Object step(Object obj) {
        try {
            // A failed resumption result is thrown before the resource is opened.
            ResultKt.throwOnFailure(obj);
            // openRawResource throws Resources.NotFoundException if the id is absent, and that
            // exception propagates through rethrow.
            InputStream openRawResource = this.activity.getResources().openRawResource(2131755010);
            Intrinsics.checkNotNullExpressionValue(openRawResource, "openRawResource(...)");
            Charset charset = Charsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(openRawResource, charset);
            // Buffers 8192 chars, so readText pulls the stream in large blocks.
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String text;
            try {
                text = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable e) {
                // closeFinally closes the reader and adds any close failure to e as suppressed,
                // keeping the read error as the one thrown.
                CloseableKt.closeFinally(bufferedReader, e);
                throw e;
            }
            bufferedReader.close();
            return text;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw just ends the branch for the compiler.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions on without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
