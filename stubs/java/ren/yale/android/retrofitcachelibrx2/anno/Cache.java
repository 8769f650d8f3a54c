/*
 * Stand-in for ren.yale.android.retrofitcachelibrx2 (not served): marks an API method whose answer
 * may be kept for the given time. Nothing reads it here, so the calls are made every time.
 */
package ren.yale.android.retrofitcachelibrx2.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Cache {
    long time();

    TimeUnit timeUnit();
}
