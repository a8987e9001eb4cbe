/*
 * Holds the permission steps that BaseActivity and BaseFragment both use. It drops permissions
 * already held before asking, reduces the system's answer to one granted or refused flag, and
 * calls the screen's annotated methods for the request code by reflection. It has no fields; each
 * caller passes in the context or screen to work on.
 */
package com.milatec.tab.ui;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.milatec.tab.toolkit.permission.PermissionFail;
import com.milatec.tab.toolkit.permission.PermissionSuccess;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared permission logic of BaseActivity and BaseFragment.
 */
final class PermissionDispatcher {

    private PermissionDispatcher() {
    }

    /**
     * The permissions of {@code permissions} not granted yet.
     */
    static String[] denied(Context context, String... permissions) {
        // Order and duplicates of the input are kept. For example, with CAMERA already held,
        // (CAMERA, ACCESS_FINE_LOCATION) gives [ACCESS_FINE_LOCATION]. Empty input gives an empty
        // array, which callers treat as all granted.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    static boolean allGranted(int[] grantResults) {
        if (null == grantResults || grantResults.length == 0) {
            // An interrupted request comes back empty and counts as refused.
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls every no-argument method of {@code target} (its class and superclasses) annotated
     * with {@link PermissionSuccess} or {@link PermissionFail} for {@code requestCode}.
     */
    static void dispatch(Object target, int requestCode, boolean granted) {
        Class<? extends Annotation> annotation = granted ? PermissionSuccess.class : PermissionFail.class;
        // Each class's getDeclaredMethods() is read from the runtime class up to, but not
        // including, Object. This reaches private methods declared in the base screen classes too.
        for (Class<?> cls = target.getClass(); null != cls && Object.class != cls; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                Annotation found = method.getAnnotation(annotation);
                // Annotated methods that take parameters are skipped silently rather than
                // reported.
                if (null == found || method.getParameterTypes().length != 0) {
                    continue;
                }
                // found was fetched for the annotation type chosen from granted, so the cast
                // matches it.
                int code = granted ? ((PermissionSuccess) found).requestCode() : ((PermissionFail) found).requestCode();
                if (code != requestCode) {
                    continue;
                }
                try {
                    // Needed because annotated methods may be private or protected.
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    // The screen's own exception is unwrapped so it surfaces unchanged. Only
                    // checked exceptions are wrapped in IllegalStateException.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException(cause);
                }
            }
        }
    }
}
