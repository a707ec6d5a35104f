package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import java.io.Reader;

import kotlin.ResultKt;
import kotlin.io.TextStreamsKt;

/**
 * Helpers the minifier gathered under this name: j is ViewBindings.findChildViewById, z is
 * Kotlin's Result.throwOnFailure, g its createFailure, v is Kotlin's Reader.readText.
 */
public final class c_2 {
    private c_2() {}

    public static View j(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static void z(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object g(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static String v(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
