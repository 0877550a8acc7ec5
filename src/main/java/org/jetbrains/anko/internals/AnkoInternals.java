/*
 * Builds Android intents whose extras come from an array of key/value params, and can start an
 * activity with one. createIntent makes an explicit intent for the given class and hands non-empty
 * params to fillIntentArguments. That method picks a putExtra overload from each value's runtime
 * type. internalStartActivity passes the result straight to Context.startActivity. A value of a
 * type that no branch handles raises AnkoException instead of being put.
 */
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import k.c0.d.j_2;
import k.l_2;

public final class AnkoInternals {
    /**
     * Returns an intent aimed at clazz in the context's package, with params added as extras in
     * array order. If a key appears twice, the later pair's value wins, since putExtra replaces
     * the earlier one.
     */
    public static final <T> Intent createIntent(Context context, Class<? extends T> clazz, l_2<String, ? extends Object>[] params) {
        j_2.f(context, "ctx");
        j_2.f(clazz, "clazz");
        j_2.f(params, "params");
        Intent intent = new Intent(context, clazz);
        // An empty params array leaves the intent with no extras at all.
        if (!(params.length == 0)) {
            fillIntentArguments(intent, params);
        }
        return intent;
    }

    // Puts each pair into the intent with the extra overload matching the value's type.
    private static final void fillIntentArguments(Intent intent, l_2<String, ? extends Object>[] params) {
        // Each param's c() is the extra key and d() its value. The type checks run top to bottom,
        // and the first one that matches decides the overload.
        for (l_2<String, ? extends Object> param : params) {
            Object value = param.d();
            if (value == null) {
                // The cast selects the Serializable overload, since a bare null would match
                // several putExtra signatures. The key is still stored, with a null value.
                intent.putExtra(param.c(), (Serializable) null);
            } else if (value instanceof Integer) {
                // Boxed numbers are unboxed so the extra is stored as a primitive and can be read
                // back with the typed getter, for example getIntExtra for an Integer.
                intent.putExtra(param.c(), ((Number) value).intValue());
            } else if (value instanceof Long) {
                intent.putExtra(param.c(), ((Number) value).longValue());
            } else if (value instanceof CharSequence) {
                intent.putExtra(param.c(), (CharSequence) value);
            } else if (value instanceof String) {
                intent.putExtra(param.c(), (String) value);
            } else if (value instanceof Float) {
                intent.putExtra(param.c(), ((Number) value).floatValue());
            } else if (value instanceof Double) {
                intent.putExtra(param.c(), ((Number) value).doubleValue());
            } else if (value instanceof Character) {
                intent.putExtra(param.c(), ((Character) value).charValue());
            } else if (value instanceof Short) {
                intent.putExtra(param.c(), ((Number) value).shortValue());
            } else if (value instanceof Boolean) {
                intent.putExtra(param.c(), ((Boolean) value).booleanValue());
            } else if (value instanceof Serializable) {
                intent.putExtra(param.c(), (Serializable) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(param.c(), (Bundle) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(param.c(), (Parcelable) value);
            } else if (value instanceof Object[]) {
                Object[] array = (Object[]) value;
                if (array instanceof CharSequence[]) {
                    intent.putExtra(param.c(), (Serializable) value);
                } else if (array instanceof String[]) {
                    intent.putExtra(param.c(), (Serializable) value);
                } else if (array instanceof Parcelable[]) {
                    intent.putExtra(param.c(), (Serializable) value);
                } else {
                    throw new org.jetbrains.anko.AnkoException("Intent extra " + param.c() + " has wrong type " + array.getClass().getName());
                }
            } else if (value instanceof int[]) {
                intent.putExtra(param.c(), (int[]) value);
            } else if (value instanceof long[]) {
                intent.putExtra(param.c(), (long[]) value);
            } else if (value instanceof float[]) {
                intent.putExtra(param.c(), (float[]) value);
            } else if (value instanceof double[]) {
                intent.putExtra(param.c(), (double[]) value);
            } else if (value instanceof char[]) {
                intent.putExtra(param.c(), (char[]) value);
            } else if (value instanceof short[]) {
                intent.putExtra(param.c(), (short[]) value);
            } else if (value instanceof boolean[]) {
                intent.putExtra(param.c(), (boolean[]) value);
            } else {
                // Any other value, such as an object that is neither Serializable nor Parcelable,
                // stops the loop with AnkoException naming the key and its runtime class.
                throw new org.jetbrains.anko.AnkoException("Intent extra " + param.c() + " has wrong type " + value.getClass().getName());
            }
        }
    }

    public static final void internalStartActivity(Context context, Class<? extends Activity> activity, l_2<String, ? extends Object>[] params) {
        j_2.f(context, "ctx");
        j_2.f(activity, "activity");
        j_2.f(params, "params");
        // Starts the activity from the given context with the intent that createIntent builds,
        // extras included.
        context.startActivity(createIntent(context, activity, params));
    }
}
